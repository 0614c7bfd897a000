import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Loads an applet's parameters file and images.
 */
public class AppletLoader {

    /** the class-path resource named after the applet's class, or null when it is absent */
    public static Hashtable loadParameters(Applet applet) {
        InputStream in = applet.getClass().getResourceAsStream(applet.getClass().getName() + ".properties");
        if(in == null)
            return null;
        Properties params = new Properties();
        try {
            params.load(in);
            in.close();
        }
        catch(IOException e) {
            System.err.println(e);
            return null;
        }
        return params;
    }

    /** loads one image a key from the code base, waits for them, then builds the interface */
    public static void loadImages(String[] keys, Applet applet, AppletStateListener listener) {
        Image[] images = new Image[keys.length];
        MediaTracker tracker = new MediaTracker(applet);
        for(int i = 0; i < keys.length; i++) {
            try {
                images[i] = applet.getToolkit().getImage(new URL(applet.getCodeBase(), keys[i]));
                tracker.addImage(images[i], i);
            }
            catch(MalformedURLException e) {
                System.err.println(e);
            }
        }
        try {
            tracker.waitForAll();
        }
        catch(InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        listener.buildInterface(images);
    }
}
