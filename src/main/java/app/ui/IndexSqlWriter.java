/*
 * Builds index statements as plain strings, choosing syntax by the server that ConnectionProfile
 * reports. Each public method walks an if-else chain of server checks, so exactly one server's
 * form applies. Shared pieces come from the private helpers: indexName and tableName for names,
 * literal for string constants, and isSqlServerLike to treat SQL Server and Sybase ASE alike.
 * Nothing is stored between calls.
 */
package app.ui;

/**
 * CREATE, DROP and rename scripts of an index. Names are wrapped in startQuote and endQuote
 * (none when startQuote is null); qualify prefixes the table's schema, and the index's where the
 * server names an index by schema. indent separates the clauses.
 */
public final class IndexSqlWriter {

    /**
     * Used where a name has to appear as a string constant, as in the sysindexes guard and the
     * sp_rename arguments.
     */
    private static String literal(String value) {
        return "'" + SqlValueUtils.doubleChar(value, '\'') + "'";
    }

    /**
     * These two servers share the T-SQL forms: CLUSTERED or NONCLUSTERED, DROP INDEX table.index,
     * the sysindexes guard and sp_rename.
     */
    private static boolean isSqlServerLike(ConnectionProfile profile) {
        return profile.isSqlServer() || profile.isSybaseAse();
    }

    /** An index name stands alone on SQL Server, Sybase ASE, MySQL and PostgreSQL. */
    private static String indexName(ConnectionProfile profile, IndexDefinition index, String startQuote, String endQuote,
            boolean qualify) {
        // On these servers qualify has no effect on the index name; every other server gets
        // index.buildDdl with the same quotes and qualify.
        if (isSqlServerLike(profile) || profile.isMySql() || profile.isPostgres()) {
            return SchemaObject4.wrap(startQuote, endQuote, index.name);
        }
        return index.buildDdl(profile, qualify, startQuote, endQuote);
    }

    private static String tableName(ConnectionProfile profile, TableInfo2 table, String startQuote, String endQuote,
            boolean qualify) {
        return SchemaObject4.buildQualifiedName(profile, qualify, startQuote, endQuote, table._schema, table._name);
    }

    public static String createIndexSql(ConnectionProfile profile, IndexDefinition index, TableInfo2 table, String indent,
            String startQuote, String endQuote, boolean qualify) {
        StringBuilder sb = new StringBuilder("CREATE ");
        if (index.objectId == IndexDefinition.UNIQUE) {
            sb.append("UNIQUE ");
        }
        if (profile.isOracle() && index.objectId == IndexDefinition.BITMAP) {
            sb.append("BITMAP ");
        }
        // Position 6 gives CLUSTERED and every other value NONCLUSTERED, so these servers always
        // get one of the two words.
        if (isSqlServerLike(profile)) {
            sb.append(index.position == 6 ? "CLUSTERED " : "NONCLUSTERED ");
        }
        sb.append("INDEX ").append(indexName(profile, index, startQuote, endQuote, qualify));
        // indent is the only separator before ON and before every later clause, so it must hold
        // whitespace. With indent " ", one column A and names that come out unquoted and
        // unqualified, the result reads CREATE INDEX IX ON T (A).
        sb.append(indent).append("ON ").append(tableName(profile, table, startQuote, endQuote, qualify)).append(" (");
        // Non-empty functionText on a functional index replaces the column list verbatim. A
        // functional index with empty text falls back to the columns, and an index with no columns
        // gives ().
        if (index.functional && index.functionText != null && index.functionText.length() > 0) {
            sb.append(index.functionText);
        } else {
            for (int i = 0; i < index.columns.size(); i++) {
                IndexColumn column = index.columns.get(i);
                // Columns are comma separated and never table-qualified, and each DESC column gets
                // its suffix right after its name: A and B DESC give (A, B DESC) when unquoted.
                sb.append(i > 0 ? ", " : "").append(column.qualify(profile, false, startQuote, endQuote));
                if (column.ordinal == IndexColumn.DESC) {
                    sb.append(" DESC");
                }
            }
        }
        sb.append(")");
        if (profile.isSqlServer()) {
            // Each option adds a leading comma, and substring(2) drops the first one. Fill factor
            // 80 with page locks off gives WITH (FILLFACTOR = 80, ALLOW_PAGE_LOCKS = OFF); with no
            // options there is no WITH clause.
            StringBuilder with = new StringBuilder();
            if (index.parallelDegree > 0) {
                with.append(", FILLFACTOR = ").append(index.parallelDegree);
            }
            if (index.ignoreDupKey) {
                with.append(", IGNORE_DUP_KEY = ON");
            }
            if (index.noRecompute) {
                with.append(", STATISTICS_NORECOMPUTE = ON");
            }
            // Only a false flag writes a lock option; true leaves the server default.
            if (!index.allowRowLocks) {
                with.append(", ALLOW_ROW_LOCKS = OFF");
            }
            if (!index.allowPageLocks) {
                with.append(", ALLOW_PAGE_LOCKS = OFF");
            }
            if (with.length() > 0) {
                sb.append(indent).append("WITH (").append(with.substring(2)).append(")");
            }
        } else if (profile.isSybaseAse()) {
            // Sybase ASE lists its options without parentheses and in lower case, then adds an ON
            // segment clause when segmentName is set.
            StringBuilder with = new StringBuilder();
            if (index.parallelDegree > 0) {
                with.append(", fillfactor = ").append(index.parallelDegree);
            }
            if (index.ignoreDupKey) {
                with.append(", ignore_dup_key");
            }
            if (index.ignoreDupRow) {
                with.append(", ignore_dup_row");
            }
            if (index.sortedData) {
                with.append(", sorted_data");
            }
            if (with.length() > 0) {
                sb.append(indent).append("WITH ").append(with.substring(2));
            }
            if (index.segmentName != null && index.segmentName.length() > 0) {
                sb.append(indent).append("ON ").append(SchemaObject4.wrap(startQuote, endQuote, index.segmentName));
            }
        } else if (profile.isOracle()) {
            if (index.reverseKey) {
                sb.append(indent).append("REVERSE");
            }
            if (index.ownerName != null && index.ownerName.length() > 0) {
                sb.append(indent).append("TABLESPACE ").append(SchemaObject4.wrap(startQuote, endQuote, index.ownerName));
            }
            if (index.local) {
                sb.append(indent).append("LOCAL");
            }
            if (!index.logging) {
                sb.append(indent).append("NOLOGGING");
            }
            if (index.compressed) {
                sb.append(indent).append("COMPRESS");
            }
        } else if (profile.isPostgres() && index.whereClause != null && index.whereClause.length() > 0) {
            sb.append(indent).append("WHERE ").append(index.whereClause);
        }
        return sb.toString();
    }

    /** ifExists drops only when the index is there, on the servers that can ask. */
    public static String dropIndexSql(ConnectionProfile profile, IndexDefinition index, TableInfo2 table, String indent,
            String startQuote, String endQuote, boolean qualify, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        if (isSqlServerLike(profile)) {
            if (ifExists) {
                // The table name is built with null quotes, so OBJECT_ID receives the bare name
                // inside a string constant. The guard ends with indent, so the DROP that follows
                // is the statement the IF controls.
                sb.append("IF EXISTS (SELECT 1 FROM sysindexes WHERE name = ").append(literal(index.name))
                        .append(" AND id = OBJECT_ID(").append(literal(tableName(profile, table, null, null, qualify))).append("))")
                        .append(indent);
            }
            sb.append("DROP INDEX ").append(tableName(profile, table, startQuote, endQuote, qualify)).append(".")
                    .append(indexName(profile, index, startQuote, endQuote, qualify));
        } else if (profile.isMySql()) {
            // MySQL names the table after ON and ignores ifExists.
            sb.append("DROP INDEX ").append(indexName(profile, index, startQuote, endQuote, qualify)).append(" ON ")
                    .append(tableName(profile, table, startQuote, endQuote, qualify));
        } else if (profile.isPostgres()) {
            // PostgreSQL qualifies the index with the table's schema directly rather than going
            // through indexName.
            sb.append("DROP INDEX ").append(ifExists ? "IF EXISTS " : "")
                    .append(SchemaObject4.buildQualifiedName(profile, qualify, startQuote, endQuote, table._schema, index.name));
        } else {
            // Every other server drops by indexName alone and ignores both ifExists and the table.
            sb.append("DROP INDEX ").append(indexName(profile, index, startQuote, endQuote, qualify));
        }
        return sb.toString();
    }

    /** Renames oldIndex to newIndex's name; null where the server has no rename. */
    public static String renameIndexSql(ConnectionProfile profile, IndexDefinition oldIndex, IndexDefinition newIndex,
            TableInfo2 table, String startQuote, String endQuote, boolean qualify) {
        if (isSqlServerLike(profile)) {
            // The first argument is one literal holding the unquoted table name, a dot and the old
            // name; table T and IX_OLD without qualify give 'T.IX_OLD'. Only SQL Server gets the
            // 'INDEX' type argument.
            return "EXEC sp_rename " + literal(tableName(profile, table, null, null, qualify) + "." + oldIndex.name) + ", "
                    + literal(newIndex.name) + (profile.isSqlServer() ? ", 'INDEX'" : "");
        } else if (profile.isOracle() || profile.isPostgres()) {
            // On every server the new name is only wrapped in quotes, never qualified.
            return "ALTER INDEX " + (profile.isPostgres()
                    ? SchemaObject4.buildQualifiedName(profile, qualify, startQuote, endQuote, table._schema, oldIndex.name)
                    : indexName(profile, oldIndex, startQuote, endQuote, qualify))
                    + " RENAME TO " + SchemaObject4.wrap(startQuote, endQuote, newIndex.name);
        } else if (profile.isDb2Luw() || profile.isInformix()) {
            return "RENAME INDEX " + indexName(profile, oldIndex, startQuote, endQuote, qualify) + " TO "
                    + SchemaObject4.wrap(startQuote, endQuote, newIndex.name);
        } else if (profile.isDerby()) {
            // Derby renames an index of the current schema only, by its plain name
            return "RENAME INDEX " + SchemaObject4.wrap(startQuote, endQuote, oldIndex.name) + " TO " + SchemaObject4.wrap(startQuote, endQuote, newIndex.name);
        } else if (profile.isMySql()) {
            return "ALTER TABLE " + tableName(profile, table, startQuote, endQuote, qualify) + " RENAME INDEX "
                    + SchemaObject4.wrap(startQuote, endQuote, oldIndex.name) + " TO " + SchemaObject4.wrap(startQuote, endQuote, newIndex.name);
        }
        // Callers must handle null for any server not matched above.
        return null;
    }
}
