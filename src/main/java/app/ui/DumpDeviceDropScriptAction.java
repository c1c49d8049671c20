/*
 * Action that runs the inherited dump-device drop script generation under its own key, then opens
 * the generated script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DumpDeviceDropScriptAction extends GenerateDumpDeviceDropScriptAction 
{
    public DumpDeviceDropScriptAction()
    {
        super("SCRIPT_DUMPDEVICE_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        super.performAction(frame, event);
        
		openInNewWindow(frame, script);
    }

}
