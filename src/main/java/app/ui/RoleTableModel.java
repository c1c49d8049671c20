/*
 * Table model whose rows are SecurityNode objects wrapping ServerRole targets. Column 0 shows the
 * role's _name and column 1 its authType; both columns are declared as String, 150 and 100 wide.
 * setList gives the role list to the inherited list model.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Table model listing roles with their name and authentication.
 */
public class RoleTableModel extends ListTableModel
{
    public RoleTableModel(ArrayList roles)
    {
        addColumn(new DataColumn(Messages.get("Db2RoleSecurityModel.columnName", "Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("Db2RoleSecurityModel.columnAuthentication", "Authentication"), 100, String.class));
        setList(roles);
    }

    @Override
    public Object getColumnValue(Object node, int column)
    {
        // A null row or a node without a target yields a null cell. A column index other than 0 or
        // 1 also returns null, because the switch leaves nodeName unset.
        Object nodeName = null;
        SecurityNode tNode = (SecurityNode)node;
        if (tNode == null || tNode.getTarget() == null)
        {
            return nodeName;
        }
        ServerRole tgt = (ServerRole)tNode.getTarget();
        try
        {
            switch (column)
            {
                case 0:
                    nodeName = tgt._name;
                    break;
                case 1:
                    nodeName = tgt.authType;
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return nodeName;
    }
}
