/*
 * Named Swing action that reads the selected index of the dialog's tabs at each trigger and runs
 * one dialog step for it, so a single control drives every stage of the import. The index is read
 * afresh for each comparison, not stored once.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportDialogTabSwitchAction extends AbstractAction {

    final ImportDialog owner;

    ImportDialogTabSwitchAction(ImportDialog panel, String name) {
        super(name);
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Tabs 0 to 2 each run their own step. Any other selected index calls goNext.
        if (owner.tabs.getSelectedIndex() == 0) {
            owner.loadSampleFromFile();
        } else if (owner.tabs.getSelectedIndex() == 1) {
            owner.runTableProcessing();
        } else if (owner.tabs.getSelectedIndex() == 2) {
            owner.startImport();
        } else {
            owner.goNext();
        }
    }

}
