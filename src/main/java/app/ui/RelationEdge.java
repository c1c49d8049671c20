/*
 * Graph edge that carries an ERelation as its user object and gives it to the diagram editor as
 * the graph item, while the edge itself serves as the cell. Its context menu offers rename, delete
 * and properties, and selecting the edge asks the query graph to refresh it.
 */
package app.ui;

import java.awt.Point;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

public class RelationEdge extends DefaultEdge implements GraphEditorHost
{
  // ---------- Constructor ----------

  public RelationEdge(ERelation relation)
  {
    super(relation);
  }

  // ---------- Implementation Methods ----------

  public ERelation getRelation()
  {
    return (ERelation) getUserObject();
  }  

  @Override
  public NodeItem getGraph()
  {
    return getRelation();
  }  

  public boolean isMandatory()
  {
    // Mandatory is read from the relation's placeholder flag.
    return getRelation().isPlaceholder();
  }  

  @Override
  public void placeCell(DiagramEditor frame, WrappingPopupMenu popup, Point point)
  {  
    popup.add(new AcceleratedMenuItem(new RenameAction(frame, getGraph()), "ER_RENAME"));
    popup.add(new AcceleratedMenuItem(new DeleteCellsAction(frame, this), "ER_DELETE"));    
    popup.addSeparator();
    popup.add(new AcceleratedMenuItem(new GraphCellPropertiesAction (frame, this), "ER_PROPERTIES"));
  }  

  @Override
  public DefaultGraphCell getCell()
  {
    return this;
  }

  @Override
  public void selectCell(QueryGraph graph)
  {
    graph.refreshEdge(this);
  }  
}
