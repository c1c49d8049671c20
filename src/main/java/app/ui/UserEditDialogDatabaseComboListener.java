/*
 * Keeps the dialog's privilege list in step with the database combo.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UserEditDialogDatabaseComboListener implements ItemListener
{
  final UserEditDialog owner;

  UserEditDialogDatabaseComboListener( UserEditDialog dialog )
  {
    owner = dialog;
  }

  /**
   * Runs on every item event and reloads privileges for the database name currently selected.
   */
  public void itemStateChanged( ItemEvent itemevent )
  {
    // One selection change in a JComboBox fires both a deselect and a select event, so privileges
    // can load twice; items that are not String would fail the cast.
    String s = (String)owner.databaseCombo.getSelectedItem();
    owner.loadPrivileges( s );
  }
}
