/*
 * Builds an object-type create script through the superclass and, when one results, opens a query
 * window for the owner and puts the script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateObjectScriptAction extends GenerateObjectTypeCreateScriptAction
{
	public CreateObjectScriptAction()
	{
		super("SCRIPT_OBJECTTYPE_CREATE");
	}
	public void performAction(WorkspaceFrame window, java.awt.event.ActionEvent e)
	{
		super.performAction(window, e);
		if (script != null)
		{
			QueryPanel queryPanel = ScriptUtils.openQueryWindow(window, owner, false);
			if (queryPanel != null)
			{
				queryPanel.setText(script);
				Object tab = null;
			}
		}
	}
}
