package com.torsalor.datastudio.schematree;

import javax.swing.JPopupMenu;

import app.ui.ActionContext;
import app.ui.PopupContext;

public class SQLServerDirConnectionNode extends DirConnectionNode {

	public SQLServerDirConnectionNode(ActionContext cp, String name) {
		super(cp, name);
	}

	/**
	 * Popup is the general menu built for the SQL Server database kind.
	 */
	@Override
	public JPopupMenu createPopupMenu(PopupContext sg) {
		return initPopupGeneralMenus.buildGeneralMenu(sg, initPopupDbaToolsMenus.DATABASE.SQLSERVER);
	}

}
