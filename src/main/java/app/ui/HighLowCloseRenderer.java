/*
 * OpenGL chart renderer that draws one bar per data row from three series of a dataset. Each bar
 * is a translucent box spanning the first two series' values and a thin black marker at the third.
 * renderList first settles which listed series plays each part, using their series index. It then
 * walks the container's data steps, placing each bar along x and pushing a selection name for each
 * bar. In transparent mode the drawing is recorded once into a display list and replayed
 * afterwards.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;

public class HighLowCloseRenderer extends DbNodeBase {
	
	/**
	 * Multipliers for the box sizes passed to GlShapes.drawBox, and for how far the marker is
	 * pulled back along z, which is DEPTH_OFFSET times step.
	 */
	public static final float 
	BAR_WIDTH_FACTOR = 0.5f, MIN_BAR_GAP = 0.1f, DEPTH_OFFSET = 0.05f;
	
	/**
	 * Set true once a display list has been recorded and never reset here, so a compiled list
	 * stays in use while the renderer is transparent.
	 */
	private boolean listCompiled = false;
	/**
	 * Name of the GL display list returned by glGenLists; 0 until one is made.
	 */
	private int displayList = 0;
	private boolean selected = false;
	
	public HighLowCloseRenderer(AbstractChartView ec) {
		super(ec);
	}
	
	@Override
	public int getType() {
		return 16;
	}
	
	@Override
	public void renderPoint(SeriesDataset cd, int i, int j, Color c) {}
	
	@Override
	public void renderList(SeriesDataset cd, List<Integer> idx, int j, Color c ) { 
		GL gl = getTreeNode().getGl();
		
		float[] comps = new float[4];
		// col1 keeps the color components with alpha 0.75, and col2 scales them by 0.8 with alpha
		// 1. A red component of 1.0 becomes 1.0 and 0.8.
		c.getColorComponents( comps );
		
		float[] col1 = new float[4];
		col1[0] = comps[0] * 1.0f;
		col1[1] = comps[1] * 1.0f;
		col1[2] = comps[2] * 1.0f;
		col1[3] = 0.75f;
		
		float spot = 0.8f;
		float[] col2 = new float[4];
		col2[0] = comps[0] * spot;
		col2[1] = comps[1] * spot;
		col2[2] = comps[2] * spot;
		col2[3] = 1.0f;
		
		float[] defCol = new float[4];
		defCol[0] = 0.0f;
		defCol[1] = 0.0f;
		defCol[2] = 0.0f;
		defCol[3] = 1.0f;
		
		// When transparent, the bars are compiled once into a display list and replayed on later
		// calls. When opaque, they are drawn directly on every call and no list is made.
		if( !listCompiled || !isTransparent() ) {
			if( isTransparent() ) {
				displayList = gl.glGenLists(1);
				gl.glNewList(displayList, GL.GL_COMPILE);
			}
		
			int posIdx = -1, actIdx = -1, negIdx = -1;
			
			ChartOptions ds = container.getDataModel();
			
			// Fewer than three series indices draws nothing.
			if( idx == null || idx.size() < 3 ) {
				if( isTransparent() ) {
					gl.glEndList();
					// The list begun above is closed and deleted, so no empty list is kept and
					// listCompiled stays false; the next call tries again.
					gl.glDeleteLists(displayList, 1);
				}
				return;
			}
			
			// The three loops give one series each the index 1, 2 and 3. The first row in idx
			// order that already has the index is used. Otherwise the first row with none of 1, 2
			// or 3 is used and retagged. Retagging persists, so each loop relies on the ones
			// before it having claimed their rows.
			for( int index : idx ) {
				ChartColumnSettings row = ds.getSeries().get(index);
				int vt = row.getSeriesIndex();
				if( vt == 1 ) {
					posIdx = index;
					break;
				}
				else if( posIdx < 0 && vt != 2 && vt != 3 ) {
					posIdx = index;
				}
			}
			// Example: idx [4,5,6] with all series indices 0. The first loop takes 4 as 1, the
			// second skips 4 and takes 5 as 2, and the third takes 6 as 3.
			if( posIdx > -1 ) {
				ds.getSeries().get(posIdx).setSeriesIndex(1);
			}
			
			for( int index : idx ) {
				ChartColumnSettings row = ds.getSeries().get(index);
				int vt = row.getSeriesIndex();
				if( vt == 2 ) {
					actIdx = index;
					break;
				}
				else if( actIdx < 0 && vt != 1 && vt != 3 ) {
					actIdx = index;
				}
			}
			if( actIdx > -1 ) {
				ds.getSeries().get(actIdx).setSeriesIndex(2);
			}
			
			for( int index : idx ) {
				ChartColumnSettings row = ds.getSeries().get(index);
				int vt = row.getSeriesIndex();
				if( vt == 3 ) {
					negIdx = index;
					break;
				}
				else if( negIdx < 0 && vt != 1 && vt != 2 ) {
					negIdx = index;
				}
			}
			if( negIdx > -1 ) {
				ds.getSeries().get(negIdx).setSeriesIndex(3);
			}
			
			// The name stack gets 1000, then negIdx, then one name per bar. They are popped in
			// reverse order below, so pushes and pops must stay paired.
			gl.glPushName(1000);
			// negIdx can be -1 here when no third series was found. The bars are then skipped, but
			// the names and matrix are still pushed and popped.
			gl.glPushName(negIdx);
			
			gl.glPushMatrix();
			
			cd.getRows().size();
			
			int steps = container.getDataSize();
			float barWidth = ds.getScaleX();
			float barSize = container.getMinValue();
			
			// Data labels and an animated container together switch x placement to the row's
			// ratio.
			boolean animated = ds.isShowDataLabels() && container.isAnimated();
			
			float step = container.getStep();
			
			ds.getScaleY();
			float maxVal = container.getMaxValue();
			
			float zeroY = container.getScale();
			
			if( steps > 0 ) {
				// Bars are drawn only when all three series were found. An index of -1 means a
				// series is missing.
				if( posIdx > -1 && actIdx > -1 && negIdx > -1 ) {
					for( int i = 0; i < steps; i++ ) {
						ChartSeries bi = cd.getRow(i);
						
						List values = bi.getValues();
						
						float val1 = ((Number) values.get(posIdx)).floatValue() * maxVal;
						float val2 = ((Number) values.get(actIdx)).floatValue() * maxVal;
						float val3 = ((Number) values.get(negIdx)).floatValue() * maxVal;

						gl.glPushMatrix();
						
						float posZ;
						
						// The same z for every bar: half the right margin minus step times
						// BAR_WIDTH_FACTOR.
						posZ = container.getRightMargin() / 2.0f - step * BAR_WIDTH_FACTOR;

						float xPos;
						
						if (animated) {
							// Animated x is barSize times how far the row's ratio lies past the
							// dataset's base ratio.
							xPos = (float) (barSize * (bi.getRatio() - cd.getBaseRatio()));
						} else {
							// Example: i = 2, barSize = 10, barWidth = 0.5 gives 2*10 + 2.5*0.5*10
							// = 32.5.
							xPos = i * barSize + (i + 0.5f) * barWidth * barSize;
						}
						
						// every bar starts at the zero line; the box below is shifted by its lower value
						gl.glTranslatef(xPos, zeroY, posZ);
						
						gl.glPushName(i);
						
						// This shifts a quarter bar right and up by the lower of val1 and val2. The first box is |val1 -
						// val2| tall, so the order of val1 and val2 does not matter.
						gl.glTranslatef( 1 * barSize / 4.0f, Math.min( val1, val2 ), 0.0f );
						
						GlShapes.drawBox(gl, col1, col2, BAR_WIDTH_FACTOR * barSize, Math.abs( val1 - val2 ), BAR_WIDTH_FACTOR * step ); 
						
						// This moves to val3 and back by DEPTH_OFFSET * step. A thin black marker
						// 1.5 times the bar width is drawn there.
						gl.glTranslatef( 0.0f * barSize,  val3 - Math.min( val1, val2 ), -DEPTH_OFFSET * step );
						
						GlShapes.drawBox(gl, defCol, defCol, BAR_WIDTH_FACTOR * 1.5f * barSize, DEPTH_OFFSET, (BAR_WIDTH_FACTOR + MIN_BAR_GAP) * step );
						
						gl.glPopName();

						gl.glPopMatrix();
					}
				}
			}
			
			gl.glPopMatrix();
			
			gl.glPopName();
			gl.glPopName();
			
			if( isTransparent() ) {
				gl.glEndList();
				listCompiled = true;
			}
		}
		
		// A compiled list is replayed here even on the call that compiled it, since GL_COMPILE
		// records the drawing without showing it.
		if( isTransparent() ) {			
			gl.glCallList(displayList);
		}
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
