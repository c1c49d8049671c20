/*
 * Item listener for the security panel's database combo box. It keeps the panel's detail views in
 * step with the chosen database. It reads the panel's databaseListReady flag and its user and role
 * detail panels directly, and does nothing before that flag is set.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MssqlSecurityPanelDatabaseComboListener implements ItemListener
{
  final MssqlSecurityPanel owner;

  MssqlSecurityPanelDatabaseComboListener( MssqlSecurityPanel panel )
  {
    owner = panel;
  }

  public void itemStateChanged( ItemEvent e )
  {
    // Events are ignored until the database list is ready, and deselection events are always
    // ignored.
    if ( owner.databaseListReady && e.getStateChange() == ItemEvent.SELECTED )
    {
      // Focuses the first row, then points both detail panels at the newly selected database.
      owner.focusRow( 0, true );
      owner.userDetailPanel.setDatabase( (String) owner.getDatabaseCombo().getSelectedItem() );
      owner.userRoleDetailPanel.setCaption( (String) owner.getDatabaseCombo().getSelectedItem() );
    }
  }
}
