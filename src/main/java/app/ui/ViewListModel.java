package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

/**
 * Tree item listing the views of a diagram.
 */
public class ViewListModel extends KeyedIconItem implements ResultCallback2 {
   private DiagramModel dataSource;

   public ViewListModel(DiagramModel dataSource, String title) {
      super(title, null);

      this.dataSource = dataSource;

      // Children are built during construction, so dataSource must be non-null here.
      rebuild();
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Overridden Implementation
   ////////////////////////////////////////////////////////////////////////////////

   public JPopupMenu getPopupMenu(SchemaTree2 tree) {
      WrappingPopupMenu pm = new WrappingPopupMenu();
      // The tree's frame is cast to DiagramEditor, so this menu works only inside a diagram
      // editor.
      pm.add(new AcceleratedMenuItem(new NewViewAction((DiagramEditor)tree.getFrame(), null), "ER_NEW_VIEW"));
      return pm;
   }

   /**
    * Lists only tables for which isTemporary() is true. Each one is cast to DiagramViewNode, so such a
    * table of any other type throws ClassCastException.
    */
   public void rebuild() {
      ArrayList list = new ArrayList();
      Iterator iter = dataSource.getTables().iterator();

      while (iter.hasNext()) {
         Table table = (Table)iter.next();
         if (!table.isTemporary()) {
            continue;
         }

         list.add(new ERViewNodeItem((DiagramViewNode)table));
      }

      setChildren(list);
   }

   /**
    * Only DiagramViewNode results cause a rebuild; all other results are ignored.
    */
   public void onResult(Object result) {
      if (result instanceof DiagramViewNode) {
         rebuild();
      }
   }
}
