/*
 * Turns each result-set row into an SqlMessage that is appended to the list given by the caller,
 * reading columns 1 to 5 by position.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class RowReader extends RowProcessor
{
    final ArrayList rows;

    RowReader (ArrayList rows)
    {
        this.rows = rows;
    }


    @Override
    public void processRow (ResultSet rs)
        throws SQLException
    {
        int msgid = rs.getInt(1);
        int msgtype = rs.getInt(2);
        Object lang_id = rs.getObject(3);
        // A value of 128 or more in column 4 marks the message as dynamic.
        boolean dynamic = rs.getInt(4) >= 128;
        String description = rs.getString(5);

        SqlSeverity sev = SqlSeverity.fromCode(msgtype);
        NamedValue nv = SqlServerAdmin.languagesByNumber.get(lang_id);

        // A language id that is missing from languagesByNumber falls back to NamedValue.UNKNOWN.
        if (nv == null)
            nv = NamedValue.UNKNOWN;

        rows.add(new SqlMessage(msgid, sev, description, nv, dynamic));
    }
}
