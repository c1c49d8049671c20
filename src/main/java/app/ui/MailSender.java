/*
 * Delivers queued mail files on a background thread. The run loop blocks in the watcher until a
 * file newer than the last processed batch id appears. It then processes every file listed from
 * the outstanding directory since that id. Each file is loaded, validated and sent, then moved to
 * the delivered directory or deleted; invalid files go to the problem directory, and files whose
 * send fails stay in place with an error note appended. The batch id is shared between the worker
 * and getPendingBatch under the object lock.
 */
package app.ui;

import java.io.File;

public class MailSender implements Runnable
    {
    private static ServiceLogger log = ServiceLogger.getCallerLogger();
    private MailSender2 sender;
    private MailFileWatcher queueReader;
    /**
     * Id of the last batch handed to processBatch; it is the baseline for the next wait and is
     * null until the first batch.
     */
    private MailFileId pendingBatch;
    /**
     * Current worker thread; null means stopped, and the run loop keeps going only while this
     * still points at the running thread.
     */
    private Thread worker;
    /**
     * Each directory path is null when its feature is off, which the has...Dir checks rely on.
     */
    private String outstandingDir;
    private String problemDir;
    private String deliveredDir;
    public MailSender(MailSender2 sender, MailFileWatcher queueReader,String outstandingDir, String problemDir, String deliveredDir)
        {
        this.sender = sender;
        this.queueReader = queueReader;
        setOutstandingDir(outstandingDir);
        setProblemDir(problemDir);
        setDeliveredDir(deliveredDir);
        }
    void start()
        {
        // Calling start again while a worker exists does nothing, so only one sender thread is
        // started.
        if(worker != null) return;
        worker = MailUtils.newMailThread(this, "Sender");
        worker.start();
        }
    void stop()
        {
        if(worker == null) return;
        Thread oldthread = worker;
        // Clearing the field before interrupting makes the loop condition fail, and lets the
        // interrupt handler see null and log a normal shutdown instead of a warning.
        worker = null;
        oldthread.interrupt();
        }
    @Override
    public void run()
        {
        Thread thisthread = Thread.currentThread();
        // Errors of any kind are logged and the loop continues, so one failing batch does not end
        // delivery.
        while(worker == thisthread)
            {
            try
                {
                // Blocks until the watcher reports a file id newer than the last processed one; on
                // the first pass the baseline is null.
                MailFileId id = queueReader.awaitNewerFile(pendingBatch);
                processBatch(id);
                }
            catch(InterruptedException iex)
                {
                if(worker != null)
                    {
                    log.warn("Caught InterruptedException while waiting for mail arrival", iex);
                    }
                else
                    { log.info("sender is terminating..., notified via InterruptedException");}
                }
            catch(Exception ex)
                {
                log.error("Caught exception while waiting for mail arrival - " + ex.getMessage());
                }
            catch(Throwable th)
                {
                // catches system errors
                log.error("Caught system error while waiting for mail arrival", th);
                }
            }
        }
    public MailMessage2 newMessage()
        { return new MailMessage2(); }
    public synchronized MailFileId getPendingBatch()
        { return pendingBatch; }
    /**
     * Synchronized with getPendingBatch so callers read an id that matches a finished batch.
     */
    private synchronized void processBatch(MailFileId pendingId)
        {
        // The id is recorded even when sending throws, so the next wait starts after this batch
        // instead of repeating it.
        try
            { sendBatch(pendingId); }
        finally
            { pendingBatch = pendingId; }
        }
    private void sendBatch(MailFileId sinceId)
        {
        if(sinceId == null) return;
        if(!hasOutstandingDir()) return;
        File outbox = new File(getOutstandingDir());
        // A failure on one file is logged and the remaining files are still tried.
        File[] files = MailFileId.listFilesFrom(outbox, sinceId).toArray(new File[0]);
        for(int idx=0; idx < files.length; idx++)
            {
            try
                { sendFile(files[idx]);	}
            catch(Throwable th)
                {
                log.error("Error sending mail - " + th.getMessage());
                }
            }
        }
    private void sendFile(File source)
        {
        MailMessage2 msg = newMessage();
        try
            {
            msg.load(source);
            msg.validate();
            }
        catch(MessageException e)
            {
            // An invalid message gets its error appended and is moved to the problem directory;
            // the move happens even if the note cannot be written. Without a problem directory the
            // message is set to null and the file stays where it is.
            if(hasProblemDir())
                {
                try
                    { MailMessage2.appendErrorLog(source, e.getMessage()); }
                catch(Throwable argh)
                    {
                    log.error("Error writing mail error message to [" +
                        source.getName() + "] - " + argh.getMessage());
                    }
                String problemdir = getProblemDir();
                MailUtils.moveFile(source, new File(problemdir));
                log.warn("Invalid mail [" + source.getName() + "] detected and relocated to [" + problemdir + "]");
                return;
                }
            else msg = null;
            }
        catch(Throwable th)
            { msg = null; }
        // msg is null after any non-validation failure during load or validate, or after a
        // validation failure with no problem directory set.
        if(msg == null)
            {
            log.error("Error reading mail [" + source.getName() + "], leaves it on the disk and no operations performed!");
            return;
            }
        // With no sender configured, sending is skipped and the file goes straight to delivered
        // handling.
        if(sender != null)
            {
            try
                {
                sender.sendMessage(msg);
                if(log.isDebugEnabled())
                    { log.debug("Mail [" + source.getName() + "] sent successfully"); }
                }
            catch(Exception ex)
                {
                // A failed send appends the error to the file and returns before any move, so the
                // file remains in the outstanding directory.
                try
                    { MailMessage2.appendErrorLog(source, ex.getMessage()); }
                catch(Throwable th) {}
                log.warn("Failed to send mail [" + source.getName() + "] to mail server, to be retried later - " + ex.getMessage());
                return;
                }
            }
        // With a delivered directory each sent file is kept there; without one the file is
        // deleted.
        if(hasDeliveredDir())
            { MailUtils.moveFile(source, new File(getDeliveredDir())); }
        else
            { MailUtils.deleteQuietly(source); }
        }
    private boolean hasOutstandingDir()
        { return getOutstandingDir() != null; }
    private String getOutstandingDir()
        { return outstandingDir; }
    private boolean hasProblemDir()
        { return getProblemDir() != null; }
    private String getProblemDir()
        { return problemDir; }
    private boolean hasDeliveredDir()
        { return getDeliveredDir() != null; }
    private String getDeliveredDir()
        { return deliveredDir; }
    public int countDelivered()
        {
        int count = 0;
        // Returns 0 when no delivered directory is set; otherwise counts every entry listed in it.
        if(hasDeliveredDir())
            {
            File sentdir = new File(getDeliveredDir());
            count = sentdir.list().length;
            }
        return count;
        }
    private void setOutstandingDir(String outgoing)
        {
        // Stores what ensureDirectory returns, so a null result turns outstanding processing off;
        // the log shows the argument as passed.
        outstandingDir = MailUtils.ensureDirectory(outgoing);
        if(hasOutstandingDir())
            if(log.isInfoEnabled())
                 log.info("Outstanding mail directory is being set to [" + outgoing + "]");
        }
    private void setProblemDir(String problemdir)
        {
        problemDir = MailUtils.ensureDirectory(problemdir);
        if(hasProblemDir())
            if(log.isInfoEnabled())
                log.info("Problem mail directory is being set to [" + problemdir + "]");
        }
    private void setDeliveredDir(String delivered)
        {
        deliveredDir = MailUtils.ensureDirectory(delivered);
        if(hasDeliveredDir())
            if(log.isInfoEnabled())
                log.info("Delivered mail directory is being set to [" + delivered + "]");
        }
    }
