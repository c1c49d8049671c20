/*
 * Swing border whose insets are a fixed top and right margin, with the left margin set to the
 * right margin plus an indent depth; the bottom always equals the top.
 */
package app.ui;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class IndentedBorder extends AbstractBorder {
	public IndentedBorder(int _top, int _right) {
		top = _top;
		right = _right;
		left = _right;
	}

	public void setIndent(int deep) {
		// Example: right 4 and deep 12 give left 16, and a depth of 0 makes left equal right
		// again.
		left = (right + deep);
	}

	@Override
	public Insets getBorderInsets(Component superResult) {
		return getBorderInsets();
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.left = left;
		insets.top = top;
		insets.right = right;
		insets.bottom = top;
		return insets;
	}

	public Insets getBorderInsets() {
		return new Insets(top, left, top, right);
	}

	private int top;
	private int left;
	private int right;
}
