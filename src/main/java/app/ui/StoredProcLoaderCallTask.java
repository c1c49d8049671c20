/*
 * Runnable that puts a stored procedure call on the owner's non-private callStatement field while
 * the call runs, so code holding the owner can reach the statement. It then interrupts the given
 * thread as the signal that the call is over.
 */
package app.ui;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Runs the owner's stored procedure on the given connection, then interrupts the given thread so
 * it stops waiting.
 */
class StoredProcLoaderCallTask implements Runnable {
   final Connection connection;
   final Thread thread;
   final StoredProcLoader owner;

   StoredProcLoaderCallTask(StoredProcLoader owner, Connection connection, Thread thread) {
      this.owner = owner;
      this.connection = connection;
      this.thread = thread;
   }

   public void run() {
      try {
         // The statement is held on the owner while the call runs and is reset to null once it is
         // closed.
         this.owner.callStatement = this.connection.prepareCall(this.owner.storedProcName + "(?,?,?)");
         // The first parameter is always 0, and both dates are the current date, each read from
         // the clock separately.
         this.owner.callStatement.setInt(1, 0);
         this.owner.callStatement.setDate(2, new java.sql.Date(System.currentTimeMillis()));
         this.owner.callStatement.setDate(3, new java.sql.Date(System.currentTimeMillis()));
         this.owner.callStatement.execute();
         this.owner.callStatement.close();
         this.owner.callStatement = null;
      } catch (SQLException e) {
         // A failure is printed and not rethrown, so run returns normally and still reaches the
         // interrupt.
         e.printStackTrace();
      }

      // wake the thread waiting for the call to finish
      try {
         // This runs after success or after an SQLException, so the waiting thread is woken in
         // both cases.
         this.thread.interrupt();
      } catch (Exception ignored) {
      }

   }
}
