/*
 * Shows the storage of a database connection in five tabs: a tree of tablespaces with their
 * containers, and flat tables of tablespaces, bufferpools, schema objects and files. Loading runs
 * in two steps: selectRow runs the queries into the tablespaces, bufferpools and storageObjects
 * lists, and focusRow turns those lists into tree and table models, while onRefreshRow switches
 * each tab between its loading and content views. The node registry treeModel feeds the tree, and
 * the tablespace and file tables are rebuilt from the tree root rather than queried on their own.
 * Create, alter and drop actions open modal dialogs or run generated DROP statements, and then
 * rebuild the affected tablespace node or bufferpool row. The toolbar is rebuilt for each selected
 * tab, and the size unit and column states are kept in SettingsStore.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class StorageManagerPanel extends AbstractRendererSetup
		implements
			ActionListener {

	/**
	 * Tab positions in the order initComponents adds the tabs; the file tab is added last and only
	 * for some connections, so the other four indexes hold either way.
	 */
	public static final int TAB_TREE_INDEX = 0;

	public static final int TAB_TABLESPACE_INDEX = 1;

	public static final int TAB_BUFFERPOOL_INDEX = 2;

	public static final int TAB_OBJECTS_INDEX = 3;

	public static final int TAB_FILE_INDEX = 4;

	/**
	 * getEmptyItems returns this same zero-length array on every call.
	 */
	private static TableSpec2[] EMPTY_ITEMS = new TableSpec2[0];

	/**
	 * First entry of schemaCombo; selectedSchemaName turns it into null, and selectRow then loads
	 * no objects.
	 */
	private static final String ALL_SCHEMAS_OPTION = UiTexts.ALL_ITEMS;

	// Toolbar actions
	private static final String REFRESH_ACTION = "REFRESH";

	private static final String RECONNECT_ACTION = "RECONNECT";

	private static final String COPY_HEADER_ACTION = "COPY_ALL_HEADER_ROWCOUNT";

	private static final String EXPAND_ALL_ACTION = "EXPAND_ALL";

	private static final String COLLAPSE_ALL_ACTION = "COLLAPSE_ALL";

	/**
	 * Commands shared by toolbar buttons and context menu items; actionPerformed compares each one
	 * with equals, so a new command needs a constant here and a branch there.
	 */
	private static final String CREATE_TABLESPACE_ACTION = "CREATE_TABLESPACE";

	private static final String ALTER_TABLESPACE_ACTION = "ALTER_TABLESPACE";

	private static final String DROP_TABLESPACE_ACTION = "DROP_TABLESPACE";

	private static final String VIEW_TABLESPACE_ACTION = "VIEW_TABLESPACE";

	private static final String CREATE_DATAFILE_ACTION = "CREATE_DATAFILE";

	private static final String ALTER_DATAFILE_ACTION = "ALTER_DATAFILE";

	private static final String VIEW_DATAFILE_ACTION = "VIEW_DATAFILE";

	private static final String CREATE_BUFFERPOOL_ACTION = "CREATE_BUFFERPOOL";

	private static final String ALTER_BUFFERPOOL_ACTION = "ALTER_BUFFERPOOL";

	private static final String DROP_BUFFERPOOL_ACTION = "DROP_BUFFERPOOL";

	private static final String VIEW_BUFFERPOOL_ACTION = "VIEW_BUFFERPOOL";

	// Rendering
	private PercentCellRenderer sizeRenderer = new PercentCellRenderer(95);

	/**
	 * Shared column filter that setVisibleColumns and refreshTree hand to applyRenderer together
	 * with the column indexes.
	 */
	SybaseStorageRoot columnFilter = new SybaseStorageRoot();

	/**
	 * The pattern "00.00" pads to at least two integer digits and always prints two decimals, e.g.
	 * 5.5 formats as "05.50" and 123.456 as "123.46".
	 */
	private DecimalFormat sizeFormat = new DecimalFormat("00.00");

	// The tree

	TreeNodeRegistry treeModel = new TreeNodeRegistry();

	/**
	 * Created by refreshTree on its first call and null before that, which is why the empty root
	 * in initComponents is built with a null model.
	 */
	ObjectTreeModel treeTableModel;

	/**
	 * refreshTree treats a null treeTable as "tree view not built yet" and then builds the whole
	 * view.
	 */
	FilterableResultTable treeTable;

	ResultScrollPane treeTableView;

	/**
	 * Created along with the tree view in refreshTree; the settings helpers skip it while it is
	 * null.
	 */
	private TreeTableProperties treeViewState;

	private FilterableTableModel displayTableModel = null;

	/**
	 * Filter model of the tree view; refreshToolbar passes it to addFilterToolbar for the tree
	 * tab.
	 */
	private FilterableTableField displayModel;

	private ContentPane treePanel;

	private ContentPane tablespacePanel;

	/**
	 * Set only when initComponents adds the file tab; onRefreshRow checks it for null before use.
	 */
	private ContentPane filePanel;

	private ContentPane bufferpoolPanel;

	private ContentPane objectsPanel;
	// Flat views
	private ArrayList tablespaces;

	/**
	 * Filled by selectRow for the bufferpool tab and handed to bufferpoolRows by focusRow.
	 */
	private ArrayList bufferpools;

	/**
	 * Result of the last objects query, or null when no tablespace or no object type is chosen;
	 * focusRow hands it to both object models.
	 */
	private ArrayList storageObjects;

	// Displays

	private JPanel treeHolder = new JPanel(new BorderLayout());

	/**
	 * Each flat row model starts with a null list and gets its rows through setList in focusRow or
	 * the refresh helpers.
	 */
	private Db2TablespaceTableModel tablespaceRows = new Db2TablespaceTableModel(
			null);

	private JTable tablespaceTable = null;

	private DataTablePanel tablespaceScroll = null;

	private FilterableTableField tablespaceModel;

	/**
	 * Column state holder created in initTables with a settings key; loadTreeProperties and
	 * saveTreeProperties pass it the shared Properties.
	 */
	private ColumnHeaderState tablespaceFilter;

	private Db2DatafileTableModel datafileRows = new Db2DatafileTableModel(null);

	private JTable datafileTable = null;

	private DataTablePanel datafileScroll = null;

	private FilterableTableField datafileModel;

	/**
	 * Set to null in initComponents when the file tab is not added, so the settings helpers test
	 * it before use.
	 */
	private ColumnHeaderState datafileFilter;

	private Db2BufferPoolTableModel2 bufferpoolRows = new Db2BufferPoolTableModel2(
			null);

	private JTable bufferpoolTable = null;

	private DataTablePanel bufferpoolScroll = null;

	private FilterableTableField bufferpoolModel;

	private ColumnHeaderState bufferpoolFilter;

	// Schema objects
	private boolean objectsLoaded = false;

	/**
	 * The index and table object models get the same object list; refreshObjectsHolder shows only
	 * the one that matches the object type combo.
	 */
	private Db2IndexTableModel objectIndexRows = new Db2IndexTableModel(null);

	private JTable objectIndexTable;

	private DataTablePanel objectIndexScroll;

	private FilterableTableField objectIndexModel;

	private ColumnHeaderState objectIndexFilter;

	private Db2TableObjectModel objectTableRows = new Db2TableObjectModel(
			null);

	private JTable objectTableTable;

	private DataTablePanel objectTableScroll;

	private FilterableTableField objectTableModel;

	private ColumnHeaderState objectTableFilter;

	// Popups

	WrappingPopupMenu datafileMenu = null;

	/**
	 * Built in createMenus and attached to the flat tables' scroll panels in initComponents; the
	 * tree table gets StorageManagerPanelPopupMouseAdapter listeners in refreshTree instead.
	 */
	WrappingPopupMenu tablespaceMenu = null;

	private WrappingPopupMenu bufferpoolMenu = null;

	// Menu
	private StrictComboBox schemaCombo = new StrictComboBox();

	// Toolbar
	private ButtonToolBar toolBar = new ButtonToolBar();

	/**
	 * The getters create these buttons lazily, and buildCommonToolbar calls them during
	 * setupListeners, so setBusy finds them non-null once init has run.
	 */
	private JButton refreshButton = null;

	private JButton reconnectButton = null;

	private JButton copyHeaderButton = null;

	/**
	 * Holds the SizeUnit choices whatever its name says; getProfileCombo creates it, and
	 * refreshTree and refreshSelections cast its selected item to SizeUnit.
	 */
	StrictComboBox profileCombo = null;

	/**
	 * Object type choice for the objects tab; isObjectTableMode and isObjectIndexMode read it to
	 * pick which object table is shown and filtered.
	 */
	private StrictComboBox objectTypeCombo = StorageObjectTypes
			.buildTypeOptions();

	// Holds the search and table
	private JPanel objectsHolder;

	// Flag
	boolean schemaSelected;

	/**
	 * init comes last in each constructor because initComponents asks profile whether to add the
	 * files tab.
	 */
	public StorageManagerPanel(ConnectionProfile profile) {
		// Each constructor sets up the connection by a different route and calls init only
		// afterwards.
		super(false, true);
		openConnection(profile);
		init();
	}

	/**
	 * Uses a connection the caller already opened, passed on through attach.
	 */
	public StorageManagerPanel(ConnectionProfile info, Connection aConn) {
		super(false, true);
		attach(info, aConn);
		init();
	}

	/**
	 * Third route, through attachShared, which also takes a verbose flag.
	 */
	public StorageManagerPanel(ConnectionProfile profile, Connection connection,
			boolean verbose) {
		super(false, true);
		attachShared(profile, connection, verbose);
		init();
	}

	/**
	 * Order matters: setupListeners builds the common toolbar and so creates profileCombo and the
	 * buttons; initTables makes the scroll panels and column holders that initComponents and
	 * loadTreeProperties use; initComponents builds the tree view and its state holder. The combo
	 * listeners are attached after the size setting is loaded.
	 */
	private void init() {
		setupListeners();
		initTables();
		initComponents();
		loadTreeProperties();
		loadSizeSetting();
		initListeners();
		loadTreeProperties();

		// Loads four of the tabs; the objects tab is left out because its data waits for a
		// tablespace and an object type to be chosen.
		refreshRows(new int[]{TAB_TREE_INDEX, TAB_TABLESPACE_INDEX, TAB_BUFFERPOOL_INDEX, TAB_FILE_INDEX});

	}

	/**
	 * Every flat table goes through the same steps: wrap the row model in a DataTablePanel, take
	 * its main table and filter model, bind the quick filter, and install date and numeric
	 * renderers. Only the tablespace and file tables also pass column indexes to
	 * setVisibleColumns.
	 */
	protected void initTables() {

		tablespaceScroll = DataTablePanel.create(tablespaceRows,
				true, tablespaceRows.getColumnModel());
		tablespaceTable = tablespaceScroll.getMainTable();
		tablespaceModel = tablespaceScroll.getModelBundle();
		bindQuickFilter(tablespaceTable, tablespaceModel);
		DateTimeCellRenderer.installRenderers(tablespaceTable);
		TableRenderers.installNumericRenderers(tablespaceScroll);
		// The tablespace model needs more than ten columns, otherwise getColumn(10) throws
		// ArrayIndexOutOfBoundsException.
		tablespaceTable.getColumnModel().getColumn(10).setCellRenderer(
				sizeRenderer);
		int[] hidden = new int[]{8, 9};
		setVisibleColumns(tablespaceTable, hidden);

		bufferpoolScroll = DataTablePanel.create(bufferpoolRows,
				true, bufferpoolRows.getColumnModel());
		bufferpoolTable = bufferpoolScroll.getMainTable();
		bufferpoolModel = bufferpoolScroll.getModelBundle();
		bindQuickFilter(bufferpoolTable, bufferpoolModel);
		DateTimeCellRenderer.installRenderers(bufferpoolTable);
		TableRenderers.installNumericRenderers(bufferpoolScroll);

		datafileScroll = DataTablePanel.create(datafileRows,
				true, datafileRows.getColumnModel());
		datafileTable = datafileScroll.getMainTable();
		datafileModel = datafileScroll.getModelBundle();
		bindQuickFilter(datafileTable, datafileModel);
		DateTimeCellRenderer.installRenderers(datafileTable);
		TableRenderers.installNumericRenderers(datafileScroll);
		int[] hidden2 = new int[]{6};
		setVisibleColumns(datafileTable, hidden2);

		objectIndexScroll = DataTablePanel.create(objectIndexRows,
				true, objectIndexRows.getColumnModel());
		objectIndexTable = objectIndexScroll.getMainTable();
		objectIndexModel = objectIndexScroll.getModelBundle();
		bindQuickFilter(objectIndexTable, objectIndexModel);
		DateTimeCellRenderer.installRenderers(objectIndexTable);
		TableRenderers.installNumericRenderers(objectIndexScroll);

		objectTableScroll = DataTablePanel.create(objectTableRows,
				true, objectTableRows.getColumnModel());
		objectTableTable = objectTableScroll.getMainTable();
		objectTableModel = objectTableScroll.getModelBundle();
		bindQuickFilter(objectTableTable, objectTableModel);
		DateTimeCellRenderer.installRenderers(objectTableTable);
		TableRenderers.installNumericRenderers(objectTableScroll);

		// Each holder gets its own settings key and the scroll panel whose columns it follows.
		tablespaceFilter = new ColumnHeaderState(
				"dbatools.db2.storage.table.tablespace", tablespaceScroll);
		bufferpoolFilter = new ColumnHeaderState(
				"dbatools.db2.storage.table.bufferpool", bufferpoolScroll);
		objectIndexFilter = new ColumnHeaderState(
				"dbatools.db2.storage.table.objectindex", objectIndexScroll);
		objectTableFilter = new ColumnHeaderState(
				"dbatools.db2.storage.table.objecttable", objectTableScroll);
		datafileFilter = new ColumnHeaderState(
				"dbatools.db2.storage.table.datafile", datafileScroll);
		// Column headers are matched inexactly for four holders; bufferpoolFilter keeps its
		// default.
		tablespaceFilter.setExactMatch(false);
		objectIndexFilter.setExactMatch(false);
		objectTableFilter.setExactMatch(false);
		datafileFilter.setExactMatch(false);
	}

	/**
	 * Applies the shared columnFilter renderer to the given column indexes of the table.
	 */
	private void setVisibleColumns(JTable table, int[] indexes) {
		applyRenderer(table, indexes, columnFilter);
	}

	/**
	 * Returns the shared empty item array.
	 * 
	 * @return a <code>TableSpec2[]</code> value
	 */
	public static TableSpec2[] getEmptyItems() {
		return EMPTY_ITEMS;
	}

	/**
	 * Saves the settings related to the size selection
	 */
	final void saveSizeSetting() {
		// Stores the selected unit under "dbatools.db2.storage.sizebytes" and then saves the whole
		// settings store; loadSizeSetting reads the same key.
		SizeUnit.saveSelection(profileCombo,
				"dbatools.db2.storage.sizebytes");
		SettingsStore.saveProperties();
	}

	/**
	 * Load the settings related to the size selection
	 */
	private void loadSizeSetting() {
		// Falls back to "MB" when nothing is stored; it runs in init after initComponents, so
		// profileCombo already exists.
		SizeUnit.loadSelection(profileCombo,
				"dbatools.db2.storage.sizebytes", "MB");
	}

	/**
	 * Switches the loading state of the panel shown in the given tab.
	 */
	@Override
	public void onRefreshRow(int selectedIndex, int action) {
		// MODE_LOAD switches a tab's pane to its loading view and MODE_RELOAD switches it back to
		// the content; any other action value or tab index changes nothing.
		if (selectedIndex == TAB_TREE_INDEX) {
			if (action == MODE_LOAD) {
				treePanel.showLoading();
			} else if (action == MODE_RELOAD) {
				treePanel.showContent();
			}
		} else if (selectedIndex == TAB_TABLESPACE_INDEX) {
			if (action == MODE_LOAD) {
				tablespacePanel.showLoading();
			} else if (action == MODE_RELOAD) {
				tablespacePanel.showContent();
			}
		} else if (selectedIndex == TAB_BUFFERPOOL_INDEX) {
			if (action == MODE_LOAD) {
				bufferpoolPanel.showLoading();
			} else if (action == MODE_RELOAD) {
				bufferpoolPanel.showContent();
			}
		} else if (selectedIndex == TAB_OBJECTS_INDEX) {
			if (action == MODE_LOAD) {
				objectsPanel.showLoading();
			} else if (action == MODE_RELOAD) {
				objectsPanel.showContent();
			}
		} else if (selectedIndex == TAB_FILE_INDEX) {
			// filePanel is null when the file tab was not added, hence this guard.
			if (filePanel != null) {
				if (action == MODE_LOAD) {
					filePanel.showLoading();
				} else if (action == MODE_RELOAD) {
					filePanel.showContent();
				}
			}
		}
	}

	/**
	 * Repaint tab
	 */
	@Override
	public void onRowsRefreshed() {
		tabs.repaint();
	}

	/**
	 * Disable UI
	 */
	@Override
	public void setBusy(boolean busy) {
		// Every control of the panel follows the busy flag, e.g. setBusy(true) disables refresh,
		// reconnect, copy and both combos, and setBusy(false) enables them again.
		super.setBusy(busy);
		refreshButton.setEnabled(!busy);
		reconnectButton.setEnabled(!busy);
		copyHeaderButton.setEnabled(!busy);
		schemaCombo.setEnabled(!busy);
		objectTypeCombo.setEnabled(!busy);
	}

	/**
	 * Only the objects tab counts here, until it has been loaded once.
	 */
	@Override
	public boolean isRowEditable(int row) {
		// objectsLoaded is set in selectRow on the first real load.
		if (row == TAB_OBJECTS_INDEX) {
			// Example: isRowEditable(3) returns true until selectRow first loads the objects and
			// false from then on; every other tab always returns false.
			return !objectsLoaded;
		}
		return false;
	}

	/**
	 * Build an array of indexes 0-N where N is the number of tabs
	 * 
	 */
	@Override
	public int[] allRowIndices() {
		// With all five tabs this returns {0,1,2,3,4}; without the file tab it returns {0,1,2,3}.
		int count = tabs.getTabCount();
		int[] rows = new int[count];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = i;
		}
		return rows;
	}

	/**
	 * Saves the table settings and closes the connection.
	 */
	@Override
	public int queryState(boolean canWarn, boolean warned, boolean fordisconnet) {
		// Settings are saved while the components still exist, and only then is the connection
		// closed. CLOSE is returned whatever super returned.
		super.queryState(canWarn, warned, fordisconnet);
		saveTreeProperties();
		closeConnection();
		return CLOSE;
	}

	/**
	 * Builds one tablespace subtree and registers every node with treeModel, so that
	 * selectedTablespace can later reach a parent through the registry. The tablespace node gets a
	 * fresh id and -1, and each container gets its own fresh id and the tablespace's id. A null
	 * children list gives a node with no children. The caller adds the result to the root.
	 */
	private StorageNode buildTablespaceNode(TablespaceInfo tablespace) {
		// Make current
		int id = treeModel.nextId();
		StorageNode tbsNode = new StorageNode(id, -1, treeTableModel);
		tbsNode.setTablespace(tablespace);
		treeModel.register(tbsNode);
		// Add datafiles
		if (tablespace.children != null) {
			for (Iterator i = tablespace.children.iterator(); i.hasNext();) {
				ColumnInfo2 file = (ColumnInfo2) i.next();
				StorageNode dfNode = new StorageNode(treeModel.nextId(),
						id, treeTableModel);
				// add datafile
				dfNode.setContainer(file);
				tbsNode.add(dfNode);
				treeModel.register(dfNode);
			}
		}
		return tbsNode;
	}

	/**
	 * Finds and adds the tablespace with specified name.
	 * 
	 */
	private StorageNode loadTablespaceNode(String tbsName) {
		// Re-reads the named tablespace and its containers from the database, builds and registers
		// the subtree, adds it under the current root, and re-sorts the root's children with
		// RowNameComparator. The sort decides the position that addTablespaceNode then finds with
		// indexOf.
		TablespaceInfo tspace = TablespaceQuery.getTablespace(
				profile, _conn, tbsName);
		tspace = TablespaceQuery.loadContainers(profile, _conn,
				tspace);
		StorageNode node = buildTablespaceNode(tspace);
		StorageNode root = treeModel.getDataSource();
		root.add(node);
		Collections.sort(root.getChildren(), new RowNameComparator(this));
		return node;
	}

	// Collect from tablespaces in order
	private ArrayList collectDatafileRows(ExpandableRow treeTableRoot) {
		// Flattens the second tree level: the children of every tablespace node go into one list,
		// which is then sorted with RowNameComparator. For example, tablespaces with 2 and 3
		// containers give one list of 5, and a root with no children gives an empty list.
		ArrayList datafiles = new ArrayList();
		// All tablespaces
		List tspaces = treeTableRoot.getChildren();
		for (Iterator i = tspaces.iterator(); i.hasNext();) {
			StorageNode tbsNode = (StorageNode) i.next();
			// All containers
			datafiles.addAll(tbsNode.getChildren());
		}
		Collections.sort(datafiles, new RowNameComparator(this));
		return datafiles;
	}

	/**
	 * @return the number of tabs.
	 */
	@Override
	public int countRows() {
		return tabs.getTabCount();
	}

	/**
	 * Loads the data for the specified row.
	 */
	@Override
	public void selectRow(int row, boolean reload) {

		// selectRow only queries and stores lists, and focusRow turns them into models. With
		// reload true the tree and bufferpool branches return before querying. The tablespace and
		// file tabs fetch nothing because their rows come from the tree data.
		PerformanceTimer perfTimer = new PerformanceTimer(
				verbose);

		if (row == TAB_TREE_INDEX) {
			if (reload) {
				return;
			}
			perfTimer.start();
			tablespaces = TablespaceQuery.listTablespaces(profile,
					_conn);
			perfTimer.stop();
			perfTimer
					.print("StorageManager :: ExtractTablespace.getTablespaces()");
			perfTimer.start();
			// Replaces the list with tablespaces that carry their containers in children, which
			// buildTablespaceNode reads.
			tablespaces = TablespaceQuery.attachContainers(
					profile, _conn, tablespaces);
			perfTimer.stop();
			perfTimer
					.print("StorageManager :: ExtractTablespace.getTablespaceDatafilesByTablespace()");
		} else if (row == TAB_TABLESPACE_INDEX) {
			// ignore
		} else if (row == TAB_BUFFERPOOL_INDEX) {
			if (reload) {
				return;
			}
			perfTimer.start();
			bufferpools = BufferPoolQueries.listBufferPools(
					profile, _conn);
			perfTimer.stop();
			perfTimer
					.print("StorageManager :: ExtractBufferPool.getBufferPools()");
		} else if (row == TAB_FILE_INDEX) {
			// ignore
		} else if (row == TAB_OBJECTS_INDEX) {
			// The panel will track its own loading
			// Do not reload if loaded
			if (reload && objectsLoaded) {
				return;
			}
			// Do not load the first time unless a reload
			if (!reload && !objectsLoaded) {
				return;
			}
			// Worked cases: reload true with nothing loaded runs the first load, and reload false
			// after a load refreshes; the other two combinations returned above. From here on the
			// flag stays set, which also makes isRowEditable false for this tab.
			objectsLoaded = true;
			String schemaName = selectedSchemaName();
			DbObjectKind type = StorageObjectTypes
					.getObjectType(objectTypeCombo);
			// A null tablespace name (the All entry) or a null type sets storageObjects to null
			// and runs no query.
			if (schemaName != null && type != null) {
				perfTimer.start();
				storageObjects = TablespaceQueries
						.queryByKind(profile, _conn, schemaName,
								"", type);
				perfTimer.stop();
				perfTimer
						.print("StorageManager :: ExtractStorage.getObjectsByTablespace()");
			} else {
				storageObjects = null;
			}
		}
	}

	/**
	 * Refresh rows
	 */
	@Override
	public void focusRow(int row, boolean reload) {

		PerformanceTimer perfTimer = new PerformanceTimer(
				verbose);

		// On a non-reload call the registry is rebuilt from scratch: it is cleared, a root with id
		// -1 and a null parent is registered, and then one subtree is added for each fetched
		// tablespace.
		if (row == TAB_TREE_INDEX) {
			if (reload) {
				return;
			}
			// Build a lookup tree
			treeModel.clear();
			StorageNode nativeRoot = new StorageNode(-1, null,
					treeTableModel);
			nativeRoot.setGroupName(UiTexts.ROOT_GROUP);
			treeModel.register(nativeRoot);
			treeModel.setRoot(nativeRoot);
			if (tablespaces != null) {
				for (Iterator i = tablespaces.iterator(); i
						.hasNext();) {
					TablespaceInfo tblspace = (TablespaceInfo) i
							.next();
					StorageNode current = buildTablespaceNode(tblspace);
					nativeRoot.add(current);
				}
			}
			// The combo is filled from tablespaces and the tree model from the registry. The flat
			// tablespace and file rows come last because they read the tree model's root, which
			// refreshTree has just set.
			refreshSchemaCombo();
			refreshTree(treeModel);
			refreshTablespaceRows();
			refreshDatafileRows();

		} else if (row == TAB_TABLESPACE_INDEX) {
			// ignore
		} else if (row == TAB_BUFFERPOOL_INDEX) {
			refreshBufferpoolRows();
		} else if (row == TAB_FILE_INDEX) {
			// ignore
		} else if (row == TAB_OBJECTS_INDEX) {
			// Two tables here, only one visible
			objectIndexRows.setList(storageObjects);
			objectTableRows.setList(storageObjects);
		}
	}

	/**
	 * Fills the combo with the names of the loaded tablespaces.
	 */
	private void refreshSchemaCombo() {
		// Rebuilds the combo from the current tablespaces and keeps the user's choice. The choice
		// is read before removeAllItems clears it. The entries are the All option followed by the
		// names in natural String order, e.g. tablespaces USERS and SYSTEM give All, SYSTEM,
		// USERS.
		JComboBox menu = schemaCombo;
		String selected = selectedSchemaName();
		menu.removeAllItems();
		schemaSelected = selected != null
				&& !selected.equals(ALL_SCHEMAS_OPTION);

		menu.addItem(ALL_SCHEMAS_OPTION); // All schemas
		schemaSelected = false;
		if (tablespaces != null) {
			// Get names only
			List names = new ArrayList();
			for (Iterator i = tablespaces.iterator(); i.hasNext();) {
				TablespaceInfo tbs = (TablespaceInfo) i.next();
				names.add(tbs.name);
			}
			Collections.sort(names);
			// build menu
			for (Iterator i = names.iterator(); i.hasNext();) {
				String name = (String) i.next();
				menu.addItem(name);
			}
		}
		// Restores the earlier name; if that leaves no valid selection, the next check falls back
		// to index 0, the All option.
		if (selected != null) {
			menu.setSelectedItem(selected);
		}
		if (menu.getSelectedIndex() < 0) {
			menu.setSelectedIndex(0);
		}
	}

	/**
	 * Returns null if the user has selected the "All" option.
	 */
	final String selectedSchemaName() {
		// The All option becomes null, and an empty combo also gives null.
		String name = (String) schemaCombo.getSelectedItem();
		if (name != null && name.equals(ALL_SCHEMAS_OPTION)) {
			name = null;
		}
		return name;
	}

	final void onRefreshDone() {
	}

	/**
	 * Initialize the context menus from which the user can perform actions on
	 * the displays
	 */
	private void createMenus() {

		// Builds the three popup menus; each item sends its command to this panel's
		// actionPerformed, the same commands the toolbar buttons send.
		datafileMenu = new WrappingPopupMenu();
		tablespaceMenu = new WrappingPopupMenu();
		bufferpoolMenu = new WrappingPopupMenu();

		// Datafile Context Menu
		AcceleratedMenuItem item = new AcceleratedMenuItem(UiTexts.DATAFILE_NEW,
				EditorResources.getIcon("MENU_DATAFILE_NEW"),
				this, CREATE_DATAFILE_ACTION);
		datafileMenu.add(item);

		item = new AcceleratedMenuItem(UiTexts.DATAFILE_EDIT,
				EditorResources.getIcon("MENU_DATAFILE_EDIT"),
				this, ALTER_DATAFILE_ACTION);
		datafileMenu.add(item);

		datafileMenu.addSeparator();

		item = new AcceleratedMenuItem(UiTexts.DATAFILE_PROPERTIES_ITEM,
				EditorResources.getIcon("MENU_DATAFILE_PROPERTIES"),
				this, VIEW_DATAFILE_ACTION);
		datafileMenu.add(item);

		// Tablespace Context Menu
		item = new AcceleratedMenuItem(UiTexts.TABLESPACE_NEW,
				EditorResources.getIcon("MENU_SCHEMA_NEW"),
				this, CREATE_TABLESPACE_ACTION);
		tablespaceMenu.add(item);

		item = new AcceleratedMenuItem(UiTexts.TABLESPACE_EDIT,
				EditorResources.getIcon("MENU_SCHEMA_EDIT"),
				this, ALTER_TABLESPACE_ACTION);
		tablespaceMenu.add(item);

		item = new AcceleratedMenuItem(UiTexts.TABLESPACE_DROP,
				EditorResources.getIcon("MENU_SCHEMA_DELETE"),
				this, DROP_TABLESPACE_ACTION);
		tablespaceMenu.add(item);

		tablespaceMenu.addSeparator();

		item = new AcceleratedMenuItem(UiTexts.TABLESPACE_PROPERTIES,
				EditorResources.getIcon("MENU_SCHEMA_PROPERTIES"),
				this, VIEW_TABLESPACE_ACTION);
		tablespaceMenu.add(item);

		// Bufferpool Context Menu
		item = new AcceleratedMenuItem(UiTexts.BUFFERPOOL_NEW,
				EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_NEW"),
				this, CREATE_BUFFERPOOL_ACTION);
		bufferpoolMenu.add(item);

		item = new AcceleratedMenuItem(UiTexts.BUFFERPOOL_EDIT,
				EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_EDIT"),
				this, ALTER_BUFFERPOOL_ACTION);
		bufferpoolMenu.add(item);

		item = new AcceleratedMenuItem(UiTexts.BUFFERPOOL_DROP,
				EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_DROP"),
				this, DROP_BUFFERPOOL_ACTION);
		bufferpoolMenu.add(item);

		bufferpoolMenu.addSeparator();

		item = new AcceleratedMenuItem(UiTexts.BUFFERPOOL_PROPERTIES,
				EditorResources.getIcon("MENU_SCHEMA_BUFFERPOOL_PROPERTIES"),
				this, VIEW_BUFFERPOOL_ACTION);
		bufferpoolMenu.add(item);

	}

	/**
	 * build the tree from the result set.
	 */
	void refreshTree(TreeNodeRegistry lookupTreeRoot) {
		// Two paths. Once treeTable exists, only the model's source and size unit are replaced, a
		// full data change is fired, and the tree is expanded again. The first call builds
		// everything: tree model, filter model, table, scroll view, renderers, column state, and
		// selection and mouse listeners, and then puts the view into treeHolder. initComponents
		// makes that first call with an empty root.
		if (treeTable != null) {
			treeTableModel.setSource(lookupTreeRoot);
			treeTableModel.setSizeUnit((SizeUnit) profileCombo
					.getSelectedItem());
			treeTableModel.fireTableDataChanged();
			treeTable.expandAll();
		} else {
			// Makes sure profileCombo exists before its selected item is read; a null unit leaves
			// the model's own setting in place.
			getProfileCombo();

			SizeUnit unit = (SizeUnit) profileCombo
					.getSelectedItem();
			treeHolder.removeAll();
			treeTableModel = new ScheduleActions(this,
					lookupTreeRoot);
			if (unit != null) {

				treeTableModel.setSizeUnit(unit);
			}
			displayModel = ResultScrollPane
					.createTreeTableModel(treeTableModel);
			displayTableModel = displayModel.getDisplayTableModel();
			treeTable = new FilterableResultTable(profile, displayTableModel, false);
			treeTableView = new WrappedMultiTableModel(displayTableModel, treeTable);
			treeTableView.setTreeTableModel(displayModel);
			TableRenderers.installNumericResultRenderers(treeTableView);
			// Column 8 gets the percent renderer and columns 6 and 7 are hidden. Column headers are
			// matched inexactly, as in the other storage panels.
			treeTableView.setColumnRenderer(8, sizeRenderer);
			int[] hidden = new int[]{6, 7};
			applyRenderer(treeTableView, hidden, columnFilter);
			Properties props = SettingsStore.getProperties();
			treeViewState = new TreeTableProperties(
					"dbatools.db2.storage.table.tree", treeTableView, StorageNode.columnNames);
			treeViewState.setExactMatch(false);
			treeViewState.saveProperties(props);

			// The tree allows selecting several ranges of rows; selectedNode reads getSelectedPath
			// from it.
			treeTable.getSelectionModel().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			treeTable.getSelectionModel().addListSelectionListener(
					new SelectionDoneListener(this));

			// The same adapter type goes on both the tree table and the view's data table.
			treeTable
					.addMouseListener(new StorageManagerPanelPopupMouseAdapter(this));
			treeTableView.getDataTable().addMouseListener(
					new StorageManagerPanelPopupMouseAdapter(this));

			treeTable.expandAll();
			treeHolder.add(treeTableView, BorderLayout.CENTER);
			tabs.repaint();
			// Focus is set later on the event queue, after the new view has been added to
			// treeHolder.
			SwingUtilities.invokeLater(new PanelFocusRunnable(this));
		}
	}

	/**
	 * Get the current selection if any. The user can select from the
	 * tree, a tablespace or the datafiles.
	 * 
	 */
	private StorageNode selectedNode() {
		// Looks up the selection on the active tab. The tree tab uses the last component of the
		// selected path. The tablespace and file tabs map the selected view row to a model row
		// before reading the row object. The bufferpool and object tabs, an empty selection, or a
		// row object that is not a StorageNode all give null.
		StorageNode lastSelected = null;
		// Tablespace or datafile
		int pane = tabs.getSelectedIndex();
		if (pane == TAB_TREE_INDEX) {
			TreePath selection = treeTable.getSelectedPath();
			if (selection != null) {
				Object selected = selection.getLastPathComponent();
				if (selected instanceof StorageNode) {
					lastSelected = (StorageNode) selected;
				}
			}
		} else if (pane == TAB_TABLESPACE_INDEX) {
			int lastRow = tablespaceTable.getSelectedRow();
			if (lastRow > -1) {
				// Translate the row with filtered indexes
				lastRow = tablespaceScroll.getActualRowAt(lastRow);
				Object object = tablespaceRows
						.getRowObject(lastRow);
				if (object instanceof StorageNode) {
					lastSelected = (StorageNode) object;
				}
			}
		} else if (pane == TAB_BUFFERPOOL_INDEX) {
			// Bufferpool, do nothing
		} else if (pane == TAB_FILE_INDEX) {
			int lastRow = datafileTable.getSelectedRow();
			if (lastRow > -1) {
				// Translate the row with filtered indexes
				lastRow = datafileScroll.getActualRowAt(lastRow);
				Object object = datafileRows
						.getRowObject(lastRow);
				if (object instanceof StorageNode) {
					lastSelected = (StorageNode) object;
				}
			}
		} else if (pane == TAB_OBJECTS_INDEX) {
			// Object, do nothing
		}
		return lastSelected;
	}

	/**
	 * Check the node selected by the user.
	 * 
	 */
	final boolean hasSelectedChildren() {
		// True only when the selection is a tablespace node; no selection gives false.
		boolean tablespace = false;
		StorageNode lastSelected = selectedNode();
		if (lastSelected != null) {
			tablespace = lastSelected.isTablespace();
		}
		return tablespace;
	}

	/**
	 * Check whether the node selected by the user is a datafile.
	 * 
	 */
	final boolean isSelectedLeaf() {
		// True only when the selection is a container node; no selection gives false.
		boolean leaf = false;
		StorageNode node = selectedNode();
		if (node != null) {
			leaf = node.isContainer();
		}
		return leaf;

	}

	/**
	 * Returns the current tablespace selected by the user. If the user
	 * selected a datafile, then the parent tablespace is returned. If
	 * the user selected a datafile and its parent is not loaded,
	 * should not be possible, then we can return null.
	 * 
	 */
	private TablespaceInfo selectedTablespace() {
		// A container selection is redirected to its parent by looking up node.maxValue in the
		// registry; if that lookup finds nothing, node becomes null and the method returns null.
		TablespaceInfo selectedTablespace = null;
		StorageNode node = selectedNode();
		if (node != null) {
			if (node.isContainer()) {
				// find the parent tablespace
				node = (StorageNode) treeModel
						.get(node.maxValue);
			}
		}
		if (node != null) {
			selectedTablespace = node.getTablespace();
		}
		return selectedTablespace;
	}

	/**
	 * Returns the current datafile selected by the user.
	 * 
	 */
	private ColumnInfo2 selectedDatafile() {
		// Only a container node gives a result; a tablespace selection returns null, which the
		// datafile actions treat as no selection.
		ColumnInfo2 selectedFile = null;
		StorageNode node = selectedNode();
		if (node != null) {
			if (node.isContainer()) {
				selectedFile = node.getContainer();
			}
		}
		return selectedFile;
	}

	/**
	 * Returns the current Bufferpool selected by the user.
	 * 
	 */
	private PoolEntry selectedBufferpool() {
		// Reads the bufferpool table whatever tab is active; row -1 means no selection and gives
		// null, and any other row is mapped from the filtered view to the model.
		PoolEntry selectedEntry = null;
		int lastRow = bufferpoolTable.getSelectedRow();
		if (lastRow > -1) {
			// Translate the row with filtered indexes
			lastRow = bufferpoolScroll.getActualRowAt(lastRow);
			Object object = bufferpoolRows
					.getRowObject(lastRow);
			if (object instanceof PoolEntry) {
				selectedEntry = (PoolEntry) object;
			}
		}
		return selectedEntry;
	}

	/**
	 * Returns 0..n-1 for the list, e.g. 3 rows give {0,1,2} and an empty list gives an empty
	 * array.
	 */
	private int[] indexArray(List tableRows) {
		int[] indices = new int[tableRows.size()];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = i;
		}
		return indices;
	}

	/**
	 * Loads the tablespace, finds where the sort in loadTablespaceNode placed it, fires an insert
	 * for that one row, refreshes, and expands it along with its children. The flat tables are
	 * rebuilt afterwards because they read the tree root.
	 */
	private void addTablespaceNode(String name) {
		StorageNode newNode = loadTablespaceNode(name);
		// Add the new stuff
		StorageNode root = treeModel.getDataSource();
		int insert = root.getChildren().indexOf(newNode);
		List datafiles = newNode.getChildren();
		Object[] indexes = datafiles.toArray(new Object[datafiles.size()]);
		int[] ins = indexArray(datafiles);
		treeTableModel.fireTableRowsInserted(insert, insert);
		treeTableModel.refresh();
		treeTable.expandRow(insert, true);
		// Add the flat view content
		refreshTablespaceRows();
		refreshDatafileRows();
	}

	/**
	 * Reloads the tablespace with the given name.
	 * 
	 */
	private void replaceTablespaceNode(String name) {
		// Find the old tablespace node
		StorageNode root = treeModel.getDataSource();
		// Finds the old node by name and its position under the root. The delete event is fired
		// for that index before the child is removed. addTablespaceNode then re-reads the
		// tablespace and inserts it at its sorted position, which can differ from the old one.
		StorageNode nativeNode = treeModel.findChildByName(name);
		int index = root.getChildren().indexOf(nativeNode);
		// Remove the old stuff
		treeTableModel.fireTableRowsDeleted(index, index);
		root.getChildren().remove(nativeNode);
		// Add the new stuff
		addTablespaceNode(name);
		treeTableModel.refresh();
	}

	/**
	 * Tablespace rows are the root's direct children, which are tree nodes, so selectedNode can
	 * cast table rows back to StorageNode.
	 */
	private void refreshTablespaceRows() {
		ExpandableRow root = (ExpandableRow) treeTableModel
				.getRoot();
		tablespaceRows.setList(root.getChildren());
		tablespaceRows.fireTableDataChanged();
	}

	/**
	 * Replaces the bufferpool rows with the last fetched list and signals a full data change.
	 */
	private void refreshBufferpoolRows() {
		bufferpoolRows.setList(bufferpools);
		bufferpoolRows.fireTableDataChanged();
	}

	/**
	 * File rows are rebuilt from the tree's second level, so the file tab follows every change
	 * made to the tree.
	 */
	private void refreshDatafileRows() {
		ExpandableRow root = (ExpandableRow) treeTableModel
				.getRoot();
		datafileRows.setList(collectDatafileRows(root));
		datafileRows.fireTableDataChanged();
	}

	/**
	 * Remove the current selection from the UI.
	 * 
	 */
	private void removeSelectedNode() {
		// First find the index of the tablespace
		StorageNode selectedNode = selectedNode();
		if (selectedNode != null && selectedNode.isContainer()) {
			// A container stands for its parent tablespace
			selectedNode = (StorageNode) treeModel
					.get(selectedNode.maxValue);
		}
		// The node is a tablespace directly under the root, found by indexOf.
		TreePath selectedPath = new TreePath(new Object[]{treeTableModel
				.getRoot()});
		ExpandableRow rootNode = (ExpandableRow) selectedPath
				.getLastPathComponent();
		int insert = rootNode.getChildren().indexOf(
				selectedNode);
		// The delete event is fired before the child leaves the list; refreshTablespaceRows and
		// refreshDatafileRows then rebuild the flat tabs from the updated root.
		treeTableModel.fireTableRowsDeleted(insert, insert);
		rootNode.getChildren().remove(insert);
		refreshTablespaceRows();
		refreshDatafileRows();
		treeTableModel.refresh();
	}

	/**
	 * Appends the new entry to the model's list and signals a full data change; the list is not
	 * re-sorted.
	 */
	private void addBufferpool(PoolEntry entry) {
		bufferpoolRows.getList().add(entry);
		bufferpoolRows.fireTableDataChanged();
	}

	/**
	 * Uses the current selection instead of searching for the entry. The selected view row is
	 * mapped to its model row and replaced in place, e.g. with a filter showing model rows 2 and
	 * 5, view row 1 becomes model row 5. The modal dialog in alterBufferpool keeps the selection
	 * unchanged in between.
	 */
	private void updateBufferpool(PoolEntry entry) {
		int row = bufferpoolTable.getSelectedRow();
		row = bufferpoolScroll.getActualRowAt(row);
		List rows = bufferpoolRows.getList();
		rows.set(row, entry);
		// Row indexes do not change
		bufferpoolRows.fireTableRowsUpdated(row, row);
	}

	/**
	 * Removes the entry from the list by equals, then signals a full data change.
	 */
	private void removeBufferpool(PoolEntry entry) {
		bufferpoolRows.getList().remove(entry);
		bufferpoolRows.fireTableDataChanged();
	}

	/**
	 * Add a datafile to the current tablespace.
	 * 
	 */
	private void createDatafile() {
		// With no tablespace selected, tbs stays null and the dialog still opens in create mode.
		// Otherwise the selected tablespace is re-read from the database by name, so the dialog
		// sees current data.
		TablespaceInfo tbs = selectedTablespace();
		if (tbs != null) {
			String name = tbs.name;
			tbs = TablespaceQuery.getTablespace(profile,
					_conn, name);
		}
		DatafileDialog dialog = new DatafileDialog(frame, profile,
				_conn, tbs, null, CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible(true);
		// dialog is modal
		if (dialog.hasBeenSaved()) {
			// The dialog reports the tablespace's name, and that node is rebuilt so the new
			// container appears under it.
			replaceTablespaceNode(dialog.getTablespace());
		}
	}

	private void alterDatafile() {
		// Needs both a container and its tablespace. It re-reads the tablespace and finds the file
		// by its displayValue, so the dialog edits current data; otherwise it shows a warning.
		TablespaceInfo tbs = selectedTablespace();
		ColumnInfo2 file = selectedDatafile();
		if (tbs != null && file != null) {
			tbs = TablespaceQuery.getTablespace(profile,
					_conn, tbs.name);
			String name = file.displayValue;
			file = DatabaseFileQueries
					.findFile(profile, _conn, tbs, name);
			DatafileDialog dialog = new DatafileDialog(frame, profile,
					_conn, tbs, file, CommonSchemaDialog.MODE_ALTER);
			dialog.setVisible(true);
			// The dialog is modal
			if (dialog.hasBeenSaved()) {
				replaceTablespaceNode(tbs.name);
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_DATAFILE_EDIT, UiTexts.DATAFILE_EDIT,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same lookups as alterDatafile, but the dialog opens in properties mode and nothing is
	 * refreshed afterwards.
	 */
	private void viewDatafile() {
		TablespaceInfo tbs = selectedTablespace();
		ColumnInfo2 file = selectedDatafile();
		if (tbs != null && file != null) {
			tbs = TablespaceQuery.getTablespace(profile,
					_conn, tbs.name);
			String name = file.displayValue;
			file = DatabaseFileQueries
					.findFile(profile, _conn, tbs, name);
			DatafileDialog dialog = new DatafileDialog(frame, profile,
					_conn, tbs, file, CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible(true);
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_DATAFILE_VIEW, UiTexts.DATAFILE_EDIT,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Create a new tablespace.
	 * 
	 */
	private void createTablespace() {
		// Create mode starts from a null tablespace; on save, the name typed in the dialog is
		// loaded from the database and added to the tree and the flat tables.
		TablespaceInfo tbs = null;
		TablespaceDialog dialog = new TablespaceDialog(
				frame, profile, _conn, tbs,
				CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible(true);
		// dialog is modal
		if (dialog.hasBeenSaved()) {
			String name = dialog.getNameText();
			addTablespaceNode(name);
		}
	}

	/**
	 * Re-reads the tablespace and its containers before editing; after a save, the node with the
	 * same name is rebuilt, so added containers show under it.
	 */
	private void alterTablespace() {
		TablespaceInfo tbs = selectedTablespace();
		if (tbs != null) {
			tbs = TablespaceQuery.getTablespace(profile,
					_conn, tbs.name);
			tbs = TablespaceQuery.loadContainers(profile,
					_conn, tbs);
			TablespaceDialog dialog = new TablespaceDialog(
					frame, profile, _conn, tbs,
					CommonSchemaDialog.MODE_ALTER);
			dialog.setVisible(true);
			// The dialog is modal
			if (dialog.hasBeenSaved()) {
				String name = tbs.name;
				replaceTablespaceNode(name);
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_TABLESPACE_EDIT, UiTexts.TABLESPACE_EDIT,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Drop the selected tablespace. Warn the user.
	 * 
	 */
	private void dropTablespace() {
		// Asks for confirmation, generates the DROP statement for the selected tablespace, and
		// runs it. The node is removed only when runStatements returns true; a failed run or any
		// answer other than Yes leaves the tree as it was.
		TablespaceInfo tbs = selectedTablespace();
		if (tbs != null) {
			// message name depends on platform
			String name = null;
			boolean consumerReadBack = true;
			// Oracle and Db2 LUW show tbs.name in the message; the Postgres branch shows
			// rawSetting and also turns consumerReadBack off, which goes to runStatements.
			if (profile.isOracle()) {
				name = tbs.name;
			} else if (profile.isDb2Luw()) {
				name = tbs.name;
			} else if (profile.isPostgresVersion(4,
					ConnectionProfile.VERSION_POSTGRES_8_0)) {
				name = tbs.rawSetting;
				consumerReadBack = false;
			}
			String message = Messages
					.getFormatted("dbaTools.msgDropTablespace",
							"Are you sure you want to DROP the tablespace {0}?",
							name);
			int answer = DialogUtils.showOptionDialog(frame,
					message, UiTexts.TABLESPACE_DROP,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			// Any other answer leaves everything unchanged.
			if (answer == JOptionPane.YES_OPTION) {
				// quoteMarkers must return at least four strings, because indexes 0 to 3 are all
				// read; only the first two reach the SQL builder.
				String[] chars = SqlStatementUtil
						.quoteMarkers(profile);
				String singlePad = chars[0];
				String multiPad = chars[1];
				String openQuote = chars[2];
				String closeQuote = chars[3];
				String drop = TablespaceSqlBuilder.dropTablespace(
						profile, tbs, "\n\t",
						singlePad, multiPad, true, true);
				boolean ok = SqlBatchRunner
						.runStatements(frame, profile, _conn,
								consumerReadBack,
								drop);
				if (!ok) {
					return;
				}
				removeSelectedNode();
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_TABLESPACE_DROP, UiTexts.TABLESPACE_DROP,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Read-only view: the tablespace and containers are fetched fresh, the dialog opens in
	 * properties mode, and nothing is refreshed afterwards.
	 */
	private void viewTablespace() {
		TablespaceInfo tbs = selectedTablespace();
		if (tbs != null) {
			tbs = TablespaceQuery.getTablespace(profile,
					_conn, tbs.name);
			tbs = TablespaceQuery.loadContainers(profile,
					_conn, tbs);
			TablespaceDialog dialog = new TablespaceDialog(
					frame, profile, _conn, tbs,
					CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible(true);
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_TABLESPACE_VIEW, UiTexts.TABLESPACE_PROPERTIES,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Create mode starts from a null entry; on save, the dialog's entry is appended to the
	 * bufferpool table.
	 */
	private void createBufferpool() {
		PoolEntry pool = null;
		BufferPoolDialog dialog = new BufferPoolDialog(frame,
				profile, _conn, pool, CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible(true);
		// dialog is modal
		if (dialog.hasBeenSaved()) {
			addBufferpool(dialog.getBufferPool());
		}
	}

	/**
	 * Edits the selected entry; on save, the returned entry replaces the selected row through
	 * updateBufferpool.
	 */
	private void alterBufferpool() {
		PoolEntry pool = selectedBufferpool();
		if (pool != null) {
			BufferPoolDialog dialog = new BufferPoolDialog(frame,
					profile, _conn, pool,
					CommonSchemaDialog.MODE_ALTER);
			dialog.setVisible(true);
			// The dialog is modal
			if (dialog.hasBeenSaved()) {
				updateBufferpool(dialog.getBufferPool());
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_BUFFERPOOL_EDIT, UiTexts.BUFFERPOOL_EDIT,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Same order as dropTablespace: confirm, run, and remove the row only after the DROP succeeds;
	 * consumerReadBack is always true here.
	 */
	private void dropBufferpool() {
		PoolEntry pool = selectedBufferpool();
		if (pool != null) {
			String message = Messages.getFormatted(
					"dbaTools.msgConfirmDropBufferpool",
					"Are you sure you want to DROP the buffer pool {0}?",
					pool.label);
			int answer = DialogUtils.showOptionDialog(frame,
					message, UiTexts.BUFFERPOOL_DROP,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (answer == JOptionPane.YES_OPTION) {
				String[] chars = SqlStatementUtil
						.quoteMarkers(profile);
				String singlePad = chars[0];
				String multiPad = chars[1];
				String openQuote = chars[2];
				String closeQuote = chars[3];
				boolean consumerReadBack = true;
				String drop = BufferPoolScripts
						.dropBufferPool(profile, pool.label,
								singlePad, multiPad, true, false);
				boolean ok = SqlBatchRunner
						.runStatements(frame, profile, _conn,
								consumerReadBack,
								drop);
				if (!ok) {
					return;
				}
				removeBufferpool(pool);
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_BUFFERPOOL_DROP, UiTexts.BUFFERPOOL_DROP,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Opens the selected bufferpool in properties mode; with no selection it warns using the edit
	 * texts.
	 */
	private void viewBufferpool() {
		PoolEntry pool = selectedBufferpool();
		if (pool != null) {
			BufferPoolDialog dialog = new BufferPoolDialog(frame,
					profile, _conn, pool,
					CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible(true);
		} else {
			DialogUtils.showMessageWithTitle(frame,
					UiTexts.MSG_SELECT_BUFFERPOOL_EDIT, UiTexts.BUFFERPOOL_EDIT,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * The key bindings work while focus is anywhere inside this panel: F5 refreshes, Ctrl+=
	 * expands, Ctrl+- collapses, and F3 switches the size. The method then builds the empty root,
	 * the menus and the tree, applies the size unit, and adds the tabs in the order of the TAB_
	 * constants.
	 */
	protected void initComponents() {

		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke("F5"),
				"refresh");
		getActionMap().put("refresh", new RefreshAllAction(this));

		// same for expand all on the tree
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
						KeyEvent.CTRL_MASK, false),
				"expand");
		getActionMap().put("expand", new ExpandAction(this));

		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
						KeyEvent.CTRL_MASK, false),
				"collapse");
		getActionMap().put("collapse", new CollapseAction(this));

		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke("F3"),
				"alternatesize");
		getActionMap().put("alternatesize",
				new AlternateSizeAction(this));

		// treeTableModel is still null here; refreshTree creates it just below from this root.
		StorageNode root = new StorageNode(-1, null, treeTableModel);
		root.setGroupName(UiTexts.EMPTY_ROOT_GROUP);

		treeModel.setRoot(root);

		createMenus();
		refreshTree(treeModel);
		// profileCombo already exists because setupListeners created it, so its unit can be
		// applied to the flat tables.
		refreshSelections();
		tablespaceScroll.addPopupMenu(tablespaceMenu);
		datafileScroll.addPopupMenu(datafileMenu);
		bufferpoolScroll.addPopupMenu(bufferpoolMenu);

		tablespaceScroll.getViewport().setBackground(Color.WHITE);
		datafileScroll.getViewport().setBackground(Color.WHITE);
		bufferpoolScroll.getViewport().setBackground(Color.WHITE);
		objectIndexScroll.getViewport().setBackground(Color.WHITE);
		objectTableScroll.getViewport().setBackground(Color.WHITE);

		treePanel = new ContentPane(treeHolder);
		treePanel.showContent();
		JPanel reflect = new JPanel(new BorderLayout());
		// The toolbar helpers append to the shared toolBar and return it, so each reflect panel
		// receives that same component; Swing gives a component only one parent, so every later
		// add moves it, and the add at the end of this method places it above the tabs.
		reflect.add(treeToolbarItems(), BorderLayout.NORTH);
		reflect.add(treePanel, BorderLayout.CENTER);
		tabs.addTab(UiTexts.TAB_TREE,
				EditorResources.getIcon("TAB_TREE"), reflect);

		// Flat view
		tablespacePanel = new ContentPane(tablespaceScroll);
		tablespacePanel.showContent();
		reflect = new JPanel(new BorderLayout());
		reflect.add(tablespaceToolbarItems(), BorderLayout.NORTH);
		reflect.add(tablespacePanel, BorderLayout.CENTER);
		tabs.addTab(UiTexts.TAB_TABLESPACES, EditorResources
				.getIcon("TAB_TABLESPACE"), reflect);

		bufferpoolPanel = new ContentPane(bufferpoolScroll);
		bufferpoolPanel.showContent();
		reflect = new JPanel(new BorderLayout());
		reflect.add(bufferpoolToolbarItems(),
				BorderLayout.NORTH);
		reflect.add(bufferpoolPanel, BorderLayout.CENTER);
		tabs.addTab(UiTexts.TAB_BUFFERPOOLS,
				EditorResources.getIcon("TAB_BUFFERPOOL"),
				reflect);

		objectsHolder = new JPanel(new BorderLayout());
		objectsPanel = new ContentPane(objectsHolder);
		objectsPanel.showContent();
		tabs.addTab(UiTexts.TAB_OBJECTS, EditorResources
				.getIcon("TAB_DBA_OBJECTS"), objectsPanel);

		// The file tab is added only for connections that pass this version check; adding it last
		// keeps the other tab indexes fixed.
		if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_DB2_LUW_7_0)) {
			filePanel = new ContentPane(datafileScroll);
			filePanel.showContent();
			reflect = new JPanel(new BorderLayout());
			reflect.add(datafileToolbarItems(), BorderLayout.NORTH);
			reflect.add(filePanel, BorderLayout.CENTER);

			tabs.addTab(UiTexts.TAB_FILES,
					EditorResources.getIcon("TAB_FILE"),
					reflect);
		} else {
			// No file tab, so its settings are not stored
			datafileFilter = null;
		}

		// toolBar and tabs become this panel's children here, which moves toolBar out of the last
		// tab panel it was added to.
		setLayout(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	/**
	 * Fires a row insertion for the given path and recursively handles
	 * its children.
	 * 
	 * @param tree
	 *            a <code>JTree</code> value
	 * @param newPath
	 *            a <code>TreePath</code> value
	 * @see TreePath#pathByAddingChild(Object)
	 */
	public void addTreePath(JTree tree, TreePath newPath) {
		// Fires an insert for row 0, refreshes, expands row 0, and then recurses depth-first into
		// each child of the path's last node with that child appended to the path. For example, a
		// tablespace with two containers gives three calls.
		StorageNode node = (StorageNode) newPath
				.getLastPathComponent();
		TreePath parentPathTest = newPath.getParentPath();
		java.lang.Object[] parentPath = null;
		if (parentPathTest != null) {
			parentPath = parentPathTest.getPath();
		} else {
			parentPath = newPath.getPath();
		}

		// fire changes
		treeTableModel.fireTableRowsInserted(0, 0);
		treeTableModel.refresh();
		treeTable.expandRow(0, true);

		// Add all nodes in newPath, after the last one, to parent.
		if (node.getChildren().size() >= 0) {
			Iterator it = node.getChildren().iterator();
			while (it.hasNext()) {
				StorageNode child = (StorageNode) it.next();
				addTreePath(tree, newPath.pathByAddingChild(child));
			}
		}
	}

	/**
	 * <code>expandAll</code> expand or collapse the tree nodes
	 * depending on the flag
	 * 
	 * @param tree
	 *            a <code>JTree</code> value
	 * @param expand
	 *            a <code>boolean</code> value
	 */
	public void expandAll(JTree tree, boolean expand) {
		// Starts at the model root; the helper expands or collapses every node below it, but not
		// the root itself.
		StorageNode root = (StorageNode) tree.getModel()
				.getRoot();
		// Traverse tree from root
		expandAll(tree, new TreePath(root), expand);
	}

	/**
	 * Visits the children before acting on the node itself; the root of the model is passed over.
	 */
	private void expandAll(JTree tree, TreePath parent,
			boolean expand) {
		// Traverse children
		StorageNode node = (StorageNode) parent
				.getLastPathComponent();
		if (node.getChildren().size() >= 0) {
			Iterator e = node.getChildren().iterator();
			while (e.hasNext()) {
				StorageNode n = (StorageNode) e.next();
				expandAll(tree, parent.pathByAddingChild(n),
						expand);
			}
		}

		// Expansion or collapse must be done bottom-up
		if (node != tree.getModel().getRoot()) {
			if (expand == true) {
				tree.expandPath(parent);
			} else {
				tree.collapsePath(parent);
			}
		}
	}

	/**
	 * Expands the whole tree.
	 */
	@Override
	public void onShow() {
		// Expands every tree row; EXPAND_ALL_ACTION also ends up here.
		treeTable.expandAll();
	}

	/**
	 * Collapses the whole tree.
	 */
	@Override
	public void collapseTree() {
		treeTable.collapseAll();
	}

	@Override
	public void onPanelHidden() {
		// Hands profileCombo to SizeUnit.release when the panel is hidden.
		SizeUnit.release(profileCombo);
	}

	/**
	 * The tree tab copies from the tree view. The other tabs pick their scroll panel, and the
	 * objects tab picks by object type, so scroll is null when the type matches neither mode or
	 * the index is unknown.
	 */
	public void copyHeaderRowCount() {
		int panel = tabs.getSelectedIndex();
		if (panel == TAB_TREE_INDEX) {
			TableRenderers.analyzeQuery(treeTableView);
		} else {
			DataTablePanel scroll = null;
			switch (panel) {
				case TAB_TABLESPACE_INDEX : {
					scroll = tablespaceScroll;
					break;
				}
				case TAB_BUFFERPOOL_INDEX : {
					scroll = bufferpoolScroll;
					break;
				}
				case TAB_FILE_INDEX : {
					scroll = datafileScroll;
					break;
				}
				case TAB_OBJECTS_INDEX : {
					scroll = selectedObjectTable();
					break;
				}
			}
			TableRenderers.analyzeTableQuery(scroll);
		}
	}

	/**
	 * The table check runs first, so it wins if both checks are true.
	 */
	private DataTablePanel selectedObjectTable() {
		DataTablePanel scroll = null;
		if (isObjectTableMode()) {
			scroll = objectTableScroll;
		} else if (isObjectIndexMode()) {
			scroll = objectIndexScroll;
		}
		return scroll;
	}

	/*
	 * Action listener
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Matches the exact command string; unknown commands do nothing.
		final String cmd = ae.getActionCommand();
		if (cmd.equals(REFRESH_ACTION)) {
			refreshAll();
		} else if (cmd.equals(RECONNECT_ACTION)) {
			promptReconnect();
		} else if (cmd.equals(COPY_HEADER_ACTION)) {
			copyHeaderRowCount();
		} else if (cmd.equals(EXPAND_ALL_ACTION)) {
			onShow();
		} else if (cmd.equals(COLLAPSE_ALL_ACTION)) {
			collapseTree();
		} else if (cmd.equals(CREATE_TABLESPACE_ACTION)) {
			createTablespace();
		} else if (cmd.equals(ALTER_TABLESPACE_ACTION)) {
			alterTablespace();
		} else if (cmd.equals(DROP_TABLESPACE_ACTION)) {
			dropTablespace();
		} else if (cmd.equals(VIEW_TABLESPACE_ACTION)) {
			viewTablespace();
		} else if (cmd.equals(CREATE_DATAFILE_ACTION)) {
			createDatafile();
		} else if (cmd.equals(ALTER_DATAFILE_ACTION)) {
			alterDatafile();
		} else if (cmd.equals(VIEW_DATAFILE_ACTION)) {
			viewDatafile();
		} else if (cmd.equals(CREATE_BUFFERPOOL_ACTION)) {
			createBufferpool();
		} else if (cmd.equals(ALTER_BUFFERPOOL_ACTION)) {
			alterBufferpool();
		} else if (cmd.equals(DROP_BUFFERPOOL_ACTION)) {
			dropBufferpool();
		} else if (cmd.equals(VIEW_BUFFERPOOL_ACTION)) {
			viewBufferpool();
		}
	}

	/**
	 * Attached late in init, after initComponents and loadSizeSetting; schema and object type
	 * changes from then on reach these listeners.
	 */
	private void initListeners() {
		schemaCombo.addItemListener(new CheckboxStateListener(
				this));
		objectTypeCombo.addItemListener(new FilterToggleListener(
				this));
	}

	/**
	 * buildCommonToolbar calls this on every toolbar rebuild and gets the same button each time,
	 * so the reference setBusy uses stays the one on screen.
	 */
	private JButton getRefreshButton() {
		if (refreshButton == null) {
			refreshButton = new ShortcutButton(EditorResources
					.getIcon("MENU_REFRESH"), REFRESH_ACTION,
					this, UiTexts.ACTION_REFRESH);
		}
		return refreshButton;
	}

	private JButton getReconnectButton() {
		if (reconnectButton == null) {
			reconnectButton = new ShortcutButton(EditorResources
					.getIcon("MENU_RECONNECT"),
					RECONNECT_ACTION, this, UiTexts.RECONNECT);
		}
		return reconnectButton;
	}

	private JButton getCopyHeaderButton() {
		if (copyHeaderButton == null) {
			copyHeaderButton = new ShortcutButton(EditorResources
					.getIcon("MENU_COPY_HEADROW"),
					COPY_HEADER_ACTION, this,
					UiTexts.COPY_HEADER_ROWCOUNT);
		}
		return copyHeaderButton;
	}

	/**
	 * Applies the selected size unit to the flat tables.
	 * 
	 */
	final void refreshSelections() {
		// The bufferpool table is left out, and the tree gets the unit through refreshTree.
		SizeUnit unit = (SizeUnit) profileCombo.getSelectedItem();
		tablespaceRows.refresh(unit, tablespaceScroll);
		datafileRows.refresh(unit, datafileScroll);
		objectIndexRows.refresh(unit, objectIndexScroll);
		objectTableRows.refresh(unit, objectTableScroll);
	}

	/**
	 * Created once and filled with SizeUnit values; the size listener is added only here, so
	 * rebuilding the toolbar never adds it twice.
	 */
	private StrictComboBox getProfileCombo() {
		if (profileCombo == null) {
			profileCombo = new StrictComboBox();
			SizeUnit.fillComboBox(profileCombo);
			profileCombo
					.addItemListener(new StorageManagerPanelSizeUnitListener(this));
		}
		return profileCombo;
	}

	/**
	 * Builds the toolbar and follows tab changes.
	 * 
	 */
	private void setupListeners() {
		// refreshToolbar runs before any tab exists, so getSelectedIndex returns -1 and only the
		// common part is built; that call also creates profileCombo and the buttons.
		refreshToolbar();
		tabs.addChangeListener(new StorageManagerPanelTabsListener(this));
	}

	/**
	 * Clears the toolbar and rebuilds it for the selected tab: the common buttons and size combo,
	 * then that tab's action buttons and filter toolbar. The objects tab's filter depends on the
	 * object type, and index -1 gets only the common part.
	 */
	final void refreshToolbar() {
		int panel = tabs.getSelectedIndex();
		toolBar.removeAll();
		buildCommonToolbar();
		if (panel == TAB_TREE_INDEX) {
			treeToolbarItems();
			addFilterToolbar(displayModel, toolBar);
		} else if (panel == TAB_TABLESPACE_INDEX) {
			tablespaceToolbarItems();
			addFilterToolbar(tablespaceModel, toolBar);
		} else if (panel == TAB_BUFFERPOOL_INDEX) {
			bufferpoolToolbarItems();
			addFilterToolbar(bufferpoolModel, toolBar);
		} else if (panel == TAB_FILE_INDEX) {
			datafileToolbarItems();
			addFilterToolbar(datafileModel, toolBar);
		} else if (panel == TAB_OBJECTS_INDEX) {
			objectsToolbarItems();
			refreshObjectsPanel();
		}

		toolBar.revalidate();
		toolBar.repaint();
	}

	/**
	 * Rebuilt on every call, but the buttons and the combo are the same instances each time.
	 */
	private ButtonToolBar buildCommonToolbar() {
		toolBar.add(getRefreshButton());
		toolBar.add(getReconnectButton());
		toolBar.add(getCopyHeaderButton());
		toolBar.addSeparator();
		FlowPanel panel = new FlowPanel();
		panel.add(new JLabel(UiTexts.SIZE_LABEL));
		panel.add(getProfileCombo());
		toolBar.add(panel);
		return toolBar;
	}

	/**
	 * The tree tab gets expand and collapse plus both the tablespace and the datafile actions,
	 * since either kind of node can be selected there.
	 */
	private ButtonToolBar treeToolbarItems() {
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_TREE_EXPAND"),
				EXPAND_ALL_ACTION, this, UiTexts.ACTION_EXPAND));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_TREE_COLLAPSE"),
				COLLAPSE_ALL_ACTION, this,
				UiTexts.ACTION_COLLAPSE));
		tablespaceToolbarItems();
		datafileToolbarItems();
		return toolBar;
	}

	/**
	 * Tablespace actions, used by the tablespace tab and the tree tab.
	 */
	private ButtonToolBar tablespaceToolbarItems() {
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_NEW"),
				CREATE_TABLESPACE_ACTION, this,
				UiTexts.TABLESPACE_NEW));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_EDIT"),
				ALTER_TABLESPACE_ACTION, this, UiTexts.TABLESPACE_EDIT));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_DELETE"),
				DROP_TABLESPACE_ACTION, this, UiTexts.TABLESPACE_DROP));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_PROPERTIES"),
				VIEW_TABLESPACE_ACTION, this, UiTexts.TABLESPACE_PROPERTIES));
		return toolBar;
	}

	/**
	 * Bufferpool actions, used only by the bufferpool tab.
	 */
	private ButtonToolBar bufferpoolToolbarItems() {
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_BUFFERPOOL_NEW"),
				CREATE_BUFFERPOOL_ACTION, this,
				UiTexts.BUFFERPOOL_NEW));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_BUFFERPOOL_EDIT"),
				ALTER_BUFFERPOOL_ACTION, this, UiTexts.BUFFERPOOL_EDIT));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_BUFFERPOOL_DROP"),
				DROP_BUFFERPOOL_ACTION, this, UiTexts.BUFFERPOOL_DROP));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_SCHEMA_BUFFERPOOL_PROPERTIES"),
				VIEW_BUFFERPOOL_ACTION, this,
				UiTexts.BUFFERPOOL_PROPERTIES));
		return toolBar;
	}

	/**
	 * Datafile actions, used by the file tab and the tree tab.
	 */
	private ButtonToolBar datafileToolbarItems() {
		toolBar.addSeparator();
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_DATAFILE_NEW"),
				CREATE_DATAFILE_ACTION, this, UiTexts.DATAFILE_NEW));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_DATAFILE_EDIT"),
				ALTER_DATAFILE_ACTION, this, UiTexts.DATAFILE_EDIT));
		toolBar.add(new ShortcutButton(EditorResources
				.getIcon("MENU_DATAFILE_PROPERTIES"),
				VIEW_DATAFILE_ACTION, this, UiTexts.DATAFILE_PROPERTIES_TIP));
		return toolBar;
	}

	/**
	 * The objects tab shows the tablespace and object type choices instead of action buttons.
	 */
	private ButtonToolBar objectsToolbarItems() {
		toolBar.addSeparator();
		FlowPanel panel = new FlowPanel();
		panel.add(new JLabel(UiTexts.TABLESPACE_LABEL));
		panel.add(schemaCombo);
		panel.add(new JLabel(UiTexts.OBJECT_TYPE_LABEL));
		panel.add(objectTypeCombo);
		toolBar.add(panel);
		return toolBar;
	}

	@Override
	public String getDisplayName() {
		return UiTexts.STORAGE_TITLE;
	}

	@Override
	public Icon getIcon() {
		return EditorResources
				.getIcon("TAB_DBA_STORAGE");
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setProperties(Properties props) {
	}

	/**
	 * Passes the shared settings object to each column state holder; treeViewState and
	 * datafileFilter are skipped while they are null.
	 */
	private void loadTreeProperties() {
		// load properties
		Properties props = SettingsStore.getProperties();
		if (treeViewState != null) {
			treeViewState.saveProperties(props);
		}
		tablespaceFilter.saveProperties(props);
		bufferpoolFilter.saveProperties(props);
		objectIndexFilter.saveProperties(props);
		objectTableFilter.saveProperties(props);
		if (datafileFilter != null) {
			datafileFilter.saveProperties(props);
		}
	}

	/**
	 * Save properties for the tree panel
	 */
	private void saveTreeProperties() {
		// Counterpart of loadTreeProperties, called from queryState before the connection is
		// closed.
		Properties props = SettingsStore.getProperties();
		if (treeViewState != null) {
			treeViewState.loadProperties(props);
		}
		tablespaceFilter.loadProperties(props);
		bufferpoolFilter.loadProperties(props);
		objectIndexFilter.loadProperties(props);
		objectTableFilter.loadProperties(props);
		if (datafileFilter != null) {
			datafileFilter.loadProperties(props);
		}
	}

	private boolean isObjectTableMode() {
		return StorageObjectTypes.isTableType(objectTypeCombo);
	}

	private boolean isObjectIndexMode() {
		return StorageObjectTypes.isIndexType(objectTypeCombo);
	}

	/**
	 * Picks the filter model that matches the object type; neither match passes null to
	 * addFilterToolbar.
	 */
	private void refreshObjectsPanel() {
		FilterableTableField model = null;
		if (isObjectIndexMode()) {
			model = objectIndexModel;
		} else if (isObjectTableMode()) {
			model = objectTableModel;
		}
		addFilterToolbar(model, toolBar);
	}

	// Display the object mode selected or nothing if no selection has been made
	private void refreshObjectsHolder() {
		// Swaps the shown object table, or shows none when the type matches neither mode;
		// revalidate and repaint are needed because the children change after layout.
		objectsHolder.removeAll();

		if (isObjectIndexMode()) {
			objectsHolder.add(objectIndexScroll);
		} else if (isObjectTableMode()) {
			objectsHolder.add(objectTableScroll);
		}
		objectsHolder.revalidate();
		objectsHolder.repaint();
	}

	/**
	 * Set visibility for all components depending on the object
	 * selection.
	 * 
	 */
	final void refreshView() {
		// The toolbar goes first, then the holder, so the filter and the table shown match the
		// same object type.
		refreshToolbar();
		refreshObjectsHolder();
	}
}
