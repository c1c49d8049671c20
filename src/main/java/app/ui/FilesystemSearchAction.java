/*
 * Action that finds the tree held by the workspace frame's docked frame, reads its selected node,
 * and opens a file search dialog on that node's file. The host listener is asked for the frame on
 * every invocation, so the action always works on the current frame rather than on one captured at
 * construction.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens the file search dialog for the selected filesystem node.
 */
final class FilesystemSearchAction extends AbstractAction {
  final FrameActionListener host;

  FilesystemSearchAction(String title, Icon icon, FrameActionListener host) {
    super(title, icon);
    this.host = host;
  }

  public void actionPerformed(ActionEvent e) {
    WorkspaceFrame frame = host.getFrame();
    // Assumes the docked frame at the document-limit index is a TreeSelection; anything else
    // throws ClassCastException.
    TreeSelection docked = (TreeSelection) frame.getDockedFrame(frame.getDocumentLimit());
    // The selection is read from the tree at the moment the action fires, not stored in the
    // action.
    SchemaTree2 table = docked.getTable();
    BaseTreeNode selectedNode = table.getSelectedNode();
    // Only filesystem nodes open the dialog; any other selection, or none, does nothing.
    if (selectedNode instanceof FilesystemNode) {
      FilesystemNode node = (FilesystemNode) selectedNode;
      new SearchFilesDialog(frame, node.getFile()).open();
    }
  }


}
