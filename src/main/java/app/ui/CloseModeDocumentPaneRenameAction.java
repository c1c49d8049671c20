/*
 * A popup menu action that calls rename on the pane owning the popup customizer it was built with;
 * the title becomes its menu text.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseModeDocumentPaneRenameAction extends AbstractAction {
	final CloseModeDocumentPanePopupCustomizer owner;
	CloseModeDocumentPaneRenameAction(CloseModeDocumentPanePopupCustomizer popup, String title) {
		super(title);
		owner = popup;
	}

	/**
	 * The rename goes to the popup's owner, not to the popup itself.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.owner.rename();
	}
}
