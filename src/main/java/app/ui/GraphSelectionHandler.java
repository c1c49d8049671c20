/*
 * Keeps the ER diagram frame's column and constraint tables in step with the graph selection. A
 * newly added DefaultGraphCell whose user object is a TableInfo2 loads that table into both
 * models. Any other added DefaultGraphCell, a removal, or a null cell clears both models, while an
 * added cell that is not a DefaultGraphCell leaves them unchanged.
 */
package app.ui;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.DefaultGraphCell;

class GraphSelectionHandler implements GraphSelectionListener {

  final ErDiagramFrame owner;

  GraphSelectionHandler(final ErDiagramFrame owner) {
    this.owner = owner;
  }

  public void valueChanged(GraphSelectionEvent e) {
    boolean changed = false;
    Object cell = e.getCell();
    if(cell != null && e.isAddedCell()) {
      if(cell instanceof DefaultGraphCell) {
        DefaultGraphCell dgc = (DefaultGraphCell) cell;
        Object o = dgc.getUserObject();
        if(o instanceof TableInfo2) {
          TableInfo2 t = (TableInfo2) o;
          // Each model update is followed by fireTableDataChanged so the views attached to it
          // redraw with the new rows.
          owner.columnsModel.load(t, t, false);
          owner.columnsModel.fireTableDataChanged();

          owner.constraintsModel.setData(t, t);
          owner.constraintsModel.fireTableDataChanged();
          changed = true;
        } else {
          owner.columnsModel.load(null, null, false);
          owner.columnsModel.fireTableDataChanged();

          owner.constraintsModel.setData(null, null);
          owner.constraintsModel.fireTableDataChanged();
          changed = true;
        }
      }
    } else {
      owner.columnsModel.load(null, null, false);
      owner.columnsModel.fireTableDataChanged();

      owner.constraintsModel.setData(null, null);
      owner.constraintsModel.fireTableDataChanged();
      changed = true;
    }

  }
}
