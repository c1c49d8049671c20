/*
 * Action listener that forwards each event to browseFile on the ScriptGeneratorDialog it was built
 * with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScriptGeneratorDialogBrowseListener implements ActionListener
{
	/**
	 * Set once at construction, package-visible and never reassigned.
	 */
	final ScriptGeneratorDialog target;

	/**
	 * Every action event calls browseFile on the dialog. The event itself is never inspected.
	 */
	ScriptGeneratorDialogBrowseListener(ScriptGeneratorDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		target.browseFile();
	}

}
