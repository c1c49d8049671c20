/*
 * Runs the superclass drop-script generation, then, if it produced a script, opens a query window
 * for the owner and loads the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptDatatypeDropAction extends DataTypeDropScriptAction
{
	public ScriptDatatypeDropAction()
	{
		super("SCRIPT_DATATYPE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame mainFrame, ActionEvent evt)
	{
		super.performAction(mainFrame, evt);
		if (generatedScript != null)
		{
			QueryPanel qPanel = ScriptUtils.openQueryWindow(mainFrame, owner, false);
			if (qPanel != null)
			{
				qPanel.setText(generatedScript);
				qPanel = null;
			}
		}
	}
}
