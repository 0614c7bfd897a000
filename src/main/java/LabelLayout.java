import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the components top to bottom in the order added, each as wide as
 * the container, at its preferred height.
 */
public class LabelLayout implements LayoutManager {
    static final int GAP = 2;
    /** true to lay the components out left to right instead */
    protected boolean across = false;

    /** the name is not used: components are laid out in the order added */
    public LabelLayout(String name) {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int width = 0, height = 0;
        for(int i = 0; i < parent.getComponentCount(); i++) {
            Dimension d = parent.getComponent(i).getPreferredSize();
            if(across) {
                width += d.width + GAP;
                height = Math.max(height, d.height);
            }
            else {
                width = Math.max(width, d.width);
                height += d.height + GAP;
            }
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left, y = in.top;
        int width = parent.getWidth() - in.left - in.right;
        for(int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            Dimension d = c.getPreferredSize();
            if(across) {
                c.setBounds(x, y, d.width, d.height);
                x += d.width + GAP;
            }
            else {
                c.setBounds(x, y, width, d.height);
                y += d.height + GAP;
            }
        }
    }
}
