/*
 * Runs a generated SQL script on a worker thread and sends each outcome to a task posted to the
 * Swing event thread. run first runs a setup task on the event thread and waits for it, then
 * builds a ScriptEngine over connection3 and sqlText, parses the script and executes it. A parse
 * failure, a memory failure, any other exception or an OutOfMemoryError each sets resultsDone,
 * posts its own UI task and returns; success launches the table editor. The constructor never sets
 * connection3 or sqlText, so run reads them only after the setup task.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;

import java.sql.Connection;

import javax.swing.SwingUtilities;

import app.ui.CancelFlag;
import app.ui.ConnectionProfile;
import app.ui.MemoryException;
import app.ui.Messages;
import app.ui.QueryCallback;
import app.ui.ScriptEngine;
import app.ui.ServiceLogger;
import app.ui.TableDataEditorThread;
import app.ui.WorkspaceFrame;

public class QueryExecutionThread extends TableDataEditorThread implements QueryCallback
{

	QueryTable[] steps;

	ConnectionProfile resultHandler;

	private Connection _conn;

	QueryBuilderFrame queryFrame;

	protected Connection connection3;

	protected String sqlText;

	protected String[] tableNames;

	protected String[] databaseNames;

	protected String[] schemaNames;

	protected String connectionTitle;

	protected String tableEditorTitle;

	protected String statusText;

	protected boolean cancelled;

	protected boolean failed;

	protected boolean finished;

	private static ServiceLogger logger = ServiceLogger.getCallerLogger();


	public QueryExecutionThread(WorkspaceFrame frame, QueryBuilderFrame queryFrame, ConnectionProfile rh, Connection conn, QueryTable[] steps, long rowLimit)
	{
		super(frame, queryFrame, rowLimit);
		this.connectionTitle = Messages.get("QueryBuilderExecuteEditThread.titleConnection", "Connection");
		this.tableEditorTitle = Messages.get("QueryBuilderExecuteEditThread.titleTDE", "Table Data Editor");
		// Copies the array, so later changes to the caller's array do not reach this thread; the
		// QueryTable elements are still shared.
		this.steps = new QueryTable[steps.length];
		for (int i = 0; i < steps.length; ++i)
		{
			this.steps[i] = steps[i];
		}
		// One table, database and schema name slot per step.
		this.tableNames = new String[this.steps.length];
		this.databaseNames = new String[this.steps.length];
		this.schemaNames = new String[this.steps.length];
		this.resultHandler = rh;
		this._conn = conn;
		this.queryFrame = queryFrame;
	}

	@Override
	public void run()
	{
		try
		{
			// invokeAndWait blocks until the task finishes on the event thread, so what it sets is
			// visible before the engine is built; if it fails, the error is only logged and
			// execution goes on.
			SwingUtilities.invokeAndWait(new TableEditExecuteThread(this));
		}
		catch (Exception ignored)
		{
			QueryExecutionThread.logger.logError(ignored);
		}
		CancelFlag canceller = new CancelFlag();
		boolean enableBinaryToHexFlag = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);
		// Binary-to-hex conversion follows the results.retrieve.binarytohex option and is on when
		// it is unset; the row limit comes from defaultMaxResults.
		this.queryRunner = new ScriptEngine(this.resultHandler, this.connection3, null, canceller, null, false, false, false, true, false, false, false, this.defaultMaxResults(), false, enableBinaryToHexFlag);
		try
		{
			this.queryRunner.setScript(this.sqlText);
		}
		catch (Exception ex2)
		{
			QueryExecutionThread.logger.logError(ex2);
			// resultsDone is set before the UI task is posted, so it is already true when that
			// task runs.
			this.resultsDone = true;
			SwingUtilities.invokeLater(new ParseScriptCancelTask(this));
			return;
		}
		try
		{
			this.queryRunner.execute3();
		}
		catch (MemoryException me)
		{
			QueryExecutionThread.logger.logError(me);
			this.resultsDone = true;
			SwingUtilities.invokeLater(new LowMemoryHandler(this));
			return;
		}
		catch (Exception ex3)
		{
			this.resultsDone = true;
			QueryExecutionThread.logger.logError(ex3);
			SwingUtilities.invokeLater(new UnknownErrorReporter(this));
			return;
		}
		catch (OutOfMemoryError error)
		{
			// OutOfMemoryError is an Error, so the Exception branch above does not catch it; a
			// live wait thread is interrupted, and otherwise disposal is posted to the event
			// thread.
			QueryExecutionThread.logger.logError(error);
			this.resultsDone = true;
			if (this.waitThread != null && !this.waitThread.isInterrupted())
			{
				this.waitThread.interrupt();
			}
			else
			{
				SwingUtilities.invokeLater(new DisposeTask(this));
			}
			return;
		}

		// Reached only when both parsing and execution succeeded.
		SwingUtilities.invokeLater(new TableEditorLauncher(this));
	}
}
