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
      // Reacts only to selection, and is skipped while panel.updatingSchemas is set.
      if(event.getStateChange() == ItemEvent.SELECTED) {
         if(this.panel.updatingSchemas) {
            return;
         }

         this.panel.refreshRows(new int[]{3});
      }

   }
}
