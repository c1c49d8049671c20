/*
 * Draws a chart through JOGL and answers the GLAutoDrawable's init, reshape, display and
 * displayChanged callbacks. Table data is wrapped in a ChartTableModel, scaled from ChartOptions
 * bounds, and rendered each frame in a fixed order: modelview, lights, background, three axis
 * planes, series through renderers keyed by chart type, then legend and tooltip. A click or hover
 * point stored between frames is handled at the start of the next display call by an OpenGL
 * selection pass, which fills the tooltip or notifies pick listeners. The constructor builds the
 * renderers, and init must attach the GL context before any drawing, because every draw path reads
 * the plot area set there.
 */
package app.ui;

import com.sun.opengl.util.Animator;
import com.sun.opengl.util.BufferUtil;
import com.sun.opengl.util.Screenshot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * OpenGL-based chart viewer.
 */
public class GlChartView extends AbstractChartView implements GLEventListener, TableModelListener {

	/**
	 * Tooltip text used when a hover pick in group 7000 reports series index -1.
	 */
	public static final String ALL_SERIES_LABEL = "All Series";

	/**
	 * Fallback colors for series that have no color of their own; getColorAt cycles through these
	 * 13 entries by series index.
	 */
	public static final Color[] PALETTE = { Color.decode("#40699D"), Color.decode("#9F413E"),
			Color.decode("#809B48"), Color.decode("#6A5286"), Color.decode("#3C8EA4"), Color.decode("#CD7B38"),
			Color.decode("#4F82BE"), Color.decode("#C1504D"), Color.decode("#9CBC59"), Color.decode("#8164A3"),
			Color.decode("#4BADC7"), Color.decode("#F89746"), Color.decode("#ABBBD8") };

	/**
	 * Length of the int array that processPick hands to glSelectBuffer for hit records.
	 */
	public static final int PICK_BUFFER_SIZE = 512;
	public static final int PICK_NAME_CAPACITY = 512;

	/**
	 * Initial value of aspect, which getLeftMargin returns until setRightMargin replaces it.
	 */
	public static final float GOLDEN_RATIO = 1.618f;
	/**
	 * fitView uses these as label offsets in gradient mode: +10 on X for pie charts, and -5 on
	 * both X and Y for other charts.
	 */
	public static final float LARGE_TILT_OFFSET = 10.0f;
	public static final float SMALL_TILT_OFFSET = 5.0f;

	/**
	 * Handed to GLDisplayLists in attachContext; reset() sets it to null.
	 */
	private javax.media.opengl.glu.GLU glu = new GLU();
	/**
	 * Supplies the size, GL and context for every draw and read-back; the constructor sets it and
	 * reset() clears it.
	 */
	private GLAutoDrawable drawable;
	/**
	 * Modelview built by updateModelView and multiplied into the GL matrix by renderSceneContent;
	 * init seeds it with the identity.
	 */
	private float[] modelViewMatrix = new float[16];
	/**
	 * Fixed X tilt in degrees, applied before the user rotations in perspective mode.
	 */
	private float tiltAngle = 45.0F;
	/**
	 * Vertical angle in degrees passed to gluPerspective; processPick stores fieldOfView times the
	 * viewport ratio in fieldOfViewAdjusted, and fitView passes both values to
	 * GlShapes.fitDistance.
	 */
	protected float fieldOfView = 40.0F;
	protected float fieldOfViewAdjusted = fieldOfView;
	private float aspect = GOLDEN_RATIO;
	private boolean initialized = false;
	/**
	 * Each axis renderer draws the ChartPlane of the same orientation in renderSceneContent.
	 */
	private AxisGridRenderer xyAxisRenderer;
	private AxisGridRenderer yzAxisRenderer;
	private AxisGridRenderer xzAxisRenderer;
	/**
	 * updateFormats rebuilds all three formats at the start of every frame; a null format makes
	 * formatNumber or formatObject use its fallback.
	 */
	private java.text.NumberFormat labelFormat = null;
	private java.text.DateFormat dateFormat = null;
	private java.text.NumberFormat valueFormat = null;
	private ChartPlane xyGrid;
	private ChartPlane yzGrid;
	private ChartPlane xzGrid;
	/**
	 * Read by isShowValues and written by setShowLabels; it decides whether the top margin (model
	 * height) or bottom margin (model width) feeds the scale calculations.
	 */
	private boolean horizontal = true;
	private ChartLegendRenderer chartRenderer;
	/**
	 * When true, the next display call saves a screenshot and skips picking for that frame.
	 */
	private boolean screenshotPending = false;
	/**
	 * Last seen isUseGradient value; updateModelView refits the view when the option changes, and
	 * setDataModel keeps it in step with a new model.
	 */
	private boolean last3D = false;
	/**
	 * Set together with selectedIndex when a click hits pick group 8000.
	 */
	private boolean selectionPending = false;
	/**
	 * A click is handled once and then cleared by processPick, while the hover point stays set, so
	 * every display runs a pick pass until it is set to null.
	 */
	private Point clickPoint = null;
	private Point hoverPoint = null;
	private int lastPickGroup;
	private int selectedIndex;
	/**
	 * Notified in order of registration when a click hits pick group 1000.
	 */
	private List<IndexPairConsumer> pickListeners = new ArrayList<IndexPairConsumer>();
	private GradientBackground gridRenderer;
	private ChartTooltip tooltip;
	private int viewportWidth;
	private int viewportHeight;

	/**
	 * These three delegate to the drawable, so they must not be called after reset() clears it.
	 */
	@Override
	public GL getGraphicsGL() {
		return drawable.getGL();
	}

	@Override
	public int getViewWidth() {
		return drawable.getWidth();
	}

	@Override
	public int getViewHeight() {
		return drawable.getHeight();
	}

	/**
	 * The drawable is assigned before updateLayout, because resetView reaches fitView, which reads
	 * the drawable's size in perspective mode.
	 */
	public GlChartView(GLAutoDrawable canvas) {
		super();
		this.drawable = canvas;
		updateLayout();
	}

	/**
	 * After this runs, refresh() does nothing because drawable is null, and any draw, size or
	 * read-back call would hit the cleared fields.
	 */
	@Override
	public void reset() {
		super.reset();
		this.pickListeners.clear();
		this.drawable = null;
		this.glu = null;
		this.xyAxisRenderer = null;
		this.yzAxisRenderer = null;
		this.xzAxisRenderer = null;
		this.xyGrid = null;
		this.yzGrid = null;
		this.xzGrid = null;
		this.chartRenderer = null;
		this.gridRenderer = null;
		this.tooltip = null;
	}

	/**
	 * Sets the chart type for the data model, applying it to all series.
	 *
	 * @param chartType
	 *            the chart type.
	 */
	@Override
	public void setChartType(int chartType) {
		// The default type is set first so that series padded later by padSeries are created with
		// the new type.
		getDataModel().setDefaultSeriesType(chartType);
		// Read before super.setChartType, which replaces the type of series 0.
		int prevType = getChartTypeAt(0);

		// After the type is stored, a change from one per-series type to another keeps the
		// generated data; any other change calls refreshData, which regenerates the
		// ChartTableModel and recomputes every scale.
		super.setChartType(chartType);

		// if both are per-series types
		if (isPerSeriesType(prevType) && isPerSeriesType(chartType)) {
			// data is left as it is
		} else {
			// Changes between per-series types keep the generated data. Any other change regenerates it.
			refreshData();
		}

		// leaving the pie chart (type 4)
		if ((prevType == ChartRenderer.PIE) && (chartType != ChartRenderer.PIE)) {
			// resetView calls fitView(false) to restore non-pie framing after leaving a pie chart.
			resetView();
		}

		// surface chart (type 12)
		if (chartType == ChartRenderer.SURFACE) {
			// The cast relies on key 12 holding a SurfaceRenderer, as registerRenderers and the
			// SURFACE branch of createSeriesRenderer both ensure; the cache is cleared so the
			// surface is rebuilt for the new type.
			SurfaceRenderer surface = (SurfaceRenderer) getSeriesRenderer(12);

			// clear the cached surface
			surface.clearCache();
		}

		// Pie charts get their own zoom and offsets from fitView(true).
		if (chartType == ChartRenderer.PIE) {
			fitView(true);
		}

		// renderSceneContent sets this flag again every frame from series 0, so the value here
		// lasts only until the next frame.
		setShowLabels(this.isSupportedType(chartType));
	}

	/**
	 * Sets the chart type for the specified series in the data model.
	 *
	 * @param seriesIndex
	 *            the series index.
	 * @param chartType
	 *            the chart type.
	 */
	@Override
	public void setSeriesChartType(int seriesIndex, int chartType) {
		getDataModel().setDefaultSeriesType(chartType);

		if (chartType == ChartRenderer.SURFACE) {
			// The cached surface is dropped before the type change takes effect.
			SurfaceRenderer surface = (SurfaceRenderer) getSeriesRenderer(chartType);

			// clear the cached surface
			surface.clearCache();
		}

		// The previous type of this series is read before either branch below replaces it.
		int prevType = getChartTypeAt(seriesIndex);
		boolean isPrevPerSeries = isPerSeriesType(prevType);
		boolean isCurrentPerSeries = isPerSeriesType(chartType);

		// if exactly one of them is a per-series type
		if ((isPrevPerSeries && !isCurrentPerSeries) || (!isPrevPerSeries && isCurrentPerSeries)) {
			// Moving one series between a per-series and a non-per-series type applies the type to
			// the whole chart, which also regenerates data and runs the pie checks inside
			// setChartType before the checks below.
			setChartType(chartType);
		} else {
			super.setSeriesChartType(seriesIndex, chartType);
		}

		if ((prevType == ChartRenderer.PIE) && (chartType != ChartRenderer.PIE)) {
			resetView();
		}

		if (chartType == ChartRenderer.PIE) {
			fitView(true);
		}

		setShowLabels(this.isSupportedType(chartType));
	}

	private void updateColumnWidths() {
		int width = drawable.getWidth();

		int padding = 2;

		// Integer division splits the width into five groups, less 2 pixels of padding; for
		// example, 800 pixels gives 800 / 5 - 2 = 158.
		int elementWidth = (width / 5) - padding;
		((ChartTableModel) getSeriesModel()).setGroupSize(elementWidth);
	}

	/**
	 * Sets the source table model and updates the chart model.
	 *
	 * @param m
	 *            the table model.
	 * @param useHorizontalAxis
	 *            whether the horizontal axis is used.
	 */
	public void setTableModel(TableModel m, boolean useHorizontalAxis) {
		// Removing before adding keeps this view registered only once when the same table model is
		// set again.
		m.removeTableModelListener(this);
		m.addTableModelListener(this);
		super.setSeriesModel(new ChartTableModel(getDataModel(), m, useHorizontalAxis));

		String labelTitle = null;

		// With a horizontal axis, the first column's name becomes the tooltip's category title;
		// otherwise initialize resets that title.
		if (useHorizontalAxis) {
			labelTitle = m.getColumnName(0);
		}

		initialize(labelTitle);
	}

	/**
	 * Sets the source chart model.
	 *
	 * @param m
	 *            the model.
	 */
	public void setModel(ChartTableModel m) {
		super.setSeriesModel(m);

		String labelTitle = null;

		// A null title makes initialize reset the tooltip's category field name.
		initialize(labelTitle);
	}

	/**
	 * Recomputes the names and values of function series.
	 */
	public void updateSeriesLabels() {
		// Only function series are rebuilt, each replaced through remove, add and refresh at index
		// i in that order; other series are left alone.
		List seriesList = getDataModel().getSeries();
		ChartTableModel model = (ChartTableModel) getSeriesModel();

		for (int i = 0; i < seriesList.size(); i++) {
			ChartColumnSettings data = (ChartColumnSettings) seriesList.get(i);

			RoutineBase func = data.getFunction();

			List list = null;
			String name = null;

			if (data.isFunction()) {
				// A missing function, or one whose parameters don't match the model, yields a
				// placeholder series named by its alias, or by an empty string when there is no
				// alias.
				if ((func == null) || (!func.matches(func.getParameters(), model))) {
					if ((data.getNameAlias() != null) && (data.getNameAlias().length() > 0)) {
						name = data.getNameAlias();
					} else {
						name = "";
					}

					// The placeholder holds one zero per row, so the series keeps the row count; 3
					// rows give [0, 0, 0].
					list = new ArrayList();

					int size = model.getRowCount();

					for (int j = 0; j < size; j++) {
						list.add(0);
					}
				} else {
					// A matching function supplies the name from its signature values and the data
					// from executing it against the current model.
					name = func.getSignatureValues();
					list = func.execute(func.getParameters(), model);
				}
				model.removeSeries(i);
				model.addSeriesValues(name, list);
				model.refreshSeries(i);
			}
		}
	}

	/**
	 * Runs in order: padSeries gives every model column a settings entry before populateData loops
	 * over the settings, fixChartType settles the type, the tooltip title is set, the surface
	 * cache is cleared and the view repaints; tooltip must already exist, which updateLayout
	 * ensures.
	 */
	private void initialize(String labelTitle) {
		padSeries();
		populateData(getDataModel());
		fixChartType();

		if (labelTitle != null) {
			tooltip.setCategoryFieldName(labelTitle);
		} else {
			tooltip.resetCategoryFieldName();
		}

		SurfaceRenderer surface = (SurfaceRenderer) getSeriesRenderer(12);
		// clear the cached surface
		surface.clearCache();
		refresh();
	}

	public void updateFonts() {
		if (xzAxisRenderer != null) {
			xzAxisRenderer.setFont(getDataModel().getFont());
		}

		if (yzAxisRenderer != null) {
			yzAxisRenderer.setFont(getDataModel().getFont());
		}

		if (xyAxisRenderer != null) {
			xyAxisRenderer.setFont(getDataModel().getFont());
		}

		if (chartRenderer != null) {
			chartRenderer.setFont(getDataModel().getFont());
		}

		if (tooltip != null) {
			tooltip.setFont(getDataModel().getFont());
		}
	}

	/**
	 * Refreshes the table data model.
	 */
	public void refreshData() {
		// Recomputes everything that populateData derives from the current ChartOptions.
		populateData(getDataModel());
	}

	/**
	 * Regenerates the chart model.
	 *
	 * @param model
	 *            chart options.
	 */
	public void populateData(ChartOptions model) {
		// Does nothing unless the series model is a ChartTableModel.
		if (getSeriesModel() instanceof ChartTableModel) {
			ChartTableModel m = (ChartTableModel) getSeriesModel();
			// Data is generated before function series are relabeled, so functions run against
			// fresh rows.
			m.generateData();
			updateSeriesLabels();

			int seriesCount = model.getSeries().size();

			// The options' max value feeds the model's minimum and negative sum, and the options'
			// min value feeds its maximum and positive sum; setMinValue(double) and
			// setMaxValue(double) below write these options fields in the same crossed way.
			if (model.getMaxValue() != null) {
				m.setMin(model.getMaxValue());
				m.setNegativeSum(model.getMaxValue());
			}

			if (model.getMinValue() != null) {
				m.setMax(model.getMinValue());
				m.setPositiveSum(model.getMinValue());
			}

			// For each series: both bounds set a range, a min alone sets the series minimum, a max
			// alone sets the series maximum, and no bounds leave the generated values; every
			// series is then rescaled.
			for (int i = 0; i < seriesCount; i++) {
				ChartColumnSettings data = model.getSeries().get(i);

				if (data.getMinValue() != null) {
					if (data.getMaxValue() != null) {
						m.setSeriesRange(i, data.getMinValue().doubleValue(),
								data.getMaxValue().doubleValue());
					} else {
						m.setSeriesMin(i, data.getMinValue());
					}
				} else if (data.getMaxValue() != null) {
					m.setSeriesMax(i, data.getMaxValue());
				}

				m.computeSeriesScale(i);
			}

			// Overall scales are computed last so they reflect every per-series bound set above.
			m.computeScales();
		}
	}

	/**
	 * Adds default-type settings until there are as many as there are series names; for example, 5
	 * names and 3 settings add 2. It does nothing with no names and never removes extra settings.
	 */
	private void padSeries() {
		SeriesDataset m = getSeriesModel();

		if (m != null) {
			int count = m.getSeriesNames().size();

			if ((count != 0) && (getDataModel().getSeries().size() < count)) {
				List series = getDataModel().getSeries();
				int missingCount = count - getDataModel().getSeries().size();

				for (int i = 0; i < missingCount; i++) {
					series.add(new ChartColumnSettings(getDataModel().getDefaultSeriesType()));
				}
			}
		}
	}

	/**
	 * Rebuilds the data model.
	 *
	 * @param tme
	 *            the table model event.
	 */
	@Override
	public void tableChanged(TableModelEvent tme) {
		((ChartTableModel) getSeriesModel()).generateData();
		// refreshData runs populateData, which generates the data again, relabels function series
		// and reapplies all bounds before the surface cache is dropped and the view repaints.
		refreshData();

		SurfaceRenderer surface = (SurfaceRenderer) getSeriesRenderer(12);
		surface.clearCache();
		refresh();
	}

	private GLDisplayLists getGLContext() {
		// The cast depends on attachContext having stored a GLDisplayLists as the plot area;
		// before init this returns null.
		return (GLDisplayLists) getPlotArea();
	}

	/**
	 * The matrix is built on a pushed copy, so the current GL modelview is restored afterwards and
	 * only modelViewMatrix changes.
	 */
	private void updateModelView() {
		GL gl = getGLContext().getGl();
		gl.glPushMatrix();
		gl.glLoadIdentity();

		// When the gradient option changes, the view is refit, using pie framing if series 0 has
		// type 4.
		if (last3D != getDataModel().isUseGradient()) {
			fitView(getChartTypeAt(0) == 4);
			last3D = getDataModel().isUseGradient();
		}

		// Gradient mode keeps the identity matrix. Perspective mode tilts 45 degrees about X,
		// moves back by the zoom on Y and Z, then applies the stored X and Y rotations; for
		// example, zoom 40 translates by (0, -40, -40).
		if (!getDataModel().isUseGradient()) {
			gl.glRotatef(tiltAngle, 1.0F, 0.0F, 0.0F);
			gl.glTranslatef(0.0F, (-1.0f * getCameraDistance()), (-1.0f * getCameraDistance()));
			gl.glRotatef(getDataModel().getPixelWidth(), 1.0F, 0.0F, 0.0F);
			gl.glRotatef(getDataModel().getOffsetX(), 0.0F, 1.0F, 0.0F);
		}

		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, modelViewMatrix, 0);
		gl.glPopMatrix();
	}

	private void registerRenderers() {
		// Renderers are keyed by numeric chart type; the casts to key 4 in reshape and key 12 in
		// setChartType, initialize and tableChanged depend on these registrations.
		putSeriesRenderer(1, new ColumnSeriesRenderer(this));
		putSeriesRenderer(2, new StackedColumnRenderer(this));
		putSeriesRenderer(6, new RangeBarRenderer(this));
		putSeriesRenderer(3, new LineRenderer3D(this));
		putSeriesRenderer(4, new PieChartRenderer(this));
		putSeriesRenderer(5, new GlColumnRenderer(this));
		putSeriesRenderer(13, new BarRenderer(this));
		putSeriesRenderer(14, new BarGraphRenderer(this));
		putSeriesRenderer(15, new GlBarRenderer(this));
		putSeriesRenderer(12, new SurfaceRenderer(this));
		putSeriesRenderer(7, new PointSeriesRenderer(this));
		putSeriesRenderer(8, new SphereRenderer(this));
		putSeriesRenderer(16, new HighLowCloseRenderer(this));
		putSeriesRenderer(17, new CandlestickRenderer(this));
		putSeriesRenderer(18, new BarChartRenderer(this));
		putSeriesRenderer(19, new GlBarChartRenderer(this));
	}

	/**
	 * Creates a series renderer for the given series' chart type, and replaces that type's previous one.
	 *
	 * @param seriesIndex
	 *            the series index.
	 * @param chartType
	 *            the chart type.
	 */
	public ChartRenderer createSeriesRenderer(int seriesIndex, int chartType) {
		getSeriesRenderer(seriesIndex);
		ChartRenderer renderer;

		// The renderer is chosen from the chart-type constant, and unknown types fall back to
		// ColumnSeriesRenderer.
		if (chartType == ChartRenderer.COLUMN) {
			renderer = new ColumnSeriesRenderer(this);
		} else if (chartType == ChartRenderer.STACKED_COLUMN) {
			renderer = new StackedColumnRenderer(this);
		} else if (chartType == ChartRenderer.STACKED_AREA) {
			renderer = new BarRenderer(this);
		} else if (chartType == ChartRenderer.STACKED_LINE) {
			renderer = new BarGraphRenderer(this);
		} else if (chartType == ChartRenderer.STACKED_BAR) {
			renderer = new GlBarRenderer(this);
		} else if (chartType == ChartRenderer.AREA) {
			renderer = new RangeBarRenderer(this);
		} else if (chartType == ChartRenderer.LINE) {
			renderer = new LineRenderer3D(this);
		} else if (chartType == ChartRenderer.PIE) {
			renderer = new PieChartRenderer(this);
		} else if (chartType == ChartRenderer.SURFACE) {
			renderer = new SurfaceRenderer(this);
		} else if (chartType == ChartRenderer.SCATTER) {
			renderer = new PointSeriesRenderer(this);
		} else if (chartType == ChartRenderer.BUBBLE) {
			renderer = new SphereRenderer(this);
		} else if (chartType == ChartRenderer.HIGH_LOW_CLOSE) {
			renderer = new HighLowCloseRenderer(this);
		} else if (chartType == ChartRenderer.CANDLESTICK) {
			renderer = new CandlestickRenderer(this);
		} else if (chartType == ChartRenderer.COLUMN_CLUSTER) {
			renderer = new BarChartRenderer(this);
		} else if (chartType == ChartRenderer.BAR_CLUSTER) {
			renderer = new GlBarChartRenderer(this);
		} else {
			// Unknown chart types fall back to ColumnSeriesRenderer.
			renderer = new ColumnSeriesRenderer(this);
		}

		renderer.setTransparent(false);

		// Stored under the chart type, replacing that type's previous renderer, so every series of
		// that type then draws with this instance.
		putSeriesRenderer(chartType, renderer);
		return renderer;
	}

	private boolean isInitialized() {
		return initialized;
	}

	private void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void resetView() {
		fitView(false);
	}

	/**
	 * Fits the chart to the drawing area.
	 *
	 * @param isPie
	 *            whether the chart is a pie chart.
	 */
	public void fitView(boolean isPie) {
		// Four cases: pie with gradient sets offsets (10, -2) and zoom 50, pie without gradient
		// sets (0, -2) and zoom 50, other charts with gradient set (-5, -5) and zoom 40, and other
		// charts in perspective get a zoom computed to fit the model panel.
		ChartOptions model = getDataModel();

		if (isPie) {
			if (model.isUseGradient()) {
				model.setLabelOffsetX(LARGE_TILT_OFFSET);
				model.setLabelOffsetY(-2.0f);
			} else {
				model.setLabelOffsetX(0.0f);
				model.setLabelOffsetY(-2.0f);
			}

			model.setZoom(50.0f);
		} else {
			if (model.isUseGradient()) {
				model.setLabelOffsetX(-SMALL_TILT_OFFSET);
				model.setLabelOffsetY(-SMALL_TILT_OFFSET);
				model.setZoom(40.0f);
			} else {
				int height = drawable.getHeight();
				int width = drawable.getWidth();

				// The panel is padded by 5 in height and 10 in width before fitting; the offsets
				// then center the unpadded panel, so width 100 and height 60 give offsets (-50,
				// -30).
				float panelHeight = model.getHeight() + 5.0f;
				float panelWidth = model.getWidth() + 10.0f;

				float distance = GlShapes.fitDistance(fieldOfViewAdjusted,
						fieldOfView, panelWidth, panelHeight, width, height);

				model.setLabelOffsetX(-1.0f * (model.getWidth() / 2.0f));
				model.setLabelOffsetY(-1.0f * (model.getHeight() / 2.0f));
				model.setZoom(distance);
			}
		}

		// Every case ends at X rotation 324 and Y rotation 0, stored in the options' pixel width
		// and X offset.
		setXRotation(324);
		setYRotation(0);
	}

	/**
	 * Creates the renderers and resets the view.
	 */
	@Override
	public void updateLayout() {
		// Each call makes new instances, so renderer state such as fonts set by attachContext or
		// updateFonts is lost until it is applied again.
		registerRenderers();
		resetView();

		gridRenderer = new GradientBackground(this);

		xyGrid = new ChartPlane(Plane.XY, this);
		xzGrid = new ChartPlane(Plane.XZ, this);
		yzGrid = new ChartPlane(Plane.YZ, this);

		xyAxisRenderer = new AxisGridRenderer(this);
		yzAxisRenderer = new AxisGridRenderer(this);
		xzAxisRenderer = new AxisGridRenderer(this);

		tooltip = new ChartTooltip(this);
		chartRenderer = new ChartLegendRenderer(this);
	}

	/**
	 * Repaints the component.
	 */
	public void refresh() {
		// Asks the drawable to display, which leads to the display callback; after reset() this
		// does nothing.
		if (drawable != null) {
			drawable.display();
		}
	}

	@Override
	public void render() {
		// Draws a normal frame, not a picking pass.
		drawFrame(false, clickPoint);
	}

	/**
	 * The scene is drawn first and the legend and tooltip over it; isPicking and the point reach
	 * only the legend renderer.
	 */
	public void drawFrame(boolean isPicking, Point clickPoint) {
		GL gl = getGLContext().getGl();
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		renderSceneContent();

		drawCharts(isPicking, clickPoint);
		gl.glFlush();
	}

	public void drawScene() {
		GL gl = getGLContext().getGl();
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		renderSceneContent();

		gl.glFlush();
	}

	public void drawOverlay() {
		GL gl = getGLContext().getGl();
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		drawCharts(false, clickPoint);
		gl.glFlush();
	}

	/**
	 * The tooltip is drawn after the legend so it appears on top.
	 */
	public void drawCharts(boolean isPicking, Point clickPoint) {
		chartRenderer.drawChart(isPicking, clickPoint);
		tooltip.render();
	}

	@Override
	public float getAverage() {
		// Takes the smaller of view height over model height and view width over model width, then
		// shrinks it as zoom grows; ratios 4 and 5 with zoom 40 give 4 * 0.6 = 2.4. Zoom 100 gives
		// 0.
		float value = Math.min(((float) getHeight()) / getTopMargin(),
				((float) getWidth()) / getBottomMargin());

		float scale = (100.0f - getCameraDistance()) / 100.0f;
		value *= scale;

		return value;
	}

	@Override
	public Color getColorAt(int seriesIndex) {
		// A color set on the series wins; otherwise the palette wraps, so series 15 gets
		// PALETTE[2].
		Color color = getDataModel().getSeries().get(seriesIndex).getColor();

		if (color == null) {
			color = PALETTE[(seriesIndex % PALETTE.length)];
		}

		return color;
	}

	/**
	 * Loads the cached modelview, sets lights, applies the gradient-mode transform, then draws
	 * background, axes and series in that order.
	 */
	public void renderSceneContent() {
		updateModelView();
		GL gl = getGLContext().getGl();
		gl.glLoadIdentity();
		gl.glMultMatrixf(modelViewMatrix, 0);

		float[] newMatrix = new float[16];

		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, newMatrix, 0);

		int titleAlignment = getDataModel().getTitleAlignment();

		// Light positions are set after the modelview is loaded, so OpenGL transforms them by it;
		// a w of 0 makes both lights directional.
		float[] pos = new float[] { 0.0f, 0.0f, 1.0f, 0.0f };
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, pos, 0);

		float[] lightPos = new float[] { 20.0f, 10.0f, -10.0f, 0.0f };
		gl.glLightfv(GL.GL_LIGHT1, GL.GL_POSITION, lightPos, 0);

		// Title alignment picks the lighting: 4 turns both lights off and uses an ambient of 1.5,
		// 1 sets both to 1.5, 2 uses 2.05/2.0/2.0 (4.0 with gradient), 3 uses 1.0 (0.45 with
		// gradient), and any other value keeps the previous light colors.
		if (titleAlignment == 4) {
			gl.glDisable(GL.GL_LIGHT0);
			gl.glDisable(GL.GL_LIGHT1);
			float[] ambient = { 1.5f, 1.5f, 1.5f, 1.0f };
			gl.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, ambient, 0);
		} else {
			gl.glEnable(GL.GL_LIGHT0);
			gl.glEnable(GL.GL_LIGHT1);

			if (titleAlignment == 1) {
				float[] white = new float[] { 1.5f, 1.5f, 1.5f, 1.0f };
				gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, white, 0);
				gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, white, 0);
				gl.glLightfv(GL.GL_LIGHT1, GL.GL_SPECULAR, white, 0);
				gl.glLightfv(GL.GL_LIGHT1, GL.GL_DIFFUSE, white, 0);
			} else if (titleAlignment == 2) {
				float[] somewhatWhite = new float[] { 2.05f, 2.0f, 2.0f, 1.0f };

				if (getDataModel().isUseGradient()) {
					somewhatWhite[0] = 4.0f;
					somewhatWhite[1] = 4.0f;
					somewhatWhite[2] = 4.0f;
				}

				gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, somewhatWhite, 0);
				gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, somewhatWhite, 0);
				gl.glLightfv(GL.GL_LIGHT1, GL.GL_SPECULAR, somewhatWhite, 0);
				gl.glLightfv(GL.GL_LIGHT1, GL.GL_DIFFUSE, somewhatWhite, 0);
			} else if (titleAlignment == 3) {
				float[] somewhatWhite = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

				if (getDataModel().isUseGradient()) {
					somewhatWhite[0] = 0.45f;
					somewhatWhite[1] = 0.45f;
					somewhatWhite[2] = 0.45f;
				}

				gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, somewhatWhite, 0);
				gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, somewhatWhite, 0);
				gl.glLightfv(GL.GL_LIGHT1, GL.GL_SPECULAR, somewhatWhite, 0);
				gl.glLightfv(GL.GL_LIGHT1, GL.GL_DIFFUSE, somewhatWhite, 0);
			}
		}

		// In gradient mode the chart is shifted and scaled by getAverage, halved for pie; an
		// average of 2.4 on a non-pie chart translates by (36, 24, 0) and scales by 2.4, and the
		// label offsets then apply in scaled units.
		if (getDataModel().isUseGradient()) {
			float average = getAverage();

			if (getChartTypeAt(0) == 4) {
				average *= 0.5f;
				gl.glTranslatef(average * 25.0f, average * 20.0f, 0.0f);
				gl.glScalef(average, average, average);
				gl.glTranslatef(getDataModel().getLabelOffsetX(), getDataModel().getLabelOffsetY(),
						0.0f);
			} else {
				gl.glTranslatef(average * 15.0f, average * 10.0f, 0.0f);
				gl.glScalef(average, average, average);
				gl.glTranslatef(getDataModel().getLabelOffsetX(), getDataModel().getLabelOffsetY(),
						0.0f);
			}
		} else {
			gl.glTranslatef(getDataModel().getLabelOffsetX(), getDataModel().getLabelOffsetY(), 0.0f);
		}

		gridRenderer.render();

		int chartType = getChartTypeAt(0);
		boolean supported = isSupportedType(chartType);
		setShowLabels(supported);
		// update before rendering labels
		updateFormats();

		// Formats were refreshed just above so that axis labels use the current patterns.
		yzAxisRenderer.draw(yzGrid);
		xyAxisRenderer.draw(xyGrid);
		xzAxisRenderer.draw(xzGrid);

		List seriesList = getSeriesList();
		List specialIndices = new ArrayList();
		int specialType = 0;

		if (getSeriesModel() != null) {
			int size = getSeriesModel().getSeriesCount();

			// Series are drawn only when every model series has a settings entry; otherwise only
			// background and axes appear.
			if (size <= seriesList.size()) {
				for (int seriesIndex = 0; seriesIndex < size; seriesIndex++) {
					ChartColumnSettings item = (ChartColumnSettings) seriesList.get(seriesIndex);

					int type = item.getChartType();

					if (AbstractChartView.isSpecialType(type)) {
						specialType = type;
						specialIndices.add(Integer.valueOf(seriesIndex));
					}
				}

				// Special-type series share slot 0 and one call to the renderer of the last
				// special type found, colored with series 0's color; for example, types [special,
				// column, special, line] render [0, 2] in slot 0, then series 1 in slot 1 and
				// series 3 in slot 2.
				int slot = 0;

				// special series are rendered together by one renderer
				if (specialIndices.size() > 0) {
					ChartRenderer rDummy = getSeriesRenderer(specialType);
					Color color = getColorAt(0);
					rDummy.renderList(getSeriesModel(), specialIndices, slot++, color);
				}

				// render the remaining series one by one
				for (int seriesIndex = 0; seriesIndex < size; seriesIndex++) {
					// Each remaining series uses the renderer for its own type and its own color.
					ChartColumnSettings item = (ChartColumnSettings) seriesList.get(seriesIndex);
					int type = item.getChartType();

					// skip special series
					if (AbstractChartView.isSpecialType(type)) {
						continue;
					}

					ChartRenderer r = getSeriesRenderer(type);
					Color color = getColorAt(seriesIndex);
					r.renderPoint(getSeriesModel(), seriesIndex, slot++, color);
				}
			}
		}
	}

	/**
	 * Runs an OpenGL selection pass at the pending point and acts on the best hit; display calls
	 * it only when a click or hover point is set, and a click takes precedence and is cleared.
	 */
	public void processPick() {
		GLDisplayLists dl = getGLContext();
		GL gl = dl.getGl();
		GLU glu = dl.getGlu();
		Point p = null;
		boolean isTooltip = false;

		if (clickPoint != null) {
			p = clickPoint;
			clickPoint = null;
		} else if (hoverPoint != null) {
			p = hoverPoint;
			isTooltip = true;
		}

		// Hit records are written to a direct IntBuffer and copied into pickBuffer after selection
		// ends.
		int[] pickBuffer = new int[PICK_BUFFER_SIZE];
		IntBuffer pickBufferWrapper = BufferUtil.newIntBuffer(pickBuffer.length);
		int[] viewPort = new int[4];

		gl.glGetIntegerv(GL.GL_VIEWPORT, viewPort, 0);
		gl.glSelectBuffer(PICK_BUFFER_SIZE, pickBufferWrapper);
		gl.glRenderMode(GL.GL_SELECT);

		gl.glInitNames();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();

		// AWT y grows downward and GL y grows upward, so the point is flipped; with a 600-pixel
		// viewport, y = 100 becomes 500.
		int initialY = viewPort[3] - p.y;
		double pickTolerance = 8.0;

		// Restricts drawing to an 8 by 8 pixel area around the point; the projection below repeats
		// the normal one so hits line up with what is on screen.
		glu.gluPickMatrix(p.x, initialY, pickTolerance, pickTolerance, viewPort, 0);

		if (getDataModel().isUseGradient()) {
			gl.glFrustum(-100, 100, -100, 100, -1000, 1000);
			gl.glOrtho(0, viewPort[2], 0, viewPort[3], -1000.0, 1000.0);
		} else {
			// The perspective branch also updates fieldOfViewAdjusted, which fitView later uses.
			float ratio = ((float) viewPort[2]) / viewPort[3];
			fieldOfViewAdjusted = fieldOfView * ratio;
			glu.gluPerspective(fieldOfView, ratio, 1.0, 1000.0);
		}

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();

		drawFrame(true, p);

		gl.glPopMatrix();

		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glFlush();

		// Returning to render mode ends selection and gives the hit count that
		// BestChoiceFinder.pickBest reads from the copied buffer.
		int hits = gl.glRenderMode(GL.GL_RENDER);

		pickBufferWrapper.get(pickBuffer);
		SelectionItem item = BestChoiceFinder.pickBest(hits, pickBuffer);

		lastPickGroup = item.getGroup();

		// The tooltip is hidden first, so a hover over any group other than 6000, 7000, 5000 or
		// 1000, or an index out of range, leaves it hidden; group 1000 shows series name,
		// formatted row payload and the value.
		if (isTooltip) {
			tooltip.setVisible(false);

			if (item.getGroup() == 6000) {
				if (getSeriesModel().getSeriesNames().size() > item.getSeries()) {
					String text = getSeriesModel().getSeriesNames().get(item.getSeries());
					tooltip.setText(text);
					tooltip.setLocation(hoverPoint.x, hoverPoint.y);
					tooltip.setVisible(true);
				}
			} else if (item.getGroup() == 7000) {
				if (item.getSeries() == -1) {
					tooltip.setText(ALL_SERIES_LABEL);
					tooltip.setLocation(hoverPoint.x, hoverPoint.y);
					tooltip.setVisible(true);
				} else if (getSeriesModel().getSeriesNames().size() > item.getSeries()) {
					String text = getSeriesModel().getSeriesNames().get(item.getSeries());
					tooltip.setText(text);
					tooltip.setLocation(hoverPoint.x, hoverPoint.y);
					tooltip.setVisible(true);
				}
			} else if (item.getGroup() == 5000) {
				if (getSeriesModel().getRows().size() > item.getSeries()) {
					String text = formatObject(
							getSeriesModel().getRows().get(item.getSeries()).getPayload());
					tooltip.setText(text);
					tooltip.setLocation(hoverPoint.x, hoverPoint.y);
					tooltip.setVisible(true);
				}
			} else if (item.getGroup() == 1000) {
				if ((getSeriesModel().getSeriesNames().size() > item.getSeries())
						&& (getSeriesModel().getRows().size() > item.getItem())) {
					String text = getSeriesModel().getSeriesNames().get(item.getSeries());
					String text2 = formatObject(
							getSeriesModel().getRows().get(item.getItem()).getPayload());
					double number = getSeriesModel().getValue(item.getItem(), item.getSeries()).doubleValue();
					tooltip.setTooltipData(text, text2, Double.toString(number));
					tooltip.setLocation(hoverPoint.x, hoverPoint.y);
					tooltip.setVisible(true);
				}
			}
		} else {
			// For clicks, group 1000 notifies listeners with the row's getCount() value and the
			// series index, group 2000 selects the series and calls onPick, and group 8000 records
			// a pending selection.
			if (item.getGroup() == 1000) {
				for (IndexPairConsumer l : pickListeners) {
					l.accept(getSeriesModel().getRows().get(item.getItem()).getCount(),
							item.getSeries());
				}
			} else if (item.getGroup() == 2000) {
				setSelectedSeries(item.getSeries());
				onPick((int) p.getX(), (int) p.getY());
			} else if (item.getGroup() == 8000) {
				selectionPending = true;
				selectedIndex = item.getSeries();
			}
		}
	}

	/**
	 * Acts on picking
	 *
	 * @param x
	 *            x coordinate of click
	 * @param y
	 *            y coordinate of click
	 */
	public void onPick(int x, int y) {
		// override
	}

	/**
	 * A pending screenshot renders and saves a timestamped JPEG under the user's home folder
	 * instead of picking; otherwise any pending pick runs first and setViewport restores the
	 * viewport and projection before the normal render.
	 */
	public void display(GLAutoDrawable drawable) {
		GLDisplayLists dl = getGLContext();
		int width = drawable.getWidth();
		int height = drawable.getHeight();

		if (screenshotPending) {
			render();
			String path = System.getProperty("user.home") + "\\Desktop\\test"
					+ System.currentTimeMillis() + ".jpg";
			screenshotPending = false;
			setTitle(path);
		} else {
			if ((clickPoint != null) || (hoverPoint != null)) {
				processPick();
				setViewport(drawable, 0, 0, drawable.getWidth(), drawable.getHeight());
			}

			render();
		}
	}

	/**
	 * Passes the drawable's width and height to the display lists, and does nothing before init
	 * has attached them.
	 */
	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
		GLDisplayLists dl = getGLContext();

		if (dl != null) {
			dl.setListCount(drawable.getWidth());
			dl.setListBase(drawable.getHeight());
		}
	}

	@Override
	public void initContext() {
	}

	/**
	 * Wraps the GL in a new GLDisplayLists that becomes the plot area, then pushes the model font
	 * to all five text renderers; the renderers must already exist from updateLayout.
	 */
	public void attachContext(GLAutoDrawable drawable) {
		GLDisplayLists dl = new GLDisplayLists(drawable.getGL(), glu);
		dl.setListCount(drawable.getWidth());
		dl.setListBase(drawable.getHeight());
		setPlotArea(dl);

		xzAxisRenderer.setFont(getDataModel().getFont());
		yzAxisRenderer.setFont(getDataModel().getFont());
		xyAxisRenderer.setFont(getDataModel().getFont());
		chartRenderer.setFont(getDataModel().getFont());
		tooltip.setFont(getDataModel().getFont());
	}

	/**
	 * attachContext runs first because every step below reaches GL through the plot area it sets.
	 */
	public void init(GLAutoDrawable drawable) {
		attachContext(drawable);

		GLDisplayLists dl = getGLContext();
		GL gl = dl.getGl();

		Animator animator = new Animator(drawable);
		animator.setRunAsFastAsPossible(true);

		gl.glEnable(GL.GL_LIGHTING);
		gl.glShadeModel(GL.GL_SMOOTH);

		// enable lighting in GL
		gl.glEnable(GL.GL_LIGHT0);
		// Both lights start white; renderSceneContent changes them per frame according to title
		// alignment.
		gl.glEnable(GL.GL_LIGHT1);

		float[] White = { 1.0f, 1.0f, 1.0f, 1.0f };

		// set specular and diffuse light components
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, White, 0);
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, White, 0);
		gl.glLightfv(GL.GL_LIGHT1, GL.GL_SPECULAR, White, 0);
		gl.glLightfv(GL.GL_LIGHT1, GL.GL_DIFFUSE, White, 0);

		// enable multisampling and line smoothing
		gl.glEnable(GL.GL_MULTISAMPLE);
		gl.glEnable(GL.GL_LINE_SMOOTH);

		// best quality smoothing for lines and polygons
		gl.glHint(GL.GL_LINE_SMOOTH_HINT, GL.GL_NICEST);
		gl.glHint(GL.GL_POLYGON_SMOOTH_HINT, GL.GL_NICEST);

		// fill front faces
		gl.glPolygonMode(GL.GL_FRONT, GL.GL_FILL);

		// Only counter-clockwise front faces are kept, so back faces are culled.
		gl.glEnable(GL.GL_CULL_FACE);
		gl.glFrontFace(GL.GL_CCW);

		// enable color blending and use alpha
		gl.glEnable(GL.GL_BLEND);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);

		// enable depth buffer for hidden surface removal
		gl.glClearDepth(1.0);
		// GL_LEQUAL lets fragments at equal depth pass, so shapes drawn again at the same depth
		// still show.
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glDepthFunc(GL.GL_LEQUAL);

		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		// Gradient mode multiplies a frustum by a pixel orthographic projection and uses an
		// ambient of 1.25; perspective mode uses a near plane of 1 and a far plane of 1000 with no
		// ambient light.
		if (getDataModel().isUseGradient()) {
			gl.glFrustum(-100, 100, -100, 100, -1000, 1000);
			gl.glOrtho(0, drawable.getWidth(), 0, drawable.getHeight(), -1000.0, 1000.0);
			gl.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, new float[] { 1.25f, 1.25f, 1.25f, 1.0f }, 0);
		} else {
			// enable depth testing
			gl.glEnable(GL.GL_DEPTH_TEST);
			// set up projection matrix with a perspective view
			dl.getGlu().gluPerspective(fieldOfView,
					((float) drawable.getWidth()) / drawable.getHeight(), 1.0, 1000.0);
			// set ambient light to 0
			gl.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, new float[] { 0.0f, 0.0f, 0.0f, 1.0f }, 0);
		}

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f); // white

		// Seeds the cached modelview with the identity just loaded.
		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, modelViewMatrix, 0);
	}

	/**
	 * Sizes the viewport from getWidth() and getHeight(), not from the x, y, width and height
	 * arguments, then rebuilds the same projection and ambient light that init sets.
	 */
	private void setViewport(GLAutoDrawable drawable, int x, int y, int width, int height) {
		GLDisplayLists dl = getGLContext();
		GL gl = dl.getGl();

		int newWidth = getWidth();
		int newHeight = getHeight();

		gl.glViewport(0, 0, newWidth, newHeight);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		// set projection matrix
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		if (getDataModel().isUseGradient()) {
			gl.glFrustum(-100, 100, -100, 100, -1000, 1000);
			gl.glOrtho(0, newWidth, 0, newHeight, -1000.0, 1000.0);
			gl.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, new float[] { 1.25f, 1.25f, 1.25f, 1.0f }, 0);
		} else {
			// enable depth testing
			gl.glEnable(GL.GL_DEPTH_TEST);
			// set up view space to 3D with a perspective view volume
			dl.getGlu().gluPerspective(fieldOfView,
					((float) newWidth) / newHeight, 1.0, 1000.0);
			// set ambient light to 0
			gl.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, new float[] { 0.0f, 0.0f, 0.0f, 1.0f }, 0);
		}

		gl.glMatrixMode(GL.GL_MODELVIEW);
		// set list count and list base
		dl.setListCount(drawable.getWidth());
		dl.setListBase(drawable.getHeight());
	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		setViewport(drawable, x, y, width, height);
		// The pie renderer registered under key 4 refreshes its text renderer after each resize.
		PieChartRenderer pcr = (PieChartRenderer) getSeriesRenderer(4);

		if (pcr != null) {
			pcr.refreshTextRenderer();
		}
	}

	@Override
	public void exportTo(java.io.OutputStream os) {
		// Writes the getImage result as PNG; an IOException is printed and not passed to the
		// caller, and the stream is left open.
		try {
			ImageIO.write(getImage(), "PNG", os);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public void setTitle(String path) {
		// Saves a screenshot to the given path.
		save(path);
	}

	/**
	 * 
	 * Registers the given picking listener.
	 * 
	 * @param l
	 *            the listener to add.
	 */
	public void addPickListener(IndexPairConsumer l) {
		// Duplicates are allowed, and a listener added twice is notified twice.
		pickListeners.add(l);
	}

	/**
	 * Removes the given picking listener.
	 * 
	 * @param l
	 *            the listener to remove.
	 */
	public void removePickListener(IndexPairConsumer l) {
		// Removes only the first matching registration.
		pickListeners.remove(l);
	}

	public void onRenderFinished() {
		// override
	}

	/**
	 * Each margin, gap and rotation accessor below reads and writes a ChartOptions field of
	 * another name, so a get returns what its matching set stored.
	 */
	public int getMarginLeft() {
		return getDataModel().getLabelFrequency();
	}

	public void setMarginLeft(int marginLeft) {
		getDataModel().setLabelFrequency(marginLeft);
	}

	public int getMarginRight() {
		return getDataModel().getSampleCount();
	}

	public void setMarginRight(int marginRight) {
		getDataModel().setSampleCount(marginRight);
	}

	public int getMarginTop() {
		return getDataModel().getPageLimit();
	}

	public void setMarginTop(int marginTop) {
		getDataModel().setPageLimit(marginTop);
	}

	public int getMarginBottom() {
		return getDataModel().getLegendPosition();
	}

	public void setMarginBottom(int marginBottom) {
		getDataModel().setLegendPosition(marginBottom);
	}

	public int getGapSize() {
		return getDataModel().getLegendAlignment();
	}

	public void setGapSize(int gapSize) {
		getDataModel().setLegendAlignment(gapSize);
	}

	@Override
	public void setXRotation(int angle) {
		// updateModelView applies the stored value as the user X rotation.
		getDataModel().setPixelWidth(angle);
	}

	public int getRotationX() {
		return getDataModel().getPixelWidth();
	}

	@Override
	public void setYRotation(int angle) {
		getDataModel().setOffsetX(angle);
	}

	public int getRotationY() {
		return getDataModel().getOffsetX();
	}

	/**
	 * Z rotation is ignored, and getZRotation always returns 0.
	 */
	@Override
	public void setZRotation(int angle) {
	}

	public int getZRotation() {
		return 0;
	}

	@Override
	public void setZoom(float zoom) {
		getDataModel().setZoom(zoom);
	}

	/**
	 * The zoom serves as the camera distance in updateModelView and shrinks the scale in
	 * getAverage.
	 */
	public float getCameraDistance() {
		return getDataModel().getZoom();
	}

	public float getOffsetX() {
		return getDataModel().getLabelOffsetX();
	}

	public void setOffsetX(float offsetX) {
		getDataModel().setLabelOffsetX(offsetX);
	}

	public float getOffsetY() {
		return getDataModel().getLabelOffsetY();
	}

	public void setOffsetY(float offsetY) {
		getDataModel().setLabelOffsetY(offsetY);
	}

	@Override
	public float getLeftMargin() {
		return aspect;
	}

	@Override
	public void setRightMargin(float aspectRatio) {
		aspect = aspectRatio;
	}

	@Override
	public boolean isStacked() {
		return getDataModel().isExploded();
	}

	@Override
	public void setStacked(boolean stacked) {
		getDataModel().setExploded(stacked);
	}

	/**
	 * The explode index stored here also caps the row count in getDataSize and getMinValue when
	 * the chart is exploded.
	 */
	@Override
	public int getDecimals() {
		return getDataModel().getExplodeIndex();
	}

	@Override
	public void setDecimals(int decimals) {
		getDataModel().setExplodeIndex(decimals);
	}

	/**
	 * The X axis title field is read as a decimal pattern for values, the Y axis title as a date
	 * pattern, and the Y2 axis title as a decimal pattern for labels; a pattern that fails to
	 * parse leaves that format null.
	 */
	private void updateFormats() {
		ChartOptions m = getDataModel();
		valueFormat = null;

		if (m.getXAxisTitle() != null) {
			try {
				valueFormat = new java.text.DecimalFormat(m.getXAxisTitle());
			} catch (Exception e) {
				valueFormat = null;
			}
		}

		dateFormat = null;

		if (m.getYAxisTitle() != null) {
			try {
				dateFormat = new java.text.SimpleDateFormat(m.getYAxisTitle());
			} catch (Exception e) {
			}
		}

		labelFormat = null;

		if (m.getY2AxisTitle() != null) {
			try {
				labelFormat = new java.text.DecimalFormat(m.getY2AxisTitle());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public String formatNumber(Number number) {
		String s = null;

		if (valueFormat != null) {
			s = valueFormat.format(number);
		} else {
			// The fallback pads to width 10 with two decimals, so 3.14159 becomes "      3.14"; %f
			// needs a floating-point Number such as Double or Float.
			s = String.format("%10.2f", number);
		}

		return s;
	}

	@Override
	public String formatObject(Object o) {
		// Numbers use the label format and dates use the date format when those are set; anything
		// else uses toString, so o must be non-null.
		String s = null;

		if ((labelFormat != null) && (o instanceof Number)) {
			s = labelFormat.format(o);
		} else if ((dateFormat != null) && (o instanceof Date)) {
			s = dateFormat.format(o);
		} else {
			s = o.toString();
		}

		return s;
	}

	@Override
	public int getDataSize() {
		// The row count, capped by a positive explode index when exploded; 10 rows with index 4
		// give 4, and index 0 keeps 10.
		int rowCount = 0;

		if (getSeriesModel() != null) {
			rowCount = getSeriesModel().getRows().size();

			if (getDataModel().isExploded()) {
				int pieIndex = getDataModel().getExplodeIndex();

				if ((pieIndex > 0) && (rowCount > pieIndex)) {
					rowCount = pieIndex;
				}
			}
		}

		return rowCount;
	}

	@Override
	public float getBottomMargin() {
		return getDataModel().getWidth();
	}

	@Override
	public boolean isAnimated() {
		// True when the first row's payload is a Number or Date; an empty model gives false.
		boolean dateAxis = false;

		if (getSeriesModel().getRowCount() > 0) {
			Object payload = getSeriesModel().getRow(0).getPayload();

			dateAxis = payload instanceof Number || payload instanceof Date;
		}

		return dateAxis;
	}

	@Override
	public float getMinValue() {
		// Computes the spacing between categories, defaulting to 1.
		float stepSize = 1.0f;
		SeriesDataset m = getSeriesModel();

		if (m != null) {
			ChartOptions model = getDataModel();

			// With data labels on and a numeric or date first payload, the margin is spread over
			// the domain range.
			if (model.isShowDataLabels() && isAnimated()) {
				if (isShowValues()) {
					stepSize = (float) (getBottomMargin() / m.getDomainRange());
				} else {
					stepSize = (float) (getTopMargin() / m.getDomainRange());
				}
			} else {
				int divisor = getSeriesModel().getRowCount();

				// when exploded, a positive explode index limits the divisor
				if (model.isExploded()) {
					int pieIndex = model.getExplodeIndex();

					if (pieIndex > 0) {
						divisor = pieIndex;
					}
				}

				// Otherwise each row takes its share plus a scaleX gap; 4 rows, scaleX 0.5 and
				// margin 12 give 12 / (4 + 2) = 2.
				if (divisor > 0) {
					if (isShowValues()) {
						stepSize = getBottomMargin()
								/ (divisor + (divisor * model.getScaleX()));
					} else {
						stepSize = getTopMargin()
								/ (divisor + (divisor * model.getScaleX()));
					}
				}
			}
		}

		return stepSize;
	}

	@Override
	public float getMaxValue() {
		return getValueAt(null);
	}

	@Override
	public float getValueAt(Integer seriesIndex) {
		// Converts data units to scene units: margin over value range, where a zero range or
		// missing model gives 1.
		float range = 1.0f;
		int chartType = getChartTypeAt(0);

		// With labels hidden, a non-pie and non-radar type and a series index, that series' own
		// range is used; otherwise the global range, or the stacked range for stacked types.
		// Margin 10 over range 50 gives 0.2.
		if (!getDataModel().isShowLabels() && (!isPieOrRadarType(chartType))
				&& (seriesIndex != null)) {
			if ((getSeriesModel() != null)
					&& (getDataModel().getSeries().size() > seriesIndex.intValue())) {
				double valueRange = getSeriesModel().getSeriesRange(seriesIndex);

				if (valueRange != 0.0) {
					if (isShowValues()) {
						range = (float) (getTopMargin() / valueRange);
					} else {
						range = (float) (getBottomMargin() / valueRange);
					}
				} else {
					range = 1.0f;
				}
			} else {
				range = 1.0f;
			}
		} else {
			if (getSeriesModel() != null) {
				double seriesRange = getSeriesModel().getRange();

				if (getSeriesModel().getSeriesCount() > 0 && (isStackedType(chartType))) {
					seriesRange = getSeriesModel().getStackedRange();
				}

				if (seriesRange != 0.0) {
					if (isShowValues()) {
						range = (float) (getTopMargin() / seriesRange);
					} else {
						range = (float) (getBottomMargin() / seriesRange);
					}
				} else {
					range = 1.0f;
				}
			} else {
				range = 1.0f;
			}
		}

		return range;
	}

	@Override
	public float getStep() {
		// Depth spacing between series: the margin over count plus a scaleY gap, where margin 6, 3
		// series and scaleY 1 give 6 / 6 = 1.
		if (getSeriesModel() != null) {
			float count = getSeriesModel().getSeriesNames().size();
			ChartOptions options = getDataModel();

			// limit the count when the data is neither stacked nor clustered
			if (options.isFirstSeriesArea()
					&& (!options.isStacked()) && (!options.isClustered())) {
				// A first series of area type, when not stacked or clustered, limits the count to
				// the render mode of its chart type.
				int renderMode = ChartRenderer.getRenderMode(options.getChartType2(0));

				if (renderMode < count) {
					count = renderMode;
				}
			}

			if (count > 0) {
				return getRightMargin()
						/ (count + (count * getDataModel().getScaleY()));
			} else {
				return 1.0f;
			}
		} else {
			return 1.0f;
		}
	}

	@Override
	public float getSeriesValue(Integer seriesIndex) {
		// Returns the shift that moves the data minimum to zero, -min * scale; min -20 with scale
		// 0.2 gives 4.
		int chartType = getChartTypeAt(0);

		if (!getDataModel().isShowLabels()) {
			if ((seriesIndex != null) && (!isPieOrRadarType(chartType))) {
				float rangeValue = getValueAt(seriesIndex);
				double seriesStart = getSeriesModel().getSeriesMin(seriesIndex);

				return (float) (-1 * seriesStart * rangeValue);
			}
		}

		float rangeValue = getMaxValue();
		double seriesStart = 0;

		// Stacked charts offset by the negative sum instead of the minimum.
		if (isStackedType(chartType)) {
			// Stacked types shift by the negative sum so stacks below zero stay visible.
			seriesStart = getSeriesModel().getNegativeSum();
		} else {
			seriesStart = getSeriesModel().getMin();
		}

		return (float) (-1 * seriesStart * rangeValue);
	}

	@Override
	public float getScale() {
		return getSeriesValue(null);
	}

	@Override
	public float getTopMargin() {
		return getDataModel().getHeight();
	}

	@Override
	public void setTopMargin(float height) {
		getDataModel().setHeight(height);
	}

	@Override
	public float getRightMargin() {
		return getDataModel().getMargin();
	}

	@Override
	public void setBottomMargin(float margin) {
		getDataModel().setMargin(margin);
	}

	@Override
	public void setShowLegend(boolean showLegend) {
	}

	/**
	 * Returns the image representing the current chart view.
	 * 
	 * @return The image.
	 */
	public synchronized BufferedImage getImage() {
		// Synchronized; it makes the context current for the read and releases it afterwards.
		int screenWidth = drawable.getWidth();
		int screenHeight = drawable.getHeight();

		drawable.getContext().makeCurrent();

		// Three bytes per pixel with pack alignment 1, so rows are tightly packed at width * 3
		// bytes.
		ByteBuffer pixels = ByteBuffer.allocateDirect((screenWidth * screenHeight * 3));
		GL gl = drawable.getContext().getGL();

		gl.glReadBuffer(GL.GL_BACK);
		gl.glPixelStorei(GL.GL_PACK_ALIGNMENT, 1);
		gl.glReadPixels(0, 0, screenWidth, screenHeight, GL.GL_RGB, GL.GL_UNSIGNED_BYTE, pixels);
		drawable.getContext().release();

		int[] array = new int[screenWidth * screenHeight];

		// GL rows run bottom-up, so the copy starts at the last row; in a 2 by 2 image, bIndex
		// starts at 12 and the first row read begins at byte 6.
		int bIndex = screenWidth * screenHeight * 3;
		int iIndex = 0;
		int stride = screenWidth * 3;

		// java.awt.image.BufferedImage.TYPE_INT_RGB stores colors as 0xRRGGBB
		// rows are read from the bottom up to flip the image
		for (int i = 0; i < screenHeight; i++) {
			bIndex -= stride;

			int row_offset = bIndex;

			for (int j = 0; j < screenWidth; j++) {
				byte r = pixels.get(row_offset++);
				byte g = pixels.get(row_offset++);
				byte b = pixels.get(row_offset++);
				// TYPE_INT_RGB ignores the top byte, so no alpha is set here.
				array[iIndex++] = (0 | ((r & 0x000000ff) << 16) | ((g & 0x000000ff) << 8)
						| ((b & 0x000000ff) << 0));
			}
		}

		// create Image whose width and height equal viewport dimensions
		BufferedImage image = new BufferedImage(screenWidth, screenHeight,
				BufferedImage.TYPE_INT_RGB);

		image.setRGB(0, 0, screenWidth, screenHeight, array, 0, screenWidth);
		return image;
	}

	/**
	 * Same read-back as getImage but with opaque alpha, and it does not make the context current,
	 * so it must run while the GL context is current.
	 */
	int[] readPixelsArgb() {
		int screenWidth = drawable.getWidth();
		int screenHeight = drawable.getHeight();
		ByteBuffer pixels = ByteBuffer.allocateDirect((screenWidth * screenHeight * 3));
		GL gl = drawable.getGL();
		gl.glReadBuffer(GL.GL_BACK);
		gl.glPixelStorei(GL.GL_PACK_ALIGNMENT, 1);
		gl.glReadPixels(0, 0, screenWidth, screenHeight, GL.GL_RGB, GL.GL_UNSIGNED_BYTE, pixels);
		int[] array = new int[screenWidth * screenHeight];

		int bIndex = screenWidth * screenHeight * 3;
		int iIndex = 0;
		int stride = screenWidth * 3;

		for (int i = 0; i < screenHeight; i++) {
			bIndex -= stride;

			int row_offset = bIndex;

			for (int j = 0; j < screenWidth; j++) {
				byte r = pixels.get(row_offset++);
				byte g = pixels.get(row_offset++);
				byte b = pixels.get(row_offset++);
				array[iIndex++] = (0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8)
						| ((b & 0xFF) << 0));
			}
		}

		return array;
	}

	/**
	 * Saves the image representing the current chart view to a file.
	 */
	public void save(String path) {
		try {
			int screenWidth = drawable.getWidth();
			int screenHeight = drawable.getHeight();
			// Screenshot reads from the current context, so the context is made current first and
			// released after writing.
			drawable.getContext().makeCurrent();

			Screenshot.writeToFile(new File(path), screenWidth, screenHeight);

			drawable.getContext().release();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	public void saveAsPng(String path) {
		File screenshotFile = new File(path);
		// The pixels come from readPixelsArgb, so this also needs a current GL context.
		int[] colorBuffer = readPixelsArgb();
		int screenWidth = drawable.getWidth();
		int screenHeight = drawable.getHeight();
		BufferedImage screenshotImage = new BufferedImage(screenWidth, screenHeight,
				BufferedImage.TYPE_INT_ARGB);
		screenshotImage.setRGB(0, 0, screenWidth, screenHeight, colorBuffer, 0, screenWidth);

		try {
			ImageIO.write(screenshotImage, "PNG", screenshotFile);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * Only the options and the three axis renderers get the font; the legend and tooltip keep
	 * theirs until updateFonts runs.
	 */
	public void setChartFont(Font font) {
		getDataModel().setFont(font);

		if (xyAxisRenderer != null) {
			xyAxisRenderer.setFont(font);
		}

		if (xzAxisRenderer != null) {
			xzAxisRenderer.setFont(font);
		}

		if (yzAxisRenderer != null) {
			yzAxisRenderer.setFont(font);
		}
	}

	public void setBackgroundColor(Color backgroundColor) {
		// Grid and axis colors are both set to the one color.
		getDataModel().setGridColor(backgroundColor);
		getDataModel().setAxisColor(backgroundColor);
	}

	public void setColors(Color backgroundColor, Color axisColor) {
		getDataModel().setGridColor(backgroundColor);
		getDataModel().setAxisColor(axisColor);
	}

	public void setShowGrid(boolean showGrid) {
		getDataModel().setShowGrid(showGrid);
	}

	@Override
	public void setShowGrid2(boolean showMinorGrid) {
		getDataModel().setShowMinorGrid(showMinorGrid);
	}

	@Override
	public void setLeftMargin(float lineWeight) {
		getDataModel().setLineSpacing(lineWeight);
	}

	public void setMarginX(float marginX) {
		getDataModel().setScaleX(marginX);
	}

	public void setMarginY(float marginY) {
		getDataModel().setScaleY(marginY);
	}

	@Override
	public boolean isShowValues() {
		return horizontal;
	}

	@Override
	public void setShowLabels(boolean show) {
		// renderSceneContent overwrites this every frame from series 0's type.
		horizontal = show;
	}

	@Override
	public void setShowAxis(boolean show) {
		// Writes the options' show-labels flag, which getValueAt and getSeriesValue read to choose
		// per-series scaling.
		getDataModel().setShowLabels(show);
	}

	public void setMinValue(int index, double value) {
		// Indexes beyond the settings list are ignored; otherwise the bound is stored and all
		// scales recomputed.
		if (index < getDataModel().getSeries().size()) {
			ChartColumnSettings data = getDataModel().getSeries().get(index);
			data.setMinValue(value);
			populateData(getDataModel());
		}
	}

	public void setSeriesMax(int index, double value) {
		if (index < getDataModel().getSeries().size()) {
			ChartColumnSettings data = getDataModel().getSeries().get(index);
			data.setMaxValue(value);
			populateData(getDataModel());
		}
	}

	public void setMinValue(double value) {
		// Stored as the options' max value, which populateData applies as the model minimum.
		getDataModel().setMaxValue(Double.valueOf(value));
		populateData(getDataModel());
	}

	public void setMaxValue(double value) {
		// Stored as the options' min value, which populateData applies as the model maximum.
		getDataModel().setMinValue(value);
		populateData(getDataModel());
	}

	/**
	 * Sets the chart options.
	 * 
	 * @param model
	 *            the chart options.
	 */
	@Override
	public void setDataModel(ChartOptions model) {
		super.setDataModel(model);
		// Keeping last3D in step stops updateModelView from refitting the view just because the
		// model was replaced.
		last3D = model.isUseGradient();
	}

	protected void setClickPoint(Point clickPoint) {
		// The next display call runs a pick at this point and clears it.
		this.clickPoint = clickPoint;
	}

	protected Point getClickPoint() {
		return clickPoint;
	}

	protected void setHoverPoint(Point hoverPoint) {
		// Stays set, so each display runs a tooltip pick until this is set to null.
		this.hoverPoint = hoverPoint;
	}

	protected Point getHoverPoint() {
		return hoverPoint;
	}

	/**
	 * Sets the pixel size of the viewport.
	 * 
	 * @param width
	 *            the width.
	 * @param height
	 *            the height.
	 */
	public void setViewportSize(int width, int height) {
		this.viewportWidth = width;
		this.viewportHeight = height;
	}
}
