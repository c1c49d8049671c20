/*
 * Compiles a package on a worker thread. One event-thread task runs first, then compile() handles
 * the spec, the body or both, and further event-thread tasks show the rows, the status and, when a
 * spec request exists, the editor state. StopWorkerTask runs in every case, even after an
 * exception. Cancelling only skips the body step, and only if the flag is set before that step
 * starts.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Compiles a package spec, its body or both on this thread, and runs every UI step with
 * invokeAndWait so each finishes before the next starts. The compile messages go into resultRows,
 * one row of icon, part, line, position and message each.
 */
public class PackageCompileThread extends Thread implements QueryCallback
{
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	/**
	 * Read only once, between the spec step and the body step.
	 */
	private final CancelFlag cancelToken = new CancelFlag();

	final PackageEditorPanel dbObject;
	final ActionListener completionListener;
	final ConnectionProfile session;
	final Connection _conn;
	/** Names the package being compiled. */
	final SchemaBrowserPanel objectInfo;
	/** The editor's source mode; a successful create turns it into alter. */
	int compileOption;
	final boolean compileBoth;

	QueryStatusThread queryHandle;
	/**
	 * addRow fills this on this thread before CompileResultsPopulator is queued, and invokeAndWait
	 * makes that task run only after every row exists.
	 */
	ArrayList resultRows = new ArrayList();

	public PackageCompileThread(PackageEditorPanel dbObject, ActionListener completionListener,
		ConnectionProfile session, Connection conn, SchemaBrowserPanel objectInfo,
		int compileOption, boolean compileBoth)
	{
		this.dbObject = dbObject;
		this.completionListener = completionListener;
		this.session = session;
		this._conn = conn;
		this.objectInfo = objectInfo;
		this.compileOption = compileOption;
		this.compileBoth = compileBoth;
	}

	/**
	 * Shows the status text on the event thread; a null status is ignored.
	 */
	@Override
	public void setResult(final String status, boolean isError)
	{
		if (status == null)
		{
			return;
		}
		GuiUtils.runOnEdt(new Runnable() {
			public void run() {
				dbObject.setStatusText(status);
			}
		});
	}

	/**
	 * Only sets the flag; the statements already sent run to their end.
	 */
	@Override
	public void cancelQuery()
	{
		this.cancelToken.setCanceled(true);
	}

	@Override
	public void run()
	{
		ArrayList errors = new ArrayList();
		try
		{
			SwingUtilities.invokeAndWait(new PackageCompileTask(this));

			// The spec is compiled before the body, since the body needs a valid spec.
			boolean spec = compileBoth || dbObject.isSpecTabSelected();
			// Without compileBoth, exactly one part is compiled, chosen by the selected tab.
			boolean body = compileBoth || !dbObject.isSpecTabSelected();
			ScriptInfo specRequest = null;
			if (spec)
			{
				specRequest = dbObject.validateSpec();
				errors.addAll(compile(specRequest, PackageEditorPanel.SPEC));
			}
			if (body && !cancelToken.isCanceled())
			{
				errors.addAll(compile(dbObject.validateBody(), PackageEditorPanel.BODY));
			}

			SwingUtilities.invokeAndWait(new CompileResultsPopulator(this));
			SwingUtilities.invokeAndWait(new CompileStatusTask(this, errors));
			// specRequest stays null unless the spec step ran and validateSpec returned a request.
			// errors.isEmpty() counts the errors of both parts.
			if (specRequest != null)
			{
				SwingUtilities.invokeAndWait(new StateUpdateRunnable(this, errors.isEmpty(), specRequest));
			}
		}
		catch (Exception e)
		{
			log.logError(e);
		}
		finally
		{
			try
			{
				// Runs after a success, after a cancel and after any caught exception alike.
				SwingUtilities.invokeAndWait(new StopWorkerTask(this));
			}
			catch (Exception e)
			{
				log.logError(e);
			}
		}
	}

	/**
	 * Runs one request and adds its rows to resultRows. Returns the error entries: the message of
	 * a request that cannot run, or the compile errors that the server lists for the part.
	 */
	private ArrayList compile(ScriptInfo request, String part)
	{
		ArrayList errors = new ArrayList();
		// A missing request or sequence 0 adds a single "no changes" row and returns no errors, so
		// run treats the part as successful.
		if (request == null || request.sequence == 0)
		{
			addRow("GEN_SUCCESS", part, 1, 1, Messages.get("PackageCompileThread.msgNoChanges", "No changes have been made."));
			return errors;
		}
		if (request.sequence == 2)
		{
			if (request.component != null)
			{
				request.component.requestFocus();
			}
			ErrorListEntry entry = new ErrorListEntry("", "");
			entry.extraA = "1";
			entry.extraB = "1";
			entry._text = request.objectName;
			errors.add(entry);
		}
		else
		{
			// Every other sequence runs the batch. The server's object list is queried only when
			// the batch itself reports no errors.
			errors = SqlBatchRunner.executeCollectingErrors(session, _conn, false, request.ownerName);
			// A statement that ran can still leave the package invalid; the server lists why.
			if (errors.isEmpty())
			{
				String database = objectInfo.getSelectedDatabase();
				String schema = objectInfo.getSchemaName();
				String name = objectInfo.getObjectName();
				errors = PackageEditorPanel.SPEC.equals(part)
					? PackageQueries.listPackageObjects(session, _conn, database, schema, name)
					: PackageBodyQueries.listPackageBodyObjects(session, _conn, database, schema, name);
			}
		}
		if (errors.isEmpty())
		{
			addRow("GEN_SUCCESS", part, 1, 1, Messages.get("PackageCompileThread.rowCompiledSuccess", "Compiled successfully"));
		}
		for (int i = 0; i < errors.size(); i++)
		{
			ErrorListEntry item = (ErrorListEntry) errors.get(i);
			// extraA and extraB are parsed as line and position. A non-numeric value throws up to
			// run's catch, which skips the result and status tasks.
			addRow("GEN_ERROR", part, Long.parseLong(item.extraA), Long.parseLong(item.extraB), item._text);
		}
		return errors;
	}

	private void addRow(String icon, String part, long line, long position, String message)
	{
		ArrayList row = new ArrayList();
		row.add(EditorResources.getIcon(icon));
		row.add(part);
		row.add(Long.valueOf(line));
		row.add(Long.valueOf(position));
		row.add(message);
		resultRows.add(row);
	}
}
