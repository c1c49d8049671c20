/*
 * JGraph renderer that draws a diagram vertex as a filled box with a darker border, its text and,
 * when selected, a highlight outline. getRendererComponent must run first: it records the graph,
 * the Region behind the cell and the selection flag that paintComponent reads. Since it returns
 * this same component each time, the fields hold only the latest cell.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;

public class VertexRenderer2 extends JComponent implements CellViewRenderer
{
    private Region cellData;
    private boolean selected;
    private JGraph graph;
    
    public VertexRenderer2() {
    	super();
    }
    
    public Component getRendererComponent(
        JGraph graph, CellView view, boolean sel, boolean focus, boolean preview)
    {
    	this.graph = graph;
        // Assumes the view is a VertexView whose cell is an ErGraphCell; the Region is that cell's
        // entity.
        cellData = ((ErGraphCell)((VertexView)view).getCell()).getEntity();
        this.selected = sel;

        AttributeMap map = view.getAllAttributes();
        Color foregroundColor = GraphConstants.getForeground(map);
        // Foreground falls back to black when the attributes carry none; the font is applied as
        // given.
        setForeground(foregroundColor != null ? foregroundColor : Color.black);
        Font font = GraphConstants.getFont(map);
        setFont(font);
        return this;
    }
    
    public void paintComponent(Graphics g)
    {
        Graphics2D  g2d = (Graphics2D)g;
        // Width and height minus one keep the outline inside the bounds: for a 100 by 40 box x is
        // 99, and drawRect covers pixels 0 through 99.
        int         x = getWidth()-1;
        int         y = getHeight()-1;
        
        
        g2d.setColor( cellData.getBackground() );
        g2d.fillRect( 0, 0, x, y );
        g2d.setColor( cellData.getBackground().darker() );
        g2d.drawRect( 0, 0, x, y );

        // Render the text
        String text = cellData.getText();
        if( text != null )
        {
            // Text uses the graph's font, not the one set from the attributes, with its baseline
            // at font size plus 2, e.g. 14 for a 12-point font.
            Font   font = graph.getFont();
            g2d.setFont( font );
            g2d.setColor( Color.black );
            g2d.drawString( text, 2, 2+font.getSize() ); 
        }
        
        if( selected )
        {
            // Drawn last, over the plain border, with JGraph's selection stroke and the graph's
            // highlight color.
            g2d.setStroke( GraphConstants.SELECTION_STROKE );
            g2d.setColor( graph.getHighlightColor() );
            g2d.drawRect( 0, 0, x, y );
        }
     }
    
}
