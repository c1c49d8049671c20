/*
 * Holds the display settings for one chart (size, zoom, offsets, colours, font, axes, legend,
 * titles and paging) plus an ordered list of per-series settings. Callers read and write the plain
 * fields through getters and setters, while copyFrom moves a whole configuration from another
 * instance by calling each setter in turn and rebuilding the series list last. The first series'
 * chart type decides whether the chart counts as line, area, stacked or clustered, with
 * defaultSeriesType as the fallback when no series exists. Static parse and format pairs convert
 * size, position and lighting codes to and from their display labels, falling back to a fixed
 * default for unknown input.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base chart Data settings object.
 */

public class ChartOptions
{
	public static final int DEFAULT_PIXEL_WIDTH = 324;
	
	public static final int MIN_OFFSET_X = 0;
	public static final int MIN_OFFSET_Y = 0;
	
	public static final float DEFAULT_MARGIN = 20.0f;
	public static final float DEFAULT_LINE_WIDTH = 3;
	public static final float MAX_ZOOM = 100.0f;
	public static final float MIN_ZOOM = 0;
	
	public static final int DEFAULT_CHART_WIDTH = 450;
	
	public static final int LIGHTING_DEFAULT = 1;
	public static final int LIGHTING_BRIGHT = 2;
	public static final int LIGHTING_DARK = 3;
	public static final int LIGHTING_AMBIENT = 4;
	
	public static final int SIZE_STRETCH = 1;
	public static final int SIZE_FIT = 2;
	public static final int SIZE_EXACT = 3;
	
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	
	public static final String LABEL_TOP_LEFT = "Top Left";
	public static final String LABEL_TOP_RIGHT = "Top Right";
	public static final String LABEL_BOTTOM_LEFT = "Bottom Left";
	public static final String LABEL_BOTTOM_RIGHT = "Bottom Right";
	
	public static final String LABEL_STRETCH = "Stretch";
	public static final String LABEL_FIT = "Fit";
	public static final String LABEL_EXACT = "Exact";
	
	public static final String LABEL_DEFAULT = "Default";
	public static final String LABEL_BRIGHT = "Bright";
	public static final String LABEL_DARK = "Dark";
	public static final String LABEL_AMBIENT = "Ambient";
	
	/**
	 * Patterns in DecimalFormat syntax; in entries with a semicolon, the part after it is used for
	 * negative numbers, so -1234 formatted with the third entry shows as (1,234).
	 */
	public static final String[] NUMBER_FORMATS = { "#,##0", "###0", "#,##0;(#,##0)", "#,##0.00", "###0.00", "#,##0.00;(#,##0.00)", "$#,##0.00", "$###0.00", "$#,##0.00;($#,##0.00)" };
	
	/**
	 * Each pattern is passed through DateFormatChars.localize once, when the class is initialised,
	 * so the array holds whatever that call returns rather than the literals as written.
	 */
	public static final String[] DATE_FORMATS = { 
		DateFormatChars.localize("yyyy.MM.dd G 'at' HH:mm:ss z"), 
		DateFormatChars.localize("EEE, MMM d, ''yy"), 
		DateFormatChars.localize("h:mm a"), 
		DateFormatChars.localize("hh 'o''clock' a, zzzz"), 
		DateFormatChars.localize("K:mm a, z"), 
		DateFormatChars.localize("yyyyy.MMMMM.dd GGG hh:mm aaa"), 
		DateFormatChars.localize("EEE, d MMM yyyy HH:mm:ss Z"), 
		DateFormatChars.localize("yyMMddHHmmssZ")
	};
	
	//Chart type given to newly added series.
	private int defaultSeriesType = ChartRenderer.COLUMN;
	
	private boolean autoScale = true;
	
	private int pixelWidth = DEFAULT_PIXEL_WIDTH;
	private int offsetX = 0;
	private int offsetY = 0;
	
	/**
	 * Starts at 20, the value of DEFAULT_MARGIN; setZoom stores whatever it is given without
	 * checking it against MIN_ZOOM or MAX_ZOOM.
	 */
	private float zoom = DEFAULT_MARGIN;
	private float labelOffsetX = -8.0f;
	private float labelOffsetY = -5.0f;
	private float width = 16.0f;
	private float height = 10.0f;
	private float margin = 5.0f;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	private Font _font = new Font("Arial", Font.BOLD, 10);
	private Color axisColor = new Color(235, 240, 245);
	private Color gridColor = new Color(215, 220, 245);

	private boolean showGrid = true;
	private boolean showLabels = false;
	
	private int titleAlignment = 1;
	
	private boolean showXAxis = true;
	private boolean showYAxis = true;
	private boolean showTitle = true;
	
	private String xAxisTitle = null;
	private String yAxisTitle = null;
	private String y2AxisTitle = null;
	
	private boolean showDataLabels = false;
	private boolean exploded = false;

	private int explodeIndex = 0;
	
	//General option for the chart, whether to show the tooltips.
	private boolean showTooltips = true;
	
	private int labelFrequency = 2;
	
	//Alignment and position of the legend on the chart.
	private int legendPosition = 2;
	private int legendAlignment = 2;
	
	private int sampleCount = 100;
	
	private int pageLimit = 160;
	
	private float topOffset = 0;

	//Gap between the bars (for bar charts).
	private float barGap = 3;

	private boolean fillArea = false;

	//Show minor gridlines.
	private boolean showMinorGrid = true;
	
	private float lineSpacing = 3.0f;
	
	private boolean smoothLines = false;
	
	private float lineWidth = 1;
	
	private boolean showSeriesNames = true;
	
	private boolean useGradient = false;
	
	private String _title;
	
	private String subtitle;
	
	private String caption;

	/**
	 * Ordered per-series settings; index i is the series that getChartType2(i) and
	 * setSeriesChartType(i, ...) address. setSeries swaps in a new list instance, while
	 * replaceSeries, resizeSeries, ensureSeriesCount, setChartType and the add methods change this
	 * list in place.
	 */
	private List<ChartColumnSettings> series = new ArrayList<ChartColumnSettings>();
	
	private HashMap<String, ChartColumnSettings> seriesByName = new HashMap<String, ChartColumnSettings>();
	
	//If null, no fixed value is set.
	private Double maxValue;
	
	private Double minValue;
	
	/**
	 * Copies all settings from another options object.
	 */
	public void copyFrom(ChartOptions d) 
	{
		// The order matters at the end: setDefaultSeriesType runs before setSeries, so each series
		// copy is constructed with the source's default type before its own copyFrom applies.
		// Fields that no setter call here covers keep their current values.
		setAutoScale(d.isAutoScale());
		setDefaultSeriesType(d.getDefaultSeriesType());
		setPixelWidth(d.getPixelWidth());
		setOffsetX(d.getOffsetX());
		setOffsetY(d.getOffsetY());
		
		setZoom(d.getZoom());
		setLabelOffsetX(d.getLabelOffsetX());
		setLabelOffsetY(d.getLabelOffsetY());
		
		setScaleX(d.getScaleX());
		setScaleY(d.getScaleY());
		setFont(d.getFont());
		setGridColor(d.getGridColor());
		setAxisColor(d.getAxisColor());
		
		setShowGrid(d.isShowGrid());
		setShowMinorGrid(d.isShowMinorGrid());
		setLineSpacing(d.getLineSpacing());

		setExploded(d.isExploded());
		setExplodeIndex(d.getExplodeIndex());

		setShowTooltips(d.isShowTooltips());
		
		setLegendPosition(d.getLegendPosition());
		setLegendAlignment(d.getLegendAlignment());
		
		setLabelFrequency(d.getLabelFrequency());
		
		setSampleCount(d.getSampleCount());
		setPageLimit(d.getPageLimit());
		
		setShowLabels(d.isShowLabels());
		
		setMinValue(d.getMinValue());
		setMaxValue(d.getMaxValue());
		
		setUseGradient(d.isUseGradient());
		
		setLineWidth(d.getLineWidth());
		
		setShowSeriesNames(d.isShowSeriesNames());
		
		setWidth(d.getWidth());
		setHeight(d.getHeight());
		setMargin(d.getMargin());

		setTitle(d.getTitle());
		setSubtitle(d.getSubtitle());
		setCaption(d.getCaption());
		
		setTitleAlignment(d.getTitleAlignment());
		
		setTopOffset(d.getTopOffset());
		setBarGap(d.getBarGap());

		setFillArea(d.isFillArea());
		setSmoothLines(d.isSmoothLines());
		
		setShowXAxis(d.isShowXAxis());
		setShowYAxis(d.isShowYAxis());
		setShowTitle(d.isShowTitle());

		setXAxisTitle(d.getXAxisTitle());
		setY2AxisTitle(d.getY2AxisTitle());
		setYAxisTitle(d.getYAxisTitle());
		
		setShowDataLabels(d.isShowDataLabels());
		
		// Builds a new list of new settings objects, so any reference to the old list obtained
		// earlier from getSeries no longer reflects this object's series.
		setSeries(d.getSeries());
	}
	
	/**
	 * Adds or removes series so that there is one per label.
	 */
	public void resizeSeries(List<String> labels) 
	{
		// Only the number of labels is used, not their text. Growing appends series of
		// defaultSeriesType, and shrinking trims from the end, so every surviving series keeps its
		// index; equal counts leave the list unchanged.
		int current = getSeries().size();
		int labelCount = labels.size();
		
		// For 5 series and 3 labels, the else branch removes index 4 and then index 3; removing
		// from the back means no entry still to be deleted shifts position.
		if (current < labelCount) 
		{
			for (int i = current; i < labelCount; i++) 
			{
				ChartColumnSettings series = new ChartColumnSettings(getDefaultSeriesType());
				
				getSeries().add(series);
			}
		} 
		else if (current > labelCount) 
		{
			//Remove the columns at the end of the columns array.
			for (int i = 0; i < current - labelCount; i++) 
			{
				//Remove the last column #.
				getSeries().remove(current - 1 - i);
			}
		}
	}

	/**
	 * Explicitly sets the list of series settings.  Used to preserve the collection instance
	 * instead of setting it to a new collection instance.
	 */
	public void replaceSeries(List<ChartColumnSettings> seriesSettings) 
	{		
		// Keeps the same list object so references from getSeries stay valid, and stores the given
		// objects themselves rather than copies as setSeries makes. Passing getSeries() itself
		// leaves the list empty, because it is cleared before addAll reads it.
		List<ChartColumnSettings> list = getSeries();
		list.clear();
		list.addAll(seriesSettings);
	}

	/**
	 * Only grows the list and never shrinks it; new entries use the no-argument
	 * ChartColumnSettings constructor instead of defaultSeriesType as resizeSeries does. A count
	 * at or below the current size does nothing.
	 */
	public void ensureSeriesCount(int columnCount) 
	{
		if (series.size() < columnCount) 
		{
			for (int i = series.size(); i < columnCount; i++) 
			{
				ChartColumnSettings settings = new ChartColumnSettings();
				series.add(settings);
			}
		}
	}

	/**
	 * Adds a series before the first function series, or at the end if there is none.
	 */
	public ChartColumnSettings addSeriesBeforeFirstMatch() 
	{
		// For series [column, column, function, function] the new series goes in at index 2, ahead
		// of every function series; with no function series it is appended at the end.
		ChartColumnSettings series = new ChartColumnSettings(getDefaultSeriesType());
		
		boolean seriesAdded = false;
		
		for (int i = 0; i < getSeries().size(); i++) 
		{
			if (getSeries().get(i).isFunction()) 
			{
				getSeries().add(i, series);
				
				seriesAdded = true;
				
				break;
			}
		}
		
		if (!seriesAdded) 
		{
			getSeries().add(series);
		}
		
		return series;
	}

	public ChartColumnSettings addFunctionSeries() 
	{
		// Appended last with the LINE type whatever defaultSeriesType is, so function series stay
		// behind those that addSeriesBeforeFirstMatch inserts.
		ChartColumnSettings series = new ChartColumnSettings();
		
		series.setSourceKind(TargetKind.FUNCTION);
		series.setChartType(ChartRenderer.LINE);
		
		getSeries().add(series);
		return series;
	}

	/**
	 * These four queries look only at series 0; on an empty list getChartType2 falls back to
	 * defaultSeriesType, which starts as ChartRenderer.COLUMN.
	 */
	public boolean isFirstSeriesLine() 
	{
		return AbstractChartView.isSupportedType(getChartType2(0));
	}

	public boolean isFirstSeriesArea() 
	{
		return AbstractChartView.isSpecialType(getChartType2(0));
	}

	public boolean isStacked() 
	{
		return AbstractChartView.isStackedType(getChartType2(0));
	}

	public boolean isClustered() 
	{
		return AbstractChartView.isClusteredType(getChartType2(0));
	}

	/**
	 * With three series, getChartType2(1) returns series 1's type, while getChartType2(5) returns
	 * defaultSeriesType instead of throwing.
	 */
	public int getChartType2(int i) 
	{
		List<ChartColumnSettings> seriesSettings = getSeries();
		
		if (seriesSettings != null && seriesSettings.size() > i) 
		{
			return seriesSettings.get(i).getChartType();
		}
		
		return getDefaultSeriesType();
	}

	/**
	 * Set the chart type for a series identified by its index.
	 */
	public void setSeriesChartType(int seriesIndex, int chartType) 
	{
		// An index at or past the end of the list is ignored without error.
		List<ChartColumnSettings> seriesSettings = getSeries();
		if (seriesSettings != null && seriesSettings.size() > seriesIndex) 
		{
			seriesSettings.get(seriesIndex).setChartType(chartType);
		}
	}

	/**
	 * Set the chart type for all series.  If there are no series defined,
	 * a single series of the chart type is added.
	 */
	public void setChartType(int chartType) 
	{
		// Every existing series is overwritten, including function series that addFunctionSeries
		// created as LINE.
		List<ChartColumnSettings> seriesSettings = getSeries();
		
		if (seriesSettings != null)
		{
			if (seriesSettings.size() > 0) 
			{
				for (int i = 0; i < seriesSettings.size(); i++) 
				{
					seriesSettings.get(i).setChartType(chartType);
				}
			} 
			else 
			{
				seriesSettings.add(new ChartColumnSettings(chartType));
			}
		}
	}
	
	public boolean isAutoScale() {
		return autoScale;
	}

	public void setAutoScale(boolean autoScale) {
		this.autoScale = autoScale;
	}

	public int getPixelWidth() {
		return pixelWidth;
	}

	public void setPixelWidth(int pixelWidth) {
		this.pixelWidth = pixelWidth;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}
	
	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public float getLabelOffsetX() {
		return labelOffsetX;
	}

	public void setLabelOffsetX(float offsetX) {
		this.labelOffsetX = offsetX;
	}

	public float getLabelOffsetY() {
		return labelOffsetY;
	}

	public void setLabelOffsetY(float offsetY) {
		this.labelOffsetY = offsetY;
	}

	/**
	 * Height and width settings.
	 */
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getMargin() {
		return margin;
	}

	public void setMargin(float margin) {
		this.margin = margin;
	}

	/**
	 * Scale X and Y (multipliers).
	 */
	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public Font getFont() {
		return _font;
	}

	public void setFont(Font font) {
		this._font = font;
	}

	public Color getAxisColor() {
		return axisColor;
	}

	public void setAxisColor(Color axisColor) {
		this.axisColor = axisColor;
	}

	public Color getGridColor() {
		return gridColor;
	}

	public void setGridColor(Color gridColor) {
		this.gridColor = gridColor;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowMinorGrid() {
		return showMinorGrid;
	}

	public void setShowMinorGrid(boolean showMinorGrid) {
		this.showMinorGrid = showMinorGrid;
	}

	public float getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(float lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public boolean isExploded() {
		return exploded;
	}

	public void setExploded(boolean exploded) {
		this.exploded = exploded;
	}

	public int getExplodeIndex() {
		return explodeIndex;
	}

	public void setExplodeIndex(int explodeIndex) {
		this.explodeIndex = explodeIndex;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public boolean isUseGradient() {
		return useGradient;
	}

	public void setUseGradient(boolean con) {
		this.useGradient = con;
	}

	/**
	 * Series options.
	 */
	public List<ChartColumnSettings> getSeries() {
		// Returns the live list, not a copy; adding or removing through it changes this object
		// directly.
		return series;
	}

	/**
	 * Each copy starts from defaultSeriesType and then takes its settings from the source through
	 * copyFrom. A null argument throws in the loop before the field is replaced, leaving the old
	 * list in place.
	 */
	public void setSeries(List<ChartColumnSettings> series0) 
	{
		List<ChartColumnSettings> list = new ArrayList<ChartColumnSettings>();
		
		for (ChartColumnSettings settings : series0) 
		{
			ChartColumnSettings copy = new ChartColumnSettings(getDefaultSeriesType());
			copy.copyFrom(settings);
			
			list.add(copy);
		}
		
		this.series = list;
	}

	public boolean isShowTooltips() {
		return showTooltips;
	}

	public void setShowTooltips(boolean showTooltips) {
		this.showTooltips = showTooltips;
	}

	public int getLabelFrequency() {
		return labelFrequency;
	}

	public void setLabelFrequency(int labelFrequency) {
		this.labelFrequency = labelFrequency;
	}

	/**
	 * Legend settings.
	 */
	public int getLegendPosition() {
		return legendPosition;
	}

	public void setLegendPosition(int legendPosition) {
		this.legendPosition = legendPosition;
	}

	public int getLegendAlignment() {
		return legendAlignment;
	}

	public void setLegendAlignment(int legendAlignment) {
		this.legendAlignment = legendAlignment;
	}

	/**
	 * Sample and paging settings.
	 */
	public int getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	public int getPageLimit() {
		return pageLimit;
	}

	public void setPageLimit(int pageLimit) {
		this.pageLimit = pageLimit;
	}
	
	/**
	 * Returns the max. value attribute, or null if not set.
	 */
	public Double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * Returns the min. value attribute, or null if not set.
	 */
	public Double getMinValue() {
		return minValue;
	}

	public void setMinValue(Double minValue) {
		this.minValue = minValue;
	}

	/**
	 * Comparison is exact and case-sensitive; null or an unknown label gives 1, which equals
	 * SIZE_STRETCH, so parseSizeMode("fit") returns SIZE_STRETCH.
	 */
	public static int parseSizeMode(String type) 
	{
		int option = 1;
		
		if (type != null) 
		{
			if (type.equals(ChartOptions.LABEL_STRETCH)) 
			{
				option = SIZE_STRETCH;
			} 
			else if (type.equals(ChartOptions.LABEL_FIT)) 
			{
				option = SIZE_FIT;
			} 
			else if (type.equals(ChartOptions.LABEL_EXACT)) 
			{
				option = SIZE_EXACT;
			}
		}
		return option;
	}

	/**
	 * Round-trips with parseSizeMode for the three known codes; any other int formats as
	 * "Stretch".
	 */
	public static String formatSizeMode(int option) 
	{
		String type = LABEL_STRETCH;
		
		if (option == SIZE_STRETCH) 
		{
			type = LABEL_STRETCH;
		} 
		else if (option == SIZE_FIT) 
		{
			type = LABEL_FIT;
		} 
		else if (option == SIZE_EXACT) 
		{
			type = LABEL_EXACT;
		}
		
		return type;
	}

	/**
	 * Null or an unrecognised label yields POSITION_TOP_RIGHT, which is also the value
	 * legendPosition starts with.
	 */
	public static int parsePosition(String type) {
		int option = POSITION_TOP_RIGHT;
		
		if (type != null) 
		{
			if (type.equals(LABEL_TOP_LEFT)) 
			{
				option = POSITION_TOP_LEFT;
			} 
			else if (type.equals(LABEL_TOP_RIGHT)) 
			{
				option = POSITION_TOP_RIGHT;
			} 
			else if (type.equals(LABEL_BOTTOM_LEFT)) 
			{
				option = POSITION_BOTTOM_LEFT;
			} 
			else if (type.equals(LABEL_BOTTOM_RIGHT)) 
			{
				option = POSITION_BOTTOM_RIGHT;
			}
		}
		
		return option;
	}

	/**
	 * Unknown codes such as 0 format as "Top Right", so formatPosition(0) fed back into
	 * parsePosition gives 2.
	 */
	public static String formatPosition(int option)
	{
		String type = LABEL_TOP_RIGHT;
		
		if (option == POSITION_TOP_LEFT) 
		{
			type = LABEL_TOP_LEFT;
		} 
		else if (option == POSITION_TOP_RIGHT) 
		{
			type = LABEL_TOP_RIGHT;
		} 
		else if (option == POSITION_BOTTOM_LEFT) 
		{
			type = LABEL_BOTTOM_LEFT;
		} 
		else if (option == POSITION_BOTTOM_RIGHT) 
		{
			type = LABEL_BOTTOM_RIGHT;
		}
		
		return type;
	}

	public static int parseLighting(String type) 
	{
		// Null or an unknown label, including "Default" itself, yields LIGHTING_DEFAULT, since
		// that label is never tested.
		int option = LIGHTING_DEFAULT;
		
		if (type != null) 
		{
			if (type.equals(LABEL_AMBIENT)) 
			{
				option = LIGHTING_AMBIENT;
			} 
			else if (type.equals(LABEL_BRIGHT)) 
			{
				option = LIGHTING_BRIGHT;
			} 
			else if (type.equals(LABEL_DARK)) 
			{
				option = LIGHTING_DARK;
			} 
			else if (type.equals(LABEL_AMBIENT)) 
			{
				option = LIGHTING_AMBIENT;
			}
		}
		
		return option;
	}

	public static String formatLighting(int option) 
	{
		// Any code outside 1 to 4 formats as "Default".
		String type = LABEL_DEFAULT;
		
		if (option == LIGHTING_DEFAULT) 
		{
			type = LABEL_DEFAULT;
		} 
		else if (option == LIGHTING_BRIGHT) 
		{
			type = LABEL_BRIGHT;
		} 
		else if (option == LIGHTING_DARK) 
		{
			type = LABEL_DARK;
		} 
		else if (option == LIGHTING_AMBIENT) 
		{
			type = LABEL_AMBIENT;
		} 
		
		return type;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String title) {
		this._title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getTitleAlignment() {
		return titleAlignment;
	}

	public void setTitleAlignment(int alignment) {
		this.titleAlignment = alignment;
	}

	/**
	 * Used as the type of new series in resizeSeries, addSeriesBeforeFirstMatch and setSeries, and
	 * as the chart type whenever getChartType2 finds no series at the requested index.
	 */
	public int getDefaultSeriesType() {
		return defaultSeriesType;
	}

	public void setDefaultSeriesType(int defaultSeriesType) {
		this.defaultSeriesType = defaultSeriesType;
	}

	public boolean isFillArea() {
		return fillArea;
	}

	public void setFillArea(boolean fillArea) {
		this.fillArea = fillArea;
	}

	public float getTopOffset() {
		return topOffset;
	}

	public void setTopOffset(float pixels) {
		this.topOffset = pixels;
	}

	public float getBarGap() {
		return barGap;
	}

	public void setBarGap(float barGap) {
		this.barGap = barGap;
	}

	public boolean isSmoothLines() {
		return smoothLines;
	}

	public void setSmoothLines(boolean smoothLines) {
		this.smoothLines = smoothLines;
	}

	public boolean isShowXAxis() {
		return showXAxis;
	}

	public void setShowXAxis(boolean showXAxis) {
		this.showXAxis = showXAxis;
	}

	public boolean isShowYAxis() {
		return showYAxis;
	}

	public void setShowYAxis(boolean showYAxis) {
		this.showYAxis = showYAxis;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public boolean isShowSeriesNames() {
		return showSeriesNames;
	}

	public void setShowSeriesNames(boolean showSeriesNames) {
		this.showSeriesNames = showSeriesNames;
	}

	public String getXAxisTitle() {
		return xAxisTitle;
	}

	public void setXAxisTitle(String xAxisTitle) {
		this.xAxisTitle = xAxisTitle;
	}

	/**
	 * Returns the Y-axis title, or null if not specified.
	 */
	public String getYAxisTitle() {
		return this.yAxisTitle;
	}

	public void setYAxisTitle(String value) {
		this.yAxisTitle = value;
	}

	/**
	 * Returns the Y2-axis title, or null if not specified.
	 */
	public String getY2AxisTitle() {
		return this.y2AxisTitle;
	}

	public void setY2AxisTitle(String value) {
		this.y2AxisTitle = value;
	}

	public boolean isShowDataLabels() {
		return showDataLabels;
	}

	public void setShowDataLabels(boolean showDataLabels) {
		this.showDataLabels = showDataLabels;
	}
}
