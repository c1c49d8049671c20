/*
 * Turns each ParamInfo in a list into one table row. A row holds an icon, a name, a numeric field,
 * a mode text, a default value and three numbers parsed from text fields. getValueAt hands the
 * stored list to getValueFor, which checks the row index, casts the row, and picks or converts a
 * field by column index. getColumnClass tells the table which value type each column holds, so a
 * Swing table can choose a renderer by that type. The column count and headers come from a static
 * column model that is filled once, when the class loads.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model over a list of ParamInfo rows, with eight columns laid out by one static
 * column model.
 */
public class SybaseParametersModel extends RowListTableModel {
    		
    public SybaseParametersModel(ArrayList parameterList) {
        // The header array is only sized to the column count; the header names come from COLUMNS.
        super(new String[COLUMNS.getColumnCount()], parameterList);
        // getRowCount and getValueAt read this field, so a null list shows an empty table and null
        // cells.
        this.parameters = parameterList;
    }

    /**
     * A null list gives zero rows.
     */
    public int getRowCount() {
        int count = 0;
        if(this.parameters != null)
            count =  this.parameters.size();
        return count;
    }


    /**
     * Column classes must stay in step with the values getValueFor returns: an icon in column 0
     * and Integers in columns 2, 5, 6 and 7.
     */
    public Class getColumnClass(int aColumn) {
        if (aColumn == 0)           return ImageIcon.class;
        else if (aColumn == 1)      return String.class;
        else if (aColumn == 2)      return Integer.class;    
        else if (aColumn == 3)      return String.class;    
        else if (aColumn == 4)      return String.class;    
        else if (aColumn == 5)      return Integer.class;    
        else if (aColumn == 6)      return Integer.class;    
        else if (aColumn == 7)      return Integer.class;    
        else                        return null;
    }


    public int getColumnCount() {
         return COLUMNS.getColumnCount();        
    }


    public String getColumnName(int column) {
        // The cast holds because every header set in the static block is a String. An index
        // outside 0 to 7 throws from getColumn.
        return (String)COLUMNS.getColumn(column).getHeaderValue();
    }


    /**
     * No cell can be edited, and setValueAt below ignores any value it is given.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

	public Object getValueFor(Object data, int rowIndex, int columnIndex) {
		ArrayList parameterList = (ArrayList) data; 
		// A null list or an out-of-range row gives null for every column.
		if (parameterList != null && rowIndex >= 0 && rowIndex < parameterList.size()) {
			// An element that is not a ParamInfo throws ClassCastException here.
			ParamInfo parameterInfo  = (ParamInfo) parameterList.get(rowIndex);
			if (columnIndex == 0) {  
				return parameterIcon;
			} else if (columnIndex == 1) {
				return parameterInfo._name;
			} else if (columnIndex == 2) {
				// maxLength is returned as it stands, while getColumnClass declares Integer for
				// this column.
				return parameterInfo.maxLength;
			} else if (columnIndex == 3) {
				// Mode comes from the flags in priority order: indexed gives RETURN, primaryKey
				// with unique gives INOUT, then IN or OUT. With no flag set, the cell falls
				// through to "".
				if(parameterInfo.indexed) return "RETURN";
			   	// For example, indexed false with primaryKey and unique both true gives INOUT.
			   	// primaryKey alone gives IN, and unique alone gives OUT.
			   	if(parameterInfo.primaryKey && parameterInfo.unique) return "INOUT";
			   	if(parameterInfo.primaryKey) return "IN";
			   	if(parameterInfo.unique) return "OUT"; 
			} else if (columnIndex == 4) {
				return parameterInfo.defaultValue;
			} else if (columnIndex == 5) {
				// A value that cannot be converted gives null, so the cell stays blank rather than
				// throwing. For example "12" gives 12, "abc" gives null.
				Integer dis;
				try {
					dis = Integer.valueOf(parameterInfo.comment);
				} catch (Exception e) {
					dis = null;
				}
				return dis;
			} else if (columnIndex == 6) {
				Integer dis;
				try {
					// Same parse as column 5, applied to dataType. A null or non-numeric value
					// leaves the cell blank.
					dis = Integer.valueOf(parameterInfo.dataType);
				} catch (Exception e) {
					dis = null;
				}
				return dis;
			} else if (columnIndex == 7) {
				Integer dis;
				try {
					// A null domain also lands in the catch, because Integer.valueOf(null) throws
					// NumberFormatException.
					dis = Integer.valueOf(parameterInfo.domain);
				} catch (Exception e) {
					dis = null;
				}
				return dis;
			}
			// Reached for a mode with no flags set and for any column index past 7.
			return "";
		}
		return null;
	}


    public Object getValueAt(int rowIndex, int columnIndex) {
        if(parameters != null) {
            return (getValueFor(parameters, rowIndex, columnIndex));
        }
        return (null);
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        
    }

    public boolean canEdit(int rowIndex, int columnIndex, Object value) {
        return false;
    }

    public void beginUpdate() {
        updating = true;
    }

    public void endUpdate() {
        updating = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // The one static model is handed to every instance, so a column change made through it is
        // seen by all of them.
        return COLUMNS;
    }

    private ArrayList parameters = null;
    private boolean updating = false;
    /**
     * Loaded once per instance, and column 0 returns this same icon for every row.
     */
    private ImageIcon parameterIcon = EditorResources.getIcon("TREE_CONN_PARAMETER");
    /**
     * One column model shared by all instances; header texts are looked up once, when the class
     * loads.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    
    static 
    {
        TableColumn col0 = new TableColumn();
        // Blank header over the narrow icon column.
        col0.setHeaderValue(" ");
        // Preferred widths add up to 20+175+50+50+100+60+60+60 = 575 pixels across the eight
        // columns.
        col0.setPreferredWidth(20);        
        COLUMNS.addColumn(col0);
        
        TableColumn col1 = new TableColumn();
        col1.setHeaderValue(Messages.get("SybaseParametersModel.columnName", "Name"));
        col1.setPreferredWidth(175);
        COLUMNS.addColumn(col1);
        
        TableColumn col2 = new TableColumn();
        col2.setHeaderValue(Messages.get("SybaseParametersModel.columnOrdinal", "Ordinal"));
        col2.setPreferredWidth(50);        
        COLUMNS.addColumn(col2);
        
        TableColumn col3 = new TableColumn();
        col3.setHeaderValue(Messages.get("SybaseParametersModel.columnMode", "Mode"));
        col3.setPreferredWidth(50);        
        COLUMNS.addColumn(col3);
        
        TableColumn col4 = new TableColumn();
        col4.setHeaderValue(Messages.get("SybaseParametersModel.columnDataType", "Data Type"));
        col4.setPreferredWidth(100);
        COLUMNS.addColumn(col4);
        
        TableColumn col5 = new TableColumn();
        col5.setHeaderValue(Messages.get("SybaseParametersModel.columnLength", "Length"));
        col5.setPreferredWidth(60);
        COLUMNS.addColumn(col5);
        
        TableColumn col6 = new TableColumn();
        col6.setHeaderValue(Messages.get("SybaseParametersModel.columnPrecision", "Precision"));
        col6.setPreferredWidth(60);
        COLUMNS.addColumn(col6);
        
        TableColumn col7 = new TableColumn();
        col7.setHeaderValue(Messages.get("SybaseParametersModel.columnScale", "Scale"));
        col7.setPreferredWidth(60);
        COLUMNS.addColumn(col7);
    }
}
