/*
 * Drains the Oracle DBMS_OUTPUT buffer of a session by calling get_line until it reports no more
 * lines, and hands the lines back as an iterator. It also writes put_line call text into a builder
 * and stores an integer parsed from supplied lines as the return value.
 */
package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DbmsOutputReader implements StatusCodes {

    private int returnValue;

    public int getReturnValue() {
        return returnValue;
    }

    public static StringBuilder wrapPutLine(StringBuilder builder, String message) {
        TextUtils.appendLine(builder, new Object[]{"dbms_output.put_line(", message, ");"});
        return builder;
    }

    public Iterator<String> readOutputLines(Connection connection) throws SQLException {
        CallableStatement stmt = null;
        List results = new ArrayList();

        try {
            // One prepared call is reused for every line: parameter 1 receives the line text and
            // parameter 2 the status.
            stmt = connection.prepareCall("{call dbms_output.get_line(?,?)}");
            stmt.registerOutParameter(1, Types.VARCHAR);
            stmt.registerOutParameter(2, Types.INTEGER);

            // A non-zero status means no more lines are buffered
            do {
                stmt.execute();
                if (stmt.getInt(2) != 0) {
                    break;
                }
                results.add(stmt.getString(1));
            } while (true);
        } finally {
            // Closing in finally releases the statement even when a call fails; that SQLException
            // still reaches the caller, but an error from close itself is dropped.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                    // ignore
                }
            }
        }

        // Lines come back in buffer order; an empty buffer yields an empty iterator.
        return results.iterator();
    }

    public void setLines(Iterator<String> lines) {
        // Stores the integer that TextUtils.parseNextInt reads from the iterator, which
        // getReturnValue then exposes.
        returnValue = TextUtils.parseNextInt(lines);
    }
}
