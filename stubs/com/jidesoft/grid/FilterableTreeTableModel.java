// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.List;
import javax.swing.table.TableModel;

/** Filters a tree table: a row shows when it or one of its descendants matches. */
public class FilterableTreeTableModel extends FilterableTableModel {
    public FilterableTreeTableModel(TableModel model) {
        super(model);
    }

    protected boolean shouldInclude(int row) {
        TreeTableModel tree = (TreeTableModel) TableModelWrapperUtils.getActualTableModel(_model, TreeTableModel.class);
        if (tree == null)
            return super.shouldInclude(row);
        return includes(tree.getRowAt(TableModelWrapperUtils.getActualRowAt(_model, row)));
    }

    private boolean includes(Object row) {
        if (row instanceof Row)
            for (int column = 0; column < _model.getColumnCount(); column++)
                if (filtersColumn(column) && matches(((Row) row).getValueAt(column)))
                    return true;
        if (row instanceof Expandable) {
            List<?> children = ((Expandable) row).getChildren();
            if (children != null)
                for (Object child : children)
                    if (includes(child))
                        return true;
        }
        return false;
    }
}
