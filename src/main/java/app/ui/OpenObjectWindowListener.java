package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each action, builds and shows a new DatabaseObjectBrowser in properties mode for the owner's
 * schema, using the owner's profile, database and connection.
 */
class OpenObjectWindowListener implements ActionListener {
    final SchemaPropertiesPanel owner;

    OpenObjectWindowListener(SchemaPropertiesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String schema = owner.schema._name;
        DatabaseObjectBrowser dob = new DatabaseObjectBrowser(owner.connectionProfile, CommonSchemaDialog.MODE_PROPERTIES, owner.database, owner._conn, owner.database.getDatabase(), schema, 1);
        dob.setVisible(true);
    }
}
