package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Role table in which each row is a RowEntry pairing a LoginEntry with a copy of it, so
 * changed rows can be found later.
 */
public class ServerRoleTableModel
    extends BaseTableModel
{
    /**
     * Static column model shared by all instances. Column 1 is the only column that can be edited.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(35);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("ServerRoleModel.columnRole",  "Role"));
        tc.setPreferredWidth(350);
        columnModel.addColumn(tc);
    }

    /**
     * Constructor for ServerRoleModel.
     */
    public ServerRoleTableModel(ArrayList roles)
    {
        super();

        setRoles(roles);
    }

    /**
     * Set the display list of roles.
     */
    public void setRoles(ArrayList roles)
    {
        // A null list keeps the current rows. Any non-null list, even an empty one, replaces them
        // all.
        if (roles != null)
        {
            cells.clear();
            for (int cnt = 0; cnt < roles.size(); cnt++)
            {
                // Every element must be a LoginEntry, or the cast throws.
                LoginEntry o = (LoginEntry)roles.get(cnt);

                // clone the entry in the list.
                LoginEntry copy = o.copy();

                // The record keeps the entry and its copy. partitionChanges compares the two
                // later.
                RowEntry rec = new RowEntry(o, copy);
                cells.add(rec);
            }
        }
    }

    /**
     * Returns the number of rows in the model. A
     * <code>JTable</code> uses this method to determine how many rows it
     * should
     * create and display.
     *
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    @Override
    public int getRowCount()
    {
        int count = 0;
        if (cells != null)
        {
            count = cells.size();
        }
        return count;
    }

    /**
     * Returns the class of the values in the given column.
     *
     * @param columnIndex the column being queried
     * @return the column's value class, or null for an unknown column
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        if (columnIndex == 0)
        {
            return ImageIcon.class;
        }
        if (columnIndex == 1)
        {
            return CellValue2.class;
        }
        if (columnIndex == 2)
        {
            return String.class;
        }
        return null;
    }

    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     * @see #getRowCount
     */
    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    /**
     * Returns the header value of the given column.
     *
     * @param column the column being queried
     * @return the header text of <code>column</code>
     */
    @Override
    public String getColumnName(int column)
    {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    /**
     * Only the flag column is editable, and only while the model allows it.
     *
     * @param rowIndex the row being queried
     * @param columnIndex the column being queried
     * @return true if the cell can be edited
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // While getReorderable() is false, no cell can be edited, not even the flag column.
        if (!getReorderable())
        {
            return false;
        }
        if (columnIndex == 1)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code>.
     *
     * @param   rowIndex        the row whose value is to be queried
     * @param   columnIndex     the column whose value is to be queried
     * @return  the Object value at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object o = null;

        if (cells != null && rowIndex >= 0 && rowIndex < cells.size())
        {
            RowEntry rec = getRowObject(rowIndex);
            LoginEntry   row = (LoginEntry)rec.getObject();

            // A record with a null object gives null for every column.
            if (row == null)
            {
                return null;
            }

            if (columnIndex == 0)
            {
                o = LoginEntry.loginIcon();
            }
            if (columnIndex == 1)
            {
                LoginEntry original = (LoginEntry)rec.getOriginal();
                // The CellValue2 holds the current priority first and the original priority second.
                o = new CellValue2(row.priority, original.priority);
            }
            if (columnIndex == 2)
            {
                o = row.url;
            }
        }
        else
        {
            return null;
        }

        return o;
    }

    /**
     * Stores an edited flag value and marks the row as modified.
     *
     * @param   aValue          value to assign to cell
     * @param   rowIndex        row of cell
     * @param   columnIndex     column of cell
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        if (cells != null && rowIndex >= 0 && rowIndex < cells.size())
        {
            RowEntry rec = getRowObject(rowIndex);
            LoginEntry   row = (LoginEntry)rec.getObject();

            // Unchanged values return early and leave the modified flag as it was.
            if (!isCellChanged(rowIndex, columnIndex, aValue))
            {
                return;
            }

            if (columnIndex == 1)
            {
                // For column 1, aValue must be a CellValue2, and only its firstFlag is stored.
                row.priority = ((CellValue2)aValue).firstFlag;
            }

            // set modfied flag.
            rec.modified = true;
        }
    }

    /**
     * Collects the original and the current entry of every changed row.
     */
    public ArrayList[] partitionChanges()
    {
        // list1 collects the originals and list2 the current entries, at matching indexes. Rows
        // where differs is false are left out.
        ArrayList list1 = new ArrayList();
        ArrayList list2 = new ArrayList();

        ArrayList[] changes = {list1, list2};

        for (int cnt = 0; cnt < cells.size(); cnt++)
        {
            RowEntry rec = getRowObject(cnt);
            LoginEntry original = (LoginEntry)rec.getOriginal();
            LoginEntry object = (LoginEntry)rec.getObject();

            if (LoginEntry.differs(original, object))
            {
                list1.add(rec.getOriginal());
                list2.add(rec.getObject());
            }
        }

        return changes;
    }

    /**
     * Nothing to cancel.
     */
    public void clearEdits() {;}

    /**
     * Rows are not removed.
     */
    @Override
    public void removeRow2(int val) {;}

    /**
     * Rows are not moved.
     */
    @Override
    public void moveRowUp(int row) {;}

    /**
     * Returns null.
     */
    public ArrayList getCheckedRows() { return null; }

    @Override
    public TableColumnModel getColumnModel() { return columnModel; }
}
