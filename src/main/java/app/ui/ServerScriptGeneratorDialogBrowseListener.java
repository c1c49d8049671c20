/*
 * Bridges the generator dialog's browse control to chooseOutputFile. The listener keeps only the
 * dialog reference, so choosing the file is left entirely to the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the owner's chooseOutputFile; the event is ignored.
 */
class ServerScriptGeneratorDialogBrowseListener implements ActionListener {

	final ServerScriptGeneratorDialog owner;

	ServerScriptGeneratorDialogBrowseListener(ServerScriptGeneratorDialog dialog)
	{
	  owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
	  owner.chooseOutputFile();
	}
}
