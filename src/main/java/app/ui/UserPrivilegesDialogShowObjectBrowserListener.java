/*
 * Opens a database object browser from the user privileges dialog. It passes the dialog's schema
 * object, connection and database so that the browser works against the same session, together
 * with the current user name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserPrivilegesDialogShowObjectBrowserListener implements ActionListener {
    final UserPrivilegesDialog parent;

    UserPrivilegesDialogShowObjectBrowserListener(UserPrivilegesDialog e) {
      parent = e;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
      String userName = null;
      int objectType = 0;
      // With no user on the dialog, the browser gets a null user name.
      if (parent.user != null)
         userName = parent.user._name;
      int ownerType = 5;
      if (parent.mode4 == 3)
         ownerType = 6;
      // objectType stays 0, and ownerType changes from 5 to 6 only when the dialog's mode4 (its group-or-user type) is
      // 3; the browser gets these as given.
      DatabaseObjectBrowser obj = new DatabaseObjectBrowser(parent, ownerType,
          parent.schemaObject, parent._conn, parent._database, userName, objectType);
      obj.setVisible(true);
    }

  }
