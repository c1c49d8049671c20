/*
 * Generates the synonym create script through the inherited drop/create action, then opens that
 * script in a new document window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/** Script Synonym in a new document window.
 */
public class ScriptSynonymNewWindowAction extends DropCreateScriptAction {
	public ScriptSynonymNewWindowAction()
	{
		super("SCRIPT_SYNONYM_CREATE_NEWWIN");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent ev)
	{
		super.performAction(frame, ev);
		openInNewWindow(frame, script);
	}
}
