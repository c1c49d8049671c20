/*
 * Provides a window that searches a connection's database objects by name, column or source text.
 * The user picks databases, schemas, object types and options. When exactly one database is
 * picked, refreshSchemaList loads that database's schemas. runSearch turns the inputs into a
 * SearchOptions through buildSearchCriteria and starts a SearchWorker with the chosen databases.
 * While a search runs, setSearchState locks the inputs and relabels the pressed button as Cancel,
 * and a second press cancels currentStatement. Checkbox states and the match type are restored
 * from settings when the dialog is built and saved before each search.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class FindDialog extends PersistentFrame implements ValueCallback {
	public static final String TITLE=Messages.get("FindFrame.DialogTitle","Object Search");
	public static final String FOUND_MESSAGE=Messages.get("FindFrame.Msg-Found","%d object(s) found");
	public static final String APPENDED_MESSAGE=Messages.get("FindFrame.Msg-Appended","%d object(s) appended, %d object(s) total");
	public static final String NOTHING_FOUND_MESSAGE=Messages.get("FindFrame.Msg-Nothing","No objects found matching these criteria.");
	/**
	 * Match-type keys that are stored in settings and compared by reference in
	 * buildSearchCriteria; the labels shown for them in the combo box are translated separately.
	 */
	public static final String TEXT_OCCURS_ANYWHERE="Text Occurs Anywhere";
	public static final String STARTS_WITH_TEXT="Starts With Text";
	public static final String EXACT_MATCH="Exact Match";
	private JButton selectAllButton = new AutoSizeButton(EditorResources.getIcon("GEN_SELECT"));
	private JButton deselectAllButton = new AutoSizeButton(EditorResources.getIcon("GEN_DESELECT"));
	private JButton reverseSelectionButton = new AutoSizeButton(EditorResources.getIcon("GEN_REVERSE"));
	private SchemaListModel schemaTableModel = new SchemaListModel(null);
	private DataTablePanel schemaScroll = DataTablePanel.create(schemaTableModel, true, schemaTableModel.getColumnModel());
	private JTable schemaTable = schemaScroll.getMainTable();
	ObjectSelectionTableModel objectTypeModel = new ObjectSelectionTableModel(null);
	private DataTablePanel objectTypeScroll = DataTablePanel.create(objectTypeModel, true, objectTypeModel.getColumnModel());
	private JTable objectTypeTable = objectTypeScroll.getMainTable();
	private DataTablePanel resultScroll;
	private FilterableTableField quickFilter;
	SearchResultsModel resultModel = new SearchResultsModel(null);
	private JTextField searchField = new JTextField();
	private JButton searchButton = new AutoSizeButton(Messages.get("FindFrame.Btn-Search","&Search"));
	private JButton appendButton = new AutoSizeButton(Messages.get("FindFrame.Btn-Append","&Append"));
	private JCheckBox caseSensitiveCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Case","Case Sensitive"));
	private JCheckBox objectNamesCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Names","Object Names"),true);
	private JCheckBox columnNamesCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Columns","Column Names"));
	private JCheckBox includeSystemCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Include","Include System Objects"));
	private JCheckBox triggerColumnsCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Trigger","Trigger Columns"));
	private JCheckBox indexColumnsCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Index","Index Columns"));
	private JCheckBox constraintColumnsCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Constraint","Constraint Columns"));
	private JCheckBox procedureSourceCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-Proc","Procedure Source"));
	private JCheckBox triggerSourceCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-TriggerSource","Trigger Source"));
	private JCheckBox viewSourceCheck = new JCheckBox(Messages.get("FindFrame.CheckBox-View","View Source"));
	/**
	 * Each item pairs a match-type key with its displayed label, and the selection is saved and
	 * restored by key.
	 */
	private StrictComboBox matchTypeBox = new StrictComboBox(
		new Object[] {
			new PropertyComboItem(TEXT_OCCURS_ANYWHERE,Messages.get("FindFrame.Msg-TextOccurs","Text Occurs Anywhere")),
			new PropertyComboItem(STARTS_WITH_TEXT,Messages.get("FindFrame.Msg-StartsWithText","Starts With Text")),
			new PropertyComboItem(EXACT_MATCH,Messages.get("FindFrame.Msg-ExactMatch","Exact Match")),
		});
	private JLabel statusLabel = new JLabel();
	protected DatabaseSelectionTableModel objectTable;
	protected DataTablePanel objectScroll;
	protected JTable objectJTable;
	/**
	 * Set by setSearchState; while it is true, the next runSearch cancels the running statement
	 * instead of starting a search.
	 */
	private boolean searching = false;
	AnimatedLabel busyLabel;
	ConnectionProfile connectionInfo;
	Connection _conn;
	private CheckAllPanel objectTypePanel;
	/**
	 * runSearch cancels this statement when the user presses Cancel, and skips the cancel when it
	 * is null.
	 */
	Statement currentStatement;
    public FindDialog(Frame f, ConnectionProfile connectionInfo, Connection conn, String currentItem) {
		super(null);
		this.connectionInfo = connectionInfo;
		this._conn = conn;
		// Sizes the window at 790 by 568 relative to the parent frame f.
		BaseDialog2.reSize(this, f,790, 568);
		setMinimumSize(700, 500);
		setTitle(TITLE+" ["+connectionInfo.getDecodedUsername()+"@"+connectionInfo.getName()+"]");
		setIconImage(EditorResources.getIcon("MENU_OBJECTFINDER").getImage());
		// Has to run first, because it creates objectTable, objectTypePanel and the other panels
		// that the following calls use.
		initComponents();
		addFocusAndRepaintListener(searchField);
        refreshObjectTypes();
        // Enables the inputs and decides which option boxes this database kind shows. It has to
        // come before restoreSettings, which restores the system-objects box only when it is
        // visible.
        setSearchState(true, false);
        restoreSettings();
        // Selects the first database row.
        objectTable.select(0);
	}
	/**
	 * Each box falls back to the default shown when its key is missing, so on first use only
	 * object-name search is checked.
	 */
	private void restoreSettings(){
		objectNamesCheck.setSelected(AppProperties.getPropertyBool("objectsearch.byObjectName", true));
		columnNamesCheck.setSelected(AppProperties.getPropertyBool("objectsearch.byColumnName", false));
		indexColumnsCheck.setSelected(AppProperties.getPropertyBool("objectsearch.byIndexColumn", false));
		constraintColumnsCheck.setSelected(AppProperties.getPropertyBool("objectsearch.byConstraintColumn", false));
		triggerColumnsCheck.setSelected(AppProperties.getPropertyBool("objectsearch.byTriggerColumn", false));
		procedureSourceCheck.setSelected(AppProperties.getPropertyBool("objectsearch.procedureSource", false));
		triggerSourceCheck.setSelected(AppProperties.getPropertyBool("objectsearch.triggerSource", false));
		viewSourceCheck.setSelected(AppProperties.getPropertyBool("objectsearch.viewSource", false));
		caseSensitiveCheck.setSelected(AppProperties.getPropertyBool("objectsearch.caseSensitive", false));
		if(includeSystemCheck.isVisible())
		includeSystemCheck.setSelected(AppProperties.getPropertyBool("objectsearch.bySystemObject", false));
		  // The stored value is a match-type key, and a missing key gives Text Occurs Anywhere.
		  PropertyComboItem.selectByProperty(matchTypeBox,AppProperties.getProperty("objectsearch.matchType", "Text Occurs Anywhere"));
	}

	/**
	 * Writes each box as "true" or "false" and the match type as its key, then persists the whole
	 * settings set. runSearch calls this before starting each search or append.
	 */
	private void saveProperties() {
		Properties props = ProductSettings.getProperties();
		props.setProperty("objectsearch.byObjectName", String.valueOf(objectNamesCheck
			.isSelected()));
		props.setProperty("objectsearch.byColumnName", String.valueOf(columnNamesCheck
			.isSelected()));
		props.setProperty("objectsearch.byIndexColumn", String.valueOf(indexColumnsCheck.isSelected()));
		props.setProperty("objectsearch.byConstraintColumn", String
			.valueOf(constraintColumnsCheck.isSelected()));
		props.setProperty("objectsearch.byTriggerColumn", String.valueOf(triggerColumnsCheck
			.isSelected()));
		// Saved even when the box is hidden; restoreSettings leaves a hidden box in its unchecked
		// start state.
		props.setProperty("objectsearch.bySystemObject", String.valueOf(includeSystemCheck
			.isSelected()));
		props.setProperty("objectsearch.procedureSource", String.valueOf(procedureSourceCheck
			.isSelected()));
		props.setProperty("objectsearch.triggerSource", String.valueOf(triggerSourceCheck.isSelected()));
		props.setProperty("objectsearch.viewSource", String.valueOf(viewSourceCheck.isSelected()));
		props.setProperty("objectsearch.caseSensitive", String.valueOf(caseSensitiveCheck
			.isSelected()));
		props.setProperty("objectsearch.matchType", PropertyComboItem.getSelectedProperty(matchTypeBox));
		ProductSettings.saveSettings();
	}

	@Override
	public String getName() {
		// Fixed name that stays the same whatever the title says about user and connection.
		return "FindDialog";
	}

	/**
	 * Builds the database, schema, object-type, query and results panels and arranges them in a
	 * grid, with the results spanning the bottom row. It then wires the buttons to listeners that
	 * take this dialog.
	 */
	private void initComponents() {
				// The database list is read once here, through the open connection.
				ArrayList databases = DbMetadata.getDatabases(connectionInfo,_conn);
				objectTable = new DatabaseSelectionTableModel(this, databases);
				objectScroll = DataTablePanel.create(objectTable, true, objectTable.getColumnModel());
				objectScroll.getRowHeader().setVisible(false);
				objectJTable = objectScroll.getMainTable();
				// Column 0 is kept to a 25-pixel checkbox column, and column 1 gets the name
				// width.
				objectJTable.getColumnModel().getColumn(0).setMaxWidth(25);
				objectJTable.getColumnModel().getColumn(1).setPreferredWidth(200);
				objectScroll.getViewport().setBackground(Color.white);
				OptionItem databasePanel = new OptionItem(this,
					  " " + Messages.get("FindFrame.CheckGroup-Database","Database")+ " ", objectScroll);
		selectAllButton.setPreferredSize(new Dimension(24, 24));
		deselectAllButton.setPreferredSize(new Dimension(24, 24));
		reverseSelectionButton.setPreferredSize(new Dimension(24, 24));
		selectAllButton.setToolTipText(Messages.get("FindFrame.Label-SelectAll","Select All"));
		deselectAllButton.setToolTipText(Messages.get("FindFrame.Label-UnSelectAll","Unselect All"));
		reverseSelectionButton.setToolTipText(Messages.get("FindFrame.Label-ReverseSelection","Reverse Selection"));
		TableColumnModel sourceCols = schemaTableModel.getColumnModel();
		// Copies preferred and maximum widths from the model's own column model onto the displayed
		// columns by index, and gives Boolean columns a centered checkbox renderer. It assumes the
		// model defines at least as many columns as the table shows.
		for (int colInd = 0; colInd < schemaTable.getColumnModel().getColumnCount(); colInd++) {
			TableColumn tc = schemaTable.getColumnModel().getColumn(colInd);
			tc.setPreferredWidth(sourceCols.getColumn(colInd).getPreferredWidth());
			tc.setMaxWidth(sourceCols.getColumn(colInd).getMaxWidth());
			if (schemaTableModel.getColumnClass(colInd) == Boolean.class) {
				JCheckBox cb = new JCheckBox();
				cb.setHorizontalAlignment(SwingConstants.CENTER);
				tc.setCellRenderer(new PermissionCellRenderer(cb));
			}
		}
		// The column indexes 0 to 5 used below need the results model to expose at least six
		// columns; column 0 shows a type icon.
		resultScroll = DataTablePanel.create(resultModel, true, null, true);
		resultScroll.getViewport().setBackground(Color.WHITE);
		JTable t = resultScroll.getMainTable();
		t.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		t.getColumnModel().getColumn(0).setMaxWidth(25);
		t.getColumnModel().getColumn(1).setPreferredWidth(200);
		t.getColumnModel().getColumn(2).setPreferredWidth(125);
		t.getColumnModel().getColumn(3).setPreferredWidth(175);
		t.getColumnModel().getColumn(4).setPreferredWidth(175);
		t.getColumnModel().getColumn(5).setPreferredWidth(150);
		t.getColumnModel().getColumn(0).setCellRenderer(new ObjectTypeIconCellRenderer());
		// The quick filter comes from the results panel. Its count panel sits in the results
		// header, and Alt+Q on the results table runs its filterHelper action.
		quickFilter = resultScroll.getModelBundle();
		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		filterPanel.setBorder(new EmptyBorder(2, 0, 0, 3));
		quickFilter.setPreferredSize(new Dimension(150, 20));
		filterPanel.add(quickFilter.createCountPanel());
		filterPanel.setOpaque(false);
		t.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK, false), "GENERAL_FOCUS_QUICK_FILTER");
		t.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", quickFilter.filterHelper);
		quickFilter.setDisplayComponent(t);
		JPanel sourceButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sourceButtonPanel.add(selectAllButton);
		sourceButtonPanel.add(deselectAllButton);
		sourceButtonPanel.add(reverseSelectionButton);
		schemaScroll.getRowHeader().setVisible(false);
		schemaScroll.getViewport().setBackground(Color.WHITE);
		JPanel schemaSelectionPanel = new JPanel(new BorderLayout());
		schemaSelectionPanel.add(sourceButtonPanel, BorderLayout.NORTH);
		schemaSelectionPanel.add(schemaScroll, BorderLayout.CENTER);
		schemaSelectionPanel.setPreferredSize(new Dimension(200, 0));
		schemaSelectionPanel.setBorder(BaseDialog.createTitledBorderWithInsets(" " + Messages.get("FindFrame.BorderTitle-Schema","Schema") + " ",
									new Insets(0, 5, 5, 5)));
		objectTypeTable.getColumnModel().getColumn(0).setMaxWidth(25);
		objectTypeTable.getColumnModel().getColumn(1).setMaxWidth(25);
		objectTypeTable.getColumnModel().getColumn(2).setPreferredWidth(200);
		objectTypeScroll.getRowHeader().setVisible(false);
		objectTypeScroll.getViewport().setBackground(Color.white);
		// Wraps the object-type table with the check-all controls that refreshObjectTypes and
		// setSearchState call.
		objectTypePanel = new ToggleEditAction(this, " " + Messages.get("FindFrame.CheckGroup-ObjectType","Object Type") + " ", objectTypeScroll);
		objectTypePanel.setPreferredSize(new Dimension(-1, 200));
		procedureSourceCheck.addItemListener(new ForwardingItemListener(this));
		viewSourceCheck.addItemListener(new ItemStateDelegate(this));
		JPanel objectSearchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
		objectSearchPanel.add(objectNamesCheck);
		objectSearchPanel.add(columnNamesCheck);
		objectSearchPanel.add(indexColumnsCheck);
		objectSearchPanel.add(constraintColumnsCheck);
		objectSearchPanel.add(triggerColumnsCheck);
		objectSearchPanel.add(includeSystemCheck);
		objectSearchPanel.setBorder(
					new EtchedTitledBorder(Messages.get("FindFrame.BorderTitle-ObjectSearch","Object Search"), 0, 0, 0, 0));
		JPanel sourceSearchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));
		sourceSearchPanel.add(procedureSourceCheck);
		// Trigger source is not offered for PostgreSQL, and view source is not offered for Oracle;
		// setSearchState hides the same boxes for those kinds.
		if(!connectionInfo.isPostgres())
		sourceSearchPanel.add(triggerSourceCheck);
		if(!connectionInfo.isOracle())
		sourceSearchPanel.add(viewSourceCheck);
		sourceSearchPanel.setBorder(new EtchedTitledBorder(Messages.get("FindFrame.BorderTitle-SourceSearch","Source Search"), 0, 0, 0, 0));
		JPanel searchOptionsPanel = new JPanel(new BorderLayout());
		searchOptionsPanel.add(objectSearchPanel, BorderLayout.CENTER);
		// NCluster connections get no source search panel.
		if(!connectionInfo.isNCluster())
		searchOptionsPanel.add(sourceSearchPanel, BorderLayout.EAST);
		// In TableLayout's encoding the columns are fill, preferred, preferred and the rows are
		// minimum, minimum, so the search field takes the spare width.
		TableLayout layout = new TableLayout(new double[] { -1.0, -2.0,
																  -2.0 }, new double[] {
																		  -3.0, -3.0 });
		layout.setHGap(5);
		layout.setVGap(5);
		JPanel queryPanel = new JPanel(layout);
		queryPanel.add(searchField, "0,0");
		queryPanel.add(searchButton, "1,0");
		queryPanel.add(appendButton, "2,0");
		queryPanel.add(matchTypeBox, "0,1");
		// Spans columns 1 to 2 of row 1, under both buttons.
		queryPanel.add(caseSensitiveCheck, "1,1,2,1");
		queryPanel.setBorder(BaseDialog.createTitledBorderWithInsets(" " + Messages.get("FindFrame.BorderTitle-SearchFor","Search for") + " ", new Insets(
								   0, 5, 5, 5)));
		JPanel queryOptionPanel = new JPanel(new BorderLayout());
		queryOptionPanel.add(queryPanel, BorderLayout.NORTH);
		queryOptionPanel.add(searchOptionsPanel, BorderLayout.CENTER);
		ButtonToolBar resultsHeaderPanel = new ButtonToolBar();
		resultsHeaderPanel.setLayout(new BorderLayout());
		resultsHeaderPanel.add(filterPanel, BorderLayout.EAST);
		JPanel resultsPanel = new JPanel(new BorderLayout());
		resultsPanel.add(resultsHeaderPanel, BorderLayout.NORTH);
		resultsPanel.add(resultScroll, BorderLayout.CENTER);
		ScrollablePanel searchLayoutPanel = new ScrollablePanel(new double[] { -1.0, -1.0,
																					  -1.0, -2.0 },
																		  new double[] { -3.0, -1.0 });
		searchLayoutPanel.setHorizontalGap(5);
		searchLayoutPanel.setVerticalGap(5);
		searchLayoutPanel.add("0,0", databasePanel);
		searchLayoutPanel.add("1,0", schemaSelectionPanel);
		searchLayoutPanel.add("2,0", objectTypePanel);
		searchLayoutPanel.add("3,0", queryOptionPanel);
		// The results span all four columns of the second row.
		searchLayoutPanel.add("0,1,3,1", resultsPanel);
		searchLayoutPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			// Starts blank with no icon; runSearch switches it to the processing icon and the
			// searching text.
			busyLabel = new AnimatedLabel(" ");
			busyLabel.setIcon(null);
			JPanel lowerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			lowerPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			JPanel iconPanel = new JPanel();
			iconPanel.setPreferredSize(new Dimension(20, 18));
			 lowerPanel.add(busyLabel,BorderLayout.WEST);
			lowerPanel.add(statusLabel, BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(searchLayoutPanel, BorderLayout.CENTER);
		getContentPane().add(lowerPanel, BorderLayout.SOUTH);
		searchButton.addActionListener(new FindDialogSearchListener(this));
		appendButton.addActionListener(new StartAppendListener(this));
		selectAllButton.addActionListener(new ConfirmListener(this));
		deselectAllButton.addActionListener(new FindDialogDeselectAllListener(this));
		reverseSelectionButton.addActionListener(new TriggerActionListener(this));
	}
	/**
	 * Replaces the object-type rows with the connection's list and checks them all, so every type
	 * is searched by default.
	 */
	private void refreshObjectTypes() {
		ArrayList objectTypes = DbObjectInfo2.listObjects(connectionInfo,false);
		objectTypeModel.setRows(objectTypes);
		objectTypePanel.selectAll();
	}

	/**
	 * With exactly one database selected, loads that database's schemas into an editable list. Any
	 * other count shows a single placeholder row.
	 */
	final void refreshSchemaList() {
		ArrayList selections = objectTable.getSelectedNames();
		if(selections.size() == 1) {
			
		ArrayList sources = DbMetadata.getSchemas(connectionInfo,_conn, (String)selections.get(0));
		schemaTableModel.setItems(sources);
		schemaTableModel.setEditable(true);
		schemaTableModel.setEnabled(true);
		// Preselects the schema names that the connection reports.
		schemaTableModel.selectNames(connectionInfo.getSchemaNames(_conn));
		}
		else {
			// With zero or several databases there is no single schema list, so one disabled,
			// checked All row stands in.
			ArrayList<String> placeholder = new ArrayList<String>();
			placeholder.add(Messages.get("FindFrame.Label-All","All"));
			schemaTableModel.setItems(placeholder);
			schemaTableModel.setEditable(false);
			schemaTableModel.setEnabled(false);
			schemaTableModel.selectAll(true);
		}
	}

	/**
	 * Checks or unchecks every schema row.
	 */
	final void setSchemaSelectionEnabled(boolean enabled) {
		schemaTableModel.selectAll(enabled);
	}

	/**
	 * Flips the check on each schema row.
	 */
	final void resetSchemaSelection() {
		schemaTableModel.invertSelection();
	}

	/**
	 * Commits any checkbox still being edited in the schema or object-type table. runSearch calls
	 * this first, so the selections read afterwards include that last click.
	 */
	protected void stopTableEditing() {
		TableCellEditor sourceCellEditor = schemaTable.getCellEditor();
		if(sourceCellEditor != null)
		sourceCellEditor.stopCellEditing();
		TableCellEditor objectTypeEditor = objectTypeTable.getCellEditor();
		if(objectTypeEditor != null)
		objectTypeEditor.stopCellEditing();
	}

	private SearchOptions buildSearchCriteria() {
		boolean isMySql = connectionInfo.isMySql();
		boolean isSqlServer = connectionInfo.isSqlServer();
		boolean isGen = connectionInfo.isGenericConnection();
		ArrayList schemaList = schemaTableModel.getSelectedNames();
		if (isMySql || isGen) {
			// The <DEFAULT> entry is dropped for MySQL and generic connections, so it never
			// reaches the options as a schema name.
			schemaList.remove("<DEFAULT>");
		}
		// The whole row list is passed, checked rows or not, and applySelectedTypes receives all
		// of it.
		ArrayList selectedObjectTypes = objectTypeModel.getRows();
		String searchText = searchField.getText();
		String prefix = "";
		String suffix = "";
		String escapeChars = null;
		boolean caseSensitive = caseSensitiveCheck.isSelected();
		String likeOperator = " LIKE ";
		String equalsOperator = " = ";
		// Case-insensitive search only upper-cases the text. A case-sensitive search uses BINARY
		// on MySQL and a case-sensitive collation on SQL Server, and keeps plain LIKE and =
		// elsewhere.
		if (!caseSensitive) {
			searchText = searchText.toUpperCase();
		} else if (isMySql) {
			likeOperator =" LIKE BINARY ";
			equalsOperator = " = BINARY ";

		} else if(isSqlServer)
		{
			likeOperator =" COLLATE SQL_Latin1_General_CP1_CS_AS LIKE ";
			equalsOperator = " COLLATE SQL_Latin1_General_CP1_CS_AS = ";	
		}
		// Example: a case-insensitive search for emp with Text Occurs Anywhere gives text EMP,
		// prefix " LIKE  '%" and suffix "%' ". Starts With Text drops the leading %, and Exact
		// Match uses " =  '" and "' " with no wildcards.
		String matchType = PropertyComboItem.getSelectedProperty(matchTypeBox);
		if (matchType == TEXT_OCCURS_ANYWHERE) {
			prefix = likeOperator+" '%";
			suffix = "%' ";
		} else if (matchType == STARTS_WITH_TEXT) {
			prefix = likeOperator+" '";
			suffix = "%' ";
		} else {
			prefix = equalsOperator+" '";
			suffix = "' ";
		}
		// LIKE wildcards typed by the user need an escape character
		if (((matchType == TEXT_OCCURS_ANYWHERE) || (matchType == STARTS_WITH_TEXT))
				&& ((searchText.contains("_")) || (searchText.contains("%")))) {
			// The escape character is set only when a LIKE search text contains _ or %. Example:
			// a_b on PostgreSQL gives the two-backslash form, and on Oracle a single backslash.
			// These are the same three kinds for which backslashEscapes doubles the backslashes in
			// the text.
			if (connectionInfo.isMySql() || connectionInfo.isPostgres() || connectionInfo.isNCluster()) {
				escapeChars = "\\\\";
			} else {
				escapeChars = "\\";
			}
		}
		boolean backslashEscapes = connectionInfo.isMySql() || connectionInfo.isPostgres() || connectionInfo.isNCluster();
		SearchOptions options = new SearchOptions();
		options.setObjectNames(schemaList);
		options.setText(escapeLiteralText(searchText, backslashEscapes));
		options.setPrefix(prefix);
		options.setSuffix(suffix);
		options.setEscapeChar(escapeChars);
		options.setCaseSensitive(caseSensitive);
		options.setIncludeComments(objectNamesCheck.isSelected());
		options.setWholeWord(columnNamesCheck.isSelected());
		options.setSearchColumns(triggerColumnsCheck.isSelected());
		options.setMatchAnywhere(indexColumnsCheck.isSelected());
		options.setQuoteIdentifiers(constraintColumnsCheck.isSelected());
		options.setSearchDefinitions( procedureSourceCheck.isSelected());
		options.setSearchData( triggerSourceCheck.isSelected());
		options.setSearchIndexes( viewSourceCheck.isSelected());
		options.setIncludeChecks( includeSystemCheck.isSelected());
		options.applySelectedTypes( selectedObjectTypes);
		return options;
	}

	/**
	 * Fits text into a single-quoted SQL literal. With backslashEscapes, a'b\c becomes a'b\\c;
	 * without it, a'b\c. Quotes are doubled where the text is put into the SQL (MetadataQuery.likeClause).
	 * Null gives null.
	 */
	private static String escapeLiteralText(String text, boolean backslashEscapes) {
		if (text == null) {
			return null;
		}
		String result = text;
		if (backslashEscapes) {
			result = result.replace("\\", "\\\\");
		}
		return result;
	}

	@Override
	protected JRootPane createRootPane() {
		// Escape and Enter are bound on the root pane for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
		// they work whichever child has focus.
		FindDialogCloseAction escapeAction = new FindDialogCloseAction(this, "ESC_CANCEL");
		ButtonAction enterAction = new ButtonAction(this, "ENTER_OK");
		JRootPane rootPane = new JRootPane();
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
		rootPane.getActionMap().put("ESC_CANCEL", escapeAction);
		rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
		rootPane.getActionMap().put("ENTER_OK", enterAction);
		return rootPane;
	}

	/**
	 * Keeps the current results and adds new matches to them.
	 */
	final void startAppend() {
		runSearch(true);
	}

	/**
	 * Clears the current results before searching.
	 */
	final void startSearch() {
		runSearch(false);
	}

	/**
	 * Zero shows the nothing-found text; otherwise, e.g., 3 gives "3 object(s) found" with the
	 * default wording.
	 */
	final void showFoundCount(int count) {
		if (count == 0) {
			statusLabel.setText(NOTHING_FOUND_MESSAGE);
		} else {
			statusLabel.setText(String.format(FOUND_MESSAGE,new Object[]{count}));
		}
	}

	private void clearStatus() {
		statusLabel.setText(" ");
	}

	/**
	 * Example: count 2 and total 10 give "2 object(s) appended, 10 object(s) total"; a count of
	 * zero shows the nothing-found text instead.
	 */
	final void showAppendedCount(int count, int total) {
		if (count == 0) {
			statusLabel.setText(NOTHING_FOUND_MESSAGE);
		} else {
			statusLabel.setText(String.format(APPENDED_MESSAGE,new Object[]{count,total}));
		}
	}

	/**
	 * With enabled false, the button that started the run (append or search) becomes Cancel and
	 * stays clickable, the other one is disabled, and searching turns true. With enabled true,
	 * both labels come back and searching turns false. Each input below follows enabled.
	 */
	final void setSearchState(boolean enabled, boolean isAppend) {
		if (!enabled) {
			if (isAppend) {
				appendButton.setText(ButtonStrings.CANCEL);
				searchButton.setEnabled(enabled);
				appendButton.setEnabled(true);
				searching = true;
			} else {
				searchButton.setText(ButtonStrings.CANCEL);
				searchButton.setEnabled(true);
				appendButton.setEnabled(enabled);
				searching = true;
			}
		} else {
			searchButton.setText(Messages.get("FindFrame.Btn-EnableSearch","Search"));
			appendButton.setText(Messages.get("FindFrame.Btn-EnableAppend","Append"));
			searchButton.setEnabled(enabled);
			appendButton.setEnabled(enabled);
			searching = false;
		}
		matchTypeBox.setEnabled(enabled);
		searchField.setEnabled(enabled);
		objectTypePanel.setAllEnabled(enabled);
		deselectAllButton.setEnabled(enabled);
		selectAllButton.setEnabled(enabled);
		reverseSelectionButton.setEnabled(enabled);
		objectTable.setEditable(enabled);
		schemaTableModel.setEditable(enabled);
		objectTypeModel.setReorderable(enabled);
		caseSensitiveCheck.setEnabled(enabled);
		objectNamesCheck.setEnabled(enabled);
		columnNamesCheck.setEnabled(enabled);
		// Sybase ASE and NCluster hide the index-column and constraint-column boxes; Informix
		// hides only the index-column box.
		if (connectionInfo.isSybaseAse()) {
			indexColumnsCheck.setVisible(false);
			constraintColumnsCheck.setVisible(false);
		} else if (connectionInfo.isNCluster()) {
			indexColumnsCheck.setVisible(false);
			constraintColumnsCheck.setVisible(false);
		}
		else if (connectionInfo.isInformix()) {
			indexColumnsCheck.setVisible(false);
			constraintColumnsCheck.setEnabled(enabled);
		}
		else {
			indexColumnsCheck.setEnabled(enabled);
			constraintColumnsCheck.setEnabled(enabled);
		}
		// Trigger-column search is shown only for Oracle, Derby and DB2 for i.
		if (connectionInfo.isOracle() || connectionInfo.isDerby() || connectionInfo.isDb2iSeries()) {
			triggerColumnsCheck.setEnabled(enabled);
		} else {
			triggerColumnsCheck.setVisible(false);
		}
		// The system-objects box is shown only for DB2 LUW, Oracle, SQL Server, MySQL and Derby.
		// It is disabled and hidden for every other kind.
		if (connectionInfo.isDb2Luw() || connectionInfo.isOracle() || connectionInfo.isSqlServer() || connectionInfo.isMySql()
			|| connectionInfo.isDerby()) {
			includeSystemCheck.setVisible(true);
			includeSystemCheck.setEnabled(enabled);
		} else {
			includeSystemCheck.setEnabled(false);
			includeSystemCheck.setVisible(false);
		}
		procedureSourceCheck.setEnabled(enabled);
		triggerSourceCheck.setEnabled(enabled);
		if (connectionInfo.isOracle()) {
			viewSourceCheck.setVisible(false);
		} else {
			viewSourceCheck.setEnabled(enabled);
		}
		if (connectionInfo.isPostgres()) {
			triggerSourceCheck.setVisible(false);
		} else {
			triggerSourceCheck.setVisible(enabled);
		}
		// After unlocking, focus returns to the search field with its text selected, so the user
		// can type a new term at once.
		if (enabled) {
			searchField.requestFocus();
			searchField.selectAll();
		}
	}

	/**
	 * Either starts a search or cancels the running one, depending on searching.
	 */
	private void runSearch(boolean append) {
		stopTableEditing();
		
		// The criteria are built even when this call only cancels.
		SearchOptions criteria = buildSearchCriteria();
		if (searching) {
			try{
					// A failed cancel is printed, and the flag is still reset below.
					if (this.currentStatement != null) {
						this.currentStatement.cancel();
					}
				}
				catch(SQLException e){
					 e.printStackTrace();
				}
			// Only the flag changes here; the buttons keep their state until setSearchState is
			// called with enabled true.
			searching = false;
		}
		else {
			saveProperties();
			busyLabel.showProcessingIcon();
			busyLabel.setText(AnimatedLabel.SEARCHING_TEXT);
			clearStatus();
			// Locks the inputs before the worker starts, so the options can't change during the
			// run.
			setSearchState(false, append);
			if (!append) {
				resultModel.setList(null);
			}
			
			// Each checked database name goes to the worker, which receives the same criteria for
			// all of them.
			ArrayList<String> databases = objectTable.getSelectedNames();
			SearchWorker worker = new SearchWorker(this, "find object", databases, criteria, append);
			worker.start();
		}
	}

	private void addFocusAndRepaintListener(JComponent c) {
		// Registers a window listener that receives the search field.
		addWindowListener(new FocusAndRepaintListener(this, c));
	}

	private boolean confirmBroadQuery() {
		int option = JOptionPane.showConfirmDialog(this,
			"<HTML>" +Messages.get("FindFrame.Msg-BroadQueryParams",
				"You have not selected a search term or object types."
				+"<br>The result may take several minutes to return (depending on the number of objects in your database)."
				+"<br>Do you wish to continue?"), Messages.get("FindFrame.OptionPaneTitle-BroadQuery","Warning: Broad Query Parameters"),
			JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		return (option == JOptionPane.YES_OPTION);
	}

	/**
	 * When procedure source search is checked, marks every procedure and function type as
	 * selected. It never clears a selection, and then refreshes the table.
	 */
	final void selectProcedureSources() {
		ArrayList rows = objectTypeModel.getRows();
		if (rows != null) {
			Iterator iter = rows.iterator();
			while (iter.hasNext()) {
				DbObjectInfo2 objectType = (DbObjectInfo2) iter.next();
				if (procedureSourceCheck.isSelected() ) {
					if  (objectType.isProcedure() ||objectType.isFunction())
					{
						objectType.setSelected(true);
					}
				}
			}
			objectTypeModel.fireTableDataChanged();
		}
	}
	/**
	 * Marks every view type as selected, whatever the boxes show, and leaves other rows as they
	 * are.
	 */
	final void selectDefaultRows() {
		ArrayList rows = objectTypeModel.getRows();
		if (rows != null) {
			Iterator iter = rows.iterator();
			while (iter.hasNext()) {
				DbObjectInfo2 objectType = (DbObjectInfo2) iter.next();
					if  (objectType.isView())
					{
						objectType.setSelected(true);
					}
			}
			objectTypeModel.fireTableDataChanged();
		}		
	}


	@Override
	public void accept(Object value) {
	}
	@Override
	public boolean closeWindow(){
		closeFrame();
		return true;
	}
}
