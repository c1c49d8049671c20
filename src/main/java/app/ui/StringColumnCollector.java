/*
 * Row processor that appends the first column of each result row, read as a string, to a list the
 * caller supplies.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class StringColumnCollector extends RowProcessor
{
	final ArrayList values;

	StringColumnCollector(ArrayList values)
	{
		this.values = values;
	}

	@Override
	public void processRow(ResultSet rs) throws SQLException
	{
		values.add(rs.getString(1));
	}
}
