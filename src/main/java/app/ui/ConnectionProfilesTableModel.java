/*
 * Read-only Swing table model that shows a list of ServerProfile objects in two columns: a shared
 * icon and the profile name. Column headers and widths sit in one static column model that all
 * instances share, and getColumnModel hands it out. getValueAt passes the row list to cellValue,
 * which casts the entry at the row index to ServerProfile and picks the value by column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConnectionProfilesTableModel extends RowListTableModel
{
    /**
     * Built once in the static block, so the header text is looked up through Messages when the
     * class loads.
     */
    private static final DefaultTableColumnModel COLUMNS;

    static
    {
        COLUMNS = new DefaultTableColumnModel();
        TableColumn column;

        // Icon
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        COLUMNS.addColumn(column);
        // Name
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraProfilesModel.columnName", "Name"));
        column.setPreferredWidth(225);
        COLUMNS.addColumn(column);
    }

    private ArrayList	rows = null;
    private boolean		updating = false;

    private ImageIcon	icon;

    public ConnectionProfilesTableModel(ArrayList rows)
    {
        // The superclass gets an empty name array sized to the column count, two here;
        // getColumnName reads the names from COLUMNS instead.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.rows = rows;
        icon = EditorResources.getIcon("TREE_CONN_PROFILES");
    }

    @Override
    public int getRowCount()
    {
        int count = 0;
        // A null list counts as empty, so the table shows zero rows instead of failing.
        if (rows != null)
            count = rows.size();

        return count;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        Class columnType = null;
        // Any column index other than 0 or 1 yields null.
        switch (columnIndex)
        {
            case 0:
                columnType = ImageIcon.class;
                break;
            case 1:
                columnType = String.class;
                break;
        }
        return columnType;
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return (String) COLUMNS.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    public Object cellValue(Object row, int rowIdx, int col)
    {
        Object list = null;
        // An out-of-range index, such as rowIdx 2 on a two-element list, gives null instead of
        // throwing; the row argument must be an ArrayList of ServerProfile or the cast fails.
        if ((row != null) && (rowIdx >= 0) && (rowIdx < ((ArrayList) (row)).size()))
        {
            ArrayList l = (ArrayList) row;
            ServerProfile node = (ServerProfile) l.get(rowIdx);
            switch (col)
            {
                case 0:
                    list = icon;
                    break;
                case 1:
                    list = node.name;
                    break;
                default:
                    list = "";
            }
        }
        return list;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object list = null;
        if (rows != null)
        {
            list = cellValue(rows, rowIndex, columnIndex);
        }
        return list;
    }

    /**
     * Edits are discarded; with isCellEditable and acceptsValue both returning false, the model
     * itself never writes to the rows.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }
    
    public boolean acceptsValue(int rowIndex, int columnIndex, Object value)
    {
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
        return COLUMNS;
    }
}
