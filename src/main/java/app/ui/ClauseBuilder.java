package app.ui;

public class ClauseBuilder extends ConditionBase
{

	public ClauseBuilder(SchemaSyncScriptBuilder database, SchemaDiffRow rowDiff, int operationType, int position)
	{
		super(database, rowDiff, operationType, position);
	}

	@Override
	public String getFromClause()
	{
		String statement = null;

		// The from-clause exists only when the right side exists, and it is built from the right
		// object alone; otherwise it is null.
		if (isRightOnly() || isModified())
		{
			statement = buildClause(null, (DatabaseObject2) getRightObject());
		}
		return statement;
	}

	@Override
	public String getToClause()
	{
		String statement = null;

		// The to-clause is built from the left object alone. The where-clause is always null.
		if (isLeftOnly() || isModified())
		{
			statement = buildClause((DatabaseObject2) getLeftObject(), null);
		}
		return statement;
	}

	@Override
	public String getWhereClause()
	{
		return null;
	}

	private String buildClause(DatabaseObject2 left, DatabaseObject2 right)
	{
		return SqlDdlGenerator.generateScript(getProfile(), left, right, getSeparator(), getOpenQuote(),
				getCloseQuote(), getScriptOptions());
	}

}
