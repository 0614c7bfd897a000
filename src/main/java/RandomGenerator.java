import java.util.Random;

/**
 * Random numbers for the maze; four numbers of a maze code reseed it.
 */
public class RandomGenerator {
    private Random random = new Random();

    /** a random whole number from lo to hi, both included */
    public int nextInRange(int lo, int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    /** reseeds the generator: the same four numbers give the same numbers after */
    public void set(int a, int b, int c, int d) {
        random.setSeed(((a * 1000003L + b) * 1000003L + c) * 1000003L + d);
    }
}
