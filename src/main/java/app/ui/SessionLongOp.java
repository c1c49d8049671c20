/*
 * Holds one long-running operation row read by column name from a result set, and reports its
 * progress as a percentage of time. The timestamp and SQL id columns are read only when the
 * profile passes isOracleVersion(4, VERSION_9_0_F), and a failure reading either leaves it null.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SessionLongOp {
    public String SID;
    public String operationOwner;
    public String operationName;
    public String TARGET;
    public String targetDescription;
    public Float sofar;
    public Float totalWork;
    public String UNITS;
    public Timestamp startTime;
    public Timestamp lastUpdateTime;
    public String timestamp;
    public Float timeRemaining;
    public Float elapsedSeconds;
    public String context;
    public String MESSAGE;
    public String USERNAME;
    public String sqlAddress;
    public String sqlHashValue;
    public String sqlId;
    public String qcsid;

    /**
     * Throws SQLException when any column read outside the two guarded blocks is missing or
     * unreadable.
     */
    public SessionLongOp(final ResultSet rs, final ConnectionProfile _data) throws SQLException
    {
        this.SID = rs.getString("SID");
        this.operationName = rs.getString("OPNAME");
        this.TARGET = rs.getString("TARGET");
        this.targetDescription = rs.getString("TARGET_DESC");
        // JDBC getFloat returns 0 for SQL NULL, so these Float fields are never null after
        // construction.
        this.sofar = rs.getFloat("SOFAR");
        this.totalWork = rs.getFloat("TOTALWORK");
        this.UNITS = rs.getString("UNITS");
        this.startTime = rs.getTimestamp("START_TIME");
        this.lastUpdateTime = rs.getTimestamp("LAST_UPDATE_TIME");
        boolean supports90 = _data.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F);
        if (supports90) {
            try {
                this.timestamp = rs.getString("TIMESTAMP");
            }
            catch (Exception ex) {}
        }
        this.timeRemaining = rs.getFloat("TIME_REMAINING");
        this.elapsedSeconds = rs.getFloat("ELAPSED_SECONDS");
        this.context = rs.getString("CONTEXT");
        this.MESSAGE = rs.getString("MESSAGE");
        this.USERNAME = rs.getString("USERNAME");
        this.sqlAddress = rs.getString("SQL_ADDRESS");
        this.sqlHashValue = rs.getString("SQL_HASH_VALUE");
        boolean supports_sqlid = _data.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F);
        if (supports_sqlid) {
            try {
                this.sqlId = rs.getString("SQL_ID");
            }
            catch (Exception ex2) {}
        }
        this.qcsid = rs.getString("QCSID");
    }

    /**
     * Elapsed time over elapsed plus remaining, times 100: 30 seconds elapsed with 90 remaining
     * gives 25; a total of zero or less gives 0.
     */
    public float getPercentComplete() {
        final float workLeft = this.timeRemaining + this.elapsedSeconds;
        if (workLeft <= 0.0f) {
            return 0.0f;
        }
        return this.elapsedSeconds / workLeft * 100.0f;
    }
}
