/*
 * Builds a tree model whose root is a DirTopNode named Root and bound to a WorkspaceFrame. The
 * constructor builds the root's children at once, rebuild refreshes them, and close disconnects
 * them.
 */
package com.torsalor.datastudio.schematree;

import app.ui.ContainerTreeModel;
import app.ui.Messages;
import app.ui.SchemaTree2;
import app.ui.WorkspaceFrame;

public class SchemaTreeModel extends ContainerTreeModel {

	/**
	 * Unlike localDbServers, the root name is a fixed string and is not looked up through
	 * Messages.
	 */
	public static final String rootName = "Root";
	public static final String localDbServers = Messages.get("DirTopNode.LocalDBServers", "Local Database Servers");
	
	private String searchText = "";
	private String lastPath = "";
	
	private DirTopNode rootNode = null;

	private WorkspaceFrame connection = null;
	
	public SchemaTreeModel(WorkspaceFrame con) {
		super(null);
		
		this.connection = con;
		
		rootNode = new DirTopNode(connection, rootName);
		setRootNode(rootNode);
		rootNode.rebuild();
	}
	
	public void addNode(SchemaTree2 dbe) {
		((DirTopNode)getRoot()).setModel(dbe);
	}

	@Override
	public void close() {
		if (rootNode != null) {
			rootNode.disconnectChildren(null);
		}
	}

	public void rebuild() {
		rootNode.rebuild();
	}
}
