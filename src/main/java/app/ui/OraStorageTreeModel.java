/*
 * Holds the storage tree for MapProvider: getDataSource exposes the root, and getMap exposes the
 * rows keyed by id. Callers take ids from nextId, register rows with addNode and set the root
 * separately. findNodeByName searches only the root's direct children.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rows of the Oracle storage tree by id: the tablespace rows and their data file rows under
 * one root row.
 */
public class OraStorageTreeModel extends MapProvider
{
	/**
	 * Insertion order is kept, so iterating getMap yields rows in the order they were added.
	 */
	private LinkedHashMap nodesById = new LinkedHashMap();
	private OraStorageNodeRow root = null;

	private int _id = 0;

	@Override
	public OraStorageNodeRow getDataSource()
	{
		return root;
	}

	public void setRoot(OraStorageNodeRow value)
	{
		root = value;
	}

	@Override
	public Map getMap()
	{
		return nodesById;
	}

	/**
	 * Drops the root and every row; the ids keep counting.
	 */
	public void clear()
	{
		root = null;
		nodesById.clear();
	}

	/** Keeps the row under its id, which file rows name as their parentId. */
	public void addNode(OraStorageNodeRow node)
	{
		// A row whose minValue is already a key replaces the earlier row under that key.
		nodesById.put(node.minValue, node);
	}

	public Object get(Object id)
	{
		return nodesById.get(id);
	}

	public int nextId()
	{
		// Post-increment: the first call returns 0, the next 1, and so on, so ids stay unique
		// across clear calls.
		return _id++;
	}

	/**
	 * The root's child row of the named tablespace, the name matched without regard to case; null
	 * when there is none.
	 */
	public OraStorageNodeRow findNodeByName(String tablespace)
	{
		if (root != null)
			for (Object child : root.getChildren())
			{
				OraStorageNodeRow row = (OraStorageNodeRow) child;
				// Rows without an owner, or whose owner has a null name, are skipped rather than
				// matched.
				if (row.hasOwner() && row.getOwner().name != null && row.getOwner().name.equalsIgnoreCase(tablespace))
					return row;
			}
		return null;
	}
}
