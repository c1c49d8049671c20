/*
 * Fixes the command name passed to the superclass, so the action is created without arguments.
 */
package app.ui;

/**
 * DbaToolsSqlServerAgentAction under its DBATOOLS_SQLSERVERAGENT_CTX command.
 */
public final class SqlServerAgentAction extends DbaToolsSqlServerAgentAction {
	public SqlServerAgentAction() {
		super("DBATOOLS_SQLSERVERAGENT_CTX");
	}
}
