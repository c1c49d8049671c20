/*
 * Named action that, when fired, asks the diagram editor it was built for to apply a JGraph fast
 * organic layout to its graph.
 */
package app.ui;

import com.jgraph.layout.organic.JGraphFastOrganicLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FastOrganicLayoutAction extends AbstractAction {
   /**
    * The editor that receives every layout run.
    */
   final DiagramEditor diagram;
   
   FastOrganicLayoutAction(String name, DiagramEditor diagram) {
      super(name);
      this.diagram = diagram;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // A fresh layout instance is used on every run.
      diagram.applyLayout(new JGraphFastOrganicLayout());
   }
}
