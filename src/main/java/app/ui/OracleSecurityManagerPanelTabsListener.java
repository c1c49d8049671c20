/*
 * On every change event, the owner rebuilds its toolbar, with no check of which tab is now
 * showing.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*default*/ class OracleSecurityManagerPanelTabsListener implements ChangeListener {
	final OracleSecurityManagerPanel owner;

	OracleSecurityManagerPanelTabsListener(OracleSecurityManagerPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * Any state change rebuilds the owner's entire toolbar.
	 */
	public void stateChanged(ChangeEvent e) {
		owner.rebuildToolBar();
	}
}
