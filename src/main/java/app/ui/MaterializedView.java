/*
 * Describes a materialized view: its database, schema and name, plus refresh, storage and status
 * fields. The getters expose the schema as the qualifier and a fixed localized type label as the
 * display name.
 */
package app.ui;

import java.sql.Timestamp;

public class MaterializedView extends SchemaObject4 implements Cloneable
{
	/**
	 * The localized "Mat View" label is resolved once, when the class loads, and is shared by all
	 * instances.
	 */
	static public final String MAT_VIEW_TYPE = Messages.get( "type.Mat View", "Mat View" );

	public String 	_database;
    public String 	_schema;
    public String 	_name;
    public String 	refreshType;

    public Timestamp 	createDate;
    public String 	ownerName;

    public String 	refreshMode;
    public String 	refreshTrigger;
    public int  	refreshInterval;
    public String 	storageOptions;
    public Timestamp 	lastRefreshDate = null;
    public String 	buildMode;

    public String 	comments;
    public String 	compileStatus;
    public String 	tableSpace;
    public String 	partitionKey;
    public String 	physicalDesc;
    public String 	fileGroup;

    public String _query;

	public MaterializedView( String database, String schema, String name )
	{
		super();

		this._database = database;
		this._schema = schema;
		this._name = name;
	}

	@Override
	public String getName()
	{
		return this._name;
	}

	@Override
	public String getQualifier()
	{
		return this._schema;
	}

	@Override
	public String getDisplayName()
	{
		return MAT_VIEW_TYPE;
	}

	/**
	 * Copies the view through the superclass clone. If cloning throws, the exception is ignored
	 * and null is returned.
	 */
	public MaterializedView copy()
	{
		MaterializedView view = null;
		try { view = (MaterializedView) super.clone(); }
		catch ( Exception ignore ) {}
		return view;
	}
}
