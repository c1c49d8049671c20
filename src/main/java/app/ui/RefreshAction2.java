package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction2 implements ActionListener {

   final TablespaceDialog target;

   RefreshAction2(TablespaceDialog target) {
      this.target = target;
   }

   /**
    * Re-reads the Oracle storage state on every action event.
    */
   public void actionPerformed(ActionEvent e) {
      target.updateOracleStorageState();
   }
}
