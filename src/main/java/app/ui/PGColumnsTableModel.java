/*
 * Read-only Swing table model over a list of TableColumn2 rows. A static column model fixes eight
 * columns with their headers and widths, and getColumnCount and getColumnName read from it.
 * getValueAt passes the rows field to getCellValue, which maps each column index to one field of
 * the row and converts length, precision and scale to Integer. The row list given to the
 * constructor goes both to the superclass and to the rows field, and the field is what getRowCount
 * and getValueAt read.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model listing a table's columns: icon, name, data type, length, precision, scale,
 * nulls and default.
 */
public class PGColumnsTableModel extends RowListTableModel{

	/**
	 * This column model is shared by all instances. Its order must stay in step with the indices 0
	 * to 7 used in getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel COLUMNS;
	/**
	 * Same list that is passed to the superclass; it may be null, which shows as an empty table.
	 */
	private ArrayList rows = null;
	private boolean loading = false;
	/**
	 * An instance field despite its constant-style name; every row's first cell returns this same
	 * icon object.
	 */
	private ImageIcon ICON = EditorResources.getIcon("TREE_CONN_COLUMN"); 
	
	static{
		COLUMNS = new DefaultTableColumnModel();
		
		// Index 0 is an untitled 20-pixel column that holds the row icon.
		TableColumn col1 = new TableColumn();
		col1.setHeaderValue(" ");
		col1.setPreferredWidth(20);
		COLUMNS.addColumn(col1);
		
		TableColumn col2 = new TableColumn();
		col2.setHeaderValue(Messages.get("PGColumnsModel.columnName","Name"));
		col2.setPreferredWidth(175);
		COLUMNS.addColumn(col2);

		TableColumn col3 = new TableColumn();
		col3.setHeaderValue(Messages.get("PGColumnsModel.columnDataType","Data Type"));
		col3.setPreferredWidth(100);
		COLUMNS.addColumn(col3);

		// Indices 3 to 5 (length, precision, scale) are the ones getColumnClass reports as
		// Integer.
		TableColumn col4 = new TableColumn();
		col4.setHeaderValue(Messages.get("PGColumnsModel.columnLength","Length"));
		col4.setPreferredWidth(60);
		COLUMNS.addColumn(col4);

        TableColumn col5 = new TableColumn();
		col5.setHeaderValue(Messages.get("PGColumnsModel.columnPrecision","Precision"));
		col5.setPreferredWidth(60);
		COLUMNS.addColumn(col5);

        TableColumn col6 = new TableColumn();
		col6.setHeaderValue(Messages.get("PGColumnsModel.columnScale","Scale"));
		col6.setPreferredWidth(60);
		COLUMNS.addColumn(col6);

		TableColumn col7 = new TableColumn();
		col7.setHeaderValue(Messages.get("PGColumnsModel.columnNulls","Nulls"));
		col7.setPreferredWidth(50);
		COLUMNS.addColumn(col7);
		
		TableColumn col8 = new TableColumn();
		col8.setHeaderValue(Messages.get("PGColumnsModel.columnDefault","Default"));
		col8.setPreferredWidth(100);
		COLUMNS.addColumn(col8);

	}
	
	public PGColumnsTableModel(ArrayList rows){
		// The names array passed to the superclass holds only nulls; the headers come from
		// getColumnName.
		super(new String[COLUMNS.getColumnCount()],rows);
		// Stored here as well, because getRowCount and getValueAt read this field rather than the
		// superclass state.
		this.rows = rows;
	}

	/**
	 * A null row list counts as zero rows.
	 */
	@Override
	public int getRowCount() {
		int result = 0;
		if(rows!=null){
			result = rows.size();
		}
		return result;
	}	
	
	@Override
	public Class getColumnClass(int column) {
		// JTable picks its default renderers from these classes: an image in column 0, numbers in
		// columns 3 to 5 and text in the rest. Any other index returns null.
		if(column==0){
			return ImageIcon.class;
		}else if(column==1){
			return String.class;
		}else if(column==2){
			return String.class;
		}else if(column==3){
			return Integer.class;
		}else if(column==4){
			return Integer.class;
		}else if(column==5){
			return Integer.class;
		}else if(column==6){
			return String.class;
		}else if(column==7){
			return String.class;
		}
		return null;
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		// The header is the message set on the shared column in the static block. An index outside
		// 0 to 7 makes getColumn throw.
		return (String)COLUMNS.getColumn(col).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row,int column) {
		return false;
	}

	/**
	 * target must be a list of TableColumn2. A null list or a row outside the list gives null. For
	 * length, precision and scale, any failure while converting to Integer leaves the cell null
	 * instead of breaking rendering. Columns beyond 7 give an empty string.
	 */
	public Object getCellValue(Object target, int row,int column) {	
		
		Object result = null;
		// This local list shadows the rows field; getValueAt passes that field in as target.
		ArrayList rows = (ArrayList)target;
		
		if (rows == null || row < 0 || row >= rows.size()) return null;

		// A row that is not a TableColumn2 throws ClassCastException here, outside the per-column
		// catch blocks.
		TableColumn2 cl = (TableColumn2)rows.get(row);

		if(column==0){
			result = this.ICON;
		}else if(column==1){
			result = cl._name;
		}else if(column==2){
			result = cl.dataType;
		}else if(column==3){
			Integer tmp = null;
			try{
				tmp = Integer.valueOf(cl.typeLength);
			}catch(Exception exc){
				tmp = null;
			}
			result = tmp;
		}else if(column==4){
			Integer tmp = null;
			try{
				tmp = Integer.valueOf(cl.numericPrecision);
			}catch(Exception exc){
				tmp = null;
			}
			result = tmp;
		}else if(column==5){
			Integer tmp = null;
			try{
				tmp = Integer.valueOf(cl.numericScale);
			}catch(Exception exc){
				tmp = null;
			}
			result = tmp;
		}else if(column==6){
			result = cl._nullable;
		}else if(column==7){
			result = cl.defaultValue;
		}else{
			result = ""; 
		}
		return result;
		
	}	
	@Override
	public Object getValueAt(int row,int column) {	

		Object result = null;
		
		// A null list gives null for every cell, which matches getRowCount reporting zero rows.
		if (this.rows != null) {
			result = getCellValue(rows, row,column);
		}
		
		return result;
		
	}

	/**
	 * Empty body, so any edit attempt leaves the rows unchanged.
	 */
	@Override
	public void setValueAt(Object value,int row,int column) {
	}

	/**
	 * Always false, matching isCellEditable.
	 */
	public boolean acceptsValue(int row,int column,Object value){	
		return false;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;		
	}

	@Override
	public TableColumnModel getColumnModel() {
		// Returns the static model itself, so changes made through it, such as column widths,
		// apply to every instance.
		return COLUMNS;
	}
}
