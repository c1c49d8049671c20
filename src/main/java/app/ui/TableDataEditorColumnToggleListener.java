/*
 * One listener is built per check box, with its index fixed at construction. On each event it
 * reads the quote markers for the owner's connection, builds a full name from the database, schema
 * and name of tableRefs at that index, and then copies the box's state into dataModel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Sets the checked state of table index in the data model to match the clicked check box.
 */
class TableDataEditorColumnToggleListener implements ActionListener {
    final int index;
    final TableDataEditor owner;

    TableDataEditorColumnToggleListener(TableDataEditor owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void actionPerformed(ActionEvent e) {
        // quoteMarkers must return at least four strings, since indices 0 to 3 are read; only the
        // first two are passed on.
        String[] markers = SqlStatementUtil.quoteMarkers(owner.connInfo);
        String prefix = markers[0];
        String suffix = markers[1];
        String leftToken = markers[2];
        String rightToken = markers[3];
        SchemaObject4.buildFullName(owner.connInfo, true, true, prefix, suffix,
            owner.tableRefs[index]._database,
            owner.tableRefs[index]._schema,
            owner.tableRefs[index]._name);

        // The event source must be a JCheckBox; any other source throws ClassCastException.
        JCheckBox cb = (JCheckBox)e.getSource();
        // The same index reads tableRefs and sets the dataModel row, so both must hold their
        // entries in the same order.
        owner.dataModel.setRowSelected(index, cb.isSelected());
    }
}
