package app.ui;

/**
 * Diff row for defaults. Each script passes null for the side where the default does not exist.
 */
public class ClauseBuilder extends ObjectDiffRow
{

	public ClauseBuilder(SchemaSyncScriptBuilder database, SchemaDiffRow rowDiff, int operationType, int position)
	{
		super(database, rowDiff, operationType, position);
	}

	@Override
	public String getCreateScript()
	{
		String statement = null;

		// The create script exists only when the target side exists, and it is built from the
		// target object alone; otherwise it is null.
		if (isFrom2Only() || isBothDifferent())
		{
			statement = buildClause(null, (DatabaseObject2) targetSchemaObject());
		}
		return statement;
	}

	@Override
	public String getDropScript()
	{
		String statement = null;

		// The drop script is built from the source object alone. There is never an alter script.
		if (isFrom1Only() || isBothDifferent())
		{
			statement = buildClause((DatabaseObject2) sourceSchemaObject(), null);
		}
		return statement;
	}

	@Override
	public String getAlterScript()
	{
		return null;
	}

	private String buildClause(DatabaseObject2 left, DatabaseObject2 right)
	{
		return SqlDdlGenerator.generateScript(getSourceSchema(), left, right, getIndent(), getQuoteLeft(),
				getQuoteRight(), resolveSchemaName());
	}

}
