/*
 * Records one SQL run: its text, server and database identifiers, timing, statement and row
 * counts, and final status. All fields are set once in the constructor and have no setters here.
 * Client time is derived as end minus start, and toString dumps every value for logging.
 */
package app.ui;

public class ExecutionRecord extends TimeSource {

	private String sqlStatements;
	private String serverType;
	private String databaseName;
	private String _serverName;
	private String moduleName;
	private long startTime;
	private long endTime;
	/**
	 * Stored as supplied; it is independent of the start/end difference that getTime computes.
	 */
	private long serverExecTime;
	private int statementCount;
	private int rowsReturned;
	private int finalStatus;

	public ExecutionRecord(String sql, String dbType, String database, String serverName, String moduleName,
			long startTime, long endTime, long serverExecTime, int statements, int rowsReturned, int finalStatus) {
		this.sqlStatements = sql;
		// Null identifiers become empty strings, so getters and toString never return null for
		// these four fields; the SQL text is kept as given.
		this.serverType = dbType == null ? "" : dbType;
		this.databaseName = database == null ? "" : database;
		this._serverName = serverName == null ? "" : serverName;
		this.moduleName = moduleName == null ? "" : moduleName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.serverExecTime = serverExecTime;
		this.statementCount = statements;
		this.rowsReturned = rowsReturned;
		this.finalStatus = finalStatus;
	}

	@Override
	public long getTime() {
		// For example, start 1000 and end 1450 give 450. A reversed pair gives a negative value,
		// since nothing checks the order.
		return endTime - startTime;
	}

	public void validate() throws Exception {
		String rss = getSqlStatements();
		// Whitespace-only SQL counts as undefined: "  \n" trims to empty and throws, as does null.
		rss = rss == null ? "" : rss.trim();
		if (rss.length() <= 0) {
			throw new Exception("SQL statements not defined.");
		}
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append(getClass().getName()).append("=[");
		b.append("SqlStatements=<").append(getSqlStatements()).append("> ");
		b.append("ServerType=<").append(getServerType()).append("> ");
		b.append("DatabaseName=<").append(getDatabaseName()).append("> ");
		b.append("ServerName=<").append(getServerName()).append("> ");
		b.append("ModuleName=<").append(getModuleName()).append("> ");
		b.append("StartTime=<").append(getStartTime() == null ? null : getStartTime()).append("> ");
		b.append("EndTime=<").append(getEndTime() == null ? null : getEndTime()).append("> ");
		b.append("ServerExecTime=<").append(getServerExecTime()).append("> ");
		// TotalClientTime is the same end-minus-start value that getTime returns.
		b.append("TotalClientTime=<").append(getClientTime()).append("> ");
		b.append("NumberOfStatements=<").append(getStatementCount()).append("> ");
		b.append("RowsReturned=<").append(getRowsReturned()).append("> ");
		b.append("FinalStatus=<").append(getFinalStatus()).append(">]");
		return b.toString();
	}

	public String getSqlStatements() {
		return sqlStatements;
	}

	public String getServerType() {
		return serverType;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public String getServerName() {
		return _serverName;
	}

	public String getModuleName() {
		return moduleName;
	}

	/**
	 * Returns a boxed copy of the primitive field; getStartTimeValue returns the raw long.
	 */
	public Long getStartTime() {
		return Long.valueOf(startTime);
	}

	public long getStartTimeValue() {
		return startTime;
	}

	public Long getEndTime() {
		return Long.valueOf(endTime);
	}

	public long getEndTimeValue() {
		return endTime;
	}

	public long getServerExecTime() {
		return serverExecTime;
	}

	/**
	 * An alias for getTime, kept under the client-time name.
	 */
	public long getClientTime() {
		return getTime();
	}

	public int getStatementCount() {
		return statementCount;
	}

	public int getRowsReturned() {
		return rowsReturned;
	}

	public int getFinalStatus() {
		return finalStatus;
	}

}
