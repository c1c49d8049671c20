/*
 * Builds and runs a mail pipeline over a mail directory, a problem directory and an optional
 * archive directory. The create factories validate the directories and return null instead of an
 * instance when the mail or problem directory is unusable. The constructor makes one
 * ConnectionQueue and one MailFileWatcher and shares them between a MailQueueProcessor (sender)
 * and a MailSender (receiver). enqueue accepts messages only between start and stop. stop drains
 * the queue, waits for the sender, and then waits for the receiver before shutting each one down.
 */
package app.ui;

import java.io.File;

public class MailSystem
{

    private static ServiceLogger LOG = ServiceLogger.getCallerLogger();

    public static MailSystem create(MailSender2 session, String mailDir)
    {
        // The shorter factories fill in nulls and end in the four-argument form.
        return create(session, mailDir, null);
    }

    public static MailSystem create(MailSender2 session, String mailDir, String archiveDir)
    {
        // A null problem directory makes the four-argument factory derive its default location.
        return create(session, mailDir, null, archiveDir);
    }

    public static MailSystem create(MailSender2 session, String mailDir, String problemDir, String archiveDir)
    {
        if (!validateMailDirectory(mailDir)) return null;
        // The default problem directory sits beside the mail directory: for mailDir
        // "/var/mail/out" the parent is "/var/mail", giving "/var/mail/invalid".
        if (problemDir == null)
        {
            File dir = new File(mailDir);
            problemDir = dir.getParent() + File.separator + "invalid";
        }
        if (!validateProblemDirectory(problemDir)) return null;
        // An unusable archive directory is not fatal, and the system is then built without
        // archiving; null or blank input is handled the same way.
        if (!validateArchiveDirectory(archiveDir)) archiveDir = null;
        return new MailSystem(session, mailDir, problemDir, archiveDir);
    }

    private MailSystem(MailSender2 session, String mailDir, String problemDir, String archiveDir)
    {
        super();
        this.mailDir = mailDir;
        this.problemDir = problemDir;
        this.archiveDir = archiveDir;

        this.session = session;
        // The queue and condition are created once here and handed to both workers, so the sender
        // and receiver share them for the life of this instance.
        this.queue = new ConnectionQueue();
        this.condition = new MailFileWatcher();
        this.sender = new MailQueueProcessor(queue, condition, mailDir, problemDir);
        this.receiver = new MailSender(this.session, condition, mailDir, problemDir, archiveDir);
    }

    public synchronized void start()
    {
        // Calling start a second time does nothing; the receiver is started before the sender, and
        // only when one is set.
        if (isEnabled()) return;
        if (hasReceiver()) receiver.start();
        sender.start();
        setEnabled(true);
        if (LOG.isInfoEnabled()) LOG.info("Mail system started.");
    }

    public synchronized void stop()
    {
        if (!isEnabled()) return;

        if (LOG.isInfoEnabled()) LOG.info("Stopping mail system...");

        // Every wait below polls at this one-second interval; an exception thrown during sleep is
        // ignored and polling continues.
        long pause = 1000l;
        //  Wait for emptying the queue.
        do
        {
            // The loop exits only once the queue reports empty, so stop blocks for as long as
            // messages remain.
            if (queue.isEmpty()) break;
            try
            {
                Thread.sleep(pause);
            }
            catch (Exception ex){};
        }
        while (true);

        //  Wait a bit more.
        try
        {
            // One extra pause after the queue empties, before the sender's busy flag is checked.
            Thread.sleep(pause);
        }
        catch (Exception ex){};

        //  Wait for the mail queue processor to finish...
        do
        {
            if (sender.isBusy() == false) break;
            try
            {
                Thread.sleep(pause);
            }
            catch (Exception ex){};
        }
        while (true);

        //  Stop it.
        sender.stop();

        //  Wait to ensure the mail sender is finished.
        if (hasReceiver())
        {
            // The receiver is drained by id. last is taken now; each round sets a fresh id on the
            // shared condition, sleeps, and then reads the receiver's pending batch. The loop ends
            // once that batch compares at or beyond last. A failure while updating the condition
            // ends the wait early, and the receiver is still stopped.
            MailFileId last = MailFileId.create();
            MailFileId prev = null;
            do
            {
                if (last.compareTo(prev) <= 0) break;
                try
                {
                    condition.setMailFile(MailFileId.create());
                }
                catch (Throwable ex)
                {
                    LOG.error("Error updating mail condition variable - " + ex.getMessage());
                    break;
                }
                try
                {
                    Thread.sleep(pause);
                }
                catch (Exception ex){};
                prev = receiver.getPendingBatch();
            }
            while (true);
            receiver.stop();
        }

        // stop holds the lock the whole time, so enqueue calls made meanwhile wait and then find
        // the system disabled.
        setEnabled(false);
        if (LOG.isInfoEnabled()) LOG.info("Mail system stopped.");
    }

    public synchronized boolean enqueue(MailMessage2 message)
    {
        boolean rc = false;
        // Returns false while the system is stopped; otherwise the queue's offer result decides.
        if (isEnabled()) rc = getQueue().offer(message);
        return rc;
    }

    public String getMailDirectory()
    {
        return mailDir;
    }

    public String getProblemDirectory()
    {
        return problemDir;
    }

    public String getArchiveDirectory()
    {
        return archiveDir;
    }

    private boolean isEnabled()
    {
        // _enabled is read and written only inside the synchronized start, stop and enqueue.
        return _enabled;
    }

    private void setEnabled(boolean enabled)
    {
        _enabled = enabled;
    }

    public MailQueue createHandle()
    {
        // Each call returns a new MailQueue bound to this system.
        return new MailQueue(this);
    }

    public MailSender2 getSession()
    {
        return session;
    }

    public ConnectionQueue getQueue()
    {
        return queue;
    }

    public MailFileWatcher getCondition()
    {
        return condition;
    }

    public MailQueueProcessor getSender()
    {
        return sender;
    }

    public MailSender getReceiver()
    {
        return receiver;
    }

    /**
     * Setting null makes start and stop skip the receiver entirely.
     */
    public void setReceiver(MailSender receiver)
    {
        this.receiver = receiver;
    }

    public boolean hasReceiver()
    {
        return (getReceiver() != null);
    }

    private static boolean validateMailDirectory(String mailDir)
    {
        boolean rc = false;
        // The checks run in order and log only the first problem found; ensureDirectory returning
        // null counts as failure.
        if (mailDir == null) LOG.error("Null mail directory.");
        else if (mailDir.trim().length() <= 0) LOG.error("Empty string passed as a mail directory.");
        else if (MailUtils.ensureDirectory(mailDir) == null) LOG.error("Failed to locate mail directory [" + mailDir +"]");
        else rc = true;
        return rc;
    }

    private static boolean validateProblemDirectory(String problemDir)
    {
        boolean rc = false;
        if (problemDir == null) LOG.error("Null problem mail directory.");
        else if (problemDir.trim().length() <= 0) LOG.error("Empty string passed as a problem mail directory.");
        else if (MailUtils.ensureDirectory(problemDir) == null) LOG.error("Failed to locate problem mail directory [" + problemDir +"]");
        else rc = true;
        return rc;
    }

    private static boolean validateArchiveDirectory(String archiveDir)
    {
        boolean rc = false;
        // A null or blank path returns false without logging, since no archive was asked for; only
        // a path that cannot be ensured is warned about.
        if (archiveDir == null) archiveDir = "";
        archiveDir = archiveDir.trim();
        if (archiveDir.length() > 0)
        {
            if (MailUtils.ensureDirectory(archiveDir) == null) LOG.warn("Failed to locate mail archive directory [" + archiveDir +"], ignored.");
            else rc = true;
        }
        return rc;
    }

    /**
      *  True enables the mail system.
      */
    private boolean _enabled;

    /**
      *  Full path to the mail directory.
      */
    private String mailDir;

    /**
      *  Full path to the mail directory where the problem messages
      *  are moved to.
      */
    private String problemDir;

    /**
      *  Full path to the mail archive directory, if any.
      */
    private String archiveDir;

    /**
      *  The mail sender.
      */
    private MailSender2 session;

    /**
      *  A simple queue to hold mail messages.
      */
    private ConnectionQueue queue;

    /**
      *  Condition variable shared by the sender and the receiver.
      */
    private MailFileWatcher condition;

    /**
      *  The mail queue processor.
      */
    private MailQueueProcessor sender;

    /**
      *  The mail file processor.
      */
    private MailSender receiver;
}
