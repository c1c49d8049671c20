/*
 * Abstract base for a database operation that holds a JDBC connection and an optional editor
 * listener; subclasses do the work in execute.
 */
package app.ui;

import java.sql.Connection;

public abstract class DbOperation {
   protected final Connection conn;
   protected final EditorListener context;

   public DbOperation(Connection conn) {
      // With this constructor, context is null.
      this(conn, null);
   }

   public DbOperation(Connection conn, EditorListener context) {
      this.conn = conn;
      this.context = context;
   }

   public abstract void execute() throws DataStudioException;
}
