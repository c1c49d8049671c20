/*
 * After a script run ends, summarizes the results and rebuilds the result tabs of the
 * ScriptRunThread's window. A first pass over the executor's rows totals the affected rows. The
 * task then sets a finish status and queues a history entry, and builds the tabs in a fixed order:
 * text, text history, grid, pivot and messages. The window's outOfMemory flag is shared by all
 * stages: once a stage sets it, the later stages are skipped and a low-memory text tab is shown
 * instead. At the end it interrupts the debug thread, shows the tabs and writes a timestamped
 * status line with the error count.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.SwingUtilities;

class ResultsRefreshTask
  implements Runnable
{
  /**
   * Owner thread whose window, executor and flags this task reads and updates.
   */
  final ScriptRunThread window;
  final Properties props;
  /**
   * Passed to both kinds of history entry so the entry matches this run.
   */
  final Long executionId;

  ResultsRefreshTask(ScriptRunThread window, Properties props, Long executionId)
  {
    this.window = window;
    this.props = props;
    this.executionId = executionId;
  }

  @Override
  public void run()
  {
    ArrayList commandArgs;
    ExecutionResult3 arg3;
    ExecutionResult2 res2;
    boolean truncated = false;
    int statementCount = 0;
    int resultsetCount = 0;
    int rowCount = 0;
    int totalCount = 0;

    // Each row is an ExecutionResult3 whose resultRows mix ExecutionResult2 result sets and
    // Integer counts. totalCount adds result set sizes and Integer values; for example, a 5-row
    // result set plus an Integer 3 gives 8.
    commandArgs = window.scriptExecutor.getRows();
    for (int i = 0; i < commandArgs.size(); i++)
    {
      arg3 = (ExecutionResult3)commandArgs.get(i);
      // Null rows and rows with no results add nothing to the counts.
      if (arg3 == null || arg3.resultRows == null)
        continue;
      for (int j = 0; j < arg3.resultRows.size(); j++)
      {
        Object res = arg3.resultRows.get(j);
        if(res instanceof ExecutionResult2)
        {
          resultsetCount++;
          res2 = ((ExecutionResult2)res);
          if(res2.resultRows != null)
          {
            rowCount += res2.resultRows.size();
            totalCount += res2.resultRows.size();
          }
          if (res2.truncated)
            truncated = true;
        }
        else if (res instanceof Integer)
        {
          totalCount += ((Integer)res).intValue();
        }
      }

    }

    int gridResultsetCount = 0;
    NamedProperty result = null;
    boolean clearOnExecute =
      OptionSettings.getPropertyBool("results.messages.clearonexecute", false);

    String sTextHistMaxLines = props.getProperty("history.textlines", "3000");
    String sMessagesMaxLines =
      props.getProperty("history.messagelines", "3000");

    // Both parses share one try block. If the first value is not a number, both limits stay at
    // 3000. If only the second fails, the first keeps its parsed value.
    int iTextHistMaxLines = 3000; // defaults used if parsing fails
    int iMessagesMaxLines = 3000;
    try
    {
      iTextHistMaxLines = Integer.parseInt(sTextHistMaxLines);
      iMessagesMaxLines = Integer.parseInt(sMessagesMaxLines);
    }
    catch (Exception e)
    {
    }

    // Tabs are added again below; each stage can select getTabCount() - 1, which is the tab it has
    // just added.
    window.window.hideResultTabs();

    // Cancellation outranks errors, and errors outrank success, when the history status is chosen.
    if (!window.outOfMemory)
    {
      // set finished status
      if (window.cancelFlag.isCanceled())
        result = SqlHistory.STATUS_CANCELLED;
      else if (window.scriptError == true ||
        window.scriptExecutor.getErrorCount() > 0)
          result = SqlHistory.STATUS_FAILED;
        else
          result = SqlHistory.STATUS_SUCCESS;
      
      // invokeLater queues the history entry on the event thread and returns at once, so this
      // thread goes on building tabs without waiting.
      SwingUtilities.invokeLater(new HistoryEntryTask(this, executionId, result, totalCount));

      // create resultset text output
      if (window.keepOpen)
      {
        // Writes the text results into sqlEditor. A MemoryException or OutOfMemoryError sets
        // outOfMemory; any other exception is only logged, and the tab is still added.
        window.setResult(
          Messages.get("DebuggeeThread.statusPreparingTextResults",
            " Preparing text results ..."), false);
        window.window.clearSqlText();
        DocumentWriter qyw =
          new DocumentWriter(window.window.sqlEditor.getDocument());
        try
        {
          window.scriptExecutor.runStatement(qyw, window.displaySql, true);
        }
        catch (MemoryException ome)
        {
          window.outOfMemory = true;
        }
        catch (Exception e)
        {
          ScriptRunThread.log.logError(e);
        }
        catch (OutOfMemoryError e)
        {
          System.out.println("Ran out of memory while preparing text results.");
          window.outOfMemory = true;
        }

        window.window.sqlEditor.setCaretPosition(0);

        window.window.addResultTab(
          ResourceStrings.qAnalyzerTabText,
          EditorResources.getIcon("MENU_SHOWTEXT"), window.window.sqlEditorWrap);

        // The tab is selected only when its caption equals the title stored on the thread.
        if (ResourceStrings.qAnalyzerTabText.equals(window._title))
          window.window.selectResultTab(window.window.resultTabs.getTabCount() - 1);
        qyw = null;
      }

      if (!window.outOfMemory)
      {
        if (window.showSql)
        {
          window.setResult(Messages.get(
            "DebuggeeThread.statusPreparingHistoryResults",
            " Preparing text history results ..."), false);
          DocumentWriter qyw =
            new DocumentWriter(window.window.outputEditor.getDocument());
          try
          {
            // Writes the same run output again, this time into the history editor.
            window.scriptExecutor.runStatement(qyw, window.displaySql, true);
          }
          catch (MemoryException ome)
          {
            window.outOfMemory = true;
          }
          catch (Exception e)
          {
            ScriptRunThread.log.logError(e);
          }
          catch (OutOfMemoryError e)
          {
            System.out.println("Ran out of memory while preparing text results.");
            window.outOfMemory = true;
          }

          // Math.max keeps the caret at 0 when the document is empty, since its length - 1 would
          // be -1.
          window.window.outputEditor.setCaretPosition(Math.max(0, window.window.outputEditor.getDocument().
            getLength() - 1));
          window.window.addResultTab(
            ResourceStrings.qAnalyzerTabTextHistory,
            EditorResources.getIcon("MENU_SHOWTEXTHISTORY"),
            window.window.outputEditorWrap);

          if (ResourceStrings.qAnalyzerTabTextHistory.equals(window.
            _title))
            window.window.selectResultTab(window.window.resultTabs.getTabCount() -
              1);
          // Limits the history document using the configured line count (default 3000).
          QueryPanelUtil.removeLastLines(window.window.outputEditor.
            getDocument(), iTextHistMaxLines);
          qyw = null;
        }
        else
          window.window.outputEditor.setText("");

        // create grid result objects
        if (!window.outOfMemory)
        {
          if (window.fetchAll)
          {
            window.setResult(Messages.get(
              "DebuggeeThread.statusPreparingGridResults",
              " Preparing grid results ..."), false);
            // The rows are read again; each ExecutionResult2 becomes one QueryResultModel, in the
            // order of the first pass. Integer entries have no grid and are skipped.
            commandArgs = window.scriptExecutor.getRows();
            QueryResultModel qrm;
            ArrayList results = new ArrayList();
            for (int i = 0; i < commandArgs.size(); i++)
            {
              arg3 = (ExecutionResult3)commandArgs.get(i);

              if (arg3 == null || arg3.resultRows == null)
                continue;

              for (int j = 0; j < arg3.resultRows.size(); j++)
              {
                Object res = arg3.resultRows.get(j);
                if(res instanceof ExecutionResult2)
                {
                  gridResultsetCount++;
                  res2 = ((ExecutionResult2)res);
                  qrm = new QueryResultModel();
                  qrm.setRows(res2.resultRows);
                  qrm.initColumns(res2.resultColumns);
                  results.add(qrm);
                }
              }
            }
            window.window.analyzerPanel =
              new ResultsetTabs(window.window.getFrame4(), window.window,
              window.actionListener, results, true, true, "SAVE_RESULTS",
              "gridresults.querywindow.header", window.scriptExecutor.getResultSettings());

            // Splits the grid panel at half the current height of the result tabs.
            window.window.analyzerPanel.setDividerLocation(window.window.resultTabs.getHeight() / 2);

            window.window.addResultTab(ResourceStrings.qAnalyzerTabGrid,
              EditorResources.getIcon("MENU_SHOWGRID"), window.window.analyzerPanel);

            if (ResourceStrings.qAnalyzerTabGrid.equals(window._title))
              window.window.selectResultTab(window.window.resultTabs.getTabCount() -
                1);

            // With no result sets to show and a text tab present, tab 0 is selected instead of the
            // empty grid.
            if (gridResultsetCount == 0 && window.keepOpen)
              window.window.selectResultTab(0);
          }

          // A pivot table is built only when the thread is marked as prepared.
          if (window.prepared)
            window.buildPivotTable(window._title);


          // The messages tab appears only when neither text tab was made and grid results were
          // fetched.
          if (!window.keepOpen && !window.showSql && window.fetchAll)
          {
            if (clearOnExecute)
              window.window.logEditor.setText("");
            DocumentWriter qyw =
              new DocumentWriter(window.window.logEditor.getDocument());
            try
            {
              // Only MemoryException is caught here, unlike the text stages.
              window.scriptExecutor.writeResults(qyw, window.displaySql, true);
            }
            catch (MemoryException ome)
            {
              window.outOfMemory = true;
            }
            // The guard keeps an empty log from getting a caret position of -1.
            int docLength = window.window.logEditor.getDocument().getLength();
            if (docLength > 0)
              window.window.logEditor.setCaretPosition(docLength - 1);

            window.window.addResultTab(
              ResourceStrings.qAnalyzerTabMessages,
              EditorResources.getIcon("MENU_SHOWTEXT"), window.window.logEditorWrap);

            // Selection precedence: with no grids the messages tab is chosen, else tab 0 when the
            // title is an empty string. Any script error then overrides both and selects the
            // messages tab.
            if (gridResultsetCount == 0)
              window.window.selectResultTab(window.window.resultTabs.getTabCount() -
                1);
            else
            {
              if (window._title != null && window._title.length() == 0)
                window.window.selectResultTab(0);
            }

            if (window.scriptExecutor.getErrorCount() > 0)
              window.window.selectResultTab(window.window.resultTabs.getTabCount() -
                1);

            QueryPanelUtil.removeLastLines(window.window.logEditor.
              getDocument(), iMessagesMaxLines);
          }
        }
      }
    }
    // if out of memory, let's save resultset as text
    if (window.outOfMemory)
    {
      // In the low-memory case the history entry is added directly on this thread, with
      // STATUS_FAILED_LOW_MEMORY and the column count of the executor's data model.
      SqlHistory.addHistoryEntry(
        window.session.getRdbms(),
        window.scriptExecutor.getDataModel().getColumns().size(),
        window.script, executionId, window.session.getName(), SqlHistory.CALLER_DEBUGGER,
        SqlHistory.STATUS_FAILED_LOW_MEMORY, totalCount, window.window.getDatabaseName());

      window.window.sqlEditor.setText(QueryPanelUtil.lowMemoryMessage);
      window.window.sqlEditor.setCaretPosition(0);
      window.window.addResultTab(
        ResourceStrings.qAnalyzerTabText,
        EditorResources.getIcon("MENU_SHOWTEXT"),
        window.window.sqlEditorWrap);
      // The low-memory text tab is forced to the front.
      window.window.selectResultTab(0);
    }

    // Runs for every outcome, after all tabs have been built.
    window.debugThread.interrupt();
    window.window.resultTabs.setVisible(true);
    window.window.resumeUpdates();

    // The final status shows a short date and a long time.
    DateFormat dtFormat =
      java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT,
        java.text.DateFormat.LONG);
    String datestamp =
      dtFormat.format(new java.util.Date(System.currentTimeMillis()));
    // The error count is read again for the final status message.
    int errors = window.scriptExecutor.getErrorCount();

    if (errors > 0)
      window.setResult(Messages.getFormatted(
        "DebuggeeThread.statusExecutedWithErrors",
        " [{0}] Script executed - ({1}) Error(s)", datestamp,
        Integer.valueOf(errors)), false);
    else
      window.setResult(Messages.getFormatted(
        "DebuggeeThread.statusExecutedNoErrors",
        " [{0}] Script executed - No Errors", datestamp), false);

  }
}
