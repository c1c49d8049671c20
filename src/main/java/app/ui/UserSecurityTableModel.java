/*
 * Table model that shows name, login name and access for SecurityNode rows, reading each value
 * from the node's UserObject target. A row that is null, is not a user, or has no target gives
 * null in every column.
 */
package app.ui;

import java.util.ArrayList;

public class UserSecurityTableModel extends IndexedValueProvider
{
    public UserSecurityTableModel(ArrayList list)
    {
        this.addColumn(new DataColumn(app.ui.Messages.get("MssqlUserSecurityModel.columnName", "Name"), 150, String.class));
        this.addColumn(new DataColumn(app.ui.Messages.get("MssqlUserSecurityModel.columnLoginName", "Login Name"), 120, String.class));
        this.addColumn(new DataColumn(app.ui.Messages.get("MssqlUserSecurityModel.columnAccess", "Access"), 120, String.class));
        this.setList(list);
    }

    @Override
    public Object getColumnValue(Object row, int column)
    {
        SecurityNode node = (SecurityNode)row;
        if (node != null && node.isUser() && node.getTarget() != null)
        {
            UserObject user = (UserObject)node.getTarget();

            try
            {
                // Column 1, headed Login Name, shows the user's description field.
                if (column == 0)
                {
                    return user.name;
                }

                if (column == 1)
                {
                    return user.description;
                }

                // Any column other than 0, 1 or 2 gives null.
                if (column != 2)
                {
                    return null;
                }

                return user.access;
            }
            catch (Exception e)
            {
                // An exception is printed and the method falls through to return null for that
                // cell.
                e.printStackTrace();
            }
        }

        return null;
    }
}
