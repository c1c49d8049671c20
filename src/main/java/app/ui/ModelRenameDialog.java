/*
 * Rename dialog for a diagram node. The base dialog collects the name, and applyNewName sets it on
 * the node and passes the change to the DiagramEditor given at construction.
 */
package app.ui;

import javax.swing.JFrame;

final class ModelRenameDialog extends AbstractRenameDialog {
   final NodeItem editedNode;
   final DiagramEditor callback;

   ModelRenameDialog(JFrame parentFrame, String title, String prompt,
                    NodeItem node, DiagramEditor processor) {
      super(parentFrame, title, prompt);
      editedNode = node;
      callback = processor;
   }

   /**
    * The node goes into a one-item flagged collection so the editor applies the rename as a single
    * change.
    */
   public void applyNewName(String name) {
      ItemCollection<NodeItem, NodeItem> updateCollection = new ItemCollection<>(null);
      // The node is flagged before its name changes, and applyChange runs last, after the new name
      // is in place.
      updateCollection.addFlagged(editedNode);
      editedNode.setName(name);
      callback.applyChange(updateCollection);
   }
}
