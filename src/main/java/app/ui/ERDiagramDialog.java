/*
 * Two-step wizard window in which the user picks a database and schema, checks object types
 * (tables, views) and then individual objects, and from their metadata a DiagramModel is built.
 * Checking a type loads that type's objects through loadObjects into objectsByType, and the object
 * table shows the concatenated cached lists of all checked types. startGeneration moves to the
 * Status tab, resets the counters, sets the running flag and starts a GenerateTaskListener;
 * generate walks the selected objects, reading columns, indexes and constraints for tables and
 * definitions for views. The synchronized running flag and the counters are shared by generate,
 * requestClose and getProgress, so clearing the flag stops the loops between objects.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ERDiagramDialog extends JFrame {

	// Components
	private PaddedTabbedPane tabs;
	/**
	 * Keyed by type string ("TABLE" or "VIEW"). A value is the list loadObjects returned, or null
	 * when the type was unchecked or nothing could be loaded; a null value makes onTypeChanged
	 * load again.
	 */
	private HashMap<String, ArrayList> objectsByType = new HashMap<String, ArrayList>();
	/**
	 * Filled by generate with the metadata of each processed object, and replaced by a new list at
	 * every run.
	 */
	protected ArrayList<TableInfo2> results;
	/**
	 * Assigned by generate only when a run ends without being cancelled.
	 */
	protected DiagramModel diagram;
	private AutoSizeButton nextButton = new AutoSizeButton(Messages.get(
			"ERDiagramGeneratorDialog.Btn-Next", "&Next >>"));
	private AutoSizeButton previousButton = new AutoSizeButton(Messages.get(
			"ERDiagramGeneratorDialog.Btn-Previous", "<< &Previous"));
	/**
	 * Its label switches to CLOSE on cancel and back to CANCEL when generation starts.
	 */
	private AutoSizeButton startButton = new AutoSizeButton(ButtonStrings.CANCEL);
	private DatabaseSchemaPanel connectionPanel;

	// Object Types Table
	ObjectSelectionTableModel typeModel = new ObjectSelectionTableModel(null);
	/**
	 * Field initializers run in textual order, so typeModel must be declared before typePane and
	 * typePane before typeTable; the same holds for the object model, pane, table and filter
	 * below.
	 */
	private DataTablePanel typePane = DataTablePanel.create(typeModel, true,
			typeModel.getColumnModel());
	private JTable typeTable = typePane.getMainTable();

	// Objects Table
	SchemaObjectTableModel objectModel = new SchemaObjectTableModel(null);
	private DataTablePanel objectPane = DataTablePanel.create(objectModel,
			true, objectModel.getColumnModel());
	private JTable objectTable = objectPane.getMainTable();
	private FilterableTableField objectFilter = objectPane
			.getModelBundle();
	private JButton selectAllTypesButton = new AutoSizeButton(
			EditorResources.getIcon("GEN_SELECT"));
	private JButton deselectAllTypesButton = new AutoSizeButton(
			EditorResources.getIcon("GEN_DESELECT"));
	private JButton reverseTypesButton = new AutoSizeButton(
			EditorResources.getIcon("GEN_REVERSE"));
	private JButton selectAllButton = new AutoSizeButton(
			EditorResources.getIcon("GEN_SELECT"));
	private JButton deselectAllButton = new AutoSizeButton(
			EditorResources.getIcon("GEN_DESELECT"));
	private JButton reverseButton = new AutoSizeButton(
			EditorResources.getIcon("GEN_REVERSE"));

	// Variables
	ConnectionProfile database;
	Connection _conn;

	// Logging
	ProgressPanel statusPanel;
	/**
	 * itemCount is fixed at the start of generate and processedCount grows by one per selected
	 * object handled; getProgress reads both under the dialog's lock.
	 */
	protected int itemCount;
	protected int processedCount;
	/**
	 * Read and written only through the synchronized isRunning and setRunning, so a cancel from
	 * requestClose is seen by the loops in generate.
	 */
	private boolean running;

	Frame owner;

	static ServiceLogger contextHelper = ServiceLogger.getCallerLogger();

	protected ERDiagramDialog(Frame owner, ConnectionProfile database,
			Connection connection, String defaultDb, String defaultSchema) {

		super(Messages.getFormatted(
				"ERDiagramGeneratorDialog.DialogTitle-ERDiagram",
				"ER Diagram Generator - [{0}]", database.getName()));
		// Sizes the window to 720 by 480 relative to the owner frame.
		BaseDialog2.reSize(this, owner, 720, 480);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());

		// get connection info
		this._conn = connection;
		this.database = database;
		this.owner = owner;
		// Without a database given, the connection's own is chosen, as the import dialog does.
		if (defaultDb == null || defaultDb.length() == 0)
			defaultDb = database.getCurrentDatabaseName(connection);
		// Must exist before initComponents, which attaches the database and schema listeners to it
		// and places it at the top of the General tab.
		this.connectionPanel = new DatabaseSchemaPanel(this.database, _conn,
				defaultDb, true, -1, false, true);
		connectionPanel.setDatabaseEnabled(true);

		// get UI
		initComponents();
		typeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		objectTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// Override defaults
		if (defaultDb != null && defaultDb.length() > 0) {
			this.connectionPanel.selectDatabase(defaultDb);
		}
		if (defaultSchema != null && defaultSchema.length() > 0) {
			this.connectionPanel.selectSchema(defaultSchema);
		}

		// Refresh state
		try {
			// If no database ended up selected, the first combo entry is chosen; on an empty combo
			// setSelectedIndex(0) throws IllegalArgumentException, which the catch swallows,
			// leaving nothing selected.
			String db = connectionPanel.getDatabase();
			if (db == null || db.length() == 0) {
				connectionPanel.getDatabaseCombo().setSelectedIndex(0);
			}
		} catch (Exception e) {
			// ignore
		}

		addWindowListener(new ERDiagramDialogWindowCloseHandler(this));
	}

	public void initComponents() {

		// Instantiate the Tab Pane
		tabs = new PaddedTabbedPane();

		// Create the Command Buttons
		nextButton.addActionListener(new BridgeActionListener(this));
		previousButton.addActionListener(new ShowPreviousListener(this));
		startButton.addActionListener(new ERDiagramDialogRequestCloseListener(this));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(startButton);
		buttonPanel.add(previousButton);
		buttonPanel.add(nextButton);

		// Create Ui Wrapper
		JPanel controlPanel = new JPanel(new BorderLayout());
		controlPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		controlPanel.add(tabs, BorderLayout.CENTER);

		// Add Components
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(controlPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Add Callbacks for Database & Schema
		connectionPanel.addDatabaseListener(new StateChangeListener(this));
		connectionPanel.addSchemaListener(new ERDiagramDialogSchemaListener(this));

		// Add Status Panel
		statusPanel = new ServiceAdapter(this);

		// Add Tabs
		tabs.addTab(Messages.get("ERDiagramGeneratorDialog.DialogTitle-General",
				"General"), EditorResources.getIcon("TAB_GENERAL"),
				createGeneralPanel());
		tabs.addTab(Messages.get("ERDiagramGeneratorDialog.DialogTitle-Status",
				"Status"), EditorResources.getIcon("TAB_GENERAL"), statusPanel);

		// The wizard opens on the General tab, with Previous disabled and the Status tab kept
		// disabled until startGeneration enables it.
		previousButton.setEnabled(false);
		tabs.setEnabledAt(1, false);

		installCloseHandler(connectionPanel.getDatabaseCombo());
	}

	private JPanel createGeneralPanel() {

		// Define the Main Frames
		JPanel generalPanel = new JPanel(new BorderLayout());
		objectPane.getViewport().setBackground(Color.white);

		// Quick Filter Callback
		objectTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER",
				objectFilter.filterHelper);
		objectFilter.setDisplayComponent(objectTable);

		// Type Pane when Setup
		typePane.getViewport().setBackground(Color.white);

		// Buttons for Tables
		selectAllButton.setPreferredSize(new Dimension(24, 24));
		deselectAllButton.setPreferredSize(new Dimension(24, 24));
		reverseButton.setPreferredSize(new Dimension(24, 24));
		selectAllTypesButton.setPreferredSize(new Dimension(24, 24));
		deselectAllTypesButton.setPreferredSize(new Dimension(24, 24));
		reverseTypesButton.setPreferredSize(new Dimension(24, 24));

		String selectAllTip = Messages.get(
				"ERDiagramGeneratorDialog.Label-SelectAll", "Select All");
		String deselectAllTip = Messages.get(
				"ERDiagramGeneratorDialog.Label-UnSelectAll",
				"Unselect All");
		String reverseTip = Messages.get(
				"ERDiagramGeneratorDialog.Label-ReverseSelection",
				"Reverse Selection");

		selectAllButton.setToolTipText(selectAllTip);
		deselectAllButton.setToolTipText(deselectAllTip);
		reverseButton.setToolTipText(reverseTip);

		selectAllTypesButton.setToolTipText(selectAllTip);
		deselectAllTypesButton.setToolTipText(deselectAllTip);
		reverseTypesButton.setToolTipText(reverseTip);

		// Layout Left Hand Side
		////////////////////////////////////////////

		JPanel leftHeaderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftHeaderPanel.add(selectAllButton);
		leftHeaderPanel.add(deselectAllButton);
		leftHeaderPanel.add(reverseButton);

		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.add(leftHeaderPanel, BorderLayout.NORTH);
		leftPanel.add(typePane, BorderLayout.CENTER);
		leftPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
				new EtchedBorder(EtchedBorder.LOWERED), Messages.get(
						"ERDiagramGeneratorDialog.BorderTitle-ObjectTypes",
						"Object Types")), new EmptyBorder(0, 10, 10, 10)));

		// Layout Right Hand Side
		//////////////////////////////////////////////

		JPanel rightHeaderPanel = new JPanel(new BorderLayout());
		JPanel rightHeaderPanelHor1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rightHeaderPanelHor1.add(selectAllTypesButton);
		rightHeaderPanelHor1.add(deselectAllTypesButton);
		rightHeaderPanelHor1.add(reverseTypesButton);
		JPanel rightHeaderPanelHor2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightHeaderPanelHor2.add(objectFilter.createCountPanel());
		rightHeaderPanel.add(rightHeaderPanelHor1, BorderLayout.WEST);
		rightHeaderPanel.add(rightHeaderPanelHor2, BorderLayout.EAST);

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(rightHeaderPanel, BorderLayout.NORTH);
		rightPanel.add(objectPane, BorderLayout.CENTER);
		rightPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
				new EtchedBorder(EtchedBorder.LOWERED), Messages.get(
						"ERDiagramGeneratorDialog.BorderTitle-Objects", "Objects")),
				new EmptyBorder(0, 10, 10, 10)));

		// Panel sizes
		leftPanel.setPreferredSize(new Dimension(280, -1));
		rightPanel.setPreferredSize(new Dimension(500, -1));

		// Wrap panels in main frame
		generalPanel.add(leftPanel, BorderLayout.WEST);
		generalPanel.add(rightPanel, BorderLayout.CENTER);

		// Command Listeners
		selectAllTypesButton
				.addActionListener(new ERDiagramDialogSelectAllListener(this));
		deselectAllTypesButton.addActionListener(new ERDiagramDialogDeselectAllTypesListener(this));
		reverseTypesButton.addActionListener(new ERDiagramDialogReverseTypesListener(this));
		selectAllButton.addActionListener(new ApplyListener(this));
		deselectAllButton.addActionListener(new RefreshActionHandler(this));
		reverseButton.addActionListener(new ERDiagramDialogReverseListener(this));

		// Setup the object types
		ArrayList tableRows = new ArrayList();
		// The type strings "TABLE" and "VIEW" become the keys of objectsByType and the type
		// argument of loadObjects; only the displayed labels come from Messages.
		tableRows.add(new DbObjectInfo2(Messages.get(
				"ERDiagramGeneratorDialog.ComboBox-Tables", "Tables"),
				"TABLE"));
		tableRows.add(new DbObjectInfo2(Messages.get(
				"ERDiagramGeneratorDialog.ComboBox-Views", "Views"),
				"VIEW"));
		typeModel.setRows(tableRows);

		// Callbacks
		typeModel.addTableModelListener(new TableInsertListener(this));

		// Add the connection panel
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(0, 10, 10, 10));
		panel.add(connectionPanel, BorderLayout.NORTH);
		panel.add(generalPanel, BorderLayout.CENTER);
		connectionPanel.setOtherComponent(typeTable);

		return panel;
	}

	// registers a window listener bound to the given component
	public void installCloseHandler(JComponent component) {
		addWindowListener(new ERDiagramDialogFocusOnOpenListener(this, component));
	}

	protected void refresh() {
		// repopulate the list of items
		refreshObjects();
	}

	/**
	 * Reloads from the database the list of every checked type, overwriting its cache entry
	 * (unchecked types keep their old entry), and shows those lists concatenated in type-row order
	 * in the object table; clearSelectionTables runs first.
	 */
	protected void refreshObjects() {

		clearSelectionTables();
		ArrayList _rows = new ArrayList();

		Iterator selectedTypes = typeModel.getRows().iterator();
		while (selectedTypes.hasNext() == true) {

			DbObjectInfo2 objectNode = (DbObjectInfo2) selectedTypes
					.next();
			if (objectNode != null && objectNode.isSelected() == true) {

				String type = objectNode.getType();
				ArrayList objectRows = loadObjects(type);

				objectsByType.put(type, objectRows);
				if (objectRows != null) {
					_rows.addAll(objectRows);
				}

			}
		}

		objectModel.setItems(_rows);
	}

	protected synchronized boolean isRunning() {
		return running;
	}

	protected synchronized void setRunning(boolean active) {
		running = active;
	}

	/**
	 * While a run is active, asks for confirmation. Yes logs the cancellation, relabels the button
	 * Close, re-enables Previous, clears the running flag so generate stops at its next check, and
	 * stops the status panel; No leaves the run going. When nothing is running, the status panel
	 * is stopped and the window disposed.
	 */
	protected void requestClose() {

		// check to make sure the task is not currently running
		if (isRunning() == true) {

			// Prompt the user to show that that he wants to cancel
			int choice = DialogUtils.showOptionDialog(
							this,
							Messages.get("ERDiagramGeneratorDialog.Msg-CancelERDiagram",
									"Are you sure you want to cancel the ER Diagram Generation?"),
							Messages.get(
									"ERDiagramGeneratorDialog.OptionPane-Cancel",
									"Cancel"), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

			// If the user said yes, then request the operation cancel
			// Show the user a message that the operation was cancelled
			// Re-enable the close button and disable the cancel button
			if (choice == JOptionPane.YES_OPTION) {
				logMessage(Messages.get(
						"ERDiagramGeneratorDialog.Msg-OperationCancelled",
						"Operation Cancelled."));
				startButton.setText(ButtonStrings.CLOSE);
				previousButton.setEnabled(true);
				setRunning(false);
				statusPanel.stop();
			}

		} else {
			statusPanel.stop();
			dispose();
		}
	}

	// Move Back One Step When Possible
	protected void showPrevious() {

		// From the Status tab (index 1) this enables and selects tab 0, disables tab 1 and,
		// because selected is 1, disables Previous; from tab 0 only Next is re-enabled.
		int selected = tabs.getSelectedIndex();

		if (selected > 0) {
			tabs.setEnabledAt(selected - 1, true);
			tabs.setSelectedIndex(selected - 1);
			tabs.setEnabledAt(selected, false);
		}

		if (selected == 1) {
			previousButton.setEnabled(false);
		}

		nextButton.setEnabled(true);
	}

	// Initiate ER Diagram Generation
	protected void startGeneration() {

		// Toggle Tabs
		tabs.setEnabledAt(1, true);
		tabs.setSelectedIndex(1);
		tabs.setEnabledAt(0, false);

		// Reset Counts
		processedCount = 0;
		itemCount = 0;

		// Reset Console Window & Start Running
		statusPanel.clearLog();
		statusPanel.start();
		setRunning(true);

		// Disable Move Back & Forth
		previousButton.setEnabled(false);
		nextButton.setEnabled(false);

		// Switch Start Button to Cancel
		startButton.setText(ButtonStrings.CANCEL);

		// Log the Beginning
		logMessage(Messages.get("ERDiagramGeneratorDialog.Msg-ERDiagram",
				"ER Diagram Generation started ... \n"));

		// Asynchronously Peform Task
		GenerateTaskListener listener = new GenerateTaskListener(this,
				"generating ER");
		listener.start();
	}

	// Generate ER Diagram
	protected void generate() {

		// A new list per run, so results from an earlier or cancelled run never carry over.
		this.results = new ArrayList();

		// go through all selected objects and generate ER diagram
		this.itemCount = countSelected();

		Iterator selectedType = typeModel.getRows().iterator();
		// Both loops also test isRunning, so a cancel stops processing before the next object;
		// objects are taken in type-row order and, within a type, in cache order.
		while (selectedType.hasNext() && isRunning()) {

			DbObjectInfo2 objectNode = (DbObjectInfo2) selectedType
					.next();
			if (objectNode != null && objectNode.isSelected() == true) {

				// Items come from objectsByType rather than from the object table, so only objects
				// cached for checked types are processed.
				ArrayList loadedItems = this.objectsByType
						.get(objectNode.getType());
				if (loadedItems != null) {
					Iterator items = loadedItems.iterator();
					while (items.hasNext() && isRunning()) {

						DbObjectInfo2 item = (DbObjectInfo2) items.next();
						if (item.isSelected() == true) {

							// For a table, ColumnReader supplies the columns, and indexes and
							// constraints are then layered onto that same result; a table whose
							// column read returns null is left out of results but still counted as
							// processed.
							if (item.isTable() == true) {

								// Fetch the Table Meta Data
								TableInfo2 table = (TableInfo2) item.getObject();
								TableInfo2 result = ColumnReader.readColumns(this.database,
										this._conn, table._database,
										table._schema, table._name, false);

								if (result != null) {

									// Load its indexes
									result = IndexLoader.loadTableIndexes(
											this.database, this._conn, result);

									// Load constraints
									result = ConstraintLoader.resolveWithDba(
											this.database, this._conn, result);

									this.results.add(result);
								}

							} else if (item.isView() == true) {

								// Fetch the view definition
								ViewEntry viewRef = (ViewEntry) item.getObject();
                ViewEntry result = MetadataLoader.getViewDefinition(this.database,
                    this._conn, viewRef._database, viewRef._schema, viewRef._name);
								this.results.add(result);
							}

							// Incremented under the same lock getProgress holds, so processedCount
							// and itemCount are read as a consistent pair.
							synchronized (this) {
								this.processedCount++;
							}
						}
					}
				}
			}
		}

		// Skipped after a cancel, so diagram keeps its previous value, which is null before any
		// completed run.
		if (isRunning()) {
			this.diagram = DiagramModel.buildFromSchema(this.results,
					this.database);

		}
	}

	protected synchronized ProgressModel getProgress() {
		return new ProgressModel(processedCount, itemCount);
	}

	protected void logMessage(String message) {
		statusPanel.message(message);
	}

	protected int countSelected() {

		int count = 0;
		Iterator lists = objectsByType.values().iterator();
		while (lists.hasNext() == true) {

			ArrayList list = (ArrayList) lists.next();
			// Null lists, stored for unchecked types, are skipped.
			if (list != null) {

				Iterator items = list.iterator();
				while (items.hasNext() == true) {

					DbObjectInfo2 node = (DbObjectInfo2) items.next();
					if (node.isSelected() == true) {
						count++;
					}
				}
			}
		}

		return count;
	}

	/**
	 * Updates the cache for one type, then rebuilds the object table. Unchecking stores null,
	 * dropping the list so a later check reloads it; checking loads only when no list is cached. A
	 * type with a null key skips the cache step, but the table is still rebuilt from all checked
	 * types.
	 */
	protected void onTypeChanged(DbObjectInfo2 type) {

		String key = type.getType();
		boolean isSelected = type.isSelected();

		// Populate the Item Cache, Or clear it
		if (key != null) {
			if (isSelected == false) {
				objectsByType.put(key, null);
			} else {
				if (objectsByType.get(key) == null) {
					objectsByType.put(key, loadObjects(key));
				}
			}
		}

		// Clear out the Object
		ArrayList objects = new ArrayList();
		clearSelectionTables();

		// Fill the Object Table
		Iterator selectedTypes = typeModel.getRows().iterator();
		while (selectedTypes.hasNext() == true) {

			DbObjectInfo2 selectedType = (DbObjectInfo2) selectedTypes
					.next();
			if (selectedType != null && selectedType.isSelected() == true) {
				ArrayList selectedObjects = objectsByType
						.get(selectedType.getType());

				if (selectedObjects != null) {
					objects.addAll(selectedObjects);
				}
			}
		}
		objectModel.setItems(objects);
	}

	/**
	 * Applies onTypeChanged to each entry, and each call rebuilds the object table, so n types
	 * mean n rebuilds; a null list does nothing.
	 */
	protected void onTypesChanged(ArrayList types) {

		if (types != null) {
			Iterator items = types.iterator();
			while (items.hasNext() == true) {

				DbObjectInfo2 item = (DbObjectInfo2) items.next();
				onTypeChanged(item);
			}
		}
	}

	// helper
	protected void clearSelectionTables() {
		GuiUtils.stopTableEditing(typeTable);
		GuiUtils.stopTableEditing(objectTable);
	}

	protected String getDatabase() {
		return this.connectionPanel.getDatabase();
	}

	/**
	 * Maps the all-schemas label to null, which loadObjects turns into its allschemas flag.
	 */
	protected String getSchema() {
		String selectedSchema = this.connectionPanel.getSchema();
		if (selectedSchema != null
				&& selectedSchema
						.equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL)) {
			selectedSchema = null;
		}
		return selectedSchema;
	}

	/**
	 * With no database selected, whether null or empty, nothing is queried and null is returned;
	 * refreshObjects and onTypeChanged both skip a null list when filling the object table.
	 */
	protected ArrayList loadObjects(String type) {

		ArrayList loadedObjects = null;
		String _database = getDatabase();
		String _schema = getSchema();
		boolean allschemas = (_schema == null);
		if (_database != null && _database.length() > 0) {
			loadedObjects = DbObjectInfo2.loadObjects(true, type,
					_database, _schema, this.database, _conn, allschemas);
		}

		return loadedObjects;
	}

	/**
	 * The constructor does all setup, so the window appears with the default database and schema
	 * already selected.
	 */
	public static void open(JFrame owner, ConnectionProfile database,
			Connection connection, String defaultDb, String defaultSchema) {
		ERDiagramDialog dialog = new ERDiagramDialog(owner, database,
				connection, defaultDb, defaultSchema);
		dialog.setVisible(true);
	}
}
