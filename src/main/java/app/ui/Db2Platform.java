/*
 * Describes the DB2 dialect: which column types it offers, which of them depend on the server
 * version, the size limit of each type, and how a generic column value maps back to a DB2 column.
 * The static descriptors are shared by three methods. typesFor picks the list for the superclass
 * constructor. createSizedType turns a descriptor into a sized type. buildQuery goes the other
 * way, choosing a descriptor by length or precision thresholds. Version checks through getVersion
 * also choose the SQL name suffix and whether the two extra relationship options are offered.
 */
package app.ui;

public class Db2Platform extends DatabaseDialect
{

    /**
     * Three-choice identity setting, used only by the three integer types.
     */
    public static final SqlAttribute generatedOption = new SqlAttribute(SqlAttribute.IDENTITY, new String[]{ "NO", "ALWAYS", "DEFAULT" });

    /**
     * Yes/no attribute keyed by SqlAttribute.COMPRESS_SYS; every non-integer type lists it, while
     * the integer types list the plain key instead.
     */
    public static final SqlAttribute nullableFlag = new SqlAttribute(SqlAttribute.COMPRESS_SYS, YES_NO_VALUES);

    /**
     * Yes/no attribute keyed by SqlAttribute.LOGGED, listed only by BLOB and CLOB.
     */
    public static final SqlAttribute defaultFlag = new SqlAttribute(SqlAttribute.LOGGED, YES_NO_VALUES);

    /**
     * Yes/no attribute keyed by SqlAttribute.COMPACT, listed only by BLOB and CLOB.
     */
    public static final SqlAttribute identityFlag = new SqlAttribute(SqlAttribute.COMPACT, YES_NO_VALUES);

    /**
     * Yes/no attribute keyed by SqlAttribute.FOR_BIT_DATA, listed only by CHARACTER, VARCHAR and
     * LONG VARCHAR.
     */
    public static final SqlAttribute lengthFlag = new SqlAttribute(SqlAttribute.FOR_BIT_DATA, YES_NO_VALUES);

    /**
     * BIGINT, INTEGER and SMALLINT share one attribute list: the generated option plus identity
     * seed, increment and cache.
     */
    public static final ColumnDescriptor5 bigIntType = new ColumnDescriptor5("BIGINT", new Object[]{ SqlAttribute.DEFAULT_VALUE, generatedOption, SqlAttribute.IDENTITY_SEED, SqlAttribute.IDENTITY_INCREMENT, SqlAttribute.IDENTITY_CACHE_VALUE, SqlAttribute.COMPRESS_SYS, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 blobType = new ColumnDescriptor5("BLOB", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, defaultFlag, identityFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 charType = new ColumnDescriptor5("CHARACTER", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, lengthFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 clobType = new ColumnDescriptor5("CLOB", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, defaultFlag, identityFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 dateType = new ColumnDescriptor5("DATE", new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, SqlAttribute.COMMENTS });

    /**
     * DECIMAL is the only type built with the four-argument constructor, and the only one that
     * lists precision and scale.
     */
    public static final ColumnDescriptor5 decimalType = new ColumnDescriptor5("DECIMAL", false, 0, new Object[]{ SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, nullableFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 doubleType = new ColumnDescriptor5("DOUBLE", new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 intType = new ColumnDescriptor5("INTEGER", new Object[]{ SqlAttribute.DEFAULT_VALUE, generatedOption, SqlAttribute.IDENTITY_SEED, SqlAttribute.IDENTITY_INCREMENT, SqlAttribute.IDENTITY_CACHE_VALUE, SqlAttribute.COMPRESS_SYS, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 longVarcharType = new ColumnDescriptor5("LONG VARCHAR", new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, lengthFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 realType = new ColumnDescriptor5("REAL", new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 smallIntType = new ColumnDescriptor5("SMALLINT", new Object[]{ SqlAttribute.DEFAULT_VALUE, generatedOption, SqlAttribute.IDENTITY_SEED, SqlAttribute.IDENTITY_INCREMENT, SqlAttribute.IDENTITY_CACHE_VALUE, SqlAttribute.COMPRESS_SYS, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 timeType = new ColumnDescriptor5("TIME", new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 timestampType = new ColumnDescriptor5("TIMESTAMP", new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 varcharType = new ColumnDescriptor5("VARCHAR", true, new Object[]{ SqlAttribute.DEFAULT_VALUE, nullableFlag, lengthFlag, SqlAttribute.COMMENTS });

    /**
     * XML has no default-value attribute, and typesFor offers it only from version 9.0 on.
     */
    public static final ColumnDescriptor5 xmlType = new ColumnDescriptor5("XML", new Object[]{ nullableFlag, SqlAttribute.COMMENTS });


    /**
     * The type list is fixed from the version at construction time.
     */
    public Db2Platform(VersionInfo version)
    {
        super(version, typesFor(version));
    }


    @Override
	public String getSqlNameSuffix()
    {
        // Any version below 8.1 gets the older suffix; for example 8.0 gives DB2UDB72, while 8.1
        // and 9.7 give DB2UDB81.
        if (getVersion().isBefore(8, 1))
        {
            return "DB2UDB72";
        }
        else
        {
            return "DB2UDB81";
        }
    }


    protected static ColumnDescriptor5[] typesFor(VersionInfo version)
    {
        // The two lists are in the same order and differ only by xmlType, which is appended for
        // 9.0 and later.
        if (version.isBefore(9, 0))
        {
            return new ColumnDescriptor5[]{
                bigIntType,
                blobType,
                charType,
                clobType,
                dateType,
                decimalType,
                doubleType,
                intType,
                longVarcharType,
                realType,
                smallIntType,
                timeType,
                timestampType,
                varcharType
            };
        }
        else
        {
            return new ColumnDescriptor5[]{
                bigIntType,
                blobType,
                charType,
                clobType,
                dateType,
                decimalType,
                doubleType,
                intType,
                longVarcharType,
                realType,
                smallIntType,
                timeType,
                timestampType,
                varcharType,
                xmlType
            };
        }
    }


    @Override
	public ColumnSpec3 getDialectInfo()
    {
        return new ColumnSpec3(this, varcharType, 25);
    }


    @Override
	public String getMimeType()
    {
        return "text/sql-db2";
    }


    @Override
	public ObservableBinding getIdentityType()
    {
        return new Db2IndexOptionsPanel();
    }


    @Override
	public OptionsRegistry getVarcharType()
    {
        return new OptionsRegistry();
    }


    @Override
	public OptionsRegistry getClobType()
    {
        return new OptionsRegistry();
    }


    @Override
	public OptionsRegistry getBlobType()
    {
        return new OptionsRegistry();
    }


    @Override
	public OptionsRegistry getXmlType()
    {
        // Relationship options: the delete and update actions are always registered, and the two
        // boolean options are added depending on the version.
        OptionsRegistry registry = new OptionsRegistry();
        registry.register("onDelete", new StringOption(ON_DELETE_LABEL, null, new String[]{ "NO ACTION", "RESTRICT", "CASCADE", "SET NULL" }));
        registry.register("onUpdate", new StringOption(ON_UPDATE_LABEL, null, new String[]{ "NO ACTION", "RESTRICT" }));
        if (getVersion().isAtLeast(8, 1))
        {
            // these two options are only offered from version 8.1 on
            registry.register("queryOptimization", new BooleanColumnDefinition(QUERY_OPTIMIZATION_LABEL));
            registry.register("enforceConstraint", new BooleanColumnDefinition(ENFORCE_CONSTRAINT_LABEL));
        }
        return registry;
    }

	@Override
    public void applyTableOptions(OptionsHolder options, ConstraintInfo relation)
    {
        // All four keys are set whatever the server version, including the two that getXmlType
        // registers only from 8.1 on.
        setTableOption(options, "onDelete", (Object) relation.getOnDelete());
        setTableOption(options, "onUpdate", (Object) relation.getOnUpdate());
        setTableOption(options, "queryOptimization", Boolean.valueOf(relation.queryOptimization));
        setTableOption(options, "enforceConstraint", Boolean.valueOf(relation.enforceConstraint));
    }


    @Override
	public boolean supportsDefaultValues()
    {
        return false;
    }


    public static String detectVersion(VersionInfo version)
    {
        // Checks the highest release first and returns the nearest listed release at or below the
        // version; for example 9.1 gives "8.2", 8.1.5 gives "8.1" and any 7.x gives "7.2".
        if (version.isAtLeast(9, 5))
        {
            return "9.5";
        }
        if (version.isAtLeast(8, 2))
        {
            return "8.2";
        }
        if (version.isAtLeast(8, 1))
        {
            return "8.1";
        }
        return "7.2";
    }


    @Override
	public Value2 createSizedType(ColumnDescriptor5 type, int size, int prec, int scale)
    {
        // Types are matched by name through sameName. The second argument of each string type is
        // its maximum length: CHARACTER 255, VARCHAR 32673, LONG VARCHAR 32701 and CLOB
        // 2147483648, which is written as a long because it exceeds int.
        if (charType.sameName(type))
        {
            return new StringColumnType(size, 255, true, false);
        }
        else if (varcharType.sameName(type))
        {
            return new StringColumnType(size, 32673, false, false);
        }
        else if (longVarcharType.sameName(type))
        {
            return new StringColumnType(size, 32701, false, false);
        }
        else if (clobType.sameName(type))
        {
            return new StringColumnType(size, 2147483648l, false, false);
        }
        else if (decimalType.sameName(type))
        {
            return new NumericColumnSpec(prec, scale);
        }
        else if (doubleType.sameName(type))
        {
            return new NumericColumnSpec(64);
        }
        else if (realType.sameName(type))
        {
            return new NumericColumnSpec(32);
        }
        else if (bigIntType.sameName(type))
        {
            // Integer types are stored as a digit precision with scale 0: 19 for BIGINT, 10 for
            // INTEGER and 5 for SMALLINT; buildQuery uses the same bounds.
            return new NumericColumnSpec(19, 0);
        }
        else if (intType.sameName(type))
        {
            return new NumericColumnSpec(10, 0);
        }
        else if (smallIntType.sameName(type))
        {
            return new NumericColumnSpec(5, 0);
        }
        else if (dateType.sameName(type))
        {
            return new AlwaysEnabledNode();
        }
        else if (timeType.sameName(type))
        {
            return new AlwaysEnabled();
        }
        else if (timestampType.sameName(type))
        {
            return new AlwaysEnabledModel();
        }
        else if (blobType.sameName(type))
        {
            return new BinaryDataType();
        }
        else if (xmlType.sameName(type))
        {
            return new BinaryDataType(true);
        }
        else
        {
            // Any name not listed above gives null, which the caller has to handle.
            return null;
        }
    }


    @Override
	public Column buildQuery(Value2 col, String colName)
    {
        // Stays null when col matches none of the branches below.
        Column addCol = null;
        if (col.isString())
        {
            StringColumnType strCol = col.asObject();
            // The thresholds are the same limits createSizedType uses, checked largest first; for
            // example length 40000 gives CLOB, 32690 gives LONG VARCHAR, 300 gives VARCHAR and 255
            // gives CHARACTER.
            if (strCol.getLength() > 32701)
            {
                addCol = new Column(clobType, colName);
            }
            else if (strCol.getLength() > 32673)
            {
                addCol = new Column(longVarcharType, colName);
            }
            else if (strCol.getLength() > 255)
            {
                addCol = new Column(varcharType, colName);
            }
            else
            {
                addCol = new Column(charType, colName);
            }
            // The source length is copied for every string type, CLOB included.
            addCol.setLength(strCol.getLength());
        }
        else if (col.isNumber())
        {
            NumericColumnSpec numCol = col.asArray();
            // Double and real are checked before integer, and any other number becomes DECIMAL
            // with the source's precision and scale.
            if (numCol.isDouble())
            {
                addCol = new Column(doubleType, colName);
            }
            else if (numCol.isReal())
            {
                addCol = new Column(realType, colName);
            }
            else if (numCol.isInteger())
            {
                // Precision 11 or more gives BIGINT, 6 to 10 gives INTEGER and 5 or less gives
                // SMALLINT; for example precision 10 gives INTEGER.
                if (numCol.getPrecision() > 10)
                {
                    addCol = new Column(bigIntType, colName);
                }
                else if (numCol.getPrecision() > 5)
                {
                    addCol = new Column(intType, colName);
                }
                else
                {
                    addCol = new Column(smallIntType, colName);
                }
            }
            else
            {
                addCol = new Column(decimalType, colName, numCol.getPrecision(), numCol.getScale());
            }
        }
        else if (col.isNull())
        {
            addCol = new Column(dateType, colName);
        }
        else if (col.isDate())
        {
            addCol = new Column(timeType, colName);
        }
        else if (col.isBoolean())
        {
            addCol = new Column(timestampType, colName);
        }
        else if (col.isBinary())
        {
            // An unlimited binary value becomes XML only from 9.0 on, the same versions for which
            // typesFor offers XML; otherwise it becomes BLOB.
            if (col.asScalar().isUnlimited() && !getVersion().isBefore(9, 0))
            {
                addCol = new Column(xmlType, colName);
            }
            else
            {
                addCol = new Column(blobType, colName);
            }
        }
        return addCol;
    }

}
