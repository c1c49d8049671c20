/*
 * Builds index DDL for a table. With only the model index it creates, with only the new index it
 * drops, and when both share a name it drops and then creates. Schema names on the table and the
 * model index are rewritten for the duration of generation and restored in finally.
 */
package app.ui;

/**
 * DDL Script Builder
 */
public final class DdlScriptBuilder {

    public static String generateScript(ConnectionProfile configuration, String loggedOnUserName, TableInfo2 forTable, IndexDefinition newIndex, IndexDefinition indexModel, String prefix, String advancedOptions, String lineSeparator, String newOwner) {
        // && binds tighter than ||, so the null check fails when configuration or the user is
        // null, or when both indexes are null.
        if (configuration == null || loggedOnUserName == null || newIndex == null && indexModel == null) {
            return null;
        }

        String script = null;
        boolean differentOwner = newOwner != null;
        String initialOwnerName = null;
        IndexDefinition tempIndex = indexModel;
        TableInfo2 ownerColumn = forTable;

        // The table's schema becomes newOwner, or the logged-on user if newOwner is null. This
        // happens only when the model index has a non-empty schema equal to the table's, ignoring
        // case. For example, index "APP", table "app" and user "U1" give table "U1" during
        // generation and "app" again afterwards.
        if (tempIndex != null) {
            String index2Owner = tempIndex._schema;
            String owner2 = ownerColumn._schema;
            if (index2Owner.length() > 0 && index2Owner.equalsIgnoreCase(owner2)) {
                initialOwnerName = owner2;
                ownerColumn._schema = differentOwner? newOwner: loggedOnUserName;
            }
        }

        String indexNewOwner = null;
        if (differentOwner && tempIndex != null && tempIndex._schema.length() > 0) {
            indexNewOwner = tempIndex._schema;
            tempIndex._schema = newOwner;
        }

        // When both indexes are given with different names, no branch matches and script stays
        // null.
        try {
            // Returns:SQL text for creating an index on the forTable
            if(newIndex == null) {
                return IndexSqlWriter.createIndexSql(configuration, tempIndex, forTable, prefix, advancedOptions, lineSeparator, differentOwner);
            } else
            if(tempIndex == null) {
                return IndexSqlWriter.dropIndexSql(configuration, newIndex, forTable, prefix, advancedOptions, lineSeparator, differentOwner, false);
            } else

            if (newIndex.getName().equalsIgnoreCase(tempIndex.getName())){
                String NL = "\n";
                String line1 = IndexSqlWriter.dropIndexSql(configuration, newIndex, forTable, prefix, advancedOptions, lineSeparator, differentOwner, false);
                String line2 = line1 + NL + configuration.getStatementSeparator() + NL;
                return line2 + IndexSqlWriter.createIndexSql(configuration, tempIndex, forTable, prefix, advancedOptions, lineSeparator, differentOwner);
            }
        } finally {
            if (initialOwnerName != null) {
                ownerColumn._schema = initialOwnerName;
            }
            if (indexNewOwner != null) {
                tempIndex._schema = indexNewOwner;
            }
        }
        return script;
    }
}
