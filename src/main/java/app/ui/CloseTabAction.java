/*
 * Closes the selected editor tab. openEditors is updated first because removing the tab changes
 * the selected index.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseTabAction extends AbstractAction {
	final ProcedureDebugPanel owner;

	CloseTabAction(ProcedureDebugPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.openEditors.remove(this.owner.editorTabs.getSelectedIndex());
		this.owner.editorTabs.removeTabAt(this.owner.editorTabs.getSelectedIndex());
	}
}
