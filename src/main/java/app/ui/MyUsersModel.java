/*
 * Shows a list of ServerUser rows as a read-only 17-column Swing table: an icon, the user's name
 * and host, then one column for each privilege flag. A static TableColumnModel holds the headers
 * and widths and is shared by every instance, and getColumnCount, getColumnName and getColumnModel
 * all read it. JTable asks getValueAt for each cell, which passes the stored list to getCellValue
 * to pick the field by index and turn Y or N flags into localized words. The list is kept by
 * reference, so the row count follows later changes to it.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A model for table that shows list of all users
 */
public class MyUsersModel extends RowListTableModel
{
    /**
     * All instances share this model. Its column order must match the indexes used in
     * getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * The same list is passed to the superclass. getRowCount and getValueAt read this field on
     * every call, and null means no rows.
     */
    private ArrayList users = null;
    private boolean loading = false;
    /**
     * Loaded once for each instance and returned for column 0 of every row.
     */
    private ImageIcon userIcon = EditorResources.getIcon("TREE_CONN_USERS");

    static 
    {
        TableColumn column;

        // Column 0 is an untitled icon column. The columns after it are name, host and 14
        // privilege flags, 17 columns in all.
        column = new TableColumn();
        // A one-space title leaves the icon column's header blank.
        column.setHeaderValue(" ");
        // Preferred widths are only hints, and JTable may still resize the columns.
        column.setPreferredWidth(20);
        columnModel.addColumn(column); 
        
        column = new TableColumn();
        // From here on, each header is looked up through Messages.get with a key and an English
        // title.
        column.setHeaderValue(Messages.get("MyUsersModel.columnName", "Name"));
        column.setPreferredWidth(110);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnHost", "Host"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnSelectPriv", "Select priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnInsertPriv", "Insert priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnUpdatePriv", "Update priv"));    
        column.setPreferredWidth(100);
        columnModel.addColumn(column);        
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnDeletePriv", "Delete priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);         
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnCreatePriv", "Create priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);    
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnDropPriv", "Drop priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);          
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnReloadPriv", "Reload priv"));    
        column.setPreferredWidth(100);
        columnModel.addColumn(column);   
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnShutdownPriv", "Shutdown priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);   
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnProcessPriv", "Process priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);           
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnFilePriv", "File priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);  
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnGrantPriv", "Grant priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);   
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnReferencesPriv", "References priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column); 
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnIndexPriv", "Index priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);   
        
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyUsersModel.columnAlterPriv", "Alter priv"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);   
        
    }

    public MyUsersModel(ArrayList userRows)
    {
        // The array holds one null entry for each column in columnModel.
        super(new String[columnModel.getColumnCount()], userRows);
        // getRowCount and getValueAt read this field, not anything held by the superclass.
        this.users = userRows;
    }

    @Override
    public int getRowCount()
    {
        // A null list counts as empty.
        int numRows = 0;
    
    	if(users != null)
    	{
           numRows = users.size();
    	}

        return numRows;
    }

    @Override
    public Class getColumnClass(int col)
    {
    	// Column 0 holds an icon and columns 1 to 16 hold strings; any other index gives null.
    	if (col == 0)
        {
           // Reporting ImageIcon makes JTable choose its icon renderer for column 0 instead of
           // showing the icon's text.
           return ImageIcon.class;
        }
        else if (col == 1)
        {
           // Columns 1 to 16 all map to String fields of ServerUser, and getCellValue turns
           // columns 3 to 16 into yes or no text.
           return String.class;
        }
        else if (col == 2)
        {
           return String.class;
        }
        else if (col == 3)
        {
           return String.class;
        }
        else if (col == 4)
        {
           return String.class;
        }
        else if (col == 5)
        {
           return String.class;
        }
        else if (col == 6)
        {
           return String.class;
        }
        else if (col == 7)
        {
           return String.class;
        }
        else if (col == 8)
        {
           return String.class;
        }
        else if (col == 9)
        {
           return String.class;
        }
        else if (col == 10)
        {
           return String.class;
        }
        else if (col == 11)
        {
           return String.class;
        }
        else if (col == 12)
        {
           return String.class;
        }
        else if (col == 13)
        {
           return String.class;
        }
        else if (col == 14)
        {
           return String.class;
        }
        else if (col == 15)
        {
           return String.class;
        }
        else if (col == 16)
        {
            return String.class;
         }
        else
        {
           return null;
        }

    }

    @Override
    public int getColumnCount()
    {
        // Comes from the shared column model, which holds 17 columns after the static block.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int i)
    {
        // DefaultTableColumnModel.getColumn throws for an index outside 0 to 16 rather than
        // returning null.
        return (String) columnModel.getColumn(i).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // The table is read-only, and setValueAt and setCellValue ignore their input.
        return false;
    }

    /**
     * The list is a parameter, so any list of ServerUser can be read this way. getValueAt passes
     * in the stored list.
     */
    public Object getCellValue(Object data, int rowIndex, int columnIndex)
    {
        ArrayList userRows = (ArrayList)data;
        Object cellValue = null; 

        
        // A null list or a row outside the list gives a null cell.
        if((userRows != null) && (rowIndex >= 0 && rowIndex < userRows.size()))
        {
            // Elements must be ServerUser, and anything else throws ClassCastException.
            ServerUser su = (ServerUser) userRows.get(rowIndex);
            // The value stays empty for column indexes above 16, so those cells show blank.
            String value = "";

            // Icon, name and host are returned directly and skip the Y/N translation.
            if(columnIndex == 0)
            {
                return userIcon;
            }
            else if(columnIndex == 1)
            {
                return su._name;
            }
            else if(columnIndex == 2)
            {
                return su.host;
            }
            else if(columnIndex == 3)
            {
                // Columns 3 to 16 each copy one flag into value. A null flag would make the equals
                // test below throw NullPointerException, so these fields must be non-null.
                value = su.selectPriv;
            }
            else if(columnIndex == 4)
            {
                // For example, an insertPriv of "N" shows the localized no in column 4, while "X"
                // would appear as "X".
                value = su.insertPriv;
            }
            else if(columnIndex == 5)
            {
                value = su.updatePriv;
            }
            else if(columnIndex == 6)
            {
                value = su.deletePriv;
            }
            else if(columnIndex == 7)
            {
                value = su.createPriv;
            }
            else if(columnIndex == 8)
            {
                value = su.dropPriv;
            }
            else if(columnIndex == 9)
            {
                value = su.reloadPriv;
            }
            else if(columnIndex == 10)
            {
                value = su.shutdownPriv;
            }
            else if(columnIndex == 11)
            {
                value = su.processPriv;
            }
            else if(columnIndex == 12)
            {
                value = su.filePriv;
            }
            else if(columnIndex == 13)
            {
                value = su.grantPriv;
            }
            else if(columnIndex == 14)
            {
                value = su.referencesPriv;
            }
            else if(columnIndex == 15)
            {
                value = su.indexPriv;
            }
            else if(columnIndex == 16)
            {
                value = su.alterPriv;
            }
            
            // Only an exact "Y" or "N" is shown as localized yes or no; any other flag value is
            // shown unchanged.
            if(value.equals("Y"))
            	value = SchemaStrings.yes;
            else if(value.equals("N"))
            	value = SchemaStrings.no;
            	
            cellValue = value;
        }

        return cellValue;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
    	// A null list gives null for every cell without calling getCellValue.
    	if(users != null)
    		return getCellValue(users, rowIndex, columnIndex);
    	else
    		return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {

    }

    public boolean setCellValue(int rowIndex, int columnIndex, Object aValue)
    {
        // Reports every write as rejected, which matches isCellEditable.
        return false;
    }

    public void startLoading()
    {
        loading = true;
    }

    public void stopLoading()
    {
        loading = false;
    }


	@Override
	public TableColumnModel getColumnModel() {
		// Every instance returns the same static column model.
		return columnModel;
	}

}
