/*
 * A read-only Swing table model that lists tables in four columns: an icon, the owner (schema),
 * the name and the creation time. Column headers and widths live in one static column model shared
 * by every instance. Rows come from the list given to the constructor, each expected to be a
 * TableInfo2. getValueAt reads that list through getCellValue, and all edits are refused or
 * ignored.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AnyTablesModel extends RowListTableModel
{
    /**
     * Built once in the static block and shared by all instances, so getColumnCount, getColumnName
     * and getColumnModel all read the same headers.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows219 = null;
    private boolean busy = false;
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");

    /**
     * The column order (0 icon, 1 owner, 2 name, 3 created) must stay in step with getColumnClass
     * and getCellValue.
     */
    static
    {
    	TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTablesModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTablesModel.columnName", "Name"));
        col.setPreferredWidth(225);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyTablesModel.columnCreated", "Created"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
    }
    
    public AnyTablesModel(ArrayList rows)
    {
        // Passes an array of four nulls as names; the headers shown come from getColumnName, which
        // reads the shared column model.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows219 = rows;
    }

    public int getRowCount()
    {
        // A null row list counts as zero rows, not an error.
        return rows219 == null ? 0 : rows219.size();
    }

    public Class getColumnClass(int col)
    {
        // Any index outside 0 to 3 gets null.
        if (col == 0)
            return ImageIcon.class;
        else if (col == 1 || col == 2)
            return String.class;
        else if (col == 3)
            return Timestamp.class;
        else
            return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int col)
    {
        return (String)columnModel.getColumn(col).getHeaderValue();
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    /**
     * A row outside the list, such as row 5 of a 3-row list, gives null, while a column past 3
     * gives an empty string.
     */
    public Object getCellValue(Object rows, int row, int col)
    {
    	ArrayList allRows = (ArrayList)rows;
        if (allRows != null && row >= 0 && row < allRows.size())
        {
        	TableInfo2 table = (TableInfo2)allRows.get(row);
            if (col == 0)
                return treeIcon;
            else if (col == 1)
                return table._schema;
            else if (col == 2)
                return table._name;
            else if (col == 3)
                return table.createdAt;
            else
                return "";
        }
        else
        {
            return null;
        }
    }

    public Object getValueAt(int row, int col)
    {
        if (rows219 != null)
            return getCellValue(rows219, row, col);
        else
            return null;
    }

    /**
     * Edits are dropped, which matches isCellEditable always returning false.
     */
    public void setValueAt(Object o, int row, int col)
    { }

    public boolean acceptValue(int row, int col, Object newValue)
    {
        return false;
    }

    public void setBusy()
    {
        busy = true;
    }
    
    public void clearBusy()
    {
        busy = false;
    }
    
    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
