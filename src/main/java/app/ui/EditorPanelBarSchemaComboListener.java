/*
 * Item listener that passes the schema combo's selected string to the owner's
 * updateDocumentProperties and then gives the owner focus.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EditorPanelBarSchemaComboListener implements ItemListener {
   final EditorPanelBar bar;

   EditorPanelBarSchemaComboListener(EditorPanelBar bar) {
      this.bar = bar;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // Deselection events are ignored. After the schema switch, focus returns to the owner.
      if(event.getStateChange() == ItemEvent.SELECTED) {
         // The value comes from the combo's current selection and must be a String or the cast
         // throws.
         String dbValue = (String)this.bar.schemaCombo.getSelectedItem();
         this.bar.owner.updateDocumentProperties(dbValue);
         this.bar.owner.requestFocus();
      }

   }
}
