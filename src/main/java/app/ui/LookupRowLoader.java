/*
 * Row callback that stores each result row's number and name as a NamedValue in SqlServerAdmin's
 * shared languagesByNumber map, keyed by the number.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class LookupRowLoader extends RowProcessor {
    public void processRow(ResultSet rs) throws SQLException {
       Integer languageID = rs.getInt(1);
       String name = rs.getString(2);
       NamedValue value = languageID == null ? NamedValue.UNKNOWN : new NamedValue(languageID, name);
       // A repeated number replaces the earlier entry, so the last row loaded wins.
       SqlServerAdmin.languagesByNumber.put(languageID, value);
    }
}
