/*
 * Item listener that asks ERDiagramDialog to reload its object list through refreshObjects
 * whenever its source reports a newly selected item.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Refreshes the owner's objects when an item is selected.
 */
class ERDiagramDialogSchemaListener implements ItemListener {
   final ERDiagramDialog owner;

   ERDiagramDialogSchemaListener(ERDiagramDialog owner) {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent evt) {
      // A selection change fires both a deselect and a select event. Refreshing only on select
      // makes one change refresh once.
      if (evt.getStateChange() == ItemEvent.SELECTED) {
         owner.refreshObjects();
      }
   }
}
