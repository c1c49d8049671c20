/*
 * Registers storage nodes keyed by each node's minValue, in registration order. linkNodes then
 * builds a tree by treating each node's maxValue as its parent's key. Registering a second node
 * with the same key replaces the first.
 */
package app.ui;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeNodeRegistry extends MapProvider {
	private LinkedHashMap nodesById = new LinkedHashMap();

	private StorageNode root = null;

	private int _id = 0;


	@Override
	public StorageNode getDataSource() {
		return this.root;
	}


	public void setRoot(StorageNode root) {
		this.root = root;
	}


	@Override
	public Map getMap() {
		return nodesById;
	}


	public void clear() {
		root = null;
		nodesById.clear();
	}


	public void register(StorageNode node) {
		this.nodesById.put(node.minValue, node);
	}


	public Object get(Object val) {
		return this.nodesById.get(val);
	}


	public int nextId() {
		// Post-increment, so the first call returns 0; clear does not reset the counter.
		return _id++;
	}


	public StorageNode findChildByName(String name) {
		if (root != null) {
			for (StorageNode node : (List<StorageNode>) root.getChildren()) {
				if (node.getTablespace() != null
					&& node.getTablespace().name != null
					&& node.getTablespace().name.equalsIgnoreCase(name)) {
					return node;
				}
			}
		}
		return null;
	}


	public void linkNodes() {
		for (StorageNode node : (Collection<StorageNode>)nodesById.values()) {
			// A node with no parent key becomes root, and if there are several, the last one in
			// registration order wins. A node whose parent key is not registered stays unattached.
			if (node.maxValue == null) {
				root = node;
			} else {
				StorageNode parent = (StorageNode) nodesById.get(node.maxValue);
				if (parent != null) {
					parent.add(node);
					node.setParent(parent);
				}
			}
		}
	}
}
