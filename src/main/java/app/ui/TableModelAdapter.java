/*
 * A result scroll pane that uses the owning session panel's lock tree as its row header table.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class TableModelAdapter extends ResultScrollPane {

    final DbaSessionPanel owner;

    TableModelAdapter(DbaSessionPanel p, MultiTableModel model) {
        super(model);
        this.owner = p;
    }

    @Override
    public TreeGrid createRowHeaderTable() {
        return owner.lockTree;
    }
}
