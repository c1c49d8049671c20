/*
 * Draws a 3D bar chart with OpenGL. For each series row and each requested point it moves to the
 * bar's position and draws a box, cone, cylinder or wedge, chosen by the point's column type. When
 * isTransparent() is true, the geometry is compiled once into a display list and replayed on later
 * calls; otherwise it is drawn immediately on every call. Picking names are pushed around each
 * shape (1000, then the point index, then the row index) so that a selection hit identifies the
 * bar. One GLU quadric is created lazily and kept for all later calls.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

public class GlBarChartRenderer extends DbNodeBase
{

    public int getType()
    {
        return 19;
    }

    public GlBarChartRenderer(AbstractChartView panel)
    {
        super(panel);
    }

    /**
     * Single-point rendering does nothing here; all drawing happens in renderList.
     */
    public void renderPoint(SeriesDataset dataset, int i, int j, Color color)
    {
    }

    public void renderList(SeriesDataset dataset, List<Integer> points,
        int dataIdx, Color color)
    {
        GLDisplayLists lists = getTreeNode();
        GL gl = lists.getGl();
        GLU glu = lists.getGlu();

        // The quadric is created on the first call and kept in the field, so cones and cylinders
        // reuse it afterwards.
        if(quadric == null)
        {
            quadric = glu.gluNewQuadric();
            glu.gluQuadricNormals(quadric, GLU.GLU_SMOOTH);
        }

        // With no points or no dataset nothing new is built, but a transparent renderer still
        // replays its stored list.
        if (points.size() <= 0 || dataset == null)
        {
            if (isTransparent())
            {
                gl.glCallList(displayList);
            }
            return;
        }

        // Builds when drawing is immediate (not transparent) or when the transparent list has not
        // been compiled yet; once built, the list is replayed on later calls without rebuilding.
        if ((!displayListBuilt) || (!isTransparent()))
        {
            if (isTransparent())
            {
                // Allocates one list name and records the following GL calls into it instead of
                // executing them.
                displayList = gl.glGenLists(1);
                gl.glNewList(displayList, GL.GL_COMPILE);
            }

            // The outer picking name and matrix are popped after the loops, which keeps the GL
            // name and matrix stacks balanced.
            gl.glPushName(1000);
            gl.glPushMatrix();

            int legends = container.getDataSize();
            int pointSize = points.size();
            ChartOptions opts = container.getDataModel();
            float dataGap = opts.getScaleX();
            float barLength = container.getMinValue();
            float barDepth = container.getStep();
            float barHeight = opts.getScaleY();
            boolean shouldTransform = opts.isShowDataLabels() && container.isAnimated();
            // By default barLength is split evenly among the points: a length of 4 with 8 points
            // gives 0.5 per bar.
            float barWidth = barLength / (float)pointSize;

            if(shouldTransform)
            {
                // The width is scaled by the dataset's minimum interval: an interval of 0.5 with
                // length 4 and 8 points gives 0.5 * 4 / 8 = 0.25.
                barWidth = (float)dataset.getMinInterval() * barLength / (float)pointSize ;
            }

            if(legends > 0)
            {
                // Depth offset that centres the bar in half the right margin: a margin of 2 and a
                // depth of 0.4 give 1 - 0.2 = 0.8.
                float translation = ((container.getRightMargin() / (float)2) - (barDepth
                    * 0.5f));


                // Use same color for all the datas.
                for(int n = 0; n < legends; ++n)
                {
                    ChartSeries s = dataset.getRow(n);
                    List values = s.getValues();

                    for(int i = 0; i < pointSize; ++i)
                    {
                        int j = points.get(i).intValue();

                        // Colour, height factor and x position are all looked up by the point
                        // index j, so every row draws point j in the same colour.
                        Color yColor = container.getColorAt(j);
                        float fillColor[] = getFillColor(yColor);
                        float lightColor[] = getDarkColor(yColor);

                        float currentBarHeight = container.getValueAt(j);
                        float currentBarXPos = container.getSeriesValue(j);
                        // The bar's extent is the row's value at j times the point's height
                        // factor; it can be negative.
                        float currentBarDataValue = ((Number)values.get(j)).floatValue()
                            * currentBarHeight;
                        int symbol = opts.getSeries().get(j).getColumnType();

                        gl.glPushMatrix();
                        float rotationX = 0;
                        float currentBarYPos;
                        double currentSeriesRatio = s.getRatio();
                        double datasetRatio = dataset.getBaseRatio();
                        if (shouldTransform)
                        {
                            // In transformed mode the y position is the row's ratio offset from
                            // the dataset base ratio, shifted by the point's slot relative to the
                            // middle of the group; with 4 points of width 1, i = 0 gives a shift
                            // of 4 - 2 = 2.
                            currentBarYPos = (float)(barLength * (currentSeriesRatio - datasetRatio)) -
                                (barWidth * (pointSize - i) - barWidth * (0.5f * pointSize));
                        }
                        else
                        {
                            // Otherwise rows are stacked along y. Example: length 2, gap 0.5, row
                            // 0 and 4 points of width 0.5 give, for i = 0, 2 + 0.5 - (2 - 0.25) =
                            // 0.75.
                            currentBarYPos = (n + 1) * barLength + (n + 0.5f) * dataGap * barLength
                                - (barWidth * (pointSize - i) - barWidth * 0.5f);
                        }

                        gl.glTranslatef(currentBarXPos, currentBarYPos, translation);
                        // The point index and then the row index are pushed, so a picking hit
                        // record carries both under the outer 1000 name.
                        gl.glPushName(j);
                        gl.glPushName(n);

                        // This charts Type
                        if(symbol == 1)
                        {
                            // A negative value at a positive x first moves left by that value, so
                            // the box, drawn with the absolute length, ends back at the bar
                            // position.
                            if((currentBarXPos > 0) && (currentBarDataValue < 0))
                            {
                                gl.glTranslatef(currentBarDataValue, 0, 0);
                            }
                            GlShapes.drawBox(gl, fillColor, lightColor, Math.abs
                                (currentBarDataValue), barWidth, barDepth);
                        }
                        else if(symbol == 2)
                        {
                            // Rotating by -90 degrees about z turns the shape's +y axis onto +x.
                            gl.glRotatef(-90f, 0.0f, 0.0f, 1.0f);
                            GlShapes.drawCone(gl, glu, quadric, fillColor, barWidth,
                                currentBarDataValue);
                        }
                        else if(symbol == 3)
                        {
                            gl.glRotatef(-90f, 0.0f, 0.0f, 1.0f);
                            GlShapes.drawClosedCylinder(gl, glu, quadric, fillColor,
                                barWidth, currentBarDataValue);
                        }
                        else if(symbol == 4)
                        {
                            gl.glRotatef(-90f, 0.0f, 0.0f, 1.0f);
                            GlShapes.drawWedge(gl, fillColor, lightColor, barWidth,
                                currentBarDataValue, barDepth);
                        }

                        // Column types other than 1 to 4 draw nothing, but their names and matrix
                        // are still pushed and popped.
                        gl.glPopName();
                        gl.glPopName();
                        gl.glPopMatrix();
                    }
                }
            }

            gl.glPopMatrix();
            gl.glPopName();

            if (isTransparent())
            {
                // Closing the list and setting the flag means later calls skip the rebuild and
                // only replay.
                gl.glEndList();
                displayListBuilt = true;
            }
        }

        if (isTransparent())
        {
            // GL_COMPILE records without executing, so a transparent renderer draws only through
            // this call, including on the call that just compiled the list.
            gl.glCallList(displayList);
        }
    }

    /**
     * Display list name; it holds a compiled list only once displayListBuilt is true.
     */
    private int displayList = 0;
    private boolean displayListBuilt = false;
    private GLUquadric quadric = null;

}
