package com.torsalor.datastudio.schematree;

import java.io.File;
import java.util.ArrayList;

import app.ui.ConnectionProfile;
import app.ui.TreeNodeContainer;

/**
 *This proxy class is specifically for loading selected connection folder which has a specified configuration file
 *There are three types of nodes in selection dialog connection tree(Folder, file, property)
 */
public final class SelFolderNode extends TreeNodeContainer {
    private String pathName;
    private File folder;

    public SelFolderNode(String new_pathName) {
        super(new_pathName, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
        pathName = new_pathName;
        folder = new File(pathName);
    }

    public String getPathName() {
        return pathName;
    }

    public File getFile() {
        return folder;
    }

    @Override
    public String toString() {
        return (folder.getName());
    }

    /**
     * An existing folder returns true without a rebuild. Only an exception from mkdirs or rebuild
     * returns false.
     */
    public boolean createSubFolder(String foldername) {
        File dir = new File(pathName, foldername);

        if(!dir.exists()) {
            try {
                dir.mkdirs();
                rebuild();
                return true;
            } catch(Exception e) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void rebuild() {
        // Only subfolders and files accepted by ConnectionProfile.isProfileFile become children.
        // listFiles gives null for a missing or unreadable folder, which leaves the list empty.
        ArrayList children = new ArrayList();

        //keep the list of files and directory under current folder
        File[] dirList = folder.listFiles();

        if(dirList != null) {
            for(int i = 0; i < dirList.length; i++) {
                if(dirList[i].isDirectory()) {
                    children.add(new SelFolderNode(dirList[i].getAbsolutePath()));
                } else if(ConnectionProfile.isProfileFile(dirList[i])) {
                    children.add(new SelConnectionNode(dirList[i].getAbsolutePath()));
                }
            }
        }

        syncChildren(children);
    }
}
