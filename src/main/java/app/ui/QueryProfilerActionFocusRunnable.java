/*
 * Deferred focus request: run asks the stored component for keyboard focus, while the
 * QueryProfilerAction owner is kept beside it and not read.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the stored component when run.
 */
class QueryProfilerActionFocusRunnable
implements Runnable
{
	final JComponent component;
	final QueryProfilerAction owner;

	QueryProfilerActionFocusRunnable(QueryProfilerAction owner, JComponent component)
	{
		super();

		this.owner = owner;
		this.component = component;
	}

	public void run()
	{
		this.component.requestFocus();
	}
}
