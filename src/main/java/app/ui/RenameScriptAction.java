/*
 * Renames a script tree node through RenameScriptActionDialog, but only when the frame's document
 * limit allows it. fileNameFor adds a default extension for file nodes.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirScriptFileNode;
import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

public class RenameScriptAction extends AppAction {

    public RenameScriptAction() {
        super("TREE_SCRIPT_RENAME");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {

        int documentLimit = frame.getDocumentLimit();

        // Only limits 0, 1 and 2 allow renaming; any other value makes the action do nothing.
        if (documentLimit == 0
        ||  documentLimit == 1
        ||  documentLimit == 2) {

            BaseTreeNode node = getConnection();

            // A node that is not Renameable is ignored silently.
            if (node instanceof Renameable) {

                Renameable scriptNode = (Renameable) node;
                String title = scriptNode.getName();

                RenameScriptActionDialog dialog = new RenameScriptActionDialog(this, frame, Messages.get("ScriptRename.dialog.title.rename an object", "Rename"), title, scriptNode, node);
                dialog.open();
            }
        }
    }

    /**
     * File nodes whose name has no dot get ".sql" appended, for example "report" becomes
     * "report.sql", while "a.txt" and every other node type are returned unchanged.
     */
    protected String fileNameFor(BaseTreeNode node, String name) {

        if ((node instanceof CTreeFileNode || node instanceof DirScriptFileNode) && name.indexOf(".") < 0)
            return name + ".sql";

        return name;
    }
}
