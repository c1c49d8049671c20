package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction7 extends AbstractAction
{
   final CreateDatabaseDialog dialog;

   CloseAction7(CreateDatabaseDialog dlg, String title)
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
