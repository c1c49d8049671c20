/*
 * Callback that ignores its argument and answers true for every evaluation.
 */
package app.ui;

class AlwaysAcceptHandler implements BooleanCallback
{
	final LookupDialog owner;
	
	AlwaysAcceptHandler(LookupDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public boolean evaluate(boolean value)
	{
		return true;
	}
}
