import java.awt.Button;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

/**
 * A field for a maze code of four whole numbers and the button that applies it.
 */
public class ResetPanel extends Panel implements ActionListener {
    private MoveListener listener;
    TextField codeField = new TextField(12);
    Button codeButton = new Button("Maze code");

    public ResetPanel(MoveListener listener) {
        this.listener = listener;
        codeButton.addActionListener(this);
        add(codeField);
        add(codeButton);
    }

    /** four whole numbers go to the listener; anything else is ignored */
    public void actionPerformed(ActionEvent e) {
        StringTokenizer tokens = new StringTokenizer(codeField.getText(), " ,");
        if(tokens.countTokens() != 4)
            return;
        int[] c = new int[4];
        try {
            for(int i = 0; i < 4; i++)
                c[i] = Integer.parseInt(tokens.nextToken());
        }
        catch(NumberFormatException ex) {
            return;
        }
        listener.applyCoordinates(c);
    }
}
