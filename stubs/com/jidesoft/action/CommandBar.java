// Stand-in for JIDE's CommandBar (a tool bar that also holds menus), written from this project's callers.
package com.jidesoft.action;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class CommandBar extends JMenuBar {
    private String key = "";
    private String title = "";
    private boolean floatable;

    public CommandBar() {
    }

    public CommandBar(String key) {
        this.key = key;
        this.title = key;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isFloatable() { return floatable; }
    public void setFloatable(boolean value) { floatable = value; }

    // Bars stay where they are put in this stand-in: no rearranging, hiding, docking or chevron.
    public void setStretch(boolean value) { }
    public void setRearrangable(boolean value) { }
    public void setHidable(boolean value) { }
    public void setInitMode(int mode) { }
    public void setInitSide(int side) { }
    public void setAllowedDockSides(int sides) { }
    public void setChevronAlwaysVisible(boolean value) { }
    public void setPaintBackground(boolean value) { }

    /** Lays the items out in a row or, for SwingConstants.VERTICAL, in a column. */
    public void setOrientation(int orientation) {
        setLayout(new BoxLayout(this, orientation == SwingConstants.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        revalidate();
    }

    public void addSeparator() {
        add(new JToolBar.Separator());
    }

    /** A glue that takes the bar's spare length, pushing later items to the far end. */
    public void addExpansion() {
        add(Box.createGlue());
    }

    /** Items that do not fit; this stand-in never hides any. */
    public Component[] getHiddenComponents() {
        return new Component[0];
    }
}
