package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the script generator from the tree's context menu: the same command as ScriptGeneratorAction2.
 */
public final class ScriptGeneratorAction extends AppAction {

	private final ScriptGeneratorAction2 command = new ScriptGeneratorAction2();

	public ScriptGeneratorAction() {
		super("TOOLS_SCRIPTGENERATOR_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		command.perform(frame, owner, e);
	}
}
