/*
 * Forwards each change event to DiffColorProvider.updateColors with the owner and its current
 * value1, value2 and value3 fields.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelay2 implements ChangeListener {
   final DiffColorProvider owner;
   
   ChangeRelay2(DiffColorProvider o) {
      owner = o;
   }
   
   @Override
   public void stateChanged(ChangeEvent e) {
      DiffColorProvider.updateColors(owner, owner.value1, owner.value2, owner.value3);
   }
}
