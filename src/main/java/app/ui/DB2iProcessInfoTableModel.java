/*
 * Read-only Swing table model of RecordData rows describing processes: an icon followed by seven
 * columns. getValueAt passes the rowList field to getCellValue, which bounds-checks the row, casts
 * it and returns a field. Two columns derive their value: the process ID is converted to an
 * Integer, and an empty or missing host is replaced by a local label from SchemaStrings. The
 * static column model named columns holds headers and widths for all instances. getColumnCount,
 * getColumnName and getColumnClass follow its index order.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class  DB2iProcessInfoTableModel extends RowListTableModel {
	/**
	 * Static and shared by every instance. The column order must match the index checks in
	 * getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

	static {
        // Column 0 has a blank header and shows the status icon.
        TableColumn column = new TableColumn();
        column.setHeaderValue( " " );
        column.setPreferredWidth(20);
        // The add order sets each column's index: 0 icon, 1 process ID, 2 status, 3 host, 4 login,
        // 5 client, 6 program, 7 database, matching getCellValue.
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnProcessID", "Process ID") );
        column.setPreferredWidth(100);
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnStatus", "Status") );
        column.setPreferredWidth(200);
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnHost", "Host") );
        column.setPreferredWidth(150);
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnLogin", "Login") );
        column.setPreferredWidth(200);
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnClient", "Client") );
        column.setPreferredWidth(200);
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnProgram", "Program") );
        column.setPreferredWidth(200);
        columns.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue( Messages.get("DB2iProcessInfoModel.columnDatabase", "Database") );
        column.setPreferredWidth(100);
        columns.addColumn(column);

    }

    /**
     * Same list passed to the superclass; getRowCount and getValueAt read it from this field.
     */
    private ArrayList rowList = null;
    private boolean loading = false;

	/**
	 * Loaded per instance and returned for column 0 of each row.
	 */
	private ImageIcon statusIcon = EditorResources.getIcon("TREE_CONN_PROCESS");

    public DB2iProcessInfoTableModel(ArrayList rows) {
        // Names are left as empty strings; getColumnName reads the headers from the column model.
        super(new String[columns.getColumnCount()], rows);
        this.rowList = rows;
    }

    public int getRowCount() {
        int rowCount = 0;
        // A null row list counts as zero rows.
        if( rowList!=null ) {
            rowCount = rowList.size();
        }
        return rowCount;
    }

    public Class getColumnClass(int columnIndex) {
        // Index order follows the static column model; any index past 7 returns null.
        if( columnIndex == 0 ) {
            return ImageIcon.class;
        } else if( columnIndex == 1 ) {
            // Integer because getCellValue converts processId into a number.
            return Integer.class;
        } else if( columnIndex == 2 ) {
            return String.class;
        } else if( columnIndex == 3 ) {
            return String.class;
        } else if( columnIndex == 4 ) {
            return String.class;
        } else if( columnIndex == 5 ) {
            return String.class;
        } else if( columnIndex == 6 ) {
            return String.class;
        } else if( columnIndex == 7 ) {
            return String.class;
        }

        return null;
    }

    public int getColumnCount() {
        return columns.getColumnCount();
    }

    public String getColumnName(int columnIndex) {
        // All headers are Strings set in the static block; an index outside 0..7 makes getColumn
        // throw.
        return (String) columns.getColumn(columnIndex).getHeaderValue();
    }

    /**
     * Read-only table: nothing can be edited, and setValueAt and acceptsValue reject every change.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getCellValue( Object rows, int rowIndex, int columnIndex )
    {
        // Reads the list passed in, not rowList, so any list of RecordData rows can be read.
        ArrayList monl = (ArrayList) rows;
        // Stays null for an out-of-range row; the final else sets an empty string for an unknown
        // column on a valid row.
        Object data = null;
        // A null list or a row index out of range gives null.
        if( monl!=null && rowIndex>=0 && rowIndex<monl.size() )
        {
        	// A non-RecordData element makes this cast throw.
        	RecordData monData = (RecordData) monl.get(rowIndex);
            if( columnIndex == 0 ) {
                return statusIcon;
            } else if( columnIndex == 1 ) {
                data = null;
                // If the conversion throws, the cell is left empty and is not shown as an error.
                try {
                    data = Integer.valueOf(monData.processId);
                } catch( Exception ex ) {
                    data = null;
                }
            } else if( columnIndex == 2 ) {
                data = monData.status ;
            } else if( columnIndex == 3 ) {
            	String host = monData.host;
                // Both a null and an empty host are shown as local.
                if( host==null || host.equals("") ) {
                    // For example a host of "" or null shows SchemaStrings.local, while "server1"
                    // is shown as given.
                    return SchemaStrings.local;
                } else {
                    return host;
                }
            } else if( columnIndex == 4 ) {
                // Columns 4 to 7 return the fields as stored, so a null field gives a null cell.
                data = monData.login ;
            } else if( columnIndex == 5 ) {
                data =  monData.client ;
            } else if( columnIndex == 6 ) {
                data =  monData.program ;
            } else if( columnIndex == 7 ) {
                data = monData.database ;
            } else {
                data = "";
            }
        }
        return data;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object data = null;
        // A null row list gives null for every cell.
        if( rowList!=null )
        {
        	data = getCellValue(rowList, rowIndex, columnIndex);
        }
        return data;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public boolean acceptsValue( int rowIndex, int columnIndex, Object value ) {
        // Always false, in line with isCellEditable.
        return false;
    }

    /**
     * The flag is only set or cleared here.
     */
    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

	@Override
	public TableColumnModel getColumnModel() {
		// Returns the static shared model, so any width or order change made through it reaches
		// every instance.
		return columns;
	}
}
