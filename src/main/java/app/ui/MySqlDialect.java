/*
 * Describes the MySQL column types for the shared dialect base: each static descriptor names one
 * SQL type and the attributes it offers, and the constructor hands them all to the superclass.
 * createSizedType turns a type name plus raw length, precision and scale into a generic size
 * object, and buildQuery maps such an object back to a MySQL type chosen by size bands. The
 * onDelete and onUpdate keys tie three methods together: getXmlType registers choices under them,
 * applyTableOptions copies a constraint's text into a holder, and applyOption copies values back.
 */
package app.ui;

public class MySqlDialect extends DatabaseDialect {

	/**
	 * intClass carries IDENTITY, numberClass UNSIGNED and unsignedClass ZERO_FILL, each offered as
	 * a yes/no choice; only the integer types list intClass, while the other numeric types list
	 * just numberClass and unsignedClass.
	 */
	public static final SqlAttribute intClass =
		new SqlAttribute(SqlAttribute.IDENTITY,
			DatabaseDialect.YES_NO_VALUES);

	public static final SqlAttribute numberClass =
		new SqlAttribute(SqlAttribute.UNSIGNED,
			DatabaseDialect.YES_NO_VALUES);

	public static final SqlAttribute unsignedClass =
		new SqlAttribute(SqlAttribute.ZERO_FILL,
			DatabaseDialect.YES_NO_VALUES);

	/**
	 * The six integer descriptors (bigint, int, integer, mediumint, smallint, tinyint) share one
	 * attribute list and pass 0 as third argument, where decimal, double, float and numeric pass
	 * 10.
	 */
	public static final ColumnDescriptor5 bigIntType =
		new ColumnDescriptor5("bigint", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				intClass,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	/**
	 * bit offers default, precision and comments but none of the yes/no numeric attributes.
	 */
	public static final ColumnDescriptor5 bitType =
		new ColumnDescriptor5("bit", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.PRECISION, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 blobType =
		new ColumnDescriptor5("blob",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	/**
	 * char and varchar are the only descriptors built with true as second argument.
	 */
	public static final ColumnDescriptor5 charType =
		new ColumnDescriptor5("char", true,
			new Object[] {
				SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.COMMENTS
			});

	public static final ColumnDescriptor5 dateType =
		new ColumnDescriptor5("date",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 dateTimeType =
		new ColumnDescriptor5("datetime",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 decimalType =
		new ColumnDescriptor5("decimal", false,
			10,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				SqlAttribute.SCALE,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 doubleType =
		new ColumnDescriptor5("double", false,
			10,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	/**
	 * enum and set are the only descriptors that offer ENUMERATION.
	 */
	public static final ColumnDescriptor5 enumType =
		new ColumnDescriptor5("enum",
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.ENUMERATION,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 floatType =
		new ColumnDescriptor5("float", false,
			10,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 intType =
		new ColumnDescriptor5("int", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				intClass,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 integerType =
		new ColumnDescriptor5("integer", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				intClass,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	/**
	 * Listed with collation and charset like the text types, and createSizedType also sizes it as
	 * a string.
	 */
	public static final ColumnDescriptor5 longType =
		new ColumnDescriptor5("long", false,
			0,
			new Object[] { SqlAttribute.COLLATION, SqlAttribute.CHARSET, SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });
	public static final ColumnDescriptor5 longBlobType =
		new ColumnDescriptor5("longblob",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 longTextType =
		new ColumnDescriptor5("longtext",
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 mediumBlobType =
		new ColumnDescriptor5("mediumblob",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 mediumIntType =
		new ColumnDescriptor5("mediumint", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				intClass,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 mediumTextType =
		new ColumnDescriptor5("mediumtext",
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.COMMENTS });
	public static final ColumnDescriptor5 numericType =
		new ColumnDescriptor5("numeric", false,
			10,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				SqlAttribute.SCALE,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	/**
	 * Unlike double and float, real uses the two-argument constructor and offers no precision.
	 */
	public static final ColumnDescriptor5 realType =
		new ColumnDescriptor5("real",
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 setType =
		new ColumnDescriptor5("set",
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.ENUMERATION,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 smallIntType =
		new ColumnDescriptor5("smallint", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				intClass,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 textType =
		new ColumnDescriptor5("text",
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 timeType =
		new ColumnDescriptor5("time",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 timestampType =
		new ColumnDescriptor5("timestamp",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 tinyBlobType =
		new ColumnDescriptor5("tinyblob",
			new Object[] { SqlAttribute.DEFAULT_VALUE, SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 tinyIntType =
		new ColumnDescriptor5("tinyint", false,
			0,
			new Object[] { SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.PRECISION,
				intClass,
				numberClass,
				unsignedClass,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 tinyTextType =
		new ColumnDescriptor5("tinytext",
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.COMMENTS });

	public static final ColumnDescriptor5 varcharType =
		new ColumnDescriptor5("varchar", true,
			new Object[] { SqlAttribute.COLLATION,
				SqlAttribute.CHARSET,
				SqlAttribute.DEFAULT_VALUE,
				SqlAttribute.COMMENTS });


	/**
	 * Hands all 29 descriptors, in alphabetical order of SQL name, to the superclass; a new static
	 * descriptor must be added to this array to reach it.
	 */
	public MySqlDialect(VersionInfo version) {
		super(version,
			new ColumnDescriptor5[] {
				bigIntType,
				bitType,
				blobType,
				charType,
				dateType,
				dateTimeType,
				decimalType,
				doubleType,
				enumType,
				floatType,
				intType,
				integerType,
				longType,
				longBlobType,
				longTextType,
				mediumBlobType,
				mediumIntType,
				mediumTextType,
				numericType,
				realType,
				setType,
				smallIntType,
				textType,
				timeType,
				timestampType,
				tinyBlobType,
				tinyIntType,
				tinyTextType,
				varcharType
		});
	}

	@Override
	public String getSqlNameSuffix() {		return "MYSQL"; 	}

	@Override
	public ColumnSpec3 getDialectInfo() {
		return new ColumnSpec3(this, varcharType, 25);
	}

	@Override
	public String getMimeType() {
		return "text/sql-mysql";
	}

	/**
	 * Builds a new UniqueIndexOption on each call, so callers never share one instance.
	 */
	@Override
	public ObservableBinding getIdentityType() {

		UniqueIndexOption option =
			new UniqueIndexOption();

		return option;
	}

	/**
	 * This and the next two methods each return a fresh, empty registry, so these column kinds
	 * offer no MySQL-specific options.
	 */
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
		// Registers the same four referential actions under onDelete and onUpdate; these keys must
		// stay equal to those in applyTableOptions and applyOption, or values stop passing between
		// holder and constraint.
		OptionsRegistry props = new OptionsRegistry();
		props.register("onDelete",
			new StringOption(ON_DELETE_LABEL, null,
				new String[] { "NO ACTION", "RESTRICT",
					"CASCADE", "SET NULL" }));

		props.register("onUpdate",
			new StringOption(ON_UPDATE_LABEL, null,
				new String[] { "NO ACTION",
					"RESTRICT", "CASCADE", "SET NULL" }));
		return props;
	}

	@Override
	public void applyTableOptions(OptionsHolder holder,
		ConstraintInfo constraint) {

		// Copies the constraint's two action strings into the holder under the keys registered by
		// getXmlType.
		setTableOption(holder,
			"onDelete", (Object) constraint.onDeleteText);

		setTableOption(holder,
			"onUpdate", (Object) constraint.onUpdateText);
	}

	@Override
	protected void applyOption(String name,
		Object value, ConstraintInfo constraint) {

		// Reverse of applyTableOptions: the two known keys are written back onto the constraint as
		// text, and any other name goes to the base class.
		if ("onDelete".equals(name)) {
			constraint.onDeleteText = toString(value);
		} else if ("onUpdate".equals(name)){
			constraint.onUpdateText = toString(value);
		} else {
			super.applyOption(name, value, constraint);
		}
	}

	@Override
	public boolean supportsDefaultValues() {
		return false;
	}

	public static String getCatalogName(VersionInfo rawVersion) {
	    // Only the major part of the given version is used as the catalog name.
	    return rawVersion.getMajor();
	}

	@Override
	public Value2 createSizedType(
		ColumnDescriptor5 descriptor,
		int rawLength, int rawPrecision, int rawScale
	) {

		//handle local combinations of length and precision

		if (charType.sameName(descriptor)) {
			// Each branch matches the descriptor by name against one static type; char keeps the
			// raw length but passes a fixed 256 as second argument and true as third, while the
			// variable text types repeat the raw length.
			return new StringColumnType
				(rawLength, 256L, true, false);
		} else if (varcharType.sameName(descriptor)) {
			return new StringColumnType
				(rawLength, rawLength, false, false);
		} else if (tinyTextType.sameName(descriptor)) {
			return new StringColumnType
				(rawLength, rawLength, false, false);
		} else if (textType.sameName(descriptor)) {
			return new StringColumnType
				(rawLength, rawLength, false, false);
		} else if (mediumTextType.sameName(descriptor)) {
			return new StringColumnType
				(rawLength, rawLength, false, false);
		} else if (longType.sameName(descriptor)) {
			return new StringColumnType
				(rawLength, rawLength, false, false);
		} else if (longTextType.sameName(descriptor)) {
			return new StringColumnType
				(rawLength, rawLength, false, false);
		} else if (decimalType.sameName(descriptor)) {
			// decimal and numeric keep the declared values, e.g. decimal(12,2) gives precision 12
			// and scale 2.
			return new NumericColumnSpec
				(rawPrecision, rawScale);
		} else if (numericType.sameName(descriptor)) {
			return new NumericColumnSpec
				(rawPrecision, rawScale);
		} else if (tinyIntType.sameName(descriptor)) {
			// Integer types ignore the raw values and use fixed digit counts with scale 0: 3, 5,
			// 8, 10, 10 and 20 from tinyint to bigint; buildQuery's bands map each back to its own
			// type, e.g. smallint gives 5, above 3 but not above 5, so smallint again.
			return new NumericColumnSpec(3, 0);
		} else if (smallIntType.sameName(descriptor)) {
			return new NumericColumnSpec(5, 0);
		} else if (mediumIntType.sameName(descriptor)) {
			return new NumericColumnSpec(8, 0);
		} else if (intType.sameName(descriptor)) {
			return new NumericColumnSpec(10, 0);
		} else if (integerType.sameName(descriptor)) {
			return new NumericColumnSpec(10, 0);
		} else if (bigIntType.sameName(descriptor)) {
			return new NumericColumnSpec(20, 0);
		} else if (realType.sameName(descriptor)) {
			// A nonzero scale keeps the declared precision and scale; with scale 0 the spec is
			// built from 64 alone.
			if (rawScale != 0) {
				return new NumericColumnSpec(rawPrecision, rawScale);
			}
			return new NumericColumnSpec(64);
		} else if (doubleType.sameName(descriptor)) {
			if (rawScale != 0) {
				return new NumericColumnSpec(rawPrecision, rawScale);
			}
			return new NumericColumnSpec(64);
		} else if (floatType.sameName(descriptor)) {
			if (rawScale != 0) {
				return new NumericColumnSpec(rawPrecision, rawScale);
			}
			// With scale 0, precision below 24 gives 32 and 24 or more gives 64, e.g. float(10)
			// gives 32 and float(30) gives 64.
			return rawPrecision >= 24 ? new NumericColumnSpec(64) : new NumericColumnSpec(32);
		} else if (bitType.sameName(descriptor)) {
			// bit is fixed at precision 1, scale 0, which buildQuery maps back to bit.
			return new NumericColumnSpec(1, 0);
		} else if (dateType.sameName(descriptor)) {
			return new AlwaysEnabledNode();
		} else if (timeType.sameName(descriptor)) {
			return new AlwaysEnabled();
		} else if (timestampType.sameName(descriptor)) {
			return new AlwaysEnabledModel();
		} else if (dateTimeType.sameName(descriptor)) {
			return new AlwaysEnabledModel();
		} else if (tinyBlobType.sameName(descriptor)) {
			// Blob types keep the raw length plus a fixed second argument of 2^8, 2^16, 2^24 and
			// 2^32 for tiny, plain, medium and long; buildQuery uses the first three as its band
			// limits.
			return new BinaryDataType(rawLength, 256L, true);
		} else if (blobType.sameName(descriptor)) {
			return new BinaryDataType(rawLength, 65536L, true);
		} else if (mediumBlobType.sameName(descriptor)) {
			return new BinaryDataType(rawLength, 16777216L, true);
		} else if (longBlobType.sameName(descriptor)) {
			return new BinaryDataType(rawLength, 4294967296L, true);
		} else if (enumType.sameName(descriptor)) {
			// enum, set and any name not matched above give null, so callers must handle a null
			// result.
			return null;
		} else if (setType.sameName(descriptor)) {
			return null;
		}

		return null;
	}

	@Override
	public Column buildQuery(Value2 type, String name){

		// Checks run from the largest band down, so each value lands in the first band it exceeds;
		// a type of none of the listed kinds gives null.
		if (type.isString()) {
			StringColumnType value = type.asObject();

			// Lengths above 65535 get longtext or mediumtext with no length set; 256 to 65535
			// gives text carrying the length, e.g. 300 gives text with length 300.
			if (value.getLength() > 16777215L) {
				return new Column(longTextType, name);
			} else if (value.getLength() > 65535L) {
				return new Column(mediumTextType, name);
			} else if (value.getLength() > 255L) {
				Column col =new Column(textType, name);

				col.setLength(value.getLength());
				return col;
			} else if (value.isVariable()) {
				Column col =
					new Column(varcharType, name);

				col.setLength(value.getLength());
				return col;
			} else {
				Column col =
					new Column(charType, name);

				col.setLength(value.getLength());
				return col;

			}

		} else if (type.isNumber()) {
			NumericColumnSpec value = type.asArray();

			// double and float are tested before isInteger, and a float maps to real rather than
			// float.
			if (value.isDouble()) {
				return new Column(doubleType, name);
			} else if (value.isFloat()) {
				return new Column(realType, name);
			} else if (value.isInteger()) {
				// Precision bands: above 10 bigint, 9 to 10 int, 6 to 8 mediumint, 4 to 5
				// smallint, 2 to 3 tinyint, 1 or less bit.
				if (value.getPrecision() > 10) {
					return new Column(bigIntType, name);
				} else if (value.getPrecision() > 8) {
					return new Column(intType, name);
				} else if (value.getPrecision() > 5) {
					return new Column(mediumIntType, name);
				} else if (value.getPrecision() > 3) {
					return new Column(smallIntType, name);
				} else if (value.getPrecision() > 1) {
					return new Column(tinyIntType, name);
				} else {
					return new Column(bitType, name);
				}
			} else {

				// Any other number keeps its precision and scale as decimal.
				Column col =
					new Column(decimalType, name, value.getPrecision(), value.getScale());

				return col;
			}

		} else if (type.isNull()) {
			return new Column(dateType, name);
		} else if (type.isDate()) {

			return new Column(timeType, name);
		} else if (type.isBoolean()) {

			return new Column(dateTimeType, name);
		} else if (type.isBinary()) {

			BinaryDataType dt = type.asScalar();

			// Blob bands: above 16777216 longblob, above 65536 mediumblob, above 256 blob,
			// otherwise tinyblob, e.g. 256 stays tinyblob and 257 becomes blob.
			if (dt.getLength() > 16777216L) {
				return new Column(longBlobType, name);
			} else if (dt.getLength() > 65536L) {
				return new Column(mediumBlobType, name);
			} else if (dt.getLength() > 256L) {
				return new Column(blobType, name);
			} else {
				return new Column(tinyBlobType, name);
			}
		} else {
			return null;
		}
	}

}
