package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the stored component when run.
 */
class ComponentFocusRunnable2
implements Runnable
{
	final JComponent component;
	final QueryProfilerAction owner;

	ComponentFocusRunnable2(QueryProfilerAction owner, JComponent component)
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
