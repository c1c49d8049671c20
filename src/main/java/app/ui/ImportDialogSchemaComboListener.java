/*
 * Item listener on the import dialog's schema combo that calls the dialog's populateCombos with
 * argument 2 each time a schema is selected; the table combo listener passes 3 instead.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImportDialogSchemaComboListener implements ItemListener {
   final ImportDialog owner;

   ImportDialogSchemaComboListener(ImportDialog owner) {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // Only selection repopulates the combos; deselection is ignored.
      if (event.getStateChange() == ItemEvent.SELECTED) {
         this.owner.populateCombos(2);
      }

   }
}
