package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Rows are held twice: items keeps the nodes as given, and cells holds a RowEntry for each
 * node paired with its copy.
 */
public class SchemaObjectTableModel extends BaseTableModel {

    /**
     * Static and shared by every instance. The order is icon, check box, schema, name, and the
     * index checks below depend on it.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    private ArrayList items = new ArrayList();

    static {
        TableColumn column = null;

        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
    
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SchemaObjectModel.columnSchema", "Schema"));
        column.setPreferredWidth(75);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SchemaObjectModel.columnName", "Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

    }


    public SchemaObjectTableModel(ArrayList list) {

        setItems(list);
    }

    public void setItems(ArrayList newList) {

        // items is replaced even by null, but cells is rebuilt only for a non-null list. After
        // setItems(null), cells keeps the old records while getRowCount returns 0.
        items = newList;

        if (newList != null) {
            
            cells.clear();
            for (int i = 0; i < newList.size(); i++) {
                DbObjectInfo2 theNode = (DbObjectInfo2)newList.get(i);
                // Pairing each node with a copy lets splitSelected later compare the two and
                // report only rows that changed.
                Scriptable theEdit = theNode.copy();
                RowEntry rec = new RowEntry(theNode, theEdit);
                cells.add(rec);
            }
        }

        fireTableDataChanged();
    }

    /**
     * Changes selection on the nodes in items, which getValueAt reads. A null list fires no event.
     */
    public void setAllSelected(boolean selected) {

        if (items != null) {

            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                DbObjectInfo2 node = (DbObjectInfo2)iter.next();
                node.setSelected(selected);
            }

            fireTableDataChanged();
        }
    }

    public void invertSelection() {

        if (items != null) {

            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                DbObjectInfo2 node = (DbObjectInfo2)iter.next();
                node.setSelected(!node.getSelected());
            }
        }

        // This fires even when items is null, unlike setAllSelected.
        fireTableDataChanged();
    }

    /**
     * Returns the most specific superclass for all the cell values
     * in the column.  This is used by the <code>JTable</code> to set up a
     * default renderer and editor for the column.
     * 
     * @param columnIndex
     *            the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    @Override
    public Class getColumnClass(int columnIndex) {

        // Boolean gives column 1 JTable's default check box renderer and editor. Every index from
        // 2 up, including out-of-range ones, reports String.
        if (columnIndex == 0) 
            return ImageIcon.class;
        if (columnIndex == 1)
            return Boolean.class;
        return String.class;
    }

    /**
     * Returns the name of the column at <code>columnIndex</code>.  This is used
     * to initialize the table's column header name.  Note: this name does
     * not need to be unique; two columns in a table can have the same name.
     * 
     * @param columnIndex
     *            the index of the column
     * @return the name of the column
     */
    @Override
    public String getColumnName(int columnIndex) {

        // An invalid index yields "" instead of an exception.
        String result = "";
        try {
            result = (String)columnModel.getColumn(columnIndex).getHeaderValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns true if the cell at rowIndex and columnIndex
     * is editable.  Otherwise, setValueAt on the cell will not change
     * the value of that cell.
     * 
     * @param rowIndex
     *            the row whose value to be queried
     * @param columnIndex
     *            the column whose value to be queried
     * @return true if the cell is editable
     * @see #setValueAt
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Only the check box column is ever editable, and only while getReorderable is true.
        if (getReorderable() && columnIndex == 1) {
            return true;
        } else {
            return false;
        }
    }

    public ArrayList getItems() {

        return items;
    }

    @Override
    public TableColumnModel getColumnModel() {
    
        return columnModel;
    }

    @Override
    public int getRowCount() {

        if (items != null) {
            return items.size();
        }
    
        return 0;
    }

    @Override
    public int getColumnCount() {

        if (columnModel != null) {
            return columnModel.getColumnCount();
        }

        return 0;
    }

    public Object getCellValue(Object rowList, int rowIndex, int columnIndex) {

        ArrayList values = (ArrayList)rowList;

        Object result = null;

        // A null list, an out-of-range row or a null node gives null. A column past 3 also gives
        // null.
        if (values != null && rowIndex >= 0 && rowIndex < values.size()) {
            
            DbObjectInfo2 node = (DbObjectInfo2)values.get(rowIndex);

            if (node == null) {
                result = null;
            } else if (columnIndex == 0) {
                result = node.getTypeIcon();
            } else if (columnIndex == 1) {
                result = node.isSelected();
            } else if (columnIndex == 2) {
                result = node.getSchema();
            } else if (columnIndex == 3) {
                result = node.getName();
            } 

        } else {
            result = null;
        }
    
        return result;
    }

    /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code>.
     * 
     * @param rowIndex
     *            the row whose value is to be queried
     * @param columnIndex
     *            the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        Object result = null;
        if (items != null) {
            result = getCellValue(items, rowIndex, columnIndex);
        }
        return result;
    }

    /**
     * Sets the value in the cell at <code>columnIndex</code> and
     * <code>rowIndex</code> to <code>value</code>.
     * 
     * @param value
     *            the new value
     * @param rowIndex
     *            the row whose value is to be changed
     * @param columnIndex
     *            the column whose value is to be changed
     * @see #getValueAt
     * @see #isCellEditable
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        // Bounds are checked against cells, not items. After setItems(null) the two can differ in
        // size.
        if (cells == null || rowIndex < 0 || rowIndex >= cells.size()) {
            return;
        }

        RowEntry rec = getRowObject(rowIndex);
    
        DbObjectInfo2 bean = (DbObjectInfo2)rec.getObject();
        
        // An unchanged value returns early, so the record is not marked modified.
        if (!isCellChanged(rowIndex, columnIndex, value)) {
            return;
        }

        if (columnIndex == 1) {
            // The value must be a Boolean for column 1 and a String for columns 2 and 3, or the
            // cast throws.
            bean.setSelected((Boolean)value);
        } else if (columnIndex == 2) {
            bean.setSchema((String)value);
        } else if (columnIndex == 3) {
            bean.setName((String)value);
        }

        rec.modified = true;
    }

    /**
     * Returns two parallel lists, with originals at [0] and edited objects at [1], sharing an
     * index per changed row. Unchanged rows are left out, so with no changes both lists are empty.
     */
    public ArrayList[] splitSelected() {

        ArrayList list1 = new ArrayList();
        ArrayList list2 = new ArrayList();

        ArrayList[] result = {list1, list2};

        for (int i = 0; i < cells.size(); i++) {

            RowEntry rec = getRowObject(i);

            if (DbObjectInfo2.isChanged((DbObjectInfo2)rec.getOriginal(), (DbObjectInfo2)rec.getObject())) {
                list1.add(rec.getOriginal());
                list2.add(rec.getObject());
            }
        }

        return result;
    }

    @Override
    public void moveRowUp(int row) {

    }

    public void onDataCleared() {

    }

    public void deleteRow(int row) {

    }


}
