/*
 * Describes a numeric column type. The two-argument constructor makes an exact type, the
 * one-argument constructor makes a floating type, and the query methods derive integer, real and
 * double from precision, scale and the floating flag.
 */
package app.ui;

/**
 * A number column's type: built from a precision and scale for exact numbers, or from a single
 * precision in bits (64 for double, 32 for real) for floating point numbers.
 */
public class NumericColumnSpec extends Value2
{
	private final int precision;
	private final int scale;
	private final boolean floating;

	public NumericColumnSpec(int precision, int scale)
	{
		this.precision = precision;
		this.scale = scale;
		this.floating = false;
	}

	public NumericColumnSpec(int precision)
	{
		this.precision = precision;
		this.scale = 0;
		this.floating = true;
	}

	@Override
	public boolean isNumber()
	{ return true; }

	public int getPrecision()
	{ return precision; }

	public int getScale()
	{ return scale; }

	/**
	 * This returns the same precision field, which counts bits only for a floating spec.
	 */
	public int getFloatPrecision()
	{ return precision; }

	// Floating types above 32 bits are doubles, the others reals.
	public boolean isDouble()
	{ return floating && precision > 32; }

	/**
	 * For example, a floating spec of precision 24 is a real and one of 53 is a double.
	 */
	public boolean isFloat()
	{ return floating && precision <= 32; }

	public boolean isReal()
	{ return isFloat(); }

	public boolean isFloatingPoint()
	{ return floating; }

	public boolean isApproximate()
	{ return floating; }

	// Exact numbers with no scale are whole numbers.
	public boolean isInteger()
	{ return !floating && scale == 0; }

	public boolean isIntegral()
	{ return isInteger(); }

	/**
	 * new NumericColumnSpec(10, 0) answers true here and new NumericColumnSpec(10, 2) false, since
	 * isExact follows isInteger. A floating spec always answers false.
	 */
	public boolean isExact()
	{ return isInteger(); }
}
