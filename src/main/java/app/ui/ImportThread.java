/*
 * Runs an import on its own thread, reading rows from an ETLInputFile and turning each into an
 * INSERT statement through buildInsertStatement. Each statement is either executed on _conn or
 * written to writer as a script. All settings are public fields that must be set before start().
 * run reports the start, per-row errors and warnings, progress and completion to Swing through
 * invokeAndWait, so the event thread must not wait on this thread. When identityInsert is set and
 * the table has an identity column, SET IDENTITY_INSERT ON and OFF bracket the inserts. At the end
 * run closes the outputs and the source, then hands resultSink either the buffered script or null.
 */
package app.ui;

import java.io.FileOutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ImportThread extends Thread
{
    private static final String IDENTITY_INSERT_SQL = "SET IDENTITY_INSERT";
    public ConnectionProfile  table;
    public Connection _conn;
    public ValueCallback resultSink;
    public JLabel             _statusLabel;
    public JLabel             progressLabel, errorLabel, rowsLabel, timeLabel;
    public JProgressBar       progressBar;
    public JEditorPane        previewPane;
    public Cancelable  cancelable;
    public FileOutputStream   fileOutput;
    public Writer             writer;
    public ETLInputFile importSpecification;
    public ColumnMappingModel columnModel;
    public char               decimalSeparator;
    public String             separator;
    public TableInfo2  tableInfo;
    /**
     * True executes each statement on _conn. False writes it to writer, ended with separator and
     * terminator.
     */
    public boolean            executeDirectly;
    /**
     * When true, writer must be a StringWriter, because run casts it to read back the script.
     */
    public boolean            returnBuffer   = false;
    public boolean            identityInsert;
    public String             terminator;

    /**
     * A null format makes the matching parse use Timestamp.valueOf, java.sql.Date.valueOf or
     * Time.valueOf instead.
     */
    public SimpleDateFormat   timestampFormat = null;
    public SimpleDateFormat   dateFormat = null;
    public SimpleDateFormat   timeFormat = null;

    // Qualifiers for table and column names used when the SQL is written to a script.
    public String schemaName, tableName;

    static final DecimalFormat DECIMAL_FORMAT_FRACTIONAL=new DecimalFormat("###0.###");
    static final DecimalFormat INTEGER_FORMAT=new DecimalFormat("###0");
    static ServiceLogger logger=ServiceLogger.getCallerLogger();


    /**
     * Builds "SET IDENTITY_INSERT <tableRef> ON|OFF"; for example, tableRef Country with on true
     * gives "SET IDENTITY_INSERT Country ON". The terminator is appended only when writeTerminator
     * is set, which run does for script output; direct execution sends the bare statement.
     */
    private String identityInsertSql(String tableRef, boolean on, String separator, String terminator, boolean writeTerminator)
    {
      //-- SET IDENTITY_INSERT Country ON;
      String onoff=(on ? "ON" : "OFF");
      StringBuilder ret=new StringBuilder();
      ret.append(IDENTITY_INSERT_SQL + " " + tableRef + " " + onoff);
      if (writeTerminator)
      {
        // write statement terminator if required
        DbObjectInfo2.appendWithSeparator(ret, terminator, separator, false);
      }
      return ret.toString();
    }

    @Override
    public void run()
    {
        String                indentString;
        int                   spaceIndent;
        ObjectBuffer          row;
        StringBuilder         rowInfo;
        String                errorMsg1;
        long                  startTime, currTime = 0, lastUpdate = 0;
        int                   rows;
        String                sql;
        String                readerResult;
        String                rowErrormsg;
        String                rowWarningmsg;
        Statement             stmt=null;

        // The indent defaults to "4" spaces. For example, "2" gives a newline plus two spaces,
        // while a non-numeric value leaves the newline-and-tab default.
        String indentProperty = ProductSettings.getInstance2().readProperties().getProperty("scripts.spaceindent", "4");
        indentString = "\n\t";
        spaceIndent = 4;
        try
        {
            spaceIndent = Integer.parseInt(indentProperty);
            indentString = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
        }
        catch (Exception e)
        {
        }

        // quoteMarkers returns the schema name, table name, table quote marker and column quote
        // marker. These local names are used for direct execution, while script output uses the
        // schemaName and tableName fields.
        String[] mm = SqlStatementUtil.quoteMarkers(this.table);
        String schemaName=mm[0], tableName=mm[1];
        String tableQuoteMarker=mm[2], columnQuoteMarker=mm[3];

        startTime = System.currentTimeMillis();

        // Output the starting message.
        try
        {
            // invokeAndWait blocks until the UI has shown the start message, so messages appear in
            // the order they are produced.
            SwingUtilities.invokeAndWait(new ImportStartMessage(this));
        }
        catch (Exception e)
        {
            logger.logError(e);
        }

        // Open the import source.
        try
        {
            // A failure to open is only logged; the readRow below then ends up with a null row and
            // no rows are processed.
            importSpecification.open();
        }
        catch (Exception e)
        {
            logger.logError(e);
        }

        // Read through the data to be imported from the source and process it.
        rows      = 1;
        int numImported = 0;
        try { row = importSpecification.readRow(); } catch (Exception e) { row = null; }
        rowInfo = new StringBuilder();
        try { SwingUtilities.invokeAndWait(new ProgressMaxUpdater(this)); } catch (Exception e)
        {
            logger.logError(e);
        }
        try
        {
            // Identity insert is turned on before any row so that the explicit identity values in
            // the mapped columns are accepted.
            if (this.identityInsert && this.tableInfo.hasIdentityColumn())
            {
            	if (this.executeDirectly) {
            	    stmt=null;
            	    try
            	    {
            	    	stmt=_conn.createStatement();
            	    	// A failure here is reported as a row error against row 1, and the
            	    	// statement is closed in finally either way.
            	    	stmt.execute(identityInsertSql(this.tableInfo.buildColumnListForTable(this.table, true, schemaName, tableName), true, this.separator, this.terminator, false));
            	    }
            	    catch (SQLException ex)
                    {
                        logger.logError(ex);
                        errorMsg1 = rowErrorMessage(ex, rows);
                        // update progress
                        final String errMsgF=errorMsg1;
                        try { SwingUtilities.invokeAndWait(new AppendLineRunnable(this, errMsgF)); } catch (Exception e)
                        {
                            logger.logError(e);
                        }
                    }
            	    finally
            	    {
            	    	GuiUtils.close(stmt);
            	    }
                } else {
                	this.writer.write(identityInsertSql(this.tableInfo.buildColumnListForTable(this.table, true, this.schemaName, this.tableName), true, this.separator, this.terminator, true));
                }
            }

        }
        catch (Exception e)
        {
            logger.logError(e);
        }

        // Cancellation is checked only between rows. The loop also ends at the end of input or
        // after a read error.
        while ((row != null) && !this.cancelable.isCanceled())
        {
            try
            {
                StringBuilder warnings=new StringBuilder();
                if (this.executeDirectly) {
                    // Direct execution joins the column and value lists with a single space;
                    // script output uses the script separator instead.
                    sql = this.buildInsertStatement(row, this.tableInfo, " ", schemaName, tableName, warnings);
                } else {
                    sql = this.buildInsertStatement(row, this.tableInfo, this.separator, this.schemaName, this.tableName, warnings);
                }
                errorMsg1 = null;

                if (this.executeDirectly)
                {
                  stmt = null;
                  try
                  {
                      // A fresh Statement per row, closed in finally, means a failing row is
                      // reported and skipped without stopping the rest.
                      stmt = this._conn.createStatement();
                      stmt.executeUpdate(sql);
                      numImported++;
                  }
                  catch (SQLException ex)
                  {
                      logger.logError(ex);
                      String errorMessage=rowErrorMessage(ex, rows);
                      errorMsg1 = errorMessage+errorMessage + "\n     SQL: " + sql;
                      errorMsg1=errorMsg1+"\n";
                  }
                  finally
                  {
                      GuiUtils.close(stmt);
                  }
                }
                else
                {
                  try
                  {
                      this.writer.write(sql);
                      // A ";" terminator goes right after the statement. Any other terminator goes
                      // on its own line after the separator; for example, separator "\n" and
                      // terminator "GO" give "INSERT ...\nGO\n".
                      if ((this.terminator != null) && this.terminator.equals(";"))
                          this.writer.write(this.terminator);
                      else
                      {
                          this.writer.write(this.separator);
                          this.writer.write(this.terminator);
                      }
                      this.writer.write(this.separator);
                      numImported++;
                  }
                  catch (Exception ex)
                  {
                      logger.logError(ex);
                      errorMsg1 = getErrorMessage(ex);
                  }
                }
                rowErrormsg = errorMsg1;
                // Warnings come from values that could not be parsed; those values were written as
                // NULL and the row was still inserted.
                rowWarningmsg = rowWarningMessage(warnings, rows);
                final int rowsF=rows;
                try {
                    SwingUtilities.invokeAndWait(new AppendTextTask(this, rowErrormsg, rowWarningmsg)); 
                } catch (Exception e)
                {
                    logger.logError(e);
                }
                String           readerResultF;
                // The next row is read before progress is reported. A read error stops the loop
                // and is reported against rows + 1, the row that could not be read.
                try { row = importSpecification.readRow(); } catch (Exception e)
                {
                    row = null;
                    logger.logError(e);
                    final String readErrF = rowErrorMessage(e, rows + 1);
                    try { SwingUtilities.invokeAndWait(new AppendTextTask(this, readErrF, (String) null)); } catch (Exception e2)
                    {
                        logger.logError(e2);
                    }
                }
                int estNumLines = 0;
                try
                {
                  // The row estimate is requested on every pass, so the total shown can change as
                  // reading goes on.
                  estNumLines = (int)importSpecification.estimateRowCount();
                  final int estNumLinesF=estNumLines;
                  try { SwingUtilities.invokeAndWait(new ProgressUpdater(this, estNumLinesF, rowsF)); } catch (Exception e)
                  {
                      logger.logError(e);
                  }
                } catch (Exception ex) {
                    logger.logError(ex);
                }

                // Update status and progress information; lastUpdate advances at most once a second.
                currTime = System.currentTimeMillis();
                // Bumping currTime keeps the elapsed time currTime - startTime above zero when a
                // row finishes within the start millisecond.
                if (currTime == startTime) currTime++;
                rowInfo.setLength(0);
                rowInfo.append(Messages.getFormatted("ImportThread.msgInsertingRows", "Inserting {0} of ~{1}", rows, estNumLines));
                // ImportProgressUpdate gets the value from before this pass. lastUpdate moves only
                // after more than 1000 ms: with lastUpdate 5000, a currTime of 6001 moves it to
                // 6001, but 5800 leaves it.
                final long lastUpdateF=lastUpdate;
                if ((lastUpdate + 1000)<currTime)
                  lastUpdate = currTime;

                readerResult = rowInfo.toString();
                readerResultF=readerResult;
                final long currTimeF=currTime;
                final int rowsFF=rows, estNumLinesFF=estNumLines;
                final long startTimeF=startTime;
                try { SwingUtilities.invokeAndWait(new ImportProgressUpdate(this, readerResultF, lastUpdateF, currTimeF, startTimeF,
                                                                            rowsFF, estNumLinesFF, rowsF)); } catch (Exception e)
                {
                    logger.logError(e);
                }
            }
            catch (Exception e)
            {
                logger.logError(e);
             }
            // rows grows on every pass, including failed ones, so row numbers match the source
            // order.
            rows++;
        }
        
        try
        {
            // Identity insert is switched off after the loop, whether it ended normally or was
            // canceled.
            if (this.identityInsert && this.tableInfo.hasIdentityColumn()) {
                if (this.executeDirectly) {
                	stmt=null;
                    try
                    {
                    	stmt = this._conn.createStatement();
                        final String setNoIdentInsert=identityInsertSql(this.tableInfo.buildColumnListForTable(this.table, true, schemaName, tableName), false, this.separator, this.terminator, false);
                        stmt.execute(setNoIdentInsert);
                    }
                    catch (SQLException ex)
                    {
                        logger.logError(ex);
                        errorMsg1 = rowErrorMessage(ex, rows);
                        // update progress
                        final String errMsgF=errorMsg1;
                        try { SwingUtilities.invokeAndWait(new ImportThreadAppendLineTask(this, errMsgF)); } catch (Exception e)
                        {
                            logger.logError(e);
                        }
                    }
                    finally
                    {
                   	 GuiUtils.close(stmt);
                    }
                }
                else
                {
                	writer.write(identityInsertSql(this.tableInfo.buildColumnListForTable(this.table, true, this.schemaName, this.tableName), false, this.separator, this.terminator, true));
                }
            }
        }
        catch (Exception e)
        {
        	logger.logError(e);
        }

        final long numImportedF=numImported;
        // The completion task gets only the count of rows that succeeded.
        try { SwingUtilities.invokeAndWait(new ImportCompletionTask(this, numImportedF)); } catch (Exception e)
        {
            logger.logError(e);
        }

        // The writer is closed before its buffer is read. Closing a StringWriter has no effect, so
        // the text is still available below.
        GuiUtils.closeQuietly(this.writer);
        GuiUtils.closeQuietly(this.fileOutput);
        this.importSpecification.close();
        String sqlToAttach=null;
        if (this.writer!=null && returnBuffer) {
        	StringWriter sw=(StringWriter) this.writer;
        	sqlToAttach=sw.getBuffer().toString();
        }
        // resultSink is always called, with null unless returnBuffer was set.
        resultSink.accept(sqlToAttach);
    }

    /**
     * Builds "INSERT INTO <table>(<cols>)<separator>  VALUES(<literals>)". Both lists walk the
     * columnModel rows in the same order and skip rows whose mapped column name is null or
     * "<empty>", so names and values stay aligned. Each value is taken from row at the mapping's
     * 1-based position; for example, position 2 reads row.get(1).
     */
    public String buildInsertStatement(ObjectBuffer row, TableInfo2 ti, String separator, String tableQualifier, String columnQualifier, StringBuilder warnings)
    {
      StringBuilder ss=new StringBuilder();
      
      // Columns mapped to "<empty>" are left out of both the column and the values list.
      boolean caseSensitiveIdentifiers=table.isCaseSensitiveIdentifiers();

      StringBuilder colString = new StringBuilder();
      colString.append("INSERT INTO ");
      colString.append(SchemaObject4.buildQualifiedName(this.table, true, tableQualifier, columnQualifier, ti._schema, ti._name));
      colString.append("(");
      String columnName, uiColumnName, columnQualifier2;
      int counter=0;

      for (int rowIdx = 0; rowIdx < this.columnModel.getRowCount(); rowIdx++)
      {
        uiColumnName = this.columnModel.getRowName(rowIdx);

        columnName = this.columnModel.getColumnNameForPosition(rowIdx);
        if ((columnName == null) || columnName.equals("<empty>"))
        {
          continue;
        }
      
          if (counter != 0)
          {
            colString.append(", ");
          }
          // Add column name, qualified and quoted unless the target is Informix
          if (this.table.isInformix())
            columnQualifier2 = SchemaObject4.wrap("", "", uiColumnName);
          else
            columnQualifier2 = SchemaObject4.wrap(tableQualifier, columnQualifier, uiColumnName);
          
          colString.append(columnQualifier2);
          counter++;
        
      }
      // separator is " " for direct execution and the script separator otherwise.
      colString.append(")" + separator);

      //Append values list to statement
      counter = 0;
      StringBuilder valuesList=new StringBuilder();
      valuesList.append("  VALUES(");

      for (int rowIdx = 0; rowIdx < this.columnModel.getRowCount(); rowIdx++)
      {
            
          columnName = this.columnModel.getColumnNameForPosition(rowIdx);
          if ((columnName == null) || columnName.equals("<empty>"))
          {
            continue;
          }
        
          // The type comes from the table metadata for the mapped name. If that lookup throws, for
          // example because the column is not found, the type name t is looked up through
          // TableColumn2.findTypeInfo instead.
          String colNumber=columnModel.getNameForPositionValue(rowIdx);
          String t=columnModel.getTypeForPositionValue(rowIdx);
          int idx=this.columnModel.getPositionValue(rowIdx);
          // Mapping positions are 1-based, while ObjectBuffer is indexed from 0.
          idx--;
          final String tp=t;
          DataTypeInfo typeInfo=null;
          if (this.tableInfo!=null) {
        	try {
      		  typeInfo=tableInfo.findColumn(colNumber).typeInfo;
        	 }
          	catch (Exception ex)
      		  {
                  typeInfo=null;
      		  }
          }
          
          if (typeInfo==null) {
        	  if (t!=null)
        		  typeInfo=TableColumn2.findTypeInfo(this.table, t,"");  
          }
          // With a known type, the literal is chosen by dataType, and a null value is always
          // written as NULL.
          if (typeInfo!=null) {
          Object val = row.get(idx);
          if (counter != 0)
          {
              valuesList.append(", ");
          }
          
         if (val == null) {
        	  valuesList.append("NULL");
         }
         else if (typeInfo.dataType == DataTypeInfo.STRING)
          {
              valuesList.append("'");
              valuesList.append(SqlValueFormatter.escapeQuotes(val.toString(), caseSensitiveIdentifiers));
              valuesList.append("'");
          }
          else if (typeInfo.dataType == DataTypeInfo.NATIONAL_STRING) {
              valuesList.append("N'");
              valuesList.append(SqlValueFormatter.escapeQuotes(val.toString(), caseSensitiveIdentifiers));
              valuesList.append("'");
          }
          else if (typeInfo.dataType == DataTypeInfo.HEX_STRING)
          {
        	  valuesList.append("X'");
              valuesList.append(SqlValueFormatter.escapeQuotes(val.toString(), caseSensitiveIdentifiers));
              valuesList.append("'");
          }
          else if (typeInfo.dataType == DataTypeInfo.MONEY)
          {
        	 // For MONEY, NUMBER and the date and time branches, the value is cast to String. An
        	 // empty normalized amount is passed to valueLiteral as null.
        	 String s=SqlValueUtils.normalizeNumber((String)val,decimalSeparator);
        	 if (s.length()<=0) s=null;
        	 valuesList.append(SqlValueFormatter.valueLiteral(table,s));
          }
          else if (typeInfo.dataType == DataTypeInfo.DATETIME) {
              Date ud = null;
              // Strip leading and trailing brackets { and }
              String str = SqlValueUtils.stripBrackets((String) val);
              try {
            	  if (this.timestampFormat == null)
                  {
                      // Without a format, the text must match the JDBC form yyyy-[m]m-[d]d
                      // hh:mm:ss[.f...].
                      ud=Timestamp.valueOf(str);
                  }
                  else
                  {
                      ud = this.timestampFormat.parse(str);
                  }
              } catch (Exception ex) {
            	  ud = null;
            	  appendColumnError(warnings, columnName, tp, ex);
              }
              if (ud == null)
            	  valuesList.append("NULL"); 
              else {
            	Timestamp q = new Timestamp(ud.getTime());	 
            	valuesList.append(SqlValueFormatter.timestampLiteralNoNanos(table,q));
              }
          }
          else if (typeInfo.dataType == DataTypeInfo.TIMESTAMP) {
            Timestamp ts = null;
            // Strip leading and trailing brackets { and }
            String str = SqlValueUtils.stripBrackets((String) val);
            
            // Unlike DATETIME, TIMESTAMP keeps fractional seconds through timestampLiteral.
            try {
          	  if (this.timestampFormat == null) {
          	     ts=Timestamp.valueOf(str);
          	  }
                else
                {
                    Date ud = this.timestampFormat.parse(str);
                    ts=new Timestamp(ud.getTime());
                }
            } catch (Exception ex) {
                ts = null;
     	        appendColumnError(warnings, columnName, tp, ex);
            }
            if (ts == null)
            	valuesList.append("NULL"); 
            else {
          	valuesList.append(SqlValueFormatter.timestampLiteral(table,ts));
            }
          }
          else if (typeInfo.dataType == DataTypeInfo.DATE) {
              String str = SqlValueUtils.stripBrackets((String) val);
              Date ud = null;
              try {
                  if (this.dateFormat == null)
                  {
                      // The full timestamp form is tried first; text without a time part fails it
                      // and is then parsed as yyyy-[m]m-[d]d.
                      try { ud = Timestamp.valueOf(str); } catch (IllegalArgumentException iae) { ud = java.sql.Date.valueOf(str); }
                  }
                  else
                  {
                      ud = this.dateFormat.parse(str);
                  }
              } catch (Exception ex) {
                  ud = null;
                  appendColumnError(warnings, columnName, tp, ex);
              }

              if (ud == null) {
            	  valuesList.append("NULL"); 
              } else { 
            	  java.sql.Date q=new java.sql.Date(ud.getTime());
            	  valuesList.append(SqlValueFormatter.dateLiteral(table, q));
              }
          }
          else if (typeInfo.dataType == DataTypeInfo.TIME) {
              String str = SqlValueUtils.stripBrackets((String) val);
              Date ud = null;
              try {
                  if (this.timeFormat == null)
                  {
                      // The timestamp form is tried first, then plain hh:mm:ss.
                      try { ud = Timestamp.valueOf(str); } catch (IllegalArgumentException iae) { ud = Time.valueOf(str); }
                  }
                  else
                  {
                      ud = this.timeFormat.parse(str);
                  }
              } catch (Exception ex) {
                  ud = null;
                  appendColumnError(warnings, columnName, tp, ex);
              }

              if (ud == null) {
            	  valuesList.append("NULL"); 
              } else { 
            	  Time q=new Time(ud.getTime());
            	  valuesList.append(SqlValueFormatter.timeLiteral(table, q));
              }
          }
          else if (typeInfo.dataType == DataTypeInfo.DATALINK) {
        	  // A DATALINK value must already be a URL object.
        	  valuesList.append(SqlValueFormatter.urlLiteral(table, ((URL) val).toExternalForm()));
          }
          else if (typeInfo.dataType == DataTypeInfo.DB2_BINARY) {
        	  valuesList.append(SqlValueFormatter.binaryLiteral(table,val.toString()));
          }
          else if (typeInfo.dataType == DataTypeInfo.DB2_VARBINARY) {
        	  valuesList.append(SqlValueFormatter.varbinaryLiteral(table,val.toString()));
          }
          else if (typeInfo.dataType == DataTypeInfo.DBCLOB) {
        	  valuesList.append(SqlValueFormatter.dbclobLiteral(table,val.toString()));
          }
          else if (typeInfo.dataType == DataTypeInfo.XML) {
          	   valuesList.append(SqlValueFormatter.xmlLiteral(table,val.toString()));
          }
          else if (typeInfo.dataType == DataTypeInfo.CHAR_BOOLEAN)
          {
        	  // Booleans are written by column kind: CHAR_BOOLEAN as 't' or 'f', BIT as 1 or 0,
        	  // and BIT_STRING as b'1' or b'0'.
        	  if (SqlValueUtils.parseBoolean(val.toString())) {
                  valuesList.append("'t'");
              }
              else
              {
                  valuesList.append("'f'");
              }
          }
          else if (typeInfo.dataType == DataTypeInfo.BIT)
          {
              if (SqlValueUtils.parseBoolean(val.toString())) {
                  valuesList.append("1");
              }
              else
              {
                  valuesList.append("0");
              }
          }
          else if (typeInfo.dataType == DataTypeInfo.BIT_STRING)
          {
        	  if (SqlValueUtils.parseBoolean(val.toString())) {
        		  valuesList.append("b'1'");
        	  }
        	  else valuesList.append("b'0'");  
          }
          else if (typeInfo.dataType == DataTypeInfo.BOOLEAN)
           {
              // A BOOLEAN value is written unquoted, exactly as its text.
              valuesList.append(val.toString());
           }
          else if (typeInfo.dataType == DataTypeInfo.BINARY)
          {
              valuesList.append("'");
              valuesList.append(SqlValueFormatter.escapeQuotes(val.toString(), caseSensitiveIdentifiers));
              valuesList.append("'");
          }
          else if (typeInfo.dataType == DataTypeInfo.BLOB) {
              valuesList.append("'");
              valuesList.append(SqlValueFormatter.escapeQuotes(val.toString(), caseSensitiveIdentifiers));
              valuesList.append("'");
          }
          else if (typeInfo.dataType == DataTypeInfo.NUMBER)
          {
        	 // The normalized number is written unquoted, and an empty result becomes NULL.
        	 String s=SqlValueUtils.normalizeNumber((String)val,decimalSeparator);
        	 if (s.length()>0) valuesList.append(s); 
        	 else  valuesList.append("NULL");
          }
          else {
              // Any other type is written unquoted as the value's text.
              valuesList.append(val.toString());
          }
       counter++;
          
         }
         else {
             // When no type info is found, a non-null value is always written as a quoted, escaped
             // string.
             if (counter != 0)
             {
                 valuesList.append(", ");
             }
             Object val = row.get(idx);
             if (val == null) {
                 valuesList.append("NULL");
             } else {
                 valuesList.append("'");
                 valuesList.append(SqlValueFormatter.escapeQuotes(val.toString(), caseSensitiveIdentifiers));
                 valuesList.append("'");
             }
             counter++;
         }
      }
      valuesList.append(")");
      colString.append(valuesList.toString());
    
      return colString.toString();
  }

   /**
    * Each warning adds "Column:<name> type:<type> :<message> -- ", so warnings from several
    * columns of one row join into a single line.
    */
   private void appendColumnError(StringBuilder builder, String columnName, String typeName, Throwable ex) {
   	builder.append(Messages.getFormatted("ImportThread.error at column", "Column:{0} type:{1} :", columnName, typeName));
   	builder.append(getErrorMessage(ex));
   	builder.append(" -- ");
   }

   private String getErrorMessage(Throwable ex) {
       String rslt=ex.getMessage();
       // When there is no message, the exception's simple class name is used, for example
       // "NullPointerException".
       if (rslt==null) rslt=ex.getClass().getSimpleName();
		return rslt;
	}

private String rowErrorMessage(Throwable ex, int row) {
	return Messages.getFormatted("ImportThread.error.1", "Error: Row: {0} -- {1}", row,getErrorMessage(ex));
}
private String rowWarningMessage(StringBuilder warnbuf, int row) {
	// Returns null when no column produced a warning.
	if (warnbuf.length()==0) return null;
	return Messages.getFormatted("ImportThread.warning.1", "Warning: Row: {0} -- {1}\n", row, warnbuf.toString());
}
}
