/*
 * Presents a list of ServerRole rows as a read-only four-column table: an icon, then text under
 * the Full Name, Name and Description headers. Every instance shares one static column model built
 * once in the static block, whose column order fixes the indexes used by getColumnClass and
 * valueAt. Edits are refused and setValueAt ignores input.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * ServerRolesTableModel
 * Displays server roles in a tabular format.
 *
 */
public class ServerRolesTableModel extends RowListTableModel
{
    /**
     * Static and shared, so a change to it affects every instance, since getColumnModel returns
     * this same object.
     */
    private final static DefaultTableColumnModel columns = new DefaultTableColumnModel();

    /**
     * Order matters: columns are added as index 0 icon (20 px), 1 Full Name (225), 2 Name (100)
     * and 3 Description (300).
     */
    static 
    {
        TableColumn col;

        // node icon
        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columns.addColumn(col);

        // Full Name
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSServerRolesModel.columnFullName", "Full Name"));
        col.setPreferredWidth(225);
        columns.addColumn(col);

        // Name
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSServerRolesModel.columnName", "Name"));
        col.setPreferredWidth(100);
        columns.addColumn(col);
        
        // Description
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSServerRolesModel.columnDescr", "Description"));
        col.setPreferredWidth(300);
        columns.addColumn(col);     
    }

    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon serverIcon;

    public ServerRolesTableModel(ArrayList rows)
    {
        // The base gets an array of null names, one per column.
        super(new String[columns.getColumnCount()], rows);

        this.rows = rows;
        serverIcon = EditorResources.getIcon("TREE_CONN_SERVERROLES");
    }

    @Override
    public int getRowCount()
    {
        // A null row list gives 0 rows rather than failing.
        int rowCount = 0;

        if (rows != null)
            rowCount = rows.size();

        return rowCount;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
    	// ServerIcon
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
        	// FullName
            return String.class;
        else if (columnIndex == 2)
        	// Name 
            return String.class;
        else if (columnIndex == 3)
        	// Description
            return String.class;            
        else
            return null;
    }

    @Override
    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return (String) columns.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Under the Full Name header this returns the role's description field and under Description
     * its defaultValue2; a column outside 0..3 yields an empty string, while a null list or a row
     * outside it yields null.
     */
    public Object valueAt(Object rows, int rowIndex, int columnIndex)
    {
        ArrayList alRows = (ArrayList) rows;

        if (alRows == null || rowIndex < 0 || rowIndex >= alRows.size())
            return null;

        // Every element of the list must be a ServerRole, or this cast throws ClassCastException.
        ServerRole sr = (ServerRole) alRows.get(rowIndex);
        if (columnIndex == 0)
            return serverIcon;
        else if (columnIndex == 1)
            return sr.description;
        else if (columnIndex == 2)
            return sr._name;            
        else if (columnIndex == 3)
            return sr.defaultValue2;
        else
            return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Delegates with this model's own list; a null list gives null for every cell.
        if (rows != null)
            return valueAt(rows, rowIndex, columnIndex);
        else
            return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        
    }

    public boolean canEdit(int rowIndex, int columnIndex, Object cellValue)
    {
        return false;
    }

    /**
     * beginLoad.
     */
    public void beginLoad()
    {
        loading = true;
    }

    /**
     * endLoad.
     */
    public void endLoad()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columns;
    }
}
