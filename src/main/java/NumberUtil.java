/**
 * Number helpers shared by the program's classes.
 */
public class NumberUtil {
    /** if true, a fraction keeps a zero numerator or denominator as given */
    public static boolean keepZeros = false;

    /** greatest common divisor of two non-negative numbers; 0 when both are 0 */
    public static long gcd(long a, long b) {
        while(b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a;
    }
}
