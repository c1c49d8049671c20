package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the SQL Server agent manager from the tree's context menu: the same command as SqlServerAgentAction2.
 */
public final class SqlServerAgentAction extends AppAction {

	private final SqlServerAgentAction2 command = new SqlServerAgentAction2();

	public SqlServerAgentAction() {
		super("DBATOOLS_SQLSERVERAGENT_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		command.perform(frame, owner, e);
	}
}
