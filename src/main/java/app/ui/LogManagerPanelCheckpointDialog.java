/*
 * Builds an ExecuteStatementDialog from the given profile, connection, help link and texts, then
 * fixes its size and installs the window close handler.
 */
package app.ui;

/**
 * Script dialog sized 480 x 240.
 * 
 * 
 */
public class LogManagerPanelCheckpointDialog extends app.ui.ExecuteStatementDialog {

	/**
	 * The frame passed first is handed to the superclass and is also the frame given to reSize.
	 */
	public LogManagerPanelCheckpointDialog(javax.swing.JFrame dialog,
			ConnectionProfile connectionProfile,
			java.sql.Connection connection, String helpLink,
			String introductionText, String infoLabel) {
		super(dialog, connectionProfile, connection, helpLink,
				introductionText, infoLabel);

		// Runs after the superclass constructor has built the dialog, so the fixed 480 x 240 size
		// replaces any size set there.
		this.reSize(dialog, 480, 240);
		addWindowCloseHandler(null);
	}

}
