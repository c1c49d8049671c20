/*
 * Copies the id and name of each result row into SqlServerAdmin.categoriesById, skipping the row
 * named "Jobs from MSX".
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class JobNameLoader extends RowProcessor
 {
	@Override
	public void processRow(ResultSet row) throws SQLException
	{
		int id = row.getInt(1);
		String name = row.getString(2);
		if (!"Jobs from MSX".equals(name))
			SqlServerAdmin.categoriesById.put(id, name);
	}
}
