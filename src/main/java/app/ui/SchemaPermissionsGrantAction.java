/*
 * Lets the superclass generate the script, then opens a query window with that script if one was
 * produced.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class SchemaPermissionsGrantAction extends ScriptGenerateAction
{
	public SchemaPermissionsGrantAction()
	{
		super("SCRIPT_SCHEMA_PERMISSIONS_GRANT");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent ev)
	{
		super.performAction(frame, ev);

		if (script != null)
		{
			QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
			if (qp != null)
			{
				qp.setText(script);
				qp = null;

			}
		}
	}

}
