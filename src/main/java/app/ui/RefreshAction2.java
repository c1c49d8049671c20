package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction2 implements ActionListener {

   final StoragePanel target;

   RefreshAction2(StoragePanel target) {
      this.target = target;
   }

   /**
    * Re-reads the Oracle storage state on every action event.
    */
   public void actionPerformed(ActionEvent e) {
      target.updateOracleStorageState();
   }
}
