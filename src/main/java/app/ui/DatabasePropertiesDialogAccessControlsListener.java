/*
 * Forwards every action event, whatever its source or command, to the owning properties dialog so
 * that it recomputes its access controls; the event itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabasePropertiesDialogAccessControlsListener
        implements ActionListener {

    final DatabasePropertiesDialog owner;
    
    /**
     * Creates a new instance of DelegatingActionListener.
     * @param  parent Delegate object
     */
    DatabasePropertiesDialogAccessControlsListener(DatabasePropertiesDialog parent) {
        this.owner = parent;
    }

    /** {@inheritDoc} */
    public void actionPerformed(ActionEvent evt) {
        owner.updateAccessControls();
    }
}
