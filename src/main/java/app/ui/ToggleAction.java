/*
 * Check-all panel whose select all, deselect all and reverse selection commands go straight to a
 * checkable list model, calling setAllSelected with true or false, or invertSelection.
 */
package app.ui;

import javax.swing.JComponent;

class ToggleAction extends CheckAllPanel {
    final CheckableListTableModel toggle;
    final ResultsDiffPanel owner;

    ToggleAction(ResultsDiffPanel owner, String title, JComponent content, CheckableListTableModel model) {

        super(title, content);
        this.owner = owner;
        toggle = model;

    }

    @Override
    public void selectAll() {
        toggle.setAllSelected(true);
    }

    @Override
    public void deselectAll() {
        toggle.setAllSelected(false);
    }

    @Override
    public void reverseSelection() {
        toggle.invertSelection();
    }
}
