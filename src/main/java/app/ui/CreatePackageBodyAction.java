/*
 * Action keyed by the package body create script that runs the inherited drop-and-create logic
 * first, then shows the resulting script in a query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreatePackageBodyAction extends DropAndCreateScriptAction {

    public CreatePackageBodyAction() {
        super("SCRIPT_PACKAGEBODY_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);

        // script and owner are inherited fields, read only after the superclass call; when script
        // is null, no window opens.
        if (script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (panel != null) {
                panel.setText(script);
                panel = null;
            }
        }
    }
}
