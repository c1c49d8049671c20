/*
 * Tied to one restore dialog. It makes exactly the calls the no-recovery listener makes, so both
 * options lead to the same state refresh.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDatabaseDialogStandbyListener implements
		ActionListener {
	final RestoreDatabaseDialog dialog;


	RestoreDatabaseDialogStandbyListener(
			RestoreDatabaseDialog dlg) {
		dialog = dlg;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Recomputes both the replication and the standby state on each action.
		dialog.updateReplicationState();
		dialog.updateStandbyState();
	}
}
