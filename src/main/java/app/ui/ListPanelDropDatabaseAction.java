/*
 * Swing action with a name and icon that holds no state of its own and hands every trigger to
 * ListPanel.confirmDropDatabase.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ListPanelDropDatabaseAction extends AbstractAction {
	final ListPanel owner;

	ListPanelDropDatabaseAction(ListPanel detailsPanel, String name, Icon icon) {
		super(name, icon);
		this.owner = detailsPanel;

	}

	/**
	 * Each invocation asks the owning panel to confirm dropping the database.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.confirmDropDatabase();
	}
}
