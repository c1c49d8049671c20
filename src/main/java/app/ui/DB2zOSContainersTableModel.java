/*
 * Read-only Swing table model over a list of ColumnInfo2 rows, presenting six fixed columns: an
 * icon, name, type, two page counts and an accessible flag. A static column model built once holds
 * the headers and widths for all instances. getValueAt passes the held list to getCellValue, which
 * converts fields per column. The page columns are parsed into BigInteger, and the accessible flag
 * is turned into yes/no text.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSContainersTableModel extends RowListTableModel {

    /**
     * Shared across instances; the column order here must agree with the indexes used in
     * getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows;
    private boolean loading;
    private ImageIcon connIcon;

    static {
        columnModel = new DefaultTableColumnModel();
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSContainersModel.columnName", "Name"));
        col.setPreferredWidth(250);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSContainersModel.columnType", "Type"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSContainersModel.columnTotalPages", "Total Pages"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSContainersModel.columnUsablePages", "Usable Pages"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2zOSContainersModel.columnAccessible", "Accessible"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);
    }

    public DB2zOSContainersTableModel(ArrayList rows) {
        // The superclass gets one null header slot per column, while the real header text comes
        // from columnModel via getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = null;
        loading = false;
        connIcon = EditorResources.getIcon("TREE_CONN_FILE");
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        int count = 0;
        // With no list, the table has zero rows.
        if (rows != null) {
            count = rows.size();
        }
        return count;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return ImageIcon.class;
        } else if (columnIndex == 1) {
            return String.class;
        } else if (columnIndex == 2) {
            return String.class;
        } else if (columnIndex == 3) {
            // Columns 3 and 4 are declared BigInteger to match the values getCellValue builds from
            // the page fields.
            return BigInteger.class;
        } else if (columnIndex == 4) {
            return BigInteger.class;
        } else if (columnIndex == 5) {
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
     * Expects an ArrayList of ColumnInfo2. A null list or an out-of-range row yields null, and an
     * unknown column yields an empty string.
     */
    public Object getCellValue(Object sourceObject, int row, int col) {
        ArrayList rows = (ArrayList) sourceObject;
        Object result = null;
        if (rows != null && row >= 0 && row < rows.size()) {
            ColumnInfo2 column = (ColumnInfo2) rows.get(row);
            if (col == 0) {
                result = connIcon;
            } else if (col == 1) {
                result = column.displayValue;
            } else if (col == 2) {
                // The type column shows the catalog field.
                result = column.catalog;
            } else if (col == 3) {
                // Total pages are parsed from the schema field as a decimal integer, so "4096"
                // becomes BigInteger 4096. A null or non-numeric value throws here, because this
                // call has no fallback.
                result = new BigInteger(column.schema);
            } else if (col == 4) {
                // Usable pages are parsed the same way from the format field.
                result = new BigInteger(column.format);
            } else if (col == 5) {
                if (column.collation == null) {
                    result = "";
                } else {
                    // Trimming first means " 1 " still maps to yes. Any value other than 1 or 0,
                    // like "2", shows as empty.
                    String auto_char = column.collation.trim();
                    if (auto_char.equals("1")) {
                        result = SchemaStrings.yes;
                    } else if (auto_char.equals("0")) {
                        result = SchemaStrings.no;
                    } else {
                        result = "";
                    }
                }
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
