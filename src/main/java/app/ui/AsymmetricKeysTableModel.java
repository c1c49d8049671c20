/*
 * Read-only Swing table model that shows a list of AsymmetricKeyObject rows as three columns: a
 * fixed key icon, the owner schema and the key name. The columns are built once in a static block
 * and held in a column model shared by every instance, which getColumnCount, getColumnName and
 * getColumnModel all read. getValueAt passes the stored list to getCellValue, which casts each row
 * and picks the field by column index; setValueAt, isCellEditable and canSetValue refuse or ignore
 * every change.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AsymmetricKeysTableModel
    extends RowListTableModel
{
    /**
     * Static, so every instance shares these three columns and their header texts; changing them
     * here affects every table that uses this model.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows113 = null;
    private boolean batching = false;
    private ImageIcon keyIcon = EditorResources.getIcon("TREE_CONN_ASYMMETRICKEY");

    static {
        DefaultTableColumnModel cm = columnModel;

        TableColumn c;

        // icon
        c = new TableColumn();
        c.setHeaderValue(" ");
        c.setPreferredWidth(20);
        cm.addColumn(c);

        // schema
        c = new TableColumn();
        c.setHeaderValue(Messages.get("MSAsymmetricKeysModel.columnOwner", 
                                      "Owner"));
        c.setPreferredWidth(100);
        cm.addColumn(c);

        // name
        c = new TableColumn();
        c.setHeaderValue(Messages.get("MSAsymmetricKeysModel.columnName", 
                                      "Name"));
        c.setPreferredWidth(175);
        cm.addColumn(c);
    }

    public AsymmetricKeysTableModel(ArrayList tabs) {
        // The superclass gets a header array sized to the column count (three) along with the row
        // list; this class also keeps its own reference to the list for row counting and cell
        // lookup.
        super(new String[columnModel.getColumnCount()], tabs);
        rows113 = tabs;
    }

    @Override
    public int getRowCount() {
        int n = 0;
        // A null list gives zero rows rather than an exception.
        if (rows113 != null) {
            n = rows113.size();
        }

        return n;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
            return String.class;
        else if (columnIndex == 2)
            return String.class;
        // Any index outside 0 to 2 has no declared column class.
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }




    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getCellValue(Object prop, int row, int col) {
        ArrayList defs = (ArrayList) prop;
        AsymmetricKeyObject def = null;

        // A null list or a row outside 0 to size-1 gives null, while a valid row with a column
        // other than 0, 1 or 2 falls through to the empty string below. For example, row 5 of a
        // three-item list returns null, but column 3 of row 0 returns "".
        if (defs != null && row >= 0 && row < defs.size()) {
            def = (AsymmetricKeyObject) defs.get(row);

            if (col == 0) {
                return keyIcon;
            }
            else if (col == 1) {
                return def._schema;
            }
            else if (col == 2) {
                return def._name;
            }
        }
        else {
            return null;
        }

        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows113 != null) {
            return getCellValue(rows113, rowIndex, columnIndex);
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean canSetValue(int row, int column, Object value) {
        return false;
    }

    public void beginBatch() {
        batching = true;
    }

    public void endBatch() {
        batching = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
