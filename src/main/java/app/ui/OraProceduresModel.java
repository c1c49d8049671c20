/*
 * Presents stored procedures as a read-only table. A shared six-column model supplies the headers
 * and widths. Each cell is read from the StoredProcedure at that row of the list given to the
 * constructor. getValueAt hands that list to getCellValue, which maps column 0 to an icon, 1 to 3
 * to text fields and 4 to 5 to timestamps. Every write path refuses or drops the change.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The column model is static and built once, so every instance shares the same six columns, widths
 * and any column changes made through one table.
 */
public class OraProceduresModel extends RowListTableModel
{

    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The same list passed to the superclass; getRowCount and getValueAt read it, and null makes
     * the table empty.
     */
    private ArrayList items = null;
    private boolean loading = false;

    /**
     * Loaded once per instance and shown in column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");

    static
    {
        TableColumn tc;

        // Column 0 is the icon column, with a blank header and a 20-pixel width.
        tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraProceduresModel.columnSchema", "Schema"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraProceduresModel.columnName", "Name"));
        tc.setPreferredWidth(175);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraProceduresModel.columnStatus", "Status"));
        tc.setPreferredWidth(70);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraProceduresModel.columnCreated", "Created"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("OraProceduresModel.columnModified", "Modified"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);
    }

    public OraProceduresModel(ArrayList collection)
    {
        // Column names are passed as nulls here; the header text is always read from the shared
        // column model instead.
        super(new String[columnModel.getColumnCount()], collection);
        this.items = collection;
    }

    @Override
    public int getRowCount()
    {
        int rows = 0;
        // A null collection shows an empty table rather than failing.
        if (items != null)
        {
            rows = items.size();
        }
        return rows;
    }

    /**
     * Columns are: 0 icon, 1 schema, 2 name, 3 status, 4 created, 5 modified. Any other index
     * returns null.
     */
    @Override
    public Class getColumnClass(int col)
    {
        if (col == 0)
        {
            return ImageIcon.class;
        }
        if (col == 1)
        {
            return String.class;
        }
        if (col == 2)
        {
            return String.class;
        }
        if (col == 3)
        {
            return String.class;
        }
        if (col == 4)
        {
            // Reporting Timestamp lets a JTable look up a renderer by class; with the default
            // lookup it falls back to the one registered for Date, its superclass, unless the
            // table installs another.
            return Timestamp.class;
        }
        if (col == 5)
        {
            return Timestamp.class;
        }
        return null;
    }

    @Override
    public int getColumnCount()
    {
        // The count comes from the static model, so all instances have the six columns built in
        // the static block.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        // An index outside 0..5 throws from the column model instead of returning null.
        return (String) columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Always false, so a JTable never opens an editor on these cells.
        return false;
    }

    /**
     * A null list or an out-of-range row gives null; an unknown column on a valid row gives an
     * empty string. Every row must be a StoredProcedure.
     */
    public Object getCellValue(Object collections, int rowIndex, int columnIndex)
    {
        // Unchecked cast: an argument that is not an ArrayList throws ClassCastException here.
        ArrayList coll = (ArrayList) collections;
        if (coll != null && rowIndex >= 0 && rowIndex < coll.size())
        {
            // A row of any other type throws ClassCastException at this cast.
            StoredProcedure rc = (StoredProcedure) coll.get(rowIndex);
            if (columnIndex == 0)
            {
                // The same icon instance is returned for every row.
                return icon;
            } else if (columnIndex == 1)
            {
                return rc._schema;
            } else if (columnIndex == 2)
            {
                return rc._name;
            } else if (columnIndex == 3)
            {
                return rc.status;
            } else if (columnIndex == 4)
            {
                return rc.createTime;
            } else if (columnIndex == 5)
            {
                return rc.updateTime;
            } else
            {
                return "";
            }

        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (items != null)
        {
            // getCellValue repeats the null and range checks, so this outer check only avoids the
            // call.
            return getCellValue(items, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Cells are read-only, so values written here are dropped.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {

    }

    public boolean canSetValueAt(int rowIndex, int columnIndex, Object value)
    {
        // Always false, in line with isCellEditable.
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
        // Returns the shared static model, so tables built from different instances use the same
        // column objects.
        return columnModel;
    }
}
