/*
 * A read-only table model that lists user-defined datatypes, one SqlDataType per element of the
 * list passed to the constructor. A static ten-column model, shared by all instances, fixes the
 * headers and widths. getValueAt hands the row list to getRowValue, which maps each column index
 * to a field. It converts numeric text to Integer and the readOnly flag to Boolean. Edits are
 * refused, and setValueAt ignores them.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseUddtTableModel extends RowListTableModel 
{
    /**
     * This list can be null, in which case getRowCount reports 0 and getValueAt returns null.
     */
    private ArrayList           dataRows = null;
    private boolean             loading = false;    
    private ImageIcon           treeIcon = null;


    public SybaseUddtTableModel(ArrayList rows) 
    {
        // The static column model is built when the class loads, so its count is already ten here.
        // The superclass receives a ten-element array of null names.
        super(new String[columnModel.getColumnCount()], rows);
        dataRows = rows;
        // The icon is loaded once per instance, and every row returns that same icon in column 0.
        treeIcon = EditorResources.getIcon("TREE_CONN_UDDTS");
    }


    public int getRowCount()  
    {  
        int rc = 0;
        if (dataRows != null) {
            rc = dataRows.size();
        }
        return rc;
    }    
    
    
    /**
     * Report what data class belongs in each column, so that the 
     * Table or TablePane can render the column accordingly.
     */   
    public Class getColumnClass(int col) 
    {
        // These classes match the types that getRowValue returns: Integer for columns 4 to 6 and
        // Boolean for column 7. JTable's default renderer shows a Boolean column as a check box.
        // Any other index gives null.
        if (col == 0) {
            return ImageIcon.class;
        } else if (col == 1) {
            return String.class;
        } else if (col == 2) {
            return String.class;
        } else if (col == 3) {
            return String.class;
        } else if (col == 4) {
            return Integer.class;
        } else if (col == 5) {
            return Integer.class;
        } else if (col == 6) {
            return Integer.class;
        } else if (col == 7) {
            return Boolean.class;
        } else if (col == 8) {
            return String.class;
        } else if (col == 9) {
            return String.class;
        } else {
            return null; //error
        }
    }

    /**
     * The order of addColumn calls below fixes the column indexes that getColumnClass and
     * getRowValue depend on. Headers are resolved through Messages once, at class load.
     */
    private static final DefaultTableColumnModel columnModel  = new DefaultTableColumnModel();
    static {
        TableColumn col;

            col = new TableColumn();
            col.setHeaderValue(" ");
            col.setPreferredWidth(20);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnOwner", "Owner"));
            col.setPreferredWidth(100);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnName", "Name"));
            col.setPreferredWidth(175);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnBaseType", "Base Type"));
            col.setPreferredWidth(90);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnLength", "Length"));
            col.setPreferredWidth(60);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnPrecision", "Precision"));
            col.setPreferredWidth(60);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnScale", "Scale"));
            col.setPreferredWidth(60);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnNulls", "Nulls"));
            col.setPreferredWidth(60);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnBoundRule", "Bound Rule"));
            col.setPreferredWidth(110);
        columnModel.addColumn(col);
            col = new TableColumn();
            col.setHeaderValue(Messages.get("SybaseUDDTsModel.columnBoundDefault", "Bound Default"));
            col.setPreferredWidth(110);
        columnModel.addColumn(col);
    }     


    public int getColumnCount()  
    {  
        return columnModel.getColumnCount(); 
    }  
    

    public String getColumnName(int column)
    {
        // The cast holds because every header in the static block is set from a String.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }
    
    /**
     * Report whether the cell in the table at (row,col) should be editable.
     */   
    public boolean isCellEditable(int row, int col) 
    {   
        return false;   
    } 
    
    
    
    public Object getRowValue (Object rowObject, int row, int col)
    {
        ArrayList rows = (ArrayList)rowObject;
        
        // A null list or an out-of-range row gives null instead of throwing.
        if (rows == null || row < 0 || row >= rows.size()) {
            return null;
        }

        // Each element is expected to be a SqlDataType. Any other type throws ClassCastException.
        SqlDataType rowVal = (SqlDataType)rows.get(row);
        
        if (col == 0) {
            return treeIcon;
        } else if (col == 1) {
            return rowVal._schema;
        } else if (col == 2) {
            return rowVal._datatype;
        } else if (col == 3) {
            return rowVal.typeName;
        } else if (col == 4) {
            // Integer.valueOf throws on null or non-numeric text, and the catch turns that into a
            // null cell. For example, "10" gives 10, while "" or "max" gives null.
            Integer val = null;
            try {
                val = Integer.valueOf(rowVal.lengthSpec);
            } catch (Exception e) { 
                val = null;
            }
            return val;
        } else if (col == 5) {
            Integer val = null;
            try {
                val = Integer.valueOf(rowVal.lengthSpec);
            } catch (Exception e) { 
                val = null;
            }
            return val;
        } else if (col == 6) {
            Integer val = null;
            try {
                val = Integer.valueOf(rowVal.precisionSpec);
            } catch (Exception e) { 
                val = null;
            }
            return val;
        } else if (col == 7) {
            // The field is mapped to the shared Boolean constants, so no new Boolean objects are
            // created per call.
            if (rowVal.readOnly) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else if (col == 8) {
            return rowVal.documentation;
        } else if (col == 9) {
            return rowVal.xmlSchema;
        } else {
            // An unknown column gives an empty string here, whereas getColumnClass gives null for
            // it.
            return "";
        }
    }
    
    
    public Object getValueAt (int row, int col) 
    {
        // This passes the list held by this instance, so getRowValue works on the same rows that
        // getRowCount counts.
        if (dataRows != null) {
            return getRowValue(dataRows, row, col);
        }
        return null;
    }
    
    /**
     * The model is not editable, so values are ignored.
     */  
    public void setValueAt(Object aValue, int row, int column)
    {   
        // ignore
    }      

    /**
     * Declare all cells in all columns as NON editable.
     */
    public boolean acceptsValue(int row, int column, Object value)
    {
        return false;
    }
    
    
    public void beginLoad()
    {
        loading = true;
    }


    public void endLoad()
    {
        loading = false;
    }
    
    
    /**
     * This returns the shared static model, so any change made through it affects every instance.
     */
    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }


}
