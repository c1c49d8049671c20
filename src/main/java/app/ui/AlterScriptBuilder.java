/*
 * Turns one table pair of a schema diff into a script, or null when nothing changes. Which side is
 * null decides between a create and a drop. When both sides exist, columns are matched by name and
 * compared with ScriptDiff to collect drops and adds. The builder supplies quoting, indent, line
 * separator and batch terminator. A resolved schema name is swapped into the scripted table only
 * while the script is built.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Builds the schema synchronization script of one table pair: the create of a table that only the
 * target holds, the drop of one that only the source holds, and for a table on both sides one
 * ALTER TABLE statement a column that brings the source's columns in line with the target's. Indexes,
 * constraints and triggers have their own diff rows.
 */
public final class AlterScriptBuilder
{

    /**
     * A null source table gives the create of the existing table, a null existing table the drop
     * of the source table, and both present the column alters; null when there is nothing to do.
     * The script is written for the source connection, with the builder's quotes, indent and
     * batch terminator. The sessions, diff row and nest level describe the row being scripted;
     * the tables and profiles carry all that the statements need.
     */
    public static String buildAlterScript(ConnectionHolder sourceSession, TableInfo2 sourceTable,
        ConnectionHolder targetSession, TableInfo2 existingTable, SchemaSyncScriptBuilder builder,
        SchemaDiffRow diffRow, ConnectionProfile sourceProfile, ConnectionProfile targetProfile,
        int nestLevel)
    {
        // Without a source profile there is nothing to script, and neither is there when both
        // tables are null; both cases give null rather than an error.
        if (sourceProfile == null || (sourceTable == null && existingTable == null))
            return null;

        // The create scripts the existing table, the drop and the alters the source table.
        TableInfo2 scripted = sourceTable == null ? existingTable : sourceTable;
        // A null schema name from the builder turns schema-qualified names off for every
        // statement.
        String schemaName = builder.resolveSchemaName(sourceTable, existingTable);
        boolean useSchema = schemaName != null;
        // The statements read the schema from the table, so a resolved schema name replaces a
        // non-empty one while the script is built and is put back afterwards.
        String savedSchema = null;
        // The swap happens only when the table already has a non-empty schema.
        if (useSchema && scripted._schema.length() > 0)
        {
            savedSchema = scripted._schema;
            scripted._schema = schemaName;
        }
        String indent = builder.getIndent();
        String open = builder.getQuoteLeft();
        String close = builder.getQuoteRight();
        try
        {
            if (sourceTable == null)
                return SqlStatements.createTable(sourceProfile, existingTable, builder.getBatchTerminator(), indent,
                    true, open, close, useSchema);
            if (existingTable == null)
                return SqlStatements.dropTable(sourceProfile, sourceTable, indent, open, close, useSchema, false);

            ArrayList<TableColumn2> added = new ArrayList<TableColumn2>();
            ArrayList<TableColumn2> dropped = new ArrayList<TableColumn2>();
            // The first pass walks the target's columns. A name missing from the source becomes an
            // add. A name present with a different definition becomes a drop of the source column
            // plus an add of the target's column.
            for (TableColumn2 column : columnsOf(existingTable))
            {
                TableColumn2 old = findColumn(sourceTable, column.getName());
                if (old == null)
                    added.add(column);
                // A column whose definition differs is dropped and added again, as the other
                // table children are.
                else if (!ScriptDiff.compareTableScripts(sourceProfile, sourceTable, old,
                    targetProfile, existingTable, column, true))
                {
                    dropped.add(old);
                    added.add(column);
                }
            }
            // The second pass finds source columns that the target lacks and appends them to the
            // drops, after any changed columns.
            for (TableColumn2 column : columnsOf(sourceTable))
            {
                if (findColumn(existingTable, column.getName()) == null)
                    dropped.add(column);
            }
            // A pair whose columns all match yields no script, even though both tables exist.
            if (added.isEmpty() && dropped.isEmpty())
                return null;

            // One statement a column, the drops before the adds, so a changed column is free to
            // be added again. Character sets and collations are written, as the comparison reads them.
            ArrayList<String> statements = new ArrayList<String>();
            // Example: source columns A and B against target columns B (changed) and C give drops
            // B and A and adds B and C, so the script reads drop B, drop A, add B, add C.
            for (TableColumn2 column : dropped)
                statements.add(AlterStatementBuilder.buildDropColumnSql(sourceProfile, column, sourceTable,
                    indent, open, close, useSchema, false));
            for (TableColumn2 column : added)
                statements.add(AlterStatementBuilder.buildAddColumnSql(sourceProfile, column, sourceTable,
                    indent, true, open, close, useSchema));
            StringBuffer script = new StringBuffer();
            for (String sql : statements)
            {
                // Separator, terminator and separator go only between statements, so a single
                // statement has no trailing terminator.
                if (script.length() > 0)
                    script.append(builder.getLineSeparator()).append(builder.getBatchTerminator())
                        .append(builder.getLineSeparator());
                script.append(sql);
            }
            return script.toString();
        }
        finally
        {
            // Runs on every return and on exceptions, so the table's own schema is always restored
            // after a swap.
            if (savedSchema != null)
                scripted._schema = savedSchema;
        }
    }

    /**
     * Column names match ignoring case; null when the table has no such column.
     */
    private static TableColumn2 findColumn(TableInfo2 table, String name)
    {
        for (TableColumn2 column : columnsOf(table))
        {
            // Names that differ only in case count as the same column, so a rename that only
            // changes case is never scripted.
            if (column.getName().equalsIgnoreCase(name))
                return column;
        }
        return null;
    }

    /**
     * A table whose columns were never set counts as having none.
     */
    private static ArrayList<TableColumn2> columnsOf(TableInfo2 table)
    {
        // A null column list reads as empty, so both passes and findColumn work on tables that
        // have no column data.
        return table.getColumns() == null ? new ArrayList<TableColumn2>() : table.getColumns();
    }
}
