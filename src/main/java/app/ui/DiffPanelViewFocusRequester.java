/*
 * Holds only the view; each run makes one requestFocus call on it.
 */
package app.ui;

/**
 * Runnable that moves keyboard focus to the given diff component when it runs.
 */
class DiffPanelViewFocusRequester implements Runnable
{
	final DiffPanelView component;

	DiffPanelViewFocusRequester(DiffPanelView view)
	{
		component = view;
	}

	public void run()
	{
		component.requestFocus();
	}
}
