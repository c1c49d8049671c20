/*
 * After the inherited action runs, places its script into a query window opened from the
 * workspace. Nothing opens when the script is null, and nothing is written when no window is
 * returned.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptIndexPermissionsGrantAction extends IndexScriptAction {

	public ScriptIndexPermissionsGrantAction() {
		super("SCRIPT_INDEX_PERMISSIONS_GRANT");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, ActionEvent evt) {
		super.performAction(ctx, evt);
		if (script != null) {
			QueryPanel w = ScriptUtils.openQueryWindow(ctx, owner, false);
			if (w != null) {
				w.setText(script);
				w = null;
			}
		}
	}

}
