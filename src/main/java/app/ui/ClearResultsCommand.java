/*
 * A script command, registered under CLEARRESULTS, that frees the memory held by earlier execution
 * results. execute reads the engine, connection profile and JDBC connection from the property
 * store and stops silently unless all three are present. It then calls clearResults through
 * runClear. clearResults walks the engine's row list from the end, empties each ExecutionResult3's
 * nested rows, output text and column names, and removes entries as clearAll dictates. A
 * low-memory check runs afterwards, whether or not the clearing fails.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Releases memory held by execution results in the current ScriptEngine. With clearAll false
 * every result is emptied and the row list is cleared. With clearAll true only the last
 * ExecutionResult3 is handled.
 */
public class ClearResultsCommand extends PropertyStringCodec {
    public static final String NAME = "CLEARRESULTS";
    public static final String CLEAR_RESULTS_TITLE = "clearResults";
    /**
     * Set to false by the constructor; it is protected, so a subclass can set it to true and
     * remove only the newest result.
     */
    protected boolean clearAll;
    private ScriptEngine context;
    private ConnectionProfile connectionProperties;
    private Connection _conn;

    public ClearResultsCommand() {

        clearAll = false;
    }

    @Override
    public String getName() {

        return "CLEARRESULTS";
    }

    public static String getDisplayName() {

        return "clearResults";
    }

    @Override
    public void execute(final PropertyStore pr, final ExecutionResult3 results, final Object[] params) {

        // All three lookups default to null, so a missing key and a null value both end the
        // command before anything is cleared.
        context = (ScriptEngine) pr.getProperty("system.context", null);

        connectionProperties = (ConnectionProfile) pr.getProperty(
                "system.connection_properties", null);
        _conn = (Connection) pr.getProperty("system.connection", null);
        if (context == null) {
            return;
        }
        if (connectionProperties == null) {
            return;
        }
        if (_conn == null) {
            return;
        }

        runClear(params);
    }

    protected void runClear(final Object[] params) {
        try {
            try {
                // Any runtime exception from clearResults passes through unchanged.
                clearResults();
            } finally {
            }
        } catch (Exception e) {
            throw e;
        } finally {
        }
    }

    protected void clearResults() {
        ArrayList al;
        try {
            al = context.getRows();

            ArrayList objectArray;
            if (clearAll) {
                // only the most recent result is released and removed
                if (al.size() > 0) {
                    // Scanning from the end means the first ExecutionResult3 found is the newest
                    // one; non-result entries after it are skipped and kept. Example: with rows
                    // [A, s, C], where A and C are results and s is not, C is emptied and removed,
                    // leaving [A, s].
                    for (int y = al.size() - 1; y >= 0; --y) {
                        objectArray = null;
                        final Object entry = al.get(y);
                        if (entry instanceof ExecutionResult3) {
                            objectArray = ((ExecutionResult3) entry).resultRows;
                            clearSubList(objectArray);
                            ExecutionResult3 er3 = ((ExecutionResult3) entry);
                            if (er3.output != null) {
                                // setLength(0) drops the text and trimToSize then shrinks the
                                // builder's buffer, so the memory is released, not just the
                                // content.
                                er3.output.setLength(0);
                                er3.output.trimToSize();
                            }
                            if (er3.columnNames != null) {
                                er3.columnNames.clear();
                                er3.columnNames.trimToSize();
                            }
                            al.remove(y);
                            break;
                        }
                    }
                }
            } else {
                if (al.size() > 0) {
                    // In this branch every result is emptied in place and then the whole list is
                    // cleared, non-result entries included: the same [A, s, C] ends as [].
                    for (int y = al.size() - 1; y >= 0; --y) {
                        objectArray = null;
                        final Object entry = al.get(y);
                        if (entry instanceof ExecutionResult3) {
                            objectArray = ((ExecutionResult3) entry).resultRows;
                            clearSubList(objectArray);
                            ExecutionResult3 er3 = ((ExecutionResult3) entry);
                            if (er3.output != null) {
                                er3.output.setLength(0);
                                er3.output.trimToSize();
                            }
                            if (er3.columnNames != null) {
                                er3.columnNames.clear();
                                er3.columnNames.trimToSize();
                            }
                        }
                    }
                }
                al.clear();
            }

            // The return value is not used. The call runs after a successful clear and again
            // before an exception is rethrown.
            MemoryException.isLowMemory();
        } catch (Exception e) {
            MemoryException.isLowMemory();
            throw e;
        }
    }

    private void clearSubList(final ArrayList doList) {
        // A null or empty list returns at once.
        if (doList == null || doList.size() <= 0) {
            return;
        }

        for (int x = 0; x < doList.size(); ++x) {
            final Object entry = doList.get(x);
            // Only ExecutionResult2 entries have their inner columns and rows emptied, and only
            // when resultRows is non-null; the outer list is cleared afterwards whatever its
            // entries were.
            if (entry instanceof ExecutionResult2) {
                final ExecutionResult2 er = (ExecutionResult2) entry;
                if (er.resultRows != null) {
                    er.resultColumns.clear();
                    er.resultColumns.trimToSize();
                    er.resultRows.clear();
                    er.resultRows.trimToSize();
                }
            }
        }
        doList.clear();
        doList.trimToSize();
    }
}
