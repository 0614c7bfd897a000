import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A field for one coordinate; Enter moves the focus to its partner.
 */
public class CoordField extends TextField implements ActionListener {
    /** the message of the exception thrown for an empty field */
    public static String errorMessage = "Please type a whole number for x and for y.";
    private CoordField partner;

    public CoordField(String text) {
        this(text, null);
    }

    public CoordField(String text, CoordField partner) {
        super(text, 4);
        this.partner = partner;
        addActionListener(this);
    }

    public void setPartner(CoordField partner) {
        this.partner = partner;
    }

    public void actionPerformed(ActionEvent e) {
        if(partner != null)
            partner.requestFocus();
    }

    /** throws NumberFormatException(errorMessage) for an empty field, or its own for a non-number */
    public void checkValue() {
        String text = getText().trim();
        if(text.length() == 0)
            throw new NumberFormatException(errorMessage);
        Integer.parseInt(text);
    }
}
