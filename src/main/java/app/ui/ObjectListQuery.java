/*
 * Joins the selects chosen by the search options into one SQL text with union and reads each
 * result row into a DbObject2. Each select lists five expressions in the order readRow expects,
 * using literals for the type, the empty parent fields and the schema.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Object search of an nCluster database, over its nc_user_* catalog views. It reads the same
 * search flags as PgSchemaQuery. nCluster has no schemas here, so every row is in 'public'.
 */
public class ObjectListQuery extends MetadataQuery
{
    /**
     * Columns 1 to 5 are name, type, parent, parent type and schema.
     */
    @Override
    public DbObject2 readRow(ResultSet rs) throws SQLException
    {
        // The five getString calls must keep the same order as the five expressions in every
        // select that buildQuery writes.
        return new DbObject2(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5));
    }

    @Override
    public String buildQuery(ConnectionProfile profile, SearchOptions options)
    {
        StringBuilder buffer = new StringBuilder();

        // Tables and indexes are searched by name only when comments are included. With that
        // option off, the column select is the only one that can be produced.
        if (options.isIncludeComments())
        {
            if (options.isIncludeTables())
                appendSelect(buffer, buildSelect(options, new String[]{"nt.tablename", "'TABLE'", "''", "''", "'public'"},
                                                 "from nc_user_tables nt ", ""));

            if (options.isIncludeIndexes())
                appendSelect(buffer, buildSelect(options, new String[]{"ni.indexname", "'INDEX'", "''", "''", "'public'"},
                                                 "from nc_user_indexes ni ", ""));
        }

        // Table columns, listed with their table as parent.
        if (options.isWholeWord() && options.isIncludeTables())
            appendSelect(buffer, buildSelect(options, new String[]{"nc.colname", "'TABLE_COLUMN'", "nt.tablename", "''", "'public'"},
                                             "from nc_user_columns nc left join nc_user_tables nt on nc.tableid = nt.tableid ", ""));

        // Column names are added only for whole-word searches that include tables. When no option
        // selects anything, the returned text is empty.
        return buffer.toString();
    }

    /**
     * From the second select on, "union" goes first so the text stays one statement.
     */
    private static void appendSelect(StringBuilder buffer, String select)
    {
        if (buffer.length() > 0)
            buffer.append("union\n");
        buffer.append(select);
    }
}
