package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

/**
 * Class to render a bar graph in 3D using OpenGL/JOGL. 
 */

public class GlBarRenderer extends DbNodeBase
{ 
    /**
     * Flag to show that the bar rendering is completed
     */
    private boolean drawn = false;
    /**
     * Id of the display list that holds the compiled bars.
     */
    private int displayList = 0;
    
    /**
     * Object for managing how we render our surfaces. 
     */
    private GLUquadric quadric = null;

    /**
     * Returns the chart type id.
     */
    @Override
    public int getType()
    { 
        return 15; 
    }
 
    /**
     * Constructor. 
     * @param owner the chart container 
     */
    public GlBarRenderer(AbstractChartView owner)
    { 
        super(owner); 
    }
  
    /**
     * implementation from ChartRenderer 
     */
    @Override
    public void renderPoint(SeriesDataset seq, int rowIndex, int seriesIdx, Color plotColor)
    {
        // do nothing, individual points are not rendered. Hence the
        // actual rendering below is done for all indexes and the
        // renderPoint method is left blank. 
    }
    
    /**
     * Implementation of ChartRenderer.renderList. Renders the bars for the
     * data indices obtained from indexes. Colors and layout are taken from the
     * owner and its data model.
     */
    @Override
    public void renderList(SeriesDataset seq, List<Integer> indexes, int rowIndex, Color plotColor)
    { 
        GLDisplayLists treeNode = getTreeNode();
        GL gl = treeNode.getGl();
        GLU glu = treeNode.getGlu();
  
        // The quadric is created on the first call and reused for every cylinder after that.
        // Smooth normals make curved surfaces shade evenly.
        if (quadric == null)
        {
            quadric = glu.gluNewQuadric(); 
            glu.gluQuadricNormals(quadric, GLU.GLU_SMOOTH);
        }
        
        // In transparent mode the bars are compiled once into a display list and replayed on later
        // calls. In opaque mode they are drawn directly on every call, because nothing is cached.
        if (!drawn || !isTransparent())
        {
            if (isTransparent()) 
            {  
                // A list is generated only while drawn is false, and drawn is set once compiling
                // ends, so this runs once per renderer. GL_COMPILE records the commands without
                // drawing them, which is why the list is called at the end.
                displayList = gl.glGenLists(1); 
                gl.glNewList(displayList, GL.GL_COMPILE); 
            }
            
            // This pick name and the matrix push must be matched by the pops after the loop, or
            // the GL name and matrix stacks drift.
            gl.glPushName(1000); 
            gl.glPushMatrix(); 
   
            int size = container.getDataSize(); 
            // The thickness becomes the bar depth, limited to the range 1 to min(step, bar width).
            // Step 4 with bar width 10 gives 4, and step 0.5 gives 1.
            float thickness = Math.max(1, Math.min(container.getStep(), container.getMinValue()));
            ChartOptions ch = container.getDataModel(); 
            float spacing = ch.getScaleX(); 
            float barWidth = container.getMinValue(); 
            // The shape of every column comes from the first series, so all bars in the chart
            // share one shape.
            int chartType = ch.getSeries().get(0).getColumnType();
            if (size > 0)
            {
                float yscale = container.getMaxValue();
                float baseOffset = container.getScale();
                int i, idx;
                for(i = 0; i < size; i++)
                {   
                    // get row data from 
                    List ls = seq.getRowValues(i);
  
                    // Negative and positive values stack separately, each starting from zero for
                    // every row. Negative bars grow one way and positive bars the other.
                    float negHeight = 0;
                    float posHeight = 0; 

                    for(Integer iobj: indexes)
                    {
                        idx = iobj; 
                        if (ch.isSmoothLines())
                        {
                            // With smooth lines, each row is rescaled so that its values add up to
                            // the chart width. For example, width 200 and row sum 50 give a scale
                            // of 4. A zero sum is replaced by 1 to avoid dividing by zero.
                            double rowSum = seq.getRowSum(i);
                            if (rowSum == 0) rowSum = 1;
                            yscale = (float)(ch.getWidth()/rowSum); 
                        }

                        Number numObj = (Number)ls.get(idx); 
                        float height = numObj.floatValue()*yscale; 
                        float newVal = 0; 
                    
                        // A zero height counts as positive and adds to the positive stack.
                        if (height < 0) 
                        {    
                            newVal = drawBar(gl,
                                         glu, 
                                         seq,
                                         chartType, 
                                         height, 
                                         idx, 
                                         i, 
                                         negHeight,
                                         thickness,                                      
                                         yscale, 
                                         barWidth,
                                         spacing,
                                         baseOffset);
                            negHeight = newVal; 
                        }
                        else
                        {
                            newVal = drawBar(gl,
                                            glu, 
                                            seq,
                                            chartType,
                                            height, 
                                            idx, 
                                            i, 
                                            posHeight,
                                            thickness, 
                                            yscale, 
                                            barWidth,
                                            spacing,
                                            baseOffset);
                            posHeight = newVal; 
                        }
                    } 
                } // next row 
            }
         
            gl.glPopMatrix(); 
            gl.glPopName(); 
            
            if (isTransparent())
            { 
                gl.glEndList(); 
                drawn = true;
            }
         }
        
        if (isTransparent())
        { // load the display list 
            // This replays the compiled bars. In opaque mode they were already drawn above.
            gl.glCallList(displayList); 
        }
    }
   
    /**
     * Draws the bar.
     * 
     * @param gl         the <code>GL</code> rendering context
     * @param glu        the <code>GLU</code> rendering context
     * @param seq        the data set containing the rows
     * @param shapeIdx   the shape of bar to draw 
     * @param height     the bar height
     * @param colIdx     the column index
     * @param rowIdx     the row index
     * @param ybase      the position where the bar starts
     * @param zscale     the depth of the bar
     * @param yscale     the scale applied to the values
     * @param barWidth   the width of the bar 
     * @param spacing    the gap between bars relative to the bar width
     * @param baseOffset the offset added along the value axis
     * @return float     the position where the next stacked bar starts
     */
    private float drawBar(GL gl, 
                          GLU glu, 
                          SeriesDataset seq,
                          int shapeIdx,
                          float height,
                          int colIdx,
                          int rowIdx,
                          float ybase,
                          float zscale,                             
                          float yscale, 
                          float barWidth,
                          float spacing,
                          float baseOffset) 
    {
        ChartOptions ch = container.getDataModel();

        ChartColumnSettings sr = ch.getSeries().get(colIdx);
 
        // labelTotal is the bar's extent across the axis. In scaled mode it is multiplied by the
        // dataset's bar scale.
        boolean showPct = ch.isShowDataLabels() && container.isAnimated(); 
        float labelTotal = barWidth;
        if (showPct) 
            labelTotal = (float)seq.getMinInterval()*barWidth;

        // get the bar color 
        Color txtColor = container.getColorAt(colIdx); 
        Color customColor = sr.getColor(); 
        if (customColor != null)
        {
            txtColor = customColor; 
        }
  
        float risedColor[] = getFillColor(txtColor);
        float sunkColor[] = getDarkColor(txtColor);
 
        // back the items up half depth so they are centered.
        float xOff = container.getRightMargin()*0.5f - zscale*0.5f; 
        // translate to correct position in the matrix 
        double dmax = seq.getRowPositiveSum(rowIdx)*yscale;
        // The scaled row extremes set how much cylinders and tapered blocks narrow as their stack
        // nears the largest or smallest value of the row.
        double dmin = seq.getRowNegativeSum(rowIdx)*yscale;
        
        // This is half of the bar extent, used as the radius of round shapes.
        float actualBarWidth = labelTotal*0.5f;
        ChartSeries series = seq.getRow(rowIdx); 

        gl.glPushMatrix();

        float zPos = xOff;
        float yPos = 0; 
        // calculate the correct position of the bar along the axis 
        float yOff;

        // show each bar individually and place in correct position
        if (showPct)
        { 
            labelTotal = (float)seq.getMinInterval()*barWidth;
            // In scaled mode, bars are placed by their series ratio above the minimum ratio and
            // centred on that point. Otherwise they sit in evenly spaced slots. For example, row 2
            // with width 10 and spacing 0.2 gives 20 + 2.5*2 = 25.
            yOff = (float)(barWidth*(series.getRatio() - seq.getBaseRatio()) - labelTotal*0.5f);  
        }
        else    
            yOff = rowIdx*barWidth + (rowIdx + 0.5f)*spacing*barWidth; 

        // The column name is pushed before the row name. The two pops below must stay paired with
        // these.
        gl.glPushName(colIdx);
        gl.glPushName(rowIdx);

        // invoke the shape drawing methods
        switch (shapeIdx)
        {
            case 1: // box 
                
                gl.glTranslatef(ybase + baseOffset,yOff, zPos); 
                // A negative bar is moved back by its height, so that it ends at ybase.
                if (height < 0)
                { 
                    gl.glTranslatef(height,0,0);
                } 
                GlShapes.drawBox(gl,risedColor,sunkColor,Math.abs(height),labelTotal, zscale);  
                break;
            case 2: // cylinder  
                 
                gl.glTranslatef(ybase + baseOffset,yOff, zPos); 
                
                float hscale = 1;
                float vscale = 1;  
  
                float tLen;
                float bLen; 

                if (height >= 0)
                {
                    // The radius scales with the distance left to the row maximum. With dmax 100,
                    // ybase 0, height 40 and radius 5, the top radius is 5 and the bottom radius
                    // is 3.
                    tLen =  (float)Math.abs((dmax - ybase)/dmax*actualBarWidth);
                    bLen = (float)Math.abs((dmax - ybase - height)/dmax*actualBarWidth);
                }
                else 
                {
                    tLen =  (float)Math.abs((dmin - ybase)/dmin)*actualBarWidth;
                    bLen = (float)Math.abs((dmin - ybase - height)/dmin)*actualBarWidth;
                }
                // The shift by the radius centres the round shape in the slot that starts at yOff.
                gl.glTranslatef(0,actualBarWidth,0);   
                gl.glRotatef(-90,0,0,1);

                GlShapes.drawCylinder(gl,glu,quadric,risedColor,tLen,bLen,height);  
                
                break; 
               
            case 3: // filled cylinder
 
                gl.glTranslatef(ybase + baseOffset,yOff, zPos); 
                gl.glTranslatef(0,actualBarWidth,0);   
                gl.glRotatef(-90,0,0,1);
                GlShapes.drawClosedCylinder(gl,glu,quadric,risedColor,actualBarWidth,height); 

                break; 
                
            case 4: // tapered block
 
                float ratio; 
                
            	gl.glTranslatef(ybase + baseOffset,yOff, zPos);  
                gl.glRotatef(-90,0,0,1);

                hscale = 1;
                vscale = 1;

                if (height >= 0)
                {
                    // Positive heights use signed ratios here, while negative heights take
                    // absolute values.
                    ratio =  (float)((dmax - ybase)/dmax);
                    bLen = (float)((dmax - ybase - height)/dmax);
                }
                else 
                {
                    ratio =  (float)Math.abs((dmin - ybase)/dmin);
                    bLen = (float)Math.abs((dmin - ybase - height)/dmin);
                }
                float tw = ratio*labelTotal;
                float td = ratio*zscale;
                float bw = bLen*labelTotal;
                float bd = bLen*zscale;
                // This centres the narrower top across the bar width and within the bar depth.
                gl.glTranslatef(-1*(barWidth + tw)*0.5f,0,(zscale - td)*0.5f);
                GlShapes.drawTaperedBlock(gl,risedColor,sunkColor,tw,td,bw,bd,height);  
                
                break; 
        } // end switch
    
        gl.glPopName();
        gl.glPopName();
        gl.glPopMatrix();
        // Returns the top of this bar, where the next bar in the same stack begins.
        return ybase + height; 
    } // end drawBar
} // end GlBarRenderer
