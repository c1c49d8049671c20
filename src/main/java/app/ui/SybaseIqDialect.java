/*
 * Describes the Sybase IQ column types to DatabaseDialect and maps between them and generic value
 * specs. The static descriptors give each type's name and editable attributes and reach the
 * superclass in one array. createSizedType turns a descriptor plus size arguments into a generic
 * spec; buildQuery goes the other way, choosing a descriptor from a spec's kind and size. The
 * other overrides give fixed answers: no default values, no descending keys, newly built option
 * objects, and a version label from 12.5 to 12.7.
 */
package app.ui;

/**
 * Creates a dialect for the Sybase IQ platform.
 */
public class SybaseIqDialect extends DatabaseDialect {

	/**
	 * Yes/no attribute built on SqlAttribute.IDENTITY; listed on bigint, int, integer, numeric,
	 * smallint and tinyint.
	 */
	public static final SqlAttribute minBound = new SqlAttribute(SqlAttribute.IDENTITY, YES_NO_VALUES);
	/**
	 * Yes/no attribute built on SqlAttribute.UNSIGNED; listed only on bigint, int and integer.
	 */
	public static final SqlAttribute maxBound = new SqlAttribute(SqlAttribute.UNSIGNED, YES_NO_VALUES);

	/**
	 * Every descriptor offers DEFAULT_VALUE first and COMMENTS last; the attributes between depend
	 * on the type.
	 */
	public static final ColumnDescriptor5 bigintType = new ColumnDescriptor5("bigint", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		minBound,
		maxBound,
		SqlAttribute.COMMENTS
	});
	/**
	 * The extra true argument is given only to binary, char, varbinary and varchar, the four types
	 * buildQuery gives an explicit length.
	 */
	public static final ColumnDescriptor5 binaryType = new ColumnDescriptor5("binary", true, new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 bitType = new ColumnDescriptor5("bit", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 charType = new ColumnDescriptor5("char", true, new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 dateType = new ColumnDescriptor5("date", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 datetimeType = new ColumnDescriptor5("datetime", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	/**
	 * Only decimal and numeric take the false and 0 arguments, and only they offer PRECISION and
	 * SCALE.
	 */
	public static final ColumnDescriptor5 decimalType = new ColumnDescriptor5("decimal", false, 0, new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.PRECISION,
		SqlAttribute.SCALE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 doubleType = new ColumnDescriptor5("double", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 floatType = new ColumnDescriptor5("float", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 imageType = new ColumnDescriptor5("image", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 intType = new ColumnDescriptor5("int", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		minBound,
		maxBound,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 integerType = new ColumnDescriptor5("integer", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		minBound,
		maxBound,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 longVarcharType = new ColumnDescriptor5("long varchar", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 moneyType = new ColumnDescriptor5("money", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	/**
	 * Unlike decimal, numeric also offers minBound.
	 */
	public static final ColumnDescriptor5 numericType = new ColumnDescriptor5("numeric", false, 0, new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.PRECISION,
		SqlAttribute.SCALE,
		minBound,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 smallDatetimeType = new ColumnDescriptor5("smalldatetime", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	/**
	 * smallint and tinyint offer minBound but not maxBound.
	 */
	public static final ColumnDescriptor5 smallIntType = new ColumnDescriptor5("smallint", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		minBound,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 smallMoneyType = new ColumnDescriptor5("smallmoney", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 sysnameType = new ColumnDescriptor5("sysname", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 textType = new ColumnDescriptor5("text", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 timeType = new ColumnDescriptor5("time", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 timestampType = new ColumnDescriptor5("timestamp", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 tinyIntType = new ColumnDescriptor5("tinyint", new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		minBound,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 varbinaryType = new ColumnDescriptor5("varbinary", true, new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});
	public static final ColumnDescriptor5 varcharType = new ColumnDescriptor5("varchar", true, new Object[] {
		SqlAttribute.DEFAULT_VALUE,
		SqlAttribute.COMMENTS
	});

	/**
	 * Constructor.
	 * 
	 * @param version
	 *            The server version.
	 */
	public SybaseIqDialect(VersionInfo version) {
		// All 25 descriptors are passed once, in alphabetical order of type name.
		super(version, new ColumnDescriptor5[] {
			bigintType,
			binaryType,
			bitType,
			charType,
			dateType,
			datetimeType,
			decimalType,
			doubleType,
			floatType,
			imageType,
			intType,
			integerType,
			longVarcharType,
			moneyType,
			numericType,
			smallDatetimeType,
			smallIntType,
			smallMoneyType,
			sysnameType,
			textType,
			timeType,
			timestampType,
			tinyIntType,
			varbinaryType,
			varcharType
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSqlNameSuffix() {
		return "SYBASEIQ";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getMimeType() {
		return "text/sql-syany";
	}

	/**
	 * {@inheritDoc}
	 */
	public ObservableBinding getIdentityType() {
		// Each call builds a new SybaseIQIndexOptionsPanel.
		return new SybaseIQIndexOptionsPanel();
	}

	/**
	 * {@inheritDoc}
	 */
	public OptionsRegistry getVarcharType() {
		// This getter and the three after it each return a newly built OptionsRegistry per call.
		return new OptionsRegistry();
	}

	/**
	 * {@inheritDoc}
	 */
	public OptionsRegistry getClobType() {
		return new OptionsRegistry();
	}

	/**
	 * {@inheritDoc}
	 */
	public OptionsRegistry getBlobType() {
		return new OptionsRegistry();
	}

	/**
	 * {@inheritDoc}
	 */
	public OptionsRegistry getXmlType() {
		return new OptionsRegistry();
	}

	/**
	 * {@inheritDoc}
	 */
	public void applyTableOptions(OptionsHolder pg, ConstraintInfo gh) {
		// Copies the constraint's clustered flag, boxed as a Boolean, and its on-delete and
		// on-update values into the holder under those three keys.
		setTableOption(pg, "clustered", Boolean.valueOf(gh.clustered));
		setTableOption(pg, "onDelete", (Object) gh.getOnDelete());
		setTableOption(pg, "onUpdate", (Object) gh.getOnUpdate());
	}

	public ColumnSpec3 getDialectInfo() {
		return new ColumnSpec3(this, varcharType, 25);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean supportsDefaultValues() {
		return false;
	}

	/**
	 * Sybase IQ indexes have no descending keys.
	 */
	@Override
	public boolean supportsDescending() {
		return false;
	}

	/**
	 * Returns the version label for the given server version.
	 * 
	 * @param version
	 *            The server version.
	 * @return A string containing the server version.
	 */
	public static String getServerVersion(VersionInfo version) {
		// Checks the newest label first so the highest match wins: a version passing isAtLeast(12,
		// 7) gets 12.7, one passing only (12, 6) gets 12.6, and every other gets 12.5.
		if (version.isAtLeast(12, 7)) {
			return "12.7";
		} else if (version.isAtLeast(12, 6)) {
			return "12.6";
		} else {
			return "12.5";
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Value2 createSizedType(ColumnDescriptor5 type, int scale, int i, int j) {
		// Compares the type by name against each descriptor in turn. scale is the length for char,
		// varchar, binary and varbinary; i and j are passed through only for decimal and numeric;
		// every other matched type uses fixed values.
		if (charType.sameName(type)) {
			// char and varchar share the 255 limit and differ only in the third argument.
			return new StringColumnType(scale, 255L, true, false);
		} else if (varcharType.sameName(type)) {
			return new StringColumnType(scale, 255L, false, false);
		} else if (longVarcharType.sameName(type)) {
			// long varchar and text map to the same spec, with both size values at
			// Integer.MAX_VALUE, which is 2147483647.
			return new StringColumnType(Integer.MAX_VALUE, 2147483647L, false, false);
		} else if (textType.sameName(type)) {
			return new StringColumnType(Integer.MAX_VALUE, 2147483647L, false, false);
		} else if (decimalType.sameName(type)) {
			return new NumericColumnSpec(i, j);
		} else if (numericType.sameName(type)) {
			return new NumericColumnSpec(i, j);
		} else if (moneyType.sameName(type)) {
			// money is 19,4 and smallmoney 10,4; the integer types below use scale 0 with 20, 10,
			// 10, 5, 3 and 1 for bigint, int, integer, smallint, tinyint and bit.
			return new NumericColumnSpec(19, 4);
		} else if (smallMoneyType.sameName(type)) {
			return new NumericColumnSpec(10, 4);
		} else if (doubleType.sameName(type)) {
			// double and float share the one-argument form with 64.
			return new NumericColumnSpec(64);
		} else if (floatType.sameName(type)) {
			return new NumericColumnSpec(64);
		} else if (bigintType.sameName(type)) {
			return new NumericColumnSpec(20, 0);
		} else if (intType.sameName(type)) {
			return new NumericColumnSpec(10, 0);
		} else if (integerType.sameName(type)) {
			return new NumericColumnSpec(10, 0);
		} else if (smallIntType.sameName(type)) {
			return new NumericColumnSpec(5, 0);
		} else if (tinyIntType.sameName(type)) {
			return new NumericColumnSpec(3, 0);
		} else if (bitType.sameName(type)) {
			return new NumericColumnSpec(1, 0);
		} else if (dateType.sameName(type)) {
			// Date and time types take no size; time alone uses AlwaysEnabled, the rest
			// AlwaysEnabledModel.
			return new AlwaysEnabledModel();
		} else if (datetimeType.sameName(type)) {
			return new AlwaysEnabledModel();
		} else if (smallDatetimeType.sameName(type)) {
			return new AlwaysEnabledModel();
		} else if (timeType.sameName(type)) {
			return new AlwaysEnabled();
		} else if (timestampType.sameName(type)) {
			return new AlwaysEnabledModel();
		} else if (imageType.sameName(type)) {
			// image has no size; varbinary and binary take scale with a 32768 limit and differ in
			// the last flag.
			return new BinaryDataType();
		} else if (varbinaryType.sameName(type)) {
			return new BinaryDataType(scale, 32768L, true);
		} else if (binaryType.sameName(type)) {
			return new BinaryDataType(scale, 32768L, false);
		} else if (sysnameType.sameName(type)) {
			// sysname yields null, as does a type matching no descriptor.
			return null;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Column buildQuery(Value2 spec, String name) {
		// Returns a Column named name for the descriptor picked from the spec's kind, or null when
		// the spec is none of the kinds tested.
		Column col = null;
		// The kind checks run in order and the first that holds decides the column.
		if (spec.isString()) {
			StringColumnType stringSpec = spec.asObject();
			// A length above 255 becomes long varchar with no length set; 255 stays char or varchar
			// with length 255.
			if (stringSpec.getLength() > 255L) {
				col = new Column(longVarcharType, name);
			} else {
				if (stringSpec.isVariable()) {
					col = new Column(varcharType, name);
				} else {
					col = new Column(charType, name);
				}
				col.setLength(stringSpec.getLength());
			}
		} else if (spec.isNumber()) {
			NumericColumnSpec numericSpec = spec.asArray();
			if (numericSpec.isDouble()) {
				col = new Column(doubleType, name);
			} else if (numericSpec.isFloat()) {
				// float keeps the spec's float precision as the column size, with scale 0.
				col = new Column(floatType, name, numericSpec.getFloatPrecision(), 0);
			} else if (numericSpec.isIntegral()) {
				// Integral precision picks the type: above 10 is bigint, 6 to 10 int, 4 or 5
				// smallint, 2 or 3 tinyint, 1 or less bit; e.g. precision 7 gives int.
				if (numericSpec.getPrecision() > 10) {
					col = new Column(bigintType, name);
				} else if (numericSpec.getPrecision() > 5) {
					col = new Column(intType, name);
				} else if (numericSpec.getPrecision() > 3) {
					col = new Column(smallIntType, name);
				} else if (numericSpec.getPrecision() > 1) {
					col = new Column(tinyIntType, name);
				} else {
					col = new Column(bitType, name);
				}
			} else {
				// Any other number becomes decimal with the spec's precision and scale.
				col = new Column(decimalType, name, numericSpec.getPrecision(), numericSpec.getScale());
			}
		} else if (spec.isNull()) {
			col = new Column(dateType, name);
		} else if (spec.isDate()) {
			col = new Column(timeType, name);
		} else if (spec.isBoolean()) {
			col = new Column(datetimeType, name);
		} else if (spec.isBinary()) {
			BinaryDataType binaryValue = spec.asScalar();
			// Lengths above 32768 become image with no length; 32768 or less stays binary or
			// varbinary with that length, e.g. 40000 gives image.
			if (binaryValue.getLength() > 32768L) {
				col = new Column(imageType, name);
			} else {
				if (binaryValue.isVariable()) {
					col = new Column(varbinaryType, name, binaryValue.getLength());
				} else {
					col = new Column(binaryType, name, binaryValue.getLength());
				}
			}
		}
		return col;
	}
}
