/*
 * Drains a TaskQueue2 of ValidatingFileWriter records on a thread that start creates and stop
 * ends. Each record is validated, written under a fresh LogFileId directory and, when valid,
 * announced through the LogFileCondition. A failure on one record is logged and the loop moves on
 * to the next.
 */
package app.ui;

import java.io.File;

/**
 * Takes log records from the queue on one background thread and writes each into its own
 * directory under the log directory: the record's class in the meta file, its data in cqlog.data.
 * The log condition then names the new directory, which wakes the sender. Invalid records go to
 * the problem directory with their error.
 */
public class LogQueueConsumer implements Runnable
{
    private static ServiceLogger log = ServiceLogger.getCallerLogger();

    private TaskQueue2 queue;
    private LogFileCondition condition;
    private String logDir;
    private String problemDir;
    /**
     * Volatile so that isBusy called from another thread sees the value set by process on the
     * consumer thread.
     */
    private volatile boolean busy;
    /**
     * The running thread loops only while this field still refers to it, so clearing or replacing
     * the field ends the old loop after its current record.
     */
    private Thread thread;

    public LogQueueConsumer(TaskQueue2 queue, LogFileCondition condition, String logDir, String problemDir)
    {
        this.queue = queue;
        this.condition = condition;
        // A directory that is null or cannot be created is stored as null, and write then drops
        // records bound for it.
        this.logDir = LogUtils.ensureLogDirectory(logDir);
        this.problemDir = LogUtils.ensureLogDirectory(problemDir);
    }

    void start()
    {
        // A second call while running does nothing.
        if (thread != null)
            return;
        thread = LogUtils.newThread(this, "Consumer");
        thread.start();
    }

    void stop()
    {
        if (thread == null)
            return;
        // Clearing the field first ends the loop in run; the interrupt wakes a waiting dequeue.
        Thread tmp = thread;
        thread = null;
        tmp.interrupt();
    }

    @Override
    public void run()
    {
        Thread thisThread = Thread.currentThread();
        while (thread == thisThread)
        {
            // A null record is passed on and skipped by write.
            ValidatingFileWriter record = queue.dequeue();
            try
            {
                process(record);
            }
            catch (Throwable t)
            {
                LogUtils.error(log, "Error writing log record - " + t.getMessage());
            }
        }
    }

    /**
     * True while a record is being written.
     */
    public boolean isBusy()
    {
        return busy;
    }

    /**
     * Synchronized on the consumer, so two writes never overlap, and busy is true for exactly the
     * duration of one write.
     */
    private synchronized void process(ValidatingFileWriter record) throws Exception
    {
        busy = true;
        try
        {
            write(record);
        }
        finally
        {
            busy = false;
        }
    }

    private void write(ValidatingFileWriter record) throws Exception
    {
        if (record == null)
            return;
        // The id is taken before validation, so invalid records also get a fresh directory name
        // under problemDir.
        LogFileId id = LogFileId.create();
        String error = null;
        try
        {
            record.validate();
        }
        catch (Exception ex)
        {
            error = String.valueOf(ex.getMessage());
        }
        // Example: validate throws with the message "bad size", error holds it and the record goes
        // under problemDir. A null message becomes the text "null" through String.valueOf, so a
        // failed record always counts as invalid.
        String dir = error == null ? logDir : problemDir;
        if (dir == null)
        {
            LogUtils.warn(log, "No directory for log record, record dropped.");
            return;
        }
        File target = new File(dir, id.getFileName());
        CQLogFiles.writeMeta(target, record);
        record.write(new File(target, "cqlog.data"));
        if (error != null)
        {
            CQLogFiles.writeError(target, error);
            LogUtils.warn(log, "Invalid log record relocated to [" + target.getAbsolutePath() + "]");
            return;
        }
        LogUtils.debug(log, "New log written [" + id.getFileName() + "]");
        // Only valid records written under logDir reach this line, so the condition is never
        // pointed at a record in the problem directory.
        condition.setCurrentLogFile(id);
    }
}
