package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action for generating database creation scripts.
 */
public class CreateDatabaseScriptAction extends GenerateDatabaseCreateScriptAction
{

	/**
	 * CreateAction constructor setting the action constant.
	 */
	public CreateDatabaseScriptAction()
	{
		super("SCRIPT_DATABASE_CREATE");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent evt)
	{
		super.performAction(owner, evt);
		// script is set by the superclass execute; when it stays null no query window is opened.
		if ( script != null )
		{
			// open a query window and paste script
			QueryPanel qcomp = ScriptUtils.openQueryWindow(owner, this.owner, false);
			if ( qcomp != null )
			{
				qcomp.insertText(script);
				qcomp = null;
			}
		}
	}
}
