/*
 * Tree action that opens a file only when workspaceFrame.getDocumentLimit() returns 0: it takes
 * the tree file node at that index and passes its file to openFileFromTree, and any other value or
 * a node without a file does nothing.
 */
package app.ui;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.awt.event.ActionEvent;

public class TreeSchemaOpenInNewAction extends AbstractFileOpener {
  public TreeSchemaOpenInNewAction() {
    super("TREE_SCHEMA_OPEN_IN_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e) {
    int focus = workspaceFrame.getDocumentLimit();
    if (focus == 0) {
      CTreeFileNode nodeInfo = getTreeFileNodeAt(workspaceFrame, focus);
      if (nodeInfo != null && nodeInfo.getFile() != null) {
        openFileFromTree(workspaceFrame, nodeInfo.getFile(), (BaseTreeNode) nodeInfo);
      }
    }
  }
}
