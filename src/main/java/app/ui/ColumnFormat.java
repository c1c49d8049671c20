/*
 * Holds display settings for a column: background and foreground colour as strings, a font, a
 * format pattern and a text alignment. It can also derive the pattern and alignment from the Java
 * type of a cell value. applyValueFormat picks fixed defaults by type, while applyColumnFormat
 * prefers the number or date format carried by a FormattedValue4 and falls back to the same
 * defaults. Date patterns taken from that format go through toJavaDatePattern first. Both apply
 * methods overwrite whatever pattern and alignment the setters stored, so the last call wins.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class ColumnFormat {
	/**
	 * Colour kept as text; the Color constructor stores the decimal form of getRGB(), alpha
	 * included, so opaque red becomes "-65536".
	 */
	private String backgroundColor;
	private String foregroundColor;
	private Font _font;
	/**
	 * The apply methods set this to null for Double, Float and BigDecimal, to "0" for whole-number
	 * types and to an empty string for String values.
	 */
	private String formatPattern;
	private TextAlignment alignment;

	public ColumnFormat() {
	}

	/**
	 * A null colour leaves the matching field null instead of failing, so either colour can be
	 * omitted.
	 */
	public ColumnFormat(Color backgroundColor, Color foregroundColor) {
		if (backgroundColor != null) {
			this.backgroundColor = Integer.toString(backgroundColor.getRGB());
		}
		if (foregroundColor != null) {
			this.foregroundColor = Integer.toString(foregroundColor.getRGB());
		}
	}

	public ColumnFormat(String backgroundColor, String foregroundColor) {
		this.backgroundColor = backgroundColor;
		this.foregroundColor = foregroundColor;
	}

	/**
	 * @return the _font
	 */
	public Font getFont() {
		return _font;
	}

	/**
	 * @param font
	 *            the _font to set
	 */
	public void setFont(Font font) {
		this._font = font;
	}

	/**
	 * @return the backgroundColor
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * @param backgroundColor
	 *            the backgroundColor to set
	 */
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * @return the foregroundColor
	 */
	public String getForegroundColor() {
		return foregroundColor;
	}

	/**
	 * @param foregroundColor
	 *            the foregroundColor to set
	 */
	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	/**
	 * @return the formatPattern
	 */
	public String getFormatPattern() {
		return formatPattern;
	}

	/**
	 * @param formatPattern
	 *            the formatPattern to set
	 */
	public void setFormatPattern(String formatPattern) {
		this.formatPattern = formatPattern;
	}

	/**
	 * @return the alignment
	 */
	public TextAlignment getAlignment() {
		return alignment;
	}

	/**
	 * @param alignment
	 *            the alignment to set
	 */
	public void setAlignment(TextAlignment alignment) {
		this.alignment = alignment;
	}

	/**
	 * Chooses the pattern and alignment from the runtime type of value: text is left-aligned,
	 * numbers and dates right-aligned. A null value or an unlisted type matches no branch and
	 * changes nothing, and a Boolean keeps both current settings.
	 */
	public void applyValueFormat(Object value) {
		if (value instanceof String) {
			this.formatPattern = "";
			this.alignment = TextAlignment.LEFT;
		} else if (value instanceof Double) {
			this.formatPattern = null;
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof BigDecimal) {
			this.formatPattern = null;
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof BigInteger) {
			this.formatPattern = "0";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Float) {
			this.formatPattern = null;
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Long) {
			this.formatPattern = "0";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Integer) {
			this.formatPattern = "0";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Short) {
			this.formatPattern = "0";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Boolean) {
			// Boolean values keep the current format
		} else if (value instanceof Timestamp) {
			this.formatPattern = "MMM DD, YYYY hh:mm:ss AM/PM";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Date) {
			this.formatPattern = "MMM DD, YYYY";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof Time) {
			this.formatPattern = "hh:mm:ss AM/PM";
			this.alignment = TextAlignment.RIGHT;
		} else if (value instanceof java.util.Date) {
			// Reached only for java.util.Date values that are none of the three java.sql
			// subclasses tested above; testing java.util.Date earlier would give Timestamp and
			// Time values this date-only pattern.
			this.formatPattern = "MMM DD, YYYY";
			this.alignment = TextAlignment.RIGHT;
		}
	}

	/**
	 * Same type dispatch as applyValueFormat, but a format carried by newColValue wins. For
	 * numbers the pattern string of its decimal format is copied as is; for dates and times the
	 * date format's pattern is passed through toJavaDatePattern. The fixed defaults are used only
	 * when that format is null. A null newColValue throws NullPointerException at the first
	 * getValue call.
	 */
	public void applyColumnFormat(FormattedValue4 newColValue) {
		if (newColValue.getValue() instanceof String) {
			this.formatPattern = "";
			this.alignment = TextAlignment.LEFT;
		} else if (newColValue.getValue() instanceof Double) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = null;
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof BigDecimal) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = null;
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof BigInteger) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = "0";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Float) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = null;
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Long) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = "0";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Integer) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = "0";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Short) {
			if (newColValue.getDecimalFormat() != null) {
				this.formatPattern = newColValue.getDecimalFormat().toPattern();
			} else {
				this.formatPattern = "0";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Boolean) {
			// Boolean values keep the current format
		} else if (newColValue.getValue() instanceof Timestamp) {
			if (newColValue.getDateFormat() != null) {
				// For example, a date format with pattern "hh:mm a" is stored as "hh:mm  AM/PM ".
				this.formatPattern = toJavaDatePattern(newColValue.getDateFormat().toPattern());
			} else {
				this.formatPattern = "MMM DD, YYYY hh:mm:ss AM/PM";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Date) {
			if (newColValue.getDateFormat() != null) {
				this.formatPattern = toJavaDatePattern(newColValue.getDateFormat().toPattern());
			} else {
				this.formatPattern = "MMM DD, YYYY";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof Time) {
			if (newColValue.getDateFormat() != null) {
				this.formatPattern = toJavaDatePattern(newColValue.getDateFormat().toPattern());
			} else {
				this.formatPattern = "hh:mm:ss AM/PM";
			}
			this.alignment = TextAlignment.RIGHT;
		} else if (newColValue.getValue() instanceof java.util.Date) {
			// As in applyValueFormat, this branch has to follow the three java.sql subclasses,
			// which also extend java.util.Date.
			if (newColValue.getDateFormat() != null) {
				this.formatPattern = toJavaDatePattern(newColValue.getDateFormat().toPattern());
			} else {
				this.formatPattern = "MMM DD, YYYY";
			}
			this.alignment = TextAlignment.RIGHT;
		}
	}

	/**
	 * Translate a Java SimpleDateFormat pattern to an Excel cell format
	 * pattern.
	 * 
	 * @param javaFormatStr
	 *            the SimpleDateFormat pattern
	 * @return a String representing the equivalent Excel cell date format
	 *         string.
	 */
	public String toJavaDatePattern(String javaFormatStr) {
		// Works on a copy and uses indexOf, so each step changes only the first occurrence of its
		// token, and later steps see the result of earlier ones.
		StringBuilder xlPattern = new StringBuilder(javaFormatStr);
		int idx = -1;
		// Counts appended AM/PM suffixes; the hour checks below append only while it is zero, so
		// "KK:mm" becomes "hh:mm AM/PM " with one suffix, not two.
		int numTimesReplaced = 0;

		int position;
		// The marker is deleted where it stood and " AM/PM " is added at the end instead.
		if ((position = xlPattern.indexOf("aaa")) >= 0) {
			xlPattern.replace(position, position + 3, "");
			xlPattern.append(" AM/PM ");
			numTimesReplaced++;
		}
		if ((position = xlPattern.indexOf("aa")) >= 0) {
			xlPattern.replace(position, position + 2, "");
			xlPattern.append(" AM/PM ");
			numTimesReplaced++;
		}
		if ((position = xlPattern.indexOf("a")) >= 0) {
			xlPattern.replace(position, position + 1, "");
			xlPattern.append(" AM/PM ");
			numTimesReplaced++;
		}
		// "EEEE" is tested before "EEE"; in the other order "EEEE" would become "dddE".
		if ((position = xlPattern.indexOf("EEEE")) >= 0) {
			xlPattern.replace(position, position + 4, "dddd");
		}
		if ((position = xlPattern.indexOf("EEE")) >= 0) {
			xlPattern.replace(position, position + 3, "ddd");
		}
		if ((position = xlPattern.indexOf("KK")) >= 0) {
			xlPattern.replace(position, position + 2, "hh");
			if (numTimesReplaced == 0) {
				numTimesReplaced++;
				xlPattern.append(" AM/PM ");
			}
		} else if ((position = xlPattern.indexOf("K")) >= 0) {
			xlPattern.replace(position, position + 1, "h");
			if (numTimesReplaced == 0) {
				numTimesReplaced++;
				xlPattern.append(" AM/PM ");
			}
		}
		// A 12-hour "h" without an "a" marker still gets a suffix, so "h:mm" becomes "h:mm AM/PM
		// ".
		if ((position = xlPattern.indexOf("hh")) >= 0) {
			if (numTimesReplaced == 0) {
				numTimesReplaced++;
				xlPattern.append(" AM/PM ");
			}
		} else if ((position = xlPattern.indexOf("h")) >= 0) {
			if (numTimesReplaced == 0) {
				numTimesReplaced++;
				xlPattern.append(" AM/PM ");
			}
		}
		if ((position = xlPattern.indexOf("MMMMM")) >= 0) {
			xlPattern.replace(position, position + 5, "MMMM");
		}
		// Zone and era letters are dropped without replacement, one occurrence per check, so
		// "zzzz" becomes "zzz".
		if ((position = xlPattern.indexOf("Z")) >= 0) {
			xlPattern.replace(position, position + 1, "");
		}
		if ((position = xlPattern.indexOf("z")) >= 0) {
			xlPattern.replace(position, position + 1, "");
		}
		if ((position = xlPattern.indexOf("GGG")) >= 0) {
			xlPattern.replace(position, position + 3, "");
		}
		if ((position = xlPattern.indexOf("G")) >= 0) {
			xlPattern.replace(position, position + 1, "");
		}

		return xlPattern.toString();
	}
}
