/*
 * Read-only Swing table model over a list of TableInfo2 rows, showing five fixed columns: an icon,
 * the name, the schema under the owner header, a constant type and an empty created date. One
 * static column model supplies the count and header text for every instance. getValueAt hands the
 * held list to getCellValue, which maps the row and column to a value.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSConstraintColumnsTableModel extends RowListTableModel {

    /**
     * Shared by all instances and built once in the static block. Adding or moving a column here
     * must be matched in getColumnClass and getCellValue, which index columns by number.
     */
    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows;
    private boolean loading;
    private ImageIcon connIcon;

    static {
        columnModel = new DefaultTableColumnModel();
        TableColumn col = new TableColumn();
        // Column 0 has a blank header and a narrow width because it shows only the icon.
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSConstraintColumnsModel.columnName", "Name"));
        col.setPreferredWidth(225);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSConstraintColumnsModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSConstraintColumnsModel.columnType", "Type"));
        col.setPreferredWidth(90);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSConstraintColumnsModel.columnCreatedDate", "Created Date"));
        col.setPreferredWidth(110);
        columnModel.addColumn(col);
    }

    public DB2zOSConstraintColumnsTableModel(ArrayList rows) {
        // The superclass receives an array with one null entry per column. Header text is instead
        // served from columnModel by getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = null;
        loading = false;
        connIcon = EditorResources.getIcon("TREE_CONN_TABLES");
        // This list is what getRowCount and getValueAt read.
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        int count = 0;
        // A null list reports zero rows rather than failing.
        if (rows != null) {
            count = rows.size();
        }
        return count;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // These types match what getCellValue returns: an ImageIcon for column 0 and strings for
        // columns 1 to 4. Any other index gives null.
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return String.class;
        } else if (columnIndex == 2) {
            return String.class;
        } else if (columnIndex == 3) {
            return String.class;
        } else if (columnIndex == 4) {
            return String.class;
        } else {
            return null;
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        TableColumn col = columnModel.getColumn(columnIndex);
        String result = (String) col.getHeaderValue();
        return result;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * sourceObject must be an ArrayList of TableInfo2. A null list or a row outside 0..size-1
     * returns null. For example, row 2 of a 2-element list gives null, while row 0 col 1 gives
     * that entry's _name.
     */
    public Object getCellValue(Object sourceObject, int row, int col) {
        ArrayList rows = (ArrayList) sourceObject;
        Object result = null;
        if (rows != null && row >= 0 && row < rows.size()) {
            TableInfo2 tableInfo = (TableInfo2) rows.get(row);
            if (col == 0) {
                result = connIcon;
            } else if (col == 1) {
                result = tableInfo._name;
            } else if (col == 2) {
                result = tableInfo._schema;
            } else if (col == 3) {
                // Every row shows the same type text, SchemaStrings.user.
                result = SchemaStrings.user;
            } else if (col == 4) {
                result = "";
            } else {
                result = "";
            }
        }
        return result;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object result = null;
        if (rows != null) {
            result = getCellValue(rows, row, col);
        }
        return result;
    }

    /**
     * Edits are dropped, which is consistent with isCellEditable always returning false.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean acceptsValue(int row, int col, Object value) {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }


}
