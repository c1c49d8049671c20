/*
 * Read-only table model for routine parameters. Each row is a ParamInfo from the list given at
 * construction, and getValueAt reads that list through getCellValue. For each column, getCellValue
 * returns a ParamInfo field, the shared icon, or a direction word worked out from flags. Column
 * headers, widths and the column count come from one static column model built when the class
 * loads.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ParametersTableModel extends RowListTableModel {
    
    /**
     * These indexes must match the order in which columns are added to COLUMNS below, because
     * getColumnClass, getCellValue and getColumnName all use the same index.
     */
    private static final int COL_ICON = 0;
    private static final int COL_NAME = 1;
    private static final int COL_ORDINAL = 2;
    private static final int COL_MODE = 3;
    private static final int COL_DATA_TYPE = 4;
    private static final int COL_LENGTH = 5;
    private static final int COL_PRECISION = 6;
    private static final int COL_SCALE = 7;

    /**
     * Static, so every instance shares the same TableColumn objects, and the headers are looked up
     * only once, when the class loads.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    static {
        TableColumn tableColumn = new TableColumn();
        // Blank header for the narrow icon column.
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        COLUMNS.addColumn(tableColumn);
        
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnName", "Name"));
        tableColumn.setPreferredWidth(175);
        COLUMNS.addColumn(tableColumn);
        
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnOrdinal", "Ordinal"));
        tableColumn.setPreferredWidth(60);
        COLUMNS.addColumn(tableColumn);
        
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnMode", "Mode"));
        tableColumn.setPreferredWidth(60);
        COLUMNS.addColumn(tableColumn);
        
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnDataType", "Data Type"));
        tableColumn.setPreferredWidth(100);
        COLUMNS.addColumn(tableColumn);
        
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnLength", "Length"));
        tableColumn.setPreferredWidth(60);
        COLUMNS.addColumn(tableColumn);

        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnPrecision", "Precision"));
        tableColumn.setPreferredWidth(60);
        COLUMNS.addColumn(tableColumn);
        
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("TDParametersModel.columnScale", "Scale"));
        tableColumn.setPreferredWidth(60);
        COLUMNS.addColumn(tableColumn);
    }
    
    /**
     * The same list object that is handed to the superclass; the row count and cell reads go
     * through this field directly.
     */
    private ArrayList rows12 = null;
    private boolean loading = false;
    /**
     * One icon instance, shown in the icon cell of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PARAMETER");
    
    
    public ParametersTableModel(ArrayList rows) {
        // The superclass gets an array of null names sized to the column count, eight here;
        // getColumnName supplies the real names.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.rows12 = rows;
    }
    
    public int getRowCount() {
        // A null list gives an empty table rather than an exception.
        return  rows12 == null ? 0 : rows12.size();
    }
    
    /**
     * Returns null for any index outside 0 to 7.
     */
    public Class getColumnClass(int col) {
        Class ret = null;
        switch (col) {
            case COL_ICON:
                ret = ImageIcon.class; // icon
                break;
            case COL_NAME:
                ret = String.class;
                break;
            case COL_ORDINAL:
                ret = Integer.class;
                break;
            case COL_MODE:
                ret = String.class;
                break;
            case COL_DATA_TYPE:
                ret = String.class;
                break;
            case COL_LENGTH:
                ret = Integer.class;
                break;
            case COL_PRECISION:
                ret = Integer.class;
                break;
            case COL_SCALE:
                ret = Integer.class;
                break;
        }
        return ret;
    }
    
    public int getColumnCount() { 
        return COLUMNS.getColumnCount();
    } 
    
    public String getColumnName(int col) { 
        TableColumn column = COLUMNS.getColumn(col);
        return column == null ? null : (String)column.getHeaderValue();
    } 

    /**
     * Every cell is read-only, and setValueAt and isValueAcceptable agree: they ignore writes and
     * reject values.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex){ 
        return false; 
    } 
    
    public Object getCellValue(Object curros, int row, int column) { 
        Object ret = null; 

        // Anything that is not a List, including null, gives null.
        if (curros != null && curros instanceof List) { 
            List list = (List) curros;
            // A row out of range, for example row 3 of a three-element list, gives null instead of
            // throwing.
            if (row < 0 || row >= list.size()) 
                return null; 
            // Any exception here, such as a row that is not a ParamInfo or a value that
            // Integer.valueOf rejects, is swallowed and leaves the cell null.
            try { 
                ParamInfo columnInfo = (ParamInfo) list.get(row); 
                switch (column) { 
                    
                    case COL_ICON:
                        ret = icon;
                        break;
                        
                    case COL_NAME:
                        ret = columnInfo._name;
                        break;
                        
                    case COL_ORDINAL:
                        ret = columnInfo.maxLength;
                        break;
                        
                    case COL_MODE:
                        // The mode is worked out from flags by getDirection rather than read from
                        // a field.
                        ret = getDirection(columnInfo);
                        break;
                        
                    case COL_DATA_TYPE:
                        ret = columnInfo.defaultValue;
                        break;
                        
                    case COL_LENGTH:
                        ret = Integer.valueOf(columnInfo.comment);
                        break;
                        
                    case COL_PRECISION:
                        ret = Integer.valueOf(columnInfo.dataType);
                        break;
                        
                    case COL_SCALE:
                        ret = Integer.valueOf(columnInfo.domain);
                        break;
                } 
            } catch (Exception ex) {
                // Ignore  
            } 
        } 
        return ret; 
    }

    /**
     * Checks indexed first, so it wins over the other flags. Otherwise primaryKey and unique
     * together give "INOUT", either one alone gives "IN" or "OUT", and no flag set gives null.
     * Example: indexed false, primaryKey true, unique false gives "IN".
     */
    private String getDirection(ParamInfo columnInfo) {
        String ret = null;
        if (columnInfo.indexed)
            ret = "RETURN";
        else if (columnInfo.primaryKey && columnInfo.unique)
            ret = "INOUT";
        else if (columnInfo.primaryKey)
            ret = "IN";
        else if (columnInfo.unique)
            ret = "OUT";
        return ret;
    }

    public Object getValueAt(int row, int col) { 
        return getCellValue(rows12, row, col);
    } 
    
    public void setValueAt(Object value, int row,int col){ 
        ; 
    } 
    
    public boolean isValueAcceptable(int row, int col, Object val){ 
        return false;  
    } 
    
    public void beginUpdate() { 
        loading = true; 
    } 
    
    public void endUpdate() { 
        loading = false; 
    } 

    /**
     * Returns the shared static model, so any change to it affects every instance.
     */
    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    } 

}
