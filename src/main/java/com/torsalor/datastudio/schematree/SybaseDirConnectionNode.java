/*
 * A directory connection node whose context menu is the shared general server menu, built with the
 * Sybase setting for the DBA tools.
 */
package com.torsalor.datastudio.schematree;

import javax.swing.JPopupMenu;

import app.ui.FrameActionListener;
import app.ui.WorkspaceFrame;

public class SybaseDirConnectionNode extends DirConnectionNode {

    public SybaseDirConnectionNode(WorkspaceFrame cp, String fname) {
        super(cp, fname); 
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionHandler) {
        return initPopupGeneralMenus.buildGeneralMenu(actionHandler, DbaToolsDatabase.SYBASE);
    }
}
