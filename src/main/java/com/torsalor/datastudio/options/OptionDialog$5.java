package com.torsalor.datastudio.options;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.border.Border;

import app.ui.PlatformUtils;

/**
 * Check-box renderer whose border stays fixed on macOS.
 */
class OptionDialog$5 extends BooleanCheckBoxCellRenderer {
    final OptionDialog dialog;
    
    @Override
    public void setBorder(final Border border) {
        if (!PlatformUtils.isMacOs()) {
            super.setBorder(border);
        }
    }
    
    OptionDialog$5(final OptionDialog dialog) {
        this.dialog = dialog;
    }
}
