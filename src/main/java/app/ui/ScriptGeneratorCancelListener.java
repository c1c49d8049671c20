/*
 * Action listener that, on any event from its source, tells the server script generator dialog to
 * cancel and close.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScriptGeneratorCancelListener implements ActionListener
{
	final ServerScriptGeneratorDialog dialog;

	ScriptGeneratorCancelListener(ServerScriptGeneratorDialog serverscriptgeneratordialog)
	{
		dialog = serverscriptgeneratordialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.cancelAndClose();
	}

}
