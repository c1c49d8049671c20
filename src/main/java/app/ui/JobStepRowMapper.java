package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps each job step row to a ServerInfo and appends it to the job's parameters in result order.
 */
final class JobStepRowMapper extends RowProcessor {
	final ScheduledJob2 job;

	JobStepRowMapper(ScheduledJob2 paramScheduledJob) {
		this.job = paramScheduledJob;
	}

	@Override
	public void processRow(ResultSet paramResultSet) throws SQLException {
		// The field names do not describe the columns. For example, step_id goes to serverId,
		// on_success_action to authMode and database_name to password. Readers must use this
		// mapping. Under JDBC, getInt returns 0 for SQL NULL.
		ServerInfo localServerInfo = new ServerInfo();
		localServerInfo.serverId = paramResultSet.getInt("step_id");
		localServerInfo.text = paramResultSet.getString("step_name");
		localServerInfo.name = paramResultSet.getString("subsystem");
		localServerInfo.description = paramResultSet.getString("command");
		localServerInfo._flags = paramResultSet.getInt("flags");
		localServerInfo.port = paramResultSet.getInt("cmdexec_success_code");
		localServerInfo.authMode = paramResultSet.getInt("on_success_action");
		localServerInfo.encryption = paramResultSet.getInt("on_success_step_id");
		localServerInfo.timeout = paramResultSet.getInt("on_fail_action");
		localServerInfo.retries = paramResultSet.getInt("on_fail_step_id");
		localServerInfo.login = paramResultSet.getString("server");
		localServerInfo.password = paramResultSet.getString("database_name");
		localServerInfo.database = paramResultSet.getString("database_user_name");
		localServerInfo.protocol = paramResultSet.getInt("retry_attempts");
		localServerInfo.packetSize = paramResultSet.getInt("retry_interval");
		localServerInfo.trustLevel = paramResultSet.getInt("os_run_priority");
		localServerInfo.hostName = paramResultSet.getString("output_file_name");
		// The last-run columns are always read as strings.
		localServerInfo.instanceName = paramResultSet.getString("last_run_outcome");
		localServerInfo.domain = paramResultSet.getString("last_run_duration");
		localServerInfo.appName = paramResultSet.getString("last_run_retries");
		localServerInfo.workstation = paramResultSet.getString("last_run_date");
		localServerInfo.language = paramResultSet.getString("last_run_time");

		this.job.parameters.add(localServerInfo);
	}
}
