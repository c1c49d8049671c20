/*
 * A graph layout cache that sends root lookup and mapping reads and writes to another cache, while
 * taking its model from the given graph.
 */
package app.ui;

import javax.swing.JPanel;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphLayoutCache;

public class DelegatingGraphLayoutCache extends GraphLayoutCache
{
    protected GraphLayoutCache delegate;
    
    final JPanel owner;
    
    public DelegatingGraphLayoutCache(JPanel _p, JGraph ag, GraphLayoutCache agc)
    {
    	super();
    	this.owner = _p;
        this.delegate = agc;
        // Only the model comes from the graph, and view lookups still go to the delegate.
        this.setModel(ag.getModel());
    }

    
    @Override
    public CellView[] getRoots()
    {
    	// With no delegate, callers get null rather than an empty array.
    	if (this.delegate == null)return null;
    	
        return this.delegate.getRoots();
    }

    @Override
    public CellView getMapping(Object cell, boolean create)
    {
    	if (this.delegate != null)
    	{
    		return this.delegate.getMapping(cell, create);
    	}
        
    	return null;
    }

    @Override
    public void putMapping(Object cell, CellView view)
    {
    	// Without a delegate, the mapping is dropped.
    	if (this.delegate != null)
    	{
    		this.delegate.putMapping(cell, view);
    	}
    }
}
