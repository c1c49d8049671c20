package app.ui;

import com.jidesoft.status.StatusBar;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.GeneralOptions;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.netbeans.editor.ext.FindDialogSupport;

/**
 * This is the table data editor.
 */
public class TableDataEditor extends JPanel implements ActionListener {

	/********** Constants **********/

	public static final boolean DEBUG_MODE = false;

	static final String PATTERN = Messages.get("EditorPane.stringPattern", "Pattern: ");
	private static final String totalRowsLabel =
			Messages.get("EditorPane.statusBarTotalRows", "Total Rows: ");

	private static final String saveChangesTitle =
			Messages.get("EditorPane.actionSaveChanges", "Save Changes");
	private static final String saveScriptTitle =
			Messages.get("EditorPane.titleSaveScript", "Save Script");

	private static String viewInTextCommand = "VIEW_IN_TEXT";
	private static String viewInHtmlCommand = "VIEW_IN_HTML";
	private static String viewInXmlCommand = "VIEW_IN_XML";
	private static String viewInExcelCommand = "VIEW_IN_EXCEL";
	private static String viewInImageCommand = "VIEW_IN_IMAGE";

	/********** Save Cancel Codes **********/

	protected static final int CANCEL = 0;
	protected static final int NOT_MODIFIED = 2;
	protected static final int SAVE = 3;
	protected static final int SAVE_AND_CLOSE = 4;
	protected static final int DISCARD = 5;
	protected static final int DISCARD_AND_CLOSE = 6;

	/********** Fill Directions **********/

	private static final int DOWN = 0;
	private static final int UP = 1;
	private static final int RIGHT = 2;
	private static final int LEFT = 3;

	// Result executor host
	public ScriptEngine editorHost;
	private TableEditorThread saveThread;

	/********** Instance Variables **********/

	ConnectionProfile connInfo;	// Data connection information
	private Connection conn;

	// Components -----------------

	TableDataModel dataModel;					// Data Model for the table(s)
	private SelectableColumnsModel tableModels[];
	public DataEditorToolBar toolBar;      		// Toolbar control with text fields
	private SqlEditorPane2 textResultsPane;				// 'Text Results' tab
	WrappingPopupMenu popupMenu; 			// Top level popup menu

	private EditorFrame frame; 					// Parent frame
	protected PaddedTabbedPane tabs		// The main tabbed pane
			= new PaddedTabbedPane();
	SqlEditorPane2 sqlPreviewPane;				// 'Preview SQL' tab (NetBeans)
	EditableGridTable mainTable;					// 'Table Data' tab
	MultiTableDialog resultPane;						// 'Table Data' container
	private FilterableTableField quickFilter;	// Quick filter on main table data
	private JTable detailTables[];				// Primary Key tables
	private DataTablePanel detailPanels[];
	private JCheckBox participateBoxes[];

	private StatusBar statusBar               // For 'status:' label
			= new StatusBar();
	private StatusBar rowCountBar             // Will show 'total rows'
			= new StatusBar();
	String statusText                            // Row count message
			= "";
	// Primary Key table names for the delete participation list
	private String[] tableNames;

	// Settings -------------------

	private boolean editable = true;  			// If in editable mode
	// Split pane holding the table data and the value preview
	private CollapsibleSplitPane resultsSplit;
	private boolean valuePreviewOpen;

	JTextArea valueTextArea;					// Text pane to show valuePreviewPane

	private boolean saving;						// True if save in progress

	TableInfo2[] tableRefs;

	public boolean reloadOnEdit = true;

	// Optional DB and schema
	public String database;
	public String schema;

	private Font boldFont;

	/**
	 * Creates a new table data editor.
	 *
	 * @param frame          The table data editor frame.
	 * @param connInfo       The connection information.
	 * @param conn           The connection.
	 * @param tableNames     The table names in the data editor.
	 * @param resultModel    The query results.
	 * @param tables         The table information.
	 * @param maxResults     The max results setting of the toolbar.
	 * @param dateFormat     The date format.
	 * @param numberFormat   The number format.
	 * @param numberFormat2  The second number format.
	 * @param sql            The SQL statement used in this data viewer.
	 * @param multiTraversal If in editable mode.
	 * @param hasDupCol      Whether the primary key models use the editable mode.
	 */
	public TableDataEditor(EditorFrame frame, ConnectionProfile connInfo, Connection conn,
						   String[] tableNames, QueryResultModel resultModel,
						   TableInfo2[] tables, int maxResults,
						   SimpleDateFormat dateFormat, DecimalFormat numberFormat,
						   DecimalFormat numberFormat2, String sql, boolean multiTraversal,
						   boolean hasDupCol) {

		setFocusable(false);

		this.frame = frame;
		this.connInfo = connInfo;
		this.conn = conn;

		// Get database and schema
		database = this.connInfo.getCurrentDatabaseName(conn);
		// The first schema name reported for the connection is kept. reconnect() switches back to
		// it, along with the current database.
		String[] schemas = this.connInfo.getSchemaNames(conn);
		if (schemas != null && schemas.length > 0) {
			schema = schemas[0];
		}

		sqlPreviewPane = PaneFactory.createNBEditorPane(
				SQLStdKit.getMimeType(this.connInfo.getRdbms()), true);
		sqlPreviewPane.setEditable(false);
		sqlPreviewPane.buildContextMenu();

		editable = multiTraversal;

		tableRefs = new TableInfo2[tables.length];

		// The arrays are sized from tableNames but filled by indexing tables, so both arrays must
		// have the same length and the same order.
		this.tableNames = new String[tableNames.length];
		tableModels = new SelectableColumnsModel[tableNames.length];
		for (int i = 0; i < tables.length; i++) {
			this.tableNames[i] = tableNames[i];

			// This keeps the table info exactly as the caller passed it, before the loader below
			// replaces the element in the caller's array. Tab titles, the delete-participation
			// list and the save thread all use these references.
			tableRefs[i] = tables[i];

			tables[i] = ConstraintLoader.resolveWithDba(connInfo, conn, tables[i]);

			ConstraintInfo unique = tables[i].getPrimaryKey();
			ConstraintInfo cons = null;
			// If we didn't find a primary key, then look for a unique constraint (type 2)
			if (unique == null) {
				Iterator iterator = tables[i].getUniqueKeys().iterator();
				// The loop does not stop at a match, so the last type 2 constraint that is either
				// non-nullable, or nullable and validated, is the one kept.
				while (iterator.hasNext()) {
					cons = (ConstraintInfo) iterator.next();
					// A unique key is nullable when one of its columns allows nulls.
					boolean nullable = false;
					for (ConstraintColumn column : cons.columns) {
						TableColumn2 tc = tables[i].findColumn(column._name);
						nullable |= tc != null && "YES".equals(tc._nullable);
					}
					if (cons._type == ConstraintInfo.UNIQUE
							&& (!nullable)) {
						unique = cons;
					} else if (cons._type == ConstraintInfo.UNIQUE
							&& nullable && cons.validated) {
						unique = cons;
					}
				}
			}

			// Otherwise build one from the first table level index
			if (unique == null) {
				tables[i] = IndexLoader.loadTableIndexes(connInfo, conn, tables[i]);
				Iterator<IndexDefinition> iterator = tables[i].getIndexes().iterator();
				IndexDefinition tempIndex;
				while (iterator.hasNext()) {
					tempIndex = iterator.next();
					if (tempIndex.objectId == IndexDefinition.UNIQUE) {
						unique = new ConstraintInfo(tempIndex.getName(), 1,
								"");
						for (int u = 0; u < tempIndex.columns.size(); u++) {
							IndexColumn col = (tempIndex.columns).get(u);
							unique.columns.add(new ConstraintColumn(tempIndex.getQualifier(),
									tables[i].getName(), col.getName()));
						}
						break;
					}
				}
			}


			// When hasDupCol is false, false is passed as the third argument. Otherwise the
			// editable flag taken from multiTraversal is passed.
			if (!hasDupCol) {
				// If no primary key, then use a unique
				tableModels[i] = new SelectableColumnsModel(tables[i], unique, hasDupCol);
			} else {
				tableModels[i] = new SelectableColumnsModel(tables[i], unique, editable);
			}
		}

		JComponent sqlPreviewPaneComp = PaneFactory.getNBEditorWrapComponent(sqlPreviewPane);

		setLayout(new BorderLayout());

		// Get the saved data grid options
		Properties prop = ProductSettings.getInstance().readProperties();
		String fontName = prop.getProperty("appearance.gridresultsfont", "Courier New");
		String fontSize = prop.getProperty("appearance.gridresultsfontsize", "12");
		// An unparsable font size setting falls back to 12 points. The bold variant shares the
		// same name and size and is used by every cell editor.
		int size = 0;
		try {
			size = Integer.parseInt(fontSize);
		} catch (Exception fe) {
			size = 12;
		}
		Font resultsFont = new Font(fontName, Font.PLAIN, size);
		boldFont = new Font(fontName, Font.BOLD, size);

		// Create table data model
		dataModel = new TableDataModel(connInfo, resultModel, tableModels, tables, this,
				this.connInfo.isSybaseAse(), dateFormat, numberFormat, numberFormat2, sql);
		resultPane = MultiTableDialog.createWithCustomizer(dataModel, true, null,
				new FontCustomizer(this, resultsFont));
		quickFilter = resultPane.getModelBundle();
		mainTable = (EditableGridTable) resultPane.getMainTable();
		mainTable.setRenderer(quickFilter);
		mainTable.setDropHandler(frame);
		mainTable.setMenuProvider(resultPane);

		// Pause sorting and filtering on the data model
		mainTable.getDataModel().getSortModel().setSortingPaused(true);
		mainTable.getDataModel().getFilterModel().setFilteringPaused(true);

		// Make the table data viewer more performant
		mainTable.setOptimized(true);

		// Alt+Q focuses the quick filter
		mainTable.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.ALT_MASK, false),
				"GENERAL_FOCUS_QUICK_FILTER");
		mainTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", quickFilter.filterHelper);

		// Backspace action on the focused table
		GuiUtils.bindFocusedKeyCode(mainTable, KeyEvent.VK_BACK_SPACE, new TableDataEditorClearTextAction(this));

		// Attach the quick filter to the main table
		quickFilter.setDisplayComponent(mainTable);

		// Set the table data
		boolean hasRowAlert = OptionSettings.getPropertyBool("tabledataeditor.enablenullstring", true);
		// Row striping follows the tabledataeditor.enablenullstring option, which defaults to on.
		mainTable.setRowStriping(hasRowAlert);
		// Automatic sorting is enabled only when a single table is edited.
		mainTable.setAutoSort(isSingleTable());
		mainTable.setDefaultRenderer(String.class, new PaddedRightCellRenderer());
		mainTable.setDefaultRenderer(BigDecimal.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(BigInteger.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(Double.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(Float.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(Long.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(Integer.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(Short.class, new RightAlignedCellRenderer());
		mainTable.setDefaultRenderer(Timestamp.class, new ResultCellRenderer());
		mainTable.setDefaultRenderer(Date.class, new ResultCellRenderer());
		mainTable.setDefaultRenderer(Time.class, new ResultCellRenderer());
		mainTable.setDefaultRenderer(Boolean.class, new ResultCellRenderer());

		mainTable.setDefaultEditor(BigDecimal.class, new NumericCellEditor(boldFont));
		mainTable.setDefaultEditor(BigInteger.class, new BigIntegerCellEditor(boldFont));
		mainTable.setDefaultEditor(Double.class, new DoubleCellEditor(boldFont));
		mainTable.setDefaultEditor(Float.class, new FloatCellEditor(boldFont));
		mainTable.setDefaultEditor(Long.class, new LongCellEditor(boldFont));
		mainTable.setDefaultEditor(Integer.class, new IntegerCellEditor(boldFont));
		mainTable.setDefaultEditor(Short.class, new ShortCellEditor(boldFont));
		mainTable.setDefaultEditor(Boolean.class, new BooleanCellEditor(boldFont));
		mainTable.setDefaultEditor(Timestamp.class, new TimestampCellEditor(boldFont));
		mainTable.setDefaultEditor(Date.class, new DateCellEditor(boldFont));
		mainTable.setDefaultEditor(Time.class, new TimeCellEditor(boldFont));
		mainTable.setDefaultEditor(String.class, new FontPanel(boldFont));

		// Turn off the auto resize
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// These align the columns
		TableColumn column = null;
		Object value = null;
		int headerWidth = 0;
		String tempString = "";
		int typeLength = 0;
		FontMetrics fm = mainTable.getFontMetrics(mainTable.getFont());

		// Set height based on font metrics
		mainTable.setRowHeight(fm.getHeight() + 2);
		for (int i = 0; i < dataModel.getColumnCount(); i++) {

			int displaySize = resultModel.getColumnDisplaySize(i);

			String colName = dataModel.getColumnName(i);
			column = mainTable.getColumn(colName);
			String typeName = dataModel.getColumnType(colName);
			typeLength = dataModel.getColumnLength(colName);

			// The header text gets 4 pixels of padding. The final preferred width is the larger of
			// that and the sample text, plus 12. For example, a 60 px header and an 80 px sample
			// give max(64, 80) + 12 = 92 px.
			headerWidth = fm.stringWidth((String) column.getHeaderValue()) + 4;

			value = null;
			value = dataModel.getCellValue(0, i);
			tempString = "";
			if (value == null) {
				tempString = null;
			} else if (value instanceof CellValue) {
				tempString = ((CellValue) value).getStringValue();
			} else {
				tempString = value.toString();
			}
			// Truncate the length only if necessary
			if (tempString.length() > displaySize) {
				tempString = tempString.substring(0, displaySize - 1);
			}

			column.setPreferredWidth(Math.max(headerWidth, fm.stringWidth(tempString)) + 12);

			// Only VARCHAR, NVARCHAR, CHAR and NCHAR columns get an editor bound to the declared
			// column length. Every other type keeps the default editor registered for its class.
			if (isCharType(typeName)) {
				column.setCellEditor(
						new LengthCheckCellEditor(frame, typeLength, boldFont)
				);
			}
		}

		// Create split pane to hold results
		resultsSplit =
				new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT);
		resultsSplit.addPane(resultPane);
		resultsSplit.setBorder(new EmptyBorder(3, 3, 3, 3));

		// Add primary key information
		detailPanels = new DataTablePanel[tableModels.length];
		detailTables = new JTable[tableModels.length];
		// Participation checkboxes exist only when more than one table is edited. In single-table
		// mode participateBoxes stays null.
		if (tableModels.length > 1) {
			participateBoxes = new JCheckBox[tableModels.length];
		}
		for (int i = 0; i < tableModels.length; i++) {
			PrimaryKeyColumnModel pkColModel = new PrimaryKeyColumnModel();
			RowNumberTableModel pkTableModel = new RowNumberTableModel(tableModels[i]);
			detailPanels[i] = DataTablePanel.create(pkTableModel, false);
			detailTables[i] = detailPanels[i].getMainTable();
			detailTables[i].setModel(tableModels[i]);
			detailTables[i].setColumnModel(pkColModel);
			detailTables[i].setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			if (participateBoxes != null) {
				participateBoxes[i] =
						new JCheckBox(Messages.get("EditorPane.chkParticipateInDelete",
								"Participate in DELETE Operation"));
				participateBoxes[i].addActionListener(new TableDataEditorColumnToggleListener(this, i));
			}
		}

		// Create tabs
		textResultsPane = PaneFactory.createNBEditorPane("text/sql-results", true);
		textResultsPane.setEditable(false);
		textResultsPane.buildContextMenu();
		JComponent textResultsPaneComp = PaneFactory.getNBEditorWrapComponent(textResultsPane);

		tabs.addTab(ResourceStrings.tabTableData, EditorResources.getIcon("TAB_TABLEDATA"),
				resultsSplit);

		Color color = PlatformUtils.nullToDefaultColor(GeneralOptions.getTabColor(connInfo));

		// A tab color is only painted when the connection provides one. The text color is chosen
		// to contrast with that fill.
		if (null != color) {
			// --- Paint the background ---
			final Color fillColor = color;
			final Color textColor = GuiUtils.contrastColor(fillColor);
			tabs.setTabColorProvider(new TabColorProvider(this, fillColor, textColor));
		}

		// Tabs with results for primary key in multiselect if existing
		for (int i = 0; i < tableModels.length; i++) {
			String fullDbName = tableRefs[i]._database + "."
					+ tableRefs[i]._schema + "."
					+ tableRefs[i]._name;
			if (participateBoxes != null) {
				JPanel pkPanel = new JPanel(new BorderLayout());
				pkPanel.add(participateBoxes[i], BorderLayout.NORTH);
				pkPanel.add(detailPanels[i], BorderLayout.CENTER);
				tabs.addTab(ResourceStrings.tabPrimaryKey + " - " + fullDbName,
						EditorResources.getIcon("TAB_PRIMARYKEY"), pkPanel);
			} else {
				tabs.addTab(ResourceStrings.tabPrimaryKey + " - " + fullDbName,
						EditorResources.getIcon("TAB_PRIMARYKEY"), detailPanels[i]);
			}
		}
		tabs.addTab(ResourceStrings.tabPreviewSql, EditorResources.getIcon("TAB_PREVIEWSQL"),
				sqlPreviewPaneComp);
		tabs.addTab(ResourceStrings.qAnalyzerTabMessages,
				EditorResources.getIcon("MENU_SHOWTEXT"), textResultsPaneComp);

		// Required Label for selected table data data count
		JLabel selectedDataAggregate = new JLabel();
		TableCellAggregator tableCellAggregator = new TableCellAggregator(selectedDataAggregate);
		tableCellAggregator.setTable(mainTable);

		// Toolbar
		toolBar = new DataEditorToolBar(this, maxResults, quickFilter, tableCellAggregator,
				tableRefs.length > 1);
		add(toolBar, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);

		// Add the two status bar items to the bottom of the window
		JPanel statusContainer = new JPanel(new GridLayout(2, 1, 1, 1));
		statusContainer.add(statusBar);
		statusContainer.add(rowCountBar);
		add(statusContainer, BorderLayout.PAGE_END);

		// Detect tab changes
		EditorTabChangeListener tabChangeListener = new EditorTabChangeListener(this);
		tabs.addChangeListener(tabChangeListener);

		// Create popup menu
		createPopupMenu();

		new DiagramPopupProvider(this, mainTable);

		// Install listener on the row header
		resultPane.getRowHeaderTable().addMouseListener(new RowHeaderPopupListener(this));

		// Install listener on the table header
		mainTable.getTableHeader().addMouseListener(new ColumnResizeListener(this));

		// Use the results copy action for the table's copy key
		ActionMap actionMap = mainTable.getActionMap();
		actionMap.put("copy", ResultsetTabs.getCopyAction());
		mainTable.setActionMap(actionMap);

		// Update the status and the row information
		LabelStatusBarItem patternItem = new LabelStatusBarItem(" ");
		LabelStatusBarItem numRowsItem = new LabelStatusBarItem(totalRowsLabel);
		rowCountBar.add(patternItem, "vary");
		rowCountBar.add(numRowsItem, "fix");

		patternItem.setText(PATTERN);
		numRowsItem.setText(Messages.getFormatted("EditorPane.statusTotalRows",
				"Total Rows: {0} {1}", Integer.valueOf(mainTable.getRowCount()), statusText));

		// Add the listener for row selection info
		mainTable.getSelectionModel().addListSelectionListener(
				new SelectedRowTextListener(this));

		// Add listener to update the row info
		TableModel tModel = mainTable.getDataModel();
		tModel.addTableModelListener(new TableTotalRowsListener(this, numRowsItem));

		// Add listener to update the row info
		mainTable.getColumnModel().getSelectionModel()
				.addListSelectionListener(new CellPatternListener(this, patternItem));

		// Bind Highlight Column action
		this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStrokes.getKeyStroke(DataEditorMenu.HIGHLIGHT_COLUMN),
				DataEditorMenu.HIGHLIGHT_COLUMN);
		this.getActionMap().put(DataEditorMenu.HIGHLIGHT_COLUMN,
				new NamedActionForwarder(this, DataEditorMenu.HIGHLIGHT_COLUMN));

		// Bind Highlight Row action
		this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStrokes.getKeyStroke(DataEditorMenu.HIGHLIGHT_ROW),
				DataEditorMenu.HIGHLIGHT_ROW);
		this.getActionMap().put(DataEditorMenu.HIGHLIGHT_ROW,
				new NamedActionForwarder(this, DataEditorMenu.HIGHLIGHT_ROW));

		// Focus on quick filter
		this.getActionMap().put(DataEditorMenu.FOCUS_QUICK_FILTER,
				new NamedActionForwarder(this, DataEditorMenu.FOCUS_QUICK_FILTER));

		// Bind F5 to Refresh Results
		GuiUtils.bindAncestorKeyCode(mainTable, KeyEvent.VK_F5,
				new NamedActionForwarder(this, DataEditorMenu.REFRESH));

	}

	/**
	 * Method to stop the editing of the current cell
	 *
	 */
	private void stopCellEditing2() {
		// Stop the current editing on the cell
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * Gets pending changes SQL updates to table(s) while in table editing mode.
	 *
	 * @return The the UPDATE, INSERT and DELETE statements.
	 */
	final String getPendingChangesSql() {
		// Stop the current editing on the cell
		stopCellEditing2();

		return dataModel.generateSql();
	}

	/**
	 * Gets the Jtable data display.
	 */
	public EditableGridTable getMainTable2() {
		return mainTable;
	}

	/**
	 * <p>Determines if this is a character type column.
	 *
	 * @param dataType the name of the SQL type
	 * @return if this character type
	 */
	private boolean isCharType(String dataType) {

		if (dataType == null) {
			return false;
		}

		if (dataType.equalsIgnoreCase("VARCHAR")) {
			return true;
		} else if (dataType.equalsIgnoreCase("NVARCHAR")) {
			return true;
		} else if (dataType.equalsIgnoreCase("CHAR")) {
			return true;
		} else if (dataType.equalsIgnoreCase("NCHAR")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Selects all the rows of the main table.
	 */
	private void selectAllRows() {
		// Any edit in progress is discarded before the selection changes.
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		mainTable.addRowSelectionInterval(0, mainTable.getRowCount() - 1);
	}

	private void selectAllColumns() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		mainTable.addColumnSelectionInterval(0, mainTable.getColumnCount() - 1);
	}

	/**
	 * Saves changes. This either generated SQL for saving changes to the file
	 * or saves changes to the database.
	 *
	 * @return True, if no modified data has been overwritten.
	 */
	private boolean saveChanges(boolean clearAfter) {

		stopCellEditing2();
		// Generate SQL
		String sqlText = getPendingChangesSql();

		// Is SQL valid
		if (sqlText != null) {
			if (sqlText.length() == 0) {
				DialogUtils.showMessageWithTitle(frame,
						Messages.get("EditorPane.msgDialogNoChanges",
								"Changes haven't been made to save."),
						saveChangesTitle,
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

			// The modification log is written before the save thread starts, so the captured
			// original data still reflects the state before the database is changed.
			saveModificationLog();

			// Save changes to database
			return executeSave(clearAfter);

		} else {
			// Set the 'Primary Key' tab to be current
			// view this pk in multi selection if possible
			int index = dataModel.findFirstUnkeyedColumn();
			if (index >= 0) {
				tabs.setSelectedIndex(index + 1);
				DialogUtils.showMessageWithTitle(frame,
						Messages.get("EditorPane.msgDialogPrimaryKeyNotDefined",
								"A primary key or unique constraint is not " +
										"defined, please select primary key columns."),
						saveChangesTitle,
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			} else {
				DialogUtils.showMessageWithTitle(frame,
						Messages.get("EditorPane.msgDialogInvalidPrimaryKey",
								"Defined primary key was not in SELECT statement."),
						saveChangesTitle,
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
	}

	/**
	 * Updates columns after a refresh
	 *
	 * @param resultModel      The refreshed results
	 * @param tableConstraints The table information
	 */
	public void updateColumns(QueryResultModel resultModel, TableInfo2[] tableConstraints) {
		// Unpause sorting and filtering while the columns are reinitialized
		mainTable.getDataModel().getSortModel().setSortingPaused(false);
		mainTable.getDataModel().getFilterModel().setFilteringPaused(false);

		dataModel.initColumns(resultModel, tableConstraints);

		mainTable.getDataModel().getSortModel().setSortingPaused(true);
		mainTable.getDataModel().getFilterModel().setFilteringPaused(true);

		// These align the columns
		TableColumn column = null;
		Object value = null;
		int headerWidth = 0;
		String tempString = "";
		int typeLength = 0;
		FontMetrics fm = mainTable.getFontMetrics(mainTable.getFont());

		// Set height based on font metrics
		mainTable.setRowHeight(fm.getHeight() + 2);
		for (int i = 0; i < dataModel.getColumnCount(); i++) {

			int displaySize = resultModel.getColumnDisplaySize(i);

			String colName = dataModel.getColumnName(i);
			column = mainTable.getColumn(colName);
			String typeName = dataModel.getColumnType(colName);
			typeLength = dataModel.getColumnLength(colName);

			headerWidth = fm.stringWidth((String) column.getHeaderValue()) + 4;

			value = null;
			value = dataModel.getCellValue(0, i);
			tempString = "";
			if (value == null) {
				tempString = null;
			} else if (value instanceof CellValue) {
				tempString = ((CellValue) value).getStringValue();
			} else {
				tempString = value.toString();
			}
			// Truncate the length only if necessary
			if (tempString.length() > displaySize) {
				tempString = tempString.substring(0, displaySize - 1);
			}

			column.setPreferredWidth(Math.max(headerWidth, fm.stringWidth(tempString)) + 12);

			if (isCharType(typeName)) {
				column.setCellEditor(
						new LengthCheckCellEditor(frame, typeLength, boldFont)
				);
			}
		}
	}

	/**
	 * Executes a save operation by creating a TableEditorThread to
	 * execute the generated SQL statements to update the database.
	 */
	public boolean executeSave(boolean clearAfter) {

		setCommandStatusText(" ");

		// Generate SQL
		String sqlText = getPendingChangesSql();

		saveThread = new TableEditorThread(this, connInfo, conn, sqlText,
				getDataModel().getAffectedDatabases(), tableRefs, clearAfter);
		saveThread.start();

		return true;
	}

	/**
	 * Get rows selected to participate in delete.
	 *
	 * @return The list of selected indices.
	 */
	public ArrayList getParticipatingIndexes() {
		ArrayList list = new ArrayList();

		int length = tableNames.length;
		for (int i = 0; i < length; i++) {
			if (!participateBoxes[i].isSelected()) {
				continue;
			}
			list.add(Integer.valueOf(i));
		}

		return list;
	}

	/**
	 * Allows the user to select the tables that may be deleted from during
	 * editing at runtime, regardless of the Primary Key setting.
	 */
	public void chooseParticipatingTables() {

		// Clear the SQL preview
		sqlPreviewPane.setText("");

		ArrayList tableNames = new ArrayList();
		int length = this.tableNames.length;
		for (int i = 0; i < length; i++) {
			tableNames.add(tableRefs[i]._database + "."
					+ tableRefs[i]._schema + "."
					+ tableRefs[i]._name);
		}

		DeleteParticipantsDialog dialog = new DeleteParticipantsDialog(getFrame(), tableNames);
		dialog.setVisible(true);

		// Enable or disable the checkbox's depending if the user
		// 'unchecked' or 'checked' the table
		if (dialog.isOk()) {
			ArrayList selected = dialog.getSelectedIndices();
			for (int i = 0; i < length; i++) {
				if (selected.contains(i)) {
					participateBoxes[i].setSelected(true);
				} else {
					participateBoxes[i].setSelected(false);
				}
			}
		} else {
			// Cancelled selection, so put back to 'Table Data' tab
			tabs.setSelectedIndex(0);
		}
	}

	/**
	 * After confirmation, opens a new connection, closes the current one
	 * and changes into the database and schema.
	 */
	public void reconnect() {
		// The confirmation prompt appears unless general.promptonreconnect is turned off; the
		// default is on.
		boolean promptOnReconnect =
				OptionSettings.getPropertyBool(
						"general.promptonreconnect", true);

		int confirmed = JOptionPane.YES_OPTION;
		if (promptOnReconnect) {
			confirmed = DialogUtils.showOptionDialog(frame,
					Messages.get("EditorPane.Msg-reestablishConnection",
							"Would you like to disconnect " +
									"and reestablish a connection?"),
					Messages.get("EditorPane.OptionPaneTitle-EstablishReconnect",
							"Reconnect"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
		}

		if (confirmed == JOptionPane.YES_OPTION) {

			// Get the current connection
			Connection newConn = null;
			try {
				// Get a new connection
				newConn = connInfo.getConnection();

			} catch (Exception ex) {
				newConn = null;
				DialogUtils.showMessageWithTitle(frame,
						Messages.getFormatted("EditorPane.msgReconnectFailedNewConnection",
								"Failed to establish new connection: {0}", ex.getMessage()),
						Messages.get("EditorPane.titleReconnectNewConnectionFiled",
								"Connection Failed"),
						JOptionPane.WARNING_MESSAGE);
			}

			// Connection passes?
			if (newConn != null) {
				// The old connection's query is cancelled only after a new connection has been
				// obtained, so a failed connect leaves the old connection in use.
				AsyncConnectionCloser.cancelQueryAsync(conn, 0L);
				// Set the new connection
				conn = newConn;
				try {
					// Change to database
					connInfo.useDatabase(conn, database);
				} catch (Exception ex2) {
					DialogUtils.showMessageWithTitle(frame,
							Messages.getFormatted("EditorPane.msgReconnectFailedChangeDatabase",
									"New connection established. " +
											"Failed to change into database: {0}", database),
							Messages.get("EditorPane.titleReconnectChangeDatabaseFailed",
									"Change database failed"),
							JOptionPane.WARNING_MESSAGE);
				}
				try {
					// Change to schema
					connInfo.setCurrentSchema(conn, schema, true);
				} catch (Exception ex2) {
					DialogUtils.showMessageWithTitle(frame,
							Messages.getFormatted("EditorPane.msgReconnectFailedChangeSchema",
									"New connection established. " +
											"Failed to change into schema: {0}", schema),
							Messages.get("EditorPane.titleReconnectChangeSchemaFailed",
									"Change schema failed"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	//  ---------------- Methods to Execute Table Editor Menu Actions ----------------

	/**
	 * Searches the contents of the cells or editor text, depending on which tab is selected and
	 * which cell editor is open.
	 */
	private void find() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (tabs.getSelectedIndex() == 0) {
			resultPane.copySelected(frame);
		} else if (tabs.getSelectedIndex() == tabs.getTabCount() - 2) {
			SqlEditorPane2 target = sqlPreviewPane;
			FindDialogSupport.showFindDialog(target);
		} else if (tabs.getSelectedIndex() == tabs.getTabCount() - 1) {
			SqlEditorPane2 target = textResultsPane;
			FindDialogSupport.showFindDialog(target);
		} else if (tabs.getSelectedIndex() > 0
				&& tabs.getSelectedIndex() < tabs.getTabCount() - 2) {
			// One of the primary key tables
			int index = tabs.getSelectedIndex() - 1;
			detailPanels[index].copySelected(frame);
		}
	}

	/**
	 * Moves the cursor to the next rectangular occurrence of the search text or pattern,
	 * located in the table data, editor text or cell depending on which tab, or cell of that tab is
	 * open.
	 */
	private void findNext() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (tabs.getSelectedIndex() == 0) {
			resultPane.copyWithHeader(frame);
		} else if (tabs.getSelectedIndex() == tabs.getTabCount() - 2) {
			SqlEditorPane2 target = sqlPreviewPane;
			FindDialogSupport.find(target, false);
		} else if (tabs.getSelectedIndex() == tabs.getTabCount() - 1) {
			SqlEditorPane2 target = textResultsPane;
			FindDialogSupport.find(target, false);
		} else if (tabs.getSelectedIndex() > 1
				&& tabs.getSelectedIndex() < tabs.getTabCount() - 2) {
			// One of the primary key tables
			int index = tabs.getSelectedIndex() - 1;
			detailPanels[index].copySelected(frame);
		}
	}

	/**
	 * Moves the cursor to the previous rectangular occurrence of the search text or pattern,
	 * located in the table data, editor text or cell depending on which tab, or cell of that tab is
	 * open.
	 */
	private void findPrevious() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (tabs.getSelectedIndex() == 0) {
			resultPane.copyAll(frame);
		} else if (tabs.getSelectedIndex() == tabs.getTabCount() - 2) {
			SqlEditorPane2 target = sqlPreviewPane;
			FindDialogSupport.find(target, true);
		} else if (tabs.getSelectedIndex() == tabs.getTabCount() - 1) {
			SqlEditorPane2 target = textResultsPane;
			FindDialogSupport.find(target, true);
		} else if (tabs.getSelectedIndex() > 1
				&& tabs.getSelectedIndex() < tabs.getTabCount() - 2) {
			// One of the primary key tables
			int index = tabs.getSelectedIndex() - 1;
			detailPanels[index].copySelected(frame);
		}
	}

	private void replaceInTable() {
		// Finish editing first of a cell
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (tabs.getSelectedIndex() == 0) {
			// Editing actions clear reloadOnEdit, and each of them then calls
			// showNotAllowedMessage.
			reloadOnEdit = false;
			resultPane.showDialog(frame);
			dataModel.showNotAllowedMessage();
		} else {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgNoReplaceOption",
							"Replace option is not applicable to this tab"),
					Messages.get("EditorPane.actionFindReplace",
							"Find and Replace"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Inserts a new row before or after the selected row based on toolbar and
	 * menu commands.
	 *
	 * @param before Whether or not to insert the row before. It is inserted
	 *               after if false.
	 */
	private void insertRow(boolean before) {
		reloadOnEdit = false;

		int rowIdx = mainTable.getSelectedRow();
		mainTable.getDataModel().scrollToRow(before, rowIdx);

		// Select the row after the insertion point
		if (!before && (rowIdx + 1 < mainTable.getRowCount())) {
			rowIdx++;
		}
		mainTable.changeSelection(rowIdx, 0, false, false);
		mainTable.requestFocus();

		dataModel.showNotAllowedMessage();

	}

	/**
	 * Deletes the selected rows in the table.
	 */
	private void deleteRow() {
		reloadOnEdit = false;

		int[] indices = mainTable.getSelectedRows();
		if (indices != null && indices.length > 0) {
			// Rows are deleted from the last selected to the first, so removing a row does not
			// shift the view indices of rows still waiting to be deleted.
			for (int i = indices.length - 1; i >= 0; i--) {
				int rowToDelete = indices[i];
				// A view row is mapped to the model row through the result pane, so sorting and
				// filtering do not cause the wrong row to be deleted. A negative result is
				// skipped.
				int index = resultPane.getActualRowAt(rowToDelete);
				if (index >= 0) {
					dataModel.deleteRow(index);
					// When many rows are deleted, the number of rows in the table
					// gets reduced. If the selected row is beyond the last row,
					// then we'll get an IndexOutOfBounds exception. So we have to
					// do a small calculation here!
					rowToDelete = (rowToDelete >= mainTable.getRowCount())
							? rowToDelete - 1 : rowToDelete;
					if (rowToDelete >= 0) {
						mainTable.setRowSelectionInterval(rowToDelete, rowToDelete);
						mainTable.setColumnSelectionInterval(0, mainTable.getColumnCount() - 1);
					}
				}
			}
		}

		mainTable.requestFocus();

		dataModel.showNotAllowedMessage();

	}

	/**
	 * Clones the selected rows in the table. A column must also be selected
	 * to clone a row.
	 */
	private void cloneRows() {
		int[] rowIndices = mainTable.getSelectedRows();
		int columnIndex = mainTable.getSelectedColumn();

		// Check for data to clone
		if (rowIndices == null || rowIndices.length <= 0
				|| columnIndex < 0) {
			return;
		}

		reloadOnEdit = false;

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		mainTable.getDataModel().copyRows(rowIndices);

		int lastRowClonedIdx = rowIndices[0];
		mainTable.setRowSelectionInterval(lastRowClonedIdx, lastRowClonedIdx);
		mainTable.setColumnSelectionInterval(columnIndex, columnIndex);
		mainTable.requestFocus();

		dataModel.showNotAllowedMessage();
	}

	/**
	 * Cancels cell editing; cutting itself is not performed.
	 */
	private void cut() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

	}

	/**
	 * Used to start up the Cell Editor
	 */
	private void edit() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}
		mainTable.requestFocus();

		int row = mainTable.getSelectedRow();
		int column = mainTable.getSelectedColumn();

		mainTable.startCellEditing(mainTable.getCellEditor(), row, column);
	}

	/**
	 * Used to copy cell(s)
	 */
	private void copy() {
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}
		mainTable.getActionMap().get("copy").actionPerformed(
				new ActionEvent(mainTable, 0, DataEditorMenu.COPY));
	}

	/**
	 * Inserts the cell(s) data in the clipboard into selected cells of the table.
	 */
	private void paste() {
		reloadOnEdit = false;

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}
		mainTable.getActionMap().get("paste").actionPerformed(
				new ActionEvent(mainTable, 0, DataEditorMenu.PASTE));

		dataModel.showNotAllowedMessage();
	}

	/**
	 * Method to run the AutoSize in the FORMAT menu
	 */
	private void autoSizeSelectedColumns() {

		//get the selected columns
		int[] indices = mainTable.getSelectedColumns();

		//Loop through the selected columns calling the autoSizeColumn Method
		for (int count = 0; count < mainTable.getSelectedColumnCount(); count++) {
			autoSizeColumn(indices[count]);
		}
	}

	/**
	 * Method to AutoSize the Column i
	 */
	final void autoSizeColumn(int i) {
		if (mainTable == null) {
			return;
		}


		//Variable to hold the index of the longest value
		int longestLineIdx = 0;

		//Variable to hold the longest number of characters in the row
		int longestLineLength = 0;

		//Variable to hold the number of rows
		int rows = mainTable.getRowCount();

		//Variable to hold the value being compared
		String testValue = "";
		Object compareValue = mainTable.getValueAt(0, i);

		if (compareValue != null && compareValue.toString() != null) {
			testValue = compareValue.toString();
			longestLineLength = testValue.length();
		}

		// The longest value is picked by character count, not pixel width. Ties keep the earlier
		// row, and null cells are ignored.
		for (int j = 1; j < rows; j++) {

			compareValue = mainTable.getValueAt(j, i);

			if (compareValue != null && compareValue.toString() != null) {
				testValue = compareValue.toString();
				int temp = testValue.length();
				if (longestLineLength < temp) {
					longestLineLength = temp;
					longestLineIdx = j;
				}
			}
		}

		TableColumn column = null;
		int headerWidth = 0;
		String tempString = "";

		// Set height based on font metrics
		FontMetrics fm = mainTable.getFontMetrics(mainTable.getFont());
		mainTable.setRowHeight(fm.getHeight() + 2);

		//get the maximum size
		mainTable.getMaximumSize().getWidth();

		String colName = mainTable.getColumnName(i);
		column = mainTable.getColumn(colName);
		// The header gets 11 pixels of padding here, unlike the 4 used at construction. The final
		// width adds 12 more, just as it does there.
		headerWidth = fm.stringWidth((String) column.getHeaderValue()) + 11;

		//the value of the longest row in column i
		Object resData = mainTable.getValueAt(longestLineIdx, i);

		//get value
		if (resData == null) {
			tempString = null;
		} else if (resData instanceof CellValue) {
			tempString = ((CellValue) resData).getStringValue();
		} else {
			tempString = resData.toString();
		}
		// A null value in the longest row leaves the column width unchanged.
		if (tempString == null) {
			return;
		}

		//truncate get the length of the text that will be displayed as the
		// max width determines the cell size
		int maxLength = 0;
		// Only the first 50 characters are measured, which limits the width of columns holding
		// long text. For example, a 200-character value is sized as if it had 50.
		if (tempString.length() > 50) {
			maxLength = fm.stringWidth(tempString.substring(0, 50));
		} else {
			maxLength = fm.stringWidth(tempString);
		}

		// Size the column header or the value: Long or short
		column.setPreferredWidth(Math.max(headerWidth, maxLength) + 12);
	}

	/**
	 * Refreshes the data in the cells
	 */
	public void refreshData() {
		if (!dataModel.isModified()) {
			try {
				frame.loadResults();
			} catch (Exception ex) {
				DialogUtils.showMessageWithTitle(frame,
						Messages.get("EditorPane.msgCannotRefreshData",
								"Can't refresh the data."),
						Messages.get("EditorPane.titleRefreshData",
								"Refresh Data"),
						JOptionPane.ERROR_MESSAGE);
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgChangesMade",
							"Changes have been made. Save or clear before refreshing."),
					Messages.get("EditorPane.titleChangesRefreshData",
							"Refresh Data"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Saves generated SQL statements to a file.
	 */
	private void saveToFile() {
		// Generate SQL
		String sqlText = getPendingChangesSql();

		// Is SQL valid
		if (sqlText == null) {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgSaveInvalidPrimaryKey",
							"Defined primary key was not in SELECT statement."),
					saveScriptTitle,
					JOptionPane.INFORMATION_MESSAGE);
			return;
		} else if (sqlText.length() == 0) {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgSaveNoChanges",
							"Changes haven't been made to save."),
					saveScriptTitle,
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		Properties prop = ProductSettings.getInstance().readProperties();
		String directory = "";
		// Get directory from Table Editor
		directory = prop.getProperty("tableeditor.dialog", "");

		// Create the file selection dialog
		JFileChooser chooser = new JFileChooser(directory);


		//gets the possible encoding options and adds them as choosable filters.
		FileFilter filters[] = SqlFileFilter.createFilters();
		FileFilter saveFilter = null;
		// encoding is null, so the equals test never matches. The preselected filter is the first
		// filter, but only if it is an EncodedFileFilter.
		String encoding = null;
		if (filters != null) {
			for (int i = 0; i < filters.length; i++) {
				if (filters[i] != null) {
					chooser.addChoosableFileFilter(filters[i]);

					if (filters[i] instanceof EncodedFileFilter) {
						if ((((EncodedFileFilter) filters[i]).getEncoding())
								.equals(encoding)) {
							saveFilter = filters[i];
						} else if (i == 0) {
							saveFilter = filters[i];
						}
					}
				}
			}
		}
		if (saveFilter != null) {
			chooser.setFileFilter(saveFilter);
		}

		// Set to file only selection
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// Set the title button as Save
		String actionButtonText =
				Messages.get("EditorPane.btnSaveAs",
						"Save As");

		if (chooser.showDialog(frame, actionButtonText) == JFileChooser.APPROVE_OPTION) {

			// Get the selected file
			File file = chooser.getSelectedFile();
			// Save last directory used in Table Editor
			prop.setProperty("tableeditor.dialog", chooser.getSelectedFile().getParent());

			// Does the file exist?
			if (file.exists()) {
				// Ask user for permission to overwrite existing file
				int choice = DialogUtils.showOptionDialog(
						frame,
						Messages.get("EditorPane.msgOverwriteFile",
								"This file already exists. Do you want to overwrite it?"),
						Messages.get("EditorPane.titleOverwrite", "Overwrite"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				// If chose not to overwrite return
				if (choice != JOptionPane.YES_OPTION) {
					return;
				}

			} else {
				// If can't create a new file
				try {
					file.createNewFile();
				} catch (IOException ioe) {
					// If unable to create the file
					DialogUtils.showMessageWithTitle(frame,
							Messages.get("EditorPane.msgFiledCreateNewFile",
									"Failed to create new file."),
							Messages.get("EditorPane.titleNewFile",
									"New File"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}
			String selEncoding = null;
			FileFilter selectedFilter = chooser.getFileFilter();
			if (selectedFilter instanceof EncodedFileFilter) {
				selEncoding = ((EncodedFileFilter) selectedFilter)
						.getEncoding();
			}
			writeFile(file, selEncoding);
		}
	}

	/**
	 * Method the writes the sql text to the named filed using the selected
	 * encoding
	 *
	 * @param file     The file to save the text to
	 * @param encoding The encoding to use when writing the file, if no encoding,
	 *                 the system default will be used
	 */
	public void writeFile(File file, String encoding) {
		// The SQL is generated again at write time, so it includes any cell edit committed since
		// the file was chosen.
		String sqlText = getPendingChangesSql();

		// The file must already exist and be writable, which saveToFile ensures by creating it
		// when missing.
		if (!file.canWrite()) {
			DialogUtils.showMessageWithTitle(frame,
					Messages.getFormatted("EditorPane.msgFileReadOnly",
							"The file '{0}' is read-only.", file.getAbsolutePath()),
					Messages.get("EditorPane.titleAccessDenied",
							"Access Denied"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (encoding == null) {
			encoding = "";
		}

		try {
			//write the string to the file
			//this will wipe over anything in it with the given filename
			FileOutputStream outputFile = new FileOutputStream(file);
			OutputStreamWriter writer = null;
			try {
				// use the encoding if we have one, otherwise the system default
				if (encoding.length() < 1) {
					writer = new OutputStreamWriter(outputFile);
				} else {
					writer = new OutputStreamWriter(outputFile, encoding);
				}
			} catch (UnsupportedEncodingException upe) {
				upe.printStackTrace();
				writer = new OutputStreamWriter(outputFile);
			}
			writer.write(sqlText);

			writer.close();
			outputFile.flush();
			outputFile.close();
		} catch (Exception ex) {
			DialogUtils.showMessageWithTitle(frame,
					Messages.getFormatted("EditorPane.msgFailedSaveFile",
							"Failed to save '{0}'.", file.getAbsolutePath()),
					Messages.get("EditorPane.titleSaveFile", "Save File"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Clears the all changes made to cells removing them from the data model's backup values.
	 */
	public void clearChanges() {

		//disables autoResort
		mainTable.setAutoResort(false);

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}
		dataModel.clearChanges();

		try {
			sqlPreviewPane.setText("");
		} catch (Exception bad_loc) {
			//catch bad loc execption dont really need to do anything
		}

		//reable autoResort
		mainTable.setAutoResort(true);
	}


	/**
	 * Undoes deleting of the cells to be deleted on the maintable
	 */
	private void undoDeletedRows() {
		int[] selectedRows = mainTable.getSelectedRows();
		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (selectedRows.length > 0) {
			for (int i = 0; i < selectedRows.length; i++) {
				int rowToUndo = resultPane.getActualRowAt(selectedRows[i]);
				dataModel.markRowDeleted(rowToUndo);

			}

			mainTable.setRowSelectionInterval(selectedRows[0],
					selectedRows[0]);
			mainTable.setColumnSelectionInterval(
					0, mainTable.getColumnCount() - 1);

		}
	}

	/**
	 * Clears the cells that are selected on the Main Data Table
	 */
	private void clearCellValues() {
		//disable auto resort
		mainTable.setAutoResort(false);

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		// Save the indices, Because getModelIndex every cycle during the loop below
		// is incorrect
		int[] rows = mainTable.getSelectedRows();
		int[] columns = mainTable.getSelectedColumns();
		// Selected state that we restore before finishing
		int[][] selectedState = new int[rows.length][columns.length];

		// Here we just need to convert the column index
		// But because we need to discount the row number column on ViewIndices,
		// we have to factor that into the conversion afterwards

		int[] columnModelIndices = new int[columns.length];
		int[] rowModelIndices = new int[rows.length];

		for (int i = 0; i < columns.length; i++) {
			// View-to-model column conversion subtracts 1 because model column 0 is the row number
			// column. View rows are converted separately through getActualRowAt.
			columnModelIndices[i] = mainTable.convertColumnIndexToModel(columns[i]) - 1;
		}

		for (int i = 0; i < rows.length; i++) {
			// Row indices need to be converted or it could find the incorrect row after
			// sorting/filtering
			rowModelIndices[i] = resultPane.getActualRowAt(rows[i]);
			for (int j = 0; j < columns.length; j++) {
				if (mainTable.isCellSelected(rows[i], columns[j])) {
					selectedState[i][j] = 1;
				} else {
					selectedState[i][j] = 0;
				}
			}
		}

		for (int i = 0; i < rowModelIndices.length; i++) {
			for (int j = 0; j < columnModelIndices.length; j++) {
				if (selectedState[i][j] > 0) {
					dataModel.revertCell(rowModelIndices[i],
							columnModelIndices[j]);
				}
			}
		}

		//set all the previously selected cells to the new view indices
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < columns.length; j++) {
				// Only cells that were selected before are reselected, and only view rows still
				// within the table are reselected.
				if (rows[i] >= 0 && rows[i] < mainTable.getRowCount()) {
					if (selectedState[i][j] > 0) {
						mainTable.addRowSelectionInterval(rows[i], rows[i]);
						mainTable.addColumnSelectionInterval(columns[j], columns[j]);
					}
				}
			}
		}

		mainTable.setAutoResort(true);
	}

	/**
	 * Sets cells value to null
	 */
	private void setNullCells() {
		reloadOnEdit = false;

		//disable Auto sort
		mainTable.setAutoResort(false);


		int[] rows = mainTable.getSelectedRows();
		int[] cols = mainTable.getSelectedColumns();

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					// Convert index
					int rowToEmpty = resultPane.getActualRowAt(rows[i]);
					int columToEmpty = mainTable.convertColumnIndexToModel(cols[j]) - 1;
					dataModel.setNull(rowToEmpty, columToEmpty);
				}
			}
		}

		//set all the cells to the new row and column indeces
		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					if (rows[i] >= 0 && rows[i] < mainTable.getRowCount()) {
						mainTable.addRowSelectionInterval(rows[i], rows[i]);
						mainTable.addColumnSelectionInterval(cols[j], cols[j]);
					}
				}
			}
		}

		mainTable.setAutoResort(true);
		dataModel.showNotAllowedMessage();
	}

	/**
	 * Sets the selected cells' value to be an empty string (length zero).
	 */
	protected void emptyCellValues() {
		reloadOnEdit = false;

		//disable auto sort
		mainTable.setAutoResort(false);

		int[] rows = mainTable.getSelectedRows();
		int[] cols = mainTable.getSelectedColumns();

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					int row = rows[i];
					int col = cols[j];
					// Convert index
					if (isTextCellEditor(row, col)) {
						int rowToEmpty = resultPane.getActualRowAt(row);
						int columToEmpty = mainTable.convertColumnIndexToModel(col) - 1;
						dataModel.setEmptyValue(rowToEmpty, columToEmpty);
					}
				}
			}
		}

		//set the cells to the new row and column indexes
		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					if (rows[i] >= 0 && rows[i] < mainTable.getRowCount()) {
						mainTable.addRowSelectionInterval(rows[i], rows[i]);
						mainTable.addColumnSelectionInterval(cols[j], cols[j]);
					}
				}
			}
		}

		mainTable.setAutoResort(true);
		dataModel.showNotAllowedMessage();
	}

	protected boolean isTextCellEditor(int row, int column) {
		TableCellEditor cellEditor;
		try {
			cellEditor = mainTable.getCellEditor(row, column);
			return (cellEditor instanceof LengthCheckCellEditor
					|| cellEditor instanceof FontPanel);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Clears the values inside the text cell editor
	 */
	protected void clearEditingText() {
		int[] rowsSelected = mainTable.getSelectedRows();
		int[] colsSelected = mainTable.getSelectedColumns();

		// This acts only on a single selected cell. It opens that cell's editor and blanks its
		// text without committing, so the change applies only when editing is stopped.
		if (rowsSelected.length == 1 && colsSelected.length == 1) {
			mainTable.editCellAt(rowsSelected[0], colsSelected[0]);
			TableCellEditor editor = mainTable.getCellEditor();
			if (editor instanceof TextCellEditor) {
				((TextCellEditor) editor).getTextComponent().setText(null);
			} else if (editor instanceof DefaultCellEditor) {
				Component internalComp = ((DefaultCellEditor) editor).getComponent();
				if (internalComp instanceof JTextComponent) {
					((JTextComponent) internalComp).setText(null);
				}
			}
		}
	}

	/**
	 * Fills cells with date/time of the current user
	 */
	private void insertDateTime() {
		reloadOnEdit = false;

		// disable auto sort
		mainTable.setAutoResort(false);

		int[] rows = mainTable.getSelectedRows();
		int[] cols = mainTable.getSelectedColumns();

		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					int rowToAdd = resultPane.getActualRowAt(rows[i]);
					// Convert index
					int columnToAdd = mainTable.convertColumnIndexToModel(cols[j]) - 1;
					dataModel.setCurrentDate(rowToAdd, columnToAdd);
				}
			}
		}

		//set all the cells to the new row and column indexes
		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					if (rows[i] >= 0 && rows[i] < mainTable.getRowCount()) {
						mainTable.addRowSelectionInterval(rows[i], rows[i]);
						mainTable.addColumnSelectionInterval(cols[j], cols[j]);
					}
				}
			}
		}

		// Cancel any open cell editor
		TableCellEditor editor = mainTable.getCellEditor();
		if (editor != null) {
			editor.cancelCellEditing();
		}

		mainTable.setAutoResort(true);
		dataModel.showNotAllowedMessage();
	}

	/**
	 * Fills cells with the date only of the current user
	 */
	private void insertDateOnly() {
		reloadOnEdit = false;

		// disable auto sort
		mainTable.setAutoResort(false);

		int[] rows = mainTable.getSelectedRows();
		int[] cols = mainTable.getSelectedColumns();

		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					int rowToAdd = resultPane.getActualRowAt(rows[i]);
					// Convert index
					int columnToAdd = mainTable.convertColumnIndexToModel(cols[j]) - 1;
					dataModel.setCurrentTime(rowToAdd, columnToAdd);
				}
			}
		}

		//set all the cells to the new row and column indexes
		if (rows != null && rows.length > 0 && cols != null && cols.length > 0) {
			for (int i = 0; i < rows.length; i++) {
				for (int j = 0; j < cols.length; j++) {
					if (rows[i] >= 0 && rows[i] < mainTable.getRowCount()) {
						mainTable.addRowSelectionInterval(rows[i], rows[i]);
						mainTable.addColumnSelectionInterval(cols[j], cols[j]);
					}
				}
			}
		}

		// Cancel any open cell editor
		TableCellEditor editor = mainTable.getCellEditor();
		if (editor != null) {
			editor.cancelCellEditing();
		}

		mainTable.setAutoResort(true);
		dataModel.showNotAllowedMessage();
	}

	/**
	 * This method checks to see if the selection is of a binary type then opens a file
	 * chooser and lets the user choose a binary file to insert to the selected cell..
	 */
	private void insertBinary() {
		String title = Messages.get("EditorPane.titleInsertBinary",
				"Insert Binary");

		// Find out if we have a single selection
		if (mainTable.getSelectedRowCount() == 1
				&& mainTable.getSelectedColumnCount() == 1) {


			// Get the row and column index
			int rowIndex = resultPane.getActualRowAt(mainTable.getSelectedRow());
			int colIndex = mainTable.convertColumnIndexToModel(mainTable.getSelectedColumn()) - 1;

			// Is this a binary type?
			if (dataModel.getDataType(colIndex).dataType != DataTypeInfo.BLOB) {
				DialogUtils.showMessageWithTitle(frame,
						Messages.get("EditorPane.msgSelectBinaryType",
								"Please select a binary type column."),
						title,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// Can't insert in a new inserted row
			if (dataModel.isInsertedRow(rowIndex)) {
				DialogUtils.showMessageWithTitle(frame,
						Messages.get("EditorPane.msgBinaryInsertInNewRow",
								"Inserting binary into newly added row is not supported."),
						title,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// Open a file chooser
			File file = GuiUtils.chooseFile(frame, title,
					Messages.get("EditorPane.btnOpenBinary",
							"Open"),
					"OpenBinary");

			if (file != null) {
				// The chosen File object itself is stored as the cell value, not its contents.
				dataModel.setValueAt(file, rowIndex, colIndex);
			}
		} else {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgSelectSingleCell",
							"Please select a single cell."),
					title,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Opens the text in a dialog to display larger amounts of text than the table cell can display
	 */
	private void editInWindow() {
		reloadOnEdit = false;

		int row = mainTable.getSelectedRow();
		int col = mainTable.getSelectedColumn();
		if (row >= 0 && col >= 0) {
			int rowIndex = resultPane.getActualRowAt(row);
			int colIndex = mainTable.convertColumnIndexToModel(col) - 1;
			boolean readOnly = !dataModel.isCellEditable(rowIndex, colIndex);
			Object text = mainTable.getValueAt(row, col);

			// Cancel any open cell editor
			if (mainTable.getCellEditor() != null) {
				mainTable.getCellEditor().cancelCellEditing();
			}

			// The dialog is read-only for byte arrays and for any value that is not a String. A
			// null cell is editable only when the column class is String and the model allows
			// editing.
			String txtValue = null;
			if (text instanceof String) {
				txtValue = (String) text;
			} else if (text instanceof byte[]) {
				txtValue = new String((byte[]) text);
				readOnly = true;
			} else if (text == null) {
				txtValue = null;
				readOnly = readOnly | !(mainTable.getColumnClass(col)).equals(String.class);
			} else {
				txtValue = text.toString();
				readOnly = true;
			}
			PopEditorDialog dialog =
					new PopEditorDialog(frame, txtValue, readOnly, true);
			dialog.setVisible(true);

			// Put the results back into the cell table
			if (!readOnly) {
				if (dialog.isOk()) {
					String results = dialog.getText();
					TableCellEditor s = mainTable.getColumnModel()
							.getColumn(col).getCellEditor();
					// Text coming back from the dialog goes through the same length check as
					// in-cell editing when the column uses a LengthCheckCellEditor.
					if (s != null && s instanceof LengthCheckCellEditor) {
						results = ((LengthCheckCellEditor) s).checkLength(results);
					}
					dataModel.setValueAt(results, rowIndex, colIndex);
				}
			}

			mainTable.requestFocus();

			dataModel.showNotAllowedMessage();
		}
	}

	/**
	 * Performs the action the user chose when closing.
	 *
	 * @param close The choice code returned by confirmClose().
	 */
	public boolean handleCloseChoice(int close) {
		boolean closeFrame = false;

		// Only CANCEL, SAVE and DISCARD are handled. Every other code, including NOT_MODIFIED and
		// the *_AND_CLOSE codes, leaves the frame open. SAVE reports the frame as closable as soon
		// as the save thread starts.
		switch (close) {
			case CANCEL:
				closeFrame = false;
				break;
			case SAVE:
				saveChanges(true);
				closeFrame = true;
				break;
			case DISCARD:
				frame.closeFrame();
				closeFrame = true;
				break;
			default:
				closeFrame = false;
		}

		return closeFrame;
	}

	/**
	 * Determines if changes have been made to the table data; if so prompt the user to save, not save
	 * or cancel the close.
	 *
	 * @return A code, contained in this class, representing the action the user wants to perform with
	 * the switch in handleCloseChoice().
	 */
	public int confirmClose() {
		// Closing is refused while a save is in progress, whatever the data state.
		if (saving) {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgCannotCloseWindow",
							"You may not close this window while saving is in progress."),
					Messages.get("EditorPane.titleSavingInProgress", "Saving in progress"),
					JOptionPane.INFORMATION_MESSAGE);
			return CANCEL;
		}

		int choice = CANCEL;

		if (dataModel.isModified()) {
			String cancelTitle = Messages.get("EditorPane.btnCancel",
					"Cancel");
			choice =
					DialogUtils.showCustomOptionDialog(this,
							Messages.get("EditorPane.msgSaveModifiedData",
									"Table data in table(s) has been modified, save it?"),
							Messages.get("EditorPane.titleTableModified",
									"Table Modified"),
							JOptionPane.YES_NO_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							new String[]{
									Messages.get("EditorPane.btnSaveModifications",
											"Save"),
									Messages.get("EditorPane.btnDiscardModifications",
											"Discard"),
									cancelTitle},
							cancelTitle);

			// Cancel or closing the dialog returns to the editor
			switch (choice) {
				case JOptionPane.YES_OPTION:
					choice = SAVE;
					break;
				case JOptionPane.NO_OPTION:
					choice = DISCARD;
					break;
				case JOptionPane.CANCEL_OPTION:
				case JOptionPane.CLOSED_OPTION:
					choice = CANCEL;
					break;
				default:
					break;
			}
		} else {
			// Close the connection
			releaseConnection();
			choice = DISCARD;
		}

		return choice;
	}

	/**
	 * Retrieves the currently selected max results setting in the toolbar.
	 */
	public int getToolBarFlags() {
		return toolBar.getMaxResults();
	}

	/**
	 * Release the database connection.
	 */
	public void releaseConnection() {
		AsyncConnectionCloser.cancelQueryAsync(conn, 0L);
	}

	/**
	 * Fills the selected cells.
	 */
	private void fillCells(int fillDirection) {

		reloadOnEdit = false;

		if (mainTable.getCellEditor() != null) {
			mainTable.getCellEditor().cancelCellEditing();
		}

		int[] rows = mainTable.getSelectedRows();
		int[] cols = mainTable.getSelectedColumns();
		TableModel model = null;

		switch (fillDirection) {
			// Fill the first selected item down the column to
			// the last selected item
			case DOWN:
				for (int i = 0; i < cols.length; i++) {
					int columnIndex = cols[i];
					columnIndex = mainTable.convertColumnIndexToModel(columnIndex);

					try {
						model = mainTable.getModel();
						Object selectedObj = null;

						if (model instanceof TableDataModel) {
							selectedObj = model.getValueAt(rows[0], columnIndex);
						} else {
							selectedObj = model.getValueAt(rows[0], columnIndex);
						}
						// The value in the first selected row is copied into every other selected
						// row of the column. CellValue objects are stored as their string form,
						// and cells that are not editable are skipped.
						for (int j = 1; j < rows.length; j++) {
							int rowIndex = rows[j];
							if (model.isCellEditable(rowIndex, columnIndex)) {
								if (selectedObj instanceof CellValue) {
									model.setValueAt(((CellValue) selectedObj).getStringValue(), rowIndex, columnIndex);
								} else {
									model.setValueAt(selectedObj, rowIndex, columnIndex);
								}
							}
						}
					}
					catch (Exception ex) {
					}
				}
				break;
			// Fill the last selected item up the column to
			// the first selected item
			case UP:
				for (int i = 0; i < cols.length; i++) {
					int columnIndex = cols[i];
					columnIndex = mainTable.convertColumnIndexToModel(columnIndex);

					try {
						model = mainTable.getModel();
						Object selectedObj = null;

						if (model instanceof TableDataModel) {
							selectedObj = model.getValueAt(rows[rows.length - 1], columnIndex);
						} else {
							selectedObj = model.getValueAt(rows[rows.length - 1], columnIndex);
						}
						// This mirrors the down fill. The value in the last selected row is copied
						// upwards.
						for (int j = rows.length - 2; j >= 0; j--) {
							int rowIndex = rows[j];
							if (model.isCellEditable(rowIndex, columnIndex)) {
								if (selectedObj instanceof CellValue) {
									model.setValueAt(((CellValue) selectedObj).getStringValue(), rowIndex, columnIndex);
								} else {
									model.setValueAt(selectedObj, rowIndex, columnIndex);
								}
							}
						}
					}
					catch (Exception ex) {
					}
				}
				break;
			// Fill the first selected item right the row to
			// the last selected item
			case RIGHT:

				for (int i = 0; i < rows.length; i++) {
					int modelRowIndex = rows[i];

					try {
						model = mainTable.getModel();
						int columnIndex = mainTable.convertColumnIndexToModel(cols[0]);
						Object selectedObj = null;

						if (model instanceof TableDataModel) {
							selectedObj = model.getValueAt(modelRowIndex, columnIndex);
						} else {
							selectedObj = model.getValueAt(modelRowIndex, columnIndex);
						}
						for (int j = 1; j < cols.length; j++) {

							columnIndex = cols[j];
							int modelColumnIndex = mainTable.convertColumnIndexToModel(columnIndex);
							// Horizontal fills convert the source value to each target column's
							// class, because neighbouring columns can hold different types.
							Object newValue = TableDataModel.convertValue(selectedObj,
									model.getColumnClass(modelColumnIndex));

							if (model.isCellEditable(modelRowIndex, modelColumnIndex)) {
								if (newValue instanceof CellValue) {
									model.setValueAt(((CellValue) newValue).getStringValue(), modelRowIndex, modelColumnIndex);
								} else {
									model.setValueAt(newValue, modelRowIndex, modelColumnIndex);
								}
							}
						}
					}
					catch (Exception ex) {
					}
				}

				break;
			// Fill the last selected item left the row to
			// the first selected item
			case LEFT:
				// Go down the rows
				for (int i = 0; i < rows.length; i++) {
					try {
						int modelRowIndex = rows[i];
						model = mainTable.getModel();
						if (model instanceof TableDataModel) {
							int columnIndex = mainTable.convertColumnIndexToModel(cols[cols.length - 1]);
							Object selectedObj = model.getValueAt(modelRowIndex, columnIndex);
							for (int j = cols.length - 2; j >= 0; j--) {

								columnIndex = cols[j];
								int modelColumnIndex = mainTable.convertColumnIndexToModel(columnIndex);
								Object newValue = TableDataModel.convertValue(selectedObj,
										model.getColumnClass(modelColumnIndex));

								if (model.isCellEditable(modelRowIndex, modelColumnIndex)) {
									if (newValue instanceof CellValue) {
										model.setValueAt(((CellValue) newValue).getStringValue(), modelRowIndex, modelColumnIndex);
									} else {
										model.setValueAt(newValue, modelRowIndex, modelColumnIndex);
									}
								}
							}
						} else {
							int columnIndex = mainTable.convertColumnIndexToModel(cols[cols.length - 1]);
							Object selectedObj = model.getValueAt(modelRowIndex, columnIndex);
							for (int j = cols.length - 2; j >= 0; j--) {

								columnIndex = cols[j];
								int modelColumnIndex = mainTable.convertColumnIndexToModel(columnIndex);
								Object newValue = TableDataModel.convertValue(selectedObj,
										model.getColumnClass(modelColumnIndex));
								if (model.isCellEditable(modelRowIndex, modelColumnIndex)) {
									if (newValue instanceof CellValue) {
										model.setValueAt(((CellValue) newValue).getStringValue(), modelRowIndex, modelColumnIndex);
									} else {
										model.setValueAt(newValue, modelRowIndex, modelColumnIndex);
									}
								}
							}
						}
					}
					catch (Exception ex) {
					}

				}

				break;
		}

		mainTable.requestFocus();
		mainTable.repaint();

		dataModel.showNotAllowedMessage();
	}

	/**
	 * Displays selected cell data in a new pane attached to the bottom of the data table.
	 */
	public void toggleValuePreview() {

		if (!valuePreviewOpen) {

			// Get the saved data grid options
			Properties prop = ProductSettings.getInstance().readProperties();
			String fontName = prop.getProperty("appearance.gridresultsfont", "Courier New");
			String fontSize = prop.getProperty("appearance.gridresultsfontsize", "12");
			int size = 0;
			try {
				size = Integer.parseInt(fontSize);
			} catch (Exception fe) {
				size = 12;
			}
			Font resultsFont = new Font(fontName, Font.PLAIN, size);

			valueTextArea = new JTextArea();
			valueTextArea.setEditable(false);
			valueTextArea.setFont(resultsFont);
			valueTextArea.setLineWrap(true);
			JScrollPane valuePaneScroll = new JScrollPane(valueTextArea);

			// Lines wrap, so no horizontal scrollbar is needed
			valuePaneScroll.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			// The preview shows the selected cell's value as it is when the pane opens, or
			// "(null)" when it has none.
			Object value = "";

			int row = mainTable.getSelectedRow();
			int col = mainTable.getSelectedColumn();
			if (row >= 0 && col >= 0) {
				int rowIndex = resultPane.getActualRowAt(row);
				int colIndex = mainTable.convertColumnIndexToModel(col) - 1;
				Object text = dataModel.getValueAt(rowIndex, colIndex);
				value = text;
			}

			// Set the text in the value panel
			if (value != null) {
				valueTextArea.setText(value.toString());
			} else {
				valueTextArea.setText("(null)");
			}
			valueTextArea.setCaretPosition(0);

			resultsSplit.addPane(valuePaneScroll);
			resultsSplit.collapse();
			// The divider is placed 100 px above the bottom of the split pane, giving the preview
			// about that much height.
			resultsSplit.setDividerLocation(0, resultsSplit.getHeight() - 100);
			resultPane.validate();

			valuePreviewOpen = true;

		} else {

			// Pane 1 is the value preview added above, and pane 0 is always the table data.
			resultsSplit.removePane(1);
			resultPane.validate();

			valuePreviewOpen = false;

		}

		// Show the 'Table Data' tab
		tabs.setSelectedIndex(0);
	}

	/**
	 * Redirects actions to the appropriate methods.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();

		// Return if the editor is saving and the command isn't one of the following:
		if (saving && !cmd.equals(DataEditorMenu.QUERY_CANCEL)
				&& !cmd.equals(DataEditorMenu.SAVE_SCRIPT)) {
			DialogUtils.showMessageWithTitle(frame,
					Messages.get("EditorPane.msgCannotPerformAction",
							"This action is not allowed while saving is in progress."),
					Messages.get("EditorPane.titleActionSavingInProgress",
							"Saving in progress"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		else if (cmd.equals(DataEditorMenu.HIGHLIGHT_COLUMN)) {

			selectAllRows();

		} else if (cmd.equals(DataEditorMenu.HIGHLIGHT_ROW)) {

			selectAllColumns();

		} else if (cmd.equals(DataEditorMenu.SAVE_CHANGES)) {

			saveChanges(true);

		} else if (cmd.equals(DataEditorMenu.REFRESH)) {

			refreshData();

		} else if (cmd.equals(DataEditorMenu.RECONNECT)) {

			reconnect();

		} else if (cmd.equals(DataEditorMenu.SAVE_REFRESH)) {

			saveChanges(false);
		} else if (cmd.equals(DataEditorMenu.QUERY_CANCEL)) {
			try {
				if (saveThread != null) {
					// The running statement is cancelled first, then the save thread is
					// interrupted.
					saveThread.cancelQuery();
					saveThread.interrupt();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (cmd.equals(DataEditorMenu.SAVE_SCRIPT)) {

			saveToFile();

		} else if (cmd.equals(DataEditorMenu.INSERT_ROW_BEFORE)) {

			insertRow(true);

		} else if (cmd.equals(DataEditorMenu.INSERT_ROW)) {

			insertRow(false);

		} else if (cmd.equals(DataEditorMenu.DELETE_ROW)) {

			deleteRow();

		} else if (cmd.equals(DataEditorMenu.CLONE_ROW)) {

			cloneRows();

		} else if (cmd.equals(DataEditorMenu.FORMAT_AUTOFIT)) {

			autoSizeSelectedColumns();

		} else if (cmd.equals(DataEditorMenu.EDIT)) {

			edit();

		} else if (cmd.equals(DataEditorMenu.CUT)) {

			// Cut is not handled

		} else if (cmd.equals(DataEditorMenu.COPY)) {

			copy();

		} else if (cmd.equals(DataEditorMenu.PASTE)) {

			paste();

		} else if (cmd.equals(DataEditorMenu.FIND)) {

			find();

		} else if (cmd.equals(DataEditorMenu.FIND_NEXT)) {

			findNext();

		} else if (cmd.equals(DataEditorMenu.FIND_PREVIOUS)) {

			findPrevious();

		} else if (cmd.equals(DataEditorMenu.FIND_REPLACE)) {

			replaceInTable();

		} else if (cmd.equals(DataEditorMenu.FILL_DOWN)) {

			fillCells(DOWN);

		} else if (cmd.equals(DataEditorMenu.FILL_UP)) {

			fillCells(UP);

		} else if (cmd.equals(DataEditorMenu.FILL_RIGHT)) {

			fillCells(RIGHT);

		} else if (cmd.equals(DataEditorMenu.FILL_LEFT)) {

			fillCells(LEFT);

		} else if (cmd.equals(DataEditorMenu.CLEAR_CHANGES)) {

			clearChanges();

		} else if (cmd.equals(DataEditorMenu.CLEAR_DELETE)) {

			undoDeletedRows();

		} else if (cmd.equals(DataEditorMenu.CLEAR_CELL)) {

			clearCellValues();

		} else if (cmd.equals(DataEditorMenu.SET_NULL)) {

			setNullCells();

		} else if (cmd.equals(DataEditorMenu.SET_ZERO_LENGTH)) {

			emptyCellValues();

		} else if (cmd.equals(DataEditorMenu.INSERT_DATETIME)) {

			insertDateTime();
		} else if (cmd.equals(DataEditorMenu.INSERT_DATEONLY)) {

			insertDateOnly();

		} else if (cmd.equals(DataEditorMenu.INSERT_BINARY)) {

			insertBinary();

		} else if (cmd.equals(DataEditorMenu.EDIT_IN_EDITOR)) {

			editInWindow();

		} else if (cmd.equals(DataEditorMenu.CLOSE_WINDOW)) {

			handleCloseChoice(confirmClose());

		} else if (cmd.equals(DataEditorMenu.NEXT_TAB)) {
			// Finish editing first of a cell
			if (mainTable.getCellEditor() != null) {
				mainTable.getCellEditor().cancelCellEditing();
			}
			// Get the current tab, switch to the next etc...
			int tabIdx = tabs.getSelectedIndex();
			// Tab navigation wraps around, from the last tab to the first and from the first to
			// the last.
			if (tabIdx == tabs.getTabCount() - 1) {
				tabs.setSelectedIndex(0);
			} else {
				tabs.setSelectedIndex(tabIdx + 1);
			}
		} else if (cmd.equals(DataEditorMenu.PREVIOUS_TAB)) {
			// Finish editing first of a cell
			if (mainTable.getCellEditor() != null) {
				mainTable.getCellEditor().cancelCellEditing();
			}
			// Get the current tab, switch to the previous etc...
			int tabIdx = tabs.getSelectedIndex();
			if (tabIdx == 0) {
				tabs.setSelectedIndex(tabs.getTabCount() - 1);
			} else {
				tabs.setSelectedIndex(tabIdx - 1);
			}
		} else if (cmd.equals(DataEditorMenu.FOCUS_MAX)) {
			// Finish editing first of a cell
			if (mainTable.getCellEditor() != null) {
				mainTable.getCellEditor().cancelCellEditing();
			}

			// The same command moves focus between the max results field and the table.
			if (toolBar.isMaxResultsFocused()) {
				mainTable.requestFocus();
			} else {
				toolBar.focusMaxResults();
			}

		} else if (cmd.equals(DataEditorMenu.PREV_PANEL)) {

			toggleValuePreview();

		} else if (cmd.equals(DataEditorMenu.FOCUS_QUICK_FILTER)) {

			updateToolBar();

		} else if (cmd.equals(viewInTextCommand)) {

			ResultsetTableActions.viewAsText(frame.getParentComponent(), null, mainTable);

		} else if (cmd.equals(viewInHtmlCommand)) {

			ResultsetTableActions.viewAsHtml(frame.getParentComponent(), null, mainTable);

		} else if (cmd.equals(viewInXmlCommand)) {

			ResultsetTableActions.viewAsXml(frame.getParentComponent(), null, mainTable);

		} else if (cmd.equals(viewInExcelCommand)) {
			// let's get the chart model first
			List settings = null;
			// Export needs a host whose first result setting is a ChartModel. Otherwise the
			// command does nothing.
			if (editorHost != null) {
				settings = editorHost.getResultSettings();
				if (settings != null && settings.size() > 0) {
					ChartModel model = (ChartModel) settings.get(0);
					if (model != null) {
						ResultsetTableActions.exportSelection(frame.getParentComponent(), mainTable, model);
					}
				}
			}
		} else if (cmd.equals(viewInImageCommand)) {
			ResultsetTableActions.viewAsImage(frame.getParentComponent(), null, mainTable);
		}
	}

	private WrappingPopupMenu createPopupMenu() {
		// Return the existing pop up if we've already created one
		if (popupMenu != null) {
			return popupMenu;
		}

		ActionMenu menu;
		AcceleratedMenuItem emi;

		popupMenu = new WrappingPopupMenu();

		boolean isSingleTable = isSingleTable();

		// Insert Row Before
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarInsertRowBefore,
				EditorResources.getIcon("MENU_INSERTROWBEFORE"),
				this, DataEditorMenu.INSERT_ROW_BEFORE);
		// Row insert, delete, clone and clear-delete are enabled only when a single table is being
		// edited.
		emi.setEnabled(isSingleTable);
		popupMenu.add(emi);

		// Insert Row After
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarInsertRow,
				EditorResources.getIcon("MENU_INSERTROW"),
				this, DataEditorMenu.INSERT_ROW);
		emi.setEnabled(isSingleTable);
		popupMenu.add(emi);

		// Delete Row
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarDeleteRow,
				EditorResources.getIcon("MENU_DELETEROW"), this, DataEditorMenu.DELETE_ROW);
		emi.setEnabled(isSingleTable);
		popupMenu.add(emi);

		// Clone Row
		emi = new AcceleratedMenuItem(ResourceStrings.teMenuEditCloneRow,
				EditorResources.getIcon("MENU_CLONEROWS"), this, DataEditorMenu.CLONE_ROW);
		emi.setEnabled(isSingleTable);
		popupMenu.add(emi);

		popupMenu.addSeparator();

		//Format Menu
		menu = new ActionMenu(ResourceStrings.teMenuEditFormat);
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFormatAutofit,
						this, DataEditorMenu.FORMAT_AUTOFIT)
		);
		popupMenu.add(menu);

		popupMenu.addSeparator();

		// Copy
		emi = new AcceleratedMenuItem(ResourceStrings.menuEditCopy,
				EditorResources.getIcon("MENU_COPY"), this, DataEditorMenu.COPY);
		popupMenu.add(emi);

		// Paste
		emi = new AcceleratedMenuItem(ResourceStrings.menuEditPaste,
				EditorResources.getIcon("MENU_PASTE"), this, DataEditorMenu.PASTE);
		popupMenu.add(emi);

		popupMenu.addSeparator();

		// View in menu
		menu = new ActionMenu(ResourceStrings.gridMenuViewIn);
		menu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuViewInText,
						EditorResources.getIcon("MENU_TEXTEDITOR"), this, viewInTextCommand)
		);
		menu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuViewInHtml,
						EditorResources.getIcon("MENU_HTMLEDITOR"), this, viewInHtmlCommand)
		);
		menu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuViewInXml,
						EditorResources.getIcon("MENU_XMLEDITOR"), this, viewInXmlCommand)
		);
		menu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuViewInExcel,
						EditorResources.getIcon("MENU_VIEW_EXCEL"), this, viewInExcelCommand)
		);
		menu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuViewInImage,
						EditorResources.getIcon("MENU_IMAGEEDITOR"), this, viewInImageCommand)
		);
		popupMenu.add(menu);

		popupMenu.addSeparator();

		// Find
		emi = new AcceleratedMenuItem(ResourceStrings.menuEditFind,
				EditorResources.getIcon("MENU_FIND"), this, DataEditorMenu.FIND);
		popupMenu.add(emi);

		// Find Next
		emi = new AcceleratedMenuItem(ResourceStrings.menuEditFindNext, this, DataEditorMenu.FIND_NEXT);
		popupMenu.add(emi);

		// Find Previous
		emi = new AcceleratedMenuItem(ResourceStrings.menuEditFindPrevious, this, DataEditorMenu.FIND_PREVIOUS);
		popupMenu.add(emi);

		// Replace
		emi = new AcceleratedMenuItem(ResourceStrings.menuEditReplace, this, DataEditorMenu.FIND_REPLACE);
		popupMenu.add(emi);

		popupMenu.addSeparator();

		// Fill Menu
		menu = new ActionMenu(ResourceStrings.teMenuEditFill);
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillDown, this, DataEditorMenu.FILL_DOWN));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillRight, this, DataEditorMenu.FILL_RIGHT));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillUp, this, DataEditorMenu.FILL_UP));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillLeft, this, DataEditorMenu.FILL_LEFT));
		popupMenu.add(menu);

		popupMenu.addSeparator();

		// Clear Delete
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarClearDelete,
				EditorResources.getIcon("MENU_CLEARDELETE"), this, DataEditorMenu.CLEAR_DELETE);
		emi.setEnabled(isSingleTable);
		popupMenu.add(emi);

		// Clear Cell(s)
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarClearCell,
				EditorResources.getIcon("MENU_CLEARCELL"), this, DataEditorMenu.CLEAR_CELL);
		popupMenu.add(emi);

		popupMenu.addSeparator();

		// Set Null
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarSetNull,
				EditorResources.getIcon("MENU_SETNULL"), this, DataEditorMenu.SET_NULL);
		popupMenu.add(emi);

		// Set Zero Length
		emi = new AcceleratedMenuItem(Messages.get("EditorPane.popup.menu.set to zero length",
				"Set Cell(s) to Zero Length"),
				EditorResources.getIcon("MENU_EMPTY"), this, DataEditorMenu.SET_ZERO_LENGTH);
		popupMenu.add(emi);

		// Insert DateTime
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarInsertDatetime,
				EditorResources.getIcon("MENU_INSERTDATETIME"), this, DataEditorMenu.INSERT_DATETIME);
		popupMenu.add(emi);

		// Insert Date Only
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarInsertDateOnly,
				EditorResources.getIcon("DATAEDITOR_INSERTDATEONLY"),
				this, DataEditorMenu.INSERT_DATEONLY);
		popupMenu.add(emi);

		// Edit in Editor
		emi = new AcceleratedMenuItem(ResourceStrings.toolbarEditInWindow,
				EditorResources.getIcon("MENU_EDIT_IN_WINDOW"), this, DataEditorMenu.EDIT_IN_EDITOR);
		popupMenu.add(emi);

		return popupMenu;
	}

	/**
	 * Retrieves the parent frame's title.
	 */
	public String getTitle() {
		return frame.getTitle();
	}

	/**
	 * Sets the text for the result message in the status bar with
	 * no colors
	 */
	public void setStatusText(String text) {
		setStatusMessage(text, null, null);
	}

	/**
	 * Sets the text for the result message in the status bar
	 */
	public void setStatusMessage(String text, Color backgroundColor, Color textColor) {
		if (rowCountBar != null) {
			String rowLabel = totalRowsLabel;
			LabelStatusBarItem rowStatusBarItem =
					(LabelStatusBarItem) rowCountBar.getItemByName(rowLabel);
			if (rowStatusBarItem == null) {
				rowStatusBarItem = new LabelStatusBarItem(rowLabel);
				rowCountBar.add(rowStatusBarItem, "fix");
			}
			// The label is rebuilt as the row label, the current row count and the message. The
			// message is kept in statusText as well.
			rowStatusBarItem.setText(rowLabel + mainTable.getRowCount() + " " + text);

			// Save the status test in case the total rows text changes which occurs on cell editing
			statusText = text;

			// Null colors reset the item to the look-and-feel panel colors, so a previous
			// highlight does not remain.
			if (backgroundColor != null) {
				rowStatusBarItem.setBackground(backgroundColor);
			} else {
				rowStatusBarItem.setBackground(
						(Color) UIManager.getDefaults().get("Panel.background"));
			}

			if (textColor != null) {
				rowStatusBarItem.setForeground(textColor);
			} else {
				rowStatusBarItem.setForeground(
						(Color) UIManager.getDefaults().get("Panel.foreground"));
			}
		}
	}

	/**
	 * The status row at the bottom of the window
	 * For SQL Results SQL results
	 * Sets the status with no color settings
	 */
	public void setCommandStatusText(String text) {
		setCommandStatus(text, null, null);
	}

	/**
	 * The status row at the bottom of the window
	 * For SQL Results SQL results
	 */
	public void setCommandStatus(String text, Color backgroundColor, Color textColor) {
		if (statusBar != null) {
			LabelStatusBarItem resultStatusBarItem =
					(LabelStatusBarItem) statusBar.getItemByName("status");
			// The "status" item is created the first time a status message is set.
			if (resultStatusBarItem == null) {
				resultStatusBarItem = new LabelStatusBarItem("status");
				statusBar.add(resultStatusBarItem, "vary");
			}
			resultStatusBarItem.setText(text);

			if (backgroundColor != null) {
				resultStatusBarItem.setBackground(backgroundColor);
			} else {
				resultStatusBarItem.setBackground(
						(Color) UIManager.getDefaults().get("Panel.background"));
			}

			if (textColor != null) {
				resultStatusBarItem.setForeground(textColor);
			} else {
				resultStatusBarItem.setForeground(
						(Color) UIManager.getDefaults().get("Panel.foreground"));
			}
		}
	}


	/**
	 * Method to get the data model used in the editor
	 *
	 * @return the data model being edited
	 */
	public TableDataModel getDataModel() {
		return dataModel;
	}

	/**
	 * Returns whether table is editable or not
	 *
	 * @return is table editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * Returns the Text Results pane
	 *
	 * @return The results pane
	 */
	public JEditorPane getResultsPane() {
		return textResultsPane;
	}

	/**
	 * Returns the tabbed pane for the editor
	 *
	 * @return the tabbed pane being used
	 */
	public PaddedTabbedPane getTabbedPane() {
		return tabs;
	}

	/**
	 * Returns the frame used
	 *
	 * @return the editor frame being used
	 */
	public EditorFrame getFrame() {
		return frame;
	}

	/**
	 * Marks the editor as saving and makes the models read-only
	 * to prevent double save
	 *
	 * @param value true if saving, false otherwise
	 */
	public void setSaving(boolean value) {
		saving = value;
		// All models, including every per-table key model, become read-only while saving, so
		// nothing can be edited twice during the save.
		if (saving) {
			dataModel.setReadOnly(true);
			for (int i = 0; i < tableModels.length; i++) {
				tableModels[i].setReadOnly(true);
			}
		} else {
			dataModel.setReadOnly(false);
			for (int i = 0; i < tableModels.length; i++) {
				tableModels[i].setReadOnly(false);
			}
		}
	}

	/**
	 * Gets the database name
	 */
	public String getDatabase() {
		// The database name comes from the first table reference only.
		return tableRefs[0]._database;
	}

	private void updateToolBar() {
		toolBar.focusQuickFilter();
	}

	/**
	 * Whether this editor will update a single table only.
	 */
	public boolean isSingleTable() {
		return (tableNames.length == 1);
	}

	/**
	 * Returns the <code>Executor</code> that produced these results.
	 */
	public ScriptEngine getEditorHost() {
		return editorHost;
	}

	/**
	 * Sets the <code>Executor</code> that was used for execution of the
	 * SQL statement to produce these results.
	 */
	public void setEditorHost(ScriptEngine e) {
		editorHost = e;
	}

	/**
	 * Returns the frame that will contain dialogs called from the editor.
	 */
	public EditorFrame getOwnerFrame() {
		return frame;
	}

	protected void saveModificationLog() {
		try {
			if (OptionSettings.getPropertyBool("tabledataeditor.modificationLogsEnabled", false)) {
				String format = ".xls";
				File modLogPath = OptionSettings.getPropertyFile(
						"tabledataeditor.modificationLogsPath",
						OptionSettingsDefaults.TABLE_DATA_EDITOR_MODIFICATION_LOGS_PATH);
				int maxNum = OptionSettings.getPropertyInt("tabledataeditor.modificationLogsMaxNumber", 100);
				//Remove old modification files, leaving one less, if necessary,
				//so that there is room for a new one
				if (--maxNum >= 0) {
					deleteOldLogs(modLogPath, format, maxNum);
				}
				//Create the modification directory, if necessary
				modLogPath.mkdirs();
				//Set up the new modification file
				String timestamp = new SimpleDateFormat("yyyy-MMdd-HHmmss-SSS").format(new java.util.Date());
				String logName = timestamp + '-' + getServer() + '-' + getUsername() + format;
				File modLogFile = new File(modLogPath, logName);

				ExcelModificationsExporter modLog = new ExcelModificationsExporter(this,
						resultPane.getMainTable(), dataModel);
				modLog.writeModifications();
				modLog.writeOriginalData();
				modLog.save(modLogFile);
			}
		} catch (Exception modEx) {
			modEx.printStackTrace();
		}
	}

	protected static void deleteOldLogs(File modLogPath, String format, int maxNum) {
		format = format.toLowerCase();
		String[] modLogs = modLogPath.list(new ExtensionFilenameFilter(new String[] { format }));
		if (modLogs != null) {
			// With 5 logs and maxNum 3, the two oldest are removed. When the directory cannot be
			// listed, modLogs is null and nothing is deleted.
			int numToDelete = modLogs.length - maxNum;
			if (numToDelete > 0) {
				// Log names begin with a yyyy-MMdd-HHmmss-SSS timestamp, so sorting by name puts
				// the oldest first. The loop then deletes the first length - maxNum entries.
				Arrays.sort(modLogs);//the files are sorted by name which starts with the timestamp
				for (int i = 0; i < numToDelete; i++) {
					new File(modLogPath, modLogs[i]).delete();
				}
			}
		}
	}

	public String getSchema() {
		// This reads the first schema name from the live connection, which can differ from the
		// schema field captured at construction.
		return connInfo.getSchemaNames(conn)[0];
	}

	public String getServer() {
		return connInfo.getName();
	}

	public String getUsername() {
		return connInfo.getDecodedUsername();
	}

	public ConnectionProfile getConnInfo() {
		return connInfo;
	}

	public Connection getConnection() {
		return conn;
	}
}
