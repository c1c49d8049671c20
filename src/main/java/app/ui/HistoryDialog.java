/*
 * Shows logged SQL statements in two tabbed tables, a history table and an archive table, above a
 * read-only SQL preview in a collapsible split pane. Keystrokes, buttons and menu commands arrive
 * as command strings in actionPerformed, which archives, deletes, copies, saves, compares or finds
 * entries in whichever tab is selected. A selection change in either table calls showSelectedSql,
 * which loads column 4 of the chosen row into the preview editor. Window bounds, divider, column
 * widths and order, and the archive search fields are stored in the shared ProductSettings
 * properties. setVisible ties it together: showing runs initialize, which reloads and restores
 * layout, and hiding runs saveAllState, which writes and persists those properties.
 */
package app.ui;

import com.jidesoft.status.StatusBar;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;
import com.jidesoft.combobox.DateComboBox;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.ProgressStatusBarItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.netbeans.editor.BaseTextUI;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.FindDialogSupport;

/**
 * Dialog that is its own ActionListener, so every key binding, button and menu item that carries
 * one of the HistoryMenuBar command strings is handled by the single dispatch in actionPerformed.
 */
public class HistoryDialog extends BaseDialog2 implements ActionListener {
	/**
	 * Used twice: as the name given to the status-bar label item built in the constructor, and as
	 * the key setStatusMessage passes to getItemByName to find that item again.
	 */
	private static final String searchResultsTitle = Messages.get("HistoryDialog.Msg-SearchResults",
			"Search Results: ");
	/**
	 * Workspace that receives inserted SQL in copySelectedSql through getActiveDocument; set in
	 * the constructor and replaced on each call to open.
	 */
	public WorkspaceFrame owner;
	protected final PaddedTabbedPane tabs = new PaddedTabbedPane();
	public HistoryToolBar searchBar;
	/**
	 * Main table of the history tab; the column-state methods, deletion and archive methods and
	 * the focus toggle read this table rather than the archive one.
	 */
	JTable _table;

	private DataTablePanel historyPane;
	private JPanel historyTabPanel;
	private JLabel searchLabel = new JLabel(Messages.get("HistoryDialog.Label-SearchSQLQueries", "Search SQL Queries:"));
	/**
	 * The archive tab's search inputs (text, case flag, start and end dates) are saved by
	 * saveArchiveFrame, restored by restoreArchiveFrame, and emptied by clearSearchFields.
	 */
	LinkedTextField searchField = new LinkedTextField();
	JCheckBox caseSensitiveBox =
					new JCheckBox(Messages.get("HistoryDialog.CheckBox-CaseSensitive", "Case Sensitive"));
	private JLabel startDateLabel = new JLabel(Messages.get("HistoryDialog.Label-StartDate", "Start Date:"));
	DateComboBox startDateBox = new DateComboBox();
	private JLabel endDateLabel = new JLabel(Messages.get("HistoryDialog.Label-EndDate", "End Date:"));
	DateComboBox endDateBox = new DateComboBox();
	JButton clearButton = new AutoSizeButton(Messages.get("HistoryDialog.Btn-Clear", "Clear"));
	JButton searchButton = new AutoSizeButton(Messages.get("HistoryDialog.Btn-Search", "Search"));
	/**
	 * Status bar at the bottom of the archive tab; holds the search-results label and the progress
	 * item with its cancel button.
	 */
	public StatusBar statusBar = new StatusBar();
	protected ProgressStatusBarItem progressItem = new ProgressStatusBarItem();
	private JTable archiveTable;
	private DataTablePanel archivePane;
	private JPanel archiveTabPanel;
	private CollapsibleSplitPane splitPane;
	private SqlEditorPane2 sqlEditor;
	private JPanel previewPanel = new JPanel(new BorderLayout());
	/**
	 * Last SQL text assembled from table rows; selectedSqlText and allSqlText also overwrite it
	 * while building, so it holds partial text during those loops.
	 */
	private String selectedSql = "";
	/**
	 * True while previewPanel is the second pane of splitPane; restoreHistoryFrame overwrites it
	 * from the "preview" property, which defaults to false.
	 */
	private boolean previewVisible = true;
	private JComponent editorComponent;
	/**
	 * Divider position kept while the preview is hidden, because the live divider is then parked
	 * at the bottom; stored under the "split" property.
	 */
	private int dividerLocation;
	/**
	 * Column 2 value of the row last shown in the preview; a different value makes showSelectedSql
	 * build a new editor. Starting as "" means the first row with a non-empty key triggers a
	 * rebuild.
	 */
	private String lastEditorKey = "";
	/**
	 * Lets restoreHistoryFrame add previewPanel to the split pane only on its first run, so
	 * repeated restores do not add the panel again.
	 */
	private boolean firstLoad = true;
	FilterableTableField historySelector;
	FilterableTableField archiveSelector;
	/**
	 * When suppressShow is true or visibleAllowed is false, setVisible skips initialize and
	 * saveAllState and goes straight to the superclass.
	 */
	boolean suppressShow = false;
	boolean visibleAllowed = true;
	Component pendingComponent = null;
	private static ServiceLogger logger = ServiceLogger.getCallerLogger();
	private JLabel bottomLabel;

	/**
	 * Builds the whole component tree and wires listeners. The models must exist before the
	 * panels, and the split pane and tabs before the search bar, because later steps read what
	 * earlier ones created.
	 */
	public HistoryDialog(WorkspaceFrame owner) {
		super(owner, Messages.get("HistoryDialog.DialogTitle", "SQL History"), 850, 350, false);
		this.owner = owner;

		// Each input-map put binds a keystroke, looked up from the command string by KeyStrokes,
		// to that same string in the window-wide map; the matching action-map put stores a
		// ForwardingAction built with this dialog and the command, which is the string
		// actionPerformed tests.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.closeCommand), HistoryMenuBar.closeCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.closeCommand,
				new ForwardingAction(this, HistoryMenuBar.closeCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.copyDiffCommand), HistoryMenuBar.copyDiffCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.copyDiffCommand,
				new ForwardingAction(this, HistoryMenuBar.copyDiffCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.clearAllCommand), HistoryMenuBar.clearAllCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.clearAllCommand,
				new ForwardingAction(this, HistoryMenuBar.clearAllCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.clearEntryCommand), HistoryMenuBar.clearEntryCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.clearEntryCommand,
				new ForwardingAction(this, HistoryMenuBar.clearEntryCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.saveCommand), HistoryMenuBar.saveCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.saveCommand,
				new ForwardingAction(this, HistoryMenuBar.saveCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.selectEntryCommand), HistoryMenuBar.selectEntryCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.selectEntryCommand,
				new ForwardingAction(this, HistoryMenuBar.selectEntryCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStrokes.getKeyStroke(HistoryMenuBar.selectEntryAndCloseCommand),
				HistoryMenuBar.selectEntryAndCloseCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.selectEntryAndCloseCommand,
				new ForwardingAction(this, HistoryMenuBar.selectEntryAndCloseCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.findCommand), HistoryMenuBar.findCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.findCommand,
				new ForwardingAction(this, HistoryMenuBar.findCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.findNextCommand), HistoryMenuBar.findNextCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.findNextCommand,
				new ForwardingAction(this, HistoryMenuBar.findNextCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.findPreviousCommand), HistoryMenuBar.findPreviousCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.findPreviousCommand,
				new ForwardingAction(this, HistoryMenuBar.findPreviousCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStrokes.getKeyStroke(HistoryMenuBar.previousPanelCommand),
				HistoryMenuBar.previousPanelCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.previousPanelCommand,
				new ForwardingAction(this, HistoryMenuBar.previousPanelCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStrokes.getKeyStroke(HistoryMenuBar.copyDiffCommand), HistoryMenuBar.copyDiffCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.copyDiffCommand,
				new ForwardingAction(this, HistoryMenuBar.copyDiffCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStrokes.getKeyStroke(HistoryMenuBar.focusTopBottomCommand),
				HistoryMenuBar.focusTopBottomCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.focusTopBottomCommand,
				new ForwardingAction(this, HistoryMenuBar.focusTopBottomCommand));
		// These three bindings use fixed Alt+M, Alt+S and Alt+Q keystrokes instead of a KeyStrokes
		// lookup; the third flag false means they fire on key press.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.ALT_MASK, false),
				HistoryMenuBar.focusMaxHistoryCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.focusMaxHistoryCommand,
				new ForwardingAction(this, HistoryMenuBar.focusMaxHistoryCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK, false),
				HistoryMenuBar.focusMaxEntryCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.focusMaxEntryCommand,
				new ForwardingAction(this, HistoryMenuBar.focusMaxEntryCommand));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.ALT_MASK, false),
						HistoryMenuBar.focusQuickFilterCommand);
		getRootPane().getActionMap().put(HistoryMenuBar.focusQuickFilterCommand,
				new ForwardingAction(this, HistoryMenuBar.focusQuickFilterCommand));

		// Initial preview editor with a fixed SQL MIME type, made read-only; showSelectedSql
		// replaces this editor when a row with a new column 2 key is shown.
		sqlEditor = PaneFactory.createNBEditorPane("text/sql-oracle", true);
		sqlEditor.setEditable(false);
		sqlEditor.buildContextMenu();
		previewPanel.add(sqlEditor, BorderLayout.CENTER);
		// Both models come from SqlHistory's static getters, so these tables show the same data
		// SqlHistory edits in the delete and archive methods; each model gets its own listener
		// bound to this dialog.
		LogTableModel historyModel = SqlHistory.getHistoryModel();
		LogTableModel archiveModel = SqlHistory.getArchiveModel();
		historyModel.setListener(new ResetActionListener(this));
		archiveModel.setListener(new HistoryDialogArchiveListener(this));

		// Each DataTablePanel wraps a model; its main table becomes the display component of the
		// panel's FilterableTableField, and both selectors are later handed to the search bar.
		historyPane = DataTablePanel.create(historyModel, true);
		_table = historyPane.getMainTable();
		historySelector = historyPane.getModelBundle();
		historySelector.setDisplayComponent(_table);
		configureTable(_table, historyPane, historyModel);

		archivePane = DataTablePanel.create(archiveModel, true);
		archiveTable = archivePane.getMainTable();
		archiveSelector = archivePane.getModelBundle();
		archiveSelector.setDisplayComponent(archiveTable);
		configureTable(archiveTable, archivePane, archiveModel);

		// The history tab holds only its table, while the archive tab below gets the search panel
		// at the top and the status bar at the bottom as well.
		historyTabPanel = new JPanel();
		historyTabPanel.setLayout(new BorderLayout());
		historyPane.getViewport().setBackground(Color.white);
		historyTabPanel.add(historyPane, BorderLayout.CENTER);

		archiveTabPanel = new JPanel();
		archiveTabPanel.setLayout(new BorderLayout());
		archivePane.getViewport().setBackground(Color.white);

		// Left-aligned flow row of archive search controls; the text field gets a fixed preferred
		// size of 150 by 20 so it does not collapse.
		JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		searchPanel.add(searchLabel);
		searchField.setPreferredSize(new Dimension(150, 20));
		searchPanel.add(searchField);
		searchPanel.add(caseSensitiveBox);
		searchPanel.add(startDateLabel);
		searchPanel.add(startDateBox);
		searchPanel.add(endDateLabel);
		searchPanel.add(endDateBox);
		searchPanel.add(clearButton);
		searchPanel.add(searchButton);
		// Clear and Search each get their own listener object holding this dialog; Search is
		// expected to lead into search(), which runs the date-range work off the event thread.
		clearButton.addActionListener(new OwnerActionListener(this));
		searchButton.addActionListener(new SearchActionListener(this));

		// One shared Enter-key adapter is attached to the text field, both date editors, the case
		// box and the search bar's archive results field, so Enter in any of them is handled the
		// same way.
		EnterKeyAdapter enterKeyListener = new EnterKeyAdapter(this);

		searchField.addKeyListener(enterKeyListener);
		startDateBox.getEditor().getEditorComponent().addKeyListener(enterKeyListener);
		endDateBox.getEditor().getEditorComponent().addKeyListener(enterKeyListener);
		caseSensitiveBox.addKeyListener(enterKeyListener);

		// The label item is created with searchResultsTitle as its name, then its visible text is
		// blanked to a single space so nothing shows until setStatusMessage writes a message.
		LabelStatusBarItem blankItem = new LabelStatusBarItem(" ");
		LabelStatusBarItem searchResultsLabelItem = new LabelStatusBarItem(searchResultsTitle);
		progressItem.setProgressBarWidth(350);
		blankItem.setText("      ");
		searchResultsLabelItem.setText(" ");
		// Making the cancel button focusable lets FocusCancelTask, scheduled by finishSearch, move
		// keyboard focus onto it.
		progressItem.getCancelButton().setFocusable(true);
		progressItem.getCancelButton().setRequestFocusEnabled(true);
		// "vary" lets the label item take the spare width while the progress item, set to 350
		// pixels, stays at a fixed width.
		statusBar.add(searchResultsLabelItem, "vary");
		statusBar.add(progressItem, "fix");
		archiveTabPanel.add(searchPanel, BorderLayout.NORTH);
		archiveTabPanel.add(archivePane, BorderLayout.CENTER);
		archiveTabPanel.add(statusBar, BorderLayout.SOUTH);

		// With a NetBeans BaseTextUI the editor's extended component is used as the displayed
		// component; otherwise the editor itself is used. editorComponent only reaches
		// previewPanel when showSelectedSql rebuilds the editor.
		if (sqlEditor.getUI() instanceof BaseTextUI) {
			editorComponent = Utilities.getEditorUI(sqlEditor).getExtComponent();
		} else {
			editorComponent = sqlEditor;
		}
		sqlEditor.setBackground(Color.white);

		// The tabs are the split pane's first pane; the preview becomes the second pane only when
		// restoreHistoryFrame or toggleSqlPreview adds it.
		splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
		tabs.addTab(Messages.get("HistoryDialog.TabTitle-SQLHistory", "SQL History"),
				EditorResources.getIcon("MENU_HISTORY"), historyTabPanel);
		tabs.addTab(Messages.get("HistoryDialog.TabTitle-SQLArchive", "SQL Archive"),
				EditorResources.getIcon("MENU_HISTORY_ARCHIVE"), archiveTabPanel);
		tabs.setSelectedIndex(0);
		splitPane.addPane(tabs);

		// The selectors are passed in tab order, history then archive, together with the history
		// table and the starting tab index, which is 0 here.
		searchBar = new HistoryToolBar(this, new FilterableTableField[] { historySelector, archiveSelector },
				_table, tabs.getSelectedIndex());
		searchBar.getArchiveResultsField().addKeyListener(enterKeyListener);
		// Bottom spacer label with a preferred height of 10 pixels below the split pane.
		bottomLabel = new JLabel(" ");
		bottomLabel.setPreferredSize(new Dimension(-1, 10));

		this.getContentPane().add(searchBar, BorderLayout.NORTH);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(bottomLabel, BorderLayout.SOUTH);

		// Tab changes, window events and double-clicks are handled by separate listener objects
		// that each hold this dialog; the two tables get different double-click listeners.
		tabs.addChangeListener(new HistoryDialogTabChangeListener(this));

		addWindowListener(new ArchiveSearchWindowListener(this));
		_table.addMouseListener(new HistoryDialogDoubleClickAdapter(this));
		archiveTable.addMouseListener(new DoubleClickOpenListener(this));
	}

	/**
	 * Clears the status message, shows "Searching..." at 0 percent and queues the running state;
	 * search() calls this before starting its worker thread.
	 */
	protected void beginSearch() {
		setStatusText("");
		progressItem.setProgressStatus(Messages.get("HistoryDialog.Msg-Searching", "Searching..."));
		progressItem.setProgress(0);
		setSearchRunning(true);
	}

	/**
	 * Queued on the Swing event thread through invokeLater so it can be called from the worker
	 * thread as well as the event thread.
	 */
	protected void setSearchRunning(boolean running) {
		SwingUtilities.invokeLater(new ProgressUpdateTask(this, running));
	}

	/**
	 * Queues FocusCancelTask on the event thread rather than touching components from the calling
	 * thread.
	 */
	protected void finishSearch() {
		SwingUtilities.invokeLater(new FocusCancelTask(this));
	}

	/**
	 * Shows the cancelled status text and calls showStatus on the progress item.
	 */
	protected void onSearchCancelled() {
		progressItem.setStatus(Messages.get("HistoryDialog.Msg-Cancelled", "Cancelled"));
		progressItem.showStatus();
	}

	protected void onSearchComplete() {
		progressItem.setStatus(Messages.get("HistoryDialog.Msg-Complete", "Complete."));
	}

	/**
	 * Queues the controls to be disabled, shows the searching state, then runs DateRangeRunnable
	 * on a new thread so the dialog stays responsive while it works.
	 */
	final void search() {
		updateSearchUi(false);
		beginSearch();
		Thread t = new Thread(new DateRangeRunnable(this));
		t.start();
	}

	/**
	 * Resets sorting only when the archive table's model is a SortedFilteredTableModel; any other
	 * model is left as it is.
	 */
	final void resetSorting() {
		TableModel tm2 = archiveTable.getModel();
		if (tm2 instanceof SortedFilteredTableModel)
			((SortedFilteredTableModel) tm2).getSortModel().reset();
	}

	/**
	 * Turns sorting on or off only when the archive table is a JIDE SortableTable; otherwise
	 * nothing happens.
	 */
	final void setArchiveSortable(boolean sortable) {
		if (archiveTable instanceof SortableTable) {
			((SortableTable) archiveTable).setSortable(sortable);
		}
	}

	/**
	 * Writes history and archive state into the shared Properties object, then saveSettings
	 * persists them; the delete and archive actions call this before reloading so stored state
	 * matches the new table contents.
	 */
	final void saveAllState() {
		saveHistoryFrame();
		saveArchiveFrame();
		ProductSettings.getInstance();
		ProductSettings.saveSettings();
	}

	private void restoreLayout() {
		restoreHistoryFrame();
		restoreArchiveFrame();
	}

	/**
	 * Tells the history table its data changed, reapplies stored layout to both tables, selects
	 * the first row when there is one, and refreshes the preview for the current tab. Runs on
	 * every show and after each history change.
	 */
	final void initialize() {
		SqlHistory.getHistoryModel().fireTableDataChanged();
		restoreLayout();

		// Guards setRowSelectionInterval, which throws on an empty table; with rows present row 0
		// is selected, and the selection listener added in configureTable is expected to update
		// the preview.
		if (_table.getRowCount() > 0 && _table.getColumnCount() > 0)
			_table.setRowSelectionInterval(0, 0);

		refreshPreview();
	}

	/**
	 * Archive counterpart of initialize; it reapplies layout and selects row 0 but does not
	 * refresh the preview.
	 */
	final void reloadArchive() {
		SqlHistory.getArchiveModel().fireTableDataChanged();
		restoreLayout();

		if (archiveTable.getRowCount() > 0 && archiveTable.getColumnCount() > 0)
			archiveTable.setRowSelectionInterval(0, 0);
	}

	/**
	 * Empties the archive search inputs; a null date leaves the date box blank, which
	 * saveArchiveFrame then stores as an empty string.
	 */
	public void clearSearchFields() {
		this.searchField.setText("");
		this.caseSensitiveBox.setSelected(false);
		this.startDateBox.setDate(null);
		this.endDateBox.setDate(null);
	}

	/**
	 * Finds a column by comparing each column's header value with the given name, a linear scan
	 * over the column model. The last match wins, and null is returned when no header matches.
	 */
	private TableColumn findColumn(TableColumnModel columnModel, String columnName) {
		TableColumn tc = null;

		Enumeration<?> e = columnModel.getColumns();

		for (; e.hasMoreElements();) {
			TableColumn tmpcol = (TableColumn) e.nextElement();

			if (tmpcol.getHeaderValue().equals(columnName)) {
				tc = tmpcol;
			}
		}

		return tc;
	}

	/**
	 * Save down location data
	 */
	public void saveHistoryFrame() {
		// Stores the dialog's position and size as strings under "sqlhistory.historyframe.x",
		// ".y", ".width" and ".height" in the shared settings.
		Properties props = ProductSettings.getInstance().getProperties();
		String base = "sqlhistory.historyframe";
		props.setProperty(base + '.' + "x", String.valueOf(getX()));
		props.setProperty(base + '.' + "y", String.valueOf(getY()));
		props.setProperty(base + '.' + "width", String.valueOf(getWidth()));
		props.setProperty(base + '.' + "height", String.valueOf(getHeight()));

		// The live divider is read only while the preview is shown; when hidden, toggleSqlPreview
		// has parked the divider at the bottom, so the remembered dividerLocation is stored
		// instead.
		if (this.previewVisible) {
			this.dividerLocation = this.splitPane.getDividerLocation();
		}

		props.setProperty(base + '.' + "split", String.valueOf(this.dividerLocation));
		props.setProperty(base + '.' + "preview", String.valueOf(this.previewVisible));

		// get tablecolumns for this panel
		TableColumnModel columnModel = _table.getColumnModel();

		// Width keys colNWidth store the preferred width of COLUMN_NAMES[N-1], found by header, so
		// each width follows its column wherever the user has dragged it.
		props.setProperty(base + '.' + "col1Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[0]).getPreferredWidth()));
		props.setProperty(base + '.' + "col2Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[1]).getPreferredWidth()));
		props.setProperty(base + '.' + "col3Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[2]).getPreferredWidth()));
		props.setProperty(base + '.' + "col4Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[3]).getPreferredWidth()));
		props.setProperty(base + '.' + "col5Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[4]).getPreferredWidth()));
		props.setProperty(base + '.' + "col6Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[5]).getPreferredWidth()));
		props.setProperty(base + '.' + "col7Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[6]).getPreferredWidth()));
		props.setProperty(base + '.' + "col8Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[7]).getPreferredWidth()));
		props.setProperty(base + '.' + "col9Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[8]).getPreferredWidth()));
		props.setProperty(base + '.' + "col10Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[9]).getPreferredWidth()));
		props.setProperty(base + '.' + "col11Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[10]).getPreferredWidth()));

		// add the orderings
		props.setProperty(base + '.' + "col1Pos", String.valueOf(_table.convertColumnIndexToView(1)));
		// Each colNPos holds the current view position of model column N, for N from 1 to 11, from
		// convertColumnIndexToView; restoreHistoryFrame reads them back in the same ascending
		// order.
		props.setProperty(base + '.' + "col2Pos", String.valueOf(_table.convertColumnIndexToView(2)));
		props.setProperty(base + '.' + "col3Pos", String.valueOf(_table.convertColumnIndexToView(3)));
		props.setProperty(base + '.' + "col4Pos", String.valueOf(_table.convertColumnIndexToView(4)));
		props.setProperty(base + '.' + "col5Pos", String.valueOf(_table.convertColumnIndexToView(5)));
		props.setProperty(base + '.' + "col6Pos", String.valueOf(_table.convertColumnIndexToView(6)));
		props.setProperty(base + '.' + "col7Pos", String.valueOf(_table.convertColumnIndexToView(7)));
		props.setProperty(base + '.' + "col8Pos", String.valueOf(_table.convertColumnIndexToView(8)));
		props.setProperty(base + '.' + "col9Pos", String.valueOf(_table.convertColumnIndexToView(9)));
		props.setProperty(base + '.' + "col10Pos", String.valueOf(_table.convertColumnIndexToView(10)));
		props.setProperty(base + '.' + "col11Pos", String.valueOf(_table.convertColumnIndexToView(11)));
	}

	/**
	 * Save down location data
	 */
	public void saveArchiveFrame() {
		// Saves archive table widths and positions with the same key scheme as the history table
		// under "sqlhistory.archiveframe", plus the archive search inputs; window bounds and
		// divider are not stored here.
		Properties props = ProductSettings.getInstance().getProperties();
		String base = "sqlhistory.archiveframe";

		// get tablecolumns for this panel
		TableColumnModel columnModel = archiveTable.getColumnModel();

		props.setProperty(base + '.' + "col1Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[0]).getPreferredWidth()));
		props.setProperty(base + '.' + "col2Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[1]).getPreferredWidth()));
		props.setProperty(base + '.' + "col3Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[2]).getPreferredWidth()));
		props.setProperty(base + '.' + "col4Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[3]).getPreferredWidth()));
		props.setProperty(base + '.' + "col5Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[4]).getPreferredWidth()));
		props.setProperty(base + '.' + "col6Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[5]).getPreferredWidth()));
		props.setProperty(base + '.' + "col7Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[6]).getPreferredWidth()));
		props.setProperty(base + '.' + "col8Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[7]).getPreferredWidth()));
		props.setProperty(base + '.' + "col9Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[8]).getPreferredWidth()));
		props.setProperty(base + '.' + "col10Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[9]).getPreferredWidth()));
		props.setProperty(base + '.' + "col11Width",
				String.valueOf(findColumn(columnModel, SqlHistory.COLUMN_NAMES[10]).getPreferredWidth()));

		// add the orderings
		props.setProperty(base + '.' + "col1Pos", String.valueOf(archiveTable.convertColumnIndexToView(1)));
		props.setProperty(base + '.' + "col2Pos", String.valueOf(archiveTable.convertColumnIndexToView(2)));
		props.setProperty(base + '.' + "col3Pos", String.valueOf(archiveTable.convertColumnIndexToView(3)));
		props.setProperty(base + '.' + "col4Pos", String.valueOf(archiveTable.convertColumnIndexToView(4)));
		props.setProperty(base + '.' + "col5Pos", String.valueOf(archiveTable.convertColumnIndexToView(5)));
		props.setProperty(base + '.' + "col6Pos", String.valueOf(archiveTable.convertColumnIndexToView(6)));
		props.setProperty(base + '.' + "col7Pos", String.valueOf(archiveTable.convertColumnIndexToView(7)));
		props.setProperty(base + '.' + "col8Pos", String.valueOf(archiveTable.convertColumnIndexToView(8)));
		props.setProperty(base + '.' + "col9Pos", String.valueOf(archiveTable.convertColumnIndexToView(9)));
		props.setProperty(base + '.' + "col10Pos", String.valueOf(archiveTable.convertColumnIndexToView(10)));
		props.setProperty(base + '.' + "col11Pos", String.valueOf(archiveTable.convertColumnIndexToView(11)));

		// The case flag is stored as "true" or "false" and the search text verbatim, so an empty
		// field is stored as an empty value.
		props.setProperty(base + '.' + "casesensitivity", String.valueOf(this.caseSensitiveBox.isSelected()));
		props.setProperty(base + '.' + "searchvalue", this.searchField.getText());

		// Dates are stored as epoch milliseconds via the Calendar, so a Date whose getTime is
		// 86400000 is stored as "86400000"; a missing date is stored as an empty string, which
		// restoreArchiveFrame reads back as no date.
		Calendar cal = Calendar.getInstance();

		if (startDateBox.getDate() != null) {
			cal.setTime(this.startDateBox.getDate());
			props.setProperty(base + '.' + "startdate", String.valueOf(cal.getTimeInMillis()));
		} else {
			props.setProperty(base + '.' + "startdate", "");
		}

		if (this.endDateBox.getDate() != null) {
			cal.setTime(this.endDateBox.getDate());
			props.setProperty(base + '.' + "enddate", String.valueOf(cal.getTimeInMillis()));
		} else {
			props.setProperty(base + '.' + "enddate", "");
		}
	}

	/**
	 * Reads history-frame settings with defaults of 650 by 350, split 150 and preview off. The
	 * whole body is in one try, so the first parse error or missing column silently skips every
	 * step after it.
	 */
	protected void restoreHistoryFrame() {
		Properties props = ProductSettings.getInstance().getProperties();
		String base = "sqlhistory.historyframe";

		try {
			// x and y have no defaults; when they are absent, parseInt throws inside the inner try
			// below, setBounds is skipped and the constructor's size stays.
			String strX = props.getProperty(base + '.' + "x");
			String strY = props.getProperty(base + '.' + "y");

			String strWidth = props.getProperty(base + '.' + "width", "650");
			String strHeight = props.getProperty(base + '.' + "height", "350");
			String strSplit = props.getProperty(base + '.' + "split", "150");
			String strPreview = props.getProperty(base + '.' + "preview", "false");

			this.dividerLocation = Integer.parseInt(strSplit);
			this.previewVisible = Boolean.valueOf(strPreview).booleanValue();

			// Because of firstLoad, the preview is added only on the first restore, and only if
			// the stored flag is true; later changes to it go through toggleSqlPreview.
			if (this.previewVisible && this.firstLoad) {
				// Next line adds SQL preview panel to split pane
				this.splitPane.addPane(this.previewPanel);
			}

			this.firstLoad = false;

			// The inner try keeps a bad or missing bounds value from stopping the width and order
			// restore that follows.
			try {
				this.setBounds(Integer.parseInt(strX), Integer.parseInt(strY), Integer.parseInt(strWidth),
						Integer.parseInt(strHeight));
			} catch (Exception exc) {
			}

			// get tablecolumns for this panel
			TableColumnModel columnModel = _table.getColumnModel();

			// Widths are looked up by header name; the string defaults, such as 500 for the fifth
			// column, are used only when no value was saved.
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[0])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col1Width", "125")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[1])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col2Width", "125")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[2])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col3Width", "140")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[3])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col4Width", "50")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[4])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col5Width", "500")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[5])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col6Width", "50")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[6])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col7Width", "100")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[7])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col8Width", "100")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[8])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col9Width", "150")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[9])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col10Width", "120")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[10])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col11Width", "150")));

			// moveColumn takes the current view index of model column N and moves it to the stored
			// position. Moves shift other columns, so applying them in ascending N, the same order
			// they were saved, matters. With defaults, model column 1 at view 1 moves from 1 to 1,
			// which changes nothing.
			columnModel.moveColumn(_table.convertColumnIndexToView(1),
					Integer.valueOf(props.getProperty(base + '.' + "col1Pos", "1")));
			columnModel.moveColumn(_table.convertColumnIndexToView(2),
					Integer.valueOf(props.getProperty(base + '.' + "col2Pos", "2")));
			columnModel.moveColumn(_table.convertColumnIndexToView(3),
					Integer.valueOf(props.getProperty(base + '.' + "col3Pos", "3")));
			columnModel.moveColumn(_table.convertColumnIndexToView(4),
					Integer.valueOf(props.getProperty(base + '.' + "col4Pos", "4")));
			columnModel.moveColumn(_table.convertColumnIndexToView(5),
					Integer.valueOf(props.getProperty(base + '.' + "col5Pos", "5")));
			columnModel.moveColumn(_table.convertColumnIndexToView(6),
					Integer.valueOf(props.getProperty(base + '.' + "col6Pos", "6")));
			columnModel.moveColumn(_table.convertColumnIndexToView(7),
					Integer.valueOf(props.getProperty(base + '.' + "col7Pos", "7")));
			columnModel.moveColumn(_table.convertColumnIndexToView(8),
					Integer.valueOf(props.getProperty(base + '.' + "col8Pos", "8")));
			columnModel.moveColumn(_table.convertColumnIndexToView(9),
					Integer.valueOf(props.getProperty(base + '.' + "col9Pos", "9")));
			columnModel.moveColumn(_table.convertColumnIndexToView(10),
					Integer.valueOf(props.getProperty(base + '.' + "col10Pos", "10")));
			columnModel.moveColumn(_table.convertColumnIndexToView(11),
					Integer.valueOf(props.getProperty(base + '.' + "col11Pos", "11")));
		} catch (Exception exc) {
		}
	}

	/**
	 * Restores the archive search inputs first, then column widths and order, then the search
	 * bar's own properties. As with the history frame, any exception ends the restore silently at
	 * that point.
	 */
	protected void restoreArchiveFrame() {
		Properties props = ProductSettings.getInstance().getProperties();
		String base = "sqlhistory.archiveframe";

		try {
			// parseBoolean yields true only for "true", ignoring case; a missing or any other
			// value leaves the case box unticked.
			String strCaseSensitivity = props.getProperty(base + '.' + "casesensitivity", "false");
			boolean casesensitivity = Boolean.parseBoolean(strCaseSensitivity);
			this.caseSensitiveBox.setSelected(casesensitivity);

			String searchvalue = props.getProperty(base + '.' + "searchvalue", "");
			this.searchField.setText(searchvalue);

			// One Calendar is reused for both dates; a missing or empty value sets the date box to
			// null instead of parsing.
			Calendar cal = Calendar.getInstance();

			String startdate = props.getProperty(base + '.' + "startdate");
			if (startdate != null && !startdate.equals("")) {
				cal.setTimeInMillis(Long.parseLong(startdate));
				this.startDateBox.setDate(cal.getTime());
			} else {
				this.startDateBox.setDate(null);
			}

			String enddate = props.getProperty(base + '.' + "enddate");
			if (enddate != null && !enddate.equals("")) {
				cal.setTimeInMillis(Long.parseLong(enddate));
				this.endDateBox.setDate(cal.getTime());
			} else {
				this.endDateBox.setDate(null);
			}

			// get tablecolumns for this panel
			TableColumnModel columnModel = archiveTable.getColumnModel();

			findColumn(columnModel, SqlHistory.COLUMN_NAMES[0])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col1Width", "125")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[1])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col2Width", "125")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[2])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col3Width", "140")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[3])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col4Width", "50")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[4])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col5Width", "500")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[5])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col6Width", "50")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[6])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col7Width", "100")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[7])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col8Width", "100")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[8])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col9Width", "150")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[9])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col10Width", "120")));
			findColumn(columnModel, SqlHistory.COLUMN_NAMES[10])
					.setPreferredWidth(Integer.valueOf(props.getProperty(base + '.' + "col11Width", "150")));

			columnModel.moveColumn(archiveTable.convertColumnIndexToView(1),
					Integer.valueOf(props.getProperty(base + '.' + "col1Pos", "1")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(2),
					Integer.valueOf(props.getProperty(base + '.' + "col2Pos", "2")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(3),
					Integer.valueOf(props.getProperty(base + '.' + "col3Pos", "3")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(4),
					Integer.valueOf(props.getProperty(base + '.' + "col4Pos", "4")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(5),
					Integer.valueOf(props.getProperty(base + '.' + "col5Pos", "5")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(6),
					Integer.valueOf(props.getProperty(base + '.' + "col6Pos", "6")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(7),
					Integer.valueOf(props.getProperty(base + '.' + "col7Pos", "7")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(8),
					Integer.valueOf(props.getProperty(base + '.' + "col8Pos", "8")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(9),
					Integer.valueOf(props.getProperty(base + '.' + "col9Pos", "9")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(10),
					Integer.valueOf(props.getProperty(base + '.' + "col10Pos", "10")));
			columnModel.moveColumn(archiveTable.convertColumnIndexToView(11),
					Integer.valueOf(props.getProperty(base + '.' + "col11Pos", "11")));

			// Comes last inside the try, so an earlier failure also skips the search bar's
			// settings; open() calls loadProperties again after this method.
			this.searchBar.loadProperties();
		} catch (Exception exc) {
		}
	}

	/**
	 * Dispatches on the event's command string. The archive commands move history rows into the
	 * archive, the clear commands delete, and previousPanelCommand toggles the preview; any string
	 * not listed is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(HistoryMenuBar.closeCommand)) {
			hideDialog();
		} else if (cmd.equals(HistoryMenuBar.clearAllCommand)) {
			clearHistory();
		} else if (cmd.equals(HistoryMenuBar.clearEntryCommand)) {
			deleteSelectedHistory();
		} else if (cmd.equals(HistoryMenuBar.archiveAllCommand)) {
			clearAllHistory();
		} else if (cmd.equals(HistoryMenuBar.archiveEntryCommand)) {
			deleteSelectedEntries();
		} else if (cmd.equals(HistoryMenuBar.clearArchiveCommand)) {
			clearAllArchive();
		} else if (cmd.equals(HistoryMenuBar.clearArchiveEntryCommand)) {
			deleteArchiveRows();
		} else if (cmd.equals(HistoryMenuBar.saveCommand)) {
			saveSelectedSql();
		} else if (cmd.equals(HistoryMenuBar.selectEntryCommand)) {
			// The plain select command inserts the SQL and leaves the dialog open; the next branch
			// inserts and then hides it.
			copySelectedSql();
		} else if (cmd.equals(HistoryMenuBar.selectEntryAndCloseCommand)) {
			copySelectedSql();
			hideDialog();
		} else if (cmd.equals(HistoryMenuBar.focusTopBottomCommand)) {
			// switch focus between top and bottom
			if (this._table.hasFocus())
				this.sqlEditor.requestFocus();
			else
				this._table.requestFocus();
		} else if (cmd.equals(HistoryMenuBar.findCommand)) {
			// Find, find-next and find-previous go to the editor's find support when the preview
			// editor has focus, and to the active table's panel otherwise.
			find();
		} else if (cmd.equals(HistoryMenuBar.findNextCommand)) {
			findNext();
		} else if (cmd.equals(HistoryMenuBar.findPreviousCommand)) {
			findPrevious();
		} else if (cmd.equals(HistoryMenuBar.previousPanelCommand)) {
			toggleSqlPreview();
		} else if (cmd.equals(HistoryMenuBar.focusMaxHistoryCommand)) {
			// The focus commands are passed to the search bar; the quick-filter one passes the
			// selected tab index along.
			expandSearchBar();
		} else if (cmd.equals(HistoryMenuBar.focusMaxEntryCommand)) {
			collapseSearchBar();
		} else if (cmd.equals(HistoryMenuBar.focusQuickFilterCommand)) {
			applySearchScope();
		} else if (cmd.equals(HistoryMenuBar.copyDiffCommand)) {
			// The event is passed along but compareSelectedRows only reads table selection and the
			// current tab.
			compareSelectedRows(e);
		} else if (cmd.equals(HistoryMenuBar.archiveSummaryCommand)) {
			showOptions();
		}
	}

	/**
	 * Updates the search-results label: when getItemByName finds no item under searchResultsTitle,
	 * a new item is created and added. Null colors fall back to the look-and-feel Panel defaults,
	 * so a plain message clears any earlier highlight colors.
	 */
	public void setStatusMessage(String message, Color bkgClr, Color fontClr) {
		if (this.statusBar != null) {
			LabelStatusBarItem item = (LabelStatusBarItem) this.statusBar.getItemByName(searchResultsTitle);
			if (item == null) {
				item = new LabelStatusBarItem(message);
				this.statusBar.add(item, "fix");
			}
			item.setText(message);
			if (bkgClr != null)
				item.setBackground(bkgClr);
			else
				item.setBackground((Color) UIManager.getDefaults().get("Panel.background"));
			if (fontClr != null)
				item.setForeground(fontClr);
			else
				item.setForeground((Color) UIManager.getDefaults().get("Panel.foreground"));
		}
	}

	/**
	 * Writes message in the default panel colors, so it also clears a highlight left by an earlier
	 * colored message.
	 */
	public void setStatusText(String message) {
		this.setStatusMessage(message, null, null);
	}

	/**
	 * Opens a copy-mode diff of two entries' SQL. It needs exactly two selected rows in the active
	 * tab, maps them to model rows, reads element 4 of each SqlHistory entry and labels the sides
	 * Copy1 and Copy2.
	 */
	private void compareSelectedRows(ActionEvent e) {
		/* The first thing we need to do is verify that the selected rows are only two */
		WorkspaceFrame owner = (WorkspaceFrame) this.getParent();
		int[] selectedRows = null;
		if (tabs.getSelectedIndex() == 0) {
			selectedRows = _table.getSelectedRows();
		} else if (tabs.getSelectedIndex() == 1) {
			selectedRows = archiveTable.getSelectedRows();
		} else {
			return;
		}

		// Any count other than two, whether zero, one or three rows, shows the "select only 2
		// rows" message instead.
		if (selectedRows.length == 2) {
			int index1 = selectedRows[0];
			int index2 = selectedRows[1];

			ArrayList<?> alEntry1 = null;
			ArrayList<?> alEntry2 = null;
			if (tabs.getSelectedIndex() == 0) {
				index1 = historyPane.getActualRowAt(index1);
				index2 = historyPane.getActualRowAt(index2);
				alEntry1 = SqlHistory.getEntry(index1);
				alEntry2 = SqlHistory.getEntry(index2);
			} else if (tabs.getSelectedIndex() == 1) {
				index1 = archivePane.getActualRowAt(index1);
				index2 = archivePane.getActualRowAt(index2);
				alEntry1 = SqlHistory.getArchiveEntry(index1);
				alEntry2 = SqlHistory.getArchiveEntry(index2);
			}

			// A failed cast or lookup in this block is only logged, so the user sees no diff and
			// no error dialog.
			try {
				String strSql1 = (String) alEntry1.get(4);
				String strSql2 = (String) alEntry2.get(4);

				DiffPanelView.openRequest(owner, (new StreamSource2(
						Messages.get("HistoryDialog.Label-Copy1", "Copy1"),
						Messages.get("HistoryDialog.Label-Copy2", "Copy2"), "text/plain", strSql1,
						strSql2)),

				DiffPanelView.MODE_COPY);

			} catch (Exception exc) {
				logger.logError(exc);
			}
		} else {
			DialogUtils.showMessageWithTitle(this,
					Messages.get("HistoryDialog.Msg-Select2Rows",
							"Please select only 2 rows to compare"),
					Messages.get("HistoryDialog.OptionPaneTitle-CopyCompare", "Copy Compare"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * The preview editor gets the NetBeans find dialog when it has focus; otherwise findIn runs
	 * against the current tab's table panel.
	 */
	private void find() {
		if (this.sqlEditor.hasFocus()) {
			SqlEditorPane2 sqlEditor = this.sqlEditor;
			FindDialogSupport.showFindDialog(sqlEditor);
		} else {
			this.findIn(this);
		}
	}

	/**
	 * The false flag searches forward in the editor; findPrevious below passes true to search
	 * backward.
	 */
	private void findNext() {
		if (this.sqlEditor.hasFocus()) {
			SqlEditorPane2 sqlEditor = this.sqlEditor;
			FindDialogSupport.find(sqlEditor, false);
		} else {
			this.findNextIn(this);
		}
	}

	private void findPrevious() {
		if (this.sqlEditor.hasFocus()) {
			SqlEditorPane2 sqlEditor = this.sqlEditor;
			FindDialogSupport.find(sqlEditor, true);
		} else {
			this.findPreviousIn(this);
		}
	}

	/**
	 * Index 0 calls copySelected on the history panel and index 1 on the archive panel; any other
	 * index returns false.
	 */
	public boolean findIn(Window dialogRef) {
		if (this.tabs.getSelectedIndex() == 0) {
			return this.historyPane.copySelected(dialogRef);
		} else if (this.tabs.getSelectedIndex() == 1) {
			return this.archivePane.copySelected(dialogRef);
		} else {
			return false;
		}
	}

	/**
	 * For the history tab this calls copyWithHeader, while the archive tab uses copySelected as
	 * findIn does.
	 */
	public boolean findNextIn(JDialog dialogRef) {
		if (this.tabs.getSelectedIndex() == 0) {
			return this.historyPane.copyWithHeader(dialogRef);
		} else if (this.tabs.getSelectedIndex() == 1) {
			return this.archivePane.copySelected(dialogRef);
		} else {
			return false;
		}
	}

	/**
	 * For the history tab this calls copyAll; the archive tab again uses copySelected.
	 */
	public boolean findPreviousIn(JDialog dialogRef) {
		if (this.tabs.getSelectedIndex() == 0) {
			return this.historyPane.copyAll(dialogRef);
		} else if (this.tabs.getSelectedIndex() == 1) {
			return this.archivePane.copySelected(dialogRef);
		} else {
			return false;
		}
	}

	/**
	 * Goes through the overridden setVisible, so hiding also saves state unless showing is
	 * suppressed.
	 */
	public void hideDialog() {
		setVisible(false);
	}

	/**
	 * Deletes the selected history rows one at a time. getSelectedRows returns ascending view
	 * indices, and each later index is lowered by the number already deleted: for [2, 5, 7] it
	 * deletes at 2, then 5 becomes 4, then 7 becomes 5. Saves and reloads afterwards.
	 */
	public void deleteSelectedHistory() {
		int[] selectedRows = this._table.getSelectedRows();
		if (selectedRows.length <= 0)
			return;

		for (int a = 0; a < selectedRows.length; a++) {
			SqlHistory.deleteEntry(historyPane.getActualRowAt(selectedRows[a]));
			if (a < selectedRows.length - 1)
				selectedRows[a + 1] -= (a + 1);
		}

		saveAllState();
		initialize();
	}

	/**
	 * Deletes every history entry, saves and reloads, then empties the preview because initialize
	 * finds no row to show.
	 */
	public void clearHistory() {
		SqlHistory.deleteAllEntries();
		saveAllState();
		initialize();

		sqlEditor.setText("");
	}

	/**
	 * Moves each selected history row into the archive through SqlHistory.archiveEntry, using the
	 * same index adjustment as deleteSelectedHistory, then saves and reloads the history table.
	 */
	public void deleteSelectedEntries() {
		int[] selectedRows = this._table.getSelectedRows();
		if (selectedRows.length <= 0)
			return;

		for (int a = 0; a < selectedRows.length; a++) {
			SqlHistory.archiveEntry(historyPane.getActualRowAt(selectedRows[a]));
			if (a < selectedRows.length - 1)
				selectedRows[a + 1] -= (a + 1);
		}

		saveAllState();
		initialize();
	}

	/**
	 * Moves every history entry into the archive, saves and reloads, then empties the preview.
	 */
	public void clearAllHistory() {
		SqlHistory.archiveAllEntries();
		saveAllState();
		initialize();

		sqlEditor.setText("");
	}

	/**
	 * Deletes selected archive rows with the same index shifting as the history methods, then
	 * saves and reloads only the archive table.
	 */
	public void deleteArchiveRows() {
		int[] selectedRows = this.archiveTable.getSelectedRows();
		if (selectedRows.length < 0)
			return;

		for (int a = 0; a < selectedRows.length; a++) {
			SqlHistory.deleteArchiveEntry(archivePane.getActualRowAt(selectedRows[a]));
			if (a < selectedRows.length - 1)
				selectedRows[a + 1] -= (a + 1);
		}

		saveAllState();
		reloadArchive();
	}

	/**
	 * Deletes every archive entry, saves, reloads the archive table and empties the preview.
	 */
	public void clearAllArchive() {
		SqlHistory.deleteAllArchiveEntries();
		saveAllState();
		reloadArchive();

		sqlEditor.setText("");
	}

	/**
	 * Inserts the joined SQL of the selected rows into the active document when it is a QueryPanel
	 * or an ResultsTextView. Other documents get nothing, though selectedSql is still updated. With
	 * nothing selected, nothing happens.
	 */
	public void copySelectedSql() {
		LogTableModel ltm = null;
		JTable table = null;
		DataTablePanel pane = null;
		// Tab index 0 selects the history table, panel and model, index 1 the archive ones; any
		// other index returns without doing anything.
		if (this.tabs.getSelectedIndex() == 0) {
			table = this._table;
			pane = this.historyPane;
			ltm = SqlHistory.getHistoryModel();
		} else if (this.tabs.getSelectedIndex() == 1) {
			table = this.archiveTable;
			pane = this.archivePane;
			ltm = SqlHistory.getArchiveModel();
		} else {
			return;
		}
		int[] selectedRows = table.getSelectedRows();

		if (selectedRows == null || selectedRows.length < 1)
			return;

		// Builds the joined, separator-terminated text from the selected rows and keeps it in
		// selectedSql before inserting it.
		this.selectedSql = this.selectedSqlText(table, pane, ltm);
		CPanelView panelView = owner.getActiveDocument();
		if (panelView != null) {
			if (panelView instanceof QueryPanel) {
				QueryPanel currentPanel = (QueryPanel) panelView;
				currentPanel.insertText(this.selectedSql);
				panelView.requestFocus();
			} else if (panelView instanceof ResultsTextView) {
				ResultsTextView _src = (ResultsTextView) panelView;
				_src.insertText(this.selectedSql);
				_src.requestFocus();
			}
		}
	}

	/**
	 * Sets the owner, restores both frames and the search bar, then shows the dialog;
	 * setVisible(true) runs initialize, which restores both frames a second time.
	 */
	public void open(WorkspaceFrame owner) {
		this.owner = owner;

		restoreHistoryFrame();
		restoreArchiveFrame();
		this.searchBar.loadProperties();

		setVisible(true);
	}

	/**
	 * Saves the history frame and search bar settings and persists them before the base class
	 * closes the dialog.
	 */
	@Override
	public void close() {
		this.saveHistoryFrame();
		this.searchBar.saveProperties();

		ProductSettings.getInstance();
		ProductSettings.saveSettings();

		super.close();
	}

	/**
	 * Saves SQL from the current tab to a file: the selected rows, or every row when nothing is
	 * selected. Any other tab index returns.
	 */
	public void saveSelectedSql() {
		LogTableModel ltm = null;
		JTable table = null;
		DataTablePanel pane = null;
		if (this.tabs.getSelectedIndex() == 0) {
			table = this._table;
			pane = this.historyPane;
			ltm = SqlHistory.getHistoryModel();
		} else if (this.tabs.getSelectedIndex() == 1) {
			table = this.archiveTable;
			pane = this.archivePane;
			ltm = SqlHistory.getArchiveModel();
		} else {
			return;
		}
		int[] selectedRows = table.getSelectedRows();

		if (selectedRows == null || selectedRows.length < 1) {
			// if no rows selected, get whole list of sql
			this.selectedSql = this.allSqlText(table, ltm);
		} else {
			this.selectedSql = this.selectedSqlText(table, pane, ltm);
		}

		if (this.selectedSql != null) {
			this.saveSqlToFile(this.selectedSql);
		}
	}

	/**
	 * Opens an ArchiveSummaryDialog for this dialog and shows it.
	 */
	private void showOptions() {
		ArchiveSummaryDialog optionsDlg = new ArchiveSummaryDialog(this);
		optionsDlg.setVisible(true);
	}

	/**
	 * Returns whether the text, after trimming surrounding whitespace, ends with the separator;
	 * null text gives false. For example, "select 1\nGO  " counts as ending with "GO".
	 */
	private boolean endsWithSeparator(String sql, String separator) {
		boolean result = false;
		if (sql != null) {
			result = sql.trim().endsWith(separator);
		}
		return result;
	}

	/**
	 * Joins the SQL of the selected rows using the "scripts.statementseparator" setting, "GO" by
	 * default. Rows "select 1" and "select 2 GO" become "\nselect 1\nGO\n\nselect 2 GO\n". With no
	 * rows selected the result is "\nGO\n".
	 */
	private String selectedSqlText(JTable table, DataTablePanel pane, LogTableModel ltm) {
		final String separator = ProductSettings.getInstance().getProperties()
				.getProperty("scripts.statementseparator", "GO");
		int[] selectedRows = table.getSelectedRows();
		this.selectedSql = "";
		for (int i = 0; i < selectedRows.length; i++) {
			// Maps the view row through the panel before reading column 4 of the model, so sorted
			// or filtered tables still yield the right statement.
			int index = pane.getActualRowAt(selectedRows[i]);
			this.selectedSql += ((String) ltm.getValueAt(index, 4)).trim();
			// After a trimmed row is appended, the accumulated text ends with that row, so this
			// tests whether the row already ends with the separator; only rows that do not get a
			// separator line added.
			if (!endsWithSeparator(this.selectedSql, separator)) {
				this.selectedSql += "\n" + separator + "\n\n";
			} else {
				this.selectedSql += "\n\n";
			}
		}

		// Trimming and adding a leading newline normalise the text, and the final check makes sure
		// it ends with exactly one separator followed by a newline.
		this.selectedSql = "\n" + this.selectedSql.trim();
		if (endsWithSeparator(this.selectedSql, separator)) {
			this.selectedSql += '\n';
		} else {
			this.selectedSql += separator + '\n';
		}
		return this.selectedSql;
	}

	/**
	 * Same assembly as selectedSqlText, over model rows 0 up to the table's row count, reading
	 * column 4.
	 */
	private String allSqlText(JTable table, LogTableModel ltm) {
		final String separator = ProductSettings.getInstance().getProperties()
				.getProperty("scripts.statementseparator", "GO");
		int rowCount = table.getRowCount();
		this.selectedSql = "";
		// Reads model rows 0 to rowCount-1 directly without getActualRowAt, so statements come out
		// in model order rather than the table's sorted order.
		for (int i = 0; i < rowCount; i++) {
			this.selectedSql += ((String) ltm.getValueAt(i, 4)).trim();
			if (!endsWithSeparator(this.selectedSql, separator)) {
				this.selectedSql += "\n" + separator + "\n\n";
			} else {
				this.selectedSql += "\n\n";
			}
		}

		this.selectedSql = "\n" + this.selectedSql.trim();
		if (endsWithSeparator(this.selectedSql, separator)) {
			this.selectedSql += '\n';
		} else {
			this.selectedSql += separator + '\n';
		}
		return this.selectedSql;
	}

	/**
	 * Asks for a target file with the SQL file filters installed, confirms any overwrite, creates
	 * a new file when needed, then writes using the encoding of the filter chosen at approval.
	 */
	private void saveSqlToFile(String strSql) {
		JFileChooser chooser = new JFileChooser();
		FileFilter[] filters = SqlFileFilter.createFilters();

		// try and get default encoding
		String strDefaultEncoding = null;

		EncodedFileFilter defaultFilter = null;
		if (filters != null) {
			for (int i = 0; i < filters.length; i++) {
				// Null entries in the filter array are skipped; every other filter is added to the
				// chooser.
				if (filters[i] != null) {
					// set the filters on the jfilechooser
					chooser.addChoosableFileFilter(filters[i]);

					if (filters[i] instanceof EncodedFileFilter) {
						String strEncoding = ((EncodedFileFilter) filters[i]).getEncoding();
						// try and set the default filter

						if (strEncoding.equals(strDefaultEncoding)) {
							// try and set default encoding
							defaultFilter = (EncodedFileFilter) filters[i];
						} else if (i == 0) {
							// remember the first filter in case we
							// don't have a match w/ the default enc
							defaultFilter = (EncodedFileFilter) filters[i];
						}
					}
				}
			}
		}

		// When a default filter was chosen it is preselected; otherwise the chooser keeps its own
		// default filter.
		if (defaultFilter != null) {
			// try and set the default filter
			chooser.setFileFilter(defaultFilter);
		}

		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Only the approve result continues; cancel or closing the chooser leaves without writing
		// anything.
		if (chooser.showDialog(this, Messages.get("HistoryDialog.Btn-SaveAs", "Save As")) == JFileChooser.APPROVE_OPTION) {
			File targetFile = chooser.getSelectedFile();

			// if selected, then try and write the file
			if (targetFile.exists()) {
				// query whether to overwrite the file
				int option = DialogUtils.showOptionDialog(this,
						Messages.get("HistoryDialog.Msg-OverwriteFile","This file already exists. Do you want to overwrite it?"),
						Messages.get("HistoryDialog.OptionPaneTitle-Overwrite", "Overwrite"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (option != JOptionPane.YES_OPTION) {
					return;
				}
			} else {
				// try and create the new file...
				try {
					// Creating the file first lets writeSqlFile's canWrite check pass for a new
					// path, since canWrite returns false for a file that does not exist.
					targetFile.createNewFile();
				} catch (Exception ex) {
					DialogUtils.showMessageWithTitle(this,
							Messages.get("HistoryDialog.Msg-FailedToCreateNew",
									"Failed to create new file."),
							Messages.get("HistoryDialog.OptionPaneTitle-NewFile",
									"New File"), JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			}

			// The encoding comes from whichever filter is active when the user approves; a filter
			// that is not an EncodedFileFilter leaves it null, which means the default encoding.
			FileFilter filter = chooser.getFileFilter();
			String strEncoding = null;

			if (filter instanceof EncodedFileFilter) {
				strEncoding = ((EncodedFileFilter) filter).getEncoding();
			}

			this.writeSqlFile(targetFile, strEncoding, strSql);
		}
	}

	/**
	 * Refuses read-only targets with a warning, then writes the whole text in one call.
	 * FileOutputStream truncates the existing file, and any I/O failure shows a "Failed to save"
	 * message.
	 */
	private void writeSqlFile(File file, String strEncoding, String strText) {
		FileOutputStream fos;
		OutputStreamWriter osw;

		if (!file.canWrite()) {
			DialogUtils.showMessageWithTitle(this,
					Messages.getFormatted("HistoryDialog.Msg-AccessDenied",
							"The file '{0}' is read-only.  "
							+ "Access was denied", file.getAbsolutePath()),
					Messages.get("HistoryDialog.OptionPaneTitle-AccessDenied",
							"Access Denied"), JOptionPane.WARNING_MESSAGE);
			return;
		}

		if (strEncoding == null) {
			// In cases where there was no encoding filter matching,
			// the encoding is set to empty string and so the writer
			// uses the default encoding
			strEncoding = "";
		}

		try {
			fos = new FileOutputStream(file);
			osw = null;

			try {
				// An empty encoding name uses the platform default charset, and an unknown name
				// falls back to it after printing the stack trace.
				if (strEncoding.length() < 1) {
					osw = new OutputStreamWriter(fos);
				} else {
					osw = new OutputStreamWriter(fos, strEncoding);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

				// Something bad happened with the provided encoding
				// name, so fall back to the default encoding
				osw = new OutputStreamWriter(fos);
			}

			// Closing the writer flushes its buffered characters into the file stream and closes
			// that stream too.
			osw.write(strText);
			osw.close();
			fos.flush();
			fos.close();
		} catch (Exception e) {
			DialogUtils.showMessageWithTitle(this,
					Messages.getFormatted("HistoryDialog.Msg-FailedToSave",
							"Failed to save '{0}'.", file.getAbsolutePath()),
					Messages.get("HistoryDialog.OptionPaneTitle-Save", "Save"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Showing re-adds previewPanel as the second pane and restores the remembered divider. Hiding
	 * remembers the divider, moves it to the full height and removes pane 1. validate then re-lays
	 * out the dialog.
	 */
	public void toggleSqlPreview() {
		if (!this.previewVisible) {
			// Next line adds SQL preview panel to split pane
			this.splitPane.addPane(this.previewPanel);
			this.splitPane.setDividerLocation(0, this.dividerLocation);
			this.previewVisible = true;
		} else {
			this.dividerLocation = this.splitPane.getDividerLocation();
			this.splitPane.setDividerLocation(0, this.splitPane.getHeight());
			this.splitPane.removePane(1);
			this.previewVisible = false;
		}
		this.validate();
	}

	/**
	 * Passes the request to the search bar's focusMaxHistory.
	 */
	private void expandSearchBar() {
		this.searchBar.focusMaxHistory();
	}

	/**
	 * Passes the request to the search bar's focusMaxStatements.
	 */
	private void collapseSearchBar() {
		this.searchBar.focusMaxStatements();
	}

	/**
	 * Passes the selected tab index so the search bar can focus the filter of the matching table.
	 */
	private void applySearchScope() {
		this.searchBar.focusFilter(this.tabs.getSelectedIndex());
	}

	/**
	 * Binds Enter, while the table has focus, to select-and-close, which takes the place of the
	 * table's default Enter handling. It also adds the preview selection listener and sets
	 * starting widths and renderers; restore later overwrites these widths with saved or default
	 * values.
	 */
	private void configureTable(JTable table, DataTablePanel pane, LogTableModel ltm) {
		table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				HistoryMenuBar.selectEntryAndCloseCommand);
		table.getActionMap().put(HistoryMenuBar.selectEntryAndCloseCommand,
				new ForwardingAction(this,
				HistoryMenuBar.selectEntryAndCloseCommand));
		table.getSelectionModel().addListSelectionListener(
				new HistoryDialogTableSelectionListener(this, table, pane, ltm));

		TableColumnModel columnModel = table.getColumnModel();
		TableColumn col = null;
		// The first two columns get date-time renderers and the eleventh a number renderer; the
		// columns are found by header, so they are matched whatever their position.
		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[0]);
		col.setPreferredWidth(165);
		col.setCellRenderer(new DateTimeCellRenderer());

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[1]);
		col.setPreferredWidth(165);
		col.setCellRenderer(new DateTimeCellRenderer());

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[2]);
		col.setPreferredWidth(140);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[3]);
		col.setPreferredWidth(50);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[4]);
		col.setPreferredWidth(500);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[5]);
		col.setPreferredWidth(50);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[6]);
		col.setPreferredWidth(120);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[7]);
		col.setPreferredWidth(120);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[8]);
		col.setPreferredWidth(150);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[9]);
		col.setPreferredWidth(120);

		col = findColumn(columnModel, SqlHistory.COLUMN_NAMES[10]);
		col.setPreferredWidth(150);
		col.setCellRenderer(new NumberCellRenderer());
	}

	/**
	 * Displays the SQL of table.getSelectedRow(), the first selected row, reading column 4 for the
	 * text and column 2 for the key that selects the editor's SQL dialect.
	 */
	public void showSelectedSql(JTable table, DataTablePanel pane, LogTableModel ltm) {
		// displays the sql of the selected row in the bottom panel
		int selectedRow = table.getSelectedRow();
		String strSql = null;
		String key = null;
		if (selectedRow > -1) {
			int modelRow = pane.getActualRowAt(selectedRow);
			strSql = (String) ltm.getValueAt(modelRow, 4);
			key = (String) ltm.getValueAt(modelRow, 2);

			// A new editor is built only when the key changes, since its MIME type comes from
			// ConnectionProfile.fromDisplayName(key); rows with the same key reuse the current
			// editor.
			if (this.lastEditorKey == null || !this.lastEditorKey.equals(key)) {
				this.lastEditorKey = key;

				this.sqlEditor = PaneFactory
						.createNBEditorPane(SQLStdKit.getMimeType(ConnectionProfile.fromDisplayName(key)), true);
				sqlEditor.buildContextMenu();
				Utilities.getEditorUI(sqlEditor).setLineNumberEnabled(true);

				if (sqlEditor.getUI() instanceof BaseTextUI) {
					editorComponent = Utilities.getEditorUI(sqlEditor).getExtComponent();
				} else {
					editorComponent = sqlEditor;
				}

				// Swaps the old editor out of previewPanel for the new component and validates the
				// panel so the change shows at once.
				previewPanel.removeAll();
				previewPanel.add(editorComponent, BorderLayout.CENTER);
				previewPanel.validate();
			}

			// Setting the caret to 0 scrolls the preview to the start of the statement instead of
			// leaving it at the end of the inserted text.
			sqlEditor.setText(strSql);
			sqlEditor.setCaretPosition(0);
		} else {
			// With no row selected the preview is emptied, and the caret is reset to 0 as well.
			sqlEditor.setText("");
			sqlEditor.setCaretPosition(0);
		}

	}

	/**
	 * Chooses the table, panel and model for the current tab and shows that table's selected SQL;
	 * any tab index other than 0 or 1 leaves the preview unchanged.
	 */
	public void refreshPreview() {
		LogTableModel ltm = null;
		JTable table = null;
		DataTablePanel pane = null;
		if (this.tabs.getSelectedIndex() == 0) {
			table = this._table;
			pane = this.historyPane;
			ltm = SqlHistory.getHistoryModel();
		} else if (this.tabs.getSelectedIndex() == 1) {
			table = this.archiveTable;
			pane = this.archivePane;
			ltm = SqlHistory.getArchiveModel();
		} else {
			return;
		}

		this.showSelectedSql(table, pane, ltm);
	}

	/**
	 * Stores the flag that setVisible checks before running initialize or saveAllState.
	 */
	public void setSuppressShow(boolean suppressShow) {
		this.suppressShow = suppressShow;
	}

	/**
	 * Queued on the event thread, so search() can call this before starting its worker thread.
	 */
	public void updateSearchUi(boolean enabled) {
		SwingUtilities.invokeLater(new SetControlsEnabledTask(this, enabled));
	}

	public DataTablePanel getHistoryPane() {
		return historyPane;
	}

	public ProgressStatusBarItem getProgressItem() {
		return progressItem;
	}

	/**
	 * On the normal path, showing runs initialize and hiding runs saveAllState before the base
	 * call, and the divider is then set from dividerLocation. When suppressed or not allowed, the
	 * dialog is shown whatever the argument, with no reload or save.
	 */
	@Override
	public void setVisible(boolean visible) {
		if (!suppressShow && visibleAllowed) {
			if (visible) {
				initialize();
			} else {
				saveAllState();
			}
			super.setVisible(visible);
			this.splitPane.setRelativeDividerLocation(this.dividerLocation);
		} else {
			super.setVisible(true);
		}
	}
}
