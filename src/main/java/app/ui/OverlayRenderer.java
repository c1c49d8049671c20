package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.media.opengl.GL;

public class OverlayRenderer
{
	public static final int MARGIN = 5;
	private ChartPanel2 view;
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

	public OverlayRenderer(ChartPanel2 paramChartPanel2, SeriesDataset paramSeriesDataset)
	{
		this.fontHolder = paramSeriesDataset;
		this.view = paramChartPanel2;
		this.textRenderer = new SelectionOverlay(getView(), paramSeriesDataset);
		this.lineRenderer = new LineRenderer3D(this.view);
		this.lineRenderer.setSelected(true);
		// The border is drawn selected with a 5-pixel line width.
		this.lineRenderer.setLineWidth(5.0F);
	}

	public GLDisplayLists getView()
	{
		return (GLDisplayLists) this.view.getPlotArea();
	}

	/**
	 * Only setOffsetX stores its value. The other setters forward directly to the text renderer
	 * and leave their fields untouched.
	 */
	public void setOffsetX(int paramInt)
	{
		this.offsetX = paramInt;
		this.textRenderer.setSelectedRow(this.offsetX);
	}

	public void setOffsetY(int paramInt)
	{
		this.textRenderer.panX(paramInt);
	}

	public void setWidth(int paramInt)
	{
		this.textRenderer.panY(paramInt);
	}

	public void setHeight(int paramInt)
	{
		this.textRenderer.scaleBy(paramInt);
	}

	private void drawFooter()
	{
	}

	/**
	 * Draws the overlay in a temporary orthographic projection, then restores both the projection
	 * and modelview matrices.
	 */
	public void render()
	{
		GLDisplayLists localGLDisplayLists = getView();
		GL localGL = localGLDisplayLists.getGl();
		int i = localGLDisplayLists.getListCount();
		int j = (int) (localGLDisplayLists.getListBase() * 0.75D);
		int k = localGLDisplayLists.getListBase();
		// The final pop happens in modelview mode, so this push assumes modelview is the current
		// mode on entry.
		localGL.glPushMatrix();
		localGL.glLoadIdentity();
		// 5889 is GL_PROJECTION and 5888 is GL_MODELVIEW. Each push must stay paired with a pop in
		// the same mode.
		localGL.glMatrixMode(5889);
		localGL.glPushMatrix();
		localGL.glLoadIdentity();
		// One unit per list along x (list count wide) and list base high, with depth from -5 to 5.
		localGLDisplayLists.getGl().glOrtho(0.0D, i, 0.0D, k, -5.0D, 5.0D);
		drawHeader();
		drawBorder();
		drawLabels();
		localGL.glPopMatrix();
		localGL.glMatrixMode(5888);
		localGL.glPopMatrix();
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

	public void addListener(RangeChangeListener paramRangeChangeListener)
	{
		this.listeners.add(paramRangeChangeListener);
	}

	public void removeListener(RangeChangeListener paramRangeChangeListener)
	{
		this.listeners.remove(paramRangeChangeListener);
	}

	/**
	 * Listeners are called in the order they were added.
	 */
	private void notifyResize(int paramInt1, int paramInt2)
	{
		Iterator localIterator = this.listeners.iterator();
		while (localIterator.hasNext())
		{
			RangeChangeListener localRangeChangeListener = (RangeChangeListener) localIterator.next();
			localRangeChangeListener.rangeChanged(paramInt1, paramInt2);
		}
	}
}
