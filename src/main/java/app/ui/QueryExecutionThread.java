/*
 * Background thread that runs a SQL script for a package editor and reports progress on the Swing
 * event thread. run works in a fixed order: an init task on the event thread, setScript, a task
 * marking the run as started, and execute3. These are followed by a results task, an options task
 * in a finally block, and a low-memory warning task. The executor field is used by both run and
 * cancelQuery; createExecutor assigns it, and it must be set before run reaches setScript. Status
 * text from the engine arrives through setResult and is passed to the event thread.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.SwingUtilities;

public class QueryExecutionThread extends Thread implements QueryCallback {

    PackageEditorPanel session;
    /**
     * Shared with the engine through createExecutor, so a cancel request is visible on both sides.
     */
    private final CancelFlag cancelToken = new CancelFlag();
    ScriptEngine executor = null;
    ActionListener listener;
    ConnectionProfile connectionInfo;
    Connection _conn;
    boolean stopOnError = false;
    boolean autoCommit = false;
    private boolean keepResults = false;
    boolean showSql = false;
    String sql = "";
    String scriptText = "";
    String pendingSql = "";
    static ServiceLogger logger = ServiceLogger.getCallerLogger();
    QueryStatusThread queryAnalyzer;
    String _title;
    Properties _props;
    boolean finished;
    String errorMessage;
    /**
     * Set when the engine throws MemoryException during execution.
     */
    boolean outOfMemory;

    public QueryExecutionThread(PackageEditorPanel session,
            ActionListener listener, ConnectionProfile connectionInfo, Connection conn,
            String sql, boolean stopOnError, boolean autoCommit, boolean keepResults, boolean showSql) {
        this.session = session;
        this.listener = listener;
        this.connectionInfo = connectionInfo;
        this._conn = conn;
        this.sql = sql;
        this.stopOnError = stopOnError;
        this.autoCommit = autoCommit;
        this.keepResults = keepResults;
        this.showSql = showSql;
    }

    @Override
    public void setResult(String s, boolean finished) {
        // Null text is dropped. Other text goes to the event thread together with the finished
        // flag, because Swing components are updated only there.
        if (s == null) {
            return;
        }
        GuiUtils.runOnEdt(new StatusTextUpdater(this, finished, s));

    }   // END: setResult

    @Override
    public void cancelQuery() {
        cancelToken.setCanceled(true);
        if (executor != null) {
            executor.cancelQuery();
        }
    }    // END: cancelQuery

    @Override
    public void run() {
        // invokeAndWait blocks this thread until the task has run on the event thread, so each
        // later step sees the GUI changes made by the one before.
        try {
            SwingUtilities.invokeAndWait(new PackageEditorInitTask(this));
        } catch (Exception e) {
            logger.logError(e);
        }

        try {
            try {
                // A failure to load the script is only printed, and execution is still attempted.
                executor.setScript(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                SwingUtilities.invokeAndWait(new ExecutingScriptTask(this));
            } catch (Exception e) {
                logger.logError(e);
            }

            // execute now
            try {
                executor.execute3();
            } catch (MemoryException m) {
                outOfMemory = true;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (java.lang.OutOfMemoryError ome) {
                logger.error("Ran out of memory while preparing text results.", ome);
            }

            // This call has no try of its own. An interruption or a failure inside the task goes
            // to the outer catch, which sets errorMessage to empty text.
            SwingUtilities.invokeAndWait(new PackageQueryRunnable(this));
        } catch (Exception e) {
            errorMessage = "";
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not the steps above failed.
                SwingUtilities.invokeAndWait(new ApplyOptionsTask(this));
            } catch (Exception e) {
                logger.logError(e);
            }
        }

        try {
            SwingUtilities.invokeAndWait(new LowMemoryWarning(this));
        } catch (Exception e) {
            logger.logError(e);
        }
    }

    protected void createExecutor() {
    	// The row limit comes from the session, and the three statement-cache flags come from the
    	// profile's vendor settings.
    	int maxRows = session.getMaxResults();
        boolean bbsscSupported = DbVendorSettings.isBbsscSupported(connectionInfo);
        boolean ssscSupported = DbVendorSettings.isSsscSupported(connectionInfo);
        boolean ddsscSupported = DbVendorSettings.isDdsscSupported(connectionInfo);
        // Binary values are converted to hex unless the option is saved as false; the default when
        // the option is unset is true.
        boolean binaryToHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);
        DbVendorSettings.shouldCreateExplainTable(connectionInfo);
        DbVendorSettings.shouldDropExplainTable(connectionInfo);
        DbVendorSettings.getExplainTableSchema(connectionInfo);
        DbVendorSettings.getExplainTableName(connectionInfo);
        boolean keepOptionsSettings = false;

        // Arguments are positional; their order must match the ScriptEngine constructor.
        executor = new ScriptEngine(
                connectionInfo, _conn, this, cancelToken, null,
                stopOnError, autoCommit, keepResults, showSql, false,
                false, false, maxRows,
                bbsscSupported, ssscSupported, ddsscSupported, keepOptionsSettings,
                binaryToHex);
    }    // END: createExecutor

    /**
     * Copies result options from the saved product settings into the engine's property store and
     * returns the full settings. Some keys are renamed on the way; for example,
     * results.retrieve.maxblobblocks becomes results.retrieve.maxblob. executor must exist before
     * this is called.
     */
    protected Properties getProperties() {
        Properties properties = ProductSettings.getInstance2().readProperties();
        PropertyStore commandcontext = executor.getProperties();

        // Defaults apply when a key is absent: empty text for the blob, clob and cell-value
        // limits, and false for stop-on-error, SQL display and always-success. The remaining
        // display flags default to true, and the margin length to 1.
        String stopOnError = properties.getProperty("results.scriptexec.stoponerror", String.valueOf(false));
        String blob = properties.getProperty("results.retrieve.maxblobblocks", "");
        String clob = properties.getProperty("results.retrieve.maxcloblines", "");
        String cval = properties.getProperty("results.display.maxcellvalue", "");
        String sql = properties.getProperty("results.display.sql", String.valueOf(false));
        String stats = properties.getProperty("results.display.querystats", String.valueOf(true));
        String warnheaders = properties.getProperty("results.display.warningheaders", String.valueOf(true));
        String warnings = properties.getProperty("results.display.warnings", String.valueOf(true));
        String colheaders = properties.getProperty("results.display.columnheaders", String.valueOf(true));
        String success = properties.getProperty("results.display.alwaysdisplaysuccess", String.valueOf(false));
        String marginLen = properties.getProperty("results.display.margincharlength", String.valueOf(1));

        commandcontext.setProperty("results.scriptexec.stoponerror", stopOnError);
        commandcontext.setProperty("results.retrieve.maxblob", blob);
        commandcontext.setProperty("results.retrieve.maxclob", clob);
        commandcontext.setProperty("results.display.maxvalue", cval);
        commandcontext.setProperty("results.display.sql", sql);
        commandcontext.setProperty("results.display.querystats", stats);
        commandcontext.setProperty("results.display.warningheaders", warnheaders);
        commandcontext.setProperty("results.display.warnings", warnings);
        commandcontext.setProperty("results.display.columnheaders", colheaders);
        commandcontext.setProperty("results.display.alwayssuccess", success);
        commandcontext.setProperty("results.display.margincharlength", marginLen);

        // Vendor keys lose their vendor prefix and the following dot before they are stored. For
        // example, with vendor key v, v.format.null is stored as format.null.
        String vendorKey = DbVendorSettings.getVendorKey(connectionInfo);
        String formatKey = vendorKey + ".format.datatype";
        String nullKey = vendorKey + ".format.null";
        Enumeration e = null;
        String k = null;
        String nullformat = null;
        // "(null)" is used when no null format is saved, so the engine always receives this key.
        nullformat = properties.getProperty(nullKey, "(null)");
        commandcontext.setProperty(nullKey.substring(vendorKey.length() + 1), nullformat);
        for (e = properties.keys(); e.hasMoreElements();) {
            k = (String) e.nextElement();
            // startsWith also matches longer keys that share the prefix, such as
            // v.format.datatype.date, so every datatype format for the vendor is copied.
            if (k.startsWith(formatKey)) {
                commandcontext.setProperty(k.substring(vendorKey.length() + 1), properties.getProperty(k));
            }
        }
        return properties;
    }    // END: getProperties
}
