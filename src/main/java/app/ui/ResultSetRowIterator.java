/*
 * Reads a JDBC result set one row at a time and turns each row into a map from column name to
 * value. Column names and types are built lazily from the result set metadata on first use, then
 * shared by every row. Closing releases the statement.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class ResultSetRowIterator implements SessionHandle {
    private ServerConnection dialect;
    private Statement statement;
    private ResultSet resultSet;
    private ColumnStructure metadata;

    public ResultSetRowIterator(ServerConnection dialect, Statement stmt, ResultSet rs) {
        this.dialect = dialect;
        this.statement = stmt;
        this.resultSet = rs;
    }

    @Override
    public void close() {
        GuiUtils.close(this.statement);
    }

    @Override
    public ResultSetBuffer fetchInfo() throws Exception {
        return new ResultSetBuffer(this);
    }

    @Override
    public DataRow fetchData() throws SQLException {
        // Advancing the cursor here means each call consumes one row, and null signals the end.
        if (!this.resultSet.next())
            return null;
        ColumnStructure session = this.getSession();
        int numCols = session.getColumnCount();
        // Values are keyed by column name, so when two columns share a name the later column's
        // value replaces the earlier one.
        HashMap<String, Object> rowData = new HashMap<String, Object>(numCols);
        for (int i = 0; i < numCols; ++i) {
            Object colData = session.readValue(this.resultSet, i);
            rowData.put(session.getColumnName(i), colData);
        }
        return new DataRow(session, rowData);
    }

    @Override
    public synchronized ColumnStructure getSession() {
        // Built once and cached; synchronized so that concurrent first calls do not both build it.
        if (null == this.metadata) {
            DatabaseEntry[] columns;
            try {
                ResultSetMetaData rsmd = this.resultSet.getMetaData();
                int nCols = rsmd.getColumnCount();
                columns = new DatabaseEntry[nCols];
                for (int i = 0; i < nCols; ++i) {
                    // JDBC metadata is 1-based, hence i + 1 for the 0-based array slot.
                    String colName = rsmd.getColumnName(i + 1);
                    columns[i] = new DatabaseEntry(colName, ColumnType.fromSqlType(rsmd.getColumnType(i + 1)));
                }
            } catch (Exception ex) {
                // If the metadata cannot be read, the structure has no columns, so fetched rows
                // carry no values.
                columns = new DatabaseEntry[0];
            }
            this.metadata = new ColumnStructure(columns, !this.dialect.isCaseSensitive());
        }
        return this.metadata;
    }
}
