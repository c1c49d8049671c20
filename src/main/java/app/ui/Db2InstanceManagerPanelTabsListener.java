/*
 * Forwards every change event of the instance manager's tab pane to its updateToolBar, so the
 * toolbar always follows the selected tab.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Db2InstanceManagerPanelTabsListener implements ChangeListener {
    final Db2InstanceManagerPanel panel;
    
    Db2InstanceManagerPanelTabsListener(final Db2InstanceManagerPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void stateChanged(final ChangeEvent changeEvent) {
    	// Any state change refreshes the toolbar. The event's contents are ignored.
    	this.panel.updateToolBar();
    }
}
