/*
 * Action that takes a row number from the frame, finds the file node at that row and shows the
 * node's file in a text results view.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

/**
 * Opens the script file of the selected tree row as plain text in the editor, whatever its type.
 */
public class EditScriptAction extends AbstractFileOpener
{
    public EditScriptAction()
    {
        super("TREE_SCRIPT_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        int row = frame.getDocumentLimit();
        // Rows of 0 or below are ignored. So is a row with no file node.
        if (row > 0)
        {
            CTreeFileNode node = getTreeFileNodeAt(frame, row);
            if (node != null)
            {
                // owner is the inherited field, passed to the view along with the file and its
                // node.
                showDocument(frame, new ResultsTextView(node.getFile(), node, owner));
            }
        }
    }
}
