/**
 * Told of the four numbers of a maze code.
 */
public interface MoveListener {
    public void applyCoordinates(int[] c);
}
