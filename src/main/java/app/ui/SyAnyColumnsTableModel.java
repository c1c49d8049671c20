/*
 * Read-only table model that lists column definitions held as TableColumn2 items. Each row shows
 * an icon, name, data type, length, precision, scale, nulls, default and identity. The nine
 * columns are built once in a static column model, which getColumnCount, getColumnName and
 * getColumnModel all read. getValueAt passes the list held from construction to getCellValue,
 * which casts each row to TableColumn2. It converts length, precision and scale to Integer or
 * null, and turns identity into text with String.valueOf. setValueAt and acceptValue refuse every
 * edit.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model listing column definitions, one row per TableColumn2 in the list given. Column
 * indexes 0..8 follow the order the static block adds columns.
 */
public class SyAnyColumnsTableModel extends RowListTableModel
{
    /**
     * Built once and shared by every instance, so getColumnClass and getCellValue must use the
     * same index order as the columns added below.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * This is the same list passed to the superclass, read by reference. It must hold only
     * TableColumn2 items, or the cast in getCellValue fails.
     */
    private ArrayList data = null;
    private boolean filtered = false;
    /**
     * Loaded per instance and returned as column 0 for every row.
     */
    private ImageIcon treeIcon = EditorResources.getIcon ("TREE_CONN_COLUMN");
    
    static
    {
        TableColumn col;
    
        columnModel = new DefaultTableColumnModel ();
    
        // icon column
        col = new TableColumn ();
        // A single space keeps the icon column's header blank.
        col.setHeaderValue (" ");
        // The narrowest column, 20 pixels, since it holds only the icon.
        col.setPreferredWidth (20);
        columnModel.addColumn (col);
    
        // Name
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnName", "Name"));
        col.setPreferredWidth (175);
        columnModel.addColumn (col);

        // Type
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnDataType", "Data Type"));
        col.setPreferredWidth (100);
        columnModel.addColumn (col);

        // Length
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnLength", "Length"));
        col.setPreferredWidth (60);
        columnModel.addColumn (col);
    
        // Precision
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnPrecision", "Precision"));
        col.setPreferredWidth (60);
        columnModel.addColumn (col);
    
        // Scale
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnScale", "Scale"));
        col.setPreferredWidth (60);
        columnModel.addColumn (col);
    
        // Nullable
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnNulls", "Nulls"));
        col.setPreferredWidth (50);
        columnModel.addColumn (col);

        // Default
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnDefault", "Default"));
        col.setPreferredWidth (100);
        columnModel.addColumn (col);
    
        // identity
        col = new TableColumn ();
        col.setHeaderValue (Messages.get (
            "SyAnyColumnsModel.columnIdentity", "Identity"));
        col.setPreferredWidth (90);
        columnModel.addColumn (col);
    }
    
    
    public SyAnyColumnsTableModel (ArrayList data)
    {
        // The superclass gets an array sized to the column count, nine here.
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
        // Length, precision and scale are declared Integer so they are treated as numbers. Any
        // index outside 0..8 gets null.
        if (columnIndex == 0) return ImageIcon.class;
        else if (columnIndex == 1) return String.class;
        else if (columnIndex == 2) return String.class;
        else if (columnIndex == 3) return Integer.class;
        else if (columnIndex == 4) return Integer.class;
        else if (columnIndex == 5) return Integer.class;
        else if (columnIndex == 6) return String.class;
        else if (columnIndex == 7) return String.class;
        else if (columnIndex == 8) return String.class;
        
        return null;
    }


    @Override
    public int getColumnCount ()
    {
        // Always nine, taken from the shared column model.
        return columnModel.getColumnCount ();
    }


    @Override
    public String getColumnName (int columnIndex)
    {
        // Throws for an index outside 0 to 8, since the column model holds only nine columns.
        return (String) columnModel.getColumn (columnIndex).getHeaderValue ();
    }


    @Override
    public boolean isCellEditable (int rowIndex, int columnIndex)
    {
        // Every cell is read-only, which matches setValueAt doing nothing.
        return false;
    }


    public Object getCellValue (Object rows, int rowIndex, int columnIndex)
    {
        // rows is cast rather than typed, so any argument that is not an ArrayList throws here. A
        // null argument passes the cast and is caught by the check below.
        ArrayList rws = (ArrayList) rows;
    
        // A null list or an out-of-range row gives null instead of throwing.
        if (rws == null || rowIndex < 0 || rowIndex >= rws.size ())
            return null;
        
        // Each row must be a TableColumn2, or this cast throws.
        TableColumn2 item = (TableColumn2) rws.get (rowIndex);
    
        if (columnIndex == 0)
            return treeIcon;
    
        else if (columnIndex == 1)
            return item._name;
    
        else if (columnIndex == 2)
            return item.dataType;
    
        else if (columnIndex == 3)
        {
            Integer lgth;
            // Any failure converting the value leaves the cell null, so one bad row cannot break
            // rendering. Precision and scale below follow the same rule.
            try { lgth = Integer.valueOf (item.typeLength); }
            catch (Exception e) { lgth = null; }
            // Example: a value of 10 yields Integer 10, while text that does not parse, such as
            // "n/a", yields null.
            return lgth;
        }
    
        else if (columnIndex == 4)
        {
            Integer prec;
            try { prec = Integer.valueOf (item.numericPrecision); }
            catch (Exception e) { prec = null; }
            return prec;
        }
    
        else if (columnIndex == 5)
        {
            Integer scale;
            try { scale = Integer.valueOf (item.numericScale); }
            catch (Exception e) { scale = null; }
            return scale;
        }
    
        else if (columnIndex == 6)
            return item._nullable;
    
        else if (columnIndex == 7)
            return item.defaultValue;
            
        else if (columnIndex == 8)
            return String.valueOf (item.isIdentity ());

        // A column index outside 0..8 falls through to an empty string.
        return "";
    }


    /**
     * Reads the list this model kept at construction, which is the same one given to the
     * superclass.
     */
    @Override
    public Object getValueAt (int rowIndex, int columnIndex)
    {
        // With no list, every cell is null.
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


    /**
     * Always refuses, in line with isCellEditable returning false for every cell.
     */
    public boolean acceptValue (int rowIndex, int columnIndex, Object aValue)
    {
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
