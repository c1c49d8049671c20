/*
 * JScrollPane whose viewport background is white for each of its four constructors.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;

public class WhiteScrollPane extends JScrollPane
{
	private static final Color VIEWPORT_BACKGROUND = Color.white;
	
	public WhiteScrollPane()
	{
		super();
		// Set after super because JScrollPane creates its viewport in the constructor; empty
		// viewport area then shows white.
		getViewport().setBackground(VIEWPORT_BACKGROUND);
	}

	public WhiteScrollPane(final Component view)
	{
		super(view);
		getViewport().setBackground(VIEWPORT_BACKGROUND);
	}

	public WhiteScrollPane(final int vsbPolicy, final int hsbPolicy)
	{
		super(vsbPolicy, hsbPolicy);
		getViewport().setBackground(VIEWPORT_BACKGROUND);
	}

	public WhiteScrollPane(final Component view, final int vsbPolicy, final int hsbPolicy)
	{
		super(view, vsbPolicy, hsbPolicy);
		getViewport().setBackground(VIEWPORT_BACKGROUND);
	}
}
