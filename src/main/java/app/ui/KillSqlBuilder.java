/*
 * Builds SQL text for session administration by choosing a statement form for the database dialect
 * in a connection profile. Each builder tests the dialect checks in a fixed order, appends at most
 * one statement for the first match, and returns an empty string when none matches. Callers
 * therefore need to treat an empty result as meaning that the dialect has no command. Session
 * values are concatenated into the text as given.
 */
package app.ui;

public final class KillSqlBuilder {
    
    /**
     * Names most sessions by session._name; Oracle uses sessionId and serialNumber instead, e.g.
     * 12 and 345 give ALTER SYSTEM KILL SESSION '12,345'. The file and flag arguments do not
     * affect the text built here.
     */
    public static String buildKillCommand(final ConnectionProfile connProfile, final RecordData session, final String trxFile, final String intervalFile, final String schedFile, final boolean integrity, final boolean backup) {
        final StringBuilder sql = new StringBuilder();
        String name = null;
        if (connProfile.isDb2Luw()) {
            sql.append("FORCE APPLICATION (" + session._name + ")");
        }
        else if (connProfile.isSqlServer()) {
            sql.append("KILL " + session._name);
        }
        else if (connProfile.isOracle()) {
            name = session.sessionId + "," + session.serialNumber;
            sql.append("ALTER SYSTEM KILL SESSION '" + name + "'");
        }
        else if (connProfile.isSybaseAse()) {
            sql.append("KILL " + session._name + "");
        }
        else if (connProfile.isSybaseAnywhere()) {
            sql.append("DROP CONNECTION " + session._name);
        }
        else if (connProfile.isSybaseIq()) {
            sql.append("DROP CONNECTION " + session._name);
        }
        else if (connProfile.isInformix()) {
            sql.append("DROP SERVERSESSION " + session._name);
        }
        else if (connProfile.isMySql()) {
            sql.append("KILL " + session._name);
        }
        else if (connProfile.isPostgres()) {
            sql.append("DROP SERVERSESSION " + session._name);
        }
        return sql.toString();
    }
    
    /**
     * Unlike buildKillCommand, this uses processId for Sybase ASE, SQL Server and MySQL and
     * agentId for DB2 LUW. MySQL is matched only when the version check for 5.0 or higher passes.
     * Any other dialect, including older MySQL, gets an empty string.
     */
    public static String buildSessionKillSql(final ConnectionProfile connProfile, final RecordData session) {
        final StringBuilder sql = new StringBuilder();
        String name = null;
        if (connProfile.isOracle()) {
            name = session.sessionId + "," + session.serialNumber;
            sql.append("ALTER SYSTEM KILL SESSION '" + name + "'");
        }
        else if (connProfile.isSybaseAse()) {
            sql.append("KILL " + session.processId);
        }
        else if (connProfile.isSqlServer()) {
            sql.append("KILL " + session.processId);
        }
        else if (connProfile.isDb2Luw()) {
            sql.append("FORCE APPLICATION (" + session.agentId + ")");
        }
        else if (connProfile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0)) {
            sql.append("KILL " + session.processId);
        }
        return sql.toString();
    }
    
    /**
     * Only Oracle is handled; POST_TRANSACTION lets the session finish its current transaction
     * before it is disconnected.
     */
    public static String buildDisconnectSql(final ConnectionProfile connProfile, final RecordData session) {
        final StringBuilder sql = new StringBuilder();
        String name = null;
        if (connProfile.isOracle()) {
            name = session.sessionId + "," + session.serialNumber;
            sql.append("ALTER SYSTEM DISCONNECT SESSION '" + name + "' POST_TRANSACTION");
        }
        return sql.toString();
    }
    
    /**
     * Oracle only: wraps the DBMS_SYSTEM.set_sql_trace_in_session call in an anonymous PL/SQL
     * block with TRUE, e.g. session 12, serial 345 gives a call with 12, 345, TRUE.
     */
    public static String buildTraceOnSql(final ConnectionProfile connProfile, final RecordData session) {
        final StringBuilder sql = new StringBuilder();
        if (connProfile.isOracle()) {
            sql.append("BEGIN\n\tDBMS_SYSTEM.set_sql_trace_in_session(" + session.sessionId + ", " + session.serialNumber + ", TRUE);\nEND;");
        }
        return sql.toString();
    }
    
    /**
     * Same block as buildTraceOnSql but passing FALSE; other dialects get an empty string.
     */
    public static String buildTraceOffSql(final ConnectionProfile connProfile, final RecordData session) {
        final StringBuilder sql = new StringBuilder();
        if (connProfile.isOracle()) {
            sql.append("BEGIN\n\tDBMS_SYSTEM.set_sql_trace_in_session(" + session.sessionId + ", " + session.serialNumber + ", FALSE);\nEND;");
        }
        return sql.toString();
    }
}
