/*
 * Runs a three-step wizard (General, Options, Status) that lets the user tick database object
 * types for one connection profile, set output and formatting options, and then start a
 * ScriptGeneratorWorker that writes CREATE/DROP scripts while this frame shows progress and a
 * message log. Ticking a type goes through onObjectTypeToggled, which loads that type's objects
 * over the connection and caches them in selectedObjectsByType. Next checks each step before
 * moving on. Entering the Status tab saves the options and passes the cache and the current widget
 * values to a new worker. The constructor must call initComponents before loadSettings, because
 * restoring settings selects items in combos that createOptionsTab fills. The worker's running
 * flag is the state shared with this frame; clearing it is how generation is cancelled.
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
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.util.ArrayList;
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

public class ServerScriptGeneratorDialog extends PersistentFrame {
    /**
     * Localized once, when the class loads. The length of this array (three) sizes tabPanels and
     * tabIcons and is what getTabCount returns, so the optional Preview tab is not counted here.
     */
    private static final String[] titles = {
        Messages.get("ServerScriptGeneratorDialog.TabTitle-General", "General"),
        Messages.get("ServerScriptGeneratorDialog.TabTitle-Options", "Options"),
        Messages.get("ServerScriptGeneratorDialog.TabTitle-Status", "Status")
    };

    /**
     * Parallel to titles: index i holds the panel and the icon for tab i. Both arrays are created
     * in createScriptTab, and the create*Tab methods then fill the panels.
     */
    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    private PaddedTabbedPane tabbedPane;

    /**
     * Maps an object type name to the list of object nodes loaded for it. A deselected type keeps
     * its key with a null value instead of being removed. The worker receives this same map
     * instance, not a copy.
     */
    private HashMap selectedObjectsByType = new HashMap();
    /**
     * Null until the first generation starts; each run replaces it with a new worker. isGenerating
     * and setGenerating read and write its running field.
     */
    private ScriptGeneratorWorker generator;

    private JButton nextButton = new AutoSizeButton(Messages.get("ServerScriptGeneratorDialog.Btn-Next", "Next >>"));
    protected JButton previousButton = new AutoSizeButton(Messages.get("ServerScriptGeneratorDialog.Btn-Previous", "<< Previous"));
    protected JButton closeButton = new AutoSizeButton(Messages.get("ServerScriptGeneratorDialog.Btn-Close", "Close"));

    // object types
    SelectionTableModel objectTypeModel = new SelectionTableModel(null);
    /**
     * Left-hand table of object-type nodes (ServerObjectNode rows). Its rows are set from the
     * connection profile in createObjectsTab.
     */
    private DataTablePanel objectTypeScroll = DataTablePanel.create(objectTypeModel, true, objectTypeModel.getColumnModel());
    private JTable objectTypeTable = objectTypeScroll.getMainTable();
    // objects
    ServerScriptGeneratorDialogObjectTypeModel objectModel = new ServerScriptGeneratorDialogObjectTypeModel(null);
    /**
     * Right-hand table showing the objects of every selected type as one flattened list.
     * onObjectTypeToggled replaces its contents on each toggle.
     */
    private DataTablePanel objectScroll = DataTablePanel.create(objectModel, true, objectModel.getColumnModel());
    private JTable objectTable = objectScroll.getMainTable();
    /**
     * Quick-filter field supplied by the object panel. createObjectsTab binds it to objectTable.
     */
    private FilterableTableField objectFilter = objectScroll.getModelBundle();

    private JLabel saveAsLabel = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-SaveAs", "Save as:"));
    /**
     * Holds PropertyComboItem entries whose property is one of the MODE_ constants. isOneFileMode
     * and isPreviewMode compare the selection against those constants.
     */
    StrictComboBox outputModeCombo = new StrictComboBox();
    JLabel fileLabel = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-File", "File:"));
    /**
     * In One File mode this holds the target file path; in the other modes it holds the output
     * directory (see validateOutput and chooseOutputFile).
     */
    protected JTextField fileField = new JTextField();
    private JButton browseButton = new AutoSizeButton(Messages.get("ServerScriptGeneratorDialog.Btn-Browse", "&Browse"));
    private JLabel encodingLabel = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-Encoding", "Encoding:"));
    private StrictComboBox encodingCombo = new StrictComboBox();
    private JLabel platformLabel = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-Platform", "Platform:"));
    private StrictComboBox platformCombo = new StrictComboBox();
    private JLabel quoteLabel = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-QuotedIdentifier", "Object Quoted Identifier:"));
    private StrictComboBox quoteCombo = new StrictComboBox();
    private JLabel separatorLabel = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-StmtSeparator", "Statement Separator:"));
    private StrictComboBox separatorCombo = new StrictComboBox();
    protected JCheckBox createCheck = new JCheckBox(Messages.get("ServerScriptGeneratorDialog.CheckBox-GenerateCREATE", "Generate the CREATE"), true);
    protected JCheckBox dropCheck = new JCheckBox(Messages.get("ServerScriptGeneratorDialog.CheckBox-GenerateDROP", "Generate the DROP"), true);
    private JCheckBox headerCheck = new JCheckBox(Messages.get("ServerScriptGeneratorDialog.CheckBox-IncludeHeader", "Include Descriptive Header"), true);
    /**
     * createOptionsTab disables this check box, but its state is still loaded and saved with the
     * other options.
     */
    JCheckBox overwriteCheck = new JCheckBox(Messages.get("ServerScriptGeneratorDialog.CheckBox-OverwriteExisting", "Overwrite Existing Script(s)"));
    protected JCheckBox blankLineCheck = new JCheckBox(Messages.get("ServerScriptGeneratorDialog.CheckBox-IncludeBlankLine", "Include blank line between statements"));
    protected JCheckBox conditionalDropCheck = new JCheckBox(Messages.get("ServerScriptGeneratorDialog.CheckBox-UseConditionalDrop", "Use Conditional Drop"));

    private JPanel statusPanel = new JPanel();
    /**
     * Shows "processed / total" during generation. It is distinct from the local "Status:" caption
     * label created in createStatusTab.
     */
    protected JLabel _statusLabel = new JLabel();
    /**
     * Message log on the Status tab. appendLog adds lines to it, and goToNextStep clears it before
     * each run.
     */
    protected SqlEditorPane2 importLog = new SqlEditorPane2();

    protected JProgressBar progressBar = new JProgressBar();
    protected JLabel totalTimeLabel = new JLabel(" ");
    protected JLabel estimateLabel = new JLabel(" ");
    protected JLabel avgTimeLabel = new JLabel("");
    protected JLabel itemsPerSecondLabel = new JLabel(" ");

    /**
     * Stays null until addPreviewTab creates the editor.
     */
    protected SqlEditorPane2 previewPane;

    /**
     * The fixed statement separators offered in separatorCombo. loadSettings restores a saved
     * separator only if it appears in this list.
     */
    private static ArrayList separators = new ArrayList();
    static {
        separators.add("GO");
        separators.add("/");
        separators.add(";");
    }

    private ConnectionProfile serverObject;
    private Connection _conn;


    /**
     * Property keys of the output-mode combo items. saveSettings persists the selected key under
     * SCRIPTGEN_NOOFFILES, and loadSettings selects an item by that same stored string.
     */
    private static final String MODE_ONE_FILE = "One File";
    private static final String MODE_ONE_FILE_PER_OBJECT = "One File Per Object";
    private static final String MODE_PREVIEW_TAB = "Preview Tab";

    /**
     * Keys read by loadSettings through OptionSettings and written by saveSettings into the
     * ProductSettings properties.
     */
    public static final String SCRIPTGEN_SELECTED_FILE = "serverScriptGenDialog.selected.file";
    public static final String SCRIPTGEN_NOOFFILES = "serverScriptGenDialog.no.of.files";
    public static final String SCRIPTGEN_ENCODENAME = "serverScriptGenDialog.encode.name";
    public static final String SCRIPTGEN_PLATNAME = "serverScriptGenDialog.plat.name";
    public static final String SCRIPTGEN_QUOTEIDENTIFIER = "serverScriptGenDialog.quote.identifier";
    public static final String SCRIPTGEN_STATEMENT_SEP = "serverScriptGenDialog.statement.separator";
    public static final String SCRIPTGEN_GENERATECREATE = "serverScriptGenDialog.generate.create";
    public static final String SCRIPTGEN_GENERATEDROP = "serverScriptGenDialog.generate.drop";
    public static final String SCRIPTGEN_INCLUDEHEADER = "serverScriptGenDialog.include.header";
    public static final String SCRIPTGEN_OVERWRITE = "serverScriptGenDialog.overwrite";
    public static final String SCRIPTGEN_INCLUDE_BLANK = "serverScriptGenDialog.include.blank";
    public static final String SCRIPTGEN_USE_CONDITIONAL_DROP = "serverScriptGenDialog.use.conditional.drop";

    public ServerScriptGeneratorDialog(Frame parent, ConnectionProfile obj, Connection conn, String s, String s1){
        super(Messages.getFormatted("ServerScriptGeneratorDialog.DialogTitle-ServerScriptGen", "Server Script Generator - [{0}]", obj.getName()));

        // Sizes and positions the frame relative to the parent at 720 x 550.
        BaseDialog2.reSize(this, parent, 720, 550);
        setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());

        // These fields must be assigned before initComponents, because createObjectsTab builds the
        // type nodes from serverObject.
        _conn = conn;
        serverObject = obj;
        initComponents();
        loadSettings();
    }

    @Override
    public String getName() {
        // Returns a fixed identifier instead of the window title, which contains the profile name.
        return "ServerScriptGenerator";
    }

    // convenience methods for controlling the generation
    private boolean isGenerating() {
        // False before any worker exists, and false once the running flag has been cleared, even
        // if the worker thread has not yet finished.
        return generator != null && generator.running;
    }

    private void setGenerating(boolean b) {
        // Does nothing before the first generation. Clearing running is the only stop request this
        // class sends to the worker.
        if (generator != null) {
            generator.running = b;
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public boolean closeWindow() {
        // Routes the window's close action through the same logic as the Close/Cancel button, so
        // the window stays open while generation is running.
        return cancelAndClose();
    }

    //---------------------------------------------------------------------------------------------------------------
    @Override
    public void closeFrame() {
        // Clears the running flag before the frame is disposed, so a worker still in progress
        // receives a stop request even when the frame is closed by a path other than
        // cancelAndClose.
        setGenerating(false);
        super.closeFrame();
    }

    /**
     * While generating, stops the generator after confirmation and stays open;
     * otherwise closes the frame.
     */
    protected boolean cancelAndClose() {
        if (isGenerating()) {
            // Asks for confirmation only during generation; answering No leaves the worker
            // running.
            if (DialogUtils.showOptionDialog(this, Messages.get("ServerScriptGeneratorDialog.Msg-CancelConfirm", "Are you sure you want to cancel the script generation?"), Messages.get("ServerScriptGeneratorDialog.OptionPaneTitle-CancelConfirm", "Cancel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION){
                setGenerating(false);
            }
            // Returns false even after the user confirms, so the log stays visible. Because
            // running is now false, the next Close press takes the else branch and closes the
            // frame.
            return false;
        } else {
            // not busy with anything
            closeFrame();
            // Once the frame is closed, cancels any query still active on the connection, passing
            // a delay of 0.
            AsyncConnectionCloser.cancelQueryAsync(_conn, 0L);
            return true;
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void goToPreviousStep(){
        // The selected tab index is the current step: 0 General, 1 Options, 2 Status.
        int stepNumber = tabbedPane.getSelectedIndex();

        // Enables the previous tab, selects it, then disables the tab being left, so the active
        // step is the only enabled tab.
        if (stepNumber > 0){
            tabbedPane.setEnabledAt(stepNumber - 1,true);
            tabbedPane.setSelectedIndex(stepNumber - 1);
            tabbedPane.setEnabledAt(stepNumber,false);
        }
        // Going back from step 1 lands on the first step, so Previous is disabled there.
        if(stepNumber == 1){
            previousButton.setEnabled(false);
        }
        // Any step reached by going back has a following step, so Next is re-enabled.
        nextButton.setEnabled(true);
    }

    /**
     * Returns true when the output target can be used, showing a warning for each failure. In One
     * File mode it requires a path, checks write access, and then opens and closes a writer with
     * the header. In the other modes it requires a directory and asks the worker whether the
     * per-object files are available.
     */
    private boolean validateOutput() {
        String fileName = fileField.getText().trim();

        // for one file, this is the path; for multiple files this is the out dir
        if (isOneFileMode()) {
            // A path made only of spaces is rejected as empty, because the text was trimmed above.
            if (fileName == null || fileName.length() == 0) {
                DialogUtils.showMessageWithTitle(this, Messages.get("ServerScriptGeneratorDialog.Msg-GeneratedFile", "Please select the file to be generated."), Messages.get("ServerScriptGeneratorDialog.OptionPaneTitle-ScriptGenFile", "Script Generation"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
            try {
                // test for write access
                ScriptGeneratorWorker.ensureFileWritable(fileName);
            } catch (TitledException3 ex) {
                DialogUtils.showMessageWithTitle(this, ex.getMessage(), ex.getTitle(), ex.getSeverity());
                fileField.requestFocus();
                return false;
            }
        } else {
            // In directory mode only emptiness is checked here; the file-level checks come from
            // checkFilesAvailable below.
            if (fileName == null || fileName.length() == 0) {
                DialogUtils.showMessageWithTitle(this, Messages.get("ServerScriptGeneratorDialog.Msg-GeneratedDir", "Please select the directory to contain the generated scripts."), Messages.get("ServerScriptGeneratorDialog.OptionPaneTitle-ScriptGenDir", "Script Generation"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        boolean ok = true;
        boolean append = isOneFileMode();

        try {
            if (append) {
                // opening the writer checks that the file can be created and written
                OutputStreamWriter osw = ScriptGeneratorWorker.openWriterWithHeader(fileField.getText(), getEncoding(), isIncludeHeader(), getSelectedTypes(), getPlatform());
                // A null writer counts as failure without any message from this method.
                if (osw == null) {
                    ok = false;
                } else
                    osw.close(); // release the file again
            } else {
                // Passes every type row, selected or not, together with the cache;
                // checkFilesAvailable decides which objects matter.
                ArrayList types = objectTypeModel.getRows();
                ok = ScriptGeneratorWorker.checkFilesAvailable(fileField.getText(), types, selectedObjectsByType, serverObject);
            }
        } catch (TitledException3 ex) {
            DialogUtils.showMessageWithTitle(this, ex.getMessage(), ex.getTitle(), ex.getSeverity());
            ok = false;
        } catch (IOException ioe) {
            // An IOException, which here can only come from opening or closing the writer, is
            // printed and leaves ok unchanged.
            ioe.printStackTrace();
        }
        return ok;
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void goToNextStep() {
        int stepNumber = tabbedPane.getSelectedIndex();

        // Leaving step 0 requires at least one selected type with a non-empty object list (see
        // hasSelectedObjects).
        if (stepNumber == 0 && !hasSelectedObjects()) {
            DialogUtils.showMessageWithTitle(this, Messages.get("ServerScriptGeneratorDialog.Msg-SelectObjects", "Please select one or more objects to be Scripted."), Messages.get("ServerScriptGeneratorDialog.OptionPaneTitle-SelectObjects", "Script Generation"), JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (stepNumber == 1) {
            // At least one of Generate CREATE and Generate DROP must be ticked.
            if (!isGenerateCreate() && !isGenerateDrop()) {
                DialogUtils.showMessageWithTitle(this, Messages.get("ServerScriptGeneratorDialog.Msg-GenerateCREATEDROP", "Please select Generate CREATE, Generate DROP, or both."), Messages.get("ServerScriptGeneratorDialog.OptionPaneTitle-GenCREATEDROP", "Script Generation"), JOptionPane.WARNING_MESSAGE);
                return;
            }

            // Preview mode writes nothing to disk, so the output checks are skipped in that mode.
            if (!isPreviewMode() && !validateOutput()) {
                return;
            }
        }

        if (stepNumber < tabbedPane.getTabCount()) {
            // Enables the next tab, selects it, then disables the current one, mirroring
            // goToPreviousStep.
            tabbedPane.setEnabledAt(stepNumber + 1, true);
            tabbedPane.setSelectedIndex(stepNumber + 1);
            tabbedPane.setEnabledAt(stepNumber, false);
        }
        // Leaving step 1 reaches the Status tab, which has no further step, so Next is disabled.
        if (stepNumber == 1) {
            nextButton.setEnabled(false);
        }
        previousButton.setEnabled(true);
        // Index 3 is where addPreviewTab appends the Preview tab after the three fixed tabs.
        if (tabbedPane.getSelectedIndex() == 3) {
            previousButton.setEnabled(true);
            nextButton.setEnabled(false);
        }
        // Reaching the Status tab starts a run. Settings are saved first, so the chosen options
        // persist even if generation fails. Then navigation is locked, Close is relabelled Cancel
        // (cancelAndClose will ask for confirmation while running), the old log is cleared and a
        // new worker starts.
        if (tabbedPane.getSelectedIndex() == 2) {
            saveSettings();
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            closeButton.setText(Messages.get("ServerScriptGeneratorDialog.Btn-Cancel", "Cancel"));
            importLog.setText("");
            startGeneration();
        }
    }

    private void startGeneration() {
        // Each run gets a new worker; any reference to an earlier worker is replaced.
        generator = createGenerationTask();
        generator.start();
    }

    private ScriptGeneratorWorker createGenerationTask() {
        // Copies the current option values into the worker's fields when the run starts, so later
        // widget changes do not reach an already created worker.
        ScriptGeneratorWorker worker = new ScriptGeneratorWorker(this);

        // settings from this dialog
        worker._conn = _conn;
        worker.schema = serverObject;
        worker.encoding = getEncoding();
        worker.newline = getPlatform();

        worker._fileName = fileField.getText();
        // The same map instance the dialog keeps updating, shared with the worker.
        worker.objectsByType = selectedObjectsByType;
        worker.includeHeader = isIncludeHeader();
        worker.includeDrops = isGenerateCreate();
        worker.includePermissions = isGenerateDrop();
        worker.includeComments = isUseConditionalDrop();
        // A comma-joined list of the selected type names; for example, types A and B selected
        // gives "A, B".
        worker.objectNames = getSelectedTypes();
        // All type rows, including unselected ones.
        worker.selectedObjects = objectTypeModel.getRows();
        worker.toEditor = isPreviewMode();
        // True only in One File mode; both per-object mode and Preview mode give false.
        worker.saveToFiles = isOneFileMode();

        worker.schemaFilter = getPlatformVersion();
        worker.appendNewline = blankLineCheck.isSelected();
        worker.statementSeparator = getStatementSeparator();

        worker.scriptOptionA = getQuoteIdentifier();
        worker.scriptOptionB = getQuoteMode();

        worker.includeCreateText = dropCheck.isSelected();
        worker.includeBody = createCheck.isSelected();

        return worker;
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void updateProgress(int nItems, int nCount) {
        // The maximum is set on every call, so the total can change while the run is in progress.
        progressBar.setMaximum(nItems);
        progressBar.setValue(nCount);
    }
    //---------------------------------------------------------------------------------------------------------------
    protected void updateStatistics(long startTime, int nProcessed , int nTotal){
        long millis = System.currentTimeMillis() - startTime;
        // Truncated to whole seconds; 1999 ms gives 1.
        long seconds = (long)(millis / 1000.0);

        // Nothing is shown until at least one item is done and one full second has passed. This
        // also prevents division by zero in the lines below.
        if (nProcessed > 0 && seconds > 0 && nTotal > 0) {
            _statusLabel.setText(Integer.toString(nProcessed)+" / "+Integer.toString(nTotal));
            totalTimeLabel.setText(Messages.getFormatted("ServerScriptGeneratorDialog.Label-TotalSeconds", "{0} s", Long.toString(seconds)));
            avgTimeLabel.setText(Messages.getFormatted("ServerScriptGeneratorDialog.Label-AvgMilliseconds", "{0} ms", Long.toString(millis / nProcessed)));
            // Integer division truncates the rate: 7 items in 2 s shows 3.
            itemsPerSecondLabel.setText(Long.toString(nProcessed / seconds));
            // Remaining items times the average milliseconds per item, converted to seconds. For
            // example, started 5000 ms ago with 10 of 30 done: elapsed 5 s, average 500 ms, 2
            // items/s, estimate (20 * 500) / 1000 = 10 s.
            estimateLabel.setText(Messages.getFormatted("ServerScriptGeneratorDialog.Label-EstimateSeconds", "{0} s", Long.toString(((nTotal - nProcessed) * (millis / nProcessed)) / 1000)));
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    protected String getSelectedTypes() {
        // Joins the types of the selected, non-null rows in table order, separated by ", ". The
        // result is an empty string when nothing is selected.
        ArrayList types = objectTypeModel.getRows();

        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (Iterator ti = types.iterator(); ti.hasNext();) {
            ServerObjectNode node = (ServerObjectNode) ti.next();

            if (node != null && node.isSelected()) {
                if (first) {
                    sb.append(node.getType());
                    first = false;
                } else {
                    sb.append(", ").append(node.getType());
                }
            }
        }
        return sb.toString();
    }

    //---------------------------------------------------------------------------------------------------------------
    final void chooseOutputFile() {
        JFileChooser fc = null;
        ProductSettings ps = ProductSettings.getInstance2();

        Properties props = ps.readProperties();

        // The last location chosen is stored under scriptGenerator.lastFile. The chooser starts
        // there only if that path still exists.
        String path = props.getProperty("scriptGenerator.lastFile", "");
        File fAux = null;
        if (path.length() > 0) {
            if (new File(path).exists()) {
                fc = new JFileChooser(path);
            } else {
                fc = new JFileChooser();
            }
        } else {
            fc = new JFileChooser();
        }

        // declare the selection mode
        boolean usingFile = true;

        // Only One File mode selects a file; per-object mode and Preview mode both select a
        // directory.
        if (MODE_ONE_FILE.equals(PropertyComboItem.getSelectedProperty(outputModeCombo))) {
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        } else {
            usingFile = false;
            // select directory for multi-file modes
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }
        int returnValue = fc.showDialog(this, Messages.get("ServerScriptGeneratorDialog.Title-Select", "Select"));

        if (returnValue == JFileChooser.APPROVE_OPTION) {

            fAux = fc.getSelectedFile();

            if (fAux != null) {
                // Remembers the chosen directory, or the parent of a chosen file. A typed name
                // that does not exist yet is neither a file nor a directory, so the property is
                // left unchanged, although the settings are still saved.
                if (fAux.isDirectory()) {
                    props.setProperty("scriptGenerator.lastFile", fc.getSelectedFile().getPath());
                } else if (fAux.isFile()) {
                    props.setProperty("scriptGenerator.lastFile", fc.getSelectedFile().getParent());
                }
            }
            ProductSettings.getInstance2().saveSettings();

            // For example, "out" in One File mode becomes "out.txt", while "out.sql" stays as it
            // is. The check looks for a dot anywhere in the absolute path, so a dot in a directory
            // name also stops the extension from being added.
            String fileName = fc.getSelectedFile().getAbsolutePath();
            // add an extension if not applied
            if (fileName.indexOf(".") == -1 && usingFile) {
                fileName += ".txt";
            }
            fileField.setText(fileName);
        }
    }

    /**
     * Fills or clears the object node cache, and fills or clears the visible
     * list.
     */
    protected void onObjectTypeToggled(ServerObjectNode node) {
        // Nodes with a null type name skip the cache update, but the object list is still rebuilt.
        String name = node.getType();
        boolean selected = node.isSelected();

        if (name != null) {
            // Deselecting stores null instead of removing the key, so reselecting loads the
            // objects from the connection again. A type that is already selected and cached is not
            // reloaded.
            if (!selected) {
                selectedObjectsByType.put(name, null);
            } else if (selectedObjectsByType.get(name) == null) {
                // node was previously unselected; get the objects
                selectedObjectsByType.put(name, loadObjectScripts(name));
            }
        }

        // flatten all the selected lists
        ArrayList objectList = new ArrayList();
        // Commits any pending cell edit in both tables before the object list is replaced.
        stopCellEditing();

        // Rebuilds the list from every selected type in table row order, not only from the toggled
        // one, so objects are always grouped in type order.
        ArrayList types = objectTypeModel.getRows();
        for (Iterator ti = types.iterator(); ti.hasNext();) {
            ServerObjectNode selItem = (ServerObjectNode) ti.next();
            if (selItem != null && selItem.isSelected()) {
                ArrayList items = (ArrayList) selectedObjectsByType.get(selItem.getType());
                if (items != null) {
                    objectList.addAll(items);
                }
            }
        }

        objectModel.setItems(objectList);
    }

    /**
     * Applies the selection state of each of the given object type nodes.
     */
    final void selectObjects(ArrayList nodes) {
        // A null list is ignored. Each node in turn triggers a full rebuild of the object list.
        if (nodes != null) {
            Iterator ti = nodes.iterator();
            while (ti.hasNext()) {
                onObjectTypeToggled((ServerObjectNode) ti.next());
            }
        }
    }

    private boolean hasSelectedObjects() {
        boolean result = false;
        // Ignores null entries (deselected types) and empty lists, so a selected type whose load
        // returned no objects does not count.
        for (Iterator mi = selectedObjectsByType.values().iterator(); mi.hasNext();) {
            ArrayList list = (ArrayList) mi.next();

            if (list != null && list.size() > 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void stopCellEditing() {
        // Either table may have an active editor; a null editor means there is nothing to commit.
        TableCellEditor cellEditor = objectTypeTable.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }

        cellEditor = objectTable.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void appendLog(String message) {
        try {
            // Appends at the end of the document, adding a newline after each message.
            int count = importLog.getDocument().getLength();
            importLog.getDocument().insertString(count, message + "\n", null);
            // After an insert the document length is at least 1, so the caret goes to the last
            // character and the view stays scrolled to the newest line.
            importLog.setCaretPosition(importLog.getDocument().getLength() - 1);
        } catch (Exception ex) {
            // A failure to insert into the document is only printed, so a logging problem never
            // interrupts generation.
            ex.printStackTrace();
        }
    }

    /**
     * Returns the string used for separating statements
     */
    protected String getStatementSeparator() {
        // The items are the strings from separators, so the cast holds.
        return (String)separatorCombo.getSelectedItem();
    }

    /**
     * Returns the opening quote of the selected {@link QuoteStyle} option.
     */
    protected String getQuoteIdentifier() {
        return QuoteOptions.getPrefix(quoteCombo);
    }

    /**
     * Returns the closing quote of the selected {@link QuoteStyle} option.
     */
    protected String getQuoteMode() {
        return QuoteOptions.getSuffix(quoteCombo);
    }

    /**
     * Returns the platform option for line endings.
     */
    protected String getPlatform() {
        return LineEnding.lineSeparatorFor(platformCombo);
    }

    /**
     * Returns the indented line separator of the selected platform.
     */
    protected String getPlatformVersion(){
        return LineEnding.indentedLineSeparatorFor(platformCombo);
    }

    /**
     * Returns true if a descriptive header should be included.
     */
    protected boolean isIncludeHeader() {
        return headerCheck.isSelected();
    }

    /**
     * Returns the encoding option for the output
     */
    protected TextEncoding getEncoding() {
        return TextEncoding.getSelectedEncoding(encodingCombo);
    }

    /**
     * Returns true if the results should go to an in-memory tab
     */
    public boolean isPreviewMode() {
        // A null selection gives false.
        String op = PropertyComboItem.getSelectedProperty(outputModeCombo);
        boolean val = false;
        if(op != null && op.equals(MODE_PREVIEW_TAB)) val = true;
        return val;
    }

    /**
     * Returns true if the results should go into one file
     */
    public boolean isOneFileMode() {
        String op = PropertyComboItem.getSelectedProperty(outputModeCombo);
        boolean val = false;
        if (op != null && op.equals(MODE_ONE_FILE)) {
            val = true;
        }
        return val;
    }

    private boolean isGenerateCreate() {
        return createCheck.isSelected();
    }

    private boolean isGenerateDrop() {
        return dropCheck.isSelected();
    }

    /**
     * Returns true if conditional DROPs should be generated.
     */
    private boolean isUseConditionalDrop() {
        return conditionalDropCheck.isSelected();
    }

    /**
     * Clears the cached objects and all selections.
     */
    private void clear() {
        // Empties the cache, the object table and every type check mark.
        selectedObjectsByType.clear();
        objectModel.setItems(null);
        objectTypeModel.setAllSelected(false);
    }

    private ArrayList loadObjectScripts(String name) {
        ArrayList nodes = null;
        // get only those objects belonging to the current server
        nodes = ServerObjectNode.listObjects(true, name, serverObject, _conn);

        return nodes;
    }

    public void initComponents(){
        // createScriptTab must run first: it creates tabPanels, which the other create*Tab methods
        // fill.
        createScriptTab();
        createObjectsTab();
        createOptionsTab();
        createStatusTab();

        // Focus is assigned through a window listener when the frame opens, not immediately.
        setInitialFocus(objectTypeTable);
    }

    private void createScriptTab(){
        // Exactly three fixed panels, one per entry in titles; the Preview tab is added
        // separately.
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[2] = new JPanel(new BorderLayout());

        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabIcons[1] = EditorResources.getIcon("TAB_GENERAL");
        tabIcons[2] = EditorResources.getIcon("TAB_GENERAL");

        tabbedPane = new PaddedTabbedPane();

        // Adds the tab without an icon when the icon is null.
        for(int i=0,n=getTabCount();i<n;i++){
            if(getTabIcon(i)!=null)
                tabbedPane.addTab(getTabTitle(i),getTabIcon(i),getTabPanel(i));
            else tabbedPane.addTab(getTabTitle(i),getTabPanel(i));
        }
        previousButton.setEnabled(false);
        // Only the first step is enabled at start; the navigation methods enable the others one at
        // a time.
        tabbedPane.setEnabledAt(1,false);
        tabbedPane.setEnabledAt(2,false);

        // Each button delegates to a listener that receives this frame.
        nextButton.addActionListener(new ServerScriptGeneratorDialogNextListener(this));
        previousButton.addActionListener(new ServerScriptGeneratorDialogPreviousListener(this));
        closeButton.addActionListener(new ScriptGeneratorCancelListener(this));

        // Right-aligned, in the order Close, Previous, Next.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(closeButton);
        buttonPanel.add(previousButton);
        buttonPanel.add(nextButton);

        JPanel tabbedPanel = new JPanel(new BorderLayout());
        tabbedPanel.setBorder(new EmptyBorder(10,10,10,10));
        tabbedPanel.add(tabbedPane,BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabbedPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void removePreviewTab(){
        // Any tab beyond the three fixed ones can only be the Preview tab at index 3.
        if(tabbedPane.getTabCount()>3){
            tabbedPane.removeTabAt(3);
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    protected void addPreviewTab(){
        JPanel previewPanel = new JPanel(new BorderLayout());
        // The editor's MIME type is taken from the profile's RDBMS through SQLStdKit, so the
        // preview uses that server's SQL kind.
        previewPane = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(serverObject.getRdbms()), true);
        previewPane.buildContextMenu();
        IncrementalFindAction.install(previewPane);
        previewPanel.add(PaneFactory.getNBEditorWrapComponent(previewPane),"Center");

        // Appended after the three fixed tabs, so it lands at index 3, the index goToNextStep and
        // removePreviewTab rely on.
        tabbedPane.addTab(Messages.get("ServerScriptGeneratorDialog.TabTitle-Preview", "Preview"),EditorResources.getIcon("TAB_GENERAL"),previewPanel);
    }

    //---------------------------------------------------------------------------------------------------------------
    private void createObjectsTab() {
        JPanel listsPanel = new JPanel(new BorderLayout());

        objectTypeScroll.getViewport().setBackground(Color.white);

        CheckAllPanel typeArea = new ModelStateAction(this,
                Messages.get("ServerScriptGeneratorDialog.CheckGroup-ObjectTypes", " Object Types "), objectTypeScroll);
        // A height of -1 has no effect in BorderLayout.WEST, which stretches the height; only the
        // 280-pixel width matters.
        typeArea.setPreferredSize(new Dimension(280, -1));

        // Maps the GENERAL_FOCUS_QUICK_FILTER action key in the object table to the filter's
        // helper action.
        objectTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", objectFilter.filterHelper);
        objectFilter.setDisplayComponent(objectTable);
        objectScroll.getViewport().setBackground(Color.white);

        JPanel objectArea = new ModeSwitchAction(this,
                Messages.get("ServerScriptGeneratorDialog.CheckGroup-Objects", " Objects "), objectScroll, objectFilter.createCountPanel());
        objectArea.setPreferredSize(new Dimension(500, -1));

        listsPanel.add(typeArea, BorderLayout.WEST);
        listsPanel.add(objectArea, BorderLayout.CENTER);

        // The rows are set before the listener is attached, so filling the initial type list does
        // not trigger onObjectTypeToggled.
        objectTypeModel.setRows(ServerObjectNode.createTypeNodes(serverObject));
        objectTypeModel.addTableModelListener(new ServerScriptGeneratorDialogObjectTypeTableListener(this));

        tabPanels[0].setBorder(new EmptyBorder(0,10,10,10));
        tabPanels[0].add(listsPanel,BorderLayout.CENTER);
    }

    final void setFileFieldsEnabled(boolean b) {
        // Enables or disables the file, browse, encoding and line-ending controls as one group.
        fileLabel.setEnabled(b);
        fileField.setEnabled(b);
        browseButton.setEnabled(b);
        encodingLabel.setEnabled(b);
        encodingCombo.setEnabled(b);
        platformLabel.setEnabled(b);
        platformCombo.setEnabled(b);
    }

    //---------------------------------------------------------------------------------------------------------------
    private void createOptionsTab() {
        // fill in combos
        outputModeCombo.addItems(new PropertyComboItem(MODE_ONE_FILE, Messages.get("ServerScriptGeneratorDialog.ComboBox-OneFile", "One File")),
                new PropertyComboItem(MODE_ONE_FILE_PER_OBJECT,
                                      Messages.get("ServerScriptGeneratorDialog.ComboBox-OneFilePerObject", "One File Per Object")),
                new PropertyComboItem(MODE_PREVIEW_TAB,
                                      Messages.get("ServerScriptGeneratorDialog.ComboBox-PreviewTab", "Preview Tab")));
        // The combos are filled before loadSettings runs, so saved values can be matched against
        // these items.
        separatorCombo.addItemList(separators);
        quoteCombo.addItems(QuoteOptions.OPTIONS);
        platformCombo.addItems(LineEnding.ALL_EOLS);
        encodingCombo.addItemArray(TextEncoding.ALL_ENCODINGS);

        browseButton.addActionListener(new ServerScriptGeneratorDialogBrowseListener(this));
        // The mode listener is attached before the default selection is set. loadSettings may
        // later select the saved mode.
        outputModeCombo.addItemListener(new ScriptOutputModeListener(this));
        outputModeCombo.setSelectedIndex(0);
        // Overwrite is never user-editable here; it only carries the saved value.
        overwriteCheck.setEnabled(false);

        // Each inner array is one column, matched to the widths in cellSizes: captions (85),
        // inputs (450), then the browse button (25) with blank labels as fillers.
        JComponent[][] outCellPositions = {
            {
                saveAsLabel,
                fileLabel,
                encodingLabel,
                platformLabel
            },
            {
                outputModeCombo,
                fileField,
                encodingCombo,
                platformCombo
            },{
                new JLabel(),
                browseButton,
                new JLabel(),
                new JLabel()
            }
        };
        Dimension cellSizes[] = {
            new Dimension(85, 20),
            new Dimension(450, 20),
            new Dimension(25, 20),
        };
        SizedGridPanel outControls = new SizedGridPanel(outCellPositions, cellSizes);

        outControls.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 0, 10),
                new CompoundBorder(
                        new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                                Messages.get("ServerScriptGeneratorDialog.BorderTitle-SaveTo", " Save To ")),
                        new EmptyBorder(0, 10, 10, 10))));

        // Two columns of 160 pixels each: captions above combos.
        JComponent[][] miscCellPositions = {
            {
                separatorLabel,
                quoteLabel
            },
            {
                separatorCombo,
                quoteCombo
            }
        };

        Dimension miscCellSizes[] = {
            new Dimension(160, 20),
            new Dimension(160, 20)
        };

        SizedGridPanel miscControls = new SizedGridPanel(miscCellPositions, miscCellSizes);

        JLabel emptyLabel = new JLabel();
        // Three columns of check boxes; the widths come from statementOptsCellSizes.
        JComponent[][] statementOptsCellPositions = {
            {
                createCheck,
                dropCheck,
                headerCheck
            },
            {
                conditionalDropCheck,
                blankLineCheck,
                overwriteCheck
            }
        };
        Dimension statementOptsCellSizes[] = {
            new Dimension(250, 20),
            new Dimension(250, 20)
        };
        SizedGridPanel statementOptsControls = new SizedGridPanel(statementOptsCellPositions, statementOptsCellSizes);

        JComponent cellSizes2[] = {
            miscControls, statementOptsControls
        };
        // Places the separator/quote grid and the check-box grid side by side in one bordered
        // group.
        ComponentGroup scriptOptsSplitPane = new ComponentGroup(cellSizes2);

        scriptOptsSplitPane.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
                new CompoundBorder(
                        new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                                Messages.get("ServerScriptGeneratorDialog.BorderTitle-ScriptingFormat", " Scripting Format ")),
                        new EmptyBorder(0, 10, 10, 10))));

        tabPanels[1].add(outControls, BorderLayout.NORTH);
        tabPanels[1].add(scriptOptsSplitPane, BorderLayout.CENTER);
    }

    //-----------------------------------------------------------------------------------------------------------------------------------
    private void createStatusTab(){
        JLabel statusLabel      = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-Status", "Status:"));
        JLabel elapsedLabel     = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-ElapsedTime", "Elapsed Time:"));
        JLabel remainingLabel   = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-RemainingTime", "Remaining Time:"));
        JLabel avgLabel         = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-AvgItemTime", "Avg Item Time:"));
        JLabel itemsPerSecond   = new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-ItemsSecond", "Items/Second:"));
        JComponent[][] statusCellPositions = {
            {
                statusLabel,
                elapsedLabel,
                remainingLabel,
                avgLabel,
                itemsPerSecond
            },
            {
                _statusLabel,
                totalTimeLabel,
                estimateLabel,
                avgTimeLabel,
                itemsPerSecondLabel
            }
        };

        Dimension cellSizes[] = {
            new Dimension(140, 15),
            new Dimension(250, 15)
        };
        // Passes null sizes, so this grid does not use the cellSizes array declared just above.
        SizedGridPanel statusRows = new SizedGridPanel(statusCellPositions, null);
        statusRows.setBorder(new EmptyBorder(5,5,5,5));

        JPanel progressPanel = new JPanel();
        // GridLayout(2,1) ignores the BorderLayout constraints below and places the components by
        // add order: the progress bar in the top row, the status rows in the bottom row.
        progressPanel.setLayout(new GridLayout(2,1));
        progressPanel.setBorder(new EmptyBorder(10,10,10,10));
        progressPanel.add(progressBar,BorderLayout.NORTH);
        progressPanel.add(statusRows,BorderLayout.CENTER);

        importLog.buildContextMenu();
        JPanel importLogPanel = new JPanel();
        importLogPanel.setLayout(new BorderLayout());
        importLogPanel.setBorder(new EmptyBorder(10,10,10,10));
        importLogPanel.add(new JLabel(Messages.get("ServerScriptGeneratorDialog.Label-ImportMsg", "Import Messages")),BorderLayout.NORTH);
        importLogPanel.add(new JScrollPane(importLog),BorderLayout.CENTER);

        JComponent cellSizes2[]= {
           progressPanel,statusRows
        };
        // Groups the progress area with the message log panel.
        ComponentGroup splitPane = new ComponentGroup(cellSizes2,importLogPanel);

       statusPanel.setLayout(new BorderLayout());

       statusPanel.add(splitPane,BorderLayout.CENTER);
       statusPanel.setBorder(new EmptyBorder(5,5,5,5));
       tabPanels[2].add(statusPanel,BorderLayout.CENTER);
    }

    //---------------------------------------------------------------------------------------------------------------
    private void loadSettings(){
        // A missing key yields the default given here. Empty strings leave the combos to their
        // helpers' fallbacks, and the separator defaults to "GO".
        String fileName = OptionSettings.getProperty(SCRIPTGEN_SELECTED_FILE,"");
        String noOfFiles = OptionSettings.getProperty(SCRIPTGEN_NOOFFILES,"");
        // The stored encoding name is read under the ENCODENAME key, and the line-ending choice
        // under the PLATNAME key.
        String plat = OptionSettings.getProperty(SCRIPTGEN_ENCODENAME,"");
        String lineSep = OptionSettings.getProperty(SCRIPTGEN_PLATNAME,"");
        String statementSep = OptionSettings.getProperty(SCRIPTGEN_STATEMENT_SEP,"GO");
        String qi = OptionSettings.getProperty(SCRIPTGEN_QUOTEIDENTIFIER,"\"");
        boolean create = OptionSettings.getPropertyBool(SCRIPTGEN_GENERATECREATE,true);
        boolean drop = OptionSettings.getPropertyBool(SCRIPTGEN_GENERATEDROP,true);
        boolean header = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDEHEADER,true);
        boolean overwrite = OptionSettings.getPropertyBool(SCRIPTGEN_OVERWRITE,false);
        boolean addlines = OptionSettings.getPropertyBool(SCRIPTGEN_INCLUDE_BLANK,false);
        boolean usecondtionaldrop = OptionSettings.getPropertyBool(SCRIPTGEN_USE_CONDITIONAL_DROP,false);

        TextEncoding.selectEncoding(encodingCombo, plat);
        // Selects the saved output mode by its MODE_ key, passing 0 to selectItem alongside the
        // key.
        PropertyComboItem.selectItem(outputModeCombo, noOfFiles, 0);
        platformCombo.setSelectedItem(LineEnding.fromProperty(lineSep));
        // A saved separator that is not in the fixed list is ignored, and the combo keeps its
        // current item.
        if (separators.contains(statementSep)) {
            separatorCombo.selectText(statementSep);
        }
        // The quote option is matched by the same property that saveSettings stores; the default
        // is a double quote.
        PropertyComboItem.selectValue(quoteCombo, qi);

        fileField.setText(fileName);

        createCheck.setSelected(create);
        dropCheck.setSelected(drop);
        headerCheck.setSelected(header);
        overwriteCheck.setSelected(overwrite);
        blankLineCheck.setSelected(addlines);
        conditionalDropCheck.setSelected(usecondtionaldrop);
    }

    //------------------------------------------------------------------------------------------------------------
    private void saveSettings(){
        // Writes into the ProductSettings properties and then saves them, using the same keys that
        // loadSettings reads back.
        Properties props = ProductSettings.getInstance2().readProperties();
        props.setProperty(SCRIPTGEN_SELECTED_FILE,fileField.getText());
        // Stores the MODE_ key of the selected output mode, not its localized label.
        props.setProperty(SCRIPTGEN_NOOFFILES,PropertyComboItem.getSelectedProperty(outputModeCombo));
        props.setProperty(SCRIPTGEN_ENCODENAME,TextEncoding.getSelectedCode(encodingCombo));
        props.setProperty(SCRIPTGEN_PLATNAME,PropertyComboItem.getSelectedProperty(platformCombo));
        props.setProperty(SCRIPTGEN_QUOTEIDENTIFIER,PropertyComboItem.getSelectedProperty(quoteCombo));
        props.setProperty(SCRIPTGEN_STATEMENT_SEP,(String)separatorCombo.getSelectedItem());
        props.setProperty(SCRIPTGEN_GENERATECREATE,String.valueOf(createCheck.isSelected()));
        props.setProperty(SCRIPTGEN_GENERATEDROP,String.valueOf(dropCheck.isSelected()));
        props.setProperty(SCRIPTGEN_INCLUDEHEADER,String.valueOf(headerCheck.isSelected()));
        props.setProperty(SCRIPTGEN_OVERWRITE,String.valueOf(overwriteCheck.isSelected()));
        props.setProperty(SCRIPTGEN_INCLUDE_BLANK,String.valueOf(blankLineCheck.isSelected()));
        props.setProperty(SCRIPTGEN_USE_CONDITIONAL_DROP,String.valueOf(conditionalDropCheck.isSelected()));

        ProductSettings.getInstance2().saveSettings();
    }


    public int getTabCount(){
        // Always 3, even after the Preview tab is added to tabbedPane.
        return titles.length;
    }

    public String getTabTitle(int index){
        return titles[index];
    }

    public JPanel getTabPanel(int index){
        // Valid only after createScriptTab has created the array.
        return tabPanels[index];
    }

    public Icon getTabIcon(int index){
        return tabIcons[index];
    }

    public void setInitialFocus(JComponent firstFocus) {
        // The listener receives the component to focus, so focus is applied when the window opens.
        addWindowListener(new ServerScriptGeneratorDialogFocusOnOpenListener(this, firstFocus));
    }
}
