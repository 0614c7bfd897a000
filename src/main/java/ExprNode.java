/*
 * Holds one node of an expression tree: an integer kind selects what the node stands for, and
 * children holds its subnodes. toString maps the kind to a symbol, name or text; getChild and
 * visitChild read children by index, returning null or doing nothing when the index is out of
 * range.
 */
import java.util.Vector;

public class ExprNode{
	
	int kind;
	double value;
	String text;
	Vector children;
	int position;
	boolean negated;
	Operand owner;
	String label;
	String name;
	double weight;
	boolean marked;
	boolean hidden;
	private static int count = 0;
	
	
	private static final String[] strings = {

		decodeString("".toCharArray()), 
		decodeString("".toCharArray()), 
		decodeString("".toCharArray())
	    };
	
	/**
	 * Kinds 1 to 6 give operator symbols, with 2 and 6 both giving a minus; 7 returns name, 8 to
	 * 10 return text, 17 and 18 parentheses, 20 an empty string, and any unlisted kind uses the
	 * default entry.
	 */
	public String toString(){

		switch(kind) {
			case 1:
				return "+";
			case 2:
				return "-";
			case 3:
				return "*";
			case 4:
				return "/";
			case 5:
				return "^";
			case 6:
				return "-";
			case 7:
				return name;
			case 8:
			case 9:
			case 10:
				return text;
			case 15:
				return "!";
			case 16:
				return strings[2];
			case 17:
			    return "(";
			case 18:
				return ")";
			case 20:
				return "";
			case 21:
				return strings[0];
			default:
				return strings[1];
		}

	}
	
	/**
	 * Expects children to have been assigned; a null Vector makes size() throw.
	 */
	public int getChildCount(){
		return children.size();
	}
	
	public ExprNode getChild(int idx){
		if(idx<0 || idx>=children.size()) return null;
		return (ExprNode) children.get(idx);
	}
	
	public int getKind(){
		return kind;
	}
	
	/**
	 * Passes the child at <code>idx</code> to the visitor; does nothing if
	 * the index is out of range.
	 */
	public void visitChild(NodeVisitor visitor, int idx){
		if(idx<0 || idx>=children.size()) return ;
		visitor.visit((ExprNode) children.get(idx));
	}
	
	public String getName(){
		return name;
	}
	
	/**
	 * Each character is XORed in place with a key that repeats every five positions, and the
	 * interned result is returned.
	 */
	private static String decodeString(char[] s) {
	    for(int i=0, len=s.length; i<len; i++) {
	    	int key;
	    	switch (i % 5) {
	    		case 0:
	    			key = 110;
	    			break;
	    		case 1:
	    			key = 107;
	    			break;
	    		case 2:
	    			key = 45;
	    			break;
	    		case 3:
	    			key = 56;
	    			break;
	    		default:
	    			key = 35;
	    			break;
	    	}
	    	s[i] = (char) (s[i] ^ key);
	    } 	    	    
	    
	    return new String(s).intern();
	}

}
