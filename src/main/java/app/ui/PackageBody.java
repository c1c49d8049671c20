/*
 * Holds the attributes of one package body in a schema: its database, schema, name, label, status,
 * description, source text and create and modify times. Name and schema feed the naming methods
 * and the qualified script name, and copy clones the whole object.
 */
package app.ui;

/**
 *  PackageBody is a data model that holds the attributes of a single package body
 *  that may exist inside a schema.
 */
public final class PackageBody extends SchemaObject4 implements Cloneable
{
	/**
	 * Used as the display name for every package body, whatever its name.
	 */
	public static final String PACKAGE_BODY_TYPE = Messages.get("type.PackageBody", "Package Body");
	
    public String _database;
    public String _schema;
    public String name;
    public String label;
    
    /**
     * New bodies start as VALID with an empty description unless the loader overwrites them.
     */
    public String status = "VALID";
    public String description = "";
    /** The body's source text, as the queries read it and the editors show it. */
    public String source;
    public java.sql.Timestamp created;
    public java.sql.Timestamp modified;

	//***************************************************************
    
    @Override
    public String getName()
    {
        return name;
    }
    
    //***************************************************************

    @Override
    public String getQualifier()
    {
        return _schema;
    }
    
    //***************************************************************

    @Override
    public String getDisplayName()
    {
        return PACKAGE_BODY_TYPE;
    }
    
    //***************************************************************
    
    public PackageBody(String database9, String schema, String name, String label)
    {
        super();
        
    	_database = database9;
        _schema = schema;
        this.name = name;
        this.label = label;
    }

	//***************************************************************
	
	public  boolean isEmpty()
	{
		// Only the name decides emptiness; a null or zero-length name counts as empty, while the
		// other fields are ignored.
		boolean result = false;

		if( name == null ||
			name.length() == 0 )
		{
			result = true;
		}
		
		return result;
	}

	//***************************************************************
	
	public String generateScript(ConnectionProfile cp, boolean appendSchema, String prefix, String suffix)
	{
		// The script is just the qualified name, built by the inherited helper from this body's
		// schema and name with the given options.
		String fullPackage = buildQualifiedName(cp, appendSchema, prefix, suffix, _schema, name);
		
		return fullPackage;
	}
	
	public PackageBody copy()
	{
	    PackageBody copy = null;
	    
	    try
	    {
		    // Relies on this class implementing Cloneable; if cloning throws, the exception is
		    // ignored and null is returned.
		    copy = (PackageBody) super.clone();
	    } catch(Exception e)
	    {
	    }
	    
	    return copy;
	}
	

}
