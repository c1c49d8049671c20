package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Compiles a procedure on this thread and uses invokeAndWait for every UI step, so each one
 * finishes before the next starts.
 */
public class ProcCompileThread extends Thread implements QueryCallback
{
	ProcedureEditorPanel panel;
	private final CancelFlag cancelToken = new CancelFlag();

	ActionListener listener;

	ConnectionProfile server;
	Connection _conn;

	ScriptInfo request;
	EditorPanelBar sqlSource;

	int startOffset;
	int endOffset;

	String messageText = "";
	String messageTitle = "";

	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	QueryStatusThread queryAnalyzer;
	ArrayList results;

	public ProcCompileThread(ProcedureEditorPanel _panel, ActionListener _listener,
		ConnectionProfile server, Connection conn,
		EditorPanelBar _sqlSource,
		int startX, int endX, ScriptInfo _request)
	{
		this.panel = _panel;
		this.listener = _listener;

		this.sqlSource = _sqlSource;

		this.server = server;
		this._conn = conn;

		this.startOffset = startX;
		this.endOffset = endX;

		this.request = _request;
	}

	/**
	 * Report the status text on the event thread.
	 * @param status label text
	 * @param isError true if the status is an error
	 */
	@Override
	public void setResult(String status, boolean isError)
	{
		// A null status is ignored and nothing is shown.
		if (status == null)
		{
			return;
		}

		final String _status = status;
		final boolean _isError = isError;

		// The label update is passed to the event thread because Swing components must not be
		// touched from this thread.
		GuiUtils.runOnEdt(new CompileStatusUpdater(this, _isError, _status));
	}

	/**
	 * Request cancellation of the running query
	 */
	@Override
	public void cancelQuery()
	{
		// Only sets the flag; the work stops only where cancelToken is checked.
		this.cancelToken.setCanceled(true);
	}

	@Override
	public void run()
	{
		try
		{
			// A failure in this UI step is logged and the compile still goes ahead.
			SwingUtilities.invokeAndWait(new CompileProcedureTask(this));
		}
		catch (Exception e)
		{
			log.logError(e);
		}

		boolean failed = false;
		try
		{
			// execute the request
			this.results = this.buildResults(this.request);

			// Blocks this thread until the results have been shown.
			SwingUtilities.invokeAndWait(new ProcedureCompileTask(this));

		}
		catch (Exception e)
		{
			failed = true;
			e.printStackTrace();
		}
		finally
		{
			// Any entry, even the "No changes" message, makes noError false; only null or empty
			// results from a build that did not throw count as success.
			boolean noError = !failed;
			if ((this.results != null) && (this.results.size() > 0))
			{
				noError = false;
			}
			// In finally so the closing UI step runs even when building or showing results throws.
			try
			{
				// finished
				SwingUtilities.invokeAndWait(new ResetRedoLogTask(this, noError));
			}
			catch (Exception e)
			{
				log.logError(e);
			}
		}
	}

	/**
	 * execute the statement request
	 * @param request  procedure to compile
	 * @return list of ErrorListEntry objects containing messages or errors relevant to executing the request
	 */
	private ArrayList buildResults(ScriptInfo request)
	{
		// A sequence other than 0, 1 or 2 returns an empty list.
		String msgNoChanges = Messages.get("ProcCompileThread.msgNoChanges", "No changes have been made.");

		ArrayList entries = new ArrayList();
		// no request
		if (request == null)
		{
			ErrorListEntry entry = new ErrorListEntry("", "");
			entry.extraA = "1";
			entry.extraB = "1";
			entry._text = msgNoChanges;
			entries.add(entry);
		}
		else if (request.sequence == 0)
		{
			// procedure has not changed
			ErrorListEntry entry = new ErrorListEntry("", "");
			entry.extraA = "1";
			entry.extraB = "1";
			entry._text = msgNoChanges;
			entries.add(entry);
		}
		else if (request.sequence == 2)
		{
			if (request.component != null)
			{
				request.component.requestFocus();
			}

			ErrorListEntry entry = new ErrorListEntry("", "");
			entry.extraA = "1";
			entry.extraB = "1";
			entry._text = request.objectName;
			entries.add(entry);
		}
		else if (request.sequence == 1)
		{
			String currentDatabase = this.sqlSource.getSelectedDatabase();
			// A null or empty selected database skips the switch; a failed switch is printed and
			// the compile continues.
			if ((currentDatabase != null) && (currentDatabase.length() > 0))
			{
				// restore database
				try
				{
					this.server.useDatabase(this._conn, currentDatabase);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			boolean checkSchemaPrivledges = true;
			// Schema privilege checks are turned off for Oracle profiles.
			if (server.isOracle())
			{
				checkSchemaPrivledges = false;
			}
			entries = SqlBatchRunner.executeCollectingErrors(this.server, this._conn, checkSchemaPrivledges,
						request.ownerName);
		}

		return entries;
	}
}
