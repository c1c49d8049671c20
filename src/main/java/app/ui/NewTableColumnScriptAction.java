/*
 * Action that lets the parent DDL action build the table-column create script, then opens that
 * script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NewTableColumnScriptAction extends DdlScriptAction
{
	public NewTableColumnScriptAction()
	{
		super("SCRIPT_TABLE_COLUMN_CREATE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame,ActionEvent ev)
	{
		super.performAction(frame,ev);
		openInNewWindow(frame,script);
	}
}
