/*
 * Draws one OpenGL sphere per data row, taking its height from a position series and its size from
 * a radius series. renderList first fixes which series play those roles, then pushes names for
 * picking and translates each sphere into place. When the node is transparent the geometry is
 * compiled once into a display list and replayed on later calls; otherwise it is drawn directly on
 * every call. The GLU quadric is created lazily and reused.
 */
package app.ui;

import java.awt.Color;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;
import javax.media.opengl.glu.GLUquadric;

public class SphereRenderer extends DbNodeBase {

	public static final float SPHERE_RADIUS = 0.5f, BAR_WIDTH = 0.1f, MIN_RADIUS = 0.05f;
	/**
	 * Set true after a transparent pass finishes compiling displayList and never reset here, so
	 * later transparent calls only replay the list.
	 */
	private boolean listBuilt = false;
	private int displayList = 0;
	private boolean selected = false;
	private GLUquadric quadric;

	public SphereRenderer(AbstractChartView owner) {
		super(owner);
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public void renderPoint(SeriesDataset data, int series, int point, Color color) {

	}

	@Override
	public void renderList(SeriesDataset data, List<Integer> seriesList, int order, Color color) {
		boolean animated;
		GLDisplayLists dl = getTreeNode();
		GL gl = dl.getGl();
		GLU glu = dl.getGlu();
		if (quadric == null) {
			quadric = glu.gluNewQuadric();
			glu.gluQuadricNormals(quadric, GLU.GLU_SMOOTH);
		}
		float[] comp = new float[4];
		float pos;
		float r;
		float s;
		color.getColorComponents(comp);
		gl.glColor4f(comp[0], comp[1], comp[2], 1.0f);
		// Rebuilds on every opaque call, or on the first transparent one; once built, transparent
		// calls skip straight to glCallList.
		if (!listBuilt || !isTransparent()) {
			if (isTransparent()) {
				displayList = gl.glGenLists(1);
				gl.glNewList(displayList, GL.GL_COMPILE);
			}

			final int rs = -1, rp = -1;
			int radiusSeries = rs;
			int radiusPoint = rp;
			ChartOptions model = container.getDataModel();

			// Fewer than two series cannot be paired, so a list opened for this pass is closed and
			// deleted, leaving listBuilt false so a later call tries again.
			if (seriesList == null || seriesList.size() < 2) {
				if (isTransparent()) {
					gl.glEndList();
					gl.glDeleteLists(displayList, 1);
					displayList = 0;
				}
				return;
			}

			// role 8 marks the position series, role 9 the radius series
			boolean hasPoint = false;
			boolean hasSeries = false;
			// The first series that has role 8, or has any role other than 9, becomes the position
			// series and gets role 8; every later one except role 9 is reset to -1. For example, A
			// of role 0 followed by B of role 8 makes A the position series and resets B.
			for (Integer nextInt : seriesList) {
				int seriesIndex = nextInt.intValue();
				ChartColumnSettings p = model.getSeries().get(seriesIndex);
				int role = p.getSeriesIndex();
				if (role == 8) {
					if (!hasPoint) {
						radiusPoint = seriesIndex;
						hasPoint = true;
					} else {
						p.setSeriesIndex(-1);// reset extra point series
					}
					continue;
				}
				if (role == 9) {
					continue; // Ignore.
				}
				if (!hasPoint) {
					radiusPoint = seriesIndex;
					p.setSeriesIndex(8);
					hasPoint = true;
				} else {
					p.setSeriesIndex(-1);// reset extra point series
				}
			}
			// The same pass for radius: role-8 series are skipped, the first remaining one becomes
			// role 9, and extras are reset; in the example B, now -1, becomes the radius series.
			for (Integer nextInt2 : seriesList) {
				int seriesIndex = nextInt2.intValue();
				ChartColumnSettings p = model.getSeries().get(seriesIndex);
				int role = p.getSeriesIndex();
				if (role == 9) {
					if (!hasSeries) {
						radiusSeries = seriesIndex;
						hasSeries = true;
					} else {
						p.setSeriesIndex(-1);// reset extra radius series
					}
					continue;
				}
				if (role == 8) {
					continue; // Ignore.
				}
				if (!hasSeries) {
					radiusSeries = seriesIndex;
					p.setSeriesIndex(9);
					hasSeries = true;
				} else {
					p.setSeriesIndex(-1);// reset extra radius series
				}
			}

			// Name 1000 and the position series index sit beneath each row's name, so a pick
			// identifies row and series; the pops at the end must match these pushes.
			gl.glPushName(1000);
			gl.glPushName(radiusPoint);
			gl.glPushMatrix();
			int seriesCount = data.getSeriesCount();
			int pointCount = container.getDataSize();
			float widthRatio = model.getScaleX();
			float w = container.getMinValue();
			float step = container.getStep();
			model.getScaleY();
			float width = container.getValueAt(Integer.valueOf(radiusPoint));
			float base = container.getSeriesValue(Integer.valueOf(radiusPoint));
			float bw = container.getRightMargin() / 2.0f;
			// Divides step by the absolute series maximum, e.g. step 2 and maximum 4 give s = 0.5,
			// so a value of -3 draws radius 1.5; a zero maximum falls back to s = 1 rather than
			// dividing by zero.
			float maxRadius = Math.abs((float) data.getSeriesMax(radiusSeries));
			if (maxRadius == 0.0f) {
				s = 1.0f;
			} else {
				s = step / maxRadius;
			}
			// Animated placement is used only when data labels are shown and the container is
			// animated.
			if (model.isShowDataLabels() && container.isAnimated()) {
				animated = true;
			} else {
				animated = false;
			}
			if (pointCount > 0 && radiusPoint > -1) {
				if (radiusSeries > -1) {
					int i = 0;
					ChartSeries nextSeries = data.getRow(i);
					pos = data.getValue(i, radiusPoint).floatValue() * width;
					r = Math.abs(data.getValue(i, radiusSeries).floatValue()) * s;
					// Without animation x = ((i + (i + 0.5) * widthRatio) + 0.5) * w, e.g. row 1
					// with widthRatio 1 and w 2 gives (1 + 1.5 + 0.5) * 2 = 6; animated x comes
					// from the row's ratio offset from the base ratio.
					float eX = animated ? (float) (w * (nextSeries.getRatio() - data.getBaseRatio())) : ((i + (((float) i) + 0.5f) * widthRatio) + 0.5f) * w;
					float eY = pos;
					float eZ = bw;
					float alpha = 1.0f;
					// Only the first sphere gets this alpha, 1 - 0.5 * position index / series
					// count, e.g. index 1 of 4 series gives 0.875, and it is also set as the
					// material colour.
					float[] color2 = new float[]{comp[0] * alpha, comp[1] * alpha, comp[2] * alpha, 1.0f - ((0.5f * ((float) radiusPoint)) / ((float) seriesCount))};
					gl.glColor4fv(color2, 0);
					gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_AMBIENT_AND_DIFFUSE, color2, 0);
					if (pointCount > 0) {
						gl.glPushName(0);
						gl.glPushMatrix();
						gl.glTranslatef(0.0f, base, 0.0f);
						gl.glTranslatef(eX, eY, eZ);
						glu.gluSphere(quadric, r, 16, 16);
						gl.glPopMatrix();
						gl.glPopName();
						int row = 1;
						while (row < pointCount) {
							ChartSeries nextSeries2 = data.getRow(row);
							pos = data.getValue(row, radiusPoint).floatValue() * width;
							r = Math.abs(data.getValue(row, radiusSeries).floatValue()) * s;
							// Each row pushes its own matrix so the base translation does not
							// accumulate across rows; these rows take alpha from the colour
							// itself.
							gl.glPushMatrix();
							eX = animated ? (float) (w * (nextSeries2.getRatio() - data.getBaseRatio())) : ((row + (((float) row) + 0.5f) * widthRatio) + 0.5f) * w;
							eY = pos;
							eZ = bw;
							gl.glColor4f(comp[0], comp[1], comp[2], color.getAlpha() / 255.0f);
							gl.glTranslatef(0.0f, base, 0.0f);
							gl.glPushName(row);
							gl.glPushMatrix();
							gl.glTranslatef(eX, eY, eZ);
							glu.gluQuadricOrientation(quadric, GLU.GLU_OUTSIDE);
							glu.gluSphere(quadric, r, 16, 16);
							gl.glPopMatrix();
							gl.glPopName();
							gl.glPopMatrix();
							row++;
						}
					}
				}
			}
			gl.glPopMatrix();
			gl.glPopName();
			gl.glPopName();
			if (isTransparent()) {
				gl.glEndList();
				listBuilt = true;
			}
		}
		// GL_COMPILE records without drawing, so in transparent mode the freshly built or cached
		// list must be replayed here to show anything.
		if (isTransparent()) {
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
