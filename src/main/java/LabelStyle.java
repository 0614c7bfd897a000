import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class LabelStyle implements Serializable {
	
	private static final long serialVersionUID = -3235862795062501945L;
	
	/**
	 * field <code>label</code>; contents used to identify
	 * glyph component
	 */
	private String label;

	/**
	 * width of glyph
	 */
	private double width;

	/**
	 * height of glyph
	 */
	private double height;

	private Color color;

	private Font font;
	
	/**
	 * method <code>getLabel()</code> returns label contents
	 * @return String - label contents
	 */
	
	public String getLabel(){
		return label;
	}
	
	public double getWidth(){
		return width;
	}
	
	public double getHeight(){
		return height;
	}
	
	public Color getColor(){
		return color;
	}
	
	public Font getFont(){
		return font;
	}
}
