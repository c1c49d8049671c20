package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener3 implements ChangeListener {
    
    /**
     * Holds the panel whose toolbar is refreshed on each change event.
     */
    RefreshOnChangeListener3(final DbaSessionPanel owner) {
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
