/*
 * Builds SQL text for tables across many database dialects, choosing each clause by asking the
 * ConnectionProfile which dialect and version it is talking to. The short DML and DROP builders
 * put a keyword in front of the table reference from buildColumnListForTable, sometimes followed
 * by a column list; update and delete stop at "WHERE " so the caller can add the condition.
 * createTableFull writes the CREATE statement into a main buffer and collects sp_bindefault calls
 * in a second buffer that is appended last. It then adds unique, exclude, check and foreign-key
 * statements and table comments, each after newline, delim, newline. alterTable, alterTableOptions
 * and renameTable turn supplied changes into ALTER or rename statements; every method is static
 * and the class has no fields.
 */
package app.ui;

import java.util.ArrayList;

/**
 * No fields exist, so each call works only from its arguments and the objects they reference, and
 * returns a newly built String.
 */
public final class SqlStatements {

    /**
     * Produces "SELECT * FROM " followed by the table reference; deep, start and end go straight
     * to buildColumnListForTable, and nothing follows the name.
     */
    public static String selectAll(ConnectionProfile db, TableInfo2 tbl, String param, String qSep, String start, String end, boolean deep) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ");
        sb.append(tbl.buildColumnListForTable(db, deep, start, end));
        return sb.toString();
    }

    /**
     * Lists the table's columns when it has at least one, otherwise falls back to "*". Informix
     * gets the column list built with empty strings in place of start and end; other dialects pass
     * the caller's start and end through.
     */
    public static String select(ConnectionProfile db, TableInfo2 table, String param, String start, String end, boolean deep) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        int numCols = table.getColumnCount();
        if (numCols < 1) {
            sb.append("*");
        } else if (db.isInformix()) {
            sb.append(table.buildColumnList(db, false, true, "", ""));
        } else {
            sb.append(table.buildColumnList(db, false, true, start, end));
        }
        // param is inserted only when columns were listed, and FROM follows it directly, so param
        // must end in whitespace. With zero columns the result is "SELECT " + "*" + " " + "FROM "
        // + table, i.e. "SELECT * FROM t".
        sb.append(" ");
        if (numCols > 0) {
            sb.append(param);
        }
        sb.append("FROM ");
        sb.append(table.buildColumnListForTable(db, deep, start, end));
        return sb.toString();
    }

    /**
     * Emits SELECT count(*) FROM and the table reference; no column metadata is read, so a table
     * with zero columns still gets a valid count query.
     */
    public static String selectCount(ConnectionProfile db, TableInfo2 table, String param, String start, String end, boolean deep) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append("count(*) ");
        sb.append("FROM ");
        sb.append(table.buildColumnListForTable(db, deep, start, end));
        return sb.toString();
    }

    /**
     * Builds INSERT INTO table(columns) param VALUES(...), where the VALUES content is whatever
     * buildSelectList(db, true) returns for the table. Informix again gets the column list with
     * empty start and end strings.
     */
    public static String insertInto(ConnectionProfile db, TableInfo2 tbl, String param, String start, String end, boolean deep) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO ");
        sql.append(tbl.buildColumnListForTable(db, deep, start, end));
        sql.append("(");
        if (db.isInformix()) {
            sql.append(tbl.buildColumnList(db, false, false, "", ""));
        } else {
            sql.append(tbl.buildColumnList(db, false, false, start, end));
        }
        sql.append(") ");
        // param sits between ") " and "VALUES(" with nothing else around it, so it must supply its
        // own trailing space or line break, e.g. "\n" gives a VALUES line of its own.
        sql.append(param);
        sql.append("VALUES(");
        sql.append(tbl.buildSelectList(db, true));
        sql.append(")");
        return sql.toString();
    }

    /**
     * Returns text ending in "WHERE " with no condition; the caller appends the predicate. param
     * is written twice, before SET and before WHERE, so with param "\n" the shape is "UPDATE t
     * \nSET ...\nWHERE ".
     */
    public static String update(ConnectionProfile db, TableInfo2 tbl, String param, String start, String end, boolean deep) {
        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE ");
        sql.append(tbl.buildColumnListForTable(db, deep, start, end));
        sql.append(" ");
        sql.append(param);
        sql.append("SET ");
        // The SET clause comes from buildSetClause; Informix receives empty strings for start and
        // end, other dialects the caller's values.
        if (db.isInformix()) {
            sql.append(tbl.buildSetClause(db, deep, "", ""));
        } else {
            sql.append(tbl.buildSetClause(db, deep, start, end));
        }
        sql.append(param);
        sql.append("WHERE ");
        return sql.toString();
    }

    /**
     * Like update, this stops at " WHERE " and the caller supplies the condition; param is not
     * placed anywhere in this statement.
     */
    public static String delete(ConnectionProfile db, TableInfo2 tbl, String param, String start, String end, boolean deep) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(tbl.buildColumnListForTable(db, deep, start, end));
        sb.append(" WHERE ");
        return sb.toString();
    }

    public static String createTable(ConnectionProfile db, TableInfo2 tbl, String delim, String newline, boolean isOracle, String qIds, String qStart, boolean qAll) {
        return createTableFull(db, tbl, delim, newline, isOracle, qIds, qStart, qAll, false);
    }

    /**
     * Assembles the full CREATE script in stages: dialect keyword, table name, type clauses (OF
     * TYPE / OF), the parenthesized column and primary-key body, trailing storage and temporary
     * options, then one statement per unique, exclude, check and foreign key, then table comments.
     * Each extra statement is preceded by newline, delim, newline. Sybase ASE proxy and existing
     * tables return early and skip everything after their AT location. tbl must be non-null: its
     * fields are read before any null check.
     */
    public static String createTableFull(ConnectionProfile db, TableInfo2 tbl, String delim, String newline, boolean isOracle, String qIds, String qStart, boolean qAll, boolean ign) {
        StringBuilder sb = new StringBuilder();
        // Receives sp_bindefault calls for Sybase ASE and SQL Server columns; it is appended only
        // at the very end, after the table and all constraint statements, so the bound column
        // already exists when the script runs in order.
        StringBuilder sql = new StringBuilder();
        if (ign && tbl.comment != null && tbl.comment.length() > 0) {
            sb.append("/* " + tbl.comment + " */");
            sb.append("\n");
        }
        // Sybase ASE past the version check. partition 1 yields a proxy table when no
        // columns are known, otherwise CREATE EXISTING TABLE. Type 2 registers the object with
        // sp_addobjectdef and, if columns exist, adds a separate CREATE TABLE after the delimiter.
        if (db.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
            // The proxy form below returns immediately, so no body, constraints, comments or
            // sp_bindefault calls are produced for it; tbl.checkClause is written as the AT
            // location in single quotes.
            if (tbl.partition == 1) {
                if (tbl.getColumns() == null || tbl.getColumns().isEmpty()) {
                    sb.append("CREATE PROXY_TABLE ");
                    sb.append(tbl.buildColumnListForTable(db, qAll, qIds, qStart));
                    if (tbl.indexName != null && tbl.indexName.length() > 0) {
                        sb.append("\nEXTERNAL " + tbl.indexName);
                    }
                    sb.append("\nAT '" + tbl.checkClause + "' ");
                    return sb.toString();
                } else {
                    sb.append("CREATE EXISTING TABLE ");
                }
            } else if (tbl.partition == 2) {
                // Writes sp_addobjectdef name, 'checkClause' and, when indexName is set, a third
                // quoted argument; the name is built with the qAll flag forced to false.
                sb.append("sp_addobjectdef ");
                sb.append(tbl.buildColumnListForTable(db, false, qIds, qStart));
                sb.append(", '" + tbl.checkClause + "'");
                if (tbl.indexName != null && tbl.indexName.length() > 0) {
                    sb.append(", '" + tbl.indexName + "' ");
                }
                // With no columns the sp_addobjectdef call is the entire result. Otherwise the
                // CREATE TABLE follows as a second statement after the delimiter, so both end up
                // in one returned string.
                if (tbl.getColumns() == null || tbl.getColumns().isEmpty()) {
                    return sb.toString();
                } else {
                    sb.append("\n" + delim + "\n");
                    sb.append("CREATE TABLE ");
                }
            } else {
                sb.append("CREATE TABLE ");
            }
        } else if (db.isSybaseAnywhere() || db.isSybaseIq()) {
            // On Sybase Anywhere and IQ, partition values 1 and 2 choose fixed keywords and ignore
            // flags; only the remaining values let flags == 1 add GLOBAL TEMPORARY.
            if (tbl.partition == 1) {
                sb.append("CREATE EXISTING TABLE ");
            } else if (tbl.partition == 2) {
                sb.append("CREATE TABLE ");
            } else {
                sb.append("CREATE ");
                if (tbl != null && tbl.flags == 1) {
                    sb.append("GLOBAL TEMPORARY ");
                }
                sb.append("TABLE ");
            }
        } else {
            // Here flags == 1 picks the temporary keyword per dialect: GLOBAL TEMPORARY for Oracle
            // and for DB2 LUW past the version check, TEMPORARY for Postgres and TEMP for
            // Informix. Any other combination writes plain CREATE TABLE.
            sb.append("CREATE ");
            if ((db.isOracle() || db.isSybaseAnywhere() || db.isSybaseIq()) && (tbl != null && tbl.flags == 1)) {
                sb.append("GLOBAL TEMPORARY ");
            } else if ((db.isDb2LuwVersion(4, ConnectionProfile.VERSION_9_7)) && (tbl != null && tbl.flags == 1)) {
                sb.append("GLOBAL TEMPORARY ");
            } else if ((db.isPostgres()) && (tbl != null && tbl.flags == 1)) {
                sb.append("TEMPORARY ");
            } else if ((db.isInformix()) && (tbl != null && tbl.flags == 1)) {
                sb.append("TEMP ");
            } else if (db.isNCluster()) {
                String action = tbl.blockCount;
                if (!TableInfo2.isFactType(action)) {
                    sb.append(action.toUpperCase() + " ");
                }
            }
            sb.append("TABLE ");
        }
        // Temporary tables on Postgres and Informix use the bare _name instead of the qualified
        // reference. Postgres wraps it in qIds and qStart, Informix writes it as is, and every
        // other case uses buildColumnListForTable with qAll.
        if ((db.isPostgres()) && (tbl != null && tbl.flags == 1)) {
            sb.append(qIds + tbl._name + qStart);;
        } else if ((db.isInformix()) && (tbl != null && tbl.flags == 1)) {
            sb.append(tbl._name);
        } else {
            sb.append(tbl.buildColumnListForTable(db, qAll, qIds, qStart));
        }
        sb.append(" ");
        // Informix writes OF TYPE alias when alias is set. Oracle writes OF, then description plus
        // a dot unless the type is XMLTYPE, then alias, then XMLSCHEMA and ELEMENT in double
        // quotes from lastDdl and status. E.g. alias XMLTYPE, lastDdl s.xsd, status root gives OF
        // XMLTYPE XMLSCHEMA "s.xsd" ELEMENT "root".
        if (db.isInformix()) {
            if (tbl.alias != null && tbl.alias.length() > 0) {
                sb.append("OF TYPE " + tbl.alias + " ");
            }
        } else if (db.isOracle()) {
            if (tbl.alias != null && tbl.alias.length() > 0) {
                sb.append("OF ");
                if (!tbl.alias.equalsIgnoreCase("XMLTYPE")) {
                    if (tbl.description != null && tbl.description.length() > 0) {
                        sb.append(tbl.description + ".");
                    }
                }
                sb.append(tbl.alias + " ");
                if (tbl.lastDdl != null && tbl.lastDdl.length() > 0) {
                    sb.append("XMLSCHEMA \"" + tbl.lastDdl + "\" ");
                }
                if (tbl.status != null && tbl.status.length() > 0) {
                    sb.append("ELEMENT \"" + tbl.status + "\" ");
                }
            }
        }
        // pkColumns stays null when there is no primary key. Later code tests that null, not
        // emptiness, to decide on the trailing comma after the last column and on whether a
        // PRIMARY KEY clause is written.
        ConstraintInfo pk = tbl.getPrimaryKey();
        ArrayList<ConstraintColumn> pkColumns = null;
        String partKey = null;
        if (pk != null) {
            pkColumns = tbl.getPrimaryKeyColumns();
        }
        ArrayList<TableColumn2> tableColumns = tbl.getColumns();
        // The NCluster partition key comes from initialExtent, trimmed; a null or blank value
        // leaves partKey null, so no PARTITION KEY line and no extra comma appear.
        if (db.isNCluster()) {
            String partKeyColumns = tbl.initialExtent;
            partKeyColumns = partKeyColumns == null ? "" : partKeyColumns.trim();
            if (partKeyColumns.length() > 0) {
                partKey = partKeyColumns;
            }
        }
        // The opening parenthesis is written only when there is something to put inside it:
        // columns, primary-key columns or a partition key.
        if ((tableColumns != null && !tableColumns.isEmpty()) ||
                (pkColumns != null && !pkColumns.isEmpty()) || partKey != null) {
            sb.append("( ");
        }
        // Columns are written one per line, with each name padded to maxColumnWidth so the data
        // types line up after the tab.
        if (tableColumns != null) {
            sb.append(newline);
            int maxLen = tbl.maxColumnWidth(db, qIds, qStart);
            for (int i = 0; i < tableColumns.size(); i++) {
                TableColumn2 col = tableColumns.get(i);
                // Informix names are rendered with empty strings in place of qIds and qStart;
                // other dialects get the caller's quote strings.
                if (db.isInformix()) {
                    sb.append(ScriptEngine.padRight(col.renderName(db, false, "", ""), " ", maxLen));
                } else {
                    sb.append(ScriptEngine.padRight(col.renderName(db, false, qIds, qStart), " ", maxLen));
                }
                sb.append("\t");
                // Sybase Anywhere and IQ place UNSIGNED before the type, while MySQL adds it after
                // the type and size below.
                if ((db.isSybaseAnywhere() || db.isSybaseIq()) && col.unsigned) {
                    sb.append("UNSIGNED ");
                }
                sb.append(col.dataType);
                // For MySQL ENUM and SET columns the column's onUpdate text is appended directly
                // after the type name and before typeSpec; the type is compared in lower case, so
                // "ENUM" and "enum" both match.
                if (db.isMySql() && (col.dataType.toLowerCase().equals("enum") || col.dataType.toLowerCase().equals("set"))) {
                    sb.append(col.onUpdate);
                }
                sb.append(col.typeSpec(db));
                // rowVersion columns get the FOR BIT DATA suffix on every dialect, right after the
                // type specification.
                String forBit = " FOR BIT DATA";
                if (col.rowVersion) {
                    sb.append(forBit);
                }
                // For MySQL, unsigned adds UNSIGNED and the sparse flag adds ZEROFILL, in that
                // order.
                if (db.isMySql()) {
                    if (col.unsigned) {
                        sb.append(" UNSIGNED");
                    }
                    if (col.sparse) {
                        sb.append(" ZEROFILL");
                    }
                }
                // Both the character set and the collation are written only when the isOracle
                // argument is true and the column has a value. The charset also requires MySQL,
                // and the collation requires SQL Server or MySQL.
                if (isOracle) {
                    if (col._charset != null && col._charset.length() > 0) {
                        if (db.isMySql()) {
                            sb.append(" CHARACTER SET " + col._charset);
                        }
                    }
                }
                if (isOracle) {
                    if (col.collationName != null && col.collationName.length() > 0) {
                        if (db.isSqlServer() || db.isMySql()) {
                            sb.append(" COLLATE " + col.collationName);
                        }
                    }
                }
                // On DB2 LUW, cycleFlag Y or N gives LOGGED or NOT LOGGED, and orderFlag Y or N
                // gives COMPACT or NOT COMPACT. Any other value, including null, adds nothing, and
                // selfReference adds COMPRESS SYSTEM DEFAULT.
                if (db.isDb2Luw()) {
                    if (col.cycleFlag != null) {
                        if (col.cycleFlag.equalsIgnoreCase("Y")) {
                            sb.append(" LOGGED");
                        } else if (col.cycleFlag.equalsIgnoreCase("N")) {
                            sb.append(" NOT LOGGED");
                        }
                    }
                    if (col.orderFlag != null) {
                        if (col.orderFlag.equalsIgnoreCase("Y")) {
                            sb.append(" COMPACT");
                        } else if (col.orderFlag.equalsIgnoreCase("N")) {
                            sb.append(" NOT COMPACT");
                        }
                    }
                    if (col.selfReference) {
                        sb.append(" COMPRESS SYSTEM DEFAULT");
                    }
                }
                // identityClause must return a non-null string, since length() is called on it
                // directly; an empty result adds nothing.
                String identity = col.identityClause(db);
                if (identity.length() > 0) {
                    sb.append(identity);
                }
                // On SQL Server the autoIncrement flag is written as ROWGUIDCOL.
                if (db.isSqlServer()) {
                    if (col.autoIncrement) {
                        sb.append(" ROWGUIDCOL");
                    }
                }
                if (db.isMySql() && col.extraOption != null && col.extraOption.length() > 0) {
                    sb.append(" COMMENT '" + col.extraOption + "' ");;
                }
                // For Sybase ASE, an inline DEFAULT is written only if the column has default
                // text, no foreignKey/remarks pair and is not an identity. When both remarks and
                // foreignKey are set, the default is bound by sp_bindefault in the sql buffer
                // instead. E.g. foreignKey def1, table s.t, column c gives sp_bindefault 'def1',
                // 's.t.c'. remarks and a dot are prepended only when the isSqlServerVersion check
                // passes. getDefaultValue must not return null.
                if (db.isInformix() || db.isOracle() || db.isSybaseAse()) {
                    if (db.isSybaseAse()) {
                        if (col.getDefaultValue().length() > 0 && col.foreignKey == null && col.remarks == null && !col.isIdentity()) {
                            sb.append(" DEFAULT ");
                            sb.append(col.getDefaultValue());
                        }
                        if (col.remarks != null && col.foreignKey != null) {
                            sql.append("\n");
                            sql.append(delim);
                            sql.append("\n");
                            sql.append("sp_bindefault ");
                            sql.append("'");
                            if (db.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                                sql.append(col.remarks);
                                sql.append(".");
                            }
                            sql.append(col.foreignKey);
                            sql.append("'");
                            sql.append(", ");
                            sql.append("'");
                            sql.append(tbl._schema);
                            sql.append(".");
                            sql.append(tbl._name);
                            sql.append(".");
                            sql.append(col._name);
                            sql.append("'");
                        }
                    } else {
                        // Informix and Oracle write DEFAULT whenever default text exists, with no
                        // identity or binding checks.
                        if (col.getDefaultValue().length() > 0) {
                            sb.append(" DEFAULT ");
                            sb.append(col.getDefaultValue());
                        }
                    }
                }
                // Outside Sybase ASE, Sybase Anywhere and SQL Server, NOT NULL is written for
                // every non-nullable column. NULL is written explicitly except on Informix, DB2
                // LUW, DB2 iSeries and Derby. The three excluded dialects write NULL or NOT NULL
                // for every non-calculated column and nothing for calculated ones.
                if (!db.isSybaseAse() && !db.isSybaseAnywhere() && !db.isSqlServer()) {
                    if (!col.isNullable()) {
                        sb.append(" NOT NULL");
                    } else if (!db.isInformix() && !db.isDb2Luw() && !db.isDb2iSeries() && !db.isDerby()) {
                        sb.append(" NULL");
                    }
                } else if (!col.isCalculated()) {
                    if (!col.isNullable()) {
                        sb.append(" NOT NULL");
                    } else {
                        sb.append(" NULL");
                    }
                }
                // For Oracle past the version check, an encrypted column gets ENCRYPT, an optional
                // USING 'encryption' and IDENTIFIED BY "compression", then SALT when versioned is
                // true and NO SALT otherwise.
                if (db.isOracleVersion(2, ConnectionProfile.VERSION_10_0_D)) {
                    if (col.encrypted) {
                        sb.append(" ENCRYPT");
                        if (col.encryption != null && col.encryption.length() > 0) {
                            sb.append(" USING '" + col.encryption + "'");
                        }
                        if (col.compression != null && col.compression.length() > 0) {
                            sb.append(" IDENTIFIED BY \"" + col.compression + "\"");
                        }
                        if (col.versioned) {
                            sb.append(" SALT");
                        } else {
                            sb.append(" NO SALT");
                        }
                    }
                }
                if (!db.isInformix() && !db.isOracle() && !db.isSybaseAse()) {
                    // SQL Server names the column's default constraint from the collation field,
                    // wrapped in qIds and qStart. The default follows the same rule as ASE,
                    // without the identity check, and the sp_bindefault call uses N'' literals for
                    // both arguments.
                    if (db.isSqlServer()) {
                        if (col.collation != null) {
                            sb.append(" CONSTRAINT ");
                            sb.append(qIds);
                            sb.append(col.collation);
                            sb.append(qStart);
                            sb.append(" ");
                        }
                        if (col.getDefaultValue().length() > 0 && col.foreignKey == null && col.remarks == null) {
                            sb.append(" DEFAULT ");
                            sb.append(col.getDefaultValue());
                        }
                        if (col.remarks != null && col.foreignKey != null) {
                            sql.append("\n");
                            sql.append(delim);
                            sql.append("\n");
                            sql.append("sp_bindefault ");
                            sql.append("N'");
                            if (db.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                                sql.append(col.remarks);
                                sql.append(".");
                            }
                            sql.append(col.foreignKey);
                            sql.append("'");
                            sql.append(", ");
                            sql.append("N'");
                            sql.append(tbl._schema);
                            sql.append(".");
                            sql.append(tbl._name);
                            sql.append(".");
                            sql.append(col._name);
                            sql.append("'");
                        }
                    } else {
                        // In the remaining dialects, Derby and DB2 iSeries skip the default on
                        // identity columns, and Sybase IQ and Anywhere skip it on identity or
                        // calculated columns. Every other dialect reaching this point writes the
                        // default whenever it is non-empty.
                        if (col.getDefaultValue().length() > 0) {
                            if (!(db.isSybaseIq() || db.isSybaseAnywhere() || db.isDerby() || db.isDb2iSeries()) ||
                                    (db.isDerby() && !col.isIdentity()) ||
                                    (db.isDb2iSeries() && !col.isIdentity()) ||
                                    ((db.isSybaseAnywhere() || db.isSybaseIq()) && !col.isIdentity() && !col.isCalculated())) {
                                sb.append(" DEFAULT ");
                                String defVal = col.getDefaultValue();
                                // On MySQL the default is wrapped in single quotes unless the
                                // column is DATE, TIME, TIMESTAMP or DATETIME and the value is one
                                // of the listed current_* words. E.g. VARCHAR default abc gives
                                // DEFAULT 'abc', INT default 0 gives DEFAULT '0', and TIMESTAMP
                                // default CURRENT_TIMESTAMP stays unquoted.
                                if (db.isMySql()) {
                                    if (col.dataType.equalsIgnoreCase("date") || col.dataType.equalsIgnoreCase("time") ||
                                            col.dataType.equalsIgnoreCase("timestamp") || col.dataType.equalsIgnoreCase("datetime")) {
                                        if (defVal.equalsIgnoreCase("current_date") || defVal.equalsIgnoreCase("current_time") ||
                                                defVal.equalsIgnoreCase("current_timestamp") || defVal.equalsIgnoreCase("current_curtime") ||
                                                defVal.equalsIgnoreCase("current_sysdate") || defVal.equalsIgnoreCase("current_unix_timestamp") ||
                                                defVal.equalsIgnoreCase("current_now")) {
                                        } else {
                                            defVal = "'" + defVal + "'";
                                        }
                                    } else {
                                        defVal = "'" + defVal + "'";
                                    }
                                }
                                sb.append(defVal);
                            }
                        }
                    }
                }
                // For a calculated Sybase Anywhere column, the default value text is used as the
                // expression of a compute(...) clause; such columns got no NULL/NOT NULL and no
                // DEFAULT above.
                if (db.isSybaseAnywhere()) {
                    if (col.isCalculated()) {
                        sb.append(" compute (" + col.getDefaultValue() + ") ");
                    }
                }
                // DB2 LUW appends generatedClause for every column; an empty result adds nothing.
                if (db.isDb2Luw()) {
                    sb.append(col.generatedClause(db));
                }
                // The last column ends in a space instead of a comma only when neither a primary
                // key nor a partition key follows. E.g. three columns plus a primary key give
                // three lines that all end in a comma.
                if (i == tableColumns.size() - 1 && pkColumns == null && partKey == null) {
                    sb.append(" ");
                } else {
                    sb.append(",");
                }
                if (ign) {
                    if (col.extraOption != null && col.extraOption.length() > 0) {
                        sb.append("\t  /* " + col.extraOption + " */");
                    }
                }
                sb.append(newline);
            }
        }
        // The PARTITION KEY line gets a trailing comma only when a primary-key clause follows it.
        if (partKey != null) {
            if (db.isNCluster()) {
                sb.append("PARTITION KEY(" + partKey + ")");
            }
            if (pkColumns != null) {
                sb.append(",");
            }
            sb.append(newline);
        }
        // Each dialect decides whether the key is named. DB2 LUW and iSeries use
        // buildQualifiedName with different flags, while SQL Server, Oracle and Sybase ASE use
        // buildName when hasName is true. Derby always writes a CONSTRAINT name, and the rest
        // write an unnamed PRIMARY KEY(. SQL Server and ASE add NONCLUSTERED when clustered is
        // false, and Sybase Anywhere adds CLUSTERED when it is true.
        if (pkColumns != null) {
            if (db.isDb2Luw()) {
                if (pk.hasName) {
                    sb.append("CONSTRAINT " + pk.buildQualifiedName(db, false, tbl._schema, qIds, qStart));
                    sb.append(" ");
                }
                sb.append("PRIMARY KEY(");
            } else if (db.isDb2iSeries()) {
                if (pk.hasName) {
                    sb.append("CONSTRAINT " + pk.buildQualifiedName(db, true, tbl._schema, qIds, qStart));
                    sb.append(" ");
                }
                sb.append("PRIMARY KEY(");
            } else if (db.isSqlServer()) {
                if (pk.hasName) {
                    sb.append("CONSTRAINT " + pk.buildName(db, false, qIds, qStart));
                    sb.append(" ");
                }
                sb.append("PRIMARY KEY");
                if (!pk.clustered) {
                    sb.append(" NONCLUSTERED");
                }
                sb.append("(");
            } else if (db.isMySql()) {
                sb.append("PRIMARY KEY(");
            } else if (db.isOracle()) {
                if (pk.hasName) {
                    sb.append("CONSTRAINT " + pk.buildName(db, false, qIds, qStart));
                    sb.append(" ");
                }
                sb.append("PRIMARY KEY(");
            } else if (db.isPostgres()) {
                sb.append("PRIMARY KEY(");
            } else if (db.isNCluster()) {
                sb.append("PRIMARY KEY(");
            } else if (db.isSybaseAse()) {
                if (pk.hasName) {
                    sb.append("CONSTRAINT " + pk.buildName(db, false, qIds, qStart));
                    sb.append(" ");
                }
                sb.append("PRIMARY KEY");
                if (!pk.clustered) {
                    sb.append(" NONCLUSTERED");
                }
                sb.append("(");
            } else if (db.isSybaseAnywhere()) {
                sb.append("PRIMARY KEY");
                if (pk.clustered) {
                    sb.append(" CLUSTERED");
                }
                sb.append("(");
            } else if (db.isSybaseIq()) {
                sb.append("PRIMARY KEY(");
            } else if (db.isInformix()) {
                sb.append("PRIMARY KEY(");
            } else if (db.isDerby()) {
                // CONSTRAINT daytrans PRIMARY KEY(day, trans_id)
                sb.append("CONSTRAINT " + pk.buildName(db, false, qIds, qStart));
                sb.append(" PRIMARY KEY(");
            } else if (db.isGenericConnection()) {
                sb.append("PRIMARY KEY(");
            }
            // Key columns are joined by commas with no spaces; Informix passes empty quote
            // strings, other dialects pass qIds and qStart.
            for (int j = 0; j < pkColumns.size(); j++) {
                ConstraintColumn fc2 = pkColumns.get(j);
                if (db.isInformix()) {
                    sb.append(fc2.formatName(db, false, "", ""));
                } else {
                    sb.append(fc2.formatName(db, false, qIds, qStart));
                }
                if (j != pkColumns.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            sb.append("\n");
            // For Oracle and Informix, pk.options, when present, is turned into index option text
            // by buildCreateOptions. Informix then writes a tab and any pk.status line. Oracle
            // writes the deferrable clause, adding INITIALLY only for DEFERRABLE.
            if (db.isOracle() || db.isInformix()) {
                String tbsClause = null;
                if (pk.options != null) {
                    tbsClause = TableDdlOptions.buildCreateOptions(db, pk.options, newline, qIds, qStart, qAll, 3);
                }
                if (db.isInformix()) {
                    sb.append("\t");
                    if (pk.status != null && pk.status.length() > 0) {
                        sb.append(pk.status);
                        sb.append("\n");
                    }
                } else if (db.isOracle()) {
                    if (pk.deferrableClause != null && pk.deferrableClause.length() > 0) {
                        sb.append("\t");
                        sb.append(pk.deferrableClause);
                        if (pk.deferrableClause.equalsIgnoreCase("DEFERRABLE")) {
                            if (pk.initially != null && pk.initially.length() > 0) {
                                sb.append(" INITIALLY " + pk.initially);
                            }
                        }
                        sb.append("\n");
                    }
                    // Oracle writes the constraint-state line only when there is no index option
                    // text. A status other than empty or ENABLED gives DISABLE, and validate
                    // VALIDATED gives VALIDATE while any other non-empty value gives NOVALIDATE.
                    // rely RELY gives RELY.
                    if (tbsClause == null || tbsClause.length() == 0) {
                        sb.append("\t");
                        if (pk.status == null || pk.status.length() == 0 || pk.status.equals("ENABLED")) {
                        } else {
                            sb.append(" DISABLE");
                        }
                        if (pk.validate == null || pk.validate.length() == 0) {
                        } else {
                            if (pk.validate.equals("VALIDATED")) {
                                sb.append(" VALIDATE");
                            } else {
                                sb.append(" NOVALIDATE");
                            }
                        }
                        if (pk.rely == null || pk.rely.length() == 0) {
                        } else if (pk.rely.equals("RELY")) {
                            sb.append(" RELY");
                        }
                        sb.append("\n");
                    }
                }
                // Non-empty index option text is introduced by USING INDEX, with the keyword and
                // the options each on their own line.
                if (tbsClause == null || tbsClause.length() <= 0) {
                } else {
                    sb.append("USING INDEX ");
                    sb.append("\n");
                    sb.append(tbsClause);
                    sb.append("\n");
                }
            } else if (db.isSqlServer()) {
                // A WITH clause appears only if an option differs from its default: fillFactor -1
                // counts as not set, the three flags default to off and both lock permissions to
                // on. When fillFactor is the only setting, the unparenthesized WITH FILLFACTOR = n
                // form is used; otherwise the list is wrapped in parentheses. E.g. fillFactor 80
                // with padIndex true gives WITH (FILLFACTOR = 80, PAD_INDEX = ON).
                if (pk.fillFactor != -1 || pk.padIndex || pk.ignoreDupKeys || pk.noRecomputeStats || !pk.allowRowLocks || !pk.allowPageLocks) {
                    boolean simpleText = false;
                    if (pk.fillFactor != -1 && !pk.padIndex && !pk.ignoreDupKeys && !pk.noRecomputeStats && pk.allowRowLocks && pk.allowPageLocks) {
                        simpleText = true;
                    }
                    sb.append("\t");
                    sb.append("WITH ");
                    if (!simpleText) {
                        sb.append("(");
                    }
                    // first stays true until an option is written, so a comma and space go only
                    // between options, never before the first one.
                    boolean first = true;
                    if (pk.fillFactor != -1) {
                        first = false;
                        sb.append("FILLFACTOR = " + pk.fillFactor);
                    }
                    if (pk.padIndex) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("PAD_INDEX = ON");
                    }
                    if (pk.ignoreDupKeys) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("IGNORE_DUP_KEY = ON");
                    }
                    if (pk.noRecomputeStats) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("STATISTICS_NORECOMPUTE = ON");
                    }
                    if (!pk.allowRowLocks) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("ALLOW_ROW_LOCKS = OFF");
                    }
                    if (!pk.allowPageLocks) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("ALLOW_PAGE_LOCKS = OFF");
                    }
                    if (!simpleText) {
                        sb.append(")");
                    }
                    sb.append(newline);
                }
            } else if (db.isSybaseAse()) {
                // Sybase ASE writes its index options without parentheses, and -1 counts as not
                // set for each. E.g. fillFactor 70 and reservePageGap 4 with maxRowsPerPage -1
                // give WITH fillfactor = 70, reservepagegap = 4.
                if (pk.fillFactor != -1 || pk.maxRowsPerPage != -1 || pk.reservePageGap != -1) {
                    sb.append("\t");
                    sb.append("WITH ");
                    boolean first = true;
                    if (pk.fillFactor != -1) {
                        first = false;
                        sb.append("fillfactor = " + pk.fillFactor);
                    }
                    if (pk.maxRowsPerPage != -1) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("max_rows_per_page = " + pk.maxRowsPerPage);
                    }
                    if (pk.reservePageGap != -1) {
                        if (!first) {
                            sb.append(", ");
                        }
                        first = false;
                        sb.append("reservepagegap = " + pk.reservePageGap);
                    }
                    sb.append(newline);
                }
            } else if (db.isPostgres()) {
                // Postgres writes USING INDEX TABLESPACE after a tab, with no line break after it,
                // when the key has a tablespace.
                if (pk.tablespace != null && pk.tablespace.length() > 0) {
                    sb.append("\t");
                    sb.append("USING INDEX TABLESPACE " + pk.tablespace);
                }
            }
        }
        // A non-negative lastIndex adds PCTFREE inside the body. The text so far is trimmed first,
        // so the comma lands right after the last element instead of after its padding and
        // newline. E.g. "c1 INT NULL " plus newline becomes "c1 INT NULL, " then newline and
        // "PCTFREE 20".
        if (db.isSybaseAnywhere() || db.isSybaseIq()) {
            if (tbl.lastIndex >= 0) {
                sb = new StringBuilder(sb.toString().trim());
                sb.append(", ");
                sb.append(newline);
                sb.append("PCTFREE " + tbl.lastIndex);
                sb.append(newline);
            }
        }
        // The closing parenthesis depends only on columns and primary-key columns being non-empty.
        if ((tableColumns != null && !tableColumns.isEmpty()) ||
                (pkColumns != null && !pkColumns.isEmpty())) {
            sb.append(")");
        }
        // Oracle object tables: createdBy USER-DEFINED or SYSTEM-GENERATED selects the OBJECT
        // IDENTIFIER clause, compared without regard to case; any other value adds nothing.
        if (db.isOracle()) {
            if (tbl.createdBy != null && tbl.createdBy.length() > 0) {
                if (tbl.createdBy.equalsIgnoreCase("USER-DEFINED")) {
                    sb.append("\n");
                    sb.append("OBJECT IDENTIFIER IS PRIMARY KEY ");
                } else if (tbl.createdBy.equalsIgnoreCase("SYSTEM-GENERATED")) {
                    sb.append("\n");
                    sb.append("OBJECT IDENTIFIER IS SYSTEM GENERATED ");
                }
            }
        }
        // Postgres writes INHERITS with each entry of labels wrapped in qIds and qStart and
        // separated by a comma and space.
        if (db.isPostgres()) {
            if (tbl.labels != null && !tbl.labels.isEmpty()) {
                sb.append("\n");
                sb.append("INHERITS (");
                boolean first = true;
                for (String parents : tbl.labels) {
                    if (!first) {
                        sb.append(", ");
                    } else {
                        first = false;
                    }
                    sb.append(qIds + parents + qStart);;
                }
                sb.append(")");
            }
        }
        // Sybase ASE past the version check maps mode 1, 2 and 3 to LOCK ALLPAGES, DATAPAGES and
        // DATAROWS; any other mode adds no lock clause.
        if (db.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
            if (tbl.mode == 1) {
                sb.append("\n");
                sb.append("LOCK ALLPAGES");
            } else if (tbl.mode == 2) {
                sb.append("\n");
                sb.append("LOCK DATAPAGES");
            } else if (tbl.mode == 3) {
                sb.append("\n");
                sb.append("LOCK DATAROWS");
            }
        }
        // The Postgres ON COMMIT text is built here, before the option block, because it is either
        // passed into buildCreateOptions or, when tbl.details is null, appended on its own.
        // sortOrder 0, 1 and 2 give PRESERVE ROWS, DELETE ROWS and DROP.
        StringBuilder tbsClause = new StringBuilder();
        if (db.isPostgres()) {
            if (tbl.flags == 1) {
                if (tbl.sortOrder == 0) {
                    tbsClause.append("ON COMMIT PRESERVE ROWS");
                } else if (tbl.sortOrder == 1) {
                    tbsClause.append("ON COMMIT DELETE ROWS");
                } else if (tbl.sortOrder == 2) {
                    tbsClause.append("ON COMMIT DROP");
                }
            }
        }
        // NCluster adds COMPRESS with the upper-cased nextExtent unless TableInfo2.isNoneType
        // accepts the value.
        if (db.isNCluster()) {
            String action = tbl.nextExtent;
            if (!TableInfo2.isNoneType(action)) {
                sb.append("\n");
                sb.append("COMPRESS " + action.toUpperCase());
            }
        }
        // Only Informix temporary tables (flags 1) with readOnly set get WITH NO LOG.
        boolean temp = false;
        if (db.isInformix()) {
            if (tbl.flags == 1) {
                temp = true;
            }
        }
        if (temp) {
            if (tbl.readOnly) {
                sb.append("\n");
                sb.append("WITH NO LOG");
            }
        }
        // tbsClause2 outlives the option block because the Informix UNDER clause below uses it to
        // decide whether to start a new line.
        String tbsClause2 = null;
        if (tbl.details != null) {
            // Oracle (only when flags is 0) and Informix get the generic option text on a new
            // line. An Oracle table with any other flags value matches no branch of this chain, so
            // its details add nothing.
            if ((db.isOracle() && tbl.flags == 0) || db.isInformix()) {
                tbsClause2 = TableDdlOptions.buildCreateOptions(db, tbl.details, newline, qIds, qStart, qAll, 1);
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append("\n");
                    sb.append(tbsClause2);
                }
            } else if (db.isDb2Luw()) {
                if (tbl.rawName != null && tbl.rawName.length() > 0) {
                    sb.append("\n");
                    sb.append("IN " + tbl.rawName);
                }
                if (tbl.catalogName != null && tbl.catalogName.length() > 0) {
                    sb.append("\n");
                    sb.append("INDEX IN " + tbl.catalogName);
                }
                if (tbl.creator != null && tbl.creator.length() > 0) {
                    sb.append("\n");
                    sb.append("LONG IN " + tbl.creator);
                }
                tbsClause2 = TableDdlOptions.buildCreateOptions(db, tbl.details, newline, qIds, qStart, qAll, 1);
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append(tbsClause2);
                }
            } else if (db.isSqlServer()) {
                if (tbl.sourceText != null && tbl.sourceText.length() > 0) {
                    sb.append("\n");
                    sb.append("ON " + qIds + tbl.sourceText + qStart);;
                }
            } else if (db.isMySqlVersion(4, ConnectionProfile.VERSION_4_1)) {
                if (tbl.storageClause != null && tbl.storageClause.length() > 0) {
                    sb.append("\n");
                    sb.append("ENGINE = ");
                    sb.append(tbl.storageClause);
                }
                if (tbl.logging != null && tbl.logging.length() > 0) {
                    sb.append("\n");
                    sb.append("CHARACTER SET " + tbl.logging);
                }
                if (tbl.compression != null && tbl.compression.length() > 0) {
                    sb.append("\n");
                    sb.append("COLLATE " + tbl.compression);
                }
                tbsClause2 = TableDdlOptions.buildCreateOptions(db, tbl.details, newline, qIds, qStart, qAll, 1);
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append(tbsClause2);
                }
            } else if (db.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                tbsClause2 = TableDdlOptions.buildCreateOptions(db, tbl.details, newline, qIds, qStart, qAll, 1, tbsClause);
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append(tbsClause2);
                }
            } else if (db.isNCluster()) {
                tbsClause2 = TableDdlOptions.buildCreateOptions(db, tbl.details, newline, qIds, qStart, qAll, 1);
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append(tbsClause2);
                }
            } else if (db.isSybaseAse()) {
                tbsClause2 = TableDdlOptions.buildCreateOptions(db, tbl.details, newline, qIds, qStart, qAll, 1);
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append(tbsClause2);
                }
                if (tbl.owner != null && tbl.owner.length() > 0) {
                    sb.append("\n");
                    sb.append("ON '" + tbl.owner + "' ");
                }
            } else if (db.isSybaseAnywhere()) {
                if (tbl.tableComment != null && tbl.tableComment.length() > 0) {
                    sb.append("\n");
                    sb.append("IN " + tbl.tableComment);
                }
                if (db.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B)) {
                    if (tbl.temporary) {
                        sb.append("\n");
                        sb.append("ENCRYPTED");
                    }
                }
            } else if (db.isSybaseIq()) {
                if (tbl.tableComment != null && tbl.tableComment.length() > 0) {
                    sb.append("\n");
                    sb.append("IN " + tbl.tableComment);
                }
            }
        } else {
            // Without details, Postgres still writes its ON COMMIT text on a new line.
            if (db.isPostgres()) {
                if (tbsClause != null && tbsClause.length() > 0) {
                    sb.append("\n");
                    sb.append(tbsClause);
                }
            }
        }
        // MySQL 5.0 and later write the table comment as a COMMENT = '...' option; with ign true
        // it also appeared as the leading block comment.
        if (db.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
            if (tbl.comment != null && tbl.comment.length() > 0) {
                sb.append("\n");
                sb.append("COMMENT = '" + tbl.comment + "' ");
            }
        }
        // Informix writes UNDER with only the first label; the line break before it appears only
        // when an option clause was written.
        if (db.isInformix()) {
            if (tbl.labels != null && !tbl.labels.isEmpty()) {
                if (tbsClause2 != null && tbsClause2.length() > 0) {
                    sb.append("\n");
                }
                sb.append("UNDER " + tbl.labels.get(0) + " ");
            }
        }
        // Reaching here with partition 1 means the table had columns, since the no-column case
        // returned earlier. This CREATE EXISTING TABLE ends with its AT location and returns,
        // skipping constraints, comments and sp_bindefault. Other partition values with a
        // checkClause get EXTERNAL TABLE AT.
        if (db.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
            if (tbl.partition == 1) {
                if (tbl.indexName != null && tbl.indexName.length() > 0) {
                    sb.append("\nEXTERNAL " + tbl.indexName);
                }
                sb.append("\nat '" + tbl.checkClause + "' ");
                return sb.toString();
            } else if (tbl.checkClause != null && tbl.checkClause.length() > 0) {
                sb.append("\n");
                sb.append("EXTERNAL TABLE AT '" + tbl.checkClause + "' ");
            }
        } else if (db.isSybaseAnywhere()) {
            if (tbl.checkClause != null && tbl.checkClause.length() > 0) {
                sb.append("\nat '" + tbl.checkClause + "' ");
            }
        }
        // Informix writes LOCK MODE followed by subpartitionName in upper case.
        if (db.isInformix()) {
            if (tbl.subpartitionName != null && tbl.subpartitionName.length() > 0) {
                sb.append("\n");
                sb.append("LOCK MODE ");
                sb.append(tbl.subpartitionName.toUpperCase());
            }
        }
        // Temporary tables on Oracle, Sybase Anywhere and IQ map sortOrder 0, 1 and 3 to PRESERVE
        // ROWS, DELETE ROWS and NOT TRANSACTIONAL. Value 2, which means DROP on Postgres, adds
        // nothing here.
        boolean oraTemp = false;
        if (db.isSybaseAnywhere() || db.isSybaseIq() || db.isOracle()) {
            if (tbl.flags == 1) {
                oraTemp = true;
            }
        }
        if (oraTemp) {
            if (tbl.sortOrder == 0) {
                sb.append("\n");
                sb.append("ON COMMIT PRESERVE ROWS");
            } else if (tbl.sortOrder == 1) {
                sb.append("\n");
                sb.append("ON COMMIT DELETE ROWS");
            } else if (tbl.sortOrder == 3) {
                sb.append("\n");
                sb.append("NOT TRANSACTIONAL");
            }
        }
        // DB2 LUW with details.append set adds a separate ALTER TABLE ... APPEND ON statement
        // after the delimiter.
        if (db.isDb2Luw()) {
            if (tbl.details != null) {
                if (tbl.details.append) {
                    sb.append("\n" + delim + "\n");
                    sb.append("ALTER TABLE ");
                    sb.append(tbl.buildColumnListForTable(db, qAll, qIds, qStart));
                    if (tbl.details.append) {
                        sb.append(" APPEND ON ");
                    }
                }
            }
        }
        // Unique keys that are not excluded become separate ALTER TABLE statements, and NCluster
        // gets none. Check keys below are likewise skipped on NCluster; exclude and foreign keys
        // are not. All four getters must return lists, not null.
        ArrayList<ConstraintInfo> uniqueKeys = tbl.getUniqueKeys();
        for (int i = 0; i < uniqueKeys.size(); i++) {
            if (db.isNCluster()) {
                break;
            }
            ConstraintInfo uk = uniqueKeys.get(i);
            // Unique keys flagged excluded are left out; each remaining one becomes its own ALTER
            // TABLE ADD from AlterTableSql.alterTableAdd.
            if (!uk.excluded) {
                sb.append("\n" + delim + "\n");
                sb.append(AlterTableSql.alterTableAdd(db, uk, tbl, newline, delim, qIds, qStart, qAll));
            }
        }
        // Each exclude key gets its own ALTER TABLE ADD, on every dialect. On Oracle, a CHECK
        // whose comment reads column IS NOT NULL is skipped when TableColumn2.isTrueValue reports
        // that column's _nullable as not true. E.g. comment ("C1" IS NOT NULL) becomes tokens C1,
        // IS, NOT, NULL, and a matching C1 with a non-true _nullable sets ok to false.
        ArrayList<ConstraintInfo> checkKeys = tbl.getExcludeKeys();
        for (int i = 0; i < checkKeys.size(); i++) {
            ConstraintInfo uk = checkKeys.get(i);
            boolean ok = true;
            if (db.isOracle()) {
                if (uk._type == ConstraintInfo.CHECK) {
                    if (uk.comment != null && uk.comment.length() > 0) {
                        // Any exception while parsing leaves ok true, so the constraint is still
                        // emitted.
                        try {
                            String comment = uk.comment;
                            if (comment.startsWith("(")) {
                                comment = comment.substring(1);
                            }
                            if (comment.endsWith(")")) {
                                comment = comment.substring(0, comment.length() - 1);
                            }
                            // One outer pair of parentheses and one pair of column double quotes
                            // are stripped. Exactly four tokens are required, and the column name
                            // is compared to _name with case-sensitive equals.
                            String[] tokens = SplitUtil.splitQuoted(comment, ' ', true);
                            if (tokens.length == 4) {
                                String column0 = tokens[0];
                                String isText = tokens[1];
                                String notText = tokens[2];
                                String nullText = tokens[3];
                                if (isText.equalsIgnoreCase("IS") && notText.equalsIgnoreCase("NOT") && nullText.equalsIgnoreCase("NULL")) {
                                    if (column0.startsWith("\"")) {
                                        column0 = column0.substring(1);
                                    }
                                    if (column0.endsWith("\"")) {
                                        column0 = column0.substring(0, column0.length() - 1);
                                    }
                                    for (int j = 0; j < tbl.columns.size(); j++) {
                                        TableColumn2 col0 = tbl.columns.get(j);
                                        if (col0._name.equals(column0)) {
                                            if (!TableColumn2.isTrueValue(col0._nullable)) {
                                                ok = false;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception x) {
                        }
                    }
                }
            }
            if (ok) {
                sb.append("\n" + delim + "\n");
                sb.append(AlterTableSql.alterTableAdd(db, uk, tbl, newline, delim, qIds, qStart, qAll));
            }
        }
        // Check keys are emitted one statement each, except on NCluster, where the loop exits
        // before writing any.
        checkKeys = tbl.getCheckKeys();
        for (int i = 0; i < checkKeys.size(); i++) {
            if (db.isNCluster()) {
                break;
            }
            ConstraintInfo uk = checkKeys.get(i);
            sb.append("\n" + delim + "\n");
            sb.append(AlterTableSql.alterTableAdd(db, uk, tbl, newline, delim, qIds, qStart, qAll));
        }
        // Foreign keys are emitted for every dialect, each as its own ALTER TABLE ADD after the
        // delimiter.
        ArrayList<ConstraintInfo> fkeys = tbl.getForeignKeys();
        for (int i = 0; i < fkeys.size(); i++) {
            ConstraintInfo fkey = fkeys.get(i);
            sb.append("\n" + delim + "\n");
            sb.append(AlterTableSql.alterTableAdd(db, fkey, tbl, newline, delim, qIds, qStart, qAll));
        }
        // Table and column comment statements come from CommentSqlBuilder with its last flag false
        // and are added after all constraints.
        String cmnt = CommentSqlBuilder.buildTableComments(db, tbl, delim, qIds, qStart, qAll, false);
        if (cmnt != null && cmnt.length() > 0) {
            sb.append(cmnt);
        }
        // The sp_bindefault calls gathered during the column loop go last, after the table and all
        // constraints.
        if (sql.length() > 0) {
            sb.append(sql);
        }
        return sb.toString();
    }

    /**
     * Turns lists of added and dropped columns and constraints into ALTER TABLE text joined by
     * newline, delim, newline. Column changes come first, then constraint adds and drops, then SQL
     * Server's tactcons, then the table comment. How many statements are produced depends on the
     * dialect: some group all changes of a kind into one ALTER, others write one statement per
     * item. The separator is added only when sb already has text, so the result never starts with
     * a delimiter.
     */
    public static String alterTable(ConnectionProfile db, ArrayList<TableColumn2> taddcols, ArrayList<TableColumn2> tdropcols, ArrayList<ConstraintInfo> taddcons, ArrayList<ConstraintInfo> tdropcons, ArrayList<ConstraintInfo> tactcons, TableInfo2 table, String delim, String newline, boolean isOracle, String qIds, String qStart, boolean qAll, boolean ig) {
        StringBuilder sb = new StringBuilder();
        // SQL Server and Oracle get one ALTER TABLE for all added columns and another for all
        // dropped columns, separated by the delimiter.
        if (db.isSqlServer() || db.isOracle()) {
            String s = "";
            if (taddcols != null && taddcols.size() > 0) {
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append(AlterStatementBuilder.buildAddColumnsClause(db, taddcols, table, "\n\t", isOracle, qIds, qStart, true));
            }
            if (tdropcols != null && tdropcols.size() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append(AlterStatementBuilder.buildDropColumnsClause(db, tdropcols, table, "\n\t", qIds, qStart, true, ig));
            }
        } else if (db.isPostgres() || db.isNCluster() || db.isDerby() || db.isSybaseAse()) {
            String s = "";
            if (taddcols == null && tdropcols == null) {
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append("ADD COLUMN <COLUMN_NAME> <DATATYPE>");
            }
            if (taddcols != null) {
                for (int i = 0; i < taddcols.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append("\n" + delim + "\n");
                    }
                    sb.append(AlterStatementBuilder.buildAddColumnSql(db, taddcols.get(i), table, "\n\t", isOracle, qIds, qStart, true));
                }
            }
            // Column drops are written for Postgres, NCluster and ASE, and for Derby only past the
            // version check; older Derby gets no drop statements.
            if (db.isPostgres() || db.isNCluster() || db.isSybaseAse() || db.isDerbyVersion(4, ConnectionProfile.VERSION_10_3)) {
                if (tdropcols != null) {
                    for (int i = 0; i < tdropcols.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append("\n" + delim + "\n");
                        }
                        sb.append(AlterStatementBuilder.buildDropColumnSql(db, tdropcols.get(i), table, "\n\t", qIds, qStart, true, ig));
                    }
                }
            }
        } else {
            // Every other dialect gets a single ALTER TABLE with the add clause and the drop
            // clause joined by ", \n\t". E.g. one added and one dropped column give ALTER TABLE t,
            // newline, the add text, a comma, then the drop text.
            if ((taddcols != null && taddcols.size() > 0) || (tdropcols != null && tdropcols.size() > 0)) {
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
            }
            String s = "";
            if (taddcols != null && taddcols.size() > 0) {
                s = s + AlterStatementBuilder.buildAddColumnsClause(db, taddcols, table, "\n\t", isOracle, qIds, qStart, true);
            }
            if (tdropcols != null && tdropcols.size() > 0) {
                if (s != null && s.length() > 0) {
                    s = s + ", \n\t";
                }
                s = s + AlterStatementBuilder.buildDropColumnsClause(db, tdropcols, table, "\n\t", qIds, qStart, true, ig);
            }
            if (s != null && s.length() > 0) {
                sb.append(s);
            }
        }
        // DB2 LUW and SQL Server get one ALTER TABLE for all added constraints and one for all
        // dropped constraints.
        if (db.isDb2Luw() || db.isSqlServer()) {
            String s = "";
            if (taddcons != null && taddcons.size() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append(AlterTableSql.addConstraints(db, taddcons, table, "\n\t", delim, qIds, qStart, true));
            }
            if (tdropcons != null && tdropcons.size() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append(AlterTableSql.dropConstraints(db, tdropcons, table, "\n\t", qIds, qStart, true, ig));
            }
        } else if (db.isInformix() || db.isOracle()) {
            String s = "";
            if ((taddcons != null && taddcons.size() > 0) || (tdropcons != null && tdropcons.size() > 0)) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
            }
            if (taddcons != null && taddcons.size() > 0) {
                s = s + AlterTableSql.addConstraints(db, taddcons, table, "\n\t", delim, qIds, qStart, true);
            }
            if (tdropcons != null && tdropcons.size() > 0) {
                if (s != null && s.length() > 0) {
                    if (db.isInformix()) {
                        s = s + ",\n\t";
                    } else if (db.isOracle()) {
                        s = s + "\n\t";
                    }
                }
                s = s + AlterTableSql.dropConstraints(db, tdropcons, table, "\n\t", qIds, qStart, true, ig);
            }
            if (s != null && s.length() > 0) {
                sb.append(s);
            }
        } else if (db.isSybaseAse()) {
            String s = "";
            if (taddcons != null && taddcons.size() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append(AlterTableSql.addConstraints(db, taddcons, table, "\n\t", delim, qIds, qStart, true));
            }
            if (tdropcons != null) {
                for (int i = 0; i < tdropcons.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append("\n" + delim + "\n");
                    }
                    ConstraintInfo cinf = tdropcons.get(i);
                    sb.append(AlterTableSql.alterTableDrop(db, cinf, table, "\n\t", qIds, qStart, true, ig));
                }
            }
        } else {
            String s = "";
            if (taddcons != null) {
                for (int i = 0; i < taddcons.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append("\n" + delim + "\n");
                    }
                    ConstraintInfo cinf = taddcons.get(i);
                    sb.append(AlterTableSql.alterTableAdd(db, cinf, table, "\n\t", delim, qIds, qStart, true));
                }
            }
            if (tdropcons != null) {
                for (int i = 0; i < tdropcons.size(); i++) {
                    if (sb.length() > 0) {
                        sb.append("\n" + delim + "\n");
                    }
                    ConstraintInfo cinf = tdropcons.get(i);
                    sb.append(AlterTableSql.alterTableDrop(db, cinf, table, "\n\t", qIds, qStart, true, ig));
                }
            }
        }
        // SQL Server's tactcons output from addConstraints is appended with no ALTER TABLE header,
        // unlike the earlier addConstraints calls.
        if (db.isSqlServer()) {
            String s = "";
            if (tactcons != null && tactcons.size() > 0) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append(AlterTableSql.addConstraints(db, tactcons, table, "\n\t", delim, qIds, qStart, true));
            }
        }
        // MySQL 5.0 and later write the comment as an ALTER TABLE ... COMMENT whenever comment is
        // non-null, even when it is empty. Other dialects use CommentSqlBuilder with its last flag
        // true.
        if (db.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
            if (table.comment != null) {
                if (sb.length() > 0) {
                    sb.append("\n" + delim + "\n");
                }
                sb.append("ALTER TABLE ");
                sb.append(table.buildColumnListForTable(db, qAll, qIds, qStart));
                sb.append(newline);
                sb.append("COMMENT = '" + table.comment + "' ");
            }
        } else {
            String cmt = CommentSqlBuilder.buildTableComments(db, table, delim, qIds, qStart, qAll, true);
            if (cmt != null && cmt.length() > 0) {
                sb.append(cmt);
            }
        }
        return sb.toString();
    }

    /**
     * Returns null when either option set is null; otherwise it returns text, possibly empty,
     * covering only the options that changed. cs holds the ALTER TABLE header for the new table
     * name, and each branch either passes it to buildAlterOptions or copies it in front of each
     * clause it writes.
     */
    public static String alterTableOptions(ConnectionProfile db, TableInfo2 oldTable, TableInfo2 newTable, TableOptions origValues, TableOptions newValues, String delim, String newline, String qIds, String qStart, boolean isOracle) {
        if (origValues == null || newValues == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // For Oracle, DB2 LUW, Postgres past the version check and NCluster, buildAlterOptions
        // receives the header and decides on its own which clauses to write.
        if (db.isOracle() || db.isDb2Luw() || db.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D) || db.isNCluster()) {
            StringBuilder cs = new StringBuilder();
            cs.append("ALTER TABLE ");
            cs.append(newTable.buildColumnListForTable(db, isOracle, qIds, qStart));
            cs.append("\n");
            String tbsClause = TableDdlOptions.buildAlterOptions(db, cs, origValues, newValues, delim, qIds, qStart, isOracle, 1);
            if (tbsClause != null && tbsClause.length() > 0) {
                sb.append(tbsClause);
            }
        } else if (db.isInformix()) {
            StringBuilder cs = new StringBuilder();
            cs.append("ALTER TABLE ");
            cs.append(newTable.buildColumnListForTable(db, isOracle, qIds, qStart));
            cs.append("\n");
            String tbsClause = TableDdlOptions.buildAlterOptions(db, cs, origValues, newValues, delim, qIds, qStart, isOracle, 1);
            StringBuilder ls = new StringBuilder();
            String origS = oldTable.subpartitionName;
            String newS = newTable.subpartitionName;
            // A lock-mode statement is written when the new value is non-null and either the old
            // one is empty and the new one is not, or the two differ. E.g. old page and new row
            // give LOCK MODE (row), while old null and new "" give nothing.
            if (newS != null && ((origS == null || origS.length() == 0) && newS.length() != 0 || (origS != null && !origS.equals(newS)))) {
                ls.append(cs);
                ls.append("LOCK MODE (" + newS + ")");
                ls.append("\n");
            }
            if (tbsClause != null && tbsClause.length() > 0) {
                sb.append(tbsClause);
            }
            if (ls != null && ls.length() > 0) {
                sb.append(ls);
            }
            ls.setLength(0);
        } else if (db.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
            StringBuilder cs = new StringBuilder();
            cs.append("ALTER TABLE ");
            cs.append(newTable.buildColumnListForTable(db, isOracle, qIds, qStart));
            cs.append("\n");
            StringBuilder ls = new StringBuilder();
            StringBuilder csls = new StringBuilder();
            String origS = oldTable.logging;
            String newS = newTable.logging;
            // Character set and collation are each written when the new value is non-empty and the
            // old value is empty or different. E.g. old utf8 and new utf8 give nothing, and old
            // null with new latin1 gives CHARACTER SET latin1. Both clauses share one ALTER TABLE
            // header.
            if ((origS == null || origS.length() == 0) || (origS != null && !origS.equals(newS))) {
                if (newS != null && newS.length() > 0) {
                    ls.append("CHARACTER SET " + newTable.logging);
                    ls.append("\n");
                }
            }
            origS = oldTable.compression;
            newS = newTable.compression;
            if ((origS == null || origS.length() == 0) || (origS != null && !origS.equals(newS))) {
                if (newS != null && newS.length() > 0) {
                    csls.append("COLLATE " + newTable.compression);
                    csls.append("\n");
                }
            }
            if (ls.length() > 0 || csls.length() > 0) {
                sb.append(cs);
                if (ls.length() > 0) {
                    sb.append(ls);
                }
                if (csls.length() > 0) {
                    sb.append(csls);
                }
            }
            ls.setLength(0);
            csls.setLength(0);
        } else if (db.isSybaseAse()) {
            StringBuilder cs = new StringBuilder();
            cs.append("ALTER TABLE ");
            cs.append(newTable.buildColumnListForTable(db, isOracle, qIds, qStart));
            cs.append("\n");
            StringBuilder withClauses = new StringBuilder();
            // A changed mode on Sybase ASE becomes a separate LOCK statement ending with the
            // delimiter; mode values other than 1 to 3 add nothing.
            if (oldTable.mode != newTable.mode) {
                if (newTable.mode == 1) {
                    withClauses.append(cs);
                    withClauses.append("LOCK ALLPAGES");
                    withClauses.append("\n").append(delim).append("\n");
                } else if (newTable.mode == 2) {
                    withClauses.append(cs);
                    withClauses.append("LOCK DATAPAGES");
                    withClauses.append("\n").append(delim).append("\n");
                } else if (newTable.mode == 3) {
                    withClauses.append(cs);
                    withClauses.append("LOCK DATAROWS");
                    withClauses.append("\n").append(delim).append("\n");
                }
            }
            // buildAlterOptions must return non-null here, since length() is called on its result.
            // It also receives the table reference built with empty quote strings.
            String tbsClause = TableDdlOptions.buildAlterOptions(db, cs, origValues, newValues, delim, qIds, qStart, isOracle, 1, newTable.buildColumnListForTable(db, isOracle, "", ""));
            if (withClauses.length() > 0) {
                sb.append(withClauses);
            }
            if (tbsClause.length() > 0) {
                sb.append(tbsClause);
            }
            withClauses.setLength(0);
        } else if (db.isSybaseAnywhere()) {
            StringBuilder cs = new StringBuilder();
            cs.append("ALTER TABLE ");
            cs.append(newTable.buildColumnListForTable(db, isOracle, qIds, qStart));
            cs.append("\n");
            StringBuilder withClauses = new StringBuilder();
            // A changed lastIndex gives ADD PCTFREE n when non-negative and PCTFREE DEFAULT
            // otherwise. A changed temporary flag gives ENCRYPTED or NOT ENCRYPTED, and each
            // becomes its own statement ending in the delimiter.
            if (oldTable.lastIndex != newTable.lastIndex) {
                if (newTable.lastIndex >= 0) {
                    withClauses.append(cs);
                    withClauses.append("ADD PCTFREE " + newTable.lastIndex);
                    withClauses.append("\n").append(delim).append("\n");
                } else {
                    withClauses.append(cs);
                    withClauses.append("PCTFREE DEFAULT");
                    withClauses.append("\n").append(delim).append("\n");
                }
            }
            if (oldTable.temporary != newTable.temporary) {
                withClauses.append(cs);
                if (newTable.temporary) {
                    withClauses.append("ENCRYPTED");
                } else {
                    withClauses.append("NOT ENCRYPTED");
                }
                withClauses.append("\n").append(delim).append("\n");
            }
            if (withClauses.length() > 0) {
                sb.append(withClauses);
            }
            withClauses.setLength(0);
        }
        return sb.toString();
    }

    /**
     * Without ifExists, plain DROP TABLE is used. With it, MySQL, Postgres past the version check
     * and NCluster use DROP TABLE IF EXISTS, and the rest fall back to plain DROP TABLE.
     */
    public static String dropTable(ConnectionProfile db, TableInfo2 tbl, String param, String start, String end, boolean deep, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        if (!ifExists) {
            sb.append("DROP TABLE ");
            sb.append(tbl.buildColumnListForTable(db, deep, start, end));
        } else {
            if (db.isMySql()) {
                sb.append("DROP TABLE IF EXISTS ");
                sb.append(tbl.buildColumnListForTable(db, deep, start, end));
            } else if (db.isPostgresVersion(4, ConnectionProfile.VERSION_8_2_B)) {
                sb.append("DROP TABLE IF EXISTS ");
                sb.append(tbl.buildColumnListForTable(db, deep, start, end));
            } else if (db.isNCluster()) {
                sb.append("DROP TABLE IF EXISTS ");
                sb.append(tbl.buildColumnListForTable(db, deep, start, end));
            } else if (db.isSybaseAse() || db.isSqlServer()) {
                // The OBJECT_ID guard uses the raw _schema and _name joined by a dot, not the
                // quoted reference used in the DROP line.
                sb.append("IF OBJECT_ID('" + tbl._schema + "." + tbl._name + "') IS NOT NULL" + "\n");
                sb.append("DROP TABLE ");
                sb.append(tbl.buildColumnListForTable(db, deep, start, end));
            } else {
                // Fall back to default
                sb.append("DROP TABLE ");
                sb.append(tbl.buildColumnListForTable(db, deep, start, end));
            }
        }
        return sb.toString();
    }

    /**
     * Returns null when the trimmed old and new names are equal (case-sensitive), and also for a
     * dialect matched by no branch; both names must be non-null. Derby, DB2 LUW, Informix and
     * MySQL use RENAME TABLE, and Oracle, Postgres and NCluster use ALTER TABLE ... RENAME TO.
     * Sybase Anywhere and IQ use ALTER TABLE ... RENAME, and the old reference is built with the
     * isOracle flag while the new one uses false.
     */
    public static String renameTable(ConnectionProfile db, TableInfo2 cinf, TableInfo2 cinf2, String delim, String newline, String qIds, String qStart, boolean isOracle) {
        String oldName = cinf.getName();
        String newName = cinf2.getName();
        oldName = oldName.trim();
        newName = newName.trim();
        if (oldName.equals(newName)) {
            return null;
        }
        String ss = cinf.getQualifier();
        ss = ss.trim();
        String s = null;
        if (db.isDerby()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "RENAME TABLE " + temp + " TO " + temp2;
        } else if (db.isDb2Luw()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "RENAME TABLE " + temp + " TO " + temp2;
        } else if (db.isInformix()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "RENAME TABLE " + temp + " TO " + temp2;
        } else if (db.isMySql()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "RENAME TABLE " + temp + " TO " + temp2;
        } else if (db.isSqlServer()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            // SQL Server's sp_rename gets the qualified old reference, the bare trimmed new name,
            // and the word OBJECT run through SqlStatementUtil.wrapWith with the quote strings.
            String temp2 = SqlStatementUtil.wrapWith("OBJECT", qIds, qStart);
            s = "EXEC dbo.sp_rename N'" + temp + "', N'" + newName + "', " + temp2;
        } else if (db.isOracle()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "ALTER TABLE " + temp + " RENAME TO " + temp2;
        } else if (db.isPostgres()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "ALTER TABLE " + temp + " RENAME TO " + temp2;
        } else if (db.isNCluster()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "ALTER TABLE " + temp + " RENAME TO " + temp2;
        } else if (db.isSybaseAnywhere() || db.isSybaseIq()) {
            String temp = cinf.buildColumnListForTable(db, isOracle, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "ALTER TABLE " + temp + " RENAME " + temp2;
        } else if (db.isSybaseAse()) {
            // Sybase ASE's sp_rename takes both references built with the qAll-style flag false
            // and wraps each in an N'' literal.
            String temp = cinf.buildColumnListForTable(db, false, qIds, qStart);
            String temp2 = cinf2.buildColumnListForTable(db, false, qIds, qStart);
            s = "sp_rename N'" + temp + "', N'" + temp2 + "'";
        }
        return s;
    }

}
