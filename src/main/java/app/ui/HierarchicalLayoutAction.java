/*
 * Lays out the diagram editor's graph hierarchically: each run builds a fresh JGraph hierarchical
 * layout with 100-unit spacing between ranks and between cells in a rank, then hands it to
 * applyLayout.
 */
package app.ui;

import com.jgraph.layout.hierarchical.JGraphHierarchicalLayout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class HierarchicalLayoutAction extends AbstractAction {
    final DiagramEditor diagramEditor;

    HierarchicalLayoutAction(String name, DiagramEditor obj) {
        super(name);
        this.diagramEditor = obj;
    }

    /** {@inheritDoc} */
    public void actionPerformed(ActionEvent e) {
        JGraphHierarchicalLayout hier = new JGraphHierarchicalLayout();
        hier.setInterRankCellSpacing(100);
        hier.setIntraCellSpacing(100);
        this.diagramEditor.applyLayout(hier);
    }
}
