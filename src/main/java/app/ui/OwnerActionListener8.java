package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the owner's chooseOutputFile; the event is ignored.
 */
class OwnerActionListener8 implements ActionListener {

	final ServerScriptGeneratorDialog owner;

	OwnerActionListener8(ServerScriptGeneratorDialog dialog)
	{
	  owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
	  owner.chooseOutputFile();
	}
}
