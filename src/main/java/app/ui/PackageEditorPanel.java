/*
 * Hosts a two-tab package editor. The panel's own inherited editor pane sits under the SPEC tab
 * and a PackageBodyEditor pane sits under the BODY tab, above a split that holds the result,
 * output, preview and history panes, with a SchemaBrowserPanel toolbar on top. Nearly every
 * editing, file, status and print action checks isSpecTabSelected() and either runs the inherited
 * behaviour or forwards to bodyEditor, so the selected tab decides which text is affected. The
 * constructors must run buildUi first, because loading a package or body then writes into the
 * panes and the schemaBrowser that buildUi creates; with no object, templates are inserted and
 * sourceMode becomes MODE_CREATE. validateSpec and validateBody turn editor text into ScriptInfo
 * statements for the compile thread, and showRunDialog builds a call script for a chosen routine
 * and starts a QueryExecutionThread, while connection and completion settings travel as document
 * properties on the spec pane's document.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.aquaeditor.sql.SQLStdCompletionQuery;
import com.torsalor.datastudio.mainframe.ClipboardHistory;
import com.torsalor.datastudio.options.GeneralOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;
import com.torsalor.datastudio.queryanalyzer.TextPagePrinter;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.print.PrinterJob;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.ExtSyntaxSupport;
import org.netbeans.modules.editor.completion.CompletionImpl;

/**
 * The panel itself owns the spec side: the inherited editor pane, file and modified flag belong to
 * the spec, and all body-side state lives in bodyEditor. FocusListener is implemented so that
 * focus events from both panes arrive at focusGained.
 */
public class PackageEditorPanel extends AbstractDropPanel implements FocusListener{

    /**
     * Menu item indexes passed through setMenuItemEnabled and setMenuItemSelected to
     * schemaBrowser. buildUi switches them as a group, disabling index 2 and disabling index 3 for
     * a shared connection; showRunDialog later disables the rest and enables index 2 while it
     * starts a run.
     */
    public static int MENU_ITEM_0 = 0;

    public static int MENU_ITEM_1 = 1;

    public static int MENU_ITEM_2 = 2;

    public static int MENU_ITEM_3 = 3;

    public static int MENU_AUTOCOMPLETE = 4;

    public static int MENU_AUTO_ALL_SCHEMAS = 5;

    public static int MENU_ITEM_6 = 6;

    /**
     * Localized tab titles for the two editor tabs, with English fallbacks; buildUi adds SPEC
     * first and BODY second, and that order is what isSpecTabSelected relies on.
     */
    public static final String SPEC = Messages.get("PackagePanel.rowSpec", "Spec");

    public static final String BODY = Messages.get("PackagePanel.rowBody", "Body");

    /**
     * The thread started by the most recent showRunDialog call; each new run replaces the
     * reference without waiting for the previous thread.
     */
    private QueryExecutionThread runner = null;

    /**
     * Result source read only by showBodyPreview; while it is null, that method does nothing.
     */
    public ScriptEngine packageBrowser = null;

    /**
     * Tab pane for results, placed in topPanel, which is the split's second component.
     * resumeUpdates and suspendUpdates use its tab titles as keys into getItemMap.
     */
    public PaddedTabbedPane tabPane = new PaddedTabbedPane(JTabbedPane.BOTTOM);

    /**
     * Holds the spec editor at index 0 and the body editor at index 1; changing the tab order
     * would invert every isSpecTabSelected dispatch in this class.
     */
    public PaddedTabbedPane editorTabs = new PaddedTabbedPane(JTabbedPane.BOTTOM);

    /**
     * Body-side editor; buildUi must call its initComponents before its component is added as the
     * BODY tab or its panes are used.
     */
    public PackageBodyEditor bodyEditor = new PackageBodyEditor(this, this);

    private CollapsibleSplitPane splitPane = null;

    /**
     * Created in buildUi after the database list is filtered. All menu item state, the selected
     * database and the edited object's schema and name live here, so most methods here fail if
     * they run before buildUi.
     */
    SchemaBrowserPanel schemaBrowser = null;

    /**
     * This class only reads these two fields, in getItemMap and showBodyPreview, and stores
     * whatever they hold there, null included.
     */
    public ResultsetTabs resultsTabs = null;

    public ResultsetTabs pivotTabs = null;

    /**
     * Scrolling wrappers for the three text panes below, built in buildUi from PaneFactory.
     */
    public JComponent outputWrapper = null;

    public JComponent previewWrapper = null;

    public JComponent historyWrapper = null;

    /**
     * Read-only result-text panes created at field initialization with the results mime type;
     * buildUi gives each its own UndoManager under the "undo-manager" document property.
     */
    public final SqlEditorPane2 outputPane = PaneFactory.createNBEditorPane("text/sql-results", true);

    public final SqlEditorPane2 previewPane = PaneFactory.createNBEditorPane("text/sql-results", true);

    public final SqlEditorPane2 historyPane = PaneFactory.createNBEditorPane("text/sql-results", true);

    /**
     * Empty means not yet known; focusGained fills it in on the first focus and setCurrentDatabase
     * keeps it in step with the schema browser.
     */
    private String currentDatabase = "";

    /**
     * Loaded from the profile in buildUi and reloaded after a database change. Element 0 is
     * treated as the current schema for non-generic connections, so several methods expect at
     * least one entry.
     */
    private String[] schemaNames = null;

    private String userName = "";

    /**
     * Shared with the schema browser, the query thread and the compile thread so that their events
     * reach the same handler.
     */
    private ActionListener actionListener = null;

    ConnectionProfile profile;

    /**
     * Replaced by reconnect; the spec document's CONN property is updated along with it.
     */
    Connection _conn;

    /**
     * String forms of the completion options, filled per dialect by loadAutoCompleteSettings and
     * read through SqlValueUtils.parseBoolean; the initial values remain when the dialect has no
     * matching branch.
     */
    private String autoCompleteSetting = "true";

    /**
     * Passed unchanged to schemaBrowser.setMaxResults; the empty default is what an unconfigured
     * dialect gets.
     */
    private String maxResultsSetting = "";

    private String autoOnAllSchemasSetting = "true";

    /**
     * When true, the panel does not own the connection: closing leaves it alone, MENU_ITEM_3 is
     * disabled, and reconnect offers a new non-shared connection instead of replacing this one.
     */
    private boolean sharedConnection = false;

    /**
     * Identifier quote markers from SqlStatementUtil.quoteMarkers when quoting is enabled,
     * otherwise empty strings; they are passed to the SQL writers so that generated names are
     * quoted for the dialect.
     */
    protected String ownerName;

    protected String tableName;

    protected String subName;

    protected String extraName;

    /**
     * The objects being edited. setPackage and the body constructor load them from the database,
     * and captureObjectNames replaces both with fresh objects built from the schema browser's
     * current selection.
     */
    DbPackage dbPackage = null;

    PackageBody packageBody = null;

    /**
     * MODE_CREATE or MODE_ALTER. It decides which validation path runs, whether showRunDialog is
     * allowed, and what compile passes to PackageCompileThread; syncFromEditors switches it to
     * MODE_ALTER.
     */
    protected int sourceMode;

    /**
     * Key of the routine last run, either schema.name or schema.package.name, handed to each new
     * ExecParamDialog.
     */
    private String routineKey = null;

    /**
     * Per-routine option maps shared with ExecParamDialog and read back when the run script is
     * built; lookups depend on StoredProcedure's equals and hashCode because this is a HashMap.
     */
    private Map<StoredProcedure, HashMap> optionsByRoutine = new HashMap<StoredProcedure, HashMap>();

    /**
     * A single parser reused by every getBlocks call, which parses the selected pane's text.
     */
    private ExpressionParserWrapper blockParser = new ExpressionParserWrapper();

    OpenFromDbDialog objectDialog;

    /**
     * Values of sourceMode; MODE_PROPERTIES is never assigned in this class.
     */
    public static final int MODE_CREATE = 1;

    public static final int MODE_ALTER = 2;

    public static final int MODE_PROPERTIES = 3;

    /**
     * bottomPanel holds the editor tabs and becomes the split's first component; topPanel holds
     * the result tabs and is sized once in addNotify.
     */
    JPanel topPanel = new JPanel();

    JPanel bottomPanel = new JPanel();

    /**
     * -1 until addNotify has given topPanel a preferred height; after that it stays 1, so the
     * sizing is done only once.
     */
    int topSizeState = -1;

    /**
     * Creates or opens a package spec with the specified settings and connection.
     *
     * @param profile
     * @param _conn
     * @param dbPackage
     * @param actionListener
     * @param showToolBars
     * @param shared
     */
    public PackageEditorPanel(ConnectionProfile profile, Connection _conn, DbPackage dbPackage, ActionListener actionListener, boolean showToolBars, boolean shared) {
        super();
        this.sharedConnection = shared;
        this.actionListener = actionListener;
        this.profile = profile;
        this._conn = _conn;
        // buildUi must run before setPackage, which writes into panes and a schemaBrowser that
        // buildUi creates. The fields are assigned first because buildUi reads profile, _conn,
        // actionListener and sharedConnection through the fields, not through its parameters.
        buildUi(profile, showToolBars);
        setPackage(dbPackage);
    }

    /**
     * Opens a package spec/package body pair with the specified settings and connection
     *
     * @param profile
     * @param _conn
     * @param packageBody
     * @param actionListener
     * @param showToolBars
     * @param shared
     */
    public PackageEditorPanel(ConnectionProfile profile, Connection _conn, PackageBody packageBody, ActionListener actionListener, boolean showToolBars, boolean shared) {
        super();
        this.packageBody = packageBody;
        this.sharedConnection = shared;
        this.actionListener = actionListener;
        this.profile = profile;
        this._conn = _conn;
        buildUi(profile, showToolBars);
        // A non-null body means editing an existing object, so the mode is MODE_ALTER. Source is
        // loaded only for profiles where isOracle() is true; for other dialects the panes stay
        // empty and only the schema browser is filled.
        if (this.packageBody != null) {
            sourceMode = MODE_ALTER;
            if (profile.isOracle()) {
                // Oracle Package Body
                setSpecText(PackageSqlWriter.createOrReplacePackageSql(this.profile, this.packageBody, "\n\t", ownerName, tableName, true));
                // The spec is looked up by the body's database, schema and name, and the result
                // replaces the dbPackage field.
                dbPackage = PackageQueries.findPackage(profile, _conn, this.packageBody._database, this.packageBody._schema, this.packageBody.name);
                setBodyText(PackageSqlWriter.createOrReplacePackage(this.profile, dbPackage, "\n\t", ownerName, tableName, true));
            }
            // set schema browser object text
            schemaBrowser.setObjectType(this.packageBody._database);
            schemaBrowser.setSchemaName(this.packageBody._schema);
            schemaBrowser.setObjectName(this.packageBody.name);
            // The database choice is locked while an existing object is being edited.
            schemaBrowser.setDatabaseEnabled(false);
        } else {
            sourceMode = MODE_CREATE;
            // In create mode the spec pane receives the CREATE PACKAGE template and the body pane
            // receives the CREATE PACKAGE BODY template, both in the browser's current schema.
            setBodyText(buildTemplate(schemaBrowser.getCurrentSchema(), true));
            setSpecText(buildTemplate(schemaBrowser.getCurrentSchema(), false));
        }
        // This runs after all text is loaded, so the loaded source does not count as unsaved
        // change.
        resetModified();
        // This constructor opens on the BODY tab, so getBlocks on the next line parses the body
        // text; setPackage selects SPEC instead.
        editorTabs.setSelectedIndex(1);
        schemaBrowser.setProcedures(getBlocks());
        getEditorPane().setCaretPosition(0);
        bodyEditor.getEditorPane2().setCaretPosition(0);
    }

    /**
     * Sets the text of the body editor pane and clears its undo history.
     *
     * @param text
     */
    protected void setSpecText(String text) {
        // Discarding undo history stops an undo from taking the pane back to its text from before
        // the load.
        bodyEditor.getEditorPane2().setText(text);
        GuiUtils.discardUndoHistory(bodyEditor.getEditorPane2().getDocument());
    }

    /**
     * Sets the text of the spec editor pane and clears its undo history.
     *
     * @param text
     */
    protected void setBodyText(String text) {
        getEditorPane().setText(text);
        GuiUtils.discardUndoHistory(getEditorPane().getDocument());
    }

    /**
     * Opens a package spec with the specified information.
     *
     * @param dbPackage
     */
    void setPackage(DbPackage dbPackage) {
        // Same loading sequence as the body constructor, but starting from the spec: the package
        // source goes to the spec pane, then its body is fetched by package name and written into
        // the body pane.
        this.dbPackage = dbPackage;
        if (this.dbPackage != null) {
            sourceMode = MODE_ALTER;
            if (profile.isOracle()) {
                // Open Oracle package
                setBodyText(PackageSqlWriter.createOrReplacePackage(profile, this.dbPackage, "\n\t", ownerName, tableName, true));
                // This overwrites any packageBody already held with the source fetched for this
                // package.
                packageBody = PackageBodyQueries.getPackageBodySource(profile, _conn, this.dbPackage._database, this.dbPackage._schema, this.dbPackage.packageName);
                setSpecText(PackageSqlWriter.createOrReplacePackageSql(profile, packageBody, "\n\t", ownerName, tableName, true));
            }
            // set schema browser object text
            schemaBrowser.setObjectType(this.dbPackage._database);
            schemaBrowser.setSchemaName(this.dbPackage._schema);
            schemaBrowser.setObjectName(this.dbPackage.packageName);
            schemaBrowser.setDatabaseEnabled(false);
        } else {
            sourceMode = MODE_CREATE;
            setBodyText(buildTemplate(schemaBrowser.getCurrentSchema(), true));
            setSpecText(buildTemplate(schemaBrowser.getCurrentSchema(), false));
        }
        resetModified();
        // Selecting SPEC before getBlocks means the procedure list shown in the browser comes from
        // the spec text.
        editorTabs.setSelectedIndex(0);
        schemaBrowser.setProcedures(getBlocks());
        getEditorPane().setCaretPosition(0);
        bodyEditor.getEditorPane2().setCaretPosition(0);
    }

    /**
     * Shows the object open dialog for selecting a package spec to open.
     */
    public void openObjectDialog() {
        // The schema is null when no package is loaded, and that null is passed on to the dialog;
        // the listener passes the user's choice back to this panel.
        String schemaName = null;
        if (dbPackage != null) {
            schemaName = dbPackage._schema;
        }
        objectDialog = new OpenFromDbDialog(workspaceFrame, profile, _conn, getCurrentDatabase(), schemaName, "PACKAGE",
                new PackageEditorPanelOpenActionListener(this));
        objectDialog.setVisible(true);
    }

    /**
     * Opens the first file in a drag and drop item list.
     *
     * @param items
     */
    @Override
    protected void dropItems(List items) {
        // Only the first dropped item is opened, and it is cast to File. Settings are read before
        // the open and saved afterwards, so any change made while opening is written out.
        if (items != null && items.size() > 0) {
            boolean doNotPromptSaveOnNew = OptionSettings.getPropertyBool( "querywindow.donotpromptsavefornewfile", false);
            openFileChecked(
                    (File) items.get(0),
                    null,
                    ProductSettings.getInstance2().readProperties(),
                    "document.dialog",
                    doNotPromptSaveOnNew);
            ProductSettings.getInstance2().saveSettings();
        }
    }

    /**
     * Switches between the spec and body source tabs.
     *
     * @param item
     */
    @Override
    public void onDocumentSwitch(int item) {
        // The item argument is ignored. The method cycles through the tabs and wraps around: with
        // two tabs, index 1 goes to 0 and index 0 goes to 1. Focus is then requested through the
        // deferred requestFocus.
        if (editorTabs.getTabCount() > 0) {
            if ((editorTabs.getTabCount() - 1) == editorTabs.getSelectedIndex()) {
                editorTabs.setSelectedIndex(0);
            } else {
                editorTabs.setSelectedIndex(editorTabs.getSelectedIndex() + 1);
            }
            requestFocus();
        }
    }

    /**
     * Cuts selected text
     */
    @Override
    public void cut() {
        // Every editing command from here to toLowerCase dispatches the same way: on the SPEC tab
        // the inherited implementation acts on the panel's own pane, otherwise the call goes to
        // bodyEditor.
        if (isSpecTabSelected()) {
            super.cut();
        } else {
            bodyEditor.cut();
        }
    }

    /**
     * Copies selected text.
     */
    @Override
    public void copy() {
        if (isSpecTabSelected()) {
            super.copy();
        } else {
            bodyEditor.copy();
        }
    }

    /**
     * Pastes from the clipboard at the caret position.
     */
    @Override
    public void paste() {
        if (isSpecTabSelected()) {
            super.paste();
        } else {
            bodyEditor.paste();
        }
    }

    /**
     * Performs an undo operation, if available.
     */
    @Override
    public void undo() {
        if (isSpecTabSelected()) {
            super.undo();
        } else {
            bodyEditor.undo();
        }
    }

    /**
     * Performs a redo operation, if available.
     */
    @Override
    public void redo() {
        if (isSpecTabSelected()) {
            super.redo();
        } else {
            bodyEditor.redo();
        }
    }

    /**
     * Converts selected text to upper case.
     */
    @Override
    public void toUpperCase2() {
        if (isSpecTabSelected()) {
            super.toUpperCase2();
        } else {
            bodyEditor.toUpperCase2();
        }
    }

    /**
     * Converts selected text to lower case.
     */
    @Override
    public void toLowerCase() {
        if (isSpecTabSelected()) {
            super.toLowerCase();
        } else {
            bodyEditor.toLowerCase();
        }
    }

    /**
     * Returns the currently focused editor pane.
     *
     * @return
     */
    @Override
    public SqlEditorPane2 getEditor() {
        // The body branch returns bodyEditor.getEditorPane(), while most other methods here reach
        // the body text through getEditorPane2().
        if (isSpecTabSelected()) {
            return super.getEditorPane();
        } else {
            return bodyEditor.getEditorPane();
        }
    }

    /**
     * Invokes in-document helper (for example: incremental find dialog).
     */
    @Override
    public void invokeEditorHelper() {
        if (isSpecTabSelected()) {
            // The incremental search is started on the selected pane; on the body tab it uses the
            // same getEditorPane() accessor as getEditor.
            IncrementalFindAction.startIncrementalSearch(super.getEditorPane());
        } else {
            IncrementalFindAction.startIncrementalSearch(bodyEditor.getEditorPane());
        }
    }

    /**
     * Opens the specified file by name.
     *
     * @param file
     * @param resetDirty
     */
    @Override
    public void openFile(String file, boolean resetDirty) {
        // A file is opened only into the selected side; the other side keeps its own file and
        // text.
        if (isSpecTabSelected()) {
            super.openFile(file, resetDirty);
        } else {
            bodyEditor.openFile(file, resetDirty);
        }
    }

    /**
     * Opens the specified file with the specified encoding.
     *
     * @param file
     * @param enc
     */
    @Override
    public void openWithEncoding(File file, String enc) {
        if (isSpecTabSelected()) {
            super.openWithEncoding(file, enc);
        } else {
            bodyEditor.openWithEncoding(file, enc);
        }
    }

    /**
     * Saves the active package spec or body.
     *
     * @param props
     * @param prefix
     */
    @Override
    public int save(Properties props, String prefix) {

        // Only the selected side is saved, and its status code is returned unchanged; compile
        // calls saveSource when both sides need saving.
        return (isSpecTabSelected()) ? super.save(props, prefix) : bodyEditor.save(props, prefix);
    }

    /**
     * Saves the active package spec or body with a new file name.
     *
     * @param props
     * @param prefix
     * @return
     */
    @Override
    public int saveAs(Properties props, String prefix) {

        return (isSpecTabSelected()) ? super.saveAs(props, prefix) : bodyEditor.saveAs(props, prefix);
    }

    /**
     * Saves the active package spec or body to the specified file.
     *
     * @param dest
     * @param encoding
     * @return
     */
    @Override
    public int saveToFile(File dest, String encoding) {

        return (isSpecTabSelected()) ? super.saveToFile(dest, encoding) : bodyEditor.saveToFile(dest, encoding);
    }

    /**
     * Resets the modified flag for all package editor text, and updates the window title.
     */
    public void resetModified() {
        // Both sides are cleared before updateTitles, so the refreshed titles reflect the cleared
        // state.
        setModified(false);
        bodyEditor.setModified(false);
        updateTitles();
    }

    /**
     * Requests focus on the active editor pane.
     */
    @Override
    public void requestFocus() {
        // invokeLater runs the focus request after the events already queued on the event thread,
        // such as a tab change that is still being processed.
        SwingUtilities.invokeLater(new PackageEditorPanelFocusRequestTask(this));
    }

    /**
     * Builds all swing objects in the panes.
     *
     * @param settings
     * @param showToolBars
     */
    public void buildUi(ConnectionProfile settings, boolean showToolBars) {
        // quoteMarkers returns four markers that are used only when quoting is enabled; otherwise
        // all four become empty strings, so the generated SQL carries no quoting.
        String[] quotes = SqlStatementUtil.quoteMarkers(profile);
        if (SqlStatementUtil.isQuotingEnabled(profile)) {
            ownerName = quotes[0];
            tableName = quotes[1];
            subName = quotes[2];
            extraName = quotes[3];
        } else {
            ownerName = "";
            tableName = "";
            subName = "";
            extraName = "";
        }
        // The schema list is fetched once here; setCurrentDatabase fetches it again after a
        // successful database change.
        schemaNames = profile.getSchemaNames(_conn);
        userName = profile.getDecodedUsername();
        // Create a new document editor for the connection's dialect.
        SqlEditorPane2 editorPane = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(profile.getRdbms()), true);
        // The pane must be bound before any getEditorPane call below, since those calls return the
        // bound pane.
        bindEditorPane(editorPane);
        getEditorPane().buildContextMenuWithBookmark();
        ClipboardHistory.installClipboardActions(getEditorPane());
        Document doc = getEditorPane().getDocument();
        editorComponent = PaneFactory.getNBEditorWrapComponent(getEditorPane());
        UndoManager um = new UndoManager();
        // The UndoManager is registered as a listener and also stored under "undo-manager" so the
        // editor can find it through the document; CONN and CONNSETTINGS carry the connection and
        // profile for code that reads the document.
        doc.addUndoableEditListener(um);
        doc.putProperty("undo-manager", um);
        doc.putProperty("CONN", _conn);
        doc.putProperty("CONNSETTINGS", profile);
        
        // Only the output pane shows line numbers; the preview and history panes keep the default.
        Utilities.getEditorUI(outputPane).setLineNumberEnabled(true);
        UndoManager um2 = new UndoManager();
        this.outputPane.getDocument().addUndoableEditListener(um2);
        this.outputPane.getDocument().putProperty("undo-manager", um2);
        UndoManager um3 = new UndoManager();
        this.previewPane.getDocument().addUndoableEditListener(um3);
        this.previewPane.getDocument().putProperty("undo-manager", um3);
        UndoManager um4 = new UndoManager();
        this.historyPane.getDocument().addUndoableEditListener(um4);
        this.historyPane.getDocument().putProperty("undo-manager", um4);
        this.outputWrapper= PaneFactory.getNBEditorWrapComponent(this.outputPane);
        this.previewWrapper= PaneFactory.getNBEditorWrapComponent(this.previewPane);
        this.historyWrapper= PaneFactory.getNBEditorWrapComponent(this.historyPane);
        this.outputPane.buildContextMenu();
        this.previewPane.buildContextMenu();
        this.historyPane.buildContextMenu();
        // For profiles that support several databases, a name is kept if the profile includes it
        // or if it equals one of three fixed system database names; everything else is dropped.
        // Profiles with a single database keep the full list.
        ArrayList databases = DbMetadata.getDatabases(profile, _conn);
        // Filter out the system databases
        List filteredDatabases = new ArrayList();
        for (int i = 0; i < databases.size(); i++) {
            String txt = (String) databases.get(i);
            if (profile.supportsMultipleDatabases()) {
                if (profile.isSchemaIncluded(txt)) {
                    filteredDatabases.add(txt);
                } else if (txt.equals("master")) {
                    filteredDatabases.add(txt);
                } else if (txt.equals("mysql")) {
                    filteredDatabases.add(txt);
                } else if (txt.equals("sysmaster")) {
                    filteredDatabases.add(txt);
                }
            } else {
                filteredDatabases.add(txt);
            }
        }
        // The schema browser must exist before the setMenuItem calls below, because they forward
        // to it, and before the constructors set object names on it.
        schemaBrowser = new SchemaBrowserPanel(this, actionListener, filteredDatabases, "", schemaNames, userName);
        schemaBrowser.setToolBarsVisible(showToolBars);
        // create panel for body editor
        bodyEditor.initComponents();
        editorTabs.setBorder(new MatteBorder(0, 0, 1, 0, new Color(184, 184, 184)));
        editorTabs.addTab(SPEC, editorComponent);
        editorTabs.addTab(BODY, bodyEditor.getComponent());
        // BlocksChangeHandler reacts to tab switches between the spec and the body.
        editorTabs.addChangeListener(new BlocksChangeHandler(this));
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(editorTabs, BorderLayout.CENTER);
        tabPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(184, 184, 184)));
        topPanel.setLayout(new BorderLayout());
        topPanel.add(tabPane, BorderLayout.CENTER);
        // The editor tabs in bottomPanel form the split's first component and the result tabs in
        // topPanel form the second.
        splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, false, bottomPanel, topPanel, "vary", "flexible");
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(7);
        this.setLayout(new BorderLayout());
        this.add(splitPane, BorderLayout.CENTER);
        this.add(schemaBrowser, BorderLayout.NORTH);
        // Setup
        getEditorPane().addFocusListener(this);
        bodyEditor.getEditorPane2().addFocusListener(this);
        // The settings strings must be loaded before they are parsed just below.
        loadAutoCompleteSettings();
        boolean autoCompleteOn = true;
        boolean autoOnAllSchemasOn = true;
        // The settings are strings; anything SqlValueUtils.parseBoolean rejects counts as off.
        if (SqlValueUtils.parseBoolean(autoCompleteSetting)) {
            autoCompleteOn = true;
        } else {
            autoCompleteOn = false;
        }
        if (SqlValueUtils.parseBoolean(autoOnAllSchemasSetting)) {
            autoOnAllSchemasOn = true;
        } else {
            autoOnAllSchemasOn = false;
        }
        // Update document
        if (autoOnAllSchemasOn) {
            // These flags go only on the spec document here; the toggle methods later write them
            // to whichever pane is selected at that moment.
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.TRUE);
        } else {
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.FALSE);
        }
        if (autoCompleteOn) {
            doc.putProperty("AUTOCOMPLETE", Boolean.TRUE);
        } else {
            doc.putProperty("AUTOCOMPLETE", Boolean.FALSE);
        }
        schemaBrowser.setMaxResults(maxResultsSetting);

        // Reset menu item status
        setMenuItemEnabled(MENU_ITEM_3, !sharedConnection);
        setMenuItemSelected(MENU_AUTOCOMPLETE, autoCompleteOn);
        setMenuItemSelected(MENU_AUTO_ALL_SCHEMAS, autoOnAllSchemasOn);
        setMenuItemEnabled(MENU_ITEM_0, true);
        setMenuItemEnabled(MENU_ITEM_1, true);
        setMenuItemEnabled(MENU_ITEM_2, false);
        setMenuItemEnabled(MENU_AUTOCOMPLETE, true);
        setMenuItemEnabled(MENU_AUTO_ALL_SCHEMAS, true);
        setMenuItemEnabled(MENU_ITEM_6, true);
        schemaBrowser.setMenuItemEnabled(MENU_ITEM_1, true);
        // The drop target routes dropped files into dropItems.
        installDropTarget();
        // The settings parameter is used only here, for the tab colour; the rest of buildUi reads
        // the profile field.
        setBorderColor(GeneralOptions.getTabColor(settings));
    }

    /**
     * Updates the active database when focus is gained.
     *
     * @param e
     */
    @Override
    public void focusGained(FocusEvent e) {
        // The database name is filled in lazily on the first focus, and false means no database
        // switch is sent. If the profile returns an empty name, the lookup repeats on every focus.
        if (currentDatabase.length() < 1) {
            setCurrentDatabase(profile.getCurrentDatabaseName(_conn),false);
        }
    }

    /**
     * Empty implementation
     *
     * @param e
     */
    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Prompts to close an unsaved panel and resolves query window dependents, such as executing threads.
     *
     * @param doNotPromptSaveOnNew
     * @param renamed
     * @param doNotDiscardOnNew
     * @return
     */
    @Override
    public int queryState(boolean doNotPromptSaveOnNew, boolean renamed, boolean doNotDiscardOnNew) {
        // The spec is prompted first, and the body is prompted only if the spec answer is CLOSE or
        // BUTTON_OTHER; the last answer is what the method returns. A connection the panel owns is
        // passed to AsyncConnectionCloser.cancelQueryAsync after a 500 ms pause, and an
        // interrupted sleep is ignored.
        Properties props = ProductSettings.getInstance2().readProperties();
        int choice = super.resolveSaveAction(doNotPromptSaveOnNew, renamed, doNotDiscardOnNew, props, "document.dialog");
        if (choice == CLOSE || choice == BUTTON_OTHER) {
            choice = bodyEditor.resolveSaveAction(doNotPromptSaveOnNew, renamed, doNotDiscardOnNew, props, "document.dialog");
            if (choice == CLOSE || choice == BUTTON_OTHER) {
                cancelQuery();
                if (_conn != null && !sharedConnection) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                    }
                    AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
                }
            }
        }
        return choice;
    }

    /**
     * Prompts to close an unsaved panel without canceling pending queries.
     *
     * @param doNotPromptSaveOnNew
     * @param renamed
     * @param doNotDiscardOnNew
     * @return
     */
    public int queryStateSimple(boolean doNotPromptSaveOnNew, boolean renamed, boolean doNotDiscardOnNew) {
        // Same two-step save prompt as queryState, but the connection is left untouched
        // afterwards.
        Properties props = ProductSettings.getInstance2().readProperties();
        int choice = super.resolveSaveAction(doNotPromptSaveOnNew, renamed, doNotDiscardOnNew, props, "document.dialog");
        if (choice == CLOSE || choice == BUTTON_OTHER) {
            choice = bodyEditor.resolveSaveAction(doNotPromptSaveOnNew, renamed, doNotDiscardOnNew, props, "document.dialog");
            if (choice == CLOSE || choice == BUTTON_OTHER) {
                cancelQuery();
            }
        }
        return choice;
    }

    /**
     * Sets document properties refrecting the CURRENTDATABASE and CURRENTSCHEMA values.
     *
     * @param currentSQL
     */
    public void updateDocumentContext(String currentSQL) {
        // Generic connections take the database and schema from the schema browser. Other
        // connections use the cached currentDatabase and the first schema name, which requires
        // schemaNames to be non-empty.
        Document doc = getEditorPane().getDocument();
        if(profile.isGenericConnection()){
            String database = schemaBrowser.getSelectedDatabase();
            String schemaName = schemaBrowser.getCurrentSchema();
            doc.putProperty("CURRENTDATABASE", database);
            doc.putProperty("CURRENTSCHEMA", schemaName);
        } else {
            doc.putProperty("CURRENTDATABASE", currentDatabase);
            doc.putProperty("CURRENTSCHEMA", schemaNames[0]);
        }
    }

    /**
     * Changes the CURRENTDATABASE and CURRENTSCHEMA to the specified values. If changeConnection is true, an attempt is made to
     * change the database on the active connection.
     *
     * @param txt
     * @param changeConnection
     */
    public void setCurrentDatabase(String txt, boolean changeConnection) {
        // Selecting the same database does nothing. If the database switch fails, the browser is
        // moved back to the old currentDatabase and no field changes; otherwise the field, the
        // schema list, the completion cache and the document context are all refreshed.
        if (!currentDatabase.equals(txt)) {
            boolean reset = false;
            if (changeConnection) {
                try {
                    profile.useDatabase(_conn, txt);
                } catch (SQLException ex) {
                    DialogUtils.showMessageWithTitle(workspaceFrame,
                            Messages.getFormatted("PackagePanel.msgFailedChangeDatabase", "Failed to change database: {0}",
                            ex.getMessage()),Messages.get("PackagePanel.titleChangeDatabase", "Change Database"),
                            JOptionPane.WARNING_MESSAGE);
                    reset = true;
                }
            }
            if (reset == true) { // Reset the schema browser
                schemaBrowser.selectDatabase(currentDatabase);
            } else {
                // For generic connections currentDatabase is set here and then overwritten below
                // with the browser's selected database, so the browser's value is the one that
                // sticks.
                currentDatabase = txt;
                schemaBrowser.selectDatabase(txt);
                // Refresh the auto complete cache
                schemaNames = profile.getSchemaNames(_conn);
                schemaBrowser.setSchemaText(schemaNames);
                Document doc = getEditorPane().getDocument();
                // The completion cache is refreshed only after schemaNames is reloaded, so
                // completion sees the schemas of the new database.
                SQLStdCompletionQuery.refreshDocumentCache(doc);
                if(profile.isGenericConnection()){
                    String database = schemaBrowser.getSelectedDatabase();
                    String schemaName = schemaBrowser.getCurrentSchema();
                    currentDatabase = database;
                    doc.putProperty("CURRENTDATABASE", currentDatabase);
                    doc.putProperty("CURRENTSCHEMA", schemaName);
                } else {
                    doc.putProperty("CURRENTDATABASE", currentDatabase);
                    doc.putProperty("CURRENTSCHEMA", schemaNames[0]);
                }
            }
        }
    }

    /**
     * Configures the primary split pane sizing before displaying for the first time.
     */
    @Override
    public void addNotify() {
        // topPanel's preferred height is set once, the first time the parent is taller than 10 px,
        // to height minus (height/5)*4 with integer division. For a height of 500 that is
        // 500-400=100, and for 503 it is 503-400=103. A parent of 10 px or less leaves
        // topSizeState at -1, so the next addNotify tries again. This happens before
        // super.addNotify, so the first layout already uses it.
        Container container = getParent();
        if (topSizeState < 0) {
            if (container.getHeight() > 10) {
                topPanel.setPreferredSize(new Dimension(-1, container.getHeight() - (container.getHeight() / 5 * 4)));
                topSizeState = 1;
            }
        }
        super.addNotify();
    }

    /**
     * Shows the dialog for parameter entry and run/explain setting.
     */
    public void showRunDialog() {
        // New, uncompiled source has nothing in the database to run, so create mode returns
        // immediately.
        if(sourceMode == MODE_CREATE){return;}
        ExecParamDialog triggerDialog = null;
        // This replaces dbPackage and packageBody with objects named from the schema browser, so
        // the routines listed below belong to the browser's current object rather than to the one
        // originally loaded.
        captureObjectNames();
        StoredProcedure procSettings = null;
        if (isSpecTabSelected()) {
            // Two lists are merged: the package routines and the package procedures, each enriched
            // with parameters by RoutineParamLoader, and together they become the dialog's
            // choices.
            ArrayList lst = PackageQueries.listPackageRoutines(profile, _conn,
                    dbPackage._database,dbPackage._schema, dbPackage.packageName, null);
            ArrayList lst2 = RoutineParamLoader.loadParameters(profile, _conn, lst,dbPackage._database);
            lst = PackageQueries.listProcedures(profile, _conn, dbPackage._database,
                    dbPackage._schema, dbPackage.packageName, null, false);
            lst2.addAll(RoutineParamLoader.loadParameters(profile, _conn, lst,dbPackage._database));
            StoredProcedure[] procedures = (StoredProcedure[]) lst2.toArray(new StoredProcedure[lst2.size()]);
            if (triggerDialog == null) {
                triggerDialog = new ExecParamDialog(workspaceFrame, profile, procedures,
                    Messages.getFormatted("PackagePanel.titlePackagePackage", "Package: {0}.{1}", dbPackage._schema, dbPackage.packageName),
                    routineKey, optionsByRoutine);
            }
        } else {
            // The body tab uses the same two lookups, keyed by packageBody's database, schema and
            // name.
            ArrayList lst = PackageQueries.listPackageRoutines(profile, _conn,
                    packageBody._database,
                    packageBody._schema, packageBody.name, null);
            ArrayList lst2 = RoutineParamLoader.loadParameters(profile, _conn, lst,packageBody._database);
            lst = PackageQueries.listProcedures(profile, _conn, packageBody._database,
                    packageBody._schema, packageBody.name, null, false);
            lst2.addAll(RoutineParamLoader.loadParameters(profile, _conn, lst,packageBody._database));
            StoredProcedure[] procedures = (StoredProcedure[]) lst2.toArray(new StoredProcedure[lst2.size()]);
            if (triggerDialog == null) {
                triggerDialog = new ExecParamDialog(workspaceFrame, profile, procedures,
                    Messages.getFormatted("PackagePanel.titlePackageBodyPackage", "Package: {0}.{1}", packageBody._schema, packageBody.name),
                    routineKey, optionsByRoutine);
            }
        }
        // Show dialog
        triggerDialog.setVisible(true);
        // Read dialog values
        if (!triggerDialog.isOk()) {
            // The dialog's values are read only after setVisible returns; anything other than OK
            // leaves routineKey and the editor state unchanged.
            return;
        }
        procSettings = triggerDialog.getSelectedSource();
        if (procSettings.packageName == null) {
            // The key omits the package when there is none. For schema HR, package PKG and routine
            // RUN the key is HR.PKG.RUN; without a package it would be HR.RUN.
            routineKey = procSettings._schema + "." + procSettings._name;
        } else {
            routineKey = procSettings._schema + "." + procSettings.packageName + "." + procSettings._name;
        }

        // Build script
        StringBuilder ownerName = new StringBuilder();
        StringBuilder tableName = new StringBuilder();
        DbVendorSettings.appendQuoteIdentifier(profile, ownerName, tableName);
        String statement = "";
        HashMap hmap = optionsByRoutine.get(procSettings);
        // Functions get an options script, in the getOptionsScript form when isDb2Luw() is true
        // and the alter form otherwise. Procedures get a call script for the
        // isSybaseAnywhere()/isSybaseIq() profiles and a test script for the rest. Any other type
        // returns before anything is disabled or started.
        if (procSettings instanceof FunctionDefinition) {
            if (profile.isDb2Luw()) {
                statement = RoutineScripts.getOptionsScript(profile, (FunctionDefinition) procSettings, "\n\t", ownerName.toString(), tableName.toString(), true, hmap);
            } else {
                statement = RoutineScripts.getAlterOptionsScript(profile, (FunctionDefinition) procSettings, "\n\t", ownerName.toString(), tableName.toString(), true, hmap);
            }
        } else if (procSettings instanceof StoredProcedure) {
            if (profile.isSybaseAnywhere() || profile.isSybaseIq()) {
                statement = RoutineScripter.buildCallScript(profile, procSettings, "\n\t", ownerName.toString(),tableName.toString(), true, hmap);
            } else {
                statement = RoutineScripter.buildTestScript(profile, procSettings, "\n\t", ownerName.toString(),tableName.toString(), true, hmap);
            }
        } else {
            return;
        }
        // Read the output options from the toolbar
        ButtonToolBar toolbar = toolbarItems[0];
        KeyStrokeToggleButton jToggleButtonText = (KeyStrokeToggleButton) toolbar.findButtonByCommand("SHOW_TEXT");
        KeyStrokeToggleButton jToggleButtonHistory = (KeyStrokeToggleButton) toolbar.findButtonByCommand("SHOW_TEXT_HISTORY");
        KeyStrokeToggleButton jToggleButtonOutput = (KeyStrokeToggleButton) toolbar.findButtonByCommand("SHOW_DBMS_OUTPUT");
        KeyStrokeToggleButton jToggleButtonGrid =  (KeyStrokeToggleButton) toolbar.findButtonByCommand("SHOW_GRID");
        boolean isTextSelected = jToggleButtonText.isSelected();
        boolean isHistorySelected = jToggleButtonHistory.isSelected();
        boolean isOutputSelected = jToggleButtonOutput.isSelected();
        boolean isGridSelected = jToggleButtonGrid.isSelected();
        
        // If none of text, grid or history is selected, text output is forced on, so output-only
        // runs still produce a text result. For example, with only SHOW_DBMS_OUTPUT selected, both
        // text and output end up true.
        if (isTextSelected == false && isGridSelected == false && isHistorySelected == false) {
            isTextSelected = true;
        }
        // Disable window
        setMenuItemEnabled(-1, false);
        setMenuItemEnabled(PackageEditorPanel.MENU_ITEM_0, false);
        setMenuItemEnabled(PackageEditorPanel.MENU_ITEM_1, false);
        setMenuItemEnabled(PackageEditorPanel.MENU_ITEM_2, true);
        setMenuItemEnabled(PackageEditorPanel.MENU_ITEM_3, false);
        setMenuItemEnabled(PackageEditorPanel.MENU_AUTOCOMPLETE, false);
        setMenuItemEnabled(PackageEditorPanel.MENU_AUTO_ALL_SCHEMAS, false);
        setMenuItemEnabled(PackageEditorPanel.MENU_ITEM_6, false);
        // Start query thread
        runner = new QueryExecutionThread(this, actionListener, profile, _conn, statement, isTextSelected, isHistorySelected, isOutputSelected, isGridSelected);
        // Execute the query
        runner.start();
    }

    /**
     * Empty implementation.
     */
    public void cancelQuery() {
    }

    /**
     * Converts all create stored procedure statements to create or replace.
     */
    void syncFromEditors() {
        // After a create, both texts are rewritten so that their create statements become
        // create-or-replace, and the mode switches to MODE_ALTER so that later validation takes
        // the alter path. These setText calls keep the undo history and the modified state.
        sourceMode = MODE_ALTER;
        String text = SqlDdlRewriter.toCreateOrReplace(getEditorPane().getText());
        getEditorPane().setText(text);
        text = SqlDdlRewriter.toCreateOrReplace(bodyEditor.getEditorPane2().getText());
        bodyEditor.getEditorPane2().setText(text);
        schemaBrowser.setDatabaseEnabled(false);
        schemaBrowser.setMenuItemEnabled(MENU_ITEM_1, true);
    }

    /**
     * Captures the current spec and body names.
     */
    void captureObjectNames() {
        // Fresh objects are built from the schema browser's database, schema and object name, with
        // an empty fourth argument, and they replace the fields.
        dbPackage = new DbPackage(schemaBrowser.getSelectedDatabase(), schemaBrowser.getSchemaName(), schemaBrowser.getObjectName(),
                "");
        packageBody = new PackageBody(schemaBrowser.getSelectedDatabase(), schemaBrowser.getSchemaName(),
                schemaBrowser.getObjectName(), "");
    }

    /**
     * Executes the compile procedure.
     */
    public void compile() {
        // With the option on (the default), both sides are saved before compiling; otherwise only
        // the selected side is saved. Saving happens before the thread starts, and saveSource
        // skips any side that has no file.
        boolean compileBoth = OptionSettings.getPropertyBool("procedure.editor.package.compileboth", true);
        if (compileBoth == true) {
            saveSource(true);
            saveSource(false);
        } else {
            if (isSpecTabSelected()) {
                saveSource(true);
            } else {
                saveSource(false);
            }
        }
        PackageCompileThread compiler = new PackageCompileThread(this, actionListener, profile, _conn, schemaBrowser,
                sourceMode, compileBoth);
        compiler.start();
    }

    /**
     * Saves the spec or body source if it has a source file set.
     * @param saveSpec
     */
    private void saveSource(boolean saveSpec) {
        // The spec side checks the inherited file field and the body side checks
        // bodyEditor.getFile(); each save reads the settings and writes them back afterwards.
        if (saveSpec == true && file != null) {
            Properties props = ProductSettings.getInstance2().readProperties();
            save(props, "document.dialog");
            ProductSettings.getInstance2().saveSettings();
        } else if (saveSpec == false && bodyEditor.getFile() != null) {
            Properties props = ProductSettings.getInstance2().readProperties();
            bodyEditor.save(props, "document.dialog");
            ProductSettings.getInstance2().saveSettings();
        }
    }

    /**
     * Updates the info package body object with current data
     *
     * @param packageBody
     */
    private void collectBody(PackageBody packageBody) {
        if (packageBody == null) {
            return;
        }
        // The body pane's text becomes the source, and the name, database and schema come from the
        // schema browser; a null argument makes this do nothing.
        packageBody.source = bodyEditor.getEditorPane2().getText();
        packageBody.name = schemaBrowser.getObjectName();
        packageBody._database = schemaBrowser.getObjectType();
        packageBody._schema = schemaBrowser.getSchemaName();
    }

    /**
     * Updates info for the package object with current data
     *
     * @param dbPackage
     */
    private void collectPackage(DbPackage dbPackage) {
        if (dbPackage == null) {
            return;
        }
        // The spec pane's text is stored in the ownerName field of DbPackage; the other fields
        // come from the schema browser, as in collectBody.
        dbPackage.ownerName = getEditorPane().getText();
        dbPackage.packageName = schemaBrowser.getObjectName();
        dbPackage._database = schemaBrowser.getObjectType();
        dbPackage._schema = schemaBrowser.getSchemaName();
    }

    /**
     * Parses the parameter list of the spec source into column definitions.
     *
     * @return
     */
    private ArrayList parseParameters() {
        // The spec text is split with buildObjectSql in the mode matching the dialect, and element
        // 2 of the result is taken as the text to scan for the parameter list.
        ScriptInfo sinfo = new ScriptInfo();
        String[] keywords = new String[1];
        String[] result = null;
        // Oracle or Postgres
        if (profile.isOracle() || profile.isPostgres()) {
            result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, keywords, getEditorPane().getText());
        } // Syabse or SQL Server
        else {
            if (profile.isSybaseAnywhere() || profile.isSqlServer() || profile.isSybaseIq()) {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, keywords, getEditorPane().getText());
            } // DB2
            else {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, keywords, getEditorPane().getText());
            }
        }
        // Perform parsing
        String paramString = result[2];
        ArrayList list = new ArrayList();
        ArrayList ar = new ArrayList();
        StringBuilder buffer = new StringBuilder();
        int parenCount = 0;
        boolean done = false;
        char ch;
        // The scan treats '(' as -1 and ')' as +1, so depth -1 means inside the outer parentheses.
        // At that depth, commas end a parameter, and spaces and newlines end a word; nested
        // parentheses stay in the buffer, and the ')' that brings the depth back to 0 ends the
        // scan. For "(IN a NUMBER, b VARCHAR2(10))" the groups are [IN, a, NUMBER] and [b,
        // VARCHAR2(10)].
        for (int i = 0, size = paramString.length(); i < size; i++) {
            if (done == true) {
                break;
            }
            ch = paramString.charAt(i);
            switch (ch) {
                case ')':
                    parenCount++;
                    if (parenCount < 0) {
                        buffer.append(ch);
                    } else {
                        if (buffer.toString().trim().length() > 0) {
                            ar.add(buffer.toString());
                        }
                        buffer = new StringBuilder();
                        list.add(ar);
                        ar = new ArrayList();
                        done = true;
                    }
                    break;
                case '(':
                    parenCount--;
                    if (parenCount < -1) {
                        buffer.append(ch);
                    } else {
                        buffer.setLength(0);
                    }
                    break;
                case ',':
                    if (parenCount < -1) {
                        buffer.append(ch);
                    } else {
                        if (buffer.toString().trim().length() > 0) {
                            ar.add(buffer.toString());
                        }
                        buffer = new StringBuilder();
                        list.add(ar);
                        ar = new ArrayList();
                    }
                    break;
                case '\n':
                    if (parenCount == -1) {
                        if (buffer.toString().trim().length() > 0) {
                            ar.add(buffer.toString());
                        }
                        buffer = new StringBuilder();
                    } else {
                        buffer.append(' ');
                    }
                    break;
                case ' ':
                    if (parenCount == -1) {
                        if (buffer.toString().trim().length() > 0) {
                            ar.add(buffer.toString());
                        }
                        buffer = new StringBuilder();
                    } else {
                        buffer.append(' ');
                    }
                    break;
                default:
                    buffer.append(ch);
            } // end switch
        } // end for
        // Build parameters
        ar = new ArrayList();
        for (int j = 0; j < list.size(); j++) {
            ArrayList params2 = (ArrayList) list.get(j);
            boolean isInParam = true;
            boolean isOutParam = false;
            boolean isRetVal = false;
            // A leading IN, OUT or INOUT sets the direction and is removed. Then a single word is
            // a type with an empty name, two words are a name and a type, and three or more words
            // use the third word as the type after LIKE, or "references X" after REFERENCES. In
            // the example above, [a, NUMBER] becomes an IN parameter a of type NUMBER.
            if (params2.size() > 0) {
                String p1 = (String) params2.get(0);
                if (p1.equalsIgnoreCase("in") || p1.equalsIgnoreCase("out") || p1.equalsIgnoreCase("inout")) {
                    if (p1.equalsIgnoreCase("in")) {
                        isInParam = true;
                        isOutParam = false;
                    } else if (p1.equalsIgnoreCase("out")) {
                        isInParam = false;
                        isOutParam = true;
                    } else if (p1.equalsIgnoreCase("inout")) {
                        isInParam = true;
                        isOutParam = true;
                    }
                    params2.remove(0);
                }
                if (params2.size() == 1) {
                    String p2 = (String) params2.get(0);
                    ArrayList list2 = splitTypeArgs(p2);
                    p2 = (String) list2.get(0);
                    // The one-word form is always recorded as input-only, whatever direction word
                    // was removed before it.
                    ar.add(new ParamInfo("", 1, p2, "", "", "", true, false, false));
                } else if (params2.size() == 2) {
                    String p2 = (String) params2.get(0);
                    String p3 = (String) params2.get(1);
                    ArrayList list2 = splitTypeArgs(p3);
                    p3 = (String) list2.get(0);
                    ar.add(new ParamInfo(p2, 1, p3, "", "", "", isInParam, isOutParam,
                            isRetVal));
                } else if (params2.size() >= 3) {
                    String p1t = (String) params2.get(0);
                    String p2t = (String) params2.get(1);
                    String p3t = (String) params2.get(2);
                    String p_name = p1t;
                    String p_type = "";
                    if (p2t.equalsIgnoreCase("like")) {
                        p_type = p3t;
                    } else if (p2t.equalsIgnoreCase("references")) {
                        p_type = p2t + " " + p3t;
                    } else {
                        p_type = p2t;
                    }
                    ArrayList list2 = splitTypeArgs(p_type);
                    p_type = (String) list2.get(0);
                    ar.add(new ParamInfo(p_name, 1, p_type, "", "", "", isInParam,
                            isOutParam, isRetVal));
                }
            }
        }
        for (int j = 0; j < ar.size(); j++) {
            ParamInfo def = (ParamInfo) ar.get(j);
        }
        return ar;
    }

    /**
     * Splits a type declaration at its parentheses; the first element is the base type name.
     *
     * @param str
     * @return
     */
    private ArrayList splitTypeArgs(String str) {
        // Callers here read only element 0, the text before the first '('. For example,
        // "VARCHAR2(10)" gives "VARCHAR2" then "10", and "NUMBER(10,2)" gives "NUMBER" then "10"
        // first; text with no parentheses comes back as the only element.
        ArrayList list = new ArrayList();
        int index1 = str.indexOf('(');
        int index2 = str.indexOf(')');
        if (index1 >= 0 && index2 >= 0) {
            String base = str.substring(0, index1);
            list.add(base);
            base = str.substring(index1 + 1, index2);
            int commaIndex = base.indexOf(',');
            if (commaIndex == -1) {
                list.add(base);
            } else {
                String base2 = base.substring(0, commaIndex);
                base = str.substring(0, index1);
                list.add(base2);
                list.add(base);
            }
        } else {
            list.add(str);
        }
        return list;
    }

    /**
     * Performs validation of the package spec and returns the results.
     *
     * @return
     */
    ScriptInfo validateSpec() {
        // Returns a ScriptInfo with sequence 2 on failure, with the message in objectName and a
        // comment-style text in ownerName. On success it returns sequence 1 with the statement to
        // run in ownerName. The names are collected from the schema browser first, so that the
        // alter checks compare against the object being edited.
        String statement = "";
        // Refresh and validate
        DbPackage dbPackage = new DbPackage("", "", "", "");
        collectPackage(dbPackage);
        // Find package name executable for spec
        ScriptInfo sinfo = new ScriptInfo();
        String[] keywords = null;
        String[] result = null;
        // The alter checks run in order: a name must be present, it must pass
        // InputValidator.containsAngleBrackets, the text must parse in the dialect's mode, and it
        // must have a source part.
        if (sourceMode == MODE_ALTER) {
            if (dbPackage.packageName.length() == 0) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgSpecifyPackageName", "You must specify a package name.");
                sinfo.ownerName = Messages.get("PackagePanel.msgRequiredPackageName", "/* Required: Package name */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            if (InputValidator.containsAngleBrackets(dbPackage.packageName)) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgPackageNameChars", "Package name has invalid characters.");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidPackageName", "/* Invalid: Package name has invalid characters */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            keywords = new String[]{"PACKAGE"};
            // Oracle
            if (profile.isOracle() || profile.isPostgres()) {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, keywords, getEditorPane().getText());
            }
            // Sybase or SQL Server
            else if (profile.isSybaseAnywhere() || profile.isSqlServer() || profile.isSybaseIq()) {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, keywords, getEditorPane().getText());
            }
            // DB2
            else {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, keywords, getEditorPane().getText());
            }
            // A one-element result holds a parse error message, which is reported as is.
            if (result.length == 1) {
                sinfo.sequence = 2;
                sinfo.objectName = result[0];
                sinfo.ownerName = Messages.getFormatted("PackagePanel.msgPackageInvalidEditResults", "/* Invalid: {0} */", result[0]);
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            if (result.length == 4 && result[2] == null) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgSpecifyEditPackageSource", "Package source required");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidEditPackageSource", "/* Invalid: Package source required */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            // Set package schema and name
            dbPackage._schema = result[0];
            dbPackage.packageName = result[1];
            if (dbPackage._schema == null) {
                dbPackage._schema = schemaBrowser.getCurrentSchema();
            }
            // Validate names
            if (!dbPackage._schema.equals(schemaBrowser.getSchemaName()) ||
                    !dbPackage.packageName.equals(schemaBrowser.getObjectName())) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgNameMismatch",
                        "Package name and schema name must match the editing object");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidNameMatch",
                        "/* Invalid: Package name and schema name \n\tmust match the editing object */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
        } // Create new PACKAGE
        else if (sourceMode == MODE_CREATE) {
            // Find package name
            result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, new String[]{"PACKAGE"}, getEditorPane().getText());
            if (result.length == 1) {
                sinfo.sequence = 2;
                sinfo.objectName = result[0];
                sinfo.ownerName = Messages.getFormatted("PackagePanel.msgPackageInvalidNewResults", "/* Invalid: {0} */", result[0]);
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            if (result.length == 4 && result[2] == null) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgSpecifyNewPackageSource", "Package source required");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidNewPackageSource", "/* Invalid: Package source required */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            // Set package name
            dbPackage._schema = result[0];
            dbPackage.packageName = result[1];
            if (dbPackage._schema == null) {
                dbPackage._schema = schemaBrowser.getCurrentSchema();
            }
            // Set values for schema and file
            sinfo.text = dbPackage._schema; // schema
            sinfo.parentName = dbPackage.packageName; // package name
        }
        // Script
        if (sourceMode == MODE_CREATE) {
            statement = getEditorPane().getText();
        } else if (sourceMode == MODE_ALTER) {
            // The alter statement is rebuilt as result[3], then CREATE OR REPLACE PACKAGE with the
            // DDL name, then result[2]; in create mode the editor text is used exactly as typed.
            String line = result[3];
            line += "CREATE OR REPLACE PACKAGE " + dbPackage.getDdl(profile, true, ownerName, tableName);
            line += result[2];
            statement = line;
        }
        sinfo.sequence = 1;
        sinfo.ownerName = statement;
        return sinfo;
    }

    /**
     * Performs validation of the package body and returns the results.
     *
     * @return
     */
    ScriptInfo validateBody() {
        // Mirrors validateSpec for the body pane: PACKAGE BODY keywords, the same message layout
        // in ScriptInfo, and names checked against the same schema browser fields, so the spec and
        // the body must both match the edited object.
        String statement = "";
        // Refresh and validate
        PackageBody packageBody = new PackageBody("", "", "", "");
        collectBody(packageBody);
        // Find package name executable for body
        ScriptInfo sinfo = new ScriptInfo();
        String[] keywords = null;
        String[] result = null;
        if (sourceMode == MODE_ALTER) {
            if (packageBody.name.length() == 0) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgSpecifyPackageBodyName", "You must specify a package body name.");
                sinfo.ownerName = Messages.get("PackagePanel.msgRequiredPackageBodyName","/* Required: Package body name */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            if (InputValidator.containsAngleBrackets(packageBody.name)) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgPackageBodyNameChars","Package body name has invalid characters.");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidPackageBodyName",
                        "/* Invalid: Package body name has invalid characters */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            keywords = new String[]{"PACKAGE", "BODY"};
            // Oracle
            if (profile.isOracle() || profile.isPostgres()) {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, keywords, bodyEditor.getEditorPane2().getText());
            }
            // Sybase or SQL Server
            else if (profile.isSybaseAnywhere() || profile.isSqlServer() || profile.isSybaseIq()) {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE, keywords, bodyEditor.getEditorPane2().getText());
            }
            // DB2
            else {
                result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, keywords, bodyEditor.getEditorPane2().getText());
            }
            if (result.length == 1) {
                sinfo.sequence = 2;
                sinfo.objectName = result[0];
                sinfo.ownerName = Messages.getFormatted("PackagePanel.msgInvalidPackageBodyEditResults","/* Invalid: {0} */", result[0]);
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            if (result.length == 4 && result[2] == null) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgSpecifyPackageBodyEditSource", "Package body source required");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidPackageBodyEditSource",
                        "/* Invalid: Package body source required */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            // Set package body schema and name
            packageBody._schema = result[0];
            packageBody.name = result[1];
            if (packageBody._schema == null) {
                packageBody._schema = schemaBrowser.getCurrentSchema();
            }
            // Validate names
            if (!packageBody._schema.equals(schemaBrowser.getSchemaName())
                    || !packageBody.name.equals(schemaBrowser.getObjectName())) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgPackageBodyNameMismatch",
                        "Package body name and schema name must match the editing object");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidPackageBodyNameMatch",
                        "/* Invalid: Package body name and schema name \n\tmust match the editing object */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
        } // Create new PACKAGE BODY
        else if (sourceMode == MODE_CREATE) {
            // Find package body name
            result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, new String[]{"PACKAGE", "BODY"}, bodyEditor.getEditorPane2().getText());
            if (result.length == 1) {
                sinfo.sequence = 2;
                sinfo.objectName = result[0];
                sinfo.ownerName = Messages.getFormatted("PackagePanel.msgInvalidPackageBodyNewResults", "/* Invalid: {0} */", result[0]);
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            if (result.length == 4 && result[2] == null) {
                sinfo.sequence = 2;
                sinfo.objectName = Messages.get("PackagePanel.msgSpecifyPackageBodyNewSource", "Package body source required");
                sinfo.ownerName = Messages.get("PackagePanel.msgInvalidPackageBodyNewSource",
                        "/* Invalid: Package body source required */");
                sinfo.index = 0;
                sinfo.component = null;
                return sinfo;
            }
            // Set package body name
            packageBody._schema = result[0];
            packageBody.name = result[1];
            if(packageBody._schema == null){
                packageBody._schema = schemaBrowser.getCurrentSchema();
            }
            // Set values for schema and file
            sinfo.text = packageBody._schema; // schema
            sinfo.parentName = packageBody.name; // package body name
        }
        // Script
        if (sourceMode == MODE_CREATE) {
            statement = bodyEditor.getEditorPane2().getText();
        } else if (sourceMode == MODE_ALTER) {
            // The alter body statement is result[3], then CREATE OR REPLACE PACKAGE BODY with the
            // name from generateScript, then result[2].
            String line = result[3];
            line += "CREATE OR REPLACE PACKAGE BODY " + packageBody.generateScript(profile, true, ownerName, tableName);
            line += result[2];
            statement = line;
        }
        sinfo.sequence = 1;
        sinfo.ownerName = statement;
        return sinfo;
    }

    /**
     * Checks that a new spec and body name the same schema and package.
     *
     * @return
     */
    boolean namesMatch() {
        // Only create mode compares anything; alter mode always returns true. When a side's text
        // does not parse into four parts, that side keeps the browser values from collectPackage
        // or collectBody.
        DbPackage dbPackage = new DbPackage("", "", "", "");
        collectPackage(dbPackage);
        PackageBody packageBody = new PackageBody("", "", "", "");
        collectBody(packageBody);
        if (sourceMode == MODE_CREATE) {
            String[] result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, new String[]{"PACKAGE"}, getEditorPane().getText());
            if (result.length == 4) {
                dbPackage._schema = result[0];
                dbPackage.packageName = result[1];
                if (dbPackage._schema == null) {
                    dbPackage._schema = schemaBrowser.getCurrentSchema();
                }
            }
            result = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, new String[]{"PACKAGE", "BODY"}, bodyEditor.getEditorPane2().getText());
            if (result.length == 4) {
                packageBody._schema = result[0];
                packageBody.name = result[1];
                if(packageBody._schema == null){
                    packageBody._schema = schemaBrowser.getCurrentSchema();
                }
            }
            // Each comparison runs only when both values are non-empty. A spec naming HR.PKG_A and
            // a body naming HR.PKG_B returns false, while an unparsable body compares by the
            // browser's names.
            if (!TextUtils.isEmpty(dbPackage._schema) && !TextUtils.isEmpty(packageBody._schema)) {
                if (!dbPackage._schema.equals(packageBody._schema)) {
                    return false;
                }
            }
            if (!TextUtils.isEmpty(dbPackage.packageName) && !TextUtils.isEmpty(packageBody.name)) {
                if (!dbPackage.packageName.equals(packageBody.name)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Toggles toolbar visibility for the schema browser
     */
    public void refreshObjects() {
        // Despite the method name, this only toggles the schema browser's toolbars.
        schemaBrowser.toggleToolBars();
    }

    /**
     * Toggles the query panel between expanded with editor displayed and collapsed with editor hidden.
     */
    public void toggleEditorSplit() {
        // An expanded split gets its divider restored, and any other state collapses it.
        if (splitPane.isExpanded()) {
            splitPane.restoreDividerLocation();
        } else {
            splitPane.collapse();
        }
    }

    /**
     * Searches the web for help about selected text.
     */
    public void searchSelectedText() {
        // The selection is read from the spec pane whichever tab is selected. The query is a
        // dialect word chosen by the profile checks, then the selected text, placed inside a web
        // search URL that BrowserUtil opens; with no selection, a message is shown instead.
        String selectedText = getEditorPane().getSelectedText();
        if (selectedText != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("http://www.google.com/search?hl=en&q=");
            if (profile.isOracle()) {
                sb.append("oracle");
                sb.append(" ");
            } else if (profile.isDb2Luw()) {
                sb.append("db2");
                sb.append(" ");
            } else if (profile.isSqlServer()) {
                sb.append("sql server");
                sb.append(" ");
            } else if (profile.isSybaseAse()) {
                sb.append("sybase");
                sb.append(" ");
            } else if (profile.isSybaseAnywhere()) {
                sb.append("sybase anywhere");
                sb.append(" ");
            } else if (profile.isSybaseIq()) {
                sb.append("sybase iq");
                sb.append(" ");
            } else if (profile.isInformix()) {
                sb.append("informix");
                sb.append(" ");
            } else if (profile.isMySql()) {
                sb.append("mysql");
                sb.append(" ");
            } else if (profile.isPostgres()) {
                sb.append("postgresql");
                sb.append(" ");
            }
            sb.append(selectedText);
            sb.append("&btnG=Google+Search");
            BrowserUtil.browse2(sb.toString());
        } else {
            DialogUtils.showMessageWithTitle(workspaceFrame,
                    Messages.get("PackagePanel.msgSelectSearchText", "You must select text to search on."),
                    Messages.get("PackagePanel.titleSearchEngineHelp", "Search Engine Help"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Requests print preview of active panel.
     */
    public void print() {
        showPrintPreview();
    }

    /**
     * Shows a Basic Preview dialog for this entire document.
     */
    public void showPrintPreview() {
        // The preview source is this panel for the spec and bodyEditor for the body, titled with
        // the frame's title.
        PrintQueryDialog printqueryDialog = new PrintQueryDialog(getFrame3(), this.workspaceFrame.getTitle(),
                isSpecTabSelected() ? this : bodyEditor);
        printqueryDialog.setVisible(true);
        return;
    }

    /**
     * Shows a Print dialog for this entire document.
     */
    public void printDocument() {
        // Printing targets the selected pane's document, and stops with a message when no
        // printable service is found, whether the lookup returns null or an empty array.
        JEditorPane printEditor = isSpecTabSelected() ? getEditorPane() : bodyEditor.getEditorPane2();
        PrintService[] printServices;
        PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        printServices = PrintServiceLookup.lookupPrintServices(flavor, attributeSet);
        String message = Messages.get("PackagePanel.msgConfigurePrinter","You must configure a printer before you may print.");
        String title = Messages.get("PackagePanel.titlePrint","Print");
        if (printServices == null) {
            DialogUtils.showMessageWithTitle(this.workspaceFrame, message, title, JOptionPane.INFORMATION_MESSAGE);
            return;
        } else if (printServices.length == 0) {
            DialogUtils.showMessageWithTitle(this.workspaceFrame, message, title, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Point fp = this.workspaceFrame.getLocation();
        Dimension fs = this.workspaceFrame.getSize();
        // Positions that centre a 400-pixel box on the frame, with negative values mirrored. A
        // frame at x=-100 that is 200 wide gives -100+(200-400)/2=-200, which becomes 200.
        double x = fp.getX() + ((fs.getWidth() - 400) / 2.0);
        double y = fp.getY() + ((fs.getHeight() - 400) / 2.0);
        if (x < 0) {
            x *= -1.0;
        }
        if (y < 0) {
            y *= -1.0;
        }
        PrinterJob printJob = null;
        attributeSet.add(new JobName(this.workspaceFrame.getTitle(), Locale.getDefault()));
        boolean print = false;
        try {
            // Perform print
            printJob = PrinterJob.getPrinterJob();
            // printDialog returns false when the user cancels, in which case nothing is rendered.
            // A failure while creating the job is reported and ends the method.
            print = printJob.printDialog(attributeSet);
        } catch (Exception e) {
            printJob = null;
            DialogUtils.showMessageWithTitle(this.workspaceFrame,
                    Messages.getFormatted("PackagePanel.msgCreatePrintJobFailed","Create Print Job Failed: {0}", e.getMessage()),
                    title, JOptionPane.ERROR_MESSAGE);
            return;
        }
        this.workspaceFrame.repaint();
        if (print) {
            // The document renders its content into the TextPagePrinter, which then serves as the
            // job's Printable, with the frame title as the job name.
            BaseDocument doc = (BaseDocument) printEditor.getDocument();
            TextPagePrinter pp = new TextPagePrinter();
            new HashDocAttributeSet();
            doc.print(pp);
            // Print the document
            try {
                printJob.setPrintable(pp);
                printJob.print(attributeSet);
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showMessageWithTitle(this.workspaceFrame,
                        Messages.getFormatted("PackagePanel.msgPrintJobFailed","Print Job Failed: {0}", ex.getMessage()),
                        title, JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Returns the document modified flag.
     *
     * @return
     */
    @Override
    public boolean isModified() {
        // A missing "modified" property counts as unmodified. The panel counts as modified if
        // either side is, so closing prompts when only the body has changed.
        Boolean modified = (Boolean) getEditorPane().getDocument().getProperty("modified");
        if (modified == null) {
            modified = Boolean.FALSE;
        }
        return modified || bodyEditor.isModified();
    }

    /**
     * Get the filters for save/open as.
     *
     * @return
     */
    @Override
    protected FileFilter[] getFileFilters() {
        return SqlFileFilter.createFilters();
    }

    /**
     * Returns the file content.
     *
     * @return
     */
    @Override
    public String getFileTypeName() {
        // Returns the selected pane's full text.
        if (isSpecTabSelected()) {
            return getEditorPane().getText();
        } else {
            return bodyEditor.getEditorPane2().getText();
        }
    }

    /**
     * Returns a String suitable for a window title.
     *
     * @return
     */
    @Override
    public String getTitle() {
        // Produces user@profile | title text, where the last part comes from getTitleText for the
        // selected tab.
        return profile.getDecodedUsername() + '@' + profile.getName() + " | " + getTitleText();
    }

    /**
     * Returns the tab title of the selected package editor.
     *
     * @return
     */
    @Override
    public String getDisplayName() {
        // On the SPEC tab the name is the file's name or the untitled title when no file is set;
        // the body side supplies its own name.
        if (isSpecTabSelected()) {
            String title = CPanelView.UNTITLED_TITLE;
            if (file != null) {
                title = file.getName();
            }
            return title;
        } else {
            return bodyEditor.getDisplayTitle();
        }
    }

    /**
     * Returns the title of the selected package editor.
     *
     * @return
     */
    public String getTitleText() {
        // A loaded or captured package gives "Package: schema.name", and no package gives the
        // untitled form; the body tab defers to bodyEditor.getTitle().
        if (isSpecTabSelected()) {
            String title = CPanelView.UNTITLED_TITLE;
            if (dbPackage == null) {
                title = Messages.get("PackagePanel.titlePackageTitleUntitled", "Package: Untitled");
            } else {
                title = Messages.getFormatted("PackagePanel.titlePackageNameTitle","Package: {0}.{1}",
                        dbPackage._schema, dbPackage.packageName);
            }
            return title;
        } else {
            return bodyEditor.getTitle();
        }
    }

    public void selectTab(int index) {
        tabPane.setSelectedIndex(index);
    }

    public void setStatusText(String s) {
        Utilities.setStatusText((isSpecTabSelected()) ? getEditorPane() : bodyEditor.getEditorPane2(), s);
    }

    public void clearStatusText() {
        Utilities.clearStatusText((isSpecTabSelected()) ? getEditorPane() : bodyEditor.getEditorPane2());
    }

    public void clearOutputText() {
        if (outputPane != null) {
            outputPane.setText("");
        }
    }

    public void removeAllTabs() {
        tabPane.removeAll();
    }

    public void hideTabs() {
        tabPane.setVisible(false);
    }

    public void addTab(String title, Icon icon, Component component) {
        tabPane.addTab(title, icon, component);
    }

    /**
     * Returns an empty string when there are no tabs or the selected title is null.
     */
    public String getSelectedTabTitle() {
        String title = "";
        if (tabPane.getTabCount() > 0) {
            int row = tabPane.getSelectedIndex();
            title = tabPane.getTitleAt(row);
            if (title == null) {
                title = "";
            }
        }
        return title;
    }

    /**
     * Returns the procedure editor tab icon.
     *
     * @return
     */
    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TAB_PROCEDITOR");
    }

    /**
     * Does nothing.
     */
    @Override
    public void refresh() {
    }

    /**
     * Does nothing.
     *
     * @param properties
     */
    @Override
    public void setProperties(Properties properties) {
    }

    // Getters and setters

    public WorkspaceFrame getFrame3() {
        return workspaceFrame;
    }

    public ConnectionProfile getSettings() {
        return profile;
    }

    public Connection getConnection() {
        return _conn;
    }

    public boolean isSharedConnection() {
        return (sharedConnection);
    }

    public String getCurrentDatabase() {
        return currentDatabase;
    }

    public String getCurrentSchema() {
        // An empty string is returned instead of failing when the schema list is missing or empty;
        // otherwise the first schema is returned.
        if (schemaNames == null || schemaNames.length == 0) {
            return "";
        } else {
            return schemaNames[0];
        }
    }

    /**
     * Toggles auto complete and updates document context.
     */
    public void toggleAutoComplete() {
        // The setting string is flipped, and any value that parseBoolean rejects counts as off, so
        // it becomes "true". The flag is written only to the selected pane's document, and the
        // status line gets a timestamped ON or OFF message.
        boolean switchStatus = false;
        // Update the auto-complete setting
        if (SqlValueUtils.parseBoolean(autoCompleteSetting)) {
            autoCompleteSetting = "false";
            switchStatus = false;
        } else {
            autoCompleteSetting = "true";
            switchStatus = true;
        }
        // Update the UI
        setMenuItemSelected(MENU_AUTOCOMPLETE, switchStatus);
        // Update document
        JEditorPane editor = isSpecTabSelected() ? getEditorPane() : bodyEditor.getEditorPane2();
        Document doc = editor.getDocument();
        Utilities.clearStatusText(editor);
        String currentTime = (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG)).format(new Date());
        if (switchStatus) {
            doc.putProperty("AUTOCOMPLETE", Boolean.TRUE);
            Utilities.setStatusText(editor, Messages.getFormatted("PackagePanel.Msg-AutoCompleteON"," [{0}] AutoComplete ON", currentTime));
        } else {
            doc.putProperty("AUTOCOMPLETE", Boolean.FALSE);
            Utilities.setStatusText(editor, Messages.getFormatted("PackagePanel.Msg-AutoCompleteOFF"," [{0}] AutoComplete OFF", currentTime));
        }
        // Set focus on editor
        editor.requestFocus();
    }

    /**
     * Toggles auto-complete on all schemas and updates document context.
     */
    public void toggleAutoOnAllSchemas() {
        // Same flip as toggleAutoComplete. refreshAutoComplete then clears the status line and
        // shows its own refresh message, and it reloads the completion cache so that the new
        // schema scope takes effect.
        boolean switchStatus = false;
        // Update the auto-complete setting
        if (SqlValueUtils.parseBoolean(autoOnAllSchemasSetting)) {
            autoOnAllSchemasSetting = "false";
            switchStatus = false;
        } else {
            autoOnAllSchemasSetting = "true";
            switchStatus = true;
        }
        // Update the UI
        setMenuItemSelected(MENU_AUTO_ALL_SCHEMAS, switchStatus);
        // Update document
        JEditorPane editor = isSpecTabSelected() ? getEditorPane() : bodyEditor.getEditorPane2();
        Document doc = editor.getDocument();
        Utilities.clearStatusText(editor);
        String currentTime = (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG)).format(new Date());
        if (switchStatus) {
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.TRUE);
            Utilities.setStatusText(editor, Messages.getFormatted("PackagePanel.Msg-AutoOnAllSchemasON"," [{0}] AutoComplete on all schemas ON", currentTime));
        } else {
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.FALSE);
            Utilities.setStatusText(editor, Messages.getFormatted("PackagePanel.Msg-AutoOnAllSchemasOFF"," [{0}] AutoComplete on all schemas OFF", currentTime));
        }
        // Refresh the auto complete cache
        refreshAutoComplete();
        // Set focus on editor
        editor.requestFocus();
    }

    /**
     * Refreshes the auto complete cache.
     */
    public void refreshAutoComplete() {
        // Works on whichever pane is selected: a timestamped status message, a reload of that
        // document's completion cache, and focus back to the pane.
        JEditorPane editor = isSpecTabSelected() ? getEditorPane() : bodyEditor.getEditorPane2();
        Document doc = editor.getDocument();
        Utilities.clearStatusText(editor);
        String currentTime = (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG)).format(new Date());
        Utilities.setStatusText(editor, Messages.getFormatted("PackagePanel.Msg-AutoRefresh",
                " [{0}] AutoComplete Schema Refreshed", currentTime));
        SQLStdCompletionQuery.refreshAutoCompleteCache(doc);
        // Set focus on editor
        editor.requestFocus();
    }

    /**
     * Attempts to reestablish a disconnected connection.
     */
    public void reconnect() {
        // With a shared connection, the user may switch to a new private one: the old connection
        // is left untouched, the shared flag is cleared, and the browser's database is selected on
        // the new connection. A failed database switch only warns, and the new connection stays.
        String title = Messages.get("PackagePanel.titleReconnect", "Reconnect");
        if (sharedConnection) {
            String confirm = Messages.get("PackagePanel.msgSharedConnection",
                    "You are currently using a shared connection. Would you like to establish a new non-shared connection?");
            // Ask if reconnect
            boolean reconnect = ((DialogUtils.showOptionDialog(this.workspaceFrame, confirm, title,
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION) ? true : false;
            if (reconnect) {
                Connection conn2 = null;
                try {
                    conn2 = profile.getConnection();
                } catch (Exception ex) {
                    conn2 = null;
                    DialogUtils.showMessageWithTitle(this.workspaceFrame,
                            Messages.getFormatted("PackagePanel.msgBrowserFailedNewConnection","Failed to establish new connection: {0}",
                            ex.getMessage()),Messages.get("PackagePanel.titleBrowserConnectionFailed", "Connection Failed"),
                            JOptionPane.WARNING_MESSAGE);
                }
                // Switch to the new connection
                if (conn2 != null) {
                    sharedConnection = false;
                    String currentDB = schemaBrowser.getSelectedDatabase();
                    _conn = conn2;
                    // Update connection
                    getEditorPane().getDocument().putProperty("CONN", _conn);
                    try {
                        profile.useDatabase(_conn, currentDB);
                    } catch (Exception ex) {
                        DialogUtils.showMessageWithTitle(this.workspaceFrame,
                                Messages.getFormatted("PackagePanel.msgBrowserFailedChangeDatabase",
                                "New connection established. Failed to change into database: {0}", currentDB),
                                Messages.get("PackagePanel.titleBrowserChangeDatabaseFailed", "Change database failed"),
                                JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        } else {
            // With an owned connection, the prompt is shown unless the option is off. The old
            // connection goes to AsyncConnectionCloser.cancelQueryAsync only after the new one is
            // obtained, so a failed connect leaves the panel on its old connection.
            boolean reconnect = true;
            boolean prompt = OptionSettings.getPropertyBool("general.promptonreconnect",true);
            if (prompt) {
                String confirm = Messages.get("PackagePanel.Msg-reestablishConnection",
                        "Would you like to disconnect and reestablish a connection?");
                reconnect = ((DialogUtils.showOptionDialog(this.workspaceFrame, confirm,
                        Messages.get("PackagePanel.OptionPaneTitle-EstablishReconnect", "Reconnect"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.YES_OPTION) ? true : false;
            }
            if (reconnect) {
                Connection conn2 = null;
                try {
                    conn2 = profile.getConnection();
                } catch (Exception ex) {
                    conn2 = null;
                    DialogUtils.showMessageWithTitle(this.workspaceFrame,
                        Messages.getFormatted("PackagePanel.msgFailedNewConnection","Failed to establish new connection: {0}",
                            ex.getMessage()),
                            Messages.get("PackagePanel.titleConnectionFailed", "Connection Failed"),
                            JOptionPane.WARNING_MESSAGE);
                }
                // Switch to the new connection
                if (conn2 != null) {
                    String currentDB = schemaBrowser.getSelectedDatabase();
                    AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
                    _conn = conn2;
                    // Update connection
                    getEditorPane().getDocument().putProperty("CONN", _conn);
                    try {
                        profile.useDatabase(_conn, currentDB);
                    } catch (Exception ex) {
                        DialogUtils.showMessageWithTitle(this.workspaceFrame,
                                Messages.getFormatted("PackagePanel.msgChangeDatabaseFailed",
                                "New connection established. Failed to change into database: {0}", currentDB),
                                Messages.get("PackagePanel.titleChangeDatabaseFailed", "Change database failed"),
                                JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * These four accessors and getMaxResults forward to schemaBrowser, so they may only be called
     * after buildUi has created it.
     */
    public final void setMenuItemEnabled(int menuItem, boolean switchON) {
        schemaBrowser.setMenuItemEnabled(menuItem, switchON);
    }

    public final void setMenuItemSelected(int menuItem, boolean switchON) {
        schemaBrowser.setMenuItemSelected(menuItem, switchON);
    }

    public final boolean isMenuItemEnabled(int menuItem) {
        return schemaBrowser.isMenuItemEnabled(menuItem);
    }

    public final boolean isMenuItemSelected(int menuItem) {
        return schemaBrowser.isMenuItemSelected(menuItem);
    }

    public final int getMaxResults() {
        return schemaBrowser.getMaxResults();
    }

    /**
     * Adds the specified key listener to both editor panes.
     *
     * @param listener
     */
    @Override
    public void addKeyListener(KeyListener listener) {
        // Listeners go onto both editor panes instead of the panel, so key events are seen
        // whichever tab has focus.
        getEditorPane().addKeyListener(listener);
        bodyEditor.getEditorPane2().addKeyListener(listener);
    }

    /**
     * Executes check completion logic and shows auto complete window
     *
     * @param txt
     */
    private void maybeShowCompletion(String txt) {
        // The completion popup is opened or closed from the code returned by checkCompletion. With
        // the popup hidden and auto-popup enabled, 0 shows it and 1 hides it. With the popup
        // visible, 4 hides it, 2 or 3 shows it again, and other codes leave it as it is.
        JEditorPane editor = isSpecTabSelected() ? getEditorPane() : bodyEditor.getEditorPane2();
        boolean currentlyVisible = false;
        boolean autoPopUp = OptionSettings.getPropertyBool("completion.autopopup", true);
        if (Boolean.TRUE.equals(editor.getClientProperty("completion-visible"))) {
            currentlyVisible = true;
        }
        ExtSyntaxSupport extSyntaxSupport = (ExtSyntaxSupport) ((BaseDocument) editor.getDocument()).getSyntaxSupport();
        if (currentlyVisible == false) {
            if (autoPopUp == true) {
                int val = extSyntaxSupport.checkCompletion(editor, txt, false);
                if (val == 0) {
                    CompletionImpl.get().showCompletion();
                } else if (val == 1) {
                    CompletionImpl.get().hideCompletion();
                }
            }
        } else {
            int val = extSyntaxSupport.checkCompletion(editor, txt, true);
            switch (val) {
                case 4:
                    CompletionImpl.get().hideCompletion();
                    break;
                case 2:
                    CompletionImpl.get().showCompletion();
                    break;
                case 3:
                    CompletionImpl.get().showCompletion();
                    break;
            }
        }

    }

    /**
     * Performs the specified automation menu action on the active editor.
     *
     * @param action
     */
    public void handleMenuAction(String action) {
        // The caret position is read before replacing, and each template then places the caret at
        // a fixed offset from it: "INSERT INTO " is 12 characters, so a caret at 100 moves to 112,
        // just before the '('. UPDATE uses 7, DELETE 12 and SELECT 14, each landing where a table
        // name goes, before completion is checked.
        JEditorPane editor = isSpecTabSelected() ? getEditorPane() : bodyEditor.getEditorPane2();
        int caretPos = editor.getCaretPosition();
        if (action.equals("MENU_AUTOMATE_INTROINSERT")) {
            editor.replaceSelection("INSERT INTO () VALUES()");
            editor.setCaretPosition(caretPos + 12);
            maybeShowCompletion(" INTO ");
        } else if (action.equals("MENU_AUTOMATE_INTROUPDATE")) {
            editor.replaceSelection("UPDATE  SET  WHERE");
            editor.setCaretPosition(caretPos + 7);
            maybeShowCompletion(" UPDATE ");
        } else if (action.equals("MENU_AUTOMATE_INTRODELETE")) {
            editor.replaceSelection("DELETE FROM  WHERE");
            editor.setCaretPosition(caretPos + 12);
            maybeShowCompletion(" FROM ");
        } else if (action.equals("MENU_AUTOMATE_INTROSELECT")) {
            editor.replaceSelection("SELECT * FROM  WHERE");
            editor.setCaretPosition(caretPos + 14);
            maybeShowCompletion(" FROM ");
        } else if (action.equals("MENU_AUTOMATE_INTROCOLUMNS")) {
            // Table names are taken from the statement at the caret. A name without a dot uses the
            // browser's current schema when there are several schemas, or the single schema
            // otherwise. The columns are read in that order: first directly, then from the default
            // schema (dbo for isSqlServer()/isSybaseAse() profiles, public for isPostgres() at 7.3
            // or later), then through a synonym's target.
            ScriptStatement active = QueryPanelUtil.parseAtCaret(editor, profile);
            String retVal = "";
            SqlTableParser parser = null;
            ArrayList ar = new ArrayList();
            parser = new SqlTableParser();
            if (active != null) {
                parser.setPart(active.text, 0);
                ar = parser.getParts();
            }
            TableInfo2 tableInfo = null;
            for (int i = 0; i < ar.size(); i++) {
                String fullName = (String) ar.get(i);
                String schemaName = "";
                String tableName = "";
                int index = fullName.indexOf('.');
                if (index != -1) {
                    schemaName = fullName.substring(0, index);
                    tableName = fullName.substring(index + 1);
                } else {
                    tableName = fullName;
                    if (schemaNames.length > 1) {
                        schemaName = schemaBrowser.getCurrentSchema();
                    } else {
                        schemaName = schemaNames[0];
                    }
                }
                String databaseName;
                if(profile.isGenericConnection()){
                    databaseName = schemaBrowser.getSelectedDatabase();
                } else{
                    databaseName = "";
                }
                tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                if (tableInfo == null) {
                    if (profile.isSqlServer() || profile.isSybaseAse()) {
                        if (!schemaName.equals("dbo")) {
                            schemaName = "dbo";
                            tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                        }
                    } else if (profile.isPostgres() && profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        if (!schemaName.equalsIgnoreCase("public")) {
                            schemaName = "public";
                            tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                        }
                    }
                }
                if (tableInfo == null) {
                    SynonymInfo tableSynonym;
                    tableSynonym = SynonymQueries.addSynonyms(null, profile, _conn, databaseName, schemaName, false, false).findObject(tableName);
                    if (tableSynonym != null) {
                        tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, tableSynonym.targetOwner, tableSynonym.targetName, false);
                    }
                }
                if (tableInfo != null) {
                    // A three-part parse yields assignment text and anything else yields plain
                    // column names; the text for each table is appended with no separator.
                    if (parser.getPartCount() == 3) {
                        retVal += tableInfo.buildAssignments(profile);
                    } else {
                        retVal += tableInfo.getColumnNames();
                    }
                }
            }
            // Replace
            editor.replaceSelection(retVal);
        } else if (action.equals("MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS")) {
            // Same three-step table lookup as the columns action, but each table's columns are
            // prefixed with the quoted table name as written in the statement.
            ScriptStatement active = QueryPanelUtil.parseAtCaret(editor, profile);
            ArrayList ar = new ArrayList();
            NameParser parser = null;
            parser = new SqlTableParser();
            if (active != null) {
                parser.setPart(active.text, 0);
                ar = parser.getParts();
            }
            TableInfo2 tableInfo = null;
            String retVal = "";
            for (int i = 0; i < ar.size(); i++) {
                String fullName = (String) ar.get(i);
                String schemaName = "";
                String tableName = "";
                int index = fullName.indexOf('.');
                if (index != -1) {
                    schemaName = fullName.substring(0, index);
                    tableName = fullName.substring(index + 1);
                } else {
                    tableName = fullName;
                    if (schemaNames.length > 1) {
                        schemaName = schemaBrowser.getCurrentSchema();
                    } else {
                        schemaName = schemaNames[0];
                    }
                }
                String databaseName;
                if(profile.isGenericConnection()){
                    databaseName = schemaBrowser.getSelectedDatabase();
                } else {
                    databaseName = "";
                }
                tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                if (tableInfo == null) {
                    if (profile.isSqlServer() || profile.isSybaseAse()) {
                        if (!schemaName.equals("dbo")) {
                            schemaName = "dbo";
                            tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                        }
                    } else if (profile.isPostgres() && profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        if (!schemaName.equalsIgnoreCase("public")) {
                            schemaName = "public";
                            tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                        }
                    }
                }
                if (tableInfo == null) {
                    SynonymInfo tableSynonym;
                    tableSynonym = SynonymQueries.addSynonyms(null, profile, _conn, databaseName, schemaName, false, false).findObject(tableName);
                    if (tableSynonym != null) {
                        tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, tableSynonym.targetOwner, tableSynonym.targetName, false);
                    }
                }
                if (tableInfo != null) {
                    retVal += tableInfo.prefixedColumnNames(parser.quotePart(tableName));
                }
            }
            // Replace
            editor.replaceSelection(retVal);
        } else if (action.equals("MENU_AUTOMATE_INTROVALUESTUBS")) {
            // The tables come from QueryPanelUtil.listStatements rather than the table parser, and
            // each one found adds a select-list stub built by buildSelectList.
            ScriptStatement active = QueryPanelUtil.parseAtCaret(editor, profile);
            ArrayList ar = QueryPanelUtil.listStatements(active);
            TableInfo2 tableInfo = null;
            String retVal = "";
            for (int i = 0; i < ar.size(); i++) {
                String fullName = (String) ar.get(i);
                String schemaName = "";
                String tableName = "";
                int index = fullName.indexOf('.');
                if (index != -1) {
                    schemaName = fullName.substring(0, index);
                    tableName = fullName.substring(index + 1);
                } else {
                    tableName = fullName;
                    if (schemaNames.length > 1) {
                        schemaName = schemaBrowser.getCurrentSchema();
                    } else {
                        schemaName = schemaNames[0];
                    }
                }
                String databaseName;
                if(profile.isGenericConnection()){
                    databaseName = schemaBrowser.getSelectedDatabase();
                } else {
                    databaseName = "";
                }
                tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                if (tableInfo == null) {
                    if (profile.isSqlServer() || profile.isSybaseAse()) {
                        if (!schemaName.equals("dbo")) {
                            schemaName = "dbo";
                            tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                        }
                    } else if (profile.isPostgres() && profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        if (!schemaName.equalsIgnoreCase("public")) {
                            schemaName = "public";
                            tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, schemaName, tableName, false);
                        }
                    }
                }
                if (tableInfo == null) {
                    SynonymInfo tableSynonym;
                    tableSynonym = SynonymQueries.addSynonyms(null, profile, _conn, databaseName, schemaName, false, false).findObject(tableName);
                    if (tableSynonym != null) {
                        tableInfo = ColumnReader.readColumns(profile, _conn, databaseName, tableSynonym.targetOwner, tableSynonym.targetName, false);
                    }
                }
                if (tableInfo != null) {
                    retVal += tableInfo.buildSelectList(profile, false);
                }
            }
            // Replace
            editor.replaceSelection(retVal);
        } else if (action.equals("MENU_AUTOMATE_COMMENTSTMT")) {
            // startLine and endLine are used as character offsets here. The preceding text is
            // walked backwards: if the statement's own line has text before it, the selection
            // starts at the statement; if the line above is blank, the selection starts at that
            // blank line; if the walk reaches offset 0, it starts at 0.
            ScriptStatement active = QueryPanelUtil.parseAtCaret(editor, profile);
            if (active != null) {
                StringBuilder cmd = new StringBuilder();
                String title = null;
                String preText;
                String postText;
                int startPos = active.startLine;
                try {
                    preText = editor.getText(0, active.startLine);
                } catch (Exception ex) {
                    preText = "";
                }
                try {
                    postText = editor.getText(active.endLine, 1);
                } catch (Exception ex) {
                    postText = "";
                }
                char ch;
                // Find where the selection starts, checking the preceding lines
                boolean foundLine = false;
                boolean firstLine = true;
                boolean topOfDoc = false;
                for (int i = preText.length() - 1; i >= 0; i--) {
                    ch = preText.charAt(i);
                    startPos--;
                    if (firstLine == true) {
                        if (ch == '\n') {
                            firstLine = false;
                            title = cmd.toString();
                            if (title.trim().length() > 0) {
                                break;
                            }
                        } else {
                            cmd.append(ch);
                        }
                    } else {
                        if (ch == '\n') {
                            title = cmd.toString();
                            if (title.trim().length() == 0) {
                                foundLine = true;
                            }
                            break;
                        } else {
                            cmd.append(ch);
                        }
                    }
                    // Check for top of doc
                    if (i == 0) {
                        foundLine = true;
                        topOfDoc = true;
                    }
                }
                if (foundLine == true) {
                    if (topOfDoc == true) {
                        editor.setSelectionStart(startPos);
                    } else {
                        editor.setSelectionStart(startPos + 1);
                    }
                } else {
                    editor.setSelectionStart(active.startLine);
                }
                editor.setSelectionEnd(active.endLine);
                if (postText.length() == 0) {
                    editor.replaceSelection("/*\n" + active.text + "\nGO\n*/\n");
                } else if (postText.charAt(0) == '\n') {
                    editor.replaceSelection("/*\n" + active.text + "\nGO\n*/");
                } else {
                    editor.replaceSelection("/*\n" + active.text + "\nGO\n*/\n");
                }
                if (foundLine == true) {
                    if (topOfDoc == true) {
                        editor.setCaretPosition(startPos + 3);
                    } else {
                        editor.setCaretPosition(startPos + 4);
                    }
                } else {
                    editor.setCaretPosition(active.startLine + 3);
                }
            }
        } else if (action.equals("MENU_AUTOMATE_COMMENTLINE")) {
            String selectedText = editor.getSelectedText();
            // A selection is wrapped in a block comment. Without one, the walk back to the
            // previous newline finds the line start: with "ab\ncd" and the caret at 5 it finds 3,
            // giving "ab\n// cd".
            if (selectedText != null && selectedText.length() > 0) {
                try {
                    editor.replaceSelection("/* " + selectedText + " */");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                String text = null;
                int currentPos = editor.getCaretPosition();
                int startPos = currentPos;
                try {
                    text = editor.getText(0, currentPos);
                } catch (Exception ex) {
                    text = "";
                }
                char ch;
                for (int i = text.length() - 1; i >= 0; i--) {
                    ch = text.charAt(i);
                    if (ch == '\n') {
                        break;
                    }
                    startPos--;
                }
                Document doc = editor.getDocument();
                try {
                    doc.insertString(startPos, "// ", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (action.equals("MENU_AUTOMATE_DELETEWORD")) {
            // Perform process
            String text = null;
            // The walk back counts every non-space character and stops at the first space,
            // newline, '.', ',', '(' or ')' found after at least one has been counted. Spaces and
            // separators before any such character are deleted too: with "a.b." and the caret at
            // the end, "b." is removed.
            int currentPos = editor.getCaretPosition();
            int startPos = currentPos;
            int lettersFound = 0;
            try {
                text = editor.getText(0, currentPos);
            } catch (Exception ex) {
                text = "";
            }
            char ch;
            for (int i = text.length() - 1; i >= 0; i--) {
                ch = text.charAt(i);
                if ((ch == '\n' || ch == ' ' || ch == '.' || ch == ',' || ch == ')' || ch == '(') && lettersFound > 0) {
                    break;
                }
                if (ch != ' ') {
                    lettersFound++;
                }
                startPos--;
            }
            Document doc = editor.getDocument();
            try {
                doc.remove(startPos, currentPos - startPos);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (action.equals("MENU_AUTOMATE_UNCOMMENTCMT")) {
            // Nothing happens when no comment surrounds the caret. After the replacement, the
            // caret goes one past the start for type 2 and to the start otherwise.
            ColumnSpec4 range = QueryPanelUtil.locateAtCaret(editor, profile);
            if (range != null) {
                editor.setSelectionStart(range.startOffset);
                // Type 2 drops two characters from each end of the comment. Other types drop only
                // the first two, extend the selection one character past the end offset and pass the
                // rest through stripLeadingSpaces.
                if (range.commentType == 2) {
                    editor.setSelectionEnd(range.endOffset);
                    editor.replaceSelection(range.comment.substring(2, range.comment.length() - 2));
                } else {
                    editor.setSelectionEnd(range.endOffset + 1);
                    editor.replaceSelection(QueryPanelUtil.stripLeadingSpaces(range.comment.substring(2,
                            range.comment.length())));
                }
                if (range.commentType == 2) {
                    editor.setCaretPosition(range.startOffset + 1);
                } else {
                    editor.setCaretPosition(range.startOffset);
                }
            }
        } else if (action.equals("MENU_AUTOMATE_MORPHSINGLELINE")) {
        } else if (action.equals("MENU_AUTOMATE_MORPHMULTILINE")) {
        } else if (action.equals("MENU_AUTOMATE_MORPHTOUPPER")) {
            // The statement at the caret is case-converted and followed by a GO line; the
            // lower-case variant writes the separator in lower case too.
            ScriptStatement active = QueryPanelUtil.parseAtCaret(editor, profile);
            if (active != null) {
                editor.setSelectionStart(active.startLine);
                editor.setSelectionEnd(active.endLine);
                editor.replaceSelection(SqlValueUtils.toUpperCaseSql(active.text, false) + "\nGO\n");
                editor.setCaretPosition(active.startLine);
            }
        } else if (action.equals("MENU_AUTOMATE_MORPHTOLOWER")) {
            ScriptStatement active = QueryPanelUtil.parseAtCaret(editor, profile);
            if (active != null) {
                editor.setSelectionStart(active.startLine);
                editor.setSelectionEnd(active.endLine);
                editor.replaceSelection(SqlValueUtils.toLowerCaseSql(active.text, false) + "\ngo\n");
                editor.setCaretPosition(active.startLine);
            }
        }
    }

    /**
     * Loads the auto complete settings for the connection's dialect.
     */
    private void loadAutoCompleteSettings() {
        // Each dialect reads its own three keys. The ODBC and OCI variants share keys with their
        // native counterparts, and the default for completion on all schemas is false for some
        // dialects and true for others. A dialect with no branch keeps the field initial values
        // "true", "" and "true".
        Properties properties = ProductSettings.getInstance2().readProperties();
        String dialectName = profile.getRdbms();
        if (dialectName.equals("ORACLE9I")) {
            autoCompleteSetting = properties.getProperty("oracle9i.autocomplete", "true");
            maxResultsSetting = properties.getProperty("oracle9i.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("oracle9i.autoonallschemas2", "false");
        } else if (dialectName.equals("ORACLE9I_OCI")) {
            autoCompleteSetting = properties.getProperty("oracle9i.autocomplete", "true");
            maxResultsSetting = properties.getProperty("oracle9i.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("oracle9i.autoonallschemas2", "false");
        } else if (dialectName.equals("ORACLE8I")) {
            autoCompleteSetting = properties.getProperty("oracle8i.autocomplete", "true");
            maxResultsSetting = properties.getProperty("oracle8i.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("oracle8i.autoonallschemas2", "false");
        } else if (dialectName.equals("ORACLE8I_OCI")) {
            autoCompleteSetting = properties.getProperty("oracle8i.autocomplete", "true");
            maxResultsSetting = properties.getProperty("oracle8i.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("oracle8i.autoonallschemas2", "false");
        } else if (dialectName.equals("DB2UDB72")) {
            autoCompleteSetting = properties.getProperty("db2_72.autocomplete", "true");
            maxResultsSetting = properties.getProperty("db2_72.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("db2_72.autoonallschemas2", "false");
        } else if (dialectName.equals("DB2UDB81")) {
            autoCompleteSetting = properties.getProperty("db2_81.autocomplete", "true");
            maxResultsSetting = properties.getProperty("db2_81.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("db2_81.autoonallschemas2", "false");
        } else if (dialectName.equals("DB2ISERIES")) {
            autoCompleteSetting = properties.getProperty("db2i.autocomplete", "true");
            maxResultsSetting = properties.getProperty("db2i.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("db2i.autoonallschemas2", "false");
        } else if (dialectName.equals("IDS93") || dialectName.equals("IDS93_ODBC")) {
            autoCompleteSetting = properties.getProperty("ids93.autocomplete", "true");
            maxResultsSetting = properties.getProperty("ids93.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("ids93.autoonallschemas2", "true");
        } else if (dialectName.equals("MSSQLSERVER2000")) {
            autoCompleteSetting = properties.getProperty("sql2000.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sql2000.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sql2000.autoonallschemas2", "true");
        } else if (dialectName.equals("MSSQLSERVER7")) {
            autoCompleteSetting = properties.getProperty("sql7.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sql7.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sql7.autoonallschemas2", "true");
        } else if (dialectName.equals("MSSQLSERVER2000_ODBC")) {
            autoCompleteSetting = properties.getProperty("sql2000.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sql2000.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sql2000.autoonallschemas2", "true");
        } else if (dialectName.equals("MSSQLSERVER7_ODBC")) {
            autoCompleteSetting = properties.getProperty("sql7.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sql7.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sql7.autoonallschemas2", "true");
        } else if (dialectName.equals("SYBASEASE125")) {
            autoCompleteSetting = properties.getProperty("sybase12_5.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sybase12_5.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sybase12_5.autoonallschemas2", "true");
        } else if (dialectName.equals("SYBASEASE125_TDS55")) {
            autoCompleteSetting = properties.getProperty("sybase12_5.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sybase12_5.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sybase12_5.autoonallschemas2", "true");
        } else if (dialectName.equals("SYBASEANYWHERE8")) {
            autoCompleteSetting = properties.getProperty("sybaseanywhere8.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sybaseanywhere8.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sybaseanywhere8.autoonallschemas2", "false");
        } else if (dialectName.equals("SYBASEIQ")) {
            autoCompleteSetting = properties.getProperty("sybaseiq.autocomplete", "true");
            maxResultsSetting = properties.getProperty("sybaseiq.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("sybaseiq.autoonallschemas2", "false");
        } else if (dialectName.equals("POSTGRESQL")) {
            autoCompleteSetting = properties.getProperty("postgres.autocomplete", "true");
            maxResultsSetting = properties.getProperty("postgres.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("postgres.autoonallschemas2", "true");
        } else if (dialectName.equals("MYSQL")) {
            autoCompleteSetting = properties.getProperty("mysql.autocomplete", "true");
            maxResultsSetting = properties.getProperty("mysql.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("mysql.autoonallschemas2", "true");
        } else if (dialectName.equals("APACHEDERBY")) {
            autoCompleteSetting = properties.getProperty("derby.autocomplete", "true");
            maxResultsSetting = properties.getProperty("derby.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("derby.autoonallschemas2", "false");
        } else if (dialectName.equals("GENERICJDBC")) {
            autoCompleteSetting = properties.getProperty("genericjdbc.autocomplete", "true");
            maxResultsSetting = properties.getProperty("genericjdbc.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("genericjdbc.autoonallschemas2", "false");
        } else if (dialectName.equals("GENERICODBC")) {
            autoCompleteSetting = properties.getProperty("genericjdbc.autocomplete", "true");
            maxResultsSetting = properties.getProperty("genericjdbc.maxresults", "");
            autoOnAllSchemasSetting = properties.getProperty("genericjdbc.autoonallschemas2", "false");
        }
    }

    /**
     * Builds a sample package spec or body in the specified schema.
     *
     * @param schemaName
     * @param spec
     * @return
     */
    public String buildTemplate(String schemaName, boolean spec) {
        // The schema name is wrapped in double quotes as given; schema HR yields CREATE PACKAGE
        // "HR"."PACK_HELLO_WORLD" AS. The spec form declares one function and one procedure, and
        // the body form implements both with matching signatures.
        StringBuilder buffer = new StringBuilder();
        if (spec) {
            buffer.append("CREATE PACKAGE \"" + schemaName + "\".\"PACK_HELLO_WORLD\" AS\n");
            buffer.append("\tFUNCTION \"FX_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
            buffer.append("\t\tRETURN NUMBER;\n");
            buffer.append("\tPROCEDURE \"PROC_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER);\n");
            buffer.append("END;");
        } else {
            buffer.append("CREATE PACKAGE BODY \"" + schemaName + "\".\"PACK_HELLO_WORLD\" AS\n");
            buffer.append("\tFUNCTION \"FX_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
            buffer.append("\t\tRETURN NUMBER\n");
            buffer.append("\tIS\n");
            buffer.append("\tBEGIN\n");
            buffer.append("\t\tDBMS_OUTPUT.PUT_LINE('Hello world!');\n");
            buffer.append("\t\tRETURN 1;\n");
            buffer.append("\tEND;\n");
            buffer.append("\tPROCEDURE \"PROC_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
            buffer.append("\tIS\n");
            buffer.append("\tBEGIN\n");
            buffer.append("\t\tDBMS_OUTPUT.PUT_LINE('Hello world!');\n");
            buffer.append("\tEND;\n");
            buffer.append("END;");
        }
        return buffer.toString();
    }

    @Override
    public PaddedTabbedPane getTreeModel() {
        return tabPane;
    }

    @Override
    public HashMap getItemMap() {
        // The keys come from the inherited settingKey fields, and the editor entry is whichever
        // pane is selected. resumeUpdates and suspendUpdates look entries up by trimmed tab title,
        // so a lookup succeeds only where a key equals a tab title.
        HashMap map = new HashMap();
        map.put(settingKeyOne, (isSpecTabSelected()) ? getEditorPane() : bodyEditor.getEditorPane2());
        map.put(settingKeyTwo, outputPane);
        map.put(settingKeySix, previewPane);
        map.put(settingKeyFive, resultsTabs);
        map.put(settingKeyThree, historyPane);
        map.put(settingKeyFour, pivotTabs);
        return (map);
    }

    /**
     * Sets the parent workspace frame.
     *
     * @param frame
     */
    @Override
    public void setFrame(WorkspaceFrame frame) {
        // Both sides get the frame, so dialogs opened from the body editor use the same parent.
        super.setFrame(frame);
        bodyEditor.setFrame(frame);
    }

    public List<RoutineSignature> getBlocks() {
        // The selected pane's full text is parsed each time, so the result changes when the tab
        // changes.
        String statement = (isSpecTabSelected()) ? getEditorPane().getText() : bodyEditor.getEditorPane2().getText();
        blockParser.parse(statement, statement.length());
        return (blockParser.getBlocks());
    }

    public void moveCaretToBlock(RoutineSignature block) {
        JEditorPane editor = (isSpecTabSelected()) ? getEditorPane() : bodyEditor.getEditorPane2();
        // The block's start is treated as 1-based: a block starting at 1 puts the caret at offset
        // 0.
        editor.setCaretPosition(block.getStartColumn() - 1);
    }

    @Override
    public void resumeUpdates() {
        // Focus goes to the component mapped to the selected results tab; for result grids it goes
        // to the main table rather than the tab container.
        if (tabPane != null && tabPane.getTabCount() > 0) {
            int selectedIndex = tabPane.getSelectedIndex();
            String title = tabPane.getTitleAt(selectedIndex).trim();
            Component component = (Component) getItemMap().get(title);
            if (component != null) {
                if (component instanceof ResultsetTabs) {
                    ((ResultsetTabs) component).getMainTable().requestFocusInWindow();
                } else {
                    component.requestFocusInWindow();
                }
            }
        }
    }

    @Override
    public void suspendUpdates() {
        // Expects at least one tab, whose title maps to a ResultsetTabs entry. If that grid's main
        // table has focus, focus moves to bodyEditor.parentTabs; otherwise focus is restored
        // through resumeUpdates.
        int selectedIndex = tabPane.getSelectedIndex();
        String title = tabPane.getTitleAt(selectedIndex).trim();
        ResultsetTabs component = (ResultsetTabs) getItemMap().get(title);
        if (component.getMainTable().hasFocus()) {
            bodyEditor.parentTabs.requestFocus();
        } else {
            resumeUpdates();
        }
    }

    /**
     * Returns true if the spec editor pane is selected.
     * @return
     */
    boolean isSpecTabSelected(){
        // Index 0 holds the SPEC tab because buildUi adds it first; every spec/body dispatch in
        // this class goes through this check.
        return (editorTabs.getSelectedIndex() == 0);
    }

    /**
     * Saves any unsaved changes to text in the document and clears the current source file.
     *
     * @param props
     * @param loc
     */
    @Override
    public int closeFile(Properties props, String loc) {
        // Only the spec side's file is closed; the body keeps its own file. The method returns 0
        // when there is no file, when the prompt answer is 0, or when Save As returns 0; answer 2
        // goes on without saving and 3 saves. It returns 1 once the file and its document property
        // are cleared and the modified flag is reset.
        if (file == null) {
            return 0;
        }
        int state = askSaveChanges(false, false);
        if (state == 0) {
            return state;
        }
        switch (state) {
            case 2:
                break;
            case 3:
                save(props, loc);
                break;
            case 4:
                if (saveAs(props, loc) == 0) {
                    return 0;
                }
                break;
        }
        file = null;
        getEditorPane().getDocument().putProperty("file", file);
        setModified(false);
        documentContainer.revalidate();
        documentContainer.repaint();
        return 1;
    }

    /**
     * Shows the save results dialog for the package browser results.
     */
    public void showBodyPreview() {
        // Without a packageBrowser there is nothing to save, so nothing is shown; otherwise its
        // rows and pivotTabs feed the save dialog.
        if (packageBrowser != null) {
            PivotTableHelper pivotHelper = new PivotTableHelper(packageBrowser.getRows(), pivotTabs, null);
            SaveResultsDialog dialog = new SaveResultsDialog(workspaceFrame, packageBrowser, pivotHelper, true);
            dialog.showDialog();
        }
    }
}
