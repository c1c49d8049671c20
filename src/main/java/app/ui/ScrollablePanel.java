package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * An implementation of JPanel that incorporates the Scrollable interface. It
 * can be used in a scroll pane and tracks the viewport width.
 */
public class ScrollablePanel extends JPanel implements Scrollable {
    public static final double UNBOUNDED_SIZE = -1.0D;
    public static final double PREFERRED_SIZE = -2D;
    public static final double MINIMUM_SIZE = -3D;

    /**
     * Creates a new panel using a preconfigured table layout.
     * 
     * @param tLayout
     *            the layout to use
     */
    public ScrollablePanel(TableLayout tLayout) {
        super(tLayout);
    }

    /**
     * Creates a new panel with a table layout built from the supplied size
     * arrays.
     * 
     * @param row
     *            the first array of size definitions
     * @param col
     *            the second array of size definitions
     */
    public ScrollablePanel(double[] row, double[] col) {
        // The row and col arrays are handed to TableLayout in that order.
        this(new TableLayout(row, col));
    }
    
    /**
     * Returns the layout as a TableLayout object.
     */
    public TableLayout getTableLayout() {
        // This throws ClassCastException if setLayout has since installed a layout that is not a
        // TableLayout.
        return (TableLayout) getLayout();
    }

    /**
     * Sets the horizontal gap.
     * 
     * @param hGap
     *            the gap in pixels
     */
    public void setHorizontalGap(int hGap) {
        getTableLayout().setHGap(hGap);
    }

    /**
     * Sets the vertical gap.
     * 
     * @param vGap
     *            the gap in pixels
     */
    public void setVerticalGap(int vGap) {
        getTableLayout().setVGap(vGap);
    }

    /**
     * The viewport asks for exactly the panel's preferred size.
     */
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    /**
     * A fixed 10 pixels for every orientation and direction, so a block scroll moves no further
     * than a unit scroll.
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect,
            int orientation, int direction) {
        return 10;
    }

    /**
     * Height is not tracked, so content taller than the viewport scrolls vertically.
     */
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    /**
     * The panel is always stretched to the viewport width, so it never scrolls horizontally.
     */
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect,
            int orientation, int direction) {
        return 10;
    }
}
