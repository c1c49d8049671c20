/*
 * Window that hosts a TableDataEditor for editing the rows one query returned from one or more
 * tables. The constructors and reload copy the names and table infos, title the window with each
 * table as database.schema.name, and build a fresh editor panel using the formats and null text of
 * the query context. loadResults re-runs the stored query text on the panel's connection, accepts
 * only a single result set, hands it to the panel with the current filter indices, and reports
 * truncation in the status bar. Closing goes through closeWindow, which lets the panel confirm and
 * decide.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.WindowConstants;

public class EditorFrame extends PersistentFrame
{
    /**
     * Rebuilt by each reload; most accessors and closeWindow assume it is set, which the
     * constructors guarantee.
     */
    private TableDataEditor editorPanel;
    private String database = "";
    /**
     * Parallel to objectNames: entry i of each describes the same table, both copied from the
     * caller's arrays.
     */
    private TableInfo2[] objects;
    private String queryText = "";
    private String[] objectNames;
    private JProgressBar progressBar;
    private JButton actionButton = new AutoSizeButton(ButtonStrings.CANCEL);
    /**
     * Cancelled by cancelRunningQuery, which does nothing while this is null.
     */
    private TableDataEditorThread statement;
    /**
     * Kept across reloads; supplies the date, decimal and integer formats and the null text for
     * every new editor panel.
     */
    private ScriptEngine queryContext;
    /**
     * Workspace this window was opened over, set by showAt.
     */
    private WorkspaceFrame parentWindow;

    public EditorFrame(ScriptEngine queryContext,
                       ConnectionProfile data,
                       Connection realConnection,
                       String query,
                       java.lang.String database,
                       String object,
                       QueryResultModel model,
                       TableInfo2 _object,
                       int i,
                       boolean enableTransactions,
                       boolean allowSqlDelete) {
        // Single-table form: wraps the name and table info in one-element arrays.
        this(queryContext, data, realConnection, query, database, new String[]{object}, model, new TableInfo2[]{_object}, i, enableTransactions, allowSqlDelete);
    }

    public EditorFrame(ScriptEngine queryContext,
                       ConnectionProfile data,
                       Connection realConnection,
                       String query,
                       String database,
                       String[] object,
                       QueryResultModel model,
                       TableInfo2[] _object,
                       int i,
                       boolean enableTransactions,
                       boolean allowSqlDelete) {
        super();
        this.queryContext = queryContext;
        this.database = database;
        String objectNameStr = "";
        // The loop runs to _object.length, so object needs at least that many entries; two tables
        // sales.dbo.orders and sales.dbo.items give the title part "sales.dbo.orders,
        // sales.dbo.items".
        objects = new TableInfo2[_object.length];
        objectNames = new String[object.length];

        for (int obj = 0; obj < _object.length; obj++) {
            objects[obj] = _object[obj];
            objectNames[obj] = object[obj];

            if (obj != 0) {
                objectNameStr += ", ";
            }

            objectNameStr += objects[obj]._database + "." +
                objects[obj]._schema + "." +
                objects[obj]._name;
        }

        queryText = query;
        this.setFocusable(false);

        String title;

        // The title flags windows opened without transaction support.
        if (enableTransactions) {
            title = Messages.getFormatted("EditorFrame.DialogTitle-Edit",
                "{0} : Editing: {1}", new Object[]{data.getName(),
                                               objectNameStr});
        } else {
            title = Messages.getFormatted("EditorFrame.DialogTitle-EditNoTrans",
                "{0} : Editing: {1} (NO Transaction Support)", new Object[]{data.getName(), objectNameStr});
        }

        setTitle(title);
        editorPanel = new TableDataEditor(this, data, realConnection,
                objectNames, model, objects, i, queryContext.getDateFormat(),
                queryContext.getDecimalFormat(),
                queryContext.getIntegerFormat(),
                queryContext.getNullText(), enableTransactions, allowSqlDelete);
        // The panel starts hosted by the query context; a successful loadResults switches it to
        // that load's engine.
        editorPanel.setEditorHost(this.queryContext);
        getContentPane().add(editorPanel);
        WindowRegistry.getInstance().addWindow(this);

        setIconImage(EditorResources.getIcon("MAIN_FRAME_EDIT").getImage());
        // The frame does not close itself; closing relies on closeWindow and registered window
        // listeners.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Built last because createMenuBar reads both editorPanel and objectNames.
        setJMenuBar(createMenuBar());
    }

    public void cancelRunningQuery() {
        if (statement != null) {
            statement.cancelQuery();
        }
    }

    /**
     * Single-table form of reload, wrapping its arguments like the single-table constructor.
     */
    public void reload(ConnectionProfile profile,
                       Connection connection,
                       String query,
                       String object,
                       QueryResultModel model,
                       TableInfo2 _object,
                       int i,
                       boolean enableTransactions,
                       boolean allowSqlDelete) {
        this.reload(profile, connection, query, new String[]{object}, model, new TableInfo2[]{_object}, i, enableTransactions, allowSqlDelete);
    }

    public void reload(ConnectionProfile profile,
                       Connection connection,
                       String query,
                       String[] object,
                       QueryResultModel model,
                       TableInfo2[] _object,
                       int i,
                       boolean enableTransactions,
                       boolean allowSqlDelete) {
        // The old panel is removed before the replacement is added, so only one editor shows at a
        // time.
        getContentPane().removeAll();

        String objectNameStr = "";
        objects = new TableInfo2[_object.length];
        objectNames = new String[object.length];

        for (int obj = 0; obj < _object.length; obj++) {
            objects[obj] = _object[obj];
            objectNames[obj] = object[obj];

            if (obj != 0) {
                objectNameStr += ", ";
            }

            objectNameStr += objects[obj]._database + "." +
                objects[obj]._schema + "." +
                objects[obj]._name;
        }

        queryText = query;
        this.setFocusable(false);

        String title;

        if (enableTransactions) {
            title = Messages.getFormatted("EditorFrame.DialogTitle-Edit",
                "{0} : Editing: {1}", new Object[]{profile.getName(),
                                               objectNameStr});
        } else {
            title = Messages.getFormatted("EditorFrame.DialogTitle-EditNoTrans",
                "{0} : Editing: {1} (NO Transaction Support)", new Object[]{profile.getName(), objectNameStr});
        }

        setTitle(title);
        editorPanel = new TableDataEditor(this, profile, connection, objectNames, model,
                objects, i, queryContext.getDateFormat(),
                queryContext.getDecimalFormat(),
                queryContext.getIntegerFormat(),
                queryContext.getNullText(), enableTransactions, allowSqlDelete);
        editorPanel.setEditorHost(queryContext);
        getContentPane().add(editorPanel);
        WindowRegistry.getInstance().addWindow(this);

        setIconImage(EditorResources.getIcon("MAIN_FRAME_EDIT").getImage());
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseAdapter(this));
        setJMenuBar(createMenuBar());

    }

    @Override
    public void setVisible(boolean visible) {
        // After the frame is shown, focus moves to the panel's main table and its first row is
        // selected.
        super.setVisible(visible);
        if (editorPanel != null) {
            focusComponent(editorPanel.getMainTable2(), true);
        }
    }

    @Override
    public boolean closeWindow() {
        // The panel's confirmClose result is passed straight to handleCloseChoice, whose answer
        // decides whether the window closes.
        int i = editorPanel.confirmClose();
        return editorPanel.handleCloseChoice(i);
    }


    /**
     * Runs queryText on a new ScriptEngine bound to the panel's connection and profile, and
     * returns true only when exactly one result set came back and was loaded into the panel.
     */
    public boolean loadResults() {
        boolean retrieveBinaryToHex = OptionSettings.getPropertyBool("results.retrieve.binarytohex", true);
        CancelFlag cancel = new CancelFlag();
        ScriptEngine qe = new ScriptEngine(editorPanel.getConnInfo(),
                editorPanel.getConnection(),
                null,
                cancel, null, false, false, false, true, false, false,
                false,
                editorPanel.getToolBarFlags(),
		false, retrieveBinaryToHex);

        try {
            // Failures in setting or running the script are only printed; the code then reads
            // whatever rows the engine holds.
            qe.setScript(queryText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            qe.execute3();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList eri = qe.getRows();
        ArrayList models = new ArrayList();
        boolean maxRowsReached = false;
        // Only the first execution result is examined for result sets.
        ExecutionResult3 res = (ExecutionResult3) eri.get(0);

        Object headerRow = null;
        Object rawRows = null;
        QueryResultModel model = null;
        // Filter indices of the current data are reused on the new model, so filters survive the
        // reload.
        ArrayList[] filterIndices = editorPanel.getDataModel().getData().getFilterIndices();

        for (int r = 0; r < res.resultRows.size(); r++) {
            Object o = res.resultRows.get(r);

            // Only ExecutionResult2 entries become models, and any truncated one marks the load as
            // truncated.
            if (o instanceof ExecutionResult2) {
                ExecutionResult2 rm = (ExecutionResult2) o;
                if (rm.truncated) maxRowsReached = true;

                QueryResultModel m = new QueryResultModel();
                m.setRows(rm.resultRows);
                m.initColumns(rm.resultColumns);
                m.setFilterIndices(filterIndices);
                models.add(m);
            }
        }

        String title = Messages.get("EditorFrame.OptionPaneTitle-Results", "Results");

        // if no resultset is returned then we show a message and return
        if (models.size() == 0) {
            // Before warning, the connection's query is cancelled asynchronously; the panel's host
            // and data are left unchanged.
            AsyncConnectionCloser.cancelQueryAsync(editorPanel.getConnection(), 0L);
            DialogUtils.showMessageWithTitle(this, Messages.get("EditorFrame.Msg-NoResults", "Your query did not return any results."), title, JOptionPane.WARNING_MESSAGE);
            return false;
        } else if (models.size() > 1) {
            AsyncConnectionCloser.cancelQueryAsync(editorPanel.getConnection(), 0L);
            DialogUtils.showMessageWithTitle(this, Messages.get("EditorFrame.Msg-MultipleResults",
                    "Your query returned multiple resultsets, and only one is allowed for edits."), title, JOptionPane.WARNING_MESSAGE);

            return false;
        }

        // Only reached with one model, so the host switches to this engine just for successful
        // loads.
        editorPanel.setEditorHost(qe);
        model = (QueryResultModel) models.get(0);
        editorPanel.updateColumns(model, objects);

        int rowExceed = 0;
        boolean doIt = false;

        // A toolbar that reports its maximum exceeded selects the global-max wording of the
        // truncation message.
        if (editorPanel.toolBar.isMaxResultsExceeded()) {
            doIt = true;
        }

        StringBuilder sb = new StringBuilder();

        if (maxRowsReached) {
            // then set the status
            if (doIt) {
                sb.append(Messages.get("EditorFrame.Msg-TruncatedGlobalMax", " [Truncated by Global Max Results]"));
            } else {
                sb.append(Messages.get("EditorFrame.Msg-TruncatedMaxResults", " [Truncated by Max Results]"));
            }

            // With message coloring on, the warning colors come from options with defaults;
            // otherwise plain status text is set.
            if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
                Color bg = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr",
                        OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
                Color fg = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr",
                        OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);

                editorPanel.setStatusMessage(sb.toString(), bg, fg);
            } else {
                editorPanel.setStatusText(sb.toString());
            }
        } else {
            // An untruncated load clears any earlier truncation notice.
            editorPanel.setStatusText("");
        }

        return true;
    }

    /**
     * Focuses the component and, for a table with at least one row, selects row 0; an empty table
     * only gets focus.
     */
    private void focusComponent(JComponent comp, boolean selectFirstRow) {
        comp.requestFocusInWindow();
        if (comp instanceof JTable) {
            JTable table = (JTable) comp;
            if (selectFirstRow && table.getModel().getRowCount() > 0) {
                table.getSelectionModel().setSelectionInterval(0, 0);
            }
        }
        repaint();
    }

    public ToolMenuBar createMenuBar() {
        // The menu is told whether exactly one table is being edited.
        return new DataEditorMenu(editorPanel, objectNames.length == 1);
    }

    public void showMessage(String msg) {
        editorPanel.setCommandStatusText(msg);
    }

    public DataEditorToolBar getResultGrid() {
        return editorPanel.toolBar;
    }

    public TableDataEditor getEditorPanel() {
        return this.editorPanel;
    }

    public String getDatabase() {
        return this.database;
    }

    public WorkspaceFrame getParentComponent()
    { return this.parentWindow;    }

    public void setParentComponent( WorkspaceFrame _cp )
    { this.parentWindow = _cp; }


    public ScriptEngine getQueryContext() {
        return queryContext;
    }

    public String getQueryText() {
        return queryText;
    }

    @Override
    public String getName() {
        return "EditorFrame";
    }

    /**
     * Records the parent and opens inset 75 pixels from each of its edges: a parent at (100, 100)
     * sized 1000x800 gives a window at (175, 175) sized 850x650.
     */
    public void showAt(WorkspaceFrame _cp) {
        this.setParentComponent(_cp);

        Point p = _cp.getLocation();
        Dimension d = _cp.getSize();

        this.setLocation((int) (p.getX() + 75), (int) (p.getY() + 75));
        this.setSize((int) (d.getWidth() - 150), (int) (d.getHeight() - 150));

        this.open();
    }
}
