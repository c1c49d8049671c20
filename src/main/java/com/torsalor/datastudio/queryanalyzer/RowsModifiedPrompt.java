/*
 * Runnable that reports on a finished QueryThread. It first shows a low-memory error if the script
 * was aborted. Then, if the executor reports modified rows and the panel asks for commit prompts,
 * it offers Commit, Rollback or Ignore and applies the choice to the query panel. It ends by
 * returning focus to the query panel.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JOptionPane;

import app.ui.DialogUtils;
import app.ui.Messages;

class RowsModifiedPrompt implements Runnable {

	final QueryThread task;

	RowsModifiedPrompt(QueryThread task) {
		this.task = task;
	}
	
    public void run()
    {
        int numSelected;
        // The low-memory message does not end the method, so the commit prompt below can still
        // follow.
        if(task.scriptAborted)
        {
            DialogUtils.showMessageWithTitle(task.queryPanel.getParentFrame(),
                Messages.get("QueryThread.msgLowMemory", "Very Low On Memory. Unable to display resultset.\nIncrease memory capacity and restart application as described in text results."),
                Messages.get("QueryThread.titleLowOnMemory", "Low On Memory")
                , JOptionPane.ERROR_MESSAGE);
        }
        long rowsModified = task.executor.getUpdateTotal();
        if((rowsModified > 0L) && task.queryPanel.isPromptForCommit())
        {
        	StringBuilder sb = new StringBuilder();
            // At most one warning is prepended: a combined one when both updates and deletes are
            // reported, otherwise whichever applies.
            if(task.executor.hasUpdates() && task.executor.hasDeletes())
                sb.append(Messages.get("QueryThread.warnMissingWHEREforUPDATEAndDELETE", "Warning: Missing WHERE clause for UPDATE and DELETE statements.\n"));
            else
            if(task.executor.hasUpdates())
                sb.append(Messages.get("QueryThread.warnMissingWHEREforUPDATE", "Warning: Missing WHERE clause for UPDATE statement.\n"));
            else
            if(task.executor.hasDeletes())
                sb.append(Messages.get("QueryThread.warnMissingWHEREForDELETE", "Warning: Missing WHERE clause for DELETE statement.\n"));
            sb.append(rowsModified);
            sb.append(Messages.get("QueryThread.msgConfirmRowsModified", " Row(s) modified, would you like to commit or rollback?"));
            
            String yesCancelOptions[] = new String[3];
            yesCancelOptions[0] = Messages.get("QueryThread.btnCommit", "Commit");
            yesCancelOptions[1] = Messages.get("QueryThread.btnRollback", "Rollback");
            yesCancelOptions[2] = Messages.get("QueryThread.btnIgnore", "Ignore");
            
            // Ignore is preselected, and the returned index follows the order of yesCancelOptions.
            numSelected = DialogUtils.showCustomOptionDialog(task.queryPanel.getParentFrame(), sb.toString(), 
            		Messages.get("QueryThread.OptionPaneTitle-RowsModified", "Rows modified"),
            		JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, 
            		null, yesCancelOptions, yesCancelOptions[2]);
            
            if(task.queryPanel != null)
                try
                {
                    // Index 0 commits and 1 rolls back; any other result, such as Ignore, leaves
                    // the transaction as is. Failures are logged, not shown.
                    if(numSelected == 0)
                    {
                        task.queryPanel.commit();
                    } else
                    if(numSelected == 1)
                    {
                        task.queryPanel.rollback();
                    }
                }
                catch(Exception e)
                {
                	QueryThread.log.logError(e);
                }
        }
        // Focus returns to the panel whether or not a prompt was shown.
        task.queryPanel.requestFocus();
    }
}
