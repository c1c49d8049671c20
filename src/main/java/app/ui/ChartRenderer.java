package app.ui;

import java.awt.Color;
import java.util.List;

/**
 * Renderer responsible for rendering series data   
 */
public abstract class ChartRenderer
{
	/**  Column chart type. */
	public static final int COLUMN = 1;
	
	/**  Stacked column chart type. */
	public static final int STACKED_COLUMN = 2;
	
	/**  Line chart type. */
	public static final int LINE = 3;
	
	/**  Pie chart type. */
	public static final int PIE = 4;
	
	/**  Bar chart type. */
	public static final int BAR = 5;
	
	/**  Area chart type. */
	public static final int AREA = 6;
	
	/**  Scatter chart type. */
	public static final int SCATTER = 7;
	
	/**  Bubble chart type. */
	public static final int BUBBLE = 8;
	
	/**  Donut chart type. */
	public static final int DOUGHNUT = 9;
	
	/**  Stock chart type. */
	public static final int STOCK = 10;
	
	/**  Radar chart type. */
	public static final int RADAR = 11;
	
	/**  Surface chart type. */
	public static final int SURFACE = 12;
	
	/**  Stacked Area chart type. */
	public static final int STACKED_AREA = 13;
	
	/**  Stacked Line chart type. */
	public static final int STACKED_LINE = 14;
	
	/**  Stacked Bar chart type. */
	public static final int STACKED_BAR = 15;
	
	/**  High Low Close chart type. */
	public static final int HIGH_LOW_CLOSE = 16;
	
	/**  Candle stick chart type. */
	public static final int CANDLESTICK = 17;
	
	/**  Column cluster chart type. */
	public static final int COLUMN_CLUSTER = 18;
	
	/**  Bar cluster chart type. */
	public static final int BAR_CLUSTER = 19;
	
	/**  Line 3D chart type. */
	public static final int LINE_3D = 20;
	
	/**  Column chart name. */
	public static final String COLUMN_LABEL = Messages.get("Chart.SeriesRenderer.ColumnChart", "Column");
	
	/**  Stacked column chart name. */
	public static final String STACKED_COLUMN_LABEL = Messages.get("Chart.SeriesRenderer.StackedColumnChart", "Stacked Column");
	
	/**  Line chart name. */
	public static final String LINE_LABEL = Messages.get("Chart.SeriesRenderer.LineChart", "Line");
	
	/**  Pie chart name. */
	public static final String PIE_LABEL = Messages.get("Chart.SeriesRenderer.PieChart", "Pie");
	
	/**  Bar chart name. */
	public static final String BAR_LABEL = Messages.get("Chart.SeriesRenderer.BarChart", "Bar");
	
	/**  Area chart name. */
	public static final String AREA_LABEL = Messages.get("Chart.SeriesRenderer.AreaChart", "Area");
	
	/**  Scatter chart name. */
	public static final String SCATTER_LABEL = Messages.get("Chart.SeriesRenderer.ScatterChart", "Scatter");
	
	/**  Bubble chart name. */
	public static final String BUBBLE_LABEL = Messages.get("Chart.SeriesRenderer.BubbleChart", "Bubble");
	
	/**  Donut chart name. */
	public static final String DONUT_LABEL = Messages.get("Chart.SeriesRenderer.DonutChart", "Donut");
	
	/**  Stock chart name. */
	public static final String STOCK_LABEL = Messages.get("Chart.SeriesRenderer.StockChart", "Stock");
	
	/**  Radar chart name. */
	public static final String RADAR_LABEL = Messages.get("Chart.SeriesRenderer.RadarChart", "Radar");
	
	/**  Surface chart name. */
	public static final String SURFACE_LABEL = Messages.get("Chart.SeriesRenderer.SurfaceChart", "Surface");
	
	/**  Stacked Area chart name. */
	public static final String STACKED_AREA_LABEL = Messages.get("Chart.SeriesRenderer.StackedAreaChart", "Stacked Area");
	
	/**  Stacked Line chart name. */
	public static final String STACKED_LINE_LABEL = Messages.get("Chart.SeriesRenderer.StackedLineChart", "Stacked Line");
	
	/**  Stacked Bar chart name. */
	public static final String STACKED_BAR_LABEL = Messages.get("Chart.SeriesRenderer.Stacked BarChart", "Stacked Bar");
	
	/**  High Low Close chart name. */
	public static final String HIGH_LOW_CLOSE_LABEL = Messages.get("Chart.SeriesRenderer.HighLowCloseChart", "High Low Close");
	
	/**  Candlestick chart name. */
	public static final String CANDLESTICK_LABEL = Messages.get("Chart.SeriesRenderer.CandlestickChart", "Candlestick");
	
	/**  Column cluster chart name. */
	public static final String COLUMN_CLUSTER_LABEL = Messages.get("Chart.SeriesRenderer.ColumnClusterChart", "Column Cluster");
	
	/**  Bar cluster chart name. */
	public static final String BAR_CLUSTER_LABEL = Messages.get("Chart.SeriesRenderer.BarClusterChart", "Bar Cluster");
	
	/**  Line 3D chart name. */
	public static final String LINE_3D_LABEL = Messages.get("Chart.SeriesRenderer.Line3DChart", "Line 3D");
	
	/** Arrays containing all chart lables  */
	public static final String[] CHART_LABELS = {"",COLUMN_LABEL,STACKED_COLUMN_LABEL,LINE_LABEL,PIE_LABEL,BAR_LABEL,
											AREA_LABEL,SCATTER_LABEL,BUBBLE_LABEL,DONUT_LABEL,STOCK_LABEL,RADAR_LABEL,
											SURFACE_LABEL,STACKED_AREA_LABEL,STACKED_LINE_LABEL,STACKED_BAR_LABEL,
											HIGH_LOW_CLOSE_LABEL,CANDLESTICK_LABEL,COLUMN_CLUSTER_LABEL,BAR_CLUSTER_LABEL,
											LINE_3D_LABEL};
	
	/**  Marker shape 1. */
	public static final int MARKER_SHAPE_1 = 1;
	
	/**  Marker shape 2. */
	public static final int MARKER_SHAPE_2 = 2;
	
	/**  Marker shape 3. */
	public static final int MARKER_SHAPE_3 = 3;
	
	/**  Marker shape 4. */
	public static final int MARKER_SHAPE_4 = 4;
	
	/**  Marker shape 5. */
	public static final int MARKER_SHAPE_5 = 5;
	
	/**  Marker shape 6. */
	public static final int MARKER_SHAPE_6 = 6;
	
	/**  Marker shape 7. */
	public static final int MARKER_SHAPE_7 = 7;
	
	/**  Marker shape 8. */
	public static final int MARKER_SHAPE_8 = 8;
	
	/**  Marker shape 9. */
	public static final int MARKER_SHAPE_9 = 9;
	
	/**  Line style 1. */
	public static final int LINE_STYLE_1 = 1;
	
	/**  Line style 2. */
	public static final int LINE_STYLE_2 = 2;
	
	/**  Line style 3. */
	public static final int LINE_STYLE_3 = 3;
	
	/**  Line style 4. */
	public static final int LINE_STYLE_4 = 4;
	
	/** Flag specifies whether to use transparent colors */
	protected boolean transparent = false;
	
	
	/**
	 * Set by the constructor and cleared by release. getContainer returns null after release.
	 */
	protected AbstractChartView container;
	
	/** The float variable to hold the red color [0-1] to make shade. */
	private float shadeRed = 1.0f;
	
	/** The float variable to hold the green color [0-1] to make shade. */
	private float shadeGreen = 1.0f;
	
	/** The float variable to hold the blue color [0-1] to make shade. */
	private float shadeBlue = 1.0f;
	
	public ChartRenderer(AbstractChartView container)
	{
		this.container = container;
	}
	
	/**
	 * Drops the panel reference. Later calls that use the container will see null.
	 */
	public void release()
	{
		container = null;
	}
	
	/**
	 * Draws the single data point at row and col of the series in the given color.
	 */
	public abstract void renderPoint(SeriesDataset series, int row , int col, Color color);
	
	/**
	 * The default draws nothing. A subclass that does not override it ignores list rendering.
	 */
	public void renderList(SeriesDataset series, List<Integer> indices, int col, Color color)
	{
	}
	
	/**
	 * Passes row as both indices, so renderAt(s, 3, c) draws point (3, 3).
	 */
	public void renderAt(SeriesDataset series, int row, Color color)
	{
		renderPoint(series, row, row, color);
	}
	
	/**
	 * Expected to return one of the type constants above. These values also index CHART_LABELS.
	 */
	public abstract int getType();
	
	public AbstractChartView getContainer()
	{
		return container;
	}
	
	/**
	 * Method for changing the color to make shade with incoming red, green and blue component values. 
	 * 
	 * @param red the red component of color 
	 * @param green the green component of color 
	 * @param blue the blue component of color 
	 */
	public void setShade(float red, float green, float blue)
	{
		// Components are stored as given, with no clamping to the [0, 1] range.
		setShadeRed(red);
		setShadeGreen(green);
		setShadeBlue(blue);
	}
	
	/**
	 * Returns the float variable to hold the red color [0-1] to make shade.
	 * 
	 * @return the float variable to hold the red color [0-1] to make shade.
	 */
	public float getShadeRed()
	{
		return this.shadeRed;
	}
	
	/**
	 * Sets the float variable to hold the red color [0-1] to make shade.
	 * 
	 * @param shadeRed the float variable to hold the red color [0-1] to make shade. 
	 */
	public void setShadeRed(float shadeRed)
	{
		// No range check is applied. The shade setters below behave the same way.
		this.shadeRed = shadeRed;
	}
	
	/**
	 * Returns the shade green color of series. 
	 * 
	 * @return the shade green color of series.
	 */
	public float getShadeGreen()
	{
		return this.shadeGreen;
	}
	
	/**
	 * Sets the shade green color of series.
	 * 
	 * @param shadeGreen the shade green color of series.
	 */
	public void setShadeGreen(float shadeGreen)
	{
		this.shadeGreen = shadeGreen;
	}
	
	/**
	 * Returns the shade blue color of series. 
	 * 
	 * @return the shade blue color of series.
	 */
	public float getShadeBlue()
	{
		return shadeBlue;
	}
	
	/**
	 * Sets the shade blue color of series.
	 * 
	 * @param shadeBlue the shade blue color of series.
	 */
	public void setShadeBlue(float shadeBlue)
	{
		this.shadeBlue = shadeBlue;
	}
	
	/**
	 * Returns the true if transparent color used while drawing chart series.
	 * 
	 * @return the true if transparent color used while drawing chart series.
	 */
	public boolean isTransparent()
	{
		return transparent;
	}
	
	/**
	 * Sets the flag based on which transparent color used while drawing chart series.
	 * 
	 * @param transparent the flag based on which transparent color used while drawing chart series.
	 */
	public void setTransparent(boolean transparent)
	{
		this.transparent = transparent;
	}
	
	/**
	 * Returns the components of <code>componentColor</code> darkened to 80%, fully opaque.
	 * 
	 * @param componentColor <code>Color</code> used to derive the color. 
	 * @return <code>float</code> array that returns color components(r,g,b,a)
	 */
	public float[] getDarkColor(Color componentColor)
	{
		// Four slots hold the color components plus alpha in slot 3. A null color leaves the
		// components at zero, giving opaque black.
		float[] result = new float[4];
		
		if(componentColor != null)
		{
			// Fills only the color components, leaving slot 3 for alpha.
			componentColor.getColorComponents(result);
		}
		
		// For example, (1.0, 0.5, 0.25) becomes (0.8, 0.4, 0.2) with alpha 1.0.
		float fac = 0.80f;
		result[0] = result[0]*fac;
		result[1] = result[1]*fac;
		result[2] = result[2]*fac;
		result[3] = 1.0f;
		
		return result;
	}
	
	/**
	 * Returns the components of <code>componentColor</code> with an alpha of 0.75.
	 * 
	 * @param componentColor <code>Color</code> used to derive the fill color. 
	 * @return <code>float</code> array that returns color components(r,g,b,a)
	 */
	public float[] getFillColor(Color componentColor)
	{
		// The color components are kept unchanged and only alpha is set. Pure red gives (1, 0, 0,
		// 0.75), and a null color gives black at 0.75.
		float[] result = new float[4];
		
		if(componentColor != null)
		{
			componentColor.getColorComponents(result);
		}
		
		result[3] = 0.75f;
		
		return result;
	}
	
	public static String getChartName(int chartType)
	{
		// chartType must be 0 to 20. Index 0 returns the empty placeholder label, and anything
		// else throws ArrayIndexOutOfBoundsException.
		return CHART_LABELS[chartType];
	}
	
	public static int getRenderMode(int chartType)
	{
		// Bubble, high-low-close and candlestick each get their own mode. Every other value,
		// including unknown types, gets 1.
		int renderMode = 1;
		
		if(chartType == ChartRenderer.HIGH_LOW_CLOSE)
			renderMode = 3;
		else if(chartType == ChartRenderer.CANDLESTICK)
			renderMode = 4;
		else if(chartType == ChartRenderer.BUBBLE)
			renderMode = 2;
 		
		return renderMode;
	}
}
