package app.ui;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class HoverHighlighter implements MouseListener {
	/**
	 * Label to be highlighted.
	 */
	final HtmlLabel hoverLabel;

	/**
	 * Create a highlighter for the label.
	 */
	HoverHighlighter( HtmlLabel which ) {
		this.hoverLabel = which;
	}

	/**
	 * Required by interface.
	 */
	public void mouseClicked( MouseEvent e ) {
	}

	/**
	 * Required by interface.
	 */
	public void mousePressed( MouseEvent e ) {
	}

	/**
	 * Required by interface.
	 */
	public void mouseReleased( MouseEvent e ) {
	}

	/**
	 * Highlights the text.
	 */
	public void mouseEntered( MouseEvent e ) {
		// The current color and underline state are saved in highlightColor and unusedFlag before
		// the red, underlined look is applied.
		hoverLabel.highlightColor = hoverLabel._color;
		hoverLabel._color = Color.red;
		hoverLabel.unusedFlag = hoverLabel.underlined;
		hoverLabel.underlined = true;
		hoverLabel.refreshHtml( hoverLabel._text );
	}

	/**
	 * Unhighlights the text.
	 */
	public void mouseExited( MouseEvent e ) {
		// Restores the state saved in mouseEntered, so it relies on that method having run first.
		hoverLabel._color = hoverLabel.highlightColor; // reset;
		hoverLabel.underlined = hoverLabel.unusedFlag; // reset;
		hoverLabel.refreshHtml( hoverLabel._text );
	}
}
