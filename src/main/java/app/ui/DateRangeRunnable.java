/*
 * Runs an archive search of SQL history using the owning dialog's start and end dates, search
 * text, case-sensitivity checkbox and maximum result count. Every value is read when run executes.
 */
package app.ui;

class DateRangeRunnable implements Runnable
{

	final HistoryDialog owner;

	DateRangeRunnable(HistoryDialog troubleshootDialog)
	{
		super();
		owner = troubleshootDialog;
	}

	public void run()
	{
	    SqlHistory.searchArchive(owner.startDateBox.getDate(),
	        owner.endDateBox.getDate(),
	        owner.searchField.getText(),
	        owner.caseSensitiveBox.isSelected(),
	        owner.searchBar.getMaxArchiveResults());
	}
}
