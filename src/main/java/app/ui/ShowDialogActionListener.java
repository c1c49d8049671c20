/*
 * Opens a DbObjectBrowser in properties mode for the user named in the owning ListOwner's info,
 * passing along that panel's context, profile, connection and database.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogActionListener implements ActionListener {

    final ListOwner panel;

    ShowDialogActionListener(final ListOwner panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final String userName = this.panel.info.name;
        new DbObjectBrowser(this.panel.context, CommonSchemaDialog.MODE_PROPERTIES, this.panel.profile, this.panel._conn, this.panel._database, userName, 0).setVisible(true);
    }
}
