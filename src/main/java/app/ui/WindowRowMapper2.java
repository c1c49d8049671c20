/*
 * Row processor that turns each result row describing a window into a SchemaObject2 and appends it
 * to the given list. Fields are reused: the resource plan goes into tableSpace, the DURATION
 * interval (converted to milliseconds) into size, END_DATE into modified, and NEXT_START_DATE into
 * lastAnalyzed.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import lombok.SneakyThrows;
import oracle.jdbc.OracleResultSet;
import oracle.sql.TIMESTAMPTZ;

/**
 * Collects the database objects.
 */
final class WindowRowMapper2 extends RowProcessor
{
	/**
	 * Passed to timestampValue so the time-zone-aware timestamps can be converted.
	 */
	final Connection connection;
	final ArrayList list;
	
	/**
	 * Constructor.
	 * @param list
	 */
	WindowRowMapper2(Connection connection, ArrayList list)
	{
		this.connection = connection;
		this.list = list;
	}
	
	@Override
	@SneakyThrows
	public void processRow(ResultSet rs)
	{
		String name = rs.getString("WINDOW_NAME");
		SchemaObject2 schemaObj = new SchemaObject2(name);
		schemaObj.tableSpace = rs.getString("RESOURCE_PLAN");
		schemaObj.size = SchemaObject2.toMillis(((OracleResultSet)rs).getINTERVALDS("DURATION"));
		schemaObj.state = rs.getString("ENABLED");
		schemaObj.sourceText = rs.getString("COMMENTS");
		
		TIMESTAMPTZ end = ((OracleResultSet)rs).getTIMESTAMPTZ("END_DATE");
		TIMESTAMPTZ lastModified = ((OracleResultSet)rs).getTIMESTAMPTZ("NEXT_START_DATE");
		// A null date, or one whose conversion throws, leaves the matching field unset, and the
		// row is still added.
		if (end != null)
		{
			try
			{
				schemaObj.modified = end.timestampValue(connection);
			}
			catch (Exception e)
			{
				// ignore
			}
		}
		if (lastModified != null)
		{
			try
			{
				schemaObj.lastAnalyzed = lastModified.timestampValue(connection);
			}
			catch (Exception e)
			{
				// ignore
			}
		}
		
		// add to the list
		list.add(schemaObj);
	}
}
