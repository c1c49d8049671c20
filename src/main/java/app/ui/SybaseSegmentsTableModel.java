/*
 * Read-only Swing table model that lists SegmentItem rows under four columns defined once in a
 * static column model shared by every instance. getValueAt hands the row list to getRowValue. For
 * each row it returns an icon, the segment's object id, its name, and a yes or no string from
 * SchemaStrings chosen by the status value.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseSegmentsTableModel extends RowListTableModel {
    /**
     * The column order set in the static block matches the indices in getColumnClass and
     * getRowValue: 0 icon, 1 segment id, 2 name, 3 default.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * The same list handed to the superclass; a null list gives zero rows and null cells.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon treeIcon;
    
    static {
        columnModel = new DefaultTableColumnModel();
        TableColumn column;
        
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseSegmentsModel.columnSegment", "Segment"));
        column.setPreferredWidth(75);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseSegmentsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("SybaseSegmentsModel.columnDefault", "Default"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
    }
    
    public SybaseSegmentsTableModel(ArrayList rows) {
    	// The superclass gets a name array sized to the column count but left empty; getColumnName
    	// reads headers from the column model instead.
    	super(new String[columnModel.getColumnCount()], rows);
    	this.treeIcon = EditorResources.getIcon("TREE_CONN_DEFAULTS");
    	this.rows = rows;
    }
    
    public int getRowCount() {
        int count = 0;
        if (rows != null)
            count = rows.size();
        return count;
    }
    
    /**
     * Any index beyond 3 yields null.
     */
    public Class getColumnClass(int col) {
        if (col == 0)
            return ImageIcon.class;
        else if (col == 1)
            return Integer.class;
        else if (col == 2)
            return String.class;
        else if (col == 3)
            return String.class;
        else
            return null;
    }
    
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
    
    public String getColumnName(int col) {
        return (String)columnModel.getColumn(col).getHeaderValue();
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    /**
     * A null list or an out-of-range row gives null, and a column index past 3 gives an empty
     * string.
     */
    public Object getRowValue(Object data, int row, int col) {
        ArrayList list = (ArrayList)data;
        if (list != null && row >= 0 && row < list.size()) {
            SegmentItem item = (SegmentItem)list.get(row);
            if (col == 0) {
                return treeIcon;
            } else if (col == 1) {
                return item.objectId;
            } else if (col == 2) {
                return item._name;
            } else if (col == 3) {
                // Only a status of exactly 1 shows yes; for example, 0 or 2 shows no.
                return (item._status == 1) ? SchemaStrings.yes : SchemaStrings.no;
            } else {
                return "";
            }
        } else {
            return null;
        }
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rows != null)
            return getRowValue(rows, rowIndex, columnIndex);
        else
            return null;
    }
    
	/**
	 * Writes are ignored, matching isCellEditable and isSettable, which both return false.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}
    

	public boolean isSettable(int row, int col, Object value) {
		return false;
	}

	public void startLoading() {
		loading = true;
	}
	
	public void stopLoading() {
		loading = false;
	}

	/**
	 * Returns the shared static model, so any change to it reaches every instance.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
