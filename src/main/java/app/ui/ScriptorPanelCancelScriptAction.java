package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ScriptorPanelCancelScriptAction extends AbstractAction
{
	final ScriptorPanel target;

	ScriptorPanelCancelScriptAction(ScriptorPanel paramScriptorPanel, String paramString, Icon paramIcon)
	{
		super(paramString, paramIcon);
		this.target = paramScriptorPanel;
	}

	/**
	 * Cancels the script running in the target panel; the event itself is not used.
	 */
	public void actionPerformed(ActionEvent paramActionEvent)
	{
		this.target.cancelScript();
	}
}
