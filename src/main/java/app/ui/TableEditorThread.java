/*
 * Runs an edit script against a JDBC connection on a background thread, executing each parsed
 * statement with executeUpdate and committing in batches chosen by the transaction type option or
 * a per-table override. The constructor only stores the owner, session, connection, script and
 * tables; run() then reads the option settings, starts a QueryStatusThread monitor that gets this
 * object as its callback, turns off auto-commit and loops over the statements. The fields status,
 * statusMessage, errorLog and warningLog record the outcome of the loop before the Swing tasks,
 * each given this thread, are queued at the end. setResult sends progress text to the owner on the
 * event dispatch thread.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.property.TransactionTypeProperty;
import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.sql.Connection;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * Executes a table edit statement by calling {@link java.sql.Statement#executeUpdate} and
 * commits/rolls back the data.
 *
 */
public class TableEditorThread
  extends Thread implements QueryCallback
{
  /**
   * Status codes stored in status: zero marks a committed batch, every positive code stops the
   * statement loop in run(), and -1 means the current statement has not reached a commit or an
   * error yet.
   */
  private static final int STATUS_OK = 0;
  private static final int STATUS_ERROR = 1;
  private static final int STATUS_MULTI_ROW = 2;
  private static final int STATUS_COMMIT_FAILED = 3;
  private static final int STATUS_CANCELLED = 4;

  /**
   * Receives the status text, and its isEditable() decides whether auto-commit is turned off and
   * whether commit and rollback touch the connection at all.
   */
  TableDataEditor owner;

  /**
   * Set by cancelQuery() and checked in run() after each commit decision, where it turns the
   * outcome of the statement into STATUS_CANCELLED.
   */
  private final CancelFlag cancelState = new CancelFlag();
  ConnectionProfile session;
  Connection _conn;
  /**
   * Replaced for every statement in the loop, so cancelQuery() cancels only the statement
   * currently executing; it stays null until the first statement is created.
   */
  private Statement _stmt;
  QueryStatusThread monitorThread;
  /**
   * run() returns at once when this is null or empty, before any progress is shown or the monitor
   * is started.
   */
  private String script = "";
  boolean transactional = false;

  /**
   * The two parts of the status text that setResult joins with a space; both are read and written
   * only while synchronized on this.
   */
  protected String messagePrefix = "";
  protected String messageSuffix = "";

  protected static ServiceLogger logger = ServiceLogger.getCallerLogger();

  /**
   * Localized summary of the last failure or cancellation, set only on the paths that also set a
   * positive status.
   */
  protected String statusMessage = "";
  protected String parsedScript;
  /**
   * Indexed by the same position as the parsed statements and passed to the log usage query; if it
   * holds fewer entries than the parser produces, get(i) throws inside the loop's try and the run
   * ends with STATUS_ERROR.
   */
  protected ArrayList statementTexts;
  protected ScriptGenerator5 scriptParser;
  /**
   * errorLog collects each failing statement with its message; warningLog collects JDBC warnings,
   * and a non-empty warningLog after a successful run queues the warning runnable.
   */
  protected StringBuilder errorLog = new StringBuilder();
  protected StringBuilder warningLog = new StringBuilder();
  /**
   * Reset to -1 at the start of every statement and set to one of the STATUS codes once that
   * statement commits, fails or is cancelled.
   */
  protected int status = -1;  // status of the thread.

  /**
   * When exactly one table is given, its database.schema.name key selects a per-table override of
   * the commit settings in run().
   */
  protected TableInfo2[] tables;

  /**
   * Constructor for TableEditorThread object.
   *
   * @param inOwner         The owner instance
   * @param inSession       The associated session
   * @param inConn          The associated connection.
   * @param script          The edit statements
   * @param statementTexts  An array of string containing the edit statements
   * @param tables          An array of tables on which edits occur
   * @param transactional   flag to determine if we use transaction
   */
  public TableEditorThread(
      TableDataEditor inOwner,
      ConnectionProfile inSession,
      Connection inConn,
      String script,
      ArrayList statementTexts,
      TableInfo2[] tables,
      boolean transactional)
  {
    // Only names the thread; nothing executes until start() calls run().
    super("table editor");

    owner = inOwner;
    session = inSession;
    _conn = inConn;
    this.tables = tables;
    this.script = script;
    this.statementTexts = statementTexts;
    this.transactional = transactional;
  }

  /**
   * sets the status message
   */
  @Override
  public void setResult(final String message, boolean isPrefix)
  {
    // A null message is ignored and leaves the status text unchanged.
    if (message != null)
    {
      String sb = null;
      synchronized (this)
      {
        // A false isPrefix replaces messagePrefix and a true one replaces messageSuffix; every
        // call in this class passes false, so each new message replaces the leading part. Example:
        // prefix "Executing statement 3 out of 10" and an empty suffix give that text followed by
        // one space.
        if (!isPrefix)
        {
          messagePrefix = message;
        }
        else
        {
          messageSuffix = message;
        }
        // The joined text is built under the lock so a concurrent caller cannot pair one call's
        // prefix with another's suffix; the Swing update runs outside the lock.
        sb = messagePrefix + " " + messageSuffix;
      }
      final String text = sb;

      // On the event dispatch thread the owner is updated directly, because invokeAndWait may not
      // be called from that thread.
      if (SwingUtilities.isEventDispatchThread())
      {
        owner.setCommandStatusText(text);
      }
      else
      {
        try
        {
          // Blocks the worker until the text is shown, so progress messages appear in the order
          // they were sent; an interrupt while waiting is treated as a possible cancellation and
          // ignored, and other failures are only logged.
          SwingUtilities.invokeAndWait(new TextRunnable(this, text));
        }
        catch (InterruptedException ie)
        {
          // possibly cancelling
        }
        catch (Exception ex)
        {
          logger.logError(ex);
        }
      }
    }
  }

  /**
   * cancelQuery() is called by the 'monitor' thread.
   */
  @Override
  public void cancelQuery()
  {
    // The flag is set first so run() sees the cancellation even when no statement is open yet.
    this.cancelState.setCanceled(true);
    // With no statement yet, only the flag changes. If cancel() throws, the monitor is not
    // interrupted, since the interrupt comes after it in the same try; the progress is hidden
    // either way.
    if (_stmt != null)
    {
      try
      {
        _stmt.cancel();
        monitorThread.interrupt();
      }
      catch (Exception ignore)
      {
      }
      hideProgress();
    }
  }

  /**
   * Tests whether connection has been closed by error.
   *
   * @return true if closed, false if still open.
   */
  protected boolean isConnectionClosed()
  {
    try
    {
      // Any exception while asking counts as closed, so run() gives up instead of using a
      // connection whose state is unknown.
      return _conn.isClosed();
    }
    catch (Exception exc)
    {
      return true;
    }
  }

  /**
   * Executes a table edit statement by calling {@link java.sql.Statement#executeUpdate} and
   * commits/rollsback the data.
   *
   * @see java.sql.Statement#executeUpdate
   */
  @Override
  public void run()
  {
    if (this.script == null || this.script.length() < 1)
    {
      return;
    }

    if (isConnectionClosed())
    {
      // _stmt is still null here, so cancelQuery() only sets the cancel flag before the
      // closed-connection task is queued.
      this.cancelQuery();
      SwingUtilities.invokeLater(new ConnectionClosedTask(TableEditorThread.this));
      return;
    }

    this.setResult(Messages.get("TableEditorThread.Msg-PreparingScript", " Preparing script ..."), false);
    SwingUtilities.invokeLater(new ResetFieldsRunnable(TableEditorThread.this));

    int batchSize;
    long threshold;
    long startTime = 0l;
    long endOfLastBatch = 0l;
    long lastCommit;
    long waitTime;
    long logWaitTime;
    int logUsedLimit;
    boolean batchTransaction;
    boolean thresholdTransaction;
    boolean saveHistory;
    TransactionTypeProperty transactionType = TransactionTypeProperty.get();

    // Defaults: batches of 10 statements, a 5000 ms threshold, no fixed wait (-1), a 1000 ms log
    // wait period and no log usage limit (-1).
    batchSize = OptionSettings.getPropertyInt("tabledataeditor.batchsize", 10);
    threshold = OptionSettings.getPropertyLong("tabledataeditor.threshold", 5000l);
    waitTime = OptionSettings.getPropertyLong("tabledataeditor.waittime", -1l);
    saveHistory = OptionSettings.getPropertyBool("tabledataeditor.savesqlhistory", false);
    logWaitTime = OptionSettings.getPropertyLong("tabledataeditor.logwaittime", 1000l);
    logUsedLimit = OptionSettings.getPropertyInt("tabledataeditor.logused", -1);
    batchTransaction = transactionType.equals(TransactionTypeProperty.BATCH_TRANSACTION);
    thresholdTransaction = transactionType.equals(TransactionTypeProperty.THRESHOLD_TRANSACTION);

    // Modify settings if override settings are specified
    try
    {
      // Overrides are entries separated by '+', each "database.schema.table,TYPE,amount". Example:
      // "db1.dbo.orders,BATCH_TRANSACTION,50+db1.dbo.items,THRESHOLD_TRANSACTION,2000" gives table
      // db1.dbo.orders batch mode with 50 statements per batch. Entries without exactly three
      // parts or with another name are skipped, a later match overwrites an earlier one, and any
      // exception keeps the values set so far.
      if (tables != null && tables.length == 1)
      {
        TableInfo2 table = tables[0];
        if (table != null)
        {
          String fullName = table._database + "." + table._schema + "." + table._name;
          String settingOverrides = OptionSettings.getProperty("tabledataeditor.settingtableoverwrite", "");
          if (settingOverrides != null && settingOverrides.length() > 0)
          {
            String[] overrides = settingOverrides.split("\\+");
            if (overrides != null && overrides.length > 0)
            {
              for (int i=0; i < overrides.length; i++)
              {
                if (overrides[i] != null)
                {
                  String[] individualOverrideInfo = overrides[i].split(",");
                  if (individualOverrideInfo != null && individualOverrideInfo.length == 3
                      && fullName.equals(individualOverrideInfo[0]))
                  {
                    String transactionValue = individualOverrideInfo[1];
                    if (transactionValue != null && transactionValue.length() > 0)
                    {
                      long amountValue = 1l;
                      try
                      {
                        // An amount that does not parse becomes 1, so BATCH_TRANSACTION then
                        // commits after every statement and THRESHOLD_TRANSACTION after 1 ms.
                        amountValue = Long.parseLong(individualOverrideInfo[2]);
                      }
                      catch (Exception e)
                      {
                        amountValue = 1l;
                      }

                      if ("BATCH_TRANSACTION".equalsIgnoreCase(transactionValue))
                      {
                        batchTransaction = true;
                        thresholdTransaction = false;
                        // The long amount is cast to int, so values beyond the int range wrap
                        // around.
                        batchSize = (int)amountValue;
                      }
                      else if ("THRESHOLD_TRANSACTION".equalsIgnoreCase(transactionValue))
                      {
                        batchTransaction = false;
                        thresholdTransaction = true;
                        threshold = amountValue;
                      }
                      else if ("FULL_TRANSACTION".equalsIgnoreCase(transactionValue))
                      {
                        batchTransaction = true;
                        thresholdTransaction = false;
                        // A batch size of 0 never closes a batch in shouldCommit, so the only
                        // commit happens after the last statement.
                        batchSize = 0;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // no need to do anything
    }

    int transactionCount = 1;

    // The batch timer and the monitor's start time share one reading of the clock.
    lastCommit = startTime = System.currentTimeMillis();

    showProgress();

    final boolean enableMonitor = OptionSettings.getPropertyBool("execmonitor.enablefortableeditor", false);
    // The monitor gets this thread as its callback together with the start time, owner title and
    // session; it is interrupted on cancellation and when auto-commit cannot be turned off.
    monitorThread = new QueryStatusThread(this, startTime, this.owner.getTitle(), "Table Editor", this.session, enableMonitor);
    monitorThread.setPriority(Thread.MAX_PRIORITY);
    monitorThread.start();

    setResult(Messages.get("TableEditorThread.Msg-ParsingScript", " Parsing script ..."), false);

    parsedScript = this.script;

    // The parser is built with the session's semicolon setting and the vendor slash setting;
    // getColumns() yields ScriptStatement objects, cast in the loop below.
    this.scriptParser = new ScriptGenerator5(session, true, session.isSemicolonSeparatorEnabled(), DbVendorSettings.isSlashSeparatorEnabled());
    this.scriptParser.setOwner(parsedScript);

    ArrayList statements = this.scriptParser.getColumns();
    final int totalCount = statements.size();
    int batchCount = 0;

    // Checked after the overrides, so a global full transaction replaces any per-table batch size
    // with totalCount, and a per-table threshold mode with it, because shouldCommit tests batch
    // mode first.
    if (transactionType.equals(TransactionTypeProperty.FULL_TRANSACTION))
    {
      batchTransaction = true;
      batchSize = totalCount;
    }

    // Auto-commit is turned off only for an editable owner; if that fails the run logs the error,
    // stops the monitor, queues the error task and returns before executing anything.
    if (owner.isEditable())
    {
      try
      {
        if (this._conn.getAutoCommit())
        {
          this._conn.setAutoCommit(false);
        }
      }
      catch (Exception ex)
      {
        logger.logError(ex);
        monitorThread.interrupt();
        SwingUtilities.invokeLater(new ShowErrorTask(TableEditorThread.this, ex));
        return;
      }
    }

    // Becomes true after a commit made by shouldCommit, which tells the next iteration to start a
    // new history record.
    boolean batchClosed = false;
    NamedProperty historyStatus = SqlHistory.STATUS_SUCCESS;
    Long timeStamp = new java.util.Date().getTime();
    int totalRows = 0;
    int totalStatements = 0;
    String scriptText = "";

    for (int i = 0; i < totalCount; i++)
    {
      // Restarts the history totals and script text for each new batch, so a saved history entry
      // covers only the statements of its own batch.
      if (i == 0 || batchClosed)
      {
        timeStamp = new java.util.Date().getTime();
        totalRows = 0;
        totalStatements = 0;
        scriptText = "";
      }

      // A statement that executes without closing its batch leaves status at -1, which skips both
      // the history save and the committed message below.
      status = -1;

      ScriptStatement parsedStatement = (ScriptStatement)statements.get(i);
      final String currentSQL = parsedStatement.text;

      this.setResult(Messages.getFormatted("TableEditorThread.Msg-ExecutingScript", " Executing statement {0} out of {1}", i+1, totalCount), false);

      try
      {
        // Waits happen only before the first statement of a batch, using the transaction number
        // that counts commits from 1.
        if (batchCount == 0)
        {
          boolean interrupted = this.waitBeforeStatement(waitTime, logWaitTime, logUsedLimit, transactionCount,
                i+1, totalCount, (String)statementTexts.get(i));

          // Also catches an interrupt that arrived while no sleep was in progress.
          if (this.isInterrupted())
          {
            interrupted = true;
          }

          if (interrupted)
          {
            // Handled by the outer catch, which records the cancellation with the statement count.
            throw new InterruptedException(Messages.get("TableEditorThread.ExceptionUserCancelled", "User cancelled execution during wait: "));
          }
        }

        _stmt = _conn.createStatement();
        Object openResult = null;
        String queryText;

        // the statement is sent on a single line for this server version
        if (session.isDb2LuwVersion(1, ConnectionProfile.VERSION_8_1))
        {
          queryText = currentSQL.replace('\n', ' ');
        }
        else
        {
          queryText = currentSQL;
        }

        batchCount++;
        // The text and its terminator are added before execution, so a failing statement still
        // appears in the saved history.
        scriptText += parsedStatement.text  + "\n" + scriptParser.terminatorAt(parsedStatement.lastIndex) + "\n";
        int rowsAffected = _stmt.executeUpdate(queryText);
        totalStatements++;
        totalRows += rowsAffected;

        // The batch timer restarts after the first statement of a batch completes, so the
        // threshold measures time from there.
        if (batchCount == 1)
        {
          lastCommit = System.currentTimeMillis();
        }

        // Example: an UPDATE that matches 3 rows sets STATUS_MULTI_ROW without committing; the
        // loop then breaks and the open batch is rolled back after the loop.
        if (rowsAffected > 1)
        {
          status = STATUS_MULTI_ROW;
          statusMessage = Messages.get("TableEditorThread.Msg-MoreOneMod", "More than 1 row was modified. Transaction rolled back.");
          historyStatus = SqlHistory.STATUS_FAILED_INCORRECT_UPDATE;
        }
        else
        {
          try
          {
            batchClosed = shouldCommit(batchTransaction, thresholdTransaction, batchSize, threshold, batchCount, lastCommit);

            // The last statement always commits the open batch. Example: batch size 10 and 25
            // statements commit after the 10th, 20th and 25th.
            if (batchClosed || (i == totalCount - 1))
            {
              commitChanges();
              batchCount = 0;
              lastCommit = System.currentTimeMillis();
              transactionCount++;
              status = STATUS_OK;
              historyStatus = SqlHistory.STATUS_SUCCESS;
            }

            // Checked after any commit, so changes already committed stay committed and the later
            // rollback affects only uncommitted work.
            if (this.cancelState.isCanceled() || this.isInterrupted())
            {
              status = STATUS_CANCELLED;
              statusMessage = Messages.getFormatted("TableEditorThread.Msg-UserCancelledExec", "Operation cancelled by user. Executed({0}/{1})", i + 1, totalCount);
              historyStatus = SqlHistory.STATUS_FAILED_CANCELLED;

              errorLog.append(parsedStatement.text);
              errorLog.append("\n\n");
              errorLog.append(Messages.getFormatted("TableEditorThread.Msg-UserCancelledQuery", "Operation cancelled by user: Query ({0}/{1}) \n", i + 1, totalCount));
              batchCount = 0;
            }

            // Warnings are collected for every statement that passes the row count check, whether
            // or not its batch was committed.
            SQLWarning warning = _stmt.getWarnings();
            while (warning != null)
            {
              this.warningLog.append(warning.getMessage());
              this.warningLog.append("\n\n");
              warning = warning.getNextWarning();
            }
          }
          catch (InterruptedException e)
          {
            status = STATUS_CANCELLED;
            statusMessage = Messages.getFormatted("TableEditorThread.Msg-OpertionCancelledExec", "Operation cancelled by user. Executed({0}/{1}) ", i + 1, totalCount);
            historyStatus = SqlHistory.STATUS_FAILED_CANCELLED;
            errorLog.append(parsedStatement.text);
            errorLog.append("\n\n");
            errorLog.append(e.getMessage() + Messages.getFormatted("TableEditorThread.Msg-QueryStatusCancel", " Query ({0}/{1}) \n", i + 1, totalCount));
            batchCount = 0;
          }
          catch (AppException e)
          {
            status = STATUS_COMMIT_FAILED;
             statusMessage = Messages.getFormatted("TableEditorThread.Msg-CommitFailedExecuted", "Commit Failed. Executed ({0}/{1}) \n", i + 1,  totalCount);
            historyStatus = SqlHistory.STATUS_FAILED_COMMIT;
            errorLog.append(parsedStatement.text);
            errorLog.append("\n\n");
            errorLog.append(e.getMessage() + Messages.getFormatted("TableEditorThread.Msg-QueryStatusFailed", " Query ({0}/{1}) \n", i + 1, totalCount));
            batchCount = 0;
          }
          catch (Exception e)
          {
            // Any other exception counts as a user cancellation when the cancel flag or the
            // interrupt status is already set.
            if (!this.cancelState.isCanceled() && !this.isInterrupted())
            {
              status = STATUS_ERROR;
              statusMessage = Messages.getFormatted("TableEditorThread.Msg-UnexpectedOpCancel", "Unexpected Error. Operation cancelled. Executed ({0}/{1}) ", i + 1, totalCount);
              historyStatus = SqlHistory.STATUS_FAILED_UNEXPECTED;

              errorLog.append(parsedStatement.text);
              errorLog.append("\n\n");
              errorLog.append(Messages.getFormatted("TableEditorThread.Msg-UnexpectedErrorQuery",
                                                    "Unexpected Error: Query({0}/{1}) {2}\n", i + 1, totalCount, e.getMessage()));
              batchCount = 0;
            }
            else
            {
              status = STATUS_CANCELLED;
              statusMessage = Messages.getFormatted("TableEditorThread.Msg-OpCancelExec", "Operation cancelled by user. Executed ({0}/{1}) ", i + 1, totalCount);
              historyStatus = SqlHistory.STATUS_FAILED_CANCELLED;

              errorLog.append(parsedStatement.text);
              errorLog.append("\n\n");
              errorLog.append(Messages.getFormatted("TableEditorThread.Msg-OpCancelQuery",
                              "Operation cancelled by user: Query ({0}/{1}) \n", i + 1, totalCount));
              batchCount = 0;
            }
          }
        }
        // Reached only when the outer try completes; the outer catches below do not close the
        // statement.
        GuiUtils.close(_stmt);
      }
      catch (InterruptedException e)
      {
        status = STATUS_CANCELLED;
        statusMessage = Messages.getFormatted("TableEditorThread.Msg-OpCancelExecInter", "Operation cancelled by user. Executed ({0}/{1}) ", i + 1, totalCount);
        historyStatus = SqlHistory.STATUS_FAILED_CANCELLED;
        errorLog.append(parsedStatement.text);
        errorLog.append("\n\n");
        errorLog.append(e.getMessage() + Messages.getFormatted("TableEditorThread.Msg-QueryInterruptStatus", " Query ({0}/{1}) \n", i + 1, totalCount));
        batchCount = 0;
      }
      catch (Exception e)
      {
        logger.logError(e);
        status = STATUS_ERROR;
        statusMessage = Messages.getFormatted("TableEditorThread.Msg-UnexpectedErrorCancel", "Unexpected Error. Operation cancelled. Executed ({0}/{1}) ", i + 1, totalCount);
        historyStatus = SqlHistory.STATUS_FAILED_UNEXPECTED;
        errorLog.append(parsedStatement.text);
        errorLog.append("\n\n");
        errorLog.append(Messages.getFormatted("TableEditorThread.Msg-UnexpectedErrorQueryInter",
                        "Unexpected Error: Query({0}/{1}) {2}\n", i + 1, totalCount, e.getMessage()));
      }

      // History is saved once a statement has a status: after each commit with the batch totals,
      // or after a failure with the totals up to the failing statement.
      if (status >= 0 && saveHistory)
      {
        SwingUtilities.invokeLater(new SchemaTask(TableEditorThread.this, totalStatements, scriptText, timeStamp, historyStatus, totalRows));
      }

      // Any positive status ends the loop, so statements after a failure or cancellation are never
      // executed.
      if (status > 0)
      {
        break;
      }
      else if (status == STATUS_OK)
      {
        this.setResult(Messages.get("TableEditorThread.Msg-CommitedChanges", " Changes commited."), false);
      }
    }

    if (status > 0)
    {
      // Every positive status is listed here; of those, only a commit failure skips the rollback.
      if (status == STATUS_CANCELLED || status == STATUS_COMMIT_FAILED || status == STATUS_MULTI_ROW || status == STATUS_ERROR)
      {
        if (status == STATUS_CANCELLED)
        {
          historyStatus = SqlHistory.STATUS_FAILED_CANCELLED;
        }

        if (status == STATUS_CANCELLED || status == STATUS_MULTI_ROW || status == STATUS_ERROR)
        {
          try
          {
            // A rollback failure turns the status into STATUS_ERROR, and an interrupt after the
            // rollback turns it into STATUS_CANCELLED; either way the message goes to errorLog.
            this.rollbackChanges();
          }
          catch (SchemaException se)
          {
            status = STATUS_ERROR;
            errorLog.append("\n\n");
            errorLog.append(se.getMessage() + "\n");
          }
          catch (InterruptedException e)
          {
            status = STATUS_CANCELLED;
            errorLog.append("\n\n");
            errorLog.append(e.getMessage() + "\n");
          }
          catch (Exception e)
          {
            status = STATUS_ERROR;
            errorLog.append("\n\n");
            errorLog.append(Messages.getFormatted("TableEditorThread.Msg-UnexpectedMessage", "Unexpected Error: {0}\n", e.getMessage()));
          }
        }
      }
      // The refresh runs on the event dispatch thread after every failed or cancelled run.
      SwingUtilities.invokeLater(new RefreshResultsTask(TableEditorThread.this));
    }
    else
    {
      // execution successful
      if (warningLog.length() > 0)
      {
        // A successful run shows warnings only when at least one was collected.
        SwingUtilities.invokeLater(new QueryWarningRunnable(TableEditorThread.this));
      }
    }

    // Queued on every path that reaches the end of run(); the early returns for an empty script, a
    // closed connection and an auto-commit failure skip it.
    SwingUtilities.invokeLater(new SelectionRestorer(TableEditorThread.this));
  }

  /**
   * Decides whether the current batch should be committed.
   *
   * @param batchTransaction     commit after a number of statements
   * @param thresholdTransaction commit after a period of time
   * @param batchSize            statements per batch
   * @param threshold            milliseconds per batch
   * @param batchCount           statements executed in the current batch
   * @param lastCommit           time of the batch start
   * @return boolean
   */
  private boolean shouldCommit(boolean batchTransaction, boolean thresholdTransaction,
                               int batchSize, long threshold, int batchCount, long lastCommit)
  {
    // Batch mode commits once batchCount reaches a positive batchSize; threshold mode commits once
    // the time since lastCommit reaches a positive threshold. Example: threshold 5000 and a batch
    // timer started at t close the batch at a statement ending at t+5200. With neither mode the
    // commit comes only at the last statement.
    boolean doCommit = false;
    if (batchTransaction)
    {
      if (batchSize > 0 && batchCount >= batchSize)
      {
        doCommit = true;
      }
    }
    else if (thresholdTransaction)
    {
      if (threshold > 0l && (System.currentTimeMillis() - lastCommit) >= threshold)
      {
        doCommit = true;
      }
    }
    return doCommit;
  }

  /**
   * Waits before a statement, either until the transaction log usage is below the limit
   * or for the configured wait time.
   *
   * @param waitTime      wait time in milliseconds
   * @param logWaitTime   wait period for the transaction log in milliseconds
   * @param logUsedLimit  transaction log usage limit in percent
   * @param transactionNo number of the current transaction
   * @param statementNo   number of the current statement
   * @param nTransactions total number of statements
   * @param sql           the statement text
   * @return true if interrupted
   */
  public boolean waitBeforeStatement(long waitTime, long logWaitTime, int logUsedLimit, int transactionNo, int statementNo,
                                     int nTransactions, String sql)
  {
    // The log usage is queried before every batch, even when neither wait mode applies.
    float percentLogUsed = DatabaseInfoQuery.getLogUsedPercent(session, _conn, sql);

    // The log wait applies only to Sybase ASE with a positive wait period and a non-negative
    // limit. Example: limit 80, usage 92 and a 1000 ms period show attempt 1 with 0.0 s waited,
    // sleep 1 s, query again, and show attempt 2 with 1.0 s if usage is still at or above 80.
    if (session.isSybaseAse() && logWaitTime > 0l && logUsedLimit >= 0 && percentLogUsed >= logUsedLimit)
    {
      int attempt = 1;
      double currentWaitTime = 0.0;

      while (percentLogUsed >= logUsedLimit)
      {
        this.setResult(Messages.getFormatted("TableEditorThread.Msg-WaitingTransLog", "Waiting for Trans Log to be below {0}%, currently at {1}%, wait period: {2} seconds, transaction #{3}, attempt #{4}, total wait time of the previous attempts: {5}", logUsedLimit, percentLogUsed, logWaitTime / 1000.0, transactionNo, attempt, currentWaitTime), false);

        attempt++;
        currentWaitTime = currentWaitTime + (logWaitTime / 1000.0);

        if (this.isInterrupted())
        {
          return true;
        }

        try
        {
          Thread.sleep(logWaitTime);
        }
        catch (InterruptedException e)
        {
          // Returning true carries the interrupt to run(), since the exception thrown by sleep
          // clears the thread's interrupt status.
          return true;
        }

        percentLogUsed = DatabaseInfoQuery.getLogUsedPercent(session, _conn, sql);
      }
    }
    else if (waitTime > 0l && transactionNo > 1)
    {
      this.setResult(Messages.getFormatted("TableEditorThread.Msg-WaitingXSec", "Waiting for {0} seconds, statement {1} of {2}, transaction #{3}", waitTime / 1000.0, statementNo, nTransactions, transactionNo), false);

      if (this.isInterrupted())
      {
        return true;
      }

      try
      {
        Thread.sleep(waitTime);
      }
      catch (InterruptedException e)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * commitChanges.
   *
   * @return boolean
   * @throws InterruptedException
   * @throws AppException
   */
  private boolean commitChanges() throws InterruptedException, AppException
  {
      // For a non-editable owner nothing is committed and false is returned, yet run() still
      // records the batch as committed with STATUS_OK.
      if(owner.isEditable())
      {
        String cancelBuffer = Messages.get("TableEditorThread.Msg-CancelDuringCommit", "User cancelled execution during commit: ");
        this.setResult(Messages.get("TableEditorThread.Msg-CommitingChanges", " Commiting changes ..."), false);

        try
        {
          _conn.commit();
        }
        catch (Exception e)
        {
          // A commit failure counts as a cancellation when the thread was interrupted; otherwise
          // it becomes an AppException with a fixed message that does not carry the original
          // message.
          if (this.isInterrupted())
          {
            throw new InterruptedException(cancelBuffer);
          }
          else
          {
            throw new AppException(Messages.get("TableEditorThread.Msg-CommitFailed", "Commit Failed:"));
          }
        }

        // An interrupt after a successful commit still throws, so run() reports a cancellation
        // although the batch's data is committed.
        if (this.isInterrupted())
        {
          throw new InterruptedException(cancelBuffer);
        }
        return true;
      }
      else
      {
        return false;
      }
  }

  /**
   * rollbackChanges.
   *
   * @return boolean
   * @throws InterruptedException
   * @throws SchemaException
   */
  private boolean rollbackChanges() throws InterruptedException, SchemaException
  {
      // As with commit, a non-editable owner skips the rollback; a rollback exception becomes a
      // SchemaException with a fixed message.
      if(owner.isEditable())
      {
        try
        {
          _conn.rollback();
        }
        catch (Exception e)
        {
          throw new SchemaException(Messages.get("TableEditorThread.Msg-RollbackFailed", "Rollback failed: "));
        }

        // An interrupt after the rollback is reported as a cancellation, which run() records as
        // STATUS_CANCELLED.
        if (this.isInterrupted())
        {
          throw new InterruptedException(Messages.get("TableEditorThread.Msg-CancelDuringRollback", "User cancelled execution during rollback: "));
        }
        return true;
      }
      else
      {
         return false;
      }
  }

  /**
   * Shows the progress window
   */
  private void showProgress()
  {
    // Queued on the event dispatch thread, so it may run after the worker has already started
    // executing statements.
    SwingUtilities.invokeLater(new TableEditorThreadRunningTask(TableEditorThread.this));
  }

  /**
   * Hides the progress window and relevant statusbar messages
   */
  final void hideProgress()
  {
    // Package-private and called from cancelQuery(); the idle task is queued on the event dispatch
    // thread rather than run directly.
    SwingUtilities.invokeLater(new TableEditorThreadIdleTask(TableEditorThread.this));
  }
}
