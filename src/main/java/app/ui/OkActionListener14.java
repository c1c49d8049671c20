package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener14 implements ActionListener {
    final FindReplaceDialog dialog;

    OkActionListener14(FindReplaceDialog findreplacedialog) {
        this.dialog = findreplacedialog;
    }

    /**
     * The OK button delegates entirely to the dialog.
     */
    public void actionPerformed(ActionEvent ev) {
        dialog.onOk();
    }
}
