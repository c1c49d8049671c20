/*
 * Maps original objects to their copies, with typed lookups for tables, diagram elements, columns
 * and sheets. A lookup throws a RuntimeException naming the key when no entry exists or the stored
 * copy has the wrong type; only the sheet lookup can return null instead.
 */
package app.ui;

import java.util.HashMap;

public class ObjectMap {
  private HashMap<Object, Object> map = new HashMap<Object, Object>();

  public void put(Object original, Object clone) {
    this.map.put(original, clone);
  }

  public Table getTableObject(Table table) {
    Object result = this.map.get(table);
    if(result instanceof Table) {
      return (Table)result;
    } else {
      throw new RuntimeException("ETable " + table);
    }
  }

  public NodeItem getDiagramObject(NodeItem diagramElement) {
    Object result = this.map.get(diagramElement);
    if(result instanceof NodeItem) {
      return (NodeItem)result;
    } else {
      throw new RuntimeException("DiagramElement " + diagramElement);
    }
  }

  public Column getColumnObject(Column column) {
    Object result = this.map.get(column);
    if(result instanceof Column) {
      return (Column)result;
    } else {
      throw new RuntimeException("EColumn " + column);
    }
  }

  public GraphCellManager getSheetObject(GraphCellManager sheet, boolean throwIt) {
    Object result = this.map.get(sheet);
    if(result instanceof GraphCellManager) {
      return (GraphCellManager)result;
    } else if(!throwIt) {
      return null;
    } else {
      throw new RuntimeException("ESheet " + sheet);
    }
  }
}
