/*
 * On a filter item becoming selected, refreshes the panel's view, then passes index 3 to
 * refreshRows when a schema is selected; deselection is ignored.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FilterToggleListener implements ItemListener {
  final StorageManagerPanel owner;

  FilterToggleListener(StorageManagerPanel owner) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      owner.refreshView();
      if (owner.selectedSchemaName()!=null) {
        owner.refreshRows(new int[]{3});
      }
    }
  }
}
