/*
 * Holds the catalog description of one database table (its name parts, columns, constraints,
 * indexes and many storage and status attributes) and turns it into SQL fragments and a
 * fixed-width text report. Columns come in through addColumn, either one at a time or from JDBC
 * ResultSetMetaData or an ExecutionResult2 column list. Both addColumn and buildDescription widen
 * the shared max*Width fields that size the report, so those widths only grow over the object's
 * life. The key getters filter the raw keys list by ConstraintInfo type code, while constraints
 * and triggers are stored separately in the properties map.
 */
package app.ui;

import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Cloneable so copy can start from super.clone() and then replace the column, key and
 * index lists with per-element copies.
 */
public class TableInfo2 extends SchemaObject4 implements Cloneable {

    /**
     * Resolved once when the class loads and returned by getDisplayName for every table.
     */
    public static final String TYPE_LABEL = Messages.get("type.Table", "Table");

    public static final String XML_TYPE = "XMLTYPE";

    /**
     * A positive value overrides the computed result of maxColumnWidth; the initial -1 means no
     * override is set.
     */
    private int fixedWidth = -1;
    public TableOptions details = null;
    public ArrayList<String> labels = new ArrayList<String>();
    public String description = null;
    public String alias = null;
    public String _database = "";
    public String _schema = "";
    public String _name = "";
    public String _qualifiedName = "";
    public String _type = "";
    public String sourceText = "";
    public long rowCount = 0;
    /**
     * Report column widths. Each starts at least as wide as its header label (DATA_PRECISION is 14
     * characters, matching 14), so headers always fit, and each only ever grows.
     */
    private int maxNameWidth = 12;
    private int maxTypeWidth = 9;
    private int maxLengthWidth = 11;
    private int maxPrecisionWidth = 14;
    private int maxScaleWidth = 10;
    private int maxNullableWidth = 8;
    private int maxDefaultWidth = 12;
    private int maxAuxWidth = 10;
    private int maxIdentityWidth = 8;
    private int maxCommentsWidth = 10;
    /**
     * Raw lists of ConstraintInfo and IndexDefinition; the getters cast each element, so anything
     * else stored here fails with ClassCastException.
     */
    public ArrayList<TableColumn2> columns = new ArrayList<TableColumn2>();
    public ArrayList keys = new ArrayList();
    public ArrayList indexes = new ArrayList();
    public String comment = null;
    public int sortOrder = -1;
    public int flags = 0;
    public String rawName;
    public int lastIndex = -1;
    public int count;
    /**
     * Holds constraint and trigger lists under CONSTRAINT_KEY and TRIGGER_KEY. It is kept apart
     * from the keys field.
     */
    Map<String, Object> properties = new HashMap<String, Object>();
    public String extraSql = "";
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_FOREIGN = 1;
    public static final int TYPE_UNIQUE = 2;
    public int mode = 0;
    public String owner = "";
    public long sizeBytes = 0;
    public int partition = 0;

    public String checkClause = null;
    public String indexName = "";
    public String tableComment;
    public boolean temporary = false;
    
    public String catalogName;
    public String creator;
    public String language;
    public String ownerLabel;
    
    public Timestamp createdAt = null;
    public String createdBy = null;
    public String modifiedBy = null;
    public String lastDdl = null;
    public String status = null;
    public Timestamp lastAnalyzed = null;
    
    public String tablespaceName = "";
    public String partitionName = "";  
    public String subpartitionName = "";  
  
    public boolean readOnly = false;
    public String storageClause = "";
  
    public String compression = "";
    public String logging = "";
    public Timestamp expiresAt = null;
    public long numRows;
    public String analyzeTime;
    public int avgRowLen;
    public String blockCount;
    public String nextExtent;
    public String initialExtent;
    public String pctFree;
    public int pctUsed;
    public String iotType;
    public String bufferPool;
    public String flashCache;
    public String cellFlash;
    public int degree; 
    public int instances;
    public int cacheFlag;
    public String monitoring;
    public Integer seedValue;
    public String skipCorrupt;
    public String clusterName;
    public String iotName;
    public Integer rowLimit;
    public Timestamp lastUsed;
    public Integer version;
    public String tempFlag;
    public String secondaryFlag;
    public String scopeName;
    public String scopeOwner;
    public Timestamp createTime;
    public Timestamp updateTime;
    /** Informix lock level: Page, Row or Table. */
    public String lockLevel;
    
    private static final String CONSTRAINT_KEY = "Constraint";
    private static final String TRIGGER_KEY = "Trigger";
    
    public static final String FACT_LABEL = "fact";
    
    public static final String NONE_LABEL = "none";

    /**
     * Null name parts become empty strings, so later length checks and concatenation never see
     * null. A name containing a space is bracketed in _qualifiedName: "order items" gives "[order
     * items]", while "orders" stays as is.
     */
    public TableInfo2(String database, String schema, String name) {
        if (database == null) {
            database = "";
        }
        if (schema == null) {
            schema = "";
        }
        if (name == null) {
            name = "";
        }
        _database = database;
        _schema = schema;
        _name = name;
        if (_name.indexOf(' ') != -1) {
            _qualifiedName = "[" + _name + "]";
        } else {
            _qualifiedName = _name;
        }
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getQualifier() {
        return _schema;
    }

    @Override()
    public String getDisplayName() {
        return TYPE_LABEL;
    }

    /**
     * Every checked field, including type, length, precision, scale, nullable and default, widens
     * maxNameWidth only. The test uses nullToLabel, so a null field measures 6 ("(null)"). Because
     * maxNameWidth starts at 12 and never shrinks, a null field never passes the test, and the raw
     * length() in the assignment is never reached for null.
     */
    public void addColumn(TableColumn2 column) {
        if (nullToLabel(column._name).length() > maxNameWidth) {
            maxNameWidth = column._name.length();
        }
        if (nullToLabel(column.dataType).length() > maxNameWidth) {
            maxNameWidth = column.dataType.length();
        }
        if (nullToLabel(column.typeLength).length() > maxNameWidth) {
            maxNameWidth = column.typeLength.length();
        }
        if (nullToLabel(column.numericPrecision).length() > maxNameWidth) {
            maxNameWidth = column.numericPrecision.length();
        }
        if (nullToLabel(column.numericScale).length() > maxNameWidth) {
            maxNameWidth = column.numericScale.length();
        }
        if (nullToLabel(column._nullable).length() > maxNameWidth) {
            maxNameWidth = column._nullable.length();
        }
        if (nullToLabel(column.defaultValue).length() > maxNameWidth) {
            maxNameWidth = column.defaultValue.length();
        }
        columns.add(column);
    }

    /**
     * Linear scan that stops at the first column whose isIdentity is true; an empty column list
     * gives false.
     */
    public boolean hasIdentityColumn() {
        for (int ii = 0; ii < columns.size(); ii++) {
            TableColumn2 tc = columns.get(ii);
            if (tc.isIdentity()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Guards against a null list, which copy can produce when the source table's list is null.
     */
    public int getColumnCount() {
        if (columns == null) {
            return 0;
        }
        return columns.size();
    }

    /**
     * Returns the live list rather than a copy, so sortColumns and callers reorder or edit this
     * table's columns directly.
     */
    public ArrayList<TableColumn2> getColumns() {
        return columns;
    }

    public ArrayList getIndexes() {
        return indexes;
    }

    /**
     * Returns the first index whose name equals the argument, otherwise null. iinfo is reset to
     * null after each miss so that a loop ending without a match does not return the last element.
     */
    public IndexDefinition findIndex(String name) {
        IndexDefinition iinfo = null;
        for (int ii = 0; ii < indexes.size(); ii++) {
            iinfo = (IndexDefinition) indexes.get(ii);
            if (iinfo.name.equals(name)) {
                break;
            }
            iinfo = null;
        }
        return iinfo;
    }

    /**
     * Replaces keys with a new list holding only PRIMARY_KEY entries in their original order.
     * Lists obtained earlier from getKeys still hold the old, unfiltered entries.
     */
    public void keepPrimaryKeys() {
        ArrayList list = new ArrayList();
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.PRIMARY_KEY) {
                list.add(ci);
            }
        }
        keys = list;
    }

    public ArrayList getKeys() {
        return keys;
    }

    /**
     * First PRIMARY_KEY entry in list order, or null when there is none.
     */
    public ConstraintInfo getPrimaryKey() {
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.PRIMARY_KEY) {
                return ci;
            }
        }
        return null;
    }

    /**
     * Each filter builds a new list and sorts it with Collections.sort, so ConstraintInfo must be
     * Comparable. The keys list itself keeps its order.
     */
    public ArrayList getUniqueKeys() {
        ArrayList list = new ArrayList();
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.UNIQUE) {
                list.add(ci);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Selects entries whose type is ConstraintInfo.RULE.
     */
    public ArrayList getForeignKeys() {
        ArrayList list = new ArrayList();
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.RULE) {
                list.add(ci);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Selects entries whose type is ConstraintInfo.FOREIGN_KEY.
     */
    public ArrayList<ConstraintInfo> getCheckKeys() {
        ArrayList<ConstraintInfo> list = new ArrayList<ConstraintInfo>();
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.FOREIGN_KEY) {
                list.add(ci);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Selects entries whose type is ConstraintInfo.CHECK.
     */
    public ArrayList getExcludeKeys() {
        ArrayList list = new ArrayList();
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.CHECK) {
                list.add(ci);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * Returns the first primary key's own columns list rather than a copy, or null when no primary
     * key exists.
     */
    public ArrayList getPrimaryKeyColumns() {
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._type == ConstraintInfo.PRIMARY_KEY) {
                return ci.columns;
            }
        }
        return null;
    }

    /**
     * Builds a comma-separated column list in column order. With inclAlias each item is the
     * wrapped table name, a dot and the wrapped column name. On Derby, when convertXml is set,
     * XML-typed columns become XMLSERIALIZE(x as CLOB) as x, so they can be read as character
     * data. No columns gives "".
     */
    public String buildColumnList(ConnectionProfile cp, boolean inclAlias, boolean convertXml, String orgDb, String orgSchema) {
        TableColumn2 tc = null;
        String expr = "";
        String name = "";
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (inclAlias) {
                name = wrap(orgDb, orgSchema, _name) + "." + wrap(orgDb, orgSchema, tc._name);
            } else {
                name = wrap(orgDb, orgSchema, tc._name);
            }
            // type code DataTypeInfo.XML marks XML columns
            if (cp.isDerby() && (tc.typeInfo.dataType == DataTypeInfo.XML) && convertXml) {
                name = "XMLSERIALIZE(" + name + " as CLOB) as " + name;
            }
            if (expr.length() > 0) {
                expr += ", ";
            }
            expr += name;
        }
        return expr;
    }

    /**
     * Produces "a=lit, b=lit" pairs, where each literal comes from TableColumn2.defaultLiteral for
     * that column's data type. The first item is assigned and later ones are appended after ", ".
     */
    public String buildSetClause(ConnectionProfile cp, boolean addAlias, String orgDb, String orgSchema) {
        TableColumn2 tc = null;
        String expr = "";
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (expr.length() < 1) {
                expr = wrap(orgDb, orgSchema, tc._name) + "=" + TableColumn2.defaultLiteral(cp, tc.dataType);
            } else {
                expr += ", " + wrap(orgDb, orgSchema, tc._name) + "=" + TableColumn2.defaultLiteral(cp, tc.dataType);
            }
        }
        return expr;
    }

    /**
     * Unquoted, unqualified names joined by ", ". Columns a and b give "a, b".
     */
    public String getColumnNames() {
        TableColumn2 tc = null;
        String expr = "";
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (expr.length() < 1) {
                expr = tc._name;
            } else {
                expr += ", " + tc._name;
            }
        }
        return expr;
    }

    /**
     * Prefixes are added in database, schema, table order. With db and schema true, database D,
     * schema S and columns a and b, the result is "D.S.a, D.S.b".
     */
    public String qualifiedColumnNames(boolean tname, boolean schema, boolean db) {
        TableColumn2 tc = null;
        String expr = "";
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (expr.length() > 0) {
                expr += ", ";
            }
            if (db) {
                expr += this._database + ".";
            }
            if (schema) {
                expr += this._schema + ".";
            }
            if (tname) {
                expr += this._name + ".";
            }
            expr += tc._name;
        }
        return expr;
    }

    /**
     * A null prefix falls back to the table name. Prefix t with columns a and b gives "t.a, t.b".
     */
    public String prefixedColumnNames(String pref) {
        TableColumn2 tc = null;
        String expr = "";
        if (pref == null) {
            pref = _name;
        }
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (expr.length() < 1) {
                expr = pref + "." + tc._name;
            } else {
                expr += ", " + pref + "." + tc._name;
            }
        }
        return expr;
    }

    /**
     * One default literal per column, in column order. On Derby with convertXml, XML columns wrap
     * the literal in XMLPARSE(DOCUMENT CAST(... as CLOB) PRESERVE WHITESPACE) so the value can go
     * into an XML column.
     */
    public String buildSelectList(ConnectionProfile cp, boolean convertXml) {
        TableColumn2 tc = null;
        String expr = "";
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            String literal = TableColumn2.defaultLiteral(cp, tc.dataType);
            if (cp.isDerby() && (tc.typeInfo.dataType == DataTypeInfo.XML) && convertXml) {
                literal = "XMLPARSE(DOCUMENT CAST (" + literal + " as CLOB) PRESERVE WHITESPACE)";
            }
            if (expr.length() > 0) {
                expr += ", ";
            }
            expr += literal;
        }
        return expr;
    }

    /**
     * Same shape as buildSetClause, but uses bare column names with no wrapping.
     */
    public String buildAssignments(ConnectionProfile cp) {
        TableColumn2 tc = null;
        String expr = "";
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (expr.length() < 1) {
                expr = tc._name + "=" + TableColumn2.defaultLiteral(cp, tc.dataType);
            } else {
                expr += ", " + tc._name + "=" + TableColumn2.defaultLiteral(cp, tc.dataType);
            }
        }
        return expr;
    }

    /*
     * This routine dynamically builds the text description of a table based on the length of the fields for the
     * formatting of the report.
     */
    public String buildDescription(ConnectionProfile cp) {
        // The first pass widens each report width to the longest value in that field. The widths
        // are instance fields, so a later call never lays columns out narrower than an earlier
        // one.
        String expr = "";
        TableColumn2 tc = null;
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            if (tc._name.length() > maxNameWidth) {
                maxNameWidth = tc._name.length();
            }
            if (tc.dataType.length() > maxTypeWidth) {
                maxTypeWidth = tc.dataType.length();
            }
            if (tc.typeLength.length() > maxLengthWidth) {
                maxLengthWidth = tc.typeLength.length();
            }
            if (tc.numericPrecision.length() > maxPrecisionWidth) {
                maxPrecisionWidth = tc.numericPrecision.length();
            }
            if (tc.numericScale.length() > maxScaleWidth) {
                maxScaleWidth = tc.numericScale.length();
            }
            if (tc._nullable.length() > maxNullableWidth) {
                maxNullableWidth = tc._nullable.length();
            }
            if (tc.defaultValue.length() > maxDefaultWidth) {
                maxDefaultWidth = tc.defaultValue.length();
            }
            if (tc.identitySpec().length() > maxIdentityWidth) {
                maxIdentityWidth = tc.identitySpec().length();
            }
            if (tc.extraOption != null && tc.extraOption.length() > maxCommentsWidth) {
                maxCommentsWidth = tc.extraOption.length();
            }
        }
        // The header row and the dash row below it use the same widths, so each dash run lines up
        // under its label. padRight("-", "-", 8) yields 8 dashes.
        expr = " TABLE NAME: " + _schema + "." + _name + "\n\n";
        expr += " " + padRight("COLUMN_NAME", " ", maxNameWidth);
        expr += "  " + padRight("DATA_TYPE", " ", maxTypeWidth);
        expr += "  " + padRight("DATA_LENGTH", " ", maxLengthWidth);
        expr += "  " + padRight("DATA_PRECISION", " ", maxPrecisionWidth);
        expr += "  " + padRight("DATA_SCALE", " ", maxScaleWidth);
        expr += "  " + padRight("NULLABLE", " ", maxNullableWidth);
        expr += "  " + padRight("DATA_DEFAULT", " ", maxDefaultWidth);
        // The extra columns depend on the vendor: DB2 LUW adds GENERATED and IDENTITY, SQL Server,
        // the Sybase products and MySQL add IDENTITY, Oracle adds COMMENTS, and any other database
        // adds none.
        if (cp.isDb2Luw()) {
            expr += "  " + padRight("GENERATED", " ", 9);
            expr += "  " + padRight("IDENTITY", " ", maxIdentityWidth);
        } else if (cp.isSqlServer() || cp.isSybaseAse() || cp.isSybaseAnywhere() || cp.isSybaseIq() || cp.isMySql()) {
            expr += "  " + padRight("IDENTITY", " ", maxIdentityWidth);
        } else if (cp.isOracle()) {
            expr += "  " + padRight("COMMENTS", " ", maxCommentsWidth);
        }
        expr += "\n";
        expr += " " + padRight("-", "-", maxNameWidth);
        expr += "  " + padRight("-", "-", maxTypeWidth);
        expr += "  " + padRight("-", "-", maxLengthWidth);
        expr += "  " + padRight("-", "-", maxPrecisionWidth);
        expr += "  " + padRight("-", "-", maxScaleWidth);
        expr += "  " + padRight("-", "-", maxNullableWidth);
        expr += "  " + padRight("-", "-", maxDefaultWidth);
        if (cp.isDb2Luw()) {
            expr += "  " + padRight("-", "-", 9);
            expr += "  " + padRight("-", "-", maxIdentityWidth);
        } else if (cp.isSqlServer() || cp.isSybaseAse() || cp.isSybaseAnywhere() || cp.isSybaseIq() || cp.isMySql()) {
            expr += "  " + padRight("-", "-", maxIdentityWidth);
        } else if (cp.isOracle()) {
            expr += "  " + padRight("-", "-", maxCommentsWidth);
        }
        expr += "\n";
        // Data rows follow the same vendor branches as the header. Rows start with one space and
        // separate fields with two spaces. The identity value is padded to 15 here instead of
        // maxIdentityWidth.
        for (int ii = 0; ii < columns.size(); ii++) {
            tc = columns.get(ii);
            expr += " " + padRight(tc._name, " ", maxNameWidth);
            expr += "  " + padRight(tc.dataType, " ", maxTypeWidth);
            expr += "  " + padRight(tc.typeLength, " ", maxLengthWidth);
            expr += "  " + padRight(tc.numericPrecision, " ", maxPrecisionWidth);
            expr += "  " + padRight(tc.numericScale, " ", maxScaleWidth);
            expr += "  " + padRight(tc._nullable, " ", maxNullableWidth);
            expr += "  " + padRight(tc.defaultValue, " ", maxDefaultWidth);
            if (cp.isDb2Luw()) {
                expr += "  " + padRight(tc.generation, " ", 9);
                expr += "  " + padRight(tc.identitySpec(), " ", 15);
            } else if (cp.isSqlServer() || cp.isSybaseAse() || cp.isSybaseAnywhere() || cp.isSybaseIq() || cp.isMySql()) {
                expr += "  " + padRight(tc.identitySpec(), " ", 15);
            } else if (cp.isOracle()) {
                // Oracle rows pad a blank field when extraOption is null, so the row keeps the
                // width of the COMMENTS column.
                if (tc.extraOption != null) {
                    expr += "  " + padRight(tc.extraOption, " ", maxCommentsWidth);
                } else {
                    expr += "  " + padRight("", " ", maxCommentsWidth);
                }
            }
            expr += "\n";
        }
        // Adds a trailing blank line after the last row.
        return expr += "\n";
    }

    public String buildColumnListForTable(ConnectionProfile cp, boolean addAlias, String orgDb, String orgSchema) {
        // Delegates to buildQualifiedName with this table's schema and name; the database part is
        // not passed.
        String tname = buildQualifiedName(cp, addAlias, orgDb, orgSchema, _schema, _name);
        return tname;
    }

    public String buildQualifiedList(ConnectionProfile cp, boolean addAlias, boolean inclColumns, String orgDb, String orgSchema) {
        // Delegates to buildFullName with all three name parts of this table.
        String tname = buildFullName(cp, addAlias, inclColumns, orgDb, orgSchema, _database, _schema, _name);
        return tname;
    }

    /**
     * Substitutes the six-character "(null)" so null fields can be measured without dereferencing
     * null.
     */
    private static final String nullToLabel(String msg) {
        if (msg == null) {
            return "(null)";
        } else {
            return msg;
        }
    }

    /**
     * Appends the filler string until the label reaches count characters. A label already that
     * long or longer is returned unchanged and never truncated. padRight("ID", " ", 5) gives "ID
     * ".
     */
    private static final String padRight(String label, String what, int count) {
        if (label == null) {
            label = "(null)";
        }
        String msg = label;
        int pad = count - label.length();
        for (int ii = 0; ii < pad; ii++) {
            msg += what;
        }
        return msg;
    }

    /**
     * True when the name is null or empty. After the constructor this can only mean an empty name,
     * since null is turned into "".
     */
    public boolean isEmpty() {
        boolean isEmpty = false;
        if (_name == null || _name.length() == 0) {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * If super.clone() throws, the exception is swallowed and null is returned. Otherwise columns,
     * keys and indexes are rebuilt from copyColumn, copyConstraint and copyWithColumns, while
     * every other field keeps whatever super.clone() gave. If a copy fails partway, that exception
     * is also swallowed and the clone is returned with a partly filled list.
     */
    public TableInfo2 copy() {
        TableInfo2 ti = null;
        try {
            ti = (TableInfo2) super.clone();
        } catch (Exception e) {
        }
        try {
            if (ti != null) {
                if (columns != null) {
                    ti.columns = new ArrayList();
                    for (int ii = 0; ii < columns.size(); ii++) {
                        ti.columns.add(columns.get(ii).copyColumn());
                    }
                } else {
                    ti.columns = null;
                }
                if (keys != null) {
                    ti.keys = new ArrayList();
                    for (int ii = 0; ii < keys.size(); ii++) {
                        ti.keys.add(((ConstraintInfo) keys.get(ii)).copyConstraint());
                    }
                } else {
                    ti.keys = null;
                }
                if (indexes != null) {
                    ti.indexes = new ArrayList();
                    for (int ii = 0; ii < indexes.size(); ii++) {
                        ti.indexes.add(((IndexDefinition) indexes.get(ii)).copyWithColumns());
                    }
                } else {
                    ti.indexes = null;
                }
            }
        } catch (Exception e) {
        }
        return ti;
    }

    /**
     * Exact, case-sensitive match on _name; returns the first hit or null.
     */
    public TableColumn2 findColumn(String name) {
        for (int ii = 0; ii < columns.size(); ii++) {
            TableColumn2 tc = columns.get(ii);
            if (tc._name.equals(name)) {
                return tc;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the constraint name; returns the first hit or null.
     */
    public ConstraintInfo findKey(String name) {
        for (int ii = 0; ii < keys.size(); ii++) {
            ConstraintInfo ci = (ConstraintInfo) keys.get(ii);
            if (ci._name.equals(name)) {
                return ci;
            }
        }
        return null;
    }

    /**
     * JDBC column indexes are 1-based, hence ii + 1. If getColumnCount fails, count stays 0 and
     * nothing is added.
     */
    public void addColumnsFromMetadata(ConnectionProfile cp, ResultSetMetaData cmd) {
        if (cmd == null) {
            return;
        }
        String name = null;
        String type = null;
        String length1 = null;
        String length2 = null;
        String scale = null;
        String nullable = null;
        int count = 0;
        try {
            count = cmd.getColumnCount();
        } catch (Exception e) {
        }
        for (int ii = 0; ii < count; ii++) {
            name = null;
            type = null;
            length1 = length2 = scale = nullable = "";
            // Uses the label first and falls back to getColumnName. A failed or empty result
            // becomes "columnN", so the third column is named "column3".
            try {
                name = cmd.getColumnLabel(ii + 1);
            } catch (Exception e) {
                System.out.println("ResultsetMetaData.getColumnLabel() failed: " + e.getMessage());
                try {
                    name = cmd.getColumnName(ii + 1);
                } catch (Exception f) {
                    e.printStackTrace();
                    name = "column" + (ii + 1);
                }
            }
            if (name == null || name.length() == 0) {
                name = "column" + (ii + 1);
            }
            type = null;
            try {
                type = cmd.getColumnTypeName(ii + 1);
            } catch (Exception e) {
                e.printStackTrace();
                type = "";
            }
            length1 = length2 = "";
            // Precision fills both length arguments. If getPrecision fails, both stay empty.
            try {
                length1 = String.valueOf(cmd.getPrecision(ii + 1));
                length2 = length1;
            } catch (Exception e) {
            }
            scale = "";
            try {
                scale = String.valueOf(cmd.getScale(ii + 1));
            } catch (Exception e) {
            }
            nullable = "";
            // Stores the integer from isNullable as text. JDBC defines 0 as no nulls, 1 as
            // nullable and 2 as unknown.
            try {
                nullable = String.valueOf(cmd.isNullable(ii + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Resolves type info for the vendor before building the column, so addColumn also
            // updates maxNameWidth.
            DataTypeInfo dti = TableColumn2.findTypeInfo(cp, type, null);
            TableColumn2 tc = new TableColumn2(dti, name, type, length1, length2, scale, nullable, "", "", "", "", "", "", "", "");
            addColumn(tc);
        }
    }

    /**
     * Reads column descriptors from a query result rather than from JDBC metadata. If
     * resultColumns is null, size() throws, count stays 0 and no columns are added.
     */
    public void addColumnsFromRows(ConnectionProfile cp, ExecutionResult2 results) {
        if (results == null) {
            return;
        }
        String type = null;
        String name = null;
        String length1 = null;
        String length2 = null;
        String tableName = "";
        String schemaName = "";
        int count = 0;
        ArrayList columnList = results.resultColumns;
        ColumnDescriptor2 desc = null;
        try {
            count = columnList.size();
        } catch (Exception e) {
        }
        for (int ii = 0; ii < count; ii++) {
            name = null;
            type = null;
            length1 = length2 = "";
            tableName = schemaName = "";
            desc = (ColumnDescriptor2) columnList.get(ii);
            try {
                name = desc.columnName;
            } catch (Exception e) {
                e.printStackTrace();
                name = "";
            }
            try {
                type = desc.format;
            } catch (Exception e) {
                e.printStackTrace();
                type = "";
            }
            try {
                // The descriptor's defaultValue fills both length arguments, and tableName and
                // schemaName go into the fifth and sixth positions, where addColumnsFromMetadata
                // passes scale and nullable.
                length1 = length2 = desc.defaultValue;
            } catch (Exception e) {
            }
            try {
                tableName = desc.tableName;
            } catch (Exception e) {
            }
            try {
                schemaName = desc.schemaName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataTypeInfo dti = TableColumn2.findTypeInfo(cp, type, null);
            TableColumn2 tc = new TableColumn2(dti, name, type, length1, length2, tableName, schemaName, "", "", "", "", "", "", "", "");
            addColumn(tc);
        }
    }

    /**
     * Sorts the columns with a comparator bound to this table.
     */
    public void sortColumns() {
        // Sorts the live column list in place, using a comparator that is given this table.
        ColumnNameComparator comparator = new ColumnNameComparator(this);
        Collections.sort(getColumns(), comparator);
    }

    public void setFixedWidth(int width) {
        this.fixedWidth = width;
    }

    /**
     * A positive fixedWidth wins. Otherwise the result is the longest rendered column name, or 0
     * when there are no columns. On Informix the comparison uses the name rendered with orgDb and
     * orgSchema, but the stored length is of the name rendered with empty qualifiers.
     */
    public int maxColumnWidth(ConnectionProfile cp, String orgDb, String orgSchema) {
        int leng = 0;
        if (fixedWidth > 0) {
            return fixedWidth;
        }
        ArrayList list2 = getColumns();
        TableColumn2 tc2 = null;
        for (int ii = 0; ii < list2.size(); ii++) {
            tc2 = (TableColumn2) list2.get(ii);
            if (tc2.renderName(cp, false, orgDb, orgSchema).length() > leng) {
                if(cp.isInformix()) {
                    leng = tc2.renderName(cp, false, "", "").length();
                }else {
                    leng = tc2.renderName(cp, false, orgDb, orgSchema).length();
                }
            }
        }
        return leng;
    }

  @Override  
public String toString() {
        return _name;
    }
    
    /**
     * Stores the list itself under CONSTRAINT_KEY, replacing any earlier value.
     */
    public void setConstraints(ArrayList values) {
        properties.put(CONSTRAINT_KEY, values);
    }
    
    /**
     * Returns the stored list, or a fresh empty list when nothing or a non-ArrayList is stored.
     * That fresh list is not kept, so adding to it changes nothing in this table.
     */
    public ArrayList getConstraints() {
        return toList(properties.get(CONSTRAINT_KEY));
    }
    
    public void setTriggers(ArrayList values) {
        properties.put(TRIGGER_KEY, values);
    }
    
    /**
     * Copies the stored entries into a new list. If any element is not a TriggerDef, the cast
     * fails, the Throwable is caught and an empty list is returned.
     */
    public List<TriggerDef> getTriggers() {
        ArrayList list = toList(properties.get(TRIGGER_KEY));
        
        List<TriggerDef> triggers = new ArrayList<TriggerDef>();
        try {
            for (TriggerDef def : (ArrayList<TriggerDef>)list) {
                triggers.add(def);
            }
        }catch (Throwable e) {
            triggers.clear();
        }
        
        return triggers;
    }
    
    /**
     * Missing values and values that are not ArrayList both come back as a new empty list.
     */
    private ArrayList toList(Object value) {
        ArrayList list = null;
        
        if (value != null && (value instanceof ArrayList)){
            list = (ArrayList) value;
        }
        
        return list == null ? new ArrayList() : list;
    }
    
    /**
     * Case-insensitive substring test, so "Fact Table" matches. A null label also counts as a fact
     * type.
     */
    public static boolean isFactType(String typeLabel) {
        return (typeLabel == null || typeLabel.toLowerCase().indexOf(FACT_LABEL) >= 0);
    }
    
    /**
     * Same rule with "none": "NONE" matches, and a null label also counts.
     */
    public static boolean isNoneType(String typeLabel) {
        return (typeLabel == null || typeLabel.toLowerCase().indexOf(NONE_LABEL) >= 0);
    }
}
