package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Log record for one SQL log entry, stored to a file as key/value properties and sent as a URL
 * parameter string.
 */
public class SqlLogMessage extends LogData {
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	
	private ExecutionRecord logMessage;

	/**
	 * Constructor.
	 */
	public SqlLogMessage() {

	}

	/**
	 * Constructor.
	 * The thread name is left null.
	 * @param message SQL log message object.
	 * @param serviceName CQCommon service name.
	 * @param className Name of the class performing the logging.
	 */
	public SqlLogMessage(ExecutionRecord message, String serviceName, String className) {
		this(message, serviceName, className, null);
	}

	/**
	 * Constructor.
	 * @param message SQL log message object.
	 * @param serviceName CQCommon service name.
	 * @param className Name of the class performing the logging.
	 * @param threadName Name of the thread doing the logging.
	 */
	public SqlLogMessage(ExecutionRecord message, String serviceName, String className, String threadName) {
		
		super(serviceName, className, threadName);
		
		setLogMessage(message);
	}
	
	/**
	 * Checks that the SQL log message object is defined and lets it validate its own fields.
	 * @throws Exception if the log message object is missing or invalid.
	 */
	@Override
	public void validate() throws Exception {
		
		// verify that the log message object is present
		if (logMessage == null) {
			// Checked before delegating, so a missing entry fails with this message rather than a
			// NullPointerException.
			throw new Exception("SQL log message object not defined.");
		}
		
		// delegate to log message object for additional validation
		logMessage.validate();
	}
	
	/**
	 * Returns the fields of this message as a URL parameter string,
	 * or null if the conversion fails.
	 */
	@Override
	public String getFormatName() {

		// Stays null if building the string throws, for example when the log entry is null; the
		// failure is only logged.
		String formatNameValue = null;
		
		String ampStr = "&";
		String equalsStr = "=";
		
		try {
			// Text fields go through encode, while the time, count and status values are appended
			// as they are.
			formatNameValue = 
				"t" 	+ equalsStr + encode("s")			+ ampStr + 
				"sn" 	+ equalsStr + encode(this.getServiceName())
														+ ampStr +
				"ss" 	+ equalsStr + encode(this.logMessage.getSqlStatements())			
														+ ampStr +
				"stp" 	+ equalsStr + encode(this.logMessage.getServerType())		
														+ ampStr + 
				"dn" 	+ equalsStr + encode(this.logMessage.getDatabaseName())		
														+ ampStr +
				"srn" 	+ equalsStr + encode(this.logMessage.getServerName())		
														+ ampStr +
				"mn" 	+ equalsStr + encode(this.logMessage.getModuleName())			
														+ ampStr + 
				"s" 	+ equalsStr + 			 (this.logMessage.getStartTimeValue())
														+ ampStr + 
				"e" 	+ equalsStr + 			 (this.logMessage.getEndTimeValue())	
														+ ampStr + 
				"set" 	+ equalsStr + 			 (this.logMessage.getServerExecTime())
														+ ampStr + 
				"tct" 	+ equalsStr + 			 (this.logMessage.getClientTime())
														+ ampStr + 
				"nos" 	+ equalsStr + 			 (this.logMessage.getStatementCount())
														+ ampStr + 
				"rr" 	+ equalsStr + 			 (this.logMessage.getRowsReturned())
														+ ampStr + 
				"fs" 	+ equalsStr + 			(this.logMessage.getFinalStatus())				
														;	
			
		} catch (Exception e) {
			
			LogHelper.error(log, "Failed to convert CQLog SQL log message to URL string: " + e.getMessage());
		}
		
		return formatNameValue;
	}
	

	/**
	 * Reads this object from the specified file storage area.
	 */
	@Override
	public void read(File file) throws IOException {	
		
		// create a key list for the properties to be read
		List keyList = new ArrayList();
		
		// These keys must match the ones used in write, or the fields read back as null.
		keyList.add("##-Log-Key-Service-Name-##");
		keyList.add("##-Log-Key-Source-Class-Name-##");
		keyList.add("##-Log-Key-Thread-Name-##");
		keyList.add("##-Log-Key-SQL-Statements-##");
		keyList.add("##-Log-Key-Server-Type-##");
		keyList.add("##-Log-Key-Database-Name-##");
		keyList.add("##-Log-Key-Server-Name-##");
		keyList.add("##-Log-Key-Module-Name-##");
		keyList.add("##-Log-Key-Start-Time-##");
		keyList.add("##-Log-Key-End-Time-##");
		keyList.add("##-Log-Key-Server-Exec-Time-##");
		keyList.add("##-Log-Key-Number-Of-Statements-##");
		keyList.add("##-Log-Key-Rows-Returned-##");
		keyList.add("##-Log-Key-Final-Status-##");
		
		// load object field values from file
		Map propertyMap = load(file, keyList);

		// initialize object fields
		this.setServiceName((String) propertyMap.get("##-Log-Key-Service-Name-##"));
		this.setSourceClassName((String) propertyMap.get("##-Log-Key-Source-Class-Name-##"));
		this.setThreadName((String) propertyMap.get("##-Log-Key-Thread-Name-##"));
		
		// initialize SQL log message object fields
		
		String sqlStatements = (String) propertyMap.get("##-Log-Key-SQL-Statements-##");
		String serverType = (String) propertyMap.get("##-Log-Key-Server-Type-##");
		String databaseName = (String) propertyMap.get("##-Log-Key-Database-Name-##");
		String serverName = (String) propertyMap.get("##-Log-Key-Server-Name-##");
		String moduleName = (String) propertyMap.get("##-Log-Key-Module-Name-##");
		String startTimeStr = (String) propertyMap.get("##-Log-Key-Start-Time-##");
		// Start and end times are optional because write stores them only when they are non-null.
		Long startTime = (startTimeStr == null ? null : Long.parseLong(startTimeStr)); 
		String endTimeStr = (String) propertyMap.get("##-Log-Key-End-Time-##");
		Long endTime = (endTimeStr == null ? null : Long.parseLong(endTimeStr));
		// The remaining numeric keys are required: a missing key reaches Long.parseLong or
		// Integer.parseInt as null and throws NumberFormatException.
		long serverExecTime = Long.parseLong((String) propertyMap.get("##-Log-Key-Server-Exec-Time-##"));
		int statementCount = Integer.parseInt((String) propertyMap.get("##-Log-Key-Number-Of-Statements-##"));
		int rowsReturned = Integer.parseInt((String) propertyMap.get("##-Log-Key-Rows-Returned-##"));
		int finalStatus = Integer.parseInt((String) propertyMap.get("##-Log-Key-Final-Status-##"));
		
		this.logMessage = 
			new ExecutionRecord(sqlStatements, serverType, databaseName, serverName, moduleName, 
				startTime, endTime, serverExecTime, statementCount, rowsReturned, finalStatus);		
	}

	/**
	 * writes this object to the specified file storage area.
	 */
	@Override
	public void write(File file) throws IOException {

		// Requires a log entry to be set; otherwise the first logMessage access throws a
		// NullPointerException before anything is saved.
		Map propertyMap = new HashMap();
		
		propertyMap.put("##-Log-Key-Service-Name-##", this.getServiceName());
		propertyMap.put("##-Log-Key-Source-Class-Name-##", this.getSourceClassName());
		propertyMap.put("##-Log-Key-Thread-Name-##", this.getThreadName());
		
		// populate field values from SQL log message object
		propertyMap.put("##-Log-Key-SQL-Statements-##", this.logMessage.getSqlStatements());
		propertyMap.put("##-Log-Key-Server-Type-##", this.logMessage.getServerType());
		propertyMap.put("##-Log-Key-Database-Name-##", this.logMessage.getDatabaseName());
		propertyMap.put("##-Log-Key-Server-Name-##", this.logMessage.getServerName());
		propertyMap.put("##-Log-Key-Module-Name-##", this.logMessage.getModuleName());
			
		Long startTime = this.logMessage.getStartTime();
		Long endTime = this.logMessage.getEndTime();
			
		// A null time is left out of the map instead of being written, and read turns a missing
		// key back into null.
		if (startTime != null) {
			propertyMap.put("##-Log-Key-Start-Time-##", startTime.toString());
		}
			
		if (endTime != null) {
			propertyMap.put("##-Log-Key-End-Time-##", endTime.toString());
		}
			
		// Primitive values are stored as strings so that read can parse them back.
		propertyMap.put("##-Log-Key-Server-Exec-Time-##", (this.logMessage.getServerExecTime()) + "");
		propertyMap.put("##-Log-Key-Number-Of-Statements-##", (this.logMessage.getStatementCount()) + "");
		propertyMap.put("##-Log-Key-Rows-Returned-##", (this.logMessage.getRowsReturned()) + "");
		propertyMap.put("##-Log-Key-Final-Status-##", (this.logMessage.getFinalStatus()) + "");

		// save object field values to the file store
		save(file, propertyMap);
	}
	
	public void setLogMessage(ExecutionRecord logMessage) {
		this.logMessage = logMessage;
	}
	
	public ExecutionRecord getLogMessage() {
		return this.logMessage;
	}
	
	@Override
	public String toString() {
		return "CQLogSqlLogMessage [" + this.describeLogMessage() + " " + super.toString() + "]"; 
	}
	
	private String describeLogMessage() {
		return (this.logMessage == null ? "SQL-log-message-object=<null>" : this.logMessage.toString());
	}
}
