package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls the dialog's onOk; the constructor string becomes the action name.
 */
class OptionDialog$3 extends AbstractAction {
    final OptionDialog dialog;
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.onOk();
    }
    
    OptionDialog$3(final OptionDialog dialog, final String s) {
        super(s);
        this.dialog = dialog;
    }
}
