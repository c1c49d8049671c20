/*
 * Turns each result row into a NamedObjectInfo and appends it to the list given at construction.
 * The query must return at least nine columns: column 1 goes to the constructor, then size,
 * schema, table, description, owner, comment, type and script.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class NamedObjectRowReader extends RowProcessor
{
    final ArrayList list;
    
	NamedObjectRowReader(ArrayList arraylist)
	{
        super();
        list = arraylist;
	}

	@Override
	public void processRow(ResultSet set)
		throws SQLException
	{
		String s = set.getString(1);
		NamedObjectInfo ii = new NamedObjectInfo(s);
		ii.sizeBytes = set.getLong(2);
		ii.schema = set.getString(3);
		ii.table = set.getString(4);
		ii.description = set.getString(5);
		ii.owner = set.getString(6);
		ii.comment = set.getString(7);
		ii.type = set.getString(8);
		ii.script = set.getString(9);
		list.add(ii);
	}
}
