/*
 * A tabbed panel that shows three views of a database server: system statistics, configuration
 * parameters and error logs. Each constructor gets its connection in a different way and then runs
 * init, which builds the three table panels, applies the stored column layouts, adds the tabs and
 * loads them. focusRow fetches the data for one tab index and pushes it into that tab's model.
 * onTabChanged rebuilds the toolbar for the visible tab. The tab order set in initComponents must
 * match the TAB_ constants.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class InstanceManagerPanel extends RefreshablePanel {
	public static final int TAB_SUMMARY = 0;
	public static final int TAB_PARAMETERS = 1;
	public static final int TAB_ERRORLOG = 2;
	/**
	 * Shared by every instance and left empty here; getTabInfos hands out this same array.
	 */
	private static TableSpec2[] tabInfos = new TableSpec2[0];
	private static final String FIND_ACTION = "FIND";
	private static final String FIND_NEXT_ACTION = "FIND_NEXT";
	private static final String EDIT_PARAM_ACTION = "EDIT_PARAM";
	/**
	 * Top entry of the log combo; when it is selected, focusRow reads log 0.
	 */
	private static final String NONE_ITEM = UiStrings.DEFAULT_ITEM;
	/**
	 * The models start with a null list and are filled by focusRow; logModel stays null until
	 * initData picks its class from the server version.
	 */
	private MssqlSummaryModel summaryModel = new MssqlSummaryModel(null);
	private JTable summaryTable = null;
	private DataTablePanel summaryPanel = null;
	private FilterableTableField summaryHelper = null;
	private ColumnHeaderState summaryBinding = null;
	private ConfigurationTableModel parameterModel = new ConfigurationTableModel(null);
	private JTable parameterTable = null;
	private DataTablePanel parameterPanel = null;
	private FilterableTableField parameterHelper = null;
	private ColumnHeaderState parameterBinding = null;
	private ListTableModel logModel = null;
	private DataTablePanel logPanel = null;
	private JTable logTable = null;
	private FilterableTableField logHelper = null;
	/**
	 * Kept in a field so refreshInstances can detach and re-attach the same listener object.
	 */
	private ItemListener instanceSelectionListener;
	private ColumnHeaderState logBinding = null;
	private ButtonToolBar toolBar;
	private StrictComboBox instanceCombo;

	/**
	 * Opens a connection from the profile before the panel is built.
	 */
	public InstanceManagerPanel(ConnectionProfile info) {
		this.toolBar = this.getToolBar();
		this.instanceCombo = this.getInstanceCombo();
		this.openConnection(info);
		this.init();
	}

	public InstanceManagerPanel(ConnectionProfile info, Connection con) {
		this.toolBar = this.getToolBar();
		this.instanceCombo = this.getInstanceCombo();
		this.attach(info, con);
		this.init();
	}

	/**
	 * Shares the given connection; createSpid is passed through to attachShared.
	 */
	public InstanceManagerPanel(ConnectionProfile info, Connection con, boolean createSpid) {
		this.toolBar = this.getToolBar();
		this.instanceCombo = this.getInstanceCombo();
		this.attachShared(info, con, createSpid);
		this.init();
	}

	/**
	 * Order matters: initData creates the column bindings that loadSettings uses, and
	 * initComponents needs the tables from initData before it can add the tabs. refreshAll comes
	 * last, once every tab exists.
	 */
	private void init() {
		this.initListeners();
		this.initData();
		this.loadSettings();
		this.initComponents();
		this.loadSettings();
		this.refreshAll();
	}

	public static TableSpec2[] getTabInfos() {
		return tabInfos;
	}

	/**
	 * Passes its flags to the superclass, then stores the column layouts and closes the
	 * connection, and always returns CLOSE.
	 */
	public int queryState(boolean isMaximized, boolean containsCaret, boolean canSave) {
		super.queryState(isMaximized, containsCaret, canSave);
		this.saveSettings();
		this.closeConnection();
		return CLOSE;
	}

	/**
	 * Reloads tabs 0 to 2 in TAB_ constant order.
	 */
	protected void refreshAllTabs() {
		this.refreshRow(0);
		this.refreshRow(1);
		this.refreshRow(2);
	}

	/**
	 * This is 3 once initComponents has added the tabs.
	 */
	public int countRows() {
		return tabs.getTabCount();
	}

	private void refreshInstances() {
		this.getInstanceCombo();
		String selection = this.instanceCombo.getSelectedString();
		// The listener is detached while the combo is emptied and refilled, so those changes do
		// not reach it; it is re-attached at the end.
		this.instanceCombo.removeItemListener(this.instanceSelectionListener);
		this.instanceCombo.removeAllItems();
		this.instanceCombo.addItem(NONE_ITEM);
		// Each log entry adds its errorCode as a string, after the none item.
		Iterator iterator = ((ArrayList<MessageInfo>) ErrorLogReader.listErrorLogs(this.profile, this._conn)).iterator();

		while (iterator.hasNext()) {
			MessageInfo rec = (MessageInfo) iterator.next();
			this.instanceCombo.addItem(String.valueOf(rec.errorCode));
		}

		// Restores the previous choice. If that choice is no longer listed, the selected index is
		// negative and the none item is chosen.
		this.instanceCombo.setSelectedItem(selection);
		if (this.instanceCombo.getSelectedIndex() < 0) {
			this.instanceCombo.setSelectedItem(NONE_ITEM);
		}

		this.instanceCombo.addItemListener(this.instanceSelectionListener);
	}

	/**
	 * Loads one tab by index and times the query with a PerformanceTimer that prints the given
	 * label. senderID is not read here, and any index other than the three TAB_ constants does
	 * nothing.
	 */
	public void focusRow(int rowIndex, boolean senderID) {
		ArrayList result;
		PerformanceTimer log;
		if (rowIndex == TAB_SUMMARY) {
			log = new PerformanceTimer(verbose);
			log.start();
			result = ServerInfoQueries.getSystemStatistics(this.profile, this._conn);
			log.stop();
			log.print("InstanceManager :: ExtractInstance.getInstanceSummary()");
			this.summaryModel.setList(result);
		} else if (rowIndex == TAB_PARAMETERS) {
			log = new PerformanceTimer(verbose);
			log.start();
			result = DbConfigQueries.getServerConfig(this.profile, this._conn);
			log.stop();
			log.print("InstanceManager :: ExtractServerParameters.getSystemParameters()");
			this.parameterModel.setList(result);
		} else if (rowIndex == TAB_ERRORLOG) {
			log = new PerformanceTimer(verbose);
			log.start();
			// The log list is rebuilt first, so the selection read next matches the server's
			// current logs.
			this.refreshInstances();
			String selection = this.instanceCombo.getSelectedString();
			// For example, selecting "3" reads log 3, while the none item or no selection reads
			// log 0.
			int instance = 0;
			if (selection != null && !selection.equals(NONE_ITEM)) {
				instance = Integer.valueOf(selection);
			}

			result = ErrorLogReader.readErrorLog(this.profile, this._conn, instance);
			log.stop();
			log.print("InstanceManager :: ExtractErrorLog.getErrorLogs()");
			this.logModel.setList(result);
		}

	}

	protected void initData() {
		String logFileId = "dbatools.sqlserver.instance.table.errorlog";
		// Servers at or below VERSION_8_0_B get the older log model and a separate settings key,
		// so each log format keeps its own column layout.
		if (this.profile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
			this.logModel = new ErrorLogTableModel2000(null);
			logFileId = "dbatools.sqlserver.instance.table.errorlog.2k";
		} else {
			this.logModel = new ErrorLogTableModel(null);
		}

		// Each panel is built the same way: wrap the model, take its table and filter helper, then
		// bind the quick filter to that pair.
		this.logPanel = DataTablePanel.create(this.logModel, true,
				this.logModel.getColumnModel());
		this.logTable = this.logPanel.getMainTable();
		this.logHelper = this.logPanel.getModelBundle();
		this.bindQuickFilter(this.logTable, this.logHelper);
		this.summaryPanel = DataTablePanel.create(this.summaryModel, true,
				this.summaryModel.getColumnModel());
		this.summaryTable = this.summaryPanel.getMainTable();
		this.summaryHelper = this.summaryPanel.getModelBundle();
		this.bindQuickFilter(this.summaryTable, this.summaryHelper);
		this.parameterPanel = DataTablePanel.create(this.parameterModel, true,
				this.parameterModel.getColumnModel());
		this.parameterTable = this.parameterPanel.getMainTable();
		this.parameterHelper = this.parameterPanel.getModelBundle();
		this.bindQuickFilter(this.parameterTable, this.parameterHelper);
		TableRenderers.installNumericRenderers(this.summaryPanel);
		TableRenderers.installNumericRenderers(this.parameterPanel);
		TableRenderers.installNumericRenderers(this.logPanel);
		// Each binding ties a settings key to one panel's column header, for loadSettings and
		// saveSettings.
		this.summaryBinding = new ColumnHeaderState(
				"dbatools.sqlserver.instance.table.summary", this.summaryPanel);
		this.parameterBinding = new ColumnHeaderState(
				"dbatools.sqlserver.instance.table.parameter",
				this.parameterPanel);
		this.logBinding = new ColumnHeaderState(logFileId, this.logPanel);
	}

	protected void initComponents() {
		this.instanceSelectionListener = new CheckboxModeListener(this);
		this.instanceCombo.addItemListener(this.instanceSelectionListener);
		// These keys work while any child has focus.
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"),
				"refresh");
		this.getActionMap().put("refresh", new RefreshAllAction(this));
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false),
				"find");
		this.getActionMap().put("find", new FindAction(this));
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"),
				"findnext");
		this.getActionMap().put("findnext", new FindNextAction2(this));
		this.addToolBarButtons(false);
		this.summaryTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.summaryPanel.getViewport().setBackground(Color.WHITE);
		// Tabs must be added in the order summary, parameters, log, so that their indexes equal
		// TAB_SUMMARY, TAB_PARAMETERS and TAB_ERRORLOG.
		this.tabs.addTab(UiStrings.TAB_GENERAL, EditorResources.getIcon("TAB_GENERAL"),
				this.summaryPanel);
		// The edit item goes only on the parameters table and sends the EDIT_PARAM command to
		// actionPerformed.
		WrappingPopupMenu popupMenu = new WrappingPopupMenu();
		AcceleratedMenuItem editItem = new AcceleratedMenuItem(UiStrings.EDIT_PARAMETER,
				EditorResources.getIcon("MENU_EDIT_PARAMETER"), this,
				"EDIT_PARAM");
		popupMenu.add(editItem);
		this.parameterTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.parameterPanel.getViewport().setBackground(Color.WHITE);
		this.parameterPanel.addPopupMenu(popupMenu);
		this.tabs.addTab(UiStrings.TAB_PARAMETERS,
				EditorResources.getIcon("TAB_CONTROLFILE_PARAM"),
				this.parameterPanel);
		this.logTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.logPanel.getViewport().setBackground(Color.WHITE);
		this.tabs.addTab(UiStrings.TAB_SQL_SERVER_LOGS, EditorResources.getIcon("TAB_DBA_SQLSERVERLOGS"), this.logPanel);
		this.setLayout(new BorderLayout());
		this.add(this.toolBar, "North");
		this.add(this.tabs, "Center");
	}

	/**
	 * Lazy getter that returns the same toolbar on every call; instanceCombo's getter works the
	 * same way.
	 */
	private ButtonToolBar getToolBar() {
		if (this.toolBar == null) {
			this.toolBar = new ButtonToolBar();
		}

		return this.toolBar;
	}

	private StrictComboBox getInstanceCombo() {
		if (this.instanceCombo == null) {
			this.instanceCombo = new StrictComboBox();
		}

		return this.instanceCombo;
	}

	/**
	 * onTabChanged runs once to fill the toolbar for the current tab; the change listener then
	 * handles later tab switches.
	 */
	private void initListeners() {
		this.onTabChanged();
		this.tabs.addChangeListener(new ChangeListenerAdapter(this));
	}

	/**
	 * Clears and rebuilds the toolbar for the selected tab. Only the parameters tab gets the edit
	 * button, and only the log tab gets the log selector. revalidate and repaint are needed
	 * because the components change after layout.
	 */
	final void onTabChanged() {
		int selectedIndex = this.tabs.getSelectedIndex();
		this.getToolBar().removeAll();
		if (selectedIndex == TAB_SUMMARY) {
			this.addToolBarButtons(false);
			this.addFilterToolbar(this.summaryHelper, this.getToolBar());
		} else if (selectedIndex == TAB_PARAMETERS) {
			this.addToolBarButtons(true);
			this.addFilterToolbar(this.parameterHelper, this.getToolBar());
		} else if (selectedIndex == TAB_ERRORLOG) {
			this.addToolBarButtons(false);
			this.addInstanceSelector();
			this.addFilterToolbar(this.logHelper, this.getToolBar());
		}

		this.toolBar.revalidate();
		this.toolBar.repaint();
	}

	/**
	 * Adds refresh, reconnect and copy-header buttons, a separator, then FIND and FIND_NEXT
	 * buttons whose commands come back to actionPerformed; showEdit also adds EDIT_PARAM.
	 */
	private void addToolBarButtons(boolean showEdit) {
		this.toolBar.add(this.getRefreshButton());
		this.toolBar.add(this.getReconnectButton());
		this.toolBar.add(this.getCopyHeaderButton());
		this.toolBar.addSeparator();
		ShortcutButton button = new ShortcutButton(EditorResources.getIcon("MENU_FIND"), "FIND", this,
				UiStrings.FIND);
		this.toolBar.add(button);
		button = new ShortcutButton(EditorResources.getIcon("MENU_FIND_NEXT"), "FIND_NEXT", this,
				UiStrings.FIND_NEXT);
		this.toolBar.add(button);
		if (showEdit) {
			button = new ShortcutButton(EditorResources.getIcon("MENU_EDIT_PARAMETER"), "EDIT_PARAM", this,
					UiStrings.EDIT_PARAMETER);
			this.toolBar.add(button);
		}

	}

	/**
	 * Puts the shared instanceCombo into the toolbar. onTabChanged empties the toolbar first, so
	 * the combo is moved back in rather than duplicated.
	 */
	private void addInstanceSelector() {
		ButtonToolBar bar = this.getToolBar();
		bar.addSeparator();
		FlowPanel selectorPanel = new FlowPanel();
		selectorPanel.add(new JLabel(UiStrings.LOG_SELECTOR_LABEL));
		selectorPanel.add(this.instanceCombo);
		bar.add(selectorPanel);
	}

	/**
	 * Calls copySelected with the frame on the selected tab's panel; findNext does the same with
	 * copyWithHeader.
	 */
	public void find() {
		DataTablePanel panel = null;
		int selectedIndex = this.tabs.getSelectedIndex();
		if (selectedIndex == TAB_SUMMARY) {
			panel = this.summaryPanel;
		} else if (selectedIndex == TAB_PARAMETERS) {
			panel = this.parameterPanel;
		} else if (selectedIndex == TAB_ERRORLOG) {
			panel = this.logPanel;
		}

		panel.copySelected(this.frame);
	}

	public void findNext() {
		DataTablePanel panel = null;
		int selectedIndex = this.tabs.getSelectedIndex();
		if (selectedIndex == TAB_SUMMARY) {
			panel = this.summaryPanel;
		} else if (selectedIndex == TAB_PARAMETERS) {
			panel = this.parameterPanel;
		} else if (selectedIndex == TAB_ERRORLOG) {
			panel = this.logPanel;
		}

		panel.copyWithHeader(this.frame);
	}

	/**
	 * Called from init, so SettingsStore must already have an instance. Hands its properties to
	 * the three bindings in summary, parameter, log order.
	 */
	private void loadSettings() {
		Properties properties = SettingsStore.getProperties();
		this.summaryBinding.saveProperties(properties);
		this.parameterBinding.saveProperties(properties);
		this.logBinding.saveProperties(properties);
	}

	/**
	 * Called from queryState before the connection is closed; gives the same shared properties to
	 * each binding's loadProperties.
	 */
	private void saveSettings() {
		Properties properties = SettingsStore.getProperties();
		this.summaryBinding.loadProperties(properties);
		this.parameterBinding.loadProperties(properties);
		this.logBinding.loadProperties(properties);
	}

	/**
	 * Returns null when the selected index matches no tab, for example -1.
	 */
	public DataTablePanel getSourceTable() {
		DataTablePanel panel = null;
		switch (this.tabs.getSelectedIndex()) {
		case TAB_SUMMARY:
			panel = this.summaryPanel;
			break;
		case TAB_PARAMETERS:
			panel = this.parameterPanel;
			break;
		case TAB_ERRORLOG:
			panel = this.logPanel;
		}

		return panel;
	}

	public void actionPerformed(ActionEvent action) {
		// The superclass handles the event first; this method then acts on FIND, FIND_NEXT and
		// EDIT_PARAM.
		super.actionPerformed(action);
		action.getActionCommand();
		if (action.getActionCommand().equals("FIND")) {
			this.find();
		} else if (action.getActionCommand().equals("FIND_NEXT")) {
			this.findNext();
		} else if (action.getActionCommand().equals("EDIT_PARAM")) {
			ConfigRow record = null;
			// Editing works only on the parameters tab with a row selected; in every other case
			// nothing happens.
			int tabIndex = this.tabs.getSelectedIndex();
			if (tabIndex == TAB_SUMMARY) {
				;
			} else if (tabIndex == TAB_PARAMETERS) {
				int selectedRow = this.parameterTable.getSelectedRow();
				if (selectedRow <= -1) {
					;
				} else {
					// The table's selected row is mapped through the panel before the model is
					// indexed.
					int actualRow = this.parameterPanel.getActualRowAt(selectedRow);
					record = (ConfigRow) this.parameterModel.getItem(actualRow);
					if (record == null) {
						return;
					}

					ParameterEditDialog dialog = new ParameterEditDialog(this.frame, this.profile, this._conn,
							record);
					dialog.setVisible(true);
					// Only a confirmed dialog reloads the parameters tab, index 1.
					if (dialog.isOk()) {
						this.refreshRow(1);
					}
				}
			}
		}

	}

	public String getDisplayName() {
		return UiStrings.INSTANCE_MANAGER;
	}

	public Icon getIcon() {
		return EditorResources.getIcon("TAB_DBA_PARAMETERS");
	}

	public void refresh() {
	}

	public void setProperties(Properties parameters) {
	}

}
