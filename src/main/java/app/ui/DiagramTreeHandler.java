/*
 * Tree for the diagram panel that turns tree selections and node actions into calls on the diagram
 * editor. Selecting nodes forwards the models of the nodes that provide one. Activating such a
 * node attaches its model to the editor. The popup menu offers show/hide and delete, both bound to
 * the panel's tree.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

class DiagramTreeHandler extends SchemaTree2 {
   // This is the context that catches selection events for this tree.
   final DiagramEditor context3;
   final ERModelPanel parent;

   DiagramTreeHandler(ERModelPanel panel, TreeModel tmod, DiagramEditor context) {
      super(tmod);
      this.parent = panel;
      this.context3 = context;
   }

   /**
    * Nodes that provide no model are skipped. An empty or model-free selection therefore passes an
    * empty array, always with null as the second argument.
    */
   public void onSelectionChanged(ObjectSelection sel) {
      BaseTreeNode[] nodes = sel.getItems();
      // Select tableDef objects if any.
      ArrayList tableList = new ArrayList(nodes.length);
      for (BaseTreeNode gNode : nodes) {
         if (gNode instanceof ModelProvider)
            tableList.add(((ModelProvider)gNode).getModel());
      }
      // Pass the selected models on to the context
      context3.onSelectionChanged(this.parent, null,
            (NodeItem[]) tableList.toArray(
            new NodeItem[tableList.size()]));
   }

   public JPopupMenu buildErrorMenu(WrappingPopupMenu pm) {
      pm.add(new AcceleratedMenuItem(
            ShowHideAction.createForNode(this.context3, this.parent.tree),
            "ER_SHOW_HIDE"));
      // Create a separator
      pm.addSeparator();
      pm.add(new AcceleratedMenuItem(new DeleteAction3(this.parent.tree), "ER_DELETE"));
      return pm;
   }

   public void onNodeAction(BaseTreeNode sel) {
      if (sel instanceof ModelProvider) {
         ((ModelProvider)sel).getModel().attach(context3);
      }
   }

}
