/*
 * Extends JideSplitPane with helpers for the first divider: placing it by proportion or by pixels,
 * and moving it to either end and back. Collapse and expand share one saved location and the
 * expanded flag. A proportion set before the pane has a size is kept in pendingProportion and
 * applied by doLayout.
 */
package app.ui;

import java.awt.Component;

import com.jidesoft.swing.JideSplitPane;

/**
 * A split pane whose first divider can be moved to hide the second pane (collapse) or the first
 * (expand), and put back where it was.
 */
public class CollapsibleSplitPane extends JideSplitPane {
    /**
     * -1 means no location is saved yet, so restoreDividerLocation then leaves the divider where
     * it is.
     */
    private int lastDividerLocation = -1;
    private boolean expanded = false;
    /** A proportion asked for before the pane had a size; applied at the first layout. */
    private double pendingProportion = -1;

    public CollapsibleSplitPane(int orientation) {
        super(orientation);
    }

    public CollapsibleSplitPane(int orientation, Component first, Component second) {
        super(orientation);
        addPane(first);
        addPane(second);
    }

    /**
     * The constraints are JideBoxLayout's "fix", "flexible" or "vary" for each pane.
     */
    public CollapsibleSplitPane(int orientation, boolean continuousLayout, Component first, Component second,
            Object firstConstraint, Object secondConstraint) {
        super(orientation);
        setContinuousLayout(continuousLayout);
        insertPane(first, firstConstraint, 0);
        insertPane(second, secondConstraint, 1);
    }

    private int length() {
        // The length the divider moves along: the width for a horizontal split, the height
        // otherwise.
        return getOrientation() == HORIZONTAL_SPLIT ? getWidth() : getHeight();
    }

    public int getDividerLocation() {
        return getDividerLocation(0);
    }

    /**
     * A value up to 1 is a proportion of the pane's length, a larger one a location in pixels.
     */
    public void setRelativeDividerLocation(double location) {
        if (location > 1) {
            setDividerLocation(0, (int) location);
        } else if (length() > 0) {
            // Example: 0.5 on a pane 404 long with a 4-pixel divider gives (int)(0.5 * 400) = 200.
            setDividerLocation(0, (int) (location * (length() - getDividerSize())));
        } else {
            pendingProportion = location;
        }
    }

    @Override
    public void doLayout() {
        super.doLayout();
        if (pendingProportion >= 0 && length() > 0) {
            double proportion = pendingProportion;
            // Cleared before the call, so the proportion is applied once and later layouts do not
            // move the divider back.
            pendingProportion = -1;
            setRelativeDividerLocation(proportion);
        }
    }

    public void setLastDividerLocation(int location) {
        lastDividerLocation = location;
    }

    /** True while collapse or expand has moved the divider away from its own place. */
    public boolean isExpanded() {
        return expanded;
    }

    /** Hides the second pane. */
    public void collapse() {
        moveDivider(length() - getDividerSize());
    }

    /** Hides the first pane. */
    public void expand() {
        moveDivider(0);
    }

    private void moveDivider(int location) {
        // Saved only on the first move, so collapse followed by expand still returns to the place
        // held before the collapse.
        if (!expanded) {
            lastDividerLocation = getDividerLocation(0);
        }
        expanded = true;
        setDividerLocation(0, location);
    }

    public void restoreDividerLocation() {
        expanded = false;
        if (lastDividerLocation >= 0) {
            setDividerLocation(0, lastDividerLocation);
        }
    }
}
