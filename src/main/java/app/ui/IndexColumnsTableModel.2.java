package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IndexColumnsTableModel
             extends RowListTableModel
{
    /**
     * Shared by all instances. The static block fills it once, and it supplies the column count,
     * headers and widths.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel(); 
    private ArrayList rows = null;
    private boolean loading = false;
    private javax.swing.ImageIcon indexIcon = EditorResources.getIcon("TREE_CONN_COLUMN");    
    
    
    /**
     * The order of these columns fixes the indices used by getColumnClass and cellValue: 0 icon, 1
     * name, 2 ordinal, 3 order.
     */
    static
    {
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2IndexColumnsModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2IndexColumnsModel.columnOrdinal", "Ordinal"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);
        
        col = new TableColumn();
        col.setHeaderValue(Messages.get("DB2IndexColumnsModel.columnOrder", "Order"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);        
        
    }
    
    
    public IndexColumnsTableModel(ArrayList rows)
    {
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }
    
    
    /**
     * A null row list reads as an empty table.
     */
    public int getRowCount()
    {
        int rowCount = 0;
        if(rows != null)
        {
            rowCount = rows.size();
        }
        
        return rowCount;
    }
    
    /**
     * Must stay in step with the static column order. Any index outside 0 to 3 yields null.
     */
    public Class getColumnClass(int col)
    {
        if(col == 0)
        {
            return javax.swing.ImageIcon.class;
        }
        else if(col == 1)
        {
            return String.class;
        }
        else if(col == 2)
        {
            return Integer.class;
        }        
        else if(col == 3)
        {
            return String.class;
        }
        
        
        return null;
    }    
    
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }
    
    
    public String getColumnName(int col)
    {
        TableColumn c = columnModel.getColumn(col);
        return (String)c.getHeaderValue();
    }
    
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    /**
     * dataSource must be an ArrayList of IndexColumn. A null list or an out-of-range row gives
     * null instead of throwing.
     */
    public Object cellValue(Object dataSource, int row, int col)
    {
        ArrayList values = (ArrayList)dataSource;
        
        if(values == null || row < 0 || row >= values.size())
        {
            return null;
        }
        
        IndexColumn type = (IndexColumn)values.get(row);
        
        if(col == 0)  // Icon
        {
            return indexIcon;
        }
        else if(col == 1)
        {
            return  type._name;
        }
        else if(col == 2)
        {
            return  type.sortDirection;
        }        
        else if(col == 3)
        {
            // Any value other than IndexColumn.ASC is shown as descending.
            if(type.ordinal == IndexColumn.ASC)
                return  SchemaStrings.asc;
            else
                return SchemaStrings.desc;
        }
        else if(col == 4)
        {
            return "";
        }
        
        return "";
    }
    
    public Object getValueAt(int row, int col)
    {
        if(rows != null)
        {
            return cellValue(rows, row, col);
        }
        
        return null;
    }
    
    /**
     * Read-only model: any value passed in is discarded.
     */
    public void setValueAt(Object value, int row, int col)
    {
    }
    
    public boolean canSetValueAt(int row, int col, Object value)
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
    
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

}
