package app.ui;

/**
 * Runnable that moves keyboard focus to the given diff component when it runs.
 */
class FocusRequester8 implements Runnable
{
	final DiffView2 component;

	FocusRequester8(DiffView2 paramSimpleDiffComponent)
	{
		component = paramSimpleDiffComponent;
	}

	public void run()
	{
		component.requestFocus();
	}
}
