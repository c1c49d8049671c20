/*
 * Maps each row of an operator notification query to an AlertOperator, tagged with the job's
 * _name, and appends it to the list shared with the caller.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class OperatorNotificationReader extends RowProcessor
{
	final JobDefinition group;
	final ArrayList list;

	OperatorNotificationReader(JobDefinition group, ArrayList list)
	{
		this.group = group;
		this.list = list;
	}

	@Override
	public void processRow(ResultSet rs) throws SQLException
	{
		AlertOperator alertOperator = new AlertOperator(group._name, rs.getString("operator_name"));

		// Each flag is true only for the exact text "1"; null or any other value gives false.
		alertOperator.setEmail("1".equals(rs.getString("use_email")));
		alertOperator.setPager("1".equals(rs.getString("use_pager")));
		alertOperator.setNetSend("1".equals(rs.getString("use_netsend")));

		list.add(alertOperator);
	}
}
