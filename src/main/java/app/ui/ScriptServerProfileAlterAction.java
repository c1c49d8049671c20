/*
 * Generates a script through ScriptInsertAction, then opens a query window for the owner and
 * inserts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptServerProfileAlterAction extends ScriptInsertAction
{
	public ScriptServerProfileAlterAction()
	{
		super("SCRIPT_SERVERPROFILE_ALTER");
	}
	public void performAction( WorkspaceFrame sg, ActionEvent e)
	{
		super.performAction(sg, e);
		// No window opens when no script was generated, and no text is inserted if the window
		// fails to open.
		if(generatedScript!=null)
		{
			QueryPanel qi=ScriptUtils.openQueryWindow(sg, owner, false);
			if(qi!=null)
			{
				qi.insertText(generatedScript);
			}
		}
	}

}
