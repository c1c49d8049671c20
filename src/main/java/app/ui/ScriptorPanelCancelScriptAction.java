/*
 * Swing action bound to one ScriptorPanel, whose only job is to pass a trigger on to that panel's
 * cancelScript.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScriptorPanelCancelScriptAction extends AbstractAction
{
	final ScriptorPanel target;

	/**
	 * The name and icon go to AbstractAction, so buttons and menu items built from this action
	 * show them.
	 */
	ScriptorPanelCancelScriptAction(ScriptorPanel panel, String name, Icon icon)
	{
		super(name, icon);
		this.target = panel;
	}

	/**
	 * Cancels the script running in the target panel; the event itself is not used.
	 */
	public void actionPerformed(ActionEvent e)
	{
		this.target.cancelScript();
	}
}
