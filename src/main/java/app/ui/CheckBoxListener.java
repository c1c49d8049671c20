/*
 * Switches the dialog's container grid between directory mode and file mode, following the system
 * managed button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The DB2 space management buttons: system-managed containers are directories, database-managed
 * ones are files or devices.
 */
class CheckBoxListener implements ActionListener
{
    final TablespaceDialog owner;

    CheckBoxListener(TablespaceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Reads the button itself rather than the event source, so any of the space management
        // buttons can share this listener.
        owner.containerGrid.setDirectoryMode(owner.systemManagedButton.isSelected());
    }
}
