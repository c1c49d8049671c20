/*
 * Row callback that writes column 1 of each processed row as an int into result[0], so the array
 * ends with the last row's value.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

final class SingleIntResultHandler extends RowProcessor {
    final int[] result;

    SingleIntResultHandler( int[] result) {
        super();
        this.result = result;
    }

    @Override
    public void processRow( ResultSet rs ) throws SQLException {
        result[0] = rs.getInt(1);
    }
}
