/*
 * Shows a list of TableColumn2 entries as a ten-column read-only Swing table: an icon, name, data
 * type, length, precision, scale, nullability, default and two flag columns. A static column
 * model, built in the static block at the end of the class, gives every instance its count,
 * headers and widths. getValueAt hands the stored list to getCellValue, which checks the row,
 * casts the element and picks the field by the COLUMN_ constants. getColumnClass must report
 * matching types so that JTable chooses the right renderers.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model of column rows. The constants below are model column indexes and must
 * match the add order in the static block.
 */
public class NCColumnsTableModel extends RowListTableModel {
    /**
     * These are model indexes, not view indexes. JTable converts a dragged view column back to its
     * model index before it calls getValueAt or getColumnClass.
     */
    private static final int      COLUMN_ICON            = 0;

    private static final int      COLUMN_NAME            = 1;

    private static final int      COLUMN_DATA_TYPE       = 2;

    private static final int      COLUMN_LENGTH          = 3;

    private static final int      COLUMN_PRECISION       = 4;

    private static final int      COLUMN_SCALE           = 5;

    private static final int      COLUMN_NULLABLE        = 6;

    private static final int      COLUMN_DEFAULT         = 7;

    private static final int      COLUMN_PARTITION_KEY   = 8;

    private static final int      COLUMN_INHERITED       = 9;

    /**
     * Shared by all instances and filled once at class load. The constructor sizes its header
     * array from it, so there are 10 entries.
     */
    private static final DefaultTableColumnModel columnModel             = new DefaultTableColumnModel();

    /**
     * Held by reference. getRowCount and getValueAt read it on every call, and null means no rows.
     */
    private ArrayList rows                     = null;

    private boolean               loading                = false;

    /**
     * One icon per model, returned for column 0 of every row.
     */
    private ImageIcon             treeIcon               = EditorResources.getIcon("TREE_CONN_COLUMN");

    public NCColumnsTableModel(ArrayList rows) {
        // Every entry in the header array is null. The visible names come from getColumnName,
        // which reads the static column model.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    public int getRowCount() {
        // For example, a list of 3 entries gives 3 rows, and a null list gives 0.
        return rows == null ? 0 : rows.size();
    }

    /**
     * Types must agree with getCellValue. Length, precision and scale are boxed Integers, and the
     * last two columns are Booleans, which JTable renders as checkboxes. An unknown index gives
     * null.
     */
    public Class getColumnClass(int columnDisplayIndex) {
        Class c = null;
        switch (columnDisplayIndex) {
        case COLUMN_ICON:
            c = ImageIcon.class;
            break;
        case COLUMN_NAME:
        case COLUMN_DATA_TYPE:
        case COLUMN_NULLABLE:
        case COLUMN_DEFAULT:
            c = String.class;
            break;
        case COLUMN_LENGTH:
        case COLUMN_PRECISION:
        case COLUMN_SCALE:
            c = Integer.class;
            break;
        case COLUMN_PARTITION_KEY:
        case COLUMN_INHERITED:
        	c = Boolean.class;
        	break;
        }
        return c;
    }

    public int getColumnCount() {
        // This is 10, the number of columns the static block adds.
        return columnModel.getColumnCount();
    }

    public String getColumnName(int columnViewIndex) {
        // DefaultTableColumnModel.getColumn throws for an index outside 0 to 9 instead of
        // returning null.
        TableColumn column = columnModel.getColumn(columnViewIndex);
        // Guards against a null column entry before reading its header.
        return column == null ? null : (String) column.getHeaderValue();
    }

    public boolean isCellEditable(int nRow, int nCol) {
        // Always false, so JTable never starts a cell editor.
        return false;
    }

    /**
     * Returns null for a null or non-list argument, an out-of-range row, or an unknown column.
     * Each element must be a TableColumn2.
     */
    public Object getCellValue(Object List, int rowIndex, int columnIndex) {
        // The parameter named List is only a variable name. In the instanceof test, List still
        // refers to the java.util.List type.
        if (List == null || !(List instanceof List)) {
            return null;
        }
        List rows = (List) List;
        // For example, with 4 rows, an index of 4 or -1 returns null before any cast happens.
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return null;
        }
        Object result = null;
        // The cast is outside the try, so a wrong element type throws to the caller. Failures
        // inside the switch are swallowed and leave the result null.
        TableColumn2 col = (TableColumn2) rows.get(rowIndex);
        {
            try {
                switch (columnIndex) {
                case COLUMN_ICON:
                    result = treeIcon;
                    break;
                case COLUMN_NAME:
                    result = col._name;
                    break;
                case COLUMN_DATA_TYPE:
                    result = col.dataType;
                    break;
                case COLUMN_LENGTH:
                    // Numeric fields are boxed so the values match the Integer class reported by
                    // getColumnClass.
                    result = Integer.valueOf(col.typeLength);
                    break;
                case COLUMN_PRECISION:
                    result = Integer.valueOf(col.numericPrecision);
                    break;
                case COLUMN_SCALE:
                    result = Integer.valueOf(col.numericScale);
                    break;
                case COLUMN_NULLABLE:
                    result = col._nullable;
                    break;
                case COLUMN_DEFAULT:
                    result = col.defaultValue;
                    break;
                case COLUMN_PARTITION_KEY:
                	// Wrapped as Boolean to match getColumnClass, which selects the checkbox
                	// renderer.
                	result = new Boolean(col.primaryKey);
                	break;
                case COLUMN_INHERITED:
                	result = new Boolean(col.uniqueKey);
                	break;
                }
            } catch (Exception e) {
            }
        }
        // Null when the column index matches no case or when a field read inside the switch
        // failed.
        return result;
    }

    public Object getValueAt(int nRow, int nCol) {
        // No null check is needed here, because getCellValue already returns null for a null list.
        return getCellValue(rows, nRow, nCol);
    }

    /**
     * Edits are dropped. With isCellEditable and acceptsValue both false, the model stays
     * read-only.
     */
    public void setValueAt(Object val, int nRow, int nCol) {
    }

    public boolean acceptsValue(int nRow, int nCol, Object val) {
        // Rejects every value, whatever the row, column or value.
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public TableColumnModel getColumnModel() {
        // Every instance returns this same static instance, so changes made through it, such as a
        // width, are seen by all of them.
        return columnModel;
    }

    static {
        // The add order must follow the COLUMN_ constants: icon first, then name through
        // inherited, giving indexes 0 to 9.
        TableColumn column = new TableColumn();
        // A one-space title leaves the icon column's header blank.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnDataType", "Data Type"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnLength", "Length"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnPrecision", "Precision"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnScale", "Scale"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnNulls", "Nulls"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnDefault", "Default"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("NCColumnsModel.columnPartitionKey", "Partition Key"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        // This last column gets index 9, which matches COLUMN_INHERITED.
        column.setHeaderValue(Messages.get("NCColumnsModel.columnInherited", "Inherited"));
        column.setPreferredWidth(80);
        columnModel.addColumn(column);
    }
}
