/*
 * Row handler that stores column 1 of each row in slot 0 of the caller's array, so the last row
 * processed wins. handleError returns false.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class SingleStringResultHandler extends RowProcessor
{
    private final String[] message;

    SingleStringResultHandler(final String[] message)
    {
        this.message = message;
    }

    public void processRow(final ResultSet resultSet) throws SQLException
    {
        this.message[0] = resultSet.getString(1);
    }

    public boolean handleError(final SQLException e)
    {
        return false;
    }
}
