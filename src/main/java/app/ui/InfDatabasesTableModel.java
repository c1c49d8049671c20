/*
 * Feeds a Swing table with a list of DatabaseInfo rows as four read-only columns: an icon, two
 * text fields and a creation timestamp. Column headers and widths are built once in a static block
 * into a shared column model, which getColumnCount, getColumnName and getColumnModel read.
 * getValueAt hands the list stored in rows249 to getCellValue, which checks the row range and
 * picks a field by column index. Edits are refused by isCellEditable and allowsEdit and discarded
 * by setValueAt.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** TableModel listing databases.
 */
public class InfDatabasesTableModel extends RowListTableModel 
{   
    /**
     * Static and built once, so all instances share one column model. getColumnModel hands out
     * this same object, and any change to it affects every table.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel(); 
    
    /**
     * Set once by the constructor. getRowCount and getValueAt read only this field, so null means
     * no rows and null cells.
     */
    private ArrayList rows249 = null;
    private boolean loading = false;
    /**
     * Looked up per instance. Column 0 of every row returns this same object.
     */
    private ImageIcon dbIcon = EditorResources.getIcon("TREE_CONN_DATABASE");
    
    static
    {
        // 0         1             2        3
        // Icon      Owner         Name     CreatedDate
                 
        TableColumn column = new TableColumn();
        // The header is a single space, so getColumnName returns " " for the icon column rather
        // than null.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfDatabasesModel.columnOwner","Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);        
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfDatabasesModel.columnName","Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);    

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfDatabasesModel.columnCreatedDate", "Created Date"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }
    
    public InfDatabasesTableModel(ArrayList rows)
    {
        // The superclass gets an array of nulls, one per column. Row data is read from rows249
        // below.
        super(new String[columnModel.getColumnCount()], rows);
        rows249 = rows;
    }
    
    /**
     * Counts rows249, not the superclass list, and returns 0 when no list was given.
     */
    public int getRowCount() 
    {
        int size = 0;               
        if (rows249 != null)
            size = rows249.size();       
        return size;
    }
    
    /**
     * Classes follow the static column order: icon, two strings, then a timestamp. An unknown
     * column gives null.
     */
    public Class getColumnClass(int column) 
    {        
        if (column == 0) return ImageIcon.class;
        else if (column == 1) return String.class;
        else if (column == 2) return String.class;
        else if (column == 3) return Timestamp.class;
        else return null;
    }
    
    public int getColumnCount() 
    {
        // Always 4, from the shared model.
        return columnModel.getColumnCount();
    }
    
    public String getColumnName(int column) 
    {
        // The index must be 0 to 3, or getColumn throws.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }
    
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * A null list or an out-of-range row gives null. An unknown column on a valid row gives an
     * empty string.
     */
    public Object getCellValue(Object dobjects, int row, int column)
    {
        // The argument must be an ArrayList or null. Any other type throws at the cast, before the
        // null check.
        ArrayList dbs = (ArrayList)dobjects;
        Object value = null;

        if (dbs != null && row >= 0 && row < dbs.size()) 
        {
            // Elements must be DatabaseInfo, or the cast throws.
            DatabaseInfo db = (DatabaseInfo) dbs.get(row);                
            // Column order must match the headers built in the static block.
            if (column == 0) value = dbIcon;
            else if (column == 1) value = db.collation;
            else if (column == 2) value = db._database;
            else if (column == 3) value = db.createTime;
            else
                value = "";
        }
        // For example, in a three-element list, row 0 column 3 returns that row's createTime, row
        // 0 column 9 returns "", and row 5 returns null.
        return value;
    }
    
    public Object getValueAt(int row, int column) 
    {        
        Object value = null;       
        // Without a list, every cell reads as null.
        if (rows249 != null) 
            value = getCellValue(rows249, row, column);                
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int column) 
    {                
    }

    /**
     * Refuses every edit, whatever node type, data type or object is passed.
     */
    public boolean allowsEdit(int nodeType, int dataType, Object nodeObj) 
    {
        return false;
    }        
    
    /**
     * Only records the flag; nothing in this class reads it.
     */
    public void startLoading()
    {
        loading = true;
    }

    /** stop loading */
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
