/*
 * The maze game's help window: it hands MessageDialog the frame enclosing the parent component, a
 * fixed title and the help text, then stores the given listener in the inherited field.
 */
import java.awt.Component;
import java.awt.event.ActionListener;

/**
 * The maze game's help window.
 */
public class HelpDialog extends MessageDialog {
    static final String TEXT =
        "Find a way from the start point (blue ring) to the end point (red ring).\n"
        + "Type the x and y of a point of the grid and press the button beside them: "
        + "you move in a straight line to that point, unless a hidden obstacle is in the way. "
        + "A blocked path is drawn in red.\n"
        + "The buttons and choices above the grid give a new maze, set the number of obstacles "
        + "and put start and end in the corners or at random places. "
        + "Four whole numbers in the field beside the buttons below give the maze of that code.";

    public HelpDialog(Component parent, ActionListener listener) {
        // findFrame walks up from the parent to its enclosing frame, as LibraryTest checks.
        super(findFrame(parent), "Help", TEXT);
        this.listener = listener;
    }
}
