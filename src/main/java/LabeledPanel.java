import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel with a frame and its title.
 */
public class LabeledPanel extends Panel {
    private String title;
    private int margin;

    /** margin: the space in pixels around the frame */
    public LabeledPanel(String title, int margin) {
        this.title = title;
        this.margin = margin;
    }

    public Insets getInsets() {
        return new Insets(3 * margin + 14, 3 * margin, 3 * margin, 3 * margin);
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.gray);
        g.drawRect(margin, margin, getWidth() - 2 * margin - 1, getHeight() - 2 * margin - 1);
        g.drawString(title, 3 * margin, margin + 14);
    }
}
