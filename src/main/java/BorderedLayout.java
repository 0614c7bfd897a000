/**
 * Lays the components out left to right in the order added, each at its
 * preferred size.
 */
public class BorderedLayout extends LabelLayout {

    /** the name is not used: components are laid out in the order added */
    public BorderedLayout(String name) {
        super(name);
        across = true;
    }
}
