/*
 * Draws a text split at its newlines, one line below another, in a canvas of fixed preferred size;
 * wrapText prepares such a text by breaking long paragraphs at blanks.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Shows a text line by line.
 */
public class TextPanel extends Canvas {
    static final int LINE_LENGTH = 40;
    private String[] lines;
    private Dimension size;

    public TextPanel(String text, int width, int height) {
        // The limit -1 keeps trailing empty strings, so a text ending in a newline keeps its blank
        // last line.
        lines = text.split("\n", -1);
        size = new Dimension(width, height);
    }

    public Dimension getPreferredSize() {
        return size;
    }

    public void paint(Graphics g) {
        int lineHeight = g.getFontMetrics().getHeight();
        for(int i = 0; i < lines.length; i++)
            g.drawString(lines[i], 10, (i + 1) * lineHeight);
    }

    /** breaks the text at blanks into lines of at most 40 characters, with offset empty lines above */
    public static String wrapText(String text, int offset) {
        StringBuffer out = new StringBuffer();
        for(int i = 0; i < offset; i++)
            out.append('\n');
        String[] paragraphs = text.split("\n", -1);
        for(int p = 0; p < paragraphs.length; p++) {
            String rest = paragraphs[p];
            while(rest.length() > LINE_LENGTH) {
                // The last blank at or before index 40 ends the piece; with none, or only one at
                // index 0, a 55-letter word is cut hard into 40 and 15.
                int cut = rest.lastIndexOf(' ', LINE_LENGTH);
                if(cut <= 0)
                    cut = LINE_LENGTH;
                out.append(rest.substring(0, cut)).append('\n');
                // trim drops the blank the cut stopped at, so the next line does not start with
                // it.
                rest = rest.substring(cut).trim();
            }
            out.append(rest);
            // Paragraphs are joined by one newline, with none after the last.
            if(p < paragraphs.length - 1)
                out.append('\n');
        }
        return out.toString();
    }
}
