/*
 * Reloads the dialog's combo items with the argument 3 each time its combo reports a selection,
 * alongside the 1 and 2 used by the sibling listeners.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExportDialogTableComboListener
  implements ItemListener
{
  final ExportDialog panel;
  
  ExportDialogTableComboListener(ExportDialog panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void itemStateChanged(ItemEvent evt) {
    // Deselection events are ignored.
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      panel.loadComboItems(3);
    }
  }
}
