/*
 * Table model that shows a list of SqlDataType rows read-only, with headers, widths and column
 * count taken from one static column model. getValueAt hands the instance's list to getCellValue,
 * which maps each column index to an icon, a field of the row's type, or a number parsed from
 * text. getColumnClass gives the matching class so renderers can format cells, and every setter
 * drops its input.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model for a list of SqlDataType rows. The columns are icon, name, base type,
 * length, precision, scale and nulls.
 */
public class DataTypesTableModel
    extends RowListTableModel
{
    /**
     * This static model is shared by every instance. Moving or resizing a column in one view
     * changes it for all of them. The static block below fills it before any constructor runs,
     * giving seven columns.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Refers to the same list the constructor received, and getRowCount reads its size on each
     * call, so rows added to that list count after the next read.
     */
    private ArrayList rows = null;
    private boolean editing = false;
    /**
     * One icon object per model, returned for every row's column 0 cell.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_UDDTS");

    public DataTypesTableModel(ArrayList rows)
    {
        // Passes seven null names, one per column; the headers shown come from getColumnName
        // instead.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    public int getRowCount()
    {
        // A null list counts as zero rows rather than throwing.
        int count = 0;
        if (rows != null)
        {
            count = rows.size();
        }
        return count;
    }

    /**
     * These classes must match what getCellValue returns for each column. Indices past 6 give
     * null.
     */
    public Class getColumnClass(int column)
    {
        // The chain of ifs must stay in step with getCellValue: column 0 gives an ImageIcon,
        // columns 1 and 2 give text, columns 3 to 5 give Integer or null, and column 6 gives
        // Boolean.
        if (column == 0)
        {
            return ImageIcon.class;
        }
        if (column == 1)
        {
            return String.class;
        }
        if (column == 2)
        {
            return String.class;
        }
        if (column == 3)
        {
            return Integer.class;
        }
        if (column == 4)
        {
            return Integer.class;
        }
        if (column == 5)
        {
            return Integer.class;
        }
        if (column == 6)
        {
            return Boolean.class;
        }
        return null;
    }

    public int getColumnCount()
    {
        // Reads the shared model on each call, so a column removed through the model returned by
        // getColumnModel lowers the count, and shifts the indices, for every instance.
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column)
    {
        // An index outside the model throws from DefaultTableColumnModel.getColumn.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * A row outside the list, or a null list, gives null. Column indices past 6 give "".
     */
    public Object getCellValue(Object data, int row, int column)
    {
        ArrayList list = (ArrayList)data;
        if (list != null && row >= 0 && row < list.size())
        {
            // Each element must be a SqlDataType; anything else throws ClassCastException here.
            SqlDataType type = (SqlDataType)list.get(row);
            if (column == 0)
            {
                return icon;
            }
            if (column == 1)
            {
                return type._datatype;
            }
            if (column == 2)
            {
                return type.typeName;
            }
            if (column == 3)
            {
                // Null or non-numeric text makes Integer.valueOf throw. The cell then stays empty
                // instead of the exception failing the paint.
                Object cell = null;
                Integer value;
                try
                {
                    // For example, a lengthSpec of "10" shows 10, while "10,2" or null shows an
                    // empty cell.
                    value = Integer.valueOf(type.lengthSpec);
                }
                catch (Exception e)
                {
                    value = null;
                }
                return value;
            }
            if (column == 4)
            {
                Object cell = null;
                Integer value;
                try
                {
                    value = Integer.valueOf(type.lengthSpec);
                }
                catch (Exception e)
                {
                    value = null;
                }
                return value;
            }
            if (column == 5)
            {
                Object cell = null;
                Integer value;
                try
                {
                    value = Integer.valueOf(type.precisionSpec);
                }
                catch (Exception e)
                {
                    value = null;
                }
                return value;
            }
            if (column == 6)
            {
                // Returns the shared Boolean constants.
                if (type.readOnly)
                {
                    return Boolean.TRUE;
                }
                else
                {
                    return Boolean.FALSE;
                }
            }
            else
            {
                return "";
            }
        }
        else
        {
            return null;
        }
    }

    public Object getValueAt(int row, int column)
    {
        // Reads the instance list. getCellValue takes the list as an argument, so the same mapping
        // can run on another list.
        if (rows != null)
        {
            return getCellValue(rows, row, column);
        }
        return null;
    }

    /**
     * Cells are never edited, so incoming values are dropped.
     */
    public void setValueAt(Object value, int row, int column)
    {
    }

    /**
     * Always reports that nothing was stored.
     */
    public boolean setCellValue(int row, int column, Object value)
    {
        return false;
    }

    public void beginUpdate()
    {
        editing = true;
    }

    public void endUpdate()
    {
        editing = false;
    }

    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    /**
     * The columns are added in index order. getColumnClass and getCellValue rely on that order.
     */
    static
    {
        TableColumn iconColumn = new TableColumn();
        // A single space leaves the icon column's header blank but not empty.
        iconColumn.setHeaderValue(" ");
        // Preferred widths are in pixels: 20 for the icon, 175 for the name, 90 for the base type
        // and 60 for each of the four remaining columns.
        iconColumn.setPreferredWidth(20);
        columnModel.addColumn(iconColumn);
        TableColumn nameColumn = new TableColumn();
        // Header text is looked up under the SyAnyDomainsModel keys as they stand, with the second
        // argument as the English default.
        nameColumn.setHeaderValue(Messages.get("SyAnyDomainsModel.columnName", "Name"));
        nameColumn.setPreferredWidth(175);
        columnModel.addColumn(nameColumn);
        TableColumn baseTypeColumn = new TableColumn();
        baseTypeColumn.setHeaderValue(Messages.get("SyAnyDomainsModel.columnBaseType", "Base Type"));
        baseTypeColumn.setPreferredWidth(90);
        columnModel.addColumn(baseTypeColumn);
        TableColumn lengthColumn = new TableColumn();
        lengthColumn.setHeaderValue(Messages.get("SyAnyDomainsModel.columnLength", "Length"));
        lengthColumn.setPreferredWidth(60);
        columnModel.addColumn(lengthColumn);
        TableColumn precisionColumn = new TableColumn();
        precisionColumn.setHeaderValue(Messages.get("SyAnyDomainsModel.columnPrecision", "Precision"));
        precisionColumn.setPreferredWidth(60);
        columnModel.addColumn(precisionColumn);
        TableColumn scaleColumn = new TableColumn();
        scaleColumn.setHeaderValue(Messages.get("SyAnyDomainsModel.columnScale", "Scale"));
        scaleColumn.setPreferredWidth(60);
        columnModel.addColumn(scaleColumn);
        TableColumn nullsColumn = new TableColumn();
        nullsColumn.setHeaderValue(Messages.get("SyAnyDomainsModel.columnNulls", "Nulls"));
        nullsColumn.setPreferredWidth(60);
        columnModel.addColumn(nullsColumn);
    }
}
