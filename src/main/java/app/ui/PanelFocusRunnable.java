/*
 * Runnable that, when run, requests keyboard focus for the tabs component of the
 * StorageManagerPanel it was built with.
 */
package app.ui;

class PanelFocusRunnable
implements Runnable
{
	final StorageManagerPanel panel;

	PanelFocusRunnable(StorageManagerPanel panel)
	{
		super();

		this.panel = panel;
	}

	public void run()
	{
		this.panel.tabs.requestFocus();
	}
}
