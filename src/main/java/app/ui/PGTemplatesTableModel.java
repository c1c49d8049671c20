/*
 * Shows a list of TableInfo2 rows as a read-only five-column table: an icon, the name, the row's
 * schema under the Owner header, a fixed type text and an empty created-date column. Headers and
 * widths sit in one static column model, filled at class load, which getColumnCount, getColumnName
 * and getColumnModel read. getValueAt hands the constructor's list to getCellValue, which chooses
 * the value by column index. setValueAt and setCellValue change nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model with one TableInfo2 per row. The column model is static, so all instances share
 * its five columns.
 */
public class PGTemplatesTableModel extends RowListTableModel {

    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("PGTemplatesModel.columnName", "Name"));
        col.setPreferredWidth(225);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("PGTemplatesModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("PGTemplatesModel.columnType", "Type"));
        col.setPreferredWidth(90);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("PGTemplatesModel.columnCreatedDate", "Created Date"));
        col.setPreferredWidth(110);
        columnModel.addColumn(col);
    }
    /**
     * Holds the list given to the constructor, which may be null.
     */
    private ArrayList rows = null;
    private boolean busy = false;
    /**
     * Loaded once per instance in the constructor and returned for column 0 of every row.
     */
    private ImageIcon icon = null;

    public PGTemplatesTableModel(ArrayList list) {
        // The header array only gives the base class a column count of five. The names shown come
        // from columnModel through getColumnName.
        super(new String[columnModel.getColumnCount()], list);
        icon = EditorResources.getIcon("TREE_CONN_TABLES");
        rows = list;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows.
        int count = 0;
        if (rows != null) {
            count = rows.size();
        }
        return count;
    }

    /**
     * Column 0 is the icon and columns 1 to 4 are text. Any other index returns null.
     */
    @Override
    public Class getColumnClass(int col) {
        Class c = null;
        if (col == 0) {
            c = ImageIcon.class;
        } else {
            if (col == 1) {
                c = String.class;
            } else {
                if (col == 2) {
                    c = String.class;
                } else {
                    if (col == 3) {
                        c = String.class;
                    } else {
                        if (col == 4) {
                            c = String.class;
                        }
                    }
                }
            }
        }
        return c;
    }

    @Override
    public int getColumnCount() {
        // Always 5, from the static block.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // An index outside 0 to 4 throws from DefaultTableColumnModel.getColumn instead of
        // returning null.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Returns null for a null list or an out-of-range row. The list must be an ArrayList of
     * TableInfo2.
     */
    public Object getCellValue(Object dataObj, int row, int col) {
        ArrayList dataList = (ArrayList) dataObj;
        if (dataList == null || (row < 0) || row >= dataList.size()) {
            return null;
        }
        // Each element must be a TableInfo2, or the cast throws ClassCastException.
        TableInfo2 ti = (TableInfo2) dataList.get(row);
        if (col == 0) {
            return icon;
        } else {
            if (col == 1) {
                return ti._name;
            } else {
                if (col == 2) {
                    // The column headed Owner shows _schema.
                    return ti._schema;
                } else {
                    // The type column always shows SchemaStrings.user. The created-date column and
                    // any unknown column always show an empty string.
                    if (col == 3) {
                        return SchemaStrings.user;
                    } else {
                        if (col == 4) {
                            return "";
                        } else {
                            return "";
                        }
                    }
                }
            }
        }
    }

    /**
     * A null row list yields null for every cell.
     */
    @Override
    public Object getValueAt(int row, int col) {
        if (this.rows == null) {
            return null;
        } else {
            return getCellValue(this.rows, row, col);
        }
    }

    /**
     * Edits are ignored; every cell reports itself as not editable.
     */
    @Override
    public void setValueAt(Object param1, int param2, int param3) {
    }

    /**
     * Always false: no cell accepts a value through this model.
     */
    public boolean setCellValue(int row, int col, Object param) {
        return false;
    }

    /**
     * These methods only toggle the busy flag.
     */
    public void startLoading() {
        busy = true;
    }

    public void stopLoading() {
        busy = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model. Every instance and every table using it see the same
        // columns, including any width change.
        return this.columnModel;
    }
}
