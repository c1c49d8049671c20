/*
 * Turns mouse input on a chart canvas into zoom, offset and hover changes on its glContent, with
 * the canvas's originX/originY as the anchor of the last handled pointer position. Press sets the
 * anchor and, with button 1, a click point that release clears. Wheel and shift-drag zoom, other
 * drags move data or labels depending on buttons and modifiers, and the wheel, press, drag and
 * move handlers end with a refresh.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

class CanvasMouseHandler implements MouseListener, MouseMotionListener, MouseWheelListener {
	CanvasMouseHandler(ChartComponent chart) {
		this.canvas = chart;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Each wheel unit moves the camera distance by one, clamped to 0..250; distance 248 plus 5
		// units sets 250.
		float f = this.canvas.glContent.getCameraDistance();
		f += e.getUnitsToScroll();
		if (f < 0.0F)
			this.canvas.glContent.setZoom(0.0F);
		else if (f > 250.0F)
			this.canvas.glContent.setZoom(250.0F);
		else
			this.canvas.glContent.setZoom(f);
		this.canvas.glContent.refresh();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		this.canvas.glContent.setClickPoint(null);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Every later drag measures its deltas from this press position.
		this.canvas.originY = e.getY();
		this.canvas.originX = e.getX();
		if ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) > 0) {
			this.canvas.glContent.setClickPoint(e.getPoint());
		}
		if ((e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) > 0) {
			int i = e.getX();
			int j = e.getY();

			// The popup is shown later on the event thread at the press coordinates.
			SwingUtilities.invokeLater(new PopupMenuShowTask(this, i, j));
		}

		this.canvas.glContent.refresh();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		ChartOptions options = this.canvas.glContent.getDataModel();

		// shift, button 1, button 2 and ctrl held
		boolean shiftDown = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) > 0;
		boolean button1Down = (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) > 0;
		boolean button2Down = (e.getModifiersEx() & InputEvent.BUTTON2_DOWN_MASK) > 0;
		boolean ctrlDown = (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) > 0;

		if ((shiftDown) && (button1Down)) {
			float f = this.canvas.glContent.getCameraDistance();
			// Dragging down adds distance: anchor y 100 and pointer y 110 add 10. The clamp here
			// is 0..100.
			f += -1.0F * (this.canvas.originY - e.getY());
			if (f < 0.0F) {
				this.canvas.glContent.setZoom(0.0F);
			} else if (f > 100.0F) {
				this.canvas.glContent.setZoom(100.0F);
			} else {
				this.canvas.glContent.setZoom(f);
			}
			this.canvas.originX = e.getX();
			this.canvas.originY = e.getY();
		} else if ((button2Down) || ((button1Down) && ((!options.isUseGradient()) || ((PlatformUtils.isMacOs()) && (e.isMetaDown())) || (ctrlDown)))) {
			SeriesDataset series = this.canvas.glContent.getSeriesModel();
			if (series != null) {
				series.prepare();
				int i = series.getRows().size();
				// Deltas are scaled by 0.1: dragging up 20 px gives f1 = 2 (width +2), and
				// dragging right 30 px gives f2 = -3 (offset +3).
				float f1 = 0.1F * (this.canvas.originY - e.getY());
				float f2 = 0.1F * (this.canvas.originX - e.getX());

				if(this.canvas.glContent.getChartTypeAt(0) == 4){
					options.setOffsetX(Math.round(options.getOffsetX() - f2));
					options.setPixelWidth(Math.round(options.getPixelWidth() + f1));
				}
				else {
					options.setOffsetX(Math.round(options.getOffsetX() - f2));
					options.setPixelWidth(Math.round(options.getPixelWidth() + f1));
				}
				// The anchor moves only when a step rounds to nonzero, so slow drags build up: a 4
				// px move gives 0.4, rounds to 0 and keeps the anchor.
				if (Math.round(-f2) != 0)
					this.canvas.originX = e.getX();
				if (Math.round(f1) != 0)
					this.canvas.originY = e.getY();
			}
		} else if (button1Down) {
			// A plain left drag pans the labels by the raw pixel delta since the last event.
			this.canvas.glContent.setOffsetY(options.getLabelOffsetY() + -1 * (this.canvas.originY - e.getY()));

			this.canvas.glContent.setOffsetX(options.getLabelOffsetX() + -1 * (this.canvas.originX - e.getX()));
			this.canvas.originX = e.getX();
			this.canvas.originY = e.getY();
		}

		this.canvas.glContent.refresh();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		this.canvas.glContent.setHoverPoint(e.getPoint());
		this.canvas.glContent.refresh();
	}

	final ChartComponent canvas;
}
