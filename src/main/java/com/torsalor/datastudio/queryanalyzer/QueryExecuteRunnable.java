/*
 * Opens an editor frame for a query result and sets its status line. The frame is built from the
 * captured connection, query text, parameters, result model and columns, together with the
 * holder's query runner, database and row limit. It is then shown relative to the holder's
 * connection. Afterwards the grid's max-results flag picks the status notice, which uses the
 * configured warning colors when message coloring is enabled.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.Color;
import java.sql.Connection;

import app.ui.EditorFrame;
import app.ui.Messages;
import app.ui.TableInfo2;

class QueryExecuteRunnable implements Runnable {
	final Connection connection;
	final String queryText;
	final String scriptName;
	final String[] parameters;
	final QueryResultModel resultModel;
	final TableInfo2[] resultColumns;
	final boolean limitRows;
	final boolean keepOpen;
	final boolean reportStatus;
	final DialogHolder owner;

	QueryExecuteRunnable(DialogHolder holder, Connection connection, String queryText, String scriptName, String[] parameters, QueryResultModel resultModel, TableInfo2[] resultColumns, boolean limitRows, boolean keepOpen, boolean reportStatus) {
		owner = holder;
		this.connection = connection;
		this.queryText = queryText;
		this.scriptName = scriptName;
		this.parameters = parameters;
		this.resultModel = resultModel;
		this.resultColumns = resultColumns;
		this.limitRows = limitRows;
		this.keepOpen = keepOpen;
		this.reportStatus = reportStatus;
	}

	@Override
	public void run() {
		// The row limit is read from the holder when the task runs, through maxResultsFor(false),
		// and is not stored in this task.
		EditorFrame editorFrame = new EditorFrame(owner.queryRunner, owner.database, connection, queryText, scriptName, parameters, resultModel, resultColumns, owner.maxResultsFor(false), limitRows, keepOpen);
		editorFrame.showAt(owner.connection);
		boolean truncated;
		StringBuilder statusBuilder;

		// Truncation is read from the result grid after showAt has returned.
		if (editorFrame.getResultGrid().isMaxResultsExceeded()) {
			truncated = true;
		} else {
			truncated = false;
		}

		statusBuilder = new StringBuilder();
		// When reporting, exactly one of two notices is appended: the first if the grid exceeded
		// its max results, the second otherwise.
		if (reportStatus) {
			if (truncated) {
				statusBuilder.append(Messages.get("QueryPanelExecuteEditThread.statusTruncatedGlobalMaxResults", " [Truncated by Global Max Results]"));
			} else {
				statusBuilder.append(Messages.get("QueryPanelExecuteEditThread.statusTruncatedMaxResults", " [Truncated by Max Results]"));
			}

			// Coloring is off unless the option is set. When it is on, the warning background and
			// foreground come from settings, with built-in defaults as fallbacks.
			if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
				Color background;
				Color foreground;

				background = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
				foreground = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
				editorFrame.getEditorPanel().setStatusMessage(statusBuilder.toString(), background, foreground);
			} else {
				editorFrame.getEditorPanel().setStatusText(statusBuilder.toString());
			}
		} else {
			// Without status reporting, any status text is replaced with an empty string.
			editorFrame.getEditorPanel().setStatusText("");
		}
	}
}
