/*
 * Read-only Swing table model that shows an index's columns as an icon, a name and two value
 * columns, backed by the list given to the constructor. Headers and widths live in one static
 * column model, built at class load and shared by every instance; getColumnCount, getColumnName
 * and getColumnModel all read it. getValueAt sends each cell through cellValue, which reads list
 * elements as IndexColumn.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IndexColumnsModel extends RowListTableModel{

    private static final String SMALL_ICON = "TREE_CONN_COLUMN"; 
    /**
     * Shared by all instances, so a change to it, such as adding a column, affects every table
     * that uses this model.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean busy = false;
    private ImageIcon treeIcon= null;
    
    static{
            TableColumn column;
            column = new TableColumn();
            column.setHeaderValue(" ");
            column.setPreferredWidth(20);
            COLUMNS.addColumn(column);
            column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSIndexColumnsModel.columnName", "Name"));
            column.setPreferredWidth(175);
            COLUMNS.addColumn(column);
            column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSIndexColumnsModel.columnOrdinal", "Ordinal"));
            column.setPreferredWidth(60);
            COLUMNS.addColumn(column);
            column = new TableColumn();
            column.setHeaderValue(Messages.get("DB2zOSIndexColumnsModel.columnOrder", "Order"));
            column.setPreferredWidth(60);
            COLUMNS.addColumn(column);
    }
    
    public IndexColumnsModel(ArrayList columnList )
    {
        // The names array has one null slot per column, since headers are served from COLUMNS by
        // getColumnName.
        super( new String[COLUMNS.getColumnCount()], columnList);
        rows = columnList;
        
        this.treeIcon = EditorResources.getIcon(SMALL_ICON);
    }
    public int getRowCount()
    {
        int count =0;
        
            // A null list counts as zero rows.
            if(rows != null){ count = rows.size(); }
        
        return count;
    }
    public Class getColumnClass(int p_col)
    {
        if(p_col == 0){ return ImageIcon.class; }
        if(p_col == 1){ return String.class; }
        if(p_col == 2){ return Integer.class; }
        if(p_col == 3){ return String.class; }
        return null;
    }
    public int getColumnCount()
    {
    	return COLUMNS.getColumnCount();
    }

    public String getColumnName(int p_col)
    {
        return (String)COLUMNS.getColumn(p_col).getHeaderValue();
    }
    public boolean isCellEditable(int p_row,int p_col)
    {
        return false;
    }
    public Object cellValue( Object p_list,int p_row, int p_col)
    {
    	ArrayList list = (ArrayList)p_list;
    	// A null list or an out-of-range row gives null rather than an exception.
    	if( list == null || p_row < 0 || p_row >= list.size() ){ return null; }
        
        // Every element must be an IndexColumn, or this cast throws ClassCastException.
        IndexColumn conn = (IndexColumn)list.get(p_row);
        if(p_col == 0)
        {
            return treeIcon;
        }
        if(p_col == 1)
        { 
        	return conn._name;
        }
        if(p_col == 2)
        { 
            return conn.sortDirection ;
        }
        if(p_col == 3)
        {
        	// Shows the ascending label only when ordinal equals IndexColumn.ASC; any other value
        	// shows the descending label.
        	if(conn.ordinal == IndexColumn.ASC)
        	{
        		return SchemaStrings.asc;
        	}
        	else
        	{
        		return SchemaStrings.desc;
        	}
        }
        // getColumnCount reports four columns, numbered 0 to 3. Column 4 and any higher index fall
        // through to an empty string.
        if(p_col == 4)
        {
            return "";
        }
        return "";
    }
    public Object getValueAt(int row,int col)
    {
        if(rows != null)
        {
            return cellValue(rows,row,col);
        }
        return null;
    }
    public void setValueAt(Object p_val,int p_roww,int p_col)
    {
    }
    public boolean acceptsValue(int p_roww,int p_col,Object p_val)
    {
        return false;
    }
    public void beginLoad()
    {
        busy = true;
    }
    public void endLoad()
    {
        busy = false;
    }
    
    @Override
    public TableColumnModel	getColumnModel()
    {
    	return COLUMNS;
    }
}
