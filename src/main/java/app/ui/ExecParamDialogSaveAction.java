/*
 * Forwards each trigger to saveParameters on the ExecParamDialog given at construction; the label
 * and icon go straight to AbstractAction as its name and small icon.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action with the given label and icon that saves the dialog's parameters when triggered.
 */
class ExecParamDialogSaveAction extends AbstractAction {
    final ExecParamDialog target;

    ExecParamDialogSaveAction(ExecParamDialog dialog, String s, Icon icon) {
        super(s, icon);
        this.target = dialog;

    }

    public void actionPerformed(ActionEvent e) {
        target.saveParameters();
    }

}
