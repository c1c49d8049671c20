/*
 * Turns each job-step result row into an ExecutionResult and appends it to the owning job's
 * arguments list, storing the step data in that type's existing fields.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class JobStepRowMapper2 extends RowProcessor {

    final ScheduledJob2 owner;

    JobStepRowMapper2(ScheduledJob2 job2) {
        owner = job2;
    }

    public void processRow(ResultSet resultset) throws SQLException {
        ExecutionResult messageInfo = new ExecutionResult();

        messageInfo.lineNumber = resultset.getInt("step_id");
        messageInfo.sqlText = resultset.getString("step_name");
        messageInfo._message = resultset.getString("message");
        messageInfo.column = resultset.getInt("run_status");
        
        int date = resultset.getInt("run_date");
        int time = resultset.getInt("run_time");
        // run_date and run_time are read as integers and combined into one DateTimeKey, which is
        // kept in position.
        messageInfo.position = new DateTimeKey(date, time);
        
        messageInfo.severity = resultset.getInt("run_duration");

        // The three operator columns go to fileName, objectName and objectType, in that order.
        messageInfo.fileName = resultset.getString("operator_emailed");
        messageInfo.objectName = resultset.getString("operator_netsent");
        messageInfo.objectType = resultset.getString("operator_paged");

        owner.arguments.add(messageInfo);
    }
}
