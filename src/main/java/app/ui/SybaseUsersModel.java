/*
 * Read-only table model that lists UserObject rows from the list given at construction. Each call
 * reads that same list, so rows added or removed later show through getRowCount and getValueAt.
 * The column count, header text and widths all live in one static column model built when the
 * class loads. getColumnClass and getUserValue switch on the same four indexes, so adding a column
 * means changing all three places together.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only four-column model. Column 0 is a fixed icon, 1 is user.name, 2 is user.description and
 * 3 is user.comment, under the headers set in the static block.
 */
public class SybaseUsersModel extends RowListTableModel
{
    /**
     * One static column model shared by every instance. Header or width changes made through one
     * table show up in all of them.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * Kept as the same reference given to the superclass. When it is null, the model has zero rows
     * and every cell is null.
     */
    private ArrayList users                          = null;
    private boolean loading                          = false;
    /**
     * Loaded once per instance and returned for column 0 of every row.
     */
    private ImageIcon userIcon                       = EditorResources.getIcon("TREE_CONN_USERS");


    static
    {
        // Columns are added in display order. Their positions, 0 to 3, are the indexes that
        // getColumnClass and getUserValue test.
        columnModel = new DefaultTableColumnModel();
        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        // Header text comes from Messages.get, which runs once, when the class is initialised. It
        // is not looked up again for each table.
        column.setHeaderValue(Messages.get("SybaseUsersModel.columnUserName","User name"));
        column.setPreferredWidth(120);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseUsersModel.columnLoginName", "Login name"));
        column.setPreferredWidth(130);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseUsersModel.columnGroupName", "Group name"));
        column.setPreferredWidth(130);
        columnModel.addColumn(column);
    }

    public SybaseUsersModel(ArrayList rows)
    {
        // The base class receives an array of nulls sized to the column count. Names come from
        // getColumnName instead.
        super(new String[columnModel.getColumnCount()], rows);
        this.users = rows;
    }

    public int getRowCount()
    {
        int result = 0;
        if (users != null)
        {
            result = users.size();
        }
        return result;
    }


    /**
     * Must stay in step with the four columns. Any other index returns null.
     */
    public Class getColumnClass(int i)
    {
        if (i == 0)
        {
            return ImageIcon.class;
        }
        if (i == 1)
        {
            return String.class;
        }
        if (i == 2)
        {
            return String.class;
        }
        if (i == 3)
        {
            return String.class;
        }
        return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int i)
    {
        // The cast holds because each header was set from a String in the static block. An index
        // outside 0 to 3 makes getColumn throw.
        return (String)columnModel.getColumn(i).getHeaderValue();
    }

    public boolean isCellEditable(int i, int j)
    {
        return false;
    }

    /**
     * A null list or an out-of-range row gives null. A column past 3 on a valid row gives an empty
     * string.
     */
    public Object getUserValue(Object object, int i, int j)
    {
        ArrayList list = (ArrayList)object;
        if (list != null && i >= 0 && i < list.size())
        {
            // Throws ClassCastException if the list holds anything other than a UserObject. For
            // example, with a two-user list, getUserValue(list, 1, 1) returns the second user's
            // name, and getUserValue(list, 2, 1) returns null because 2 is not below the size.
            UserObject user = (UserObject)list.get(i);
            if (j == 0)
            {
                return userIcon;
            }
            if (j == 1)
            {
                return user.name;
            }
            if (j == 2)
            {
                return user.description;
            }
            if (j == 3)
            {
                return user.comment;
            }
            return "";
        }
        return null;
    }

    public Object getValueAt(int i, int j)
    {
        if (users != null)
        {
            // The model's own list goes through the same bounds checks as any list passed to
            // getUserValue directly.
            return getUserValue(users, i, j);
        }
        return null;
    }

    /**
     * Writes are ignored, which is consistent with isCellEditable always returning false.
     */
    public void setValueAt(Object value, int i, int j)
    {
    }

    public boolean setCellEditable(int i, int j, Object value)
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

    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
