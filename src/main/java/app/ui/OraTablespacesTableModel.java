/*
 * Table model showing tablespaces as icon, name, status and size in megabytes, with no cell
 * editable. The static columnModel fixes the header text, widths and column count for every
 * instance. The row list given to the constructor supplies the row count and the cells. getValueAt
 * passes that list to getCellValue, which picks the TablespaceInfo field for each column and
 * converts the byte size into megabytes rounded up to two decimals.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only TableModel for tablespaces sharing one static column model
 */
public class OraTablespacesTableModel extends RowListTableModel
{
    /**
     * One column model built once and shared by every instance. Changing a header or width affects
     * all tablespace tables.
     */
    private static final DefaultTableColumnModel columnModel;

    /**
     * The caller's list is held by reference, not copied. Adding or removing elements changes
     * getRowCount and the cells on the next read without any table event being fired.
     */
    private ArrayList rows2 = null;

    /**
     * Toggled only by suspendUpdates and resumeUpdates.
     */
    private boolean suspended = false;

    /**
     * One icon, loaded in the constructor, that every row shows in column 0.
     */
    private ImageIcon icon;

    /**
     * Column order is icon, name, status, size. getColumnClass and getCellValue rely on these
     * positions.
     */
    static
    {
        columnModel = new DefaultTableColumnModel();

        // The icon column gets a blank header and a 20-pixel width.
        TableColumn column = new TableColumn();
        column.setHeaderValue(" "); //$NON-NLS-1$
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTablespacesModel.columnName", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
        column.setPreferredWidth(225);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraTablespacesModel.columnStatus", "Status")); //$NON-NLS-1$ //$NON-NLS-2$
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        // The header says MB because getCellValue divides the stored byte count by 1048576.
        column.setHeaderValue(Messages.get("OraTablespacesModel.columnSize", "Size (MB)")); //$NON-NLS-1$ //$NON-NLS-2$
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
    }

    public OraTablespacesTableModel(ArrayList rows)
    {
        // The superclass gets blank header names sized to the column count; the real names come
        // from getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        // Keeps the caller's list reference, and row count and cell values read from it.
        rows2 = rows;

        icon = EditorResources.getIcon("TREE_CONN_TABLESPACES");
    }

    @Override
    public int getRowCount()
    {
        // A null row list counts as zero rows.
        int count = 0;
        if (rows2 != null)
        {
            count = rows2.size();
        }

        return count;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        if (columnIndex == 0)
        {
            return ImageIcon.class;
        }
        else if (columnIndex == 1)
        {
            return String.class;
        }
        else if (columnIndex == 2)
        {
            return String.class;
        }
        else if (columnIndex == 3)
        {
            return BigDecimal.class;
        }

        // Column indexes outside 0 to 3 have no class.
        return null;
    }

    @Override
    public int getColumnCount()
    {
        // Always 4, the number of columns the static block adds.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        // The cast holds because every header value set in the static block is a String.
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Expects an ArrayList of TablespaceInfo. A null list or an out-of-range row returns null.
     */
    public Object getCellValue(Object rows, int rowIndex, int columnIndex)
    {
        ArrayList rowList = (ArrayList) rows;
        // Bounds are checked before the cast to TablespaceInfo, so an index out of range never
        // throws. An element of another type still throws ClassCastException below.
        if (rowList == null || rowIndex < 0 || rowIndex >= rowList.size())
        {
            return null;
        }

        // Read before the column is known, so even column 0 requires a valid TablespaceInfo at
        // that index.
        TablespaceInfo info = (TablespaceInfo) rowList.get(rowIndex);

        if (columnIndex == 0)
        {
            return icon;
        }
        if (columnIndex == 1)
        {
            // The name column shows the tableSpaceType field.
            return info.tableSpaceType; // name
        }
        if (columnIndex == 2)
        {
            return info.description; // status
        }
        if (columnIndex == 3)
        {
            // A missing size leaves the cell null. Example: 1572864 bytes / 1048576 = 1.50 MB;
            // rounding up to two places turns 1048577 bytes into 1.01.
            if (info.minSize != null)
            {
                // bytes to MB
                return info.minSize.divide(new BigDecimal(1048576), 2, BigDecimal.ROUND_UP);
            }

            return null;
        }

        // Columns beyond 3 show an empty string.
        return ""; //$NON-NLS-1$
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows2 != null)
        {
            // The list passed is always the constructor's list. getCellValue can also be called
            // directly with any other list.
            return getCellValue(rows2, rowIndex, columnIndex);
        }

        return null;
    }

    /**
     * Writes are ignored because the model is read-only.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    public boolean trySetValue(int row, int col, Object value)
    {
        // Always false, matching isCellEditable and the empty setValueAt.
        return false;
    }

    public void suspendUpdates()
    {
        suspended = true;
    }

    public void resumeUpdates()
    {
        suspended = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        // Hands out the shared static model, so a table that reorders or resizes columns changes
        // them for every tablespace table.
        return columnModel;
    }
}
