/*
 * Draws a selection band in OpenGL over a result grid: a filled body between the column and
 * row-count positions, an outline on its two vertical edges, and a hover-coloured strip on each
 * side, each under its own pick name. render compiles all of this once into a display list and
 * replays it on every later call. setSelectedRow, panX and panY drop the compiled list so the next
 * render rebuilds it, and they tell each RangeChangeListener the current column and row count.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL;

public class SelectionOverlay {
	private GLDisplayLists glHost;
	private boolean listBuilt = false;
	private int displayList = 0;
	private float[] lineColor = {0.55f, 0.55f, 0.55f, 0.85f};
	private float[] fillColor = {0.82f, 0.82f, 1f, 0.65f};
	private float[] selectedFillColor = {0.82f, 0.82f, 1f, 0.65f};
	private float[] hoverColor = {0.55f, 0.55f, 0.55f, 1f};
	private boolean selected = false;
	private float scale;
	private float span;
	private float offsetX;
	private float offsetY;
	private float panY;
	private float zoom;
	private List<RangeChangeListener> listeners = new ArrayList<>();
	
	private SeriesDataset resultGrid;
	private int column = 0;
	private int rowCount = 0;
	private int selectedRow = 0;
	
	public SelectionOverlay(GLDisplayLists glHost, SeriesDataset resultGrid) {
		this.glHost = glHost;
		this.resultGrid = resultGrid;
		column = 0;
		rowCount = 0;
	}
	
	public void setSelectedRow(int rowIndex) {
		this.selectedRow = rowIndex;
		// guard against too many loaded rows
		rowCount = resultGrid.getRows().size();
		// With 35 rows the count becomes 20, so the right strip stops at 20 * 5 + 7.5 = 107.5.
		if (rowCount > 20) rowCount = 20;
		refresh();
	}
	
	private void refresh() {
		// The flag must be cleared so render compiles a fresh list instead of calling the deleted
		// one.
		listBuilt = false;
		glHost.deleteList(displayList);
		notifyListeners();
	}
	
	public void panX(int dx) {
		offsetX += dx;
		refresh();
	}
	
	public void panY(int dy) {
		panY += dy;
		refresh();
	}
	
	public void scaleBy(int scale) {
		this.scale += scale;
	}
	
	public void render() {
		GL gl = glHost.getGl();
		// compile the display list on first use
		if (!listBuilt) {
			displayList = gl.glGenLists(1);
			gl.glNewList(displayList, GL.GL_COMPILE);
			
			// The fill colour is fixed when the list is compiled, so a later change shows only
			// after a rebuild.
			if (selected) {
				gl.glColor4fv(selectedFillColor, 0);
			} else {
				gl.glColor4fv(fillColor, 0);
			}
			gl.glPushName(8000);
			// x positions sit 7.5 units on either side of index * 5; for column 0 and rowCount 4,
			// the body spans x 7.5 to 12.5, the column strip -7.5 to 7.5 and the row strip 12.5 to
			// 27.5, all from y 0 to 100.
			float[] topLeft = {column * 5 + 7.5f, 100f};
			float[] bottomLeftRow = {rowCount * 5 - 7.5f, 100f};
			float[] bottomLeft = {column * 5 + 7.5f, 0f};
			float[] bottomRight = {rowCount * 5 - 7.5f, 0f};
			
			// pick column
			float[] leftTop = {column * 5 - 7.5f, 100};
			float[] leftBottom = {column * 5 - 7.5f, 0f};
			
			// pick row
			float[] rightTop = {rowCount * 5 + 7.5f, 100f};
			float[] rightBottom = {rowCount * 5 + 7.5f, 0f};
			
			// body
			gl.glPushName(9000);
			// Two triangles sharing the topLeft to bottomRight diagonal fill the body rectangle.
			gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3fv(topLeft, 0); // upper left corner
			gl.glVertex3fv(bottomLeft, 0); // lower left corner
			gl.glVertex3fv(bottomRight, 0); // lower right corner
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3fv(bottomLeftRow, 0);
			gl.glVertex3fv(topLeft, 0);
			gl.glVertex3fv(bottomRight, 0);
			gl.glEnd();
			// outline
			gl.glColor4fv(lineColor, 0);
			// GL_LINES pairs the vertices, so this draws only the left edge and the right edge.
			gl.glBegin(GL.GL_LINES);
			gl.glVertex3fv(topLeft, 0); // upper left corner
			gl.glVertex3fv(bottomLeft, 0); // lower left corner
			gl.glVertex3fv(bottomRight, 0); // lower right corner
			gl.glVertex3fv(bottomLeftRow, 0);
			gl.glEnd();
			gl.glPopName();
			
			// select column
			gl.glPushName(10000);
			gl.glColor4fv(hoverColor, 0);
			gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3fv(leftTop, 0);
			gl.glVertex3fv(leftBottom, 0);
			gl.glVertex3fv(bottomLeft, 0);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3fv(topLeft, 0);
			gl.glVertex3fv(leftTop, 0);
			gl.glVertex3fv(bottomLeft, 0);
			gl.glEnd();
			gl.glPopName();
			
			// pick row
			gl.glPushName(11000);
			gl.glColor4fv(hoverColor, 0);
			gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3fv(bottomLeftRow, 0); // upper left corner
			gl.glVertex3fv(bottomRight, 0); // lower left corner
			gl.glVertex3fv(rightBottom, 0); // lower right corner
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3fv(rightTop, 0);
			gl.glVertex3fv(bottomLeftRow, 0);
			gl.glVertex3fv(rightBottom, 0);
			gl.glEnd();
			gl.glPopName();
			// This pops the outer 8000 pushed at the start, so the pushes and pops above balance.
			gl.glPopName();
			
			// empty pick groups for column and row
			gl.glPushName(8000);
			gl.glPushName(10000);
			gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glEnd();
			gl.glPopName();
			gl.glPushName(11000);
			gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glEnd();
			gl.glPopName();
			gl.glPopName();
			gl.glLoadName(0);
			gl.glEndList();
			listBuilt = true;
		}
		glHost.getGl().glCallList(displayList);
	}

	public void notifyListeners() {
		for (RangeChangeListener listener: listeners) {
			listener.rangeChanged(column, rowCount);
		}
	}
	
	public void addListener(RangeChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(RangeChangeListener listener) {
		listeners.remove(listener);
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public float getPanY() {
		return panY;
	}

	public void setPanY(float panY) {
		this.panY = panY;
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getSpan() {
		return span;
	}

	public void setSpan(float span) {
		this.span = span;
	}
}
