/*
 * Graph cell that wraps a table as its user object and lets the diagram editor reach it through
 * the host interface. It builds the entity's context menu: editing actions only when the table
 * allows editing, then copy, paste, rename, delete, show/hide and properties for every entity.
 */
package app.ui;

import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;

/**
 * Describes entity presentation.
 */
public class EntityCell extends DefaultGraphCell implements GraphEditorHost {

  public EntityCell(Table _tm) {
    super(_tm);
  }

  /**
   * Casts the user object back, so it throws ClassCastException if the user object has been
   * replaced by something that is not a Table.
   */
  public Table getEntity() {
    return (Table)getUserObject();
  }

  @Override
  public NodeItem getGraph() {
    return getEntity();
  }

  /** Fills the popup menu with the entity actions. */
  @Override
  public void placeCell(DiagramEditor editor, WrappingPopupMenu pm, Point point) {
    // The editing entries end with their own separator, so a read-only entity gets no empty group
    // at the top of the menu.
    if (isEntityEditable()) {
      pm.add(new AcceleratedMenuItem(new NewRelationshipAction(editor, getEntity()),
                                     "ER_NEW_RELATION"));
      pm.add(new AcceleratedMenuItem(new NewSubcategoryAction(editor, getEntity()),
                                     "ER_NEW_SUBCATEGORY"));
      pm.add(new NewIndexAction(editor, getEntity(),false));
      pm.add(new PrimaryKeyCreateAction(editor, getEntity()));
      pm.add(new NewUniqueConstraintAction(editor, getEntity()));
      pm.add(new NewCheckConstraintAction(editor, getEntity()));
      pm.addSeparator();
    }

    pm.add(new AcceleratedMenuItem(new CopyCellsAction(editor, this),
           "ER_COPY"));
    // Paste is given the click point so pasted cells land where the menu was opened.
    pm.add(new AcceleratedMenuItem(new DiagramPasteAtPointAction(editor, point),
           "ER_PASTE"));
    pm.addSeparator();
    pm.add(new AcceleratedMenuItem(new RenameAction(editor, getEntity()),
                                   "ER_RENAME"));
    pm.add(new AcceleratedMenuItem(new DeleteCellsAction(editor, this),
           "ER_DELETE"));
    pm.addSeparator();
    pm.add(new AcceleratedMenuItem(ShowHideAction.createPopupHide(editor, this),
           "ER_SHOW_HIDE"));
    pm.add(new AcceleratedMenuItem(new GraphCellPropertiesAction(editor, this),
           "ER_PROPERTIES"));
  }

  public boolean isEntityVisible() {
    return getEntity().isSelectable();
  }

  public boolean isEntityEditable() {
    return getEntity().isSelectable2();
  }

  @Override
  public DefaultGraphCell getCell() {
    return this;
  }

  @Override
  public void selectCell(QueryGraph graph) {
    graph.getGraphLayoutCache().editCell(this, getAttributes());
  }

}
