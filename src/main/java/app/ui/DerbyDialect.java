/*
 * Describes this dialect's column types as descriptors that list the attributes each type accepts,
 * and converts between those descriptors and generic type specs. createSizedType goes from a
 * descriptor plus length, precision and scale to a string, numeric, binary or other spec.
 * buildQuery picks a descriptor back from such a spec, choosing by length or precision. The same
 * static descriptors are used by both methods and by the constructor, which hands them all to the
 * base dialect. detectVersion maps a version to the newest of four release labels that it reaches.
 */
package app.ui;

public class DerbyDialect extends DatabaseDialect {
    /**
     * Shared by CHAR, VARCHAR and LONG VARCHAR, and offers a yes/no choice for the FOR_BIT_DATA
     * attribute.
     */
    public static final SqlAttribute lengthOption = new SqlAttribute(SqlAttribute.FOR_BIT_DATA, YES_NO_VALUES);
    /**
     * Shared by the three integer types, each of which also offers seed and increment; its three
     * values are the allowed identity settings.
     */
    public static final SqlAttribute identityOption =
            new SqlAttribute(SqlAttribute.IDENTITY, "NO", "ALWAYS", "DEFAULT");

    /**
     * Each descriptor lists, in order, the attributes its type accepts; every one of them offers a
     * default value and comments.
     */
    public static final ColumnDescriptor5 bigintType = new ColumnDescriptor5("BIGINT", new Object[] {
            SqlAttribute.DEFAULT_VALUE, identityOption, SqlAttribute.IDENTITY_SEED, SqlAttribute.IDENTITY_INCREMENT,
            SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 blobType =
            new ColumnDescriptor5("BLOB", true, new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
    public static final ColumnDescriptor5 charType = new ColumnDescriptor5("CHAR", true, new Object[] {
            SqlAttribute.DEFAULT_VALUE, lengthOption, SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 clobType =
            new ColumnDescriptor5("CLOB", true, new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
    public static final ColumnDescriptor5 dateType =
            new ColumnDescriptor5("DATE", new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 decimalType = new ColumnDescriptor5("DECIMAL", false, 0, new Object[] {
            SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 doubleType =
            new ColumnDescriptor5("DOUBLE", new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
    public static final ColumnDescriptor5 floatType = new ColumnDescriptor5("FLOAT", false, 0, new Object[] {
            SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 integerType = new ColumnDescriptor5("INTEGER", new Object[] {
            SqlAttribute.DEFAULT_VALUE, identityOption, SqlAttribute.IDENTITY_SEED, SqlAttribute.IDENTITY_INCREMENT,
            SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 longVarcharType = new ColumnDescriptor5("LONG VARCHAR", new Object[] {
            SqlAttribute.DEFAULT_VALUE, lengthOption, SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 realType =
            new ColumnDescriptor5("REAL", new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 smallintType = new ColumnDescriptor5("SMALLINT", new Object[] {
            SqlAttribute.DEFAULT_VALUE, identityOption, SqlAttribute.IDENTITY_SEED, SqlAttribute.IDENTITY_INCREMENT,
            SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 timeType =
            new ColumnDescriptor5("TIME", new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 timestampType =
            new ColumnDescriptor5("TIMESTAMP", new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 varcharType = new ColumnDescriptor5("VARCHAR", true, new Object[] {
            SqlAttribute.DEFAULT_VALUE, lengthOption, SqlAttribute.COMMENTS
    });

    public static final ColumnDescriptor5 xmlType =
            new ColumnDescriptor5("XML", new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

    /**
     * All sixteen descriptors go to the base class in this order, and they are the same static
     * instances that createSizedType and buildQuery compare against.
     */
    public DerbyDialect(VersionInfo version) {
        super(version, new ColumnDescriptor5[] {
                bigintType, blobType, charType, clobType, dateType, decimalType, doubleType, floatType, integerType,
                longVarcharType, realType, smallintType, timeType, timestampType, varcharType, xmlType
        });
    }

    @Override
    public String getSqlNameSuffix() {
        return "APACHEDERBY";
    }

    @Override
    public ColumnSpec3 getDialectInfo() {
        return new ColumnSpec3(this, varcharType, 25);
    }

    @Override
    public String getMimeType() {
        return "text/sql-derby";
    }

    /**
     * This getter and the four below return a new instance on each call rather than a shared one.
     */
    @Override
    public ObservableBinding getIdentityType() {
        return new UniqueIndexOption();
    }

    @Override
    public OptionsRegistry getVarcharType() {
        return new OptionsRegistry();
    }

    @Override
    public OptionsRegistry getClobType() {
        return new OptionsRegistry();
    }

    @Override
    public OptionsRegistry getBlobType() {
        return new OptionsRegistry();
    }

    @Override
    public OptionsRegistry getXmlType() {
        return new OptionsRegistry();
    }

    /**
     * No table options are applied, and the primary key argument is ignored.
     */
    @Override
    public void applyTableOptions(OptionsHolder options, ConstraintInfo pkey) {
    }

    @Override
    public boolean supportsDefaultValues() {
        boolean result = false;

        return result;
    }

    /**
     * Returns the highest listed release the version reaches: 10.6 gives "10.4", 10.3 gives
     * "10.3", and anything below 10.2 gives "10.1".
     */
    public static String detectVersion(VersionInfo version) {
        String versionText;

        if (version.isAtLeast(10, 4)) {
            versionText = "10.4";
        } else if (version.isAtLeast(10, 3)) {
            versionText = "10.3";
        } else if (version.isAtLeast(10, 2)) {
            versionText = "10.2";
        } else {
            versionText = "10.1";
        }

        return versionText;
    }

    /**
     * Compares the descriptor by name against each static type in turn, and returns null for a
     * name not listed. String types keep the requested length along with a fixed upper bound per
     * type. DECIMAL keeps both precision and scale, while FLOAT keeps only precision. The
     * remaining numeric types ignore the arguments and use fixed values, so INTEGER always becomes
     * a spec with precision 10 and scale 0.
     */
    @Override
    public Value2 createSizedType(ColumnDescriptor5 type, int length, int precision, int scale) {
        Value2 result = null;

        if (charType.sameName(type)) {
            result = new StringColumnType(length, 2147483647L, true, false);
        } else if (varcharType.sameName(type)) {
            result = new StringColumnType(length, 32673L, false, false);
        } else if (longVarcharType.sameName(type)) {
            result = new StringColumnType(length, 32701L, false, false);
        } else if (clobType.sameName(type)) {
            result = new StringColumnType(length, 2147483648L, false, false);
        } else if (decimalType.sameName(type)) {
            result = new NumericColumnSpec(precision, scale);
        } else if (floatType.sameName(type)) {
            result = new NumericColumnSpec(precision);
        } else if (doubleType.sameName(type)) {
            result = new NumericColumnSpec(64);
        } else if (realType.sameName(type)) {
            result = new NumericColumnSpec(32);
        } else if (bigintType.sameName(type)) {
            result = new NumericColumnSpec(19, 0);
        } else if (integerType.sameName(type)) {
            result = new NumericColumnSpec(10, 0);
        } else if (smallintType.sameName(type)) {
            result = new NumericColumnSpec(5, 0);
        } else if (dateType.sameName(type)) {
            result = new AlwaysEnabledNode();
        } else if (timeType.sameName(type)) {
            result = new AlwaysEnabled();
        } else if (timestampType.sameName(type)) {
            result = new AlwaysEnabledModel();
        } else if (blobType.sameName(type)) {
            result = new BinaryDataType();
        } else if (xmlType.sameName(type)) {
            result = new BinaryDataType(true);
        }

        return result;
    }

    /**
     * Chooses a descriptor for a generic spec, the reverse direction of createSizedType, and pairs
     * it with the given object; a spec of no handled kind returns null.
     */
    @Override
    public Column buildQuery(Value2 type, String object) {
        Column result = null;

        if (type.isString()) {
            StringColumnType sType = type.asObject();

            // Strings are sized against the VARCHAR and LONG VARCHAR bounds used in
            // createSizedType: a length of 32702 or more goes to CLOB, 32674 to 32701 goes to LONG
            // VARCHAR, and anything shorter goes to VARCHAR or CHAR by the variable flag.
            if (sType.getLength() > 32701L) {
                result = new Column(clobType, object);
            } else if (sType.getLength() > 32673L) {
                result = new Column(longVarcharType, object);
            } else {
                if (sType.isVariable()) {
                    result = new Column(varcharType, object);
                } else {
                    result = new Column(charType, object);
                }

                // Only VARCHAR and CHAR columns get an explicit length; no length is set for CLOB
                // or LONG VARCHAR columns.
                result.setLength(sType.getLength());
            }
        } else if (type.isNumber()) {
            NumericColumnSpec nsType = type.asArray();

            // Tests run in the order double, float, integer; a spec that is none of these becomes
            // DECIMAL with its own precision and scale.
            if (nsType.isDouble()) {
                result = new Column(doubleType, object);
            } else if (nsType.isFloat()) {
                result = new Column(realType, object);
            } else if (nsType.isInteger()) {
                // Precision picks the narrowest integer type: 12 gives BIGINT, 8 gives INTEGER,
                // and 5 or less gives SMALLINT, which matches the precisions 19, 10 and 5 that
                // createSizedType assigns.
                if (nsType.getPrecision() > 10) {
                    result = new Column(bigintType, object);
                } else if (nsType.getPrecision() > 5) {
                    result = new Column(integerType, object);
                } else {
                    result = new Column(smallintType, object);
                }
            } else {
                result = new Column(decimalType, object, nsType.getPrecision(), nsType.getScale());
            }
        } else if (type.isNull()) {
            result = new Column(dateType, object);
        } else if (type.isDate()) {
            result = new Column(timeType, object);
        } else if (type.isBoolean()) {
            result = new Column(timestampType, object);
        } else if (type.isBinary()) {
            // Unlimited binary specs become XML, and bounded ones become BLOB.
            if (type.asScalar().isUnlimited()) {
                result = new Column(xmlType, object);
            } else {
                result = new Column(blobType, object);
            }
        }

        return result;
    }
}
