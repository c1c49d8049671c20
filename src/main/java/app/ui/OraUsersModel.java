/*
 * Read-only Swing table model that lists ServerUser objects with an icon, name, tablespace,
 * profile and timestamp column. A static column model shared by all instances supplies the column
 * count, header names and widths. getValueAt passes the stored row list to getCellValue, which
 * picks a field of the user at that row; the row count comes from the same list. Every editing
 * path refuses or ignores input.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of ServerUser rows. The columns are icon, name, default tablespace, temp
 * tablespace, profile and a timestamp column.
 */
public class OraUsersModel
    extends RowListTableModel
{
    /**
     * One column model is shared by every instance and built once in the static block. The column
     * order here must match getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The same list that goes to the superclass; getRowCount and getValueAt read this reference,
     * so a null list gives zero rows and null cells.
     */
    private ArrayList rows112 = null;
    private boolean batching = false;
    /**
     * Loaded once per instance when the model is created and then returned for column 0 of every
     * row.
     */
    private ImageIcon userIcon = EditorResources.getIcon("TREE_CONN_USERS");

    static {
        // Runs once when the class loads, before any constructor, so each instance's header array
        // size and column lookups already see all six columns.
        DefaultTableColumnModel cm = columnModel;
        TableColumn c;
        
        // icon
        c = new TableColumn();
        c.setHeaderValue(" ");
        c.setPreferredWidth(20);
        cm.addColumn(c);

        // Name
        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraUsersModel.columnName", "Name"));
        c.setPreferredWidth(225);
        cm.addColumn(c);

        // default tablespace
        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraUsersModel.columnDefaultTablespace", 
                                      "Default Tablespace"));
        c.setPreferredWidth(150);
        cm.addColumn(c);

        // temp tablespace
        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraUsersModel.columnTemoTablespace", 
                                      "Temp Tablespace"));
        c.setPreferredWidth(150);
        cm.addColumn(c);

        // profile
        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraUsersModel.columnProfile", "Profile"));
        c.setPreferredWidth(150);
        cm.addColumn(c);

        // Column 5 is the timestamp column; getColumnClass reports Timestamp for it and
        // getCellValue fills it.
        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraUsersModel.columnCreatedDate", 
                                      "Created Date"));
        c.setPreferredWidth(150);
        cm.addColumn(c);
    }

    public OraUsersModel(ArrayList users) {
        // The header array is sized from the shared column model, six entries, because the static
        // block has already run.
        super(new String[columnModel.getColumnCount()], users);
        // getRowCount and getValueAt read rows112, so this assignment is what makes the rows
        // visible.
        rows112 = users;
    }

    @Override
    public int getRowCount() {
        int n = 0;
        if (rows112 != null) {
            n = rows112.size();
        }

        return n;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Indexes outside 0 to 5 get a null class.
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
            return String.class;
        else if (columnIndex == 2)
            return String.class;
        else if (columnIndex == 3)
            return String.class;
        else if (columnIndex == 4)
            return String.class;
        else if (columnIndex == 5)
            return Timestamp.class;
        return null;
    }

    @Override
    public int getColumnCount() {
        // Always six once the class has loaded, taken from the shared column model rather than
        // from the header array given to the superclass.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // An index outside 0 to 5 makes DefaultTableColumnModel.getColumn throw
        // ArrayIndexOutOfBoundsException rather than return null.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }


  
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * prop is the row list passed as an Object; getValueAt hands in rows112. Example: with three
     * users, row 3 gives null, while row 1 with column 7 gives the empty string.
     */
    public Object getCellValue(Object prop, int row, int col) {
        ArrayList users = (ArrayList) prop;

        // A null list or an out-of-range row yields null. A valid row with an unknown column falls
        // through to the empty string.
        if (users != null && row >= 0 && row < users.size()) {
            // Every element must be a ServerUser, or this cast throws ClassCastException.
            ServerUser user = (ServerUser) users.get(row);

            if (col == 0) {
                // Every row shares the same icon instance.
                return userIcon;
            }
            else if (col == 1) {
                return user._name;
            }
            else if (col == 2) {
                return user.defaultTablespace;
            }
            else if (col == 3) {
                return user.tempTablespace;
            }
            else if (col == 4) {
                return user.profile;
            }
            else if (col == 5) {
                return user.lastModified;
            }
        }
        else {
            return null;
        }

        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A null list returns null at once, so getCellValue never sees it from this path.
        if (rows112 != null) {
            return getCellValue(rows112, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * No cell is editable, so writes are ignored.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    /**
     * Always refuses, matching isCellEditable and the empty setValueAt.
     */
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
        // Hands out the static model, so any tables that use it share the same TableColumn
        // objects, and a width change made in one shows in the others.
        return columnModel;
    }
}
