/*
 * Draws each selected series of a dataset as 3D OpenGL shapes, one per data row and series,
 * picking a box, cone, closed cylinder or wedge from the series column type. renderList gets GL
 * and GLU from the tree node and lazily creates one smooth-normal quadric, which later calls
 * reuse. Every shape is wrapped in pick names for its series and row. When isTransparent() holds,
 * the first full pass is compiled into a display list; compiled and displayList carry that between
 * calls, so later passes only replay the list.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

public class BarChartRenderer extends DbNodeBase
{

    private boolean compiled = false;
    private int displayList = 0;
    private GLUquadric quadric = null;

    @Override
    public int getType()
    {
        return 18;
    }

    public BarChartRenderer(AbstractChartView panel)
    {
        super(panel);
    }

    @Override
    public void renderPoint(SeriesDataset sd, int serieIdx, int valueIdx, Color color1)
    {
    }

    @Override
    public void renderList(SeriesDataset sd, List<Integer> indexes, int currentSerieIdx, Color color0)
    {
        GLDisplayLists dl = getTreeNode();
        GL gl = dl.getGl();
        GLU glu = dl.getGlu();

        if (quadric == null)
        {
            quadric = glu.gluNewQuadric();
            glu.gluQuadricNormals(quadric, GLU.GLU_SMOOTH);
        }

        // Once compiled into a display list, the bars are only replayed
        if (indexes.size() <= 0 || sd == null || compiled && isTransparent())
        {
            // && binds tighter than ||, so this path is taken for an empty index list, a null
            // dataset, or a transparent renderer that is already compiled. Only the transparent
            // case draws anything here, by replaying the stored list.
            if (isTransparent())
            {
                gl.glCallList(displayList);
            }
            return;
        }

        if (isTransparent())
        {
            displayList = gl.glGenLists(1);
            // GL_COMPILE records the calls without running them, so the finished list is called
            // right after glEndList to draw this first pass as well.
            gl.glNewList(displayList, GL.GL_COMPILE);
        }
        // The outer pick name wraps every bar, and each bar pushes its series index and then its
        // row index beneath it. A pick hit therefore reads outer, series, row.
        gl.glPushName(1000);
        gl.glPushMatrix();
        int dataSize = container.getDataSize();
        int numberOfSeries = indexes.size();
        ChartOptions options = container.getDataModel();
        float scaleX = options.getScaleX();
        float xSlot = container.getMinValue();
        float barWidth = container.getStep();
        container.getDataModel().getScaleY();
        // True unless data labels are shown and the container is animated; only that combination
        // places bars by the row ratio.
        boolean horizontalBardchart = !(options.isShowDataLabels() && container.isAnimated());
        // Each slot is split evenly among the drawn series, so xSlot 1.0 with 4 series gives bars
        // 0.25 wide. Ratio placement also scales this by the dataset's minimum interval.
        float singleBarWidth = xSlot / (float)numberOfSeries;
        if (!horizontalBardchart)
        {
            singleBarWidth = (float)sd.getMinInterval() * xSlot / (float)numberOfSeries;
        }

        if (dataSize > 0)
        {
            float d = container.getRightMargin() / 2.0F - barWidth * 0.5F;
            for (int i = 0; i < dataSize; i++)
            {
                List li = sd.getRowValues(i);
                ChartSeries serie = sd.getRow(i);
                for (int j = 0; j < numberOfSeries; j++)
                {
                    int si = indexes.get(j).intValue();
                    Color color2 = container.getColorAt(si);
                    float[] colorFace = getFillColor(color2);
                    float[] colorSide = getDarkColor(color2);
                    float valueScale = container.getValueAt(Integer.valueOf(si));
                    float valueOffset = container.getSeriesValue(Integer.valueOf(si));
                    float y = ((Number) li.get(si)).floatValue() * valueScale;
                    int currentType = options.getSeries().get(si).getColumnType();
                    gl.glPushMatrix();
                    float x = 0.0f;
                    if (!horizontalBardchart)
                    {
                        x = (float)(xSlot * (serie.getRatio() - sd.getBaseRatio())) - (singleBarWidth * (float)(numberOfSeries - j) - singleBarWidth * (0.5F * (float)numberOfSeries));
                    } else
                    {
                        // Slot placement, for example: with xSlot 1, scaleX 0, row 0 and two
                        // series 0.5 wide, series 0 lands at 1 - 1.0 = 0 and series 1 at 1 - 0.5 =
                        // 0.5.
                        x = xSlot * (float)(i + 1) + scaleX * ((float)i + 0.5F) * xSlot - singleBarWidth * (float)(numberOfSeries - j);
                    }
                    gl.glTranslatef(x, valueOffset, d);
                    gl.glPushName(si);
                    gl.glPushName(i);
                    if (currentType == 1)
                    {
                        // Boxes take a positive height, so a negative value above a positive
                        // offset is first shifted down by y to make the box hang below the offset.
                        // The other shapes receive the signed y.
                        if (valueOffset > 0.0F && y < 0.0F)
                        {
                            gl.glTranslatef(0.0F, y, 0.0F);
                        }
                        GlShapes.drawBox(gl, colorFace, colorSide, singleBarWidth, Math.abs(y), barWidth);
                    } else
                    if (currentType == 2)
                    {
                        GlShapes.drawCone(gl, glu, quadric, colorFace, singleBarWidth, y);
                    } else
                    if (currentType == 3)
                    {
                        GlShapes.drawClosedCylinder(gl, glu, quadric, colorFace, singleBarWidth, y);
                    } else
                    if (currentType == 4)
                    {
                        GlShapes.drawWedge(gl, colorFace, colorSide, singleBarWidth, y, barWidth);
                    }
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
            gl.glEndList();
            compiled = true;
        }
        if (isTransparent())
        {
            gl.glCallList(displayList);
        }
    }

}
