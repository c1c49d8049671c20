package app.ui;

/**
 * Stores reference to database object.
 */

public class ObjectRef
{
	/** Schema holding object. */
	public String schema;
	
	/** Name of object. */
	public String table;
	
	/** Column in table. */
	public String column;
	
	/** User who owns object. */
	public String owner;
	
	/** Type of database object. */
	public String type;
	
	/** Database server where object located. */
	public String server;
	
	/** Brief description of object. */
	public String description;
}
