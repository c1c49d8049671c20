package app.ui;

import java.awt.event.ActionEvent;

/**
 * Creates new dump device script. 
 */
public class CreateScriptDumpDeviceAction extends GenerateDumpDeviceCreateScriptAction {

    public CreateScriptDumpDeviceAction()
    {
        super("SCRIPT_DUMPDEVICE_CREATE_NEWWIN");
    }
	@Override
	public void performAction(WorkspaceFrame context, ActionEvent event)
    {
        // showScript uses script as it stands after super.execute returns, so this order
        // must be kept.
        super.performAction(context, event);
        this.openInNewWindow(context, script);
    }

}
