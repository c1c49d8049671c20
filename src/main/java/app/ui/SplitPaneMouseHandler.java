package app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JSplitPane;
import javax.swing.event.MouseInputAdapter;

/**
 * Converts mouse events on the split panel and its divider into drag
 * operations of the divider.
 */
public class SplitPaneMouseHandler extends MouseInputAdapter {
	final SplitPanel splitPane;

	protected SplitPaneMouseHandler(SplitPanel panel) {
		super();
		splitPane = panel;
	}

	/**
	 * If the event applies to the split panel a <code>dragger</code> is
	 * created and the panel is messaged with <code>prepareForDragging</code>.
	 */
	public void mousePressed(MouseEvent e) {
		// A press starts a drag only when it lands on the panel, no drag is active, and the
		// divider is enabled.
		if(e.getSource() == splitPane && splitPane.dragger == null &&
		   splitPane.divider.isEnabled()) {
			// With either side empty there is nothing to resize. The press is still consumed.
			if(splitPane.getFirstComponent(true) == null ||
			   splitPane.getSecondComponent(true) == null){
			}
			else {
				// Horizontal and vertical splits use different dragger classes.
				if(splitPane._orientation ==
						   JSplitPane.HORIZONTAL_SPLIT) {
						splitPane.dragger = new SplitDividerDragger(splitPane, e);
				}else {
					splitPane.dragger = new SplitDividerDrag(splitPane, e);
				}
				// An invalid dragger is dropped, so later drag and release events are ignored.
				if(!splitPane.dragger.isValid()) {
					splitPane.dragger = null;
				}else {
					splitPane.prepareForDragging();
					splitPane.dragger.continueDrag(e);
				}
			}
			e.consume();
		}
	}

	/**
	 * Messages the dragger with completeDrag and clears it.
	 */
	public void mouseReleased(MouseEvent e) {
		if (splitPane.dragger != null) {
			if (e.getSource() == splitPane.divider) {
				splitPane.dragger.
						completeDrag(e.getX(), e.getY());
			} else if (e.getSource() == splitPane) {
				// Events from the panel are shifted by the panel's location before reaching the
				// dragger.
				Point ourLoc = splitPane.getLocation();

				splitPane.dragger.
						completeDrag(e.getX() + ourLoc.x,
								  e.getY() + ourLoc.y);
			}
			// The dragger is cleared on any release, even one from another source.
			splitPane.dragger = null;
			e.consume();
		}
	}

	/**
	 * If <code>dragger</code> is not null, it is messaged with
	 * <code>continueDrag</code>.
	 */
	public void mouseDragged(MouseEvent e) {
		if (splitPane.dragger != null) {
			if (e.getSource() == splitPane.divider) {
				splitPane.dragger.continueDrag(e.getX(), e.getY());
			} else if (e.getSource() == splitPane) {
				Point ourLoc = splitPane.getLocation();

				splitPane.dragger.continueDrag(e.getX() + ourLoc.x,
									  e.getY() + ourLoc.y);
			}
			e.consume();
		}
	}

  
}
