/*
 * Connection directory node whose popup menu is the general node menu that initPopupGeneralMenus
 * builds for MySQL.
 */
package com.torsalor.datastudio.schematree;

import javax.swing.JPopupMenu;

import app.ui.WorkspaceFrame;
import app.ui.FrameActionListener;

public class MyDirConnectionNode extends DirConnectionNode {

    public MyDirConnectionNode(WorkspaceFrame cp, String name) {
        super(cp, name);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupGeneralMenus.buildGeneralMenu(sg, DbaToolsDatabase.MYSQL);
    }

}
