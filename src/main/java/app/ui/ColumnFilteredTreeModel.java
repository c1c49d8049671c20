/*
 * Tree-table model that narrows which columns are visible, by combining the field's column filter,
 * the JIDE base visibility and a non-blank column name.
 */
package app.ui;

import com.jidesoft.grid.FilterableTreeTableModel;

import javax.swing.table.TableModel;

class ColumnFilteredTreeModel extends FilterableTreeTableModel {

    final TableModel tableModel;

    final FilterableTableField filter;

    ColumnFilteredTreeModel(FilterableTableField fl, TableModel model, TableModel _model) {
        super(model);
        this.filter = fl;
        tableModel = _model;
    }

    @Override
    public boolean isColumnVisible(int i) {
        // Column names come from the second table model rather than the one wrapped by super, so
        // both models must use the same column indexes.
        return filter.shouldColumnBeIncluded(i)
                && super.isColumnVisible(i)
                && !GuiUtils.isBlank(tableModel.getColumnName(i));
    }

}
