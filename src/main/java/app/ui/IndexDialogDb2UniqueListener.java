/*
 * Binds one index dialog at construction and calls its syncDb2UniqueOptions from every control it
 * is added to, regardless of the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IndexDialogDb2UniqueListener implements ActionListener {
   final IndexDialog dialog;

   IndexDialogDb2UniqueListener(IndexDialog dlg) {
      this.dialog = dlg;
   }

   /**
    * Each action event re-syncs the dialog's DB2 unique options.
    */
   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.syncDb2UniqueOptions();
   }
}
