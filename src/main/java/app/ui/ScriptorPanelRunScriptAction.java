/*
 * Swing action that passes every trigger on to runScript of the ScriptorPanel it was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that runs the owner's script; the caller supplies the text and icon.
 */
class ScriptorPanelRunScriptAction extends AbstractAction
{
	final ScriptorPanel owner;
	
	ScriptorPanelRunScriptAction (ScriptorPanel owner_, String text, Icon icon)
	{
		super (text, icon);
		this.owner = owner_;
	}
	/**
	 * Swing calls this on the event thread; the event is ignored, so every trigger runs the
	 * script.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		owner.runScript();
	}
}
