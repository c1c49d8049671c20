package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TabSwitchAction2 extends AbstractAction {

    final ImportDialog owner;

    TabSwitchAction2(ImportDialog panel, String name) {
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
