/*
 * Builds ScheduledJob2 objects from the rows of an Oracle scheduler job query, with one processRow
 * call per row. The jobs are collected in the caller's map, keyed by owner and job name. When
 * arguments are requested, several rows can describe the same job: the first row creates and
 * stores the job, and later rows with that key only add JobArgument tags to the stored one.
 * TIMESTAMPTZ and INTERVALDS columns are read through OracleResultSet, so the result set must come
 * from the Oracle driver. Any failure is rethrown unchecked.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;

import oracle.jdbc.OracleResultSet;
import oracle.sql.TIMESTAMPTZ;

final class JobDetailCallback extends RowProcessor {
	final Connection connection; 
	/**
	 * Owned by the caller and filled across calls; keys have the form "OWNER.JOB_NAME" and values
	 * are ScheduledJob2 objects.
	 */
	final HashMap jobs;
	/**
	 * When true, each row must also carry ARGUMENT_NAME, ARGUMENT_POSITION, ARGUMENT_TYPE and
	 * VALUE columns.
	 */
	final boolean withArguments; 
	
	JobDetailCallback(Connection connection, HashMap jobs, boolean args) {
		this.connection = connection;
		this.jobs = jobs;
		this.withArguments = args;
	}

	@Override
	public void processRow(ResultSet rs) 
	{
		try {
			ScheduledJob2 job = new ScheduledJob2("");
			
			job.databaseName = rs.getString("OWNER");
			job.name = rs.getString("JOB_NAME");
	        job._type = rs.getString("JOB_TYPE");
	        job.outputText = rs.getString("SCHEDULE_TYPE");
	        job.errorText = rs.getString("SCHEDULE_NAME");
	        job.sqlText = rs.getString("SCHEDULE_OWNER");
			
			TIMESTAMPTZ ts_start = ((OracleResultSet)rs).getTIMESTAMPTZ("START_DATE");
			TIMESTAMPTZ ts_end = ((OracleResultSet)rs).getTIMESTAMPTZ("END_DATE");
			TIMESTAMPTZ ts_last = ((OracleResultSet)rs).getTIMESTAMPTZ("LAST_START_DATE");
			TIMESTAMPTZ ts_next = ((OracleResultSet)rs).getTIMESTAMPTZ("NEXT_RUN_DATE");
			
			// Timestamps are converted only when SCHEDULE_NAME is null; a job with a named
			// schedule leaves all four timestamp fields unset.
			if (job.errorText == null) {
				if (ts_start != null) {
					try {
						job.startTimestamp = ts_start.timestampValue(connection);
					} catch (Exception e2) {
						// leave the timestamp unset on conversion errors
					}
					
			    	// Runs only when there is a start date, so a job without one gets no timezone
			    	// aliases.
			    	job.aliases = TimeUtils.splitTimezone(ts_start, connection);				
				} 

				if (ts_end != null) {
					try {
						job.endTimestamp = ts_end.timestampValue(connection);
					} catch (Exception e2) {
						// timestamp may be missing 
					}			
				}
				
				if (ts_last != null) {
					// note that last and next fields are swapped here
					
					try {
						job.nextRun = ts_last.timestampValue(connection);
					} catch (Exception e2) {
						// timestamp may be missing 
					}			
				}

				if (ts_next != null) {
					try {
						job.lastRun = ts_next.timestampValue(connection); 
					} catch (Exception e2) {
						// timestamp may be missing 
					}			
				}
			}
			
			// try translate calendar name to recurrence rule
			
        	job.calendarName = rs.getString("REPEAT_INTERVAL");
        	
        	if (job.calendarName != null) {
        		// Only text starting with FREQ, in any case, is parsed as a recurrence rule.
        		// "FREQ=DAILY;BYHOUR=6" turns seconds on because BYHOUR appears, while
        		// "FREQ=WEEKLY" leaves them off. Any other non-null text clears the calendar.
        		if (job.calendarName.toUpperCase().startsWith("FREQ")) {
                	job.calendar = new RecurrenceRule(job.calendarName);

                	if (job.calendarName.contains("BYHOUR") 
            				|| job.calendarName.contains("BYMINUTE")
            				|| job.calendarName.contains("BYSECOND")) {
            			job.timestampsWithSeconds = true; 
            		}
            		else {
            			job.timestampsWithSeconds = false;
            		}
                	
        		} else {
            		job.calendar = null;
            		job.timestampsWithSeconds = false;
            	}
        	} 
        	else {
        		// A null repeat interval turns seconds on.
        		job.timestampsWithSeconds = true;
        	}
			
        	job.targetJob = rs.getString("JOB_CLASS");
        	

        	job.sourceJob = rs.getString("ENABLED");
	        job.priority = rs.getInt("JOB_PRIORITY");    
        	
        	job.nextDuration = rs.getLong("RUN_COUNT");    
        	job.lastDuration = rs.getLong("FAILURE_COUNT");    

        	job.connectionName = rs.getString("LOGGING_LEVEL");
        	job.sessionName = rs.getString("STOP_ON_WINDOW_CLOSE");	        	
        	job.hostName = rs.getString("PROGRAM_OWNER");
        	job.workingDirectory = rs.getString("PROGRAM_NAME");
        	job.userName = rs.getString("PROGRAM_TYPE");
        	job.label = rs.getString("JOB_ACTION");

        	job.credentialName = rs.getString("EVENT_QUEUE_OWNER");
        	job.serverName = rs.getString("EVENT_QUEUE_NAME");
        	job.portText = rs.getString("EVENT_QUEUE_AGENT");
        	job.protocolName = rs.getString("EVENT_CONDITION");
        	
        	// SCHEDULE_LIMIT is an Oracle interval type, so it is also read through the
        	// OracleResultSet cast.
        	job.startOffset = ScheduledJob2.intervalToMillis(((OracleResultSet)rs).getINTERVALDS("SCHEDULE_LIMIT"));
        	job.endOffset = rs.getLong("MAX_RUNS");    
        	job.maxWait = rs.getLong("MAX_FAILURES");    
        	job.minWait = rs.getLong("JOB_WEIGHT");    

        	job.retryPolicy = rs.getString("INSTANCE_STICKINESS");	
        	job.ownerRole = rs.getString("AUTO_DROP");	        			
        	job.groupName = rs.getString("RESTARTABLE");	        				        	 						        	           

        	// Looking up before inserting keeps the first object for each key, so later argument
        	// rows attach to that object instead of replacing it.
        	ScheduledJob2 job2 = (ScheduledJob2)jobs.get(job.databaseName + "." + job.name); // job already loaded for args 
        						
        	if (job2 == null) {
        		jobs.put(job.databaseName + "." + job.name, job);
        		job2 = job;
        	} 
        	
        	if (withArguments) {
        		String argument = rs.getString("ARGUMENT_NAME");
        		int position = rs.getInt("ARGUMENT_POSITION");    
        		String urgency = rs.getString("ARGUMENT_TYPE");
        		String value = rs.getString("VALUE");
 	
        		// A row with a null argument name and position 0 (what getInt returns for SQL
        		// NULL) adds no argument.
        		if (argument != null || position > 0) {
        			JobArgument arg = null;        				
    				
    				if (job2.workingDirectory != null) {
    					// PROGRAM tag
    					
    					arg = new JobArgument(job2.hostName, job2.workingDirectory, argument, position, urgency, value);
    				} 
    				else {
    					if (job2.label != null) {
    						// An action such as "HR.PURGE_LOGS" gives owner HR and name
    						// PURGE_LOGS. Text without a dot gives an empty owner, and parts after
    						// a second dot are ignored.
    						String[] parts = job.label.split("\\.");

    	        			if (parts.length > 1) {
    	        				arg = new JobArgument(parts[0], parts[1], argument, position, urgency, value);
    	        				
    	        			} else {
    	        				arg = new JobArgument("", parts[0], argument, position, urgency, value);
    	        			}
    					}
    				}
        			
        			if (arg != null) job2.tags.add(arg);
        		}        		
        	}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * The cast to T is unchecked and erased, so the original throwable leaves unchanged whether it
	 * is checked or not. The RuntimeException return type only lets the caller write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
