package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener13
        implements ActionListener {

    final DatabasePropertiesDialog owner;
    
    /**
     * Creates a new instance of DelegatingActionListener.
     * @param  parent Delegate object
     */
    DelegatingActionListener13(DatabasePropertiesDialog parent) {
        this.owner = parent;
    }

    /** {@inheritDoc} */
    public void actionPerformed(ActionEvent evt) {
        owner.updateAccessControls();
    }
}
