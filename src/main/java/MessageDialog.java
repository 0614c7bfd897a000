import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * <p>MessageDialog is an extension of the Frame class used to display short, non-editable messages
 * to the user. The button or closing the window dismisses it.</p>
 */
public class MessageDialog extends Frame implements ActionListener, WindowListener {

    String message;

    protected boolean dismissed = false;

    protected Button okButton;

    ActionListener listener = null;

    private static MessageDialog instance = null;

    private TextComponent focusTarget = null;

    private int selectStart = 0;

    private int selectEnd = 0;
    private static final String[] strings = {
            decodeString("".toCharArray()),
            decodeString("".toCharArray()),
            decodeString("".toCharArray()),
            decodeString("".toCharArray())
    };

    /**
     * class constructor Creates MessageDialog instance given a parent frame and a message.
     * 
     * @param frame - the parent frame
     * @param title - the title of the dialog
     * @param msg - the message to display to the user.
     */
    public MessageDialog(Frame frame, String title, String msg) {
        int offset = 0;
        this.message = TextPanel.wrapText(msg, offset);
        // the height grows with the length of the message
        int depth = 2 + this.message.length() / TextPanel.LINE_LENGTH + offset;
        setTitle(title);
        setSize(400, (depth + 5) * 25);
        setLayout(new LabelLayout(strings[1]));
        add(strings[0], new TextPanel(this.message, 300, (depth + 1) * 25));
        okButton = new Button(strings[3]);
        okButton.addActionListener(this);
        add(strings[2], okButton);
        setBackground(Color.white);
        this.addWindowListener(this);
        validate();
    }

    /**
     * setVisible() method Hiding the frame notifies the listener, if any.
     * 
     * @param state - true to set visible, false to set invisible
     */
    public void setVisible(boolean state) {
        if (!state) {
            super.setVisible(false);
            if (listener != null) {
                listener.actionPerformed(new ActionEvent(this, -1, ""));
            }
        } else {
            super.setVisible(true);
        }
    }

    /**
     * Window listener implementation
     */
    public void windowActivated(WindowEvent e) {}

    /**
     * Window listener implementation
     */
    public void windowClosed(WindowEvent e) {
        setVisible(false);
        if (focusTarget != null) {
            focusTarget.setEditable(true);
        }
        if (focusTarget != null) {
            focusTarget.requestFocus();
            focusTarget.select(selectStart, selectEnd);
        }

    }

    /**
     * Window listener implementation
     */
    public void windowClosing(WindowEvent e) {
        setVisible(false);
        if (focusTarget != null) {
            focusTarget.setEditable(true);
        }
        if (focusTarget != null) {
            focusTarget.requestFocus();
            focusTarget.select(selectStart, selectEnd);
        }
    }

    /**
     * Window listener implementation
     */
    public void windowDeactivated(WindowEvent e) {}

    /**
     * Window listener implementation
     */
    public void windowDeiconified(WindowEvent e) {}

    /**
     * Window listener implementation
     */
    public void windowIconified(WindowEvent e) {}

    /**
     * Window listener implementation
     */
    public void windowOpened(WindowEvent e) {}

    /**
     * Action listener implementation If action is ok, hide dialog and request focus on segment
     * with control on the focus target text component.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            setVisible(false);
            if (focusTarget != null) {
                focusTarget.setEditable(true);
            }
            if (focusTarget != null) {
                focusTarget.requestFocus();
                focusTarget.select(selectStart, selectEnd);
            }
        }
    }

    /**
     * Walks up the component hierarchy to the enclosing frame.
     */
    public static Frame findFrame(Object o) {
       Object frame = o;
       
        while (!(frame instanceof Frame)) {
            frame = ((Component) frame).getParent();
        }
        return (Frame) frame;
    }

    private static String decodeString(char[] s) {
        for (int i = 0, len = s.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 14;
                    break;
            }
            s[i] = (char) (s[i] ^ key);
        }
        return new String(s).intern();
    }
}
