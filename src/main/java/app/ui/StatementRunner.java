/*
 * Calls the owner's stored procedure on the given connection and logs what execute returned (true
 * when the first result is a result set). It then interrupts the given thread.
 */
package app.ui;

import java.sql.Connection;
import java.sql.SQLException;

class StatementRunner implements Runnable
{
    final Connection connection;
    final Thread thread;
    final StoredProcedureCaller owner;

    StatementRunner(StoredProcedureCaller owner, Connection connection, Thread thread)
    {
        this.owner = owner;
        this.connection = connection;
        this.thread = thread;
    }

    public void run()
    {
        try
        {
            // The callable statement is stored on the owner rather than in a local variable, and
            // is closed and cleared to null after execute returns.
            owner.statement = connection.prepareCall(owner.procedureName);
            StoredProcedureCaller.LOG.debug(owner.procedureName
                    + " completed execution: "
                    + owner.statement.execute());
            owner.statement.close();
            owner.statement = null;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // Runs after both success and SQLException, so the given thread is interrupted either way;
        // any exception from interrupt is swallowed.
        try
        {
            thread.interrupt();
        }
        catch (Exception e) {};
    }
}
