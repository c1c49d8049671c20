/*
 * Runs one parameterized query against the resource consumer group privilege view for a single
 * grantee. Each result row becomes a FormField that the caller gets back in a list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the Oracle resource consumer groups granted to a user or role, as FormField rows in the
 * form RoleMemberQuery gives granted roles: grantee, group, 2 with the grant option else 1, and
 * the initial group flag.
 */
public class ConsumerGroupReader
{
    /** SQL errors are logged, and rows already read are kept. */
    public static ArrayList getConsumerGroupPrivileges(ConnectionProfile profile, Connection conn, String grantee)
    {
        ArrayList groups = new ArrayList();
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try
        {
            stmt = conn.prepareStatement("select GRANTEE, GRANTED_GROUP, GRANT_OPTION, INITIAL_GROUP "
                    + "from SYS.DBA_RSRC_CONSUMER_GROUP_PRIVS where GRANTEE = ?");
            // The grantee is bound as a parameter and matched by exact equality, with no case
            // folding.
            stmt.setString(1, grantee);
            rset = stmt.executeQuery();
            while (rset.next())
            {
                // Any GRANT_OPTION other than YES, including null, gives 1.
                int grantorType = "YES".equals(rset.getString(3)) ? 2 : 1;
                boolean isDefault = "YES".equals(rset.getString(4));
                groups.add(new FormField(rset.getString(1), rset.getString(2), grantorType, false, isDefault, 0));
            }
        }
        catch (SQLException se)
        {
            ErrorLog.logError(se);
        }
        finally
        {
            // Both are closed whether the query succeeded or failed.
            GuiUtils.closeQuietly(rset);
            GuiUtils.closeQuietly(stmt);
        }
        // An empty list can mean either no grants or a failed query, and the caller cannot tell
        // the two apart.
        return groups;
    }
}
