/*
 * A checkbox whose preferred width is fixed at construction, while its preferred height stays the
 * checkbox's own.
 */
import java.awt.Checkbox;
import java.awt.Dimension;

/**
 * The toggle under a counter row.
 */
public class Indicator extends Checkbox {
    private int width;

    public Indicator(int width) {
        this.width = width;
    }

    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }
}
