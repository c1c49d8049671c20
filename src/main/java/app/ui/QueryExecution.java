/*
 * Holds one executed query step (name, sequence, type, timestamps, server, message, status, row
 * count, database) and reports its elapsed time through the TimeSource contract. The constructor
 * turns a null status into "Success" and a null name, server name, message or database into an
 * empty string. Type and both timestamps may stay null.
 */
package app.ui;

public class QueryExecution extends TimeSource {
	private String name;
	private int sequence;
	private String type;
	private Long startTime;
	private Long endTime;
	private String _serverName;
	private String message;
	private String status;
	private long rowCount;
	private String _database;

	public QueryExecution(String name, int sequence, String type, Long startTime, Long endTime, String serverName,
			String message, String status, long rowCount, String database) {
		this.name = name;
		this.sequence = sequence;
		this.type = type;
		this.startTime = startTime;
		this.endTime = endTime;
		this._serverName = serverName;
		this.message = message;
		this.status = status;
		this.rowCount = rowCount;
		this._database = database;

		if (this.status == null) {
			this.status = "Success";
		}
		if (this.name == null) {
			this.name = "";
		}
		if (this._serverName == null) {
			this._serverName = "";
		}
		if (this.message == null) {
			this.message = "";
		}
		if (this._database == null) {
			this._database = "";
		}
	}

	@Override
	public long getTime() {
		// Without both timestamps the duration is zero. Otherwise it is end minus start, for
		// example 1250 minus 1000 gives 250, in whatever unit the timestamps use.
		if ((this.startTime == null) || (this.endTime == null)) {
			return 0L;
		}
		return this.endTime - this.startTime;
	}

	public String getName() {
		return this.name;
	}

	public int getSequence() {
		return this.sequence;
	}

	public String getType() {
		return this.type;
	}

	public Long getStartTime() {
		return this.startTime;
	}

	public Long getEndTime() {
		return this.endTime;
	}

	public String getServerName() {
		return this._serverName;
	}

	public String getMessage() {
		return this.message;
	}

	public String getStatus() {
		return this.status;
	}

	public long getRowCount() {
		return this.rowCount;
	}

	public String getDatabase() {
		return this._database;
	}
}
