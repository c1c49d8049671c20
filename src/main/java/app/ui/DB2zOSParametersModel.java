/*
 * Presents a list of ParamInfo rows as a read-only Swing table of eight columns, including a mode
 * label and three integer columns parsed from text fields. A static column model built once when
 * the class loads supplies headers, widths and the column count to every instance. getValueAt
 * passes the stored list to cellValue, which casts the row and chooses the value by column index.
 * Parsing in cellValue swallows failures, so a bad value shows as an empty cell instead of an
 * error. startLoading and stopLoading only switch the loading flag.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of parameters. Each row is a ParamInfo, and cellValue shows which field
 * fills each column.
 */
public class DB2zOSParametersModel extends RowListTableModel {
	
	/**
	 * Shared by all instances. Column order must match the index checks in getColumnClass and
	 * cellValue.
	 */
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

	static
	{
		// The icon column is index 0 and has a blank header.
		TableColumn icon = new TableColumn();
		icon.setHeaderValue(" ");
		icon.setPreferredWidth(20);
		columns.addColumn(icon);

		TableColumn nameCol = new TableColumn();
		nameCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnName", "Name"));
		nameCol.setPreferredWidth(175);
		columns.addColumn(nameCol);

		TableColumn ordinalCol = new TableColumn();
		ordinalCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnOrdinal", "Ordinal"));
		ordinalCol.setPreferredWidth(50);
		columns.addColumn(ordinalCol);

		TableColumn modeCol = new TableColumn();
		modeCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnMode", "Mode"));
		modeCol.setPreferredWidth(50);
		columns.addColumn(modeCol);

		TableColumn dataypeCol = new TableColumn();
		dataypeCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnDataType", "Data Type"));
		dataypeCol.setPreferredWidth(100);
		columns.addColumn(dataypeCol);
        
		TableColumn lengthCol = new TableColumn();
		lengthCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnLength", "Length"));
		lengthCol.setPreferredWidth(60);
		columns.addColumn(lengthCol);

        TableColumn precisionCol = new TableColumn();
        precisionCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnPrecision", "Precision"));
        precisionCol.setPreferredWidth(60);
        columns.addColumn(precisionCol);

        TableColumn scaleCol = new TableColumn();
        scaleCol.setHeaderValue(Messages.get("DB2zOSParametersModel.columnScale", "Scale"));
        scaleCol.setPreferredWidth(60);
        columns.addColumn(scaleCol);
	}
 
 	// the collection of rows
 	private ArrayList rows = null;
 
 	// are we loading
 	private boolean loading = false;
 	/**
 	 * Every row's column 0 shows this same icon reference.
 	 */
 	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PARAMETER");
	 	
 	// constructor
 	public DB2zOSParametersModel(ArrayList rows)
	{
 		// The superclass gets one empty slot per defined column, eight in all.
 		super(new String[columns.getColumnCount()],rows);
 		// getRowCount and getValueAt read this list.
 		this.rows = rows;
 	}
 
	@Override
	public int getRowCount() 
	{
		int size = 0;
		// A null row list is reported as zero rows.
		if (rows != null){
			size = rows.size();
		}
		return size;
	}
 
	@Override
	public Class getColumnClass(int columnIndex) 
	{
		// Columns 2 and 5 to 7 are Integer, so they sort as numbers.
		if (columnIndex == 0)
			return ImageIcon.class;
		else if(columnIndex==1)
			return String.class;
		else if(columnIndex==2)
			return Integer.class;
		else if(columnIndex==3)
			return String.class;
		else if(columnIndex==4)
			return String.class;
		else if(columnIndex==5)
			return Integer.class;
		else if(columnIndex==6)
			return Integer.class;
		else if(columnIndex==7)
			return Integer.class;
						
		// Any index past 7 gives a null class.
		return null;
	}
	
	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		// An index outside 0 to 7 throws ArrayIndexOutOfBoundsException from getColumn.
		return (String)columns.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	public Object cellValue(Object source,int rowIndex,int columnIndex){
		
		// get the row list
		ArrayList list=(ArrayList)source;
		
		// A null list or out-of-range row gives a null cell.
		if (list != null && rowIndex >= 0 && rowIndex < list.size()){
			
			// Each element must be a ParamInfo, or the cast throws ClassCastException.
			final ParamInfo cl =(ParamInfo)list.get(rowIndex);

			if (columnIndex == 0)
				return icon;
			else if(columnIndex==1)
				return cl._name;
			else if(columnIndex==2)
			{
				// The Ordinal column shows maxLength.
				return cl.maxLength;
			}
			else if(columnIndex==3)
			{
			    // The first match wins. For example, primaryKey and unique both true gives INOUT,
			    // because that check comes before IN. No flags set falls through to "".
			    if(cl.indexed)
			    {
			        // indexed is checked first, so it gives RETURN even when primaryKey or unique
			        // is also set.
			        return "RETURN";
			    }
			    else if(cl.primaryKey && cl.unique)
			    {
			        return "INOUT";
			    }
			    else if(cl.primaryKey)
			    {
			        return "IN";
			    }
			    else if(cl.unique)
			    {
			        return "OUT";
			    }
			}
			else if(columnIndex==4)
			    return cl.defaultValue;
			else if(columnIndex==5)
			{
			    // Column 5 parses comment. For example, "12" gives 12, while null or "abc" gives a
			    // null cell.
			    Integer precision = null;
				try
				{
					// Integer.valueOf throws NumberFormatException for null or non-digit text, and
					// the catch below turns that into a null cell; "-5" parses to -5.
					precision = Integer.valueOf(cl.comment);
				} catch (Exception e) { }
			    return precision;
			}
			else if(columnIndex==6)
			{
			    // Column 6 parses dataType. A non-numeric value gives null.
			    Integer scale = null;
				try
				{
					scale = Integer.valueOf(cl.dataType);
				} catch (Exception e) { }
			    return scale;
			}
			else if(columnIndex==7)
			{
			    // Column 7 parses domain. A non-numeric value gives null.
			    Integer bit = null;
				try
				{
					bit = Integer.valueOf(cl.domain);
				} catch (Exception e) { }
			    return bit;
			}
						
			// Column indexes past 7, and Mode with no flags set, show an empty string.
			return "";
		} else
			return null;
		
	}
 	@Override
 	public Object getValueAt(int rowIndex, int columnIndex) {

		// A null list returns null; otherwise cellValue does the range check.
		if (rows != null)
			return cellValue(rows,rowIndex, columnIndex);
		else
			return null;
	}
 
	/**
	 * Edits are ignored, so the table stays read-only.
	 */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		
	}
	
	/**
	 * Refuses every value, consistent with isCellEditable.
	 */
	public boolean isValueSettable(int rowIndex, int columnIndex, Object value){
		return false;
	}
	
	/**
	 * Stays true until stopLoading is called.
	 */
	public void startLoading(){
		loading=true;
	}
	public void stopLoading(){
		loading=false;
	}
	
	//	 get the TableColumnModel
	@Override
	public TableColumnModel getColumnModel(){
		// Returns the shared static model, so changes to it affect every instance.
		return columns;
	}
}
