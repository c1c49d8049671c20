/*
 * Draws an overlay on an OpenGL chart plot: a border drawn by a thick selected line renderer and
 * labels drawn by a selection overlay. render saves the matrices, sets an orthographic projection
 * the size of the plot area, draws, and then restores them. The offset and size setters pass their
 * values straight to the overlay. Range listeners are kept in a list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.media.opengl.GL;

public class OverlayRenderer
{
	public static final int MARGIN = 5;
	private AbstractChartView view;
	/**
	 * notifyResize calls these listeners in the order they were added.
	 */
	private List<RangeChangeListener> listeners = new ArrayList();
	private SelectionOverlay textRenderer;
	private SeriesDataset fontHolder;
	private LineRenderer3D lineRenderer;
	private int offsetX = 0;
	private int offsetY;
	private int width;
	private int height;
	private int marginX;
	private int marginY;
	private int padding;

	public OverlayRenderer(AbstractChartView chartPanel, SeriesDataset series)
	{
		this.fontHolder = series;
		this.view = chartPanel;
		// The overlay draws on the chart's plot area, which getView casts to GLDisplayLists.
		this.textRenderer = new SelectionOverlay(getView(), series);
		this.lineRenderer = new LineRenderer3D(this.view);
		// The border line is drawn selected and 5 units wide.
		this.lineRenderer.setSelected(true);
		this.lineRenderer.setLineWidth(5.0F);
	}

	public GLDisplayLists getView()
	{
		return (GLDisplayLists) this.view.getPlotArea();
	}

	public void setOffsetX(int offsetX)
	{
		// The offset is stored and also passed to the overlay as its selected row.
		this.offsetX = offsetX;
		this.textRenderer.setSelectedRow(this.offsetX);
	}

	public void setOffsetY(int offsetY)
	{
		this.textRenderer.panX(offsetY);
	}

	public void setWidth(int width)
	{
		this.textRenderer.panY(width);
	}

	public void setHeight(int height)
	{
		this.textRenderer.scaleBy(height);
	}

	private void drawFooter()
	{
	}

	/**
	 * Each push is matched by a pop in reverse order under the same matrix mode, so both matrix
	 * stacks are left as render found them.
	 */
	public void render()
	{
		GLDisplayLists displayLists = getView();
		GL gl = displayLists.getGl();
		int i = displayLists.getListCount();
		int j = (int) (displayLists.getListBase() * 0.75D);
		int k = displayLists.getListBase();
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glMatrixMode(5889);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// The drawing space runs from 0 to the list count across and from 0 to the list base up,
		// with depth -5 to 5.
		displayLists.getGl().glOrtho(0.0D, i, 0.0D, k, -5.0D, 5.0D);
		drawHeader();
		drawBorder();
		drawLabels();
		gl.glPopMatrix();
		gl.glMatrixMode(5888);
		gl.glPopMatrix();
	}

	private void drawHeader()
	{
	}

	private void drawBorder()
	{
		this.lineRenderer.renderAt(this.fontHolder, 0, GlChartView.PALETTE[0]);
	}

	private void drawLabels()
	{
		this.textRenderer.render();
	}

	public void addListener(RangeChangeListener listener)
	{
		this.listeners.add(listener);
	}

	public void removeListener(RangeChangeListener listener)
	{
		this.listeners.remove(listener);
	}

	private void notifyResize(int startIndex, int endIndex)
	{
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext())
		{
			RangeChangeListener listener = (RangeChangeListener) iterator.next();
			listener.rangeChanged(startIndex, endIndex);
		}
	}
}
