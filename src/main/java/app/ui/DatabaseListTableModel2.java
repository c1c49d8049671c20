/*
 * Shows a list of DatabaseInfo rows as a read-only Swing table with two columns: an icon column
 * and a column holding each row's _database value. Column count, headers and widths come from one
 * static column model that every instance shares. getValueAt passes the list given to the
 * constructor on to cellValue, and cellValue picks the value for each column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DatabaseListTableModel2 extends RowListTableModel
{
    /**
     * Built once in the static block and handed out by getColumnModel, so every instance shares
     * the same two TableColumn objects.
     */
    private static final DefaultTableColumnModel columnModel;

    /**
     * May be null; getRowCount then reports 0 rows and getValueAt returns null.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * One icon, fetched when each instance is created, returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_DATABASE");

    static
    {
        columnModel = new DefaultTableColumnModel();

        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyDatabases4bellowModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
    }

    public DatabaseListTableModel2(ArrayList rows)
    {
        // The superclass gets an array with one null entry per column (two here) along with the
        // same list; the list is also kept in this field because getRowCount and getValueAt read
        // it from here.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount()
    {
        int size = 0;
        if (rows != null)
            size = rows.size();
        return size;
    }

    @Override
    public Class getColumnClass(int colIndex)
    {
        // Declaring column 0 as ImageIcon lets JTable's default renderer draw the icon instead of
        // its text.
        if (colIndex == 0)
            return ImageIcon.class;
        if (colIndex == 1)
            return String.class;
        else
            return null;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int colIndex)
    {
        // The cast holds because both header values set in the static block are strings.
        return (String)columnModel.getColumn(colIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        return false;
    }

    public Object cellValue(Object rows, int rowIndex, int colIndex)
    {
        ArrayList<?> tmprows = (ArrayList<?>)rows;
        // A null list or an out-of-range row gives null instead of an exception; each element is
        // cast to DatabaseInfo, so the list must hold only DatabaseInfo objects.
        if (tmprows != null && rowIndex >= 0 && rowIndex < tmprows.size())
        {
            DatabaseInfo dbInfo = (DatabaseInfo)tmprows.get(rowIndex);
            if (colIndex == 0)
                return icon;
            else if (colIndex == 1)
                return dbInfo._database;
            else
                return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex)
    {
        if (rows != null)
        {
            final Object result = cellValue(rows, rowIndex, colIndex);
            return result;
        }
        return null;
    }

    /**
     * Writes are ignored, matching isCellEditable, which always returns false.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex)
    {
    }

    public boolean canEdit(int row, int col, Object newValue)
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

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
