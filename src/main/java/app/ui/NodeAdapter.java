/*
 * Progress panel that reports the dialog's active operation's progress, or null when none runs.
 */
package app.ui;

class NodeAdapter extends ProgressPanel
{
	final ERScriptGeneratorDialog parent;

	NodeAdapter(ERScriptGeneratorDialog window)
	{
		parent = window;
	}

	@Override
	public ProgressModel getProgressModel()
	{
		return parent.activeOperation == null ? null : parent.activeOperation.getProgress();
	}
}
