package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSelectionListener2 implements ItemListener {

  final SaveResultsDialog panel;

  ItemSelectionListener2(SaveResultsDialog panel) {
    this.panel = panel;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    // Only selection refreshes the controls; the paired deselect event is ignored.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      panel.updateControlState();
    }
  }
}
