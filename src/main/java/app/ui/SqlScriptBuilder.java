package app.ui;

import java.util.ArrayList;

/**
 * Builds ALTER/constraint SQL scripts from constraint metadata.
 *
 * <h3>Schema override</h3>
 * <p>When {@code newSchema} is non-null, the schema name inside each constraint of the
 * second list is temporarily mutated during script generation and restored afterwards.
 * This is because the SQL generation code reads schema from the {@code ConstraintInfo}
 * fields rather than from a separate parameter.</p>
 */
public final class SqlScriptBuilder
{

    /**
     * Convenience overload that wraps a single constraint (or {@code null}) into
     * single-element lists.
     *
     * @param profile         the active connection profile
     * @param table           the table being restructured
     * @param const1          the first constraint
     * @param const2          the second constraint
     * @param statementTerminatorStr the statement terminator
     * @param identifierQuoteOpen    opening quote for SQL identifiers
     * @param identifierQuoteClose   closing quote for SQL identifiers
     * @param newSchema       override schema name for the constraints (or {@code null})
     * @return the SQL script string, or {@code null} if no script could be built
     */
    public static String build(
        ConnectionProfile profile,
        TableInfo2 table,
        ConstraintInfo const1,
        ConstraintInfo const2,
        String statementTerminatorStr,
        String identifierQuoteOpen,
        String identifierQuoteClose,
        String newSchema)
    {
        // Each list stays null rather than empty when its constraint is null, so passing two nulls
        // makes buildFromLists return null.
        ArrayList constraints1 = null;
        ArrayList constraints2 = null;
        if (const1 != null) {
            constraints1 = new ArrayList();
            constraints1.add(const1);
        }
        if (const2 != null) {
            constraints2 = new ArrayList();
            constraints2.add(const2);
        }
        return buildFromLists(
            profile,
            table,
            constraints1,
            constraints2,
            statementTerminatorStr,
            identifierQuoteOpen,
            identifierQuoteClose,
            newSchema);
    }

    /**
     * Builds the script for the given constraint lists. When both lists are non-empty,
     * the two scripts are joined by the profile's statement separator.
     *
     * @return the SQL script string, or {@code null} if no script could be built
     */
    public static String buildFromLists(
        ConnectionProfile profile,
        TableInfo2 table,
        ArrayList constraints1,
        ArrayList constraints2,
        String statementTerminatorStr,
        String identifierQuoteOpen,
        String identifierQuoteClose,
        String newSchema)
    {
        // A null profile, or both lists null, gives null rather than an empty script.
        if (profile != null && (constraints1!=null || constraints2!=null)) {
            ConstraintInfo const1 = null;
            ConstraintInfo const2 = null;
            // Only the first element is probed. On an empty list, get(0) throws and the exception
            // is swallowed, leaving the constraint null, so two empty lists also return null
            // below.
            try { const1 = constraints1==null ? null : (ConstraintInfo)constraints1.get(0); } catch (Exception ex) {}
            try { const2 = constraints2==null ? null : (ConstraintInfo)constraints2.get(0); } catch (Exception ex) {}
            if (const1==null && const2==null) return null;

            ArrayList alterConstraints1 = new ArrayList();
            boolean ignoreFailedSQL = false;
            boolean showConstraintColumnLists = false;

            // If a new schema was passed, temporarily replace the existing one with the new one.
            // Hold the old replace names that we can put back in a finally block. This is because
            // the SQL methods use schema names in the constraints, not passed as param overrides.
            boolean replaceSchema = newSchema!=null;
            // Only constraints of the second list are overridden, and only when its first element
            // is non-null. Every element's _schema must be non-null, because length() is called on
            // it.
            String[] replaceSchemaNames = null;
            if (replaceSchema) {
                if (const2 != null) {
                    int count = constraints2.size();
                    // Slot i belongs to element i of constraints2, so the list must not change
                    // size or order before the finally block restores it.
                    replaceSchemaNames = new String[count];
                    for (int i=0; i<count; i++) {
                        replaceSchemaNames[i] = null;
                        ConstraintInfo ci = (ConstraintInfo)constraints2.get(i);
                        // A constraint with an empty schema keeps it and leaves a null slot, which
                        // the finally block then skips.
                        if (ci._schema.length() > 0) {
                            replaceSchemaNames[i] = ci._schema;
                            ci._schema = newSchema;
                        }
                    }
                }
            }

            // All five aliases share one empty list, so these categories always contribute nothing
            // to any script.
            ArrayList references1 = alterConstraints1;
            ArrayList references2 = alterConstraints1;
            ArrayList indexes = alterConstraints1;
            ArrayList defaults = alterConstraints1;
            ArrayList triggers = alterConstraints1;

            // The profile separator is passed as the terminator. The caller's
            // statementTerminatorStr travels alongside it as a separate argument.
            String statementTerminator = profile.getStatementSeparator();
            // The try covers every return below, so the finally block restores the swapped schemas
            // on each exit path, including exceptions.
            try {
                String lineTerminator = "\n";
                String sql1, sql2;
                // if const1 is blank, create the script for a single table
                if (constraints1==null || constraints1.isEmpty()) {
                    return SqlStatements.alterTable(
                        profile, 
                        references1, references2, constraints2, 
                        defaults, triggers, 
                        table, 
                        statementTerminator,  
                        statementTerminatorStr, ignoreFailedSQL, 
                        identifierQuoteOpen, identifierQuoteClose, replaceSchema, showConstraintColumnLists);
                }
                // if const2 is blank, create the script for a single table
                else if (constraints2==null || constraints2.isEmpty()) {
                    return SqlStatements.alterTable(
                        profile, 
                        references1, references2, indexes, 
                        constraints1, triggers, 
                        table, 
                        statementTerminator,  
                        statementTerminatorStr, ignoreFailedSQL, 
                        identifierQuoteOpen, identifierQuoteClose, replaceSchema, showConstraintColumnLists);
                }
                // both tables/constraints, request both scripts
                else {
                    // create the first SQL
                    sql1 = SqlStatements.alterTable(
                        profile, 
                        references1, references2, indexes, 
                        constraints1, triggers, 
                        table, 
                        statementTerminator,  
                        statementTerminatorStr, ignoreFailedSQL, 
                        identifierQuoteOpen, identifierQuoteClose, replaceSchema, showConstraintColumnLists);
                    // build a script that includes the first table
                    StringBuilder sql;
                    // The two scripts are joined as sql1, newline, separator, newline, sql2. With
                    // separator "GO" this gives "sql1\nGO\nsql2".
                    sql = new StringBuilder(sql1)
                        .append(lineTerminator)
                        .append(profile.getStatementSeparator())
                        .append(lineTerminator);
                    // alter the second table's script
                    sql2 = SqlStatements.alterTable(
                        profile, 
                        references1, references2, constraints2, 
                        alterConstraints1, triggers, 
                        table, 
                        statementTerminator,  
                        statementTerminatorStr, ignoreFailedSQL, 
                        identifierQuoteOpen, identifierQuoteClose, replaceSchema, showConstraintColumnLists);
                    // build a script that includes the second table
                    sql.append(sql2);
                    return sql.toString();
                }
            } finally {
                // This is null when there is no override or when the second constraint was null,
                // so nothing is restored then.
                if (replaceSchemaNames != null) {
                    int count = replaceSchemaNames.length; 
                    for (int i=0; i<count; i++) {
                        // Null slots mark constraints that were never changed.
                        if (replaceSchemaNames[i] != null) {
                            ConstraintInfo ci = (ConstraintInfo)constraints2.get(i);
                            ci._schema = replaceSchemaNames[i];
                        }
                    }
                }
            }
        }
        // Reached only when the profile is null or both lists are null.
        return null;
    }
}
