package com.torsalor.datastudio.options;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Selects the named page only once the window has opened, not while the dialog is still being
 * built.
 */
class OptionDialog$1 extends WindowAdapter {
    final String pageName;
    final OptionDialog dialog;
    
    @Override
    public void windowOpened(final WindowEvent windowEvent) {
        this.dialog.selectPage(this.pageName);
    }
    
    OptionDialog$1(final OptionDialog dialog, final String pageName) {
        this.dialog = dialog;
        this.pageName = pageName;
    }
}
