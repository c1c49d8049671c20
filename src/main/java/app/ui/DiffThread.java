package app.ui;

class DiffThread extends Thread
{
	final FileCompareDialog diffTask;

	DiffThread(FileCompareDialog diffTask1, String s)
	{
		super(s);
		diffTask = diffTask1;
	}

	@Override
	public void run()
	{
		try
		{
			diffTask.diffAndCallSetFiles();
		}
		catch (Throwable e)
		{
			// restore GUI so the user doesn't get stuck
			e.printStackTrace();
			// Catches Throwable, errors included. done is called here only on this failure path.
			diffTask.done();
		}
	}

}
