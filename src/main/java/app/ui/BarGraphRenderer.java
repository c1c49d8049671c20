/*
 * Draws series data as picked-name line segments in OpenGL. renderList wraps everything in one
 * name and matrix push, then calls drawBars twice, once per positiveSide value. drawBars walks
 * every row and every picked series id, scales the row's value and the previous row's value, and
 * hands them to drawBar. drawBar picks the left or right LayoutMetrics from the two values' signs,
 * draws one or two segments, and optionally a small box at the end point. The two LayoutMetrics
 * fields hold shared state: drawBars clears and seeds them once per pass and resets their extents
 * after each row.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;

/**
 * Renderer for displaying charts/graphs.
 *
 */
public class BarGraphRenderer extends DbNodeBase
{
	/**
	 * Multiplied by the capped line width to size the end box (X) and its back-offset (Y); a width
	 * of 3 gives a 0.3 box offset by 0.15.
	 */
	public static final float DEPTH_SCALE_X = 0.1f;
	public static final float DEPTH_SCALE_Y = 0.05f;

	private boolean dirty = false;
	private int pickCount = 0;

	/**
	 * leftSide takes segments whose current value is zero or more, rightSide those whose current
	 * value is negative; both carry state from one drawBar call to the next.
	 */
	LayoutMetrics leftSide = new LayoutMetrics(this);
	LayoutMetrics rightSide = new LayoutMetrics(this);

	public int getType()
	{
		return 2;
	}

	public BarGraphRenderer(AbstractChartView container)
	{
		super(container);
	}

	public void renderPoint(SeriesDataset series, int pickId, int d, Color color)
	{
	}

    public void renderList(SeriesDataset series, List<Integer> pickedIds, int d, Color color)
    {
        // Name 1000 encloses every id and row name pushed below, and the matrix push keeps
        // drawBar's translations out of the caller's transform.
        GL gl = getTreeNode().getGl();

        gl.glPushName(1000);
        gl.glPushMatrix();

        drawBars(series, pickedIds, gl, true);
      	drawBars(series, pickedIds, gl, false);

        gl.glPopMatrix();
        gl.glPopName();					

    }
    
    /**
	 * Sets up the series specific conditions for rendering.
	 *
	 * @param positiveSide  true for values 0.0 or greater.
	 */
  	private void drawBars(SeriesDataset series, List<Integer> pickedIds, GL gl, boolean positiveSide)
	{
		int seriesSz = container.getDataSize();

        // At least two rows and one picked id are needed; otherwise the pass draws nothing and
        // leaves the layout metrics as they were.
        if (seriesSz <= 1 || pickedIds.size() <= 0)
            return;

        float step = container.getStep();
        final ChartOptions dataModel = container.getDataModel();
        final float scaleX = dataModel.getScaleX();
        float barSz = container.getMinValue();

        // Clamps the container's minimum value to the range [1, step]: step 4 with minimum 10
        // gives 4, minimum 0.5 gives 1. This only sets the starting minX; drawBar receives the
        // unclamped barSz.
        float barSize = Math.max(1.0f, Math.min(step,barSz));

        float gap = container.getRightMargin();

        // Without smooth lines, both the current and the previous value use the container's max
        // value as their Y scale.
        float scaleY2 = container.getMaxValue();
		float scaleY1 = scaleY2;
      

        // clear layout metrics
        leftSide.clearAll();
        rightSide.clearAll();
            
        // seed with starting values
        leftSide.minY = container.getScale();
        rightSide.minY = container.getScale();
            
        // Both sides start at the same horizontal offset, and drawBar uses leftSide.minX as the
        // depth coordinate of every vertex.
        leftSide.minX = gap * 0.5f + barSize * 0.5f;
   		rightSide.minX = gap * 0.5f + barSize * 0.5f;
            
        for (int t = 0; t < seriesSz; ++t)
        {
			boolean hasLeft = t > 0;
			boolean hasRight = t < seriesSz - 1;

			double max = 0;
			double m = 0;
			if (dataModel.isSmoothLines())
			{
				// With smooth lines each row is normalised to the model height: height 200 and a
				// row sum of 50 give scale 4, so a value of 10 maps to 40. A zero sum becomes 1 so
				// the division stays finite, and at row 0 the previous scale is just the height.
				max = series.getRowSum(t);
                if (t > 0)
                    m = series.getRowSum(t - 1);

				max = max == 0 ? 1 : max;
				m = m == 0 ? 1 : m;

                scaleY1 = (float) (dataModel.getHeight() / max);
                scaleY2 = (float) (dataModel.getHeight() / m);
            }

		
			for (Integer id : pickedIds)
			{
                float y1 = (float) series.getValue(t, id).doubleValue() * scaleY1;
                float y2 = 0.0f;
				if (t > 0)
					y2 = (float) series.getValue(t-1, id).doubleValue() * scaleY2;
				// The previous row's value (0 at row 0) goes into drawBar's y1 and the current
				// value into y2, matching drawBar's parameter docs.
				drawBar(gl, id.intValue(), y2, y1, t, barSz, scaleX, hasLeft, hasRight, positiveSide);
			}

            // Runs after all ids of a row are drawn, so every series in the same row works from
            // the same starting extents.
            leftSide.resetExtents();
            rightSide.resetExtents();
        }
	}
                
   /**
	 * Draws a pickable connecting to the previous point (if any).
	 *
	 * @param id     Picking id of this series (class specific id)
	 * @param y1     Previous y value
	 * @param y2     This y value
	 * @param t      Basic index value (i.e. row number, d) within the series
	 * @param barSz   length of the bar
	 * @param scaleX the zoom from the view model
	 * @param hasLeft true if there are more data points to the left
	 * @param hasRight true if there are more data points to the right
	 * @param positiveSide true for positve scale series
	 */
	private void drawBar(GL gl, int id, float y1, float y2, int t, float barSz, float scaleX, boolean hasLeft, boolean hasRight, boolean positiveSide)
    {
		// cspec keeps the full series colour at alpha 0.75 and col2 is darkened to 80% and opaque;
		// a red component of 1.0 becomes 0.8 in col2.
		float[] comps = new float[4];

		container.getColorAt(id).getColorComponents(comps);

        final ChartOptions dataModel = container.getDataModel();
        boolean isAnimated =  dataModel.isShowDataLabels() && container.isAnimated();

        SeriesDataset series = container.getSeriesModel();

        float comp = 1.0f;
		float[] cspec = {comps[0]*comp, comps[1]*comp, comps[2]*comp, 0.75f};
        comp = 0.8f;
        					
        float[] col2 = {comps[0]*comp,comps[1]*comp,comps[2]*comp, 1.0f};

		float z0 = 0.0f;
        float z1 = 0.0f;

		// z0 stays 0 at row 0, so the first segment starts at the origin. Otherwise it is the
		// previous row's position, computed the same way as z1.
		if (t > 0)
        {
            if (isAnimated)
            {
                z0 = (float) (barSz * (series.getRow(t-1).getRatio() - series.getBaseRatio()));
            }
            else
            {
                z0 = (barSz * ( (t-1) + ((t-1) + 0.5f) * scaleX + 0.5f) );
            }
		}

        ChartSeries info1 = series.getRow(t);
        if (isAnimated)
            z1 = (float) (barSz * (info1.getRatio() - series.getBaseRatio()));
        else
            z1 = (barSz * ( (t) + ((t) + 0.5f) * scaleX + 0.5f) );

        float msd = (z1 + z0) * 0.5f;

        float z = leftSide.minX;

        ChartOptions dm = container.getDataModel();
        // The width used for box sizing is capped at 3, but glLineWidth below still gets the
        // uncapped value.
        float lw = dm.getLineWidth() > 3.0f ? 3.0f : dm.getLineWidth();
        float delta = lw * DEPTH_SCALE_X;
        float fw = lw * DEPTH_SCALE_Y;

        boolean doLabels = dm.isShowSeriesNames();

        gl.glColor4fv(col2, 0);
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT_AND_DIFFUSE, col2, 0);
        gl.glLineWidth(dm.getLineWidth());

        gl.glPushMatrix();
        
        // The series id is pushed under name 1000, and each segment pushes its row index on top of
        // it, so a pick resolves to series and row.
        gl.glPushName(id);

        gl.glTranslatef(0.0f, leftSide.minY, 0f);

          // Four cases on the sign of the previous (y1) and current (y2) values. Negative current
          // values use rightSide and the others use leftSide. When both values share a sign, two
          // segments meet at msd.
          if (y1 < 0)
          {
              if (y2 < 0)
              {
                rightSide.setSize(y1,y2);
              	rightSide.computeExtents();

                // The first half-segment is named after the previous row (0 when t is 0), and the
                // second half after the current row.
                gl.glPushName(t > 0 ? t - 1 : 0);

                gl.glBegin(GL.GL_LINES);

                gl.glNormal3f(0.0f,0.0f,1.0f);
                gl.glVertex3f(z0,rightSide.extentY,z);
                gl.glVertex3f(msd,rightSide.prevLegendHeight,z);

        	    gl.glEnd();

                gl.glPopName();

                gl.glPushName(t);
                gl.glBegin(GL.GL_LINES);

                gl.glNormal3f(0.0f,0.0f,1.0f);
                gl.glVertex3f(msd,rightSide.prevLegendHeight,z);
                gl.glVertex3f(z1,rightSide.extentX,z);

        	    gl.glEnd();

                if (doLabels)
                {
                  gl.glPushMatrix();

                  // The box is placed at the segment's end point, moved back by fw on each axis.
                  gl.glTranslatef(z1-fw, rightSide.extentX-fw, z - fw);
       			  GlShapes.drawBox(gl,cspec,col2, delta,delta,delta);

                  gl.glPopMatrix();
                }

                gl.glPopName();

          	    // commitExtents is called after the segment has read extentX, extentY and
          	    // prevLegendHeight, and setSize followed by computeExtents comes before those
          	    // reads.
          	    rightSide.commitExtents();
              }
              else
              {
                // The previous value was negative and the current one is not, so only the current
                // value is used and a single segment named after row t is drawn.
                leftSide.setSize(0.0f,y2);
  		          leftSide.computeExtents();

                gl.glPushName(t);
                gl.glBegin(GL.GL_LINES);

                gl.glNormal3f(0.0f,0.0f,1.0f);
                gl.glVertex3f(z0,leftSide.extentY,z);
                gl.glVertex3f(z1,leftSide.extentX,z);

                gl.glEnd();
                if (doLabels)
                {
                  gl.glPushMatrix();

                  gl.glTranslatef(z1-fw, leftSide.extentX-fw, z - fw);
       			  GlShapes.drawBox(gl,cspec,col2, delta,delta,delta);

                  gl.glPopMatrix();
                }
                gl.glPopName();

          	    leftSide.commitExtents();
              }
          }
          else if (y2 < 0)
          {
            // The mirror case: the previous value was zero or more and the current one is
            // negative, so rightSide is sized from the current value alone.
            rightSide.setSize(0.0f,y2);
  	        rightSide.computeExtents();

            gl.glPushName(t);
            gl.glBegin(GL.GL_LINES);

            gl.glNormal3f(0.0f,0.0f,1.0f);
            gl.glVertex3f(z0,rightSide.extentY,z);
            gl.glVertex3f(z1,rightSide.extentX,z);

            gl.glEnd();

            if (doLabels)
            {
              gl.glPushMatrix();

              gl.glTranslatef(z1-fw , rightSide.extentX-fw, z - fw);
         	  GlShapes.drawBox(gl,cspec,col2, delta,delta,delta);

              gl.glPopMatrix();
            }

            gl.glPopName();
        	rightSide.commitExtents();
          }
          else
          {
            leftSide.setSize(y1,y2);
  		    leftSide.computeExtents();

            gl.glPushName(t > 0 ? t - 1 : 0);
            gl.glBegin(GL.GL_LINES);

            gl.glNormal3f(0.0f,0.0f,1.0f);
            gl.glVertex3f(z0,leftSide.extentY,z);
            gl.glVertex3f(msd,leftSide.prevLegendHeight,z);

            gl.glEnd();

            gl.glPopName();

            gl.glPushName(t);
            gl.glBegin(GL.GL_LINES);

            gl.glNormal3f(0.0f,0.0f,1.0f);
            gl.glVertex3f(msd,leftSide.prevLegendHeight,z);
            gl.glVertex3f(z1,leftSide.extentX,z);

            gl.glEnd();

            if (doLabels)
            {
              gl.glPushMatrix();

              gl.glTranslatef(z1 - fw, leftSide.extentX - fw, z - fw);
        	  GlShapes.drawBox(gl,cspec,col2, delta,delta,delta);

              gl.glPopMatrix();
            }

            gl.glPopName();

        	leftSide.commitExtents();
          }
        gl.glPopName();

        gl.glPopMatrix();
    }
}
