// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.swing.TableSearchable;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds a property by the text of its name. When recursive, the properties under collapsed rows
 * are searched too, and a match is expanded into view.
 */
public class PropertyTableSearchable extends TableSearchable {
    private boolean _recursive;

    public PropertyTableSearchable(PropertyTable table) {
        super(table);
        setMainIndex(0);
    }

    public void setRecursive(boolean recursive) {
        _recursive = recursive;
    }

    private List<Row> allRows() {
        List<Row> rows = new ArrayList<Row>();
        TreeTableModel model = ((PropertyTable) _component).getTreeTableModel();
        if (model != null)
            collect(model.getOriginalRows(), rows);
        return rows;
    }

    private static void collect(List<?> children, List<Row> rows) {
        if (children != null)
            for (Object child : children) {
                rows.add((Row) child);
                if (child instanceof Expandable)
                    collect(((Expandable) child).getChildren(), rows);
            }
    }

    protected int getElementCount() {
        return _recursive ? allRows().size() : super.getElementCount();
    }

    protected Object getElementAt(int index) {
        if (!_recursive)
            return super.getElementAt(index);
        List<Row> rows = allRows();
        return index >= 0 && index < rows.size() ? rows.get(index).getValueAt(0) : null;
    }

    protected int getSelectedIndex() {
        if (!_recursive)
            return super.getSelectedIndex();
        PropertyTable table = (PropertyTable) _component;
        return allRows().indexOf(table.getRowAt(table.getSelectedRow()));
    }

    protected void setSelectedIndex(int index, boolean incremental) {
        if (!_recursive) {
            super.setSelectedIndex(index, incremental);
            return;
        }
        List<Row> rows = allRows();
        if (index < 0 || index >= rows.size())
            return;
        Row row = rows.get(index);
        PropertyTable table = (PropertyTable) _component;
        for (Expandable p = row.getParent(); p != null; p = p.getParent())
            if (p instanceof ExpandableRow)
                table.getTreeTableModel().expandRow((ExpandableRow) p, true);
        table.setSelectedRow(row);
    }
}
