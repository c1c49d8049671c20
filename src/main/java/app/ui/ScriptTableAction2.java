/*
 * Holds one text field, filled each time performAction runs; subclasses read it after calling
 * super.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the revoke script of the permissions on the selected table into script. It stays null
 * when the table, connection or profile is missing.
 */
public class ScriptTableAction2 extends AppAction {

    /**
     * Overwritten on every performAction call with whatever buildPermissionScript returns, so no
     * earlier result survives a later run.
     */
    protected String script = null;

    public ScriptTableAction2(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // The object info from TableNodeInfoFactory goes to buildPermissionScript with the
        // category "Tables" and the flag true.
        script = ScriptUtils.buildPermissionScript(TableNodeInfoFactory.buildObjectInfo(frame), "Tables", true);
    }
}
