/*
 * Table model with three columns, Date, Source and Message, sized 150, 100 and 500, over a list of
 * MessageInfo rows.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The SQL Server error log of 2005 and later: the date, source and message of each MessageInfo row
 * that ErrorLogReader reads.
 */
public class ErrorLogTableModel extends ListTableModel
{
	public ErrorLogTableModel(ArrayList rows)
	{
		addColumn(new DataColumn(Messages.get("MSSQL2005ServerMessageModel.columnDate", "Date"), 150, String.class, false));
		addColumn(new DataColumn(Messages.get("MSSQL2005ServerMessageModel.columnSource", "Source"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("MSSQL2005ServerMessageModel.columnMessage", "Message"), 500, String.class, false));
		setList(rows);
	}

	@Override
	public Object getColumnValue(Object rowObject, int columnIndex)
	{
		MessageInfo row = (MessageInfo) rowObject;
		if (row == null)
			return null;
		// Date shows objectName, Source shows schemaName and Message shows _message; a null row or
		// any other column index gives null.
		switch (columnIndex)
		{
			case 0: return row.objectName;
			case 1: return row.schemaName;
			case 2: return row._message;
			default: return null;
		}
	}
}
