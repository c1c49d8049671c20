/*
 * Row callback that turns each result row into a QueueObject and appends it to a list the caller
 * supplies and keeps.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class ResultRowCollector extends RowProcessor {

	final ArrayList list;

	ResultRowCollector(
		ArrayList list
	) {
		super();
		this.list = list;
	}

    @Override
    public void processRow(ResultSet resultSet) throws SQLException {
    	//build queue from resultset data

    	final String queueName = resultSet.getString(1);

		String queueAlias = resultSet.getString(2);

		QueueObject o =
			new QueueObject(queueName, queueAlias);

		o._tableName = resultSet.getString(3);
		o.queueType = resultSet.getString(4);
		o._type = resultSet.getString(5);
		o.sizeBytes = resultSet.getLong(6);
		o.rowCount  = resultSet.getLong(7);
		o.comment = resultSet.getString(8);
		o.owner = resultSet.getString(9);
		o.definition = resultSet.getString(10);
		o.options = resultSet.getString(11);

    	// Column 12 above zero marks the object dirty; SQL NULL reads as 0 through getInt, so NULL
    	// means not dirty.
    	if (resultSet.getInt(12) > 0) {
    		 o.dirty = true;
    	} else {
    		o.dirty = false;
    	}

		list.add(o);

    }

}
