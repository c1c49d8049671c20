/*
 * Shows a list of FunctionDefinition rows in a Swing table as four read-only columns: an icon,
 * schema, name and the visibility value under the Mode heading. A static column model built once
 * at class load supplies the count, headers and widths to every instance. getValueAt passes the
 * stored list to getCellValue, which range-checks the row and maps the column index to a field.
 * beginUpdate and endUpdate set and clear an updating flag that no cell value depends on.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Titles and values for the Function mode table.
 */
public class InfFunctionsTableModel extends RowListTableModel
{
    /**
     * One column model is shared by every instance of this table model.
     */
    private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
    static
    {
        // icon column
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columns.addColumn(tc);
        
        // owner column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("InfFunctionsModel.columnOwner", "Owner"));
        tc.setPreferredWidth(100);
        columns.addColumn(tc);        

        // name column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("InfFunctionsModel.columnName", "Name"));
        tc.setPreferredWidth(225);
        columns.addColumn(tc);

        // mode column
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("InfFunctionsModel.columnMode", "Mode"));
        tc.setPreferredWidth(100);
        columns.addColumn(tc);
    };

    /**
     * Null reads as an empty table, and every cell is null.
     */
    private ArrayList rows = null;
    private boolean updating = false;
    /**
     * Filled in the constructor. Column 0 returns this one object for every row.
     */
    private ImageIcon udfIcon = null;
    public InfFunctionsTableModel(ArrayList items)
    {
        // Four null entries, sized from the shared model. The static block has already run because
        // class initialisation precedes construction.
        super(new String[columns.getColumnCount()], items);
        rows = items;
        udfIcon = EditorResources.getIcon("TREE_CONN_UDFS");
    }

    @Override
    public int getRowCount()
    {
        // A null list reads as an empty table.
        int rowCount = 0;
        if (rows != null)
        {
            rowCount = rows.size();
        }
        return rowCount;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        Class c = null;
        // Indices 0 to 3 follow the order of the static block: icon, owner, name, mode. Any other
        // index gives null.
        if (columnIndex == 0)
        {
            c = ImageIcon.class;
        }
        else if (columnIndex == 1)
        {
            c = String.class;
        }
        else if (columnIndex == 2)
        {
            c = String.class;
        }
        else if (columnIndex == 3)
        {
            c = String.class;
        }
        return c;
    }

    @Override
    public int getColumnCount()
    {
        // Always 4, from the shared model.
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int c)
    {
        // The index must be within 0 to 3, because no null or range check is made here.
        return (String)columns.getColumn(c).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Always false, so JTable never starts an editor for these cells.
        return false;
    }

    public Object getCellValue(Object o, int row, int col)
    {
        // o must be an ArrayList or null, otherwise the cast throws before any check.
        ArrayList list = (ArrayList)o;
        if (list == null || row < 0 || row >= list.size())
        {
            return null;
        }
        // Elements must be FunctionDefinition.
        FunctionDefinition def = (FunctionDefinition)list.get(row);
        if (col == 0)
        {
            return udfIcon;
        }
        else if (col == 1)
        {
            return def._schema;
        }
        else if (col == 2)
        {
            return def._name;
        }
        else if (col == 3)
        {
            return def.visibility;
        }
        // Columns past 3 show an empty string rather than null.
        return "";
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // A null list gives null for every cell.
        if (rows != null)
        {
            // The row range check is done in getCellValue, so an index outside the list also gives
            // null.
            return getCellValue(rows, row, col);
        }
        return null;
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

    /**
     * Sets the flag for a bulk change, and endUpdate clears it. Neither call fires a table event,
     * so the view is not told of new rows by these methods.
     */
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
        // Returns the shared static model, not a copy, so changes made through it affect every
        // instance.
        return columns;
    }
}
