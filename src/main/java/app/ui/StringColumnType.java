/*
 * Describes a string column type by its length, fixed or variable width, and nullability.
 * getLength uses fallbackLength whenever length is not positive.
 */
package app.ui;

public class StringColumnType extends Value2
{
	// If length is not positive then the given fallbackLength is substituted.
	private int length;
	private long fallbackLength;
	private boolean fixed, nullable;
	
	public StringColumnType(int length, long fallbackLength,  boolean fixed, boolean nullable) {
		this.length = length;
		this.fallbackLength=fallbackLength;
		this.fixed = fixed;
		this.nullable = nullable;
	}
	
	@Override
	public boolean isString() {
		return true;
	}

	public long getLength() {
		// For example, length 0 with fallback 255 gives 255, and length 20 gives 20.
		return length<=0 ? this.fallbackLength : length;
	}

	public boolean isVariable() {
		return !this.fixed;
	}
	
	public boolean isNullable() {
		return nullable;
	}

}
