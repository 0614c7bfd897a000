/*
 * A maze applet where the player types x and y coordinates to move a marker across a grid that has
 * obstacles on it. init loads the parameters and images, and buildInterface uses the images to
 * create the PathGame model, the canvas, the input fields, the buttons and the counter dialog. The
 * Apply button, or Enter, checks the two fields and then calls checkSolved, which asks the model
 * to judge the move and then updates the message bar, the counters and the drawing. Reset, a new
 * size choice or a new start option each build a fresh board. The endReached flag is shared by all
 * of these handlers and blocks moves once the end is reached.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

/**
 * Four counters in statusPanel are used by index: 0 counts finished rounds, 1 counts accepted
 * Apply presses, 2 counts moves judged with code 1, and 3 counts rounds left unfinished by a reset
 * or an option change.
 */
public class MazeGame extends Applet implements KeyListener, ActionListener, ItemListener, MoveListener, AppletStateListener {    
    MazeCanvas canvas;          // area for drawing
    CoordField xField, yField;  // text entries for x and y
    CountField messageBar;      // message bar
    Button applyButton;         // check guess
    Button resetButton;         // new maze
    Button helpButton;          // help
    Choice sizeChoice;          // number of obstacles
    Label sizeLabel;            // choice label
    PathGame model;             // path game model
    /**
     * Set by checkSolved when the model reports the end. While it is true, Apply only shows a
     * message, and leaving the round is not counted as unfinished.
     */
    private boolean endReached = false; // true after the end was reached
    HelpDialog helpDialog;      // help window
    CounterDialog statusPanel; // status window
    Checkbox autoBox;           // start option
    Checkbox defaultOption;     // default starting option
    Checkbox lastSelected;      // last option selected
    CheckboxGroup optionGroup;  // starting radio button options
    /**
     * Mode 4 selects the centred -11..11 grid with padding 10. Any other value selects the -1..21
     * grid with padding 0.
     */
    int mode = 1,               // mode parameter
        padding = 0;            // padding of field
    private Telemetry telemetry;// telemetry, if enabled
    
    
    /** Constructor
    *
    */
    public MazeGame() {
    }
   
    /** Initialize the applet.
    * Called automatically by the applet viewer
    *
    */
    @Override
    public void init() {
        // The params loaded by main in standalone runs are reused, so the parameters are loaded
        // only once.
        if(params == null)
            params = AppletLoader.loadParameters(this);        
        // Without parameters the program cannot look up any of its values, so it exits with status
        // 1.
        if(params == null) {
            System.exit(1);
        }
        AppletLoader.loadImages(keys, this, this);
    }    

    public void buildInterface(Image images[]) {
        boolean debug = CounterDialog.debug;
        // When this flag parameter is "true", each named parameter is printed with its value. In
        // debug mode the loop stops after the first one and increments Counter.count.
        if(getParameter(strings[19]) != null && Boolean.valueOf(getParameter(strings[19]).trim())) {
            for(int i = 0; i < ParamNames.names.length; i++) {
                System.out.println(ParamNames.names[i] +
                                   strings[18] +
                                   getParameter(ParamNames.names[i]));
                if(debug) {
                    Counter.count++;
                    break;
                }
            }
        }
        // Telemetry is created only when its flag parameter is "true". Integer.parseInt throws
        // NumberFormatException if any of the three numeric parameters is missing or not a number.
        if(getParameter(ParamNames.names[5]) != null && Boolean.valueOf(getParameter(ParamNames.names[5]))) {
            telemetry = new Telemetry(getParameter(ParamNames.names[2]),
                                      Integer.parseInt(getParameter(ParamNames.names[3])),
                                      getParameter(ParamNames.names[4]),
                                      Integer.parseInt(getParameter(ParamNames.names[1])),
                                      Integer.parseInt(getParameter(ParamNames.names[0])));
            telemetry.start(this, modeName());
        }
        
        // padding has to be known before the PathGame is constructed. The same mode test runs
        // again further down to choose the canvas.
        padding = 0;
        mode = 1;
        if(getParameter(strings[3]) != null) {
            mode = Integer.parseInt(getParameter(strings[3]));
        }
        if(mode == 4) {
            padding = 10;
            if(debug) {
                padding = 0;
            }
        }
        else
            padding = 0;
        
        setBackground(Color.white);
        addKeyListener(this);

        Panel coordPanel = new Panel();    // coordinate input
        Panel gridPanel = new Panel();     // panel with grid
        Panel sizePanel = new Panel();

        model = new PathGame(padding, images);

        setLayout(new LabelLayout(strings[27]));
        coordPanel.add(new Label(strings[12]));        
        // The argument to CoordField depends on whether mode is 1. The two fields are linked in
        // both directions through the constructor and setPartner.
        xField = new CoordField(mode==1 ? strings[6] : strings[16]);
        coordPanel.add(xField);
        coordPanel.add(new Label(strings[22]));
        yField = new CoordField(mode==1 ? strings[6] : strings[16], xField);
        xField.setPartner(yField);
        coordPanel.add(yField);
        applyButton = new Button(strings[25]);
        applyButton.addActionListener(this);
        coordPanel.add(applyButton);

        // message bar
        getFontMetrics(getFont());
        // The bar takes the applet's width at the moment it is built.
        int barWidth = getSize().width;
        int barHeight = 30;
        int spaces = 2;
        messageBar = new CountField(strings[24], barWidth, barHeight, spaces);

        // reset button
        resetButton = new Button(strings[20]);
        resetButton.addActionListener(this);

        // help button
        helpButton = new Button(strings[17]);
        helpButton.addActionListener(this);

        // size choice
        sizeLabel = new Label(strings[15]);
        sizeChoice = new Choice();
        sizeChoice.addItemListener(this);
        // This adds the items "5", "10" … "30", so index i stands for 5*i+5 obstacles. For
        // example, index 2 gives 15. In debug mode only "5" is added.
        for(int i = 5; i <= 30; i+=5) {
            sizeChoice.addItem("" + i);
            if(debug)
                break;
        }
        sizeChoice.select(0);

        LabeledPanel optionPanel = new LabeledPanel(strings[9], 2);
        optionPanel.setLayout(new BorderedLayout(strings[27]));
        optionGroup = new CheckboxGroup();
        autoBox = new Checkbox(strings[7], false, optionGroup);
        autoBox.addItemListener(this);
        defaultOption = new Checkbox(strings[11], true, optionGroup);
        defaultOption.addItemListener(this);
        // lastSelected lets itemStateChanged rebuild the board only when the selected radio button
        // actually changes.
        lastSelected = defaultOption;
        optionPanel.add(strings[23], defaultOption);
        optionPanel.add(strings[23], new CountField("", 250, 20, 0));
        
        optionPanel.add(strings[23], autoBox);

        // obstacle count from choice
        model.setObstacleCount(5 * sizeChoice.getSelectedIndex() + 5);
        refreshMaze();

        
        /* === size panel === */
        sizePanel.add(resetButton);
        sizePanel.add(sizeLabel);
        sizePanel.add(sizeChoice);

        // status counters
        String[][] statusInfo = new String[][] {
            { strings[8],
              strings[21],
              strings[10],
              strings[14] },
            {strings[13], strings[13],
             strings[13], strings[13] }
        };
      
        // The first row holds the four counter labels and the second row their initial values, in
        // the same order as the counter indexes.
        statusPanel = new CounterDialog(strings[26], statusInfo, this, this);                
        Panel helpPanel = new Panel();
        helpPanel.add(strings[23], helpButton);
        ControlButtons cons = new ControlButtons(statusPanel);
        helpPanel.add(cons);
        ResetPanel reset = new ResetPanel(this);
        helpPanel.add(reset);
        
        // Mode and padding are read again to choose the canvas. In debug mode, mode 4 first builds
        // the -11..11 canvas, and the next block then replaces it with the -1..21 canvas.
        mode = 1;            
        padding = 0;
        if(getParameter(strings[3]) != null) {
            mode = Integer.parseInt(getParameter(strings[3]));
        }
        if(mode == 4) {
            canvas = new MazeCanvas(-11.0,-11.0,11.0,11.0);
            canvas.setGrid(-11.0,-11.0,11.0,11.0,2.0,2.0);
            padding = 10;
        }
        if(mode != 4 || debug) {
            canvas = new MazeCanvas(-1.0,-1.0,21.0,21.0);
            canvas.setGrid(-1.0,-1.0,21.0,21.0,2.0,2.0);                                                                
            padding = 0;
        }
        canvas.setSize(365,365);
        canvas.setShowGrid(true);
        gridPanel.add(canvas);                      
        add(strings[23], optionPanel);
        add(strings[23], sizePanel);
        add(strings[23], gridPanel);
        add(strings[23], messageBar);
        add(strings[23], coordPanel); // coordinate input
        add(strings[23], helpPanel); // help and control buttons
        // The board is generated again with the start option now in place, and then the obstacles,
        // the markers and the head are drawn at the start position.
        model.setRandomStart(autoBox.getState());
        refreshMaze();            
        model.setObstacleCount(5 * sizeChoice.getSelectedIndex() + 5);
        model.paintObstacles(canvas, this);
        model.drawStartMarker(canvas);
        model.drawEndMarker(canvas);
        model.paintHeadAtStart(canvas, this);
    }

    /**
     * This label is passed to telemetry.start. It throws NumberFormatException if the mode
     * parameter is not a number.
     */
    private String modeName() {
        return(getParameter(strings[3]) != null &&
               Integer.parseInt(getParameter(strings[3])) == 4 ? 
               strings[1] : strings[2]);
    }
    
    /** Handle Choice and Checkbox changes
    *
    */
    public void itemStateChanged(ItemEvent evt) {
        // Any change made before the end is reached counts as an unfinished round (counter 3) and
        // is reported as unsolved.
        if(!endReached) {
            statusPanel.increment(3);
            updateTelemetry(false);    // telemetry
        }
        // A new obstacle count starts a fresh round. The start coordinates are written into the
        // fields before checkSolved reads them. Here endReached is cleared after checkSolved, so
        // an end found by that call is discarded.
        if(evt.getSource() == sizeChoice) {              // change number of obstacles
            canvas.clearDrawing();
            model.setDifficulty(0);
            model.setRandomStart(autoBox.getState());
            xField.setText("" + model.getStart().x);
            yField.setText("" + model.getStart().y);
            refreshMaze();
            checkSolved();
            endReached = false;
        }
        // A CheckboxGroup can fire an event for the box that is already selected, so comparing
        // with lastSelected stops that event from rebuilding the board.
        if(evt.getSource() instanceof Checkbox && optionGroup.getSelectedCheckbox() != lastSelected) {
            lastSelected = optionGroup.getSelectedCheckbox();
            canvas.clearDrawing();
            model.setDifficulty(0);
            model.setRandomStart(autoBox.getState());
            xField.setText("" + model.getStart().x);
            yField.setText("" + model.getStart().y);
            endReached = false;
            refreshMaze();
            checkSolved();            
        }      
    }
    
    /** Handle the apply, reset and help buttons */
    public void actionPerformed(ActionEvent evt) {
        boolean debug = CounterDialog.debug;
        // Only the standalone version filters events. Applet runs never call InputFilter.
        if(standalone && InputFilter.isFiltered(evt)) // ignore event
            return;
        // The labelled block lets a handled Apply or Reset jump past the later checks with break
        // events. In debug mode the code falls through to the following tests.
        events: {
            if(evt.getSource() == applyButton) {   // apply
                // After the end is reached, Apply only shows a message. It changes no counter and
                // does not touch the model.
                if(endReached) {
                    messageBar.showMessage(strings[5]);
                    return;
                }
                else {
                    try {
                        xField.checkValue();
                        yField.checkValue();
                    }
                    catch(NumberFormatException e) {
                        // If checkValue reports CoordField.errorMessage, that text is shown. Any
                        // other parse failure shows a general message. In both cases the move is
                        // marked failed and nothing is counted.
                        if(e.getMessage().equals(CoordField.errorMessage)) {
                            messageBar.showMessage(e.getMessage());
                            if(debug) {
                                messageBar.showMessage(strings[4]);
                            }
                        }
                        else
                            messageBar.showMessage(strings[4]);
                        model.markMoveFailed();
                        return;
                    }
                    // The move is counted and marked on the canvas only after both fields pass
                    // checkValue.
                    statusPanel.increment(1);
                    canvas.markMove();
                    checkSolved();
                    if(!debug)
                        break events;
                }
            }
            if(evt.getSource() == resetButton) { // reset
                // Counter 3 goes up only when the player leaves an unfinished round. A finished
                // round just clears the flag.
                if(!endReached) {
                    statusPanel.increment(3); 
                    updateTelemetry(false);    // telemetry
                    if(debug)
                        endReached = false;
                }
                else
                    endReached = false;
                canvas.clearDrawing();
                model.setDifficulty(0);
                model.setRandomStart(autoBox.getState());
                xField.setText("" + model.getStart().x);
                yField.setText("" + model.getStart().y);           
                refreshMaze();
                checkSolved();
                if(!debug) {
                    break events;
                }
            }
            // An event with ID -3 sets all four counters back to zero.
            if(evt.getID() == -3) { // reset statistics
                statusPanel.setCount(0, 0);
                statusPanel.setCount(1, 0);
                statusPanel.setCount(2, 0);
                statusPanel.setCount(3, 0);
            } 
        }
        // This check is outside the labelled block, so it runs whatever happened above it. A new
        // dialog opens only if there is none or the previous one is hidden.
        if(evt.getSource() == helpButton && 
           (helpDialog == null || !helpDialog.isShowing())) {
            helpDialog = new HelpDialog(this, this);
            helpDialog.setVisible(true);
        }    
    }

    /** check the entered coordinates */
    public void checkSolved() {
        String x = xField.getText();
        String y = yField.getText();
        // set target
        model.setTarget(x, y);
        // checkLine returns a code. 0 means the move is accepted and the model advances. 1 counts
        // a failed move and redraws. 2 shows a mode-dependent message without a redraw. Any other
        // code shows nothing.
        int code = model.checkLine(null);
        if(code == 0) {
            model.moveFailed = 0;
            model.advance();
            messageBar.showMessage(strings[32]);
            redraw();
        }
        if(code == 1) {
            messageBar.showMessage(strings[31]);
            model.markMoveFailed();
            redraw();
            statusPanel.increment(2);
            updateTelemetry(false);    // telemetry
        }
        if(code == 2) {            
            messageBar.showMessage(mode == 4 ? strings[30] : strings[29]);
            model.markMoveFailed();
        }
        // The end check runs after the move result, so its message replaces the one shown above.
        // It counts a solve, reports it and raises the difficulty to 1.
        if(model.atEnd() == 1) {
            messageBar.showMessage(strings[28]);
            statusPanel.increment(0);
            updateTelemetry(true);    // telemetry
            endReached = true;
            model.setDifficulty(1);
        }        
    }

    /**
    * Update marks on the field
    */
    public void redraw() {        
        // The layers are drawn in order: obstacles, then start and end markers, then either the
        // trail and head or the cursor after a failed move. updateImage comes before repaint so
        // that the repaint shows the new layers.
        model.paintObstacles(canvas, this);
        model.drawStartMarker(canvas);
        model.drawEndMarker(canvas);        
        if(model.moveFailed != 1) {
            model.drawTrail(canvas);
            model.paintHead(canvas, this);
        }
        if(model.moveFailed == 1)
            model.paintCursor(canvas, this);
        canvas.updateImage();
        canvas.repaint();
    }

    /** Generate a new board */
    public void refreshMaze() {
        // Telemetry is told about a new round before the board is generated, and this happens on
        // every rebuild, including the one at startup.
        if(telemetry != null)
            telemetry.newRound();
        // The same 5*index+5 rule as in buildInterface.
        model.setObstacleCount(5 * sizeChoice.getSelectedIndex() + 5);
        model.generateBoard();
    }

    /** Implement KeyListener method */
    public void keyPressed(KeyEvent evt) {
        // Enter sends a synthetic event whose source is applyButton, so it goes through exactly
        // the same checks as clicking Apply.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            actionPerformed(new ActionEvent(applyButton, 0, strings[0]));
    }

    /** Implement KeyListener method */
    public void keyReleased(KeyEvent evt) {
    }
    
    /** Implement KeyListener method */
    public void keyTyped(KeyEvent evt) {
    }

    // applet parameter or loaded value
    public String getParameter(String key) {
        // Names marked as applet parameters come from the page. All other names come from the
        // loaded table, so params must be set before any of those lookups.
        return(ParamNames.isAppletParameter(key) ? 
               super.getParameter(key) : 
               (String) params.get(key));
    }

    // send telemetry if enabled
    private void updateTelemetry(boolean solved) {
        // A report is sent only when the counter dialog exists, counting is enabled and telemetry
        // was created.
        if(statusPanel != null &&
           statusPanel.isCountingEnabled() &&
           telemetry != null) {
            telemetry.send(157, solved, 5);
            return;
        }
    }    

    /** Main method for standalone version */
    public static void main(String[] args) {
        // The standalone flag turns on event filtering in actionPerformed. The params loaded here
        // are reused by init because init loads only when params is null.
        standalone = true;
        MazeGame applet = new MazeGame();
        params = AppletLoader.loadParameters(applet);
        Launcher f = new Launcher(params, applet, InputFilter.forApplet(applet));
        f.validate();
    }

    public void applyCoordinates(int c[]) {
        // c needs at least four elements. After they are passed to model.random, a synthetic Reset
        // event builds a new board through the normal reset path, including its counting.
        model.random.set(c[0], c[1], c[2], c[3]);
        actionPerformed(new ActionEvent(resetButton, 0, strings[0]));
    }
    
    /**
     * These names are passed to AppletLoader.loadImages in init. Like strings, each entry goes
     * through toXorChars and decodeString when the class loads.
     */
    public static final String keys[] = new String[] {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
    private static boolean standalone = false;
    private static Hashtable params;

    int tickCount = 0;

    /**
     * Every label, message and parameter name in the class is looked up by its index in this
     * array.
     */
    private static final String strings[] = {        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
        decodeString(toXorChars("")),        
    };
    
    /**
     * The characters are copied into a new array. Only a one-character string is also XORed with
     * 0x5B. Longer strings are returned unchanged.
     */
    private static char[] toXorChars(String s) {
        char buffer[] = new char[s.length()];
        s.getChars(0, s.length(), buffer, 0);
        if(buffer.length == 1)
            buffer[0] = (char)(buffer[0] ^ 0x5B);
        return(buffer);
    }
    
    private static String decodeString(char[] buffer) {
        for(int i = 0, length=buffer.length; i<length; i++) {
        int v;
        // Each character is XORed with a value chosen by its position modulo 5. For example,
        // position 7 gives 7 % 5 = 2, so it is XORed with 118, and position 10 uses 25 again.
        switch(i % 5) {
        case 0: v = 25; break;
        case 1: v = 104; break;
        case 2: v = 118; break;
        case 3: v = 110; break;
        default: v = 91; break;
        };
        buffer[i] ^= v;
        }
        // intern returns the canonical instance, so equal decoded strings share one object.
        return(new String(buffer).intern());
    }    
}
