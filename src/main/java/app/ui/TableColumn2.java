/*
 * Models one table column as a schema editor sees it, across many database dialects, and renders
 * the column's DDL fragments. The column's state lives in public mutable fields; the text fields
 * the main constructor receives are normalized to empty strings, and flag-like strings are read
 * through isTrueValue and stored as YES or NO. A static initializer fills typeInfoByDbms with
 * per-dialect DataTypeInfo tables, which findTypeInfo and defaultLiteral consult; setDataTypeName
 * uses that lookup to swap the type and then prunes settings the new type does not allow.
 * typeSpec, buildTypeSuffix, identityClause and generatedClause branch on ConnectionProfile
 * predicates to emit dialect-specific SQL text, and the property methods expose the fields to an
 * indexed property grid through ColumnProperties.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Implementing Cloneable is what lets copyColumn call super.clone(), since Object.clone refuses
 * classes that lack it. Equality is decided by column name only; see equals.
 */
public final class TableColumn2 extends SchemaObject4 implements Cloneable
{
	/** Display name of this object type */
	public static final String tableColumnLabel = Messages.get("type.TableColumn", "Table Column");
	/**
	 * YES and NO are the stored forms for flag-like strings: toYesNo, setIdentityFlag and the
	 * getters return exactly these. setPropertyValue compares incoming values against YES with a
	 * case-sensitive equals, so "yes" counts as false there.
	 */
	public static final String YES = "YES";
	public static final String NO = "NO";
	/**
	 * DEFAULT and NONE are localized labels offered as the first choice in the collation, charset
	 * and rule lists. setPropertyValue turns the DEFAULT label back into a null collationName or
	 * _charset, so that label itself is never stored; NONE is only offered as the first rule
	 * choice.
	 */
	public static final String DEFAULT = Messages.get("AFTableColumn.default", "<Default>");
	public static final String NONE = Messages.get("AFTableColumn.none", "<None>");

	/**
	 * Maps an RDBMS identifier, as returned by ConnectionProfile.getRdbms(), to a table keyed by
	 * upper-case type name. Several identifiers share one inner map object, so ORACLE8I and
	 * ORACLE9I, for example, see the same entries. The map is filled once by initTypeTables during
	 * class initialization and is only read afterwards in this class.
	 */
	private final static HashMap<String, HashMap<String, DataTypeInfo>> typeInfoByDbms = new HashMap<String, HashMap<String, DataTypeInfo>>();

	/**
	 * Capabilities of the current type, or null when the lookup found nothing. The constructor,
	 * setDataTypeName and the four clear helpers consult its flags to decide which size and option
	 * fields survive; setTypeInfo replaces it without pruning anything.
	 */
	public DataTypeInfo typeInfo;
	public String _name;
	/**
	 * The type name as the caller gave it, in whatever case it arrived. Lookups upper-case it and
	 * buildTypeSuffix compares case-insensitively, so "varchar2" and "VARCHAR2" behave alike.
	 */
	public String dataType;
	/**
	 * Length, precision and scale are kept as strings and pasted verbatim into the SQL that
	 * buildTypeSuffix produces, so any text passes through unchecked except where a branch tests
	 * for a specific value such as "-1".
	 */
	public String typeLength;
	public String numericPrecision;
	public String numericScale;
	/**
	 * Always YES or NO after construction, because the constructor routes the raw value through
	 * toYesNo; isNullable reads it back with isTrueValue.
	 */
	public String _nullable;
	public String defaultValue;
	public String _description;
	public String generation;
	/**
	 * Holds YES or NO from setIdentityFlag, or null once clearIdentityIfNone has run. Every reader
	 * goes through isTrueValue or getIdentity, and both treat null as not an identity column.
	 */
	private String identity;
	/**
	 * The constructor copies start, increment and cache only when the identity flag is true;
	 * otherwise they end up as "". identityClause reads them to build the START WITH, INCREMENT BY
	 * and CACHE clauses.
	 */
	public String identityStart;
	public String identityIncrement;
	public String identityCache;
	/**
	 * The constructor never receives min, max, cycle or order values, so a new column always
	 * starts with them as "". Only setPropertyValue fills them, and only the DB2 iSeries branch of
	 * identityClause emits them.
	 */
	public String identityMinValue;
	public String identityMaxValue;
	public String identityCycle;
	public String identityOrder;
	/**
	 * Read only by generatedClause, which emits it after GENERATED ALWAYS AS on DB2 LUW when
	 * generation is ALWAYS; the text is inserted as-is, with no parentheses added.
	 */
	public String generatedExpression;
	/**
	 * isCalculated treats the exact, case-sensitive value "C" as a computed column, in addition to
	 * the calculated flag.
	 */
	public String columnKind;
	public boolean calculated = false;
	/**
	 * When non-null, typeSpec appends it after a space inside the length, so length "20" and
	 * suffix "CHAR" become "20 CHAR" before buildTypeSuffix wraps it, giving "(20 CHAR)" for an
	 * Oracle VARCHAR2.
	 */
	public String typeSuffix;
	public boolean autoIncrement = false;
	public String sourceText = null;
	public String tableSpace = null;
	public String lobTableSpace = null;
	/**
	 * Backs the property that ColumnProperties.isEnumeration selects, in both getPropertyValue and
	 * setPropertyValue. setDataTypeName clears it when the new type reports isNullable() false.
	 */
	public String onUpdate = "";
	public boolean unsigned = false;
	/**
	 * Start and end qualifier of a range, such as YEAR and FRACTION(3). buildTypeSuffix writes
	 * them after Informix DATETIME and INTERVAL and after Teradata INTERVAL, and
	 * listPropertyChoices offers YEAR through FRACTION(5) for both.
	 */
	public String intervalFrom = null;
	public String intervalTo = null;
	public boolean primaryKey;
	/** A bound default's object name; collation holds the default constraint's name and remarks its owner. */
	public String foreignKey;
	public String collation = null;
	public String remarks = null;
	public boolean uniqueKey;
	public String scopeCatalog;
	public String scopeSchema;
	public String scopeTable;
	public int sourceDataType;
	public String columnLabel;
	public String columnClassName;
	public String typeCatalog;
	public String typeSchemaName;
	public Timestamp createTime;
	public Timestamp alterTime;
	public String compression;
	public String encoding;
	/**
	 * null stands for the server default: getPropertyValue returns null, listPropertyChoices
	 * offers the DEFAULT label first, and setPropertyValue maps that label back to null.
	 * clearCharsetState resets it when the new type is not a character type.
	 */
	public String collationName = null;
	public String collationSchema = null;
	/**
	 * Follows the same null-means-default convention as collationName and is cleared by the same
	 * helper.
	 */
	public String _charset = null;
	/**
	 * Backs the property that ColumnProperties.isZeroFill selects, read and written as YES/NO.
	 * clearSparseFlags resets it, together with unsigned, when the new type is not numeric.
	 */
	public boolean sparse = false;
	public boolean notForReplication = false;
	/**
	 * getRuleName joins schema and name with a dot, and setPropertyValue sets both from one
	 * "schema.name" string, so the two change together.
	 */
	public String ruleSchema = null;
	public String ruleName = null;
	public String ruleDefinition = null;
	public boolean hidden = false;
	public boolean fileStream = false;
	public boolean rowGuid = false;
	public String maskFunction = null;
	public String columnSetName = null;
	/**
	 * Backs the property that ColumnProperties.isCompressSysDefault selects. setDataTypeName
	 * clears it when the new type reports isSearchable() false.
	 */
	public boolean selfReference = false;
	/**
	 * Both hold "Y" or "N" once set through a setter or the property grid, and null when never set
	 * or after clearCycleFlags. getOrderFlag and getCycleFlag read null and "N" alike as NO. They
	 * back the Logged and Compact properties respectively.
	 */
	public String orderFlag = null;
	public String cycleFlag = null;
	/**
	 * Backs the ForBitData property as YES/NO. clearCharsetState resets it when the new type is
	 * not a character type.
	 */
	public boolean rowVersion = false;
	/**
	 * Backs the Comments property. The 15-argument constructor leaves it null and the 17-argument
	 * one sets it.
	 */
	public String extraOption = null;
	public boolean encrypted = false;
	public String encryption = null;
	public boolean versioned = false;
	public String logged = null;
	public String compact = null;
	public String enumOptions = null;
	public boolean zerofillFlag = false;
	public String primaryKeyIndex;
	public String columnTypeRaw;
	public String typeOwner;
	public int sqlType;
	public String refTable;
	public String compressValue;
	public String columnConstraint;
	public String owner;
	public String modifier;

	/**
	 * Fills typeInfoByDbms once, when the class is initialized. Static initializers run in text
	 * order, so this block must stay below the map's declaration; placed above it, initTypeTables
	 * would find the map still null and fail.
	 */
	static
	{
		initTypeTables();
	}

	/**
	 * Shortest constructor: it passes an empty columnKind and leaves extraOption null.
	 */
	public TableColumn2(DataTypeInfo typeInfo
			, String name, String dataType, String typeLength, String numericPrecision, String numericScale
			, String nullable, String defaultValue, String description
			, String generation
			, String identity, String identityStart, String identityIncrement, String identityCache, String generatedExpression)
	{
		this(typeInfo
				, name, dataType, typeLength, numericPrecision, numericScale
				, nullable, defaultValue, description
				, generation
				, identity, identityStart, identityIncrement, identityCache, generatedExpression, "");
	}

	/**
	 * Delegates everything else and then sets extraOption, which the main constructor never
	 * touches.
	 */
	public TableColumn2(DataTypeInfo typeInfo
			, String name, String dataType, String typeLength, String numericPrecision, String numericScale
			, String nullable, String defaultValue, String description
			, String generation
			, String identity, String identityStart, String identityIncrement, String identityCache, String generatedExpression
			, String columnKind, String extraOption)
	{
		this(typeInfo
				, name, dataType, typeLength, numericPrecision, numericScale
				, nullable, defaultValue, description
				, generation
				, identity, identityStart, identityIncrement, identityCache, generatedExpression, columnKind);
		this.extraOption = extraOption;
	}

	/**
	 * Builds a column from raw catalog strings. When type info is given, it first discards any
	 * length, precision or scale the type does not carry. The nullable flag is then normalized to
	 * YES/NO, and identity options are kept only for identity columns. Finally every String field
	 * it sets, plus the four identity range fields, is turned from null into "", so later code can
	 * call length() and equalsIgnoreCase() without null checks.
	 */
	public TableColumn2(DataTypeInfo typeInfo
			, String name, String dataType, String typeLength, String numericPrecision, String numericScale
			, String nullable, String defaultValue, String description
			, String generation
			, String identity, String identityStart, String identityIncrement, String identityCache, String generatedExpression
			, String columnKind)
	{
		// The size fields are masked before being stored. Length survives only if
		// typeInfo.isAutoIncrement() is true, precision only if isCaseSensitive(), and scale only
		// if isCurrency(). With a null typeInfo all three are kept as passed. setDataTypeName
		// applies the same three tests when valueObj is false.
		if(typeInfo != null)
		{
			if(!typeInfo.isAutoIncrement())
				typeLength = "";

			if(!typeInfo.isCaseSensitive())
				numericPrecision = "";

			if(!typeInfo.isCurrency())
				numericScale = "";
		}

		this._name = name;
		this.dataType = dataType;
		this.typeLength = typeLength;
		this.numericPrecision = numericPrecision;
		this.numericScale = numericScale;
		// toYesNo collapses any spelling to YES or NO: "Y", "1" and "true" give YES, and null, "",
		// "N", "0" and "false" give NO. An unrecognized word such as "maybe" gives YES.
		this._nullable = toYesNo(nullable);
		this.defaultValue = defaultValue;
		this._description = description;
		this.generation = generation;
		this.generatedExpression = generatedExpression;
		this.columnKind = columnKind;

		// identity settings are only kept for identity columns
		setIdentityFlag(identity);
		// setIdentityFlag has just stored YES or NO, never null, so this test is reliable. For a
		// non-identity column the three options stay null here and become "" in the block below.
		if(isTrueValue(this.identity))
		{
			this.identityStart = identityStart;
			this.identityIncrement = identityIncrement;
			this.identityCache = identityCache;
		}

		this.typeInfo = typeInfo;

		/*---------------------------------------------
		|  Make sure the elements of this class are
		|  not null, use empty string instead
		+--------------------------------------------*/
		if(_name                  == null)    _name                  = "";
		// Replaces null with "" in every field assigned above. The identity check never fires,
		// because setIdentityFlag always assigns a value.
		if(this.dataType          == null)    this.dataType          = "";
		if(this.typeLength        == null)    this.typeLength        = "";
		if(this.numericPrecision  == null)    this.numericPrecision  = "";
		if(this.numericScale      == null)    this.numericScale      = "";
		if(_nullable              == null)    _nullable              = "";
		if(this.defaultValue      == null)    this.defaultValue      = "";
		if(_description           == null)    _description           = "";
		if(this.generation        == null)    this.generation        = "";
		if(this.identity          == null)    this.identity          = "";
		if(this.identityStart     == null)    this.identityStart     = "";
		if(this.identityIncrement == null)    this.identityIncrement = "";
		if(this.identityCache == null)    this.identityCache     = "";
		if(this.generatedExpression == null)    this.generatedExpression = "";
		if(this.columnKind == null)    this.columnKind = "";

		// These four are never passed in, so they are always null at this point and always leave
		// the constructor as "". identityClause relies on that when it calls length() on them.
		if(identityMinValue       == null)    identityMinValue       = "";
		if(identityMaxValue       == null)    identityMaxValue       = "";
		if(identityOrder          == null)    identityOrder          = "";
		if(identityCycle          == null)    identityCycle          = "";
	}

	/**
	 * Never null for a constructed column, since the constructor replaces a null name with "".
	 */
	@Override
	public String getName()           
	{
		return this._name;      
	}

	@Override
	public String getQualifier()
	{
		return "";
	}

	/**
	 * Returns the localized label of the object kind, which is the same for every column, not the
	 * column's own name; getName returns that.
	 */
	@Override
	public String getDisplayName()      
	{
		return tableColumnLabel;  
	}

	/**
	 * A null quotePrefix means no quoting and returns the bare name; otherwise prefix, suffix and
	 * name go to the inherited wrap helper. The profile and editingMode arguments do not affect
	 * the result.
	 */
	public String renderName(final ConnectionProfile buffer, final boolean editingMode, final String quotePrefix, final String quoteSuffix)
	{
		if(quotePrefix == null)
			return _name;
		else
			return wrap(quotePrefix, quoteSuffix, _name);
	}

	/**
	 * Sets the data type name to the argument 'name' and resets the
	 * settings that the new type does not support.
	 */
	public void setDataTypeName(String name, final ConnectionProfile profile, final boolean valueObj) 
	{
		// Don't do anything if the name is the same
		if(name.equalsIgnoreCase(dataType))
			return;

		// Reached only when the new name differs in more than case. A change such as "varchar" to
		// "VARCHAR" returns early above and keeps the old spelling and all settings. name must not
		// be null, since equalsIgnoreCase is called on it.
		this.dataType = name;

		// dataType is assigned first because lookupTypeInfo reads the field, not an argument;
		// swapping these two lines would look up the old type. Because no sample value is passed,
		// an unknown name yields null instead of a guessed type. The exception is a dialect with
		// no table at all, for which findTypeInfo returns a VARCHAR fallback.
		this.typeInfo = lookupTypeInfo(profile);

		if(typeInfo != null)
		{
			// When valueObj is true, length, precision and scale are reset to the new type's
			// default length, precision and scale instead of being kept.
			if(valueObj)
			{
				// With valueObj true the old sizes are replaced by whatever getDefaultLength,
				// getDefaultPrecision and getDefaultScale report for the new entry, even when the
				// old values would still fit.
				this.typeLength   = typeInfo.getDefaultLength();
				this.numericPrecision   = typeInfo.getDefaultPrecision();
				this.numericScale       = typeInfo.getDefaultScale();
			}
			else
			{	
				// Same masking rule as the constructor: old sizes are kept only where the new type
				// reports the matching flag. For example, VARCHAR(50) changed to a type whose
				// isAutoIncrement() is true keeps "50" as its length.
				if(! typeInfo.isAutoIncrement())
					this.typeLength   = "";
				
				if(! typeInfo.isCaseSensitive())
					this.numericPrecision   = "";
				
				if(! typeInfo.isCurrency())
					this.numericScale = "";
			}
			
			// Each of the three follow-up checks ties one option to one flag of the new type:
			// selfReference needs isSearchable(), autoIncrement needs isNotNullable(), and
			// onUpdate needs isNullable().
			if(! typeInfo.isSearchable())
				selfReference = false;
			
			if(! typeInfo.isNotNullable())
				autoIncrement = false;

			if(! typeInfo.isNullable())
				onUpdate = "";
		}
		else
		{
			// An unknown type keeps nothing size-related and also drops the default value, which
			// the known-type path leaves untouched.
			typeLength   = "";
			numericPrecision   = "";
			numericScale       = "";
			this.defaultValue        = "";
		}

		// These four run on both paths. Each clears its group when typeInfo is null or lacks the
		// matching flag, so after a change to an unknown type every identity, sparse, charset and
		// cycle setting is reset.
		clearIdentityIfNone();
		clearSparseFlags();
		clearCharsetState();
		clearCycleFlags();
	} // setDataTypeName()


	private void resetTypeDetails()
	{
		this.typeLength = "";
		this.numericPrecision = "";
		this.numericScale = "";
		this.defaultValue = "";
		this.selfReference = false;
		this.autoIncrement = false;
		this.onUpdate = "";
	}


	/**
	 * Identity settings survive a type change only when the new type reports isReadOnly(). A null
	 * type clears them. This sets identity to null, which isTrueValue() treats as not an identity;
	 * the identity options become "", as identityClause() calls length() on them.
	 */
	private void clearIdentityIfNone()
	{
		if (typeInfo == null || !typeInfo.isReadOnly())
		{
			identity = null;
			identityStart = "";
			identityIncrement = "";
			identityCache = "";
			identityMaxValue = "";
			identityMinValue = "";
			identityCycle = "";
			identityOrder = "";
			notForReplication = false;
		}
	}


	/**
	 * Resets these fields when the new type is unknown or typeInfo.isNumeric() is false; they back
	 * the ZeroFill and Unsigned properties.
	 */
	private void clearSparseFlags()
	{
		if (typeInfo == null || !typeInfo.isNumeric())
		{
			sparse = false;
			unsigned = false;
		}
	}


	/**
	 * Clears collation, charset and rowVersion unless typeInfo.isCharacter() is true. A null
	 * collation or charset is shown as the DEFAULT label in the property grid.
	 */
	private void clearCharsetState()
	{
		if (typeInfo == null || !typeInfo.isCharacter())
		{
			collationName = null;
			_charset = null;
			rowVersion = false;
		}
	}


	/**
	 * Sets the flags to null, not "N", unless typeInfo.isLob() is true. The getters read null as
	 * NO, so the visible value is the same either way.
	 */
	private void clearCycleFlags()
	{
		if (typeInfo == null || !typeInfo.isLob())
		{
			orderFlag = null;
			cycleFlag = null;
		}
	}

	/**
	 * identity may be null after clearIdentityIfNone; isTrueValue returns false for null, so this
	 * never throws.
	 */
	public boolean isIdentity()
	{
		if( isTrueValue(identity) )
			return true;
		else
			return false;
	}

	/**
	 * The value is trimmed before testing, so " yes " gives YES. "ALWAYS", "DEFAULT" and any
	 * unrecognized word also give YES, because isTrueValue treats them as true.
	 */
	public void setIdentityFlag(String fieldValue)
	{
		if(fieldValue == null)                                  // Set to No if it is NULL
			identity = NO;
		else if( isTrueValue(fieldValue.trim()) )  // Set to YES for any true value
			identity = YES;
		else
			identity = NO;                          // Set to No if anything else (like NO)
	}

	/**
	 * Returns YES or NO for the identity flag; NO if it was never set.
	 */
	public String getIdentity()
	{
		if(identity == null)                                  // No if it is NULL
			return NO;
		else if( isTrueValue(identity) )      // YES for any true value
			return YES;
		else
			return NO;                                             // No if anything else (like NO)
	}

	/**
	 *  Set the Generation which is used to denote ALWAYS or BY DEFAULT generation.
	 */
	public void setGeneration(String fieldValue)
	{
		// Stores any string without validation. identityClause and generatedClause call
		// equalsIgnoreCase on generation, so a column that will be rendered for DB2 or Derby needs
		// a non-null value here.
		this.generation = fieldValue;
	}

	/**
	 *  Return the Generation which is used to denote ALWAYS or BY DEFAULT generation.
	 */
	public String getGeneration()
	{
		return generation;
	}

	/**
	 * Uses the current dataType field, so setDataTypeName must assign it before calling. The null
	 * value argument disables findTypeInfo's guess from a sample value, so the result may be null.
	 */
	private DataTypeInfo lookupTypeInfo(ConnectionProfile profile)
	{
		return findTypeInfo(profile, this.dataType, null);
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * Returns the GENERATED ALWAYS AS clause of a DB2 LUW computed column,
	 * or an empty string.
	 */
	public String generatedClause(ConnectionProfile buffer)
	{
		// Empty unless all three conditions hold: the profile is DB2 LUW, generation is ALWAYS in
		// any case, and an expression is present. For example, generation "always" with expression
		// "(price * qty)" gives " GENERATED ALWAYS AS (price * qty)". The leading space lets the
		// caller append it straight after the type.
		String ret = "";
		if( buffer.isDb2Luw() &&
				generation.equalsIgnoreCase("ALWAYS") &&
				generatedExpression.length() > 0 )
		{
			ret += " GENERATED ALWAYS AS " + generatedExpression;
		}
		return ret;
	}

	/**
	 * Returns YES or NO based on the incoming string.
	 * 
	 * true values (see isTrueValue) = "YES"
	 *     everything else           = "NO"
	 */
	public String toYesNo(String x)
	{
		if( isTrueValue(x) )
			return YES;
		else
			return NO;
	}

	/**
	 * This is used for the Column popup window.
	 */
	public String identitySpec()
	{
		// Shows YES alone when GuiUtils.isBlank reports either start or increment blank, and
		// otherwise YES with both in parentheses, e.g. start "100" and increment "5" give
		// "YES(100,5)". Non-identity columns show "".
		if( isTrueValue(identity) )
		{
			if(GuiUtils.isBlank(identityStart) || GuiUtils.isBlank(identityIncrement))
				return YES;
			else
				return YES+"(" + identityStart + "," + identityIncrement + ")";
		}
		else
			return "";
	}

	/**
	 * Builds the identity part of a column definition, starting with a space so it can follow the
	 * type. The dialects are tried in the order written, and a profile that matches none of these
	 * predicates gets "" even for an identity column.
	 */
	public String identityClause(ConnectionProfile buffer)
	{
		StringBuilder ret = new StringBuilder();
		if( isTrueValue(identity) )
		{
			// A blank generation, or any value other than ALWAYS or DEFAULT, adds no GENERATED
			// prefix and leaves just " AS IDENTITY".
			if(buffer.isDb2Luw())
			{
				if( generation.equalsIgnoreCase("ALWAYS") )
				{
					ret.append(" GENERATED ALWAYS");
				}
				else if( generation.equalsIgnoreCase("DEFAULT") )
				{
					ret.append(" GENERATED BY DEFAULT");
				}
				ret.append(" AS IDENTITY");

				// Options are written only when both start and increment are present. With either
				// missing, no options are written and the cache is ignored as well.
				if(GuiUtils.isBlank(identityStart) || GuiUtils.isBlank(identityIncrement))
				{
					// IDENTITY to create with default values
				}
				else
				{
					ret.append(" (START WITH "+identityStart+", INCREMENT BY "+identityIncrement);
					// A cache of exactly "1" is written as NO CACHE rather than CACHE 1. For
					// example, start "1", increment "1", cache "20" and generation ALWAYS give "
					// GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1, CACHE 20)".
					if( identityCache.length()>0 )
					{
						if( identityCache.equals("1") )
							ret.append(", NO CACHE");
						else
							ret.append(", CACHE "+identityCache);
					}
					ret.append(")");
				}
			}
			else if( 
					buffer.isDb2iSeries()
			)
			{
				if( generation.equalsIgnoreCase("ALWAYS") )
				{
					ret.append(" GENERATED ALWAYS");
				}
				else if( generation.equalsIgnoreCase("DEFAULT") )
				{
					ret.append(" GENERATED BY DEFAULT");
				}
				ret.append(" AS IDENTITY");

				// Setting any one of the seven options opens the parenthesized list; only when all
				// of them are empty is the bare " AS IDENTITY" kept.
				if( GuiUtils.isBlank(identityStart) && identityIncrement.length()==0 && identityCache.length()==0 && identityMinValue.length()==0 && identityMaxValue.length()==0 && identityCycle.length()==0 && identityOrder.length()==0 )
				{
					// IDENTITY to create with default values
				}
				else
				{
					// ensure that the generated SQL will be valid
					if( GuiUtils.isBlank(identityStart) )
					{
						// A missing start or increment is filled with "1" in the column's own
						// fields, not just in the output, so this method changes the column. For
						// example, with only identityMaxValue "999" set, the result is "(START
						// WITH 1, INCREMENT BY 1, MAXVALUE 999)", and identityStart and
						// identityIncrement hold "1" afterwards.
						identityStart = "1";
					}
					if( identityIncrement.length()==0 )
					{
						identityIncrement = "1";
					}

					ret.append(" (START WITH "+identityStart+", INCREMENT BY "+identityIncrement);
					if( identityCache.length()>0 )
					{
						if( identityCache.equals("1") )
							ret.append(", NO CACHE");
						else
							ret.append(", CACHE "+identityCache);
					}
					if( identityMinValue.length()>0 )
					{
						ret.append(", MINVALUE "+identityMinValue);
					}
					if( identityMaxValue.length()>0 )
					{
						ret.append(", MAXVALUE "+identityMaxValue);
					}
					// Cycle and order go through isTrueValue, so "NO", "N", "0" or "" omit the
					// keyword, while "YES" or any unrecognized text adds it.
					if( isTrueValue(identityCycle) )
					{
						ret.append(", CYCLE");
					}
					if( isTrueValue(identityOrder) )
					{
						ret.append(", ORDER");
					}
					ret.append(")");
				}
			}
			else if( buffer.isSybaseAnywhere() )
			{
				// The three Sybase products and MySQL take no options, so start, increment and
				// cache are ignored for them.
				ret.append(" IDENTITY");
			}
			else if( buffer.isSybaseIq() )
			{
				ret.append(" IDENTITY");
			}
			else if( buffer.isSybaseAse() )
			{
				ret.append(" IDENTITY");
			}
			else if( buffer.isMySql() )
			{
				ret.append(" AUTO_INCREMENT");
			}
			else if( buffer.isSqlServer() )
			{
				// Start and increment appear only when both are non-empty, e.g. " IDENTITY(10,2)".
				// NOT FOR REPLICATION is appended after them when the flag is set;
				// clearIdentityIfNone resets that flag on a type change.
				ret.append(" IDENTITY");
				if(identityStart==null || identityStart.length()==0 || identityIncrement.length()==0 )
				{}
				else
					ret.append("("+identityStart+","+identityIncrement+")");

				if( notForReplication )
					ret.append(" NOT FOR REPLICATION");
			}
			else if( buffer.isDerby() )
			{
				// Unlike DB2, the options follow AS IDENTITY with no space, and increment is
				// written only inside a start clause. Start "5" with increment "1" gives " AS
				// IDENTITY(START WITH 5, INCREMENT BY 1)", while an increment without a start is
				// dropped.
				if(generation.equalsIgnoreCase("ALWAYS"))
				{
					ret.append(" GENERATED ALWAYS");
				}
				else if(generation.equalsIgnoreCase("DEFAULT"))
				{
					ret.append(" GENERATED BY DEFAULT");
				}
				ret.append(" AS IDENTITY");

				if(identityStart!=null && identityStart.length()>0)
				{
					ret.append("(");
					ret.append("START WITH "+identityStart);
					if(identityIncrement!=null && identityIncrement.length()>0)
					{
						ret.append(", INCREMENT BY "+identityIncrement);
					}
					ret.append(")");
				}
			}
		}
		return ret.toString();
	} // end: identityClause()

	/**
	 * _nullable holds YES or NO after construction, so this returns true when it holds YES.
	 */
	public boolean isNullable()
	{
		if( isTrueValue(_nullable) )
			return true;
		else
			return false;
	}

	/**
	 * Returns false if the argument, 'x', is null, empty, "false", "0",
	 * "NO" or "N" (ignoring case), otherwise true.
	 * 
	 * Note: If argument is null this method does not throw an exception;
	 *    It returns false
	 */
	public static boolean isTrueValue(String x)
	{
		// The input is compared without trimming, so " no" with a leading space falls through to
		// the final branch and counts as true; setIdentityFlag trims before calling, but other
		// callers do not. Case is ignored, so "Yes", "y" and "TRUE" are all true.
		if(x == null)
			return false;                                                                    // If null we aren't true by default
		else if(x.length() == 0)
			return false;                                                                    // If empty we aren't true by default
		else if(x.equalsIgnoreCase("false"))
			return false;
		else if(x.equalsIgnoreCase("true"))
			return true;
		else if(x.equalsIgnoreCase("1"))
			return true;
		else if(x.equalsIgnoreCase("0"))
			return false;
		else if(x.equalsIgnoreCase("YES"))
			return true;
		else if(x.equalsIgnoreCase("NO"))
			return false;
		else if(x.equalsIgnoreCase("N"))
			return false;
		else if(x.equalsIgnoreCase("Y"))
			return true;
		else if(x.equalsIgnoreCase("ALWAYS"))
			return true;
		else if(x.equalsIgnoreCase("DEFAULT"))
			return true;
		else
			return true;                                                                    // anything else is true
	} 



	/**
	 * columnKind must be non-null. The constructor guarantees "", but the public field can be
	 * reassigned.
	 */
	public boolean isCalculated()
	{
		if( calculated || columnKind.equals("C"))
			return true;
		else
			return false;
	}

	
	/**
	 * Returns only the size part, not the type name; for example, a VARCHAR of length 25 gives
	 * "(25)" on most dialects. The caller writes dataType before it.
	 */
	public String typeSpec(final ConnectionProfile buffer)
	{
		String typeSpec;

		// typeSuffix goes inside the length, so both land in one pair of parentheses; a null
		// typeSuffix is skipped rather than written as "null".
		if(typeSuffix != null)
			typeSpec = buildTypeSuffix(buffer, dataType, typeLength+" "+typeSuffix, numericPrecision, numericScale, intervalFrom, intervalTo);
		else
			typeSpec = buildTypeSuffix(buffer, dataType, typeLength, numericPrecision, numericScale, intervalFrom, intervalTo);

		return typeSpec;
	}

	/**
	 * Chooses one dialect branch by the first matching ConnectionProfile predicate, then one type
	 * branch by case-insensitive name. Types and dialects not listed return "", so the type is
	 * written bare. Most branches concatenate without null checks, so a null size argument appears
	 * as the text "null"; the values the constructor normalizes are "" instead. The Teradata
	 * branch trims its inputs and guards them against null.
	 */
	public static String buildTypeSuffix(ConnectionProfile buffer, String typeName, String typeLength, String numericPrecision, String numericScale, String intervalFrom, String intervalTo)
	{
		String typeSuffix = "";

		if(typeName == null)
			return typeSuffix;
		
		if(buffer.isDb2Luw())
		{
			if (        typeName.equalsIgnoreCase("BIGINT") )
			{}
			else if (   typeName.equalsIgnoreCase("DECIMAL") )
			{
				// DECIMAL always writes precision and scale, e.g. "(15,5)". The other numeric and
				// date types listed take no suffix, while CHARACTER, VARCHAR, CLOB and BLOB take
				// the length.
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (   typeName.equalsIgnoreCase("DOUBLE")    ||
					typeName.equalsIgnoreCase("INTEGER")   ||
					typeName.equalsIgnoreCase("REAL")      ||
					typeName.equalsIgnoreCase("SMALLINT")  )
			{}
			else if (   typeName.equalsIgnoreCase("CHARACTER")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("VARCHAR")       )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("DATE")      ||
					typeName.equalsIgnoreCase("TIME")      ||
					typeName.equalsIgnoreCase("TIMESTAMP")  )
			{}
			else if (   typeName.equalsIgnoreCase("CLOB")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("BLOB")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("LONG VARCHAR") )
			{}
			else if (   typeName.equalsIgnoreCase("XML")       )
			{}
		}
		else if( buffer.isDb2iSeries() )
		{
			if (        typeName.equalsIgnoreCase("SMALLINT")  )
			{
			}
			else if (   typeName.equalsIgnoreCase("INTEGER") ||
					typeName.equalsIgnoreCase("INT") )
			{
			}
			else if (   typeName.equalsIgnoreCase("BIGINT")  )
			{
			}
			else if (   typeName.equalsIgnoreCase("DECIMAL")  ||
					typeName.equalsIgnoreCase("DEC")  )
			{
				// DEC and NUMERIC are treated like DECIMAL, with both numbers always written.
				// FLOAT writes only the precision, and REAL and DOUBLE write nothing.
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (   typeName.equalsIgnoreCase("NUMERIC")  )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (   typeName.equalsIgnoreCase("FLOAT")  )
			{
				typeSuffix = "("+numericPrecision+")";
			}
			else if (   typeName.equalsIgnoreCase("REAL")      ||
					typeName.equalsIgnoreCase("DOUBLE") )
			{}
			else if (   typeName.equalsIgnoreCase("CHARACTER")  ||
					typeName.equalsIgnoreCase("CHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("VARCHAR")  ||
					typeName.equalsIgnoreCase("CHARACTER VARYING")  ||
					typeName.equalsIgnoreCase("CHAR VARYING") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("CLOB")  ||
					typeName.equalsIgnoreCase("CHARACTER LARGE OBJECT")  ||
					typeName.equalsIgnoreCase("CHAR LARGE OBJECT") )
			{
				// only a plain length is rendered; K/M/G size suffixes are not supported
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("GRAPHIC") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("VARGRAPHIC") 
					||  typeName.equalsIgnoreCase("GRAPHIC VARYING") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("DBCLOB")  )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("BINARY")  )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("VARBINARY")  ||
					typeName.equalsIgnoreCase("BINARY VARYING") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("BLOB")  ||
					typeName.equalsIgnoreCase("BINARY LARGE OBJECT") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("DATE")      ||
					typeName.equalsIgnoreCase("TIME")      ||
					typeName.equalsIgnoreCase("TIMESTAMP")  ||
					typeName.equalsIgnoreCase("TIMESTMP") )
			{
			}
			else if (   typeName.equalsIgnoreCase("DATALINK")  )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("ROWID") )
			{
			}
			else
			{
			}

		}
		else if( buffer.isSqlServer() )
		{
			if (        typeName.equalsIgnoreCase("INT")      ||
					typeName.equalsIgnoreCase("BIT") )
			{}
			else if (   typeName.equalsIgnoreCase("BIGINT")  )
			{}
			else if (   typeName.equalsIgnoreCase("DECIMAL") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (   typeName.equalsIgnoreCase("FLOAT")    ||
					typeName.equalsIgnoreCase("INT")      ||
					typeName.equalsIgnoreCase("MONEY")        )
			{}
			else if (   typeName.equalsIgnoreCase("NUMERIC") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (   typeName.equalsIgnoreCase("REAL")        ||
					typeName.equalsIgnoreCase("SMALLINT")    ||
					typeName.equalsIgnoreCase("SMALLMONEY")  ||
					typeName.equalsIgnoreCase("UNIQUEIDENTIFIER")  ||
					typeName.equalsIgnoreCase("TINYINT")          )
			{}
			else if (   typeName.equalsIgnoreCase("CHAR")        )
			{
				// A length of "-1" is rendered as "(max)" for CHAR, VARCHAR, NCHAR, NVARCHAR and
				// VARBINARY, and any other value is written as-is, so "4000" gives "(4000)". The
				// CHAR and NVARCHAR-style branches call equals on typeLength, so it must not be
				// null there; VARBINARY and BINARY check for null or empty first and then write
				// nothing.
				if(typeLength.equals("-1"))
					typeSuffix = "(max)";
				else
					typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("VARCHAR")     )
			{
				if(typeLength.equals("-1"))
					typeSuffix = "(max)";
				else
					typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("NCHAR")       )
			{
				if(typeLength.equals("-1"))
					typeSuffix = "(max)";
				else
					typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("NTEXT")     )
			{
			}
			else if (   typeName.equalsIgnoreCase("NVARCHAR")  )
			{
				if(typeLength.equals("-1"))
					typeSuffix = "(max)";
				else
					typeSuffix = "("+typeLength+")";
			}
			else if (   typeName.equalsIgnoreCase("DATE")         ||
					typeName.equalsIgnoreCase("DATETIME")     ||
					typeName.equalsIgnoreCase("SMALLDATETIME")||
					typeName.equalsIgnoreCase("TIMESTAMP")    ||
					typeName.equalsIgnoreCase("TEXT")              )
			{}
			else if (   typeName.equalsIgnoreCase("VARBINARY") )
			{
				if(typeLength!=null && typeLength.length()>0)
				{
					if(typeLength.equals("-1"))
						typeSuffix = "(max)";
					else
						typeSuffix = "("+typeLength+")";
				}
				else
				{}
			}
			else if (   typeName.equalsIgnoreCase("SQL_VARIANT") )
			{}
			else if (   typeName.equalsIgnoreCase("BINARY")        )
			{
				if(typeLength!=null && typeLength.length()>0)
					typeSuffix = "("+typeLength+")";
				else
				{}
			}
			else if (   typeName.equalsIgnoreCase("IMAGE")         )
			{}
			else
			{}
		}
		else if( buffer.isMySql() )
		{
			// The integer types take an optional display width from numericPrecision; for example,
			// INT with precision "11" gives "(11)". An empty precision gives no suffix.
			if( typeName.equalsIgnoreCase("INT") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";

			}
			else if( typeName.equalsIgnoreCase("BIT") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";
			}
			else if( typeName.equalsIgnoreCase("TINYINT") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";
			}
			else if( typeName.equalsIgnoreCase("SMALLINT") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";
			}
			else if( typeName.equalsIgnoreCase("MEDIUMINT") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";
			}
			else if( typeName.equalsIgnoreCase("INTEGER") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";
			}
			else if( typeName.equalsIgnoreCase("BIGINT") )
			{
				if( numericPrecision.length()>0 )
					typeSuffix = "("+numericPrecision+")";
			}
			else if( typeName.equalsIgnoreCase("REAL") )
			{
			}
			else if( typeName.equalsIgnoreCase("DOUBLE") )
			{
				// For DOUBLE, FLOAT, DECIMAL and NUMERIC, a scale without a precision gets a
				// precision of 10 supplied. Precision "" with scale "2" gives "(10,2)", precision
				// "8" alone gives "(8)", and both empty give "".
				if( numericPrecision.length()>0 && numericScale.length()>0 )
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				else if( numericPrecision.length()>0 && numericScale.length()==0 )
					typeSuffix = "("+numericPrecision+")";
				else if( numericPrecision.length()==0 && numericScale.length()>0 )
					typeSuffix = "(10,"+numericScale+")";
			}
			else if( typeName.equalsIgnoreCase("FLOAT") )
			{
				if( numericPrecision.length()>0 && numericScale.length()>0 )
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				else if( numericPrecision.length()>0 && numericScale.length()==0 )
					typeSuffix = "("+numericPrecision+")";
				else if( numericPrecision.length()==0 && numericScale.length()>0 )
					typeSuffix = "(10,"+numericScale+")";
			}
			else if( typeName.equalsIgnoreCase("DECIMAL") )
			{
				if( numericPrecision.length()>0 && numericScale.length()>0 )
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				else if( numericPrecision.length()>0 && numericScale.length()==0 )
					typeSuffix = "("+numericPrecision+")";
				else if( numericPrecision.length()==0 && numericScale.length()>0 )
					typeSuffix = "(10,"+numericScale+")";
			}
			else if( typeName.equalsIgnoreCase("NUMERIC") )
			{
				if( numericPrecision.length()>0 && numericScale.length()>0 )
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				else if( numericPrecision.length()>0 && numericScale.length()==0 )
					typeSuffix = "("+numericPrecision+")";
				else if( numericPrecision.length()==0 && numericScale.length()>0 )
					typeSuffix = "(10,"+numericScale+")";
			}
			else if( typeName.equalsIgnoreCase("CHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("VARCHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("TINYTEXT") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("DATE") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("TIME") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("TIMESTAMP") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("DATETIME") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("TINYBLOB") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("BLOB") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("MEDIUMBLOB") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("LONGBLOB") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("TEXT") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("MEDIUMTEXT") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("LONGTEXT") ) 
			{
			}
			else if( typeName.equalsIgnoreCase("ENUM") )
			{
			}
			else if( typeName.equalsIgnoreCase("SET") )
			{
			}
		}
		else if( buffer.isOracle() )
		{
			// BFILE, BLOB, CLOB, NCLOB, DATE, LONG and ROWID get no suffix. The character types
			// and RAW always get the length in parentheses.
			if (            (typeName.equalsIgnoreCase("BFILE")) 
					||   (typeName.equalsIgnoreCase("BLOB"))          )  
			{}
			else if (    typeName.equalsIgnoreCase("CHAR")    )  
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (   (typeName.equalsIgnoreCase("CLOB")    )  ||
					(typeName.equalsIgnoreCase("NCLOB")   )  ||
					(typeName.equalsIgnoreCase("DATE")))     
			{}
			else if(   (typeName.equalsIgnoreCase("FLOAT"))      )
			{
				// An empty precision and "126" are treated alike and produce no suffix; any other
				// precision, such as "63", gives "(63)".
				if((numericPrecision==null) || (numericPrecision.length()==0) || (numericPrecision.equals("126")))
				{
					typeSuffix = ""; // use default for double-precision
				}
				else
					typeSuffix = "("+numericPrecision+")";
			}
			else if (    typeName.equalsIgnoreCase("LONG")    )  
			{}
			else if (    typeName.equalsIgnoreCase("NCHAR")   )  
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (    typeName.equalsIgnoreCase("NUMBER")  )  
			{
				// NUMBER writes nothing without a precision, even when a scale is set. Precision
				// "10" gives "(10)", and precision "10" with scale "2" gives "(10,2)".
				if((numericPrecision==null) || (numericPrecision.length()==0))
				{
					typeSuffix = "";
				}
				else
				{
					if((numericScale==null) || (numericScale.length()==0))
					{
						typeSuffix = "("+numericPrecision+")";
					}
					else
					{
						typeSuffix = "("+numericPrecision+","+numericScale+")";
					}
				}
			}
			else if (    typeName.equalsIgnoreCase("NVARCHAR2"))  
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (    typeName.equalsIgnoreCase("RAW")        )  
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (    typeName.equalsIgnoreCase("ROWID")      )  
			{}
			else if (    typeName.equalsIgnoreCase("VARCHAR")    )  
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (    typeName.equalsIgnoreCase("VARCHAR2")   )  
			{
				typeSuffix = "("+typeLength+")";
			}
		}
		else if( buffer.isPostgres() || buffer.isNCluster() )
		{
			// PostgreSQL and nCluster share this branch, matching their shared map in
			// typeInfoByDbms.
			if (       typeName.equalsIgnoreCase("SERIAL")   )
			{}
			else if (  typeName.equalsIgnoreCase("BIGINT") ||
					typeName.equalsIgnoreCase("INT8") )
			{}
			else if (  typeName.equalsIgnoreCase("BIT") || typeName.equalsIgnoreCase("VARBIT") )
			{}
			else if (  typeName.equalsIgnoreCase("BOOLEAN")  ||
					typeName.equalsIgnoreCase("BOOL")     )
			{}
			else if (  typeName.equalsIgnoreCase("FLOAT")   ||
					typeName.equalsIgnoreCase("DOUBLE PRECISION") ||
					typeName.equalsIgnoreCase("FLOAT8") )
			{
			}
			else if (  typeName.equalsIgnoreCase("INTEGER")  ||
					typeName.equalsIgnoreCase("INT")      ||
					typeName.equalsIgnoreCase("INT4")     )
			{}
			else if (   typeName.equalsIgnoreCase("MONEY") )
			{}
			else if (  typeName.equalsIgnoreCase("NUMERIC")  )
			{
				// NUMERIC and DECIMAL follow the Oracle NUMBER rule: scale is written only after a
				// precision, so a lone scale is dropped.
				if((numericPrecision==null) || (numericPrecision.length()==0))
				{
					typeSuffix = "";
				}
				else
				{
					if((numericScale==null) || (numericScale.length()==0))
					{
						typeSuffix = "("+numericPrecision+")";
					}
					else
					{
						typeSuffix = "("+numericPrecision+","+numericScale+")";
					}
				}
			}
			else if( typeName.equalsIgnoreCase("DECIMAL") )
			{
				if( (numericPrecision==null) || (numericPrecision.length()==0) )
					typeSuffix = "";
				else
				{
					if( (numericScale==null) || (numericScale.length()==0))
						typeSuffix = "("+numericPrecision+")";
					else
						typeSuffix = "("+numericPrecision+","+numericScale+")";
				}
			}
			else if( typeName.equalsIgnoreCase("OID") ||
					typeName.equalsIgnoreCase("FLOAT4") ||
					typeName.equalsIgnoreCase("SMALLINT") ||
					typeName.equalsIgnoreCase("INT2") )
			{
				// no length or precision or scale
			}
			else if( typeName.equalsIgnoreCase("CHARACTER")  )
			{
				// The character types are null-safe here: an empty or null length leaves the type
				// bare, with no parentheses.
				if(typeLength != null && typeLength.length()>0)
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("CHAR")  )
			{
				if(typeLength != null && typeLength.length()>0)
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("BPCHAR") )
			{
				if(typeLength != null && typeLength.length()>0)
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("VARCHAR") )
			{
				if(typeLength != null && typeLength.length()>0)
					typeSuffix = "("+typeLength+")";
			}
			else
			{
				// DATE, INTERVAL, TIME, TIMESTAMP, TEXT and the geometric and
				// network types have no length or precision or scale
			}
		}

		else if( buffer.isSybaseAse() )
		{
			// NUMERIC and DECIMAL always write both numbers. FLOAT writes the precision unless it
			// is empty or "16"; both of those produce no suffix.
			if (   typeName.equalsIgnoreCase("NUMERIC") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if( typeName.equalsIgnoreCase("FLOAT") )
			{
				if((numericPrecision==null) || (numericPrecision.length()==0 || (numericPrecision.equals("16"))))
					typeSuffix = "";
				else
					typeSuffix = "("+numericPrecision+")";
			}
			else if (  typeName.equalsIgnoreCase("INT")      ||
					typeName.equalsIgnoreCase("MONEY")    ||
					typeName.equalsIgnoreCase("REAL")     ||
					typeName.equalsIgnoreCase("SMALLINT") ||
					typeName.equalsIgnoreCase("BIT")      ||
					typeName.equalsIgnoreCase("SMALLMONEY")  ||
					typeName.equalsIgnoreCase("TINYINT")   )
			{}
			else if( typeName.equalsIgnoreCase("CHAR")       )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("VARCHAR")    )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (typeName.equalsIgnoreCase("NCHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (typeName.equalsIgnoreCase("NVARCHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (typeName.equalsIgnoreCase("UNICHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if (typeName.equalsIgnoreCase("UNIVARCHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("DECIMAL")    )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if( typeName.equalsIgnoreCase("SYSNAME")    ||
					typeName.equalsIgnoreCase("DATETIME") ||
					typeName.equalsIgnoreCase("SMALLDATETIME") ||
					typeName.equalsIgnoreCase("TIMESTAMP") )
			{}
			else if( typeName.equalsIgnoreCase("VARBINARY") )
			{
				if( typeLength != null && typeLength.length()>0 )
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("TEXT") )
			{}
			else if( typeName.equalsIgnoreCase("BINARY")    )
			{
				if( typeLength != null && typeLength.length()>0 )
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("IMAGE") )
			{}
			else
			{}
		}

		else if( buffer.isSybaseAnywhere() )
		{
			// NUMERIC and DECIMAL write both numbers, and CHAR and VARCHAR the length. BINARY and
			// VARBINARY write the length only when one is present.
			if (   typeName.equalsIgnoreCase("NUMERIC") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if ( typeName.equalsIgnoreCase("BIGINT") ||
					typeName.equalsIgnoreCase("BIT")   )
			{
				// no length or precision or scale
			}
			else if( typeName.equalsIgnoreCase("DECIMAL") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (  typeName.equalsIgnoreCase("DOUBLE")      ||
					typeName.equalsIgnoreCase("FLOAT")       ||
					typeName.equalsIgnoreCase("TINYINT")     ||
					typeName.equalsIgnoreCase("INT")         ||
					typeName.equalsIgnoreCase("INTEGER")     ||
					typeName.equalsIgnoreCase("SMALLMONEY")  ||
					typeName.equalsIgnoreCase("MONEY")       ||
					typeName.equalsIgnoreCase("OLDBIT")      ||
					typeName.equalsIgnoreCase("SMALLINT")      )
			{}
			else if( typeName.equalsIgnoreCase("CHAR")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("VARCHAR")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("SYSNAME")    ||
					typeName.equalsIgnoreCase("DATE")     ||
					typeName.equalsIgnoreCase("DATETIME") ||
					typeName.equalsIgnoreCase("SMALLDATETIME") ||
					typeName.equalsIgnoreCase("TIME")     ||
					typeName.equalsIgnoreCase("TIMESTAMP") ||
					typeName.equalsIgnoreCase("TEXT") ||
					typeName.equalsIgnoreCase("IMAGE")   )
			{
				// no length or precision or scale
			}
			else if( typeName.equalsIgnoreCase("VARBINARY") )
			{
				if( typeLength != null && typeLength.length()>0 )
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("BINARY")    )
			{
				if( typeLength != null && typeLength.length()>0 )
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("LONG VARCHAR")     )
			{}
			else
			{}    
		}
		else if( buffer.isSybaseIq() )
		{
			// Same rules as the SQL Anywhere branch above; the two dialects also share one type
			// table.
			if (   typeName.equalsIgnoreCase("NUMERIC") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if ( typeName.equalsIgnoreCase("BIGINT") ||
					typeName.equalsIgnoreCase("BIT")   )
			{
				// no length or precision or scale
			}
			else if( typeName.equalsIgnoreCase("DECIMAL") )
			{
				typeSuffix = "("+numericPrecision+","+numericScale+")";
			}
			else if (  typeName.equalsIgnoreCase("DOUBLE")      ||
					typeName.equalsIgnoreCase("FLOAT")       ||
					typeName.equalsIgnoreCase("TINYINT")     ||
					typeName.equalsIgnoreCase("INT")         ||
					typeName.equalsIgnoreCase("INTEGER")     ||
					typeName.equalsIgnoreCase("SMALLMONEY")  ||
					typeName.equalsIgnoreCase("MONEY")       ||
					typeName.equalsIgnoreCase("OLDBIT")      ||
					typeName.equalsIgnoreCase("SMALLINT")      )
			{}
			else if( typeName.equalsIgnoreCase("CHAR")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("VARCHAR")     )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("SYSNAME")    ||
					typeName.equalsIgnoreCase("DATE")     ||
					typeName.equalsIgnoreCase("DATETIME") ||
					typeName.equalsIgnoreCase("SMALLDATETIME") ||
					typeName.equalsIgnoreCase("TIME")     ||
					typeName.equalsIgnoreCase("TIMESTAMP") ||
					typeName.equalsIgnoreCase("TEXT") ||
					typeName.equalsIgnoreCase("IMAGE")   )
			{
				// no length or precision or scale
			}
			else if( typeName.equalsIgnoreCase("VARBINARY") )
			{
				if( typeLength != null && typeLength.length()>0 )
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("BINARY")    )
			{
				if( typeLength != null && typeLength.length()>0 )
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("LONG VARCHAR")     )
			{}
			else
			{}    
		}

		else if( buffer.isInformix() )
		{
			if( typeName.equalsIgnoreCase("SERIAL") ||
					typeName.equalsIgnoreCase("BOOLEAN") )
			{}
			else if( typeName.equalsIgnoreCase("DECIMAL") )
			{
				// A scale of "255" is treated as absent, so precision "16" with scale "255" gives
				// "(16)". Otherwise both present give "(p,s)", a precision alone gives "(p)", and
				// a scale alone gets 10 as its precision, "(10,s)".
				if((numericPrecision!=null && numericPrecision.length()>0) && (numericScale!=null && numericScale.length()>0))
				{
					if(numericScale.equals("255"))
					{
						typeSuffix = "("+numericPrecision+")";
					}
					else
					{
						typeSuffix = "("+numericPrecision+","+numericScale+")";
					}
				}
				else if((numericPrecision!=null && numericPrecision.length()>0) && (numericScale==null || numericScale.length()==0))
				{
					typeSuffix = "("+numericPrecision+")";
				}
				else if((numericPrecision==null || numericPrecision.length()==0) && (numericScale!=null && numericScale.length()>0))
				{
					typeSuffix = "(10,"+numericScale+")";
				}
			}
			else if( typeName.equalsIgnoreCase("FLOAT")   ||
					typeName.equalsIgnoreCase("INT8")    ||
					typeName.equalsIgnoreCase("INT")     ||
					typeName.equalsIgnoreCase("SERIAL")  ||
					typeName.equalsIgnoreCase("SERIAL")  ||
					typeName.equalsIgnoreCase("INTEGER") ||
					typeName.equalsIgnoreCase("MONEY")   ||
					typeName.equalsIgnoreCase("SMALLFLOAT") ||
					typeName.equalsIgnoreCase("SMALLINT") )
			{
			}
			else if ( typeName.equalsIgnoreCase("CHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if ( typeName.equalsIgnoreCase("NCHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if ( typeName.equalsIgnoreCase("NVARCHAR") )
			{
				// NVARCHAR ( m,r ) or NVARCHAR ( n )
				if(typeLength==null || typeLength.length()==0)
				{
					// Without a length, the two-number form is written from precision and scale,
					// even if those are empty. With a length, a complete precision and scale pair
					// still takes priority, and only otherwise is the length used; for example,
					// length "100" alone gives "(100)".
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				}
				else if((numericPrecision!=null && numericPrecision.length()>0) && (numericScale!=null && numericScale.length()>0))
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				else
					typeSuffix = "("+typeLength+")";
			}
			else if ( typeName.equalsIgnoreCase("VARCHAR") )
			{
				// VARCHAR ( m,r ) or VARCHAR ( n )
				if(typeLength==null || typeLength.length()==0)
				{
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				}
				else if((numericPrecision!=null && numericPrecision.length()>0) && (numericScale!=null && numericScale.length()>0))
					typeSuffix = "("+numericPrecision+","+numericScale+")";
				else
					typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("DATE") )
			{
			}
			else if( typeName.equalsIgnoreCase("DATETIME") )
			{
				// qualifier range, e.g. DATETIME YEAR to FRACTION(3)
				if( intervalFrom != null && intervalTo != null )
				{
					// No parentheses are added; the range is appended after a space. Both ends
					// must be set, and with either one missing the type is written bare.
					typeSuffix += " ";
					typeSuffix += intervalFrom;
					typeSuffix += " to ";
					typeSuffix += intervalTo;
				}
			}
			else if( typeName.equalsIgnoreCase("INTERVAL") )
			{
				if( intervalFrom != null && intervalTo != null )
				{
					typeSuffix += " ";
					typeSuffix += intervalFrom;
					typeSuffix += " to ";
					typeSuffix += intervalTo;
				}
			}
			else if( typeName.equalsIgnoreCase("BYTE") ||
					typeName.equalsIgnoreCase("CLOB")   )
			{
			}
			else if( typeName.equalsIgnoreCase("LVARCHAR") )
			{
				typeSuffix = "("+typeLength+")";
			}
			else if( typeName.equalsIgnoreCase("TEXT") ||
					typeName.equalsIgnoreCase("BLOB")    )
			{}
		}  // END: IS INFORMIX
		else if( buffer.isDerby() )
		{
			if (        typeName.equalsIgnoreCase("SMALLINT")  )
			{
			}
			else if (   typeName.equalsIgnoreCase("INTEGER") ||
					typeName.equalsIgnoreCase("INT") )
			{
			}
			else if (   typeName.equalsIgnoreCase("BIGINT")  )
			{
			}
			else if (   typeName.equalsIgnoreCase("DECIMAL")  )
			{
				// The precision opens the parentheses and the scale is added only when present,
				// giving "(7)" or "(7,2)". Without a precision nothing is written and the scale is
				// dropped.
				if( numericPrecision.length()>0 )
				{
					typeSuffix = "(" + numericPrecision;

					if( numericScale.length()>0 )
						typeSuffix += "," + numericScale;

					typeSuffix += ")";
				}
			}
			else if (   typeName.equalsIgnoreCase("REAL")      ||
					typeName.equalsIgnoreCase("DOUBLE") )
			{}
			else if (   typeName.equalsIgnoreCase("FLOAT")  )
			{
				if( numericPrecision.length()>0 )
				{
					typeSuffix = "(" + numericPrecision + ")";
				}
			}
			else if (   typeName.equalsIgnoreCase("CHAR")  ||
					typeName.equalsIgnoreCase("CHARACTER") )
			{
				// Derby's string and LOB types write the length only when one is set. These
				// branches call length() directly, so the length must not be null.
				if( typeLength.length()>0 )
					typeSuffix = "(" + typeLength + ")";
			}
			else if (   typeName.equalsIgnoreCase("VARCHAR")  ||
					typeName.equalsIgnoreCase("CHAR VARYING") ||
					typeName.equalsIgnoreCase("CHARACTER VARYING") )
			{
				if( typeLength.length()>0 )
					typeSuffix = "(" + typeLength + ")";
			}
			else if (   typeName.equalsIgnoreCase("LONG VARCHAR") )
			{
			}
			else if (   typeName.equalsIgnoreCase("CHAR FOR BIT DATA") ||
					typeName.equalsIgnoreCase("CHARACTER FOR BIT DATA")  )
			{
				if( typeLength.length()>0 )
					typeSuffix = "(" + typeLength + ")";
			}
			else if (   typeName.equalsIgnoreCase("VARCHAR FOR BIT DATA") ||
					typeName.equalsIgnoreCase("CHAR VARYING FOR BIT DATA") ||
					typeName.equalsIgnoreCase("CHARACTER VARYING FOR BIT DATA") )
			{
				if( typeLength.length()>0 )
					typeSuffix = "(" + typeLength + ")";
			}
			else if (   typeName.equalsIgnoreCase("LONG VARCHAR FOR BIT DATA")  )
			{
			}
			else if (   typeName.equalsIgnoreCase("CLOB") ||
					typeName.equalsIgnoreCase("CHARACTER LARGE OBJECT")  )
			{
				// only a plain length is rendered; K/M/G size suffixes are not supported
				if( typeLength.length()>0 )
					typeSuffix = "(" + typeLength + ")";
			}
			else if (   typeName.equalsIgnoreCase("BLOB") ||
					typeName.equalsIgnoreCase("BINARY LARGE OBJECT")  )
			{
				if( typeLength.length()>0 )
					typeSuffix = "(" + typeLength + ")";
			}
			else if (   typeName.equalsIgnoreCase("DATE")      ||
					typeName.equalsIgnoreCase("TIME")      ||
					typeName.equalsIgnoreCase("TIMESTAMP")  ||
					typeName.equalsIgnoreCase("XML")  )
			{
			}
			else
			{
			}
		}
		else if( buffer.isTeradata() )
		{
			// This branch turns null into "" and trims every value, so a padded catalog value such
			// as " 10 " renders as "(10)".
			String typeLen    = typeLength == null ? "" : typeLength.trim();
			String numPrec    = numericPrecision == null ? "" : numericPrecision.trim();
			String numScale   = numericScale == null   ? "" : numericScale.trim();

			if(typeName.equalsIgnoreCase("BLOB")
				|| typeName.equalsIgnoreCase("BYTE")
				|| typeName.equalsIgnoreCase("VARBYTE")
				)
			{
				if(typeLen.length() > 0)
					typeSuffix = "(" + typeLen + ")";
			}
			else if (
					typeName.equalsIgnoreCase("BIGINT") ||
					typeName.equalsIgnoreCase("BYTEINT") ||
					typeName.equalsIgnoreCase("INT") ||
					typeName.equalsIgnoreCase("INTEGER") ||
					typeName.equalsIgnoreCase("SMALLINT")
				)
			{
			}
			else if (   typeName.equalsIgnoreCase("FLOAT")  )
			{
				// FLOAT takes its number from typeLength, not from numericPrecision.
				if(typeLen.length() > 0)
				{
					typeSuffix = "(" + typeLen + ")";
				}
			}
			else if (   typeName.equalsIgnoreCase("REAL") ||
					typeName.equalsIgnoreCase("DOUBLE PRECISION") )
			{}
			else if (
					typeName.equalsIgnoreCase("DECIMAL")
					|| typeName.equalsIgnoreCase("NUMERIC")
				)
			{
				// Same precision-then-optional-scale rule as Derby DECIMAL, applied to the trimmed
				// values.
				if( numPrec.length() > 0)
				{
					typeSuffix = "(" + numPrec;
					if(numScale.length() > 0)
						typeSuffix += "," + numScale;
					typeSuffix += ")";
				}
			}
			else if (
					typeName.equalsIgnoreCase("CLOB") || 
					typeName.equalsIgnoreCase("CHAR") ||
					typeName.equalsIgnoreCase("CHAR VARYING") ||
					typeName.equalsIgnoreCase("CHARACTER") ||
					typeName.equalsIgnoreCase("CHARACTER VARYING") ||
					typeName.equalsIgnoreCase("VARCHAR")
				)
			{
				if(typeLen.length() > 0)
					typeSuffix = "(" + typeLen + ")";
			}
			else if ( typeName.equalsIgnoreCase("LONG VARCHAR") )
			{
			}
			else if ( 
					typeName.equalsIgnoreCase("GRAPHIC")
					|| typeName.equalsIgnoreCase("VARGRAPHIC") )
			{
				if(typeLen.length() > 0)
				{
					typeSuffix = "(" + typeLen + ")";
				}
			}
			else if (
					typeName.equalsIgnoreCase("LONG VARGRAPHIC")
					|| typeName.equalsIgnoreCase("DATE")
					|| typeName.equalsIgnoreCase("TIME")
					|| typeName.equalsIgnoreCase("TIME WITH TIME ZONE")
					|| typeName.equalsIgnoreCase("TIMESTAMP")
					|| typeName.equalsIgnoreCase("TIMESTAMP WITH TIME ZONE")
				)
			{
			}
			else if (   typeName.equalsIgnoreCase("INTERVAL")  )
			{
				// The plain INTERVAL type is written from its parts. Precision goes after the from
				// field and scale after the to field, so from "DAY" with precision "2" and to
				// "SECOND" with scale "6" give " DAY(2) TO SECOND(6)". Without a from field the
				// whole suffix is empty. The named forms listed below carry their range in the
				// name and get no suffix.
				String fromField  = intervalFrom == null ? "" : intervalFrom.trim();
				String toField    = intervalTo == null   ? "" : intervalTo.trim();
				String firstNum   = numPrec;
				String secondNum  = numScale;

				// without a 'From' field the interval has no suffix
				if(fromField.length() > 0)
				{
					typeSuffix       = " " + fromField;
					if(firstNum.length() > 0)
						typeSuffix += "(" + firstNum + ")";
					if(toField.length() > 0)
					{
						typeSuffix += " TO " + toField;
						if(secondNum.length() > 0)
							typeSuffix += "(" + secondNum + ")";
					}
				}
				else
				{}
			}
			else if (
					typeName.equalsIgnoreCase("INTERVAL DAY")
					|| typeName.equalsIgnoreCase("INTERVAL DAY TO HOUR")
					|| typeName.equalsIgnoreCase("INTERVAL DAY TO MINUTE")
					|| typeName.equalsIgnoreCase("INTERVAL DAY TO SECOND")
					|| typeName.equalsIgnoreCase("INTERVAL HOUR")
					|| typeName.equalsIgnoreCase("INTERVAL HOUR TO MINUTE")
					|| typeName.equalsIgnoreCase("INTERVAL HOUR TO SECOND")
					|| typeName.equalsIgnoreCase("INTERVAL MINUTE")
					|| typeName.equalsIgnoreCase("INTERVAL MINUTE TO SECOND")
					|| typeName.equalsIgnoreCase("INTERVAL MONTH")
					|| typeName.equalsIgnoreCase("INTERVAL SECOND")
					|| typeName.equalsIgnoreCase("INTERVAL YEAR")
					|| typeName.equalsIgnoreCase("INTERVAL YEAR TO MONTH")
				)
			{
			}
			else if ( typeName.equalsIgnoreCase("UDT") )
			{
			}
		}
		else if( buffer.isGenericConnection() )
		{
		}

		// Returns "" for a null typeName, an unlisted type, or a dialect with no branch, which
		// includes generic connections.
		return typeSuffix;
	}

	@Override
	public boolean equals(Object o)
	{
		// Matches by exact, case-sensitive name only, and also accepts a plain String, so
		// column.equals("ID") is true for a column named ID. The match does not work the other
		// way: String.equals never accepts a column, so list.contains("ID") on a list of columns,
		// which calls the argument's equals, finds nothing.
		if(o == null)
			return false;
		else if(o instanceof String)
			return this._name.equals(o);
		else if(o instanceof TableColumn2)
			return this._name.equals(((TableColumn2)o)._name);
		else
			return false;
	}

	/**
	 * Replaces the type info without touching sizes or options. Unlike setDataTypeName, it neither
	 * looks anything up nor prunes settings.
	 */
	public void setTypeInfo(DataTypeInfo typeInfo)
	{
		this.typeInfo = typeInfo;
	}

	/**
	 * Looks up the type info of <code>typeName</code> for the profile; if it is
	 * not found, <code>value</code> is used to determine the type
	 */
	public static DataTypeInfo findTypeInfo(ConnectionProfile buffer, String typeName, Object value)
	{
		// Resolves a type in stages. A null type name gets a synthesized type, and a dialect
		// without a table gets a VARCHAR fallback. Otherwise the upper-cased name is looked up; if
		// that fails, Informix DATETIME and Oracle TIMESTAMP variants fall back to their base key,
		// and finally the Java class of value decides. Entries from the table are shared objects,
		// while the fallbacks are created fresh on each call.
		DataTypeInfo typeInfo = null;

		if(typeName == null)
		{
			// SQL Anywhere and IQ assume a Long BIGINT type, and Teradata a VARCHAR. Every other
			// dialect also gets VARCHAR, but a warning is printed to standard output first.
			if(buffer.isSybaseAnywhere())
				typeInfo = new DataTypeInfo(Long.class,   DataTypeInfo.NUMBER,    true, Types.BIGINT, Long.class);
			else if(buffer.isSybaseIq())
				typeInfo = new DataTypeInfo(Long.class,   DataTypeInfo.NUMBER,    true, Types.BIGINT, Long.class);
			else if(buffer.isTeradata())
				typeInfo = new DataTypeInfo(String.class, DataTypeInfo.STRING,       false, Types.VARCHAR, String.class);
			else
			{
				System.out.println("Warning: getColumnInfo(): dataType is NULL");
				typeInfo = new DataTypeInfo(String.class, DataTypeInfo.STRING,       false, Types.VARCHAR, String.class);
			}

			return typeInfo;
		}

		// A dialect whose table lacks the name does not take this path; it continues to the
		// variant and value checks below, which can end in null.
		HashMap map = typeInfoByDbms.get(buffer.getRdbms());
		if(map == null)
		{
			System.out.println("Warning: rdbmsColumnInfo not defined for: " + buffer.getRdbms());
			return new DataTypeInfo(String.class, DataTypeInfo.STRING,       false, Types.VARCHAR, String.class);
		}

		// look for the type name in the typeInfo table
		typeInfo = (DataTypeInfo) map.get(typeName.toUpperCase());
		
		// if not found, try variations on the name, if appropriate
		if(typeInfo == null)
		{
			// These variants are tried only after the exact match fails. Informix "DATETIME HOUR
			// TO SECOND" has its own key and keeps its TIME entry, while "DATETIME YEAR TO MINUTE"
			// falls back to the plain DATETIME entry. For Oracle, "TIMESTAMP(6) WITH TIME ZONE"
			// resolves to the TIMESTAMP entry.
			if(buffer.isInformix() && typeName.toUpperCase().startsWith("DATETIME"))
				typeInfo = (DataTypeInfo) map.get("DATETIME");
			else if(buffer.isOracle() && typeName.toUpperCase().startsWith("TIMESTAMP"))
				typeInfo = (DataTypeInfo) map.get("TIMESTAMP");
		}

		// if not found, look at the value instead
		if(typeInfo == null && value != null)
		{
			// The sample value matters only when the name was not found. Each wrapper class maps
			// to one synthesized type; Short is paired with Types.TINYINT. Any other class, such
			// as java.util.Date, leaves the result null.
			if (value instanceof String)
				typeInfo = new DataTypeInfo(String.class, DataTypeInfo.STRING,  true, Types.VARCHAR,  String.class);
			else if (value instanceof BigDecimal)
				typeInfo = new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER,  true, Types.NUMERIC,  BigDecimal.class);
			else if (value instanceof BigInteger) 
				typeInfo = new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER,  true, Types.BIGINT,   BigDecimal.class);
			else if (value instanceof Double)     
				typeInfo = new DataTypeInfo(Double.class, DataTypeInfo.NUMBER,  true, Types.DOUBLE,   Double.class);
			else if (value instanceof Float)      
				typeInfo = new DataTypeInfo(Float.class, DataTypeInfo.NUMBER,  true, Types.FLOAT,    Float.class);
			else if (value instanceof Long)       
				typeInfo = new DataTypeInfo(Long.class, DataTypeInfo.NUMBER,  true, Types.BIGINT,   Long.class);
			else if (value instanceof Integer)    
				typeInfo = new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER,  true, Types.INTEGER,  Integer.class);
			else if (value instanceof Short)      
				typeInfo = new DataTypeInfo(Short.class, DataTypeInfo.NUMBER,  true, Types.TINYINT, Short.class);
			else if (value instanceof Boolean)    
				typeInfo = new DataTypeInfo(Boolean.class, DataTypeInfo.NUMBER,  true, Types.BOOLEAN,      Boolean.class);
		}

		// The result can be null here: the name was unknown, and either no value was given or its
		// class is not one of those tested above.
		return typeInfo;
	}

	public static String defaultLiteral(ConnectionProfile buffer, String typeName)
	{
		// Returns the SQL literal text that a new column of typeName should default to. typeName
		// must not be null. A dialect without a table, or a name without an entry, gets "NULL".
		HashMap map      = typeInfoByDbms.get(buffer.getRdbms());
		if(map == null)
		{
			return "NULL";
		}

		// Informix type names carry their qualifier range
		if(buffer.isInformix())
		{
			// This prefix test is case-sensitive and runs before upper-casing. "DATETIME YEAR TO
			// DAY" is therefore reduced to DATETIME, while "datetime year to day" is looked up
			// whole and can match its qualified entry. Upper-case qualified names always use the
			// plain DATETIME entry.
			if(typeName.startsWith("DATETIME"))
				typeName = "DATETIME";
			else if(typeName.startsWith("INTERVAL"))
				typeName = "INTERVAL";
		}

		DataTypeInfo    info     = (DataTypeInfo) map.get(typeName.toUpperCase());
		if(info == null)
			return "NULL";

		// Checked before the type-id dispatch, so on SQL Server a UNIQUEIDENTIFIER gets NEWID()
		// even though its entry is a STRING type. The same name on other dialects follows its type
		// id.
		if(buffer.isSqlServer() && typeName.equalsIgnoreCase("UNIQUEIDENTIFIER"))
			return "NEWID()";

		// The branch is chosen by the type id stored in the type info. For example, STRING gives
		// '' and NATIONAL_STRING gives N''.
		if(info.dataType == DataTypeInfo.STRING)
			return "''";
		else if(info.dataType == DataTypeInfo.NATIONAL_STRING)
			return "N''";
		else if(info.dataType == DataTypeInfo.BINARY)
			return "NULL";
		else if(info.dataType == DataTypeInfo.BLOB)
			return "NULL";
		else if(info.dataType == DataTypeInfo.DATETIME)
		{
			// Date-time defaults use the local clock at the moment of the call. Calendar.MONTH
			// counts from 0, hence the +1 below, and no field is zero-padded, so seven minutes
			// past nine in the morning appears as 9:7 in the time part.
			Calendar calendar = Calendar.getInstance();
			int year    = calendar.get(Calendar.YEAR);
			int month   = calendar.get(Calendar.MONTH);
			int day     = calendar.get(Calendar.DATE);
			int hour    = calendar.get(Calendar.HOUR_OF_DAY);
			int minute  = calendar.get(Calendar.MINUTE);
			int seconds = calendar.get(Calendar.SECOND);
			month        += 1;

			// Oracle gets the SYSDATE function instead of a quoted literal. Its DATE entry carries
			// the DATETIME type id, so this is the path an Oracle DATE column takes.
			if(buffer.isOracle())
				return "SYSDATE";
			else
				return "'"+year+"-"+month+"-"+day+" "+hour+":"+minute+":"+seconds+".0"+"'";
		}
		else if(info.dataType == DataTypeInfo.DATE)
		{
			// Uses the same local-clock rule: the 0-based month is corrected by +1 and no field is
			// padded.
			Calendar calendar = Calendar.getInstance();
			int year    = calendar.get(Calendar.YEAR);
			int month   = calendar.get(Calendar.MONTH);
			int day     = calendar.get(Calendar.DATE);
			month           += 1;
			return "'"+year+"-"+month+"-"+day+"'";
		}
		else if(info.dataType == DataTypeInfo.TIME)
		{
			// Writes the time of day only, with a constant .0 fraction appended.
			Calendar calendar = Calendar.getInstance();
			int hour    = calendar.get(Calendar.HOUR_OF_DAY);
			int minute  = calendar.get(Calendar.MINUTE);
			int seconds = calendar.get(Calendar.SECOND);
			return "'"+hour+":"+minute+":"+seconds+".0"+"'";
		}
		else if(info.dataType == DataTypeInfo.BIT)
			return "0";
		else if(info.dataType == DataTypeInfo.XML)
			return "''";
		else
			return "0";
	}

	/**
	 * Maps a Sybase TDS type code to its type name.
	 */
	public static String sybaseTypeName(int tType)
	{
		// Only the listed codes are recognized, and any other value yields "". Names come back in
		// lower case; findTypeInfo upper-cases names before lookup, so their case does not matter
		// there.
		String result = "";

		switch(tType)
		{
		case 34:
			result      = "image";
			break;
		case 37:
			result      = "timestamp";
			break;
		case 38:
			result      = "intn";
			break;
		case 39:
			result      = "nvarchar";
			break;
		case 45:
			result      = "binary";
			break;
		case 47:
			result      = "varbinary";
			break;
		case 48:
			result      = "tinyint";
			break;
		case 50:
			result      = "bit";
			break;
		case 52:
			result      = "smallint";
			break;
		case 55:
			result      = "decimal";
			break;
		case 56:
			result      = "int";
			break;
		case 58:
			result      = "smalldatetime";
			break;
		case 59:
			result      = "real";
			break;
		case 60:
			result      = "money";
			break;
		case 61:
			result      = "datetime";
			break;
		case 62:
			result      = "float";
			break;
		case 63:
			result      = "numeric";
			break;
		case 106:
			result      = "decimaln";
			break;
		case 108:
			result      = "numericn";
			break;
		case 109:
			result      = "floatn";
			break;
		case 110:
			result      = "moneyn";
			break;
		case 111:
			result      = "datetimn";
			break;
		case 122:
			result      = "smallmoney";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Maps an Informix type code to its type name.
	 */
	public static String informixTypeName(int tType)
	{
		// Unknown codes return "". Names are upper case, and codes 10 and 14 produce a bracketed
		// range whose two ends come from ColumnLoader.intervalField.
		String result = "";
		String typeLength = "0";
		switch(tType)
		{
		case 0:
			result      = "CHAR";
			break;
		case 1:
			result = "SMALLINT";
			break;
		case 2:
			result = "INTEGER";
			break;
		case 3:
		{
			result = "FLOAT";
			int precision      = Integer.parseInt(typeLength);         
			int caseLength     = (precision - (precision % 256)) / 256;    
			break;
		}
		case 4:
		{
			result = "SMALLFLOAT";
			int precision      = Integer.parseInt(typeLength);         
			int caseLength     = (precision - (precision % 256)) / 256;    
			break;
		}
		case 5:
		{
			result = "DECIMAL";
			int precision      = Integer.parseInt(typeLength);         
			int caseLength     = (precision - (precision % 256)) / 256;    
			break;
		}
		case 6:
			result = "SERIAL";
			break;
		case 7:
			result = "DATE";
			break;
		case 8:
		{
			result = "MONEY";
			int precision      = Integer.parseInt(typeLength);         
			int caseLength     = (precision - (precision % 256)) / 256;    
			break;
		}
		case 9:
			result = "NULL";
			break;
		case 10:
		{
			int valueToParse  = Integer.parseInt(typeLength);
			int startQualifier = (valueToParse % 256) / 16;
			int endQualifier = valueToParse % 16;
			String startDate = ColumnLoader.intervalField(startQualifier);
			String endDate   = ColumnLoader.intervalField(endQualifier);
			result = "DATETIME ["+startDate+" to "+endDate+"]";
			String.valueOf((valueToParse - startQualifier - endQualifier * 16) / 256 + 1);
			break;
		}
		case 11:
			result = "BYTE";
			break;
		case 12:
			result = "TEXT";
			break;
		case 13:
			result = "VARCHAR";
			break;
		case 14:
		{
			int valueToParse  = Integer.parseInt(typeLength);
			int startQualifier = (valueToParse % 256) / 16;
			int endQualifier = valueToParse % 16;
			String startDate = ColumnLoader.intervalField(startQualifier);
			String endDate   = ColumnLoader.intervalField(endQualifier);
			result = "INTERVAL ["+startDate+" to "+endDate+"]";
			String.valueOf((valueToParse - startQualifier - endQualifier * 16) / 256 + 1);
			break;
		}
		case 15:
			result     = "NCHAR";
			break;
		case 16:
			result     = "NVARCHAR";
			break;
		case 17:
			result = "INT8";
			break;
		case 18:
			result = "SERIAL8";
			break;
		case 19:
			result = "SET";
			break;
		case 20:
			result = "MULTISET";
			break;
		case 21:
			result = "LIST";
			break;
		case 22:
			result = "ROW";
			break;
		case 23:
			result = "COLLECTION";
			break;
		case 24:
			result = "ROWREF";
			break;
		case 40:
			result = "VARLENGTH OPAQUE TYPE";
			break;
		case 41:
			result = "FIXED LENGTH OPAQUE TYPE";
			break;
		case 42:
			result = "REFSERIAL8";
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Creates the lookup tables for every RDBMS Type
	 */
	private static void initTypeTables()
	{
		// Builds one map per dialect family and registers it under every RDBMS identifier that
		// should share it. Keys must be upper case, because findTypeInfo and defaultLiteral
		// upper-case the type name before looking it up; a mixed-case key would never match.
		// Multi-word names such as "LONG VARCHAR" must match the caller's spacing exactly.
		HashMap
		oracle8i                = new HashMap(),
		db2UDB72                = new HashMap(),
		db2Generic              = new HashMap(),
		ifx73                   = new HashMap(),
		mssqlServer2000         = new HashMap(),
		sybase125               = new HashMap(),
		sybase1206anywhere      = new HashMap(),
		postgres                = new HashMap(),
		mySQL40Generic          = new HashMap(),
		generic                 = new HashMap(),
		derby                   = new HashMap(),
		firebird                = new HashMap(),
		teradata                = new HashMap();

		// The four Oracle identifiers, like the shared groups below, point at one map, so adding
		// an entry to oracle8i affects all of them.
		typeInfoByDbms.put( "ORACLE8I",           oracle8i );
		typeInfoByDbms.put( "ORACLE9I",           oracle8i );
		typeInfoByDbms.put( "ORACLE8I_OCI",       oracle8i );
		typeInfoByDbms.put( "ORACLE9I_OCI",       oracle8i );
		typeInfoByDbms.put( "DB2UDB72",           db2UDB72 );
		typeInfoByDbms.put( "DB2UDB81",           db2UDB72 );
		typeInfoByDbms.put( "DB2ISERIES",         db2Generic );
		typeInfoByDbms.put( "DB2ZOS",             db2Generic );
		// Both generic connection kinds share the generic table. buildTypeSuffix has an empty
		// branch for them, so their types are always written bare.
		typeInfoByDbms.put( "GENERICJDBC",        generic );
		typeInfoByDbms.put( "GENERICODBC",        generic );
		typeInfoByDbms.put( "IDS93",              ifx73 );
		typeInfoByDbms.put( "IDS93_ODBC",         ifx73 );
		typeInfoByDbms.put( "MSSQLSERVER2000",    mssqlServer2000 );
		typeInfoByDbms.put( "MSSQLSERVER7",       mssqlServer2000 );
		typeInfoByDbms.put( "MSSQLSERVER2000_ODBC", mssqlServer2000 );
		typeInfoByDbms.put( "MSSQLSERVER7_ODBC",  mssqlServer2000 );
		typeInfoByDbms.put( "MYSQL",              mySQL40Generic );
		// PostgreSQL and nCluster share this table, as they share one branch in buildTypeSuffix.
		typeInfoByDbms.put( "POSTGRESQL",         postgres );
		typeInfoByDbms.put( "NCLUSTER",           postgres );
		typeInfoByDbms.put( "TERADATA",           teradata );
		// SQL Anywhere and IQ share this table, matching their identical branches in
		// buildTypeSuffix and their shared fallback in findTypeInfo.
		typeInfoByDbms.put( "SYBASEANYWHERE8",    sybase1206anywhere );
		typeInfoByDbms.put( "SYBASEIQ",           sybase1206anywhere );
		typeInfoByDbms.put( "SYBASEASE125",       sybase125 );
		typeInfoByDbms.put( "SYBASEASE125_TDS55", sybase125 );
		typeInfoByDbms.put( "APACHEDERBY",        derby );
		typeInfoByDbms.put( "FIREBIRD",           firebird );

		/*---------------------------------------------
		| Elements for the Oracle Database
		+--------------------------------------------*/
		oracle8i.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		oracle8i.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		oracle8i.put("VARCHAR2", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		oracle8i.put("NCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		oracle8i.put("NVARCHAR2", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		oracle8i.put("ROWID", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class));
		oracle8i.put("UROWID", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class));
		oracle8i.put("NUMBER", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		oracle8i.put("FLOAT", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, false, "", "", "", Types.NUMERIC, BigDecimal.class));
		oracle8i.put("INTEGER", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, false, "", "", "", Types.NUMERIC, BigDecimal.class));
		// Oracle DATE is registered with the DATETIME type id, which is why defaultLiteral returns
		// SYSDATE for it.
		oracle8i.put("DATE", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		oracle8i.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		oracle8i.put("TIMESTAMPTZ", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		oracle8i.put("TIMESTAMPLTZ", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		oracle8i.put("LONG", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.LONGVARBINARY, null));
		oracle8i.put("RAW", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "50", "", "", Types.BINARY, String.class));
		oracle8i.put("LONG RAW", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.LONGVARBINARY, String.class));
		oracle8i.put("BLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, null));
		oracle8i.put("CLOB", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.CLOB, null));
		oracle8i.put("NCLOB", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, Types.CLOB, null));
		oracle8i.put("BFILE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, -13, null));
		oracle8i.put("PL/SQL RECORD", new DataTypeInfo(ResultSet.class, DataTypeInfo.BINARY, false, Types.STRUCT, ResultSet.class));
		oracle8i.put("PL/SQL BOOLEAN", new DataTypeInfo(ResultSet.class, DataTypeInfo.BOOLEAN, false, Types.BOOLEAN, ResultSet.class));
		oracle8i.put("REFCURSOR", new DataTypeInfo(ResultSet.class, DataTypeInfo.BINARY, false, -10, ResultSet.class));
		oracle8i.put("PLS_INTEGER",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		oracle8i.put("STRING", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for the MS SQL Server
		+--------------------------------------------*/
		mssqlServer2000.put("BIT", new DataTypeInfo(Boolean.class, DataTypeInfo.BIT, true, Types.BIT, Boolean.class));
		mssqlServer2000.put("BIGINT", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, Types.NUMERIC, BigDecimal.class));
		mssqlServer2000.put("DECIMAL",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		mssqlServer2000.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		mssqlServer2000.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		// The key contains a space, so only the exact name "INT IDENTITY", in any case, matches
		// it; plain INT uses its own entry above.
		mssqlServer2000.put("INT IDENTITY", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, false, Types.INTEGER, Integer.class));
		mssqlServer2000.put("MONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		mssqlServer2000.put("NUMERIC",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		mssqlServer2000.put("REAL", new DataTypeInfo(Float.class, DataTypeInfo.NUMBER, true, Types.FLOAT, Float.class));
		mssqlServer2000.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		mssqlServer2000.put("SMALLMONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		// defaultLiteral looks this entry up only to confirm that it exists; it then returns
		// NEWID() before the STRING type id would give ''.
		mssqlServer2000.put("UNIQUEIDENTIFIER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, DataTypeInfo.NO_NULLS, Types.VARCHAR, null));
		mssqlServer2000.put("TINYINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		mssqlServer2000.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		mssqlServer2000.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		mssqlServer2000.put("NCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		mssqlServer2000.put("NVARCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		mssqlServer2000.put("NTEXT", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, Types.VARCHAR, String.class));
		mssqlServer2000.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		mssqlServer2000.put("DATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		mssqlServer2000.put("SMALLDATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		// Registered with the STRING type id, so defaultLiteral gives '' for a SQL Server
		// TIMESTAMP column rather than a date literal.
		mssqlServer2000.put("TIMESTAMP", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.TIMESTAMP, null));
		mssqlServer2000.put("VARBINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "1", "", "", Types.LONGVARBINARY, null));
		mssqlServer2000.put("SQL_VARIANT", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		mssqlServer2000.put("BINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "1", "", "", Types.BINARY, null));
		mssqlServer2000.put("IMAGE", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, null));
		mssqlServer2000.put("XML", new DataTypeInfo(String.class, DataTypeInfo.XML, true, Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for the DB/2 UDB
		+--------------------------------------------*/
		db2UDB72.put("BIGINT", new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, true, true, Types.NUMERIC, Long.class));
		db2UDB72.put("DECIMAL",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		db2UDB72.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		db2UDB72.put("DOUBLE", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		db2UDB72.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		db2UDB72.put("REAL", new DataTypeInfo(Float.class, DataTypeInfo.NUMBER, true, Types.FLOAT, Float.class));
		db2UDB72.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		db2UDB72.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		db2UDB72.put("CHARACTER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		db2UDB72.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		db2UDB72.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		db2UDB72.put("TIME", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		db2UDB72.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		db2UDB72.put("CLOB", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "5000", "", "", Types.CLOB, String.class));
		db2UDB72.put("BLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, true, false, false, "5000", "", "", Types.BLOB, null));
		db2UDB72.put("LONG VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.LONGVARCHAR, String.class));
		db2UDB72.put("XML", new DataTypeInfo(String.class, DataTypeInfo.XML, true, Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for the DB/2 iSeries and z/OS
		+--------------------------------------------*/
		db2Generic.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		db2Generic.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		db2Generic.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		db2Generic.put("BIGINT", new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, true, true, Types.NUMERIC, Long.class));
		db2Generic.put("DECIMAL",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		db2Generic.put("DEC", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		db2Generic.put("NUMERIC", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		db2Generic.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, false, true, false, "", "53", "", Types.DOUBLE, Double.class));
		db2Generic.put("REAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, Double.class));
		db2Generic.put("DOUBLE PRECISION", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		db2Generic.put("DOUBLE", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		db2Generic.put("CHARACTER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.CHAR, String.class));
		db2Generic.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.CHAR, String.class));
		db2Generic.put("CHARACTER VARYING",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		db2Generic.put("CHAR VARYING", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		db2Generic.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		db2Generic.put("CLOB", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "5000", "", "", Types.CLOB, String.class));
		db2Generic.put("CHAR LARGE OBJECT",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "5000", "", "", Types.CLOB, String.class));
		db2Generic.put("CHARACTER LARGE OBJECT",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "5000", "", "", Types.CLOB, String.class));
		db2Generic.put("GRAPHIC", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, true, false, false, "1", "", "", Types.VARCHAR, String.class));
		db2Generic.put("VARGRAPHIC", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, true, false, false, "1", "", "", Types.VARCHAR, String.class));
		db2Generic.put("GRAPHIC VARYING",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, false, true, false, false, "1", "", "", Types.VARCHAR, String.class));
		db2Generic.put("DBCLOB", new DataTypeInfo(String.class, DataTypeInfo.DBCLOB, false, true, false, false, "5000", "", "", Types.CLOB, String.class));
		db2Generic.put("BINARY", new DataTypeInfo(String.class, DataTypeInfo.DB2_BINARY, false, true, false, false, "1", "", "", Types.BINARY, null));
		db2Generic.put("BINARY VARYING", new DataTypeInfo(String.class, DataTypeInfo.DB2_VARBINARY, false, true, false, false, "1", "", "", Types.BINARY, null));
		db2Generic.put("VARBINARY", new DataTypeInfo(String.class, DataTypeInfo.DB2_VARBINARY, false, true, false, false, "1", "", "", Types.BINARY, null));
		db2Generic.put("BLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, true, false, false, "5000", "", "", Types.BLOB, null));
		db2Generic.put("BINARY LARGE OBJECT",
				new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, true, false, false, "5000", "", "", Types.BLOB, null));
		db2Generic.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		db2Generic.put("TIME", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		db2Generic.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		// TIMESTMP is kept as a separate key so the abbreviated spelling resolves; buildTypeSuffix
		// also lists it with no suffix.
		db2Generic.put("TIMESTMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		db2Generic.put("DATALINK", new DataTypeInfo(String.class, DataTypeInfo.DATALINK, true, true, false, false, "200", "", "", Types.VARCHAR, String.class));
		db2Generic.put("ROWID", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for the Sybase ASE
		+--------------------------------------------*/
		sybase125.put("DECIMAL",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		sybase125.put("DOUBLE PRECISION", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, true, Types.DOUBLE, Double.class));
		sybase125.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, true, false, true, false, "", "", "", Types.DOUBLE, Double.class));
		sybase125.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		sybase125.put("BIGINT", new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER, true, true, Types.NUMERIC, BigInteger.class));
		sybase125.put("MONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		sybase125.put("NUMERIC",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		sybase125.put("REAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, true, Types.NUMERIC, Double.class));
		sybase125.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		sybase125.put("BIT", new DataTypeInfo(Boolean.class, DataTypeInfo.BIT, true, Types.BOOLEAN, Boolean.class));
		sybase125.put("SMALLMONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		sybase125.put("TINYINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		sybase125.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase125.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase125.put("NCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase125.put("NVARCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase125.put("SYSNAME", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		sybase125.put("UNICHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase125.put("UNIVARCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase125.put("DATE", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		sybase125.put("DATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		sybase125.put("SMALLDATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		sybase125.put("TIMESTAMP", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.TIMESTAMP, String.class));
		sybase125.put("VARBINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "1", "", "", Types.LONGVARBINARY, String.class));
		sybase125.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		sybase125.put("BINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "1", "", "", Types.BINARY, String.class));
		sybase125.put("IMAGE", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, String.class));

		/*---------------------------------------------
		| Elements for the Sybase SQL Anywhere and IQ
		+--------------------------------------------*/
		sybase1206anywhere.put("BIGINT", new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER, true, true, true, false, Types.BIGINT, BigInteger.class));
		sybase1206anywhere.put("BIT", new DataTypeInfo(Boolean.class, DataTypeInfo.BIT, true, Types.BOOLEAN, Boolean.class));
		sybase1206anywhere.put("DECIMAL", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		sybase1206anywhere.put("DOUBLE", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		sybase1206anywhere.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		sybase1206anywhere.put("TINYINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		sybase1206anywhere.put("UNIQUEIDENTIFIER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		sybase1206anywhere.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, false, Types.INTEGER, Integer.class));
		sybase1206anywhere.put("SMALLMONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		sybase1206anywhere.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, false, Types.INTEGER, Integer.class));
		sybase1206anywhere.put("NUMERIC",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		sybase1206anywhere.put("MONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		sybase1206anywhere.put("OLDBIT", new DataTypeInfo(Boolean.class, DataTypeInfo.BIT, false, Types.BOOLEAN, Boolean.class));
		sybase1206anywhere.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		sybase1206anywhere.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase1206anywhere.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		sybase1206anywhere.put("SYSNAME", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class));
		sybase1206anywhere.put("DATE", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		sybase1206anywhere.put("DATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		sybase1206anywhere.put("SMALLDATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		sybase1206anywhere.put("TIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIME, true, Types.TIMESTAMP, Timestamp.class));
		sybase1206anywhere.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		sybase1206anywhere.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.LONGVARCHAR, String.class));
		sybase1206anywhere.put("IMAGE", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, String.class));
		sybase1206anywhere.put("VARBINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "1", "", "", Types.LONGVARBINARY, String.class));
		sybase1206anywhere.put("BINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "1", "", "", Types.BINARY, String.class));
		sybase1206anywhere.put("LONG VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.LONGVARCHAR, String.class));
		sybase1206anywhere.put("LONG BINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.LONGVARBINARY, String.class));

		/*---------------------------------------------
		| Elements for the Informix Database
		+--------------------------------------------*/
		ifx73.put("BOOLEAN", new DataTypeInfo(Boolean.class, DataTypeInfo.CHAR_BOOLEAN, true, Types.BOOLEAN, Boolean.class));
		ifx73.put("DECIMAL", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		ifx73.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.DOUBLE, Double.class));
		ifx73.put("INT8", new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, Long.class));
		ifx73.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		ifx73.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		ifx73.put("MONEY", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, BigDecimal.class));
		ifx73.put("SERIAL", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, false, Types.INTEGER, Integer.class));
		ifx73.put("SERIAL8", new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, false, Types.NUMERIC, Long.class));
		ifx73.put("SMALLFLOAT", new DataTypeInfo(Float.class, DataTypeInfo.NUMBER, true, Types.FLOAT, Float.class));
		ifx73.put("SMALLINT", new DataTypeInfo(Short.class, DataTypeInfo.NUMBER, true, Types.SMALLINT, Short.class));
		ifx73.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		ifx73.put("NCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		ifx73.put("NVARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, true, true, "25", "", "", Types.VARCHAR, String.class));
		ifx73.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, true, true, "25", "", "", Types.VARCHAR, String.class));
		ifx73.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		// The qualified DATETIME keys below let findTypeInfo map a full Informix name straight to
		// a TIME, DATETIME or DATE type. Names with any other qualifier fall back to this plain
		// DATETIME entry.
		ifx73.put("DATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, true, true, Types.TIMESTAMP, Timestamp.class));
		ifx73.put("DATETIME HOUR TO SECOND", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		ifx73.put("DATETIME YEAR TO FRACTION(3)", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		ifx73.put("DATETIME YEAR TO DAY", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		ifx73.put("INTERVAL", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, true, true, Types.VARCHAR, String.class));
		ifx73.put("BYTE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		ifx73.put("CLOB", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.CLOB, null));
		ifx73.put("LVARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "2000", "", "", Types.VARCHAR, String.class));
		ifx73.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.CLOB, String.class));
		ifx73.put("BLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, null));

		/*---------------------------------------------
		| Elements for MySql
		+--------------------------------------------*/
		mySQL40Generic.put("BIT", new DataTypeInfo(String.class, DataTypeInfo.BIT, true, false, true, false, "", "1", "", Types.BIT, String.class));
		// MySQL registers both the SQL names and short names such as TINY, SHORT and LONGLONG; a
		// name is found only if it uses one of these exact spellings, in any case.
		mySQL40Generic.put("TINY",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "4", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("TINYINT",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "4", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("TINYINT UNSIGNED",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "4", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("SHORT",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "6", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("SMALLINT",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "6", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("MEDIUMINT",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "9", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("INT",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "11", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("LONG", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		mySQL40Generic.put("INTEGER",
				new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "11", "", Types.INTEGER, Integer.class));
		mySQL40Generic.put("LONGLONG", new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, true, true, false, true, false, "", "11", "", Types.NUMERIC, Long.class));
		mySQL40Generic.put("BIGINT",
				new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, true, true, true, true, false, true, false, "", "20", "", Types.NUMERIC, Long.class));
		mySQL40Generic.put("REAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, false, true, true, Types.DOUBLE, Double.class));
		mySQL40Generic.put("DOUBLE", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, false, true, true, Types.DOUBLE, Double.class));
		mySQL40Generic.put("FLOAT", new DataTypeInfo(Float.class, DataTypeInfo.NUMBER, true, false, true, true, Types.FLOAT, Float.class));
		mySQL40Generic.put("DECIMAL",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, false, true, true, "", "10", "0", Types.NUMERIC,
				BigDecimal.class));
		mySQL40Generic.put("NUMERIC",
				new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, false, true, true, "", "10", "0", Types.NUMERIC,
				BigDecimal.class));
		mySQL40Generic.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		mySQL40Generic.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		mySQL40Generic.put("TINYTEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		mySQL40Generic.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		mySQL40Generic.put("TIME", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		mySQL40Generic.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, false, Types.TIMESTAMP, Timestamp.class));
		mySQL40Generic.put("DATETIME", new DataTypeInfo(Timestamp.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, Timestamp.class));
		mySQL40Generic.put("TINYBLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, String.class));
		mySQL40Generic.put("BLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, String.class));
		mySQL40Generic.put("MEDIUMBLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, String.class));
		mySQL40Generic.put("LONGBLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, Types.BLOB, String.class));
		mySQL40Generic.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		mySQL40Generic.put("MEDIUMTEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		mySQL40Generic.put("LONGTEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		mySQL40Generic.put("ENUM", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, DataTypeInfo.NULLABLE, Types.VARCHAR, String.class));
		mySQL40Generic.put("SET", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, DataTypeInfo.NULLABLE, Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for PostgreSQL
		+--------------------------------------------*/
		postgres.put("BIGINT", new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER, true, Types.BIGINT, BigInteger.class));
		postgres.put("INT8", new DataTypeInfo(Long.class, DataTypeInfo.NUMBER, true, Types.NUMERIC, Long.class));
		postgres.put("BIT", new DataTypeInfo(String.class, DataTypeInfo.BIT_STRING, false, Types.VARCHAR, String.class));
		postgres.put("VARBIT", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class));
		postgres.put("BOOLEAN", new DataTypeInfo(Boolean.class, DataTypeInfo.BOOLEAN, true, Types.BOOLEAN, Boolean.class));
		postgres.put("BOOL", new DataTypeInfo(Boolean.class, DataTypeInfo.BOOLEAN, true, Types.BOOLEAN, Boolean.class));
		postgres.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		postgres.put("DOUBLE PRECISION", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		postgres.put("FLOAT8", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		postgres.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		postgres.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		postgres.put("INT4", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		postgres.put("MONEY", new DataTypeInfo(Float.class, DataTypeInfo.MONEY, false, Types.FLOAT, Float.class));
		postgres.put("NUMERIC", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		postgres.put("DECIMAL", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		postgres.put("OID", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, false, Types.INTEGER, Integer.class));
		postgres.put("FLOAT4", new DataTypeInfo(Float.class, DataTypeInfo.NUMBER, true, Types.FLOAT, Float.class));
		postgres.put("SMALLINT", new DataTypeInfo(Short.class, DataTypeInfo.NUMBER, true, Types.SMALLINT, Short.class));
		postgres.put("INT2", new DataTypeInfo(Short.class, DataTypeInfo.NUMBER, true, Types.SMALLINT, Short.class));
		postgres.put("SERIAL", new DataTypeInfo(String.class, DataTypeInfo.NUMBER, false, Types.VARCHAR, String.class));
		postgres.put("BPCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		postgres.put("CHARACTER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		postgres.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		postgres.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		postgres.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		postgres.put("INTERVAL", new DataTypeInfo(String.class, DataTypeInfo.DATETIME, false, Types.VARCHAR, String.class));
		postgres.put("TIME", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		postgres.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		postgres.put("TIMESTAMPTZ", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		postgres.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		postgres.put("REFCURSOR", new DataTypeInfo(ResultSet.class, DataTypeInfo.BINARY, false, Types.OTHER, ResultSet.class));
		postgres.put("PATH", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("POINT", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("POLYGON", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("LINE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("LSEG", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("MACADDR", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("INET", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("CIDR", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("CIRCLE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		postgres.put("BOX", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));

		/*---------------------------------------------
		| Elements for DERBY
		+--------------------------------------------*/
		derby.put("SMALLINT", new DataTypeInfo(Short.class, DataTypeInfo.NUMBER, true, true, Types.SMALLINT, Short.class));
		derby.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		derby.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, true, Types.INTEGER, Integer.class));
		derby.put("BIGINT", new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER, true, true, Types.BIGINT, BigInteger.class));
		derby.put("DEC", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "5", "0", Types.NUMERIC, BigDecimal.class));
		derby.put("DECIMAL", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "5", "0", Types.NUMERIC, BigDecimal.class));
		derby.put("NUMERIC", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "5", "0", Types.NUMERIC, BigDecimal.class));
		derby.put("REAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.REAL, Double.class));
		derby.put("DOUBLE", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		derby.put("DOUBLE PRECISION", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		derby.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, false, true, false, "", "52", "", Types.DOUBLE, Double.class));
		derby.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.CHAR, String.class));
		derby.put("CHARACTER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.CHAR, String.class));
		derby.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		derby.put("CHAR VARYING", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		derby.put("CHARACTER VARYING",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		derby.put("LONG VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.LONGVARCHAR, String.class));
		derby.put("CLOB",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "2147483647", "", "", Types.CLOB, String.class));
		derby.put("CHARACTER LARGE OBJECT",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "2147483647", "", "", Types.CLOB, String.class));
		derby.put("BLOB",
				new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, true, false, false, "2147483647", "", "", Types.BLOB, String.class));
		derby.put("BINARY LARGE OBJECT",
				new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, true, false, false, "2147483647", "", "", Types.BLOB, String.class));
		derby.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		derby.put("TIME", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		derby.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, Timestamp.class));
		derby.put("XML", new DataTypeInfo(String.class, DataTypeInfo.XML, true, Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for TERADATA
		+--------------------------------------------*/
		teradata.put("BYTE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "", "", "", Types.BINARY, String.class));
		teradata.put("VARBYTE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, true, false, false, "25", "", "", Types.BINARY, String.class));
		teradata.put("BLOB", new DataTypeInfo(String.class, DataTypeInfo.BLOB, false, true, false, false, "", "", "", Types.BLOB, String.class));
		teradata.put("BIGINT", new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER, true, Types.BIGINT, BigInteger.class));
		teradata.put("BYTEINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		teradata.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		teradata.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		teradata.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		teradata.put("DECIMAL", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		teradata.put("NUMERIC", new DataTypeInfo(BigDecimal.class, DataTypeInfo.NUMBER, true, false, true, true, "", "15", "5", Types.NUMERIC, BigDecimal.class));
		teradata.put("FLOAT", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		teradata.put("REAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		teradata.put("DOUBLE PRECISION", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		teradata.put("DATE", new DataTypeInfo(Date.class, DataTypeInfo.DATE, true, Types.DATE, Date.class));
		teradata.put("TIME", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		teradata.put("TIMESTAMP", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, false, Types.TIMESTAMP, Timestamp.class));
		teradata.put("TIME WITH TIME ZONE", new DataTypeInfo(Time.class, DataTypeInfo.TIME, true, Types.TIME, Time.class));
		teradata.put("TIMESTAMP WITH TIME ZONE", new DataTypeInfo(Timestamp.class, DataTypeInfo.TIMESTAMP, false, Types.TIMESTAMP, Timestamp.class));
		teradata.put("INTERVAL", new DataTypeInfo(String.class, DataTypeInfo.STRING, false, true, true, Types.VARCHAR, String.class, true, true));
		teradata.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "", "", "", Types.VARCHAR, String.class));
		teradata.put("CHARACTER", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "", "", "", Types.VARCHAR, String.class));
		teradata.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		teradata.put("LONG VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		teradata.put("CHAR VARYING", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		teradata.put("CHARACTER VARYING",
				new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		teradata.put("CLOB", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "", "", "", Types.CLOB, String.class));
		teradata.put("GRAPHIC", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "", "", "", Types.VARCHAR, String.class));
		teradata.put("VARGRAPHIC", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, true, false, false, "25", "", "", Types.VARCHAR, String.class));
		teradata.put("LONG VARGRAPHIC", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));

		/*---------------------------------------------
		| Elements for Generic connections
		+--------------------------------------------*/
		generic.put("BIGINT", new DataTypeInfo(BigInteger.class, DataTypeInfo.NUMBER, true, Types.BIGINT, BigInteger.class));
		// In the generic table, BIT and UNIQUEIDENTIFIER carry the NUMBER type id, so
		// defaultLiteral gives "0" for both on a generic connection.
		generic.put("BIT", new DataTypeInfo(String.class, DataTypeInfo.NUMBER, true, Types.VARCHAR, String.class));
		generic.put("DECIMAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		generic.put("FLOAT", new DataTypeInfo(Float.class, DataTypeInfo.NUMBER, true, Types.FLOAT, Float.class));
		generic.put("INT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		generic.put("INTEGER", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		generic.put("MONEY", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		generic.put("NUMERIC", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		generic.put("REAL", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		generic.put("SMALLINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		generic.put("SMALLMONEY", new DataTypeInfo(Double.class, DataTypeInfo.NUMBER, true, Types.DOUBLE, Double.class));
		generic.put("TINYINT", new DataTypeInfo(Integer.class, DataTypeInfo.NUMBER, true, Types.INTEGER, Integer.class));
		generic.put("UNIQUEIDENTIFIER", new DataTypeInfo(String.class, DataTypeInfo.NUMBER, false, Types.VARCHAR, String.class));
		generic.put("CHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		generic.put("VARCHAR", new DataTypeInfo(String.class, DataTypeInfo.STRING, true, Types.VARCHAR, String.class));
		generic.put("NCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, Types.VARCHAR, String.class));
		generic.put("NTEXT", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, false, Types.VARCHAR, String.class));
		generic.put("NVARCHAR", new DataTypeInfo(String.class, DataTypeInfo.NATIONAL_STRING, true, Types.VARCHAR, String.class));
		generic.put("DATE", new DataTypeInfo(String.class, DataTypeInfo.DATE, true, Types.DATE, String.class));
		generic.put("DATETIME", new DataTypeInfo(String.class, DataTypeInfo.DATETIME, true, Types.TIME, String.class));
		generic.put("SMALLDATETIME", new DataTypeInfo(String.class, DataTypeInfo.DATETIME, true, Types.TIMESTAMP, String.class));
		generic.put("TIMESTAMP", new DataTypeInfo(String.class, DataTypeInfo.TIMESTAMP, true, Types.TIMESTAMP, String.class));
		generic.put("SQL_VARIANT", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		generic.put("TEXT", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		generic.put("VARBINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		generic.put("IMAGE", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
		generic.put("BINARY", new DataTypeInfo(String.class, DataTypeInfo.BINARY, false, Types.BINARY, String.class));
	}


	/**
	 * The count and labels come from ColumnProperties for the profile. The same index is then
	 * passed to getPropertyValue, setPropertyValue and listPropertyChoices, which ask
	 * ColumnProperties which property that index is.
	 */
	public static int columnPropertyCount(ConnectionProfile buffer)
	{
		return ColumnProperties.getPropertyCount(buffer);
	}

	public static String getPropertyName(ConnectionProfile buffer, int index)
	{
		return ColumnProperties.getPropertyLabel(buffer, index);
	}

	/**
	 * The predicates are tested in order and the first match wins. Several property kinds are
	 * backed by fields with other names: RowGuidCol by autoIncrement, Enumeration by onUpdate,
	 * ZeroFill by sparse, CompressSysDefault by selfReference, Logged by orderFlag, Compact by
	 * cycleFlag, ForBitData by rowVersion, and Comments by extraOption. setPropertyValue uses the
	 * same mapping. Null fields such as collationName are returned as null, not "".
	 */
	public String getPropertyValue(ConnectionProfile buffer, int index)
	{
		// The identity property has two branches below. When generation is ALWAYS or DEFAULT, an
		// identity column shows that word and a non-identity column shows "". With any other
		// generation, the value is YES or NO from getIdentity. For example, identity YES with
		// generation "always" shows "always", and identity YES with generation "" shows YES.
		if(ColumnProperties.isDefaultValue(buffer, index) ) return defaultValue;
		else if(ColumnProperties.isPrecision(buffer, index) ) return numericPrecision ;
		else if(ColumnProperties.isScale(buffer, index) ) return numericScale;
		else if(ColumnProperties.isEnumeration(buffer, index) ) return onUpdate;
		else if(ColumnProperties.isRowGuidCol(buffer, index) ) return autoIncrement ? YES : NO;
		else if(ColumnProperties.isIdentity(buffer, index) && ("ALWAYS".equalsIgnoreCase(generation) || "DEFAULT".equalsIgnoreCase(generation)) ) 
		{
			// get ALWAYS or BY DEFAULT
			if(isTrueValue(identity))
				return generation;
			else
				return "";
		}
		else if(ColumnProperties.isIdentity(buffer, index) ) return getIdentity();
		else if(ColumnProperties.isIdentitySeed(buffer, index) ) return identityStart;
		else if(ColumnProperties.isIdentityIncrement(buffer, index) ) return identityIncrement;
		else if(ColumnProperties.isIdentityCacheValue(buffer, index) ) return identityCache;
		else if(ColumnProperties.isIdentityMinValue(buffer, index) ) return identityMinValue;
		else if(ColumnProperties.isIdentityMaxValue(buffer, index) ) return identityMaxValue;
		else if(ColumnProperties.isIdentityCycle(buffer, index) ) { 
			// Cycle and order return the stored text itself when it counts as true, so "Y" comes
			// back as "Y", not YES; a false value comes back as "".
			if(isTrueValue(identityCycle)) 
				return identityCycle; 
			else 
				return "";
		}
		else if(ColumnProperties.isIdentityOrder(buffer, index) ) { 
			if(isTrueValue(identityOrder)) 
				return identityOrder; 
			else 
				return "";
		}
		else if(ColumnProperties.isBeginDate(buffer, index) ) return intervalFrom;
		else if(ColumnProperties.isEndDate(buffer, index) ) return intervalTo;
		else if(ColumnProperties.isCollation(buffer, index) ) return collationName;
		else if(ColumnProperties.isNotForReplication(buffer, index) ) return notForReplication ? YES : NO;
		else if(ColumnProperties.isRuleName(buffer, index) ) return getRuleName();
		else if(ColumnProperties.isComments(buffer, index) ) return extraOption;
		else if(ColumnProperties.isCharset(buffer, index) ) return _charset;
		else if(ColumnProperties.isUnsigned(buffer, index) ) return unsigned ? YES : NO;
		else if(ColumnProperties.isZeroFill(buffer, index) ) return sparse ? YES : NO;
		else if(ColumnProperties.isCompressSysDefault(buffer, index) ) return selfReference ? YES : NO;
		else if(ColumnProperties.isLogged(buffer, index) ) return getOrderFlag();
		else if(ColumnProperties.isCompact(buffer, index) ) return getCycleFlag();
		else if(ColumnProperties.isForBitData(buffer, index) ) return rowVersion ? YES : NO;
		// Also reached for any index that matches none of the property kinds above.
		return "";
	}

	public String getRuleName()
	{
		// A null ruleName gives "", otherwise "schema.name", which is the form listPropertyChoices
		// offers and setPropertyValue splits apart.
		return ruleName == null ? "" : ruleSchema + "." + ruleName;
	}

	/**
	 * Reads "Y" case-insensitively as YES; null, "N" or anything else reads as NO.
	 */
	public String getCycleFlag()
	{
		return cycleFlag != null && cycleFlag.equalsIgnoreCase("Y") ? YES : NO; 
	}

	public String getOrderFlag()
	{
		return orderFlag != null && orderFlag.equalsIgnoreCase("Y") ? YES : NO; 
	}

	/**
	 * Only the exact string YES sets "Y"; "yes", "Y" or null all set "N". Unlike clearCycleFlags,
	 * this never leaves the field null.
	 */
	public void setCycleFlag(String value)
	{
		if(YES.equals(value))
			cycleFlag = "Y"; 
		else
			cycleFlag = "N";
	}

	public void setOrderFlag(String value)
	{
		if(YES.equals(value))
			orderFlag = "Y"; 
		else
			orderFlag = "N";
	}

	/**
	 * Mirrors getPropertyValue: the same predicates in the same order pick the field, and YES/NO
	 * is converted back to a boolean or to "Y"/"N". value must not be null for the branches that
	 * call equals or split on it, while the plain string fields store null as given. An unmatched
	 * index changes nothing.
	 */
	public void setPropertyValue(ConnectionProfile buffer, int index, String value)
	{
		if (ColumnProperties.isDefaultValue(buffer, index)) this.defaultValue = value;
		else if (ColumnProperties.isPrecision(buffer, index)) this.numericPrecision = value;
		else if (ColumnProperties.isScale(buffer, index)) this.numericScale = value;
		else if (ColumnProperties.isEnumeration(buffer, index)) this.onUpdate = value;
		else if ( ColumnProperties.isRowGuidCol(buffer, index)) this.autoIncrement = value.equals(YES);
		else if ( ColumnProperties.isIdentity(buffer, index)){
			// set YES or NO for IDENTITY CLAUSE
			if(value.equals("ALWAYS") || value.equals("DEFAULT")) {
				// ALWAYS or BY DEFAULT imply an identity column
				setIdentityFlag(YES);
				// ALWAYS and DEFAULT, the DB2 and Derby choices, both make the column an identity
				// and are kept as the generation that identityClause turns into GENERATED ALWAYS
				// or GENERATED BY DEFAULT. The comparison is case-sensitive, so "always" takes the
				// other branch, though it ends with the same flag and generation.
				this.generation = value;
			} else {
				// Any other choice is also copied into generation, so selecting NO stores "NO"
				// there and selecting YES stores "YES". identityClause ignores both, since neither
				// is ALWAYS or DEFAULT, and getPropertyValue then shows YES or NO.
				setIdentityFlag(value);
				this.generation = value;
			}
		} 
		else if (ColumnProperties.isIdentitySeed(buffer, index)) this.identityStart = value;
		else if (ColumnProperties.isIdentityIncrement(buffer, index)) this.identityIncrement = value;
		else if (ColumnProperties.isIdentityCacheValue(buffer, index)) this.identityCache = value;

		else if (ColumnProperties.isIdentityMinValue(buffer, index)) this.identityMinValue = value;
		else if (ColumnProperties.isIdentityMaxValue(buffer, index)) this.identityMaxValue = value;
		else if (ColumnProperties.isIdentityCycle(buffer, index)) this.identityCycle = value;
		else if (ColumnProperties.isIdentityOrder(buffer, index)) this.identityOrder = value;

		else if (ColumnProperties.isBeginDate(buffer, index)) this.intervalFrom = value;
		else if (ColumnProperties.isEndDate(buffer, index)) this.intervalTo = value;
		else if (ColumnProperties.isCollation(buffer, index)) this.collationName = DEFAULT.equals(value) ? null : value;
		else if (ColumnProperties.isNotForReplication(buffer, index)) this.notForReplication = value.equals(YES);
		else if (ColumnProperties.isRuleName(buffer, index)) 
		{
			// split takes a regular expression, hence the escaped dot. Only a value with exactly
			// one dot updates the rule: "dbo.r1" sets schema "dbo" and name "r1", while "r1" or
			// "a.b.c" leave the previous rule in place.
			String[] items = value.split("\\.");
			if (items.length == 2)
			{
				this.ruleSchema = items[0];
				this.ruleName = items[1] ;
			}
		} 
		else if (ColumnProperties.isComments(buffer, index)) this.extraOption = value;
		else if (ColumnProperties.isCharset(buffer, index)) this._charset = DEFAULT.equals(value) ? null : value;
		else if (ColumnProperties.isUnsigned(buffer, index)) this.unsigned = value.equals(YES);
		else if (ColumnProperties.isZeroFill(buffer, index)) this.sparse = value.equals(YES);
		else if (ColumnProperties.isCompressSysDefault(buffer, index)) this.selfReference = value.equals(YES);
		else if (ColumnProperties.isLogged(buffer, index)) this.orderFlag = value.equals(YES) ? "Y" : "N";
		else if (ColumnProperties.isCompact(buffer, index)) this.cycleFlag = value.equals(YES) ? "Y" : "N";
		else if (ColumnProperties.isForBitData(buffer, index)) this.rowVersion = value.equals(YES);
	}

	/**
	 * Returns the fixed choices for a property, or null when this method has none for the index.
	 * dbConn is used only for the collation, charset and rule lists, which query the server; the
	 * YES/NO, NO/ALWAYS/DEFAULT and qualifier lists are built without it.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList listPropertyChoices(ConnectionProfile buffer, Connection dbConn, int index)
	{
		ArrayList result = null;

		// For the default value, only SQL Server and Sybase ASE get a list, holding just the empty
		// string; every other dialect gets null.
		if (ColumnProperties.isDefaultValue(buffer, index)){
			if(buffer.isSqlServer() || buffer.isSybaseAse())
			{
				result = new ArrayList();
				result.add("");
			}
		}
		else if (ColumnProperties.isIdentity(buffer, index))
		{
			// DB2 and Derby get NO, ALWAYS and DEFAULT, which setPropertyValue turns into an
			// identity flag plus a generation; all other dialects get NO and YES.
			if (buffer.isDb2Luw() || buffer.isDb2iSeries() || buffer.isDerby() || buffer.isDb2iSeries())
			{
				result = new ArrayList();
				result.add(NO);
				result.add("ALWAYS");
				result.add("DEFAULT");
			}
			else
			{
				result = new ArrayList();
				result.add(NO);
				result.add(YES);
			}
		}
		else if (ColumnProperties.isIdentityCycle(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isIdentityOrder(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isRowGuidCol(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isBeginDate(buffer, index))
		{
			// The begin and end lists offer the same eleven qualifiers, from YEAR down to
			// FRACTION(5). The choices become intervalFrom and intervalTo, which buildTypeSuffix
			// writes after Informix DATETIME and INTERVAL.
			result = new ArrayList();
			result.add("YEAR");
			result.add("MONTH");
			result.add("DAY");
			result.add("HOUR");
			result.add("MINUTE");
			result.add("SECOND");
			result.add("FRACTION(1)");
			result.add("FRACTION(2)");
			result.add("FRACTION(3)");
			result.add("FRACTION(4)");
			result.add("FRACTION(5)");
		}
		else if (ColumnProperties.isEndDate(buffer, index))
		{
			result = new ArrayList();
			result.add("YEAR");
			result.add("MONTH");
			result.add("DAY");
			result.add("HOUR");
			result.add("MINUTE");
			result.add("SECOND");
			result.add("FRACTION(1)");
			result.add("FRACTION(2)");
			result.add("FRACTION(3)");
			result.add("FRACTION(4)");
			result.add("FRACTION(5)");
		}
		else if (ColumnProperties.isCollation(buffer, index))
		{
			// DEFAULT comes first and maps to a null collationName when chosen. Server collations
			// are appended only when the MySQL or SQL Server version check passes; other dialects
			// offer DEFAULT alone.
			result = new ArrayList();
			result.add(DEFAULT);
			if (buffer.isMySqlVersion(4, ConnectionProfile.VERSION_5_0))
			{
				for (CollationInfo col : (ArrayList<CollationInfo>) ServerInfoQueries.getCollations(buffer, dbConn))
					result.add(col.name);
			}
			else if (buffer.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B))
			{
				result.addAll(DbMetadata.getCollations(buffer, dbConn));
			}
		}
		else if (ColumnProperties.isCharset(buffer, index))
		{
			// Unlike collations, character sets are fetched for every dialect.
			result = new ArrayList();
			result.add(DEFAULT);
			for (CharsetInfo charset : (ArrayList<CharsetInfo>) ServerInfoQueries.getCharacterSets(buffer, dbConn))
				result.add(charset._charsetName);
		}
		else if (ColumnProperties.isCompact(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isCompressSysDefault(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isForBitData(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isLogged(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isNotForReplication(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isUnsigned(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isZeroFill(buffer, index))
		{
			result = new ArrayList();
			result.add(NO);
			result.add(YES);
		}
		else if (ColumnProperties.isRuleName(buffer, index))
		{
			// NONE comes first, followed by each check constraint as "schema.name", the form that
			// setPropertyValue splits.
			result = new ArrayList();
			result.add(NONE);
			for (ConstraintInfo rule : (ArrayList<ConstraintInfo>) DbMetadata.getCheckConstraints(buffer, dbConn))
				result.add(rule._schema + "." + rule._name);
		}

		return result;
	}
	// END: listPropertyChoices

	public static boolean isRangeProperty(ConnectionProfile buffer, int index)
	{
		// True only for the identity and end-qualifier properties; every other index gives false.
		boolean rc = false;
		if(ColumnProperties.isIdentity(buffer, index)) {
			rc =  true;
		}
		else if(ColumnProperties.isEndDate(buffer, index)) {
			rc =  true;
		}
		return rc;
	}
	// END: isRangeProperty

	public static boolean isSupportedProperty(ConnectionProfile buffer, int index)
	{
		// Only the identity and default-value properties can be true, each decided by a
		// PrivilegeFlags check on the profile; every other index gives false.
		boolean rc  = false;
		if(ColumnProperties.isIdentity(buffer, index)) {
			rc = PrivilegeFlags.isSpecialOne(buffer);
		} else  if(ColumnProperties.isDefaultValue(buffer, index)) {
			rc = PrivilegeFlags.isNullableFamily(buffer);
		}
		return rc;
	}
	// END: isSupportedProperty

	public boolean isEmpty()
	{
		// A name that is null, empty or whitespace only, such as "   ", counts as empty.
		boolean result = false;

		if( this._name == null || this._name.trim().length() == 0 ) 
			result = true;

		return result;
	}

	// Returns shallow copy
	public TableColumn2 copyColumn()
	{
		// super.clone copies field values, so the copy shares the typeInfo object and the mutable
		// createTime and alterTime Timestamps with the original. Strings are immutable, so only
		// those shared objects can change under both columns. If clone throws, the exception is
		// swallowed and null is returned.
		TableColumn2 result = null;

		try
		{
			result = (TableColumn2)super.clone();
		}
		catch(Exception ey )
		{}

		return result;
	}


	/**
	 * Maps a Teradata type code to its type name; other values are returned trimmed.
	 */
	public static String normalizeTypeCode(String dataType)
	{
		// Maps a one- or two-letter type code to the full name that the Teradata branch of
		// buildTypeSuffix lists. The code is trimmed and matched case-insensitively, so " cv "
		// gives VARCHAR. Unknown codes come back trimmed but in their original case, and null
		// stays null.
		String result = dataType == null ? null : dataType.trim();
		if(result != null)
		{
			String dt = result.toUpperCase();
			if(dt.equals("AT"))
				result = "TIME";
			else if(dt.equals("BF"))
				result = "BYTE";
			else if(dt.equals("BO"))
				result = "BLOB";
			else if(dt.equals("BV"))
				result = "VARBYTE";
			else if(dt.equals("CF"))
				result = "CHAR";
			else if(dt.equals("CO"))
				result = "CLOB";
			else if(dt.equals("CV"))
				result = "VARCHAR";
			else if(dt.equals("D"))
				result = "DECIMAL";
			else if(dt.equals("DA"))
				result = "DATE";
			else if(dt.equals("DH"))
				result = "INTERVAL DAY TO HOUR";
			else if(dt.equals("DM"))
				result = "INTERVAL DAY TO MINUTE";
			else if(dt.equals("DS"))
				result = "INTERVAL DAY TO SECOND";
			else if(dt.equals("DY"))
				result = "INTERVAL DAY";
			else if(dt.equals("F"))
				result = "FLOAT";
			else if(dt.equals("GF"))
				result = "GRAPHIC";
			else if(dt.equals("GV"))
				result = "VARGRAPHIC";
			else if(dt.equals("HM"))
				result = "INTERVAL HOUR TO MINUTE";
			else if(dt.equals("HR"))
				result = "INTERVAL HOUR";
			else if(dt.equals("HS"))
				result = "INTERVAL HOUR TO SECOND";
			else if(dt.equals("I1"))
				result = "BYTEINT";
			else if(dt.equals("I2"))
				result = "SMALLINT";
			else if(dt.equals("I8"))
				result = "BIGINT";
			else if(dt.equals("I"))
				result = "INTEGER";
			else if(dt.equals("MI"))
				result = "INTERVAL MINUTE";
			else if(dt.equals("MO"))
				result = "INTERVAL MONTH";
			else if(dt.equals("MS"))
				result = "INTERVAL MINUTE TO SECOND";
			else if(dt.equals("SC"))
				result = "INTERVAL SECOND";
			else if(dt.equals("SZ"))
				result = "TIMESTAMP WITH TIME ZONE";
			else if(dt.equals("TS"))
				result = "TIMESTAMP";
			else if(dt.equals("TZ"))
				result = "TIME WITH TIME ZONE";
			else if(dt.equals("YM"))
				result = "INTERVAL YEAR TO MONTH";
			else if(dt.equals("YR"))
				result = "INTERVAL YEAR";
			else if(dt.equals("UT"))
				result = "UDT";
		}
		// Several results, such as the named INTERVAL forms and UDT, have no entry in the teradata
		// type table, so findTypeInfo without a sample value returns null for them.
		// buildTypeSuffix still recognizes them and writes no suffix.
		return result;
	}
}
