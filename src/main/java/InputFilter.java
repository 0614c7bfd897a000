import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the standalone window stops and destroys the applet and ends the
 * program; actions that arrive once the closing has begun are filtered out.
 */
public class InputFilter extends WindowAdapter {
    private static boolean closing = false;
    private Applet applet;

    private InputFilter(Applet applet) {
        this.applet = applet;
    }

    public static InputFilter forApplet(Applet applet) {
        return new InputFilter(applet);
    }

    /** true for an action that arrives once the window is closing */
    public static boolean isFiltered(ActionEvent evt) {
        return closing;
    }

    public void windowClosing(WindowEvent e) {
        closing = true;
        applet.stop();
        applet.destroy();
        e.getWindow().dispose();
        System.exit(0);
    }
}
