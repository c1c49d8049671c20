package app.ui;

import org.jgraph.graph.DefaultGraphCell;

/**
 * Graph cell that carries an {@link ExplainNode} as its user object.
 *
 */
public class GraphTableCell extends DefaultGraphCell {
   private ExplainNode payload;

   /**
    * Constructor
    *
    * @param payload Node's payload
    */
   public GraphTableCell(ExplainNode payload) {
      // The same node is kept as a typed field for getPayload and also as the cell's user object.
      this.payload = payload;
      setUserObject(payload);
   }

   /**
    * Retrieves the node's payload.
    *
    * @return Returns the node's payload.
    */
   public ExplainNode getPayload() {
      return payload;
   }
}
