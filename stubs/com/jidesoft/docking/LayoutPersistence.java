// Stand-in for JIDE's LayoutPersistence (saves and restores which docked frames show, and their sizes), written from this project's callers.
package com.jidesoft.docking;

import java.nio.charset.StandardCharsets;

public class LayoutPersistence {
    private final DockingManager manager;

    LayoutPersistence(DockingManager manager) {
        this.manager = manager;
    }

    /** One line a frame: key, hidden flag, docked width and height, tab separated. */
    public byte[] getLayoutRawData() {
        StringBuilder b = new StringBuilder();
        for (DockableFrame f : manager.getAllFrames()) {
            int w = f.isHidden() || f.getWidth() <= 0 ? f.getContext().getDockedWidth() : f.getWidth();
            int h = f.isHidden() || f.getHeight() <= 0 ? f.getContext().getDockedHeight() : f.getHeight();
            b.append(f.getKey()).append('\t').append(f.isHidden()).append('\t').append(w).append('\t').append(h).append('\n');
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void setLayoutRawData(byte[] data) {
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            String[] part = line.split("\t");
            DockableFrame f = part.length == 4 ? manager.getFrame(part[0]) : null;
            if (f == null)
                continue;
            f.getContext().setDockedWidth(Integer.parseInt(part[2]));
            f.getContext().setDockedHeight(Integer.parseInt(part[3]));
            f.setPreferredSize(new java.awt.Dimension(Integer.parseInt(part[2]), Integer.parseInt(part[3])));
            f.setHidden(Boolean.parseBoolean(part[1]));
        }
        loadLayoutData();
    }

    /**
     * Every frame is shown again here, while JIDE's resetToDefault restores the initial layout, in
     * which some frames may start hidden.
     */
    public void resetToDefault() {
        for (DockableFrame f : manager.getAllFrames())
            f.setHidden(false);
        loadLayoutData();
    }

    public void loadLayoutData() {
        manager.setShowInitial(true);
        manager.layoutFrames();
    }
}
