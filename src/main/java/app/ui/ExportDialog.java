/*
 * Runs a three-step Swing wizard that exports rows from a database table or from a typed SELECT
 * into a delimited text file, an INSERT script, an Excel workbook, or an in-dialog preview. The
 * General tab picks the source and fills cascading database, schema and table combos through
 * loadComboItems and DbMetadata. The Options tab collects the destination, the output format and
 * the date, time and decimal settings. startExport validates all of it, configures an ExportThread
 * and starts it, while the Status tab holds the labels and progress bar handed to that thread. The
 * thread reports back through accept, which re-enables the buttons and, for a preview, appends a
 * fourth tab with the generated text. Settings are restored from OptionSettings in the constructor
 * and written to ProductSettings on every export, and the shared exportWorker flag carries
 * cancellation to the running thread.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;

import info.clearthought.layout.TableLayoutConstants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import javax.swing.ButtonGroup;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

    /**
     * Acts as the ValueCallback the export worker calls when it finishes. Tab indices are fixed by
     * the order buildComponents adds them: 0 General, 1 Options, 2 Status. Index 3 exists only
     * while a preview tab is shown, and removePreviewTab and accept rely on that numbering.
     */
    public class ExportDialog extends PersistentFrame implements ValueCallback
    {
        /**
         * Destination items, each built from a persisted property string and a localized label.
         * isPreviewSelected compares by reference, so these shared instances must be the very
         * objects placed in destinationCombo.
         */
        static final PropertyComboItem fileDestination = new PropertyComboItem(
            "Export to File", Messages.get("ExportDialog.Label-ExportToFile", "Export to File"));
        static final PropertyComboItem previewDestination = new PropertyComboItem(
            "Preview Export", Messages.get("ExportDialog.Label-PreviewExport", "Preview Export"));
    
        /**
         * Format items that showFormatCard and startExport compare by identity. loadSavedSettings
         * maps the saved property string back to one of these instances through
         * PropertyComboItem.selectItem, which keeps the == checks valid after a restore.
         */
        private static final PropertyComboItem delimitedFormat = new PropertyComboItem("Delimited Data", 
            Messages.get("ExportDialog.Label-DelimitedData", "Delimited Data"));
        private static final PropertyComboItem insertFormat = new PropertyComboItem("INSERT Statements", 
            Messages.get("ExportDialog.Label-INSERTStmt", "INSERT Statements"));
        private static final PropertyComboItem excelFormat = new PropertyComboItem("Excel", 
            Messages.get("ExportDialog.choice.export to excel", "Excel Workbook"));
        
        /**
         * Card keys that tie each panel in formatCards to the name showFormatCard passes to
         * CardLayout.show. Adding a card and showing it must use the same string.
         */
        private static String cardData = "CARD_DATA";
        private static String cardInsert = "CARD_INSERT";
        private static String cardExcel = "CARD_EXCEL";
    
        /**
         * Supplies the vendor checks, quote markers, current database and schema names, and the
         * metadata lookups. It must be assigned before buildComponents runs, because building the
         * tabs already queries it.
         */
        private ConnectionProfile session;
        /**
         * JDBC connection used both for metadata and by the export worker. It is handed to
         * AsyncConnectionCloser only when the dialog closes and closeConnection is true.
         */
        private Connection connection;
        /**
         * Column metadata of the chosen table, read fresh by startExport for every table export
         * and reset to null for SELECT exports.
         */
        private TableInfo2 sourceInfo;
        /**
         * True from the moment an export starts until accept runs or the user confirms
         * cancellation. confirmClose uses it to decide whether to ask before closing.
         */
        private boolean exporting;
    
        PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
        private JButton nextButton;
        private JButton previousButton;
        private JButton cancelButton;

        private JPanel generalPanel = new JPanel();
        private JRadioButton exportTableRadio;
        /**
         * Database for the SELECT source. loadComboItems(0) fills it with the same list as
         * databaseCombo, and startExport passes its selection to the worker in SELECT mode.
         */
        private StrictComboBox selectDatabaseCombo;
        
        /**
         * First of the three cascading table-source combos. loadComboItems fills the schema and
         * table levels from the selections above them.
         */
        StrictComboBox databaseCombo;
        private StrictComboBox schemaCombo;
        private StrictComboBox tableCombo;
        private JRadioButton exportSelectRadio;
        /**
         * Holds the user's SQL text. validateSelectSource requires a statement starting with
         * SELECT, and startExport passes the text unchanged as the worker query.
         */
        SqlEditorPane2 selectEditor;
    
        private JPanel optionsPanel = new JPanel();
        /**
         * Its state is saved under export.dialog.set.null.text. In startExport it becomes the
         * boolean flag handed to the TextExporter and ExcelSheetWriter2 constructors.
         */
        private JCheckBox nullAsText;
        /**
         * Editable and non-strict, so a typed delimiter is accepted as well as the listed ones.
         * Its value is always read through Delimiter.getValue.
         */
        private StrictComboBox delimiterCombo;
        private StrictComboBox quoteCombo;
        private StrictComboBox dateQuoteCombo;
        /**
         * Quote style for object names in INSERT output. startExport turns the chosen QuoteOptions
         * into the worker's ownerName and tableName marker pair.
         */
        private StrictComboBox identifierCombo;
        
        private JCheckBox includeColumns;

        /**
         * Target path for file exports. It is checked for emptiness, existence and writability
         * only when the destination is not the preview.
         */
        JTextField filePath;
        StrictComboBox encodingCombo;
        StrictComboBox platformCombo;
        JLabel formatLabel;
        StrictComboBox formatCombo;
        JButton browseButton;
        /**
         * INSERT target names. In table mode validateSelectSource overwrites them with the
         * selected schema and table, and an INSERT export refuses to start while either is empty.
         */
        private JTextField schemaNameField;
        private JTextField tableNameField;
        /**
         * Becomes the worker's scriptMode for INSERT exports and is saved as
         * export.dialog.include.create.
         */
        private JCheckBox includeCreate;
        /**
         * Shown only for the four vendors checked in buildOptionsTab. isIdentityInsertEnabled
         * narrows the effect further to SQL Server and Sybase ASE.
         */
        private JCheckBox identityInsert;
        /**
         * CardLayout host whose visible card follows the format combo through showFormatCard.
         */
        JPanel formatCards;
        /**
         * Must hold exactly one character that differs from the escaped data delimiter, or
         * startExport stops with a warning.
         */
        private JTextField decimalSymbolField;
        
        StrictComboBox destinationCombo;
    
        /**
         * Recreated by addPreviewTab on each preview, so it only refers to the editor inside the
         * current preview tab.
         */
        private SqlEditorPane2 previewEditor;
    
        private StrictComboBox statementSeparator;
    
        /**
         * Status widgets passed to the ExportThread in startExport, which updates them while it
         * runs. The single-space text keeps each label's row height before any value arrives.
         */
        private JLabel statusLabel = new JLabel();
        private SqlEditorPane2 messageArea = PaneFactory.createNBEditorPane("text/plain", true);
         
        private JProgressBar progressBar = new JProgressBar();
        private JLabel elapsedLabel = new JLabel(" ");
        private JLabel remainingLabel = new JLabel(" ");
        private JLabel avgRowLabel = new JLabel(" ");
        private JLabel rowsPerSecondLabel = new JLabel(" ");
        
        
        ScrollablePanel dateFormatPanel;
        protected JLabel dateTimeValueLabel = new JLabel();
        protected JLabel dateValueLabel = new JLabel();
        protected JLabel timeValueLabel = new JLabel();
        protected JLabel decimalValueLabel = new JLabel();

    
        /**
         * Cancel flag shared with the running ExportThread. startExport resets it before each run,
         * and confirmClose and closeFrame set it.
         */
        private final CancelState exportWorker = new CancelState(this);
            
        /**
         * Pattern combos created in the constructor before buildComponents, because
         * buildOptionsTab attaches listeners to them. They show localized patterns, which are
         * converted with DateFormatChars.delocalize before formatting, export or saving.
         */
        StrictComboBox dateFormat;
        StrictComboBox timeFormat;
        StrictComboBox dateTimeFormat;
        
        /**
         * When true, closing the dialog through confirmClose also hands the connection to
         * AsyncConnectionCloser.
         */
        private boolean closeConnection;
    
        public ExportDialog(Frame owner, ConnectionProfile session, Connection connection, 
            String database, String schema, String table, boolean closeConnection)
        {
            // The localized title is only the frame title; getName returns a fixed identifier
            // instead.
            super(Messages.get("ExportDialog.DialogTitle", "Export Data"));
                
            // These must exist before buildComponents, since buildOptionsTab reads and wires them.
            dateFormat = new StrictComboBox(DateFormatChars.DATE_PATTERNS, false);
            timeFormat = new StrictComboBox(DateFormatChars.TIME_PATTERNS, false);
            dateTimeFormat = new StrictComboBox(DateFormatChars.DATETIME_PATTERNS, false);            
            
            // Sizes the window to 620 by 640 relative to the owner and sets a floor of 600 by 620,
            // so the stacked option panels keep room to lay out.
            BaseDialog2.reSize(this, owner, 620, 640);
            setMinimumSize(600, 620);
            setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());    
            
            // Assigned before buildComponents because buildGeneralTab calls loadComboItems(0),
            // which queries session and connection, and buildOptionsTab checks the session's
            // vendor.
            this.session = session;
            this.connection = connection;
            this.closeConnection = closeConnection;
            
            // Order matters here: loadSavedSettings selects items in combos that only exist after
            // buildComponents.
            buildComponents();
            loadSavedSettings();

            // A null or empty argument leaves the default selection in place, which for the
            // database combo is the session's current database chosen by loadComboItems(0).
            if (database != null && database.length() > 0)
            {
                databaseCombo.selectText(database);
            }
            if (schema != null && schema.length() > 0)
            {
                schemaCombo.selectText(schema);
            }
            if (table != null && table.length() > 0)
            {
                tableCombo.selectText(table);
            }
            
            // the SELECT source starts on the same database
            if (database != null && database.length() > 0)
            {
                selectDatabaseCombo.selectText(database);
            }
        }

        /**
         * Returns a constant instead of the localized title, so the name stays the same in every
         * language.
         */
        @Override
        public String getName()
        {
            return "ExportDialog";
        }

        /**
         * Only three separator choices exist. loadSavedSettings restores a saved separator only if
         * it is one of these strings, otherwise the combo keeps its first entry, GO.
         */
        private static ArrayList statementSeparators = new ArrayList();
        static
        {
            statementSeparators.add("GO");
            statementSeparators.add("/");
            statementSeparators.add(";");
        }

        /**
         * Builds the tabs in the order General, Options, Status, which fixes the indices 0, 1 and
         * 2 that every step method and the preview handling rely on.
         */
        private void buildComponents()
        {
            addWindowListener(new WindowOpenedFocusAdapter(this));   
        
            buildGeneralTab();
            buildOptionsTab();
            buildStatusTab();
        
            nextButton = new AutoSizeButton(Messages.get("ExportDialog.Btn-Next", "&Next >>"));
            previousButton = new AutoSizeButton(Messages.get("ExportDialog.Btn-Previous", "<< &Previous"));
            cancelButton = new AutoSizeButton(ButtonStrings.CLOSE);
    
            // The wizard starts on the first tab, so there is nothing to go back to yet.
            previousButton.setEnabled(false);
            nextButton.addActionListener(new TabActionListener(ExportDialog.this));
            previousButton.addActionListener(new TabSelectionHandler(ExportDialog.this));
            cancelButton.addActionListener(new ExportCancelListener(ExportDialog.this));
    
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
            buttonPanel.add(cancelButton);
            buttonPanel.add(previousButton);
            buttonPanel.add(nextButton);
            buttonPanel.setBorder(new EmptyBorder(0, 5, 5, 5));
            
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            getContentPane().add(tabbedPane, BorderLayout.CENTER);
    
            tabbedPane.setBorder(new EmptyBorder(10, 10, 10, 10));
            // Locks the Options and Status tabs, so the user cannot skip ahead with the tab
            // headers. Only the step methods and startExport enable them.
            tabbedPane.setEnabledAt(1, false);
            tabbedPane.setEnabledAt(2, false);
        }
    
        /**
         * Toggles the three table-source combos together when the user switches between table and
         * SELECT mode.
         */
        final void setSourceEnabled(boolean enabled)
        {
            databaseCombo.setEnabled(enabled);
            schemaCombo.setEnabled(enabled);
            tableCombo.setEnabled(enabled);
        }
    
        /**
         * Counterpart of setSourceEnabled for the SELECT editor and its database combo.
         */
        final void setSelectEnabled(boolean enabled)
        {
            selectEditor.setEnabled(enabled);
            selectDatabaseCombo.setEnabled(enabled);
        }
    
        private void buildGeneralTab()
        {
            // A plain-text editor pane with a context menu, wrapped in a scroll pane for long
            // queries.
            selectEditor = PaneFactory.createNBEditorPane("text/plain", true);
            selectEditor.buildContextMenu();
            JScrollPane selectScroller = new JScrollPane(selectEditor);
    
            JLabel dbLabel = new JLabel(Messages.get("ExportDialog.Label-Database", "Database:"));
            JLabel schemaLabel = new JLabel(Messages.get("ExportDialog.Label-Schema", "Schema:"));
            JLabel tableLabel = new JLabel(Messages.get("ExportDialog.Label-Table", "Table:"));
            
            databaseCombo = new StrictComboBox();
            schemaCombo = new StrictComboBox();
            tableCombo = new StrictComboBox();
            
            databaseCombo.addItemListener(new ExportDialogDatabaseComboListener(ExportDialog.this));
            schemaCombo.addItemListener(new ExportDialogSchemaComboListener(ExportDialog.this));
            tableCombo.addItemListener(new ExportDialogTableComboListener(ExportDialog.this));
            
            selectDatabaseCombo = new StrictComboBox();
    
            exportTableRadio = new JRadioButton(Messages.get("ExportDialog.Radio-ExportTable", "Export Table"));
    
            exportSelectRadio = new JRadioButton(Messages.get("ExportDialog.Radio-ExportSELECT", "Export from SELECT"));
    
            ButtonGroup group = new ButtonGroup();
            group.add(exportTableRadio);
            group.add(exportSelectRadio);
    
            // Table mode is the default, so the enabled states set next must match it: table
            // combos on, SELECT editor off.
            exportTableRadio.setSelected(true);
    
            setSourceEnabled(true);
            setSelectEnabled(false);
    
            exportTableRadio.addActionListener(new DialogSettingsListener(ExportDialog.this));
    
            exportSelectRadio.addActionListener(new ModeSwitchListener(ExportDialog.this));       
            
            // Two component arrays, labels then combos, each paired with one Dimension entry in
            // sizes: 60 by 20 for labels and 300 by 20 for combos.
            JComponent rowA[] = {
                dbLabel,
                schemaLabel,
                tableLabel
            };
            JComponent rowB[] = {
                databaseCombo,
                schemaCombo,
                tableCombo
            };
            
            JComponent grid[][] = {
                rowA, rowB
            };
            Dimension sizes[] = {
                new Dimension(60, 20),
                new Dimension(300, 20)
            };
            
            SizedGridPanel remoteGroup = new SizedGridPanel(grid, sizes);
            remoteGroup.setBorder(new EmptyBorder(5, 5, 5, 5));
    
            JLabel dbSelectLabel = new JLabel(Messages.get("ExportDialog.Label-SelectDatabase", "Database:"));
            
            // Same label-over-combo grid for the SELECT database chooser, with the same two size
            // entries.
            JComponent rowC[] = {
                dbSelectLabel
            };
            JComponent rowD[] = {
                selectDatabaseCombo
            };
            
            JComponent grid2[][] = {
                rowC, rowD
            };
            Dimension sizes2[] = {
                new Dimension(60, 20),
                new Dimension(300, 20)
            };
            
            SizedGridPanel localGroup = new SizedGridPanel(grid2, sizes2);
            localGroup.setBorder(new EmptyBorder(5, 5, 5, 5));
    
            
            
            JPanel selectPanel = new JPanel(new BorderLayout());
            selectPanel.add(selectScroller);
    
            // Order of the radio buttons and their control groups as ComponentGroup lays them out,
            // with the SQL editor panel as its body.
            JComponent componentList[] = {
                exportTableRadio,
                remoteGroup,
                exportSelectRadio,
                localGroup
            };
    
            
    
            ComponentGroup selectGroup = new ComponentGroup(componentList, selectPanel);
    
            generalPanel.setLayout(new BorderLayout());
            generalPanel.add(selectGroup, BorderLayout.CENTER);
            generalPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
    
            tabbedPane.addTab(
                Messages.get("ExportDialog.TabTitle-General", "General"),
                EditorResources.getIcon("TAB_APPEARANCE"),
                generalPanel);
    
            // Runs last, after every combo it fills has been created. It loads the database list
            // into both database combos and selects the session's current database.
            loadComboItems(0);
        }
    
        /**
         * Shows a sample of the pattern applied to the current date and time. For example,
         * "yyyy/MM/dd" shows today as year/month/day.
         */
        void showFormattedDate(String pattern, JLabel label)
        { 
            try
            {
                // The pattern is delocalized first, because SimpleDateFormat only accepts its own
                // pattern letters.
                Format format = new SimpleDateFormat(DateFormatChars.delocalize(pattern));
                label.setText(format.format(new Date()));
            }
            catch(Exception ignore)
            {
                // Any failure, such as an IllegalArgumentException for a pattern letter
                // SimpleDateFormat does not know, shows the invalid-format text instead of
                // throwing.
                label.setText(Messages.get("ExportDialog.Label-InvalidFormat", "<Invalid Format>"));
            }
        }
        
        /**
         * Reads the editor text when there is one, so a pattern still being typed is previewed
         * before it is committed as the selection.
         */
        protected void updateFormatPreviews()
        {
            showFormattedDate((String)dateTimeFormat.getEditorOrSelectedItem(), 
                dateTimeValueLabel);
            showFormattedDate((String)dateFormat.getEditorOrSelectedItem(), 
                dateValueLabel);        
            showFormattedDate((String)timeFormat.getEditorOrSelectedItem(), 
                timeValueLabel);        
        }
        
    
        private void buildOptionsTab()
        {
            // Fills the previews with the combos' initial patterns. loadSavedSettings refreshes
            // them again after restoring the saved ones.
            updateFormatPreviews();
            
            dateTimeFormat.addItemListener(new DateFormatItemListener(ExportDialog.this));
            
            // Item listeners only fire when a selection changes, so a key listener on each
            // editor's text field catches typing that has not been committed yet.
            final JTextField dateTimeFormatField = (JTextField)dateTimeFormat.getEditor().
                getEditorComponent();
            dateTimeFormatField.addKeyListener(new ExportDialogDateTimeFormatKeyListener(ExportDialog.this, 
                dateTimeFormatField));
            
            dateFormat.addItemListener(new SchemaSelectionListener(ExportDialog.this));
            
            final JTextField dateFormatField = (JTextField)dateFormat.getEditor().
                getEditorComponent();
            dateFormatField.addKeyListener(new FilterFieldKeyListener(ExportDialog.this, 
                dateFormatField));
            
            timeFormat.addItemListener(new ConnectionSelectionListener(ExportDialog.this));
    
            final JTextField timeFormatField = (JTextField)timeFormat.getEditor().
                getEditorComponent();
            timeFormatField.addKeyListener(new FieldKeyListener(ExportDialog.this, 
                timeFormatField));
                
            // Editable combos let the user type any pattern, not only the predefined ones.
            dateFormat.setEditable(true);            
            timeFormat.setEditable(true);            
            dateTimeFormat.setEditable(true);
           
            decimalSymbolField = new JTextField();            
            // Seeds the decimal symbol from the default locale; for a locale whose decimal
            // separator is a comma, the field starts as ",". If no format comes back, the field
            // stays empty and startExport rejects it until the user types one.
            NumberFormat numberFormat = PlatformUtils.getNumberFormat(Locale.getDefault());
            if(numberFormat != null)
            {
                DecimalFormatSymbols symbols = ((DecimalFormat)numberFormat).
                    getDecimalFormatSymbols();                          
                decimalSymbolField.setText(String.valueOf(symbols.getDecimalSeparator()));
            }
            
            delimiterCombo = new StrictComboBox(new Object[] { 
                    Delimiter.COMMA, 
                    Delimiter.SEMICOLON, 
                    Delimiter.TAB, 
                    Delimiter.SPACE 
                });
                
            // setStrict(false) together with editability lets free text stand as the delimiter.
            delimiterCombo.setEditable(true);
            delimiterCombo.setStrict(false);

            quoteCombo = new StrictComboBox(new String[] {
                "\"",
                "'",
                ComboBoxUtils.NONE
                });
    
            // Date values get an extra "[]" choice that string values lack. The saved default for
            // dates is "[]", and for strings it is a double quote.
            dateQuoteCombo = new StrictComboBox(new String[] {
                "\"",
                "'",
                "[]",
                ComboBoxUtils.NONE
                });         

            identifierCombo = new StrictComboBox(QuoteOptions.OPTIONS);
            identifierCombo.setEditable(true);    
    
            // Checked by default. loadSavedSettings replaces that with the saved choice, which
            // also defaults to true.
            includeColumns = new JCheckBox(Messages.get("ExportDialog.CheckBox-IncludeColumns", 
                "Include Columns as First Row"), true);
    
            // Save To section
    
            JLabel fileLabel = new JLabel(Messages.get("ExportDialog.Label-File", "File:"));
            filePath = new JTextField();
            browseButton = new AutoSizeButton(Messages.get("ExportDialog.Btn-Browse", "&Browse"));
            browseButton.addActionListener(new ExportDialogBrowseListener(ExportDialog.this));
    
            JLabel encodeLabel = new JLabel(Messages.get("ExportDialog.Label-Encoding", "Encoding:"));
            // Encodings come from TextEncoding.ALL_ENCODINGS, and startExport reads the choice
            // through TextEncoding.getSelectedEncoding.
            encodingCombo = new StrictComboBox(TextEncoding.ALL_ENCODINGS);
    
            JLabel platformLabel = new JLabel(Messages.get("ExportDialog.Label-Platform", "Platform:"));
            // Line-ending choices. startExport turns the selection into the line separator given
            // to the writers through LineEnding.lineSeparatorFor.
            platformCombo = new StrictComboBox(LineEnding.ALL_EOLS);
            
            formatLabel = new JLabel(Messages.get("ExportDialog.Label-Format", "Format:"));
            // Holds the three shared format instances, which keeps the identity comparisons in
            // showFormatCard and startExport working.
            formatCombo = new StrictComboBox(delimitedFormat, insertFormat, excelFormat);
            formatCombo.addItemListener(new ExportDialogFormatComboListener(ExportDialog.this));
    
            // Final copies of the labels so the destination listener can reach them.
            final JLabel f_fileLabel = fileLabel;
            final JLabel f_platformLabel = platformLabel;
            final JLabel f_encodeLabel = encodeLabel;
               
            
            // Contains only fileDestination and previewDestination, so getSelectedItem always
            // returns one of those two instances.
            destinationCombo = new StrictComboBox(fileDestination, previewDestination);
            destinationCombo.addItemListener(new SourceTypeListener(
                ExportDialog.this, f_fileLabel, f_platformLabel, f_encodeLabel));
    
            // Shared gaps for every TableLayout panel on the Options tab: 5 pixels between columns
            // and 10 between rows.
            int columnGap = 5;
            int rowGap = 10;
            
            EmptyBorder padding = new EmptyBorder(5, 10, 5, 10);
            
            // Save To panel
    
            double spec1[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
                TableLayoutConstants.PREFERRED
            };
    
            // Five preferred-height rows, one each for destination, file, encoding, platform and
            // format.
            double spec2[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,            
            };
                
            ScrollablePanel saveToPanel = new ScrollablePanel(spec1, spec2);
            saveToPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                Messages.get("ExportDialog.BorderTitle-SaveTo", " Save to ")), 
                padding));                
            
            saveToPanel.setHorizontalGap(columnGap);
            saveToPanel.setVerticalGap(rowGap);
    
            // Constraints read "column,row", or "col1,row1,col2,row2" to span cells. For example,
            // "1,2,2,2" stretches the encoding combo across the field and button columns.
            saveToPanel.add("0,0", new JLabel(Messages.get("ExportDialog.Label-Destination", "Destination:")));
            saveToPanel.add("1,0", destinationCombo);
        
            saveToPanel.add("0,1", fileLabel);
            saveToPanel.add("1,1", filePath);
            saveToPanel.add("2,1", browseButton);
        
            saveToPanel.add("0,2", encodeLabel);
            saveToPanel.add("1,2,2,2", encodingCombo);
        
            saveToPanel.add("0,3", platformLabel);
            saveToPanel.add("1,3,2,3", platformCombo);
    
            saveToPanel.add("0,4", formatLabel);
            saveToPanel.add("1,4,2,4", formatCombo);
    
    
            // formatting panel        
                       
            nullAsText = new JCheckBox(Messages.get("ExportDialog.CheckBox-SetTextToNull", 
                "Set text to (null) on NULL value"), true);
    
            // Placeholder names. validateSelectSource replaces them in table mode, and in SELECT
            // mode the user must edit them before an INSERT export.
            schemaNameField = new JTextField("<SCHEMA_NAME>");
            tableNameField  = new JTextField("<TABLE_NAME>");
            includeCreate   = new JCheckBox(Messages.get("ExportDialog.CheckBox-IncludeTableCREATE", 
                "Include table CREATE as first statement"), true);

            statementSeparator = new StrictComboBox();
            // Fills the combo from the shared static list, so its entries match the values
            // loadSavedSettings accepts.
            statementSeparator.addItemList(statementSeparators);
            
            // Check SQL Server, Sybase ASE, DB2 LUW and iSeries
            identityInsert = new JCheckBox(Messages.get("ExportDialog.CheckBox-EnableIdentityInsert", "Enable Identity Insert"));
            // Identity insert is offered only for SQL Server, Sybase ASE, DB2 LUW and DB2 iSeries
            // sessions. For any other vendor the box is hidden, and both identity helpers then
            // return false.
            if (!session.isSqlServer() && !session.isSybaseAse() && !session.isDb2Luw() && !session.isDb2iSeries())
            {
                identityInsert.setVisible(false);
            }
            
            // Two columns for the data-format card: labels and stretching controls.
            double spec3[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
            };
    
            double spec4[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,            
            };
                
            
            ScrollablePanel dataFormatPanel = new ScrollablePanel(spec3, spec4);
            dataFormatPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                    Messages.get("ExportDialog.BorderTitle-DataFormat", " Data Format ")), 
                    padding));                
            
            dataFormatPanel.setHorizontalGap(columnGap);
            dataFormatPanel.setVerticalGap(rowGap);
    
            dataFormatPanel.add("0,0", new JLabel(Messages.get("ExportDialog.Label-Delimiter", "Delimiter:")));
            dataFormatPanel.add("1,0", delimiterCombo);
    
            dataFormatPanel.add("0,1", new JLabel(Messages.get("ExportDialog.Label-QuotedIdentifier", 
                "String quoted identifier:")));
            dataFormatPanel.add("1,1", quoteCombo);
    
            dataFormatPanel.add("0,2", new JLabel(Messages.get("ExportDialog.Label-DateQuoteIdentifier", 
                "Date quoted identifier:")));
            dataFormatPanel.add("1,2", dateQuoteCombo);
                 
            // The two checkboxes span both columns, "0,3,1,3" and "0,4,1,4", because they carry
            // their own text.
            dataFormatPanel.add("0,3,1,3", includeColumns);  
            
            dataFormatPanel.add("0,4,1,4", nullAsText);  
            
            // One row, two columns, so the CREATE and identity-insert boxes sit side by side.
            GridLayout optionsLayout = new GridLayout(1, 2, rowGap, columnGap);
    
            JPanel insertChecksPanel = new JPanel(optionsLayout);
            insertChecksPanel.add(includeCreate);
            insertChecksPanel.add(identityInsert);    
            
            double spec5[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
            };
    
            double spec6[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,            
            };
            ScrollablePanel insertPanel = new ScrollablePanel(spec5, spec6);

            insertPanel.setHorizontalGap(columnGap);
            insertPanel.setVerticalGap(rowGap);

            insertPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                    Messages.get("ExportDialog.BorderTitle-INSERTFormat", " INSERT Format ")), 
                    padding));                
    
            insertPanel.add("0,0", new JLabel(Messages.get("ExportDialog.Label-SchemaName", "Schema name:")));
            // Name fields span columns 1 to 2, while the separator and quote combos keep only
            // column 1.
            insertPanel.add("1,0,2,0", schemaNameField);
    
            insertPanel.add("0,1", new JLabel(Messages.get("ExportDialog.Label-TableName", "Table name:")));
            insertPanel.add("1,1,2,1", tableNameField);                

            insertPanel.add("0,2", new JLabel(Messages.get("ExportDialog.Label-StmtSeparator", 
                "Statement separator:")));
            insertPanel.add("1,2", statementSeparator);
                    
            insertPanel.add("0,3", new JLabel(Messages.get("ExportDialog.Msg-ObjQuoteIdentifier", 
                "Object Quoted Identifier:")));
            insertPanel.add("1,3", identifierCombo);
            
            // The checkbox row spans all three columns of the INSERT card.
            insertPanel.add("0,4,2,4", insertChecksPanel);
    
            double spec7[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
            };
    
            double spec8[] = {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,            
            };
            
            // Holds no controls, only the titled border. Showing this card just clears the
            // delimited and INSERT options from view when Excel is chosen.
            ScrollablePanel excelPanel = new ScrollablePanel(spec7, spec8);
            excelPanel.setHorizontalGap(columnGap);
            excelPanel.setVerticalGap(rowGap);
            excelPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                    Messages.get("ExportDialog.border.excel options", "Options")), 
                    padding));
                    
            // The first card added, the delimited data panel, is the one CardLayout shows until
            // showFormatCard switches it.
            formatCards = new JPanel(new CardLayout());
            formatCards.add(dataFormatPanel, cardData);
            formatCards.add(insertPanel, cardInsert);
            formatCards.add(excelPanel, cardExcel);
    
            //date format panel    
            double specDateTimeFormat1[] = 
            {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
                TableLayoutConstants.FILL,
                TableLayoutConstants.PREFERRED,
            };
    
            double specDateTimeFormat2[] = 
            {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
            };
            
            dateFormatPanel = new ScrollablePanel(specDateTimeFormat1, specDateTimeFormat2);
            dateFormatPanel.setHorizontalGap(columnGap);
            dateFormatPanel.setVerticalGap(rowGap);
            dateFormatPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                    Messages.get("ExportDialog.BorderTitle-DateTimeNumber", 
                        " Date, Time, and Number Formatting ")), padding));                
        
            dateFormatPanel.add("0,0", new JLabel(Messages.get("ExportDialog.Label-DateTime", "Date & Time:")));
            dateFormatPanel.add("0,1", new JLabel(Messages.get("ExportDialog.Label-Date", "Date:")));
            dateFormatPanel.add("0,2", new JLabel(Messages.get("ExportDialog.Label-Time", "Time:")));
            dateFormatPanel.add("0,3", new JLabel(Messages.get("ExportDialog.Label-DecimalSymbol", "Decimal Symbol:")));
    
            dateFormatPanel.add("1,0", dateTimeFormat);
            dateFormatPanel.add("1,1", dateFormat);
            dateFormatPanel.add("1,2", timeFormat);
            dateFormatPanel.add("1,3", decimalSymbolField);
                      
            // Sample labels in column 2. updateFormatPreviews writes the three date and time ones.
            dateFormatPanel.add("2,0", dateTimeValueLabel);
            dateFormatPanel.add("2,1", dateValueLabel);        
            dateFormatPanel.add("2,2", timeValueLabel);        
            dateFormatPanel.add("2,3", decimalValueLabel);        
            
            dateFormatPanel.add("3,0", DateFormatChars.createExplainButton(this));
            
            // Stacks the Save To panel, the switching format cards and the date and number panel
            // vertically.
            FormRowPanel formEditPanel = new FormRowPanel();
            formEditPanel.add(saveToPanel);        
            formEditPanel.add(formatCards);      
            formEditPanel.add(dateFormatPanel);        
            
            optionsPanel.setLayout(new BorderLayout());
            optionsPanel.add(formEditPanel, BorderLayout.CENTER);
            optionsPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
            
            // Added second, so the Options tab sits at index 1.
            tabbedPane.addTab(
                Messages.get("ExportDialog.TabTitle-Options", "Options"),
                EditorResources.getIcon("TAB_APPEARANCE"),                    
                optionsPanel);
    
        }
    
        /**
         * Switches the format card and enables only the inputs that apply. For INSERT it shows
         * cardInsert, disables the three date and time combos and keeps the decimal field. For
         * Excel it disables all four. An item matching none of the three leaves the card unchanged
         * but still disables the date and time combos.
         */
        protected void showFormatCard(Object item)
        { 
            CardLayout layout = (CardLayout)formatCards.getLayout();
            
            if (item == insertFormat)
            {
                layout.show(formatCards, cardInsert);
            }
            else
            if (item == excelFormat)
            {
                layout.show(formatCards, cardExcel);
            }
            else
            if (item == delimitedFormat)
            {
                layout.show(formatCards, cardData);
            }
            
            dateTimeFormat.setEnabled(item == delimitedFormat);
            dateFormat.setEnabled(item == delimitedFormat);
            timeFormat.setEnabled(item == delimitedFormat);
            decimalSymbolField.setEnabled(item != excelFormat);
        }
        
        /**
         * Builds the Status tab: a full-width progress bar, five label-value rows, a caption, and
         * a message area that takes the remaining height.
         */
        private void buildStatusTab()
        {
            messageArea.buildContextMenu();
            
            double spec1[] = 
            {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
            };
    
            double spec2[] = 
            {
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.PREFERRED,
                TableLayoutConstants.FILL,
            };
            
            ScrollablePanel statusPanel = new ScrollablePanel(spec1, spec2);
            statusPanel.setHorizontalGap(10);
            statusPanel.setVerticalGap(20);
            statusPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
    
            // Column indices for the constraint strings. For example, L+","+0+","+R+","+0 yields
            // "0,0,1,0", which spans both columns.
            final int L = 0;
            final int R = 1;    
        
            statusPanel.add(L+","+0+","+R+","+0, progressBar);
            
            statusPanel.add(L+","+1, new JLabel(Messages.get("ExportDialog.Label-Status", "Status:")));
            statusPanel.add(R+","+1, statusLabel);
            
            statusPanel.add(L+","+2, new JLabel(Messages.get("ExportDialog.Label-ElapsedTime", 
                "Elapsed Time:")));
            statusPanel.add(R+","+2, elapsedLabel);
            
            statusPanel.add(L+","+3, new JLabel(Messages.get("ExportDialog.Label-RemainingTime", 
                "Remaining Time:")));
            statusPanel.add(R+","+3, remainingLabel);
            
            statusPanel.add(L+","+4, new JLabel(Messages.get("ExportDialog.Label-AvgRowTime", 
                "Avg Row Time:")));
            statusPanel.add(R+","+4, avgRowLabel);
            
            statusPanel.add(L+","+5, new JLabel(Messages.get("ExportDialog.Label-RowsSecond", 
                "Rows/Second:")));
            statusPanel.add(R+","+5, rowsPerSecondLabel);
            
            statusPanel.add(L+","+6+","+R+","+6, 
                new JLabel(Messages.get("ExportDialog.Label-ExportMessages", "Export Messages")));    
                
            // Row 7 is the only FILL row, so the message area absorbs any extra height.
            statusPanel.add(L+","+7+","+R+","+7, new JScrollPane(messageArea));    
            
            tabbedPane.addTab(
                Messages.get("ExportDialog.TabTitle-Status", "Status"),
                EditorResources.getIcon("TAB_APPEARANCE"),                    
                statusPanel);
        }
    
        /**
         * Resets the wizard to General: only tab 0 is enabled and selected, and Previous is
         * disabled.
         */
        final void showGeneralStep()
        {
            previousButton.setEnabled(false);
            nextButton.setEnabled(true);
            tabbedPane.setEnabledAt(0, true);
            tabbedPane.setEnabledAt(1, false);
            tabbedPane.setEnabledAt(2, false);
            tabbedPane.setSelectedIndex(0);
        }
    
        /**
         * Moves to Options with only tab 1 enabled and both navigation buttons active.
         * validateSelectSource ends with the same steps.
         */
        final void showOptionsStep()
        {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            tabbedPane.setEnabledAt(0, false);
            tabbedPane.setEnabledAt(1, true);
            tabbedPane.setEnabledAt(2, false);
            tabbedPane.setSelectedIndex(1);
        }
    
        /**
         * Steps back one tab and leaves only that tab enabled. From index 1 it selects 0, disables
         * Previous and enables Next. Callers must not call it on tab 0.
         */
        final void goPrevious()
        {
            tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() - 1);
            previousButton.setEnabled(tabbedPane.getSelectedIndex() != 0);
            nextButton.setEnabled(tabbedPane.getSelectedIndex() != tabbedPane.getTabCount() - 1);
            for (int i = 0; i < tabbedPane.getTabCount(); i++)
            {
                tabbedPane.setEnabledAt(i, i == tabbedPane.getSelectedIndex());
            }
        }
    
        /**
         * Steps forward one tab and enables only that tab. Next is disabled when the new tab is
         * the last one; for example, accept moves from Status (2) to the Preview (3) it just
         * added. A tab must exist after the current one.
         */
        final void goNext()
        {
            tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() + 1);
            previousButton.setEnabled(tabbedPane.getSelectedIndex() != 0);
            nextButton.setEnabled(tabbedPane.getSelectedIndex() != tabbedPane.getTabCount() - 1);
            for (int i = 0; i < tabbedPane.getTabCount(); i++)
            {
                tabbedPane.setEnabledAt(i, i == tabbedPane.getSelectedIndex());
            }
            
        }
    
        /**
         * Checks the source before leaving General. In SELECT mode it needs at least one parsed
         * statement beginning with SELECT. In table mode it copies the selected schema and table
         * into the INSERT name fields, then opens Options.
         */
        final void validateSelectSource()
        {
            String databaseName = null; 
            String schemaName = null;
            String tableName = null; 
    
            String title = Messages.get("ExportDialog.OptionPaneTitle-SELECTStmt", "SELECT Statement");
            String infoMessage = Messages.get("ExportDialog.Msg-SpecifySELECT", 
                "You must specify a SELECT statement.");
            
            boolean useColumnNames = false;
            
            boolean allCreates = true;
            
            // get SELECT to evaluate
            if (exportSelectRadio.isSelected())
            {
                // Parses the editor text into ScriptStatement entries so each statement can be
                // tested on its own.
                ScriptGenerator5 parser = new ScriptGenerator5(session, true, false, false, true, true, true);
                parser.setOwner(selectEditor.getText());
                
                ArrayList commands = parser.getColumns();                
                for (int i = 0, n = commands.size(); i < n; i++)
                {
                    ScriptStatement command = (ScriptStatement)commands.get(i);
                    // The test is case-insensitive after trimming, so "  select * from t" passes.
                    // allCreates stays true only if no statement starts with SELECT.
                    if (command.text != null && command.text.trim().toUpperCase().startsWith("SELECT"))
                    {
                        allCreates  = false;
                        break;
                    }
                }
                
                if (allCreates)
                {
                    // With no SELECT found, the user is warned, focus returns to the editor and
                    // the wizard stays on General.
                    DialogUtils.showMessage(
                        ExportDialog.this, infoMessage, title, JOptionPane.WARNING_MESSAGE);
    
                    selectEditor.requestFocus();
                    return;
                }        
            }
    
            String delimiter = Delimiter.getValue(delimiterCombo);
            if (includeColumns.isSelected())
            {
                useColumnNames = true;
            }    
    
            String indent = LineEnding.lineSeparatorFor(platformCombo);
    
            // Each name is read only when its combo has items; otherwise it stays null.
            if (databaseCombo.getItemCount() > 0)
            {
                databaseName = (String)databaseCombo.getSelectedItem();
            }
            
            if (schemaCombo.getItemCount() > 0)
            {
                schemaName = (String)schemaCombo.getSelectedItem();
            }
    
            if (tableCombo.getItemCount() > 0)
            {
                tableName = (String)tableCombo.getSelectedItem();
            }
    
            // Only table mode copies the names. In SELECT mode the INSERT fields keep whatever
            // they held before.
            if (exportTableRadio.isSelected())
            {
                schemaNameField.setText(schemaName);
                tableNameField.setText(tableName);
            }
    
            // Same state change as showOptionsStep: Options becomes the only enabled tab.
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            tabbedPane.setEnabledAt(0, false);
            tabbedPane.setEnabledAt(1, true);
            tabbedPane.setEnabledAt(2, false);
            tabbedPane.setSelectedIndex(1);
        }
    
        /**
         * Validates every input, switches the UI to the Status tab, configures a new ExportThread
         * from the dialog's controls and starts it. Every failed check shows a warning and returns
         * before any UI state changes. The file checks run only for file destinations.
         */
        final void startExport()
        {
            String path = filePath.getText();
    
            String databaseName = null; 
            String schemaName = null;
            String tableName = null; 
            
            String schemaTitle = Messages.get("ExportDialog.OptionPaneTitle-TableSchema", "Table Schema");
            String schemaMessage = Messages.get("ExportDialog.Msg-SpecifySchema", 
                "You must specify a table schema.");
    
            boolean useColumnNames = false;
            
            // INSERT output needs both a schema and a table name. The first empty field gets
            // focus, and both cases show the same schema message.
            if (formatCombo.getSelectedItem() == insertFormat)
            {
                if (schemaNameField.getText().length() < 1)
                {
                    DialogUtils.showMessage(ExportDialog.this, schemaMessage, schemaTitle, 
                        JOptionPane.WARNING_MESSAGE);
    
                    schemaNameField.requestFocus();
                    return;
                }
                
                if (tableNameField.getText().length() < 1)
                {
                    DialogUtils.showMessage(ExportDialog.this, schemaMessage, schemaTitle, 
                        JOptionPane.WARNING_MESSAGE);
      
                    tableNameField.requestFocus();
                    return;
                }
            }
            
    
            TextEncoding encoding = TextEncoding.getSelectedEncoding(encodingCombo);
    
            String indent = LineEnding.lineSeparatorFor(platformCombo);
          
            // Table mode needs a database, schema and table, each checked only by whether its
            // combo has items. SELECT mode skips this, leaving all three names null.
            if (exportTableRadio.isSelected())
            {
                if (databaseCombo.getItemCount() > 0)
                {
                    databaseName = (String)databaseCombo.getSelectedItem();
                }
                else
                {                
                    databaseName = "";
    
                    DialogUtils.showMessage(
                        ExportDialog.this, 
                        Messages.get("ExportDialog.Msg-SelectDatabase", "You must select a database."), 
                        Messages.get("ExportDialog.OptionPaneTitle-SelectDatabase", "Database"), 
                        JOptionPane.WARNING_MESSAGE);
    
                    return;
                }
                
                if (schemaCombo.getItemCount() > 0)
                {
                    schemaName = (String)schemaCombo.getSelectedItem();
                }
                else
                {                
                    schemaName = "";
    
                    DialogUtils.showMessage(
                        ExportDialog.this, 
                        Messages.get("ExportDialog.Msg-SelectSchema", "You must select a schema."), 
                        Messages.get("ExportDialog.OptionPaneTitle-SelectSchema", "Schema"), 
                        JOptionPane.WARNING_MESSAGE);
    
                    return;
                }

                if (tableCombo.getItemCount() > 0)
                {
                    tableName = (String)tableCombo.getSelectedItem();
                }
                else
                {                
                    DialogUtils.showMessage(
                        ExportDialog.this, 
                        Messages.get("ExportDialog.Msg-SelectTable", "You must select a table."), 
                        Messages.get("ExportDialog.OptionPaneTitle-SelectTable", "Table"), 
                        JOptionPane.WARNING_MESSAGE);
    
                    return;
                }
            }
    
            
            // Validate Decimal Symbol
            if (decimalSymbolField.getText().length() != 1)
            {
                DialogUtils.showMessage(
                    ExportDialog.this, 
                     Messages.get("ExportDialog.Msg-SpecifyDecimalSymbol", 
                    "You must specify a Decimal Symbol with a length of 1 character."), 
                    Messages.get("ExportDialog.OptionPaneTitle-DecimalSymbol", "Decimal Symbol"), 
                    JOptionPane.WARNING_MESSAGE);
                decimalSymbolField.requestFocus();
                return;            
            }
            
            // Validate Decimal Symbol != data delimiter
            String sDelimeter = Delimiter.getValue(delimiterCombo);
            sDelimeter = Delimiter.escapeValues(sDelimeter);
            if (decimalSymbolField.getText().trim().equals(sDelimeter))
            {
                DialogUtils.showMessage(
                    ExportDialog.this, 
                    Messages.get("ExportDialog.Msg-DecSymbolDataDelim", 
                    "You must specify a Decimal Symbol which is different than the data delimiter."), 
                    Messages.get("ExportDialog.OptionPaneTitle-DecSymDataDelim", "Decimal Symbol"), 
                    JOptionPane.WARNING_MESSAGE);
                decimalSymbolField.requestFocus();
                return;  
            }
            
            File file = null;
            FileOutputStream fos = null;
            
            // File checks apply only to the file destination. For a preview, file stays null, and
            // the writers receive null together with a true preview flag.
            if (!isPreviewSelected())
            {
                // The File is created before the empty-path check. This is harmless, because new
                // File("") does not touch the disk.
                file = new File(path);
    
                String resultMessage = null;
                
                // save to a file
                if (path.length() < 1)
                {
                    DialogUtils.showMessage(ExportDialog.this, Messages.get("ExportDialog.Msg-PathNameRequired", 
                        "You must specify a path name to save the results."), 
                        Messages.get("ExportDialog.OptionPaneTitle-FileName", "File Name"), 
                        JOptionPane.WARNING_MESSAGE);
    
                    filePath.requestFocus();
                    
                    return;
                }
                
                // An existing file must be confirmed for overwrite. Declining returns with nothing
                // changed.
                if (file.exists())
                {        
                    resultMessage = Messages.getFormatted("ExportDialog.Msg-OverwriteFile", 
                        "The file '{0}' exists. Do you want to overwrite it?", 
                        file.getAbsolutePath());
    
                    int result = DialogUtils.confirm(ExportDialog.this, 
                        resultMessage, 
                        Messages.get("ExportDialog.OptionPaneTitle-Overwrite", "Overwrite"), 
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
    
                    if (result != JOptionPane.YES_OPTION)
                    {
                        return;
                    }
    
                    // Checked only for files that already exist; a new file's writability is
                    // tested by the open below.
                    if (!file.canWrite())
                    {
                        resultMessage = Messages.getFormatted("ExportDialog.Msg-AccessDenied", 
                            "The file '{0}' is read-only. Access was denied", 
                            file.getAbsolutePath());
    
                        DialogUtils.showMessage(ExportDialog.this, 
                            resultMessage, 
                            Messages.get("ExportDialog.OptionPaneTitle-AccessDenied", "Access Denied"), 
                            JOptionPane.WARNING_MESSAGE);
        
                        return;
                    }
                }
    
                // Opening a FileOutputStream creates the file, or truncates an existing one to
                // zero length, before the export thread runs.
                try
                { 
                    // check that the file can be opened for writing
                    fos = new FileOutputStream(path);
                }                    
                catch(Exception e1)
                {
                    resultMessage = Messages.getFormatted("ExportDialog.Msg-CannotAccess", 
                        "The file '{0}' is in use by another application and cannot be accessed.", 
                        file.getAbsolutePath());
    
                    DialogUtils.showMessage(ExportDialog.this, 
                        resultMessage, 
                        Messages.get("ExportDialog.OptionPaneTitle-OpenFile", "Open File"), 
                        JOptionPane.ERROR_MESSAGE);
        
                    return;
                }                
                
                // The stream was only a probe, so a failure to close it is ignored.
                try
                {
                    fos.close();
                }                    
                catch(Exception ignoreIt){}
            }
    
            // Locks the wizard on Status for the run: navigation off, the Close button relabeled
            // Cancel, and exporting set so confirmClose asks before closing.
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            cancelButton.setText(ButtonStrings.CANCEL);
            exporting = true;
            messageArea.requestFocus();
            
            tabbedPane.setEnabledAt(0, false);
            tabbedPane.setEnabledAt(1, false);
            tabbedPane.setEnabledAt(2, true);
            tabbedPane.setSelectedIndex(2);
    
            String textQuote = null;
            String dateTextQuote = null;
            
            // Carries the nullAsText checkbox state into the writer constructors below.
            boolean enableIdentityInsert = false;
            
            // Passed as the selected string, including the NONE entry, with no conversion here.
            textQuote = (String)quoteCombo.getSelectedItem();
            dateTextQuote = (String)dateQuoteCombo.getSelectedItem();
    
            if (includeColumns.isSelected())
            {
                useColumnNames = true;
            }    
            
            if (nullAsText.isSelected())
            {
                enableIdentityInsert = true;
            }
    
            // A new thread object for every export. It receives the status widgets, cancel flag,
            // patterns, decimal symbol, line separator, session and connection before starting.
            ExportThread worker = new ExportThread();
            worker.resultHandler = this; 
            worker._statusLabel = statusLabel;
            worker.rowCountLabel = elapsedLabel;
            worker.elapsedLabel = remainingLabel;
            worker.remainingLabel = avgRowLabel;
            worker.rateLabel = rowsPerSecondLabel;
            worker.progressBar = progressBar;
            worker.previewPane = messageArea;
            // Clears the shared flag before the worker gets it, so a cancellation left from an
            // earlier run does not carry into this one.
            exportWorker.setCanceled(false);
            worker.cancelable = exportWorker;
            // Patterns are delocalized so the worker gets SimpleDateFormat syntax, the same
            // conversion the preview labels use.
            worker.dateTimePattern = DateFormatChars.delocalize((String)dateTimeFormat.getEditorOrSelectedItem());
            worker.datePattern = DateFormatChars.delocalize((String)dateFormat.getEditorOrSelectedItem());
            worker.timePattern = DateFormatChars.delocalize((String)timeFormat.getEditorOrSelectedItem());
            
            worker.decimalSeparator = decimalSymbolField.getText();
    
            worker.indent = indent;
            worker.connectionInfo = session;
            worker._conn = connection;
    
            // Maps the chosen quote style to a left and right marker pair. For example,
            // SQUARE_BRACKETS gives "[" and "]", and BACK_QUOTES gives "`" on both sides. NONE and
            // any unlisted option give empty strings.
            QuoteOptions quoteOptions = (QuoteOptions)identifierCombo.getSelectedItem();
            if(quoteOptions.equals(QuoteOptions.SQUARE_BRACKETS))
            {
                worker.ownerName = "[";
                worker.tableName = "]";
            }
            else if(quoteOptions.equals(QuoteOptions.SINGLE_QUOTES))
            {
                worker.ownerName = "'";
                worker.tableName = "'";                
            }
            else if(quoteOptions.equals(QuoteOptions.DOUBLE_QUOTES))
            {
                worker.ownerName = "\"";
                worker.tableName = "\"";                
            }
            else if(quoteOptions.equals(QuoteOptions.BACK_QUOTES))
            {
                worker.ownerName = "`";
                worker.tableName = "`";                
            }            
            else if(quoteOptions.equals(QuoteOptions.NONE))
            {
                worker.ownerName = "";
                worker.tableName = "";                
            }
            else //default to none
            {
                worker.ownerName = "";
                worker.tableName = "";  
            }
              
            // Dispatch on the identical format instance. Any item that is neither delimited nor
            // Excel takes the INSERT branch.
            Object itemSelected = formatCombo.getSelectedItem();
            
            if (itemSelected == delimitedFormat)
            {
                // Delimited output uses no schema or table names, no name qualification and no
                // script mode, and writes the header row only when includeColumns is checked.
                worker.exportWriter = 
                    new TextExporter(file, 
                    encoding, 
                    sDelimeter, 
                    indent, 
                    textQuote, 
                    dateTextQuote, 
                    enableIdentityInsert, 
                    isPreviewSelected());            
                worker.useInsertRows = true;
                worker._schema = "";
                worker._table = "";
                worker.useDataSet = useColumnNames;
                worker.qualifyNames = false;
                worker.scriptMode = false;
            }
            else if (itemSelected == excelFormat)
            {
                // Excel output always sets useDataSet, regardless of the include-columns checkbox,
                // and takes no encoding, delimiter or line ending.
                worker.exportWriter = new ExcelSheetWriter2(file,enableIdentityInsert);    
                worker.useInsertRows = true;
                worker.useDataSet = true;
                worker.scriptMode = false;
            }
            else
            {
                // INSERT output reuses TextExporter with the same arguments but sets the target
                // names, CREATE script mode and separator. The vendor-restricted identity-insert
                // value and the plain checkbox value go to two separate worker fields.
                worker.exportWriter =
                    new TextExporter(file, 
                    encoding, 
                    sDelimeter, 
                    indent, 
                    textQuote, 
                    dateTextQuote, 
                    enableIdentityInsert, 
                    isPreviewSelected());                
                worker.useInsertRows = false;
                worker._schema = schemaNameField.getText();
                worker._table = tableNameField.getText();
                worker.useDataSet = false;
                worker.scriptMode = includeCreate.isSelected();
                worker.statementSeparator = (String)statementSeparator.getSelectedItem();                
                worker.identityInsert = isIdentityInsertEnabled();
                worker.includeComments = isIdentityInsertSelected();
            }
    
            // The SELECT source sends the editor text verbatim and uses the SELECT database combo.
            // No column metadata is read in advance.
            if (exportSelectRadio.isSelected())
            {
                sourceInfo = null;
                worker.tableSchema = sourceInfo;
                worker.query = selectEditor.getText();
                worker._database = (String)selectDatabaseCombo.getSelectedItem();
            }
            else
            {
                // Quote markers for the session's vendor: the first two wrap identifiers in the
                // generated SELECT and COUNT queries.
                String[] quote = SqlStatementUtil.quoteMarkers(session);
                            
                String leftQuote = quote[0];
                String rightQuote = quote[1];
                String startStringQuote = quote[2];
                String endStringQuote = quote[3];
    
                // Column metadata is read fresh for every export, so the generated query reflects
                // the table as it is now.
                sourceInfo = 
                    ColumnReader.readColumnsChecked(
                    session,
                    connection,
                    databaseName,
                    schemaName,
                    tableName,
                    false,
                    true,
                    true);            
                worker.tableSchema = sourceInfo;
    
                worker.query = 
                    SqlStatements.select(
                        session, 
                        sourceInfo, 
                        "", 
                        leftQuote, 
                        rightQuote, 
                        true);
                // Builds a row-count query for table exports. The SELECT path above leaves the
                // worker's rowCountQuery unset.
                if (exportTableRadio.isSelected())
                {
                    worker.rowCountQuery = 
                        SqlStatements.selectCount(
                            session, 
                            sourceInfo, 
                            "", 
                            leftQuote, 
                            rightQuote,
                            true);
                }
                else
                {
                    worker.rowCountQuery = null;
                }
                worker._database = (String)databaseCombo.getSelectedItem();
            }
    
            // save current export options
            saveSettings();
            
            // rebuild the preview tab each time
            removePreviewTab();
                
            // start the export
            worker.start();  
        }
    
    
        /**
         * Applies the same locked Status-tab state that startExport sets, without starting an
         * export.
         */
        public void showExportingState()
        {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            cancelButton.setText(ButtonStrings.CANCEL);
            exporting = true;
            messageArea.requestFocus();
        
            tabbedPane.setEnabledAt(0, false);
            tabbedPane.setEnabledAt(1, false);
            tabbedPane.setEnabledAt(2, true);
            tabbedPane.setSelectedIndex(2);
            
        }
    
        /**
         * Returning false keeps the window open. confirmClose returns false while an export is
         * running.
         */
        @Override
        public boolean closeWindow()
        {
            return confirmClose();
        }
        
        /**
         * Raises the cancel flag before closing, so a running worker sees the cancellation even
         * when the frame is closed directly.
         */
        @Override
        public void closeFrame()
        {
            exportWorker.setCanceled(true);
            super.closeFrame();
        }
    
        /**
         * Three cases. If the cancel button is disabled, it returns true without calling
         * closeFrame. During an export it asks, and on Yes flags the worker, clears exporting and
         * disables the button, but still returns false. Otherwise it closes the frame and returns
         * true.
         */
        final boolean confirmClose()
        {
            if(!cancelButton.isEnabled())
            {
                return true;
            }
            
            if (exporting)
            {
                String resultMessage = Messages.get(
                    "ExportDialog.Msg-CancelExport", "Are you sure you want to cancel the export?");
                
                int result = DialogUtils.confirm(ExportDialog.this, resultMessage, 
                    Messages.get("ExportDialog.OptionPaneTitle-Cancel", "Cancel"), 
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    
                // After a confirmed cancel, the disabled button makes the next close request
                // return true at once, unless accept has re-enabled the button first.
                if (result == JOptionPane.YES_OPTION)
                {
                    exportWorker.setCanceled(true);
                    exporting = false;
                    cancelButton.setEnabled(false);
                }
                
                return false;
            }
    
    
            // Closes the frame, which also raises the cancel flag, before handing the connection
            // off when this dialog is responsible for closing it.
            closeFrame();        
            if (closeConnection)
            {
                AsyncConnectionCloser.cancelQueryAsync(connection, 0L);
            }
            return true;
        }
    
        /**
         * Lets the user pick an output file, starting in the last directory stored under
         * export.dialog.lastDirectory when that directory still exists. On approval it stores the
         * chosen file's parent directory, saves the settings and writes the path into filePath.
         */
        final void chooseFile()
        {
            String lastDirectory = "";
            File file = null;
            
            // The directory setting is read from and saved to ProductSettings.getInstance2(), the
            // same store that saveSettings writes to.
            Properties props = ProductSettings.getInstance2().readProperties();
            
            lastDirectory = props.getProperty("export.dialog.lastDirectory", "");        
            if (lastDirectory.length() > 0)
            {
                // A stored directory that no longer exists falls back to the chooser's default
                // directory.
                file = new File(lastDirectory);
                if (file.exists())
                {
                    JFileChooser fileChooser = new JFileChooser(lastDirectory);
                        
                    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    
                    if (fileChooser.showDialog(ExportDialog.this, Messages.get("ExportDialog.Btn-Select", 
                        "Select")) == JFileChooser.APPROVE_OPTION)
                    {                   
                        props.setProperty("export.dialog.lastDirectory", 
                            fileChooser.getSelectedFile().getParent());
    
                        ProductSettings.getInstance2().saveSettings();
        
                        String fileString = fileChooser.getSelectedFile().getAbsolutePath();
        
                        // Appends ".txt" only when the whole absolute path has no dot.
                        // "/home/u/report" becomes "/home/u/report.txt", while "/home/u.d/report"
                        // is left as it is, because the dot in the directory counts.
                        if (fileString.indexOf(".") == -1)
                        {
                            fileString = fileString + ".txt";
                        }
        
                        filePath.setText(fileString);
                    }        
                }    
                else
                {
                    // Same selection handling as the branch above, but without a starting
                    // directory.
                    JFileChooser fileChooser = new JFileChooser();
                        
                    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    
                    if (fileChooser.showDialog(ExportDialog.this, Messages.get("ExportDialog.Btn-Select", 
                        "Select")) == JFileChooser.APPROVE_OPTION)
                    {                   
                        props.setProperty("export.dialog.lastDirectory", 
                            fileChooser.getSelectedFile().getParent());
    
                        ProductSettings.getInstance2().saveSettings();
        
                        String fileString = fileChooser.getSelectedFile().getAbsolutePath();
        
                        if (fileString.indexOf(".") == -1)
                        {
                            fileString = fileString + ".txt";
                        }
        
                        filePath.setText(fileString);
                    }        
                }
            }
            else
            {
                // No stored directory yet: the same handling starting from the chooser's default
                // directory.
                JFileChooser fileChooser = new JFileChooser();
                    
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                
                if (fileChooser.showDialog(ExportDialog.this, Messages.get("ExportDialog.Btn-Select", 
                    "Select")) == JFileChooser.APPROVE_OPTION)
                {                   
                    props.setProperty("export.dialog.lastDirectory", 
                        fileChooser.getSelectedFile().getParent());
                            
                    ProductSettings.getInstance2().saveSettings();
            
                    String fileString = fileChooser.getSelectedFile().getAbsolutePath();
            
                    if (fileString.indexOf(".") == -1)
                    {
                        fileString = fileString + ".txt";
                    }
            
                    filePath.setText(fileString);
                }        
            }
        }
    
        /**
         * Called by the worker when the export ends. It re-enables Previous and the Close button
         * and clears exporting. For a preview, it shows the result text in a new Preview tab.
         */
        @Override
        public void accept(Object result)
        {        
            previousButton.setEnabled(true);
            cancelButton.setEnabled(true);
            cancelButton.setText(ButtonStrings.CLOSE);
            exporting = false;
    
            // Only preview results are used, and they are cast to String. The value passed after a
            // file export is ignored.
            if (isPreviewSelected())
            {
                // startExport removed any earlier preview tab, so this appends at index 3, and
                // goNext then moves from Status to it.
                addPreviewTab();
                previewEditor.setText((String)result);
                goNext();
            }
        }
    
        /**
         * True only for SQL Server or Sybase ASE sessions with the box shown and checked. A DB2
         * session with the box checked gets false here but true from isIdentityInsertSelected.
         */
        private boolean isIdentityInsertEnabled()
        {
            return ((session.isSqlServer() || session.isSybaseAse() ) && (identityInsert.isVisible() && identityInsert.isSelected())); 
        }
    
        /**
         * Plain visible-and-checked test with no vendor filter. startExport stores it as the
         * worker's includeComments.
         */
        private boolean isIdentityInsertSelected()
        {
            return (identityInsert.isVisible() && identityInsert.isSelected()); 
        }
       
        /**
         * Reference comparison; it works because destinationCombo holds the shared static
         * instances.
         */
        private boolean isPreviewSelected()
        {
            return (destinationCombo.getSelectedItem() == previewDestination);
        }
    
        /**
         * Returns one of the two destination instances, the only items the combo holds.
         */
        private Object getDestination()
        {
            return destinationCombo.getSelectedItem();
        }
        
        /**
         * Removes only index 3, the preview slot, so the three wizard tabs are never touched.
         */
        private void removePreviewTab()
        {
            if (tabbedPane.getTabCount() > 3)
            {
                tabbedPane.removeTabAt(3);
            }
        }
    
        /**
         * Builds a fresh preview editor on each call. Its mime type comes from the session's
         * RDBMS, and it gets a context menu and incremental find support.
         */
        private void addPreviewTab()
        {
            previewEditor = PaneFactory.createNBEditorPane(
                SQLStdKit.getMimeType(session.getRdbms()),
                true);
            previewEditor.buildContextMenu();
            IncrementalFindAction.install(previewEditor);
            JComponent content = 
                PaneFactory.getNBEditorWrapComponent(previewEditor);        
    
            JPanel previewPanel = new JPanel(new BorderLayout());
            previewPanel.add(content, BorderLayout.CENTER);
    
            tabbedPane.addTab(
                Messages.get("ExportDialog.TabTitle-Preview", "Preview"),
                EditorResources.getIcon("TAB_GENERAL"),                    
                previewPanel);
        }
    
        /**
         * Fills one level of the cascade: 0 loads databases, 1 schemas and 2 tables. It returns
         * early when a combo above the requested level is empty. For example, loadComboItems(1)
         * with no databases listed returns before any metadata query.
         */
        final void loadComboItems(int setting)
        {
            String databaseName = null;
            String schemaName = null;
            String tableName = null;
    
            ArrayList items;
    
            if (databaseCombo.getItemCount() > 0)
            {
                databaseName = (String)databaseCombo.getSelectedItem();
            }
            else if (setting > 0)
            {
                return;
            }
            
            if (schemaCombo.getItemCount() > 0)
            {
                schemaName = (String)schemaCombo.getSelectedItem();
            }
            else if (setting > 1)
            {
                return;
            }
    
            if (tableCombo.getItemCount() > 0)
            {
                tableName = (String)tableCombo.getSelectedItem();
            }
            else if (setting > 2)
            {
                return;
            }
     
            if (setting == 0)
            {          
                // One database list feeds both the table-source and SELECT combos.
                ArrayList databases = DbMetadata.getDatabases(session, connection);
                fillCombo(selectDatabaseCombo, databases);
                databaseName = (String)fillCombo(databaseCombo, databases);        
                // The value returned by fillCombo is replaced, so the session's current database
                // is selected rather than the first listed one.
                databaseName = session.getCurrentDatabaseName(connection);
                databaseCombo.setSelectedItem(databaseName);            
            }
            
            if (setting == 1)  
            {        
                // Schemas of the selected database. If the session reports schema names, the first
                // of them is selected instead of the first listed schema.
                items = DbMetadata.getSchemas(session, connection, databaseName);        
                schemaName = (String)fillCombo(schemaCombo, items);
                String[] schemaNames = session.getSchemaNames(connection);
                if (schemaNames != null)
                {
                    schemaName = schemaNames[0];
                }
                schemaCombo.setSelectedItem(schemaName);
            }
            
            // Tables are loaded only when a schema is selected, for the chosen database and
            // schema.
            if (setting == 2 && schemaName != null)
            { 
                items = DbMetadata.getObjectNames(session, connection, databaseName, schemaName);
                tableName = (String)fillCombo(tableCombo, items);
            }
        }
    
        /**
         * Replaces the combo's entries with items in order and returns the selection that results,
         * or null when the list is empty.
         */
        private static Object fillCombo(JComboBox combo, ArrayList items)
        {
            combo.removeAllItems();
            
            Iterator iter = items.iterator();
            while(iter.hasNext())
            {
                combo.addItem(iter.next());
            }
            
            if (combo.getItemCount() > 0)
            {
                return combo.getSelectedItem();
            }
    
            return null;        
        }
    
    
        /**
         * Restores every option from OptionSettings, falling back to fixed defaults. It derives
         * the default object quote style from the session, then refreshes the date previews.
         */
        private void loadSavedSettings()
        {
            // get default set of quote markers
            StringBuilder leftMarker = new StringBuilder();
            StringBuilder rightMarker = new StringBuilder();
            // Fills both builders with the vendor's identifier quotes. They are compared below to
            // pick a QuoteOptions entry, and any unmatched pair maps to NONE.
            DbVendorSettings.appendQuoteIdentifier(session, leftMarker, rightMarker);
            
            String identifierLeft = leftMarker.toString();
            String identifierRight = rightMarker.toString();
            QuoteOptions options;
            
            if(identifierLeft.equals("[") && identifierRight.equals("]"))
            {
                options = QuoteOptions.SQUARE_BRACKETS;
            }
            else if(identifierLeft.equals("'") && identifierRight.equals("'"))
            {
                options = QuoteOptions.SINGLE_QUOTES;
            }
            else if(identifierLeft.equals("\"") && identifierRight.equals("\""))
            {
                options = QuoteOptions.DOUBLE_QUOTES;
            }
            else if(identifierLeft.equals("`") && identifierRight.equals("`"))
            {
                options = QuoteOptions.BACK_QUOTES;
            }         
            else
            {
                options = QuoteOptions.NONE;
            }
            
            // Defaults apply when no value is saved, for example a comma delimiter, "GO" as
            // separator and file as destination.
            String encoding = OptionSettings.getProperty("export.dialog.encode", 
                TextEncoding.DEFAULT_ENCODING.getCode());
            String platform = OptionSettings.getProperty("export.dialog.platform", 
                "Windows (CR/LF) - EOL");
            String format = OptionSettings.getProperty("export.dialog.format", 
                delimitedFormat.getProperty());
            String separator = OptionSettings.getProperty("export.dialog.statement.sep", "GO");
    
            String datePattern = OptionSettings.getProperty("export.dialog.date", "yyyy/MM/dd");
            String dateTimePattern = OptionSettings.getProperty("export.dialog.date_time", "yyyy/MM/dd:hh:mm:ss a");        
            String timePattern = OptionSettings.getProperty("export.dialog.time", "hh:mm:ss a");        
            String delimiter = OptionSettings.getProperty("export.dialog.delimiter", ",");
            String quoteIdentifier = OptionSettings.getProperty("export.dialog.quoted.identifier", "\"");
            String dateQuoteIdentifier = OptionSettings.getProperty("export.dialog.datequoted.identifier", 
                "[]");
            String destination = OptionSettings.getProperty("export.dialog.destination", 
                fileDestination.getProperty());
            
            // Every checkbox defaults to checked.
            boolean includeColumns = OptionSettings.getPropertyBool("export.dialog.include.columns", true);
            boolean includeCreate = OptionSettings.getPropertyBool("export.dialog.include.create", true);
            boolean nullAsText = OptionSettings.getPropertyBool("export.dialog.set.null.text", true);        
            boolean identityInsert = OptionSettings.getPropertyBool("export.dialog.identity.insert", true);
                
            // Selects the destination whose property equals the saved string, with 0 given as the
            // index argument.
            PropertyComboItem.selectItem(destinationCombo, destination, 0);    
    
            TextEncoding.selectEncoding(encodingCombo, encoding);
    
            Object sPlatform = LineEnding.fromProperty(platform);
            platformCombo.setSelectedItem(sPlatform);
            // Applied only when the saved separator is one of the three known strings.
            if (statementSeparators.contains(separator))
            {
                statementSeparator.selectText(separator);
            }
    
            PropertyComboItem.selectItem(formatCombo, format, 0);       
            // Saved patterns are stored delocalized, so they are localized for display before
            // being matched against the combo entries.
            dateFormat.selectTextOrIndex(DateFormatChars.localize(datePattern), 0);
            dateTimeFormat.selectTextOrIndex(DateFormatChars.localize(dateTimePattern), 0);
            timeFormat.selectTextOrIndex(DateFormatChars.localize(timePattern), 0);
            // Each combo is reset to its first entry before the saved value is applied.
            delimiterCombo.setSelectedIndex(0);
            Delimiter.setValue(delimiterCombo, delimiter);        
            quoteCombo.setSelectedIndex(0);
            ComboBoxUtils.selectItem(quoteCombo, quoteIdentifier);        
            dateQuoteCombo.setSelectedIndex(0);
            ComboBoxUtils.selectItem(dateQuoteCombo, dateQuoteIdentifier);        
            // The object quote style comes from the session's identifier quotes, not from a saved
            // setting. If that selection throws, the first entry is kept.
            identifierCombo.setSelectedIndex(0);
            
            // select the session's default object quote identifier
            try
            {
                identifierCombo.setSelectedItem(options);
            }
            catch(Exception e)
            {
               identifierCombo.setSelectedIndex(0);
            }            
            
            
            // The locals above shadow these fields, so the fields need the this. qualifier.
            this.includeCreate.setSelected(includeCreate);
            this.nullAsText.setSelected(nullAsText);
            this.includeColumns.setSelected(includeColumns);
            this.identityInsert.setSelected(identityInsert);
            updateFormatPreviews();
        }
    
        /**
         * Writes the current options into the ProductSettings properties under the same keys that
         * loadSavedSettings reads, then saves them. startExport calls it before each export
         * starts.
         */
        private void saveSettings()
        {
            String platform;
            String format;
            
            String dateFormat;
            String dateTimeFormat;
            String timeFormat;
            String delimiter;
            // These locals shadow the fields of the same names; identifierCombo here holds the
            // string quote from quoteCombo, and dateIdentifierCombo the date quote.
            String identifierCombo;
            String dateIdentifierCombo;
            
            Properties props = ProductSettings.getInstance2().readProperties();
    
            // Patterns are delocalized before saving, and loadSavedSettings localizes them again
            // when restoring.
            dateFormat      = DateFormatChars.delocalize((String)this.dateFormat.getEditorOrSelectedItem());
            dateTimeFormat  = DateFormatChars.delocalize((String)this.dateTimeFormat.getEditorOrSelectedItem());
            timeFormat      = DateFormatChars.delocalize((String)this.timeFormat.getEditorOrSelectedItem());
    
            platform = PropertyComboItem.getSelectedProperty(platformCombo);
            format   = PropertyComboItem.getSelectedProperty(formatCombo);            
    
            String statementSeparator = (String)this.statementSeparator.getSelectedItem();        
            delimiter = Delimiter.getValue(delimiterCombo);            
            identifierCombo = ComboBoxUtils.getSelectedValue(quoteCombo);
            dateIdentifierCombo = ComboBoxUtils.getSelectedValue(dateQuoteCombo);
            // Saves the raw checkbox state, even when the box is hidden for the current vendor.
            boolean useIdentityInsert = identityInsert.isSelected();
            boolean useColumnNames = this.includeColumns.isSelected();
            boolean scriptMode = this.includeCreate.isSelected();
            boolean setNullText = this.nullAsText.isSelected();
             
            props.setProperty("export.dialog.encode", TextEncoding.getSelectedCode(encodingCombo));
                       
            props.setProperty("export.dialog.platform", platform);
            props.setProperty("export.dialog.format", format);
            props.setProperty("export.dialog.statement.sep", statementSeparator);        
    
            props.setProperty("export.dialog.date", dateFormat);
            props.setProperty("export.dialog.date_time", dateTimeFormat);
            props.setProperty("export.dialog.time", timeFormat);
            props.setProperty("export.dialog.delimiter", delimiter);
            props.setProperty("export.dialog.destination", PropertyComboItem.getSelectedProperty(destinationCombo));
            props.setProperty("export.dialog.quoted.identifier", identifierCombo);
            props.setProperty("export.dialog.datequoted.identifier", dateIdentifierCombo);
            props.setProperty("export.dialog.include.columns", Boolean.toString(useColumnNames));
            props.setProperty("export.dialog.include.create", Boolean.toString(scriptMode));
            props.setProperty("export.dialog.set.null.text", Boolean.toString(setNullText));    
            props.setProperty("export.dialog.identity.insert", Boolean.toString(useIdentityInsert));    
            // Persists the properties object modified above, as chooseFile does after changing the
            // last directory.
            ProductSettings.getInstance2().saveSettings();        
        }
    
    }
