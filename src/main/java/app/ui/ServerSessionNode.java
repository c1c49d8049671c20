/*
 * Represents one server session built from its RecordData, named after that record, with a
 * localized type name.
 */
package app.ui;

public class ServerSessionNode extends DatabaseObject implements ChartSource
{
	public ServerSessionNode(ServerConnection ownerServer, RecordData serverSessionInfo)
	{
		super(ownerServer, serverSessionInfo._name);

		this.serverInfo = serverSessionInfo;
	}

	@Override
	public String getTypeName()
	{
		return Messages.get("DSServerSession.name", "Server Session");
	}

	@Override
	public String getSchemaName2()
	{
		// Every call throws, so callers must not ask a session for a schema name.
		throw new RuntimeException("Operation is not available.");
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions setting = getOptions();

		// Returns the kill command text built from the database info and this session's record,
		// using the scripting options' line separator and quotes.
		return KillSqlBuilder.buildKillCommand(
			getDatabaseInfo(), serverInfo,
			setting.getLineSeparator(), setting.getOpenQuote(), setting.getCloseQuote(),
			true, false);
	}

	private RecordData serverInfo;

}
