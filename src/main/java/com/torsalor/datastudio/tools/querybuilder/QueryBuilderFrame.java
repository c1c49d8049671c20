/*
 * Hosts a visual query builder: a table diagram, a per-column criteria grid, a generated SQL
 * editor, an index panel and result tabs, stacked in collapsible split panes. Diagram and grid
 * edits call regenerateSql, which walks the join graph to build FROM, WHERE, GROUP BY and ORDER BY
 * text, adding a second SELECT joined by UNION when the diagram reports a join warning. Toolbar
 * and menu commands go through actionPerformed, which toggles panes and options and records most
 * choices in the shared product properties. initConnection attaches the connection that
 * QueryThread runs against, and DataBinder saves and loads the whole builder state as files.
 */
package com.torsalor.datastudio.tools.querybuilder;

import static app.ui.TextUtils.appendBuilder;
import static app.ui.TextUtils.appendText;
import static app.ui.TextUtils.appendWithSpace;
import static app.ui.TextUtils.prependText;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.GeneralOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;
import com.torsalor.datastudio.queryanalyzer.PivotTableResultsView;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;
import com.torsalor.datastudio.queryanalyzer.ResultsetPanel;
import com.torsalor.datastudio.tools.querybuilder.databindings.DataBinder;
import com.jidesoft.pivot.PivotTablePersistenceUtils;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.MatteBorder;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.ParserConfigurationException;

import app.ui.AsyncConnectionCloser;
import app.ui.BaseTreeNode;
import app.ui.CachedListNode;
import app.ui.ChartModel;
import app.ui.TreeSelection;
import app.ui.ConnectionProfile;
import app.ui.ConnectionSelectDialog;
import app.ui.CollapsibleSplitPane;
import app.ui.DbMetadata;
import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.EncodedFileFilter;
import app.ui.FormatOptions;
import app.ui.KeyStrokeToggleButton;
import app.ui.Messages;
import app.ui.ObjectFilterState;
import app.ui.PaddedTabbedPane;
import app.ui.PivotTableHelper;
import app.ui.ProductSettings;
import app.ui.ScriptEngine;
import app.ui.SaveResultsDialog;
import app.ui.SchemaObject4;
import app.ui.DbObjectInfo2;
import app.ui.SqlEditorPane2;
import app.ui.SqlFormatter;
import app.ui.SqlStatementUtil;
import app.ui.GuiUtils;
import app.ui.WorkspaceFrame;

import org.netbeans.editor.BaseTextUI;
import org.netbeans.editor.Coloring;
import org.netbeans.editor.Utilities;

/**
 * Acts as its own ActionListener. Every toolbar and menu command string, plus synthetic events
 * from applyWindowVisibility, is dispatched by actionPerformed.
 */
public class QueryBuilderFrame extends JFrame implements ActionListener {
	/**
	 * Action command sent when the user picks another entry in the toolbar's database combo.
	 * actionPerformed then calls changeDatabase with the selected name.
	 */
	static final String CHANGE_DATABASE = "CHANGE_DATABASE";

	/**
	 * Rows of the last executed query. QB_FILE_SAVE_RESULTS does nothing while this is null.
	 */
	public ScriptEngine		resultsSource = null;
	private WorkspaceFrame				mainWindow;
	/**
	 * Stays null unless the docked tree's selected node holds a DbObjectInfo2 when the frame is
	 * built.
	 */
	private DbObjectInfo2			queryDocument = null;
	private ActionListener				parentListener;

	/**
	 * The last started query run, kept so QB_QUERY_CANCEL can cancel and interrupt it. It is
	 * replaced on every executeQuery.
	 */
	private QueryThread				queryThread = null;
	QueryDesktopPane					diagramPane;
	private QueryGridModel				criteriaModel;
	private QueryTableView				criteriaScrollPane;
	QueryGridTable						criteriaTable;
	private SqlEditorPane2				sqlEditor;
	final SqlEditorPane2				resultsEditor = PaneFactory.createNBEditorPane("text/sql-results", true);
	JComponent							resultsEditorWrapper = null;
	/**
	 * Result viewer and pivot panel are only read here, by the save-results command and the
	 * getters; they stay null until assigned from outside this class.
	 */
	ResultsetTabs						resultsViewer = null;
	ResultsetPanel						pivotPanel = null;

	JPanel								topPanel;
	QueryToolBar						toolBar;
	QueryShortcutBar					tableShortcutPanel;

	private ConnectionProfile			connectionInfo;
	private Connection					_conn;

	private JoinOptions				identifierQuoter;
	private AggregateFunctionList			sqlGenerator;
	private OperatorList				sqlOptions;

	/**
	 * Name of the database the SQL is generated against. qualifiedTableName compares each table's
	 * database with it to decide on database qualification.
	 */
	private String						currentDatabase;
	/**
	 * Raw identifier quote markers for the connected RDBMS. getQuotePrefix and getQuoteSuffix
	 * return them only while the quote checkbox is ticked.
	 */
	private String						quotePrefix;
	private String						quoteSuffix;

	JScrollPane							diagramScroll;
	JScrollPane							resultsScroll;
	JComponent							sqlScroll;
	JPanel 								sqlPanel = new JPanel(new BorderLayout());
	IndexPanel							indexPane;

	public final PaddedTabbedPane resultTabs =  new PaddedTabbedPane(JTabbedPane.BOTTOM);

	/**
	 * Pane visibility flags, loaded from properties by loadOptions and flipped by the window
	 * commands; updatePanes maps them onto the split panes.
	 */
	boolean								showDiagram = true;
	boolean								showColumns = true;
	boolean								showSql = true;
	boolean								showResults = true;
	private boolean						showDatatype = false;
	private boolean						showIndex = false;
	private boolean						showTableShortcut =false;
	/**
	 * In novice mode the criteria grid uses its operator mode, which changes which columns the
	 * clear-criteria command resets.
	 */
	private boolean						noviceMode = false;

	private boolean						limitUserSchema = false;
	
	private CollapsibleSplitPane mainPanes;
	private CollapsibleSplitPane upperPanes;

	/**
	 * Results of confirmSaveChanges. NOT_MODIFIED means no prompt was shown; DISCARD and
	 * DISCARD_ALL both let the caller go on without saving.
	 */
	protected static final int 			CANCEL					= 0;
	protected static final int 			NOT_MODIFIED			= 2;
	protected static final int 			SAVE					= 3;
	protected static final int 			SAVE_AS					= 4;
	protected static final int 			DISCARD					= 5;
	protected static final int 			DISCARD_ALL				= 6;

	/**
	 * Dirty flag shown as a trailing "*" in the title and checked before new, open and close.
	 */
	protected boolean 					modified;
	protected File 						currentFile;
	protected File 						lastDirectory;
	/**
	 * Charset of the current file; null or empty means the platform default charset.
	 */
	protected String 					currentEncoding 		= null;
	/**
	 * While true, markModified ignores changes, so restoring a saved query does not mark it dirty.
	 */
	boolean						loading;

	/**
	 * Tri-state memory for applyWindowVisibility: TRUE means that call hid the pane and must
	 * restore it later; null means nothing to undo.
	 */
	protected Boolean indexToggled = null;
	protected Boolean diagramToggled = null;
	protected Boolean columnsToggled = null;
	protected Boolean sqlToggled = null;

//	==================================================================
//	Output Viewer Settings
//	==================================================================

	private List<ChartModel> pivotSpecs = new ArrayList<ChartModel>();
	private List<ObjectFilterState> pivotStates = new ArrayList<ObjectFilterState>();

	/**
	 * Holds the database name list from setDatabaseList, which is handed to AddTableDialog under
	 * this name.
	 */
	private ArrayList<String> tableNames;

	/**
	 * Builds the frame with an open connection. Layout must exist first, because initConnection
	 * swaps the SQL editor kit and fills the toolbar's database combo.
	 */
	public QueryBuilderFrame (WorkspaceFrame owner, ActionListener listener, ConnectionProfile connectionInfo, Connection newConnection,
							  String databaseName) {
		this(owner, listener, connectionInfo);
		initConnection(connectionInfo, newConnection, databaseName);
	}

	/**
	 * Builds the frame without a connection and restores a saved query. An empty encoding makes
	 * loadQueryFile read with the platform default charset.
	 */
	public QueryBuilderFrame (WorkspaceFrame owner, ActionListener listener, File queryDocument) {
		this(owner, listener, (ConnectionProfile)null);
		loadQueryFile(queryDocument, "");
	}

	/**
	 * Shared constructor. The casts assume the docked frame at the workspace's document limit is a
	 * TreeSelection.
	 */
	private QueryBuilderFrame(WorkspaceFrame owner, ActionListener listener, ConnectionProfile connectionInfo) {
		mainWindow = owner;
		// queryDocument is set only when the selected node of that docked frame wraps a
		// DbObjectInfo2.
		BaseTreeNode node = ((TreeSelection)mainWindow.getDockedFrame(mainWindow.getDocumentLimit())).getTable().getSelectedNode();
		if (node instanceof CachedListNode) {
			Object o = ((CachedListNode) node).getObject();
			if (o instanceof DbObjectInfo2)
				queryDocument = (DbObjectInfo2) o;
		}

		parentListener = listener;

		// Closing is left to QueryBuilderWindowListener, so unsaved changes can be confirmed
		// before the window goes away.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new QueryBuilderWindowListener(this));
		addComponentListener(new ShowAddDialogListener(this));

		if (connectionInfo != null)
			setLastDirectory(connectionInfo.getWorkingDirectoryFile());

		// Places the frame 50 pixels right of and below the owner and 100 pixels smaller; an owner
		// at (0,0) sized 1200x800 gives a frame at (50,50) sized 1100x700. The size must be set
		// before buildLayout, which divides it between the panes.
		Point mainLoc = owner.getLocation();
		Dimension mainSize = owner.getSize();
		setLocation((int)(mainLoc.getX() + 50), (int)(mainLoc.getY() + 50));
		setSize((int)(mainSize.getWidth() - 100), (int)(mainSize.getHeight() - 100));
		buildLayout(connectionInfo);

		// Key bindings come after buildLayout, because the actions need toolBar and criteriaTable,
		// which it creates. Alt+D and Alt+M end any cell edit and move focus to the database combo
		// or max-results field.
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.ALT_MASK, false), "QB_FOCUS_DATABASE");
		rootPane.getActionMap().put("QB_FOCUS_DATABASE", new StopEditingAction(toolBar.databaseCombo, criteriaTable));

		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.ALT_MASK, false), "QB_FOCUS_MAX_RESULTS");
		rootPane.getActionMap().put("QB_FOCUS_MAX_RESULTS", new StopEditingAction(toolBar.maxResultsField, criteriaTable));

		GuiUtils.bindWindowKeyCode(rootPane, KeyEvent.VK_F5, new AddTableAction(this));
	}

	/**
	 * Binds the frame to a profile and optional live connection. connectionSettings must be
	 * non-null, since it is dereferenced even when newConnection is null. The SQL-generation
	 * helpers are rebuilt from the profile on each call.
	 */
	public void initConnection(ConnectionProfile connectionSettings, Connection newConnection, String databaseName) {
		connectionInfo = connectionSettings;
		_conn = newConnection;

		identifierQuoter = new JoinOptions(connectionSettings);
		sqlGenerator = new AggregateFunctionList(connectionSettings);
		sqlOptions = new OperatorList(connectionSettings);

		// The database list and selection are filled only with a live connection; without one,
		// currentDatabase keeps its previous value.
		if (_conn != null) {
			// Without a database given, the connection's own is chosen, as the import dialog does.
			if (databaseName == null || databaseName.length() == 0)
				databaseName = connectionInfo.getCurrentDatabaseName(_conn);
			ArrayList databaseList = DbMetadata.getDatabases(connectionInfo, _conn);

			ArrayList<String> list = new ArrayList<String>();
			for (int ix = 0; ix < databaseList.size(); ix++) {
				String name = (String)databaseList.get(ix);
				if (connectionInfo.supportsMultipleDatabases())
					list.add(name);
				else
					list.add(name);
			}

			// setDatabaseList runs first, so currentDatabase is already set when changeDatabase
			// compares it with the requested name. If both match, changeDatabase issues no
			// use-database call.
			setDatabaseList(list);
			changeDatabase(databaseName, true);
		}

		// Each RDBMS gets its own SQL editor kit. The editor's outer component is rebuilt and put
		// back into sqlPanel because the kit change can replace it.
		sqlEditor.setEditorKit(SQLStdKit.createKit(connectionInfo.getRdbms()));

		if (sqlEditor.getUI() instanceof BaseTextUI)
			sqlScroll = Utilities.getEditorUI(sqlEditor).getExtComponent();
		else
			sqlScroll = new JScrollPane(sqlEditor);

		sqlPanel.removeAll();
		sqlPanel.add(sqlScroll, BorderLayout.CENTER);

		// quoteMarkers returns the opening marker at index 0 and the closing marker at index 1.
		String [] quotes = SqlStatementUtil.quoteMarkers(connectionInfo);
		quotePrefix = quotes[0];
		quoteSuffix = quotes[1];

		toolBar.setMaxResultsText(getMaxResultsSetting(connectionInfo));
		toolBar.setReconnectEnabled(_conn != null);
		toolBar.setUser(connectionInfo.getDecodedUsername());

		// With a session id, the toolbar shows an RDBMS-specific label before the id; most
		// branches share a label, and any other RDBMS falls back to "pid:". Without a session id
		// both fields are blanked.
		if (connectionInfo.sessionId != null) {
			if (connectionInfo.isOracle())
				toolBar.setServer("AUDSID:");
			else if (connectionInfo.isSqlServer())
				toolBar.setServer("spid:");
			else if (connectionInfo.isSybaseAse())
				toolBar.setServer("spid:");
			else if (connectionInfo.isSybaseAnywhere())
				toolBar.setServer("spid:");
			else if (connectionInfo.isSybaseIq())
				toolBar.setServer("spid:");
			else if (connectionInfo.isMySql())
				toolBar.setServer(Messages.get("QueryBuilderFrame.Label-ConnID", "Connection ID:"));
			else if (connectionInfo.isPostgresVersion(4, ConnectionProfile.VERSION_POSTGRES_7_2))
				toolBar.setServer("pid:");
			else if(connectionInfo.isNCluster())
				toolBar.setServer("pid:");
			else if (connectionInfo.isDb2Luw())
				toolBar.setServer("pid:");
			else if (connectionInfo.isInformix())
				toolBar.setServer("pid:");
			else
				toolBar.setServer("pid:");

			toolBar.setInstance(connectionInfo.sessionId);
		} else {
			toolBar.setServer("");
			toolBar.setInstance("");
		}
	}

	/**
	 * Hides, then restores, the panes through the same commands the user would send. The first
	 * call (all flags null) toggles off each pane now shown and records it as TRUE. A later call
	 * toggles back only panes that are still hidden and were recorded. Since each toggle goes
	 * through actionPerformed, the pane flags and their saved properties change too.
	 */
	protected void applyWindowVisibility() {
		if (indexToggled == null && diagramToggled == null && columnsToggled == null && sqlToggled == null ) {
			if (showIndex) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_SHOW_INDEX"));
				indexToggled = Boolean.TRUE;
			}
			if (showDiagram) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_DIAGRAM"));
				diagramToggled = Boolean.TRUE;
			}
			if (showColumns) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_COLUMNS"));
				columnsToggled = Boolean.TRUE;
			}
			if (showSql) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_SQL"));
				sqlToggled = Boolean.TRUE;
			}
		} else {
			if (!showIndex && indexToggled == Boolean.TRUE) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_SHOW_INDEX"));
				indexToggled = null;
			}
			if (!showDiagram && diagramToggled == Boolean.TRUE) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_DIAGRAM"));
				diagramToggled = null;
			}
			if (!showColumns && columnsToggled == Boolean.TRUE) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_COLUMNS"));
				columnsToggled = null;
			}
			if (!showSql && sqlToggled == Boolean.TRUE) {
				actionPerformed(new ActionEvent(this, 0, "QB_WINDOW_SQL"));
				sqlToggled = null;
			}
		}
	}

	/**
	 * Creates every component. The order matters: criteriaModel and tableShortcutPanel must exist
	 * before loadOptions, the split panes before updatePanes, and toolBar before loadShortcuts and
	 * setButtonEnabled.
	 */
	private void buildLayout(ConnectionProfile connectionInfo) {
		setFocusable(false);

		resultTabs.addMouseListener(new ResultTabMouseListener(this));
		
		diagramPane = new QueryDesktopPane(this);
		diagramScroll = new JScrollPane(diagramPane);
		criteriaModel = new QueryGridModel();
		criteriaScrollPane = QueryTableView.createWithColumns(criteriaModel, false, criteriaModel.getColumnModel());
		criteriaTable = (QueryGridTable)criteriaScrollPane.getMainTable();
		criteriaTable.setQueryFrame(this);
		criteriaTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// The diagram listens to the criteria model so grid edits reach the table frames in the
		// diagram.
		criteriaModel.addTableModelListener(diagramPane);
		criteriaScrollPane.getViewport().setBackground(Color.WHITE);

		resultsEditor.buildContextMenu();
		resultsEditorWrapper = PaneFactory.getNBEditorWrapComponent(resultsEditor);

		// Only initConnection sets the connectionInfo field, so it is still null here on both
		// constructor paths. The editor therefore starts with the fallback MIME type until
		// initConnection swaps the kit.
		if (this.connectionInfo != null)
			sqlEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(this.connectionInfo.getRdbms()), true);
		else
			sqlEditor = PaneFactory.createNBEditorPane("text/sql-oracle", true);

		// The generated SQL is read-only here; it is rewritten by regenerateSql. markSaved also
		// sets the first window title.
		sqlEditor.setEditable(false);
		sqlEditor.buildContextMenu();
		markSaved();
        
        if (sqlEditor.getUI() instanceof BaseTextUI)
        	sqlScroll = Utilities.getEditorUI(sqlEditor).getExtComponent();
        else
        	sqlScroll = new JScrollPane(sqlEditor);

        sqlPanel.removeAll();
        sqlPanel.add(sqlScroll, BorderLayout.CENTER);

        indexPane = new IndexPanel(this);

		upperPanes = new CollapsibleSplitPane(JideSplitPane.HORIZONTAL_SPLIT);

		// upperPanes holds the SQL panel at index 0 and the index panel at index 1; updatePanes
		// relies on these positions.
		upperPanes.addPane(sqlPanel);
		upperPanes.addPane(indexPane);
		
		// mainPanes holds diagram, criteria grid, SQL/index split and result tabs at indexes 0 to
		// 3. Each is wrapped in a FocusCyclePanel listing the components the next/previous pane
		// commands step through.
		mainPanes = new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT);
		mainPanes.addPane(new FocusCyclePanel(diagramScroll, new Component[] {diagramPane}));
		mainPanes.addPane(new FocusCyclePanel(criteriaScrollPane, new Component[] {criteriaTable}));
		mainPanes.addPane(new FocusCyclePanel(upperPanes, new Component[] {
				sqlEditor, indexPane.getIndexTable(), indexPane.getIndexColumnTable()}));
		mainPanes.addPane(new FocusCyclePanel(resultTabs, new Component[] {resultTabs}));

		Color borderColor = GeneralOptions.getTabColor(connectionInfo);
        if (borderColor != null) {
       		mainPanes.setBorder(new MatteBorder(4, 4, 4, 4, borderColor));
        }
		
        // Gives every pane an equal share of the frame before proportional layout is turned on.
        // For example, a 1000-pixel-high frame with 4 main panes gives each a preferred height of
        // 250.
        int panes = upperPanes.getPaneCount();
        for (Component component: upperPanes.getComponents()) {
        	component.setPreferredSize(new Dimension(getWidth() / panes, getHeight()));
        }
        upperPanes.setProportionalLayout(true);
        
        panes = mainPanes.getPaneCount();
        for (Component component: mainPanes.getComponents()) {
        	component.setPreferredSize(new Dimension(getWidth(), getHeight() / panes));
        }
        mainPanes.setProportionalLayout(true);

		tableShortcutPanel = new QueryShortcutBar(this);

		// loadOptions may toggle grid columns and hide the shortcut bar; updatePanes then applies
		// the loaded flags.
		loadOptions();

		updatePanes();

		GridBagLayout gbLayout = new GridBagLayout();
		topPanel = new JPanel();
		topPanel.setLayout(gbLayout);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 0.5;
 		gbc.gridx = 0;
 		gbc.gridy = 0;
		toolBar = new QueryToolBar(this, diagramPane);
		gbLayout.setConstraints(toolBar, gbc);
		topPanel.add(toolBar);

		gbc.gridx = 0;
 		gbc.gridy = 1;
		gbLayout.setConstraints(tableShortcutPanel, gbc);
		topPanel.add(tableShortcutPanel);

		loadShortcuts();
 		//-- Apply Preference
		toolBar.applyComponentFont(criteriaTable);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(topPanel, BorderLayout.NORTH);
		getContentPane().add(mainPanes, BorderLayout.CENTER);

		// Cancel starts disabled because no query is running yet.
		setButtonEnabled("QB_QUERY_CANCEL", false);

		toolBar.setDiagramPaneSelected(showDiagram);
		toolBar.setColumnsPaneSelected(showColumns);
		toolBar.setSqlPaneSelected(showSql);
		toolBar.setResultsPaneSelected(showResults);
		toolBar.setShowDatatypeSelected(showDatatype);
		toolBar.setShowIndexSelected(showIndex);
		// Toolbar SQL options come from saved properties with their own defaults; the matching
		// commands save them back when changed.
		toolBar.setQuoteIdentifiers(OptionSettings.getPropertyBool("querybuilder.quoteidentifiers", true));
		toolBar.setFullyQualified(OptionSettings.getPropertyBool("querybuilder.qualifytables", true));
		toolBar.setDatabaseQualified(OptionSettings.getPropertyBool("querybuilder.dbqualifytables", false));
		toolBar.setAutoJoinForeignKey(OptionSettings.getPropertyBool("querybuilder.autojoin", false));

		setIconImage(EditorResources.getIcon("MENU_QUERYBUILDER").getImage());
		setJMenuBar(new QueryBuilderMenuBar(this));
	}

	/**
	 * Reads pane and grid settings from the option store. Datatype and index columns are toggled
	 * only when enabled, on the assumption that the fresh criteria model starts with them hidden.
	 */
	protected void loadOptions() {
		showDiagram = OptionSettings.getPropertyBool("querybuilder.pane.diagram", true);
		showColumns = OptionSettings.getPropertyBool("querybuilder.pane.column", true);
		showSql = OptionSettings.getPropertyBool("querybuilder.pane.sql", true);
		showResults = OptionSettings.getPropertyBool("querybuilder.pane.result", true);
		showDatatype = OptionSettings.getPropertyBool("querybuilder.show.datatype", false);
		if (showDatatype)
			criteriaModel.toggleColumn(GridColumn.DATATYPE);
		showIndex = OptionSettings.getPropertyBool("querybuilder.show.index", false);
		if (showIndex) {
			criteriaModel.toggleColumn(GridColumn.INDEX);
			criteriaModel.toggleColumn(GridColumn.INDEX_SEQ);
		}
		showTableShortcut = OptionSettings.getPropertyBool("querybuilder.show.table.shortcut", false);
		tableShortcutPanel.setVisible(showTableShortcut);

		noviceMode = OptionSettings.getPropertyBool("querybuilder.novice.mode", false);
		criteriaModel.setOperatorMode(noviceMode);

		limitUserSchema = OptionSettings.getPropertyBool("querybuilder.limituserschema", false);

	}

	/**
	 * Replaces the connection with a new one from the profile, after a confirmation prompt unless
	 * the general.promptonreconnect option is off. Any running query on the old connection is
	 * cancelled asynchronously first. If connecting fails, _conn becomes null and a warning is
	 * shown. Otherwise the current database is selected again on the new connection.
	 */
	public void reconnect() {
		boolean value = OptionSettings.getPropertyBool("general.promptonreconnect", true);
		if (value) {
			int what = DialogUtils.showOptionDialog(this,
				Messages.get("QueryBuilderFrame.Msg-reestablishConnection", "Would you like to disconnect and reestablish a connection?"),
				Messages.get("QueryBuilderFrame.OptionPaneTitle-EstablishReconnect", "Reconnect"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			value = what == JOptionPane.YES_OPTION;
		}

		if (value) {
			Connection connection = null;
			try {
				if (_conn != null) AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
				connection = connectionInfo.getConnection();
			} catch (Exception e) {
				connection = null;

				DialogUtils.showMessageWithTitle(null,
				   Messages.getFormatted("QueryBuilderFrame.Msg-FailedConnection", "Failed to establish new connection: {0}", e.getMessage()),
				   Messages.get("QueryBuilderFrame.OptionPaneTitle-FailedConn", "Connection Failed"), JOptionPane.WARNING_MESSAGE);
			}

			_conn = connection;
			if (_conn != null) {
				try {
					connectionInfo.useDatabase(_conn, currentDatabase);
				} catch (SQLException e) {
					DialogUtils.showMessageWithTitle(this,
						Messages.getFormatted("QueryBuilderFrame.Msg-DBChangeReconnect", "Failed to change database: {0}", e.getMessage()),
						Messages.get("QueryBuilderFrame.OptionPaneTitle-ChangeDBReconnect", "Change Database"), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/**
	 * Maps the RDBMS id to the property key holding its max-results default. ODBC and OCI variants
	 * share keys with their main driver, and an unknown id gives an empty string.
	 */
	private String getMaxResultsSetting(ConnectionProfile connectionInfo) {
		Properties props = ProductSettings.getInstance().readProperties();
		String dbType = connectionInfo.getRdbms();
		String result = "";

		if (dbType.equals("ORACLE9I"))
			result = props.getProperty("oracle9i.maxresults", "");
		else if (dbType.equals("ORACLE9I_OCI"))
			result = props.getProperty("oracle9i.maxresults", "");
		else if (dbType.equals("ORACLE8I"))
			result = props.getProperty("oracle8i.maxresults", "");
		else if (dbType.equals("ORACLE8I_OCI"))
			result = props.getProperty("oracle8i.maxresults", "");
		else if (dbType.equals("DB2ISERIES"))
			result = props.getProperty("db2i.maxresults", "");
		else if (dbType.equals("DB2UDB72"))
			result = props.getProperty("db2_72.maxresults", "");
		else if (dbType.equals("DB2UDB81"))
			result = props.getProperty("db2_81.maxresults", "");
		else if (dbType.equals("IDS93") || dbType.equals("IDS93_ODBC"))
			result = props.getProperty("ids93.maxresults", "");
		else if (dbType.equals("MSSQLSERVER2000"))
			result = props.getProperty("sql2000.maxresults", "");
		else if (dbType.equals("MSSQLSERVER7"))
			result = props.getProperty("sql7.maxresults", "");
		else if (dbType.equals("MSSQLSERVER2000_ODBC"))
			result = props.getProperty("sql2000.maxresults", "");
		else if (dbType.equals("MSSQLSERVER7_ODBC"))
			result = props.getProperty("sql7.maxresults", "");
		else if (dbType.equals("SYBASEASE125"))
			result = props.getProperty("sybase12_5.maxresults", "");
		else if (dbType.equals("SYBASEASE125_TDS55"))
			result = props.getProperty("sybase12_5.maxresults", "");
		else if (dbType.equals("SYBASEANYWHERE8"))
			result = props.getProperty("sybaseanywhere8.maxresults", "");
		else if (dbType.equals("SYBASEIQ"))
			result = props.getProperty("sybaseiq.maxresults", "");
		else if (dbType.equals("POSTGRESQL"))
			result = props.getProperty("postgres.maxresults", "");
		else if (dbType.equals("MYSQL"))
			result = props.getProperty("mysql.maxresults", "");
		else if (dbType.equals("APACHEDERBY"))
			result = props.getProperty("derby.maxresults", "");
		else if (dbType.equals("GENERICJDBC"))
			result = props.getProperty("genericjdbc.maxresults", "");
		else if (dbType.equals("GENERICODBC"))
			result = props.getProperty("genericjdbc.maxresults", "");

		return result;
	}

	/**
	 * Asks about unsaved changes, then cancels any running query, saves product settings and
	 * disposes the frame. Cancelling the prompt or a failed save leaves the frame open. DISCARD,
	 * DISCARD_ALL and NOT_MODIFIED close without saving.
	 */
	void closeDocument(String dirKey, boolean force) {
		ProductSettings.getInstance().readProperties();
		int result = confirmSaveChanges(false, force);

		switch (result) {
			case CANCEL:
				return;
			case SAVE:
				if (!saveQuery(dirKey))
					return;
				break;
			case SAVE_AS:
				if (!saveQueryAs(dirKey, false))
					return;
				break;
			default:
				break;
		}

		AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
		ProductSettings.getInstance();
		ProductSettings.saveSettings();

		setVisible(false);
		dispose();
	}

	/**
	 * Opens the add-table dialog. Without a connection the user may pick a profile; if the dialog
	 * gives no connection, one is opened from the profile, and a failure aborts. The dialog is
	 * shown later via invokeLater rather than inside this call.
	 */
	public void showAddTableDialog() {
		if (_conn == null) {
			int value = DialogUtils.showOptionDialog(this,
				Messages.get("QueryBuilderFrame.Msg-DBConnectNotFound", "A database connection cannot be found. Do you want to connect to a database?"),
				Messages.get("QueryBuilderFrame.OptionPaneTitle-NoConnection", "No Connection"),	JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (value == JOptionPane.NO_OPTION)
				return;

			ConnectionSelectDialog selectDialog = new ConnectionSelectDialog(this);
			selectDialog.setVisible(true);
			if (!selectDialog.isOk())
				return;

			ConnectionProfile connectionSettings =  selectDialog.connectionSettings;
			Connection connection = selectDialog.connection;
			if (connection == null) {
				try {
					connection = connectionSettings.getConnection();
				} catch (Exception e) {
					DialogUtils.showConnectionError(this, e);
					return;
				}
			}

			// Passing currentDatabase, which may still be null, lets initConnection fall back to
			// the connection's own database.
			initConnection(connectionSettings, connection, currentDatabase);
		}

		AddTableDialog dialog = new AddTableDialog(this, getCurrentDatabase(), tableNames);
		dialog.setDatabase(getCurrentDatabase());

		SwingUtilities.invokeLater(new ShowWindowTask(this, dialog));
	}

	/**
	 * Adds the dialog's chosen tables and leaves the dialog open for more picks; the variant below
	 * also disposes it.
	 */
	public void acceptTableSelection(AddTableDialog dialog) {
		addSelectedTables(dialog);
	}

	public void acceptTableSelectionAndClose(AddTableDialog dialog) {
		addSelectedTables(dialog);
		dialog.dispose();
	}

	/**
	 * Adds a copy of a table to the diagram under an alias unique in the diagram, then copies each
	 * source column's output flag by name. This relies on the clone having a row for every source
	 * row name. The new rows are added to the grid, and the first row's criteria cell is selected
	 * and focused when that column exists.
	 */
	public QueryTableFrame addTableToDiagram(QueryTable source) {
		QueryTable queryTable = source.clone();
		queryTable.setAlias(diagramPane.uniqueAlias(queryTable.getTableName()));
		QueryTableFrame window = diagramPane.addTableFrame(queryTable);

		for (ColumnInfo sourceRow : source.getRows())
			queryTable.findRow(sourceRow.getName()).setOutput(sourceRow.isOutput());

		criteriaModel.addTableRows(queryTable);

		int col = criteriaModel.columnIndex(GridColumn.CRITERIA);
		if (criteriaTable.getColumnCount() > col && criteriaTable.getRowCount() > 0) {
			criteriaTable.getColumnModel().getSelectionModel().setSelectionInterval(col, col);
			criteriaTable.getSelectionModel().setSelectionInterval(0, 0);
			criteriaTable.requestFocus();
		}

		return window;
	}

	void addShortcutTable (QueryTable queryTable, boolean check) {
		tableShortcutPanel.addShortcut(queryTable, check);
	}

	/**
	 * Writes the whole builder state to the shared query-builder file when the shortcut panel
	 * persists per application. Errors are only printed, and both streams are closed in finally
	 * even if marshalling fails.
	 */
	void saveShortcuts() {
		if (!tableShortcutPanel.isApplicationPersist())
			return;

		File file = new File(ProductSettings.QUERY_BUILDER_FILE);
		FileOutputStream out = null;
		OutputStreamWriter writer = null;

		try {
			out = new FileOutputStream(file);
			writer = new OutputStreamWriter(out);
			new DataBinder().marshal(this, writer);
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Restores shortcuts from the shared query-builder file, if it exists and the panel persists
	 * per application. Called from buildLayout once the toolbar exists. Read errors are printed
	 * and otherwise ignored.
	 */
	void loadShortcuts() {
		if (!tableShortcutPanel.isApplicationPersist())
			return;

		File file = new File(ProductSettings.QUERY_BUILDER_FILE);
		if (!file.exists())
			return;

		FileInputStream in = null;
		InputStreamReader reader = null;

		try {
			in = new FileInputStream(file);
			reader = new InputStreamReader(in);
			new DataBinder().unmarshal(mainWindow, this, reader);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}

			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Adds the dialog's tables, applies its column-selection mode to each new frame, and focuses
	 * the criteria cell. Afterwards the current database is selected again on the connection; a
	 * failure only shows a warning.
	 */
	private void addSelectedTables(AddTableDialog dialog) {
		for (QueryTableFrame window: diagramPane.addTables(dialog.getSelectedItems()))
			applyColumnSelection(window.getTableModel(), dialog.getColumnSelection());

		int col = criteriaModel.columnIndex(GridColumn.CRITERIA);
		if (criteriaTable.getColumnCount() > col && criteriaTable.getRowCount() > 0) {
			criteriaTable.getColumnModel().getSelectionModel().setSelectionInterval(col, col);
			criteriaTable.getSelectionModel().setSelectionInterval(0, 0);
			criteriaTable.requestFocus();
			}

		try {
			connectionInfo.useDatabase(_conn, currentDatabase);
		} catch (SQLException e) {
			DialogUtils.showMessageWithTitle(this, Messages.getFormatted("QueryBuilderFrame.Msg-FailedDBChange",
				"Failed to change database: {0}", e.getMessage()),
				Messages.get("QueryBuilderFrame.OptionPaneTitle-ChangeDBAddTC", "Change Database"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Marks output columns per the dialog's mode: all, indexed, or leading-indexed only. Any other
	 * mode keeps the existing output flags. The rows are then added to the criteria grid.
	 */
	private void applyColumnSelection(QueryTable queryTable, ColumnSelectionMode mode) {
		switch (mode) {
			case ALL_COLUMNS:
				queryTable.setAllOutputs(true);
				break;
			case INDEXED_COLUMNS:
				for (ColumnInfo column: queryTable.getRows()) {
					if (column.isIndexed())
						column.setOutput(true);
				}
				break;
			case LEADING_INDEXED_COLUMNS:
				for (ColumnInfo column: queryTable.getRows()) {
					if (column.isLeadingIndexed())
						column.setOutput(true);
				}
				break;
		}
		criteriaModel.addTableRows(queryTable);
	}

	/**
	 * Runs the current SQL on a background QueryThread; blank SQL does nothing. The pivot-table
	 * choice comes from the main window's SHOW_PIVOT_TABLE toggle on toolbar 1. Pivot layouts are
	 * saved first so the new results do not lose them.
	 */
	public void executeQuery() {
		boolean createChart = ((KeyStrokeToggleButton)mainWindow.getToolBar(1).findButtonByCommand("SHOW_PIVOT_TABLE")).isSelected();
		String value = sqlEditor.getText();
		if ((value == null) || (value.trim().length() == 0))
			return;

		savePivotTables();

		// A hidden results pane is shown and saved as visible so the user sees the output.
		if (!showResults) {
			showResults = !showResults;
			updatePanes();
			toolBar.setResultsPaneSelected(showResults);
			Properties props = ProductSettings.getInstance().readProperties();
			props.setProperty("querybuilder.pane.result", String.valueOf(showResults));
		}

		// Ending any open cell edit commits grid values before the query thread starts.
		if (criteriaTable.getCellEditor() != null)
			criteriaTable.getCellEditor().stopCellEditing();

		queryThread = new QueryThread(this, connectionInfo, _conn, sqlEditor.getText(), createChart);
		queryThread.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals("QB_FILE_NEW")) {
			newQuery("querybuilder.dialog", false);
		}
		else if (command.equals("QB_FILE_OPEN")) {
			openQuery("querybuilder.dialog", false);
		}
		else if (command.equals("QB_FILE_SAVE")) {
			saveQuery("querybuilder.dialog");
		}
		else if (command.equals("QB_FILE_SAVE_AS")) {
			saveQueryAs("querybuilder.dialog", false);
		}
		else if (command.equals("QB_FILE_SAVE_SQL_AS")) {
			saveQueryAs("querybuilder.dialog", true);
		}
		else if (command.equals("QB_FILE_SAVE_RESULTS")) {
			// PivotTableHelper combines the result rows with the viewer and pivot panel so the
			// save dialog can include pivot output.
			if (resultsSource != null) {
				PivotTableHelper pivotHelper = new PivotTableHelper(resultsSource.getRows(), resultsViewer, pivotPanel);
				new SaveResultsDialog(this, resultsSource, pivotHelper, false).showDialog();
			}
		}
		else if (command.equals("QB_FILE_CLOSE")) {
			closeDocument("querybuilder.dialog", false);
		}
		else if (command.equals("QB_EDIT_COPY_SQL")) {
			StringSelection contents = new StringSelection(sqlEditor.getText());
		    getToolkit().getSystemClipboard().setContents(contents, contents);
		}
		else if (command.equals("QB_QUERY_EXECUTE")) {
			// Execute needs at least one table in the diagram; otherwise only a warning is shown.
			if (diagramPane.getTableModels().size() < 1) {
				DialogUtils.showMessageWithTitle(this,	Messages.get("QueryBuilderFrame.Msg-ExcuteTableRequire",
					"You must select one table before you may Execute."),
					Messages.get("QueryBuilderFrame.OptionPaneTitle-ExecuteTableRequire", "Execute"), JOptionPane.WARNING_MESSAGE);
			} else
				executeQuery();
		}
		else if (command.equals("QB_QUERY_EXECUTE_EDIT")) {
			// Execute-edit first ends any grid edit, then passes every diagram table to
			// executeEdit as an array.
			Set allTables = diagramPane.getTableModels();
	    	CellEditor editor = criteriaTable.getCellEditor();

			if (editor != null) editor.stopCellEditing();

			if (allTables.size() >= 1) {
				Object[] array = allTables.toArray();
				QueryTable[] tables = new QueryTable[array.length];

				for (int ix = 0; ix < array.length; ix++)
					tables[ix] = (QueryTable)array[ix];

				executeEdit(tables);
			}
			else if (allTables.size() < 1) {
				DialogUtils.showMessageWithTitle(this,
					Messages.get("QueryBuilderFrame.Msg-SelectTable", "You must select one table before you may Execute Edit."),
					Messages.get("QueryBuilderFrame.OptionPaneTitle-ExecuteEdit", "Execute Edit"), JOptionPane.WARNING_MESSAGE);
			}
		}
		else if (command.equals("QB_QUERY_CANCEL")) {
			// Cancels the running query, then interrupts its thread; any exception is ignored, so
			// cancel never raises an error to the user.
			try {
				if (queryThread != null) {
					queryThread.cancelQuery();
					queryThread.interrupt();
				}
			} catch (Exception ex) {}
		}
		else if (command.equals("QB_QUERY_GROUPBY")) {
			// Toggling the group-by column changes the generated SQL, so it is regenerated with
			// the caret moved to the end.
			criteriaModel.toggleColumn(GridColumn.GROUP_BY);
			updatePanes();
			regenerateSql(true);
		}
		else if (command.equals("QB_WINDOW_SHOW_DATATYPE")) {
			showDatatype = !showDatatype;
			criteriaModel.toggleColumn(GridColumn.DATATYPE);
			toolBar.setShowDatatypeSelected(showDatatype);
			updatePanes();

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.show.datatype", String.valueOf(showDatatype));
		}
		else if (command.equals("QB_WINDOW_SHOW_INDEX")) {
			// Index display adds or removes two grid columns together, the index name and its
			// sequence.
			showIndex = !showIndex;
			criteriaModel.toggleColumn(GridColumn.INDEX);
			criteriaModel.toggleColumn(GridColumn.INDEX_SEQ);
			toolBar.setShowIndexSelected(showIndex);
			updatePanes();
			
			ProductSettings.getInstance().readProperties().setProperty("querybuilder.show.index", String.valueOf(showIndex));
		}
		else if (command.equals("QB_WINDOW_SHOW_TABLE_SHORTCUT")) {
			showTableShortcut = !showTableShortcut;
			tableShortcutPanel.setVisible(showTableShortcut);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.show.table.shortcut", String.valueOf(showTableShortcut));
		}
		else if (command.equals("QB_WINDOW_CLEAR_COLUMN_CRITERIA")) {
			CellEditor editor = criteriaTable.getCellEditor();
			if (editor != null) editor.stopCellEditing();

			// Resets each grid row's sort type to SORT_TYPE_LABELS[2]. In operator mode, operator
			// and criteria are cleared; otherwise criteria and the OR columns are. One
			// table-changed event is fired at the end instead of one per cell.
			QueryGridModel model = (QueryGridModel)criteriaTable.getActualModel();
			for (int row = 0; row < model.getRowCount(); row++) {
				model.setValueAt(QueryColumn.SORT_TYPE_LABELS[2], row,
					model.columnIndex(GridColumn.SORT_TYPE));

				if (model.hasOperatorColumn()) {
					model.setValueAt("", row, model.columnIndex(GridColumn.OPERATOR));
					model.setValueAt("", row, model.columnIndex(GridColumn.CRITERIA));
				}
				else {
					model.setValueAt("", row, model.columnIndex(GridColumn.CRITERIA));
					model.setValueAt("", row, model.columnIndex(GridColumn.OR1));
					model.setValueAt("", row, model.columnIndex(GridColumn.OR1));
					model.setValueAt("", row, model.columnIndex(GridColumn.OR2));
					model.setValueAt("", row, model.columnIndex(GridColumn.OR3));
				}
			}

			model.fireTableDataChanged();
		}
		else if (command.equals("QB_WINDOW_NOVICE_MODE")) {
			noviceMode = !noviceMode;
			criteriaModel.setOperatorMode(noviceMode);
			updatePanes();
			toolBar.setDiagramPaneSelected(noviceMode);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.novice.mode", String.valueOf(noviceMode));
		}
		else if (command.equals("QB_QUERY_ADD_TABLE")) {
			showAddTableDialog();
		}
		else if (command.equals("QB_WINDOW_DIAGRAM")) {
			// Each pane toggle flips its flag, reapplies visibility, syncs the toolbar button and
			// records the new value in the product properties.
			showDiagram = !showDiagram;
			updatePanes();
			toolBar.setDiagramPaneSelected(showDiagram);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.pane.diagram", String.valueOf(showDiagram));
		}
		else if (command.equals("QB_WINDOW_COLUMNS")) {
			showColumns = !showColumns;
			updatePanes();
			toolBar.setColumnsPaneSelected(showColumns);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.pane.column", String.valueOf(showColumns));
		}
		else if (command.equals("QB_WINDOW_SQL")) {
			showSql = !showSql;
			updatePanes();
			toolBar.setSqlPaneSelected(showSql);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.pane.sql", String.valueOf(showSql));
		}
		else if (command.equals("QB_WINDOW_RESULTS")) {
			showResults = !showResults;
			updatePanes();
			toolBar.setResultsPaneSelected(showResults);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.pane.result", String.valueOf(showResults));
		}
		else if (command.equals("QB_WINDOW_NEXT_PANE")) {
	    	// Finds the last main pane holding focus, or -1 if none does. A FocusCyclePanel may
	    	// move focus within itself first, and the command stops there when it does.
	    	CellEditor editor = criteriaTable.getCellEditor();
			if (editor != null) editor.stopCellEditing();

			int index = -1;
	    	int panes = mainPanes.getPaneCount();
	    	for (int ix = 0; ix < panes; ix++) {
	    		if (mainPanes.getPaneAt(ix).hasFocus())
	    			index = ix;
			}

	    	Component currentPane = mainPanes.getPaneAt(index);
	    	if (currentPane instanceof FocusCyclePanel) {
	    		FocusCyclePanel fcp = (FocusCyclePanel)currentPane;
	    		if (fcp.focusNext()) return;
			}
			else if (currentPane != null) {
				currentPane.requestFocus();
			}

	    	// Otherwise focus wraps to the next pane: with 4 panes, index 3 goes to 0, index 1 to
	    	// 2, and -1 to 0.
	    	int currentPaneIndex = 0;
			if (index < 0)
				currentPaneIndex = 0;
			else if (index == panes - 1)
				currentPaneIndex = 0;
			else
				currentPaneIndex = index + 1;

			Component nextPane = mainPanes.getPaneAt(currentPaneIndex);
			if (nextPane instanceof FocusCyclePanel) {
				((FocusCyclePanel)nextPane).focusNext();
			}
			else if (nextPane != null) {
				nextPane.requestFocus();
			}
	    }
	    else if (command.equals("QB_WINDOW_PREV_PANE")) {
	    	CellEditor editor = criteriaTable.getCellEditor();
			if (editor != null) editor.stopCellEditing();

			int index = -1;
	    	int panes = mainPanes.getPaneCount();
	    	for (int ix = 0; ix < panes; ix++) {
	    		if (mainPanes.getPaneAt(ix).hasFocus())
	    			index = ix;
			}

	    	Component currentPane = mainPanes.getPaneAt(index);
	    	if (currentPane instanceof FocusCyclePanel) {
	    		FocusCyclePanel fcp = (FocusCyclePanel)currentPane;
	    		if (fcp.focusPrevious()) return;
			}
			else if (currentPane != null) {
				currentPane.requestFocus();
			}

	    	// Same wrap in reverse: with 4 panes, index 0 goes to 3, index 2 to 1, and -1 to 0.
	    	int currentPaneIndex = 0;
			if (index < 0)
				currentPaneIndex = 0;
			else if (index == 0)
				currentPaneIndex = panes-1;
			else
				currentPaneIndex = index-1;

			Component nextPane = mainPanes.getPaneAt(currentPaneIndex);
			if (nextPane instanceof FocusCyclePanel) {
				((FocusCyclePanel)nextPane).focusPrevious();
			}
			else if (nextPane != null) {
				nextPane.requestFocus();
			}
		}
	    else if (command.equals("QB_WINDOW_NEXT_INDEX")) {
	    	CellEditor editor = criteriaTable.getCellEditor();
			if (editor != null) editor.stopCellEditing();

			// Moves the index panel selection down one row, wrapping from the last row to the
			// first; no selection picks row 0, and an empty table does nothing.
			int currentRow = indexPane.getSelectedRow();
	    	int count = indexPane.getRowCount();
	    	
	    	if (count != 0) {
	    		if (currentRow < 0)
	    			indexPane.selectRow(0);
	    		else if (currentRow == count-1)
	    			indexPane.selectRow(0);
	    		else
	    			indexPane.selectRow(currentRow + 1);
	    	}
		}
	    else if (command.equals("QB_WINDOW_PREV_INDEX")) {
	    	CellEditor editor = criteriaTable.getCellEditor();
			if (editor != null) editor.stopCellEditing();

			// Moves the index panel selection up one row, wrapping from row 0 to the last row; no
			// selection picks row 0.
			int currentRow = indexPane.getSelectedRow();
	    	int count = indexPane.getRowCount();
	    	
	    	if (count != 0) {
	    		if (currentRow < 0)
	    			indexPane.selectRow(0);
	    		else if (currentRow == 0)
	    			indexPane.selectRow(count-1);
	    		else
	    			indexPane.selectRow(currentRow-1);
	    	}
		}
		else if (command.equals("QB_WINDOW_SHOW_DATATYPE")) {
			showDatatype = !showDatatype;
			updatePanes();
			toolBar.setResultsPaneSelected(showDatatype);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.show.datatype", String.valueOf(showDatatype));
		}
		else if (command.equals("QB_SQL_GENERATION_PARAMS")) {
			// Opens the SQL generation options popup just below the filters button.
			toolBar.optionsPanel.show(toolBar, toolBar.filtersAction.getX(),
				toolBar.filtersAction.getY() + toolBar.filtersAction.getHeight());
		}
		else if (command.equals(CHANGE_DATABASE)) {
			String newDatabase = (String)toolBar.databaseCombo.getSelectedItem();
			if (newDatabase != null) {
				// A failed database change returns early; changeDatabase has already shown the
				// error and reselected the old database.
				if (!changeDatabase(newDatabase, true))
					return;
			}
		}
		else if (command.equals("QB_SQL_GENERATION_QUOTE")) {
			// Quoting and qualification toggles regenerate the SQL without moving the caret, then
			// save the checkbox state.
			regenerateSql(false);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.quoteidentifiers", String.valueOf(toolBar.quoteIdentifiersBox.isSelected()));
		}
		else if (command.equals("QB_SQL_GENERATION_QUALIFY")) {
			regenerateSql(false);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.qualifytables", String.valueOf(toolBar.fullyQualifiedBox.isSelected()));
		}
		else if (command.equals("QB_SQL_GENERATION_DB_QUALIFY")) {
			regenerateSql(false);

			ProductSettings.getInstance().readProperties().setProperty("querybuilder.dbqualifytables", String.valueOf(toolBar.databaseQualifiedBox.isSelected()));
		}
		else if (command.equals("QB_QUERY_DB_RECONNECT")) {
			reconnect();
		}
		else if (command.equals("QB_WINDOW_LIMIT_USER_SCHEMA")) {
			setLimitUserSchema(!limitUserSchema);
		}
		else if (command.equals("QB_SQL_AUTOJOIN")) {
			ProductSettings.getInstance().readProperties().setProperty("querybuilder.autojoin", String.valueOf(toolBar.autoJoinBox.isSelected()));
		}
	}

	/**
	 * Pane indexes follow buildLayout: main 0 diagram, 1 criteria, 2 SQL/index split, 3 results;
	 * upper 0 SQL, 1 index.
	 */
	private void updatePanes() {
		setPaneVisible(mainPanes, 0, showDiagram);
		setPaneVisible(mainPanes, 1, showColumns);
		setPaneVisible(mainPanes, 3, showResults);
		setPaneVisible(upperPanes, 0, showSql);
		setPaneVisible(upperPanes, 1, showIndex);

		// the pane holding the SQL and index panes is shown when either of them is
		boolean upperPanesVisible = showSql || showIndex;
		setPaneVisible(mainPanes, 2, upperPanesVisible);
		getContentPane().repaint();
	}

	/**
	 * Disables as well as hides the pane; a missing pane at that index is ignored.
	 */
	private static void setPaneVisible(CollapsibleSplitPane splitPane, int paneIndex, boolean visible) {
		Component pane = splitPane.getPaneAt(paneIndex);
		if (pane != null) {
			pane.setEnabled(visible);
			pane.setVisible(visible);
		}
	}

	/**
	 * Open and full-query Save As both offer only the query-file filter; SQL-only saves use
	 * SqlFileFilter instead.
	 */
	protected FileFilter[] getFileFilters() {
		FileFilter[] filters = new FileFilter[1];
		filters[0] = new QueryFileFilter(this);
		return filters;
	}

	public void markModified() {
		if (loading) return;

		modified = true;
		updateTitles();
	}

	public void markSaved() {
		modified =  false;
		updateTitles();
	}

	/**
	 * Clears the diagram, shortcuts and result tabs after the same save prompt used by close, and
	 * leaves the query untitled and not modified.
	 */
	public void newQuery(String dirKey, boolean force) {
		int result = confirmSaveChanges(false, force);

		switch (result) {
			case CANCEL:
				return;
			case SAVE:
				if (!saveQuery(dirKey))
					return;
				break;
			case SAVE_AS:
				if (!saveQueryAs(dirKey, false))
					return;
				break;
			default:
				break;
		}

		clearAll();
		currentFile = null;
		markSaved();
	}

	/**
	 * Prompts about unsaved changes, then shows a file chooser starting from the remembered
	 * directory. On approval, the directory is remembered and the file is read with the encoding
	 * of the chosen filter, if it is an EncodedFileFilter.
	 */
	public void openQuery(String dirKey, boolean force) {
		int result = confirmSaveChanges(false, force);

		switch (result) {
			case CANCEL:
				return;
			case SAVE:
				if (!saveQuery(dirKey))
					return;
				break;
			case SAVE_AS:
				if (!saveQueryAs(dirKey, false))
					return;
				break;
			case DISCARD:
				markSaved();
				break;
			default:
				break;
		}


		File directory = getRememberedDirectory(ProductSettings.getProperties(), dirKey);

		JFileChooser chooser = (directory == null)? new JFileChooser() : new JFileChooser(directory);
		int fresult;
		String encoding = (currentEncoding != null)? currentEncoding : "";
		FileFilter filter = null;
		FileFilter[] filters = getFileFilters();

		// Preselects the encoded filter whose encoding matches currentEncoding. Otherwise it uses
		// the first filter, if that one is encoded. A later match overrides an earlier pick.
		if (filters != null) {
			for (int ix = 0; ix < filters.length; ix++) {
				if (filters[ix] != null) {
					chooser.addChoosableFileFilter(filters[ix]);

					if (filters[ix] instanceof EncodedFileFilter) {
						if (((EncodedFileFilter)filters[ix]).getEncoding().equals(encoding))
							filter = filters[ix];
						else if (ix == 0)
							filter = filters[ix];
					}
				}
			}
		}

		if (filter != null)
			chooser.setFileFilter(filter);

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fresult = chooser.showDialog(this, Messages.get("QueryBuilderFrame.Btn-Open", "Open"));
		if (fresult == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			rememberDirectory(ProductSettings.getProperties(), dirKey, file);
			filter = chooser.getFileFilter();
			encoding = null;
			if (filter instanceof EncodedFileFilter)
				encoding = ((EncodedFileFilter)filter).getEncoding();

			loadQueryFile(file, encoding);
		}
	}

	/**
	 * A non-empty encoding reads the file with that charset, and an unsupported one falls back to
	 * the platform default after printing the error. DataBinder restores the builder state, then
	 * the file and encoding become current and the query counts as saved. Any failure only shows a
	 * message naming the file.
	 */
	public void loadQueryFile(File file, String defaultEncoding) {
		boolean xml = false;
		if (defaultEncoding != null && defaultEncoding.length() > 0)
			xml = true;

	    FileInputStream in = null;
	    InputStreamReader reader = null;

		try {
			in = new FileInputStream(file);
			try {
				if (xml)
					reader = new InputStreamReader(in, defaultEncoding);
				else
					reader = new InputStreamReader(in);
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				xml = false;
				reader = new InputStreamReader(in);
			}

			new DataBinder().unmarshal(mainWindow, this, reader);
			reader.close();
			currentEncoding = defaultEncoding;
			currentFile = file;
			markSaved();
		}
		catch (Exception ex) {
			ex.printStackTrace();

			DialogUtils.showMessageWithTitle(this,
				Messages.getFormatted("QueryBuilderFrame.Msg-FailedOpen", "Failed to open \'{0}\'.", file.getAbsolutePath()),
				Messages.get("QueryBuilderFrame.OpenPaneTitle-Open", "Open"), JOptionPane.INFORMATION_MESSAGE);
		} finally {
			if (reader != null) {
				try { reader.close();} catch (Exception e) {}
			}
		}
	}

	/**
	 * Saves to the current file with its encoding, or falls back to Save As when the query has no
	 * file yet.
	 */
	private boolean saveQuery(String dirKey) {
		if (currentFile == null)
			return saveQueryAs(dirKey, false);
		else
			return writeQueryFile(currentFile, currentEncoding, false);
	}

	/**
	 * Asks for a target file, adds the default extension, and confirms an overwrite. Returns true
	 * only if the file was written.
	 */
	private boolean saveQueryAs(String dirKey, boolean sqlOnly) {
		// Remember the last used directory
		File directory = getRememberedDirectory(ProductSettings.getProperties(), dirKey);

		JFileChooser chooser = (directory == null)? new JFileChooser() : new JFileChooser(directory);
		int result;
		String encoding = currentEncoding;

		if (encoding == null)
			encoding = "";

		FileFilter filter = null;
		FileFilter[] filters = sqlOnly ? SqlFileFilter.createFilters() : getFileFilters();

		if (filters != null) {
			for (int ix = 0; ix < filters.length; ix++) {
				if (filters[ix] != null) {
					chooser.addChoosableFileFilter(filters[ix]);
					if (filters[ix] instanceof EncodedFileFilter) {
						if (((EncodedFileFilter)filters[ix]).getEncoding().equals(encoding))
							filter = filters[ix];
						else if (ix == 0)
							filter = filters[ix];
					}
				}
			}
        }

        if (filter != null)
			chooser.setFileFilter(filter);

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String title = "";
        if(sqlOnly)
        	title = Messages.get("QueryBuilderFrame.DialogTitle-SaveSQLAs", "Save SQL As");
        else
        	title = Messages.get("QueryBuilderFrame.DialogTitle-SaveAs", "Save As");
        result = chooser.showDialog(this, title);

        if (result == JFileChooser.APPROVE_OPTION) {
            File file = withExtension(chooser.getSelectedFile(), sqlOnly);
			rememberDirectory(ProductSettings.getInstance().readProperties(), dirKey, file);

			if (file.exists()) {
				int what = DialogUtils.showOptionDialog(this,
                   Messages.get("QueryBuilderFrame.Msg-OverwriteFile", "This file already exists. Do you want to overwrite it?"),
                   Messages.get("QueryBuilderFrame.OptionPaneTitle-Overwrite", "Overwrite"),
                   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Any answer but Yes, including closing the dialog, abandons the save.
                if (what != JOptionPane.YES_OPTION)
                    return false;
            } else {
                try {
                    // The new file is created here because writeQueryFile rejects files that
                    // File.canWrite reports as not writable, which includes files that do not
                    // exist.
                    file.createNewFile();
                } catch (IOException e) {
                    DialogUtils.showMessageWithTitle(this,
                    	Messages.get("QueryBuilderFrame.Msg-FailedCreateFile", "Failed to create new file."),
                    	Messages.get("QueryBuilderFrame.OptionPaneTitle-NewFile", "New File"), JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }

			// The encoding comes from the filter chosen in the dialog, so picking a different
			// encoded filter changes the charset of this save.
			filter = chooser.getFileFilter();
			encoding = null;
			if (filter instanceof EncodedFileFilter)
				encoding = ((EncodedFileFilter)filter).getEncoding();

			return writeQueryFile(file, encoding, sqlOnly);
		} else {
			return false;
		}
	}

	/**
	 * A null or empty encoding writes with the platform default charset, and an unsupported one
	 * falls back to it after printing the error. On success of a full query save the file and
	 * encoding become current and the query counts as saved. Any failure shows a message and
	 * returns false.
	 */
	public boolean writeQueryFile(File file, String encoding, boolean sqlOnly) {
        // Checked before any stream is opened, so a read-only target is reported without touching
        // the file.
        if (!file.canWrite()) {
            DialogUtils.showMessageWithTitle(this,
            	Messages.getFormatted("QueryBuilderFrame.Msg-AccessDenied", "The file \'{0}\' is read-only. Access was denied", file.getAbsolutePath()),
 				Messages.get("QueryBuilderFrame.OptionPaneTitle-AccessDenied", "Access Denied"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (encoding == null)
			encoding = "";

        try {
			FileOutputStream out = new FileOutputStream(file);
			OutputStreamWriter writer = null;

    	    try {
				if (encoding.length() < 1)
					writer = new OutputStreamWriter(out);
				else
					writer = new OutputStreamWriter(out, encoding);
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				writer = new OutputStreamWriter(out);
			}

			// An SQL-only save writes just the editor text and leaves the current file, encoding
			// and modified state unchanged.
			if (sqlOnly)
				writer.write(sqlEditor.getText());
			else
				new DataBinder().marshal(this, writer);

            writer.close();
			out.flush();
			out.close();

			if (!sqlOnly) {
				currentFile = file;
				currentEncoding = encoding;
				if(encoding == null)
					encoding = "";

				markSaved();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();

			DialogUtils.showMessageWithTitle(this,
				Messages.getFormatted("QueryBuilderFrame.Msg-FailedToSave", "Failed to save \'{0}\'.", file.getAbsolutePath()),
				Messages.get("QueryBuilderFrame.OptionPaneTitle-Save", "Save"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	/**
	 * Default extensions: "sql" for SQL-only files, "xqb" for query files.
	 */
	public String getFileExtension(boolean sqlOnly) {
		return sqlOnly ? "sql" : "xqb";
	}

	/**
	 * Adds the extension only when the name has no dot at all. For a query file, "report" becomes
	 * "report.xqb", while "report.txt" and "report.XQB" stay as given.
	 */
	private File withExtension(File file, boolean sqlOnly) {
		File result = file;
		String ext = getFileExtension(sqlOnly);

		if (ext != null && ext.length() > 0) {
		    ext = "." + ext;

			String name = file.getName();
			String testName = name.toUpperCase();
			if (!testName.endsWith(ext.toUpperCase()) && testName.indexOf('.') == -1) {
				File parent = file.getParentFile();
				result = new File(parent, file.getName() + ext);
			}
		}

		return result;
	}

	private String getDisplayName() {
		return currentFile != null? currentFile.getName() : Messages.get("QueryBuilderFrame.Label-NewQuery", "New Query");
	}

	/**
	 * Returns NOT_MODIFIED without a prompt when nothing changed. An untitled query with
	 * forceDiscard returns DISCARD silently. Otherwise the dialog's button index maps to a result:
	 * untitled queries offer Save As instead of Save, and execEditEnabled adds Discard All.
	 * Closing the dialog counts as Cancel.
	 */
	private int confirmSaveChanges(boolean execEditEnabled, boolean forceDiscard) {
		if (!modified) return NOT_MODIFIED;

		int result = JOptionPane.YES_OPTION;
		int type = JOptionPane.YES_NO_CANCEL_OPTION;
		int plType = JOptionPane.QUESTION_MESSAGE;
		String cancel = Messages.get("QueryBuilderFrame.Btn-Cancel", "Cancel");

		if (currentFile == null) {
			if (forceDiscard)
				return DISCARD;

			if (execEditEnabled) {
				result = DialogUtils.showCustomOptionDialog(this,
					Messages.getFormatted("QueryBuilderFrame.Msg-SaveIt", "{0} was modified, save it?", getDisplayName()),
					Messages.get("QueryBuilderFrame.OptionPaneTitle-FileModified", "File modified"), type, plType, null,
					new String[] {Messages.get("QueryBuilderFrame.Option-DSaveAs", "Save As..."),
								  Messages.get("QueryBuilderFrame.Option-DDiscard", "Discard"),
								  Messages.get("QueryBuilderFrame.Option-DDiscardAll", "Discard All"), cancel}, cancel);
				switch (result) {
					case JOptionPane.CLOSED_OPTION:
					case 3:
						return CANCEL;
					case 0:
						return SAVE_AS;
					case 1:
						return DISCARD;
					case 2:
						return DISCARD_ALL;
				}
			}
			else {
				result = DialogUtils.showCustomOptionDialog(this,
					Messages.getFormatted("QueryBuilderFrame.Msg-WasModified", "{0} was modified, save it?", getDisplayName()),
					Messages.get("QueryBuilderFrame.OptionPaneTitle-DocModified", "File modified"), type, plType, null,
					new String[] {Messages.get("QueryBuilderFrame.Option-DocSaveAs", "Save As..."),
								  Messages.get("QueryBuilderFrame.Option-DocDiscard", "Discard"), cancel}, cancel);
				switch (result) {
					case JOptionPane.CLOSED_OPTION:
					case 2:
						return CANCEL;
					case 0:
						return SAVE_AS;
					case 1:
						return DISCARD;
				}
			}

			return result;
		}


		// A query with a file offers Save; without execEditEnabled it also offers Save As, so
		// index 1 means Save As here but Discard in the other variant.
		if (execEditEnabled) {
			result = DialogUtils.showCustomOptionDialog(this,
				Messages.getFormatted("QueryBuilderFrame.Msg-FileModFile", "File \'{0}\' was modified, save it?", currentFile.getName()),
				Messages.get("QueryBuilderFrame.OptionPaneTitle-FileMod", "File modified"), type, plType, null,
				new String[] {Messages.get("QueryBuilderFrame.Option-FileSave", "Save"),
				              Messages.get("QueryBuilderFrame.Option-FileDiscard", "Discard"),
							  Messages.get("QueryBuilderFrame.Option-FileDiscardAll", "Discard All"), cancel}, cancel);
			switch (result) {
				case JOptionPane.CLOSED_OPTION:
				case 3:
				case 4:
					return CANCEL;
				case 0:
					return SAVE;
				case 1:
					return DISCARD;
				case 2:
					return DISCARD_ALL;
			}
		} else {
			result = DialogUtils.showCustomOptionDialog(this,
				Messages.getFormatted("QueryBuilderFrame.Msg-FileModSaveIt", "File \'{0}\' was modified, save it?", currentFile.getName()),
				Messages.get("QueryBuilderFrame.OptionPaneTitle-FileModMod", "File modified"), type, plType, null,
				new String[] {Messages.get("QueryBuilderFrame.Option-Save", "Save"),
							  Messages.get("QueryBuilderFrame.Option-SaveAs", "Save As..."),
							  Messages.get("QueryBuilderFrame.Option-Discard", "Discard"), cancel}, cancel);
			switch (result) {
				case JOptionPane.CLOSED_OPTION:
				case 3:
				case 4:
					return CANCEL;
				case 0:
					return SAVE;
				case 1:
					return SAVE_AS;
				case 2:
					return DISCARD;
			}
		}

		return result;
	}

	public WorkspaceFrame getMainWindow() {
		return mainWindow;
	}

	public ActionListener getParentListener() {
		return parentListener;
	}

	public QueryToolBar getToolBar() {
		return toolBar;
	}

	public QueryShortcutBar getTableShortcutPanel() {
		return tableShortcutPanel;
	}

	public Connection getConnection() {
		return _conn;
	}

	public ConnectionProfile getConnectionInfo() {
		return connectionInfo;
	}

	public JoinOptions getIdentifierQuoter() {
		return identifierQuoter;
	}

	public AggregateFunctionList getSqlGenerator() {
		return sqlGenerator;
	}

	public OperatorList getSqlOptions() {
		return sqlOptions;
	}

	public String getCurrentDatabase() {
		return currentDatabase;
	}

	public DbObjectInfo2 getQueryDocument() {
		return queryDocument;
	}

	/**
	 * Quote markers apply only while the quote identifiers box is ticked; otherwise identifiers
	 * are emitted unquoted.
	 */
	String getQuotePrefix() {
		return toolBar.quoteIdentifiersBox.isSelected() ? quotePrefix : "";
	}

	void setQuotePrefix(String quotePrefix) {
		this.quotePrefix = quotePrefix;
	}

	String getQuoteSuffix() {
		return toolBar.quoteIdentifiersBox.isSelected() ? quoteSuffix : "";
	}

	void setQuoteSuffix(String quoteSuffix) {
		this.quoteSuffix = quoteSuffix;
	}

	boolean isLimitUserSchema() {
		return limitUserSchema;
	}

	/**
	 * Also records the new value in the product properties so it persists.
	 */
	void setLimitUserSchema(boolean limitUserSchema) {
		this.limitUserSchema = limitUserSchema;

		Properties props = ProductSettings.getInstance().readProperties();
		props.setProperty("querybuilder.limituserschema", String.valueOf(this.limitUserSchema));
	}

	public QueryDesktopPane getDiagramPane() {
		return diagramPane;
	}

	public IndexPanel getIndexPane() {
		return indexPane;
	}

	public QueryGridModel getCriteriaModel() {
		return criteriaModel;
	}

	/**
	 * Rebuilds the SQL from the diagram and grid and formats it with keyword and full upper-casing
	 * turned off. The editor and modified flag change only when the text differs, so regenerating
	 * an unchanged query does not mark it dirty.
	 */
	void regenerateSql(boolean moveCaret) {
		StringBuilder formattedSql = new StringBuilder();
		FormatOptions settings = FormatOptions.createDefault();

		settings.setUpperCaseKeywords(false);
		settings.setUpperCaseAll(false);
		SqlFormatter.formatSql(buildSql(), formattedSql, settings);
		String newSql = formattedSql.toString();

		if (!newSql.equals(sqlEditor.getText())) {
			sqlEditor.setText(newSql);
			if (moveCaret)
				sqlEditor.setCaretPosition(newSql.length());

			markModified();
		}
	}

	/**
	 * Joins the first SELECT and, when the diagram reports a join warning, a second SELECT with
	 * UNION. The second uses the alternate join keywords and conditions gathered alongside. GROUP
	 * BY and ORDER BY are appended once, after both.
	 */
	private StringBuilder buildSql() {
		StringBuilder whereClause = new StringBuilder();
		StringBuilder whereClauseUnion = new StringBuilder();
		StringBuilder[] builders = buildFromClause(whereClause, whereClauseUnion);
		StringBuilder select = buildSelectStatement(builders[0].toString(), whereClause.toString());
		boolean queriesUnioned = diagramPane.hasJoinWarning();

		if (queriesUnioned) {
			appendText(select, "UNION");
			appendBuilder(select, buildSelectStatement(builders[1].toString(), whereClauseUnion.toString()));
		}

		StringBuilder groupBy = buildGroupBy();
		if (groupBy.length() > 0) {
			appendText(select, "group by");
			appendBuilder(select, groupBy);
		}

		StringBuilder orderBy = buildOrderBy();
		if (orderBy.length() > 0) {
			appendText(select, "order by");
			appendBuilder(select, orderBy);
		}

		return select;
	}

	/**
	 * Uses "*" when no column is output but there are tables. When the select list, FROM and WHERE
	 * are all empty, the result is empty and no "select" keyword is written.
	 */
	private StringBuilder buildSelectStatement(String fromClause, String whereClause) {
		StringBuilder select = new StringBuilder();
		StringBuilder selectStatement = new StringBuilder();
		StringBuilder selectList = buildSelectList();

		if (selectList.length() > 0)
			appendBuilder(selectStatement, selectList);
		else if (fromClause.length() > 0)
			appendText(selectStatement, "*");

		if (fromClause.length() > 0) {
			appendText(selectStatement, "from");
			appendText(selectStatement, fromClause);
		}

		StringBuilder where = buildWhereClause(whereClause);
		if (where.length() > 0) {
			appendText(selectStatement, "where");
			appendBuilder(selectStatement, where);
		}

		if (selectStatement.length() > 0) {
			appendText(select, "select");
			appendBuilder(select, selectStatement);
		}

		return select;
	}

	/**
	 * Comma-joins the select expression of each output row, skipping rows whose expression is
	 * blank.
	 */
	private StringBuilder buildSelectList() {
		StringBuilder selectList = new StringBuilder();
		for (QueryColumn column: criteriaModel.getRows()) {
			if (column.isOutput()) {
				String selectExpression = column.getSelectExpression(getQuotePrefix(), getQuoteSuffix(), connectionInfo);

				if (!GuiUtils.isBlank(selectExpression)) {
					if (selectList.length() > 0)
						selectList.append(",");

					appendText(selectList, selectExpression);
				}
			}
		}
		return selectList;
	}

	/**
	 * Splits diagram tables into groups linked by joins. Each group becomes one FROM item, and the
	 * items are joined by the connection's table separator. Join conditions that belong in WHERE
	 * are gathered in the two global builders, one for each side of a union.
	 */
	private StringBuilder[] buildFromClause(StringBuilder globalWhereClause, StringBuilder globalWhereClauseUnion) {
		StringBuilder fromClause = new StringBuilder();
		StringBuilder fromClauseUnion = new StringBuilder();
		List<Set<QueryTable>> tableGroups = new ArrayList<Set<QueryTable>>();
		Set<QueryTable> ungrouped = diagramPane.getTableModels();

		// The loop ends only because collectConnectedTables removes each table it groups from this
		// set.
		while (ungrouped.size() > 0) {
			QueryTable next = (QueryTable)ungrouped.toArray()[0];
			tableGroups.add(collectConnectedTables(next, ungrouped));
		}

		Collections.sort(tableGroups, new SetSizeComparator(this));
		boolean queriesUnioned = diagramPane.hasJoinWarning();

		for (Set<QueryTable> components: tableGroups) {
			StringBuilder[] builders = null;

			// A table without joins is just its aliased name. Informix names are never quoted,
			// here and in join operands.
			if (components.size() == 1) {
				QueryTable queryTable = (QueryTable)components.toArray()[0];
				builders = new StringBuilder[] {new StringBuilder(queryTable.aliasedName(
					qualifiedTableName(queryTable),
					connectionInfo.isInformix()? "" : getQuotePrefix(), connectionInfo.isInformix()? "" : getQuoteSuffix()))};
			}
			else
				builders = buildTableGroup(components, globalWhereClause, globalWhereClauseUnion);

			String sqlComma = identifierQuoter.getTableSeparator();
			if (fromClause.length() > 0) {
				appendWithSpace(fromClause, sqlComma, ",");
			}
			appendBuilder(fromClause, builders[0]);

			if (queriesUnioned) {
				if (fromClauseUnion.length() > 0) {
					appendWithSpace(fromClauseUnion, sqlComma, ",");
				}
				// A single-table group has no union variant, so its one builder is reused for the
				// union FROM.
				appendBuilder(fromClauseUnion, builders.length > 1 ? builders[1] : builders[0]);
			}
		}

		return new StringBuilder[] {fromClause, fromClauseUnion};
	}

	/**
	 * Depth-first collection of every table reachable through joins from next. Each table is
	 * removed from ungrouped when it is reached, which stops cycles from being visited twice.
	 */
	private Set<QueryTable> collectConnectedTables(QueryTable next, Set<QueryTable> ungrouped) {
		Set<QueryTable> connectedSet = new HashSet<QueryTable>();
		connectedSet.add(next);
		ungrouped.remove(next);

		for (JoinLink join: next.getJoins()) {
			QueryTable queryTable = join.sourceTable.getTableModel();

			if (join.sourceTable.getTableModel() == next)
				queryTable = join.targetTable.getTableModel();

			if (ungrouped.contains(queryTable))
				connectedSet.addAll(collectConnectedTables(queryTable, ungrouped));
		}

		return connectedSet;
	}

	/**
	 * Starts the join walk at the table with the most joins, keeping the first one found on ties,
	 * so the FROM text begins from the best-connected table.
	 */
	private StringBuilder[] buildTableGroup(Set<QueryTable> components, StringBuilder globalWhereClause, StringBuilder globalWhereClauseUnion) {
		StringBuilder result = new StringBuilder();
		StringBuilder resultUnion = new StringBuilder();

		Set<JoinLink> javaSqlVisitedJoins = new HashSet<JoinLink>();
		Set<QueryTable> sql92VisitedTables = new HashSet<QueryTable>();
		QueryTable highestConnectivityTable = null;

		for (QueryTable queryTable: components) {
			if (highestConnectivityTable == null)
				highestConnectivityTable = queryTable;
			if (queryTable.getJoinCount() > highestConnectivityTable.getJoinCount())
				highestConnectivityTable = queryTable;
		}

		walkJoins(highestConnectivityTable, javaSqlVisitedJoins, sql92VisitedTables, result, resultUnion, globalWhereClause, globalWhereClauseUnion);

		return new StringBuilder[] {result, resultUnion};
	}

	/**
	 * For each table, joins whose far table is already in the FROM text are appended first, which
	 * closes cycles. The rest are deferred, then appended one by one, each followed by a walk from
	 * its far table. javaSqlVisitedJoins stops any join from being written twice.
	 */
	private void walkJoins(QueryTable queryTable, Set<JoinLink> javaSqlVisitedJoins, Set<QueryTable> sql92VisitedTables,
		StringBuilder result, StringBuilder resultUnion, StringBuilder globalWhereClause, StringBuilder globalWhereClauseUnion) {

		List<JoinLink> reverseList = new ArrayList<JoinLink>();
		QueryTable targetTable;

		for (JoinLink join: queryTable.getJoins()) {
			if (javaSqlVisitedJoins.contains(join))
				continue;

			targetTable = join.sourceTable.getTableModel();

			if (join.sourceTable.getTableModel() == queryTable)
				targetTable = join.targetTable.getTableModel();

			if (sql92VisitedTables.contains(targetTable)) {
				appendJoin(join, sql92VisitedTables, result, resultUnion, globalWhereClause, globalWhereClauseUnion);
				javaSqlVisitedJoins.add(join);
			}
			else
				reverseList.add(join);
		}

		for (JoinLink join: reverseList) {
			if (javaSqlVisitedJoins.contains(join))
				continue;

			appendJoin(join, sql92VisitedTables, result, resultUnion, globalWhereClause, globalWhereClauseUnion);
			javaSqlVisitedJoins.add(join);

			targetTable = join.sourceTable.getTableModel();

			if (join.sourceTable.getTableModel() == queryTable)
				targetTable = join.targetTable.getTableModel();

			walkJoins(targetTable, javaSqlVisitedJoins, sql92VisitedTables, result, resultUnion, globalWhereClause, globalWhereClauseUnion);
		}
	}

	/**
	 * Writes one join into the FROM text and its union variant. The first join writes "left
	 * keyword right"; later joins add only operands whose table is not yet in the visited set. The
	 * condition then goes after "on" (or "and" when no table was added) for SQL-99 syntax, or into
	 * the global WHERE text otherwise.
	 */
	private void appendJoin(JoinLink join, Set<QueryTable> sql92VisitedTables, StringBuilder result, StringBuilder resultUnion,
		StringBuilder globalWhereClause, StringBuilder globalWhereClauseUnion) {

		String sourceTable = qualifiedTableName(join.sourceTable.getTableModel());
		String targetTable = qualifiedTableName(join.targetTable.getTableModel());

		String leftOperand = join.sourceExpression(sourceTable, connectionInfo.isInformix()? "" : getQuotePrefix(), connectionInfo.isInformix()? "" : getQuoteSuffix());
		String rightOperand = join.targetExpression(targetTable, connectionInfo.isInformix()? "" : getQuotePrefix(), connectionInfo.isInformix()? "" : getQuoteSuffix());

		boolean tablesAdded = false;
		String[] joinTypes = join.getJoinKeywords();
		boolean queriesUnioned = diagramPane.hasJoinWarning();

		if (result.length() <= 0) {
			appendText(result, leftOperand);
			appendWithSpace(result, joinTypes[0], ",");
			appendText(result, rightOperand);
			tablesAdded = true;
		} else {
			if (!sql92VisitedTables.contains(join.sourceTable.getModel())) {
				appendWithSpace(result, joinTypes[0], ",");
				appendText(result, leftOperand);
				tablesAdded = true;
			}

			if (!sql92VisitedTables.contains(join.targetTable.getModel())) {
				appendWithSpace(result, joinTypes[0], ",");
				appendText(result, rightOperand);
				tablesAdded = true;
			}
		}

		if (queriesUnioned) {
			if (resultUnion.length() <= 0) {
				appendText(resultUnion, leftOperand);
				appendWithSpace(resultUnion, joinTypes.length > 1 ? joinTypes[1] : joinTypes[0], ",");
				appendText(resultUnion, rightOperand);
				tablesAdded = true;
			} else {
				if (!sql92VisitedTables.contains(join.sourceTable.getModel())) {
					appendWithSpace(resultUnion, joinTypes.length > 1 ? joinTypes[1] : joinTypes[0], ",");
					appendText(resultUnion, leftOperand);
					tablesAdded = true;
				}

				if (!sql92VisitedTables.contains(join.targetTable.getModel())) {
					appendWithSpace(resultUnion, joinTypes.length > 1 ? joinTypes[1] : joinTypes[0], ",");
					appendText(resultUnion, rightOperand);
					tablesAdded = true;
				}
			}
		}

		// Both tables are marked visited before the condition check, so a join with an empty
		// condition still counts them as written.
		sql92VisitedTables.add(join.sourceTable.getTableModel());
		sql92VisitedTables.add(join.targetTable.getTableModel());

		String[] joinClause = join.buildConditionSql(connectionInfo, getQuotePrefix(), getQuoteSuffix());
		// An empty condition on either side of a union leaves only the tables in the text, with no
		// "on" clause or WHERE term.
		if (joinClause[0].length() <= 0 || (joinClause.length > 1 && joinClause[1].length() <= 0))
			return;

		if(join.getJoinOptions().getJoinSyntax() == JoinType.JOIN_SQL99) {
			appendText(result, tablesAdded ? "on" : "and");
			appendText(result, joinClause[0]);
			if(queriesUnioned) {
				appendText(resultUnion, tablesAdded ? "on" : "and");
				appendText(resultUnion, joinClause.length > 1 ? joinClause[1]:joinClause[0]);
			}
		}
		else
		{
			if (globalWhereClause.length() > 0)
				appendText(globalWhereClause, "and");
			appendText(globalWhereClause, joinClause[0]);
			if(queriesUnioned) {
				if (globalWhereClauseUnion.length() > 0)
					appendText(globalWhereClauseUnion, "and");
				appendText(globalWhereClauseUnion, joinClause.length > 1 ? joinClause[1]:joinClause[0]);
			}
		}
	}

	/**
	 * Builds four segments, one for the criteria column and one for each of three OR columns.
	 * Conditions in the same segment are joined with "and", and the segments with "or". A segment
	 * containing " and " is put in parentheses when more than one segment is non-empty. Example:
	 * criteria a=1 and b=2 plus OR a=3 give "(a=1 and b=2) or a=3".
	 */
	private StringBuilder buildWhereClause(String globalWhereClause) {
		final int OCCURRENCES = 4;
		StringBuilder whereClause = new StringBuilder();

		StringBuilder[] whereClauseSegments = new StringBuilder[] {
			new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()};

		for (QueryColumn column: criteriaModel.getRows()) {
			// Rows not tied to a table add no conditions.
			if (column.getTable() == null)
				continue;

			for (int ix = 0; ix < OCCURRENCES; ix++) {
				String logicalString = ix == 0 ?
					column.getWhereClause(connectionInfo, getQuotePrefix(), getQuoteSuffix()) :
					column.getOrClause(connectionInfo, getQuotePrefix(), getQuoteSuffix(), ix - 1);

				if (logicalString.length() > 0) {
					if (whereClauseSegments[ix].length() > 0)
						appendText(whereClauseSegments[ix], "and");
					appendText(whereClauseSegments[ix], logicalString);
				}
			}
		}

		int nonEmpty = 0;
		for (int ix = 0; ix < OCCURRENCES; ix++) {
			if (whereClauseSegments[ix].length() > 0)
				nonEmpty++;
		}

		for (int ix = 0; ix < OCCURRENCES; ix++) {
			if (whereClauseSegments[ix].length() > 0) {
				if (whereClause.length() > 0)
					appendText(whereClause, "or");

				if (nonEmpty > 1 && whereClauseSegments[ix].indexOf(" and ") != -1)
					appendText(whereClause, "(" + whereClauseSegments[ix] + ")");
				else
					appendBuilder(whereClause, whereClauseSegments[ix]);
			}
		}

		// Join conditions from the FROM walk come first, followed by "and". Criteria containing "
		// or " are wrapped so the join stays outside them: "t1.id = t2.id and ((a=1 and b=2) or
		// a=3)". With no criteria only the join conditions remain.
		if (globalWhereClause.length() > 0 && whereClause.length() > 0) {
			if (whereClause.indexOf(" or ") != -1)
				whereClause.insert(0, "(").append(")");
			prependText(whereClause, "and");
		}

		prependText(whereClause, globalWhereClause);

		return whereClause;
	}

	/**
	 * Lists the grid's sorted rows with their sort direction. With the union in play, ordering is
	 * by ordinal position (1, 2, ...) where the quoter calls for it or the RDBMS is Informix, or
	 * else by unqualified column. Without the union, qualified column names are used.
	 */
	private StringBuilder buildOrderBy() {
		StringBuilder result = new StringBuilder();
		boolean orderByPosition = diagramPane.hasJoinWarning();
		int ordinalNumber = 1;

		for (QueryColumn column: criteriaModel.getSortedRows()) {
			if (result.length() > 0)
				result.append(",");

			String orderByClause = "";
			if (orderByPosition && (identifierQuoter.usesOrdinalOrderBy() || identifierQuoter.isInformix()))
				orderByClause = String.valueOf(ordinalNumber++);
			else if (orderByPosition)
				orderByClause = column.getColumnSql(connectionInfo, getQuotePrefix(), getQuoteSuffix());
			else
				orderByClause = column.getQualifiedColumnSql(connectionInfo, getQuotePrefix(), getQuoteSuffix());

			appendText(result, orderByClause);
			appendText(result, column.getSortDirectionSql());
		}
		return result;
	}

	/**
	 * Only rows whose group-by value is exactly "Group By" are listed, qualified and with their
	 * sort direction text.
	 */
	private StringBuilder buildGroupBy() {
		StringBuilder result = new StringBuilder();

		for (QueryColumn column : criteriaModel.getRows()) {
			if (!"Group By".equals(column.getGroupBy())) continue;
			if (result.length() > 0)
				result.append(",");
			appendText(result, column.getQualifiedColumnSql(connectionInfo, getQuotePrefix(), getQuoteSuffix()));
			appendText(result, column.getSortDirectionSql());
		}

		return result;
	}

	/**
	 * Database qualification is forced by the toolbar box, or applied when the table's database
	 * differs from the current one, compared case-insensitively. Schema qualification follows the
	 * fully qualified box.
	 */
	String qualifiedTableName(QueryTable queryTable) {
		boolean alwaysQualified = toolBar.databaseQualifiedBox.isSelected() ? true :
			!queryTable.getDatabase().equalsIgnoreCase(currentDatabase);
		return SchemaObject4.buildFullName(
			connectionInfo,
			alwaysQualified,
			toolBar.fullyQualifiedBox.isSelected(),
			getQuotePrefix(), getQuoteSuffix(),
			queryTable.getDatabase(), queryTable.getSchema(), queryTable.getName());
	}

	/**
	 * Returns the toolbar's max-results value.
	 */
	public int getToolBarIndex() {
		return toolBar.getMaxResults();
	}

	public void clearResultTabs() {
		resultTabs.removeAll();
	}

	public void hideResultTabs () {
		resultTabs.setVisible(false);
	}


	public void addTab (String title, Icon icon, Component component) {
		resultTabs.addTab(title, icon, component);
	}

	public int indexOfResultTab(String title) {
		return resultTabs.indexOfTab(title);
	}

	/**
	 * Returns the selected result tab's title, or "" when there are no tabs or the title is null.
	 */
	public String getSelectedTabTitle() {
		if (resultTabs.getTabCount() > 0) {
			int index = resultTabs.getSelectedIndex();
			String result = resultTabs.getTitleAt(index);
			return result == null ? "" : result;
		}

		return "";
	}

	public void setStatusText2(String text, Coloring coloring) {
		Utilities.setStatusText(sqlEditor, text, coloring);
	}

	public void setStatusText(String text) {
		Utilities.setStatusText(sqlEditor, text);
	}

	public void setCriteriaItems (List<QueryTableSpec> list) {
		criteriaModel.setQueryResults(list);
	}

	/**
	 * Enables or disables the first JButton among the toolbar's direct children whose command
	 * matches. Nested buttons and unknown commands are left alone.
	 */
	void setButtonEnabled (String command, boolean value) {
		Component components[] = toolBar.getComponents();
		for (int ix =  0; ix < components.length; ix++) {
			if (components[ix] instanceof JButton) {
				JButton button = (JButton)components[ix];
				if (button.getActionCommand().equals(command)) {
					button.setEnabled(value);
					return;
				}
			}
		}
	}

	/**
	 * Replaces the combo contents and keeps the list for the add-table dialog. An empty
	 * currentDatabase takes the combo's selected item, which a freshly filled default combo model
	 * sets to the first name added.
	 */
	public void setDatabaseList (ArrayList<String> databases) {
		tableNames = databases;

		toolBar.databaseCombo.removeAllItems();
		Iterator iterator = databases.iterator();
		while (iterator.hasNext())
			toolBar.databaseCombo.addItem(iterator.next());

		if (currentDatabase == null || currentDatabase.length() == 0)
			currentDatabase = (String)toolBar.databaseCombo.getSelectedItem();
	}

	/**
	 * Returns false when either name is null or the database is unchanged. The default schema is
	 * still refreshed from the first schema name in each of these cases except a null name. When
	 * useConnection is set, the connection switches first; on failure the combo is reset to the
	 * old database.
	 */
	public boolean changeDatabase(String newDatabase, boolean useConnection) {
		if (currentDatabase == null || newDatabase == null)
			return false;

		String defaultSchema = "";
		String schemas[] = connectionInfo.getSchemaNames(_conn);
		if (schemas != null && schemas.length > 0)
			defaultSchema = schemas[0];

		toolBar.setSchema(defaultSchema);
		if (!currentDatabase.equals(newDatabase)) {
			boolean failed = false;
			if (useConnection) {
				try {
					connectionInfo.useDatabase(_conn, newDatabase);
				} catch (SQLException e) {
					DialogUtils.showMessageWithTitle(this,
						Messages.getFormatted("QueryBuilderFrame.Msg-FailedChangeDB", "Failed to change database: {0}", e.getMessage()),
						Messages.get("QueryBuilderFrame.OptionPaneTitle-ChangeDB", "Change Database"), JOptionPane.WARNING_MESSAGE);
					failed = true;
				}
			}

			if (failed == true) {
				currentDatabase =  toolBar.selectDatabase(currentDatabase);
				return false;
			}

			//	Update table catalog for qualified name
			boolean updated = false;

			// Unless tables are database-qualified, tables on the old database are moved to the
			// new one. Every diagram component is cast to QueryTableFrame here.
			if (!toolBar.databaseQualifiedBox.isSelected()) {
				Component components[] = diagramPane.getComponents();
				for (Component component : components) {
					if (((QueryTableFrame) component).getTableModel().replaceDatabase(currentDatabase, newDatabase))
						updated = true;
				}
			}

			if(updated)
				markModified();

			// The combo is updated last and its answer becomes currentDatabase. SQL is regenerated
			// only if some table's database was rewritten.
			currentDatabase = toolBar.selectDatabase(newDatabase);
			if(updated)
				regenerateSql(false);
			return true;
		}
		return false;
	}

//	==================================================================
//	Execute Edit Method :
//	==================================================================
	public void executeEdit(QueryTable[] tables) {
 		// Runs the edit session on a separate thread for all given tables, passing a 2000 ms value
 		// to the thread.
 		new QueryExecutionThread(mainWindow, this, connectionInfo, _conn, tables, 2000L).start();
	}

//	==================================================================
//	Call Back Method:
//	==================================================================
	@Override
	public String getTitle() {
		String displayString = connectionInfo == null
			? Messages.get("QueryBuilderFrame.Title-NoConnection", "No connection")
			: connectionInfo.getName();
		return Messages.getFormatted("QueryBuilderFrame.Title-QueryBuilder", "Query Builder [{0}]", displayString);
	}

	/**
	 * Appends the file or "New Query" name, with a trailing "*" while modified, e.g. "Query
	 * Builder [prod] [report.xqb*]".
	 */
	public void updateTitles() {
		if (modified)
			setTitle(getTitle() + " [" + getDisplayName() + "*]");
		else
			setTitle(getTitle() + " [" + getDisplayName() + "]");
	}

	/**
	 * Shortcuts are cleared only when the panel persists them per query file; application-wide
	 * shortcuts survive a new query.
	 */
	void clearAll() {
		if (tableShortcutPanel.isQueryFilePersist())
			tableShortcutPanel.clearAll();

		diagramPane.removeAll();
		diagramPane.repaint();
		clearResultTabs();
	}

//	==================================================================
//	Properties:
//	==================================================================
	public void setLoading (boolean value) {
		loading = value;
	}

	/**
	 * Pane heights report 0 for hidden panes, so callers can save the layout without checking
	 * visibility.
	 */
	public int getDiagramHeight () {
		return showDiagram ? diagramScroll.getHeight() : 0;
	}

	public int getColumnsHeight () {
		return showColumns ? criteriaScrollPane.getHeight() : 0;
	}

	public int getSqlHeight () {
		return showSql ? sqlScroll.getHeight() : 0;
	}

	public int getResultsHeight () {
		return showResults ? resultTabs.getHeight() : 0;
	}

	public boolean isNoviceMode() {
		return noviceMode;
	}

	public boolean hasUserSchemaLimit() {
		return limitUserSchema;
	}

	public JEditorPane getSqlEditor() {
		return sqlEditor;
	}

	/**
	 * Serializes each open pivot view's layout into its settings object. A parser configuration
	 * error is printed and that view is skipped while the others are still saved.
	 */
	public void savePivotTables() {
		//	Store the current layout of each pivot table in its settings
		if(pivotPanel != null) {
			for(PivotTableResultsView pivotView : pivotPanel.getResultPanels()) {
				ObjectFilterState pivotState = pivotView.getPivotSettings();

				try {
					pivotState.setDocument(PivotTablePersistenceUtils.save(pivotView.getPivotTablePane()));
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public List<ChartModel> getPivotSpecs() {
		return pivotSpecs;
	}

	public void setPivotSpecs(List<ChartModel> pivotSpecs) {
		this.pivotSpecs = pivotSpecs;
	}

	public List<ObjectFilterState> getPivotStates() {
		return pivotStates;
	}

	public void setPivotStates(List<ObjectFilterState> pivotStates) {
		this.pivotStates = pivotStates;
	}

	public ResultsetPanel getPivotPanel() {
		return pivotPanel;
	}

	public ResultsetTabs getResultsViewer() {
		return resultsViewer;
	}

	public void setLastDirectory(File file) {
		this.lastDirectory = file;
	}

	/**
	 * Remembers the file's parent, or the file itself when it is a directory, both in memory and
	 * under the given property key.
	 */
	protected void rememberDirectory(Properties props, String key, File file) {
		lastDirectory = file.isDirectory() ? file : file.getParentFile();
		props.setProperty(key, lastDirectory.getAbsolutePath());
	}

	/**
	 * The in-memory directory wins. The property is used only when none is set yet and only when
	 * the stored path still exists, so a deleted folder gives null and the chooser opens at its
	 * default.
	 */
	protected File getRememberedDirectory(Properties props, String key) {
		File directory = lastDirectory;
		if (directory == null && props != null) {
			String value = props.getProperty(key, null);
			if (!GuiUtils.isBlank(value)) {
				File file = new File(value);
				if (file.exists())
					directory = file;
			}
		}
		return directory;
	}
}
