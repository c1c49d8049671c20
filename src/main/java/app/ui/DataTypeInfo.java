/*
 * Holds the description of one column type: its value class, a type code from the constants below,
 * a java.sql.Types code, a mapped class, a set of boolean traits, and default length, precision
 * and scale strings. Constructors differ in which traits they accept. Three of the full ones
 * derive searchable, character, numeric and lob from the JDBC code, while the nullability form
 * sets those four false. Static helpers map a Java value class to a starting value, a SQL literal
 * or a format mask by matching its exact class name, and return null for any other class.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Describes one column type. Every flag is final and set once by a constructor, so a variant such
 * as a different editable flag needs a new instance; only _name can change later.
 */
public final class DataTypeInfo implements Cloneable {
	/**
	 * Codes stored in dataType. Inside this class only XML is tested: it turns searchable off and
	 * stops a character JDBC type from setting character, so an XML type on Types.VARCHAR ends
	 * with character, numeric and lob all false.
	 */
	public final static int DATE = 0;
	public final static int TIME = 1;
	public final static int DATETIME = 2;
	public final static int NUMBER = 3;
	public final static int MONEY = 4;
	public final static int BIT = 5;
	public final static int BIT_STRING = 6;
	public final static int BOOLEAN = 7;
	public final static int CHAR_BOOLEAN = 8;
	public final static int BINARY = 9;
	public final static int DB2_BINARY = 10;
	public final static int DB2_VARBINARY = 11;
	public final static int STRING = 12;
	public final static int NATIONAL_STRING = 13;
	public final static int HEX_STRING = 14;
	public final static int TIMESTAMP = 15;
	public final static int BLOB = 16;
	public final static int DATALINK = 17;
	public final static int DBCLOB = 18;
	public final static int XML = 19;

	/**
	 * These two values go in the int nullability argument of two constructors, where
	 * they set nullable and notNullable.
	 */
	public final static int NO_NULLS = 0;
	public final static int NULLABLE = 1;

	/**
	 * The only non-final field, empty by default. copy() carries it into the clone, but the
	 * copying constructor leaves it empty because it copies fields one by one and skips this one.
	 */
	public String _name = "";

    /**
     * Stored as given and otherwise only copied within this class, so nothing here checks that
     * valueClass and mappedClass agree.
     */
    public final Class valueClass;
    /**
     * jdbcType holds a java.sql.Types code. Together with dataType it drives the derived flags
     * searchable, character, numeric and lob in the constructors that compute them.
     */
    public final int dataType, jdbcType;
    public final Class mappedClass;

	/**
	 * nullable and notNullable are never both true: only the nullability constructor sets either,
	 * and it sets at most one. Both are false when that constructor's argument matched neither
	 * constant, or when another constructor was used.
	 */
	public final boolean editable, autoIncrement, caseSensitive, currency,
			unsigned, fixedPrecScale, searchable, lob, nullable, notNullable,
			writable, definitelyWritable, character, numeric, readOnly;

	/**
	 * Empty strings except in the fourteen-argument constructor, which stores whatever it
	 * receives, null included; getDefaultLengthInt parses defaultLength.
	 */
	public final String defaultLength, defaultPrecision, defaultScale;

	/**
	 * Java picks among these overloads by how many booleans follow dt: one picks this form, two
	 * the readOnly form, three the unsigned and fixedPrecScale form, and four the readOnly,
	 * writable and definitelyWritable form. Example: (String.class, STRING, true, Types.VARCHAR,
	 * String.class) gives searchable and character true, and numeric and lob false.
	 */
	public DataTypeInfo(Class theClass, int dt, boolean editable, int jdbctype, Class theMappedClass) {
        this(theClass, dt, editable, false /*readOnly */, false /*writable */, false /*definitelyWritable */,
            jdbctype, theMappedClass);
    }

    /**
     * Overload choice rests on the fourth argument's type: a boolean picks this readOnly form, an
     * int picks the nullability form.
     */
    public DataTypeInfo(Class theClass, int dt, boolean editable, boolean readOnly, int jdbctype, Class theMappedClass) {
        this(theClass, dt, editable, readOnly, false /*writable */, false /*definitelyWritable */,
            jdbctype, theMappedClass);
    }

    public DataTypeInfo(Class theClass, int dt, boolean editable, boolean readOnly, boolean writable, boolean definitelyWritable, int jdbctype, Class theMappedClass) {
        this.valueClass = theClass;
        this.dataType = dt;
        this.jdbcType = jdbctype;
        this.mappedClass = theMappedClass;
        this.editable = editable;
        this.autoIncrement = false;
        this.caseSensitive = false;
        this.currency = false;
        this.unsigned = false;
        this.fixedPrecScale = false;
        this.nullable = false;
        this.notNullable = false;
        this.readOnly = readOnly;
        this.writable = writable;
        this.definitelyWritable = definitelyWritable;
        this.defaultLength = "";
        this.defaultPrecision = "";
        this.defaultScale = "";
        // Temporal JDBC codes and the XML type code are marked not searchable; everything else,
        // BLOB and CLOB included, is searchable. Example: Types.TIMESTAMP gives searchable false
        // whatever dataType is.
        if (this.jdbcType == Types.DATE ||
            this.jdbcType == Types.TIME ||
            this.jdbcType == Types.TIMESTAMP ||
            this.dataType == XML)
            this.searchable = false;
        else
            this.searchable = true;
        // The three branches classify jdbcType as character, numeric or other, so at most one of
        // character, numeric and lob ends up true. Codes in neither list, such as Types.BIT,
        // Types.BOOLEAN, Types.DATE or Types.NCLOB, take the last branch, where only Types.CLOB
        // and Types.BLOB set lob.
        if ((this.jdbcType == Types.CHAR
                || this.jdbcType == Types.LONGNVARCHAR
                || this.jdbcType == Types.LONGVARCHAR
                || this.jdbcType == Types.NCHAR
                || this.jdbcType == Types.NVARCHAR
                || this.jdbcType == Types.VARCHAR)
                && this.dataType != XML) {
        	this.character = true;
        	this.numeric = false;
            this.lob = false;
        } else if (this.jdbcType == Types.BIGINT
                || this.jdbcType == Types.DECIMAL
                || this.jdbcType == Types.DOUBLE
                || this.jdbcType == Types.FLOAT
                || this.jdbcType == Types.INTEGER
                || this.jdbcType == Types.NUMERIC
                || this.jdbcType == Types.REAL
                || this.jdbcType == Types.SMALLINT
                || this.jdbcType == Types.TINYINT)
        {
        	this.character = false;
        	this.numeric = true;
            this.lob = false;
        } else {
        	this.character = false;
        	this.numeric = false;
            // Example: dataType XML with Types.CLOB gives searchable false and lob true, while XML
            // with Types.VARCHAR lands here with lob false.
            this.lob = (this.jdbcType == Types.CLOB || this.jdbcType == Types.BLOB);
        }
    }
    
	public DataTypeInfo(Class theClass, int dt, boolean editable, int nullability, int jdbctype, Class theMappedClass) {
        // Passing NULLABLE or NO_NULLS right after the editable flag selects this form, because
        // they are ints.
        this(theClass, dt, editable, false /*readOnly */, nullability, jdbctype, theMappedClass);
    }

    /** nullability is NULLABLE or NO_NULLS; any other value leaves both nullability flags unset. */
    public DataTypeInfo(Class theClass, int dt, boolean editable,  boolean readOnly, int nullability, int jdbctype, Class theMappedClass) {
        this.valueClass = theClass;
        this.dataType = dt;
        this.jdbcType = jdbctype;
        this.mappedClass = theMappedClass;
        this.editable = editable;
        this.autoIncrement = false;
        this.caseSensitive = false;
        this.currency = false;
        this.unsigned = false;
        this.fixedPrecScale = false;
        this.readOnly = readOnly;
        this.writable = false;
        this.definitelyWritable = false;
        this.defaultLength = "";
        this.defaultPrecision = "";
        this.defaultScale = "";
        // Unlike the other full constructors, no branch looks at jdbcType or dataType. searchable,
        // character, numeric and lob are false in all three branches, so only nullable and
        // notNullable differ. Example: NULLABLE (1) sets nullable, NO_NULLS (0) sets notNullable,
        // and 2 leaves both false.
        if (nullability == NULLABLE
        		) {
        	this.nullable = true;
        	this.notNullable = false;
        	this.searchable = false;
        	this.character = false;
        	this.numeric = false;
            this.lob = false;
        } else if (nullability == NO_NULLS
        		) {
        	this.nullable = false;
        	this.notNullable = true;
        	this.searchable = false;
        	this.character = false;
        	this.numeric = false;
            this.lob = false;
        } else {
        	this.nullable = false;
        	this.notNullable = false;
        	this.searchable = false;
        	this.character = false;
        	this.numeric = false;
            this.lob = false;
        }
        
    }

	public DataTypeInfo(Class theClass, int dt, boolean editable, boolean autoIncrement, boolean caseSensitive, boolean currency, String defaultLength, String defaultPrecision, String defaultScale, int jdbctype, Class theMappedClass) {
        this(theClass, dt, editable, false /*readOnly */, false /*writable */, false /*definitelyWritable */, autoIncrement, caseSensitive, currency, defaultLength, defaultPrecision, defaultScale, jdbctype, theMappedClass);
    }

	public DataTypeInfo(Class theClass, int dt, boolean editable, boolean readOnly, boolean autoIncrement, boolean caseSensitive, boolean currency, String defaultLength, String defaultPrecision, String defaultScale, int jdbctype, Class theMappedClass) {
        this(theClass, dt, editable, readOnly, false /*writable */, false /*definitelyWritable */, autoIncrement, caseSensitive, currency, defaultLength, defaultPrecision, defaultScale, jdbctype, theMappedClass);
    }

    /**
     * The only form that stores autoIncrement and the default length, precision and scale as given;
     * unsigned, fixedPrecScale and both nullability flags stay false.
     */
    public DataTypeInfo(Class theClass, int dt, boolean editable,  boolean readOnly, boolean writable, boolean definitelyWritable, boolean autoIncrement, boolean caseSensitive, boolean currency, String defaultLength, String defaultPrecision, String defaultScale, int jdbctype, Class theMappedClass) {
        this.valueClass = theClass;
        this.dataType = dt;
        this.jdbcType = jdbctype;
        this.mappedClass = theMappedClass;
        this.editable = editable;
        this.autoIncrement = autoIncrement;
        this.caseSensitive = caseSensitive;
        this.currency = currency;
        this.unsigned = false;
        this.fixedPrecScale = false;
        this.nullable = false;
        this.notNullable = false;
        this.readOnly = readOnly;
        this.writable = writable;
        this.definitelyWritable = definitelyWritable;
        // A null default here makes getDefaultLength return null and getDefaultLengthInt return
        // -1, since Integer.parseInt throws on null.
        this.defaultLength = defaultLength;
        this.defaultPrecision = defaultPrecision;
        this.defaultScale = defaultScale;
        if (this.jdbcType == Types.DATE ||
            this.jdbcType == Types.TIME ||
            this.jdbcType == Types.TIMESTAMP ||
            this.dataType == XML)
            this.searchable = false;
        else
            this.searchable = true;
        if ((this.jdbcType == Types.CHAR
                || this.jdbcType == Types.LONGNVARCHAR
                || this.jdbcType == Types.LONGVARCHAR
                || this.jdbcType == Types.NCHAR
                || this.jdbcType == Types.NVARCHAR
                || this.jdbcType == Types.VARCHAR)
                && this.dataType != XML) {
        	this.character = true;
        	this.numeric = false;
            this.lob = false;
        } else if (this.jdbcType == Types.BIGINT
                || this.jdbcType == Types.DECIMAL
                || this.jdbcType == Types.DOUBLE
                || this.jdbcType == Types.FLOAT
                || this.jdbcType == Types.INTEGER
                || this.jdbcType == Types.NUMERIC
                || this.jdbcType == Types.REAL
                || this.jdbcType == Types.SMALLINT
                || this.jdbcType == Types.TINYINT)
        {
        	this.character = false;
        	this.numeric = true;
            this.lob = false;
        } else {
        	this.character = false;
        	this.numeric = false;
            this.lob = (this.jdbcType == Types.CLOB || this.jdbcType == Types.BLOB);
        }
    }

    public DataTypeInfo(Class theClass, int dt, boolean editable, boolean unsigned, boolean fixedPrecScale, int jdbctype, Class theMappedClass) {
        // Delegates with caseSensitive and currency false; the nine-argument form is the only one
        // that stores unsigned and fixedPrecScale.
        this(theClass, dt, editable, unsigned, fixedPrecScale, jdbctype, theMappedClass, false /*caseSensitive */, false /*currency */);
    }
    
    public DataTypeInfo(Class theClass, int dt, boolean editable, boolean unsigned, boolean fixedPrecScale, int jdbctype, Class theMappedClass, boolean caseSensitive, boolean currency) {
        this.valueClass = theClass;
        this.dataType = dt;
        this.jdbcType = jdbctype;
        this.mappedClass = theMappedClass;
        this.editable = editable;
        this.autoIncrement = false;
        this.caseSensitive = caseSensitive;
        this.currency = currency;
        this.unsigned = unsigned;
        this.fixedPrecScale = fixedPrecScale;
        this.nullable = false;
        this.notNullable = false;
        // This form cannot set readOnly, writable, definitelyWritable or either nullability flag;
        // all of them stay false.
        this.readOnly = false;
        this.writable = false;
        this.definitelyWritable = false;
        if (this.jdbcType == Types.DATE ||
            this.jdbcType == Types.TIME ||
            this.jdbcType == Types.TIMESTAMP ||
            this.dataType == XML)
            this.searchable = false;
        else
            this.searchable = true;
        this.defaultLength = "";
        this.defaultPrecision = "";
        this.defaultScale = "";
        if ((this.jdbcType == Types.CHAR
                || this.jdbcType == Types.LONGNVARCHAR
                || this.jdbcType == Types.LONGVARCHAR
                || this.jdbcType == Types.NCHAR
                || this.jdbcType == Types.NVARCHAR
                || this.jdbcType == Types.VARCHAR)
                && this.dataType != XML) {
        	this.character = true;
        	this.numeric = false;
            this.lob = false;
        } else if (this.jdbcType == Types.BIGINT
                || this.jdbcType == Types.DECIMAL
                || this.jdbcType == Types.DOUBLE
                || this.jdbcType == Types.FLOAT
                || this.jdbcType == Types.INTEGER
                || this.jdbcType == Types.NUMERIC
                || this.jdbcType == Types.REAL
                || this.jdbcType == Types.SMALLINT
                || this.jdbcType == Types.TINYINT)
        {
        	this.character = false;
        	this.numeric = true;
            this.lob = false;
        } else {
        	this.character = false;
        	this.numeric = false;
            this.lob = (this.jdbcType == Types.CLOB || this.jdbcType == Types.BLOB);
        }
    }

    /**
     * Copies every flag from dst except editable, which the caller supplies; derived flags are
     * copied, not recomputed.
     */
    public DataTypeInfo(DataTypeInfo dst, boolean editable) {
        // _name is not copied, so the new instance keeps the empty default rather than dst's name,
        // and dst must not be null. Because searchable, character, numeric and lob are copied
        // rather than recomputed, an instance built by the nullability form keeps those four false
        // here too.
        this.valueClass = dst.valueClass;
        this.dataType = dst.dataType;
        this.jdbcType = dst.jdbcType;
        this.mappedClass = dst.mappedClass;
        this.editable = editable;
        this.autoIncrement = dst.autoIncrement;
        this.caseSensitive = dst.caseSensitive;
        this.currency = dst.currency;
        this.unsigned = dst.unsigned;
        this.fixedPrecScale = dst.fixedPrecScale;
        this.searchable = dst.searchable;
        this.lob = dst.lob;
        this.nullable = dst.nullable;
        this.notNullable = dst.notNullable;
        this.writable = dst.writable;
        this.definitelyWritable = dst.definitelyWritable;
        this.character = dst.character;
        this.numeric = dst.numeric;
        this.readOnly = dst.readOnly;
        this.defaultLength = dst.defaultLength;
        this.defaultPrecision = dst.defaultPrecision;
        this.defaultScale = dst.defaultScale;
    }

    public boolean isAutoIncrement() {
        return this.autoIncrement;
    }

    public boolean isCaseSensitive() {
        return this.caseSensitive;
    }

    public boolean isCurrency() {
        return this.currency;
    }

    public boolean isUnsigned() {
        return this.unsigned;
    }

    public boolean isFixedPrecScale() {
        return this.fixedPrecScale;
    }

    public boolean isCharacter() {
        return this.character;
    }

    public boolean isNumeric() {
        return this.numeric;
    }

    public boolean isWritable() {
        return this.writable;
    }

    public boolean isDefinitelyWritable() {
        return this.definitelyWritable;
    }

    public boolean isLob() {
        return this.lob;
    }

    public boolean isSearchable() {
        return this.searchable;
    }

    public boolean isNotNullable() {
        return this.notNullable;
    }

    public boolean isNullable() {
        return this.nullable;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public String getDefaultLength() {
        return this.defaultLength;
    }

    public String getDefaultPrecision() {
        return this.defaultPrecision;
    }

    public String getDefaultScale() {
        return this.defaultScale;
    }

	public DataTypeInfo copy() {
		DataTypeInfo dti = null;
		try {
			// Object.clone makes a field-for-field copy, editable and _name included, and shares
			// the same immutable Class and String objects. Since the class implements Cloneable,
			// clone does not throw here; if an exception were caught, the method would return
			// null.
			dti = (DataTypeInfo) super.clone();
		} catch (Exception e) {
		}
		return dti;
	}

    public static Object newDefaultValue(Class clz) {
        // Matches the exact class name, so subclasses, primitive classes such as int.class and any
        // unlisted class return null. clz must not be null, because getName is called on it first.
        // Temporal values carry the current time at the call; numbers start at zero, strings empty
        // and Boolean at FALSE.
        Object value = null;
        if (clz.getName().equals("java.lang.Short"))
            value = (short) 0;
        else if (clz.getName().equals("java.lang.Integer"))
            value = 0;
        else if (clz.getName().equals("java.lang.Long"))
            value = 0L;
        else if (clz.getName().equals("java.lang.Double"))
            value = 0.0;
        else if (clz.getName().equals("java.lang.Float"))
            value = 0.0F;
        else if (clz.getName().equals("java.math.BigInteger"))
        	value = BigInteger.valueOf(0);
        else if (clz.getName().equals("java.math.BigDecimal"))
        	value = BigDecimal.valueOf(0);
        else if (clz.getName().equals("java.lang.String"))
            value = "";
        else if (clz.getName().equals("java.sql.Date"))
            value = new Date(System.currentTimeMillis());
        else if (clz.getName().equals("java.sql.Time"))
            value = new Time(System.currentTimeMillis());
        else if (clz.getName().equals("java.sql.Timestamp"))
            value = new Timestamp(System.currentTimeMillis());
        else if (clz.getName().equals("java.lang.Boolean"))
            value = Boolean.FALSE;
        return value;
    }


	public static String sqlLiteralOf(ConnectionProfile profile, Class clz) {
		// Unlike newDefaultValue, a null class returns null here, and temporal values are fixed
		// literal strings rather than the current time.
		if (clz == null)
			return null;
		String value = null;
		// profile is read only when clz is Boolean, so it may be null for any other class. For
		// Boolean, the three Sybase checks yield the literal 0 and every other profile yields
		// false. String yields a quoted hyphen, every listed number type yields 0, and any
		// unlisted class yields null.
		if (clz.getName().equals("java.lang.Short"))
			value = "0";
		else if (clz.getName().equals("java.lang.Integer"))
			value = "0";
		else if (clz.getName().equals("java.lang.Long"))
			value = "0";
		else if (clz.getName().equals("java.lang.Double"))
			value = "0";
		else if (clz.getName().equals("java.lang.Float"))
			value = "0";
		else if (clz.getName().equals("java.math.BigInteger"))
			value = "0";
		else if (clz.getName().equals("java.math.BigDecimal"))
			value = "0";
		else if (clz.getName().equals("java.lang.String"))
			value = "'-'";
		else if (clz.getName().equals("java.sql.Date"))
			value = "'2005-01-01'";
		else if (clz.getName().equals("java.sql.Time"))
			value = "'12:00:00'";
		else if (clz.getName().equals("java.sql.Timestamp"))
			value = "'2005-01-01 12:00:00'";
		else if (clz.getName().equals("java.lang.Boolean"))
			if (profile.isSybaseAse())
				value = "0";
			else if (profile.isSybaseAnywhere())
				value = "0";
			else if (profile.isSybaseIq())
				value = "0";
			else
				value = "false";
		
		return value;
	}

	public static String formatMaskOf(Class clz) {
		if (clz == null)
			return null;
		// Same exact-name matching as sqlLiteralOf, with null for a null or unlisted class. Float
		// and BigDecimal get the two-decimal mask, the other number types none, and Short a
		// shorter integer pattern. Example: java.lang.Long gives ###0.
		String mask = null;
		if (clz.getName().equals("java.lang.Short"))
			mask = "##0";
		else if (clz.getName().equals("java.lang.Integer"))
			mask = "###0";
		else if (clz.getName().equals("java.lang.Long"))
			mask = "###0";
		else if (clz.getName().equals("java.lang.Double"))
			mask = "###0";
		else if (clz.getName().equals("java.lang.Float"))
			mask = "###0.00";
		else if (clz.getName().equals("java.math.BigInteger"))
			mask = "###0";
		else if (clz.getName().equals("java.math.BigDecimal"))
			mask = "###0.00";
		else if (clz.getName().equals("java.lang.String"))
			mask = "String Value";
		else if (clz.getName().equals("java.sql.Date"))
			mask = "YYYY-MM-DD";
		else if (clz.getName().equals("java.sql.Time"))
			mask = "HH12:MI:SS PM";
		else if (clz.getName().equals("java.sql.Timestamp"))
			mask = "YYYY-MM-DD HH12:MI:SS PM";
		else if (clz.getName().equals("java.lang.Boolean"))
			mask = "false";
		return mask;
	}
	
	/**
	 * Returns -1 when the default length does not parse as an int, including an empty one, so a
	 * length of "-1" cannot be told apart from failure.
	 */
	public int getDefaultLengthInt() {
		try {
			// Integer.parseInt does not trim, so a stored length such as " 12" also yields -1, as
			// does null from the fourteen-argument constructor.
			return (Integer.parseInt(getDefaultLength()));
		} catch (Exception ignore) {
			return -1;
		}
	}
}
