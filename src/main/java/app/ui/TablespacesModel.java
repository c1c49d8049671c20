/*
 * Read-only Swing table model that shows a list of TablespaceInfo objects in eleven columns: an
 * icon, text fields, and values converted on read to Integer, Double or Timestamp. Headers and
 * widths live in one static column model shared by every instance, which getColumnCount,
 * getColumnName and getColumnModel all read. getValueAt hands the whole row list to getCellValue,
 * which picks the row and maps the column index to a field. A failed conversion leaves that cell
 * null. Editing is refused everywhere.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TablespacesModel
extends RowListTableModel
{
    
    /**
     * Built once in the static block; its column order must match the index checks in
     * getColumnClass and getCellValue. Because it is one shared object, a width or order change
     * made through one table applies to every table using it.
     */
    private static final DefaultTableColumnModel COLUMNS;
    /**
     * Same list handed to the superclass; it is kept here so the row count and cell lookups read
     * it directly, and a null list gives zero rows.
     */
    private ArrayList rows;
    private boolean loading = false;
    private ImageIcon tablespaceIcon = EditorResources.getIcon("TREE_CONN_TABLESPACES");

    static 
    {
        COLUMNS = new DefaultTableColumnModel();
        
        // Column 0 is the narrow icon column with a blank header.
        TableColumn column= new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnName", "Name"));
        column.setPreferredWidth(150);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnNodegroup", "Nodegroup"));
        column.setPreferredWidth(150);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnData", "Data"));
        column.setPreferredWidth(150);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnType", "Type"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnExtent", "Extent (KB)"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnPrefetch", "Prefetch (KB)"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnOverhead", "Overhead (ms)"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnTransfer", "Transfer (ms)"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnBufferPool", "Buffer Pool"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);
        
        column= new TableColumn();
        column.setHeaderValue(Messages.get("DB2iTablespacesModel.columnCreatedDate", "Created Date"));
        column.setPreferredWidth(150);
        COLUMNS.addColumn(column);
    }

    public TablespacesModel(ArrayList rows)
    {
        // The superclass receives an array of eleven null names; headers come from COLUMNS through
        // getColumnName instead.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount()
    {
        int rowCount = 0;
        if(rows != null)
            rowCount = rows.size();
        return rowCount;
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
    	// Classes follow the column layout: 0 icon, 1 to 4 and 9 text, 5 and 6 Integer, 7 and 8
    	// Double, 10 Timestamp; any other index gives null.
    	if(columnIndex == 0) return ImageIcon.class;
    	if(columnIndex == 1) return String.class;
    	if(columnIndex == 2) return String.class;
    	if(columnIndex == 3) return String.class;
    	if(columnIndex == 4) return String.class;
    	if(columnIndex == 5) return Integer.class;
    	if(columnIndex == 6) return Integer.class;
    	if(columnIndex == 7) return Double.class;
    	if(columnIndex == 8) return Double.class;
    	if(columnIndex == 9) return String.class;
    	if(columnIndex == 10) return Timestamp.class;
        return null;
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return (String)COLUMNS.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * The first argument is the whole row list, not a single row, and iRow selects the entry; a
     * null list or an index outside 0 to size - 1 gives null before any cast.
     */
    public Object getCellValue(Object row, int iRow, int iColumn)
    {
    	ArrayList tempRows = (ArrayList)row;
    	if(tempRows == null || iRow < 0 || iRow >=  tempRows.size()) return null;
        TablespaceInfo tablespace = (TablespaceInfo) tempRows.get(iRow);
        if(iColumn == 0)
            return tablespaceIcon;
        if(iColumn == 1)
            return tablespace.name;
        if(iColumn == 2)
            return tablespace.minExtents;
        if(iColumn == 3)
            return tablespace.extent;
        if(iColumn == 4)
            return tablespace.status;
        if(iColumn == 5){
            Object val = null;
            Integer i = null;
            // Any exception from the conversion is caught and leaves the cell null; for a text
            // field, "64" gives 64 while "64K" gives null.
            try { i = Integer.valueOf(tablespace.autoExtend); } catch(Exception e) {}
            val = i;
            return val;
        }
        if(iColumn == 6){
            Object val = null;
            Integer i = null;
            try { i = Integer.valueOf(tablespace.maxSize); } catch(Exception e) {}
            val = i;
            return val;
        }
        if(iColumn == 7){
            Object val = null;
            Double dbl = null;
            // Double conversion works the same way: text "12.5" gives 12.5, and a failed parse
            // leaves the cell null.
            try { dbl = Double.valueOf(tablespace.blockSize); } catch(Exception e) {}
            val = dbl;
            return val;
        }
        if(iColumn == 8){
            Object val = null;
            Double dbl = null;
            try { dbl = Double.valueOf(tablespace.initialSize); } catch(Exception e) {}
            val = dbl;
            return val;
        }
        if(iColumn == 9)
            return tablespace.maxExtents;
        // The text must be in yyyy-[m]m-[d]d hh:mm:ss[.f...] form. Like the numeric columns, a
        // parse failure leaves the cell null.
        if(iColumn == 10){
            Timestamp ts = null;
            try { ts = Timestamp.valueOf(tablespace.comment); } catch(Exception e) {}
            return ts;
        }
        // Indexes past 10 fall through to an empty string.
        return "";
    }

    @Override
    public Object getValueAt(int iRow, int iColumn)
    {
        // A null row list gives null for every cell.
        if(rows != null)
            return getCellValue(rows, iRow, iColumn);
        else
            return null;
    }

    /**
     * Writes are ignored; with isCellEditable and acceptsValue both false, the model never changes
     * through the table.
     */
    @Override
    public void setValueAt(Object aValue, int iRow, int iColumn)
    {
    }

    public boolean acceptsValue(int iRow, int iColumn, Object aValue)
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
        // Returns the shared static model itself, not a copy.
        return COLUMNS;
    }
}
