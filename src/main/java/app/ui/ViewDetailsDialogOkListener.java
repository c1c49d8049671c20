/*
 * Holds a ViewDetailsDialog and routes its button presses to the dialog's own handling, so the
 * listener itself carries no logic.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewDetailsDialogOkListener implements ActionListener
{  
	final ViewDetailsDialog dialog;
  ViewDetailsDialogOkListener(ViewDetailsDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
	  // Forwards the OK press to the dialog's onOk.
	  dialog.onOk();
  }
}
