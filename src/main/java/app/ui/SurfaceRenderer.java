/*
 * Draws a chart dataset as a filled OpenGL surface of triangles. renderPoint builds a grid of
 * vertices made of a front edge row, one row per series and a back edge row. It joins neighbouring
 * rows into strips of triangles, computes normals and per-vertex colors, and keeps all arrays
 * cached in fields until clearCache drops them. When isTransparent holds, the drawing is recorded
 * into a display list once and replayed on later calls. Otherwise it is drawn directly on every
 * call.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;

/**
 * Draws the data series as a surface. The triangles, normals and vertex colors
 * are computed once and cached until {@link #clearCache()} is called.
 */
public class SurfaceRenderer extends DbNodeBase {
	/**
	 * True once the transparent drawing is compiled; while it stays true, transparent calls only
	 * replay displayList.
	 */
	private boolean listBuilt = false;
	/**
	 * OpenGL list id, 0 before the first compile; a nonzero id is deleted before a new list is
	 * generated.
	 */
	private int displayList = 0;
	/**
	 * Each entry holds three indices into vertices; null means the cached geometry must be
	 * rebuilt.
	 */
	private int[][] triangleIndices;
	/**
	 * Vertices are laid out as dataSize front-edge points, then dataSize points per series, then
	 * dataSize back-edge points.
	 */
	private float[][] vertices;
	private float[][] normals;
	private float[][] vertexColors;

	@Override
	public int getType() {
		return 2;
	}

	/**
	 * Constructor.
	 * @param panel the panel we are drawing on.
	 */
	public SurfaceRenderer(AbstractChartView panel) {
		super(panel);
	}

	/**
	 * Clears the cached data, so that it is recalculated the next time the
	 * surface is drawn.
	 */
	public void clearCache() {
		// The next renderPoint rebuilds the geometry and, when transparent, deletes and recompiles
		// the list.
		triangleIndices = null;
		vertices = null;
		normals = null;
		vertexColors = null;
		listBuilt = false;
	}

	/*
	 * Draws the surface; when transparent, the drawing is compiled once into a
	 * display list and replayed afterwards.
	 */
	@Override
	public void renderPoint(SeriesDataset data, int i, int j, Color color) {
		GL gl = getTreeNode().getGl();
		float[] colorComponents = new float[4];
		// Only the color components are read and alpha is passed as 1; the color is set outside
		// any list, so it applies on every call.
		color.getColorComponents(colorComponents);
		gl.glColor4f(colorComponents[0], colorComponents[1], colorComponents[2],
		    1.0f);
		if (!listBuilt || !isTransparent()) {
			if (isTransparent()) {
				if (displayList != 0)
					gl.glDeleteLists(displayList, 1);
				displayList = gl.glGenLists(1);
				// GL_COMPILE records the commands without running them; the glCallList at the end
				// draws them.
				gl.glNewList(displayList, GL.GL_COMPILE);
			}

			// This name push and the matrix push are matched by the pops below.
			gl.glPushName(1000);
			gl.glPushMatrix();
			int seriesCount = data.getSeriesCount();
			int dataSize = container.getDataSize();
			float spacingFactor = container.getDataModel().getScaleX();
			float minValue = container.getMinValue();
			boolean fStacked = container.getDataModel().isStacked()
			    && container.isAnimated();
			float maxValue = container.getMaxValue();
			float step = container.getStep();
			float widthFactor = container.getDataModel().getScaleY();
			float rightMargin = container.getRightMargin();
			float scale = container.getScale();
			ChartSeries series;
			// With zero rows nothing is drawn, but in transparent mode an empty list is still
			// compiled and marked built.
			if (data.getRowCount() > 0) {
				if (triangleIndices == null) {
					// Example: 2 series and 3 points give 2*3 + 2*3 = 12 vertices (front 0–2,
					// series 3–8, back 9–11) and (2+1)*(3-1)*2 = 12 triangles, two per quad across
					// three strips.
					vertices = new float[seriesCount * dataSize + 2 * dataSize][3];
					triangleIndices = new int[(seriesCount - 1 + 2) * (dataSize - 1) * 2][3];
					normals = new float[(seriesCount - 1 + 2) * (dataSize - 1) * 2][3];
					vertexColors = new float[seriesCount * dataSize + 2 * dataSize][4];
					Color firstColor = container.getColorAt(0);
					Color lastColor = container.getColorAt(seriesCount - 1);
					// Bottom edge rows at the front and at the back of the surface
					for (int column = 0; column < dataSize; column++) {
						// Stacked x is minValue times the column's ratio minus the base ratio;
						// otherwise, with spacingFactor 1, column 1 gets minValue*(1 + 1.5 + 0.5)
						// = 3*minValue.
						if (fStacked)
							vertices[column][0] = (float) (minValue * (data.getRow(column)
							    .getRatio() - data.getBaseRatio()));
						else
							vertices[column][0] = minValue
							    * (column + (0.5f + column) * spacingFactor + 0.5f);
						// Edge points lie at height scale, the height a zero value gets, with the
						// front at z 0 and the back at z rightMargin.
						vertices[column][1] = scale;
						vertices[column][2] = 0;
						vertices[vertices.length - dataSize + column][0] = vertices[column][0];
						vertices[vertices.length - dataSize + column][1] = scale;
						vertices[vertices.length - dataSize + column][2] = rightMargin;
						firstColor.getColorComponents(colorComponents);
						vertexColors[column][0] = colorComponents[0];
						vertexColors[column][1] = colorComponents[1];
						vertexColors[column][2] = colorComponents[2];
						vertexColors[column][3] = 1.0f;
						lastColor.getColorComponents(colorComponents);
						vertexColors[vertices.length - dataSize + column][0] = colorComponents[0];
						vertexColors[vertices.length - dataSize + column][1] = colorComponents[1];
						vertexColors[vertices.length - dataSize + column][2] = colorComponents[2];
						vertexColors[vertices.length - dataSize + column][3] = 1.0f;
						if (column > 0) {
							// Strip 0 joins the front edge to series row 0: with 3 points, column
							// 1 gives triangles (0,3,4) and (0,4,1).
							int bottomIndex = column + dataSize;
							int index = 2 * (column - 1);
							triangleIndices[index][0] = bottomIndex - dataSize - 1;
							triangleIndices[index][1] = bottomIndex - 1;
							triangleIndices[index][2] = bottomIndex;
							triangleIndices[index + 1][0] = bottomIndex - dataSize - 1;
							triangleIndices[index + 1][1] = bottomIndex;
							triangleIndices[index + 1][2] = bottomIndex - dataSize;
							int topIndex = column + dataSize * seriesCount + dataSize;
							// The last strip, numbered seriesCount, joins the last series row to
							// the back edge: with 2 series and 3 points, column 1 fills triangles
							// 8 and 9 with (6,9,10) and (6,10,7).
							int topTriangle = 2 * (column - 1 + (dataSize - 1) * seriesCount);
							triangleIndices[topTriangle][0] = topIndex - dataSize - 1;
							triangleIndices[topTriangle][1] = topIndex - 1;
							triangleIndices[topTriangle][2] = topIndex;
							triangleIndices[topTriangle + 1][0] = topIndex - dataSize - 1;
							triangleIndices[topTriangle + 1][1] = topIndex;
							triangleIndices[topTriangle + 1][2] = topIndex - dataSize;
						}
					}
					for (int row = 0; row < seriesCount; row++) {
						for (int column = 0; column < dataSize; column++) {
							int vertexIndex = row * dataSize + column + dataSize;
							float value = data.getRowValues(column).get(row)
							    .floatValue();
							series = data.getRow(column);
							if (fStacked)
								vertices[vertexIndex][0] = (float) (minValue * (series
								    .getRatio() - data.getBaseRatio()));
							else
								vertices[vertexIndex][0] = minValue
								    * (column + (0.5f + column) * spacingFactor + 0.5f);
							vertices[vertexIndex][1] = value * maxValue + scale;
							// Example: row 0 with widthFactor 1 and step 1 gives z = 0 + 0.5 + 0.5
							// = 1.
							vertices[vertexIndex][2] = row * step
							    + (0.5f + row) * widthFactor * step + step * 0.5f;
							container.getColorAt(row).getColorComponents(
							    colorComponents);
							vertexColors[vertexIndex][0] = colorComponents[0];
							vertexColors[vertexIndex][1] = colorComponents[1];
							vertexColors[vertexIndex][2] = colorComponents[2];
							vertexColors[vertexIndex][3] = 1.0f;
							// Strip number row joins series row-1 to row: with 2 series and 3
							// points, vertex 7 fills triangles 4 and 5 with (3,6,7) and (3,7,4).
							if (column > 0 && row > 0) {
								int quadCount = 2 * (dataSize - 1);
								int index = row * (2 * (dataSize - 1)) + (column - 1) * 2;
								triangleIndices[index][0] = vertexIndex - dataSize - 1;
								triangleIndices[index][1] = vertexIndex - 1;
								triangleIndices[index][2] = vertexIndex;
								triangleIndices[index + 1][0] = vertexIndex - dataSize - 1;
								triangleIndices[index + 1][1] = vertexIndex;
								triangleIndices[index + 1][2] = vertexIndex - dataSize;
							}
						}

					}

					normals = GlShapes.computeTriangleNormals(triangleIndices, vertices);
				}
				// Both faces are filled and culling is off so the surface shows from either side;
				// the two calls after drawing restore front filling and culling.
				gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
				gl.glDisable(GL.GL_CULL_FACE);
				GlShapes.drawMaterialTriangles(gl, triangleIndices, vertices, normals,
				    vertexColors);
				gl.glPolygonMode(GL.GL_FRONT, GL.GL_FILL);
				gl.glEnable(GL.GL_CULL_FACE);
			}
			gl.glPopMatrix();
			gl.glPopName();
			// Closes the list opened above; listBuilt stays true until clearCache.
			if (isTransparent()) {
				gl.glEndList();
				listBuilt = true;
			}
		}
		if (isTransparent())
			gl.glCallList(displayList);
	}
}
