/*
 * A four-tab wizard window that reads a delimited or fixed-width text file, shows up to 20 sample
 * rows, maps the file's columns to the columns of a chosen database table, and hands everything to
 * an ImportThread. That thread then runs the inserts on the connection, writes INSERT statements
 * to a file, or returns them as text for a Preview tab. The step methods and goNext/goPrevious
 * keep exactly one tab enabled at a time. populateCombos walks down from database to schema to
 * table to column info. Saved options are read from OptionSettings once the layout exists and
 * written through ProductSettings just before each import starts. The thread reports back through
 * accept, which re-enables the buttons and, for a preview, adds and shows the Preview tab.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Implements ValueCallback so that startImport can register the window itself as the
 * ImportThread's resultSink, which makes accept the completion callback of every run.
 */
public class ImportDialog extends PersistentFrame implements ValueCallback {
    /**
     * The destination combo holds these three shared instances and every check compares them by
     * identity, so only these objects, not copies, may go into it. The first constructor argument
     * is the property string written under import.dialog.destination.
     */
    static final PropertyComboItem importOption = new PropertyComboItem("Import into Database", Messages.get("ImportDialog.Option-ImportToDB", "Import into Database"));
    static final PropertyComboItem saveInsertOption = new PropertyComboItem("Save INSERT statements into file", Messages.get("ImportDialog.Option-SaveINSERT", "Save INSERT statements into file"));
    static final PropertyComboItem previewInsertOption = new PropertyComboItem("Preview INSERT statements", Messages.get("ImportDialog.Option-PreviewINSERT", "Preview INSERT statements"));
    /**
     * Filled by the static block at the end of the class. loadSettings selects a saved separator
     * only when it is one of these entries, so any other stored text is ignored.
     */
    private static ArrayList statementSeparators = new ArrayList();
    private JLabel dateLabel = new JLabel(Messages.get("ImportDialog.Label-Date", "Date:"));
    private JLabel timeLabel = new JLabel(Messages.get("ImportDialog.Label-Time", "Time:"));
    private JLabel dateTimeLabel = new JLabel(Messages.get("ImportDialog.Label-DateTime", "Date & Time:"));
    private JLabel decimalLabel = new JLabel(Messages.get("ImportDialog.Label-DecimalSymbol", "Decimal Symbol:"));
    /**
     * Enabled only for the two INSERT-statement destinations, through setDestinationEnabled.
     */
    private StrictComboBox statementSeparatorCombo;
    /**
     * These three combos are made editable in buildOptionsTab. Their current text, typed or
     * selected, is read with getEditorOrSelectedItem and delocalized before it reaches
     * SimpleDateFormat.
     */
    StrictComboBox dateFormatCombo = new StrictComboBox(DateFormatChars.DATE_PATTERNS, false);
    StrictComboBox timeFormatCombo = new StrictComboBox(DateFormatChars.TIME_PATTERNS, false);
    StrictComboBox dateTimeFormatCombo = new StrictComboBox(DateFormatChars.DATETIME_PATTERNS, false);
    /**
     * startImport uses this text only when, after trimming, it is exactly one character; anything
     * else falls back to '.'.
     */
    private JTextField decimalField = new JTextField(".");
    /**
     * Column metadata of the selected table, set by populateCombos(3) or loadSampleFromFile and
     * handed to the importer. It may be null when neither has run for the current table.
     */
    private TableInfo2 tableInfo;
    /**
     * True from the moment startImport launches the thread until accept runs or the user confirms
     * a cancel. While it is set, confirmClose asks before closing.
     */
    private boolean importRunning;
    private boolean ready;
    private JSplitPane sampleSplitPane;
    private JLabel _statusLabel;
    private SqlEditorPane2 messageArea;
    private JProgressBar progressBar;
    private JLabel elapsedLabel;
    private JLabel remainingLabel;
    private JLabel avgRowTimeLabel;
    private JLabel rowsPerSecondLabel;
    /**
     * Tab indexes are fixed by build order: 0 General, 1 Format, 2 Options, 3 Status. The Preview
     * tab, when present, is always index 4.
     */
    PaddedTabbedPane tabs;
    private JPanel formatPanel;
    /**
     * Shared cell editor for column 2 of columnInfoTable. loadSampleFromFile refills it with
     * "<empty>" followed by the sample file's column names.
     */
    private JComboBox columnMappingCombo;
    private JScrollPane columnInfoScroll;
    /**
     * startImport casts this table's model to ColumnMappingModel, so it must hold one when an
     * import starts.
     */
    private JTable columnInfoTable;
    private JScrollPane sampleScroll;
    private JTable sampleTable;
    private JTable optionsSampleTable;
    private JScrollPane optionsSampleScroll;
    /**
     * Sample shown on the General tab after a file is chosen. sampleTable serves the Format tab
     * and optionsSampleTable the Options tab.
     */
    JTable generalSampleTable;
    private JLabel tableColumnInfoLabel;
    private JLabel sampleFileColumnsLabel;
    private JLabel databaseLabel;
    private JLabel schemaLabel;
    private JLabel tableLabel;
    /**
     * The three combos form a cascade. Their selections feed populateCombos, loadSampleFromFile
     * and startImport, and listeners on each react to changes.
     */
    StrictComboBox databaseCombo;
    StrictComboBox schemaCombo;
    StrictComboBox tableCombo;
    private JButton browseTableButton;
    private StrictComboBox delimiterCombo;
    private StrictComboBox quoteCombo;
    private StrictComboBox quotedIdentifierCombo;
    /**
     * Comma-separated column widths, read only when the fixed-width radio is selected. See
     * parseFixedWidths.
     */
    JTextField fixedWidthsField;
    private JRadioButton delimitedRadio;
    JRadioButton fixedWidthRadio;
    private JCheckBox firstRowCheck;
    private JCheckBox setNullCheck;
    private JCheckBox identityInsertCheck;
    private JLabel filenameLabel;
    private JTextField saveFileField;
    JTextField importFileField;
    private AutoSizeButton browseImportButton;
    private AutoSizeButton browseSaveButton;
    private AutoSizeButton nextButton;
    private AutoSizeButton previousButton;
    private AutoSizeButton closeButton;
    StrictComboBox destinationCombo;
    /**
     * Stays null until addPreviewTab first runs, and is replaced by a new editor each time a
     * preview completes.
     */
    private SqlEditorPane2 previewEditor;
    private StrictComboBox encodingCombo;
    private StrictComboBox platformCombo;
    protected JLabel dateSampleLabel;
    protected JLabel dateOnlySampleLabel;
    protected JLabel timeSampleLabel;
    private Action rootPaneAction;
    private Action closeAction;
    ConnectionProfile connectionInfo;
    /**
     * The connection used for metadata lookups and passed unchanged to the ImportThread for direct
     * inserts.
     */
    Connection _conn;
    /**
     * One flag for the whole life of the window. startImport resets it to false before each run,
     * and a confirmed cancel or closeFrame sets it to true.
     */
    private final ImportDialogCancelFlag cancelToken;
    private ImportDialogOptionListener optionListener;
    /**
     * When true, confirmClose hands the connection to AsyncConnectionCloser after the frame
     * closes.
     */
    private boolean ownsConnection;
    /**
     * Fallback for populateCombos(3) when readColumnsChecked returns null. Keys are database,
     * schema and object joined by dots, so database "sales", schema "dbo" and table "orders" give
     * "sales.dbo.orders".
     */
    HashMap<String, TableInfo2> tableCache;
    
    /**
     * Fields are created first, then the connection fields are stored before initLayout. This
     * order is required because building the tabs calls connectionInfo (identity-insert
     * visibility) and populateCombos(0), which both use the connection. loadSettings must follow
     * initLayout because it fills the combos that the layout creates.
     */
    public ImportDialog(final Frame parentFrame, final ConnectionProfile connectionInfo, final Connection conn, final String database, final String schemaName, final String table, final boolean ownsConnection) {
        super(Messages.get("ImportDialog.DialogTitle", "Import Data"));
        this._statusLabel = new JLabel();
        this.messageArea = new SqlEditorPane2();
        this.progressBar = new JProgressBar();
        this.elapsedLabel = new JLabel(" ");
        this.remainingLabel = new JLabel(" ");
        this.avgRowTimeLabel = new JLabel(" ");
        this.rowsPerSecondLabel = new JLabel(" ");
        this.tabs = new PaddedTabbedPane();
        this.formatPanel = new JPanel();
        this.previewEditor = null;
        this.dateSampleLabel = new JLabel();
        this.dateOnlySampleLabel = new JLabel();
        this.timeSampleLabel = new JLabel();
        this.cancelToken = new ImportDialogCancelFlag(this);
        this.optionListener = new ImportDialogOptionListener(this);
        this.tableCache = new HashMap<String, TableInfo2>();
        // Default size 620 by 660, placed relative to the parent frame, with a 600 by 580 floor.
        BaseDialog2.reSize(this, parentFrame, 620, 660);
        this.setMinimumSize(600, 580);
        this.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
        this.connectionInfo = connectionInfo;
        this._conn = conn;
        this.ownsConnection = ownsConnection;
        this.initLayout();
        this.loadSettings();
        // Preselection runs from database to schema to table, so each name is looked up after the
        // level above it is set. Null or empty names leave that level's current selection.
        if (database != null && database.length() > 0) {
            this.databaseCombo.selectText(database);
        }
        if (schemaName != null && schemaName.length() > 0) {
            this.schemaCombo.selectText(schemaName);
        }
        if (table != null && table.length() > 0) {
            this.tableCombo.selectText(table);
        }
    }
    
    @Override
    public String getName() {
        return "ImportDialog";
    }
    
    @Override
    public void accept(final Object obj) {
        this.previousButton.setEnabled(true);
        this.closeButton.setEnabled(true);
        this.closeButton.setText(Messages.get("ImportDialog.Btn-FinishedClose", "&Close"));
        this.importRunning = false;
        if (this.isPreviewSelected()) {
            this.addPreviewTab();
            final String previewText = (String)obj;
            this.previewEditor.setText(previewText);
            this.goNext();
        }
    }
    
    private void initLayout() {
        // The tabs are built in the order that gives the indexes 0 to 3 used by every step method.
        // The buttons are created afterwards and then wired to this window.
        this.addWindowListener(new WindowOpenFocusListener(this));
        this.buildGeneralTab();
        this.buildFormatTab();
        this.buildOptionsTab();
        this.buildStatusTab();
        this.nextButton = new AutoSizeButton(new ImportDialogTabSwitchAction(this, Messages.get("ImportDialog.Btn-Next", "&Next >>")));
        this.previousButton = new AutoSizeButton(new TabSwitchAction(this, Messages.get("ImportDialog.Btn-Previous", "<< &Previous")));
        this.previousButton.setEnabled(false);
        this.closeButton = new AutoSizeButton(Messages.get("ImportDialog.Btn-Close", "&Close"));
        // The action command "Cancel" is set once. Only the label changes between Close and Cancel
        // while an import runs.
        this.closeButton.setActionCommand("Cancel");
        this.closeButton.addActionListener(new ImportDialogCloseAction(this));
        final JPanel bottomPanel = new JPanel();
        // The buttons sit right-aligned in Close, Previous, Next order.
        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        bottomPanel.add(this.closeButton);
        bottomPanel.add(this.previousButton);
        bottomPanel.add(this.nextButton);
        bottomPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
        this.getContentPane().add(bottomPanel, "South");
        // At start only General (tab 0) is usable. The other steps are unlocked by the Next and
        // Previous actions.
        this.tabs.setEnabledAt(1, false);
        this.tabs.setEnabledAt(2, false);
        this.tabs.setEnabledAt(3, false);
    }
    
    private void buildGeneralTab() {
        // Builds the first step: source file, encoding, line ending, delimited or fixed-width
        // format, string quote and header option, plus a sample table. It also puts the tab pane
        // into the content pane's center, so it must run before any other tab is added.
        this.tabs.setBorder(new EmptyBorder(10, 10, 10, 10));
        this.generalSampleTable = new JTable();
        // A monospaced font keeps fixed-width samples aligned.
        this.generalSampleTable.setFont(new Font("Courier New", Font.PLAIN, 12));
        // Wide files scroll horizontally instead of squeezing their columns.
        this.generalSampleTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        final JScrollPane generalSampleScroll = new JScrollPane(this.generalSampleTable);
        generalSampleScroll.getViewport().setBackground(Color.WHITE);
        this.tableColumnInfoLabel = new JLabel(Messages.get("ImportDialog.Label-TableColumnInfo", "Table Column Info"));
        this.databaseLabel = new JLabel(Messages.get("ImportDialog.Label-Database", "Database:"));
        this.schemaLabel = new JLabel(Messages.get("ImportDialog.Label-Schema", "Schema:"));
        this.tableLabel = new JLabel(Messages.get("ImportDialog.Label-Table", "Table:"));
        this.databaseCombo = new StrictComboBox();
        this.schemaCombo = new StrictComboBox();
        this.tableCombo = new StrictComboBox();
        this.browseTableButton = new AutoSizeButton("...");
        this.browseTableButton.addActionListener(new AddTableAction(this));
        this.databaseCombo.addItemListener(new SelectOnCheckListener(this));
        this.schemaCombo.addItemListener(new ImportDialogSchemaComboListener(this));
        this.tableCombo.addItemListener(new ImportDialogTableComboListener(this));
        final Insets in = new Insets(1, 5, 1, 5);
        this.delimitedRadio = new JRadioButton(Messages.get("ImportDialog.Radio-Delimited", "Delimited:"));
        // Each control's action command reaches the shared optionListener, which tells apart the
        // control that changed by that string.
        this.delimitedRadio.setActionCommand("REFRESH_OTHERDELIM");
        this.delimitedRadio.setMargin(in);
        this.fixedWidthRadio = new JRadioButton(Messages.get("ImportDialog.Radio-FixedWidthColumns", "Fixed Width Columns:"));
        this.fixedWidthRadio.setActionCommand("REFRESH_FIXEDWIDTH");
        this.fixedWidthRadio.setMargin(in);
        final ButtonGroup formatGroup = new ButtonGroup();
        formatGroup.add(this.delimitedRadio);
        formatGroup.add(this.fixedWidthRadio);
        // Delimited is the initial mode. The ButtonGroup keeps exactly one of the two radios
        // selected, which the format checks elsewhere rely on.
        this.delimitedRadio.setSelected(true);
        this.delimitedRadio.addActionListener(this.optionListener);
        this.fixedWidthRadio.addActionListener(this.optionListener);
        (this.delimiterCombo = new StrictComboBox(new Object[] { Delimiter.COMMA, Delimiter.SEMICOLON, Delimiter.TAB, Delimiter.SPACE })).setEditable(true);
        this.delimiterCombo.setStrict(false);
        // The third choice, ComboBoxUtils.NONE, stands for no string quote. The combo is strict
        // although editable.
        this.quoteCombo = new StrictComboBox(new String[] { "\"", "'", ComboBoxUtils.NONE });
        this.quoteCombo.setEditable(true);
        this.quoteCombo.setStrict(true);
        this.delimiterCombo.setActionCommand("REFRESH_DELEMITER");
        this.quoteCombo.setActionCommand("REFRESH_QUOTEDIDENTIFIER");
        this.delimiterCombo.addActionListener(this.optionListener);
        this.quoteCombo.addActionListener(this.optionListener);
        this.fixedWidthsField = new JTextField();
        this.firstRowCheck = new JCheckBox(Messages.get("ImportDialog.CheckBox-FirstRowColumnName", "First row contains column names"));
        this.firstRowCheck.setActionCommand("REFRESH_COLUMNHEADER");
        this.firstRowCheck.addActionListener(this.optionListener);
        this.importFileField = new JTextField();
        this.browseImportButton = new AutoSizeButton(new ImportDialogBrowseImportFileAction(this, Messages.get("ImportDialog.Btn-Browse", "&Browse")));
        this.browseImportButton.setMargin(in);
        this.encodingCombo = new StrictComboBox(TextEncoding.ALL_ENCODINGS);
        this.platformCombo = new StrictComboBox(LineEnding.ALL_EOLS);
        this.encodingCombo.setActionCommand("REFRESH_SAVEAS");
        this.platformCombo.setActionCommand("REFRESH_PLATFORMTYPE");
        this.encodingCombo.addActionListener(this.optionListener);
        this.platformCombo.addActionListener(this.optionListener);
        // Column and row sizes follow the TableLayout convention: -2 is preferred size, -1 fills
        // the remaining space, whole numbers are pixels and 0.4 is a share of the width. Row 10 is
        // a 20-pixel spacer and the last row stretches for the sample table.
        final ScrollablePanel generalPanel = new ScrollablePanel(new double[] { 30.0, -2.0, -2.0, -2.0, -1.0, -2.0, 0.4 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, 20.0, -2.0, -1.0 });
        generalPanel.setHorizontalGap(5);
        generalPanel.setVerticalGap(5);
        generalPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
        this.tabs.addTab(Messages.get("ImportDialog.Btn-General", "General"), EditorResources.getIcon("TAB_GENERAL"), generalPanel);
        // Constraint strings are "col,row" or "col1,row1,col2,row2"; for example "2,1,4,1" spans
        // columns 2 to 4 on row 1.
        generalPanel.add("0,0,5,0", new SectionLabel(Messages.get("ImportDialog.Label-ReadFrom", "Read from")));
        generalPanel.add("1,1", new JLabel(Messages.get("ImportDialog.Label-File", "File")));
        generalPanel.add("2,1,4,1", this.importFileField);
        generalPanel.add("5,1", this.browseImportButton);
        generalPanel.add("1,2", new JLabel(Messages.get("ImportDialog.Label-Encoding", "Encoding")));
        generalPanel.add("2,2,4,2", this.encodingCombo);
        generalPanel.add("1,3", new JLabel(Messages.get("ImportDialog.Label-Platform", "Platform")));
        generalPanel.add("2,3,4,3", this.platformCombo);
        generalPanel.add("0,4,4,4", new SectionLabel(Messages.get("ImportDialog.Label-DataFormat", "Data Format")));
        generalPanel.add("1,5,2,5", this.delimitedRadio);
        generalPanel.add("3,5", this.delimiterCombo);
        generalPanel.add("1,6,2,6", this.fixedWidthRadio);
        generalPanel.add("3,6,4,6", this.fixedWidthsField);
        generalPanel.add("0,7,4,7", new SectionLabel(Messages.get("ImportDialog.Label-Options", "Options")));
        generalPanel.add("1,8,2,8", new JLabel(Messages.get("ImportDialog.Label-TabQuotedIdentifier", "String Quoted Identifier:")));
        generalPanel.add("3,8", this.quoteCombo);
        generalPanel.add("1,9,4,9", this.firstRowCheck);
        generalPanel.add("0,11,6,11", new JLabel(Messages.get("ImportDialog.Label-TabSampleFileColumns", "Sample File Columns")));
        generalPanel.add("0,12,6,12", generalSampleScroll);
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(this.tabs, "Center");
    }
    
    private void buildFormatTab() {
        // The labels, the cascade combos and the browse button are arranged by SizedGridPanel,
        // with the three Dimension values giving the width and height used for each group.
        final JComponent[][] objects = { { this.databaseLabel, this.schemaLabel, this.tableLabel }, { this.databaseCombo, this.schemaCombo, this.tableCombo }, { new JLabel(), new JLabel(), this.browseTableButton } };
        final Dimension[] dim = { new Dimension(80, 20), new Dimension(300, 20), new Dimension(25, 20) };
        final SizedGridPanel formatLabels = new SizedGridPanel(objects, dim);
        this.sampleFileColumnsLabel = new JLabel(Messages.get("ImportDialog.Label-SampleFileColumns", "Sample File Columns"));
        (this.sampleTable = new JTable()).setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.sampleScroll = new JScrollPane(this.sampleTable);
        this.sampleScroll.getViewport().setBackground(Color.WHITE);
        // Starts with an empty mapping model. It must still report at least three columns, because
        // column 2 receives the mapping combo as its editor on the next lines.
        final ColumnMappingModel mappingModel = new ColumnMappingModel(null, null);
        this.columnInfoTable = new JTable(mappingModel);
        this.columnInfoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.columnMappingCombo = new JComboBox();
        this.columnInfoTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(this.columnMappingCombo));
        this.columnInfoScroll = new JScrollPane(this.columnInfoTable);
        this.columnInfoScroll.getViewport().setBackground(Color.WHITE);
        this.formatPanel.setLayout(new BorderLayout());
        this.formatPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        final JPanel columnInfoPanel = new JPanel();
        columnInfoPanel.setLayout(new BorderLayout());
        columnInfoPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        columnInfoPanel.add(this.tableColumnInfoLabel, "North");
        columnInfoPanel.add(this.columnInfoScroll, "Center");
        final JPanel sampleColumnsPanel = new JPanel();
        sampleColumnsPanel.setLayout(new BorderLayout());
        sampleColumnsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        sampleColumnsPanel.add(this.sampleFileColumnsLabel, "North");
        sampleColumnsPanel.add(this.sampleScroll, "Center");
        (this.sampleSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, columnInfoPanel, sampleColumnsPanel)).setBorder(new EmptyBorder(5, 5, 5, 5));
        this.sampleSplitPane.setDividerSize(6);
        this.formatPanel.add(formatLabels, "North");
        this.formatPanel.add(this.sampleSplitPane, "Center");
        this.tabs.addTab(Messages.get("ImportDialog.TabTitle-Format", "Format"), EditorResources.getIcon("TAB_FORMAT"), this.formatPanel);
        // Loads the database list as soon as the Format tab exists, using the connection stored by
        // the constructor.
        this.populateCombos(0);
    }
    
    /**
     * Formats the current time with the delocalized pattern to show the user what it produces. Any
     * exception from an unusable pattern is caught, and the label shows the invalid-format text
     * instead.
     */
    void updateDateSample(final String pattern, final JLabel label) {
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormatChars.delocalize(pattern));
            label.setText(dateFormat.format(new Date()));
        }
        catch (Exception ex) {
            label.setText(Messages.get("ImportDialog.Label-InvalidFormat", "<Invalid Format>"));
        }
    }
    
    /**
     * Pairs each pattern combo with its sample label: date and time with dateSampleLabel, date
     * with dateOnlySampleLabel, time with timeSampleLabel.
     */
    protected void refreshDateSamples() {
        this.updateDateSample((String)this.dateTimeFormatCombo.getEditorOrSelectedItem(), this.dateSampleLabel);
        this.updateDateSample((String)this.dateFormatCombo.getEditorOrSelectedItem(), this.dateOnlySampleLabel);
        this.updateDateSample((String)this.timeFormatCombo.getEditorOrSelectedItem(), this.timeSampleLabel);
    }
    
    /**
     * Builds step 3: null handling, date, time and number formats, the destination with its script
     * options, and a second sample table. The item and key listeners on the three pattern combos
     * keep the sample labels current as the user picks or types.
     */
    private void buildOptionsTab() {
        final EmptyBorder emptyBorder = new EmptyBorder(5, 10, 5, 10);
        final int hGap = 3;
        final int vGap = 6;
        this.refreshDateSamples();
        this.dateTimeFormatCombo.addItemListener(new SelectionItemListener(this));
        final JTextField dateTimeComboEditor = (JTextField)this.dateTimeFormatCombo.getEditor().getEditorComponent();
        dateTimeComboEditor.addKeyListener(new TextFieldKeyListener(this, dateTimeComboEditor));
        this.dateFormatCombo.addItemListener(new ImportDialogDateFormatComboListener(this));
        final JTextField dateFormatComboEditor = (JTextField)this.dateFormatCombo.getEditor().getEditorComponent();
        dateFormatComboEditor.addKeyListener(new ImportDialogDateFormatKeyListener(this, dateFormatComboEditor));
        this.timeFormatCombo.addItemListener(new ImportDialogTimeFormatComboListener(this));
        final JTextField timeFormatComboEditor = (JTextField)this.timeFormatCombo.getEditor().getEditorComponent();
        timeFormatComboEditor.addKeyListener(new DateSampleKeyListener(this, timeFormatComboEditor));
        this.dateFormatCombo.setEditable(true);
        this.timeFormatCombo.setEditable(true);
        this.dateTimeFormatCombo.setEditable(true);
        final JPanel dataOptionsPanel = new JPanel(new BorderLayout());
        dataOptionsPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("ImportDialog.BorderTitle-DataOptions", " Data Options ")), emptyBorder));
        this.identityInsertCheck = new JCheckBox(Messages.get("ImportDialog.CheckBox-IdentityInsert", "Enable Identity Insert"));
        // The checkbox is shown only for SQL Server and Sybase ASE connections.
        // isIdentityInsertEnabled also requires it to be visible, so a saved true value has no
        // effect on other servers.
        if (!this.connectionInfo.isSqlServer() && !this.connectionInfo.isSybaseAse()) {
            this.identityInsertCheck.setVisible(false);
        }
        (this.setNullCheck = new JCheckBox(Messages.get("ImportDialog.CheckBox-SetValueNULL", "Set value to NULL on (null) text"), true)).setBorder(new EmptyBorder(5, 5, 5, 5));
        dataOptionsPanel.add(this.setNullCheck, "West");
        // Columns are label (preferred), pattern combo and sample label (both fill), then the
        // explain button (preferred). The four rows hold date and time, date, time and decimal
        // symbol.
        final TableLayout dateFormatLayout = new TableLayout(new double[] { -2.0, -1.0, -1.0, -2.0 }, new double[] { -2.0, -2.0, -2.0, -2.0 });
        dateFormatLayout.setHGap(hGap);
        dateFormatLayout.setVGap(vGap);
        final JPanel dateFormatPanel = new JPanel(dateFormatLayout);
        dateFormatPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("ImportDialog.BorderTitle-DateTimeNumber", " Date, Time, and Number Formatting ")), emptyBorder));
        dateFormatPanel.add(this.dateTimeLabel, "0,0");
        dateFormatPanel.add(this.dateLabel, "0,1");
        dateFormatPanel.add(this.timeLabel, "0,2");
        dateFormatPanel.add(this.decimalLabel, "0,3");
        dateFormatPanel.add(this.dateTimeFormatCombo, "1,0");
        dateFormatPanel.add(this.dateFormatCombo, "1,1");
        dateFormatPanel.add(this.timeFormatCombo, "1,2");
        dateFormatPanel.add(this.decimalField, "1,3");
        dateFormatPanel.add(this.dateSampleLabel, "2,0");
        dateFormatPanel.add(this.dateOnlySampleLabel, "2,1");
        dateFormatPanel.add(this.timeSampleLabel, "2,2");
        dateFormatPanel.add(DateFormatChars.createExplainButton(this), "3,0");
        this.filenameLabel = new JLabel(Messages.get("ImportDialog.Label-Filename", "Filename:"));
        (this.saveFileField = new JTextField()).setEnabled(false);
        (this.browseSaveButton = new AutoSizeButton(new ImportDialogBrowseSaveFileAction(this, Messages.get("ImportDialog.button.Browse", "Browse")))).setEnabled(false);
        (this.destinationCombo = new StrictComboBox()).addItems(ImportDialog.importOption, ImportDialog.saveInsertOption, ImportDialog.previewInsertOption);
        this.destinationCombo.addItemListener(new DestinationOptionListener(this));
        (this.quotedIdentifierCombo = new StrictComboBox(QuoteOptions.OPTIONS)).setEditable(true);
        // The object quote and statement separator start disabled; they apply only to generated
        // INSERT scripts.
        this.quotedIdentifierCombo.setEnabled(false);
        (this.statementSeparatorCombo = new StrictComboBox()).addItemList(ImportDialog.statementSeparators);
        this.statementSeparatorCombo.setEnabled(false);
        // Row 2 of this layout holds no component, leaving only the gap between the file row and
        // the script options.
        final TableLayout destinationLayout = new TableLayout(new double[] { -2.0, -2.0, -2.0, -1.0, -2.0 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 });
        destinationLayout.setHGap(hGap);
        destinationLayout.setVGap(vGap);
        final JPanel destinationPanel = new JPanel(destinationLayout);
        destinationPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("ImportDialog.BorderTitle-Destination", " Destination ")), emptyBorder));
        destinationPanel.add(new JLabel(Messages.get("ImportDialog.Label-Destination", "Destination:")), "0,0");
        destinationPanel.add(this.destinationCombo, "1,0,2,0");
        destinationPanel.add(this.filenameLabel, "0,1");
        destinationPanel.add(this.saveFileField, "1,1,3,1");
        destinationPanel.add(this.browseSaveButton, "4,1");
        destinationPanel.add(new JLabel(Messages.get("ImportDialog.Label-StmtSeparator", "Statement Separator:")), "0,3,1,3");
        destinationPanel.add(this.statementSeparatorCombo, "2,3");
        destinationPanel.add(this.identityInsertCheck, "3,3,4,3");
        destinationPanel.add(new JLabel(Messages.get("ImportDialog.Label-QuotedIdentifier", "Object Quoted Identifier:")), "0,4,1,4");
        destinationPanel.add(this.quotedIdentifierCombo, "2,4");
        (this.optionsSampleTable = new JTable()).setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.optionsSampleScroll = new JScrollPane(this.optionsSampleTable);
        this.optionsSampleScroll.getViewport().setBackground(Color.WHITE);
        final JPanel sampleColumnsPanel = new JPanel(new BorderLayout());
        sampleColumnsPanel.add(new JLabel(Messages.get("ImportDialog.label.sample.file.columns", "Sample File Columns")), "North");
        sampleColumnsPanel.add(this.optionsSampleScroll, "Center");
        sampleColumnsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // One fill column. The three option groups take their preferred heights and the sample
        // table gets the rest.
        final TableLayout optionsPanelLayout = new TableLayout(new double[] { -1.0 }, new double[] { -2.0, -2.0, -2.0, -1.0 });
        final JPanel optionsPanel = new JPanel(optionsPanelLayout);
        optionsPanel.add(dataOptionsPanel, "0,0");
        optionsPanel.add(dateFormatPanel, "0,1");
        optionsPanel.add(destinationPanel, "0,2");
        optionsPanel.add(sampleColumnsPanel, "0,3");
        optionsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.tabs.addTab(Messages.get("ImportDialog.tab.options", "Options"), EditorResources.getIcon("TAB_APPEARANCE"), optionsPanel);
    }
    
    /**
     * The status labels, the progress bar and the message area are the components startImport
     * hands to ImportThread, which updates them during a run.
     */
    private void buildStatusTab() {
        this.messageArea.buildContextMenu();
        final ScrollablePanel statusPanel = new ScrollablePanel(new double[] { -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -1.0 });
        statusPanel.setHorizontalGap(10);
        statusPanel.setVerticalGap(20);
        statusPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        statusPanel.add("0,0,1,0", this.progressBar);
        statusPanel.add("0,1", new JLabel(Messages.get("ImportDialog.label.status", "Status:")));
        statusPanel.add("1,1", this._statusLabel);
        statusPanel.add("0,2", new JLabel(Messages.get("ImportDialog.label.elapsed", "Elapsed Time:")));
        statusPanel.add("1,2", this.elapsedLabel);
        statusPanel.add("0,3", new JLabel(Messages.get("ImportDialog.label.remaining", "Remaining Time:")));
        statusPanel.add("1,3", this.remainingLabel);
        statusPanel.add("0,4", new JLabel(Messages.get("ImportDialog.label.avg", "Avg Row Time:")));
        statusPanel.add("1,4", this.avgRowTimeLabel);
        statusPanel.add("0,5", new JLabel(Messages.get("ImportDialog.label.rows.per.second", "Rows/Second:")));
        statusPanel.add("1,5", this.rowsPerSecondLabel);
        statusPanel.add("0,6,1,6", new JLabel(Messages.get("ImportDialog.Label-ImportMsg", "Import Messages")));
        statusPanel.add("0,7,1,7", new JScrollPane(this.messageArea));
        this.tabs.addTab(Messages.get("ImportDialog.TabTitle-Status", "Status"), EditorResources.getIcon("TAB_APPEARANCE"), statusPanel);
    }
    
    /**
     * startAt picks the first level to reload: 0 databases, 1 schemas then tables, 2 tables, 3 the
     * column mapping of the selected table. The early returns stop when a level above startAt has
     * no items. For example, startAt 2 with an empty schema combo returns before any lookup.
     */
    final void populateCombos(int startAt) {
        Object selObj = null;
        ArrayList result = null;
        Object value = null;
        String database = null;
        String schema = null;
        String object = null;
        if (this.databaseCombo.getItemCount() > 0) {
            database = (String)this.databaseCombo.getSelectedItem();
        }
        else if (startAt > 0) {
            return;
        }
        if (this.schemaCombo.getItemCount() > 0) {
            schema = (String)this.schemaCombo.getSelectedItem();
        }
        else if (startAt > 1) {
            return;
        }
        if (this.tableCombo.getItemCount() > 0) {
            object = (String)this.tableCombo.getSelectedItem();
        }
        else if (startAt > 2) {
            return;
        }
        if (startAt == 0) {
            // Read before the fill, whose first selection switches the connection to the first
            // database listed.
            database = this.connectionInfo.getCurrentDatabaseName(this._conn);
            // After the refill, the connection's current database is selected again so the combo
            // matches the name read above.
            value = DbMetadata.getDatabases(this.connectionInfo, this._conn);
            selObj = fillCombo(this.databaseCombo, (ArrayList)value);
            this.databaseCombo.setSelectedItem(database);
        }
        if (startAt == 1) {
            // A failure to switch the connection's database is ignored, and the schema lookup
            // below still uses the selected name.
            try {
                this.connectionInfo.useDatabase(this._conn, database);
            }
            catch (Exception ex) {}
            value = DbMetadata.getSchemas(this.connectionInfo, this._conn, database);
            selObj = fillCombo(this.schemaCombo, (ArrayList)value);
            schema = (String)selObj;
            // A schema list from the connection takes priority over the first listed schema. A
            // non-null array must have at least one element, or indexing it fails.
            final String[] schemas = this.connectionInfo.getSchemaNames(this._conn);
            if (schemas != null) {
                schema = schemas[0];
            }
            this.schemaCombo.setSelectedItem(schema);
            // A name that is not listed leaves the combo's selection, and the tables are its.
            schema = (String)this.schemaCombo.getSelectedItem();
        }
        // a new schema list also reloads the object list
        if (startAt == 1) {
            startAt = 2;
        }
        // With no schema the table combo keeps its previous items.
        if (startAt == 2 && schema != null) {
            value = DbMetadata.getObjectNames(this.connectionInfo, this._conn, database, schema);
            selObj = fillCombo(this.tableCombo, (ArrayList)value);
            object = (String)selObj;
        }
        if (startAt == 3) {
            // Column metadata for the selected table. The table cache is consulted only when this
            // lookup returns null.
            this.tableInfo = ColumnReader.readColumnsChecked(this.connectionInfo, this._conn, database, schema, object, false, true, true);
            if (this.tableInfo == null) {
                this.tableInfo = this.tableCache.get(String.valueOf(database) + "." + schema + "." + object);
            }
            TableModel colInfoModel = null;
            int formatType = 0;
            if (this.delimitedRadio.isSelected()) {
                formatType = 0;
            }
            else if (this.fixedWidthRadio.isSelected()) {
                formatType = 1;
            }
            final TableModel previewModel = this.sampleTable.getModel();
            // The mapping model is built only when the Format sample already holds file rows (an
            // ArrayTableModel); otherwise the sample's own model is shown as is.
            if (previewModel instanceof ArrayTableModel) {
                if (formatType == 2) {
                    colInfoModel = new ColumnMappingModel(this.tableInfo, (ArrayTableModel)previewModel);
                }
                else {
                    colInfoModel = new ColumnMappingModel(this.tableInfo, (ArrayTableModel)previewModel);
                }
            }
            else {
                colInfoModel = previewModel;
            }
            // setModel rebuilds the table's columns, so the widths and the column-2 mapping editor
            // below must be applied again after every model change.
            this.columnInfoTable.setModel(colInfoModel);
            final TableColumnModel colsModel = null;
            for (int ii = 0; ii < colInfoModel.getColumnCount(); ++ii) {
                // Columns are looked up by header name, so two model columns with the same name
                // would both resolve to the first.
                final TableColumn column = this.columnInfoTable.getColumn(colInfoModel.getColumnName(ii));
                if (ii == 0) {
                    column.setPreferredWidth(135);
                }
                else if (ii == 1) {
                    column.setPreferredWidth(90);
                }
                else if (ii == 2) {
                    column.setPreferredWidth(135);
                    this.columnInfoTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(this.columnMappingCombo));
                }
                else if (ii == 3) {
                    column.setPreferredWidth(55);
                }
            }
        }
    }
    
    /**
     * Reads up to 20 rows of the import file into the given table without showing any warning. An
     * empty path or a missing file returns and leaves the table as it was. Used for the General
     * sample after browsing and for the Options sample in runTableProcessing.
     */
    final void loadSampleRows(final JTable table) {
        final String source = this.importFileField.getText();
        String multiChars = null;
        int formatType = 0;
        boolean firstRowHeader = false;
        int setNull = 0;
        if (source.length() < 1) {
            return;
        }
        final File inputFileName = new File(source);
        if (!inputFileName.exists()) {
            return;
        }
        // Delimited files get the escaped delimiter. Fixed-width files get an empty delimiter and
        // rely on the widths from parseFixedWidths, which returns null in delimited mode.
        if (this.delimitedRadio.isSelected()) {
            formatType = 0;
            multiChars = Delimiter.escapeValues(Delimiter.getValue(this.delimiterCombo));
        }
        else if (this.fixedWidthRadio.isSelected()) {
            formatType = 1;
            multiChars = "";
        }
        final String quoteChar = (String)this.quoteCombo.getSelectedItem();
        if (this.firstRowCheck.isSelected()) {
            firstRowHeader = true;
        }
        if (this.setNullCheck.isSelected()) {
            setNull = 1;
        }
        final TextEncoding encoding = TextEncoding.getSelectedEncoding(this.encodingCombo);
        String separator;
        // Only the Unix choice yields "\n"; every other line-ending choice is read with "\r\n".
        if (this.platformCombo.getSelectedItem() == LineEnding.UNIX_EOL) {
            separator = "\n";
        }
        else {
            separator = "\r\n";
        }
        final int[] columnWidths = this.parseFixedWidths();
        final ETLInputFile rowSource = new ETLInputFile(inputFileName, encoding, formatType, columnWidths, multiChars, separator, quoteChar, firstRowHeader, false);
        // A failure to open is only printed, and the read loop below still runs against the
        // reader.
        try {
            rowSource.open();
        }
        catch (Exception exception2) {
            exception2.printStackTrace();
        }
        // Each pass costs one of the 20 attempts even when readRow throws and leaves a null slot.
        // For example, 20 attempts with 3 failures produce 17 sample rows.
        final int max = 20;
        final ObjectBuffer[] buffers = new ObjectBuffer[max];
        int ii;
        int buffCtr;
        for (buffCtr = 0, ii = 0; ii < max && !rowSource.isEndOfFile(); ++ii) {
            try {
                buffers[ii] = rowSource.readRow();
            }
            catch (Exception ex) {}
            if (buffers[ii] != null) {
                ++buffCtr;
            }
        }
        rowSource.close();
        // Copies the non-null rows into an array sized by the count, keeping the file order.
        final ObjectBuffer[] dataBuffers = new ObjectBuffer[buffCtr];
        int buffCtr2 = 0;
        if (dataBuffers != null) {
            for (int jj = 0; jj < ii; ++jj) {
                if (buffers[jj] != null && jj < dataBuffers.length) {
                    dataBuffers[buffCtr2] = buffers[jj];
                    ++buffCtr2;
                }
            }
        }
        // The model is keyed by the reader's column names, and each header is then set to the
        // reader's name for that column position.
        final TableModel previewTable = new ArrayTableModel(dataBuffers, rowSource.getColumnNames());
        table.setModel(previewTable);
        final TableColumnModel colsModel = null;
        for (int columnNo = 0; columnNo < previewTable.getColumnCount(); ++columnNo) {
            final TableColumn tableColumn = table.getColumn(previewTable.getColumnName(columnNo));
            tableColumn.setHeaderValue(rowSource.getColumnName(columnNo));
        }
    }
    
    /**
     * Identity comparison against the shared static options.
     */
    private boolean isPreviewSelected() {
        return this.destinationCombo.getSelectedItem() == ImportDialog.previewInsertOption;
    }
    
    private boolean isSaveSelected() {
        return this.destinationCombo.getSelectedItem() == ImportDialog.saveInsertOption;
    }
    
    /**
     * Index 4 exists only after accept has added a Preview tab, so this keeps at most one Preview
     * tab across runs.
     */
    private void removePreviewTab() {
        if (this.tabs.getTabCount() > 4) {
            this.tabs.removeTabAt(4);
        }
    }
    
    /**
     * Creates a fresh plain-text editor with incremental find each time; the previous preview
     * panel must already have been removed by removePreviewTab.
     */
    private void addPreviewTab() {
        final JPanel previewPanel = new JPanel(new BorderLayout());
        this.previewEditor = PaneFactory.createNBEditorPane("text/plain", true);
        this.previewEditor.buildContextMenu();
        IncrementalFindAction.install(this.previewEditor);
        final Component comp = PaneFactory.getNBEditorWrapComponent(this.previewEditor);
        previewPanel.add(comp, "Center");
        this.tabs.addTab(Messages.get("ImportDialog.TabTitle-Preview", "Preview"), EditorResources.getIcon("TAB_GENERAL"), previewPanel);
    }
    
    @Override
    public boolean closeWindow() {
        // Closing from the window frame goes through the same confirmation as the Close button.
        return this.confirmClose();
    }
    
    @Override
    public void closeFrame() {
        // Sets the cancel flag first, so a running ImportThread polling it is told to stop even
        // when the window closes directly.
        this.cancelToken.setCanceled(true);
        super.closeFrame();
    }
    
    /**
     * Three cases. With Close disabled (after a confirmed cancel), it returns true without
     * prompting or closing. While importing, it asks; Yes cancels, clears importRunning and
     * disables Close, and in either case it returns false so the window stays open. Otherwise it
     * closes the frame and, when this window owns the connection, passes it to
     * AsyncConnectionCloser.
     */
    final boolean confirmClose() {
        if (!this.closeButton.isEnabled()) {
            return true;
        }
        if (this.importRunning) {
            final int confirm = DialogUtils.showOptionDialog(this, Messages.get("ImportDialog.Msg-CancelImport", "Are you sure you want to cancel the import?"), Messages.get("ImportDialog.OptionPaneTitle-Cancel", "Cancel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (confirm == JOptionPane.YES_OPTION) {
                this.cancelToken.setCanceled(true);
                this.importRunning = false;
                this.closeButton.setEnabled(false);
            }
            return false;
        }
        this.closeFrame();
        if (this.ownsConnection) {
            AsyncConnectionCloser.cancelQueryAsync(this._conn, 0L);
        }
        return true;
    }
    
    /**
     * The three step methods each enable exactly one of tabs 0 to 3 and select it. Previous is off
     * only on the first step.
     */
    final void showFirstStep() {
        this.previousButton.setEnabled(false);
        this.nextButton.setEnabled(true);
        this.tabs.setEnabledAt(0, true);
        this.tabs.setEnabledAt(1, false);
        this.tabs.setEnabledAt(2, false);
        this.tabs.setEnabledAt(3, false);
        this.tabs.setSelectedIndex(0);
    }
    
    final void showSecondStep() {
        this.previousButton.setEnabled(true);
        this.nextButton.setEnabled(true);
        this.tabs.setEnabledAt(0, false);
        this.tabs.setEnabledAt(1, true);
        this.tabs.setEnabledAt(2, false);
        this.tabs.setEnabledAt(3, false);
        this.tabs.setSelectedIndex(1);
    }
    
    final void showThirdStep() {
        this.previousButton.setEnabled(true);
        this.nextButton.setEnabled(true);
        this.tabs.setEnabledAt(0, false);
        this.tabs.setEnabledAt(1, false);
        this.tabs.setEnabledAt(2, true);
        this.tabs.setEnabledAt(3, false);
        this.tabs.setSelectedIndex(2);
    }
    
    /**
     * Moves one tab relative to the current one and leaves only the new tab enabled. Next is
     * disabled on the last tab, whether Status or Preview. It relies on Previous being disabled at
     * tab 0, since index -1 is not a valid selection.
     */
    final void goPrevious() {
        this.tabs.setSelectedIndex(this.tabs.getSelectedIndex() - 1);
        this.previousButton.setEnabled(this.tabs.getSelectedIndex() != 0);
        this.nextButton.setEnabled(this.tabs.getSelectedIndex() != this.tabs.getTabCount() - 1);
        for (int ii = 0; ii < this.tabs.getTabCount(); ++ii) {
            this.tabs.setEnabledAt(ii, ii == this.tabs.getSelectedIndex());
        }
    }
    
    /**
     * For example, from Status (3) with a Preview tab present (5 tabs), the selection becomes 4
     * and Next is disabled because 4 equals 5 - 1.
     */
    final void goNext() {
        this.tabs.setSelectedIndex(this.tabs.getSelectedIndex() + 1);
        this.previousButton.setEnabled(this.tabs.getSelectedIndex() != 0);
        this.nextButton.setEnabled(this.tabs.getSelectedIndex() != this.tabs.getTabCount() - 1);
        for (int ii = 0; ii < this.tabs.getTabCount(); ++ii) {
            this.tabs.setEnabledAt(ii, ii == this.tabs.getSelectedIndex());
        }
    }
    
    /**
     * Same file read as loadSampleRows, but it warns and focuses the file field when the path is
     * empty or missing. The sample goes to the Format tab, and the column mapping is rebuilt when
     * all three cascade combos have items. The mapping choices are refilled, and the wizard moves
     * to step 2.
     */
    final void loadSampleFromFile() {
        final String source = this.importFileField.getText();
        String multiChars = null;
        int formatType = 0;
        boolean firstRowHeader = false;
        if (source.length() < 1) {
            DialogUtils.showMessageWithTitle(this, Messages.get("ImportDialog.Msg-FileToImport", "You must specify a file to import."), Messages.get("ImportDialog.OptionPaneTitle-FileNameImport", "File Name"), JOptionPane.WARNING_MESSAGE);
            this.importFileField.requestFocus();
            return;
        }
        final File inputFileName = new File(source);
        if (!inputFileName.exists()) {
            DialogUtils.showMessageWithTitle(this, Messages.getFormatted("ImportDialog.Msg-FileDoesntExistFormat", "The file '{0}' does not exist. ", inputFileName.getAbsolutePath()), Messages.get("ImportDialog.OptionPaneTitle-FileNameExist", "File Name"), JOptionPane.WARNING_MESSAGE);
            this.importFileField.requestFocus();
            return;
        }
        if (this.delimitedRadio.isSelected()) {
            formatType = 0;
            multiChars = Delimiter.escapeValues(Delimiter.getValue(this.delimiterCombo));
        }
        else if (this.fixedWidthRadio.isSelected()) {
            formatType = 1;
            multiChars = "";
        }
        final String quoteChar = (String)this.quoteCombo.getSelectedItem();
        if (this.firstRowCheck.isSelected()) {
            firstRowHeader = true;
        }
        final TextEncoding encoding = TextEncoding.getSelectedEncoding(this.encodingCombo);
        // The line separator here comes from LineEnding.lineSeparatorFor rather than the Unix
        // check used in loadSampleRows.
        final String platform = LineEnding.lineSeparatorFor(this.platformCombo);
        final int[] columnWidths = this.parseFixedWidths();
        final ETLInputFile rowSource = new ETLInputFile(inputFileName, encoding, formatType, columnWidths, multiChars, platform, quoteChar, firstRowHeader, false);
        try {
            rowSource.open();
        }
        catch (Exception exception2) {
            exception2.printStackTrace();
        }
        final int max = 20;
        final ObjectBuffer[] buffers = new ObjectBuffer[max];
        int ii;
        int buffCtr;
        for (buffCtr = 0, ii = 0; ii < max && !rowSource.isEndOfFile(); ++ii) {
            try {
                buffers[ii] = rowSource.readRow();
            }
            catch (Exception ex) {}
            if (buffers[ii] != null) {
                ++buffCtr;
            }
        }
        rowSource.close();
        final ObjectBuffer[] dataBuffers = new ObjectBuffer[buffCtr];
        int buffCtr2 = 0;
        if (dataBuffers != null) {
            for (int jj = 0; jj < ii; ++jj) {
                if (buffers[jj] != null && jj < dataBuffers.length) {
                    dataBuffers[buffCtr2] = buffers[jj];
                    ++buffCtr2;
                }
            }
        }
        this.sampleTable.setModel(new ArrayTableModel(dataBuffers, rowSource.getColumnNames()));
        // Splits the Format tab evenly between the column mapping and the file sample.
        this.sampleSplitPane.setDividerLocation(this.sampleSplitPane.getHeight() / 2);
        String database = null;
        String schema = null;
        String object = null;
        if (this.databaseCombo.getItemCount() > 0) {
            database = (String)this.databaseCombo.getSelectedItem();
        }
        if (this.schemaCombo.getItemCount() > 0) {
            schema = (String)this.schemaCombo.getSelectedItem();
        }
        if (this.tableCombo.getItemCount() > 0) {
            object = (String)this.tableCombo.getSelectedItem();
        }
        if (database != null && schema != null && object != null) {
            // The sample model was set to an ArrayTableModel just above, so the mapping can be
            // built straight from it.
            this.tableInfo = ColumnReader.readColumnsChecked(this.connectionInfo, this._conn, database, schema, object, false, true, true);
            final TableModel formatModel = null;
            TableModel colInfoModel;
            if (formatType == 2) {
                colInfoModel = new ColumnMappingModel(this.tableInfo, (ArrayTableModel)this.sampleTable.getModel());
            }
            else {
                colInfoModel = new ColumnMappingModel(this.tableInfo, (ArrayTableModel)this.sampleTable.getModel());
            }
            this.columnInfoTable.setModel(colInfoModel);
            final TableColumnModel colsModel = null;
            for (int kk = 0; kk < colInfoModel.getColumnCount(); ++kk) {
                final TableColumn column = this.columnInfoTable.getColumn(colInfoModel.getColumnName(kk));
                if (kk == 0) {
                    column.setPreferredWidth(135);
                }
                else if (kk == 1) {
                    column.setPreferredWidth(90);
                }
                else if (kk == 2) {
                    column.setPreferredWidth(135);
                    this.columnInfoTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(this.columnMappingCombo));
                }
                else if (kk == 3) {
                    column.setPreferredWidth(55);
                }
            }
        }
        // "<empty>" is always the first choice, followed by the file columns. A file with columns
        // A and B gives "<empty>", "A", "B".
        this.columnMappingCombo.removeAllItems();
        final int columnCount = this.sampleTable.getColumnCount();
        this.columnMappingCombo.addItem("<empty>");
        for (int kk = 0; kk < columnCount; ++kk) {
            this.columnMappingCombo.addItem(this.sampleTable.getColumnName(kk));
        }
        this.nextButton.setEnabled(true);
        this.previousButton.setEnabled(true);
        this.tabs.setEnabledAt(0, false);
        this.tabs.setEnabledAt(1, true);
        this.tabs.setEnabledAt(2, false);
        this.tabs.setEnabledAt(3, false);
        this.tabs.setSelectedIndex(1);
    }
    
    /**
     * Refuses to leave the Format step until a table is chosen, where a null or empty table
     * selection counts as none. It then unlocks only the Options tab and loads the file sample
     * into the Options table.
     */
    final void runTableProcessing() {
        if (this.tableCombo.getSelectedItem() == null || this.tableCombo.getSelectedItem().equals("")) {
            DialogUtils.showMessageWithTitle(this, Messages.get("ImportDialog.Msg-SelectTableProcessing", "You must select a table before proceeding."), Messages.get("ImportDialog.OptionPaneTitle-TableProc", "Table"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        this.tabs.setSelectedIndex(1);
        this.nextButton.setEnabled(true);
        this.previousButton.setEnabled(true);
        this.tabs.setEnabledAt(0, false);
        this.tabs.setEnabledAt(1, false);
        this.tabs.setEnabledAt(2, true);
        this.tabs.setEnabledAt(3, false);
        this.loadSampleRows(this.optionsSampleTable);
        this.tabs.setSelectedIndex(2);
    }
    
    /**
     * Checks run in this order: source file exists, destination chosen, and for the save
     * destination a non-empty path, overwrite confirmation, write permission and an openable
     * stream. Then come the three date patterns, each returning early on an invalid pattern. After
     * that the UI switches to the running state and an ImportThread is configured and started.
     */
    final void startImport() {
        final String source = this.importFileField.getText();
        final String target = this.saveFileField.getText();
        String multiChars = null;
        int formatType = 0;
        boolean firstRowHeader = false;
        boolean setNull = false;
        boolean directImport = false;
        boolean createSqlStatements = false;
        boolean previewStatements = false;
        final File inputFileName = new File(source);
        if (!inputFileName.exists()) {
            DialogUtils.showMessageWithTitle(this, Messages.getFormatted("ImportDialog.Msg-FileDoesntExistStatus", "The file '{0}' does not exist. ", inputFileName.getAbsolutePath()), Messages.get("ImportDialog.OptionPaneTitle-FileName", "File Name"), JOptionPane.WARNING_MESSAGE);
            this.importFileField.requestFocus();
            return;
        }
        // Exactly one of the three flags is set when the selection is one of the shared options.
        // Preview collects its statements in a StringWriter.
        final Object importOption = this.destinationCombo.getSelectedItem();
        if (importOption == ImportDialog.importOption) {
            directImport = true;
        }
        else if (importOption == ImportDialog.saveInsertOption) {
            createSqlStatements = true;
        }
        else if (importOption == ImportDialog.previewInsertOption) {
            previewStatements = true;
        }
        final TextEncoding encoding = TextEncoding.getSelectedEncoding(this.encodingCombo);
        final String platform = LineEnding.lineSeparatorFor(this.platformCombo);
        FileOutputStream out = null;
        Writer writer = null;
        if (previewStatements) {
            writer = new StringWriter();
        }
        if (createSqlStatements) {
            if (target.length() < 1) {
                DialogUtils.showMessageWithTitle(this, Messages.get("ImportDialog.Msg-SpecifyPath", "You must specify a path name to save the results."), Messages.get("ImportDialog.OptionPaneTitle-FileNameSave", "File Name"), JOptionPane.WARNING_MESSAGE);
                this.saveFileField.requestFocus();
                return;
            }
            final File saveName = new File(target);
            if (saveName.exists()) {
                // Any answer but Yes, including closing the dialog, keeps the existing file.
                if (DialogUtils.showOptionDialog(this, Messages.getFormatted("ImportDialog.Msg-OverwriteFile", "The file '{0}' exists. Do you want to overwrite it?", saveName.getAbsolutePath()), Messages.get("ImportDialog.OptionPaneTitle-Overwrite", "Overwrite"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                    return;
                }
                if (!saveName.canWrite()) {
                    DialogUtils.showMessageWithTitle(this, Messages.getFormatted("ImportDialog.Msg-AccessDenied", "The file '{0}' is read-only. Access was denied", saveName.getAbsolutePath()), Messages.get("ImportDialog.OptionPaneTitle-AccessDenied", "Access Denied"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
            try {
                out = new FileOutputStream(target);
            }
            catch (Exception exp) {
                DialogUtils.showMessageWithTitle(this, Messages.getFormatted("ImportDialog.Msg-FileInUse", "The file '{0}' is in use by another application and cannot be accessed.", saveName.getAbsolutePath()), Messages.get("ImportDialog.OptionPaneTitle-OpenFile", "Open File"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // With no encoding selected, or an encoding name the runtime does not support, the
            // writer falls back to the platform default charset.
            try {
                if (encoding == null) {
                    writer = new OutputStreamWriter(out);
                }
                else {
                    writer = new OutputStreamWriter(out, encoding.getCode());
                }
            }
            catch (UnsupportedEncodingException exp2) {
                exp2.printStackTrace();
                writer = new OutputStreamWriter(out);
            }
            catch (Exception ex) {}
        }
        // Each empty cascade combo leaves its name null and shows a warning.
        String database = null;
        String schema = null;
        String object = null;
        if (this.databaseCombo.getItemCount() > 0) {
            database = (String)this.databaseCombo.getSelectedItem();
        }
        else {
            DialogUtils.showMessageWithTitle(this, Messages.get("ImportDialog.Msg-SelectDatabase", "You must select a database."), Messages.get("ImportDialog.OptionPaneTitle-Database", "Database"), JOptionPane.WARNING_MESSAGE);
        }
        if (this.schemaCombo.getItemCount() > 0) {
            schema = (String)this.schemaCombo.getSelectedItem();
        }
        else {
            DialogUtils.showMessageWithTitle(this, Messages.get("ImportDialog.Msg-SelectSchema", "You must select a schema."), Messages.get("ImportDialog.OptionPaneTitle-Schema", "Schema"), JOptionPane.WARNING_MESSAGE);
        }
        if (this.tableCombo.getItemCount() > 0) {
            object = (String)this.tableCombo.getSelectedItem();
        }
        else {
            DialogUtils.showMessageWithTitle(this, Messages.get("ImportDialog.Msg-SelectTable", "You must select a table."), Messages.get("ImportDialog.OptionPaneTitle-Table", "Table"), JOptionPane.WARNING_MESSAGE);
        }
        SimpleDateFormat timestampFormat = null;
        SimpleDateFormat dateFormat = null;
        SimpleDateFormat timeFormat = null;
        // Empty patterns leave the corresponding format null. A non-empty pattern that
        // SimpleDateFormat rejects shows an error, focuses that combo and aborts the start.
        final String ts = this.getDateTimePattern();
        if (ts != null && ts.length() > 0) {
            try {
                timestampFormat = new SimpleDateFormat(ts);
            }
            catch (Exception ex2) {
                String err = null;
                err = Messages.get("ImportDialog.Msg-InvalidDateTime", "You have specified an invalid date & time format.");
                DialogUtils.showMessageWithTitle(this, err, Messages.get("ImportDialog.OptionPaneTitle-InvalidDateTime", "Date/Time Format"), JOptionPane.ERROR_MESSAGE);
                this.dateTimeFormatCombo.requestFocus();
                return;
            }
        }
        final String ds = this.getDatePattern();
        if (ds != null && ds.length() > 0) {
            try {
                dateFormat = new SimpleDateFormat(ds);
            }
            catch (Exception ex3) {
                String err2 = null;
                err2 = Messages.get("ImportDialog.Msg-InvalidDate", "You have specified an invalid date format.");
                DialogUtils.showMessageWithTitle(this, err2, Messages.get("ImportDialog.OptionPaneTitle-DateFormat", "Date Format"), JOptionPane.ERROR_MESSAGE);
                this.dateFormatCombo.requestFocus();
                return;
            }
        }
        final String tmStr = this.getTimePattern();
        if (tmStr != null && tmStr.length() > 0) {
            try {
                timeFormat = new SimpleDateFormat(tmStr);
            }
            catch (Exception ex4) {
                String err3 = null;
                err3 = Messages.get("ImportDialog.Msg-InvalidTime", "You have specified an invalid time format.");
                DialogUtils.showMessageWithTitle(this, err3, Messages.get("ImportDialog.OptionPaneTitle-Time", "Time Format"), JOptionPane.ERROR_MESSAGE);
                this.timeFormatCombo.requestFocus();
                return;
            }
        }
        if (this.delimitedRadio.isSelected()) {
            formatType = 0;
            multiChars = Delimiter.escapeValues(Delimiter.getValue(this.delimiterCombo));
        }
        else if (this.fixedWidthRadio.isSelected()) {
            formatType = 1;
            multiChars = "";
        }
        // Running state: Next and Previous are off, Close reads Cancel and only the Status tab is
        // usable.
        this.nextButton.setEnabled(false);
        this.previousButton.setEnabled(false);
        this.closeButton.setText(Messages.get("ImportDialog.Btn-Cancel", "Cancel"));
        this.importRunning = true;
        this.messageArea.requestFocus();
        this.tabs.setEnabledAt(0, false);
        this.tabs.setEnabledAt(1, false);
        this.tabs.setEnabledAt(2, false);
        this.tabs.setEnabledAt(3, true);
        this.tabs.setSelectedIndex(3);
        // A single trimmed character is used as the decimal separator, so "," gives ','. An empty
        // field or a longer text such as ",," keeps '.'.
        char decimalSeparator = '.';
        String tmpStr = this.decimalField.getText().trim();
        if (tmpStr != null && tmpStr.length() == 1) {
            decimalSeparator = tmpStr.charAt(0);
        }
        final String quoteChar = (String)this.quoteCombo.getSelectedItem();
        if (this.firstRowCheck.isSelected()) {
            firstRowHeader = true;
        }
        if (this.setNullCheck.isSelected()) {
            setNull = true;
        }
        final int[] columnWidths = this.parseFixedWidths();
        // Unlike the sample readers, the import reader receives the set-null choice from the
        // checkbox.
        final ETLInputFile rowSource = new ETLInputFile(inputFileName, encoding, formatType, columnWidths, multiChars, platform, quoteChar, firstRowHeader, setNull);
        // The importer gets the status components, the cancel flag, the output stream and writer,
        // the reader, the formats and the column mapping. The cast of columnInfoTable's model
        // requires the mapping model, not a raw sample model.
        final ImportThread importer = new ImportThread();
        importer.resultSink = this;
        importer._statusLabel = this._statusLabel;
        importer.progressLabel = this.elapsedLabel;
        importer.errorLabel = this.remainingLabel;
        importer.rowsLabel = this.avgRowTimeLabel;
        importer.timeLabel = this.rowsPerSecondLabel;
        importer.progressBar = this.progressBar;
        importer.previewPane = this.messageArea;
        // Cleared before the run so that a cancel from an earlier run does not stop this one at
        // once.
        this.cancelToken.setCanceled(false);
        importer.cancelable = this.cancelToken;
        importer.fileOutput = out;
        importer.writer = writer;
        importer.importSpecification = rowSource;
        importer.decimalSeparator = decimalSeparator;
        importer.separator = platform;
        importer.tableInfo = this.tableInfo;
        importer.executeDirectly = directImport;
        importer.returnBuffer = this.isPreviewSelected();
        importer.identityInsert = this.isIdentityInsertEnabled();
        importer.terminator = (String)this.statementSeparatorCombo.getSelectedItem();
        importer.table = this.connectionInfo;
        importer._conn = this._conn;
        importer.timestampFormat = timestampFormat;
        importer.dateFormat = dateFormat;
        importer.timeFormat = timeFormat;
        importer.columnModel = (ColumnMappingModel)this.columnInfoTable.getModel();
        // The opening identifier quote goes into the importer's schemaName field and the closing
        // one into tableName; square brackets give "[" and "]". Any other option, including none,
        // gives two empty strings.
        final QuoteOptions selectedQuoteOptions = (QuoteOptions)this.quotedIdentifierCombo.getSelectedItem();
        if (selectedQuoteOptions.equals(QuoteOptions.SQUARE_BRACKETS)) {
            importer.schemaName = "[";
            importer.tableName = "]";
        }
        else if (selectedQuoteOptions.equals(QuoteOptions.SINGLE_QUOTES)) {
            importer.schemaName = "'";
            importer.tableName = "'";
        }
        else if (selectedQuoteOptions.equals(QuoteOptions.DOUBLE_QUOTES)) {
            importer.schemaName = "\"";
            importer.tableName = "\"";
        }
        else if (selectedQuoteOptions.equals(QuoteOptions.BACK_QUOTES)) {
            importer.schemaName = "`";
            importer.tableName = "`";
        }
        else {
            importer.schemaName = "";
            importer.tableName = "";
        }
        // Settings are saved before the thread starts, so the chosen options persist even if the
        // run fails. Any old Preview tab is removed so accept can add a fresh one at index 4.
        this.saveSettings();
        this.removePreviewTab();
        importer.start();
    }
    
    /**
     * A hidden checkbox counts as off regardless of its checked state.
     */
    private boolean isIdentityInsertEnabled() {
        return this.identityInsertCheck.isVisible() && this.identityInsertCheck.isSelected();
    }
    
    /**
     * Opens the chooser in the last import directory when that directory still exists, and stores
     * the chosen file's parent for next time. In delimited mode ".txt" is appended when the whole
     * absolute path has no dot, so "/tmp/orders" becomes "/tmp/orders.txt" but "/tmp/v1.2/orders"
     * is kept. The General sample is then loaded.
     */
    final void browseImportFile() {
        final ProductSettings settings = ProductSettings.getInstance2();
        final Properties props = settings.readProperties();
        final String lastDir = props.getProperty("importResults.resultsLastDirectory", "");
        JFileChooser fileSelect = null;
        if (lastDir.length() > 0) {
            final File dir = new File(lastDir);
            if (dir.exists()) {
                fileSelect = new JFileChooser(lastDir);
            }
            else {
                fileSelect = new JFileChooser();
            }
        }
        else {
            fileSelect = new JFileChooser();
        }
        fileSelect.setFileSelectionMode(JFileChooser.FILES_ONLY);
        final String approveButtonText = Messages.get("ImportDialog.Btn-BrowseSelect", "Select");
        int result = 0;
        result = fileSelect.showDialog(this, approveButtonText);
        if (result == JFileChooser.APPROVE_OPTION) {
            props.setProperty("importResults.resultsLastDirectory", fileSelect.getSelectedFile().getParent());
            ProductSettings.getInstance2();
            ProductSettings.saveSettings();
            final String inputName = fileSelect.getSelectedFile().getAbsolutePath();
            String newInputName = inputName;
            if (inputName.indexOf(".") == -1 && this.delimitedRadio.isSelected()) {
                newInputName = String.valueOf(inputName) + ".txt";
            }
            this.importFileField.setText(newInputName);
            this.loadSampleRows(this.generalSampleTable);
        }
    }
    
    /**
     * Same chooser logic with its own last-directory key. ".sql" is appended when the path has no
     * dot, but only while the delimited radio is selected. No sample is loaded.
     */
    final void browseSaveFile() {
        final ProductSettings settings = ProductSettings.getInstance2();
        final Properties props = settings.readProperties();
        final String lastDir = props.getProperty("saveResults.resultsLastDirectory", "");
        JFileChooser fileSelect = null;
        if (lastDir.length() > 0) {
            final File dir = new File(lastDir);
            if (dir.exists()) {
                fileSelect = new JFileChooser(lastDir);
            }
            else {
                fileSelect = new JFileChooser();
            }
        }
        else {
            fileSelect = new JFileChooser();
        }
        fileSelect.setFileSelectionMode(JFileChooser.FILES_ONLY);
        final String approveButtonText = Messages.get("ImportDialog.Btn-DestSelect", "Select");
        int result = 0;
        result = fileSelect.showDialog(this, approveButtonText);
        if (result == JFileChooser.APPROVE_OPTION) {
            props.setProperty("saveResults.resultsLastDirectory", fileSelect.getSelectedFile().getParent());
            ProductSettings.getInstance2();
            ProductSettings.saveSettings();
            final String outputName = fileSelect.getSelectedFile().getAbsolutePath();
            String newOutputName = outputName;
            if (outputName.indexOf(".") == -1 && this.delimitedRadio.isSelected()) {
                newOutputName = String.valueOf(outputName) + ".sql";
            }
            this.saveFileField.setText(newOutputName);
        }
    }
    
    /**
     * The combos show localized pattern letters. delocalize turns them into the letters
     * SimpleDateFormat expects, and loadSettings applies localize in the other direction.
     */
    private String getDateTimePattern() {
        return DateFormatChars.delocalize((String)this.dateTimeFormatCombo.getEditorOrSelectedItem());
    }
    
    private String getDatePattern() {
        return DateFormatChars.delocalize((String)this.dateFormatCombo.getEditorOrSelectedItem());
    }
    
    private String getTimePattern() {
        return DateFormatChars.delocalize((String)this.timeFormatCombo.getEditorOrSelectedItem());
    }
    
    /**
     * Returns null in delimited mode. Otherwise it splits on commas, skipping empty pieces, trims
     * each one, and turns unparsable ones into -1. "10, 5,x" gives {10, 5, -1}, "10,,5" gives {10,
     * 5}, and an empty field gives an empty array.
     */
    public int[] parseFixedWidths() {
        int[] columnWidths = null;
        if (this.fixedWidthRadio.isSelected()) {
            final ArrayList parsedWidths = new ArrayList();
            final StringTokenizer parser = new StringTokenizer(this.fixedWidthsField.getText(), ",");
            while (parser.hasMoreTokens()) {
                parsedWidths.add(parser.nextToken().trim());
            }
            columnWidths = new int[parsedWidths.size()];
            for (int ii = 0; ii < parsedWidths.size(); ++ii) {
                try {
                    columnWidths[ii] = Integer.parseInt((String)parsedWidths.get(ii));
                }
                catch (Exception exception) {
                    columnWidths[ii] = -1;
                }
            }
        }
        return columnWidths;
    }
    
    /**
     * loadSettings uses (true, true) for saving INSERT statements, (true, false) for preview and
     * (false, false) for direct import. Script options cover the object quote and statement
     * separator; save options cover the filename row.
     */
    void setDestinationEnabled(final boolean scriptOptions, final boolean saveOptions) {
        this.quotedIdentifierCombo.setEnabled(scriptOptions);
        this.statementSeparatorCombo.setEnabled(scriptOptions);
        this.filenameLabel.setEnabled(saveOptions);
        this.saveFileField.setEnabled(saveOptions);
        this.browseSaveButton.setEnabled(saveOptions);
    }
    
    @Override
    protected JRootPane createRootPane() {
        this.rootPaneAction = new ImportDialogCloseAction(this);
        return new JRootPane();
    }
    
    /**
     * The object quote combo is chosen from the connection vendor's identifier quote pair, not
     * from saved settings; for example "[" and "]" select square brackets. The key
     * import.dialog.quoted.identifier restores the string quote combo. Each combo is first set to
     * index 0, so a saved value that cannot be matched leaves the first entry.
     */
    private void loadSettings() {
        final StringBuilder quoteChar1Builder = new StringBuilder();
        final StringBuilder quoteChar2Builder = new StringBuilder();
        DbVendorSettings.appendQuoteIdentifier(this.connectionInfo, quoteChar1Builder, quoteChar2Builder);
        final String quoteChar1Temp = quoteChar1Builder.toString();
        final String quoteChar2Temp = quoteChar2Builder.toString();
        QuoteOptions quotedIdentifier = null;
        if (quoteChar1Temp.equals("[") && quoteChar2Temp.equals("]")) {
            quotedIdentifier = QuoteOptions.SQUARE_BRACKETS;
        }
        else if (quoteChar1Temp.equals("'") && quoteChar2Temp.equals("'")) {
            quotedIdentifier = QuoteOptions.SINGLE_QUOTES;
        }
        else if (quoteChar1Temp.equals("\"") && quoteChar2Temp.equals("\"")) {
            quotedIdentifier = QuoteOptions.DOUBLE_QUOTES;
        }
        else if (quoteChar1Temp.equals("`") && quoteChar2Temp.equals("`")) {
            quotedIdentifier = QuoteOptions.BACK_QUOTES;
        }
        else {
            quotedIdentifier = QuoteOptions.NONE;
        }
        // Defaults used when no setting is stored: the default encoding, Windows line endings,
        // "GO", the three shown patterns, a comma, a double quote, '.', and the save-INSERT
        // destination.
        final String encodeStr = OptionSettings.getProperty("import.dialog.encode", TextEncoding.DEFAULT_ENCODING.getCode());
        final String platformStr = OptionSettings.getProperty("import.dialog.platform", "Windows (CR/LF) - EOL");
        final String stmtTerm = OptionSettings.getProperty("import.dialog.statement.sep", "GO");
        final String dateStr = OptionSettings.getProperty("import.dialog.date", "yyyy/MM/dd");
        final String dateTimeStr = OptionSettings.getProperty("import.dialog.date_time", "yyyy/MM/dd:hh:mm:ss a");
        final String timeStr = OptionSettings.getProperty("import.dialog.time", "hh:mm:ss a");
        final String delimeterStr = OptionSettings.getProperty("import.dialog.delimiter", ",");
        final String quoteStr = OptionSettings.getProperty("import.dialog.quoted.identifier", "\"");
        final String decimalStr = OptionSettings.getProperty("import.dialog.decimal", ".");
        final String destStr = OptionSettings.getProperty("import.dialog.destination", ImportDialog.saveInsertOption.getProperty());
        final boolean firstRowHeader = OptionSettings.getPropertyBool("import.dialog.first.row.columns", false);
        final boolean setNull = OptionSettings.getPropertyBool("import.dialog.set.null.text", true);
        final boolean identityInsert = OptionSettings.getPropertyBool("import.dialog.identity.insert", true);
        TextEncoding.selectEncoding(this.encodingCombo, encodeStr);
        this.platformCombo.setSelectedItem(LineEnding.fromProperty(platformStr));
        if (ImportDialog.statementSeparators.contains(stmtTerm)) {
            this.statementSeparatorCombo.selectText(stmtTerm);
        }
        // A stored pattern not found in the list falls back to index 0.
        this.dateFormatCombo.selectTextOrIndex(DateFormatChars.localize(dateStr), 0);
        this.dateTimeFormatCombo.selectTextOrIndex(DateFormatChars.localize(dateTimeStr), 0);
        this.timeFormatCombo.selectTextOrIndex(DateFormatChars.localize(timeStr), 0);
        this.delimiterCombo.setSelectedIndex(0);
        Delimiter.setValue(this.delimiterCombo, delimeterStr);
        this.quoteCombo.setSelectedIndex(0);
        ComboBoxUtils.selectItem(this.quoteCombo, quoteStr);
        this.quotedIdentifierCombo.setSelectedIndex(0);
        try {
            this.quotedIdentifierCombo.setSelectedItem(quotedIdentifier);
        }
        catch (Exception ex) {
            this.quotedIdentifierCombo.setSelectedIndex(0);
        }
        this.decimalField.setText(decimalStr);
        // The script and save controls are enabled to match the restored destination, since the
        // item listener is not relied on here. If nothing ends up selected, the first option is
        // forced.
        if (destStr != null) {
            PropertyComboItem.selectByProperty(this.destinationCombo, destStr);
            final Object destination = this.destinationCombo.getSelectedItem();
            if (destination == ImportDialog.saveInsertOption) {
                this.setDestinationEnabled(true, true);
            }
            else if (destination == ImportDialog.importOption) {
                this.setDestinationEnabled(false, false);
            }
            else if (destination == ImportDialog.previewInsertOption) {
                this.setDestinationEnabled(true, false);
            }
        }
        if (this.destinationCombo.getSelectedIndex() < 0) {
            this.destinationCombo.setSelectedIndex(0);
        }
        this.setNullCheck.setSelected(setNull);
        this.firstRowCheck.setSelected(firstRowHeader);
        this.identityInsertCheck.setSelected(identityInsert);
        // Runs last so the sample labels reflect the patterns just restored.
        this.refreshDateSamples();
    }
    
    /**
     * Writes the same keys that loadSettings reads. Date patterns are stored delocalized, so they
     * can be localized again on load.
     */
    private void saveSettings() {
        final ProductSettings settings = ProductSettings.getInstance2();
        final Properties props = settings.readProperties();
        final String dateFormat = DateFormatChars.delocalize((String)this.dateFormatCombo.getEditorOrSelectedItem());
        final String dateTimeFormat = DateFormatChars.delocalize((String)this.dateTimeFormatCombo.getEditorOrSelectedItem());
        final String timeFormat = DateFormatChars.delocalize((String)this.timeFormatCombo.getEditorOrSelectedItem());
        final String encoding = TextEncoding.getSelectedCode(this.encodingCombo);
        // The platform is saved as a PropertyComboItem property and read back through
        // LineEnding.fromProperty, so the two must agree.
        final String platform = PropertyComboItem.getSelectedProperty(this.platformCombo);
        final String stmtTerm = (String)this.statementSeparatorCombo.getSelectedItem();
        final String delimeter = Delimiter.getValue(this.delimiterCombo);
        final String quoteStr = ComboBoxUtils.getSelectedValue(this.quoteCombo);
        final String decimalStr = this.decimalField.getText();
        final boolean firstRowHeader = this.firstRowCheck.isSelected();
        final boolean setNull = this.setNullCheck.isSelected();
        final boolean identityInsert = this.identityInsertCheck.isSelected();
        props.setProperty("import.dialog.encode", encoding);
        props.setProperty("import.dialog.platform", platform);
        props.setProperty("import.dialog.statement.sep", stmtTerm);
        props.setProperty("import.dialog.date", dateFormat);
        props.setProperty("import.dialog.date_time", dateTimeFormat);
        props.setProperty("import.dialog.time", timeFormat);
        props.setProperty("import.dialog.delimiter", delimeter);
        props.setProperty("import.dialog.quoted.identifier", quoteStr);
        props.setProperty("import.dialog.decimal", decimalStr);
        // Stores the option's property string, which loadSettings matches with
        // PropertyComboItem.selectByProperty.
        props.setProperty("import.dialog.destination", PropertyComboItem.getSelectedProperty(this.destinationCombo));
        props.setProperty("import.dialog.first.row.columns", Boolean.toString(firstRowHeader));
        props.setProperty("import.dialog.set.null.text", Boolean.toString(setNull));
        props.setProperty("import.dialog.identity.insert", Boolean.toString(identityInsert));
        ProductSettings.getInstance2();
        ProductSettings.saveSettings();
    }
    
    /**
     * Replaces all items with values in list order. It returns the selection the combo reports
     * after the refill, or null when values is empty.
     */
    private static Object fillCombo(final JComboBox combo, final ArrayList values) {
        combo.removeAllItems();
        for (final Object obj : values) {
            combo.addItem(obj);
        }
        if (combo.getItemCount() > 0) {
            return combo.getSelectedItem();
        }
        return null;
    }
    
    static {
        ImportDialog.statementSeparators.add("GO");
        ImportDialog.statementSeparators.add("/");
        ImportDialog.statementSeparators.add(";");
    }
}
