/*
 * Action under the "MEMORY" command that opens a memory monitor dialog owned by the workspace
 * frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class MemoryMonitorAction extends AppAction {

	public MemoryMonitorAction() {
		super("MEMORY");
	}

	@Override
	public void performAction(WorkspaceFrame workspace, ActionEvent e) {

		MemoryMonitorDialog dlg = new MemoryMonitorDialog(
				workspace);
		dlg.setVisible(true);
	}
}
