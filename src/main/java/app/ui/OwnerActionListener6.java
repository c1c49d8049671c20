package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener6 implements ActionListener
{
    final OraJobDialog owner;
    
    OwnerActionListener6(final OraJobDialog owner) {
        this.owner = owner;
    }
    
    /**
     * Every action on the source, whatever its command, is handled as a command type change.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.onCommandTypeChanged();
    }
}
