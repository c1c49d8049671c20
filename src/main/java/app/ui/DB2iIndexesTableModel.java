/*
 * Turns a list of IndexDefinition objects into seven read-only columns: an icon, four name
 * strings, a unique label and a column count. getValueAt passes the data field to getCellValue,
 * which range-checks the row, casts it and picks the field for the column. Only the unique column
 * derives its text, choosing among SchemaStrings labels from objectId, nullable and fillFactor.
 * Header text comes from Messages with English fallbacks, and the static column model fixes order
 * and widths for every instance.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model listing index definitions, one row per IndexDefinition in the list given. Column
 * indexes 0..6 follow the order the static block adds columns.
 */
public class DB2iIndexesTableModel extends RowListTableModel
{
    /**
     * Built once and shared by every instance, so getColumnClass and getCellValue must use the
     * same index order as the columns added below.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * Same list passed to the superclass; null gives zero rows and null cells.
     */
    private ArrayList data = null;
    private boolean filtered = false;
    /**
     * Loaded per instance and returned for column 0 of every row.
     */
    private ImageIcon treeIcon = EditorResources.getIcon ("TREE_CONN_INDEXES");


    static
    {
        TableColumn col;

        // Assigned inside the static block rather than at its declaration, which still sets the
        // final field exactly once before any instance exists.
        columnModel = new DefaultTableColumnModel ();

        // icon column
        col = new TableColumn ();
        // A single space keeps the icon column's header blank.
        col.setHeaderValue (" ");
        col.setPreferredWidth (20);
        columnModel.addColumn (col);

        // Index owner
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "DB2iIndexesModel.columnOwner", "Owner"));
        col.setPreferredWidth (90);
        columnModel.addColumn (col);

        // Index name
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "DB2iIndexesModel.columnIndexName", "Index Name"));
        col.setPreferredWidth (100);
        columnModel.addColumn (col);

        // Table Owner
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "DB2iIndexesModel.columnTableOwner", "Table Owner"));
        col.setPreferredWidth (90);
        columnModel.addColumn (col);

        // Table Name
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "DB2iIndexesModel.columnTableName", "Table Name"));
        col.setPreferredWidth (100);
        columnModel.addColumn (col);

        // unique
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "DB2iIndexesModel.columnUnique", "Unique"));
        col.setPreferredWidth (120);
        columnModel.addColumn (col);

        //  Num columns
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "DB2iIndexesModel.columnNumColumns", "# Columns"));
        col.setPreferredWidth (100);
        columnModel.addColumn (col);
    }


    public DB2iIndexesTableModel (ArrayList data)
    {
        // The superclass gets an array sized to the column count, seven here.
        super (new String [columnModel.getColumnCount ()], data);
        this.data = data;
    }


    @Override
    public int getRowCount ()
    {
        // A null list shows as an empty table.
        return (data != null) ? data.size () : 0;
    }


    @Override
    public Class getColumnClass (int columnIndex)
    {
        // Only the column count is declared Integer. Any index outside 0..6 gets null.
        if (columnIndex == 0)
            return ImageIcon.class;
        else if (columnIndex == 1)
            return String.class;
        else if (columnIndex == 2)
            return String.class;
        else if (columnIndex == 3)
            return String.class;
        else if (columnIndex == 4)
            return String.class;
        else if (columnIndex == 5)
            return String.class;
        else if (columnIndex == 6)
            return Integer.class;

        return null;
    }


    @Override
    public int getColumnCount ()
    {
        return columnModel.getColumnCount ();
    }


    @Override
    public String getColumnName (int columnIndex)
    {
        // Header values are Strings from the static block; an index outside 0..6 makes getColumn
        // throw.
        return (String) columnModel.getColumn (columnIndex).getHeaderValue ();
    }


    @Override
    public boolean isCellEditable (int rowIndex, int columnIndex)
    {
        return false;
    }


    /**
     * Reads the rows parameter, not the data field, so callers may pass any list of
     * IndexDefinition objects.
     */
    public Object getCellValue (Object rows, int rowIndex, int columnIndex)
    {
        ArrayList rws = (ArrayList) rows;

        // A null list or an out-of-range row gives null instead of throwing.
        if (rws == null || rowIndex < 0 || rowIndex >= rws.size ())
            return null;

        // Elements must be IndexDefinition or this cast throws ClassCastException.
        IndexDefinition item = (IndexDefinition) rws.get (rowIndex);

        // Column 5 example: objectId equal to UNIQUE with nullable false shows SchemaStrings.yes
        // whatever the fillFactor, and objectId NONE shows no only when fillFactor is not 5.
        // Column 6 returns _numColumns autoboxed to Integer, matching getColumnClass, so a count
        // of 3 shows as 3.
        if (columnIndex == 0)
        {
            return treeIcon;
        }
        else if (columnIndex == 1)
        {
            return item._schema;
        }
        else if (columnIndex == 2)
        {
            return item.name;
        }
        else if (columnIndex == 3)
        {
            return item.displayName;
        }
        else if (columnIndex == 4)
        {
            return item._tableName;
        }
        else if (columnIndex == 5)
        {
            // The checks run in this order and the first match wins, so objectId 1 is tested
            // before fillFactor. A row matching none falls through to the empty string at the end.
            if (item.objectId == IndexDefinition.UNIQUE)
            {
                // With nullable set, the duplicate-nulls text is shown instead of the plain yes.
                if (item.nullable)
                    return SchemaStrings.yesDupNulls;
                else
                    return SchemaStrings.yes;
            }
            else if (item.fillFactor == 5)
                return SchemaStrings.encodedVector;
            else if (item.objectId == IndexDefinition.NONE)
                return SchemaStrings.no;
        }
        else if (columnIndex == 6)
        {
            // A negative count shows as an empty (null) cell.
            if (item._numColumns >= 0)
                return item._numColumns;
            else
                return null;
        }

        // Reached for an index outside 0..6 and for a unique value that matched no case.
        return "";
    }


    @Override
    public Object getValueAt (int rowIndex, int columnIndex)
    {
        // Uses the model's own list; with none, every cell is null.
        if (data != null)
            return getCellValue (data, rowIndex, columnIndex);
        else
            return null;
    }


    /**
     * Cells are never editable, so edits are ignored.
     */
    @Override
    public void setValueAt (Object aValue, int rowIndex, int columnIndex)
    {
    }


    public boolean acceptValue (int rowIndex, int columnIndex, Object aValue)
    {
        // Always false, consistent with isCellEditable.
        return false;
    }


    public void enableFilter ()
    {
        filtered = true;
    }


    public void disableFilter ()
    {
        filtered = false;
    }


    /**
     * This is the shared static model, so width changes made through it reach every instance.
     */
    @Override
    public TableColumnModel getColumnModel ()
    {
        return columnModel;
    }
}
