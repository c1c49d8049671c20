/*
 * Sends this action's menu name to the active document when that document is a query, procedure
 * editor or package editor panel. A wait cursor is shown while the document handles the action,
 * and the default cursor is restored afterwards. When no document is active, or it is of another
 * type, nothing happens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class IntroDeleteAction extends AppAction {
	public IntroDeleteAction() {
		super("MENU_AUTOMATE_INTRODELETE");
	}

	@Override
	public void performAction(WorkspaceFrame frameIn, ActionEvent evt) {
		CPanelView doc = frameIn.getActiveDocument();
		if (doc != null) {
			if (doc instanceof QueryPanel) {
				QueryPanel panel = (QueryPanel) frameIn.getActiveDocument();
				// The wait cursor is shown while the panel handles the action.
				frameIn.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				panel.handleMenuAction(this.getName());
				frameIn.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			} else if (doc instanceof ProcedureEditorPanel) {
				ProcedureEditorPanel panel2 = (ProcedureEditorPanel) frameIn.getActiveDocument();
				frameIn.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				panel2.handleAutomateMenu(this.getName());
				frameIn.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			} else if (doc instanceof PackageEditorPanel) {
				PackageEditorPanel evtSource = (PackageEditorPanel) frameIn.getActiveDocument();
				frameIn.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				evtSource.handleMenuAction(this.getName());
				frameIn.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
