/*
 * Reads index definitions through a live JDBC connection and turns them into IndexDefinition
 * objects that carry ordered IndexColumn lists. loadTableIndexes appends the indexes of one
 * TableInfo2 to that table, listIndexes returns the indexes of a whole schema or database, and
 * loadIndexStorage attaches Oracle storage settings to a single index. Each entry point runs the
 * first ConnectionProfile vendor test that matches, then that vendor's catalog query, built by
 * concatenating SQL text with names passed through escapeLiteral. Catalog rows usually come one
 * per index column, so most branches look the index up in a map, create it from the first row seen
 * and append a column for every row, turning 1-based catalog positions into 0-based ones. The
 * NCluster and Teradata branches hand the work to private helpers; the NCluster helper runs a
 * second query per index to resolve column numbers into names, and several listing branches switch
 * the caller's connection to another database through useDatabase.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds only static methods and keeps no state between calls. Each call works on the Connection
 * and ConnectionProfile passed in, creates its own Statement objects and closes them, with their
 * result sets, in finally blocks through GuiUtils.closeQuietly. The connection itself is never
 * closed here and stays with the caller, although some listing branches change its current
 * database.
 */
public final class IndexLoader extends ManagerHolder {
    /**
     * Builds an empty definition without touching the database: vendor and connection are ignored
     * and no columns are added. The fourth constructor argument is true, the uniqueness code is 0
     * and the kind is 7, which is the kind the loaders below give an index that is not clustered;
     * clustered ones get 6.
     */
    public static IndexDefinition newIndex(ConnectionProfile vendor, Connection connection, String database, String schema, String name) {
        IndexDefinition item = new IndexDefinition(database, schema, name, true, 0, 7);
        return item;
    }

    /**
     * Derives the DBA flag from the profile: it is true only when the profile is Oracle and its
     * boolean property property.usedba is set, with false as the default. Every other vendor
     * therefore passes false, and the Oracle branch then reads the ALL_ dictionary views rather
     * than the DBA_ ones.
     */
    public static TableInfo2 loadTableIndexes(ConnectionProfile vendor, Connection connection, TableInfo2 table) {
        boolean usedDba = vendor.isOracle() && vendor.getPropertyBool("property.usedba", false);
        return loadTableIndexes(vendor, connection, table, usedDba);
    }

    /**
     * Appends the indexes of one table to table.indexes and returns that same table object.
     * Exactly one branch runs: the first vendor test that matches, in the order written, and a
     * profile matching none leaves the table as it was. In the branches that use the map below,
     * the copy into table.indexes sits inside the try after the read loop, so an SQLException part
     * way through is logged and adds none of the partly built indexes. The generic JDBC branch and
     * the Derby branch instead keep what they finished before a failure.
     */
    public static TableInfo2 loadTableIndexes(ConnectionProfile vendor, Connection connection, TableInfo2 table, boolean usedDba) {
        IndexDefinition item;
        // Groups result rows by index: the first row of an index creates its IndexDefinition and
        // later rows only add columns. Because this is a HashMap, the order in which finished
        // indexes reach table.indexes follows hashing rather than the ORDER BY of the query. The
        // key text differs per branch (schema.name for DB2 LUW and Oracle, the bare index name
        // elsewhere), and the Derby, NCluster and Teradata branches do not use this map at all.
        Map<String, IndexDefinition> indexes = new HashMap<String, IndexDefinition>();
        // DB2 LUW: joins syscat.indexcoluse to syscat.indexes on index schema and name, so every
        // result row carries one index column together with all index-level attributes. Only the
        // first row of each index supplies those attributes; later rows contribute just their
        // column.
        if (vendor.isDb2Luw()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("select coluse.INDSCHEMA, coluse.INDNAME, coluse.COLNAME, coluse.COLSEQ, coluse.COLORDER, indexes.TABNAME, indexes.TABSCHEMA, indexes.USER_DEFINED, ").toString();
                qs = new StringBuilder().append(qs).append("indexes.UNIQUERULE, indexes.MADE_UNIQUE, indexes.INDEXTYPE, indexes.PCTFREE, indexes.CLUSTERRATIO, indexes.CLUSTERFACTOR, indexes.MINPCTUSED, indexes.REVERSE_SCANS, indexes.CREATE_TIME, ").toString();
                qs = new StringBuilder().append(qs).append("indexes.COLCOUNT, indexes.NLEVELS, indexes.FULLKEYCARD, indexes.NLEAF, indexes.SEQUENTIAL_PAGES ").toString();
                qs = new StringBuilder().append(qs).append("from syscat.indexcoluse coluse, syscat.indexes indexes ").toString();
                qs = new StringBuilder().append(qs).append("where coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ").toString();
                // The filter is on the schema and name of the table, so every index built on this
                // table is returned whichever schema the index itself was created in.
                // escapeLiteral keeps a quote inside a name from ending the literal early.
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and indexes.tabschema = '").append(escapeLiteral(table._schema)).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and indexes.tabName = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                // Sorting by index name and then COLSEQ makes the rows of one index arrive
                // together and in key order; since the loop only appends, that is the order in
                // which item.columns receives them.
                qs = new StringBuilder().append(qs).append("order by coluse.indname, coluse.colseq ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String schema = rs.getString(1);
                    // Schema and index name are trimmed before they form the map key, so values
                    // that differ only in trailing blanks land on one entry. Column, table and
                    // other strings are stored exactly as returned.
                    schema = schema.trim();
                    String name = rs.getString(2);
                    name = name.trim();
                    String colName = rs.getString(3);
                    int sequence = rs.getInt(4);
                    String order = rs.getString(5);
                    String tabName = rs.getString(6);
                    String tabSchema = rs.getString(7);
                    int useDef = rs.getInt(8);
                    String uniq = rs.getString(9);
                    String uniq2 = rs.getString(10);
                    String type = rs.getString(11);
                    // COLSEQ counts from 1, while positions stored in IndexColumn count from 0:
                    // the first key column, COLSEQ 1, is stored at position 0 and the third at 2.
                    --sequence;
                    int percFree = rs.getInt(12);

                    // Reads resume at position 15, MINPCTUSED. Every getter index here is tied to
                    // the select list order above, so adding or moving a selected column means
                    // renumbering all later reads.
                    int percUsed = rs.getInt(15);
                    String reverse = rs.getString(16);
                    Timestamp create = rs.getTimestamp(17);
                    int columnCount = rs.getInt(18);
                    int height = rs.getInt(19);
                    BigInteger rowCount = null;
                    BigDecimal val = null;
                    // FULLKEYCARD is fetched as a BigDecimal and truncated to a BigInteger, so
                    // 1500.0 becomes 1500. A SQL NULL, or any exception raised while reading or
                    // converting it, gives -1 instead of failing the whole load.
                    try {
                        val = rs.getBigDecimal(20);
                        if (val != null) {
                            rowCount = val.toBigInteger();
                        } else {
                            rowCount = new BigInteger("-1");
                        }
                    } catch (Exception e) {
                        rowCount = new BigInteger("-1");
                    }

                    int leaves = rs.getInt(21);
                    int distinct = rs.getInt(22);
                    boolean isSystem = false;
                    boolean isUnique = false;
                    int kind = 7;
                    boolean isAlias = false;
                    int direcXXX = IndexColumn.ASC;
                    boolean isRev = false;
                    int aggreKey = -1;
                    boolean isGrouping = false;
                    // A nonzero USER_DEFINED sets the flag passed as the fourth constructor
                    // argument; zero leaves it false.
                    if (useDef != 0) {
                        isSystem = true;
                    }
                    // COLORDER A gives ascending; every other value gives descending.
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    // Uniqueness needs both UNIQUERULE equal to U and MADE_UNIQUE equal to N. Any
                    // other UNIQUERULE, or U together with MADE_UNIQUE Y, leaves the index stored
                    // with uniqueness 0 rather than 1.
                    if (uniq.equals("U") && uniq2.equals("N")) {
                        isUnique = true;
                    }
                    // REVERSE_SCANS Y becomes the isRev constructor argument, and just below an
                    // INDEXTYPE of CLUS switches the kind from 7 to 6, the value this file uses
                    // for clustered indexes.
                    if (reverse.equals("Y")) {
                        isRev = true;
                    }
                    if (type.equals("CLUS")) {
                        kind = 6;
                    }
                    // Rows are grouped under schema.name, for example MYSCHEMA.IX_ORDERS.
                    // Index-level values such as PCTFREE, CREATE_TIME and the statistics are taken
                    // from the first row of each index only; later rows just add their column.
                    item = indexes.get(new StringBuilder().append(schema).append(".").append(name).toString());
                    if (item == null) {
                        // The constructor gets the table's database, the index schema and name,
                        // the USER_DEFINED flag, 1 or 0 for uniqueness, the kind, PCTFREE,
                        // MINPCTUSED and the reverse-scan flag, then false, -1 and false for the
                        // options this branch does not read. Table name, table schema (in
                        // displayName), creation time and the statistics are set as fields right
                        // after.
                        item = new IndexDefinition(table._database, schema, name, isSystem, isUnique ? 1 : 0, kind, percFree, percUsed, isRev, isGrouping, aggreKey, isAlias);
                        item._tableName = tabName;
                        item.displayName = tabSchema;
                        item.createTime = create;
                        item._numColumns = columnCount;
                        item.numBlocks = height;
                        item.rowCount = rowCount;
                        item.keyLength = leaves;
                        item.distinctKeys = distinct;
                        indexes.put(new StringBuilder().append(schema).append(".").append(name).toString(), item);
                    }
                    // Each row becomes one column with its direction and 0-based key position;
                    // nothing checks for an equal column already present.
                    IndexColumn iv = new IndexColumn(colName, direcXXX, sequence);
                    item.columns.add(iv);
                }
                // Publishing happens only once the whole result set has been read without error,
                // and the indexes are appended after whatever table.indexes already held.
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                // Runs on success and failure alike, closing the result set before the statement
                // that produced it.
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isDb2iSeries()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("select col.INDEX_SCHEMA, col.INDEX_NAME, col.COLUMN_NAME, col.ORDINAL_POSITION, col.ORDERING, ind.TABLE_NAME, ind.TABLE_SCHEMA, ind.IS_UNIQUE, ind.COLUMN_COUNT ").toString();
                qs = new StringBuilder().append(qs).append("from QSYS2.SYSKEYS col, QSYS2.SYSINDEXES ind ").toString();
                qs = new StringBuilder().append(qs).append("where col.INDEX_SCHEMA = ind.INDEX_SCHEMA and col.INDEX_NAME = ind.INDEX_NAME ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ind.TABLE_SCHEMA = '").append(escapeLiteral(table._schema)).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ind.TABLE_NAME = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                // Ordering by index name and ORDINAL_POSITION keeps each index's rows together and
                // in key order, so columns are appended in that order.
                qs = new StringBuilder().append(qs).append("order by ind.INDEX_NAME, col.ORDINAL_POSITION ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String schema = rs.getString(1);
                    schema = schema.trim();
                    String name = rs.getString(2);
                    name = name.trim();
                    String colName = rs.getString(3);
                    int sequence = rs.getInt(4);
                    String order = rs.getString(5);
                    String tabName = rs.getString(6);
                    String tabSchema = rs.getString(7);
                    String uniq = rs.getString(8);
                    int columnCount = rs.getInt(9);
                    boolean isUnique = false;
                    boolean isBitmap = false;
                    int fillFactor = 0;
                    int direcXXX = IndexColumn.ASC;
                    // IS_UNIQUE is decoded into three settings: U marks the index unique; V marks
                    // it unique and sets isBitmap, which is stored in the nullable field; E sets
                    // fillFactor to 5. A NULL or any other code keeps non-unique, false and 0.
                    if (uniq != null) {
                        if (uniq.equals("U")) {
                            isUnique = true;
                        } else if (uniq.equals("V")) {
                            isUnique = true;
                            isBitmap = true;
                        } else if (uniq.equals("E")) {
                            fillFactor = 5;
                        }
                    }
                    // ORDERING A is ascending; any other value is descending.
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    // Rows are grouped under the bare index name. The first row of each index sets
                    // the table name, table schema (in displayName), the nullable and fillFactor
                    // values and COLUMN_COUNT.
                    item = indexes.get(name);
                    if (item == null) {
                        // The fourth argument is false here and the kind is 0, where most other
                        // branches use 7 or 6; the table's database becomes the index's database.
                        item = new IndexDefinition(table._database, schema, name, false, isUnique ? 1 : 0, 0);
                        item._tableName = tabName;
                        item.displayName = tabSchema;
                        item.nullable = isBitmap;
                        item.fillFactor = fillFactor;
                        item._numColumns = columnCount;
                        indexes.put(name, item);
                    }
                    // ORDINAL_POSITION counts from 1, so position 1 is stored as 0.
                    IndexColumn iv = new IndexColumn(colName, direcXXX, sequence - 1);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSqlServer()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            // Names the function that turns tab.uid into an owner name: schema_name from version
            // 9.0 on, user_name before. The same name is pasted into the select list and into the
            // owner filter, so both use the same rule.
            String schema = vendor.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) ? "schema_name" : "user_name";
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("select ").append(schema).append("(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, col.colorder, ").toString();
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY ( tab.id , i.name , 'IsUnique' ) isUnique, INDEXPROPERTY ( tab.id , i.name , 'IsClustered' ) isClustered, ").toString();
                // Servers at or below 7.0 get an empty literal for the descending flag, which the
                // loop treats as ascending; newer ones ask INDEXKEY_PROPERTY for each key number.
                if (vendor.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
                    qs = new StringBuilder().append(qs).append("'' as isDesc, ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("INDEXKEY_PROPERTY ( ik.id , ik.indid , ik.keyno , 'IsDescending' ) isDesc, ").toString();
                }
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY ( tab.id, i.name , 'IndexFillFactor' ) indexFillFactor, ").toString();
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY ( tab.id, i.name, 'IsPadIndex' ) isPadIndex, ").toString();
                qs = new StringBuilder().append(qs).append("fgrp.groupname as filegroup, ik.keyno as keyno, ").toString();
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY (tab.id, i.name, 'IsRowLockDisallowed') rowLockDisallowed, INDEXPROPERTY (tab.id, i.name, 'IsPageLockDisallowed') pageLockDisallowed, i.status ").toString();
                // Left joins starting from sysobjects attach keys, then the index, the column and
                // the filegroup; the WHERE conditions on i below drop every row for which no index
                // matched.
                qs = new StringBuilder().append(qs).append("from ((sysobjects tab left join sysindexkeys ik on tab.id = ik.id) ").toString();
                qs = new StringBuilder().append(qs).append("left join sysindexes i on ik.indid = i.indid and ik.id = i.id) ").toString();
                qs = new StringBuilder().append(qs).append("left join syscolumns col on ik.colid = col.colid and ik.id = col.id ").toString();
                qs = new StringBuilder().append(qs).append("left outer join dbo.sysfilegroups fgrp on fgrp.groupid = i.groupid ").toString();
                // Keeps objects whose type is one of the seven codes listed; this per-table query
                // accepts more codes than the listing query further down.
                qs = new StringBuilder().append(qs).append("where ( tab.type = N'U' OR tab.type = N'S' or tab.type = 'V' or tab.type = 'IF' or tab.type = 'TF' or tab.type = 'FT' or tab.type = 'IT') ").toString();
                // Excludes indid outside 1 to 254, statistics, hypothetical indexes, and any index
                // whose name equals that of a constraint object whose parent is the same table.
                qs = new StringBuilder().append(qs).append("and i.indid > 0.0 and i.indid < 255.0 and INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 ").toString();
                qs = new StringBuilder().append(qs).append("and INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 and i.name not in ").toString();
                qs = new StringBuilder().append(qs).append("(select O.name from dbo.sysobjects O where O.parent_obj = i.id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and tab.name = N'").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ").append(schema).append("(tab.uid) = N'").append(escapeLiteral(table._schema)).append("' ").toString()).toString();
                // Ordering by table, index and keyno keeps one index's rows together, so the slot
                // counter further down numbers the key columns in keyno order.
                qs = new StringBuilder().append(qs).append("order by tab.name, i.name, ik.keyno ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String owner = rs.getString(1);
                    String tableName = rs.getString(2);
                    String indexName = rs.getString(3);
                    String colName = rs.getString(4);
                    rs.getInt(5);
                    int isUnique = rs.getInt(6);
                    int isClustered = rs.getInt(7);
                    String isDesc = rs.getString(8);
                    int fillFactor = rs.getInt(9);
                    String comment = rs.getString(11);
                    int keyNo = rs.getInt(12);
                    int status = rs.getInt(15);
                    if (rs.wasNull()) {
                        fillFactor = -1;
                    }
                    // A reported fill factor of 0 is stored as -1; any other value passes through,
                    // so 80 stays 80.
                    if (fillFactor == 0) {
                        fillFactor = -1;
                    }
                    // IsPadIndex is read as text. wasNull right after this read tells whether it
                    // was NULL, which gives false; the string 1 gives true and anything else
                    // false.
                    String isPadIndexStr = rs.getString(10);

                    boolean isPadkIndex = false;
                    if (rs.wasNull()) {
                        isPadkIndex = false;
                    } else if (isPadIndexStr.equals("1")) {
                        isPadkIndex = true;
                    }
                    // INDEXPROPERTY reports whether row locks are disallowed, so the stored flag
                    // is its inverse: NULL or 0 means allowed, while any other value, such as 1,
                    // means not allowed. Page locks just below follow the same rule.
                    String excludeRowLocksStr = rs.getString(13);
                    boolean allowsRowLocks = false;
                    if (excludeRowLocksStr == null || excludeRowLocksStr.equals("0")) {
                        allowsRowLocks = true;
                    }
                    String excludePageLocksStr = rs.getString(14);
                    boolean allowsPageLocks = false;
                    if (excludePageLocksStr == null || excludePageLocksStr.equals("0")) {
                        allowsPageLocks = true;
                    }
                    // Only the string 1 marks a key column descending; NULL, 0 and the empty
                    // literal used for old servers all give ascending.
                    int isDescending = IndexColumn.ASC;
                    if (isDesc == null) {
                        isDescending = IndexColumn.ASC;
                    } else {
                        if (isDesc.equals("1")) {
                            isDescending = IndexColumn.DESC;
                        } else {
                            isDescending = IndexColumn.ASC;
                        }
                    }
                    boolean isRev = false;
                    // The property values are normalised: any nonzero IsUnique becomes 1, and
                    // IsClustered 0 becomes kind 7 while any other value becomes kind 6.
                    isUnique = isUnique == 0 ? 0 : 1;
                    boolean isBitmap = false;
                    isClustered = isClustered == 0 ? 7 : 6;
                    boolean is_pk = false;
                    // Two bits of sysindexes.status are copied out. When the 1 bit is set,
                    // ignoreDupKey becomes true; only when it is clear is the 16777216 bit tested,
                    // which sets noRecompute. A status carrying both bits, such as 16777217,
                    // therefore sets only ignoreDupKey.
                    if ((status & 1) != 0) {
                        isBitmap = true;
                    } else if ((status & 16777216) != 0) {
                        is_pk = true;
                    }
                    // Indexes are grouped by name alone. The first row sets the lock,
                    // duplicate-key and recompute flags, while table name, owner and comment are
                    // written again by every row of the index, so the last row's values stay.
                    item = indexes.get(indexName);
                    if (item == null) {
                        // The constructor receives the table's database and schema, the index
                        // name, true, the 0 or 1 uniqueness, the 6 or 7 kind, -1 and -1, false,
                        // false, the fill factor and the pad flag; the schema is then replaced by
                        // the owner read from each row.
                        item = new IndexDefinition(table._database, table._schema, indexName, true, isUnique, isClustered, -1, -1, isRev, false, fillFactor, isPadkIndex);
                        item.allowPageLocks = allowsPageLocks;
                        item.allowRowLocks = allowsRowLocks;
                        item.ignoreDupKey = isBitmap;
                        item.noRecompute = is_pk;
                        indexes.put(indexName, item);
                    }
                    // Column 11 is the filegroup name from the select list, and it is stored in
                    // the comment field.
                    item._tableName = tableName;
                    item._schema = owner;
                    item.comment = comment;
                    // The position is the number of key columns already collected, not keyno: the
                    // first key column gets 0, the second 1. The contains check relies on
                    // IndexColumn.equals, so a row judged equal to a column already in
                    // item.columns is not added again.
                    int slot = item.columns.size();
                    IndexColumn col = new IndexColumn(colName, isDescending, slot);
                    if (!item.columns.contains(col)) {
                        // key columns have a positive key number, the others are included columns
                        if (keyNo > 0) {
                            item.columns.add(col);
                        } else {
                            item.pendingColumns.add(col);
                        }
                    }
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isOracle()) {
            String ownerStr = "";
            // DBA when usedDba is true, ALL otherwise; the prefix goes in front of all three view
            // names, giving for example ALL_indexes.
            String view = usedDba ? "DBA" : "ALL";

            Statement stmt = null;
            ResultSet rs = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("").toString();
                qs = new StringBuilder().append(qs).append("select indcol.INDEX_NAME, indcol.INDEX_OWNER, indcol.COLUMN_NAME, indcol.COLUMN_POSITION, indcol.DESCEND, ind.GENERATED, ind.UNIQUENESS, ").toString();
                qs = new StringBuilder().append(qs).append("ind.COMPRESSION, ind.INI_TRANS, ind.MAX_TRANS, ind.PCT_FREE, ind.PCT_THRESHOLD, ind.LOGGING, ind.INDEX_TYPE, expr.COLUMN_EXPRESSION, ind.TABLE_OWNER, ind.TABLE_NAME, ind.STATUS, ").toString();
                qs = new StringBuilder().append(qs).append("TABLESPACE_NAME, BLEVEL, DISTINCT_KEYS, PARTITIONED ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("from ").append(view).append("_ind_columns indcol, ").append(view).append("_indexes ind, ").append(view).append("_ind_expressions expr ").toString()).toString();
                qs = new StringBuilder().append(qs).append("where indcol.INDEX_OWNER = ind.OWNER and indcol.INDEX_NAME = ind.INDEX_NAME ").toString();
                // The (+) markers make the expressions view an outer join on owner, index, table
                // and column position, so an ordinary column still returns its row with
                // COLUMN_EXPRESSION NULL while an expression column carries its expression text.
                qs = new StringBuilder().append(qs).append("and ((expr.INDEX_OWNER (+) = indcol.INDEX_OWNER) and (expr.INDEX_NAME (+) = indcol.INDEX_NAME) and (expr.TABLE_NAME (+) = indcol.TABLE_NAME) and (expr.TABLE_OWNER (+) = indcol.TABLE_OWNER) and (expr.COLUMN_POSITION (+) = indcol.COLUMN_POSITION )) ").toString();
                // Owner and table name are compared exactly as stored in the table object, with no
                // case folding.
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and indcol.TABLE_OWNER = '").append(escapeLiteral(table._schema)).append("' and indcol.TABLE_NAME = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                // Ordering by index name and COLUMN_POSITION keeps each index's rows together and
                // in key order.
                qs = new StringBuilder().append(qs).append("order by indcol.INDEX_NAME, indcol.COLUMN_POSITION ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String name = rs.getString(1);
                    String schema = rs.getString(2);
                    String colName = rs.getString(3);
                    int sequence = rs.getInt(4);
                    String order = rs.getString(5);
                    String generated = rs.getString(6);
                    String uniqueness = rs.getString(7);
                    String compression = rs.getString(8);
                    int iniTrans = rs.getInt(9);
                    int maxTrans = rs.getInt(10);
                    int percFree = rs.getInt(11);
                    int percUsed = rs.getInt(12);
                    String logging = rs.getString(13);
                    String type = rs.getString(14);
                    String innerExp = rs.getString(15);

                    String tabSchema = rs.getString(16);
                    String tabName = rs.getString(17);
                    String status = rs.getString(18);
                    String indTablespace = rs.getString(19);

                    String bLevel = rs.getString(20);
                    String distinctKeys = rs.getString(21);
                    String partitioned = rs.getString(22);
                    // COLUMN_POSITION is 1-based; the decrement stores the first column at
                    // position 0.
                    --sequence;
                    // A non-empty expression loses one leading and one trailing double quote when
                    // present: the value "COL_A", quotes included, becomes COL_A, while text
                    // without surrounding quotes is left unchanged.
                    if (innerExp != null && innerExp.length() > 0) {
                        if (innerExp.startsWith("\"")) {
                            innerExp = innerExp.substring(1, innerExp.length());
                        }
                        if (innerExp.endsWith("\"")) {
                            innerExp = innerExp.substring(0, innerExp.length() - 1);
                        }
                    }
                    int uniqueKind = 0;
                    int direcXXX = IndexColumn.ASC;
                    int compressed = -1;
                    boolean isLogging = false;
                    // LOGGING YES gives true; NULL or any other value, such as NO, gives false.
                    if (logging == null) {
                        isLogging = false;
                    } else if (logging.equals("YES")) {
                        isLogging = true;
                    }
                    // COMPRESSION ENABLED is stored as 1 and every other value as -1.
                    if (compression.equals("ENABLED")) {
                        compressed = 1;
                    }
                    // UNIQUENESS UNIQUE sets 1, and an INDEX_TYPE of BITMAP then overwrites it
                    // with 2, so a unique bitmap index ends up with 2.
                    if (uniqueness.equals("UNIQUE")) {
                        uniqueKind = 1;
                    }
                    if (type.equals("BITMAP")) {
                        uniqueKind = 2;
                    }
                    // DESCEND ASC gives ascending; any other value gives descending.
                    if (order.equals("ASC")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    // Any non-null expression replaces the column name, so the stored column text
                    // is the expression rather than the name reported by _ind_columns.
                    if (innerExp != null) {
                        colName = innerExp;
                    }
                    boolean isUserDefined;
                    // GENERATED N sets the user-defined flag passed to the constructor; Y or
                    // anything else clears it.
                    if (generated.equals("N")) {
                        isUserDefined = true;
                    } else {
                        isUserDefined = false;
                    }
                    // Rows are grouped under INDEX_OWNER.INDEX_NAME, and the first row of each
                    // index supplies every index-level value.
                    item = indexes.get(new StringBuilder().append(schema).append(".").append(name).toString());
                    if (item == null) {
                        // The constructor receives the uniqueness code, kind 7, PCT_FREE and
                        // PCT_THRESHOLD in the two percentage slots, false, false, -1 and false,
                        // then INI_TRANS, MAX_TRANS and the compression and logging values. This
                        // branch never produces kind 6.
                        item = new IndexDefinition(table._database, table._schema, name, isUserDefined, uniqueKind, 7, percFree, percUsed, false, false, -1, false, iniTrans, maxTrans, compressed, isLogging);
                        // Besides table owner, table name and STATUS, the tablespace, BLEVEL,
                        // DISTINCT_KEYS and PARTITIONED strings are copied into the string fields
                        // assigned here, once per index.
                        item.displayName = tabSchema;
                        item._tableName = tabName;
                        item.status = status;
                        item.ownerName = indTablespace;
                        item.whereClause = bLevel;
                        item.sqlText = distinctKeys;
                        item.comments = partitioned;
                        indexes.put(new StringBuilder().append(schema).append(".").append(name).toString(), item);
                    }
                    IndexColumn iv = new IndexColumn(colName, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSybaseAse()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                // The database name is escaped once and pasted into every db_id call of the 15.0
                // size expressions.
                String database = escapeLiteral(table._database);
                // The query is a batch: it declares @low, fills it from master.dbo.spt_values and
                // divides it by 1024 before the select, so the size columns come back already
                // multiplied by that quotient. @low is an int, so the division is integral: 2048
                // becomes 2.
                qs = new StringBuilder().append(qs).append("declare @low int ").toString();
                qs = new StringBuilder().append(qs).append("select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("select @low = ").append("@low").append("/1024").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("select USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("bunique = (ind.status & ").append("2").append("), ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("bclustered = (ind.status & ").append("16").append("), ").toString()).toString();
                qs = new StringBuilder().append(qs).append("seg.name, ind.indid, ").toString();
                // Three size variants: from 15.0 the data_pages and reserved_pages functions also
                // take db_id of the database, from 12.5 data_pgs and reserved_pgs take only the
                // ids, and older servers get zeros and a NULL creation date. Every variant yields
                // the same five columns, so the positional reads of columns 10 to 14 hold for all
                // versions.
                if (vendor.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_15_0)) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_size_kb = ").append("@low").append(" * (data_pages(db_id(").append("'").append(database).append("'), ind.id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_reserved_kb = ").append("@low").append(" * (reserved_pages(db_id(").append("'").append(database).append("'),ind.id, ind.doampg) + reserved_pages(db_id(").append("'").append(database).append("'),ind.id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_data_kb = ").append("@low").append(" * (data_pages(db_id(").append("'").append(database).append("'), ind.id, ind.doampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_unused_kb = ").append("@low").append(" * ((reserved_pages(db_id(").append("'").append(database).append("'),ind.id, ind.doampg) + reserved_pages(db_id(").append("'").append(database).append("'),ind.id,ind.ioampg) - ").append("(data_pages(db_id(").append("'").append(database).append("'), ind.id, ind.doampg)) + ").append("(data_pages(db_id(").append("'").append(database).append("'), ind.id, ind.ioampg)))), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("ind.crdate, ").toString();
                } else if (vendor.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5)) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_size_kb = ").append("@low").append(" * (data_pgs(ind.id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_reserved_kb = ").append("@low").append(" * (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind .id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_data_kb = ").append("@low").append(" * (data_pgs(ind.id, ind.doampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_unused_kb = ").append("@low").append(" *( (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind. id, ind.ioampg) - (data_pgs(ind.id, ind.doampg) + data_pgs(ind.id, ind. ioampg) ))), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("ind.crdate, ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("index_size_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("index_reserved_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("index_data_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("index_unused_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("NULL as crdate, ").toString();
                }
                // index_col is called for key positions 1 to 31 of each index; the read loop skips
                // every position whose name comes back NULL.
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ").toString();
                // From 12.0B index_colorder supplies the order of each key column; older servers
                // get the literal ASC for all 31 positions, so their columns are all recorded
                // ascending.
                if (vendor.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B)) {
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31) ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("'ASC' as asc1, 'ASC' as asc2, 'ASC' as asc3, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc4, 'ASC' as asc5, 'ASC' as asc6, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc7, 'ASC' as asc8, 'ASC' as asc9, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc10, 'ASC' as asc11, 'ASC' as asc12,  ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc13, 'ASC' as asc14, 'ASC' as asc15, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc16, 'ASC' as asc17, 'ASC' as asc18, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc19, 'ASC' as asc20, 'ASC' as asc21, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc22, 'ASC' as asc23, 'ASC' as asc24, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc25, 'ASC' as asc26, 'ASC' as asc27, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc28, 'ASC' as asc29, 'ASC' as asc30, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc31 ").toString();
                }
                // Each index is joined to its table and its segment, and indid is limited to 1 to
                // 254.
                qs = new StringBuilder().append(qs).append("from sysindexes ind, sysobjects tab, syssegments seg ").toString();
                qs = new StringBuilder().append(qs).append("where ind.id = tab.id ").toString();
                qs = new StringBuilder().append(qs).append("and ind.indid > 0.0 and ind.indid < 255.0 ").toString();
                qs = new StringBuilder().append(qs).append("and ind.segment = seg.segment ").toString();
                // The table name is compared exactly, and the owner through USER_NAME(tab.uid).
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and tab.name = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and USER_NAME(tab.uid) = '").append(escapeLiteral(table._schema)).append("' ").toString()).toString();
                // Rows are ordered by the 16 bit of status, which puts indexes without it first;
                // grouping does not depend on this order because each row already holds a whole
                // index.
                qs = new StringBuilder().append(qs).append("order by (ind.status & 16) ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    rs.getString(1);
                    String indName = rs.getString(2);
                    String tabName = rs.getString(3);
                    // Both status words are read as shorts and tested bit by bit further down.
                    short status1 = rs.getShort(4);
                    short status2 = rs.getShort(5);
                    String Isunique = rs.getString(6);
                    String IsCluster = rs.getString(7);
                    String segment = rs.getString(8);
                    int indid = rs.getInt(9);
                    BigDecimal sizeKb = rs.getBigDecimal(10);
                    BigDecimal reservedKb = rs.getBigDecimal(11);
                    BigDecimal dataKb = rs.getBigDecimal(12);
                    BigDecimal unusedKb = rs.getBigDecimal(13);
                    Timestamp crdate = rs.getTimestamp(14);
                    boolean isUnique = false;
                    int kind = 7;
                    boolean isAlias = true;
                    // bunique and bclustered are the masked status values read as text: 2 means
                    // the uniqueness bit was set, and 16 sets kind 6.
                    if (Isunique.equals("2")) {
                        isUnique = true;
                    }
                    if (IsCluster.equals("16")) {
                        kind = 6;
                    }
                    // indid 1 is always treated as clustered, and any higher indid is too when
                    // status2 has the 512 bit set. These tests can only raise the kind to 6, never
                    // lower it back to 7.
                    if (indid == 1) {
                        kind = 6;
                    } else if (indid > 1 && (status2 & 512) == 512) {
                        kind = 6;
                    }
                    // Keyed by index name. A second row with the same name keeps the first
                    // definition, but since the column loop below runs for every row, its columns
                    // are still appended to that definition.
                    item = indexes.get(indName);
                    if (item == null) {
                        // The fourth argument is true here, followed by 1 or 0 for uniqueness and
                        // the kind computed above.
                        item = new IndexDefinition(table._database, table._schema, indName, isAlias, isUnique ? 1 : 0, kind);
                        item._tableName = tabName;
                        item.segmentName = segment;
                        item.sizeKb = sizeKb;
                        item.reservedKb = reservedKb;
                        item.dataKb = dataKb;
                        item.unusedKb = unusedKb;
                        item.createTime = crdate;
                        // Bits of status1 map to flags: 1 to ignoreDupKey, 4 to ignoreDupRow and
                        // 512 to sortedData, while bit 2 of status2 maps to primaryKey. The first
                        // two are set false explicitly when clear; sortedData and primaryKey are
                        // only ever set to true here. A status1 of 5 sets both duplicate flags.
                        if ((status1 & 1) == 1) {
                            item.ignoreDupKey = true;
                        } else {
                            item.ignoreDupKey = false;
                        }
                        if ((status1 & 4) == 4) {
                            item.ignoreDupRow = true;
                        } else {
                            item.ignoreDupRow = false;
                        }
                        if ((status1 & 512) == 512) {
                            item.sortedData = true;
                        }
                        if ((status2 & 2) == 2) {
                            item.primaryKey = true;
                        }
                        indexes.put(indName, item);
                    }
                    // columns 15..45 hold the key column names, the next 31 their sort orders
                    int start = 15;
                    // For i equal to 2 the loop reads the name from column 17 and its order from
                    // column 48 and stores the column at position 2. A NULL name skips that
                    // position without renumbering later ones, and an order other than ASC, such
                    // as DESC, gives descending.
                    int numColInts = 31;
                    for (int i = 0; i <= numColInts - 1; ++i) {
                        String colName = rs.getString(start + i);
                        String order = rs.getString(start + i + numColInts);
                        int sequence = i;
                        if (colName != null) {
                            int direc = IndexColumn.ASC;
                            if (order.equals("ASC")) {
                                direc = IndexColumn.ASC;
                            } else {
                                direc = IndexColumn.DESC;
                            }
                            IndexColumn iv3 = new IndexColumn(colName, direc, sequence);
                            item.columns.add(iv3);
                        }
                    }
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSybaseAnywhere()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("").toString();
                qs = new StringBuilder().append(qs).append("select us.name, index_name, tab.table_name, column_name, ixcol.sequence, [order], [unique], ").toString();
                // Up to 9.0D the clustered index comes from sysattribute rows with attribute_id 2;
                // later versions read systab.clustered_index_id. Both are aliased attr, so the
                // loop reads column 8 either way.
                if (vendor.isSybaseAnywhereVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_D)) {
                    qs = new StringBuilder().append(qs).append("satt.attribute_value as attr, ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("satt.clustered_index_id as attr, ").toString();
                }
                // Column 9 is the constant SA; the loop reads it as innerExp, trims it and stores
                // it in functionText, so every index from this branch carries that text.
                qs = new StringBuilder().append(qs).append("'SA' as index_type ").toString();
                qs = new StringBuilder().append(qs).append("from sysindex ind ").toString();
                if (vendor.isSybaseAnywhereVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_D)) {
                    qs = new StringBuilder().append(qs).append("left join sysattribute satt on (ind.table_id = satt.object_id and ind.index_id = satt.attribute_value and satt.object_type = 'T' and satt.attribute_id = 2 ) ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("left join systab satt on (ind.table_id = satt.table_id and table_type_str = 'BASE' and ind.index_id = satt.clustered_index_id) ").toString();
                }
                qs = new StringBuilder().append(qs).append(", sysixcol ixcol, syscolumn col, systable tab, sysusers us ").toString();
                qs = new StringBuilder().append(qs).append("where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and col.table_id = tab.table_id ").toString();
                qs = new StringBuilder().append(qs).append("and ind.creator = us.uid ").toString();
                // Only base and global temporary tables are searched, and indexes whose [unique]
                // value is U are left out.
                qs = new StringBuilder().append(qs).append("and (tab.table_type = 'BASE' or tab.table_type = 'GBL TEMP') ").toString();
                qs = new StringBuilder().append(qs).append("and ind.[unique] != 'U' ").toString();
                // Table and owner are matched case-insensitively: both sides are upper-cased, the
                // Java side before escaping, which leaves doubled quotes as they are.
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(tab.table_name) = '").append(escapeLiteral(table._name.toUpperCase())).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(us.name) = '").append(escapeLiteral(table._schema.toUpperCase())).append("' ").toString()).toString();
                // Within an index, rows are ordered by ixcol.sequence, the column's key position.
                qs = new StringBuilder().append(qs).append("order by index_name, tab.table_name, ixcol.sequence ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    SqlStatementUtil.trimNullBytes(rs.getString(1));
                    String index_name = rs.getString(2);
                    // Index, table and column names pass through SqlStatementUtil.trimNullBytes
                    // before they are used as keys or stored.
                    index_name = SqlStatementUtil.trimNullBytes(index_name);

                    String table_nameOrg = rs.getString(3);
                    table_nameOrg = SqlStatementUtil.trimNullBytes(table_nameOrg);

                    String column_name = rs.getString(4);
                    column_name = SqlStatementUtil.trimNullBytes(column_name);

                    // ixcol.sequence is stored as returned, with no conversion, so the stored
                    // positions follow the catalog's numbering directly.
                    int sequence = rs.getInt(5);
                    String order = rs.getString(6);
                    String unique = rs.getString(7);
                    String ortJoin = rs.getString(8);
                    String innerExp = rs.getString(9);
                    if (innerExp != null) {
                        innerExp = innerExp.trim();
                    }
                    boolean isUnique = false;
                    int direcXXX = IndexColumn.ASC;
                    // A NULL or A order gives ascending; anything else gives descending.
                    if (order == null || order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    // Any non-NULL [unique] other than N makes the index unique; NULL and N leave
                    // it non-unique.
                    if (unique != null && !unique.equals("N")) {
                        isUnique = true;
                    }
                    // Grouped by index name; the first row sets the table name and functionText.
                    item = indexes.get(index_name);
                    if (item == null) {
                        item = new IndexDefinition(table._database, table._schema, index_name, true, isUnique ? 1 : 0, 7);
                        item._tableName = table_nameOrg;
                        item.functionText = innerExp;
                        indexes.put(index_name, item);
                    }
                    IndexColumn iv = new IndexColumn(column_name, direcXXX, sequence);
                    item.columns.add(iv);
                    // A NULL or empty attr means the left join found no clustered match for this
                    // row, so only the column is added. Otherwise the kind is raised to 6; the
                    // check runs on every row, so one such row is enough.
                    if (ortJoin == null || ortJoin.equals("")) {
                        continue;
                    }
                    // the table's clustered index
                    item.kind = 6;
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSybaseIq()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                String openQuote = "";
                String closeQuote = "";

                // order and unique are SQL keywords used here as column names, so they are quoted:
                // square brackets from 12.6 on, double quotes before. The same pair is used in the
                // select list and in the filter.
                if (vendor.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6)) {
                    openQuote = "[";
                    closeQuote = "]";
                } else {
                    openQuote = "\"";
                    closeQuote = "\"";
                }
                qs = new StringBuilder().append(qs).append("select us.name, index_name, table_name, column_name, ixcol.sequence, ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append(openQuote).append("order").append(closeQuote).append(", ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append(openQuote).append("unique").append(closeQuote).append(", ").toString()).toString();
                qs = new StringBuilder().append(qs).append("ind.index_type ").toString();
                qs = new StringBuilder().append(qs).append("from sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us ").toString();
                qs = new StringBuilder().append(qs).append("where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and col.table_id = tab.table_id ").toString();
                qs = new StringBuilder().append(qs).append("and ind.creator = us.uid ").toString();
                qs = new StringBuilder().append(qs).append("and (tab.table_type = 'BASE' or tab.table_type = 'GBL TEMP') ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ind.").append(openQuote).append("unique").append(closeQuote).append(" != 'U' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(table_name) = '").append(escapeLiteral(table._name.toUpperCase())).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(us.name) = '").append(escapeLiteral(table._schema.toUpperCase())).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append("and ind.index_owner = 'USER' ").toString();
                qs = new StringBuilder().append(qs).append("order by index_name, table_name, ixcol.sequence ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String blankStr = "";
                    String owner = rs.getString(1);
                    owner = SqlStatementUtil.trimNullBytes(owner);
                    String index_name = rs.getString(2);
                    index_name = SqlStatementUtil.trimNullBytes(index_name);
                    String table_name = rs.getString(3);
                    table_name = SqlStatementUtil.trimNullBytes(table_name);
                    String column_name = rs.getString(4);
                    column_name = SqlStatementUtil.trimNullBytes(column_name);
                    int sequence = rs.getInt(5);
                    String order = rs.getString(6);
                    String unique = rs.getString(7);
                    String indTypeInt = rs.getString(8);
                    if (indTypeInt != null) {
                        indTypeInt = indTypeInt.trim();
                    }
                    // NULL strings are replaced by the empty string so the trims and equals calls
                    // below cannot fail on them; an index with a NULL name is then grouped under
                    // the empty name.
                    if (owner == null) {
                        owner = blankStr;
                    }
                    if (index_name == null) {
                        index_name = blankStr;
                    }
                    if (table_name == null) {
                        table_name = blankStr;
                    }
                    if (column_name == null) {
                        column_name = blankStr;
                    }
                    if (order == null) {
                        order = blankStr;
                    }
                    if (unique == null) {
                        unique = blankStr;
                    }
                    boolean isUnique = false;
                    int direcXXX = IndexColumn.ASC;
                    owner.trim();
                    index_name = index_name.trim();
                    table_name = table_name.trim();
                    column_name = column_name.trim();
                    // Order A is ascending; anything else, including a NULL turned into the empty
                    // string, is descending.
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    // unique N means non-unique; every other value, including the empty string
                    // that replaced a NULL, means unique.
                    if (unique.equals("N")) {
                        isUnique = false;
                    } else {
                        isUnique = true;
                    }
                    // Grouped by the trimmed index name; functionText keeps the trimmed index_type
                    // of the first row.
                    item = indexes.get(index_name);
                    if (item == null) {
                        item = new IndexDefinition(table._database, table._schema, index_name, true, isUnique ? 1 : 0, 7);
                        item._tableName = table_name;
                        item.functionText = indTypeInt;
                        indexes.put(index_name, item);
                    }
                    // sequence is stored as returned.
                    IndexColumn iv = new IndexColumn(column_name, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                // Switches the caller's connection to the table's database before creating the
                // statement, since the informix catalog tables belong to the current database; the
                // switch is not undone afterwards.
                vendor.useDatabase(connection, table._database);
                stmt = connection.createStatement();
                String qs = "";
                // Servers up to 7.31 get the older outer-join syntax and eight parts; newer ones
                // get ANSI joins and sixteen parts. The reads further down take parts 9 to 16 only
                // from 9.30 on.
                if (vendor.isInformixVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_31)) {
                    qs = new StringBuilder().append(qs).append("select st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, so.constrname, ").toString();
                    qs = new StringBuilder().append(qs).append("si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8 ").toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("from informix.sysindexes si, outer informix.sysconstraints so, informix.systables st, informix.syscolumns sc ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("where upper(st.tabname) = '").append(escapeLiteral(table._name.toUpperCase())).append("' ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("and st.tabid = si.tabid and sc.tabid = st.tabid ").toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and upper(st.owner) = '").append(escapeLiteral(table._schema.toUpperCase())).append("' ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("and si.idxname = so.idxname ").toString();
                    qs = new StringBuilder().append(qs).append("and si.tabid = so.tabid ").toString();
                    // ABS strips the sign from each part number, so every key column of the index
                    // joins whatever its direction.
                    qs = new StringBuilder().append(qs).append("and (sc.colno = ABS(si.part1) or sc.colno = ABS(si.part2) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part3) or sc.colno = ABS(si.part4) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part5) or sc.colno = ABS(si.part6) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part7) or sc.colno = ABS(si.part8) ) ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("select st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, so.constrname, ").toString();
                    qs = new StringBuilder().append(qs).append("si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8, ").toString();
                    qs = new StringBuilder().append(qs).append("si.part9, si.part10, si.part11, si.part12, si.part13, si.part14, si.part15, si.part16  ").toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("from informix.sysindexes si left join informix.sysconstraints so on (si.idxname = so.idxname and si.tabid = so.tabid) ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("inner join informix.systables st on st.tabid = si.tabid ").toString();
                    qs = new StringBuilder().append(qs).append("inner join informix.syscolumns sc on sc.tabid = st.tabid ").toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("where upper(st.tabname) = '").append(escapeLiteral(table._name.toUpperCase())).append("' ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and upper(st.owner) = '").append(escapeLiteral(table._schema.toUpperCase())).append("' ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("and (sc.colno = ABS(si.part1) or sc.colno = ABS(si.part2) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part3) or sc.colno = ABS(si.part4) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part5) or sc.colno = ABS(si.part6) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part7) or sc.colno = ABS(si.part8) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part9) or sc.colno = ABS(si.part10) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part11) or sc.colno = ABS(si.part12) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part13) or sc.colno = ABS(si.part14) ").toString();
                    qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part15) or sc.colno = ABS(si.part16) ").toString();
                    qs = new StringBuilder().append(qs).append(") ").toString();
                }
                // No ORDER BY is given, so rows may arrive in any order; the columns are put in
                // order by sortColumns before the indexes are published.
                rs = stmt.executeQuery(qs);
                int position = 0;
                new HashMap<String, IndexDefinition>();
                while (rs.next()) {
                    String tableName = rs.getString(1);
                    tableName = tableName.trim();
                    String schemaName = rs.getString(2);
                    schemaName = schemaName.trim();
                    String column_name = rs.getString(3);
                    String index_name = rs.getString(4);
                    String indType = rs.getString(5);
                    String indexType = rs.getString(6);
                    int colno = rs.getInt(7);
                    rs.getString(8);
                    // system generated index names start with a blank
                    boolean isUcConstraint = true;
                    // The result is stored in userDefined on the index; a NULL or empty name keeps
                    // it true.
                    if (index_name != null && index_name.length() > 0 && index_name.startsWith(" ")) {
                        isUcConstraint = false;
                    }
                    int part1 = rs.getInt(9);
                    int part2 = rs.getInt(10);
                    int part3 = rs.getInt(11);
                    int part4 = rs.getInt(12);
                    int part5 = rs.getInt(13);
                    int part6 = rs.getInt(14);
                    int part7 = rs.getInt(15);
                    int part8 = rs.getInt(16);
                    int part9 = 0;
                    int part10 = 0;
                    int part11 = 0;
                    int part12 = 0;
                    int part13 = 0;
                    int part14 = 0;
                    int part15 = 0;
                    int part16 = 0;
                    // Parts 9 to 16 are read only from 9.30 on; before that they stay 0, and the
                    // second matching chain below is not run at all.
                    if (vendor.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_30)) {
                        part9 = rs.getInt(17);
                        part10 = rs.getInt(18);
                        part11 = rs.getInt(19);
                        part12 = rs.getInt(20);
                        part13 = rs.getInt(21);
                        part14 = rs.getInt(22);
                        part15 = rs.getInt(23);
                        part16 = rs.getInt(24);
                    }
                    int order = IndexColumn.ASC;
                    // Owner, column and index names go through SqlStatementUtil.trimNullBytes, and the map key
                    // uses the normalized index name. The table name is only trimmed.
                    String owner = SqlStatementUtil.trimNullBytes(schemaName);
                    String column_name2 = SqlStatementUtil.trimNullBytes(column_name);
                    String index_name2 = SqlStatementUtil.trimNullBytes(index_name);
                    // a negative part number marks a descending column
                    if (colno == Math.abs(part1)) {
                        position = 1;
                        if (part1 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part2)) {
                        position = 2;
                        if (part2 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part3)) {
                        position = 3;
                        if (part3 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part4)) {
                        position = 4;
                        if (part4 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part5)) {
                        position = 5;
                        if (part5 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part6)) {
                        position = 6;
                        if (part6 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part7)) {
                        position = 7;
                        if (part7 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part8)) {
                        position = 8;
                        if (part8 < 0) {
                            order = IndexColumn.DESC;
                        }
                    }
                    // The chain for parts 9 to 16 runs after the first one and, when it matches,
                    // overwrites the position found there.
                    if (vendor.isInformixVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_30)) {
                        if (colno == Math.abs(part9)) {
                            position = 9;
                            if (part9 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part10)) {
                            position = 10;
                            if (part10 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part11)) {
                            position = 11;
                            if (part11 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part12)) {
                            position = 12;
                            if (part12 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part13)) {
                            position = 13;
                            if (part13 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part14)) {
                            position = 14;
                            if (part14 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part15)) {
                            position = 15;
                            if (part15 < 0) {
                                order = IndexColumn.DESC;
                            }
                        } else if (colno == Math.abs(part16)) {
                            position = 16;
                            if (part16 < 0) {
                                order = IndexColumn.DESC;
                            }
                        }
                    }
                    // Turns the 1-based part slot into a 0-based position.
                    --position;
                    int kind = 7;
                    int functional = 0;
                    boolean isLocallyPartitioned = false;
                    // clustered C gives kind 6; any other value keeps 7.
                    if (indType.equals("C")) {
                        kind = 6;
                    }
                    // idxtype becomes the uniqueness code passed to the constructor: U and u give
                    // 1, D and d give 0, G and g give 4, and the lower-case letters also set the
                    // locally partitioned flag. Any other letter leaves 0 and false.
                    if (indexType.equals("U")) {
                        functional = 1;
                    } else if (indexType.equals("D")) {
                        functional = 0;
                    } else if (indexType.equals("G")) {
                        functional = 4;
                    } else if (indexType.equals("u")) {
                        functional = 1;
                        isLocallyPartitioned = true;
                    } else if (indexType.equals("d")) {
                        functional = 0;
                        isLocallyPartitioned = true;
                    } else if (indexType.equals("g")) {
                        functional = 4;
                        isLocallyPartitioned = true;
                    }
                    // Grouped under the normalised index name; owner, table name and userDefined
                    // come from the first row of each index.
                    item = indexes.get(index_name2);
                    if (item == null) {
                        // Arguments: the table's database, the row's owner, the name, true, the
                        // uniqueness code, the kind, -1, -1, false, the partitioned flag, -1 and
                        // false.
                        item = new IndexDefinition(table._database, owner, index_name2, true, functional, kind, -1, -1, false, isLocallyPartitioned, -1, false);
                        item._tableName = tableName;
                        item.userDefined = isUcConstraint;
                        indexes.put(index_name2, item);
                    }
                    IndexColumn col = new IndexColumn(column_name2, order, position);
                    // A column equal to one already present, by IndexColumn.equals, is not added
                    // again, so repeated rows for one index column leave a single entry.
                    if (!item.columns.contains(col)) {
                        item.columns.add(col);
                    }
                }
                // The rows arrived without ORDER BY, so each index is passed to sortColumns before
                // it is appended to the table.
                for (IndexDefinition index : indexes.values()) {
                    index.sortColumns();
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isMySql()) {
            Statement stmt = null;
            ResultSet rs = null;
            char BACKTICK = '`';
            try {
                String qs = "";
                stmt = connection.createStatement();
                // With a database name the table is written as `db`.`table`, and backticks inside
                // either name are doubled, so a table named a`b becomes `a``b`. Without a database
                // the name is resolved in the connection's current database.
                if (table._database != null && table._database.length() > 0) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("SHOW INDEX FROM ").append(BACKTICK).append(table._database.replace("`", "``")).append(BACKTICK).append(".").append(BACKTICK).append(table._name.replace("`", "``")).append(BACKTICK).toString()).toString();
                } else {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("SHOW INDEX FROM ").append(BACKTICK).append(table._name.replace("`", "``")).append(BACKTICK).toString()).toString();
                }
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    vendor.getLoginName();
                    String keyName = rs.getString("Key_name");
                    String columnName = rs.getString("Column_name");
                    int sequence = rs.getInt("Seq_in_index");
                    rs.getString("Collation");
                    int nonUnique = rs.getInt("Non_Unique");
                    // Seq_in_index starts at 1 and is stored 0-based.
                    --sequence;
                    String type = "";
                    // From 4.0 the type comes from Index_type; older servers are read from
                    // Comment.
                    if (vendor.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_4_0)) {
                        type = rs.getString("Index_type");
                    } else {
                        type = rs.getString("Comment");
                    }
                    int uniqueKind = 0;
                    // Non_unique 0 gives 1, and a FULLTEXT type then overrides the code with 3
                    // whatever the uniqueness was.
                    if (nonUnique == 0) {
                        uniqueKind = 1;
                    }
                    if (type.equals("FULLTEXT")) {
                        uniqueKind = 3;
                    }
                    // Grouped by Key_name; the index named PRIMARY is also flagged as primary key
                    // when it is first seen.
                    item = indexes.get(keyName);
                    if (item == null) {
                        item = new IndexDefinition(table._database, table._schema, keyName, true, uniqueKind, 7);
                        item._tableName = table._name;
                        indexes.put(keyName, item);
                        if (keyName.equals("PRIMARY")) {
                            item.primaryKey = true;
                        }
                    }
                    // Every column is recorded ascending.
                    IndexColumn col = new IndexColumn(columnName, IndexColumn.ASC, sequence);
                    item.columns.add(col);
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isPostgres()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                // The version gates overlap at 7.3: from 7.3 the pg_catalog query with namespaces
                // is used, and a server at exactly 7.3 also passes the at-or-below test, so it
                // gets an empty colexpr, while any later server reads index expressions through
                // pg_get_expr. Before 7.3 the query has no namespace join.
                if (vendor.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                    qs = new StringBuilder().append(qs).append("select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ").toString();
                    if (vendor.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        qs = new StringBuilder().append(qs).append("'' as colexpr ").toString();
                    } else {
                        qs = new StringBuilder().append(qs).append("pg_get_expr(ind.indexprs, ind.indrelid) as colexpr ").toString();
                    }
                    qs = new StringBuilder().append(qs).append("from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ").toString();
                    qs = new StringBuilder().append(qs).append("where at.attrelid = ind.indexrelid ").toString();
                    qs = new StringBuilder().append(qs).append("and ind.indrelid = tab.oid ").toString();
                    qs = new StringBuilder().append(qs).append("and ind.indexrelid = inde.oid ").toString();
                    qs = new StringBuilder().append(qs).append("and inde.relnamespace = us.oid ").toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and tab.relname = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and us.nspname = '").append(escapeLiteral(table._schema)).append("' ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("order by inde.relname, at.attnum ").toString();
                } else {
                    // The older query returns an empty schemaname and colexpr and filters on the
                    // table name only.
                    String qString = "";
                    qString = new StringBuilder().append(qString).append("select ").append("''").append(" as ").append("schemaname").append(", ").toString();

                    qString = new StringBuilder().append(qString).append("inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ").append("''").append(" as ").append("colexpr").append(" ").toString();
                    qString = new StringBuilder().append(qString).append("from pg_attribute at, pg_index ind, pg_class tab, pg_class inde ").toString();
                    qString = new StringBuilder().append(qString).append("where at.attrelid = ind.indexrelid ").toString();
                    qString = new StringBuilder().append(qString).append("and ind.indrelid = tab.oid ").toString();
                    qString = new StringBuilder().append(qString).append("and ind.indexrelid = inde.oid ").toString();
                    if (table != null) {
                        qString = new StringBuilder().append(qString).append(new StringBuilder().append("and tab.relname = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();
                    }
                    qString = new StringBuilder().append(qString).append("order by inde.relname, at.attnum ").toString();

                    qs = qString;
                }
                rs = stmt.executeQuery(qs);
                Map testMap = new HashMap();
                String postgres_8_1_version_4_String = ", ";
                String separatorStr;
                // Chooses the separator that splits colexpr into one piece per expression: comma
                // and blank from 8.0D on, AND before. With lower(a), upper(b) the pieces are
                // lower(a) and upper(b).
                if (vendor.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
                    separatorStr = ", ";
                } else {
                    separatorStr = " AND ";
                }
                while (rs.next()) {
                    rs.getString(1);
                    String relname_Inde = rs.getString(2);
                    String attname = rs.getString(4);
                    int attnum = rs.getInt(5);
                    String indisclustered = rs.getString(6);
                    String indisunique = rs.getString(7);
                    String indisprimary = rs.getString(8);
                    String colexpr = rs.getString(9);
                    // The table name comes from the TableInfo2 argument, not from column 3.
                    String tableName = table._name;
                    // attnum counts the index's attributes from 1 and is stored 0-based.
                    --attnum;
                    boolean isUserDefined = true;
                    // indisprimary true or t clears the user-defined flag; NULL or any other text
                    // keeps it true.
                    if (indisprimary != null && (indisprimary.equalsIgnoreCase("true") || indisprimary.equalsIgnoreCase("t"))) {
                        isUserDefined = false;
                    }
                    int kind = 7;
                    int uniqueKind = 0;
                    // indisclustered t gives kind 6 and indisunique t gives uniqueness 1; both
                    // comparisons expect the single-letter text form.
                    if (indisclustered.equals("t")) {
                        kind = 6;
                    }
                    if (indisunique.equals("t")) {
                        uniqueKind = 1;
                    }
                    item = indexes.get(relname_Inde);
                    if (item == null) {
                        item = new IndexDefinition(table._database, table._schema, relname_Inde, isUserDefined, uniqueKind, kind);
                        item._tableName = tableName;
                        // When the first row of an index carries expressions, they are split and
                        // kept in testMap under the index name for the expression rows that
                        // follow.
                        if (colexpr != null && colexpr.length() > 0) {
                            String[] sqlExpr = colexpr.split(separatorStr);
                            ArrayList arrList = new ArrayList();
                            for (int i = 0; i < sqlExpr.length; ++i) {
                                arrList.add(sqlExpr[i]);
                            }
                            testMap.put(relname_Inde, arrList);
                        }
                        indexes.put(relname_Inde, item);
                    }
                    // expression columns take their text from the index expression list
                    if (attname.startsWith("pg_expression")) {
                        // Each pg_expression row takes the next piece from the front of the list,
                        // so the second expression attribute of an index gets the second piece;
                        // once the pieces run out such a row adds nothing. Expression rows never
                        // fall through to the plain column below.
                        ArrayList arrList = (ArrayList) testMap.get(relname_Inde);
                        if (!arrList.isEmpty()) {
                            String swapStr = (String) arrList.remove(0);
                            IndexColumn iv = new IndexColumn(swapStr, IndexColumn.ASC, attnum);
                            item.columns.add(iv);
                        }
                        continue;
                    }
                    IndexColumn iv = new IndexColumn(attname, IndexColumn.ASC, attnum);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isNCluster()) {
            ArrayList<IndexDefinition> ncIndexes = queryNcIndexes(connection, table._database, table._schema, table);
            for (IndexDefinition index : ncIndexes) {
                table.indexes.add(index);
            }
        } else if (vendor.isGenericConnection()) {
            ResultSet rSet = null;
            try {
                DatabaseMetaData conDataBase = connection.getMetaData();
                String databaseName = table._database;
                String schemaName = table._schema;

                // The placeholder <DEFAULT> in database or schema becomes null, which JDBC treats
                // as not narrowing the search by that part.
                if (databaseName != null && databaseName.equals("<DEFAULT>")) {
                    databaseName = null;
                }

                if (table._schema != null && table._schema.equals("<DEFAULT>")) {
                    schemaName = null;
                }
                // unique set to false asks for all indexes, not only unique ones; approximate set
                // to true lets the driver return statistics that are not exact.
                rSet = conDataBase.getIndexInfo(databaseName, schemaName, table._name, false, true);
            } catch (Exception e) {
                rSet = null;
            }
            if (rSet != null) {
                try {
                    while (rSet.next()) {
                        // Columns are read by their JDBC positions: 2 is the schema, 3 the table,
                        // 4 NON_UNIQUE, 6 INDEX_NAME and 7 TYPE.
                        String schemaName = rSet.getString(2);
                        String tableName = rSet.getString(3);
                        boolean nonUnique = rSet.getBoolean(4);
                        String qualifier = rSet.getString(6);
                        short indexType = rSet.getShort(7);
                        int kind = 7;
                        int uniqueKind;
                        if (nonUnique) {
                            uniqueKind = 0;
                        } else {
                            uniqueKind = 1;
                        }
                        if (indexType == DatabaseMetaData.tableIndexClustered) {
                            kind = 6;
                        }
                        // JDBC statistic rows carry no INDEX_NAME, so they are collected under the
                        // name IndexStatistic.
                        if (qualifier == null) {
                            qualifier = "IndexStatistic";
                        }
                        // Only names and flags are recorded: the first row of a name creates the
                        // index, later rows with the same name are ignored, and no IndexColumn is
                        // added in this branch.
                        if (indexes.get(qualifier) == null) {
                            IndexDefinition index = new IndexDefinition(table._database, schemaName, qualifier, true, uniqueKind, kind);
                            index._tableName = tableName;
                            indexes.put(qualifier, index);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    GuiUtils.closeQuietly(rSet);
                }
                for (IndexDefinition index : indexes.values()) {
                    table.indexes.add(index);
                }
            }
        } else if (vendor.isDerby()) {
            Statement stmt = null;
            Statement stmt2 = null;
            ResultSet rs = null;
            ResultSet rsb = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                // S is the conglomerate's schema and becomes the index owner; TS is the table's
                // schema, goes to displayName and is the one filtered on.
                qs = "SELECT C.CONGLOMERATENAME, C.DESCRIPTOR, S.SCHEMANAME, TS.SCHEMANAME, T.TABLENAME, C.ISCONSTRAINT ";
                qs = new StringBuilder().append(qs).append("from SYS.SYSCONGLOMERATES C, SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ").toString();
                qs = new StringBuilder().append(qs).append("where C.ISINDEX = TRUE AND C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("AND TS.SCHEMANAME = '").append(escapeLiteral(table._schema)).append("' and T.TABLENAME = '").append(escapeLiteral(table._name)).append("' ").toString()).toString();

                // A view (ViewEntry) is tested first, since it is a TableInfo2 too.
                if (table instanceof ViewEntry) {
                    qs = new StringBuilder().append(qs).append("and TABLETYPE = 'V' ").toString();
                } else if (table instanceof TableInfo2) {
                    qs = new StringBuilder().append(qs).append("and TABLETYPE = 'T' ").toString();
                }
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String index_name = rs.getString(1);
                    String index_definition = rs.getString(2);
                    String owner = rs.getString(3);
                    String scheme = rs.getString(4);
                    String tableName = rs.getString(5);
                    int isConstraint = rs.getInt(6);
                    boolean isUnique = false;
                    String colName = null;
                    List<String> colNums = new ArrayList<String>();
                    Map desc = new HashMap();
                    if (index_definition != null) {
                        // A descriptor starting with UNIQUE makes the index unique.
                        if (index_definition.startsWith("UNIQUE")) {
                            isUnique = true;
                        }
                        // the descriptor lists the column numbers in parentheses
                        if (index_definition.contains("(") && index_definition.contains(")")) {
                            // Trace for a descriptor text such as BTREE (2, 1 DESC): the text
                            // between the first ( and the last ) is 2, 1 DESC; splitting on a
                            // comma and following blanks gives 2 and 1 DESC; the second piece
                            // loses DESC and its blank. colNums becomes 2, 1, with 2 mapped to ASC
                            // and 1 to DESC.
                            int startColPos = index_definition.indexOf("(");
                            int endColPos = index_definition.lastIndexOf(")");
                            if (endColPos > startColPos) {
                                colName = index_definition.substring(startColPos + 1, endColPos);
                            }
                        }

                        if (colName != null) {
                            String[] colNumArr = colName.split(",\\s*");
                            for (int i = 0; i < colNumArr.length; ++i) {
                                String sDirect = "ASC";
                                String colNumStr = colNumArr[i];
                                if (colNumStr.endsWith("DESC")) {
                                    colNumStr = colNumStr.replaceAll("DESC", "");
                                    sDirect = "DESC";
                                }
                                colNumStr = colNumStr.trim();
                                colNums.add(colNumStr);
                                desc.put(colNumStr, sDirect);
                            }
                        }
                    }
                    // Each conglomerate row yields its own definition, with kind 0 and the
                    // conglomerate schema as owner; no map is needed because rows are not per
                    // column.
                    IndexDefinition index = new IndexDefinition(table._database, owner, index_name, true, isUnique ? 1 : 0, 0);
                    index.displayName = scheme;
                    index._tableName = tableName;
                    // ISCONSTRAINT 0 keeps the user-defined flag; a positive value clears it.
                    index.userDefined = isConstraint <= 0;
                    int direcXXX = -1;
                    try {
                        // Builds one SELECT per column number and joins them with UNION; each tags
                        // its rows with its place in colNums as COLPOSITION, and the final ORDER
                        // BY returns names in descriptor order. For colNums 2, 1 the first SELECT
                        // tags column 2 with 0 and the second tags column 1 with 1.
                        stmt2 = connection.createStatement();
                        String qsb = "";
                        for (String colnum : colNums) {
                            if (qsb.length() > 0) {
                                qsb = new StringBuilder().append(qsb).append("\nUNION\n").toString();
                            }
                            qsb = new StringBuilder().append(qsb).append("SELECT C.COLUMNNAME, C.COLUMNNUMBER, ").append(colNums.indexOf(colnum)).append(" AS COLPOSITION ").toString();
                            qsb = new StringBuilder().append(qsb).append("from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ").toString();
                            qsb = new StringBuilder().append(qsb).append("where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ").toString();
                            qsb = new StringBuilder().append(qsb).append(new StringBuilder().append("and T.TABLENAME = '").append(escapeLiteral(tableName)).append("' AND S.SCHEMANAME = '").append(escapeLiteral(scheme)).append("' ").toString()).toString();
                            qsb = new StringBuilder().append(qsb).append(new StringBuilder().append("and C.COLUMNNUMBER = ").append(colnum).append(" ").toString()).toString();
                        }
                        qsb = new StringBuilder().append(qsb).append("order by COLPOSITION").toString();

                        rsb = stmt2.executeQuery(qsb);
                        while (rsb.next()) {
                            String colName2 = rsb.getString(1);
                            String colNumb = rsb.getString(2);

                            // Direction is looked up by the column number as text; a number
                            // missing from the map gives -1 instead of ascending or descending.
                            direcXXX = -1;
                            String desItem = (String) desc.get(colNumb);
                            if (desItem != null) {
                                if (desItem.equalsIgnoreCase("DESC")) {
                                    direcXXX = IndexColumn.DESC;
                                } else {
                                    direcXXX = IndexColumn.ASC;
                                }
                            }
                            int colpos = rsb.getInt(3);
                            IndexColumn col = new IndexColumn(colName2, direcXXX, colpos);
                            index.columns.add(col);
                        }
                    } catch (SQLException e) {
                        ErrorLog.logError(e);
                    } finally {
                        GuiUtils.closeQuietly(rsb);
                        GuiUtils.closeQuietly(stmt2);
                    }
                    // Derby indexes are appended as each one is finished, so a later failure of
                    // the outer query keeps those already added.
                    table.indexes.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isTeradata()) {
            ArrayList<IndexDefinition> indexes2 = queryTeradataIndexes(connection, table._database, table._schema, table);
            for (IndexDefinition index : indexes2) {
                table.indexes.add(index);
            }
        }
        // Returns the argument itself, now with the loaded indexes appended.
        return table;
    }

    /**
     * Same DBA-flag derivation as for loadTableIndexes; only an Oracle profile can get true.
     */
    public static ArrayList listIndexes(ConnectionProfile vendor, Connection connection, String database, String schema) {
        boolean usedDba = vendor.isOracle() && vendor.getPropertyBool("property.usedba", false);
        return listIndexes(vendor, connection, database, schema, usedDba);
    }

    /**
     * Returns a raw ArrayList of IndexDefinition for every index the catalog query finds, narrowed
     * by schema where a branch tests it; a null schema drops that filter, so whole catalogs are
     * listed. Most branches key their map by owner, index and table joined with dots, so equally
     * named indexes on different tables stay apart, and the TreeMap hands them back sorted by that
     * key. An unmatched vendor, generic connections included, gives an empty list.
     */
    public static ArrayList listIndexes(ConnectionProfile vendor, Connection connection, String database, String schema, boolean usedDba) {
        IndexDefinition item;
        ArrayList indexList = new ArrayList();
        // Sorted by key text, compared character by character: DB.IX1.T2 comes before DB.IX2.T1.
        TreeMap<String, IndexDefinition> indexes = new TreeMap<String, IndexDefinition>();
        if (vendor.isDb2Luw()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("select coluse.INDSCHEMA, coluse.INDNAME, coluse.COLNAME, coluse.COLSEQ, coluse.COLORDER, indexes.TABNAME, indexes.TABSCHEMA, indexes.USER_DEFINED, ").toString();
                qs = new StringBuilder().append(qs).append("indexes.UNIQUERULE, indexes.MADE_UNIQUE, indexes.INDEXTYPE, indexes.PCTFREE, indexes.CLUSTERRATIO, indexes.CLUSTERFACTOR, indexes.MINPCTUSED, indexes.REVERSE_SCANS, indexes.CREATE_TIME, ").toString();
                qs = new StringBuilder().append(qs).append("indexes.COLCOUNT, indexes.NLEVELS, indexes.FULLKEYCARD, indexes.NLEAF, indexes.SEQUENTIAL_PAGES ").toString();
                qs = new StringBuilder().append(qs).append("from syscat.indexcoluse coluse, syscat.indexes indexes ").toString();
                qs = new StringBuilder().append(qs).append("where coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ").toString();
                // With a schema given, the filter is on the index schema, so indexes in that
                // schema are listed whatever schema their tables belong to.
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and indexes.indschema = '").append(escapeLiteral(schema)).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("order by coluse.indname, coluse.colseq ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String schemaName = rs.getString(1);
                    schemaName = schemaName.trim();
                    String indName = rs.getString(2);
                    indName = indName.trim();
                    String colName = rs.getString(3);
                    int sequence = rs.getInt(4);
                    String order = rs.getString(5);
                    String tableName = rs.getString(6);
                    String tableSchema = rs.getString(7);
                    int useDef = rs.getInt(8);
                    String uniq = rs.getString(9);
                    String uniq2 = rs.getString(10);
                    String type = rs.getString(11);
                    --sequence;
                    int percFree = rs.getInt(12);

                    int percUsed = rs.getInt(15);
                    String reverse = rs.getString(16);
                    Timestamp create = rs.getTimestamp(17);
                    int columnCount = rs.getInt(18);
                    int height = rs.getInt(19);
                    BigInteger rowCount = null;
                    BigDecimal val = null;
                    try {
                        val = rs.getBigDecimal(20);
                        if (val != null) {
                            rowCount = val.toBigInteger();
                        } else {
                            rowCount = new BigInteger("-1");
                        }
                    } catch (Exception e) {
                        rowCount = new BigInteger("-1");
                    }

                    int leaves = rs.getInt(21);
                    int distinct = rs.getInt(22);
                    boolean isSystem = false;
                    boolean isUnique = false;
                    int kind = 7;
                    boolean isAlias = false;
                    int direcXXX = IndexColumn.ASC;
                    boolean isRev = false;
                    int aggreKey = -1;
                    boolean isGrouping = false;
                    if (useDef != 0) {
                        isSystem = true;
                    }
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    if (uniq.equals("U") && uniq2.equals("N")) {
                        isUnique = true;
                    }
                    if (reverse.equals("Y")) {
                        isRev = true;
                    }
                    if (type.equals("CLUS")) {
                        kind = 6;
                    }
                    // Keys are schema.index.table, so indexes sharing a name on different tables
                    // are kept apart.
                    item = indexes.get(new StringBuilder().append(schemaName).append(".").append(indName).append(".").append(tableName).toString());
                    if (item == null) {
                        // The database argument, not a table's, becomes the index's database; the
                        // rest mirrors the per-table DB2 LUW branch.
                        item = new IndexDefinition(database, schemaName, indName, isSystem, isUnique ? 1 : 0, kind, percFree, percUsed, isRev, isGrouping, aggreKey, isAlias);
                        item._tableName = tableName;
                        item.displayName = tableSchema;
                        item.createTime = create;
                        item._numColumns = columnCount;
                        item.numBlocks = height;
                        item.rowCount = rowCount;
                        item.keyLength = leaves;
                        item.distinctKeys = distinct;
                        indexes.put(new StringBuilder().append(schemaName).append(".").append(indName).append(".").append(tableName).toString(), item);
                    }
                    IndexColumn iv = new IndexColumn(colName, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isDb2iSeries()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("select col.INDEX_SCHEMA, col.INDEX_NAME, col.COLUMN_NAME, col.ORDINAL_POSITION, col.ORDERING, ind.TABLE_NAME, ind.TABLE_SCHEMA, ind.IS_UNIQUE, ind.COLUMN_COUNT ").toString();
                qs = new StringBuilder().append(qs).append("from QSYS2.SYSKEYS col, QSYS2.SYSINDEXES ind ").toString();
                qs = new StringBuilder().append(qs).append("where col.INDEX_SCHEMA = ind.INDEX_SCHEMA and col.INDEX_NAME = ind.INDEX_NAME ").toString();
                // Filters on the index schema. No ORDER BY is added, so columns are appended in
                // the order rows arrive, and ORDINAL_POSITION is stored without conversion.
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ind.INDEX_SCHEMA = '").append(escapeLiteral(schema)).append("' ").toString()).toString();
                }
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String schemaName = rs.getString(1);
                    schemaName = schemaName.trim();
                    String indName = rs.getString(2);
                    indName = indName.trim();
                    String colName = rs.getString(3);
                    int sequence = rs.getInt(4);
                    String order = rs.getString(5);
                    String tableName = rs.getString(6);
                    String tableSchema = rs.getString(7);
                    String uniq = rs.getString(8);
                    int columnCount = rs.getInt(9);
                    boolean isUnique = false;
                    boolean isBitmap = false;
                    int fillFactor = 0;
                    int direcXXX = IndexColumn.ASC;
                    if (uniq != null) {
                        if (uniq.equals("U")) {
                            isUnique = true;
                        } else if (uniq.equals("V")) {
                            isUnique = true;
                            isBitmap = true;
                        } else if (uniq.equals("E")) {
                            fillFactor = 5;
                        }
                    }
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    // Grouped under the bare index name; the first row sets the table name, table
                    // schema, nullable, fill factor and column count.
                    item = indexes.get(indName);
                    if (item == null) {
                        item = new IndexDefinition(database, schemaName, indName, false, isUnique ? 1 : 0, 0);
                        item._tableName = tableName;
                        item.displayName = tableSchema;
                        item.nullable = isBitmap;
                        item.fillFactor = fillFactor;
                        item._numColumns = columnCount;

                        indexes.put(indName, item);
                    }
                    IndexColumn iv = new IndexColumn(colName, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSqlServer()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            // user_name for servers before 9.0, schema_name from 9.0 on, used both for the owner
            // column and for the owner filter.
            String loginUser = "user_name";
            if (vendor.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
                loginUser = "schema_name";
            }
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("select ").append(loginUser).append("(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, col.colorder, ").toString();
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY ( tab.id , i.name , 'IsUnique' ) isUnique, INDEXPROPERTY ( tab.id , i.name , 'IsClustered' ) isClustered, ").toString();
                if (vendor.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
                    qs = new StringBuilder().append(qs).append("'' as isDesc, ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("INDEXKEY_PROPERTY ( ik.id , ik.indid , ik.keyno , 'IsDescending' ) isDesc, ").toString();
                }
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY ( tab.id, i.name , 'IndexFillFactor' ) indexFillFactor, ").toString();
                qs = new StringBuilder().append(qs).append("INDEXPROPERTY ( tab.id, i.name, 'IsPadIndex' ) isPadIndex, ").toString();
                qs = new StringBuilder().append(qs).append("fgrp.groupName as filegroup ").toString();
                qs = new StringBuilder().append(qs).append("from ((sysobjects tab left join sysindexkeys ik on tab.id = ik.id) ").toString();
                qs = new StringBuilder().append(qs).append("left join sysindexes i on ik.indid = i.indid and ik.id = i.id) ").toString();
                qs = new StringBuilder().append(qs).append("left join syscolumns col on ik.colid = col.colid and ik.id = col.id ").toString();
                qs = new StringBuilder().append(qs).append("left outer join dbo.sysfilegroups fgrp on fgrp.groupid = i.groupid ").toString();
                // This listing keeps only the two type codes shown; the per-table query accepts
                // more.
                qs = new StringBuilder().append(qs).append("where ( tab.type = N'U' OR tab.type = N'S') ").toString();
                qs = new StringBuilder().append(qs).append("and i.indid > 0.0 and i.indid < 255.0 and INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 ").toString();
                qs = new StringBuilder().append(qs).append("and INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 and i.name not in ").toString();
                qs = new StringBuilder().append(qs).append("(select O.name from dbo.sysobjects O where O.parent_obj = i.id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ").toString();
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ").append(loginUser).append("(tab.uid) = N'").append(escapeLiteral(schema)).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("order by tab.name, i.name, ik.keyno ").toString();
                // The connection is switched to the requested database after the statement is
                // created but before it runs, so the system tables read are those of that
                // database; the switch stays in effect for the caller.
                vendor.useDatabase(connection, database);
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String owner = rs.getString(1);
                    String tableName = rs.getString(2);
                    String indName = rs.getString(3);
                    String colName = rs.getString(4);
                    rs.getInt(5);
                    int isUnique = rs.getInt(6);
                    int isClustered = rs.getInt(7);
                    String isDesc = rs.getString(8);
                    int fillFactor = rs.getInt(9);
                    // Column 11 is the filegroup name and is stored in comment; fill factor and
                    // pad index are handled as in the per-table branch, with 0 stored as -1.
                    String comment = rs.getString(11);
                    if (rs.wasNull()) {
                        fillFactor = -1;
                    }
                    if (fillFactor == 0) {
                        fillFactor = -1;
                    }
                    String isPadIndexStr = rs.getString(10);
                    boolean isPadkIndex = false;
                    if (rs.wasNull()) {
                        isPadkIndex = false;
                    } else if (isPadIndexStr.equals("1")) {
                        isPadkIndex = true;
                    }
                    int isDescending = IndexColumn.ASC;
                    if (isDesc == null) {
                        isDescending = IndexColumn.ASC;
                    } else {
                        if (isDesc.equals("1")) {
                            isDescending = IndexColumn.DESC;
                        } else {
                            isDescending = IndexColumn.ASC;
                        }
                    }
                    boolean isRev = false;
                    isUnique = isUnique == 0 ? 0 : 1;
                    isClustered = isClustered == 0 ? 7 : 6;
                    // Keyed by owner.index.table. The constructor gets the schema argument, which
                    // the owner read from the row replaces right after.
                    item = indexes.get(new StringBuilder().append(owner).append(".").append(indName).append(".").append(tableName).toString());
                    if (item == null) {
                        item = new IndexDefinition(database, schema, indName, true, isUnique, isClustered, -1, -1, isRev, false, fillFactor, isPadkIndex);
                        indexes.put(new StringBuilder().append(owner).append(".").append(indName).append(".").append(tableName).toString(), item);
                    }
                    item._schema = owner;
                    item._tableName = tableName;
                    item.comment = comment;

                    // Positions count the columns already collected for the index, starting at 0;
                    // here every row goes to columns, with no split into pending columns.
                    int slot = item.columns.size();
                    IndexColumn col = new IndexColumn(colName, isDescending, slot);
                    if (!item.columns.contains(col)) {
                        item.columns.add(col);
                    }
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isOracle()) {
            String ownerStr = "";
            // DBA or ALL prefix, as in the per-table branch.
            String view = usedDba ? "DBA" : "ALL";

            Statement stmt = null;
            ResultSet rs = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("").toString();
                qs = new StringBuilder().append(qs).append("select indcol.INDEX_NAME, indcol.INDEX_OWNER, indcol.COLUMN_NAME, indcol.COLUMN_POSITION, indcol.DESCEND, ind.GENERATED, ind.UNIQUENESS, ").toString();
                qs = new StringBuilder().append(qs).append("ind.COMPRESSION, ind.INI_TRANS, ind.MAX_TRANS, ind.PCT_FREE, ind.PCT_THRESHOLD, ind.LOGGING, ind.INDEX_TYPE, expr.COLUMN_EXPRESSION, ind.TABLE_OWNER, ind.TABLE_NAME, ind.STATUS, ").toString();
                qs = new StringBuilder().append(qs).append("TABLESPACE_NAME, BLEVEL, DISTINCT_KEYS, PARTITIONED ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("from ").append(view).append("_ind_columns indcol, ").append(view).append("_indexes ind, ").append(view).append("_ind_expressions expr ").toString()).toString();
                qs = new StringBuilder().append(qs).append("where indcol.INDEX_OWNER = ind.OWNER and indcol.INDEX_NAME = ind.INDEX_NAME ").toString();
                qs = new StringBuilder().append(qs).append("and ((expr.INDEX_OWNER (+) = indcol.INDEX_OWNER) and (expr.INDEX_NAME (+) = indcol.INDEX_NAME) and (expr.TABLE_NAME (+) = indcol.TABLE_NAME) and (expr.TABLE_OWNER (+) = indcol.TABLE_OWNER) and (expr.COLUMN_POSITION (+) = indcol.COLUMN_POSITION )) ").toString();
                // A non-null schema filters on the table owner.
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and indcol.TABLE_OWNER = '").append(escapeLiteral(schema)).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("order by indcol.INDEX_NAME, indcol.COLUMN_POSITION ").toString();
                rs = stmt.executeQuery(qs);

                while (rs.next()) {
                    String name = rs.getString(1);
                    String schema2 = rs.getString(2);
                    String colName = rs.getString(3);
                    int sequence = rs.getInt(4);
                    String order = rs.getString(5);
                    String generated = rs.getString(6);
                    String uniqueness = rs.getString(7);
                    String compression = rs.getString(8);
                    int iniTrans = rs.getInt(9);
                    int maxTrans = rs.getInt(10);
                    int percFree = rs.getInt(11);
                    int percUsed = rs.getInt(12);
                    String logging = rs.getString(13);
                    String type = rs.getString(14);
                    String innerExp = rs.getString(15);

                    String tabSchema = rs.getString(16);
                    String tabName = rs.getString(17);
                    String status = rs.getString(18);
                    String indTablespace = rs.getString(19);

                    String bLevel = rs.getString(20);

                    String distinctKeys = rs.getString(21);

                    String partitioned = rs.getString(22);
                    --sequence;
                    if (rs.wasNull()) {
                        innerExp = null;
                    }
                    if (innerExp != null) {
                        if (innerExp.startsWith("\"")) {
                            innerExp = innerExp.substring(1, innerExp.length());
                        }
                        if (innerExp.endsWith("\"")) {
                            innerExp = innerExp.substring(0, innerExp.length() - 1);
                        }
                    }
                    int uniqueKind = 0;
                    int direcXXX = IndexColumn.ASC;
                    int compressed = -1;
                    boolean isLogging = false;
                    if (logging == null) {
                        isLogging = false;
                    } else if (logging.equals("YES")) {
                        isLogging = true;
                    }
                    if (compression.equals("ENABLED")) {
                        compressed = 1;
                    }
                    if (uniqueness.equals("UNIQUE")) {
                        uniqueKind = 1;
                    }
                    if (type.equals("BITMAP")) {
                        uniqueKind = 2;
                    }
                    // DESCEND ASC gives ascending; any other value gives descending.
                    if (order.equals("ASC")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;

                        colName = innerExp;
                    }
                    boolean isUserDefined;
                    // GENERATED N sets the user-defined flag; anything else clears it.
                    if (generated.equals("N")) {
                        isUserDefined = true;
                    } else {
                        isUserDefined = false;
                    }
                    // Keyed by index owner and name; the index owner read from the row is also the
                    // schema given to the constructor.
                    item = indexes.get(new StringBuilder().append(schema2).append(".").append(name).toString());
                    if (item == null) {
                        item = new IndexDefinition(database, schema2, name, isUserDefined, uniqueKind, 7, percFree, percUsed, false, false, -1, false, iniTrans, maxTrans, compressed, isLogging);
                        item.displayName = tabSchema;
                        item._tableName = tabName;
                        item.status = status;
                        item.ownerName = indTablespace;
                        item.whereClause = bLevel;
                        item.sqlText = distinctKeys;
                        item.comments = partitioned;
                        indexes.put(new StringBuilder().append(schema2).append(".").append(name).toString(), item);
                    }
                    IndexColumn iv = new IndexColumn(colName, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSybaseAse()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                String databaseLiteral = escapeLiteral(database);
                qs = new StringBuilder().append(qs).append("declare @low int ").toString();
                qs = new StringBuilder().append(qs).append("select @low = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ").toString();
                // Here @low is not divided in SQL: the size columns come back unscaled and are
                // multiplied in Java by a factor derived from the page size returned as column 15.
                qs = new StringBuilder().append(qs).append("select USER_NAME(tab.uid), ind.name, tab.name, ind.status, ind.status2, ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("bunique = (ind.status & ").append("2").append("), ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("bclustered = (ind.status & ").append("16").append("), ").toString()).toString();
                qs = new StringBuilder().append(qs).append("seg.name, ind.indid, ").toString();
                if (vendor.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_15_0)) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_size_kb = (data_pages(db_id(").append("'").append(databaseLiteral).append("'), ind.id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_reserved_kb = (reserved_pages(db_id(").append("'").append(databaseLiteral).append("'),ind.id, ind.doampg) + reserved_pages(db_id(").append("'").append(databaseLiteral).append("'),ind.id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_data_kb = (data_pages(db_id(").append("'").append(databaseLiteral).append("'), ind.id, ind.doampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_unused_kb = ((reserved_pages(db_id(").append("'").append(databaseLiteral).append("'),ind.id, ind.doampg) + reserved_pages(db_id(").append("'").append(databaseLiteral).append("'),ind.id,ind.ioampg) - ").append("(data_pages(db_id(").append("'").append(databaseLiteral).append("'), ind.id, ind.doampg)) + ").append("(data_pages(db_id(").append("'").append(databaseLiteral).append("'), ind.id, ind.ioampg)))), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("ind.crdate, ").toString();
                } else if (vendor.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5)) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_size_kb = (data_pgs(ind.id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_reserved_kb = (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind .id, ind.ioampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_data_kb = (data_pgs(ind.id, ind.doampg)), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("index_unused_kb = ( (reserved_pgs(ind.id, ind.doampg) + reserved_pgs(ind. id, ind.ioampg) - (data_pgs(ind.id, ind.doampg) + data_pgs(ind.id, ind. ioampg) ))), ").toString()).toString();
                    qs = new StringBuilder().append(qs).append("ind.crdate, ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("index_size_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("index_reserved_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("index_data_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("index_unused_kb = 0, ").toString();
                    qs = new StringBuilder().append(qs).append("NULL as crdate, ").toString();
                }
                // Adds the page size as column 15, one ahead of the key names; the read loop's
                // start offset depends on this column being here.
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("@low as pagesize, ").toString()).toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ").toString();
                qs = new StringBuilder().append(qs).append("index_col(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31), ").toString();
                if (vendor.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_0_B)) {
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 1), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 2), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 3), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 4), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 5), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 6), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 7), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 8), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 9), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 10), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 11), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 12),  ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 13), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 14), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 15), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 16), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 17), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 18), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 19), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 20), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 21), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 22), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 23), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 24), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 25), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 26), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 27), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 28), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 29), index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 30), ").toString();
                    qs = new StringBuilder().append(qs).append("index_colorder(USER_NAME(tab.uid) + '.' + tab.name, ind.indid, 31) ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("'ASC' as asc1, 'ASC' as asc2, 'ASC' as asc3, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc4, 'ASC' as asc5, 'ASC' as asc6, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc7, 'ASC' as asc8, 'ASC' as asc9, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc10, 'ASC' as asc11, 'ASC' as asc12,  ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc13, 'ASC' as asc14, 'ASC' as asc15, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc16, 'ASC' as asc17, 'ASC' as asc18, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc19, 'ASC' as asc20, 'ASC' as asc21, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc22, 'ASC' as asc23, 'ASC' as asc24, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc25, 'ASC' as asc26, 'ASC' as asc27, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc28, 'ASC' as asc29, 'ASC' as asc30, ").toString();
                    qs = new StringBuilder().append(qs).append("'ASC' as asc31 ").toString();
                }
                qs = new StringBuilder().append(qs).append("from sysindexes ind, sysobjects tab, syssegments seg ").toString();
                qs = new StringBuilder().append(qs).append("where ind.id = tab.id ").toString();
                qs = new StringBuilder().append(qs).append("and ind.indid > 0.0 and ind.indid < 255.0 ").toString();
                qs = new StringBuilder().append(qs).append("and ind.segment = seg.segment ").toString();
                // The owner match is case-insensitive, both sides upper-cased.
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(USER_NAME(tab.uid)) = '").append(escapeLiteral(schema.toUpperCase())).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("order by (ind.status & 16) ").toString();
                // Switches the caller's connection to the requested database right before running,
                // since sysindexes, sysobjects and syssegments are read from the current database;
                // the switch stays for the caller.
                vendor.useDatabase(connection, database);
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String owner = rs.getString(1);
                    String indName = rs.getString(2);
                    String table_name = rs.getString(3);
                    short status1 = rs.getShort(4);
                    short status2 = rs.getShort(5);
                    String Isunique = rs.getString(6);
                    String IsCluster = rs.getString(7);
                    String segment = rs.getString(8);
                    int indid = rs.getInt(9);
                    BigDecimal sizeKb = rs.getBigDecimal(10);
                    BigDecimal reservedKb = rs.getBigDecimal(11);
                    BigDecimal dataKb = rs.getBigDecimal(12);
                    BigDecimal unusedKb = rs.getBigDecimal(13);
                    Timestamp crdate = rs.getTimestamp(14);
                    BigDecimal pageSize = rs.getBigDecimal(15);
                    // kbConv is the page size over 1024, so 2048 gives 2. Dividing by 1024 always
                    // yields a terminating decimal, so BigDecimal.divide without a rounding mode
                    // cannot throw for lack of an exact result.
                    BigDecimal kbConv = pageSize.divide(new BigDecimal("1024"));
                    boolean isUnique = false;
                    int kind = 7;
                    boolean isAlias = true;
                    if (Isunique.equals("2")) {
                        isUnique = true;
                    }
                    if (IsCluster.equals("16")) {
                        kind = 6;
                    }
                    if (indid == 1) {
                        kind = 6;
                    } else if (indid > 1 && (status2 & 512) == 512) {
                        kind = 6;
                    }
                    item = indexes.get(new StringBuilder().append(owner).append(".").append(indName).append(".").append(table_name).toString());
                    if (item == null) {
                        item = new IndexDefinition(database, owner, indName, isAlias, isUnique ? 1 : 0, kind);
                        item._tableName = table_name;
                        item.segmentName = segment;
                        // Each size figure is multiplied by kbConv: 10 at a kbConv of 2 gives a
                        // sizeKb of 20.
                        item.sizeKb = sizeKb.multiply(kbConv);
                        item.reservedKb = reservedKb.multiply(kbConv);
                        item.dataKb = dataKb.multiply(kbConv);
                        item.unusedKb = unusedKb.multiply(kbConv);
                        item.createTime = crdate;
                        if ((status1 & 1) == 1) {
                            item.ignoreDupKey = true;
                        } else {
                            item.ignoreDupKey = false;
                        }
                        if ((status1 & 4) == 4) {
                            item.ignoreDupRow = true;
                        } else {
                            item.ignoreDupRow = false;
                        }
                        if ((status1 & 512) == 512) {
                            item.sortedData = true;
                        }
                        if ((status2 & 2) == 2) {
                            item.primaryKey = true;
                        }
                        indexes.put(new StringBuilder().append(owner).append(".").append(indName).append(".").append(table_name).toString(), item);
                    }
                    // columns 16..46 hold the key column names, the next 31 their sort orders
                    int start = 16;
                    int numColInts = 31;
                    // For i equal to 0 the name is read from column 16 and its order from column
                    // 47; null names are skipped as in the per-table branch.
                    for (int i = 0; i <= numColInts - 1; ++i) {
                        String colName = rs.getString(start + i);
                        String order = rs.getString(start + i + numColInts);
                        int sequence = i;
                        if (colName != null) {
                            int direc = IndexColumn.ASC;
                            if (order.equals("ASC")) {
                                direc = IndexColumn.ASC;
                            } else {
                                direc = IndexColumn.DESC;
                            }
                            IndexColumn iv3 = new IndexColumn(colName, direc, sequence);
                            item.columns.add(iv3);
                        }
                    }
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSybaseAnywhere()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append("").toString();
                qs = new StringBuilder().append(qs).append("select us.name, index_name, tab.table_name, column_name, ixcol.sequence, [order], [unique], ").toString();
                if (vendor.isSybaseAnywhereVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_D)) {
                    qs = new StringBuilder().append(qs).append("satt.attribute_value as attr ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("satt.clustered_index_id as attr ").toString();
                }
                qs = new StringBuilder().append(qs).append("from sysindex ind ").toString();
                if (vendor.isSybaseAnywhereVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_D)) {
                    qs = new StringBuilder().append(qs).append("left join sysattribute satt on (ind.table_id = satt.object_id and ind.index_id = satt.attribute_value and satt.object_type = 'T' and satt.attribute_id = 2 ) ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("left join systab satt on (ind.table_id = satt.table_id and table_type_str = 'BASE' and ind.index_id = satt.clustered_index_id) ").toString();
                }
                qs = new StringBuilder().append(qs).append(", sysixcol ixcol, syscolumn col, systable tab, sysusers us ").toString();
                qs = new StringBuilder().append(qs).append("where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and col.table_id = tab.table_id ").toString();
                qs = new StringBuilder().append(qs).append("and ind.creator = us.uid ").toString();
                qs = new StringBuilder().append(qs).append("and ind.[unique] != 'U' ").toString();
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(us.name) = '").append(escapeLiteral(schema.toUpperCase())).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("order by index_name, tab.table_name, ixcol.sequence ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String owner = rs.getString(1);
                    owner = SqlStatementUtil.trimNullBytes(owner);

                    String index_name = rs.getString(2);
                    index_name = SqlStatementUtil.trimNullBytes(index_name);

                    String table_nameOrg = rs.getString(3);
                    table_nameOrg = SqlStatementUtil.trimNullBytes(table_nameOrg);

                    String column_name = rs.getString(4);
                    column_name = SqlStatementUtil.trimNullBytes(column_name);
                    int sequence = rs.getInt(5);
                    String order = rs.getString(6);
                    String unique = rs.getString(7);
                    int direcXXX = IndexColumn.ASC;
                    // Order A is ascending; anything else is descending.
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    int uniqueKind;
                    // unique N gives 0; any other value gives 1.
                    if (unique.equals("N")) {
                        uniqueKind = 0;
                    } else {
                        uniqueKind = 1;
                    }
                    // Keys join owner, index name and table name, so equally named indexes on
                    // different tables stay apart.
                    String mapKey = new StringBuilder().append(owner).append(".").append(index_name).append(".").append(table_nameOrg).toString();
                    item = indexes.get(mapKey);
                    if (item == null) {
                        item = new IndexDefinition(database, owner, index_name, true, uniqueKind, 7);
                        item._tableName = table_nameOrg;
                        indexes.put(mapKey, item);
                    }
                    IndexColumn iv = new IndexColumn(column_name, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isSybaseIq()) {
            String qs;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                qs = "";
                stmt = connection.createStatement();
                String openQuote = "";
                String closeQuote = "";
                // Bracket quoting from 12.6 on, double quotes before, as in the per-table query.
                if (vendor.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6)) {
                    openQuote = "[";
                    closeQuote = "]";
                } else {
                    openQuote = "\"";
                    closeQuote = "\"";
                }

                qs = new StringBuilder().append(qs).append("select us.name, index_name, table_name, column_name, ixcol.sequence, ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append(openQuote).append("order").append(closeQuote).append(", ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append(openQuote).append("unique").append(closeQuote).append(", ").toString()).toString();
                qs = new StringBuilder().append(qs).append("ind.index_type ").toString();
                qs = new StringBuilder().append(qs).append("from sysixcol ixcol, sysindex ind, syscolumn col, systable tab, sysusers us ").toString();
                qs = new StringBuilder().append(qs).append("where (ixcol.index_id = ind.index_id and ixcol.table_id = ind.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and (ixcol.column_id = col.column_id and ixcol.table_id = col.table_id) ").toString();
                qs = new StringBuilder().append(qs).append("and col.table_id = tab.table_id ").toString();
                qs = new StringBuilder().append(qs).append("and ind.creator = us.uid ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("and ind.").append(openQuote).append("unique").append(closeQuote).append(" != 'U' ").toString()).toString();
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and UPPER(us.name) = '").append(escapeLiteral(schema.toUpperCase())).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("order by index_name, table_name, ixcol.sequence ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {

                    String owner = rs.getString(1);
                    owner = SqlStatementUtil.trimNullBytes(owner);
                    String index_name = rs.getString(2);
                    index_name = SqlStatementUtil.trimNullBytes(index_name);
                    String table_name = rs.getString(3);
                    table_name = SqlStatementUtil.trimNullBytes(table_name);
                    String column_name = rs.getString(4);
                    column_name = SqlStatementUtil.trimNullBytes(column_name);
                    int sequence = rs.getInt(5);
                    String order = rs.getString(6);
                    String unique = rs.getString(7);
                    String indTypeInt = rs.getString(8);
                    if (indTypeInt != null) {
                        indTypeInt = indTypeInt.trim();
                    }
                    boolean isUnique = false;
                    int direcXXX = IndexColumn.ASC;
                    // Order A is ascending and anything else descending; unique N is non-unique
                    // and anything else unique.
                    if (order.equals("A")) {
                        direcXXX = IndexColumn.ASC;
                    } else {
                        direcXXX = IndexColumn.DESC;
                    }
                    if (unique.equals("N")) {
                        isUnique = false;
                    } else {
                        isUnique = true;
                    }
                    // Keyed by owner.index.table; functionText keeps the trimmed index_type of the
                    // first row.
                    item = indexes.get(new StringBuilder().append(owner).append(".").append(index_name).append(".").append(table_name).toString());
                    if (item == null) {
                        item = new IndexDefinition(database, owner, index_name, true, isUnique ? 1 : 0, 7);
                        item._tableName = table_name;
                        item.functionText = indTypeInt;
                        indexes.put(new StringBuilder().append(owner).append(".").append(index_name).append(".").append(table_name).toString(), item);
                    }
                    IndexColumn iv = new IndexColumn(column_name, direcXXX, sequence);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isInformix()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = connection.createStatement();
                String qs = "";
                // This listing reads parts 1 to 8 on every version, with no constraint join and no
                // ORDER BY.
                qs = new StringBuilder().append(qs).append("select st.tabname, si.owner, sc.colname, si.idxname, si.clustered, si.idxtype, sc.colno, ").toString();
                qs = new StringBuilder().append(qs).append("si.part1, si.part2, si.part3, si.part4, si.part5, si.part6, si.part7, si.part8 ").toString();
                qs = new StringBuilder().append(qs).append("from informix.systables st, informix.sysindexes si, informix.syscolumns sc ").toString();
                qs = new StringBuilder().append(qs).append("where st.tabid = si.tabid and sc.tabid = st.tabid ").toString();
                if (schema != null) {
                    qs = new StringBuilder().append(qs).append(new StringBuilder().append("and upper(st.owner) = '").append(escapeLiteral(schema.toUpperCase())).append("' ").toString()).toString();
                }
                qs = new StringBuilder().append(qs).append("and (sc.colno = ABS(si.part1) or sc.colno = ABS(si.part2) ").toString();
                qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part3) or sc.colno = ABS(si.part4) ").toString();
                qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part5) or sc.colno = ABS(si.part6) ").toString();
                qs = new StringBuilder().append(qs).append("or sc.colno = ABS(si.part7) or sc.colno = ABS(si.part8) ) ").toString();
                // The connection is switched to the requested database after the query text is
                // built and before it runs; the switch stays for the caller.
                vendor.useDatabase(connection, database);
                rs = stmt.executeQuery(qs);
                int position = 0;
                new HashMap<String, IndexDefinition>();
                while (rs.next()) {
                    String tableName = rs.getString(1);
                    tableName = tableName.trim();
                    String schemaName = rs.getString(2);
                    schemaName = schemaName.trim();
                    String column_name = rs.getString(3);
                    String index_name = rs.getString(4);
                    String indType = rs.getString(5);
                    String indexType = rs.getString(6);
                    int colno = rs.getInt(7);
                    int part1 = rs.getInt(8);
                    int part2 = rs.getInt(9);
                    int part3 = rs.getInt(10);
                    int part4 = rs.getInt(11);
                    int part5 = rs.getInt(12);
                    int part6 = rs.getInt(13);
                    int part7 = rs.getInt(14);
                    int part8 = rs.getInt(15);
                    int order = IndexColumn.ASC;
                    String owner = SqlStatementUtil.trimNullBytes(schemaName);
                    String column_name2 = SqlStatementUtil.trimNullBytes(column_name);
                    String index_name2 = SqlStatementUtil.trimNullBytes(index_name);
                    // a negative part number marks a descending column
                    if (colno == Math.abs(part1)) {
                        position = 1;
                        if (part1 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part2)) {
                        position = 2;
                        if (part2 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part3)) {
                        position = 3;
                        if (part3 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part4)) {
                        position = 4;
                        if (part4 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part5)) {
                        position = 5;
                        if (part5 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part6)) {
                        position = 6;
                        if (part6 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part7)) {
                        position = 7;
                        if (part7 < 0) {
                            order = IndexColumn.DESC;
                        }
                    } else if (colno == Math.abs(part8)) {
                        position = 8;
                        if (part8 < 0) {
                            order = IndexColumn.DESC;
                        }
                    }
                    // Stores the part slot 0-based, as in the per-table branch.
                    --position;
                    int kind = 7;
                    int functional = 0;
                    boolean isLocallyPartitioned = false;
                    if (indType.equals("C")) {
                        kind = 6;
                    }
                    if (indexType.equals("U")) {
                        functional = 1;
                    } else if (indexType.equals("D")) {
                        functional = 0;
                    } else if (indexType.equals("G")) {
                        functional = 4;
                    } else if (indexType.equals("u")) {
                        functional = 1;
                        isLocallyPartitioned = true;
                    } else if (indexType.equals("d")) {
                        functional = 0;
                        isLocallyPartitioned = true;
                    } else if (indexType.equals("g")) {
                        functional = 4;
                        isLocallyPartitioned = true;
                    }
                    // Keyed by owner.index.table; the first row of each index sets its table name.
                    item = indexes.get(new StringBuilder().append(owner).append(".").append(index_name2).append(".").append(tableName).toString());
                    if (item == null) {
                        item = new IndexDefinition(database, owner, index_name2, true, functional, kind, -1, -1, false, isLocallyPartitioned, -1, false);
                        item._tableName = tableName;
                        indexes.put(new StringBuilder().append(owner).append(".").append(index_name2).append(".").append(tableName).toString(), item);
                    }
                    IndexColumn col = new IndexColumn(column_name2, order, position);
                    if (!item.columns.contains(col)) {
                        item.columns.add(col);
                    }
                }
                for (IndexDefinition index : indexes.values()) {
                    // Columns are sorted per index because the rows came unordered.
                    index.sortColumns();
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isMySql()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("SHOW INDEX FROM ").append(database).toString()).toString();

                // The connection is switched to the requested database before SHOW INDEX runs.
                vendor.useDatabase(connection, database);
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    // Index keys are prefixed with the profile's login name, which is the same for
                    // every row of one call, so within a call keys differ only by Key_name.
                    String loginName = vendor.getLoginName();
                    String keyName = rs.getString("Key_name");
                    String columnName = rs.getString("Column_name");
                    int sequence = rs.getInt("Seq_in_index");
                    rs.getString("Collation");
                    int nonUnique = rs.getInt("Non_Unique");
                    --sequence;
                    String type = "";
                    if (vendor.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_4_0)) {
                        type = rs.getString("Index_type");
                    } else {
                        type = rs.getString("Comment");
                    }
                    int uniqueKind = 0;
                    if (nonUnique == 0) {
                        uniqueKind = 1;
                    }
                    if (type.equals("FULLTEXT")) {
                        uniqueKind = 3;
                    }
                    item = indexes.get(new StringBuilder().append(loginName).append(".").append(keyName).toString());
                    if (item == null) {
                        // The database and schema arguments go into each definition, and no table
                        // name is set in this branch.
                        item = new IndexDefinition(database, schema, keyName, true, uniqueKind, 7);
                        indexes.put(new StringBuilder().append(loginName).append(".").append(keyName).toString(), item);
                        if (keyName.equals("PRIMARY")) {
                            item.primaryKey = true;
                        }
                    }
                    IndexColumn col = new IndexColumn(columnName, IndexColumn.ASC, sequence);
                    item.columns.add(col);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isPostgres()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                if (vendor.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                    qs = new StringBuilder().append(qs).append("select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ").toString();

                    if (vendor.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        qs = new StringBuilder().append(qs).append("'' as colexpr ").toString();
                    } else {
                        qs = new StringBuilder().append(qs).append("pg_get_expr(ind.indexprs, ind.indrelid) as colexpr ").toString();
                    }
                    qs = new StringBuilder().append(qs).append("from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ").toString();

                    qs = new StringBuilder().append(qs).append("where at.attrelid = ind.indexrelid ").toString();
                    qs = new StringBuilder().append(qs).append("and ind.indrelid = tab.oid ").toString();
                    qs = new StringBuilder().append(qs).append("and ind.indexrelid = inde.oid ").toString();
                    qs = new StringBuilder().append(qs).append("and inde.relnamespace = us.oid ").toString();
                    // A non-null schema keeps only indexes whose namespace has that name.
                    if (schema != null) {
                        qs = new StringBuilder().append(qs).append(new StringBuilder().append("and us.nspname = '").append(escapeLiteral(schema)).append("' ").toString()).toString();
                    }
                    qs = new StringBuilder().append(qs).append("order by inde.relname, at.attnum ").toString();
                } else {
                    qs = new StringBuilder().append(qs).append("select ").append("''").append(" as ").append("schemaname").append(", ").toString();

                    qs = new StringBuilder().append(qs).append("inde.relname, tab.relname, at.attname, at.attnum, ind.indisclustered, ind.indisunique, ind.indisprimary, ").append("''").append(" as ").append("colexpr").append(" ").toString();
                    qs = new StringBuilder().append(qs).append("from pg_attribute at, pg_index ind, pg_class tab, pg_class inde ").toString();
                    qs = new StringBuilder().append(qs).append("where at.attrelid = ind.indexrelid ").toString();
                    qs = new StringBuilder().append(qs).append("and ind.indrelid = tab.oid ").toString();
                    qs = new StringBuilder().append(qs).append("and ind.indexrelid = inde.oid ").toString();
                    qs = new StringBuilder().append(qs).append("order by inde.relname, at.attnum ").toString();
                }
                rs = stmt.executeQuery(qs);
                Map testMap = new HashMap();

                String syntaxdeliver = "";
                String postgres_8_1_version_4_String = ", ";

                // Same expression separator rule as in the per-table branch: comma and blank from
                // 8.0D on, AND before.
                if (vendor.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D)) {
                    syntaxdeliver = postgres_8_1_version_4_String;
                } else {
                    syntaxdeliver = " AND ";
                }
                while (rs.next()) {
                    String schemaname = rs.getString(1);
                    String relname_Inde = rs.getString(2);
                    String relname_Tab = rs.getString(3);
                    String attname = rs.getString(4);
                    int attnum = rs.getInt(5);
                    String indisclustered = rs.getString(6);
                    String indisunique = rs.getString(7);
                    rs.getString(8);
                    String colexpr = rs.getString(9);
                    --attnum;
                    int kind = 7;
                    int uniqueKind = 0;
                    if (indisclustered.equals("t")) {
                        kind = 6;
                    }
                    if (indisunique.equals("t")) {
                        uniqueKind = 1;
                    }
                    // Keys join schema, index and table, and the same key indexes testMap, so
                    // expression pieces stay with their own index.
                    item = indexes.get(new StringBuilder().append(schemaname).append(".").append(relname_Inde).append(".").append(relname_Tab).toString());
                    if (item == null) {
                        item = new IndexDefinition(database, schemaname, relname_Inde, true, uniqueKind, kind);
                        item._tableName = relname_Tab;
                        if (colexpr != null && colexpr.length() > 0) {
                            String[] sqlExpr = colexpr.split(syntaxdeliver);
                            ArrayList arrList = new ArrayList();
                            for (int i = 0; i < sqlExpr.length; ++i) {
                                arrList.add(sqlExpr[i]);
                            }
                            testMap.put(new StringBuilder().append(schemaname).append(".").append(relname_Inde).append(".").append(relname_Tab).toString(), arrList);
                        }
                        indexes.put(new StringBuilder().append(schemaname).append(".").append(relname_Inde).append(".").append(relname_Tab).toString(), item);
                    }
                    // expression columns take their text from the index expression list
                    if (attname.startsWith("pg_expression")) {
                        // Pieces are consumed from the front, one per pg_expression attribute, in
                        // attnum order.
                        ArrayList arrList = (ArrayList) testMap.get(new StringBuilder().append(schemaname).append(".").append(relname_Inde).append(".").append(relname_Tab).toString());
                        if (!arrList.isEmpty()) {
                            String swapStr = (String) arrList.remove(0);
                            IndexColumn iv = new IndexColumn(swapStr, IndexColumn.ASC, attnum);
                            item.columns.add(iv);
                        }
                        continue;
                    }
                    IndexColumn iv = new IndexColumn(attname, IndexColumn.ASC, attnum);
                    item.columns.add(iv);
                }
                for (IndexDefinition index : indexes.values()) {
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isNCluster()) {
            // With a null table the helper lists every index, ordered by owner, table and index
            // name, and its list replaces indexList.
            indexList = queryNcIndexes(connection, database, schema, null);
        } else if (vendor.isDerby()) {
            Statement stmt = null;
            Statement stmt2 = null;
            ResultSet rs = null;
            ResultSet rsb = null;
            try {
                String qs = "";
                stmt = connection.createStatement();
                qs = "SELECT C.CONGLOMERATENAME, C.DESCRIPTOR, S.SCHEMANAME, TS.SCHEMANAME, T.TABLENAME, C.ISCONSTRAINT ";
                qs = new StringBuilder().append(qs).append("from SYS.SYSCONGLOMERATES C, SYS.SYSTABLES T, SYS.SYSSCHEMAS TS, SYS.SYSSCHEMAS S ").toString();
                qs = new StringBuilder().append(qs).append("where C.ISINDEX = TRUE AND C.TABLEID = T.TABLEID AND C.SCHEMAID = S.SCHEMAID AND T.SCHEMAID = TS.SCHEMAID ").toString();

                qs = new StringBuilder().append(qs).append("and (TABLETYPE = 'V' or TABLETYPE = 'T') ").toString();
                rs = stmt.executeQuery(qs);
                while (rs.next()) {
                    String index_name = rs.getString(1);
                    String index_definition = rs.getString(2);
                    String owner = rs.getString(3);
                    String scheme = rs.getString(4);
                    String tableName = rs.getString(5);
                    int isConstraint = rs.getInt(6);
                    boolean isUnique = false;
                    String colName = null;
                    List<String> colNums = new ArrayList<String>();
                    Map desc = new HashMap();
                    if (index_definition != null) {
                        if (index_definition.startsWith("UNIQUE")) {
                            isUnique = true;
                        }
                        // the descriptor lists the column numbers in parentheses
                        if (index_definition.contains("(") && index_definition.contains(")")) {
                            int startColPos = index_definition.indexOf("(");
                            int endColPos = index_definition.lastIndexOf(")");
                            if (endColPos > startColPos) {
                                colName = index_definition.substring(startColPos + 1, endColPos);
                            }
                        }

                        if (colName != null) {
                            String[] colNumArr = colName.split(",\\s*");
                            for (int i = 0; i < colNumArr.length; ++i) {
                                String sDirect = "ASC";
                                String colNumStr = colNumArr[i];
                                if (colNumStr.endsWith("DESC")) {
                                    colNumStr = colNumStr.replaceAll("DESC", "");
                                    sDirect = "DESC";
                                }
                                colNumStr = colNumStr.trim();
                                colNums.add(colNumStr);
                                desc.put(colNumStr, sDirect);
                            }
                        }
                    }
                    // The database argument becomes the index's database.
                    IndexDefinition index = new IndexDefinition(database, owner, index_name, true, isUnique ? 1 : 0, 0);
                    index.displayName = scheme;
                    index._tableName = tableName;
                    index.userDefined = isConstraint <= 0;
                    int direcXXX = -1;
                    try {
                        stmt2 = connection.createStatement();
                        String qsb = "";
                        for (String colnum : colNums) {
                            if (qsb.length() > 0) {
                                qsb = new StringBuilder().append(qsb).append("\nUNION\n").toString();
                            }
                            // COLPOSITION again comes from colNums.indexOf, so names return in
                            // descriptor order.
                            qsb = new StringBuilder().append(qsb).append("SELECT C.COLUMNNAME, C.COLUMNNUMBER, ").append(colNums.indexOf(colnum)).append(" AS COLPOSITION ").toString();
                            qsb = new StringBuilder().append(qsb).append("from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ").toString();
                            qsb = new StringBuilder().append(qsb).append("where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ").toString();
                            qsb = new StringBuilder().append(qsb).append(new StringBuilder().append("and T.TABLENAME = '").append(escapeLiteral(tableName)).append("' AND S.SCHEMANAME = '").append(escapeLiteral(scheme)).append("' ").toString()).toString();
                            qsb = new StringBuilder().append(qsb).append(new StringBuilder().append("and C.COLUMNNUMBER = ").append(colnum).append(" ").toString()).toString();
                        }
                        qsb = new StringBuilder().append(qsb).append("order by COLPOSITION").toString();

                        rsb = stmt2.executeQuery(qsb);
                        while (rsb.next()) {
                            String colName2 = rsb.getString(1);
                            String colNumb = rsb.getString(2);

                            direcXXX = -1;
                            String desItem = (String) desc.get(colNumb);
                            if (desItem != null) {
                                if (desItem.equalsIgnoreCase("DESC")) {
                                    direcXXX = IndexColumn.DESC;
                                } else {
                                    direcXXX = IndexColumn.ASC;
                                }
                            }
                            int colpos = rsb.getInt(3);
                            IndexColumn col = new IndexColumn(colName2, direcXXX, colpos);
                            index.columns.add(col);
                        }
                    } catch (SQLException e) {
                        ErrorLog.logError(e);
                    } finally {
                        GuiUtils.closeQuietly(rsb);
                        GuiUtils.closeQuietly(stmt2);
                    }
                    // Appended as soon as its column lookup ends, whether or not that lookup
                    // succeeded.
                    indexList.add(index);
                }
            } catch (SQLException e) {
                ErrorLog.logError(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        } else if (vendor.isTeradata()) {
            // Teradata listing: a null table makes the helper filter on the schema argument as
            // DatabaseName.
            indexList = queryTeradataIndexes(connection, database, schema, null);
        } else {
            // Other vendors, generic connections included, leave indexList empty.
            vendor.isGenericConnection();
        }
        return indexList;
    }

    /**
     * Same DBA-flag derivation; only an Oracle profile can get true.
     */
    public static IndexDefinition loadIndexStorage(ConnectionProfile vendor, Connection connection, IndexDefinition index) {
        boolean usedDba = vendor.isOracle() && vendor.getPropertyBool("property.usedba", false);
        return loadIndexStorage(vendor, connection, index, usedDba);
    }

    /**
     * Fills index.table with Oracle storage settings read from the _INDEXES view for the index's
     * name and schema, and returns the same index; other vendors get it back untouched. When no
     * row matches, index.table keeps its previous value, and when several do, the last one wins.
     */
    public static IndexDefinition loadIndexStorage(ConnectionProfile vendor, Connection connection, IndexDefinition index, boolean usedDba) {
        if (vendor.isOracle()) {
            String ownerStr = "";
            String view = usedDba ? "DBA" : "ALL";
            Statement stmt = null;
            ResultSet rowSet = null;
            try {
                stmt = connection.createStatement();
                String qs = "";
                qs = new StringBuilder().append(qs).append("").toString();
                qs = new StringBuilder().append(qs).append("SELECT TABLESPACE_NAME, PCT_FREE, INI_TRANS, MAX_TRANS, ").toString();
                qs = new StringBuilder().append(qs).append("INITIAL_EXTENT, NEXT_EXTENT, MIN_EXTENTS, MAX_EXTENTS, ").toString();
                qs = new StringBuilder().append(qs).append("PCT_INCREASE, FREELISTS, FREELIST_GROUPS, DEGREE, ").toString();
                qs = new StringBuilder().append(qs).append("LOGGING, BUFFER_POOL, COMPRESSION ").toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("FROM ").append(view).append("_INDEXES ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("WHERE INDEX_NAME = '").append(escapeLiteral(index.name)).append("' ").toString()).toString();
                qs = new StringBuilder().append(qs).append(new StringBuilder().append("AND OWNER = '").append(escapeLiteral(index._schema)).append("' ").toString()).toString();

                rowSet = stmt.executeQuery(qs);
                while (rowSet.next()) {
                    TableOptions ts = new TableOptions();
                    // indexNum starts at 1 and advances after each read, so the reads must follow
                    // the select list exactly; adding a column to the query means adding its read
                    // at the same place.
                    int indexNum = 1;
                    String tablespace = rowSet.getString(indexNum++);
                    // Each value is read as text and trimmed; a NULL stays null, so absent
                    // settings come out as null rather than empty strings.
                    ts.tablespace = trimOrNull(tablespace);
                    String pctFree = rowSet.getString(indexNum++);
                    ts.pctFree = trimOrNull(pctFree);
                    String iniTrans = rowSet.getString(indexNum++);
                    ts.initTrans = trimOrNull(iniTrans);
                    String maxTrans = rowSet.getString(indexNum++);
                    ts.maxTrans = trimOrNull(maxTrans);
                    String initialExtent = rowSet.getString(indexNum++);
                    ts.initialExtent = trimOrNull(initialExtent);
                    String nextExtent = rowSet.getString(indexNum++);
                    ts.nextExtent = trimOrNull(nextExtent);
                    String minExtent = rowSet.getString(indexNum++);
                    ts.minExtents = trimOrNull(minExtent);
                    String maxExtent = rowSet.getString(indexNum++);
                    ts.maxExtents = trimOrNull(maxExtent);
                    String pctInc = rowSet.getString(indexNum++);
                    ts.pctIncrease = trimOrNull(pctInc);
                    String freelists = rowSet.getString(indexNum++);
                    ts.freeLists = trimOrNull(freelists);
                    String freeListGroup = rowSet.getString(indexNum++);
                    ts.freeListGroups = trimOrNull(freeListGroup);
                    String degree = rowSet.getString(indexNum++);
                    ts.degree = trimOrNull(degree);
                    String logging = rowSet.getString(indexNum++);
                    ts.logging = trimOrNull(logging);
                    String bufferPool = rowSet.getString(indexNum++);
                    ts.bufferPool = trimOrNull(bufferPool);
                    String compression = rowSet.getString(indexNum++);
                    ts.compression = trimOrNull(compression);
                    // The options object is attached only after all fifteen columns were read, so
                    // a read error leaves index.table as it was.
                    index.table = ts;
                }
            } catch (SQLException e) {
                return index;
            } finally {
                GuiUtils.closeQuietly(rowSet);
                GuiUtils.closeQuietly(stmt);
            }
        }
        return index;
    }

    /**
     * Returns null unchanged and trims anything else, so USERS with surrounding blanks becomes
     * USERS.
     */
    private static String trimOrNull(String value) {
        if (value == null) {
            return value;
        }
        return value.trim();
    }

    /**
     * Works in two phases. A first query creates one definition per row of nc_user_indexes,
     * storing the table id in sortOrder, the column number list in domainName and the definition
     * text in typeName. A second pass then runs one nc_user_columns query per index to turn those
     * numbers into named columns. A null table lists all indexes; otherwise only those of the
     * table whose id is held in table.avgRowLen.
     */
    private static ArrayList<IndexDefinition> queryNcIndexes(Connection connection, String database, String schema, TableInfo2 table) {
        String tableOwner;
        ArrayList<IndexDefinition> list = new ArrayList<IndexDefinition>();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            int boolMark;
            String qs = "SELECT ni.tableid, ni.indexid, ni.indexname, ni.collist, ni.isprimary, ni.indexdef, nt.tablename, nt.tableowner FROM nc_user_indexes ni left join nc_user_tables nt on ni.tableid = nt.tableid ";
            String tableOwner2 = "ORDER BY nt.tableowner, nt.tablename, ni.indexname";
            // The WHERE clause takes the numeric value of table.avgRowLen as the table id; without
            // a table the results are ordered by owner, table and index name.
            tableOwner = table == null ? new StringBuilder().append(qs).append(tableOwner2).toString() : new StringBuilder().append(qs).append(new StringBuilder().append("WHERE ni.tableid = ").append(table.avgRowLen).append(" ").toString()).append("ORDER BY ni.indexname").toString();
            stmt = connection.createStatement();
            rs = stmt.executeQuery(tableOwner);
            while (rs.next()) {
                // boolMark is a column counter reset for each row; the pre-increment reads columns
                // 1 to 8 in select order.
                boolMark = 0;
                int tid = rs.getInt(++boolMark);
                rs.getInt(++boolMark);
                String name = rs.getString(++boolMark);
                String collist = rs.getString(++boolMark);
                boolean isPrimary = rs.getBoolean(++boolMark);
                String indexdef = rs.getString(++boolMark);
                String tableName = rs.getString(++boolMark);
                rs.getString(++boolMark);
                // Every index gets the owner public, which is also used as its displayName.
                String owner = "public";
                // The fourth constructor argument is the negation of isprimary, and the uniqueness
                // code is 1 for a primary index and 0 otherwise; functional then mirrors
                // isprimary.
                boolean isUnique = !isPrimary;
                int functional = isPrimary ? 1 : 0;
                IndexDefinition index = new IndexDefinition(database, owner, name, isUnique, functional, 7);
                index.displayName = owner;
                index._tableName = tableName;
                // sortOrder carries the table id and domainName the column list into the second
                // phase; these two fields are the only link between the two queries.
                index.sortOrder = tid;
                index.functional = isPrimary;
                index.domainName = collist;
                index.typeName = indexdef;
                list.add(index);
            }
        } catch (SQLException e) {
            // A failure here is logged, and the second phase still runs over the indexes read
            // before it.
            ErrorLog.error(e);
        } finally {
            GuiUtils.closeQuietly(rs);
            GuiUtils.closeQuietly(stmt);
            stmt = null;
            rs = null;
        }
        for (IndexDefinition index : list) {
            stmt = null;
            rs = null;
            try {
                Map<String, IndexColumn> map = new HashMap<String, IndexColumn>();
                // Trace: a collist of 3 1 splits into 3 and 1 and gives IN (3, 1), so the query
                // asks for columns 3 and 1 of the table. An empty list gives an empty clause and a
                // query ending in nc.colnum, which fails and is logged, leaving that index without
                // columns.
                List<String> colnumList = IndexLoader.splitColumnList(index.domainName);
                String inClause = IndexLoader.inClause(colnumList);
                tableOwner = "SELECT colname, colnum FROM nc_user_columns nc WHERE nc.tableid = " + index.sortOrder + " AND nc.colnum " + inClause;
                stmt = connection.createStatement();
                rs = stmt.executeQuery(tableOwner);
                while (rs.next()) {
                    int boolMark = 0;
                    String cname = rs.getString(++boolMark);
                    int cnum = rs.getInt(++boolMark);
                    // Columns are created with -1 and held by column number text until the
                    // ordering pass below.
                    IndexColumn iv = new IndexColumn(cname, IndexColumn.ASC, -1);
                    map.put(String.valueOf(cnum), iv);
                }
                // keep the column order given by the index column list
                for (int i = 0; i < colnumList.size(); ++i) {
                    String colnum = colnumList.get(i);
                    IndexColumn iv = map.get(colnum);
                    if (iv == null) continue;
                    // sortDirection is set to the column's place in the list: with the list 3 1,
                    // column 3 gets 0 and column 1 gets 1. Numbers the query did not return are
                    // skipped.
                    iv.sortDirection = i;
                    index.columns.add(iv);
                }
            } catch (SQLException e) {
                ErrorLog.error(e);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
                stmt = null;
                rs = null;
            }
        }
        return list;
    }

    /**
     * Splits on runs of whitespace and drops empty pieces, so leading blanks leave no empty entry;
     * null and blank input give an empty list. Input of two blanks, 2, a blank, 5, a tab and 7
     * gives 2, 5 and 7.
     */
    public static List<String> splitColumnList(String inputName) {
        ArrayList<String> list = new ArrayList<String>();
        String input = inputName == null ? "" : inputName;
        String[] pieces = input.split("\\s[\\s]*");
        for (int i = 0; i < pieces.length; ++i) {
            String name = pieces[i].trim();
            if (name.length() <= 0) continue;
            list.add(name);
        }
        return list;
    }

    /**
     * Joins the values with comma and blank inside IN (...) without quoting them, so it suits
     * numeric values; null or an empty list gives the empty string. The values 3 and 1 give IN (3,
     * 1).
     */
    public static String inClause(List<String> names) {
        String clause = "";
        if (names != null && names.size() > 0) {
            String list = "";
            String separator = "";
            for (String name : names) {
                list = new StringBuilder().append(list).append(separator).append(name).toString();
                separator = ", ";
            }
            clause = new StringBuilder().append("IN (").append(list).append(")").toString();
        }
        return clause;
    }

    /**
     * Reads DBC.Indices, one row per index column, and groups rows under database.table.index into
     * definitions that keep the order in which each index first appears, which follows the ORDER
     * BY. A null table lists a whole database named by schema; otherwise the table's qualifier and
     * name select one table.
     */
    private static ArrayList<IndexDefinition> queryTeradataIndexes(Connection connection, String database, String schema, TableInfo2 table) {
        ArrayList<IndexDefinition> list = new ArrayList<IndexDefinition>();
        Statement stmt = null;
        ResultSet rs = null;
        try {
            String tableOwner;
            String qs = "SELECT DatabaseName, TableName, IndexName, IndexNumber, IndexType, UniqueFlag, ColumnName, ColumnPosition, IndexMode FROM DBC.Indices ";
            // With a null schema escapeLiteral returns null, and StringBuilder appends it as the
            // four letters null inside the quotes.
            qs = table == null ? new StringBuilder().append(qs).append(new StringBuilder().append("WHERE DatabaseName = '").append(escapeLiteral(schema)).append("' ").toString()).toString() : new StringBuilder().append(qs).append("WHERE DatabaseName = '").append(escapeLiteral(table.getQualifier())).append("' AND TableName = '").append(escapeLiteral(table.getName())).append("' ").toString();
            tableOwner = qs + ("ORDER BY DatabaseName, TableName, IndexName, ColumnPosition");
            stmt = connection.createStatement();
            rs = stmt.executeQuery(tableOwner);
            // The map only detects an index already seen; the list keeps definitions in query
            // order, unlike the HashMap and TreeMap results of the other branches.
            HashMap<String, IndexDefinition> map = new HashMap<String, IndexDefinition>();
            while (rs.next()) {
                int boolMark = 0;
                String schemaName = rs.getString(++boolMark);
                String tableName = rs.getString(++boolMark);
                String indexName = rs.getString(++boolMark);
                int indexNum = rs.getInt(++boolMark);
                String indexType = rs.getString(++boolMark);
                String uniqueFlag = rs.getString(++boolMark);
                String columnName = rs.getString(++boolMark);
                int columnOrder = rs.getInt(++boolMark);
                String indexMode = rs.getString(++boolMark);
                // The name is resolved before the other fields are trimmed, so a blank IndexName
                // gets a generated one built from IndexType and IndexNumber.
                indexName = IndexLoader.generatedIndexName(indexName, indexType, indexNum);
                String catalog = schemaName.trim();
                String tableName2 = tableName.trim();
                indexType = indexType.trim();
                uniqueFlag = uniqueFlag.trim();
                String colName = columnName.trim();
                indexMode = indexMode == null ? null : indexMode.trim();
                String owner = catalog;
                // IndexType K clears the user-defined flag, and IndexDefinition.isUniqueFlag
                // decides whether the uniqueness code is 1 or 0.
                boolean isUserDefined = !indexType.equalsIgnoreCase("K");
                int functional = IndexDefinition.isUniqueFlag(uniqueFlag) ? 1 : 0;
                int kind = 7;
                String mapKey = new StringBuilder().append(catalog).append(".").append(tableName2).append(".").append(indexName).toString();
                IndexDefinition index = null;
                index = map.get(mapKey);
                if (index == null) {
                    index = new IndexDefinition(database, owner, indexName, isUserDefined, functional, kind);
                    index.displayName = owner;
                    index._tableName = tableName2;
                    // cardinality stores IndexNumber and functionText the trimmed IndexType.
                    index.cardinality = indexNum;
                    index.functionText = indexType;
                    map.put(mapKey, index);
                    list.add(index);
                }
                // ColumnPosition is 1-based; the first column is stored at 0.
                IndexColumn iv = new IndexColumn(colName, IndexColumn.ASC, columnOrder - 1);
                index.columns.add(iv);
            }
            // The list is returned from inside the try; the finally block still closes the result
            // set and statement before the method returns.
            return list;
        } catch (SQLException e) {
            // A failure is logged and the indexes built before it are returned.
            ErrorLog.error(e);
            return list;
        } finally {
            GuiUtils.closeQuietly(rs);
            GuiUtils.closeQuietly(stmt);
            stmt = null;
            rs = null;
        }
    }

    /**
     * A non-blank name is returned trimmed. A null or blank one is replaced by _ADS_, a word
     * chosen by the index type, an underscore and the index number: type K with number 1 gives
     * _ADS_PKEY_1, U with 3 gives _ADS_UNIC_3, and any other type with 2 gives _ADS_INDEX_2. The
     * type is trimmed and compared ignoring case.
     */
    public static String generatedIndexName(String name, String type, int indexNumber) {
        String result = name == null ? "" : name;
        if ((result = result.trim()).length() <= 0) {
            String indexType = type == null ? "" : type;
            indexType = indexType.trim();
            String standin = "INDEX";
            if (indexType.equalsIgnoreCase("K")) {
                standin = "PKEY";
            } else if (indexType.equalsIgnoreCase("U")) {
                standin = "UNIC";
            }
            result = new StringBuilder().append("_ADS_").append(standin).append("_").append(String.valueOf(indexNumber)).toString();
        }
        return result;
    }

    // doubles single quotes so a value can be embedded in a SQL string literal
    private static String escapeLiteral(String value) {
        // Null comes back as null, and the StringBuilder calls that paste the result append it as
        // the text null. A value such as O'Brien becomes O''Brien.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }
}
