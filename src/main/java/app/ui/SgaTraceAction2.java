package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the SGA manager from the tree's context menu: the same command as SgaTraceAction.
 */
public final class SgaTraceAction2 extends AppAction {

	private final SgaTraceAction command = new SgaTraceAction();

	public SgaTraceAction2() {
		super("DBATOOLS_SGATRACE_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		command.perform(frame, owner, e);
	}
}
