/*
 * Holds metadata about one database object in public, mutable fields that callers fill and read
 * directly, with no getters, setters or checks. The three constructors set nothing, a schema and
 * table name, or vendor, product, release and edition; every other field starts at its Java
 * default or at the explicit initial value shown. The static describeType turns a short
 * object-type code into a readable label and touches none of the fields.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Placeholder class for an object's metadata.
 *
 */
public class ObjectInfo
{
    // data members
    public String _name;
    public String catalog;
    public String owner;
    public String remarks;
    public String comment;
    public String tableSpace;

    public String createdBy;
    public BigDecimal rowCount;
    public BigDecimal pageCount;
    public BigDecimal indexSize;
    public BigDecimal dataSize;
    public Timestamp createdAt;

    public String status;
    public String kind;
    public String format;
    public String collation;
    public String charset;
    public String engine;
    public String version;
    public String revision;

    public BigDecimal sizeLimit;
    public BigDecimal sizeUsed;
    public String rule;
    public String trigger;
    public String definer;
    public BigDecimal maxLength;
    public BigDecimal minLength;
    public Timestamp modifiedAt;
    public String path;
    public String source;
    public String target;

    public String label;
    public String alias;
    public String script;
    public Timestamp expiresAt;
    /**
     * These sequence and numeric-setting fields are boxed Integer, so null marks a value that was
     * never assigned.
     */
    public Integer seqNo;
    public Integer maxSeq;
    public Integer minSeq;
    public Integer step;
    public Integer cache;
    public Integer cycle;

    public Integer scale;
    public Integer precision;
    public Integer ordinal;
    public Integer priority;
    public Integer depth;
    public Integer level;
    public Integer weight;
    public String tag;
    public String hint;
    public String option;
    public String mode;

    public Timestamp lastRun;
    public String owningTable;
    public String referenced;
    public String ownerKey;
    public String keyColumns;
    public String refColumns;
    /**
     * Primitive ints such as pageSize and fillFactor start at 0 rather than null, so an unset
     * value reads the same as a real zero.
     */
    public int pageSize;
    public int fillFactor;
    public String unit;

    public BigDecimal minValue;
    public BigDecimal maxValue;
    public BigDecimal avgValue;
    public BigDecimal sumValue;
    public BigDecimal totalValue;

    public Timestamp startedAt;
    public String pattern;
    public String prefix;

    public String vendor;
    public String product;
    public String release;
    public String edition;

    /**
     * lastId is a primitive long and reads 0 until assigned.
     */
    public long lastId;

    public BigDecimal balance;
    public BigDecimal credit;
    public BigDecimal debit;
    public BigDecimal discount;
    public Timestamp expiresOn;
    /**
     * retries starts at 0 explicitly, which matches the int default.
     */
    public int retries = 0;

    public String host;
    public String user;
    public String password;
    public String database;
    /**
     * offset and limit are primitives, so a fresh instance reports offset 0 and limit 0.
     */
    public int offset;
    public int limit;
    public long bytesRead;

    public BigDecimal cost;
    public BigDecimal price;
    public BigDecimal tax;
    public BigDecimal fee;

    public Timestamp closedAt;
    /**
     * errorCount starts at 0, while the four flags below start true, so a new instance counts as
     * enabled, visible, readable and writable until a caller clears them.
     */
    public int errorCount = 0;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean readable = true;
    public boolean writable = true;

    public String note;
    public String nickname;
    public String locale;

    public BigDecimal median;
    public BigDecimal deviation;
    public BigDecimal variance;
    public BigDecimal lowerBound;
    public BigDecimal upperBound;
    public Timestamp updatedAt;

    public String display;
    public String hostname;
    public String realm;
    public int width;
    public int height;
    public String color;
    public String icon;

    public BigDecimal ratio;
    public BigDecimal quota;
    public BigDecimal reserved;
    public Timestamp deletedAt;

    public String schemaName;
    public String tableName;
    public String viewName;
    public String indexName;
    public String procName;

    /**
     * These counters are boxed Long and Integer, so unlike the primitive fields above they stay
     * null until set.
     */
    public Long totalRows;
    public Long totalBytes;
    public Long minRows;
    public Long maxRows;
    public Long firstId;
    public Long lastKey;
    public Integer groupId;

    public Timestamp beginAt;
    public Timestamp finishAt;
    public Timestamp scheduledAt;

    /**
     * Oracle storage rows of ObjectQueries: a table's segment figures and an index's statistics.
     * Sizes are in kilobytes.
     */
    public String bufferPool;
    public String objectType;
    public String partitioned;
    public BigDecimal tableSize;
    public BigDecimal segmentSize;
    public BigDecimal tableIndexSize;
    public Timestamp created;
    public String indexSchema;
    public String indexTableName;
    public String indexTableSchema;
    public String indexTablespace;
    public String indexBufferPool;
    public String indexObjectType;
    public String indexType;
    public String uniqueness;
    public BigDecimal indexRowCount;
    public BigDecimal avgDataBlocksPerKey;
    /**
     * clusteringFactor is held as a String, unlike the neighbouring BigDecimal statistics, so
     * arithmetic on it needs parsing first.
     */
    public String clusteringFactor;
    public BigDecimal sampleSize;
    public Timestamp indexCreated;

    public String comments;
    public String summary;
    public String details;
    public String extra;

    // constructors
    public ObjectInfo() {}

    /** Constructor for schema and table */
    public ObjectInfo(String schemaName, String tableName)
    {
	// Values are stored as given, including null; all fields not named here keep their defaults.
	this.schemaName = schemaName;
	this.tableName = tableName;
    }

    /** Constructor for DBMS vendor, product name and version */
    public ObjectInfo(String vendor, String product, String release, String edition)
    {
	// Only these four fields are set; schemaName, tableName and the rest keep their defaults.
	this.vendor = vendor;
	this.product = product;
	this.release = release;
	this.edition = edition;
    }

    /**
     * Compares the trimmed code against a fixed list with exact, case-sensitive equals and returns
     * the matching label, for example "V" gives "View" and "XP" gives "Extended Stored Procedure".
     */
    public static String describeType(String typeID)
    {
        // Starts empty so that a null code, or one not in the list, returns an empty string rather
        // than null.
        String typeDesc = "";
        if (typeID != null)
        {
            // Trimming lets a padded code such as "TR  " match "TR" and yield "Trigger"; case is
            // not folded, so "tr" yields the empty string.
            typeID = typeID.trim();
            if (typeID.equals("D"))
                typeDesc = "Default";
            else if (typeID.equals("F"))
                typeDesc = "SQLJ Function";
            else if (typeID.equals("L"))
                typeDesc = "Log";
            else if (typeID.equals("P"))
                typeDesc = "Transact-SQL or SQLJ Procedure";
            else if (typeID.equals("PR"))
                typeDesc = "Prepare Objects";
            else if (typeID.equals("R"))
                typeDesc = "Rule";
            else if (typeID.equals("RI"))
                typeDesc = "Referential Constraint";
            else if (typeID.equals("S"))
                typeDesc = "System Table";
            else if (typeID.equals("TR"))
                typeDesc = "Trigger";
            else if (typeID.equals("U"))
                typeDesc = "User Table";
            else if (typeID.equals("V"))
                typeDesc = "View";
            else if (typeID.equals("XP"))
                typeDesc = "Extended Stored Procedure";
        }
        return typeDesc;
    }
}
