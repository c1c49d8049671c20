/*
 * Base for overlays on an AbstractChartView: it holds the view and an x, y place, and subclasses
 * draw themselves in render.
 */
package app.ui;

/**
 * Something drawn over a chart at a place on its view, such as the tooltip.
 */
public abstract class ChartElement {
    private final AbstractChartView chartPanel;
    /**
     * Both coordinates stay 0 until setLocation is called.
     */
    private int x;
    private int y;

    public ChartElement(AbstractChartView chartPanel) {
        this.chartPanel = chartPanel;
    }

    public AbstractChartView getChartPanel() {
        return chartPanel;
    }

    /** The place on the view, in pixels from its top left corner. */
    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public abstract void render();
}
