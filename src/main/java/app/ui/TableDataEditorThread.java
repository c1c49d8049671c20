/*
 * Opens the table data editor for the object selected in a workspace frame, doing the slow work on
 * its own thread. run checks that the connection profile allows the editor and is not a generic
 * connection, reads the table's columns, builds a SELECT and opens a separate JDBC connection. It
 * then runs the query through ScriptEngine while a TimeoutThread built on the progress dialog runs
 * alongside. Exactly one result set must come back, and it is handed to TruncationStatusUpdater on
 * the Swing thread. Every exit after the connection opens, except handing it to the editor, passes
 * the connection to AsyncConnectionCloser.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class TableDataEditorThread extends Thread implements QueryCallback {
  private static final String titleTableEditor = Messages.get("EditTableDataThread.titleTableEditor", "Table Data Editor");

  //////////////////////////////////////////

  public final CancelFlag cancelFlag = new CancelFlag();
  protected EditorFrame resultHolder = null;
  public ScriptEngine queryRunner = null;
  public ProgressBarDialog editorWindow = null;
  /**
   * Passed to TimeoutThread; both constructors overwrite the 3000 default.
   */
  public long refreshInterval = 3000;
  public WorkspaceFrame connection = null;
  /**
   * Set to true on every path that ends the query phase, before the wait thread is stopped.
   */
  public boolean resultsDone = false;
  public TimeoutThread waitThread = null;

  //////////////////////////////////////////

  public TableDataEditorThread(final WorkspaceFrame workspaceFrame, long editorRefreshInterval) {
    // The progress dialog is owned by the workspace frame and receives this thread through
    // setQuery.
    this.connection = workspaceFrame;
    this.refreshInterval = editorRefreshInterval;
    this.editorWindow = new ProgressBarDialog(this.connection);
    this.editorWindow.setQuery(this);
  }

  /**
   * Like the first constructor, but the progress dialog is owned by the given frame, while queries
   * still use connectionX.
   */
  public TableDataEditorThread(final WorkspaceFrame connectionX, final JFrame frame, long editorRefreshInterval) {
    this.connection = connectionX;
    this.refreshInterval = editorRefreshInterval;
    this.editorWindow = new ProgressBarDialog(frame);
    this.editorWindow.setQuery(this);
  }

  @Override
  public void run() {
    ObjectIdentity2 objectInfo = TableNodeInfoFactory.buildObjectInfo(this.connection);
    // Missing object info, a missing JDBC connection or a missing profile ends the thread
    // silently, with no dialog.
    if (objectInfo == null) {
      return;
    }

    if (objectInfo.connection == null)  {
      return;
    }

	if(objectInfo.profile == null) {
		return;
	}
	
    final String environment = objectInfo.profile.getServerType();
    boolean allowTableEditorWindow = false;
    // Only Production, Development and Test read the open-window property, which defaults to true.
    // Any other server type leaves the flag false, and the warning below is shown.
    if (environment.equals("Production")) {
      allowTableEditorWindow = objectInfo.profile.getPropertyBool("property.tabledataeditoropenwindow", true);
    }
    else if (environment.equals("Development")) {
      allowTableEditorWindow = objectInfo.profile.getPropertyBool("property.tabledataeditoropenwindow", true);
    }
    else if (environment.equals("Test")) {
      allowTableEditorWindow = objectInfo.profile.getPropertyBool("property.tabledataeditoropenwindow", true);
    }
    if (!allowTableEditorWindow) {
      DialogUtils.showMessageWithTitle(connection, Messages.get("EditTableDataThread.msgTDEIsNotAllowed", "Open Table Editor Window operation for this connection is not allowed."), titleTableEditor, JOptionPane.WARNING_MESSAGE);
      return;
    }
    final boolean readOnlyMode = objectInfo.profile.isReadOnly();
    // Only an explicit No stops here; Yes or closing the dialog continues toward the editor.
    if (readOnlyMode) {
      String infoMessage = Messages.get("EditTableDataThread.msgReadOnlyMode", "This server is in data warehouse/read-only mode, would you like to continue?");
      int ynResult = DialogUtils.showOptionDialog(connection, infoMessage, titleTableEditor, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (ynResult == JOptionPane.NO_OPTION) {
        return;
      }
    }

    final TableInfo2 table = ColumnReader.readColumnsChecked(objectInfo.profile, objectInfo.connection, objectInfo._database, objectInfo._schema, objectInfo.objectName, false, true, true);
    if (table == null) {
      DialogUtils.showMessageWithTitle(connection, Messages.get("EditTableDataThread.msgServerDisconnected", "Server is disconnected"), titleTableEditor, JOptionPane.WARNING_MESSAGE);
      return;
    }
    // Checked after the column read, so a generic connection is still asked for its columns before
    // being refused.
    if (objectInfo.profile.isGenericConnection()) {
      DialogUtils.showMessageWithTitle(connection, Messages.get("EditTableDataThread.msgGenericConnections", "Table editor does not support Generic connections."), titleTableEditor, JOptionPane.WARNING_MESSAGE);
      return;
    }

    final String[] outQuotes = SqlStatementUtil.quoteMarkers(objectInfo.profile);
    // Only the first quote pair is used to build the SELECT.
    final String leftQuote1 = outQuotes[0], rightQuote1 = outQuotes[1], leftQuote2 = outQuotes[2], rightQuote2 = outQuotes[3];

    final String scriptText = SqlStatements.select(objectInfo.profile, table, "", leftQuote1, rightQuote1, true);

    /* Get JDBC Connection to run the Query */
    Connection jdbcConnection = null;
    try {
      // Opens a connection tagged "DE" for the editor; if this fails, nothing has been opened that
      // needs releasing.
      jdbcConnection = objectInfo.profile.getConnection("DE");
    }
    catch (Exception e) {
      String msgConnection = Messages.get("EditTableDataThread.msgFailedNewConnection", "Failed to open new connection for editing the table.");
      String titleConnection = Messages.get("EditTableDataThread.titleNewConnection", "Connection");
      DialogUtils.showMessageWithTitle(connection, msgConnection, titleConnection, JOptionPane.WARNING_MESSAGE);
      return;
    }
    try {
      // Switches the new connection to the object's database; on failure the connection is
      // released before returning.
      objectInfo.profile.useDatabase(jdbcConnection, objectInfo._database);
    }
    catch (Exception e) {
      String msgDatabase = Messages.get("EditTableDataThread.msgFailedCurrentDatabase", "Failed to set the current database.");
      String titleDatabase = Messages.get("EditTableDataThread.titleCurrDatabaseConnection", "Connection");
      DialogUtils.showMessageWithTitle(connection,msgDatabase, titleDatabase, JOptionPane.WARNING_MESSAGE);
      AsyncConnectionCloser.cancelQueryAsync(jdbcConnection, 0);
      return;
    }

    final boolean requireTransactions = OptionSettings.getPropertyBool("tabledataeditor.transactionrequired", true);
    boolean allowPkUpdates = false;
    // Same environment rule as above: primary-key edits are allowed only for the three named
    // server types, and only when their property is true (default true).
    if (environment.equals("Production")) {
      allowPkUpdates = objectInfo.profile.getPropertyBool("property.tabledataeditorpkmod", true);
    }
    else if (environment.equals("Development")) {
      allowPkUpdates = objectInfo.profile.getPropertyBool("property.tabledataeditorpkmod", true);
    }
    else if (environment.equals("Test")) {
      allowPkUpdates = objectInfo.profile.getPropertyBool("property.tabledataeditorpkmod", true);
    }

    /* Make sure transactions are supported */
    int autoCommit = 0;

      boolean autoCommitSupported = true;
    try {
      // Switching auto-commit off and back on probes for transaction support. An exception from
      // either call marks it unsupported, and on success the connection is left in auto-commit
      // mode.
      jdbcConnection.setAutoCommit(false);
      jdbcConnection.setAutoCommit(true);
    }
    catch (Exception e) {
      autoCommitSupported = false;
    }

    // When transactions are not required, an unsupported driver still continues, and
    // autoCommitSupported is passed on to the editor.
    if (requireTransactions && !autoCommitSupported) {
      AsyncConnectionCloser.cancelQueryAsync(jdbcConnection, 0);
      String msgChk = Messages.get("EditTableDataThread.msgTransactionSupport", "Table Editor requires transaction support. Failed to disable auto-commit. Transactions not supported.");
      String titleStatus = Messages.get("EditTableDataThread.titleTransactions", "Transactions");
      DialogUtils.showMessageWithTitle(connection, msgChk, titleStatus, JOptionPane.WARNING_MESSAGE);
      return;
    }
    final boolean binaryToHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);

    // Started before the query so it runs for the query's whole duration. Each exit below either
    // interrupts it or, when it is null or already interrupted, disposes the dialog on the Swing
    // thread.
    waitThread = new TimeoutThread(editorWindow, refreshInterval);
    waitThread.start();

    /* Execute the query */
    final CancelFlag cancel = new CancelFlag();
    // The engine gets its own CancelFlag rather than cancelFlag, so a user cancel reaches it only
    // through queryRunner.cancelQuery. The row limit comes from defaultMaxResults: 1000, capped by
    // any locked application-wide limit.
    queryRunner = new ScriptEngine(objectInfo.profile, jdbcConnection, null, cancel, null, false, false, false, true, false, false, false, defaultMaxResults(), false, binaryToHex);
    // Failures in setting or executing the query are printed, the editor connection is released
    // and the thread ends without reading any rows.
    try {
		queryRunner.setScript(scriptText);
	} catch (Exception e1) {
		e1.printStackTrace();
		abortQuery(jdbcConnection, e1);
		return;
	}
    try {
		queryRunner.execute3();
	} catch (Exception e) {
		e.printStackTrace();
		abortQuery(jdbcConnection, e);
		return;
	}
    ArrayList<ExecutionResult3> queryResult = queryRunner.getRows();

    /* Build the query results */
    ArrayList<QueryResultModel> resultList = new ArrayList<QueryResultModel>();
    boolean truncatedResults = false;
    // Only the first execution result is examined. Its entries of type ExecutionResult2 are the
    // result sets, and other entries are skipped.
    ExecutionResult3 results = queryResult.get(0);

    QueryResultModel rsX;
    ExecutionResult2 queryResultX;
    boolean truncated = false;

    for (int i = 0; i < results.resultRows.size(); i++) {
      Object rsObject = results.resultRows.get(i);
      if (rsObject instanceof ExecutionResult2) {
        queryResultX = (ExecutionResult2) rsObject;
        // truncatedResults stays true once any result set reports truncation.
        truncated = queryResultX.truncated;
        if(truncated == true)
          truncatedResults = true;
        /* Build a results model */

        rsX = new QueryResultModel();
        rsX.setRows(queryResultX.resultRows);
        rsX.initColumns(queryResultX.resultColumns);
        resultList.add(rsX);
      }
    }

    // Zero result sets cannot be edited, so the connection is released and a warning is shown.
    if (resultList.size() == 0) {
      AsyncConnectionCloser.cancelQueryAsync(jdbcConnection, 0);
      resultsDone = true;

      if (waitThread != null && !waitThread.isInterrupted()) {
        waitThread.interrupt();
      }
      else {
        SwingUtilities.invokeLater(new DialogDisposer(TableDataEditorThread.this));
      }

      String msgChk = Messages.get("EditTableDataThread.msgNoQueryResults", "Your query did not return any results.");
      String titleChk = Messages.get("EditTableDataThread.titleResults", "Results");
      DialogUtils.showMessageWithTitle(connection, msgChk, titleChk, JOptionPane.WARNING_MESSAGE);
      return;
    }
    else if (resultList.size() > 1) {
      // Edits need exactly one result set, so several are refused the same way.
      AsyncConnectionCloser.cancelQueryAsync(jdbcConnection, 0);
      resultsDone = true;
      if (waitThread != null && !waitThread.isInterrupted()) {
        waitThread.interrupt();
      }
      else {
        SwingUtilities.invokeLater(new TableDataEditorThreadDisposeTask(TableDataEditorThread.this));
      }

      String msgChk = Messages.get("EditTableDataThread.msgMultipleResultSets", "Your query returned multiple resultsets, and only one is allowed for edits.");
      String titleChk = Messages.get("EditTableDataThread.titleMultipleResults", "Results");
      DialogUtils.showMessageWithTitle(connection, msgChk, titleChk, JOptionPane.WARNING_MESSAGE);
      return;
    }
    final QueryResultModel resultModel = resultList.get(0);

    resultsDone = true;
    if (waitThread != null && !waitThread.isInterrupted()) {
      waitThread.interrupt();
    }
    else {
      SwingUtilities.invokeLater(new DisposeDialogTask(TableDataEditorThread.this));
    }

	// A user cancel during a query that completes is seen here, after the progress UI is closed,
	// so no editor window opens.
	if (cancelFlag.isCanceled())  {
      AsyncConnectionCloser.cancelQueryAsync(jdbcConnection, 0);
      return;
	}
	// The connection stays open and goes to the editor together with the query text and the
	// permission flags computed above.
	showEditor(objectInfo.profile, jdbcConnection, scriptText, objectInfo._database, objectInfo.objectName, table, resultModel, autoCommitSupported, allowPkUpdates, truncatedResults);
  }

  /**
   * Releases the editor connection and closes the progress UI after a failed query.
   */
  private void abortQuery(final Connection jdbcConnection, final Exception e) {
    AsyncConnectionCloser.cancelQueryAsync(jdbcConnection, 0);
    resultsDone = true;
    if (waitThread != null && !waitThread.isInterrupted()) {
      waitThread.interrupt();
    }
    else {
      SwingUtilities.invokeLater(new DisposeDialogTask(TableDataEditorThread.this));
    }
    // A failure caused by the user's own cancel is not reported.
    if (!cancelFlag.isCanceled()) {
      DialogUtils.showMessageWithTitle(connection, e.toString(), titleTableEditor, JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Default record limit.
   *
   * @return Integer value with number of records
   */
  public int defaultMaxResults() {
    return maxResultsFor(true);
  }

  /**
   * Returns the maximum records allowed.
   *
   * @param useDefault Use the default
   * @return  Integer value
   */
  public int maxResultsFor(boolean useDefault) {
    // -1 means no limit.
    int limit = -1;
    // Defaults to 1000
    if (useDefault) {
      limit = 1000;
    }
    else {
      CPanelView windowX = this.connection.getActiveDocument();
      if (windowX instanceof QueryPanel) {
        QueryPanel qpX = (QueryPanel)windowX;
        // Taken from the active query panel; if another kind of document is active, the limit
        // stays -1.
        limit = qpX.getFlagValue();
      }
    }
    // A locked application-wide limit wins only when it is smaller. Example: limit 1000 with
    // limit2 500 gives 500; limit2 -1 keeps 1000; limit -1 with limit2 500 gives 500.
    int limit2 = OptionSettings.getLockPropertyInt("results.appscopemaxresults", -1);
    if (limit2 == -1) {
      return limit;
    }
    else if (limit == -1) {
      return limit2;
    }
    return (limit < limit2 ? limit : limit2);
  }

  @Override
    public void cancelQuery() {
    // The flag is set first, so a query failure that follows is not reported by abortQuery, and a
    // query that completes does not open the editor.
    cancelFlag.setCanceled(true);
    if (queryRunner != null) {
      queryRunner.cancelQuery();
    }
    if (editorWindow != null) {
      editorWindow.setVisible(false);
      editorWindow.dispose();
    }
    if (waitThread != null && !waitThread.isInterrupted()) {
      waitThread.interrupt();
    }
  }

  @Override
  public void setResult(String s, boolean isAutoCommitOn) {

  }

  @Override
  public void interrupt() {
    // Besides interrupting this thread, also closes the progress dialog and stops the wait thread.
    // Unlike cancelQuery, it neither sets the cancel flag nor cancels the engine.
    super.interrupt();
    if (editorWindow != null) {
      editorWindow.setVisible(false);
      editorWindow.dispose();
    }
    if (waitThread != null && !waitThread.isInterrupted()) {
      waitThread.interrupt();
    }
  }

  /**
   * Editor components are created on the Swing thread through invokeLater, not on this worker
   * thread.
   */
  private void showEditor(final ConnectionProfile profile, final Connection jdbcConnection,
                          final String scriptText, final String database,
                          final String tableName,
                          final TableInfo2 tableInfo,
                          final QueryResultModel resultModel,
                          final boolean autoCommitSupported, final boolean allowPkUpdates, final boolean truncated) {
    /* Launch the Editor using invokeLater */
    SwingUtilities.invokeLater(new TruncationStatusUpdater(this, profile, jdbcConnection, scriptText, database, tableName, resultModel, tableInfo, autoCommitSupported, allowPkUpdates, truncated));
  }

  public WorkspaceFrame getConnection2() {
	return connection;
  }
}
