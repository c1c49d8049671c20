package app.ui;

import com.jgraph.layout.organic.JGraphFastOrganicLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OrganicLayoutAction2 extends AbstractAction {
   final DiagramEditor diagram;
   
   OrganicLayoutAction2(String name, DiagramEditor diagram) {
      super(name);
      this.diagram = diagram;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // A fresh layout instance is used on every run.
      diagram.applyLayout(new JGraphFastOrganicLayout());
   }
}
