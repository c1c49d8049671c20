/*
 * Opens an ObjectBrowserPanel for the role in a SybaseRoleDialog, passing the dialog's schema
 * object, connection, database and current role name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOpenListener implements ActionListener
{
    final SybaseRoleDialog dialog;
    
    DialogOpenListener(SybaseRoleDialog dialog)
    {
        this.dialog = dialog;        
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String assignedName = dialog.role.name;
        // The type is 5 by default and becomes 6 when the dialog is in properties mode.
        int type = 5;
        if (dialog.mode == CommonSchemaDialog.MODE_PROPERTIES)
            type = 6;
        
        ObjectBrowserPanel panel = new ObjectBrowserPanel(
                dialog,
                type, 
                dialog.schemaObject, 
                dialog._conn, 
                dialog._database, 
                assignedName,
                1);

        panel.setVisible(true);
    }
}
