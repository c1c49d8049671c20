/*
 * Worker that runs one script through a ScriptEngine and hands every user-interface step to the
 * event thread. run keeps a fixed order: a ProcedureQueryTask that must complete before the engine
 * is touched, setScript on this thread, an ExecuteScriptRunnable, execute3 on this thread, then
 * QueryResultsPreparer, OptionsUpdateTask and the low-memory notifier, each awaited with
 * invokeAndWait. While execute3 runs, the engine calls back into setResult, which passes SQL to
 * the event thread, and cancelQuery sets the CancelFlag the engine shares. createExecutor and
 * getProperties read the connection profile, the host panel and product settings to configure that
 * engine.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.SwingUtilities;

/**
 * Worker thread that runs a procedure editor script. UI steps go to the event thread through
 * invokeAndWait, which blocks until each finishes. The executor itself runs on this thread.
 */
public class ProcedureScriptRunner extends Thread implements QueryCallback {
    /**
     * Editor panel that supplies the execution flags read in createExecutor.
     */
    ProcedureEditorPanel host;
    /**
     * The same flag is passed to the executor, so a cancel is recorded even before the executor
     * exists.
     */
    private final CancelFlag cancelFlag = new CancelFlag();
    /**
     * Null until createExecutor assigns it; cancelQuery checks for null, but run relies on the
     * first event-thread task having set it.
     */
    ScriptEngine executor = null;
    ActionListener listener;
    ConnectionProfile connectionInfo;
    Connection _conn;
    /**
     * Takes the constructor's useProgressDialog value and is handed unchanged to the ScriptEngine.
     */
    boolean showResults = false;
    boolean keepConnection = false;
    /**
     * Holds the constructor's useTransactions argument and is passed to the ScriptEngine with the
     * other flags.
     */
    private boolean autoCommit = false;
    boolean silent = false;
    String script = "";
    String fileName = "";
    String outputPath = "";
    boolean abort;
    /**
     * One logger shared by every runner; failures of the invokeAndWait steps are written to it.
     */
    static ServiceLogger log = ServiceLogger.getCallerLogger();
    QueryStatusThread resultPanel;
    String _title;
    Properties _props;
    /**
     * Set to true only when execute3 throws MemoryException, and never cleared in this class.
     */
    boolean stopped;
    /** Whether the executed SQL is shown with the text results (results.display.sql). */
    boolean done;
    String errorMessage;

    /**
     * Only stores its arguments, and nothing runs until the thread is started; note that
     * useProgressDialog lands in showResults and useTransactions in autoCommit.
     */
    public ProcedureScriptRunner(ProcedureEditorPanel host, ActionListener listener, ConnectionProfile connectionInfo, Connection conn, String script, boolean useProgressDialog, boolean keepConnection, boolean useTransactions, boolean silent) {
        this.host = host;
        this.listener = listener;
        this.connectionInfo = connectionInfo;
        this._conn = conn;
        this.script = script;
        this.showResults = useProgressDialog;
        this.keepConnection = keepConnection;
        this.autoCommit = useTransactions;
        this.silent = silent;
    }

    @Override
    public void setResult(String sql, boolean isError) {
        // Null SQL is ignored. Anything else is handed to the event thread, because the executor
        // reports from this worker thread.
        if (sql == null) {
            return;
        }
        GuiUtils.runOnEdt(new StatusUpdater(this, isError, sql));
    }

    @Override
    public void cancelQuery() {
        // The flag is set first, so a cancel that arrives before the executor is created is not
        // lost.
        this.cancelFlag.setCanceled(true);
        // The engine was built with this same CancelFlag, so a cancel that races with its creation
        // is still seen through the flag.
        if (this.executor != null) {
            this.executor.cancelQuery();
        }
    }

    @Override
    public void run() {
        try {
            // Must finish on the event thread before the executor is used. Nothing below checks
            // the executor for null.
            SwingUtilities.invokeAndWait(new ProcedureQueryTask(this));
        } catch (Exception ex) {
            // A failure of this first step is only logged, and the steps below are still
            // attempted.
            this.log.logError(ex);
        }
        try {
            try {
                // A failing setScript is printed, and the later steps still run.
                this.executor.setScript(this.script);
            } catch (Exception se) {
                se.printStackTrace();
            }
            try {
                // This event-thread step must finish before execute3 starts, because invokeAndWait
                // blocks this thread until it returns.
                SwingUtilities.invokeAndWait(new ExecuteScriptRunnable(this));
            } catch (Exception ex) {
                this.log.logError(ex);
            }
            // MemoryException marks the run as stopped, OutOfMemoryError is only logged, and any
            // other exception is printed. In every case, results preparation still runs.
            try {
                this.executor.execute3();
            } catch (MemoryException mex) {
                this.stopped = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (OutOfMemoryError mex) {
                this.log.error("Ran out of memory while executing scripts.");
            }
            // Reached after every handled outcome of execute3; an exception from this step itself
            // goes to the outer catch.
            SwingUtilities.invokeAndWait(new QueryResultsPreparer(this));
        } catch (Exception ex) {
            // Only a failure here, in the event-thread steps above, or an uncaught error leaves
            // errorMessage set to an empty string.
            this.errorMessage = "";
            ex.printStackTrace();
        } finally {
            try {
                // Runs in finally, so options are updated however the script ended.
                SwingUtilities.invokeAndWait(new OptionsUpdateTask(this));
            } catch (Exception ex) {
                this.log.logError(ex);
            }
        }
        try {
            // Runs last, after the options update.
            SwingUtilities.invokeAndWait(new ProcedureScriptRunnerLowMemoryNotifier(this));
        } catch (Exception ex) {
            this.log.logError(ex);
        }
    }

    /**
     * Builds the engine from the host's flag value, three vendor capability checks on the
     * connection profile, and the binary-to-hex option, which is true when unset. It must have run
     * before run uses the executor.
     */
    protected void createExecutor() {
        int execFlags = this.host.getFlagsValue();
        boolean scriptBBSSC = DbVendorSettings.isBbsscSupported(this.connectionInfo);
        boolean scriptSSSC = DbVendorSettings.isSsscSupported(this.connectionInfo);
        boolean scriptDDSC = DbVendorSettings.isDdsscSupported(this.connectionInfo);
        boolean blobAsHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);
        DbVendorSettings.shouldCreateExplainTable(this.connectionInfo);
        DbVendorSettings.shouldDropExplainTable(this.connectionInfo);
        DbVendorSettings.getExplainTableSchema(this.connectionInfo);
        DbVendorSettings.getExplainTableName(this.connectionInfo);
        // The runner passes itself as the callback and shares its CancelFlag, so setResult reports
        // and cancels link the engine back to this runner.
        this.executor = new ScriptEngine(this.connectionInfo, this._conn, this, this.cancelFlag, null, this.showResults, this.keepConnection, this.autoCommit, this.silent, false, false, false, execFlags, scriptBBSSC, scriptSSSC, scriptDDSC, false, blobAsHex);
    }

    /**
     * Copies result and display settings into the executor's context. Some keys are renamed on the
     * way, for example "results.retrieve.maxblobblocks" becomes "results.retrieve.maxblob".
     * Returns the product settings, not the context.
     */
    protected Properties getProperties() {
        // Reads the product settings on each call; the executor must already exist, because its
        // property store is written below.
        Properties props = ProductSettings.getInstance2().readProperties();
        PropertyStore ctx = this.executor.getProperties();
        // Missing keys get defaults: false for stop on error, showing SQL and always showing
        // success; true for statistics, warnings, warning headers and column headers; an empty
        // string for the three size limits; and 1 for the margin length.
        String stopOnError = props.getProperty("results.scriptexec.stoponerror", String.valueOf(false));
        String maxBlob = props.getProperty("results.retrieve.maxblobblocks", "");
        String maxClob = props.getProperty("results.retrieve.maxcloblines", "");
        String maxDisplayValue = props.getProperty("results.display.maxcellvalue", "");
        String showSQL = props.getProperty("results.display.sql", String.valueOf(false));
        String showStats = props.getProperty("results.display.querystats", String.valueOf(true));
        String showWarningHeader = props.getProperty("results.display.warningheaders", String.valueOf(true));
        String showWarnings = props.getProperty("results.display.warnings", String.valueOf(true));
        String showHeaders = props.getProperty("results.display.columnheaders", String.valueOf(true));
        String showOnSuccess = props.getProperty("results.display.alwaysdisplaysuccess", String.valueOf(false));
        String separator = props.getProperty("results.display.margincharlength", String.valueOf(1));
        SqlValueUtils.parseBoolean(showSQL);
        // Besides the blob key, three other keys change name in the context: maxcloblines to
        // maxclob, maxcellvalue to maxvalue, and alwaysdisplaysuccess to alwayssuccess; the rest
        // keep their names.
        ctx.setProperty("results.scriptexec.stoponerror", stopOnError);
        ctx.setProperty("results.retrieve.maxblob", maxBlob);
        ctx.setProperty("results.retrieve.maxclob", maxClob);
        ctx.setProperty("results.display.maxvalue", maxDisplayValue);
        ctx.setProperty("results.display.sql", showSQL);
        ctx.setProperty("results.display.querystats", showStats);
        ctx.setProperty("results.display.warningheaders", showWarningHeader);
        ctx.setProperty("results.display.warnings", showWarnings);
        ctx.setProperty("results.display.columnheaders", showHeaders);
        ctx.setProperty("results.display.alwayssuccess", showOnSuccess);
        ctx.setProperty("results.display.margincharlength", separator);
        // Vendor keys lose their prefix and dot. With prefix "abc", "abc.format.null" is stored as
        // "format.null", using substring(4).
        String dbTypePrefix = DbVendorSettings.getVendorKey(this.connectionInfo);
        String dtTypeFormatKey = dbTypePrefix + ".format.datatype";
        String nullValueKey = dbTypePrefix + ".format.null";
        String nullValueLabel = null;
        String nullValueFormat = null;
        // Nulls are shown as "(null)" unless the vendor's null format is configured.
        nullValueFormat = props.getProperty(nullValueKey, "(null)");
        // The null format is always written, so the context gets either the configured value or
        // "(null)".
        ctx.setProperty(nullValueKey.substring(dbTypePrefix.length() + 1), nullValueFormat);
        // Every product key is scanned, and the cast assumes all keys are Strings.
        Enumeration en = props.keys();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            // This is a prefix match. "abc.format.datatype.date" is copied as
            // "format.datatype.date".
            if (key.startsWith(dtTypeFormatKey)) {
                // Because startsWith also matches the bare key, "abc.format.datatype" itself is
                // stored as "format.datatype".
                ctx.setProperty(key.substring(dbTypePrefix.length() + 1), props.getProperty(key));
            }
        }
        return props;
    }
}
