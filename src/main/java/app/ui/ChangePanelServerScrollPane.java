/*
 * Result scroll pane for the change panel's server side. Its row header column is the panel's
 * serverTree, so the tree and the result rows scroll together.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class ChangePanelServerScrollPane extends ResultScrollPane {
    ChangePanelServerScrollPane(ChangePanel owner, MultiTableModel tableModel) {
        super(tableModel);
        this.owner = owner;
    }

    /**
     * Uses the owner's server tree as the row header instead of building a new table.
     */
    @Override
    public TreeGrid createRowHeaderTable() {
        return owner.serverTree;
    }

    final ChangePanel owner;
}
