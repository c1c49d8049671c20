/*
 * Stores a row's local_time timestamp in dates[0] for the caller. On an SQL error it stores the
 * client's current time instead.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

final class ServerTimeQuery extends RowProcessor {
	final Date[] dates;

	ServerTimeQuery(Date[] dates) {
		this.dates = dates;
	}

	@Override
	public void processRow(ResultSet rs) throws SQLException {
		dates[0] = rs.getTimestamp("local_time");
	}

	@Override
	public boolean handleError(SQLException e) {
		dates[0] = new Date();
		return false;
	}
}
