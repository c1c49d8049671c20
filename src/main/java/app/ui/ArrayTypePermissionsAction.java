/*
 * Runs the inherited array-type script generation under the permissions-grant action key, then
 * opens the resulting scriptText in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ArrayTypePermissionsAction extends ArrayTypesScriptAction {

    public ArrayTypePermissionsAction() {
      super("SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_NEWWIN");
    }

    @Override
    public void performAction(final WorkspaceFrame currentFrame, ActionEvent e) {
      super.performAction(currentFrame, e);
      openInNewWindow(currentFrame, scriptText);
    }
}
