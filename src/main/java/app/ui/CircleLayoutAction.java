/*
 * A Swing action that lays out the given diagram editor's graph in a circle, using JGraph's simple
 * layout.
 */
package app.ui;

import com.jgraph.layout.graph.JGraphSimpleLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies the JGraph circle layout to the diagram.
 */
final class CircleLayoutAction extends AbstractAction {
    final DiagramEditor diagram;

    CircleLayoutAction(String msgDiagramArrange, DiagramEditor diagram) {
        // The message string becomes the action's name, shown on any menu item or button built
        // from the action.
        super(msgDiagramArrange);
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        // A new layout object is built each time the action runs.
        diagram.applyLayout(new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE));
    }
}
