package app.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A <code>JPanel</code> that provides some default behaviour:
 * <p>
 * <ul>
 * <li>Uses a <code>BorderLayout</code> with horizontal and vertical gaps of
 * 6</li>
 * <li>Has an <code>EmptyBorder</code> with 8 pixels top and bottom, and 0
 * pixels left and right</li>
 * </ul>
 */
class PaddedPanel extends JPanel {

	PaddedPanel() {
		super(new BorderLayout(6, 6));
		// EmptyBorder takes top, left, bottom, right, so the padding is vertical only.
		setBorder(new EmptyBorder(8, 0, 8, 0));
	}
}
