/*
 * Read-only Swing table model that lists functions, one FunctionDefinition per row. A shared
 * static column model defines the columns: icon, schema, name, status, created and modified.
 * getValueAt passes this model's own row list to getCellValue, which picks the field for the
 * column. The two time columns are declared with the Timestamp class.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class FunctionTableModel extends RowListTableModel {
    /**
     * Static and built once, so every instance shares the same headers and widths. Column
     * positions here must stay in step with getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel COLUMNS;
    private ArrayList rows = null;
    private boolean busy = false;
    
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_UDFS");
    
    static {
        COLUMNS = new DefaultTableColumnModel();
        
        TableColumn c = null;
        
        c = new TableColumn();
        c.setHeaderValue(" ");
        c.setPreferredWidth(20);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraFunctionsModel.columnSchema", "Schema"));
        c.setPreferredWidth(100);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraFunctionsModel.columnName", "Name"));
        c.setPreferredWidth(175);
        COLUMNS.addColumn(c);
        
        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraFunctionsModel.columnStatus", "Status"));
        c.setPreferredWidth(70);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraFunctionsModel.columnCreated", "Created"));
        c.setPreferredWidth(150);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("OraFunctionsModel.columnModified", "Modified"));
        c.setPreferredWidth(150);
        COLUMNS.addColumn(c);
    }


    public FunctionTableModel(ArrayList rows) {
        // The superclass receives an array with one slot per column, all null, together with the
        // row list.
        super(new String[COLUMNS.getColumnCount()], rows); 
        this.rows = rows;
    }
    
    @Override
    public int getRowCount() {
        int ret = 0;
        
        if (rows != null) {
            ret = rows.size();
        }
        
        return ret;
    }
    
    @Override
    public Class getColumnClass(int colNo) {
        // Indexes must follow the order in COLUMNS; any index outside 0 to 5 gives null.
        if (colNo == 0) {
            return ImageIcon.class;
        } else if (colNo == 1) {
            return String.class;
        } else if (colNo == 2) {
            return String.class;
        } else if (colNo == 3) {
            return String.class;
        } else if (colNo == 4) {
            return Timestamp.class;
        } else if (colNo == 5) {
            return Timestamp.class;
        }

        return null;
    }
    
    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }
    
    @Override
    public String getColumnName(int c)
    {
        return (String)COLUMNS.getColumn(c).getHeaderValue();
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }


    /**
     * A null list or an out-of-range row gives null, and a valid row with a column beyond 5 gives
     * an empty string. Each entry is cast to FunctionDefinition, so a list holding other types
     * fails with ClassCastException.
     */
    public Object getCellValue(Object dataModel, int row, int col) {
    	ArrayList rows = (ArrayList)dataModel;
    	
        if (rows != null && row >= 0 && row < rows.size()) {
            FunctionDefinition function = (FunctionDefinition)rows.get(row);
            
            if (col == 0) {
                return icon;
            } else if (col == 1) {
                return function._schema;
            } else if (col == 2) {
                return function._name;
            } else if (col == 3) {
                return function.status;
            } else if (col == 4) {
                return function.createTime;
            } else if (col == 5) {
                return function.updateTime;
            } 
            
            return "";
        }
        
        return null;
    }
        
    @Override
    public Object getValueAt(int row, int col) {
        if (rows != null) {
            return getCellValue(rows, row, col);
        }
        
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {
    }

    public boolean canSetCell(int row, int col, Object val) {
        return false;
    }
    
    public void markBusy() {
    	busy = true;
    }
    
    public void clearBusy() {
    	busy = false;
    }
    
    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }    
}
