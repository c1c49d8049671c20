/*
 * Maps one job-step row of a result set to a ServerInfo object and appends it to the job's
 * parameters list on each call. The ServerInfo fields used don't match the columns stored in them,
 * so the column read into each field below is the key for reading these objects back.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class JobStepRowMapper extends RowProcessor {
	final ScheduledJob2 job;

	JobStepRowMapper(ScheduledJob2 job) {
		this.job = job;
	}

	@Override
	public void processRow(ResultSet rs) throws SQLException {
		ServerInfo step = new ServerInfo();
		step.serverId = rs.getInt("step_id");
		step.text = rs.getString("step_name");
		step.name = rs.getString("subsystem");
		step.description = rs.getString("command");
		// getInt returns 0 for SQL NULL, so a missing numeric value can't be told apart from a
		// real zero in these fields.
		step._flags = rs.getInt("flags");
		step.port = rs.getInt("cmdexec_success_code");
		step.authMode = rs.getInt("on_success_action");
		step.encryption = rs.getInt("on_success_step_id");
		step.timeout = rs.getInt("on_fail_action");
		step.retries = rs.getInt("on_fail_step_id");
		step.login = rs.getString("server");
		step.password = rs.getString("database_name");
		step.database = rs.getString("database_user_name");
		step.protocol = rs.getInt("retry_attempts");
		step.packetSize = rs.getInt("retry_interval");
		step.trustLevel = rs.getInt("os_run_priority");
		step.hostName = rs.getString("output_file_name");
		step.instanceName = rs.getString("last_run_outcome");
		step.domain = rs.getString("last_run_duration");
		step.appName = rs.getString("last_run_retries");
		step.workstation = rs.getString("last_run_date");
		step.language = rs.getString("last_run_time");

		this.job.parameters.add(step);
	}
}
