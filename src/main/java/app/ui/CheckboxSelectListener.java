package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckboxSelectListener implements ItemListener {
    final SqlServerLoginDialog dialog;

    CheckboxSelectListener(SqlServerLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // 1 is ItemEvent.SELECTED; deselecting the checkbox does nothing here.
        if(event.getStateChange() == 1) {
            this.dialog.updateDomainPrefix(true);
        }

    }
}
