/*
 * Describes one database user as a schema object. The constructors fill the catalog names, user
 * name, login and group, and whoever loads the user sets the public flag and timestamp fields
 * directly. getName, getQualifier and toString read the same name and schema fields, and
 * generateScript turns those two into the scripted reference through the inherited
 * buildQualifiedName. The list behind getIndexes and setIndexes is held by reference and stays
 * null until it is set.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A database user: its name, login (description), default group (comment), granted
 * privileges and the grants attached to it for scripting.
 */
public class UserObject extends SchemaObject4 implements Cloneable
{
	public static final String TYPE_NAME = Messages.get("type.User", "User");

	public String _database;
	public String _schema;
	public String name;
	public String description = null;
	public String comment = null;
	public String access = null;

	public boolean dba = false;
	public boolean resource = false;
	public boolean connect = false;

	public boolean insecurePassword = false;
	public boolean locked = false;
	public boolean expired = false;

	public Timestamp createdAt = null;
	public Timestamp modifiedAt = null;

	private ArrayList indexes = null;

	public UserObject(String database, String schema, String name)
	{
		// Login and group stay null here, the same as passing null to the five-argument form.
		this(database, schema, name, null, null);
	}

	public UserObject(String database, String schema, String name, String login, String group)
	{
		_database = database;
		_schema = schema;
		this.name = name;
		description = login;
		comment = group;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getQualifier()
	{
		return _schema;
	}

	@Override
	public String getDisplayName()
	{
		return TYPE_NAME;
	}

	/**
	 * The grants scripted with the user, or null when none were loaded.
	 */
	public ArrayList getIndexes()
	{
		return indexes;
	}

	public void setIndexes(ArrayList indexes)
	{
		this.indexes = indexes;
	}

	public String generateScript(ConnectionProfile cp, boolean appendSchema, String prefix, String suffix)
	{
		// The two text arguments pass straight through to buildQualifiedName along with the flag,
		// using this user's schema and name.
		return buildQualifiedName(cp, appendSchema, prefix, suffix, _schema, name);
	}

	public String toString()
	{
		// Lists and trees that show the user show its name, which may be null.
		return name;
	}
}
