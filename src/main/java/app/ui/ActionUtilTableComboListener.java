/*
 * Passes the table combo's action events to the owner, which reloads its connection defaults for
 * the connection selected at the moment the event fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The index editor's table combo: the database, schema and columns follow the chosen table.
 */
class ActionUtilTableComboListener implements ActionListener
{
    final ActionUtil owner;

    ActionUtilTableComboListener(ActionUtil owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.loadConnectionDefaults(owner.getSelectedConnection());
    }
}
