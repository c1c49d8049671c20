/*
 * Rectangle that ties a diagram node to its on-screen bounds, plus a visibility flag and an
 * optional label. Each isX test checks the node's runtime type and its asX partner casts to that
 * type, so callers must test first or get a ClassCastException.
 */
package app.ui;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class DiagramShape extends Rectangle {
   public final NodeItem node;
   private boolean visible;
   private String label;
   
   public DiagramShape(NodeItem node, Rectangle bounds, boolean visible) {
      super(bounds);
      this.node = node;
      this.visible = visible;
   }
   
   public DiagramShape(NodeItem node, Rectangle2D bounds) {
      // The double bounds are truncated to int, so x 10.7 and width 5.9 become 10 and 5; shapes
      // built this way start visible.
      super((int)bounds.getX(), (int)bounds.getY(), 
            (int)bounds.getWidth(), (int)bounds.getHeight());
      this.node = node;
      this.visible = true;
   }
   
   public boolean isContainerNode() {
      return (node instanceof DiagramViewNode);
   }
   
   public DiagramViewNode asContainerNode() {
      return (DiagramViewNode)node;
   }
   
   public boolean isTable() {
      return (node instanceof Table);
   }
   
   public Table asTable() {
      return (Table)node;
   }
   
   public boolean isViewNode() {
      return (node instanceof NoteItem);
   }
   
   public NoteItem asViewNode() {
      return (NoteItem)node;
   }
   
   public boolean isReferenceNode() {
      return (node instanceof ERelation);
   }
   
   public ERelation asReference() {
      return (ERelation)node;
   }
   
   public boolean isRegion() {
      return (node instanceof Region);
   }
   
   public Region asRegion() {
      return (Region)node;
   }
   
   public Rectangle applyLayout(GraphCellManager cells) {
      // Bounds from the cell manager replace the current ones only when present; a null result
      // keeps the old bounds, and the shape itself is returned either way.
      Rectangle gb = cells.getCellBounds(node);
      if (gb != null) {
         setBounds(gb);
      }
      return this;
   }
   
   public boolean isVisible() {
      return visible;
   }
   
   public void setVisible(boolean visible) {
      this.visible = visible;
   }
   
   public void setLabel(String s) {
      this.label = s;
   }
   
   public String getLabel() {
      return label;
   }
}
