/*
 * Item listener on the schema browser's database combo box that tells the procedure controller
 * which database is now current.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SchemaBrowserPanelDatabaseComboListener
    implements ItemListener
{

  final SchemaBrowserPanel owner;

  SchemaBrowserPanelDatabaseComboListener(SchemaBrowserPanel schemaBrowserPanel)
  {
    owner = schemaBrowserPanel;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    // The deselect event for the previous item is ignored, so the database is set once per change.
    if (event.getStateChange() != ItemEvent.SELECTED)
    {
      return;
    }
    else
    {
      // The combo items are read as Strings; an item of another type would throw
      // ClassCastException here.
      String s = (String) owner.databaseCombo.getSelectedItem();
      owner.procedureController.setCurrentDatabase(s, true);
      return;
    }
  }
}
