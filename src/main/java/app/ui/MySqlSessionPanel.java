/*
 * Session monitor panel that fills in DbaSessionPanel's hooks with a single tab holding a session
 * tree, grouped by a column the user picks with radio buttons. init runs the setup in a fixed
 * order: filters, then components, then column configuration from stored options, then listeners,
 * then a first refresh of row 0. The filterOptions map, keyed by GROUP_* strings, is shared by
 * filter creation, column configuration, listener wiring and settings saving. Grouping,
 * auto-refresh, refresh interval and colour choice are read from OptionSettings under
 * dbatools.mysql.session.* in configureColumns and written back through SettingsStore in
 * toggleStatusColor. Lock, cursor and server-list hooks return null or false, so those features do
 * not appear.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class MySqlSessionPanel extends DbaSessionPanel implements ActionListener {

    public static final int defaultGroupIndex = 0;
    /**
     * Shared zero-length array returned by getEmptyRows, so callers get the same instance rather
     * than a new array on each call.
     */
    private static TableSpec2 emptyRows[] = new TableSpec2[0];
    /**
     * Grouping keys; initFilters, configureColumns, createSessionTreeRoot and toggleStatusColor
     * use the same strings as literals, so any renamed key must be changed in all of them
     * together.
     */
    private static final String GROUP_NONE_KEY = "GROUP_NONE";
    private static final String GROUP_PROCESS_ID_KEY = "GROUP_PROCESS_ID";
    private static final String GROUP_HOST_KEY = "GROUP_HOST";
    private static final String GROUP_PORT_KEY = "GROUP_PORT";
    private static final String GROUP_USER_KEY = "GROUP_USER";
    private static final String GROUP_DATABASE_KEY = "GROUP_DATABASE";
    private static final String GROUP_COMMAND_KEY = "GROUP_COMMAND";
    private static final String GROUP_TIME_KEY = "GROUP_TIME";
    private static final String GROUP_STATE_KEY = "GROUP_STATE";
    private static final String GROUP_INFO_KEY = "GROUP_INFO";

    public MySqlSessionPanel(ConnectionProfile connectionprofile) {
        super(connectionprofile);
    }

    public MySqlSessionPanel(ConnectionProfile connectionprofile, Connection connection) {
        super(connectionprofile, connection);
    }

    public MySqlSessionPanel(ConnectionProfile connectionprofile, Connection connection, boolean shareConnection) {
        super(connectionprofile, connection, shareConnection);
    }

    public static TableSpec2[] getEmptyRows() {
        return emptyRows;
    }

    /**
     * Lock features are not provided: the lock node and lock model hooks return null and
     * isBlocking returns false, so no lock tree is built for this panel.
     */
    @Override
    public TreeNodeBase createLockTreeNode(Integer integer, Integer integer1, LockInfo lockinfo, boolean nodeOnly) {
        return null;
    }

    @Override
    public ObjectListModel2 createLockModel() {
        return null;
    }

    @Override
    public ListItemHolder createServerSessionModel() {
        return new MySessionsModel(null);
    }

    /**
     * The tree root is chosen by the stored grouping key, which defaults to GROUP_HOST when the
     * option is unset, the same default configureColumns uses and the button initFilters
     * preselects.
     */
    @Override
    public SessionNode createSessionTreeRoot() {
        return super.selectFilter(OptionSettings.getProperty("dbatools.mysql.session.groupby", "GROUP_HOST"));
    }

    @Override
    public SessionNode createSessionNode(ArrayList arraylist, Integer integer, Integer integer1, RecordData recorddata, boolean nodeOnly) {
        return new MySessionTreeModel(arraylist, integer, integer1, recorddata, nodeOnly);
    }

    /**
     * No separate server session list exists; sessions are shown only in the tree built by
     * createSessionNode.
     */
    @Override
    public ObjectListModel createServerSessionListModel() {
        return null;
    }

    @Override
    public boolean isBlocking(LockInfo lockinfo, LockInfo lockinfo1) {
        return false;
    }

    /**
     * There is no serial here, so the empty string is returned; sessions are told apart by
     * getSessionId, which returns the row's processId.
     */
    @Override
    public String getSerial(RecordData recorddata) {
        return "";
    }

    @Override
    public String getSessionId(RecordData recorddata) {
        return recorddata.processId;
    }

    /**
     * A command of Sleep in any letter case gives INACTIVE and any other command, e.g. Query,
     * gives ACTIVE; a null command throws NullPointerException from equalsIgnoreCase.
     */
    @Override
    public String getStatus(RecordData recorddata) {
        if (recorddata.command.equalsIgnoreCase("Sleep"))
            return "INACTIVE";
        else
            return "ACTIVE";
    }

    @Override
    public String getSqlId(RecordData recorddata) {
        return recorddata.sqlId;
    }

    /**
     * Builds one radio button per grouping column and registers each in filterOptions under its
     * GROUP_* key, with this panel as both owner and listener. Only the host button starts
     * selected, matching the GROUP_HOST default; GROUP_NONE groups by SessionNode.COL_SESSIONS
     * instead of a session column.
     */
    @Override
    public void initFilters() {
        JRadioButton jradiobutton = new JRadioButton(UiLabels.groupNone);
        JRadioButton jradiobutton1 = new JRadioButton(MySessionTreeModel.COLUMN_HOST, true);
        JRadioButton jradiobutton2 = new JRadioButton(MySessionTreeModel.COLUMN_PORT);
        JRadioButton jradiobutton3 = new JRadioButton(MySessionTreeModel.COLUMN_PROCESS_ID);
        JRadioButton jradiobutton4 = new JRadioButton(MySessionTreeModel.COLUMN_USER);
        JRadioButton jradiobutton5 = new JRadioButton(MySessionTreeModel.COLUMN_DATABASE);
        JRadioButton jradiobutton6 = new JRadioButton(MySessionTreeModel.COLUMN_COMMAND);
        JRadioButton jradiobutton7 = new JRadioButton(MySessionTreeModel.COLUMN_TIME);
        JRadioButton jradiobutton8 = new JRadioButton(MySessionTreeModel.COLUMN_STATE);
        JRadioButton jradiobutton9 = new JRadioButton(MySessionTreeModel.COLUMN_INFO);
        filterOptions.put("GROUP_NONE", new RadioButtonHolder(this, "GROUP_NONE", SessionNode.COL_SESSIONS, jradiobutton, this));
        filterOptions.put("GROUP_HOST", new RadioButtonHolder(this, "GROUP_HOST", MySessionTreeModel.COLUMN_HOST, jradiobutton1, this));
        filterOptions.put("GROUP_PORT", new RadioButtonHolder(this, "GROUP_PORT", MySessionTreeModel.COLUMN_PORT, jradiobutton2, this));
        filterOptions.put("GROUP_PROCESS_ID", new RadioButtonHolder(this, "GROUP_PROCESS_ID", MySessionTreeModel.COLUMN_PROCESS_ID, jradiobutton3, this));
        filterOptions.put("GROUP_USER", new RadioButtonHolder(this, "GROUP_USER", MySessionTreeModel.COLUMN_USER, jradiobutton4, this));
        filterOptions.put("GROUP_DATABASE", new RadioButtonHolder(this, "GROUP_DATABASE", MySessionTreeModel.COLUMN_DATABASE, jradiobutton5, this));
        filterOptions.put("GROUP_COMMAND", new RadioButtonHolder(this, "GROUP_COMMAND", MySessionTreeModel.COLUMN_COMMAND, jradiobutton6, this));
        filterOptions.put("GROUP_TIME", new RadioButtonHolder(this, "GROUP_TIME", MySessionTreeModel.COLUMN_TIME, jradiobutton7, this));
        filterOptions.put("GROUP_STATE", new RadioButtonHolder(this, "GROUP_STATE", MySessionTreeModel.COLUMN_STATE, jradiobutton8, this));
        filterOptions.put("GROUP_INFO", new RadioButtonHolder(this, "GROUP_INFO", MySessionTreeModel.COLUMN_INFO, jradiobutton9, this));
    }

    /**
     * Applies stored options to the controls: auto-refresh (default false), refresh seconds
     * (default 10), grouping key (default GROUP_HOST) and colour status (default true).
     */
    @Override
    public void configureColumns() {
        boolean autoRefresh = OptionSettings.getPropertyBool("dbatools.mysql.session.autorefresh", false);
        int i = OptionSettings.getPropertyInt("dbatools.mysql.session.refreshsec", 10);
        String s = OptionSettings.getProperty("dbatools.mysql.session.groupby", "GROUP_HOST");
        refreshOnChangeCheck.setSelected(autoRefresh);
        refreshIntervalSpinner.setValue(Integer.valueOf(i));
        // Refresh state and interval are read back from the widgets after being set, so the
        // panel's refresh behaviour matches exactly what the controls show.
        setRefreshing(refreshOnChangeCheck.isSelected());
        setRefreshInterval(((Integer) refreshIntervalSpinner.getValue()).intValue());
        // A stored key that is not in filterOptions yields null; then no button is reselected and
        // the tree keeps the columns from createSessionTreeRoot.
        RadioButtonHolder radiobuttonholder = filterOptions.get(s);
        if (radiobuttonholder != null) {
            radiobuttonholder.radioButton.setSelected(true);
            sessionTreeRoot.buildColumns(radiobuttonholder._columnName);
        }
        colorToggleAction.setSelected(OptionSettings.getPropertyBool("dbatools.mysql.session.colorstatus", true));
        // The colour toggle shows the stored choice but stays disabled, in line with
        // canToggleColor returning false.
        colorToggleAction.setEnabled(false);
    }

    /**
     * Disconnect, trace and colour toggling are not offered by this panel.
     */
    @Override
    public boolean canDisconnect() {
        return false;
    }

    @Override
    public boolean canTrace() {
        return false;
    }

    @Override
    public boolean canKill() {
        // Killing is offered only when the profile passes isMySqlVersion(VERSION_GREATER_OR_EQUAL, VERSION_5_0).
        if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
            return true;
        else
            return false;
    }

    @Override
    public boolean canToggleColor() {
        return false;
    }

    /**
     * Persists the panel settings: takes the grouping key of the first selected holder in map
     * iteration order (GROUP_NONE if none is selected), writes the four option keys that
     * configureColumns reads, then saves the store.
     */
    @Override
    public void toggleStatusColor() {
        String s = "GROUP_NONE";
        for (Iterator iterator = filterOptions.values().iterator(); iterator.hasNext();) {
            RadioButtonHolder radiobuttonholder = (RadioButtonHolder) iterator.next();
            if (!radiobuttonholder.radioButton.isSelected())
                continue;
            s = radiobuttonholder.actionCommand;
            break;
        }

        Properties properties = SettingsStore.getProperties();
        properties.setProperty("dbatools.mysql.session.autorefresh", Boolean.toString(refreshOnChangeCheck.isSelected()));
        properties.setProperty("dbatools.mysql.session.refreshsec", refreshIntervalSpinner.getValue().toString());
        properties.setProperty("dbatools.mysql.session.groupby", s);
        properties.setProperty("dbatools.mysql.session.colorstatus", Boolean.toString(colorToggleAction.isSelected()));
        SettingsStore.saveProperties();
    }

    /**
     * Order matters: filterOptions must be filled before initComponents builds the filter panel
     * and before configureColumns looks up the stored key. Listeners are attached only after
     * configureColumns has set the controls, so the initial setSelected and setValue calls reach
     * none of them. refreshRows with {0} then loads the single session tab.
     */
    @Override
    protected void init() {
        initTabListener();
        initFilters();
        initComponents();
        loadSettings();
        configureColumns();
        initListeners();
        loadSettings();
        refreshRows(new int[] {0});
    }

    /**
     * Binds F5 to refresh, Ctrl+= to expand and Ctrl+- to collapse for any focused descendant. It
     * then builds the filter panel, creates and fills the session tree, and places
     * sessionTreeHolder in the only tab, under the toolbar.
     */
    @Override
    protected void initComponents() {
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
        getActionMap().put("refresh", new RefreshAllAction(this));
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
        getActionMap().put("expand", new RunCommandAction(this));
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK, false), "collapse");
        getActionMap().put("collapse", new CollapseTreeAction(this));
        buildFilterPanel();
        sessionTreeRoot = createSessionTreeRoot();
        refreshSessionTree(true);
        JPanel jpanel = new JPanel(new BorderLayout());
        jpanel.add(sessionTreeHolder, "Center");
        serverSessionTab = new ContentPane(jpanel);
        tabs.addTab(UiConstants.SESSION_TAB_TITLE, EditorResources.getIcon("TAB_SESSION"), serverSessionTab);
        setLayout(new BorderLayout());
        add(getToolBar(), "North");
        add(tabs, "Center");
    }

    /**
     * The refresh checkbox and interval spinner get their own listeners; one shared status-colour
     * listener is attached to every grouping radio button.
     */
    @Override
    protected void initListeners() {
        refreshOnChangeCheck.addChangeListener(new OptionsChangeListener(this));
        refreshIntervalSpinner.addChangeListener(new MySqlSessionPanelRefreshIntervalListener(this));
        MySqlSessionPanelStatusColorListener statusColorListener = new MySqlSessionPanelStatusColorListener(this);
        RadioButtonHolder radiobuttonholder;
        // The update clause runs after each next(), so each holder in filterOptions receives the
        // listener exactly once.
        for (Iterator iterator = filterOptions.values().iterator(); iterator.hasNext(); radiobuttonholder.radioButton.addChangeListener(statusColorListener))
            radiobuttonholder = (RadioButtonHolder) iterator.next();

    }

    /**
     * Index 0, the session tab, is the only row; refreshRow ignores every other index.
     */
    @Override
    public int[] allRowIndices() {
        return new int[] {0};
    }

    /**
     * Selecting a session triggers no extra loading in this panel.
     */
    @Override
    protected void onSessionSelected() {}

    @Override
    public void refreshRow(int i) {
        if (i == 0)
            super.refreshRow(0);
    }

    /**
     * Only the session tree has persisted table settings, stored under
     * dbatools.mysql.session.table.sessiontree; every other binding hook returns null.
     */
    @Override
    public SettingsBinding createSessionTreeBinding(ResultScrollPane resultscrollpane) {
        return new TreeTableProperties("dbatools.mysql.session.table.sessiontree", resultscrollpane);
    }

    @Override
    public SettingsBinding createServerSessionBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createServerSessionTableBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createCursorTableBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createServerStatsBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createOpenCursorBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createLockTreeBinding(ResultScrollPane resultscrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createSystemLockBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public SettingsBinding createCursorOpenBinding(DataTablePanel searchabletablescrollpane) {
        return null;
    }

    @Override
    public DataTablePanel getHeaderSourceTable() {
        DataTablePanel searchabletablescrollpane = null;
        switch (tabs.getSelectedIndex()) {}
        return searchabletablescrollpane;
    }

    /**
     * Tab 0 is the session tab and maps to the server session view; any other index yields null.
     */
    @Override
    public ResultScrollPane getHeaderSourceView() {
        ResultScrollPane resultscrollpane = null;
        switch (tabs.getSelectedIndex()) {
        case 0:
            resultscrollpane = getServerSessionView();
            break;
        }
        return resultscrollpane;
    }
}
