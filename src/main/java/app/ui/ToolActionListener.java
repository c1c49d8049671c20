/*
 * Listener that runs onReplaceAll on its FindReplaceDialog for every action event it receives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActionListener implements ActionListener {

    final FindReplaceDialog dialog;

    ToolActionListener(final FindReplaceDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.dialog.onReplaceAll();
    }
}
