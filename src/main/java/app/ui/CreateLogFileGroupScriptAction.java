/*
 * Reuses the redo log group script action and overrides only buildStatement. The inherited flow
 * builds and places the script as before, but with LogFileGroupSqlBuilder's create SQL as the
 * statement.
 */
package app.ui;

/**
 * Builds the ADD LOGFILE GROUP script for the redo log group selected in the tree and leaves it
 * in script, the same way GenerateRedoLogGroupDropScriptAction builds the drop.
 */
public class CreateLogFileGroupScriptAction extends GenerateRedoLogGroupDropScriptAction
{
	public CreateLogFileGroupScriptAction(String actionID)
	{
		super(actionID);
	}

	@Override
	protected String buildStatement(ConnectionProfile profile, ObjectDefinition res, String indent,
			String openQuote, String closeQuote, boolean qualify, boolean useConditional)
	{
		// useConditional is not forwarded; only the other six arguments reach the builder.
		return LogFileGroupSqlBuilder.createLogFileGroupSql(profile, res, indent, openQuote, closeQuote,
				qualify);
	}
}
