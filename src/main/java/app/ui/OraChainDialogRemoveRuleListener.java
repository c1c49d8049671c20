/*
 * Links an action source to the dialog's rule removal, holding only the dialog reference given at
 * construction and no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to removeRule on the dialog.
 */
class OraChainDialogRemoveRuleListener implements ActionListener {
    final OraChainDialog dialog;

    OraChainDialogRemoveRuleListener(OraChainDialog dialog) { this.dialog = dialog; }

    @Override
    public void actionPerformed(ActionEvent e)  {
        dialog.removeRule();
    }
}
