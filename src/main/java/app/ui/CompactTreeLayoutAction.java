/*
 * Named action that builds a fresh compact tree layout on each use and hands it to the diagram
 * editor to apply.
 */
package app.ui;

import com.jgraph.layout.tree.JGraphCompactTreeLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Perform compact tree layout on entire graph, with the roots at the top.
 */
final class CompactTreeLayoutAction extends AbstractAction {
    final DiagramEditor editor;

    CompactTreeLayoutAction(String action, DiagramEditor target) {
        super(action);
        this.editor = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JGraphCompactTreeLayout layout = new JGraphCompactTreeLayout();
        // Orientation must be set before applyLayout, because the editor receives the layout
        // already configured.
        layout.setOrientation(JGraphCompactTreeLayout.UP_TO_DOWN);
        editor.applyLayout(layout);
    }
}
