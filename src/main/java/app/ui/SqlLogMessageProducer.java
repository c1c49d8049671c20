package app.ui;

import java.util.Date;

/**
 * Produces and submits a set of SQL statement messages for an arbitrary test.
 * This faked sink level log message producer can be started and stopped.
 */
public class SqlLogMessageProducer implements ControllableRunnable{
	/**
	 * The logger
	 */
	private static ServiceLogger log = 
		ServiceLogger.getCallerLogger();
	
	/**
	 * Upper bound in seconds of the sleep between two batches
	 */
	private static int sleepCycleSeconds = 5;
	
	/**
	 * The total number of messages to be submitted to the CQLog subsystem 
	 */
	private static int batchSize = 30;
	
	/**
	 * To randomize the actual number of messages submitted 
	 */
	private static int batchDivisor = 7;
	
	/**
	 * The producer instance identifier
	 */
	private int _id;
	
	/**
	 * The worker thread is set on start and set to null on stop
	 */
	private Thread worker;
	
	/*
	 * Some sample message property values
	 */

	/**
	 * Fake source
	 */
	private static final String sourceName = "TestCQLogSqlLogMessageService";
	
	/**
	 * Get the line separator once.
	 */
	private static String LINE_SEPARATOR = LogUtils.getLineSeparator();
	
	/**
	 * SQL statements
	 */
	private static String[] statementSamples = 
		new String[]{
			"One line statement.",
			"Statement 1 of 2." + LINE_SEPARATOR + "Statement 2 of 2.", 
			"Statement 1 of 3." + LINE_SEPARATOR + "Statement 2 of 3." + LINE_SEPARATOR + "Statement 3 of 3.",
			" An one line statement with a leading space."};	

	/**
	 * DB types
	 */
	private static String[] dbTypes = 
		new String[]{"MySQL", "Oracle", "Sybase", "", null};	

	/**
	 * 	Database names
	 */
	private static String[] dbNames = 
		new String[]{"db-name-1", "db-name-2", "", null};

	/**
	 * Server names
	 */
	private static String[] serverNames = 
		new String[]{"server-name-1", "server-name-2", "", null};
	
	/**
	 * Module names
	 */
	private static String[] moduleNames = 
		new String[]{"module-name-1", "module-name-2", "", null};

	/**
	 * Start times
	 */
	private static String[] startTimes = 
		new String[]{
			"1226032920000", "1226032921000", 
			"1226032922000", "1226032923000", 
			"1226032924000", "1226032925000",
			null, null};
	
	/**
	 * End times
	 */
	private static String[] endTimes = 
		new String[]{
			"1226032930000", "1226032931000", 
			"1226032932000", "1226032933000", 
			"1226032934000", "1226032935000",
			null, null};
	

	/**
	 * Other times
	 */
	private static String[] otherTimes = 
		new String[]{"1226032919000", "1226032920000"};
	
	/**
	 * Properties ids
	 */
	private static String[] ids = new String[]{"1", "2", "3"};
	
	/**
	 * Levels
	 */
	private static String[] levels = new String[]{"1", "2", "4", "6", "8"};

	/**
	 * Other flags
	 */
	private static String[] flags = new String[]{"0", "5",  "9"};
	
	/**
	 * To divide the current time in milliseconds by
	 */
	private static int statementDivisor = 7;
	/**
	 * Distinct primes, so each field steps through its array at its own rate from the same clock.
	 */
	private static int dbTypeDivisor = 13;
	private static int dbNameDivisor = 17;
	private static int serverNameDivisor = 19;
	private static int moduleNameDivisor = 23;
	private static int startTimeDivisor = 31;
	private static int endTimeDivisor = 37;
	private static int otherTimeDivisor = 43;
	private static int idDivisor = 59;
	private static int levelDivisor = 67;
	private static int flagDivisor = 71;

	/**
	 * Create a CQ log SQL statement log message producer. 
	 * 
	 * @param id The instance identifier
	 */
	public SqlLogMessageProducer(int id){
		this._id = id;
	}

	/**
	 * Get the thread name
	 * 
	 * @return The thread name
	 */
	String getName(){
		return "CQLog-SQL-Log-Message-Producer-" + this._id;
	}

	/**
	 * Start the worker thread.
	 */
	@Override
	public void start(){
		// A second start while a worker exists is ignored.
		if(this.worker != null){
			return;
		}

		this.worker = 
			LogUtils.newThread(this, "Test-CQLog-SQL-Log-Message");
		this.worker.start();
		LogUtils.info(SqlLogMessageProducer.log, "+++ " + this.getName() + " started");
	}

	/**
	 * Send interrupt the worker thread.
	 */
	@Override
	public void stop(){
		if(this.worker == null){
			return;
		}
	
		// The worker is cleared before the interrupt, so run() leaves its loop on the worker check
		// even when the interrupt is swallowed by its catch.
		Thread w = this.worker;
		this.worker = null;
		w.interrupt();
	}

	/**
	 * Join the worker thread.
	 * @throws InterruptedException On join interruption
	 */
	@Override
	public void join() throws InterruptedException{
		// Once stop() has cleared the worker, join returns without waiting.
		if(this.worker != null){
			this.worker.join();
			LogUtils.info(SqlLogMessageProducer.log, "xxx " + this.getName() + " joined");			
		}
	}

	/**
	 * Submit message sub-batches until the batch size is reached or the 
	 * producer is stopped.
	 */
	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		
		/*
		 * Number  of messages submitted so far and the sub-batch size
		 */
		int submitted = 0;	
		int nToSend;
		long timeMillis;
		SqlLogMessage msg;
		int submitToday;
		
		// With 30 and 7 this is 4, giving sub-batches of 1 to 3 messages.
		int subBatchSize =
			SqlLogMessageProducer.batchSize / SqlLogMessageProducer.batchDivisor;
		
		// A zero size would make the modulo below divide by zero.
		subBatchSize = 
			(subBatchSize == 0) ? 1 : subBatchSize;
		
		// Ends when stop() clears the worker or the full batch has been sent.
		while(this.worker == thisThread && submitted < batchSize){
			/*
			 * Calculate the number of log entries to submit
			 */
			timeMillis = new Date().getTime();
			nToSend = 
				(int)(timeMillis % subBatchSize);
			// Zero is raised to one so every pass sends at least one message.
			nToSend = 
				(nToSend == 0 ? 1 : nToSend);
			
			/*
			 * Update the number of submitted message, cutting it to 
			 * the batch size if needed.
			 */
			submitToday = submitted + nToSend;
			// Clips the last sub-batch so submitted never exceeds batchSize; e.g. 29 submitted
			// plus 3 gives 32, so only 1 is sent.
			nToSend -= 
				(submitToday > batchSize) ? (submitToday - batchSize) : 0;

			for(int i = 0; i < nToSend; i++){
				msg = this.createMessage();
				
				this.submit(msg);
			}
			
			submitted += nToSend;
			
			// % and * bind left to right, so this is (ms % 5) * 1000, a sleep of 0 to 4000 ms.
			timeMillis = timeMillis % SqlLogMessageProducer.sleepCycleSeconds * 1000L;
			try{
				// An interrupt from stop() ends the sleep early; the loop check then exits.
				Thread.sleep(timeMillis);
			}catch(Exception e){
				/*
				 * Ignore it
				 */
			}
		}

		LogUtils.info(SqlLogMessageProducer.log, "--- " + this.getName() + " terminated");		
	}

	/**
	 * Create an SQL log message
	 * 
	 * @return The created message
	 */
	public SqlLogMessage createMessage(){
		String source = sourceName;
		String dispatcher = SqlLogMessageProducer.log.getName();
		String statement = pickStatement();
		// dbTypes, dbNames, serverNames and moduleNames hold empty and null entries, so these
		// fields can be empty or null.
		String dbType = pickDbType();
		String dbName = pickDbName();
		String serverIdentifier = pickServerName();
		String moduleIdentifier = pickModuleName();
		long startTime = pickStartTime();
		long endTime = pickEndTime();
		long otherTime = pickOtherTime();
		int id = pickId();
		int level = pickLevel();
		int sqlLogMessageFlag = pickFlag();
		
		ExecutionRecord stub = 
			new ExecutionRecord(
					statement, dbType, dbName, serverIdentifier, moduleIdentifier, 
					startTime, endTime, otherTime, id, level, sqlLogMessageFlag);
		SqlLogMessage ret = 
			new SqlLogMessage(stub, source, dispatcher);
		
		return ret;
	}

	/**
	 * Submit a new message to the CQLog subsystem for processing.
	 * 
	 * @param message The message to submit
	 */
	public void submit(SqlLogMessage message){
		// A rejected message is only logged; run() still counts it as submitted.
		if(!CqLogTestSubsystem.submit(message)){
			LogUtils.error(SqlLogMessageProducer.log, "!!!!!! Error submitting SQL log message to the CQLog subsystem");			
		}
	}
	
	/**
	 * Select a non empty statement
	 * 
	 * @return A non empty statement
	 */
	private String pickStatement(){
		return this.pickFrom(statementSamples, statementDivisor);
	}
	
	/**
	 * Select a random database type
	 * @return A random database type
	 */
	private String pickDbType(){
		return this.pickFrom(dbTypes, dbTypeDivisor);
	}
	
	/**
	 * Select a random database name 
	 * 
	 * @return A random database name
	 */
	private String pickDbName(){
		return this.pickFrom(dbNames, dbNameDivisor);
	}
	
	/**
	 * Select a random server name
	 * 
	 * @return A random server name;
	 */
	private String pickServerName(){
		return this.pickFrom(serverNames, serverNameDivisor);
	}	
	
	/**
	 * Select a random module name
	 * 
	 * @return The module name
	 */
	private String pickModuleName(){
		return this.pickFrom(moduleNames, moduleNameDivisor);
	}
	
	/**
	 * Select a random start time value
	 * 
	 * @return The selected time elapsed
	 */
	private long pickStartTime(){
		String res = this.pickFrom(startTimes, startTimeDivisor);
		long ret = -1;
		
		// Null entries in startTimes make parseLong throw, leaving -1.
		try{
			ret = Long.parseLong(res);
		}catch(Exception e){
			/*
			 * Ignore it
			 */
		}
		
		return ret;
	}
	

	/**
	 * Select a random end time value
	 * 
	 * @return The selected time elapsed
	 */
	private long pickEndTime(){
		String res = this.pickFrom(endTimes, endTimeDivisor);
		long ret = -1;
		
		// Null entries in endTimes make parseLong throw, leaving -1.
		try{
			ret = Long.parseLong(res);
		}catch(Exception e){
			/*
			 * Ignore it
			 */
		}
		
		return ret;
	}	
	
	/**
	 * Select a random time value
	 * 
	 * @return The selected time elapsed
	 */
	private long pickOtherTime(){
		String res = this.pickFrom(otherTimes, otherTimeDivisor);
		long ret = -1;
		
		try{
			ret = Long.parseLong(res);
		}catch(Exception e){
			/*
			 * Ignore it
			 */
		}
		
		return ret;
	}
	
	/**
	 * Select an instance identifier
	 * 
	 * @return An instance identifier
	 */
	private int pickId(){
		String res = this.pickFrom(ids, idDivisor);
		int ret = -1;
		
		try{
			ret = Integer.parseInt(res);
		}catch(Exception e){
			/*
			 * Ignore it
			 */
		}
		
		return ret;
	}

	/**
	 * Select a random level value
	 * 
	 * @return The selected level
	 */
	private int pickLevel(){
		String res = this.pickFrom(levels, levelDivisor);
		int ret = -1;
		
		try{
			ret = Integer.parseInt(res);
		}catch(Exception e){
			/*
			 * Ignore it
			 */
		}
		
		return ret;
	}
	
	/**
	 * Select a random flag value
	 * 
	 * @return The selected flag
	 */
	private int pickFlag(){
		String res = this.pickFrom(flags, flagDivisor);
		int ret = -1;
		
		try{
			ret = Integer.parseInt(res);
		}catch(Exception e){
			/*
			 * Ignore it
			 */
		}
		
		return ret;
		
	}
	
	/**
	 * Pick a random value from the passed string array basing on the passed 
	 * divisor.
	 * 
	 * @param values THe values to pick the value from
	 * @param divisor The divisor to pick the value with
	 * 
	 * @return Hopefully a random value in the passed string array
	 */
	String pickFrom(String []values, int divisor){
		String ret = null;
		
		// A null or empty array yields null.
		if(values != null && values.length > 0){
			long time = new Date().getTime();
			// The index advances once every divisor milliseconds; e.g. at 700 ms with divisor 7
			// and 4 values, 700 / 7 = 100 and 100 % 4 = 0.
			time /= divisor;
			int index = (int)(time % values.length);
			ret = values[index];
		}
		
		return ret;
	}
}
