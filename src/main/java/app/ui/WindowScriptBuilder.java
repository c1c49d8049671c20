/*
 * Builds a PL/SQL block that calls sys.dbms_scheduler.CREATE_WINDOW from the window and schedule
 * details. It returns an empty string when the profile fails the version check or the window name
 * is null or empty. The window either names an existing schedule or gives an inline repeat
 * interval with start and end dates, then the duration, priority and comments.
 */
package app.ui;

public class WindowScriptBuilder
{

	
	
	public static String buildWindowScript(ConnectionProfile profile,
			SchemaObject2 window, ScheduleInfo schedule, long durationMinutes,
			String windowInterval, String startTime, String endTime, String maxRunningJobs,
			String maxQueueTime, String logHistory, boolean enabled )
	{
		StringBuilder b = new StringBuilder();
		
		// Both early returns give an empty string, not null, so callers can test the result's
		// length.
		if ( ! profile.isOracleVersion(4, ConnectionProfile.VERSION_10_0_D))
		{
			return b.toString();
		}
		
		if(window._name == null || window._name.length() <= 0){
			return  b.toString();
		} 
		
		b.append( "BEGIN\n");
		b.append( "sys.dbms_scheduler.CREATE_WINDOW\n" );
		b.append( "(\n" );
		
		// Name, resource plan, schedule schema and name, and comments are passed through
		// doubleChar with the single quote before they go inside quotes.
		b.append( "window_name=>'" + SqlValueUtils.doubleChar( window._name, '\'' ) + "',\n" );
		b.append( "resource_plan=>'" + SqlValueUtils.doubleChar( window.tableSpace, '\'' ) + "',\n" );
		
		// A given schedule replaces the inline timing, so the interval, start and end arguments
		// are then ignored.
		if ( schedule != null )
		{
			b.append( "schedule_name=>'" + SqlValueUtils.doubleChar( schedule.schema, '\'' ) + "." + 
					SqlValueUtils.doubleChar( schedule.scheduleName, '\'' ) + "',\n" );
		}
		else
		{
			// A null interval is written without quotes, so the line reads repeat_interval =>
			// null.
			if(windowInterval == null){
				b.append("repeat_interval => "+ windowInterval + ",\n");
			} else {
				b.append("repeat_interval => '"+ windowInterval +"',\n" );
			}
			// Start and end are inserted without quotes, as expressions; a missing start is left
			// out, while a missing end is written as null.
			if(startTime != null && startTime.length() > 0 ){
				b.append("start_date => " + startTime + ",\n" );
			}
			if(endTime != null && endTime.length() > 0 ){
				b.append("end_date => " + endTime + ",\n" );
			} else {
				b.append("end_date => null,\n");
			}
		}
		// For example, 90 minutes becomes duration=>numtodsinterval(90,'minute').
		b.append( "duration=>numtodsinterval(" + durationMinutes + ",'minute'),\n" );
		
		b.append( "window_priority=>'" + window.type + "',\n" );
		// The comments argument is last and has no trailing comma, so the closing parenthesis
		// follows it on the next line.
		b.append("comments => '" + SqlValueUtils.doubleChar(window.sourceText,'\'') + "'");

		b.append( "\n);\n" );
		b.append( "END;" );
		
		return b.toString();
	}
}
