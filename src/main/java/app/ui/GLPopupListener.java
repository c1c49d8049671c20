/*
 * Picking a point on the GL view shows the owner's actionMenu over its glContent at those
 * coordinates.
 */
package app.ui;

import javax.media.opengl.GLAutoDrawable;

class GLPopupListener extends GlChartView {

	final ChartComponent owner;

	GLPopupListener(ChartComponent owner, GLAutoDrawable drawable) {
		super(drawable);
		this.owner = owner;
	}

	public void onPick(int x, int y) {
		this.owner.actionMenu.show(this.owner.glContent, x, y);
	}
}
