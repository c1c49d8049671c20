/*
 * Builds the compile-messages grid for a package compile run. It defines five columns: an
 * unlabeled first column, then type, line, position and message. It fills a QueryResultModel with
 * the rows the compile thread collected and shows it through a new ResultsetTabs that replaces the
 * frame's tab pane contents. Everything is read from the PackageCompileThread passed in, so its
 * resultRows, dbObject and completionListener must be set before run is called.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.sql.Types;
import java.util.ArrayList;

/**
 * Populates the compile messages table.
 */
class CompileResultsPopulator implements Runnable
{
    /**
     * The compile run whose rows, frame and listener this task reads; it is fixed at construction.
     */
    final PackageCompileThread thread;

    CompileResultsPopulator(PackageCompileThread packageCompileThread)
    {
        this.thread = packageCompileThread;
    }

    @Override
    public void run()
    {
        ArrayList cols = new ArrayList();
        SizedColumnDef colNum;
        // A single-space header keeps the first column visually untitled.
        cols.add(colNum = new SizedColumnDef(" ", -666, "VARCHAR", true, true, 50, 1, 50)); //$NON-NLS-1$
        colNum.defaultValue = "20"; //$NON-NLS-1$

        SizedColumnDef colType;
        cols.add(colType = new SizedColumnDef(
                Messages.get("PackageCompileThread.columnType", "Type"), //$NON-NLS-1$ //$NON-NLS-2$
                Types.VARCHAR, "VARCHAR", true, true, 50, 5, 50)); //$NON-NLS-1$
        colType.defaultValue = "30"; //$NON-NLS-1$
        SizedColumnDef colLine;
        cols.add(colLine = new SizedColumnDef(
                Messages.get("PackageCompileThread.columnLine", "Line"), Types.INTEGER, "VARCHAR", //$NON-NLS-1$ //$NON-NLS-2$
                true, true, 50, 5, 50));
        colLine.defaultValue = "30"; //$NON-NLS-1$
        SizedColumnDef colPos;
        cols.add(colPos = new SizedColumnDef(
                Messages.get("PackageCompileThread.columnPosition", "Position"), //$NON-NLS-1$ //$NON-NLS-2$
                Types.INTEGER, "VARCHAR", true, true, 50, 7, 50)); //$NON-NLS-1$
        colPos.defaultValue = "30"; //$NON-NLS-1$
        SizedColumnDef colMsg;
        cols.add(colMsg = new SizedColumnDef(
                Messages.get("PackageCompileThread.columnMessage", "Message"), Types.VARCHAR, "VARCHAR", //$NON-NLS-1$ //$NON-NLS-2$
                true, true, 50, 50, 50));
        colMsg.defaultValue = "500"; //$NON-NLS-1$
        colMsg.displaySize = 65;

        QueryResultModel resultsModel = new QueryResultModel();
        resultsModel.initColumns(cols);
        // Rows come straight from the thread's resultRows, so the messages must be gathered before
        // this task runs.
        resultsModel.setRows(this.thread.resultRows);

        ArrayList resultsModels = new ArrayList();
        resultsModels.add(resultsModel);

        // The new tabs object is stored on the frame and replaces any earlier resultsTabs there.
        this.thread.dbObject.resultsTabs = new ResultsetTabs(
                this.thread.dbObject.getFrame3(), this.thread.dbObject,
                this.thread.completionListener, resultsModels, false,
                "SAVE_RESULTS", false); //$NON-NLS-1$
        // Cell and row selection are both off and the header is hidden, so the double-click
        // listener added below is the only interaction this code adds to the grid.
        this.thread.dbObject.resultsTabs.setCellSelectionEnabled(false);
        this.thread.dbObject.resultsTabs.setRowSelectionEnabled(false);
        this.thread.dbObject.resultsTabs.applyHeaderVisibility(Boolean
                .valueOf(false));
        this.thread.dbObject.resultsTabs.getMainTable().addMouseListener(
                new CompileResultsTableDoubleClickListener(this.thread.dbObject,
                        this.thread.dbObject));
        // removeAll runs first so that the compile messages become the pane's only tab and are not
        // appended after earlier results.
        this.thread.dbObject.tabPane.removeAll();
        this.thread.dbObject.tabPane.addTab(
                ResourceStrings.qAnalyzerTabCompileMessages, EditorResources
                        .getIcon("MENU_SHOWTEXT"), //$NON-NLS-1$
                this.thread.dbObject.resultsTabs);
    }
}
