// Stand-in for JIDE's DockableFrame (a titled panel docked beside the workspace), written from this project's callers.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

public class DockableFrame extends JPanel {
    private String key;
    private String title;
    private String tabTitle;
    private Icon frameIcon;
    private boolean hidden;
    private final JPanel contentPane = new JPanel(new BorderLayout());
    private final DockContext context = new DockContext();
    private final List<DockableFrameListener> listeners = new ArrayList<DockableFrameListener>();
    DockingManager dockingManager;

    public DockableFrame() {
        this("", null);
    }

    public DockableFrame(String key) {
        this(key, null);
    }

    public DockableFrame(String key, Icon icon) {
        super(new BorderLayout());
        this.key = key;
        this.title = key;
        this.tabTitle = key;
        this.frameIcon = icon;
        add(contentPane, BorderLayout.CENTER);
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTabTitle() { return tabTitle; }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
        if (dockingManager != null)
            dockingManager.layoutFrames();
    }

    public Icon getFrameIcon() { return frameIcon; }
    public void setFrameIcon(Icon icon) { frameIcon = icon; }
    public Container getContentPane() { return contentPane; }
    public DockContext getContext() { return context; }
    public DockingManager getDockingManager() { return dockingManager; }
    public void setInitMode(int mode) { context.setInitMode(mode); }
    public void setInitSide(int side) { context.setInitSide(side); }
    public void setInitIndex(int index) { context.setInitIndex(index); }

    // Floating, sliding and per-frame buttons are not offered by this stand-in: frames stay docked.
    public void setSlidingAutohide(boolean value) { }
    public void setAutohidable(boolean value) { }
    public void setHidable(boolean value) { }
    public void setAvailable(boolean value) { }
    public void setFloatable(boolean value) { }
    public void setMaximizable(boolean value) { }
    public void setAvailableButtons(int buttons) { }

    public boolean isHidden() { return hidden; }

    void setHidden(boolean value) {
        if (hidden == value)
            return;
        if (value && getWidth() > 0) {
            context.setDockedWidth(getWidth());
            context.setDockedHeight(getHeight());
        }
        hidden = value;
        setVisible(!value);
        firePropertyChange("hidden", !value, value);
        for (DockableFrameListener l : new ArrayList<DockableFrameListener>(listeners)) {
            if (value)
                l.dockableFrameHidden(new DockableFrameEvent(this));
            else
                l.dockableFrameShown(new DockableFrameEvent(this));
        }
    }

    void fireActivation(boolean activated) {
        for (DockableFrameListener l : new ArrayList<DockableFrameListener>(listeners)) {
            if (activated)
                l.dockableFrameActivated(new DockableFrameEvent(this));
            else
                l.dockableFrameDeactivated(new DockableFrameEvent(this));
        }
    }

    public void addDockableFrameListener(DockableFrameListener l) { listeners.add(l); }
    public void removeDockableFrameListener(DockableFrameListener l) { listeners.remove(l); }
}
