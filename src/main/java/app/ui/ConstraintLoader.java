/*
 * Static helpers that keep no state. resolveWithDba collects keys in a name-keyed LinkedHashMap
 * over three metadata queries, merging rows of one key by name and putting each column at its
 * sequence position. readIndexStorage queries Oracle index views, and the name helpers give fixed
 * defaults for blank constraint names.
 */
package app.ui;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the keys of a table (primary key, foreign keys and unique constraints) through the
 * driver's metadata into ConstraintInfo objects. SQL errors are logged and swallowed, so callers
 * get fewer or no keys rather than an exception.
 */
public final class ConstraintLoader {

    /**
     * Replaces table.keys with the table's keys and returns the same object.
     */
    public static TableInfo2 resolveWithDba(ConnectionProfile vendor, Connection connection, TableInfo2 table) {
        // A missing table or connection returns the input untouched, without clearing its existing
        // keys.
        if (table == null || connection == null) {
            return table;
        }
        // An empty catalog or schema becomes null, which JDBC metadata takes as not narrowing the
        // search.
        String catalog = emptyToNull(table._database);
        String schema = emptyToNull(table._schema);
        // LinkedHashMap keeps keys in first-seen order: primary key, then foreign keys, then
        // unique indexes.
        Map<String, ConstraintInfo> keys = new LinkedHashMap<String, ConstraintInfo>();
        try {
            DatabaseMetaData meta = connection.getMetaData();
            // After the loop this holds the last row's PK_NAME, or null when there is no primary
            // key or the driver gives no name.
            String pkName = null;
            ResultSet rs = meta.getPrimaryKeys(catalog, schema, table._name);
            try {
                while (rs.next()) {
                    pkName = rs.getString("PK_NAME");
                    // A nameless primary key is stored under the empty name.
                    ConstraintInfo ci = keyFor(keys, table, pkName == null ? "" : pkName, ConstraintInfo.PRIMARY_KEY);
                    ci.primary = true;
                    // KEY_SEQ counts from 1, so KEY_SEQ 2 lands at list index 1.
                    addColumn(ci, table, rs.getString("COLUMN_NAME"), rs.getShort("KEY_SEQ") - 1);
                }
            } finally {
                // Closed in finally so a failed read still releases the result set before the
                // catch below logs the error.
                rs.close();
            }

            rs = meta.getImportedKeys(catalog, schema, table._name);
            try {
                while (rs.next()) {
                    String fkName = rs.getString("FK_NAME");
                    ConstraintInfo ci = keyFor(keys, table, fkName == null ? "" : fkName, ConstraintInfo.FOREIGN_KEY);
                    int seq = rs.getShort("KEY_SEQ") - 1;
                    addColumn(ci, table, rs.getString("FKCOLUMN_NAME"), seq);
                    // Only the first row of each foreign key sets the referenced table, rules and
                    // deferrability; later rows only add columns.
                    if (ci.storage == null) {
                        // A driver with no catalogs (Derby, Oracle, PostgreSQL) names none: the key's table is in this table's database.
                        // So with no schemas (MySQL): the key's table is in this table's schema.
                        String refCatalog = emptyToNull(rs.getString("PKTABLE_CAT"));
                        String refSchema = emptyToNull(rs.getString("PKTABLE_SCHEM"));
                        ci.storage = new TableInfo2(refCatalog == null ? table._database : refCatalog, refSchema == null ? table._schema : refSchema, rs.getString("PKTABLE_NAME"));
                        ci.refTable = ci.storage;
                        ci.refTableName = ci.storage._name;
                        // Referenced columns are kept in step with the local ones, at the same
                        // sequence position.
                        ci.refColumnNames = new java.util.ArrayList<String>();
                        ci.setOnUpdate(ruleName(rs.getShort("UPDATE_RULE")));
                        ci.setOnDelete(ruleName(rs.getShort("DELETE_RULE")));
                        int deferrability = rs.getShort("DEFERRABILITY");
                        // Any value other than importedKeyNotDeferrable counts as deferrable, so
                        // initially deferred and initially immediate both set it.
                        ci.deferrable = deferrability != DatabaseMetaData.importedKeyNotDeferrable;
                        ci.initiallyDeferred = deferrability == DatabaseMetaData.importedKeyInitiallyDeferred;
                    }
                    // The position is clamped to 0 through the list size, so out-of-order or zero
                    // sequences insert rather than throw; seq 3 on an empty list inserts at 0.
                    ci.refColumnNames.add(Math.min(Math.max(seq, 0), ci.refColumnNames.size()), rs.getString("PKCOLUMN_NAME"));
                }
            } finally {
                rs.close();
            }

            // Unique indexes other than the primary key's stand for the unique constraints.
            rs = meta.getIndexInfo(catalog, schema, table._name, true, true);
            try {
                while (rs.next()) {
                    String indexName = rs.getString("INDEX_NAME");
                    String column = rs.getString("COLUMN_NAME");
                    // Skips rows without an index or column name, the primary key's own index, and
                    // names already taken by a primary or foreign key.
                    if (indexName == null || column == null || indexName.equals(pkName)
                        || (keys.containsKey(indexName) && keys.get(indexName)._type != ConstraintInfo.UNIQUE)) {
                        continue;
                    }
                    ConstraintInfo ci = keyFor(keys, table, indexName, ConstraintInfo.UNIQUE);
                    ci.indexName = indexName;
                    // ORDINAL_POSITION counts from 1 like KEY_SEQ and is placed the same way.
                    addColumn(ci, table, column, rs.getShort("ORDINAL_POSITION") - 1);
                }
            } finally {
                rs.close();
            }
            // A nameless primary key cannot be matched by index name above, so unique keys with
            // exactly its column list are dropped as duplicates.
            if (pkName == null && keys.containsKey("") && keys.get("").primary) {
                // Column lists are compared element by element in order, so the same columns in
                // another order are kept.
                Object pkColumns = keys.get("").columnNames;
                java.util.Iterator<ConstraintInfo> it = keys.values().iterator();
                while (it.hasNext()) {
                    ConstraintInfo ci = it.next();
                    if (ci._type == ConstraintInfo.UNIQUE && pkColumns.equals(ci.columnNames)) {
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while walking the map's values.
                        it.remove();
                    }
                }
            }
        } catch (SQLException e) {
            // Errors are only logged; keys gathered before the failure are still stored below.
            ErrorLog.logError(e);
        }
        // table.keys is replaced even when nothing was found, in the map's insertion order.
        table.keys = new java.util.ArrayList(keys.values());
        return table;
    }

    /**
     * Reads the tablespace of the index behind an Oracle key into constraint.tablespace, from
     * DBA_INDEXES when usedba is set, else ALL_INDEXES. Other dialects return the constraint as
     * it is.
     */
    public static ConstraintInfo readIndexStorageByScope(ConnectionProfile vendor, Connection connection, ConstraintInfo constraint, String schema, boolean usedba) {
        // A null constraint or a non-Oracle profile returns the input unchanged.
        if (constraint == null || !vendor.isOracle()) {
            return constraint;
        }
        // Uses the constraint name when no index name is known.
        String index = constraint.indexName != null && constraint.indexName.length() > 0 ? constraint.indexName : constraint._name;
        // Only the view name is built into the text; owner and index name are bound as parameters.
        String sql = "select tablespace_name from " + (usedba ? "dba_indexes" : "all_indexes") + " where owner = ? and index_name = ?";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            stmt.setString(1, schema);
            stmt.setString(2, index);
            try (ResultSet rs = stmt.executeQuery()) {
                // No row or a null tablespace leaves the existing value in place.
                if (rs.next() && rs.getString(1) != null) {
                    constraint.tablespace = rs.getString(1);
                }
            }
        } catch (SQLException e) {
            ErrorLog.logError(e);
        }
        return constraint;
    }

    public static ConstraintInfo readIndexStorage(ConnectionProfile vendor, Connection connection, ConstraintInfo constraint, String schema) {
        // usedba comes from the profile's property.usedba setting, false when unset.
        return readIndexStorageByScope(vendor, connection, constraint, schema, vendor.isOracle() && vendor.getPropertyBool("property.usedba", false));
    }

    /**
     * The names below return the trimmed name; a blank one gets a stand-in in the manner of
     * IndexLoader.generatedIndexName.
     */
    public static String colConstraintName(String name) {
        // A null or all-blank name yields the fixed default; any other name comes back trimmed.
        return orStandin(name, "_ADS_COLUMN_CHECK");
    }

    public static String tableConstraintName(String name) {
        return orStandin(name, "_ADS_TABLE_CHECK");
    }

    public static String foreignKeyName(String name, int number) {
        // The number keeps defaults apart; number 2 gives _ADS_RI_2.
        return orStandin(name, "_ADS_RI_" + number);
    }

    private static String orStandin(String name, String standin) {
        String result = name == null ? "" : name.trim();
        return result.length() > 0 ? result : standin;
    }

    /**
     * Returns any existing entry for the name whatever its type, so the first row to use a name
     * fixes that key's type.
     */
    private static ConstraintInfo keyFor(Map<String, ConstraintInfo> keys, TableInfo2 table, String name, int type) {
        ConstraintInfo ci = keys.get(name);
        if (ci == null) {
            // A new key gets the table's schema, the table and an empty columnNames list.
            ci = new ConstraintInfo(name, type, "");
            ci._schema = table._schema;
            ci.table = table;
            ci.columnNames = new java.util.ArrayList<String>();
            keys.put(name, ci);
        }
        return ci;
    }

    private static void addColumn(ConstraintInfo ci, TableInfo2 table, String column, int seq) {
        // Clamping keeps the index within 0 through size: with columns [A] and seq 5, the new
        // column goes to index 1.
        int at = Math.min(Math.max(seq, 0), ci.columns.size());
        ci.columns.add(at, new ConstraintColumn(table._schema, table._name, column));
        // columns and columnNames get the same index, which keeps the two lists parallel.
        ci.columnNames.add(at, column);
    }

    /**
     * Any code other than the four listed, importedKeyNoAction included, maps to NO ACTION.
     */
    private static String ruleName(int rule) {
        switch (rule) {
            case DatabaseMetaData.importedKeyCascade:    return "CASCADE";
            case DatabaseMetaData.importedKeyRestrict:    return "RESTRICT";
            case DatabaseMetaData.importedKeySetNull:    return "SET NULL";
            case DatabaseMetaData.importedKeySetDefault:    return "SET DEFAULT";
        }
        return "NO ACTION";
    }

    /**
     * Used so empty metadata strings act like absent ones.
     */
    private static String emptyToNull(String value) {
        return value == null || value.length() == 0 ? null : value;
    }
}
