/*
 * Swing action that cancels a ParamDialog. It can back a button or a key binding. Its only state
 * is the dialog it was built for, so each dialog needs its own instance.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ParamDialogCancelAction extends AbstractAction {

    /**
     * Owner dialog.
     */
    final ParamDialog target;

    /**
     * This method saves the reference to a dialog.
     *
     * @param target the target dialog.
     */

    ParamDialogCancelAction(ParamDialog target, String caption) {
        // The caption becomes the action's name, shown on buttons or menu items built from it.
        super(caption);
        // Final, so the action always targets the dialog it was created with.
        this.target = target;
    }

    /**
     * This method delegates to the target dialog.
     *
     * @param e the associated event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Any invocation cancels the dialog, and the event is ignored.
        target.cancelDialog();
    }
}
