package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ColumnToggleListener implements ItemListener {
   final OracleStoragePanel panel;

   ColumnToggleListener(OracleStoragePanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // Reacts only to selection, and is skipped while panel.updating is set.
      if(event.getStateChange() == 1) {
         if(this.panel.updating) {
            return;
         }

         this.panel.refreshFields(new int[]{3});
      }

   }
}
