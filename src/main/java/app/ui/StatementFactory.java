/*
 * Creates a JDBC Statement for a given connection and SQL text, passing any SQLException on to the
 * caller.
 */
package app.ui;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public interface StatementFactory
{
    public Statement createStatement(final Connection connection, final String sql)
        throws SQLException;
}
