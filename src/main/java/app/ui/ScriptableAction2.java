/*
 * Base action that turns the current tree selection into a list of Scriptable objects and passes
 * it to the subclass. performAction collects the objects, shows an error dialog when none qualify,
 * and otherwise calls runOnScriptables, which therefore only ever receives a non-empty list.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public abstract class ScriptableAction2 extends AppAction {
   
   public ScriptableAction2(String name) {
      super(name);
   }
   
   protected BaseTreeNode[] getSelectedObjects() {
      return getContext().getItems();
   }
   
   protected ArrayList<Object> collectScriptables() {
      ArrayList<Object> items = new ArrayList<Object>();
      BaseTreeNode[] nodes = getSelectedObjects();
      int len = nodes.length;
      for (int i = 0; i < len; i++) {
         // Get the corresponding object
         Object nodeObject = nodes[i].getObject();
         // Only Scriptable objects that pass accepts are kept, in selection order.
         if (nodeObject != null && nodeObject instanceof Scriptable 
               && accepts((Scriptable)nodeObject)) {
            items.add(nodeObject);
         }
      }
      return items;
   }
   
   /**
    * Hook for subclasses to narrow the selection; the default keeps every Scriptable, so only null
    * or non-Scriptable node objects are dropped.
    */
   protected boolean accepts(Scriptable obj) {
      // By default, accept all SchemaObjects
      return true;
   }
   
   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent e) {
      // Find all scriptable objects in the selection
      ArrayList<Object> items = collectScriptables();
      if (items.isEmpty()) {
         // The error message and its title come from message keys with English fallbacks.
         DialogUtils.showMessageWithTitle
            (frame, 
             Messages.get("MultipleObjectsAction.SelectionOfScriptable", "Selection of Scriptable Objects is Empty"), 
             Messages.get("MultipleObjectsAction.SelectionOfScriptable.title", "Delete"),
             JOptionPane.ERROR_MESSAGE);
      }
      else {
         runOnScriptables(frame, items);
      }
   }
   
   public abstract void runOnScriptables(WorkspaceFrame frame, ArrayList scriptables);
}
