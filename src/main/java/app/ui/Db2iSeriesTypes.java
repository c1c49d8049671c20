/*
 * Describes the column types of a DB2 for iSeries dialect and converts between them and generic
 * type specs. A fixed set of static descriptors is handed to the base class in the constructor.
 * createSizedType turns a chosen descriptor plus size arguments into a generic spec, and
 * buildQuery maps a generic spec back to a named column of one of those descriptors.
 * getVersionString reduces a version to a release label, and several dialect hooks return fixed
 * answers or fresh objects.
 */
package app.ui;

/**
 * iSeries database types
 */
public class Db2iSeriesTypes extends DatabaseDialect
{
	/**
	 * Each descriptor pairs a type name with the attributes it offers; every one lists
	 * DEFAULT_VALUE and COMMENTS, and only DECIMAL and NUMERIC also list PRECISION and SCALE.
	 */
	public static final ColumnDescriptor5 TYPE_BIGINT = new ColumnDescriptor5("BIGINT", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 TYPE_BINARY = new ColumnDescriptor5("BINARY", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
            SqlAttribute.COMMENTS });
    
	public static final ColumnDescriptor5 TYPE_BLOB = new ColumnDescriptor5("BLOB", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
			SqlAttribute.COMMENTS });
	
	public static final ColumnDescriptor5 TYPE_CHARACTER = new ColumnDescriptor5("CHARACTER", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
													SqlAttribute.COMMENTS });
	
    public static final ColumnDescriptor5 TYPE_CLOB = new ColumnDescriptor5("CLOB", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });
	
    public static final ColumnDescriptor5 TYPE_DATALINK = new ColumnDescriptor5("DATALINK", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });
    
	public static final ColumnDescriptor5 TYPE_DATE = new ColumnDescriptor5("DATE", new Object[] { SqlAttribute.DEFAULT_VALUE, 
												SqlAttribute.COMMENTS });
	
    public static final ColumnDescriptor5 TYPE_DBCLOB = new ColumnDescriptor5("DBCLOB", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });
    
    /**
     * PRECISION and SCALE appear here because createSizedType builds DECIMAL from its y and z
     * arguments.
     */
    public static final ColumnDescriptor5 TYPE_DECIMAL = new ColumnDescriptor5("DECIMAL", false, 
    		0, 
    		new Object[] { SqlAttribute.DEFAULT_VALUE 
            , SqlAttribute.PRECISION
            , SqlAttribute.SCALE
            , SqlAttribute.COMMENTS
        });
    
	public static final ColumnDescriptor5 TYPE_DOUBLE = new ColumnDescriptor5("DOUBLE", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });
	
	public static final ColumnDescriptor5 TYPE_FLOAT = new ColumnDescriptor5("FLOAT", false, 
			0, new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
	
    public static final ColumnDescriptor5 TYPE_GRAPHIC = new ColumnDescriptor5("GRAPHIC", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });
    
	public static final ColumnDescriptor5 TYPE_INTEGER = new ColumnDescriptor5("INTEGER", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 TYPE_NUMERIC = new ColumnDescriptor5("NUMERIC", false, 
			0, 
			new Object[] { SqlAttribute.DEFAULT_VALUE 
							, SqlAttribute.PRECISION
							, SqlAttribute.SCALE
							, SqlAttribute.COMMENTS
						});
	
	public static final ColumnDescriptor5 TYPE_REAL = new ColumnDescriptor5("REAL", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 TYPE_ROWID = new ColumnDescriptor5("ROWID", new Object[] { SqlAttribute.DEFAULT_VALUE
        , SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 TYPE_SMALLINT = new ColumnDescriptor5("SMALLINT", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 TYPE_TIME = new ColumnDescriptor5("TIME", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });
	
	public static final ColumnDescriptor5 TYPE_TIMESTAMP = new ColumnDescriptor5("TIMESTAMP", new Object[] { SqlAttribute.DEFAULT_VALUE
			, SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 TYPE_VARBINARY = new ColumnDescriptor5("VARBINARY", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });
    
    public static final ColumnDescriptor5 TYPE_VARCHAR = new ColumnDescriptor5("VARCHAR", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });

    public static final ColumnDescriptor5 TYPE_VARGRAPHIC = new ColumnDescriptor5("VARGRAPHIC", true, new Object[] { SqlAttribute.DEFAULT_VALUE,
        SqlAttribute.COMMENTS });

	public Db2iSeriesTypes(VersionInfo ver)
	{
		// All 22 static descriptors are passed to the base class, in alphabetical order.
		super(ver, new ColumnDescriptor5[] 
			{
				TYPE_BIGINT
				, TYPE_BINARY
				, TYPE_BLOB
				, TYPE_CHARACTER
				, TYPE_CLOB
				, TYPE_DATALINK
				, TYPE_DATE
				, TYPE_DBCLOB
				, TYPE_DECIMAL
				, TYPE_DOUBLE
				, TYPE_FLOAT
				, TYPE_GRAPHIC
				, TYPE_INTEGER
				, TYPE_NUMERIC
				, TYPE_REAL
				, TYPE_ROWID
				, TYPE_SMALLINT
				, TYPE_TIME
				, TYPE_TIMESTAMP
				, TYPE_VARBINARY
				, TYPE_VARCHAR
				, TYPE_VARGRAPHIC
			});
	}
	
	@Override
	public String getSqlNameSuffix()
	{
		return "DB2ISERIES";
	}
	
	@Override
	public ColumnSpec3 getDialectInfo()
	{
		// Built from the VARCHAR descriptor with the number 25.
		return new ColumnSpec3(this, TYPE_VARCHAR, 25);
	}
	
	@Override
	public String getMimeType()
	{
		return "text/sql-db2i";
	}
	
	@Override
	public ObservableBinding getIdentityType()
	{
		return new IndexOptionsDB2iSeries();
	}

	@Override
	public OptionsRegistry getVarcharType()
	{
		// Each call creates a new OptionsRegistry, so callers share no registry instance through
		// this dialect; the CLOB, BLOB and XML getters below behave the same way.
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
		return new OptionsRegistry();
	}
	
	/**
	 * Does nothing, so holder and table are left unchanged for this dialect.
	 */
	@Override
	public void applyTableOptions(OptionsHolder holder, ConstraintInfo table)
	{
	}
	
	@Override
	public boolean supportsDefaultValues()
	{
		return false;
	}
	
	/**
	 * Checks releases from newest to oldest and the first match wins: 5.3.x is at least 5.3 but
	 * not 5.4, giving "5.3"; anything below 5.2, including 4.x, falls through to "5.1".
	 */
	public static String getVersionString(VersionInfo ver)
	{
	    String val;
	    if (ver.isAtLeast(5, 4))
	    {
	        val = "5.4";
	    }
	    else if (ver.isAtLeast(5, 3))
	    {
	        val = "5.3";
	    }
	    else if (ver.isAtLeast(5, 2))
	    {
	        val = "5.2";
	    }
	    else
	    {
	        val = "5.1";
	    }
	    return val;
	}

	@Override
	public Value2 createSizedType(ColumnDescriptor5 selectedType, int x, int y, int z)
	{
		// Matches the selected descriptor by name against each static type in turn; x feeds the
		// string and binary lengths, y and z are used only for DECIMAL and NUMERIC, and an
		// unrecognised type yields null.
		if (TYPE_CHARACTER.sameName(selectedType))
		{
			return new StringColumnType(x, 32768, true, false);
		}
		else if (TYPE_VARCHAR.sameName(selectedType))			
		{
			return new StringColumnType(x, 32768, false, false);
		}
		else if (TYPE_CLOB.sameName(selectedType))			
		{
			// Written as a long literal because 2147483648 is one more than Integer.MAX_VALUE and
			// would not compile as an int.
			return new StringColumnType(x, 2147483648L, false, false);
		}
		else if (TYPE_GRAPHIC.sameName(selectedType))			
		{
			return new StringColumnType(x, 16384, true, false);
		}
		else if (TYPE_VARGRAPHIC.sameName(selectedType))			
		{
			return new StringColumnType(x, 16371, false, false);
		}
		else if (TYPE_DBCLOB.sameName(selectedType))			
		{
			return new StringColumnType(x, 1073741823, false, false);
		}
        else if (TYPE_DATALINK.sameName(selectedType))
        {
            return new StringColumnType(x, 255, false, false);
        }
		else if (TYPE_ROWID.sameName(selectedType))			
		{
			return new StringColumnType(x, 41, true, false);
		}
		else if (TYPE_DECIMAL.sameName(selectedType))			
		{
			return new NumericColumnSpec(y, z);
		}
		else if (TYPE_NUMERIC.sameName(selectedType))			
		{
			return new NumericColumnSpec(y, z);
		}
		else if (TYPE_DOUBLE.sameName(selectedType))			
		{
			// DOUBLE and FLOAT both map to the same 64 spec, while REAL below gets 32.
			return new NumericColumnSpec(64);
		}
		else if (TYPE_FLOAT.sameName(selectedType))			
		{
			return new NumericColumnSpec(64);
		}
		else if (TYPE_REAL.sameName(selectedType))			
		{
			return new NumericColumnSpec(32);
		}
		else if (TYPE_BIGINT.sameName(selectedType))			
		{
			// Integer types get fixed precisions with scale 0: 19 for BIGINT, 10 for INTEGER and 5
			// for SMALLINT.
			return new NumericColumnSpec(19, 0);
		}
		else if (TYPE_INTEGER.sameName(selectedType))			
		{
			return new NumericColumnSpec(10, 0);
		}
		else if (TYPE_SMALLINT.sameName(selectedType))			
		{
			return new NumericColumnSpec(5, 0);
		}
        else if (TYPE_DATE.sameName(selectedType))          
        {
            return new AlwaysEnabledNode();
        }
		else if (TYPE_TIME.sameName(selectedType))			
		{
			return new AlwaysEnabled();
		}
		else if (TYPE_TIMESTAMP.sameName(selectedType))			
		{
			return new AlwaysEnabledModel();
		}
		else if (TYPE_BINARY.sameName(selectedType))			
		{
			return new BinaryDataType(x, 32768, false);
		}
		else if (TYPE_VARBINARY.sameName(selectedType))			
		{
			return new BinaryDataType(x, 32768, true);
		}
        else if (TYPE_BLOB.sameName(selectedType))          
        {
            // BLOB is the only binary type built without a length argument.
            return new BinaryDataType();
        }
		
		// Reached when the name matches none of the branches above, including any descriptor not
		// declared in this class.
		return null;
	}


	@Override
	public Column buildQuery(Value2 type, String name) 
	{
		// Tries the kinds in a fixed order and returns null for a spec that is none of string,
		// number, null, date, boolean or binary.
		if (type.isString())
		{
			StringColumnType st = type.asObject();
			
			// Lengths above 32768 become CLOB with no length; otherwise variability picks VARCHAR
			// or CHARACTER and the length is copied, so a variable length of 40000 gives CLOB and
			// one of 100 gives VARCHAR with length 100.
			if (st.getLength() > 32768)
			{
				return new Column(TYPE_CLOB, name);
			}
			else
			{
				Column col;
				if (st.isVariable())
				{
					col = new Column(TYPE_VARCHAR, name);
				}
				else
				{
					col = new Column(TYPE_CHARACTER, name);
				}
				col.setLength(st.getLength());
				
				return col;
			}
		}
		else if (type.isNumber())
		{
			NumericColumnSpec nt = type.asArray();
			
			// Double is tested before float, and both before integer, so a spec answering true to
			// several takes the first match.
			if (nt.isDouble())
			{
				return new Column(TYPE_DOUBLE, name);
			}
			else if (nt.isFloat())
			{
				return new Column(TYPE_REAL, name);
			}
			else if (nt.isInteger())
			{
				// Precision picks the smallest integer type: 12 gives BIGINT, 8 gives INTEGER, and
				// 5 or less gives SMALLINT, matching the precisions createSizedType assigns.
				if (nt.getPrecision() > 10)
				{
					return new Column(TYPE_BIGINT, name);
				}
				else if (nt.getPrecision() > 5)
				{
					return new Column(TYPE_INTEGER, name);
				}
				else
				{
					return new Column(TYPE_SMALLINT, name);
				}
			}
			else
			{
				// Any other number keeps its precision and scale as a DECIMAL column.
				return new Column(TYPE_DECIMAL, name, nt.getPrecision(), nt.getScale());
			}
		}
        else if (type.isNull())
        {
            return new Column(TYPE_DATE, name);
        }
		else if (type.isDate())
		{
			return new Column(TYPE_TIME, name);
		}
		else if (type.isBoolean())
		{
			return new Column(TYPE_TIMESTAMP, name);
		}
		else if (type.isBinary())
		{
			BinaryDataType bt = type.asScalar();
			
			// As with strings, binary lengths above 32768 become BLOB with no length; otherwise
			// VARBINARY or BINARY keeps the length.
			if (bt.getLength() > 32768)
			{
				return new Column(TYPE_BLOB, name);
			}

			if (bt.isVariable())
			{
				return new Column(TYPE_VARBINARY, name, bt.getLength());
			}
			else
			{
				return new Column(TYPE_BINARY, name, bt.getLength());
			}
		}
		
		return null;
	}
}
