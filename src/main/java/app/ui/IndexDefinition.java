/*
 * Holds one database index as a set of public properties filled in by catalogue loaders. These
 * cover identity, storage, statistics and options for several database engines. The index's
 * columns are held as IndexColumn objects in a list that can be sorted with OrderComparator and
 * deep-copied through copyWithColumns. Static helpers read the catalogue's unique flag, check a
 * name for angle brackets, and order indexes by "schema.name" text. buildDdl turns the schema and
 * name into a qualified name for any connection profile it recognises.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Index : contains only index level properties
 * The columns of an index are contained in IndexColumn
 *
 */
public final class IndexDefinition extends SchemaObject4 implements Cloneable {

    /**
     * Shared localized label returned by getDisplayName, so every index shows the same type label
     * and not its own name.
     */
    public static final String typeLabel = Messages.get("type.Index", "Index");

    /**
     * Table options this index belongs to; null until a caller sets it.
     */
    public TableOptions table = null;

    // Index Types
    public static final int NONE = 0;
    public static final int UNIQUE = 1;
    public static final int BITMAP = 2;
    public static final int CLUSTERED = 3;
    public static final int FUNCTION_BASED = 4;
    public static final int DOMAIN = 5;
    public static final int PARTITIONED = 6;
    public static final int REVERSE = 7;

    public String _database;
    public String _schema;
    public String name;
    public String displayName;
    public String _tableName;
    public String comment = "";
    public boolean unique;
    public int objectId;
    public int position;
    public boolean nullable = false;
    public boolean hidden = false;
    public boolean clustered;
    public boolean reverseKey;
    public boolean bitmap = false;
    public boolean partitioned = false;
    public boolean compressed = false;
    public boolean global = false;
    public boolean local = false;
    public boolean visible = true;
    public boolean logging = true;

    public int fillFactor;
    public int initialTrans;
    public int maxTrans;
    /**
     * -1 is the starting value, set before any loader or constructor supplies a degree.
     */
    public int parallelDegree = -1;
    public boolean valid;
    public int pctFree;
    public int pctUsed;
    public int maxExtents;
    public boolean sorted;
    public String tablespaceName;
    public BigDecimal minSize;
    public BigDecimal maxSize;
    public BigDecimal growthSize;
    public BigDecimal estimatedSize;

    public String status;

    public String functionText = null;

    /** The number of columns */
    public int _numColumns = -1;
    public int numBlocks = -1;
    /**
     * Held as BigInteger because a row count can exceed the int range; it starts at -1 like the
     * other statistics.
     */
    public BigInteger rowCount = new BigInteger("-1");
    /** The key length */
    public int keyLength = -1;
    /** The number of distinct keys */
    public int distinctKeys = -1;
    public String whereClause = "";
    public String ownerName = "";

    public String sqlText = "";
    public String comments = "";
    public int sortOrder;
    public boolean functional;
    /** SQL Server and Sybase options and space use, as the index loaders read them. */
    public boolean allowPageLocks = true;
    public boolean allowRowLocks = true;
    public boolean ignoreDupKey;
    public boolean ignoreDupRow;
    public boolean noRecompute;
    public boolean sortedData;
    public boolean primaryKey;
    /** False for an index the server made for a constraint. */
    public boolean userDefined = true;
    public int kind;
    public String segmentName;
    public BigDecimal sizeKb;
    public BigDecimal reservedKb;
    public BigDecimal dataKb;
    public BigDecimal unusedKb;
    public String domainName;
    public String typeName;
    public int cardinality;

    /** List of columns (IndexColumn) */
    public ArrayList<IndexColumn> columns = new ArrayList<IndexColumn>();
    /**
     * List of pending old columns
     */
    public ArrayList<IndexColumn> pendingColumns = new ArrayList<IndexColumn>();

    /** Creates an index definition */
    public IndexDefinition(String database, String schema, String name, boolean unique, int objectId, int position) {
        this._database = database;
        this._schema = schema;
        this.name = name;
        this.unique = unique;
        this.objectId = objectId;
        this.position = position;
    }


    public IndexDefinition(
            String database,
            String schema,
            String name,
            boolean unique,
            int objectId,
            int position,
            int initialTrans,
            int maxTrans,
            boolean clustered,
            boolean reverseKey,
            int parallelDegree,
            boolean valid) {

        // Chains to the identity constructor first, then adds transaction, clustering,
        // reverse-key, parallel and validity settings.
        this(database, schema, name, unique, objectId, position);

        this.initialTrans = initialTrans;
        this.maxTrans = maxTrans;
        this.clustered = clustered;
        this.reverseKey = reverseKey;

        this.parallelDegree = parallelDegree;
        this.valid = valid;
    }

    public IndexDefinition(
            String database,
            String schema,
            String name,
            boolean unique,
            int objectId,
            int position,
            int initialTrans,
            int maxTrans,
            boolean clustered,
            boolean reverseKey,
            int parallelDegree,
            boolean valid,

            int pctFree,
            int pctUsed,
            int maxExtents,
            boolean sorted) {

        // Builds on the twelve-argument constructor and adds the block-space, extent and sorted
        // settings.
        this(database, schema, name, unique, objectId, position, initialTrans, maxTrans, clustered, reverseKey, parallelDegree, valid);
        this.pctFree = pctFree;
        this.pctUsed = pctUsed;
        this.maxExtents = maxExtents;
        this.sorted = sorted;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getQualifier() {
        return _schema;
    }

    @Override
    public String getDisplayName() {
        // Returns the shared type label, not displayName or name; toString is what gives the index
        // name.
        return typeLabel;
    }

    /**
     * Each recognised profile builds the same qualified name from _schema and name. A profile
     * matching none of the checks falls through and returns the empty string.
     */
    public String buildDdl(ConnectionProfile profile, boolean ownerPrefix, String prefix, String suffix) {
        String ddl = "";

        if (profile.isDb2Luw()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isDb2iSeries()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isSqlServer()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isMySql()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isOracle()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isPostgres()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isNCluster()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isSybaseAse()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isSybaseAnywhere()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isSybaseIq()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isInformix()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isDerby()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);

        } else if (profile.isGenericConnection()) {
            ddl = buildQualifiedName(profile, ownerPrefix, prefix, suffix, this._schema, this.name);
        }
        return ddl;
    }

    /**
     * Returns all columns in the index
     * @return List
     */
    public List<IndexColumn> getColumns() {
        // Read-only view of the live list: callers see later changes to the index, but a change
        // through the view throws UnsupportedOperationException.
        return Collections.unmodifiableList(columns);
    }

    @Override
    public String toString() {
        return name;
    }

    public boolean isEmpty() {
        // True when the name is null or has zero length, whatever the other fields hold.
        boolean rv = false;
        if (this.name == null || this.name.length() == 0) {
            rv = true;
        }
        return rv;
    }

    /**
     * Sorts the columns of this index
     */
    public void sortColumns() {
        // The comparator is given this index, so the column order can depend on the index itself.
        // The list is sorted in place.
        OrderComparator c = new OrderComparator(this);
        Collections.sort(this.columns, c);
    }

    /**
     * Get a new copy with a new list of copied columns 
     * @return new copy with new list of copies of the columns
     */
    public IndexDefinition copyWithColumns() {
        IndexDefinition indexDef = null;

        try {
            // If cloning throws, the exception is swallowed and indexDef stays null, so the method
            // returns null.
            indexDef = (IndexDefinition) super.clone();
        } catch (Exception e) {
        };

        try {
            if (indexDef != null) {
                if (this.columns != null) {
                    // Gives the copy its own list of IndexColumn.copy() results, so editing the
                    // copy's columns leaves this index untouched. A null list on this index
                    // becomes an empty list on the copy.
                    indexDef.columns = new ArrayList<IndexColumn>();
                    for (IndexColumn col : this.columns) {
                        indexDef.columns.add(col.copy());
                    }
                } else {
                    indexDef.columns = new ArrayList<IndexColumn>();
                }
            }
        } catch (Exception e) {
        };
        return indexDef;
    }

    /**
     * True for the catalogue's unique flag "Y".
     */
    public static boolean isUniqueFlag(String flag) {
        // Case-insensitive, so "Y" and "y" give true; null and any other text give false.
        return "Y".equalsIgnoreCase(flag);
    }

    /**
     * Is this a valid object identifier?
     * @param name
     * @return true if it is a valid name, false otherwise
     */
    public static boolean isValidName(String name) {
        // A name is valid when it contains no angle brackets.
        return !InputValidator.containsAngleBrackets(name);
    }

    /**
     * Compare the objects for sorting.
     * Falls back to string representations for compare if the objects are not
     * of the same compare-able class instances.
     * @param o1 Object 1
     * @param o2 Object 2
     * @return less than zero if o1 goes before o2;
     * zero if o1 and o2 are equal;
     * greater than zero if o2 goes before o1
     */
    public static int compare(Object o1, Object o2) {
        // A null o1 gives -1 and a null o2 gives 1; 2 is only a marker meaning neither is null,
        // and it is replaced below.
        int compareResult = (o1 == null) ? -1 : ((o2 == null) ? 1 : 2);

        if (compareResult == 2) {
            String name1 = o1.toString();
            String name2 = o2.toString();
            if (o1 instanceof IndexDefinition && o2 instanceof IndexDefinition) {
                // Two indexes are compared as "schema.name", so HR.IDX_A sorts before HR.IDX_B,
                // and every index in schema HR sorts before those in schema SALES.
                name1 = ((IndexDefinition) o1).getQualifier() + "." + ((IndexDefinition) o1).getName();
                name2 = ((IndexDefinition) o2).getQualifier() + "." + ((IndexDefinition) o2).getName();
            }
            // Plain String.compareTo, so the order is case-sensitive: "Z" sorts before "a".
            compareResult = name1.compareTo(name2);
        }
        return compareResult;
    }

}
