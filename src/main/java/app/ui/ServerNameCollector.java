package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This handler collects all server name values from a server name cursor to a list.
 */
final class ServerNameCollector extends RowProcessor
{
    ServerNameCollector(ArrayList list)
    {
        names = list;
    }

    /**
     * Adds the server name of the current row to the list.
     */
    @Override
    public void processRow(ResultSet rs) throws SQLException
    {
        // The cursor must expose a column labelled server_name. Null values are added to the list
        // unchanged.
        String name = rs.getString("server_name");
        names.add(name);
    }

    final ArrayList names;
}
