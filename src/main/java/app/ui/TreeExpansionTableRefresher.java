/*
 * Keeps a tree table in step with its tree: expanding or collapsing any node changes which rows
 * are visible, so both events fire a full table data change on the model.
 */
package app.ui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionTableRefresher implements TreeExpansionListener {
    final ColumnTreeTableModel model;

    TreeExpansionTableRefresher(ColumnTreeTableModel treeTableModel) {
        this.model = treeTableModel;
    }

    @Override // javax.swing.event.TreeExpansionListener
    public void treeExpanded(TreeExpansionEvent event) {
        this.model.fireTableDataChanged();
    }

    @Override // javax.swing.event.TreeExpansionListener
    public void treeCollapsed(TreeExpansionEvent event) {
        this.model.fireTableDataChanged();
    }
}
