/*
 * Drop-script action for package bodies: after the base action runs, a non-null script is put into
 * a query window opened for the action's owner, if one opens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PackageBodyDropScriptAction extends DropScriptAction
{
	public PackageBodyDropScriptAction()
	{
		super("SCRIPT_PACKAGEBODY_DROP");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);
		if (script != null)
		{
			QueryPanel queryWindow = ScriptUtils.openQueryWindow(frame, this.owner, false);
			if (queryWindow != null)
				queryWindow.setText(script);
		}
	}	
}
