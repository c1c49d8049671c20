/*
 * Draws one bar for each dataset row, using the value at the given column index, as boxes, cones,
 * closed cylinders or wedges picked by that column's settings. Each renderPoint call takes the GL
 * and GLU handles from the tree node and sets the colour. It then either draws at once or, in
 * transparent mode, records the drawing once into a display list that later calls only replay.
 * Selection names are pushed around every bar so a pick can be traced back to it. The drawn flag,
 * the list id and the quadric last for the life of the instance.
 */
package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

/**
 * Draws one chart column's bars across series with OpenGL. In transparent mode the geometry is
 * compiled once into a display list and replayed.
 */
public class ColumnSeriesRenderer extends DbNodeBase {
    /**
     * Set once the display list is compiled; after that, transparent mode never rebuilds the list,
     * even when a different dataset is passed.
     */
    private boolean drawn;
    /**
     * The list id from glGenLists; it stays 0 until the first transparent draw.
     */
    private int displayList;
    private GLUquadric quadric;

    public ColumnSeriesRenderer(AbstractChartView container) {
        super(container);
        this.quadric = null;
        this.drawn = false;
        this.displayList = 0;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void renderPoint(SeriesDataset dataset, int column, int series, Color color) {
            
        GLDisplayLists lists = getTreeNode();
        GL gl = lists.getGl();
        GLU glu = lists.getGlu();

        // One quadric is created lazily and reused by every cone and cylinder this renderer draws.
        if (quadric == null) {
            quadric = glu.gluNewQuadric();
            glu.gluQuadricNormals(quadric, GLU.GLU_SMOOTH);
        }

        // getColorComponents fills red, green and blue, each from 0 to 1, into the first three
        // slots; the current GL colour is made fully opaque.
        float[] colorComps = new float[4];
        color.getColorComponents(colorComps);
        gl.glColor4f(colorComps[0], colorComps[1], colorComps[2], 1.0f);

        // color1 is the base colour at 0.75 alpha, and color2 is 80% darker and opaque. Boxes and
        // wedges use both, while cones and cylinders use only color1.
        float[] color1 = new float[] { colorComps[0] * 1.00f, colorComps[1] * 1.00f, colorComps[2] * 1.00f, 0.75f };
        float[] color2 = new float[] { colorComps[0] * 0.80f, colorComps[1] * 0.80f, colorComps[2] * 0.80f, 1.0f };

       
        // Transparent mode builds the list only on the first call. Otherwise the geometry is
        // redrawn on every call.
        if (dataset != null && (!drawn || !isTransparent())) {
            
            
            if (isTransparent()) {
                // A new list id is taken each time compiling runs, which the drawn flag limits to
                // once per instance.
                displayList = gl.glGenLists(1);
                // GL_COMPILE records without drawing, so the glCallList at the end is what puts it
                // on screen.
                gl.glNewList(displayList, GL.GL_COMPILE);
            } 
                            
            // These names tag hits for selection: 1000, then the column, then the bar index. Every
            // push needs a matching pop below.
            gl.glPushName(1000);
            gl.glPushName(column);

            // The outer matrix push keeps this call's translations out of later drawing; it is
            // popped after the loop.
            gl.glPushMatrix();
                                    
            int seriesCount= dataset.getSeriesCount();
            int columnCount = container.getDataSize();            
            ChartOptions model = container.getDataModel();
            
            // spacing and zSpacing are gap fractions of the bar width and of the depth step, as
            // the xx and zz formulas use them.
            float spacing = model.getScaleX();
            float width = container.getMinValue();
            // depth turns a raw value into a bar height, h = value * depth: a value of 4 with
            // depth 0.5 gives h = 2.
            float depth = container.getValueAt(column);
            float depth2 = container.getStep();
            float zSpacing = model.getScaleY();
            // y is the base height that every bar of this call starts from.
            float y =  container.getSeriesValue(column);
                    
            // set the render style
            ChartColumnSettings cs = model.getSeries().get(column);
            int type = cs.getColumnType();
            // Cones and cylinders are pushed half a depth step further along z.
            boolean three = (type == 2 || type == 3);
             
            // adjust the calc factors if there is variable column width
            boolean autosize = model.isShowDataLabels() && container.isAnimated();               
            float ww = width; // default column width
            if(autosize) {
                ww = width * (float)dataset.getMinInterval();  // adjusted width                              
            }
            
             // draw the columns
            if (columnCount > 0 && column < seriesCount) {
                for (int i = 0; i < columnCount; i++) {
                    ChartSeries data = dataset.getRow(i);                    
                    
                    // A negative value gives a negative h, which the box case handles by shifting
                    // down first.
                    float h = data.getValues().get(column).floatValue() * depth;                    
                    // Each bar pushes its own matrix so that its translation starts from the
                    // shared origin.
                    gl.glPushMatrix();    
                         
                    // Example: with series 1, depth2 2 and zSpacing 0.5, zz = 2 + 1.5 * 0.5 * 2 =
                    // 3.5.
                    float zz = series * depth2 + (series + 0.5f) * zSpacing * depth2;
                    if(three){
                        zz += depth2/2;
                    }
                     
                    // Example of normal mode: with width 10, spacing 0.2 and i 2, xx = 20 + 2.5 *
                    // 0.2 * 10 = 25.
                    float xx = 0f;
                     
                    // plot at normal location
                    if(autosize) {                        
                        // adjust for variable column width
                        xx = (float)(width * (data.getRatio()-dataset.getBaseRatio())-ww*.5f);
                    } else {
                        
                        // normal mode
                        xx = i * width + (i + 0.5f) * spacing * width;
                    }
                     
                    // In autosize mode the bar is centred on its ratio offset: width 10, ratio
                    // 0.7, base ratio 0.2 and ww 4 give xx = 10 * 0.5 - 2 = 3.
                    gl.glTranslatef(xx, y, zz); 
                    // The row index is the innermost name and is popped right after the shape is
                    // drawn.
                    gl.glPushName(i);
                                                     
                    if(type == 1) {
                        if (h < 0) // a negative bar starts below the base
                            gl.glTranslatef(0, h, 0);
                        
                        // The absolute height is used because a negative bar was already shifted
                        // down by h.
                        GlShapes.drawBox(gl, color1, color2, ww, Math.abs(h), depth2);
                    }
                    else if(type == 2)  {
                        // The shift uses half the unscaled width, while the radius is half of ww,
                        // so the two differ when autosize is on.
                        gl.glTranslatef(width * 0.5f, 0, 0);            
                        GlShapes.drawCone(gl, glu, quadric, color1, ww * 0.5f, h);
                    } else if(type == 3) { 
                      
                        
                        gl.glTranslatef(width * 0.5f, 0, 0);           
                        GlShapes.drawClosedCylinder(gl, glu, quadric, color1, ww * 0.5f, h);
                    } else if(type == 4) {
                        GlShapes.drawWedge(gl, color1,color2, ww, h, depth2);
                    }
                    
                    
                    // These pops pair with the bar's pushName and pushMatrix; a type outside 1 to
                    // 4 draws nothing but still keeps the pairs balanced.
                    gl.glPopName();
                    gl.glPopMatrix();
                }
            }            
                      
            // The outer matrix is popped first, then the column name and the 1000 name, the
            // reverse of the order they were pushed.
            gl.glPopMatrix();            
            gl.glPopName();
            gl.glPopName();
            
            // The list is ended before drawn is set, so later calls go straight to glCallList.
            if (isTransparent()) {
                gl.glEndList();
                drawn = true;
            } 
        }
        
        // This runs every call in transparent mode, including right after compiling, because
        // compiling alone draws nothing.
        if (isTransparent())
            gl.glCallList(displayList);
    }

}
