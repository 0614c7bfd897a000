import java.io.Serializable;

/**
 * <code>Fraction</code> stores numerator & denominator as long integers.
 */
public class Fraction implements Serializable {
	private static final long serialVersionUID = 5454114868130251269L;
	
	private long numerator;
	private long denominator;
	private String text;
	private boolean valid;
	
	//---------------------------Constructor---------------------------------//
	
	public Fraction(long numerator, long denominator){
		assign(numerator, denominator);
	}
	
	//---------------------------Public Methods------------------------------//
	
	/**
	 * Sets the fraction; a zero numerator or denominator gives 0/1 unless
	 * zeros are kept. The sign is moved to the numerator.
	 */
	public void assign(long numerator, long denominator){
		if( numerator == 0 || denominator == 0 ) {
			this.numerator = 0;
			this.denominator = 1;	 
			
			if( NumberUtil.keepZeros ) {
				this.numerator = numerator;
				this.denominator = denominator;	 
			}
		}
		else {
			this.numerator = numerator;
			this.denominator = denominator;	
		}

		this.numerator = (this.numerator * this.denominator < 0) ?
			-1 * Math.abs(this.numerator) : (Math.abs(this.numerator));
		this.denominator = Math.abs(this.denominator);		
		
		valid = true;
	}

	public String toString() {
		if(valid) {
			if (this.denominator == 1) {
				return "" + this.numerator;
			} else {
				return "" + this.numerator + "/" + this.denominator;
			}
		}
		return text;		
	}
	
	public boolean isValid() {
		return valid;
	}
	
	public long getNumerator() { return numerator; }

	public long getDenominator() { return denominator; }	
	
	/**
	 * Divides numerator and denominator by their greatest common divisor.
	 */
	public void reduce() {
		long reducer;
		
		if(!isReduced() && this.isValid()) {
			
			reducer = NumberUtil.gcd( Math.abs(this.numerator),  Math.abs(this.denominator));		
			this.numerator /= reducer;						
			this.denominator /= reducer;
		}
	}
	
	public boolean isReduced(){
		boolean reduced;
		long reducer;
		
		reducer = NumberUtil.gcd( Math.abs(this.numerator),  Math.abs(this.denominator));		
		if(this.isValid()) {
			if(reducer > 1) { 
				reduced = false;
			}
			else {
				reduced = true;
			}
		}
		else {
			reduced = false; // not valid, say not yet reduced
		}
		return reduced;
	}
}
