/*
 * Hosts an SQL editor bound to one JDBC connection, with a bottom tab pane for describe, parse,
 * result and explain views, and drives execution, commit control, database and schema switching,
 * formatting and editing shortcuts from it. Each constructor stores the profile and connection and
 * then calls initialize, which loads per-vendor settings, binds the editor, builds dbSchemaBar and
 * lays out either a split or, when detached, an editor tab. The editor document is the shared
 * channel: CONN, CURRENTDATABASE, CURRENTSCHEMA, AUTOCOMPLETE and the quoting properties are
 * written there for completion code. Toolbar state lives in dbSchemaBar, and runQuery hands
 * execution to a QueryThread.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.aquaeditor.BaseSQLKit;
import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.aquaeditor.sql.SQLStdCompletionQuery;
import com.torsalor.datastudio.mainframe.ClipboardHistory;
import com.torsalor.datastudio.options.GeneralOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.property.QuoteIdentifierProperty;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PrinterJob;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;

import app.ui.AbstractDropPanel;
import app.ui.AbstractFileOpener;
import app.ui.AcceleratedMenuItem;
import app.ui.ActionBinding;
import app.ui.ActionMenu;
import app.ui.AsyncConnectionCloser;
import app.ui.BrowserUtil;
import app.ui.ButtonToolBar;
import app.ui.CancelFlag;
import app.ui.CollapsibleSplitPane;
import app.ui.ColumnLoader;
import app.ui.ColumnMetadata;
import app.ui.ColumnPrivilegeLoader;
import app.ui.ColumnReader;
import app.ui.ColumnSpec4;
import app.ui.ConnectionProfile;
import app.ui.ConstraintColumn;
import app.ui.ConstraintInfo;
import app.ui.ConstraintLoader;
import app.ui.DbMetadata;
import app.ui.DbRole;
import app.ui.SeparatedListDialog;
import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.StatementFactory;
import app.ui.ExecutionContext;
import app.ui.FormatOptions;
import app.ui.GuiUtils;
import app.ui.IconLoader;
import app.ui.IncrementalFindAction;
import app.ui.IndexColumn;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.KeyStrokeToggleButton;
import app.ui.MemoryException;
import app.ui.Messages;
import app.ui.NameParser;
import app.ui.PaddedTabbedPane;
import app.ui.ParamDialog;
import app.ui.PivotTableHelper;
import app.ui.PlatformUtils;
import app.ui.PrintQueryDialog;
import app.ui.PrivilegeReader;
import app.ui.ProductSettings;
import app.ui.PromptDialog;
import app.ui.ResourceStrings;
import app.ui.ScriptEngine;
import app.ui.SaveResultsDialog;
import app.ui.SchemaGroup;
import app.ui.ScriptGenerator5;
import app.ui.DbVendorSettings;
import app.ui.ScriptStatement;
import app.ui.ScriptVariableSubstituter;
import app.ui.SqlEditorPane2;
import app.ui.SqlFormatter;
import app.ui.SqlParsingContext;
import app.ui.SqlValueUtils;
import app.ui.SynonymInfo;
import app.ui.SynonymLister;
import app.ui.SynonymQueries;
import app.ui.TableInfo2;
import app.ui.TableLister;
import app.ui.WorkspaceFrame;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Coloring;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.FindDialogSupport;
import org.netbeans.editor.ext.ExtSyntaxSupport;
import org.netbeans.modules.editor.completion.CompletionImpl;
import org.netbeans.modules.editor.lib2.DocUtils;

public class QueryPanel extends AbstractDropPanel {

    /**
     * Action ids for setActionEnabled, setActionState, isActionEnabled and isActionSet, which
     * forward them unchanged to dbSchemaBar, so these numbers from 0 to 13 are what the bar
     * receives. runQuery additionally passes -1 to setActionEnabled before disabling the
     * individual actions.
     */
    public static int ACTION_EXECUTE = 0;

    public static int ACTION_EXECUTE_CURRENT = 1;

    public static int ACTION_EXECUTE_EDIT = 2;

    public static int ACTION_EXECUTE_EXPLAIN = 3;

    public static int ACTION_CANCEL = 4;

    public static int ACTION_STOP = 5;

    public static int ACTION_AUTOCOMMIT = 6;

    public static int ACTION_COMMIT = 7;

    public static int ACTION_ROLLBACK = 8;

    public static int ACTION_RECONNECT = 9;

    public static int ACTION_AUTOCOMPLETE = 10;

    public static int ACTION_AUTOCOMPLETE_ALL_SCHEMAS = 11;

    public static int ACTION_AUTOCOMPLETE_REFRESH = 12;

    public static int ACTION_PARAM_QUERY = 13;

    /**
     * Document property key under which initialize stores the progress ActionListener, so code
     * that holds only the editor document can still reach the listener that the constructors
     * received.
     */
    public static final String LISTENER_PROPERTY = "listener";

    /**
     * Script engine of the last parse. showTextOutput replaces it, showExecutionPlan acts only
     * while it is non-null, and queryState calls releaseResults on it and then nulls it when the
     * panel closes.
     */
    public ScriptEngine resultsQuery = null;

    /**
     * The thread started by the latest runQuery. Only one reference is held, so starting another
     * run replaces it and stopQuery then reaches only the newest thread; queryState drops the
     * reference when the panel closes.
     */
    private QueryThread queryThread = null;

    /**
     * Connection profile consulted for vendor checks such as isOracle or isGenericConnection, for
     * schema and database metadata, for opening new connections and for the tab title. It is
     * assigned only in the constructors here.
     */
    ConnectionProfile connectionInfo = null;

    /**
     * The JDBC connection used for every statement, metadata lookup, commit and rollback. It is
     * null when a constructor failed to open one, since that exception is only printed;
     * toggleAutoCommit, commit and rollback return early in that case. reconnect and setProperties
     * replace it, and reconnect also republishes it as the document's CONN property.
     */
    Connection _conn = null;

    /**
     * Toolbar holding the database and schema selectors, the max-results field and the action
     * buttons. It is created in initialize, and every setActionEnabled, setActionState,
     * isActionEnabled, isActionSet and getFlagValue call is forwarded to it, so none of those may
     * be used before initialize has built it.
     */
    public QueryPanelBar dbSchemaBar = null;

    /**
     * Vertical split with the editor above and tabbedPane below. It is built only for the attached
     * layout, which is why the methods that touch it first check !detached or test it for null.
     */
    private CollapsibleSplitPane splitPane = null;

    /**
     * Layout mode. When true the editor and bar live in the first tab of tabbedPane instead of
     * above a split, so result code keeps tab 0 and selects index 1 for the tab it adds.
     */
    public boolean detached = false;

    /**
     * Result area with its tabs along the bottom edge. Its tab titles are also the keys
     * resumeUpdates looks up in getItemMap, so a tab's title must match its map key for focus
     * handling to find the component behind it.
     */
    final PaddedTabbedPane tabbedPane = new PaddedTabbedPane(SwingConstants.BOTTOM);

    public JComponent resultWrapper = null;

    public JComponent historyWrapper = null;

    public JComponent messageWrapper = null;

    public JComponent explainWrapper = null;

    /**
     * Result-style editor panes, all created with the text/sql-results type. initialize builds
     * their context menus, wraps them into the matching *Wrapper components for display, and
     * removes the undo listeners of the result, history and message panes.
     */
    public final SqlEditorPane2 resultPane = PaneFactory.createNBEditorPane("text/sql-results", true);

    public final SqlEditorPane2 historyPane = PaneFactory.createNBEditorPane("text/sql-results", true);

    public final SqlEditorPane2 messagePane = PaneFactory.createNBEditorPane("text/sql-results", true);

    public final SqlEditorPane2 explainPane = PaneFactory.createNBEditorPane("text/sql-results", true);

    public JTable resultGrid = new JTable();

    /**
     * Result views assigned outside this class and null until then; queryState clears each one
     * only when it is non-null, and getItemMap maps them as they are, possibly null.
     */
    public ResultsetTabs resultsList = null;

    public ResultsetTabs historyList = null;

    public ResultsetTabs scriptList = null;

    public ExplainResultsetPanel resultTable = null;

    public ExplainResultsetPanel describeTable = null;

    /**
     * Plain-text editor pane; initialize only builds its context menu.
     */
    public SqlEditorPane2 plainPane = PaneFactory.createNBEditorPane("text/plain", true);

    public ResultsetPanel explainViewer = null;

    private ActionListener actionListener = null;

    /**
     * Set once in initialize from connectionInfo.getTempDatabaseName and passed as the last
     * argument of each QueryThread; reconnect does not refresh it.
     */
    private String serverVersion;

    /**
     * Database the panel treats as current. It starts empty rather than null, so the first
     * switchDatabase to any other name goes through; changeSchema and switchDatabase update it,
     * and switchDatabase ignores calls while it is null.
     */
    String currentDatabase = "";

    /**
     * Schema used as the default owner for one-part names in describeTable and the column menu
     * actions. initialize sets it to the first schema the connection reports, or to an empty
     * string; changeSchema and switchDatabase update it later.
     */
    private String currentSchema = null;

    /**
     * Filled from connectionInfo.getUsername in initialize and handed to QueryPanelBar as its last
     * argument; nothing else here reads it.
     */
    private String sqlKind = "";

    /**
     * Schema list handed to QueryPanelBar. It stays null when the connection reports at most one
     * schema, unless the changeable-schema rule applies, in which case it holds everything
     * DbMetadata.getSchemas returns.
     */
    private String[] schemaNames = null;

    /**
     * Per-vendor settings kept as strings and read through SqlValueUtils.parseBoolean.
     * loadDatabaseProperties overwrites them from product settings before initialize applies them;
     * toggleAutoCommit, switchDatabase and reconnect keep autoCommitSetting in step with the
     * connection's mode.
     */
    public String autoCommitSetting = "true";

    private String autoCompleteSetting = "true";

    /**
     * Text placed into the bar's max-results field once, at the end of initialize.
     */
    private String maxResultsSetting = "";

    private String autoOnAllSchemasSetting = "true";

    /**
     * Sets only the initial state of the parameter-query toggle; runQuery reads the toggle itself
     * through isActionSet, not this string.
     */
    private String paramQuerySetting = "false";

    /**
     * Opening and closing quote strings for completed table and column names.
     * loadDatabaseProperties derives them from the vendor's QuoteIdentifierProperty, and
     * initialize publishes them as document properties for completion.
     */
    private String objectOpenQuote = "";

    private String objectCloseQuote = "";

    private String columnOpenQuote = "";

    private String columnCloseQuote = "";

    private int rowLimit = 0;

    private String databaseName = null; // lazily initialized

    private String serverName = null; // lazily initialized

    /**
     * True when the connection may also be used by another window. Then queryState does not hand
     * it to the async closer on close, the Reconnect action starts disabled, and reconnect refuses
     * to run with auto-commit off and otherwise offers a new private connection instead.
     */
    private boolean sharedConnection = false;

    /**
     * Options read in initialize, each defaulting to true. Combined with isOracle, isDb2Luw and
     * isDb2iSeries they decide whether changeSchema changes the session schema and whether
     * initialize takes the schema list from DbMetadata.
     */
    private boolean oracleSchemaChangeable;

    private boolean db2SchemaChangeable;

    private boolean db2iSchemaChangeable;

    /**
     * Passed to every QueryThread that runQuery starts. Only the constructor with a
     * StatementFactory sets it, and because runQuery reads it at run time, storing it after
     * initialize has run is enough.
     */
    private StatementFactory executionCallback = null;

    /**
     * Set through setToolsMenu; selects the full editor popup menu with execute, format and
     * comment entries and a Tools submenu instead of the short clipboard menu.
     */
    private boolean toolsMenu;

    CollapsibleSplitPane resultSplit;

    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    public static final int TAB_5 = 5;

    /**
     * Opens its own connection from the profile. A failure is printed and leaves _conn null, yet
     * initialize still runs. The divider argument 100 is not negative, so initialize skips its
     * default choice and passes 100 straight to setRelativeDividerLocation; sharedConnection stays
     * false.
     */
    public QueryPanel(ConnectionProfile l, ActionListener progressListener, boolean showToolBar, boolean isDetached) {
        this.detached = isDetached;
        actionListener = progressListener;
        connectionInfo = l;

        try {
            _conn = l.getConnection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        initialize(l, showToolBar, 100);
    }

    /**
     * Open new query window with shared (or possibly shared) connection
     */
    public QueryPanel(ConnectionProfile l, Connection c, ActionListener progressListener, boolean showToolBar,
        boolean isDetached, boolean isShared) {

        // Delegates with divider -1, which makes initialize pick its default divider location.
        this(l, c, -1, progressListener, showToolBar, isDetached, isShared);
    }

    /**
     * Open new query window with shared (or possibly shared) connection and a
     * given execution callback.
     */
    public QueryPanel(ConnectionProfile l, Connection c, ActionListener progressListener, boolean showToolBar,
        boolean isDetached, boolean isShared, StatementFactory callback) {

        // The delegated constructor has already run initialize when the callback is stored here.
        this(l, c, -1, progressListener, showToolBar, isDetached, isShared);
        executionCallback = callback;
    }

    /**
     * Open new query window with shared (or possibly shared) connection
     */
    public QueryPanel(ConnectionProfile l, Connection c, int dividerPos, ActionListener progressListener,
        boolean showToolBar, boolean isDetached, boolean isShared) {

        // Unlike the constructor without isShared, this one takes the given connection as is,
        // including null, and never opens a new one from the profile.
        sharedConnection = isShared;
        this.detached = isDetached;
        actionListener = progressListener;
        connectionInfo = l;

        _conn = c;
        initialize(l, showToolBar, dividerPos);
    }

    /**
     * Open new query window with shared (or possibly shared) connection
     */
    public QueryPanel(ConnectionProfile l, Connection c, ActionListener progressListener, boolean showToolBar,
        boolean isDetached) {

        // Same as the shared variant with sharedConnection left false and divider -1.
        this(l, c, -1, progressListener, showToolBar, isDetached);
    }

    /**
     * Open new query window with the given connection, or a new one if none
     * is given.
     */
    public QueryPanel(ConnectionProfile l, Connection c, int dividerPos, ActionListener progressListener,
        boolean showToolBar, boolean isDetached) {

        this.detached = isDetached;
        actionListener = progressListener;
        connectionInfo = l;
        // A null connection argument makes the panel open its own from the profile; a failure
        // there is only printed and leaves _conn null.
        if (c != null)
            _conn = c;
        else {
            try {
                _conn = l.getConnection();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        initialize(l, showToolBar, dividerPos);
    }

    /**
     * Opens just the first dropped file, and only when AbstractFileOpener.isEditableFile accepts
     * it; further files in the list are ignored. openFileChecked receives the shared product
     * Properties and the document.dialog prefix, and the settings are saved afterwards so any
     * changes it made there are kept.
     */
    @Override
    protected void dropItems(List files) {
        if (files != null && files.size() > 0) {
            boolean skipsave = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
            File f = (File) files.get(0);
            if (AbstractFileOpener.isEditableFile(f)) {
                openFileChecked(f, null, ProductSettings.getInstance2().getProperties(), "document.dialog", skipsave);
                ProductSettings.getInstance2();
                ProductSettings.saveSettings();
            }
        }
    }

    /**
     * Focus requests on the panel are redirected to the editor and deferred with
     * SwingUtilities.invokeLater, so they run after the events already queued.
     */
    @Override
    public void requestFocus() {
        requestEditorFocus();
    }

    private void requestEditorFocus() {
        SwingUtilities.invokeLater(new FocusRunnable(this));
    }

    public WorkspaceFrame getParentFrame() {
        return parentFrame;
    }

    public ConnectionProfile getConnectionInfo() {
        return connectionInfo;
    }

    public Connection getConnection() {
        return _conn;
    }

    /**
     * Cached once non-null: the value read the first time is returned from then on, also after
     * reconnect or switchDatabase.
     */
    public String getDatabaseName() {
        // lazy init after connection is established
        if (databaseName == null)
            databaseName = connectionInfo.getSessionIdentifier(_conn);
        return databaseName;
    }

    public String getServerName() {
        // lazy init after connection is established
        if (serverName == null)
            serverName = connectionInfo.getFallbackId(_conn);
        return serverName;
    }

    public int getRowLimit() {
        return rowLimit;
    }

    public void setRowLimit(int rowLimit) {
        this.rowLimit = rowLimit;
    }

    public String getDefaultExtension() {
        return "sql";
    }

    public boolean isOracleSchemaChangeable() {
        return oracleSchemaChangeable;
    }

    public boolean isDb2SchemaChangeable() {
        return db2SchemaChangeable;
    }

    public boolean isDb2iSchemaChangeable() {
        return db2iSchemaChangeable;
    }

    /**
     * True only when the querywindow.promptforcommit option is on and auto-commit is off; e.g.
     * option on with autoCommitSetting "false" gives true, while "true" gives false whatever the
     * option says.
     */
    public boolean isPromptForCommit() {
        if (!OptionSettings.getPropertyBool("querywindow.promptforcommit", false))
            return false;

        if (SqlValueUtils.parseBoolean(autoCommitSetting))
            return false;

        return true;
    }

    /**
     * Records a schema choice and mirrors it into the document's CURRENTDATABASE and CURRENTSCHEMA
     * properties. Generic connections take the bar's database together with the given schema. For
     * a changeable-schema vendor, prompt true makes it call setCurrentSchema on the connection and
     * warn on failure, while prompt false records the schema without touching the session. Every
     * other connection republishes the stored values unchanged.
     */
    public void changeSchema(String schema, boolean prompt) {
        boolean success = true;

        // Save document properties for handling the generic driver auto-complete
        Document doc = getEditorPane().getDocument();

        if (connectionInfo.isGenericConnection()) {
            currentDatabase = dbSchemaBar.getCurrentDatabase();
            currentSchema = schema;

            doc.putProperty("CURRENTDATABASE", currentDatabase);
            doc.putProperty("CURRENTSCHEMA", currentSchema);
        } else if ((connectionInfo.isOracle() && isOracleSchemaChangeable())
            || (connectionInfo.isDb2Luw() && isDb2SchemaChangeable())
            || (connectionInfo.isDb2iSeries() && isDb2iSchemaChangeable())) {

            String oldDatabase = dbSchemaBar.getCurrentDatabase();
            String oldSchema = schema;

            if (prompt) {
                try {
                    connectionInfo.setCurrentSchema(_conn, schema, true);
                } catch (Exception ex) {
                    DialogUtils.showMessageWithTitle(
                        parentFrame,
                        Messages.getFormatted("QueryPanel.Msg-FailedChangeSchema",
                            "Failed to change schema: {0}", ex.getMessage()),
                        Messages.get("QueryPanel.OptionPaneTitle-ChangeSchema", "Change Schema"),
                        JOptionPane.WARNING_MESSAGE);
                    success = false;
                }
            }

            if (success) {
                currentDatabase = oldDatabase;
                currentSchema = oldSchema;
                dbSchemaBar.setCurrentSchema(currentSchema);

                doc.putProperty("CURRENTDATABASE", currentDatabase);
                doc.putProperty("CURRENTSCHEMA", currentSchema);
            } else {
                // After a failed change the bar is set back to the previous currentSchema, undoing
                // the selection the user made.
                dbSchemaBar.setCurrentSchema(currentSchema);
            }
        } else {
            doc.putProperty("CURRENTDATABASE", currentDatabase);
            doc.putProperty("CURRENTSCHEMA", currentSchema);
        }
    }

    /**
     * Moves the editor's caret to a script statement: position is its offset in the editor and
     * line the line it begins on, so the offset alone places the caret.
     */
    public void goToPosition(int position, int line) {
        getEditorPane().setCaretPosition(position);
    }

    /**
     * Switches database with the confirmation dialog and status messages enabled.
     */
    public void selectDatabase(String database, boolean prompt) {
        switchDatabase(database, prompt, true);
    }

    /**
     * Changes the current database. Null names and a name equal to currentDatabase do nothing.
     * Only with prompt true is the session changed through useDatabase; with prompt false the new
     * name is just recorded. On success the schema resets to the first reported one and the
     * document's completion cache and properties are refreshed; on failure the selector goes back
     * to the old database.
     */
    public void switchDatabase(String database, boolean prompt, boolean displayMsg) {
        if (currentDatabase == null || database == null) {
            return;
        }
        if (!currentDatabase.equals(database)) {
            boolean success = true;

            if (prompt) {
                Utilities.clearStatusText(getEditorPane());
                boolean isAutoCommit = true;

                // The dialog below states that isInformix() connections need a commit or rollback
                // to change databases, so with auto-commit off the open transaction is ended first
                // and auto-commit restored afterwards. If getAutoCommit throws, isAutoCommit stays
                // true and this whole preparation is skipped.
                if (connectionInfo.isInformix()) {
                    try {
                        isAutoCommit = _conn.getAutoCommit();
                    } catch (Exception e2) {
                    }
                    if (!isAutoCommit) {

                        if (displayMsg) {
                            String noBtn = Messages.get("QueryPanel.Btn-No", "No");
                            // The buttons are Commit, Rollback and No, so the returned index maps
                            // onto YES_OPTION for commit, NO_OPTION for rollback, and anything
                            // else, including closing the dialog, restores the selector and
                            // abandons the switch.
                            int switchActionResult = DialogUtils.showCustomOptionDialog(
                                parentFrame,
                                Messages.get(
                                    "QueryPanel.Msg-AutoCommitDisabled",
                                    "You currently have auto-commit disabled, which requires a commit or rollback to change databases. Would you like to continue?"),
                                Messages.get("QueryPanel.OptionPaneTitle-ChangeDatabase", "Change Database"),
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                new String[] { Messages.get("QueryPanel.Btn-Commit", "Commit"),
                                        Messages.get("QueryPanel.Btn-Rollback", "Rollback"), noBtn },
                                noBtn);
                            if (switchActionResult == JOptionPane.YES_OPTION) {
                                try {
                                    _conn.commit();
                                } catch (Exception e2) {
                                    // A failed commit, like a failed rollback below, is reported
                                    // in bold on the status bar and ends the switch before
                                    // useDatabase is reached.
                                    Utilities
                                        .setStatusBoldText(
                                            getEditorPane(),
                                            Messages
                                                .getFormatted("QueryPanel.Msg-FailedCommit",
                                                    " [{0}] Failed to Commit: {1}", getTimestamp(),
                                                    e2.getMessage()));
                                    return;
                                }
                            } else if (switchActionResult == JOptionPane.NO_OPTION) {
                                try {
                                    _conn.rollback();
                                } catch (Exception e2) {
                                    Utilities
                                        .setStatusBoldText(
                                            getEditorPane(),
                                            Messages.getFormatted("QueryPanel.Msg-FailedRollback",
                                                " [{0}] Failed to Rollback: {1}", getTimestamp(),
                                                e2.getMessage()));
                                    return;
                                }
                            } else {
                                dbSchemaBar.selectDatabase(currentDatabase);
                                return;
                            }
                        } // not displayMsg

                        // With displayMsg false there is no dialog and auto-commit is switched on
                        // directly; a failure here is only reported and the switch continues.
                        try {
                            _conn.setAutoCommit(true);
                        } catch (Exception e1) {
                            Utilities
                                .setStatusBoldText(
                                    getEditorPane(),
                                    Messages.getFormatted("QueryPanel.Msg-FailedSetAutoCommit",
                                        " [{0}] Failed to set AutoCommit: {1}",
                                        getTimestamp(), e1.getMessage()));
                        }
                    } // not autocommit
                } // if informix

                try {
                    connectionInfo.useDatabase(_conn, database);
                    success = true;
                } catch (SQLException sql) {
                    DialogUtils.showMessageWithTitle(
                        parentFrame,
                        Messages.getFormatted("QueryPanel.Msg-FailedChangeDB",
                            "Failed to change database: {0}", sql.getMessage()),
                        Messages.get("QueryPanel.OptionPaneTitle-ChangeDB", "Change Database"),
                        JOptionPane.WARNING_MESSAGE);
                    success = false;
                }

                // Puts the connection back into the mode autoCommitSetting asks for. If that fails
                // the panel treats auto-commit as on: the setting becomes "true", the toggle shows
                // on, and Commit and Rollback are disabled.
                if (connectionInfo.isInformix()) {
                    if (!isAutoCommit) {
                        boolean isNowAutoCommit = true;
                        if (SqlValueUtils.parseBoolean(autoCommitSetting))
                            isNowAutoCommit = true;
                        else
                            isNowAutoCommit = false;

                        try {
                            _conn.setAutoCommit(isNowAutoCommit);
                        } catch (SQLException ex) {
                            if (isNowAutoCommit)
                                Utilities
                                    .setStatusBoldText(
                                        getEditorPane(),
                                        Messages
                                            .getFormatted(
                                                "QueryPanel.Msg-ChDBFailedAutoCommitON",
                                                " [{0}] Failed to set AutoCommit ON: {1}",
                                                getTimestamp(), ex.getMessage()));
                            else
                                Utilities
                                    .setStatusBoldText(
                                        getEditorPane(),
                                        Messages
                                            .getFormatted(
                                                "QueryPanel.Msg-ChDBFailedAutoCommitOFF",
                                                " [{0}] Failed to set AutoCommit OFF: {1}",
                                                getTimestamp(), ex.getMessage()));
                            isNowAutoCommit = true;
                        }
                        if (isNowAutoCommit)
                            autoCommitSetting = "true";
                        else
                            autoCommitSetting = "false";
                        setActionState(ACTION_AUTOCOMMIT, isNowAutoCommit);
                        setActionEnabled(ACTION_COMMIT, !isNowAutoCommit);
                        setActionEnabled(ACTION_ROLLBACK, !isNowAutoCommit);

                    } // not autocommit
                } // if informix
            } // if prompt

            // failed to change the database
            if (!success) {
                // A failed useDatabase puts the selector back to the old database and leaves the
                // schema and the document properties untouched.
                dbSchemaBar.selectDatabase(currentDatabase);
                return;
            }

            // success, so update....
            currentDatabase = database;
            dbSchemaBar.selectDatabase(currentDatabase);

            // The schema resets to the first name the connection reports for the new database, or
            // to empty when it reports none; e.g. a report of [dbo, guest] makes dbo current.
            String[] schemas = connectionInfo.getSchemaNames(_conn);
            if (schemas != null && schemas.length > 0) {
                currentSchema = schemas[0];
            } else {
                currentSchema = "";
            }
            dbSchemaBar.setCurrentSchema(currentSchema);

            Document doc = getEditorPane().getDocument();

            // Refreshes the completion cache held on the document before the new database and
            // schema are published to it.
            SQLStdCompletionQuery.refreshDocumentCache(doc);

            // Generic connections read both names back from the bar, so the document holds what
            // the selectors show; currentSchema itself is not changed in this branch.
            if (connectionInfo.isGenericConnection()) {
                String gcurrentDatabase = dbSchemaBar.getCurrentDatabase();
                String gcurrentSchema = dbSchemaBar.getCurrentSchema();
                currentDatabase = gcurrentDatabase;

                doc.putProperty("CURRENTDATABASE", currentDatabase);
                doc.putProperty("CURRENTSCHEMA", gcurrentSchema);
            } else {
                doc.putProperty("CURRENTDATABASE", currentDatabase);
                doc.putProperty("CURRENTSCHEMA", currentSchema);
            }

        }

    }

    public String getCurrentDatabase() {
        return currentDatabase;
    }

    public String getCurrentSchema() {
        return currentSchema;
    }

    public ExecutionContext getResultsQuery() {
        return resultsQuery;
    }

    /**
     * Hands focus on after the database menu: if the bar does not take it, the editor does. The
     * schema variant below tries the max-results field instead.
     */
    public void focusEditorAfterDbMenu() {
        if (!dbSchemaBar.requestDatabaseFocus())
            getEditorPane().requestFocus();
    }

    public void focusEditorAfterSchemaMenu() {
        if (!dbSchemaBar.requestMaxResultsFocus())
            getEditorPane().requestFocus();
    }

    /**
     * Key listeners are attached to the editor pane rather than the panel, since keystrokes go to
     * the focused editor.
     */
    @Override
    public void addKeyListener(KeyListener k) {
        getEditorPane().addKeyListener(k);
    }

    /**
     * No effect when detached, as there is no split then. If the split reports itself expanded the
     * divider is restored, otherwise it is collapsed; showResultsPane and expandResultsPane call
     * expand in that second case instead.
     */
    public void toggleResultsPane() {
        if (!detached)
            if (splitPane.isExpanded())
                splitPane.restoreDividerLocation();
            else
                splitPane.collapse();
    }

    public void refreshDatabases() {
        dbSchemaBar.toggleToolBar();
    }

    public void showResultsPane() {
        if (!detached)
            if (splitPane.isExpanded())
                splitPane.restoreDividerLocation();
            else
                splitPane.expand();
    }

    @Override
    protected FileFilter[] getFileFilters() {
        return SqlFileFilter.createFilters();
    }

    /**
     * Opens a web search for the selected text. A product keyword from the first matching
     * connection type is put in front, e.g. selecting deadlock on an isOracle() connection
     * searches for 'oracle deadlock'; types not listed add no keyword. Without a selection an
     * information message is shown instead.
     */
    public void searchSelectedText() {
        String selectedText = getEditorPane().getSelectedText();
        if (selectedText != null) {
            StringBuilder strB = new StringBuilder();

            strB.append("http://www.google.com/search?hl=en&q=");

            if (connectionInfo.isOracle())
                strB.append("oracle" + " ");
            else if (connectionInfo.isDb2Luw())
                strB.append("db2" + " ");
            else if (connectionInfo.isDb2iSeries())
                strB.append("db2 iSeries" + " ");
            else if (connectionInfo.isDb2Zos())
                strB.append("db2 z/OS" + " ");
            else if (connectionInfo.isSqlServer())
                strB.append("sql server" + " ");
            else if (connectionInfo.isSybaseAse())
                strB.append("sybase" + " ");
            else if (connectionInfo.isSybaseAnywhere())
                strB.append("sybase anywhere" + " ");
            else if (connectionInfo.isSybaseIq())
                strB.append("sybase iq" + " ");
            else if (connectionInfo.isTeradata())
                strB.append("teradata" + " ");
            else if (connectionInfo.isNCluster())
                strB.append("ncluster" + " ");
            else if (connectionInfo.isInformix())
                strB.append("informix" + " ");
            else if (connectionInfo.isMySql())
                strB.append("mysql" + " ");
            else if (connectionInfo.isPostgres())
                strB.append("postgresql" + " ");
            else if (connectionInfo.isDerby())
                strB.append("apache derby" + " ");

            strB.append(selectedText);

            strB.append("&btnG=Google+Search");

            BrowserUtil.browse2(strB.toString());
        } else {
            DialogUtils.showMessageWithTitle(parentFrame,
                Messages.get("QueryPanel.Msg-SelectTextToSearch",
                    "You must select text to search on."),
                Messages.get("QueryPanel.OptionPaneTitle-SearchEngineHelp", "Search Engine Help"),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Printing from the menu goes through the preview dialog; printActiveEditor is the direct
     * route to the printer.
     */
    public void print() {
        openPrintPreview();
    }

    public void openPrintPreview() {
        PrintQueryDialog p = new PrintQueryDialog(getParentFrame(), parentFrame.getTitle(), this);
        p.setVisible(true);
    }

    /**
     * Prints the result pane if it has focus, otherwise the editor. It requires at least one print
     * service for printable output, shows the print dialog with the frame title as job name, and
     * only after the user confirms renders the document through a TextPagePrinter. Failures
     * creating or running the job are shown as error dialogs.
     */
    public void printActiveEditor() {
        JEditorPane p = null;
        if (resultPane != null && resultPane.hasFocus())
            p = resultPane;
        else
            p = getEditorPane();
        String printError = Messages.get("QueryPanel.OptionPaneTitle-Print", "Print");
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        PrintService[] printService = PrintServiceLookup.lookupPrintServices(
            DocFlavor.SERVICE_FORMATTED.PRINTABLE, pras);
        if (printService == null || printService.length == 0) {
            DialogUtils
                .showMessageWithTitle(
                    parentFrame,
                    Messages.get("QueryPanel.Msg-ConfigurePrinter",
                        "You must configure a printer before you may print."), printError,
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        Point locPoint = parentFrame.getLocation();
        Dimension dimArray = parentFrame.getSize();
        double width = dimArray.getWidth();
        double height = dimArray.getHeight();

        double x = locPoint.getX() + ((width - 400) / 2.0);
        double y = locPoint.getY() + ((height - 400) / 2.0);
        if (x < 0)
            x = x * -1;
        if (y < 0)
            y = y * -1;

        // The job name passed to the print system is the frame title, in the default locale.
        pras.add(new JobName(parentFrame.getTitle(), Locale.getDefault()));
        PrinterJob printerJob = null;
        boolean answer = false;

        try {
            printerJob = PrinterJob.getPrinterJob();
            answer = printerJob.printDialog(pras);
        } catch (Exception ex) {
            printerJob = null;
            DialogUtils.showMessageWithTitle(parentFrame, Messages.getFormatted(
                "QueryPanel.Msg-CreateJobFailed", "Create Print Job Failed: {0}", ex.getMessage()),
                printError, JOptionPane.ERROR_MESSAGE);
            return;
        }

        // we need to repaint the main window because the print dialog occludes
        // it
        parentFrame.repaint();

        if (answer) {

            // bdoc.print passes the document to printerObj; this has to happen before printerObj
            // is set as the job's Printable and printed.
            BaseDocument bdoc = (BaseDocument) p.getDocument();

            // print the document

            TextPagePrinter printerObj = new TextPagePrinter();
            bdoc.print(printerObj);
            try {
                printerJob.setPrintable(printerObj);
                printerJob.print(pras);
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showMessageWithTitle(parentFrame, Messages.getFormatted(
                    "QueryPanel.Msg-PrintJobFailed", "Print Job Failed: {0}", ex.getMessage()),
                    printError, JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Starts incremental search in the result pane when it has focus, otherwise in the editor;
     * find, findNext and findPrevious choose their target the same way.
     */
    @Override
    public void invokeEditorHelper() {
        SqlEditorPane2 cmp = null;
        if (resultPane != null && resultPane.hasFocus())
            cmp = resultPane;
        else
            cmp = getEditorPane();

        IncrementalFindAction.startIncrementalSearch(cmp);
    }

    @Override
    public void find() {
        SqlEditorPane2 cmp = null;
        if (resultPane != null && resultPane.hasFocus())
            cmp = resultPane;
        else
            cmp = getEditorPane();
        FindDialogSupport.showFindDialog(cmp);
    }

    @Override
    public void findNext() {
        JEditorPane cmp = null;
        if (resultPane != null && resultPane.hasFocus())
            cmp = resultPane;
        else
            cmp = getEditorPane();
        FindDialogSupport.find(cmp, false);
    }

    @Override
    public void findPrevious() {
        JEditorPane cmp = null;
        if (resultPane != null && resultPane.hasFocus())
            cmp = resultPane;
        else
            cmp = getEditorPane();
        FindDialogSupport.find(cmp, true);
    }

    /**
     * Flips autoCommitSetting and applies the new mode to the connection. The toggle shows the new
     * value before the JDBC call; if setAutoCommit throws, setting and toggle are flipped back and
     * the driver message appears in bold status text. Commit and Rollback end up enabled exactly
     * when auto-commit is off. E.g. from "true" with a working driver: setting "false", Commit and
     * Rollback enabled, status 'AutoCommit set to OFF'.
     */
    public void toggleAutoCommit() {
        boolean isNewSet = false;
        String err = "";
        boolean success = false;

        if (_conn == null)
            return;

        if (SqlValueUtils.parseBoolean(autoCommitSetting)) {
            isNewSet = false;
            autoCommitSetting = "false";
        } else {
            isNewSet = true;
            autoCommitSetting = "true";
        }
        setActionState(ACTION_AUTOCOMMIT, isNewSet);

        try {
            _conn.setAutoCommit(isNewSet);
            success = true;
        } catch (SQLException ex) {
            success = false;
            err = ex.getMessage();

            // revert the setting
            if (isNewSet) {
                isNewSet = false;
                autoCommitSetting = "false";
            } else {
                isNewSet = true;
                autoCommitSetting = "true";
            }
        }
        setActionState(ACTION_AUTOCOMMIT, isNewSet);
        if (isNewSet) {
            setActionEnabled(ACTION_COMMIT, false);
            setActionEnabled(ACTION_ROLLBACK, false);
        } else {
            setActionEnabled(ACTION_COMMIT, true);
            setActionEnabled(ACTION_ROLLBACK, true);
        }

        Utilities.clearStatusText(getEditorPane());
        if (success)
            if (isNewSet)
                Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                    "QueryPanel.Msg-AutoCommitOn", " [{0}] AutoCommit set to ON", getTimestamp()));
            else
                Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                    "QueryPanel.Msg-AutoCommitOFF", " [{0}] AutoCommit set to OFF", getTimestamp()));
        else
            // the set did not succeed
            if (isNewSet)
                Utilities
                    .setStatusBoldText(
                        getEditorPane(),
                        Messages.getFormatted("QueryPanel.Msg-FailedAutoCommitON",
                            " [{0}] Failed to set AutoCommit ON: {1}", getTimestamp(), err));
            else
                Utilities
                    .setStatusBoldText(
                        getEditorPane(),
                        Messages.getFormatted("QueryPanel.Msg-FailedAutoCommitOFF",
                            " [{0}] Failed to set AutoCommit OFF: {1}", getTimestamp(), err));

        getEditorPane().requestFocus();
    }

    /**
     * Commits only when auto-commit is off and a connection exists; otherwise it returns without
     * any status message. The outcome, with a timestamp and the driver message on failure, goes to
     * the editor status bar, and a failure's stack trace is printed. rollback follows the same
     * rules.
     */
    public void commit() {
        boolean success = false;
        String err = "";

        if (SqlValueUtils.parseBoolean(autoCommitSetting)) {
            return;
        }

        if (_conn == null)
            return;

        try {
            _conn.commit();
            success = true;

        } catch (SQLException ex) {
            ex.printStackTrace();
            success = false;
            err = ex.getMessage();
        }

        Utilities.clearStatusText(getEditorPane());
        if (success)
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-CommitSuccess", " [{0}] Commit Successful", getTimestamp()));
        else
            Utilities.setStatusBoldText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-CommitFailed", " [{0}] Failed to Commit: {1}", getTimestamp(), err));

        getEditorPane().requestFocus();
    }

    public void rollback() {
        boolean success = false;
        String err = "";

        if (SqlValueUtils.parseBoolean(autoCommitSetting)) {
            return;
        }

        if (_conn == null)
            return;

        try {
            _conn.rollback();
            success = true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            success = false;
            err = ex.getMessage();
        }

        Utilities.clearStatusText(getEditorPane());
        if (success)
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-RollbackSuccess", " [{0}] Rollback Successful", getTimestamp()));
        else
            Utilities.setStatusBoldText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-RollbackFailed", " [{0}] Failed to Rollback: {1}", getTimestamp(),
                err));

        getEditorPane().requestFocus();
    }

    /**
     * Flips auto-complete for this panel only and stores it as the AUTOCOMPLETE Boolean on the
     * editor document, which is how the choice reaches the completion code; product settings are
     * not written.
     */
    public void toggleAutoComplete() {
        boolean isNewSet = false;

        if (SqlValueUtils.parseBoolean(autoCompleteSetting)) {
            isNewSet = false;
            autoCompleteSetting = "false";
        } else {
            isNewSet = true;
            autoCompleteSetting = "true";
        }

        setActionState(ACTION_AUTOCOMPLETE, isNewSet);
        Document doc = getEditorPane().getDocument();

        Utilities.clearStatusText(getEditorPane());
        if (isNewSet) {

            doc.putProperty("AUTOCOMPLETE", Boolean.TRUE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-AutoCompleteON", " [{0}] AutoComplete ON", getTimestamp()));
        } else {
            doc.putProperty("AUTOCOMPLETE", Boolean.FALSE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-AutoCompleteOFF", " [{0}] AutoComplete OFF", getTimestamp()));
        }

        getEditorPane().requestFocus();
    }

    /**
     * Same flip for completion across all schemas, stored as AUTOONALLSCHEMAS; refreshAutoComplete
     * then refreshes the document's completion cache under the new scope.
     */
    public void toggleAutoCompleteAllSchemas() {
        boolean isNewSet = false;

        if (SqlValueUtils.parseBoolean(autoOnAllSchemasSetting)) {
            isNewSet = false;
            autoOnAllSchemasSetting = "false";
        } else {
            isNewSet = true;
            autoOnAllSchemasSetting = "true";
        }

        setActionState(ACTION_AUTOCOMPLETE_ALL_SCHEMAS, isNewSet);
        Document doc = getEditorPane().getDocument();

        Utilities.clearStatusText(getEditorPane());
        if (isNewSet) {
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.TRUE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-AutoOnAllON", " [{0}] AutoComplete on all schemas ON",
                getTimestamp()));
        } else {
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.FALSE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-AutoOnAllOFF", " [{0}] AutoComplete on all schemas OFF",
                getTimestamp()));
        }

        refreshAutoComplete();
        getEditorPane().requestFocus();
    }

    /**
     * Refreshes the completion cache of the editor document and reports it in the status bar;
     * toggleAutoCompleteAllSchemas also calls it after switching its option.
     */
    public void refreshAutoComplete() {
        Document doc = getEditorPane().getDocument();

        Utilities.clearStatusText(getEditorPane());
        Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
            "QueryPanel.Msg-AutoRefreshed", " [{0}] AutoComplete Schema Refreshed", getTimestamp()));

        SQLStdCompletionQuery.refreshAutoCompleteCache(doc);
        getEditorPane().requestFocus();

    }

    // handle the Save Script Dialog
    @Override
    public int queryState(boolean sql2000access, boolean storedProcsEnabled, boolean exitCSDialog) {
        // The base class decides the save or close outcome using the product settings under the
        // document.dialog prefix; that outcome is returned unchanged whether or not the teardown
        // below runs.
        int state = super.resolveSaveAction(sql2000access, storedProcsEnabled, exitCSDialog,
            ProductSettings.getInstance2().getProperties(), "document.dialog");

        // Only CLOSE and BUTTON_OTHER tear the panel down. The running query is stopped, a connection
        // that is not shared is handed to cancelQueryAsync, and every result view is cleared and
        // released. Any other result is returned with the panel untouched.
        if (state == CLOSE || state == BUTTON_OTHER) {
            // cancel if there is anything running in this thread
            stopQuery(false);

            if ((_conn != null) && (!sharedConnection)) {
                AsyncConnectionCloser.cancelQueryAsync(_conn, 500L);
            }
            // Exceptions during cleanup are swallowed, so the decided state is still returned and
            // the close proceeds.
            try {
                queryThread = null;
                clearResults();

                if (resultsList != null)
                    resultsList.clearResults();

                if (explainViewer != null)
                    explainViewer.clearResults();

                if (historyList != null)
                    historyList.clearResults();

                if (scriptList != null)
                    scriptList.clearResults();

                if (resultsQuery != null)
                    resultsQuery.releaseResults();
                resultsQuery = null;

                MemoryException.collectGarbage();
            } catch (Exception ex2) {
            }
        }
        return state;
    }

    /**
     * Cycles through the result tabs: selects the next one, wrapping from the last to the first,
     * then focuses the editor. E.g. three tabs with index 2 selected select index 0. Without tabs
     * nothing happens.
     */
    @Override
    public void onDocumentSwitch(int documentMask) {
        if (tabbedPane.getTabCount() > 0) {
            if ((tabbedPane.getTabCount() - 1) == tabbedPane.getSelectedIndex())
                tabbedPane.setSelectedIndex(0);
            else
                tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() + 1);
            requestEditorFocus();
        }
    }

    public boolean isSharedConnection() {
        return sharedConnection;
    }

    public boolean isDetached() {
        return detached;
    }

    /**
     * Rebuilds the layout only when the mode actually changes. Detached: bar and editor become an
     * Editor tab inside tabbedPane, which fills the panel. Attached: editor on top and tabbedPane
     * below in a new split, with the bar across the top. Both paths empty tabbedPane, so result
     * tabs shown before are gone and must be added again.
     */
    public void setDetached(boolean doDetached) {
        if (doDetached != detached) {
            detached = doDetached;
            if (detached) {
                // we need to pull apart the tabbedPane, splitPane, then re-set
                // the frame
                tabbedPane.setBorder(null);

                // The lower panel joins the bar and the editor into what becomes the first tab.
                JPanel lowerPanel = new JPanel();
                JPanel upperPanel = new JPanel();
                upperPanel.setLayout(new BorderLayout());
                upperPanel.add(tabbedPane, BorderLayout.CENTER);

                lowerPanel.setLayout(new BorderLayout());
                lowerPanel.add(dbSchemaBar, BorderLayout.NORTH);
                lowerPanel.add(editorComponent, BorderLayout.CENTER);

                // move panes to new location
                tabbedPane.removeAll();
                tabbedPane.addTab(Messages.get("QueryPanel.TabTitle-Editor", "Editor"),
                    EditorResources.getIcon("TAB_EDITOR"), lowerPanel);

                removeAll();
                setLayout(new BorderLayout());
                add(upperPanel, BorderLayout.CENTER);

                revalidate();
                repaint();
            } else {
                // A one-pixel grey line along the top of the tab pane separates it from the editor
                // above.
                tabbedPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0x00b8b8b8)));
                JPanel lowerPanel = new JPanel();
                JPanel upperPanel = new JPanel();
                upperPanel.setLayout(new BorderLayout());
                upperPanel.add(editorComponent, BorderLayout.CENTER);
                upperPanel.setBorder(new EmptyBorder(1, 1, 1, 1));

                lowerPanel.setLayout(new BorderLayout());
                lowerPanel.add(tabbedPane, BorderLayout.CENTER);
                tabbedPane.removeAll();
                splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, true, upperPanel,
                    lowerPanel, "flexible", "flexible");
                splitPane.setOneTouchExpandable(true);
                splitPane.setDividerSize(7);

                removeAll();
                setLayout(new BorderLayout());
                add(splitPane, BorderLayout.CENTER);
                add(dbSchemaBar, BorderLayout.NORTH);
                splitPane.setRelativeDividerLocation(tabbedPane.getHeight() / 2);

                revalidate();
                repaint();
            }

            // set focus back to editor
            getEditorPane().requestFocus();
        }
    }

    /**
     * Expands the results pane unless the panel is detached.
     */
    public void expandResultsPane() {
        if (!detached)
            if (splitPane.isExpanded())
                splitPane.restoreDividerLocation();
            else
                splitPane.expand();
    }

    // create a new query panel by loading relevant parameters

    public void initialize(ConnectionProfile l, boolean showToolBar, float dividerPos) {
        // Builds the panel once per constructor. Order matters: loadDatabaseProperties must fill
        // the settings and quote strings before the document receives them, the editor pane must
        // be bound before its document is used, and dbSchemaBar must exist before any setAction
        // call. dividerPos is a relative divider location; a negative value becomes 1.0 when
        // querywindow.hideResultsOnOpen is on, else 0.5.
        setLastDirectory(l.getWorkingDirectory());

        tabbedPane.addMouseListener(new TabMouseListener(this));

        // load the query window options
        loadDatabaseProperties();

        // These options are read once here and govern changeSchema for the rest of the panel's
        // life.
        oracleSchemaChangeable = OptionSettings.getPropertyBool("querywindow.oracle_changeable_schema", true);
        db2SchemaChangeable = OptionSettings.getPropertyBool("querywindow.db2_changeable_schema", true);
        db2iSchemaChangeable = OptionSettings.getPropertyBool("querywindow.db2i_changeable_schema", true);

        serverVersion = connectionInfo.getTempDatabaseName(_conn);

        // The first reported schema becomes current; a null or empty report gives an empty schema.
        String[] schemas = connectionInfo.getSchemaNames(_conn);
        if (schemas != null && schemas.length > 0) {
            currentSchema = schemas[0];
        } else {
            currentSchema = "";
        }

        // Only two or more schemas are kept for the selector: [dbo] leaves schemaNames null, [dbo,
        // sales] is kept.
        if (schemas != null && schemas.length > 1)
            schemaNames = schemas;

        // For a changeable-schema vendor the selector lists everything DbMetadata.getSchemas
        // returns, replacing the list above regardless of its size.
        if ((connectionInfo.isOracle() && isOracleSchemaChangeable())
            || (connectionInfo.isDb2Luw() && isDb2SchemaChangeable())
            || (connectionInfo.isDb2iSeries() && isDb2iSchemaChangeable())) {
            ArrayList items = DbMetadata.getSchemas(connectionInfo, _conn, "");
            schemaNames = (String[]) items.toArray(new String[items.size()]);
        }

        sqlKind = connectionInfo.getUsername();

        // The main editor is created with the MIME type of the profile's RDBMS, and clipboard
        // history actions are then installed on that pane.
        bindEditorPane(PaneFactory.createNBEditorPane(
            SQLStdKit.getMimeType(connectionInfo.getRdbms()), true));
        ClipboardHistory.installClipboardActions(getEditorPane());

        initEditorActions();

        // build the context menus
        if (resultPane != null)
            resultPane.buildContextMenu();
        else
            System.out.println("QueryResultPane null?");

        if (historyPane != null)
            historyPane.buildContextMenu();
        else
            System.out.println("QueryResultHistoryPane null?");

        if (messagePane != null)
            messagePane.buildContextMenu();
        else
            System.out.println("QueryResultMessagePane null?");

        if (explainPane != null)
            explainPane.buildContextMenu();
        else
            System.out.println("ExplainPane null?");

        // create the scrollpane wrappers
        resultWrapper = PaneFactory.getNBEditorWrapComponent(resultPane);

        historyWrapper = PaneFactory.getNBEditorWrapComponent(historyPane);

        messageWrapper = PaneFactory.getNBEditorWrapComponent(messagePane);

        // editorComponent wraps the main editor; both layouts below and setDetached place this
        // wrapper, not the bare pane.
        editorComponent = PaneFactory.getNBEditorWrapComponent(getEditorPane());

        explainWrapper = PaneFactory.getNBEditorWrapComponent(explainPane);

        // All following document properties go onto the new editor's document, the one the
        // completion code receives.
        Document doc = getEditorPane().getDocument();

        // tell the document the object and column completion quoting rules
        doc.putProperty("OBJECT_OPEN_QUOTE_IDENTIFIER", objectOpenQuote);
        doc.putProperty("OBJECT_CLOSE_QUOTE_IDENTIFIER", objectCloseQuote);
        doc.putProperty("COLUMN_OPEN_QUOTE_IDENTIFIER", columnOpenQuote);
        doc.putProperty("COLUMN_CLOSE_QUOTE_IDENTIFIER", columnCloseQuote);

        // The listener, connection and profile stored on the document let document-side code reach
        // them; reconnect rewrites CONN whenever the connection changes.
        doc.putProperty(LISTENER_PROPERTY, actionListener);
        setModified(false);

        doc.putProperty("CONN", _conn);
        doc.putProperty("CONNSETTINGS", connectionInfo);
        // auto-complete reads the current database and schema before a query has set them
        doc.putProperty("CURRENTDATABASE", connectionInfo.getCurrentDatabaseName(_conn));
        // CURRENTSCHEMA starts as the first schema found above, or empty.
        doc.putProperty("CURRENTSCHEMA", currentSchema);

        // override menu actions for document
        StringCommandAction describeKey = new StringCommandAction(this, "ALT_D");
        QueryAction menuKey = new QueryAction(this, "ALT_M");
        ToggleSemicolonAction semicolonKey = new ToggleSemicolonAction(this);
        // Alt on most platforms, Ctrl on macOS
        int accelMod = PlatformUtils.isMacOs() ? InputEvent.CTRL_MASK : InputEvent.ALT_MASK;
        GuiUtils.bindFocusedKey(getEditorPane(), KeyStroke.getKeyStroke(KeyEvent.VK_D, accelMod),
            describeKey);
        GuiUtils.bindFocusedKey(getEditorPane(), KeyStroke.getKeyStroke(KeyEvent.VK_M, accelMod),
            menuKey);
        // Ctrl+Shift+semicolon uses no platform switch, so it is the same chord on macOS as
        // elsewhere.
        GuiUtils.bindFocusedKey(getEditorPane(),
            KeyStroke.getKeyStroke(KeyEvent.VK_SEMICOLON, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK),
            semicolonKey);

        ArrayList dbs = DbMetadata.getDatabases(connectionInfo, _conn);
        ArrayList deDbs = new ArrayList();
        for (int i = 0; i < dbs.size(); i++) {
            String name = (String) dbs.get(i);
            if (connectionInfo.supportsMultipleDatabases())
                deDbs.add(name);
            else
                deDbs.add(name);
        }

        // The bar starts with an empty current database name and the initial schema; its toolbar
        // visibility follows showToolBar.
        dbSchemaBar = new QueryPanelBar(connectionInfo, this, actionListener, deDbs, schemaNames,
            "", currentSchema, sqlKind);
        dbSchemaBar.setToolBarVisible(showToolBar);

        // Detached layout: the bar and editor form the first tab, which removeResultTabs later
        // preserves.
        if (detached) {
            tabbedPane.setBorder(null);

            JPanel lowerPanel = new JPanel();
            JPanel upperPanel = new JPanel();
            upperPanel.setLayout(new BorderLayout());
            upperPanel.add(tabbedPane, BorderLayout.CENTER);
            upperPanel.setBorder(new EmptyBorder(1, 1, 1, 1));

            lowerPanel.setLayout(new BorderLayout());
            lowerPanel.add(dbSchemaBar, BorderLayout.NORTH);
            lowerPanel.add(editorComponent, BorderLayout.CENTER);

            // move panes to new location
            tabbedPane.addTab(
                Messages.get("QueryPanel.TabTitle-ResultEditor", "Editor"),
                EditorResources.getIcon("TAB_EDITOR"), lowerPanel);

            setLayout(new BorderLayout());
            add(upperPanel, BorderLayout.CENTER);
        } else {
            // Attached layout: editor above, tab pane below in a collapsible split, bar across the
            // top.
            tabbedPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0x00b8b8b8)));
            JPanel lowerPanel = new JPanel();
            JPanel upperPanel = new JPanel();
            upperPanel.setLayout(new BorderLayout());
            upperPanel.add(editorComponent, BorderLayout.CENTER);
            upperPanel.setBorder(new EmptyBorder(1, 1, 1, 1));
            lowerPanel.setLayout(new BorderLayout());
            lowerPanel.add(tabbedPane, BorderLayout.CENTER);

            splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, true, upperPanel,
                lowerPanel, "flexible", "flexible");
            splitPane.setOneTouchExpandable(true);
            splitPane.setDividerSize(7);

            setLayout(new BorderLayout());
            add(splitPane, BorderLayout.CENTER);
            add(dbSchemaBar, BorderLayout.NORTH);
            // a negative position selects the default divider location
            if (dividerPos < 0)
                if (OptionSettings.getPropertyBool("querywindow.hideResultsOnOpen", false)) {
                    if (!detached)
                        dividerPos = 1.0F;
                } else
                    dividerPos = 0.5F;

            // E.g. the -1 from the delegating constructors becomes 1.0 with hideResultsOnOpen on,
            // else 0.5; the 100 from the first constructor is used as given.
            splitPane.setRelativeDividerLocation(dividerPos);
        }

        getEditorPane().addFocusListener(new FocusLoadListener(this));

        boolean enableCommit = false;
        boolean enableRollback = false;

        boolean isAutoCommit;
        boolean isAutoComplete;
        boolean isAutoAllSchemas;
        boolean isParamQuery;

        // Commit and Rollback start enabled only when auto-commit is off.
        if (SqlValueUtils.parseBoolean(autoCommitSetting)) {
            isAutoCommit = true;
            enableCommit = false;
            enableRollback = false;
        } else {
            isAutoCommit = false;
            enableCommit = true;
            enableRollback = true;
        }
        isAutoComplete = SqlValueUtils.parseBoolean(autoCompleteSetting);
        isAutoAllSchemas = SqlValueUtils.parseBoolean(autoOnAllSchemasSetting);
        isParamQuery = SqlValueUtils.parseBoolean(paramQuerySetting);

        // If the driver rejects the requested mode, only the toggle state is inverted;
        // autoCommitSetting and the Commit and Rollback enabling keep the requested value.
        try {
            _conn.setAutoCommit(isAutoCommit);
        } catch (Exception e) {
            e.printStackTrace();
            if (isAutoCommit) {
                isAutoCommit = false;
            } else {
                isAutoCommit = true;
            }
        }

        if (isAutoAllSchemas)
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.TRUE);
        else
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.FALSE);

        if (isAutoComplete)
            doc.putProperty("AUTOCOMPLETE", Boolean.TRUE);
        else
            doc.putProperty("AUTOCOMPLETE", Boolean.FALSE);

        // set the flag value
        dbSchemaBar.setMaxResultsText(maxResultsSetting);

        // set the initial state of the toolbar & menu buttons
        setActionEnabled(ACTION_RECONNECT, !sharedConnection);

        // The toggles show the loaded settings, with auto-commit as adjusted by the driver check
        // above.
        setActionState(ACTION_AUTOCOMMIT, isAutoCommit);
        setActionState(ACTION_AUTOCOMPLETE, isAutoComplete);
        setActionState(ACTION_AUTOCOMPLETE_ALL_SCHEMAS, isAutoAllSchemas);
        setActionState(ACTION_PARAM_QUERY, isParamQuery);

        // finalize disabling rules here
        setActionEnabled(ACTION_EXECUTE, true);
        setActionEnabled(ACTION_EXECUTE_CURRENT, true);
        setActionEnabled(ACTION_EXECUTE_EDIT, true);
        // Stop starts disabled; runQuery enables it when a query begins.
        setActionEnabled(ACTION_STOP, false);

        setActionEnabled(ACTION_AUTOCOMMIT, true);
        setActionEnabled(ACTION_COMMIT, enableCommit);
        setActionEnabled(ACTION_ROLLBACK, enableRollback);

        setActionEnabled(ACTION_AUTOCOMPLETE, true);
        setActionEnabled(ACTION_AUTOCOMPLETE_ALL_SCHEMAS, true);
        setActionEnabled(ACTION_AUTOCOMPLETE_REFRESH, true);

        // drag-n-drop
        installDropTarget();

        plainPane.buildContextMenu();

        // Color the current tab
        setBorderColor(GeneralOptions.getTabColor(l));

        // remove editor undo listeners
        resultPane.removeUndoListeners();
        historyPane.removeUndoListeners();
        messagePane.removeUndoListeners();
    }

    /**
     * Empties the result pane and gives it a fresh document from its editor kit, so the pane no
     * longer refers to the old document; MemoryException.check runs afterwards.
     */
    public void clearResults() {
        if (resultPane != null) {
            resultPane.setText("");
            Document emptyDoc = resultPane.getEditorKit().createDefaultDocument();
            resultPane.setDocument(emptyDoc);
            MemoryException.check();
        }
    }

    /**
     * Clears the explain pane: all text is removed from its current document, and setText empties
     * it again even if the remove failed.
     */
    public void clearExplainPane() {
        if (explainPane != null) {
            Document doc = explainPane.getDocument();
            try {
                doc.remove(0, doc.getLength());
            } catch (Exception e) {
                e.printStackTrace();
            }
            explainPane.setText("");
        }
    }

    /**
     * Attached: every tab goes. Detached: tab 0 holds the editor and stays, and tabs are removed
     * from the end until one is left; e.g. with four tabs, indices 3, 2 and 1 are removed. Errors
     * are only printed.
     */
    public void removeResultTabs() {
        try {
            if (!detached)
                tabbedPane.removeAll();
            else
                while (tabbedPane.getTabCount() > 1)
                    tabbedPane.remove(tabbedPane.getTabCount() - 1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Detached panels keep the tab pane visible because it holds the editor.
     */
    public void hideTabs() {
        if (!detached)
            tabbedPane.setVisible(false);
    }

    public void addTab(String title, Icon icon, Component component) {
        tabbedPane.addTab(title, icon, component);
    }

    /**
     * Title of the selected tab, or an empty string when there are no tabs or the title is null.
     */
    public String getSelectedTabTitle() {
        if (tabbedPane.getTabCount() > 0) {
            int index = tabbedPane.getSelectedIndex();
            String titleStr = tabbedPane.getTitleAt(index);
            if (titleStr == null)
                titleStr = "";
            return titleStr;
        } else
            return "";
    }

    /**
     * Status helpers write to the status bar of one pane through Utilities; the variants taking a
     * Coloring pass it on for the text.
     */
    public void setEditorStatus(String status, Coloring editor) {
        Utilities.setStatusText(getEditorPane(), status, editor);
    }

    public void setStatusText(String status) {
        Utilities.setStatusText(getEditorPane(), status);
    }

    public void clearStatus() {
        Utilities.clearStatusText(getEditorPane());
    }

    /**
     * The same helpers for the result pane; the history and explain variants below follow the same
     * pattern.
     */
    public void setResultStatus(String status, Coloring result) {
        Utilities.setStatusText(resultPane, status, result);
    }

    public void setResultStatusText(String status) {
        Utilities.setStatusText(resultPane, status);
    }

    public void clearResultStatus() {
        Utilities.clearStatusText(resultPane);
    }

    public void setHistoryStatus(String status, Coloring history) {
        Utilities.setStatusText(historyPane, status, history);
    }

    public void setHistoryStatusText(String status) {
        Utilities.setStatusText(historyPane, status);
    }

    public void clearHistoryStatus() {
        Utilities.clearStatusText(historyPane);
    }

    public void setExplainStatus(String status, Coloring explain) {
        Utilities.setStatusText(explainPane, status, explain);
    }

    public void setExplainStatusText(String status) {
        Utilities.setStatusText(explainPane, status);
    }

    // for FileOpener
    @Override
    public String getFileTypeName() {
        // Returns the whole editor text.
        return getEditorPane().getText();
    }

    @Override
    public String getDisplayName() {
        // UNTITLED_TITLE until the panel is tied to a file.
        if (file == null)
            return UNTITLED_TITLE;
        else
            return file.getName();
    }

    @Override
    public Icon getIcon() {
        // Picks the icon from the profile's server type, compared case-sensitively; e.g. "Test"
        // gives the test icon, while "test" or any other value falls back to the generic analyzer
        // icon.
        String prodType = connectionInfo.getServerType();

        if (prodType.equals("Production"))
            return EditorResources.getIcon("TOOLBAR_ANALYZER_PROD");
        else if (prodType.equals("Development"))
            return EditorResources.getIcon("TOOLBAR_ANALYZER_DEV");
        else if (prodType.equals("Test"))
            return EditorResources.getIcon("TOOLBAR_ANALYZER_TEST");
        else
            return EditorResources.getIcon("TOOLBAR_ANALYZER");
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isModified() {
        // Modified state lives in the document's "modified" property; a document that never set it
        // counts as unmodified.
        Boolean bModified = (Boolean) getEditorPane().getDocument().getProperty("modified");
        if (bModified == null)
            bModified = false;
        return bModified;
    }

    public void setText(String newText) {
        getEditorPane().setText(newText);
    }

    /**
     * Needs a previous parse: builds a PivotTableHelper over the engine's rows with the results
     * list and explain viewer, then opens the save-results dialog for it.
     */
    public void showExecutionPlan() {
        if (resultsQuery != null) {
            PivotTableHelper pth = new PivotTableHelper(resultsQuery.getRows(), resultsList,
                explainViewer);
            new SaveResultsDialog(parentFrame, resultsQuery, pth, true).showDialog();
        }
    }

    /**
     * Mode 1 takes the trigger-text path in autoComplete, so checkCompletion decides whether the
     * popup appears.
     */
    private void triggerAutoComplete(String autoTrigger) {
        autoComplete(autoTrigger, 1);
    }

    /**
     * Shows or hides the completion popup. If it is not open, modes 2 to 5 set a document flag
     * naming the kind of list and open it; any other mode, and only if completion.autopopup is on,
     * asks checkCompletion about autoTrigger, showing on 0 and hiding on 1. If it is already open,
     * modes 2 to 5 close it, and other modes rerun checkCompletion: 3 shows, 2 and 4 hide,
     * anything else leaves it.
     */
    private void autoComplete(String autoTrigger, int autoMode) {
        boolean alreadyVisible = false;
        boolean autoPopup = OptionSettings.getPropertyBool("completion.autopopup", true);

        // The editor's completion-visible client property records whether the popup is up; only
        // Boolean.TRUE counts as visible.
        if (Boolean.TRUE.equals(getEditorPane().getClientProperty("completion-visible")))
            alreadyVisible = true;

        BaseDocument doc = (BaseDocument) getEditorPane().getDocument();
        ExtSyntaxSupport sup = (ExtSyntaxSupport) doc.getSyntaxSupport();

        if (!alreadyVisible) {
            if (autoMode == 2) {
                doc.putProperty("COMPLETION_USER_PROCS_FUNCS", Boolean.TRUE);
                CompletionImpl.get().showCompletion();
            } else if (autoMode == 3) {
                doc.putProperty("COMPLETION_BUILTIN_FUNCTIONS", Boolean.TRUE);
                CompletionImpl.get().showCompletion();
            } else if (autoMode == 4) {
                doc.putProperty("COMPLETION_DATATYPES", Boolean.TRUE);
                CompletionImpl.get().showCompletion();
            } else if (autoMode == 5) {
                doc.putProperty("COMPLETION_PARAMETERS", Boolean.TRUE);
                CompletionImpl.get().showCompletion();
            } else if (autoPopup) {
                int checkCompleteResult = sup
                    .checkCompletion(getEditorPane(), autoTrigger, false);
                if (checkCompleteResult == 0) {
                    CompletionImpl.get().showCompletion();
                } else if (checkCompleteResult == 1) {
                    CompletionImpl.get().hideCompletion();
                }

            }
        } else {

            if (autoMode == 2) {
                CompletionImpl.get().hideCompletion();
            } else if (autoMode == 3) {
                CompletionImpl.get().hideCompletion();
            } else if (autoMode == 4) {
                CompletionImpl.get().hideCompletion();
            } else if (autoMode == 5) {
                CompletionImpl.get().hideCompletion();
            } else {

                switch (sup.checkCompletion(getEditorPane(), autoTrigger, true)) {
                    case 2:
                        CompletionImpl.get().hideCompletion();
                        break;

                    case 3:
                        CompletionImpl.get().showCompletion();
                        break;

                    case 4:
                        CompletionImpl.get().hideCompletion();
                        break;

                    default:
                        break;
                }
            }
        }

    }

    /**
     * Formats the statement under the caret in place. ScriptGenerator5 splits the editor text and
     * statementAt picks the statement at the caret offset; SqlFormatter produces the formatted
     * text, the terminator that followed the statement is added back, and the span between the
     * statement's startLine and endLine offsets is replaced. No statement gives a warning;
     * cancelling the options dialog changes nothing.
     */
    public void beautifyCurrentStatement() {
        String currentStatement = "";
        String currentLabel = null;
        ScriptStatement stmt = null;
        ScriptGenerator5 sg = null;
        if (currentLabel == null || currentLabel.length() < 1) {
            String script = getEditorPane().getText();

            sg = new ScriptGenerator5(connectionInfo, true,
                connectionInfo.isSemicolonSeparatorEnabled(), DbVendorSettings.isSlashSeparatorEnabled(),
                true, true, true);

            // currLine holds the caret's character offset, not a line number.
            int currLine = getEditorPane().getCaretPosition();

            // parse the current line
            sg.setOwner(script);
            stmt = sg.statementAt(currLine);

            if (stmt == null) {
                DialogUtils.showMessageWithTitle(parentFrame,
                    Messages.get("QueryPanel.Msg-NoCurrentStmt", "There is no current statement."),
                    Messages.get("QueryPanel.OptionPaneTitle-NoCurrentStmt", "No Current Statement"),
                    JOptionPane.WARNING_MESSAGE);
                return;
            }
            currentStatement = stmt.text;
        } else {

            currentStatement = currentLabel;
        }

        if ((currentStatement == null) || (currentStatement.length() < 1))
            return;
        // load the options

        FormatOptions options;

        // With beautify.show.options.dialog on, the user picks the options each time; otherwise
        // the defaults are used.
        if (OptionSettings.getPropertyBool("beautify.show.options.dialog", true)) {
            BeautifyOptionsDialog beautify = new BeautifyOptionsDialog(parentFrame);
            beautify.setVisible(true);
            if (!beautify.isOk())
                return;
            options = beautify.getOptions();
        } else
            options = FormatOptions.createDefault();

        // The tab size always comes from editor.tabsize, default 4, overriding what the dialog or
        // the defaults set.
        options.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));
        StringBuilder src = new StringBuilder(currentStatement);
        StringBuilder dest = new StringBuilder();

        SqlFormatter.formatSql(src, dest, options);

        // dest now contains the beautified SQL
        // put the terminator back
        String term = null;
        if (sg != null)
            term = sg.terminatorAt(stmt.lastIndex);

        // A semicolon goes straight after the statement, any other terminator on its own line:
        // formatted text X becomes 'X;\n' or 'X\nGO\n'.
        if (term != null)
            if (term.equals(";")) {
                dest.append(term);
                dest.append("\n");
            } else {
                dest.append("\n");
                dest.append(term);
                dest.append("\n");
            }

        try {
            // startLine and endLine serve as document offsets here: the selection marks the
            // statement, and the edit below removes that span and inserts the new text at
            // startLine.
            getEditorPane().setSelectionStart(stmt.startLine);
            getEditorPane().setSelectionEnd(stmt.endLine);
            Document doc = getEditorPane().getDocument();
            int dot = stmt.endLine - stmt.startLine;
            String str = dest.toString();
            // The atomic lock makes the remove and insert one document change for listeners; the
            // finally block releases it even if either call throws.
            DocUtils.atomicLock(doc);
            try {
                if (dot > 0) {
                    doc.remove(stmt.startLine, dot);
                }
                if (str != null && str.length() > 0) {
                    doc.insertString(stmt.startLine, str, null);
                }
            } finally {
                DocUtils.atomicUnlock(doc);
            }
            getEditorPane().setCaretPosition(stmt.startLine);
        } catch (Exception ex) {
        }

    }

    /**
     * Formats every statement from gen.getColumns in order into one buffer and replaces the whole
     * editor text with it, moving the caret to the top. Empty statements are skipped and each
     * terminator is re-added as in beautifyCurrentStatement, so the result holds only the
     * formatted statements with their terminators.
     */
    public void beautifyAllStatements() {
        String currentStatement = "";
        String script = getEditorPane().getText();

        ScriptGenerator5 gen = new ScriptGenerator5(connectionInfo, true,
            connectionInfo.isSemicolonSeparatorEnabled(), DbVendorSettings.isSlashSeparatorEnabled(),
            true, true, true);
        gen.setOwner(script);

        ArrayList stmtCollection = gen.getColumns();

        StringBuilder dest = new StringBuilder();

        FormatOptions options;

        if (OptionSettings.getPropertyBool("beautify.show.options.dialog", true)) {
            BeautifyOptionsDialog beautify = new BeautifyOptionsDialog(parentFrame);
            beautify.setVisible(true);
            if (!beautify.isOk())
                return;
            options = beautify.getOptions();
        } else
            options = FormatOptions.createDefault();
        options.setTabSize(OptionSettings.getPropertyInt("editor.tabsize", 4));

        for (int i = 0; i < stmtCollection.size(); i++) {
            ScriptStatement tmp = (ScriptStatement) stmtCollection.get(i);
            // The terminator is looked up at the statement's lastIndex, the same rule
            // beautifyCurrentStatement and buildStatementText use.
            String prevTerm = gen.terminatorAt(tmp.lastIndex);
            currentStatement = tmp.text;

            if ((currentStatement == null) || (currentStatement.length() < 1))
                continue;

            StringBuilder src = new StringBuilder(currentStatement);

            SqlFormatter.formatSql(src, dest, options);
            if (prevTerm != null)
                if (prevTerm.equals(";")) {
                    dest.append(prevTerm);
                    dest.append("\n");
                } else {
                    dest.append("\n");
                    dest.append(prevTerm);
                    dest.append("\n");
                }
        }

        try {
            getEditorPane().setText(dest.toString());
            getEditorPane().setCaretPosition(0);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs an automation command named by action against the editor: template insertion, column
     * lists from table metadata, commenting and uncommenting, deleting the previous word, changing
     * case and turning a selection into a separated list. Each branch works on the caret or
     * selection of the main editor; unrecognised names and the two line-morph actions do nothing.
     */
    public void handleMenuAction(String action) {
        // Caret offset before any insertion; the template branches place the caret relative to it.
        int currPos = getEditorPane().getCaretPosition();

        if (action.equals("MENU_AUTOMATE_INTROINSERT")) {
            // The caret goes into the first blank and completion runs as if the keyword before it
            // had been typed. E.g. at offset 0, 'INSERT INTO ' is 12 characters, so the caret
            // lands at 12, just before '('. A failed setCaretPosition is ignored.
            getEditorPane().replaceSelection("INSERT INTO () VALUES()");
            try {
                getEditorPane().setCaretPosition(currPos + 12);
            } catch (Exception e) {
            }
            // call auto-complete dialog, as if they typed " INTO "
            triggerAutoComplete(" INTO ");
        } else if (action.equals("MENU_AUTOMATE_INTROUPDATE")) {
            // 'UPDATE ' is 7 characters, so the caret sits between the two spaces where the table
            // name goes.
            getEditorPane().replaceSelection("UPDATE  SET  WHERE");
            try {
                getEditorPane().setCaretPosition(currPos + 7);
            } catch (Exception e) {
            }
            // call auto-complete dialog, as if they typed " UPDATE "
            triggerAutoComplete(" UPDATE ");
        } else if (action.equals("MENU_AUTOMATE_INTRODELETE")) {
            // 'DELETE FROM ' is 12 characters, placing the caret in the gap for the table name.
            getEditorPane().replaceSelection("DELETE FROM  WHERE");
            try {
                getEditorPane().setCaretPosition(currPos + 12);
            } catch (Exception e) {
            }
            // call auto-complete dialog, as if they typed " FROM "
            triggerAutoComplete(" FROM ");
        } else if (action.equals("MENU_AUTOMATE_INTROSELECT")) {
            // 'SELECT * FROM ' is 14 characters, placing the caret in the gap for the table name
            // before WHERE.
            getEditorPane().replaceSelection("SELECT * FROM  WHERE");
            try {
                getEditorPane().setCaretPosition(currPos + 14);
            } catch (Exception e) {
            }
            // call auto-complete dialog, as if they typed " FROM "
            triggerAutoComplete(" FROM ");
        } else if (action.equals("MENU_AUTOMATE_INTROCOLUMNS")) {
            // get the statement that the area is in

            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaret(getEditorPane(),
                connectionInfo);
            // Inserts the column names of every table referenced by the statement at the caret,
            // with ', ' before each reference after the first, replacing the selection. A missing
            // schema falls back to currentSchema; a missing database to the bar's database on
            // generic connections, otherwise to the document's CURRENTDATABASE, or empty if that
            // is unset.
            String allTables = "";
            ArrayList refs = new ArrayList();
            NameParser sqlParser = new SqlParsingContext();

            if (currentStatement != null) {
                sqlParser.setPart(currentStatement.text, 1);
                refs = sqlParser.getParts();
            }
            for (int i = 0; i < refs.size(); ++i) {
                String str = (String) refs.get(i);
                String table, schema, database;
                table = "";
                schema = "";
                database = "";
                StringBuilder tableOuter = new StringBuilder();
                StringBuilder schemaOuter = new StringBuilder();
                StringBuilder databaseOuter = new StringBuilder();

                // The qualified name is split into the three builders; an empty schema or database
                // part is treated below as not written.
                NameParser.splitQualifiedName(str, tableOuter, schemaOuter, databaseOuter);

                table = tableOuter.toString();
                schema = schemaOuter.toString();
                database = databaseOuter.toString();

                boolean foundSchema = true;
                boolean foundDatabase = true;
                if (database.length() == 0) {
                    database = null;
                    foundDatabase = false;
                }

                if (schema.length() == 0) {
                    schema = null;
                    foundSchema = false;
                }
                if (!foundSchema)
                    schema = currentSchema;

                String currentCatalog = database;
                if (currentCatalog == null)
                    if (connectionInfo.isGenericConnection()) {
                        currentCatalog = dbSchemaBar.getCurrentDatabase();
                    } else {
                        currentCatalog = (String) getEditorPane().getDocument().getProperty(
                            "CURRENTDATABASE");
                    }

                if (currentCatalog == null)
                    currentCatalog = "";

                // First lookup with the resolved catalog and schema; a null result triggers the
                // fallbacks below.
                TableInfo2 cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                    currentCatalog, schema, table, false);

                // Second try in a default schema: dbo for isSqlServer, isSybaseAse and isSybaseIq,
                // public for isNCluster and for isPostgres when isPostgresVersion passes. It runs
                // only if that schema was not already the one tried.
                if (cols == null) {
                    if (connectionInfo.isSqlServer() || connectionInfo.isSybaseAse()
                        || connectionInfo.isSybaseIq()) {
                        if (!schema.equals("dbo")) {
                            schema = "dbo";
                            cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                                currentCatalog, schema, table, false);
                        }
                    } else if (connectionInfo.isPostgres()) {
                        if (connectionInfo.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                            if (!schema.equalsIgnoreCase("public")) {
                                schema = "public";
                                cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                                    currentCatalog, schema, table, false);
                            }
                        }

                    } else if (connectionInfo.isNCluster()) {
                        if (!schema.equalsIgnoreCase("public")) {
                            schema = "public";
                            cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                                currentCatalog, schema, table, false);
                        }
                    }
                }
                // Still nothing: the name is looked up among the synonyms of the same catalog and
                // schema, and if found the columns of its target owner and name are loaded.
                if (cols == null) {
                    // look up the synonym
                    SynonymInfo synonymColumns = SynonymLister.listSynonymsWithFlag(null, connectionInfo,
                        _conn, currentCatalog, schema, false).findObject(table);
                    if (synonymColumns != null) {
                        cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                            currentCatalog, synonymColumns.targetOwner, synonymColumns.targetName, false);
                    }
                }
                if (refs.size() > 1 && i > 0)
                    // column assignments
                    allTables += ", ";
                if (cols != null) { // if there are no columns found, then we
                                    // won't add text
                    if (sqlParser.getPartCount() == 3)
                        allTables += cols.buildAssignments(connectionInfo);
                    else
                        allTables += cols.getColumnNames();
                }

            }// all the columns
            // If no reference produced columns, the selection is replaced by the text collected so
            // far, possibly empty.
            getEditorPane().replaceSelection(allTables);
        } else if (action.equals("MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS")) {
            // get the statement that the area is in

            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaret(getEditorPane(),
                connectionInfo);
            // Same lookup as the plain column list, with two differences: a missing database on a
            // non-generic connection becomes an empty catalog rather than CURRENTDATABASE, and the
            // inserted names are qualified.
            String allTables = "";
            ArrayList refs = new ArrayList();
            NameParser sqlParser = new SqlParsingContext();

            if (currentStatement != null) {
                sqlParser.setPart(currentStatement.text, 1);
                refs = sqlParser.getParts();
            }
            // we need to see if the user has already included the schema and possibly
            // the database
            for (int i = 0; i < refs.size(); ++i) {
                String str = (String) refs.get(i);

                String table, schema, database;
                table = "";
                schema = "";
                database = "";
                StringBuilder tableOuter = new StringBuilder();
                StringBuilder schemaOuter = new StringBuilder();
                StringBuilder databaseOuter = new StringBuilder();

                NameParser.splitQualifiedName(str, tableOuter, schemaOuter, databaseOuter);
                table = tableOuter.toString();
                schema = schemaOuter.toString();
                database = databaseOuter.toString();

                boolean foundSchema = true;
                boolean foundDatabase = true;
                if (database.length() == 0) {
                    database = null;
                    foundDatabase = false;
                }

                if (schema.length() == 0) {
                    schema = null;
                    foundSchema = false;
                }
                if (!foundSchema)
                    schema = currentSchema;

                String currentCatalog = database;
                if (currentCatalog == null)
                    if (connectionInfo.isGenericConnection()) {
                        currentCatalog = dbSchemaBar.getCurrentDatabase();
                    } else {
                        currentCatalog = "";
                    }

                TableInfo2 cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                    currentCatalog, schema, table, false);

                if (cols == null) {
                    if (connectionInfo.isSqlServer() || connectionInfo.isSybaseAse()
                        || connectionInfo.isSybaseIq()) {
                        if (!schema.equals("dbo")) {
                            schema = "dbo";
                            cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                                currentCatalog, schema, table, false);
                        }
                    } else if (connectionInfo.isPostgres()) {
                        if (connectionInfo.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                            if (!schema.equalsIgnoreCase("public")) {
                                schema = "public";
                                cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                                    currentCatalog, schema, table, false);
                            }
                        }

                    } else if (connectionInfo.isNCluster()) {
                        if (!schema.equalsIgnoreCase("public")) {
                            schema = "public";
                            cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                                currentCatalog, schema, table, false);
                        }
                    }
                }

                if (cols == null) {
                    // look up the synonym
                    SynonymInfo synonymColumns = SynonymLister.listSynonymsWithFlag(null, connectionInfo,
                        _conn, currentCatalog, schema, false).findObject(table);
                    if (synonymColumns != null) {
                        cols = ColumnLoader.getColumns2(connectionInfo, _conn,
                            currentCatalog, synonymColumns.targetOwner, synonymColumns.targetName, false);
                    }
                }

                if (refs.size() > 1 && i > 0)
                    allTables += ", ";
                if (cols != null) { // if there are no columns found, then we
                                    // won't add text

                    if (sqlParser.getPartCount() == 3)
                        allTables += cols.buildAssignments(connectionInfo);
                    else {
                        // When quotePart yields a prefix for the reference, every column gets that
                        // prefix; otherwise qualifiedColumnNames decides from whether several
                        // tables are involved and whether schema and database were written.
                        String prefix = sqlParser.quotePart(str);

                        if (prefix == null || prefix.equals(""))
                            allTables += cols.qualifiedColumnNames(refs.size() > 1, foundSchema,
                                foundDatabase);
                        else
                            allTables += cols.prefixedColumnNames(prefix);
                    }
                }
            }// all the columns
            getEditorPane().replaceSelection(allTables);
        } else if (action.equals("MENU_AUTOMATE_INTROVALUESTUBS")) {
            // get the statement that the area is in

            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaret(getEditorPane(),
                connectionInfo);
            ArrayList refs = QueryPanelUtil.listStatements(currentStatement);

            // Builds a select list for each table named by the statement at the caret, reading
            // columns with ColumnReader and resolving synonyms through SynonymQueries; the lists
            // are concatenated with no separator between tables.
            String allTables = "";
            for (int i = 0; i < refs.size(); ++i) {
                String str = (String) refs.get(i);
                String table, schema, database;
                table = "";
                schema = "";
                database = "";

                StringBuilder tableOuter = new StringBuilder();
                StringBuilder schemaOuter = new StringBuilder();
                StringBuilder databaseOuter = new StringBuilder();

                NameParser.splitQualifiedName(str, tableOuter, schemaOuter, databaseOuter);

                table = tableOuter.toString();
                schema = schemaOuter.toString();
                database = databaseOuter.toString();

                boolean foundSchema = true;
                boolean foundDatabase = true;
                if (database.length() == 0) {
                    database = null;
                    foundDatabase = false;
                }

                if (schema.length() == 0) {
                    schema = null;
                    foundSchema = false;
                }
                if (!foundSchema)
                    schema = currentSchema;

                String currentCatalog = database;
                if (currentCatalog == null)
                    if (connectionInfo.isGenericConnection()) {
                        currentCatalog = dbSchemaBar.getCurrentDatabase();
                    } else {
                        currentCatalog = "";
                    }

                TableInfo2 cols = ColumnReader.readColumns(connectionInfo, _conn,
                    currentCatalog, schema, table, false);
                if (cols == null) {
                    if (connectionInfo.isSqlServer() || connectionInfo.isSybaseAse()
                        || connectionInfo.isSybaseIq()) {
                        if (!schema.equals("dbo")) {
                            schema = "dbo";
                            cols = ColumnReader.readColumns(connectionInfo, _conn,
                                currentCatalog, schema, table, false);
                        }
                    } else if (connectionInfo.isPostgres()) {
                        if (connectionInfo.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                            if (!schema.equalsIgnoreCase("public")) {
                                schema = "public";
                                cols = ColumnReader.readColumns(connectionInfo, _conn,
                                    currentCatalog, schema, table, false);
                            }
                        }

                    } else if (connectionInfo.isNCluster()) {
                        if (!schema.equalsIgnoreCase("public")) {
                            schema = "public";
                            cols = ColumnReader.readColumns(connectionInfo, _conn,
                                currentCatalog, schema, table, false);
                        }
                    }
                }

                if (cols == null) {
                    // look up the synonym
                    SynonymInfo synonymColumns = SynonymQueries.addSynonyms(null, connectionInfo,
                        _conn, currentCatalog, schema, false, false).findObject(table);
                    if (synonymColumns != null) {
                        cols = ColumnReader.readColumns(connectionInfo, _conn, currentCatalog,
                            synonymColumns.targetOwner, synonymColumns.targetName, false);
                    }
                }
                if (cols != null) {
                    allTables += cols.buildSelectList(connectionInfo, false);
                }
            } // end all the statements
            getEditorPane().replaceSelection(allTables);
        } else if (action.equals("MENU_AUTOMATE_COMMENTSTMT")) {
            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaret(getEditorPane(),
                connectionInfo);
            if (currentStatement != null) {

                boolean padStart = false;
                boolean foundComment = false;
                StringBuilder line = new StringBuilder();
                String all = "";
                String end = "";
                // adjustedIccmpPos walks back from the statement start, one step for each
                // character the scan below reads.
                int adjustedIccmpPos = currentStatement.startLine;
                try {
                    // all holds everything before the statement; end below is the single character
                    // right after it, empty at the end of the document.
                    all = getEditorPane().getText(0, currentStatement.startLine);
                } catch (Exception ex) {
                }
                try {
                    end = getEditorPane().getText(currentStatement.endLine, 1);
                } catch (Exception ex) {
                }
                boolean trimming = true;
                // Scans backward to choose where the comment starts. First phase: up to the first
                // newline, collecting text on the statement's own line; non-blank text there stops
                // the scan and the statement start is used. Second phase: the line above is
                // collected up to its newline; if both are blank, foundComment is set and the
                // selection starts at that blank line. Reaching offset 0 sets foundComment and
                // padStart, so the selection starts at 0.
                for (int i = all.length() - 1; i >= 0; --i) {

                    char c = all.charAt(i);
                    --adjustedIccmpPos;
                    if (trimming) {
                        if (c == '\n') {
                            trimming = false;// done trimming
                            // stop if the line before the statement has text on it
                            if (line.toString().trim().length() > 0)
                                break;
                        } else {
                            line.append(c);
                        }
                    } else {
                        if (c == '\n') {// end line reached
                            if (line.toString().trim().length() == 0) {
                                foundComment = true;
                            }
                            break;
                        }
                        line.append(c);
                    }

                    if (i == 0) {
                        foundComment = true;
                        padStart = true;
                    }
                }
                // E.g. 'x\n\nSELECT 1' with the statement at 3: the blank line at 2 is passed, the
                // scan stops at the newline at 1, and the selection starts at 2.
                if (foundComment) {
                    if (padStart)
                        getEditorPane().setSelectionStart(adjustedIccmpPos);
                    else
                        getEditorPane().setSelectionStart(adjustedIccmpPos + 1);
                } else {
                    getEditorPane().setSelectionStart(currentStatement.startLine);
                }
                getEditorPane().setSelectionEnd(currentStatement.endLine);
                if (end.length() == 0)
                    getEditorPane().replaceSelection("/*\n" + currentStatement.text + "\nGO\n*/\n");
                else if (end.charAt(0) == '\n') {
                    getEditorPane().replaceSelection("/*\n" + currentStatement.text + "\nGO\n*/");
                } else {
                    getEditorPane().replaceSelection("/*\n" + currentStatement.text + "\nGO\n*/\n");
                }

                if (foundComment) {
                    if (padStart)
                        getEditorPane().setCaretPosition(adjustedIccmpPos + 3);
                    else
                        getEditorPane().setCaretPosition(adjustedIccmpPos + 4);
                } else
                    getEditorPane().setCaretPosition(currentStatement.startLine + 3);
            }// !=null
        } else if (action.equals("MENU_AUTOMATE_COMMENTLINE")) {
            String selection = getEditorPane().getSelectedText();

            if (selection != null && selection.length() > 0) {
                try {
                    // then we just add the begining and end comments
                    getEditorPane().replaceSelection("/* " + selection + " */");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // put the cursor at the beginning of the line and add //
                int iccmpPos = getEditorPane().getCaretPosition();
                // Walks back from the caret to just after the previous newline; e.g. 'select
                // 1\nfrom t' with the caret at 15 inserts at 9, the start of the second line.
                String all = "";
                try {
                    // get the first part of the statement
                    all = getEditorPane().getText(0, iccmpPos);
                } catch (Exception ex) {
                }
                // search backwards until we find the \n
                for (int i = all.length() - 1; i >= 0; --i) {
                    char c = all.charAt(i);

                    if (c == '\n')
                        break;
                    --iccmpPos;
                }
                Document doc = getEditorPane().getDocument();
                try {
                    doc.insertString(iccmpPos, "// ", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        } else if (action.equals("MENU_AUTOMATE_DELETEWORD")) {

            // Deletes backward from the caret to the start of the word before it, keeping the
            // delimiter that ends the scan. E.g. 'select a.name' with the caret at the end removes
            // 'name'.
            String line = "";
            int iccmpPos = getEditorPane().getCaretPosition();
            int start = iccmpPos;
            try {
                line = getEditorPane().getText(0, iccmpPos);
            } catch (Exception ex) {
            }
            // search backwards until we find the last word
            int wordLength = 0;
            for (int i = line.length() - 1; i >= 0; --i) {
                char c = line.charAt(i);

                // A newline, space, dot, comma or parenthesis ends the word only after a word
                // character has been seen. Met earlier, it is deleted too and counted, except a
                // space, which is deleted without counting; e.g. 'a.name.' loses 'name.'.
                if ((c == '\n') || (c == ' ') || (c == '.') || (c == ',') || (c == ')')
                    || (c == '(')) {
                    if (wordLength > 0)
                        break;// get out of the loop
                }
                // have we found a non space
                if (c != ' ')
                    ++wordLength;

                --iccmpPos;
            }
            Document doc = getEditorPane().getDocument();
            try {
                doc.remove(iccmpPos, start - iccmpPos);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (action.equals("MENU_AUTOMATE_UNCOMMENTCMT")) {
            // select the current comment and replace it with its unquoted text
            ColumnSpec4 cs = QueryPanelUtil.locateAtCaret(getEditorPane(), connectionInfo);
            // Nothing happens when locateAtCaret finds no comment at the caret.
            if (cs != null) {
                getEditorPane().setSelectionStart(cs.startOffset);
                // need to strip the leading /* or -- and trailing */
                if (cs.commentType == 2) {
                    getEditorPane().setSelectionEnd(cs.endOffset);
                    getEditorPane().replaceSelection(cs.comment.substring(2, cs.comment.length() - 2));
                } else {
                    getEditorPane().setSelectionEnd(cs.endOffset);
                    getEditorPane().replaceSelection(
                        QueryPanelUtil.stripLeadingSpaces(cs.comment.substring(2, cs.comment.length())));
                }

                // After a type 2 replacement the caret moves one character in from the start;
                // otherwise it goes to the start.
                if (cs.commentType == 2)
                    getEditorPane().setCaretPosition(cs.startOffset + 1);
                else
                    getEditorPane().setCaretPosition(cs.startOffset);
            }

        } else if (action.equals("MENU_AUTOMATE_MORPHSINGLELINE")
            || action.equals("MENU_AUTOMATE_MORPHMULTILINE")) {
            // line morphing is not handled here

        } else if (action.equals("MENU_AUTOMATE_MORPHTOUPPER")) {
            // Replaces the statement at the caret with its upper-cased SQL followed by a GO line
            // and moves the caret to the statement start; the lower-case branch below does the
            // same with 'go'.
            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaretWithOptions(
                getEditorPane(), connectionInfo);

            if (currentStatement != null) {

                getEditorPane().setSelectionStart(currentStatement.startLine);
                getEditorPane().setSelectionEnd(currentStatement.endLine);

                String dest = SqlValueUtils.toUpperCaseSql(currentStatement.text, false);

                getEditorPane().replaceSelection(dest + "\nGO\n");
                getEditorPane().setCaretPosition(currentStatement.startLine);// caret goes
                                                                             // at
                                                                             // the
                                                                             // beginning
            }

        } else if (action.equals("MENU_AUTOMATE_MORPHTOLOWER")) {
            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaretWithOptions(
                getEditorPane(), connectionInfo);

            if (currentStatement != null) {
                getEditorPane().setSelectionStart(currentStatement.startLine);
                getEditorPane().setSelectionEnd(currentStatement.endLine);

                String dest = SqlValueUtils.toLowerCaseSql(currentStatement.text, false);
                getEditorPane().replaceSelection(dest + "\ngo\n");
                getEditorPane().setCaretPosition(currentStatement.startLine);// caret goes
                                                                             // at
                                                                             // the
                                                                             // beginning
            }

        } else if (action.equals("MENU_AUTOMATE_MORPHTOSEPARATEDLIST")) {
            // Needs a non-empty selection; otherwise it explains and stops.
            String selected = getEditorPane().getSelectedText();
            if (selected == null || selected.equals("")) {
                DialogUtils
                    .showMessageWithTitle(
                        parentFrame,
                        Messages.get("QueryPanel.Msg-SelectionEmpty",
                            "Your text selection is empty. You must highlight text you would like to morph."),
                        Messages.get("QueryPanel.OptionPaneTitle-SeparatedList", "Separated List"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            SeparatedListDialog dialog = new SeparatedListDialog(parentFrame);
            dialog.setVisible(true);

            if (dialog.isOk()) {
                // tokenizeAndWrap rebuilds the selection from the dialog's separator, prefix,
                // suffix, items per line and line break; on OK the dialog's choices are stored
                // under the separatedList prefix and the product settings saved.
                getEditorPane().replaceSelection(
                    SqlValueUtils.tokenizeAndWrap(selected, dialog.getSeparator(), dialog.getPrefix(),
                        dialog.getSuffix(), dialog.getItemsPerLine(), dialog.getLineBreak()));
                getEditorPane().setCaretPosition(getEditorPane().getSelectionStart());
                dialog.storeSettings(ProductSettings.getInstance2().getProperties(), "separatedList");

                ProductSettings.getInstance2();
                ProductSettings.saveSettings();
            }

        }

    }

    // describe table
    public void describeTable(boolean showParseErrors) {
        // Writes a text description of each referenced table into a Describe tab: columns,
        // constraints, optionally indexes and permissions, a locking line when isSybaseAseVersion
        // passes, and the table comment. Names come from the selection, or else from the statement
        // at the caret. Nothing happens while the Execute action is disabled, which runQuery does
        // when it starts a query.
        if (isActionEnabled(ACTION_EXECUTE) == false)
            return;

        ArrayList refs = new ArrayList();

        String tableName = "";
        String ownerName = "";
        String database = null;

        String selected = getEditorPane().getSelectedText();

        // if the selected area is empty, then we must get the current line
        if ((selected != null) && (selected.length() >= 1))
            refs.add(selected.trim());
        else {
            ScriptStatement currentStatement = QueryPanelUtil.parseAtCaret(getEditorPane(),
                connectionInfo);
            refs = QueryPanelUtil.listStatements(currentStatement);
        }
        StringBuilder totalinfo = new StringBuilder();
        for (int i = 0; i < refs.size(); ++i) {
            String str = (String) refs.get(i);

            // Names split at the first and last dot: 'db.owner.t' gives database db, owner owner
            // and table t; 'owner.t' gives owner and table; a bare name takes currentSchema as
            // owner. A name with more dots keeps the middle as owner, e.g. 'a.b.c.d' gives owner
            // 'b.c'.
            int dot = str.indexOf('.');
            int lastDot = str.lastIndexOf('.');

            if (lastDot != -1) {
                // found a period:
                // (1) Three part name
                // (2) Two part name
                if (lastDot != dot) {
                    // then we have a database
                    database = str.substring(0, dot);
                    ownerName = str.substring(dot + 1, lastDot);
                } else {
                    // two part name
                    ownerName = str.substring(0, lastDot);
                }
                tableName = str.substring(lastDot + 1);

            } else {
                // one part name
                tableName = str;
                ownerName = currentSchema;
            }

            // special keyword to list the tables instead of describing one
            if ((lastDot == -1) && (tableName.equals("<TABLENAME>"))) {
                Document doc = getEditorPane().getDocument();

                Boolean onAllSchemas = (Boolean) doc.getProperty("AUTOONALLSCHEMAS");

                // A non-generic connection asks the connection for its current database.
                if (database == null)
                    if (connectionInfo.isGenericConnection()) {
                        database = dbSchemaBar.getCurrentDatabase();
                    } else {
                        database = connectionInfo.getCurrentDatabaseName(_conn);
                    }

                SchemaGroup summary = TableLister.listTables(connectionInfo, _conn,
                    database, ownerName, false);
                if (summary != null) {
                    totalinfo.append(summary.getText());
                }
            } else {
                Document doc = getEditorPane().getDocument();

                Boolean onAllSchemas = (Boolean) doc.getProperty("AUTOONALLSCHEMAS");
                // Without a written database, generic connections use the bar's selection and
                // others ask the connection for its current database.
                if (database == null)
                    if (connectionInfo.isGenericConnection()) {
                        database = dbSchemaBar.getCurrentDatabase();
                    } else {
                        database = connectionInfo.getCurrentDatabaseName(_conn);
                    }

                TableInfo2 cols = ColumnLoader.getColumns2(connectionInfo, _conn, database,
                    ownerName, tableName, false);

                if (cols == null)
                // no columns could be retrieved, try the other lookup
                {
                    cols = ColumnLoader.findColumns(connectionInfo, _conn, database, ownerName,
                        tableName, false);
                }
                // Output begins with ' DATABASE: <name>' followed by the column description the
                // table info builds itself.
                if (cols != null) {
                    // if there are no columns found, then we
                    // won't add text
                    totalinfo.append(" DATABASE: " + cols._database + "\n");
                    totalinfo.append(cols.buildDescription(connectionInfo));

                    if ((showParseErrors) || (!showParseErrors)) {
                        // resolveWithDba returns table info carrying its constraint keys. Each is
                        // printed by type: primary key and unique with their column names, e.g. '
                        // PRIMARY KEY: pk_orders (id, line)'; foreign key with local columns, the
                        // referenced table and its columns; check with its stored text in
                        // parentheses.
                        cols = ConstraintLoader.resolveWithDba(connectionInfo, _conn, cols);
                        Iterator it = cols.keys.iterator();
                        totalinfo.append(" CONSTRAINTS:\n");
                        while (it.hasNext()) {
                            ConstraintInfo rsConst = (ConstraintInfo) it.next();

                            ArrayList constColumns = rsConst.columns;

                            ArrayList constRefColumnNames = rsConst.refColumnNames;
                            ArrayList constLocalColumnNames = rsConst.columnNames;

                            TableInfo2 refColumns = rsConst.storage;
                            ArrayList cnames = new ArrayList();
                            // Column names for the primary key and unique output come from the
                            // constraint's ConstraintColumn entries.
                            if (constColumns != null && !constColumns.isEmpty()) {
                                Iterator citer = constColumns.iterator();
                                while (citer.hasNext()) {
                                    ConstraintColumn rcc = (ConstraintColumn) citer.next();
                                    cnames.add(rcc._name);
                                }
                            }

                            if (rsConst._type == ConstraintInfo.PRIMARY_KEY) {
                                // primary key
                                totalinfo.append("\n  PRIMARY KEY: " +  rsConst._name);

                                if (!cnames.isEmpty()) {
                                    totalinfo.append(" (");

                                    boolean firstTime = true;
                                    Iterator nameIter = cnames.iterator();
                                    while (nameIter.hasNext()) {
                                        if (!firstTime)
                                            totalinfo.append(", ");
                                        else
                                            firstTime = false;
                                        String thisName = (String) nameIter.next();
                                        totalinfo.append(thisName);
                                    }
                                    totalinfo.append(")");
                                }

                            } else if (rsConst._type == ConstraintInfo.FOREIGN_KEY)// foreign
                                                           // key
                            {

                                totalinfo.append("\n  FOREIGN KEY: " + rsConst._name);

                                // refColumns is the reference table (the table that is not this one)
                                if ((refColumns != null) && (constLocalColumnNames != null)
                                    && (constRefColumnNames != null)) {
                                    // The column lists are printed only when the referenced table
                                    // and both lists are known; otherwise just the constraint name
                                    // appears.
                                    totalinfo.append(" (");

                                    boolean firstTime = true;
                                    Iterator nameIter = constLocalColumnNames.iterator();
                                    while (nameIter.hasNext()) {
                                        if (!firstTime)
                                            totalinfo.append(", ");
                                        else
                                            firstTime = false;
                                        String thisName = (String) nameIter.next();
                                        totalinfo.append(thisName);
                                    }
                                    totalinfo.append(") ");
                                    totalinfo.append("references " + refColumns + "(");

                                    firstTime = true;
                                    Iterator nameIter2 = constRefColumnNames.iterator();
                                    while (nameIter2.hasNext()) {
                                        if (!firstTime)
                                            totalinfo.append(", ");
                                        else
                                            firstTime = false;
                                        String thisName = (String) nameIter2.next();
                                        totalinfo.append(thisName);
                                    }
                                    totalinfo.append(")");
                                }

                            } else if (rsConst._type == ConstraintInfo.UNIQUE)// Unique
                            {
                                // skip unique indexes that are not declared constraints
                                if (!rsConst.excluded)
                                {
                                    // The padding after 'UNIQUE:' and 'CHECK:' lines their names
                                    // up with those after 'PRIMARY KEY:' and 'FOREIGN KEY:'.
                                    totalinfo.append("\n  UNIQUE:      " + rsConst._name);

                                    if (!cnames.isEmpty()) {
                                        totalinfo.append(" (");

                                        boolean firstTime = true;
                                        Iterator nameIter = cnames.iterator();
                                        while (nameIter.hasNext()) {
                                            if (!firstTime)
                                                totalinfo.append(", ");
                                            else
                                                firstTime = false;
                                            String thisName = (String) nameIter.next();
                                            totalinfo.append(thisName);
                                        }
                                        totalinfo.append(")");
                                    }

                                }
                            } else if (rsConst._type == ConstraintInfo.CHECK) // check constraint
                            {

                                totalinfo.append("\n  CHECK:       " + rsConst._name);

                                if ((rsConst.comment != null) && (!rsConst.comment.equals(""))) {
                                    totalinfo.append(" (");
                                    totalinfo.append(rsConst.comment);
                                    totalinfo.append(")");
                                }

                            }

                        }
                    }

                    // load the indexes
                    if (OptionSettings.getPropertyBool("describe.indexes", true)) {
                        // Indexes are listed when describe.indexes is on, the default.
                        // loadTableIndexes returns the table info with its index list filled, and
                        // cols refers to that result from here on.
                        totalinfo.append("\n\n INDEXES: \n\n  ");

                        cols = IndexLoader.loadTableIndexes(connectionInfo, _conn, cols);

                        int size = cols.indexes.size();
                        for (int indexCount = 0; indexCount < size; ++indexCount) {
                            IndexDefinition rsIndex = (IndexDefinition) cols.indexes.get(indexCount);
                            String unique = "";

                            // Each line reads '<index>: [UNIQUE ]CLUSTERED|NONCLUSTERED [col, col
                            // DESC]': objectId decides UNIQUE, position decides CLUSTERED, and
                            // descending columns get DESC. E.g. a unique clustered index on id and
                            // date descending shows 'UNIQUE CLUSTERED [id, date DESC]' after the
                            // index name.
                            if (rsIndex.objectId == IndexDefinition.UNIQUE)

                            {
                                unique = "UNIQUE ";
                            }
                            String indexType = "";
                            if (rsIndex.position == 6)

                                indexType = unique + "CLUSTERED ";

                            else
                                indexType = unique + "NONCLUSTERED ";

                            String name = indexType + "[";

                            for (int colCount = 0; colCount < rsIndex.columns.size(); ++colCount) {
                                IndexColumn rsCol = rsIndex.columns.get(colCount);
                                name += rsCol._name;
                                if (rsCol.ordinal == IndexColumn.DESC) {
                                    name += " DESC";
                                }

                                if (colCount != rsIndex.columns.size() - 1)
                                // then not the last 1
                                {
                                    name += ", ";
                                }
                            }
                            name += "]";

                            String indexLine = rsIndex.toString() + ": " + name;

                            // The separator belongs to the line itself, so a hidden or filtered
                            // index adds nothing at all.
                            if (indexCount < (size - 1)) {
                                indexLine += "\n  ";
                            }
                            // Storage is loaded only for visible indexes. For isDb2Luw, isOracle,
                            // isPostgres and isNCluster connections only indexes flagged unique
                            // are printed; for others every visible one is.
                            if (!rsIndex.hidden) {

                                // load the index storage
                                IndexLoader.loadIndexStorage(connectionInfo, _conn, rsIndex);
                                if (connectionInfo.isDb2Luw() || connectionInfo.isOracle()
                                    || connectionInfo.isPostgres() || connectionInfo.isNCluster()) {
                                    if (rsIndex.unique)
                                        totalinfo.append(indexLine);
                                } else {
                                    totalinfo.append(indexLine);
                                }
                            }
                        }

                    }// index option

                    // Permissions, when describe.permissions is on, are read for the described
                    // table's own schema and name; isMySql connections also pass currentDatabase
                    // as the catalog. Table grants print as '[object]: [privileges]', or ' No
                    // Permissions' when none come back.
                    if (OptionSettings.getPropertyBool("describe.permissions", true)) {
                        String priOwner = cols._schema;
                        String priName = cols._name;
                        String catalog = null;
                        if (connectionInfo.isMySql())
                            catalog = currentDatabase;

                        totalinfo.append("\n\n OBJECT PERMISSIONS: \n\n    ");
                        // get all of the grants on the objects
                        ArrayList tablePrivs = PrivilegeReader.listPrivilegesWithTarget(
                            connectionInfo, _conn, catalog, "Tables", priOwner, priName, null);
                        ArrayList columnPrivs = null;
                        if ((tablePrivs != null) && (!tablePrivs.isEmpty())) {
                            for (int iRs = 0; iRs < tablePrivs.size(); ++iRs) {

                                DbRole rsRow = (DbRole) tablePrivs.get(iRs);
                                String grantValue = rsRow.getPrivilegeSummary(connectionInfo);
                                totalinfo.append("[" + rsRow.objectName + "]: " + "[" + grantValue + "]" + "\n    ");
                            }
                        } else {
                            totalinfo.append(" No Permissions" + "\n    ");
                        }

                        // get all of the grants on the columns
                        totalinfo.append("\n COLUMN PERMISSIONS: \n\n    ");
                        // Column grants print one line per column for plain privileges and another
                        // ending 'with GRANT' for grantable ones; empty values are skipped, so a
                        // column with SELECT and grantable UPDATE yields two lines.
                        columnPrivs = ColumnPrivilegeLoader.loadColumnPrivileges(connectionInfo,
                            _conn, catalog, priOwner, priName, null, 0, false);
                        if ((columnPrivs != null) && (!columnPrivs.isEmpty())) {
                            for (int iRs = 0; iRs < columnPrivs.size(); ++iRs) {

                                ColumnMetadata rsCol = (ColumnMetadata) columnPrivs.get(iRs);
                                String grantValue = rsCol.getPrivileges(connectionInfo);
                                String grantValue2 = rsCol.getGrantOptionPrivileges(connectionInfo);

                                if ((grantValue != null) && (grantValue.length() > 0))
                                // don't display empty values
                                {
                                    totalinfo.append("[" + rsCol.objectName + "]: " + "["
                                        + rsCol._columnName + "]: [" + grantValue + "]" + "\n    ");
                                }
                                if ((grantValue2 != null) && (grantValue2.length() > 0))
                                // don't display empty values
                                {
                                    totalinfo.append("[" + rsCol.objectName + "]: " + "["
                                        + rsCol._columnName + "]: [" + grantValue2
                                        + "] with GRANT" + "\n    ");
                                }
                            }
                        } else {
                            totalinfo.append(" No Permissions" + "\n    ");
                        }
                    }// done with the permissions display
                }

                // cols.mode 1, 2 and 3 print LOCK ALLPAGES, LOCK DATAPAGES and LOCK DATAROWS;
                // other values print nothing.
                if (connectionInfo.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B) && (cols != null)) {
                    // ASE locking mode
                    if (cols.mode == 1) {
                        totalinfo.append("\n\n TABLE LOCKING SCHEME: ");
                        totalinfo.append("\n\n  LOCK ALLPAGES");
                    } else if (cols.mode == 2) {
                        totalinfo.append("\n\n TABLE LOCKING SCHEME: ");
                        totalinfo.append("\n\n  LOCK DATAPAGES");
                    } else if (cols.mode == 3) {
                        totalinfo.append("\n\n TABLE LOCKING SCHEME: ");
                        totalinfo.append("\n\n  LOCK DATAROWS");
                    }

                }

                // display the comment
                if (cols != null && cols.comment != null && cols.comment.length() > 0) {
                    totalinfo.append("\n\n TABLE COMMENTS: ");
                    totalinfo.append(cols.comment);
                }

            }

            // A blank line separates the descriptions of successive references.
            if (totalinfo.length() > 0)
                totalinfo.append("\n\n");
        }

        // Only a non-empty description replaces the result tabs; otherwise the status bar reports
        // the table as missing and the old tabs stay. Both messages name only the last reference's
        // owner and table.
        if (totalinfo.length() > 0) {
            // Remove previous tabs, clear old text
            removeResultTabs();
            clearResults();

            resultPane.setText(totalinfo.toString());

            // then move the caret to the top
            resultPane.setCaretPosition(0);
            // show and focus
            tabbedPane.addTab(ResourceStrings.qAnalyzerTabDescribe, EditorResources.getIcon("TAB_DESCRIBE"),
                resultWrapper);
            // Detached panels keep the editor in tab 0, so the new Describe tab is at index 1.
            if (detached)
                tabbedPane.setSelectedIndex(1);
            Utilities.clearStatusText(getEditorPane());
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-TableDescribed", " [{0}] Table {1}.{2} described", getTimestamp(),
                ownerName, tableName));

        } else {
            // we couldn't describe the table...doesn't exist.
            Utilities.clearStatusText(getEditorPane());
            Utilities.setStatusBoldText(getEditorPane(), Messages.getFormatted(
                "QueryPanel.Msg-TableDoesntExist", " [{0}] Table {1}.{2} does not exist ",
                getTimestamp(), ownerName, tableName));
        }
        totalinfo.setLength(0);

        if (!detached)
            if (splitPane.isExpanded())
                splitPane.restoreDividerLocation();
        getEditorPane().setFocusable(true);
        getEditorPane().getParent().setFocusable(true);
        requestFocus();
    }

    // show the parsed script in the result pane
    public void showTextOutput() {
        // Parses the editor text without executing it and shows per-statement statistics. A
        // ScriptEngine built with the toolbar toggles parses the script; its summary rows and
        // detail columns fill a QueryResultModel shown by a ResultsetTabs above a SQL pane, and
        // that pane is handed to the list's mouse and selection listeners. Like describeTable it
        // does nothing while Execute is disabled.
        if (isActionEnabled(ACTION_EXECUTE) == false)
            return;

        // get status of toolbar buttons
        ButtonToolBar btComps = toolbarItems[0];

        KeyStrokeToggleButton showTextButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_TEXT");
        KeyStrokeToggleButton showDbmsButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_DBMS_OUTPUT");
        KeyStrokeToggleButton showTextHistoryButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_TEXT_HISTORY");
        KeyStrokeToggleButton showGridButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_GRID");
        KeyStrokeToggleButton showPivotTableButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_PIVOT_TABLE");
        KeyStrokeToggleButton showClientStatButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_CLIENT_STATS");

        boolean showText = showTextButton.isSelected();
        boolean showTextHistory = showTextHistoryButton.isSelected();
        boolean showDbmsOutput = showDbmsButton.isSelected();
        boolean showGrid = showGridButton.isSelected();
        showPivotTableButton.isSelected();
        boolean includeColumnHeaders = false;
        boolean addExplainPlan = false;
        boolean showClientStatistics = showClientStatButton.isSelected();

        // At least one of text or grid output is forced on, text by default.
        if (!showText && !showGrid)
            showText = true;

        // Old result tabs are removed before the parse results are added.
        removeResultTabs();
        ResultsetTabs mvr = null;
        QueryResultModel modelUpdateCount = null;

        modelUpdateCount = new QueryResultModel();

        // The engine receives the bar's max results and a fresh CancelFlag; the three vendor flags
        // and the binary-to-hex option, default on, are passed through.
        int resultsPaneLimit = dbSchemaBar.getMaxResults();
        CancelFlag cf = new CancelFlag();
        boolean resolveDiffServer = DbVendorSettings.isBbsscSupported(connectionInfo);

        boolean resolveSameServer = DbVendorSettings.isSsscSupported(connectionInfo);
        boolean resolveSameDb = DbVendorSettings.isDdsscSupported(connectionInfo);

        boolean generateExecutionReportBinaryToHex = OptionSettings.getPropertyBool(
            "results.retrieve.binarytohex", true);

        resultsQuery = new ScriptEngine(connectionInfo, _conn, null, cf,
            null, showText, showTextHistory, showDbmsOutput, showGrid,
            addExplainPlan, includeColumnHeaders, showClientStatistics,
            resultsPaneLimit, resolveDiffServer, resolveSameServer, resolveSameDb,
            false, generateExecutionReportBinaryToHex);

        // The statistics below are read from the engine after setScript, and resultsQuery keeps
        // the engine for showExecutionPlan.
        String queryStr = getEditorPane().getText();
        resultsQuery.setScript(queryStr);

        ArrayList views = new ArrayList();
        ArrayList modRows = resultsQuery.getSummaryStatistics();// rules rows
        ArrayList cols = resultsQuery.getDetailStatistics();// rules columns

        modelUpdateCount.setRows(modRows);
        modelUpdateCount.initColumns(cols);

        views.add(modelUpdateCount);

        mvr = new ResultsetTabs(parentFrame, this, null, views, false,
            "SAVE_RESULTS");
        SqlEditorPane2 resultPaneYouBet = PaneFactory.createNBEditorPane(
            SQLStdKit.getMimeType(connectionInfo.getRdbms()), true);
        resultPaneYouBet.buildContextMenu();

        mvr.setScriptMenuEnabled(false);
        mvr.applyHeaderVisibility(Boolean.FALSE);
        // based on the selection, display the statistics
        mvr.addMouseListener(new ClickSelectListener(this, getEditorPane(), resultPaneYouBet, mvr));
        mvr.addListSelectionListener(new SelectionTextListener(this, resultPaneYouBet, mvr));

        // The statistics list sits above a scrolling SQL pane in a split added as the parser
        // results tab; detached panels select it at index 1.
        CollapsibleSplitPane split = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, mvr,
            new JScrollPane(resultPaneYouBet));
        split.setDividerSize(6);

        tabbedPane.addTab(ResourceStrings.qAnalyzerTabParserResults, EditorResources.getIcon("TAB_PARSERESULTS"),
            split);
        if (detached)
            tabbedPane.setSelectedIndex(1);
        split.setRelativeDividerLocation(tabbedPane.getHeight() / 2);

        Utilities.clearStatusText(getEditorPane());
        Utilities.setStatusText(getEditorPane(), Messages.getFormatted(
            "QueryPanel.Msg-ScriptParsed", " [{0}] Script parsed", getTimestamp()));
        getEditorPane().requestFocus();
    }

    /**
     * User cancel: stops the query and refocuses the editor; queryState calls stopQuery(false)
     * when closing.
     */
    public void cancelQuery() {
        stopQuery(true);
    }

    /**
     * Cancels and interrupts the running query thread, if any.
     */
    protected void stopQuery(boolean focusToEditor) {

        // Both the thread's own cancel and Thread.interrupt are used; interrupt also wakes the
        // thread if it is blocked in a wait or sleep.
        if (queryThread != null) {
            queryThread.cancelQuery();
            queryThread.interrupt();
        }

        if (focusToEditor)
            getEditorPane().requestFocus();
    }

    /**
     * Takes the connection from the CONNECTION entry; an absent entry sets _conn to null.
     */
    @Override
    public void setProperties(Properties p) {
        _conn = (Connection) p.get("CONNECTION");
    }

    /**
     * Relative divider location, applied only when a split exists; getDividerLocation returns -1
     * without one.
     */
    public void setDividerLocation(float loc) {
        if (splitPane != null)
            splitPane.setRelativeDividerLocation(loc);
    }

    public int getDividerLocation() {
        if (splitPane != null)
            return splitPane.getDividerLocation();
        return -1;
    }

    /**
     * Runs an explain through runQuery with explainPlan true, using the selection or, with none,
     * the whole script. With the static showToolOptions flag set, connections passing
     * isSybaseAseVersion are accepted alongside isOracle, isDb2Luw and isSqlServer; without it
     * only those three are. Empty text shows a warning.
     */
    public void showVisualExplain() {
        if (initPopupSchemaMenus.showToolOptions) {
            if ((!connectionInfo.isOracle()) && (!connectionInfo.isDb2Luw())
                && (!connectionInfo.isSqlServer())
                && (connectionInfo.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_5) == false)) {
                DialogUtils.showMessageWithTitle(parentFrame,
                    Messages.get(
                        "QueryPanel.Msg-VSSupportOnly",
                        "Visual Explain only supports Oracle, DB2, MS SQL Server and Sybase 12.5+."),
                    Messages.get("QueryPanel.OptionPaneTitle-VSSupport", "Visual Explain"),
                    JOptionPane.WARNING_MESSAGE);
                return;
            }
        } else if ((!connectionInfo.isOracle()) && (!connectionInfo.isDb2Luw())
            && (!connectionInfo.isSqlServer())) {
            DialogUtils.showMessageWithTitle(parentFrame,
                Messages.get("QueryPanel.Msg-SyVSSupportOnly",
                    "Visual Explain only supports Oracle, DB2 and MS SQL Server."),
                Messages.get("QueryPanel.OptionPaneTitle-SyVSSupport", "Visual Explain"),
                JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (isActionEnabled(ACTION_EXECUTE) == false)
            return;

        String selected = "";
        int lineNo = 1;

        selected = getEditorPane().getSelectedText();

        // if the selected area is empty, then we use the whole script
        if ((selected != null) && (selected.length() >= 1)) {
            int currentCaretLine = getCurrentLineNumber();
            if (currentCaretLine >= 0) {
                lineNo = currentCaretLine + 1;
            }
        } else {
            DbVendorSettings.isBbsscSupported(connectionInfo);
            DbVendorSettings.isSsscSupported(connectionInfo);
            DbVendorSettings.isDdsscSupported(connectionInfo);
            selected = getEditorPane().getText();
        }
        if ((selected != null) && (selected.length() >= 1)) {
            runQuery(selected, true, lineNo);
        } else {
            DialogUtils.showMessageWithTitle(parentFrame,
                Messages.get("QueryPanel.Msg-NoCurrentStmtExplain",
                    "There is no current statement."),
                Messages.get("QueryPanel.OptionPaneTitle-NoCurrentStmtExplain",
                    "No Current Statement"), JOptionPane.WARNING_MESSAGE);
        }
    }

    public void startRefreshThread() {
        DialogHolder cs = new DialogHolder(parentFrame, this, connectionInfo,
            _conn, 2000L);
        cs.start();
    }

    /**
     * Executes the current statement based on the cursor position.
     */
    public boolean executeCurrentStatement() {
        // The three vendor flags go to ScriptGenerator5 exactly as buildStatementText passes them,
        // so both split the script the same way; statementAt then picks the statement at the caret
        // offset.
        boolean showTextHistory = DbVendorSettings.isBbsscSupported(connectionInfo);
        boolean showDbmsOutput = DbVendorSettings.isSsscSupported(connectionInfo);
        boolean storedProc = DbVendorSettings.isDdsscSupported(connectionInfo);
        ScriptGenerator5 gen = new ScriptGenerator5(connectionInfo, true,
            connectionInfo.isSemicolonSeparatorEnabled(), DbVendorSettings.isSlashSeparatorEnabled(),
            showTextHistory, showDbmsOutput, storedProc);

        ScriptStatement stmt = null;
        int currLine = getEditorPane().getCaretPosition();
        gen.setOwner(getEditorPane().getText());
        stmt = gen.statementAt(currLine);

        // Returns runQuery's result, or false after refocusing the editor when no statement is at
        // the caret.
        if (stmt != null) {
            // The line offset handed to runQuery is the statement's startOffset plus the blank
            // lines leading its label, e.g. startOffset 10 with two leading blank lines gives 12.
            int blankLineCount = ScriptEngine.countLeadingBlankLines(stmt.label);

            boolean success = runQuery(stmt.text, false, stmt.startOffset
                + blankLineCount);
            return success;

        }

        getEditorPane().requestFocus();

        return false;

    }

    /**
     * Replaces the connection. With auto-commit off it first asks whether to commit and rolls back
     * otherwise; a shared connection in that state is refused instead. Shared: optionally opens a
     * new private connection and stops being shared, without closing the old one. Not shared:
     * after the optional general.promptonreconnect confirmation it opens a new connection, hands
     * the old one to the async closer and swaps. Either way the bar's database, schema and
     * auto-commit-off mode are reapplied, each failure only warning.
     */
    public void reconnect() {

        // check to see if we are in autocommit mode
        if (!SqlValueUtils.parseBoolean(autoCommitSetting)) {

            if (sharedConnection) {
                DialogUtils
                    .showMessageWithTitle(
                        parentFrame,
                        Messages.get("QueryPanel.Msg-MustEnableAutoCommit",
                            "You must enable auto-commit on shared connections before reconnecting."),
                        Messages.get("QueryPanel.Msg-AutoCommitReconnect", "Reconnect"),
                        JOptionPane.WARNING_MESSAGE);
                return;
            }

            int commitOption = DialogUtils
                .showOptionDialog(
                    parentFrame,
                    Messages.get("QueryPanel.Msg-ConfirmCommit",
                        "You currently have auto-commit disabled. Would you like to commit before disconnecting?"),
                    Messages.get("QueryPanel.OptionPaneTitle-ConfirmReconnect", "Reconnect"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Any answer other than Yes, including closing the dialog, rolls back.
            if (commitOption == JOptionPane.YES_OPTION)
                commit();
            else
                rollback();
        }

        if (sharedConnection) {
            // we should prompt the user to reestablish a connection
            int promptAct = DialogUtils
                .showOptionDialog(
                    parentFrame,
                    Messages.get("QueryPanel.Msg-SharedConnection",
                        "You are currently using a shared connection. Would you like to establish a new non-shared connection?"),
                    Messages.get("QueryPanel.OptionPaneTitle-ReconnectShared", "Reconnect"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (promptAct == JOptionPane.YES_OPTION) { // then we need to establish a new
                // connection
                Connection newC = null;

                try {
                    newC = connectionInfo.getConnection();
                } catch (Exception ex) {
                    newC = null;
                    DialogUtils
                        .showMessageWithTitle(
                            parentFrame,
                            Messages.getFormatted(
                                "QueryPanel.Msg-FailedConnection",
                                "Failed to establish new connection: {0}", ex.getMessage()),
                            Messages.get("QueryPanel.OptionPaneTitle-ReCConnectionFailed",
                                "Connection Failed"), JOptionPane.WARNING_MESSAGE);
                }
                if (newC != null) {
                    sharedConnection = false;
                    // remember the settings
                    String tmpDatabase = dbSchemaBar.getCurrentDatabase();

                    // The bar's database and schema are read before _conn changes, then applied to
                    // the new connection.
                    String tmpSchema = dbSchemaBar.getCurrentSchema();

                    _conn = newC;
                    // CONN on the document is switched too, so code reading it from the document
                    // uses the new connection.
                    getEditorPane().getDocument().putProperty("CONN", _conn);

                    // restore the database
                    try {
                        connectionInfo.useDatabase(_conn, tmpDatabase);
                    } catch (Exception ex) {
                        DialogUtils
                            .showMessageWithTitle(
                                parentFrame,
                                Messages.getFormatted("QueryPanel.Msg-ReCFailedChangeDB",
                                    "New connection established. Failed to change into database: {0}",
                                    tmpDatabase),
                                Messages.get("QueryPanel.OptionPaneTitle-ReCChangeDB",
                                    "Change database failed"), JOptionPane.WARNING_MESSAGE);
                    }

                    // set the current schema
                    try {
                        connectionInfo.setCurrentSchema(_conn, tmpSchema, true);

                    } catch (Exception ex) {
                        DialogUtils
                            .showMessageWithTitle(
                                parentFrame,
                                Messages.getFormatted("QueryPanel.Msg-ReCFailedChangeSchema",
                                    "New connection established. Failed to change into schema: {0}",
                                    tmpSchema),
                                Messages.get("QueryPanel.OptionPaneTitle-ReCChangeSchema",
                                    "Change schema failed"), JOptionPane.WARNING_MESSAGE);
                    }
                    // set the autocommit setting
                    if (!SqlValueUtils.parseBoolean(autoCommitSetting)) {
                        try {
                            _conn.setAutoCommit(false);
                        } catch (SQLException ex) {
                            DialogUtils
                                .showMessageWithTitle(
                                    parentFrame,
                                    Messages.get(
                                        "QueryPanel.Msg-FailedDisableAutoCommit",
                                        "New connection established. Failed to disable auto-commit."),
                                    Messages.get("QueryPanel.OptionPaneTitle-DisableAutoCommitShared",
                                        "Disable auto-commit"), JOptionPane.WARNING_MESSAGE);
                        }

                    }

                }
            } // else the user does not want to establish a connection
        } else // not using a shared connection, let's reconnect
        {

            boolean confirm = true;

            // With this option off the reconnect proceeds without asking.
            if (OptionSettings.getPropertyBool("general.promptonreconnect", true)) {
                int promptAct = DialogUtils
                    .showOptionDialog(parentFrame, Messages.get("QueryPanel.Msg-reestablishConnection",
                        "Would you like to disconnect and reestablish a connection?"), Messages
                        .get("QueryPanel.OptionPaneTitle-EstablishReconnect", "Reconnect"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (promptAct == JOptionPane.YES_OPTION)
                    confirm = true;
                else
                    confirm = false;
            }

            if (confirm) {
                Connection newC = null;

                try {
                    newC = connectionInfo.getConnection();
                } catch (Exception ex) {

                    newC = null;
                    DialogUtils
                        .showMessageWithTitle(
                            parentFrame,
                            Messages.getFormatted(
                                "QueryPanel.Msg-FailedNewConnection",
                                "Failed to establish new connection: {0}", ex.getMessage()),
                            Messages.get("QueryPanel.OptionPaneTitle-ConnectionFailed",
                                "Connection Failed"), JOptionPane.WARNING_MESSAGE);
                }

                if (newC != null) {
                    // remember the settings
                    String tmpDatabase = dbSchemaBar.getCurrentDatabase();

                    String tmpSchema = dbSchemaBar.getCurrentSchema();

                    // The old connection is handed to the closer only after a new one was
                    // obtained, so a failed attempt leaves the panel on its old connection.
                    AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);

                    _conn = newC;
                    getEditorPane().getDocument().putProperty("CONN", _conn);

                    // restore the database
                    try {
                        connectionInfo.useDatabase(_conn, tmpDatabase);
                    } catch (Exception ex) {
                        DialogUtils
                            .showMessageWithTitle(
                                parentFrame,
                                Messages.getFormatted("QueryPanel.Msg-RestFailedChangeDB",
                                    "New connection established. Failed to change into database: {0}",
                                    tmpDatabase),
                                Messages.get("QueryPanel.OptionPaneTitle-RestFailedChangeDB",
                                    "Change database failed"), JOptionPane.WARNING_MESSAGE);
                    }

                    // set the current schema
                    try {
                        connectionInfo.setCurrentSchema(_conn, tmpSchema, true);

                    } catch (Exception ex) {
                        DialogUtils
                            .showMessageWithTitle(
                                parentFrame,
                                Messages.getFormatted("QueryPanel.Msg-RestFailedChangeSchema",
                                    "New connection established. Failed to change into schema: {0}",
                                    tmpSchema),
                                Messages.get("QueryPanel.OptionPaneTitle-RestChangeSchemaFailed",
                                    "Change schema failed"), JOptionPane.WARNING_MESSAGE);
                    }
                    // set the autocommit setting
                    if (!SqlValueUtils.parseBoolean(autoCommitSetting)) {
                        // A new JDBC connection starts in auto-commit mode, so it is switched off
                        // only when this panel has auto-commit off.
                        try {
                            _conn.setAutoCommit(false);
                        } catch (SQLException ex) {
                            DialogUtils
                                .showMessageWithTitle(
                                    parentFrame,
                                    Messages.get(
                                        "QueryPanel.Msg-RestFailedDisableAutoCommit",
                                        "New connection established. Failed to disable auto-commit."),
                                    Messages.get("QueryPanel.OptionPaneTitle-RestDisableAutoCommit",
                                        "Disable auto-commit"), JOptionPane.WARNING_MESSAGE);
                        }

                    }

                }

            }
        } // else

        // The bar's connection label is refreshed on every path that reaches the end, including
        // declined or failed attempts.
        dbSchemaBar.updateConnectionLabel();

    }

    /**
     * Runs the selection, or the whole text when there is none. lineNo is the caret line plus one
     * for a selection, -1 when nothing is selected, and 1 when the selection is empty and the
     * whole text is used instead. An empty editor returns true without running.
     */
    public boolean executeQuery() {
        String selectedText = getEditorPane().getSelectedText();
        int currentCaretLine = getCurrentLineNumber();
        int lineNo = 1;

        if (currentCaretLine >= 0)
            lineNo = currentCaretLine + 1;

        if (selectedText == null) {
            selectedText = getEditorPane().getText();
            lineNo = -1;
        }

        if (selectedText.length() < 1) {
            selectedText = getEditorPane().getText();
            lineNo = 1;
        }

        if (selectedText == null)
            return true;
        if (selectedText.length() < 1)
            // don't execute empty statements
            return true;

        getEditorPane().requestFocus();
        return this.runQuery(selectedText, false, lineNo);
    }

    /**
     * Starts execution of script on a QueryThread. It reads the output toggles from the first
     * toolbar, may warn before an isOracle() explain inside a transaction, substitutes parameters
     * when that toggle is set, then disables the execute, commit, auto-commit, reconnect and
     * completion actions and enables Stop. Returns false when the user cancels a dialog, true once
     * the thread starts or when Execute was already disabled.
     */
    private boolean runQuery(String script, boolean explainPlan, int lineOffset) {
        // get status of toolbar buttons
        ButtonToolBar btComps = toolbarItems[0];
        KeyStrokeToggleButton showTextButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_TEXT");
        KeyStrokeToggleButton showTextHistoryButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_TEXT_HISTORY");
        KeyStrokeToggleButton showDbmsButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_DBMS_OUTPUT");
        KeyStrokeToggleButton showGridButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_GRID");
        KeyStrokeToggleButton showPivotTableButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_PIVOT_TABLE");
        KeyStrokeToggleButton showExecutionPlanButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_EXEC_PLAN");
        KeyStrokeToggleButton showClientStatButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_CLIENT_STATS");
        KeyStrokeToggleButton showScriptDetailButton = (KeyStrokeToggleButton) btComps
            .findButtonByCommand("SHOW_SCRIPT_DETAILS");

        boolean showText = showTextButton.isSelected();
        boolean showTextHistory = showTextHistoryButton.isSelected();
        boolean showDbmsOutput = showDbmsButton.isSelected();
        boolean showGrid = showGridButton.isSelected();
        boolean showPivotTable = showPivotTableButton.isSelected();
        boolean addExplainPlan = false;
        boolean showExecutionPlan = showExecutionPlanButton.isSelected();
        boolean showClientStatistics = showClientStatButton.isSelected();
        boolean speedEditingEnabled = showScriptDetailButton.isSelected();

        // E.g. with grid, text and text history all off, grid is turned on.
        if (!showGrid && !showText && !showTextHistory)
            showGrid = true;

        if (connectionInfo.isOracle() && ((showExecutionPlan || explainPlan))) {
            boolean isAutoCommit = isActionSet(ACTION_AUTOCOMMIT);
            boolean specifiesExplain = DbVendorSettings.shouldCreateExplainTable(connectionInfo);
            boolean deletesData = DbVendorSettings.shouldDropExplainTable(connectionInfo);

            // Warns only when auto-commit is off, the explain table is created or dropped for the
            // run, and explain.oracle.commitwarning is still on.
            if ((!isAutoCommit) && (specifiesExplain || deletesData)
                && OptionSettings.getPropertyBool("explain.oracle.commitwarning", true)) {
                String promptStr = Messages
                    .get("QueryPanel.Msg-VSWithTrans",
                        "You are attempting to execute an explain plan with the CREATE/DROP explain table option enabled while you are in an uncommitted transaction. Any DDL statement will prompt an implicit commit to Oracle.  You may disable the CREATE/DROP explain table option in File->Options->Visual Explain and set the explain table manually. Would you like to continue? ");

                PromptDialog txnSwitch = new PromptDialog(
                    parentFrame,
                    Messages.get("QueryPanel.OptionPaneTitle-VSWithTransCommit",
                        "Transaction Commit"),
                    Messages.get("QueryPanel.Msg-Warning", "Warning"), promptStr);
                txnSwitch.setVisible(true);

                // The 'do not show again' choice is written to the product properties right away,
                // even if the user then cancels the run.
                ProductSettings.getInstance2().getProperties().setProperty(
                    "explain.oracle.commitwarning",
                    String.valueOf(!txnSwitch.isDoNotShowAgain()));

                if (!txnSwitch.isConfirmed())
                    return false;
            }
        }

        // apply the replacement parameter rules to the script here
        String newScript = script;

        // isActionSet reads the parameter-query toggle from the bar, so its current state decides,
        // not paramQuerySetting.
        if (this.isActionSet(ACTION_PARAM_QUERY)) {
            newScript = promptParameters(newScript);
        }
        if (newScript == null)
            // then the user cancelled their dialog box
            return false;
        // Once a run has disabled Execute, further calls return true here without starting another
        // thread.
        if (!isActionEnabled(ACTION_EXECUTE))
            return true;

        setActionEnabled(-1, false);
        setActionEnabled(ACTION_EXECUTE, false);
        setActionEnabled(ACTION_EXECUTE_CURRENT, false);
        setActionEnabled(ACTION_EXECUTE_EDIT, false);
        setActionEnabled(ACTION_EXECUTE_EXPLAIN, false);
        setActionEnabled(ACTION_CANCEL, false);
        setActionEnabled(ACTION_STOP, true);

        setActionEnabled(ACTION_AUTOCOMMIT, false);
        setActionEnabled(ACTION_COMMIT, false);
        setActionEnabled(ACTION_ROLLBACK, false);
        setActionEnabled(ACTION_RECONNECT, false);

        setActionEnabled(ACTION_AUTOCOMPLETE, false);
        setActionEnabled(ACTION_AUTOCOMPLETE_ALL_SCHEMAS, false);
        setActionEnabled(ACTION_AUTOCOMPLETE_REFRESH, false);

        // The thread gets every toggle, the explain flag, the callback, lineOffset and
        // serverVersion; queryThread keeps it for stopQuery.
        queryThread = new QueryThread(this, actionListener, connectionInfo,
            _conn, newScript, showText, showTextHistory, showDbmsOutput, showGrid,
            addExplainPlan, showExecutionPlan, showClientStatistics, speedEditingEnabled,
            explainPlan, showPivotTable, executionCallback, lineOffset, serverVersion);
        queryThread.start();
        if (!detached)
            splitPane.restoreDividerLocation();
        return true;
    }

    /**
     * Finds substitution variables in the script as rebuilt by buildStatementText and fills them
     * in. With no variables the original script comes back unchanged. If every variable has a
     * non-empty value and param.prompt.allDefaultSet is off, they are substituted without asking;
     * otherwise ParamDialog edits them, and cancelling returns null, which runQuery treats as an
     * abort.
     */
    public String promptParameters(String script) {
        String testScript = buildStatementText(script);

        ScriptVariableSubstituter sub = new ScriptVariableSubstituter(connectionInfo);
        sub.setScript(testScript);

        Map parameters = sub.getVariables();
        ArrayList names = sub.getVariableNames();
        String newScript = script;
        if (parameters.size() > 0) {
            boolean allSet = true;
            Iterator iter = parameters.values().iterator();
            while (iter.hasNext()) {
                Object t = iter.next();
                // A variable whose value prints as an empty string counts as unset, e.g. one empty
                // value among three forces the dialog.
                if (t.toString().length() <= 0) {
                    allSet = false;
                    break;
                }
            }

            if (allSet && !OptionSettings.getPropertyBool("param.prompt.allDefaultSet", true)) {
                newScript = sub.substitute(parameters);

            } else {
                ParamDialog p = new ParamDialog(parentFrame, connectionInfo, parameters, names);
                p.setVisible(true);
                if (p.isOk())
                    newScript = sub.substitute(parameters);
                else
                    newScript = null;
            }
        }

        return newScript;
    }

    /**
     * Rebuilds the script from its parsed statements, dropping empty ones and re-adding each
     * terminator: ';' right after the statement, any other on its own line. E.g. statements
     * 'select 1' and 'select 2' followed by GO become 'select 1\nGO\nselect 2\nGO\n'.
     */
    public String buildStatementText(String script) {
        boolean showTextHistory = DbVendorSettings.isBbsscSupported(connectionInfo);
        boolean showDbmsOutput = DbVendorSettings.isSsscSupported(connectionInfo);
        boolean storedProc = DbVendorSettings.isDdsscSupported(connectionInfo);
        ScriptGenerator5 gen = new ScriptGenerator5(connectionInfo, true,
            connectionInfo.isSemicolonSeparatorEnabled(), DbVendorSettings.isSlashSeparatorEnabled(),
            showTextHistory, showDbmsOutput, storedProc);

        gen.setOwner(script);
        ArrayList statementList = gen.getColumns();

        StringBuilder text = new StringBuilder();

        for (int i = 0; i < statementList.size(); ++i) {
            ScriptStatement tmp = (ScriptStatement) statementList.get(i);
            String prevTerm = gen.terminatorAt(tmp.lastIndex);
            String currentStatement = tmp.text;

            if ((currentStatement == null) || (currentStatement.length() < 1))
            // skip
            {
                continue;
            }
            text.append(currentStatement);
            if (prevTerm != null)
                if (prevTerm.equals(";")) {
                    text.append(prevTerm);
                    text.append("\n");
                } else {
                    text.append("\n");
                    text.append(prevTerm);
                    text.append("\n");

                }
        }
        return text.toString();
    }

    // Use these instead of directly accessing menu and button components
    public final void setActionEnabled(int id, boolean status) {
        // Action state lives on dbSchemaBar; these wrappers are final, so subclasses cannot
        // override the route to it.
        dbSchemaBar.setActionEnabled(id, status);
    }

    public final void setActionState(int id, boolean status) {
        dbSchemaBar.setActionSelected(id, status);
    }

    public final boolean isActionEnabled(int id) {
        return dbSchemaBar.isActionEnabled(id);
    }

    public final boolean isActionSet(int id) {
        return dbSchemaBar.isActionSelected(id);
    }

    /**
     * The bar's max-results value, as getMaxResults returns it.
     */
    public final int getFlagValue() {
        return dbSchemaBar.getMaxResults();
    }

    /**
     * Loads per-vendor defaults from the product properties, choosing a key prefix by RDBMS id.
     * Several ids share a prefix, e.g. ORACLE9I_OCI reads oracle9i.* and GENERICODBC reads
     * genericjdbc.*; an unknown id keeps the field initializers. The quote settings read last are
     * turned into open and close strings for completion.
     */
    private void loadDatabaseProperties() {
        // update the options
        Properties prop = ProductSettings.getInstance2().getProperties();
        String dbType = connectionInfo.getRdbms();

        QuoteIdentifierProperty qip = QuoteIdentifierProperty.NONE_IDENTIFIER;

        QuoteIdentifierProperty columnQip = QuoteIdentifierProperty.NONE_IDENTIFIER;

        if (dbType.equals("ORACLE9I")) {
            autoCommitSetting = prop.getProperty("oracle9i.autocommit", "true");
            autoCompleteSetting = prop.getProperty("oracle9i.autocomplete", "true");
            maxResultsSetting = prop.getProperty("oracle9i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle9i.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("oracle9i.paramquery", "false");

            qip = QuoteIdentifierProperty.getProperty("oracle9i.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("oracle9i.columncompletionquoteidentifier");

        } else if (dbType.equals("ORACLE9I_OCI")) {
            autoCommitSetting = prop.getProperty("oracle9i.autocommit", "true");
            autoCompleteSetting = prop.getProperty("oracle9i.autocomplete", "true");
            maxResultsSetting = prop.getProperty("oracle9i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle9i.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("oracle9i.paramquery", "false");

            qip = QuoteIdentifierProperty.getProperty("oracle9i.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("oracle9i.columncompletionquoteidentifier");

        } else if (dbType.equals("ORACLE8I")) {
            autoCommitSetting = prop.getProperty("oracle8i.autocommit", "true");
            autoCompleteSetting = prop.getProperty("oracle8i.autocomplete", "true");
            maxResultsSetting = prop.getProperty("oracle8i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle8i.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("oracle8i.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("oracle8i.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("oracle8i.columncompletionquoteidentifier");

        } else if (dbType.equals("ORACLE8I_OCI")) {
            autoCommitSetting = prop.getProperty("oracle8i.autocommit", "true");
            autoCompleteSetting = prop.getProperty("oracle8i.autocomplete", "trueN");
            maxResultsSetting = prop.getProperty("oracle8i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle8i.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("oracle8i.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("oracle8i.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("oracle8i.columncompletionquoteidentifier");

        } else if (dbType.equals("DB2ISERIES")) {
            autoCommitSetting = prop.getProperty("db2i.autocommit", "true");
            autoCompleteSetting = prop.getProperty("db2i.autocomplete", "true");
            maxResultsSetting = prop.getProperty("db2i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("db2i.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("db2i.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("db2i.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("db2i.columncompletionquoteidentifier");

        } else if (dbType.equals("DB2UDB72")) {
            autoCommitSetting = prop.getProperty("db2_72.autocommit", "true");
            autoCompleteSetting = prop.getProperty("db2_72.autocomplete", "true");
            maxResultsSetting = prop.getProperty("db2_72.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("db2_72.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("db2_72.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("db2_72.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("db2_72.columncompletionquoteidentifier");

        } else if (dbType.equals("DB2UDB81")) {
            autoCommitSetting = prop.getProperty("db2_81.autocommit", "true");
            autoCompleteSetting = prop.getProperty("db2_81.autocomplete", "true");
            maxResultsSetting = prop.getProperty("db2_81.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("db2_81.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("db2_81.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("db2_81.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("db2_81.columncompletionquoteidentifier");

        } else if (dbType.equals("IDS93") || dbType.equals("IDS93_ODBC")) {
            // ids93, sql2000, sql7, sybase12_5, postgres and mysql default autoonallschemas2 to
            // true; the other prefixes default it to false.
            autoCommitSetting = prop.getProperty("ids93.autocommit", "true");
            autoCompleteSetting = prop.getProperty("ids93.autocomplete", "true");
            maxResultsSetting = prop.getProperty("ids93.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("ids93.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("ids93.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("ids93.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("ids93.columncompletionquoteidentifier");

        } else if (dbType.equals("MSSQLSERVER2000")) {
            autoCommitSetting = prop.getProperty("sql2000.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sql2000.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sql2000.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql2000.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("sql2000.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sql2000.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("sql2000.columncompletionquoteidentifier");

        } else if (dbType.equals("MSSQLSERVER7")) {
            autoCommitSetting = prop.getProperty("sql7.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sql7.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sql7.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql7.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("sql7.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sql7.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("sql7.columncompletionquoteidentifier");

        } else if (dbType.equals("MSSQLSERVER2000_ODBC")) {
            autoCommitSetting = prop.getProperty("sql2000.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sql2000.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sql2000.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql2000.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("sql2000.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sql2000.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("sql2000.columncompletionquoteidentifier");

        } else if (dbType.equals("MSSQLSERVER7_ODBC")) {
            autoCommitSetting = prop.getProperty("sql7.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sql7.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sql7.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql7.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("sql7.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sql7.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("sql7.columncompletionquoteidentifier");

        } else if (dbType.equals("SYBASEASE125")) {
            autoCommitSetting = prop.getProperty("sybase12_5.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sybase12_5.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sybase12_5.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybase12_5.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("sybase12_5.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sybase12_5.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("sybase12_5.columncompletionquoteidentifier");

        } else if (dbType.equals("SYBASEASE125_TDS55")) {
            autoCommitSetting = prop.getProperty("sybase12_5.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sybase12_5.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sybase12_5.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybase12_5.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("sybase12_5.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sybase12_5.tablecompletionquoteidentifier");
            columnQip = QuoteIdentifierProperty
                .getProperty("sybase12_5.columncompletionquoteidentifier");
        } else if (dbType.equals("SYBASEANYWHERE8")) {
            autoCommitSetting = prop.getProperty("sybaseanywhere8.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sybaseanywhere8.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sybaseanywhere8.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybaseanywhere8.autoonallschemas2",
                "false");
            paramQuerySetting = prop.getProperty("sybaseanywhere8.paramquery", "false");
            qip = QuoteIdentifierProperty
                .getProperty("sybaseanywhere8.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("sybaseanywhere8.columncompletionquoteidentifier");

        } else if (dbType.equals("SYBASEIQ")) {
            autoCommitSetting = prop.getProperty("sybaseiq.autocommit", "true");
            autoCompleteSetting = prop.getProperty("sybaseiq.autocomplete", "true");
            maxResultsSetting = prop.getProperty("sybaseiq.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybaseiq.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("sybaseiq.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("sybaseiq.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("sybaseiq.columncompletionquoteidentifier");

        } else if (dbType.equals("POSTGRESQL")) {
            autoCommitSetting = prop.getProperty("postgres.autocommit", "true");
            autoCompleteSetting = prop.getProperty("postgres.autocomplete", "true");
            maxResultsSetting = prop.getProperty("postgres.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("postgres.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("postgres.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("postgres.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("postgres.columncompletionquoteidentifier");

        } else if (dbType.equals("MYSQL")) {
            autoCommitSetting = prop.getProperty("mysql.autocommit", "true");
            autoCompleteSetting = prop.getProperty("mysql.autocomplete", "true");
            maxResultsSetting = prop.getProperty("mysql.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("mysql.autoonallschemas2", "true");
            paramQuerySetting = prop.getProperty("mysql.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("mysql.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("mysql.columncompletionquoteidentifier");

        } else if (dbType.equals("APACHEDERBY")) {
            autoCommitSetting = prop.getProperty("derby.autocommit", "true");
            autoCompleteSetting = prop.getProperty("derby.autocomplete", "true");
            maxResultsSetting = prop.getProperty("derby.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("derby.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("derby.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("derby.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty.getProperty("derby.columncompletionquoteidentifier");

        } else if (dbType.equals("GENERICJDBC")) {
            autoCommitSetting = prop.getProperty("genericjdbc.autocommit", "true");
            autoCompleteSetting = prop.getProperty("genericjdbc.autocomplete", "true");
            maxResultsSetting = prop.getProperty("genericjdbc.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("genericjdbc.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("genericjdbc.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("genericjdbc.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("genericjdbc.columncompletionquoteidentifier");

        } else if (dbType.equals("GENERICODBC")) {
            autoCommitSetting = prop.getProperty("genericjdbc.autocommit", "true");
            autoCompleteSetting = prop.getProperty("genericjdbc.autocomplete", "true");
            maxResultsSetting = prop.getProperty("genericjdbc.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("genericjdbc.autoonallschemas2", "false");
            paramQuerySetting = prop.getProperty("genericjdbc.paramquery", "false");
            qip = QuoteIdentifierProperty.getProperty("genericjdbc.tablecompletionquoteidentifier");

            columnQip = QuoteIdentifierProperty
                .getProperty("genericjdbc.columncompletionquoteidentifier");

        }

        // A missing property or NONE gives empty strings; BRACKET gives '[' and ']', DOUBLE_QUOTE
        // a double quote on both sides, BACKTICK a backtick on both sides. Any other value leaves
        // the previous strings, which start empty. Column quoting below follows the same rules.
        if (qip == null) {
            objectOpenQuote = "";
            objectCloseQuote = "";
        } else if (qip.equals(QuoteIdentifierProperty.NONE_IDENTIFIER)) {
            objectOpenQuote = "";
            objectCloseQuote = "";
        } else if (qip.equals(QuoteIdentifierProperty.BRACKET_IDENTIFIER)) {
            objectOpenQuote = "[";
            objectCloseQuote = "]";
        } else if (qip.equals(QuoteIdentifierProperty.DOUBLE_QUOTE_IDENTIFIER)) {
            objectOpenQuote = "\"";
            objectCloseQuote = "\"";
        } else if (qip.equals(QuoteIdentifierProperty.BACKTICK_IDENTIFIER)) {
            objectOpenQuote = "`";
            objectCloseQuote = "`";
        }

        if (columnQip == null) {
            columnOpenQuote = "";
            columnCloseQuote = "";
        } else if (columnQip.equals(QuoteIdentifierProperty.NONE_IDENTIFIER)) {
            columnOpenQuote = "";
            columnCloseQuote = "";
        } else if (columnQip.equals(QuoteIdentifierProperty.BRACKET_IDENTIFIER)) {
            columnOpenQuote = "[";
            columnCloseQuote = "]";
        } else if (columnQip.equals(QuoteIdentifierProperty.DOUBLE_QUOTE_IDENTIFIER)) {
            columnOpenQuote = "\"";
            columnCloseQuote = "\"";
        } else if (columnQip.equals(QuoteIdentifierProperty.BACKTICK_IDENTIFIER)) {
            columnOpenQuote = "`";
            columnCloseQuote = "`";
        }

    }

    public ExplainResultsetPanel getResultTable() {
        return resultTable;
    }

    public JEditorPane getResultPaneAccessor() {
        return resultPane;
    }

    public JEditorPane getHistoryPaneAccessor() {
        return historyPane;
    }

    public JEditorPane getMessagePaneAccessor() {
        return messagePane;
    }

    public JTable getResultGridAccessor() {
        return resultGrid;
    }

    public ResultsetTabs getResultsListAccessor() {
        return resultsList;
    }

    public ResultsetPanel getExplainViewer() {
        return explainViewer;
    }

    public ResultsetTabs getHistoryList() {
        return historyList;
    }

    public ResultsetTabs getScriptList() {
        return scriptList;
    }

    /**
     * Focuses the component behind the selected tab, found by looking up its trimmed title in
     * getItemMap. An ExplainResultsetPanel focuses its grid table when present, a ResultsetTabs
     * its main table, anything else itself; a title that is not a key does nothing.
     */
    @Override
    public void resumeUpdates() {
        if ((tabbedPane != null) && (tabbedPane.getTabCount() > 0)) {
            String str = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).trim();
            Component res = (Component) getItemMap().get(str);
            if (res != null) {
                if (res instanceof ExplainResultsetPanel) {
                    JTable comp = ((ExplainResultsetPanel) res).getGridTable();
                    if (comp != null)
                        comp.requestFocusInWindow();
                    else
                        ((ExplainResultsetPanel) res).requestFocus();
                } else if (res instanceof ResultsetTabs) {
                    JTable t = ((ResultsetTabs) res).getMainTable();
                    if (t != null)
                        t.requestFocusInWindow();
                    else
                        ((ResultsetTabs) res).requestFocus();
                } else
                    res.requestFocusInWindow();
            }
        }
    }

    @Override
    public void suspendUpdates() {
        // With the editor focused, focus moves to the selected result tab's component; otherwise
        // to the editor, so repeated calls alternate between the two.
        if (getEditorPane() != null && getEditorPane().hasFocus())
            resumeUpdates();
        else
            getEditorPane().requestFocusInWindow();
    }

    @Override
    public PaddedTabbedPane getTreeModel() {
        return tabbedPane;
    }

    /**
     * Maps tab titles to their components, built fresh on every call so it reflects the current
     * fields, some possibly null. The settingKey names are inherited; if two keys are equal the
     * later put wins, and the describe title and settingKeyTwo both map to resultPane.
     */
    @Override
    public HashMap getItemMap() {
        HashMap c = new HashMap();
        c.put(ResourceStrings.qAnalyzerTabDescribe, resultPane);
        c.put(settingKeyOne, getEditorPane());
        c.put(settingKeyTwo, resultPane);
        c.put(settingKeyThree, messagePane);
        c.put(settingKeySix, historyPane);
        c.put(settingKeyFive, resultsList);
        c.put(settingKeyNine, resultTable);
        c.put(settingKeySeven, historyList);
        c.put(settingKeyEight, scriptList);
        c.put(settingKeyEleven, explainViewer);
        return c;
    }

    public void setToolsMenu(boolean isEditorWindow) {
        this.toolsMenu = isEditorWindow;
    }

    @Override
    protected JPopupMenu createPopupMenu() {
        JPopupMenu menu;
        // The toolsMenu field, set by setToolsMenu, picks the full editor menu; the local
        // ActionMenu of the same name is its Tools submenu. Null entries sit between groups of
        // items.
        if (toolsMenu) {
            ActionMenu toolsMenu = new ActionMenu(Messages.get("QueryPanel.popup menu.tools",
                "&Tools"));
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsImportData, EditorResources
                .getIcon("MENU_IMPORT"), new OpenScriptAction(this)));
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsExportData, EditorResources
                .getIcon("MENU_EXPORT"), new OpenWindowAction(this)));
            toolsMenu.addSeparator();
            toolsMenu.add(new AcceleratedMenuItem(ResourceStrings.menuToolsObjectSearch, EditorResources
                .getIcon("MENU_OBJECTFINDER"), new OpenFrameAction(this)));
            menu = buildPopupMenu(new ActionBinding("cut-to-clipboard",
                EditorResources.getIcon("MENU_CUT"), ResourceStrings.toolbarCut), new ActionBinding(
                "copy-to-clipboard", EditorResources.getIcon("MENU_COPY"), ResourceStrings.toolbarCopy),
                new ActionBinding("paste-from-clipboard", EditorResources.getIcon("MENU_PASTE"),
                    ResourceStrings.toolbarPaste), (ActionBinding) null, new ActionBinding(
                    "remove-selection", IconLoader.EMPTY_ICON, EditorResources.deleteLabel),
                (ActionBinding) null, new ActionBinding(BaseSQLKit.executeAction, EditorResources
                    .getIcon("MENU_EXECUTE"), ResourceStrings.menuQueryRun), new ActionBinding(
                    BaseSQLKit.executeCurrentAction,
                    EditorResources.getIcon("MENU_EXECUTECURRENT"), ResourceStrings.menuQueryRunCurrent),
                (ActionBinding) null, new ActionBinding(BaseSQLKit.executeEditorAction,
                    EditorResources.getIcon("MENU_EXECUTEEDIT"), ResourceStrings.menuQueryExecuteEdit),
                new ActionBinding(BaseSQLKit.executeExplainAction, EditorResources
                    .getIcon("MENU_EXECUTEEXPLAIN"), ResourceStrings.menuQueryExecuteExplain),
                (ActionBinding) null,
                new ActionBinding(BaseSQLKit.formatAction, EditorResources
                    .getIcon("MENU_FORMAT_SCRIPT"), ResourceStrings.menuAutomateFormatSqlScript), new ActionBinding(
                    BaseSQLKit.formatCurrentAction, EditorResources
                        .getIcon("MENU_FORMAT_CURRENT"), ResourceStrings.menuAutomateFormatSql),
                (ActionBinding) null,
                new ActionBinding(BaseSQLKit.morphDelimitedAction, EditorResources.
                    getIcon("MENU_AUTO_MORPHCOMMALIST"), ResourceStrings.menuAutomateMorphToCommaList),
                (ActionBinding) null, new ActionBinding(BaseSQLKit.commentStatementAction,
                    EditorResources.getIcon("MENU_AUTO_COMMENTSTMT"), ResourceStrings.menuAutomateCommentStmt),
                new ActionBinding(BaseSQLKit.commentLineAction, EditorResources
                    .getIcon("MENU_AUTO_COMMENTLINE"), ResourceStrings.menuAutomateCommentLine), new ActionBinding(
                    BaseSQLKit.uncommentStatementAction, EditorResources
                        .getIcon("MENU_AUTO_UNCOMMENTSTMT"), ResourceStrings.menuAutomateUncommentCmt),
                (ActionBinding) null, createBookmarkAction(), (ActionBinding) null, toolsMenu);
        } else {
            // Short menu: clipboard actions, bookmark and delete only.
            menu = buildPopupMenu(new ActionBinding("cut-to-clipboard",
                EditorResources.getIcon("MENU_CUT"), ResourceStrings.toolbarCut), new ActionBinding(
                "copy-to-clipboard", EditorResources.getIcon("MENU_COPY"), ResourceStrings.toolbarCopy),
                new ActionBinding("paste-from-clipboard", EditorResources.getIcon("MENU_PASTE"),
                    ResourceStrings.toolbarPaste), (ActionBinding) null, createBookmarkAction(),
                (ActionBinding) null, new ActionBinding("remove-selection", IconLoader.EMPTY_ICON,
                    EditorResources.deleteLabel));
        }
        return menu;

    }

    /**
     * DateFormat styles 3 and 1 are SHORT and LONG: a short date with a long time in the default
     * locale, the stamp every status message in this panel carries.
     */
    protected String getTimestamp() {
        return DateFormat.getDateTimeInstance(3, 1).format(new Date());
    }

    @Override
    public String getTitle() {
        // Fills the profile's tab pattern with user name, name, server type, host and port as {0}
        // to {4}; if formatting throws, the profile name is used.
        try {
            return Messages.format(this.connectionInfo.getTabFormat(), connectionInfo
                .getUsername(), connectionInfo.getName(),
                connectionInfo.getServerType(), connectionInfo.getHost(), connectionInfo
                    .getPort());
        } catch (Exception ex) {
            return connectionInfo.getName();
        }
    }

    /**
     * Help text listing the five placeholders that getTitle fills, one per line.
     */
    public static String getExplainTabFormat() {
        return "{0} - " + Messages.get("QueryPanel.explain tab format.0", "user name") + "\n"
            + "{1} - " + Messages.get("QueryPanel.explain tab format.1", "server name") + "\n"
            + "{2} - " + Messages.get("QueryPanel.explain tab format.2", "server type") + "\n"
            + "{3} - " + Messages.get("QueryPanel.explain tab format.3", "host") + "\n" + "{4} - "
            + Messages.get("QueryPanel.explain tab format.4", "port");
    }

    public void refreshExplainViewer() {
        if (explainViewer != null) {
            explainViewer.refreshAll();
        }
    }
}
