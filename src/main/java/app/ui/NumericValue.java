/*
 * Holds one Number and gives it ordering and division. Constructors box primitives or parse text
 * into a BigDecimal, both divide methods return new instances rather than changing this one, and
 * compareTo orders only pairs whose Number classes match.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Wrapper class for numeric types. Values compare only with values of the same
 * number type; any other pair compares as equal.
 *
 */
public class NumericValue implements Comparable<NumericValue> {

    public final Number value;

    public NumericValue(Number value) {
        this.value = value;
    }

    /**
     * Parses decimal text such as "12.50"; unparseable text throws NumberFormatException.
     */
    public NumericValue(String value) {
        this.value = new BigDecimal(value);
    }

    /**
     * The primitive constructors autobox, so int, long, double, short and byte become Integer,
     * Long, Double, Short and Byte, which compareTo pairs by class.
     */
    public NumericValue(int value) {
        this.value = value;
    }

    public NumericValue(long value) {
        this.value = value;
    }

    public NumericValue(double value) {
        this.value = value;
    }

    public NumericValue(short value) {
        this.value = value;
    }

    public NumericValue(byte value) {
        this.value = value;
    }

    public NumericValue divide2(double divisor, int precision) {
        // Both operands go through double, so the binary value is converted exactly; 10 / 3 with
        // precision 2 gives 3.34 because ROUND_UP rounds away from zero. A zero divisor throws
        // ArithmeticException.
        BigDecimal left = new BigDecimal(value.doubleValue());
        BigDecimal right = new BigDecimal(divisor);

        BigDecimal quotient = left.divide(right, precision, BigDecimal.ROUND_UP);
        return new NumericValue(quotient);
    }
    
    public NumericValue divide3(double divisor) {
        BigDecimal left = new BigDecimal(value.doubleValue());
        BigDecimal right = new BigDecimal(divisor);

        // Exact division with no scale limit: 10 / 4 gives 2.5, but 10 / 3 has no terminating
        // decimal and throws ArithmeticException.
        BigDecimal quotient = left.divide(right);
        return new NumericValue(quotient);
    }
    
    @Override
    public int compareTo(NumericValue v) {
        // Each check tests exact wrapper classes on both sides; a null value on this side matches
        // none of them and returns 0.
        if (value instanceof BigDecimal && v.value instanceof BigDecimal) {
            return ((BigDecimal) value).compareTo(((BigDecimal) v.value));
        } else if (value instanceof BigInteger && v.value instanceof BigInteger) {
            return ((BigInteger) value).compareTo(((BigInteger) v.value));
        } else if (value instanceof Integer && v.value instanceof Integer) {
            return ((Integer) value).compareTo(((Integer) v.value));
        } else if (value instanceof Double && v.value instanceof Double) {
            return ((Double) value).compareTo(((Double) v.value));
        } else if (value instanceof Float && v.value instanceof Float) {
            return ((Float) value).compareTo(((Float) v.value));
        } else if (value instanceof Long && v.value instanceof Long) {
            return ((Long) value).compareTo(((Long) v.value));
        } else if (value instanceof Short && v.value instanceof Short) {
            return ((Short) value).compareTo(((Short) v.value));
        } else if (value instanceof Byte && v.value instanceof Byte) {
            return ((Byte) value).compareTo(((Byte) v.value));
        }
        
        return 0; // Consider equal in a different type case
    }
}
