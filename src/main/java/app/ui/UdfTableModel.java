/*
 * Shows a read-only table of user-defined functions, one row per FunctionDefinition in the list
 * given to the constructor. A static column model shared by all instances supplies the column
 * count, headers and widths. The COLUMN_ constants give getColumnClass and getCellValue the same
 * index-to-field mapping. getValueAt hands the stored list to getCellValue for each cell.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * table model for the list of user defined functions
 */
public class UdfTableModel extends RowListTableModel { 

    /**
     * Column indexes used by both getColumnClass and getCellValue. The static column model defines
     * headers for indexes 0 to 4, and getColumnCount reports that count.
     */
    private static final int COLUMN_ICON = 0;
    private static final int COLUMN_NAME = 1;
    private static final int COLUMN_OWNER = 2;
    private static final int COLUMN_LANGUAGE = 3;
    private static final int COLUMN_TYPE = 4;
    private static final int COLUMN_CREATED = 5;
    private static final int COLUMN_MODIFIED = 6;
    
    /**
     * Built once in the static block; its column order must match the constants above.
     */
    private static final DefaultTableColumnModel columnModel;
    private ArrayList functions = null;
    private boolean editable = false;
    private ImageIcon udfIcon = EditorResources.getIcon("TREE_CONN_UDFS");
    
    static {
        columnModel = new DefaultTableColumnModel();

        TableColumn column0 = new TableColumn();
        column0.setHeaderValue(" ");
        column0.setPreferredWidth(20);
        columnModel.addColumn(column0);
        
        TableColumn column1 = new TableColumn();
        column1.setHeaderValue(Messages.get("TDFunctionsModel.columnName", "Name"));
        column1.setPreferredWidth(150);
        columnModel.addColumn(column1);

        TableColumn column2 = new TableColumn();
        column2.setHeaderValue(Messages.get("TDFunctionsModel.columnOwner", "Owner"));
        column2.setPreferredWidth(150);
        columnModel.addColumn(column2);
        
        TableColumn column3 = new TableColumn();
        column3.setHeaderValue(Messages.get("TDFunctionsModel.columnLanguage", "Language"));
        column3.setPreferredWidth(100);
        columnModel.addColumn(column3);
        
        TableColumn column4 = new TableColumn();
        column4.setHeaderValue(Messages.get("TDFunctionsModel.columnType", "Type"));
        column4.setPreferredWidth(150);
        columnModel.addColumn(column4);
    }
   
     /**
     * ctor
     */
    public UdfTableModel(ArrayList rows) {
        // The superclass gets a String array with one null entry per model column, five here.
        super(new String[columnModel.getColumnCount()], rows);
        functions =  rows;
    }
   
    /**
     * returns the number of rows in the set
     */
    @Override
    public int getRowCount() {
        // A null list gives zero rows rather than failing.
        return (functions == null) ? 0 : functions.size();
    }
  
    @Override
    public Class getColumnClass(int col) {
        Class clazz = null;
        // Index 0 is the icon, 1 to 4 are text, and 5 and 6 are timestamps; any other index falls
        // through to null.
        switch (col) {
            case COLUMN_ICON:
                clazz = ImageIcon.class;
                break;
            case COLUMN_NAME:
            case COLUMN_OWNER:
            case COLUMN_LANGUAGE:
            case COLUMN_TYPE:
                clazz = String.class;
                break;
            case COLUMN_CREATED:
            case COLUMN_MODIFIED:
                clazz = Timestamp.class;
                break;
        }
        return clazz;
    }
 
    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
 
    @Override
    public String getColumnName(int col) {
        TableColumn tc = columnModel.getColumn(col);
        // Header values are the localized strings set in the static block.
        return tc == null ? null : (String) tc.getHeaderValue();
     }
 
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
     }
 
    public Object getCellValue(Object source, int rowIndex, int columnIndex) {
        Object rtn = null;
        // A null or non-List source returns null, as does a row outside 0..size-1 or an unmatched
        // column index.
        if ((source == null) || !(source instanceof List)) {
            return rtn;
        }
        
        List list = (List) source;
        if (rowIndex >= 0 && rowIndex < list.size()) {
            FunctionDefinition udf = (FunctionDefinition) list.get(rowIndex);
             switch (columnIndex) {
                case COLUMN_ICON:
                    rtn = udfIcon;
                    break;
                case COLUMN_NAME:
                    rtn = udf._name;
                    break;
                 case COLUMN_OWNER:
                    // The owner column is read through getQualifier rather than from a stored
                    // field.
                    rtn = udf.getQualifier();
                    break;
                 case COLUMN_LANGUAGE:
                    rtn = udf._language;
                    break;
                case COLUMN_TYPE:
                    // The type column shows the label CodeLabels gives for the function's type
                    // code, not the raw code.
                    rtn = CodeLabels.functionType(udf.functionType);
                    break;
                 case COLUMN_CREATED:
                    rtn = udf.createTime;
                    break;
                 case COLUMN_MODIFIED:
                    rtn = udf.updateTime;
                    break;
             }
         } 
         return rtn;
     }
 
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A null list is handled inside getCellValue, which then returns null for every cell.
        return getCellValue(functions, rowIndex, columnIndex);
    }
 
    /**
     * values cannot be set; the model is read-only.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }
    
    public boolean canSetCellValue(int row, int col, Object value) {
        return false;
    } 
   
    public void enableEditing() {
        editable = true;
    }
   
    public void disableEditing() {
        editable = false;
    }
    
    @Override
    public TableColumnModel getColumnModel() {
        // Returns the shared static model, so changes to it affect every instance.
        return columnModel;
    }
    
}
