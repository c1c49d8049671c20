/*
 * Action listener that asks the alert dialog to refresh on every event, reaching the dialog
 * through the panel's owner field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the alert panel's owner whenever the bound control fires an action.
 */
class AlertDefinitionPanelRefreshListener implements ActionListener {
	final AlertDefinitionPanel target;

	AlertDefinitionPanelRefreshListener(AlertDefinitionPanel paramAlertDefinitionPanel) {
		this.target = paramAlertDefinitionPanel;
	}

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		this.target.owner.refresh();
	}
}
