/*
 * Applies a top-down JGraph tree layout to the editor's graph, with 100-unit level and node
 * spacing, nodes on each level combined and several trees positioned together; each action builds
 * a fresh layout object.
 */
package app.ui;

import com.jgraph.layout.tree.JGraphTreeLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingConstants;

/**
 * Perform tree layout on entire graph.
 *
 *
 */
final class TreeLayoutAction extends AbstractAction {
    final DiagramEditor editor;

    TreeLayoutAction(String action, DiagramEditor target) {
        super(action);
        this.editor = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Layout graph with a tree layout
        JGraphTreeLayout layout = new JGraphTreeLayout();

        layout.setLevelDistance(100.0);
        layout.setNodeDistance(100);
        layout.setCombineLevelNodes(true);
        layout.setPositionMultipleTrees(true);

        layout.setOrientation(SwingConstants.NORTH);

        editor.applyLayout(layout);
    }
}
