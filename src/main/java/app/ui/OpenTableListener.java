package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenTableListener implements ActionListener {
    final PrivilegesTabPanel parent;

    OpenTableListener(PrivilegesTabPanel panel) {
        this.parent = panel;
    }

    /**
     * Opens a new object browser for the panel's current object, using the panel's connection and
     * database.
     */
    public void actionPerformed(ActionEvent e) {
        String name = parent.currentObject._name;
        DatabaseObjectBrowser b = new DatabaseObjectBrowser(parent.parentFrame, CommonSchemaDialog.MODE_PROPERTIES, parent.connection, parent._conn, parent.connection.getDatabase(), name, 0);
        b.setVisible(true);
    }

}
