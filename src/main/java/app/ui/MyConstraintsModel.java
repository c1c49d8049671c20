/*
 * Read-only table model over a list of ConstraintInfo objects, showing an icon, the name, a type
 * label, the referenced schema and table, and the comment field. Column headers and widths live in
 * one static column model built once when the class loads, and getColumnCount, getColumnName and
 * getColumnModel all read from it. getValueAt passes the whole row list to getCellValue, which
 * picks the field for each column. startLoading sets the loading flag and stopLoading clears it.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for "Constraints" node in catalog browser panel
 */
public class MyConstraintsModel extends RowListTableModel
{

    /**
     * Shared by every instance. Column order must match the indexes in getColumnClass and
     * getCellValue.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * This is the same list object given to the superclass; when it is null the table shows no
     * rows.
     */
    private ArrayList rows = null;
    /**
     * True between a call to startLoading and the next call to stopLoading.
     */
    private boolean loading = false;
    /**
     * Loaded once per model instance and returned for column 0 of every row.
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");


    static {
        // The static block runs once at class load, before any constructor, so the column model is
        // complete when the first instance's super call reads its column count.
        columnModel = new DefaultTableColumnModel();
        TableColumn column = null;
        // Icon placeholder column
        column = new TableColumn();
        column.setHeaderValue(" ");
        // Preferred widths are only starting sizes; the table may still resize the columns.
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        // Name column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyConstraintsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
        // Type column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyConstraintsModel.columnType", "Type"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        // Ref schema column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyConstraintsModel.columnRefSchema", "Ref Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        // Ref table column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyConstraintsModel.columnRefTable", "Ref Table"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        // Check condition column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyConstraintsModel.columnCheckCondition", "Check Condition"));
        column.setPreferredWidth(100);
        // After this last add the model holds six columns, indexes 0 to 5, which match the indexes
        // used in getColumnClass and getCellValue.
        columnModel.addColumn(column);
    }


    /**
     * Creates the model over the given list of constraints.
     *
     * @param an_array
     */
    public MyConstraintsModel(ArrayList an_array)
    {
        // The header array only sizes the base model. Names come from columnModel.
        super(new String[columnModel.getColumnCount()], an_array);

        // This is the same list given to the base class, so later changes to it are seen by
        // getRowCount and getValueAt.
        rows = an_array;
    }

    /**
     * Counts from the rows field directly instead of asking the superclass.
     */
    @Override
    public int getRowCount()
    {
        // A null list gives zero rows, so the table is empty rather than throwing.
        int rowCount = 0;
        if (rows != null)
            rowCount = rows.size();
        return rowCount;
    }

    @Override
    public Class getColumnClass(int column)
    {
        // Column 0 reports ImageIcon so the icon is painted. All other columns are text, and
        // indexes past 5 yield null.
        if (column == 0) return ImageIcon.class;
        else if (column == 1) return String.class;
        else if (column == 2) return String.class;
        else if (column == 3) return String.class;
        else if (column == 4) return String.class;
        else if (column == 5) return String.class;
        return null;
    }

    @Override
    public int getColumnCount()
    {
        // Always six, as fixed by the static block.
        return columnModel.getColumnCount();
    }

    /**
     * Header text comes from the shared column model, so getColumnName(1) returns the localized
     * Name header.
     */
    @Override
    public String getColumnName(int column)
    {
        // The cast holds because every header here is set to a String.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // No cell is editable, which fits with setValueAt ignoring its input and canSetValue
        // returning false.
        return false;
    }

    public Object getCellValue(Object anObject, int row, int column)
    {
        // anObject is the whole row list, not a single row, and row is an index into it.
        ArrayList a_row_struct = (ArrayList) anObject;
        // A null list or an out-of-range row gives null instead of throwing.
        if (a_row_struct == null || row < 0 || row >= a_row_struct.size()) return null;
        // Every element must be a ConstraintInfo, or the cast throws ClassCastException.
        ConstraintInfo ci = (ConstraintInfo) a_row_struct.get(row);
        // Type codes map 0 to PRIMARY KEY, 1 to FOREIGN KEY, 2 to UNIQUE and 3 to CHECK. Any other
        // code shows UNKNOWN.
        if (column == 0) {
            // The same icon instance serves every row.
            return treeIcon;
        } else if (column == 1) {
            // name
            return ci._name;
        } else if (column == 2) {
            // type
            if (ci._type == ConstraintInfo.CHECK) {
                return "CHECK";
            } else if (ci._type == ConstraintInfo.FOREIGN_KEY) {
                return "FOREIGN KEY";
            } else if (ci._type == ConstraintInfo.PRIMARY_KEY) {
                return "PRIMARY KEY";
            } else if (ci._type == ConstraintInfo.UNIQUE) {
                return "UNIQUE";
            } else {
                return "UNKNOWN";
            }
        } else if (column == 3) {
            // referenced schema
            if (ci.storage != null) {
                // Referenced schema and table both come from ci.storage. Without it, both cells
                // are empty strings rather than null.
                return ci.storage._schema;
            } else {
                return "";
            }
        } else if (column == 4) {
            // referenced table
            if (ci.storage != null) {
                return ci.storage._name;
            } else {
                return "";
            }
        } else if (column == 5) {
            // check condition
            return ci.comment;
        }
        // Column 5 shows the comment field. Unknown indexes give an empty string.
        return "";
    }


    /**
     * Returns the value for the cell at rowIndex and columnIndex.
     *
     * @param rowIndex    the row whose value is to be looked up
     * @param columnIndex the column whose value is to be looked up
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // For example, with a three-element list getValueAt(2, 1) returns the third constraint's
        // name, while getValueAt(3, 1) returns null from the bounds check in getCellValue.
        if (rows != null) {
            return getCellValue(rows, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Sets the value in the cell at columnIndex and rowIndex to aValue
     *
     * @param value       ignored
     * @param rowIndex    the row whose value is to be set
     * @param columnIndex the column whose value is to be set
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    /**
     * Refuses every cell, so any caller that asks before writing is always turned down.
     */
    public boolean canSetValue(int row, int column, Object value)
    {
        return false;
    }

    public void startLoading()
    {
        loading = true;
    }

    public void stopLoading()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        // Returns the shared static model, so header or width changes affect every table using
        // this class.
        return columnModel;
    }

}
