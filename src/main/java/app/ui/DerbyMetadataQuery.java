/*
 * Builds one SQL text that searches Derby's SYS catalog for the object kinds enabled in
 * SearchOptions, and turns each result row into a DbObject2. buildQuery calls append once per
 * enabled kind. append passes five column expressions, a FROM clause and an optional condition to
 * the inherited buildSelect, and joins the SELECTs with union. readRow works only on rows of that
 * query, because it reads the values by position 1 to 5.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Searches the Derby system catalog (SYS schema). Each SELECT yields five columns in one order
 * (matched name, type, parent, parent type, schema); readRow reads them back by position. The
 * LONG VARCHAR source columns are cast to VARCHAR, because UNION cannot compare LONG VARCHAR.
 */
public class DerbyMetadataQuery extends MetadataQuery {

    /**
     * TABLES serves both the table and the view SELECTs. COLUMNS joins each column to its table
     * and schema, so the column SELECTs can report the table as parent and filter on its
     * TABLETYPE.
     */
    private static final String TABLES = "FROM SYS.SYSTABLES t JOIN SYS.SYSSCHEMAS s ON t.SCHEMAID = s.SCHEMAID ";
    private static final String COLUMNS = "FROM SYS.SYSCOLUMNS c JOIN SYS.SYSTABLES t ON c.REFERENCEID = t.TABLEID "
            + "JOIN SYS.SYSSCHEMAS s ON t.SCHEMAID = s.SCHEMAID ";

    @Override
    public DbObject2 readRow(ResultSet resultSet) throws SQLException {
        // The five strings go through the inherited trim in the SELECT's column order: name, type,
        // parent, parent type, schema.
        return new DbObject2(trim(resultSet.getString(1)), trim(resultSet.getString(2)), trim(resultSet.getString(3)),
                trim(resultSet.getString(4)), trim(resultSet.getString(5)));
    }

    @Override
    public String buildQuery(ConnectionProfile profile, SearchOptions options) {
        StringBuilder queryText = new StringBuilder();
        // System tables (type S) are searched only when checks are included.
        String tableTypes = options.isIncludeChecks() ? " t.TABLETYPE IN ('T', 'S') " : " t.TABLETYPE = 'T' ";

        // Object names (tables, views, sequences, indexes, triggers, procedures, functions) are
        // searched only when isIncludeComments is set.
        if (options.isIncludeComments()) {
            if (options.isIncludeTables())
                append(queryText, options, new String[]{"t.TABLENAME", "'TABLE'", "''", "''", "s.SCHEMANAME"}, TABLES, tableTypes);
            if (options.isIncludeEntities())
                append(queryText, options, new String[]{"t.TABLENAME", "'VIEW'", "''", "''", "s.SCHEMANAME"}, TABLES, " t.TABLETYPE = 'V' ");
            if (options.isIncludeSequences())
                append(queryText, options, new String[]{"q.SEQUENCENAME", "'SEQUENCE'", "''", "''", "s.SCHEMANAME"},
                        "FROM SYS.SYSSEQUENCES q JOIN SYS.SYSSCHEMAS s ON q.SCHEMAID = s.SCHEMAID ", null);
            // Index rows come from SYSCONGLOMERATES limited to ISINDEX = TRUE. tableTypes already
            // starts with a space, so appending it gives " g.ISINDEX = TRUE AND t.TABLETYPE = 'T'
            // ". The owning table is reported as a parent of type TABLE.
            if (options.isIncludeIndexes())
                append(queryText, options, new String[]{"g.CONGLOMERATENAME", "'INDEX'", "t.TABLENAME", "'TABLE'", "s.SCHEMANAME"},
                        "FROM SYS.SYSCONGLOMERATES g JOIN SYS.SYSTABLES t ON g.TABLEID = t.TABLEID "
                                + "JOIN SYS.SYSSCHEMAS s ON g.SCHEMAID = s.SCHEMAID ", " g.ISINDEX = TRUE AND" + tableTypes);
            if (options.isIncludeTriggers())
                append(queryText, options, new String[]{"r.TRIGGERNAME", "'TRIGGER'", "t.TABLENAME", "'TABLE'", "s.SCHEMANAME"},
                        "FROM SYS.SYSTRIGGERS r JOIN SYS.SYSTABLES t ON r.TABLEID = t.TABLEID "
                                + "JOIN SYS.SYSSCHEMAS s ON r.SCHEMAID = s.SCHEMAID ", null);
            // As in the other searches, the foreign keys option stands for procedures.
            if (options.isIncludeForeignKeys())
                append(queryText, options, new String[]{"a.ALIAS", "'PROCEDURE'", "''", "''", "s.SCHEMANAME"},
                        "FROM SYS.SYSALIASES a JOIN SYS.SYSSCHEMAS s ON a.SCHEMAID = s.SCHEMAID ", " a.ALIASTYPE = 'P' ");
            if (options.isIncludeFunctions())
                append(queryText, options, new String[]{"a.ALIAS", "'FUNCTION'", "''", "''", "s.SCHEMANAME"},
                        "FROM SYS.SYSALIASES a JOIN SYS.SYSSCHEMAS s ON a.SCHEMAID = s.SCHEMAID ", " a.ALIASTYPE = 'F' ");
        }

        // Column names are searched only when isWholeWord is set. The parent table is named but
        // its parent type is left empty.
        if (options.isWholeWord()) {
            if (options.isIncludeTables())
                append(queryText, options, new String[]{"c.COLUMNNAME", "'TABLE_COLUMN'", "t.TABLENAME", "''", "s.SCHEMANAME"}, COLUMNS, tableTypes);
            if (options.isIncludeEntities())
                append(queryText, options, new String[]{"c.COLUMNNAME", "'VIEW_COLUMN'", "t.TABLENAME", "''", "s.SCHEMANAME"}, COLUMNS, " t.TABLETYPE = 'V' ");
        }

        // Trigger definitions are searched when isSearchData is set. The matched text is the
        // definition itself, and the trigger's name goes in the parent column.
        if (options.isSearchData())
            append(queryText, options, new String[]{"CAST(r.TRIGGERDEFINITION AS VARCHAR(32672))", "'TRIGGER_SOURCE'", "r.TRIGGERNAME", "''", "s.SCHEMANAME"},
                    "FROM SYS.SYSTRIGGERS r JOIN SYS.SYSSCHEMAS s ON r.SCHEMAID = s.SCHEMAID ", null);

        // View definitions are searched when isSearchIndexes is set, with the view's name as
        // parent.
        if (options.isSearchIndexes())
            append(queryText, options, new String[]{"CAST(v.VIEWDEFINITION AS VARCHAR(32672))", "'VIEW_SOURCE'", "t.TABLENAME", "''", "s.SCHEMANAME"},
                    "FROM SYS.SYSVIEWS v JOIN SYS.SYSTABLES t ON v.TABLEID = t.TABLEID "
                            + "JOIN SYS.SYSSCHEMAS s ON t.SCHEMAID = s.SCHEMAID ", null);

        return queryText.toString();
    }

    // Puts "union" only between SELECTs; with no option set the query stays empty.
    private static void append(StringBuilder queryText, SearchOptions options, String[] columns, String from, String where) {
        // Example: with tables and views enabled, the first call adds the table SELECT alone, and
        // the second adds "union" and a line break before the view SELECT.
        if (queryText.length() > 0)
            queryText.append("union\n");
        queryText.append(buildSelect(options, columns, from, where));
    }
}
