// Stand-in for JIDE's DockableBarManager (the command bars along the top of a window), written from this project's callers.
package com.jidesoft.action;

import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class DockableBarManager {
    private final JPanel barPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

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
