/*
 * Contract for hosts that place cells from a popup, expose their graph and current cell, and
 * select cells.
 */
package app.ui;

import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;

public interface GraphEditorHost {
  public void placeCell(DiagramEditor mode, WrappingPopupMenu popup, Point where);

  public NodeItem getGraph();

  public DefaultGraphCell getCell();

  public void selectCell(QueryGraph g);
}
