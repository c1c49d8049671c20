/*
 * Runs the inherited TriggerScriptAction and then gives its script field to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the trigger permissions script in a new window.
 */
public class ScriptTriggerPermissionsNewWindowAction 
    extends TriggerScriptAction
{

    public ScriptTriggerPermissionsNewWindowAction() {
        super("SCRIPT_TRIGGER_PERMISSIONS_NEWWIN");
    }

    @Override
    public void performAction(final WorkspaceFrame profileFrame, final ActionEvent e) {
        // No check of script follows, so a null left by the superclass is passed on.
        super.performAction(profileFrame, e);
        // Runs after the base action, so that action's work is done before the window opens.
        openInNewWindow(profileFrame, script);
    }
}
