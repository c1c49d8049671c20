/*
 * Maps one schedule row at a time: builds a ScheduleInfo from named columns, pairs each integer
 * date column with its time column into a DateTimeKey for start, end and next run, and appends the
 * entry to the owner's notifications list.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class ScheduleRowReader extends RowProcessor 
{
	final ScheduledJob2 owner;
	
	ScheduleRowReader(ScheduledJob2 owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public void processRow(ResultSet rs) throws SQLException 
	{
		ScheduleInfo entry = new ScheduleInfo();			
		entry.scheduleId= rs.getString("schedule_id");
		entry.scheduleName= rs.getString("schedule_name");
		// The enabled column is stored in the version field.
		entry.version= rs.getInt("enabled");
		entry.type = rs.getInt("freq_type");
		entry.frequency = rs.getInt("freq_interval");
		entry.mode = rs.getInt("freq_subday_type");
		entry.offset = rs.getInt("freq_subday_interval");
		entry.secondOffset = rs.getInt("freq_relative_interval");
		entry.dayOfPeriod = rs.getInt("freq_recurrence_factor");
		
		int startDate  = rs.getInt("active_start_date");
		int startTime = rs.getInt("active_start_time");
		entry.startDateTime = new DateTimeKey(startDate, startTime);
		
		int endDate  = rs.getInt("active_end_date");
		int endTime = rs.getInt("active_end_time");
		entry.endDateTime = new DateTimeKey(endDate, endTime);
		
		entry.lastModifiedDate = rs.getDate("date_created");
		entry.description= rs.getString("schedule_description");
		
		int winDate = rs.getInt("next_run_date");
		int winTime = rs.getInt("next_run_time");
		// The next-run date and time pair is stored as lastRunWindow.
		entry.lastRunWindow = new DateTimeKey(winDate, winTime);
		owner.notifications.add(entry);
	}

}
