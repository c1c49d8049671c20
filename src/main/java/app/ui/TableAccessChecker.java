/*
 * Probes each enabled table with a query that returns no rows and collects the tables whose query
 * fails, so a caller can report them before the tool reads them.
 */
package app.ui;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Checks which system tables a DBA tool reads that the connected user may not select from.
 */
public final class TableAccessChecker {

    private TableAccessChecker() {
    }

    /**
     * Returns the enabled tables that a query on this connection cannot read, in the given order;
     * an empty list when all of them can be read.
     */
    public static ArrayList<TableSpec2> filterAccessible(ConnectionProfile profile, Connection connection,
            TableSpec2[] tables) {
        ArrayList<TableSpec2> inaccessible = new ArrayList<TableSpec2>();
        for (TableSpec2 table : tables) {
            // Disabled tables are skipped, so they never appear in the result.
            if (!table.enabled) {
                continue;
            }
            // With a null or empty schema only the bare table name is queried; otherwise schema s
            // and table t give s.t.
            String name = table._schemaName == null || table._schemaName.length() == 0 ? table._tableName
                    : table._schemaName + "." + table._tableName;
            Statement stmt = null;
            try {
                stmt = connection.createStatement();
                // WHERE 1=0 reads no rows; only the permission to select is checked.
                stmt.executeQuery("SELECT * FROM " + name + " WHERE 1=0").close();
            } catch (SQLException e) {
                // Any SQLException counts as no access, whatever its cause, and the loop goes on
                // with the next table.
                inaccessible.add(table);
            } finally {
                // Each table gets its own statement, which is closed here whether or not the query
                // failed.
                GuiUtils.close(stmt);
            }
        }
        return inaccessible;
    }
}
