package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener4 implements ActionListener {

    final CommonSchemaDialog dialog;

    OkActionListener4(CommonSchemaDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Every action event goes to the dialog's OK handling, whatever its source.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
