package app.ui;

import java.util.HashMap;
import java.util.Iterator;

/** Use map to resolve node/parent relationships for the tree model.
 * A node without a parent id becomes the root. */
public class TreeNodeIndex
{
	private HashMap nodesByKey = new HashMap();
	private SessionNode root = null;
	
	
	public SessionNode getRoot()
	{
		return root;
	}


	public void clear()
	{
		nodesByKey.clear();
		root = null;
	}


	public void addNode(SessionNode node)
	{
		// The first node added is a provisional root. linkNodes replaces it with a node that has
		// no parent id, the last one found if there are several.
		if (nodesByKey.size() == 0)
		{
			root = node;
		}
		// A repeated session id replaces the earlier node.
		nodesByKey.put(node.sessionId, node);
	}


	public void linkNodes()
	{
		Iterator nodes = nodesByKey.values().iterator();
		while (nodes.hasNext())
		{
			SessionNode node = (SessionNode) nodes.next();
			if (node.parentSessionId == null)
			{
				root = node;
				continue;
			}
			Object parentNode = nodesByKey.get(node.parentSessionId);
			// Nodes whose parent id is not in the map stay unlinked.
			if (parentNode != null)
			{
				SessionNode parent = (SessionNode) parentNode;
				parent.add(node);
				node.setParent(parent);
			}
		}
	}


}
