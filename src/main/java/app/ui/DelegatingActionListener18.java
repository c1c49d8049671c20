package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener18 implements ActionListener
{
	final ScriptGeneratorDialog target;

	/**
	 * Every action event calls browseFile on the dialog. The event itself is never inspected.
	 */
	DelegatingActionListener18(ScriptGeneratorDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		target.browseFile();
	}

}
