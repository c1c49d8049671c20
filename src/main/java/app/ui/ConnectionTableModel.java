/*
 * Shows a list of ConnectionInfo rows as a five-column table of name, host, port, database and
 * schema, all reported as strings. Cells can be read and edited in place, and the widest text of
 * any column can be measured.
 */
package app.ui;

import java.util.ArrayList;

public class ConnectionTableModel extends RowListTableModel
{
	public ConnectionTableModel(String[] columnName, ArrayList rows)
	{
		super(columnName, rows);
	}

	public Class<?> getColumnClass(int col)
	{
		return String.class;
	}

	public Object getValueAt(int row, int col)
	{
		// A negative or too-large row, or a column outside 0 to 4, gives null instead of throwing.
		if (row < 0)
			return null;
		else
		{
			if (rows == null || row >= rows.size())
				return null;
			ConnectionInfo connInfo = (ConnectionInfo) rows.get(row);
			if (col == 0)
				return connInfo._name;
			if (col == 1)
				return connInfo._host;
			if (col == 2)
				return connInfo.port;
			if (col == 3)
				return connInfo._database;
			if (col == 4)
				return connInfo._schema;

			return null;
		}
	}

	public void setValueAt(Object value, int row, int col)
	{
		if (rows == null || row >= rows.size())
			return;
		ConnectionInfo connInfo = (ConnectionInfo) rows.get(row);
		// Edits write straight into the row's ConnectionInfo object. The value must be non-null
		// because toString is called on it.
		if (col == 0)
		{
			connInfo._name = value.toString();
		}
		else if (col == 1)
			connInfo._host = value.toString();
		else if (col == 2)
			connInfo.port = value.toString();
		else if (col == 3)
			connInfo._database = value.toString();
		else if (col == 4)
			connInfo._schema = value.toString();
	}

	/**
	 * Returns the longest cell string rather than a width. For example, names "a", "abc" and "ab"
	 * give "abc", and a column outside 0 to 4 gives "". Each cell must be non-null because
	 * toString is called on it.
	 */
	public String getMaxColumnWidth(int col)
	{
		if (col < 0 || col > 4)
			return "";
		String maxWidth = "";
		int nRows = rows.size();
		for (int i = 0; i < nRows; i++)
		{
			Object value = getValueAt(i, col);
			String str = value.toString();
			if (str.length() > maxWidth.length())
				maxWidth = str;
		}
		return maxWidth;
	}
}
