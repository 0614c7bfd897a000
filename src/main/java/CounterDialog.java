import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CounterDialog extends Frame implements ActionListener {

	/**
	 * lower-cased label specs, one per counter: the first character is the
	 * number of prefix symbols put before the counter title ('0' selects the
	 * title font), the second is 'y' if the count is shown and the third is
	 * 'y' if a toggle is added for the counter
	 */
	protected String[] labels = null;

	/**
	 * the actual slots where counters are maintained
	 */
	protected int[] counts = null;

	/**
	 * counter title fields
	 */
	protected CountField[] counterFields = null;

	/**
	 * toggles shown next to the counters
	 */
	protected Indicator[] toggles;

	/**
	 * fields showing the counter values
	 */
	protected CountField[] valueFields = null;

	protected Button resetButton;

	protected Button closeButton;

	/**
	 * panel where reset and close buttons are arranged
	 */
	protected Panel buttonPanel;

	/**
	 * array of panels where each row of the counter table is laid
	 * out
	 */
	protected Panel[] rowPanels;

	protected boolean updating = false;

	protected boolean hasApplet = false;

	public Applet applet;

	protected ActionListener listener;

	int width = 200;

	int height = 200;

	private static final String[] strings = {
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars(""))};

	public static final String[] options = {decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars(""))};

	protected boolean enabled = true;

	//----------------------Class Constants---------------------------------//

	static Font titleFont = new Font(strings[11], Font.BOLD, 14);

	static Font labelFont = new Font(strings[10], Font.PLAIN, 12);

	public static boolean debug = false;

	//----------------------Constructors------------------------------------//

	/**
	 * Creates a counter dialog of the default size.
	 *
	 * @param - titles - titles[0] holds the counter titles, titles[1] the
	 * 					label specs of the counters
	 * @param - applet - if given, the close button hides the dialog
	 */
	public CounterDialog(String title, String[][] titles, Applet applet,
			ActionListener listener){
		this(title, titles, applet, listener, 200, 200);
	}

	/**
	 * Creates a counter dialog.
	 *
	 * @param - titles - titles[0] holds the counter titles, titles[1] the
	 * 					label specs of the counters
	 * @param - applet - if given, the close button hides the dialog
	 * @param - listener - notified when the counters are reset
	 */
	public CounterDialog(String title, String[][] titles, Applet applet,
			ActionListener listener, int width, int height){
		super();

		this.width = width;
		this.height = height;

		setTitle(title);

		labels = new String[titles[0].length];
		counts = new int[titles[0].length];
		counterFields = new CountField[titles[0].length];
		valueFields = new CountField[titles[0].length];
		for(int i=0, len=titles[0].length; i<len; i++) {
			counts[i] = 0;
			labels[i] = (titles[1][i] + "   ").toLowerCase(); // a missing spec character counts as absent
			counterFields[i] = new CountField(titles[0][i], 200, 30, 0);
			valueFields[i] = new CountField("", 101, 30, 2);
			if(debug) break;
		}

		hasApplet = false;
		if (applet != null){
			hasApplet = true;
			this.applet = applet;
		}

		if (listener != null){
			this.listener = listener;
		}

		setResizable(true);

		layoutComponents();

		addWindowListener(new CloseHandler(this));

		if(Counter.mode==0);
		else debug=!debug;
	}

	/**
	 * layoutComponents
	 */
	protected void layoutComponents(){
		setLayout(new LabelLayout(strings[1]));

		rowPanels = new Panel[counterFields.length];

		// initialize all relevant arrays
		toggles = new Indicator[counterFields.length];

		int prefixCount = 0;
		for(int ii=0,len=counterFields.length; ii<len; ii++) {
			// the leading digit of the label spec gives the number of
			// prefix symbols put before the counter title
			String prefixDigit = String.valueOf(labels[ii].charAt(0));

			try{
				prefixCount = Integer.parseInt(prefixDigit);
			}catch(Exception e){
				// the spec does not start with a digit: no prefix symbols
				System.out.println(strings[8] +
					labels[ii] + strings[5]);
				System.out.println(strings[3]);
				labels[ii]="" + labels[ii];
				prefixCount=0;
			}

			for(int i=0; i<prefixCount; i++) {
				counterFields[ii].setValue(strings[0] + counterFields[ii].getValue());
				if(debug) break;
			}

			if(labels[ii].charAt(0) == '0') {
				counterFields[ii].applyFont(titleFont);
				valueFields[ii].applyFont(titleFont);
				if(debug) {
					counterFields[ii].applyFont(labelFont);
					valueFields[ii].applyFont(labelFont);
				}
			}
			else {
				counterFields[ii].applyFont(labelFont);
				valueFields[ii].applyFont(labelFont);
			}

			// add counter row panels
			rowPanels[ii] = new Panel(new BorderedLayout(strings[1]));

			// add toggle
			toggles[ii] = new Indicator(301);

			// add field containing counter title
			rowPanels[ii].add(strings[9], counterFields[ii]);

			// show the count or a blank field
			if(labels[ii].charAt(1) == 'y'){
				rowPanels[ii].add(strings[7], valueFields[ii]);
				if(debug) {
					rowPanels[ii].add(strings[7], new CountField(" ", 101, 30, 2));
				}
			} else{
				rowPanels[ii].add(strings[7], new CountField(" ", 101, 30, 2));
			}

			// add counter panel to main panel
			add(strings[1], rowPanels[ii]);

			// add toggle as well to main counter dialog
			if(labels[ii].charAt(2) == 'y'){
				add(strings[1], toggles[ii]);
			}
			if(debug) break;
		}

		// add a reset button
		resetButton = new Button(strings[6]);
		resetButton.addActionListener(this);
		buttonPanel = new Panel(new BorderedLayout(strings[1]));
		buttonPanel.add(strings[9], resetButton);

		// add a close button
		closeButton = new Button(strings[4]);
		closeButton.addActionListener(this);
		buttonPanel.add(strings[9], closeButton);
		add(strings[2], buttonPanel);

		setBackground(Color.WHITE);
		setSize(width, height);
		setResizable(false);

		this.enabled=true;

		refreshCounts();
	}

	/**
	 * writes the counts into the value fields and re-lays out the dialog
	 */
	private void refreshCounts(){

		for(int ii=0,len=counterFields.length; ii<len; ii++) {
			valueFields[ii].setValue("" + counts[ii]);
			if(debug) break;
		}

		validate();
		pack();
	}

	/**
	 * method <code>increment(number i)</code> is public; bumps up the ith
	 * count by one and refreshes the counts; no-op if disabled
	 *
	 */
	public void increment(int i){

		// no-op if disabled
		if(!this.enabled) return;

		// increment count
		counts[i]++;

		refreshCounts();

	}

	/**
	 * method <code>resetCount(number i)</code> is public; resets the ith
	 * count to zero and refreshes the counts; no-op if disabled
	 *
	 */
	public void resetCount(int i){

		// no-op if disabled
		if(!this.enabled) return;

		counts[i]=0;

		refreshCounts();
	}

	/**
	 * method <code>setCount(number i, number value)</code> is public; sets
	 * the ith count to <code>value</code> and refreshes; no-op if disabled
	 *
	 */
	public void setCount(int i, int value){
		// no-op if disabled
		if(!this.enabled) return;

		counts[i]=value;

		refreshCounts();

	}

	/**
	 * method <code>actionPerformed(EventObject event)</code> resets all
	 * counters and notifies the listener if the reset button was clicked,
	 * and hides the dialog if the close button was clicked and an applet
	 * was given
	 * @param - event - event object
	 */
	public void actionPerformed(ActionEvent event){

		if(event.getSource() == resetButton){
			for(int i=0, len=counterFields.length; i<len; i++) {
				resetCount(i);
				if(debug) break;
			}

			if(listener != null){
				this.listener.actionPerformed(new ActionEvent(this, -3, ""));
			}

		}else if(event.getSource() == closeButton){
			if(applet==null); else this.setVisible(false);
		}else{
			return;
		}
	}

	/**
	 * @return boolean - true if counting is enabled
	 */
	public boolean isCountingEnabled(){
		return enabled;
	}

	/**
	 * enables or disables counting
	 *
	 * @param - enable - if true, counting is enabled
	 */
	public void setCountingEnabled(boolean enable){
		this.enabled = enable;
	}

	/**
	 *  re-shows the window if it is already shown, then refreshes the counts
	 */
	public void setVisible(boolean state) {
		if((state) && ((this.isShowing()) || (this.isVisible()))) {
			super.setVisible(!state);
		}
		super.setVisible(state);

		refreshCounts();

		return;
	}
	
  	private static char[] decodeChars(String t) {
  		 char[] str = t.toCharArray();
  		if (str.length == 1) str[0] ^= 43;
  		 return str;
   	}

	private static String decodeString(char[] s) {
	    for(int i=0, len=s.length; i<len; i++) {
	    	int key;
	    	switch (i % 5) {
	    		case 0:
	    			key = 58;
	    			break;
	    		case 1:
	    			key = 8;
	    			break;
	    		case 2:
	    			key = 33;
	    			break;
	    		case 3:
	    			key = 123;
	    			break;
	    		default:
	    			key = 43;
	    			break;
	    	}
	    	s[i] = (char) (s[i] ^ key);
	    } 	    	    
	    
	    return new String(s).intern();
	}
}
