/*
 * Extends JideSplitPane so that the proportions array passed to setProportions is kept in a
 * package-visible field before the superclass applies it.
 */
package app.ui;

import com.jidesoft.swing.JideSplitPane;

/**
 * A JIDE split pane whose pane proportions are kept where ProportionalSplitLayout reads them.
 */
public class BaseSplitPane extends JideSplitPane {

    /** The share of each pane but the last; null until given or first laid out evenly. */
    double[] paneProportions;

    @Override
    public void setProportions(double[] proportions) {
        // The array reference is stored as given, not copied, so later changes the caller makes to
        // it show through here.
        paneProportions = proportions;
        super.setProportions(proportions);
    }

    /**
     * Called when the window loses focus during a divider drag. JideSplitPane's own window
     * listener already ends the drag, so nothing is left to do here.
     */
    void onDeactivated() {
    }
}
