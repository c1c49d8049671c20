/*
 * Draws the series legend with OpenGL over the 3D view: one coloured swatch and name per series,
 * in the corner chosen by the legend position. With isPicking true, the same shapes are drawn
 * under pick names so a click can be matched to a series. It ignores the x, y place it inherits
 * and works out its corner itself.
 */
package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Font;
import java.awt.Point;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

/**
 * 
 * Legend for Chart: one swatch and name a series, in the corner that the legend position names.
 * Each entry is picked as group 2000 with its series index, which selects the series.
 * <BR><BR>
 */ 
public class ChartLegendRenderer extends ChartElement {

    /**
     * Rows are 16 apart and swatches 10 high, which leaves 6 pixels between swatches.
     */
    private static final int ROW_HEIGHT = 16;
    private static final int SWATCH_SIZE = 10;
    private static final int MARGIN = 10;

    private TextRenderer textRenderer = new TextRenderer(new Font("arial", Font.PLAIN, 10), true, true);

	/**
	 * Constructor 
	 * @param chartPanel The chart panel
	 */ 
	public ChartLegendRenderer(AbstractChartView chartPanel) {
        super(chartPanel);
	}

    /**
     * Sets the chart font for the legend
     * @param font the font
     */ 
    public void setFont(Font font) {
        textRenderer = new TextRenderer(font, true, true);
    }

    @Override
    public void render() {
        drawChart(false, null);
    }

    /**
     * Draws the legend over the chart. The legend shows when the ShowLegend setting (the options'
     * show tooltips flag) is on and there is series data.
     * @param isPicking true when drawn for a pick at clickPoint
     * @param clickPoint the picked point, or null
     */
    public void drawChart(boolean isPicking, Point clickPoint) {
        AbstractChartView chart = getChartPanel();
        ChartOptions options = chart.getDataModel();
        SeriesDataset dataset = chart.getSeriesModel();
        // Returns before any GL state has changed, so there is nothing to restore.
        if (!options.isShowTooltips() || dataset == null) 
            return;
        List<String> names = dataset.getSeriesNames();
        List<ChartColumnSettings> settings = options.getSeries();
        int w = chart.getViewWidth();
        int h = chart.getViewHeight();

        // The widest name sets the box width.
        float textWidth = 0;
        for (int i = 0; i < names.size(); i++) {
            textWidth = Math.max(textWidth, (float) textRenderer.getBounds(getTitle(names, settings, i)).getWidth());
        }
        float boxWidth = SWATCH_SIZE + 5 + textWidth;
        float boxHeight = names.size() * ROW_HEIGHT;
        int position = options.getLegendPosition();
        // Any position other than the two left ones puts the box on the right, with its right edge
        // 10 pixels from the view's edge: left = w - 10 - boxWidth.
        float left = (position == ChartOptions.POSITION_TOP_LEFT || position == ChartOptions.POSITION_BOTTOM_LEFT) 
            ? MARGIN : w - MARGIN - boxWidth;
        // Example at bottom left with 3 series: boxHeight is 48 and top is 58, so the rows land at
        // y 42, 26 and 10, the last on the margin. Any position other than the two bottom ones
        // puts the first row 26 below the view's top.
        float top = (position == ChartOptions.POSITION_BOTTOM_LEFT || position == ChartOptions.POSITION_BOTTOM_RIGHT) 
            ? MARGIN + boxHeight : h - MARGIN;

        GL gl = chart.getGraphicsGL();
        // Lighting is off so the swatches show flat colours; it is switched back on after the
        // matrices are restored.
        gl.glDisable(GL.GL_LIGHTING);

        // set 2D mode, with the origin at the bottom left; a pick narrows it to the 8x8 pixels
        // around the point, as the view's pick does (GL's y runs bottom up).
        gl.glMatrixMode(GL.GL_PROJECTION);
        // Both matrices are pushed here and popped at the end, so the 3D view's projection and
        // model view come back unchanged.
        gl.glPushMatrix();
        gl.glLoadIdentity();
        if (isPicking && clickPoint != null) {
            int[] viewPort = new int[4];
            gl.glGetIntegerv(GL.GL_VIEWPORT, viewPort, 0);
            // viewPort[3] is the viewport height, used to flip the click's y. The pick matrix must
            // come before glOrtho, which multiplies onto it.
            new GLU().gluPickMatrix(clickPoint.x, viewPort[3] - clickPoint.y, 8.0, 8.0, viewPort, 0);
        }
        // z runs from -3 to 3, so the quads and text at z 2 fall inside the clip volume.
        gl.glOrtho(0, w, 0, h, -3, 3);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glLoadIdentity();

        float[] comps = new float[4];
        for (int i = 0; i < names.size(); i++) {
            float y = top - (i + 1) * ROW_HEIGHT;
            chart.getColorAt(i).getColorComponents(comps);
            // The swatch is thicker for the selected series.
            float grow = (i == chart.getSelectedSeries()) ? 2 : 0;

            // Every entry pushes two names and pops both below, so the name stack stays balanced
            // and each hit reports 2000 and then the series index.
            gl.glPushName(2000);
            gl.glPushName(i);
            gl.glColor4f(comps[0], comps[1], comps[2], 1f);
            gl.glBegin(GL.GL_QUADS);
                gl.glVertex3f(left - grow, y - grow, 2);
                gl.glVertex3f(left + SWATCH_SIZE + grow, y - grow, 2);
                gl.glVertex3f(left + SWATCH_SIZE + grow, y + SWATCH_SIZE + grow, 2);
                gl.glVertex3f(left - grow, y + SWATCH_SIZE + grow, 2);
            gl.glEnd();
            // The name's area is picked too, as an invisible quad when picking.
            if (isPicking) {
                gl.glBegin(GL.GL_QUADS);
                    gl.glVertex3f(left + SWATCH_SIZE, y, 2);
                    gl.glVertex3f(left + boxWidth, y, 2);
                    gl.glVertex3f(left + boxWidth, y + SWATCH_SIZE, 2);
                    gl.glVertex3f(left + SWATCH_SIZE, y + SWATCH_SIZE, 2);
                gl.glEnd();
            } else {
                textRenderer.begin3DRendering();
                textRenderer.setColor(0, 0, 0, 1);
                // The name's baseline is the row's y, 5 pixels right of the swatch, at the same
                // depth 2 and scale 1.
                textRenderer.draw3D(getTitle(names, settings, i), left + SWATCH_SIZE + 5, y, 2, 1f);
                textRenderer.end3DRendering();
            }
            gl.glPopName();
            gl.glPopName();
        }

        gl.glPopMatrix();
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glPopMatrix();
        gl.glMatrixMode(GL.GL_MODELVIEW);

        // set 3D mode
        gl.glEnable(GL.GL_LIGHTING);
    }

    /**
     * A non-empty alias replaces the series name, as on the axis legend.
     */
    private static String getTitle(List<String> names, List<ChartColumnSettings> settings, int index) {
        // Settings may hold fewer entries than there are series. Later series, and null or empty
        // aliases, fall back to the series name.
        if (index < settings.size()) {
            String alias = settings.get(index).getNameAlias();
            if (alias != null && alias.length() > 0) 
                return alias;
        }
        return names.get(index);
    }
}
