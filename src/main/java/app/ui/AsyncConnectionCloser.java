/*
 * Hands a non-null connection and its timeout to a DelayedConnectionCloser task run on a shared
 * pool of five threads; null connections are skipped.
 */
package app.ui;

import java.sql.Connection;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncConnectionCloser {
    private static final Executor executor = Executors.newFixedThreadPool(5);

    public static void cancelQueryAsync(final Connection conn,
                                        final long timeout)
    {
        if (conn == null) return;
        executor.execute(new DelayedConnectionCloser(conn, timeout));
    }

}
