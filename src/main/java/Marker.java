/*
 * Holds the drawing attributes of a mark tied to a Unit owner (colour, thickness, style code and
 * scale), each readable through a getter and serializable with the object.
 */
import java.awt.Color;
import java.io.Serializable;

public class Marker implements Serializable {
	private static final long serialVersionUID = 3047978847169910253L;
	
	private Unit owner;
	private Color color;
	private int thickness;
    private int style;
    private double scale;
	
	public Unit getOwner(){
		return owner;
	}
	
	public Color getColor(){
		return color;
	}
	
	public int getThickness(){
		return thickness;
	}
	
	public double getScale(){
		return scale;
	}
	
	public int getStyle(){
		return style;
	}
	
}
