/*
 * Loads mail files from one of three queue directories on a worker thread and reports them to a
 * visitor consumer. start() creates the thread, hands the consumer a StopOnCancel wrapping this
 * task, then runs it; stop() sets the stopped flag and interrupts the thread. loadFiles() picks
 * the directory by queue type, reads each file whose id passes the filter into the result rows,
 * and sends one ProgressEvent per file. run() then clears the cancel hook by visiting a null
 * listener and delivers the result, marked canceled if the task was stopped or failed.
 */
package app.ui;

import java.io.File;

// This class handles the loading of queue entries on a background thread.
public class FileLoaderTask implements Runnable
{
  private int queueType;
  private DateRangeFilter pageConfig;
  private ObjectVisitor consumer;
  private QueryResult result;
  private MailQueue queueSource;

  private Thread worker;
  private boolean stopped;

  // Initialize the working parameters
  public FileLoaderTask(
      int queueType_,
      final DateRangeFilter pageConfig_,
      final ObjectVisitor consumer_,
      MailQueue queueSource_) {
    super();
    this.queueType = queueType_;
    // A null filter is replaced by a default one so that later page-size and match calls need no
    // null checks.
    this.pageConfig = (pageConfig_ == null) ?
        new DateRangeFilter() : pageConfig_;
    this.consumer = consumer_;
    this.queueSource = queueSource_;
  }

  // Begin processing
  void start() {
    // A second start() while a worker exists does nothing, so only one thread loads per task.
    if (worker != null) return;
    worker = new Thread(this);
    consumer.visit(new StopOnCancel(this));
    worker.start();
  }

  void stop() {
    if (worker == null) return;
    stopped = true;
    worker.interrupt();
    worker = null;
  }

  private boolean isValid() {
    return (stopped == false);
  }

  public void run() {
    result = null;
    // The loop body runs at most once: success breaks out, and a failure sets stopped, which ends
    // the loop.
    while (isValid()) {
      boolean success = true;
      try {
        loadFiles();
      }
      catch (Exception exc) {
        success = false;
      }
      if (success) break;
      // Any exception from loadFiles lands here, so a failed load is reported the same way as a
      // cancel.
      stopped = true;
    }
    // A failed or stopped load still delivers its partial result, flagged as canceled; a stop
    // before loadFiles ran leaves the result null.
    if (isValid() == false) {
      if (result != null) {
        result.canceled = true;
      }
    }
    consumer.visit((CancelListener) null);
    consumer.visit(result);
  }

  // Process files within the given queue
  private void loadFiles() throws ValidationException2 {
    // A null progress event goes out before any file is read, ahead of the per-file events.
    consumer.visit((ProgressEvent) null);
    result = new QueryResult();
    boolean notSupported = false;
    File queueDir = null;
    switch (queueType) {
      case 1:
        queueDir = queueSource.getOutstandingDir();
        break;
      case 2:
        queueDir = queueSource.getProblemDir();
        break;
      case 3:
        queueDir = queueSource.getArchiveDir();
        break;
      default:
        notSupported = true;
    }
    if (notSupported) {
      throw new ValidationException2("Invalid queue type.");
    }
    // With no directory for the type, the result stays empty with a count of zero.
    if (queueDir == null) return;

    try {
      File[] files = queueDir.listFiles();
      if (files != null) {
        int j = files.length;
        result.count = j;
        int pageSize = pageConfig.getPageSize();
        // A page size of zero or less means no limit: it becomes the file count, e.g. 200 files
        // gives a page size of 200.
        if (pageSize <= 0) {
          pageConfig.setPageSize(result.count);
        }
        int cnt = 0;
        File currentFile = null;
        MailFileId queueFileId = null;
        MailMessage2 mailMsg;
        pageSize = pageConfig.getPageSize();
        for (int i = 0; i < j; i++) {
          if (!isValid()) break;
          mailMsg = null;
          currentFile = files[i];
          queueFileId = MailQueue.toMailFolder(currentFile);
          if ((queueFileId != null) &&
              (pageConfig.matches(queueFileId))) {
            mailMsg = new MailMessage2();
            mailMsg.readMail(currentFile,false);
            result.rows.add(mailMsg);
            cnt = result.rows.size();
            // With a page size of 50 and 200 files, the 50th accepted file sets truncated; the
            // check against j leaves the flag unset when every file in the folder was accepted.
            if ((pageSize > 0) && (cnt >= pageSize)) {
              if (cnt != j) {
                result.truncated = true;
              }
            }
          }
          ProgressEvent evt = new ProgressEvent(queueType);
          evt.totalCount = j;
          evt.pageSize = pageSize;
          evt.object = new MailFileEntry(queueDir,queueFileId,mailMsg);
          evt.accepted = (mailMsg != null);
          evt.position = i + 1;
          evt.acceptedCount = result.rows.size();
          consumer.visit(evt);
          // This check comes after the event, so the file that filled the page is still reported
          // before loading stops.
          if (result.truncated) return;
        }
      }
    }
    catch (Throwable exc) {
      // Every error, including an unsupported type thrown inside the try, is rewrapped with only
      // its message, which run() catches as an Exception.
      throw new ValidationException2(exc.getMessage());
    }

  }

}
