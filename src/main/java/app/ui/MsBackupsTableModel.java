/*
 * A read-only table model that lists backup devices, one BackupDevice per element of the list
 * passed to the constructor. A static column model, shared by all instances, defines four columns:
 * icon, name, type and physical location. getValueAt hands the row list to getRowValue, which maps
 * the column index to a device field. Edits are refused, and setValueAt ignores them.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MsBackupsTableModel extends RowListTableModel 
{
    /**
     * This list can be null, in which case getRowCount reports 0 and getValueAt returns null.
     */
    private ArrayList           backups = null;
    private boolean             loading = false;    
    /**
     * The icon is loaded once per instance, and every row returns that same icon in column 0.
     */
    private ImageIcon           treeIcon = EditorResources.getIcon("TREE_CONN_BACKUPDEVICE");
    
    
    public MsBackupsTableModel(ArrayList backups) 
    {
        // The static column model is built when the class loads, so its count is already four
        // here. The superclass receives a four-element array of null names.
        super(new String[columnModel.getColumnCount()], backups);
        this.backups = backups;
    }


    public int getRowCount()  
    {  
        int rc = 0;
        if (backups != null)
            rc = backups.size();
        return rc;
    }    
    
    
    /**
     * Report what data class belongs in each column, so that the 
     * Table or TablePane can render the column accordingly.
     */   
    public Class getColumnClass(int col) 
    {
        // These indexes follow the order in which the static block adds columns. Any other index
        // returns null.
        if (col == 0)
            return ImageIcon.class;
        if (col == 1)
            return String.class;
        if (col == 2)
            return String.class;
        if (col == 3)
            return String.class;
        return null; //error
    }

    /**
     * The headers are resolved through Messages once, at class load, and are not read again for
     * later instances.
     */
    private static final DefaultTableColumnModel columnModel  = new DefaultTableColumnModel();
    static {
        TableColumn col;

           col = new TableColumn();
            col.setHeaderValue(" ");
            col.setPreferredWidth(20);
        columnModel.addColumn(col);

            col = new TableColumn();
            col.setHeaderValue(Messages.get("MSBackupsModel.columnName", "Name"));
            col.setPreferredWidth(150);
        columnModel.addColumn(col);    
    
            col = new TableColumn();
            col.setHeaderValue(Messages.get("MSBackupsModel.columnType", "Type"));
            col.setPreferredWidth(90);
        columnModel.addColumn(col);

            col = new TableColumn();
            col.setHeaderValue(Messages.get("MSBackupsModel.columnPhysLocation", "Physical Location"));
            col.setPreferredWidth(400);
        columnModel.addColumn(col);
    }     


    public int getColumnCount()  
    {  
        return columnModel.getColumnCount(); 
    }  
    

    public String getColumnName(int column)
    {
        // The cast holds because every header in the static block is set from a String.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }
    
       
    /**
     * Report whether the cell in the table at (row,col) should be editable.
     */   
    public boolean isCellEditable(int row, int col) 
    {   
            return false; 
    } 
    
    public Object getRowValue (Object rowObject, int row, int col)
    {
        ArrayList rows = (ArrayList)rowObject;
        
        // A null list or an out-of-range row gives null instead of throwing.
        if (rows == null || row < 0 || row >= rows.size())
            return null;

        // Each element is expected to be a BackupDevice. Any other type throws ClassCastException.
        BackupDevice device = (BackupDevice)rows.get(row);
        
        if (col == 0)
            return treeIcon;
        if (col == 1)
            return device._name;
        if (col == 2)
            return device.getTypeString();
        if (col == 3)
            return device.description;
        
        
        // An unknown column gives an empty string here, whereas getColumnClass gives null for it.
        return "";
    }
    
    
    public Object getValueAt (int row, int col)
    {
        if (backups != null)
            return getRowValue(backups, row, col);
        return null;
    }

    /**
     * The model is not editable, so values are ignored.
     */  
    public void setValueAt(Object aValue, int row, int column) 
        {   }      

    /**
     * Declare all cells in all columns as NON editable.
     */
    public boolean acceptsValue(int row, int column, Object value)
    {
        return false;
    }
    
    
    public void beginLoad()
    {
        loading = true;
    }


    public void endLoad()
    {
        loading = false;
    }
    
    
    /**
     * This returns the shared static model, so any change made through it affects every instance.
     */
    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
