/*
 * Read-only Swing table model showing a list of FileEntry5 rows in four columns: an icon, then
 * kind, _name and _path. The column layout lives in one static column model, built in the static
 * initializer and shared by every instance. Column count and header names are read from it, so a
 * column added there needs matching cases in getColumnClass and getCellValue. Cells are read
 * through getValueAt, which hands the constructor's list to getCellValue.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraDirectoriesModel extends RowListTableModel
{

    private static final DefaultTableColumnModel columnModel;
    /**
     * The same list that is given to the superclass. A null list shows zero rows and null cells.
     */
    private ArrayList rows = null;
    private boolean busy = false;
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_DIRECTORY");

    @Override
    public int getRowCount()
    {
        int rowsCount = 0;
        if (rows != null)
            rowsCount = rows.size();
        return rowsCount;
    }

    @Override
    public Class getColumnClass(int col)
    {
        if (col == 0)
            return ImageIcon.class;
        if (col == 1)
            return String.class;
        if (col == 2)
            return String.class;
        if (col == 3)
            return String.class;
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int col)
    {
        return (String) columnModel.getColumn(col).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Returns null for a row outside the list, the shared tree icon for column 0, and an empty
     * string for any column past 3.
     */
    public Object getCellValue(Object rows, int rowIndex, int columnIndex)
    {
        ArrayList columns = (ArrayList) rows;
        if (columns != null && rowIndex >= 0 && rowIndex < columns.size())
        {
            // Every element of the list must be a FileEntry5, or this cast throws
            // ClassCastException.
            FileEntry5 col = (FileEntry5) columns.get(rowIndex);
            if (columnIndex == 0)
                return treeIcon;
            else
            if (columnIndex == 1)
                return col.kind;
            else
            if (columnIndex == 2)
                return col._name;
            else
            if (columnIndex == 3)
                return col._path;
            return "";
        } else
        {
            return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows != null)
            return getCellValue(rows, rowIndex, columnIndex);
        else
            return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    /**
     * Rejects every value, in line with isCellEditable and the empty setValueAt.
     */
    public boolean acceptsValue(int rowIndex, int columnIndex, Object value)
    {
        return false;
    }

    public void beginLoading()
    {
        busy = true;
    }

    public void endLoading()
    {
        busy = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    public OraDirectoriesModel(ArrayList rows)
    {
        // The superclass receives an array of null names sized to the column count, while the
        // headers come from columnModel. The static initializer has already run, so the count is
        // 4.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    static 
    {
        // Preferred widths are in pixels. Column 0 holds only the icon and gets a blank header.
        columnModel = new DefaultTableColumnModel();

        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraDirectoriesModel.columnOwner", "Owner"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraDirectoriesModel.columnName", "Name"));
        tc.setPreferredWidth(225);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraDirectoriesModel.columnPath", "Path"));
        tc.setPreferredWidth(300);
        columnModel.addColumn(tc);
    }
}
