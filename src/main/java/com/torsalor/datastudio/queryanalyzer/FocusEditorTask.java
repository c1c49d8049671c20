/*
 * Runnable that moves keyboard focus to the editor pane of the tab's owner.
 */
package com.torsalor.datastudio.queryanalyzer;

class FocusEditorTask implements Runnable
{
	final FocusRunnable tab;

	FocusEditorTask(final FocusRunnable tab)
	{
		this.tab = tab;
	}

	public void run()
	{
		tab.owner.getEditorPane().requestFocus();
	}
}
