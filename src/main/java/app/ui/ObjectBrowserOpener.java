/*
 * On any action, opens a DbObjectBrowser in properties mode for the owning panel's role name,
 * using that panel's connection info, connection and database.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjectBrowserOpener implements ActionListener
    {

    final RoleGeneralPanel owner;

    ObjectBrowserOpener(RoleGeneralPanel owner)
        {
        this.owner = owner;
        }

    @Override
    public void actionPerformed(ActionEvent ae)
        {
        String txt = owner.roleInfo.name;
        DbObjectBrowser o = new DbObjectBrowser(owner.owner, CommonSchemaDialog.MODE_PROPERTIES, owner.connectionInfo, owner._conn, owner._database, txt, 1);
        o.setVisible(true);
        }

    }
