/*
 * Single-column model, Message at width 700, over a list of MessageInfo rows.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The SQL Server 2000 error log: one message column of the MessageInfo rows that ErrorLogReader
 * reads.
 */
public class ErrorLogTableModel2000 extends ListTableModel
{
	public ErrorLogTableModel2000(ArrayList rows)
	{
		addColumn(new DataColumn(Messages.get("MSSQL2000ServerMessageModel.columnMessage", "Message"), 700, String.class, false));
		setList(rows);
	}

	@Override
	public Object getColumnValue(Object rowObject, int columnIndex)
	{
		MessageInfo row = (MessageInfo) rowObject;
		// Only column 0 has a value; a null row or any other index yields null.
		return row == null || columnIndex != 0 ? null : row._message;
	}
}
