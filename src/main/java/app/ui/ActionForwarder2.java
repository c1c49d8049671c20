package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores the event and always calls the owner's openFile.
 */
class ActionForwarder2
   implements ActionListener
{
   ActionForwarder2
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
      _owner.openFile ();
   }

   // - Private ---------------------------------------------------------------

   final OutputDialog _owner;

   // -------------------------------------------------------------------------
}
