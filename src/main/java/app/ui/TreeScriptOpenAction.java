package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

/**
 * Opens the file behind the row that frame.getDocumentLimit returns.
 */
public class TreeScriptOpenAction extends AbstractFileOpener
{
    public TreeScriptOpenAction()
    {
        super("TREE_SCRIPT_OPEN");
    }

    /**
     * @param frame
     *            The frame to be used as a parent window if dialogs are needed
     * @param event
     *            The ActionEvent that triggered this action
     */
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
                openFile(frame, node, node.getFile());
            }
        }
    }
}
