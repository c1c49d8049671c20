/*
 * Topmost node of the connection tree. It holds a DirRootNode for the local connections directory,
 * followed by one root for each mounted connection folder read from the product properties.
 * fetchRows builds each root and rebuilds it at once, so every call reads all of those directory
 * trees from disk; rebuild and createTableModel both call it. setModel stores the SchemaTree2 that
 * getRootContext returns.
 */
package com.torsalor.datastudio.schematree;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ProductSettings;
import app.ui.SchemaTree2;
import app.ui.TreeNodeContainer;
import app.ui.WorkspaceFrame;

public class DirTopNode extends SchemaFolderList {
	private String _name;
	private WorkspaceFrame connection;
	private SchemaTree2 model2;

	public DirTopNode(WorkspaceFrame connection, String name) {
		// The superclass gets the literal "top", while the display name comes from _name.
		super("top", "TREE_CONN_SERVERGROUP", "TREE_CONN_SERVERGROUP", null, null, null);
		_name = name;
		this.connection = connection;
	}

	@Override
	public SchemaTree2 getRootContext() {
		return model2;
	}
	public void setModel(SchemaTree2 model2) {
		this.model2 = model2;
	}
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		return null;
	}

	@Override
	public String getQuery() {
		return "";
	}

	@Override
	public String toString() {
		return _name;
	}
	/**
	 * Scans every child and keeps the last one whose key equals the configured connections
	 * directory, or returns null if none does; every child is cast to DirRootNode, as fetchRows
	 * builds them.
	 */
	public DirRootNode findCurrentRoot() {
		DirRootNode foundNode = null;
		
		Enumeration depthIter = children();
		
        String key = ProductSettings.getConnectionsDir();
        while (depthIter.hasMoreElements()) {
        	DirRootNode child = (DirRootNode) depthIter.nextElement();
        	if (child.getKey().equals(key)) {
        		foundNode = child ;
        	}
        }
        return foundNode ;
	}

	@Override
	public ArrayList fetchRows() {
		ArrayList childFolders = new ArrayList();

		// First put the locally defined connection roots in.
		String connectionsDir = ProductSettings.getConnectionsDir();

		// The local root is added first, so it is the first child, labelled with
		// SchemaTreeModel.localDbServers.
		DirRootNode connectionsNode = new DirRootNode(connection, SchemaTreeModel.localDbServers, connectionsDir);
		connectionsNode.setModel(getModel2());
		// Rebuilding here reads the root's directory so it arrives with its children already
		// filled.
		connectionsNode.rebuild();
		childFolders.add(connectionsNode);

		// Now put externally mounted folders in
		for (MountedConnectionFolder mcFolder : MountedConnectionFolder.loadMounts(ProductSettings.getInstance2().readProperties())) {
			DirRootNode mcfNode = new DirRootNode(connection, mcFolder.getName(), mcFolder.getFolder());
			mcfNode.setModel(getModel2());
			mcfNode.rebuild(); 
			childFolders.add(mcfNode);
		}

		return childFolders;
	}

	@Override
	public void rebuild() {
		syncChildren(fetchRows());
	}

	/**
	 * Pass null to start from this node's own children; DirFolderNode children are walked in turn,
	 * and each DirConnectionNode found is disconnected.
	 */
	public void disconnectChildren(TreeNodeContainer parent) {
		Object[] elementArr;
		if (parent == null) {
			elementArr = toArray();
		} else {
			elementArr = parent.toArray();
		}
		Object o;

		for (int i = 0 ; i < elementArr.length ; i++) {
			o = elementArr[i];
			if (o instanceof DirFolderNode) {
				disconnectChildren((TreeNodeContainer)o);
			} else if (o instanceof DirConnectionNode) {
				DirConnectionNode n = (DirConnectionNode)o;
				n.disconnect();
			}
		}
	}

	@Override
	public TableModel createTableModel() {
		ArrayList toDisplay = fetchRows();
		FolderNodeModel tm = new FolderNodeModel(toDisplay);
		return tm;
	}
}
