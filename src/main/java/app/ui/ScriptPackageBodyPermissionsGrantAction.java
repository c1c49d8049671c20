/*
 * After the inherited action runs, copies its script into a query window opened from the
 * workspace. A null script opens no window, and a null window gets no text.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptPackageBodyPermissionsGrantAction extends PackageBodyAction {

	public ScriptPackageBodyPermissionsGrantAction() {
		super("SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, ActionEvent evt) {
		super.performAction(ctx, evt);
		if (script != null) {
			QueryPanel qw = ScriptUtils.openQueryWindow(ctx, owner, false);
			if (qw != null) {
				qw.setText(script);
				qw = null;
			}
		}
	}

}
