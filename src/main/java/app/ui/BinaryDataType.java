/*
 * Value2 subtype that records a binary column's length and whether it varies. getLength resolves
 * the stored length against the fallback, and isUnlimited tests that resolved result.
 */
package app.ui;

/**
 * A binary column type, fixed or variable. A length that is not positive falls back to the
 * type's maximum; the no-argument forms (image, blob) have no maximum.
 */
public class BinaryDataType extends Value2
{
	private int length;
	/**
	 * Used when length is 0 or negative. Long.MAX_VALUE here means there is no maximum.
	 */
	private long fallbackLength;
	private boolean variable;

	public BinaryDataType(int length, long fallbackLength, boolean variable) {
		this.length = length;
		this.fallbackLength = fallbackLength;
		this.variable = variable;
	}

	public BinaryDataType(boolean variable) {
		this(0, Long.MAX_VALUE, variable);
	}

	public BinaryDataType() {
		this(true);
	}

	@Override
	public boolean isBinary() {
		return true;
	}

	public long getLength() {
		// Example: length 0 with fallback 8000 gives 8000, while length 16 gives 16 whatever the
		// fallback.
		return length <= 0 ? fallbackLength : length;
	}

	public boolean isVariable() {
		return variable;
	}

	/** True for the forms with no maximum length. */
	public boolean isUnlimited() {
		return getLength() == Long.MAX_VALUE;
	}
}
