/*
 * Item listener for the host mode combo that asks the users panel to focus row 0.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item state change to the owner. The event itself is not inspected.
 */
class SecurityUsersPanelHostModeComboListener implements ItemListener
{
   final SecurityUsersPanel owner;

   SecurityUsersPanelHostModeComboListener(SecurityUsersPanel owner)
   {
      this.owner = owner;
   }

   /**
    * A combo change fires one event for the deselected item and one for the selected item, so
    * focusRow runs twice per change.
    */
   @Override
   public void itemStateChanged(ItemEvent event)
   {
      // Row 0 rebuilds the user tree, grouped as the combo now says.
      owner.focusRow(0, false);
   }
}
