/*
 * Adds printing page settings to a JGraph: a page format, a flag for showing the page and an
 * optional page image, each only stored and returned by its accessors.
 */
package app.ui;

import java.awt.Image;
import java.awt.print.PageFormat;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

public class PrintableGraph extends JGraph
{
    protected boolean pageVisible = false;
    /**
     * Being transient, the format is skipped by serialization and is null after deserialization
     * until it is set again.
     */
    protected transient PageFormat pageFormat = new PageFormat();
    protected Image pageImage = null;
 
    public PrintableGraph(GraphModel model, GraphLayoutCache cache) 
    {
        super(model, cache, null);
    }
       
    public void setPageFormat(PageFormat pageFormat) 
    {
        this.pageFormat = pageFormat;
    }
       
    public PageFormat getPageFormat() 
    {
        return this.pageFormat;
    }
    
    public void setPageVisible(boolean onOff) 
    {
        this.pageVisible = onOff;
    }
    
    public boolean isPageVisible() 
    {
        return this.pageVisible;
    }
       
    public void setPageImage(Image pageImage) 
    {
        this.pageImage = pageImage;
    }
    
    public Image getPageImage() 
    {
        return this.pageImage;
    }
}
