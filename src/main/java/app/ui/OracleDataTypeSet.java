/*
 * Describes Oracle as a database dialect. It lists the Oracle column types on offer, maps a
 * requested type and size to a size-bounded column spec, and maps a generic column spec back to an
 * Oracle column. createSizedType and buildQuery are the two directions of that mapping, both keyed
 * on the static descriptors below. It also supplies constraint option lists and copies constraint
 * fields to and from those options by option name.
 */
package app.ui;

public class OracleDataTypeSet
    extends DatabaseDialect
{
    /**
     * Each descriptor pairs an Oracle type name with the attributes that can be set for it. CHAR,
     * NCHAR, NVARCHAR2, RAW, VARCHAR and VARCHAR2 also pass true. Only NUMBER and FLOAT list
     * PRECISION, and only NUMBER lists SCALE.
     */
    public static final ColumnDescriptor5 bfileType = new ColumnDescriptor5("BFILE",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 blobType = new ColumnDescriptor5("BLOB",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 charType = new ColumnDescriptor5("CHAR",
        true,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 clobType = new ColumnDescriptor5("CLOB",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 dateType = new ColumnDescriptor5("DATE",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    /**
     * Created as a ColumnTypeMapping, which must be a ColumnDescriptor5 subtype, unlike the other
     * descriptors.
     */
    public static final ColumnDescriptor5 floatType = new ColumnTypeMapping("FLOAT",
        false, 0, new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 longType = new ColumnDescriptor5("LONG",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 ncharType = new ColumnDescriptor5("NCHAR",
        true,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 nclobType = new ColumnDescriptor5("NCLOB",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 numberType = new ColumnDescriptor5("NUMBER",
        false, 0,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 nvarchar2Type = new ColumnDescriptor5("NVARCHAR2",
        true,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 rawType = new ColumnDescriptor5("RAW",
        true,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 rowidType = new ColumnDescriptor5("ROWID",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 timestampType = new ColumnDescriptor5("TIMESTAMP",
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 varcharType = new ColumnDescriptor5("VARCHAR",
        true,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});
    public static final ColumnDescriptor5 varchar2Type = new ColumnDescriptor5("VARCHAR2",
        true,
        new Object [] {SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS});

    public OracleDataTypeSet(
        final VersionInfo version)
    {
        // All sixteen descriptors go to the base class here; a descriptor left out of this array
        // is not passed on, even though its static field exists.
        super(version, new ColumnDescriptor5 [] {
            bfileType,
            blobType,
            charType,
            clobType,
            dateType,
            floatType,
            longType,
            ncharType,
            nclobType,
            numberType,
            nvarchar2Type,
            rawType,
            rowidType,
            timestampType,
            varcharType,
            varchar2Type
            });
    }

    @Override
    public String getSqlNameSuffix()
    {
        // Version 8.0 or below gives ORACLE8I; newer versions, such as 9.2 or 11.0, give ORACLE9I,
        // as no later suffix is defined here.
        if (getVersion().isAtMost(8, 0))
            return "ORACLE8I";

        return "ORACLE9I";
    }

    @Override
    public ColumnSpec3 getDialectInfo()
    {
        return new ColumnSpec3(this, varcharType, 25);
    }

    @Override
    public String getMimeType()
    {
        return "text/sql-oracle";
    }

    @Override
    public ObservableBinding getIdentityType()
    {
        return new OracleIndexOptions();
    }

    protected OptionsRegistry buildConstraintOptions()
    {
        // A new registry is built on every call, so no two callers share one. The two string
        // options offer fixed choices, and the two boolean options take only a label.
        final OptionsRegistry vcOpts = new OptionsRegistry();

        vcOpts.register("deferrable", new BooleanColumnDefinition(DEFERRABLE_LABEL));
        vcOpts.register("initially", new StringOption(INITIALLY_LABEL,
            null, new String [] {"NONE", "DEFERRED", "IMMEDIATE"}));
        vcOpts.register("status", new StringOption(STATUS_LABEL,
            null, new String [] {"DISABLED", "ENABLED"}));
        vcOpts.register("validate", new BooleanColumnDefinition(VALIDATE_LABEL));

        return vcOpts;
    }

    @Override
    public OptionsRegistry getVarcharType()
    {
        // The varchar, clob and blob getters all return the same four constraint options, each in
        // a new registry.
        return buildConstraintOptions();
    }

    @Override
    public OptionsRegistry getClobType()
    {
        return buildConstraintOptions();
    }

    @Override
    public OptionsRegistry getBlobType()
    {
        return buildConstraintOptions();
    }

    @Override
    public OptionsRegistry getXmlType()
    {
        // Same four options as buildConstraintOptions, plus onDelete with the choices NO ACTION,
        // CASCADE and SET NULL.
        final OptionsRegistry vcOpts = new OptionsRegistry();

        vcOpts.register("deferrable", new BooleanColumnDefinition(DEFERRABLE_LABEL));
        vcOpts.register("initially", new StringOption(INITIALLY_LABEL,
            null, new String [] {"NONE", "DEFERRED", "IMMEDIATE"}));
        vcOpts.register("status", new StringOption(STATUS_LABEL,
            null, new String [] {"DISABLED", "ENABLED"}));
        vcOpts.register("validate", new BooleanColumnDefinition(VALIDATE_LABEL));
        vcOpts.register("onDelete", new StringOption(ON_DELETE_LABEL,
            null, new String [] {"NO ACTION", "CASCADE", "SET NULL"}));

        return vcOpts;
    }

    @Override
    public void applyTableOptions(final OptionsHolder holder, final ConstraintInfo info)
    {
        // Copies five constraint fields into the holder under the option names registered above,
        // including onDelete.
        setTableOption(holder, "deferrable", (Object) info.deferrableClause);
        setTableOption(holder, "initially", (Object) info.initially);
        setTableOption(holder, "status", (Object) info.status);
        setTableOption(holder, "validate", (Object) info.validate);
        setTableOption(holder, "onDelete", (Object) info.onDeleteText);
    }

    @Override
    protected void applyOption(
        final String optionName,
        final Object optionValue,
        final ConstraintInfo info)
    {
        // onDelete is converted to text into onDeleteText here; every other option name is handled
        // by the base class.
        if ("onDelete".equals(optionName))
            info.onDeleteText = toString(optionValue);
        else
            super.applyOption(optionName, optionValue, info);
    }

    @Override
    public boolean supportsDefaultValues()
    {
        return false;
    }

    public static String getServerVersion(final VersionInfo version)
    {
        // Checks from the newest release down, so each version stops at its highest threshold:
        // 10.2 gives 10g, 11.0 gives 11g, and anything below 8.0 falls through to the raw version
        // string.
        if (version.isAtLeast(11, 0))
            return "11g";

        if (version.isAtLeast(10, 0))
            return "10g";

        if (version.isAtLeast(9, 0))
            return "9i";

        if (version.isAtLeast(8, 0))
            return "8i";

        return version.getVersion();
    }

    @Override
    public Value2 createSizedType(
        final ColumnDescriptor5 type,
        final int length,
        final int precision,
        final int scale)
    {
        // Matches the descriptor by name and returns a spec holding the requested size and that
        // type's upper bound. CHAR and NCHAR allow 2000; VARCHAR, VARCHAR2 and NVARCHAR2 allow
        // 4000. RAW's bound is the requested length itself, and ROWID ignores the input and fixes
        // both values at 257. The final boolean is true only for the N types. An unlisted name
        // returns null.
        if (charType.sameName(type))
            return new StringColumnType(length, 2000, true, false);

        if (varcharType.sameName(type))
            return new StringColumnType(length, 4000, false, false);

        if (varchar2Type.sameName(type))
            return new StringColumnType(length, 4000, false, false);

        if (ncharType.sameName(type))
            return new StringColumnType(length, 2000, true, true);

        if (nvarchar2Type.sameName(type))
            return new StringColumnType(length, 4000, false, true);

        if (rowidType.sameName(type))
            return new StringColumnType(257, 257, false, false);

        if (rawType.sameName(type))
            return new StringColumnType(length, length, false, false);

        if (clobType.sameName(type))
            return new StringColumnType(length, 4294967297L, false, false);

        if (nclobType.sameName(type))
            return new StringColumnType(length, 4294967297L, false, true);

        // NUMBER keeps precision and scale, FLOAT only precision; DATE and TIMESTAMP carry no size
        // at all.
        if (numberType.sameName(type))
            return new NumericColumnSpec(precision, scale);

        if (floatType.sameName(type))
            return new NumericColumnSpec(precision);

        if (dateType.sameName(type))
            return new AlwaysEnabledModel();

        if (timestampType.sameName(type))
            return new AlwaysEnabledModel();

        // LONG's bound, 2147483647, equals Integer.MAX_VALUE.
        if (longType.sameName(type))
            return new BinaryDataType(length, 2147483647L, true);

        if (blobType.sameName(type))
            return new BinaryDataType(length, 4294967296L, true);

        if (bfileType.sameName(type))
            return new BinaryDataType(length, 4294967296L, true);

        return null;
    }

    @Override
    public Column buildQuery(
        final Value2 columnSpec,
        final String name)
    {
        // STRING

        if (columnSpec.isString())
        {
            final StringColumnType stringSpec = columnSpec.asObject();
            final Column column;

            // When isNullable is true, the national types NCLOB, NVARCHAR2 and NCHAR are used;
            // otherwise CLOB, VARCHAR2 and CHAR.
            if (stringSpec.isNullable())
            {
                // Lengths above 4000 return a LOB column straight away, so the length set below
                // never reaches it.
                if (stringSpec.getLength() > 4000)
                    return new Column(nclobType, name);

                if (stringSpec.getLength() > 2000)
                    column = new Column(nvarchar2Type, name);
                else if (stringSpec.isVariable())
                    column = new Column(nvarchar2Type, name);
                else
                    column = new Column(ncharType, name);
            }
            else
            {
                if (stringSpec.getLength() > 4000)
                    return new Column(clobType, name);

                // From 2001 to 4000 the variable type is used whatever isVariable says; at 2000 or
                // less, isVariable decides. A fixed length of 3000 becomes VARCHAR2 with length
                // 3000, and a fixed length of 100 becomes CHAR with length 100.
                if (stringSpec.getLength() > 2000)
                    column = new Column(varchar2Type, name);
                else if (stringSpec.isVariable())
                    column = new Column(varchar2Type, name);
                else
                    column = new Column(charType, name);
            }

            // Only the CHAR and VARCHAR2 families reach this line, so only they carry the
            // requested length.
            column.setLength(stringSpec.getLength());
            return column;
        }

        // NUMERIC

        if (columnSpec.isNumber())
        {
            final NumericColumnSpec numericSpec = columnSpec.asArray();

            // Floating-point or approximate specs become FLOAT with the float precision and scale
            // 0; exact specs become NUMBER with their precision and scale.
            if (numericSpec.isFloatingPoint() || numericSpec.isApproximate())
                return new Column(floatType, name, numericSpec.getFloatPrecision(), 0);

            return new Column(numberType, name, numericSpec.getPrecision(),
                numericSpec.getScale());
        }

        // DATE

        if (columnSpec.isNull())
            return new Column(dateType, name);

        if (columnSpec.isDate())
            return null;

        // BOOLEAN

        if (columnSpec.isBoolean())
            return new Column(dateType, name);

        // BINARY

        if (columnSpec.isBinary())
            return new Column(blobType, name);

        return null;
    }
}
