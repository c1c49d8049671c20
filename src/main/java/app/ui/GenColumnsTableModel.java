/*
 * Read-only Swing table model that shows a list of TableColumn2 rows in seven fixed columns: icon,
 * name, data type, length, precision, scale and nullability. getValueAt hands the held list to
 * getCellValue, which casts each row and picks a field by column index, while getColumnClass and
 * the static column model describe the same seven positions. Because the column model is static,
 * every instance shares one set of TableColumn objects and their widths. Edits are refused and
 * setValueAt does nothing.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table model for columns. Takes a list of objects on which it operates to
 * add a column of icons and property values.
 */
public class GenColumnsTableModel extends RowListTableModel {

    /**
     * Holds the caller's list without copying it.
     */
    private ArrayList rows = null;
    private boolean collapsed = false;
    /**
     * One icon object, fetched once per model, is returned in column 0 of every row.
     */
    private ImageIcon connectIcon = EditorResources
            .getIcon("TREE_CONN_COLUMN");
    /**
     * The column model is static and shared, with seven columns whose add order fixes the indexes
     * 0–6 used in getColumnClass and getCellValue. Adding or reordering a column means updating
     * both switches.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static {
        TableColumn tColumn = new TableColumn();
        // The icon column has a one-space header and a narrow 20-pixel preferred width.
        tColumn.setHeaderValue(" ");
        tColumn.setPreferredWidth(20);
        columnModel.addColumn(tColumn);
        tColumn = new TableColumn();
        // Header texts are looked up once, when the class loads, so every instance shows the
        // headers chosen at that moment.
        tColumn.setHeaderValue(Messages.get("GenColumnsModel.columnName",
                "Name"));
        tColumn.setPreferredWidth(175);
        columnModel.addColumn(tColumn);
        tColumn = new TableColumn();
        tColumn.setHeaderValue(Messages.get("GenColumnsModel.columnDataType",
                "Data Type"));
        tColumn.setPreferredWidth(100);
        columnModel.addColumn(tColumn);
        tColumn = new TableColumn();
        tColumn.setHeaderValue(Messages.get("GenColumnsModel.columnLength",
                "Length"));
        tColumn.setPreferredWidth(60);
        columnModel.addColumn(tColumn);
        tColumn = new TableColumn();
        tColumn.setHeaderValue(Messages.get("GenColumnsModel.columnPrecision",
                "Precision"));
        tColumn.setPreferredWidth(60);
        columnModel.addColumn(tColumn);
        tColumn = new TableColumn();
        tColumn.setHeaderValue(Messages.get("GenColumnsModel.columnScale",
                "Scale"));
        tColumn.setPreferredWidth(60);
        columnModel.addColumn(tColumn);
        tColumn = new TableColumn();
        tColumn.setHeaderValue(Messages.get("GenColumnsModel.columnNulls",
                "Nulls"));
        tColumn.setPreferredWidth(50);
        columnModel.addColumn(tColumn);
    }

    /**
     * Creates the table model based on a list of column objects. The list is
     * reference and is not copied.
     */
    public GenColumnsTableModel(ArrayList columnsList) {
        // The header array is empty and only sized to the column count; the names come from the
        // column model through getColumnName.
        super(new String[columnModel.getColumnCount()], columnsList);
        // The same list object is also handed to the superclass. getRowCount reads its size on
        // every call, so rows added to that list later are counted without a new model, though
        // this class fires no change event.
        this.rows = columnsList;
    }

    /**
     * Gets the number of rows.
     */
    public int getRowCount() {
        // A model built over a null list reports 0 rows.
        int count = 0;
        if (this.rows != null) {
            count = this.rows.size();
        }
        return count;
    }

    /**
     * Gets the class of an object in a column. Column 0 always contains an
     * ImageIcon. Column 1 always contains a String.
     */
    public Class getColumnClass(int col) {
        // The classes match the values getCellValue returns: Integer for length, precision and
        // scale, and String otherwise. Indexes above 6 give null.
        Class klass = null;
        switch (col) {
            case 0:
                // image icon
                klass = ImageIcon.class;
                break;
            case 1:
                // name
                klass = String.class;
                break;
            case 2:
                // data type
                klass = String.class;
                break;
            case 3:
                // length
                klass = Integer.class;
                break;
            case 4:
                // precision
                klass = Integer.class;
                break;
            case 5:
                // scale
                klass = Integer.class;
                break;
            case 6:
                // allows nulls
                klass = String.class;
                break;
        }
        return klass;
    }

    /**
     * Gets the number of columns.
     */
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * Gets the name of the specified column.
     */
    public String getColumnName(int col) {
        // Looks the column up by position, so an index outside 0-6 throws; the cast holds because
        // every header set above is a String.
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    /**
     * Returns false.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Gets the value at with the specified list, row and col coordinates.
     */
    public Object getCellValue(Object list, int row, int col) {
        Object value = null;
        // Works on the list passed in, not the field, so it serves any list of TableColumn2;
        // getValueAt passes the held one.
        ArrayList columnsList = (ArrayList) list;
        // A null list or out-of-range row gives null; an unknown column on a valid row gives an
        // empty string.
        if (columnsList != null && row >= 0 && row < columnsList.size()) {
            // Every element must be a TableColumn2, or this throws ClassCastException.
            TableColumn2 column = (TableColumn2) columnsList.get(row);
            switch (col) {
                case 0:
                    value = this.connectIcon;
                    break;
                case 1:
                    // Name and data type are returned as stored, with no substitution for null.
                    value = column._name;
                    break;
                case 2:
                    value = column.dataType;
                    break;
                case 3:
                    try {
                        // Any exception from the conversion leaves the cell null instead of
                        // propagating to the table. The same applies to precision and scale.
                        value = Integer.valueOf(column.typeLength);
                    } catch (Exception e) {
                        value = null;
                    }
                    break;
                case 4:
                    try {
                        value = Integer.valueOf(column.numericPrecision);
                    } catch (Exception e) {
                        value = null;
                    }
                    break;
                case 5:
                    try {
                        value = Integer.valueOf(column.numericScale);
                    } catch (Exception e) {
                        value = null;
                    }
                    break;
                case 6:
                    // The nullable value is returned as stored, and the column is declared as
                    // String.
                    value = column._nullable;
                    break;
                default:
                    value = "";
                    break;
            }
        }
        return value;
    }

    /**
     * Gets the value at the specified row and col coordinates.
     */
    public Object getValueAt(int row, int col) {
        // With no list every cell is null.
        return this.rows != null ? getCellValue(this.rows, row, col)
                : null;
    }

    /**
     * Sets the value at the specified row and column.
     */
    public void setValueAt(Object value, int row, int col) {
        // do nothing
    }

    /**
     * return false
     */
    public boolean canSetCellValue(int row, int col, Object value) {
        // Always false, matching isCellEditable, so no cell accepts a value.
        return false;
    }

    /**
     * Collapses all nodes in the table. Simply allows external classes to tell
     * the model to make a mental note.
     */
    public void collapse() {
        // Only the flag changes; no rows are hidden and no event is fired here.
        this.collapsed = true;
    }

    /**
     * Expands all nodes in the table. Simply allows external classes to tell
     * the model to make a mental note.
     */
    public void expand() {
        this.collapsed = false;
    }

    /**
     * Gets the column model.
     */
    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model, so width or order changes made through one table reach
        // every table using this class.
        return columnModel;
    }
}
