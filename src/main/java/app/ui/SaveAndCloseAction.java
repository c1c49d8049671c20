/*
 * Action that saves the print setup dialog's preferences and then closes it, in that order, when
 * triggered.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveAndCloseAction extends AbstractAction {
	final PrintSetupDialog dialog;

	SaveAndCloseAction(PrintSetupDialog dialog, String s) {
      super(s);

	  this.dialog = dialog;

   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      dialog.savePreferences();
      dialog.close();
   }
}
