/*
 * A table renderer that formats Date values with one SimpleDateFormat built per renderer, shows
 * null as empty text and shows anything else through toString. An invalid pattern makes the
 * constructor throw IllegalArgumentException.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows dates and times in one fixed pattern; other values as their text.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {
	private final SimpleDateFormat format;

	public DateCellRenderer(String pattern) {
		this.format = new SimpleDateFormat(pattern);
	}

	@Override
	protected void setValue(Object value) {
		setText(value instanceof Date ? format.format((Date) value) : value == null ? "" : value.toString());
	}
}
