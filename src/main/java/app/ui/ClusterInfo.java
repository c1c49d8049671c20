/*
 * Holds one cluster's definition as read from the database: its location, its storage settings as
 * strings, and its key columns. The script builders read these public fields directly. deepCopy
 * gives a copy whose column list can be edited without touching the original.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * An Oracle cluster: its type and storage settings and its key columns (TableColumn2 entries).
 */
public class ClusterInfo extends SchemaObject4 implements Cloneable {
    /**
     * Looked up once, when the class loads.
     */
    public static final String TYPE_LABEL = Messages.get("type.Cluster", "Cluster");

    public String _database;
    public String _schema;
    public String _name;
    /** The cluster key size. */
    public BigDecimal sizeValue;
    /** The cluster type, INDEX or HASH. */
    public String ownerName;
    /** The number of hash keys. */
    public String tablespaceName;
    public String hashExpression;
    /** Y for a single-table hash cluster. */
    public String statusValue;
    /** The row dependencies, ENABLED or DISABLED. */
    public String minExtents;
    /** The cluster function. */
    public String maxExtents;
    public String cache;
    public String degree;
    public String tablespace;
    public String pctFree;
    public String pctUsed;
    public String iniTrans;
    public String maxTrans;
    public String initialExtent;
    public String nextExtent;
    public String minExtentCount;
    public String maxExtentCount;
    public String pctIncrease;
    public String freeLists;
    public String freeListGroups;
    public String bufferPool;
    /**
     * A raw list: addColumn puts only TableColumn2 entries in it, and deepCopy casts every entry
     * to TableColumn2.
     */
    public ArrayList columns = new ArrayList();

    public ClusterInfo(String database, String schema, String name) {
        this._database = database;
        this._schema = schema;
        this._name = name;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getQualifier() {
        return _schema;
    }

    /**
     * Every cluster returns the same type label here, not its own name.
     */
    @Override
    public String getDisplayName() {
        return TYPE_LABEL;
    }

    public void addColumn(TableColumn2 column) {
        columns.add(column);
    }

    /** The cluster's name, schema-qualified when quoted is set. */
    public String buildScript(ConnectionProfile profile, boolean quoted, String openQuote, String closeQuote) {
        return buildQualifiedName(profile, quoted, openQuote, closeQuote, _schema, _name);
    }

    /** A copy with its own column list; the columns themselves are copied too. */
    public ClusterInfo deepCopy() {
        ClusterInfo copy;
        try {
            // clone copies field by field, so the copy would share the column list, which is why
            // that list is replaced next. The other fields are strings and a BigDecimal, which
            // cannot change, so sharing them has no effect.
            copy = (ClusterInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.columns = new ArrayList();
        for (Object column : columns) {
            copy.columns.add(((TableColumn2) column).copyColumn());
        }
        return copy;
    }
}
