package app.ui;

/**
 * Runnable that moves keyboard focus to the given diff component when it runs.
 */
class FocusRequester8 implements Runnable
{
	final DiffPanelView component;

	FocusRequester8(DiffPanelView view)
	{
		component = view;
	}

	public void run()
	{
		component.requestFocus();
	}
}
