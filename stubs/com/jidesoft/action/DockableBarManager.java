// Stand-in for JIDE's DockableBarManager (the command bars along the top of a window), written from this project's callers.
package com.jidesoft.action;

import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class DockableBarManager {
    /** One row a bar, each as wide as the window. */
    private final JPanel barPanel = new JPanel(new GridLayout(0, 1));

    JPanel getBarPanel() { return barPanel; }

    public void addDockableBar(CommandBar bar) {
        barPanel.add(bar);
        barPanel.revalidate();
    }

    public void removeDockableBar(CommandBar bar) {
        barPanel.remove(bar);
        barPanel.revalidate();
    }

    // Bars neither float nor offer a context menu in this stand-in.
    public void setInitBounds(Rectangle bounds) { }
    public void setShowContextMenu(boolean value) { }
}
