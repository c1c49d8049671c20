/*
 * Presents the entries of a list as a two-column read-only Swing table. Column 0 is one icon
 * repeated on every row, and column 1 is the key of each PriorityLabel element. Column count,
 * header text and widths come from a static column model built once at class load, which
 * getColumnCount, getColumnName and getColumnModel read instead of the name array handed to the
 * superclass. getValueAt forwards to getCellValue with the list saved by the constructor, and
 * every editing path refuses or ignores changes.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only two-column grid showing a fixed icon and a name for each entry in the list passed to
 * the constructor.
 */
public class MSUserMembersTableModel extends RowListTableModel
{
    
    /**
     * Shared by every instance and filled once in the static block, so all tables using this model
     * get the same two columns, names and widths.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    
    static
    {
        // Column 0 carries only the icon, so its header is a single space and its width is narrow.
        TableColumn col = new TableColumn();
        
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);
        
        col = new TableColumn();
        col.setHeaderValue(Messages.get("MSUserMembersModel.columnUserName", "User Name"));
        col.setPreferredWidth(175);
        columnModel.addColumn(col);
    }
    
    /**
     * The constructor's list itself, read on every getRowCount and getValueAt call, so the table
     * follows later changes to that list.
     */
    private ArrayList users = null;
    private boolean suspended = false;
    /**
     * Loaded once per instance and shared by column 0 of every row.
     */
    private ImageIcon userIcon = EditorResources.getIcon("TREE_CONN_LOGINS");
    
    public MSUserMembersTableModel(ArrayList theUsers)
    {
        // The name array only needs the right length (two); column names are read from the column
        // model.
        super(new String[columnModel.getColumnCount()], theUsers);
        this.users = theUsers;
    }
    
    
    /***
     * Grid models need a row count
     */
    @Override
    public int getRowCount()
    {
        int count = 0;
        
        // A null list is shown as an empty grid, not an error.
        if(users != null)
            count = users.size();
        
        return count;
    }
    
    
    /***
     * Qualify the class for proper rendering
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        Class colClass = null;
        
        // Any index other than 0 or 1 yields a null class.
        switch(columnIndex)
        {
            case 0 :
                colClass = ImageIcon.class;
                break;
            case 1 :
                colClass = String.class;
                break;
        }
        
        return colClass;
    }
    
    
    /**
     * Returns the number of columns in the model.
     * 
     * @return  the number of columns in the model
     */
    @Override
    public int getColumnCount()
    {
        // Always two, from the static block.
        return columnModel.getColumnCount();
    }
    
    
    /***
     * Return the name of the column
     */
    @Override
    public String getColumnName(int columnIndex)
    {
        // getColumn throws for an index other than 0 or 1.
        TableColumn col = columnModel.getColumn(columnIndex);
        
        return (String)col.getHeaderValue();
    }
    
    
    /**
     * Users cannot edit cells on this grid.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }
    
    /**
     * Casts the list to ArrayList and each element to PriorityLabel, whose key is the member's name. A null list or an out-of-range row
     * gives null. Column 0 is always the shared user icon, column 1 the name, and any other column
     * an empty string.
     */
    public Object getCellValue(Object rows, int rowIndex, int columnIndex)
    {
        ArrayList syns = (ArrayList)rows;
        PriorityLabel synonym = null;
        
        if(syns != null && rowIndex >= 0 && rowIndex < syns.size())
        {
            // An element of any other type makes this cast throw ClassCastException instead of
            // returning null.
            synonym = (PriorityLabel)syns.get(rowIndex);
            switch(columnIndex)
            {
                case 0:
                    return userIcon;
                case 1 :
                    return synonym.key;
                default :
                    return "";
            }
        }
        return null;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // A null list would also give null from getCellValue; the check just skips the call.
        if(users != null)
            return getCellValue(users, rowIndex, columnIndex);
        return null;
    }
    
    
    /**
     * Cells are read-only, so new values are ignored.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex) 
    {
    }


    /**
     * Returns false for every cell and value, matching isCellEditable.
     */
    public boolean isEditableCell(int rowIndex, int colIndex, Object origValue)
    {
        return false;
    }
    
    /**
     * Marks the model as suspended.
     */    
    public void suspend()
    {
        suspended = true;
    }
    
    
    /**
     * Clears the suspended mark.
     */
    public void resume()
    {
        suspended = false;
    }
    
    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
