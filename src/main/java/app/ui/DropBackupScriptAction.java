package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens the generated script for dropping a Backup in a query window.
 */
public class DropBackupScriptAction extends GenerateBackupDropScriptAction
{

	public DropBackupScriptAction()
	{
		super("SCRIPT_BACKUP_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The superclass fills scriptText. When it is null, no query window opens.
		super.performAction(frame, e);
		if(this.generatedScript != null)
		{
			QueryPanel tab = ScriptUtils.openQueryWindow(frame, owner, false);
			// The tab is null when no query window could be opened.
			if (tab != null) {
				tab.insertText(this.generatedScript);
				tab = null;
			}
		}
	}

}
