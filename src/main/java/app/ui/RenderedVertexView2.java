/*
 * Graph vertex view whose renderer is one static TableVertexRenderer shared by every instance of
 * this view.
 */
package app.ui;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class RenderedVertexView2 extends VertexView  {
   public static TableVertexRenderer renderer = new TableVertexRenderer();

   public RenderedVertexView2(Object cell)  {
       super(cell);
   }
   public CellViewRenderer getRenderer()  {
       return renderer;
   }
}
