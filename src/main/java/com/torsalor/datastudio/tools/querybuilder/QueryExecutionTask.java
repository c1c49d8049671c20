/*
 * All of this task's state lives on the owning QueryThread. It reads that thread's frame, script,
 * connection and database info, and fills in its title, status thread, script engine, properties
 * and the finished and ready flags. It puts the frame's buttons into running mode and returns
 * early for an empty script. Otherwise it starts the status thread, builds the engine and copies
 * settings into it, posting one status message before the setup and one after it.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.util.Enumeration;

import app.ui.DbVendorSettings;
import app.ui.Messages;
import app.ui.ProductSettings;
import app.ui.PropertyStore;
import app.ui.ScriptEngine;

/**
 * Prepares a run of the query builder's script. It sets the buttons, starts the status thread,
 * builds the ScriptEngine and copies result settings into it.
 */
class QueryExecutionTask implements Runnable {
    final QueryThread owner;

    QueryExecutionTask(QueryThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This time is passed to the status thread, so the timing counts from before any setup.
        long startTime = System.currentTimeMillis();
        owner._title = owner.frame.getSelectedTabTitle().trim();
        // While a run is in progress, execute and add-table are disabled and cancel is enabled.
        owner.frame.setButtonEnabled("QB_QUERY_EXECUTE", false);
        owner.frame.setButtonEnabled("QB_QUERY_CANCEL", true);
        owner.frame.setButtonEnabled("QB_QUERY_ADD_TABLE", false);
        // Old results are cleared even when the script turns out to be empty.
        owner.frame.clearResultTabs();

        // For a null or empty script the three buttons are put back and the task ends without
        // creating a status thread or an engine.
        if (owner.scriptText == null || owner.scriptText.length() < 1) {
            owner.frame.setButtonEnabled("QB_QUERY_EXECUTE", true);
            owner.frame.setButtonEnabled("QB_QUERY_CANCEL", false);
            owner.frame.setButtonEnabled("QB_QUERY_ADD_TABLE", true);
            return;
        }

        owner.resultHandler = new QueryStatusThread(owner, startTime, owner.frame.getTitle(), "Query Builder", owner.dbInfo);
        owner.resultHandler.start();
        owner.setStatus(Messages.get("QueryBuilderThread.statusPreparingScript", " Preparing script ..."), false, owner.coloring);

        // The toolbar index, these vendor capability flags and the binary-to-hex option are fixed
        // into the engine when it is constructed.
        int toolBarIndex = owner.frame.getToolBarIndex();
        boolean bbsscEnabled = DbVendorSettings.isBbsscSupported(owner.dbInfo);
        boolean ssscEnabled = DbVendorSettings.isSsscSupported(owner.dbInfo);
        boolean ddsscEnabled = DbVendorSettings.isDdsscSupported(owner.dbInfo);
        boolean binToHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);

        owner.executor = new ScriptEngine(owner.dbInfo, owner._conn, owner, owner.cancelState,
                null, false, false, false,
                true, false, false, false, toolBarIndex, bbsscEnabled,
                ssscEnabled, ddsscEnabled, false, binToHex);

        // Pivot and result settings are copied only when those panels exist.
        if (owner.frame.getPivotPanel() != null)
            owner.executor.setPivotSettings(owner.frame.getPivotPanel().getPivotStates());
        if (owner.frame.getResultsViewer() != null)
            owner.executor.setResultSettings(owner.frame.getResultsViewer().getSettingsList());

        // Now we copy the current properties to the executor
        owner.props = ProductSettings.getInstance2().readProperties();
        PropertyStore p = owner.executor.getProperties();

        // The properties are read afresh on every run, so option changes apply to the next
        // execution. Each key has a fallback: stop-on-error, display.sql and alwaysdisplaysuccess
        // default to false, the three limits to an empty string, margin length to 1, and stats,
        // warnings and headers to true.
        String valStopOnError = owner.props.getProperty("results.scriptexec.stoponerror", String.valueOf(false));
        String valMaxBlob = owner.props.getProperty("results.retrieve.maxblobblocks", "");
        String valMaxCloc = owner.props.getProperty("results.retrieve.maxcloblines", "");
        String valMaxCellValue = owner.props.getProperty("results.display.maxcellvalue", "");
        String valDisplaySQL = owner.props.getProperty("results.display.sql", String.valueOf(false));
        String valDisplayQueryStats = owner.props.getProperty("results.display.querystats",
                String.valueOf(true));
        String valDisplayWarningHeaders = owner.props.getProperty("results.display.warningheaders",
                String.valueOf(true));
        String valDisplayWarnings = owner.props.getProperty("results.display.warnings",
                String.valueOf(true));
        String valDisplayColHeaders = owner.props.getProperty("results.display.columnheaders",
                String.valueOf(true));
        String valDisplayAlwaysSuccess = owner.props.getProperty("results.display.alwaysdisplaysuccess",
                String.valueOf(false));
        String valMarginCharLength = owner.props.getProperty("results.display.margincharlength",
                String.valueOf(1));

        owner.finished = false;

        // Four keys are renamed on copy: maxblobblocks to maxblob, maxcloblines to maxclob,
        // maxcellvalue to maxvalue and alwaysdisplaysuccess to alwayssuccess. The rest keep their
        // names.
        p.setProperty("results.scriptexec.stoponerror", valStopOnError);
        p.setProperty("results.retrieve.maxblob", valMaxBlob);
        p.setProperty("results.retrieve.maxclob", valMaxCloc);
        p.setProperty("results.display.maxvalue", valMaxCellValue);
        p.setProperty("results.display.sql", valDisplaySQL);
        p.setProperty("results.display.querystats", valDisplayQueryStats);
        p.setProperty("results.display.warningheaders", valDisplayWarningHeaders);
        p.setProperty("results.display.warnings", valDisplayWarnings);
        p.setProperty("results.display.columnheaders", valDisplayColHeaders);
        p.setProperty("results.display.alwayssuccess", valDisplayAlwaysSuccess);
        p.setProperty("results.display.margincharlength", valMarginCharLength);

        // Vendor formatting keys are stored with the vendor prefix in the product settings and
        // copied to the engine without it.
        String prefix = DbVendorSettings.getVendorKey(owner.dbInfo);

        String formatDatatypeKey = prefix + ".format.datatype";
        String formatNullKey = prefix + ".format.null";

        String property;
        String property2 = null;
        String property3 = null;

        property = owner.props.getProperty(formatNullKey, "(null)");
        // The substring skips the prefix and its dot, so with prefix "v" the key "v.format.null"
        // becomes "format.null". The value is "(null)" when unset.
        p.setProperty(formatNullKey.substring(prefix.length() + 1), property);

        for (Enumeration e = owner.props.keys(); e.hasMoreElements(); property2 = null, property3 = null) {
            String key = (String) e.nextElement();
            // startsWith also matches longer keys such as "v.format.datatype.x", so every datatype
            // format entry for this vendor is copied the same way.
            if (key.startsWith(formatDatatypeKey)) {

                property3 = owner.props.getProperty(key);
                p.setProperty(key.substring(prefix.length() + 1), property3);
            }
        }

        // ready marks a run whose Max Results exceeds the locked application limit, so its
        // truncated results are reported as cut by that limit.
        owner.ready = false;
        if (owner.frame.toolBar.isMaxResultsExceedingLimit())
            owner.ready = true;
        else
            owner.ready = false;


        // The method ends after this status, leaving the prepared engine in owner.executor.
        owner.setStatus(Messages.get("QueryBuilderThread.statusParsingScript", " Parsing script ..."), false, owner.coloring);
    }
}
