package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls acceptAndClose; the constructor string becomes the action name.
 */
class OptionDialog$4 extends AbstractAction {
    final OptionDialog dialog;
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.acceptAndClose();
    }
    
    OptionDialog$4(final OptionDialog dialog, final String s) {
        super(s);
        this.dialog = dialog;
    }
}
