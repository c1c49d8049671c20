/*
 * Searches archived SQL statements in the background: for each id in the set it reads <id>.sql
 * from the output directory and keeps it only when it contains the search text. For each kept
 * statement it loads the matching <id>.hdr properties file and appends a row to the result model.
 * The row holds start and end timestamps, connection type, statement number, SQL text, row count,
 * database, server name, caller, status and elapsed seconds. Progress goes to the status bar item
 * through the Swing event thread, and a one-element flag array shared with the cancel handler can
 * stop the loop.
 */
package app.ui;

import com.jidesoft.status.ProgressStatusBarItem;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

public class ArchiveSearchThread extends Thread
{
	ProgressStatusBarItem progressItem = null;
	
	private LogTableModel resultModel = null;
	
	/**
	 * Archive ids to scan in the set's iteration order; each element must be a Long, since run
	 * casts it and uses its text as the base name of the .sql and .hdr files.
	 */
	TreeSet ids = null;
	private String outputDir = "";
	private String searchText = "";
	private boolean caseSensitive = false;
	/**
	 * Maximum number of matching rows to load; zero or less means every match is loaded.
	 */
	int limit = 0 ;
	
	boolean notifyWhenDone = false;
	
	HistoryDialog progressDialog = null;
	int sizeLimit = 0;
	
	protected static ServiceLogger logger = ServiceLogger.getCallerLogger();
	
	
	public ArchiveSearchThread(LogTableModel resultModel, TreeSet ids, String outputDir, String searchText, boolean caseSensitive, int limit, boolean notifyWhenDone, ProgressStatusBarItem progressItem, HistoryDialog progressDialog, int sizeLimit)
	{
		this.progressItem = progressItem;

		this.resultModel = resultModel;
		this.ids = ids;
		this.outputDir = outputDir;
		this.searchText = searchText;
		this.caseSensitive = caseSensitive;
		this.limit = limit;
		
		this.notifyWhenDone = notifyWhenDone;
		
		this.progressDialog = progressDialog;
		
		this.sizeLimit = sizeLimit;
	}

	@Override
	public void run()
	{
		// Held in an array so the cancel handler and this loop see the same slot; the loop keeps
		// going while it holds true and stops at the first check that finds false.
		final boolean[] canceled = new boolean[]{true};
		

		progressItem.setCancelCallback(new ProgressCancelHandler(this, canceled));
			
		// Passes false to the dialog's search UI before scanning; the normal end of run passes
		// true.
		setRunning(false);

		// Clears the dialog's status text and filter before any row is added, so earlier results
		// do not mix with new ones.
		progressDialog.finishSearch();
		progressDialog.setStatusText("");
		progressDialog.searchBar.clearFilter(1);

		int total = ids.size();
		// Target for the match-based progress share, e.g. 500 ids with limit 50 give goal 50, and
		// limit 0 leaves goal 500.
		int goal = total;
		
		if (limit > 0)
		{
			goal = Math.min(goal, limit);
		}
		
		// Number of matching records loaded
		int currentCount = 0;
		
		// Number of archived statements examined
		int processedCount = 0;

		File archiveDir = new File(outputDir);

		Iterator it = ids.iterator();
		
		while (it.hasNext())
		{
			// Cancel path: interrupts this thread, posts the current match count to the event
			// thread and returns, so onSearchComplete and setRunning(true) are skipped.
			if ((progressItem != null) && (canceled[0] == false))
			{
				interrupt();
				
				SwingUtilities.invokeLater(new SearchStatusUpdater(this, currentCount));

				return;
			}
			
			boolean hadErrors = false;

			Long id = (Long) it.next();
			
			String statement = "";

			
			String fileName = outputDir + File.separator + id.toString() + ".sql";
			// An empty result, from a filtered name, a failed read or no match, skips the record,
			// but the id still counts toward processedCount below.
			String sql = ArchiveSearchThread.readIfMatches(fileName, searchText, caseSensitive, new String[]{"sql"});	
			
			if ((sql != null) && !sql.equals(""))
			{
				File infoFile = new File(archiveDir, id.toString() + ".hdr");
				
				String connectionType = "";
				String statementId = "";
				String duration = "";
				String rowsAffected = "";
				String statementNo = "";
				String startTime = "";
				String endTime = "";

				String caller = "";
				String status = "";
				String database = "";
				
				Properties props = new Properties();
				FileInputStream in = null;
					
				try
				{
					in = new FileInputStream(infoFile);
					props.load(in);
					
					// Stop the search once the limit of matches is reached
					if ((limit > 0) && (currentCount >= limit))
					{
						reportProgress(total, total, goal, goal);
						break;
					}
					
					currentCount++;
				}
				catch (Exception e)
				{
					// A missing or unreadable header drops this row but not the search; props
					// stays empty, so the reads below all return "".
					hadErrors = true;
				
					logger.error("Failed to load file: " + infoFile.getName() + " : " + e.getMessage());
				}
				finally
				{
					GuiUtils.closeQuietly(in);
				}
					
				connectionType = props.getProperty("CONNECTION_TYPE", "");
				statementId = props.getProperty("SERVER_NAME", "");
				duration = props.getProperty("ROWS_AFFECTED", "");
				rowsAffected = duration;

				statementNo = props.getProperty("STMT_NO", "");
				startTime = props.getProperty("STMT_TIME", "");
					
				endTime = props.getProperty("STMT_END_TIME", "");
				
				caller = props.getProperty("CALLER", "");
				status = props.getProperty("STATUS", "");
				database = props.getProperty("DATABASE", "");
				
				long startTimestamp = 0L;
				long endTimestamp = 0L;

				int stmtNo = 0;
				
				try
				{
					stmtNo = Integer.valueOf(statementNo).intValue();
				}
				catch (Exception e)
				{
					// An unparsable STMT_NO drops the row, since only error-free records are
					// added.
					hadErrors = true;
				}
				
				try
				{
					startTimestamp = Long.valueOf(startTime).longValue();
				}
				catch (Exception e)
				{
					// -1 marks an unparsable time; the row then falls back to the current time,
					// while elapsedSeconds still receives -1.
					startTimestamp = -1L;
				}

				try
				{
					endTimestamp = Long.valueOf(endTime).longValue();
				}
				catch (Exception e)
				{
					endTimestamp = -1L;
				}

				if (hadErrors == false)
				{
					// Build the record row for the result model.
						
					ArrayList<Object> canningRecord = new ArrayList<Object>();
					
					// Add the statement timestamp
						
					// Make sure the first column is really a Timestamp instance. Don't just re-use
					// the start value.
						
					if (startTimestamp > 0L)
					{
						canningRecord.add(new Timestamp(startTimestamp));
					}
					else
					{
						// Zero, negative or unparsable start times are replaced by the current
						// time.
						canningRecord.add(new Timestamp(new Date().getTime()));
					}
						
					// Add the execution timestamp
						
					if (endTimestamp > 0L)
					{
						canningRecord.add(new Timestamp(endTimestamp));				
					}
					else
					{
						canningRecord.add(new Timestamp(new Date().getTime()));
					}
						
					// Add the connection type
						
					canningRecord.add(ConnectionProfile.toDisplayName(connectionType));
						
					// Add the statement number
					canningRecord.add(Integer.valueOf(stmtNo));
						
					// Add the statement
					canningRecord.add(sql);
						
					// Add the rows affected
						
					try
					{
						canningRecord.add(Long.valueOf(rowsAffected));
					}
					catch (Exception e)
					{
						// An unparsable ROWS_AFFECTED value is shown as 0 instead of dropping the
						// row.
						canningRecord.add(Long.valueOf(0L));
					}

					canningRecord.add(database);
					canningRecord.add(statementId);
					canningRecord.add(SqlHistoryCaller.of(caller));
					canningRecord.add(NamedProperty.findByProperty(status));
					canningRecord.add(SqlHistory.elapsedSeconds(startTimestamp, endTimestamp));

					// Rows are added in scan order, directly from this worker thread.
					addRecord(canningRecord);
				}
			}
			
			// Show progress if there is a reporter.
			
			processedCount++;
			
			if (progressItem != null)
			{
				// Reported after every examined id, matched or not.
				reportProgress(processedCount, total, currentCount, goal);
			}
		}
		
		// Notify that the search is done.
		
		if (notifyWhenDone && (progressDialog != null))
		{
	        // Posted to the event thread with both the match count and the number of ids examined.
	        SwingUtilities.invokeLater(new ArchiveSearchStatusUpdater(this, currentCount, processedCount));
		}
		
		// Called directly on this worker thread, not through invokeLater.
		progressDialog.onSearchComplete();
		
		setRunning(true);
	}
	
	private void addRecord(ArrayList list)
	{
		// Inserting at the current size appends the row at the end.
		resultModel.insertElementAt(list, resultModel.getSize());
	}

	private void reportProgress(int currentCount, int total, int localProgress, int localGoal)
	{
		// The shown percentage is the larger of the scanned share and the match share, e.g. 50 of
		// 200 ids scanned is 25 and 4 of a goal of 10 matches is 40, so 40 is shown.
		int totalPercentAmount = (int) Math.round((100.0 * (double) currentCount) / (double) total);
		int localPercentAmount = (int) Math.round((100.0 * (double) localProgress) / (double) localGoal);

		int percentComplete = (totalPercentAmount > localPercentAmount) ? totalPercentAmount : localPercentAmount;

		String statusMessage = String.format(Messages.get("ArchiveSearchThread.Msg-Completed", "Completed %d%%.\n"), Integer.valueOf(percentComplete));
		
        // Status bar updates are handed to the event thread, since this runs on the worker thread.
        SwingUtilities.invokeLater(new ProgressUpdater(this, percentComplete, statusMessage));
	}

	final void setRunning(boolean running)
	{
		// Forwards the flag unchanged to the dialog's updateSearchUi.
		progressDialog.updateSearchUi(running);
	}


	/**
	 * Reads the specified file if its name passes the extension filter and
	 * returns its contents when they contain the target text (or when there
	 * is no target text). Otherwise an empty string is returned.
	 */
	public static String readIfMatches(String workingName, String targetText, boolean caseSensitive, String[] fileExtensions)
	{
		// For a case-insensitive search both the target and the file text are upper-cased, so any
		// mix of cases matches.
		if ((caseSensitive == false) && (targetText != null))
		{
			targetText = targetText.toUpperCase();
		}

		String existing = "";

		String line = "";
		String content = "";
		
		// Filter out files that do not have the specified extension
			
		ExtensionFilenameFilter filter = new ExtensionFilenameFilter(fileExtensions);
			
		File file = new File(workingName);
			
		boolean nameAccepted = filter.accept(null, workingName);
			
		// A rejected name returns "" without touching the file.
		if (!nameAccepted)
		{
			return existing;
		}
		
		try
		{
			content = FileUtils2.readTextDetectingEncoding(file);
						
			String compareVar = null;
			
			if (caseSensitive == false)
			{
				compareVar = content.toUpperCase();
			}
			else
			{
				compareVar = content;
			}
				
			// If there is no filter active, just add the contents.
				
			if ((targetText == null) || targetText.equals(""))
			{
				existing = content;
			}
			else if (compareVar.contains(targetText) == true)
			{
				existing += content;
			}
		}
		catch (Exception e)
		{
			// A read failure is logged and yields "", the same result as no match.
			logger.error("Failed to read file: " + workingName + " : " + e.getMessage());
		}

		return existing;
	}

}
