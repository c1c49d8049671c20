package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Collects the first column of each row into the list.
 */
final class RowCollector extends RowProcessor {
    /**
     * Each row adds one NamedItem6 built from column 1. An SQL NULL gives a null name, because
     * getString returns null for it.
     */
    final ArrayList list;
    RowCollector(ArrayList list) {
        this.list = list;
    }

    @Override
    public void processRow(ResultSet rs)
        throws SQLException {
        // Only the first column is used.
        String columnEntry = rs.getString(1);
        NamedItem6 entry = new NamedItem6(columnEntry);
        list.add(entry);
    }
}
