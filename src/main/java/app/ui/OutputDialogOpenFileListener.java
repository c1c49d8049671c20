/*
 * Links an action source to an output dialog: _owner is set once in the constructor, and each
 * actionPerformed calls openFile with no arguments.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores the event and always calls the owner's openFile.
 */
class OutputDialogOpenFileListener
   implements ActionListener
{
   OutputDialogOpenFileListener
   (
      OutputDialog owner
   )
   {
      _owner = owner;
   }

   @Override
   public void
   actionPerformed
   (
      ActionEvent evt
   )
   {
      // There is no null check, so _owner must be non-null when an action fires.
      _owner.openFile ();
   }

   // - Private ---------------------------------------------------------------

   final OutputDialog _owner;

   // -------------------------------------------------------------------------
}
