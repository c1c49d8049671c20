/*
 * Wraps a ServerConnection2 as a schema-scoped node that is named after the server and builds its
 * create and drop scripts on demand. Both script methods read the current script options on every
 * call, so a changed separator or quote setting shows up in the next script.
 */
package app.ui;

/**
 * A database link or remote server of a connection, scripted by its CREATE and DROP statements.
 */
public class DdlScriptNode extends SchemaScopedObject implements SchemaModelMarker
{
	private ServerConnection2 server;

	public DdlScriptNode(ServerConnection conn, String dbName, String schName, ServerConnection2 server)
	{
		// The node's name is taken from the server here, so server must not be null.
		super(conn, dbName, schName, server.getName());
		this.server = server;
	}

	public DdlScriptNode(ServerConnection conn, ServerConnection2 server)
	{
		// Passes empty database and schema names; the name still comes from the server.
		this(conn, "", "", server);
	}

	@Override
	public String getTypeName() {
		return ServerConnection2.TYPE_NAME;
	}

	@Override
	public String getSchemaName2()
	{
		ScriptOptions o = getOptions();
		return ServerScriptBuilder.generateServerScript(getDatabaseInfo(), server, o.getBatchSeparator(), o.getOpenQuote(), o.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions o = getOptions();
		return ServerScriptBuilder.generateDropScript(getDatabaseInfo(), server, true, o.getBatchSeparator(), o.getOpenQuote(), o.getCloseQuote(), true, false);
	}
}
