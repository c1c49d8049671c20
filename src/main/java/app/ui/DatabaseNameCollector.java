/*
 * Row callback that appends the "dbname" column of each processed row to a list the caller passed
 * in.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class DatabaseNameCollector extends RowProcessor {
    /**
     * The caller's own list, not a copy, so the caller sees every name once processing is done.
     */
    final ArrayList databaseNames;

    DatabaseNameCollector(ArrayList names) {
        this.databaseNames = names;
    }

    @Override
    public void processRow(ResultSet rs) throws SQLException {
        String name = rs.getString("dbname");
        databaseNames.add(name);
    }
}
