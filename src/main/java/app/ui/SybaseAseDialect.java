/*
 * Column-type dialect: static ColumnDescriptor5 constants name each type and list the attributes
 * it offers, and the constructor registers all 25 in alphabetical order. createSizedType turns a
 * descriptor plus length, precision and scale into a generic type value. buildQuery goes the other
 * way, choosing the narrowest column type for a value, and the two agree on integer precisions so
 * those types round-trip. The index option registries depend on the server version, and
 * applyTableOptions fills them from constraint data.
 */
package app.ui;

public class SybaseAseDialect extends DatabaseDialect {

    /**
     * Identity with a yes/no choice; only the numeric types list it among their attributes.
     */
    public static final SqlAttribute integerArg = new SqlAttribute(SqlAttribute.IDENTITY, YES_NO_VALUES);
    public static final ColumnDescriptor5 bigIntType = new ColumnDescriptor5("bigint", new Object[] {SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS});
    /**
     * The extra boolean is true for exactly binary, char, nchar, nvarchar, varbinary and varchar,
     * the types createSizedType builds from the length argument i.
     */
    public static final ColumnDescriptor5 binaryType = new ColumnDescriptor5("binary", true, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 bitType = new ColumnDescriptor5("bit", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 charType = new ColumnDescriptor5("char", true, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 dateType = new ColumnDescriptor5("date", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 datetimeType = new ColumnDescriptor5("datetime", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    /**
     * Only decimal and numeric offer precision and scale attributes; along with the other numeric
     * types they also offer identity.
     */
    public static final ColumnDescriptor5 decimalType = new ColumnDescriptor5("decimal", false, 0, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 doublePrecisionType = new ColumnDescriptor5("double precision", new Object[] {SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 floatType = new DefaultPrecisionFunction("float", false, 0, SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS);
    public static final ColumnDescriptor5 imageType = new ColumnDescriptor5("image", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 intType = new ColumnDescriptor5("int", new Object[] {SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 moneyType = new ColumnDescriptor5("money", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 ncharType = new ColumnDescriptor5("nchar", true, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 numericType = new ColumnDescriptor5("numeric", false, 0, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 nvarcharType = new ColumnDescriptor5("nvarchar", true, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 realType = new ColumnDescriptor5("real", new Object[] {SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 smallDatetimeType = new ColumnDescriptor5("smalldatetime", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 smallIntType = new ColumnDescriptor5("smallint", new Object[] {SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 smallMoneyType = new ColumnDescriptor5("smallmoney", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 sysnameType = new ColumnDescriptor5("sysname", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 textType = new ColumnDescriptor5("text", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 timestampType = new ColumnDescriptor5("timestamp", new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 tinyIntType = new ColumnDescriptor5("tinyint", new Object[] {SqlAttribute.DEFAULT_VALUE, integerArg, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 varbinaryType = new ColumnDescriptor5("varbinary", true, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 varcharType = new ColumnDescriptor5("varchar", true, new Object[] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});

    /**
     * The registered array order is the order the superclass receives the types; any new constant
     * must also be added here to be registered.
     */
    public SybaseAseDialect(VersionInfo versioninfo) {
        super(versioninfo,
                new ColumnDescriptor5[] {bigIntType, binaryType, bitType, charType, dateType, datetimeType, decimalType, doublePrecisionType, floatType, imageType, intType, moneyType,
                        ncharType, numericType, nvarcharType, realType, smallDatetimeType, smallIntType, smallMoneyType, sysnameType, textType, timestampType, tinyIntType, varbinaryType,
                        varcharType});
    }

    @Override
    public String getSqlNameSuffix() {
        return "SYBASEASE125";
    }

    @Override
    public String getMimeType() {
        return "text/sql-sybase";
    }

    @Override
    public ObservableBinding getIdentityType() {
        return new SybaseIndexOptionsPanel();
    }

    /**
     * Index options depend on the server version. Versions at most 11.0 get only maxRows. Later
     * versions also get clustered, a fill-factor range property built with 1 and 100, and pageGap.
     * A fresh registry is built on every call.
     */
    protected OptionsRegistry buildIndexOptions() {
        OptionsRegistry optionregistry = new OptionsRegistry();
        if (getVersion().isAtMost(11, 0)) {
            optionregistry.register("maxRows", new BoundedIntValue(null, MAX_ROWS_LABEL, null));
        } else {
            optionregistry.register("clustered", new BooleanColumnDefinition(CLUSTERED_LABEL));
            optionregistry.register("fillFactor", new IntRangeProperty(null, FILL_FACTOR_LABEL, null, 1, 100, -1));
            optionregistry.register("maxRows", new BoundedIntValue(null, MAX_ROWS_LABEL, null));
            optionregistry.register("pageGap", new BoundedIntValue(null, PAGE_GAP_LABEL, null));
        }
        return optionregistry;
    }

    /**
     * getVarcharType and getBlobType each return a new version-dependent registry from
     * buildIndexOptions; getClobType returns an empty one.
     */
    @Override
    public OptionsRegistry getVarcharType() {
        return buildIndexOptions();
    }

    @Override
    public OptionsRegistry getClobType() {
        return new OptionsRegistry();
    }

    @Override
    public OptionsRegistry getBlobType() {
        return buildIndexOptions();
    }

    @Override
    public OptionsRegistry getXmlType() {
        OptionsRegistry optionregistry = new OptionsRegistry();
        optionregistry.register("matchFull", new BooleanColumnDefinition(MATCH_FULL_LABEL));
        return optionregistry;
    }

    /**
     * Copies four index settings and matchFull from the constraint into the holder, under the same
     * keys the registries register.
     */
    @Override
    public void applyTableOptions(OptionsHolder optionsholder, ConstraintInfo constraintinfo) {
        setTableOption(optionsholder, "clustered", constraintinfo.clustered);
        setTableOption(optionsholder, "fillFactor", constraintinfo.fillFactor);
        setTableOption(optionsholder, "maxRows", constraintinfo.maxRowsPerPage);
        setTableOption(optionsholder, "pageGap", constraintinfo.reservePageGap);
        setTableOption(optionsholder, "matchFull", constraintinfo.matchFull);
    }

    @Override
    public ColumnSpec3 getDialectInfo() {
        return new ColumnSpec3(this, varcharType, 25);
    }

    @Override
    public boolean supportsDefaultValues() {
        return false;
    }

    /**
     * Buckets a version to the highest supported level at or below it, checked from the top down:
     * 12.5 gives "12.5", 14.0 also gives "12.5", and anything below 12.0 gives "11.0".
     */
    public static String detectVersion(VersionInfo versioninfo) {
        if (versioninfo.isAtLeast(15, 0))
            return "15.0";
        if (versioninfo.isAtLeast(12, 5))
            return "12.5";
        if (versioninfo.isAtLeast(12, 0))
            return "12.0";
        else
            return "11.0";
    }

    /**
     * Argument i is the length for character and binary types, and j and k are precision and scale
     * for decimal and numeric. Character types are capped at 255 and binary at 256, and
     * fixed-format types get fixed precision, e.g. money 19,4 and smallmoney 10,4. sysname,
     * timestamp and unmatched descriptors return null.
     */
    @Override
    public Value2 createSizedType(ColumnDescriptor5 columndescriptor5, int i, int j, int k) {
        if (charType.sameName(columndescriptor5))
            return new StringColumnType(i, 255L, true, false);
        if (varcharType.sameName(columndescriptor5))
            return new StringColumnType(i, 255L, false, false);
        if (ncharType.sameName(columndescriptor5))
            return new StringColumnType(i, 255L, true, true);
        if (nvarcharType.sameName(columndescriptor5))
            return new StringColumnType(i, 255L, false, true);
        // Text gets the largest int length, 2147483647, which exceeds 255, so buildQuery maps it
        // back to text.
        if (textType.sameName(columndescriptor5))
            return new StringColumnType(0x7fffffff, 0x7fffffffL, false, false);
        if (decimalType.sameName(columndescriptor5))
            return new NumericColumnSpec(j, k);
        if (numericType.sameName(columndescriptor5))
            return new NumericColumnSpec(j, k);
        if (moneyType.sameName(columndescriptor5))
            return new NumericColumnSpec(19, 4);
        if (smallMoneyType.sameName(columndescriptor5))
            return new NumericColumnSpec(10, 4);
        if (doublePrecisionType.sameName(columndescriptor5))
            return new NumericColumnSpec(64);
        // j also picks the float width: float(15) gives 32 bits, float(16) gives 64.
        if (floatType.sameName(columndescriptor5))
            return j >= 16 ? new NumericColumnSpec(64) : new NumericColumnSpec(32);
        if (realType.sameName(columndescriptor5))
            return new NumericColumnSpec(32);
        if (intType.sameName(columndescriptor5))
            return new NumericColumnSpec(10, 0);
        if (bigIntType.sameName(columndescriptor5))
            return new NumericColumnSpec(19, 0);
        if (smallIntType.sameName(columndescriptor5))
            return new NumericColumnSpec(5, 0);
        if (tinyIntType.sameName(columndescriptor5))
            return new NumericColumnSpec(3, 0);
        if (bitType.sameName(columndescriptor5))
            return new NumericColumnSpec(1, 0);
        if (dateType.sameName(columndescriptor5))
            return new AlwaysEnabledNode();
        if (datetimeType.sameName(columndescriptor5))
            return new AlwaysEnabledModel();
        if (smallDatetimeType.sameName(columndescriptor5))
            return new AlwaysEnabledModel();
        if (varbinaryType.sameName(columndescriptor5))
            return new BinaryDataType(i, 256L, true);
        if (binaryType.sameName(columndescriptor5))
            return new BinaryDataType(i, 256L, false);
        if (imageType.sameName(columndescriptor5))
            return new BinaryDataType();
        if (sysnameType.sameName(columndescriptor5))
            return null;
        if (timestampType.sameName(columndescriptor5))
            return null;
        else
            return null;
    }

    /**
     * The string s is passed unchanged into every Column returned; values matching no branch
     * return null.
     */
    @Override
    public Column buildQuery(Value2 value2, String s) {
        if (value2.isString()) {
            StringColumnType stringcolumntype = value2.asObject();
            // Strings longer than 255 become text without a length. Otherwise the nullable and
            // variable flags choose among the four character types and the length is copied, e.g.
            // a variable, non-nullable length-40 value becomes varchar of length 40.
            if (stringcolumntype.getLength() > 255L)
                return new Column(textType, s);
            Column column;
            if (stringcolumntype.isNullable()) {
                if (stringcolumntype.isVariable())
                    column = new Column(nvarcharType, s);
                else
                    column = new Column(ncharType, s);
            } else if (stringcolumntype.isVariable())
                column = new Column(varcharType, s);
            else
                column = new Column(charType, s);
            column.setLength(stringcolumntype.getLength());
            return column;
        }
        if (value2.isNumber()) {
            NumericColumnSpec numericcolumnspec = value2.asArray();
            if (numericcolumnspec.isDouble())
                return new Column(doublePrecisionType, s);
            if (numericcolumnspec.isReal())
                return new Column(realType, s);
            // Exact numbers are bucketed by precision: over 10 gives decimal(p,0), 6 to 10 gives
            // int, 4 to 5 gives smallint, 2 to 3 gives tinyint, and 0 to 1 gives bit. For example,
            // precision 7 gives int, matching the 10, 5, 3 and 1 that createSizedType assigns.
            // Non-exact numbers keep their precision and scale as decimal.
            if (numericcolumnspec.isExact()) {
                if (numericcolumnspec.getPrecision() > 10)
                    return new Column(decimalType, s, numericcolumnspec.getPrecision(), 0);
                if (numericcolumnspec.getPrecision() > 5)
                    return new Column(intType, s);
                if (numericcolumnspec.getPrecision() > 3)
                    return new Column(smallIntType, s);
                if (numericcolumnspec.getPrecision() > 1)
                    return new Column(tinyIntType, s);
                else
                    return new Column(bitType, s);
            } else {
                return new Column(decimalType, s, numericcolumnspec.getPrecision(), numericcolumnspec.getScale());
            }
        }
        if (value2.isNull())
            return new Column(dateType, s);
        if (value2.isDate())
            return null;
        if (value2.isBoolean())
            return new Column(datetimeType, s);
        if (value2.isBinary()) {
            BinaryDataType binarydatatype = value2.asScalar();
            // Binary values over 256 become image; otherwise variable values become varbinary and
            // fixed ones binary, each keeping the length.
            if (binarydatatype.getLength() > 256L)
                return new Column(imageType, s);
            if (binarydatatype.isVariable())
                return new Column(varbinaryType, s, binarydatatype.getLength());
            else
                return new Column(binaryType, s, binarydatatype.getLength());
        } else {
            return null;
        }
    }
}
