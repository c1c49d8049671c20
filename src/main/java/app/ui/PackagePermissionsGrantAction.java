/*
 * Runs the inherited package-script handling, then opens the resulting script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class PackagePermissionsGrantAction extends PackagesScriptAction
{
    public PackagePermissionsGrantAction()
    {
        super("SCRIPT_PACKAGE_PERMISSIONS_GRANT_NEWWIN");
    }
    
    public void performAction(WorkspaceFrame context, ActionEvent event)
    {
        super.performAction(context, event);
        openInNewWindow(context, script);
    }

}
