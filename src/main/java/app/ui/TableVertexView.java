/*
 * JGraph vertex view that draws every instance with one shared TableVertexRenderer and keeps its
 * bounds at no less than 60 by 40.
 */
package app.ui;

import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class TableVertexView extends VertexView {

    public  static  final TableVertexRenderer renderer = new TableVertexRenderer();

    public static final int MIN_WIDTH = 60;
    public static final int MIN_HEIGHT = 40;

    public TableVertexView(Object userObject) {
        super(userObject);
    }

    public CellViewRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void setBounds(Rectangle2D targetRect) {
        double width = targetRect.getWidth();
        if(width < MIN_WIDTH)
            width = MIN_WIDTH;
        double height = targetRect.getHeight();
        if(height < MIN_HEIGHT)
            height = MIN_HEIGHT;

        // Only undersized dimensions change and the position is kept. Example: a 30x100 rectangle
        // at 5,5 becomes 60x100 at 5,5.
        super.setBounds(new Rectangle2D.Double(targetRect.getX(), targetRect.getY(), width, height));
    }
    
        
}
