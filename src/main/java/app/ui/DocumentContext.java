/*
 * Result scroll pane over a multi-table model whose row header is the owning panel's existing user
 * tree.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class DocumentContext extends ResultScrollPane {
    final SecurityUsersPanel owner;

    DocumentContext(SecurityUsersPanel sup, MultiTableModel mtm) {
        super(mtm);
        owner = sup;
    }

    @Override
    public TreeGrid createRowHeaderTable() {
        return owner.userTree;
    }
}
