/*
 * Maps each result row onto a new ServiceInfo and appends it to the list it was given, so the
 * caller reads that list once processing finishes.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class ServiceRowMapper extends RowProcessor
{
	final ArrayList list;
	ServiceRowMapper(ArrayList list)
	{
		super();
		this.list = list;
	}

	@Override
	public void processRow(ResultSet resultSet) throws SQLException
	{
		// The column-to-field pairs are fixed here: NETWORK_NAME goes into serviceStatus and the
		// failover columns into host, user, totalBytes and elapsedMillis. SQL NULL numbers are
		// read as 0.
		int serviceId = resultSet.getInt("SERVICE_ID");
		String name = resultSet.getString("NAME");
		ServiceInfo service = new ServiceInfo(serviceId, name);
		service.serviceStatus	= resultSet.getString("NETWORK_NAME");
		service.lastUpdate		= resultSet.getTimestamp("CREATION_DATE");
		service.host			= resultSet.getString("FAILOVER_METHOD");
		service.user			= resultSet.getString("FAILOVER_TYPE");
		service.totalBytes		= resultSet.getLong("FAILOVER_RETRIES");
		service.elapsedMillis	= resultSet.getLong("FAILOVER_DELAY");
		list.add(service);
	}
}
