/*
 * Holds one cell's value for a TableDataModel, with flags for SQL null and modified state and an
 * optional text buffer.
 */
package app.ui;

import java.io.File;

class CellValue {

	public boolean modified;
	public Object value;
	public boolean isNull;
	public StringBuffer buffer;
	final TableDataModel owner;

	CellValue(TableDataModel owner) {
		this.owner = owner;
		modified = false;
		isNull = false;
		value = null;
		buffer = null;
	}

	@Override
	public String toString() {

		// Either the null flag or a null value shows "(null)"; any other value is formatted by
		// SqlValueFormatter.
		if (isNull == true) {
			return "(null)";
		}
		if (value == null) {
			return "(null)";
		}

		return SqlValueFormatter.toString(value);
	}

	/** The text that toString shows, for the table editor's copy and edit. */
	public String getStringValue() {
		return toString();
	}

	public boolean isBinary() {
		return (value instanceof File);
	}
}
