package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class ConnectionPromptDialog extends ExecuteStatementDialog {

	public ConnectionPromptDialog(JFrame mainFrame, ConnectionProfile connectionProfile, Connection connection,
			String sourceLiteral, String name, String body) {
		super(mainFrame, connectionProfile, connection, sourceLiteral, name, body);

		// Fixed size of 480 by 240, applied before initialize builds the content.
		final int SIZEX = 480;
		final int SIZEY = 240;

		// re-size the window
		reSize(mainFrame, SIZEX, SIZEY);

		// Runs after reSize; null puts the focus on the OK button.
		addWindowCloseHandler(null);

	}
}
