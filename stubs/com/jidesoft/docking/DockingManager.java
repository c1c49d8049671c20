// Stand-in for JIDE's DockingManager (frames docked in tabs and split panes around the workspace), written from this project's callers.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * This is a concrete class with a no-argument constructor, while JIDE's DockingManager is an
 * interface usually used through DefaultDockingManager.
 */
public class DockingManager {
    private final List<DockableFrame> frames = new ArrayList<DockableFrame>();
    private final Workspace workspace = new Workspace();
    private final DockedFrameContainer container = new DockedFrameContainer();
    private final LayoutPersistence persistence = new LayoutPersistence(this);
    private DockableFrame activeFrame;
    private boolean showInitial = true;

    public DockingManager() {
        container.add(workspace, BorderLayout.CENTER);
    }

    public Workspace getWorkspace() { return workspace; }
    public DockedFrameContainer getDockedFrameContainer() { return container; }
    public LayoutPersistence getLayoutPersistence() { return persistence; }

    // Floating, gripper, outline and context menu behaviours are not offered by this stand-in.
    public void setFloatable(boolean value) { }
    public void setAutoDocking(boolean value) { }
    public void setEasyTabDock(boolean value) { }
    public void setShowContextMenu(boolean value) { }
    public void setRearrangable(boolean value) { }
    public void setShowGripper(boolean value) { }
    public void setDragGripperOnly(boolean value) { }
    public void setOutlineMode(int mode) { }
    public void setInitSplitPriority(int priority) { }
    public void setInitBounds(Rectangle bounds) { }

    /** While false, frames stay out of sight until the layout is loaded. */
    public void setShowInitial(boolean value) {
        showInitial = value;
    }

    public void addFrame(DockableFrame frame) {
        frame.dockingManager = this;
        frames.add(frame);
        layoutFrames();
    }

    public DockableFrame getFrame(String key) {
        for (DockableFrame f : frames)
            if (f.getKey() != null && f.getKey().equals(key))
                return f;
        return null;
    }

    public List<DockableFrame> getAllFrames() {
        return new ArrayList<DockableFrame>(frames);
    }

    public void showFrame(String key) {
        DockableFrame f = getFrame(key);
        if (f != null) {
            f.setHidden(false);
            layoutFrames();
        }
    }

    public void hideFrame(String key) {
        DockableFrame f = getFrame(key);
        if (f != null) {
            f.setHidden(true);
            if (activeFrame == f)
                activeFrame = null;
            layoutFrames();
        }
    }

    public void activateFrame(String key) {
        DockableFrame f = getFrame(key);
        if (f == null)
            return;
        DockableFrame old = activeFrame;
        activeFrame = f;
        f.setHidden(false);
        layoutFrames();
        if (old != null && old != f)
            old.fireActivation(false);
        f.fireActivation(true);
        f.requestFocus();
    }

    /**
     * The frame that holds the keyboard focus; null while the workspace holds it; the frame last
     * active while the focus is in no window or in another one.
     */
    public DockableFrame getActiveFrame() {
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (focus == null || !SwingUtilities.isDescendingFrom(focus, container))
            return activeFrame;
        activeFrame = null;
        for (DockableFrame f : frames)
            if (!f.isHidden() && SwingUtilities.isDescendingFrom(focus, f))
                activeFrame = f;
        return activeFrame;
    }

    /** Rebuilds the docked area: each side's shown frames in one tab pane, split off the workspace. */
    public void layoutFrames() {
        container.removeAll();
        Component center = workspace;
        if (showInitial) {
            center = dock(center, DockContext.DOCK_SIDE_NORTH, JSplitPane.VERTICAL_SPLIT, true);
            center = dock(center, DockContext.DOCK_SIDE_SOUTH, JSplitPane.VERTICAL_SPLIT, false);
            center = dock(center, DockContext.DOCK_SIDE_WEST, JSplitPane.HORIZONTAL_SPLIT, true);
            center = dock(center, DockContext.DOCK_SIDE_EAST, JSplitPane.HORIZONTAL_SPLIT, false);
        }
        container.add(center, BorderLayout.CENTER);
        container.revalidate();
        container.repaint();
    }

    private static int sideOf(DockableFrame f) {
        int side = f.getContext().getInitSide();
        return side == DockContext.DOCK_SIDE_NORTH || side == DockContext.DOCK_SIDE_SOUTH
                || side == DockContext.DOCK_SIDE_EAST ? side : DockContext.DOCK_SIDE_WEST;
    }

    /**
     * Init mode is never read, so every shown frame is docked in its side's tabs, while JIDE also
     * starts frames floating or autohidden by their init mode.
     */
    private Component dock(Component center, int side, int orientation, boolean first) {
        List<DockableFrame> shown = new ArrayList<DockableFrame>();
        for (DockableFrame f : frames)
            if (!f.isHidden() && sideOf(f) == side)
                shown.add(f);
        if (shown.isEmpty())
            return center;
        shown.sort(Comparator.comparingInt(f -> f.getContext().getInitIndex()));
        JTabbedPane tabs = new JTabbedPane(side == DockContext.DOCK_SIDE_SOUTH ? JTabbedPane.BOTTOM : JTabbedPane.TOP);
        int width = 0;
        int height = 0;
        for (DockableFrame f : shown) {
            tabs.addTab(f.getTabTitle(), f.getFrameIcon(), f);
            width = Math.max(width, f.getContext().getDockedWidth());
            height = Math.max(height, f.getContext().getDockedHeight());
        }
        if (shown.contains(activeFrame))
            tabs.setSelectedComponent(activeFrame);
        tabs.setPreferredSize(new Dimension(width, height));
        JSplitPane split = first ? new JSplitPane(orientation, tabs, center) : new JSplitPane(orientation, center, tabs);
        split.setResizeWeight(first ? 0 : 1);
        split.setBorder(null);
        return split;
    }
}
