/*
 * Runs the inherited alter-script action for a database device, then opens the generatedScript it
 * leaves behind in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterDeviceNewWindowAction extends GenerateDatabaseDeviceAlterScriptAction
{
    public AlterDeviceNewWindowAction() {
        super("SCRIPT_DATABASEDEVICE_ALTER_NEWWIN");
    }
    
    @Override
    public void performAction(final WorkspaceFrame wf, final ActionEvent e) {
        super.performAction(wf, e);
        this.openInNewWindow(wf, this.generatedScript);
    }
}
