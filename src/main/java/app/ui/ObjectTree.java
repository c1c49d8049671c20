/*
 * Holds tree nodes keyed by their minValue in insertion order and assembles them into a tree.
 * Callers add every node and then call linkParents, which attaches each node to the node whose key
 * equals its maxValue; a node with a null maxValue becomes the root. nextId hands out rising
 * integers from 0, and clear drops the nodes and root but keeps the counter.
 */
package app.ui;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObjectTree
    extends MapProvider
{
    //
    // Member Variables
    //

    private LinkedHashMap nodesByKey = new LinkedHashMap ();
    private StorageTreeNode root     = null;
    private int _id                  = 0;

    //
    // MapProvider API
    //

    @Override
    public StorageTreeNode getDataSource()     { return root; }
    public void setRoot( StorageTreeNode root )   { this.root = root; }
    @Override
    public Map getMap()               { return nodesByKey; }

    //
    // Other public methods
    //

    public void clear()
    {
        root = null;
        nodesByKey.clear();
    }
    
    public void addNode(StorageTreeNode node)
    {
        // A second node with the same minValue replaces the first in the map.
        nodesByKey.put( node.minValue, node );
    }

    public Object get( Object key )   { return nodesByKey.get( key ); }

    public int nextId() { return _id++; }

    public StorageTreeNode findByDatabase( String database )
    {
        if ( root != null )
        {
            List children = root.getChildren();
            
            // Only the root's direct children are searched, comparing database names without
            // regard to case, and the first match wins.
            for ( StorageTreeNode child : (List<StorageTreeNode>) children )
            {
                if (
                     child.getDatabase() != null &&
                     child.getDatabase()._database != null &&
                     child.getDatabase()._database.equalsIgnoreCase( database )
                   )
                {
                    return child;
                }
            }
        }

        return null;
    }
    
    public void linkParents()
    {
        for ( StorageTreeNode node : (Collection<StorageTreeNode>)(nodesByKey.values()) )
        {
            // If several nodes have a null maxValue, the last one in insertion order ends up as
            // root.
            if ( node.maxValue == null ) { root = node; }
            else
            {
                StorageTreeNode parent = (StorageTreeNode) nodesByKey.get( node.maxValue );

                // A node whose parent key is not in the map stays unattached.
                if ( parent != null )
                {
                    parent.add( node );
                    node.setParent( parent );
                }
            }
        }
    }
}
