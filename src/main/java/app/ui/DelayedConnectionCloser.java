/*
 * Sleeps for a set delay, then closes a JDBC connection, as a Runnable that can run on its own
 * thread.
 */
package app.ui;

import java.sql.Connection;

/**
 * This class may be used as a way to close connection after a specified delay.
 */
class DelayedConnectionCloser implements Runnable
{
    private Connection _conn = null;
    private long delayMillis = 0;

    public DelayedConnectionCloser(Connection conn, long delayMillis)
    {
        this._conn = conn;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run()
    {
        // Zero or negative delays close at once.
        if (delayMillis > 0)
        {
            try
            {
                // An interrupt ends the wait early, and the close still follows.
                Thread.sleep(delayMillis);
            }
            catch (Exception e)
            {
            }
        }
        if (_conn != null)
        {
            try
            {
                _conn.close();
            }
            catch (Exception e)
            {
                // Close failures are only printed, since run cannot throw checked exceptions.
                e.printStackTrace();
            }
        }
    }
}
