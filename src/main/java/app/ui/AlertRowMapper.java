/*
 * Maps each result-set row of alert data onto a new JobDefinition and appends it to the list given
 * to the constructor. The list is the only shared state: each processRow call adds exactly one
 * element at its end, so its owner sees the entries in call order.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Row mapper which reads alert rows into a list.
 * 
 */
final class AlertRowMapper extends RowProcessor
{
    /**
     * Alerts list.
     */
    final ArrayList alerts;

    /**
     * Called to setup a mapper which adds an alert for each data row.
     * 
     * @param rt
     *            - list that is filled with data from the row mapper.
     */
    AlertRowMapper( ArrayList rt )
    {
        super();
        this.alerts = rt;
    }

    @Override
    public void processRow( ResultSet rs )
            throws SQLException
    {
        // The id and name set on the next two lines overwrite whatever the constructor argument
        // set up.
        JobDefinition alert = new JobDefinition( "" );
        alert._id = rs.getString( "id" );
        alert._name = rs.getString( "name" );

        alert.priority = rs.getInt( "message_id" );
        alert.schedule = SqlSeverity.fromCode( rs.getInt( "severity" ) );
        alert.interval = rs.getString( "enabled" );
        // getObject keeps a SQL NULL as null, where getInt would return 0; the cast requires the
        // driver to hand back an Integer for this column.
        alert.timeoutSeconds = (Integer) rs
                .getObject( "delay_between_responses" );
        // ddate and dtime are reused for three date and time column pairs, and each pair becomes a
        // new DateTimeKey.
        int ddate = rs.getInt( "last_occurrence_date" );
        int dtime = rs.getInt( "last_occurrence_time" );
        alert.inputKeys = new DateTimeKey( ddate, dtime );
        ddate = rs.getInt( "last_response_date" );
        dtime = rs.getInt( "last_response_time" );
        alert.outputKeys = new DateTimeKey( ddate, dtime );
        alert.description = rs.getString( "notification_message" );
        alert.retryCount = rs.getInt( "include_event_description" );
        alert.owner = rs.getString( "database_name" );
        alert.target = rs.getString( "event_description_keyword" );
        alert.delaySeconds = (Integer) rs.getObject( "occurrence_count" );
        ddate = rs.getInt( "count_reset_date" );
        dtime = rs.getInt( "count_reset_time" );
        alert.filterKeys = new DateTimeKey( ddate, dtime );
        alert.scriptBody = rs.getString( "job_id" );
        alert.scriptPath = rs.getString( "job_name" );
        alert.groupName = rs.getString( "performance_condition" );
        int meminf = rs.getInt( "type" );
        // Type 2 is treated as performance, while 1 and any other value take the event branch.
        // Only the event branch sets enabled, which is true when message_id is nonzero; for
        // example, a message_id of 0 gives false.
        switch( meminf )
        {
        case 1:
        default:
        {
            alert.eventType = AlertType.EVENT;
            alert.enabled = alert.priority != 0;
            break;
        }
        case 2:
        {
            alert.eventType = AlertType.PERFORMANCE;
            break;
        }
        }
        this.alerts.add( alert );
    }
}
