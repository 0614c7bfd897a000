/*
 * Loads Mode4Game's parameters, lays out a Launcher around it without main, and checks by canvas
 * colour the start at (-10, -10), the end at (10, 10) and a move there.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class Mode4Test {

    @Test
    public void modeLineInTheParametersFileGivesTheBoardFromMinusTenToTen() {
        MazeGame game = new Mode4Game();
        new Launcher(AppletLoader.loadParameters(game), game, InputFilter.forApplet(game)).validate();
        assertEquals(Color.blue, MazeGameTest.colorBetween(game, -10, -10, -9, -10));
        assertEquals(Color.red, MazeGameTest.colorBetween(game, 10, 10, 10, 10));
        MazeGameTest.move(game, "-10", "-5");
        assertEquals(Color.blue, MazeGameTest.colorBetween(game, -10, -10, -10, -5));
    }
}
