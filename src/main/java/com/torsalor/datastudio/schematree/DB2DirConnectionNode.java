/*
 * Represents a DB2 directory connection in the schema tree, whose context menu is the general menu
 * built for the DB2 database type.
 */
package com.torsalor.datastudio.schematree;

import javax.swing.JPopupMenu;

import app.ui.FrameActionListener;
import app.ui.WorkspaceFrame;

public class DB2DirConnectionNode extends DirConnectionNode {

	public DB2DirConnectionNode(WorkspaceFrame workspaceFrame, String caption) {
		super(workspaceFrame, caption);
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener aListener) {
		return initPopupGeneralMenus.buildGeneralMenu(aListener, DbaToolsDatabase.DB2);
	}

}
