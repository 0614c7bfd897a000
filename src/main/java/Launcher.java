/*
 * Plays the browser's part for an applet in a frame: it becomes the applet's stub, sizes itself so
 * the applet gets 420 by 600 inside the borders, shows itself, then runs init and start.
 * Parameters come from the given table, and both base addresses from where the applet's class was
 * loaded.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Hashtable;

/**
 * The standalone program's window: it does the browser's part for the applet,
 * giving it its parameters and code base, then starting it.
 */
public class Launcher extends Frame implements AppletStub {
    static final int APPLET_WIDTH = 420, APPLET_HEIGHT = 600;
    private Hashtable params;
    private Applet applet;

    public Launcher(Hashtable params, Applet applet, WindowListener filter) {
        super(applet.getClass().getName());
        this.params = params;
        this.applet = applet;
        // The stub must be set before init, which may call getParameter or getCodeBase.
        applet.setStub(this);
        addWindowListener(filter);
        add(applet);
        // Creating the peer first makes getInsets return the real border sizes; before it they are
        // zero, and the frame would come out too small.
        addNotify();
        Insets in = getInsets();
        // Borders of 8, 8, 30 and 8 pixels give a frame of 436 by 638.
        setSize(APPLET_WIDTH + in.left + in.right, APPLET_HEIGHT + in.top + in.bottom);
        applet.setSize(APPLET_WIDTH, APPLET_HEIGHT);
        setVisible(true);
        applet.init();
        applet.start();
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    /** where the applet's classes load from */
    public URL getCodeBase() {
        return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    }

    public String getParameter(String name) {
        return (String) params.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }
}
