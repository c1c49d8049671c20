/*
 * Builds a tabbed Swing dialog that edits a database table's columns, constraints, vendor storage
 * options and comments, and turns those edits into a DDL script. A constructor sets originalTable
 * as the baseline and table as a working copy. initComponents then creates the models, tab panels
 * and vendor panel, and populateFields fills them from the copy. Selection and property-change
 * listeners keep the constraint definition grid, the combo boxes and the detail panes in step with
 * the selected row. getChangeScript gathers the edits through saveToTable, validates them and
 * emits create, rename or alter SQL according to mode. It stores the result as savedTable, which
 * getObject returns.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Acts as its own ActionListener for the popup menu items and its own PropertyChangeListener for
 * the column and constraint models, so both kinds of event arrive at actionPerformed and
 * propertyChange below.
 */
public final class TableDialog
extends CommonSchemaDialog
implements ActionListener, PropertyChangeListener{
	
	/**
	 * Placeholder that populateFields writes into the header's name field in create mode.
	 */
	private static final String NEW = Messages.get("TableDialog.NEW_TABLE_NAME", "<NEW_TABLE_NAME>");
	private static final String DEFAULT_LABEL = Messages.get("TableDialog.ComboBox-Default", "<DEFAULT>");
	private static final String KEEP_OPTION = "KEEP";
	private static final String RECYCLE_OPTION = "RECYCLE";
	private static final String DEFAULT_OPTION = "DEFAULT";
	private static final String[] DEFAULT_ONLY_OPTIONS = {"DEFAULT"};
	private static final String[] DEFAULT_YES_NO_OPTIONS = {"DEFAULT",  "YES", "NO"};
	private static final String[] DEFAULT_KEEP_RECYCLE_OPTIONS = {"DEFAULT",  "KEEP", "RECYCLE"};
	
	private static final String GENERAL_TAB_TITLE = Messages.get("TableDialog.TabTitle-General", "General");
	private static final String CONSTRAINTS_TAB_TITLE = Messages.get("TableDialog.TabTitle-Constraints", "Constraints");
	private static final String STORAGE_TAB_TITLE = Messages.get("TableDialog.TabTitle-Storage", "Storage");
	private static final String REFERENCES_TAB_TITLE = Messages.get("TableDialog.TabTitle-References", "References");
	
	/**
	 * Full tab order, used when a vendor storage panel exists: index 2 is Storage and index 3 is
	 * References. getTabTitle, getReferencesTabIndex and the tabPanels and tabIcons arrays all
	 * rely on this order.
	 */
	private static final String[] ALL_TAB_TITLES = new String[]{
			GENERAL_TAB_TITLE,
			CONSTRAINTS_TAB_TITLE,
			STORAGE_TAB_TITLE, 
			REFERENCES_TAB_TITLE
	};
	
	/**
	 * Tab order used when no vendor panel exists, with References moved up to index 2. getTabCount
	 * drops the last entry of whichever array applies when the dialog shows no dependencies.
	 */
	private static final String[] titles = new String[] {
		GENERAL_TAB_TITLE, 
		CONSTRAINTS_TAB_TITLE, 
		REFERENCES_TAB_TITLE};
		
	//Popup Menu actions
	private static final String INSERT_COLUMN_ACTION = "INSERT_COLUMN";
	/**
	 * Action commands carried by the popup menu items made in createPopupMenus and compared in
	 * actionPerformed. INSERT_COLUMN_ACTION above belongs to the same set.
	 */
	private static final String DELETE_COLUMN_ACTION = "DELETE_COLUMN";
	private static final String INSERT_CONSTRAINT_ACTION = "INSERT_CONSTRAINT";
	private static final String DELETE_CONSTRAINT_ACTION = "DELETE_CONSTRAINT";
	private static final String EXPLICIT_OPTION = "Explicit";

	/**
	 * Parallel per-tab arrays, indexed like the active title array. createTabs sizes them, and the
	 * build methods fill slot 0 (General), slot 1 (Constraints) and, when present, slots 2 and 3.
	 */
	private JPanel[] tabPanels;
	private Icon[] tabIcons;
	
	private JPanel placeholderPanel = new JPanel();
	
	/**
	 * Holds the name, schema and database fields. It must exist before initComponents, because
	 * buildColumnsTab places it on the General tab and initComponents hooks the close handler to
	 * its nameField.
	 */
	private DatabaseSchemaPanel headerPanel;

	//Column tab items
	TableDialogColumnModel columnGrid;
	private CustomizableTablePanel columnsScrollPane;
	JTable columnsTable;
	/**
	 * Created only outside MODE_PROPERTIES, so it is null in view mode. actionPerformed reaches it
	 * only through the column popup menu, which is attached under the same condition.
	 */
	private GridKeyHandler columnKeyHandler;
	
	private PropertyGrid columnEditorList;
	private ColumnPropertyEditor columnDetailPanel;
	
	//Constraint tab items
	CustomizableTablePanel constraintsScrollPane;
	JTable constraintsTable;
	private GridKeyHandler constraintKeyHandler;
	/**
	 * Rows of the constraint grid. selectConstraintRow uses the same row numbers as indexes into
	 * table.keys and into this model's referenced tables.
	 */
	ConstraintModel constraintsModel;

	private CustomizableTablePanel constraintDefScrollPane;
	private JTable constraintDefTable;
	
	/**
	 * Rows of the Constraint Definition grid for the constraint chosen in the top grid.
	 * selectConstraint and selectConstraintRow switch its constraint, its referenced table and
	 * whether it accepts edits.
	 */
	private ConstraintColumnsModel constraintDefModel;
		
	private PropertyGrid constraintDetailList;
	private ConstraintDetailPane constraintDetailPanel;
	
	//Dependency tabs
	private DataTablePanel referencingPanel;
	private JTable referencingTable;
	private DependencyTableModel referencingModel;
	private DataTablePanel referencedPanel;
	private JTable referencedTable;
	private DependencyTableModel referencedModel;
	
	//Constraint tab cell editor items
	private StrictComboBox constraintTypeCombo;
	/**
	 * Editors for constraint grid columns 2 and 3 and for definition grid columns 0 and 1. Their
	 * item lists are not fixed when the tab is built; loadSchemas, loadTables, loadColumnNames and
	 * loadConstraintColumns refill them.
	 */
	private StrictComboBox schemaCombo;
	private StrictComboBox tableCombo;
	private StrictComboBox constraintColumnCombo;
	private StrictComboBox constraintRefColumnCombo;
	
	private TableInfo2 originalTable = null; //The unaltered table object
	private TableInfo2 table = null; //The altered table object
	private TableInfo2 savedTable = null; //The last saved table object
	
	private TableOptions originalTablespace = null; 
	private TableOptions tablespace = null;
	
	/** The name of the last table saved */
	private String _table = "";

	/** The schema of the last table saved */
	private String _schema = "";
	
	/** The database, if applicable for the last table saved */
	private String _database = "";
	
	//Popup menu items
	private WrappingPopupMenu columnPopupMenu;
	private WrappingPopupMenu constraintPopupMenu;
	
	/**
	 * Vendor-specific storage tab chosen by createVendorPanel. When it is null the dialog uses the
	 * three-entry titles array and skips every vendor call.
	 */
	private AbstractEditablePanel vendorPanel;
	
	public static final String TITLE = Messages.get("TableDialog.DialogTitle", "Table");
	
	/**
	 * Dialog width handed to the superclass; each constructor also passes a height of 640.
	 */
	public static final int WIDTH = 750;
		
	/**
 	 * Constructs a <CODE>TableDialog</CODE> instance.
	 * @param owner the parent dialog.
	 */
	public TableDialog(JDialog owner, ConnectionProfile cp,
			Connection conn, String name, int dialogType) {
		// The three constructors differ only in where the table comes from. The two that take a
		// name start from an empty TableInfo2 with blank database and schema; the third edits the
		// TableInfo2 it is given.
		super(owner, TITLE, WIDTH, 640, cp, conn, dialogType);
		loadTable(name);
	}
	
	public TableDialog(Frame owner, ConnectionProfile cp,
			Connection conn, String name, int dialogType) {
		super(owner, TITLE, WIDTH, 640, cp, conn, dialogType);
		loadTable(name);
	}

	public TableDialog(Frame owner, ConnectionProfile cp,
			Connection conn, TableInfo2 ti2, int dialogType) {
		super(owner, TITLE, WIDTH, 640, cp, conn, dialogType);
		initFromTable(ti2);
	}

	/**
	 * Loads by name only, with no database or schema known. The header is therefore built from the
	 * name plus a precision limit from PrivilegeFlags, and the first column row is shown once
	 * population is done.
	 */
	private void loadTable(String table_name) {
		originalTable = new TableInfo2(table_name, "", "");
		// Edits go to this copy, leaving originalTable untouched as the baseline that
		// getChangeScript and loadTables compare against.
		table = originalTable.copy();
		int precision_size = PrivilegeFlags.getMaxPrecision(schemaObject);
		
		headerPanel = new DatabaseSchemaPanel(schemaObject, _conn, table_name, true, precision_size);
		
		// initComponents must follow headerPanel creation. populateFields must follow
		// initComponents, because the models and combo boxes it fills are created there.
		initComponents();
		populateFields(table);
		selectColumn(0);
	}
		
	/**
	 * Adopts ti2 itself as the baseline and edits a copy of it. The header is given the table's
	 * database, schema and name.
	 */
	private void initFromTable(TableInfo2 ti2) {
		originalTable = ti2;
		table = originalTable.copy();
		
		headerPanel = new DatabaseSchemaPanel(schemaObject, _conn, table._database, table._schema, table._name, false);

		// In alter mode the name field's editability comes from canEditTableName.
		if (mode == MODE_ALTER) {
			headerPanel.setNameEditable(canEditTableName());
		}

		initComponents();
		populateFields(table);

		if (mode == MODE_COPY) {
			headerPanel.setEnabled(true);
		}
		
		// View mode locks every grid and panel through resetData. Both selections then show row 0,
		// and selectConstraintRow ignores that index when the table has no keys.
		if (mode == MODE_PROPERTIES) { // view mode
			resetData();
		} else if (mode == MODE_ALTER) {
		}
		selectColumn(0);
		selectConstraintRow(0);
	}
	
	/**
	 * Initializes all necessary components.
	 */
	@Override
	public void initComponents() {
		
		// createModels must run first. createTabs builds the vendor panel, and the Db2 panel
		// receives columnGrid; the build methods then wrap the models in tables. createTabs also
		// creates the popup menus that the build methods attach.
		createModels();
		createTabs(); //create tab panels
		
		buildColumnsTab();
		buildConstraintsTab();
		addVendorTab();
		// The dependency panels are built only when hasDependencies is true. Otherwise the last
		// slot of tabPanels stays empty, and getTabCount leaves that slot out.
		if (hasDependencies())
			buildDependenciesTab();
		
		super.initComponents();
				
		// Header visibility, resizing and reordering of the two grids follow vendor flags from
		// PrivilegeFlags, except that constraint grid columns can never be reordered.
		columnGrid.setHeaderVisible(PrivilegeFlags.acceptsAnyType(schemaObject));
		columnGrid.setResizable(PrivilegeFlags.isIntegerFamily(schemaObject));
		columnGrid.setReorderable(PrivilegeFlags.acceptsEveryType(schemaObject));
		
		constraintsModel.setHeaderVisible(PrivilegeFlags.isSupportedAny(schemaObject));
		constraintsModel.setResizable(PrivilegeFlags.isSupportedAnyOther(schemaObject));
		constraintsModel.setReorderable(false);
		
		addWindowCloseHandler(headerPanel.nameField);

		// Both models report edits to propertyChange, which refreshes the combos, the definition
		// grid and the trailing blank column row.
		constraintsModel.addPropertyChangeListener(this);
		columnGrid.addPropertyChangeListener(this);
		
		this.addWindowListener(new TableDialogCloseAdapter(this));
	}
	
	/**
	 * Creates the models with null arguments; populateFields later loads rows into them.
	 * referencedModel is not made here but in buildDependenciesTab.
	 */
	public void createModels(){
		columnGrid = new TableDialogColumnModel(schemaObject, null, null);
		constraintsModel = new ConstraintModel(schemaObject, _conn, null, null);
		constraintDefModel = new ConstraintColumnsModel(null, null);
		referencingModel = new DependencyTableModel(null);
	}
	
	/**
	 * Sizes tabPanels and tabIcons to the title array that getTabTitle will use. Which array that
	 * is depends on whether createVendorPanel produced a panel, so the vendor panel must be chosen
	 * before the arrays are made.
	 */
	public void createTabs() {
		createVendorPanel();
		
		if (vendorPanel == null) {
			tabPanels = new JPanel[titles.length];
			// Only the General panel gets a BorderLayout here; the other build methods set their
			// panels' layouts themselves.
			tabPanels[0] = new JPanel(new BorderLayout());
			tabPanels[1] = new JPanel();
			tabPanels[2] = new JPanel();
			
			tabIcons = new Icon[titles.length];
			tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");		
			tabIcons[1] = EditorResources.getIcon("TREE_CONN_CONSTRAINT");
			tabIcons[2] = EditorResources.getIcon("TREE_CONN_DEPENDENCY");
		}

		else {
			tabPanels = new JPanel[ALL_TAB_TITLES.length];
			tabPanels[0] = new JPanel(new BorderLayout());
			tabPanels[1] = new JPanel();
			tabPanels[2] = new JPanel();
			tabPanels[3] = new JPanel();
			
			tabIcons = new Icon[ALL_TAB_TITLES.length];
			tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");		
			tabIcons[1] = EditorResources.getIcon("TREE_CONN_CONSTRAINT");
			tabIcons[2] = EditorResources.getIcon("TREE_CONN_STORAGE");
			tabIcons[3] = EditorResources.getIcon("TREE_CONN_DEPENDENCY");
		}
		
		// Popup menus are made here so that they exist when buildColumnsTab and
		// buildConstraintsTab attach them.
		createPopupMenus();
	}
		
	/**
	 * Lays out the General tab: the header on top, the column grid in the middle and a Column
	 * detail pane below it. Row selection in the grid goes to a selection listener built on this
	 * dialog.
	 */
	public void buildColumnsTab() {
		JPanel colPanel = new JPanel();
		colPanel.setLayout(new BorderLayout());
		
		//Create the table
		columnsScrollPane = CustomizableTablePanel.create(columnGrid, false, 
				columnGrid.getColumnModel());
		columnsTable = columnsScrollPane.getMainTable();
		
		columnsTable.setCellSelectionEnabled(true);
		
		// Keyboard row insertion and deletion, arrow-key navigation and the popup menu are wired
		// only when the dialog is editable; view mode gets none of them.
		if (mode != MODE_PROPERTIES) {
			columnKeyHandler = new GridKeyHandler(columnsTable, columnsScrollPane, columnGrid);			
			columnsScrollPane.getRowHeaderTable().addKeyListener(columnKeyHandler);
			columnsTable.addKeyListener(columnKeyHandler);

			TableKeyNavigator nav = new TableKeyNavigator(columnsTable, columnGrid, null);
			columnsTable.addKeyListener(nav);
			columnsScrollPane.addPopupMenuListeners(columnPopupMenu, true);
		}
		
		columnsScrollPane.getViewport().setBackground(Color.white);
		// Ten pixels of outer padding (five at the bottom) surround a one-pixel black line around
		// the grid.
		Border raisedBorder = new EmptyBorder(10, 10, 5, 10);
		Border loweredBorder = new LineBorder(Color.black);
		Border border = new CompoundBorder(raisedBorder, loweredBorder);
		
		columnsScrollPane.setBorder(border);
		colPanel.add(columnsScrollPane, BorderLayout.CENTER);
		
		//Data type column combo box		
		StrictComboBox dataTypeCombo = new StrictComboBox();
		dataTypeCombo.setBorder(null);
		// The Type column (index 1) edits through a combo listing the vendor's data types. For
		// numeric-family vendors the combo is editable and non-strict, so a type name that is not
		// in the list can be typed.
		ArrayList typeArray = DbMetadata.getDataTypes(
				schemaObject, schemaObject.getRdbms(), false);
		dataTypeCombo.addItemList(typeArray);
		
		if (PrivilegeFlags.isNumericFamily(schemaObject)) {
			dataTypeCombo.setEditable(true);
			dataTypeCombo.setStrict(false);
		}
		CellEditorHandler editorHandler = new CellEditorHandler(columnsTable, dataTypeCombo);
		TableColumn typeColumn = columnsTable.getColumnModel().getColumn(1);
		typeColumn.setCellEditor(editorHandler);

		ListSelectionModel rowSM = columnsTable.getSelectionModel();
		rowSM.addListSelectionListener(new TableDialogColumnSelectionListener(this));
		
		//Create the bottom part of the panel (Column details)
		JPanel colDetailPanel = new JPanel();
		colDetailPanel.setLayout(new BorderLayout());
		
		// The detail pane starts with an empty property list; selectColumn binds it to a column
		// later.
		columnEditorList = new PropertyGrid(new ArrayList());
		columnDetailPanel = new ColumnPropertyEditor(null, schemaObject, _conn, columnEditorList);
		
		//Set up combo boxes for columns
		int numRows = TableColumn2.columnPropertyCount(schemaObject);		
		String[] choices;
		StrictComboBox[] comboLists = new StrictComboBox[numRows];
		
		for (int i=0; i<numRows; i++) {
			ArrayList list = TableColumn2.listPropertyChoices(schemaObject, _conn, i);
			if (list == null) {
				comboLists[i] = null;
			} else {
				choices = (String[]) list.toArray(new String[list.size()]);
				
				if (TableColumn2.isRangeProperty(schemaObject, i)) {
					comboLists[i] = new StrictComboBox(choices);
				} else {
					comboLists[i] = new StrictComboBox(choices);
					comboLists[i].setEditable(true);
					comboLists[i].setStrict(false);
				}
			}
		}

		colDetailPanel.add(columnDetailPanel, BorderLayout.CENTER);
		
		// The detail pane sits in a single-tab pane with a preferred height of 200 pixels at
		// BorderLayout.SOUTH, so the column grid in CENTER takes the remaining height.
		PaddedTabbedPane detailsTab = new PaddedTabbedPane();
		detailsTab.addTab(Messages.get("TableDialog.TabTitle-Column", "Column"), colDetailPanel);
		detailsTab.setBorder(new EmptyBorder(5, 10, 10, 10));
		
		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(colPanel, BorderLayout.CENTER);
		rightPanel.add(detailsTab, BorderLayout.SOUTH);
															
		detailsTab.setPreferredSize(new Dimension(100, 200));
		headerPanel.setOtherComponent(columnsTable);
		tabPanels[0].add(headerPanel, BorderLayout.NORTH);
		tabPanels[0].add(rightPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Lays out the Constraints tab in three bands: the constraint grid (150 px preferred height),
	 * the Constraint Definition grid filling the centre, and a Constraint Details pane (220 px
	 * preferred height).
	 */
	public void buildConstraintsTab(){
		JPanel topPanel = new JPanel(new BorderLayout());
		
		JLabel topLabel = new JLabel(Messages.get("TableDialog.Label-ConstraintOnTable", "Constraint on Table"));
		topLabel.setBorder(new EmptyBorder(3, 3, 3, 3));
		constraintsScrollPane = CustomizableTablePanel.create(constraintsModel, false, constraintsModel.getColumnModel());
		constraintsTable = constraintsScrollPane.getMainTable();
		
		topPanel.add(topLabel, BorderLayout.NORTH);			
		constraintsScrollPane.getViewport().setBackground(Color.white);
		
		topPanel.add(constraintsScrollPane, BorderLayout.CENTER);
		
		topPanel.setBorder(new EmptyBorder(10, 10, 5, 10));
		
		// Row selection feeds a listener built on this dialog. TableCellEditorListener receives
		// the JTable's own property changes, which include its cell editor being set or cleared.
		constraintsTable.setRowSelectionAllowed(true);
		ListSelectionModel rowSM = constraintsTable.getSelectionModel();
		rowSM.addListSelectionListener(new TableDialogConstraintSelectionListener(this));
		TableCellEditorListener tcl = new TableCellEditorListener(this);
		constraintsTable.addPropertyChangeListener(tcl);
		
		if (mode != MODE_PROPERTIES) {
			constraintKeyHandler = new TableRowsListener(this, constraintsTable, constraintsScrollPane, constraintsModel);
			
			constraintsScrollPane.getRowHeaderTable().addKeyListener(constraintKeyHandler);
			constraintsTable.addKeyListener(constraintKeyHandler);
			TableKeyNavigator nav = new TableKeyNavigator(constraintsTable, constraintsModel, null);
			constraintsTable.addKeyListener(nav);
			constraintsScrollPane.addPopupMenuListeners(constraintPopupMenu, true);
		}
		
		//Type columns combo box
		constraintTypeCombo = new StrictComboBox(ConstraintModel.constraintTypes);
		
		// Constraint grid column 1 edits the constraint type from ConstraintModel.constraintTypes.
		// An item listener on the combo passes each type choice to a listener built on this
		// dialog.
		CellEditorHandler editor = new CellEditorHandler(constraintsTable, constraintTypeCombo);
		constraintTypeCombo.addItemListener(new TableDialogConstraintTypeComboListener(this));
		TableColumn typeColumn = constraintsTable.getColumnModel().getColumn(1);
		typeColumn.setCellEditor(editor);
		
		//Schema column combo box
		schemaCombo = new StrictComboBox();
		// The schema (column 2) and referenced table (column 3) combos start with empty models;
		// loadSchemas and loadTables fill them.
		schemaCombo.setModel(new DefaultComboBoxModel());
		
		CellEditorHandler editor2 = new CellEditorHandler(constraintsTable, schemaCombo);
		TableColumn schemaColumn = constraintsTable.getColumnModel().getColumn(2);
		schemaColumn.setCellEditor(editor2);
		
		//Reference Table column combo box
		tableCombo = new StrictComboBox();
		tableCombo.setModel(new DefaultComboBoxModel());
		
		CellEditorHandler editor3 = new CellEditorHandler(constraintsTable, tableCombo);
		TableColumn tableColumn = constraintsTable.getColumnModel().getColumn(3);
		tableColumn.setCellEditor(editor3);
		
		//Constraint Definition panel
		JPanel panelBottom = new JPanel(new BorderLayout());
		
		JLabel bottomLabel = new JLabel(Messages.get("TableDialog.Label-ConstraintDef", "Constraint Definition"));
		bottomLabel.setBorder(new EmptyBorder(3, 3, 3, 3));

		
		constraintDefScrollPane = CustomizableTablePanel.create(constraintDefModel, false, constraintDefModel.getColumnModel());
		constraintDefTable = constraintDefScrollPane.getMainTable();
		
		// Unlike the constraint grid, the definition grid gets key handling in every mode. Whether
		// it accepts edits is set on constraintDefModel through enableEditing and disableEditing.
		GridKeyHandler keyHandler = new GridKeyHandler(constraintDefTable, constraintDefScrollPane, constraintDefModel);
		constraintDefScrollPane.getRowHeaderTable().addKeyListener(keyHandler);
		constraintDefTable.addKeyListener(keyHandler);
		TableKeyNavigator nav = new TableKeyNavigator(constraintDefTable, constraintDefModel, null);
		constraintDefTable.addKeyListener(nav);

		//Column column combo box		
		constraintColumnCombo = new StrictComboBox();
		// Definition column 0 offers this table's own column names (loadColumnNames); column 1
		// offers the referenced table's columns (loadConstraintColumns).
		constraintColumnCombo.setModel(new DefaultComboBoxModel());
		
		CellEditorHandler editor4 = new CellEditorHandler(constraintDefTable, constraintColumnCombo);
		TableColumn columnColumn = constraintDefTable.getColumnModel().getColumn(0);
		columnColumn.setCellEditor(editor4);
		
		//Referencing column combo box
		constraintRefColumnCombo = new StrictComboBox();
		constraintRefColumnCombo.setModel(new DefaultComboBoxModel());
		
		CellEditorHandler editor5 = new CellEditorHandler(constraintDefTable, constraintRefColumnCombo);
		TableColumn refColumnColumn = constraintDefTable.getColumnModel().getColumn(1);
		refColumnColumn.setCellEditor(editor5);
		
		panelBottom.add(bottomLabel, BorderLayout.NORTH);
		constraintDefScrollPane.getViewport().setBackground(Color.white);
		
		panelBottom.add(constraintDefScrollPane, BorderLayout.CENTER);		
		panelBottom.setBorder(new EmptyBorder(5, 10, 10, 10));
		
		
		JPanel paneled_panel = new JPanel(new BorderLayout());

		constraintDetailList = new PropertyGrid(new ArrayList());
		// Unlike the column detail pane, the constraint detail pane is given the dialog mode.
		constraintDetailPanel = new ConstraintDetailPane(null, schemaObject, _conn, constraintDetailList, mode);
		paneled_panel.add(constraintDetailPanel, BorderLayout.CENTER);

		PaddedTabbedPane jtp = new PaddedTabbedPane();

		jtp.addTab(Messages.get("TableDialog.TabTitle-ConstraintDetails", "Constraint Details"), paneled_panel);
		jtp.setBorder(new EmptyBorder(5, 10, 10, 10));
		
		topPanel.setPreferredSize(new Dimension(100, 150));
		jtp.setPreferredSize(new Dimension(100, 220));
		tabPanels[1].setLayout(new BorderLayout());
		tabPanels[1].add(topPanel, BorderLayout.NORTH);
		tabPanels[1].add(panelBottom, BorderLayout.CENTER);
		tabPanels[1].add(jtp, BorderLayout.SOUTH);
	}

	/**
	 * Picks at most one vendor storage panel: the first matching vendor check wins, and any other
	 * vendor leaves vendorPanel null, which drops the Storage tab. It runs from createTabs after
	 * createModels, so columnGrid is already set when the Db2 panel receives it.
	 */
	private void createVendorPanel() {
		if (schemaObject.isOracle()) {
			vendorPanel = new OraTableStorage(schemaObject, _conn, getReferencesTabIndex());
		}

		else if (schemaObject.isDb2Luw()) {
			vendorPanel = new Db2StoragePanel(this, schemaObject, _conn, columnGrid, getReferencesTabIndex());
		}

		else if (schemaObject.isInformix()) {
			vendorPanel = new InformixStoragePanel(schemaObject, _conn, getReferencesTabIndex());
		}

		else if (schemaObject.isSqlServer()) {
			vendorPanel = new FilegroupPanel(schemaObject, _conn, getReferencesTabIndex());
		}

		else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
			vendorPanel = new PGTableStoragePanel(this, schemaObject, _conn, getReferencesTabIndex());
		}

		else if (schemaObject.isMySqlVersion(4, ConnectionProfile.VERSION_4_1)) {
			vendorPanel = new MySqlStoragePanel(schemaObject, _conn, getReferencesTabIndex());
		}
		
		else if (schemaObject.isSybaseAse()) {
			vendorPanel = new SybaseTableStoragePanel(schemaObject, _conn, getReferencesTabIndex());
		}
		
		else if (schemaObject.isSybaseAnywhere()) {
			vendorPanel = new TableStoragePanel(schemaObject, _conn, getReferencesTabIndex());
		}
		
		else if (schemaObject.isSybaseIq()) {
			vendorPanel = new SybaseIqStoragePanel(schemaObject, _conn, getReferencesTabIndex());
		}

		else if (schemaObject.isNCluster()) {
			vendorPanel = new ClusterStoragePanel(this, schemaObject, _conn, getReferencesTabIndex());
		}

		else if (schemaObject.isTeradata()) {
			vendorPanel = new StoragePropertiesPage(this, schemaObject, _conn, getReferencesTabIndex());
		}
	}
		
	/**
	 * Places the vendor panel in slot 2, the Storage position of ALL_TAB_TITLES. Without a vendor
	 * panel, slot 2 is References and is left for buildDependenciesTab.
	 */
	public void addVendorTab() {
		if (vendorPanel == null)
			return;

		tabPanels[2].setLayout(new BorderLayout());
		tabPanels[2].add(vendorPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Fills the last visible tab with two stacked panels, referencing objects above referenced
	 * objects. populateFields loads their rows from DependencyFinder.
	 */
	public void buildDependenciesTab() {
		JPanel refPanel = new JPanel(new GridLayout(1, 1));
		Border outsideBorder = new CompoundBorder(new EmptyBorder(3, 3, 3, 3), new EtchedTitledBorder(Messages.get("TableDialog.BorderTitle-ReferencingObjects", "Referencing Objects")));
		refPanel.setBorder(outsideBorder);
		
		referencingPanel = DataTablePanel.create(referencingModel, false, referencingModel.getColumnModel());
		referencingTable = referencingPanel.getMainTable();
		refPanel.add(referencingPanel);
		
		JPanel depPanel = new JPanel(new GridLayout(1, 1));
		Border outsideBorder2 = new CompoundBorder(new EmptyBorder(3, 3, 3, 3), new EtchedTitledBorder(Messages.get("TableDialog.BorderTitle-ReferencedObjects", "Referenced Objects")));
		depPanel.setBorder(outsideBorder2);
		referencedModel = new DependencyTableModel(null);
		referencedPanel = DataTablePanel.create(referencedModel, true, referencedModel.getColumnModel());
		referencedTable = referencedPanel.getMainTable();
		depPanel.add(referencedPanel);
		
		// getTabCount() - 1 is the References slot: 3 with a vendor panel and 2 without, since
		// this runs only when hasDependencies is true.
		int index = getTabCount() - 1;
		tabPanels[index].setLayout(new GridLayout(2, 1, 10, 10));				
		tabPanels[index].add(refPanel);
		tabPanels[index].add(depPanel);
	}
	
	/**
	 * Disables components and selection options in view mode
	 */
	public void resetData() {
		// initFromTable calls this in MODE_PROPERTIES after populateFields, so the data is loaded
		// first and then locked.
		columnGrid.disableEditing();
		columnDetailPanel.disable();
		constraintsModel.disableEditing();
		constraintDefModel.disableEditing();
		
		if (vendorPanel != null) {
			vendorPanel.disableEditing();
		}

		// Comments are made read-only only when this vendor has a comments area at all.
		if (hasComments()) {
			this.setCommentsReadOnly();
		}

		refreshPermissions();
	}
	
	/**
	 * Creates the popup menus for columns and constraints.
	 */
	private void createPopupMenus() {
		// Each item names this dialog as its listener together with an action command, so choosing
		// it lands in actionPerformed.
		columnPopupMenu = new WrappingPopupMenu();

		AcceleratedMenuItem insertColumn = new AcceleratedMenuItem(Messages.get("TableDialog.MenuItem-InsertColumn", "Insert Column"), EditorResources.getIcon("MENU_EMPTY"), this, INSERT_COLUMN_ACTION);
		AcceleratedMenuItem deleteColumn = new AcceleratedMenuItem(Messages.get("TableDialog.MenuItem-DeleteColumn", "Delete Column"), EditorResources.getIcon("MENU_EMPTY"), this, DELETE_COLUMN_ACTION);
		columnPopupMenu.add(insertColumn);
		columnPopupMenu.add(deleteColumn);
		
		constraintPopupMenu = new WrappingPopupMenu();

		AcceleratedMenuItem insertConstraint = new AcceleratedMenuItem(Messages.get("TableDialog.MenuItem-InsertConstraint", "Insert Constraint"), EditorResources.getIcon("MENU_EMPTY"), this, INSERT_CONSTRAINT_ACTION);
		AcceleratedMenuItem deleteConstraint = new AcceleratedMenuItem(Messages.get("TableDialog.MenuItem-DeleteConstraint", "Delete Constraint"), EditorResources.getIcon("MENU_EMPTY"), this, DELETE_CONSTRAINT_ACTION);
		constraintPopupMenu.add(insertConstraint);
		constraintPopupMenu.add(deleteConstraint);
	}
		
	/**
	 * Handles property change events for table cells.
	 * @param pce the <CODE>PropertyChangeEvent</CODE> object to handle.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		// Dispatches on the property name the column and constraint models fire. For DataType,
		// Table and Type, the new value carries the affected row as an Integer. Names matching
		// none of the branches still fall through to addEmptyRowIfNeeded.
		String property = pce.getPropertyName();
		
		if (property.equals("Column")) {
			loadColumnNames();
		} else if (property.equals("DataType")) {
			Integer row = (Integer) pce.getNewValue();
			selectColumn(row);
		} else if (property.equals("Table")) {
			Integer row = (Integer) pce.getNewValue();
			selectConstraint(row);
		} else if (property.equals("Schema")) {
			loadTables();
		} else if (property.equals("Type")) {
			// A type change re-reads the row's referenced table. For foreign key, primary key and
			// unique constraints it adds a definition row whatever rows already exist, whereas
			// selectConstraint adds one only when there are none.
			Integer row = (Integer) pce.getNewValue();
			TableInfo2 ti2 = constraintsModel.getReferencedTable(row);
			constraintDefModel.setCurrentTable(ti2);
			
			ConstraintInfo key = constraintsModel.getRow(row);
			if (key != null) {
				if ((key._type == ConstraintInfo.FOREIGN_KEY) || 
						(key._type == ConstraintInfo.PRIMARY_KEY) ||
						(key._type == ConstraintInfo.UNIQUE)) {
					constraintDefModel.addRow();
				}
			}
			
			constraintDefModel.fireTableDataChanged();
		}
		
		// Runs after every event, so the column grid keeps a blank row at its end.
		addEmptyRowIfNeeded();
	}
	
	/**
	 * Keeps one blank row at the end of the column grid outside view mode. Example: with rows id
	 * and name, count is 2 and i is 1; 'name' is not blank, so a row is inserted at index 2. A
	 * blank last row changes nothing, and an empty grid (i = -1) stays empty. The grid index is
	 * read from table.columns, so that list must be at least as long as the grid.
	 */
	protected void addEmptyRowIfNeeded() {
		if (mode != MODE_PROPERTIES) {
			int count = columnGrid.getRowCount();
			int i = count - 1;
			if (i >= 0 && !GuiUtils.isBlank(table.columns.get(i).getName()))
				columnGrid.insertRow(i+1);			
		}
	}

	/**
	 * Loads the column names from the general tab into the Column combo box in the constraint definition tab.
	 */
	private void loadColumnNames() {
		// A null column list leaves the combo as it was. Otherwise the combo is rebuilt from
		// scratch, skipping columns whose name is the empty string.
		ArrayList list = table.getColumns();
		
		if (list != null) {
			constraintColumnCombo.removeAllItems();
			
			for (int i = 0; i < list.size(); i++) {
				TableColumn2 ci = (TableColumn2) list.get(i);
				
				if (!ci._name.equals(""))
					constraintColumnCombo.addItem(ci._name);
			}			
		}
	}
	
	/**
	 * Refreshes everything tied to one constraint row: the referenced-table list, whether the
	 * definition grid is editable (taken from whether column 0 of that row is editable), the
	 * grid's constraint, a starter row for key types, and the referenced-column combo.
	 * fireTableDataChanged comes last so the grid redraws once all of these are set.
	 */
	void selectConstraint(int row) {
		//Set the tables in the table combo box		
		constraintsModel.loadTablesFor(row);
		loadTables();
		
		ConstraintInfo ci = constraintsModel.getRow(row);
		
		//if the current constraint is a row of the table, enable constraint columns
		if (constraintsModel.isCellEditable(row, 0)) {
			constraintDefModel.enableEditing();
		} else {
			constraintDefModel.disableEditing();
		}
		
		constraintDefModel.setConstraint(ci);
		
		if (ci != null) {
			if ((ci._type == ConstraintInfo.FOREIGN_KEY) || 
					(ci._type == ConstraintInfo.PRIMARY_KEY) ||
					(ci._type == ConstraintInfo.UNIQUE)) {
				//Add a row if there is no constraint definition yet
				if (constraintDefModel.getRowCount() == 0) {
					constraintDefModel.addRow();						
				}
			}
		}
		
		// Null when the row has no referenced table, in which case loadConstraintColumns only
		// empties the referenced-column combo.
		TableInfo2 ti2 = constraintsModel.getReferencedTable(row);
		loadConstraintColumns(ti2);
		
		constraintDefModel.fireTableDataChanged();
	}
		
	/**
	 * A null schema list keeps the current items. Otherwise the combo is cleared and refilled in
	 * the order the model returns.
	 */
	private void loadSchemas() {
		String[] array = constraintsModel.getSchemas();
		if (array == null)
			return;

		schemaCombo.removeAllItems();
		
		for (int i=0; i<array.length; i++)
			schemaCombo.addItem(array[i]);
	}
	
	/**
	 * Rebuilds the referenced-table combo but keeps the user's choice: the selected name is saved
	 * before clearing and restored afterwards. The table being edited is left out, matched by its
	 * original name. Example: tables [orders, customers], editing orders with customers selected,
	 * gives the list [customers] with customers still selected.
	 */
	final void loadTables() {
		String[] array = constraintsModel.getTables();
		if (array == null)
			return;

		String selectedName2 = (String) tableCombo.getSelectedItem();
		tableCombo.removeAllItems();
		
		for (int i=0; i<array.length; i++) {
			if (!array[i].equals(originalTable._name))
				tableCombo.addItem(array[i]);
		}
		
		if (selectedName2 != null)
			tableCombo.setSelectedItem(selectedName2);
	}
	
	/**
	 * Points the definition model at refTable and lists that table's column names, in table order,
	 * as choices for definition column 1. A null table leaves the combo empty.
	 */
	private void loadConstraintColumns(TableInfo2 refTable) {
		constraintDefModel.setCurrentTable(refTable);
		
		constraintRefColumnCombo.removeAllItems();
		
		if (refTable != null) {
			int lastColumn = refTable.columns.size();
			for (int i=0; i<lastColumn; i++) {
				
				TableColumn2 ci = refTable.columns.get(i);
			
				constraintRefColumnCombo.addItem(ci._name);
			}
		}		
	}
	
	/**
	 * Shows column row 'row' in the detail pane; -1, the no-selection value, is ignored. An edit
	 * still open in the detail grid is committed first, so it lands on the previously shown column
	 * and not the new one. When table.columns is non-empty, row must be a valid index into it.
	 */
	final void selectColumn(int row) {
		if (row == -1) return;
		
		RowEntry cr = columnGrid.getRowObject(row);
		
		boolean inserted = (cr != null && cr.inserted);
		
		TableCellEditor editor = columnEditorList.getCellEditor();
		if (editor != null)
			editor.stopCellEditing();
				
		// With no columns nothing is bound, but the pane is still enabled or disabled for the
		// mode.
		if (table.columns.size() > 0) {
			TableColumn2 ci = table.columns.get(row);
						
			columnDetailPanel.bindData(cr);
			columnDetailPanel.setInfo(ci);
		}
		
		if (mode == MODE_PROPERTIES) {
			columnDetailPanel.disable();
		} else {
			columnDetailPanel.enable();
		}
	}

	/**
	 * Selects a constraint row as a whole. Out-of-range indexes are ignored, including every index
	 * when table.keys is empty. Open edits in the constraint grid and the details list are
	 * committed, the definition model is set up for the constraint type, and selectConstraint
	 * refreshes the rest.
	 */
	protected void selectConstraintRow(int row) {
		if (row < 0 || row >= table.keys.size())
			return;

		TableCellEditor editor = constraintsTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}
		
		editor = constraintDetailList.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}
		
		ConstraintInfo ci = (ConstraintInfo) table.keys.get(row);
		// Editing is enabled by default; CHECK constraints then disable it, and selectConstraint
		// may change it again from the row's editability.
		constraintDefModel.enableEditing();		
		
		if (ci._type == ConstraintInfo.FOREIGN_KEY) {
			TableInfo2 ti2 = constraintsModel.getReferencedTable(row);
			constraintDefModel.setCurrentTable(ti2);
		} else {
			constraintDefModel.setCurrentTable(null);
			if (ci._type == ConstraintInfo.CHECK) {
				constraintDefModel.disableEditing();
			}
		}
		
		selectConstraint(row);
		
		// Detail editing is allowed only when the mode is neither MODE_PROPERTIES nor MODE_ALTER.
		boolean allow = mode != MODE_PROPERTIES && mode != MODE_ALTER;
		RowEntry cr = constraintsModel.getRowObject(row);
		constraintDetailPanel.setNode(cr, allow);
	}
	
	/**
	 * Copies the working table into every part of the dialog, with mode-dependent flags; a null
	 * table does nothing.
	 */
	private void populateFields(TableInfo2 ti2) {
		if (ti2 == null) return;
		
		if (mode == MODE_CREATE) {
			headerPanel.setName(NEW);
		}
		
		if (mode == MODE_PROPERTIES) {
			columnGrid.disableEditing();
			constraintsModel.disableEditing();
		}
		
		// The grid receives both the baseline originalTable and the working copy; the third
		// argument is true only in copy mode.
		if (mode == MODE_COPY) {
			columnGrid.setColumns(originalTable, ti2, true);
		} else {
			columnGrid.setColumns(originalTable, ti2, false);
		}

		constraintsModel.setRows(originalTable, ti2);
				
		//Set the schemas in the schema combo box
		loadSchemas();
		constraintDefModel.setTable(ti2);
		
		// The vendor panel gets the table's options and the mode, and is made editable unless
		// altering. In view mode resetData disables it afterwards.
		if (vendorPanel != null) {
			TableOptions to =  ti2.details;
			vendorPanel.addNode(ti2, to, mode);
			vendorPanel.setEditable(mode != MODE_ALTER);
		}
		
		loadColumnNames();
		
		// Both lookups run at level 0. Oracle passes the property.usedba setting (default false).
		// Objects from getDependentObjects go to referencedModel, and those from
		// getReferencingObjects go to referencingModel.
		if (hasDependencies()) {
			boolean usedba = (schemaObject.isOracle()
					&& schemaObject.getPropertyBool("property.usedba", false));

			ArrayList druArray = DependencyFinder.getDependentObjects(schemaObject, _conn, ti2._database, ti2._schema,
					ti2._name, 0, usedba);
			
			ArrayList rduArray = DependencyFinder.getReferencingObjects(schemaObject, _conn, ti2._database,
					ti2._schema, ti2._name, 0, usedba);
			
			//Set dependencies and references
			referencingModel.setRows(rduArray);
			referencedModel.setRows(druArray);
		}		

		if (hasComments()) {
			setComments(ti2.comment);
		}
	}
	
	/**
	 * Writes the dialog's current state into 'to': identity from the header, column and key lists
	 * from the models, SQL Server rule references added to the keys, vendor options through
	 * removeNode when to.details is set, and comments where supported. A null target is ignored.
	 */
	public void saveToTable(TableInfo2 to) {
		if (to == null) return;
		
		to._name = headerPanel.getName();
		to._database = headerPanel.getDatabase();
		to._schema = headerPanel.getSchema();
		
		if (mode == MODE_ALTER) {
			to.columns = columnGrid.getDeletedColumns();
			to.keys = constraintsModel.getNewRows();
		} else {
			to.columns = columnGrid.getDeletedColumns();
			to.keys = constraintsModel.getNewRows();
		}
		
		// On SQL Server the rule groups from buildReferences are added after the constraint rows,
		// so to.keys holds both.
		if (schemaObject.isSqlServer()) {
			ArrayList references = buildReferences(to._schema, to._name);
			to.keys.addAll(references);
		}
		
		if ((to.details != null) && (vendorPanel != null)) {
			TableOptions to2 =  to.details;
			vendorPanel.removeNode(to, to2);
		}

		if (hasComments()) {
			to.comment = getComments2();
		}
	}
	
	/**
	 * The extra SQL value is the header's database name.
	 */
	@Override
	public String getExtraSql() {
		return headerPanel.getDatabase();
	}
		
	@Override
	public void prepareChanges() {
	    // Commits any cell still being edited in the five editable grids, so values typed but not
	    // yet confirmed reach their models before the script is built.
	    TableCellEditor editor = columnsTable.getCellEditor();
	    if (editor != null)
	        editor.stopCellEditing();

		editor = columnEditorList.getCellEditor();
		if (editor != null)
			editor.stopCellEditing();
		
	    editor = constraintsTable.getCellEditor();
	    if (editor != null)
	        editor.stopCellEditing();

	    editor = constraintDefTable.getCellEditor();
	    if (editor != null)
	        editor.stopCellEditing();

	    editor = constraintDetailList.getCellEditor();
	    if (editor != null)
	        editor.stopCellEditing();	    
	}
	
	/**
	 * MySQL gets null as its schema name; other vendors get the header's schema.
	 */
	public String getSchemaName() {
		if (schemaObject.isMySql()) {
			return null;
		} else {
			return headerPanel.getSchema();
		}
	}
	
	public String getTableName() {
		return headerPanel.getName();
	}
	
	/**
	 * Hand the grid's lists straight to callers. getColumns, getDroppedColumns and
	 * getColumnChanges return the same lists that getChangeScript uses for added, dropped and
	 * changed columns.
	 */
	public ArrayList getNewColumns() {
		return columnGrid.getNonEmptyColumns();
	}
	
	public ArrayList getColumns() {
		return columnGrid.getDeletedColumns();
	}
	
	public ArrayList getDroppedColumns() {
		return columnGrid.getModifiedColumns();
	}

	public ArrayList[] getColumnChanges() {
		return columnGrid.getChangedColumns();
	}
	
	/**
	 * Groups columns by rule, keyed "schema.rule", and makes one ConstraintInfo per group listing
	 * those columns on schemaName.tableName. Example: columns a and b with rule dbo.r1, and c with
	 * no rule, give one ConstraintInfo(dbo, r1) holding a and b. A key that does not split into
	 * exactly two parts is dropped, and a null ruleSchema becomes the text "null". The result
	 * follows HashMap order, not column order.
	 */
	public ArrayList<ConstraintInfo> buildReferences(String schemaName, String tableName) {
		ArrayList<TableColumn2> columns = this.getColumns();
		ArrayList<ConstraintInfo> references = new ArrayList<ConstraintInfo>();
		HashMap<String, ArrayList> ruleMap = new HashMap<String, ArrayList>();

		for (TableColumn2 c : columns) {			
			// Columns whose rule name is null or empty take no part in any group.
			if (c.ruleName != null && c.ruleName.length() > 0) {
				ArrayList<String> ruleColumns = ruleMap.get(c.ruleSchema + "." + c.ruleName);
				if (ruleColumns == null) {
					ruleColumns = new ArrayList<String>();
					ruleMap.put(c.ruleSchema + "." + c.ruleName, ruleColumns);				
				}

				ruleColumns.add(c._name);
			}
		}

		Set<String> rules = ruleMap.keySet();
		for (String r : rules) {			
			String[] words = r.split("\\.");
			if (words.length == 2) {
				ConstraintInfo ci = new ConstraintInfo(words[0], words[1]);
				ArrayList<String> ruleColumns = ruleMap.get(r);

				for (String column : ruleColumns) {
					ConstraintColumn cc = new ConstraintColumn(schemaName, tableName, column);
					ci.columns.add(cc);
				}

				references.add(ci);
			}
		}

		return references;
	}

	/**
	 * Checks one column. The result has sequence 0 when the column passes, or sequence 2 with the
	 * first failure found. Checks run in this order: name, vendor identity defaults, length,
	 * precision, scale, interval ends, identity values. 'added' is true for new columns and false
	 * for changed ones.
	 */
	private ScriptInfo validateColumn(TableColumn2 tci, boolean added) {
		ScriptInfo si = new ScriptInfo();
		si.sequence = 0;
		
		// Each failure sets objectName to a message, ownerName to a commented-out SQL line, index
		// to 0 and component to the column grid.
		if (tci._name == null || tci._name.length() == 0) {
			si.sequence = 2;
			si.objectName = Messages.get("TableDialog.Msg-ColumnName", "You must specify a name for each column.");
			si.ownerName = Messages.get("TableDialog.Msg-RequireColumnName", "/* Required: Column name */");
			si.index = 0;
			si.component = columnsTable;
			return si;
		} else if (InputValidator.containsAngleBrackets(tci._name)) {
			si.sequence = 2;
			si.objectName = Messages.get("TableDialog.Msg-ColumnInvalidChar", "Column name has invalid characters.");
			si.ownerName = Messages.get("TableDialog.Msg-InvalidCharColumn", "/* Invalid: Column name has invalid characters */");
			si.index = 0;
			si.component = columnsTable;
			return si;
		}

		// For these vendors a new identity column must have an empty default. A changed identity
		// column on SQL Anywhere must have the default 'autoincrement' in any letter case:
		// 'AutoIncrement' passes and '0' fails.
		if (schemaObject.isSybaseAnywhere() || schemaObject.isSybaseAse() || schemaObject.isSybaseIq() || schemaObject.isDerby() || schemaObject.isDb2iSeries()) {
			if (added) {
				if (tci.isIdentity() && !tci.getDefaultValue().equals("")) {
					si.sequence = 2;
					si.objectName = Messages.getFormatted("TableDialog.Msg-IdentityNoDefault", "If you specify the column '{0}' as Identity, its Default value must be empty", 
							tci._name);
					si.ownerName = Messages.get("TableDialog.Msg-NoDefaultIdentity", "/* Invalid: Identity column cannot have default value */");
					si.index = 0;
					si.component = columnsTable;
					return si;
				}
			} else {
				if (schemaObject.isSybaseAnywhere() && tci.isIdentity() && !tci.defaultValue.toLowerCase().equals("autoincrement")) {
					si.sequence = 2;
					si.objectName = Messages.getFormatted("TableDialog.Msg-IdentityAutoIncrement", "If you've specified the column '{0}' as Identity, its Default value must be 'autoincrement'", 
							tci._name);
					si.ownerName = Messages.get("TableDialog.Msg-AutoIncrementIdentity", "/* Invalid: Identity column cannot have default value other than 'autoincrement'*/");
					si.index = 0;
					si.component = columnsTable;
					return si;
				}
			}
		}

		// Without type info, every type-dependent check is skipped and the column passes.
		DataTypeInfo ti = tci.typeInfo;

		if (ti != null) {
			// For types whose info reports isAutoIncrement, a blank length (after trimming) fails
			// unless exempt: the listed Teradata types, or binary on other vendors. A length that
			// is present must be numeric.
			if (ti.isAutoIncrement()) {
				//Some types don't require a length
				boolean req_length = true;
				String type_length = tci.typeLength;
				type_length = type_length == null ? "" : type_length.trim();

				if (type_length.length() <= 0) {
					if (schemaObject.isTeradata()) {
						if (tci.dataType.equalsIgnoreCase("BLOB") || 
								tci.dataType.equalsIgnoreCase("BYTE") ||
								tci.dataType.equalsIgnoreCase("CHAR") || 
								tci.dataType.equalsIgnoreCase("CHARACTER") ||
								tci.dataType.equalsIgnoreCase("CLOB") ||
								tci.dataType.equalsIgnoreCase("FLOAT") ||
								tci.dataType.equalsIgnoreCase("GRAPHIC")) {
							req_length = false;
						}
					} else {
						if ("binary".equalsIgnoreCase(tci.dataType)) {
							req_length = false;
						}
					}

					if (req_length) {
						si.sequence = 2;
						si.objectName = Messages.getFormatted("TableDialog.Msg-RequiredLength", "{0} data types require a length.", tci.dataType);
						si.ownerName = Messages.getFormatted("TableDialog.Msg-LengthRequired", "/* Invalid: {0} data types require a length. */", tci.dataType);
						si.index = 0;
						si.component = columnsTable;
						return si;
					}
				}

				// num_length is false only for a blank, exempt length, because a blank required
				// length has already returned. Example: Teradata CHAR with length " " gives
				// req_length false and num_length false, so there is no numeric check; VARCHAR
				// with "20" goes on to the numeric check and passes.
				boolean num_length;
				if (type_length.length() <= 0 && !req_length) {
					num_length = false;
				} else {
					num_length = true;
				}

				// A non-numeric length fails, except for binary on SQL Server and, where
				// isSqlServerVersion holds, a max length as isMaxLength defines it. Example:
				// NVARCHAR with "max" passes there; NVARCHAR with "abc" fails.
				if (num_length && 
						!InputValidator.isNumeric(tci.typeLength) &&
						!(schemaObject.isSqlServer() && "binary".equalsIgnoreCase(tci.dataType)) && 
						!(schemaObject.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && 
								isMaxLength(tci.dataType, tci.typeLength))) {
					si.sequence = 2;
					si.objectName = Messages.getFormatted("TableDialog.Msg-RequiredNumericLength2", "{0} data types require a numeric length.", tci.dataType);
					si.ownerName = Messages.getFormatted("TableDialog.Msg-NumericLengthRequired2", "/* Invalid: {0} data types require a numeric length. */", tci.dataType);
					si.index = 0;
					si.component = columnsTable;
					return si;			
				}
			}

			//Case sensitive types require a precision
			if (ti.isCaseSensitive()) {
				// Precision is required for isCaseSensitive types, except where
				// PrivilegeFlags.isNeverSupported is true, for Informix VARCHAR and NVARCHAR, and for Oracle
				// NUMBER and FLOAT.
				if (!PrivilegeFlags.isNeverSupported(schemaObject) && 
						!(schemaObject.isInformix() && 
						(
								tci.dataType.equalsIgnoreCase("VARCHAR") ||
								tci.dataType.equalsIgnoreCase("NVARCHAR")
						)) && 
						!(schemaObject.isOracle() &&
								(
										tci.dataType.equalsIgnoreCase("NUMBER") ||
										tci.dataType.equalsIgnoreCase("FLOAT")
								))) {
					//DECIMAL, NUMERIC and INTERVAL may omit the precision here
					boolean req_prec = true;
					// Same pattern as for length. A blank precision fails unless the type is
					// Teradata DECIMAL, NUMERIC or INTERVAL, and a precision that is present must
					// be numeric.
					String prec = tci.numericPrecision;
					prec = prec == null ? "" : prec.trim();

					if (prec.length() <= 0) {									
						if (schemaObject.isTeradata()) {
							if (tci.dataType.equalsIgnoreCase("DECIMAL") || 
									tci.dataType.equalsIgnoreCase("NUMERIC") ||
									tci.dataType.equalsIgnoreCase("INTERVAL")) {
								req_prec = false;
							}
						}

						if (req_prec) {
							si.sequence = 2;
							si.objectName = Messages.getFormatted("TableDialog.Msg-RequiredPrecision", "{0} data types require a precision.", tci.dataType);
							si.ownerName = Messages.getFormatted("TableDialog.Msg-PrecisionRequired", "/* Invalid: {0} data types require a precision. */", tci.dataType);
							si.index = 0;
							si.component = columnsTable;
							return si;
						}
					}

					boolean num_prec;
					if (prec.length() <= 0 && !req_prec) {
						num_prec = false;
					} else {
						num_prec = true;
					}

					if (num_prec) {
						if (!InputValidator.isNumeric(tci.numericPrecision)) {
							si.sequence = 2;
							si.objectName = Messages.getFormatted("TableDialog.Msg-RequiredNumericPrecision", "{0} data types require a numeric precision.", tci.dataType);
							si.ownerName = Messages.getFormatted("TableDialog.Msg-NumericPrecisionRequired", "/* Invalid: {0} data types require a numeric precision. */", tci.dataType);
							si.index = 0;
							si.component = columnsTable;
							return si;
						}
					}
				}
			}

			//Currency data types require a scale
			if (ti.isCurrency()) {
				// Scale uses the precision exemptions with one difference: Oracle exempts only
				// NUMBER, not FLOAT. Example: an Oracle FLOAT whose type info reports isCurrency
				// fails here when its scale is blank, although it passed the precision check.
				if (!PrivilegeFlags.isNeverSupported(schemaObject) && 
						!(schemaObject.isInformix() && 
						(
								tci.dataType.equalsIgnoreCase("VARCHAR") ||
								tci.dataType.equalsIgnoreCase("NVARCHAR")
						)) && 
						!(schemaObject.isOracle() &&
								(
										tci.dataType.equalsIgnoreCase("NUMBER")
								))) {
					//DECIMAL, NUMERIC and INTERVAL may omit the scale here
					boolean req_scale = true;
					String scale = tci.numericScale;
					scale = scale == null ? "" : scale.trim();

					if (scale.length() <= 0) {							
						if (schemaObject.isTeradata()) {
							if (tci.dataType.equalsIgnoreCase("DECIMAL") || 
									tci.dataType.equalsIgnoreCase("NUMERIC") ||
									tci.dataType.equalsIgnoreCase("INTERVAL")) {
								req_scale = false;
							}
						}

						if (req_scale) {
							si.sequence = 2;
							si.objectName = Messages.getFormatted("TableDialog.Msg-RequireScale", "{0} data types require a scale.", tci.dataType);
							si.ownerName = Messages.getFormatted("TableDialog.Msg-ScaleRequired", "/* Invalid: {0} data types require a scale. */", tci.dataType);
							si.index = 0;
							si.component = columnsTable;
							return si;
						}
					}

					boolean num_scale;
					if (scale.length() <= 0 && !req_scale) {
						num_scale = false;
					} else {
						num_scale = true;
					}

					if (num_scale) {
						if (!InputValidator.isNumeric(tci.numericScale)) {
							si.sequence = 2;
							si.objectName = Messages.getFormatted("TableDialog.Msg-NumericScaleRequired", "{0} data types require a numeric scale.", tci.dataType);
							si.ownerName = Messages.getFormatted("TableDialog.Msg-ScaleRequiredNumeric", "/* Invalid: {0} data types require a numeric scale. */", tci.dataType);
							si.index = 0;
							si.component = columnsTable;
							return si;
						}
					}
				}
			}

			//Unsigned data types require a beginning date
			if (ti.isUnsigned()) {
				// Types reporting isUnsigned must carry intervalFrom. Types reporting
				// isFixedPrecScale must carry intervalTo, except on Teradata.
				if (tci.intervalFrom == null || tci.intervalFrom.length() == 0) {
					si.sequence = 2;
					si.objectName = Messages.getFormatted("TableDialog.Msg-RequireBeginningDate", "{0} data types require a beginning date.", tci.dataType);
					si.ownerName = Messages.getFormatted("TableDialog.Msg-BeginningDateRequire", "/* Invalid: {0} data types require a beginning date. */", tci.dataType);
					si.index = 0;
					si.component = columnsTable;
					return si;
				}
			}

			if (ti.isFixedPrecScale()) {
				if (tci.intervalTo == null || tci.intervalTo.length() == 0) {
					if (!schemaObject.isTeradata()) {
						si.sequence = 2;
						si.objectName = Messages.getFormatted("TableDialog.Msg-RequireEndingDate", "{0} data types require an ending date.", tci.dataType);
						si.ownerName = Messages.getFormatted("TableDialog.Msg-EndingDateRequired", "/* Invalid: {0} data types require an ending date. */", tci.dataType);
						si.index = 0;
						si.component = columnsTable;
						return si;
					}
				}
			}

			//Validate identity values
			if (TableColumn2.isTrueValue(tci.getIdentity())) {
				// Identity start, increment and cache are optional, but each value given must be
				// numeric. They are checked in that order and the first bad one is reported; only
				// columns whose identity value isTrueValue accepts reach these checks.
				if (tci.identityStart != null && tci.identityStart.length() > 0) {
					if (!InputValidator.isNumeric(tci.identityStart)) {
						si.sequence = 2;
						si.objectName = Messages.get("TableDialog.Msg-IdentityNumeric", "Identity seed values must be numeric.");
						si.ownerName = Messages.get("TableDialog.Msg-NumericIdentity", "/* Invalid: Identity seed values must be numeric. */");
						si.index = 0;
						si.component = columnsTable;
						return si;
					}
				} 

				if (tci.identityIncrement != null && tci.identityIncrement.length() > 0) {
					if (!InputValidator.isNumeric(tci.identityIncrement)) {
						si.sequence = 2;
						si.objectName = Messages.get("TableDialog.Msg-IdentityIncrementNumeric", "Identity increment values must be numeric.");
						si.ownerName = Messages.get("TableDialog.Msg-NumericIdentityIncrement", "/* Invalid: Identity increment values must be numeric. */");
						si.index = 0;
						si.component = columnsTable;
						return si;
					}
				}

				if (tci.identityCache != null && tci.identityCache.length() > 0) {
					if (!InputValidator.isNumeric(tci.identityCache)) {
						si.sequence = 2;
						si.objectName = Messages.get("TableDialog.Msg-IdentityCacheNumeric", "Identity cache values must be numeric.");
						si.ownerName = Messages.get("TableDialog.Msg-NumericIdentityCache", "/* Invalid: Identity cache values must be numeric. */");
						si.index = 0;
						si.component = columnsTable;
						return si;
					}
				}
			}
		}

		// Reaching here means every check passed, so sequence is still 0.
		return si;
	}
	
	/**
	 * Checks a constraint's numeric storage options and its tablespace name, reporting the first
	 * failure with sequence 2, index 0 and the constraint detail pane. A negative value counts
	 * only when its matching has-flag is set.
	 */
	private ScriptInfo validateConstraint(ConstraintInfo ci) {
		ScriptInfo si = new ScriptInfo();
		si.sequence = 0;
		
		if (ci.hasFillFactor && ci.fillFactor < 0) {
			si.sequence = 2;
			si.objectName = Messages.getFormatted("TableDialog.Msg-RequiredNumericFillfactor", "{0} constraint requires a numeric fill factor.", ci._name);
			si.ownerName = Messages.getFormatted("TableDialog.Msg-NumericFillefactorRequired", "/* Invalid: {0} constraint requires a numeric fill factor. */", ci._name);
			si.index = 0;
			si.component = constraintDetailPanel;
			return si;
		}
		
		if (ci.hasMaxRowsPerPage && ci.maxRowsPerPage < 0) {
			si.sequence = 2;
			si.objectName =  Messages.getFormatted("TableDialog.Msg-RequiredNumericMaxRows", "{0} constraint requires numeric max rows per page.", ci._name);
			si.ownerName = Messages.getFormatted("TableDialog.Msg-NumericMaxRowsRequired", "/* Invalid: {0} constraint requires numeric max rows per page. */", ci._name);
			si.index = 0;
			si.component = constraintDetailPanel;
			return si;
		}
		
		if (ci.hasReservePageGap && ci.reservePageGap < 0) {
			si.sequence = 2;
			si.objectName = Messages.getFormatted("TableDialog.Msg-RequiredNumericReservePageGap", "{0} constraint requires a numeric reserve page gap.", ci._name);
			si.ownerName = Messages.getFormatted("TableDialog.Msg-NumericReservePageGapRequired", "/* Invalid: {0} constraint requires a numeric reserve page gap. */", ci._name);
			si.index = 0;
			si.component = constraintDetailPanel;
			return si;
		}
		
		if (InputValidator.containsAngleBrackets(ci.tablespace)) {
			si.sequence = 2;
			si.objectName = Messages.get("TableDialog.Msg-RequiredTablespaceName", "Tablespace name has invalid characters.");
			si.ownerName = Messages.get("TableDialog.Msg-InvalidCharTablespace", "/* Invalid: Tablespace name has invalid characters */");
			si.index = 0;
			si.component = constraintDetailPanel;
			return si;
		}
		
		return si;
	}
	
	/**
	 * Builds the script for the current edits, or a ScriptInfo saying why there is none. Edits are
	 * first saved into a fresh TableInfo2. The name, columns and constraints are then validated in
	 * order, returning at the first failure (sequence 2). An alter with nothing changed returns
	 * sequence 0. Otherwise the SQL goes into ownerName with sequence 1, passes through
	 * combineScripts, and ti2 becomes savedTable.
	 */
	@Override
	public ScriptInfo getChangeScript() {
		TableInfo2 ti2 = new TableInfo2("", "", "");
		// details is set before saveToTable so that the vendor panel's removeNode runs and writes
		// its options into ti2.
		ti2.details =  new TableOptions();
		
		saveToTable(ti2);
		
		// Change lists from the models. addedColumns and droppedColumns come from the grid's
		// getDeletedColumns and getModifiedColumns. getChangedColumns returns a pair of lists:
		// originals at [0] and their edited versions at [1]; later loops pair the two by position.
		ArrayList addedConstraints = constraintsModel.getNewRows();
		ArrayList deletedConstraints = constraintsModel.getDeletedRows();

		ArrayList<ConstraintInfo> references = buildReferences(ti2._schema, ti2._name);

		ArrayList addedColumns = columnGrid.getDeletedColumns();
		ArrayList droppedColumns = columnGrid.getModifiedColumns();
		ArrayList[] changedColumnArray = columnGrid.getChangedColumns();
		ArrayList originalColumns = changedColumnArray[0];
		ArrayList newColumns = changedColumnArray[1];

		// A table name is required and may not contain angle brackets; both failures point at the
		// header's name field.
		ScriptInfo si = new ScriptInfo();
		//Validate table name
		if (ti2._name.length() == 0) {
			si.sequence = 2;
			si.objectName = Messages.get("TableDialog.Msg-TableNameRequired", "You must specify a table name.");
			si.ownerName = Messages.get("TableDialog.Msg-RequiredTableName", "/* Required: Table name */");
			si.index = 0;
			si.component = headerPanel.nameField;
			return si;
		} else if (InputValidator.containsAngleBrackets(ti2._name)) {
			si.sequence = 2;
			si.objectName = Messages.get("TableDialog.Msg-TableNameInvalidChar", "Table name has invalid characters.");
			si.ownerName = Messages.get("TableDialog.Msg-InvalidCharTableName", "/* Invalid: Table name has invalid characters */");
			si.index = 0;
			si.component = headerPanel.nameField;
			return si;
		}

		//Validate columns
		if ((mode == MODE_CREATE || mode == MODE_COPY) && (addedColumns.size() == 0)) {
			// Only create and copy require a non-empty addedColumns list.
			si.sequence = 2;
			si.objectName = Messages.get("TableDialog.Msg-TableColumnsRequired",  "You must define at least one column for the table.");
			si.ownerName = Messages.get("TableDialog.Msg-RequiredTableColumns",  "/* Required: Column definition */");
			si.index = 0;
			si.component = columnsTable;
			return si;
		}

		// namesEqual is computed only when altering; options_changed starts true in every other
		// mode.
		boolean sameComment = false;
		boolean namesEqual = false;
		boolean options_changed = false;
		
		if (mode == MODE_ALTER) {
			namesEqual = ti2._name.trim().equals(originalTable._name.trim());
		} else {
			options_changed = true;
		}
		
		// In alter mode options_changed becomes the result of the vendor panel's moveNode when
		// both option sets and a vendor panel exist, and stays false otherwise.
		if (mode == MODE_ALTER) {
			TableOptions options =  originalTable.details;
			TableOptions newOptions = ti2.details;
			
			if ((options != null) && (newOptions != null)) {
				if (vendorPanel != null) {
					options_changed = vendorPanel.moveNode(originalTable, ti2, options, newOptions);				
				}
			}
		}
		
		//Check comments
		if ((ti2.comment == null || ti2.comment.length() == 0) &&
				(table.comment == null || table.comment.length() == 0))
			sameComment = true;
		else if ((ti2.comment != null) && (table.comment != null) && (ti2.comment.equals(table.comment))) {
			// sameComment is true when both comments are null or empty (a null against "" counts
			// as the same) or when both hold equal text.
			sameComment = true;
		}
		
		// Early exit for alter mode only, when every change list is empty, options, comment and
		// name are unchanged, and hasPendingChanges is false. It uses sequence 0, index -1 and no
		// component.
		if (mode == MODE_ALTER && 
				(addedColumns.size() == 0) && 
				(droppedColumns.size() == 0) &&
				(newColumns.size() == 0) &&
				(addedConstraints.size() == 0) &&
				(deletedConstraints.size() == 0) &&
				!options_changed && 
				sameComment && 
				namesEqual &&
				!hasPendingChanges()) {
			si.sequence = 0;
			si.objectName = Messages.get("TableDialog.Msg-NoChangesMade", "No changes have been made.");
			si.ownerName = Messages.get("TableDialog.Msg-MadeNoChanges", "/* No changes have been made */");
			si.index = -1;
			si.component = null;
			return si;
		}
		
		//Validate added and changed columns
		int size = addedColumns.size();
		// Added columns are validated as new and changed ones as existing. A column whose data
		// type findTypeInfo cannot resolve is marked calculated rather than rejected.
		for (int i=0; i<size; i++) {
			TableColumn2 tci = (TableColumn2) addedColumns.get(i);
			ScriptInfo result = validateColumn(tci, true);
			
			if (result.sequence != 0) {
				return result;
			}
			
			if (TableColumn2.findTypeInfo(schemaObject, tci.dataType, null) == null) {
				tci.calculated = true;
			}
		}

		size = newColumns.size();
		for (int i=0; i<size; i++) {
			TableColumn2 tci = (TableColumn2) newColumns.get(i);
			ScriptInfo result = validateColumn(tci, false);
			
			if (result.sequence != 0) {
				return result;
			}
			
			if (TableColumn2.findTypeInfo(schemaObject, tci.dataType, null) == null) {
				tci.calculated = true;
			}
		}
		
		// In alter mode, maps old to new names for changed columns that were renamed, pairing
		// originals with edits by position. Example: an original 'qty' edited to 'quantity' adds
		// qty -> quantity. The map is handed to combineScripts.
		HashMap<String,String> newColMap = new HashMap<String,String>();
		
		if (mode == MODE_ALTER) {
			for (int i=0; i<newColumns.size(); i++) {
				TableColumn2 oldColumn = (TableColumn2) originalColumns.get(i);
				TableColumn2 newColumn = (TableColumn2) newColumns.get(i);
				
				if (!oldColumn._name.equals(newColumn._name)) {
					newColMap.put(oldColumn._name, newColumn._name);
				}
			}
		}
		
		//Validate added constraints
		size = addedConstraints.size();
		// Each added constraint needs a valid name, then content for its type. Primary key and
		// unique need a column; check needs text in its comment field; foreign key needs equal,
		// non-zero counts of column and referenced column names, so two columns against one
		// referenced column fails. validateConstraint then checks the options. These failures use
		// index 1.
		for (int i = 0; i < size; i++) {
			ConstraintInfo ci = (ConstraintInfo) addedConstraints.get(i);
			
			if (ci._name == null || ci._name.length() == 0) {
				si.sequence = 2;
				si.objectName = Messages.get("TableDialog.Msg-ConstraintNameRequired", "You must specify a name for each constraint.");
				si.ownerName = Messages.get("TableDialog.Msg-RequiredConstraintName", "/* Required: Constraint name */");
				si.index = 1;
				si.component = constraintsTable;
				return si;
			} else if (InputValidator.containsAngleBrackets(ci._name)) {
				si.sequence = 2;
				si.objectName = Messages.get("TableDialog.ConstraintNameInvalidChar", "Constraint name has invalid characters.");
				si.ownerName = Messages.get("TableDialog.InvalidCharConstraintName", "/* Invalid: Constraint name has invalid characters */");
				si.index = 1;
				si.component = constraintsTable;
				return si;
			}
			
			if (ci._type == ConstraintInfo.PRIMARY_KEY || ci._type == ConstraintInfo.UNIQUE) {
				if (ci.columns == null || ci.columns.size() == 0) {
					si.sequence = 2;
					si.objectName = Messages.get("TableDialog.Msg-PrimaryKeyColumnsRequired", "Primary key and Unique constraints require at least one column definition.");
					si.ownerName = Messages.get("TableDialog.Msg-RequiredPrimaryKeyColumns", "/* Invalid: Primary key and Unique constraints require \n\tat least one column definition */");
					si.index = 1;
					si.component = constraintsTable;
					return si;
				}
			} else if (ci._type == ConstraintInfo.CHECK) {
				if (ci.comment == null || ci.comment.length() == 0) {
					si.sequence = 2;
					si.objectName = Messages.get("TableDialog.Msg-CheckValidationRequired", "Check constraints require a check validation text.");
					si.ownerName = Messages.get("TableDialog.Msg-RequiredCheckValidation", "/* Invalid: Check constraints require a check validation text */");
					si.index = 1;
					si.component = constraintsTable;
					return si;
				}
			} else if (ci._type == ConstraintInfo.FOREIGN_KEY) {
				if (ci.refColumnNames == null 
						|| ci.columnNames == null 
						|| ci.columnNames.size() == 0
						|| ci.refColumnNames.size() == 0
						|| ci.refColumnNames.size() != ci.columnNames.size()) {					
					si.sequence = 2;
					si.objectName = Messages.get("TableDialog.Msg-ForeignKeyColumnsRequired", "Foreign key constraints require at least one column and a referencing column definition.");
					si.ownerName = Messages.get("TableDialog.Msg-RequiredForeignKeyColumns", "/* Invalid: Foreign key constraints require at least \n\tone column and a referencing column definition */");
					si.index = 1;
					si.component = constraintsTable;
					return si;
				}
			}

			ScriptInfo result = validateConstraint(ci);
			if (result.sequence != 0) {
				return result;
			}			
		}
		
		// When isPostgresVersion(5, VERSION_7_3) holds, any deleted constraint other than a CHECK
		// stops the script.
		if (schemaObject.isPostgresVersion(5, ConnectionProfile.VERSION_7_3)) {
			size = deletedConstraints.size();
			for (int i = 0; i < size; i++) {
				ConstraintInfo ci = (ConstraintInfo) deletedConstraints.get(i);
				
				if (ci._type != ConstraintInfo.CHECK) {
					si.sequence = 2;
					si.objectName = Messages.get("TableDialog.Msg-PG73DropCheck", "PostgreSQL 7.3 and below only allows the dropping of check constraints.");
					si.ownerName = Messages.get("TableDialog.Msg-DropCheckPG73", "/* Invalid: PostgreSQL 7.3 and below only allows the \n\tdropping of check constraints */");
					si.index = 1;
					si.component = constraintsTable;
					return si;
				}
			}
		}
		
		// The vendor panel's result replaces si. A sequence of 2 stops here; any other result
		// continues with the replaced si.
		if (vendorPanel != null) {
			si = vendorPanel.createLayout(si);
			
			if ((si != null) && (si.sequence == 2))
				return si;
		}
		
		StringBuilder script = new StringBuilder("");
		// Parts of one statement are joined with a newline and tab; statements are separated by
		// the batch separator on its own line.
		String lineTerminator = "\n\t";
		
		// Create and copy emit one CREATE statement from ti2. Alter builds up to four parts in
		// this order: rename, table-level alter, one alter per changed column, then options.
		if (mode == MODE_CREATE || mode == MODE_COPY) {
			script.append(SqlStatements.createTable(schemaObject, ti2, batchSeparator, lineTerminator, true, ownerName, tableName, true));
		} else if (mode == MODE_ALTER) {
			// The rename comes first, and only when the names differ and the builder returns a
			// statement.
			if (!namesEqual) {
				String renameScript = SqlStatements.renameTable(schemaObject, originalTable, ti2, batchSeparator, 
						lineTerminator, ownerName, tableName, true);

				if (renameScript != null) {
					script.append(renameScript);
					script.append("\n").append(batchSeparator).append("\n");
				}
			}

			// An unchanged comment is set to null on ti2 before alterTable receives it.
			if (sameComment) {
				ti2.comment = null;
			}

			// alterTable runs when columns or constraints were added or removed or the comment
			// changed. Changed columns alone go only through the per-column loop below.
			if ((addedColumns.size() > 0) || (droppedColumns.size() > 0) ||
					(addedConstraints.size() > 0) || (deletedConstraints.size() > 0) || !sameComment) {
				String tableScript = SqlStatements.alterTable(
						schemaObject, addedColumns, droppedColumns, addedConstraints, 
						deletedConstraints, references, ti2, batchSeparator, 
						lineTerminator, true, ownerName, tableName, true, false);

				script.append(tableScript);
				script.append("\n").append(batchSeparator).append("\n");
			}

			// Each changed column is compared with the original at the same index; a null or empty
			// result adds nothing to the script.
			if (newColumns.size() > 0) {
				for (int i = 0; i < newColumns.size(); i++) {
					TableColumn2 newColumn = (TableColumn2) newColumns.get(i);
					TableColumn2 oldColumn = (TableColumn2) originalColumns.get(i);

					String colScript = AlterStatementBuilder.buildAlterColumnSql(schemaObject, oldColumn, 
							newColumn, ti2, batchSeparator, lineTerminator, true, ownerName, tableName, true);

					if (colScript != null && colScript.length() > 0) {
						script.append(colScript);
						script.append("\n").append(batchSeparator).append("\n");
					}
				}
			}

			// Options SQL is always requested in alter mode, and is appended without a trailing
			// separator when it is non-null.
			String optionsScript = SqlStatements.alterTableOptions(
					schemaObject, originalTable, ti2, originalTable.details, ti2.details, batchSeparator, 
					lineTerminator, ownerName, tableName, true);

			if (optionsScript != null) {
				script.append(optionsScript);
			}
		}
		
		// An empty script still counts as a change when hasPendingChanges is true. savedTable is
		// updated only on this script branch.
		if (script.length() == 0 && !hasPendingChanges()) {
			si.sequence = 0;
			si.objectName = Messages.get("TableDialog.Msg-MadeNoChanges2", "No changes have been made.");
			si.ownerName = Messages.get("TableDialog.Msg-NoChangesMade2", "/* No changes have been made */");
			si.index = -1;
			si.component = null;
		} else {
			si.sequence = 1;
			si.ownerName = script.toString();
			si = combineScripts(si, ti2._schema, ti2._name, newColMap);			
			this.savedTable = ti2;
		}
		
		return si;
	}
		
	/**
	 * Counts visible tabs: four with both a vendor panel and dependencies, three with only one of
	 * them, two with neither. The tab dropped is always the last one, References.
	 */
	@Override
	public int getTabCount() {
		//If there are no dependencies, return one tab less than the tab count
		if (hasDependencies()) {
			return vendorPanel != null ? ALL_TAB_TITLES.length : titles.length;
		}

		return vendorPanel != null ? ALL_TAB_TITLES.length - 1 : titles.length - 1;
	}

	/**
	 * Dependency tabs appear only in properties or view mode, and only for Db2 LUW, Oracle, SQL
	 * Server, and Sybase ASE as isSybaseAseVersion tests it.
	 */
	public boolean hasDependencies() {
		return ((mode == MODE_PROPERTIES || mode == MODE_VIEW)
			&& (schemaObject.isDb2Luw() || schemaObject.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B) 
				|| schemaObject.isSqlServer() || schemaObject.isOracle()));
	}

	/**
	 * The index follows the active title array, so index 2 is Storage with a vendor panel and
	 * References without one.
	 */
	@Override
	public String getTabTitle(int index) {
		return vendorPanel != null ? ALL_TAB_TITLES[index] : titles[index];
	}

	/**
	 * 2 in the declared order of ALL_TAB_TITLES; each vendor panel constructor receives this
	 * index.
	 */
	public int getReferencesTabIndex() {
		return Arrays.asList(ALL_TAB_TITLES).indexOf(STORAGE_TAB_TITLE);
	}
	
	@Override
	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}	
	
	@Override
	public Icon getTabIcon(int index) {
		return tabIcons[index];
	}
	
	/**
	 * Records the header's name, schema and database after a save, so getTable, getSchema and
	 * getDatabase report what was saved rather than later edits.
	 */
	@Override
	public void afterSave() {
		this._table = headerPanel.getName();
		this._schema = headerPanel.getSchema();
		this._database = headerPanel.getDatabase();
	}
	
	public String getTable() {
		return this._table;
	}
	
	public String getSchema() {
		return this._schema;
	}
	
	public String getDatabase() {
		return this._database;
	}
	
	/**
	 * Handles action events.
	 * @param evt the <CODE>ActionEvent</CODE> object to handle.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		// Popup actions reuse the keyboard handlers by passing them a synthetic Insert or Delete
		// key press, so the menu and the keyboard act alike. The handlers exist only when the
		// popups were attached, which is outside view mode.
		String action = evt.getActionCommand();

		if (action.equals(INSERT_COLUMN_ACTION)) {
			KeyEvent ke = new KeyEvent(this, 0, 0, 0, KeyEvent.VK_INSERT, 'I');
			columnKeyHandler.keyPressed(ke);
		} else if (action.equals(DELETE_COLUMN_ACTION)) {
			KeyEvent ke = new KeyEvent(this, 0, 0, 0, KeyEvent.VK_DELETE, 'D');
			columnKeyHandler.keyPressed(ke);
		} else if (action.equals(INSERT_CONSTRAINT_ACTION)) {
			// After the insert, editing is stopped, the selection is cleared and the pane is
			// refreshed before getActualRowAt converts the saved row; the constraint state is then
			// reloaded for that row.
			int row = constraintsTable.getSelectedRow();
			KeyEvent ke = new KeyEvent(this, 0, 0, 0, KeyEvent.VK_INSERT, 'I');
			constraintKeyHandler.keyPressed(ke);

			GuiUtils.stopTableEditing(constraintsTable);
			constraintsTable.clearSelection();
			constraintsScrollPane.refresh();
			int actualRow = constraintsScrollPane.getActualRowAt(row);
			selectConstraint(actualRow);
			
			constraintsScrollPane.refresh();
		} else if (action.equals(DELETE_CONSTRAINT_ACTION)) {
			int row = constraintsTable.getSelectedRow();
			KeyEvent ke = new KeyEvent(this, 0, 0, 0, KeyEvent.VK_DELETE, 'D');
			constraintKeyHandler.keyPressed(ke);
			
			// After a delete the saved row may be past the end. Example: deleting the last row,
			// index 4, of five leaves four rows, so row becomes 3 and the new last row is
			// selected.
			if (row >= constraintsTable.getRowCount()) {
				row = constraintsTable.getRowCount() - 1;
			}
			
			constraintsTable.clearSelection();
			constraintsTable.changeSelection(row, 0, false, false);
		}
	}

	protected void selectConstraintRowLater(int i) {
		selectConstraintRow(i);
	}
	
	@Override
	public boolean hasComments() {
		// Comment support covers MySQL per isMySqlVersion, Db2 LUW, Oracle, SQL Anywhere and
		// Sybase IQ. populateFields, saveToTable and resetData skip comments for any other vendor.
		return schemaObject.isMySqlVersion(4, ConnectionProfile.VERSION_5_0) ||
				schemaObject.isDb2Luw() ||
				schemaObject.isOracle() ||
				schemaObject.isSybaseAnywhere() ||
				schemaObject.isSybaseIq();
	}
	
	@Override
	public GranteePermissionPanel createPermissionsPanel() {
		// There is no permissions panel in create mode. Otherwise the first matching vendor check
		// picks the panel, passing the header's database, schema and name with the object kind
		// "Tables"; other vendors get null.
		if (mode != MODE_CREATE) {
			if (schemaObject.isDb2Luw()) {
				return new ObjectListNode(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(),
						headerPanel.getName(),
						"Tables", mode);
			}
			
			if (schemaObject.isInformix()) {
				return new DatabaseTypeNode(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(),
						headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isSqlServer()) {
				return new DbObjectList(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(), headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isOracle()) {
				return new SchemaObjectFolderNode(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(),
						headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_7_4)) {
				return new ObjectCategoryNode(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(), headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isMySql()) {
				return new TableNodeGroup(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(), headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isSybaseAnywhere()) {
				return new DatabaseObjectsNode(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(), headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isSybaseAse()) {
				return new DatabaseObjectsProvider(schemaObject, this._conn,
						this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(),
						headerPanel.getName(),
						"Tables", mode);				
			}
			
			if (schemaObject.isSybaseIq()) {
				return new DatabaseObjectFolder(schemaObject, this._conn, this,
						headerPanel.getDatabase(),
						headerPanel.getSchema(),
						headerPanel.getName(),
						"Tables", mode);
			}
		}
		
		return null;
	}
	
	private boolean canEditTableName() {
		return true;
	}

	/**
	 * Returns true for variable length types whose length is given as "max" or -1.
	 */
	public static boolean isMaxLength(String dataType, String length) {

		// Example: (nvarchar, MAX) and (VARCHAR, -1) give true, while (CHAR, max) and (VARCHAR,
		// 100) give false. A null length gives false, but dataType must not be null.
		if (dataType.equalsIgnoreCase("VARCHAR") || 
				dataType.equalsIgnoreCase("NVARCHAR") || 
				dataType.equalsIgnoreCase("VARBINARY")) {

			if ("max".equalsIgnoreCase(length)) {
				return true;
			}

			else if ("-1".equals(length)) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Returns the table built by the last getChangeScript call that produced a script, or null
	 * before any has.
	 */
	@Override
	public Object getObject() {
		return this.savedTable;
	}
}
