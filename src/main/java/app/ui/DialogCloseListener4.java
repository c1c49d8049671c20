package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK action. The comparison runs before the dialog is disposed.
 */
class DialogCloseListener4 implements ActionListener
{
   final CompareOwner dialog;
   DialogCloseListener4(CompareOwner parent)
   {
      dialog = parent;
   }
   @Override
   public void actionPerformed(ActionEvent ae)
   {
      dialog.compareSelected();
      dialog.dispose();
   }
}
