/*
 * Forwards to the schema dialog's onOk; one instance can serve several sources of the same dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommonSchemaDialogOkListener implements ActionListener {

    final CommonSchemaDialog dialog;

    CommonSchemaDialogOkListener(CommonSchemaDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Every action event goes to the dialog's OK handling, whatever its source.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
