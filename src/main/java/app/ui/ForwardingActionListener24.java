package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to removeRule on the dialog.
 */
class ForwardingActionListener24 implements ActionListener {
    final OraChainDialog dialog;

    ForwardingActionListener24(OraChainDialog dialog) { this.dialog = dialog; }

    @Override
    public void actionPerformed(ActionEvent e)  {
        dialog.removeRule();
    }
}
