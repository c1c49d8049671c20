/*
 * Listener for the compare dialog's confirming button, calling back into the dialog it was built
 * with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK action. The comparison runs before the dialog is disposed.
 */
class CompareOwnerCompareListener implements ActionListener
{
   final CompareOwner dialog;
   CompareOwnerCompareListener(CompareOwner parent)
   {
      dialog = parent;
   }
   @Override
   public void actionPerformed(ActionEvent ae)
   {
      dialog.compareSelected();
      // Disposal comes last, so compareSelected runs while the dialog is still live.
      dialog.dispose();
   }
}
