/*
 * Wizard dialog that turns objects of a DiagramModel into DDL scripts. The General tab filters the
 * model's tables by database and schema and lists tables, views or indexes for each checked type,
 * caching each type's list in typeObjects. The Options tab collects the output mode, path,
 * encoding, line ending, separator, quoting and format flags. On Next from Options, goNext
 * validates and saves the settings, and startGeneration copies every choice into an
 * ErScriptGeneratorThread, which reports back through message, addStatusEntry and
 * onOperationFinished. The running flag and activeOperation tie the buttons and the cancel and
 * close handling to the one active run.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

/**
 * Three-step wizard over a diagram model: General (0) picks objects, Options (1) sets the output,
 * Status (2) shows the run, and a Preview tab (3) exists only after a successful preview-mode run.
 * Only the current tab is kept enabled, so the user moves between tabs through Next and Previous
 * rather than by clicking tabs.
 */
public class ERScriptGeneratorDialog extends BaseDialog2 {

	/**
	 * Placeholder entry at index 0 of the database box; getDatabase compares by text and turns it
	 * into null, meaning no database filter.
	 */
	public static final String ALL_DATABASES = 
		Messages.get("ERScriptGeneratorDialog.ALL_DATABASES", "<All Databases>");
	/**
	 * Placeholder entry at index 0 of the schema box; getSchema turns it into null, meaning no
	 * schema filter.
	 */
	public static final String   ALL_SCHEMAS = 
		Messages.get("ERScriptGeneratorDialog.ALL_SCHEMA", "<All Schemas>");
	/**
	 * The diagram the dialog reads: it supplies the database and schema names for the boxes, the
	 * tables that fetchObjects filters, the settings object each run gets and the MIME type of the
	 * preview editor.
	 */
	private DiagramModel model;
	
	// components
	private PaddedTabbedPane tabbedPane;
	/**
	 * Cache of fetched objects per type key ("TABLE", "VIEW", "INDEX"). A null value means the
	 * type is unchecked or not yet fetched.
	 */
	private HashMap<String, ArrayList> typeObjects = new HashMap<String, ArrayList>();
	/**
	 * Identity of the current run; onOperationFinished ignores callbacks from any other thread,
	 * including one that was cancelled.
	 */
	ErScriptGeneratorThread activeOperation;
	/**
	 * True from startGeneration until the active thread's callback or cancelRunning; confirmClose
	 * and the last line of goNext read it to decide whether closing cancels and whether Previous
	 * is usable.
	 */
	private boolean running;
	// buttons
	private AutoSizeButton nextButton;
	/**
	 * closeButton doubles as Cancel while a run is active: goNext sets its text to Cancel, and the
	 * finish and cancel paths set it back to Close.
	 */
	protected AutoSizeButton previousButton, closeButton;
	// general
	private StrictComboBox databaseBox, schemaBox;
	/**
	 * Holds the three type rows built in createGeneralPanel; whichever rows are selected decide
	 * which cached lists make up the objects table.
	 */
	ObjectSelectionTableModel objectTypeModel;
	private JTable objectTypeTable;
	
	/**
	 * Lists the objects of the checked types; only the objects the user checks here are passed to
	 * the generator, and hasSelectedObjects gates Next on them.
	 */
	SelectedObjectTableModel objectsModel;
	private JTable objectsTable;
	// options
	private JLabel saveAsLabel = new JLabel(Messages.get( 
			"ERScriptGeneratorDialog.Label-SaveAs", 
			"Save as:")); 
	/**
	 * Each item carries ONE_FILE_MODE, PER_OBJECT_MODE or PREVIEW_MODE as its property; that
	 * property, not the shown label, is what gets compared and saved.
	 */
	StrictComboBox outputModeBox = new StrictComboBox();
	JLabel fileLabel = new JLabel(Messages.get( 
			"ERScriptGeneratorDialog.Label-File", 
			"File:"));
	/**
	 * Holds a file path in one-file mode and a directory otherwise; it is saved under
	 * SCRIPTGEN_SELECTED_FILE and passed to the thread as _fileName without trimming, while
	 * validateOutput checks the trimmed text.
	 */
	protected JTextField outputPathField = new JTextField();
	private AutoSizeButton browseButton = new AutoSizeButton(Messages.get( 
			"ERScriptGeneratorDialog.Label-Browse", 
			"&Browse")); 
	
	private JLabel encodingLabel = new JLabel(Messages.get( 
			"ERScriptGeneratorDialog.Label-Encoding", 
			"Encoding:")); 
	private StrictComboBox encodingBox = new StrictComboBox();
	
	private JLabel platformLabel = new JLabel(Messages.get( 
			"ERScriptGeneratorDialog.Label-Platform", 
			"Platform:")); 
	private StrictComboBox platformBox = new StrictComboBox();
	private JLabel	quoteLabel = new JLabel(Messages.get( 
			"ERScriptGeneratorDialog.Label-QuotedIdentifier", 
			"Object Quoted Identifier:")); 
	private StrictComboBox quoteBox = new StrictComboBox();
	private JLabel	separatorLabel = new JLabel(Messages.get( 
			"ERScriptGeneratorDialog.Label-StmtSeparator", 
			"Statement Separator:")); 
	private StrictComboBox separatorBox = new StrictComboBox();
	
	/**
	 * Both are protected, and goNext refuses to start a run when both are unchecked.
	 */
	protected JCheckBox 
		createCheck = new JCheckBox(Messages.get( 
				"ERScriptGeneratorDialog.CheckBox-GenCREATE", 
				"Generate the CREATE"), true), 
		dropCheck   = new JCheckBox(Messages.get( 
				"ERScriptGeneratorDialog.CheckBox-GenDROP", 
				"Generate the DROP"), true);
	private JCheckBox headerCheck = new JCheckBox(Messages.get( 
			"ERScriptGeneratorDialog.CheckBox-IncludeHeader", 
			"Include Descriptive Header"), true);
	JCheckBox overwriteCheck = new JCheckBox(Messages.get( 
				"ERScriptGeneratorDialog.CheckBox-OverwriteExistScript", 
				"Overwrite Existing Script(s)"), false);
	private JCheckBox fullTableCheck = new JCheckBox(Messages.get( 
				"ERScriptGeneratorDialog.CheckBox-TablesScriptFull", 
				"Tables: Script full table (Constraints)"), true),
		qualifyCheck   = new JCheckBox(Messages.get( 
				"ERScriptGeneratorDialog.CheckBox-QualifyObjects", 
				"Qualify Objects"), true);
	protected JCheckBox blankLineCheck = new JCheckBox(Messages.get( 
			"ERScriptGeneratorDialog.IncludeBlankLine", 
			"Include blank line between statements"), false);
	/**
	 * Not added to any panel in this class; its checked state is still loaded, saved and, when
	 * visible, passed to the thread.
	 */
	protected JCheckBox specificProcCheck =  new JCheckBox(Messages.get( 
			"ERScriptGeneratorDialog.CheckBox-SpecificProcName", 
			"Use specific procedure name for file name"));
	
	// preview
	protected SqlEditorPane2 previewEditor;
	// status
	protected ProgressPanel statusPanel;
	// constants
	private static final String
		ONE_FILE_MODE = "ONE_FILE", PER_OBJECT_MODE = "PER_OBJ", PREVIEW_MODE = "PREVIEW";
	// separators
	private static ArrayList separators = new ArrayList();

	// settings IDs
	public static final String
	    SCRIPTGEN_SELECTED_FILE         = "erScriptGenerator.selected.file",
		SCRIPTGEN_NOOFFILES             = "erScriptGenerator.no.of.files", 
		SCRIPTGEN_ENCODENAME            = "erScriptGenerator.encode.name", 
		SCRIPTGEN_PLATNAME              = "erScriptGenerator.plat.name", 
		SCRIPTGEN_QUOTEIDENTIFIER       = "erScriptGenerator.quote.identifier", 
		SCRIPTGEN_STATEMENT_SEP         = "erScriptGenerator.statement.separator",
		SCRIPTGEN_GENERATECREATE        = "erScriptGenerator.generate.create",
		SCRIPTGEN_GENERATEDROP          = "erScriptGenerator.generate.drop",
		SCRIPTGEN_INCLUDEHEADER         = "erScriptGenerator.include.header",
		SCRIPTGEN_OVERWRITE             = "erScriptGenerator.overwrite",
		SCRIPTGEN_SCRIPTFULLTABLE       = "erScriptGenerator.script.full.table",
		SCRIPTGEN_QUALIFYOBJECTS        = "erScriptGenerator.qualify.objects",
		SCRIPTGEN_INCLUDE_BLANK         = "erScriptGenerator.include.blank",
		SCRIPTGEN_USE_SPECIFIC_PROC_NAMES = "erScriptGenerator.use.specific.proc.names";
	
	static {
		// The separators list is static and filled once for the class; separatorBox shows it in
		// this order, so GO comes first, and loadSettings accepts only a stored separator found in
		// it.
		separators.add("GO");
		separators.add("/");
		separators.add(";");
	}
	
	public ERScriptGeneratorDialog(Frame frame, DiagramModel model) {
		super(frame, Messages.get(
				"ERScriptGeneratorDialog.dialog.title", 
				"Generate Script from Diagram"),740,  550, false);
		setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
		addWindowListener(new ERScriptGeneratorDialogCloseAdapter(this));
		
		this.model = model;
		
		// buttons
		this.nextButton = new AutoSizeButton(Messages.get("ERScriptGeneratorDialog.Btn-Next", "&Next >>"));
		nextButton.addActionListener(new ActionInvoker(this));
		this.previousButton = new AutoSizeButton(Messages.get("ERScriptGeneratorDialog.Btn-Previous", "<< &Previous"));
		// Previous starts disabled because the wizard opens on tab 0.
		this.previousButton.setEnabled(false);
		this.previousButton.addActionListener(new PresenterListener(this));
		this.closeButton = new AutoSizeButton(Messages.get("ERScriptGeneratorDialog.Btn-Close", "&Close"));
		this.closeButton.addActionListener(new ERScriptGeneratorDialogCloseListener(this));
		
		// status panel
		statusPanel = new NodeAdapter(this);
		
		// body
		tabbedPane = new PaddedTabbedPane();
		tabbedPane.addTab(Messages.get("ERScriptGeneratorDialog.TabTitle-General", "General"), 
				EditorResources.getIcon("TAB_GENERAL"), 
				createGeneralPanel());
		tabbedPane.addTab(Messages.get("ERScriptGeneratorDialog.TabTitle-Options", "Options"),
				EditorResources.getIcon("TAB_GENERAL"),
				createOptionsPanel());
		tabbedPane.addTab(Messages.get("ERScriptGeneratorDialog.TabTitle-Status", "Status"),
				EditorResources.getIcon("TAB_GENERAL"),
				statusPanel);
		// Options and Status start disabled and are enabled one at a time by goNext.
		tabbedPane.setEnabledAt(1, false);
		tabbedPane.setEnabledAt(2, false);
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel.add(tabbedPane, BorderLayout.CENTER);
		// bottom
		JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottomPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
		bottomPanel.add(closeButton);
		bottomPanel.add(previousButton);
		bottomPanel.add(nextButton);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		
		// Runs last because it writes into combos and checks built by the panel methods and
		// overrides the defaults they set, such as output mode index 0.
		loadSettings();
	}
	
	/**
	 * Builds the General tab, with the database and schema filters on top, the type checklist on
	 * the left and the objects checklist in the centre; the item listener is attached to both
	 * boxes before their initial selection is set.
	 */
	private JPanel createGeneralPanel() {
		// event listener
		ERScriptGeneratorDialogSchemaComboListener selectionListener = new ERScriptGeneratorDialogSchemaComboListener(this);
		
		// database and schema
		databaseBox = new StrictComboBox(model.getDatabaseNames());
		// The placeholder goes first so that setSelectedIndex(0) below means "all databases".
		databaseBox.insertItem(0, ALL_DATABASES);
		databaseBox.setStrict(true);
		addCloseListener(databaseBox);
		
		schemaBox = new StrictComboBox(model.getSchemaNames());
		schemaBox.setStrict(true);
		schemaBox.insertItemAt(ALL_SCHEMAS, 0);
		
		// TableLayout sizes: -2 is the preferred size, -1 fills what is left and 0.6 takes that
		// fraction of the space, so the label column fits its text, the combo column takes 60
		// percent and both rows take their preferred height.
		double[] hBars = {
				-2, 0.6, -1	
		}, vBars = {
			-2, -2
		};
		JPanel dbPanel = new JPanel(new TableLayout(hBars, vBars)), 
				selectionPanel;
		((TableLayout) dbPanel.getLayout()).setHGap(3);
		((TableLayout) dbPanel.getLayout()).setVGap(6);
		dbPanel.setBorder(new EmptyBorder(6, 0, 6, 0));
		dbPanel.add(new JLabel(Messages.get("ERScriptGeneratorDialog.Label-Database", "Database:")), "0,0"); 
		dbPanel.add(databaseBox,  "1,0");
		dbPanel.add(new JLabel(Messages.get("ERScriptGeneratorDialog.Label-Schema", "Schema:")),   "0,1"); 
		dbPanel.add(schemaBox,    "1,1");
		
		// top panel
		ArrayList types = new ArrayList();
		// Each row pairs a display name with the type key that typeObjects and fetchObjects use;
		// these keys must match the strings tested in fetchObjects, or the type yields an empty
		// list.
		types.add(new DbObjectInfo2(SchemaStrings.tables, "TABLE"));
		types.add(new DbObjectInfo2(SchemaStrings.views,  "VIEW"));
		types.add(new DbObjectInfo2(SchemaStrings.indexes, "INDEX"));
		objectTypeModel = new ObjectSelectionTableModel(types);
		DataTablePanel typeScrollPane = DataTablePanel.create(objectTypeModel, true, objectTypeModel.getColumnModel());
		objectTypeTable = typeScrollPane.getMainTable();
		typeScrollPane.initExtras();
		// With AUTO_RESIZE_LAST_COLUMN, only the last column absorbs width changes.
		objectTypeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		typeScrollPane.getViewport().setBackground(Color.white); 
		objectTypeModel.addTableModelListener(new ERScriptGeneratorDialogTableModelListener(this));
		CheckAllPanel typesPanel = new GrantToggleAction(this,
				Messages.get("ERScriptGeneratorDialog.CheckGroup-ObjectTypes", " Object Types "), 
				typeScrollPane);
		typesPanel.setPreferredSize(new Dimension(280, -1));
		
		objectsModel = new SelectedObjectTableModel();
		DataTablePanel objectsScrollPane = DataTablePanel.create(objectsModel, true, objectsModel.getColumnModel3());
		objectsTable = objectsScrollPane.getMainTable();
		objectsScrollPane.initExtras();
		objectsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		FilterableTableField filterField = objectsScrollPane.getModelBundle();
		// Binds the quick-filter action key on the objects table to the filter field's helper; the
		// same field also supplies the count panel shown with the objects group below.
		objectsTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", filterField.filterHelper);
		filterField.setDisplayComponent(objectsTable);
		objectsScrollPane.getViewport().setBackground(Color.white);
		
		databaseBox.addItemListener(selectionListener);
		schemaBox.addItemListener(selectionListener);
		
		// Both boxes start on their placeholder, so fetchObjects initially searches every database
		// and schema.
		databaseBox.setSelectedIndex(0);
		schemaBox.setSelectedIndex(0);
		ERScriptGeneratorDialogCheckAllPanel objectsPanel = new ERScriptGeneratorDialogCheckAllPanel(this,
				Messages.get("ERScriptGeneratorDialog.CheckGroup-Objects", " Objects "), 
				objectsScrollPane, 
				filterField.createCountPanel());
		objectsPanel.setPreferredSize(new Dimension(500, -1));
		
		selectionPanel = new JPanel(new BorderLayout());
		selectionPanel.add(typesPanel, BorderLayout.WEST);
		selectionPanel.add(objectsPanel, BorderLayout.CENTER);
		
		JPanel generalPanel = new JPanel(new BorderLayout());
		generalPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
		generalPanel.add(dbPanel, BorderLayout.NORTH);
		generalPanel.add(selectionPanel, BorderLayout.CENTER);
		
		return generalPanel;
	}

	/**
	 * Fills the option boxes, wires the browse and output-mode handlers and lays out two titled
	 * groups, Save To and Scripting Format.
	 */
	private JPanel createOptionsPanel() {
		// combo boxes
		outputModeBox.addItemArray(new Object[] {
			new PropertyComboItem(ONE_FILE_MODE, 
					Messages.get("ERScriptGeneratorDialog.ComboBox-OneFile", 
							"One File")),
					new PropertyComboItem(PER_OBJECT_MODE,
							Messages.get("ERScriptGeneratorDialog.ComboBox-OneFilePerObject",
									"One File Per Object")),
							new PropertyComboItem(PREVIEW_MODE, 
									Messages.get("ERScriptGeneratorDialog.ComboBox-PreviewTab",
											"Preview Tab"))
		});
		// The same static list feeds this box in every dialog instance.
		separatorBox.addItemList(separators);
		quoteBox.addItems(QuoteOptions.OPTIONS);
		platformBox.addItems(LineEnding.ALL_EOLS);
		encodingBox.addItemArray(TextEncoding.ALL_ENCODINGS);

		// buttons
		browseButton.addActionListener(new ERScriptGeneratorDialogBrowseListener(this));
		
		// listeners
		outputModeBox.addItemListener(new OutputModeListener(this));
		
		// set defaults
		outputModeBox.setSelectedIndex(0);
		
		// Always disabled here; loadSettings still restores its checked state, which is passed to
		// the generator thread.
		overwriteCheck.setEnabled(false);

		// output panel
		double[] hBars = { -2, -1, -2 }, vBars = { -2, -2, -2, -2 };
		// Three columns, with the label at preferred width, the field filling the rest and the
		// browse button at preferred width, over four rows for mode, file, encoding and platform.
		JPanel outputPanel = new JPanel(new TableLayout(hBars, vBars));
		((TableLayout) outputPanel.getLayout()).setHGap(3);
		((TableLayout) outputPanel.getLayout()).setVGap(6);
		outputPanel.add(saveAsLabel,        "0,0");
		outputPanel.add(outputModeBox,      "1,0");
		outputPanel.add(fileLabel,          "0,1");
		outputPanel.add(outputPathField,	"1,1");
		outputPanel.add(browseButton,       "2,1");
		outputPanel.add(encodingLabel,      "0,2");
		outputPanel.add(encodingBox,        "1,2");
		outputPanel.add(platformLabel,      "0,3");
		outputPanel.add(platformBox,        "1,3");
		outputPanel.setBorder(new CompoundBorder(
				new EmptyBorder(10, 10, 0, 10),
				new CompoundBorder(
						new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
								Messages.get("ERScriptGeneratorDialog.BorderTitle-SaveTo", 
										" Save To ")), 
								new EmptyBorder(0, 10, 10, 10))));

		// separator and quote panel
		JComponent[][] components = {{separatorLabel, quoteLabel}, {separatorBox, quoteBox}};
		Dimension[] dims = {new Dimension(160, 20), new Dimension(200, 20)};
		SizedGridPanel base = new SizedGridPanel(components, dims);
		// params panel
		double[] hax = {-2, -2, 0.3}, vax = {-2, -2, -2, -2, -1};
		// Two checkbox columns at preferred width plus a 0.3 share of the width; the 30-pixel
		// vertical gap spaces the checkbox rows, and the last row fills the remaining height.
		JPanel paramsPanel = new JPanel(new TableLayout(hax, vax));
		((TableLayout) paramsPanel.getLayout()).setHGap(6);
		((TableLayout) paramsPanel.getLayout()).setVGap(30);
		paramsPanel.setBorder(new EmptyBorder(15, 5, 10, 10));
		paramsPanel.add(createCheck, "0,0");
		paramsPanel.add(dropCheck,  "0,1");
		paramsPanel.add(headerCheck, "0,2");
		paramsPanel.add(fullTableCheck, "1,0");
		paramsPanel.add(qualifyCheck,   "1,1");
		paramsPanel.add(blankLineCheck, "1,2");
		paramsPanel.add(overwriteCheck, "1,3");
		// misc panel
		JPanel miscPanel= new JPanel(new BorderLayout());
		miscPanel.add(base, BorderLayout.NORTH);
		miscPanel.add(paramsPanel, BorderLayout.CENTER);
		miscPanel.setBorder(new CompoundBorder(
				new EmptyBorder(10, 10, 10, 10),
				new CompoundBorder(
						new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
								Messages.get("ERScriptGeneratorDialog.BorderTitle-ScriptFormat", 
										" Scripting Format ")), 
										new EmptyBorder(0, 10, 10, 10))));
		// final panel
		JPanel optionsPanel = new JPanel(new BorderLayout());
		optionsPanel.add(outputPanel, BorderLayout.NORTH);
		optionsPanel.add(miscPanel, BorderLayout.CENTER);
		
		return optionsPanel;
	}
	
	@Override
	public String getName() {
		return "ERScriptGeneratorDialog";
	}
	
	private boolean isRunning() {
		return running;
	}
	
	/**
	 * Stops the active thread, shows a cancel message and restores the buttons, then clears
	 * running in every case; with no active thread it only clears the flag and shows no message.
	 */
	private void cancelRunning() {
		if (activeOperation != null) {
			message(Messages.get("ERScriptGeneratorDialog.Msg-OperationCancelled",
					"Operation Cancelled."));
			activeOperation.cancelOperation();
			statusPanel.stop();
			activeOperation = null;
			closeButton.setText(ButtonStrings.CLOSE);
			previousButton.setEnabled(true);
		}
		running = false;
	}
	
	/**
	 * Returns false while a run is active, so the window stays open.
	 */
	public boolean closeWindow() {
		return confirmClose();
	}
	
	@Override
	public void close() {
		// close always cancels any run first; confirmClose reaches it only when idle, so in that
		// case it just stops the status panel and closes.
		cancelRunning();
		statusPanel.stop();
		super.close();
	}
	
	/**
	 * While running, a confirmed Cancel stops the run but still returns false, so the dialog stays
	 * open and a second close is needed. When idle, the dialog closes and true is returned.
	 */
	final boolean confirmClose() {
		if (isRunning()) {
			if (DialogUtils.showOptionDialog(this, 
					Messages.get("ERScriptGeneratorDialog.Msg-CancelConfirm",
							"Are you sure you want to cancel the script generation?"),
							Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-CancelConfirm", 
									"Cancel"),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
				cancelRunning();
			}
			return false;
		} else {
			close();
			return true;
		}
	}
	
	/**
	 * The text is trimmed, so whitespace-only paths count as empty. In ONE_FILE_MODE the path
	 * names a file. In any other mode it names a directory, since preview mode never reaches this
	 * method from goNext. An existing directory only produces an information message and still
	 * passes.
	 */
	private boolean validateOutput() {
		String path = outputPathField.getText().trim();
		if (isOneFilePerMode()) {
			if (path == null || path.length() == 0) {
				DialogUtils.showMessageWithTitle(this, 
						Messages.get("ERScriptGeneratorDialog.Msg-SelectGenFile",
								"Please select the file to be generated."),
						Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-SelectGenFile", 
								"Script Generation"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			try {
				validateFilePath(path);
			} catch (TitledException3 ex) {
				DialogUtils.showMessageWithTitle(this, ex.getMessage(), 
						ex.getTitle(), ex.getSeverity());
				// Focus returns to the path field so the user can correct the path at once.
				outputPathField.requestFocus();
				return false;
			}
		} else { // other modes
			if (path == null || path.length() == 0) {
				DialogUtils.showMessageWithTitle(this, 
						Messages.get("ERScriptGeneratorDialog.Msg-SelectGenDir",
								"Please select the directory to contain the generated scripts."),
								Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-SelectGenDir", 
										"Script Generation"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			// Only an existing path is checked here; a directory that does not exist yet passes
			// without being created.
			File file = new File(path);
			if (file.exists()) {
				if (!file.isDirectory()) {
					DialogUtils.showMessageWithTitle(this, 
							Messages.get("ERScriptGeneratorDialog.Msg-InvalidGenDir",
									"The chosen file exists and is not a directory"),
									Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-InvalidGenDir", 
											"Script Generation"), JOptionPane.WARNING_MESSAGE);
					return false;
				} else  {
					DialogUtils.showMessageWithTitle(this, 
							Messages.get("ERScriptGeneratorDialog.Msg-ExistingGenDir", "The directory already exists"),
							Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-ExistingGenDir", 
									"Script Generation"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
		return true;
	}
	
	/**
	 * Moves one tab back, enabling the target tab before disabling the current one. Previous turns
	 * off once the target is tab 0, which covers selected 0 or 1.
	 */
	final void goPrevious() {
		nextButton.setEnabled(true);
		int selected = tabbedPane.getSelectedIndex();
		if (selected > 0) {
			// Example from tab 2: tab 1 is enabled and selected, then tab 2 is disabled, so
			// exactly one tab stays enabled.
			tabbedPane.setEnabledAt(selected - 1, true);
			tabbedPane.setSelectedIndex(selected - 1);
			tabbedPane.setEnabledAt(selected, false);
		}
		if (selected <= 1) {
			previousButton.setEnabled(false);
		}
	}

	/**
	 * Next from tab 0 requires at least one checked object. Next from tab 1 validates, persists
	 * settings and starts the thread, then falls through to the tab switch and lands on Status.
	 * onOperationFinished calls this again from tab 2. It only advances when a Preview tab was
	 * added, because otherwise tab 2 is the last one.
	 */
	protected void goNext() {
		int selected = tabbedPane.getSelectedIndex();
		switch (selected) {
		case 0:
			if (!hasSelectedObjects()) {
				DialogUtils.showMessageWithTitle(this, 
						Messages.get("ERScriptGeneratorDialog.Msg-SelectScriptObj",
								"Please select one or more objects to be scripted."),
						Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-SelectScriptObj",
								"Script Generation"), JOptionPane.WARNING_MESSAGE);
				return;
			}
			break;
		case 1:
			if ((!isGenerateCreate()) && (!isGenerateDrop())) {
				DialogUtils.showMessageWithTitle(this, 
						Messages.get("ERScriptGeneratorDialog.Msg-SelectCREATEDROP",
								"Please select Generate CREATE, Generate DROP, or both."),
						Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-SelectCREATEDROP",
								"Script Generation"), JOptionPane.WARNING_MESSAGE);
				return;
			}
			// Preview mode writes no files, so its path is never checked.
			if (!isPreviewMode()) {
				if (!validateOutput())
					return;
			}
			// The buttons are set for a running job before the thread starts; startGeneration sets
			// running, so the switch below still moves from tab 1 to Status (1 < 2 with three
			// tabs), and the last line keeps Previous off.
			previousButton.setEnabled(false);
			nextButton.setEnabled(false);
			closeButton.setText(ButtonStrings.CANCEL);
			statusPanel.clearLog();
			// A Preview tab left from an earlier run would sit at index 3, so it is dropped before
			// a new run.
			removePreviewTab();
			// start generating script
			saveSettings();
			startGeneration();
			break;
		// On the Preview tab Next has nowhere to go, since 3 is the last index, so Next is
		// disabled and Previous is offered.
		case 3:
			previousButton.setEnabled(true);
			nextButton.setEnabled(false);
			break;
		}
		// Advances only when a later tab exists: from tab 2 with four tabs, after the Preview tab
		// is added, it moves to 3; from tab 2 with three tabs it stays.
		if (selected < tabbedPane.getTabCount() - 1) {
			tabbedPane.setEnabledAt(selected + 1, true);
			tabbedPane.setSelectedIndex(selected + 1);
			tabbedPane.setEnabledAt(selected, false);
		}
		// Previous stays off while a run is active, for example right after starting from tab 1,
		// and is on otherwise.
		previousButton.setEnabled(!isRunning());
	}
	
	
	/**
	 * The remembered folder uses its own key, "scriptGenerator.lastFile", separate from
	 * SCRIPTGEN_SELECTED_FILE, and is used only if it still exists. For a picked file its parent
	 * folder is remembered.
	 */
	final void browseOutput() {
		JFileChooser chooser = null;
		// Settings are read fresh, and this same Properties object is written back after a choice,
		// together with the new folder.
		Properties properties = ProductSettings.getInstance2().readProperties();
		String lastFile = properties.getProperty("scriptGenerator.lastFile", "");
		
		File dir = null;
		// An empty stored value also starts the chooser in its default directory.
		if (lastFile.length() > 0) {
			dir = new File(lastFile);
			if(dir.exists()) {
				chooser = new JFileChooser(lastFile);
			} else {
				chooser = new JFileChooser();
			}
		} else {
			chooser = new JFileChooser();
		}
		
		boolean isOneFile = true;
		// ONE_FILE_MODE asks for a file; every other mode asks for a directory.
		if (ONE_FILE_MODE.equals(PropertyComboItem.getSelectedProperty(outputModeBox))) {
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		} else {
			isOneFile = false;
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		int returnVal = chooser.showDialog(this,
				Messages.get("ERScriptGeneratorDialog.FileDialogTitle-Select", "Select"));
		// Cancel leaves both the path field and the stored folder unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) {	
			File f = chooser.getSelectedFile();
			if (f != null) {
				if (f.isDirectory()) {
					properties.setProperty("scriptGenerator.lastFile", chooser.getSelectedFile().getPath());
				} else if(f.isFile()) {
					properties.setProperty("scriptGenerator.lastFile", chooser.getSelectedFile().getParent());
				}
			}
			// Settings are saved as soon as a choice is approved, apart from the wizard's later
			// saveSettings.
			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
				// set the file
			String path = chooser.getSelectedFile().getAbsolutePath();
			// Checks the file name only. For example, /out.v2/script becomes /out.v2/script.txt.
			if (chooser.getSelectedFile().getName().indexOf(".") == -1 && isOneFile)
				path += ".txt";
			outputPathField.setText(path);
		}
	}
	
	// private methods
	protected void onObjectTypeChanged(DbObjectInfo2 typeNode) {
		// Commits a pending checkbox edit so the models reflect it before they are read.
		stopCellEditing();
		// A checked type is fetched only when its cache entry is null; since unchecking nulls the
		// entry, checking a type again always refetches under the current filters, while a repeat
		// call for an already checked type reuses its list.
		String type = typeNode.getType();
		boolean isSelected = typeNode.isSelected();
		// A null type skips the cache update, but the object list below is still rebuilt.
		if (type != null) {
			if (!isSelected)
				typeObjects.put(type, null);
			else {
				if (typeObjects.get(type) == null)
					typeObjects.put(type, fetchObjects(type));
			}
		}
		// The list is rebuilt from the caches of all checked types in row order, for example
		// tables then indexes when both are checked, so a change to one type does not refetch the
		// others.
		ArrayList list = new ArrayList();
		for (DbObjectInfo2 node : objectTypeModel.getRows()) {
			if (node != null && node.isSelected()) {
				ArrayList list0 = typeObjects.get(node.getType());
				if (list0 != null)
					list.addAll(list0);
			}
		}
		objectsModel.setObjects(list);
	}
	
	/**
	 * Unlike onObjectTypeChanged, this refetches every checked type and replaces the cached lists,
	 * so they follow the current database and schema selection. If the type table has no rows, the
	 * object list is left as it is.
	 */
	protected void refreshObjectList() {
		stopCellEditing();
		ArrayList list = new ArrayList();
			// refresh all checked types
		ArrayList checkList = objectTypeModel.getRows();
		if (checkList != null) {
			for (DbObjectInfo2 node : (ArrayList<DbObjectInfo2>) checkList) {
				if (node != null && node.isSelected()) {
					String type = node.getType();
					// Unchecked types keep their entry, which onObjectTypeChanged has already set
					// to null.
					ArrayList list0 = fetchObjects(type);
					typeObjects.put(type, list0);
					if (list0 != null)
						list.addAll(list0);
				}
			}
			objectsModel.setObjects(list);
		}
	}
	
	/**
	 * A null database or schema from the placeholders widens the search. An unknown type yields an
	 * empty list, never null.
	 */
	private ArrayList fetchObjects(String type) {
		// The box selections are read on each call, so the result follows the filter in force at
		// call time.
		String database = getDatabase();
		String schema   = getSchema();
		Table[] tables  = model.findTables(database, schema, false);
		ArrayList list   = new ArrayList();
		// Tables are filtered by isSelectable2 and views by isTemporary, both on the same Table
		// array. Indexes are gathered from every table found.
		if (type.equals("TABLE")) {
			for (Table table : tables) {
				if (table.isSelectable2())
					list.add(table);
			}
		} else if (type.equals("VIEW")) {
			for (Table table : tables) {
				if (table.isTemporary())
					list.add(table);
			}
		} else if (type.equals("INDEX")) {
			for (Table table : tables) {
				IndexNode[] indexes = table.getIndexes();
				// Indexes come from every table findTables returns, without the isSelectable2
				// filter used for the TABLE type.
				for (IndexNode index : indexes)
					list.add(index);
			}
		}
		return list;
	}
	
	/**
	 * Replays onObjectTypeChanged for each given row in order, so each checked row is fetched when
	 * uncached and the object list is rebuilt once per row; a null list does nothing.
	 */
	final void selectObjectTypes(ArrayList list) {
		if (list != null) {
			for (DbObjectInfo2 node : (ArrayList<DbObjectInfo2>) list)
				onObjectTypeChanged(node);
		}
	}
	
	/**
	 * Counts objects checked in the Objects table, not the rows listed.
	 */
	private boolean hasSelectedObjects() {
		return objectsModel.getSelectedObjects().size() > 0;
	}
	
	/**
	 * Both tables may hold an open editor. Stopping them commits the value instead of losing it.
	 */
	protected void stopCellEditing() {
		TableCellEditor editor;
		editor = objectTypeTable.getCellEditor();
		if (editor != null) editor.stopCellEditing();
		editor = objectsTable.getCellEditor();
		if (editor != null) editor.stopCellEditing();		
	}
	
	/**
	 * Shows the text in the status panel; the cancel, error and completion messages all go through
	 * here.
	 */
	public void message(String message) {
		statusPanel.message(message);
	}
	/**
	 * Returns null for the placeholder, which fetchObjects and the generator take as no database
	 * filter.
	 */
	protected String getDatabase() {
		String database = databaseBox.getSelectedString();
		if (ALL_DATABASES.equals(database))
			return null;
		return database;
	}
	
	protected String getSchema() {
		String schema = schemaBox.getSelectedString();
		if (ALL_SCHEMAS.equals(schema))
			schema = null;
		return schema;
	}
	
	/**
	 * One of GO, / or ; from the static list, passed to the thread as separator.
	 */
	protected String getSeparator() {
		return (String) separatorBox.getSelectedItem();
	}
	
	/**
	 * The prefix and suffix of the quote style chosen in quoteBox go to the thread as terminator
	 * and delimiter.
	 */
	protected String getQuoteStart() {
		return QuoteOptions.getPrefix(quoteBox);
	}
	
	protected String getQuoteEnd() {
		return QuoteOptions.getSuffix(quoteBox);
	}
	
	/**
	 * Two line-ending strings from the platform box: this one goes to the thread as newline, and
	 * getPlatformCode goes to it as dialect.
	 */
	protected String getPlatformName() {
		return LineEnding.lineSeparatorFor(platformBox);
	}
	
	protected String getPlatformCode() {
		return LineEnding.indentedLineSeparatorFor(platformBox);
	}
	
	protected boolean isQualifyObjects() {
		return qualifyCheck.isSelected();
	}
	
	private boolean isFullTableScript() {
		return fullTableCheck.isSelected();
	}
	
	protected boolean isIncludeHeader() {
		return headerCheck.isSelected();
	}
	
	protected TextEncoding getEncoding() {
		return TextEncoding.getSelectedEncoding(encodingBox);
	}
	
	/**
	 * Null-safe: with no selection, this and isOneFilePerMode both return false.
	 */
	public boolean isPreviewMode() {
		String property = PropertyComboItem.getSelectedProperty(outputModeBox);
		if (property == null || !property.equals(PREVIEW_MODE)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * True only for ONE_FILE_MODE ("One File"), not for the per-object mode.
	 */
	public boolean isOneFilePerMode() {
		String property = PropertyComboItem.getSelectedProperty(outputModeBox);
		if (property == null || !property.equals(ONE_FILE_MODE)) {
			return false;
		} else {
			return true;
		}
	}
	
	private boolean isGenerateCreate() {
		return this.createCheck.isSelected();
	}

	private boolean isGenerateDrop() {
		return this.dropCheck.isSelected();
	}
	
	/**
	 * Resets the cache, the object list and every type checkbox together, so no cached list
	 * outlives its unchecked type.
	 */
	private void clear() {
		this.typeObjects.clear();
		objectsModel.setObjects(null);
		objectTypeModel.setAllSelected(false);
	}
	
	protected void removePreviewTab() {
		// Index 3 is only ever the Preview tab, since the first three tabs are fixed.
		if (tabbedPane.getTabCount() > 3)
			tabbedPane.removeTabAt(3);
	}
	
	/**
	 * Builds a new editor for each run, using the model context's MIME type. The caret is set to 0
	 * so the script shows from the top.
	 */
	protected void addPreviewTab(String sql) {
		JPanel previewPanel = new JPanel(new BorderLayout());
		// Each call builds a new editor, so previewEditor always refers to the editor of the
		// latest Preview tab.
		previewEditor = PaneFactory.createNBEditorPane(model.getContext().getMimeType(), true);
		previewEditor.buildContextMenu();
		previewEditor.setText(sql);
		previewEditor.setCaretPosition(0);
		IncrementalFindAction.install(previewEditor);
		previewPanel.add(PaneFactory.getNBEditorWrapComponent(previewEditor), BorderLayout.CENTER);
		tabbedPane.addTab(Messages.get("ERScriptGeneratorDialog.TabTitle-Preview", "Preview"), 
				EditorResources.getIcon("TAB_GENERAL"), previewPanel);
		// The focus request goes to the editor; the tab itself is selected afterward by goNext in
		// onOperationFinished.
		previewEditor.requestFocusInWindow();
	}
	
	/**
	 * Toggles the path, browse, encoding and platform controls together. The output-mode box and
	 * the format options are left untouched.
	 */
	final void setOutputEnabled(boolean enabled) {
		fileLabel.setEnabled(enabled);
		outputPathField.setEnabled(enabled);
		browseButton.setEnabled(enabled);
		
		encodingLabel.setEnabled(enabled);
		encodingBox.setEnabled(enabled);
		
		platformLabel.setEnabled(enabled);
		platformBox.setEnabled(enabled);
	}
	
	/**
	 * Reads each stored option with a default and pushes it into the controls. The defaults are GO
	 * as separator, a double quote as identifier quote and an empty path, with CREATE, DROP,
	 * header, full table, qualify and the specific procedure name on, and overwrite and blank line
	 * off.
	 */
	private void loadSettings() {
		String numOfFiles = OptionSettings.getProperty(SCRIPTGEN_NOOFFILES, ""),
		encodeName = OptionSettings.getProperty(SCRIPTGEN_ENCODENAME, ""),
		platName   = OptionSettings.getProperty(SCRIPTGEN_PLATNAME, ""),
		separator  = OptionSettings.getProperty(SCRIPTGEN_STATEMENT_SEP, "GO"),
		qIdentifier= OptionSettings.getProperty(SCRIPTGEN_QUOTEIDENTIFIER, "\""),
		filePath   = OptionSettings.getProperty(SCRIPTGEN_SELECTED_FILE, "");
		boolean create = OptionSettings.getPropertyBool(SCRIPTGEN_GENERATECREATE, true),
		drop       = OptionSettings.getPropertyBool(SCRIPTGEN_GENERATEDROP, true), 
		header     = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDEHEADER, true),
		overwrite  = OptionSettings.getPropertyBool(SCRIPTGEN_OVERWRITE, false),
		full       = OptionSettings.getPropertyBool(SCRIPTGEN_SCRIPTFULLTABLE, true),
		quailfy    = OptionSettings.getPropertyBool(SCRIPTGEN_QUALIFYOBJECTS, true),
		blank      = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDE_BLANK, false),
		pName      = OptionSettings.getPropertyBool(SCRIPTGEN_USE_SPECIFIC_PROC_NAMES, true);
		TextEncoding.selectEncoding(encodingBox, encodeName);
		// numOfFiles holds the saved mode property, such as ONE_FILE or PREVIEW, which is matched
		// against the item properties, with 0 passed alongside it.
		PropertyComboItem.selectItem(outputModeBox, numOfFiles, 0);
		platformBox.setSelectedItem(LineEnding.fromProperty(platName));
		// A stored separator outside the list is ignored, leaving the box on its current
		// selection.
		if (separators.contains(separator)) {
			separatorBox.selectText(separator);
		}
		// quoteBox is matched by the stored quote text, which saveSettings took from the selected
		// item's property.
		PropertyComboItem.selectValue(quoteBox, qIdentifier);
		outputPathField.setText(filePath);
		createCheck.setSelected(create);
		dropCheck.setSelected(drop);
		headerCheck.setSelected(header);
		overwriteCheck.setSelected(overwrite);
		fullTableCheck.setSelected(full);
		qualifyCheck.setSelected(quailfy);
		blankLineCheck.setSelected(blank);
		specificProcCheck.setSelected(pName);
	}
	
	/**
	 * Writes the current option values into the shared settings Properties under the SCRIPTGEN
	 * keys and saves them; goNext calls it just before starting a run, so a cancelled or failed
	 * run still keeps its options.
	 */
	private void saveSettings() {
		Properties properties = ProductSettings.getInstance2().readProperties();
		properties.setProperty(SCRIPTGEN_SELECTED_FILE, outputPathField.getText());
		// The mode's property is stored rather than its label, so loadSettings can match it in any
		// language.
		properties.setProperty(SCRIPTGEN_NOOFFILES, 
				PropertyComboItem.getSelectedProperty(outputModeBox));
		properties.setProperty(SCRIPTGEN_ENCODENAME, 
				TextEncoding.getSelectedCode(encodingBox));
		properties.setProperty(SCRIPTGEN_PLATNAME, 
				PropertyComboItem.getSelectedProperty(platformBox));
		properties.setProperty(SCRIPTGEN_QUOTEIDENTIFIER, 
				PropertyComboItem.getSelectedProperty(quoteBox));
		// The separator is stored as its shown text, which loadSettings checks against the static
		// list.
		properties.setProperty(SCRIPTGEN_STATEMENT_SEP, (String) separatorBox.getSelectedItem());
		properties.setProperty(SCRIPTGEN_GENERATECREATE, String.valueOf(createCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_GENERATEDROP, String.valueOf(dropCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_INCLUDEHEADER, String.valueOf(headerCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_OVERWRITE, String.valueOf(overwriteCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_SCRIPTFULLTABLE, String.valueOf(fullTableCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_QUALIFYOBJECTS, String.valueOf(qualifyCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_INCLUDE_BLANK, String.valueOf(blankLineCheck.isSelected()));
		properties.setProperty(SCRIPTGEN_USE_SPECIFIC_PROC_NAMES, String.valueOf(specificProcCheck.isSelected()));
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
	
	// utility methods
	/**
	 * Registers a window listener bound to the given component.
	 * @param component the component handled by the listener
	 */
	public void addCloseListener(JComponent component) {
		addWindowListener(new ERScriptGeneratorDialogFocusOnOpenListener(this, component));
	}
	
	/**
	 * Validates the given path and throws an exception if something is wrong.
	 * Otherwise, does nothing.  Missing parent directories are created; if the
	 * file does not exist, the file itself is not checked.
	 * 
	 * @param path a path
	 * @throws TitledException3 an exception with description of error
	 */
	public static void validateFilePath(String path) throws TitledException3 {
		if (path == null || path.length() < 1) {
			throw new TitledException3(Messages.get("ERScriptGeneratorDialog.Msg-SpecifyPath",
					"You must specify a path name to save the results."),
					Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-FileName", "File Name"), 
					JOptionPane.ERROR_MESSAGE);
		}
			
		// Missing parent directories are created before any check, and they stay even if a later
		// check throws.
		FileOutputStream out = null;
		File file = new File(path);
		File dir = file.getParentFile();
		// A bare name such as out.sql has a null parent, so no folder creation happens for it.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// check for existing file
		if (file.exists()) {
			if (!file.canWrite()) {
				throw new TitledException3(Messages.getFormatted("ERScriptGeneratorDialog.Msg-AccessDenied",
						"The file '{0}' is read-only. Access was denied",
						file.getAbsolutePath()),
						Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-AccessDenied", "Access Denied"), 
						JOptionPane.ERROR_MESSAGE);
			}
			
			// A writable directory passes the canWrite test, so it is reported here instead.
			if (file.isDirectory()) {
				throw new TitledException3(Messages.getFormatted("ERScriptGeneratorDialog.Msg-FileIsDir", 
						"The file '{0}' is a Directory.",
						file.getAbsolutePath()),
						Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-InvalidFile", "Invalid File"), 
						JOptionPane.ERROR_MESSAGE);
			}
			
			try {
				// Opened in append mode so probing an existing file never truncates it; the stream
				// is closed at once. Any open failure is reported as the file being in use.
				out = new FileOutputStream(path, true);
			} catch (Exception e) {
				throw new TitledException3(Messages.getFormatted("ERScriptGeneratorDialog.Msg-FileUsedByApp",
						"The file '{0}' is in use by another application and cannot be accessed.",
						file.getAbsolutePath()),
						Messages.get("ERScriptGeneratorDialog.OptionPaneTitle-OpenFile", "Open File"), 
						JOptionPane.ERROR_MESSAGE);
			}
			// The probe stream is closed right after a successful open; a file that does not exist
			// is never opened, so this check creates no file.
			GuiUtils.closeQuietly(out);
		}
	}

	/**
	 * Progress updates from the thread go straight to the status panel.
	 */
	protected void addStatusEntry(ProgressModel progress) {
		statusPanel.updateProgress(progress);
	}
	
	/**
	 * Only the active thread's callback acts. On success in preview mode the Preview tab is added
	 * first, so goNext has a tab to advance to.
	 */
	public void onOperationFinished(Thread t, String error) {
		if (activeOperation == t) {
			// running is cleared before goNext, so its last line enables Previous again.
			running = false;
			statusPanel.stop();
			// On error there is no tab change; the user stays on Status with Previous enabled.
			if (error != null) {
				message(Messages.getFormatted("ERScriptGeneratorDialog.message.error",
						"Error Occurred: {0}", error));
			} else {
				message(Messages.get("ERScriptGeneratorDialog.message.completed",
						"Completed."));
				if (isPreviewMode()) {
					// takeScript is called only on success in preview mode, and its text becomes
					// the Preview tab.
					addPreviewTab(activeOperation.takeScript());
				}
				goNext();
			}
			closeButton.setText(ButtonStrings.CLOSE);
			previousButton.setEnabled(true);
		}
	}
	
	protected void startGeneration() {
		// Each run gets a new settings object from the model, and every option is copied into the
		// thread's fields here, so edits on the Options tab during a run do not reach it.
		ConnectionProfile ds = model.newSettings();
		// Receives the objects checked at start time; later changes to the table do not affect
		// this run.
		ErScriptGeneratorThread thread = 
			new ErScriptGeneratorThread(this, ds, objectsModel.getSelectedObjects());
		// A null database or schema from the placeholders is passed on as it is.
		thread._database = getDatabase();
		thread.encoding = getEncoding();
		thread.newline = getPlatformName();
		thread._fileName = outputPathField.getText();
		thread.writeHeader = isIncludeHeader();
		thread.createOnly = isGenerateCreate();
		thread.includeDrops = isGenerateDrop();
		// Also requires the checkbox to be visible, not just selected.
		thread.unusedFlag = specificProcCheck.isVisible() && specificProcCheck.isSelected();
		// Always true, regardless of the quote style chosen; the chosen prefix and suffix are
		// passed separately below.
		thread.quoteNames = true;
		thread.useSchemaPrefix = isQualifyObjects();
		thread.includeConstraints = isFullTableScript();
		thread._schema = getSchema();
		// Preview mode and ONE_FILE_MODE are passed as two separate flags, and at most one of them
		// can be true.
		thread.singleFile = isPreviewMode();
		thread.combinedOutput = isOneFilePerMode();
		thread.dialect = getPlatformCode();
		thread.utf8Output = blankLineCheck.isSelected();
		thread.separator = getSeparator();
		thread.terminator = getQuoteStart();
		thread.delimiter = getQuoteEnd();
		thread.dropIfExists = dropCheck.isSelected();
		thread.commentOut = createCheck.isSelected();
		thread.overwriteFiles = overwriteCheck.isSelected();
		// Assigned before start so the finishing thread's callback matches activeOperation.
		// running is set before start for the same reason.
		activeOperation = thread;
		running = true;
		// The status panel starts before the thread does; cancelRunning, close or the finish
		// callback stops it.
		statusPanel.start();
		activeOperation.start();
	}
}
