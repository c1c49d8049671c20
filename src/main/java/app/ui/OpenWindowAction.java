/*
 * Opens an object browser from a PostgreSQL user dialog, passing the original user's name and the
 * dialog's connection, database and schema object.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenWindowAction implements ActionListener {

  OpenWindowAction(PGUserDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String name = owner.original._name;
    int index = 0;
    int type = 5;
    // Properties mode passes type 6 instead of the default 5; the index is always 0.
    if (owner.mode == CommonSchemaDialog.MODE_PROPERTIES) {
      type = 6;
    }
    new ObjectBrowserDialog2(owner, type, owner.schemaObject, owner._conn, owner._database, name, index).setVisible(true);
  }


  final PGUserDialog owner;

}
