// Stand-in for Aspose Cells' Chart, written from this project's callers: it keeps the chart's definition (type, place, titles, series) but POI's HSSF cannot draw charts, so none is written to the file.
package com.aspose.cells;

public class Chart {
    /** A titled part of the chart: an axis, the legend or the plot area. */
    public static class Part {
        private final Title title = new Title();
        private int x, y, width, height, rotation;
        private boolean reversed;

        public Title getTitle() { return title; }
        public int getX() { return x; }
        public void setX(int x) { this.x = x; }
        public int getY() { return y; }
        public void setY(int y) { this.y = y; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public int getRotation() { return rotation; }
        public void setRotation(int rotation) { this.rotation = rotation; }
        public boolean isReversed() { return reversed; }
        public void setReversed(boolean reversed) { this.reversed = reversed; }
    }

    public static class Title {
        private String text;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }

    private final int type;
    private final CellArea place;
    private final Title title = new Title();
    private final Part categoryAxis = new Part(), valueAxis = new Part(), valueXAxis = new Part(), seriesAxis = new Part();
    private final Part legend = new Part(), plotArea = new Part();
    private final NSeries nSeries = new NSeries();
    private boolean legendShown = true;

    Chart(int type, CellArea place) {
        this.type = type;
        this.place = place;
    }

    public int getType() { return type; }
    public CellArea getPlace() { return place; }
    public Title getTitle() { return title; }
    public Part getCategoryAxis() { return categoryAxis; }
    public Part getValueAxis() { return valueAxis; }
    public Part getValueXAxis() { return valueXAxis; }
    public Part getSeriesAxis() { return seriesAxis; }
    public Part getLegend() { return legend; }
    public Part getPlotArea() { return plotArea; }
    public NSeries getNSeries() { return nSeries; }
    public boolean isLegendShown() { return legendShown; }
    public void setLegendShown(boolean shown) { legendShown = shown; }
}
