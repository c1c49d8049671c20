/*
 * Per-column chart settings: where the column's data comes from (sourceKind and possibly a
 * RoutineBase), which chart type and series it feeds, and its colour, value limits, column type
 * and visibility. copyFrom copies every field from another instance, one setter at a time. Static
 * helpers convert between label strings and integer codes for OHLC price slots, position and size
 * slots, and 3D shapes. Unknown or null input falls back to 0 for the price codes and to Cube (1)
 * for shapes.
 */
package app.ui;

import java.awt.Color;

public class ChartColumnSettings
{
    /**
     * The static helpers below compare against literal strings, not these constants, so the two
     * must be kept equal by hand.
     */
    public static final String EMPTY_LABEL = "";
    public static final String HIGH_LABEL = "High";
    public static final String LOW_LABEL = "Low";
    public static final String CLOSE_LABEL = "Close";
    public static final String HIGH_NAME = "High";
    public static final String LOW_NAME = "Low";
    public static final String CLOSE_NAME = "Close";
    public static final String OPEN_LABEL = "Open";
    public static final String POSITION_LABEL = "Position";
    public static final String SIZE_LABEL = "Size";
    public static final String CUBE_LABEL = "Cube";
    public static final String CONE_LABEL = "Cone";
    public static final String CYLINDER_LABEL = "Cylinder";
    public static final String PYRAMID_LABEL = "Pyramid";
    private String nameAlias;
    /**
     * Public and read directly by isFunction, so assigning it bypasses setSourceKind but still
     * changes what isFunction reports.
     */
    public TargetKind sourceKind;
    private int chartType;
    private int seriesIndex;
    private Color _color;
    /**
     * Starts as null in both constructors, unlike lowerBound and upperBound, which are primitives
     * starting at 0.0.
     */
    private Double minValue;
    private Double maxValue;
    private double lowerBound;
    private double upperBound;
    private int columnType;
    private RoutineBase function;
    private boolean visible;
    
    public ChartColumnSettings() {
        this.sourceKind = TargetKind.MODEL;
        this.chartType = ChartRenderer.COLUMN;
        this.seriesIndex = 0;
        this.minValue = null;
        this.maxValue = null;
        this.columnType = 1;
        this.function = null;
        this.visible = true;
    }
    
    /**
     * Sets the same defaults as the no-arg constructor, then overwrites chartType (first set to
     * ChartRenderer.COLUMN) with the argument.
     */
    public ChartColumnSettings(final int chartType) {
        this.sourceKind = TargetKind.MODEL;
        this.chartType = ChartRenderer.COLUMN;
        this.seriesIndex = 0;
        this.minValue = null;
        this.maxValue = null;
        this.columnType = 1;
        this.function = null;
        this.visible = true;
        this.chartType = chartType;
    }
    
    /**
     * The Color and RoutineBase references end up shared with the source, because the setters only
     * assign them.
     */
    public void copyFrom(final ChartColumnSettings chartColumnSettings) {
        this.setSourceKind(chartColumnSettings.getSourceKind());
        this.setNameAlias(chartColumnSettings.getNameAlias());
        this.setChartType(chartColumnSettings.getChartType());
        this.setSeriesIndex(chartColumnSettings.getSeriesIndex());
        this.setColor(chartColumnSettings.getColor());
        this.setMinValue(chartColumnSettings.getMinValue());
        this.setMaxValue(chartColumnSettings.getMaxValue());
        this.setLowerBound(chartColumnSettings.getLowerBound());
        this.setUpperBound(chartColumnSettings.getUpperBound());
        this.setColumnType(chartColumnSettings.getColumnType());
        this.setFunction(chartColumnSettings.getFunction());
        this.setVisible(chartColumnSettings.isVisible());
    }
    
    public String getNameAlias() {
        return this.nameAlias;
    }
    
    public void setNameAlias(final String nameAlias) {
        this.nameAlias = nameAlias;
    }
    
    public Color getColor() {
        return this._color;
    }
    
    public void setColor(final Color color) {
        this._color = color;
    }
    
    public Double getMinValue() {
        return this.minValue;
    }
    
    public void setMinValue(final Double minValue) {
        this.minValue = minValue;
    }
    
    public Double getMaxValue() {
        return this.maxValue;
    }
    
    public void setMaxValue(final Double maxValue) {
        this.maxValue = maxValue;
    }
    
    public double getLowerBound() {
        return this.lowerBound;
    }
    
    public void setLowerBound(final double lowerBound) {
        this.lowerBound = lowerBound;
    }
    
    public double getUpperBound() {
        return this.upperBound;
    }
    
    public void setUpperBound(final double upperBound) {
        this.upperBound = upperBound;
    }
    
    public int getChartType() {
        return this.chartType;
    }
    
    public void setChartType(final int chartType) {
        this.chartType = chartType;
    }
    
    public int getSeriesIndex() {
        return this.seriesIndex;
    }
    
    public void setSeriesIndex(final int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }
    
    public int getColumnType() {
        return this.columnType;
    }
    
    public void setColumnType(final int columnType) {
        this.columnType = columnType;
    }
    
    /**
     * Decided by sourceKind alone. function may still be null when this returns true, in which
     * case getFunctionName gives "" and getFunctionSignature gives null.
     */
    public boolean isFunction() {
        return this.sourceKind == TargetKind.FUNCTION;
    }
    
    public TargetKind getSourceKind() {
        return this.sourceKind;
    }
    
    public void setSourceKind(final TargetKind sourceKind) {
        this.sourceKind = sourceKind;
    }
    
    public RoutineBase getFunction() {
        return this.function;
    }
    
    public String getFunctionName() {
        if (this.function != null) {
            return this.function.getName();
        }
        return "";
    }
    
    public String getFunctionSignature() {
        if (this.function != null) {
            return this.function.joinValues();
        }
        return null;
    }
    
    public void setFunction(final RoutineBase function) {
        this.function = function;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }
    
    /**
     * Maps High, Low and Close to 1, 2 and 3 using exact, case-sensitive equals. Anything else,
     * including null or "high", gives 0. ohlcLabel reverses this mapping.
     */
    public static int ohlcIndex(final String s) {
        if (s != null) {
            if (s.equals("High")) {
                return 1;
            }
            if (s.equals("Low")) {
                return 2;
            }
            if (s.equals("Close")) {
                return 3;
            }
            return 0;
        }
        else {
            return 0;
        }
    }
    
    /**
     * A second numbering: Open 4, Close 5, High 6, Low 7, Position 8, Size 9, else 0. Close is 3
     * in ohlcIndex but 5 here.
     */
    public static int priceIndex(final String s) {
        if (s != null) {
            if (s.equals("High")) {
                return 6;
            }
            if (s.equals("Low")) {
                return 7;
            }
            if (s.equals("Close")) {
                return 5;
            }
            if (s.equals("Open")) {
                return 4;
            }
            if (s.equals("Position")) {
                return 8;
            }
            if (s.equals("Size")) {
                return 9;
            }
            return 0;
        }
        else {
            return 0;
        }
    }
    
    /**
     * Uses the same codes as priceIndex for Position and Size, but every other label, including
     * High or Open, gives 0.
     */
    public static int positionSizeIndex(final String s) {
        if (s != null) {
            if (s.equals("Position")) {
                return 8;
            }
            if (s.equals("Size")) {
                return 9;
            }
            return 0;
        }
        else {
            return 0;
        }
    }
    
    /**
     * Reverses both ohlcIndex and priceIndex: 1 and 6 give "High", 2 and 7 give "Low", 3 and 5
     * give "Close". For example, priceIndex("Close") is 5 and ohlcLabel(5) is "Close". Any code
     * outside 1..9, including 0, gives the empty label.
     */
    public static String ohlcLabel(final int n) {
        if (n == 1) {
            return "High";
        }
        if (n == 2) {
            return "Low";
        }
        if (n == 3) {
            return "Close";
        }
        if (n == 6) {
            return "High";
        }
        if (n == 7) {
            return "Low";
        }
        if (n == 5) {
            return "Close";
        }
        if (n == 4) {
            return "Open";
        }
        if (n == 8) {
            return "Position";
        }
        if (n == 9) {
            return "Size";
        }
        return "";
    }
    
    /**
     * Null or an unrecognised label falls back to 1, the Cube code, so the result is always in
     * 1..4.
     */
    public static int shapeIndex(final String s) {
        if (s != null) {
            if (s.equals("Cube")) {
                return 1;
            }
            if (s.equals("Cone")) {
                return 2;
            }
            if (s.equals("Cylinder")) {
                return 3;
            }
            if (s.equals("Pyramid")) {
                return 4;
            }
            return 1;
        }
        else {
            return 1;
        }
    }
    
    /**
     * Codes outside 1..4 give "Cube", so shapeLabel(shapeIndex("Sphere")) returns "Cube" rather
     * than the input.
     */
    public static String shapeLabel(final int n) {
        if (n == 1) {
            return "Cube";
        }
        if (n == 2) {
            return "Cone";
        }
        if (n == 3) {
            return "Cylinder";
        }
        if (n == 4) {
            return "Pyramid";
        }
        return "Cube";
    }
}
