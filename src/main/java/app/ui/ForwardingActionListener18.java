package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegate to owner.
 */
class ForwardingActionListener18 implements ActionListener {
    final RestoreDatabaseDialog owner;
    
    ForwardingActionListener18(RestoreDatabaseDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showPointInTimeDialog();
    }
}
