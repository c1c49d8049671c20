/*
 * Context-menu action that forwards each invocation, with the frame, the inherited owner and the
 * event, to a ToolsScriptGeneratorAction it owns.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the script generator from the tree's context menu: the same command as ToolsScriptGeneratorAction.
 */
public final class ScriptGeneratorAction extends AppAction {

	/**
	 * One delegate per action instance, created with the action and reused for every invocation.
	 */
	private final ToolsScriptGeneratorAction command = new ToolsScriptGeneratorAction();

	public ScriptGeneratorAction() {
		super("TOOLS_SCRIPTGENERATOR_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		command.perform(frame, owner, e);
	}
}
