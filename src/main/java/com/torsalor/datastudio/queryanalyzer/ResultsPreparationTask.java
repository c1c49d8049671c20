/*
 * Finishes a query run by turning the executor's output, held on the QueryThread, into result tabs
 * and status text. It first counts result sets and rows across the executor's results and records
 * a history entry, then builds the text, grid, pivot, execution-plan, message, client-statistics
 * and script tabs, each gated by the thread's flags. scriptAborted is shared state: a memory
 * failure in one stage sets it, later stages are skipped, the text pane is replaced by a
 * low-memory message and a second history entry is written. Tab selection reads _title and the
 * current tab count after each addition, so the order of the stages decides which tab ends up
 * selected.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.Color;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.text.Document;

import app.ui.DocumentWriter;
import app.ui.EditorResources;
import app.ui.ExecutionResult2;
import app.ui.ExecutionResult3;
import app.ui.Messages;
import app.ui.MemoryException;
import app.ui.NamedProperty;
import app.ui.ResourceStrings;
import app.ui.SqlHistory;

import org.netbeans.editor.Coloring;

class ResultsPreparationTask
implements Runnable {
    /**
     * Every value read or written here, including the panel, executor, flags and abort state,
     * lives on this thread object.
     */
    final QueryThread queryThread;

    ResultsPreparationTask(QueryThread thread) {
        this.queryThread = thread;
    }

    @Override
    public void run() {
        // The panel's row limit is taken from the executor's line offset before any results are
        // prepared.
        this.queryThread.queryPanel.setRowLimit(this.queryThread.executor.getLineOffset());
        this.queryThread.setResult(Messages.get("QueryThread.statusPreparingResults", " Preparing results ..."), false);
        boolean has_warnings = false;
        // result_set_count counts ExecutionResult2 entries and total_row_count sums their rows;
        // processed_count adds those rows plus every Integer entry.
        int result_set_count = 0;
        int total_row_count = 0;
        int processed_count = 0;
        ArrayList results = this.queryThread.executor.getRows();
        int i = 0;
        // Example: one execution holding a result set of 5 rows, an Integer 3 and a truncated
        // result set with null rows gives 2 result sets, 5 total rows, 8 processed and
        // has_warnings true; null executions or row lists are skipped.
        while (i < results.size()) {
            ExecutionResult3 execution = (ExecutionResult3)results.get(i);
            if (execution != null && execution.resultRows != null) {
                int j = 0;
                while (j < execution.resultRows.size()) {
                    Object entry = execution.resultRows.get(j);
                    if (entry instanceof ExecutionResult2) {
                        ++result_set_count;
                        ExecutionResult2 resultSet = (ExecutionResult2)entry;
                        if (resultSet.resultRows != null) {
                            total_row_count += resultSet.resultRows.size();
                            processed_count += resultSet.resultRows.size();
                        }
                        if (resultSet.truncated) {
                            has_warnings = true;
                        }
                    } else if (entry instanceof Integer) {
                        processed_count += ((Integer)entry).intValue();
                    }
                    ++j;
                }
            }
            ++i;
        }
        // i is reset here so it can hold the value returned by showGridResults, which later drives
        // tab selection.
        i = 0;
        boolean clear_messages = OptionSettings.getPropertyBool("results.messages.clearonexecute", false);
        // Both line limits come from the thread's properties as strings with a default of "3000";
        // n goes to showTextHistory and n2 trims the message pane.
        String l_text = this.queryThread.props.getProperty("history.textlines", "3000");
        String l_msgText = this.queryThread.props.getProperty("history.messagelines", "3000");
        int n = 3000;
        int n2 = 3000;
        // Parsing stops at the first failure: a bad textlines value leaves both limits at 3000,
        // while a bad messagelines value keeps the parsed n and leaves only n2 at 3000.
        try {
            n = Integer.parseInt(l_text);
            n2 = Integer.parseInt(l_msgText);
        }
        catch (Exception e) {
            // invalid values keep the defaults
        }
        // Tabs stay hidden while they are rebuilt and are made visible again near the end by
        // setTabsVisible.
        this.queryThread.queryPanel.hideTabs();
        // If the thread was already aborted, no stage runs and control goes straight to the
        // low-memory handling below.
        if (!this.queryThread.scriptAborted) {
            NamedProperty result;
            // The history status is chosen in order: cancelled first, then success only when there
            // is neither an error flag nor any executor error, otherwise failed.
            if (this.queryThread.cancelToken.isCanceled()) {
                result = SqlHistory.STATUS_CANCELLED;
            } else if (!this.queryThread.hadError && this.queryThread.executor.getErrorCount() <= 0) {
                result = SqlHistory.STATUS_SUCCESS;
            } else {
                result = SqlHistory.STATUS_FAILED;
            }
            // The history entry records the column count of the executor's data model and the
            // processed count, which includes the Integer entries.
            SqlHistory.addHistoryEntry(this.queryThread.settings.getRdbms(), this.queryThread.executor.getDataModel().getColumns().size(), this.queryThread.sqlText, this.queryThread.elapsedMillis, this.queryThread.settings.getName(), SqlHistory.CALLER_QA_EXECUTE, result, processed_count, this.queryThread.queryPanel.getCurrentDatabase());
            // Text results are built only when clearOutputFirst is set and the run is not
            // explain-only.
            if (this.queryThread.clearOutputFirst && !this.queryThread.explainOnly) {
                this.queryThread.setResult(Messages.get("QueryThread.statusPreparingTextResults", " Preparing text results ..."), false);
                this.queryThread.queryPanel.clearResults();
                // The text goes into a fresh document that is set on the pane only if the write
                // completes. If it throws, the just-cleared pane stays as it is.
                Document d_results = this.queryThread.queryPanel.resultPane.getEditorKit().createDefaultDocument();
                DocumentWriter tw = new DocumentWriter(d_results);
                try {
                    this.queryThread.executor.writeResultsFormatted(tw, this.queryThread.resultsReady, true, !this.queryThread.trimWhitespace);
                    this.queryThread.queryPanel.resultPane.setDocument(d_results);
                }
                catch (MemoryException me) {
                    this.queryThread.scriptAborted = true;
                }
                catch (Exception e) {
                    QueryThread.log.error(e);
                }
                catch (OutOfMemoryError oe) {
                    QueryThread.log.error("Ran out of memory while preparing text results.", oe);
                }
                this.queryThread.queryPanel.resultPane.setCaretPosition(0);
                this.queryThread.addResultTab(this.queryThread.queryPanel, ResourceStrings.qAnalyzerTabText, EditorResources.getIcon("MENU_SHOWTEXT"), this.queryThread.queryPanel.resultWrapper);
                StringBuilder rs_info = new StringBuilder();
                // With 2 result sets and 5 rows, the default pattern yields " 2 Resultset(s) - 5
                // Total Row(s)".
                rs_info.append(Messages.getFormatted("QueryThread.statusResultsets", " {0} Resultset(s) - {1} Total Row(s)", result_set_count, total_row_count));
                if (has_warnings) {
                    // The global truncation suffix is used when the thread itself is marked
                    // truncated; otherwise the per-result-set suffix is used.
                    if (this.queryThread.truncated) {
                        rs_info.append(QueryThread.truncatedGlobalSuffix);
                    } else {
                        rs_info.append(QueryThread.truncatedSuffix);
                    }
                }
                if (has_warnings) {
                    // Warning colours are applied only when message colouring is enabled;
                    // otherwise the same text is set without colouring.
                    if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
                        Color bg3 = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
                        Color fg3 = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
                        Coloring coloring = new Coloring(null, fg3, bg3);
                        this.queryThread.queryPanel.setResultStatus(rs_info.toString(), coloring);
                    } else {
                        this.queryThread.queryPanel.setResultStatusText(rs_info.toString());
                    }
                } else {
                    this.queryThread.queryPanel.setResultStatusText(rs_info.toString());
                }
                // The text tab was just added last, so when _title names it, the index count minus
                // 1 selects it.
                if (this.queryThread._title.equals(ResourceStrings.qAnalyzerTabText)) {
                    this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 1);
                }
                rs_info = null;
            }
            // This is checked again because writing the text results may have set the abort flag.
            if (!this.queryThread.scriptAborted) {
                // History text is used only when multiple results are allowed; otherwise, unless
                // the run is explain-only, the history pane is emptied.
                if (this.queryThread.allowMultipleResults && !this.queryThread.explainOnly) {
                    // showTextHistory's return value replaces scriptAborted.
                    this.queryThread.scriptAborted = this.queryThread.showTextHistory(this.queryThread.resultsReady, this.queryThread.scriptAborted, result_set_count, total_row_count, has_warnings, this.queryThread._title, n);
                } else if (!this.queryThread.explainOnly) {
                    this.queryThread.queryPanel.historyPane.setText("");
                }
                // Checked once more because showTextHistory can report an abort.
                if (!this.queryThread.scriptAborted) {
                    if (this.queryThread.showTextResults && !this.queryThread.explainOnly) {
                        // The returned value is kept in i; further down, a nonzero i selects the
                        // first tab only when _title is empty, and zero selects the last tab.
                        i = this.queryThread.showGridResults(i, this.queryThread._title);
                    }
                    if (this.queryThread.showStatsOnly && !this.queryThread.explainOnly) {
                        this.queryThread.showPivotResults(this.queryThread._title);
                    }
                    if (this.queryThread.trimWhitespace || this.queryThread.explainOnly) {
                        // An explain-only run also shows the execution plan, whatever the other
                        // flag says.
                        this.queryThread.showExecutionPlan(this.queryThread._title, result_set_count, total_row_count, has_warnings);
                    }
                    // && binds tighter than ||, so this block runs when explainOnly alone is set,
                    // or when all three other conditions hold.
                    if (!this.queryThread.clearOutputFirst && !this.queryThread.allowMultipleResults && this.queryThread.showTextResults || this.queryThread.explainOnly) {
                        try {
                            // A MemoryException here sets the abort flag, but the tab selection
                            // and message trimming in this block still run.
                            this.queryThread.showTextOutput(clear_messages, this.queryThread.resultsReady);
                        }
                        catch (MemoryException me) {
                            this.queryThread.scriptAborted = true;
                        }
                        if (i != 0) {
                            if (this.queryThread._title.length() == 0) {
                                this.queryThread.selectTab(this.queryThread.queryPanel, 0);
                            }
                        } else {
                            this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 1);
                        }
                        // Errors override the selection above with the last tab. With explainOnly
                        // and a shown execution plan, the second-to-last tab is chosen.
                        if (this.queryThread.executor.getErrorCount() > 0) {
                            this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 1);
                        } else if (this.queryThread.explainOnly) {
                            if (this.queryThread.execPlanShown) {
                                this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 2);
                            } else {
                                this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 1);
                            }
                        }
                        // The message pane document is passed to removeLastLines with the n2 limit
                        // taken from history.messagelines.
                        QueryPanelUtil.removeLastLines(this.queryThread.queryPanel.messagePane.getDocument(), n2);
                    }
                    if (this.queryThread.showWarnings) {
                        // Client statistics are computed from the thread's start time; their tab
                        // is selected only when _title names it.
                        this.queryThread.showClientStats(this.queryThread.startTime);
                        if (this.queryThread._title.equals(ResourceStrings.qAnalyzerTabClientStats)) {
                            this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 1);
                        }
                    }
                    if (this.queryThread.showHeaders) {
                        // Script results are added last among the stages, and their tab is
                        // selected only when _title matches the scripts tab text.
                        this.queryThread.showScriptResults();
                        if (this.queryThread._title.equals(ResourceStrings.qAnalyzerTabScripts)) {
                            this.queryThread.selectTab(this.queryThread.queryPanel, this.queryThread.getTabCount(this.queryThread.queryPanel) - 1);
                        }
                    }
                }
            }
        }
        // A second history entry marked low-memory is written here, so an abort that happens after
        // the first entry leaves two entries for one run.
        if (this.queryThread.scriptAborted) {
            SqlHistory.addHistoryEntry(this.queryThread.settings.getRdbms(), this.queryThread.executor.getDataModel().getColumns().size(), this.queryThread.sqlText, this.queryThread.elapsedMillis, this.queryThread.settings.getName(), SqlHistory.CALLER_QA_EXECUTE, SqlHistory.STATUS_FAILED_LOW_MEMORY, processed_count, this.queryThread.queryPanel.getCurrentDatabase());
            // The text pane is replaced by the low-memory message, the text tab is added and the
            // first tab is selected.
            this.queryThread.queryPanel.resultPane.setText(QueryPanelUtil.lowMemoryMessage);
            this.queryThread.queryPanel.resultPane.setCaretPosition(0);
            this.queryThread.addResultTab(this.queryThread.queryPanel, ResourceStrings.qAnalyzerTabText, EditorResources.getIcon("MENU_SHOWTEXT"), this.queryThread.queryPanel.resultWrapper);
            this.queryThread.selectTab(this.queryThread.queryPanel, 0);
        }
        // For a detached panel, the first tab is moved to the second before the panel requests
        // focus.
        if (this.queryThread.queryPanel.isDetached()) {
            if (this.queryThread.getSelectedTabIndex(this.queryThread.queryPanel) == 0) {
                this.queryThread.selectTab(this.queryThread.queryPanel, 1);
            }
            this.queryThread.queryPanel.requestFocus();
        }
        // The status thread is interrupted, tabs are shown again and the panel status is cleared
        // before the final message.
        this.queryThread.queryStatus.interrupt();
        this.queryThread.setTabsVisible(this.queryThread.queryPanel, true);
        this.queryThread.queryPanel.clearStatus();
        // i is reused to hold the executor's error count for the closing status message.
        i = this.queryThread.executor.getErrorCount();
        if (i > 0) {
            // Error colours are applied only when message colouring is enabled; the error message
            // itself is set in either case.
            if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
                Color bg_color_error = OptionSettings.getPropertyColor("results.messagecoloring.errorbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND);
                Color fg_color_error = OptionSettings.getPropertyColor("results.messagecoloring.errorfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND);
                this.queryThread.setColoring(bg_color_error, fg_color_error);
            }
            // getDateTimeInstance(3, 1) is DateFormat.SHORT for the date and DateFormat.LONG for
            // the time, which stamps the message with the current moment.
            this.queryThread.setResult(Messages.getFormatted("QueryThread.statusScriptExecutedWithErrors", " [{0}] Script executed - ({1}) Error(s)", DateFormat.getDateTimeInstance(3, 1).format(new Date()), i), false);
        } else {
            this.queryThread.setResult(Messages.getFormatted("QueryThread.statusScriptExecutedNoErrors", " [{0}] Script executed - No Errors", DateFormat.getDateTimeInstance(3, 1).format(new Date())), false);
        }
    }
}
