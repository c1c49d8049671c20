/*
 * Describes the PostgreSQL column types for the DatabaseDialect base class and converts between
 * those types and generic column models in both directions. A static block builds one
 * ColumnDescriptor5 per type name, and the constructor passes every one of them, with the server
 * version, to the superclass. createSizedType turns a descriptor plus size, precision and scale
 * into a Value2 model, and buildQuery turns a model back into a Column, so their integer precision
 * bands must stay in step. The option methods build OptionsRegistry objects, one of them gated on
 * the server version. applyTableOptions and applyOption copy constraint settings between a
 * ConstraintInfo and an options model under the same string keys.
 */
package app.ui;

public class PostgresDialect extends DatabaseDialect {
    /**
     * One shared descriptor per accepted type name; createSizedType and buildQuery match against
     * these instances, so a new type needs a field here, an entry in the static block, an entry in
     * the constructor array and a branch in createSizedType.
     */
    public static final ColumnDescriptor5 TYPE_BIGINT;
    public static final ColumnDescriptor5 TYPE_BIT;
    public static final ColumnDescriptor5 TYPE_BOOL;
    public static final ColumnDescriptor5 TYPE_BOOLEAN;
    public static final ColumnDescriptor5 TYPE_BOX;
    public static final ColumnDescriptor5 TYPE_BPCHAR;
    public static final ColumnDescriptor5 TYPE_CHAR;
    public static final ColumnDescriptor5 TYPE_CHARACTER;
    public static final ColumnDescriptor5 TYPE_CIDR;
    public static final ColumnDescriptor5 TYPE_CIRCLE;
    public static final ColumnDescriptor5 TYPE_DATE;
    public static final ColumnDescriptor5 TYPE_DECIMAL;
    public static final ColumnDescriptor5 TYPE_DOUBLE_PRECISION;
    public static final ColumnDescriptor5 TYPE_FLOAT;
    public static final ColumnDescriptor5 TYPE_FLOAT4;
    public static final ColumnDescriptor5 TYPE_FLOAT8;
    public static final ColumnDescriptor5 TYPE_INET;
    public static final ColumnDescriptor5 TYPE_INT;
    public static final ColumnDescriptor5 TYPE_INT2;
    public static final ColumnDescriptor5 TYPE_INT4;
    public static final ColumnDescriptor5 TYPE_INT8;
    public static final ColumnDescriptor5 TYPE_INTEGER;
    public static final ColumnDescriptor5 TYPE_INTERVAL;
    public static final ColumnDescriptor5 TYPE_LINE;
    public static final ColumnDescriptor5 TYPE_LSEG;
    public static final ColumnDescriptor5 TYPE_MACADDR;
    public static final ColumnDescriptor5 TYPE_MONEY;
    public static final ColumnDescriptor5 TYPE_NUMERIC;
    public static final ColumnDescriptor5 TYPE_OID;
    public static final ColumnDescriptor5 TYPE_PATH;
    public static final ColumnDescriptor5 TYPE_POINT;
    public static final ColumnDescriptor5 TYPE_POLYGON;
    public static final ColumnDescriptor5 TYPE_SERIAL;
    public static final ColumnDescriptor5 TYPE_SMALLINT;
    public static final ColumnDescriptor5 TYPE_TEXT;
    public static final ColumnDescriptor5 TYPE_TIME;
    public static final ColumnDescriptor5 TYPE_TIMESTAMP;
    public static final ColumnDescriptor5 TYPE_VARBIT;
    public static final ColumnDescriptor5 TYPE_VARCHAR;

    static {
        // Every descriptor lists DEFAULT_VALUE and COMMENTS as its attributes; the numeric and
        // decimal entries also list PRECISION and SCALE, which are the values createSizedType
        // reads for them.
        TYPE_BIGINT = new ColumnDescriptor5("bigint", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_BIT = new ColumnDescriptor5("bit", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_BOOL = new ColumnDescriptor5("bool", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_BOOLEAN = new ColumnDescriptor5("boolean", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_BOX = new ColumnDescriptor5("box", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        // The boolean argument is passed as true only for bpchar, char, character and varchar, the
        // types that createSizedType builds as StringColumnType.
        TYPE_BPCHAR = new ColumnDescriptor5("bpchar", true, new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_CHAR = new ColumnDescriptor5("char", true, new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_CHARACTER = new ColumnDescriptor5("character", true, new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_CIDR = new ColumnDescriptor5("cidr", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_CIRCLE = new ColumnDescriptor5("circle", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.SCALE,
                SqlAttribute.COMMENTS
        });
        TYPE_DATE = new ColumnDescriptor5("date", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        // Decimal and numeric are the only descriptors built with the four-argument constructor,
        // passing false and 0 before the attribute list.
        TYPE_DECIMAL = new ColumnDescriptor5("decimal", false, 0, new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.PRECISION,
                SqlAttribute.SCALE,
                SqlAttribute.COMMENTS
        });
        TYPE_DOUBLE_PRECISION = new ColumnDescriptor5("double precision", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_FLOAT = new ColumnDescriptor5("float", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_FLOAT4 = new ColumnDescriptor5("float4", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_FLOAT8 = new ColumnDescriptor5("float8", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INET = new ColumnDescriptor5("inet", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INT = new ColumnDescriptor5("int", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INT2 = new ColumnDescriptor5("int2", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INT4 = new ColumnDescriptor5("int4", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INT8 = new ColumnDescriptor5("int8", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INTEGER = new ColumnDescriptor5("integer", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_INTERVAL = new ColumnDescriptor5("interval", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_LINE = new ColumnDescriptor5("line", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_LSEG = new ColumnDescriptor5("lseg", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_MACADDR = new ColumnDescriptor5("macaddr", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.SCALE,
                SqlAttribute.COMMENTS
        });
        TYPE_MONEY = new ColumnDescriptor5("money", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_NUMERIC = new ColumnDescriptor5("numeric", false, 0, new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.PRECISION,
                SqlAttribute.SCALE,
                SqlAttribute.COMMENTS
        });
        TYPE_OID = new ColumnDescriptor5("oid", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_PATH = new ColumnDescriptor5("path", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_POINT = new ColumnDescriptor5("point", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_POLYGON = new ColumnDescriptor5("polygon", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_SERIAL = new ColumnDescriptor5("serial", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_SMALLINT = new ColumnDescriptor5("smallint", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_TEXT = new ColumnDescriptor5("text", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_TIME = new ColumnDescriptor5("time", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_TIMESTAMP = new ColumnDescriptor5("timestamp", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_VARBIT = new ColumnDescriptor5("varbit", new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
        TYPE_VARCHAR = new ColumnDescriptor5("varchar", true, new Object[]{
                SqlAttribute.DEFAULT_VALUE,
                SqlAttribute.COMMENTS
        });
    }

    /**
     * The array follows the field order, and every field declared above appears in it once, 39 in
     * all.
     */
    public PostgresDialect(VersionInfo version) {
        super(version, new ColumnDescriptor5[]{
                TYPE_BIGINT,
                TYPE_BIT,
                TYPE_BOOL,
                TYPE_BOOLEAN,
                TYPE_BOX,
                TYPE_BPCHAR,
                TYPE_CHAR,
                TYPE_CHARACTER,
                TYPE_CIDR,
                TYPE_CIRCLE,
                TYPE_DATE,
                TYPE_DECIMAL,
                TYPE_DOUBLE_PRECISION,
                TYPE_FLOAT,
                TYPE_FLOAT4,
                TYPE_FLOAT8,
                TYPE_INET,
                TYPE_INT,
                TYPE_INT2,
                TYPE_INT4,
                TYPE_INT8,
                TYPE_INTEGER,
                TYPE_INTERVAL,
                TYPE_LINE,
                TYPE_LSEG,
                TYPE_MACADDR,
                TYPE_MONEY,
                TYPE_NUMERIC,
                TYPE_OID,
                TYPE_PATH,
                TYPE_POINT,
                TYPE_POLYGON,
                TYPE_SERIAL,
                TYPE_SMALLINT,
                TYPE_TEXT,
                TYPE_TIME,
                TYPE_TIMESTAMP,
                TYPE_VARBIT,
                TYPE_VARCHAR
        });
    }

    @Override
    public String getSqlNameSuffix() {
        return "POSTGRESQL";
    }

    /**
     * Pairs this dialect with the varchar descriptor and the number 25.
     */
    @Override
    public ColumnSpec3 getDialectInfo() {
        return new ColumnSpec3(this, TYPE_VARCHAR, 25);
    }

    @Override
    public String getMimeType() {
        return "text/sql-postgressql";
    }

    /**
     * A new UniqueIndexOption is built on each call, so callers never share one instance.
     */
    @Override
    public ObservableBinding getIdentityType() {
        return new UniqueIndexOption();
    }

    /**
     * Servers older than 8.0 get an empty registry with no tablespace entry; 8.0 and later get one
     * text field under the key "tablespace", which applyTableOptions later fills.
     */
    protected OptionsRegistry createTablespaceOptions() {
        OptionsRegistry options = new OptionsRegistry();
        if (getVersion().isAtLeast(8, 0)) {
            options.register("tablespace", new StringField(DatabaseDialect.TABLESPACE_LABEL, null));
        }
        return options;
    }

    /**
     * Blob and varchar both use the same version-gated tablespace registry, and each call builds a
     * fresh one.
     */
    @Override
    public OptionsRegistry getBlobType() {
        return createTablespaceOptions();
    }

    /**
     * Returns an empty registry on every server version, unlike the blob and varchar methods.
     */
    @Override
    public OptionsRegistry getClobType() {
        return new OptionsRegistry();
    }

    @Override
    public OptionsRegistry getVarcharType() {
        return createTablespaceOptions();
    }

    /**
     * Registers foreign-key style settings: referential actions for delete and update, a
     * deferrable flag, the initial check mode and the match type, with null passed to each option.
     */
    @Override
    public OptionsRegistry getXmlType() {
        OptionsRegistry options = new OptionsRegistry();
        // Delete and update take the same five action strings; keep the two lists in step.
        options.register("onDelete", new StringOption(DatabaseDialect.ON_DELETE_LABEL, null, new String[]{
                "NO ACTION",
                "RESTRICT",
                "CASCADE",
                "SET NULL",
                "SET DEFAULT"
        }));
        options.register("onUpdate", new StringOption(DatabaseDialect.ON_UPDATE_LABEL, null, new String[]{
                "NO ACTION",
                "RESTRICT",
                "CASCADE",
                "SET NULL",
                "SET DEFAULT"
        }));
        options.register("deferrable", new BooleanColumnDefinition(DatabaseDialect.DEFERRABLE_LABEL));
        // The two allowed strings are the same ones applyTableOptions writes and applyOption reads
        // back.
        options.register("initially", new StringOption(DatabaseDialect.INITIALLY_LABEL, null, new String[]{
                "DEFERRED",
                "IMMEDIATE"
        }));
        options.register("match", new StringOption(DatabaseDialect.MATCH_LABEL, null, new String[]{
                "SIMPLE",
                "FULL"
        }));
        return options;
    }

    /**
     * Writes each ConstraintInfo setting into the model under the keys registered by getXmlType
     * and createTablespaceOptions.
     */
    @Override
    public void applyTableOptions(OptionsHolder model, ConstraintInfo info) {
        // A blank tablespace is shown as DEFAULT_LABEL instead of an empty string.
        setTableOption(model, "tablespace", GuiUtils.isBlank(info.tablespace) ? DatabaseDialect.DEFAULT_LABEL : info.tablespace);
        setTableOption(model, "onDelete", info.getOnDelete());
        setTableOption(model, "onUpdate", info.getOnUpdate());
        setTableOption(model, "deferrable", Boolean.valueOf(info.deferrable));
        // The boolean is stored as text, so a true initiallyDeferred becomes "DEFERRED" and false
        // becomes "IMMEDIATE".
        setTableOption(model, "initially", info.initiallyDeferred ? "DEFERRED" : "IMMEDIATE");
        setTableOption(model, "match", info.matchType);
    }

    /**
     * Reads one edited option back into a ConstraintInfo; only the deferrable and initially keys
     * are handled here.
     */
    @Override
    protected void applyOption(String key, Object value, ConstraintInfo info) {
        if ("deferrable".equals(key)) {
            info.deferrable = toBoolean(value);
        } else if ("initially".equals(key)) {
            // Only the exact string "DEFERRED" sets the flag; "IMMEDIATE", null or any other value
            // clears it.
            info.initiallyDeferred = "DEFERRED".equals(value);
        } else {
            // Every other key, such as tablespace, onDelete, onUpdate or match, is left to the
            // base class.
            super.applyOption(key, value, info);
        }
    }

    @Override
    public boolean supportsDefaultValues() {
        return false;
    }

    public boolean supportsNullable() {
        return false;
    }

    /**
     * Checks run from the newest version down and the first threshold met wins. For example, 8.4
     * gives "8.3", 8.1 gives "8.1", and anything below 7.3 falls through to "7.2".
     */
    public static String getVersionName(VersionInfo version) {
        if (version.isAtLeast(8, 3)) {
            return "8.3";
        }
        if (version.isAtLeast(8, 2)) {
            return "8.2";
        }
        if (version.isAtLeast(8, 1)) {
            return "8.1";
        }
        if (version.isAtLeast(8, 0)) {
            return "8.0";
        }
        if (version.isAtLeast(7, 5)) {
            return "7.5";
        }
        if (version.isAtLeast(7, 4)) {
            return "7.4";
        }
        if (version.isAtLeast(7, 3)) {
            return "7.3";
        }
        return "7.2";
    }

    /**
     * Builds a Value2 model for a type through a chain of name checks. The first descriptor whose
     * name matches decides the result, and types without a model return null. Character and bit
     * types read size, numeric and decimal read precision and scale, and the rest use fixed
     * figures.
     */
    @Override
    public Value2 createSizedType(ColumnDescriptor5 field, int size, int precision, int scale) {
        // The three fixed-width character types pass true as the third argument; varchar, text,
        // bit and varbit pass false. For example, varchar with size 40 gives StringColumnType(40,
        // 40, false, false).
        if (TYPE_BPCHAR.sameName(field)) {
            return new StringColumnType(size, size, true, false);
        }
        if (TYPE_CHARACTER.sameName(field)) {
            return new StringColumnType(size, size, true, false);
        }
        if (TYPE_CHAR.sameName(field)) {
            return new StringColumnType(size, size, true, false);
        }
        if (TYPE_VARCHAR.sameName(field)) {
            return new StringColumnType(size, size, false, false);
        }
        if (TYPE_TEXT.sameName(field)) {
            // Text takes the caller's size as its first length and a fixed value as its second.
            return new StringColumnType(size, 1073741825L, false, false);
        }
        if (TYPE_BIT.sameName(field)) {
            return new StringColumnType(size, size, false, false);
        }
        if (TYPE_VARBIT.sameName(field)) {
            return new StringColumnType(size, size, false, false);
        }
        // Only numeric and decimal take the caller's precision and scale; the other numeric types
        // below use fixed figures.
        if (TYPE_NUMERIC.sameName(field)) {
            return new NumericColumnSpec(precision, scale);
        }
        if (TYPE_DECIMAL.sameName(field)) {
            return new NumericColumnSpec(precision, scale);
        }
        // Money always maps to precision 10 and scale 2, whatever size, precision and scale are
        // passed in.
        if (TYPE_MONEY.sameName(field)) {
            return new NumericColumnSpec(10, 2);
        }
        // Integer types get fixed digit counts: bigint and int8 19, integer, int, int4, oid and
        // serial 10, smallint and int2 5, boolean and bool 1. buildQuery maps these counts back,
        // so 19 gives bigint, 10 gives int, 5 gives smallint and 1 gives boolean.
        if (TYPE_BIGINT.sameName(field)) {
            return new NumericColumnSpec(19, 0);
        }
        if (TYPE_INT8.sameName(field)) {
            return new NumericColumnSpec(19, 0);
        }
        if (TYPE_INTEGER.sameName(field)) {
            return new NumericColumnSpec(10, 0);
        }
        if (TYPE_INT.sameName(field)) {
            return new NumericColumnSpec(10, 0);
        }
        if (TYPE_INT4.sameName(field)) {
            return new NumericColumnSpec(10, 0);
        }
        if (TYPE_SMALLINT.sameName(field)) {
            return new NumericColumnSpec(5, 0);
        }
        if (TYPE_INT2.sameName(field)) {
            return new NumericColumnSpec(5, 0);
        }
        // The float types use the one-argument constructor: float and float4 pass 32, double
        // precision and float8 pass 64.
        if (TYPE_FLOAT.sameName(field)) {
            return new NumericColumnSpec(32);
        }
        if (TYPE_FLOAT4.sameName(field)) {
            return new NumericColumnSpec(32);
        }
        if (TYPE_DOUBLE_PRECISION.sameName(field)) {
            return new NumericColumnSpec(64);
        }
        if (TYPE_FLOAT8.sameName(field)) {
            return new NumericColumnSpec(64);
        }
        if (TYPE_BOOLEAN.sameName(field)) {
            return new NumericColumnSpec(1, 0);
        }
        if (TYPE_BOOL.sameName(field)) {
            return new NumericColumnSpec(1, 0);
        }
        if (TYPE_OID.sameName(field)) {
            return new NumericColumnSpec(10, 0);
        }
        if (TYPE_SERIAL.sameName(field)) {
            return new NumericColumnSpec(10, 0);
        }
        // Date, time and timestamp each get their own model class, and none of them takes size,
        // precision or scale.
        if (TYPE_DATE.sameName(field)) {
            return new AlwaysEnabledNode();
        }
        if (TYPE_TIME.sameName(field)) {
            return new AlwaysEnabled();
        }
        if (TYPE_TIMESTAMP.sameName(field)) {
            return new AlwaysEnabledModel();
        }
        // Interval and the geometric and network types give null, the same result as a name that
        // matches no descriptor.
        if (TYPE_INTERVAL.sameName(field)) {
            return null;
        }
        if (TYPE_PATH.sameName(field)) {
            return null;
        }
        if (TYPE_POINT.sameName(field)) {
            return null;
        }
        if (TYPE_POLYGON.sameName(field)) {
            return null;
        }
        if (TYPE_LINE.sameName(field)) {
            return null;
        }
        if (TYPE_LSEG.sameName(field)) {
            return null;
        }
        if (TYPE_MACADDR.sameName(field)) {
            return null;
        }
        if (TYPE_INET.sameName(field)) {
            return null;
        }
        if (TYPE_CIDR.sameName(field)) {
            return null;
        }
        if (TYPE_CIRCLE.sameName(field)) {
            return null;
        }
        if (TYPE_BOX.sameName(field)) {
            return null;
        }
        return null;
    }

    /**
     * Chooses a PostgreSQL column for a generic model. Strings become text, varchar or char by
     * length; numbers become float8, float4, an integer type or decimal.
     */
    @Override
    public Column buildQuery(Value2 fieldModel, String name) {
        if (!fieldModel.isString()) {
            if (fieldModel.isNumber()) {
                NumericColumnSpec spec = fieldModel.asArray();
                // The order matters: the double check runs before float, and both run before
                // integer, so a spec that answers true to more than one takes the first match.
                if (spec.isDouble()) {
                    return new Column(TYPE_FLOAT8, name);
                }
                if (spec.isFloat()) {
                    return new Column(TYPE_FLOAT4, name);
                }
                // Integer precision is sorted into bands. Above 10 gives bigint, 6 to 10 gives
                // int, 2 to 5 gives smallint, and 1 or less gives boolean. For example, precision
                // 12 gives bigint and precision 3 gives smallint.
                if (spec.isInteger()) {
                    if (spec.getPrecision() > 10) {
                        return new Column(TYPE_BIGINT, name);
                    }
                    if (spec.getPrecision() > 5) {
                        return new Column(TYPE_INT, name);
                    }
                    if (spec.getPrecision() > 1) {
                        return new Column(TYPE_SMALLINT, name);
                    }
                    return new Column(TYPE_BOOLEAN, name);
                }
                // A number that is neither double, float nor integer becomes decimal, carrying
                // over its own precision and scale.
                return new Column(TYPE_DECIMAL, name, spec.getPrecision(), spec.getScale());
            } else if (fieldModel.isNull()) {
                return new Column(TYPE_DATE, name);
            } else {
                if (fieldModel.isDate()) {
                    return new Column(TYPE_TIME, name);
                }
                if (fieldModel.isBoolean()) {
                    return new Column(TYPE_TIMESTAMP, name);
                }
                if (!fieldModel.isBinary()) {
                }
            }
            return null;
        }
        StringColumnType strType = fieldModel.asObject();
        // Strict greater-than: a length of 65536 still becomes varchar or char, while 65537
        // becomes text, which is created without a length.
        if (strType.getLength() > 65536L) {
            return new Column(TYPE_TEXT, name);
        }
        Column col;
        // A variable-length string becomes varchar and a fixed one becomes char, the two types
        // createSizedType builds with false and true as the third argument.
        if (strType.isVariable()) {
            col = new Column(TYPE_VARCHAR, name);
        } else {
            col = new Column(TYPE_CHAR, name);
        }
        // Only varchar and char columns carry the source length; for example, a variable string of
        // length 40 becomes varchar with length 40.
        col.setLength(strType.getLength());
        return col;
    }
}
