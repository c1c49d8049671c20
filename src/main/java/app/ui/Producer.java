/*
 * Test worker that sends MailMessageFile messages through MailTestManager in small batches on its
 * own thread, sleeping between batches, until totalCount messages are sent or stop is called.
 */
package app.ui;

import java.util.Date;

public class Producer implements Runnable
{
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();
    private static int maxSleepSeconds = 5;
    private static int totalCount = 6;
    private static int batchDivisor = 7;

    private int _id;
    private Thread thread;

    public Producer(int id)
    {
        _id = id;
    }

    String getName()
    {
        return "Producer-" + _id;
    }

    void start()
    {
        if (thread != null) return;
        thread = MailUtils.newMailThread(this, "Test");
        thread.start();
        logger.info("+++ "+getName()+" started");
    }

    void stop()
    {
        if (thread == null) return;
        Thread t = thread;
        // Clearing the field before interrupting makes the run loop's thread check fail, and the
        // interrupt cuts short any sleep in progress.
        thread = null;
        t.interrupt();
    }

    void join()
    {
        try {
            // After stop the field is null, so join returns at once without waiting.
            if (thread == null) return;
            thread.join();
            logger.info("xxx "+getName()+" joined");
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public void run()
    {
        Thread current = Thread.currentThread();
        int count = 0;
        // With totalCount 6 and batchDivisor 7, bucket is 0 and is raised to 1, so time % 1 gives
        // 0, batch becomes 1 and one message is sent per pass.
        int bucket = totalCount / Producer.batchDivisor;
        if (bucket == 0) bucket++;
        while (thread == current && count < totalCount) {
            long time = new Date().getTime();
            long rand = time % bucket;
            int batch = (int)rand;
            if (batch == 0) batch++;
            int adjust = 0;
            // adjust trims the last batch so count never passes totalCount.
            if (count+batch > Producer.totalCount) adjust = (count+batch) - Producer.totalCount;
            int total = batch - adjust;
            for(int i=0; i<total; i++) {
                MailTestManager.sendMessage(new MailMessageFile());
            }
            count += total;
            long millis = (time % Producer.maxSleepSeconds) * 1000;
            try {
                Thread.sleep(millis);
            } catch (Exception e) {
                ;
            }
        }
        logger.info("--- " + getName() + " terminated");
    }

    // rethrows the given throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
