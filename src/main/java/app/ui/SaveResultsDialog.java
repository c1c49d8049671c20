/*
 * Lets the user export one set of query results (grid, pivot grid, text, client statistics and,
 * when enabled, explain plan) to a file or the system clipboard in delimited, INSERT, XML, HTML or
 * Excel form. The constructor builds the widgets once with buildLayout and then fills them with
 * loadSettings, which ends by calling updateControlState to switch the option card and enable or
 * hide controls for the chosen type and format. buildExportOptions turns the current widget state
 * into an ExportSettings object. updatePreview turns that object into command text, and
 * exportResults uses it to write through SaveResultsUtil or ExcelExporter. Each export that passes
 * the path checks then stores the widget state through saveSettings and hides the dialog.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.ResultsOptions;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Results extraction dialog.
 */
public class SaveResultsDialog extends BaseDialog2 {
    /**
     * Data format: Delimited label.
     */
    public static final String FORMAT_DELIMITED_LABEL = "Delimited Data";
    /**
     * Data format: INSERT label.
     */
    public static final String FORMAT_INSERT_LABEL = "INSERT Statements";
    /**
     * Data format: XML label.
     */
    public static final String FORMAT_XML_LABEL = "XML Document";
    /**
     * Data format: HTML label.
     */
    public static final String FORMAT_HTML_LABEL = "HTML Document";
    /**
     * Data format: Excel label.
     */
    public static final String FORMAT_EXCEL_LABEL = "Excel Worksheet";
    /**
     * Output type: grid label.
     */
    public static final String TYPE_GRID_LABEL = "Grid Results";
    /**
     * Output type: pivot label.
     */
    public static final String TYPE_PIVOT_LABEL = "Pivot Grid Results";
    /**
     * Output type: text label.
     */
    public static final String TYPE_TEXT_LABEL = "Text Results";
    /**
     * Output type: client statistics label.
     */
    public static final String TYPE_CLIENT_STATS_LABEL = "Client Statistics";
    /**
     * Output type: explain plan label.
     */
    public static final String TYPE_EXPLAIN_PLAN_LABEL = "Explain Plan";
    /**
     * Data format: Delimited item.
     */
    private static final PropertyComboItem DELIMITED_ITEM = new PropertyComboItem(FORMAT_DELIMITED_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-DelimitedData", FORMAT_DELIMITED_LABEL));
    /**
     * Data format: INSERT item.
     */
    private static final PropertyComboItem INSERT_ITEM = new PropertyComboItem(FORMAT_INSERT_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-INSERTStmt", FORMAT_INSERT_LABEL));
    /**
     * Data format: XML item.
     */
    private static final PropertyComboItem XML_ITEM = new PropertyComboItem(FORMAT_XML_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-XMLDocument", FORMAT_XML_LABEL));
    /**
     * Data format: HTML item.
     */
    private static final PropertyComboItem HTML_ITEM = new PropertyComboItem(FORMAT_HTML_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-HTMLDocument", FORMAT_HTML_LABEL));
    /**
     * Data format: Excel item.
     */
    private static final PropertyComboItem EXCEL_ITEM = new PropertyComboItem(FORMAT_EXCEL_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-ExcelWorksheet", FORMAT_EXCEL_LABEL));
    /**
     * Output type: grid item.
     */
    private static final PropertyComboItem GRID_ITEM = new PropertyComboItem(TYPE_GRID_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-GridResults", TYPE_GRID_LABEL));
    /**
     * Output type: pivot item.
     */
    private static final PropertyComboItem PIVOT_ITEM = new PropertyComboItem(TYPE_PIVOT_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-PivotGridResults", TYPE_PIVOT_LABEL));
    /**
     * Output type: text item.
     */
    private static final PropertyComboItem TEXT_ITEM = new PropertyComboItem(TYPE_TEXT_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-TextResults", TYPE_TEXT_LABEL));
    /**
     * Output type: client statistics item.
     */
    private static final PropertyComboItem CLIENT_STATS_ITEM = new PropertyComboItem(TYPE_CLIENT_STATS_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-ClientStatistics", TYPE_CLIENT_STATS_LABEL));
    /**
     * Output type: explain plan item.
     */
    private static final PropertyComboItem EXPLAIN_PLAN_ITEM = new PropertyComboItem(TYPE_EXPLAIN_PLAN_LABEL,
            Messages.get("SaveResultsExtDialog.ComboBox-ExplainPlan", TYPE_EXPLAIN_PLAN_LABEL));
    /**
     * Card layout: data card key.
     */
    private static String DATA_CARD = "DATA_CARD";
    /**
     * Card layout: INSERT card key.
     */
    private static String INSERT_CARD = "INSERT_CARD";
    /**
     * Card layout: blank card key.
     */
    private static String BLANK_CARD = "BLANK_CARD";
    /**
     * Color index used to derive the alternate row color.
     */
    private static Integer DEFAULT_ROW_COLOR_INDEX = 232;
    /**
     * Color used to derive the alternate row color.
     */
    private static Color DEFAULT_COLOR = Color.blue;
    /**
     * The message that's displayed when unsupported results are included in the
     * built command.
     */
    public static final String UNSUPPORTED_MSG = Messages.get("SaveResultsExtDialog.Msg-UnsupportedSaveResults",
            "// Save Results Command for %s currently unsupported.");
    /**
     * The results to save.
     */
    private ExecutionContext resultsSet;
    /**
     * The card panel.
     */
    private JPanel cardPanel = new JPanel(new CardLayout());
    /**
     * The file label.
     */
    private JLabel fileLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-File", "File:"));
    /**
     * The encoding label.
     */
    private JLabel encodingLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-Encoding", "Encoding:"));
    /**
     * The platform label.
     */
    private JLabel platformLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-Platform", "Platform:"));
    /**
     * The results label.
     */
    private JLabel resultsLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-Results", "Results:"));
    /**
     * The data format label.
     */
    private JLabel dataFormatLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-DataFormat", "Data Format:"));
    /**
     * The file field.
     */
    JTextField fileField = new JTextField();
    /**
     * The encoding combo box.
     */
    private StrictComboBox encodingCombo = new StrictComboBox();
    /**
     * The platform combo box.
     */
    private StrictComboBox platformCombo = new StrictComboBox();
    /**
     * The results combo box.
     */
    private StrictComboBox resultsCombo = new StrictComboBox();
    /**
     * The data format combo box.
     */
    private StrictComboBox dataFormatCombo = new StrictComboBox();
    /**
     * The include SQL check box.
     */
    private JCheckBox includeSqlCheck = new JCheckBox(
            Messages.get("SaveResultsExtDialog.CheckBox-IncludeSQLStmt", "Include SQL Statement"), false);
    /**
     * The include chart check box.
     */
    private JCheckBox includeChartCheck = new JCheckBox(
            Messages.get("SaveResultsExtDialog.CheckBox-IncludeChart", "Include Chart"), false);
    /**
     * The save to file button.
     */
    private JButton saveToFileButton = new AutoSizeButton(
            Messages.get("SaveResultsExtDialog.Btn-SaveToFile", "Save to &File"));
    /**
     * The save to clipboard button.
     */
    private JButton saveToClipboardButton = new AutoSizeButton(
            Messages.get("SaveResultsExtDialog.Btn-SaveToClipboard", "Save to Clip&board"));
    /**
     * The cancel button.
     */
    private JButton okButton = new AutoSizeButton(ButtonStrings.CANCEL);
    /**
     * The browse button.
     */
    private JButton browseButton = new AutoSizeButton("...");
    /**
     * The statement separator combo box.
     */
    private StrictComboBox statementSeparatorCombo;
    /**
     * The schema name combo box.
     */
    private StrictComboBox schemaCombo = new StrictComboBox();
    /**
     * The table name combo box.
     */
    private StrictComboBox tableCombo = new StrictComboBox();
    /**
     * The include table CREATE check box.
     */
    private JCheckBox includeCreateCheck = new JCheckBox();
    /**
     * The quote identifier combo box.
     */
    private StrictComboBox quoteCombo = new StrictComboBox();
    /**
     * The delimiter combo box.
     */
    private StrictComboBox delimiterCombo = new StrictComboBox();
    /**
     * The include column headers check box.
     */
    private JCheckBox includeColumnsCheck = new JCheckBox(
            Messages.get("SaveResultsExtDialog.CheckBox-IncludeColumnsAsFirst", "Include columns as first row"), true);
    /**
     * The include row count check box.
     */
    private JCheckBox includeRowCountCheck = new JCheckBox(
            Messages.get("SaveResultsExtDialog.CheckBox-IncludeRowCountAsColumn", "Include row count as first column"),
            true);
    /**
     * The null text check box.
     */
    private JCheckBox nullAsTextCheck = new JCheckBox(
            Messages.get("SaveResultsExtDialog.CheckBox-SetTextToNULL", "Set text to (null) on NULL value"), true);
    /**
     * The escape cancel action.
     */
    private Action escCancelAction;
    /**
     * Bound to the Enter key in createRootPane; like escCancelAction it has no field initializer,
     * so a value assigned there is not overwritten when field initializers run.
     */
    private Action enterOkAction;
    /**
     * Refreshed from ResultsOptions on each loadSettings and copied into the export options for
     * every results type except text.
     */
    private boolean alternateRowColor;
    /**
     * Taken from ColorTheme in loadSettings, then encoded with OptionSettings.encodeColor and
     * passed to the options as the default row color.
     */
    private Color gridColor;
    /**
     * Derived in loadSettings and passed to the options as the alternate row color; it is not
     * limited to pivot exports.
     */
    private Color pivotColor;
    /**
     * Holds the Options and Preview Script tabs; buildLayout attaches a
     * SaveResultsDialogTabSelectionListener to it.
     */
    PaddedTabbedPane optionsTabs;
    /**
     * The preview area.
     */
    private SqlEditorPane2 sqlPreviewArea;
    /**
     * The pivot table export helper.
     */
    private PivotTableHelper pivotTableHelper;
    /**
     * The logger.
     */
    private static ServiceLogger log = ServiceLogger.getCallerLogger();
    /**
     * The list of statement separators.
     */
    private static ArrayList statementSeparators;

    static {
        // The three separators offered by statementSeparatorCombo; loadSettings selects the
        // connection's separator only when it appears in this list, so any other separator leaves
        // the combo's current selection in place.
        statementSeparators = new ArrayList();
        statementSeparators.add("GO");
        statementSeparators.add("/");
        statementSeparators.add(";");
    }

    /**
     * Constructs the dialog with its main application frame, query results to save,
     * and a flag dictating whether the Explain Plan option should be available.
     * 
     * @param owner              the dialog's containing application frame
     * @param resultsSet         the query results to save to a file or as script
     * @param pivotTableHelper   the pivot table export helper
     * @param includeExplainPlan a flag indicating whether to include the Explain
     *                           Plan option
     */
    public SaveResultsDialog(Frame owner, ExecutionContext resultsSet, PivotTableHelper pivotTableHelper,
            boolean includeExplainPlan) {
        // The initial 620 x 465 size matches the minimum size set at the end of buildLayout.
        super(owner, Messages.get("SaveResultsExtDialog.DialogTitle-SaveResults", "Save Results"), 620, 465);
        this.resultsSet = resultsSet;
        this.pivotTableHelper = pivotTableHelper;
        // buildLayout has to run before loadSettings, because loadSettings selects entries in
        // combos that buildLayout fills and ends in updateControlState, which casts the selected
        // items of the results and format combos.
        buildLayout(includeExplainPlan);
        loadSettings();
    }

    /**
     * Sets the query results to save to a file or as script.
     * 
     * @param rs the query results to save to a file or as script
     */
    public void setResultsSet(ExecutionContext rs) {
        // Only the field changes here; the combos and the schema and table lists keep their old
        // contents until showDialog reloads them from the new results.
        resultsSet = rs;
    }

    /**
     * Shows the dialog.
     */
    public void showDialog() {
        // Settings are reloaded on every show, so edits left from an earlier use that was closed
        // without exporting are replaced by the stored values.
        loadSettings();
        // Runs after loadSettings so the INSERT schema and table combos list names from the
        // current resultsSet, not from the results seen on a previous show.
        loadSchemaAndTableNames();
        setVisible(true);
    }

    /**
     * Builds the dialog layout.
     * 
     * @param includeExplainPlan a flag indicating whether to include the Explain
     *                           Plan option
     */
    private void buildLayout(boolean includeExplainPlan) {
        addWindowListener(new FocusOnOpenListener(this));
        JPanel saveToPanel = new JPanel();
        JPanel resultsPanel = new JPanel();
        // Editable and non-strict so the user can type a delimiter that is not in the list;
        // Delimiter.getValue reads back either a typed value or a listed one.
        delimiterCombo.setEditable(true);
        delimiterCombo.setStrict(false);
        delimiterCombo.addItemArray(new Object[] { Delimiter.COMMA, Delimiter.SEMICOLON, Delimiter.TAB, Delimiter.SPACE
        });
        // The choice is read through ComboBoxUtils.getSelectedValue; buildExportOptions strips the
        // property marker from it, while saveSettings stores it as returned.
        quoteCombo.addItemArray(new Object[] { "\"", "'", ComboBoxUtils.NONE
        });
        // Each listener receives this dialog. The button labelled with ButtonStrings.CANCEL is
        // stored in okButton and wired to RunnerActionListener.
        browseButton.addActionListener(new ActionRelay(this));
        saveToFileButton.addActionListener(new SaveResultsDialogOkListener(this));
        saveToClipboardButton.addActionListener(new SaveResultsDialogClipboardListener(this));
        okButton.addActionListener(new RunnerActionListener(this));
        // These four combos take their items here, before loadSettings selects the stored
        // encoding, line ending, results type and data format among them.
        encodingCombo.addItemArray(TextEncoding.ALL_ENCODINGS);
        platformCombo.addItems(LineEnding.ALL_EOLS);
        resultsCombo.addItems(GRID_ITEM, PIVOT_ITEM, TEXT_ITEM, CLIENT_STATS_ITEM);
        // EXPLAIN_PLAN_ITEM is appended only when the flag is set, so the explain-plan branches of
        // buildExportOptions and exportResults can only be reached on dialogs built with that
        // flag.
        if (includeExplainPlan) {
            resultsCombo.addItem(EXPLAIN_PLAN_ITEM);
        }
        dataFormatCombo.addItems(DELIMITED_ITEM, INSERT_ITEM, XML_ITEM, HTML_ITEM, EXCEL_ITEM);
        // Each inner array pairs with the Dimension at the same index in sizes: labels at 80 wide,
        // inputs at 370 and the browse button at 25, with null for the cells left empty.
        JComponent[][] items = { {
                fileLabel, encodingLabel, platformLabel
        }, {
                fileField, encodingCombo, platformCombo
        }, { browseButton, null, null
        }
        };
        Dimension[] sizes = new Dimension[] { new Dimension(80, 20), new Dimension(370, 20), new Dimension(25, 20)
        };
        SizedGridPanel componentRows = new SizedGridPanel(items, sizes);
        componentRows.setBorder(new EmptyBorder(0, 5, 0, 0));
        saveToPanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get("SaveResultsExtDialog.BorderTitle-SaveTo", "Save to"))));
        saveToPanel.setLayout(new BorderLayout());
        saveToPanel.add(componentRows, BorderLayout.CENTER);
        // The third, all-null array keeps the count at three to match sizes2, which repeats the
        // 80/370/25 widths so this grid lines up with the Save to grid above it.
        JComponent[][] items2 = { {
                resultsLabel, dataFormatLabel
        }, {
                resultsCombo, dataFormatCombo
        }, { null, null
        }
        };
        Dimension[] sizes2 = new Dimension[] { new Dimension(80, 20), new Dimension(370, 20), new Dimension(25, 20)
        };
        SizedGridPanel componentRows2 = new SizedGridPanel(items2, sizes2);
        componentRows2.setBorder(new EmptyBorder(0, 5, 0, 0));
        includeSqlCheck.setBorder(new EmptyBorder(5, 10, 0, 0));
        includeChartCheck.setBorder(new EmptyBorder(5, 10, 0, 0));
        JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        buttonRow.add(includeSqlCheck);
        buttonRow.add(includeChartCheck);
        JComponent[] items3 = { componentRows2, buttonRow
        };
        ComponentGroup componentGroup1 = new ComponentGroup(items3);
        resultsPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 10, 5, 10),
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get("SaveResultsExtDialog.BorderTitle-ResultsAs", "Results As"))));
        resultsPanel.setLayout(new BorderLayout());
        resultsPanel.add(componentGroup1, BorderLayout.NORTH);
        JLabel delimiterLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-Delimiter", "Delimiter:"));
        JLabel quoteLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-StringQuotedIdentifier",
                "String quoted identifier:"));
        // Single-entry inner arrays place one label and one combo, sized 60 and 80 wide for the
        // delimiter and 120 and 80 for the quote choice below.
        JComponent[][] items4 = { { delimiterLabel
        }, {
                delimiterCombo
        }
        };
        Dimension[] sizes4 = new Dimension[] { new Dimension(60, 20), new Dimension(80, 20)
        };
        SizedGridPanel componentRowsDelimiter = new SizedGridPanel(items4, sizes4);
        JComponent[][] items5 = { { quoteLabel
        }, {
                quoteCombo
        }
        };
        Dimension[] sizes5 = new Dimension[] { new Dimension(120, 20), new Dimension(80, 20)
        };
        SizedGridPanel componentRows3 = new SizedGridPanel(items5, sizes5);
        JComponent[] items6 = { includeColumnsCheck, includeRowCountCheck, nullAsTextCheck
        };
        ComponentGroup componentGroup3 = new ComponentGroup(items6);
        // insert as
        schemaCombo = new StrictComboBox();
        tableCombo = new StrictComboBox();
        JLabel schemaLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-SchemaName", "Schema name:"));
        JLabel tableLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-TableName", "Table name:"));
        JComponent[][] items7 = { { schemaLabel
        }, {
                schemaCombo
        }
        };
        Dimension[] sizes7 = new Dimension[] { new Dimension(90, 20), new Dimension(160, 20)
        };
        SizedGridPanel componentRows4 = new SizedGridPanel(items7, sizes7);
        JComponent[][] items8 = { { tableLabel
        }, {
                tableCombo
        }
        };
        Dimension[] sizes8 = new Dimension[] { new Dimension(90, 20), new Dimension(160, 20)
        };
        SizedGridPanel componentRows5 = new SizedGridPanel(items8, sizes8);
        // A labelled instance replaces the blank one from the field initializer; the true passed
        // here is later overridden by the stored value in loadSettings.
        includeCreateCheck = new JCheckBox(
                Messages.get("SaveResultsExtDialog.CheckBox-IncludeTableCREATE", "Include table CREATE as first statement"),
                true);
        includeCreateCheck.setBorder(new EmptyBorder(5, 5, 0, 0));
        // This field has no initializer, so it is first created here; it must exist before
        // loadSettings calls selectText on it.
        statementSeparatorCombo = new StrictComboBox();
        statementSeparatorCombo.addItemList(statementSeparators);
        JComponent[][] items10 = { { new JLabel(Messages.get("SaveResultsExtDialog.Label-StatementSeparator",
                "Statement separator:"))
        }, {
                statementSeparatorCombo
        }
        };
        Dimension[] sizes10 = new Dimension[] { new Dimension(120, 20), new Dimension(75, 20)
        };
        SizedGridPanel componentRows7 = new SizedGridPanel(items10, sizes10);
        JComponent[] items9 = { componentRows7, includeCreateCheck
        };
        ComponentGroup componentGroup5 = new ComponentGroup(items9);
        // data format
        JComponent[] items11 = { componentRowsDelimiter, componentRows3, componentGroup3
        };
        ComponentGroup componentGroup2 = new ComponentGroup(items11);
        JPanel dataFormatPanel = new JPanel();
        // GridLayout(1, 2) splits the data format options into two equal-width columns.
        dataFormatPanel.setLayout(new GridLayout(1, 2));
        dataFormatPanel.add(componentGroup2);
        dataFormatPanel.add(componentGroup3);
        dataFormatPanel.setBorder(
                new CompoundBorder(
                        new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                Messages.get("SaveResultsExtDialog.BorderTitle-DataFormat", "Data Format")),
                        new EmptyBorder(0, 0, 0, 0)));
        // insert as
        JComponent[] items12 = { componentRows4, componentRows5, componentGroup5
        };
        ComponentGroup componentGroup4 = new ComponentGroup(items12);
        JPanel insertAsPanel = new JPanel();
        // Two equal columns as well, for the INSERT options card.
        insertAsPanel.setLayout(new GridLayout(1, 2));
        insertAsPanel.add(componentGroup4);
        insertAsPanel.add(componentGroup5);
        insertAsPanel.setBorder(
                new CompoundBorder(
                        new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                Messages.get("SaveResultsExtDialog.BorderTitle-INSERTFormat", "INSERT Format")),
                        new EmptyBorder(0, 0, 0, 0)));
        // blank panel
        JPanel blankPanel = new JPanel();
        // Shown for text results, where no format options apply.
        blankPanel.setBorder(
                new CompoundBorder(
                        new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                Messages.get("SaveResultsExtDialog.BorderTitle-NoOptions", "No Options")),
                        new EmptyBorder(0, 0, 0, 0)));
        // add components to panels
        cardPanel.add(dataFormatPanel, DATA_CARD);
        cardPanel.add(insertAsPanel, INSERT_CARD);
        cardPanel.add(blankPanel, BLANK_CARD);
        // The card panel sits below the results and format selectors, so switching cards changes
        // only the lower part of the Results As panel.
        resultsPanel.add(cardPanel, BorderLayout.SOUTH);
        // panels
        ButtonPanel buttonPanel = new ButtonPanel(new EmptyBorder(0, 10, 10, 10), saveToClipboardButton, saveToFileButton,
                okButton);
        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.add(saveToPanel, BorderLayout.NORTH);
        leftPanel.add(resultsPanel, BorderLayout.CENTER);
        // Read-only plain-text view that only updatePreview writes to.
        sqlPreviewArea = new SqlEditorPane2("text/plain");
        sqlPreviewArea.setEditable(false);
        sqlPreviewArea.buildContextMenu();
        JScrollPane scrollPane = new JScrollPane(sqlPreviewArea);
        JLabel previewLabel = new JLabel(Messages.get("SaveResultsExtDialog.Label-SQLPreview", "SQL Preview"));
        previewLabel.setBorder(new EmptyBorder(3, 3, 3, 3));
        JPanel previewPanel = new JPanel(new BorderLayout());
        previewPanel.setLayout(new BorderLayout());
        previewPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        previewPanel.add(previewLabel, BorderLayout.NORTH);
        previewPanel.add(scrollPane, BorderLayout.CENTER);
        optionsTabs = new PaddedTabbedPane();
        optionsTabs.setBorder(new EmptyBorder(10, 10, 10, 10));
        optionsTabs.addTab(Messages.get("SaveResultsExtDialog.TabTitle-Options", "Options"),
                EditorResources.getIcon("TAB_GENERAL"), leftPanel);
        optionsTabs.addTab(Messages.get("SaveResultsExtDialog.TabTitle-PreviewScript", "Preview Script"),
                EditorResources.getIcon("TAB_PREVIEWSQL"), previewPanel);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout());
        panel2.add(optionsTabs, BorderLayout.CENTER);
        panel2.add(buttonPanel, BorderLayout.SOUTH);
        SaveResultsDialogTabSelectionListener tabListener = new SaveResultsDialogTabSelectionListener(this);
        optionsTabs.addChangeListener(tabListener);
        // dialog
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(panel2, BorderLayout.CENTER);
        // add layout listeners after dialog is built
        dataFormatCombo.addItemListener(new SaveResultsDialogDataFormatListener(this));
        resultsCombo.addItemListener(new CheckedStateListener(this));
        // set minimum size
        setMinimumSize(620, 465);
    }

    /**
     * Ensures that a file path contains an extension.
     *
     * @param fileName         the file name
     * @param defaultExtension the extension if none is provided
     * @return the name, appending the default extension as necessary
     */
    private String withExtension(String fileName, String defaultExtension) {
        // A blank name or one naming an existing directory yields an empty string, which
        // exportResults treats as no path and answers with a warning.
        if (GuiUtils.isBlank(fileName)) {
            return "";
        }

        File file = new File(fileName);
        if (file.isDirectory()) {
            return "";
        }

        String name = file.getName();
        int dotIndex = name.lastIndexOf('.');
        // dotIndex below 1 covers names with no dot (-1) and names whose only dot is the first
        // character (0); a dot at the last position counts as no extension. With the XML format,
        // "data" becomes "<abs dir>/data.xml" and ".hidden" becomes "<abs dir>/.hidden.xml", while
        // "data.csv" is kept as typed.
        if (dotIndex < 1 || dotIndex == name.length() - 1) {
            return file.getAbsolutePath() + defaultExtension;
        }

        // getAbsolutePath resolves a relative name against the process's working directory.
        return file.getAbsolutePath();
    }

    /**
     * Returns the data format-specific file extension.
     * 
     * @return the file extension
     */
    protected String getFileExtension() {
        // When the format combo is disabled (text results) the result is always ".txt"; delimited
        // and INSERT formats fall through to ".txt" as well.
        if (dataFormatCombo.isEnabled()) {
            PropertyComboItem dataFormatDisplay = (PropertyComboItem) dataFormatCombo.getSelectedItem();
            if (dataFormatDisplay.equals(EXCEL_ITEM)) {
                return ".xls";
            }
            if (dataFormatDisplay.equals(HTML_ITEM)) {
                return ".html";
            }
            if (dataFormatDisplay.equals(XML_ITEM)) {
                return ".xml";
            }
        }

        return ".txt";
    }

    /**
     * Returns an object representation of all selection options available to the
     * user for exporting results.
     * 
     * @return an export option object
     */
    private ExportSettings buildExportOptions() {
        ExportSettings options = new ExportSettings();

        // file name
        String extension = getFileExtension();
        // The extension follows the current format, so changing the format before saving changes
        // the suffix added to a name typed without one.
        options.setFileName(withExtension(fileField.getText(), extension));

        // data format
        PropertyComboItem dataFormatDisplay = (PropertyComboItem) dataFormatCombo.getSelectedItem();
        // Delimited output is marked CSV whatever delimiter is chosen; the same combo value goes
        // to setSortKey in its Delimiter.escapeValues form and to setSeparatorText as typed.
        if (dataFormatDisplay.equals(DELIMITED_ITEM)) {
            options.setFormat(ExportFormat.CSV);
            options.setSortKey(Delimiter.escapeValues(Delimiter.getValue(delimiterCombo)));
            options.setSeparatorText(Delimiter.getValue(delimiterCombo));
        } else if (dataFormatDisplay.equals(XML_ITEM)) {
            options.setFormat(ExportFormat.XML);
        } else if (dataFormatDisplay.equals(HTML_ITEM)) {
            options.setFormat(ExportFormat.HTML);
        } else if (dataFormatDisplay.equals(INSERT_ITEM)) {
            // The INSERT values map as follows: table name to suffix, schema name to prefix,
            // separator to title and the include-CREATE check to includeFooter.
            options.setFormat(ExportFormat.INSERT);
            options.setSuffix(tableCombo.getSelectedString());
            options.setPrefix(schemaCombo.getSelectedString());
            options.setTitle(statementSeparatorCombo.getSelectedString());
            options.setIncludeFooter(includeCreateCheck.isSelected());
        } else if (dataFormatDisplay.equals(EXCEL_ITEM)) {
            options.setFormat(ExportFormat.EXCEL);
        }

        // additional options
        options.setNullText(ComboBoxUtils.stripPropertyMarker(ComboBoxUtils.getSelectedValue(quoteCombo)));
        options.setQuoteValues(includeColumnsCheck.isSelected());
        options.setTrimValues(includeRowCountCheck.isSelected());
        options.setExportAll(nullAsTextCheck.isSelected());
        options.setDestination(TextEncoding.getSelectedEncoding(encodingCombo));
        options.setLineEnding(PropertyComboItem.getSelectedProperty(platformCombo));

        PropertyComboItem resultsDisplay = (PropertyComboItem) resultsCombo.getSelectedItem();
        // Include-SQL maps to includeHeader and include-chart to openAfterExport, for every
        // results type.
        options.setIncludeHeader(includeSqlCheck.isSelected());
        options.setOpenAfterExport(includeChartCheck.isSelected());
        // Text results need nothing beyond the settings already applied above.
        if (resultsDisplay.equals(TEXT_ITEM)) {
            // no op
        } else if (resultsDisplay.equals(GRID_ITEM) || resultsDisplay.equals(PIVOT_ITEM)
                || resultsDisplay.equals(CLIENT_STATS_ITEM) || resultsDisplay.equals(EXPLAIN_PLAN_ITEM)) {
            // For the four tabular types, the connection profile from the query model decides
            // includeNulls. includeFooter and title are set again here from the same check box and
            // separator combo, so they hold for every format, not only for INSERT.
            ConnectionProfile profile = resultsSet.getQueryModel();
            options.setIncludeNulls(DbVendorSettings.isQualifyObjectSupported(profile));
            options.setIncludeFooter(includeCreateCheck.isSelected());

            StringBuilder prefix = new StringBuilder();
            StringBuilder suffix = new StringBuilder();

            // appendQuoteIdentifier fills the two builders with the profile's text placed before
            // and after an identifier, and these become the start and end text.
            DbVendorSettings.appendQuoteIdentifier(profile, prefix, suffix);
            options.setStartText(prefix.toString());
            options.setEndText(suffix.toString());
            options.setTitle((String) statementSeparatorCombo.getSelectedItem());
            options.setAlternateRowColor(alternateRowColor);
            // The colors come from fields that loadSettings fills, so options built before the
            // first loadSettings would carry whatever those fields held; the constructor prevents
            // this by loading right after layout.
            options.setDefaultRowColorRgb(OptionSettings.encodeColor(gridColor));
            options.setAlternateRowColorRgb(OptionSettings.encodeColor(pivotColor));

            // Only grid and pivot set a source; client statistics and explain plan keep
            // ExportSettings' own default.
            if (isGridSelected()) {
                options.setSource(ViewMode.GRID);
            } else if (isPivotSelected()) {
                options.setSource(ViewMode.PIVOT);
            }
        }

        return options;
    }

    /**
     * Updates the preview area.
     */
    final void updatePreview() {
        // only grid and pivot grid results have a command preview
        if (isGridSelected() || isPivotSelected()) {
            // Builds the full export options, so the preview reflects the current file name,
            // encoding and format. Only grid and pivot reach this branch.
            ExportSettings options = buildExportOptions();
            String text = SaveResultsCommand.commandFor(options);
            sqlPreviewArea.setText(text);
        } else {
            // For Text Results the preview shows UNSUPPORTED_MSG with the item's string form in
            // place of %s.
            sqlPreviewArea.setText(String.format(UNSUPPORTED_MSG, resultsCombo.getSelectedItem()));
        }
    }

    /**
     * Updates the control state based on selections.
     */
    final void updateControlState() {
        // Both combos must have a selected item here, since the results are cast and compared
        // without a null check.
        CardLayout layout = (CardLayout) cardPanel.getLayout();
        PropertyComboItem dataFormatDisplay = (PropertyComboItem) dataFormatCombo.getSelectedItem();
        PropertyComboItem resultsDisplay = (PropertyComboItem) resultsCombo.getSelectedItem();

        // reset control state
        saveToClipboardButton.setEnabled(true);
        includeColumnsCheck.setEnabled(true);

        // Text results disable the format choice and show the blank card; delimiter and quote
        // combos keep their last enabled state, which does not matter while their card is hidden.
        if (resultsDisplay.equals(TEXT_ITEM)) {
            includeSqlCheck.setVisible(true);
            includeChartCheck.setVisible(false);
            dataFormatCombo.setEnabled(false);
            cardPanel.setEnabled(false);
            layout.show(cardPanel, BLANK_CARD);
        } else {
            dataFormatCombo.setEnabled(true);
            cardPanel.setEnabled(true);
            // Pivot results disable the include-columns check whatever format is chosen.
            if (isPivotSelected()) {
                includeColumnsCheck.setEnabled(false);
            }
            // The INSERT card hides both check boxes and leaves the delimiter and quote combos as
            // they were, since they sit on the data card that is not shown.
            if (dataFormatDisplay.equals(INSERT_ITEM)) {
                layout.show(cardPanel, INSERT_CARD);
                includeSqlCheck.setVisible(false);
                includeChartCheck.setVisible(false);
            } else if (dataFormatDisplay.equals(DELIMITED_ITEM)) {
                layout.show(cardPanel, DATA_CARD);
                includeSqlCheck.setVisible(false);
                includeChartCheck.setVisible(false);
                delimiterCombo.setEnabled(true);
                quoteCombo.setEnabled(true);
            } else if (dataFormatDisplay.equals(XML_ITEM)) {
                layout.show(cardPanel, DATA_CARD);
                includeSqlCheck.setVisible(false);
                includeChartCheck.setVisible(false);
                delimiterCombo.setEnabled(false);
                quoteCombo.setEnabled(true);
            } else if (dataFormatDisplay.equals(HTML_ITEM)) {
                layout.show(cardPanel, DATA_CARD);
                includeSqlCheck.setVisible(true);
                includeChartCheck.setVisible(false);
                delimiterCombo.setEnabled(false);
                quoteCombo.setEnabled(true);
            } else if (dataFormatDisplay.equals(EXCEL_ITEM)) {
                layout.show(cardPanel, DATA_CARD);
                includeSqlCheck.setVisible(true);
                includeChartCheck.setVisible(true);
                delimiterCombo.setEnabled(false);
                quoteCombo.setEnabled(false);
                saveToClipboardButton.setEnabled(false);
            }
        }
    }

    /**
     * Returns whether the pivot grid results command should be generated.
     * 
     * @return true if built command should be from pivot grid result set. Otherwise
     *         false
     */
    private boolean isPivotSelected() {
        // This is an identity comparison, so it holds only while the combo contains the shared
        // static PropertyComboItem instances.
        return resultsCombo.getSelectedItem() == PIVOT_ITEM;
    }

    /**
     * Returns whether the grid results command should be generated.
     * 
     * @return true if built command should be from grid result set. Otherwise false
     */
    private boolean isGridSelected() {
        // Identity comparison with GRID_ITEM, as in isPivotSelected, while the export code
        // elsewhere compares items with equals.
        return resultsCombo.getSelectedItem() == GRID_ITEM;
    }

    /**
     * Loads settings from file.
     */
    private void loadSettings() {
        // The keys read here are the ones saveSettings writes. Defaults are: include CREATE on,
        // null-as-text on, columns and row count off, delimiter comma, quote a double quote.
        String lastDirectory = OptionSettings.getProperty("exportResults.resultsLastDirectory", "");
        String encodeName = OptionSettings.getProperty("saveResults.encodeName", "");
        String platName = OptionSettings.getProperty("saveResults.platName", "");
        boolean includeSql = OptionSettings.getPropertyBool("saveResults.includesqlstmt", false);
        boolean includeChart = OptionSettings.getPropertyBool("saveResults.includechart", false);
        boolean includeCreate = OptionSettings.getPropertyBool("saveResults.includecreatestmt", true);

        // Empty defaults for results type and format mean "keep the current selection", handled by
        // the length checks below.
        String resultsType = OptionSettings.getProperty("saveResults.resultstype", "");
        String dataFormat = OptionSettings.getProperty("saveResults.dataformat", "");

        String delimiterText = OptionSettings.getProperty("saveResults.delimiter", ",");
        String quoteIdentifierText = OptionSettings.getProperty("saveResults.quoteidentifier", "\"");
        boolean includeColumns = OptionSettings.getPropertyBool("saveResults.includecolumns", false);
        boolean includeRowCount = OptionSettings.getPropertyBool("saveResults.includerowcount", false);
        boolean setTextToNull = OptionSettings.getPropertyBool("saveResults.setnulltonull", true);
        // Row color values are refreshed on every load, so theme or results-option changes take
        // effect the next time the dialog is shown.
        alternateRowColor = ResultsOptions.isAlternateRowColor();
        gridColor = ColorTheme.getGridColor();
        pivotColor = ColorTheme.deriveColor(DEFAULT_ROW_COLOR_INDEX.intValue(), ColorTheme.getBaseColor(),
                DEFAULT_COLOR);

        // Dereferences resultsSet and its query model, so both must be non-null whenever settings
        // load, including on every showDialog.
        String sqlStmtSeparator = resultsSet.getQueryModel().getStatementSeparator();
        // A stored directory without a trailing separator gets one: "exports" becomes "exports"
        // followed by File.separator. The field then holds only a directory, and saving without
        // typing a name makes withExtension return an empty path.
        if (lastDirectory.length() > 0 && !lastDirectory.endsWith("/") && !lastDirectory.endsWith("\\")) {
            lastDirectory = lastDirectory + File.separator;
        }

        fileField.setText(lastDirectory);
        TextEncoding.selectEncoding(encodingCombo, encodeName);
        // The stored platform name is mapped back to a LineEnding entry before it is selected.
        platformCombo.setSelectedItem(LineEnding.fromProperty(platName));
        // select the connection's statement separator
        if (statementSeparators.contains(sqlStmtSeparator)) {
            // Runs only when the connection's separator is one of the three listed; otherwise the
            // combo keeps its previous or initial selection.
            statementSeparatorCombo.selectText(sqlStmtSeparator);
        }

        includeSqlCheck.setSelected(includeSql);
        includeChartCheck.setSelected(includeChart);
        includeCreateCheck.setSelected(includeCreate);
        ComboBoxUtils.selectItem(quoteCombo, quoteIdentifierText);
        Delimiter.setValue(delimiterCombo, delimiterText);

        // Items are matched by their stored property string, the same value saveSettings writes
        // through getSelectedProperty.
        if (resultsType.length() > 0) {
            PropertyComboItem.selectByProperty(resultsCombo, resultsType);
        }

        if (dataFormat.length() > 0) {
            PropertyComboItem.selectByProperty(dataFormatCombo, dataFormat);
        }

        includeColumnsCheck.setSelected(includeColumns);
        includeRowCountCheck.setSelected(includeRowCount);
        nullAsTextCheck.setSelected(setTextToNull);

        // update controls
        updateControlState();
    }

    /**
     * Saves settings to file.
     */
    private void saveSettings() {
        // getParent returns null for a bare file name such as "out.csv", which is stored as an
        // empty directory.
        String lastDirectory = new File(fileField.getText()).getParent();
        if (lastDirectory == null) {
            lastDirectory = "";
        }

        // The properties object is read first, then changed in place, and then persisted by
        // saveSettings; that read-modify-save order is what writes these values.
        Properties p = ProductSettings.getInstance2().readProperties();

        p.setProperty("exportResults.resultsLastDirectory", lastDirectory);
        p.setProperty("saveResults.encodeName", TextEncoding.getSelectedCode(encodingCombo));
        p.setProperty("saveResults.platName", PropertyComboItem.getSelectedProperty(platformCombo));
        p.setProperty("saveResults.includesqlstmt", String.valueOf(includeSqlCheck.isSelected()));
        p.setProperty("saveResults.includechart", String.valueOf(includeChartCheck.isSelected()));
        p.setProperty("saveResults.includecreatestmt", String.valueOf(includeCreateCheck.isSelected()));
        p.setProperty("saveResults.resultstype", PropertyComboItem.getSelectedProperty(resultsCombo));
        p.setProperty("saveResults.dataformat", PropertyComboItem.getSelectedProperty(dataFormatCombo));
        p.setProperty("saveResults.delimiter", Delimiter.getValue(delimiterCombo));
        // The quote choice is stored as getSelectedValue returns it, the same form loadSettings
        // passes to ComboBoxUtils.selectItem.
        p.setProperty("saveResults.quoteidentifier", ComboBoxUtils.getSelectedValue(quoteCombo));
        p.setProperty("saveResults.includecolumns", String.valueOf(includeColumnsCheck.isSelected()));
        p.setProperty("saveResults.includerowcount", String.valueOf(includeRowCountCheck.isSelected()));
        p.setProperty("saveResults.setnulltonull", String.valueOf(nullAsTextCheck.isSelected()));

        ProductSettings.getInstance2().saveSettings();
    }

    /**
     * Displays file dialog for directory and file selection.
     */
    final void browseFile() {
        // The stored last directory is used as the chooser's start only when it is non-empty and
        // exists; otherwise the chooser opens at its default directory.
        Properties p = ProductSettings.getInstance2().readProperties();
        String lastDirectory = p.getProperty("exportResults.resultsLastDirectory", "");
        JFileChooser dialog = null;

        if (lastDirectory.length() > 0) {
            if (new File(lastDirectory).exists()) {
                dialog = new JFileChooser(lastDirectory);
            } else {
                dialog = new JFileChooser();
            }
        } else {
            dialog = new JFileChooser();
        }

        // FILES_ONLY means the chooser cannot return a bare directory as its selection.
        dialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int result = dialog.showDialog(this,
                Messages.get("SaveResultsExtDialog.DialogTitle-Select", "Select"));
        if (result == JFileChooser.APPROVE_OPTION) {
            // The chosen file's parent is persisted straight away, even if the user later cancels
            // the export.
            p.setProperty("exportResults.resultsLastDirectory", dialog.getSelectedFile().getParent());
            ProductSettings.getInstance2().saveSettings();

            String filePath = dialog.getSelectedFile().getAbsolutePath();
            // Unlike withExtension, any dot anywhere in the name counts as an extension. Picking
            // "results" with HTML selected gives ".../results.html", while "archive.tar" is kept
            // unchanged.
            if (dialog.getSelectedFile().getName().indexOf(".") == -1) {
                filePath = filePath + getFileExtension();
            }

            fileField.setText(filePath);
        }
    }

    /**
     * Saves results to the system clipboard.
     */
    final void copyToClipboard() {
        // exportResults returns the StringWriter's text, and that text becomes both the clipboard
        // contents and the clipboard owner through the same StringSelection.
        String text = exportResults(true);
        StringSelection stsel = new StringSelection(text);
        getToolkit().getSystemClipboard().setContents(stsel, stsel);
    }

    /**
     * Closes the dialog.
     */
    final void closeDialog() {
        // Hides the dialog without saving settings, unlike a completed export.
        setVisible(false);
    }

    /**
     * Closes the dialog after saving results to the specified file.
     */
    final void onOk() {
        // The return value is ignored here; for a file export, exportResults writes the file,
        // saves settings and hides the dialog on its own.
        exportResults(false);
    }

    /**
     * Exports results to clipboard or file.
     * 
     * @param toClipboard flag indicating whether results should be saved to the
     *                    system clipboard
     * @return the string with the same content saved if toClipboard is true.
     *         Otherwise null
     */
    private String exportResults(boolean toClipboard) {
        FileOutputStream fout = null;
        File file = null;
        // The options are built once, and every later step reads the file name, format and
        // encoding from this object, not from the widgets.
        ExportSettings options = buildExportOptions();

        // ok to overwrite?
        if (!toClipboard) {
            // An empty name here comes from withExtension, which returns an empty path for a blank
            // field or an existing directory.
            if (options.getFileName().length() < 1) {
                DialogUtils.showMessageWithTitle(this,
                        Messages.get("SaveResultsExtDialog.Msg-SpecifyPathToSaveResults",
                                "You must specify a path name to save the results."),
                        Messages.get("SaveResultsExtDialog.OptionPaneTitle-FileName", "File Name"),
                        JOptionPane.WARNING_MESSAGE);
                fileField.requestFocus();
                return null;
            }

            file = new File(options.getFileName());
            // A path that does not exist skips all prompts. An existing directory is rejected; an
            // existing file proceeds only on YES and only if it is writable.
            if (file.exists()) {
                if (file.isDirectory()) {
                    DialogUtils.showMessageWithTitle(this,
                            Messages.get("SaveResultsExtDialog.Msg-SpecifyFileNameAndPath",
                                    "You have specified a directory. You must specify a file name and path."),
                            Messages.get("SaveResultsExtDialog.OptionPaneTitle-Directory", "Directory"),
                            JOptionPane.WARNING_MESSAGE);
                    return null;
                } else {
                    int result = DialogUtils.showOptionDialog(this,
                            Messages.getFormatted("SaveResultsExtDialog.Msg-OverwriteFile",
                                    "The file '{0}' exists. Do you want to overwrite it?",
                                    file.getAbsolutePath()),
                            Messages.get("SaveResultsExtDialog.OptionPaneTitle-Overwrite", "Overwrite"),
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (result != JOptionPane.YES_OPTION) {
                        return null;
                    }

                    if (!file.canWrite()) {
                        DialogUtils.showMessageWithTitle(this,
                                Messages.getFormatted("SaveResultsExtDialog.Msg-AccessWasDenied",
                                        "The file '{0}' is read-only. Access was denied", file.getAbsolutePath()),
                                Messages.get("SaveResultsExtDialog.OptionPaneTitle-AccessDenied", "Access Denied"),
                                JOptionPane.WARNING_MESSAGE);
                        return null;
                    }
                }
            }

            try {
                // Opening the stream creates or truncates the file at once. Any failure is
                // reported with the in-use message, whatever the actual cause.
                fout = new FileOutputStream(options.getFileName());
            } catch (Exception e) {
                DialogUtils.showMessageWithTitle(
                        this,
                        Messages.getFormatted("SaveResultsExtDialog.Msg-FileInUse",
                                "The file '{0}' is in use by another application and cannot be accessed.",
                                file.getAbsolutePath()),
                        Messages.get("SaveResultsExtDialog.OptionPaneTitle-OpenFile", "Open File"),
                        JOptionPane.ERROR_MESSAGE);
                return null;
            }
        }
        Writer out = null;

        // Clipboard output collects into a StringWriter. File output wraps fout with the selected
        // encoding's code, or the platform default when there is no encoding or the name is
        // rejected, in which case the error is logged first.
        if (toClipboard) {
            out = new StringWriter();
        } else {
            try {
                if (options.getDestination() == null) {
                    out = new OutputStreamWriter(fout);
                } else {
                    out = new OutputStreamWriter(fout, options.getDestination().getCode());
                }
            } catch (Exception e) {
                log.logError(e);
                // unsupported encoding
                out = new OutputStreamWriter(fout);
            }
        }

        PropertyComboItem resultsDisplay = (PropertyComboItem) resultsCombo.getSelectedItem();
        // Text results are rendered into an OutputWriter buffer first. A failure inside
        // writeResults is only logged, and whatever was buffered is still written; the warning
        // appears only if writing to out fails.
        if (resultsDisplay.equals(TEXT_ITEM)) {
            try {
                OutputWriter outputWriter = new OutputWriter(new StringBuilder());
                try {
                    resultsSet.writeResults(outputWriter, true, options.isIncludeHeader(),
                            options.getLineSeparator(), false);
                } catch (Exception e) {
                    log.logError(e);
                }
                out.write(outputWriter.toString());
            } catch (Exception e) {
                DialogUtils.showMessageWithTitle(this,
                        Messages.get("SaveResultsExtDialog.Msg-WritingResultsFailedText",
                                "Writing results to file has failed."),
                        Messages.get("SaveResultsExtDialog.OptionPaneTitle-SaveResultsText", "Save Results"),
                        JOptionPane.WARNING_MESSAGE);
            }
        } else if (resultsDisplay.equals(GRID_ITEM) || resultsDisplay.equals(PIVOT_ITEM)
                || resultsDisplay.equals(CLIENT_STATS_ITEM) || resultsDisplay.equals(EXPLAIN_PLAN_ITEM)) {
            try {
                ArrayList rows = null;
                boolean isPivot = resultsDisplay.equals(PIVOT_ITEM);

                // Client statistics use getRowsFrom(0L) and explain plan uses getExplainTables;
                // grid and pivot both use getRows and differ only in the isPivot flag used by the
                // Excel path.
                if (resultsDisplay.equals(CLIENT_STATS_ITEM)) {
                    rows = resultsSet.getRowsFrom(0L);
                } else if (resultsDisplay.equals(EXPLAIN_PLAN_ITEM)) {
                    rows = resultsSet.getExplainTables();
                } else if (resultsDisplay.equals(GRID_ITEM)) {
                    rows = resultsSet.getRows();
                } else if (isPivot) {
                    rows = resultsSet.getRows();
                }

                ConnectionProfile cp = resultsSet.getQueryModel();

                // Dispatches on the format chosen in buildExportOptions; every writer receives the
                // connection profile, the writer, the rows and the options.
                if (options.getFormat() == ExportFormat.CSV) {
                    SaveResultsUtil.writeText(cp, out, rows, options);
                } else if (options.getFormat() == ExportFormat.XML) {
                    SaveResultsUtil.writeXml(cp, out, rows, options);
                } else if (options.getFormat() == ExportFormat.HTML) {
                    SaveResultsUtil.writeHtml(cp, out, rows, options);
                } else if (options.getFormat() == ExportFormat.INSERT) {
                    SaveResultsUtil.writeSqlScript(cp, out, rows, options);
                } else if (options.getFormat() == ExportFormat.EXCEL) {
                    // Excel output is skipped entirely for the clipboard. ExcelExporter receives
                    // the options (which carry the file name) and the rows, but not out or fout.
                    if (!toClipboard) {
                        if (isPivot) {
                            try {
                                ExcelExporter.exportPivotCharts(options, resultsSet.getPivotSettings(), rows);
                            } catch (Exception e) {
                                DialogUtils.showMessageWithTitle(this, e.getMessage(),
                                        Messages.get("SaveResultsExtDialog.Msg-ExportPivotGridFailed",
                                                "Export Pivot Grid: Failed"),
                                        JOptionPane.WARNING_MESSAGE);
                                // On failure the stream is closed and the file created when fout
                                // was opened is deleted. An IOException from close would go to the
                                // outer catch and its generic warning.
                                fout.close();
                                if (file != null) {
                                    file.delete();
                                }
                            }
                        } else {
                            try {
                                ExcelExporter.exportAllGrids(options, resultsSet.getResultSettings(),
                                        (List) rows);
                            } catch (Exception e) {
                                log.logError(e);
                                DialogUtils.showMessageWithTitle(this, e.getMessage(),
                                        Messages.get("SaveResultsExtDialog.Msg-ExportGridFailed", "Export Grid: Failed"),
                                        JOptionPane.WARNING_MESSAGE);
                                // Same cleanup as the pivot path, except the error is also logged
                                // and the stream is closed quietly.
                                GuiUtils.closeQuietly(fout);
                                if (file != null) {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Catches any other failure while picking rows or writing the tabular formats.
                DialogUtils.showMessageWithTitle(this,
                        Messages.get("SaveResultsExtDialog.Msg-WritingResultsFailedGrid",
                                "Writing results to file has failed."),
                        Messages.get("SaveResultsExtDialog.OptionPaneTitle-SaveResultsGrid", "Save Results"),
                        JOptionPane.WARNING_MESSAGE);
            }
        }

        // Both are closed on every path that reaches here; fout is null for clipboard exports.
        // Settings are saved and the dialog is hidden even when writing failed and a warning was
        // shown.
        GuiUtils.closeQuietly(out);
        GuiUtils.closeQuietly(fout);
        saveSettings();
        setVisible(false);

        String clipText = null;
        if (toClipboard) {
            // The cast holds because out is a StringWriter whenever toClipboard is true.
            clipText = ((StringWriter) out).getBuffer().toString();
        }

        return clipText;
    }

    /**
     * Creates the root pane.
     * 
     * @return the dialog's root pane
     */
    @Override
    protected JRootPane createRootPane() {
        // Escape is bound to SaveResultsDialogCancelAction and Enter to ConfirmAction.
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets either key fire while any child component has
        // focus. The string keys must match between the input map and the action map.
        escCancelAction = new SaveResultsDialogCancelAction(this, "ESC_CANCEL");
        enterOkAction = new ConfirmAction(this, "ENTER_OK");

        JRootPane rootPane = new JRootPane();

        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rootPane.getActionMap().put("ESC_CANCEL", escCancelAction);
        rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rootPane.getActionMap().put("ENTER_OK", enterOkAction);

        return rootPane;
    }

    /**
     * Resets the combo models.
     */
    private void resetComboModels() {
        // table name combo boxes
        DefaultComboBoxModel schemaModel = new DefaultComboBoxModel();
        // Fresh models drop names left from the previous show. The schema list starts with one
        // empty entry so that no schema can be chosen, while the table list starts empty.
        DefaultComboBoxModel tableModel = new DefaultComboBoxModel();
        schemaModel.addElement("");
        schemaCombo.setModel(schemaModel);
        tableCombo.setModel(tableModel);
        // Non-strict, so the user can also type a schema or table name that is not listed.
        schemaCombo.setStrict(false);
        tableCombo.setStrict(false);
    }

    /**
     * Loads schema and table names into their respective combo boxes.
     */
    private void loadSchemaAndTableNames() {
        resetComboModels();
        // For each result, parameters holds schema names and messages holds table names at
        // matching indexes, both as StringBuilder. The loop is bounded by the table list, so the
        // schema list must have at least as many entries.
        ArrayList rows = resultsSet.getRows();
        String firstSchemaName = null;
        String firstTableName = null;
        for (ExecutionResult3 row : (ArrayList<ExecutionResult3>) rows) {
            ArrayList schemaNames = row.parameters;
            ArrayList tableNames = row.messages;
            for (int i = 0; i < tableNames.size(); i++) {
                String schemaName = ((StringBuilder) schemaNames.get(i)).toString();
                String tableName = ((StringBuilder) tableNames.get(i)).toString();
                // The first pair is recorded even when its names are empty, and it decides the
                // final selection below.
                if (firstSchemaName == null) {
                    firstSchemaName = schemaName;
                }
                if (firstTableName == null) {
                    firstTableName = tableName;
                }
                if (!tableName.equals("")) {
                    // Removing and then re-adding moves a repeated name to the end and keeps every
                    // name listed once. Table names "orders", "items", "orders" end up listed as
                    // items, orders.
                    tableCombo.removeItem(tableName);
                    tableCombo.addItem(tableName);
                    tableCombo.setSelectedItem(tableName);
                }
                if (!schemaName.equals("")) {
                    schemaCombo.removeItem(schemaName);
                    schemaCombo.addItem(schemaName);
                    schemaCombo.setSelectedItem(schemaName);
                }
            }
        }
        // Restores the first names seen, after the loop has left the last ones selected. An empty
        // first schema selects the blank entry that resetComboModels added.
        if (firstSchemaName != null) {
            schemaCombo.setSelectedItem(firstSchemaName);
        }
        if (firstTableName != null) {
            tableCombo.setSelectedItem(firstTableName);
        }
    }
}
