package app.ui;

/** Passes the path and label to the owner's result model, then updates the owner. */
class FileTask extends EdtTask
{
	final ActionType target;
	final String path;
	final String label;
	final OutputDialog owner;
	
	
	FileTask(OutputDialog owner, ActionType target, String path, String label)
	{
		super();
		this.owner = owner;
		this.target = target;
		this.path = path;
		this.label = label;
		runOnEventThread();
	}


	/**
	 * The entry is added before the last row is selected, so the new entry ends up selected.
	 */
	@Override
	public void process()
	{
		this.owner.resultModel.addEntry(target, path, label);
		owner.selectLastRow();
	}
	
}
