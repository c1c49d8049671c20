/*
 * Runs the inherited script generation. If that leaves a non-null script, it opens a query window
 * for the inherited owner and puts the script text into it, but only if a window is returned.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class NicknamePermissionsRevokeAction extends NicknamesScriptAction
{

	public NicknamePermissionsRevokeAction()
	{
		super("SCRIPT_NICKNAME_PERMISSIONS_REVOKE");
	}

	/**
	 * Makes the script and opens it in the SQL editor.
	 */
	@Override
	public void performAction(WorkspaceFrame localFrame, ActionEvent e)
	{
		super.performAction(localFrame, e);

		if (this.script != null)
		{
			final QueryPanel query = ScriptUtils.openQueryWindow(localFrame, this.owner, false);

			if (query != null)
			{
				query.setText(this.script);
			}
		}
	}
}
