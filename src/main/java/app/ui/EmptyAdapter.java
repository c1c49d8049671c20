package app.ui;

/**
 * Empty adapter.
 */
final class EmptyAdapter extends GLAnimationBase
{
	/**
	 * Creates a new instance of empty adapter class.
	 */
	EmptyAdapter()
	{
	}
}
