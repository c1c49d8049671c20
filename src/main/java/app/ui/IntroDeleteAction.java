package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class IntroDeleteAction extends AppAction {
	public IntroDeleteAction() {
		super("MENU_AUTOMATE_INTRODELETE");
	}

	/**
	 * Forwards this action's name to the active document only when it is one of the three editor
	 * types. Other documents are ignored.
	 */
	@Override
	public void performAction(WorkspaceFrame frameIn, ActionEvent evt) {
		CPanelView doc = frameIn.getActiveDocument();
		if (doc != null) {
			if (doc instanceof QueryPanel) {
				QueryPanel panel = (QueryPanel) frameIn.getActiveDocument();
				// Cursor 3 is the wait cursor, shown while the panel handles the action. Cursor 0
				// restores the default.
				frameIn.setCursor(new Cursor(3));
				panel.handleMenuAction(this.getName());
				frameIn.setCursor(new Cursor(0));
			} else if (doc instanceof ProcedureEditorPanel) {
				ProcedureEditorPanel panel2 = (ProcedureEditorPanel) frameIn.getActiveDocument();
				frameIn.setCursor(new Cursor(3));
				panel2.handleAutomateMenu(this.getName());
				frameIn.setCursor(new Cursor(0));
			} else if (doc instanceof PackageEditorPanel) {
				PackageEditorPanel evtSource = (PackageEditorPanel) frameIn.getActiveDocument();
				frameIn.setCursor(new Cursor(3));
				evtSource.handleMenuAction(this.getName());
				frameIn.setCursor(new Cursor(0));
			}
		}
	}
}
