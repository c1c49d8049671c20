package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the panel's selection, or, for the save results dialog, forwards to the dialog's onOk.
 */
class ConfirmAction extends AbstractAction {
   final ColumnListPanel panel;
	final SaveResultsDialog dialog;

   ConfirmAction(ColumnListPanel panel, String name) {
      super(name);
      this.panel = panel;
      this.dialog = null;
   }

	ConfirmAction(SaveResultsDialog dialog, String text) {
		super(text);
		this.panel = null;
		this.dialog = dialog;
	}

   @Override
   public void actionPerformed(ActionEvent event) {
      if (dialog != null) {
         dialog.onOk();
         return;
      }
      // Always calls moveSelection with true, whatever the event.
      this.panel.moveSelection(true);
   }
}
