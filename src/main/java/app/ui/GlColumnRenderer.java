/*
 * Draws one series of a 3D column chart with OpenGL, one shape per data row, placed by the
 * container's spacing values and wrapped in selection names. In transparent mode the drawing is
 * recorded once into a display list and replayed on later calls; otherwise it is issued directly
 * each time. The series' column type picks the shape: box, cone, closed cylinder or wedge.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

public class GlColumnRenderer extends DbNodeBase
{
    @Override
    public int getType()
    {
        return 5;
    }

    /**
     * Display-list cache for transparent mode: this class sets listCompiled once the list is
     * recorded and never clears it, so later transparent calls replay that list.
     */
    private boolean listCompiled = false;
    private int displayList = 0;
    /**
     * Created on the first render with smooth normals and kept for cone and cylinder drawing in
     * all later calls.
     */
    private GLUquadric quadric = null;

    public GlColumnRenderer(AbstractChartView chart)
    {
        super(chart);
    }

    @Override
    public void renderPoint(SeriesDataset dataset, int seriesIndex,
        int categoryIndex, Color color)
    {
        GLDisplayLists treeNode = getTreeNode();
        GL gl = treeNode.getGl();
        GLU glu = treeNode.getGlu();

        if (quadric == null){
            quadric = glu.gluNewQuadric();
            glu.gluQuadricNormals(quadric, GLU.GLU_SMOOTH);
        }

        float[] colors = new float[4];
        color.getColorComponents(colors);
        gl.glColor4f(colors[0], colors[1], colors[2], 1.0f); // RGBA
        
        // Faces use the colour at 75% opacity; outlines scale each component to 80% and stay
        // opaque, so red 1.0 gives an outline red of 0.8.
        float factor = 1.0f;
        float[] surfaceColors = new float[]{colors[0] * factor, colors[1] * factor,
                colors[2] * factor, 0.75f};
        factor = 0.8f;
        float[] lineColors = new float[]{colors[0] * factor, colors[1]* factor,
                colors[2] * factor, 1.0f};

        // Draws when no list exists yet or when not transparent; a transparent call with a
        // compiled list goes straight to glCallList below.
        if (!listCompiled || !isTransparent())
        {
            if (isTransparent())
            {
                displayList = gl.glGenLists(1);
                gl.glNewList(displayList, GL.GL_COMPILE);
            }
            
            // Names 1000, then the series index, then each row index form the pick path; every
            // push here is matched by a pop, keeping the name and matrix stacks balanced.
            gl.glPushName(1000);
            gl.glPushName(seriesIndex);
            gl.glPushMatrix(); // push series
            
            final int count = container.getDataSize();
            final float scaleX = container.getValueAt(seriesIndex);
            final float stepX = container.getStep();
            final ChartOptions model = container.getDataModel();
            final float dataScaleX = model.getScaleX();
            final float stepZ = container.getMinValue();
            final float dataScaleY = model.getScaleY();
            final ChartColumnSettings serie = model.getSeries().get(seriesIndex);
            final int columnType = serie.getColumnType();
            final float offsetX = container.getSeriesValue(seriesIndex);
            
            float originStepZ = stepZ;
            // Stacked placement applies only when both flags are set, and then each column's depth
            // is scaled by the dataset's minimum interval.
            final boolean stacked = model.isShowDataLabels() && container.isAnimated();
            if (stacked)
                originStepZ = (float)dataset.getMinInterval() * stepZ;
            
            final float halfOriginStepZ = originStepZ * 0.5f;
                
            // draw columns for each category
            if (count > 0) {
                for (int c = 0; c < count; c++)
                {
                    final ChartSeries bar = dataset.getRow(c);
                    final float width = bar.getValues().get(seriesIndex).floatValue() * scaleX;
                    gl.glPushMatrix(); // push column
                    final float transX = stepX * categoryIndex + (categoryIndex + 0.5f)
                        * dataScaleY * stepX;
                    float transZ = 0.0f;
                    // Stacked: depth comes from the row's ratio minus the base ratio, shifted back
                    // half a column. Otherwise, for stepZ 1, dataScaleX 0.2 and c 2, transZ = 2 +
                    // 2.5 * 0.2 = 2.5.
                    if (stacked)
                        transZ = (float)(stepZ * (bar.getRatio() - dataset.getBaseRatio()) - originStepZ * 0.5f);
                    else
                        transZ = stepZ * c + (c + 0.5f) * dataScaleX * stepZ;
                    gl.glTranslatef(offsetX, transZ, transX);
    
                    gl.glPushName(c); // data name
                    if (columnType == 1){
                        // A negative width shifts the origin by width, so width -3 draws a box 3
                        // wide from x -3 to 0.
                        if (width < 0)
                            gl.glTranslatef(width, 0, 0);
                        GlShapes.drawBox(gl, surfaceColors,
                            lineColors, Math.abs(width), originStepZ, stepX);
                    } else if (columnType == 2){
                        // Cone and cylinder get radius halfOriginStepZ and length width; a
                        // columnType outside 1 to 4 draws nothing but still pushes and pops its
                        // name.
                        gl.glRotatef(-90.0f, 0.0f, 0.0f, 1.0f);
                        gl.glTranslatef(-halfOriginStepZ, 0.0f, halfOriginStepZ * 0.5f);
                        GlShapes.drawCone(gl, glu, quadric, surfaceColors, 
                            halfOriginStepZ, width);
                    } else if (columnType == 3){
                        gl.glRotatef(-90.0f, 0.0f, 0.0f, 1.0f);
                        gl.glTranslatef(-halfOriginStepZ, 0.0f, halfOriginStepZ * 0.5f);
                        GlShapes.drawClosedCylinder(gl, glu, quadric, surfaceColors, 
                            halfOriginStepZ, width);
                    } else if (columnType == 4){
                        gl.glRotatef(-90.0f, 0, 0, 1);
                        GlShapes.drawWedge(gl, surfaceColors,
                            lineColors, originStepZ, width, stepX);
                    }
                    gl.glPopName(); //data
                    gl.glPopMatrix(); // pop column
                }
            }
            gl.glPopMatrix(); //series
            gl.glPopName(); //series
            gl.glPopName();
            
            if (isTransparent())
            {
                gl.glEndList();
                listCompiled = true;
            }
        }
        if (isTransparent())
        {
            gl.glCallList(displayList);
        }
    }
}
