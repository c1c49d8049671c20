/*
 * Callback base class for row-by-row query processing. Subclasses must implement processRow and
 * may override onMetaData, which does nothing by default, and handleError.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Receives the rows of a query that SqlExecutor.processRows runs: first the result's metadata,
 * then each row in turn.
 */
public abstract class RowProcessor {

   public void onMetaData(ResultSetMetaData metaData) throws SQLException {
   }

   public abstract void processRow(ResultSet rs) throws SQLException;

   /**
    * Called when processRow fails; returns whether to go on with the next row. By default the
    * error ends the query as SqlExecutor's own errors do.
    */
   public boolean handleError(SQLException e) {
      // The original SQLException stays attached as the cause, so its details remain reachable
      // after the wrap.
      throw new SqlRuntimeException(e.getMessage(), e);
   }
}
