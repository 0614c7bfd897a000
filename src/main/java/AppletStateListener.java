import java.awt.Image;

/**
 * Told when the applet's images have loaded, to build its interface.
 */
public interface AppletStateListener {
    public void buildInterface(Image[] images);
}
