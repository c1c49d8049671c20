/*
 * Sends each action from its source to OraJobDialog.onCommandTypeChanged. The dialog holds all
 * logic for reacting to a command type change.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraJobDialogCommandTypeListener implements ActionListener
{
    /**
     * Final and set in the constructor, so it never points at another dialog.
     */
    final OraJobDialog owner;
    
    OraJobDialogCommandTypeListener(final OraJobDialog owner) {
        this.owner = owner;
    }
    
    /**
     * Every action on the source, whatever its command, is handled as a command type change.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.onCommandTypeChanged();
    }
}
