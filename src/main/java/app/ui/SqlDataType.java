/*
 * Holds a user-defined data type read from a database catalog, with one constructor for each shape
 * of catalog row. Every constructor funnels into the six-argument one, which sets database,
 * schema, name, base type, length and scale. The other constructors then store their extra columns
 * in the fields the field comments record. The schema and name back getQualifier, getName,
 * toString and qualifiedName.
 */
package app.ui;

import java.sql.Timestamp;

/**
 * A user-defined data type (domain) of a database. Each platform's catalog query fills the fields
 * through its own constructor; several fields carry platform-specific meanings, as the comments
 * of the constructors and of TypeDdlGenerator say.
 */
public class SqlDataType extends SchemaObject4 implements Cloneable
{
	/**
	 * Resolved once when the class loads, so every instance reports the same display name.
	 */
	public static final String typeLabel = Messages.get("type.DataType", "Data Type");

	/**
	 * Set from the first argument of every constructor. No method here reads it.
	 */
	public String _database;
	/**
	 * getQualifier returns this, and qualifiedName uses it as the qualifier.
	 */
	public String _schema;
	/** The name of the type. */
	public String _datatype;
	/** The base (system) type. */
	public String typeName;
	/**
	 * The length argument, kept as text. It stays null for the constructor that takes input and
	 * output functions, which passes no length.
	 */
	public String lengthSpec;
	/** The scale, or the precision when the length holds the precision. */
	public String precisionSpec;
	/** Informix: the maximum length. */
	public String scaleSpec;
	/** Whether the type allows nulls. */
	public boolean readOnly = true;
	/** DB2: whether the type is final. */
	public boolean required;
	/** Sybase Anywhere: whether the type is unique. */
	public boolean variadic;
	/** Sybase ASE: whether the type is an identity. */
	public boolean hasLength;
	/** Postgres: whether the type is passed by value. */
	public boolean unbounded;
	/** The default: its name, or its value; and the owner of a named default. */
	public String xmlSchema;
	/**
	 * None of the constructors sets description, category or createTime, so they start null.
	 */
	public String description;
	/** The rule or check: its name, or its text; and the owner of a named rule. */
	public String documentation;
	public String category;
	/** Postgres: input and output functions, element, delimiter, alignment, storage and kind. */
	public String baseXmlType;
	/**
	 * From the constructor with input and output functions, baseXmlType takes the input function
	 * and xmlNamespace the output function. _element takes the element, namespace the delimiter,
	 * fixedValue the alignment, annotation the storage and _type the kind.
	 */
	public String xmlNamespace;
	public String _element;
	public String namespace;
	public String fixedValue;
	public String annotation;
	public String _type;
	/** Postgres: the internal and external length, -1 for variable. */
	public int minOccurs;
	/**
	 * Holds the external length, while minOccurs holds the internal one.
	 */
	public int maxOccurs;
	/** Informix: 0 opaque, 1 distinct, 2 other; DataTypeDialog sets 1 for a new distinct type. */
	public int _mode;
	/** Informix: "T" where the type is passed by value, cannot be hashed; and its alignment. */
	public String comment;
	/**
	 * From the constructor with a maximum length, comment takes the pass-by-value text, collation
	 * the cannot-hash text and constraint the alignment, each as the catalog returned it.
	 */
	public String collation;
	public String constraint;
	public Timestamp createTime;

	/**
	 * Generic and new types: database, schema, name, base type, length and scale.
	 */
	public SqlDataType(String database, String schema, String name, String type, String length, String scale)
	{
		_database = database;
		_schema = schema;
		_datatype = name;
		typeName = type;
		lengthSpec = length;
		// The scale goes to precisionSpec. scaleSpec is left to the constructor that takes a
		// maximum length.
		precisionSpec = scale;
	}

	/**
	 * DB2: sourceSchema and metatype are not kept, nor the inline length; isFinal is kept in
	 * required.
	 */
	public SqlDataType(String database, String schema, String name, String sourceSchema, String type,
			String metatype, String length, String scale, boolean instantiable, String inlineLength, boolean isFinal)
	{
		// Only isFinal is kept beyond the base fields. instantiable is dropped as well.
		this(database, schema, name, type, length, scale);
		required = isFinal;
	}

	/**
	 * SQL Server.
	 */
	public SqlDataType(String database, String schema, String name, String type, String length, String scale,
			boolean nullable)
	{
		this(database, schema, name, type, length, scale);
		// The nullable flag replaces readOnly's default of true.
		readOnly = nullable;
	}

	/**
	 * Sybase ASE.
	 */
	public SqlDataType(String database, String schema, String name, String type, String length, String scale,
			boolean nullable, boolean identity)
	{
		this(database, schema, name, type, length, scale, nullable);
		// Runs the nullable constructor first, then stores the identity flag in hasLength.
		hasLength = identity;
	}

	/**
	 * Sybase IQ: the default value and the check text.
	 */
	public SqlDataType(String database, String schema, String name, String type, String length, String scale,
			boolean nullable, String defaultValue, String check)
	{
		this(database, schema, name, type, length, scale, nullable);
		// Chains through the nullable constructor first, so readOnly is set before the default
		// value and check are stored.
		xmlSchema = defaultValue;
		documentation = check;
	}

	/**
	 * Sybase Anywhere: as Sybase IQ, and whether the type is unique.
	 */
	public SqlDataType(String database, String schema, String name, String type, String length, String scale,
			boolean nullable, boolean unique, String defaultValue, String check)
	{
		this(database, schema, name, type, length, scale, nullable, defaultValue, check);
		variadic = unique;
	}

	/**
	 * Informix: the internal length, the maximum length, the pass-by-value and cannot-hash flags,
	 * the alignment and the mode.
	 */
	public SqlDataType(String database, String schema, String name, String unused, String type, String length,
			String maxLength, String byValue, String cannotHash, String alignment, int mode)
	{
		// The argument named unused is dropped and the scale is passed as null, so precisionSpec
		// stays null. The maximum length goes to scaleSpec instead.
		this(database, schema, name, type, length, null);
		scaleSpec = maxLength;
		comment = byValue;
		collation = cannotHash;
		constraint = alignment;
		_mode = mode;
	}

	/**
	 * Postgres.
	 */
	public SqlDataType(String database, String schema, String name, String input, String output,
			int internalLength, int externalLength, String defaultValue, String element, String delimiter,
			boolean byValue, String kind, String alignment, String storage)
	{
		// Passes no base type, length or scale, so typeName, lengthSpec and precisionSpec stay
		// null and readOnly keeps its true default.
		this(database, schema, name, null, null, null);
		baseXmlType = input;
		xmlNamespace = output;
		minOccurs = internalLength;
		maxOccurs = externalLength;
		xmlSchema = defaultValue;
		_element = element;
		namespace = delimiter;
		unbounded = byValue;
		_type = kind;
		fixedValue = alignment;
		annotation = storage;
	}

	@Override
	public String getName()
	{
		// getName and toString both return the bare name, without the schema.
		return _datatype;
	}

	@Override
	public String getQualifier()
	{
		return _schema;
	}

	@Override
	public String getDisplayName()
	{
		// Every instance returns the same label, not its own name.
		return typeLabel;
	}

	public String qualifiedName(ConnectionProfile profile, boolean quoted, String srcQualifier, String targetQualifier)
	{
		// Hands the schema and name to buildQualifiedName, together with the profile, the quoting
		// flag and the source and target qualifiers. The form of the result is up to that method.
		return buildQualifiedName(profile, quoted, srcQualifier, targetQualifier, _schema, _datatype);
	}

	@Override
	public String toString()
	{
		return _datatype;
	}
}
