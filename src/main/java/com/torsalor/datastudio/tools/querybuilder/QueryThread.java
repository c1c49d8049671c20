/*
 * Background thread that runs a query script for a QueryBuilderFrame and reports status and
 * results through the Swing event thread. run keeps a fixed order: QueryExecutionTask on the event
 * thread, then setScript, ExecutionStartRunnable on the event thread, execute3 on this thread,
 * QueryBuilderThread on the event thread, QueryFinishTask in a finally block, and
 * LowMemoryNotifier last. Each step catches and logs its own exception and sets failed, so the
 * later steps still run. cancelQuery sets the shared cancel flag and forwards to the executor once
 * one is set. The executor starts null and run calls it unchecked, so it has to be assigned before
 * setScript is reached.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

import java.awt.Color;
import java.awt.Component;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.ui.CancelFlag;
import app.ui.ConnectionProfile;
import app.ui.GuiUtils;
import app.ui.MemoryException;
import app.ui.QueryCallback;
import app.ui.ScriptEngine;
import app.ui.ServiceLogger;

import org.netbeans.editor.Coloring;

public class QueryThread
        extends Thread
        implements QueryCallback {
    QueryBuilderFrame frame;
    /**
     * Final and shared with whoever holds this thread; setting it is the cancel signal, kept apart
     * from the cancelled field that run sets on a memory failure.
     */
    final CancelFlag cancelState = new CancelFlag();
    ScriptEngine executor = null;
    ConnectionProfile dbInfo;
    Connection _conn;
    String scriptText = "";
    String _title;
    private String statusText = "";
    private String statusSuffix = "";
    Coloring coloring = null;
    boolean ready = false;
    protected boolean cancelled;
    protected boolean failed;
    protected Properties props;
    protected QueryStatusThread resultHandler;
    protected String errorMessage = "";
    protected boolean finished;
    boolean keepOpen = false;
    protected ServiceLogger logger = ServiceLogger.getCallerLogger();

    /**
     * create new instance, passing in connection info, and the script to execute
     * @param t QueryBuilderFrame
     * @param info ConnectionProfile
     * @param con Connection
     * @param text Script
     */
    public QueryThread(QueryBuilderFrame t, final ConnectionProfile info, final Connection con,
                       final String text, boolean newWindow) {
        this.frame = t;

        this.dbInfo = info;
        this._conn = con;
        this.scriptText = text;
        this.keepOpen = newWindow;
    }

    /**
     * atter false replaces the main text and true replaces the suffix; the frame always receives
     * both joined by a space, so "Running" plus "(3 rows)" shows "Running (3 rows)". A null col
     * uses plain setStatusText, any other col goes through setStatusText2. Null text changes
     * nothing.
     */
    protected void setStatus(final String text, final boolean atter, final Coloring col) {
        if (text != null) {
            if (!atter) {
                this.statusText = text;
            } else {
                this.statusSuffix = text;
            }
            if (col == null) {
                frame.setStatusText(this.statusText + " " + this.statusSuffix);

            } else {
                frame.setStatusText2(this.statusText + " " + this.statusSuffix, col);
            }
        }
    }
    @Override
    public void setResult(String text, boolean isException) {
        // Wraps the text and flag in an InvokeTask that runOnEdt hands to the Swing event thread,
        // so the worker thread can call this directly.
        InvokeTask invokeTask = new InvokeTask(this, text, isException);
        GuiUtils.runOnEdt(invokeTask);
    }

    @Override
    public void cancelQuery() {
        this.cancelState.setCanceled(true);
        // If the cancel comes before the executor exists, only the flag records it.
        if (this.executor != null) {
            this.executor.cancelQuery();
        }
    }


    @Override
    public void run() {
        try {
            // invokeAndWait blocks this thread until the task has run on the event thread, so that
            // setup finishes before the script is set.
            SwingUtilities.invokeAndWait(new QueryExecutionTask(this));
        } catch (Exception ex) {
            logger.logError(ex);
            failed = true;
        }
        try {
            final String ss = scriptText;

            try {
                executor.setScript(ss);
            } catch (Exception ex) {
                logger.logError(ex);
                failed = true;
            }

            try {
                SwingUtilities.invokeAndWait(new ExecutionStartRunnable(this));
            } catch (Exception ex) {
                logger.logError(ex);
                failed = true;
            }

            try {
                executor.execute3();
            } catch (MemoryException ex) {
                cancelled = true;
                failed = true;
            } catch (final Exception ex) {
                logger.logError(ex);
                failed = true;
            } catch (OutOfMemoryError ex) {


                logger.error("Ran out of memory while executing scripts.", ex);
                failed = true;
            }

            try {
                SwingUtilities.invokeAndWait(new QueryBuilderThread(this));

            } catch (final Exception ex) {
                logger.logError(ex);
                failed = true;
            }
         } catch(Exception ex) {
            errorMessage = "";
            logger.logError(ex);
        } finally {

            try {
                // Runs on every path out of the try, including after failures above, so the finish
                // work always gets its turn.
                SwingUtilities.invokeAndWait(new QueryFinishTask(this));

            } catch (final Exception ex) {
                logger.logError(ex);
            }
        }

        try {
            // Runs after the finish task, outside the try, so it still runs when that task throws.
            SwingUtilities.invokeAndWait(new LowMemoryNotifier(this));

        } catch (final Exception ex) {
            logger.logError(ex);
        }

    }
    /**
     * The tab helpers work on the frame passed in, not on the frame field.
     */
    protected void addTab(QueryBuilderFrame frame,String compName, Icon compIcon, Component compObj) {
        frame.addTab(compName,compIcon,compObj);
    }
    protected int getTabCount(QueryBuilderFrame frame){
        return frame.resultTabs.getTabCount();
    }
    protected void setTabsVisible(QueryBuilderFrame frame,boolean visible){
        frame.resultTabs.setVisible(visible);
    }
    protected void setSelectedTab(QueryBuilderFrame frame,int index){
        frame.resultTabs.setSelectedIndex(index);
    }
    protected int getTabHeight(QueryBuilderFrame frame){
        return frame.resultTabs.getHeight();
    }

    public void setColors(Color background, Color foreground) {
        // The coloring carries no font, only the given foreground and background.
        coloring = new Coloring(null, foreground, background);

    }
    public Coloring getColoring() {
        return coloring;
    }
}
