// Stand-in for JIDE's DockContext (where a dockable frame starts and its docked size), written from this project's callers.
package com.jidesoft.docking;

public class DockContext {
    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;

    private int initMode;
    private int initSide = DOCK_SIDE_WEST;
    private int initIndex;
    private int dockedWidth = 200;
    private int dockedHeight = 200;

    public int getInitMode() { return initMode; }
    public void setInitMode(int mode) { initMode = mode; }
    public int getInitSide() { return initSide; }
    public void setInitSide(int side) { initSide = side; }
    public int getInitIndex() { return initIndex; }
    public void setInitIndex(int index) { initIndex = index; }
    public int getDockedWidth() { return dockedWidth; }
    public void setDockedWidth(int width) { dockedWidth = width; }
    public int getDockedHeight() { return dockedHeight; }
    public void setDockedHeight(int height) { dockedHeight = height; }
}
