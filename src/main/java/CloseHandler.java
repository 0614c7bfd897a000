/*
 * Hides the given frame when its window is asked to close; the frame is not disposed, so showing
 * it again works.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window hides it.
 */
public class CloseHandler extends WindowAdapter {
    private Frame frame;

    public CloseHandler(Frame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        frame.setVisible(false);
    }
}
