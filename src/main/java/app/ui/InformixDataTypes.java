/*
 * Defines Informix column types as shared descriptor constants and chooses which of them a dialect
 * offers based on the server version passed to the constructor. createSizedType maps a type plus
 * length, precision and scale to a size or range description. buildQuery goes the other way, from
 * a value description to a Column, and switches to large-object or wider types by length,
 * precision and version. Further overrides supply the MIME type, the name suffix, and option
 * registries for status and on-delete choices, and applyTableOptions copies those options from a
 * constraint.
 */
package app.ui;

public class InformixDataTypes extends DatabaseDialect
{
  ///////////////////////////////////////////////////////////////////////////
  // Data types

  public static final ColumnDescriptor5 TYPE_BLOB = new ColumnDescriptor5("BLOB",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_BOOLEAN = new ColumnDescriptor5("BOOLEAN",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_BYTE = new ColumnDescriptor5("BYTE",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_CHAR = new ColumnDescriptor5("CHAR", true,
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_CLOB = new ColumnDescriptor5("CLOB",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_DATE = new ColumnDescriptor5("DATE",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  /**
   * DATETIME and INTERVAL use ExpressionTemplate, DECIMAL uses PrecisionDefaultingType, and
   * NVARCHAR uses ResolvingStatement. All the other constants are plain ColumnDescriptor5.
   */
  public static final ColumnDescriptor5 TYPE_DATETIME = new ExpressionTemplate("DATETIME",
      SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS);
  public static final ColumnDescriptor5 TYPE_DECIMAL = new PrecisionDefaultingType("DECIMAL", false,
      0, SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, SqlAttribute.COMMENTS);
  public static final ColumnDescriptor5 TYPE_FLOAT = new ColumnDescriptor5("FLOAT",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_INT = new ColumnDescriptor5("INT",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_INT8 = new ColumnDescriptor5("INT8",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_INTEGER = new ColumnDescriptor5("INTEGER",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_INTERVAL = new ExpressionTemplate("INTERVAL",
      SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS);
  public static final ColumnDescriptor5 TYPE_LVARCHAR = new ColumnDescriptor5("LVARCHAR", true,
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  /**
   * MONEY is the only plain descriptor that also lists PRECISION and SCALE. DECIMAL gets both
   * through its own class.
   */
  public static final ColumnDescriptor5 TYPE_MONEY = new ColumnDescriptor5("MONEY",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.SCALE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_NCHAR = new ColumnDescriptor5("NCHAR", true,
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_NVARCHAR = new ResolvingStatement("NVARCHAR",
      SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS);
  public static final ColumnDescriptor5 TYPE_SERIAL = new ColumnDescriptor5("SERIAL",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_SERIAL8 = new ColumnDescriptor5("SERIAL8",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_SMALLFLOAT = new ColumnDescriptor5("SMALLFLOAT",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_SMALLINT = new ColumnDescriptor5("SMALLINT",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_TEXT = new ColumnDescriptor5("TEXT",
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
  public static final ColumnDescriptor5 TYPE_VARCHAR = new ColumnDescriptor5("VARCHAR", true,
      new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

  ///////////////////////////////////////////////////////////////////////////
  // static helper methods

  protected static ColumnDescriptor5[] typesFor(VersionInfo v)
  {
    // The checks run in order, so a version for which isAtMost(7,0) holds never reaches the later
    // lists. This list has 17 types and lacks BLOB, BOOLEAN, CLOB, INT8, LVARCHAR and SERIAL8.
    // Each call builds a new array.
    if (v.isAtMost(7,0))
    {
      return new ColumnDescriptor5[] {
        TYPE_BYTE,
        TYPE_CHAR,
        TYPE_DATE,
        TYPE_DATETIME,
        TYPE_DECIMAL,
        TYPE_FLOAT,
        TYPE_INT,
        TYPE_INTEGER,
        TYPE_INTERVAL,
        TYPE_MONEY,
        TYPE_NCHAR,
        TYPE_NVARCHAR,
        TYPE_SERIAL,
        TYPE_SMALLFLOAT,
        TYPE_SMALLINT,
        TYPE_TEXT,
        TYPE_VARCHAR
      };
    }

    // Reached only when the first check failed. This list adds BLOB, BOOLEAN, CLOB, INT8 and
    // LVARCHAR, giving 22 types, but still lacks SERIAL8.
    if (v.isBefore(9,0))
    {
      return new ColumnDescriptor5[] {
        TYPE_BLOB,
        TYPE_BOOLEAN,
        TYPE_BYTE,
        TYPE_CHAR,
        TYPE_CLOB,
        TYPE_DATE,
        TYPE_DATETIME,
        TYPE_DECIMAL,
        TYPE_FLOAT,
        TYPE_INT,
        TYPE_INT8,
        TYPE_INTEGER,
        TYPE_INTERVAL,
        TYPE_LVARCHAR,
        TYPE_MONEY,
        TYPE_NCHAR,
        TYPE_NVARCHAR,
        TYPE_SERIAL,
        TYPE_SMALLFLOAT,
        TYPE_SMALLINT,
        TYPE_TEXT,
        TYPE_VARCHAR
      };
    }

    // All other versions get all 23 constants, including SERIAL8.
    return new ColumnDescriptor5[] {
      TYPE_BLOB,
      TYPE_BOOLEAN,
      TYPE_BYTE,
      TYPE_CHAR,
      TYPE_CLOB,
      TYPE_DATE,
      TYPE_DATETIME,
      TYPE_DECIMAL,
      TYPE_FLOAT,
      TYPE_INT,
      TYPE_INT8,
      TYPE_INTEGER,
      TYPE_INTERVAL,
      TYPE_LVARCHAR,
      TYPE_MONEY,
      TYPE_NCHAR,
      TYPE_NVARCHAR,
      TYPE_SERIAL,
      TYPE_SERIAL8,
      TYPE_SMALLFLOAT,
      TYPE_SMALLINT,
      TYPE_TEXT,
      TYPE_VARCHAR
    };
  }

  static Column finishColumn(Column c, TableColumn2 tc)
  {
    // The length is copied first. Precision and scale defaults apply only when that leaves a
    // length of 0, so a column with a length of 20 keeps no defaulted precision.
    c.setLengthFrom(tc);
    if (c.getLength() == 0) c.applyPrecisionAndScaleDefault(tc);
    return c;
  }

  static Column newColumn(ColumnDescriptor5 t, TableColumn2 from)
  {
    // Carries the source column's interval bounds into the new column.
    return new TextPairColumn(t, from, from.intervalFrom, from.intervalTo);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Constructor

  public InformixDataTypes(VersionInfo v)
  {
    // The type list is fixed at construction from the version and is not recomputed later.
    super(v, typesFor(v));
  }

  ///////////////////////////////////////////////////////////////////////////
  // DatabaseDialect

  @Override
  public ColumnSpec3 getDialectInfo()
  {
    return new ColumnSpec3(this, InformixDataTypes.TYPE_VARCHAR, 25);
  }

  @Override
  public String getMimeType()
  {
    return "text/sql-ids";
  }

  @Override
  public String getSqlNameSuffix()
  {
    return "IDS93";
  }

  @Override
  public ObservableBinding getIdentityType()
  {
    return new InformixIndexOptionsPanel();
  }

  /**
   * Builds a new OptionsRegistry on every call, so the varchar, clob and blob getters never share an
   * instance.
   */
  protected OptionsRegistry buildStatusOptions()
  {
    OptionsRegistry result = new OptionsRegistry();
    // The same four choices are repeated in getXmlType, so a change to them must be made in both
    // places.
    String[] statuses = { "DISABLED", "ENABLED", "FILTERING WITH ERROR", "FILTERING WITHOUT ERROR"};
    result.register("status", new StringOption(STATUS_LABEL, null, statuses));
    return result;
  }

  @Override
  public OptionsRegistry getVarcharType()
  {
    return buildStatusOptions();
  }

  @Override
  public OptionsRegistry getClobType()
  {
    return buildStatusOptions();
  }

  @Override
  public OptionsRegistry getBlobType()
  {
    return buildStatusOptions();
  }

  @Override
  public OptionsRegistry getXmlType()
  {
    // Builds its own registry instead of calling buildStatusOptions: onDelete first, then the same
    // status list.
    OptionsRegistry result = new OptionsRegistry();
    String[] onDelete = { "NO ACTION", "CASCADE"};
    result.register("onDelete", new StringOption(ON_DELETE_LABEL, null, onDelete));
    String[] statuses = { "DISABLED", "ENABLED", "FILTERING WITH ERROR", "FILTERING WITHOUT ERROR"};
    result.register("status", new StringOption(STATUS_LABEL, null, statuses));
    return result;
  }

  @Override
  public void applyTableOptions(OptionsHolder holder, ConstraintInfo constraint)
  {
    // The keys "onDelete" and "status" must match the names registered in getXmlType and
    // buildStatusOptions.
    setTableOption(holder, "onDelete", (Object) constraint.getOnDelete());
    setTableOption(holder, "status", (Object) constraint.status);
  }

  @Override
  public boolean supportsDefaultValues()
  {
    return false;
  }

  /**
   * Returns the short version name of the database server.
   */
  public static String versionName(VersionInfo v)
  {
    // Checked from the highest version down, and the first match wins. For example, 11.7 gives
    // "11.5", 10.2 gives "10", and anything below 9.0, including 8.x, gives "7".
    if (v.isAtLeast(11,5))
    {
      return "11.5";
    }

    if (v.isAtLeast(11,0))
    {
      return "11";
    }

    if (v.isAtLeast(10,0))
    {
      return "10";
    }

    if (v.isAtLeast(9,0))
    {
      return "9";
    }

    return "7";
  }

  @Override
  public Value2 createSizedType(ColumnDescriptor5 t, int len, int prec, int scale)
  {
    // Matches by sameName against each constant in turn and returns on the first hit. String types
    // pass len through with a per-type limit: 32768 for CHAR and NCHAR, 255 for VARCHAR and
    // NVARCHAR, and 32740 for LVARCHAR.
    if (TYPE_CHAR.sameName(t)) return new StringColumnType(len, 32768L, true, false);
    if (TYPE_NCHAR.sameName(t)) return new StringColumnType(len, 32768L, true, true);
    if (TYPE_VARCHAR.sameName(t)) return new StringColumnType(len, 255L, false, false);
    if (TYPE_NVARCHAR.sameName(t)) return new StringColumnType(len, 255L, false, true);
    if (TYPE_LVARCHAR.sameName(t)) return new StringColumnType(len, 32740L, false, false);
    // Integer.MAX_VALUE + 2L is computed in long arithmetic, giving 2147483649 with no int
    // overflow.
    if (TYPE_TEXT.sameName(t)) return new StringColumnType(len, Integer.MAX_VALUE + 2L, false, false);
    if (TYPE_CLOB.sameName(t)) return new StringColumnType(len, Integer.MAX_VALUE + 2L, false, false);
    // DECIMAL and MONEY keep the caller's precision and scale. The integer types below ignore them
    // and use fixed values: 19 for INT8 and SERIAL8, 10 for INT, INTEGER and SERIAL, and 5 for
    // SMALLINT, all with scale 0.
    if (TYPE_DECIMAL.sameName(t)) return new NumericColumnSpec(prec, scale);
    if (TYPE_MONEY.sameName(t)) return new NumericColumnSpec(prec, scale);
    if (TYPE_FLOAT.sameName(t)) return new NumericColumnSpec(64);
    if (TYPE_SMALLFLOAT.sameName(t)) return new NumericColumnSpec(32);
    if (TYPE_INT8.sameName(t)) return new NumericColumnSpec(19, 0);
    if (TYPE_INT.sameName(t)) return new NumericColumnSpec(10, 0);
    if (TYPE_INTEGER.sameName(t)) return new NumericColumnSpec(10, 0);
    if (TYPE_SMALLINT.sameName(t)) return new NumericColumnSpec(5, 0);
    if (TYPE_SERIAL8.sameName(t)) return new NumericColumnSpec(19, 0);
    if (TYPE_SERIAL.sameName(t)) return new NumericColumnSpec(10, 0);
    if (TYPE_BOOLEAN.sameName(t)) return new NumericColumnSpec(1, 0);
    if (TYPE_DATE.sameName(t)) return new AlwaysEnabledNode();
    if (TYPE_DATETIME.sameName(t)) return new AlwaysEnabledModel();
    // The limit 2147483647 equals Integer.MAX_VALUE.
    if (TYPE_BYTE.sameName(t)) return new BinaryDataType(len, 2147483647L, true);
    if (TYPE_BLOB.sameName(t)) return new BinaryDataType(len, 2147483647L, true);
    // INTERVAL and any type matching no constant give null, so callers must handle a null result.
    if (TYPE_INTERVAL.sameName(t)) return null;

    return null;
  }

  @Override
  public Column buildQuery(Value2 c, String label)
  {
    Column result = null;

    // The size check runs before the variable-length check. A fixed-length string of 40000
    // therefore becomes CLOB, or TEXT on the oldest versions, and not CHAR.
    if (c.isString())
    {
      StringColumnType sc = c.asObject();

      // Switch to large object data type if necessary...
      if (sc.getLength() > 32740L)
      {
        if (getVersion().isAtMost(7,0))
        {
          return new Column(InformixDataTypes.TYPE_TEXT, label);
        }
        return new Column(InformixDataTypes.TYPE_CLOB, label);
      }
      else if (sc.isVariable())
      {
        // For variable strings, a length of 300 gives LVARCHAR (TEXT on the oldest versions). A
        // length of 100 gives NVARCHAR when nullable and VARCHAR otherwise.
        if (sc.getLength() > 255L)
        {
          if (getVersion().isAtMost(7,0))
          {
            return new Column(InformixDataTypes.TYPE_TEXT, label);
          }
          return new Column(InformixDataTypes.TYPE_LVARCHAR, label);
        }
        else if (sc.isNullable())
        {
          result = new Column(InformixDataTypes.TYPE_NVARCHAR, label);
        }
        else
        {
          result = new Column(InformixDataTypes.TYPE_VARCHAR, label);
        }
      }
      else if (sc.isNullable())
      {
        result = new Column(InformixDataTypes.TYPE_NCHAR, label);
      }
      else
      {
        result = new Column(InformixDataTypes.TYPE_CHAR, label);
      }
      // Reached only by the four short string types. The early returns above leave TEXT, CLOB and
      // LVARCHAR with no length set.
      result.setLength(sc.getLength());
    }
    // Numeric
    else if (c.isNumber())
    {
      // Double maps to FLOAT and float to SMALLFLOAT. Other integral values map by precision:
      // above 10 to INT8, or to DECIMAL(p,0) on the oldest versions; 6 to 10 to INTEGER; at most 1
      // to BOOLEAN except on the oldest versions; everything else to SMALLINT. For example, 19
      // gives INT8, 7 gives INTEGER and 3 gives SMALLINT.
      NumericColumnSpec sc = c.asArray();

      if (sc.isDouble())
      {
        return new Column(InformixDataTypes.TYPE_FLOAT, label);
      }
      else if (sc.isFloat())
      {
        return new Column(InformixDataTypes.TYPE_SMALLFLOAT, label);
      }
      else if (sc.isIntegral())
      {
        if (sc.getPrecision() > 10)
        {
          if (getVersion().isAtMost(7,0))
          {
            return new Column(InformixDataTypes.TYPE_DECIMAL, label, sc.getPrecision(), 0);
          }
          return new Column(InformixDataTypes.TYPE_INT8, label);
        }
        else if (sc.getPrecision() > 5)
        {
          return new Column(InformixDataTypes.TYPE_INTEGER, label);
        }
        else if (sc.getPrecision() <= 1 && !getVersion().isAtMost(7,0))
        {
          return new Column(InformixDataTypes.TYPE_BOOLEAN, label);
        }
        return new Column(InformixDataTypes.TYPE_SMALLINT, label);
      }
      else
      {
        // A value that is not integral keeps both its precision and its scale.
        return new Column(InformixDataTypes.TYPE_DECIMAL, label, sc.getPrecision(), sc.getScale());
      }
    }
    // NULL Value...
    else if (c.isNull())
    {
      return new Column(InformixDataTypes.TYPE_DATE, label);
    }
    // Dates
    else if (c.isDate())
    {
      return null;
    }
    // Booleans
    else if (c.isBoolean())
    {
      return new Column(InformixDataTypes.TYPE_DATETIME, label);
    }
    // Binary data
    else if (c.isBinary())
    {
      BinaryDataType bin = c.asScalar();

      // Only the oldest versions carry the binary length, in a BYTE column. Later versions get
      // BLOB with no length.
      if (getVersion().isAtMost(7,0))
      {
        return new Column(InformixDataTypes.TYPE_BYTE, label, bin.getLength());
      }
      return new Column(InformixDataTypes.TYPE_BLOB, label);
    }

    // Only the string branch can reach here with a non-null result. A value matching no branch
    // returns null.
    return result;
  }
}
