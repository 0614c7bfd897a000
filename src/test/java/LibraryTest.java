/*
 * Exercises several small classes as their callers do: message wrapping and dismissal, the walk up
 * to an enclosing frame, fraction sign, reduction and zeros, expression-node text and child
 * access, text segmenting and serialization round trips. Tests that change a static flag restore
 * it in finally, so later tests see the default.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.Test;

/**
 * The pieces of the larger program, as their callers use them.
 */
public class LibraryTest {

    @Test
    public void messageDialogShowsTheWrappedMessageAndIsDismissed() {
        // The underscored word is longer than 40 characters, so wrapping must cut it inside the
        // word.
        String words = "A message of many words that is longer than one line of forty characters, "
            + "with a word much_longer_than_forty_characters_that_must_be_broken_up.";
        MessageDialog dialog = new MessageDialog(null, "Note", words);
        for(String line : dialog.message.split("\n"))
            assertTrue(line, line.length() <= 40);
        // With blanks and newlines removed, the wrapped message must equal the input, so wrapping
        // only moves breaks and drops blanks.
        assertEquals(words.replace(" ", ""), dialog.message.replace("\n", "").replace(" ", ""));

        List<ActionEvent> heard = new ArrayList<>();
        dialog.listener = heard::add;
        dialog.setVisible(true);
        assertTrue(dialog.isShowing());
        MazeGameTest.click(dialog.okButton);
        assertFalse(dialog.isShowing());
        dialog.setVisible(true);
        MazeGameTest.onScreen(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        assertFalse(dialog.isShowing());
        // The OK button and the window-closing event each hide the dialog and each send one event
        // to the listener, giving 2.
        assertEquals(2, heard.size());
    }

    @Test
    public void findFrameWalksUpToTheEnclosingFrame() {
        Frame frame = new Frame();
        Panel outer = new Panel(), inner = new Panel();
        frame.add(outer);
        outer.add(inner);
        assertSame(frame, MessageDialog.findFrame(inner));
        assertSame(frame, MessageDialog.findFrame(frame));
        // With debug on, findFrame must still return the same frame.
        Config.debug = true;
        try {
            assertSame(frame, MessageDialog.findFrame(inner));
        }
        finally {
            Config.debug = false;
        }
    }

    @Test
    public void fractionMovesTheSignAndReduces() {
        Fraction f = new Fraction(6, -8);
        // The sign moves to the numerator at construction, while reduction waits for reduce():
        // 6/-8 shows as -6/8, then -3/4; -4/-2 reduces to 2, shown without a denominator.
        assertEquals("-6/8", f.toString());
        assertFalse(f.isReduced());
        f.reduce();
        assertEquals("-3/4", f.toString());
        assertTrue(f.isReduced());
        Fraction whole = new Fraction(-4, -2);
        whole.reduce();
        assertEquals("2", whole.toString());
    }

    @Test
    public void zeroFractionsAreZeroOverOneUnlessZerosAreKept() {
        assertEquals("0", new Fraction(0, 5).toString());
        // A zero numerator or denominator shows as 0 by default; with keepZeros set, 0/5 stays 0/5
        // until reduce() makes it 0.
        assertEquals("0", new Fraction(5, 0).toString());
        NumberUtil.keepZeros = true;
        try {
            Fraction kept = new Fraction(0, 5);
            assertEquals("0/5", kept.toString());
            kept.reduce();
            assertEquals("0", kept.toString());
        }
        finally {
            NumberUtil.keepZeros = false;
        }
    }

    @Test
    public void exprNodeTextByKindAndChildrenByIndex() {
        ExprNode sum = node(1, null), name = node(7, "x"), number = node(8, null);
        number.text = "42";
        sum.children = new Vector();
        sum.children.add(name);
        sum.children.add(number);
        assertEquals("+", sum.toString());
        assertEquals("x", name.toString());
        assertEquals("42", number.toString());
        assertSame(number, sum.getChild(1));
        // Indexes past either end give null rather than an exception.
        assertNull(sum.getChild(2));
        assertNull(sum.getChild(-1));

        List<ExprNode> visited = new ArrayList<>();
        sum.visitChild(visited::add, 0);
        sum.visitChild(visited::add, 2);
        // visitChild passes only an existing child to the visitor; index 2 visits nothing.
        assertEquals(List.of(name), visited);
    }

    static ExprNode node(int kind, String name) {
        ExprNode node = new ExprNode();
        node.kind = kind;
        node.name = name;
        return node;
    }

    @Test
    public void textSegmenterGivesOneStyledCharACharacter() {
        StyledChar[] chars = new TextSegmenter("a+b", 7).toArray();
        // One StyledChar per character; the middle one must carry '+' and the given mode 7.
        assertEquals(3, chars.length);
        assertEquals('+', chars[1].character);
        assertEquals(7, chars[1].mode);
    }

    @Test
    public void labelStyleAndMarkerAreWrittenAndReadBack() throws Exception {
        Marker marker = new Marker();
        // Reflection sets the private owner field, so the round trip must carry a Unit through
        // serialization.
        Field owner = Marker.class.getDeclaredField("owner");
        owner.setAccessible(true);
        owner.set(marker, new Unit());
        assertTrue(readBack(marker).getOwner() instanceof Unit);
        assertNull(readBack(new LabelStyle()).getLabel());
    }

    @SuppressWarnings("unchecked")
    static <T> T readBack(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(object);
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
