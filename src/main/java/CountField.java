import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

/**
 * A one-line text of a given preferred size, with blanks before the text.
 */
public class CountField extends Label {
    private String value;
    private String blanks = "";
    private Dimension size;

    public CountField(String text, int width, int height, int spaces) {
        size = new Dimension(width, height);
        for(int i = 0; i < spaces; i++)
            blanks += " ";
        setValue(text);
    }

    public void setValue(String value) {
        this.value = value;
        setText(blanks + value);
    }

    public String getValue() {
        return value;
    }

    public void applyFont(Font font) {
        setFont(font);
    }

    /** shows a message in the field */
    public void showMessage(String message) {
        setValue(message);
    }

    public Dimension getPreferredSize() {
        return size;
    }
}
