/*
 * Check-all panel whose select-all, deselect-all and reverse actions act on the owning
 * FindDialog's object table. Each one first calls stopTableEditing, then changes the check state
 * of the rows.
 */
package app.ui;

import javax.swing.JComponent;

class OptionItem extends CheckAllPanel {
    final FindDialog owner;

    OptionItem(FindDialog owner, String title, JComponent component) {
        super(title, component);
        this.owner = owner;
    }

    @Override
    public void selectAll() {
        this.owner.stopTableEditing();
        this.owner.objectTable.setAllChecked(true);
    }

    @Override
    public void deselectAll() {
        this.owner.stopTableEditing();
        this.owner.objectTable.setAllChecked(false);
    }

    @Override
    public void reverseSelection() {
        this.owner.stopTableEditing();
        this.owner.objectTable.invertChecked();
    }
}
