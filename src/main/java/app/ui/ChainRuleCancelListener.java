/*
 * Forwards the Cancel button's action to ChainRuleDialog.onCancel; the event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The chain rule dialog's Cancel button.
 */
class ChainRuleCancelListener implements ActionListener {
    final ChainRuleDialog dialog;

    ChainRuleCancelListener(ChainRuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onCancel();
    }
}
