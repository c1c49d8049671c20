/*
 * Runs the inherited package script generation, then inserts the resulting script into a query
 * window from ScriptUtils.openQueryWindow. The parent's performAction must run first because it
 * fills the script field read here.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens the package create script in the active query window.
 */
public class CreatePackageScriptAction extends PackageCreateScriptAction {
    public CreatePackageScriptAction() {
        super("SCRIPT_PACKAGE_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // A null script means nothing was generated, so no window is used.
        if (script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            // openQueryWindow can return null, in which case the generated script is not inserted
            // anywhere.
            if (panel != null) {
                panel.insertText(script);
            }
        }
    }
}
