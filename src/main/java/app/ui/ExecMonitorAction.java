/*
 * Action keyed "TOOLS_EXEC_MONITOR" whose only effect is to make ExecMonitor visible.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ExecMonitorAction extends AppAction 
{
	public ExecMonitorAction() 
	{
		super("TOOLS_EXEC_MONITOR");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) 
	{
		ExecMonitor.setVisible(true);
	}

}
