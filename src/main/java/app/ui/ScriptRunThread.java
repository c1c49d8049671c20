/*
 * Background thread that runs a SQL script on a given connection for a debug panel and reports
 * progress to the UI. run() tells the listener the job is RUNNING, starts a QueryStatusThread and
 * builds a ScriptEngine from vendor settings. It then copies display preferences into the engine,
 * parses and executes the script, and hands results to the Swing thread. Status text goes through
 * setResult, which queues work on the event thread. cancelQuery sets the CancelFlag shared with
 * the engine, and run checks it after execution. Once startup has passed, the listener is sent END
 * whether the run completes, is cancelled or fails.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetPanel;
import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class ScriptRunThread extends Thread implements QueryCallback
{

	ProcedureDebugPanel window;
	private EditorListener listener;
	/**
	 * Shared with the ScriptEngine, and checked by run after execution returns.
	 */
	final CancelFlag cancelFlag;
	ScriptEngine scriptExecutor;
	ActionListener actionListener;
	ConnectionProfile session;
	private Connection _conn;
	boolean keepOpen;
	boolean showSql;
	private boolean stopOnError;
	private boolean binaryAsHex;
	boolean fetchAll;
	boolean prepared;
	/**
	 * Set only when execution throws MemoryException; triggers the low-memory notice after
	 * cleanup.
	 */
	boolean outOfMemory;
	boolean displaySql;
	/**
	 * Set when the script fails to parse; execution still proceeds.
	 */
	boolean scriptError;
	private QualifiedObjectName threadState;
	String script;
	String scriptPrefix;
	String scriptSuffix;
	QueryStatusThread debugThread;
	String _title;
	/**
	 * Optional callback queued on the event thread after a non-empty script has run.
	 */
	Runnable onFinish;

	static ServiceLogger log = ServiceLogger.getCallerLogger();

	public ScriptRunThread(ProcedureDebugPanel frame, EditorListener listener,ActionListener axnList, ConnectionProfile session, Connection conn, QualifiedObjectName threadState,
						   String script, boolean keepOpen, boolean showSql, boolean stopOnError, boolean fetchAll, boolean prepared, boolean binaryAsHex ) {
		// Defaults are set before the arguments are copied; script is then overwritten by the
		// argument.
		cancelFlag = new CancelFlag();
		scriptPrefix = "";
		scriptSuffix = "";
		this.script = "";
		setName(frame.getTitle());
		this.window = frame;
		this.listener = listener;
		this.actionListener = axnList;
		this.session = session;
		this._conn = conn;
		this.threadState = threadState;
		this.script = script;
		this.keepOpen = keepOpen;
		this.showSql = showSql;
		this.stopOnError = stopOnError;
		this.fetchAll = fetchAll;
		this.prepared = prepared;
		this.binaryAsHex = binaryAsHex;
	}

	@Override
	public void setResult(String msg, boolean error)
	{
		// Null messages are ignored; others are posted to the event thread, since this runs off
		// it.
		if (msg == null)
			return;

		StatusUpdate r = new StatusUpdate(this, error, msg);
		GuiUtils.runOnEdt(r);
	}

	/**
	 * Forwards to the status thread only once run has started it; before that, and for an empty
	 * script, it does nothing.
	 */
	public void beginStep(int row) {
		if (debugThread != null)
			debugThread.beginStep(row);
	}

	public void endStep() {
		if (debugThread != null)
			debugThread.endStep();
	}

	@Override
	public void cancelQuery() {
		// The flag is set first, so run sees the cancellation even if the engine has not been
		// created yet.
		cancelFlag.setCanceled(true);
		if (scriptExecutor != null)
			scriptExecutor.cancelQuery();
	}

	@Override
	public void run()  {
		long startedAt = System.currentTimeMillis();
		long finishedAt = 0;

		try {
			GuiUtils.runOnEdt(new RunningIndicatorTask(this));
			listener.onNodeChanged(this, JobStatus.RUNNING, threadState, 1);
			// Forces keepOpen on unless fetchAll is set: keepOpen=false with fetchAll=false
			// becomes true, while keepOpen=false with fetchAll=true stays false.
			if (keepOpen == false && fetchAll == false) {
				keepOpen = true;
			}
			GuiUtils.runOnEdt(new TitleLoadTask(this));
		} catch(Exception e) {};

		// A null or empty script skips execution and reports END directly at the bottom.
		if (script != null && script.length() > 0)
		{
			debugThread = new QueryStatusThread(this, startedAt, window.getActiveTabTitle(),
					Messages.get("DebuggeeThread.moduleName", "Debugger"), session, false);
			debugThread.start();
			setResult(Messages.get("DebuggeeThread.statusPreparing", " Preparing script ..."), false);
			int toolBarHeight = window.getToolBarHeight();

			boolean addBbsscScript = DbVendorSettings.isBbsscSupported(session);
			boolean addSsscScript = DbVendorSettings.isSsscSupported(session);
			boolean addDdsscScript = DbVendorSettings.isDdsscSupported(session);
			boolean useExplain = false;
			boolean createExplainTable = DbVendorSettings.shouldCreateExplainTable(session);
			boolean dropExplainTable = DbVendorSettings.shouldDropExplainTable(session);
			String explainTableSchema = DbVendorSettings.getExplainTableSchema(session);
			String explainTableName = DbVendorSettings.getExplainTableName(session);
			// The hex setting for blobs comes from the options (default true), separately from the
			// binaryAsHex argument.
			boolean blobAsHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);

			scriptExecutor = new ScriptEngine(session, _conn, this, cancelFlag, null, keepOpen, showSql,
					stopOnError, fetchAll, false, useExplain, false, toolBarHeight, addBbsscScript, addSsscScript, addDdsscScript, false, blobAsHex, binaryAsHex);
			setResult(Messages.get("DebuggeeThread.statusParsingScript", " Parsing script ..."), false);

			// Must follow engine creation, because getProperties writes into the engine's property
			// store.
			Properties props = getProperties();
			try {
				try {
					// A parse failure is logged and flagged, but execution is still attempted.
					scriptExecutor.setScript(script);
				}
				catch (Exception ex) {
					log.logError(ex);
					scriptError = true;
				}
				Long startTime = new Long((new Date()).getTime());
				GuiUtils.runOnEdt(new ResultsUpdateTask(this));

				try {
					// MemoryException only marks outOfMemory, other exceptions are swallowed, and
					// OutOfMemoryError is only printed; none of them stops the result handling
					// below.
					scriptExecutor.execute3();
				}
				catch (MemoryException e) {
					outOfMemory = true;
				}
				catch (Exception ex) {
					// catch all exceptions
				}
				catch(OutOfMemoryError e) {
					System.out.println("Ran out of memory while executing scripts.");
				}

				// Returning here still runs the finally block, which sends END and interrupts the
				// status thread, but the low-memory notice is skipped.
				if (cancelFlag.isCanceled()) {
					setResult(Messages.get("DebuggeeThread.statusExecutionCancelled", " Execution cancelled."), false);
					return;
				}

				setResult(Messages.get("DebuggeeThread.statusPreparingResults", " Preparing results ..."), false);
				// Blocks this thread until the results refresh has run on the event thread.
				SwingUtilities.invokeAndWait(new ResultsRefreshTask(this, props, startTime));
			}
			catch (Exception e) {
				log.logError(e);
			} finally {
				// END is sent with Integer.MAX_VALUE as its last argument.
				listener.onNodeChanged(this, JobStatus.END, threadState, Integer.MAX_VALUE);
				// Interrupting stops the status thread started above.
				if(!debugThread.isInterrupted()) {
					debugThread.interrupt();
				}
				if(onFinish != null) {
					GuiUtils.runOnEdt(onFinish);
				}
			}

			if (outOfMemory) {
				GuiUtils.runOnEdt(new LowMemoryNotifier(this));
			}

			return;
		}
		listener.onNodeChanged(this, JobStatus.END,threadState, Integer.MAX_VALUE);
	}

	/**
	 * Gathers every ExecutionResult2 nested in the engine's result rows into QueryResultModels,
	 * counting them, and shows them in a new pivot-table result tab.
	 */
	protected void buildPivotTable(String tab)
	{
		setResult(Messages.get("DebuggeeThread.statusPreparingPivotTable", " Preparing pivot table for results ..."), false);
		ArrayList items = scriptExecutor.getRows();
		final ArrayList rows = new ArrayList();
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			ExecutionResult3 r = (ExecutionResult3)items.get(i);
			if (r != null && r.resultRows != null) {
				for (int j = 0; j < r.resultRows.size(); j++) {
					Object item2 = r.resultRows.get(j);
					if (item2 instanceof ExecutionResult2) {
						count++;
						ExecutionResult2 res2 = (ExecutionResult2)item2;
						QueryResultModel results = new QueryResultModel();
						results.setRows(res2.resultRows);
						results.initColumns(res2.resultColumns);
						results.setStartTime(res2.elapsedMillis);
						results.setEndTime(res2.rowCount);
						// Truncation is stored as 1 or 0.
						if (res2.truncated) results.setTruncated(1);
						else results.setTruncated(0);
						rows.add(results);
					}
				}
			}
		}

		window.watchPanel = new ResultsetPanel(window.getFrame4(), window, rows, actionListener, "SAVE_RESULTS", true, "pivottableresults.querywindow.header", scriptExecutor.getPivotSettings());
		// Splits the panel at half the result tabs' height.
		window.watchPanel.setDividerLocation(window.resultTabs.getHeight()/2);
		window.addResultTab(ResourceStrings.qAnalyzerTabPivotTable, EditorResources.getIcon("MENU_SHOWPIVOTGRID"), window.watchPanel);

		// Later checks override earlier ones: the grid or pivot tab selects the last tab. When no
		// pivot results were found and keepOpen is set, the first tab wins in the end.
		if (ResourceStrings.qAnalyzerTabGrid.equals(tab)) {
			window.selectResultTab(window.resultTabs.getTabCount() - 1);
		}
		if (count == 0 && keepOpen) {
			window.selectResultTab(0);
		}

		if (ResourceStrings.qAnalyzerTabPivotTable.equals(tab)) {
			window.selectResultTab(window.resultTabs.getTabCount() - 1);
		}
		if (count == 0 && keepOpen) {
			window.resultTabs.setSelectedIndex(0);
		}
	}

	/**
	 * Reads product properties and copies the result-display settings into the engine's store;
	 * several keys are renamed, such as maxblobblocks to maxblob and maxcellvalue to maxvalue. The
	 * engine receives the stored stop-on-error preference, not the constructor argument.
	 */
	protected Properties getProperties()
	{
		Properties props = ProductSettings.getInstance2().readProperties();
		PropertyStore exProps = this.scriptExecutor.getProperties();

		String stopOnError = props.getProperty("results.scriptexec.stoponerror", String.valueOf(false));
		String maxBlobSize = props.getProperty("results.retrieve.maxblobblocks", "");
		String maxClobSize = props.getProperty("results.retrieve.maxcloblines", "");
		String maxValueLength = props.getProperty("results.display.maxcellvalue", "");
		String displaySql = props.getProperty("results.display.sql", String.valueOf(false));
		String displayQueryStats = props.getProperty("results.display.querystats", String.valueOf(true));
		String displayWarningHeaders = props.getProperty("results.display.warningheaders", String.valueOf(true));
		String displayWarnings = props.getProperty("results.display.warnings", String.valueOf(true));
		String displayColumnHeaders = props.getProperty("results.display.columnheaders", String.valueOf(true));
		String displayAlwaysSuccess = props.getProperty("results.display.alwaysdisplaysuccess", String.valueOf(false));
		String displayColumnMarginLength = props.getProperty("results.display.margincharlength", String.valueOf(1));

		// Also kept on the thread as the displaySql field.
		this.displaySql = SqlValueUtils.parseBoolean(displaySql);

		exProps.setProperty("results.scriptexec.stoponerror", stopOnError);
		exProps.setProperty("results.retrieve.maxblob", maxBlobSize);
		exProps.setProperty("results.retrieve.maxclob", maxClobSize);
		exProps.setProperty("results.display.maxvalue", maxValueLength);
		exProps.setProperty("results.display.sql", displaySql);
		exProps.setProperty("results.display.querystats", displayQueryStats);
		exProps.setProperty("results.display.warningheaders", displayWarningHeaders);
		exProps.setProperty("results.display.warnings", displayWarnings);
		exProps.setProperty("results.display.columnheaders", displayColumnHeaders);
		exProps.setProperty("results.display.alwayssuccess", displayAlwaysSuccess);
		exProps.setProperty("results.display.margincharlength", displayColumnMarginLength);

		// Vendor-prefixed keys are stored without their prefix: for a vendor key "db2",
		// "db2.format.null" becomes "format.null", defaulting to "(null)".
		String dbKey = DbVendorSettings.getVendorKey(this.session);
		String dataTypeKey = dbKey + ".format.datatype";
		String nullKey = dbKey + ".format.null";
		String nullValue = props.getProperty(nullKey, "(null)");
		exProps.setProperty(nullKey.substring(dbKey.length() + 1), nullValue);

		Enumeration keys = props.keys();
		// Copies every property starting with the vendor's datatype-format key, with the vendor
		// prefix removed.
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			if (key.startsWith(dataTypeKey)) {
				String dt = key.substring(dbKey.length() + 1);
				String format = props.getProperty(key);
				exProps.setProperty(dt, format);
			}
		}

		return props;
	}


	/**
	 * Both helpers queue their UI update on the event thread, so callers off that thread may use
	 * them.
	 */
	final void addWindow(ProcedureDebugPanel w)
	{
		GuiUtils.runOnEdt(new ReloadTask(this,w));
	}

	final void addTabWithIcon(Icon i, String title, CloseModeDocumentPane pane)
	{
		GuiUtils.runOnEdt(new DocumentIconUpdater(this, pane, title, i));
	}

}
