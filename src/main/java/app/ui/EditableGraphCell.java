/*
 * Wraps a NoteItem as the user object of a JGraph cell and exposes it to editor code through the
 * GraphEditorHost methods. placeCell fills a popup menu with copy, paste-at-point, delete,
 * show/hide and properties items in three groups split by separators. selectCell pushes the cell's
 * own attributes back through the graph's layout cache.
 */
package app.ui;

import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;

public class EditableGraphCell extends DefaultGraphCell implements GraphEditorHost {
   public EditableGraphCell(NoteItem graphModel) {
      super(graphModel);
   }

   /**
    * The cast throws ClassCastException if the user object was later replaced by something that is
    * not a NoteItem.
    */
   public NoteItem getPageData() {
      return (NoteItem)this.getUserObject();
   }

   public void placeCell(DiagramEditor graph, WrappingPopupMenu menu, Point point) {
      menu.add(new AcceleratedMenuItem(new CopyCellsAction(graph, this), "ER_COPY"));
      menu.add(new AcceleratedMenuItem(new DiagramPasteAtPointAction(graph, point), "ER_PASTE"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(new DeleteCellsAction(graph, this), "ER_DELETE"));
      menu.addSeparator();
      menu.add(new AcceleratedMenuItem(ShowHideAction.createPopupHide(graph, this), "ER_SHOW_HIDE"));
      menu.add(new AcceleratedMenuItem(new GraphCellPropertiesAction(graph, this), "ER_PROPERTIES"));
   }

   public NodeItem getGraph() {
      return this.getPageData();
   }

   public DefaultGraphCell getCell() {
      return this;
   }

   public void selectCell(QueryGraph hct) {
      hct.getGraphLayoutCache().editCell(this, this.getAttributes());
   }
}
