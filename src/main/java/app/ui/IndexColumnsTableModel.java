/*
 * Presents a read-only list of IndexColumn rows as four columns: icon, name, ordinal and sort
 * order. Headers and widths come from a static column model that the static block at the end of
 * the class builds once and every instance shares. getValueAt passes the constructor's row list to
 * getCellValue. setValueAt and setCellValue discard edits, and beginUpdate and endUpdate only
 * toggle the editing flag.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IndexColumnsTableModel
    extends RowListTableModel
{
    /**
     * Static, so every instance shares the same four columns.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean editing = false;
    /**
     * Loaded once per instance and returned as the column 0 value for every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_COLUMN");

    public IndexColumnsTableModel(ArrayList rows)
    {
        // Only the length of this header array matters; headers are read from columnModel.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    public int getRowCount()
    {
        int count = 0;
        if (rows != null)
        {
            count = rows.size();
        }
        return count;
    }

    public Class getColumnClass(int column)
    {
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
            return Integer.class;
        }
        if (column == 3)
        {
            return String.class;
        }
        // Only columns 0 to 3 have a class.
        return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    public Object getCellValue(Object data, int row, int column)
    {
        ArrayList list = (ArrayList)data;
        // A null list or an out-of-range row returns null; otherwise each element must be an
        // IndexColumn or the cast throws.
        if (list != null && row >= 0 && row < list.size())
        {
            IndexColumn indexColumn = (IndexColumn)list.get(row);
            if (column == 0)
            {
                return icon;
            }
            if (column == 1)
            {
                return indexColumn._name;
            }
            if (column == 2)
            {
                return indexColumn.ordinal;
            }
            if (column == 3)
            {
                // Any sortDirection other than ASC is shown with the descending text.
                return indexColumn.sortDirection == IndexColumn.ASC ? SchemaStrings.asc : SchemaStrings.desc;
            }
            // Column 4 is not in columnModel, and it returns an empty string, as does any higher
            // index.
            if (column == 4)
            {
                return "";
            }
            return "";
        }
        else
        {
            return null;
        }
    }

    public Object getValueAt(int row, int column)
    {
        if (rows != null)
        {
            return getCellValue(rows, row, column);
        }
        return null;
    }

    public void setValueAt(Object value, int row, int column)
    {
    }

    /**
     * Rejects every write by returning false.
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
     * Runs at class initialisation, after the columnModel field is created, so the model already
     * holds four columns before any constructor sizes its header array from it.
     */
    static 
    {
        TableColumn iconColumn = new TableColumn();
        iconColumn.setHeaderValue(" ");
        iconColumn.setPreferredWidth(20);
        columnModel.addColumn(iconColumn);
        TableColumn nameColumn = new TableColumn();
        nameColumn.setHeaderValue(Messages.get("OraIndexColumnsModel.columnName", "Name"));
        nameColumn.setPreferredWidth(175);
        columnModel.addColumn(nameColumn);
        TableColumn ordinalColumn = new TableColumn();
        ordinalColumn.setHeaderValue(Messages.get("OraIndexColumnsModel.columnOrdinal", "Ordinal"));
        ordinalColumn.setPreferredWidth(60);
        columnModel.addColumn(ordinalColumn);
        TableColumn orderColumn = new TableColumn();
        orderColumn.setHeaderValue(Messages.get("OraIndexColumnsModel.columnOrder", "Order"));
        orderColumn.setPreferredWidth(60);
        columnModel.addColumn(orderColumn);
    }
}
