/*
 * Has the superclass generate the database device alter script. When a script was produced and a
 * query window opens, it inserts the script into that window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptDeviceAlterAction extends GenerateDatabaseDeviceAlterScriptAction
{
	public ScriptDeviceAlterAction()
	{
		super("SCRIPT_DATABASEDEVICE_ALTER");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		super.performAction(frame, evt);


		if(generatedScript!=null)
		{
			QueryPanel panel=ScriptUtils.openQueryWindow(frame,owner,false);

			if(panel!=null)
			{
				panel.insertText(generatedScript);

				panel=null;
			}
		}
	}
}
