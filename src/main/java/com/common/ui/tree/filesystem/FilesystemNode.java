/*
 * Tree node backed by a file, giving both the node and its file.
 */
package com.common.ui.tree.filesystem;

import java.io.File;

import app.ui.BaseTreeNode;

/**
 * FS node.
 */
public interface FilesystemNode {

	public BaseTreeNode getNode();
	
	public File getFile();
}
