/*
 * Read-only Swing table model that shows one row per DB2 application record from a list passed in
 * at construction. Every instance shares a static column model of eight columns: an icon, the
 * agent id, then status, host, login, client, program and database. getValueAt routes every cell
 * through getCellValue, which casts the list entry to RecordData and picks a field by column
 * index. Writes are ignored and no cell is editable.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2ProcessTableModel extends RowListTableModel {
    /**
     * Built once in the static block and returned by getColumnModel, so every instance shares the
     * same header text and widths. Any change to the column order here needs matching changes in
     * getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel COLUMNS;
    /**
     * The same list is handed to the superclass; null is allowed and gives zero rows.
     */
    private ArrayList rows = null;
    private boolean busy = false;
    
    /**
     * A single icon shared by column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PROCESS");
    
    
    static {
        COLUMNS = new DefaultTableColumnModel();
        
        TableColumn c = null;
        
        c = new TableColumn();
        c.setHeaderValue(" ");
        c.setPreferredWidth(20);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnProcessID", "Process ID"));
        c.setPreferredWidth(100);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnStatus", "Status"));
        c.setPreferredWidth(200);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnHost", "Host"));
        c.setPreferredWidth(150);
        COLUMNS.addColumn(c);
        
        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnLogin", "Login"));
        c.setPreferredWidth(200);
        COLUMNS.addColumn(c);

        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnClient", "Client"));
        c.setPreferredWidth(200);
        COLUMNS.addColumn(c);
        
        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnProgram", "Program"));
        c.setPreferredWidth(200);
        COLUMNS.addColumn(c);
        
        c = new TableColumn();
        c.setHeaderValue(Messages.get("DB2ProcessInfoModel.columnDatabase", "Database"));
        c.setPreferredWidth(100);
        COLUMNS.addColumn(c);
    }


    public Db2ProcessTableModel(ArrayList rows) {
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
        // Indexes must follow the order in COLUMNS. Column 1 reports Integer to match the Integer
        // that getCellValue builds from the agent id, and any index outside 0 to 7 gives null.
        if (colNo == 0) {
            return ImageIcon.class;
        } else if (colNo == 1) {
            return Integer.class;
        } else if (colNo == 2) {
            return String.class;
        } else if (colNo == 3) {
            return String.class;
        } else if (colNo == 4) {
            return String.class;
        } else if (colNo == 5) {
            return String.class;
        } else if (colNo == 6) {
            return String.class;
        } else if (colNo == 7) {
            return String.class;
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
     * The list is taken as a parameter, so this method can read any list of RecordData and not
     * only this model's own. A null list or an out-of-range row gives null, and a valid row with
     * an unknown column gives an empty string.
     */
    public Object getCellValue(Object dataModel, int row, int col) {
    	ArrayList rows = (ArrayList)dataModel;
    	
        if (rows != null && row >= 0 && row < rows.size()) {
        	RecordData record = (RecordData)rows.get(row);
        	
            if (col == 0) {
                return icon;
            } else if (col == 1) {
            	Object ret = null;
            	
            	// Any exception while converting the agent id leaves the cell null instead of
            	// breaking the row.
            	try {
            		ret = Integer.valueOf(record.agentId);
            	} catch (Exception e) {
            		ret = null;
            	}
            	
                return ret;
            } else if (col == 2) {
                return record.applicationStatus;
            } else if (col == 3) {
            	String host = record.inboundAddress;
            	
            	// A missing or empty inbound address is shown as the local-host label from
            	// SchemaStrings.
            	if (host == null || host.equals("")) host = SchemaStrings.local;
            	
                return host;
            } else if (col == 4) {
                return record.authId;
            } else if (col == 5) {
                return record.clientName;
            } else if (col == 6) {
                return record.application;
            } else if (col == 7) {
                return record.database;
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
