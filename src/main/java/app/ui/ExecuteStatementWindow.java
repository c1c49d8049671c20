package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Dialog variant with a fixed size, applied before initialization.
 */
public class ExecuteStatementWindow extends ExecuteStatementDialog {

	public ExecuteStatementWindow(JFrame owner, ConnectionProfile profile, Connection connection, String initialSql,
			String database, String schema) {
		super(owner, profile, connection, initialSql, database, schema);
		// Sized relative to the owner at 480 by 240; the OK button takes the focus on opening.
		reSize(owner, 480, 240);
		addWindowCloseHandler(null);
	}

}
