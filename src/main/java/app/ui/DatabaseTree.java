package app.ui;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseTree extends MapProvider
{
	private LinkedHashMap nodesById = new LinkedHashMap();
	private SybaseStorageNode2 root = null;

	private int _id = 0;

	@Override
	public SybaseStorageNode2 getDataSource()
	{
		return root;
	}

	public void setRoot(SybaseStorageNode2 value)
	{
		root = value;
	}

	@Override
	public Map getMap()
	{
		return nodesById;
	}

	/**
	 * Clear this tree of all nodes and the linkages between them
	 */
	public void clear()
	{
		// Does not reset the id counter, so ids keep increasing across clears.
		root = null;
		nodesById.clear();
	}

	/**
	 * Add a node to the database tree.
	 * 
	 * @param node
	 *            The node to add.
	 */
	public void addNode(SybaseStorageNode2 node)
	{
		// Keyed by minValue; a second node with the same key replaces the first.
		nodesById.put(node.minValue, node);
	}

	/**
	 * Get the node for the specified id.
	 * 
	 * @param id
	 *            The node id.
	 * @return The database tree node.
	 */
	public Object get(Object id)
	{
		return nodesById.get(id);
	}

	/**
	 * Get the next node id.
	 * 
	 * @return The next database tree node id.
	 */
	public int nextId()
	{
		// Post-increment: the first call returns 0.
		return _id++;
	}

	/**
	 * Locate the child node of the root for the specified database.
	 * 
	 * @param database
	 *            The database name.
	 * @return The tree node for the specified database.
	 */
	public SybaseStorageNode2 findChildByDatabase(String database)
	{
		// Matches database names case-insensitively and returns the first matching child; null
		// when there is no root or no match.
		if (root != null)
			for (SybaseStorageNode2 child : (List<SybaseStorageNode2>) root.getChildren())
			{
				if (child.getDatabase() != null && (child.getDatabase())._database != null
				        && ((child.getDatabase())._database).equalsIgnoreCase(database))
					return child;
			}
		return null;
	}

	/**
	 * Link all the nodes together into a tree.
	 */
	public void linkNodes()
	{
		// Iterates in insertion order. Every node with a null maxValue becomes root, so the last
		// such node wins. A node whose maxValue has no entry in the map stays unattached.
		for (SybaseStorageNode2 node : (Collection<SybaseStorageNode2>) nodesById.values())
		{
			if (node.maxValue == null)
				root = node;
			else
			{
				SybaseStorageNode2 parent = (SybaseStorageNode2) nodesById.get(node.maxValue);
				if (parent != null)
				{
					parent.add(node);
					node.setParent(parent);
				}
			}
		}
	}
}
