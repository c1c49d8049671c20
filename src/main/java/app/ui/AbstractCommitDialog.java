/*
 * Base Swing frame for commit dialogs that list changed files with check boxes and prompt for a
 * commit comment. The constructor snapshots the controller's current selection as files. It then
 * builds a file table over a CommitTableModel with filter check boxes and a stats line, a comment
 * area fed by a history box read from product properties, and OK/Cancel buttons bound to Enter and
 * Escape. Subclasses implement onOk and createBodyPanel, may override createSouthComponent and
 * onClose, and must call setOperation before open or closeWindow, because both use that background
 * operation directly. Compare, open and reveal all map the selected view row to a model row and
 * read the file path from column 2.
 */
package app.ui;

import com.jidesoft.swing.JideSplitPane;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Base class for commit dialogs that prompt the user for a comment.
 */
public abstract class AbstractCommitDialog extends PersistentFrame
{
	// Properties keys
	public static final String PREVIOUS_COMMENTS_KEY = "VControlCommitDialog.previousComments"; //$NON-NLS-1$
	/**
	 * Capacity handed to the previous-comments box when it is built from the stored history
	 * string.
	 */
	public static final int COMMENT_HISTORY_SIZE = 10;

	/**
	 * Parent frame taken from the selection context; it sizes this window and owns the diff
	 * dialogs opened from it.
	 */
	protected JFrame frame;

	/**
	 * Starts disabled and is switched by updateStats, which enables it once the file model holds
	 * any entries.
	 */
	private Action okAction;
	private Action cancelAction;

	protected JTextArea commentArea;
	protected StrictComboBox previousCommentsBox;
	protected JTable fileTable;
	protected DataTablePanel fileTablePanel;
	private JCheckBox unversionedCheckBox;
	private JCheckBox systemFilesCheckBox;
	private JLabel statsLabel;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Backs the file table; applyFilters narrows its rows, and column 2 of each row holds the file
	 * path as a String.
	 */
	protected CommitTableModel fileModel;

	FileTreeController controller;
	boolean closeConfirmed = false;
	/**
	 * Set by subclasses through setOperation; open starts it after the window shows and
	 * closeWindow cancels it.
	 */
	private CancellableOperationThread backgroundOperation;
	/**
	 * Snapshot of the selection at construction; unlike getContext, it does not follow later
	 * selection changes.
	 */
	private File[] files;

	/**
	 * Hook that returns an optional component for the bottom of the content panel; null adds
	 * nothing. It runs inside the base constructor, so subclass fields are not yet initialized
	 * when it is called.
	 */
	protected JComponent createSouthComponent()
	{
		return null;
	}

	/**
	 * Construct the dialog.
	 */
	public AbstractCommitDialog(FileTreeController controller)
	{
		super(null);

		// Save the context
		ObjectSelection context = controller.getSelection();
		this.frame = context.getFrame();
		this.controller = controller;
		// One File per selected tree item, in selection order.
		files = toFiles(context);

		// Set the title and icon
		this.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage()); //$NON-NLS-1$
		this.setTitle(buildTitle(context));
		BaseDialog2.reSize(this, frame, 795, 600);
		// Closing from the window decoration disposes the frame.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Add the components
		fileModel = new CommitTableModel();
		String targetName = controller.getContextName();
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(new EmptyBorder(5, 5, 0, 5));

		// Top panel
		JLabel topLabel = new JLabel("<html>"
				+ Messages.getFormatted("VControlCommitDialog.Msg-CheckedResources",
				"Checked resources will be committed to <b>{0}</b>", targetName) + //$NON-NLS-1$ //$NON-NLS-2$
				"</html>"); //$NON-NLS-1$
		content.add(topLabel, BorderLayout.NORTH);

		// File table panel
		fileTablePanel = DataTablePanel.create(fileModel, true);
		fileTable = fileTablePanel.getMainTable();
		fileTable.setDefaultRenderer(String.class, new ChangeStatusCellRenderer());
		fileTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		fileTable.setColumnSelectionAllowed(false);
		fileTable.getTableHeader().setReorderingAllowed(false);

		// Set the column widths
		TableColumnModel tcm = fileModel.getColumnModel();
		// Copies preferred and maximum widths from the model's own column model onto the table's
		// columns by index, so both models must have matching column counts. Column 1 gets an icon
		// renderer for its boolean values.
		for (int i = 0; i < fileTable.getColumnModel().getColumnCount(); i++)
		{
			TableColumn tc = fileTable.getColumnModel().getColumn(i);
			tc.setPreferredWidth(tcm.getColumn(i).getPreferredWidth());
			tc.setMaxWidth(tcm.getColumn(i).getMaxWidth());
			if (i == 1)
				tc.setCellRenderer(new BooleanIconRenderer());
		}

		JPanel changesMadePanel = new JPanel(new BorderLayout());
		changesMadePanel.add(fileTablePanel, BorderLayout.CENTER);

		fileTable.addMouseListener(new AbstractCommitDialogTablePopupListener(this));

		okAction = new AbstractCommitDialogOkAction(this, ButtonStrings.OK);
		// Disabled until updateStats finds entries in the model.
		okAction.setEnabled(false);
		cancelAction = new AbstractCommitDialogCloseAction(this, ButtonStrings.CANCEL);

		unversionedCheckBox = new JCheckBox(Messages.get("VControlCommitDialog.CheckBox-Unversioned",
		        "Show Unversioned Files"), true); //$NON-NLS-1$ //$NON-NLS-2$
		unversionedCheckBox.addActionListener(new AbstractCommitDialogFilterListener(this));
		systemFilesCheckBox = new JCheckBox(Messages.get("VControlCommitDialog.CheckBox-System", "Show System Files"), true); //$NON-NLS-1$ //$NON-NLS-2$
		systemFilesCheckBox.addActionListener(new AbstractCommitDialogSystemFilesListener(this));
		// The box is built checked and then unchecked, so system files start hidden; setSelected
		// fires no ActionEvent, so the filter listener does not run here.
		systemFilesCheckBox.setSelected(false);
		JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		checkPanel.add(unversionedCheckBox);
		checkPanel.add(systemFilesCheckBox);
		statsLabel = new JLabel();
		// Must come after both statsLabel and okAction exist, since updateStats writes to both.
		updateStats();
		JPanel filterPanel = new JPanel(new BorderLayout());
		filterPanel.add(checkPanel, BorderLayout.WEST);
		filterPanel.add(statsLabel, BorderLayout.EAST);
		changesMadePanel.add(filterPanel, BorderLayout.SOUTH);

		CheckAllPanel filesPanel = new CellEditorActions(this,
				Messages.get("VControlCommitDialog.borderChanges", "Changes Made"), changesMadePanel); //$NON-NLS-1$ //$NON-NLS-2$
		filesPanel.addLabel(Messages.get("VControlCommitDialog.Msg-DoubleClickFile", "Double click on file for diff")); //$NON-NLS-1$ //$NON-NLS-2$
		filesPanel.setBorder(new CompoundBorder(new EmptyBorder(3, 3, 3, 3), new EtchedTitledBorder(Messages.get(
		        "VControlCommitDialog.BorderTitle-ChangesMade", "Changes Made")))); //$NON-NLS-1$ //$NON-NLS-2$

		GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
		GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);
		// table for ENTER still works.
		fileTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), okAction);
		// JTable binds Enter itself to move to the next row, which would shadow the root-pane
		// binding, so the table gets its own Enter mapping keyed by the action object in both the
		// input and action maps.
		fileTable.getActionMap().put(okAction, okAction);

		// Comment panel
		commentArea = new JTextArea();
		commentArea.setBorder(new EmptyBorder(2, 4, 2, 4));
		JScrollPane commentScrollPane = new JScrollPane(commentArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		Properties props = ProductSettings.getProperties();
		// Null when no comments have been saved yet.
		String prevComments = props.getProperty(PREVIOUS_COMMENTS_KEY);
		previousCommentsBox = new StrictComboBox(Messages.get("VControlCommitDialog.ComboBox-PrevComment",
		        "<Choose a previously entered comment>"), prevComments, COMMENT_HISTORY_SIZE); //$NON-NLS-1$ //$NON-NLS-2$

		previousCommentsBox.setEditable(false);
		// The initial selection is made before the sync listener is attached, so it does not copy
		// anything into the comment area.
		previousCommentsBox.setSelectedIndex(0);
		previousCommentsBox.addActionListener(new ComboTextSyncListener(this));

		JPanel commentPanel = new JPanel(new BorderLayout(0, 2));
		commentPanel.setBorder(new CompoundBorder(new EmptyBorder(3, 3, 3, 3), new EtchedTitledBorder(Messages.get(
		        "VControlCommitDialog.BorderTitle-Comments", "Comments")))); //$NON-NLS-1$ //$NON-NLS-2$
		commentPanel.add(commentScrollPane, BorderLayout.CENTER);
		commentPanel.add(previousCommentsBox, BorderLayout.SOUTH);

		CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.addPane(filesPanel);
		splitPane.addPane(commentPanel);
		splitPane.setProportionalLayout(true);
		// Gives the files pane 60% of the height and the comment pane the remaining 40%.
		splitPane.setProportions(new double[] { 0.6 });

		content.add(splitPane, BorderLayout.CENTER);

		JComponent southComponent = createSouthComponent();
		if (southComponent != null)
			content.add(southComponent, BorderLayout.SOUTH);
		// Listens on the table's model so edits to rows, such as check toggles, reach the dialog.
		fileTable.getModel().addTableModelListener(new AbstractCommitDialogFileTableListener(this));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(new ButtonPanel(new EmptyBorder(0, 3, 5, 3), okAction, cancelAction), BorderLayout.SOUTH);

		addWindowListener(new AbstractCommitDialogFocusOnOpenListener(this));
	}

	/**
	 * Blank comments are ignored. Otherwise joinItems merges the new comment with the box's
	 * existing items, and the joined string replaces the history stored under
	 * PREVIOUS_COMMENTS_KEY, which the constructor reads back next time.
	 */
	public void rememberComment(String comment)
	{
		if (!GuiUtils.isBlank(comment))
		{
			Properties props = ProductSettings.getProperties();
			// Save the typed-in comment
			String comments = previousCommentsBox.joinItems(comment);
			// Save the current comments
			props.setProperty(PREVIOUS_COMMENTS_KEY, comments);
		}
	}

	/**
	 * Reads the controller's selection at call time rather than the snapshot taken at
	 * construction.
	 */
	public ObjectSelection getContext()
	{
		return controller.getSelection();
	}

	/**
	 * An empty selection yields an empty array.
	 */
	protected static File[] toFiles(ObjectSelection selection)
	{
		BaseTreeNode[] selectedItems = selection.getItems();
		int length = selectedItems.length;
		File[] selFiles = new File[length];
		for (int i = 0; i < length; i++)
		{
			selFiles[i] = FileTreeUtils.fileOf(selectedItems[i]);
		}
		return selFiles;
	}

	protected abstract WrappingPopupMenu createBodyPanel();

	/**
	 * Build the frame title.
	 */
	protected static String buildTitle(ObjectSelection selection)
	{
		return FileTreeController.getTitle(Messages.get("VControlCommitDialog.DialogTitle", "Commit"), selection); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public FileTreeController getController()
	{
		return controller;
	}

	public JFrame getFrame()
	{
		return frame;
	}

	/**
	 * Set the background operation that is started when the dialog opens.
	 */
	protected void setOperation(CancellableOperationThread operation)
	{
		backgroundOperation = operation;
	}

	/**
	 * Return the user-entered comment.
	 */
	public String getComment()
	{
		return commentArea.getText();
	}

	/**
	 * Example: with 3 of 12 rows checked, the label reads "3 file(s) selected, 12 file(s) total".
	 * The OK state follows fileModel.size() being above zero, not the checked count.
	 */
	public void updateStats()
	{
		int total = fileModel.getRowCount();
		int selected = fileModel.getSelectedRowCount();
		statsLabel.setText(Messages.getFormatted("VControlCommitDialog.Msg-Stats", "{0} file(s) selected, {1} file(s) total", //$NON-NLS-1$ //$NON-NLS-2$
		        Integer.valueOf(selected), Integer.valueOf(total)));
		okAction.setEnabled(fileModel.size() > 0);
	}

	/**
	 * Apply filters to a list of files.
	 */
	protected void applyFilters()
	{
		// Both check-box states are passed together, so either box triggers a full re-filter
		// followed by a stats refresh.
		boolean showUnknowns = unversionedCheckBox.isSelected();
		boolean showSystemFiles = systemFilesCheckBox.isSelected();
		fileModel.filterItems(showUnknowns, showSystemFiles);
		updateStats();
	}

	/**
	 * Hook run by closeWindow before the background operation is cancelled; the default does
	 * nothing.
	 */
	protected void onClose()
	{
	}

	public void showDiffs(ArrayList<CommitItem> resourcesToCompare)
	{
		// All of the work happens in the CommitTask constructor; the instance itself is not kept.
		new CommitTask(this, resourcesToCompare);
	}

	/**
	 * Open the dialog.
	 */
	@Override
	public void open()
	{
		super.open();
		// The window is shown first, and only then is the background operation started.
		backgroundOperation.start();
	}

	/**
	 * Close the dialog, cancelling the background operation.
	 */
	@Override
	public boolean closeWindow()
	{
		// The subclass hook runs first, then the background work is cancelled, then the frame
		// closes; the method always reports the close as done.
		onClose();
		backgroundOperation.cancelOperation();
		closeFrame();
		return true;
	}

	/**
	 * Create a diff dialog for a single file.
	 */
	protected void diffFile(CommitItem item)
	{
		File file = item.getFile();
		VControlDiffDialog differ = new VControlDiffDialog(this, frame, Messages.getFormatted(
		        "VControlCommitDialog.DialogTitle-diffTitle", "Compare {0}", file.getName()), file); //$NON-NLS-1$ //$NON-NLS-2$
		differ.open();
	}

	protected abstract void onOk();

	protected ActionListener createDiffListener()
	{
		return new AbstractCommitDialogCompareListener(this);
	}

	protected ActionListener createRefreshListener()
	{
		return new AbstractCommitDialogOpenFileListener(this);
	}

	protected ActionListener createSelectionListener()
	{
		return new AbstractCommitDialogRevealFileListener(this);
	}

	/**
	 * The view row is converted to a model row because the table panel may sort or filter rows, so
	 * view and model indexes can differ.
	 */
	protected void compareWithBase()
	{
		// Pull the file path out of the selected row
		int viewRow = fileTable.getSelectedRow();
		int row = fileTablePanel.getActualRowAt(viewRow);
		String filename = (String) fileModel.getValueAt(row, 2);
		File file = new File(filename);
		String title = Messages.get("VControlCommitDialog.OptionPaneTitle-diffBaseTitle", "Compare with the Base Version"); //$NON-NLS-1$ //$NON-NLS-2$

		// A missing path is reported first; a directory gets its own error; only an existing
		// regular path opens a diff.
		if (!file.exists())
			DialogUtils.showMessageWithTitle(this, Messages.get("VControlCommitDialog.Msg-ErrorFileDoesntExist",
			        "Selected file doesn't exist"), title, JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		else if (file.isDirectory())
			DialogUtils.showMessageWithTitle(this, Messages.get("VControlCommitDialog.Msg-ErrorIsDirectory",
			        "Selected file is a directory"), title, JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
		else
		{
			CommitDiffDialog differ = new CommitDiffDialog(this, frame, Messages.getFormatted(
					"VControlCommitDialog.Msg-ComparePath", "Compare {0}", file.getName()), file); //$NON-NLS-1$ //$NON-NLS-2$
			differ.open();
		}
	}

	protected void openSelectedFile()
	{
		// Pull the file path out of the selected row
		int viewRow = fileTable.getSelectedRow();
		int row = fileTablePanel.getActualRowAt(viewRow);
		String filename = (String) fileModel.getValueAt(row, 2);
		controller.openFile(new File(filename));
	}

	/**
	 * Opens the selected row's file in the given window rather than in this dialog's frame.
	 */
	protected void revealSelectedFile(JFrame f)
	{
		int viewRow = fileTable.getSelectedRow();
		int row = fileTablePanel.getActualRowAt(viewRow);
		String filepath = (String) fileModel.getValueAt(row, 2);

		File file = new File(filepath);
		AbstractFileOpener.openFileInWindow(f, file);
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public File[] getFiles()
	{
		return files;
	}
}
