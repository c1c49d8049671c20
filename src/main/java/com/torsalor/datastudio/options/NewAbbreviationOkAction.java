/*
 * A dialog action that delegates the OK press to the new-abbreviation dialog's onOk.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NewAbbreviationOkAction extends AbstractAction {
    final NewAbbreviationDialog dialog;

    NewAbbreviationOkAction(NewAbbreviationDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    /**
     * Runs the same checks as Enter; the dialog closes only when the name is accepted.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
