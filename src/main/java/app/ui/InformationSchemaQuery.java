/*
 * Builds one SQL query that searches standard information_schema views for database objects, and
 * turns each result row into a DbObject2. buildQuery checks each option flag and, for every flag
 * that is set, adds one SELECT made by the inherited buildSelect, joining them with UNION. Every
 * SELECT passes five column expressions in the same slot order: the matched text, a type label, an
 * owning object, a further owner, and the schema. readRow reads the five result columns by
 * position, so every branch must keep that count and order.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;

public class InformationSchemaQuery extends MetadataQuery {

    /**
     * Reads one row of the query built below. Constraint types are renamed so all type labels use
     * underscores, while the literal labels from the SELECTs pass through unchanged.
     */
    @Override
    public DbObject2 readRow(ResultSet resultSet) throws SQLException {
        // Columns are read by position, 1 to 5. The type column must not be null, because the
        // equals calls below run on it directly.
        String resultDatabase = resultSet.getString(1);
        String resultType = resultSet.getString(2);
        String resultObject = resultSet.getString(3);
        String resultColumn = resultSet.getString(4);
        String resultSchema = resultSet.getString(5);
        // Constraint types come back with spaces; map them to the names used elsewhere
        if (resultType.equals("PRIMARY KEY")) resultType = "PRIMARY_KEY";
        else if (resultType.equals("FOREIGN KEY")) resultType = "FOREIGN_KEY";
        else if (resultType.equals("UNIQUE")) resultType = "UNIQUE_KEY";
        // Any type not listed above keeps its text, so a constraint type such as CHECK arrives
        // unchanged, while PRIMARY KEY becomes PRIMARY_KEY.
        return new DbObject2(resultDatabase, resultType, resultObject, resultColumn, resultSchema);
    }

    /**
     * The union is assembled in a fixed order of flag groups, so result order within the text
     * follows that sequence even though UNION itself may reorder rows.
     */
    @Override
    public String buildQuery(ConnectionProfile profile, SearchOptions options) {
        StringBuilder queryText = new StringBuilder();
        String[] selectColumns;
        String fromClause;
        String whereClause;
        // Stays true until the first SELECT is added, so "union" is written only between SELECTs
        // and never before the first one.
        boolean firstQuery = true;
        // When false, every table and view branch adds a filter that drops types containing
        // SYSTEM. The routine, index, constraint, trigger and view-source branches have no such
        // filter.
        boolean includeChecks = options.isIncludeChecks();

        if (options.isIncludeComments()) {
            if (options.isIncludeTables()) {
                if (!firstQuery) queryText.append("union\n");
                firstQuery = false;
                selectColumns = new String[]{"TABLE_NAME", "'TABLE'", "''", "''", "TABLE_SCHEMA"};
                fromClause = "FROM information_schema.tables ";
                // The database value is quoted by sqlLiteral and used as a LIKE pattern, so % or _
                // in it act as wildcards. A null database becomes the text null through string
                // concatenation.
                whereClause = " TABLE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
                whereClause += " AND TABLE_TYPE LIKE '%TABLE%' ";
                // Combined with the TABLE match above, this keeps a type such as BASE TABLE and
                // drops one such as SYSTEM TABLE.
                if (includeChecks == false) whereClause += " AND TABLE_TYPE NOT LIKE '%SYSTEM%' ";
                queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
            }
            if (options.isIncludeEntities()) {
                if (!firstQuery) queryText.append("union\n");
                firstQuery = false;
                selectColumns = new String[]{"TABLE_NAME", "'VIEW'", "''", "''", "TABLE_SCHEMA"};
                fromClause = "FROM information_schema.tables ";
                whereClause = " TABLE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
                whereClause += " AND TABLE_TYPE LIKE '%VIEW%' ";
                if (includeChecks == false) whereClause += " AND TABLE_TYPE NOT LIKE '%SYSTEM%' ";
                queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
            }
            // This flag selects stored procedures from the routines view, labelled PROCEDURE.
            if (options.isIncludeForeignKeys()) {
                if (!firstQuery) queryText.append("union\n");
                firstQuery = false;
                selectColumns = new String[]{"ROUTINE_NAME", "'PROCEDURE'", "''", "''", "ROUTINE_SCHEMA"};
                fromClause = "FROM information_schema.routines ";
                whereClause = " ROUTINE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
                whereClause += " AND ROUTINE_TYPE LIKE '%PROCEDURE%' ";
                queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
            }
            if (options.isIncludeFunctions()) {
                if (!firstQuery) queryText.append("union\n");
                firstQuery = false;
                selectColumns = new String[]{"ROUTINE_NAME", "'FUNCTION'", "''", "''", "ROUTINE_SCHEMA"};
                fromClause = "FROM information_schema.routines ";
                whereClause = " ROUTINE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
                whereClause += " AND ROUTINE_TYPE LIKE '%FUNCTION%' ";
                queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
            }
        }

        if (options.isWholeWord()) {
            if (options.isIncludeTables()) {
                if (!firstQuery) queryText.append("union\n");
                firstQuery = false;
                selectColumns = new String[]{"COLUMN_NAME", "'TABLE_COLUMN'", "t.TABLE_NAME", "''", "t.TABLE_SCHEMA"};
                // The LEFT JOIN keeps a table even when it has no matching column rows, giving a
                // row with a null COLUMN_NAME.
                fromClause = "FROM information_schema.tables t LEFT JOIN information_schema.columns c ON t.TABLE_SCHEMA = c.TABLE_SCHEMA AND t.TABLE_NAME = c.TABLE_NAME ";
                whereClause = " t.TABLE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
                whereClause += " AND t.TABLE_TYPE LIKE '%TABLE%' ";
                if (includeChecks == false) whereClause += " AND t.TABLE_TYPE NOT LIKE '%SYSTEM%' ";
                queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
            }
            if (options.isIncludeEntities()) {
                if (!firstQuery) queryText.append("union\n");
                firstQuery = false;
                selectColumns = new String[]{"COLUMN_NAME", "'VIEW_COLUMN'", "t.TABLE_NAME", "''", "t.TABLE_SCHEMA"};
                fromClause = "FROM information_schema.tables t LEFT JOIN information_schema.columns c ON t.TABLE_SCHEMA = c.TABLE_SCHEMA AND t.TABLE_NAME = c.TABLE_NAME ";
                whereClause = " t.TABLE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
                whereClause += " AND t.TABLE_TYPE LIKE '%VIEW%' ";
                if (includeChecks == false) whereClause += " AND t.TABLE_TYPE NOT LIKE '%SYSTEM%' ";
                queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
            }
        }

        if (options.isMatchAnywhere()) {
            if (!firstQuery) queryText.append("union\n");
            firstQuery = false;
            // The statistics view has one row per indexed column, so an index over three columns
            // yields three rows.
            selectColumns = new String[]{"COLUMN_NAME", "'INDEX_COLUMN'", "INDEX_NAME", "TABLE_NAME", "INDEX_SCHEMA"};
            fromClause = "FROM information_schema.statistics ";
            whereClause = " INDEX_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
            queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
        }

        if (options.isQuoteIdentifiers()) {
            if (!firstQuery) queryText.append("union\n");
            firstQuery = false;
            selectColumns = new String[]{"c.COLUMN_NAME", "t.CONSTRAINT_TYPE", "c.CONSTRAINT_NAME", "t.TABLE_NAME", "c.CONSTRAINT_SCHEMA"};
            // The join matches constraint name, schema and table together, because a constraint
            // name alone can repeat across tables. A constraint spanning two columns yields two
            // rows.
            fromClause = "FROM information_schema.table_constraints t LEFT JOIN information_schema.key_column_usage c ";
            fromClause += "ON t.CONSTRAINT_NAME = c.CONSTRAINT_NAME AND t.TABLE_SCHEMA = c.TABLE_SCHEMA AND t.TABLE_NAME = c.TABLE_NAME ";
            // The filter is on the joined side, so constraints without key_column_usage rows fail
            // this test and drop out.
            whereClause = " c.CONSTRAINT_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
            queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
        }

        if (options.isSearchDefinitions()) {
            if (!firstQuery) queryText.append("union\n");
            firstQuery = false;
            selectColumns = new String[]{"ROUTINE_DEFINITION", "'PROCEDURE_CODE'", "ROUTINE_NAME", "''", "ROUTINE_SCHEMA"};
            fromClause = "FROM information_schema.routines ";
            whereClause = " ROUTINE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
            // With no wildcard this LIKE matches only the exact type PROCEDURE, while the branch
            // at 59 matches any type containing it.
            whereClause += " AND ROUTINE_TYPE LIKE 'PROCEDURE' ";
            queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
        }

        if (options.isSearchData()) {
            if (!firstQuery) queryText.append("union\n");
            firstQuery = false;
            selectColumns = new String[]{"ACTION_STATEMENT", "'TRIGGER_SOURCE'", "TRIGGER_NAME", "''", "TRIGGER_SCHEMA"};
            fromClause = "FROM information_schema.triggers ";
            whereClause = " TRIGGER_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
            queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
        }

        if (options.isSearchIndexes()) {
            if (!firstQuery) queryText.append("union\n");
            firstQuery = false;
            selectColumns = new String[]{"VIEW_DEFINITION", "'VIEW_SOURCE'", "TABLE_NAME", "''", "TABLE_SCHEMA"};
            fromClause = "FROM information_schema.views ";
            whereClause = " TABLE_SCHEMA LIKE '" + sqlLiteral(options.getDatabase()) + "' ";
            queryText.append(buildSelect(options, selectColumns, fromClause, whereClause));
        }

        // Returns an empty string when no flag is set, because nothing is ever appended.
        return queryText.toString();
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal
    private static String sqlLiteral(String value) {
        // Doubles each single quote, so O'Brien becomes O''Brien. A null input returns null.
        return value == null ? null : value.replace("'", "''");
    }

}
