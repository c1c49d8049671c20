/*
 * Wraps an unbounded blocking queue of mail messages that only accepts non-null, valid messages
 * and lets consumers wait for one.
 */
package app.ui;

import java.util.concurrent.LinkedBlockingQueue;

public class ConnectionQueue
{
    private LinkedBlockingQueue<MailMessage2> queue = new LinkedBlockingQueue<MailMessage2>();

    public ConnectionQueue()
    {
    }

    public boolean offer(
        final MailMessage2 message)
    {
        // Null or invalid messages are refused with false and never reach the queue.
        if (message == null  ||  !message.isValid())
            return false;

        return queue.offer(message);
    }

    public MailMessage2 take()
    {
        MailMessage2 message = null;

        // Waits until a message arrives; if the waiting thread is interrupted, the exception is
        // caught and null is returned.
        try
        {
            message = queue.take();
        }
        catch (InterruptedException ignore)
        {
        }

        return message;
    }

    public boolean isEmpty()
    {
        return queue.size() <= 0;
    }

    public int size()
    {
        return queue.size();
    }
}
