/*
 * Opens a new ScriptorPanel, built with the inherited owner, as a document of the workspace frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Task : Script executor (ScripTor)
 */
public class ToolsScriptorAction extends AbstractFileOpener {

	public ToolsScriptorAction() {
		super("TOOLS_SCRIPTOR_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		showDocument(parent, new ScriptorPanel(owner));
	}
}
