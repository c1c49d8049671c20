/*
 * performAction finds the selected table through TableNodeInfoFactory.buildObjectInfo and
 * overwrites the protected script field on every run, so subclasses read the result right after
 * calling it.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the grant script of the permissions on the selected table into script. It stays null
 * when the table, connection or profile is missing.
 */
public class TablesScriptAction extends AppAction {

    protected String script = null;

    public TablesScriptAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        script = ScriptUtils.buildPermissionScript(TableNodeInfoFactory.buildObjectInfo(frame), "Tables", false);
    }
}
