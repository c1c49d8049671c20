/*
 * On any action, switches the LoginEditorPanel to its SQL fields: it disables the domain fields,
 * enables the SQL fields and calls updateUserName(false).
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeSelectListener implements ActionListener {
    final LoginEditorPanel modeController;

    ModeSelectListener(LoginEditorPanel modeController) {
        this.modeController = modeController;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.modeController.setDomainFieldsEnabled(false);
        this.modeController.setSqlFieldsEnabled(true);
        this.modeController.updateUserName(false);
    }
}
