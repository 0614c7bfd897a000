/**
 * The game with its own parameters file, Mode4Game.properties, which sets board mode 4.
 */
public class Mode4Game extends MazeGame {
}
