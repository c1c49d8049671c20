/*
 * Swing action labelled with the given title; performing it closes the create-database dialog it
 * holds, and the event itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CreateDatabaseDialogCloseAction extends AbstractAction
{
   final CreateDatabaseDialog dialog;

   CreateDatabaseDialogCloseAction(CreateDatabaseDialog dlg, String title)
   {
      super(title);
      dialog = dlg;
   }

   @Override
   public void actionPerformed(ActionEvent ev)
   {
      dialog.close();
   }
}
