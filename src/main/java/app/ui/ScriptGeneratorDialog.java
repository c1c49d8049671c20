/*
 * Builds a wizard window that scripts database objects. The General tab picks a database, schema,
 * object types and objects. The Options tab sets where output goes and how scripts are formatted,
 * and the Status tab shows progress while a ScriptGenerator2 runs. Next and Previous move between
 * tabs, keep only the current tab enabled, and check each step before moving on. Objects loaded
 * for each selected type are cached in typeObjects; createGenerator copies that map and every
 * chosen option into the generator's fields. Options are read from OptionSettings at construction
 * and written back through ProductSettings just before generation starts.
 */
package app.ui;


import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

public class ScriptGeneratorDialog extends PersistentFrame
{
	/**
	 * Tab titles in tab order. Their count (3) sets the sizes of tabPanels and tabIcons in
	 * initTabs, and getTabCount returns it. Any fourth tab added by addPreviewTab sits outside
	 * this array at index 3.
	 */
	private static final String[] titles = {
			Messages.get("ScriptGeneratorDialog.TabTitle-General", "General")
			,Messages.get("ScriptGeneratorDialog.TabTitle-Options", "Options")
			,Messages.get("ScriptGeneratorDialog.TabTitle-Status", "Status")
	};
	/**
	 * One BorderLayout panel per entry of titles, created in initTabs: index 0 is objects, 1 is
	 * options, 2 is status.
	 */
	private JPanel[] tabPanels;
	private Icon[] tabIcons;
	private PaddedTabbedPane tabbedPane;
	/**
	 * Maps an object type name to the ArrayList of objects loaded for it, or to null once that
	 * type is deselected. hasSelectedObjects reads it, saveScript and the generator receive it,
	 * and clear() empties it.
	 */
	private HashMap typeObjects = new HashMap();
	/**
	 * The generator of the current or most recent run. It is null until startGeneration, so
	 * isGenerating and setGenerating check for null before touching its running flag.
	 */
	private ScriptGenerator2 generator;
	
	/**
	 * Next, Previous and Close drive the wizard. Their enabled state is switched by nextTab and
	 * previousTab, and Close is relabelled Cancel while scripts are generated.
	 */
	private JButton nextButton = new AutoSizeButton(Messages.get("ScriptGeneratorDialog.Btn-Next", "&Next >>"));
	protected JButton previousButton = new AutoSizeButton(Messages.get("ScriptGeneratorDialog.Btn-Previous", "<< &Previous"));
	protected JButton closeButton = new AutoSizeButton(Messages.get("ScriptGeneratorDialog.Btn-Close", "&Close"));
	
	/**
	 * Database and schema selector at the top of the General tab. getDatabase, getSchema and every
	 * object load go through it.
	 */
	private DatabaseSchemaPanel connectionBar;
	
	/**
	 * Rows are the object types listed for the server profile; each row's selection decides
	 * whether that type's objects are loaded and shown.
	 */
	ObjectSelectionTableModel objectTypeModel = new ObjectSelectionTableModel(null);
	private DataTablePanel objectTypesPane = DataTablePanel.create(objectTypeModel, true, objectTypeModel.getColumnModel());
	private JTable objectTypesTable = objectTypesPane.getMainTable();
	
	/**
	 * Holds the combined objects of all selected types, in type-row order; it is rebuilt by
	 * reloadObjectList and onTypeChanged.
	 */
	SchemaObjectTableModel objectListModel = new SchemaObjectTableModel(null);
	private DataTablePanel objectsPane = DataTablePanel.create(objectListModel, true, objectListModel.getColumnModel());
	private JTable objectsTable = objectsPane.getMainTable();
	/**
	 * Quick filter for the objects table; initObjectsPanel binds its helper to the table's
	 * GENERAL_FOCUS_QUICK_FILTER action.
	 */
	private FilterableTableField objectsFilter = objectsPane.getModelBundle();
	
	private JLabel saveAsLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-SaveAs", "Save as:"));
	/**
	 * Holds PropertyComboItems whose property is one of the three mode constants below;
	 * isOneFileMode, isPreviewMode and browseFile compare the selected property against them.
	 */
	StrictComboBox fileModeCombo = new StrictComboBox();
	JLabel fileLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-File", "File:"));
	protected JTextField fileField = new JTextField();
	private JButton browseButton = new AutoSizeButton(
			Messages.get("ScriptGeneratorDialog.Label-Browse", "&Browse")
		);
	private JLabel encodingLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-Encoding", "Encoding:"));
	private StrictComboBox encodingCombo = new StrictComboBox();
	
	private JLabel platformLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-Platform", "Platform:"));
	private StrictComboBox platformCombo = new StrictComboBox();
	
	private JLabel quotedIdLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-QuotedIdentifier", "Object Quoted Identifier:"));
	private StrictComboBox quotedIdCombo = new StrictComboBox();
	
	private JLabel stmtSepLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-StmtSeparator", "Statement Separator:"));
	private StrictComboBox stmtSepCombo = new StrictComboBox();
	
	/**
	 * The option check boxes start with these defaults, but loadSettings overwrites each one from
	 * stored options once the dialog is built.
	 */
	protected JCheckBox createCheck = new JCheckBox(
			Messages.get("ScriptGeneratorDialog.CheckBox-GenCREATE", "Generate the CREATE")
			,true
		);
	protected JCheckBox dropCheck = new JCheckBox(
			Messages.get("ScriptGeneratorDialog.CheckBox-GenDROP", "Generate the DROP")
			,true
		);
	private JCheckBox headerCheck = new JCheckBox(
			Messages.get("ScriptGeneratorDialog.CheckBox-IncludeHeader", "Include Descriptive Header")
			,true
		);
	/**
	 * Disabled in initOptionsPanel, so only its stored setting changes its value; saveSettings
	 * still persists it.
	 */
	JCheckBox overwriteCheck = new JCheckBox(
			Messages.get("ScriptGeneratorDialog.CheckBox-OverwriteExistScript", "Overwrite Existing Script(s)")
			,false
		);
	private JCheckBox fullTableCheck = new JCheckBox(
			Messages.get("ScriptGeneratorDialog.CheckBox-TablesScriptFull", "Tables: Script full table (Indexes, Triggers)")
			,true
		);
	protected JCheckBox insertCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-IncludeINSERT", "Include INSERT statements for data of Tables") );
	private JCheckBox qualifyCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-QualifyObjects", "Qualify Objects"), true);
	protected JCheckBox sortDependenciesCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-SortByDep", "Sort By Dependencies"), false);
	protected JCheckBox blankLineCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.IncludeBlankLine", "Include blank line between statements"), false);
	protected JCheckBox identityInsertCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-IdentityInsert", "Enable Identity Insert"));
	protected JCheckBox permissionsCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-ObjPermissions", "Include Object Permissions"));
	protected JCheckBox storageCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-IncludeTableStorage", "Include Table Storage"));
	protected JCheckBox procNameCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-SpecificProcName", "Use specific procedure name for file name"));
	protected JCheckBox conditionalDropCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-ConditionalDrop", "Tables: Use conditional drop"));
	protected JCheckBox embedCommentsCheck = new JCheckBox(Messages.get("ScriptGeneratorDialog.CheckBox-EmbedComments", "Include schema object comments as script comments")); 
	private JPanel importPanel = new JPanel();
	
	protected JLabel _statusLabel = new JLabel();
	/**
	 * Status-tab log area; appendMessage adds lines to its document and keeps the caret at the
	 * end.
	 */
	protected SqlEditorPane2 messageArea = new SqlEditorPane2();
	protected JProgressBar progressBar = new JProgressBar();

	/**
	 * Statistics labels start with a single space rather than empty text, which keeps their rows
	 * at text height before updateStats fills them.
	 */
	protected JLabel elapsedLabel = new JLabel(" ");
	protected JLabel estimateLabel = new JLabel(" ");
	protected JLabel averageLabel = new JLabel("");
	protected JLabel itemsPerSecondLabel = new JLabel(" ");
	
	/**
	 * Editor pane of the optional Preview tab; it is assigned only by addPreviewTab and stays null
	 * until then.
	 */
	protected SqlEditorPane2 previewPane;
	
	/**
	 * Shared by all instances: it fills the separator combo and lets loadSettings accept a stored
	 * separator only if it appears in this list.
	 */
	private static ArrayList batchSeparators = new ArrayList();
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	/**
	 * Connection profile and JDBC connection passed to the constructor. They are used for loading
	 * objects, for choosing which platform options are shown, and by the generator.
	 */
	private ConnectionProfile serverProfile;
	private Connection _conn;
	
	/**
	 * Stored as the fileModeCombo item properties and saved under SCRIPTGEN_NOOFFILES, so these
	 * values must keep matching what was stored earlier.
	 */
	private final static String ONE_FILE_MODE = "One File";
	private final static String ONE_FILE_PER_OBJECT_MODE = "One File Per Object";
	private final static String PREVIEW_TAB_MODE = "Preview Tab";
	
	static {
		// Fills the separator list once per class load, in this order: GO, slash, semicolon.
		// loadSettings falls back to GO when no separator is stored.
		batchSeparators.add("GO");
		batchSeparators.add("/");
		batchSeparators.add(";");
	}

	public ScriptGeneratorDialog(Frame parent, ConnectionProfile impl, Connection conn, String collList, String objList)
	{
		// The window is created with no owner; the parent frame is used only to size and place it
		// at 740 by 610.
		super(null);
		BaseDialog2.reSize(this, parent, 740, 610);
		setMinimumSize(740, 610);
		setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
		// Save off variables
		_conn = conn;
		serverProfile= impl;
		// Without a database given, the connection's own is chosen, as the import dialog does.
		if (collList == null || collList.length() == 0)
			collList = impl.getCurrentDatabaseName(conn);
		// The database list passed here has already been defaulted above, so a missing argument
		// shows the connection's current database.
		connectionBar = new DatabaseSchemaPanel(serverProfile, _conn, collList, true, -1, false, true);
		connectionBar.setDatabaseEnabled(true);
		
		// The tabs, combos and listeners must exist before the database and schema are selected
		// below and before loadSettings fills the option combos.
		initComponents();
		if (collList != null && collList.length() > 0) {
			connectionBar.selectDatabase(collList);
		}
		if (objList != null && objList.length() > 0) {
			connectionBar.selectSchema(objList);
		}
		// If no database ended up selected, the first entry is chosen. Any exception from this
		// fallback, such as an empty combo, is swallowed and the dialog opens without a selection.
		try {
			String selectedColName = connectionBar.getDatabase();
			if (selectedColName == null || selectedColName.length() == 0) {
				connectionBar.getDatabaseCombo().setSelectedIndex(0);
			}
		} catch (Exception ev) {
			// do nothing
		}
		// Runs after initOptionsPanel has populated the combos, so stored encoding, platform,
		// quote and separator values can be matched against their items.
		loadSettings();
		updateTitle(false);
	}
	
	/**
	 * With details false the title shows only the profile name. With details true it adds the
	 * database and, if one is set, the schema: profile Prod, database sales and schema dbo give
	 * Script Generator - [Prod.sales.dbo]. An all-schemas selection counts as no schema.
	 */
	protected void updateTitle(boolean details) {
		StringBuilder sb = new StringBuilder();
		sb.append(serverProfile.getName());
		if (details && !GuiUtils.isBlank(getDatabase())) {
			sb.append(".").append(getDatabase());
			String schema = getSchema();
			if (!GuiUtils.isBlank(schema)) {
				sb.append(".").append(schema);
			}
		}
		setTitle(Messages.getFormatted("ScriptGeneratorDialog.DialogTitle-ScriptGen", "Script Generator - [{0}]", sb));
	}

	@Override
	public String getName() {
		return "ScriptGenerator";
	}
	/**
	 * True only while a generator exists and its running flag is set; confirmClose uses this to
	 * decide between asking and closing.
	 */
	private boolean isGenerating() {
		return generator != null && generator.running;
	}
	/**
	 * Writes the flag the generator exposes. Passing false is how both Cancel and closeFrame ask a
	 * running generation to stop.
	 */
	private void setGenerating(boolean consider) {
		if (generator != null) {
			generator.running = consider;
		}
	}
	protected void refreshObjects() {
		reloadObjectList();
	}
	/**
	 * Reloads from the database the objects of every selected type and refreshes the cache. Unlike
	 * onTypeChanged, it ignores cached lists and leaves entries of deselected types untouched.
	 * Open cell edits are committed first so a pending check-box change is counted.
	 */
	protected void reloadObjectList() {
		stopCellEditing();
		ArrayList allItems = new ArrayList();
		for (DbObjectInfo2 coll : objectTypeModel.getRows()) {
			if (coll != null) {
				if (coll.isSelected()) {
					String type = coll.getType();
					ArrayList objects = loadObjects(type);
					typeObjects.put(type, objects);
					if (objects != null) {
						allItems.addAll(objects);
					}
				}
			}
		}
		objectListModel.setItems(allItems);
	}

	@Override
	public boolean closeWindow() {
		return confirmClose();
	}
	@Override
	public void closeFrame() {
		// Clears the running flag before the frame is torn down, so a generation in progress is
		// told to stop.
		setGenerating(false);
		super.closeFrame();
	}
	/**
	 * While generating, the dialog stays open whatever the answer: Yes only clears the running
	 * flag, and the user must close again once it stops. When idle, the frame closes and any query
	 * still running on the connection is cancelled asynchronously.
	 */
	protected boolean confirmClose() {
		if (isGenerating()) {
			int result = DialogUtils.showMessageWithTitle(this,
				Messages.get("ScriptGeneratorDialog.Msg-CancelConfirm", "Are you sure you want to cancel the script generation?"),
				Messages.get("ScriptGeneratorDialog.OptionPaneTitle-CancelConfirm", "Cancel"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE
			);
			if (result == JOptionPane.YES_OPTION) {
				setGenerating(false);
			}
			return false;
		} else {
			closeFrame();
			AsyncConnectionCloser.cancelQueryAsync(_conn, 0);
			return true;
		}
	}
	/**
	 * Moves one tab back, enabling the target before selecting it and then disabling the tab left
	 * behind, so exactly one tab stays enabled. Returning to the first tab (from index 1) also
	 * disables Previous and drops the database and schema from the title.
	 */
	protected void previousTab() {
		int tab = tabbedPane.getSelectedIndex();
		if (tab > 0) {
			tabbedPane.setEnabledAt(tab - 1, true);
			tabbedPane.setSelectedIndex(tab - 1);
			tabbedPane.setEnabledAt(tab, false);
		}
		if (tab == 1) {
			previousButton.setEnabled(false);
			updateTitle(false);
		}
		nextButton.setEnabled(true);
	}
	/**
	 * Validates the output destination before generation, showing a message and returning false on
	 * any problem. In one-file mode the path must be non-empty and pass validateOutputPath. In
	 * per-object mode the path is a directory: an existing directory only triggers an information
	 * message, but an existing plain file fails.
	 */
	protected boolean saveScript() {
		String path = fileField.getText().trim();
		if (isOneFileMode()) {
			if (path == null || path.length() == 0) {
				DialogUtils.showMessageWithTitle(this,
					Messages.get("ScriptGeneratorDialog.Msg-SelectGenFile", "Please select the file to be generated."),
					Messages.get("ScriptGeneratorDialog.OptionPaneTitle-SelectGenFile", "Script Generation"),
					JOptionPane.WARNING_MESSAGE
				);
				return false;
			}
			try {
				ScriptGenerator2.validateOutputPath(path);
			} catch (TitledException3 mev) {
				DialogUtils.showMessageWithTitle(this, mev.getMessage(), mev.getTitle(), mev.getSeverity());
				fileField.requestFocus();
				return false;
			}
		} else {
			if (path == null || path.length() == 0) {
				DialogUtils.showMessageWithTitle(this,
					Messages.get("ScriptGeneratorDialog.Msg-SelectGenDir", "Please select the directory to contain the generated scripts."),
					Messages.get("ScriptGeneratorDialog.OptionPaneTitle-SelectGenDir", "Script Generation"),
					JOptionPane.WARNING_MESSAGE
				);
				return false;
			} else {
				File dir = new File(path);
				if (dir.exists()) {
					if (dir.isDirectory()) {
						DialogUtils.showMessageWithTitle(this,
							Messages.get("ScriptGeneratorDialog.Msg-ExistingGenDir", "The directory already exists"),
							Messages.get("ScriptGeneratorDialog.OptionPaneTitle-ExistingGenDir", "Script Generation"),
							JOptionPane.INFORMATION_MESSAGE
						);
					} else {
						DialogUtils.showMessageWithTitle(this,
							Messages.get("ScriptGeneratorDialog.Msg-InvalidGenDir", "The chosen file exists and is not a directory"),
							Messages.get("ScriptGeneratorDialog.OptionPaneTitle-InvalidGenDir", "Script Generation"),
							JOptionPane.WARNING_MESSAGE
						);
						return false;
					}
				}
			}
		}

		// One-file mode proves the target can be written by opening it with the header arguments
		// and closing it at once; a null writer means failure. Per-object mode delegates the
		// per-file check to checkOutputFiles with the type rows and the cached objects. Exceptions
		// other than TitledException3 are only logged, but still return false.
		boolean fileOk = true;
		boolean singleFile = isOneFileMode();
		OutputStreamWriter os = null;
		try {
			if (singleFile) {
				os = ScriptGenerator2.openWithHeader(fileField.getText(), encodingOption(), isHeaderIncluded(), getObjectTypeList(), getPlatformName(), getDatabase(), getSchema());
				if (os == null) {
					fileOk = false;
				} else {
					os.close();
				}
			} else {
				ArrayList objects = objectTypeModel.getRows();
				fileOk = ScriptGenerator2.checkOutputFiles(fileField.getText(), objects, typeObjects, serverProfile);
			}
		} catch (TitledException3 mev) {
			fileOk = false;
			DialogUtils.showMessageWithTitle(this, mev.getMessage(), mev.getTitle(), mev.getSeverity());
		} catch (Exception ev) {
			fileOk = false;
			logger.logError(ev);
		}
		return fileOk;
	}
	/**
	 * Advances the wizard with a check for each step. Leaving tab 0 needs at least one loaded
	 * object. Leaving tab 1 needs CREATE or DROP and, unless output goes to the Preview tab, a
	 * destination that saveScript accepts. A failed check returns without changing tabs.
	 */
	protected void nextTab() {
		int tab = tabbedPane.getSelectedIndex();
		if (tab == 0 && !hasSelectedObjects()) {
			DialogUtils.showMessageWithTitle(this,
				Messages.get("ScriptGeneratorDialog.Msg-SelectScriptObj", "Please select one or more objects to be Scripted."),
				Messages.get("ScriptGeneratorDialog.OptionPaneTitle-SelectScriptObj", "Script Generation"),
				JOptionPane.WARNING_MESSAGE
			);
			return;
		} else if (tab == 1 ) {
			if (!(isCreateSelected() || isDropSelected())) {
				DialogUtils.showMessageWithTitle(this,
					Messages.get("ScriptGeneratorDialog.Msg-SelectCREATEDROP", "Please select Generate CREATE, Generate DROP, or both."),
					Messages.get("ScriptGeneratorDialog.OptionPaneTitle-SelectCREATEDROP", "Script Generation"),
					JOptionPane.WARNING_MESSAGE
				);
				return;
			} else {
				if (!isPreviewMode()) {
					if (!saveScript()) {
						return;
					}
				}
			}
		}
		// Same enable-select-disable order as previousTab, which keeps only the newly selected tab
		// enabled.
		if (tab < tabbedPane.getTabCount()) {
			tabbedPane.setEnabledAt(tab + 1, true);
			tabbedPane.setSelectedIndex(tab + 1);
			tabbedPane.setEnabledAt(tab, false);
		}
		if (tab == 1) {
			nextButton.setEnabled(false);
		}
		previousButton.setEnabled(true);
		
		// Index 3 exists only when addPreviewTab has added the Preview tab.
		if (tabbedPane.getSelectedIndex() == 3) {
			previousButton.setEnabled(true);
			nextButton.setEnabled(false);
		}
		// Reaching the Status tab saves the options first, then locks navigation and turns Close
		// into Cancel for the run. The log is cleared before the generator starts, so each run
		// shows only its own messages.
		if (tabbedPane.getSelectedIndex() == 2) {
			saveSettings();
			previousButton.setEnabled(false);
			nextButton.setEnabled(false);
			closeButton.setText(Messages.get("ScriptGeneratorDialog.Btn-Cancel", "Cancel"));
			messageArea.setText("");
			startGeneration();
		} else {
			updateTitle(true);
		}
	}

	/**
	 * A new generator is built for every run from the dialog's state at that moment, and the field
	 * is replaced before start so isGenerating tracks the current run.
	 */
	private void startGeneration() {
		generator = createGenerator();
		
		generator.start();
	}
	
	/**
	 * Copies the connection, the target, the cached objects per type and every option into the
	 * generator's fields. Identity insert, specific procedure names and storage also require their
	 * check box to be visible. Hidden options therefore stay off for platforms that do not show
	 * them, even if a stored setting left them selected.
	 */
	private ScriptGenerator2 createGenerator() {
		ScriptGenerator2 gen = new ScriptGenerator2(this);
		gen._conn = _conn;
		gen.dialect = serverProfile;
		gen._database = getDatabase();
		gen.encoding = encodingOption();
		gen.lineTerminator = getPlatformName();
		gen._fileName = fileField.getText();
		gen.objectsByType = typeObjects;
		gen.withHeader = isHeaderIncluded();
		gen.scriptDrops = isCreateSelected();
		gen.scriptKeys = isDropSelected();
		gen.insertsIdentity = identityInsertCheck.isVisible() && identityInsertCheck.isSelected();
		gen.functionNames = procNameCheck.isVisible() && procNameCheck.isSelected();
		gen.scriptOwners = conditionalDropCheck.isSelected();
		gen.scriptComments = embedCommentsCheck.isSelected();
		gen.scriptCollation = storageCheck.isVisible() && storageCheck.isSelected();
		gen.scriptDefaults = isQualifyObjects();
		gen.scriptIndexes = isFullTableScript();
		gen._schema = getSchema();
		gen.objectType = getObjectTypeList();
		gen.objects = objectTypeModel.getRows();
		gen.toEditor = isPreviewMode();
		gen.singleFile = isOneFileMode();
		gen.schemaFilter = getPlatformVersion();
		gen.sortScripts = sortDependenciesCheck.isSelected();
		gen.terminateLast = blankLineCheck.isSelected();
		gen.scriptLogins = permissionsCheck.isSelected();
		gen.statementTerminator = getStatementSeparator();
		gen.quoteStart = getQuoteStart();
		gen.quoteEnd = getQuoteEnd();
		gen.scriptHeadParts = dropCheck.isSelected();
		gen.scriptBodyParts = createCheck.isSelected();
		gen.scriptData = insertCheck.isSelected();
		gen.scriptConstraints = permissionsCheck.isSelected();
		return gen;
	}

	/**
	 * The maximum is set before the value on each call, so the bar follows a total that changes
	 * between calls.
	 */
	protected void setProgress(int total, int current) {
		progressBar.setMaximum(total);
		progressBar.setValue(current);
	}
	/**
	 * Integer arithmetic throughout. After 10000 ms with 4 of 20 items done: elapsed 10 s, average
	 * 10000/4 = 2500 ms, items per second 4/10 = 0, estimate (16*2500)/1000 = 40 s. Nothing
	 * changes until at least one item is done and a full second has passed, which also avoids
	 * dividing by zero.
	 */
	protected void updateStats(long startTime, int current, int total) {
		long currentMillis = System.currentTimeMillis() - startTime;
		long currentTime = currentMillis / 1000;
		if (current > 0 && currentTime > 0 && total > 0) {
			_statusLabel.setText(Integer.toString(current) + " / " + Integer.toString(total));
			elapsedLabel.setText(Messages.getFormatted("ScriptGeneratorDialog.Label-TotalSeconds", "{0} s", Long.toString(currentTime)));
			averageLabel.setText(Messages.getFormatted("ScriptGeneratorDialog.Label-AvgMilliseconds", "{0} ms", Long.toString(currentMillis/current)));
			itemsPerSecondLabel.setText(Long.toString(current / currentTime));
			estimateLabel.setText(Messages.getFormatted("ScriptGeneratorDialog.Label-EstimateSeconds", "{0} s", Long.toString((((total - current)*(currentMillis/current)))/1000)));
		}
	}
	/**
	 * Joins the selected type names with a comma and space, for example TABLE and VIEW selected
	 * gives TABLE, VIEW, and an empty string when none is selected. Here first turns true once the
	 * first name has been written, and from then on every name is preceded by the separator.
	 */
	protected String getObjectTypeList() {
		Iterator iter = objectTypeModel.getRows().iterator();
		StringBuilder sb = new StringBuilder();
		boolean first = false;
		while (iter.hasNext()) {
			DbObjectInfo2 item = (DbObjectInfo2)iter.next();
			if (item != null) {
				if (item.isSelected()) {
					if (!first) {
						sb.append(item.getType());
						first = true;
					} else {
						sb.append(", ").append(item.getType());
					}
				}
			}
		}
		return sb.toString();
	}
	/**
	 * Opens the chooser in the last stored folder if it still exists. One-file mode allows only
	 * files; the other modes allow only directories.
	 */
	protected void browseFile() {
		Properties props = ProductSettings.getInstance2().readProperties();
		JFileChooser fc = null;
		String workingDir = props.getProperty("scriptGenerator.lastFile", "");
		if (workingDir.length() > 0) {
			if (new File(workingDir).exists()) {
				fc = new JFileChooser(workingDir);
			} else {
				fc = new JFileChooser();
			}
		} else {
			fc = new JFileChooser();
		}

		boolean oneFile = false;
		if (ONE_FILE_MODE.equals(PropertyComboItem.getSelectedProperty(fileModeCombo))) {
			oneFile = true;
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		} else {
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		int returnVal = fc.showDialog(this, Messages.get("ScriptGeneratorDialog.FileDialogTitle-Select", "Select"));
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			if (file != null) {
				// Stores a chosen directory itself, or the parent of a chosen file, so the next
				// browse starts in that folder.
				if (file.isDirectory()) {
					props.setProperty("scriptGenerator.lastFile", fc.getSelectedFile().getPath());
				} else if (file.isFile()) {
					props.setProperty("scriptGenerator.lastFile", fc.getSelectedFile().getParent());
				}
			}
			ProductSettings.getInstance2();
			ProductSettings.saveSettings();

			// The full absolute path goes into fileField, not the stored folder.
			String path = fc.getSelectedFile().getAbsolutePath();

			// Only in one-file mode, and only when the file name has no dot, is ".txt" added; for
			// example, /home/u/schema becomes /home/u/schema.txt.
			if (fc.getSelectedFile().getName().indexOf(".") == -1) {
				if (!oneFile) { /* nothing to do */ }
				else path += ".txt";
			}

			fileField.setText(path);
		}
	}
	/**
	 * Updates the cache for one type, then rebuilds the object list from the cached lists of all
	 * selected types in row order. Deselecting stores null but keeps the key. Selecting loads from
	 * the database only when no list is cached, so toggling a type again reuses the earlier load
	 * until clear() or reloadObjectList replaces it.
	 */
	protected void onTypeChanged(DbObjectInfo2 node) {
		String type = node.getType();
		boolean selected = node.isSelected();
		if (type != null) {
			if (!selected) {
				typeObjects.put(type, null);
			} else {
				ArrayList objects = (ArrayList)typeObjects.get(type);
				if (objects == null) {
					objects= loadObjects(type);
					typeObjects.put(type, objects);
				}
			}
		}
		ArrayList allItems = new ArrayList();
		// Commits open table edits before the rows' selection states are read below.
		stopCellEditing();
		for (DbObjectInfo2 coll : objectTypeModel.getRows()) {
			if (coll != null) {
				if (coll.isSelected()) {
					ArrayList objects = (ArrayList)typeObjects.get(coll.getType());
					if (objects != null) {
						allItems.addAll(objects);
					}
				}
			}
		}
		objectListModel.setItems(allItems);
	}

	/**
	 * Runs onTypeChanged for each given node in turn, so each call rebuilds the object list; null
	 * input does nothing.
	 */
	final void selectTypes(ArrayList selectedTypes)
	{
		if( selectedTypes != null ) {
			for( DbObjectInfo2 nextNode : (ArrayList<DbObjectInfo2>) selectedTypes ) {
				onTypeChanged(nextNode);
			}
		}
	}
	
	/**
	 * True when any cached list is non-empty. Deselected types map to null, so this means some
	 * selected type has at least one object loaded; it does not look at row selection in the
	 * objects table.
	 */
	private boolean hasSelectedObjects() {
		boolean selected = false;
		for (ArrayList list : (Collection<ArrayList>)typeObjects.values()) {
			if (list != null) {
				if (list.size() > 0) {
					selected = true;
					break;
				}
			}
		}
		return selected;
	}
	/**
	 * Both tables are committed because either may hold an active check-box editor whose value
	 * would otherwise be missed.
	 */
	protected void stopCellEditing() {
		TableCellEditor ed = this.objectTypesTable.getCellEditor();
		if (ed != null) {
			ed.stopCellEditing();
		}
		ed = this.objectsTable.getCellEditor();
		if (ed != null) {
			ed.stopCellEditing();
		}
	}
	/**
	 * Each message becomes its own line. The caret moves to just before the final newline so the
	 * view scrolls to the latest line; document errors are logged instead of thrown.
	 */
	protected void appendMessage(String message) {
		try {
			int offset = messageArea.getDocument().getLength();
			messageArea.getDocument().insertString(offset, message + "\n", null);
			messageArea.setCaretPosition(messageArea.getDocument().getLength() - 1);
		} catch (Exception ev) {
			logger.logError(ev);
		}
	}
	protected String getDatabase() {
		return connectionBar.getDatabase();
	}
	/**
	 * The all-schemas entry is returned as null, which loadObjects reads as a request to load
	 * across all schemas.
	 */
	protected String getSchema() {
		String schema = connectionBar.getSchema();
		if (schema != null && schema.equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL)) {
			schema = null;
		}
		return schema;
	}
	private boolean isInsertSelected() {
		return insertCheck.isSelected();
	}
	protected String getStatementSeparator() {
		return (String) stmtSepCombo.getSelectedItem();
	}
	protected String getQuoteStart() {
		return QuoteOptions.getPrefix(quotedIdCombo);
	}
	protected String getQuoteEnd() {
		return QuoteOptions.getSuffix(quotedIdCombo);
	}
	/**
	 * Both values come from the platform combo, read through LineEnding's two lookups; the
	 * generator receives them as its lineTerminator and schemaFilter.
	 */
	protected String getPlatformName() {
		return LineEnding.lineSeparatorFor(platformCombo);
	}
	protected String getPlatformVersion() {
		return LineEnding.indentedLineSeparatorFor(platformCombo);
	}
	protected boolean isQualifyObjects() {
		return qualifyCheck.isSelected();
	}
	private boolean isFullTableScript() {
		return fullTableCheck.isSelected();
	}
	protected boolean isHeaderIncluded() {
		return headerCheck.isSelected();
	}
	protected TextEncoding encodingOption() {
		return TextEncoding.getSelectedEncoding(encodingCombo);
	}

	/**
	 * Compares the stored mode property, not the displayed text, so translated labels do not
	 * affect the result; no selection gives false.
	 */
	public boolean isPreviewMode() {
		String fileMode = PropertyComboItem.getSelectedProperty(fileModeCombo);
		boolean result = false;
		if (fileMode != null) {
			if (fileMode.equals(PREVIEW_TAB_MODE)){
				result = true;
			}
		}
		return result;
	}

	public boolean isOneFileMode() {
		String fileMode = PropertyComboItem.getSelectedProperty(fileModeCombo);
		boolean result = false;
		if (fileMode != null) {
			if (fileMode.equals(ONE_FILE_MODE)){
				result = true;
			}
		}
		return result;
	}
	private boolean isCreateSelected() {
		return createCheck.isSelected();
	}
	private boolean isDropSelected() {
		return dropCheck.isSelected();
	}
	/**
	 * Empties the cache and the object list and deselects every type, leaving hasSelectedObjects
	 * false.
	 */
	private void clear() {
		typeObjects.clear();
		objectListModel.setItems(null);
		objectTypeModel.setAllSelected(false);
	}
	/**
	 * Returns null when no database is selected; callers treat null as "no objects" for that type.
	 */
	private ArrayList loadObjects(String type) {
		ArrayList result = null;
		String collId = getDatabase();
		String objId = getSchema();
		boolean allSchemas = objId == null;
		if (collId != null && collId.length() > 0) {
			result = DbObjectInfo2.loadObjects(true, type, collId, objId, serverProfile, _conn, allSchemas);
		}
		return result;
	}

	//Component initialization
		public void initComponents() {
			// The tab panels are created first because the later init methods add their content to
			// tabPanels. The database and schema listeners are registered before the constructor
			// selects the initial database and schema.
			initTabs();
			connectionBar.addDatabaseListener(new ScriptGeneratorDialogCheckStateListener(this));
			connectionBar.addSchemaListener(new ScriptGeneratorItemListener(this));
			initObjectsPanel();
			initOptionsPanel();
			initStatusPanel();
			addCloseListener(connectionBar.getDatabaseCombo());
		}
		private void initTabs() {
			// The three base tabs share the TAB_GENERAL icon. The null-icon branch below is used
			// only if an icon lookup returns null.
			tabPanels = new JPanel[titles.length];
			tabPanels[0] = new JPanel(new BorderLayout());
			tabPanels[1] = new JPanel(new BorderLayout());
			tabPanels[2] = new JPanel(new BorderLayout());
			tabIcons = new Icon[titles.length];
			tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
			tabIcons[1] = EditorResources.getIcon("TAB_GENERAL");
			tabIcons[2] = EditorResources.getIcon("TAB_GENERAL");
			//Create Tabs
			tabbedPane = new PaddedTabbedPane();
			int count = getTabCount();
			for (int i = 0; i < count; i++) {
				if(getTabIcon(i) != null) {
					tabbedPane.addTab(getTabTitle(i), getTabIcon(i), getTabPanel(i));
				} else {
					tabbedPane.addTab(getTabTitle(i), getTabPanel(i));
				}
			}
			//Disable Buttons
			previousButton.setEnabled(false);
			tabbedPane.setEnabledAt(1, false);
			tabbedPane.setEnabledAt(2, false);
			//Add button listeners
			nextButton.addActionListener(new ScriptGeneratorDialogNextTabListener(this));
			previousButton.addActionListener(new ScriptGeneratorDialogPreviousTabListener(this));
			closeButton.addActionListener(new ButtonDelegateListener(this));
			JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttonBar.add(closeButton);
			buttonBar.add(previousButton);
			buttonBar.add(nextButton);

			JPanel container = new JPanel(new BorderLayout());
			container.setBorder(new EmptyBorder(10, 10, 10, 10));
			container.add(tabbedPane, BorderLayout.CENTER);
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(container, BorderLayout.CENTER);
			getContentPane().add(buttonBar, BorderLayout.SOUTH);
		}

		/**
		 * Removes index 3 only when present, so calling it without a Preview tab does nothing.
		 */
		protected void removePreviewTab() {
			if (tabbedPane.getTabCount() > 3) {
				tabbedPane.removeTabAt(3);
			}
		}
		
		/**
		 * Each call creates a new editor pane for the profile's SQL dialect and appends a tab, so
		 * this should run only when no Preview tab exists.
		 */
		protected void addPreviewTab() {
			previewPane = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(serverProfile.getRdbms()),true);
			previewPane.buildContextMenu();
			IncrementalFindAction.install(previewPane);
			javax.swing.JComponent c = PaneFactory.getNBEditorWrapComponent(previewPane);			
			JPanel main = new JPanel(new BorderLayout());
			main.add(c, BorderLayout.CENTER);
			tabbedPane.addTab(Messages.get("ScriptGeneratorDialog.TabTitle-Preview", "Preview"), EditorResources.getIcon("TAB_GENERAL"), main);
		}
		
		private void initObjectsPanel() {
			JPanel container = new JPanel(new BorderLayout());
			//Init Types Pane
			objectTypesPane.getViewport().setBackground(Color.white);
			// The types pane sits in a 280-pixel column on the left and the objects pane fills the
			// center at 500 pixels preferred width.
			CheckAllPanel vs = new FlagAction(this, Messages.get("ScriptGeneratorDialog.CheckGroup-ObjectTypes", " Object Types "), objectTypesPane);
			vs.setPreferredSize(new Dimension(280, -1));
			//Init Objects Pane
			objectsTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", objectsFilter.filterHelper);
			objectsFilter.setDisplayComponent(objectsTable);
			objectsPane.getViewport().setBackground(Color.white);
			// Schema Objects Panel
			EditorStateAction op = new EditorStateAction(this,
				Messages.get("ScriptGeneratorDialog.CheckGroup-Objects", " Objects ")
				,objectsPane, objectsFilter.createCountPanel()
			);
			op.setPreferredSize(new Dimension(500, -1));
			container.add(vs, BorderLayout.WEST);
			container.add(op, BorderLayout.CENTER);

			// The type rows come from the server profile and are set before the model listener is
			// added below, so filling them does not trigger that listener.
			ArrayList types = DbObjectInfo2.listAll(serverProfile);
			objectTypeModel.setRows(types);

			objectTypeModel.addTableModelListener(new TableRowListener(this));
			tabPanels[0].setBorder(new EmptyBorder(0, 10, 10, 10));
			tabPanels[0].add(connectionBar, BorderLayout.NORTH);
			tabPanels[0].add(container, BorderLayout.CENTER);
			connectionBar.setOtherComponent(objectsTable);
		}
		/**
		 * Enables or disables the file, browse, encoding and platform controls together; the
		 * save-as mode combo is not included.
		 */
		final void setFieldsEnabled(boolean state) {
			fileLabel.setEnabled(state);
			fileField.setEnabled(state);
			browseButton.setEnabled(state);
			encodingLabel.setEnabled(state);
			encodingCombo.setEnabled(state);

			platformLabel.setEnabled(state);
			platformCombo.setEnabled(state);
		}
		private void initOptionsPanel() {
			// The first mode item is selected here; loadSettings then replaces the choice with the
			// stored mode, falling back to index 0.
			fileModeCombo.addItemArray(new Object [] {
					new PropertyComboItem(ONE_FILE_MODE, Messages.get("ScriptGeneratorDialog.ComboBox-OneFile", "One File"))
					,new PropertyComboItem(ONE_FILE_PER_OBJECT_MODE, Messages.get("ScriptGeneratorDialog.ComboBox-OneFilePerObject", "One File Per Object"))
					,new PropertyComboItem(PREVIEW_TAB_MODE, Messages.get("ScriptGeneratorDialog.ComboBox-PreviewTab", "Preview Tab"))
			});
			stmtSepCombo.addItemList(batchSeparators);
			quotedIdCombo.addItems(QuoteOptions.OPTIONS);
			platformCombo.addItems(LineEnding.ALL_EOLS);
			encodingCombo.addItemArray(TextEncoding.ALL_ENCODINGS);
			browseButton.addActionListener(new ScriptGeneratorDialogBrowseListener(this));
			fileModeCombo.addItemListener(new ScriptTypeListener(this));
			fileModeCombo.setSelectedIndex(0);
			overwriteCheck.setEnabled(false);
			// Three columns: labels, inputs, then a browse column that holds the button only on
			// the file row, padded with empty labels.
			JComponent[][] fileComps = {
				{saveAsLabel, fileLabel, encodingLabel, platformLabel},
				{fileModeCombo, fileField, encodingCombo, platformCombo},
				{new JLabel(), browseButton, new JLabel(), new JLabel()}
			};
			Dimension[] widths = {new Dimension(85, 20), new Dimension(450, 20), new Dimension(25, 20)};
			SizedGridPanel fileSection = new SizedGridPanel(fileComps, widths);
			fileSection.setBorder(new CompoundBorder(
				new EmptyBorder(10, 10, 0, 10)
				,new CompoundBorder(
					new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("ScriptGeneratorDialog.BorderTitle-SaveTo", " Save To "))
					,new EmptyBorder(0, 10, 10, 10))));

			JComponent[][] stmtComps = 
				{
					{stmtSepLabel, quotedIdLabel}
					,{stmtSepCombo, quotedIdCombo}
				};
			Dimension[] cols = {new Dimension(160, 20), new Dimension(160, 20)};
			SizedGridPanel statementSection = new SizedGridPanel(stmtComps, cols);
			// check boxes
			JLabel filler = new JLabel();
			// Each platform gets its own two-row grid of check boxes, padded with a filler label
			// so both rows have the same length. Some options appear in the grid only for some
			// platforms.
			JComponent[][] compReferences = null;
			if (serverProfile.isOracle()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, sortDependenciesCheck, permissionsCheck, storageCheck, embedCommentsCheck} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck, filler}
				};
			} else if (serverProfile.isInformix()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, permissionsCheck, storageCheck, embedCommentsCheck} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck}
				};
			} else if (serverProfile.isSqlServer() || serverProfile.isSybaseAse()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, sortDependenciesCheck, permissionsCheck, identityInsertCheck, storageCheck, embedCommentsCheck} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck, filler, filler}
				};
			} else if (serverProfile.isDb2Luw()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, sortDependenciesCheck, permissionsCheck, identityInsertCheck, storageCheck, embedCommentsCheck} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck, procNameCheck, filler}
				};
			} else if (serverProfile.isDb2iSeries()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, embedCommentsCheck, filler, filler} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck}
				};
			} else if (serverProfile.isMySql()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, permissionsCheck, storageCheck, embedCommentsCheck} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck}
				};
			} else if (serverProfile.isSybaseAnywhere() || serverProfile.isSybaseIq() || serverProfile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, permissionsCheck, storageCheck, embedCommentsCheck} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck}
				};
			} else if (serverProfile.isDerby()) {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, embedCommentsCheck, filler, filler} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck}
				};
			} else {
				compReferences = new JComponent[][] {
						{createCheck, dropCheck, headerCheck, permissionsCheck, embedCommentsCheck, filler} 
						,{fullTableCheck, conditionalDropCheck, insertCheck, qualifyCheck, blankLineCheck, overwriteCheck}
				};
			}
			// Identity insert is shown only for SQL Server, Sybase ASE and DB2 LUW, storage only
			// for the platforms listed in the next test, and specific procedure names only for DB2
			// LUW. createGenerator checks visibility for these three, so the hidden ones have no
			// effect.
			if (!serverProfile.isSqlServer() && !serverProfile.isSybaseAse() && !serverProfile.isDb2Luw()) {
				identityInsertCheck.setVisible(false);
			}
			if (!serverProfile.isOracle() && !serverProfile.isInformix() && !serverProfile.isSqlServer() && !serverProfile.isSybaseAse() && !serverProfile.isDb2Luw() && !serverProfile.isMySql() && !serverProfile.isSybaseAnywhere() && !serverProfile.isSybaseIq() && !serverProfile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
				storageCheck.setVisible(false);
			}
			if (!serverProfile.isDb2Luw()) {
				procNameCheck.setVisible(false);
			}
			Dimension[] colWidths = {new Dimension(320, 20), new Dimension(320, 20)};
			SizedGridPanel ob = new SizedGridPanel(compReferences, colWidths);
			
			JComponent[] components = { statementSection, ob};
			ComponentGroup topSection = new ComponentGroup(components);
			topSection.setBorder(new CompoundBorder(
				new EmptyBorder(10, 10, 10, 10)
				,new CompoundBorder(
					new TitledPaddedBorder(
						new EtchedBorder(EtchedBorder.LOWERED),
						Messages.get("ScriptGeneratorDialog.BorderTitle-ScriptFormat", " Scripting Format ")
						)
					,new EmptyBorder(0, 10, 10, 10))));

			tabPanels[1].add(fileSection, BorderLayout.NORTH);
			tabPanels[1].add(topSection, BorderLayout.CENTER);
		}

		/**
		 * Builds the Status tab: the progress bar and statistics grid on top and the message log
		 * below. The statistics labels are the fields that updateStats writes.
		 */
		private void initStatusPanel() {
			JLabel statusLabel = new JLabel(Messages.get("ScriptGeneratorDialog.Label-Status", "Status:"));
			JLabel elapsedLbl = new JLabel(Messages.get("ScriptGeneratorDialog.Label-ElapsedTime", "Elapsed Time:"));
			JLabel remainingLbl = new JLabel(Messages.get("ScriptGeneratorDialog.Label-RemainingTime", "Remaining Time:"));
			JLabel averageLbl = new JLabel(Messages.get("ScriptGeneratorDialog.Label-AverageTime", "Avg Item Time:"));
			JLabel minutesLbl = new JLabel(Messages.get("ScriptGeneratorDialog.Label-ItemsSeconds", "Items/Second:"));
			
			JComponent[][] lines = {
				{statusLabel, elapsedLbl, remainingLbl, averageLbl, minutesLbl}
				,{_statusLabel, elapsedLabel, estimateLabel, averageLabel, itemsPerSecondLabel}
			};
			Dimension[] widths = {new Dimension(140, 15), new Dimension(250, 15)};
			SizedGridPanel stats = new SizedGridPanel(lines, widths);
			stats.setBorder(new EmptyBorder(5, 5, 5, 5));

			JPanel progressPanel = new JPanel();
			progressPanel.setLayout(new GridLayout(2, 1));
			progressPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			progressPanel.add(progressBar, BorderLayout.NORTH);
			progressPanel.add(stats, BorderLayout.CENTER);
			messageArea.buildContextMenu();
			JPanel messagePane = new JPanel();
			messagePane.setLayout(new BorderLayout());
			messagePane.setBorder(new EmptyBorder(10, 10, 10, 10));
			messagePane.add(new JLabel(Messages.get("ScriptGeneratorDialog.Label-ImportMessages", "Import Messages")), BorderLayout.NORTH);
			messagePane.add(new JScrollPane(messageArea), BorderLayout.CENTER);
			JComponent[] components = {progressPanel, stats};
			ComponentGroup statusPanel = new ComponentGroup(components, messagePane);
			importPanel.setLayout(new BorderLayout());
			importPanel.add(statusPanel, BorderLayout.CENTER);
			importPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			tabPanels[2].add(importPanel, BorderLayout.CENTER);
		}
		/**
		 * Every value falls back to a default when absent. The separator is applied only if it is
		 * one of batchSeparators; otherwise the combo keeps its current item. The file mode falls
		 * back to the first entry when the stored value matches none.
		 */
		private void loadSettings() {
			String fileMode = OptionSettings.getProperty(SCRIPTGEN_NOOFFILES, "");
			String encodingName = OptionSettings.getProperty(SCRIPTGEN_ENCODENAME, "");
			String platformName = OptionSettings.getProperty(SCRIPTGEN_PLATNAME, "");
			String separator = OptionSettings.getProperty(SCRIPTGEN_STATEMENT_SEP, "GO");
			String quoteIdentifier = OptionSettings.getProperty(SCRIPTGEN_QUOTEIDENTIFIER, "\"");
			String selectedFile = OptionSettings.getProperty(SCRIPTGEN_SELECTED_FILE, "");
			boolean generateCreate = OptionSettings.getPropertyBool(SCRIPTGEN_GENERATECREATE, true);
			boolean generateDrop = OptionSettings.getPropertyBool(SCRIPTGEN_GENERATEDROP, true);
			boolean includeHeader = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDEHEADER, true);
			boolean overwrite = OptionSettings.getPropertyBool(SCRIPTGEN_OVERWRITE, false);
			boolean scriptFullTable = OptionSettings.getPropertyBool(SCRIPTGEN_SCRIPTFULLTABLE, true);
			boolean includeInserts = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDEINSERTS, false);
			boolean qualifyObjects = OptionSettings.getPropertyBool(SCRIPTGEN_QUALIFYOBJECTS, true);
			boolean sortDependencies = OptionSettings.getPropertyBool(SCRIPTGEN_SORT_DEPENDENCIES, false);
			boolean includeBlank = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDE_BLANK, false);
			boolean identityInsert = OptionSettings.getPropertyBool(SCRIPTGEN_IDENTITY_INSERT, true);
			boolean specificProcNames = OptionSettings.getPropertyBool(SCRIPTGEN_USE_SPECIFIC_PROC_NAMES, true);
			boolean includePermissions = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDE_PERMISSIONS, false);
			boolean includeStorage = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDE_STORAGE, false);
			boolean conditionalDrop = OptionSettings.getPropertyBool(SCRIPTGEN_USE_CONDITIONAL_DROP, false);
			boolean embedComments = OptionSettings.getPropertyBool(SCRIPTGEN_EMBED_COMMENTS, false);
			TextEncoding.selectEncoding(encodingCombo, encodingName);
			PropertyComboItem.selectItem(fileModeCombo, fileMode, 0);
			platformCombo.setSelectedItem(LineEnding.fromProperty(platformName));
			if (batchSeparators.contains(separator)) {
				stmtSepCombo.selectText(separator);
			}
			PropertyComboItem.selectValue(quotedIdCombo, quoteIdentifier);
			fileField.setText(selectedFile);
			createCheck.setSelected(generateCreate);
			dropCheck.setSelected(generateDrop);
			headerCheck.setSelected(includeHeader);
			overwriteCheck.setSelected(overwrite);
			fullTableCheck.setSelected(scriptFullTable);
			insertCheck.setSelected(includeInserts);
			qualifyCheck.setSelected(qualifyObjects);
			sortDependenciesCheck.setSelected(sortDependencies);
			blankLineCheck.setSelected(includeBlank);
			identityInsertCheck.setSelected(identityInsert);
			procNameCheck.setSelected(specificProcNames);
			permissionsCheck.setSelected(includePermissions);
			storageCheck.setSelected(includeStorage);
			conditionalDropCheck.setSelected(conditionalDrop);
			embedCommentsCheck.setSelected(embedComments);
		}

		/**
		 * Property keys used by both loadSettings and saveSettings; renaming one drops the stored
		 * value for users who already have one.
		 */
		public final static String SCRIPTGEN_SELECTED_FILE = "scriptGenDialog.selected.file";
		public final static String SCRIPTGEN_NOOFFILES = "scriptGenDialog.no.of.files";
		public final static String SCRIPTGEN_ENCODENAME = "scriptGenDialog.encode.name";
		public final static String SCRIPTGEN_PLATNAME = "scriptGenDialog.plat.name";
		public final static String SCRIPTGEN_QUOTEIDENTIFIER = "scriptGenDialog.quote.identifier";
		public final static String SCRIPTGEN_STATEMENT_SEP = "scriptGenDialog.statement.separator";
		public final static String SCRIPTGEN_GENERATECREATE = "scriptGenDialog.generate.create";
		public final static String SCRIPTGEN_GENERATEDROP = "scriptGenDialog.generate.drop";
		public final static String SCRIPTGEN_INCLUDEHEADER = "scriptGenDialog.include.header";
		public final static String SCRIPTGEN_OVERWRITE = "scriptGenDialog.overwrite";
		public final static String SCRIPTGEN_SCRIPTFULLTABLE = "scriptGenDialog.script.full.table";
		public final static String SCRIPTGEN_INCLUDEINSERTS = "scriptGenDialog.include.inserts";
		public final static String SCRIPTGEN_QUALIFYOBJECTS = "scriptGenDialog.qualify.objects";
		public final static String SCRIPTGEN_SORT_DEPENDENCIES = "scriptGenDialog.sort.dependencies";
		public final static String SCRIPTGEN_INCLUDE_BLANK = "scriptGenDialog.include.blank";
		public final static String SCRIPTGEN_IDENTITY_INSERT = "scriptGenDialog.identity.insert";
		public final static String SCRIPTGEN_USE_SPECIFIC_PROC_NAMES = "scriptGenDialog.use.specific.proc.names";
		public final static String SCRIPTGEN_INCLUDE_PERMISSIONS = "scriptGenDialog.include.permissions";
		public final static String SCRIPTGEN_INCLUDE_STORAGE = "scriptGenDialog.include.storage";
		public final static String SCRIPTGEN_USE_CONDITIONAL_DROP = "scriptGenDialog.use.conditional.drop";
		public final static String SCRIPTGEN_EMBED_COMMENTS = "scriptGenDialog.embed.comments";

		/**
		 * Writes every option back, including the file path, the mode property and the hidden
		 * platform-specific check boxes, and then saves the settings. nextTab calls this just
		 * before generation starts, so abandoned dialogs store nothing.
		 */
		private void saveSettings() {
			Properties props = ProductSettings.getInstance2().readProperties();
			props.setProperty(SCRIPTGEN_SELECTED_FILE, fileField.getText());
			props.setProperty(SCRIPTGEN_NOOFFILES, PropertyComboItem.getSelectedProperty(fileModeCombo));
			props.setProperty(SCRIPTGEN_ENCODENAME, TextEncoding.getSelectedCode(encodingCombo));
			props.setProperty(SCRIPTGEN_PLATNAME, PropertyComboItem.getSelectedProperty(platformCombo));
			props.setProperty(SCRIPTGEN_QUOTEIDENTIFIER, PropertyComboItem.getSelectedProperty(quotedIdCombo));
			props.setProperty(SCRIPTGEN_STATEMENT_SEP, (String)stmtSepCombo.getSelectedItem());
			props.setProperty(SCRIPTGEN_GENERATECREATE, String.valueOf(createCheck.isSelected()));
			props.setProperty(SCRIPTGEN_GENERATEDROP, String.valueOf(dropCheck.isSelected()));
			props.setProperty(SCRIPTGEN_INCLUDEHEADER, String.valueOf(headerCheck.isSelected()));
			props.setProperty(SCRIPTGEN_OVERWRITE, String.valueOf(overwriteCheck.isSelected()));
			props.setProperty(SCRIPTGEN_SCRIPTFULLTABLE, String.valueOf(fullTableCheck.isSelected()));
			props.setProperty(SCRIPTGEN_INCLUDEINSERTS, String.valueOf(insertCheck.isSelected()));
			props.setProperty(SCRIPTGEN_QUALIFYOBJECTS, String.valueOf(qualifyCheck.isSelected()));
			props.setProperty(SCRIPTGEN_SORT_DEPENDENCIES, String.valueOf(sortDependenciesCheck.isSelected()));
			props.setProperty(SCRIPTGEN_INCLUDE_BLANK, String.valueOf(blankLineCheck.isSelected()));
			props.setProperty(SCRIPTGEN_IDENTITY_INSERT, String.valueOf(identityInsertCheck.isSelected()));
			props.setProperty(SCRIPTGEN_USE_SPECIFIC_PROC_NAMES, String.valueOf(procNameCheck.isSelected()));
			props.setProperty(SCRIPTGEN_INCLUDE_PERMISSIONS, String.valueOf(permissionsCheck.isSelected()));
			props.setProperty(SCRIPTGEN_INCLUDE_STORAGE, String.valueOf(storageCheck.isSelected()));
			props.setProperty(SCRIPTGEN_USE_CONDITIONAL_DROP, String.valueOf(conditionalDropCheck.isSelected()));
			props.setProperty(SCRIPTGEN_EMBED_COMMENTS, String.valueOf(embedCommentsCheck.isSelected()));
			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
		}
	/**
	 * Counts only the titled tabs; a Preview tab added later is not included.
	 */
	public int getTabCount() {
		return titles.length;
	}
	public String getTabTitle(int index) {
		return titles[index];
	}
	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}
	public Icon getTabIcon(int index) {
		return tabIcons[index];
	}
	/**
	 * Registers a window listener that takes this window and the given component; initComponents
	 * passes the database combo.
	 */
	public void addCloseListener(JComponent component) {
		addWindowListener(new WindowFocusOpener(this, component));
	}
}
