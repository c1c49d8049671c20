/*
 * Records executed SQL statements on disk and keeps two shared Swing table models of them: history
 * for recent entries and archive for search results. Each entry is a pair of files whose base name
 * is the start time in milliseconds: a .hdr properties file with metadata, and a .sql file with
 * the statement text after a byte order mark. addHistoryEntry writes the pair, inserts a row at
 * the top of history, then trims the oldest rows by deleting their files or moving them into the
 * archive directory. loadEntries and loadEntriesInBackground scan a directory, filter the header
 * files by day range and text, and rebuild rows. Every public method that touches the models is
 * synchronized on the class, so the models and statusBar are only changed one call at a time.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.StartupThread;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.jidesoft.status.ProgressStatusBarItem;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SqlHistory {
    public static final int DEFAULT_MAX_ROWS = 1000;

    public static final String ENCODING = "UTF-8";

    // Both suffixes are four characters long, and the loaders strip exactly four characters from a
    // file name to recover its timestamp, so a new suffix must keep that length.
    public static final String HEADER_EXT = ".hdr";

    public static final String SQL_EXT = ".sql";

    // The first argument is the text returned by getProperty and written under the STATUS header
    // key; loading passes that stored text to NamedProperty.findByProperty, so existing files only
    // match while these values stay the same.
    public static final NamedProperty STATUS_CANCELLED = new NamedProperty("Cancelled", Messages.get("History.Msg-Cancelled", "Cancelled"));
    public static final NamedProperty STATUS_FAILED = new NamedProperty("Failed", Messages.get("History.Msg-Failed", "Failed"));
    public static final NamedProperty STATUS_FAILED_CANCELLED = new NamedProperty("Failed - cancelled by user", Messages.get("History.Msg-FailedCancelled", "Failed - Cancelled by User"));
    public static final NamedProperty STATUS_FAILED_COMMIT = new NamedProperty("Failed - commit failed", Messages.get("History.Msg-FailedCommit", "Failed - Commit Failed"));
    public static final NamedProperty STATUS_FAILED_INCORRECT_UPDATE = new NamedProperty("Failed - incorrect update", Messages.get("History.Msg-FailedIncorrectUpdate", "Failed - Incorrect Update"));
    public static final NamedProperty STATUS_FAILED_LOW_MEMORY = new NamedProperty("Failed - Low Memory", Messages.get("History.Msg-FailedLowMemory", "Failed - Low Memory"));
    public static final NamedProperty STATUS_FAILED_UNEXPECTED = new NamedProperty("Failed - unexpected error", Messages.get("History.Msg-FailedUnexpected", "Failed - Unexpected Error"));
    public static final NamedProperty STATUS_SUCCESS = new NamedProperty("Success", Messages.get("History.Msg-Success", "Success"));

    public static final NamedProperty[] STATUSES = {
        STATUS_CANCELLED,
        STATUS_FAILED,
        STATUS_FAILED_CANCELLED,
        STATUS_FAILED_COMMIT,
        STATUS_FAILED_INCORRECT_UPDATE,
        STATUS_FAILED_LOW_MEMORY,
        STATUS_FAILED_UNEXPECTED,
        STATUS_SUCCESS,
    };

    // As with the statuses, the first argument is what getProperty writes under the CALLER key,
    // and loading hands the stored text back to SqlHistoryCaller.of.
    public static final SqlHistoryCaller CALLER_DEBUGGER = new SqlHistoryCaller("Debugger (Execute)", Messages.get("History.callerDebugger", "Debugger (Execute)"));
    public static final SqlHistoryCaller CALLER_QA_EXECUTE = new SqlHistoryCaller("Query Analyzer (Execute)", Messages.get("History.callerQAExecute", "Query Analyzer (Execute)"));
    public static final SqlHistoryCaller CALLER_QA_EXECUTE_EDIT = new SqlHistoryCaller("Query Analyzer (Execute Edit)", Messages.get("History.callerQAExecuteEdit", "Query Analyzer (Execute Edit)"));
    public static final SqlHistoryCaller CALLER_TABLE_DATA_EDITOR = new SqlHistoryCaller("Table Data Editor", Messages.get("History.callerTDE", "Table Data Editor"));
    public static final SqlHistoryCaller CALLER_QUERY_BUILDER = new SqlHistoryCaller("Query Builder", Messages.get("History.callerQueryBuilder", "Query Builder"));
    public static final SqlHistoryCaller CALLER_VISUAL_EDITING = new SqlHistoryCaller("Visual Editing", Messages.get("History.callerVisualEditingDialog", "Visual Editing"));

    public static final SqlHistoryCaller[] CALLERS = {
        CALLER_DEBUGGER,
        CALLER_QA_EXECUTE,
        CALLER_QA_EXECUTE_EDIT,
        CALLER_QUERY_BUILDER,
        CALLER_TABLE_DATA_EDITOR,
        CALLER_VISUAL_EDITING,
    };

    // Keys of the .hdr properties file, written by addHistoryEntry and read back by loadEntries.
    public static final String CONNECTION_TYPE_KEY = "CONNECTION_TYPE";
    public static final String SERVER_NAME = "SERVER_NAME";
    public static final String DATABASE = "DATABASE";
    public static final String ROWS_AFFECTED_KEY = "ROWS_AFFECTED";
    public static final String STMT_NO_KEY = "STMT_NO";
    public static final String STMT_TIME_KEY = "STMT_TIME";
    public static final String STMT_END_TIME_KEY = "STMT_END_TIME";
    public static final String CALLER_KEY = "CALLER";
    public static final String STATUS = "STATUS";

    public static final String USER_NAME = "USER_NAME";
    public static final String HOST_ADDRESS_KEY = "HOST_ADDRESS";
    // history holds recent entries with the newest at row 0; archive holds the rows found by
    // searchArchive.
    private static LogTableModel history;
    private static LogTableModel archive;

    // Every row list built here has eleven elements in this order: start Timestamp, end Timestamp,
    // server type display name, statement number, SQL text, rows affected, database, server name,
    // caller, status, and elapsed seconds as a BigDecimal.
    public static String[] COLUMN_NAMES = new String[11];

    // Null until attachStatusBar runs; loadEntriesInBackground uses it without a null check, so a
    // search needs the dialog attached first.
    static HistoryDialog statusBar;

    static
    {
        COLUMN_NAMES[0] = Messages.get("History.columnStartDate", "Start Date/Time");
        COLUMN_NAMES[1] = Messages.get("History.columnEndDate", "End Date/Time");
        COLUMN_NAMES[2] = Messages.get("History.columnServerType", "Server Type");
        COLUMN_NAMES[3] = Messages.get("History.columnNumStmts", "# Stmts");
        COLUMN_NAMES[4] = Messages.get("History.columnSQLStmt", "SQL Statement");
        COLUMN_NAMES[5] = Messages.get("History.columnRowAffected", "Rows Affected");
        COLUMN_NAMES[6] = Messages.get("History.columnDatabaseName", "Database Name");
        COLUMN_NAMES[7] = Messages.get("History.columnServerName", "Server Name");
        COLUMN_NAMES[8] = Messages.get("History.columnTool", "Tool");
        COLUMN_NAMES[9] = Messages.get("History.columnFinalStatus", "Final Status");
        COLUMN_NAMES[10] = Messages.get("History.columnExecutionTime", "Execution Time (second)");

        // Both models are built after COLUMN_NAMES is filled, so they receive the localized
        // headers.
        history = new LogTableModel(COLUMN_NAMES, new ArrayList());
        archive = new LogTableModel(COLUMN_NAMES, new ArrayList());
    }

    protected static ServiceLogger logger = ServiceLogger.getCallerLogger();

    // Empties the archive model; when a dialog is attached it also shows a "Search Cleared"
    // message.
    public synchronized static void clearSearchResults() {
        archive.clear();

        if (statusBar != null) {
            String msg = Messages.get("History.msgSearchCleared", "Search Cleared");

            // With message colouring enabled the message uses the configured error colours;
            // otherwise it is set as plain text.
            if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
                Color bgr = OptionSettings.getPropertyColor("results.messagecoloring.errorbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND);
                Color fgr = OptionSettings.getPropertyColor("results.messagecoloring.errorfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND);
                statusBar.setStatusMessage(msg, bgr, fgr);
            } else {
                statusBar.setStatusText(msg);
            }
        }
    }

    public synchronized static void startDisplayThread() {
        StartupThread thread = new StartupThread();
        thread.start();
    }

    // The dialog is created once; each call points it at the given frame and shows it.
    public synchronized static void attachStatusBar(WorkspaceFrame ide) {
        if (statusBar == null) {
            statusBar = new HistoryDialog(ide);
        }

        statusBar.open(ide);
    }

    // Does nothing when no dialog has been attached.
    public synchronized static void closeStatusBar() {
        if (statusBar != null) {
            statusBar.close();
        }
    }

    // Writes the entry's two files, adds its row at the top of history, then applies the
    // max-entries limit; any failure while writing ends the call before a row is added.
    public synchronized static void addHistoryEntry(
        String connectionType,
        int stmtNumber,
        String stmt,
        Long stmtStartTime,
        String serverName,
        SqlHistoryCaller caller,
        NamedProperty status,
        long rowsAffected,
        String database)
    {
        // A limit of -1 disables this check; with a limit of 100, statement 101 and later are not
        // recorded.
        if ((getMaxStatements() != -1) && (stmtNumber > getMaxStatements())) {
            return;
        }

        // getHistoryDirectory tries to create the directory, but if it still does not exist the
        // entry is dropped silently.
        File historyDir = getHistoryDirectory();
        if (!historyDir.exists()) {
            return;
        }

        if (status == null) {
            status = STATUS_SUCCESS;
        }

        // When no start time is given the start equals the end, so the elapsed time comes out as
        // 0.00.
        Timestamp stmtEndTime = new Timestamp(System.currentTimeMillis());
        Timestamp stmtStartTimestamp = null;
        if (stmtStartTime == null) {
            stmtStartTimestamp = stmtEndTime;
        } else {
            stmtStartTimestamp = new Timestamp(stmtStartTime.longValue());
        }

        // The file base name is the start millisecond, for example 12345 gives 12345.hdr and
        // 12345.sql; two entries with the same start millisecond write to the same pair, the later
        // overwriting the earlier.
        String name = String.valueOf(stmtStartTimestamp.getTime());
        String headerFileName = name + HEADER_EXT;
        String sqlFileName = name + SQL_EXT;
        File headerFile = new File(historyDir, headerFileName);
        File sqlFile = new File(historyDir, sqlFileName);

        FileOutputStream headerStream = null;
        BufferedWriter sqlWriter = null;

        try {
            headerFile.createNewFile();
            sqlFile.createNewFile();

            headerStream = new FileOutputStream(headerFile);
            sqlWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sqlFile), ENCODING));

            // Properties rejects null values, so missing strings are stored as empty text.
            if (connectionType == null) {
                connectionType = "";
            }

            if (serverName == null) {
                serverName = "";
            }

            if (database == null) {
                database = "";
            }

            Properties props = new Properties();
            props.setProperty(CONNECTION_TYPE_KEY, connectionType);
            props.setProperty(STMT_NO_KEY, String.valueOf(stmtNumber));
            props.setProperty(STMT_TIME_KEY, name);
            props.setProperty(STMT_END_TIME_KEY, String.valueOf(stmtEndTime.getTime()));
            props.setProperty(SERVER_NAME, serverName);
            props.setProperty(ROWS_AFFECTED_KEY, String.valueOf(rowsAffected));
            props.setProperty(CALLER_KEY, (caller == null ? "" : caller.getProperty()));
            props.setProperty(STATUS, status.getProperty());
            props.setProperty(DATABASE, database);
            // The user name and host address are kept only in the header file; the row built below
            // does not include them.
            props.setProperty(USER_NAME, System.getProperty("user.name"));
            props.setProperty(HOST_ADDRESS_KEY, PlatformUtils.getHostAddress());
            props.store(headerStream, "");

            // byte order mark
            sqlWriter.write((int) '\ufeff');
            sqlWriter.write(stmt);

        } catch (Exception ex) {
            // An exception here, for example from writing a null stmt, is logged and the method
            // returns with no row added, leaving the files with whatever was written.
            logger.logError(ex);
            return;
        } finally {
            // The finally block closes both streams on every path, including the early return from
            // the catch block.
            GuiUtils.closeQuietly(headerStream);
            GuiUtils.closeQuietly(sqlWriter);
        }

        // Index 0 holds the start Timestamp, which removeEntry and deleteArchiveEntry later turn
        // back into the file base name.
        ArrayList u = new ArrayList();
        u.add(stmtStartTimestamp);
        u.add(stmtEndTime);
        u.add(ConnectionProfile.toDisplayName(connectionType));
        u.add(stmtNumber);
        u.add(stmt);
        u.add(rowsAffected);
        u.add(database);
        u.add(serverName);
        u.add(caller);
        u.add(status);
        u.add(elapsedSeconds(stmtStartTimestamp.getTime(), stmtEndTime.getTime()));
        history.insertElementAt(u, 0);

        // When archiving is enabled, trimmed rows have their files moved to the archive directory;
        // otherwise the files are deleted.
        boolean b = OptionSettings.getPropertyBool("sqlhistory.archiveenable", false);

        // Rows are removed from the bottom, the oldest, until the count fits; with a limit of 20
        // and 21 rows, row 20 goes. A limit of 0 removes every row, including the one just added.
        if ((getMaxEntries() != -1) && (history.getSize() > getMaxEntries())) {
            int i = history.getSize() - getMaxEntries();
            while (history.getSize() > getMaxEntries()) {
                removeEntry(history.getSize() - 1, b);
            }
        }

        history.update();
    }

    // Applies the current max-entries limit to the rows already loaded, then notifies table
    // listeners that all data may have changed.
    public synchronized static void refreshHistory() {
        boolean b = OptionSettings.getPropertyBool("sqlhistory.archiveenable", false);

        if ((getMaxEntries() != -1) && (history.getSize() > getMaxEntries())) {
            int i = history.getSize() - getMaxEntries();
            while (history.getSize() > getMaxEntries()) {
                removeEntry(history.getSize() - 1, b);
            }
        }

        history.update();
        history.fireTableDataChanged();
    }

    // Returns the stored row list itself, in COLUMN_NAMES order.
    public synchronized static ArrayList getEntry(int row) {
        return (ArrayList) history.getRowAt(row);
    }

    public synchronized static ArrayList getArchiveEntry(int row) {
        return (ArrayList) archive.getRowAt(row);
    }

    // Rebuilds rows from a directory: collects the header timestamps within the day range,
    // optionally keeps only entries whose .sql file contains the text, reads each pair, and
    // inserts a row at the top of model.
    public synchronized static void loadEntries(LogTableModel model, File directory, Date low, Date high, String contains, boolean caseSensitive, int maxEntries) {
        if (!directory.exists()) {
            return;
        }

        File[] files = directory.listFiles();

        int fileCount = 0;
        for (int i = 0; i < files.length; ++i) {
            String fname = files[i].getName();
            if (!fname.endsWith(SQL_EXT)) {
                continue;
            }

            String fh = fname.substring(0, fname.length() - 4) + HEADER_EXT;
            for (int ii = 0; ii < files.length; ++ii) {
                if (files[ii].getName().equals(fh)) {
                    fileCount += 1;
                }
            }
        }

        // The set orders the timestamps with LongComparator and keeps each timestamp once.
        TreeSet fileNameSet = new TreeSet(new LongComparator());
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                File f = files[i];
                if ((f == null) || !f.getName().endsWith(HEADER_EXT)) {
                    continue;
                }

                Long timestamp = null;
                try {
                    // Strips the four-character suffix; a non-numeric base name throws, the
                    // message is printed, and that file is skipped.
                    String s = f.getName().substring(0, f.getName().length() - 4);
                    timestamp = Long.valueOf(s);
                } catch (Exception ex) {
                    timestamp = null;
                    System.out.println(ex.getMessage());
                }

                if (timestamp != null) {
                    Date d = new Date(timestamp);
                    // Truncates to local midnight so that only the day is compared: a file stamped
                    // 15:30 passes a low bound of that day's 00:00, but would fail a low bound of
                    // that day's 09:00.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    cal.set(Calendar.MILLISECOND, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    if (isInRange(cal.getTime(), low, high)) {
                        fileNameSet.add(timestamp);
                    }
                }
            }
        }

        String path = directory.getAbsolutePath();
        Iterator names = fileNameSet.iterator();
        int numLoaded = 0;

        // Each row is inserted at row 0, so the timestamp iterated last ends up at the top of the
        // model.
        while (names.hasNext()) {
            boolean hasErrors = false;
            Long currFile = (Long) names.next();

            boolean containsString = true;
            // An empty search text skips the content check; otherwise the .sql file must contain
            // the text, matched case-sensitively or not according to caseSensitive.
            if (!contains.equals("")) {
                containsString = FileUtils2.fileContainsText(path + File.separator + currFile.toString() + SQL_EXT, contains, caseSensitive, new String[] { "sql" });
            }
            if (!containsString) {
                continue;
            }

            File headerFile = new File(directory, currFile.toString() + HEADER_EXT);
            String connectionType = "";
            String serverName = "";
            String rowsAffected = "";
            String stmtNumber = "";
            String startTime = "";
            String endTime = "";
            String caller = "";
            String status = "";
            String database = "";
            Properties props = new Properties();
            FileInputStream propsStream = null;

            // If the header cannot be read, props stays empty and the entry is marked as failed,
            // so no row is added for it.
            try {
                propsStream = new FileInputStream(headerFile);
                props.load(propsStream);
                numLoaded += 1;
            } catch (Exception ex) {
                hasErrors = true;
                logger.error("Failed to load file: " + headerFile.getName() + " : " + ex.getMessage());
            } finally {
                GuiUtils.closeQuietly(propsStream);
            }

            // Missing keys default to empty text, except caller and status, which stay null and
            // are passed as null to the lookups below.
            connectionType = props.getProperty(CONNECTION_TYPE_KEY, "");
            serverName = props.getProperty(SERVER_NAME, "");
            rowsAffected = props.getProperty(ROWS_AFFECTED_KEY, "");
            stmtNumber = props.getProperty(STMT_NO_KEY, "");
            startTime = props.getProperty(STMT_TIME_KEY, "");
            endTime = props.getProperty(STMT_END_TIME_KEY, "");
            caller = props.getProperty(CALLER_KEY);
            status = props.getProperty(STATUS);
            database = props.getProperty(DATABASE, "");
            long startRuntime = 0L;
            long stopRuntime = 0L;
            int stmtNo = 0;

            // An unreadable statement number drops the whole entry.
            try {
                stmtNo = Integer.valueOf(stmtNumber).intValue();
            } catch (Exception ex) {
                hasErrors = true;
            }

            // Unparsable times become -1; below, the row then shows the current time, and the
            // elapsed time comes out null.
            long startTMillis = 0;
            long stopTMillis = 0;
            try {
                startTMillis = Long.valueOf(startTime).longValue();
            } catch (Exception ex) {
                startTMillis = -1;
            }
            try {
                stopTMillis = Long.valueOf(endTime).longValue();
            } catch (Exception ex) {
                stopTMillis = -1;
            }

            String query = null;
            File sqlFile = new File(directory, currFile + SQL_EXT);

            // A .sql file that cannot be read also drops the entry.
            try {
                query = FileUtils2.readTextDetectingEncoding(sqlFile);
            } catch (Exception ex) {
                hasErrors = true;
                System.out.println("Failed to read from file: " + sqlFile.getName() + " : " + ex.getMessage());
            }

            if (!hasErrors) {
                ArrayList u = new ArrayList();

                // A missing or non-positive start time is shown as the current time, so the row's
                // index-0 timestamp no longer matches its file name.
                if (startTMillis > 0) {
                    u.add(new Timestamp(startTMillis));
                } else {
                    Timestamp t = new Timestamp(new Date().getTime());
                    u.add(t);
                }

                if (stopTMillis > 0) {
                    u.add(new Timestamp(stopTMillis));
                } else {
                    Timestamp t = new Timestamp(new Date().getTime());
                    u.add(t);
                }

                u.add(ConnectionProfile.toDisplayName(connectionType));
                u.add(stmtNo);
                u.add(query);

                // Unparsable rows-affected text is shown as 0.
                try {
                    long ra = Long.valueOf(rowsAffected).longValue();
                    u.add(ra);
                } catch (Exception ex) {
                    u.add(0L);
                }

                u.add(database);
                u.add(serverName);
                u.add(SqlHistoryCaller.of(caller));
                u.add(NamedProperty.findByProperty(status));
                // Uses the parsed times rather than the substituted current time, so the value is
                // null when either time was missing.
                u.add(elapsedSeconds(startTMillis, stopTMillis));

                model.insertElementAt(u, 0);
            }
        }

        // A negative maxEntries means no limit; otherwise rows are cut from the bottom until at
        // most maxEntries remain.
        if (maxEntries >= 0) {
            while (model.getRowCount() > maxEntries) {
                model.removeRow(model.getRowCount() - 1);
                numLoaded -= 1;
            }
        }
    }

    // Returns null unless both times are positive; otherwise it divides the difference by 1000 to
    // two places, rounding half up. For example, start 1000 and stop 3456 give 2456 / 1000 =
    // 2.456, which rounds to 2.46.
    static BigDecimal elapsedSeconds(long start, long stop) {
        BigDecimal res = null;
        if ((start > 0) && (stop > 0)) {
            BigDecimal a = new BigDecimal(stop - start);
            res = a.divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP);
        }
        return res;
    }

    // Does the same header scan and day filter as loadEntries, then hands the matching timestamps
    // to an ArchiveSearchThread, which reads them and fills the model.
    public synchronized static void loadEntriesInBackground(LogTableModel model, String path, Date low, Date high, String contains, boolean ignoreCase, int maxEntries, boolean isArchive) {
        File directory = new File(path);

        // For a missing directory the dialog is told at once that the search is complete.
        if (!directory.exists()) {
            statusBar.onSearchComplete();
            statusBar.updateSearchUi(true);
            return;
        }

        ProgressStatusBarItem progress = statusBar.getProgressItem();
        statusBar.beginSearch();

        // A one-element array is passed to the cancel handler; the scan checks running[0] and
        // returns without starting the search thread once it is false.
        final boolean[] running = new boolean[] { true };

        progress.setCancelCallback(new SqlHistorySearchCancelHandler(running));

        File[] files = directory.listFiles();

        statusBar.setSearchRunning(false);

        // Counts two files per entry, so 10 files give 5.
        int totalFiles = files.length / 2;

        // Unlike loadEntries, the timestamps here are ordered with DescendingComparator.
        TreeSet fileNameSet = new TreeSet(new DescendingComparator());
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                if (!running[0]) {
                    return;
                }

                File f = files[i];
                if ((f == null) || !f.getName().endsWith(HEADER_EXT)) {
                    continue;
                }

                Long timestamp = null;
                try {
                    String s = f.getName().substring(0, f.getName().length() - 4);
                    timestamp = Long.valueOf(s);
                } catch (Exception ex) {
                    timestamp = null;
                    logger.logError(ex);
                }

                if (timestamp != null) {
                    Date d = new Date(timestamp);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    cal.set(Calendar.MILLISECOND, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    if (isInRange(cal.getTime(), low, high)) {
                        fileNameSet.add(timestamp);
                    }
                }
            }
        }

        if (!running[0]) {
            return;
        }

        ArchiveSearchThread thread = new ArchiveSearchThread(model, fileNameSet, path, contains, ignoreCase, maxEntries, isArchive, progress, statusBar, totalFiles);
        thread.start();
    }

    // Loads every history entry with no date or text filter and no limit; the model is not cleared
    // first, so the rows are added to any already present.
    public synchronized static void reloadHistory() {
        File directory = getHistoryDirectory();
        loadEntries(history, directory, null, null, "", false, -1);
    }

    // Clears the archive model first, then starts a background search of the configured archive
    // directory.
    public synchronized static void searchArchive(Date low, Date high, String contains, boolean caseSensitive, int maxEntries) {
        archive.clear();
        File directory = OptionSettings.getPropertyFile("sqlhistory.archivedirectory", OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY);
        loadEntriesInBackground(archive, directory.getAbsolutePath(), low, high, contains, caseSensitive, maxEntries, true);
    }

    // Removes the row and deletes the pair of archive files named by its index-0 start time, so
    // that value must still equal the file base name.
    public synchronized static void deleteArchiveEntry(int currEntry) {
        ArrayList u = (ArrayList) archive.removeRow(currEntry);
        Timestamp t = (Timestamp) u.get(0);
        long l = t.getTime();

        File dir = OptionSettings.getPropertyFile("sqlhistory.archivedirectory", OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY);
        File statsFile = new File(dir, String.valueOf(l) + HEADER_EXT);
        File queryFile = new File(dir, String.valueOf(l) + SQL_EXT);
        statsFile.delete();
        queryFile.delete();
    }

    // Deletes from the last row to the first, so removing a row never shifts the rows still to be
    // visited.
    public synchronized static void deleteAllArchiveEntries() {
        for (int i = archive.getSize() - 1; i >= 0; --i) {
            deleteArchiveEntry(i);
        }
    }

    // Removes a history row and either moves its two files into the archive directory
    // (archiveEntry true) or deletes them.
    public synchronized static void removeEntry(int currEntry, boolean archiveEntry) {
        ArrayList u = (ArrayList) history.removeRow(currEntry);
        Timestamp t = (Timestamp) u.get(0);
        long l = t.getTime();

        File dir = getHistoryDirectory();
        File statsFile = new File(dir, String.valueOf(l) + HEADER_EXT);
        File queryFile = new File(dir, String.valueOf(l) + SQL_EXT);

        if (archiveEntry) {
            File archDir = OptionSettings.getPropertyFile("sqlhistory.archivedirectory", OptionSettingsDefaults.SQL_HISTORY_ARCHIVE_DIRECTORY);
            try {
                // Creates the archive directory on first use, so the renames have a target.
                if (!archDir.exists()) {
                    archDir.mkdirs();
                }
                File dst = new File(archDir.getAbsolutePath(), String.valueOf(l) + HEADER_EXT);
                File dst2 = new File(archDir.getAbsolutePath(), String.valueOf(l) + SQL_EXT);
                statsFile.renameTo(dst);
                queryFile.renameTo(dst2);
                // Called after every move, but trimArchive only acts once per configured period.
                trimArchive(archDir);
            } catch (Exception ex) {
                logger.error("Cannot move file to archive");
            }
        } else {
            statsFile.delete();
            queryFile.delete();
        }
    }

    // Zero means trimArchive has not run yet; the first call only records the time.
    private static long lastTrimTime = 0;

    // After the first call, acts only when the configured period in minutes has passed: 30 gives
    // 30 * 60000 = 1800000 ms. The default of -1 gives a negative value and disables trimming,
    // while 0 trims on every call. Deletion runs only when a positive max size is set, on an
    // OldFileCleaner thread at priority 3, below the normal priority of 5.
    protected static void trimArchive(File dir) {
        if (lastTrimTime == 0) {
            lastTrimTime = System.currentTimeMillis();
            return;
        }

        long minutesElapsed = OptionSettings.getPropertyInt("sqlhistory.archive.trim.period", -1);
        long millisElapsed = minutesElapsed * 60000;
        if (millisElapsed < 0) {
            return;
        }

        if ((System.currentTimeMillis() - lastTrimTime) < millisElapsed) {
            return;
        }

        lastTrimTime = System.currentTimeMillis();

        int maxSize = OptionSettings.getPropertyInt("sqlhistory.archive.max.size", -1);
        if (maxSize > 0) {
            OldFileCleaner deleteThread = new OldFileCleaner(dir, maxSize);
            deleteThread.setPriority(3);
            deleteThread.start();
        }
    }

    // Swaps the ending of a path: "/h/12345.hdr" with ".hdr" and ".sql" gives "/h/12345.sql".
    // Returns null when the path does not end with suffix1.
    protected static File replaceSuffix(File file, String suffix1, String suffix2) {
        String path = file.getAbsolutePath();
        if (path.endsWith(suffix1)) {
            String newPath = path.substring(0, path.length() - suffix1.length());
            newPath += suffix2;
            return new File(newPath);
        }
        return null;
    }

    public synchronized static void deleteEntry(int currEntry) {
        removeEntry(currEntry, false);
    }

    public synchronized static void archiveEntry(int currEntry) {
        removeEntry(currEntry, true);
    }

    // Goes backwards so that each removal leaves the lower indexes valid.
    public synchronized static void deleteAllEntries() {
        for (int i = history.getSize() - 1; i >= 0; --i) {
            deleteEntry(i);
        }
    }

    public synchronized static void archiveAllEntries() {
        for (int i = history.getSize() - 1; i >= 0; --i) {
            archiveEntry(i);
        }
    }

    // Returns the live shared model, not a copy.
    public synchronized static LogTableModel getHistoryModel() {
        return history;
    }

    public synchronized static LogTableModel getArchiveModel() {
        return archive;
    }

    // Reads sqlhistory.maxEntries from the product settings; an absent key gives 20, unparsable
    // text gives 200, and the callers treat -1 as no limit.
    public static int getMaxEntries() {
        Properties props = ProductSettings.getInstance2().getProperties();
        String s = props.getProperty("sqlhistory.maxEntries", String.valueOf(20));
        int result = 200;
        try {
            result = Integer.parseInt(s);
        } catch (Exception ex) {
            result = 200;
        }

        return result;
    }

    // An absent key gives 100 statements per entry; unparsable text gives -1, which turns the
    // limit off in addHistoryEntry.
    public static int getMaxStatements() {
        Properties props = ProductSettings.getInstance2().getProperties();
        String s = props.getProperty("sqlhistory.maxStatementsPerEntry", String.valueOf(100));
        int result = -1;
        try {
            result = Integer.parseInt(s);
        } catch (Exception ex) {
            result = -1;
        }

        return result;
    }

    // Both bounds are inclusive and a null bound is open: with low null and high D, any d on or
    // before D passes.
    private static boolean isInRange(Date d, Date low, Date high) {
        if (low == null) {
            if (high == null) {
                return true;
            } else {
                return d.equals(high) || d.before(high);
            }
        }

        if (high == null) {
            return d.equals(low) || d.after(low);
        }

        return (d.equals(low) || d.after(low)) && (d.equals(high) || d.before(high));
    }

    // Cached after the first lookup, so a later change to the sqlhistory.directory setting is not
    // seen until restart.
    private static File historyDirectory = null;

    // Uses ProductSettings.HISTORY_DIR when no directory is configured. The result is cached even
    // if mkdirs fails, which is why callers check exists themselves.
    public static File getHistoryDirectory() {
        if (historyDirectory == null) {
            File directory = OptionSettings.getPropertyFile("sqlhistory.directory", (File) null);
            if (directory == null) {
                directory = ProductSettings.HISTORY_DIR;
            }
            directory.mkdirs();
            historyDirectory = directory;
        }

        return historyDirectory;
    }
}
