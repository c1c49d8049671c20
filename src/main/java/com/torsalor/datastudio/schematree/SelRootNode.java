/*
 * Builds the upper levels of the connection tree from disk. The root's rebuild makes one group
 * node for the local connections directory and one group node per mounted folder. Each group is an
 * anonymous subclass whose rebuild scans its own directory through loadChildren. The root then
 * hands the finished list of groups to syncChildren.
 */
package com.torsalor.datastudio.schematree;

import java.io.File;
import java.util.ArrayList;

import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.ProductSettings;
import app.ui.TreeNodeContainer;

public class SelRootNode extends TreeNodeContainer {

    public SelRootNode(String caption) {
        super(caption, "TREE_CONN_SERVERGROUP", "TREE_CONN_SERVERGROUP");
    }

    @Override
    public String toString() {
        return getKey().toString();
    }

    /**
     * Scans one directory level. Subdirectories become folder nodes, files that pass the profile
     * check become connection nodes, and anything else is skipped. listFiles returns null for a
     * missing or unreadable path, so such a path yields an empty child list that still goes to
     * syncChildren.
     */
    protected void loadChildren(String path) {
        ArrayList children = new ArrayList();
        File folder = new File(path);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    children.add(new SelFolderNode(file.getAbsolutePath()));
                } else if (ConnectionProfile.isProfileFile(file)) {
                    children.add(new SelConnectionNode(file.getAbsolutePath()));
                }
            }
        }

        syncChildren(children);
    }

    @Override
    public void rebuild() {
        ArrayList children = new ArrayList();

        // add local database servers
        ProductSettings.getConnectionsDir();
        SelRootNode connInfoNode = new SelRootNode(Messages.get("SelRootNode.tree.node.name", "Local Database Servers")) {
            @Override
            public void rebuild() {
                loadChildren(ProductSettings.getConnectionsDir());
            }
        };
        // The model is set before rebuild so the group already holds the tree's model while it
        // loads its own children.
        connInfoNode.setModel(getModel2());
        connInfoNode.rebuild();
        children.add(connInfoNode);

        // mounted connection folders
        for (final MountedConnectionFolder folder : MountedConnectionFolder.loadMounts(ProductSettings.getInstance2().readProperties())) {
            SelRootNode node = new SelRootNode(folder.getName()) {
                @Override
                public void rebuild() {
                    loadChildren(folder.getFolder());
                }
            };
            node.setModel(getModel2());
            node.rebuild();
            children.add(node);
        }

        syncChildren(children);
    }

}
