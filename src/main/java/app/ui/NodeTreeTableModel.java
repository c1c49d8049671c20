package app.ui;

import java.util.List;

public class NodeTreeTableModel extends ColumnHeaderTreeTableModel
{

    public NodeTree source = null;
    private SecurityNode rootNode = null;
    /**
     * Create a new NodeTreeTableModel object.
     * @param node the tree to show
     * 
     */
    public NodeTreeTableModel(NodeTree node)
    {
        setSource(node);
    }
    public SecurityNode getRoot()
    {
        return rootNode;
    }

    /**
     * @param nodeTree NodeTree
     * 
     */
    public void setSource(NodeTree nodeTree)
    {
        source = nodeTree;
        // A null tree throws here. A null root leaves the rows from any earlier call unchanged.
        rootNode = source.getRoot();
        if (rootNode != null)
        {
            setOriginalRows(rootNode.getChildren());
        }
    }
    
    /**
     * Get the children of a particular node.
     * 
     * @param node
     *            the parent node
     * @return the children of the parent
     */
    protected Object[] getChildArray(Object node) 
    {
        List childList = ((SecurityNode) node).getChildren();
        // Builds a fresh array on every call, so getChildCount and getChild each copy the child
        // list.
        Object[] children = childList.toArray(new Object[childList.size()]);
        return children;
    }
    
    /** Return the number of children of node. */
    public int getChildCount(Object node)
    {
        Object[] children = getChildArray(node);
        return (children == null) ? 0 : children.length;
    }

    /** Return the child of parent at index index. */
    public Object getChild(Object node, int index)
    {
        // An index outside 0 to getChildCount(node) - 1 throws ArrayIndexOutOfBoundsException.
        return getChildArray(node)[index];
    }
    
    /**
     * Tests whether a node is a leaf.
     * 
     * @param node
     *            the node
     * @return Returns true for leaf nodes
     */
    public boolean isLeaf(Object node)
    {
        // A node is a leaf exactly when it has no children.
        if (getChildCount(node) > 0)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Get the number of columns
     * 
     * @return the number of columns
     */
    public int getColumnCount() 
    {
        // Column details come from the root. With no root there are zero columns and the width
        // falls back to 100.
        return (rootNode != null) ? rootNode.getColumnCount() : 0;
    }

    /**
     * Get the column name.
     * 
     * @param column
     *            a column
     */
    public String getColumnName(int column)
    {
        return (rootNode != null) ? rootNode.getColumnName(column) : null;
    }

    /**
     * Get the column's Class.
     * 
     * @return the column's Class.
     */
    public Class getColumnClass(int column) 
    {
        return (rootNode != null) ? rootNode.getColumnClass(column) : null;
    }
    /**
     * get the column width.
     * 
     * @return the column width.
     */
    public int getColumnWidth(int column) 
    {
        return (rootNode != null) ? rootNode.getColumnWidth(column) : 100;
    }
    
    /**
     * Get the value of the given column in the given node.
     * 
     * @param node
     *            a tree node
     * @param column
     *            a column
     * @return the node's value
     */
    public Object getCellValue(Object node, int column)
    {
        // The node must be a SecurityNode, otherwise the cast throws.
        return ((SecurityNode) node).getValueAt(column);
    }
}
