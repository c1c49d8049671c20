/*
 * Swing action whose label comes from the constructor, so one instance can back a button or menu
 * item; performing it calls the dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Confirms the column selection dialog by calling its onOk.
 */
class ColumnSelectDialogOkAction extends AbstractAction {
    final ColumnSelectDialog dialog;

    ColumnSelectDialogOkAction(ColumnSelectDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      this.dialog.onOk();
    }
  }
