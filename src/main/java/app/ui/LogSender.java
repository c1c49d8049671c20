package app.ui;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * Runs a single background thread that sends log files from the log directory. Failed files are
 * moved, kept or retried.
 */
public class LogSender implements Runnable {
  private static ServiceLogger log = ServiceLogger.getCallerLogger();
  private ResultHandler logClient;
  private LogFileCondition logQueue;
  private String logDir;
  private String problemDir;
  private String deliveredDir;
  private Thread senderThread;
  private LogFileId pendingBatch;
  
  /**
   * Constructor
   * 
   * @param  logClient Client used to deliver log objects
   * @param  logQueue  Source waited on for log changes
   * @param  logDir Directory (on persistent storage) where outstanding logs are kept.
   *                Can be null.  In that case no logs are sent.
   * @param  problemDir Directory where logs that can not be 
   *                processed for delivery are moved
   * @param  deliveredDir Directory where successfully delivered logs remain.
   *                If the directory is not specified, then successfully delivered logs are deleted
   */
  public LogSender(ResultHandler logClient,
          LogFileCondition logQueue,
          String logDir,
          String problemDir,
          String deliveredDir) {
    this.logClient = logClient;
    this.logQueue = logQueue;
    setLogDir(logDir);
    setProblemDir(problemDir);
    setDeliveredDir(deliveredDir);
  }

  /**
   * There is always only one sender thread...
   */
  void start() {
    // A second call while a thread is set does nothing.
    if (senderThread != null) return;
    senderThread = LogUtils.newThread(this, "Sender");
    senderThread.start();
  }
  
  void stop() {
    if (senderThread == null) return;
    Thread t = senderThread;
    // The field is cleared before the interrupt. run's loop then exits, and its catch logs at info
    // level instead of warning.
    senderThread = null;
    // we use semafor to be able to tell between normal interrupt condition
    // and that generated from the senderThread.interrupt()
    t.interrupt();
    
    }
  
  public void run() {
    // start() permits only one sender thread; the loop ends once stop()
    // clears it
    Thread self = Thread.currentThread();
    while (senderThread == self) {
      try {
        // The previous batch is handed back, so the wait is for a change relative to it.
        LogFileId batch = logQueue.awaitLogChange(pendingBatch);
        processBatch(batch);
      } catch (InterruptedException ex) {
        // if senderThread is not null
        if (senderThread != null)
          LogUtils.warn(log, "Caught InterruptedException while " +
                  "waiting for log arrival - " + ex.getMessage());
        else
          LogUtils.info(log, "sender is terminating..., " +
                  "notified via InterruptedException");
      } catch (Exception ex) {
        // Any failure, Errors included, is logged and the loop continues. Only stop() ends it.
        LogUtils.error(log, "Caught exception while " +
                "waiting for log arrival - " + ex.getMessage());
      } catch (Throwable th) {
        LogUtils.error(log, "Caught system error while " +
                "waiting for log arrival - " + th.getMessage());
      }
    }
  }
  
  public synchronized LogFileId getPendingBatch() {
    return pendingBatch;
  }

  /**
   * Sends the batch and keeps it as the pending one for the next wait
   */
  private synchronized void processBatch(LogFileId batch) {
    try {
      sendFiles(batch);
    } finally {
      // Set even when sending throws, so the next wait starts from this batch and does not repeat
      // it.
      pendingBatch = batch;
    }
  }
  
  /**
   * Send files from the batch
   */
  private void sendFiles(LogFileId batch)  {
    // No batch or no log directory means nothing is sent.
    if (batch == null) return;
    if (!hasLogDir()) return;
    File        dir   = new File(getLogDir());
    
    for (File file : LogFileId.listLogFiles(dir, batch)) {
      try {
        sendFile(file);
      } catch (Throwable t) {
        LogUtils.error(log, "Error sending log - " + t.getMessage());
      }
    }        
  }
  
  /**
   * A file can end in the problem directory, stay on disk for another round, or move to the
   * delivered directory or be deleted.
   */
  private void sendFile(File file) {
    ValidatingFileWriter record = null;
    String err = null;
    try {
    	record = readLogRecord(file);
    } catch (Throwable th) {
      record = null;
      err = th.getMessage();
    }
    if (record != null) {
      try {
    	  record.read(new File(file, "cqlog.data"));
      } catch (Throwable th) {
    	  // This failure leaves err null, so the file stays on disk rather than moving to the
    	  // problem directory.
    	  record = null;
      }
    }
    if (record != null) {
      try {
        // validate record read...
    	record.validate();
      } catch (Throwable th) {
        record = null;
        err = th.getMessage();
      }
    }
    // Without a problem directory, the null record falls through and the file stays on disk.
    if (err != null && hasProblemDir()) {
      // if we have failed to process the log, we need the error message on the file
      try {
        CQLogFiles.writeError(file, err);
      } catch (Throwable th) {
        LogUtils.error(log, "Error writing log error message to [" + file.getName() + "] - " + th.getMessage());
      }
      String problemDir = getProblemDir();
      LogUtils.moveFile(file, new File(problemDir));
      LogUtils.warn(log, "Invalid log [" + file.getName() + "] detected and relocated to [" + problemDir + "]");
      return;
    }
    // an unreadable record that could not be moved to a problem directory
    // stays where it is
    if (record == null) {
      LogUtils.error(log,
              "Error reading log [" + file.getName() + "], leaves it on the disk " +
              "and no operations performed!");
      return;
    }
    
    if (logClient != null) {
      try {
    	  logClient.handle(record);
        if (log.isDebugEnabled())
          LogUtils.debug(log, "Log [" + file.getName() + "] sent successfully");
      } catch (Exception e) {
        try {
          CQLogFiles.writeError(file, e.getMessage());
        } catch (Throwable th) {
        }
        // leave this file for another round...
        // never remove unsuccessfully delivered log objects
        LogUtils.warn(log, "Failed to send log [" + file.getName() + "] to log server, to be retried later - " + e.getMessage());
        return;
      }
    } // without a client the log is handled as delivered
    if (hasDeliveredDir()) {
      // keep only delivered logs in the archive
      LogUtils.moveFile(file, new File(getDeliveredDir()));
    } else
      LogUtils.delete(file);
  }
  
  /**
   * The metadata property fqcn names a class with a public no-argument constructor. Reflection
   * failures propagate to the caller.
   */
  private ValidatingFileWriter readLogRecord(File file) throws Exception {
    String fqcn = CQLogFiles.readMeta(file).getProperty("fqcn");
    ValidatingFileWriter record = null;
    boolean	  isCQLogRecord = true;
    String err = null;
    if (isCQLogRecord) {
      if (fqcn == null) {
        err = "Error retrieving log object class name from [" + file.getAbsolutePath() + "]";
      } else {
    	  Constructor<?> c = Class.forName(fqcn).getConstructor();
        Object instance = c.newInstance();
        if (!(instance instanceof ValidatingFileWriter)) {
          err = "Error converting log object class name retrieved from [" +
            file.getAbsolutePath() + "] to CQLogRecord";
        } else {
          record = (ValidatingFileWriter)instance;
        }
      }
    }
    if (err != null) {
      LogUtils.error(log, err);
      throw new Exception(err);
    }
    return record;
  }
  
  /**
   * Log directory holds undelivered logs
   */
  private boolean hasLogDir() {
    return getLogDir() != null;
  }
  
  private String getLogDir() {
    return logDir;
  }
  
  /*
   * Problem directory is the one where the erroneous logs
   * go to
   */
  private boolean hasProblemDir() {
    return getProblemDir() != null;
  }
  
  private String getProblemDir() {
    return problemDir;
  }
  
  /*
   * Delivered directory is the one where delivered logs go to.
   * If not set, then, instead of being moved, logs are deleted
   */
  private boolean hasDeliveredDir() {
    return getDeliveredDir() != null;
  }
  
  private String getDeliveredDir() {
    return deliveredDir;
  }

  /**
   * Counts the entries of the delivered directory, 0 when none is set.
   */
  public int countDelivered() {
    int number = 0;
    if (hasDeliveredDir())
      number = new File(getDeliveredDir()).list().length;
    return number;
  }
  
  private void setLogDir(String logDir) {
    // The stored value comes from ensureLogDirectory, and hasLogDir checks that value.
    this.logDir = LogUtils.ensureLogDirectory(logDir);
    if (hasLogDir() && log.isInfoEnabled())
      LogUtils.info(log, "Outstanding log directory is being set to [" + logDir + "]");
  }
  
  private void setProblemDir(String problemDir) {
    this.problemDir = LogUtils.ensureLogDirectory(problemDir);
    if (hasProblemDir() && log.isInfoEnabled())
      LogUtils.info(log, "Problem log directory is being set to [" + problemDir + "]");
  }
  
  private void setDeliveredDir(String deliveredDir) {
    this.deliveredDir = LogUtils.ensureLogDirectory(deliveredDir);
    if (hasDeliveredDir() && log.isInfoEnabled())
      LogUtils.info(log, "Delivered log directory is being set to [" + deliveredDir + "]");
  }
}
