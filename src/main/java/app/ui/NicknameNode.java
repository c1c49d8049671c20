/*
 * Wraps one nickname as a schema-scoped tree object named after the nickname. Its items are the
 * permissions found under the "Nicknames" category for the nickname's schema and name.
 * getSchemaName2 returns a create script and getDatabaseName2 a drop script, both built by
 * NicknameScripter from the current options' line separator and quote characters.
 */
package app.ui;

public class NicknameNode
	extends SchemaScopedObject
	implements ItemProvider
{
	private NicknameType nickname;
	
	public NicknameNode(ServerConnection connection, String databaseName, String schemaName, NicknameType nickname)
	{
		super(connection, databaseName, schemaName, nickname.getName());
		this.nickname = nickname;
	}
	
	@Override
	public String getTypeName()
	{
		return NicknameType.NICKNAME;
	}

	@Override
	public TextProvider[] getItems()
	{
		return findPermissions(getDatabaseName(), "Nicknames", nickname._schema, nickname._name, null);
	}
	
	@Override
	public String getSchemaName2()
	{
		ScriptOptions settings = getOptions();
		return NicknameScripter.createNickname(getDatabaseInfo(), nickname, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2()
	{
		ScriptOptions settings = getOptions();
		return NicknameScripter.dropNickname( getDatabaseInfo(), nickname, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true, false);
	}
}
