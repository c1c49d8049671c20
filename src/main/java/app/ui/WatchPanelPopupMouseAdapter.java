/*
 * Shows the watch panel's context menu: on a mouse release that the platform treats as a popup
 * trigger, it asks the panel for a menu and places it at the pointer.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * This is the mouse adapter which opens the popup menu on a popup trigger
 */
class WatchPanelPopupMouseAdapter
    extends MouseAdapter {

    final WatchPanel owner;

    WatchPanelPopupMouseAdapter(WatchPanel panel) {
        owner = panel;
    }

    /**
     * The trigger is checked on release. A new menu is built each time and shown at the click
     * point.
     */
    public void mouseReleased(MouseEvent e) {
        if (PlatformUtils.isPopupTrigger(e)) {
            JPopupMenu menu = owner.createPopupMenu();
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
