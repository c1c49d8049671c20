/*
 * Holds the current MailFileId under a ReentrantLock and lets threads block until it becomes newer
 * than a version they already have. setMailFile replaces the file and signals the shared
 * condition, while awaitNewerFile waits on that condition.
 */
package app.ui;

public class MailFileWatcher {

    private static ServiceLogger log;
    private MailFileId mailFile;
    private java.util.concurrent.locks.Lock mutex;
    private java.util.concurrent.locks.Condition changed;

    static {
        // Initialize the log variable
        log = ServiceLogger.getCallerLogger();
    }

    public MailFileWatcher() {
        this.mutex = new java.util.concurrent.locks.ReentrantLock();
        this.changed = this.mutex.newCondition();
        this.mailFile = MailFileId.create();
        if (log.isInfoEnabled()) {
            log.info("Initial mail file name used by Mail Condition is being set to [" + mailFile.getFileName() + "]");
        }
    }

    public void setMailFile(MailFileId file) {
        // A null file is ignored, which keeps the current one and wakes no waiter.
        if (file == null) {
            return;
        }
        lock();
        try {
            this.mailFile = file;
            // signalAll wakes every waiting thread so each can check the new file.
            changed.signalAll();
        } finally {
            unlock();
        }
    }

    public MailFileId awaitNewerFile(MailFileId version) throws InterruptedException {
        lock();
        try {
            // Re-checks after every wakeup, since await can return spuriously or for a file that
            // is still not newer; a null version returns at once.
            while (version != null && version.compareTo(this.mailFile) >= 0L) {
                changed.await();
            }
            // Hands back a new MailFileId built from the current one, not the instance held here.
            return new MailFileId(this.mailFile);
        } finally {
            unlock();
        }
    }

    private void lock() {
        mutex.lock();
    }

    private void unlock() {
        mutex.unlock();
    }
}
