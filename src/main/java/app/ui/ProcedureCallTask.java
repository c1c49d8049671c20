/*
 * Runnable that executes the owner's stored procedure with six fixed arguments, then interrupts a
 * given thread to signal completion, whether or not the call succeeded.
 */
package app.ui;

import java.sql.Connection;
import java.sql.SQLException;

class ProcedureCallTask implements Runnable {
    final Connection connection;
    final Thread thread;
    final StoredProcRunner owner;

    ProcedureCallTask(StoredProcRunner owner, Connection connection,
            Thread thread) {
        this.owner = owner;
        this.connection = connection;
        this.thread = thread;
    }

    @Override
    public void run() {
        try {
            // The statement is kept on the owner while the call runs and is reset to null after a
            // successful close.
            owner.statement = connection.prepareCall(owner.procedureName);
            owner.statement.setInt(1, 0);
            owner.statement
                    .setInt(2, 0);
            owner.statement
                    .setInt(3, 0);
            owner.statement.setString(4, "A");
            owner.statement.setString(5, "B");
            owner.statement.setString(6, "C");
            // execute returns true when the first result is a result set; the value is only
            // logged.
            boolean rst = owner.statement.execute();
            ToolContext.log.debug(owner.procedureName
                    + " completed execution: " + rst);
            owner.statement.close();
            owner.statement = null;
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        // Wake the waiting thread once the call has finished
        try {
            thread.interrupt();
        } catch (Exception ignore) {
        }
    }
}
