/*
 * A progress window for a long-running, cancellable operation: a sortable results table backed by
 * a ChangeTrackingModel sits above a capped messages text area, with a status label and OK/Cancel
 * buttons below. The running operation talks to it through the ProgressLogger methods log and
 * report; each call builds a task object with this dialog and does not keep it. The finished flag
 * controls closing: until finished() runs, directly or through showSummary, closing only offers to
 * cancel through the CancellableOperationThread, and afterwards OK is enabled and Cancel disabled.
 * Row actions turn the selected view row into a model row before reading the path from column 1.
 * closeFrame re-shows an optional return window.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OutputDialog extends PersistentFrame implements ProgressLogger {

    // --- > Instance fields ----------------------------------------------------------------------
    private JFrame ownerFrame;
    /**
     * Used only by openFile to open the path of the selected row.
     */
    final FileTreeController fileHandler;
    TextAreaWriter messageWriter;
    private AnimatedLabel statusLabel;
    /**
     * Rows here are in model order while the table view may be sorted, so every row action
     * converts the view index with tablePane.getActualRowAt before reading from this model.
     */
    ChangeTrackingModel resultModel;
    JTable table;
    private DataTablePanel tablePane;
    private Action cancelAction;
    private Action okAction;
    /**
     * Set only by finished(). Once true, closeWindow closes the frame instead of offering to
     * cancel, and confirmCancel ignores a confirmation that arrives after the operation ended.
     */
    protected boolean finished;

    // Window made visible again when this frame is closed.
    private Window returnWindow;
    /**
     * cancelOperation delegates to this without a null check, so it must be non-null whenever a
     * cancel can be confirmed.
     */
    private CancellableOperationThread operationCanceller;

    // --- > Constructor --------------------------------------------------------------------------
    public OutputDialog(final FileTreeController fileHandling,
                        final JFrame ownerFrame,
                        final String dialogTitle,
                        final boolean showPopupMenu,
                        final CancellableOperationThread cancellableOperation) {
        super(dialogTitle);
        this.ownerFrame = ownerFrame;
        this.fileHandler = fileHandling;
        this.operationCanceller = cancellableOperation;
        setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
        BaseDialog2.reSize(this, ownerFrame, 760, 600);

        // Initialize actions
        cancelAction = new OutputDialogCancelAction(this, ButtonStrings.CANCEL);
        okAction = new OutputDialogOkAction(this, ButtonStrings.OK);
        // OK stays disabled until finished() enables it, so the dialog cannot be dismissed through
        // OK while the operation runs.
        okAction.setEnabled(false);
        // Create and configure results table
        resultModel = new ChangeTrackingModel();
        tablePane = DataTablePanel.create(resultModel, true);
        table = tablePane.getMainTable();
        table.setColumnSelectionAllowed(false);
        // Several rows can be selected, but the row actions below read only getSelectedRow, the
        // first selected row.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        final JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(new CompoundBorder(
                new EmptyBorder(5, 5, 5, 5),
                new TitledPaddedBorder(
                        Messages.get("VCOutputDialog.BorderTitle-Output", "Output"))));
        tablePanel.add(tablePane, BorderLayout.CENTER);

        // Without this flag no popup handler is created for the table.
        if (showPopupMenu) {
            new TablePopupHandler(this, table);
        }
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // The widths come from the model's own column model and are copied onto the table's
        // columns by index. Both must therefore have the same count and order, or getColumn throws
        // for an index the table lacks.
        TableColumnModel tcm = resultModel.getColumnModel();

        for (int i = 0; i < tcm.getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            tc.setPreferredWidth(tcm.getColumn(i).getPreferredWidth());
            tc.setMaxWidth(tcm.getColumn(i).getMaxWidth());
            tc.setCellRenderer(new StatusCellRenderer());
        }

        // Create and configure messages text area
        MaxLengthTextArea messageTextArea = new MaxLengthTextArea(50000);
        messageTextArea.setEditable(false);
        messageTextArea.setBorder(new EmptyBorder(2, 4, 2, 4));
        messageWriter = new TextAreaWriter(messageTextArea);
        final JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setBorder(new CompoundBorder(
                new EmptyBorder(5, 5, 5, 5),
                new TitledPaddedBorder(
                        Messages.get("VCOutputDialog.BorderTitle-Messages", "Messages"))));
        JScrollPane scrollPane = new JScrollPane(messageTextArea);
        messagePanel.add(scrollPane, BorderLayout.CENTER);

        // Place the two areas in a split pane
        final CollapsibleSplitPane splitPane =
                new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.addPane(tablePanel);
        splitPane.addPane(messagePanel);
        splitPane.setProportionalLayout(true);
        splitPane.setProportions(new double[]{0.7});

        // Create status bar
        statusLabel = new AnimatedLabel();
        final JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.setBorder(new EmptyBorder(0, 10, 5, 5));
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        statusPanel.add(new ButtonPanel(okAction, cancelAction), BorderLayout.EAST);

        // Place components in this frame
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);

        // Opened as the last step, after all components are in place; open also schedules the
        // window raise.
        open();
    }

    @Override
    public String getName() {
        return "VCOutputDialog";
    }

    @Override
    public boolean closeWindow() {
        // Returns true only after the operation finished. Otherwise the frame stays open and the
        // user may just be asked to confirm a cancel.
        if (finished) {
            closeFrame();
            return true;
        } else {
            // Once a cancel has been confirmed, or disableCancel was called, the action is
            // disabled and closing does nothing until the operation finishes.
            if (cancelAction.isEnabled()) {
                confirmCancel();
            }

            return false;
        }
    }

    protected void onOk() {
        closeFrame();
    }

    protected void confirmCancel() {
        int confirm = DialogUtils.showOptionDialog(
                this,
                Messages.get("VCOutputDialog.Msg-AreYouSure",
                             "Are you sure you want to cancel the ongoing operation?"),
                Messages.get("VCOutputDialog.OptionPaneTitle-Cancel ", "Cancel"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

        // The confirmation dialog blocks while the operation keeps running, so finished is checked
        // again here. Disabling cancel stops a second cancel request.
        if (confirm == JOptionPane.YES_OPTION && !finished) {
            statusLabel.setText(Messages.get("VCOutputDialog.Msg-CleaningUp",
                                             "Cleaning up the workspace..."));
            cancelAction.setEnabled(false);
            cancelOperation();
        }
    }

    protected void finished() {
        finished = true;
        okAction.setEnabled(true);
        cancelAction.setEnabled(false);
    }

    public void disableCancel() {
        cancelAction.setEnabled(false);
    }

    /**
     * Uses the last model index directly as a view index and expects at least one row. For
     * example, 5 rows select index 4, but with 0 rows the index is -1 and JTable rejects it.
     */
    final void selectLastRow() {
        int selectedRow = resultModel.getRowCount() - 1;
        table.setColumnSelectionInterval(0, resultModel.getColumnCount() - 1);
        table.setRowSelectionInterval(selectedRow, selectedRow);
        table.changeSelection(selectedRow, 0, true, true);
    }

    /**
     * Disables table sorting when set to <code>false</code>.
     */
    public void setSortable(boolean sortable) {
        tablePane.setSortable(sortable);
    }

    /**
     * Column 1 of the selected model row holds the full path. Show Changes needs a non-directory
     * row with a detail, Open needs a non-directory row, and Show History is always enabled.
     * isDirectory checks the file system when the menu is built, so a path that no longer exists
     * counts as a non-directory.
     */
    protected WrappingPopupMenu createContextMenu() {
        // Create a new popup menu
        int selectedRow = table.getSelectedRow();
        int actualRow = tablePane.getActualRowAt(selectedRow);
        resultModel.getActionAt(actualRow);
        File file = new File((String)resultModel.getValueAt(actualRow, 1));
        WrappingPopupMenu popup = new WrappingPopupMenu();
        AcceleratedMenuItem item;
        boolean hasDetails = (resultModel.getDetailAt(actualRow) != null);
        item = new AcceleratedMenuItem(
                Messages.get("VCOutputDialog.MenuItem-ShowChanges", "Show Changes"),
                EditorResources.getIcon("MENU_EMPTY"),
                new OutputDialogCompareListener(this));
        item.setEnabled(!file.isDirectory() && hasDetails);
        popup.add(item);
        popup.addSeparator();
        item = new AcceleratedMenuItem(
                Messages.get("VCOutputDialog.MenuItem-ShowHistory", "Show History"),
                EditorResources.getIcon("MENU_VCONTROL_HISTORY"),
                new OutputDialogOpenFileListener(this));
        popup.add(item);
        item = new AcceleratedMenuItem(
                Messages.get("VCOutputDialog.MenuItem-Open", "Open"),
                EditorResources.getIcon("MENU_OPEN"),
                new RevealFileListener(this));
        item.setEnabled(!file.isDirectory());
        popup.add(item);
        return popup;
    }

    /**
     * Takes the file name through getRowPathAt, while openFile and revealFile use column 1, and
     * passes the row's detail text to the compare window.
     */
    protected void showCompare() {
        int selectedRow = table.getSelectedRow();
        int actualRow = tablePane.getActualRowAt(selectedRow);
        String fileName = resultModel.getRowPathAt(actualRow);
        String details = resultModel.getDetailAt(actualRow);
        new DiffOutputDialog(this, ownerFrame, Messages.getFormatted(
                "VCOutputDialog.DialogTitle-Compare", "Compare {0}", fileName),
                fileName, details).open();
    }

    protected void openFile() {
        int selectedRow = table.getSelectedRow();
        int actualRow = tablePane.getActualRowAt(selectedRow);
        String fileName = (String)resultModel.getValueAt(actualRow, 1); // full path column
        File file = new File(fileName);
        fileHandler.openFile(file);
    }

    public void revealFile() {
        int selectedRow = table.getSelectedRow();
        int actualRow = tablePane.getActualRowAt(selectedRow);
        String fileName = (String)resultModel.getValueAt(actualRow, 1); // full path column
        File file = new File(fileName);
        AbstractFileOpener.openFileInWindow(ownerFrame, file);
    }

    /**
     * Marks the operation finished, logs the summary and builds the status text, adding each
     * nonzero count in a fixed order: conflicted, added, deleted, modified. With the default
     * texts, summary "Done" with 2 conflicted, 1 added, 0 deleted and 3 modified gives "Done
     * Conflicted: 2  Added: 1  Modified: 3". Any conflict replaces the given icon with the
     * conflicted icon.
     */
    protected void showSummary(Icon summaryIcon, String summary) {
        finished();
        log("\n"); // blank line before the summary
        log(summary);
        int added = resultModel.getAddedCount();
        int conflicted = resultModel.getConflictedCount();
        int deleted = resultModel.getDeletedCount();
        int modified = resultModel.getModifiedCount();
        StringBuilder sb = new StringBuilder(summary);
        final String SEP = "  "; // separator between file change counts
        Icon icon = summaryIcon;

        if (conflicted > 0) {
            sb.append(SEP).append(Messages.getFormatted(
                    "VCOutputDialog.Msg-FilesConflicted", "Conflicted: {0}", conflicted));
            icon = IconLoader.loadElegantIcon("vc/conflicted.png");
        }

        if (added > 0) {
            sb.append(SEP).append(Messages.getFormatted(
                    "VCOutputDialog.Msg-FilesAdded", "Added: {0}", added));
        }

        if (deleted > 0) {
            sb.append(SEP).append(Messages.getFormatted(
                    "VCOutputDialog.Msg-FilesDeleted", "Deleted: {0}", deleted));
        }

        if (modified > 0) {
            sb.append(SEP).append(Messages.getFormatted(
                    "VCOutputDialog.Msg-FilesModified", "Modified: {0}", modified));
        }

        statusLabel.setIcon(icon);
        statusLabel.setText(sb.toString());
    }

    @Override
    public void open() {
        super.open();
        // invokeLater runs the raise only after the events already queued, including those caused
        // by super.open, have been handled.
        SwingUtilities.invokeLater(new WindowRaiser(this));
    }

    public void setReturnWindow(Window returnWindow) {
        this.returnWindow = returnWindow;
    }

    @Override
    public void closeFrame() {
        super.closeFrame();
        // The field is cleared before the window is shown, so a second closeFrame does not show it
        // again.
        Window w = returnWindow;
        returnWindow = null;

        if (w != null) {
            w.setVisible(true);
        }
    }

    public void cancelOperation() {
        operationCanceller.cancelOperation();
    }

    @Override
    public void log(String message) {
        // Messages rejected by TextUtils.isEmpty are dropped without creating a task.
        if (!TextUtils.isEmpty(message)) {
            new OutputDialogAppendTextTask(this, message);
        }
    }

    @Override
    public void report(ActionType type, String path) {
        // The task is constructed and not kept, so whatever it does starts from its constructor;
        // the same holds for the calls below.
        new PathTask(this, type, path);
    }

    @Override
    public void report(ActionType type, String path, String target) {
        new FileTask(this, type, path, target);
    }

    public void showLog() {
        new CompletedStatusTask(this);
    }

    public void showDetails() {
        new InterruptedMessageTask(this);
    }

    public void showException(Throwable cause) {
        new FailureReportTask(this, cause);
    }


}
