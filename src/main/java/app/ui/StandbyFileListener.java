/*
 * Forwards every action event to the owning RestoreDatabaseDialog's showStandbyFileDialog; the
 * event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StandbyFileListener implements ActionListener {
    
    StandbyFileListener(final RestoreDatabaseDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.showStandbyFileDialog();
    }
    
    final RestoreDatabaseDialog owner;
}
