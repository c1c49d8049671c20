/*
 * Holds shared DecimalFormat instances built once from fixed patterns, plus small helpers that
 * format numbers with grouping and two decimals or as currency, and parse such text back to a
 * float.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 *   A collection of useful static methods for formatting numbers.
 *
 */

public class NumberFormatUtil {
    public static final String INT_PATTERN = "#,###";
    public static final String TWO_DECIMAL_PATTERN = "#,##0.00";
    public static final String CURRENCY_PATTERN = "$#,##0.00";

    public static final DecimalFormat INT_FORMAT;
    public static final DecimalFormat DECIMAL_FORMAT;
    public static final DecimalFormat DECIMAL_FORMAT_ALT;
    public static final DecimalFormat CURRENCY_FORMAT;

    static  {
        INT_FORMAT = new DecimalFormat(INT_PATTERN);
        DECIMAL_FORMAT = new DecimalFormat(TWO_DECIMAL_PATTERN);
        DECIMAL_FORMAT_ALT = new DecimalFormat(TWO_DECIMAL_PATTERN);

        CURRENCY_FORMAT = new DecimalFormat(CURRENCY_PATTERN);
    }

    public static String formatDecimal(double value) {
        return DECIMAL_FORMAT.format(value);
    }
    public static String formatDecimal(float value) {
        return DECIMAL_FORMAT.format(value);
    }

    public static String formatCurrency(float value) {
        return CURRENCY_FORMAT.format(value);
    }

    /**
     * Picks the currency format when the text contains a dollar sign and the two-decimal format
     * otherwise. Null gives 0.0f, and text that the chosen format cannot parse throws
     * ParseException.
     */
    public static float parseFloat(String s) throws ParseException {
        float f = 0.0f;
        if (s != null) {
            boolean hasDollarSign = (s.indexOf('$') >= 0);
            if (hasDollarSign) {
                f = CURRENCY_FORMAT.parse(s).floatValue();
            }
            else {
                f = DECIMAL_FORMAT.parse(s).floatValue();
            }
        }
        return f;
    }

    /**
     * Strips a trailing ".00", so with '.' as the decimal separator 1234.0 becomes "1,234" while
     * 2.5 stays "2.50".
     */
    public static String formatDecimalTrimmed(double d) {
        String s = formatDecimal(d);
        if (s.endsWith(".00")) {
            s = s.substring(0, s.length() - 3);
        }
        return s;
    }
}
