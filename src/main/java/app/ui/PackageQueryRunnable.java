package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds the session's result tabs after a run: text, text history, grid and messages. Each stage
 * is gated on its flag and is skipped once outOfMemory is set.
 */
class PackageQueryRunnable implements Runnable
{
	final QueryExecutionThread executionThread;
	
	PackageQueryRunnable(QueryExecutionThread parent)
	{
		this.executionThread = parent;
	}
	
	public void run()
	{
		executionThread.setResult(Messages.get("PackageQueryThread.Msg-PreparingResults", " Preparing results ..."), false);

		int resultCount = 0;
		boolean clearResults = OptionSettings.getPropertyBool("results.messages.clearonexecute", false);

		String txtlines = executionThread._props.getProperty("history.textlines", "3000");
		String msglines = executionThread._props.getProperty("history.messagelines", "3000");
		int textlines = 3000;
		int messagelines = 3000;

		// Both limits default to 3000. A bad first value skips the second parse: "abc" and "500"
		// leave both at 3000, while "500" and "abc" give 500 and 3000.
		try
		{
			textlines = Integer.parseInt(txtlines);
			messagelines = Integer.parseInt(msglines);
		}
		catch (Exception ex)
		{  /* Ignore Error ...*/
		}

		// Paired with resumeUpdates near the end. Nothing in between returns early.
		executionThread.session.removeAllTabs();

		if (!executionThread.outOfMemory)
		{
			// Text results are written only when stopOnError is true.
			if (executionThread.stopOnError)
			{
				executionThread.setResult(Messages.get("PackageQueryThread.Msg-PreparingTextResults", " Preparing text results ..."),
						false);
				executionThread.session.clearOutputText();

				DocumentWriter txtresultWriter = new DocumentWriter(executionThread.session.outputPane
						.getDocument());

				try
				{

					// A MemoryException sets outOfMemory, so the later stages are skipped and the
					// out-of-memory text is shown. An OutOfMemoryError is only logged and leaves
					// the flag unset, so the later stages still run.
					executionThread.executor.runStatement(txtresultWriter, executionThread.finished, true);

				}
				catch (MemoryException ex)
				{
					// Memory Exception happened while preparing text results ...
					executionThread.outOfMemory = true;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				catch (OutOfMemoryError memExc)
				{
					// Uh oh ... we're out of memory
					QueryExecutionThread.logger.error("Ran out of memory while preparing text results.", memExc);
				}

				// place the cursor at top of document
				executionThread.session.outputPane.setCaretPosition(0);

				// add results for this session
				executionThread.session.addTab(ResourceStrings.qAnalyzerTabText, EditorResources.getIcon("MENU_SHOWTEXT"),
						executionThread.session.outputWrapper);
				// The last tab is treated as the one just added, and it is selected only when its
				// title matches _title.
				if (executionThread._title.equals(ResourceStrings.qAnalyzerTabText))
				{
					// select the text tab
					executionThread.session.selectTab(executionThread.session.tabPane.getTabCount() - 1);
				}

				txtresultWriter = null;
			}

			// Checked again because the text stage may have set outOfMemory.
			if (!executionThread.outOfMemory)
			{
				// not out of memory error while preparing text results ...

				if (executionThread.autoCommit)
				{
					// prepare the text history results ...
					executionThread.setResult(Messages.get("PackageQueryThread.Msg-PreparingTextHistory",
							" Preparing text history results ..."), false);

					DocumentWriter texthistoryWriter = new DocumentWriter(executionThread.session.previewPane.getDocument());

					try
					{

						executionThread.executor.runStatement(texthistoryWriter, executionThread.finished, true);

					}
					catch (MemoryException ex)
					{
						// Memory Exception happened while preparing text history ...
						executionThread.outOfMemory = true;
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					catch (OutOfMemoryError memExc)
					{
						// Uh oh ... we're out of memory
						QueryExecutionThread.logger.error("Ran out of memory while preparing text results.", memExc);
					}

					// place the cursor at the end of the document
					executionThread.session.previewPane
							.setCaretPosition(Math.max(0, executionThread.session.previewPane.getDocument().getLength() - 1));

					// add results for this session
					executionThread.session.addTab(ResourceStrings.qAnalyzerTabTextHistory, EditorResources.getIcon("MENU_SHOWTEXTHISTORY"),
							executionThread.session.previewWrapper);
					if (executionThread._title.equals(ResourceStrings.qAnalyzerTabTextHistory))
					{
						// select the text history tab
						executionThread.session.selectTab(executionThread.session.tabPane.getTabCount() - 1);
					}

					// removeLastLines removes some previously displayed portions of text result history that exceed the specified limit (text lines) ...
					QueryPanelUtil.removeLastLines(executionThread.session.previewPane.getDocument(), textlines);
					texthistoryWriter = null;
				}
				else
				{
					// clear the text history area ...
					executionThread.session.previewPane.setText("");
				}

				if (!executionThread.outOfMemory)
				{
					if (executionThread.showSql)
					{
						executionThread.setResult(Messages.get("PackageQueryThread.Msg-PreparingGridResults",
								" Preparing grid results ..."), false);

						// Entries may be null or lack resultRows. Only ExecutionResult2 rows become
						// grid models, and resultCount counts those. For example, one statement
						// with two result sets plus one without any gives 2.
						ArrayList tmpResults1 = executionThread.executor.getRows();

						ArrayList myResults = new ArrayList();

						ExecutionResult3 tmpRouting;

						// collect a result model for each result set ...
						for (int i = 0; i < tmpResults1.size(); i++)
						{
							tmpRouting = (ExecutionResult3) tmpResults1.get(i);
							if (tmpRouting != null && tmpRouting.resultRows != null)
							{
								for (int z = 0; z < tmpRouting.resultRows.size(); z++)
								{
									Object row = tmpRouting.resultRows.get(z);

									if (row instanceof ExecutionResult2)
									{
										resultCount++;
										ExecutionResult2 x1 = (ExecutionResult2) row;
										QueryResultModel outputModel = new QueryResultModel();
										outputModel.setRows(x1.resultRows);
										outputModel.initColumns(x1.resultColumns);
										myResults.add(outputModel);

									}

								}
							}
						}

						// The grid tabs are rebuilt on every run, even from an empty list.
						executionThread.session.resultsTabs = new ResultsetTabs(executionThread.session.getFrame3(), null,
								executionThread.listener, myResults, true, "SAVE_RESULTS");

						// place the divider in the middle of the result tabs ...
						executionThread.session.resultsTabs.setDividerLocation(executionThread.session.tabPane.getHeight() / 2);

						// add results for this session
						executionThread.session.addTab(ResourceStrings.qAnalyzerTabGrid, EditorResources.getIcon("MENU_SHOWGRID"),
								executionThread.session.resultsTabs);
						if (executionThread._title.equals(ResourceStrings.qAnalyzerTabGrid))
						{
							// select the grid results tab
							executionThread.session.selectTab(executionThread.session.tabPane.getTabCount() - 1);
						}

						// With no grid results and the text tab shown, tab 0 is selected.
						if (resultCount == 0 && executionThread.stopOnError)
						{
							// select the error / text tab
							executionThread.session.selectTab(0);
						}
					}

					// Messages are written only when both stopOnError and autoCommit are false.
					if (!executionThread.stopOnError && !executionThread.autoCommit)
					{
						if (executionThread.showSql)
						{
							// clear the messages document ...
							if (clearResults)
							{
								executionThread.session.historyPane.setText("");
							}

							DocumentWriter errorWriter = new DocumentWriter(executionThread.session.historyPane.getDocument());

							try
							{
								executionThread.executor.writeResults(errorWriter, executionThread.finished, true);
							}
							catch (MemoryException ex)
							{
								// Memory Exception happened while preparing error (text) output from the system ...
								executionThread.outOfMemory = true;
							}
							catch (OutOfMemoryError memExc)
							{
								// Uh oh ... we're out of memory
								QueryExecutionThread.logger.error("Ran out of memory while preparing text results.", memExc);
							}

							int docLength = executionThread.session.historyPane.getDocument().getLength();

							// Guard needed because setCaretPosition(-1) throws on an empty
							// document.
							if (docLength > 0)
							{
								// place cursor at the end of the document
								executionThread.session.historyPane.setCaretPosition(docLength - 1);
							}

							// add results for this session
							executionThread.session.addTab(ResourceStrings.qAnalyzerTabMessages, EditorResources.getIcon("MENU_SHOWTEXT"),
									executionThread.session.historyWrapper);

							if (resultCount == 0)
							{
								// select the error / text tab
								executionThread.session.selectTab(executionThread.session.tabPane.getTabCount() - 1);
							}
							else
							{
								// there is at least one grid result
								if (executionThread._title.length() == 0)
								{
									// select grid tab (zero index)
									executionThread.session.selectTab(0);
								}
							}

							// Runs after the selections above, so errors always bring the messages
							// tab forward.
							if (executionThread.executor.getErrorCount() > 0)
							{
								// take the user to the messages when errors occurred ...
								executionThread.session.selectTab(executionThread.session.tabPane.getTabCount() - 1);
							}

							// remove history that potentially could exceed what the text document has been set for
							QueryPanelUtil.removeLastLines(executionThread.session.historyPane.getDocument(), messagelines);
						}
					}
				}
			}
		}

		// Also reached when outOfMemory was already set on entry. It replaces the text area
		// contents and selects tab 0.
		if (executionThread.outOfMemory)
		{
			// Display the out of memory message to the user ...
			executionThread.session.outputPane.setText(MemoryException.outOfMemoryMessage);

			// Put the cursor at the top of the document ...
			executionThread.session.outputPane.setCaretPosition(0);

			// Place this view in a visible area ...
			executionThread.session.addTab(ResourceStrings.qAnalyzerTabText, EditorResources.getIcon("MENU_SHOWTEXT"),
					executionThread.session.outputWrapper);

			// Select the new text area for this session ...
			executionThread.session.selectTab(0);
		}

		executionThread.queryAnalyzer.interrupt();

		// Show the result tabs
		executionThread.session.tabPane.setVisible(true);

		executionThread.session.resumeUpdates();

		// The count is read after all output is written. The stamp uses the short date style and
		// the long time style.
		int errorCount = executionThread.executor.getErrorCount();
		String dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date());
		if (errorCount > 0)
		{
			executionThread.setResult(Messages.getFormatted("PackageQueryThread.Msg-ScriptExecutedErrors",
					" [{0}] Script executed - ({1}) Error(s)", dateFormat, errorCount), false);
		}
		else
		{
			executionThread.setResult(Messages.getFormatted("PackageQueryThread.Msg-ScriptExecutedNoErrors",
					" [{0}] Script executed - No Errors", dateFormat), false);
		}

		executionThread.errorMessage = executionThread.connectionInfo.getCurrentDatabaseName(executionThread._conn);

		executionThread.errorMessage = executionThread.connectionInfo.getCurrentDatabaseName(executionThread._conn);
	}
}
