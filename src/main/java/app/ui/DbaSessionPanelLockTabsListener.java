/*
 * Forwards every change event from the component it listens to into a toolbar refresh on the
 * owning DbaSessionPanel, so the toolbar state follows that component.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DbaSessionPanelLockTabsListener implements ChangeListener {
    
    /**
     * Holds the panel whose toolbar is refreshed on each change event.
     */
    DbaSessionPanelLockTabsListener(final DbaSessionPanel owner) {
        this.owner = owner;
    }

    /**
     * Every state change on the watched component re-evaluates the owner's toolbar.
     */
    public void stateChanged(ChangeEvent e) {
        owner.updateToolBar();
    }
    
    final DbaSessionPanel owner;
}
