/*
 * Schema tree node wrapping an IndexNode in a diagram editor: it shows the index name, builds the
 * popup menu of index actions, deletes the index after confirmation and refreshes when a callback
 * result is the same node. getModel and getNode both return the wrapped node.
 */
package app.ui;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class TreeNodeWrapper extends BaseTreeNode implements ModelProvider, ResultCallback2 {

   IndexNode node;

   public TreeNodeWrapper(IndexNode node) {
      super(node, IndexNode.INDEX_ICON);
      this.node = node;
   }

   public String toString() {
      return node.getName();
   }

   public IndexNode getNode() {
      return node;
   }

   public JPopupMenu getPopupMenu(SchemaTree2 parent) {

      // The tree's frame must be a DiagramEditor; every menu action receives this wrapper and that
      // editor.
      DiagramEditor editor = (DiagramEditor)parent.getFrame();
      WrappingPopupMenu menu = new WrappingPopupMenu();

      Action action = new TreeNodeWrapperNewIndexAction(this, Messages.get("IndexNode.popup.new", "New Index..."), editor);
      menu.add(action);
      menu.addSeparator();

      action = new TreeNodeWrapperRenameAction(this, Messages.get("IndexNode.popup.rename", "Rename"), editor);
      menu.add(new AcceleratedMenuItem(action, "ER_RENAME"));

      action = new RowAction(this, Messages.get("IndexNode.popup.delete", "Delete"), editor);
      menu.add(new AcceleratedMenuItem(action, "ER_DELETE"));
      menu.addSeparator();

      action = new ActionBridge(this, Messages.get("IndexNode.popup.properties", "Properties"), editor);
      menu.add(new AcceleratedMenuItem(action, "ER_PROPERTIES"));

      return menu;
   }

   public void deleteIndex(DiagramEditor editor) {

      int selectedValue = DialogUtils.showOptionDialog(editor,
               Messages.get("IndexNode.delete.confirm.message", "Are you sure you want to delete this index?"), 
               Messages.get("IndexNode.delete.confirm.title", "Delete"), 
               JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

      // Only a Yes answer deletes the node and then hands it to editor.addObject.
      if (selectedValue == JOptionPane.YES_OPTION) {
         node.delete();
         editor.addObject(node);        
      }
   }

   public void openNode(DiagramEditor editor) {
      node.attach(editor);
   }

   public void onResult(Object result) {

      // An identity check: results other than the wrapped node are ignored.
      if (result == node)
         notifyNodeChanged();
   }

   public NodeItem getModel() {
      return node;
   }
}
