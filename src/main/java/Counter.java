/**
 * Counting mode and count shared by the program's classes.
 */
public class Counter {
    public static int mode = 0;
    public static int count = 0;
}
