/*
 * Presents a list of TableColumn2 definitions as a read-only ten-column table of name, type, size,
 * nullability, default, generation and identity details. getValueAt passes the stored list to
 * getCellValue, which casts the row and picks a field by column index. Length, precision and scale
 * are converted to Integer so they match the classes getColumnClass reports. Header text and
 * widths live in one static column model shared by all instances and read by getColumnCount,
 * getColumnName and getColumnModel, so only the row list differs between instances.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of column definitions, one TableColumn2 per row. Cell classes and values are
 * chosen by column index, so they must follow the order in which columns are added to
 * COLUMNS_MODEL.
 */
public class DB2iColumnsTableModel extends RowListTableModel {

	 /**
	  * Built once in the static block and shared by every instance of this model.
	  */
	 private static final DefaultTableColumnModel COLUMNS_MODEL = new DefaultTableColumnModel();

	 static {	
			// The order of addition fixes the indexes: 0 icon, 1 Name, 2 Data Type, 3 Length, 4
			// Precision, 5 Scale, 6 Nulls, 7 Default, 8 Generated, 9 Identity. The variable names
			// do not follow these positions.
			TableColumn cTab = new TableColumn();
			cTab.setHeaderValue(" ");
			cTab.setPreferredWidth(20);
			COLUMNS_MODEL.addColumn(cTab);
		
		
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("DB2iColumnsModel.columnName", "Name"));
			column.setPreferredWidth(175);
			COLUMNS_MODEL.addColumn(column);

			TableColumn column2 = new TableColumn();
			column2.setHeaderValue(Messages.get("DB2iColumnsModel.columnDataType", "Data Type"));
			column2.setPreferredWidth(100);
			COLUMNS_MODEL.addColumn(column2);

			TableColumn column3 = new TableColumn();
			column3.setHeaderValue(Messages.get("DB2iColumnsModel.columnLength", "Length"));
			column3.setPreferredWidth(60);
			COLUMNS_MODEL.addColumn(column3);

			TableColumn column5 = new TableColumn();
			
			column5.setHeaderValue(Messages.get("DB2iColumnsModel.columnPrecision", "Precision"));
			column5.setPreferredWidth(60);
			COLUMNS_MODEL.addColumn(column5);

			TableColumn column6 = new TableColumn();
			column6.setHeaderValue(Messages.get("DB2iColumnsModel.columnScale", "Scale"));
			column6.setPreferredWidth(60);
			COLUMNS_MODEL.addColumn(column6);

			// Added seventh, so Nulls is index 6 whatever the variable is called.
			TableColumn column4 = new TableColumn();
			column4.setHeaderValue(Messages.get("DB2iColumnsModel.columnNulls", "Nulls"));
			column4.setPreferredWidth(50);
			COLUMNS_MODEL.addColumn(column4);
			
			TableColumn column7 = new TableColumn();
			column7.setHeaderValue(Messages.get("DB2iColumnsModel.columnDefault", "Default"));
			column7.setPreferredWidth(100);
			COLUMNS_MODEL.addColumn(column7);
			
			TableColumn column10 = new TableColumn();
			column10.setHeaderValue(Messages.get("DB2iColumnsModel.columnGenerated", "Generated"));
			column10.setPreferredWidth(90);
			COLUMNS_MODEL.addColumn(column10);
			
			TableColumn column11 = new TableColumn();
			
			column11.setHeaderValue(Messages.get("DB2iColumnsModel.columnIdentity", "Identity"));
			column11.setPreferredWidth(90);
			COLUMNS_MODEL.addColumn(column11);
			
	 }

     private ArrayList rows = null;
     private boolean loading = false;

     /**
      * Fetched once per instance and returned for column 0 of every row.
      */
     private ImageIcon connectorIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

    public DB2iColumnsTableModel(ArrayList rows)  {
        // The header array here only sets the column count; getColumnName takes the names from
        // COLUMNS_MODEL.
        super(new String[COLUMNS_MODEL.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
    	// A null row list shows as an empty table.
    	int i=0;
    	if(rows!= null) {
    	  i = rows.size();
    	}	
    	return i;
    }

    /**
     * Columns 3 to 5 are declared Integer, matching the Integer objects getCellValue returns
     * there, so JTable uses its number renderer for them.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        if ( columnIndex == 0 ) {
            return ImageIcon.class;
        }
        if ( columnIndex == 1 ) {
            return String.class;
        }
        if ( columnIndex == 2 ) {
            return String.class;
        }
        if ( columnIndex == 3 ) {
            return Integer.class;
        }
        if ( columnIndex == 4 ) {
            return Integer.class;
        }
        if ( columnIndex == 5 ) {
            return Integer.class;
        }
        if ( columnIndex == 6 ) {
            return String.class;
        }
        if ( columnIndex == 7 ) {
            return String.class;
        }
        if ( columnIndex == 8 ) {
            return String.class;
        }
        if ( columnIndex == 9 ) {
            return String.class;
        }
        // Any index outside 0 to 9 has no declared class.
        return null;
    }

    @Override
    public int getColumnCount() {
        // Reads the static model through this, so every instance reports the same count of ten.
        return this.COLUMNS_MODEL.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        // An index outside 0 to 9 throws from DefaultTableColumnModel.getColumn rather than
        // returning null.
        return (String)COLUMNS_MODEL.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Returns null for a null list or an out-of-range row, and "" for an unknown column. Every row
     * must be a TableColumn2, or the cast fails.
     */
    public Object getCellValue(Object rowList, int row, int column) {
        ArrayList aRows = (ArrayList)rowList;
        // The list and the row index are checked before the cast, so a bad index gives null rather
        // than an exception.
        if (aRows == null || row < 0 || row >= aRows.size()) {
            return null;
        }
        TableColumn2 info = (TableColumn2)aRows.get(row);
        if (column == 0) {

            return this.connectorIcon;
        }
        if (column == 1) {

            // Name and data type are returned as stored, so a null field shows as an empty cell.
            return info._name;
        }
        if (column == 2) {

            return info.dataType;
        }
        if (column == 3) {
        	// If the conversion throws, the cell stays null and shows empty instead of stopping
        	// the render.
        	Integer i = null;
        	try {
        		i = Integer.valueOf(info.typeLength); 
        	} catch(Exception e) {
        		
        	}
            
            return i;  // typelength
        }
        if (column == 4) {
        	Integer i = null;
        	try {
        		// Precision follows the Length rule: any conversion failure leaves the cell null.
        		i = Integer.valueOf(info.numericPrecision); 
        	} catch(Exception e) {
        		
        	}
        	return i;
        	
        }
        if (column == 5) {
        	Integer i = null;
        	try {
        		// Scale follows the same rule, so a value that cannot become an Integer shows as
        		// an empty cell.
        		i = Integer.valueOf(info.numericScale); 
        	} catch(Exception e) {
        		
        	}
        	return i;
           
        }
        if (column == 6) {
        	
            // Nullability, default and generation values pass through unchanged, with no mapping.
            return info._nullable;
        }
        if (column == 7) {
            return info.defaultValue;
        }
        if (column == 8) {
            return info.generation;
        }
        if (column == 9) {
            // Shown as the text "true" or "false", which matches the String class declared for
            // index 9.
            return String.valueOf(info.isIdentity());
        }
        // An unknown index gets an empty string here even though getColumnClass reports null for
        // it.
        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A null list gives null for every cell without calling getCellValue.
        if (this.rows != null) {
            Object value = getCellValue(this.rows, rowIndex, columnIndex);
            return value;
        }
        return null;
    }

    /**
     * Does nothing; isCellEditable is false for every cell.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Every value is refused, in line with setValueAt ignoring input.
     */
    public boolean isValueAccepted(int rowIndex, int columnIndex, Object value) {
        return false;
    }

    public void startLoading() {
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model, so a change to its columns shows in every instance.
        return this.COLUMNS_MODEL;
    }

}
