/*
 * Button listener that opens a table permission dialog in properties mode for the entry currently
 * selected in its owning PrivilegesPanel. It uses that panel's frame, connection data and
 * connection, and the database from the connection data.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenObjectListener
  implements ActionListener
{
  final PrivilegesPanel owner;

  OpenObjectListener(PrivilegesPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The selection is read at click time, and its _name is passed both as the object name and as
    // the schema name, so currentSelection must be set before the button fires.
    String schemaName = this.owner.currentSelection._name;
    new TablePermissionDialog(this.owner.mainFrame, CommonSchemaDialog.MODE_PROPERTIES, this.owner.connData, this.owner._conn, this.owner.currentSelection._name, this.owner.connData.getDatabase(), schemaName, 0).setVisible(true);
  }
}
