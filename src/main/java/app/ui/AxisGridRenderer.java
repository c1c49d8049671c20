/*
 * Draws the axes, tick labels, legend, captions and striped background grids of a 3D chart with
 * JOGL, taking layout values such as margins, step and scales from the AbstractChartView it was
 * built with. draw runs once per chart plane: the plane's connection info chooses which labels and
 * which grid to draw, and its server info supplies the table model. The label helpers share the
 * enlarged TextRenderer, a scratch offset array and the modelview matrix captured at the start of
 * draw. They push numeric names (5000, 6000, 7000 plus indices) for selection. When enabled, the
 * output is compiled into one display list on the first pass with data and replayed on later
 * calls.
 */
package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.util.Date;
import java.util.List;

import javax.media.opengl.GL;

/**
 * Works in chart units in which one grid cell is one unit wide, and converts text measured in
 * enlarged-font pixels into those units with the scale factors below.
 */
public class AxisGridRenderer {

	public static final float unit = 1.0f;
	/**
	 * Factor by which setFont enlarges the font; the text is then scaled back when drawn by
	 * multiplying by labelSize or labelSpacing.
	 */
	private static int fontScale = 5;
	/**
	 * 10 / fontScale is integer division: with fontScale 5 it is 2, so labelSize is 0.02 and
	 * labelSpacing is 0.013. A fontScale above 10 would make both 0.
	 */
	private static float labelSize = 0.01f * (10 / fontScale);
	private static float labelSpacing = 0.0065f * (10 / fontScale);

	private static final float maxExtent = 100.0f;
	/**
	 * Gap that drawLabel leaves between a value label and its axis, in enlarged-font pixels; it is
	 * multiplied by the label scale, so at 0.013 it is 1.3 units.
	 */
	private static final float maxOffset = 100.0f;
	private float minorLineWidth = 0.25f;
	private float majorLineWidth = 0.5f;
	private float lineWidth = 1.0f;
	/**
	 * listBuilt records that displayList holds compiled geometry; a displayList of 0 means no list
	 * has been allocated yet.
	 */
	private boolean listBuilt = false;
	private int displayList = 0;
	private Color _color = new Color(255, 255, 255);

	private TextRenderer textRenderer;
	/**
	 * When false, draw sends the geometry straight to GL on every call instead of caching it.
	 */
	private boolean enabled = false;

	private AbstractChartView chart;

	/**
	 * The chart's data model must already exist, because its font is read here to build the text
	 * renderer.
	 */
	public AxisGridRenderer(AbstractChartView chart) {
		this.chart = chart;

		setFont(this.chart.getDataModel().getFont());
	}

	/**
	 * The two true flags ask TextRenderer for antialiasing and fractional metrics. A 12-point font
	 * becomes a 60-point one, so every getBounds result is in these enlarged pixels; a glyph 60
	 * pixels high drawn at labelSize 0.02 is 1.2 chart units high.
	 */
	public void setFont(Font font) {
		// the font is rendered enlarged and scaled down when drawn
		this.textRenderer = new TextRenderer(new Font(font.getFontName(),
				font.getStyle(), font.getSize() * fontScale), true, true);
	}

	public void setRenderer(TextRenderer textRenderer) {
	}

	private Color getColor(ChartPlane currentHolder) {
		return _color;
	}

	/**
	 * Draws the part of the chart that belongs to one plane. The plot area must be a
	 * GLDisplayLists, or the cast fails. Once listBuilt is true and caching is enabled, no compile
	 * pass runs, so the list keeps replaying the first geometry; turning caching off draws live
	 * geometry instead.
	 */
	public void draw(ChartPlane currentHolder) {
		GL gl = ((GLDisplayLists) this.chart.getPlotArea()).getGl();
		// with display lists enabled, the geometry is compiled once and replayed afterwards
		if (!listBuilt || !isEnabled()) {
			// RGBA colours on a 0 to 1 scale: dark major lines, plus white and grey stripes at
			// partial alpha.
			float[] axisMajorColour = { 20f / 100f, 20f / 100f, 20f / 100f,
					0.8f };
			float[] minorLineColour = { 1, 1, 1, 75f / 100f };
			float[] axisLabelMajorColour = { 60f / 100f, 60f / 100f,
					60f / 100f, 75f / 100f };
			float[] axisColour2 = { 60f / 100f, 60f / 100f, 60f / 100f,
					25f / 100f };
			float[] axisLabelColour = { 60f / 100f, 60f / 100f, 60f / 100f,
					25f / 100f };

			if (isEnabled()) {
				// The list is allocated only once and reused by later compile passes. GL_COMPILE
				// records the calls without running them, so the glCallList at the end is what
				// makes them visible.
				if (this.displayList == 0)
					this.displayList = gl.glGenLists(1);
				gl.glNewList(this.displayList, GL.GL_COMPILE);
			}

			// With no table model on the plane nothing is drawn, and listBuilt stays false so the
			// next call compiles again.
			ChartTableModel dataModel = (ChartTableModel) currentHolder.getServerInfo();
			if (dataModel != null) {
				// dataSize is the number of category rows drawn; colCount is the number of series
				// names.
				int dataSize = this.chart.getDataSize();
				int colCount = dataModel.getSeriesNames().size();

				List<ChartColumnSettings> colSettings = this.chart
						.getSeriesList();
				boolean doAxis = true;
				if (colSettings != null && colSettings.size() > 0) {
					// chart type 4 is drawn without axes
					if (colSettings.get(0).getChartType() == ChartRenderer.PIE)
						doAxis = false;
				}

				// Captured before any translation made here; the label helpers place text against
				// this matrix through MatrixUtils.makeViewMatrix.
				float[] viewMatrix = new float[16];
				gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, viewMatrix, 0);

				// Pie charts and empty data get no axes, labels or grid; with caching on, an empty
				// list is still compiled.
				if (doAxis && dataSize > 0) {

					float majorScreenCount = dataSize;
					float[] offset = new float[3];
					float labelHeight;

					// Holds the chart's getMinValue result; drawRangeLabels multiplies tick
					// positions by it.
					float maxValue = this.chart.getMinValue();
					float step = this.chart.getStep();

					// width is the right margin and depth the top margin; drawZGrid, for example,
					// spans z from 0 to width and y from 0 to depth.
					float width = this.chart.getRightMargin();
					float depth = this.chart.getTopMargin();

					gl.glPushMatrix();
					labelHeight = labelSize;
					float labelDepth = labelSpacing;
					ChartOptions model = this.chart.getDataModel();
					// Under a gradient the label scales are divided by the chart average. Helpers
					// that multiply them back by the average get labelSpacing again for their
					// captions.
					if (model.isUseGradient()) {
						labelHeight /= this.chart.getAverage();
						labelDepth /= this.chart.getAverage();
					}

					// XZ gets the legend, the series argument lists and the category or range
					// labels; YZ gets the value-axis labels; XY gets only a grid.
					if (currentHolder.getConnectionInfo() == Plane.XZ) {
						if (!model.isUseGradient() && model.isShowTitle())
							drawLegend(gl, dataModel, colCount, viewMatrix,
									offset, step);
						drawSeriesNames(gl, viewMatrix);

						if (model.isShowYAxis()) {
							// Range (domain) labels are used only when data labels are shown and
							// the chart is animated; otherwise there is one label per category
							// row.
							if (model.isShowDataLabels() && this.chart.isAnimated())
								drawRangeLabels(gl, dataModel, viewMatrix,
										offset, width, this.chart.isShowValues(), maxValue,
										labelDepth);
							else
								drawCategoryLabels(gl, dataModel, dataSize,
										viewMatrix, offset, width, labelHeight,
										labelDepth);
						}

					} else if (currentHolder.getConnectionInfo() == Plane.YZ) {
						gl.glLineWidth(this.majorLineWidth);
						if (dataSize > 0 && model.isShowXAxis()) {

							// drawLabel replaces this black colour with each scale's own colour.
							this.textRenderer.begin3DRendering();
							this.textRenderer.setColor(0, 0, 0, 1);
							drawAxisLabels(gl, dataModel, colCount,
									viewMatrix, offset, width, labelHeight,
									labelDepth);
							this.textRenderer.end3DRendering();
						}
					}
					// The grids are drawn after the pop, so they use the modelview as it was on
					// entry.
					gl.glPopMatrix();

					// Each plane gets its own striped grid; only the XY grid also receives
					// dataSize.
					if (model.isShowGrid()) {
						if (currentHolder.getConnectionInfo() == Plane.YZ)
							drawZGrid(gl, axisMajorColour, minorLineColour,
									axisLabelMajorColour, width, depth);
						else if (currentHolder.getConnectionInfo() == Plane.XY)
							drawXGrid(gl, axisMajorColour, minorLineColour,
									axisLabelMajorColour, dataSize, majorScreenCount,
									maxValue, depth);
						else if (currentHolder.getConnectionInfo() == Plane.XZ)
							drawYGrid(gl, axisMajorColour, axisLabelColour,
									axisColour2, majorScreenCount, width);
					}
				}

			}

			if (isEnabled()) {
				gl.glEndList();
				// True only if this pass had a data model to draw from.
				listBuilt = dataModel != null;
			}
		}

		// With caching off the geometry above was already drawn directly, so only the cached path
		// replays the list.
		if (isEnabled())
			gl.glCallList(this.displayList);

	}

	/**
	 * Draws the XY-plane background: a horizontal line at each whole y from 0 to depth with a
	 * stripe between each pair, then a vertical line at each whole x across the bottom margin. The
	 * int counter is compared with a float bound, so depth 4.5 gives lines at 0 to 4 and a stripe
	 * for each of them, because i2 never equals 4.5.
	 */
	private void drawXGrid(GL gl, float[] axisMajorColour,
			float[] minorLineColour, float[] axisColour2, int dataSize,
			float majorScreenCount, float maxValue, float depth) {
		gl.glLineWidth(this.minorLineWidth);

		// Lines sit 0.05 in front of the stripes at z 0 so the stripes do not hide them.
		float zShift = 0.05f;
		float width = this.chart.getBottomMargin();

		float scaleX = chart.getDataModel().getScaleX();
		for (int i2 = 0; i2 <= depth; i2++) {
			gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE,
					axisMajorColour, 0);
			gl.glColor4fv(axisMajorColour, 0);

			gl.glBegin(GL.GL_LINES);
			{
				gl.glVertex3f(0, i2, zShift);
				gl.glVertex3f(width, i2, zShift);
			}
			gl.glEnd();

			if (!(i2 == depth)) {
				// alternating stripe colours
				if (i2 % 2 == 1)
					gl.glMaterialfv(GL.GL_FRONT,
							GL.GL_AMBIENT_AND_DIFFUSE, axisColour2, 0);
				else
					gl.glMaterialfv(GL.GL_FRONT,
							GL.GL_AMBIENT_AND_DIFFUSE, minorLineColour, 0);

				// Two triangles cover the rectangle from (0, i2) to (width, i2 + 1), wound
				// counter-clockwise when seen from +z to match the normal.
				gl.glBegin(GL.GL_TRIANGLES);
				{
					gl.glNormal3f(0, 0, 1);
					gl.glVertex3f(0, i2 + 1, 0);
					gl.glVertex3f(0, i2, 0);
					gl.glVertex3f(width, i2, 0);

					gl.glVertex3f(0, i2 + 1, 0);
					gl.glVertex3f(width, i2, 0);
					gl.glVertex3f(width, i2 + 1, 0);
				}
				gl.glEnd();
			}
		}

		int delta = (int) (dataSize / width);
		if (!this.chart.isShowValues() || delta < 1)
			delta = 1;

		// One vertical line per whole unit across the bottom margin, running from y 0 to depth at
		// the same z offset.
		for (int i = 0; i <= width; i++) {

			gl.glBegin(GL.GL_LINES);
			{
				gl.glVertex3f(i, 0, zShift);
				gl.glVertex3f(i, depth, zShift);
			}
			gl.glEnd();
		}
	}

	/**
	 * Draws the XZ-plane grid at y -0.05, just below the plane: lines along z at each whole x
	 * across the bottom margin, with alternating stripes facing +y between them, then lines along
	 * x at each whole z from 0 to width.
	 */
	private void drawYGrid(GL gl, float[] axisMajorColour,
			float[] minorLineColour, float[] axisColour2,
			float majorScreenCount, float width) {
		gl.glLineWidth(this.minorLineWidth);

		float width2 = this.chart.getBottomMargin();

		float scaleX = chart.getDataModel().getScaleX();
		float x = -0.05f;

		for (int i2 = 0; i2 <= width2; i2++) {
			gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE,
					axisMajorColour, 0);
			gl.glColor4fv(axisMajorColour, 0);

			gl.glBegin(GL.GL_LINES);
			{
				gl.glVertex3f(i2, x, 0);
				gl.glVertex3f(i2, x, width);
			}
			gl.glEnd();

			if (!(i2 == width2)) {
				// alternating stripe colours
				if (i2 % 2 == 1)
					gl.glMaterialfv(GL.GL_FRONT,
							GL.GL_AMBIENT_AND_DIFFUSE, axisColour2, 0);
				else
					gl.glMaterialfv(GL.GL_FRONT,
							GL.GL_AMBIENT_AND_DIFFUSE, minorLineColour, 0);

				gl.glBegin(GL.GL_TRIANGLES);
				{
					gl.glNormal3f(0, 1, 0);
					gl.glVertex3f(i2 + 1, x, 0);
					gl.glVertex3f(i2, x, 0);
					gl.glVertex3f(i2, x, width);

					gl.glVertex3f(i2 + 1, x, 0);
					gl.glVertex3f(i2, x, width);
					gl.glVertex3f(i2 + 1, x, width);
				}
				gl.glEnd();
			}
		}

		for (int i = 0; i <= width; i++) {

			gl.glBegin(GL.GL_LINES);
			{
				gl.glVertex3f(0, x, i);
				gl.glVertex3f(width2, x, i);
			}
			gl.glEnd();
		}
	}

	/**
	 * Draws the YZ-plane grid at x 0: lines along z at each whole y up to depth, with stripes
	 * facing +x between them, then lines along y at each whole z up to width. Here the lines share
	 * the stripes' plane, with no offset.
	 */
	private void drawZGrid(GL gl, float[] axisMajorColour,
			float[] minorLineColour, float[] axisColour2, float width,
			float depth) {
		gl.glLineWidth(this.minorLineWidth);

		for (int i2 = 0; i2 <= depth; i2++) {
			gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE,
					axisMajorColour, 0);
			gl.glColor4fv(axisMajorColour, 0);

			gl.glBegin(GL.GL_LINES);
			{
				gl.glVertex3f(0, i2, 0);
				gl.glVertex3f(0, i2, width);
			}
			gl.glEnd();

			if (!(i2 == depth)) {
				// alternating stripe colours
				if (i2 % 2 == 1)
					gl.glMaterialfv(GL.GL_FRONT,
							GL.GL_AMBIENT_AND_DIFFUSE, axisColour2, 0);
				else
					gl.glMaterialfv(GL.GL_FRONT,
							GL.GL_AMBIENT_AND_DIFFUSE, minorLineColour, 0);

				gl.glBegin(GL.GL_TRIANGLES);
				{
					gl.glNormal3f(1, 0, 0);
					gl.glVertex3f(0, i2 + 1, width);
					gl.glVertex3f(0, i2, width);
					gl.glVertex3f(0, i2, 0);

					gl.glVertex3f(0, i2 + 1, width);
					gl.glVertex3f(0, i2, 0);
					gl.glVertex3f(0, i2 + 1, 0);
				}
				gl.glEnd();
			}
		}

		for (int i = 0; i <= width; i++) {

			gl.glBegin(GL.GL_LINES);
			{
				gl.glVertex3f(0, 0, i);
				gl.glVertex3f(0, depth, i);
			}
			gl.glEnd();
		}
	}

	/**
	 * Draws the chart caption beyond the value labels. maxWidth arrives as a negative distance
	 * from the axis, and labelSpacing is the caller's scale, which hides the static field. The
	 * horizontal layout centres the text along the bottom margin: a margin of 10 and a 200-pixel
	 * title at scale 0.02 give text 4 units long starting at x 3. The vertical layout centres it
	 * along the top margin and turns it 90 degrees about z.
	 */
	private void drawTitle(GL gl, ChartTableModel dataModel, float maxWidth,
			float labelSpacing, float depth) {
		String title = this.chart.getDataModel().getCaption();

		if (title != null) {
			float tOffset = 1f;
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, depth);
			Rectangle2D bounds;

			bounds = this.textRenderer.getBounds(title);
			if (!this.chart.isShowValues()) {
				float width = chart.getDataModel().getScaleX();
				int colCount = dataModel.getRowCount();
				gl.glTranslatef(
						(float) ((this.chart.getBottomMargin()
								- bounds.getWidth() * labelSpacing) * 0.5),
								maxWidth - (float) bounds.getHeight() * labelSpacing
						* 2 - tOffset, 0f);
			} else {
				gl.glTranslatef(maxWidth - (float) (bounds.getHeight() * labelSpacing) - tOffset,
						(float) ((this.chart.getTopMargin()
								- bounds.getWidth() * labelSpacing) * 0.5), 0f);
				gl.glRotatef(90f, 0f, 0f, 1f);
			}

			this.textRenderer.begin3DRendering();
			this.textRenderer.draw3D(title, 0, 0, 0, labelSpacing);
			this.textRenderer.end3DRendering();
			gl.glPopMatrix();
		}
	}

	/**
	 * Draws the value-axis tick labels and then the title. When labels are off and the type is not
	 * pie, radar or 12, each series gets its own scale, coloured from its settings or from the
	 * palette. Each of these scales sits further from the axis than the one before. Otherwise one
	 * black scale is drawn from the table's ticks.
	 */
	private void drawAxisLabels(GL gl, ChartTableModel dataModel, int colCount,
			float[] viewMatrix, float[] offset, float depth,
			float labelHeight, float labelDepth) {
		// Labels start three label-scale units from the axis. Each further scale moves out by the
		// widest label so far, because maxWidth carries over between series. With labelDepth 0.013
		// the start is -0.039, and a 50-pixel label moves the next scale to -0.689.
		float shift = -3 * labelDepth;

		boolean vertical = this.chart.isShowValues();
		float maxWidth = 0;

		ChartOptions model = this.chart.getDataModel();

		boolean isStacked = AbstractChartView.isStackedType(this.chart.getChartTypeAt(0));
		boolean isPieOrRadar = AbstractChartView.isPieOrRadarType(this.chart
				.getChartTypeAt(0));
		boolean doMaxMin = (this.chart.getChartTypeAt(0) == 12);

		// Multiplying by the average undoes the division made in draw, so the title keeps the
		// plain labelSpacing scale under a gradient.
		float maxWideWidth = labelDepth;
		if (model.isUseGradient())
			maxWideWidth *= this.chart.getAverage();
		if (!model.isShowLabels() && !isPieOrRadar && !doMaxMin) {
			// one scale per series, placed side by side
			float wideWidth = 0;

			List<ChartColumnSettings> colSettings = model.getSeries();
			for (int series = 0; series < colCount; series++) {
				double min = dataModel.getSeriesMin(series);
				double max = dataModel.getSeriesMax(series);
				float maxVal = this.chart.getValueAt(series);

				// The palette colour is picked by series index modulo the palette size; an
				// explicit series colour overwrites its red, green and blue.
				float[] seriesCol = GlShapes
						.colorToFloats(GlChartView.PALETTE[series % (GlChartView.PALETTE.length)]);

				if (series < colSettings.size()) {
					ChartColumnSettings s = colSettings.get(series);
					if (s.getColor() != null)
						s.getColor().getRGBColorComponents(seriesCol);
				}

				maxWidth = drawLabel(gl, viewMatrix, series, offset, depth, shift,
						vertical, maxVal, maxWidth, seriesCol, dataModel
						.getSeriesTickCount(series), dataModel
						.getSeriesTickStep(series), min, labelDepth);
				// wideWidth is where the title goes: the last shift without a gradient, or a
				// running sum at the undivided scale with one.
				shift -= labelDepth * maxWidth;
				if (model.isUseGradient())
					wideWidth -= maxWideWidth * maxWidth;
				else
					wideWidth = shift;
			}

			//Draw the title
			drawTitle(gl, dataModel, wideWidth, maxWideWidth, depth);

		} else {
			float maxVal = this.chart.getMaxValue();

			float[] seriesCol = new float[] { 0, 0, 0, 1 };
			double vCount = dataModel.getTickCount();
			double vStep = dataModel.getTickStep();
			double minVal = dataModel.getMin();
			if (isStacked) {
				if (model.isSmoothLines()) {
					// With smooth lines, a stacked chart shows three fixed ticks, 0, 50 and 100, spaced by
					// the model size divided by 100.
					vCount = 3;
					vStep = 50;
					minVal = 0;
					if (vertical)
						maxVal = model.getHeight() / 100f;
					else
						maxVal = model.getWidth() / 100f;
				} else {
					// Non-smooth stacked scales start at the negative sum of the stack.
					vCount = dataModel.getStackedTickCount();
					vStep = dataModel.getStackedStep();
					minVal = dataModel.getNegativeSum();
				}
			}
			// The shared scale passes -1 as its series, and that is the name pushed for picking.
			maxWidth = drawLabel(gl, viewMatrix, -1, offset, depth, shift,
					vertical, maxVal, maxWidth, seriesCol, vCount, vStep,
					minVal, labelDepth);

			// Places the title past the widest label, at the undivided scale.
			drawTitle(gl, dataModel, -1 * maxWidth * maxWideWidth, maxWideWidth, depth);
		}
	}

	/**
	 * Draws vCount tick labels from minVal upward in steps of vStep and returns the widest label
	 * in pixels, counting the incoming maxWidth. A tick sits at its index times maxVal times the
	 * step: with maxVal 0.1 and step 10, tick 3 is 3 units out. Vertical scales run along y and
	 * are right-aligned at shift minus maxOffset scale units. Horizontal scales run along x,
	 * turned 90 degrees. offset is overwritten for every tick.
	 */
	private float drawLabel(GL gl, float[] viewMatrix, int series, float[] offset,
			float depth, float shift, boolean vertical, float maxVal,
			float maxWidth, float[] seriesCol, double vCount,
			double vStep, double minVal, float labelDepth) {
		double majorScreenDivisions = vCount;

		double value = minVal;
		double valueIncrement = vStep;

		textRenderer.setColor(seriesCol[0], seriesCol[1], seriesCol[2], 1);

		// names on the selection stack identify the labels when picking
		gl.glPushName(7000);

		// vCount is a double, so a fractional count draws one extra label: 2.5 gives ticks 0, 1
		// and 2.
		for (int j = 0; j < majorScreenDivisions; j++) {
			gl.glColor4f(0, 0, 0, 1);

			String label = chart.formatNumber(value);
			Rectangle2D bounds = textRenderer.getBounds(label);
			if (maxWidth < bounds.getWidth())
				maxWidth = (float) bounds.getWidth();
			float offsets = (float) (j * maxVal * valueIncrement);

			gl.glPushMatrix();

			gl.glTranslatef(0, 0, depth);
			if (vertical) {
				offset[0] = 0;
				offset[1] = offsets;
				offset[2] = 0;
				gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix, offset), 0);
				gl.glTranslatef((float) (shift - (bounds.getWidth() * labelDepth)
						- (maxOffset * labelDepth)), 0, 0);

				gl.glColor4fv(seriesCol, 0);
			} else {
				offset[0] = offsets;
				offset[1] = 0;
				offset[2] = 0;
				gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix, offset), 0);
				gl.glTranslatef(0, (float) (shift - (bounds.getWidth() * labelDepth)
						- (maxOffset * labelDepth)), 0);
				gl.glRotatef(90f, 0f, 0f, 1f);
			}
			// A hit on a label reports 7000 and then the series index, which is -1 for the shared
			// scale.
			gl.glPushName(series);

			this.textRenderer.begin3DRendering();
			this.textRenderer.draw3D(label, 0, 0, 0, labelDepth);
			this.textRenderer.end3DRendering();

			gl.glPopName();
			gl.glPopMatrix();

			value += valueIncrement;
		}

		gl.glPopName();
		return maxWidth;
	}

	/**
	 * Draws one label per category row along the category axis, skipping rows so the labels do not
	 * crowd, then the subtitle. The rows list must hold at least dataSize entries, because the
	 * loop reads them by index.
	 */
	private void drawCategoryLabels(GL gl, ChartTableModel dataModel,
			int dataSize, float[] viewMatrix, float[] offset, float depth,
			float labelHeight, float labelDepth) {
		float maxVal = this.chart.getMinValue();

		ChartOptions model = this.chart.getDataModel();
		float width = model.getScaleX();
		int rowCount = dataModel.getRowCount();
		List<ChartSeries> baseSeries = dataModel.getRows();

		boolean vertical = this.chart.isShowValues();
		float maxWidth = 1;
		if (rowCount > 0) {
			ChartSeries chartSeries = baseSeries.get(0);
			Object title = chartSeries.getPayload();
			String formatted = this.chart.formatObject(title);
			Rectangle2D bounds = textRenderer.getBounds(formatted);
			// The first row's label height, in chart units, sets the skip factor.
			maxWidth = (float) (bounds.getHeight() * labelSpacing);
		}
		// only every labelChange2-th label is drawn so they do not overlap
		int labelChange = (int) Math.ceil(maxWidth);
		int labelChange2 = 1;
		// For example, a first label 60 pixels high gives 0.78, so labelChange is 1. With 100 rows
		// over a bottom margin of 20 the ratio rounds to 5, so rows 0, 5, 10 and so on are
		// labelled. With 5 rows over 20 it rounds to 0, which the check below raises to 1.
		if (vertical)
			labelChange2 = labelChange
					* Math.round((dataSize / this.chart.getBottomMargin()));
		else
			labelChange2 = labelChange
					* Math.round((dataSize / this.chart.getTopMargin()));
		if (labelChange2 < 1)
			labelChange2 = 1;
		gl.glPushMatrix();
		gl.glPushName(5000);
		// From here maxWidth tracks the widest label actually drawn, which decides how far out the
		// subtitle goes.
		maxWidth = 0;

		textRenderer.setColor(0, 0, 0, 1);

		for (int row = 0; row < dataSize; row++) {

			ChartSeries chartSeries = baseSeries.get(row);
			Object title = chartSeries.getPayload();
			String formatted = this.chart.formatObject(title);

			// The position of a row along the category axis is its index plus its scaled width,
			// plus half a unit to centre it. For example, maxVal 1, width 0.8 and row 2 give 2 +
			// 2.0 + 0.5 = 4.5.
			float scale = maxVal
					* (row + (row + 0.5f) * width + 0.5f);

			if (row % (labelChange2) == 0) {
				Rectangle2D bounds = textRenderer.getBounds(formatted);
				if (bounds.getWidth() > maxWidth)
					maxWidth = (float) bounds.getWidth();

				gl.glPushMatrix();
				gl.glTranslatef(0, 0, depth);

				// Vertical charts spread labels along x: each is moved right by half a line to
				// centre it on its row, moved below the axis by its width plus 100 scale units,
				// then turned 90 degrees. Otherwise labels spread along y, right-aligned to the
				// left of the axis and centred vertically.
				if (vertical) {
					offset[0] = scale;
					offset[1] = 0;
					offset[2] = 0;
					gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix,
							offset), 0);
					gl.glTranslatef(
							(float) (labelDepth * bounds.getHeight() * 0.5),
							(float) (-labelDepth * bounds.getWidth() - 100
									* labelDepth),
							0);
					gl.glRotatef(90f, 0f, 0f, 1f);
				} else {
					offset[0] = 0;
					offset[1] = scale;
					offset[2] = 0;
					gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix,
							offset), 0);
					gl.glTranslatef(
							(float) (-labelDepth * bounds.getWidth() - 100
									* labelDepth),
							(float) (labelDepth * bounds.getHeight() * -0.5),
							0);
				}

				// Picking reports 5000 and then the row index.
				gl.glPushName(row);
				this.textRenderer.begin3DRendering();
				this.textRenderer.draw3D(formatted, 0, 0, 0, labelDepth);
				this.textRenderer.end3DRendering();

				gl.glPopName();
				gl.glPopMatrix();
			}
		}
		gl.glPopName();
		gl.glPopMatrix();

		// As in drawAxisLabels, this restores the plain labelSpacing scale under a gradient.
		float wide = labelDepth;
		if (model.isUseGradient())
			wide *= this.chart.getAverage();

		drawCaption(gl, depth, wide, model, vertical, maxWidth);

	}

	/**
	 * Draws the subtitle, if there is one, beyond the labels at a distance of (maxWidth + 3 × text
	 * height) × wide + 1 from the axis. With maxWidth 100 pixels, text 20 pixels high and wide
	 * 0.013 it sits 3.08 units out. It is centred along the bottom margin when vertical, or turned
	 * and centred along the top margin otherwise.
	 */
	private void drawCaption(GL gl, float depth, float wide,
			ChartOptions model, boolean vertical, float maxWidth) {
		Rectangle2D bounds;
		String subtitle;
		textRenderer.setColor(0, 0, 0, 1);

		subtitle = model.getSubtitle();
		float cOffset = 1f;
		if (subtitle != null) {
			gl.glPushMatrix();

			bounds = this.textRenderer.getBounds(subtitle);
			if (vertical) {
				gl.glTranslatef((float) ((this.chart.getBottomMargin()
						- bounds.getWidth() * wide) * 0.5), -1
						* (maxWidth + 3 * (float) bounds.getHeight()) * wide - cOffset,
						depth);
			} else {
				gl
						.glTranslatef(
								-1
								* (maxWidth + 3 * (float) bounds
										.getHeight()) * wide
								- cOffset,
								(float) ((this.chart.getTopMargin()
										- bounds.getWidth() * wide) * 0.5),
										depth);
				gl.glRotatef(90f, 0f, 0f, 1f);
			}

			this.textRenderer.begin3DRendering();
			this.textRenderer.draw3D(subtitle, 0, 0, 0, wide);
			this.textRenderer.end3DRendering();
			gl.glPopMatrix();
		}
	}

	/**
	 * Draws the domain tick labels from the table's domain minimum in domain steps, placed like
	 * category labels but at tick × maxVal × step, then draws the subtitle. Labels are formatted
	 * as a Date when the first row's payload is one, and as the number otherwise.
	 */
	private void drawRangeLabels(GL gl, ChartTableModel dataModel,
			float[] viewMatrix, float[] offset, float depth, boolean vertical,
			float maxVal, float wide) {
		double vCount = dataModel.getDomainTickCount();
		double vStep = dataModel.getDomainStep();
		double minVal = dataModel.getDomainMin();
		Object title = null;

		ChartOptions model = this.chart.getDataModel();

		List<ChartSeries> baseSeries = dataModel.getRows();
		int rowCount = baseSeries.size();

		float maxWidth = 1;

		boolean isDate = false;
		if (rowCount > 0) {
			ChartSeries chartSeries = baseSeries.get(0);
			title = chartSeries.getPayload();
			isDate = title instanceof Date;
			String formatted = this.chart.formatObject(title);
			Rectangle2D bounds = textRenderer.getBounds(formatted);
			maxWidth = (float) (bounds.getHeight() * labelSpacing);
		}
		int labelChange = (int) Math.ceil(maxWidth);
		int labelChange2 = 1;
		if (vertical)
			labelChange2 = labelChange * (int) (rowCount / this.chart.getBottomMargin());
		else
			labelChange2 = labelChange * (int) (rowCount / this.chart.getTopMargin());
		if (labelChange2 < 1)
			labelChange2 = 1;
		maxWidth = 0;

		// Because shift is added to the offsets below, range labels sit three scale units further
		// out than category labels.
		float shift = -3 * wide;
		float[] seriesCol = new float[] { 0, 0, 0, 1 };
		textRenderer.setColor(0, 0, 0, 1);

		for (int tick = 0; tick < vCount; tick++) {

			gl.glColor4f(0, 0, 0, 1);

			String label;
			title = null;
			// date domains are stored as milliseconds
			if (isDate) {
				Date date = new Date((long) minVal);
				label = this.chart.formatObject(date);
			} else {
				label = this.chart.formatObject(minVal);
			}
			Rectangle2D bounds = textRenderer.getBounds(label);
			if (bounds.getWidth() > maxWidth)
				maxWidth = (float) bounds.getWidth();

			// minVal advances by vStep at the end of each pass, so a label's text and its position
			// move together.
			float offsets = (float) (tick * maxVal * vStep);

			gl.glPushMatrix();

			gl.glTranslatef(0, 0, depth);
			if (vertical) {
				offset[0] = offsets;
				offset[1] = 0;
				offset[2] = 0;
				gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix, offset), 0);
				gl.glTranslatef((float) (wide * bounds.getHeight() * 0.5),
						(float) (shift - wide * bounds.getWidth() - 100 * wide), 0);
				gl.glRotatef(90f, 0f, 0f, 1f);
			} else {
				offset[0] = 0;
				offset[1] = offsets;
				offset[2] = 0;
				gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix, offset), 0);
				gl.glTranslatef((float) (shift - wide * bounds.getWidth() - 100 * wide),
						(float) (wide * bounds.getHeight() * -0.5), 0);
				gl.glColor4fv(seriesCol, 0);
			}

			this.textRenderer.begin3DRendering();
			this.textRenderer.draw3D(label, 0, 0, 0, wide);
			this.textRenderer.end3DRendering();

			gl.glPopMatrix();

			minVal += vStep;
		}

		// Restores the undivided scale under a gradient, as the other helpers do.
		float wideWidth = wide;

		if (model.isUseGradient())
			wideWidth *= this.chart.getAverage();

		drawCaption(gl, depth, wideWidth, model, vertical, maxWidth);

	}

	/**
	 * Writes each series name, or its non-empty alias, in the series colour beyond the bottom
	 * margin, under picking name 6000. Nothing is drawn when there are more series names than
	 * series settings.
	 */
	private void drawLegend(GL gl, ChartTableModel dataModel, int colCount,
			float[] viewMatrix, float[] offset, float maxVal) {
		gl.glPushMatrix();

		int colourCount = 0;
		ChartOptions model = this.chart.getDataModel();
		float width = this.chart.getBottomMargin();
		float height = this.chart.getRightMargin();
		float depth = this.chart.getStep();
		float step = this.chart.getDataModel().getScaleY();
		float xDelta = 0f;

		int chartType = this.chart.getChartTypeAt(0);
		boolean isSpecial = AbstractChartView.isSpecialType(chartType);

		if (isSpecial && !AbstractChartView.isStackedType(chartType)) {
			int renderM = ChartRenderer.getRenderMode(chartType);
			// Special non-stacked types show no more legend entries than their render mode.
			if (renderM < colCount)
				colCount = renderM;
		}

		gl.glPushName(6000);
		if (colCount <= model.getSeries().size()) {
			for (int series = 0; series < colCount; series++) {

				ChartColumnSettings colSetting = model.getSeries().get(series);

				String title = dataModel.getSeriesNames().get(series);
				if (colSetting.getNameAlias() != null
						&& colSetting.getNameAlias().length() > 0)
					title = colSetting.getNameAlias();

				Color color = this.chart.getColorAt(colourCount);
				textRenderer.setColor(color);

				Rectangle2D bounds = textRenderer.getBounds(title);
				float x, y;
				// special chart types lay the legend out in one row
				if (isSpecial) {
					// The row layout moves on by the text width at labelSize plus 1.5 units, so a
					// 200-pixel name shifts the next entry 5.5 units right. The column layout uses
					// the category-row formula, so each entry lines up with its row, raised by
					// half its text height.
					x = 1 + width + xDelta;
					y = height / 2f;
					xDelta += labelSize * bounds.getWidth() + 1.5;
				} else {
					x = 1 + width;
					y = depth * (colourCount + (colourCount + 0.5f) * step + 0.5f) + (float) bounds.getHeight()
							* labelSize / 2f;
				}

				gl.glPushMatrix();
				// colourCount and series advance together, so both picking names equal the entry
				// index.
				gl.glPushName(colourCount);

				// The entry's vertical place goes in the third component, z, because the legend
				// belongs to the XZ plane.
				offset[0] = x;
				offset[1] = 0;
				offset[2] = y;

				gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix, offset), 0);

				gl.glPushName(series);

				textRenderer.begin3DRendering();
				textRenderer.draw3D(title, 0, 0, 0, labelSize);
				textRenderer.end3DRendering();
				gl.glPopName();

				gl.glPopName();

				gl.glPopMatrix();
				colourCount++;
			}
		}
		gl.glPopName();
		gl.glPopMatrix();

	}

	/**
	 * Lists the argument names of each visible series that has a function, from the last series to
	 * the first, placed like the legend. Names come from the chart's series model rather than the
	 * plane's. The series settings list needs an entry for every name.
	 */
	private void drawSeriesNames(GL gl, float[] viewMatrix) {
		ChartTableModel dataModel = (ChartTableModel) this.chart.getSeriesModel();
		int colCount = dataModel.getSeriesNames().size();

		Rectangle2D bounds = textRenderer.getBounds("A");
		float xDelta = 0f;
		float listY = labelSpacing;
		// With an 'A' 50 pixels high and labelSpacing 0.013, the first block starts 2.6 units out.
		// Under a gradient the text scale drops to a tenth of labelSpacing, and listY2 becomes
		// twice labelSpacing, giving a start of 1.3.
		float listY1 = (float) (bounds.getHeight() * listY) * 4f;
		float listY2 = listY;

		if (this.chart.getDataModel().isUseGradient()) {
			listY = 0.1f * labelSpacing;
			listY2 = listY * 20f;
			listY1 = (float) (bounds.getHeight() * listY2);
		}
		float[] offset = new float[3];
		for (int series = colCount - 1; series >= 0; series--) {

			String title = this.chart.getSeriesModel().getSeriesNames().get(
					series);

			bounds = this.textRenderer.getBounds(title);

			ChartColumnSettings colSetting = this.chart.getSeriesList().get(
					series);

			Color color = this.chart.getColorAt(series);
			textRenderer.setColor(color);

			boolean isSpecial = AbstractChartView.isSpecialType(this.chart.getChartTypeAt(0));

			float width = this.chart.getBottomMargin();
			float height = this.chart.getRightMargin();
			float depth = this.chart.getStep();
			float step = this.chart.getDataModel().getScaleY();

			float x, y;
			if (isSpecial) {
				x = 1 + width + xDelta;
				y = height / 2f;
				// In row layout xDelta grows for every series, whether or not that series has
				// arguments to show.
				xDelta += labelSize * bounds.getWidth() + 1.5;
			} else {
				x = 1 + width;
				y = depth * (series + (series + 0.5f) * step + 0.5f) + (float) bounds.getHeight()
						* labelSize / 2f;
			}

			gl.glPushMatrix();

			RoutineBase func = colSetting.getFunction();
			if (colSetting.isVisible() && func != null) {
				List<String> args = func.getArgNames();

				if (args.size() > 0) {
					offset[0] = x;
					offset[1] = listY1;
					offset[2] = y;

					gl.glMultMatrixf(MatrixUtils.makeViewMatrix(viewMatrix, offset), 0);

					// one line per argument name, stacked downwards
					for (String arg : args) {

						this.textRenderer.begin3DRendering();
						this.textRenderer.draw3D(arg, 0, 0, 0, listY);
						this.textRenderer.end3DRendering();

						// Moves down one line inside the pushed matrix. bounds belongs to the
						// series title, not the argument, so every line in the block takes the
						// title's height.
						gl.glTranslatef(0, -1 * listY * (float) bounds.getHeight(), 0);
						// listY1 carries over between series, so each later block starts past the
						// lines already written.
						listY1 += listY2 * (float) bounds.getHeight();
					}
				}
			}

			gl.glPopMatrix();

		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Enabling caching after a list was built replays that list rather than compiling a new one.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
