package app.ui;

import java.awt.Color;

import javax.media.opengl.GL;

public class LineRenderer3D extends DbNodeBase
{
	public static final float NORMAL_SIZE = 0.5f;
	public static final float SMALL_SIZE = 0.1f;
	public static final float TINY_SIZE = 0.05f;
	
	private boolean listCompiled;
	private int displayList;
	private boolean selected;
	/** Line width that replaces the chart's; 0 keeps the chart's line width. */
	private float lineWidth;
	
	public LineRenderer3D(AbstractChartView container)
	{
		// Initialize the render with the specified container
		super(container);
		
		// Initialize the private members
		listCompiled = false;
		displayList = 0;
		selected = false;
	}
	
	@Override
	public int getType()
	{
		return 3;
	}
	
	@Override
	public void renderPoint(SeriesDataset data, int iSeries, int iPoint, Color color)
	{
		// Get the OpenGL context
		GL gl;
		gl = getTreeNode().getGl();

		// Set the color
		float[] colorArray = new float[4];
		Color c;
		
		c = color;
		if (c != null)
		{
			c.getColorComponents(colorArray);
			gl.glColor4f(colorArray[0], colorArray[1], colorArray[2], 1.0f);
		}
		
		// Opaque series are drawn directly on every call. Transparent ones are recorded into a
		// display list once and then replayed, so later changes to the data are not re-recorded.
		if (!listCompiled || !isTransparent())
		{
			if (isTransparent())
			{
				// With GL_COMPILE the commands are only stored, not run, so the transparent path
				// draws nothing until glCallList below.
				displayList = gl.glGenLists(1);
				gl.glNewList(displayList, GL.GL_COMPILE);				
			}
			
			// Load the names for selection
			gl.glPushName(1000);
			gl.glPushName(iSeries);			
			
			// Save the current matrix
			gl.glPushMatrix();

			float x;
			float y;
			float z;
			float xOffset;
			float yOffset;
			float zOffset;
			float xMid;
			float yMid;
			int seriesCount;	
			
			seriesCount = data.getSeriesCount();
			
			// Get the number of x-series points
			int xCount;
			xCount = container.getDataSize();
			
			// Calculate the appropriate offset
			ChartOptions options;
			options = container.getDataModel();
			float xOffsetLabel;
			xOffsetLabel = options.getScaleX();
					
			// Calculate the appropriate increment
			float xIncrement;
			xIncrement = container.getMinValue();
			
			// Calculate the x, y, and z offsets
			boolean overrideSpacing;
			overrideSpacing = options.isShowDataLabels() && container.isAnimated();

			float yOffsetLabel;
			yOffsetLabel = options.getScaleY();
			
			zOffset = container.getStep();

			// Get the value scale of the series
			float adjustment;
			adjustment = container.getValueAt(iSeries);

			// Get the series offset
			float seriesValue;
			seriesValue = container.getSeriesValue(iSeries);
			
			// Check to see if names should be shown
			boolean showNames;
			showNames = options.isShowSeriesNames();
			
			// Build the series as a list of points
			if (xCount > 0)
			{
				// Get the series data point
				int iIndex;
				Number fData;
				ChartSeries series;
				iIndex = 0;
				series = data.getRow(iIndex);
				fData = series.getValues().get(iSeries);
				
				// Place the first point
				y = fData.floatValue() * adjustment;
				
				if (overrideSpacing)
				{
					xOffset = (float) (xIncrement * (series.getRatio() - data.getDomainMin()));
				}
				else
				{
					// With xIncrement 2 and xOffsetLabel 0.5, point 0 sits at 2*(0+0.25+0.5)=1.5
					// and point 1 at 2*(1+0.75+0.5)=4.5.
					xOffset = xIncrement * (iIndex + (iIndex + 0.5f) * xOffsetLabel + 0.5f);
				}
				
				float xStart;
				float xEnd;
				float yStart;
				float yEnd;
				float zStart;
				float zEnd;
				
				xStart = xOffset;
				yStart = y;
				// With iPoint 2, yOffsetLabel 0.5 and zOffset 1, zStart is 2+1.25=3.25 and zEnd is
				// 4.25, so the line sits at their midpoint z=3.75.
				zStart = iPoint * zOffset + ((iPoint + 0.5f) * yOffsetLabel * zOffset);
				zEnd = zStart + zOffset;
				
				// Set the points to equal the last point
				x = xStart;
				y = yStart;
				z = zEnd * 0.5f + zStart * 0.5f;
				
				// Calculate the shade
				float shade;
				float amplitude = 1.0f;
				shade = amplitude;
				// Alpha drops with the series index. With 4 series, series 2 gets 1-1/4=0.75.
				float[] colorFinal = {colorArray[0] * shade, colorArray[1] * shade, colorArray[2] * shade, 1.0f - ((0.5f * iSeries) / seriesCount)};
				gl.glColor4fv(colorFinal, 0);
				gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, colorFinal, 0);
				
				float boxSize;
				float offset;
				
				boxSize = options.getLineWidth();
				// The width is capped at 3 before scaling. A width of 2 gives offset 0.1 and box
				// size 0.2.
				if (boxSize > 3.0f)
				{
					boxSize = 3.0f;
				}
				offset = boxSize * TINY_SIZE;
				boxSize = boxSize * SMALL_SIZE;

				// Build the points using the data provided
				if (xCount > 1)
				{
					// Place the first name
					if (showNames)
					{
						gl.glPushName(0);
						gl.glPushMatrix();
						
						gl.glTranslatef(0.0f, seriesValue, 0.0f);
						gl.glTranslatef(x - offset, y - offset, z - offset);
						
						GlShapes.drawBox(gl, colorFinal, colorFinal, boxSize, boxSize, boxSize);

						gl.glPopMatrix();
						gl.glPopName();
					}
					
					// Draw the remaining points 
					for (int iOffset = 1; iOffset < xCount; iOffset++)
					{
						// Get the series data point
						series = data.getRow(iOffset);
						fData = data.getValue(iOffset, iSeries);
						
						// Place the point
						gl.glPushMatrix();
						
						// Set the y value
						y = fData.floatValue() * adjustment;

						// Calculate the x offset
						if (overrideSpacing)
						{
							xOffset = (float) (xIncrement * (series.getRatio() - data.getDomainMin()));
						}
						else
						{
							xOffset = xIncrement * (iOffset + (iOffset + 0.5f) * xOffsetLabel + 0.5f);
						}
						
						xEnd = xOffset;
						yEnd = y;
						
						// Calculate the x and y mid way
						xMid = (xEnd + xStart) * 0.5f;
						yMid = (yEnd + yStart) * 0.5f;;
						
						// Solve the first half of the line
						gl.glColor4fv(colorFinal, 0);
						gl.glTranslatef(0.0f, seriesValue, 0.0f);
						
						float halfWidth;
						halfWidth = lineWidth > 0 ? lineWidth : options.getLineWidth();
						gl.glLineWidth(halfWidth);
						// Each line is split at its midpoint, so each half carries the name of its
						// nearer point and picking selects the closest point index.
						gl.glPushName(iOffset - 1);
						gl.glBegin(GL.GL_LINES);
						gl.glNormal3f(0.0f, 0.0f, 1.0f);
						gl.glVertex3f(xStart, yStart, z);
						gl.glVertex3f(xMid, yMid, z);
						gl.glEnd();
						gl.glPopName();
						
						// Solve the second half of the line
						gl.glPushName(iOffset);
						gl.glBegin(GL.GL_LINES);
						gl.glNormal3f(0.0f, 0.0f, 1.0f);
						gl.glVertex3f(xMid, yMid, z);
						gl.glVertex3f(xEnd, yEnd, z);
						gl.glEnd();
						
						// Place the name
						if (showNames)
						{
							gl.glPushMatrix();
							
							gl.glTranslatef(xEnd - offset, yEnd - offset, z - offset);
							GlShapes.drawBox(gl, colorFinal, colorFinal, boxSize, boxSize, boxSize);

							gl.glPopMatrix();
						}
						
						// Done with the current item
						gl.glPopName();
						gl.glPopMatrix();
						
						// The end point becomes the start of the next segment
						yStart = yEnd;
						xStart = xEnd;
					}
				}
				
				gl.glPointSize(1.0f);
			}
	
			// Restore the matrix
			gl.glPopMatrix();
			
			// Pop series name
			gl.glPopName();
	
			// Pop selection group name
			gl.glPopName();
			
			if (isTransparent())
			{
				gl.glEndList();
				listCompiled = true;
			}
		}
		
		// In the transparent case this call is the only thing that puts the series on screen.
		if (isTransparent())
		{
			gl.glCallList(displayList);
		}
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void setLineWidth(float lineWidth)
	{
		this.lineWidth = lineWidth;
	}
}
