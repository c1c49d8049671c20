/*
 * Reads Oracle NLS settings into lists of ParameterRow objects, one row per parameter, each
 * holding its scope, name and value. Each public method picks one fixed query and hands it to
 * runParameterQuery, which runs it on the caller's connection. The queries cover the session,
 * instance and database scopes, or all three at once. Profiles that are not Oracle get an empty
 * list, and SQL errors are logged through the inherited manager rather than thrown.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class NlsParameterQuery extends ManagerHolder {

    private static final String SESSION_QUERY = " SELECT 'SESSION' SCOPE, PARAMETER, VALUE "
            + " FROM SYS.NLS_SESSION_PARAMETERS "
            + " ORDER BY PARAMETER ";

    private static final String DATABASE_QUERY = " SELECT 'DATABASE' SCOPE, PARAMETER, VALUE "
            + " FROM SYS.nls_database_parameters "
            + " ORDER BY PARAMETER ";

    private static final String INSTANCE_QUERY = " SELECT 'INSTANCE' SCOPE, PARAMETER, VALUE "
            + " FROM SYS.nls_instance_parameters "
            + " ORDER BY PARAMETER ";

    /**
     * UNION drops duplicate rows, but the scope literal differs per branch, so only identical rows
     * within one scope collapse. Rows sort by scope text, giving DATABASE, then INSTANCE, then
     * SESSION.
     */
    private static final String ALL_SCOPES_QUERY = " SELECT 'INSTANCE' SCOPE, PARAMETER, VALUE "
            + " FROM SYS.nls_instance_parameters "
            + " UNION "
            + " SELECT 'DATABASE' SCOPE, PARAMETER, VALUE "
            + " FROM SYS.nls_database_parameters "
            + " UNION "
            + " SELECT 'SESSION' SCOPE, PARAMETER, VALUE "
            + " FROM SYS.NLS_SESSION_PARAMETERS "
            + " ORDER BY SCOPE, PARAMETER ";

    public static ArrayList querySessionParameters(ConnectionProfile profile, Connection cn) {
        return runParameterQuery(profile, cn, SESSION_QUERY);
    }

    public static ArrayList queryInstanceParameters(ConnectionProfile profile, Connection cn) {
        return runParameterQuery(profile, cn, INSTANCE_QUERY);
    }

    public static ArrayList queryDatabaseParameters(ConnectionProfile profile, Connection cn) {
        return runParameterQuery(profile, cn, DATABASE_QUERY);
    }

    public static ArrayList queryAllParameters(ConnectionProfile profile, Connection cn) {
        return runParameterQuery(profile, cn, ALL_SCOPES_QUERY);
    }

    private static ArrayList runParameterQuery(ConnectionProfile profile, Connection cn, String query) {
        ArrayList parameters = new ArrayList();

        // Non-Oracle profiles skip the query entirely, so the connection is never used and the
        // list stays empty.
        if (profile.isOracle()) {
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = cn.createStatement();
                rs = stmt.executeQuery(query);

                while (rs.next()) {
                    ParameterRow param = new ParameterRow();
                    param.key = rs.getString("SCOPE");
                    param._name = rs.getString("PARAMETER");
                    param._value = rs.getString("VALUE");
                    parameters.add(param);
                }
            } catch (SQLException sqlEx) {
                // Rows added before the failure stay in the returned list, so callers can receive
                // a partial result.
                manager.logError(sqlEx);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }

        return parameters;
    }
}
