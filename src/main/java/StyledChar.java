/**
 * One character of a segmented text with the mode it is shown in.
 */
public class StyledChar {
    public final char character;
    public final int mode;

    public StyledChar(char character, int mode) {
        this.character = character;
        this.mode = mode;
    }
}
