/**
 * The applet's own parameters, given by its page (or by the Launcher's stub);
 * the others are read from the parameters file.
 */
public class ParamNames {
    /** user id, activity id, telemetry host, port, path and on/off, in the order MazeGame reads them */
    public static final String[] names = {
        "user", "activity", "telemetryHost", "telemetryPort", "telemetryPath", "telemetry"
    };

    public static boolean isAppletParameter(String key) {
        for(int i = 0; i < names.length; i++) {
            if(names[i].equals(key))
                return true;
        }
        return false;
    }
}
