/*
 * The inherited performAction must run first because it fills generatedScript; when that is
 * non-null, a query window is opened through ScriptUtils and the script is inserted, and a null
 * window leaves nothing inserted.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DatabaseDeviceDropAction extends GenerateDatabaseDeviceDropScriptAction {
	public DatabaseDeviceDropAction() {
		super("SCRIPT_DATABASEDEVICE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, final ActionEvent e) {
		super.performAction(ctx, e);

		if (generatedScript != null) {
			final QueryPanel qp = ScriptUtils.openQueryWindow(ctx, owner, false);
			if (qp != null) {
				qp.insertText(generatedScript);
				ctx = null;
			}
		}
	}
}
