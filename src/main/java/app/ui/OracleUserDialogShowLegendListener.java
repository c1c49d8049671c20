/*
 * Action listener that keeps a reference to the user dialog and opens a legend for it when an
 * action fires; the event itself is never read. Repeated actions open separate dialogs, because no
 * dialog is kept or reused.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Listener that shows legend dialog.
*/
 class OracleUserDialogShowLegendListener implements ActionListener {

    final OracleUserDialog owner;
    
   /**
    * Each action creates and shows a new LegendDialog owned by owner.
    */
   OracleUserDialogShowLegendListener(OracleUserDialog owner) {
      this.owner = owner;
   }
   
   
   
   /**
    * Invoked when the action occurs; opens the legend dialog.
    *
    * @param e Event data.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      (new LegendDialog(owner, false)).setVisible(true);
   }
}
