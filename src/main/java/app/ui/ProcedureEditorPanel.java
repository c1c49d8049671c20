/*
 * Hosts one stored routine or package per tab: a dialect-specific DDL script is loaded into an SQL
 * editor pane, and the toolbar keeps the catalog, schema and object name that later checks compare
 * against. Compile parses the edited text in a build*Source method and hands the resulting
 * ScriptInfo to ProcCompileThread; execution runs resolveObject, parameter loading,
 * ExecParamDialog and a generated script through ProcedureScriptRunner. State lives in editMode,
 * objectType, the toolbar's action flags and editor document properties such as CONN and
 * AUTOCOMPLETE. Constructors must run initComponents, then a load method, then applyOptions, since
 * each reads what the previous one sets up.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.aquaeditor.sql.SQLStdCompletionQuery;
import com.torsalor.datastudio.mainframe.ClipboardHistory;
import com.torsalor.datastudio.options.GeneralOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanelUtil;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;
import com.torsalor.datastudio.queryanalyzer.TextPagePrinter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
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
import javax.print.attribute.DocAttributeSet;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.ExtSyntaxSupport;
import org.netbeans.modules.editor.completion.CompletionImpl;

/**
 * Editor tab for a single stored procedure, function, package or package body. It loads the
 * object's DDL into a SQL editor, compiles edited text through ProcCompileThread, and runs the
 * object through ExecParamDialog and ProcedureScriptRunner. All enabled and selected state for actions
 * lives in the toolbar.
 */
public class ProcedureEditorPanel extends AbstractDropPanel {

    

    /**
     * Action indices handed to the toolbar through setFlag, setOption, isFlag and isOption;
     * setFlag controls whether an action is enabled and setOption whether it is selected, and
     * FLAG_AUTOCOMPLETE and FLAG_AUTOCOMPLETE_ALL_SCHEMAS are used both ways. The fields are not
     * final, so assigning one elsewhere would move every later toolbar call that uses it to
     * another slot.
     */
    public static int FLAG_EDIT                           = 0;
    public static int FLAG_EXECUTE                        = 1;
    public static int FLAG_CANCEL                         = 2;
    public static int FLAG_CONNECT                        = 3;
    public static int FLAG_AUTOCOMPLETE                   = 4;
    public static int FLAG_AUTOCOMPLETE_ALL_SCHEMAS       = 5;
    public static int FLAG_COMPILE                        = 6;

    /**
     * Profile and JDBC connection behind every dialect check and metadata call in this panel.
     * reconnect may replace conn, and it then republishes the new one as the CONN document
     * property so the editor document keeps pointing at the panel's current connection.
     */
    ConnectionProfile            connSettings;
    Connection                   conn;

    /**
     * True when the connection is shared with other panels: applyOptions then disables
     * FLAG_CONNECT, queryState leaves the connection alone on close, and reconnect offers to
     * switch to a private connection and clears this flag when that succeeds.
     */
    private boolean              sharedConnection          = false;

    /**
     * Boolean settings kept as strings and read through SqlValueUtils.parseBoolean;
     * loadOptionDefaults overwrites them from the product properties, and the toggle methods flip
     * them between "true" and "false" in memory.
     */
    private String               autoCompleteSetting       = "true";
    private String               autoOnAllSchemasSetting   = "true";
    /**
     * Raw maximum-results setting for the current RDBMS type; applyOptions passes it to the
     * toolbar unparsed, and getFlagsValue reads the toolbar's value back.
     */
    private String               maxResults                = "";
    /**
     * Quote and bracket markers for identifiers, filled by initComponents; all four are empty
     * strings when quoting is disabled for the profile, so generated names come out unquoted. They
     * are read while loading and compiling, so they must be set before loadProcedure or
     * loadFunction runs.
     */
    protected String             openQuote;
    protected String             closeQuote;
    protected String             openBracket;
    protected String             closeBracket;
    /**
     * The object being edited; which one counts depends on objectType, and the others stay null.
     * The load methods set them from the caller, while resolveObject replaces them with objects
     * rebuilt from the toolbar or looked up in the database.
     */
    private StoredProcedure      procedure                 = null;
    private FunctionDefinition          _function                 = null;
    private DbPackage            packageObject             = null;
    private PackageBody          packageBody               = null;
    // 1 = create a new object, 2 = alter an existing object
    protected int                editMode;
    /**
     * One of PROCEDURE, FUNCTION, PACKAGE or PACKAGE_BODY once a load method has run, and 0
     * before; compile, executeProcedure, parseParameters and buildTitle branch on it, and a value
     * of 0 matches none of their branches.
     */
    protected int                objectType                = 0;
    /**
     * Name of the routine last chosen in ExecParamDialog, stored after the dialog closes with OK
     * and passed to the next dialog this panel opens.
     */
    private String               qualifiedName             = null;
    /**
     * Per-routine details shared with every ExecParamDialog this panel opens; after the dialog,
     * executeProcedure looks up the chosen routine here and passes the entry, possibly null, to
     * the script builder as the selected row.
     */
    private Map<StoredProcedure, HashMap> objectDetailsCache        = new HashMap<StoredProcedure, HashMap>();
    /**
     * Dialog from the latest openOwnerDialog call; each call replaces the reference.
     */
    OpenFromDbDialog             openDialog;

    /**
     * Public kind codes; their values 1 to 3 equal PROCEDURE, FUNCTION and PACKAGE below, while
     * objectType itself is compared against the package-private constants.
     */
    public static final int      KIND_PROCEDURE       = 1;
    public static final int      KIND_FUNCTION        = 2;
    public static final int      KIND_PACKAGE         = 3;

    /**
     * Values of objectType; PACKAGE_BODY has no KIND_ counterpart.
     */
    static final int PROCEDURE = 1;
    static final int FUNCTION  = 2;
    static final int PACKAGE   = 3;
    static final int PACKAGE_BODY = 4;

    /**
     * topPanel holds the editor and bottomPanel the result tabs, the two halves of the split pane
     * built in initComponents. preferredHeightState stays -1 until addNotify has sized the bottom
     * panel once, so adding the panel to a parent again does not resize it.
     */
    JPanel bottomPanel = new JPanel();
    JPanel topPanel = new JPanel();
    int preferredHeightState = -1;



    /**
     * Opens a procedure, or a blank editor with sample source when procedure is null. The call
     * order is required: initComponents builds the quote markers, editor pane and toolbar that
     * loadProcedure uses, and applyOptions reads the editMode that loadProcedure sets.
     */
    public ProcedureEditorPanel(ConnectionProfile settings, Connection connection, StoredProcedure procedure, ActionListener actionListener, boolean visible, boolean isShared)
    {
        super();
        sharedConnection = isShared;

        // Register the action listener
        this.actionListener = actionListener;
        connSettings = settings;
        conn         = connection;
        initComponents(visible);
        loadProcedure(procedure);
        applyOptions();
        setBorderColor(GeneralOptions.getTabColor(connSettings));
    }


    /**
     * Puts the procedure's script in the editor and fixes the panel's mode. A non-null source sets
     * editMode 2 and scripts the object for the dialect; null sets editMode 1 and shows sample
     * source for the toolbar's current schema. In both cases the load is marked unmodified and the
     * caret goes to the top, so opening alone does not count as an edit.
     */
    void loadProcedure(StoredProcedure source) {
        procedure = source;
        objectType = PROCEDURE;

        if(procedure != null) {
            // load the procedure editor
            editMode = 2;

            String text;

            // Dialects that accept CREATE OR REPLACE get that form, those in the second check get
            // an ALTER script, and every other dialect gets a plain CREATE script; the fourth
            // argument is "\n\t" for the first two and "GO" for the last.
            if (connSettings.isOracle() || connSettings.isPostgres())
                text = RoutineScripter.createOrReplaceRoutineScript(
                    connSettings, procedure,
                    "\n\t", openQuote, closeQuote, true);

            else if (connSettings.isSqlServer() || connSettings.isSybaseAnywhere() || connSettings.isSybaseIq())
                text = RoutineScripter.alterRoutineScript(
                    connSettings, procedure,
                    "\n\t", openQuote, closeQuote, true);
            else
                text = RoutineScripter.createRoutineScript(
                    connSettings, procedure,
                    "GO", openQuote, closeQuote, true);

            setText(text);

            // The toolbar names become the reference that build*Source compares the parsed names
            // against, and the database selector is disabled for an existing object.
            toolBar.setCatalogName(procedure._database);
            toolBar.setSchemaName(procedure._schema);
            toolBar.setObjectName(procedure._name);
            toolBar.setDatabaseEnabled(false);
        }
        else {
            // load an empty editor
            editMode = 1;
            // New objects start from getSampleSource, using the schema the toolbar currently
            // shows.
            setText(getSampleSource(objectType, toolBar.getCurrentSchema()));
        }

        // Make sure we don't remember any changes made through opening/loading
        setModified(false);
        getEditorPane().setCaretPosition(0);
    }

    
    /**
     * Replaces the editor text and then drops the undo history, so undo cannot step back past the
     * loaded text.
     */
    protected void setText(String text) {
        getEditorPane().setText(text);
        GuiUtils.discardUndoHistory(getEditorPane().getDocument());
    }

    

    /**
     * Function counterpart of the procedure constructor, with the same required call order.
     */
    public ProcedureEditorPanel(ConnectionProfile settings, Connection connection, FunctionDefinition function, ActionListener actionListener, boolean visible, boolean isShared)
    {
        super();
        sharedConnection = isShared;

        // Register the action listener
        this.actionListener = actionListener;
        connSettings = settings;
        conn         = connection;
        initComponents(visible);
        loadFunction(function);
        applyOptions();
        setBorderColor(GeneralOptions.getTabColor(connSettings));
    }

    /**
     * Same flow as loadProcedure but scripted through RoutineScripts; here every branch, including
     * the plain CREATE fallback, passes "\n\t" as the fourth argument.
     */
    void loadFunction(FunctionDefinition source) {
        _function = source;
        objectType = FUNCTION;

        if(_function != null) {
            // load the function editor
            editMode = 2;

            String text;

            if (connSettings.isOracle() || connSettings.isPostgres())
                text = RoutineScripts.createOrReplaceFunctionScript(
                    connSettings, _function,
                    "\n\t", openQuote, closeQuote, true);

            else if (connSettings.isSqlServer() || connSettings.isSybaseAnywhere() || connSettings.isSybaseIq())
                text = RoutineScripts.alterFunctionScript(
                    connSettings, _function,
                    "\n\t", openQuote, closeQuote, true);
            else
                text = RoutineScripts.createFunctionScript(
                    connSettings, _function,
                    "\n\t", openQuote, closeQuote, true);

            setText(text);

            toolBar.setCatalogName(_function._database);
            toolBar.setSchemaName(_function._schema);
            toolBar.setObjectName(_function._name);
            toolBar.setDatabaseEnabled(false);
        }
        else {
            // load an empty editor
            editMode = 1;
            setText(getSampleSource(objectType, toolBar.getCurrentSchema()));
        }

        // Make sure we don't remember any changes made through opening/loading
        setModified(false);
        getEditorPane().setCaretPosition(0);
    }

    /**
     * True only when the toolbar's Execute action is enabled and one of the seven listed dialect
     * checks holds; any other dialect returns false. Because the toolbar flag is read, this turns
     * false while executeProcedure has Execute disabled, and applyOptions must enable FLAG_EXECUTE
     * before asking.
     */
    private boolean isExecutable() {
        if (!isFlag(FLAG_EXECUTE)) return(false);
        if (connSettings.isOracle())        return(true);
        if (connSettings.isSqlServer())     return(true);
        if (connSettings.isSybaseAnywhere())return(true);
        if (connSettings.isSybaseIq())      return(true);
        if (connSettings.isPostgres())      return(true);
        if (connSettings.isDb2Luw())        return(true);
        if (connSettings.isInformix())      return(true);
        return(false);
    }

    /*
     ********************************************************
     * BASE DOCEDITOR METHODS
     ********************************************************
     */
    @Override
    protected void dropItems(List list) {
        // Only the first dropped item is opened, cast to File; further items are ignored. The
        // querywindow.donotpromptsavefornewfile option is passed through to openFileChecked, and
        // the product settings are saved afterwards.
        if (list != null && list.size() > 0) {
            boolean donotshow = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
            openFileChecked((File)(list.get(0)), null, ProductSettings.getInstance().getProperties(), "document.dialog", donotshow);
            ProductSettings.getInstance().saveSettings();
        }
    }
    @Override
    public void requestFocus() {
        // The focus request is queued on the event thread with invokeLater instead of being made
        // at once.
        SwingUtilities.invokeLater(new FocusRequestRunnable(this));
    }
    /**
     * Builds the whole component tree and must run before anything touches toolBar or the editor
     * pane. Steps run in order: quote markers, schema list and user name, the SQL editor pane with
     * its undo manager and connection properties, undo managers and wrappers for the three result
     * panes, the filtered database list, the toolbar, then the split-pane layout and drop target.
     * visible only controls whether the toolbar bars are shown.
     */
    public void initComponents(boolean visible) {


        // quoteMarkers returns open quote, close quote, open bracket and close bracket at indexes
        // 0 to 3.
        String[] brackets = SqlStatementUtil.quoteMarkers(connSettings);

        if (SqlStatementUtil.isQuotingEnabled(connSettings)) {
            openQuote    = brackets[0];
            closeQuote   = brackets[1];
            openBracket  = brackets[2];
            closeBracket = brackets[3];
        } else {
            openQuote    = "";
            closeQuote   = "";
            openBracket  = "";
            closeBracket = "";
        }

        

        // The first schema name is treated as the current schema by updateDocumentProperties,
        // changeDatabase and getCurrentSchema.
        schemaNames  = connSettings.getSchemaNames(conn);
        userName     = connSettings.getDecodedUsername();


        // The MIME type comes from the profile's RDBMS type, so the editor kit matches the
        // connection's dialect.
        setEditorPane(PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(connSettings.getRdbms()), true));
        ClipboardHistory.installClipboardActions(getEditorPane());

        Document doc = getEditorPane().getDocument();

        editorComponent = PaneFactory.getNBEditorWrapComponent(getEditorPane());

        // The undo manager is stored under the undo-manager property as well as registered;
        // setText later discards its history through GuiUtils.discardUndoHistory on the same
        // document.
        UndoManager undoMan = new UndoManager ();
        doc.addUndoableEditListener(undoMan);
        doc.putProperty("undo-manager", undoMan);

        // CONN and CONNSETTINGS expose the connection on the document itself; reconnect overwrites
        // CONN whenever it swaps connections.
        doc.putProperty("CONN", conn);
        doc.putProperty("CONNSETTINGS", connSettings);

        // Each result text pane gets its own undo manager, so undoing in one pane does not touch
        // the others.
        UndoManager undoMantext = new UndoManager();
        textPane.getDocument().addUndoableEditListener(undoMantext);
        textPane.getDocument().putProperty("undo-manager", undoMantext);

        UndoManager undoManHist = new UndoManager();
        historyTextPane.getDocument().addUndoableEditListener(undoManHist);
        historyTextPane.getDocument().putProperty("undo-manager", undoManHist);

        UndoManager undoManplan = new UndoManager ();
        outputTextPane.getDocument().addUndoableEditListener(undoManplan);
        outputTextPane.getDocument().putProperty("undo-manager", undoManplan);

        // Wrap in Scrollpane
        textWrapper = PaneFactory.getNBEditorWrapComponent(textPane);
        historyWrapper = PaneFactory.getNBEditorWrapComponent(historyTextPane);
        outputWrapper = PaneFactory.getNBEditorWrapComponent(outputTextPane);

        textPane.buildContextMenu();
        historyTextPane.buildContextMenu();
        outputTextPane.buildContextMenu();
        initExtras();

        // Builds the database list for the toolbar. With supportsMultipleDatabases, a database is
        // kept when isSchemaIncluded accepts it, and the three names checked below are kept even
        // when it does not; for example an excluded master stays but an excluded sales is dropped.
        // Without multiple-database support every name is kept.
        ArrayList tmpdbs = DbMetadata.getDatabases(connSettings, conn);
        ArrayList dbs = new ArrayList();
        for (int i=0; i < tmpdbs.size(); i++) {
            String db = (String)tmpdbs.get(i);
            if (connSettings.supportsMultipleDatabases()) {
                if (connSettings.isSchemaIncluded(db)) {
                    dbs.add(db);
                } else {
                    if (db.equals("master"))    dbs.add(db);
                    else if (db.equals("mysql")) dbs.add(db);
                    else if (db.equals("sysmaster")) dbs.add(db);
                }
            } else {
                dbs.add(db);
            }
        }

        // The toolbar starts with an empty database selection; setFlag, setOption and the name
        // getters used by compile all go through this object, so it must exist before a load
        // method or applyOptions runs.
        toolBar = new EditorPanelBar(this, actionListener, dbs, "", schemaNames, userName);
        toolBar.setBarsVisible(visible);

        topPanel.setLayout(new BorderLayout());
        topPanel.add(editorComponent, BorderLayout.CENTER);

        topPanel.setBorder(new EmptyBorder(1, 1, 1, 1));
        // A one-pixel gray line on top of the result tabs separates them from the editor above.
        resultTabs.setBorder(new MatteBorder(1, 0, 0, 0, new Color(184, 184, 184)));
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(resultTabs, BorderLayout.CENTER);
        // Editor above, results below; addNotify later sets the preferred height of the lower
        // half.
        splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT, false, topPanel, bottomPanel, "vary", "flexible");

        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(7);

        this.setLayout(new BorderLayout());
        this.add(splitPane, BorderLayout.CENTER);
        this.add(toolBar, BorderLayout.NORTH);
        // RefreshOnFocusListener is attached to the editor pane, and the drop target installed
        // next is what lets dropItems receive files.
        getEditorPane().addFocusListener(new RefreshOnFocusListener(this));
        installDropTarget();
    }

    /*
     ********************************************************
     * APPLICATION METHODS
     ********************************************************
     */
    private void applyOptions() {
        // Loads the stored defaults for this RDBMS, publishes the autocomplete choices as
        // AUTOCOMPLETE and AUTOONALLSCHEMAS document properties, and resets the toolbar: both
        // autocomplete options selected per the settings, Edit, Execute, both autocomplete actions
        // and Compile enabled, Cancel disabled, and Connect enabled only for a private connection.
        Document doc = getEditorPane().getDocument();
        loadOptionDefaults();
        boolean autoCompleteEnabled = true;
        boolean autocompleteOnAllSchemas = true;
        if(SqlValueUtils.parseBoolean(autoCompleteSetting)) autoCompleteEnabled = true;
        else autoCompleteEnabled = false;
        if(SqlValueUtils.parseBoolean(autoOnAllSchemasSetting)) autocompleteOnAllSchemas = true;
        else autocompleteOnAllSchemas = false;

        if(autocompleteOnAllSchemas)
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.TRUE);
        else
            doc.putProperty("AUTOONALLSCHEMAS", Boolean.FALSE);
        if(autoCompleteEnabled)
            doc.putProperty("AUTOCOMPLETE", Boolean.TRUE);
        else
            doc.putProperty("AUTOCOMPLETE", Boolean.FALSE);

        toolBar.setMaxResults(maxResults);
        setFlag(FLAG_CONNECT, !sharedConnection);
        setOption(FLAG_AUTOCOMPLETE, autoCompleteEnabled);
        setOption(FLAG_AUTOCOMPLETE_ALL_SCHEMAS, autocompleteOnAllSchemas);
        setFlag(FLAG_EDIT, true);
        setFlag(FLAG_EXECUTE, true);
        setFlag(FLAG_CANCEL, false);
        setFlag(FLAG_AUTOCOMPLETE, true);
        setFlag(FLAG_AUTOCOMPLETE_ALL_SCHEMAS, true);
        setFlag(FLAG_COMPILE, true);
        // Execute is re-evaluated last: it needs FLAG_EXECUTE just enabled above, a dialect
        // isExecutable accepts, and editMode 2, so a new object stays unexecutable until
        // convertText switches the mode.
        toolBar.setActionEnabled(FLAG_EXECUTE, (isExecutable() && editMode == 2));
    }

    // Opens the dialog for picking a database object to edit
    public void openOwnerDialog() {

        // Preselects the schema of the loaded procedure or function in the dialog; packages and
        // blank editors pass null. The dialog's choice comes back through
        // OpenObjectActionListener, not through a return value.
        String schemaName = null;
        if (objectType == PROCEDURE && procedure != null)
            schemaName = procedure._schema;
        else if (objectType == FUNCTION && _function != null)
            schemaName = _function._schema;


        openDialog = new OpenFromDbDialog(
            workspaceFrame, connSettings, conn,
            getCurrentDatabase(), schemaName, null,
            new OpenObjectActionListener(this));
        openDialog.setVisible(true);
    }

    @Override
    public int queryState(boolean save, boolean close, boolean cancel_button)  {
        // Asks whether to save through resolveSaveAction and returns its answer unchanged. On
        // cancel or no, any run is cancelled, and for a private connection the method sleeps half
        // a second on the calling thread before handing the connection to AsyncConnectionCloser;
        // an interrupted sleep is ignored, and shared connections are left untouched.
        int state = super.resolveSaveAction(save, close, cancel_button, ProductSettings.getInstance().getProperties(), "document.dialog");

        if(state == JOptionPane.CANCEL_OPTION || state == JOptionPane.NO_OPTION) {
            // Before we leave, cancel the execution
            cancelQuery();
            if (conn != null && !sharedConnection) {
                try {Thread.sleep(500);} catch (Exception ex) {}
                AsyncConnectionCloser.cancelQueryAsync(conn,0);
            }
        }
        return(state);
    }

    public int confirmClose(boolean save, boolean close, boolean cancel_button) {
        // Same save prompt as queryState, but it only cancels the running work and does not touch
        // the connection, whether private or shared.
        int state = super.resolveSaveAction(save, close, cancel_button, ProductSettings.getInstance().getProperties(), "document.dialog");

        if(state == JOptionPane.CANCEL_OPTION || state == JOptionPane.NO_OPTION) {
            // Before we leave, cancel execution
            cancelQuery();
        }
        return(state);
    }

    // Stores the current database and schema in the document properties
    public void updateDocumentProperties(String databaseName) {
        // For generic connections the toolbar's database and schema are published; otherwise the
        // stored currentDatabase and the first schema name are.
        Document document = getEditorPane().getDocument();
        if (connSettings.isGenericConnection()) {
            String db = toolBar.getSelectedDatabase();
            String schema = toolBar.getCurrentSchema();
            document.putProperty("CURRENTDATABASE", db);
            document.putProperty("CURRENTSCHEMA", schema);
        } else {
            document.putProperty("CURRENTDATABASE", currentDatabase);
            document.putProperty("CURRENTSCHEMA", schemaNames[0]);
        }
    }

    // Switches to another database, optionally issuing the change on the connection
    public void changeDatabase(String databaseName, boolean useDatabase) {
        //Check if it's the same
        if (!currentDatabase.equals(databaseName)) {
            // Does nothing when databaseName equals currentDatabase exactly, with case mattering.
            // With useDatabase the switch is issued on the connection first; on failure a warning
            // is shown, the toolbar is set back to currentDatabase and nothing else changes.
            // Without useDatabase the name is adopted without touching the connection.
            boolean error = false;
            if (useDatabase) {
                try {
                    connSettings.useDatabase(conn, databaseName);
                } catch (SQLException ex) {
                    DialogUtils.showMessageWithTitle(
                        workspaceFrame,
                        Messages.getFormatted("ProcPanel.msgFailedChangeDatabase", "Failed to change database: {0}", ex.getMessage()),
                        Messages.get("ProcPanel.titleChangeDatabase", "Change Database"),
                        JOptionPane.WARNING_MESSAGE);
                    error = true;
                }
            }
            if (error == true) {
                toolBar.selectDatabase(currentDatabase);
                return;
            } else {
                currentDatabase = databaseName;
            }

            // After the switch the toolbar, schema list and completion cache are brought up to
            // date, because schema names are read again from the connection.
            toolBar.selectDatabase(databaseName);

            // Set the schemas based on the current connection
            schemaNames = connSettings.getSchemaNames(conn);
            toolBar.setSchemas(schemaNames);

            // Refresh the autocompletion cache
            Document doc = getEditorPane().getDocument();
            SQLStdCompletionQuery.refreshDocumentCache(doc);

            // Update the document properties
            if (connSettings.isGenericConnection()) {
                // For generic connections the toolbar's selection, not the databaseName argument,
                // becomes currentDatabase.
                String db = toolBar.getSelectedDatabase();
                String schema = toolBar.getCurrentSchema();
                currentDatabase = db;
                doc.putProperty("CURRENTDATABASE", db);
                doc.putProperty("CURRENTSCHEMA", schema);
            } else {
                doc.putProperty("CURRENTDATABASE", currentDatabase);
                doc.putProperty("CURRENTSCHEMA", schemaNames[0]);
            }
        }
    }

    @Override
    public void addNotify() {
        // Sizes the results half once, the first time the panel is added to a parent taller than
        // 10 pixels: the bottom panel's preferred height is the parent height minus four fifths of
        // it, with integer division. For a 503-pixel parent, 503/5 = 100, times 4 is 400, leaving
        // 103. The preferred width of -1 leaves the width to the layout, and super.addNotify runs
        // after the sizing.
        Container p = getParent();

        // Set the position for the split pane
        if (preferredHeightState < 0 && p.getHeight() > 10) {
            bottomPanel.setPreferredSize(new Dimension(-1, p.getHeight() - (p.getHeight()/5) * 4 ));
            preferredHeightState = 1;
        }

        super.addNotify();
    }



    /**
     * Runs the loaded object. It re-resolves the object against the database, loads parameter
     * metadata, lets the user pick a routine and fill in its arguments in ExecParamDialog, then
     * builds a call or test script and starts ProcedureScriptRunner on it. It returns silently when
     * execution is not allowed or the dialog is dismissed.
     */
    public void executeProcedure() {

        // Stops at once when isExecutable is false, for example while a previous run has the
        // Execute action disabled.
        if (!isExecutable()) return;

        ExecParamDialog execDialog = null;
        StoredProcedure[] selectedSources = null;

        // resolveObject returns false only when a lookup by the parsed parameters finds no
        // matching object, which happens for the dialects that search the database; the warning
        // text then follows objectType.
        if (!resolveObject()) {
            // Show message
            String sTitle = Messages.get("ProcPanel.titleExecuteProc", "Execute Procedure");
            if (objectType == PROCEDURE)
                DialogUtils.showMessageWithTitle(
                    workspaceFrame,
                    Messages.get("ProcPanel.msgProcNotExist", "Procedure no longer exists."),
                    sTitle, JOptionPane.WARNING_MESSAGE);
            else if (objectType == FUNCTION)
                DialogUtils.showMessageWithTitle(
                    workspaceFrame,
                    Messages.get("ProcPanel.msgFuncNotExists", "Function no longer exists."),
                    sTitle, JOptionPane.WARNING_MESSAGE);
            else if (objectType == PACKAGE)
                DialogUtils.showMessageWithTitle(
                    workspaceFrame,
                    Messages.get("ProcPanel.msgPackageNotExists", "Package no longer exists."),
                    sTitle, JOptionPane.WARNING_MESSAGE);
            else if (objectType == PACKAGE_BODY)
                DialogUtils.showMessageWithTitle(
                    workspaceFrame,
                    Messages.get("ProcPanel.msgPackageBodyNotExists", "Package no longer exists."),
                    sTitle, JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (objectType == PROCEDURE) {
            // Parameters are loaded again on every run and the returned object replaces procedure,
            // so the dialog is built from the latest parameter metadata.
            procedure = RoutineParamLoader.loadParameters(connSettings, conn, procedure);
            selectedSources = new StoredProcedure[]{procedure};
            if (execDialog == null)
                execDialog = new ExecParamDialog(
                    workspaceFrame, connSettings, selectedSources,
                    Messages.get("ProcPanel.titleProcedure", "Procedure"),
                    qualifiedName, objectDetailsCache);

        } else if (objectType == FUNCTION) {
            // parsedParams is cleared before the parameter load; procedures get no such reset.
            _function.parsedParams = null;
            _function = (FunctionDefinition)RoutineParamLoader.loadParameters(connSettings, conn, _function);
            selectedSources = new StoredProcedure[]{_function};
            if (execDialog == null)
                execDialog = new ExecParamDialog(
                    workspaceFrame, connSettings, selectedSources,
                    Messages.get("ProcPanel.titleFunction", "Function"),
                    qualifiedName, objectDetailsCache);

        } else if (objectType == PACKAGE) {

            // First we must load parameters for the routines
            ArrayList<StoredProcedure> selectedRoutines;
            // A package offers its routines in two groups loaded separately: listPackageRoutines
            // results first, then listProcedures results appended, each with parameters loaded
            // against the package's database. That order becomes the order of the source array
            // handed to the dialog.
            selectedRoutines = PackageQueries.listPackageRoutines(
                connSettings, conn, packageObject._database,
                packageObject._schema, packageObject.packageName,
                null
            );

            selectedRoutines = RoutineParamLoader.loadParameters(
                connSettings, conn, selectedRoutines, packageObject._database);

            ArrayList<StoredProcedure> list = PackageQueries.listProcedures(
                connSettings, conn, packageObject._database, packageObject._schema,
                packageObject.packageName, null, false);
            selectedRoutines.addAll(RoutineParamLoader.loadParameters(connSettings, conn,  list,  packageObject._database));


            selectedSources = selectedRoutines.toArray(new StoredProcedure[selectedRoutines.size()]);
            if (execDialog == null)
                execDialog = new ExecParamDialog(workspaceFrame, connSettings, selectedSources,
                    Messages.getFormatted("ProcPanel.titlePackage", "Package: {0}.{1}", packageObject._schema, packageObject.packageName),
                    qualifiedName, objectDetailsCache);

        } else if (objectType == PACKAGE_BODY) {

            // First we must load parameters for the routines
            ArrayList<StoredProcedure> selectedRoutines = null;
            // Same two-step routine gathering as for a package, keyed by the package body's name.
            selectedRoutines = PackageQueries.listPackageRoutines(
                connSettings, conn, packageBody._database,
                packageBody._schema, packageBody.name,
                null
            );

            selectedRoutines = RoutineParamLoader.loadParameters(
                connSettings, conn, selectedRoutines, packageBody._database);

            ArrayList<StoredProcedure> list = PackageQueries.listProcedures(
                connSettings, conn, packageBody._database, packageBody._schema,
                packageBody.name, null, false);
            selectedRoutines.addAll(RoutineParamLoader.loadParameters(connSettings, conn,  list,  packageBody._database));


            selectedSources = selectedRoutines.toArray(new StoredProcedure[selectedRoutines.size()]);
            if (execDialog == null)
                execDialog = new ExecParamDialog(workspaceFrame, connSettings, selectedSources,
                    Messages.getFormatted("ProcPanel.titlePackageBody", "Package: {0}.{1}", packageBody._schema, packageBody.name),
                    qualifiedName, objectDetailsCache);

        }

        // isOk is read as soon as setVisible returns; a false result ends the run before any
        // script is built or any flag is changed.
        execDialog.setVisible(true);
        if (!execDialog.isOk()) return;
        StoredProcedure source = execDialog.getSelectedSource();

        // For schema HR, package PAY and routine RAISE this yields HR.PAY.RAISE; without a package
        // it would be HR.RAISE.
        if (source.packageName == null)
            qualifiedName = source._schema + "." + source._name;
        else
            qualifiedName = source._schema + "." +
                            source.packageName + "." +
                            source._name;

        // These quote characters come straight from quoteMarkers, without the isQuotingEnabled
        // check that decides openQuote and closeQuote.
        String[] quotes = SqlStatementUtil.quoteMarkers(connSettings);
        String open = quotes[0];
        String close = quotes[1];
        String sql = "";

        // The cached row for the chosen routine, or null when objectDetailsCache has no entry for
        // it; the script builders receive it as their last argument.
        HashMap selectedRow = objectDetailsCache.get(source);

        // FunctionDefinition is tested first because functions are also StoredProcedure instances,
        // as their place in a StoredProcedure array above shows; reversing the two tests would
        // send functions to the call-script branch. isDb2Luw selects getOptionsScript, every other
        // dialect getAlterOptionsScript.
        if (source instanceof FunctionDefinition) {
            if (connSettings.isDb2Luw())
                sql = RoutineScripts.getOptionsScript(
                    connSettings, (FunctionDefinition)source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
            else
                sql = RoutineScripts.getAlterOptionsScript(
                    connSettings,(FunctionDefinition)source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
        } else if (source instanceof StoredProcedure) {
            // The four dialect checks here all produce buildCallScript output with identical
            // arguments; every other dialect gets buildTestScript.
            if (connSettings.isSybaseAnywhere())
                sql = RoutineScripter.buildCallScript(
                    connSettings, source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
            else if (connSettings.isSybaseIq())
                sql = RoutineScripter.buildCallScript(
                    connSettings, source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
            else if (connSettings.isSybaseAse())
                sql = RoutineScripter.buildCallScript(
                    connSettings, source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
            else if (connSettings.isSqlServer())
                sql = RoutineScripter.buildCallScript(
                    connSettings, source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
            else
                sql = RoutineScripter.buildTestScript(
                    connSettings, source,
                    "\n\t", open.toString(), close.toString(), true,
                    selectedRow);
        } else {
            return;
        }

        // Determine visibility of all print result tabs

        ButtonToolBar btb       = toolbarItems[0];
        // Which outputs the run shows follows the selected state of four toggle buttons on the
        // first item toolbar, found by their command names.
        KeyStrokeToggleButton text          = (KeyStrokeToggleButton)btb.findButtonByCommand("SHOW_TEXT");
        KeyStrokeToggleButton textHistory   = (KeyStrokeToggleButton)btb.findButtonByCommand("SHOW_TEXT_HISTORY");
        KeyStrokeToggleButton dbmsOutput    = (KeyStrokeToggleButton)btb.findButtonByCommand("SHOW_DBMS_OUTPUT");
        KeyStrokeToggleButton grid          = (KeyStrokeToggleButton)btb.findButtonByCommand("SHOW_GRID");

        // DBMS output does not count toward the fallback below: with only the DBMS output button
        // selected, text output is switched on as well.
        boolean textVisible = text.isSelected();
        boolean textHistoryVisible = textHistory.isSelected();
        boolean dbmsOutputVisible = dbmsOutput.isSelected();
        boolean gridVisible = grid.isSelected();

        // We must fallback to text if nothing is enabled
        if (!textVisible && !gridVisible && !textHistoryVisible)
            textVisible = true;

        setFlag(-1, false);
        // While the runner works, editing, execute, connect, both autocomplete actions and compile
        // are disabled and Cancel is enabled, so the toolbar cannot start a second run or a
        // compile from this panel; isExecutable reads the same Execute flag.
        setFlag(FLAG_EDIT, false);
        setFlag(FLAG_EXECUTE, false);
        setFlag(FLAG_CANCEL, true);
        setFlag(FLAG_CONNECT, false);
        setFlag(FLAG_AUTOCOMPLETE, false);
        setFlag(FLAG_AUTOCOMPLETE_ALL_SCHEMAS, false);
        setFlag(FLAG_COMPILE, false);
        // The script runs on its own ProcedureScriptRunner thread, which is kept in executionThread.
        executionThread = new ProcedureScriptRunner(
            this, actionListener, connSettings, conn, sql,
            textVisible, textHistoryVisible, dbmsOutputVisible, gridVisible);
        // The method returns right after starting the thread; the runner receives this panel and
        // the action listener, so results are delivered through them.
        executionThread.start();
    }

    public void cancelQuery() {
    }

    void convertText() {
        String text = "";

        // Rewrites the editor's DDL into the form the dialect uses for an existing object, CREATE
        // OR REPLACE or ALTER, and leaves other dialects' text as it is. The text is set directly
        // rather than through setText, so the undo history survives, and editMode 2 then lets
        // Execute become enabled.
        if (connSettings.isOracle() || connSettings.isPostgres())
            text = SqlDdlRewriter.toCreateOrReplace(getEditorPane().getText());
        else if (connSettings.isSqlServer() || connSettings.isSybaseAnywhere() || connSettings.isSybaseIq())
            text = SqlDdlRewriter.toAlterStatement(getEditorPane().getText());
        else
            text = getEditorPane().getText();

        getEditorPane().setText(text);
        toolBar.setDatabaseEnabled(false);
        editMode = 2;
        toolBar.setActionEnabled(FLAG_EXECUTE, (isExecutable() && editMode == 2));
    }

    /**
     * Refreshes the edited object from the toolbar or the database and reports whether it exists.
     * For isOracle, isSqlServer, isSybaseAnywhere and isSybaseIq a new object is built from the
     * toolbar's database, schema and name with empty remaining fields, and true is returned
     * without asking the database. For isDb2Luw, isInformix and isPostgres the editor's parameters
     * are parsed and the matching overload is looked up; only a failed lookup returns false. Other
     * dialects, packages in that second group, and procedures under isPostgres change nothing and
     * return true.
     */
    boolean resolveObject() {
        boolean result = true;

        if (connSettings.isOracle() || connSettings.isSqlServer() ||
            connSettings.isSybaseAnywhere() || connSettings.isSybaseIq()) {
            if (objectType == PROCEDURE) {
                procedure = new StoredProcedure(
                    toolBar.getSelectedDatabase(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    "", "", "", "", ""
                );
            } else if (objectType == FUNCTION) {
                _function = new FunctionDefinition(
                    toolBar.getSelectedDatabase(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    "", "", "", "", ""
                );
            } else if (objectType == PACKAGE) {
                packageObject = new DbPackage(
                    toolBar.getSelectedDatabase(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    ""
                );
            } else if (objectType == PACKAGE_BODY) {
                packageBody = new PackageBody(
                    toolBar.getSelectedDatabase(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    ""
                );
            }
        } else if (connSettings.isDb2Luw()) {
            // The lookup uses getCatalogName, while the branch above uses getSelectedDatabase; the
            // parsed parameter list picks one overload among routines sharing the name.
            ArrayList list = parseParameters();
            if (objectType == PROCEDURE) {
                StoredProcedure found = ProcedureQueries.findProcedureByParams(
                    connSettings,
                    conn,
                    toolBar.getCatalogName(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    list
                );
                // A match is reloaded with its parameters before it replaces procedure, so later
                // steps see full parameter metadata.
                if (found != null) {
                    procedure = found;
                    procedure = RoutineParamLoader.loadParameters(connSettings, conn, procedure);
                } else result = false;

            } else if (objectType == FUNCTION) {
                FunctionDefinition f = RoutineFinder.findFunctionByParams(
                    connSettings,
                    conn,
                    toolBar.getCatalogName(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    list
                );
                if (f != null) {
                    _function = f;
                    _function = (FunctionDefinition)RoutineParamLoader.loadParameters(connSettings, conn, _function);
                } else result = false;
            }
        } else if (connSettings.isInformix()) {
            ArrayList list = parseParameters();
            if (objectType == PROCEDURE) {
                StoredProcedure found = ProcedureQueries.findProcedureByParams(
                    connSettings,
                    conn,
                    toolBar.getCatalogName(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    list
                );
                if (found != null) {
                    procedure = found;
                    procedure = RoutineParamLoader.loadParameters(connSettings, conn, procedure);
                } else result = false;

            } else if (objectType == FUNCTION) {
                FunctionDefinition f = RoutineFinder.findFunctionByParams(
                    connSettings,
                    conn,
                    toolBar.getCatalogName(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    list
                );
                if (f != null) {
                    _function = f;
                    _function = (FunctionDefinition)RoutineParamLoader.loadParameters(connSettings, conn, _function);
                } else result = false;
            }
        } else if (connSettings.isPostgres()) {
            ArrayList list = parseParameters();
            if (objectType == PROCEDURE) {
                // Do nothing
            } else if (objectType == FUNCTION) {
                FunctionDefinition f = RoutineFinder.findFunctionByParams(
                    connSettings,
                    conn,
                    toolBar.getCatalogName(),
                    toolBar.getSchemaName(),
                    toolBar.getObjectName(),
                    list
                );
                if (f != null) {
                    _function = f;
                    _function = (FunctionDefinition)RoutineParamLoader.loadParameters(connSettings, conn, _function);
                } else result = false;
            }
        }
        return(result);
    }

    /**
     * Saves first when the panel is bound to a file, then builds the compile script for objectType
     * and starts ProcCompileThread with it. Procedures under isPostgres go through
     * buildFunctionSource, matching getSampleSource, which writes a CREATE FUNCTION for that
     * dialect. A failed check is not handled here: the ScriptInfo carries sequence 2 and its
     * messages to the thread, and with objectType 0 the thread gets null.
     */
    public void compile() {
        // Save the file before compiling
        if(file != null) {
            save(ProductSettings.getInstance().getProperties(), "document.dialog");
            ProductSettings.getInstance().saveSettings();
        }
        ScriptInfo     source  = null;

        if (objectType == PROCEDURE) {

            if (connSettings.isPostgres())
                source = buildFunctionSource();
            else
                source = buildProcedureSource();

        } else if (objectType == FUNCTION)
            source = buildFunctionSource();

        else if (objectType == PACKAGE)
            source = buildPackageSource();
        else if (objectType == PACKAGE_BODY)
            source = buildPackageBodySource();

        // editMode and objectType are passed by value, so a mode change made by convertText after
        // this call does not reach the running thread.
        ProcCompileThread thread = new ProcCompileThread(this, actionListener, connSettings, conn, toolBar, editMode, objectType, source);
        thread.start();
    }




    /**
     * Copies the toolbar's name, catalog and schema and the full editor text into the given
     * object; one text is stored as source, definition and body alike. A null object is ignored.
     */
    private void fillProcedureFromEditor(StoredProcedure proc) {
        if (proc == null) return;
        proc._name = toolBar.getObjectName();
        proc._database = toolBar.getCatalogName();
        proc._schema = toolBar.getSchemaName();
        String text = getEditorPane().getText();
        proc.sourceText = text;
        proc.definitionText = text;
        proc.bodyText = text;
    }

    private void fillFunctionFromEditor(FunctionDefinition func) {
        if (func == null) return;
        func._name = toolBar.getObjectName();
        func._database = toolBar.getCatalogName();
        func._schema = toolBar.getSchemaName();
        String text = getEditorPane().getText();
        func.sourceText = text;
        func.definitionText = text;
        func.bodyText = text;
    }

    /**
     * Package body variant: the editor text goes to source and the toolbar name to name.
     */
    private void fillPackageBodyFromEditor(PackageBody packageBody) {
        if (packageBody == null) return;
        packageBody.source = getEditorPane().getText();
        packageBody.name = toolBar.getObjectName();
        packageBody._database = toolBar.getCatalogName();
        packageBody._schema = toolBar.getSchemaName();
    }

    /**
     * Package variant: the editor text is stored in ownerName and the toolbar name in packageName.
     */
    private void fillPackageFromEditor(DbPackage packageObject) {
        if (packageObject == null) return;
        packageObject.ownerName = getEditorPane().getText();
        packageObject.packageName = toolBar.getObjectName();
        packageObject._database = toolBar.getCatalogName();
        packageObject._schema = toolBar.getSchemaName();
    }


    /**
     * Returns the parameters of the routine in the editor as ParamInfo entries, which
     * resolveObject passes on to find the matching overload. An unparsable statement, or argument
     * text that does not start with "(", gives an empty list.
     */
    private ArrayList parseParameters() {
        // parseSQL follows the buildObjectSql convention the build*Source methods rely on: a
        // single element is an error message, and with four elements the third holds the text
        // after the object name, which starts with the parenthesised argument list when there is
        // one. The dialect picks the parse mode, as in the compile path.
        ScriptInfo     source  = new ScriptInfo();
        ArrayList      params  = new ArrayList();
        String[] parseSQL = null;
        String sql = null;
        String[] parseObject = new String[1];

        if (objectType == PROCEDURE)
            parseObject[0] = "PROCEDURE";
        else if (objectType == FUNCTION)
            parseObject[0] = "FUNCTION";


        // Parser dialects: 0 default, 1 Sybase/SQL Server, 2 Oracle/PostgreSQL, 3 Informix
        if (connSettings.isOracle() || connSettings.isPostgres())
            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE,
                parseObject, getEditorPane().getText());
        else if (connSettings.isSybaseAnywhere() ||
            connSettings.isSqlServer() ||
            connSettings.isSybaseIq())
            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE,
                parseObject, getEditorPane().getText());
        else if (connSettings.isInformix())
            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.DBA_MODE,
                parseObject, getEditorPane().getText());
        else
            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                parseObject, getEditorPane().getText());

        // Fewer than three elements means there is no argument text to read, and an empty list is
        // returned.
        if (parseSQL == null || parseSQL.length < 3)
            return(params);
        // At this point, parseSQL gives us the argument list
        String arguments = parseSQL[2];
        if (arguments != null) {
            arguments = arguments.trim();
            if (!arguments.startsWith("(")) return(params);
        }

        // We will attempt to parse each argument as a comma-delimmited list
        // of arguments
        ArrayList<ArrayList> groupList = new ArrayList<ArrayList>();
        // First pass: split the argument text into one token list per argument. parenLevel goes
        // down on each '(' and up on each ')': -1 inside the argument list, -2 or lower inside a
        // type's own parentheses, where spaces, commas and brackets are kept as text. For (IN a
        // INT, OUT b VARCHAR(25)) this yields [IN, a, INT] and [OUT, b, VARCHAR(25)], and the
        // closing ')' at level 0 stops the scan.
        ArrayList line = new ArrayList();
        StringBuilder text = new StringBuilder();
        int parenLevel = 0;
        boolean cancel = false;

        // Build the TEXT list
        int charLen = arguments.length();
        for (int i=0; i<charLen && !cancel; i++) {

            char c = arguments.charAt(i);
            switch(c) {
                case ' ':
                case '\n': {

                    // At the argument-list level a space or newline ends a token and blank tokens
                    // are dropped; deeper inside, it becomes a single space in the token, so
                    // DECIMAL(10, 2) stays one token.
                    if (parenLevel == -1) {
                        // When we're in the paren level, ignore white spaces
                        if (text.toString().trim().length() > 0) {
                            line.add(text.toString());
                        }
                        text = new StringBuilder();
                    } else {
                        text.append(' ');
                    }
                    break;
                }
                case '(': {
                    // The opening '(' of the list discards anything collected before it; a nested
                    // '(' is kept in the token.
                    if (--parenLevel >= -1) {
                        text.setLength(0);
                    } else {
                        text.append(c);
                    }
                    break;
                }
                case ')': {
                    // A ')' that brings the level back to 0 closes the list: the last token and
                    // argument are saved and the scan ends, so text after the list, such as a
                    // RETURNS clause, is never tokenized.
                    if (++parenLevel >= 0) {
                        // We're finished
                        if (text.toString().trim().length() > 0) {
                            line.add(text.toString());
                        }
                        text = new StringBuilder();
                        groupList.add(line);
                        line = new ArrayList();
                        cancel = true;
                    } else {
                        text.append(c);
                    }
                    break;
                }
                case ',': {
                    // A comma at the list level closes the current argument and starts a new token
                    // list.
                    if (parenLevel >= -1) {
                        // End of one argument
                        if (text.toString().trim().length() > 0) {
                            line.add(text.toString());
                        }
                        text = new StringBuilder();
                        groupList.add(line);
                        line = new ArrayList();
                    } else {
                        text.append(c);
                    }
                    break;
                }
                default: {
                    text.append(c);
                }
            }
        }

        // Second pass: each token list becomes a ParamInfo. A leading IN, OUT or INOUT, in any
        // case, sets the direction and is removed; without one the parameter counts as IN only.
        for (int i=0; i<groupList.size(); i++) {
            ArrayList tokenLine = groupList.get(i);
            boolean in      = true;
            boolean out     = false;
            boolean retval  = false;
            String column   = null;
            String type     = "";
            String length   = "";
            String scale    = "";
            String flags    = "";
            if (tokenLine.size() > 0) {
                String n = (String)tokenLine.get(0);
                if (n.equalsIgnoreCase("in") || n.equalsIgnoreCase("out") || n.equalsIgnoreCase("inout")){
                    if (n.equalsIgnoreCase("in")) {
                        in = true;
                        out = false;
                    } else if (n.equalsIgnoreCase("out")) {
                        in = false;
                        out = true;
                    } else if (n.equalsIgnoreCase("inout")) {
                        in = true;
                        out = true;
                    }
                    tokenLine.remove(0);
                }

                // Test for the multiplicity our tokens
                if (tokenLine.size() == 1) {
                    // Extract the type
                    ArrayList list = splitParameterType((String)tokenLine.get(0));
                    // A single token is an unnamed parameter, as in the sample list (int, int):
                    // each group is [int], giving column int and empty type, length and scale.
                    // This ParamInfo is built with a different argument order and a fixed IN
                    // direction.
                    column = (String)list.get(0);
                    if (list.size() == 2) {
                        type = (String)list.get(1);
                    } else if (list.size() == 3) {
                        length = (String)list.get(1);
                        scale = (String)list.get(2);
                    }
                    params.add(new ParamInfo("", 1, column, type, length, scale, true, false, false));
                } else if (tokenLine.size() == 2) {
                    // Two tokens are name and type. splitParameterType then fills the remaining
                    // fields by element count: VARCHAR(25) gives type VARCHAR and length 25, while
                    // DECIMAL(10,2) gives type DECIMAL, scale 10 and flags 2.
                    column = (String)tokenLine.get(0);
                    ArrayList list = splitParameterType((String)tokenLine.get(1));
                    type = (String)list.get(0);
                    if (list.size() == 2) {
                        length = (String)list.get(1);
                    } else if (list.size() == 3) {
                        scale = (String)list.get(1);
                        flags = (String)list.get(2);
                    }
                    params.add(new ParamInfo(column, 1, type, length, scale, flags, in, out, retval));
                } else if (tokenLine.size() >= 3) {
                    // Three or more tokens are read as name, a keyword and a third token, and
                    // further tokens are ignored. LIKE takes the type from the third token,
                    // REFERENCES keeps both words, and any other second token is itself the type,
                    // so b INT DEFAULT 5 gives type INT.
                    column          = (String)tokenLine.get(0);
                    String keyword  = (String)tokenLine.get(1);
                    String t        = (String)tokenLine.get(2);
                    String likeType = column;
                    String typeName = "";
                    if (keyword.equalsIgnoreCase("like"))
                        likeType = t;
                    else if (keyword.equalsIgnoreCase("references"))
                        likeType = keyword + " " + t;
                    else
                        likeType = keyword;

                    ArrayList list = splitParameterType(likeType);
                    type = (String)list.get(0);
                    if (list.size() == 2) {
                        length = (String)list.get(1);
                    } else if (list.size() == 3) {
                        scale = (String)list.get(1);
                        flags = (String)list.get(2);
                    }
                    params.add(new ParamInfo(column, 1, type, length, scale, flags,
                           in, out, retval));
                }
            }

        }
        for (int i=0; i<params.size(); i++) {
            ParamInfo parameter = (ParamInfo)params.get(i);
        }
        return(params);

    }

    /**
     * Splits a type at its first '(' and first ')': NUMBER(10,2) gives [NUMBER, 10, 2],
     * VARCHAR(25) gives [VARCHAR, 25], and INT with no parentheses gives [INT]. Only the first
     * comma inside the parentheses splits, and the pieces are not trimmed, so NUMBER(10, 2) yields
     * " 2" with a leading space as its third element.
     */
    private ArrayList splitParameterType(final String type) {
        ArrayList list = new ArrayList();
        int startIndex = type.indexOf('(');
        int endIndex = type.indexOf(')');
        if (startIndex >= 0 && endIndex >= 0) {
            // Split into 3 parts
            String t = type.substring(0, startIndex);
            list.add(t);
            t = type.substring(startIndex + 1, endIndex);
            // We must attempt to look for a comma
            int index = t.indexOf(',');
            if (index == -1)
                list.add(t);
            else {
                String newLength = t.substring(0, index);
                t = t.substring(index + 1);
                list.add(newLength);
                list.add(t);
            }

        }
        else
            list.add(type);
        return(list);
    }

    // Builds the compile script for a procedure; sequence 2 marks an error, 1 a valid script
    private ScriptInfo buildProcedureSource()
    {
        // Checks the editor text against the toolbar and produces the script ProcCompileThread
        // runs. On failure objectName holds the message, ownerName the same message as an SQL
        // comment, index is 0, and component is the editor for parse and lookup problems or null
        // for toolbar-name problems; on success ownerName is the script. For a new object,
        // editMode 1, text and parentName also carry the parsed schema and name.
        ScriptInfo  scriptInfo = new ScriptInfo();
        boolean     sqlFunctionFound = true;
        String      parseSQL[]  = null;
        String      newSource  = "";
        // A scratch object filled from the toolbar and editor; in this method the procedure field
        // changes only through resolveObject.
        StoredProcedure selectedSource = new StoredProcedure("", "", "", "", "", "", "", "");

        fillProcedureFromEditor(selectedSource);

        if (editMode == 2) {
            // An empty toolbar object name stops an alter before any parsing.
            if (selectedSource._name.length() == 0) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyProcName", "You must specify a procedure name.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgRequiredProcName", "/* Required: Procedure name */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            if (InputValidator.containsAngleBrackets(selectedSource._name)) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgProcNameChars", "Procedure name has invalid characters.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidProcName", "/* Invalid: Procedure name has invalid characters */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            String[] parseObject = new String[1];
            parseObject[0] = "PROCEDURE";

            if (connSettings.isOracle() || connSettings.isPostgres())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE,
                    parseObject, getEditorPane().getText());
            else if (connSettings.isSybaseAnywhere() ||
                connSettings.isSqlServer() ||
                connSettings.isSybaseIq()) {


                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE,
                    parseObject, getEditorPane().getText());

                // Under isSybaseAnywhere and isSybaseIq a procedure edit whose text fails to parse
                // as PROCEDURE is tried again as FUNCTION; sqlFunctionFound then turns false and
                // the rebuilt script says ALTER FUNCTION instead of ALTER PROCEDURE.
                if ((connSettings.isSybaseAnywhere() || connSettings.isSybaseIq()) &&
                    parseSQL.length == 1) {

                    sqlFunctionFound = false;
                    parseObject[0] = "FUNCTION";
                    parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE,
                        parseObject, getEditorPane().getText());
                }
            } else if (connSettings.isInformix())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.DBA_MODE,
                    parseObject, getEditorPane().getText());
            else
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                    parseObject, getEditorPane().getText());

            // A one-element result is the parser's error message; a four-element result with no
            // third element means no source followed the name.
            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgProcInvalidEditResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyEditProcSource", "Procedure source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidEditProcSource", "/* Invalid: Procedure source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }

            // The parsed owner and name must match the object being edited
            selectedSource._schema = parseSQL[0];
            selectedSource._name   = parseSQL[1];
            // A name written without a schema takes the toolbar's current schema, so unqualified
            // DDL still passes the match below when that schema is the edited one.
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            boolean nameEqual = false;

            // Schemas compare case-insensitively only under isInformix; names always compare
            // exactly, so editing HR.P as hr.P fails everywhere except there, and HR.p fails
            // everywhere.
            if (connSettings.isInformix())
                nameEqual = selectedSource._schema.equalsIgnoreCase(toolBar.getSchemaName());
            else
                nameEqual = selectedSource._schema.equals(toolBar.getSchemaName());

            if (!nameEqual ||
                selectedSource._name == null ||
                !selectedSource._name.equals(toolBar.getObjectName())) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgProcNameMismatch", "Procedure name and schema name must match the editing object");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidProcNameMatch",
                    "/* Invalid: Procedure name and schema name \n\tmust match the editing object */");
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }

            // resolveObject runs only after the names match, and it replaces procedure, whose
            // script the fallback branch below prepends.
            if(!resolveObject()) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgProcSignatureNotExists", "Procedure with this signature does not exist");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgIvalidProcSignature", "/* Invalid: Procedure with this signature does not exist*/");
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }

        } else if (editMode == 1) {

            String[] parseObject = new String[1];
            parseObject[0] = "PROCEDURE";

            // New objects are parsed in CREATE_MODE whatever the dialect, and the parsed names are
            // not compared with the toolbar.
            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgProcInvalidNewResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyNewProcSource", "Procedure source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidNewProcSource", "/* Invalid: Procedure source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }

            selectedSource._schema= parseSQL[0];
            selectedSource._name  = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            // For a new object the parsed schema and name are returned in text and parentName;
            // alters leave both unset.
            scriptInfo.text             = selectedSource._schema;
            scriptInfo.parentName       = selectedSource._name;
        }

        StringBuilder sql = new StringBuilder();
        String script = null;

        if (editMode == 1) {
            // A new object is compiled exactly as typed; only alters are rebuilt from the parsed
            // pieces.
            newSource = getEditorPane().getText();
        } else if (editMode == 2) {

            // An alter is rebuilt as parseSQL[3], the dialect keyword, the quoted qualified name
            // of the checked object, and parseSQL[2], the text after the name. For typed text
            // CREATE PROCEDURE x.P (a INT) AS ... with nothing before it, the result is CREATE OR
            // REPLACE PROCEDURE, then getQualifiedName's form of x.P, then (a INT) AS ...
            if (connSettings.isOracle() || connSettings.isPostgres()) {
                String text = parseSQL[3];
                text = text + "CREATE OR REPLACE PROCEDURE ";
                text = text + selectedSource.getQualifiedName(connSettings, true ,
                    openQuote, closeQuote);
                text = text + parseSQL[2];
                newSource = text;
            } else if (connSettings.isSqlServer() || connSettings.isSybaseAnywhere() ||
                connSettings.isSybaseIq()) {

                String text = parseSQL[3];
                if (connSettings.isSybaseAnywhere() ||
                    connSettings.isSybaseIq()) {
                    if (sqlFunctionFound)
                        text = text + "ALTER PROCEDURE ";
                    else
                        text = text + "ALTER FUNCTION ";
                } else
                    text = text + "ALTER PROCEDURE ";
                text = text + selectedSource.getQualifiedName(connSettings, true,
                    openQuote, closeQuote);
                text = text + parseSQL[2];
                newSource = text;
            } else {
                // Other dialects compile two batches: the script buildCreateRoutine produces from
                // the procedure field, a GO line, and then a fresh CREATE PROCEDURE built from the
                // parsed pieces.
                script = RoutineScripter.buildCreateRoutine(connSettings,
                    procedure, "\n\t", false, openQuote, closeQuote, true);
                script = script + "\nGO\n";

                sql.setLength(0);
                sql.append(script);
                sql.append(parseSQL[3]);
                sql.append("CREATE PROCEDURE ");
                sql.append(selectedSource.getQualifiedName(connSettings, true, openQuote, closeQuote));
                sql.append(parseSQL[2]);
                newSource = sql.toString();
            }
        }
        scriptInfo.sequence       = 1;
        scriptInfo.ownerName      = newSource;
        return(scriptInfo);
    }

    /**
     * Function version of buildProcedureSource with the same result fields. Differences: no
     * isInformix parse mode, so that dialect falls back to CREATE_MODE; component stays null on
     * parse errors; isSybaseAnywhere and isSybaseIq get no retry under another keyword; and schema
     * matching depends on isPostgresVersion as noted below.
     */
    private ScriptInfo buildFunctionSource() {
        ScriptInfo  scriptInfo = new ScriptInfo();
        String      parseSQL[]  = null;
        String      newSource  = "";
        FunctionDefinition selectedSource = new FunctionDefinition("", "", "", "", "", "", "", "");

        fillFunctionFromEditor(selectedSource);

        if (editMode == 2) {
            if (selectedSource._name.length() == 0) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyFuncName", "You must specify a function name.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgRequiredFuncName", "/* Required: Function name */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            if (InputValidator.containsAngleBrackets(selectedSource._name)) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgFunctionNameChars", "Function name has invalid characters.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidFuncName", "/* Invalid: Function name has invalid characters */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            String[] parseObject = new String[1];
            parseObject[0] = "FUNCTION";

            if (connSettings.isOracle() || connSettings.isPostgres())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE,
                    parseObject, getEditorPane().getText());
            else if (connSettings.isSybaseAnywhere() ||
                connSettings.isSqlServer() ||
                connSettings.isSybaseIq())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE,
                    parseObject, getEditorPane().getText());
            else
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                    parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgInvalidFuncEditResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyFuncEditSource", "Function source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidFuncEditSource", "/* Invalid: Function source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            // The parsed owner and name must match the object being edited
            selectedSource._schema = parseSQL[0];
            selectedSource._name   = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            // When isPostgresVersion(VERSION_LESS_OR_EQUAL, VERSION_7_2_B) holds, only the function name has to match
            // the toolbar. getSampleSource omits the schema under the same check.
            if(!connSettings.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2_B)) {
                if (!selectedSource._schema.equals(toolBar.getSchemaName()) ||
                    !selectedSource._name.equals(toolBar.getObjectName())) {
                    scriptInfo.sequence       = 2;
                    scriptInfo.objectName     = Messages.get("ProcPanel.msgPostgresFuncEditNameMismatch", "Function name and schema name must match the editing object");
                    scriptInfo.ownerName      = Messages.get("ProcPanel.msgPostgresInvalidFuncEditNameMatch",
                        "/* Invalid: Function name and schema name \n\tmust match the editing object */");
                    scriptInfo.index          = 0;
                    scriptInfo.component      = null;
                    return(scriptInfo);
                }
            } else {
                if (!selectedSource._name.equals(toolBar.getObjectName())) {
                    scriptInfo.sequence       = 2;
                    scriptInfo.objectName     = Messages.get("ProcPanel.msgFuncEditNameMismatch", "Function name and schema name must match the editing object");
                    scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidFuncEditNameMatch",
                        "/* Invalid: Function name and schema name \n\tmust match the editing object */");
                    scriptInfo.index          = 0;
                    scriptInfo.component      = null;
                    return(scriptInfo);
                }
            }



            // Unlike the name checks, a missing signature points component at the editor.
            if(!resolveObject()) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgFuncSignatureNotExists", "Function with this signature does not exist");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidFuncSignature", "/* Invalid: Function with this signature does not exist*/");
                scriptInfo.index          = 0;
                scriptInfo.component      = getEditorPane();
                return(scriptInfo);
            }

        } else if (editMode == 1) {

            String[] parseObject = new String[1];
            parseObject[0] = "FUNCTION";

            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgFuncInvalidNewResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyFuncNewSource", "Function source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidFuncNewSource", "/* Invalid: Function source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            selectedSource._schema   = parseSQL[0];
            selectedSource._name     = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            scriptInfo.text             = selectedSource._schema;
            scriptInfo.parentName       = selectedSource._name;
        }

        StringBuilder sql = new StringBuilder();
        String script = null;

        if (editMode == 1) {
            newSource = newSource + getEditorPane().getText();
        } else if (editMode == 2) {

            if (connSettings.isOracle() || connSettings.isPostgres()) {
                String text = parseSQL[3];
                text = text + "CREATE OR REPLACE FUNCTION ";
                text = text + selectedSource.getQualifiedName(connSettings, true,
                    openQuote, closeQuote);
                text = text + parseSQL[2];
                newSource = text;
            } else if (connSettings.isSqlServer() || connSettings.isSybaseAnywhere() ||
                connSettings.isSybaseIq()) {

                String text = parseSQL[3];
                text = text + "ALTER FUNCTION ";
                text = text + selectedSource.getQualifiedName(connSettings, true,
                    openQuote, closeQuote);
                text = text + parseSQL[2];
                newSource = text;
            } else {
                // The prefixed script comes from createFunctionScript for the _function field,
                // which resolveObject may have just replaced.
                script = RoutineScripts.createFunctionScript(connSettings,
                    _function, "\n\t", openQuote, closeQuote, true);
                script = script + "\nGO\n";

                sql.setLength(0);
                sql.append(script);
                sql.append(parseSQL[3]);
                sql.append("CREATE FUNCTION ");
                sql.append(selectedSource.getQualifiedName(connSettings, true, openQuote, closeQuote));
                sql.append(parseSQL[2]);
                newSource = sql.toString();
            }
        }
        scriptInfo.sequence       = 1;
        scriptInfo.ownerName      = newSource;
        return(scriptInfo);
    }

    /**
     * Package version of the build flow. No resolveObject call is made, and every dialect's alter
     * is rebuilt as CREATE OR REPLACE PACKAGE plus getDdl's output for the parsed package and the
     * text after the name; the parse mode still varies by dialect.
     */
    private ScriptInfo buildPackageSource()
    {
        ScriptInfo  scriptInfo = new ScriptInfo();
        String      parseSQL[]  = null;
        String      newSource  = "";

        DbPackage selectedSource = new DbPackage("", "", "", "");

        fillPackageFromEditor(selectedSource);

        if (editMode == 2) {
            if (selectedSource.packageName.length() == 0) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyPackageName", "You must specify a package name.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgRequiredPackageName", "/* Required: Package name */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            if (InputValidator.containsAngleBrackets(selectedSource.packageName)) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgPackageNameChars", "Package name has invalid characters.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidPackageName", "/* Invalid: Package name has invalid characters */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            String[] parseObject = new String[1];
            parseObject[0] = "PACKAGE";

            if (connSettings.isOracle() || connSettings.isPostgres())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE,
                    parseObject, getEditorPane().getText());
            else if (connSettings.isSybaseAnywhere() ||
                connSettings.isSqlServer() ||
                connSettings.isSybaseIq())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE,
                    parseObject, getEditorPane().getText());
            else
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                    parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgPackEditInvalidResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyEditPackageSource", "Package source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidEditPackageSource", "/* Invalid: Package source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            // The parsed owner and name must match the object being edited
            selectedSource._schema   = parseSQL[0];
            selectedSource.packageName = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            // Schema and package name must both match the toolbar exactly, with no
            // case-insensitive variant.
            if (!selectedSource._schema.equals(toolBar.getSchemaName())||
                !selectedSource.packageName.equals(toolBar.getObjectName())){
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgPackageNameMismatch", "Package name and schema name must match the editing object");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidePackageNameMatch",
                    "/* Invalid: Package name and schema name \n\tmust match the editing object */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

        } else if (editMode == 1) {

            String[] parseObject = new String[1];
            parseObject[0] = "PACKAGE";

            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgPackageInvalidNewResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyPackageNewSource", "Package source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidPackageNewSource", "/* Invalid: Package source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            selectedSource._schema= parseSQL[0];
            selectedSource.packageName  = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            scriptInfo.text             = selectedSource._schema;
            scriptInfo.parentName       = selectedSource.packageName;
        }

        if (editMode == 1) {

            newSource = getEditorPane().getText();

        } else if (editMode == 2) {
            // parseSQL[3] goes before the keyword and parseSQL[2] after the name part, as in the
            // procedure rebuild.
            newSource = parseSQL[3];
            newSource = newSource +
                "CREATE OR REPLACE PACKAGE " + selectedSource.getDdl(connSettings, true, openQuote, closeQuote);
            newSource = newSource + parseSQL[2];
        }
        scriptInfo.sequence       = 1;
        scriptInfo.ownerName      = newSource;
        return(scriptInfo);
    }

    /**
     * Package-body version: the two-word PACKAGE BODY keyword is parsed, and the alter is rebuilt
     * as CREATE OR REPLACE PACKAGE BODY with generateScript supplying the name part.
     */
    private ScriptInfo buildPackageBodySource() {
        ScriptInfo  scriptInfo = new ScriptInfo();
        String      parseSQL[]  = null;
        String      newSource  = "";
        PackageBody selectedSource = new PackageBody("", "", "", "");

        fillPackageBodyFromEditor(selectedSource);

        if (editMode == 2) {
            if (selectedSource.name.length() == 0) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyPackageBodyEditName", "You must specify a package body name.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgRequiredPackageBodyEditName", "/* Required: Package body name */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            if (InputValidator.containsAngleBrackets(selectedSource.name)) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgPackageBodyChars", "Package body name has invalid characters.");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidPackageBodyName",
                    "/* Invalid: Package body name has invalid characters */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            String[] parseObject = new String[2];
            parseObject[0] = "PACKAGE";
            parseObject[1] = "BODY";

            if (connSettings.isOracle() || connSettings.isPostgres())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE,
                    parseObject, getEditorPane().getText());
            else if (connSettings.isSybaseAnywhere() ||
                connSettings.isSqlServer() ||
                connSettings.isSybaseIq())
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.ALTER_MODE,
                    parseObject, getEditorPane().getText());
            else
                parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                    parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgInvalidPackageBodyNewResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyPackageBodySource", "Package body source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidPackageBodySource", "/* Invalid: Package body source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            // The parsed owner and name must match the object being edited
            selectedSource._schema = parseSQL[0];
            selectedSource.name = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            if (!selectedSource._schema.equals(toolBar.getSchemaName())||
                !selectedSource.name.equals(toolBar.getObjectName())){
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgPackageBodyNameMismatch",
                    "Package body name and schema name must match the editing object");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidPackageBodyNameMatch",
                    "/* Invalid: Package body name and schema name \n\tmust match the editing object */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

        } else if (editMode == 1) {

            String[] parseObject = new String[2];
            parseObject[0] = "PACKAGE";
            parseObject[1] = "BODY";

            parseSQL = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE,
                parseObject, getEditorPane().getText());

            if (parseSQL.length == 1) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = parseSQL[0];
                scriptInfo.ownerName      = Messages.getFormatted("ProcPanel.msgPackageBodyInvalidNewResults", "/* Invalid: {0} */", parseSQL[0]);
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }
            else if (parseSQL.length == 4 && parseSQL[2] == null) {
                scriptInfo.sequence       = 2;
                scriptInfo.objectName     = Messages.get("ProcPanel.msgSpecifyPackageBodyNewSource", "Package body source required");
                scriptInfo.ownerName      = Messages.get("ProcPanel.msgInvalidPackageBodyNewSource", "/* Invalid: Package body source required */");
                scriptInfo.index          = 0;
                scriptInfo.component      = null;
                return(scriptInfo);
            }

            selectedSource._schema = parseSQL[0];
            selectedSource.name  = parseSQL[1];
            if (selectedSource._schema == null)
                selectedSource._schema = toolBar.getCurrentSchema();

            scriptInfo.text             = selectedSource._schema;
            scriptInfo.parentName       = selectedSource.name;
        }

        if (editMode == 1) {

            newSource = getEditorPane().getText();

        } else if (editMode == 2) {
            newSource = parseSQL[3];
            newSource = newSource +
                "CREATE OR REPLACE PACKAGE BODY " + selectedSource.generateScript(connSettings, true, openQuote, closeQuote);
            newSource = newSource + parseSQL[2];
        }
        scriptInfo.sequence       = 1;
        scriptInfo.ownerName      = newSource;
        return(scriptInfo);
    }

    /**
     * Restores the divider when the split pane reports itself expanded and collapses it otherwise.
     */
    public void toggleSplit() {

        if (splitPane.isExpanded())
            splitPane.restoreDividerLocation();
        else
            splitPane.collapse();
    }

    /**
     * Only toggles the toolbar bars; no metadata is read again.
     */
    public void refreshObjects() {
        toolBar.toggleBars();
    }

    /**
     * Opens a web search for the selected text in the browser: the query is a dialect word from
     * the first matching check, a space, and the raw selection. With nothing selected an
     * information message is shown instead.
     */
    public void searchSelectedText() {
        String selectedText = getEditorPane().getSelectedText();
        // Use Google
        if (selectedText != null) {
            StringBuilder url = new StringBuilder();
            url.append("http://www.google.com/search?hl=en&q=");
            if (connSettings.isOracle()) {
                url.append("oracle");
                url.append(" ");
            } else if (connSettings.isDb2Luw()) {
                url.append("db2");
                url.append(" ");
            } else if (connSettings.isSqlServer()) {
                url.append("sql server");
                url.append(" ");
            } else if (connSettings.isSybaseAse()) {
                url.append("sybase");
                url.append(" ");
            } else if (connSettings.isSybaseAnywhere()) {
                url.append("sybase anywhere");
                url.append(" ");
            } else if (connSettings.isSybaseIq()) {
                url.append("sybase iq");
                url.append(" ");
            } else if (connSettings.isInformix()) {
                url.append("informix");
                url.append(" ");
            } else if (connSettings.isMySql()) {
                url.append("mysql");
                url.append(" ");
            } else if (connSettings.isPostgres()) {
                url.append("postgresql");
                url.append(" ");
            }
            url.append(selectedText);
            url.append("&btnG=Google+Search");
            BrowserUtil.browse2(url.toString());
        } else {
            String sMsg = Messages.get("ProcPanel.msgSelectTextToSearch", "You must select text to search on.");
            String sTitle = Messages.get("ProcPanel.titleSearchEngineHelp", "Search Engine Help");
            DialogUtils.showMessageWithTitle(workspaceFrame, sMsg, sTitle, 
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Printing goes through the preview dialog; printText is the path that prints the editor text
     * directly.
     */
    public void print() {
        showPrintPreview();
    }

    public void showPrintPreview() {
        PrintQueryDialog pqd = new PrintQueryDialog(getOwnerFrame(),
            workspaceFrame.getTitle(),this);
        pqd.setVisible(true);
    }

    /**
     * Prints the editor text. With no printable service found a message is shown and nothing else
     * happens; otherwise the job is named after the window title, the print dialog is shown, and
     * only when it is accepted is the document rendered into a TextPagePrinter and sent to the
     * job. Errors while creating or running the job are shown as messages.
     */
    public void printText() {
        JEditorPane editorPane = getEditorPane();

        // There must be a printer stored somewhere?
        PrintRequestAttributeSet pset = new HashPrintRequestAttributeSet();
        PrintService[] services = PrintServiceLookup.lookupPrintServices(
            DocFlavor.SERVICE_FORMATTED.PRINTABLE, pset);

        String sMsg = Messages.get("ProcPanel.msgConfigurePrinter", "You must configure a printer before you may print.");
        String sTitle = Messages.get("ProcPanel.titlePrint", "Print");
        // A null and an empty service array get the same configure-a-printer message.
        if (services == null) {
            DialogUtils.showMessageWithTitle(workspaceFrame, sMsg, sTitle, 
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (services.length == 0){
            DialogUtils.showMessageWithTitle(workspaceFrame, sMsg, sTitle, 
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Show the dialog in the middle


        Point loc = workspaceFrame.getLocation();
        Dimension size = workspaceFrame.getSize();

        double width = 400;
        double height = 400;

        // Offsets center a 400 by 400 box on the window; negative values are made positive, so a
        // window at x = -50 that is 300 wide gives -50 + (300 - 400) / 2 = -100, turned into 100.
        double dx = loc.getX() + (size.getWidth() - width)/2;
        double dy = loc.getY() + (size.getHeight() - height)/2;

        if (dx < 0)
            dx = dx * -1;
        if (dy < 0)
            dy = dy * -1;

        pset.add(new JobName(workspaceFrame.getTitle(), Locale.getDefault()));

        PrinterJob        printJob = null;
        boolean           result = false;

        try {
            printJob = PrinterJob.getPrinterJob();
            result = printJob.printDialog(pset);
        }
        catch(Exception ex) {
            printJob = null;
            sMsg = Messages.getFormatted("ProcPanel.msgCreatePrintJobFailed", "Create Print Job Failed: {0}", ex.getMessage());
            DialogUtils.showMessageWithTitle(workspaceFrame, sMsg, sTitle, 
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Reactivate the query window
        workspaceFrame.repaint();

        // Process the print job
        if(result) {

            BaseDocument         doc = (BaseDocument)editorPane.getDocument();
            // Start the print job. There will be no transformation of attributes
            TextPagePrinter        textPrinter = new TextPagePrinter();
            DocAttributeSet      das = new HashDocAttributeSet();

            doc.print(textPrinter);

            try {
                printJob.setPrintable(textPrinter);
                printJob.print(pset);

            }
            catch(Exception ex) {
                ex.printStackTrace();
                sMsg = Messages.getFormatted("ProcPanel.msgPrintJobFailed", "Print Job Failed: {0}", ex.getMessage());
                DialogUtils.showMessageWithTitle(workspaceFrame, sMsg, sTitle, 
                    JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    @Override
    public boolean isModified() {

        // Modified state is read from the document's modified property; a document that never set
        // it counts as unmodified.
        Boolean b = (Boolean)getEditorPane().getDocument().getProperty("modified");
        if (b == null) b = Boolean.FALSE;
        return(b.booleanValue());
    }

    @Override
    protected FileFilter[] getFileFilters() {
        return(SqlFileFilter.createFilters());
    }

    /**
     * Returns the complete editor text.
     */
    @Override
    public String getFileTypeName() {
        return(getEditorPane().getText());
    }

    public void selectTab(final int index) {
        resultTabs.setSelectedIndex(index);
    }

    public void setStatusText(final String text) {
        Utilities.setStatusText(getEditorPane(), text);
    }

    public void clearStatus() {
        Utilities.clearStatusText(getEditorPane());
    }

    public void clearHistory(){
        if(textPane != null)    textPane.setText("");
    }

    public void removeAllTabs() {
        resultTabs.removeAll();
    }

    public void hideTabs() {
        resultTabs.setVisible(false);
    }

    public void addTab(final String title, final Icon image, Component component) {
        resultTabs.addTab(title, image, component);
    }

    /**
     * Empty string when there are no tabs or the selected tab has no title.
     */
    public String getSelectedTabTitle() {
        if (resultTabs.getTabCount() > 0) {
            int index = resultTabs.getSelectedIndex();
            String title = resultTabs.getTitleAt(index);
            return( title == null ? "" : title);
        } else
            return("");
    }

    /**
     * For user u1 on profile p1 editing HR.RAISE the title is u1@p1 | HR.RAISE.
     */
    @Override
    public String getTitle() {
        return(connSettings.getDecodedUsername() + "@" + connSettings.getName() + " | " + buildTitle());
    }

    /**
     * UNTITLED_TITLE while the field for objectType is null, as for a blank editor; otherwise
     * schema and name joined by a dot.
     */
    private String buildTitle()
    {
        String                 nodeName = UNTITLED_TITLE;


        if (objectType == PROCEDURE) {
            if (procedure != null)
                nodeName = procedure._schema + "." + procedure._name;
        } else if (objectType == FUNCTION) {
            if (_function != null)
                nodeName = _function._schema + "." + _function._name;
        } else if (objectType == PACKAGE) {
            if (packageObject != null)
                nodeName = packageObject._schema + "." + packageObject.packageName;
        } else if (objectType == PACKAGE_BODY) {
            if (packageBody != null)
                nodeName = packageBody._schema + "." + packageBody.name;
        }
        return(nodeName);
    }

    /**
     * The bound file's name, or UNTITLED_TITLE when none is bound.
     */
    @Override
    public String getFileName() {
        String title = UNTITLED_TITLE;
        if(file != null)    title = file.getName();
        return(title);
    }

    @Override
    public Icon getIcon() {
        return(EditorResources.getIcon("TAB_PROCEDITOR"));
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setProperties(Properties props) {
    }

    /*
     ********************************************************
     * ACESSOR METHODS
     ********************************************************
     */

    public WorkspaceFrame getOwnerFrame() {
        return(workspaceFrame);
    }

    public ConnectionProfile getConnSettings() {
        return(connSettings);
    }

    public Connection getConnection() {
        return(conn);
    }

    public boolean isSharedConnection() {
        return(sharedConnection);
    }



    public String getCurrentDatabase() {
        return(currentDatabase);
    }

    /**
     * First schema name, or an empty string when none were loaded.
     */
    public String getCurrentSchema() {
        if (schemaNames == null || schemaNames.length == 0)
            return("");
        else
            return(schemaNames[0]);
    }




    /*
     ********************************************************
     * CONTROLLED METHODS
     ********************************************************
     */

    public void toggleAutoComplete() {
        // Flips the in-memory autocomplete setting and applies it to the toolbar option and the
        // AUTOCOMPLETE document property, then writes a timestamped line to the status bar and
        // returns focus to the editor. Nothing is written to the product properties here, so
        // loadOptionDefaults would read the stored value again.
        boolean enabled = true;
        if(SqlValueUtils.parseBoolean(autoCompleteSetting)) {
            autoCompleteSetting = "false";
            enabled = false;
        } else {
            autoCompleteSetting = "true";
            enabled = true;
        }

        setOption(FLAG_AUTOCOMPLETE, enabled);
        Document        document = getEditorPane().getDocument();

        // Log into the status
        Utilities.clearStatusText(getEditorPane());
        // Timestamps use the default locale's short date and long time format.
        String stamp = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date());

        if (enabled) {
            document.putProperty("AUTOCOMPLETE", Boolean.TRUE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted("ProcPanel.Msg-AutoCompleteON", " [{0}] AutoComplete ON", stamp));
        } else {
            document.putProperty("AUTOCOMPLETE", Boolean.FALSE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted("ProcPanel.Msg-AutoCompleteOFF", " [{0}] AutoComplete OFF", stamp));
        }

        // Set the focus back to the editor
        getEditorPane().requestFocus();
    }

    /**
     * Same flip for the all-schemas option, followed by refreshAutoCompleteCache, whose status
     * message replaces the one set here.
     */
    public void toggleAutoCompleteAllSchemas() {
        boolean                enabled = true;

        if(SqlValueUtils.parseBoolean(autoOnAllSchemasSetting)) {
            autoOnAllSchemasSetting = "false";
            enabled = false;
        } else {
            autoOnAllSchemasSetting = "true";
            enabled = true;
        }

        setOption(FLAG_AUTOCOMPLETE_ALL_SCHEMAS, enabled);

        Document        document = getEditorPane().getDocument();

        // Log into the status
        Utilities.clearStatusText(getEditorPane());
        String stamp = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date());

        if (enabled) {
            document.putProperty("AUTOONALLSCHEMAS", Boolean.TRUE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted("ProcPanel.Msg-AutoOnAllSchemaON", " [{0}] AutoComplete on all schemas ON", stamp));
        } else {
            document.putProperty("AUTOONALLSCHEMAS", Boolean.FALSE);
            Utilities.setStatusText(getEditorPane(), Messages.getFormatted("ProcPanel.Msg-AutoOnAllSchemaOFF", " [{0}] AutoComplete on all schemas OFF", stamp));
        }

        // Refresh the completion cache after setting this option
        refreshAutoCompleteCache();

        // Set the focus back to the editor
        getEditorPane().requestFocus();
    }

    /**
     * Writes the status message first, then rebuilds the completion cache for this document and
     * refocuses the editor.
     */
    public void refreshAutoCompleteCache() {
        Document        document = getEditorPane().getDocument();

        // Log into the status
        Utilities.clearStatusText(getEditorPane());
        String stamp = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date());

        Utilities.setStatusText(getEditorPane(), Messages.getFormatted("ProcPanel.Msg-AutoRefresh", " [{0}] AutoComplete Schema Refreshed", stamp));
        SQLStdCompletionQuery.refreshAutoCompleteCache(document);

        // Set the focus back to the editor
        getEditorPane().requestFocus();
    }

    /**
     * Two paths. On a shared connection the user may switch to a new private one; the shared
     * connection is not closed and sharedConnection turns false. On a private connection a new
     * connection replaces the old one, which is handed to AsyncConnectionCloser. Either way a
     * failure to connect leaves everything as it was, and on success the toolbar's database is
     * selected on the new connection, with only a warning if that fails.
     */
    public void reconnect() {
        if (sharedConnection) {
            String msg = Messages.get("ProcPanel.msgSharedConnection", "You are currently using a shared connection. Would you like to establish a new non-shared connection?");
            String title = Messages.get("ProcPanel.titleBrowserReconnect", "Reconnect");
            int result = DialogUtils.showOptionDialog(workspaceFrame, msg, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

            // Any answer other than yes keeps the shared connection in use.
            if (result != JOptionPane.YES_OPTION) return;
            Connection newConn = null;
            try {
                newConn = connSettings.getConnection();
            } catch (Exception ex) {
                newConn = null;
                msg = Messages.getFormatted("ProcPanel.msgBrowserFailedNewConnection", "Failed to establish new connection: {0}", ex.getMessage());
                title = Messages.get("ProcPanel.titleBrowserConnectionFailed", "Connection Failed");
                DialogUtils.showMessageWithTitle(workspaceFrame, msg,title,
                    JOptionPane.WARNING_MESSAGE);
            }

            if (newConn != null) {
                sharedConnection = false;
                // The toolbar's database is read before the swap and applied to the fresh
                // connection, so the new connection works in the database the panel shows.
                String dbname = toolBar.getSelectedDatabase();
                conn = newConn;
                // Update the document properties
                getEditorPane().getDocument().putProperty("CONN", conn);
                try {
                    connSettings.useDatabase(conn, dbname);
                } catch (Exception ex) {
                    msg = Messages.getFormatted("ProcPanel.msgBrowserChangeDatabaseFailed", "New connection established. Failed to change into database: {0}", dbname);
                    title = Messages.get("ProcPanel.titleBrowserChangeDatabaseFailed","Change database failed");
                    DialogUtils.showMessageWithTitle(workspaceFrame, msg, title, 
                        JOptionPane.WARNING_MESSAGE);
                }
            }
        } else {
            String msg = null;
            String sTitle = null;
            int result;
            // With general.promptonreconnect off, reconnecting starts without asking.
            boolean promptOnReconnect = OptionSettings.getPropertyBool("general.promptonreconnect", true);
            boolean doreconnect = true;
            if (promptOnReconnect) {
                msg = Messages.get("ProcPanel.Msg-reestablishConnection", "Would you like to disconnect and reestablish a connection?");
                sTitle = Messages.get("ProcPanel.OptionPaneTitle-EstablishReconnect", "Reconnect");
                result = DialogUtils.showOptionDialog(workspaceFrame, msg, sTitle,
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                doreconnect = (result == JOptionPane.YES_OPTION);
            }
            if (doreconnect) {
                // Get a new connection
                Connection newConn = null;
                try {
                    newConn = connSettings.getConnection();
                } catch (Exception ex) {
                    newConn = null;
                    msg = Messages.getFormatted("ProcPanel.msgNewConnectionFailed", "Failed to establish new connection: {0}", ex.getMessage());
                    sTitle = Messages.get("ProcPanel.titleConnectionFailed", "Connection Failed");
                    DialogUtils.showMessageWithTitle(workspaceFrame, msg, sTitle, 
                        JOptionPane.WARNING_MESSAGE);
                }


                if (newConn != null) {
                    String dbname = toolBar.getSelectedDatabase();
                    // Release the old connection asynchronously
                    AsyncConnectionCloser.cancelQueryAsync(conn,0);
                    conn = newConn;
                    // Update the document properties
                    getEditorPane().getDocument().putProperty("CONN", conn);
                    try {
                        connSettings.useDatabase(conn, dbname);
                    } catch (Exception ex) {
                        msg = Messages.getFormatted("ProcPanel.msgChangeDatabaseFailed", "New connection established. Failed to change into database: {0}", dbname);
                        sTitle = Messages.get("ProcPanel.titleChangeDatabaseFailed", "Change Database Failed");
                        DialogUtils.showMessageWithTitle(workspaceFrame, msg, sTitle, 
                            JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
        }
    }



    /*
     ********************************************************
     * MODIFIERS
     ********************************************************
     */
    // Enables or disables a toolbar action
    public final void setFlag(int flag, boolean status) {
        // Enabled state of an action lives only in the toolbar; this panel keeps no copy.
        toolBar.setActionEnabled(flag, status);
    }

    /**
     * Selected state, as opposed to enabled state, of a toggle action.
     */
    public final void setOption(int option, boolean status) {
        toolBar.setActionSelected(option, status);
    }

    // Test the value of the flag
    public final boolean isFlag(int flag) {
        return(toolBar.isActionEnabled(flag));
    }

    public final boolean isOption(int option) {
        return(toolBar.isActionSelected(option));
    }

    /**
     * Returns the toolbar's maximum-results value.
     */
    public final int getFlagsValue() {
        return(toolBar.getMaxResults());
    }

    /**
     * Key listeners go to the editor pane, not to this panel.
     */
    @Override
    public void addKeyListener(KeyListener listener) {
        getEditorPane().addKeyListener(listener);
    }

    /**
     * Decides whether to show or hide the completion popup after an automate insert. With the
     * popup already visible, checkCompletion runs with true and results 2 or 3 show it while 4
     * hides it; otherwise, only when completion.autopopup is on, it runs with false and 0 shows, 1
     * hides. Other results leave the popup as it is.
     */
    private void autoPopupCompletion(String text) {
        boolean completionVisible = false;
        boolean autoPopup = false;

        autoPopup = OptionSettings.getPropertyBool("completion.autopopup", true);
        if (Boolean.TRUE.equals(getEditorPane().getClientProperty("completion-visible")))
            completionVisible = true;
        ExtSyntaxSupport support = (ExtSyntaxSupport)((BaseDocument)getEditorPane().getDocument()).getSyntaxSupport();

        if (completionVisible == true) {
            int checkresult = support.checkCompletion(getEditorPane(), text, true);
            switch (checkresult) {
                case 2: {
                    CompletionImpl.get().showCompletion();
                    break;
                }
                case 3: {
                    CompletionImpl.get().showCompletion();
                    break;
                }
                case 4: {
                    CompletionImpl.get().hideCompletion();
                    break;
                }
            }
        } else if (autoPopup == true) {
            int checkresult = support.checkCompletion(getEditorPane(), text, false);
            if (checkresult == 0) {
                CompletionImpl.get().showCompletion();

            } else if (checkresult == 1) {
                CompletionImpl.get().hideCompletion();
            }
        }
    }

    public void handleAutomateMenu(String command) {
        // The caret offset is read before the insert, so each cursor offset below counts from
        // where the inserted text starts, which holds when nothing is selected.
        int caretPos = getEditorPane().getCaretPosition();

        if (command.equals("MENU_AUTOMATE_INTROINSERT")) {
            getEditorPane().replaceSelection("INSERT INTO () VALUES()");
            // Offset 12 lands right after INSERT INTO and its space, before the empty column list.
            getEditorPane().setCaretPosition(caretPos + 12);
            autoPopupCompletion(" INTO ");

        } else if (command.equals("MENU_AUTOMATE_INTROUPDATE")) {
            getEditorPane().replaceSelection("UPDATE  SET  WHERE");
            // Offset 7 lands between the two spaces after UPDATE, where the table name goes.
            getEditorPane().setCaretPosition(caretPos + 7);
            autoPopupCompletion(" UPDATE ");

        } else if (command.equals("MENU_AUTOMATE_INTRODELETE")) {
            getEditorPane().replaceSelection("DELETE FROM  WHERE");
            // Offset 12 lands between the two spaces after FROM.
            getEditorPane().setCaretPosition(caretPos + 12);
            autoPopupCompletion(" FROM ");

        } else if (command.equals("MENU_AUTOMATE_INTROSELECT")) {
            getEditorPane().replaceSelection("SELECT * FROM  WHERE");
            // Offset 14 lands between the two spaces after FROM.
            getEditorPane().setCaretPosition(caretPos + 14);
            autoPopupCompletion(" FROM ");


        } else if (command.equals("MENU_AUTOMATE_INTROCOLUMNS")) {
            // Inserts the column list for every table named in the statement at the caret,
            // replacing the selection. Names are split at the first dot, so HR.EMP gives schema HR
            // and table EMP and A.B.C gives schema A and table B.C; an undotted name takes the
            // toolbar's schema when several schemas exist, otherwise the only one. The catalog is
            // passed only for generic connections.
            ScriptStatement stInfo = QueryPanelUtil.parseAtCaret(getEditorPane(), connSettings);
            String list = "";
            ArrayList schemaObjects = new ArrayList();
            TableInfo2 node = null;
            String schemaName = null;
            String objectName = null;
            SqlTableParser tp = new SqlTableParser();

            if (stInfo != null) {
                tp.setPart(stInfo.text, 0);
                schemaObjects = tp.getParts();
            }


            for (int i=0; i<schemaObjects.size(); i++) {
                String dottedName = (String)schemaObjects.get(i);
                int index = dottedName.indexOf('.');
                if (index != -1) {
                    schemaName = dottedName.substring(0, index);
                    objectName = dottedName.substring(index + 1);
                } else {
                    objectName = dottedName;
                    if (schemaNames.length > 1)
                        schemaName = toolBar.getCurrentSchema();
                    else
                        schemaName = schemaNames[0];
                }

                String sCatalog = "";
                if (connSettings.isGenericConnection())
                    sCatalog = toolBar.getSelectedDatabase();


                // Lookup order: the given schema first, then dbo on SQL Server and Sybase ASE, or
                // public on PostgreSQL when isPostgresVersion(VERSION_GREATER_OR_EQUAL, VERSION_7_3) holds, then a
                // synonym in the last schema tried. A name that none of these finds adds nothing
                // to the list.
                node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                if (node == null) {
                    // Try finding using other schemaName
                    if (connSettings.isSqlServer() || connSettings.isSybaseAse()) {
                        if (!schemaName.equals("dbo")) {
                            schemaName = "dbo";
                            node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                        }
                    } else if (connSettings.isPostgres() &&
                        connSettings.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        if (!schemaName.equalsIgnoreCase("public")) {
                            schemaName = "public";
                            node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                        }

                    }
                }

                if (node == null) {
                    SchemaGroup synInfo = SynonymQueries.addSynonyms(null, connSettings, conn,
                        sCatalog, schemaName, false, false);
                    SynonymInfo syn = synInfo.findObject(objectName);
                    if (syn != null) {
                        node = ColumnReader.readColumns(connSettings,
                            conn,
                            sCatalog,
                            syn.targetOwner,
                            syn.targetName,
                            false);
                    }
                }

                if (node != null) {
                    // When the parser found three parts, assignments are inserted instead of plain
                    // column names.
                    if (tp.getPartCount() == 3) {
                        list = list + node.buildAssignments(connSettings);
                    } else {
                        list = list + node.getColumnNames();
                    }
                }
            }

            // If no table was found the list is empty and the selection is simply deleted.
            getEditorPane().replaceSelection(list);
        } else if(command.equals("MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS")) {
            // Same lookup chain as above, but each column is prefixed with the table name quoted
            // by the parser.
            ScriptStatement stInfo = QueryPanelUtil.parseAtCaret(getEditorPane(), connSettings);
            ArrayList schemaObjects = new ArrayList();
            NameParser np = new SqlTableParser();

            if (stInfo != null) {
                np.setPart(stInfo.text, 0);
                schemaObjects = np.getParts();
            }
            String list = "";
            TableInfo2 node = null;
            String schemaName = null;
            String objectName = null;

            for (int i=0; i<schemaObjects.size(); i++) {
                String dottedName = (String)schemaObjects.get(i);
                int index = dottedName.indexOf('.');
                if (index != -1) {
                    schemaName = dottedName.substring(0, index);
                    objectName = dottedName.substring(index + 1);
                } else {
                    objectName = dottedName;
                    if (schemaNames.length > 1)
                        schemaName = toolBar.getCurrentSchema();
                    else
                        schemaName = schemaNames[0];
                }

                String sCatalog = "";
                if (connSettings.isGenericConnection())
                    sCatalog = toolBar.getSelectedDatabase();


                node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                if (node == null) {
                    // Try finding using other schemaName
                    if (connSettings.isSqlServer() || connSettings.isSybaseAse()) {
                        if (!schemaName.equals("dbo")) {
                            schemaName = "dbo";
                            node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                        }
                    } else if (connSettings.isPostgres() &&
                        connSettings.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        if (!schemaName.equalsIgnoreCase("public")) {
                            schemaName = "public";
                            node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                        }

                    }
                }

                if (node == null) {
                    SchemaGroup synInfo = SynonymQueries.addSynonyms(null, connSettings, conn,
                        sCatalog, schemaName, false, false);
                    SynonymInfo syn = synInfo.findObject(objectName);
                    if (syn != null) {
                        node = ColumnReader.readColumns(connSettings,
                            conn,
                            sCatalog,
                            syn.targetOwner,
                            syn.targetName,
                            false);
                    }
                }

                if (node != null) {
                    list = list + node.prefixedColumnNames(np.quotePart(objectName));
                }
            }
            getEditorPane().replaceSelection(list);
        } else if (command.equals("MENU_AUTOMATE_INTROVALUESTUBS")) {
            // Same lookup chain over the table list of the statement at the caret; each table
            // found adds its buildSelectList output.
            ArrayList list = QueryPanelUtil.listStatements(QueryPanelUtil.parseAtCaret(
                getEditorPane(), connSettings));
            TableInfo2 node = null;
            StringBuilder stubs = new StringBuilder();
            String schemaName = null;
            String objectName = null;

            for(int i=0; i<list.size(); i++) {
                String t = (String)list.get(i);
                int index = t.indexOf('.');

                if (index != -1) {
                    schemaName = t.substring(0, index);
                    objectName = t.substring(index + 1);
                } else {
                    objectName = t;
                    if (schemaNames.length > 1)
                        schemaName = toolBar.getCurrentSchema();
                    else
                        schemaName = schemaNames[0];
                }

                String sCatalog = "";
                if (connSettings.isGenericConnection())
                    sCatalog = toolBar.getSelectedDatabase();


                node = ColumnReader.readColumns(connSettings, conn, sCatalog,
                    schemaName, objectName, false);

                if (node == null) {
                    if (connSettings.isSqlServer() || connSettings.isSybaseAse()) {
                        // Try finding using other schemaName
                        if (!schemaName.equals("dbo")) {
                            schemaName = "dbo";
                            node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                        }
                    } else if (connSettings.isPostgres() &&
                        connSettings.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
                        if (!schemaName.equalsIgnoreCase("public")) {
                            schemaName = "public";
                            node = ColumnReader.readColumns(connSettings, conn, sCatalog, schemaName, objectName, false);
                        }

                    }
                }

                if (node == null) {
                    SchemaGroup synInfo = SynonymQueries.addSynonyms(null, connSettings, conn,
                        sCatalog, schemaName, false, false);
                    SynonymInfo syn = synInfo.findObject(objectName);
                    if (syn != null) {
                        node = ColumnReader.readColumns(connSettings,
                            conn,
                            sCatalog,
                            syn.targetOwner,
                            syn.targetName,
                            false);

                    }
                }

                if (node != null) {
                    stubs.append(node.buildSelectList(connSettings, false));
                }
            }
            getEditorPane().replaceSelection(stubs.toString());
        } else if (command.equals("MENU_AUTOMATE_COMMENTSTMT")) {
            // Wraps the statement at the caret in a block comment that also carries a GO line.
            // startLine and endLine are used as character offsets into the editor text.
            ScriptStatement stInfo = QueryPanelUtil.parseAtCaret(getEditorPane(), connSettings);
            if (stInfo != null) {

                // Scan backwards from the statement start to decide where the comment begins
                StringBuilder text = new StringBuilder();
                String backward = "";
                String forward  = "";
                boolean firstLine = true;
                boolean extendSelection = false;
                boolean atDocumentStart = false;
                // Backward scan: first read the rest of the statement's own line before its start.
                // If that holds text, stop and comment from the statement start. If it is blank,
                // read the previous line; when that one is blank too, or the document start is
                // reached, the selection is extended. caretPosition tracks the index of the
                // character just read.
                int caretPosition = stInfo.startLine;

                try {
                    backward = getEditorPane().getText(0, stInfo.startLine);
                } catch (Exception ex) {
                    backward = "";
                }

                try {
                    forward = getEditorPane().getText(stInfo.endLine, 1);
                } catch (Exception ex) {
                    forward = "";
                }

                for (int i=backward.length()-1; i>=0; i--) {
                    char c = backward.charAt(i);
                    caretPosition--;

                    if (firstLine) {
                        if (c == '\n') {
                            firstLine = false;
                            if (text.toString().trim().length() > 0)
                                break;
                        } else {
                            text.append(c);
                        }
                    } else {
                        if (c == '\n') {
                            if (text.toString().trim().length() == 0)
                                extendSelection = true;
                            break;
                        }
                        text.append(c);
                    }
                    // Reaching index 0 without a break extends the selection to offset 0, the
                    // start of the document.
                    if (i == 0) {
                        extendSelection = true;
                        atDocumentStart = true;
                    }
                }





                // With a blank line right above a statement that starts a line, the scan stops on
                // the newline before that blank line, and the selection starts one character after
                // it, so the blank line goes into the comment.
                if (extendSelection) {
                    if (atDocumentStart)
                        getEditorPane().setSelectionStart(caretPosition);
                    else
                        getEditorPane().setSelectionStart(caretPosition + 1);
                } else
                    getEditorPane().setSelectionStart(stInfo.startLine);
                getEditorPane().setSelectionEnd(stInfo.endLine);
                if (forward.length() == 0)
                    getEditorPane().replaceSelection("/*\n" + stInfo.text + "\nGO\n*/\n");
                else {
                    if (forward.charAt(0) == '\n')
                        getEditorPane().replaceSelection("/*\n" + stInfo.text + "\nGO\n*/");
                    else
                        getEditorPane().replaceSelection("/*\n" + stInfo.text + "\nGO\n*/\n");
                }

                // Put caret at an appropriate location
                if (extendSelection) {
                    if (atDocumentStart)
                        getEditorPane().setCaretPosition(caretPosition + 3);
                    else
                        getEditorPane().setCaretPosition(caretPosition + 4);
                }
                else
                    getEditorPane().setCaretPosition(stInfo.startLine + 3);
            }
        } else if (command.equals("MENU_AUTOMATE_COMMENTLINE")) {
            // A selection is wrapped in a block comment; without one, // is inserted at the start
            // of the caret's line, found by scanning back to the previous newline. For text ab,
            // newline, cd with the caret after d at offset 5, the scan stops at offset 3 and the
            // marker goes before c.
            String sl = getEditorPane().getSelectedText();
            if (sl != null && sl.length() > 0) {
                try {
                    getEditorPane().replaceSelection("/* " + sl + " */");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Get the start of the line
                String backward = "";
                int caretPosition = getEditorPane().getCaretPosition();

                try {
                    backward = getEditorPane().getText(0, caretPosition);
                } catch (Exception ex) {
                    backward = "";
                }

                for (int i=backward.length()-1; i>=0; i--) {
                    char c = backward.charAt(i);

                    if (c == '\n')
                        break;

                    caretPosition--;
                }

                Document               document = getEditorPane().getDocument();

                try {
                    document.insertString(caretPosition, "// ", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (command.equals("MENU_AUTOMATE_DELETEWORD")) {

            // Find the start of the word before the caret
            String forward = "";
            // Deletes back from the caret to the start of the word before it: trailing spaces are
            // skipped, then characters are taken until a space, newline, dot, comma or parenthesis
            // follows at least one non-space. With SELECT a.col followed by two spaces and the
            // caret at offset 14, the scan stops at the dot and removes offsets 9 to 14, col plus
            // the spaces; a delimiter right before the caret goes with the word, so a.b. loses b.
            // and keeps a.
            int forwardpos = getEditorPane().getCaretPosition();
            int caretPosition = forwardpos;

            try {
                forward = getEditorPane().getText(0, caretPosition);
            } catch (Exception ex) {
                forward = "";
            }

            boolean found = false;
            for (int i=forward.length()-1; i>=0; i--) {
                char c = forward.charAt(i);
                if (c == '\n' || c == ' ' || c == '.' ||
                    c == ',' || c == ')' || c == '(') {
                    if (found)
                        break;
                }

                if (c != ' ') {
                    found = true;
                }
                caretPosition--;
            }

            Document               document = getEditorPane().getDocument();

            try {
                document.remove(caretPosition, forwardpos-caretPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (command.equals("MENU_AUTOMATE_UNCOMMENTCMT")) {
            ColumnSpec4 cmtInfo = QueryPanelUtil.locateAtCaret(getEditorPane(), connSettings);
            if (cmtInfo != null) {
                // A block comment loses its two-character delimiters at both ends.
                // Otherwise the two leading marker characters and any spaces after them are
                // dropped, and the selection runs one character past endOffset.
                getEditorPane().setSelectionStart(cmtInfo.startOffset);
                // 2: block comment, otherwise a line comment
                if (cmtInfo.commentType == 2) {
                    getEditorPane().setSelectionEnd(cmtInfo.endOffset);
                    getEditorPane().replaceSelection(cmtInfo.comment.substring(2, cmtInfo.comment.length() - 2));
                } else {
                    getEditorPane().setSelectionEnd(cmtInfo.endOffset + 1);
                    getEditorPane().replaceSelection(QueryPanelUtil.stripLeadingSpaces(cmtInfo.comment.substring(2, cmtInfo.comment.length())));
                }
                // The caret goes one past startOffset after a block comment is removed and to
                // startOffset after a line comment.
                if (cmtInfo.commentType == 2)
                    getEditorPane().setCaretPosition(cmtInfo.startOffset + 1);
                else
                    getEditorPane().setCaretPosition(cmtInfo.startOffset);
            }
        } else if (command.equals("MENU_AUTOMATE_MORPHSINGLELINE") ||
            command.equals("MENU_AUTOMATE_MORPHMULTILINE")) {
        } else if (command.equals("MENU_AUTOMATE_MORPHTOUPPER")) {
            // Replaces the statement at the caret with its uppercased form plus a GO line and puts
            // the caret at its start; the lowercase variant below appends go instead.
            ScriptStatement stInfo = QueryPanelUtil.parseAtCaret(getEditorPane(), connSettings);
            if (stInfo != null) {
                getEditorPane().setSelectionStart(stInfo.startLine);
                getEditorPane().setSelectionEnd(stInfo.endLine);
                getEditorPane().replaceSelection(SqlValueUtils.toUpperCaseSql(stInfo.text, false) + "\nGO\n");
                getEditorPane().setCaretPosition(stInfo.startLine);
            }
        } else if (command.equals("MENU_AUTOMATE_MORPHTOLOWER")) {
            ScriptStatement stInfo = QueryPanelUtil.parseAtCaret(getEditorPane(), connSettings);
            if (stInfo != null) {
                getEditorPane().setSelectionStart(stInfo.startLine);
                getEditorPane().setSelectionEnd(stInfo.endLine);
                getEditorPane().replaceSelection(SqlValueUtils.toLowerCaseSql(stInfo.text, false) + "\ngo\n");
                getEditorPane().setCaretPosition(stInfo.startLine);
            }
        }
    }

    /*
     ********************************************************
     * HELPER METHODS
     ********************************************************
     */

    private void loadOptionDefaults() {


        // Reads the autocomplete, max-results and all-schemas settings stored under a key prefix
        // chosen by getRdbms(). Type variants share their base type's keys, and GENERICODBC reads
        // the genericjdbc keys. Defaults are true for autocomplete and empty for max results,
        // while the all-schemas default differs by type. An unrecognised type leaves the three
        // fields at their current values.
        String              type = null;
        Properties          prop = ProductSettings.getInstance().getProperties();

        // Determine which option
        type = connSettings.getRdbms();

        if (type.equals("ORACLE9I")) {
            autoCompleteSetting = prop.getProperty("oracle9i.autocomplete", "true");
            maxResults = prop.getProperty("oracle9i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle9i.autoonallschemas2", "false");

        } else if (type.equals("ORACLE9I_OCI")) {
            autoCompleteSetting = prop.getProperty("oracle9i.autocomplete", "true");
            maxResults = prop.getProperty("oracle9i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle9i.autoonallschemas2", "false");

        } else if (type.equals("ORACLE8I")) {
            autoCompleteSetting = prop.getProperty("oracle8i.autocomplete", "true");
            maxResults = prop.getProperty("oracle8i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle8i.autoonallschemas2", "false");

        } else if (type.equals("ORACLE8I_OCI")) {
            autoCompleteSetting = prop.getProperty("oracle8i.autocomplete", "true");
            maxResults = prop.getProperty("oracle8i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("oracle8i.autoonallschemas2", "false");

        } else if (type.equals("DB2UDB72")) {
            autoCompleteSetting = prop.getProperty("db2_72.autocomplete", "true");
            maxResults = prop.getProperty("db2_72.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("db2_72.autoonallschemas2", "false");

        } else if (type.equals("DB2UDB81")) {
            autoCompleteSetting = prop.getProperty("db2_81.autocomplete", "true");
            maxResults = prop.getProperty("db2_81.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("db2_81.autoonallschemas2", "false");

        } else if (type.equals("DB2ISERIES")) {
            autoCompleteSetting = prop.getProperty("db2i.autocomplete", "true");
            maxResults = prop.getProperty("db2i.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("db2i.autoonallschemas2", "false");

        } else if (type.equals("IDS93") || type.equals("IDS93_ODBC")) {
            autoCompleteSetting = prop.getProperty("ids93.autocomplete", "true");
            maxResults = prop.getProperty("ids93.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("ids93.autoonallschemas2", "true");

        } else if (type.equals("MSSQLSERVER2000")) {
            autoCompleteSetting = prop.getProperty("sql2000.autocomplete", "true");
            maxResults = prop.getProperty("sql2000.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql2000.autoonallschemas2", "true");

        } else if (type.equals("MSSQLSERVER7")) {
            autoCompleteSetting = prop.getProperty("sql7.autocomplete", "true");
            maxResults = prop.getProperty("sql7.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql7.autoonallschemas2", "true");

        } else if (type.equals("MSSQLSERVER2000_ODBC")) {
            autoCompleteSetting = prop.getProperty("sql2000.autocomplete", "true");
            maxResults = prop.getProperty("sql2000.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql2000.autoonallschemas2", "true");

        } else if (type.equals("MSSQLSERVER7_ODBC")) {
            autoCompleteSetting = prop.getProperty("sql7.autocomplete", "true");
            maxResults = prop.getProperty("sql7.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sql7.autoonallschemas2", "true");

        } else if (type.equals("SYBASEASE125")) {
            autoCompleteSetting = prop.getProperty("sybase12_5.autocomplete", "true");
            maxResults = prop.getProperty("sybase12_5.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybase12_5.autoonallschemas2", "true");

        } else if (type.equals("SYBASEASE125_TDS55")) {
            autoCompleteSetting = prop.getProperty("sybase12_5.autocomplete", "true");
            maxResults = prop.getProperty("sybase12_5.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybase12_5.autoonallschemas2", "true");

        } else if (type.equals("SYBASEANYWHERE8")) {
            autoCompleteSetting = prop.getProperty("sybaseanywhere8.autocomplete", "true");
            maxResults = prop.getProperty("sybaseanywhere8.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybaseanywhere8.autoonallschemas2", "false");

        } else if (type.equals("SYBASEIQ")) {
            autoCompleteSetting = prop.getProperty("sybaseiq.autocomplete", "true");
            maxResults = prop.getProperty("sybaseiq.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("sybaseiq.autoonallschemas2", "false");

        } else if (type.equals("POSTGRESQL")) {
            autoCompleteSetting = prop.getProperty("postgres.autocomplete", "true");
            maxResults = prop.getProperty("postgres.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("postgres.autoonallschemas2", "true");

        } else if (type.equals("MYSQL")) {
            autoCompleteSetting = prop.getProperty("mysql.autocomplete", "true");
            maxResults = prop.getProperty("mysql.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("mysql.autoonallschemas2", "true");

        } else if (type.equals("APACHEDERBY")) {
            autoCompleteSetting = prop.getProperty("derby.autocomplete", "true");
            maxResults = prop.getProperty("derby.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("derby.autoonallschemas2", "false");

        } else if (type.equals("GENERICJDBC")) {
            autoCompleteSetting = prop.getProperty("genericjdbc.autocomplete", "true");
            maxResults = prop.getProperty("genericjdbc.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("genericjdbc.autoonallschemas2", "false");

        } else if (type.equals("GENERICODBC")) {
            autoCompleteSetting = prop.getProperty("genericjdbc.autocomplete", "true");
            maxResults = prop.getProperty("genericjdbc.maxresults", "");
            autoOnAllSchemasSetting = prop.getProperty("genericjdbc.autoonallschemas2", "false");

        }
    }

    /**
     * Builds the starter text shown for a new object. Procedure and function samples depend on the
     * dialect and usually qualify the name with schemaName; a dialect without a branch gets an
     * empty string. Package and package-body samples use one text for every dialect.
     */
    public String getSampleSource(int objectType, String schemaName) {
        StringBuilder      sample = new StringBuilder();

        if (objectType == PROCEDURE) {
            if (connSettings.isOracle()) {
                sample.append("CREATE PROCEDURE \"" + schemaName + "\".\"PROC_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
                sample.append("IS\n");
                sample.append("BEGIN\n");
                sample.append("\tDBMS_OUTPUT.PUT_LINE('Hello world!');\n");
                sample.append("END;\n");
            } else if (connSettings.isSqlServer()) {
                sample.append("CREATE PROCEDURE \"" + schemaName + "\".\"PROC_HELLO_WORLD\" @MYARG int = 3 output\n");
                sample.append("AS\n");
                sample.append("SELECT @MYARG = 6\n");
                sample.append("print 'Hello World!'\n");
            } else if (connSettings.isPostgres()) {
                // Under isPostgres the procedure sample is a CREATE FUNCTION, consistent with
                // compile routing such procedures through buildFunctionSource; the schema is left
                // out when isPostgresVersion(VERSION_LESS_OR_EQUAL, VERSION_7_2_B) holds.
                if (connSettings.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2_B))
                    sample.append("CREATE FUNCTION \"fx_hello_world\" (int, int) RETURNS VOID AS\n");
                else
                    sample.append("CREATE FUNCTION \"public\".\"fx_hello_world\" (int, int) RETURNS VOID AS\n");
                sample.append("'\n");
                sample.append("BEGIN\n");
                sample.append("\tIF $1 = 1 THEN\n");
                sample.append("\t\tRETURN;\n");
                sample.append("\tELSE\n");
                sample.append("\t\tRETURN;\n");
                sample.append("\tEND IF;\n");
                sample.append("END\n");
                sample.append("'\nLANGUAGE 'plpgsql'\n");
            } else if (connSettings.isSybaseAnywhere()) {
                sample.append("CREATE PROCEDURE \"" + schemaName + "\".\"proc_hello_world\" (inout myarg integer)\n");
                sample.append("BEGIN\n");
                sample.append("\tSELECT 'Hello World!'\n");
                sample.append("END\n");
            } else if (connSettings.isSybaseIq()) {
                sample.append("CREATE PROCEDURE \"" + schemaName + "\".\"proc_hello_world\" (inout myarg integer)\n");
                sample.append("BEGIN\n");
                sample.append("\tSELECT 'Hello World!'\n");
                sample.append("END\n");
            } else if (connSettings.isDb2Luw()) {
                sample.append("CREATE PROCEDURE " + schemaName + ".PROC_HELLO_WORLD (OUT OUTARG VARCHAR(25), IN INARG DOUBLE, INOUT INOUTARG DOUBLE)\n");
                sample.append("\tLANGUAGE SQL\n");
                sample.append("BEGIN\n");
                sample.append("\tSET OUTARG = 'Hello World';\n");
                sample.append("\tSET INOUTARG = 100;\n");
                sample.append("END\n");
            } else if (connSettings.isInformix()) {
                sample.append("CREATE PROCEDURE \"" + schemaName + "\".PROC_HELLO_WORLD ( MYARG VARCHAR(25) )\n");
                sample.append("\tDEFINE COUNT VARCHAR(25);\n");
                sample.append("\tLET COUNT = 'Hello World';\n");
                sample.append("\tRETURN;\n");
                sample.append("END PROCEDURE\n");
            }
        } else if (objectType == FUNCTION) {
            if (connSettings.isOracle()) {
                sample.append("CREATE FUNCTION \"" + schemaName + "\".\"FX_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
                sample.append("RETURN NUMBER\n");
                sample.append("AS\n");
                sample.append("\tNUMVAR int := 0;\n");
                sample.append("BEGIN\n");
                sample.append("\tDBMS_OUTPUT.PUT_LINE('Hello world!');\n");
                sample.append("\tRETURN NUMVAR;\n");
                sample.append("END;\n");
            } else if (connSettings.isSqlServer()) {
                sample.append("CREATE FUNCTION \"" + schemaName + "\".\"FX_HELLO_WORLD\"  (@MYARG INT)\n");
                sample.append("\tRETURNS INT AS\n");
                sample.append("BEGIN\n");
                sample.append("\tSELECT @MYARG = 6\n");
                sample.append("\tRETURN @MYARG\n");
                sample.append("END\n");
            } else if (connSettings.isPostgres()) {
                if (connSettings.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2_B))
                    sample.append("CREATE FUNCTION \"fx_hello_world\" (int, int) RETURNS bool AS\n");
                else
                    sample.append("CREATE FUNCTION \"public\".\"fx_hello_world\" (int, int) RETURNS bool AS\n");
                sample.append("'\n");
                sample.append("BEGIN\n");
                sample.append("\tIF $1 = 1 THEN\n");
                sample.append("\t\tRETURN TRUE;\n");
                sample.append("\tELSE\n");
                sample.append("\t\tRETURN FALSE;\n");
                sample.append("\tEND IF;\n");
                sample.append("END\n");
                sample.append("'\nLANGUAGE 'plpgsql'\n");
            } else if (connSettings.isInformix()) {
                sample.append("CREATE FUNCTION \"" + schemaName + "\".FX_HELLO_WORLD ( MYARG VARCHAR(25) )\n");
                sample.append("\tRETURNS VARCHAR(25)\n");
                sample.append("\tDEFINE COUNT VARCHAR(25);\n");
                sample.append("\tLET COUNT = 'Hello World';\n");
                sample.append("\tRETURN COUNT;\n");
                sample.append("END FUNCTION\n");
            } else if (connSettings.isDb2Luw()) {
                sample.append("CREATE FUNCTION " + schemaName + ".FX_HELLO_WORLD ( INVALUE VARCHAR(26) )\n");
                sample.append("\tRETURNS VARCHAR(26)\n");
                sample.append("\tLANGUAGE SQL\n");
                sample.append("\tRETURN 'Hello World'\n");
            }
        } else if (objectType == PACKAGE) {

            sample.append("CREATE PACKAGE \"" + schemaName + "\".\"PACK_HELLO_WORLD\" AS\n");
            sample.append("\tFUNCTION \"FX_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
            sample.append("\t\tRETURN NUMBER;\n");
            sample.append("\tPROCEDURE \"PROC_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER);\n");
            sample.append("END;");

        } else if (objectType == PACKAGE_BODY) {

            sample.append("CREATE PACKAGE BODY \"" + schemaName + "\".\"PACK_HELLO_WORLD\" AS\n");
            sample.append("\tFUNCTION \"FX_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
            sample.append("\t\tRETURN NUMBER\n");
            sample.append("\tIS\n");
            sample.append("\tBEGIN\n");
            sample.append("\t\tDBMS_OUTPUT.PUT_LINE('Hello world!');\n");
            sample.append("\t\tRETURN 1;\n");
            sample.append("\tEND;\n");

            sample.append("\tPROCEDURE \"PROC_HELLO_WORLD\" (MYARG IN OUT NOCOPY NUMBER)\n");
            sample.append("\tIS\n");
            sample.append("\tBEGIN\n");
            sample.append("\t\tDBMS_OUTPUT.PUT_LINE('Hello world!');\n");
            sample.append("\tEND;\n");
            sample.append("END;");
        }
        return(sample.toString());
    }
    
    /**
     * Moves focus to the component of the selected result tab: the trimmed tab title is looked up
     * in getItemMap, a ResultsetTabs hands focus to its main table, and a title with no entry
     * leaves focus where it is.
     */
    @Override
    public void resumeUpdates() {
        if (resultTabs != null && resultTabs.getTabCount() > 0) {
            int index = resultTabs.getSelectedIndex();
            String tabText = resultTabs.getTitleAt(index).trim();
            Component c = (Component)getItemMap().get(tabText);
            if (c != null) {
                if (c instanceof ResultsetTabs) {
                    ((ResultsetTabs)c).getMainTable().requestFocusInWindow();
                } else {
                    c.requestFocusInWindow();
                }
            }
        }
    }
    
    @Override
    public void suspendUpdates() {
        // Alternates focus: from the editor it goes to the selected result tab through
        // resumeUpdates, from anywhere else back to the editor.
        if (getEditorPane().hasFocus()) {
            resumeUpdates();
        } else {
            getEditorPane().requestFocus();
        }
    }
    
    @Override
    public PaddedTabbedPane getTreeModel() {
        return resultTabs;
    }
    
    /**
     * A new map on each call, from the setting keys to the editor, the three text panes and the
     * two result-set panes; resumeUpdates looks tab titles up in it.
     */
    @Override
    public HashMap getItemMap() {
        HashMap map = new HashMap();
        map.put(settingKeyOne, getEditorPane());
        map.put(settingKeyTwo, textPane);
        map.put(settingKeySix, historyTextPane);
        map.put(settingKeyFive, historyPane);
        map.put(settingKeyThree, outputTextPane);
        map.put(settingKeyFour, planPane);
        return map;
    }
    
    /**
     * Unbinds the panel from its file after asking about unsaved changes. Returns 0 with nothing
     * changed when there is no file, when the answer is 0, or when the save-as choice reports 0;
     * option 3 saves first, and any other answer closes without saving. On close the document is
     * marked unmodified, the container is laid out again, and 1 is returned.
     */
    @Override
    public int closeFile(Properties props, String basePropertyKey) {
        if (file == null) return(0);
        int option = askSaveChanges(false, false);

        if(option == 0)
            return(option);
        else if(option == 2)
        {
            // Do Nothing. Closing will mean discarding any state of this document
        }
        else if(option == 3)
        {
            save(props, basePropertyKey);
        }
        else if(option == 4)
        {
            int saveOption = saveAs(props, basePropertyKey);
            if(saveOption == 0)
                return(saveOption);
        }

        // Set the file to null as no longer necessary
        file = null;
        // The document's file property is cleared together with the field, so both agree that no
        // file is bound.
        getEditorPane().getDocument().putProperty("file",file);
        setModified(false);
        documentContainer.revalidate();
        documentContainer.repaint();
        return(1);
    }
    
    /**
     * Shows the rows of the last script run through SaveResultsDialog, using historyPane; nothing
     * happens while activeScript is null, as before any run.
     */
    public void openDependencies() {
        if (activeScript != null) {
            PivotTableHelper dependencyTPH = new PivotTableHelper(activeScript.getRows(), historyPane, null);
            new SaveResultsDialog(workspaceFrame, activeScript, dependencyTPH, true).showDialog();
        }
    }
     
  /**
   * Thread of the current or last execution, replaced on each executeProcedure call that gets past
   * the dialog.
   */
  private ProcedureScriptRunner executionThread = null;
  /** The engine of the last script run, released when the next one starts. */
  ScriptEngine activeScript = null;
  public DependencyModel dbObject = null;
  /**
   * Result tabs placed along the bottom edge; resumeUpdates and getSelectedTabTitle read their
   * titles.
   */
  public PaddedTabbedPane resultTabs = new PaddedTabbedPane(JTabbedPane.BOTTOM);
  private CollapsibleSplitPane splitPane = null;
  private EditorPanelBar toolBar = null;
  public ResultsetTabs historyPane = null;
  public ResultsetTabs planPane = null;

        // Wrapped components of the result text panes
  public JComponent textWrapper = null;
  public JComponent historyWrapper = null;
  public JComponent outputWrapper = null;

  
    // Text Pane
  public final SqlEditorPane2 textPane = PaneFactory.createNBEditorPane("text/sql-results", true);
  /**
   * The three result text panes are created by field initializers, which run before the
   * constructor body, so initComponents can attach undo managers and wrappers to them.
   */
  public final SqlEditorPane2 historyTextPane = PaneFactory.createNBEditorPane("text/sql-results", true);
  public final SqlEditorPane2 outputTextPane = PaneFactory.createNBEditorPane("text/sql-results", true);
  /**
   * Empty until a database is adopted; changeDatabase compares it with equals, so it must not be
   * null.
   */
  String currentDatabase = "";
  /**
   * Loaded in initComponents and reloaded by changeDatabase; index 0 is treated as the current
   * schema.
   */
  private String[] schemaNames  = null;
  private String userName       = "";
  /**
   * Listener given to the toolbar, the runner and the compile thread; the constructors set it
   * before initComponents passes it to the toolbar.
   */
  private ActionListener actionListener = null;

  
}
