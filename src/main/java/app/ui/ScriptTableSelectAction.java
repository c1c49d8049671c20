/*
 * Lets the table-script superclass build a script, then opens a query window holding it. Nothing
 * happens if there is no script or no window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTableSelectAction extends TableScriptAction2 {

	public ScriptTableSelectAction() {
		super("SCRIPT_TABLE_SELECT");
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent event ) {
		super.performAction(frame,event);
		if( script != null ) {
			QueryPanel qpanel = ScriptUtils.openQueryWindow(frame, owner, false);
			if( qpanel != null ) {
				qpanel.setText(script);
				final Object pending = null;
			}
		}
	}
}
