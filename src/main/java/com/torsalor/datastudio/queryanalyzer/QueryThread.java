/*
 * Runs one SQL text on a worker thread and turns what the ScriptEngine collected into result tabs
 * of a QueryPanel. run() drives a fixed order of stages, and each Swing stage goes through
 * SwingUtilities.invokeAndWait, so the worker waits for it: a start task, loading the text into
 * the engine, a second event-thread task, the blocking script run, result preparation, an editor
 * state task and a rows-modified prompt. The show methods read rows or messages back from the same
 * executor and add one tab each; several of them select the new tab when its title equals
 * activeTabTitle. Cancellation travels through a CancelFlag shared with the engine. Status text
 * reaches the panel through setResult and setStatus.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.swing.JideSplitPane;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import app.ui.PermissionScriptOptions;
import app.ui.CancelFlag;
import app.ui.CloseModeDocumentPane;
import app.ui.ColumnPanel;
import app.ui.CollapsibleSplitPane;
import app.ui.ComponentSettings;
import app.ui.ConnectionInfo2;
import app.ui.ConnectionProfile;
import app.ui.DbVendorSettings;
import app.ui.DocumentWriter;
import app.ui.EditorResources;
import app.ui.ExecutionResult2;
import app.ui.ExecutionResult3;
import app.ui.FilterableTableField;
import app.ui.MemoryException;
import app.ui.Messages;
import app.ui.ProductSettings;
import app.ui.PropertyStore;
import app.ui.QueryCallback;
import app.ui.ScriptEngine;
import app.ui.ResourceStrings;
import app.ui.DataTablePanel;
import app.ui.ServiceLogger;
import app.ui.SqlValueUtils;
import app.ui.StatementFactory;
import app.ui.GuiUtils;
import app.ui.TableCellAggregator;

import org.netbeans.editor.Coloring;

/**
 * Runs one query or script off the event thread through a ScriptEngine and reports progress back
 * through QueryCallback. Every step that touches Swing is handed to the event thread.
 */
public class QueryThread extends Thread implements QueryCallback
{
   /**
    * Panel that receives every tab, status line and action state this thread changes; the show
    * methods also write its public fields directly.
    */
   QueryPanel queryPanel;

   /**
    * Handed to the ScriptEngine in initExecutor, so the engine and cancelQuery share this one
    * flag.
    */
   final CancelFlag cancelToken = new CancelFlag();

   /**
    * Null until initExecutor builds it; run() and every show method dereference it, so it must
    * exist before run() reaches setScript.
    */
   ScriptEngine executor = null;

   private ActionListener actionListener;

   ConnectionProfile settings;

   private Connection _conn;

   /**
    * When true, any result set the engine marks truncated is reported as cut by the global maximum
    * (model code 2, global suffix) rather than the per-query maximum (code 1).
    */
   boolean truncated = false;

   boolean clearOutputFirst = false;

   boolean allowMultipleResults = false;

   private boolean keepOpenOnError = false;

   boolean showTextResults = false;

   boolean showStatsOnly = false;

   private boolean logQueries = false;

   boolean trimWhitespace = false;

   boolean showWarnings = false;

   boolean showHeaders = false;

   boolean explainOnly = false;

   /**
    * Set by showExecutionPlan; showTextOutput passes its negation as the fourth writeResults
    * argument on the isSybaseAseVersion/showToolOptions path.
    */
   boolean execPlanShown = false;

   String sqlText = "";

   String scriptText = "";

   /**
    * The status line is two halves, this uncolored one and statusSuffix; setStatus always shows
    * them joined by a space.
    */
   private String statusPrefix = "";

   private String statusSuffix = "";

   String _title;

   /**
    * Passed as the second argument of executeScript in run(); the constructor replaces the default
    * of 1 with its limit argument.
    */
   private int rowLimit = 1;

   Coloring coloring = null;

   private StatementFactory statementFactory;

   protected static ServiceLogger log = ServiceLogger.getCallerLogger();

   protected boolean scriptAborted;

   protected boolean hadError;

   protected long startTime;

   /**
    * Passed unchanged to executeScript; buildAnalyzerOptions produces an object of this type from
    * connection properties.
    */
   protected PermissionScriptOptions analyzerOptions;

   protected Properties props;

   protected boolean resultsReady;

   protected QueryStatusThread queryStatus;

   protected String databaseProductName = "";

   protected String databaseVersion = "";

   protected boolean showPlan = true;

   protected String title;

   protected Icon activeIcon;

   protected Icon inactiveIcon;

   protected CloseModeDocumentPane resultTabs;

   protected Long elapsedMillis;

   /**
    * One numeric renderer shared by every statistics table that buildExecPlanComponent builds,
    * across all instances of this class.
    */
   private static DefaultTableCellRenderer cellRenderer = new NumericTableCellRenderer();


   /**
    * Only stores its arguments, with limit going to rowLimit; nothing touches Swing or the engine
    * until the thread is started.
    */
   public QueryThread(QueryPanel queryPanel, ActionListener actionListener, ConnectionProfile settings, 
         Connection conn, String sqlText, boolean clearOutputFirst, boolean allowMultipleResults, 
         boolean keepOpenOnError,  boolean showTextResults, boolean logQueries, 
         boolean trimWhitespace, boolean showWarnings, boolean showHeaders, boolean explainOnly, boolean showStatsOnly, 
         StatementFactory statementFactory, int limit, String scriptText)
   {
      super();
      this.queryPanel = queryPanel;
      this.actionListener = actionListener;
      this.settings = settings;
      this._conn = conn;
      this.sqlText = sqlText;
      this.clearOutputFirst = clearOutputFirst;
      this.allowMultipleResults = allowMultipleResults;
      this.keepOpenOnError = keepOpenOnError;
      this.showTextResults = showTextResults;
      this.showStatsOnly = showStatsOnly;
      this.logQueries = logQueries;
      this.trimWhitespace = trimWhitespace;
      this.showWarnings = showWarnings;
      this.showHeaders = showHeaders;
      this.explainOnly = explainOnly;
      this.statementFactory = statementFactory;
      this.rowLimit = limit;
      this.scriptText = scriptText;
   }


   /**
    * An uncolored call replaces the prefix and a colored one replaces the suffix, then both are
    * shown. Example: setStatus("Running", false, null), then setStatus("12 rows", true, c), shows
    * "Running 12 rows" with coloring c. A null status changes nothing. The coloring argument,
    * which shadows the field, decides which panel setter is used, not coloredStatus.
    */
   protected void setStatus(String status, boolean coloredStatus, Coloring coloring)
   {
      if (status != null)
      {
         if (!coloredStatus)
         {
            statusPrefix = status;
         }
         else
         {
            statusSuffix = status;
         }
         if (coloring == null)
         {
            queryPanel.setStatusText(statusPrefix + " " + statusSuffix);
         }
         else
         {
            queryPanel.setEditorStatus(statusPrefix + " " + statusSuffix, coloring);
         }
      }
   }


   @Override
   public void setResult(String result, boolean additive)
   {
      // Wraps the text in an AsyncLoadTask and passes it to GuiUtils.runOnEdt instead of writing
      // to the panel from the worker thread; additive is carried along unchanged.
      Runnable doLater = new AsyncLoadTask(this, result, additive);

      GuiUtils.runOnEdt(doLater);
   }


   @Override
   public void cancelQuery()
   {
      // The flag is set first, so a cancel made before initExecutor has created the engine is
      // still recorded in the flag the engine will be given.
      cancelToken.setCanceled(true);
      if (executor != null) executor.cancelQuery();
   }


   /**
    * Thread call for executing a background SQL query.
    */
   @Override
   public void run()
   {
      try
      {
         // invokeAndWait blocks this thread until the start task has run on the event thread. A
         // failure is logged and sets hadError but does not stop the run.
         SwingUtilities.invokeAndWait(new QueryStartTask(this));
      }
      catch (Exception e)
      {
         log.logError(e);
         hadError = true;
      }

      try
      {
         try
         {
            // Each stage has its own catch, so a failing stage sets hadError and the later stages
            // still run.
            executor.setScript(sqlText);
         }
         catch (Exception e)
         {
            log.logError(e);
            hadError = true;
         }

         try
         {
            // Second event-thread task; it runs after the script text is loaded and before the
            // blocking execution begins.
            SwingUtilities.invokeAndWait(new ScriptExecutionTask(this));
         }
         catch (Exception e)
         {
            log.logError(e);
            hadError = true;
         }

         try
         {
            // Blocking call that runs the whole script on this worker thread with the analyzer
            // options and row limit. MemoryException marks the run as aborted without logging.
            // OutOfMemoryError is not an Exception, so it needs its own catch for the thread to go
            // on and update the UI.
            executor.executeScript(analyzerOptions, rowLimit);
         }
         catch (MemoryException e)
         {
            scriptAborted = true;
            hadError = true;
         }
         catch (Exception e)
         {
            log.logError(e);
            hadError = true;
         }
         catch (OutOfMemoryError e)
         {
            log.error("Ran out of memory while executing scripts.", e);
            hadError = true;
         }

         // This call has no catch of its own: an exception here jumps to the outer catch, which
         // skips the name and schema lookups and leaves databaseProductName empty.
         SwingUtilities.invokeAndWait(new ResultsPreparationTask(this));

         // The connection is queried for these names only after result preparation has returned
         // normally.
         databaseProductName = settings.getCurrentDatabaseName(this._conn);
         // databaseVersion receives the current schema, read from the same connection.
         databaseVersion = settings.getCurrentSchema(this._conn);
      }
      catch (Exception e)
      {
         databaseProductName = "";
         log.logError(e);
      }
      catch (Error e)
      {
         databaseProductName = "";
         log.logError(e);
      }
      finally
      {
         try
         {
            // Runs whether or not the stages above failed, so the editor state task always gets
            // its turn on the event thread.
            SwingUtilities.invokeAndWait(new EditorStateApplier(this));
         }
         catch (Exception e)
         {
            log.logError(e);
         }

      }

      try
      {
         // Final step; it starts only after the editor state task has finished on the event
         // thread.
         SwingUtilities.invokeAndWait(new RowsModifiedPrompt(this));
      }
      catch (Exception e)
      {
         log.logError(e);
      }
   }


   /**
    * Prepare execution script results in a separate tab.
    */
   protected void showScriptResults()
   {
      // Each ExecutionResult3 in the messages table holds a list whose ExecutionResult2 entries
      // each become one table model; other entries are skipped.
      ArrayList results = executor.getMessagesTable();
      ArrayList tabModels = new ArrayList();
      for (int x = 0; x < results.size(); x++)
      {
         ExecutionResult3 result = (ExecutionResult3) results.get(x);
         for (int y = 0; y < result.resultRows.size(); y++)
         {
            Object row = result.resultRows.get(y);
            if (row instanceof ExecutionResult2)
            {
               ExecutionResult2 execResult = (ExecutionResult2) row;
               QueryResultModel model = new QueryResultModel();
               model.setRows(execResult.resultRows);
               model.initColumns(execResult.resultColumns);
               tabModels.add(model);
            }
         }
      }

      // A new ResultsetTabs replaces any scriptList from an earlier run; cell selection and the
      // script menu are then switched off.
      queryPanel.scriptList = new ResultsetTabs(queryPanel.getParentFrame(), queryPanel, actionListener, tabModels, 
            false, "SAVE_RESULTS", false);
      queryPanel.scriptList.setCellSelectionEnabled(false);
      queryPanel.scriptList.setScriptMenuEnabled(false);

      JTable template = queryPanel.scriptList.getMainTable();
      // Row double-clicks go to a TableRowDoubleClickListener that holds this thread.
      template.addMouseListener(new TableRowDoubleClickListener(this));

      // Saved component state for the script table is restored under scriptDetailsKey after the
      // listener is attached and before the tab is added.
      ComponentSettings.restoreComponent(scriptDetailsKey, template);

      addResultTab(queryPanel, ResourceStrings.qAnalyzerTabScripts, 
            EditorResources.getIcon("MENU_SCRIPTRESULTS"), queryPanel.scriptList);
   }


   /**
    * Prepare client statistics in a separate tab.
    */
   protected void showClientStats(long timestamp)
   {
      // Passes the time elapsed since timestamp, not the timestamp itself: a timestamp taken 1500
      // ms ago gives getRowsFrom(1500).
      ArrayList results = executor.getRowsFrom(System.currentTimeMillis() - timestamp);
      ArrayList tabModels = new ArrayList();
      for (int x = 0; x < results.size(); x++)
      {
         ExecutionResult3 result = (ExecutionResult3) results.get(x);
         for (int y = 0; y < result.resultRows.size(); y++)
         {
            Object row = result.resultRows.get(y);
            if (row instanceof ExecutionResult2)
            {
               ExecutionResult2 execResult = (ExecutionResult2) row;
               QueryResultModel model = new QueryResultModel();
               model.setRows(execResult.resultRows);
               model.initColumns(execResult.resultColumns);
               tabModels.add(model);
            }
         }
      }

      // Builds models the same way as showScriptResults, but they go into the panel's historyList
      // and no saved state is restored.
      queryPanel.historyList = new ResultsetTabs(queryPanel.getParentFrame(), queryPanel, actionListener, tabModels, 
            false, "SAVE_RESULTS", false);
      queryPanel.historyList.setCellSelectionEnabled(false);
      queryPanel.historyList.setScriptMenuEnabled(false);

      addResultTab(queryPanel, ResourceStrings.qAnalyzerTabClientStats, 
            EditorResources.getIcon("MENU_SHOWCLIENTSTATS"), queryPanel.historyList);
   }


   /**
    * Show text results in a separate tab.
    */
   protected void showTextOutput(boolean init, boolean displaySuccess) throws MemoryException
   {
      // In explain-only mode the message pane is always cleared. Otherwise it is cleared only when
      // init is true, so a call with init false appends after the earlier text.
      if (explainOnly)
      {
         queryPanel.messagePane.setText("");
      }

      if (init)
         queryPanel.messagePane.setText("");

      DocumentWriter writer = new DocumentWriter(queryPanel.messagePane.getDocument());
      // When the isSybaseAseVersion check and the showToolOptions switch both hold, writeResults
      // gets a fourth argument: the negation of execPlanShown as showExecutionPlan left it.
      if ((settings.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5))
            && ((initPopupSchemaMenus.showToolOptions)))
      {
         executor.writeResults(writer, displaySuccess, true, !execPlanShown);
      }
      else
      {
         executor.writeResults(writer, displaySuccess, true);
      }

      // The caret moves to the last character only when there is text; at length 0, docLen - 1
      // would be -1, which setCaretPosition rejects.
      int docLen = queryPanel.messagePane.getDocument().getLength();
      if (docLen > 0)
         queryPanel.messagePane.setCaretPosition(docLen - 1);
      addResultTab(queryPanel, ResourceStrings.qAnalyzerTabMessages, 
            EditorResources.getIcon("MENU_SHOWTEXT"), queryPanel.messageWrapper);
   }

   /**
    * Appended to a truncated summary when the truncated field is true; truncatedSuffix is used
    * otherwise.
    */
   static final String truncatedGlobalSuffix = Messages.get("QueryThread.statusTruncatedGlobalMaxResults" , " [Truncated by Global Max Results]");

   static final String truncatedSuffix = Messages.get("QueryThread.statusTruncatedMaxResults" , " [Truncated by Max Results]");

   /**
    * Always builds an ExplainResultsetPanel from executor.explainTrees, but adds it as a tab only
    * in the else branch; on the isSybaseAseVersion/showToolOptions path the tab shows warning text
    * instead. The truncated parameter shadows the field: the parameter decides whether a suffix is
    * added, and the field picks which one.
    */
   protected void showExecutionPlan(String activeTabTitle, int totalResultSets, int totalResults, boolean truncated)
   {
      TreeMap explainResult = executor.explainTrees;
      ExplainResultsetPanel explainPanel = new ExplainResultsetPanel(settings, (ActionHandler) actionListener, 
            explainResult, queryPanel.getFrame5());
      // Stored on the panel in both branches, even when its tab is not added.
      queryPanel.resultTable = explainPanel;

      if ((settings.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5)) && ((initPopupSchemaMenus.showToolOptions)))
      {
         ArrayList results = executor.getRows();

         StringBuilder sbLog = new StringBuilder();
         // Collects the message of every warning in each chain, but only for results that have
         // both warnings and a non-empty statusText. Messages are joined with no separator, so a
         // chain "A" then "B" gives "AB".
         if (results != null)
         {
            Iterator iter = results.iterator();
            while (iter.hasNext())
            {
               ExecutionResult3 rs = (ExecutionResult3) iter.next();
               if (rs.warnings != null && rs.statusText != null && !"".equals(rs.statusText))
               {
                  sbLog.append(rs.warnings.getMessage());
                  SQLWarning next = rs.warnings.getNextWarning();
                  while (next != null)
                  {
                     sbLog.append(next.getMessage());
                     next = next.getNextWarning();
                  }
               }
            }
         }

         String logString = sbLog.toString();
         queryPanel.plainPane.setText(logString);
         new JScrollPane(queryPanel.plainPane).setMinimumSize(new Dimension(0, 0));

         // The same warning text also goes into the cleared explain pane, and
         // buildExecPlanComponent parses it for the tab's component.
         queryPanel.clearExplainPane();
         DocumentWriter writer = new DocumentWriter(queryPanel.explainPane.getDocument());
         writer.append(logString);
         queryPanel.explainPane.setCaretPosition(0);
         addResultTab(queryPanel, ResourceStrings.qAnalyzerTabExecutionPlan, 
               EditorResources.getIcon("MENU_SHOWEXECPLAN"), buildExecPlanComponent(logString));

         StringBuilder sb = new StringBuilder();
         // Example with the default pattern: 2 result sets, 150 rows, truncated true and the field
         // false give " 2 Resultset(s) - 150 Total Row(s) [Truncated by Max Results]".
         sb.append(Messages.getFormatted("QueryThread.msgResultsSetsTotalRows", 
               " {0} Resultset(s) - {1} Total Row(s)", new Object[] { totalResultSets, totalResults }));

         if (truncated)
         {
            if (this.truncated)
            {
               sb.append(truncatedGlobalSuffix); // Suffix for Global MaxResults
            }
            else
            {
               sb.append(truncatedSuffix);
            }
         }

         // Warning colors apply only to a truncated summary and only when
         // results.messagecoloring.enabled is set; every other case uses plain status text.
         if (truncated)
         {
            if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false) == true)
            {
               Color bgColor = OptionSettings.getPropertyColor(
                     "results.messagecoloring.warningbgr", 
                     OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
               Color fgColor = OptionSettings.getPropertyColor(
                     "results.messagecoloring.warningfgr", 
                     OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);

               queryPanel.setExplainStatus(sb.toString(), new Coloring(null, fgColor, bgColor));
            }
            else
            {
               queryPanel.setExplainStatusText(sb.toString());
            }
         }
         else
         {
            queryPanel.setExplainStatusText(sb.toString());
         }

         // Recorded so a later showTextOutput can pass it on; the else branch copies the panel's
         // built flag instead.
         execPlanShown = true;
      }
      else
      {
         addResultTab(queryPanel, ResourceStrings.qAnalyzerTabExecutionPlan, 
               EditorResources.getIcon("MENU_SHOWEXECPLAN"), explainPanel);
         execPlanShown = explainPanel.built;
      }

      // The divider goes to half the current tab pane height; a pane whose height is still 0 puts
      // it at 0.
      explainPanel.setDividerLocation(getTabHeight(queryPanel) / 2);
      // The tab just added is taken to be the last one, and it is selected only when its title
      // equals activeTabTitle.
      if (activeTabTitle.equals(ResourceStrings.qAnalyzerTabExecutionPlan))
         selectTab(queryPanel, getTabCount(queryPanel) - 1);
   }


   /**
    * Builds one grid model per ExecutionResult2 and returns the incoming count plus the result
    * sets found. Example: totalResultSets 0 and two results holding one and two ExecutionResult2
    * entries return 3. Null results and results with no rows are skipped.
    */
   protected int showGridResults(int totalResultSets, String activeTabTitle)
   {
      setResult(Messages.get("QueryThread.statusPreparingGridResults" , " Preparing grid results ..."), false);

      ArrayList results = executor.getRows();
      ArrayList tabModels = new ArrayList();
      for (int x = 0; x < results.size(); x++)
      {
         ExecutionResult3 result = (ExecutionResult3) results.get(x);
         if ((result == null) || (result.resultRows == null))
            continue;

         // The owning result's statusText becomes the filterText of every model built from it.
         String filterText = result.statusText;
         for (int y = 0; y < result.resultRows.size(); y++)
         {
            Object row = result.resultRows.get(y);
            if (row instanceof ExecutionResult2)
            {
               totalResultSets++;

               ExecutionResult2 execResult = (ExecutionResult2) row;
               QueryResultModel model = new QueryResultModel();
               model.filterText = filterText;
               model.setRows(execResult.resultRows);
               model.initColumns(execResult.resultColumns);
               // The engine's elapsedMillis and rowCount are handed to setStartTime and setEndTime
               // as they are.
               model.setStartTime(execResult.elapsedMillis);
               model.setEndTime(execResult.rowCount);
               // Truncation code: 0 when not truncated, 2 when truncated while the field is set, 1
               // otherwise.
               if (execResult.truncated)
               {
                  if (this.truncated)
                  {
                     model.setTruncated(2); // Check for Global MaxResults
                  }
                  else
                  {
                     model.setTruncated(1);
                  }
               }
               else
               {
                  model.setTruncated(0);
               }
               tabModels.add(model);
            }
         }
      }

      // initExecutor gives the engine the previous results list's settings through
      // setResultSettings, and the new tabs are built with getResultSettings.
      queryPanel.resultsList = new ResultsetTabs(queryPanel.getParentFrame(), 
            queryPanel, actionListener, tabModels, true, true, "SAVE_RESULTS", 
            "gridresults.querywindow.header", 
            executor.getResultSettings());
      queryPanel.resultsList.setDividerLocation(getTabHeight(queryPanel) / 2);
      addResultTab(queryPanel, ResourceStrings.qAnalyzerTabGrid, EditorResources.getIcon("MENU_SHOWGRID"), queryPanel.resultsList);

      if (activeTabTitle.equals(ResourceStrings.qAnalyzerTabGrid))
         selectTab(queryPanel, getTabCount(queryPanel) - 1);

      // With output cleared first and no result set found, the first tab is selected instead of
      // the empty grid.
      if ((totalResultSets == 0) && (clearOutputFirst)) 
         selectTab(queryPanel, 0);

      return totalResultSets;
   }


   /**
    * Follows showGridResults, except that its count starts at 0, it sets no filter text and
    * returns nothing; the models go to a ResultsetPanel stored in queryPanel.explainViewer.
    */
   protected void showPivotResults(String activeTabTitle)
   {
      setResult(Messages.get("QueryThread.statusPreparingPivotTable" , " Preparing pivot table for results ..."), false);
      ArrayList results = executor.getRows();
      ArrayList pivotModels = new ArrayList();
      int totalResultSets = 0;
      for (int x = 0; x < results.size(); x++)
      {
         ExecutionResult3 result = (ExecutionResult3) results.get(x);
         if ((result == null) || (result.resultRows == null))
            continue;

         for (int y = 0; y < result.resultRows.size(); y++)
         {
            Object row = result.resultRows.get(y);
            if (row instanceof ExecutionResult2)
            {
               totalResultSets++;
               ExecutionResult2 execResult = (ExecutionResult2) row;
               QueryResultModel model = new QueryResultModel();
               model.setRows(execResult.resultRows);
               model.initColumns(execResult.resultColumns);
               model.setStartTime(execResult.elapsedMillis);
               model.setEndTime(execResult.rowCount);
               if (execResult.truncated)
               {
                  if (this.truncated)
                  {
                     model.setTruncated(2); // Check for Global MaxResults
                  }
                  else
                  {
                     model.setTruncated(1);
                  }
               }
               else
               {
                  model.setTruncated(0);
               }
               pivotModels.add(model);
            }
         }
      }

      // Built with executor.getPivotSettings(); before the run, initExecutor passes the engine the
      // pivot states of the panel's existing getExplainViewer().
      queryPanel.explainViewer = new ResultsetPanel(queryPanel.getParentFrame(), 
            queryPanel, pivotModels, actionListener, "SAVE_RESULTS", true, 
            "pivottableresults.querywindow.header", 
            executor.getPivotSettings());
      queryPanel.explainViewer.setDividerLocation(getTabHeight(queryPanel) / 2);
      addResultTab(queryPanel, ResourceStrings.qAnalyzerTabPivotTable, 
            EditorResources.getIcon("MENU_SHOWPIVOTGRID"), queryPanel.explainViewer);
      if (activeTabTitle.equals(ResourceStrings.qAnalyzerTabPivotTable))
         selectTab(queryPanel, getTabCount(queryPanel) - 1);

      if ((totalResultSets == 0) && (clearOutputFirst)) 
         selectTab(queryPanel, 0);
   }


   /**
    * Writes the engine's text output into the history document and returns commitOnly, forced to
    * true if runStatement throws MemoryException.
    */
   protected boolean showTextHistory(boolean displaySuccess, boolean commitOnly, int totalResultSets, int totalRows, 
         boolean truncated, String activeTabTitle, int historySize)
   {
      setResult(Messages.get("QueryThread.statusPreparingTextHistoryResults" , " Preparing text history results ..."), false);
      Document doc = queryPanel.historyPane.getDocument();
      // The pane gets a fresh empty document while the old one is filled, and the old document's
      // listeners are removed first, so the writes below reach none of them. If runStatement
      // throws, setDocument(doc) is skipped and the pane keeps the empty document.
      queryPanel.historyPane.setDocument(queryPanel.historyPane.getEditorKit().createDefaultDocument());

      DocumentListener listeners[] = ((AbstractDocument) doc).getDocumentListeners();
      for (DocumentListener documentListener : listeners)
      {
         doc.removeDocumentListener(documentListener);
      }

      DocumentWriter writer = new DocumentWriter(doc);
      try
      {
         executor.runStatement(writer, displaySuccess, true);

         // Trims the filled document according to historySize before it goes back into the pane.
         QueryPanelUtil.removeLastLines(doc, historySize);

         queryPanel.historyPane.setDocument(doc);
      }
      catch (MemoryException e)
      {
         // Only MemoryException changes the returned value; any other failure is just logged.
         commitOnly = true;
      }
      catch (Exception e)
      {
         log.logError(e);
      }
      catch (OutOfMemoryError e)
      {
         log.error("Ran out of memory while preparing text results.", e);
      }

      try
      {
         // With an empty document, docLen - 1 is -1 and setCaretPosition throws; the empty catch
         // lets that case pass.
         int docLen = queryPanel.historyPane.getDocument().getLength();
         queryPanel.historyPane.setCaretPosition(docLen - 1);
      }
      catch (Exception e)
      {
         ;
      }

      addResultTab(queryPanel, ResourceStrings.qAnalyzerTabTextHistory, EditorResources.getIcon("MENU_SHOWTEXTHISTORY"), 
            queryPanel.historyWrapper);

      StringBuilder sb = new StringBuilder();
      // Same summary format and suffix choice as in showExecutionPlan, applied to the history
      // status line.
      sb.append(Messages.getFormatted("QueryThread.statusResultsetsTotalRows", 
            " {0} Resultset(s) - {1} Total Row(s)", new Object[] { totalResultSets, totalRows }));
      if (truncated)
      {
         if (this.truncated)
         {
            sb.append(truncatedGlobalSuffix); // Suffix for Global MaxResults
         }
         else
         {
            sb.append(truncatedSuffix);
         }
         if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false) == true)
         {
            Color bgColor = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr", 
                  OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
            Color fgColor = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr", 
                  OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);

            queryPanel.setHistoryStatus(sb.toString(), new Coloring(null, fgColor, bgColor));
         }
         else
         {
            queryPanel.setHistoryStatusText(sb.toString());
         }
      }
      else
      {
         queryPanel.setHistoryStatusText(sb.toString());
      }

      if (activeTabTitle.equals(ResourceStrings.qAnalyzerTabTextHistory))
         selectTab(queryPanel, getTabCount(queryPanel) - 1);

      doc = null;

      return commitOnly;
   }


   /**
    * Creates the engine this thread works through, giving it the shared cancelToken and this
    * object as its QueryCallback, so cancellation and status updates pass between engine and
    * panel. The vendor support flags and explain-table settings come from DbVendorSettings for the
    * current profile.
    */
   protected void initExecutor()
   {
      int flags = queryPanel.getFlagValue();

      boolean canShowResultSets = DbVendorSettings.isBbsscSupported(settings);
      boolean canShowSPMsg = DbVendorSettings.isSsscSupported(settings);
      boolean canShowDDLMsg = DbVendorSettings.isDdsscSupported(settings);
      boolean binToHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);
      boolean autoCreateExplain = DbVendorSettings.shouldCreateExplainTable(settings);
      boolean dropExplainTable = DbVendorSettings.shouldDropExplainTable(settings);
      String explainSchema = DbVendorSettings.getExplainTableSchema(settings);
      String explainTable = DbVendorSettings.getExplainTableName(settings);
      // ConnectionInfo2 carries the panel's row limit, database and server names, plus the
      // explain-table schema, table name and create/drop choices, into the engine.
      ConnectionInfo2 ci = new ConnectionInfo2();
      ci.port = queryPanel.getRowLimit();
      ci.host = queryPanel.getDatabaseName();
      ci.database = queryPanel.getServerName();
      ci.schema = explainSchema;
      ci.charset = explainTable;
      ci.sslEnabled = autoCreateExplain;
      ci.trustServerCertificate = dropExplainTable;

      // All arguments are positional, so their order must match the ScriptEngine constructor;
      // booleans of the same type would not be caught if swapped.
      executor = new ScriptEngine(settings, _conn, this, cancelToken, ci, clearOutputFirst, allowMultipleResults, 
            keepOpenOnError, showTextResults, trimWhitespace, logQueries, showWarnings, flags, 
            canShowResultSets, canShowSPMsg, canShowDDLMsg, explainOnly, binToHex, statementFactory);

      // Each call is skipped when the panel has no earlier pivot viewer or results list, as on a
      // first run.
      if (queryPanel.getExplainViewer() != null)
         executor.setPivotSettings(queryPanel.getExplainViewer().getPivotStates());
      if (queryPanel.getResultsListAccessor() != null)
         executor.setResultSettings(queryPanel.getResultsListAccessor().getSettingsList());
   }


   /**
    * Every option is read from the connection profile and defaults to true when its property is
    * absent, so an unconfigured profile enables all of them.
    */
   protected PermissionScriptOptions buildAnalyzerOptions()
   {
      PermissionScriptOptions options = new PermissionScriptOptions();
      options.header = queryPanel.getCurrentDatabase();
      options.includeGrants = settings.getPropertyBool("property.queryanalyzerselect", true);
      options.includeRevokes = settings.getPropertyBool("property.queryanalyzerinsert", true);
      options.includeOwnership = settings.getPropertyBool("property.queryanalyzerupdate", true);
      options.includeDenies = settings.getPropertyBool("property.queryanalyzerdelete", true);
      options.includeColumnGrants = settings.getPropertyBool("property.queryanalyzertruncate", true);
      options.includeRoleGrants = settings.getPropertyBool("property.queryanalyzerddl", true);
      options.includeSystemGrants = settings.getPropertyBool("property.queryanalyzerallothersql", true);
      options.includeObjectGrants = settings.getPropertyBool("property.visualeditingcreate", true);
      options.includeIndexGrants = settings.getPropertyBool("property.visualeditingalter", true);
      options.includeExecuteGrants = settings.getPropertyBool("property.visualeditingdrop", true);
      options.includeViewGrants = settings.getPropertyBool("property.visualeditingprops", true);
      return options;
   }


   /**
    * Copies display and retrieval options from the product-wide properties into the engine's own
    * PropertyStore. Four keys are renamed on the way: maxblobblocks to maxblob, maxcloblines to
    * maxclob, maxcellvalue to maxvalue, and alwaysdisplaysuccess to alwayssuccess. Missing size
    * limits default to an empty string, margincharlength to 1, and the flags to fixed true or
    * false values.
    */
   protected Properties getProperties()
   {
      Properties optionProps = ProductSettings.getInstance2().readProperties();
      PropertyStore store = executor.getProperties();

      String results_scriptexec_stoponerror = optionProps.getProperty(
            "results.scriptexec.stoponerror", String.valueOf(false));
      String results_retrieve_maxblobblocks = optionProps.getProperty(
            "results.retrieve.maxblobblocks", "");
      String results_retrieve_maxcloblines = optionProps.getProperty(
            "results.retrieve.maxcloblines", "");
      String results_display_maxcellvalue = optionProps.getProperty(
            "results.display.maxcellvalue", "");
      String results_display_sql = optionProps.getProperty(
            "results.display.sql", String.valueOf(false));
      String results_display_querystats = optionProps.getProperty(
            "results.display.querystats", String.valueOf(true));
      String results_display_warningheaders = optionProps.getProperty(
            "results.display.warningheaders", String.valueOf(true));
      String results_display_warnings = optionProps.getProperty(
            "results.display.warnings", String.valueOf(true));
      String results_display_columnheaders = optionProps.getProperty(
            "results.display.columnheaders", String.valueOf(true));
      String results_display_alwaysdisplaysuccess = optionProps.getProperty(
            "results.display.alwaysdisplaysuccess", String.valueOf(false));
      String results_display_margincharlength = optionProps.getProperty(
            "results.display.margincharlength", String.valueOf(1));

      store.setProperty("results.scriptexec.stoponerror", results_scriptexec_stoponerror);
      store.setProperty("results.retrieve.maxblob", results_retrieve_maxblobblocks);
      store.setProperty("results.retrieve.maxclob", results_retrieve_maxcloblines);
      store.setProperty("results.display.maxvalue", results_display_maxcellvalue);
      store.setProperty("results.display.sql", results_display_sql);
      store.setProperty("results.display.querystats", results_display_querystats);
      store.setProperty("results.display.warningheaders", results_display_warningheaders);
      store.setProperty("results.display.warnings", results_display_warnings);
      store.setProperty("results.display.columnheaders", results_display_columnheaders);
      store.setProperty("results.display.alwayssuccess", results_display_alwaysdisplaysuccess);
      store.setProperty("results.display.margincharlength", results_display_margincharlength);

      // The vendor key from DbVendorSettings prefixes both the null-format key and the
      // datatype-format keys for this connection.
      String vendorKey = DbVendorSettings.getVendorKey(settings);
      String formatDataTypeKey = vendorKey + ".format.datatype";
      String formatNullKey = vendorKey + ".format.null";

      String key = null;
      String datatypeKey = null;
      Enumeration iter = null;

      // Copy the vendor-specific null and datatype formats into the executor's properties.

      String nullTemplate = optionProps.getProperty(formatNullKey, "(null)");
      // Vendor keys lose their prefix and the dot: with vendor key v, "v.format.null" is stored as
      // "format.null", and it defaults to "(null)" when unset.
      store.setProperty(formatNullKey.substring(vendorKey.length() + 1), nullTemplate);
      iter = optionProps.keys();
      while (iter.hasMoreElements())
      {
         key = (String) iter.nextElement();
         // startsWith matches every key under the datatype prefix, so "v.format.datatype.date" is
         // stored as "format.datatype.date" with its value unchanged.
         if (key.startsWith(formatDataTypeKey))
         {
            datatypeKey = key.substring(vendorKey.length() + 1);
            String datatypeTemplate = optionProps.getProperty(key);
            store.setProperty(datatypeKey, datatypeTemplate);
         }
      }

      // Returns the product-wide properties read above, not the engine's store.
      return optionProps;
   }


   /**
    * Callers select getTabCount - 1 afterwards, treating the tab added here as the last one.
    */
   protected void addResultTab(QueryPanel queryPanel, String id, Icon icon, Component tabPanel)
   {
      queryPanel.addTab(id, icon, tabPanel);
   }


   protected void setTabIcon(Icon icon, String id, CloseModeDocumentPane tabPane)
   {
      // Called only from updateTabs inside a catch-all, so a failure here is ignored.
      tabPane.getDocument(id).setIcon(icon);
   }


   protected int getTabCount(QueryPanel queryPanel)
   {
      return queryPanel.tabbedPane.getTabCount();
   }


   protected void setTabsVisible(QueryPanel queryPanel, boolean visible)
   {
      queryPanel.tabbedPane.setVisible(visible);
   }


   protected int getSelectedTabIndex(QueryPanel queryPanel)
   {
      return queryPanel.tabbedPane.getSelectedIndex();
   }


   protected void selectTab(QueryPanel queryPanel, int index)
   {
      queryPanel.tabbedPane.setSelectedIndex(index);
   }


   protected int getTabHeight(QueryPanel queryPanel)
   {
      return queryPanel.tabbedPane.getHeight();
   }


   /**
    * While a query runs, STOP is the only action enabled among those listed; updateTabs turns them
    * back.
    */
   protected void disableTabs()
   {
      queryPanel.setActionEnabled(-1, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_CURRENT, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EDIT, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EXPLAIN, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_CANCEL, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_STOP, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMMIT, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_COMMIT, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_ROLLBACK, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_RECONNECT, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_ALL_SCHEMAS, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_REFRESH, false);
   }


   /**
    * Re-enables actions after a run. COMMIT and ROLLBACK return only when the panel's
    * autoCommitSetting parses as false, and RECONNECT only when isSharedConnection reports false.
    */
   protected void updateTabs(boolean restoreAnim, CloseModeDocumentPane tabPane, String id, 
         Icon icon, Icon activeIcon)
   {

      queryPanel.setActionEnabled(-1, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_CURRENT, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EDIT, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_EXECUTE_EXPLAIN, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_CANCEL, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_STOP, false);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMMIT, true);

      if (!SqlValueUtils.parseBoolean(queryPanel.autoCommitSetting))
      {
         queryPanel.setActionEnabled(QueryPanel.ACTION_COMMIT, true);
         queryPanel.setActionEnabled(QueryPanel.ACTION_ROLLBACK, true);
      }

      queryPanel.setActionEnabled(QueryPanel.ACTION_RECONNECT, !(queryPanel.isSharedConnection()));
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_ALL_SCHEMAS, true);
      queryPanel.setActionEnabled(QueryPanel.ACTION_AUTOCOMPLETE_REFRESH, true);

      // Puts the static icon back on the tab and copies its image into activeIcon, flushing the
      // old image and clearing the image observer. Both icons must be ImageIcons; any exception,
      // including a failed cast, is ignored.
      if (restoreAnim)
      {
         try
         {
            setTabIcon(icon, id, tabPane);
            ((ImageIcon) activeIcon).getImage().flush();
            ((ImageIcon) activeIcon).setImage(((ImageIcon) icon).getImage());
            ((ImageIcon) activeIcon).setImageObserver(null);
         }
         catch (Exception ex)
         {
            ;
         }
      }
   }


   public void setColoring(Color bgColor, Color fgColor)
   {
      // Arguments are reordered because Coloring takes font, foreground, background, while this
      // method takes the background first.
      coloring = new Coloring(null, fgColor, bgColor);
   }


   public Coloring getColoring()
   {
      return coloring;
   }


   /**
    * Parses I/O statistics out of the plan text into a table model. With no model, resultSplit is
    * cleared and the explain wrapper is returned alone; otherwise the wrapper sits above a
    * filterable statistics table in a vertical split.
    */
   private JComponent buildExecPlanComponent(String logText)
   {
      TableModel model = IoStatisticsParser.parseIoStatistics(logText);
      if (model == null)
      {
         queryPanel.resultSplit = null;
         return queryPanel.explainWrapper;
      }

      DataTablePanel tablePane = DataTablePanel.create(model, true);
      // The first column is widened to 200, and every Object cell is drawn by the shared numeric
      // renderer.
      tablePane.getMainTable().getColumnModel().getColumn(0).setPreferredWidth(200);
      tablePane.getMainTable().setDefaultRenderer(Object.class, cellRenderer);
      tablePane.initExtras();

      JLabel lblAgg = new JLabel(" ");
      lblAgg.setOpaque(false);
      TableCellAggregator aggregator = new TableCellAggregator(lblAgg);
      aggregator.setTable(tablePane.getMainTable());

      FilterableTableField filterField = tablePane.getModelBundle();
      // While the table has focus, Alt+Q reaches the filter field's filterHelper.
      GuiUtils.bindFocusedKeyWithModifiers(tablePane.getMainTable(), KeyEvent.VK_Q, InputEvent.ALT_MASK, 
            filterField.filterHelper);

      ColumnPanel colPanel = new ColumnPanel();
      colPanel.add(lblAgg);
      colPanel.fill();
      colPanel.add(filterField);
      colPanel.setBorder(new EmptyBorder(1, 1, 1, 1));

      JPanel statsPanel = new JPanel(new BorderLayout());
      statsPanel.add(colPanel, BorderLayout.NORTH);
      statsPanel.add(tablePane, BorderLayout.CENTER);

      // Reuses the previous run's divider location when an earlier split exists, so the divider
      // stays where it was left; otherwise the split starts at half height.
      int divLoc1 = -1;
      if (queryPanel.resultSplit != null)
      {
         divLoc1 = queryPanel.resultSplit.getDividerLocation();
      }

      CollapsibleSplitPane split = new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT, 
            queryPanel.explainWrapper, statsPanel);

      if (divLoc1 >= 0)
      {
         split.setDividerLocation(0, divLoc1);
      }
      else
      {
         split.setRelativeDividerLocation(0.5f);
      }

      // Stored so the next call can read this split's divider location.
      queryPanel.resultSplit = split;

      return split;
   }

   /**
    * Key under which showScriptResults restores the script table's saved state.
    */
   private static final String scriptDetailsKey = "ui.QueryThread.script.details";

}
