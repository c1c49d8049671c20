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
    // State change 1 is ItemEvent.SELECTED, so deselection events are ignored.
    if (evt.getStateChange() == 1) {
      panel.loadComboItems(3);
    }
  }
}
