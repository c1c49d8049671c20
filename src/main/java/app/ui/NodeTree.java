/*
 * Nodes are registered first. linkChildren then hangs each one under the node its parentId names
 * and takes the first parentless node as root. rebuildIndex leaves the index holding exactly the
 * nodes reachable from the root, in tree order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The security nodes of one tree table, keyed by ownerId. A node's parentId is the ownerId of its
 * parent, and a null parentId marks the root.
 */
public class NodeTree
{
	private LinkedHashMap<Integer, SecurityNode> nodesById = new LinkedHashMap<Integer, SecurityNode>();

	private SecurityNode root = null;

	private int _id = 0;

	public SecurityNode getRoot()
	{
		return root;
	}

	public void setRoot(SecurityNode root)
	{
		this.root = root;
	}

	/**
	 * Drops the root and every node. The id counter goes on, so ids stay unique across clears.
	 */
	public void clear()
	{
		root = null;
		nodesById.clear();
	}

	public void register(SecurityNode node)
	{
		// A second node with the same id replaces the first.
		nodesById.put(node.ownerId, node);
	}

	/**
	 * Returns the current id, then increments it, so the first call yields 0.
	 */
	public int nextId()
	{
		return _id++;
	}

	/**
	 * Attaches each registered node that has no parent yet to the node its parentId names, then
	 * registers every node below the root.
	 */
	public void linkChildren()
	{
		for (SecurityNode node : new ArrayList<SecurityNode>(nodesById.values()))
		{
			if (node.parentId == null)
			{
				// Only the first parentless node in registration order becomes the root. Later
				// parentless nodes stay outside the tree.
				if (root == null)
				{
					root = node;
				}
			}
			else if (node.getParent() == null)
			{
				// Only nodes without a parent reach this line, so calling linkChildren a second
				// time adds no child twice.
				SecurityNode parent = nodesById.get(node.parentId);
				// A node whose parent id is not registered stays unattached.
				if (parent != null)
				{
					parent.add(node);
				}
			}
		}
		// After the rebuild, extra roots and nodes whose parent was never found are no longer in
		// the index.
		rebuildIndex();
	}

	/**
	 * Registers the nodes again in tree order, after children were added, removed or sorted.
	 */
	public void rebuildIndex()
	{
		nodesById.clear();
		if (root != null)
		{
			index(root);
		}
	}

	private void index(SecurityNode node)
	{
		register(node);
		for (Object child : node.getChildren())
		{
			index((SecurityNode) child);
		}
	}
}
