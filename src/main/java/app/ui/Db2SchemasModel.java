/*
 * A read-only table model for schema rows with four columns: icon, name, owner and creation time.
 * The column headers and widths live in one static column model, built once and shared by every
 * instance. Each cell comes from a SchemaGroup in the row list passed to the constructor.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2SchemasModel extends RowListTableModel
{

    /**
     * Static, so every instance returns this same column model from getColumnModel.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows63 = null;
    private boolean loading = false;
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_SCHEMA");
    /**
     * Builds the four columns once, when the class loads. The column indexes here match the cases
     * in getColumnClass and cellValue.
     */
    static
    {
        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2SchemasModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2SchemasModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2SchemasModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
        
    }
    public Db2SchemasModel(ArrayList trigjobs63)
    {
        // Passes an array of empty names sized to the column count. Header text is read from the
        // column model instead.
        super(new String[columnModel.getColumnCount()], trigjobs63);
        this.rows63 = trigjobs63;
    }
    public int getRowCount()
    {
        int count = 0;
        // A null row list gives zero rows rather than an error.
        if(rows63 != null)
            count = rows63.size();
        
        return count;
    }
    public Class getColumnClass(int col)
    {
        // Column 0 holds the icon. Columns past 3 get a null class.
        if(col == 0)
            return ImageIcon.class;
        
        if(col == 1)
            return String.class;
        
        if(col == 2)
            return String.class;
        
        if(col == 3)
            return Timestamp.class;
        
        return null;
    }
    
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }
    public String getColumnName(int col)
    {
        return (String) columnModel.getColumn(col).getHeaderValue();
    }
    
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    public Object cellValue(Object rowstore, int row, int col)
    {
        ArrayList rows6 = (ArrayList) rowstore;
        // An out-of-range row, or a null list, returns null instead of throwing.
        if(rows6 == null || row < 0 || row >= rows6.size())
            return null;
        
        // Every row is assumed to be a SchemaGroup, so any other element type fails this cast.
        SchemaGroup grp = (SchemaGroup) rows6.get(row);
        if(col == 0)
            return icon;
        
        if(col == 1)
            return grp._name;
        
        if(col == 2)
            return grp.owner;
        
        if(col == 3)
            return grp.createTime;
        
        // Columns past 3 return an empty string, not null.
        return "";
        
    }
    public Object getValueAt(int row, int col)
    {
        if(rows63 != null)
            return cellValue(rows63, row, col);
        
        return null;
    }
    public void setValueAt(Object value, int row, int col)
    {
    }    
    public boolean acceptCellValue(int row, int col, Object val)
    {
        return false;
    }    
    /**
     * These only set the loading flag, and nothing in this class reads it.
     */
    public void startLoading() { loading = true; }
    public void stopLoading() { loading = false; }
    public TableColumnModel getColumnModel() { return columnModel; }
}
