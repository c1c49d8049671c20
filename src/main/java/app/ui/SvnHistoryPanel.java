/*
 * Shows the Subversion log of a working-copy file or a repository path in a Swing panel: a
 * filterable revision table with a status line, a read-only comment area and, if enabled, a table
 * of affected paths, stacked in a collapsible vertical split. Each of the three load methods
 * clears the view and starts a background thread, and that thread hands its results back through
 * addLogEntries or showError; both drop calls from any thread that is no longer current. The popup
 * menus and the revert, diff and open actions read the shared logEntry, svnInfo and basePath
 * fields and pass the real Subversion work to the FileDialogHost. setRepositoryInfo must run
 * before any path action, because basePath and the repository root URL come from it.
 */
package app.ui;

import info.clearthought.layout.TableLayout;

import com.jidesoft.grid.ContextSensitiveTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public class SvnHistoryPanel extends JPanel {

	/**
	 * getChangeTypeLabel returns these same instances, so createPathPopupMenu can compare labels
	 * with == instead of equals.
	 */
	public static final String ADDED = Messages.get("SvnHistoryPanel.itemAdded", "Added");

	public static final String DELETED = Messages.get("SvnHistoryPanel.itemDeleted", "Deleted");

	public static final String MODIFIED = Messages.get("SvnHistoryPanel.itemModified", "Modified");

	public static final String REPLACED = Messages.get("SvnHistoryPanel.itemReplaced", "Replaced");

	/**
	 * getLogLimit uses this cap unless "Show complete history" is checked.
	 */
	public static final int MAX_LOG_ENTRIES = 128;

	protected SVNInfo svnInfo;

	protected String basePath;

	FileDialogHost svnOperations;

	protected JCheckBox showCompleteBox;

	protected JCheckBox hideUnrelatedBox;

	protected SvnLogEntryTableModel logModel;

	protected JTable logTable;

	protected DataTablePanel logScroll;

	protected ChangeStatusRenderer pathCellRenderer;

	protected SvnHistoryTableModel pathModel;

	private JTable pathTable;

	DataTablePanel pathScroll;

	protected JTextArea commentArea;

	private AnimatedLabel statusLabel = new AnimatedLabel(" ", null);

	/**
	 * The load thread whose results are still accepted; it is read and written only under this
	 * panel's monitor, and interruptThread sets it to null so late results from an abandoned load
	 * are ignored.
	 */
	private Thread thread;

	/**
	 * The remote load methods set this to -1, and addLogEntries only lowers it while it is
	 * non-negative; loadWorkingCopyHistory leaves it as it was.
	 */
	long minRevision;

	protected SVNLogEntry logEntry;

	protected boolean localMode;

	protected boolean authenticated;

	protected File workingCopy;

	protected SVNURL repositoryUrl;

	protected String path;

	protected SVNRevision revision;

	protected ISVNAuthenticationManager authManager;

	/**
	 * Besides adding the affected-paths pane, this flag lets Show Changes and Compare work on rows
	 * that are not files.
	 */
	protected boolean showAffectedPaths;

	static ServiceLogger logger = ServiceLogger.getCallerLogger();

	public SvnHistoryPanel(FileDialogHost svnOn, boolean showAffectedPath) {
		super(new BorderLayout());
		this.svnOperations = svnOn;
		showAffectedPaths = showAffectedPath;
		logModel = new SvnLogEntryTableModel();
		logScroll = DataTablePanel.create(logModel, true);
		logScroll.getViewport().setBackground(Color.white);
		logTable = logScroll.getMainTable();
		logTable.setColumnSelectionAllowed(false);
		logTable.getTableHeader().setReorderingAllowed(false);
		FilterableTableField filter = logScroll.getModelBundle();
		filter.setDisplayComponent(logTable);

		showCompleteBox = new JCheckBox(Messages.get("SvnHistoryPanel.showComplete",
				"Show complete history"));
		showCompleteBox.addActionListener(new SaveActionListener(this));

		// -1.0 fills the remaining space, -2.0 uses the preferred size
		TableLayout tableLayout = new TableLayout(new double[] { -1.0,
				-2.0, 30, -2.0 }, new double[] { -2.0 });
		// Column 0 holds the status label and takes the spare width, column 1 holds the checkbox,
		// column 2 is a fixed 30-pixel gap and column 3 holds the filter count panel.
		JPanel labelPanel = new JPanel(tableLayout);
		labelPanel.add(statusLabel, "0,0");
		labelPanel.add(showCompleteBox, "1,0");
		labelPanel.add(filter.createCountPanel(), "3,0");
		labelPanel.setBorder(new EmptyBorder(0, 5, 5, 0));

		JPanel historyPanel = new JPanel(new BorderLayout());
		historyPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledPaddedBorder(
				Messages.get("SvnHistoryPanel.borderHistory", "History"))));
		historyPanel.add(labelPanel, "North");
		historyPanel.add(logScroll, "Center");

		RevisionCellRenderer cellRenderer2 = new RevisionCellRenderer(this);
		logTable.setDefaultRenderer(Object.class, cellRenderer2);
		// The renderer is also passed to ContextSensitiveTable's own default-renderer setter when
		// the table is of that type, so both lookup paths use it.
		if (logTable instanceof ContextSensitiveTable) {
			((ContextSensitiveTable) logTable).setDefaultCellRenderer(cellRenderer2);
		}

		commentArea = new JTextArea();
		commentArea.setBorder(new EmptyBorder(4, 4, 4, 4));
		commentArea.setEditable(false);
		JScrollPane commentPane = new JScrollPane(commentArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel commentPanel = new JPanel(new BorderLayout());
		commentPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledPaddedBorder(
				Messages.get("SvnHistoryPanel.borderComments", "Comments"))));
		commentPanel.add(commentPane);

		hideUnrelatedBox = new JCheckBox(Messages.get("SvnHistoryPanel.hideUnrelated",
				"Hide unrelated changed paths"));
		hideUnrelatedBox.addActionListener(new SvnHistoryPanelPathModelListener(this));

		JPanel pathPanel = new JPanel(new BorderLayout());
		pathPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledPaddedBorder(
				Messages.get("SvnHistoryPanel.borderPaths", "Affected Paths"))));
		pathModel = new SvnHistoryTableModel(this);
		pathScroll = DataTablePanel.create(pathModel, true);
		pathTable = pathScroll.getMainTable();
		pathTable.setColumnSelectionAllowed(false);
		pathTable.getTableHeader().setReorderingAllowed(false);
		pathTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Right-aligns the text of whatever renderer the log table returns for its first cell, as
		// long as that renderer is one of the two label-like types handled here.
		TableCellRenderer logRenderer = logTable.getCellRenderer(0, 0);
		if (logRenderer instanceof ColoredTableCellRenderer) {
			((ColoredTableCellRenderer) logRenderer).setHorizontalAlignment(SwingConstants.RIGHT);
		} else if (logRenderer instanceof JLabel) {
			((JLabel) logRenderer).setHorizontalAlignment(SwingConstants.RIGHT);
		}

		logTable.getSelectionModel().addListSelectionListener(new LogSelectionListener(this));

		new SvnHistoryPanelPopupHandler(this, logTable);

		logTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		TableColumnModel tableModel = logModel.getColumnModel();
		// Copies the preferred widths from the model's column model by index, so this assumes the
		// view has no more columns than that model defines.
		for (int i = 0; i < logTable.getColumnModel().getColumnCount(); i++) {
			logTable.getColumnModel().getColumn(i).setPreferredWidth(
					tableModel.getColumn(i).getPreferredWidth());
		}

		pathTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		TableColumnModel model = pathModel.getColumnModel();
		for (int i = 0; i < pathTable.getColumnModel().getColumnCount(); i++) {
			pathTable.getColumnModel().getColumn(i).setPreferredWidth(model.getColumn(i).getPreferredWidth());
		}

		pathCellRenderer = new ChangeStatusRenderer(this);
		// Column 1 of the path table holds the path string; openPathDiff and openPathAtRevision
		// read it from the same index.
		pathTable.getColumnModel().getColumn(1).setCellRenderer(pathCellRenderer);

		new TablePopupProvider(this, pathTable);

		pathPanel.add(pathScroll, "Center");
		pathPanel.add(hideUnrelatedBox, "South");

		CollapsibleSplitPane splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setContinuousLayout(true);
		splitPane.addPane(historyPanel);
		splitPane.addPane(commentPanel);

		// The third pane is added only here; the two proportions give the shares of the history
		// and comment panes.
		if (showAffectedPaths) {
			splitPane.addPane(pathPanel);
			splitPane.setProportionalLayout(true);
			splitPane.setProportions(new double[] { 0.55, 0.1 });
		}

		setBorder(new EmptyBorder(5, 5, 0, 5));
		add(splitPane, BorderLayout.CENTER);

		// Queued on the event thread so the focus request runs after the constructor has returned
		// and the panel has been built.
		SwingUtilities.invokeLater(new FocusFieldTask(this, filter));
	}

	/**
	 * Does nothing here; it is a hook for subclasses.
	 */
	protected void onLogEntry(SVNLogEntry logEntry2) {
	}

	/**
	 * Returns the revision of the current logEntry, or -1 when none is set.
	 */
	public long getRevision2() {
		if (logEntry != null) {
			return logEntry.getRevision();
		}
		return -1;
	}

	public JTable getLogTable() {
		return logTable;
	}

	public void setSingleSelection() {
		getLogTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public SVNLogEntry getLogEntry() {
		return logEntry;
	}

	protected JPopupMenu createLogPopupMenu() {
		return fillPopupMenu(new WrappingPopupMenu(), new SelectionState(this));
	}

	protected JPopupMenu fillPopupMenu(JPopupMenu menu, SelectionState state) {
		menu.add(createShowChangesAction(state));
		menu.add(createCompareAction(state));
		menu.add(createOpenAction(state));
		menu.addSeparator();

		AcceleratedMenuItem checkout = new AcceleratedMenuItem(Messages.get("SvnHistoryPanel.menuCheckoutRevision",
				"Checkout Revision..."), EditorResources.getIcon("MENU_VCONTROL_CHECKOUT"),
				new RevisionMenuListener(this, state));
		// Checkout needs exactly one selected row that is not a file.
		checkout.setEnabled(!state.isFile && state.selectedRows.length == 1);
		menu.add(checkout);

		// The label shows getRevision2, which is the current logEntry's revision, not a revision
		// read from the rows in state.
		AcceleratedMenuItem item = new AcceleratedMenuItem(Messages.getFormatted("SvnHistoryPanel.menuRevert",
				"Revert Changes from Revision {0}", getRevision2()), null, new SvnHistoryPanelRevertListener(
				this, state));
		item.setEnabled(state.hasRevision && state.selectedRows.length == 1);
		menu.add(item);
		return menu;
	}

	protected Action createShowChangesAction(SelectionState state) {
		Action viewAction = new RevisionCompareAction(this, Messages.get("SvnHistoryPanel.menuShowChanges",
				"Show Changes"), (EditorResources.getIcon("MENU_FILE_DIFF")), state);
		// Needs exactly one selected row; the condition works out to isFile || showAffectedPaths.
		viewAction.setEnabled(state.singleSelected && (state.isFile || !state.isFile && showAffectedPaths));
		return viewAction;
	}

	protected Action createCompareAction(SelectionState state) {
		Action compareAction = new CompareRevisionAction(this, Messages.get("SvnHistoryPanel.menuCompareFiles",
				"Compare"), (EditorResources.getIcon("MENU_EMPTY")), state);
		// Enabled only when exactly two rows are selected, which are the two sides of the
		// comparison.
		compareAction.setEnabled(state.selectedRows.length == 2
				&& (state.isFile || !state.isFile && showAffectedPaths));
		return compareAction;
	}

	protected Action createOpenAction(SelectionState state) {
		Action openAction = new ForwardingAction(this,
				Messages.get("SvnHistoryPanel.menuOpenFile", "Open"), (EditorResources.getIcon("MENU_OPEN")), state);
		openAction.setEnabled(state.isFile && state.selectedRows.length == 1);
		return openAction;
	}

	/**
	 * The working copy is updated to the given revision only after the user confirms the dialog.
	 */
	protected void confirmRevert(int[] selectedRows, long revision) {
		String message = Messages.getFormatted("SvnHistoryPanel.confirmRevert",
				"Revert changes made in revision {0}?", revision);
		if (DialogUtils.confirm(this, Messages.get("SvnHistoryPanel.confirmRevertTitle",
				"Revert Changes?"), message)) {
			svnOperations.updateToRevision(workingCopy, revision);
		}
	}

	protected WrappingPopupMenu createPathPopupMenu() {

		// Turns the selected view row into a model row, since the table can be filtered or sorted;
		// a row must be selected.
		int actualRow = pathScroll.getActualRowAt(pathTable.getSelectedRow());
		SVNLogEntryPath entryPath = pathModel.getEntry(actualRow);

		String type = getChangeTypeLabel(entryPath.getType());
		String logPath = entryPath.getPath();

		// True only when a working copy is loaded and basePath is a segment-wise prefix of the
		// logged path, as isAncestorPath checks.
		boolean workingCopyFile = workingCopy != null && isAncestorPath(basePath, logPath);
		boolean modified = type == MODIFIED;
		AcceleratedMenuItem showItem = new AcceleratedMenuItem(Messages.get(
				"SvnHistoryPanel.menu.affected.paths.Show.Changes", "Show Changes"), EditorResources
				.getIcon("MENU_FILE_DIFF"), new SvnHistoryPanelPathDiffListener(this));
		showItem.setEnabled(modified);

		AcceleratedMenuItem openItem = new AcceleratedMenuItem(Messages.get("SvnHistoryPanel.menuOpen",
				"Open"), (EditorResources.getIcon("MENU_OPEN")), new SvnHistoryPanelOpenListener(this));
		openItem.setEnabled(modified || type == ADDED);

		AcceleratedMenuItem historyItem = new AcceleratedMenuItem(Messages.get("SvnHistoryPanel.menuHistory",
				"Show History"), EditorResources.getIcon("MENU_VCONTROL_HISTORY"), new NodeActionListener(this));
		historyItem.setEnabled(type != DELETED);

		long revision = getRevision2();
		// With no current entry, getRevision2 returns -1, which is shown as an empty revision in
		// the label.
		String revisionText = revision < 0 ? "" : String.valueOf(revision);
		AcceleratedMenuItem revertItem = new AcceleratedMenuItem(Messages.getFormatted(
				"SvnHistoryPanel.menuRevertRevision", "Revert Changes from Revision {0}", revisionText),
				null, new SvnHistoryPanelRevertPathListener(this));
		// Revert is offered only for modified or replaced paths inside the loaded working copy.
		revertItem.setEnabled(workingCopyFile && (modified || type == REPLACED));

		WrappingPopupMenu menu = new WrappingPopupMenu();
		menu.add(showItem);
		menu.add(openItem);
		menu.addSeparator();
		menu.add(historyItem);
		menu.addSeparator();
		menu.add(revertItem);
		return menu;
	}

	/**
	 * Merges the current logEntry's revision of the selected path into the matching working-copy
	 * file, refreshes the tree and reports the result; the BufferedLog collects merge output for
	 * the error message.
	 */
	protected void revertPathToRevision() {
		BufferedLog log = new BufferedLog();
		try {
			int actualRow = pathScroll.getActualRowAt(pathTable.getSelectedRow());
			SVNLogEntryPath entryPath = pathModel.getEntry(actualRow);
			SVNRevision revision = SVNRevision.create(logEntry.getRevision());
			// The second argument of appendPath tells SVNKit that the logged path is already
			// URI-encoded.
			SVNURL fileUrl = svnInfo.getRepositoryRootURL().appendPath(entryPath.getPath(), true);

			File file = getWorkingCopyFile(entryPath.getPath());
			svnOperations.mergeRevision(file, fileUrl, revision, log);
			TreeRefresher.refreshFiles(svnOperations, file);
			String title = Messages.get("SvnHistoryPanel.reverted.title", "Revert");
			String message = Messages.getFormatted("SvnHistoryPanel.reverted.message",
					"Reverted Changes Made in Revision {0}", revision);
			DialogUtils.showMessageInWindow(this, title, message);
		} catch (NullPointerException e) {
			DialogUtils.showErrorMessage(this, Messages.get("SvnHistoryPanel.Msg-CannotDetermine",
					"Can not determine the working copy file."));
		} catch (Exception e) {
			logger.logError(e);
			// Any other failure is logged and shown as HTML, with the buffered merge output after
			// the exception message.
			DialogUtils.showErrorMessage(this, "<html>" + e.getMessage() + "<br>" + log + "</html>");
		}
	}

	/**
	 * Hands the repository root, the selected path and the current revision to
	 * svnOperations.showLog; errors are only shown to the user.
	 */
	protected void exportPath() {
		try {
			int actualRow = pathScroll.getActualRowAt(pathTable.getSelectedRow());
			SVNLogEntryPath entryPath = pathModel.getEntry(actualRow);
			SVNURL repositoryRootURL = svnInfo.getRepositoryRootURL();
			SVNRevision revision = SVNRevision.create(logEntry.getRevision());

			svnOperations.showLog(repositoryRootURL, entryPath.getPath(), revision, false);
		} catch (Exception e) {
			DialogUtils.showErrorMessage(this, e.getMessage());
		}
	}

	protected void openPathDiff() {
		// Takes the revision from the selected log-table row rather than from logEntry, and the
		// path from column 1 of the selected path row.
		int row = logScroll.getActualRowAt(logTable.getSelectedRow());
		int pathRow = pathScroll.getActualRowAt(pathTable.getSelectedRow());
		String path = (String) pathModel.getValueAt(pathRow, 1);
		long revision = logModel.getEntry(row).getRevision();

		String title = Messages.getFormatted("SvnHistoryPanel.diffTitle", "Compare {0}", path);
		SvnRevisionDiffTask task = new SvnRevisionDiffTask(this, svnOperations.getFrame(), title, revision,
				path);
		task.open();
	}

	protected void openFileContent(String path) {
		ObjectSelection data = svnOperations.getSelection();
		TreeNodeLoader task = new TreeNodeLoader(this, data, path);
		task.open();
	}

	protected void compareRevisions(long revision1, long revision2) {
		try {
			// Both sides use the same URL, svnInfo.getURL(), and differ only in revision; failures
			// are logged and nothing is shown.
			SVNURL fileUrl = svnInfo.getURL();
			SVNRevision rev1 = SVNRevision.create(revision1);
			SVNRevision rev2 = SVNRevision.create(revision2);
			RepositoryDiffDialog dialog = new RepositoryDiffDialog(svnOperations, fileUrl, rev1, fileUrl,
					rev2);
			dialog.open();
		} catch (Exception e) {
			logger.logError(e);
		}
	}

	protected void compareRevisionRange(long startRevision, long endRevision) {
		// The title shows the working copy's absolute path in local mode and the remote path
		// otherwise.
		String path = localMode ? workingCopy.getAbsolutePath() : this.path;
		String title = Messages.getFormatted("SvnHistoryPanel.Title-Compare", "Compare - {0}", path);
		RevisionDiffTask task = new RevisionDiffTask(this, svnOperations.getFrame(), title, startRevision,
				endRevision);
		task.open();
	}

	/**
	 * In local mode the revision is resolved against the working copy; otherwise the file is
	 * exported from the repository root plus path at that revision.
	 */
	protected File getRevisionFile(long revision) {
		String revisionText = String.valueOf(revision);
		if (localMode) {
			return svnOperations.resolveFile(workingCopy, revisionText);
		}

		SVNURL repositoryRootURL = svnInfo.getRepositoryRootURL();
		return svnOperations.exportUrl(repositoryRootURL, path, revisionText);
	}

	/**
	 * Only the first selected row is used; a non-null svnInfo.getPath() leads to a repository
	 * export, otherwise svnOperations resolves the revision from svnInfo.getFile().
	 */
	protected void openRevisionFile(int[] selectedRows) {
		try {
			int actualRow = logScroll.getActualRowAt(selectedRows[0]);
			SVNLogEntry entry = logModel.getEntry(actualRow);
			String rev = String.valueOf(entry.getRevision());
			String path = svnInfo.getPath();
			if (path != null) {
				openRepositoryFile(path, rev);
			} else {
				File file = svnOperations.resolveFile(svnInfo.getFile(), rev);
				AbstractFileOpener.openFileInWindow(this.svnOperations.getFrame(), file);
			}
		} catch (Exception e) {
			logger.logError(e);
		}
	}

	protected void openPathAtRevision() {
		try {
			// Reads the path from the selected path row and the revision from the selected log
			// row, with each view row mapped to a model row first.
			int selectedRow = pathTable.getSelectedRow();
			int row = pathScroll.getActualRowAt(selectedRow);
			String path = (String) pathModel.getValueAt(row, 1);

			selectedRow = logTable.getSelectedRow();
			row = logScroll.getActualRowAt(selectedRow);
			String rev = String.valueOf(logModel.getEntry(row).getRevision());
			openRepositoryFile(path, rev);
		} catch (Exception e) {
			logger.logError(e);
		}
	}

	private void openRepositoryFile(String path, String revision) {
		SVNURL repositoryRootURL = svnInfo.getRepositoryRootURL();
		File file = svnOperations.exportUrl(repositoryRootURL, path, revision);

		AbstractFileOpener.openFileInWindow(this.svnOperations.getFrame(), file);
	}

	/**
	 * Asks for the log of path from startRevision-1 down to 0 with a limit of 1, so the handler
	 * sees at most the newest such change. For example, startRevision 10 runs the query over
	 * r9..r0, while startRevision 0 returns -1 without any query.
	 */
	protected long findPreviousChange(long startRevision, String path) {
		long previous = startRevision - 1;
		if (previous < 0) {
			return -1;
		}

		SVNURL repositoryRootURL = svnInfo.getRepositoryRootURL();
		// A one-element array lets the handler write its result through; it stays -1 when nothing
		// is found or doLog throws.
		final long[] result = new long[] { -1 };
		try {
			svnOperations.getLogClient2().doLog(repositoryRootURL, new String[] { path },
					SVNRevision.UNDEFINED, SVNRevision.create(previous), SVNRevision.create(0), false, false,
					1, new RevisionCaptureHandler(this, result));
		} catch (Exception e) {
			logger.logError(e);
		}
		return result[0];
	}

	public void clearHistory() {
		// Interrupts first so the old load cannot publish into the models that are being cleared.
		interruptThread();

		statusLabel.showProcessingIcon();
		statusLabel.setText(AnimatedLabel.PROCESSING_TEXT);
		logModel.clear();
		pathModel.setEntries(new ArrayList<>());
		setComment(null);
	}

	public void addLogEntries(Thread currentThread, List<SVNLogEntry> logEntries) {
		// Results from any thread other than the current one are dropped, which keeps a stale load
		// from overwriting a newer one.
		if (!isCurrentThread(currentThread)) {
			return;
		}

		statusLabel.setText(" ");
		statusLabel.showAnimatedIcon();
		this.logModel.setList(logEntries);

		// Moves minRevision to the first entry at or below it. For example, minRevision 50 with
		// revisions 60, 55, 48, 40 becomes 48, and a value of -1 skips the loop.
		if (this.minRevision >= 0) {
			for (SVNLogEntry logEntry : logEntries) {
				if (logEntry.getRevision() <= this.minRevision) {
					this.minRevision = logEntry.getRevision();
					break;
				}
			}
		}
	}

	/**
	 * Synchronized so this check sees the writes made by startThread and interruptThread.
	 */
	private synchronized boolean isCurrentThread(Thread currentThread) {
		return thread == currentThread;
	}

	private synchronized void startThread(Thread newThread) {
		// The field is set before start() so the new thread's first isCurrentThread check passes.
		thread = newThread;
		thread.start();
	}

	public void interruptThread() {
		// The field is swapped to null under the lock and the thread is interrupted outside it, so
		// the interrupt call is not made while holding the monitor.
		Thread threadToInterrupt = null;
		synchronized (this) {
			threadToInterrupt = thread;
			thread = null;
		}
		if (threadToInterrupt != null) {
			threadToInterrupt.interrupt();
		}
	}

	public void showError(Thread currentThread, String message) {
		if (isCurrentThread(currentThread)) {
			statusLabel.setIcon(IconLoader.loadElegantIcon("vc/failed.png"));
			statusLabel.setText(Messages.getFormatted("SvnHistoryPanel.Msg-OperationFailed",
				"Operation failed: {0}", message));
		}
	}

	/**
	 * basePath is the URL path with the repository root path removed. For example, root /repos and
	 * URL /repos/trunk/src give /trunk/src.
	 */
	protected void setRepositoryInfo(SVNInfo info) {
		this.svnInfo = info;

		if (info == null) {
			// A null info gives a fixed placeholder instead of null, so getWorkingCopyFile's
			// startsWith call does not fail on a null basePath.
			this.basePath = "???....not a valid path***////";
		} else {
			String urlPath = info.getRepositoryRootURL().getPath();
			String relPath = info.getURL().getPath();
			if (relPath.startsWith(urlPath)) {
				relPath = relPath.substring(urlPath.length());
			}
			this.basePath = relPath;
		}
	}

	/**
	 * Removes the basePath prefix and resolves the rest under workingCopy. For example,
	 * /trunk/src/a/B.java with basePath /trunk/src maps to workingCopy/a/B.java; paths outside
	 * basePath return null.
	 */
	protected File getWorkingCopyFile(String p) {
		if (p.startsWith(basePath)) {
			return new File(workingCopy, p.substring(basePath.length(), p.length()));
		}
		return null;
	}

	/**
	 * Tests revision+1 with doInfo again and again, advancing after each success; the first
	 * exception ends the loop and returns the last revision reached. For example, starting at r5
	 * with HEAD at r7, the calls succeed for 6 and 7, fail for 8, and r7 is returned.
	 */
	protected SVNRevision findLatestRevision(SVNURL url, SVNRevision revision) {
		try {
			SVNWCClient client = this.svnOperations.createWcClient((SvnEventHandlerBase) null);
			while (true) {
				SVNRevision next = SVNRevision.create(revision.getNumber() + 1);
				client.doInfo(url, revision, next);
				revision = next;
			}
		} catch (Exception e) {
			return revision;
		}
	}

	/**
	 * Anonymous remote load: clears all authentication state and starts LoadLogTask.
	 */
	public void loadHistory(SVNURL url, String path, SVNRevision revision) {
		clearHistory();
		this.repositoryUrl = url;
		this.path = path;
		this.revision = revision;
		this.authManager = null;
		this.localMode = false;
		this.authenticated = false;
		this.minRevision = -1;
		startThread(new LoadLogTask(this, "svn history"));
	}

	/**
	 * Same as loadHistory, but keeps the given authentication manager and starts SvnLogTask
	 * instead.
	 */
	public void loadHistoryAuthenticated(SVNURL url, String path, SVNRevision revision,
			ISVNAuthenticationManager authManager) {
		clearHistory();
		this.repositoryUrl = url;
		this.path = path;
		this.revision = revision;
		this.authManager = authManager;
		this.localMode = false;
		this.authenticated = true;
		this.minRevision = -1;
		startThread(new SvnLogTask(this, "svn log"));
	}

	/**
	 * Switches to local mode; repositoryUrl, path and minRevision keep their earlier values.
	 */
	public void loadWorkingCopyHistory(File localFile) {
		clearHistory();
		this.workingCopy = localFile;
		this.localMode = true;
		startThread(new BackgroundSvnTask(this, "svn history", localFile));
	}

	/**
	 * Walks path1 one segment at a time and requires path2 to have the same segment at the same
	 * offset. For example, "/trunk" against "/trunk/a.txt" ends both segments at index 6 and
	 * returns true, while "/trunkX/a" ends at 7 and returns false. A null path1 returns false, and
	 * an empty path1 returns true.
	 */
	public static boolean isAncestorPath(String path1, String path2) {
		if (path1 != null) {
			int i = 0;
			int start1 = i;
			int end1 = i;

			while (end1 < path1.length()) {
				end1 = path1.indexOf("/", start1);
				if (end1 == -1) {
					end1 = path1.length();
				}

				int j = path2.indexOf("/", start1);
				if (j == -1) {
					j = path2.length();
				}

				if (end1 != j || !path1.regionMatches(start1, path2, start1, end1 - start1)) {
					return false;
				}

				start1 = end1 + 1;
			}

			return true;
		}
		return false;
	}

	/**
	 * Turns SVNKit's change-type character into the shared label constant; an unknown character
	 * returns null.
	 */
	public static String getChangeTypeLabel(char type) {
		switch (type) {
			case SVNLogEntryPath.TYPE_ADDED:
				return ADDED;
			case SVNLogEntryPath.TYPE_MODIFIED:
				return MODIFIED;
			case SVNLogEntryPath.TYPE_DELETED:
				return DELETED;
			case SVNLogEntryPath.TYPE_REPLACED:
				return REPLACED;
			default:
				return null;
		}
	}

	protected int getLogLimit() {
		// Integer.MAX_VALUE when complete history is requested.
		return showCompleteBox.isSelected() ? Integer.MAX_VALUE : MAX_LOG_ENTRIES;
	}

	protected void setComment(String text) {
		commentArea.setText(text);
		// Moves the caret to the start so long comments are shown from the top; a null text clears
		// the area.
		commentArea.setCaretPosition(0);
	}
}
