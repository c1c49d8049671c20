/*
 * Action listener that opens an ObjectBrowserPanel in properties mode on the ListOwner's current
 * object.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListOwnerShowObjectBrowserListener implements ActionListener {
    
    /**
     * Holds the source panel whose current object, profile and connection the new browser panel
     * uses.
     */
    ListOwnerShowObjectBrowserListener(final ListOwner owner) {
        this.owner = owner;
    }

    /**
     * Opens a new browser panel on the owner's current object name, with the owner's context,
     * profile, connection and database.
     */
    public void actionPerformed(ActionEvent e) {
        // Read at click time, so the browser opens on the object the owner holds now; the owner's
        // info, context, profile, connection and database are used as they are, with no null
        // checks.
        String tableName = owner.info.name;
        ObjectBrowserPanel executorPanel = new ObjectBrowserPanel(owner.context,
            CommonSchemaDialog.MODE_PROPERTIES, 
            owner.profile, 
            owner._conn, 
            owner._database,
            tableName, 
            0
        );
        executorPanel.setVisible(true);
    }
    
    final ListOwner owner;
}
