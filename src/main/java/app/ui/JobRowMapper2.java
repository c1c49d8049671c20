/*
 * Row callback that turns each job row of a result set into a ScheduledJob2 and appends it to a
 * list supplied by the caller. Each column is read by name into the field assigned beside it; the
 * field names do not describe the columns, so follow the assignments in processRow, not the names.
 * Three operator columns are compared with a marker string and become null when they match.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class JobRowMapper2 extends RowProcessor {
	/**
	 * Text that the result uses in place of a missing operator; values equal to it are stored as
	 * null.
	 */
	final String nullMarker;
	final ArrayList jobs;

	JobRowMapper2(String s, ArrayList al) {
		nullMarker = s;
		jobs = al;
	}

	@Override
	public void processRow(ResultSet rs) throws SQLException {
		ScheduledJob2 job = new ScheduledJob2("");
		job.owner = rs.getString("job_id");
		job.jobClass = rs.getString("originating_server");
		job.name = rs.getString("name");
		job.autoDrop = rs.getInt("enabled");
		job._description = rs.getString("description");
		job.jobTypeCode = rs.getInt("start_step_id");
		job.programName = rs.getString("category");
		job.scheduleName = rs.getString("owner");
		job.numberOfArguments = rs.getInt("notify_level_eventlog");
		job.loggingLevel = rs.getInt("notify_level_email");
		job.maxRuns = rs.getInt("notify_level_netsend");
		job.maxFailures = rs.getInt("notify_level_page");
		job.jobAction = rs.getString("notify_email_operator");
		// These operator columns must not be SQL NULL, because equals is called on the returned
		// string.
		if (job.jobAction.equals(nullMarker)) {
			job.jobAction = null;
		}

		job.repeatInterval = rs.getString("notify_netsend_operator");
		if (job.repeatInterval.equals(nullMarker)) {
			job.repeatInterval = null;
		}

		job.jobWeightText = rs.getString("notify_page_operator");
		if (job.jobWeightText.equals(nullMarker)) {
			job.jobWeightText = null;
		}

		job.jobPriority = rs.getInt("delete_level");
		job.startDate = rs.getDate("date_created");
		job.endDate = rs.getDate("date_modified");
		job.stopOnWindowClose = rs.getString("version_number");

		// Date and time come as two separate integers and are combined into one DateTimeKey; the
		// next run below is built the same way.
		int i = rs.getInt("last_run_date");
		int j = rs.getInt("last_run_time");
		job.schedule = new DateTimeKey(i, j);
		job.scheduleLimit = rs.getInt("last_run_outcome");

		i = rs.getInt("next_run_date");
		j = rs.getInt("next_run_time");
		job.program = new DateTimeKey(i, j);
		job.instanceStickiness = rs.getString("next_run_schedule_id");
		job.jobWeight = rs.getInt("current_execution_status");
		job.logLevelName = rs.getString("current_execution_step");
		job.scheduleDescription = rs.getString("current_retry_attempt");
		job.restartable = rs.getBoolean("has_step");
		job.stopOnWindowCloseFlag = rs.getBoolean("has_schedule");
		job.autoDropFlag = rs.getBoolean("has_target");
		job._type = rs.getString("type");

		// Jobs are appended in result-set order to the caller's list.
		jobs.add(job);
	}
}
