/*
 * Draws a text tooltip over the chart as a flat overlay inside the chart's OpenGL frame. Callers
 * fill it with setText for a single line, or with setTooltipData for series, category and value
 * lines, and switch it on with setVisible. render then measures the text and sizes a padded box
 * centred on the element's x. It draws the border, a yellow fill and black text, then restores the
 * GL matrices. Glyphs are rasterised at fontScale times their size and drawn at textScale, so the
 * visible size matches the requested font.
 */
package app.ui;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Font;
import java.awt.geom.Rectangle2D;

import javax.media.opengl.GL;

/**
 * 
 * ToolTip for Chart
 * <BR><BR>
 */ 
public class ChartTooltip extends ChartElement {

	/**
	 * While this is false, render returns at once and touches no GL state.
	 */
	private boolean visible = false;
	private String series;
	private String _category;
	private String _value;
	/**
	 * Holds the prefix with its ": " already appended; render puts it in front of the category
	 * text.
	 */
	private String categoryFieldName = Messages.get("Chart.Tooltip.CategoryFieldName", "Category") + ": ";
    /**
     * Each font size is multiplied by this before rasterising; textScale then shrinks the glyphs
     * back, so they stay sharp without changing their drawn size.
     */
    private static int fontScale = 5;
    private TextRenderer textRenderer = new TextRenderer(
        new Font("arial", Font.BOLD, 10 * fontScale), true, true);
    /**
     * With fontScale 5, the int division 10/5 gives 2, so this is 0.2; a 50-point glyph drawn at
     * 0.2 spans about 10 units in the ortho view.
     */
    public static final float textScale = 0.1f * (10/fontScale);
	/**
	 * Constructor 
	 * @param chartPanell The chart panel
	 */ 
	public ChartTooltip(AbstractChartView chartPanell) {
        super(chartPanell);
	}

    /**
     * Sets the chart font for the tooltip
     * @param font the font
     */ 
    public void setFont(Font font) {
        // Keeps the font's name and style and multiplies its size, e.g. a 12-point font becomes a
        // 60-point renderer that is drawn at 0.2, about 12 units high.
        textRenderer = new TextRenderer(
            new Font(font.getFontName(), font.getStyle(), font.getSize() * fontScale), true, true);
    }
	/**
	 * Changes the text to display 
	 * @param text The text
	 */ 
	public void setText(String text) {
		series = text;
        // Clearing both fields makes render take the single-line branch with the smaller offset.
        _category = null;
        _value = null;
	}

    /**
     * Changes the data to display
     * @param text the series name
     * @param category the category
     * @param value the value
     */ 
    public void setTooltipData(String text, String category, String value) {
        // When category and value are both null this acts like setText; if only one of them is
        // null, the three-line layout is still used and concatenation shows it as null.
        series = text;
        _category = category;
        _value = value;
    }
	/**
	 * Changes the tooltip visibility
	 * @param v The v
	 */ 
	public void setVisible(boolean v) {
		this.visible = v;
	}

	/**
	 * Tells us if tooltip is visible or not 
	 * @return True if visible
	 */ 
	public boolean isVisible() {
		return visible;
	}

    public String getCategoryFieldName() {
        return categoryFieldName;
    }

    public void setCategoryFieldName(String categoryFieldName) {
        // The suffix is added here and getCategoryFieldName returns it included, so passing a
        // returned name back in adds a second ": ".
        this.categoryFieldName = categoryFieldName + ": ";
    }

    public void resetCategoryFieldName() {
        // Reloads the prefix from a localized message, falling back to Category.
        this.categoryFieldName = Messages.get("Chart.Tooltip.CategoryFieldName.2", "Category") + ": ";
    }
    @Override
	public void render() {
		if (!visible)
			return;
       GL gl = this.getChartPanel().getGraphicsGL();

        int w = this.getChartPanel().getViewWidth();
        int h = this.getChartPanel().getViewHeight();

        // Lighting is off for the flat overlay and is switched on again at the end, whatever its
        // state was before.
        gl.glDisable(GL.GL_LIGHTING);

        // set 2D mode
        gl.glMatrixMode(GL.GL_PROJECTION);
        // Both matrices are pushed here and popped after the text, so the chart's own projection
        // and modelview are restored.
        gl.glPushMatrix();
        gl.glLoadIdentity();

        // Maps one unit to one pixel with y growing upward; the z range -3 to 3 contains the
        // depths 1.5 and 2 used below.
        gl.glOrtho(0, w, 0, h, -3, 3);

        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glPushMatrix();
        gl.glLoadIdentity();
        
        float tooltipWidth;
        float offset;
        float color = 0f;
        Rectangle2D tooltipRect;
        Rectangle2D categoryRect = null;
        Rectangle2D seriesRect = null;
        Rectangle2D valueRect = null;
        String categoryStr = null;
        String valueStr = null;
        String seriesStr;

        // The offset is 20 for three lines and 5 for one line; it sets how far the top text line
        // sits above ymax.
        offset = 20.0f;
        if(_category == null && _value == null) {
            seriesStr = series;
            tooltipRect = textRenderer.getBounds(seriesStr);
            // Bounds are measured at the enlarged renderer size, so they are scaled by textScale
            // into view units.
            tooltipWidth = (float) (tooltipRect.getWidth() * textScale);
            offset = 5.0f;
        } else {                
            categoryStr = categoryFieldName + _category;
            categoryRect = textRenderer.getBounds(categoryStr);
            
            seriesStr = Messages.get("Chart.Tooltip.SeriesLabel", "Series") + ": " + series;
            seriesRect = textRenderer.getBounds(seriesStr);

            valueStr = Messages.get("Chart.Tooltip.ValueLabel", "Value") + ": " + _value;
            valueRect = textRenderer.getBounds(valueStr);

            // The box is as wide as the widest of the three lines.
            tooltipWidth = (float) Math.max(Math.max(seriesRect.getWidth(), categoryRect.getWidth()), 
                valueRect.getWidth()) * textScale;
        }
        h = this.getChartPanel().getViewHeight();
       
        float xmin = getX() - tooltipWidth / 2;
        // h - getY() flips the element's y into the upward GL axis. Example with h 400 and getY
        // 100: three lines give ymin 320 and ymax 300, the box runs from 295 to 335, and the lines
        // sit at 320, 310 and 300. A single line gives ymin 305 and a box from 295 to 320.
        float ymin = h - getY() + offset;
        float xmax = getX() + tooltipWidth / 2;
        float ymax = ymin - offset;

        // border lines
        gl.glBegin(GL.GL_LINES);
            // Four segments trace the box, padded 5 units left, right and below, and 15 above ymin
            // to fit the text height.
            gl.glVertex3f(xmin - 5, ymin + 15, 2);
            gl.glVertex3f(xmin - 5, ymax - 5, 2);
            gl.glVertex3f(xmin - 5, ymax - 5, 2);
            gl.glVertex3f(xmax + 5, ymax - 5, 2);
            gl.glVertex3f(xmax + 5, ymax - 5, 2);
            gl.glVertex3f(xmax + 5, ymin + 15, 2);
            gl.glVertex3f(xmin - 5, ymin + 15, 2);
            gl.glVertex3f(xmax + 5, ymin + 15, 2);
        gl.glEnd();

        float offset2 = 1.5f;
        // Half-transparent yellow fill at depth 1.5, behind the border and text, which are drawn
        // at depth 2.
        gl.glColor4f(1, 1, 0, .5f );

        // back rectangle
        gl.glBegin(GL.GL_TRIANGLES);
            gl.glNormal3f(0f,0f,1f);
            // Two triangles cover the same padded rectangle as the border.
            gl.glVertex3f(xmin - 5, ymin + 15, offset2);
            gl.glVertex3f(xmin - 5, ymax - 5, offset2);
            gl.glVertex3f(xmax + 5, ymax - 5, offset2);
            gl.glNormal3f(0f,0f,1f);
            gl.glVertex3f(xmin - 5, ymin + 15, offset2);
            gl.glVertex3f(xmax + 5, ymax - 5, offset2);
            gl.glVertex3f(xmax + 5, ymin + 15, offset2);
        gl.glEnd();

        // text
        textRenderer.begin3DRendering();
        // The draw3D calls must sit between begin3DRendering and end3DRendering.
        textRenderer.setColor(0, 0, 0, 1);
    	// Each line starts at xmin, and each following line is 10 units lower than the one before.
    	textRenderer.draw3D(seriesStr, xmin, ymin, 2, textScale);
        if(categoryStr != null) 
            textRenderer.draw3D(categoryStr, xmin, ymin - 10, 2, textScale);
        if(valueStr != null)
            textRenderer.draw3D(valueStr, xmin, ymin - 20, 2, textScale);
        textRenderer.end3DRendering();

        gl.glPopMatrix();
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glPopMatrix();
        // Leaves the modelview matrix mode selected after both pops.
        gl.glMatrixMode(GL.GL_MODELVIEW);

        // set 3D mode
        gl.glEnable(GL.GL_LIGHTING);
    }
}
