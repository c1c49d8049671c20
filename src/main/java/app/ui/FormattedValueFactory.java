/*
 * Builds FormattedValue4 cells as anonymous subclasses that capture the formats and null text in
 * final parameters, so each cell carries its own settings and picks one of them from its current
 * value every time it formats.
 */
package app.ui;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Makes the cell values of the data editor grid: each shows dates with the date format, whole
 * numbers with the integer format, other numbers with the decimal format, and null as the null
 * text. A null format shows the value's own text.
 */
public class FormattedValueFactory {

    public static FormattedValue4 create(Object value, final SimpleDateFormat dateFormat,
            final DecimalFormat decimalFormat, final DecimalFormat integerFormat,
            final String nullText, boolean isNew) {
        return new FormattedValue4(value, isNew) {
            @Override
            public Format getFormat() {
                Object v = getValue();
                // java.sql Date, Time and Timestamp all extend java.util.Date, so they get
                // dateFormat. This test comes first.
                if (v instanceof java.util.Date)
                    return dateFormat;
                // Whole-number types are tested before the general Number test, or they would get
                // the decimal format instead.
                if (v instanceof Short || v instanceof Integer || v instanceof Long || v instanceof BigInteger)
                    return integerFormat;
                if (v instanceof Number)
                    return decimalFormat;
                return null;
            }

            @Override
            public SimpleDateFormat getDateFormat() {
                // Re-evaluates getFormat on each call, so the answer follows the value held right
                // now.
                return getFormat() instanceof SimpleDateFormat ? (SimpleDateFormat) getFormat() : null;
            }

            @Override
            public DecimalFormat getDecimalFormat() {
                return getFormat() instanceof DecimalFormat ? (DecimalFormat) getFormat() : null;
            }

            @Override
            public String getNullText() {
                return nullText;
            }
        };
    }
}
