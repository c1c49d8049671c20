/*
 * Swing dialog that registers a new database server connection or edits an existing one, laid out
 * over General, Filter, Advanced, Permissions and Script tabs. Each constructor sets the title and
 * mode, calls initComponents to build every widget, then fills them from a ConnectionProfile
 * through populateFields and parseFilterList. The display name selected in driverList decides the
 * filter wording, the Advanced layout, the script editor's MIME type and the driver code written
 * on OK. onOk validates, builds a fresh ConnectionProfile into editedConnection, test-connects,
 * and sets okPressed before hiding, so callers read isOk and editedConnection once the dialog is
 * gone.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.mainframe.dialog.connection.options.beans.ConnPermissionBean;
import com.torsalor.datastudio.mainframe.dialog.connection.options.beans.ConnPermissionBeanRB;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.introspector.BeanIntrospector;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.PropertyTableSearchable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Many widgets are package-private and each listener built in initComponents receives this dialog.
 * Rejected input and declined prompts in onOk return without hiding, so one instance keeps its
 * field values across repeated OK attempts.
 */
public class ServerRegistrationDialog extends BaseDialog2 {

	/**
	 * The three type constants are shared objects whose property strings "Production",
	 * "Development" and "Test" match what populateFields reads from getServerType; typeCombo holds
	 * these very instances, and getServerType returns the property of the selected one.
	 */
	private static final PropertyComboItem productionType = new PropertyComboItem("Production", Messages.get("ConnectionDialog.ComboBox-Production", "Production"));

	private static final PropertyComboItem developmentType = new PropertyComboItem("Development", Messages.get("ConnectionDialog.ComboBox-Development", "Development"));

	private static final PropertyComboItem testType = new PropertyComboItem("Test", Messages.get("ConnectionDialog.ComboBox-Test", "Test"));

	/**
	 * The register title is used by the two registration constructors, the edit title only by the
	 * constructor that takes a DirConnectionNode.
	 */
	private static final String registerTitle = Messages.get("ConnectionDialog.DialogTitle-Register", "Register Server");

	private static final String editTitle = Messages.get("ConnectionDialog.DialogTitle-Edit", "Edit Server Properties");

	/**
	 * These two strings are the only items of both filter combos, include-all first;
	 * populateFields selects by index 0 or 1 and onOk tests the selected String with equals, so
	 * the order here must not change.
	 */
	private static final String includeAllItem = Messages.get("ConnectionDialog.ComboBox-IncludeAll", "Include All");

	private static final String excludeAllItem = Messages.get("ConnectionDialog.ComboBox-ExcludeAll", "Exclude All");

	/**
	 * The role constants are public because changeServerPassword compares the selection by
	 * reference with normalRole; only these instances, placed in the combo through connectAsItems,
	 * pass that check.
	 */
	public static final PropertyComboItem normalRole = new PropertyComboItem("Normal", Messages.get("ConnectionDialog.ComboBox-Normal", "Normal"));

	public static final PropertyComboItem sysOperRole = new PropertyComboItem("SYSOPER", Messages.get("ConnectionDialog.ComboBox-SYSOPER", "SYSOPER"));

	public static final PropertyComboItem sysDbaRole = new PropertyComboItem("SYSDBA", Messages.get("ConnectionDialog.ComboBox-SYSDBA", "SYSDBA"));

	/**
	 * Default content of connectAsCombo. When editing, initComponents swaps it for authItems on
	 * the RDBMS codes MSSQLSERVER2000 and MSSQLSERVER7 and for serverAuthItems on APACHEDERBY; the
	 * arrays are static and shared by every dialog.
	 */
	static final Object[] connectAsItems = new Object[] { normalRole, sysOperRole, sysDbaRole };

	static final Object[] serverAuthItems = new Object[] { new PropertyComboItem("Server", Messages.get("ConnectionDialog.ComboBox-Server", "Server")),
			new PropertyComboItem("Local Database", Messages.get("ConnectionDialog.ComboBox-LocalDatabase", "Local Database")) };

	/**
	 * onOk compares the selected property with "Windows Single Sign-On" and stops with a warning
	 * when that choice is made off Windows for either SQL Server JDBC driver.
	 */
	static final Object[] authItems = new Object[] { new PropertyComboItem("SQL Server Authentication", Messages.get("ConnectionDialog.CmboBox-", "SQL Server Authentication")),
			new PropertyComboItem("Windows Authentication", Messages.get("ConnectionDialog.CmboBox-WindowsAuth", "Windows Authentication")),
			new PropertyComboItem("Windows Single Sign-On", Messages.get("ConnectionDialog.CmboBox-SingleSignOn", "Windows Single Sign-On")) };

	/**
	 * Shared by all dialog instances. The first item is a PropertyComboItem for the server default, and
	 * the rest are plain charset names.
	 */
	static final ArrayList<Object> charsetItems = new ArrayList();

	/**
	 * Display names in list order. The same strings are matched literally in updateFilterLabel,
	 * onOk, layoutOptionsPanel and changeServerPassword, so renaming an entry here means renaming
	 * it in each of those comparisons.
	 */
	private static final Vector<String> driverNames = new Vector();

	private static ServiceLogger logger = ServiceLogger.getCallerLogger();

	/**
	 * Set once in the static block by platform; used both as the initial dialog size in every
	 * constructor and as the minimum size in initComponents.
	 */
	private static int WIDTH;

	private static int HEIGHT;

	/**
	 * Both input and output. Constructors read it to fill the fields, and onOk replaces it with a
	 * newly built profile before the connection test, so it already holds the new values even if a
	 * later prompt is declined and the dialog stays open.
	 */
	public ConnectionProfile editedConnection;

	/**
	 * Assigned only by the editing constructor; when this node reports it is connected, onOk asks
	 * for confirmation before closing.
	 */
	public DirConnectionNode schemaNode;

	private JCheckBox savePasswordCheck;

	PaddedTabbedPane tabbedPane;

	private ScrollablePanel generalPanel;

	private JPanel filterPanel;

	/**
	 * Written by updateFilterLabel and stored by onOk as property.filterType, so the saved wording
	 * follows the driver selected at OK time.
	 */
	private String currentFilterText = "";

	private JPanel advancedPanel;

	private JPanel permissionsPanel;

	/**
	 * Single-selection list of driverNames; its selected display name is the key for all
	 * driver-specific behaviour, and it is disabled while editing or after selectDriver.
	 */
	JList driverList;

	private JScrollPane driverScroll;

	StrictComboBox connectAsCombo;

	StrictComboBox typeCombo;

	private StrictComboBox filterSchemasCombo;

	private StrictComboBox filterFoldersCombo;

	JLabel hostLabel;

	JLabel portLabel;

	JLabel sidLabel;

	JLabel connectAsLabel;

	private JLabel filterCatalogsLabel;

	private JLabel filterObjectsLabel;

	private JLabel filterSchemasLabel;

	private JLabel filterFoldersLabel;

	JTextField nameField;

	private JTextField hostField;

	JTextField portField;

	JTextField databaseField;

	private ColorComboBox colorCombo;

	private JTextField titleFormatField;

	private JTextField lookupServiceField;

	private JTextField lookupResourceField;

	private JTextArea includeSchemasArea;

	private JTextArea excludeSchemasArea;

	private JTextArea includeFoldersArea;

	private JTextArea excludeFoldersArea;

	private TitledBorder includeSchemasBorder;

	private TitledBorder excludeSchemasBorder;

	private JScrollPane includeSchemasScroll;

	private JScrollPane excludeSchemasScroll;

	private JScrollPane includeFoldersScroll;

	private JScrollPane excludeFoldersScroll;

	private DataTablePanel filterTableWrapper;

	private JTable filterTable;

	/**
	 * Each row is a three-element ArrayList: folder type, filter type, filter text.
	 * parseFilterList, addFilter, editFilter, deleteFilter and onOk all rely on that shape and on
	 * positions 0, 1 and 2.
	 */
	private FolderFilterTableModel filterListModel;

	private StrictComboBox modeCombo;

	private StrictComboBox schemaDisplayCombo;

	private JTextField domainField;

	private JTextField credUserField;

	private JPasswordField credPasswordField;

	JLabel charsetLabel;

	JLabel driverParamLabel;

	JLabel useDbaViewsLabel;

	private JCheckBox useDbaViewsCheck;

	StrictComboBox charsetCombo;

	StrictComboBox driverParamCombo;

	JLabel isolationLabel;

	JLabel quotedIdLabel;

	JLabel spaceLimitLabel;

	StrictComboBox isolationCombo;

	JCheckBox quotedIdCheck;

	JTextField spaceLimitField;

	JLabel ansiNullsLabel;

	JLabel ansiNullDefaultLabel;

	JLabel ansiPaddingLabel;

	JLabel ansiWarningsLabel;

	private JLabel dbFiltersLabel;

	JCheckBox ansiNullsCheck;

	JCheckBox ansiNullDefaultCheck;

	JCheckBox ansiPaddingCheck;

	JCheckBox ansiWarningsCheck;

	private JCheckBox filterDbsCheck;

	private JTextField folderField;

	JTextField loginNameField;

	JPasswordField passwordField;

	protected JButton changePasswordButton;

	private JButton okButton;

	private JButton cancelButton;

	JButton browseDriverButton;

	JButton browseDataSourceButton;

	JButton pingButton;

	JButton browseLocationButton;

	private JButton addFilterButton;

	private JButton editFilterButton;

	/**
	 * True only from the editing constructor; containsName uses it to skip the duplicate check
	 * when the name is unchanged.
	 */
	private boolean editingExisting;

	boolean initialized = false;

	private Action cancelAction;

	private Action enterAction;

	/**
	 * Backs the Permissions property table. initPermissions seeds it from global option defaults,
	 * populateFields overwrites it with per-connection values, and onOk reads every flag back into
	 * the profile.
	 */
	ConnPermissionBean permissionsBean = new ConnPermissionBean();

	/**
	 * Null until initPermissions runs inside initComponents, which is why populateFields may only
	 * be called after initComponents.
	 */
	PropertyPane permissionsPane = null;

	/**
	 * Set true only at the end of a successful onOk and cleared by cancel; isOk reports it.
	 */
	private boolean okPressed;

	/**
	 * The two constructors that take a profile store that profile's server type here, for example
	 * "Production"; it stays empty for a new registration.
	 */
	String originalName = "";

	/**
	 * Directory scanned by containsName for existing .conn profiles and handed to the
	 * ConnectionProfile constructor in onOk.
	 */
	private String serverFolderPath = "";

	boolean newConnection;

	/**
	 * Only the registration constructor reads these two from option settings; the other
	 * constructors keep the default true.
	 */
	boolean sqlServerQuotedIdentifier = true;

	boolean sybaseQuotedIdentifier = true;

	private ConnectionSettings3 lookupService;

	private ConnectionInfo lookupResource;

	/**
	 * An OciDriverWarningPanel created hidden in initComponents and added over part of the General
	 * grid.
	 */
	protected Component mountedPanel;

	/**
	 * Replaced with a new instance whenever updateScriptEditor sees a different MIME type, so no
	 * reference to an old editor should be kept.
	 */
	SqlEditorPane2 scriptEditor;

	JPanel scriptPanel;

	/**
	 * MIME type the current scriptEditor was built for; null until the first updateScriptEditor
	 * call.
	 */
	String scriptMimeType;

	/**
	 * These final label texts are assigned in the static block after the message lookups;
	 * filterSchemasText is the very same string as filterSchemasLabelText.
	 */
	public static final String TITLE;

	public static final String hostLabelText;

	public static final String databaseLabelText;

	public static final String authLabelText;

	public static final String datasourceLabelText;

	public static final String connectAsLabelText;

	public static final String serviceNameLabelText;

	public static final String sidLabelText;

	public static final String filterSchemasLabelText;

	public static final String filterSchemasText;

	public static final String filterDatabasesText;

	public static final String filterCatalogsLabelText;

	String odbcTitle = Messages.get("ConnectionDialog.OptionPaneTitle-ODBCDataSource", "ODBC Data Source");

	private String selectFilterTitle = Messages.get("ConnectionDialog.OptionPaneTitle-SelectFilter", "Select Filter");

	static {
		// Mac windows are larger, 820 by 735 instead of 800 by 610.
		if (PlatformUtils.isMacOs()) {
			WIDTH = 820;
			HEIGHT = 735;
		} else {
			WIDTH = 800;
			HEIGHT = 610;
		}

		// The order of addElement calls is the order shown in driverList; optional drivers are
		// added only when their FeatureFlags are set when the class loads.
		driverNames.addElement("Oracle 8i");
		driverNames.addElement("Oracle 8i - OCI");
		driverNames.addElement("Oracle 9i/10g/11g");
		driverNames.addElement("Oracle 9i/10g/11g - OCI");
		driverNames.addElement("MS SQL Server 2000/5/8");
		driverNames.addElement("MS SQL Server 2000/5/8 - ODBC");
		driverNames.addElement("MS SQL Server 7.0");
		driverNames.addElement("MS SQL Server 7.0 - ODBC");
		driverNames.addElement("Sybase ASE 11/12/15 - TDS 4.5");
		driverNames.addElement("Sybase ASE 11/12/15 - TDS 5.5");
		driverNames.addElement("Sybase Anywhere");
		driverNames.addElement("Sybase IQ");
		driverNames.addElement("DB2 for LUW 7.x");
		driverNames.addElement("DB2 for LUW 8.x/9.x");
		driverNames.addElement("DB2 for iSeries");

		if (FeatureFlags.db2ZosEnabled) {
			driverNames.addElement("DB2 for z/OS");
		}

		driverNames.addElement("Informix");
		driverNames.addElement("Informix - ODBC");

		if (FeatureFlags.teradataEnabled) {
			driverNames.addElement("Teradata");
		}

		if (FeatureFlags.nclusterEnabled) {
			driverNames.addElement("Aster nCluster");
		}

		driverNames.addElement("MySQL");
		driverNames.addElement("PostgreSQL");
		driverNames.addElement("Apache Derby");
		driverNames.addElement("Generic - JDBC");
		driverNames.addElement("Generic - ODBC");

		// The first entry is a PropertyComboItem with the property "[Default]" so the default can
		// be told apart from a real charset name; the rest are bare strings.
		charsetItems.add(new PropertyComboItem("[Default]", Messages.get("ConnectionDialog.CmboBox-SyDefaultCharset", "[Default]")));
		charsetItems.add("ascii_7");
		charsetItems.add("big5");
		charsetItems.add("big5hk");
		charsetItems.add("cp037");
		charsetItems.add("cp437");
		charsetItems.add("cp500");
		charsetItems.add("cp850");
		charsetItems.add("cp852");
		charsetItems.add("cp855");
		charsetItems.add("cp857");
		charsetItems.add("cp858");
		charsetItems.add("cp860");
		charsetItems.add("cp861");
		charsetItems.add("cp863");
		charsetItems.add("cp864");
		charsetItems.add("cp866");
		charsetItems.add("cp869");
		charsetItems.add("cp874");
		charsetItems.add("cp932");
		charsetItems.add("cp936");
		charsetItems.add("cp950");
		charsetItems.add("cp1250");
		charsetItems.add("cp1251");
		charsetItems.add("cp1252");
		charsetItems.add("cp1253");
		charsetItems.add("cp1254");
		charsetItems.add("cp1255");
		charsetItems.add("cp1256");
		charsetItems.add("cp1257");
		charsetItems.add("cp1258");
		charsetItems.add("deckanji");
		charsetItems.add("eucgb");
		charsetItems.add("eucjis");
		charsetItems.add("eucksc");
		charsetItems.add("ibm420");
		charsetItems.add("ibm918");
		charsetItems.add("iso_1");
		charsetItems.add("iso88592");
		charsetItems.add("is088595");
		charsetItems.add("iso88596");
		charsetItems.add("iso88597");
		charsetItems.add("iso88598");
		charsetItems.add("iso88599");
		charsetItems.add("iso15");
		charsetItems.add("koi8");
		charsetItems.add("mac");
		charsetItems.add("mac_cyr");
		charsetItems.add("mac_ee");
		charsetItems.add("macgreek");
		charsetItems.add("macturk");
		charsetItems.add("sjis");
		charsetItems.add("tis620");
		charsetItems.add("utf8");
		TITLE = Messages.get("ConnectionDialog.DialogTitle-Connection", "Connection");
		hostLabelText = Messages.get("ConnectionDialog.Label-Host", "Host:");
		databaseLabelText = Messages.get("ConnectionDialog.Label-Database", "Database:");
		authLabelText = Messages.get("ConnectionDialog.Label-Authentication", "Authentication:");
		datasourceLabelText = Messages.get("ConnectionDialog.Label-Datasource", "Datasource:");
		connectAsLabelText = Messages.get("ConnectionDialog.Label-ConnectAs", "Connect as:");
		serviceNameLabelText = Messages.get("ConnectionDialog.Label-ServiceName", "Service Name:");
		sidLabelText = Messages.get("ConnectionDialog.Label-SID", "SID:");
		filterSchemasLabelText = Messages.get("ConnectionDialog.Label-FilterSchemas", "Filter Schemas:");
		filterSchemasText = filterSchemasLabelText;
		filterDatabasesText = Messages.get("ConnectionDialog.Label-FilterDatabases", "Filter Databases");
		filterCatalogsLabelText = Messages.get("ConnectionDialog.Label-FilterCatalogs", "Filter Catalogs");
	}

	/**
	 * Registers a brand new server: builds the widgets, seeds the quoted-identifier flags from
	 * options, and calls populateFields with null, which only sets the title format "{0}@{1}".
	 * updateFilterLabel runs last because it needs the border titles built by initComponents and,
	 * with no driver yet selected, uses the schemas label text.
	 */
	public ServerRegistrationDialog(WorkspaceFrame parent, String serverFolderPath) {
		super(parent, registerTitle, WIDTH, HEIGHT);
		initComponents(parent);
		this.serverFolderPath = serverFolderPath;
		newConnection = true;
		sqlServerQuotedIdentifier = OptionSettings.getPropertyBool("register.sqlserver.quotedidentifier", true);
		sybaseQuotedIdentifier = OptionSettings.getPropertyBool("register.sybase.quotedidentifier", true);
		populateFields((ConnectionProfile) null);
		driverList.requestFocus();
		editingExisting = false;
		initialized = true;
		updateFilterLabel();
	}

	/**
	 * Pre-filled registration. editedConnection must be set before initComponents so
	 * connectAsCombo can pick its item set from the profile's RDBMS code. Fields and filter rows
	 * are filled only when newConn is true and a profile is given; otherwise only widget defaults
	 * show.
	 */
	public ServerRegistrationDialog(WorkspaceFrame parent, ConnectionProfile connection, boolean newConn, String serverFolderPath) {
		super(parent, registerTitle, WIDTH, HEIGHT);
		editedConnection = connection;
		if (editedConnection != null) {
			originalName = editedConnection.getServerType();
		}

		initComponents(parent);
		this.serverFolderPath = serverFolderPath;
		nameField.requestFocus();
		if (newConn && connection != null) {
			populateFields(connection);
			parseFilterList(editedConnection.getObjectFilters());
		}

		editingExisting = false;
		updateFilterLabel();
	}

	/**
	 * Edits an existing profile: locks the driver list, fills every tab, shows the change-password
	 * button and relabels Cancel as Close. connection must be non-null because its name is read
	 * directly.
	 */
	public ServerRegistrationDialog(WorkspaceFrame parent, ConnectionProfile connection, DirConnectionNode node, String serverFolderPath) {
		super(parent, editTitle, WIDTH, HEIGHT);
		schemaNode = node;
		editedConnection = connection;
		if (editedConnection != null) {
			originalName = editedConnection.getServerType();
		}

		initComponents(parent);
		this.serverFolderPath = serverFolderPath;
		driverList.requestFocus();
		editingExisting = true;
		driverList.setEnabled(false);
		nameField.setText(connection.getName());
		populateFields(connection);
		if (editingExisting) {
			cancelButton.setText(Messages.get("ConnectionDialog.Btn-Close", "Close"));
		}

		parseFilterList(editedConnection.getObjectFilters());
		updateFilterLabel();
		changePasswordButton.setVisible(true);
	}

	/**
	 * Returns true when another .conn file in serverFolderPath has this name. For name "prod", a
	 * file ending in separator plus "prod.conn" matches, since the text between the last separator
	 * and ".conn" is compared with equals, case included. When editing with the name unchanged the
	 * scan is skipped, so a profile never collides with itself; a missing folder or a plain file
	 * gives false.
	 */
	private boolean containsName(String serverName) {
		boolean hasName = false;
		if (!editingExisting || editingExisting && !serverName.equals(editedConnection.getName())) {
			File serverPath = new File(serverFolderPath);
			if (serverPath.exists() && serverPath.isDirectory()) {
				File[] conn = serverPath.listFiles();
				if (conn != null && conn.length > 0) {
					for (int i = 0; i < conn.length; ++i) {
						File c = conn[i];
						String absPath = c.getAbsolutePath();
						// isProfileFile is checked first so only profile files reach the
						// substring, which needs both a separator and ".conn" in the path.
						if (ConnectionProfile.isProfileFile(c) && serverName.equals(absPath.substring(absPath.lastIndexOf(File.separator) + 1, absPath.lastIndexOf(".conn")))) {
							return true;
						}
					}
				}
			}
		}

		return hasName;
	}

	/**
	 * Copies a profile into every tab. With null only the title format default is set, and all
	 * other widgets keep their initComponents defaults. The first fields read the argument while
	 * the property reads further down use editedConnection, so callers pass that same object, as
	 * the constructors do.
	 */
	private void populateFields(ConnectionProfile connection) {
		String serverType;
		if (connection == null) {
			titleFormatField.setText("{0}@{1}");
		} else {
			PropertyComboItem.selectByProperty(connectAsCombo, connection.getRole());
			hostField.setText(connection.getHost());
			portField.setText(connection.getPort());
			databaseField.setText(connection.getDatabase());
			titleFormatField.setText(connection.getTabFormat());
			colorCombo.setSelectedItem(connection.getTabColor());
			driverParamCombo.setSelectedItem(connection.getUrlParams());
			PropertyComboItem.selectByProperty(charsetCombo, connection.getCharset());
			loginNameField.setText(connection.getOriginalUsername());
			// A null password leaves the field as it is instead of clearing it.
			if (connection.getPassword() != null) {
				passwordField.setText(connection.getPassword());
			}

			if (connection.isPasswordSaved()) {
				savePasswordCheck.setSelected(true);
			} else {
				savePasswordCheck.setSelected(false);
			}

			if (connection.getWorkingDirectory() != null) {
				folderField.setText(connection.getWorkingDirectory());
			}

			// A server type other than the three known strings leaves typeCombo on its current
			// selection.
			serverType = connection.getServerType();
			if (serverType.equals("Production")) {
				typeCombo.setSelectedItem(productionType);
			} else if (serverType.equals("Development")) {
				typeCombo.setSelectedItem(developmentType);
			} else if (serverType.equals("Test")) {
				typeCombo.setSelectedItem(testType);
			}

			// Index 0 is include-all and index 1 exclude-all, matching the order built in
			// buildFilterPanel.
			if (connection.isIncludeAllSchemas()) {
				filterSchemasCombo.setSelectedIndex(0);
			} else {
				filterSchemasCombo.setSelectedIndex(1);
			}

			includeSchemasArea.setText(connection.getSchemaInclusion());
			excludeSchemasArea.setText(connection.getSchemaExclusion());
			if (connection.isIncludeAllObjects()) {
				filterFoldersCombo.setSelectedIndex(0);
			} else {
				filterFoldersCombo.setSelectedIndex(1);
			}

			includeFoldersArea.setText(connection.getObjectInclusion());
			excludeFoldersArea.setText(connection.getObjectExclusion());
			// Each read falls back to its second argument when the profile lacks the key; the mode
			// default "Read/Write" matches modeCombo's initial index 1, and most permission and
			// ANSI flags default to true.
			PropertyComboItem.selectByProperty(modeCombo, editedConnection.getProperty("property.servermode", "Read/Write"));
			PropertyComboItem.selectByProperty(schemaDisplayCombo, editedConnection.getProperty("property.schemadisplay", "[Default]"));
			editedConnection.getPropertyBool("property.spacelimitDefault", false);
			PropertyComboItem.selectByProperty(isolationCombo, editedConnection.getProperty("property.isolationlevel", "[Default]"));
			quotedIdCheck.setSelected(editedConnection.getPropertyBool("property.quotedidentifier", true));
			spaceLimitField.setText(editedConnection.getProperty("property.spacelimit", (String) null));
			ansiNullsCheck.setSelected(editedConnection.getPropertyBool("property.ansinulls", true));
			ansiNullDefaultCheck.setSelected(editedConnection.getPropertyBool("property.ansinulldefaulton", true));
			ansiPaddingCheck.setSelected(editedConnection.getPropertyBool("property.ansipadding", true));
			ansiWarningsCheck.setSelected(editedConnection.getPropertyBool("property.ansiwarnings", true));
			filterDbsCheck.setSelected(editedConnection.getPropertyBool("property.filterdbs", false));
			useDbaViewsCheck.setSelected(editedConnection.getPropertyBool("property.usedba", false));
			permissionsBean.setQueryAnalyzerAllowSELECT(editedConnection.getPropertyBool("property.queryanalyzerselect", true));
			permissionsBean.setQueryAnalyzerAllowINSERT(editedConnection.getPropertyBool("property.queryanalyzerinsert", true));
			permissionsBean.setQueryAnalyzerAllowUPDATE(editedConnection.getPropertyBool("property.queryanalyzerupdate", true));
			permissionsBean.setQueryAnalyzerAllowDELETE(editedConnection.getPropertyBool("property.queryanalyzerdelete", true));
			permissionsBean.setQueryAnalyzerAllowTRUNCATE(editedConnection.getPropertyBool("property.queryanalyzertruncate", true));
			permissionsBean.setQueryAnalyzerAllowDDL(editedConnection.getPropertyBool("property.queryanalyzerddl", true));
			permissionsBean.setQueryAnalyzerAllowAllOtherSQL(editedConnection.getPropertyBool("property.queryanalyzerallothersql", true));
			permissionsBean.setVisualEditingAllowCREATE(editedConnection.getPropertyBool("property.visualeditingcreate", true));
			permissionsBean.setVisualEditingAllowALTER(editedConnection.getPropertyBool("property.visualeditingalter", true));
			permissionsBean.setVisualEditingAllowDROP(editedConnection.getPropertyBool("property.visualeditingdrop", true));
			permissionsBean.setVisualEditingAllowPROPS(editedConnection.getPropertyBool("property.visualeditingprops", true));
			permissionsBean.setTableDataEditorAllowOPENWINDOW(editedConnection.getPropertyBool("property.tabledataeditoropenwindow", true));
			permissionsBean.setTableDataEditorAllowINSERT(editedConnection.getPropertyBool("property.tabledataeditorinsert", true));
			permissionsBean.setTableDataEditorAllowUPDATE(editedConnection.getPropertyBool("property.tabledataeditupdate", true));
			permissionsBean.setTableDataEditorAllowDELETE(editedConnection.getPropertyBool("property.tabledataeditordelete", true));
			permissionsBean.setTableDataEditorAllowPKDefinitionChanges(editedConnection.getPropertyBool("property.tabledataeditorpkmod", true));
			((PropertyTableModel) permissionsPane.getPropertyTable().getModel()).fireTableDataChanged();
			// The bean was changed directly rather than through the table, so the model must be
			// told its data changed; selecting row 0 keeps a row highlighted as initPermissions
			// does.
			permissionsPane.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);
			domainField.setText(editedConnection.getProperty("property.serverlogincreddomain", ""));
			credUserField.setText(editedConnection.getProperty("property.serverlogincreduser", ""));
			// The debugger password is kept encrypted in the profile and decrypted only for
			// display here; onOk encrypts it again on save.
			credPasswordField.setText(editedConnection.getDecryptedProperty("property.serverlogincredpassword"));
			// scriptEditor exists by now because createScriptPanel ran at the end of
			// initComponents.
			scriptEditor.setText(editedConnection.getPostConnectionScript());
		}

	}

	/**
	 * Returns null when nothing is selected, as in a fresh registration before a driver is picked.
	 */
	public String selectedDriverName() {
		return (String) driverList.getSelectedValue();
	}

	/**
	 * Decides whether filters are worded as schemas, databases or catalogs for the selected
	 * driver, then relabels the combo label and both schema border titles. For "MySQL" the wording
	 * becomes the Filter Databases text, so with the default pattern the include border reads
	 * "Include Filter Databases". Names not listed fall to the schemas text.
	 */
	final void updateFilterLabel() {
		String selectedName = selectedDriverName();
		if (selectedName != null) {
			if (selectedName.equals("Oracle 9i/10g/11g")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Oracle 8i")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Oracle 9i/10g/11g - OCI")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Oracle 8i - OCI")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("MS SQL Server 2000/5/8")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("MS SQL Server 2000/5/8 - ODBC")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("MS SQL Server 7.0")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("MS SQL Server 7.0 - ODBC")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Sybase ASE 11/12/15 - TDS 4.5")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Sybase ASE 11/12/15 - TDS 5.5")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Sybase Anywhere")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("DB2 for LUW 7.x")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("DB2 for LUW 8.x/9.x")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("DB2 for iSeries")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("DB2 for z/OS")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Informix")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Informix - ODBC")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Teradata")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Aster nCluster")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("MySQL")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("PostgreSQL")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Apache Derby")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Firebird")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Sybase IQ")) {
				currentFilterText = filterDatabasesText;
			} else if (selectedName.equals("Windows WMI/WQL")) {
				currentFilterText = filterSchemasText;
			} else if (selectedName.equals("Generic - JDBC")) {
				currentFilterText = filterCatalogsLabelText;
			} else if (selectedName.equals("Generic - ODBC")) {
				currentFilterText = filterCatalogsLabelText;
			} else {
				currentFilterText = filterSchemasText;
			}
		} else {
			// No selection uses the label text, which is the same string as the schemas text.
			currentFilterText = filterSchemasLabelText;
		}

		filterSchemasLabel.setText(currentFilterText);
		((TitledPaddedBorder) includeSchemasScroll.getBorder()).setTitle(Messages.getFormatted("ConnectionDialog.BorderTitle-Include", "Include {0}", currentFilterText));
		((TitledPaddedBorder) excludeSchemasScroll.getBorder()).setTitle(Messages.getFormatted("ConnectionDialog.BorderTitle-Exclude", "Exclude {0}", currentFilterText));
		// The border titles were changed in place, so the scroll panes are repainted to show them;
		// the casts rely on buildFilterPanel having installed TitledPaddedBorder on both.
		includeSchemasScroll.repaint();
		excludeSchemasScroll.repaint();
	}

	/**
	 * Rebuilds filter rows from the semicolon string that onOk writes. For "a;b;c;" the split
	 * yields "a", "b", "c" and a trailing empty token; the first three form one row and the last
	 * starts a row that is never completed. A null string leaves the table untouched, and parsed
	 * rows are appended to the model's current list.
	 */
	private void parseFilterList(String filterList) {
		if (filterList == null) {
			return;
		}

		List rows = filterListModel.getList();
		ArrayList row = new ArrayList();
		// Empty fields are kept as empty tokens, so later rows stay aligned. The empty token
		// after the final ';' never completes a row. Filter text that contains ';' is split the
		// same way.
		String[] tokens = filterList.split(";", -1);

		// Each row is stored as three tokens: folder, filter type, filter text
		for (String token : tokens) {
			switch (row.size()) {
			case 0:
				// The first two tokens are turned back into objects and the third stays a String,
				// the reverse of the propertyOf calls in onOk.
				row.add(ObjectTypes.findType(token));
				break;
			case 1:
				row.add(FilterDialog.parseFilterType(token));
				break;
			default:
				row.add(token);
			}

			if (row.size() == 3) {
				rows.add(row);
				row = new ArrayList();
			}
		}

		filterListModel.setList(rows);
		filterListModel.fireTableDataChanged();
	}

	/**
	 * Builds the Filter tab: two filter combos on top, then a three-row grid of include areas,
	 * exclude areas and the object folder table with New, Edit and Delete buttons. The schema
	 * borders are kept in fields so updateFilterLabel can retitle them later; the folder borders
	 * never change.
	 */
	private void buildFilterPanel() {
		filterPanel = new JPanel();
		filterPanel.setLayout(new BorderLayout());
		filterPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		JPanel filterComboPanel = new JPanel(new GridLayout(1, 2));
		// FlowLayout(0) is FlowLayout.LEFT, so each label and combo pair sits at the left of its
		// cell.
		JPanel filterSchemaPanel = new JPanel(new FlowLayout(0));
		this.filterSchemasLabel = new JLabel(filterSchemasLabelText);
		this.filterSchemasCombo = new StrictComboBox();
		this.filterSchemasCombo.addItem(includeAllItem);
		this.filterSchemasCombo.addItem(excludeAllItem);
		filterSchemaPanel.add(this.filterSchemasLabel);
		filterSchemaPanel.add(this.filterSchemasCombo);
		JPanel filterFolderPanel = new JPanel(new FlowLayout(0));
		this.filterFoldersLabel = new JLabel(Messages.get("ConnectionDialog.Label-FilterFolders", "Filter Folders:"));
		this.filterFoldersCombo = new StrictComboBox();
		this.filterFoldersCombo.addItem(includeAllItem);
		this.filterFoldersCombo.addItem(excludeAllItem);
		filterFolderPanel.add(this.filterFoldersLabel);
		filterFolderPanel.add(this.filterFoldersCombo);
		filterComboPanel.add(filterSchemaPanel);
		filterComboPanel.add(filterFolderPanel);
		this.includeSchemasArea = new JTextArea();
		this.excludeSchemasArea = new JTextArea();
		this.includeFoldersArea = new JTextArea();
		this.excludeFoldersArea = new JTextArea();
		this.includeSchemasArea.setBorder(new LineBorder(Color.GRAY));
		this.excludeSchemasArea.setBorder(new LineBorder(Color.GRAY));
		this.includeFoldersArea.setBorder(new LineBorder(Color.GRAY));
		this.excludeFoldersArea.setBorder(new LineBorder(Color.GRAY));
		this.includeSchemasScroll = new JScrollPane(this.includeSchemasArea);
		this.excludeSchemasScroll = new JScrollPane(this.excludeSchemasArea);
		this.includeFoldersScroll = new JScrollPane(this.includeFoldersArea);
		this.excludeFoldersScroll = new JScrollPane(this.excludeFoldersArea);
		includeSchemasBorder = new TitledPaddedBorder(new EtchedBorder(1), Messages.get("ConnectionDialog.BorderTitle-IncludeSchemas", "Include Schemas"));
		excludeSchemasBorder = new TitledPaddedBorder(new EtchedBorder(1), Messages.get("ConnectionDialog.BorderTitle-ExcludeSchemas", "Exclude Schemas"));
		includeSchemasScroll.setBorder(includeSchemasBorder);
		excludeSchemasScroll.setBorder(excludeSchemasBorder);
		includeFoldersScroll.setBorder(new TitledPaddedBorder(new EtchedBorder(1), Messages.get("ConnectionDialog.BorderTitle-IncludeFolders", "Include Folders")));
		excludeFoldersScroll.setBorder(new TitledPaddedBorder(new EtchedBorder(1), Messages.get("ConnectionDialog.BorderTitle-ExcludeFolders", "Exclude Folders")));
		// The table starts on an empty list filled later by parseFilterList and addFilter;
		// editFilter and deleteFilter read the selection from the wrapper's main table.
		ArrayList rows = new ArrayList();
		filterListModel = new FolderFilterTableModel(rows);
		filterTableWrapper = DataTablePanel.create(filterListModel, true, filterListModel.getColumnModel());
		filterTable = this.filterTableWrapper.getMainTable();
		// Mode 0 is JTable.AUTO_RESIZE_OFF, so columns keep their own widths and the table can
		// scroll sideways.
		filterTable.setAutoResizeMode(0);
		JButton addFilterButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-New", "New"));
		JButton editFilterButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-Edit", "Edit"));
		JButton filterButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-Delete", "Delete"));
		addFilterButton.addActionListener(new ServerRegistrationDialogAddFilterListener(this));
		editFilterButton.addActionListener(new ServerRegistrationDialogEditFilterListener(this));
		filterButton.addActionListener(new MenuActionListener(this));
		ComponentGroup buttonPanel = new ComponentGroup(new JComponent[] { addFilterButton, editFilterButton, filterButton });
		buttonPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
		JPanel filterFolderObjectPanel = new JPanel(new BorderLayout());
		filterFolderObjectPanel.setBorder(new EtchedTitledBorder(Messages.get("ConnectionDialog.BorderTitle-FilterObjectFolder", "Object Folder"), new Insets(0, 0, 5, 0),
				new Insets(0, 0, 5, 0)));
		filterFolderObjectPanel.add(this.filterTableWrapper, "Center");
		filterFolderObjectPanel.add(buttonPanel, "East");
		JPanel firstRow = new JPanel(new GridLayout(1, 2));
		JPanel secondRow = new JPanel(new GridLayout(1, 2));
		firstRow.add(this.includeSchemasScroll);
		firstRow.add(this.includeFoldersScroll);
		secondRow.add(this.excludeSchemasScroll);
		secondRow.add(this.excludeFoldersScroll);
		JPanel folderPanel = new JPanel(new GridLayout(3, 1));
		folderPanel.add(firstRow);
		folderPanel.add(secondRow);
		folderPanel.add(filterFolderObjectPanel);
		filterPanel.add(filterComboPanel, "North");
		filterPanel.add(folderPanel, "Center");
	}

	/**
	 * Builds all widgets and tabs. It reads editedConnection, so constructors that edit must
	 * assign it first. Order inside matters: buildFilterPanel creates the borders
	 * updateFilterLabel retitles, initPermissions creates permissionsPane for populateFields, and
	 * createScriptPanel, called while adding the last tab, creates scriptEditor.
	 */
	public void initComponents(WorkspaceFrame parent) {
		setMinimumSize(new Dimension(WIDTH, HEIGHT));
		this.initRenderers();
		this.addWindowListener(new InitialFocusListener(this));
		this.tabbedPane = new PaddedTabbedPane();
		this.tabbedPane.addChangeListener(new ServerRegistrationDialogTabChangeListener(this));
		this.advancedPanel = new JPanel();
		this.permissionsPanel = new JPanel();
		buildFilterPanel();
		// A locked disable.save.password option forces the box off and disables it, and
		// isSavePasswordChecked then reports false even if setPassword later ticks it.
		this.savePasswordCheck = new JCheckBox(Messages.get("ConnectionDialog.CheckBox-SavePassword", "Save password"), true);
		if (OptionSettings.getLockPropertyBool("disable.save.password", false)) {
			this.savePasswordCheck.setSelected(false);
			this.savePasswordCheck.setEnabled(false);
		} else {
			this.savePasswordCheck.setSelected(OptionSettings.getPropertyBool("register.savepassword", true));
		}

		// Selection mode 0 is ListSelectionModel.SINGLE_SELECTION, so selectedDriverName sees at
		// most one name.
		this.driverList = new JList(driverNames);
		this.driverList.setSelectionMode(0);
		this.driverScroll = new JScrollPane(this.driverList);
		this.charsetCombo = new StrictComboBox(charsetItems);
		this.driverParamCombo = new StrictComboBox();
		this.driverParamCombo.setStrict(false);
		// Up to ten remembered parameter strings, keys option0 through option9, are offered in the
		// editable combo; missing or empty ones are skipped.
		Properties props = ProductSettings.getInstance2().loadLocalProperties();
		if (props != null) {
			for (int i = 0; i < 10; ++i) {
				String s = props.getProperty("connection.property.driver_param.option" + i, "");
				if (s != null && s.length() > 0) {
					this.driverParamCombo.addItem(s);
				}
			}
		}

		this.typeCombo = new StrictComboBox(new Object[] { productionType, developmentType, testType });
		this.typeCombo.addItemListener(new PermissionSelectionListener(this));
		this.connectAsCombo = new StrictComboBox(connectAsItems);
		// Only the profile-taking constructors have set editedConnection by now, so a fresh
		// registration always starts with the role items.
		if (this.editedConnection != null) {
			String value = this.editedConnection.getRdbms();
			if (value.equals("MSSQLSERVER2000") || value.equals("MSSQLSERVER7")) {
				this.connectAsCombo.removeAllItems();
				this.connectAsCombo.addItemArray(authItems);
			} else if (value.equals("APACHEDERBY")) {
				this.connectAsCombo.removeAllItems();
				this.connectAsCombo.addItemArray(serverAuthItems);
			}
		}

		this.connectAsCombo.addItemListener(new DriverSelectionListener(this));
		this.isolationCombo = new StrictComboBox(new Object[] { new PropertyComboItem("[Default]", Messages.get("ConnectionDialog.ComboBox-IsolationDefault", "[Default]")),
				new PropertyComboItem("TRANSACTION_NONE", "TRANSACTION_NONE"), new PropertyComboItem("TRANSACTION_READ_COMMITTED", "TRANSACTION_READ_COMMITTED"),
				new PropertyComboItem("TRANSACTION_READ_UNCOMMITTED", "TRANSACTION_READ_UNCOMMITTED"), new PropertyComboItem("TRANSACTION_REPEATABLE_READ", "TRANSACTION_REPEATABLE_READ"),
				new PropertyComboItem("TRANSACTION_SERIALIZABLE", "TRANSACTION_SERIALIZABLE") });
		this.quotedIdCheck = new JCheckBox("", true);
		this.spaceLimitField = new JTextField();
		this.ansiNullsCheck = new JCheckBox("", true);
		this.ansiNullDefaultCheck = new JCheckBox("", true);
		this.ansiPaddingCheck = new JCheckBox("", true);
		this.ansiWarningsCheck = new JCheckBox("", true);
		this.filterDbsCheck = new JCheckBox("", false);
		this.useDbaViewsCheck = new JCheckBox("", false);
		this.charsetLabel = new JLabel(Messages.get("ConnectionDialog.Label-Charset", "Charset:"));
		this.driverParamLabel = new JLabel(Messages.get("ConnectionDialog.Label-DriverParam", "Driver Param:"));
		this.isolationLabel = new JLabel(Messages.get("ConnectionDialog.Label-TxnIsolationLevel", "Txn Isolation Level:"));
		this.quotedIdLabel = new JLabel("Set quoted_identifier:");
		this.spaceLimitLabel = new JLabel(Messages.get("ConnectionDialog.Label-QueryTempSpaceLimit", "Query Temp Space limit:"));
		this.ansiNullsLabel = new JLabel("Set ansi_nulls:");
		this.ansiNullDefaultLabel = new JLabel("Set ansi_null_dflt_on:");
		this.ansiPaddingLabel = new JLabel("Set ansi_padding:");
		this.ansiWarningsLabel = new JLabel("Set ansi_warnings:");
		this.dbFiltersLabel = new JLabel(Messages.get("ConnectionDialog.Label-EnableDBFiltersForQuery", "Enable db filters for query window:"));
		this.useDbaViewsLabel = new JLabel(Messages.get("ConnectionDialog.Label-UseDBAViews", "Use DBA Views:"));
		this.hostLabel = new JLabel(hostLabelText);
		this.portLabel = new JLabel(Messages.get("ConnectionDialog.Label-PortColon", "Port:"));
		this.sidLabel = new JLabel(sidLabelText);
		this.connectAsLabel = new JLabel(connectAsLabelText);
		this.nameField = new JTextField();
		this.hostField = new JTextField();
		this.portField = new JTextField();
		this.databaseField = new JTextField();
		this.folderField = new JTextField();
		this.loginNameField = new JTextField();
		passwordField = new JPasswordField();
		// Hidden here; only the editing constructor shows it.
		this.changePasswordButton = new AutoSizeButton(new ServerRegistrationDialogCommandAction(this, "..."));
		this.changePasswordButton.setToolTipText(Messages.get("ConnectionDialog.button.tooltip.change.server.password", "Change Server Password"));
		this.changePasswordButton.setVisible(false);
		this.domainField = new JTextField();
		this.credUserField = new JTextField();
		credPasswordField = new JPasswordField();
		Insets margin = new Insets(1, 5, 1, 5);
		this.okButton = new AutoSizeButton(ButtonStrings.OK);
		this.okButton.addActionListener(new ServerRegistrationDialogOkListener(this));
		this.cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
		this.cancelButton.addActionListener(new RunClickListener(this));
		this.browseDriverButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-BrowseDriver", "Browse"));
		this.browseDriverButton.setMargin(margin);
		this.browseDriverButton.addActionListener(new ActionDelegate(this));
		this.browseDataSourceButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-BrowseDataSource", "Browse"));
		this.browseDataSourceButton.setMargin(margin);
		this.browseDataSourceButton.addActionListener(new ServerRegistrationDialogBrowseOdbcListener(this));
		JButton browseMountButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-BrowseMount", "Browse"));
		browseMountButton.setMargin(margin);
		browseMountButton.addActionListener(new ServerRegistrationDialogBrowseMountListener(this));
		this.pingButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-Ping", "Ping"));
		this.pingButton.setMargin(margin);
		this.pingButton.setToolTipText(Messages.get("ConnectionDialog.BtnTooltip-SocketPing", "Socket Ping"));
		this.pingButton.addActionListener(new CancelListener2(this));
		this.browseLocationButton = new AutoSizeButton(Messages.get("ConnectionDialog.Btn-BrowseLocation", "Browse"));
		this.browseLocationButton.setMargin(margin);
		this.browseLocationButton.addActionListener(new ServerRegistrationDialogBrowseLocationListener(this));
		this.colorCombo = new ColorComboBox();
		this.colorCombo.setPreferredSize(this.nameField.getPreferredSize());
		this.titleFormatField = new JTextField();
		AutoSizeButton explainButton = new AutoSizeButton(new ExplainFormatAction(this, Messages.get("ConnectionDialog.button.explain title format", "Explain")));
		this.mountedPanel = new OciDriverWarningPanel();
		this.mountedPanel.setVisible(false);
		// Column and row size arrays for the ScrollablePanel grid; the add strings below place
		// each widget in that grid.
		this.generalPanel = new ScrollablePanel(new double[] { 30.0D, -3.0D, -2.0D, 30.0D, -2.0D, -3.0D, -1.0D, -2.0D, -2.0D },
				new double[] { -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -2.0D, -1.0D, -2.0D, -2.0D });
		this.generalPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.generalPanel.setHorizontalGap(5);
		this.generalPanel.setVerticalGap(5);
		this.generalPanel.add("0,0,2,13", this.driverScroll);
		this.generalPanel.add("4,0", new JLabel(Messages.get("ConnectionDialog.Label-Name", "Name:")));
		this.generalPanel.add("5,0,8,0", this.nameField);
		this.generalPanel.add("4,1", new JLabel(Messages.get("ConnectionDialog.Label-Type", "Type:")));
		this.generalPanel.add("5,1,8,1", this.typeCombo);
		this.generalPanel.add("4,2", new JLabel(Messages.get("ConnectionDialog.Label-Color", "Tab Color:")));
		this.generalPanel.add("5,2,7,2", this.colorCombo);
		this.generalPanel.add("4,3", new JLabel(Messages.get("ConnectionDialog.label.tab name", "Tab Title Format:")));
		this.generalPanel.add("5,3,7,3", this.titleFormatField);
		this.generalPanel.add("8,3", explainButton);
		this.generalPanel.add("3,4,8,4", new SectionLabel(Messages.get("ConnectionDialog.TabLabel-Authentication", "Authentication")));
		this.generalPanel.add("4,5", new JLabel(Messages.get("ConnectionDialog.Label-LoginName", "Login Name:")));
		this.generalPanel.add("5,5,7,5", this.loginNameField);
		this.generalPanel.add("4,6", new JLabel(Messages.get("ConnectionDialog.Label-Password", "Password:")));
		this.generalPanel.add("5,6,7,6", passwordField);
		this.generalPanel.add("8,6", this.changePasswordButton);
		this.generalPanel.add("5,7,8,7", this.savePasswordCheck);
		this.generalPanel.add("4,8", this.connectAsLabel);
		this.generalPanel.add("5,8,8,8", this.connectAsCombo);
		this.generalPanel.add("3,9,8,9", new SectionLabel(Messages.get("ConnectionDialog.Lable-Location", "Location")));
		this.generalPanel.add("4,10", this.hostLabel);
		this.generalPanel.add("5,10,7,10", this.hostField);
		// Two buttons share this cell.
		this.generalPanel.add("8,10", this.browseDataSourceButton);
		this.generalPanel.add("8,10", this.browseLocationButton);
		this.generalPanel.add("4,11", this.portLabel);
		this.generalPanel.add("5,11,7,11", this.portField);
		this.generalPanel.add("8,11", this.pingButton);
		this.generalPanel.add("4,12", this.sidLabel);
		this.generalPanel.add("5,12,7,12", this.databaseField);
		this.generalPanel.add("8,12", this.browseDriverButton);
		this.generalPanel.add("3,12,8,13", this.mountedPanel);
		this.generalPanel.add("0,14,8,14", new SectionLabel(Messages.get("ConnectionDialog.Label-MountedScripts", "Mounted Scripts")));
		this.generalPanel.add("1,15", new JLabel(Messages.get("ConnectionDialog.Label-Folder", "Folder:")));
		this.generalPanel.add("2,15,7,15", this.folderField);
		this.generalPanel.add("8,15", browseMountButton);
		this.tabbedPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(this.tabbedPane, "Center");
		this.getContentPane().add(new ButtonPanel(new EmptyBorder(0, 10, 10, 10), this.okButton, this.cancelButton), "South");
		this.driverList.addListSelectionListener(new DriverSelectionListener(this));
		this.connectAsCombo.addItemListener(new AuthTypeListener(this));
		this.modeCombo = new StrictComboBox(new Object[] { new PropertyComboItem("Read Only", Messages.get("ConnectionDialog.ComboBox-ReadOnly", "Read Only")),
				new PropertyComboItem("Read/Write", Messages.get("ConnectionDialog.ComboBox-ReadWrite", "Read/Write")) });
		// Index 1 is Read/Write, the same default populateFields uses when a profile lacks
		// property.servermode.
		this.modeCombo.setSelectedIndex(1);
		this.schemaDisplayCombo = new StrictComboBox(new Object[] { new PropertyComboItem("[Default]", Messages.get("ConnectionDialog.ComboBox-Default", "[Default]")),
				new PropertyComboItem("[Name]", Messages.get("ConnectionDialog.ComboBox-Name", "[Name]")),
				new PropertyComboItem("[Schema].[Name]", Messages.get("ConnectionDialog.ComboBox-SchemaName", "[Schema].[Name]")),
				new PropertyComboItem("[Name] ([Schema])", Messages.get("ConnectionDialog.ComboBox-NameSchema", "[Name] ([Schema])")) });
		// For a fresh registration the driver name is null here, so the Advanced tab starts
		// without the debugger panel.
		this.layoutOptionsPanel(this.selectedDriverName());
		this.initPermissions();
		this.tabbedPane.addTab(Messages.get("ConnectionDialog.TabTitle-General", "General"), EditorResources.getIcon("MENU_REGSERVER"), this.generalPanel);
		this.tabbedPane.addTab(Messages.get("ConnectionDialog.TabTitle-Filter", "Filter"), EditorResources.getIcon("TAB_FILTER"), this.filterPanel);
		this.tabbedPane.addTab(Messages.get("ConnectionDialog.TabTitle-Advanced", "Advanced"), EditorResources.getIcon("TAB_GENERAL"), this.advancedPanel);
		this.tabbedPane.addTab(Messages.get("ConnectionDialog.TabTitle-Permissions", "Permissions"), EditorResources.getIcon("TAB_SECURITY"), this.permissionsPanel);
		this.tabbedPane.addTab(Messages.get("ConnectionDialog.TabTitle-Script", "Script"), EditorResources.getIcon("TAB_PREVIEWSQL"), this.createScriptPanel());
	}

	/**
	 * Makes the combo visible, swaps its items and tries to restore the previous selection, so a
	 * value present in both sets survives the swap.
	 */
	protected void replaceComboItems(StrictComboBox combo, Object[] items) {
		combo.setVisible(true);
		Object selectedItem = combo.getSelectedItem();
		combo.removeAllItems();
		combo.addItemArray(items);
		combo.setSelectedItem(selectedItem);
	}

	/**
	 * Rebuilds the Advanced tab from scratch on each call. Only options whose label is currently
	 * visible get a row, in the fixed order of the temp array, so changing label visibility and
	 * calling again changes the tab. Only "MS SQL Server 2000/5/8" adds the debugger credentials
	 * panel; other types stack Data Warehouse over Object Folder.
	 */
	final void layoutOptionsPanel(String type) {
		int leftWidth = 200;
		int rightWidth = 400;
		EmptyBorder rowBorder = new EmptyBorder(0, 5, 0, 0);
		SizedGridPanel isolationRows = null;
		if (this.isolationLabel.isVisible()) {
			// Each option row pairs its label at 200 pixels wide with the control, 400 wide unless
			// a narrower width is given.
			isolationRows = new SizedGridPanel(new JComponent[][] { { this.isolationLabel }, { this.isolationCombo } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			isolationRows.setBorder(rowBorder);
		}

		SizedGridPanel charsetRows = null;
		if (this.charsetLabel.isVisible()) {
			charsetRows = new SizedGridPanel(new JComponent[][] { { this.charsetLabel }, { this.charsetCombo } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(150, 20) });
			charsetRows.setBorder(rowBorder);
		}

		SizedGridPanel driverParamRows = null;
		if (this.driverParamLabel.isVisible()) {
			driverParamRows = new SizedGridPanel(new JComponent[][] { { this.driverParamLabel }, { this.driverParamCombo } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			driverParamRows.setBorder(rowBorder);
		}

		SizedGridPanel dbaViewsRows = null;
		if (this.useDbaViewsLabel.isVisible()) {
			dbaViewsRows = new SizedGridPanel(new JComponent[][] { { this.useDbaViewsLabel }, { this.useDbaViewsCheck } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(200, 20) });
			dbaViewsRows.setBorder(rowBorder);
		}

		SizedGridPanel quotedIdRows = null;
		if (this.quotedIdLabel.isVisible()) {
			quotedIdRows = new SizedGridPanel(new JComponent[][] { { this.quotedIdLabel }, { this.quotedIdCheck } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			quotedIdRows.setBorder(rowBorder);
		}

		SizedGridPanel spaceLimitRows = null;
		if (this.spaceLimitLabel.isVisible()) {
			spaceLimitRows = new SizedGridPanel(new JComponent[][] { { this.spaceLimitLabel }, { this.spaceLimitField } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(120, 20) });
			spaceLimitRows.setBorder(rowBorder);
		}

		SizedGridPanel ansiNullsRows = null;
		if (this.ansiNullsLabel.isVisible()) {
			ansiNullsRows = new SizedGridPanel(new JComponent[][] { { this.ansiNullsLabel }, { this.ansiNullsCheck } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			ansiNullsRows.setBorder(rowBorder);
		}

		SizedGridPanel ansiNullDefaultRows = null;
		if (this.ansiNullDefaultLabel.isVisible()) {
			ansiNullDefaultRows = new SizedGridPanel(new JComponent[][] { { this.ansiNullDefaultLabel }, { this.ansiNullDefaultCheck } },
					new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			ansiNullDefaultRows.setBorder(rowBorder);
		}

		SizedGridPanel ansiPaddingRows = null;
		if (this.ansiPaddingLabel.isVisible()) {
			ansiPaddingRows = new SizedGridPanel(new JComponent[][] { { this.ansiPaddingLabel }, { this.ansiPaddingCheck } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			ansiPaddingRows.setBorder(rowBorder);
		}

		SizedGridPanel ansiWarningRows = null;
		if (this.ansiWarningsLabel.isVisible()) {
			ansiWarningRows = new SizedGridPanel(new JComponent[][] { { this.ansiWarningsLabel }, { this.ansiWarningsCheck } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(rightWidth, 20) });
			ansiWarningRows.setBorder(rowBorder);
		}

		SizedGridPanel dbFiltersRows = null;
		if (this.dbFiltersLabel.isVisible()) {
			dbFiltersRows = new SizedGridPanel(new JComponent[][] { { this.dbFiltersLabel }, { this.filterDbsCheck } }, new Dimension[] { new Dimension(leftWidth, 20), new Dimension(200, 20) });
			dbFiltersRows.setBorder(rowBorder);
		}

		JPanel borderPanel = new JPanel(new BorderLayout());
		JPanel dwPanel = new JPanel(new GridLayout(1, 1));
		dwPanel.setBorder(new EtchedTitledBorder(Messages.get("ConnectionDialog.BorderTitle-DataWarehouse", "Data Warehouse"), new Insets(5, 10, 10, 10), new Insets(5, 5, 5, 5)));
		JComponent[][] arrComp = new JComponent[][] { { new JLabel(Messages.get("ConnectionDialog.Label-Mode", "Mode: ")) }, { this.modeCombo } };
		Dimension[] arrLength = new Dimension[] { new Dimension(50, 20), new Dimension(120, 20) };
		SizedGridPanel modeRows = new SizedGridPanel(arrComp, arrLength);
		modeRows.setBorder(rowBorder);
		dwPanel.add(modeRows);
		JPanel displayPanel = new JPanel(new FlowLayout(0));
		displayPanel.setBorder(new EtchedTitledBorder(Messages.get("ConnectionDialog.BorderTitle-AdvancedObjectFolder", "Object Folder"), new Insets(5, 10, 10, 10), new Insets(5, 5, 5, 5)));
		displayPanel.add(new JLabel(Messages.get("ConnectionDialog.Label-Display", "Display: ")));
		displayPanel.add(this.schemaDisplayCombo);
		if (type != null && type.equals("MS SQL Server 2000/5/8")) {
			JPanel debugPanel = new JPanel(new BorderLayout());
			debugPanel.setBorder(new EtchedTitledBorder(Messages.get("ConnectionDialog.BorderTitle-Debugger", "Debugger"), new Insets(5, 10, 10, 10), new Insets(5, 5, 5, 5)));
			arrComp = new JComponent[][] {
					{ new JLabel(Messages.get("ConnectionDialog.Label-CredDomain", "Domain: ")), new JLabel(Messages.get("ConnectionDialog.Label-CredUser", "User: ")),
							new JLabel(Messages.get("ConnectionDialog.Label-CredPassword", "Password: ")) },
					{ this.domainField, this.credUserField, credPasswordField } };
			arrLength = new Dimension[] { new Dimension(80, 20), new Dimension(120, 20) };
			SizedGridPanel credRows = new SizedGridPanel(arrComp, arrLength);
			credRows.setBorder(new EmptyBorder(0, 5, 0, 0));
			debugPanel.add(credRows, "Center");
			JPanel leftAdvPanel = new JPanel(new BorderLayout());
			leftAdvPanel.add(dwPanel, "North");
			leftAdvPanel.add(displayPanel, "Center");
			borderPanel.add(leftAdvPanel, "West");
			borderPanel.add(debugPanel, "Center");
		} else {
			borderPanel.add(dwPanel, "North");
			borderPanel.add(displayPanel, "Center");
		}

		JComponent[] temp = new JComponent[] { isolationRows, driverParamRows, charsetRows, dbFiltersRows, dbaViewsRows, quotedIdRows, spaceLimitRows, ansiNullsRows, ansiNullDefaultRows,
				ansiPaddingRows, ansiWarningRows };
		ArrayList list = new ArrayList();

		// Rows skipped above are null here and are left out, so ComponentGroup gets only real
		// components.
		for (int g = 0; g < temp.length; ++g) {
			if (temp[g] != null) {
				list.add(temp[g]);
			}
		}

		JComponent[] canvas = (JComponent[]) list.toArray(new JComponent[list.size()]);
		ComponentGroup group = new ComponentGroup(canvas);
		group.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new TitledPaddedBorder(new EtchedBorder(1), Messages.get("ConnectionDialog.BorderTitle-Options", "Options"))));
		// Emptying the panel first keeps repeated calls from stacking old rows under new ones.
		this.advancedPanel.removeAll();
		this.advancedPanel.setLayout(new BorderLayout());
		this.advancedPanel.add(group, "North");
		this.advancedPanel.add(borderPanel, "Center");
	}

	/**
	 * Seeds permissionsBean from the global permission.prod.* defaults before building the table,
	 * so a new registration starts with them; populateFields later overwrites the bean for an
	 * existing profile.
	 */
	private void initPermissions() {
		this.permissionsBean.setQueryAnalyzerAllowSELECT(OptionSettings.getPropertyBool("permission.prod.queryanalyzerselect", true));
		this.permissionsBean.setQueryAnalyzerAllowINSERT(OptionSettings.getPropertyBool("permission.prod.queryanalyzerinsert", true));
		this.permissionsBean.setQueryAnalyzerAllowUPDATE(OptionSettings.getPropertyBool("permission.prod.queryanalyzerupdate", true));
		this.permissionsBean.setQueryAnalyzerAllowDELETE(OptionSettings.getPropertyBool("permission.prod.queryanalyzerdelete", true));
		this.permissionsBean.setQueryAnalyzerAllowTRUNCATE(OptionSettings.getPropertyBool("permission.prod.queryanalyzertruncate", true));
		this.permissionsBean.setQueryAnalyzerAllowDDL(OptionSettings.getPropertyBool("permission.prod.queryanalyzerddl", true));
		this.permissionsBean.setQueryAnalyzerAllowAllOtherSQL(OptionSettings.getPropertyBool("permission.prod.queryanalyzerallothersql", true));
		this.permissionsBean.setVisualEditingAllowCREATE(OptionSettings.getPropertyBool("permission.prod.visualeditingcreate", true));
		this.permissionsBean.setVisualEditingAllowALTER(OptionSettings.getPropertyBool("permission.prod.visualeditingalter", true));
		this.permissionsBean.setVisualEditingAllowDROP(OptionSettings.getPropertyBool("permission.prod.visualeditingdrop", true));
		this.permissionsBean.setVisualEditingAllowPROPS(OptionSettings.getPropertyBool("permission.prod.visualeditingprops", true));
		this.permissionsBean.setTableDataEditorAllowOPENWINDOW(OptionSettings.getPropertyBool("permission.prod.tabledataeditorwindow", true));
		this.permissionsBean.setTableDataEditorAllowINSERT(OptionSettings.getPropertyBool("permission.prod.tabledataeditorinsert", true));
		this.permissionsBean.setTableDataEditorAllowUPDATE(OptionSettings.getPropertyBool("permission.prod.tabledataeditorupdate", true));
		this.permissionsBean.setTableDataEditorAllowDELETE(OptionSettings.getPropertyBool("permission.prod.tabledataeditordelete", true));
		this.permissionsBean.setTableDataEditorAllowPKDefinitionChanges(OptionSettings.getPropertyBool("permission.prod.allowpkmod", true));
		java.util.ResourceBundle regBundle = new ConnPermissionBeanRB();
		// The bundle supplies each property's display name and description and categoriesHash its
		// category.
		PropertyTable table = this.createPermissionTable(ConnPermissionBean.class, this.permissionsBean, regBundle, this.permissionsBean.categories(), this.permissionsBean.categoriesHash());
		this.permissionsPane = new CompactPropertyPane(table);
		this.permissionsPane.getPropertyTable().getSelectionModel().setSelectionInterval(0, 0);
		this.permissionsPanel.setLayout(new BorderLayout());
		this.permissionsPanel.add(this.permissionsPane, "Center");
	}

	public boolean isOk() {
		return this.okPressed;
	}

	/**
	 * Lets the user pick one or more files and appends their paths to databaseField with ";"
	 * between them. With "a.jar" present and b.jar, c.jar chosen the result is
	 * "a.jar;b.jar;c.jar"; a trailing ";" in the field is not doubled. The chooser opens in the
	 * remembered location if it still exists.
	 */
	final void browseDriverFiles() {
		Properties props = ProductSettings.getInstance2().readProperties();
		String lastDirectory = props.getProperty("driverLocationDirectory.scriptLastDirectory", "");
		JFileChooser fileChooser = null;
		if (lastDirectory.length() > 0) {
			File f = new File(lastDirectory);
			if (f.exists()) {
				fileChooser = new JFileChooser(lastDirectory);
			} else {
				fileChooser = new JFileChooser();
			}
		} else {
			fileChooser = new JFileChooser();
		}

		// Mode 0 is JFileChooser.FILES_ONLY.
		fileChooser.setFileSelectionMode(0);
		fileChooser.setMultiSelectionEnabled(true);
		int result = fileChooser.showDialog(this, Messages.get("ConnectionDialog.Btn-SelectDriver", "Select Driver"));
		// 0 is JFileChooser.APPROVE_OPTION; cancelling leaves the field and the remembered
		// location unchanged.
		if (result == 0) {
			File[] files = fileChooser.getSelectedFiles();
			// The first selected file's own absolute path is remembered, then settings are saved.
			props.setProperty("driverLocationDirectory.scriptLastDirectory", files[0].getAbsolutePath());
			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
			String databaseText = databaseField.getText();

			for (int i = 0; i < files.length; ++i) {
				File file = files[i];
				if (databaseText.length() == 0) {
					databaseText = file.getAbsolutePath();
				} else if (databaseText.endsWith(";")) {
					databaseText = databaseText + file.getAbsolutePath();
				} else {
					databaseText = databaseText + ";" + file.getAbsolutePath();
				}
			}

			databaseField.setText(databaseText);
		}

	}

	/**
	 * ODBC data sources are only offered on Windows and only when an ODBC.INI file is found;
	 * otherwise a message is shown and the host is left unchanged.
	 */
	final void browseOdbcSources() {
		String message;
		if (!PlatformUtils.isWindows()) {
			message = Messages.get("ConnectionDialog.Msg-ODBCForWindows", "ODBC Data Sources are only available on Windows.");
			DialogUtils.showMessageWithTitle(this.getParent(), message, this.odbcTitle, 0);
		} else {
			File odbc = OdbcDataSourceDialog.findOdbcIniFile();
			if (odbc == null) {
				message = Messages.get("ConnectionDialog.Msg-ODBCINIUnLocated", "Unable to locate ODBC.INI in Windows directory.");
				DialogUtils.showMessageWithTitle(this.getParent(), message, this.odbcTitle, 0);
			} else {
				OdbcDataSourceDialog dialog = new OdbcDataSourceDialog(this, odbc);
				dialog.setVisible(true);
				if (dialog.isOk()) {
					hostField.setText(dialog.getSelectedDataSource());
				}

			}
		}
	}

	/**
	 * Opens the location picker for the selected driver and copies the chosen entry into host,
	 * port and database. When the port field is visible the host gets the entry's HOST value,
	 * otherwise its SERVICE NAME. A DatabaseSQLException while finding or reading the config is
	 * shown as a message.
	 */
	final void browseLocation() {
		try {
			File tnsnames = LocationDialog.findConfigFile(this.selectedDriverName());
			LocationDialog dialog = new LocationDialog(this, tnsnames, LocationDialog.getDialogTitle(this.selectedDriverName()));
			dialog.setVisible(true);
			if (dialog.isOk()) {
				Map info = dialog.getSelectedConfig();
				if (info != null) {
					this.hostField.setText(this.portField.isVisible() ? (String) info.get("HOST") : (String) info.get("SERVICE NAME"));
					this.portField.setText((String) info.get("PORT"));
					this.databaseField.setText((String) info.get("SID"));
				}
			}

		} catch (DatabaseSQLException e) {
			DialogUtils.showMessageWithTitle(this.getParent(), e.getMessage(), Messages.get("ConnectionDialog.OptionPaneTitle-Location", "Location"), 0);
		}
	}

	final void pingSocket() {
		PingDialog dialog = new PingDialog(this);
		// Host and port are passed exactly as typed, without the per-driver port defaults onOk
		// fills in.
		dialog.testConnection(this.hostField.getText(), this.portField.getText());
		dialog.setVisible(true);
	}

	/**
	 * Like browseDriverFiles but for one folder, which replaces folderField and is remembered
	 * under its own key.
	 */
	final void browseMountFolder() {
		Properties props = ProductSettings.getInstance2().readProperties();
		String lastDirectory = props.getProperty("mountDirectory.scriptLastDirectory", "");
		JFileChooser fileChooser = null;
		if (lastDirectory.length() > 0) {
			File f = new File(lastDirectory);
			if (f.exists()) {
				fileChooser = new JFileChooser(lastDirectory);
			} else {
				fileChooser = new JFileChooser();
			}
		} else {
			fileChooser = new JFileChooser();
		}

		// Mode 1 is JFileChooser.DIRECTORIES_ONLY.
		fileChooser.setFileSelectionMode(1);
		int result = fileChooser.showDialog(this, Messages.get("ConnectionDialog.Btn-SelectFolder", "Select Folder"));
		if (result == 0) {
			File dir = fileChooser.getSelectedFile();
			props.setProperty("mountDirectory.scriptLastDirectory", dir.getAbsolutePath());
			ProductSettings.getInstance2();
			ProductSettings.saveSettings();
			String folder = dir.getAbsolutePath();
			folderField.setText(folder);
		}

	}

	/**
	 * Adds one filter row from FilterDialog, offering only the folder types of the selected
	 * driver. A folder may carry only one filter: if any row's folder equals the chosen one, a
	 * message is shown and nothing is added.
	 */
	final void addFilter() {
		Object[] filters = ObjectTypes.typesForDatabase(this.selectedDriverName());
		FilterDialog filterDialog = new FilterDialog(this, filters);
		filterDialog.setVisible(true);
		if (filterDialog.isOk()) {
			List rows = filterListModel.getList();
			boolean exists = false;
			Object folder = filterDialog.getFolder();

			// The loop runs over every row without stopping early; the outcome only depends on
			// whether any match was found.
			for (int i = 0; i < rows.size(); ++i) {
				ArrayList row2 = (ArrayList) rows.get(i);
				if (row2.get(0).equals(folder)) {
					exists = true;
				}
			}

			if (exists) {
				String message = Messages.get("ConnectionDialog.Msg-FilterAlreadyOnFolder", "A filter on this folder already exists.");
				String title = Messages.get("ConnectionDialog.OptionPaneTitle-AlreadyExists", "Already Exists");
				DialogUtils.showMessageWithTitle(this, message, title, 0);
			} else {
				ArrayList row = new ArrayList();
				row.add(folder);
				row.add(filterDialog.getFilterType());
				row.add(filterDialog.getFilter());
				rows.add(row);
				filterListModel.setList(rows);
				filterListModel.fireTableDataChanged();
			}
		}

	}

	/**
	 * Edits the selected filter row in place. The view index is mapped to the model index first
	 * because the table wrapper may sort or filter rows, so the two can differ.
	 */
	final void editFilter() {
		int rowNum = filterTable.getSelectedRow();
		if (rowNum < 0) {
			DialogUtils.showMessageWithTitle(this, Messages.get("ConnectionDialog.Msg-MustSelectFilter", "You must select a filter to edit."), this.selectFilterTitle, 0);
		} else {
			rowNum = this.filterTableWrapper.getActualRowAt(rowNum);
			ArrayList row = (ArrayList) filterListModel.getItem(rowNum);
			Object[] filters = ObjectTypes.typesForDatabase(this.selectedDriverName());
			FilterDialog filterDialog = new FilterDialog(this, filters);
			filterDialog.setFolderEnabled(true);
			filterDialog.setFolder(row.get(0));
			filterDialog.setFilterType(row.get(1));
			filterDialog.setFilter((String) row.get(2));
			filterDialog.setVisible(true);
			if (filterDialog.isOk()) {
				// The row list is the model's own object, so setting its elements and firing a
				// change is enough; no setList call is needed.
				row.set(0, filterDialog.getFolder());
				row.set(1, filterDialog.getFilterType());
				row.set(2, filterDialog.getFilter());
				filterListModel.fireTableDataChanged();
			}
		}

	}

	/**
	 * Removes the selected row after the same view-to-model index mapping as editFilter.
	 */
	final void deleteFilter() {
		int row = filterTable.getSelectedRow();
		if (row < 0) {
			DialogUtils.showMessageWithTitle(this, Messages.get("ConnectionDialog.Msg-MustSelectFilterToDelete", "You must select a filter to delete."), this.selectFilterTitle, 0);
		} else {
			row = this.filterTableWrapper.getActualRowAt(row);
			ArrayList rows = (ArrayList) filterListModel.getList();
			rows.remove(row);
			filterListModel.setList(rows);
		}

	}

	private void browseLookupService() {
		LookupServiceConfigDialog dialog = new LookupServiceConfigDialog(this);
		dialog.setVisible(true);
		if (dialog.isOk()) {
			this.lookupService = dialog.getSelectedService();
			if (this.lookupService != null) {
				this.lookupServiceField.setText(this.lookupService._name);
			}
		}

	}

	private void browseLookupResource() {
		if (this.lookupService == null) {
			String title = Messages.get("ConnectionDialog.OptionPaneTitle-SelectLookupResource", "Select Lookup Resource");
			String message = Messages.get("ConnectionDialog.Msg-PleaseSelectLookupService", "Please select Lookup Service before selecting Lookup Resource");
			DialogUtils.showMessageWithTitle(this.getParent(), message, title, 2);
		} else {
			ServiceBrowserDialog dialog = new ServiceBrowserDialog(this, this.lookupService);
			dialog.setVisible(true);
			if (dialog.isOk()) {
				this.lookupResource = dialog.getSelectedResource();
				if (this.lookupResource != null) {
					this.lookupResourceField.setText(this.lookupResource._name);
				}
			}

		}
	}

	/**
	 * Clears okPressed so callers see the dialog as cancelled.
	 */
	protected void cancel() {
		this.okPressed = false;
		hide();
	}

	/**
	 * Maps the driver display name to a stored driver code, filling per-driver defaults into empty
	 * fields, then validates, builds the profile, serializes filters, test-connects and asks
	 * whether to register despite failures. Only when every prompt is accepted does it set
	 * okPressed and hide.
	 */
	protected void onOk() {
		String charset = "";
		String singleSignOnWarning = Messages.get("ConnectionDialog.Msg-SingleSignOnWindows", "Single Sign-On is supported only on the Windows Platform.");
		String singleSignOnTitle = Messages.get("ConnectionDialog.OptionPaneTitle-SingleSignOn", "Single Sign-On Connection Failed");
		String driverCode = this.selectedDriverName();
		// Empty port fields get the driver's usual port, such as 1521 for the Oracle thin drivers.
		// These writes happen before validateInput, so the default stays in the field even if
		// validation fails.
		if (driverCode.equals("Oracle 9i/10g/11g")) {
			driverCode = "ORACLE9I";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("1521");
			}
		} else if (driverCode.equals("Oracle 8i")) {
			driverCode = "ORACLE8I";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("1521");
			}
		} else if (driverCode.equals("Oracle 9i/10g/11g - OCI")) {
			driverCode = "ORACLE9I_OCI";
		} else if (driverCode.equals("Oracle 8i - OCI")) {
			driverCode = "ORACLE8I_OCI";
		} else if (driverCode.equals("MS SQL Server 2000/5/8")) {
			driverCode = "MSSQLSERVER2000";
			// Single Sign-On off Windows stops before anything is written, leaving the dialog
			// open.
			if (PropertyComboItem.getSelectedProperty(this.connectAsCombo).equals("Windows Single Sign-On") && !PlatformUtils.isWindows()) {
				DialogUtils.showMessageWithTitle(this.getParent(), singleSignOnWarning, singleSignOnTitle, 0);
				return;
			}

			if (this.portField.getText().length() < 1) {
				this.portField.setText("1433");
			}

			// A host beginning with two backslashes, or containing character 92 anywhere, clears
			// the port, so the connection is made without one.
			if (this.hostField.getText().startsWith("\\\\")) {
				this.portField.setText("");
			}

			if (this.hostField.getText().indexOf(92) != -1) {
				this.portField.setText("");
			}
		} else if (driverCode.equals("MS SQL Server 2000/5/8 - ODBC")) {
			driverCode = "MSSQLSERVER2000_ODBC";
		} else if (driverCode.equals("MS SQL Server 7.0")) {
			driverCode = "MSSQLSERVER7";
			if (PropertyComboItem.getSelectedProperty(this.connectAsCombo).equals("Windows Single Sign-On") && !PlatformUtils.isWindows()) {
				DialogUtils.showMessageWithTitle(this.getParent(), singleSignOnWarning, singleSignOnTitle, 0);
				return;
			}

			if (this.portField.getText().length() < 1) {
				this.portField.setText("1433");
			}
		} else if (driverCode.equals("MS SQL Server 7.0 - ODBC")) {
			driverCode = "MSSQLSERVER7_ODBC";
		} else if (driverCode.equals("Sybase ASE 11/12/15 - TDS 4.5")) {
			driverCode = "SYBASEASE125";
			// Only the two Sybase ASE drivers pass a charset; every other driver stores an empty
			// one.
			charset = PropertyComboItem.getSelectedProperty(this.charsetCombo);
			if (this.portField.getText().length() < 1) {
				this.portField.setText("2048");
			}
		} else if (driverCode.equals("Sybase ASE 11/12/15 - TDS 5.5")) {
			driverCode = "SYBASEASE125_TDS55";
			charset = PropertyComboItem.getSelectedProperty(this.charsetCombo);
			if (this.portField.getText().length() < 1) {
				this.portField.setText("2048");
			}
		} else if (driverCode.equals("Sybase Anywhere")) {
			driverCode = "SYBASEANYWHERE8";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("2638");
			}
		} else if (driverCode.equals("DB2 for LUW 7.x")) {
			driverCode = "DB2UDB72";
		} else if (driverCode.equals("DB2 for LUW 8.x/9.x")) {
			driverCode = "DB2UDB81";
		} else if (driverCode.equals("DB2 for iSeries")) {
			// For the two DB2 drivers on IBM systems the database field is overwritten with the
			// login name.
			driverCode = "DB2ISERIES";
			this.databaseField.setText(this.loginNameField.getText());
		} else if (driverCode.equals("DB2 for z/OS")) {
			driverCode = "DB2ZOS";
			this.databaseField.setText(this.loginNameField.getText());
		} else if (driverCode.equals("Informix")) {
			driverCode = "IDS93";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("1526");
			}
		} else if (driverCode.equals("Informix - ODBC")) {
			driverCode = "IDS93_ODBC";
		} else if (driverCode.equals("Teradata")) {
			driverCode = "TERADATA";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("1025");
			}
		} else if (driverCode.equals("Aster nCluster")) {
			driverCode = "NCLUSTER";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("2406");
			}
		} else if (driverCode.equals("MySQL")) {
			driverCode = "MYSQL";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("3306");
			}

			if (this.databaseField.getText().length() < 1) {
				this.databaseField.setText("mysql");
			}
		} else if (driverCode.equals("PostgreSQL")) {
			driverCode = "POSTGRESQL";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("5432");
			}
		} else if (driverCode.equals("Apache Derby")) {
			driverCode = "APACHEDERBY";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("1527");
			}
		} else if (driverCode.equals("Firebird")) {
			driverCode = "FIREBIRD";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("");
			}
		} else if (driverCode.equals("Sybase IQ")) {
			driverCode = "SYBASEIQ";
			if (this.portField.getText().length() < 1) {
				this.portField.setText("2638");
			}
		} else if (driverCode.equals("Windows WMI/WQL")) {
			driverCode = "WINDOWSWMIWQL";
		} else if (driverCode.equals("Generic - JDBC")) {
			driverCode = "GENERICJDBC";
		} else if (driverCode.equals("Generic - ODBC")) {
			driverCode = "GENERICODBC";
		}

		// Validation uses the mapped driver code, so driver-specific checks compare codes such as
		// "POSTGRESQL" rather than display names.
		if (!this.validateInput(driverCode)) {
			return;
		}

		boolean includeSchemas;
		// Both combos hold plain Strings, so the casts hold; anything but include-all counts as
		// exclude-all.
		if (((String) filterSchemasCombo.getSelectedItem()).equals(includeAllItem)) {
			includeSchemas = true;
		} else {
			includeSchemas = false;
		}

		boolean includeFolders;
		if (((String) filterFoldersCombo.getSelectedItem()).equals(includeAllItem)) {
			includeFolders = true;
		} else {
			includeFolders = false;
		}

		// The database field text is passed twice to the constructor, and the role is the selected
		// combo property rather than its label.
		editedConnection = new ConnectionProfile(serverFolderPath, nameField.getText(), this.loginNameField.getText(), new String(passwordField.getPassword()), this.hostField.getText(),
				this.portField.getText(), this.databaseField.getText(), this.databaseField.getText(), PropertyComboItem.getSelectedProperty(this.connectAsCombo), driverCode, this.getDriverParam(), charset,
				this.folderField.getText(), this.getServerType(), this.isSavePasswordChecked(), includeSchemas, this.includeSchemasArea.getText(), this.excludeSchemasArea.getText(),
				includeFolders, this.includeFoldersArea.getText(), this.excludeFoldersArea.getText());
		this.editedConnection.setProperty("property.servermode", PropertyComboItem.getSelectedProperty(this.modeCombo));
		this.editedConnection.setProperty("property.schemadisplay", PropertyComboItem.getSelectedProperty(this.schemaDisplayCombo));
		this.editedConnection.setProperty("property.isolationlevel", PropertyComboItem.getSelectedProperty(this.isolationCombo));
		this.editedConnection.setPropertyBool("property.quotedidentifier", this.quotedIdCheck.isSelected());
		this.editedConnection.setProperty("property.spacelimit", this.spaceLimitField.getText());
		this.editedConnection.setPropertyBool("property.ansinulls", this.ansiNullsCheck.isSelected());
		this.editedConnection.setPropertyBool("property.ansinulldefaulton", this.ansiNullDefaultCheck.isSelected());
		this.editedConnection.setPropertyBool("property.ansipadding", this.ansiPaddingCheck.isSelected());
		this.editedConnection.setPropertyBool("property.ansiwarnings", this.ansiWarningsCheck.isSelected());
		this.editedConnection.setPropertyBool("property.filterdbs", this.filterDbsCheck.isSelected());
		// The filter wording is stored with the profile so it records whether filters meant
		// schemas, databases or catalogs.
		this.editedConnection.setProperty("property.filterType", this.currentFilterText);
		this.editedConnection.setPropertyBool("property.usedba", this.useDbaViewsCheck.isSelected());
		this.editedConnection.setPropertyBool("property.queryanalyzerselect", this.permissionsBean.getQueryAnalyzerAllowSELECT());
		this.editedConnection.setPropertyBool("property.queryanalyzerinsert", this.permissionsBean.getQueryAnalyzerAllowINSERT());
		this.editedConnection.setPropertyBool("property.queryanalyzerupdate", this.permissionsBean.getQueryAnalyzerAllowUPDATE());
		this.editedConnection.setPropertyBool("property.queryanalyzerdelete", this.permissionsBean.getQueryAnalyzerAllowDELETE());
		this.editedConnection.setPropertyBool("property.queryanalyzertruncate", this.permissionsBean.getQueryAnalyzerAllowTRUNCATE());
		this.editedConnection.setPropertyBool("property.queryanalyzerddl", this.permissionsBean.getQueryAnalyzerAllowDDL());
		this.editedConnection.setPropertyBool("property.queryanalyzerallothersql", this.permissionsBean.getQueryAnalyzerAllowAllOtherSQL());
		this.editedConnection.setPropertyBool("property.visualeditingcreate", this.permissionsBean.getVisualEditingAllowCREATE());
		this.editedConnection.setPropertyBool("property.visualeditingalter", this.permissionsBean.getVisualEditingAllowALTER());
		this.editedConnection.setPropertyBool("property.visualeditingdrop", this.permissionsBean.getVisualEditingAllowDROP());
		this.editedConnection.setPropertyBool("property.visualeditingprops", this.permissionsBean.getVisualEditingAllowPROPS());
		this.editedConnection.setPropertyBool("property.tabledataeditoropenwindow", this.permissionsBean.getTableDataEditorAllowOPENWINDOW());
		this.editedConnection.setPropertyBool("property.tabledataeditorinsert", this.permissionsBean.getTableDataEditorAllowINSERT());
		this.editedConnection.setPropertyBool("property.tabledataeditupdate", this.permissionsBean.getTableDataEditorAllowUPDATE());
		this.editedConnection.setPropertyBool("property.tabledataeditordelete", this.permissionsBean.getTableDataEditorAllowDELETE());
		this.editedConnection.setPropertyBool("property.tabledataeditorpkmod", this.permissionsBean.getTableDataEditorAllowPKDefinitionChanges());
		this.editedConnection.setProperty("property.serverlogincreddomain", this.domainField.getText());
		this.editedConnection.setProperty("property.serverlogincreduser", this.credUserField.getText());
		this.editedConnection.setPostConnectionScript(scriptEditor.getText());
		// The debugger password goes through setEncryptedProperty, the counterpart of
		// getDecryptedProperty in populateFields.
		this.editedConnection.setEncryptedProperty("property.serverlogincredpassword", new String(credPasswordField.getPassword()));
		this.editedConnection.setTabColor((Color) colorCombo.getSelectedItem());
		this.editedConnection.setTabFormat(this.titleFormatField.getText());
		// Rows are written as "folder;type;filter;" with a trailing ";" after each row; two rows
		// give six values and six semicolons. parseFilterList reads exactly this shape, so
		// changing the separator or order here needs the same change there.
		List rows = filterListModel.getList();
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < rows.size(); ++i) {
			ArrayList row = (ArrayList) rows.get(i);
			String folder = PropertyComboItem.propertyOf(row.get(0));
			String filterType = PropertyComboItem.propertyOf(row.get(1));
			String filter = (String) row.get(2);
			sb.append(folder);
			sb.append(";");
			sb.append(filterType);
			sb.append(";");
			sb.append(filter);
			sb.append(";");
		}

		this.editedConnection.setObjectFilters(sb.toString());
		Connection conn = null;
		boolean connMade;
		try {
			conn = this.editedConnection.getConnection();
			connMade = true;
		} catch (Exception caught) {
			// getConnection passes a failed connection's SQLException on undeclared; any other
			// exception is shown the same way, with its own message.
			SQLException e = caught instanceof SQLException ? (SQLException) caught : new SQLException(caught.getMessage(), caught);
			// conn is reset so the isolation step below is skipped after any failure.
			conn = null;
			// Only the first chained exception is logged, because the loop variable is cleared
			// after one pass.
			SQLException nestedE = e.getNextException();
			String errorMsg;
			while (nestedE != null) {
				errorMsg = " Nested Exception: " + nestedE.getMessage();
				logger.info(errorMsg);
				nestedE = null;
			}

			errorMsg = e.getMessage();
			// This exact message gets its own text about the native SSPI library; every other
			// failure goes to showConnectionError.
			if (errorMsg != null && errorMsg.equals("I/O Error: SSO Failed: Native SSPI library not loaded.")) {
				logger.logError(e);
				String ntErrorMsg = Messages.get("ConnectionDialog.Msg-SingleSignOnSSPI", "Single Sign-On Failed: Native SSPI library (ntlmauth.dll) not loaded.");
				DialogUtils.showMessageWithTitle(this.getParent(),
						Messages.getFormatted("ConnectionDialog.Msg-ConnectionFailed", "Connection failed: {0}", ntErrorMsg),
						Messages.get("ConnectionDialog.OptionPaneTitle-ConnectionFailed", "Connection failed"), 0);
			} else {
				DialogUtils.showConnectionError(this, e);
			}

			connMade = false;
		} catch (Error e) {
			// Errors, for example a missing native library for the OCI drivers, are caught too.
			// Four exact messages are replaced with advice about the matching client software, and
			// any other message is shown as is.
			String errorMsg = e.getMessage();
			if (errorMsg != null && errorMsg.equals("no ocijdbc11 in java.library.path")) {
				errorMsg = Messages.get("ConnectionDialog.Msg-OCI11g",
						"ADS is using the Oracle 11g JDBC driver, which requires the Oracle 11g Client Software. You may\ninstall the Oracle 11g Client Software or you may change the ADS driver to the version of your current Oracle Client.");
			} else if (errorMsg != null && errorMsg.equals("no ocijdbc10 in java.library.path")) {
				errorMsg = Messages.get("ConnectionDialog.Msg-OCI10g",
						"ADS is using the Oracle 10g JDBC driver, which requires the Oracle 10g Client Software. You may\ninstall the Oracle 10g Client Software or you may change the ADS driver to the version of your current Oracle Client.");
			} else if (errorMsg != null && errorMsg.equals("no ocijdbc9 in java.library.path")) {
				errorMsg = Messages.get("ConnectionDialog.Msg-OCI9i",
						"ADS is using the Oracle 9i JDBC driver, which requires the Oracle 9i Client Software. You may\ninstall the Oracle 9i Client Software or you may change the ADS driver to the version of your current Oracle Client.");
			} else if (errorMsg != null && errorMsg.equals("no ocijdbc8 in java.library.path")) {
				errorMsg = Messages.get("ConnectionDialog.Msg-OCI8i",
						"ADS is using the Oracle 8i JDBC driver, which requires the Oracle 8i Client Software. You may\ninstall the Oracle 8i Client Software or you may change the ADS driver to the version of your current Oracle Client.");
			}

			logger.logError(e);
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.getFormatted("ConnectionDialog.Msg-ErrorConnectionFailed", "Error - Connection failed: {0}", errorMsg),
					TITLE, 0);
			connMade = false;
		}

		// The isolation level is applied only to a live test connection; "[Default]" or an empty
		// selection leaves the driver's own level.
		boolean isoOk = true;
		String isoError = "";
		if (conn != null) {
			try {
				String isoLevel = PropertyComboItem.getSelectedProperty(this.isolationCombo);
				// A failure here only clears isoOk; it does not count as a failed connection.
				if (isoLevel != null && isoLevel.length() != 0 && !isoLevel.equals("[Default]")) {
					if (isoLevel.equals("TRANSACTION_NONE")) {
						conn.setTransactionIsolation(Connection.TRANSACTION_NONE);
					} else if (isoLevel.equals("TRANSACTION_READ_COMMITTED")) {
						conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
					} else if (isoLevel.equals("TRANSACTION_READ_UNCOMMITTED")) {
						conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
					} else if (isoLevel.equals("TRANSACTION_REPEATABLE_READ")) {
						conn.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
					} else if (isoLevel.equals("TRANSACTION_SERIALIZABLE")) {
						conn.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
					}
				}
			} catch (Exception e) {
				isoOk = false;
				isoError = e.getMessage();
			}

			// The test connection is handed to AsyncConnectionCloser with a zero delay whether or
			// not the isolation step worked.
			AsyncConnectionCloser.cancelQueryAsync(conn, 0L);
		}

		// Up to three prompts follow in order: register despite a failed connection, register
		// despite a failed isolation level, and disconnect the current schema. An answer of 1 to
		// any of them leaves okPressed false and the dialog open.
		boolean saveChecked = true;
		String errorTitle = Messages.get("ConnectionDialog.OptionPaneTitle-RegisterServer", "Register Server");
		if (!connMade) {
			int option = DialogUtils.showOptionDialog(this.getParent(),
					Messages.get("ConnectionDialog.Msg-ConnectionFailedRegister", "A connection to this server has failed.  Do you wish to register anyway?"), errorTitle, 0, 3);
			if (option == 1) {
				saveChecked = false;
			}
		}

		if (saveChecked) {
			// The isolation prompt only appears when the connection itself worked, since isoOk
			// stays true otherwise.
			if (connMade && !isoOk) {
				int option = DialogUtils.showOptionDialog(this.getParent(),
						Messages.getFormatted("ConnectionDialog.Msg-TransactionIsolationFailed", "The transaction isolation level failed ({0}).  Do you wish to register anyway?", isoError), errorTitle, 0, 3);
				if (option == 1) {
					saveChecked = false;
				}
			}

			if (saveChecked) {
				if (this.schemaNode != null && this.schemaNode.isConnected()) {
					int option = DialogUtils.showOptionDialog(this.getParent(),
							Messages.get("ConnectionDialog.Msg-DisconnectCurrentSchema", "Your current schema connection will be disconnected. Would you like to continue?"),
							Messages.get("ConnectionDialog.OptionPaneTitle-EditServerProps", "Edit Server Properties"), 0, 3);
					if (option == 1) {
						return;
					}
				}

				// okPressed is set before hiding so a caller waiting on the modal dialog sees true
				// once it returns.
				this.okPressed = true;
				this.setVisible(false);
			}
		}
	}

	/**
	 * A disabled checkbox always counts as not saving the password, which enforces the locked
	 * option.
	 */
	private boolean isSavePasswordChecked() {
		return this.savePasswordCheck.isEnabled() ? this.savePasswordCheck.isSelected() : false;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing a message and
	 * focusing a field: empty name, a name already used, special characters, empty host, a missing
	 * database for DB2 LUW and PostgreSQL, and a missing SID for the Oracle thin drivers.
	 */
	private boolean validateInput(String driverCode) {
		String name = nameField.getText();
		if (name.length() < 1) {
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("ConnectionDialog.Msg-SpecifyUniqueConnection", "You must specify a unique name to identify this connection."),
					TITLE, 0);
			nameField.requestFocus();
			return false;
		} else if (this.containsName(name)) {
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("ConnectionDialog.Msg-ConnectionNameAlreadyUsed", "This connection name is already used. Please pick a new name."),
					TITLE, 0);
			nameField.requestFocus();
			return false;
		// Rejects names containing any of !@#$%^&*()+=|:\{[}]<,>?/ after the first character
		} else if (name.indexOf(33) > 0 || name.indexOf(64) > 0 || name.indexOf(35) > 0 || name.indexOf(36) > 0 || name.indexOf(37) > 0 || name.indexOf(94) > 0 || name.indexOf(38) > 0
				|| name.indexOf(42) > 0 || name.indexOf(40) > 0 || name.indexOf(41) > 0 || name.indexOf(43) > 0 || name.indexOf(61) > 0 || name.indexOf(124) > 0 || name.indexOf(58) > 0
				|| name.indexOf(92) > 0 || name.indexOf(123) > 0 || name.indexOf(91) > 0 || name.indexOf(125) > 0 || name.indexOf(93) > 0 || name.indexOf(60) > 0 || name.indexOf(44) > 0
				|| name.indexOf(62) > 0 || name.indexOf(63) > 0 || name.indexOf(47) > 0) {
			DialogUtils.showMessageWithTitle(this.getParent(),
					Messages.get("ConnectionDialog.Msg-SpecialCharNotAllowed", "Special characters are not allowed in the server name. (e.g. !@#$%^&*()+=|:\\{[}]<,>?/)"), TITLE, 0);
			nameField.requestFocus();
			return false;
		} else if (hostField.getText().length() < 1) {
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("ConnectionDialog.Msg-SpecifyHost", "You must specify a host to create this connection"), TITLE, 0);
			hostField.requestFocus();
			return false;
		} else if ((driverCode.equals("DB2UDB81") || driverCode.equals("DB2UDB72") || driverCode.equals("POSTGRESQL")) && this.databaseField.getText().length() < 1) {
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("ConnectionDialog.Msg-SpecifyDatabase", "You must specify a database to create this connection"), TITLE, 0);
			hostField.requestFocus();
			return false;
		} else if ((driverCode.equals("ORACLE8I") || driverCode.equals("ORACLE9I"))
				&& ((hostField.getText() == null || !hostField.getText().startsWith("(") || !hostField.getText().endsWith(")")) && this.databaseField.getText().length() < 1)) {
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("ConnectionDialog.Msg-SpecifySID", "You must specify a database SID to create this connection"), TITLE,
					0);
			hostField.requestFocus();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Binds the two keys to CANCEL and OK in the WHEN_IN_FOCUSED_WINDOW input map, value 2, so
	 * they act whichever child has focus.
	 */
	@Override
	protected JRootPane createRootPane() {
		this.cancelAction = new ServerRegistrationDialogCancelAction(this, "CANCEL");
		this.enterAction = new ServerRegistrationDialogOkAction(this, "OK");
		JRootPane rootPane = new JRootPane();
		rootPane.getInputMap(2).put(KeyStroke.getKeyStroke(27, 0), "CANCEL");
		rootPane.getActionMap().put("CANCEL", this.cancelAction);
		rootPane.getInputMap(2).put(KeyStroke.getKeyStroke(10, 0), "OK");
		rootPane.getActionMap().put("OK", this.enterAction);
		return rootPane;
	}

	/**
	 * Registers check box rendering and editing for primitive boolean cells, which the permission
	 * flags in the property table use.
	 */
	private void initRenderers() {
		CellRendererManager.initDefaultRenderer();
		CellEditorManager.initDefaultEditor();
		CellRendererManager.registerRenderer(Boolean.TYPE, new BooleanCheckBoxCellRenderer());
		CellEditorManager.registerEditor(Boolean.TYPE, new CheckBoxEditorFactory(this));
	}

	/**
	 * A missing key makes getString throw; the error is logged and null is returned, leaving the
	 * display name unset.
	 */
	private String getPropertyDisplayName(java.util.ResourceBundle bundle, String propName) {
		String name = null;

		try {
			name = bundle.getString(propName);
		} catch (Exception e) {
			logger.logError(e);
		}

		return name;
	}

	/**
	 * Looks up propName plus ".shortDescription"; a missing key is logged and yields null.
	 */
	private String getPropertyDescription(java.util.ResourceBundle bundle, String propName) {
		String description = null;

		try {
			description = bundle.getString(propName + ".shortDescription");
		} catch (Exception e) {
			logger.logError(e);
		}

		return description;
	}

	/**
	 * Gives every property its display name, description and category; a name absent from the
	 * categories map gets a null category.
	 */
	private void applyPropertyText(List propList, java.util.ResourceBundle bundle, HashMap<String, String> categories) {
		Iterator iterator = propList.iterator();

		while (iterator.hasNext()) {
			Property prop = (Property) iterator.next();
			String propName = prop.getName();
			String propDescription = this.getPropertyDescription(bundle, propName);
			String propDisplayName = this.getPropertyDisplayName(bundle, propName);
			prop.setDescription(propDescription);
			prop.setDisplayName(propDisplayName);
			prop.setCategory(categories.get(propName));
		}

	}

	private void applyEditorContext(List propList, String propName, ConverterContext converterContext, EditorContext editorContext) {
		Iterator iterator = propList.iterator();

		while (iterator.hasNext()) {
			Property prop = (Property) iterator.next();
			if (prop.getName().equals(propName)) {
				prop.setConverterContext(converterContext);
				prop.setEditorContext(editorContext);
				break;
			}
		}

	}

	/**
	 * Introspects the bean type, labels each property, and wraps the list in a model ordered by
	 * fixedCategories. Returns null when introspection fails, which createBeanInfo has already
	 * logged.
	 */
	private PropertyTable createPermissionTable(Class beanType, Object bean, java.util.ResourceBundle bundle, String[] fixedCategories, HashMap<String, String> categories) {
		BeanIntrospector bi = this.createBeanInfo(beanType);
		if (bi != null) {
			List propList = bi.createPropertyList(bean);
			this.applyPropertyText(propList, bundle, categories);
			PropertyModel propertyModel = new PropertyModel(propList, fixedCategories);
			PropertyTable table = new RendererAwareTable(this, propertyModel);
			table.setPreferredScrollableViewportSize(new Dimension(400, 500));
			table.expandFirstLevel();
			PropertyTableSearchable searchable = new PropertyTableSearchable(table);
			// Recursive search also matches properties nested inside category rows, which
			// expandFirstLevel opened.
			searchable.setRecursive(true);
			return table;
		} else {
			return null;
		}
	}

	private BeanIntrospector createBeanInfo(Class beanType) {
		BeanIntrospector bi = null;

		try {
			bi = new BeanIntrospector(beanType);
		} catch (Exception e) {
			logger.logError(e);
		}

		return bi;
	}

	/**
	 * Fills the number into the localized "Port: <{0}>" pattern for port labels.
	 */
	final String portText(int number) {
		return Messages.getFormatted("ConnectionDialog.Label-Port", "Port: <{0}>", Integer.valueOf(number));
	}

	/**
	 * Changing the server password needs an OCI driver and the Normal role; either failing check
	 * shows a message and no dialog opens.
	 */
	protected void changeServerPassword() {
		String driverName = this.selectedDriverName();
		boolean isOciDriver = "Oracle 8i - OCI".equals(driverName) || "Oracle 9i/10g/11g - OCI".equals(driverName);
		if (!isOciDriver) {
			DialogUtils.showMessageWithTitle(this.getParent(), Messages.get("ConnectionDialog.warning.need.OCI.driver", "Changing of the server password requires an OCI connection."),
					TITLE, 0);
		} else {
			// The check is by reference against normalRole, so when the combo holds authItems or
			// serverAuthItems it never passes.
			boolean isConnectAsNormal = this.connectAsCombo.getSelectedItem() == normalRole;
			if (!isConnectAsNormal) {
				DialogUtils.showMessageWithTitle(this.getParent(),
						Messages.get("ConnectionDialog.warning.connect.as.normal",
								"Changing of the server password is not allowed for SYSDBA or SYSOPER."),
						TITLE, 0);
			} else {
				ChangeServerPasswordDialog dlg = new ChangeServerPasswordDialog(this);
				dlg.open();
			}
		}

	}

	public String getLoginName() {
		return this.loginNameField.getText();
	}

	public void setLoginName(String loginName) {
		this.loginNameField.setText(loginName);
	}

	public String getHost() {
		return this.hostField.getText();
	}

	public void setHost(String host) {
		this.hostField.setText(host);
	}

	public String getPort() {
		return this.portField.getText();
	}

	public void setPort(String port) {
		this.portField.setText(port);
	}

	public String getDatabase() {
		return this.databaseField.getText();
	}

	public void setDatabase(String database) {
		this.databaseField.setText(database);
	}

	public String getConnectAs() {
		return PropertyComboItem.getSelectedProperty(this.connectAsCombo);
	}

	/**
	 * Casts the selection to PropertyComboItem, which holds because typeCombo is built only from the
	 * three type constants.
	 */
	public String getServerType() {
		return ((PropertyComboItem) this.typeCombo.getSelectedItem()).getProperty();
	}

	public String getDriverParam() {
		return this.driverParamCombo.getSelectedString();
	}

	public void accept(ResultHandler2 resultHandler) {
		resultHandler.handleResult(this);
	}

	/**
	 * Setting a password also ticks save-password, though a disabled checkbox still counts as
	 * unchecked in onOk.
	 */
	public void setPassword(String pass) {
		passwordField.setText(pass);
		savePasswordCheck.setSelected(true);
	}

	/**
	 * Selects the name, scrolling to it, and then locks the list against changes.
	 */
	public void selectDriver(String driver) {
		driverList.setSelectedValue(driver, true);
		driverList.setEnabled(false);
	}

	/**
	 * Rebuilds the script editor only when the selected driver maps to a different MIME type,
	 * carrying the old text into the new editor. On the first call scriptMimeType is null, so an
	 * editor is built unless the new type also compares equal to null. The new editor replaces
	 * whatever sits in the panel's center.
	 */
	protected void updateScriptEditor() {
		String newMimeType = SQLStdKit.getMimeType(ConnectionProfile.fromDisplayName(this.selectedDriverName()));
		if (!GuiUtils.equals(newMimeType, this.scriptMimeType)) {
			this.scriptMimeType = newMimeType;
			String text = null;
			if (this.scriptEditor != null) {
				text = this.scriptEditor.getText();
			}

			this.scriptEditor = PaneFactory.createNBEditorPane(newMimeType, true);
			this.scriptEditor.buildContextMenu();
			this.scriptEditor.setText(text);
			IncrementalFindAction.install(this.scriptEditor);
			BorderLayout layout = (BorderLayout) this.scriptPanel.getLayout();
			Component old = layout.getLayoutComponent("Center");
			if (old != null) {
				this.scriptPanel.remove(old);
			}

			this.scriptPanel.add(PaneFactory.getNBEditorWrapComponent(this.scriptEditor), "Center");
			this.validate();
			this.repaint();
		}

	}

	/**
	 * Builds the Script tab and creates the first scriptEditor through updateScriptEditor, which
	 * populateFields later fills with the profile's post-connection script.
	 */
	protected JComponent createScriptPanel() {
		this.scriptPanel = new JPanel(new BorderLayout(10, 10));
		this.scriptPanel.add(new JLabel(Messages.get("ConnectionDialog.label.post-connection script", "Enter a script to be executed upon establishing a connection.")), "North");
		this.scriptPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.updateScriptEditor();
		return this.scriptPanel;
	}
}
