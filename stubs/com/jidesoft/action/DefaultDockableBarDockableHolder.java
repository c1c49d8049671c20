// Stand-in for JIDE's DefaultDockableBarDockableHolder (a frame with command bars and docked frames), written from this project's callers.
package com.jidesoft.action;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.LayoutPersistence;

public class DefaultDockableBarDockableHolder extends JFrame {
    private final DockingManager dockingManager = new DockingManager();
    private final DockableBarManager dockableBarManager = new DockableBarManager();

    public DefaultDockableBarDockableHolder() {
        this("");
    }

    public DefaultDockableBarDockableHolder(String title) {
        super(title);
        JPanel inner = new JPanel(new BorderLayout());
        // All command bars go in one panel along the top, whereas JIDE can dock them on any side.
        inner.add(dockableBarManager.getBarPanel(), BorderLayout.NORTH);
        inner.add(dockingManager.getDockedFrameContainer(), BorderLayout.CENTER);
        getContentPane().add(inner, BorderLayout.CENTER);
    }

    public DockingManager getDockingManager() { return dockingManager; }
    public DockableBarManager getDockableBarManager() { return dockableBarManager; }
    public LayoutPersistence getLayoutPersistence() { return dockingManager.getLayoutPersistence(); }
}
