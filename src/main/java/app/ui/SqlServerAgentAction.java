package app.ui;

/**
 * SqlServerAgentAction2 under its DBATOOLS_SQLSERVERAGENT_CTX command.
 */
public final class SqlServerAgentAction extends SqlServerAgentAction2 {
	public SqlServerAgentAction() {
		super("DBATOOLS_SQLSERVERAGENT_CTX");
	}
}
