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
      ReportWindow owner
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

   final ReportWindow _owner;

   // -------------------------------------------------------------------------
}
