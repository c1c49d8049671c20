/*
 * Turns a finished script run, held in the shared QueryThread, into result tabs on the query
 * builder frame. A first pass over the executor's commands counts result sets and rows. Unless the
 * run was cancelled, it then records a history entry with the status, builds one QueryResultModel
 * per result set for the grid and optional pivot views, and writes and trims the messages text. A
 * cancelled run, or one that runs out of memory while writing, records a low-memory failure and
 * shows a cancellation message. Finally it interrupts the result handler, shows the tabs and sets
 * the status line.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetPanel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.awt.Color;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.ui.DocumentWriter;
import app.ui.EditorResources;
import app.ui.ExecutionResult2;
import app.ui.ExecutionResult3;
import app.ui.MemoryException;
import app.ui.Messages;
import app.ui.NamedProperty;
import app.ui.ResourceStrings;
import app.ui.SqlHistory;

class QueryBuilderThread implements Runnable {

	final QueryThread queryBuilder; 
	QueryBuilderThread(QueryThread query)
	{
		this.queryBuilder = query; 

	}

        public void run()
        {


                queryBuilder.setStatus (Messages.get ("QueryBuilderThread.statusPreparingResults", " Preparing results ..."), false, queryBuilder.coloring);

                // actualRowCount sums result-set rows and Integer entries. For one result set of
                // 10 rows plus an entry of 5, it ends at 15, and this figure goes into the history
                // entries.
                int rowCount = 0;
		int resultSetCount = 0;
		int resultsetRowCount = 0;
		int actualRowCount = 0;
		boolean resultSetTruncated = false;

                ArrayList commands = queryBuilder.executor.getRows();

                // First, get the result set count and rows.

                for (int indx=0; indx < commands.size(); indx++)
                {
			// Each command's resultRows mixes ExecutionResult2 result sets with Integer counts.
			// Null commands and null row lists are skipped in both passes.
			ExecutionResult3 command = (ExecutionResult3) commands.get(indx);

			if (command == null || command.resultRows == null)
			{
				continue;
			}

			for (int i=0; i < command.resultRows.size(); i++)
			{
				Object row = command.resultRows.get(i);

				if (row instanceof ExecutionResult2)
				{
					resultSetCount++;
					ExecutionResult2 er = (ExecutionResult2)row;

					if (er.resultRows != null)
					{
						resultsetRowCount += er.resultRows.size();
						actualRowCount += er.resultRows.size();
					}

					if (er.truncated)
					{
						resultSetTruncated = true;
					}
				}
				else if (row instanceof Integer)
				{
					actualRowCount += ((Integer)row).intValue();
				}
			}
                }

                // This is done so we may ignore trailing lines in the output results panel in cases where
                // the script printed so many lines as to become unmanageable.

                String sRowCount = queryBuilder.props.getProperty ("history.messagelines", "3000");

                int iRowCount = 3000;

                try
                {
                        iRowCount = Integer.parseInt (sRowCount);
                }
                catch (Exception e)
                {
                        // Keep the default value.
                }

                // Now the actual output generation starts.

		queryBuilder.frame.hideResultTabs();

                // The script is not cancelled if this point is reached.
                if (!queryBuilder.cancelled)
                {
			NamedProperty queryStatus = null;

			// Cancellation outranks failure. A failure is either the failed flag or any error
			// counted by the executor, and only when neither holds is the run a success.
			if (queryBuilder.cancelState.isCanceled())
			{
				queryStatus = SqlHistory.STATUS_CANCELLED;  
			}
			else if (queryBuilder.failed || queryBuilder.executor.getErrorCount() > 0)
			{
				queryStatus = SqlHistory.STATUS_FAILED;
			}
			else
			{
				queryStatus = SqlHistory.STATUS_SUCCESS;
			}

			SqlHistory.addHistoryEntry(queryBuilder.dbInfo.buildJdbcUrl(), 1,
						queryBuilder.scriptText, null, queryBuilder.dbInfo.getName(),
						SqlHistory.CALLER_QUERY_BUILDER, queryStatus,
						actualRowCount, queryBuilder.frame.getCurrentDatabase());

                        queryBuilder.setStatus (Messages.get ("QueryBuilderThread.statusPreparingGridResults", " Preparing grid results ..."), false, queryBuilder.coloring);

                        commands = queryBuilder.executor.getRows();

                        ArrayList gridModels = new ArrayList();

                        int gridCount = 0;

                        for (int indx=0; indx < commands.size(); indx++)
                        {
				ExecutionResult3 command = (ExecutionResult3)commands.get(indx);

				if (command == null || command.resultRows == null)
				{
					continue;
				}

				// Every grid model built from one command gets that command's status text as its
				// filterText.
				String tabTitle = command.statusText;

				for (int i=0; i < command.resultRows.size(); i++)
				{
					Object row = command.resultRows.get(i);

					if (row instanceof ExecutionResult2)
					{
						gridCount++;
						ExecutionResult2 er = (ExecutionResult2)row;
						QueryResultModel qrm = new QueryResultModel();
						qrm.filterText = tabTitle;
						qrm.setRows(er.resultRows);
						qrm.initColumns(er.resultColumns);
						qrm.setStartTime(er.elapsedMillis);
						qrm.setEndTime(er.rowCount);

						// A truncated result set gets 2 when the ready flag is set and 1 when it
						// is not; a complete one gets 0.
						if (er.truncated)
						{
							if (queryBuilder.ready)
							{
								qrm.setTruncated(2);
							}
							else
							{
								qrm.setTruncated(1);
							}
						}
						else
						{
							qrm.setTruncated(0);
						}

						gridModels.add(qrm);
					}
				}
			}

                        // One ResultsetTabs viewer holds all grid models and is stored on the
                        // frame, with its divider at half the tab height.
                        queryBuilder.frame.resultsViewer = new ResultsetTabs(queryBuilder.frame, null, queryBuilder.frame, gridModels,
							                     true, true, "QB_FILE_SAVE_RESULTS",
								                     "gridresults.querybuilder.header",
								                     queryBuilder.executor.getResultSettings());
                        queryBuilder.frame.resultsViewer.setViewFrame (queryBuilder.frame.getMainWindow());
                        queryBuilder.frame.resultsViewer.setViewListener (queryBuilder.frame.getParentListener());
                        queryBuilder.frame.resultsViewer.setDividerLocation (queryBuilder.getTabHeight (queryBuilder.frame)/2);
                        queryBuilder.addTab (queryBuilder.frame, ResourceStrings.qAnalyzerTabGrid, EditorResources.getIcon ("MENU_SHOWGRID"), queryBuilder.frame.resultsViewer);
                        // A tab becomes selected when its title equals _title. Because it was just
                        // appended, its index is the tab count minus one.
                        if (queryBuilder._title.equals(ResourceStrings.qAnalyzerTabGrid))
                        {
                                queryBuilder.setSelectedTab(queryBuilder.frame, queryBuilder.getTabCount(queryBuilder.frame) -1);
                        }

                        if (queryBuilder.keepOpen)
                        {
                                // The pivot panel is built only with keepOpen and shares the same
                                // list of grid models as the grid viewer.
                                queryBuilder.frame.pivotPanel = new ResultsetPanel(queryBuilder.frame, null, gridModels,
                                                                 queryBuilder.frame, "QB_FILE_SAVE_RESULTS", true,
                                                                 "pivottableresults.querybuilder.header",
                                                                 queryBuilder.executor.getPivotSettings());
                                queryBuilder.addTab (queryBuilder.frame, ResourceStrings.qAnalyzerTabPivotTable, EditorResources.getIcon ("MENU_SHOWPIVOTGRID"), queryBuilder.frame.pivotPanel);
                                if (queryBuilder._title.equals(ResourceStrings.qAnalyzerTabPivotTable))
                                {
                                        queryBuilder.setSelectedTab(queryBuilder.frame, queryBuilder.getTabCount(queryBuilder.frame) - 1);
                                }
                        }

                        queryBuilder.frame.resultsEditor.setText ("");
                        DocumentWriter writer = new DocumentWriter (queryBuilder.frame.resultsEditor.getDocument ());
                        
                        try 
                        {
                            // A MemoryException while writing sets cancelled, so the cancelled
                            // branch below also runs and replaces this text with the cancellation
                            // message.
                            queryBuilder.executor.writeResults (writer, queryBuilder.finished, true);
                        }
                        catch (MemoryException me)
                        {
                            queryBuilder.cancelled = true;
                        }
                        
                        int caretPosition = queryBuilder.frame.resultsEditor.getDocument ().getLength ();

                        // The caret goes to one before the end, and only for a non-empty document,
                        // where length minus one is a valid position.
                        if (caretPosition > 0)
                        {
                                queryBuilder.frame.resultsEditor.setCaretPosition (caretPosition-1);
                        }

                        queryBuilder.addTab (queryBuilder.frame, ResourceStrings.qAnalyzerTabMessages, EditorResources.getIcon ("MENU_SHOWTEXT"), queryBuilder.frame.resultsEditorWrapper);
                        if (queryBuilder._title.equals(ResourceStrings.qAnalyzerTabMessages))
                        {
                                queryBuilder.setSelectedTab(queryBuilder.frame, queryBuilder.getTabCount(queryBuilder.frame) - 1);
                        }

                        // Errors override the _title choice and bring the Messages tab to the
                        // front.
                        if (queryBuilder.executor.getErrorCount () > 0)
                        {
                                queryBuilder.setSelectedTab(queryBuilder.frame, queryBuilder.frame.indexOfResultTab(ResourceStrings.qAnalyzerTabMessages));
                        }
                        
                        // Trimming uses the line limit read before output started, applied after
                        // all messages are written.
                        QueryPanelUtil.removeLastLines(queryBuilder.frame.resultsEditor.getDocument (), iRowCount);
                }

                // Reached when the run was cancelled before output or ran out of memory while
                // writing. In the second case, a low-memory failure entry is added after the entry
                // already recorded above. The plain results editor is then shown under the text
                // tab, and tab 0 is selected.
                if (queryBuilder.cancelled)
                {
                	SqlHistory.addHistoryEntry(queryBuilder.dbInfo.buildJdbcUrl(), 1,
                				queryBuilder.scriptText, null, queryBuilder.dbInfo.getName(), 
                				SqlHistory.CALLER_QUERY_BUILDER, SqlHistory.STATUS_FAILED_LOW_MEMORY,
                				actualRowCount, queryBuilder.frame.getCurrentDatabase());
                	                	
                    queryBuilder.frame.resultsEditor.setText(QueryPanelUtil.cancelledMessage);
                    queryBuilder.frame.resultsEditor.setCaretPosition(0);
                    queryBuilder.addTab (queryBuilder.frame, ResourceStrings.qAnalyzerTabText, 
                    		EditorResources.getIcon ("MENU_SHOWTEXT"), queryBuilder.frame.resultsEditor);
                    queryBuilder.setSelectedTab(queryBuilder.frame, 0);
                }
                
                // In every case, cancelled or not, the result handler is interrupted and the tabs
                // are made visible.
                queryBuilder.resultHandler.interrupt();
                queryBuilder.setTabsVisible(queryBuilder.frame, true);

                int errors = queryBuilder.executor.getErrorCount ();

                if (errors > 0)
                {
                        // Add an indication the messages had errors
                        if (OptionSettings.getPropertyBool ("results.messagecoloring.enabled", false))
                        {
                                Color bgColor = OptionSettings.getPropertyColor ("results.messagecoloring.errorbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND);
                                Color fgColor = OptionSettings.getPropertyColor ("results.messagecoloring.errorfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND);

                                queryBuilder.setColors (bgColor, fgColor);
                        }

                        // The status line carries a short date with a long time, followed by the
                        // error count.
                        queryBuilder.setStatus (Messages.getFormatted ("QueryBuilderThread.msgScriptExecutedWithErrors", " [{0}] Script executed - ({1}) Errors", DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.LONG).format (new Date()), Integer.valueOf (errors)), false, queryBuilder.coloring);
                        if (!queryBuilder.resultHandler.isInterrupted ())
                        {
                                queryBuilder.resultHandler.interrupt();
                        }
                }
                else
                {
                        queryBuilder.setStatus (Messages.getFormatted ("QueryBuilderThread.msgScriptExecutedNoErrors", " [{0}] Script executed - No Errors", DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.LONG).format (new Date())), false, queryBuilder.coloring);
                }

                // The connection's current database is read last, after all tabs are shown, and
                // kept for the caller.
                queryBuilder.errorMessage = queryBuilder.dbInfo.getCurrentDatabaseName(queryBuilder._conn);
        }

	
}
