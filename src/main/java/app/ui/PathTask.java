/*
 * Adds a file action and path to an output dialog's result list, then selects that newly added
 * last row.
 */
package app.ui;

class PathTask extends EdtTask
{
	PathTask(OutputDialog owner, ActionType file, String path)
	{
		super();
		this.owner = owner;
		this.file = file;
		this.path = path;
		runOnEventThread();
	}

	@Override
	public void process()
	{
		owner.resultModel.addEntry(file, path);
		owner.selectLastRow();
	}

	final ActionType file;
	final String path;
	final OutputDialog owner;
}
