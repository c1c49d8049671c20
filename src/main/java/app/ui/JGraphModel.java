/*
 * JGraph graph model adding no members beyond DefaultGraphModel.
 */
package app.ui;

import org.jgraph.graph.DefaultGraphModel;

public class JGraphModel extends DefaultGraphModel {
}
