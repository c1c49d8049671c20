/*
 * A string-typed table model bound to a result-set selection dialog that can copy itself and
 * report the longest text found in its first two columns.
 */
package app.ui;

import java.util.ArrayList;

class ColumnWidthTableModel extends RowListTableModel {
	final ResultSetSelectionDialog dialog;

	public ColumnWidthTableModel(ResultSetSelectionDialog owner, String[] names, ArrayList rowList) {
		super(names, rowList);
		dialog = owner;
	}

	public ColumnWidthTableModel copy() {
		return new ColumnWidthTableModel(dialog, columnNames, rows);
	}

	@Override
	public Class getColumnClass(int i) {
		return String.class;
	}

	/**
	 * Only columns 0 and 1 are scanned; any other index gives "". On a tie the earlier row wins,
	 * so "ab" then "cd" returns "ab".
	 */
	public String getMaxColumnWidth(int i) {
		if (i < 0)
			return "";
		if (i > 1)
			return "";
		int j = rows.size();
		String widest = "";
		for (int k = 0; k < j; k++) {
			String value = getValueAt(k, i).toString();
			if (value.length() > widest.length())
				widest = value;
		}

		return widest;
	}
}
