package app.ui;

import com.jgraph.layout.graph.JGraphSimpleLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies a simple JGraph layout to the diagram.
 */
final class ApplySimpleLayoutAction extends AbstractAction {
    final DiagramEditor diagram;

    ApplySimpleLayoutAction(String msgDiagramArrange, DiagramEditor diagram) {
        super(msgDiagramArrange);
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        // A new layout object is built each time the action runs.
        diagram.applyLayout(new JGraphSimpleLayout(0));
    }
}
