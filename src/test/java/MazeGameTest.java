/*
 * Drives the maze game through its own window, step by step. start runs main and takes the applet
 * from a Launcher frame. Each test then sets field text, or dispatches action, item, key or window
 * events, on the AWT event thread through onScreen, so every step has finished before the next
 * assertion. Results are read from the model's move count, the status panel's counts array, the
 * message bar, and pixel colours got by painting the canvas into an offscreen image. Obstacle
 * grids are read through PathGameTest.grid and copied, so a snapshot keeps its values when the
 * board later changes.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.Test;

/**
 * The game's jobs, done through its own controls in the window that main opens.
 */
public class MazeGameTest {

    /** starts the program as a user does and gives its applet */
    static MazeGame start() {
        MazeGame.main(new String[0]);
        return appletOf(Frame.getFrames());
    }

    static MazeGame appletOf(Frame[] frames) {
        // Scans from the last frame back, so when earlier tests have left windows open, the
        // last-listed Launcher is used; the game is taken to be that frame's first component.
        for(int i = frames.length - 1; i >= 0; i--) {
            if(frames[i] instanceof Launcher)
                return (MazeGame) frames[i].getComponent(0);
        }
        throw new AssertionError("no game window");
    }

    /**
     * invokeAndWait blocks until r has run on the event dispatch thread, so handler effects are
     * visible to the caller; its checked exceptions, including any wrapped from r, become a test
     * failure.
     */
    static void onScreen(Runnable r) {
        try {
            EventQueue.invokeAndWait(r);
        }
        catch(Exception e) {
            throw new AssertionError(e);
        }
    }

    static void click(Component c) {
        // Delivers the event straight to the component's listeners, as a click would, without
        // needing the window focused.
        onScreen(() -> c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
    }

    static void choose(Component c, Runnable select) {
        onScreen(() -> {
            // Dispatching an item event does not change the selection itself, so the component's
            // state is set first and the listener sees the chosen value.
            select.run();
            c.dispatchEvent(new ItemEvent((ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
        });
    }

    static void move(MazeGame game, String x, String y) {
        onScreen(() -> {
            game.xField.setText(x);
            game.yField.setText(y);
        });
        // The click runs in its own invokeAndWait, after the fields have been filled, so the apply
        // handler reads the new text.
        click(game.applyButton);
    }

    static void enterCode(MazeGame game, String code) {
        ResetPanel panel = find(game, ResetPanel.class);
        onScreen(() -> panel.codeField.setText(code));
        click(panel.codeButton);
    }

    /**
     * Depth-first search in component order: a component is tested before its children, the first
     * match wins, and null means none was found.
     */
    static <T> T find(Container parent, Class<T> type) {
        for(Component c : parent.getComponents()) {
            if(type.isInstance(c))
                return type.cast(c);
            T inside = c instanceof Container ? find((Container) c, type) : null;
            if(inside != null)
                return inside;
        }
        return null;
    }

    /** the colour the board shows at the middle of two points */
    static Color colorBetween(MazeGame game, double x1, double y1, double x2, double y2) {
        BufferedImage shown = new BufferedImage(game.canvas.getWidth(), game.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        // The canvas paints into an image of its own size; toScreen maps board points to pixels,
        // and sampling their midpoint hits a segment drawn between them, or the single point when
        // both are the same.
        onScreen(() -> game.canvas.paint(shown.getGraphics()));
        Point p = game.canvas.toScreen(x1, y1), q = game.canvas.toScreen(x2, y2);
        return new Color(shown.getRGB((p.x + q.x) / 2, (p.y + q.y) / 2));
    }

    static int[][] obstacles(MazeGame game) throws Exception {
        int[][] cells = PathGameTest.grid(game.model);
        int[][] copy = new int[cells.length][];
        for(int i = 0; i < cells.length; i++)
            copy[i] = cells[i].clone();
        return copy;
    }

    static int count(int[][] cells) {
        // With cells of 0 or 1, the sum is the number of obstacles.
        return Arrays.stream(cells).flatMapToInt(Arrays::stream).sum();
    }

    @Test
    public void startOpensTheWindowWithGridStartAndEnd() throws Exception {
        MazeGame game = start();
        assertTrue(game.canvas.isShowing());
        assertEquals(Color.blue, colorBetween(game, 0, 0, 1, 0));      // start ring
        assertEquals(Color.red, colorBetween(game, 20, 20, 20, 20));   // end centre
        assertEquals(5, count(obstacles(game)));
    }

    @Test
    public void movesAreCheckedAgainstTheObstacles() throws Exception {
        MazeGame game = start();
        int moves = game.model.getMoveCount();
        move(game, "20", "20");               // the diagonal always meets an obstacle
        assertEquals(moves, game.model.getMoveCount());
        // counts[2] counts blocked moves; the refused path is drawn red.
        assertEquals(1, game.statusPanel.counts[2]);
        assertEquals(Color.red, colorBetween(game, 0, 0, 20, 20));

        move(game, "0", "5");                 // no obstacle lies near the start
        assertEquals(moves + 1, game.model.getMoveCount());
        assertEquals(2, game.statusPanel.counts[1]);
        assertEquals(Color.blue, colorBetween(game, 0, 0, 0, 5));
        assertNotEquals(Color.red, colorBetween(game, 0, 0, 20, 20));

        move(game, "25", "3");                // off the board
        move(game, "", "3");
        assertEquals(CoordField.errorMessage, game.messageBar.getValue());
        move(game, "x", "3");
        assertNotEquals(CoordField.errorMessage, game.messageBar.getValue());
        assertEquals(moves + 1, game.model.getMoveCount());
        // counts[1] rises for each move whose fields parse, whether blocked, accepted or off the
        // board: 1, 2 and then 3 here, while the empty and non-numeric entries add nothing.
        assertEquals(3, game.statusPanel.counts[1]);
        assertEquals(1, game.statusPanel.counts[2]);

        onScreen(() -> {                      // Enter with the applet focused
            game.xField.setText("3");
            game.yField.setText("5");
            // Enter pressed on the applet applies the fields as the apply button does.
            game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertEquals(moves + 2, game.model.getMoveCount());
    }

    @Test
    public void reachingTheEndCountsASolvedMaze() {
        MazeGame game = start();
        enterCode(game, "3 3 3 3");           // a maze whose lower and right edges are free
        move(game, "20", "0");
        move(game, "20", "20");
        // counts[0] counts solved mazes; the path went from (0, 0) along the free lower edge to
        // (20, 0) and then up the right edge to (20, 20).
        assertEquals(1, game.statusPanel.counts[0]);
        int moves = game.model.getMoveCount();
        move(game, "0", "5");
        // Once the maze is solved, further moves are neither made nor counted.
        assertEquals(moves, game.model.getMoveCount());
        assertEquals(2, game.statusPanel.counts[1]);
        click(game.resetButton);              // a solved maze is not unfinished
        // This single count comes from the code entry, which replaced the first board; the reset
        // after the solve adds none.
        assertEquals(1, game.statusPanel.counts[3]);
    }

    @Test
    public void newMazeCountsTheUnfinishedOne() {
        MazeGame game = start();
        move(game, "0", "5");
        click(game.resetButton);
        assertEquals(1, game.statusPanel.counts[3]);
        assertNotEquals(Color.blue, colorBetween(game, 0, 1, 0, 4));
        // The new board clears the drawn path and resets the x field to "0".
        assertEquals("0", game.xField.getText());
    }

    @Test
    public void obstacleChoiceDealsThatManyObstacles() throws Exception {
        MazeGame game = start();
        choose(game.sizeChoice, () -> game.sizeChoice.select(5));
        assertEquals(30, count(obstacles(game)));
    }

    @Test
    public void radioButtonsPlaceStartAndEnd() {
        MazeGame game = start();
        enterCode(game, "1 2 3 4");
        // Turning on the auto box moves the start away from (0, 0) and writes its x into the x
        // field.
        choose(game.autoBox, () -> game.autoBox.setState(true));
        Point start = game.model.getStart();
        assertNotEquals(new Point(0, 0), start);
        assertEquals("" + start.x, game.xField.getText());
        choose(game.defaultOption, () -> game.defaultOption.setState(true));
        assertEquals(new Point(0, 0), game.model.getStart());
    }

    @Test
    public void mazeCodeGivesTheSameBoard() throws Exception {
        MazeGame game = start();
        enterCode(game, "1 2 3 4");
        int[][] first = obstacles(game);
        enterCode(game, "4 3 2 1");
        assertFalse(Arrays.deepEquals(first, obstacles(game)));
        enterCode(game, "1 2 3 4");
        assertTrue(Arrays.deepEquals(first, obstacles(game)));
        enterCode(game, "1 2 x 4");
        enterCode(game, "1 2 3");
        // Neither the non-numeric code nor the three-number code changes the board.
        assertTrue(Arrays.deepEquals(first, obstacles(game)));
        // Only the three accepted codes count a replaced board.
        assertEquals(3, game.statusPanel.counts[3]);
    }

    @Test
    public void helpWindowOpensAndIsDismissed() {
        MazeGame game = start();
        click(game.helpButton);
        assertTrue(game.helpDialog.isShowing());
        click(game.helpDialog.okButton);
        assertFalse(game.helpDialog.isShowing());
        click(game.helpButton);
        // Closing the window through its frame event hides the dialog just as OK does.
        onScreen(() -> game.helpDialog.dispatchEvent(new WindowEvent(game.helpDialog, WindowEvent.WINDOW_CLOSING)));
        assertFalse(game.helpDialog.isShowing());
    }

    @Test
    public void statisticsWindowShowsResetsAndCloses() {
        MazeGame game = start();
        move(game, "0", "5");
        click(find(game, ControlButtons.class).statisticsButton);
        assertTrue(game.statusPanel.isShowing());
        click(game.statusPanel.resetButton);
        // Reset zeroes all four counts.
        assertArrayEquals(new int[4], game.statusPanel.counts);
        click(game.statusPanel.closeButton);
        assertFalse(game.statusPanel.isShowing());
    }
}
