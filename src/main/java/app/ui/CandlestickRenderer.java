/*
 * Draws one OpenGL candlestick per data row from four chosen series. renderList first decides
 * which series plays the high, low, open and close role, and writes those role codes back into the
 * chart options, so later calls see the same choice. It then walks the container's rows, scales
 * each value by the container's maximum, and stacks a lower wick, a colored body and an upper
 * wick. In transparent mode the drawing is compiled once into a display list and replayed on later
 * calls.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;

public class CandlestickRenderer extends DbNodeBase {

	public static final float HALF_SPACING = 0.5f;
	public static final float MARGIN = 0.1f;
	public static final float LINE_THICKNESS = 0.05f;
	/**
	 * Set once a display list has been compiled; while it is true and the renderer is transparent,
	 * later calls only replay the list.
	 */
	private boolean listBuilt = false; 
	private int m_displayList = 0;
	private boolean flagged;

	@Override
	public int getType() {
		return 17;
	}

	public CandlestickRenderer(AbstractChartView tnode) {
		super(tnode);
	}

	@Override
	public void renderPoint(SeriesDataset series2d, int dataset, int row, Color bcolor) {

	}

	@Override
	public void renderList(SeriesDataset dataset, List<Integer> keys, int listIndex, Color bcolor) {
		GL gl = getTreeNode().getGl();
		
		float[] BOX_COLOR = new float[] {0f,0.6f,0,1f};
		float[] BOX_COLOR2 = new float[] {0.6f,0,0,1f};
		float[] SPECULAR_COLOR = new float[] {0,0,0,1f};
		
		float shinyness = 1f;
		
		// Solid colors
		float[] solidColor = new float[] {BOX_COLOR[0]*shinyness,BOX_COLOR[1]*shinyness,
				BOX_COLOR[2]*shinyness,0.75f};
		// Each body uses a pair of colors: a face color at 0.75 alpha and an opaque shade at 80
		// percent of the base color, passed together to drawBox.
		float[] solidColor2 = new float[] {BOX_COLOR2[0]*shinyness,BOX_COLOR2[1]*shinyness,
				BOX_COLOR2[2]*shinyness,0.75f};

		float[] solidColor3 = new float[] {BOX_COLOR[0]*0.8f,BOX_COLOR[1]*0.8f,
				BOX_COLOR[2]*0.8f,1f};
		float[] solidColor4 = new float[] {BOX_COLOR2[0]*0.8f,BOX_COLOR2[1]*0.8f,
				BOX_COLOR2[2]*0.8f,1f};

		// Rebuilds when nothing is compiled yet, and on every call when not transparent, because
		// nothing is cached in that mode.
		if(!listBuilt || !isTransparent()) {
			
			if(isTransparent()) {
				int displayList = gl.glGenLists(1);
				m_displayList = displayList;
				gl.glNewList(this.m_displayList,
						GL.GL_COMPILE);															
			}
			int highIndex = -1;
			int lowIndex = -1;
			int openIndex = -1;
			int closeIndex = -1;
			boolean openIndexFound = false;
			boolean closedIndexFound = false;
			boolean highIndexFound = false;
			boolean lowIndexFound = false;

			ChartOptions chartOptions = container.getDataModel();

			// Fewer than four series cannot fill all four roles, so the open list is ended and
			// deleted; listBuilt stays false, so the next call tries again.
			if(keys == null || keys.size() < 4) {
				if(isTransparent()) {
					gl.glEndList();
					gl.glDeleteLists(m_displayList, 1);
				}
				return;
			}
			
			// Each role gets one series (6 = high, 7 = low, 4 = open, 5 = close); extra ones are set to -1
			for(Integer s: keys) {
				int series = s.intValue();
				ChartColumnSettings m = chartOptions.getSeries().get(series);
				int axis = m.getSeriesIndex();

				// Each pass keeps the first series that already carries its role code and sets
				// later duplicates to -1. The first series with none of the four codes (including
				// -1) claims the role; other such series become -1 and remain candidates for the
				// following passes.
				if(axis == 6) {
					if(!highIndexFound) {
						highIndex = series;
						highIndexFound = true;
					} else {
						m.setSeriesIndex(-1);
					}
				} else {
					if(axis != 7 && axis != 4 && axis != 5) {
						if(!highIndexFound) {
							highIndex = series;
							m.setSeriesIndex(6);
							highIndexFound = true;
						} else {
							m.setSeriesIndex(-1);
						}
					}
				}
			}
			// Example with four series all at code 0: pass one makes s0 high and s1 to s3 -1, pass
			// two makes s1 low, pass three makes s2 open, pass four makes s3 close.
			for(Integer s: keys) {
				int series = s.intValue();
				ChartColumnSettings m = chartOptions.getSeries().get(series);
				int axis = m.getSeriesIndex();

				if(axis == 7) {
					if(!lowIndexFound) {
						lowIndex = series;
						lowIndexFound = true;
					} else {
						m.setSeriesIndex(-1);
					}
				} else {
					if(axis != 6 && axis != 4 && axis != 5) {
						if(!lowIndexFound) {
							lowIndex = series;
							m.setSeriesIndex(7);
							lowIndexFound = true;
						} else {
							m.setSeriesIndex(-1);
						}
					}
				}
			}
			
			for(Integer s: keys) {
				int series = s.intValue();
				ChartColumnSettings m = chartOptions.getSeries().get(series);
				int axis = m.getSeriesIndex();

				if(axis == 4) {
					if(!openIndexFound) {
						openIndex = series;
						openIndexFound = true;
					} else {
						m.setSeriesIndex(-1);
					}
				} else {
					if(axis != 6 && axis != 7 && axis != 5) {
						if(!openIndexFound) {
							openIndex = series;
							m.setSeriesIndex(4);
							openIndexFound = true;
						} else {
							m.setSeriesIndex(-1);
						}
					}
				}
			}

			for(Integer s: keys) {
				int series = s.intValue();
				ChartColumnSettings m = chartOptions.getSeries().get(series);
				int axis = m.getSeriesIndex();

				if(axis == 5) {
					if(!closedIndexFound) {
						closeIndex = series;
						closedIndexFound = true;
					} else {
						m.setSeriesIndex(-1);
					}
				} else {
					if(axis != 6 && axis != 7 && axis != 4) {
						if(!closedIndexFound) {
							closeIndex = series;
							m.setSeriesIndex(5);
							closedIndexFound = true;
						} else {
							m.setSeriesIndex(-1);
						}
					}
				}
			}
			
			// draw now
			gl.glPushName(0x3e8);
			// The close series index, and each row number inside the loop, go on the GL name
			// stack, so a selection hit names the candle.
			gl.glPushName(closeIndex);
			gl.glPushMatrix();
			
			int maxx = dataset.getRows().size();
			maxx = container.getDataSize();
			float scaleX = chartOptions.getScaleX();
			float minValueX = container.getMinValue();
			boolean animationY  = chartOptions.isShowDataLabels() && container.isAnimated();
			float stepY = container.getStep();
			float scaleY = chartOptions.getScaleY();
			float maxival = container.getMaxValue();
			float scale = container.getScale();
            float margin = container.getRightMargin();
			// Nothing is drawn unless there is at least one row and all four roles were found; the
			// pushes above are still matched by the pops after the loop.
			if(maxx > 0 && openIndexFound && closedIndexFound && highIndexFound && lowIndexFound) {
				// loop through each data item
				for(int iseries =0; iseries < maxx; iseries++) {
					ChartSeries nrow = dataset.getRow(iseries);
					List valss = nrow.getValues();
					float high = ((Number)valss.get(highIndex)).floatValue() * maxival;
					float low = ((Number)valss.get(lowIndex)).floatValue() * maxival;
					float open = ((Number)valss.get(openIndex)).floatValue() * maxival;
					float close = ((Number)valss.get(closeIndex)).floatValue() * maxival;
					gl.glPushMatrix();
					float maxWidth = margin / 2f;
					float height = 0;
					 
					float maxx2 = maxWidth - minValueX * 0.5f; 
					float zz;
					if(animationY) {
						zz = (float)(minValueX * (nrow.getRatio() - dataset.getBaseRatio()));
					} else {
						// Example: minValueX 1, scaleX 0.5 and row 2 give 2 + (2.5 × 0.5) = 3.25.
						zz = (minValueX * iseries) + ((iseries + CandlestickRenderer.HALF_SPACING) * scaleX * minValueX);                					
					}					
					
					if(scale > 0 && low < 0) {						
						gl.glTranslatef(zz, scale + low, maxx2);						
					} else {
						gl.glTranslatef(zz, height + scale, maxx2);
					}

					gl.glPushName(iseries);
					
					// A close below the open draws a falling candle, whose body runs from close to
					// open in the second color; otherwise the body runs from open to close in the
					// first color.
					boolean reverse = close < open;
					if(reverse) {
						// Each piece first shifts x and z by half a candle to center the thin
						// wick, then shifts back by the same half for the full-width body, and
						// moves up by the height just drawn before the next piece.
						gl.glTranslatef(minValueX * 0.5f, low, minValueX * 0.5f);
						float llow = Math.abs(close - low);						
						GlShapes.drawBox(gl, SPECULAR_COLOR, SPECULAR_COLOR,minValueX*LINE_THICKNESS,llow,minValueX*LINE_THICKNESS);
						gl.glTranslatef(minValueX *-0.5f, llow , minValueX *-0.5f);
						llow = Math.abs(open - close);
						GlShapes.drawBox(gl,solidColor2,solidColor4, minValueX,llow , minValueX);
						gl.glTranslatef(minValueX * 0.5f, llow, minValueX * 0.5f);
						llow = Math.abs(high - open);
						GlShapes.drawBox(gl,SPECULAR_COLOR,SPECULAR_COLOR,minValueX*LINE_THICKNESS, llow, minValueX*LINE_THICKNESS);														
					} else {
						// Example: scaled low 1, open 2, close 5 and high 6 give a lower wick of
						// height 1, a body of 3 and an upper wick of 1.
						gl.glTranslatef(minValueX * 0.5f, low, minValueX * 0.5f);
						float llow = Math.abs(open - low);						
						GlShapes.drawBox(gl, SPECULAR_COLOR,SPECULAR_COLOR,minValueX*LINE_THICKNESS,llow,minValueX*LINE_THICKNESS);
						gl.glTranslatef(minValueX *-0.5f, llow , minValueX *-0.5f);
						llow = Math.abs(close - open);
						GlShapes.drawBox(gl, solidColor, solidColor3, minValueX,llow , minValueX);
						gl.glTranslatef(minValueX * 0.5f, llow, minValueX * 0.5f);
						llow = Math.abs(high - close);
						GlShapes.drawBox(gl, SPECULAR_COLOR, SPECULAR_COLOR,minValueX*LINE_THICKNESS, llow, minValueX*LINE_THICKNESS);							 
					}

                    gl.glPopName();
					gl.glPopMatrix();    
				}

			}
			
			gl.glPopMatrix();
			gl.glPopName();
			gl.glPopName();
			if(isTransparent()) {
				gl.glEndList();	
				listBuilt = true;
			}
		}
		// The compiled list is replayed on every transparent call, including the one that built
		// it, because GL_COMPILE records without drawing.
		if(isTransparent()) {
			gl.glCallList(m_displayList);
		}
		
		
	}
	
	public boolean isFlagged() {
		return flagged;
	}
	
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

}
