/*
 * Copies a grid cell value by subclassing FormattedValue4 anonymously around the source. The value
 * and the new-row flag go to the constructor once. The four format and null-text getters ask the
 * source again on every call, so the copy shows whatever formats the source gives at that moment.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Copies cell values of the data grids: the copy holds the same value and shows it with the
 * source's formats and null text, so later edits of the source do not reach it. A null source
 * gives a null cell without formats.
 */
public class ValueWrapperFactory {

    public static FormattedValue4 copyWrapper(final FormattedValue4 source) {
        // isNew is read only when source is non-null; a null source counts as not new.
        return new FormattedValue4(source, source != null && source.isNew()) {
            @Override
            public Format getFormat() {
                return source == null ? null : source.getFormat();
            }

            @Override
            public SimpleDateFormat getDateFormat() {
                return source == null ? null : source.getDateFormat();
            }

            @Override
            public DecimalFormat getDecimalFormat() {
                return source == null ? null : source.getDecimalFormat();
            }

            @Override
            public String getNullText() {
                return source == null ? null : source.getNullText();
            }
        };
    }
}
