/*
 * Creates a tree model whose root is a SelRootNode, installed as root before rebuild fills in the
 * connection groups.
 */
package com.torsalor.datastudio.schematree;

import app.ui.TreeNodeContainer;
import app.ui.ContainerTreeModel;

/**
 * Schema tree model
 */
public class SelSchemaTreeModel extends ContainerTreeModel {

    public SelSchemaTreeModel() {
        super(null);
        TreeNodeContainer rootNode = new SelRootNode("root");
        setRootNode(rootNode);
        rootNode.rebuild();
    }

}
