/*
 * Passes each newly selected combo item, as a String, to the SelectionGroup's setSelected,
 * ignoring deselection events and any event fired while the group's updating flag is true.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener {

  final SelectionGroup combo;

  ComboItemListener(SelectionGroup combo) {
    this.combo = combo;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED && !combo.updating) {
      combo.setSelected((String) e.getItem());
    }
  }

}
