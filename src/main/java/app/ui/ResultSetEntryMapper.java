/*
 * Row callback that turns each result set row into a DbObject and appends it to the shared list
 * passed in.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class ResultSetEntryMapper extends RowProcessor {

	final ArrayList list;

	ResultSetEntryMapper(ArrayList arraylist) {
		super();
		list = arraylist;
	}

	@Override
	public void processRow(ResultSet resultset) throws SQLException {
		// Columns are read by position: 1 name, 2 description, 3 size as a long, 4 status.
		String s = resultset.getString(1);
		DbObject dbobject = new DbObject(s);
		dbobject.description = resultset.getString(2);
		dbobject.size = resultset.getLong(3);
		dbobject.status = resultset.getString(4);
		list.add(dbobject);
	}
}
