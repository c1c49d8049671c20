/*
 * Colors the vertices of an explain-plan diagram. Starting from the default vertex rendering, for
 * a RenderedVertexView whose cell is a tree node holding an ExplainNode it sets the node's
 * description as the label and picks colors from the diagram frame. Three highlight layers run in
 * a fixed order: operation kind, node highlight type, then critical path, so a later enabled layer
 * overwrites an earlier one. The chosen foreground is also written into the view's attribute map
 * and applied through the graph layout cache.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexRenderer;

public class GraphCellRenderer2 extends VertexRenderer {

	/**
	 * Returns the renderer, colored according to the critical operation,
	 * critical node and critical path highlighting enabled in the diagram.
	 */
	@Override
	public Component getRendererComponent(JGraph graph, CellView view,
			boolean sel, boolean focus, boolean preview) {
		Component componentRenderer = super.getRendererComponent(graph, view, sel, focus, preview);		
		if ( view instanceof RenderedVertexView) {
			Object cell = ((RenderedVertexView)view).getCell();
			ExplainDiagramFrame diagnodeModel = ((RenderedVertexView)view).getNodeModel();
			if ( cell instanceof DefaultMutableTreeNode) {				
				// A tree node with no user object keeps the default rendering, with no label or
				// color changes.
				if(((DefaultMutableTreeNode)cell).getUserObject()==null) return componentRenderer;				
				ExplainNode objectOper = (ExplainNode)((DefaultMutableTreeNode)cell).getUserObject();
				setText(objectOper.getDescription());
				
				AttributeMap map = view.getAttributes();
				// Black is stored first so a node matching no enabled layer does not keep a
				// foreground left in the map by an earlier render.
				GraphConstants.setForeground(map, Color.BLACK);
				if(diagnodeModel.isCriticalOperVisible()) {
					// Values outside 1 to 3 get no color from this layer.
					if(objectOper.operationKind==1) {
						setBackground(diagnodeModel.criticalOper1stBgColor);
						setForeground(diagnodeModel.criticalOper1stFgColor);
						GraphConstants.setForeground(map, diagnodeModel.criticalOper1stFgColor);
					}
					else if(objectOper.operationKind==2) {
						setBackground(diagnodeModel.criticalOper2ndBgColor);
						setForeground(diagnodeModel.criticalOper2ndFgColor);
						GraphConstants.setForeground(map, diagnodeModel.criticalOper2ndFgColor);
					}
					else if(objectOper.operationKind==3) {
						setBackground(diagnodeModel.criticalOper3rdBgColor);
						setForeground(diagnodeModel.criticalOper3rdFgColor);
						GraphConstants.setForeground(map, diagnodeModel.criticalOper3rdFgColor);
					}
				}
				if(diagnodeModel.isCriticalNodeVisible()) {
					if(objectOper.highlightType==1) {
						setBackground(diagnodeModel.criticalNode1stBgColor);
						setForeground(diagnodeModel.criticalNode1stFgColor);
						GraphConstants.setForeground(map, diagnodeModel.criticalNode1stFgColor);
					}
					else if(objectOper.highlightType==2) {
						setBackground(diagnodeModel.criticalNode2ndBgColor);
						setForeground(diagnodeModel.criticalNode2ndFgColor);
						GraphConstants.setForeground(map, diagnodeModel.criticalNode2ndFgColor);
					}
					else if(objectOper.highlightType==3) {
						setBackground(diagnodeModel.criticalNode3rdBgColor);
						setForeground(diagnodeModel.criticalNode3rdFgColor);
						GraphConstants.setForeground(map, diagnodeModel.criticalNode3rdFgColor);
					}
				}
				// Example: a heaviest node of operation kind 1, with both displays on, ends with
				// the critical path colors because this block runs last.
				if(diagnodeModel.isCriticalPathVisible() && objectOper.heaviest) {
					setBackground(diagnodeModel.criticalPathBgColor);
					setForeground(diagnodeModel.criticalPathFgColor);
					GraphConstants.setForeground(map, diagnodeModel.criticalPathFgColor);
				}
					
				
				view.changeAttributes(graph.getGraphLayoutCache(), map);
			}
		}		
		return componentRenderer;
	}
}
