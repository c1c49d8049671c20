/*
 * List model with a single Name column, 120 pixels wide and typed as String. It shows the name of
 * the server role carried by each SecurityNode row. The constructor defines the column and passes
 * the rows to ListTableModel, which calls getColumnValue for each cell.
 */
package app.ui;

import java.util.ArrayList;

public class SybaseServerRoleSecurityModel extends ListTableModel
{

    public SybaseServerRoleSecurityModel(ArrayList arraylist)
    {
        addColumn(new DataColumn(Messages.get("SybaseServerRoleSecurityModel.columnName", "Name"), 120, String.class));
        setList(arraylist);
    }

    @Override
    public Object getColumnValue(Object obj, int i)
    {
        SecurityNode objectrow = (SecurityNode)obj;
        // A missing row or target gives an empty cell instead of an exception.
        if(objectrow == null || objectrow.getTarget() == null)
            return null;
        // The target must be a ServerRole. This cast sits outside the try block, so any other type
        // throws to the caller.
        ServerRole serverrole = (ServerRole)objectrow.getTarget();
        try
        {
            // Only column 0, the name, has a value; other indexes, and any caught exception, give
            // null.
            switch(i)
            {
            case 0:
                return serverrole._name;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }
}
