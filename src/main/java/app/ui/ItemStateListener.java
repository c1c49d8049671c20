/*
 * When an item becomes selected, calls refreshRows on the storage panel with the single index 3;
 * deselection events are ignored.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

///////////////////////////////////////
// Internal Listener Class

class ItemStateListener implements ItemListener {
  final StoragePanel owner;

  ItemStateListener( StoragePanel owner ) {
    this.owner = owner;
  }

  public void itemStateChanged(ItemEvent e ) {
    if( e.getStateChange() == ItemEvent.SELECTED) {
      owner.refreshRows( new int[] {3});
    }
  }
}
