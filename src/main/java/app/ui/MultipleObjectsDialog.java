/*
 * Shows a table of schema objects and, when OK is pressed, runs either a script-generation worker
 * or a delete worker over them in the order the table currently shows. The constructor wraps the
 * supplied list in a table model and then builds the General tab and its split layout. The dialog
 * instance is handed to each worker it creates. appendMessage, setProgress, updateStatus,
 * setObjectScript and putScriptBuffer update the status area, the table rows and the buffer map,
 * and deliverScript routes finished text by actionCommand. The running flags on the two workers
 * are the state that cancelOrClose, closeFrame and dispose read and clear.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MultipleObjectsDialog
extends BaseDialog2 {
    /**
     * Mode values are compared with mode in setDialogTitle, buildLayout and createScriptTask; any
     * other int gets the plain title and the scripting caption, and script reporting stays on.
     */
    public static final int MODE_CREATE = 1;
    public static final int MODE_DROP = 2;
    public static final int MODE_DELETE = 3;
    /**
     * There is only one title, so getTabCount is 1 and buildTabs creates a single General tab at
     * index 0; addPreviewTab later appends a second tab at index 1.
     */
    private static final String[] tabTitles = new String[]{Messages.get("MultipleObjectsDialog.DialogTitle-General", "General")};
    public int mode;
    /**
     * Decides both what onOk starts and where deliverScript sends text, always compared ignoring
     * case; when null, onOk starts no worker and deliverScript returns at once.
     */
    public String actionCommand;
    protected FrameActionListener sourceContext;
    PaddedTabbedPane tabs = null;
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;
    protected JButton okButton = new AutoSizeButton(ButtonStrings.OK);
    protected JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
    protected boolean ok;
    /**
     * A null task counts as not running in isScriptRunning and isDeleteRunning; otherwise the
     * worker's own running field is what those checks read and what the cancel methods write.
     */
    private ScriptGenerationWorker scriptTask = null;
    private DeleteObjectsWorker deleteTask = null;
    private DataTablePanel objectTablePane;
    private JTable objectTable;
    private ScriptMultipleObjectsModel objectListModel;
    FilterableTableField filterBar;
    private JCheckBox stopOnErrorBox = new JCheckBox(Messages.get("MultipleObjectsDialog.CheckBox-StopOnError", "Stop On Error"));
    private JPanel statusPanel = new JPanel();
    protected JLabel _statusLabel = new JLabel();
    protected SqlEditorPane2 messageArea = new SqlEditorPane2();
    protected JProgressBar progressBar = new JProgressBar();
    protected JLabel elapsedLabel = new JLabel(" ");
    protected JLabel remainingLabel = new JLabel(" ");
    protected JLabel avgItemTimeLabel = new JLabel("");
    protected JLabel itemsPerSecondLabel = new JLabel(" ");
    protected SqlEditorPane2 previewPane;
    protected WorkspaceFrame owner;
    /**
     * Either flag being true lets dispose proceed even while a worker's running flag is still set.
     */
    protected boolean scriptStarted = false;
    protected boolean deleteStarted = false;
    /**
     * Keyed by object, so putScriptBuffer replaces any earlier buffer for an equal key; this same
     * map instance is passed to the delete worker.
     */
    protected HashMap<Scriptable, StringBuilder> scriptBuffers = new HashMap<>();

    public MultipleObjectsDialog(WorkspaceFrame workspaceFrame, String string, int mode, List list, String actionCommand, FrameActionListener sourceContext) {
        super(workspaceFrame, string, 780, 580);
        this.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
        this.actionCommand = actionCommand;
        this.setAlwaysOnTop(true);
        // mode must be set before setDialogTitle reads it; left at its default 0, the title would
        // fall to the default branch and lose its Script or Delete prefix.
        this.mode = mode;
        this.setDialogTitle(string);
        this.owner = workspaceFrame;
        this.sourceContext = sourceContext;
        // The model has to exist before initComponents, because buildLayout creates the table from
        // objectListModel and its column model.
        this.setObjectList(list);
        this.initComponents();
    }

    public void setDialogTitle(String string) {
        switch (this.mode) {
            // MODE_CREATE and MODE_DROP share the "Script" title; only MODE_DELETE
            // gets "Delete".
            case MODE_CREATE: 
            case MODE_DROP: {
                this.setTitle(Messages.getFormatted("MultipleObjectsDialog.DialogTitle-Script.script", "Script {0}", string));
                break;
            }
            case MODE_DELETE: {
                this.setTitle(Messages.getFormatted("MultipleObjectsDialog.DialogTitle-Script.delete", "Delete {0}", string));
                break;
            }
            // Any other mode, including 0, uses the given text unchanged.
            default: {
                this.setTitle(string);
            }
        }
    }

    public void setObjectList(List list) {
        // Replaces the model reference only; the table built in buildLayout was created from the
        // earlier model and is not updated here.
        this.objectListModel = new ScriptMultipleObjectsModel(list);
    }

    public void initComponents() {
        this.buildTabs();
        this.buildLayout();
    }

    /**
     * Sizes the panel and icon arrays to tabTitles, fills index 0, then adds one tab per title,
     * using the icon overload only when getTabIcon gives a non-null icon.
     */
    public void buildTabs() {
        this.tabPanels = new JPanel[tabTitles.length];
        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabIcons = new Icon[tabTitles.length];
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        this.tabs = new PaddedTabbedPane();
        int n = this.getTabCount();
        for (int i = 0; i < n; i++) {
            if (this.getTabIcon(i) != null) {
                this.tabs.addTab(this.getTabTitle(i), this.getTabIcon(i), this.getTabComponent(i));
                continue;
            }
            this.tabs.addTab(this.getTabTitle(i), this.getTabComponent(i));
        }
        // Cancel goes through DialogButtonListener, while OK is handled by MultipleObjectsDialogOkListener.
        this.okButton.addActionListener(new MultipleObjectsDialogOkListener(this));
        this.cancelButton.addActionListener(new DialogButtonListener(this));
        JPanel jPanel = new JPanel(new BorderLayout());
        jPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        jPanel.add(this.tabs, "Center");
        // The tab pane sits inside a padded panel in the center of the content pane, and the OK
        // and Cancel row goes along the bottom.
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(jPanel, "Center");
        this.getContentPane().add(new ButtonPanel(this.okButton, this.cancelButton), "South");
    }

    /**
     * Adds a Preview tab only when the object list is non-empty. The editor's MIME type comes from
     * the database product of the first object's connection profile; no other object's profile is
     * consulted.
     */
    protected void addPreviewTab() {
        JPanel jPanel = new JPanel(new BorderLayout());
        List list = this.objectListModel.getList();
        if (!list.isEmpty()) {
            ConnectionProfile connectionProfile = ((Scriptable)list.get(0)).getSource();
            if (connectionProfile != null) {
                this.previewPane = PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(connectionProfile.getRdbms()), true);
                this.previewPane.buildContextMenu();
            }
            jPanel.add(PaneFactory.getNBEditorWrapComponent(this.previewPane), "Center");
            this.tabs.addTab(Messages.get("MultipleObjectsDialog.TabTitle-Preview", "Preview"), EditorResources.getIcon("TAB_PREVIEWSQL"), jPanel);
            // A new change listener is registered on each call, so calling this twice adds two
            // listeners.
            this.tabs.addChangeListener(new MultipleObjectsDialogTabChangeListener(this));
        }
    }

    /**
     * Index 1 is the tab appended by addPreviewTab; with only the General tab present nothing is
     * removed.
     */
    protected void removePreviewTab() {
        if (this.tabs.getTabCount() > 1) {
            this.tabs.removeTabAt(1);
        }
    }

    /**
     * Index 0 is the General tab, since buildTabs adds it first and later tabs are only appended.
     */
    protected void setGeneralTabEnabled(boolean bl) {
        this.tabs.setEnabledAt(0, bl);
    }

    /**
     * Needs buildTabs to have run first, since it fills tabPanels[0]. The General tab gets a
     * vertical split: the object table with its count panel and stop-on-error box above, and the
     * status area below, made of the progress bar, the times row and the read-only message pane.
     * It then binds Enter on the table and the filter field and installs dispose-on-close.
     */
    public void buildLayout() {
        JPanel jPanel = new JPanel(new BorderLayout());
        jPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 2, 5), new EtchedTitledBorder(Messages.get("MultipleObjectsDialog.Label-Objects", "Objects:"))));
        JPanel objectsPanel = new JPanel(new BorderLayout());
        this.objectTablePane = DataTablePanel.create(this.objectListModel, true, this.objectListModel.getColumnModel());
        this.objectTable = this.objectTablePane.getMainTable();
        TableColumnModel tableColumnModel = this.objectTable.getColumnModel();
        // Column 0 gets the per-row icon renderer and column 1 the object type icon renderer, so
        // the model's column model must put those two columns first.
        tableColumnModel.getColumn(0).setCellRenderer(new MultipleObjectsDialogIconRenderer());
        tableColumnModel.getColumn(1).setCellRenderer(new ObjectTypeIconCellRenderer());
        // The filter field comes from the panel's model bundle; the count panel and the Enter
        // bindings below both depend on it.
        this.filterBar = this.objectTablePane.getModelBundle();
        // The count panel sits at the right above the table.
        JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        countPanel.add(this.filterBar.createCountPanel());
        objectsPanel.add(countPanel, "North");
        this.objectTablePane.getViewport().setBackground(Color.white);
        objectsPanel.add(this.objectTablePane, "Center");
        jPanel.add(objectsPanel, "Center");
        jPanel.add(this.stopOnErrorBox, "South");
        JLabel statusCaption = new JLabel(Messages.get("MultipleObjectsDialog.Label-Status", "Status:"));
        JLabel elapsedCaption = new JLabel(Messages.get("MultipleObjectsDialog.Label-ElapsedTime", "Elapsed Time:"));
        JLabel remainingCaption = new JLabel(Messages.get("MultipleObjectsDialog.Label-RemainingTime", "Remaining Time:"));
        new JLabel(Messages.get("MultipleObjectsDialog.Label-AvgItemtime", "Avg Item Time:"));
        new JLabel(Messages.get("MultipleObjectsDialog.AvgItemsSecond", "Items/Second:"));
        Dimension[] labelSizes = new Dimension[]{new Dimension(80, 15), new Dimension(100, 15)};
        JPanel timesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        timesPanel.add(statusCaption);
        timesPanel.add(this._statusLabel);
        timesPanel.add(new JLabel("      "));
        timesPanel.add(elapsedCaption);
        timesPanel.add(this.elapsedLabel);
        timesPanel.add(new JLabel("      "));
        timesPanel.add(remainingCaption);
        timesPanel.add(this.remainingLabel);
        timesPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.messageArea.buildContextMenu();
        JPanel messagesPanel = new JPanel();
        messagesPanel.setLayout(new BorderLayout());
        messagesPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        String string = "";
        // In this method the message caption is the only part that depends on mode.
        if (this.mode == MODE_DELETE) {
            string = Messages.get("MultipleObjectsDialog.Label-DeleteMessages", "Deletion Messages");
        } else {
            string = Messages.get("MultipleObjectsDialog.Label-ScriptMessages", "Scripting Messages");
        }
        messagesPanel.add(new JLabel(string), "North");
        // Read-only blocks only typing; appendMessage writes to the document directly, so messages
        // still appear.
        this.messageArea.setEditable(false);
        messagesPanel.add(new JScrollPane(this.messageArea), "Center");
        // The progress bar and the times row form the header group above the messages panel.
        JComponent[] headerComponents = new JComponent[]{this.progressBar, timesPanel};
        ComponentGroup verticalFormPanel = new ComponentGroup(headerComponents, messagesPanel);
        this.statusPanel.setLayout(new BorderLayout());
        this.statusPanel.add(verticalFormPanel, "Center");
        this.statusPanel.setBorder(new CompoundBorder(new EmptyBorder(0, 5, 5, 5), new EtchedTitledBorder(Messages.get("MultipleObjectsDialog.BorderTitle-Status", "Status"))));
        CollapsibleSplitPane collapsibleSplitPane = new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT);
        collapsibleSplitPane.addPane(jPanel);
        collapsibleSplitPane.addPane(this.statusPanel);
        collapsibleSplitPane.collapse();
        collapsibleSplitPane.setRelativeDividerLocation(230.0f);
        this.tabPanels[0].add(collapsibleSplitPane, "Center");
        EnterKeyAction enterKeyAction = new EnterKeyAction(this, "ENTER_OK");
        // Enter in the table or the filter field triggers OK, just as it does
        // elsewhere in the window.
        this.objectTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        this.objectTable.getActionMap().put("ENTER_OK", enterKeyAction);
        this.filterBar.getTextField().getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        this.filterBar.getTextField().getActionMap().put("ENTER_OK", enterKeyAction);
        this.objectTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", this.filterBar.filterHelper);
        // Closing the window calls dispose, which goes through the override below and its running
        // check.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        DialogWindowAdapter dialogWindowAdapter = new DialogWindowAdapter(this);
        this.addWindowListener(dialogWindowAdapter);
    }

    /**
     * Refuses to dispose while either worker's running flag is set, unless scriptStarted or
     * deleteStarted is true. Example: a script worker with running true and both started flags
     * false leaves the window open. closeFrame clears the running flags first, so its call goes
     * through.
     */
    @Override
    public void dispose() {
        int n = 0;
        if (this.isScriptRunning() || this.isDeleteRunning()) {
            n = 1;
        }
        if (this.scriptStarted || this.deleteStarted || n == 0) {
            super.dispose();
        }
    }

    /**
     * Inserts at the end of the document with a trailing newline, then moves the caret to the last
     * character so the scroll pane follows new output. The added newline makes the length at least
     * 1, so length - 1 is never negative. Insertion errors are printed and that message is
     * dropped.
     */
    protected void appendMessage(String string) {
        try {
            int n = this.messageArea.getDocument().getLength();
            this.messageArea.getDocument().insertString(n, string + "\n", null);
            this.messageArea.setCaretPosition(this.messageArea.getDocument().getLength() - 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * n is the maximum and n2 the current value. The maximum is set first because JProgressBar
     * clamps the value into its current range; setting 60 while the maximum is still 50 would
     * leave the bar at 50.
     */
    protected void setProgress(int n, int n2) {
        this.progressBar.setMaximum(n);
        this.progressBar.setValue(n2);
    }

    /**
     * start is the start time in ms, done the items done, total the item count. Example: started
     * 10 s ago with 20 of 50 done gives 10 s elapsed, 500 ms per item, 2 items/s, and 30 * 500 /
     * 1000 = 15 s remaining. Nothing updates until done and total are both positive. Items/s is
     * skipped under one second to avoid dividing by zero.
     */
    protected void updateStatus(long start, int done, int total) {
        long elapsed = System.currentTimeMillis() - start;
        long elapsedSeconds = elapsed / 1000;
        if (done > 0 && total > 0) {
            this._statusLabel.setText(Integer.toString(done) + " / " + Integer.toString(total));
            this.elapsedLabel.setText(Messages.getFormatted("MultipleObjectsDialog.Label-TotalSeconds", "{0} s", Long.toString(elapsedSeconds)));
            this.avgItemTimeLabel.setText(Messages.getFormatted("MultipleObjectsDialog.Label-Milliseconds", "{0} ms", Long.toString(elapsed / (long)done)));
            if (elapsedSeconds > 0) {
                this.itemsPerSecondLabel.setText(Long.toString((long)done / elapsedSeconds));
            }
            // The per-item average is truncated before it is multiplied: 1999 ms over 2 items
            // gives 999 ms each, so 8 items left give 8 * 999 / 1000 = 7 s.
            this.remainingLabel.setText(Messages.getFormatted("MultipleObjectsDialog.Label-EstSeconds", "{0} s", Long.toString((long)(total - done) * (elapsed / (long)done) / 1000)));
        }
    }

    /**
     * The incoming index is first passed through the table panel's getActualRowAt, and only that
     * result reaches the model's setRowStatus.
     */
    protected void setObjectScript(String string, int n) {
        n = this.objectTablePane.getActualRowAt(n);
        this.objectListModel.setRowStatus(string, n);
    }

    /**
     * Counts the static titles, not the tabs actually present, so a Preview tab added later is not
     * included.
     */
    public int getTabCount() {
        return tabTitles.length;
    }

    /**
     * An index past the end of the array gives null instead of an exception, as in the two methods
     * below; a negative index still throws.
     */
    public Icon getTabIcon(int n) {
        if (this.tabIcons != null && n < this.tabIcons.length) {
            return this.tabIcons[n];
        }
        return null;
    }

    public JPanel getTabComponent(int n) {
        if (this.tabPanels != null && n < this.tabPanels.length) {
            return this.tabPanels[n];
        }
        return null;
    }

    public String getTabTitle(int n) {
        if (n < tabTitles.length) {
            return tabTitles[n];
        }
        return null;
    }

    /**
     * An empty list shows an error and returns before any control is changed. Otherwise OK, the
     * stop-on-error box and the filter are disabled, the status panel is shown and focus moves to
     * Cancel before a worker starts.
     */
    public void onOk() {
        List list = this.getSelectedObjects();
        if (list.isEmpty()) {
            DialogUtils.showMessageWithTitle(this, Messages.get("MultiObjectsDialog.msgSelectionEmpty", "There are no objects to script."), this.getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        this.okButton.setEnabled(false);
        this.stopOnErrorBox.setEnabled(false);
        this.statusPanel.setVisible(true);
        // Every mouse listener on the table header is removed, so header clicks reach no handler
        // while the run goes on; nothing in this class adds them back.
        MultipleObjectsDialog.removeMouseListeners(this.objectTable.getTableHeader());
        this.filterBar.setEnabled(false);
        this.cancelButton.requestFocusInWindow();
        // Only DELETE_MULTIPLE_OBJECTS, ignoring case, starts a delete. Any other non-null command
        // starts scripting, and a null command starts nothing even though the controls above are
        // already disabled.
        if (this.actionCommand != null) {
            if (this.actionCommand.equalsIgnoreCase("DELETE_MULTIPLE_OBJECTS")) {
                this.startDelete(list);
            } else {
                this.startScript(list);
            }
        }
    }

    /**
     * Loops over the array returned by getMouseListeners, so removing listeners during the loop
     * does not disturb the iteration.
     */
    public static void removeMouseListeners(JComponent jComponent) {
        MouseListener[] mouseListeners = jComponent.getMouseListeners();
        if (mouseListeners != null) {
            for (MouseListener mouseListener : mouseListeners) {
                jComponent.removeMouseListener(mouseListener);
            }
        }
    }

    /**
     * The delete worker is created and started only when the user answers Yes; any other answer,
     * including closing the prompt, starts nothing.
     */
    private void startDelete(List list) {
        // scriptTask is cleared so isScriptRunning reflects only the delete.
        int n = DialogUtils.showOptionDialog(this, Messages.get("MultipleObjectsDialog.Msg-ConfirmDelete", "Are you sure you want to delete the objects?"), Messages.get("MultipleObjectsDialog.OptionPaneTitle-CancelDelete", "Cancel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (n == JOptionPane.YES_OPTION) {
            this.scriptTask = null;
            this.deleteTask = this.createDeleteTask(list);
            this.deleteTask.start();
        }
    }

    /**
     * Re-reads the current on-screen order and starts a new script worker, replacing the reference
     * in scriptTask without touching the previous worker.
     */
    final void rerunScript() {
        this.startScript(this.getSelectedObjects());
    }

    private void startScript(List list) {
        this.scriptTask = this.createScriptTask(list);
        this.scriptTask.start();
    }

    /**
     * Reads scripts.useconditionaldrop (default false) and the stop-on-error box when the worker
     * is created, so later changes affect only new workers; the shared scriptBuffers map is passed
     * in too.
     */
    private DeleteObjectsWorker createDeleteTask(List list) {
        boolean bl = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        DeleteObjectsWorker deleteObjectsWorker = new DeleteObjectsWorker(this, list, this.stopOnErrorBox.isSelected(), bl, this.scriptBuffers);
        return deleteObjectsWorker;
    }

    private ScriptGenerationWorker createScriptTask(List list) {
        boolean bl = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        ScriptGenerationWorker scriptGenerationWorker = new ScriptGenerationWorker(this, list, this.stopOnErrorBox.isSelected(), bl);
        // Reporting is turned off only when the dialog is in delete mode.
        scriptGenerationWorker.reporting = this.mode != MODE_DELETE;
        return scriptGenerationWorker;
    }

    /**
     * Returns the objects in on-screen order. Filter indexes map into the model list, and sort
     * indexes map into the filtered list. An empty index array means that step is not applied. If
     * both arrays are empty the result is empty, and onOk then reports that there is nothing to
     * script. A model gives null while its step is not applied: both null give the whole list.
     */
    private List getSelectedObjects() {
        List list = this.objectListModel.getList();
        TableModel tableModel = this.objectTable.getModel();
        if (tableModel instanceof SortedFilteredTableModel) {
            ArrayList filteredList = new ArrayList();
            FilterableTableModel filterableTableModel = ((SortedFilteredTableModel)tableModel).getFilterModel();
            int[] filterIndexes = filterableTableModel.getIndexes();
            SortableTableModel sortableTableModel = ((SortedFilteredTableModel)tableModel).getSortModel();
            int[] sortIndexes = sortableTableModel.getIndexes();
            if (filterIndexes == null && sortIndexes == null) {
                return list;
            }
            filterIndexes = filterIndexes == null ? new int[0] : filterIndexes;
            sortIndexes = sortIndexes == null ? new int[0] : sortIndexes;
            if (filterIndexes.length == 0 && sortIndexes.length == 0) {
                return new ArrayList();
            }
            // Example: list [A, B, C, D] with filter indexes [1, 3] gives [B, D], and sort indexes
            // [1, 0] then give [D, B]. An empty filter array with a non-empty sort array sorts the
            // whole list instead.
            for (int i = 0; i < filterIndexes.length; ++i) {
                filteredList.add(list.get(filterIndexes[i]));
            }
            if (filteredList.isEmpty()) {
                filteredList.addAll(list);
            }
            ArrayList sortedList = new ArrayList();
            for (int i = 0; i < sortIndexes.length; ++i) {
                sortedList.add(filteredList.get(sortIndexes[i]));
            }
            if (sortedList.isEmpty()) {
                sortedList = filteredList;
            }
            list = sortedList;
        }
        return list;
    }

    /**
     * Casts docked frame 0 of the owner to TreeSelection and has RefreshService remove the tree
     * nodes of the model's selected items; no script text is produced here.
     */
    public void copyScript() {
        RefreshService.removeNodesOfObjects((TreeSelection)this.owner.getDockedFrame(0), this.objectListModel.getSelectedItems());
    }

    /**
     * Whether anything was running is recorded before the prompts, because a Yes answer clears the
     * running flags. Declining either prompt returns false and leaves the worker running. If
     * nothing was running the dialog closes; otherwise it stays open with Cancel relabelled to the
     * close label and OK hidden, and true is returned.
     */
    final boolean cancelOrClose() {
        int n = 0;
        if (this.isScriptRunning() || this.isDeleteRunning()) {
            n = 1;
        }
        if (this.isScriptRunning()) {
            int answer = DialogUtils.showOptionDialog(this, Messages.get("MultipleObjectsDialog.Msg-ConfirmCancelScript", "Are you sure you want to cancel the script generation?"), Messages.get("MultipleObjectsDialog.OptionPaneTitle-CancelScript", "Cancel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
            // Passing false clears the worker's running field, the same flag isScriptRunning
            // reads.
            this.setScriptCancelled(false);
        }
        if (this.isDeleteRunning()) {
            int answer = DialogUtils.showOptionDialog(this, Messages.get("MultipleObjectsDialog.Msg-ConfirmCancelDeletion", "Are you sure you want to cancel the deletion?"), Messages.get("MultipleObjectsDialog.OptionPaneTitle-CancelDeletion", "Cancel"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
            this.setDeleteCancelled(false);
        }
        if (n == 0) {
            this.closeFrame();
        } else {
            this.cancelButton.setText(MultiObjectWorker.closeLabel);
            this.okButton.setVisible(false);
        }
        return true;
    }

    public boolean isOk() {
        return this.ok;
    }

    private boolean isScriptRunning() {
        return this.scriptTask != null && this.scriptTask.running;
    }

    private boolean isDeleteRunning() {
        return this.deleteTask != null && this.deleteTask.running;
    }

    /**
     * Each argument is stored as the matching worker's running value; a null task is skipped.
     */
    private void setCancelFlags(boolean bl, boolean bl2) {
        this.setScriptCancelled(bl);
        this.setDeleteCancelled(bl2);
    }

    private void setScriptCancelled(boolean bl) {
        if (this.scriptTask != null) {
            this.scriptTask.running = bl;
        }
    }

    private void setDeleteCancelled(boolean bl) {
        if (this.deleteTask != null) {
            this.deleteTask.running = bl;
        }
    }

    /**
     * The flags are cleared before dispose because the overridden dispose refuses to close while a
     * worker's running flag is set.
     */
    public void closeFrame() {
        this.setCancelFlags(false, false);
        this.dispose();
    }

    /**
     * Returns a fixed name whatever the window title or mode.
     */
    @Override
    public String getName() {
        return "Multiobject Script Generator";
    }

    public void putScriptBuffer(Scriptable schemaObject5, StringBuilder stringBuilder) {
        this.scriptBuffers.put(schemaObject5, stringBuilder);
    }

    /**
     * A null command or null text returns before anything else, including the focus request. The
     * plain CREATE and DROP commands open a query window with false as the third argument, the
     * _NEWWIN commands with true, and insert the text only when a panel comes back. _FILEAS
     * commands save through saveScriptAs and then persist product settings.
     * DELETE_MULTIPLE_OBJECTS puts the text in the preview pane with the caret at the top. Every
     * path past the null check, including an unmatched command, queues a focus request on the
     * event thread.
     */
    public void deliverScript(String string) {
        QueryPanel queryPanel;
        if (this.actionCommand == null || string == null) {
            return;
        }
        if (this.actionCommand.equalsIgnoreCase("SCRIPT_MULTIPLE_OBJECTS_CREATE") || this.actionCommand.equalsIgnoreCase("SCRIPT_MULTIPLE_OBJECTS_DROP")) {
            queryPanel = ScriptUtils.openQueryWindow(this.owner, this.sourceContext, false, this);
            if (queryPanel != null) {
                queryPanel.insertText(string);
                queryPanel = null;
            }
        } else if (this.actionCommand.equalsIgnoreCase("SCRIPT_MULTIPLE_OBJECTS_CREATE_NEWWIN") || this.actionCommand.equalsIgnoreCase("SCRIPT_MULTIPLE_OBJRCTS_DROP_NEWWIN")) {
            queryPanel = ScriptUtils.openQueryWindow(this.owner, this.sourceContext, true, this);
            if (queryPanel != null) {
                queryPanel.insertText(string);
                queryPanel = null;
            }
        } else if (this.actionCommand.equalsIgnoreCase("SCRIPT_MULTIPLE_OBJECTS_CREATE_FILEAS") || this.actionCommand.equalsIgnoreCase("SCRIPT_MULTIPLE_OBJECTS_DROP_FILEAS")) {
            ScriptUtils.saveScriptAs(this, string, ProductSettings.getInstance2().readProperties(), "document.scripts");
            ProductSettings.getInstance2();
            ProductSettings.saveSettings();
        } else if (this.actionCommand.equalsIgnoreCase("DELETE_MULTIPLE_OBJECTS")) {
            this.previewPane.setText(string);
            this.previewPane.setCaretPosition(0);
        }
        SwingUtilities.invokeLater(new MultipleObjectsDialogRequestFocusRunnable(this));
    }

    /**
     * Escape and Enter are bound for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire from any
     * focused child that does not handle the key itself; the table and the filter field have their
     * own focused Enter bindings from buildLayout.
     */
    @Override
    protected JRootPane createRootPane() {
        BoundAction boundAction = new BoundAction(this, "ESC_CANCEL");
        MultipleObjectsDialogOkAction okAction21 = new MultipleObjectsDialogOkAction(this, "ENTER_OK");
        JRootPane jRootPane = new JRootPane();
        jRootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        jRootPane.getActionMap().put("ESC_CANCEL", boundAction);
        jRootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        jRootPane.getActionMap().put("ENTER_OK", okAction21);
        return jRootPane;
    }
}
