import static org.junit.Assert.*;

import java.awt.Image;
import java.lang.reflect.Field;
import org.junit.Test;

/**
 * The rules of PathGame.checkLine, from the start point (0, 0), on boards with
 * the given obstacle cells only: 0 free, 1 blocked, 2 off the board.
 */
public class PathGameTest {

    static PathGame board(int offset, int... cells) throws Exception {
        PathGame game = new PathGame(offset, new Image[4]);
        int[][] grid = grid(game);
        for(int[] column : grid)
            java.util.Arrays.fill(column, 0);
        for(int i = 0; i < cells.length; i += 2)
            grid[cells[i]][cells[i + 1]] = 1;
        return game;
    }

    /** the board's obstacle cells, as the game holds them */
    static int[][] grid(PathGame game) throws Exception {
        Field field = PathGame.class.getDeclaredField("grid");
        field.setAccessible(true);
        return (int[][]) field.get(game);
    }

    static int check(PathGame game, int x, int y) {
        game.setTarget("" + x, "" + y);
        return game.checkLine(null);
    }

    @Test
    public void straightPathsStopAtAnObstacle() throws Exception {
        PathGame game = board(0, 5, 0, 0, 7);
        assertEquals(0, check(game, 4, 0));
        assertEquals(1, check(game, 10, 0));  // along the row, through the cell
        assertEquals(1, check(game, 5, 0));   // onto its corner
        assertEquals(0, check(game, 0, 6));
        assertEquals(1, check(game, 0, 10));  // along the column
    }

    @Test
    public void slopedPathsAreBlockedOnlyByTheCellsTheyCross() throws Exception {
        PathGame game = board(0, 5, 2, 0, 14);
        assertEquals(1, check(game, 10, 5));  // crosses the cell between grid points
        assertEquals(0, check(game, 10, 3));  // passes below it
        assertEquals(1, check(game, 1, 20));  // steep: crosses the cell in a row
        assertEquals(0, check(game, 2, 6));
    }

    @Test
    public void pointsOffTheBoardAreRefused() throws Exception {
        PathGame game = board(0);
        assertEquals(0, check(game, 20, 20));
        assertEquals(2, check(game, 21, 0));
        assertEquals(2, check(game, -1, 0));
        assertEquals(2, check(game, 0, 21));
        assertEquals(2, check(game, 0, -1));
        PathGame centred = board(10);          // mode 4: from -10 to 10
        assertEquals(0, check(centred, -10, 10));
        assertEquals(2, check(centred, -11, 0));
        assertEquals(2, check(centred, 11, 0));
    }
}
