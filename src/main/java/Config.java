/**
 * Settings shared by the program's classes.
 */
public class Config {
    public static boolean debug = false;
}
