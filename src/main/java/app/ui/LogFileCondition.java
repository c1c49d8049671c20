package app.ui;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lets readers wait until the current log file moves past one they already hold.
 */
public class LogFileCondition {
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	
	private Lock lock = new ReentrantLock();
	private Condition logChanged = lock.newCondition();
	private LogFileId currentLogFile;

	public LogFileCondition() {
		currentLogFile = LogFileId.create();
		if (log.isInfoEnabled())
   		    log.info("Initial log file name used by Log Condition is being set to [" + 
   		    		currentLogFile.getFileName() + "]");
	}
	
	/**
	 * Null is ignored. signalAll wakes every waiter.
	 */
	public void setCurrentLogFile(LogFileId logFile) {
		if (logFile == null)
			return;
		lock();
		try {
			currentLogFile = logFile;
			logChanged.signalAll();
		} finally {
			unlock();
		}			
	}

	/**
	 * A null prevLogFile returns at once. Otherwise waits while prevLogFile.distanceFrom(current)
	 * is zero or more, then returns a new LogFileId built from the current one.
	 */
	public LogFileId awaitLogChange(LogFileId prevLogFile) throws InterruptedException {
		lock();
		try {
			while (prevLogFile != null && prevLogFile.distanceFrom(currentLogFile) >= 0)
				logChanged.await();
			return new LogFileId(currentLogFile);
		} finally {
			unlock();
		}			
	}

	private void lock() {
		lock.lock();
	}

	private void unlock() {
		lock.unlock();
	}

}
