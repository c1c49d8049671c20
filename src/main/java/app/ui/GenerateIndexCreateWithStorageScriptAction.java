/*
 * Sets the inherited withStorage flag at construction and runs the inherited table-script action.
 * It then copies the inherited generatedScript into scriptText, so scriptText mirrors whatever
 * that run left there.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Builds the CREATE INDEX script of the index selected in the tree with its storage options, and
 * leaves it in scriptText.
 */
public class GenerateIndexCreateWithStorageScriptAction extends ScriptTableAction {

    protected String scriptText = null;

    public GenerateIndexCreateWithStorageScriptAction(String key) {
        super(key);
        withStorage = true;
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        scriptText = generatedScript;
    }
}
