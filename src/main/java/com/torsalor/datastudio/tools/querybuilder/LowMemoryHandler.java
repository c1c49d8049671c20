/*
 * Runs on the event thread after execution runs short of memory: it stops the wait display, puts
 * the low-memory explanation into the text results tab, selects the first tab, and shows an error
 * dialog.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;

import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.Messages;
import app.ui.ResourceStrings;
import javax.swing.JOptionPane;

class LowMemoryHandler implements Runnable
{
	final QueryExecutionThread execution;

	LowMemoryHandler(final QueryExecutionThread execution)
	{
		this.execution = execution;
	}

	@Override
	public void run()
	{
		// The editor window is disposed only when there is no wait thread or it was already
		// interrupted; a live wait thread is interrupted instead.
		if (this.execution.waitThread != null && !this.execution.waitThread.isInterrupted())
		{
			this.execution.waitThread.interrupt();
		}
		else if (this.execution.editorWindow != null)
		{
			this.execution.editorWindow.dispose();
		}
		this.execution.queryFrame.resultsEditor.setText(QueryPanelUtil.lowMemoryMessage);
		// Moving the caret to 0 makes the message show from its first line.
		this.execution.queryFrame.resultsEditor.setCaretPosition(0);
		this.execution.queryFrame.addTab(ResourceStrings.qAnalyzerTabText, EditorResources.getIcon("MENU_SHOWTEXT"), this.execution.queryFrame.resultsEditor);
		this.execution.queryFrame.resultTabs.setSelectedIndex(0);
		DialogUtils.showMessageWithTitle(this.execution.queryFrame, Messages.get("QueryBuilderExecuteEditThread.msgLowMemory", "Very Low On Memory. Unable to display resultset.\nIncrease memory capacity and restart application as described in text results."), Messages.get("QueryBuilderExecuteEditThread.titleLowOnMemory", "Low On Memory"), JOptionPane.ERROR_MESSAGE);
	}
}
