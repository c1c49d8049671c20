/*
 * Read-only table model listing functions, each row a StoredProcedure from the list given at
 * construction. Column names, widths and count come from one static column model built in the
 * static block and shared by every instance; getColumnClass and getRowValue follow its five-column
 * order of icon, owner, name, transaction mode and creation time. getValueAt passes the stored
 * list to getRowValue, which maps each column to a procedure field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing Sybase functions.
 *
 */
public class SybaseFunctionsModel extends RowListTableModel
{

    /**
     * One column model for all instances, so changing a header or width here affects every table
     * using this model.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon udfIcon = EditorResources.getIcon("TREE_CONN_UDFS");

    static {

        // Narrow unlabeled first column that holds the function icon.
        TableColumn selectMarkColumn = new TableColumn();
        selectMarkColumn.setHeaderValue(" ");
        selectMarkColumn.setPreferredWidth(20);
        columnModel.addColumn(selectMarkColumn);

        TableColumn schemaColumn = new TableColumn();
        schemaColumn.setHeaderValue(Messages.get("SybaseFunctionsModel.column.Owner", "Owner"));
        schemaColumn.setPreferredWidth(100);
        columnModel.addColumn(schemaColumn);
        
        TableColumn functionNameColumn = new TableColumn();
        functionNameColumn.setHeaderValue(Messages.get("SybaseFunctionsModel.column.Name", "Name"));
        functionNameColumn.setPreferredWidth(175);
        columnModel.addColumn(functionNameColumn);

        TableColumn typeColumn = new TableColumn();
        typeColumn.setHeaderValue(Messages.get("SybaseFunctionsModel.column.tran.mode", "Tran Mode"));
        typeColumn.setPreferredWidth(175);
        columnModel.addColumn(typeColumn);
        
        TableColumn createdColumn = new TableColumn();
        createdColumn.setHeaderValue(Messages.get("SybaseFunctionsModel.column.Created", "Created"));
        createdColumn.setPreferredWidth(150);
        columnModel.addColumn(createdColumn);
              
    }

    public SybaseFunctionsModel(ArrayList rows)
    {
        // The superclass gets an array of five null names sized from the column model; visible
        // names come from getColumnName.
        super(new String[columnModel.getColumnCount()], rows );

        this.rows = rows;              
    }

    @Override
    public int getRowCount()
    {
        // An empty or missing list reports zero rows.
        int count = 0;
        if (rows != null) {
            count = rows.size();
        }
        
        return count;             
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Classes follow getRowValue's mapping: column 0 the icon, 1 to 3 text, 4 a Timestamp; any
        // other index gives null.
        if( columnIndex == 0 )
            return ImageIcon.class;
        if( columnIndex == 1 )
            return String.class;
        if( columnIndex == 2 )
            return String.class;
        if( columnIndex == 3 )
            return String.class;
        if( columnIndex == 4 )
            return Timestamp.class;
        return null;

    }
    
    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        // The cast holds because the static block sets every header to a string.
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;    
    }
    
    /**
     * Works on the list passed in, not on the field. A row outside 0..size-1 or a null list gives
     * null; a column above 4 gives an empty string. Row 2, column 2 returns the third procedure's
     * _name.
     */
    public Object getRowValue(Object data, int row, int col)
    {
        ArrayList rows = (ArrayList)data;
   
        if (rows != null && row >= 0 && row < rows.size()) {            
                            
            // Each list element must be a StoredProcedure, or the cast throws ClassCastException.
            StoredProcedure proc = (StoredProcedure)rows.get(row);
            
            if (col == 0) {        
                return udfIcon;              
                
            } else if (col == 1) {            
                return proc._schema;                          
                
            } else if (col == 2) {
                return proc._name;
            } else if (col == 3) {
                return proc.chainMode;
            } else if (col == 4) {
                return proc.createTime;
            } else {        
                return "";
            }            
        }
        
        return null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (rows != null) {
            return getRowValue(rows, row, col);
        }
        
        return null;
    }

    /**
     * Edits are ignored, in line with isCellEditable and canEditCell returning false.
     */
    @Override
    public void setValueAt(Object object, int row, int col)
    {

    }

    public boolean canEditCell(int row, int col, Object object)
    {
        return false;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    /**
     * Returns the shared static model, not a copy.
     */
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
