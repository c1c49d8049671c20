package app.ui;

/**
 * <p>Schema tree node for a symmetric key.
 */
public class SchemaObjectNode extends DatabaseObject implements FileOpenHandler
{
	/**
	 * Also the source of the node's name. It is never reassigned after construction.
	 */
	private SymmetricKeyInfo source;

	/**
	 * <p>Creates a node for the given symmetric key
	 * @param sConn  server connection
	 * @param source  the symmetric key
	 */
	public SchemaObjectNode(ServerConnection sConn, SymmetricKeyInfo source)
	{
		// The name is read from source, so a null source throws NullPointerException here.
		super(sConn, source.getName());
		
		this.source = source;
	}
	
	
	public String getTypeName() 
	{
		return SymmetricKeyInfo.SYMMETRIC_KEY_TYPE;
	}


	public String getSchemaName2()
	{
		throw new NotImplementedYetException();
	}

	public String getDatabaseName2()
	{
		throw new NotImplementedYetException();
	}
}
