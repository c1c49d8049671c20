/*
 * Draws one series of a dataset as small OpenGL boxes, one per data row, with x from the row index
 * or its ratio, y from the scaled value and depth from absoluteScalar. Everything is drawn under
 * the picking names 1000 and the series index, and each box under its own row index, so a
 * selection pass can tell which point was hit. In transparent mode the drawing is compiled once
 * into a display list that later calls replay; otherwise it is issued on every call.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;

/**
 *   An OpenGL renderer for a chart that draws the series as points on
 *   a graph.
 *
 */


public class PointSeriesRenderer extends DbNodeBase {
    public static final float HALF_SCALE = 0.5f;
    public static final float SMALL_SCALE = 0.1f;
    public static final float TINY_SCALE = 0.05f;
    /**
     * Set once the transparent-mode display list has been compiled; nothing in this class clears
     * it.
     */
    private boolean listBuilt = false;
    /**
     * GL name of the compiled list, returned by glGenLists and replayed by glCallList.
     */
    private int displayListId = 0;
    private boolean selectable = false;

    /**
     *  Create a renderer
     *
     * @param cp chart panel that contains the rendering rules.
     */

    public PointSeriesRenderer( AbstractChartView cp ) {
        super( cp );
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void renderPoint( SeriesDataset dataset,
                             int series,
                             int absoluteScalar,
                             Color color ) {
        GL gl = getTreeNode().getGl();
        float[] compRgba = new float[4];

        // With a null color, compRgba stays all zeros, so the series colour below becomes black
        // with only its alpha set.
        Color explicitColor = color;
        if ( explicitColor != null ) {
            explicitColor.getColorComponents( compRgba );
            gl.glColor4f( compRgba[0], compRgba[1], compRgba[2], 1.0f);
        }

        // When transparent, the geometry is compiled once into a display list, and later calls
        // only replay it. When opaque, it is drawn directly on every call.
        if ( !listBuilt || !isTransparent()) {
            if ( isTransparent()) {
                displayListId = gl.glGenLists( 1);
                // GL_COMPILE only records the commands; nothing is drawn until glCallList runs at
                // the end of this method.
                gl.glNewList( displayListId, GL.GL_COMPILE );
            }

            // Names pushed here are popped in reverse order at the end, so pushes and pops must
            // stay paired or the name stack is left unbalanced for later rendering.
            gl.glPushName( 1000 );
            gl.glPushName( series );
            gl.glPushMatrix();

            //Series count
            int sc = dataset.getSeriesCount();
            int dataSize = container.getDataSize();
            ChartOptions cPops = container.getDataModel();

            float xScale = cPops.getScaleX();
            float xInit = container.getMinValue();

            boolean hasLabels =
                cPops.isShowDataLabels() && container.isAnimated();
            float step = container.getStep();
            float yScale = cPops.getScaleY();
            float amount = container.getValueAt(series);
            float adjust = container.getSeriesValue(series);

            if (dataSize > 0) {
                int startCol = 0;
                ChartSeries circ = dataset.getRow(startCol);
                float y1 = (circ.getValues().get(series).
                            floatValue()) * amount;
                float x1 = 0;
                if (hasLabels) {
                    x1 = (float) (xInit *
                                  (circ.getRatio() - dataset.getBaseRatio()));
                } else {
                    // Without labels, row i sits at xInit*(i + xScale*(i+0.5) + 0.5); for xInit 1,
                    // xScale 0.1 and i 2 that is 2.75.
                    x1 = xInit * (startCol + xScale * (startCol + 0.5f) +
                                  0.5f);
                }

                //Depth sums for the down axis plus offset for perspective
                float z0 = (absoluteScalar) * step + yScale * step * (absoluteScalar + 0.5f);
                // Equals z0 + step/2; with step 1, yScale 0.1 and absoluteScalar 0, z0 is 0.05 and
                // z1 is 0.55.
                float z1 = (z0 + step + z0) / 2;

                float adj = 1f;
                // Alpha fades with the series index: 1.0 for series 0, and 0.75 for series 2 of 4.
                float[] seriesRgba = new float[] {
                                     adj * compRgba[0], adj * compRgba[1],
                                     adj * compRgba[2], 1.0f - (0.5f * series / sc) };

                gl.glColor4fv(seriesRgba, 0);
                gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE,
                                seriesRgba, 0);
                gl.glLineWidth(cPops.getLineWidth());

                if (dataSize > 0) {
                    gl.glPointSize(cPops.getLineWidth() * 3);

                    gl.glPushName(0);
                    gl.glPushMatrix();
                    // Shifts by TINY_SCALE, half of SMALL_SCALE, on each axis before drawing the
                    // SMALL_SCALE box.
                    gl.glTranslatef(x1 - TINY_SCALE, y1 - TINY_SCALE,
                                    z1 - TINY_SCALE);
                    GlShapes.drawBox(gl, seriesRgba, seriesRgba,
                                   SMALL_SCALE, SMALL_SCALE, SMALL_SCALE);
                    gl.glPopMatrix();
                    gl.glPopName();

                    for (int i = 1; i < dataSize; i++) {
                        circ = dataset.getRow(i);
                        float innerAmount = dataset.getValue(i, series).
                                            floatValue() * amount;
                        float y2 = innerAmount;
                        gl.glPushMatrix();
                        float x2 = 0;
                        if (hasLabels) {
                            x2 = (float) (xInit *
                                          (circ.getRatio() - dataset.getBaseRatio()));
                        } else {
                            x2 = xInit * (i + xScale * (i + 0.5f) +
                                          0.5f);
                        }

                        float xp = (x2 + x1) / 2;
                        float yp = (y2 + y1) / 2;
                        gl.glColor4fv( compRgba, 0 );
                        // Boxes after the first are raised by the series' adjust value inside
                        // their own pushed matrix; the first box is drawn without it.
                        gl.glTranslatef(0, adjust, 0);

                        gl.glPushName(i);

                    gl.glPushMatrix();
                    gl.glTranslatef(x2 - TINY_SCALE, y2 - TINY_SCALE,
                                    z1 - TINY_SCALE);

                        GlShapes.drawBox(gl, seriesRgba, seriesRgba,
                                       SMALL_SCALE, SMALL_SCALE,
                                       SMALL_SCALE);
                    gl.glPopMatrix();
                        gl.glPopName();
                        gl.glPopMatrix();

                        x1 = x2;
                        y1 = y2;
                    }
                }
                // Resets the point size changed above back to 1.
                gl.glPointSize(1.0f);
            }

            gl.glPopMatrix();
            gl.glPopName();
            gl.glPopName();

            if (isTransparent()) {
                gl.glEndList();
                listBuilt = true;
            }
        }

        // On the first transparent call this draws the list just compiled; on later calls it is
        // the only drawing done.
        if (isTransparent()) {
            gl.glCallList(displayListId);
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean s) {
        selectable = s;
    }
}
