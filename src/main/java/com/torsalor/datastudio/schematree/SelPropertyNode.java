package com.torsalor.datastudio.schematree;

import app.ui.BaseTreeNode;

/**
 * This proxy class represents the third type of nodes. 
 * This type of nodes are just for view purposes to show selected connection properties.
 */
public final class SelPropertyNode extends BaseTreeNode {
    private String _name = "";

    /**
     * pname goes to the base node and displayName is what toString shows. SelConnectionNode passes
     * the same text for both.
     */
    public SelPropertyNode(String pname, String displayName) {
        super(pname,"TREE_CONN_SERVER_PROPERTY", "TREE_CONN_SERVER_PROPERTY");
        _name = displayName;
    }

    @Override
    public String toString() {
        return _name;
    }
}
