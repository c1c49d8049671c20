/*
 * Single-column table model that shows the name of the RoleItem wrapped by each SecurityNode in
 * the list.
 */
package app.ui;

import java.util.ArrayList;

/**
 * RoleListModel - row value provider for a list of all users of type
 * role.
 */
public class RoleListModel extends ListTableModel
{
    public RoleListModel( ArrayList list )
    {
        // name
        addColumn( new DataColumn(
                Messages.get( "SybaseRoleSecurityModel.columnName", "Name" ),
                150, String.class ) );

        setList( list );
    }

    public Object getColumnValue( Object obj, int column )
    {
        SecurityNode value = (SecurityNode)obj;
        
        // Both a null node and a node without a target produce an empty cell.
        if( value == null )
        	return null;
        
        Object o = value.getTarget();
        if( o == null )
        	return null;
    
        RoleItem role = (RoleItem)o;
        try
        {
            // Only column 0 has a value; any other index, or an exception inside the try, gives
            // null.
            switch ( column )
            {
            case 0:
                return role.name;
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        return null;
    }
}
