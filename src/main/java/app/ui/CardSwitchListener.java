/*
 * Item listener that switches the owner's CardLayout event panel to the card whose name equals the
 * toString of the AlertType chosen in the type combo box.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CardSwitchListener implements ItemListener {
   final AlertDefinitionPanel parentPanel;
   final AlertDialog ownerDialog;

   CardSwitchListener(AlertDefinitionPanel parentPanel, AlertDialog ownerDialog) {
      this.parentPanel = parentPanel;
      this.ownerDialog = ownerDialog;
   }

   public void itemStateChanged(ItemEvent event) {
      // The cast requires that the combo holds AlertType items, and each card must have been added
      // under that type's toString.
      AlertType selectedType = (AlertType)this.parentPanel.owner.typeCombo.getSelectedItem();
      ((CardLayout)this.parentPanel.owner.eventPanel.getLayout()).show(this.parentPanel.owner.eventPanel, selectedType.toString());
   }
}
