/*
 * Dockable frame that shows a SchemaTree2 in a scroll pane and forwards focus requests, frame
 * assignment, mouse listeners and close to that tree. Before closing, close casts the tree's model
 * to ContainerTreeModel.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JScrollPane;

public class TreeSelection extends DockableEditorFrame
{
   private SchemaTree2 table;

   public TreeSelection(SchemaTree2 comp, String title, Icon icon)
   {
      setKey(title);
      setFrameIcon(icon);
      table = comp;
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add("Center", new JScrollPane(table));
      // initial docking mode and side, and the frame buttons offered
      getContext().setInitMode(4);
      getContext().setInitSide(8);
      setAvailableButtons(12);
   }

   @Override
   public void requestFocus()
   {
      table.requestFocus();
   }

   @Override
   public void setFrame(WorkspaceFrame frame)
   {
      // The table is null until the constructor body assigns it, so calls that arrive before then
      // are ignored.
      if (table != null)
         table.setFrame(frame);
   }

   public SchemaTree2 getTable()
   {
      return table;
   }

   @Override
   public void addMouseListener(MouseListener ml)
   {
      if (table != null)
         table.addMouseListener(ml);
   }

   @Override
   public void close()
   {
      if (table != null)
         ((ContainerTreeModel)table.getModel()).close();
   }

   public ObjectSelection getDataModel()
   {
      // No null check here, unlike the forwarding methods above.
      return table.getSelection();
   }
}
