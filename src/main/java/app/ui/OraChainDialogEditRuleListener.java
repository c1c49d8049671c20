/*
 * Relays each action event from its source to OraChainDialog.editRule, so the rule editing logic
 * stays in the dialog and this class only links the two.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraChainDialogEditRuleListener implements ActionListener {
   /**
    * Set once by the constructor; a null dialog fails only when the first action fires.
    */
   final OraChainDialog panel;

   OraChainDialogEditRuleListener(OraChainDialog mi) {
      panel = mi;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Every action from the source goes to editRule; the event's details are ignored.
      panel.editRule();
   }

}
