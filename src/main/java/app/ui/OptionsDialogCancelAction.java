/*
 * Swing action bound to one OptionsDialog; its title only labels the control, and triggering it by
 * button, key or menu runs the dialog's cancel handling.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionsDialogCancelAction extends AbstractAction {

    final OptionsDialog owner;

    OptionsDialogCancelAction(OptionsDialog owner, String title) {
        super(title);
        this.owner = owner;
    }

    /**
     * Always runs the owner's cancel handler, whatever the action's title.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onCancel();
    }

}
