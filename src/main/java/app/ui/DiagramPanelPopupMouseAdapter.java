/*
 * Tracks one mouse gesture on the DiagramPanel: a press records whether it is a popup trigger and
 * clears the drag flag, drags set the flag, and the release uses both to decide whether to show
 * the context menu. Double-clicks go to the panel's double-click handler. The two flags are shared
 * between calls, so they only mean something when a press comes before the drag and release.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handling for the diagram: context menu, double-click, and drag tracking.
 */
class DiagramPanelPopupMouseAdapter extends MouseAdapter {
    /**
     * Popup-trigger state of the last press as judged by PlatformUtils, read on release to
     * suppress the menu after a drag.
     */
    boolean popupTrigger;
    /**
     * Set only by mouseDragged, which fires only if this adapter is also registered as a motion
     * listener on the panel.
     */
    boolean dragged;
    final DiagramPanel owner;

    DiagramPanelPopupMouseAdapter(DiagramPanel diagramPanel) {
        this.owner = diagramPanel;
    }

    @Override // java.awt.event.MouseAdapter, java.awt.event.MouseListener
    public void mousePressed(MouseEvent mouseEvent) {
        // All handlers do nothing while the diagram is suspended.
        if (this.owner.isSuspended()) {
            return;
        }
        // Drag state is reset on each press, so each release judges only its own gesture.
        this.popupTrigger = PlatformUtils.isPopupTrigger(mouseEvent);
        this.dragged = false;
        // Platforms report the popup trigger on press or on release, so both are checked.
        if (mouseEvent.isPopupTrigger()) {
            this.owner.showContextMenu(mouseEvent);
            // Marks the event consumed so listeners that check isConsumed can skip it.
            mouseEvent.consume();
        }
    }

    @Override // java.awt.event.MouseAdapter, java.awt.event.MouseListener
    public void mouseReleased(MouseEvent mouseEvent) {
        if (this.owner.isSuspended()) {
            return;
        }
        // A popup press followed by a drag shows no menu on release.
        if (this.popupTrigger && this.dragged) {
            return;
        }
        if (mouseEvent.isPopupTrigger()) {
            this.owner.showContextMenu(mouseEvent);
            mouseEvent.consume();
        }
    }

    @Override // java.awt.event.MouseAdapter, java.awt.event.MouseListener
    public void mouseClicked(MouseEvent mouseEvent) {
        if (this.owner.isSuspended()) {
            return;
        }
        // Only an exact double-click is handled; triple-clicks are not.
        if (mouseEvent.getClickCount() == 2) {
            this.owner.handleDoubleClick(mouseEvent);
            mouseEvent.consume();
        }
    }

    @Override // java.awt.event.MouseAdapter, java.awt.event.MouseMotionListener
    public void mouseDragged(MouseEvent mouseEvent) {
        if (this.owner.isSuspended()) {
            return;
        }
        this.dragged = true;
    }
}
