/*
 * Drag handler that moves a split divider along the vertical axis, although the fields inherited
 * from SplitDividerDragger are named after X. The constructor records the divider's start position
 * and the mouse offset within it, then computes the allowed range minX to maxX. Every later
 * position is clamped into that range.
 */
package app.ui;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseEvent;

public class SplitDividerDrag extends SplitDividerDragger {

	final SplitPanel splitPane;
	protected SplitDividerDrag(SplitPanel splitPane, MouseEvent e) {
		super(splitPane, e);
		this.splitPane = splitPane;
		Component comp1 = splitPane.getFirstComponent(false);
		Component comp2 = splitPane.getSecondComponent(false);
		initialX = splitPane.getLocation().y;
		if (e.getSource() == splitPane) {
			offset = e.getY();
		} else {
			// An event from a child is in the parent's coordinates, so the divider's own y is
			// subtracted to get the offset within it.
			offset = e.getY() - initialX;
		}
		if (comp1 == null || comp2 == null || offset < -1 ||
				offset >= splitPane.dividerComponent.getSize().height) {
			// Don't allow dragging to happen.
			maxX = -1;
		} else {
			Insets insets = splitPane.dividerComponent.getInsets();
			
			if (comp1.isVisible()) {
				minX = splitPane.getLeadingOffset(false) + comp1.getMinimumSize().height;
				if (insets != null) {
					minX += insets.top;
				}
			} else {
				minX = 0;
			}
			if (comp2.isVisible()) {
				int extraY = (insets != null) ? insets.top : 0;
				// For example, an available length of 500, a pane height of 6, a top inset of 2
				// and a second minimum of 100 give 500 - 8 - 100 = 392. A negative result is
				// raised to 0.
				maxX = Math.max(0, splitPane.getAvailableLength(false) - 
						(splitPane.getSize().height + extraY) -
						comp2.getMinimumSize().height);
			} else {
				int extraY = (insets != null) ? insets.top : 0;
				maxX = Math.max(0, splitPane.getAvailableLength(true) - 
						(splitPane.getSize().height + extraY));
			}
		
			if (maxX < minX) {
				minX = maxX = 0;
			}
		}
	}

	@Override
	protected int getNeededLocation(int currentMouseX, int x) {
		return Math.min(maxX, Math.max(minX, x - offset));
	}
	
	@Override
	protected int positionForMouseEvent(MouseEvent e) {
		int x;

		if (e.getSource() == splitPane) {
			x = e.getY() + splitPane.getLocation().y;
		} else {
			x = e.getY();
		}
		// For example, with minX 50, maxX 392, offset 3 and a mouse y of 420, the value 417 is
		// clamped to 392.
		return Math.min(maxX, Math.max(minX, (x - offset)));
	}
}
