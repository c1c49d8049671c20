package app.ui;

import java.awt.event.ActionEvent;

public class ArrayTypePermissionsAction extends ArrayTypesScriptAction {

    public ArrayTypePermissionsAction() {
      super("SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT_NEWWIN");
    }

    @Override
    public void execute(final WorkspaceFrame currentFrame, ActionEvent e) {
      // The inherited execute must run before scriptText is shown.
      super.execute(currentFrame, e);
      showScript(currentFrame, scriptText);
    }
}
