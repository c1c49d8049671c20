/*
 * Item listener bound to one ScriptGeneratorDialog; it calls refreshObjects whenever an observed
 * item becomes selected.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScriptGeneratorDialogCheckStateListener implements ItemListener {
   /**
    * Set once by the constructor, so every event acts on this dialog.
    */
   final ScriptGeneratorDialog dialog;

   ScriptGeneratorDialogCheckStateListener(final ScriptGeneratorDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Deselection events are ignored, so a radio change refreshes once, not twice.
    */
   public void itemStateChanged(ItemEvent e) {
      // Refresh when an item becomes selected
      if (e.getStateChange() == ItemEvent.SELECTED) {
         dialog.refreshObjects();
      }
   }
}
