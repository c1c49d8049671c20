/*
 * Row callback that appends one SqlMessage per result row to the list it was given, in row order.
 * Columns are read by position, so the query must select them in the order the class comment
 * lists.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Reads rows of master.dbo.sysmessages (error, severity, msglangid, dlevel, description) into
 * SqlMessage objects. The language comes from SqlServerAdmin.languagesByNumber, which
 * listMessages loads first; a message is logged when dlevel has the 128 bit set.
 */
class SqlMessageRowReader extends RowProcessor
{
    final List<SqlMessage> messages;

    SqlMessageRowReader(List<SqlMessage> messages)
    {
        this.messages = messages;
    }

    @Override
    public void processRow(ResultSet rs) throws SQLException
    {
        int number = rs.getInt(1);
        SqlSeverity severity = SqlSeverity.fromCode(rs.getInt(2));
        int languageId = rs.getInt(3);
        int level = rs.getInt(4);
        String description = rs.getString(5);
        // When the language map has not been loaded, every message gets a null language instead of
        // failing.
        NamedValue language = SqlServerAdmin.languagesByNumber == null ? null
            : SqlServerAdmin.languagesByNumber.get(languageId);
        // This tests that one bit only. A dlevel of 128 or 129 gives true, while 1 or 127 gives
        // false.
        messages.add(new SqlMessage(number, severity, description, language, (level & 128) != 0));
    }
}
