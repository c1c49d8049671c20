/*
 * Presents a list of IndexColumn entries as a read-only four-column Swing table showing an icon,
 * the name, the ordinal and the sort direction. A static column model is built once when the class
 * loads. It supplies the column count, header text and preferred widths to every instance, through
 * getColumnCount, getColumnName and getColumnModel. getValueAt passes the row list held since
 * construction to getCellValue. getCellValue bounds-checks the row, casts the element and picks a
 * field by column index. Edits never reach the data, because isCellEditable and canSetValue return
 * false and setValueAt does nothing.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Index columns table model
 */
public class MSIndexColumnsModel extends RowListTableModel
{

    /**
     * Shared by every instance. The column order here must match the indexes used in
     * getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * Holds the same list that was passed to the superclass. Null is allowed and gives zero rows
     * and null cells.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * Loaded once per instance at construction. Every row shares this one icon object in column 0.
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_COLUMN");


    static {
        // Columns are added in display order, so the position each addColumn call gives a column
        // is the index that getColumnClass and getCellValue test for it.
        columnModel = new DefaultTableColumnModel();
        TableColumn column = null;
        // Icon placeholder column
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        // Name column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSIndexColumnsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
        // Ordinal column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSIndexColumnsModel.columnOrdinal", "Ordinal"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        // Sort order column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSIndexColumnsModel.columnOrder", "Order"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
    }


    /**
     * Creates the model over the given list of index columns.
     *
     * @param an_array
     */
    public MSIndexColumnsModel(ArrayList an_array)
    {
        // The header array only sizes the base model to the column count. Names come from
        // columnModel through getColumnName.
        super(new String[columnModel.getColumnCount()], an_array);

        // This is the same list handed to the base class, so later changes to it show up in
        // getRowCount and getValueAt.
        rows = an_array;
    }

    @Override
    public int getRowCount()
    {
        // A null list reports 0 rows, so the table shows an empty grid instead of throwing.
        int rowCount = 0;
        if (rows != null)
            rowCount = rows.size();
        return rowCount;
    }

    @Override
    public Class getColumnClass(int column)
    {
        // Column 0 reports ImageIcon so the table paints the icon rather than its text.
        if (column == 0) return ImageIcon.class;
        else if (column == 1) return String.class;
        else if (column == 2) return Integer.class;
        else if (column == 3) return String.class;
        // Indexes past the defined columns yield null.
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    /**
     * An index outside 0 to 3 throws from getColumn instead of returning null.
     */
    @Override
    public String getColumnName(int column)
    {
        // The cast holds because every header in columnModel is set to a String.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Object getCellValue(Object anObject, int row, int column)
    {
        // The row list arrives as Object and must be cast. A non-ArrayList argument throws
        // ClassCastException before the null check, while null passes the cast and is caught by
        // the check.
        ArrayList a_row_struct = (ArrayList) anObject;
        // Example: with a list of 3 entries, row 3 or row -1 returns null, while row 2 reads the
        // last entry.
        if (a_row_struct == null || row < 0 || row >= a_row_struct.size()) return null;
        // Every element must be an IndexColumn, or the cast throws ClassCastException.
        IndexColumn ic = (IndexColumn) a_row_struct.get(row);
        // Column 3 shows ascending only for IndexColumn.ASC. Any other sort order value shows as
        // descending.
        if (column == 0) {
            return treeIcon;
        } else if (column == 1) {
            // name
            return ic._name;
        } else if (column == 2) {
            // ordinal
            return ic.ordinal;
        } else if (column == 3) {
            // sort order
            if (ic.sortDirection == IndexColumn.ASC)
                return SchemaStrings.asc;
            else
                return SchemaStrings.desc;
        } else if (column == 4) {
            return "";
        } else {
            // Unknown column indexes give an empty string rather than null.
            return "";
        }
    }


    /**
     * Returns the value for the cell at rowIndex and columnIndex.
     *
     * @param rowIndex    the row whose value is to be looked up
     * @param columnIndex the column whose value is to be looked up
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows != null) {
            // getCellValue takes the list as a parameter and repeats the null check, so this guard
            // only avoids the call.
            return getCellValue(rows, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Sets the value in the cell at columnIndex and rowIndex to aValue
     *
     * @param value       ignored
     * @param rowIndex    the row whose value is to be set
     * @param columnIndex the column whose value is to be set
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    public boolean canSetValue(int row, int column, Object value)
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
        // Returns the shared static model, so a change to a header or width affects every table
        // using this class.
        return columnModel;
    }

}
