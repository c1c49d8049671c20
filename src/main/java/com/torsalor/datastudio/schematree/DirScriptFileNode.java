/*
 * A file node in the script tree; as the receiver it sorts after script folders and by
 * case-insensitive name among other nodes, and it uses the schema tree node menu.
 */
package com.torsalor.datastudio.schematree;

import com.common.ui.tree.filesystem.CTreeFileNode;

import java.io.File;

import javax.swing.JPopupMenu;

import app.ui.FrameActionListener;

public class DirScriptFileNode extends CTreeFileNode {

	public DirScriptFileNode(File file) {
		super(file);
	}

	@Override
	public int compareTo(Object toCompare) {
		if (toCompare instanceof DirScriptFolderNode) {
			// A positive result places this file after any DirScriptFolderNode it is compared
			// with.
			return 1;	
		} else {
			return String.CASE_INSENSITIVE_ORDER.compare(toString(), toCompare.toString());
		}
	}
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		return initPopupSchemaMenus.buildSchemaTreeNodeMenu(frame);
	}
}
