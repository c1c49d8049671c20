package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action with a label and icon that delegates to the panel.
 */
class IconDelegateAction extends AbstractAction
{
	final ProcedureDebugPanel controller;

	IconDelegateAction(ProcedureDebugPanel parent0, String label, Icon icon)
	{
		super(label, icon);
		controller = parent0;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The label and icon only decorate the action; every trigger opens the panel's target
		// query window.
		controller.openTargetQueryWindow();
	}
}
