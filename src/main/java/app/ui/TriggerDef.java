/*
 * Holds one trigger's definition in public fields and builds qualified trigger and table names for
 * different kinds of database profile. The naming methods branch on three things: whether catalog
 * qualification is wanted, whether quotes are given (a null open quote means no quoting), and
 * which of the profile's isMySql, isPostgres or isInformix checks holds. copy makes a shallow
 * clone, and compare orders triggers by schema, dot, name.
 */
package app.ui;

import java.util.ArrayList;

public final class TriggerDef extends SchemaObject4 implements Cloneable
{
	/**
	 * Localized label with Trigger as the fallback; getDisplayName returns it, so every trigger
	 * displays this type label rather than its own name.
	 */
	public static final String TYPE_LABEL = Messages.get( "type.Trigger", "Trigger" );

	public	static	final	String	ROW_LEVEL = "ROW";
	public	static	final	String	STATEMENT_LEVEL = "STATEMENT";

	// correlation aliases
	public	static	final	String	OLD_ALIAS = "OLD";
	public	static	final	String	NEW_ALIAS = "NEW";
	public	static	final	String	OLD_TABLE_ALIAS = "OLD_TABLE";
	public	static	final	String	NEW_TABLE_ALIAS = "NEW_TABLE";
	
	// languages
	public	static	final	String	DB2SQL_LANGUAGE = "DB2SQL";

	public	String			_database;
	public	String			_schema;
	public	String			_name;
	public	String			catalog;
	public	String			text = "";
	public String tableName;
	public String newName;
	public String oldName;
	public String timing;
	public String status = "VALID";
	public String enabled;
	public String label, eventType, body, condition, forEach, creator, comment;
	public	ArrayList<String>	eventColumns = new ArrayList<>();
	public	String	referencing;

	/**
	 * Sets only the naming and timing fields; body, condition, event type and the other text
	 * fields stay null until assigned directly.
	 */
	public	TriggerDef
		(
		 String database, String schema, String name, String catalog,
		 String table, String newName, String oldName, String timing
		)
	{
		_database = database;
		_schema = schema;
		_name = name;
		this.catalog = catalog;
		tableName = table;
		this.newName = newName;
		this.oldName = oldName;
		this.timing = timing;
	}

	// schema object overrides
	@Override
	public	String	getName() { return _name; }
	@Override
	public	String	getQualifier() { return _schema; }
	@Override
	public	String	getDisplayName() { return TYPE_LABEL; }

	// getters
	public String getNewName()
	{
		return newName;
	}

	public String getOldName()
	{
		return oldName;
	}

	public String getTiming()
	{
		return timing;
	}

	/** Get a fully-qualified trigger name */
	public String qualifiedName( ConnectionProfile profile, boolean qualifyWithCatalog, String openQuote, String closeQuote, boolean prefixWithTableName )
	{
		// With T as the table, X as the name, S as the schema, C as the catalog and no catalog
		// qualification, the result is T.X or X, quoted unless openQuote is null. With catalog
		// qualification, a general profile gives C.T.X when prefixed and S.X otherwise, so the
		// prefixed form uses catalog while the unprefixed form uses schema.
		String	result = "";

		if ( !qualifyWithCatalog )
		{
			// A null openQuote means no quoting at all, and closeQuote is then ignored.
			if ( openQuote == null ) {
				if ( prefixWithTableName )
				{ result = tableName + '.' + _name; }
				else { result = _name; }
			} else if ( profile.isInformix() )
			{
				// For isInformix profiles the supplied quotes are dropped, and the table and
				// trigger names are wrapped with empty strings instead.
				if ( prefixWithTableName )
				{
					result =
						wrap( "", "", tableName )
						+ '.' + wrap( "", "", _name );
				}
				else { result = wrap( "", "", _name ); }
			} else {
				if ( prefixWithTableName )
				{
					result =
						wrap( openQuote, closeQuote, tableName )
						+ '.' + wrap( openQuote, closeQuote, _name );
				}
				else
				{
					result = wrap( openQuote, closeQuote, _name );
				}
			}
		}
		else if ( openQuote == null )
		{
			// For isMySql profiles, catalog qualification and prefixWithTableName are both ignored
			// here, giving the bare trigger name.
			if ( profile.isMySql() )
			{ result = _name; }
			else if ( profile.isPostgres() )
			{
				if ( prefixWithTableName )
				{ result = tableName + '.' + _name; }
				else { result = _name; }
			} else {
				// Example: prefixed gives C.T.X, unprefixed gives S.X; catalog and schema are
				// separate fields and may differ.
				if ( prefixWithTableName )
				{ result = catalog + '.' + tableName + '.' + _name; }
				else { result = _schema + '.' + _name; }
			}
		} else {
			if ( profile.isMySql() )
			{ result = wrap( openQuote, closeQuote, _name ); }
			else if ( profile.isPostgres() )
			{
				if ( prefixWithTableName )
				{
					result =
						wrap( openQuote, closeQuote, tableName )
						+ '.' + wrap( openQuote, closeQuote, _name );
				}
				else
				{
					result = wrap( openQuote, closeQuote, _name );
				}
			}
			else if ( profile.isInformix() )
			{
				// Only the leading catalog or schema part gets the supplied quotes; the table and
				// trigger names get empty ones, e.g. [C].T.X when the quotes are [ and ].
				if ( prefixWithTableName )
				{
					result =
						wrap( openQuote, closeQuote, catalog )
						+'.'+ wrap( "", "", tableName )
						+'.'+ wrap( "", "", _name );
				}
				else
				{
					result =
						wrap( openQuote, closeQuote, _schema )
						+'.'+ wrap( "", "", _name );
				}
			} else
			{
				if ( prefixWithTableName )
				{
					result =
						wrap( openQuote, closeQuote, catalog )
						+'.'+ wrap( openQuote, closeQuote, tableName )
						+'.'+ wrap( openQuote, closeQuote, _name );
				}
				else
				{
					result =
						wrap( openQuote, closeQuote, _schema )
						+'.'+ wrap( openQuote, closeQuote, _name );
				}
			}
		}

		return result;
	}
	
	// get the qualified name of the table belonging to this trigger
	public String qualifiedTableName( ConnectionProfile cp, boolean fully_qualify, String open_quote, String close_quote )
	{
		// Without full qualification the result is the table name, bare or quoted. With it, an
		// isMySql profile still gives the bare table. An isPostgres profile prepends the catalog
		// only when isPostgresVersion(4, VERSION_7_3) is true. Any other profile always gives
		// catalog.table, e.g. C.T, or [C].[T] with quotes [ and ].
		String	result = "";

		if ( !fully_qualify )
		{
			if ( open_quote == null )
			{ result = tableName; }
			else
			{ result = wrap( open_quote, close_quote, tableName ); }
		}
		else if ( open_quote == null )
		{
			if ( cp.isMySql() )
			{ result = tableName; }
			else if ( cp.isPostgres() )
			{
				if ( cp.isPostgresVersion( 4, ConnectionProfile.VERSION_7_3 ) )
				{ result = catalog + '.' + tableName; }
				else
				{ result = tableName; }
			}
			else
			{ result = catalog + '.' + tableName; }
		}
		else
		{
			if ( cp.isMySql() )
			{ result = wrap( open_quote, close_quote, tableName ); }
			else if ( cp.isPostgres() )
			{
				if ( cp.isPostgresVersion( 4, ConnectionProfile.VERSION_7_3 ) )
				{
					result = wrap( open_quote, close_quote, catalog ) + '.' + wrap( open_quote, close_quote, tableName );
				}
				else
				{ result = wrap( open_quote, close_quote, tableName ); }
			}
			else
			{
				result = wrap( open_quote, close_quote, catalog ) + '.' + wrap( open_quote, close_quote, tableName );
			}
		}

		return result;
	}
	/**
	 * <p>Returns true if this trigger definition
	 * has no name.</p>
	 */
	public boolean isEmpty()
	{
		boolean	result = false;

		if ( (_name == null) || (_name.length() == 0) ) { result = true; }

		return result;
	}

	/** Copies this object */
	public	Object	copy()
	{
		TriggerDef	clone = null;

		try {
			// Shallow clone: eventColumns and all other references are shared with the original,
			// so adding an event column to one shows in the other. Any exception leaves the result
			// null.
			clone = (TriggerDef) super.clone();
			} catch (Exception e) {}
		
		return clone;
	}

	/**
	 * Comparitor used in sorting vectors
	 * of <code>TriggerDef</code> objects
	 * by qualified trigger name.
	 */
	public static int compare( Object a, Object b )
	{
		// A null first argument sorts before anything; a null second argument sorts after a
		// non-null first.
		if ( a == null ) { return -1; }
		if ( b == null ) { return 1; }

		String	ao_name = a.toString();
		String bo_name = b.toString();

		// Two triggers compare as qualifier.name, e.g. S.X; any other pair falls back to toString.
		// Both cases use case-sensitive String ordering.
		if ( (a instanceof TriggerDef) && (b instanceof TriggerDef) )
		{
			ao_name =
				((TriggerDef) a).getQualifier()
				+ '.' + ((TriggerDef) a).getName();
			bo_name =
				((TriggerDef) b).getQualifier()
				+ '.' + ((TriggerDef) b).getName();
		}

		return ao_name.compareTo(bo_name);
	}
}
