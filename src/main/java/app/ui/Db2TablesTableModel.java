/*
 * Read-only Swing table model that lists TableInfo2 objects in five columns: icon, name, schema, a
 * fixed type string and an empty created date. One static column model holds headers and widths
 * for every instance and is returned by getColumnModel. getValueAt passes the row list to
 * cellValue, which casts the entry to TableInfo2 and chooses the field by column index.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2TablesTableModel extends RowListTableModel
{
    /**
     * Built once in the static block and shared by every instance; header text comes from Messages
     * at class load, with the English defaults as fallback.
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
        column.setHeaderValue(Messages.get("DB2zOSManagementModel.columnName", "Name"));
        column.setPreferredWidth(225);
        COLUMNS.addColumn(column);
        // Owner
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2zOSManagementModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        // Type
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2zOSManagementModel.columnType", "Type"));
        column.setPreferredWidth(90);
        COLUMNS.addColumn(column);
        // Created
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2zOSManagementModel.columnCreatedDate", "Created Date"));
        column.setPreferredWidth(110);
        COLUMNS.addColumn(column);
    }

    private ArrayList	rows = null;
    private boolean		updating = false;

    private ImageIcon	icon;

    public Db2TablesTableModel(ArrayList rows)
    {
        // The superclass gets an empty name array sized to the column count, five here;
        // getColumnName reads names from COLUMNS instead.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.rows = rows;
        icon = EditorResources.getIcon("TREE_CONN_TABLES");
    }

    @Override
    public int getRowCount()
    {
        int count = 0;
        // A null list counts as empty, so the table shows zero rows.
        if (rows != null)
            count = rows.size();

        return count;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        // Indexes 1 to 4 are all String; any index outside 0 to 4 yields null.
        Class columnType = null;
        switch (columnIndex)
        {
            case 0:
                columnType = ImageIcon.class;
                break;
            case 1:
                columnType = String.class;
                break;
            case 2:
                columnType = String.class;
                break;
            case 3:
                columnType = String.class;
                break;
            case 4:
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
        // An out-of-range index, such as rowIdx 5 on a five-element list, gives null instead of
        // throwing; every entry must be a TableInfo2 or the cast fails.
        if ((row != null) && (rowIdx >= 0) && (rowIdx < ((ArrayList) (row)).size()))
        {
            ArrayList l = (ArrayList) row;
            TableInfo2 node = (TableInfo2) l.get(rowIdx);
            switch (col)
            {
                case 0:
                    list = icon;
                    break;
                case 1:
                    list = node._name;
                    break;
                // The Owner column shows the schema field of the table.
                case 2:
                    list = node._schema;
                    break;
                // The Type column shows the same SchemaStrings.user value on every row.
                case 3:
                    list = SchemaStrings.user;
                    break;
                // The Created Date column is always blank.
                case 4:
                    list = "";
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
     * Edits are discarded, matching isCellEditable and acceptsValue, which both return false.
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
