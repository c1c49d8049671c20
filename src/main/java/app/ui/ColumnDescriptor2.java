/*
 * Holds the metadata of one result column and maps its java.sql.Types code to a Java class and a
 * value converter. setSqlType chooses both; the eight-argument constructor calls it, while the
 * no-argument constructor leaves them null until setSqlType runs. convert takes its converter from
 * the static CONVERTERS map, keyed by the column's Java class, rather than from the converter
 * field. A class therefore converts only if it has an entry in that map.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Provides column information include SQL type and Java class name
 * 
 * 
 */
public class ColumnDescriptor2 {

	public String columnName = "";

	// the SQL type
	private int sqlType = 0;

	public String format = "";

	public String defaultValue = "";

	public String label = "";

	public String tableName = "";

	public String schemaName = "";

	/**
	 * Columns are nullable and searchable unless the constructor says otherwise.
	 */
	public boolean nullable = true;

	public boolean searchable = true;

	// the SQL precision
	public int precision = 0;

	// the SQL width
	public int displaySize = 50;

	// this is the SQL scale
	public int scale = 0;

	// this is the SQL radix
	public int radix = 0;

	// Java class this is
	private Class javaClass = null;

	// the converter from STring
	private app.ui.ValueConverter converter = null;

	// this map provides a cross-reference from a java class type to the
	// converter to use between an object of that type and a String.

	private static final HashMap<Class, app.ui.ValueConverter> CONVERTERS = new HashMap<Class, app.ui.ValueConverter>(
			20);

	static {
		// Every Java class that setSqlType can assign (Boolean, Integer, BigInteger, Double,
		// Float, BigDecimal, String, ImageIcon) has an entry here, so convert finds a converter
		// for any class set that way.
		CONVERTERS.put(String.class, app.ui.ToStringConverter.getInstance());
		CONVERTERS.put(Boolean.class, app.ui.BooleanConverter.getInstance());
		CONVERTERS.put(Short.class, app.ui.ShortConverter.getInstance());
		CONVERTERS.put(Integer.class, app.ui.IntConverter.getInstance());
		CONVERTERS.put(Long.class, app.ui.LongConverter.getInstance());
		CONVERTERS.put(Double.class, app.ui.DoubleConverter.getInstance());
		CONVERTERS.put(Float.class, app.ui.FloatConverter.getInstance());
		CONVERTERS.put(BigDecimal.class, app.ui.BigDecimalConverter
				.getInstance());
		CONVERTERS.put(BigInteger.class, app.ui.BigIntegerConverter
				.getInstance());

		// ImageIcon pairs with the string value converter, matching the image case in setSqlType.
		CONVERTERS
				.put(ImageIcon.class, app.ui.StringValueConverter.getInstance());

		CONVERTERS.put(Date.class, app.ui.SqlDateConverter.getInstance());
		CONVERTERS.put(Time.class, app.ui.TimeConverter.getInstance());

		CONVERTERS.put(Timestamp.class, app.ui.TimestampConverter
				.getInstance());
	}

	/**
	 * Leaves sqlType at 0 and javaClass and converter null until setSqlType is called.
	 */
	public ColumnDescriptor2() {
	}

	public ColumnDescriptor2(String columnName, int sqlType, String format,
			boolean nullable, boolean searchable, int precision,
			int displaySize, int scale) {
		this.columnName = columnName;
		this.sqlType = sqlType;
		this.format = format;
		this.nullable = nullable;
		this.searchable = searchable;
		this.precision = precision;
		this.displaySize = displaySize;
		this.scale = scale;

		// Runs after the field assignments to fill javaClass and converter; it stores sqlType
		// again itself.
		setSqlType(this.sqlType); // get proper converter from sql type
	} // ctor

	public int getSqlType() {
		return sqlType;
	}

	/**
	 * The SQL code belonging to the type. From this code, get the converter and
	 * the Java class that this represents.
	 * 
	 * @param sqlType
	 */
	public void setSqlType(final int sqlType) {
		this.sqlType = sqlType;

		// Every branch sets both javaClass and converter, so after this switch neither is null.
		switch (this.sqlType) {

		case Types.BIT:
			javaClass = Boolean.class;
			converter = BooleanConverter.getInstance();
			break;

		// TINYINT, SMALLINT and INTEGER all map to Integer.
		case Types.TINYINT:
			javaClass = Integer.class;
			converter = IntConverter.getInstance();
			break;

		case Types.SMALLINT:
			javaClass = Integer.class;
			converter = IntConverter.getInstance();
			break;

		case Types.INTEGER:
			javaClass = Integer.class;
			converter = IntConverter.getInstance();
			break;

		// BIGINT maps to BigInteger, not Long, so this switch never selects the Long converter.
		case Types.BIGINT:
			javaClass = BigInteger.class;
			converter = BigIntegerConverter.getInstance();
			break;

		// REAL maps to Double, while FLOAT maps to Float.
		case Types.REAL:
			javaClass = Double.class;
			converter = DoubleConverter.getInstance();
			break;

		case Types.FLOAT:
			javaClass = Float.class;
			converter = FloatConverter.getInstance();
			break;

		case Types.DOUBLE:
			javaClass = Double.class;
			converter = DoubleConverter.getInstance();
			break;

		case Types.NUMERIC:
			javaClass = BigDecimal.class;
			converter = BigDecimalConverter.getInstance();
			break;

		case Types.DECIMAL:
			javaClass = BigDecimal.class;
			converter = BigDecimalConverter.getInstance();
			break;

		// Character, binary, null, structured and object types all fall back to String with the
		// ToString converter.
		case Types.CHAR:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.VARCHAR:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.LONGVARCHAR:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.LONGVARBINARY:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.VARBINARY:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.BINARY:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.NULL:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		// Date and time types are typed as String here, so convert uses the String converter for
		// them rather than the Date, Time or Timestamp entries.
		case Types.DATE:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.TIME:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.TIMESTAMP:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.OTHER:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.JAVA_OBJECT:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.DISTINCT:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.STRUCT:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.ARRAY:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.BLOB:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.CLOB:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		case Types.REF:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();
			break;

		// A code outside java.sql.Types that selects ImageIcon with the string value converter.
		case -666:
			// image column type
			javaClass = ImageIcon.class;
			converter = StringValueConverter.getInstance();
			break;

		// Unknown codes still get String and the ToString converter, and a warning naming the code
		// goes to standard out.
		default:
			javaClass = String.class;
			converter = ToStringConverter.getInstance();

			System.out.println("Warning: Class Return type not known:"
					+ this.sqlType);
		} // switch
	}

	/**
	 * Returns true if number type.
	 * 
	 * @return
	 */
	public boolean isNumeric() {
		return SqlTypes.isNumericType(sqlType);
	}

	/**
	 * Returns true if floating number type.
	 * 
	 * @return
	 */
	public boolean isFloating() {
		return SqlTypes.isFloatingType(sqlType);
	}

	/**
	 * Get class of this column.
	 * 
	 * @return
	 */
	public Class getJavaClass() {
		return javaClass;
	}

	/**
	 * Convert the object value with the converter of this column's class.
	 * 
	 * @param o
	 * @return
	 */
	public Object convert(final Object o, ConnectionProfile p) {
		// Declared before the try so the catch block can name the class in its message.
		Class thisColumnCls = null;
		try {
			thisColumnCls = getJavaClass();

			// The lookup key is the class chosen by setSqlType; this local converter shadows the
			// field.
			final ValueConverter converter = CONVERTERS.get(thisColumnCls);
			if (converter != null) {
				return converter.transform(o);
			} else {
				System.out.println("Warning: Class Return type not known:"
						+ thisColumnCls.getName());
				// With no converter for the class, the value passes through unchanged.
				return o;
			}
		} catch (Exception e) {
			System.out.println("Err: Class conversion:"
					+ o.getClass().getName() + " to "
					+ thisColumnCls.getName() + " Message:" + e.getMessage());
			// Any conversion exception yields the marker string "[Err]" in place of the value, so
			// callers receive a displayable value instead of an exception.
			return "[Err]";
		}
	}
}
