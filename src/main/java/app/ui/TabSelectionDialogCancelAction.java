/*
 * Cancel action for TabSelectionDialog: the given name becomes the action's label, and every event
 * calls the dialog's onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to TabSelectionDialog that calls its onCancel.
 */
class TabSelectionDialogCancelAction extends AbstractAction {
    final TabSelectionDialog owner;

    TabSelectionDialogCancelAction(TabSelectionDialog owner, String name) {
      super(name);
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      this.owner.onCancel();
    }
  }
