package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EncodedVectorCheckListener implements ActionListener {
   final IndexDialog dialog;

   EncodedVectorCheckListener(IndexDialog dlg) {
      this.dialog = dlg;
   }

   /**
    * Each action event re-syncs the dialog's DB2 encoded-vector options.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.syncDb2EncodedOptions();
   }
}
