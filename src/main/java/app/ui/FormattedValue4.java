/*
 * Wraps one grid cell value and turns it into display text and a display width. formatValue picks
 * a branch by runtime type (floating, BigDecimal, whole numbers, SQL date and time, bytes,
 * strings, anything else), and getDisplayLength repeats the same branches so widths match the
 * text. Null text and formats come from getters that return null here, so a plain instance shows
 * "(null)" and each value's own text; FormattedValueFactory supplies real ones. Every write to the
 * value goes through setValue except reset.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Holds one cell's value plus its display text and width. Subclasses supply null text and formats
 * by overriding the getters that return null here.
 */
public class FormattedValue4 implements Clearable {

	/**
	 * The raw cell value. Null marks a null cell whatever the null text is.
	 */
	protected Object _value;
	/**
	 * Set by the constructors and read by isNew; no method of this class changes it afterwards.
	 */
	protected boolean newRecord = false;
	
	protected FormattedValue4(Object value, boolean isNewRecord) {
		// Goes through setValue, so a subclass override of setValue also sees the initial value,
		// and it runs before newRecord is assigned on the next line.
		setValue(value);
		this.newRecord = isNewRecord;
	}

	/**
	 * Takes cv's value through setValue; a null cv yields a null cell.
	 */
	protected FormattedValue4(FormattedValue4 cv, boolean isNewRecord) {
		if (cv != null) {
			setValue(cv._value);
		} else {
			setValue(null);
		}
		this.newRecord = isNewRecord;
	}

	/**
	 * Tests only the held value; supplying null text does not make a cell count as non-null.
	 */
	public boolean isNull() {
		if (_value == null) {
			return true;
		}

		return false;
	}

	@Override
	public void clear() {
		setValue(null);
	}
	
	public Object getValue() {
		return _value;
	}

	public void setValue(Object o) {
		_value = o;
	}

	@Override
	public String toString() {
		// "(null)" is the placeholder whenever no null text is supplied.
		if (isNull() && getNullText() == null) {
			return "(null)";
		} else if (isNull()) {
			return getNullText();
		} else if (getValue() == null && getNullText() == null) {
			return "(null)";
		} else if (getValue() == null) {
			return getNullText();
		} else {
			// Non-null values go to SqlValueFormatter instead of formatValue, so getFormat plays
			// no part in toString; getDisplayValue gives the formatted text.
			return SqlValueFormatter.toString(getValue());
		}
	}

	/**
	 * Same null handling as toString, but non-null values pass through formatValue, so any format
	 * a subclass supplies is applied.
	 */
	public String getDisplayValue() {
		if (isNull() && getNullText() == null) {
			return "(null)";
		} else if (isNull()) {
			return getNullText();
		} else {
			return formatValue(getValue());
		}
	}

	/**
	 * Must agree with the length of formatValue's text. Example: Double 3.0 prints as "3.0" but is
	 * shown as "3", so the length is 1; 12.5 stays 4.
	 */
	public int getDisplayLength() {
		Object value = getValue();

		if (value == null && getNullText() == null) {
			return "(null)".length();
		} else if (value == null) {
			return getNullText().length();
		} else if (value instanceof Float
				|| value instanceof Double) {
			if (getFormat() == null) {
				// Same suffix test as formatValue: 1.0E10 does not end with ".0", so its length
				// stays 6, matching the untrimmed text.
				String valStr = value.toString();
				if (valStr.endsWith(".0")) {
					return valStr.length() - 2;
				} else {
					return valStr.length();
				}
			} else {
				// getFormat must return a DecimalFormat for numbers and a SimpleDateFormat for
				// date and time values, or these casts throw.
				return SqlValueFormatter.formatLength(value, (DecimalFormat) getFormat());
			}
		} else if (value instanceof BigDecimal) {
			if (getFormat() == null) {
				return value.toString().length();
			} else {
				return SqlValueFormatter.formatLength(value, (DecimalFormat) getFormat());
			}
		} else if (value instanceof Short
				|| value instanceof Integer
				|| value instanceof Long
				|| value instanceof BigInteger) {
			if (getFormat() == null) {
				return value.toString().length();
			} else {
				return SqlValueFormatter.formatLength(value, (DecimalFormat) getFormat());
			}
		} else if (value instanceof Timestamp
				|| value instanceof Date
				|| value instanceof Time) {
			if (getFormat() == null) {
				return value.toString().length();
			} else {
				return SqlValueFormatter.formatLength(value, (SimpleDateFormat) getFormat());
			}

		} else if (value instanceof byte[]) {
			// Decodes the bytes with the platform default charset, the same as formatValue does.
			return new String((byte[]) value).length();
		} else if (value instanceof String) {
			return ((String) value).length();
		} else {
			return value.toString().length();
		}
	}

	/**
	 * Takes the value as a parameter, yet getFormat has none and answers from the cell's own
	 * state, so formatting a value other than the held one still uses the held value's format.
	 */
	public String formatValue(Object value) {
		if (value == null && getNullText() == null) {
			return "(null)";
		} else if (value == null) {
			return getNullText();
		} else if (value instanceof Float
				|| value instanceof Double) {
			if (getFormat() == null) {
				String valStr = value.toString();
				// Drops a trailing ".0" so whole floating values display like integers, e.g. 42.0
				// shows as 42.
				if (valStr.endsWith(".0")) {
					return valStr.substring(0, valStr.length() - 2);
				} else {
					return valStr;
				}
			} else {
				return SqlValueFormatter.formatToString(value, (DecimalFormat) getFormat());
			}
		} else if (value instanceof BigDecimal) {
			if (getFormat() == null) {
				return value.toString();
			} else {
				return SqlValueFormatter.formatToString(value, (DecimalFormat) getFormat());
			}
		} else if (value instanceof Short
				|| value instanceof Integer
				|| value instanceof Long
				|| value instanceof BigInteger) {
			if (getFormat() == null) {
				return value.toString();
			} else {
				return SqlValueFormatter.formatToString(value, (DecimalFormat) getFormat());
			}
		} else if (value instanceof Timestamp
				|| value instanceof Date
				|| value instanceof Time) {
			if (getFormat() == null) {
				return value.toString();
			} else {
				return SqlValueFormatter.formatToString(value, (SimpleDateFormat) getFormat());
			}

		} else if (value instanceof byte[]) {
			return new String((byte[]) value);
		} else if (value instanceof String) {
			return (String) value;
		} else {
			return value.toString();
		}
	}
	
	/**
	 * These four getters all return null in the base class. A null getFormat sends every branch to
	 * the value's own text, and a null getNullText gives "(null)".
	 */
	public SimpleDateFormat getDateFormat() {
		return null;
	}

	public DecimalFormat getDecimalFormat() {
		return null;
	}

	public String getNullText() {
		return null;
	}

	public Format getFormat() {
		return null;
	}

	public boolean isNew() {
		return newRecord;
	}
	
	/**
	 * A null value equals only a FormattedValue4 holding null. A non-FormattedValue4 argument is compared with
	 * the raw value, so a cell holding "a" equals "a".
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		// Compares the held values, not the wrappers, so two cells are equal when their values are
		// equal, whatever their null text or formats.
		if (obj instanceof FormattedValue4) {
			if (getValue() == null) {
				return ((FormattedValue4) obj).getValue() == null;
			}

			// Uses the held value's equals, so Integer 5 and Long 5 are not equal here, while
			// equalsText would match them.
			return getValue().equals(((FormattedValue4) obj).getValue());
		} else {
			if (getValue() == null) {
				return false;
			}
			
			return getValue().equals(obj);
		}
	}
	
	/**
	 * Compares toString text, so Integer 5 and String "5" match.
	 */
	public boolean equalsText(Object obj) {
		if (obj == null) {
			return false;
		}

		if (obj instanceof FormattedValue4) {
			if (getValue() == null) {
				// Two null cells are equal as text too; a null cell never matches a non-null one.
				return ((FormattedValue4) obj).getValue() == null;
			}

			return getValue() != null && ((FormattedValue4) obj).getValue() != null
					&& getValue().toString().equals(((FormattedValue4) obj).getValue().toString());
		} else {
			// A null cell matches no other kind of object, not even a string equal to its null
			// text.
			if (getValue() == null) {
				return false;
			}
			
			// Compares toString, not getDisplayValue, so formats and null text play no part:
			// Double 3.0 gives "3.0" and does not match "3".
			return getValue() != null && obj != null && getValue().toString().equals(obj.toString());
		}
	}
	
	/**
	 * Clears the field directly, skipping any setValue override, whereas clear goes through
	 * setValue.
	 */
	public void reset() {
		_value = null;
	}

}
