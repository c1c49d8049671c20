/*
 * Panel for managing rollback segments, built from three chained tables: rollback segments, the
 * transaction users of the selected segment, and the open cursors of the selected user. The
 * constructors first set up a connection and then call init, which builds the models, the
 * components and the listeners, restores saved state and does the first refresh.
 * loadTransactionUsers, loadCursorDetails and loadCursorStatement each read the selection of one
 * table and fill the next table or the script and explain tabs. Toolbar buttons and context menu
 * items send string commands to actionPerformed. Auto refresh, interval and size unit settings are
 * saved under "dbatools.oracle.rollback.*" property keys.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

/**
 * Provides management functionality for rollback segments.
 */
public class RollbackPanel extends ConnectionToolPanel implements ActionListener
{
	/**
	 * getWatchedViews returns this static array itself rather than a copy, so every caller shares
	 * one instance.
	 */
	private static TableSpec2[] watchedViews = new TableSpec2[]{
		new TableSpec2(false, "SYS", "DBA_ROLLBACK_SEGS"),
		new TableSpec2(false, "SYS", "V_$SQLTEXT"),
		new TableSpec2(false, "", "v$rollstat"),
		new TableSpec2(false, "", "v$session"),
		new TableSpec2(false, "", "v$transaction"),
		new TableSpec2(false, "", "v$rollstat"),
		new TableSpec2(false, "", "v$rollname"),
		new TableSpec2(false, "", "v$open_cursor"),
		new TableSpec2(false, "", "v$sql")
	};
	
	/**
	 * The command strings tie the ShortcutButtons and AcceleratedMenuItems to actionPerformed; a
	 * constant used when building a control must match one of the equals checks there, or the
	 * command is silently ignored.
	 */
	private static final String ACTION_REFRESH = "REFRESH";
	private static final String ACTION_RECONNECT = "RECONNECT";
	private static final String ACTION_COPY_HEADER_ROWCOUNT = "COPY_ALL_HEADER_ROWCOUNT";
	private static final String ACTION_CREATE_ROLLBACK = "CREATE_ROLLBACK";
	private static final String ACTION_ALTER_ROLLBACK = "ALTER_ROLLBACK";
	private static final String ACTION_DROP_ROLLBACK = "DROP_ROLLBACK";
	private static final String ACTION_VIEW_ROLLBACK = "VIEW_ROLLBACK";

	public static TableSpec2[] getWatchedViews()
	{
		return watchedViews;
	}
	
	// percentage cell renderer.
	private PercentCellRenderer sizeRenderer = new PercentCellRenderer(100);

	// used to add renderers to tables.
	SybaseStorageRoot tableHelper = new SybaseStorageRoot();

	// rollbacks table
	private RollbackTableModel rollbackModel = new RollbackTableModel(null);
	/**
	 * Unlike the user and cursor tables, these stay null until initModels runs, so nothing may
	 * touch them before init.
	 */
	private JTable rollbackTable = null;
	private DataTablePanel rollbackScrollPane = null;

	private FilterableTableField rollbackFilter;
	private ColumnHeaderState rollbackHeader;

	// cursors table
	private CursorTableModel cursorModel = new CursorTableModel(null);
	/**
	 * Created during field initialization, before any constructor body runs, so initModels can
	 * already install renderers on this pane.
	 */
	private DataTablePanel cursorScrollPane = DataTablePanel.create(cursorModel, true, cursorModel.getColumnModel());
	private JTable cursorTable = cursorScrollPane.getMainTable();
	/**
	 * Assigned a ColumnHeaderState in initModels and used only through saveProperties and
	 * loadProperties.
	 */
	private SettingsBinding cursorFilter;

	// user table
	private TransactionUserModel userModel = new TransactionUserModel(null);
	private DataTablePanel userScrollPane = DataTablePanel.create(userModel, true, userModel.getColumnModel());
	private JTable userTable = userScrollPane.getMainTable();
	private SettingsBinding userFilter;

	// cursor sql tabs
	private PaddedTabbedPane cursorTabs;
	private SqlEditorPane2 cursorScriptEditor;
	private JPanel cursorExplainPanel;

	// statement related tabs
	private PaddedTabbedPane statementTabs;
	private SqlEditorPane2 statementEditor;
	private JPanel statementExplainPanel;
	
	// toolbars and menu items
	private ButtonToolBar toolBar = new ButtonToolBar();
		
	// context menus
	private WrappingPopupMenu contextMenu = new WrappingPopupMenu();

	// auto refresh controls
	JSpinner refreshSpinner = new JSpinner(
		new SpinnerNumberModel(10, 5, null, 1)
	);

	/**
	 * Starts unchecked; loadSettings later sets it from the stored "autorefresh" property.
	 */
	JCheckBox autoRefreshBox = new JCheckBox(Labels.AUTO_REFRESH, false);
	
	// db size unit combo.
	StrictComboBox dbCombo = new StrictComboBox();

	// splitters
	JSplitPane mainSplit;
	/**
	 * Set once showDividerOnce has applied its proportional divider location, so later focus
	 * requests keep the divider where the user left it.
	 */
	private boolean dividerSet;

	/**
	 * Assigned in buildToolBar; setBusy dereferences all three, so it must not run before
	 * initComponents has finished.
	 */
	private JButton refreshButton;
	private JButton reconnectButton;
	private JButton copyRowCountButton;

	/**
	 * Creates a new RollbackPanel instance.
	 * @param profile  the corresponding connection profile.
	 */
	public RollbackPanel(ConnectionProfile profile)
	{
		// Each constructor follows the same pattern: super(true), then a way to get a connection,
		// then init.
		super(true);
		this.openConnection(profile);

		// init reads profile when it builds the editors, so it must run after openConnection.
		this.init();
	}

	/**
	 * Creates a new RollbackPanel, attached to the specified connection.
	 * @param profile  the connection profile.
	 * @param connection  the connection to attach to.
	 */
	public RollbackPanel(ConnectionProfile profile, Connection connection)
	{
		super(true);
		// Uses the given connection rather than opening one from the profile.
		this.attach(profile, connection);

		this.init();		
	}

	/**
	 * Creates a new RollbackPanel instance, attached to the specified connection.
	 * @param profile  the associated connection profile.
	 * @param connection  the connection to attach to.
	 * @param shared  whether the connection is shared.
	 */
	public RollbackPanel(ConnectionProfile profile, Connection connection, boolean shared)
	{
		super(true);
		// Same as the two-argument form, but also tells the superclass whether the connection is
		// shared.
		attachShared(profile, connection, shared);
		
		this.init();
	}
	
	private void init()
	{
		// Order matters: initModels creates the rollback pane and the header states that
		// initComponents, buildToolBar and loadFilters use. The settings are then applied to
		// controls that already exist, and refreshAll runs last.
		this.initModels();
		initComponents();
		initListeners();
		
		// loadFilters is called both before and after loadSettings, so the header states handle
		// the stored properties on each side of the settings restore.
		loadFilters();
		
		loadSettings();

		loadFilters();

		// refresh the rollback segments
		refreshAll();		
	}

	protected void initModels()
	{
		// Creates the rollback pane here and not at field initialization, unlike the user and
		// cursor panes.
		rollbackScrollPane = DataTablePanel.create(rollbackModel, true, rollbackModel.getColumnModel());
		rollbackTable = rollbackScrollPane.getMainTable();
		
		// This filter is later passed to addFilterToolbar in buildToolBar, which is one reason
		// initModels must run before initComponents.
		rollbackFilter = rollbackScrollPane.getModelBundle();
		this.bindQuickFilter(rollbackTable, rollbackFilter);

		TableRenderers.installNumericRenderers(rollbackScrollPane);
		TableRenderers.installNumericRenderers(userScrollPane);
		TableRenderers.installNumericRenderers(cursorScrollPane);
		// Column index 16 must exist in the rollback column model, or getColumn throws.
		rollbackTable.getColumnModel().getColumn(16).setCellRenderer(sizeRenderer);
		
		// set cell renderers on these columns.
		int[] columnIndexes = new int[] { 5, 6, 8, 9, 10 };
		// Columns 5, 6, 8, 9 and 10 of the rollback table get their renderers through tableHelper.
		applyColumnSettings(rollbackTable, columnIndexes);
		
		//----------------------------------------------------------
		rollbackHeader = new ColumnHeaderState("dbatools.oracle.rollback.table.rollback", rollbackScrollPane);
		// Only the rollback header has exact matching turned off; the user and cursor states keep
		// their default.
		rollbackHeader.setExactMatch(false);

		// ----------------------------------------------------------
		// init column header filters
		userFilter = new ColumnHeaderState("dbatools.oracle.rollback.table.user", userScrollPane);

		// ----------------------------------------------------------
		cursorFilter = new ColumnHeaderState("dbatools.oracle.rollback.table.cursor", cursorScrollPane);

	}
	
	//----------------------------------------------------------
	// helper functions
	//----------------------------------------------------------
	
	// set cell renderers on a table.
	private void applyColumnSettings(JTable table, int[] columnIndexes)
	{		
		// Shared helper for the column renderer setup, so initModels only has to pass the column
		// indexes.
		AbstractRendererSetup.applyRenderer(table, columnIndexes, tableHelper);
	}	

	final void saveSettings()
	{
		// The keys written here are the ones loadSettings reads back, so renaming one on either
		// side loses the stored value.
		Properties properties = SettingsStore.getProperties();
		properties.setProperty("dbatools.oracle.rollback.autorefresh", Boolean.toString(autoRefreshBox.isSelected()));
		// Stores the spinner value through toString, for example "10", which matches the integer
		// read in loadSettings.
		properties.setProperty("dbatools.oracle.rollback.refreshsec", refreshSpinner.getValue().toString());
		SizeUnit.saveSelection(dbCombo, "dbatools.oracle.rollback.sizebytes");

		// Only this call writes the store to disk; the other settings calls just change the
		// in-memory Properties.
		SettingsStore.saveProperties();
	}

	private void loadSettings()
	{
		// Missing properties fall back to auto refresh off and a 10 second interval; the size unit
		// falls back to "KB".
		boolean pvAuto = OptionSettings.getPropertyBool("dbatools.oracle.rollback.autorefresh", false);
		int pvRefreshTime = OptionSettings.getPropertyInt("dbatools.oracle.rollback.refreshsec", 10);
        SizeUnit.loadSelection(dbCombo, "dbatools.oracle.rollback.sizebytes", "KB");

		autoRefreshBox.setSelected(pvAuto);
		this.refreshSpinner.setValue(pvRefreshTime);

		// The refresh state is read back from the widgets after setting them, so the timer always
		// matches what the controls show; setValue with an int boxes it to Integer, which the cast
		// relies on.
		this.setRefreshing(this.autoRefreshBox.isSelected());
		this.setRefreshInterval((Integer) this.refreshSpinner.getValue());
	}

	//----------------------------------------------------------
	// function overrides
	//----------------------------------------------------------

	@Override
	public void onRowsRefreshed()
	{
		// Repaints the superclass tab container after rows are refreshed.
		this.tabs.repaint();
	}

    @Override
    public void setBusy(boolean busy)
    {
        super.setBusy(busy);
        
        // Refresh, reconnect and copy are disabled while busy so a second request cannot start
        // during a running one.
        this.refreshButton.setEnabled(!busy);
        this.reconnectButton.setEnabled(!busy);
        this.copyRowCountButton.setEnabled(!busy);
    }

    @Override
    public int queryState(boolean connected, boolean hasFocus, boolean canInsert)
    {
    	// Whatever the arguments are, this saves the filters, closes the connection and returns
    	// CLOSE; the result from super is not used.
    	super.queryState(connected, hasFocus, canInsert);
    	
		this.saveFilters();
		this.closeConnection();

		return CLOSE;
	}

	@Override
	public void onInit()
	{
		// The first load of the rollback table goes through refreshRow(0), which is the only row
		// index focusRow acts on.
		this.refreshRollbacks();
	}

	//----------------------------------------------------------
	// helper methods
	//----------------------------------------------------------
	// lists rollbacks.
	protected void refreshRollbacks()
	{
		refreshRow(0);
	}
	
	@Override
	public int countRows()
	{
		// The panel reports a single logical row, index 0, which stands for the whole rollback
		// segment list.
		return 1;
	}

	@Override
    public void focusRow(int row, boolean oldModel)
    {
        if (row == 0)
        {
            // list the rollback segments.
            SizeUnit sizeUnit = (SizeUnit) this.dbCombo.getSelectedItem();
            
            PerformanceTimer timer = new PerformanceTimer(verbose);
            timer.start();

            // Runs the rollback segment query on the current connection; the timer only brackets
            // this call.
            ArrayList list = RollbackSegmentQuery.listAllRollbackSegments(profile, this.getConnection());
            
            timer.stop();
            timer.print("RollbackManager :: ExtractRollbackSegment.getRollbackSegments()");
   
            // update the model.
            rollbackModel.setSizeUnit(sizeUnit);
            // The size unit is set on the model before the new list replaces the old rows.
            rollbackModel.setList(list);
            
            this.mainSplit.repaint();
        }
    }

	// get the users of a rollback segment.
	final void loadTransactionUsers()
	{
		// getSelectedRow gives a view index, or -1 when nothing is selected, in which case the
		// user table keeps its previous rows.
		int selection = rollbackTable.getSelectedRow();
		if (selection > -1)
		{
			// Sorting and filtering reorder the view, so the view row is mapped to a model row;
			// view row 0 after a sort may be model row 3.
			if (rollbackTable instanceof com.jidesoft.grid.SortableTable)
			{
				selection = this.rollbackScrollPane.getActualRowAt(selection);
			}

			ObjectRecord record = (ObjectRecord) rollbackModel.getItem(selection);

			if (record != null)
			{
				PerformanceTimer timer = new PerformanceTimer(verbose);
				timer.start();

				// The selected segment's name picks the session transactions to list.
				ArrayList list = RollbackSegmentQuery.listSessionTransactions(profile, this._conn, record.name);
				
				timer.stop();
				timer.print("RollbackManager :: ExtractRollbackSegment.getTransactionUsers()");

				// update the model.
				userModel.setList(list);
			}
		}
	}

	// get the open cursors for each user.
	final void loadCursorDetails()
	{
		// Like loadTransactionUsers, this maps the selected view row to a model row before reading
		// the item.
		int selection = userTable.getSelectedRow();
		if (selection > -1)
		{
			if (this.userTable instanceof SortableTable)
			{
				selection = this.userScrollPane.getActualRowAt(selection);
			}

			ObjectRef ref = (ObjectRef) userModel.getItem(selection);

			if (ref != null)
			{
				PerformanceTimer timer = new PerformanceTimer(verbose);
				timer.start();
				
				// ref.table is passed as the session argument to both the cursor query and the
				// statement query below.
				ArrayList list = SessionQueries.getOpenCursors(profile, _conn, ref.table);
				
				timer.stop();
				timer.print("RollbackManager :: ExtractCursor.getOpenCursors()");

				cursorModel.setList(list);
				
				// The same timer is restarted, so the second printout covers only the statement
				// lookup.
				timer.start();
				String sessionStmt = SessionQueries.getSessionSql(profile, this._conn, ref.table);
				timer.stop();
				timer.print("RollbackManager :: ExtractCursor.getSessionStatement()");

				// When there is no statement, the editor and explain panel are cleared and
				// executeInto gets empty strings, so the tabs do not keep text from a previous
				// user.
				if (sessionStmt == null)
				{
					statementEditor.setText("");
					statementExplainPanel.removeAll();

					this.statementTabs.repaint();

					executeInto(profile, this._conn, "", "", statementExplainPanel);

					return;
				}
				else
				{
					// Only the selected tab is updated: index 0 shows the statement formatted with
					// the default options, index 1 passes ref.type and the raw statement to
					// executeInto; the other tab is not touched here.
					int index = this.statementTabs.getSelectedIndex();
					if (index == 0)
					{
						StringBuilder sb = new StringBuilder(sessionStmt);
						StringBuilder out = new StringBuilder();

						SqlFormatter.formatSql(sb, out, FormatOptions.createDefault());
						statementEditor.setText(out.toString());
					}
					else if (index == 1)
					{
						executeInto(profile, _conn, ref.type, sessionStmt, statementExplainPanel);
					}
				}
			}
			else
			{
				// A null item and an empty selection both end with executeInto on empty strings.
				executeInto(profile, _conn, "", "", statementExplainPanel);
			}
		}
		else
		{
			executeInto(profile, _conn, "", "", statementExplainPanel);
		}		
	}

	// reload the sql text under the statement tab.
	final void loadCursorStatement()
	{
		// The selected row is mapped with getActualRowAt before getItem.
		int s = this.cursorTable.getSelectedRow();
		ServerInfo2 obj = null;
		// Unlike the two loaders above, this maps through getActualRowAt without checking for
		// SortableTable.
		if (s > -1) obj = (ServerInfo2) this.cursorModel.getItem(this.cursorScrollPane.getActualRowAt(s));
		
		if (obj == null)
		{
			this.cursorScriptEditor.setText("");
			this.cursorExplainPanel.removeAll();
			this.cursorTabs.repaint();

			executeInto(this.profile, this._conn, "", "", this.cursorExplainPanel);

			return;
		}
		else
		{
			int index = this.cursorTabs.getSelectedIndex();
			if (index == 0)
			{
				// obj.schema is used as the SQL text to format, and obj.name is the first string
				// passed to executeInto.
				StringBuilder sb = new StringBuilder(obj.schema);
				StringBuilder out = new StringBuilder();

				SqlFormatter.formatSql(sb, out, FormatOptions.createDefault());
				this.cursorScriptEditor.setText(out.toString());
			}
			else if (index == 1)
			{
				executeInto(profile, _conn, obj.name, obj.schema, this.cursorExplainPanel);
			}
		}
	}

	//----------------------------------------------------------
	// function overrides
	//----------------------------------------------------------

	protected void initComponents()
	{
		// refresh
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
		// Bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so F5 works while any child of the panel
		// has focus.
		this.getActionMap().put("refresh", new RefreshAllAction(this));
		
		// size unit.
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "alternatesize");
		// F3 uses the same scope and switches the size unit through the shared alternate-size
		// action.
		this.getActionMap().put("alternatesize", new ConnectionToolPanelAlternateSizeAction(this));
		
		// context menu
		buildContextMenuItems();

		//----------------------------------------------------------
		// left detail
		rollbackTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		rollbackTable.getSelectionModel().addListSelectionListener(new RollbackPanelRollbackTableSelectionListener(this));

		// buildContextMenuItems has just replaced contextMenu with a filled menu; if the two calls
		// were swapped, the pane would get the empty menu created at field initialization.
		rollbackScrollPane.addPopupMenu(contextMenu);

		userTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		userTable.getSelectionModel().addListSelectionListener(new RollbackPanelUserTableSelectionListener(this));

		cursorTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		cursorTable.getSelectionModel().addListSelectionListener(new RollbackPanelCursorTableSelectionListener(this));

		//----------------------------------------------------------
		// editor tab contents
		cursorScriptEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(profile.getRdbms()), true);
		// profile is read on the line above to choose the editor's MIME type, so the connection
		// setup in the constructor must already have run.
		cursorScriptEditor.buildContextMenu();
		
		JComponent nbEdComp = PaneFactory.getNBEditorWrapComponent(cursorScriptEditor);

		this.rollbackScrollPane.getViewport().setBackground(Color.WHITE);
		this.cursorScrollPane.getViewport().setBackground(Color.WHITE);
		this.userScrollPane.getViewport().setBackground(Color.WHITE);

		cursorExplainPanel = new JPanel();

		cursorTabs = new PaddedTabbedPane();
		cursorTabs.addTab(Labels.SCRIPT, EditorResources.getIcon("TAB_SCRIPTS"), nbEdComp);
		cursorTabs.addTab(Labels.EXPLAIN, EditorResources.getIcon("TAB_EXPLAIN"), cursorExplainPanel);
		cursorTabs.getModel().addChangeListener(new DelegatingChangeListener(this));

		JSplitPane mainCursorsPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, cursorScrollPane, cursorTabs);
		// Divider placed 400 pixels from the left, so the cursor table gets a fixed first width.
		mainCursorsPane.setDividerLocation(400);

		//----------------------------------------------------------
		// detail tabs (under top tabs).
		PaddedTabbedPane detailTabs = new PaddedTabbedPane();

		detailTabs.addTab(Labels.TRANSACTION_USERS, EditorResources.getIcon("TAB_TRANSUSER"), userScrollPane);

		// profile must already be set here, since getRdbms is called on it.
		statementEditor = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(this.profile.getRdbms()), true);
		statementEditor.buildContextMenu();

		JComponent nbEdComp1 = PaneFactory.getNBEditorWrapComponent(statementEditor);

		statementExplainPanel = new JPanel();

		statementTabs = new PaddedTabbedPane();
		statementTabs.addTab(Labels.SCRIPT, EditorResources.getIcon("TAB_SCRIPTS"), nbEdComp1);
		statementTabs.addTab(Labels.EXPLAIN, EditorResources.getIcon("TAB_EXPLAIN"), statementExplainPanel);

		// Starts the statement explain panel with empty strings, the same call used whenever no
		// statement is selected.
		executeInto(profile, this._conn, "", "", statementExplainPanel);

		statementTabs.getModel().addChangeListener(new StatementTabChangeListener(this));

		detailTabs.addTab(Labels.CURRENT_STATEMENT, EditorResources.getIcon("TAB_CURRENTSTATEMENT"), statementTabs);
		detailTabs.addTab(Labels.OPEN_CURSORS, EditorResources.getIcon("TAB_OPENCURSOR"), mainCursorsPane);

		// create main split pane.
		mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, rollbackScrollPane, detailTabs);
		// The 250 pixel location only holds until showDividerOnce applies 0.75; a resize weight of
		// 1.0 gives all extra height to the rollback table.
		mainSplit.setDividerLocation(250);
		mainSplit.setResizeWeight(1.0);

		// toolbar
		this.buildToolBar();

		// refresh
		this.refreshStatementSelection();

		// layout UI
		setLayout(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
		add(mainSplit, BorderLayout.CENTER);
	}

	final void refreshStatementSelection()
	{
		// The item is cast to SizeUnit; it is null if the combo has no selection.
		SizeUnit sizeUnit = (SizeUnit) this.dbCombo.getSelectedItem();
		
		rollbackModel.refresh(sizeUnit, rollbackScrollPane);
	}

	/**
	 * Initializes listeners.
	 */
	private void initListeners()
	{
		// Added in init after initComponents, so filling the combo in createDbSelectorPanel
		// happens before this listener is registered.
		dbCombo.addItemListener(new RollbackPanelSizeUnitComboListener(this));
	}

	/**
	 * Creates the database size unit selection panel.
	 * @return  a FlowPanel containing the combo selector.
	 */
	private JPanel createDbSelectorPanel()
	{
		FlowPanel fp = new FlowPanel();
		fp.add(new JLabel(Labels.SIZE_UNIT));
		fp.add(dbCombo);

		// Fills the combo after it is added to the panel; loadSettings picks the saved unit later
		// in init.
		SizeUnit.fillComboBox(dbCombo);

		return fp;
	}
	
	@Override
	public void onPanelHidden()
	{
		// Releases the size unit combo when the panel is hidden.
		SizeUnit.release(this.dbCombo);
	}

	/**
	 * Copies the header and row count of the rollback segment table.
	 */
	public void copyAllHeaderRowCount()
	{
		TableRenderers.analyzeTableQuery(rollbackScrollPane);
	}

	//----------------------------------------------------------
	// event handling
	//----------------------------------------------------------
	// handles actions produced by toolbar and context menu items.
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Commands not covered below are ignored; each branch matches one ACTION_ constant.
		String cmd = event.getActionCommand();
		if (cmd.equals(ACTION_REFRESH))
		{
			refreshAll();
		}
		else if (cmd.equals(ACTION_RECONNECT))
		{
			promptReconnect();
		}
		else if (cmd.equals(ACTION_COPY_HEADER_ROWCOUNT))
		{
			copyAllHeaderRowCount();
		}
		else if (cmd.equals(ACTION_CREATE_ROLLBACK))
		{
			createRollbackSegment();
		}
		else if (cmd.equals(ACTION_ALTER_ROLLBACK))
		{
			alterRollbackSegment();
		}
		else if (cmd.equals(ACTION_DROP_ROLLBACK))
		{
			dropRollbackSegment();
		}
		else if (cmd.equals(ACTION_VIEW_ROLLBACK))
		{
			viewRollbackSegment();
		}
	}

	//----------------------------------------------------------
	// rollback segment functions
	//----------------------------------------------------------	
	private ObjectRecord getSelectedRollback()
	{
		// Returns null when nothing is selected; with multiple interval selection getSelectedRow
		// gives only the lowest selected view row, so edit, drop and properties act on that one
		// segment.
		ObjectRecord out = null;

		// selected rollback
		int s = this.rollbackTable.getSelectedRow();
		if (s > -1)
		{
			// adjust against sorting and filtering.
			s = rollbackScrollPane.getActualRowAt(s);

			// retrieve the selected rollback segment.
			out = (ObjectRecord) rollbackModel.getItem(s);
		}

		return out;
	}
	
	private void createRollbackSegment()
	{
		// creates a new rollback segment.
		RollbackSegmentDialog rd = new RollbackSegmentDialog(frame, this.profile, this._conn, null, CommonSchemaDialog.MODE_CREATE);
		// hasBeenSaved is checked as soon as setVisible returns; the list is reloaded only when
		// the dialog reports a save.
		rd.setVisible(true);

		// refresh all items
		if (rd.hasBeenSaved()) this.refreshAll();
	}
	
	private void alterRollbackSegment()
	{
		// selected rollback
		ObjectRecord rollback = this.getSelectedRollback();
		if (rollback != null)
		{
			// full details of selected rollback segment.
			ObjectRecord segment = RollbackSegmentQuery.findRollbackSegment(this.profile, this._conn, rollback.name);
			
			// The dialog gets the full segment from findRollbackSegment, looked up by name, not
			// the row object from the table.
			RollbackSegmentDialog rd = new RollbackSegmentDialog(this.frame, this.profile, this._conn, segment, CommonSchemaDialog.MODE_ALTER);
			rd.setVisible(true);
			if (rd.hasBeenSaved()) this.refreshAll();
		}
	}
	
	private void dropRollbackSegment()
	{
		// selected rollback
		ObjectRecord rollback = this.getSelectedRollback();
		if (rollback != null)
		{
			// accepted starts true, so the confirmation dialog is always shown; only a YES answer
			// leads on to the drop.
			boolean accepted = true;
			
			String segmentName = rollback.name;

			// confirm
			if (accepted)
			{
				String msg = Messages.getFormatted("dbaTools.msgSelectRollbackSegmentDrop",
					"Are you sure you want to DROP the Rollback Segment {0}?",
					segmentName);

				int choice = DialogUtils.showOptionDialog(this.frame, msg, Labels.DROP_ROLLBACK_SEGMENT, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				accepted = (choice == JOptionPane.YES_OPTION);
			}

			if (accepted)
			{
				// drop the segment.
				String[] quotes = SqlStatementUtil.quoteMarkers(profile);
				// quoteMarkers must return at least four entries; only the first two are passed on
				// to the SQL builder.
				String QL1 = quotes[0];
				String QL2 = quotes[1];
				String QR1 = quotes[2];
				String QR2 = quotes[3];

				String s = RollbackSegmentSql.dropRollbackSegmentSql(profile, rollback, "\n\t", QL1, QL2, true, false);
				
				// runStatements returns whether the drop succeeded, and that result decides
				// whether the list is refreshed.
				accepted = SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, accepted, s);
	
				// refresh if successful.
				if (accepted)
				{
					// refresh the rollback segments.
					this.refreshAll();
				}
			}
		}
	}
	
	private void viewRollbackSegment()
	{
		// selected rollback
		ObjectRecord rollback = this.getSelectedRollback();
		if (rollback != null)
		{
			// Properties mode only displays the segment, so the list is not refreshed afterwards.
			ObjectRecord segment = RollbackSegmentQuery.findRollbackSegment(this.profile, this._conn, rollback.name);
			
			RollbackSegmentDialog rd = new RollbackSegmentDialog(frame, this.profile, this._conn, segment, CommonSchemaDialog.MODE_PROPERTIES);
			rd.setVisible(true);
		}
	}

	// create and initialize toolbar
	private void buildToolBar()
	{
		// listeners
		this.autoRefreshBox.addActionListener(new RollbackPanelAutoRefreshListener(this));
		// The auto refresh box and the interval spinner get their listeners here, before the
		// toolbar layout.
		this.refreshSpinner.addChangeListener(new RefreshIntervalListener(this));

		// layout
		this.autoRefreshBox.setOpaque(false);
		
		FlowPanel fp = new FlowPanel();
		fp.add(new JLabel(Labels.REFRESH_INTERVAL));
		fp.add(this.refreshSpinner);
		fp.add(new JSeparator());
		fp.add(this.autoRefreshBox);

		// Preferred size of 50 by 20 pixels keeps the spinner small inside the flow panel.
		this.refreshSpinner.setPreferredSize(new Dimension(50, 20));
		
		// refresh button
		this.refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), ACTION_REFRESH, this, Labels.ACTION_REFRESH);
		this.reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"), ACTION_RECONNECT, this, Labels.RECONNECT);
		this.copyRowCountButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"), ACTION_COPY_HEADER_ROWCOUNT, this, Labels.COPY_HEADER_ROWCOUNT);

		toolBar.add(this.refreshButton);
		toolBar.add(this.reconnectButton);
		toolBar.add(this.copyRowCountButton);
		toolBar.addSeparator();

		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_NEW"), ACTION_CREATE_ROLLBACK, this, Labels.NEW_ROLLBACK_SEGMENT));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_EDIT"), ACTION_ALTER_ROLLBACK, this, Labels.EDIT_ROLLBACK_SEGMENT));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_DROP"), ACTION_DROP_ROLLBACK, this, Labels.DROP_ROLLBACK_SEGMENT));		
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_PROPERTIES"), ACTION_VIEW_ROLLBACK, this, Labels.ROLLBACK_SEGMENT_PROPERTIES));		
		
		toolBar.addSeparator();
		
		// size unit selector.
		fp.add(this.createDbSelectorPanel());
		// The flow panel holds the refresh interval controls and the size unit selector, so all of
		// them appear as one toolbar item.
		toolBar.add(fp);

		// Needs rollbackFilter from initModels; without it the quick filter toolbar would have no
		// filter.
		this.addFilterToolbar(rollbackFilter, toolBar);
	}

	// build context menu items
	private void buildContextMenuItems()
	{
		// Replaces the menu created at field initialization with a new one, so calling this again
		// does not add duplicate items.
		contextMenu = new WrappingPopupMenu();

		AcceleratedMenuItem miCreate = new AcceleratedMenuItem(Labels.NEW_ROLLBACK_SEGMENT, EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_NEW"), this, ACTION_CREATE_ROLLBACK);
		AcceleratedMenuItem miEdit = new AcceleratedMenuItem(Labels.EDIT_ROLLBACK_SEGMENT, EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_EDIT"), this, ACTION_ALTER_ROLLBACK);
		AcceleratedMenuItem miDrop = new AcceleratedMenuItem(Labels.DROP_ROLLBACK_SEGMENT, EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_DROP"), this, ACTION_DROP_ROLLBACK);
		AcceleratedMenuItem miProperties = new AcceleratedMenuItem(Labels.ROLLBACK_SEGMENT_PROPERTIES, EditorResources.getIcon("MENU_SCHEMA_ROLLBACKSEG_PROPERTIES"), this, ACTION_VIEW_ROLLBACK);

		contextMenu.add(miCreate);
		contextMenu.add(miEdit);
		contextMenu.add(miDrop);
		contextMenu.addSeparator();
		contextMenu.add(miProperties);
	}

	//----------------------------------------------------------
	// overrides
	//----------------------------------------------------------
	@Override
	public String getDisplayName()
	{
		return Labels.ROLLBACK_SEGMENTS;
	}

	@Override
	public Icon getIcon()
	{
		return EditorResources.getIcon("TAB_DBA_ROLLBACK");
	}

	/**
	 * Does nothing; reloading goes through refreshAll and refreshRow instead.
	 */
	@Override
	public void refresh()
	{
	}

    /**
     * Ignores the given properties; this panel's settings come from SettingsStore in loadSettings.
     */
    @Override
    public void setProperties(Properties properties)
    {
    }

	@Override
	public void requestFocus()
	{
		// The divider is placed before focus is requested, the first time the panel is likely on
		// screen.
		this.showDividerOnce();
		super.requestFocus();
	}

	public void showDividerOnce()
	{
		if (!this.dividerSet)
		{
			if (mainSplit != null)
			{
				// A proportional location only takes effect once the split pane is realized and
				// sized, which is why it is deferred to here; 0.75 gives three quarters of the
				// height to the rollback table.
				mainSplit.setDividerLocation(.75);
				this.dividerSet = true;		
			}
		}
	}
	
	/**
	 * All three header states use the one Properties object from SettingsStore; unlike
	 * saveSettings, neither this method nor saveFilters writes the store to disk.
	 */
	private void loadFilters()
	{
		Properties props = SettingsStore.getProperties();
		
		// restore rollback state
		rollbackHeader.saveProperties(props);
		userFilter.saveProperties(props);
		cursorFilter.saveProperties(props);
	}
	
	private void saveFilters()
	{
		Properties props = SettingsStore.getProperties();
		
		// store rollback state
        this.rollbackHeader.loadProperties(props);
        this.userFilter.loadProperties(props);
        this.cursorFilter.loadProperties(props);
	}
}
