/*
 * Holds one OraChainDialog and, on every event, runs that dialog's addStep; the event itself is
 * ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owning panel's addStep.
 */
class OraChainDialogAddStepListener implements ActionListener {
   final OraChainDialog owner;

   OraChainDialogAddStepListener(OraChainDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.addStep();
   }
}
