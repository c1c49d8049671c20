/*
 * Thread that runs MetadataQuery for each database in turn with the same SearchOptions and
 * collects every found object into one list. For each database it creates a statement on the
 * dialog's connection and publishes it in currentStatement while the query runs. After the loop it
 * clears currentStatement and queues showResults on the event thread. showResults then updates the
 * dialog's model, labels and search state.
 */
package app.ui;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Runs the find dialog's object search off the event thread: one MetadataQuery per selected
 * database, then the found objects go to the dialog's results. A database whose query fails adds
 * its message to errorMessages, which are shown when the search ends.
 */
class SearchWorker extends Thread
{
	final FindDialog searchFrame;
	/**
	 * Filled on this thread and read in showResults after invokeLater. Each failed database adds
	 * one line of its name, a colon and the message.
	 */
	final StringBuilder errorMessages = new StringBuilder();
	private final ArrayList<String> databases;
	private final SearchOptions criteria;
	private final boolean append;

	SearchWorker(FindDialog searchFrame, String name, ArrayList<String> databases, SearchOptions criteria, boolean append)
	{
		super(name);
		this.searchFrame = searchFrame;
		this.databases = databases;
		this.criteria = criteria;
		this.append = append;
	}

	@Override
	public void run()
	{
		// One list shared by all databases, so the objects of later databases follow those of
		// earlier ones.
		final ArrayList<DbObject2> found = new ArrayList<DbObject2>();
		for (String database : databases)
		{
			// The same criteria object is changed for each database before its query runs.
			criteria.setDatabase(database);
			try
			{
				// The dialog cancels this statement when its Cancel button is pressed.
				Statement st = searchFrame._conn.createStatement();
				try
				{
					searchFrame.currentStatement = st;
					MetadataQuery.runQuery(searchFrame.connectionInfo, searchFrame._conn, st, criteria, found);
				}
				finally
				{
					// Closing in finally releases the statement even when the query throws.
					st.close();
				}
			}
			catch (SQLException e)
			{
				// A failure ends only that database's query, and the loop goes on with the next.
				// Example: if the second of three databases fails, it adds one line and the other
				// two still run.
				errorMessages.append(database).append(": ").append(e.getMessage()).append('\n');
			}
		}
		// Cleared once, after the last database.
		searchFrame.currentStatement = null;
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				showResults(found);
			}
		});
	}

	/** Puts the found objects into the results, after the earlier ones when appending. */
	void showResults(ArrayList<DbObject2> found)
	{
		List<DbObject2> rows = found;
		// When appending and earlier rows exist, a copy of them followed by the new finds replaces
		// the list; otherwise found becomes the model's list as it is. Example: 5 earlier rows and
		// 3 finds give 8 rows.
		List<DbObject2> earlier = searchFrame.resultModel.getRows();
		if (append && earlier != null)
		{
			rows = new ArrayList<DbObject2>(earlier);
			rows.addAll(found);
		}
		searchFrame.resultModel.setList(rows);
		if (append)
			searchFrame.showAppendedCount(found.size(), rows.size());
		else
			searchFrame.showFoundCount(found.size());
		// Clears the busy indicator; the space keeps the label's height.
		searchFrame.busyLabel.setIcon(null);
		searchFrame.busyLabel.setText(" ");
		searchFrame.setSearchState(true, append);
		// The errors are shown only after the results are in place.
		if (errorMessages.length() > 0)
			new SearchErrorReporter(this).run();
	}
}
