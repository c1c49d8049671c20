/*
 * Abstract base for one statement execution: subclasses supply the connection, profile and schema
 * object, run the statement into a TextSink2, and return rows, explain tables and chart and filter
 * settings. The public timing and count fields start at null or zero, and nothing in this class
 * sets them after that.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ExecutionContext {
   public Date startDate = null;
   public Date endDate = null;
   public long executionStartMillis = 0L;
   public long executionEndMillis = 0L;
   public long fetchMillis = 0L;
   public int rowCount = 0;
   public int updateCount = 0;

   public abstract Connection getConnection();

   public abstract ConnectionProfile getQueryModel();

   public abstract SchemaObject getDataModel();

   public abstract void runStatement(TextSink2 sink, boolean firstOption, boolean secondOption) throws MemoryException;

   public abstract ArrayList getRows();

   public abstract ArrayList getRowsFrom(long startRow);

   public abstract void writeResults(TextSink2 sink, boolean writeRows, boolean showSQL, String crlf,
         boolean showTerminator) throws MemoryException;

   public abstract ArrayList getExplainTables();

   public abstract List<ChartModel> getResultSettings();

   public abstract List<ObjectFilterState> getPivotSettings();
}
