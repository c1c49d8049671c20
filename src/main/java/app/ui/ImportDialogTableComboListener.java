package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImportDialogTableComboListener implements ItemListener {

    final ImportDialog owner;

    ImportDialogTableComboListener(ImportDialog importdialog) {
        owner = importdialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        int i = itemevent.getStateChange();
        // 1 is ItemEvent.SELECTED, so deselection events do nothing and the combos are filled once
        // per choice.
        if (i == 1) {
            owner.populateCombos(3);
        }
    }
}
