/*
 * processRow adds one ConsumerGroup per call to a list that the caller owns and reads afterward.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Appends one ConsumerGroup per resource consumer group row to the list given at construction, in
 * result-set order, as the job class dialog lists them.
 */
final class ConsumerGroupRowMapper extends RowProcessor
{
	final ArrayList list;

	ConsumerGroupRowMapper(ArrayList list)
	{
		super();
		this.list = list;
	}

	@Override
	public void processRow(ResultSet resultSet) throws SQLException
	{
		// The result set must have a CONSUMER_GROUP column. Only the name is set, and the other
		// ConsumerGroup fields stay null.
		list.add(new ConsumerGroup(resultSet.getString("CONSUMER_GROUP")));
	}
}
