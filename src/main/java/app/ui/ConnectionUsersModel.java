/*
 * Read-only table model for a list of server users, one row per user. It has an icon column, a
 * name column, yes/no columns for the create-db, create-user, login and group-privilege flags, and
 * a connections-limit column. All instances share one static column model for headers and widths.
 * getValueAt sends each cell through getCellValue, which looks up the user at the row and formats
 * the requested field. The COL_ indices must match the order in which the static block adds the
 * columns.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Titles and values for the Users mode table.
 */
public class ConnectionUsersModel extends RowListTableModel
{
	/**
	 * Column indices; each one is both a position in the shared column model and a case in
	 * getCellValue.
	 */
	private static final int COL_ICON = 0;
	private static final int COL_NAME = 1;
	private static final int COL_CREATE_DB = 2;
	private static final int COL_CREATE_USER = 3;
	private static final int COL_LOGIN = 4;
	private static final int COL_GROUP_PRIVILEGES = 5;
	private static final int COL_CONNECTIONS_LIMIT = 6;

    /**
     * Static and shared, so changing a header or width here affects every table that uses this
     * model class.
     */
    private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
    static
    {
        // icon column
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columns.addColumn(tc);

        // name column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("NCUsersModel.columnName", "Name"));
        tc.setPreferredWidth(225);
        columns.addColumn(tc);

        // create db column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("NCUsersModel.columnCreateDB", "Create DB"));
        tc.setPreferredWidth(100);
        columns.addColumn(tc);

        // create user column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("NCUsersModel.columnCreateUser", "Create User"));
        tc.setPreferredWidth(100);
        columns.addColumn(tc);

        // login column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("NCUsersModel.columnLogin", "Login"));
        tc.setPreferredWidth(100);
        columns.addColumn(tc);

        // group privileges column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("NCUsersModel.columnGroupPrivileges", "Group Privileges"));
        tc.setPreferredWidth(120);
        columns.addColumn(tc);

        // connections limit column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("NCUsersModel.columnConnectionsLimit", "Connections Limit"));
        tc.setPreferredWidth(120);
        columns.addColumn(tc);        
    };

    private ArrayList rows = null;
    private boolean updating = false;
    private ImageIcon usersIcon = null;
    public ConnectionUsersModel(ArrayList items)
    {
        // The superclass gets an array of null names that only sets the column count; the real
        // names come from getColumnName.
        super(new String[columns.getColumnCount()], items);
        rows = items;
        usersIcon = EditorResources.getIcon("TREE_CONN_USERS");
    }

    @Override
    public int getRowCount()
    {
        // A null list shows as an empty table instead of failing.
        if (rows == null)
        {
            return 0;
        }
        return rows.size();
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        if (columnIndex == COL_ICON)
        {
            return ImageIcon.class;
        }
        else if (columnIndex == COL_NAME)
        {
            return String.class;
        }
        else if (columnIndex == COL_CREATE_DB)
        {
            return String.class;
        }
        else if (columnIndex == COL_CREATE_USER)
        {
            return String.class;
        }
        else if (columnIndex == COL_LOGIN)
        {
            return String.class;
        }
        else if (columnIndex == COL_GROUP_PRIVILEGES)
        {
            return String.class;
        }
        else if (columnIndex == COL_CONNECTIONS_LIMIT)
        {
            return String.class;
        }
        // Any index outside the seven columns has no class.
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int c)
    {
        TableColumn tc = columns.getColumn(c);
        // Header values are read back as Strings; the icon column's header is a single space.
        return (tc == null) ? null : (String)tc.getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // No cell can be edited, which is why setValueAt and canSetValue do nothing.
        return false;
    }

    /**
     * Returns null when o is not a List or the row is out of range. Each element must be a
     * ServerUser, because the cast happens before the try block, so a wrong type throws to the
     * caller. Exceptions raised inside the switch are swallowed and give null, as does an unknown
     * column.
     */
    public Object getCellValue(Object o, int row, int col)
    {
		if (o == null || !(o instanceof List))
		{
			return null;
		}

		List list = (List) o;
		if (row < 0 || row >= list.size())
		{
			return null;
		}

		Object result = null;

		ServerUser su = (ServerUser) list.get(row);

		try
		{
			switch (col)
			{
				case COL_ICON:
					result = usersIcon;
					break;
				case COL_NAME:
					result = su._name;
					break;
				case COL_CREATE_DB:
					result = formatYesNo(su.createDb);
					break;
				case COL_CREATE_USER:
					result = formatYesNo(su.createUser);
					break;
				case COL_LOGIN:
					result = formatYesNo(su.canLogin);
					break;
				case COL_GROUP_PRIVILEGES:
					result = formatYesNo(su.autoInheritGroupPriv);
					break;
				case COL_CONNECTIONS_LIMIT:
					result = getConnectionsLimit(su);
					break;
			}
		}
		catch (Exception ex)
		{
		}
		return result;
	}
	
	private String getConnectionsLimit(ServerUser su)
	{
		return formatLimit(su.canLogin, su.connectionsLimit);
	}

	/**
	 * "No limit" is shown only for a negative limit on a user who can log in. Example: login true
	 * with limit -1 gives SchemaStrings.noLimit. Login false with limit -1 gives "-1", and login
	 * true with limit 5 gives "5".
	 */
	static String formatLimit(boolean login, int limit)
	{
		return login && limit < 0 ? 
				SchemaStrings.noLimit : String.valueOf(limit);
	}

	static String formatYesNo(boolean b)
	{
		return b ? SchemaStrings.yes : SchemaStrings.no;
	}

    @Override
    public Object getValueAt(int row, int col)
    {
        // Always reads from the list given to the constructor.
        return getCellValue(rows, row, col);
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {
        // not used
    }

    public boolean canSetValue(int row, int col, Object value)
    {
        // not used
        return false;
    }

    public void beginUpdate()
    {
        updating = true;
    }

    public void endUpdate()
    {
        updating = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columns;
    }
}
