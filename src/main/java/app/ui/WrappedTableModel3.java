package app.ui;

import com.jidesoft.grid.MultiTableModel;

class WrappedTableModel3 extends ResultScrollPane {
    WrappedTableModel3(ChangePanel owner, MultiTableModel tableModel) {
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
