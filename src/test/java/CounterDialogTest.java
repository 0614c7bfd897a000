/*
 * Checks CounterDialog through its fields, using MazeGameTest's click helper: how each label spec
 * sets a row's font, value field and toggle, that counts change only while counting is enabled,
 * that reset zeroes every count and reports once, and how closing hides the dialog.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * CounterDialog as the larger program calls it: label specs, counting, reset and close.
 */
public class CounterDialogTest {
    List<ActionEvent> heard = new ArrayList<>();

    CounterDialog dialog(Applet applet) {
        // Three counters paired with specs by index; the listener records every action event the
        // dialog sends into heard.
        return new CounterDialog("Counters", new String[][] {
            { "Moves", "Hits", "Unset" }, { "1YY", "0yn", "" } }, applet, heard::add);
    }

    @Test
    public void specsGiveFontShownCountAndToggle() {
        // Per the assertions, spec "1YY" gives labelFont, a value field in its row and a toggle on
        // the dialog; "0yn" gives titleFont and a value field but no toggle; the empty spec gives
        // neither.
        CounterDialog dialog = dialog(null);
        assertEquals(CounterDialog.labelFont, dialog.counterFields[0].getFont());
        assertEquals(CounterDialog.titleFont, dialog.counterFields[1].getFont());
        assertEquals(CounterDialog.labelFont, dialog.counterFields[2].getFont());
        assertSame(dialog.rowPanels[0], dialog.valueFields[0].getParent());
        assertSame(dialog.rowPanels[1], dialog.valueFields[1].getParent());
        assertNull(dialog.valueFields[2].getParent());
        assertSame(dialog, dialog.toggles[0].getParent());
        assertNull(dialog.toggles[1].getParent());
        assertNull(dialog.toggles[2].getParent());
    }

    @Test
    public void countsChangeOnlyWhileCountingIsOn() {
        CounterDialog dialog = dialog(null);
        dialog.increment(0);
        dialog.increment(0);
        dialog.setCount(1, 7);
        assertEquals("2", dialog.valueFields[0].getValue());
        assertEquals("7", dialog.valueFields[1].getValue());
        dialog.resetCount(0);
        assertEquals("0", dialog.valueFields[0].getValue());
        // Once counting is disabled, increment, setCount and resetCount must all leave the values
        // at 0 and 7.
        dialog.setCountingEnabled(false);
        dialog.increment(1);
        dialog.setCount(0, 3);
        dialog.resetCount(1);
        assertEquals("0", dialog.valueFields[0].getValue());
        assertEquals("7", dialog.valueFields[1].getValue());
    }

    @Test
    public void resetButtonZeroesAllAndTellsTheListener() {
        CounterDialog dialog = dialog(null);
        dialog.increment(0);
        dialog.setCount(2, 4);
        MazeGameTest.click(dialog.resetButton);
        assertArrayEquals(new int[3], dialog.counts);
        assertEquals("0", dialog.valueFields[2].getValue());
        assertEquals(1, heard.size());
        assertEquals(-3, heard.get(0).getID());
    }

    @Test
    public void closeButtonHidesOnlyWithAnAppletAndClosingTheWindowHides() {
        CounterDialog standalone = dialog(null);
        standalone.setVisible(true);
        // Without an applet the close button must leave the dialog showing; only the
        // window-closing event hides it.
        MazeGameTest.click(standalone.closeButton);
        assertTrue(standalone.isShowing());
        MazeGameTest.onScreen(() -> standalone.dispatchEvent(new WindowEvent(standalone, WindowEvent.WINDOW_CLOSING)));
        assertFalse(standalone.isShowing());

        CounterDialog inApplet = dialog(new Applet());
        inApplet.setVisible(true);
        MazeGameTest.click(inApplet.closeButton);
        assertFalse(inApplet.isShowing());
    }
}
