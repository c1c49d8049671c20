/*
 * Menu action that opens a multiple-object dialog in create mode for the chosen scriptable items,
 * skipping server object nodes that are processes.
 */
package app.ui;

import java.util.ArrayList;

public class CreateObjectsAction extends ScriptableAction2 {
    public CreateObjectsAction(String title) {
        super(title);
    }

    /**
     * Process nodes are refused; every other item, including non-node scriptables, is accepted.
     */
    protected boolean accepts(Scriptable item) {
        if (item instanceof ServerObjectNode && ((ServerObjectNode)item).isProcess()) {
            return false;
        } else {
            return true;
        }
    }

    public void runOnScriptables(WorkspaceFrame frame, ArrayList objects) {
        // The dialog gets this action's name and the inherited owner, along with the accepted
        // items.
        MultipleObjectsDialog dlg = new MultipleObjectsDialog(frame, Messages.get("ScriptMultiObjectsCREATE.title", "Create Objects"), MultipleObjectsDialog.MODE_CREATE, objects, this.getName(), owner);
        if (dlg != null) {
            dlg.open();
        }

    }
}
