/*
 * Edits or creates a server definition in a tabbed Swing dialog, covering SQL Server remote
 * servers, SQL Server linked servers and Sybase ASE remote servers, and produces the script for
 * it. Each constructor either takes the given ServerConnection2 through copyForMode or makes a new
 * one under a placeholder name. It then runs initComponents to build the tabs that match the
 * database and version, loadFields to copy the object into the controls, and updateEnabledState to
 * lock controls by mode and version. Listener objects attached while the tabs are built call back
 * into the update methods to keep dependent controls in step. getChangeScript validates the
 * controls, rebuilds the working server from them and returns a ScriptInfo carrying either a
 * message for the user or a create script or a diff against the original.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This dialog allows you edit and create Remote Server and Linked Server on Microsoft SQL Server
 * and Sybase ASE.
 */
public final class RemoteServerDialog extends CommonSchemaDialog {
    /**
     * Placeholder names given to a server that is being created. The build methods treat a server
     * name equal to the matching placeholder the same as an empty name and return a validation
     * message instead of a script; the Sybase path compares against the remote server placeholder.
     */
    private static final String newRemoteServerName;
    private static final String newLinkedServerName;
    /**
     * Extra first entry of the remote login combo on the remote server General tab. When it is
     * selected, getRemoteLoginMapping builds a default mapping with a null remote login, and
     * loadRemoteServerFields selects it for a stored default mapping whose schemaName is empty.
     */
    private static final String sameLoginName;

    /**
     * Text returned by every build method in alter mode when the rebuilt server matches the
     * original: msgNoChanges goes into objectName as the user message, msgSqlNoChanges into
     * ownerName as a script comment.
     */
    private static final String msgNoChanges;
    private static final String msgSqlNoChanges;

    /**
     * Parallel per-tab arrays, always allocated together in initComponents with the length of the
     * title array for the current database and version, so index i of both refers to the same tab.
     * They stay null for a context that is neither SQL Server nor Sybase ASE.
     */
    private JPanel tabPanels[] = null;
    private Icon tabIcons[] = null;

    /**
     * Tab title sets built in the static block. Their lengths decide getTabCount and the size of
     * the tab arrays: three tabs (General, Security, Options) for linked servers passing the
     * VERSION_9_0_C check, two (General, Options) at the VERSION_8_0_B level, one for older linked
     * servers and for every remote server, and two for Sybase ASE.
     */
    private static final String[] mssqlTabTitles;
    private static final String[] mssql2000TabTitles;
    private static final String[] mssql7TabTitles;
    private static final String[] mssqlRemoteTabTitles;
    private static final String[] sybaseTabTitles;

    /**
     * Shared by every General tab variant; loadFields fills it from the working server, and
     * updateEnabledState disables it whenever the mode is alter or properties.
     */
    private JTextField serverNameField = new JTextField();
    /**
     * Radio pair on the remote server General tab: the first selects one default mapping through
     * remoteLoginCombo and checkPasswordBox, the second the per-login table.
     * updateLoginMappingFields flips the enabled state of both groups from this choice.
     */
    private JRadioButton singleLocalLoginRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioMSSQLSingleLocalLogin","Map all remote logins to"));
    private JRadioButton specificLoginsRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioMSSQLSpecificLogins","Map remote logins to different local logins"));
    private StrictComboBox localLoginCombo = new StrictComboBox();
    private JCheckBox checkPasswordBox = new JCheckBox(Messages.get("RemoteServerDialog.chkCheckPassword","Check Password"));
    private StrictComboBox remoteLoginCombo = new StrictComboBox();
    /**
     * Per-login mapping model, panel and table of a SQL Server remote server. They are created
     * only in buildMssqlGeneralTab, so they remain null for linked servers and Sybase ASE, and
     * code that may run in those cases tests for null first.
     */
    LoginTableModel specificLoginModel = null;
    DataTablePanel specificLoginPanel = null;
    JTable specificLoginTable = null;
    JButton addSpecificLoginButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnMSSQLSpecificAdd","Add"));
    private JButton removeSpecificLoginButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnMSSQLSpecificRemove","Remove"));

    /**
     * Controls of the linked server General tab. The source fields are stored in ServerConnection2
     * fields whose names differ from their meaning here; loadLinkedServerFields and
     * buildMssqlLinkedResult use the same field pairs and must be changed together.
     */
    private JRadioButton sqlServerRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioSQLServer","SQL Server"));
    private JRadioButton otherDataSourceRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioOtheDataSource","Other Data Source"));
    private StrictComboBox providerCombo = new StrictComboBox();
    private JTextField productNameField = new JTextField();
    private JTextField dataSourceField = new JTextField();
    private JTextField providerStringField = new JTextField();
    private JTextField locationField = new JTextField();
    private JTextField catalogField = new JTextField();

    /**
     * Sybase General tab: the network name is stored in server._host and the server class in
     * server.remoteHost.
     */
    private StrictComboBox networkNameCombo = new StrictComboBox();
    private StrictComboBox serverClassCombo = new StrictComboBox();

    /**
     * Login names of the Sybase server users, collected in buildSybaseSecurityTab and passed, with
     * cisLoginNames, to the CIS mapping table model.
     */
    ArrayList<String> sybaseLoginNames = new ArrayList<String>();
    private StrictComboBox securityLocalLoginCombo = new StrictComboBox();
    /**
     * Linked server Security tab: the mapping table model and its views exist only when
     * isSecurityTabShown was true during initComponents.
     */
    RemoteServerLoginModel securityMappingModel = null;
    DataTablePanel securityPanel = null;
    JTable securityTable = null;
    /**
     * Four mutually exclusive choices for logins not in the security table. getRemoteLoginMapping
     * turns the selection into a default ConnectionSettings2 or null, and only the last one
     * enables the remote login and password fields.
     */
    private JRadioButton noConnectionRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioConnectionsNotMade","Not be made"));
    private JRadioButton withoutContextRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioWithoutSecurityContext","Be made without using a security context"));
    private JRadioButton currentContextRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioCurrentSecurityContext","Be made using the login's current security context"));
    private JRadioButton specifyContextRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioSpecifySecurityContext","Be made using the security context"));
    private JTextField contextRemoteLoginField = new JTextField();
    private JPasswordField contextPasswordField = new JPasswordField();
    JButton addMappingButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnAdd","Add"));
    private JButton removeMappingButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnRemove","Remove"));

    /**
     * Principal names listed at the VERSION_12_0_B level and above; used only by the CIS mapping
     * model.
     */
    ArrayList<String> cisLoginNames = new ArrayList<String>();
    private StrictComboBox cisLocalLoginCombo = new StrictComboBox();
    private StrictComboBox cisRemoteLoginCombo = new StrictComboBox();
    /**
     * Sybase Security tab state. The specific mapping model is always built for Sybase ASE, while
     * the CIS mapping model, panel and table are built only past the VERSION_12_0_B check and
     * otherwise stay null, which getCisMappings and the build code allow for.
     */
    LoginTableModel specificMappingModel = null;
    RemoteServerLoginTableModel cisMappingModel = null;
    DataTablePanel specificMappingPanel = null;
    DataTablePanel cisMappingPanel = null;
    JTable specificMappingTable = null;
    JTable cisMappingTable = null;
    /**
     * Default mapping choices for Sybase logins arriving from the remote server.
     * getRemoteLoginMapping maps them to null, to a mapping with no local login, or to a mapping
     * to the login picked in defaultLocalLoginCombo.
     */
    private JRadioButton noMappingRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioNoMapping","None (user specific mapping only)"));
    private JRadioButton sameNamesRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioSameNames","Map to local logins with same names"));
    private JRadioButton singleDefaultLoginRadio = new JRadioButton(Messages.get("RemoteServerDialog.radioSingleLocalLogin","Map all to a single local login"));
    private StrictComboBox defaultLocalLoginCombo = new StrictComboBox();
    JButton addSpecificMappingButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnSpecificAdd","Add"));
    private JButton removeSpecificMappingButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnSpecificRemove","Remove"));
    JButton addCisMappingButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnCISAdd","Add"));
    private JButton removeCisMappingButton = new AutoSizeButton(Messages.get("RemoteServerDialog.btnCISRemove","Remove"));

    /**
     * Linked server Options tab. The values are kept in ServerOptions2 fields with different
     * names, both when loading and when building: collation compatible in mutualAuthEnabled, data
     * access in negotiatedLogins, rpc in externalAutoStart, rpc out in netPasswordEncryption, use
     * remote collation in readOnly, collation in securityMechanism, and the two timeouts in
     * serverCost and timeouts. rpcBox also sits on the remote server General tab, where it feeds
     * externalAutoStart.
     */
    private JCheckBox collationCompatibleBox = new JCheckBox(Messages.get("RemoteServerDialog.chkCollationCompatible","Collation Compatible"));
    private JCheckBox dataAccessBox = new JCheckBox(Messages.get("RemoteServerDialog.chkDataAccess","Data Access"));
    private JCheckBox rpcBox = new JCheckBox(Messages.get("RemoteServerDialog.chkRpc","Rpc"));
    private JCheckBox rpcOutBox = new JCheckBox(Messages.get("RemoteServerDialog.chkRpcOut","Rpc Out"));
    private JCheckBox useRemoteCollationBox = new JCheckBox(Messages.get("RemoteServerDialog.chkUseRemoteCollation","Use Remote Collation"));
    private StrictComboBox collationCombo = new StrictComboBox();
    private JTextField connectionTimeoutField = new JTextField();
    private JTextField queryTimeoutField = new JTextField();

    // These are properties of an Adaptive Server Enterprise
    private JCheckBox haFailoverBox = new JCheckBox("cis hafailover");
    /**
     * Each label equals the option key used with server.getOption when loading, with the map from
     * DatabaseLinkLoader.getServerOptions when deciding availability, and with options.flags when
     * building, so a key must be spelled the same in all four places.
     */
    private JCheckBox externalEngineAutoStartBox = new JCheckBox("external engine auto start");
    private JCheckBox mutualAuthenticationBox = new JCheckBox("mutual authentication");
    private JCheckBox negotiatedLoginsBox = new JCheckBox("negotiated logins");
    private JCheckBox netPasswordEncryptionBox = new JCheckBox("net password encryption");
    private JCheckBox readonlyBox = new JCheckBox("readonly");
    JCheckBox rpcSecurityModelABox = new JCheckBox("rpc security model A");
    JCheckBox rpcSecurityModelBBox = new JCheckBox("rpc security model B");
    private JCheckBox securityMechanismBox = new JCheckBox("security mechanism");
    private JCheckBox serverCostBox = new JCheckBox("server cost");
    private JCheckBox serverLoginsBox = new JCheckBox("server logins");
    private JCheckBox timeoutsBox = new JCheckBox("timeouts");
    private JCheckBox messageConfidentialityBox = new JCheckBox("use message confidentiality");
    private JCheckBox messageIntegrityBox = new JCheckBox("use message integrity");


    /**
     * originalServer is the object passed in and stays null when creating; server is the working
     * object the controls are loaded from and that the build methods replace or overwrite before
     * scripting. In alter mode the two are compared with matchesFor.
     */
    private ServerConnection2 originalServer;
    private ServerConnection2 server;
    /**
     * Chooses between the remote and linked variants for SQL Server and which placeholder name a
     * new server gets; the Sybase paths do not read it.
     */
    private boolean isLinkedServer = false;

    /**
     * Used for every version check and passed to the loaders that query the database while tabs
     * are built and when Sybase options are refreshed.
     */
    private ConnectionProfile context;
    private Connection _conn;

    /**
     * Dialog titles picked by the constructors; filled in the static block.
     */
    public final static String linkedServerTitle;
    public final static String remoteServerTitle;

    /**
     * Opens the dialog for a remote server, with isLinkedServer false, under a frame parent.
     */
    public RemoteServerDialog(WorkspaceFrame parent, ConnectionProfile context,
                              Connection conn, ServerConnection2 server, int mode) {
        this(parent, context, conn, server, false, mode);
    }

    /**
     * Opens the dialog for a remote server, with isLinkedServer false, under a dialog parent.
     */
    public RemoteServerDialog(JDialog parent, ConnectionProfile context,
                              Connection conn, ServerConnection2 server, int mode) {
        this(parent, context, conn, server, false, mode);
    }

    /**
     * Main constructor for a frame parent. This class's initComponents fills the tab arrays that
     * getTabPanel, getTabIcon and getTabCount read, and it runs before super.initComponents.
     */
    public RemoteServerDialog(WorkspaceFrame parent,
                              ConnectionProfile context, Connection conn,
                              ServerConnection2 origServer, boolean isLinkedServer,
                              int mode) {
        // A SQL Server context, or an existing server in local mode, gets the linked server title,
        // otherwise the remote title; width is 600 and height 470 for SQL Server, 560 for anything
        // else. For example a new Sybase server gives Remote Server at 600 by 560.
        super(parent, (context.isSqlServer() || ((origServer != null) && origServer.isLocalMode))? linkedServerTitle : remoteServerTitle,
                600, context.isSqlServer()? 470 : 560, context, conn, mode);

        this.isLinkedServer = isLinkedServer;
        this.originalServer = origServer;

        this.context = context;
        this._conn = conn;

        // A new server gets the placeholder name for its kind; an existing one goes through
        // copyForMode, and the result becomes the working server while originalServer keeps the
        // object passed in for the alter comparison.
        if(origServer == null) {
            if(this.isLinkedServer) {
                this.server = new ServerConnection2(newLinkedServerName);
            } else {
                this.server = new ServerConnection2(newRemoteServerName);
            }
        } else {
            this.server = this.originalServer.copyForMode(this.context);
        }

        // loadFields needs the combos already filled, for example for the provider lookup by
        // index, and updateEnabledState runs last so the mode and version locks override the
        // enabled states set while loading.
        initComponents();
        super.initComponents();
        loadFields();
        updateEnabledState();
    }

    /**
     * Constructor for a dialog parent, with a fixed 450 by 470 size; the linked server title is
     * used only for a SQL Server context whose existing server is in local mode. The rest follows
     * the frame constructor.
     */
    public RemoteServerDialog(JDialog parent, ConnectionProfile context,
                              Connection conn, ServerConnection2 origServer,
                              boolean isLinkedServer, int mode) {
        super(parent, ((context.isSqlServer() && (origServer != null) && origServer.isLocalMode) ? linkedServerTitle : remoteServerTitle),
                450, 470, context, conn, mode);

        this.isLinkedServer = isLinkedServer;
        this.originalServer = origServer;

        this.context = context;
        this._conn = conn;

        if(origServer == null) {
            if(this.isLinkedServer) {
                this.server = new ServerConnection2(newLinkedServerName);
            } else {
                this.server = new ServerConnection2(newRemoteServerName);
            }
        } else {
            this.server = this.originalServer.copyForMode(this.context);
        }

        initComponents();
        super.initComponents();
        loadFields();
        updateEnabledState();
    }

    /**
     * Allocates tabPanels and tabIcons sized to the title array chosen by the same tests
     * getTabCount uses, then builds the tabs. For SQL Server the General tab goes to index 0, the
     * Security tab to 1 when shown and the Options tab to the last slot when shown; for Sybase ASE
     * the General and Security tabs are built. The sizing tests and the tab builders must agree,
     * or a builder would write past the array or leave a slot null.
     */
    @Override
    public void initComponents() {
        if(context.isSqlServer()) {
            if(!this.isLinkedServer) {
                tabPanels = new JPanel[mssqlRemoteTabTitles.length];
                tabIcons = new Icon[mssqlRemoteTabTitles.length];
            } else {
                // For linked servers the version decides the tab count: passing the VERSION_9_0_C
                // check gives 3 slots, otherwise passing VERSION_8_0_B gives 2, otherwise 1.
                // isSecurityTabShown and isOptionsTabShown use the same two checks, so with 2
                // slots only the Options tab is added, in slot 1.
                if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                    tabPanels = new JPanel[mssqlTabTitles.length];
                    tabIcons = new Icon[mssqlTabTitles.length];
                } else if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B)) {
                    tabPanels = new JPanel[mssql2000TabTitles.length];
                    tabIcons = new Icon[mssql2000TabTitles.length];
                } else {
                    tabPanels = new JPanel[mssql7TabTitles.length];
                    tabIcons = new Icon[mssql7TabTitles.length];
                }
            }

            initGeneralTab();
            if(isSecurityTabShown()) {
                buildSecurityTab();
            }
            if(isOptionsTabShown()) {
                buildOptionsTab();
            }
        } else if(context.isSybaseAse()) {
            tabPanels = new JPanel[sybaseTabTitles.length];
            tabIcons = new Icon[sybaseTabTitles.length];

            buildSybaseGeneralTab();
            buildSybaseSecurityTab();
        }

        // Registers the window close handling with the server name field; this runs for every
        // context, including one that built no tabs.
        addWindowCloseHandler(this.serverNameField);
    }

    /**
     * Remote and linked servers fill slot 0 with different General tab layouts.
     */
    private void initGeneralTab() {
        if(this.isLinkedServer) {
            buildMssqlLinkedGeneralTab();
        } else {
            buildMssqlGeneralTab();
        }
    }

    /**
     * General tab of a SQL Server remote server: server name, the rpc box, and either a single
     * default login mapping or a table of per-login mappings with Add and Remove buttons.
     */
    private void buildMssqlGeneralTab() {
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(this.singleLocalLoginRadio);
        bgroup.add(this.specificLoginsRadio);

        // The server user list fills both the local login combo used as the table's column 0
        // editor and the remote login combo, after the same-login entry.
        ArrayList users = UserListLoader.listUsers(context, this._conn);
        this.specificLoginModel = new LoginTableModel(context, new ArrayList());
        this.specificLoginPanel = DataTablePanel.create(this.specificLoginModel, false,
                this.specificLoginModel.getColumnModel());
        this.specificLoginTable = this.specificLoginPanel.getMainTable();

        this.localLoginCombo.addItemList(users);
        // The same-login entry goes in first so it sits at index 0; the combo is made editable and
        // non-strict so a remote login not in the user list can be typed.
        this.remoteLoginCombo.addItem(sameLoginName);
        this.remoteLoginCombo.addItemList(users);
        this.remoteLoginCombo.setEditable(true);
        this.remoteLoginCombo.setStrict(false);

        ComboBoxEditor2 loginEditor = new ComboBoxEditor2(this.localLoginCombo);
        this.specificLoginTable.getColumnModel().getColumn(0).
                setCellEditor(loginEditor);

        FormBuilder serverFB = new FormBuilder();
        serverFB.add(Messages.get("RemoteServerDialog.lblMSSQLServerName","Server &Name:"), this.serverNameField);
        // rpcBox is placed here for remote servers, and buildMssqlRemoteResult reads it as
        // externalAutoStart. For linked servers the Options tab places it instead; one dialog
        // builds either the remote or the linked tabs, never both.
        serverFB.add(" ", this.rpcBox);

        JPanel lgpanel = new JPanel(new BorderLayout());

        FormBuilder userFB = new FormBuilder();
        userFB.add(this.singleLocalLoginRadio, this.remoteLoginCombo);
        userFB.add(" ", this.checkPasswordBox);
        userFB.add(this.specificLoginsRadio);

        JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        butPanel.add(this.addSpecificLoginButton);
        butPanel.add(this.removeSpecificLoginButton);

        lgpanel.add(userFB.getPanel(), BorderLayout.NORTH);
        lgpanel.add(this.specificLoginPanel, BorderLayout.CENTER);
        lgpanel.add(butPanel, BorderLayout.SOUTH);

        // Listeners
        TargetActionListener targetL = new TargetActionListener(this);
        this.singleLocalLoginRadio.addActionListener(targetL);
        this.specificLoginsRadio.addActionListener(targetL);

        this.specificLoginModel.addTableModelListener(new MappingModelListener(this));
        this.addSpecificLoginButton.addActionListener(new ResetButtonListener(this));
        this.removeSpecificLoginButton.addActionListener(new SelectRowActionListener(this));

        tabPanels[0].add(serverFB.getPanel(), BorderLayout.NORTH);
        tabPanels[0].add(lgpanel, BorderLayout.CENTER);
    }

    /**
     * General tab of a SQL Server linked server: name, server type, provider and the source
     * fields. The provider combo accepts typed text, and updateOtherDataSourceFields treats a
     * typed string differently from a listed OleDbProvider.
     */
    private void buildMssqlLinkedGeneralTab() {
        tabPanels[0] = new JPanel(new GridLayout(1, 1));
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        this.providerCombo.setEditable(true);
        this.providerCombo.setStrict(false);
        ArrayList providers = new ArrayList();
        // When the VERSION_8_0_B check passes, the providers are read from the server through the
        // connection; otherwise a fixed list from OleDbProvider.listProviders is used. The empty
        // list assigned first is replaced in both branches.
        if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B)) {
            providers = DatabaseLinkLoader.getOledbProviders(context, this._conn);
        } else {
            providers = OleDbProvider.listProviders();
        }
        this.providerCombo.addItemList(providers);

        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(this.sqlServerRadio);
        bgroup.add(this.otherDataSourceRadio);

        FormBuilder generalFB = new FormBuilder();
        generalFB.add(Messages.get("RemoteServerDialog.txtServerName","Server &Name:"), this.serverNameField);
        generalFB.add(Messages.get("RemoteServerDialog.radioServerType","Server &Type:"), this.sqlServerRadio);
        generalFB.add(" ", this.otherDataSourceRadio);
        generalFB.add(" ", Messages.get("RemoteServerDialog.cmboProvider","&Provider:"), this.providerCombo);
        generalFB.add(" ", Messages.get("RemoteServerDialog.txtProduct","Pro&duct Name:"), this.productNameField);
        generalFB.add(" ", Messages.get("RemoteServerDialog.txtdataSource","&Data Source:"), this.dataSourceField);
        generalFB.add(" ", Messages.get("RemoteServerDialog.txtProviderString","Provider &String:"), this.providerStringField);
        generalFB.add(" ", Messages.get("RemoteServerDialog.txtLocation","&Location:"), this.locationField);
        generalFB.add(" ", Messages.get("RemoteServerDialog.txtCatalog","Catalog:"), this.catalogField);

        // Listeners
        ProviderTypeListener pvtListener = new ProviderTypeListener(this);
        this.sqlServerRadio.addActionListener(pvtListener);
        this.otherDataSourceRadio.addActionListener(pvtListener);
        this.providerCombo.addItemListener(new ItemStateForwarder(this));

        tabPanels[0].add(generalFB.getPanel());
    }

    /**
     * Security tab of a linked server at slot 1. The mapping table edits the local login in column
     * 0 with a combo of server users and the password in column 3 with a password field, and
     * renders column 3 masked. Below it, four radios choose how unlisted logins connect.
     */
    private void buildSecurityTab() {
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

        ArrayList users = UserListLoader.listUsers(context, this._conn);
        this.securityMappingModel = new RemoteServerLoginModel(context, new ArrayList());
        this.securityPanel = DataTablePanel.create(this.securityMappingModel, false,
                this.securityMappingModel.getColumnModel());
        this.securityTable = this.securityPanel.getMainTable();

        this.securityLocalLoginCombo.addItemList(users);

        ComboBoxEditor2 llEditor = new ComboBoxEditor2(this.securityLocalLoginCombo);
        JPasswordField ptEditor = new JPasswordField();
        PasswordFieldEditor seEditor = new PasswordFieldEditor(ptEditor);
        MaskedCellRenderer mrEditor = new MaskedCellRenderer(this);

        this.securityTable.getColumnModel().getColumn(0).
                setCellEditor(llEditor);
        this.securityTable.getColumnModel().getColumn(3).
                setCellEditor(seEditor);
        this.securityTable.getColumnModel().getColumn(3).
                setCellRenderer(mrEditor);

        JPanel spanel = new JPanel(new BorderLayout());
        // Wrapping the label text in html lets Swing render the long message as HTML text rather
        // than a single plain line.
        spanel.add(new JLabel("<html>" + Messages.get("RemoteServerDialog.msgMapping","Local server login to remote server login mappings") + "</html>"), BorderLayout.NORTH);
        spanel.add(this.securityPanel, BorderLayout.CENTER);

        JPanel mpFB = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        mpFB.add(this.addMappingButton);
        mpFB.add(this.removeMappingButton);

        spanel.add(mpFB, BorderLayout.SOUTH);

        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(this.noConnectionRadio);
        bgroup.add(this.withoutContextRadio);
        bgroup.add(this.currentContextRadio);
        bgroup.add(this.specifyContextRadio);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel("<html>" + Messages.get("RemoteServerDialog.msgOtherAction","For a login not defined in the list above, connections will:") + "</html>"), BorderLayout.NORTH);

        FormBuilder otherFB = new FormBuilder();
        otherFB.add(this.noConnectionRadio);
        otherFB.add(this.withoutContextRadio);
        otherFB.add(this.currentContextRadio);
        otherFB.add(this.specifyContextRadio);
        otherFB.add(" ", Messages.get("RemoteServerDialog.lblRemoteLogin","Remote Login:"), this.contextRemoteLoginField);
        otherFB.add(" ", Messages.get("RemoteServerDialog.lblWithPassword","With Password:"), this.contextPasswordField);

        panel.add(otherFB.getPanel(), BorderLayout.CENTER);

        // Listeners
        ContextRadioListener crListener = new ContextRadioListener(this);
        this.addMappingButton.addActionListener(new RunAndDisableListener(this));
        this.removeMappingButton.addActionListener(new DeleteRowListener(this));

        this.securityMappingModel.addTableModelListener(new TableModelChangeListener(this));

        this.noConnectionRadio.addActionListener(crListener);
        this.withoutContextRadio.addActionListener(crListener);
        this.currentContextRadio.addActionListener(crListener);
        this.specifyContextRadio.addActionListener(crListener);

        tabPanels[1].add(spanel, BorderLayout.CENTER);
        tabPanels[1].add(panel, BorderLayout.SOUTH);
    }

    /**
     * Options tab of a linked server, always in the last slot: slot 2 when three tabs exist, slot
     * 1 when two do. buildMssqlLinkedResult reports timeout errors against the same getTabCount()
     * - 1 index.
     */
    private void buildOptionsTab() {
        tabPanels[getTabCount() - 1] = new JPanel(new GridLayout(1, 1));
        tabPanels[getTabCount() - 1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[getTabCount() - 1] = EditorResources.getIcon("MENU_OPTIONS");

        this.collationCombo.setEditable(true);
        this.collationCombo.setStrict(false);
        ArrayList collations = DbMetadata.getCollations(context, this._conn);
        // A null first item lets the collation stay unset; the combo is editable and non-strict so
        // a name missing from the list can be typed.
        this.collationCombo.addItem(null);
        this.collationCombo.addItemList(collations);

        FormBuilder generalFB = new FormBuilder();
        generalFB.add(this.collationCompatibleBox);
        generalFB.add(this.dataAccessBox);
        generalFB.add(this.rpcBox);
        generalFB.add(this.rpcOutBox);
        generalFB.add(this.useRemoteCollationBox);
        generalFB.add(Messages.get("RemoteServerDialog.cmboCollationName","Collation &Name:"), this.collationCombo);
        generalFB.add(Messages.get("RemoteServerDialog.txtConnectionTimeout","&Connection Timeout:"), this.connectionTimeoutField);
        generalFB.add(Messages.get("RemoteServerDialog.txtQueryTimeout","&Query Timeout:"), this.queryTimeoutField);

        tabPanels[getTabCount() - 1].add(generalFB.getPanel());
    }

    /**
     * General tab of a Sybase ASE server: name, network name and server class on top, the fourteen
     * option boxes below.
     */
    private void buildSybaseGeneralTab() {
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        this.networkNameCombo.setEditable(true);
        this.networkNameCombo.setStrict(false);

        // The empty first entry means no class; getServerClass turns it, or any all-blank text,
        // into null.
        this.serverClassCombo.addItem("");
        this.serverClassCombo.addItemArray(ServerConnection2.ALL_SERVER_IDS);

        FormBuilder generalFB = new FormBuilder(Messages.get("RemoteServerDialog.panelGeneral","General"));
        generalFB.add(Messages.get("RemoteServerDialog.txtSybaseServerName","Server &Name:"), this.serverNameField);
        generalFB.add(Messages.get("RemoteServerDialog.cmboNetworkName","Net&work Name:"), this.networkNameCombo);
        generalFB.add(Messages.get("RemoteServerDialog.cmboServerClass","Server &Class:"), this.serverClassCombo);

        // Sybase ASE options
        JPanel optionPanel = new JPanel(new GridLayout(7, 2, 4, 4));
        optionPanel.setBorder(new EtchedTitledBorder(Messages.get("RemoteServerDialog.borderOptions","Options")));

        // The 7 by 2 grid fills row by row, so each pair of adds forms one row: the first box of
        // each pair lands in the left column and the second in the right.
        optionPanel.add(this.haFailoverBox);
        optionPanel.add(this.readonlyBox);
        optionPanel.add(this.externalEngineAutoStartBox);
        optionPanel.add(this.securityMechanismBox);
        optionPanel.add(this.mutualAuthenticationBox);
        optionPanel.add(this.serverCostBox);
        optionPanel.add(this.negotiatedLoginsBox);
        optionPanel.add(this.serverLoginsBox);
        optionPanel.add(this.netPasswordEncryptionBox);
        optionPanel.add(this.timeoutsBox);
        optionPanel.add(this.rpcSecurityModelABox);
        optionPanel.add(this.messageConfidentialityBox);
        optionPanel.add(this.rpcSecurityModelBBox);
        optionPanel.add(this.messageIntegrityBox);

        // Listeners
        this.serverClassCombo.addItemListener(new ServerClassItemListener(this));
        this.rpcSecurityModelABox.addActionListener(new CheckboxSyncListener(this));
        this.rpcSecurityModelBBox.addActionListener(new ToggleSelectionListener(this));

        tabPanels[0].add(generalFB.getPanel(), BorderLayout.NORTH);
        tabPanels[0].add(optionPanel, BorderLayout.CENTER);
    }

    /**
     * Security tab of a Sybase ASE server at slot 1: a CIS mapping section for newer versions, a
     * specific mapping section, and the default mapping radios below.
     */
    private void buildSybaseSecurityTab() {
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

        // Starts as a one-row grid holding only the specific mapping section; for newer versions
        // it is switched to two rows so the CIS section sits above it.
        JPanel panel = new JPanel(new GridLayout());
        ArrayList userList = UserListLoader.listUsers(context, this._conn);

        // Collects just the user names for the CIS table model; each item of userList is cast to
        // ServerUser, so the loader must return that type.
        for(int i = 0, n = userList.size(); i < n; i++) {
            ServerUser usr = (ServerUser)userList.get(i);
            this.sybaseLoginNames.add(usr._name);
        }

        this.specificMappingModel = new LoginTableModel(context, new ArrayList());
        this.specificMappingPanel = DataTablePanel.create(this.specificMappingModel, false,
                this.specificMappingModel.getColumnModel());
        this.specificMappingTable = this.specificMappingPanel.getMainTable();

        // The full user objects, not the names, go to the default mapping combo and to the
        // specific table's local login editor.
        this.defaultLocalLoginCombo.addItemList(userList);

        // add all server users to the local login combo of the specific mapping table
        this.cisLocalLoginCombo.addItemList(userList);

        ComboBoxEditor2 llEditor = new ComboBoxEditor2(this.cisLocalLoginCombo);
        this.specificMappingTable.getColumnModel().getColumn(0).
                setCellEditor(llEditor);

        // CIS mappings are offered only past the VERSION_12_0_B check; below it cisMappingModel,
        // cisMappingPanel and cisMappingTable stay null.
        if(context.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B))  {
            panel.setLayout(new GridLayout(2, 1));

            // Every item of roleList is cast to ServerRole, and only the names go to
            // cisLoginNames.
            ArrayList roleList = DbPrincipalQuery.listAllPrincipals(context, this._conn);
            for(int i = 0, n = roleList.size(); i < n; i++) {
                ServerRole role = (ServerRole)roleList.get(i);
                this.cisLoginNames.add(role._name);
            }

            this.cisMappingModel = new RemoteServerLoginTableModel(context, new ArrayList(),
                    this.sybaseLoginNames, this.cisLoginNames);
            this.cisMappingPanel = DataTablePanel.create(this.cisMappingModel, false,
                    this.cisMappingModel.getColumnModel());
            this.cisMappingTable = this.cisMappingPanel.getMainTable();

            // add all server users and roles to the CIS login combo
            this.cisRemoteLoginCombo.addItemList(userList);
            this.cisRemoteLoginCombo.addItemList(roleList);

            // The remote login combo for the CIS table mixes users and principals, and gets its
            // own list renderer.
            ConnectionListCellRenderer ocListener = new ConnectionListCellRenderer(this);
            this.cisRemoteLoginCombo.setRenderer(ocListener);

            CellEditorHandler slEditor = new CellEditorHandler(this.cisMappingTable, this.cisRemoteLoginCombo);
            JPasswordField ptEditor = new JPasswordField();
            CellEditorHandler ptrEditor = new CellEditorHandler(this.cisMappingTable, ptEditor);
            CisCellRenderer stcListener = new CisCellRenderer(this);
            MaskedCellRenderer mkRenderer = new MaskedCellRenderer(this);

            // CIS table columns: column 0 is edited with the combo of users and principals and
            // drawn by its own renderer, column 2 holds a password edited with a password field
            // and drawn masked.
            this.cisMappingTable.getColumnModel().getColumn(0).
                    setCellEditor(slEditor);
            this.cisMappingTable.getColumnModel().getColumn(0).
                    setCellRenderer(stcListener);
            this.cisMappingTable.getColumnModel().getColumn(2).
                    setCellEditor(ptrEditor);
            this.cisMappingTable.getColumnModel().getColumn(2).
                    setCellRenderer(mkRenderer);

            JPanel cisPanel = new JPanel(new BorderLayout());
            cisPanel.add(new JLabel("<html>" + Messages.get("RemoteServerDialog.msgCISMapping","Local logins and roles mapped to remote logins used to access the remote server via Component Integration Services") + "</html>"), BorderLayout.NORTH);
            cisPanel.add(this.cisMappingPanel, BorderLayout.CENTER);

            JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            butPanel.add(this.addCisMappingButton);
            butPanel.add(this.removeCisMappingButton);

            cisPanel.add(butPanel, BorderLayout.SOUTH);

            panel.add(cisPanel);

            // Listeners
            this.addCisMappingButton.addActionListener(new AddCisMappingListener(this));
            this.removeCisMappingButton.addActionListener(new RemoveCisMappingListener(this));
            this.cisMappingModel.addTableModelListener(new CisModelListener(this));
        }

        JPanel specificPanel = new JPanel(new BorderLayout());
        specificPanel.add(new JLabel("<html>" + Messages.get("RemoteServerDialog.msgSpecificMapping","Remote logins specifically mapped to local logins when called FROM this remote server") + "</html>"), BorderLayout.NORTH);
        specificPanel.add(this.specificMappingPanel, BorderLayout.CENTER);

        JPanel butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        butPanel.add(this.addSpecificMappingButton);
        butPanel.add(this.removeSpecificMappingButton);

        specificPanel.add(butPanel, BorderLayout.SOUTH);

        // Added after the CIS panel, so in the two-row grid the specific mappings take the lower
        // row.
        panel.add(specificPanel);

        // Listeners
        this.specificMappingModel.addTableModelListener(new TableChangeListener(this));
        this.addSpecificMappingButton.addActionListener(new RemoteServerDialogResetButtonListener(this));
        this.removeSpecificMappingButton.addActionListener(new RowDeleteListener(this));

        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(this.noMappingRadio);
        bgroup.add(this.sameNamesRadio);
        bgroup.add(this.singleDefaultLoginRadio);

        JPanel defaultPanel = new JPanel(new BorderLayout());
        defaultPanel.add(new JLabel("<html>" + Messages.get("RemoteServerDialog.lblDefaultMappingFromRemote","Default mapping for remote logins when called FROM this remote server") + "</html>"), BorderLayout.NORTH);

        FormBuilder defFB = new FormBuilder();
        defFB.add(this.noMappingRadio);
        defFB.add(this.sameNamesRadio);
        defFB.add(this.singleDefaultLoginRadio);
        // The leading spaces indent the default login combo under its radio.
        defFB.add("    ", this.defaultLocalLoginCombo);

        defaultPanel.add(defFB.getPanel(), BorderLayout.CENTER);

        // Listeners
        MappingFieldsListener selectL = new MappingFieldsListener(this);
        this.noMappingRadio.addActionListener(selectL);
        this.sameNamesRadio.addActionListener(selectL);
        this.singleDefaultLoginRadio.addActionListener(selectL);

        tabPanels[1].add(panel, BorderLayout.CENTER);
        tabPanels[1].add(defaultPanel, BorderLayout.SOUTH);
    }

    /**
     * Fills the linked server General, Security and Options tabs. A new server gets fixed
     * defaults: other data source, no security context, data access and use remote collation on,
     * the other boxes off, and both timeouts 0. An existing server is read from the working server
     * for the source and logins, and from originalServer for the options.
     */
    private void loadLinkedServerFields() {
        if(this.originalServer == null) {
            this.otherDataSourceRadio.setSelected(true);
            this.withoutContextRadio.setSelected(true);
            this.collationCompatibleBox.setSelected(false);
            this.dataAccessBox.setSelected(true);
            this.rpcBox.setSelected(false);
            this.rpcOutBox.setSelected(false);
            this.useRemoteCollationBox.setSelected(true);
            this.connectionTimeoutField.setText("0");
            this.queryTimeoutField.setText("0");
        } else {
            if(this.server != null) {
                // The product name "SQL Server" marks the SQL Server type; any other value,
                // including null, selects other data source and fills the source fields.
                if((this.server.localHostName != null) && this.server.localHostName.equals("SQL Server")) {
                    this.sqlServerRadio.setSelected(true);
                } else {
                    this.otherDataSourceRadio.setSelected(true);
                    // Finds the provider by comparing each combo item with equals against a probe
                    // built from server.serverLocation. The last match wins and no match leaves
                    // index 0; for example with items A, B, C and the probe equal to B, index 1 is
                    // selected.
                    OleDbProvider provider = new OleDbProvider("", this.server.serverLocation);
                    int cnt = this.providerCombo.getItemCount();
                    int index = 0;
                    for(int i = 0; i < cnt; i++) {
                        if(this.providerCombo.getItemAt(i).equals(provider)) {
                            index = i;
                        }
                    }
                    this.providerCombo.setSelectedIndex(index);
                    // Field reuse shared with buildMssqlLinkedResult: localHostName holds the
                    // product name, localPort the data source, localUsername the provider string,
                    // and _location and _catalog the location and catalog.
                    this.productNameField.setText(this.server.localHostName);
                    this.dataSourceField.setText(this.server.localPort);
                    this.providerStringField.setText(this.server.localUsername);
                    this.locationField.setText(this.server._location);
                    this.catalogField.setText(this.server._catalog);
                }

                // next, populate security info
                ConnectionSettings2 defConn = null;
                ConnectionSettings2 conn;
                ArrayList list = new ArrayList();
                // A login with a non-empty schemaName is an explicit mapping for the table. One
                // without is the default mapping: a non-empty tableName is the remote login of a
                // specified context with condition as its password, otherwise withData selects the
                // current context, otherwise no context.
                for(Object cn : this.server.logins)
                {
                	conn = (ConnectionSettings2) cn;
                    if((conn.schemaName != null) && (conn.schemaName.length() > 0)) {
                        list.add(conn);
                    } else {
                        defConn = conn;
                        if((conn.tableName != null) && (conn.tableName.length() > 0)) {
                            this.specifyContextRadio.setSelected(true);
                            this.contextRemoteLoginField.setText(conn.tableName);
                            this.contextPasswordField.setText(conn.condition);
                        } else if(conn.withData) {
                            this.currentContextRadio.setSelected(true);
                        } else {
                            this.withoutContextRadio.setSelected(true);
                        }
                    }
                    if(this.securityMappingModel != null) {
                        this.securityMappingModel.setList(list);
                    }
                    if(defConn == null) {
                        this.noConnectionRadio.setSelected(true);
                    }
                }

                // Read back through the same field reuse buildMssqlLinkedResult writes, for
                // example collation compatible from mutualAuthEnabled and the connection timeout
                // from serverCost.
                if(this.originalServer.options != null) {
                    this.collationCompatibleBox.setSelected(this.originalServer.options.mutualAuthEnabled);
                    this.dataAccessBox.setSelected(this.originalServer.options.negotiatedLogins);
                    this.rpcBox.setSelected(this.originalServer.options.externalAutoStart);
                    this.rpcOutBox.setSelected(this.originalServer.options.netPasswordEncryption);
                    this.useRemoteCollationBox.setSelected(this.originalServer.options.readOnly);
                    this.collationCombo.setSelectedItem(this.originalServer.options.securityMechanism);
                    this.connectionTimeoutField.setText(String.valueOf(this.originalServer.options.serverCost));
                    this.queryTimeoutField.setText(String.valueOf(this.originalServer.options.timeouts));
                }
            }
        }

        // now it's time to display/update fields
        updateOtherDataSourceFields();
        // Both refresh calls run after the selections above so the source fields and the context
        // login fields match the chosen radios.
        updateDefaultMappingFields();
    }

    /**
     * Fills the remote server General tab. A new server selects the single mapping radio. For an
     * existing one the rpc box comes from options.externalAutoStart and the logins are split: a
     * non-empty tableName marks a per-login mapping, anything else the default mapping. A default
     * mapping selects the single radio; only when none exists is the specific radio selected and
     * the table filled.
     */
    public void loadRemoteServerFields() {
        if(this.originalServer == null) {
            this.singleLocalLoginRadio.setSelected(true);
        } else {
            if(this.server != null) {
                if(this.server.options != null)
                    this.rpcBox.setSelected(this.server.options.externalAutoStart);

                // Process login mappings
                ConnectionSettings2 defConn = null;
                ArrayList list = new ArrayList();
                for(Object cn : this.server.logins)
                {
                	ConnectionSettings2 conn = (ConnectionSettings2) cn;
                	
                    if((conn.tableName != null) && (conn.tableName.length() > 0)) {
                        list.add(conn);
                    } else {
                        defConn = conn;
                        // In the default mapping schemaName holds the remote login; an empty one
                        // selects the same-login entry.
                        if((conn.schemaName != null) && (conn.schemaName.length() > 0)) {
                            remoteLoginCombo.setSelectedItem(new ServerUser(conn.schemaName));
                        } else {
                            remoteLoginCombo.setSelectedItem(sameLoginName);
                        }
                        this.checkPasswordBox.setSelected(conn.withKeys);
                    }
                }

                if(defConn != null) {
                    this.singleLocalLoginRadio.setSelected(true);
                } else {
                    this.specificLoginsRadio.setSelected(true);
                    if(this.specificLoginModel != null) {
                        this.specificLoginModel.setList(list);
                    }
                }
            }
        }
        
        // Refreshes the enabled states for whichever radio ended up selected.
        this.updateLoginMappingFields();
    }

    /**
     * Fills the Sybase General and Security tabs from the working server: network name and class,
     * every option by its key, and the logins. A login with a non-empty tableName goes to the CIS
     * table when scripted is set and to the specific table otherwise; one without is the default
     * mapping, mapping to the schemaName login when present, or to same names.
     */
    private void loadSybaseFields() {
        if(this.server == null) {
            this.noMappingRadio.setSelected(true);
        } else {
            if(this.server != null) {
                this.networkNameCombo.setSelectedItem(this.server._host);
                this.serverClassCombo.setSelectedItem(this.server.remoteHost);

                // getOption is asked with each box's own label as the key.
                this.haFailoverBox.setSelected(this.server.getOption(context, "cis hafailover"));
                this.externalEngineAutoStartBox.setSelected(this.server.getOption(context, "external engine auto start"));
                this.mutualAuthenticationBox.setSelected(this.server.getOption(context, "mutual authentication"));
                this.negotiatedLoginsBox.setSelected(this.server.getOption(context, "negotiated logins"));
                this.netPasswordEncryptionBox.setSelected(this.server.getOption(context, "net password encryption"));
                this.readonlyBox.setSelected(this.server.getOption(context, "readonly"));
                this.rpcSecurityModelABox.setSelected(this.server.getOption(context, "rpc security model A"));
                this.rpcSecurityModelBBox.setSelected(this.server.getOption(context, "rpc security model B"));
                this.securityMechanismBox.setSelected(this.server.getOption(context, "security mechanism"));
                this.serverCostBox.setSelected(this.server.getOption(context, "server cost"));
                this.serverLoginsBox.setSelected(this.server.getOption(context, "server logins"));
                this.timeoutsBox.setSelected(this.server.getOption(context, "timeouts"));
                this.messageConfidentialityBox.setSelected(this.server.getOption(context, "use message confidentiality"));
                this.messageIntegrityBox.setSelected(this.server.getOption(context, "use message integrity"));

                // Process login mappings
                ConnectionSettings2 defConn = null;
                ArrayList list1 = new ArrayList();
                ArrayList list2 = new ArrayList();
              
                for(Object cn : this.server.logins)
                {
                	ConnectionSettings2 conn = (ConnectionSettings2) cn;
                    if((conn.tableName != null) && (conn.tableName.length() > 0)) {
                    	if(conn.scripted)
                    		list2.add(conn);
                        else
                        	list1.add(conn);
                    } else {
                        defConn = conn;
                        if((conn.schemaName != null) && (conn.schemaName.length() > 0)) {
                            singleDefaultLoginRadio.setSelected(true);
                            defaultLocalLoginCombo.setSelectedItem(new ServerUser(conn.schemaName));
                        }
                        else {
                            sameNamesRadio.setSelected(true);
                        }
                    }
                    if(this.cisMappingModel != null) {
                        this.cisMappingModel.setList(list2);
                    }
                    if(this.specificMappingModel != null) {
                        this.specificMappingModel.setList(list1);
                    }
                }

                // With no default mapping among the logins, the no mapping radio is selected.
                if(defConn == null) {
                    this.noMappingRadio.setSelected(true);
                }
            }
        }

        // now it's time to display/update fields
        updateSybaseOptionsState();
        // Options follow the loaded server class, and the default login combo follows the default
        // mapping radio.
        updateDefaultMappingFields();
    }

    /**
     * The server name is loaded for every kind; the rest depends on the database and, for SQL
     * Server, on linked versus remote.
     */
    private void loadFields() {
        this.serverNameField.setText(server._name);

        if(context.isSqlServer()) {
            if(this.isLinkedServer) {
                loadLinkedServerFields();
            } else {
                loadRemoteServerFields();
            }
        } else if(context.isSybaseAse()) {
            loadSybaseFields();
        }
    }
    
    /**
     * Locks controls by version and mode after loading. It only ever disables controls, so it has
     * to run after the update methods that loading calls, which can enable them.
     */
    public void updateEnabledState() {
        if(this.context.isSqlServer()) {
            // When the version check against VERSION_7_0_C passes, the SQL Server type radio of a
            // linked server is disabled.
            if(this.context.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C)) {
                if(this.isLinkedServer) {
                    this.sqlServerRadio.setEnabled(false);
                }
            }

            // When the VERSION_9_0_C check with this first argument passes, a remote server cannot
            // set Check Password.
            if(this.context.isSqlServerVersion(1, ConnectionProfile.VERSION_9_0_C)) {
                if(!this.isLinkedServer) {
                    this.checkPasswordBox.setEnabled(false);
                }
            }

            // 2 = alter, 3 = view
            if((this.mode == MODE_ALTER) || (this.mode == MODE_PROPERTIES)) {
            	this.serverNameField.setEnabled(false);
                this.sqlServerRadio.setEnabled(false);
                this.otherDataSourceRadio.setEnabled(false);
                this.providerCombo.setEnabled(false);
                this.productNameField.setEnabled(false);
                this.dataSourceField.setEnabled(false);
                this.providerStringField.setEnabled(false);
                this.locationField.setEnabled(false);
                this.catalogField.setEnabled(false);

                // Properties mode additionally locks the security, option and remote login
                // controls; the tables may be null depending on which tabs were built, hence the
                // null checks.
                if(this.mode == MODE_PROPERTIES) {
                	if(this.securityTable != null)
                		this.securityTable.setEnabled(false);
                	
                    this.addMappingButton.setEnabled(false);
                    this.removeMappingButton.setEnabled(false);
                    this.noConnectionRadio.setEnabled(false);
                    this.withoutContextRadio.setEnabled(false);
                    this.currentContextRadio.setEnabled(false);
                    this.specifyContextRadio.setEnabled(false);
                    this.contextRemoteLoginField.setEnabled(false);
                    this.contextPasswordField.setEnabled(false);
                    this.collationCompatibleBox.setEnabled(false);
                    this.dataAccessBox.setEnabled(false);
                    this.rpcBox.setEnabled(false);
                    this.rpcOutBox.setEnabled(false);
                    this.useRemoteCollationBox.setEnabled(false);
                    this.collationCombo.setEnabled(false);
                    this.connectionTimeoutField.setEnabled(false);
                    this.queryTimeoutField.setEnabled(false);
                    this.singleLocalLoginRadio.setEnabled(false);
                    this.specificLoginsRadio.setEnabled(false);
                    this.remoteLoginCombo.setEnabled(false);
                    this.checkPasswordBox.setEnabled(false);

                    if(this.specificLoginTable != null)
                    	this.specificLoginTable.setEnabled(false);
                    
                    this.addSpecificLoginButton.setEnabled(false);
                    this.removeSpecificLoginButton.setEnabled(false);
                }
            }
        } else if(this.context.isSybaseAse()) {
            // When the VERSION_11_5 check passes, the server class cannot be chosen.
            if(this.context.isSybaseAseVersion(5, ConnectionProfile.VERSION_11_5)) {
                this.serverClassCombo.setEnabled(false);
            }
            if((this.mode == MODE_ALTER) || (this.mode == MODE_PROPERTIES)) {
            	this.serverNameField.setEnabled(false);

                // first check view mode
                if((this.mode == MODE_PROPERTIES) ||
                   ((this.mode == MODE_ALTER) && (this.originalServer != null) && (this.originalServer.remoteHost != null) &&
                    (this.originalServer.remoteHost.equals("local")))) {

                    // Viewing, or altering a server whose original class is local, locks the rest
                    // of both Sybase tabs. specificMappingTable is always built for Sybase, so
                    // only the CIS table needs a null check.
                    this.networkNameCombo.setEnabled(false);
                    this.serverClassCombo.setEnabled(false);
                    setOptionsEnabled(false);
                    this.specificMappingTable.setEnabled(false);
                    if(this.cisMappingTable != null)
                    	this.cisMappingTable.setEnabled(false);
                    this.addSpecificMappingButton.setEnabled(false);
                    this.removeSpecificMappingButton.setEnabled(false);
                    this.addCisMappingButton.setEnabled(false);
                    this.removeCisMappingButton.setEnabled(false);
                    this.noMappingRadio.setEnabled(false);
                    this.sameNamesRadio.setEnabled(false);
                    this.singleDefaultLoginRadio.setEnabled(false);
                    this.defaultLocalLoginCombo.setEnabled(false);
                }
            }
        }
    }

    /**
     * Enables the source fields to match the server type. With other data source, a listed
     * OleDbProvider decides the provider string, location and catalog fields by its capabilities,
     * while typed text enables all three. The getters return null for disabled fields, so this
     * state also decides what buildMssqlLinkedResult receives.
     */
    final void updateOtherDataSourceFields() {
        boolean isOther = this.otherDataSourceRadio.isSelected();
        this.providerCombo.setEnabled(isOther);
        this.productNameField.setEnabled(isOther);
        this.dataSourceField.setEnabled(isOther);
        if(isOther) {
            Object selected = this.providerCombo.getSelectedItem();
            if(selected instanceof OleDbProvider) {
                OleDbProvider prvObj = (OleDbProvider)selected;
                this.providerStringField.setEnabled(prvObj.supportsCatalogs());
                this.locationField.setEnabled(prvObj.usesOpenRowset());
                this.catalogField.setEnabled(prvObj.supportsDatabaseList());
            } else {
                this.providerStringField.setEnabled(true);
                this.locationField.setEnabled(true);
                this.catalogField.setEnabled(true);
            }
        } else {
            this.providerStringField.setEnabled(false);
            this.locationField.setEnabled(false);
            this.catalogField.setEnabled(false);
        }
    }

    /**
     * Remote servers only: the single mapping radio enables the remote login combo and Check
     * Password and disables the table side, the specific radio does the reverse. Add stays
     * disabled while the table reports a blank login, so a blank login must be filled before Add
     * is enabled again.
     */
    final void updateLoginMappingFields() {
        if(this.context.isSqlServer() && !this.isLinkedServer) {
            boolean enable = this.singleLocalLoginRadio.isSelected();
            this.checkPasswordBox.setEnabled(enable);
            this.remoteLoginCombo.setEnabled(enable);
            this.specificLoginPanel.setEnabled(!enable);
            this.specificLoginTable.setEnabled(!enable);
            this.addSpecificLoginButton.setEnabled(!enable && !this.specificLoginModel.hasBlankLogin());
            this.removeSpecificLoginButton.setEnabled(!enable);
        }
    }

    /**
     * SQL Server enables the context login and password only for the specify-context radio; Sybase
     * enables the default login combo only for the single default login radio.
     */
    final void updateDefaultMappingFields() {
        if(this.context.isSqlServer()) {
            boolean isContext = this.specifyContextRadio.isSelected();
            this.contextRemoteLoginField.setEnabled(isContext);
            this.contextPasswordField.setEnabled(isContext);
        } else if(this.context.isSybaseAse()) {
            boolean enable = this.singleDefaultLoginRadio.isSelected();
            this.defaultLocalLoginCombo.setEnabled(enable);
        }
    }

    /**
     * A server class of "local" disables every option; no selection or any other class enables
     * them and then applies updateOptionsByCapabilities.
     */
    final void updateSybaseOptionsState() {
        String classStr = this.serverClassCombo.getSelectedString();
        boolean isEnabled = (classStr == null) || !classStr.equals("local");
        setOptionsEnabled(isEnabled);
    }

    /**
     * Sets all fourteen boxes at once; when enabling, updateOptionsByCapabilities then disables
     * those that do not apply, so enabling may still leave some boxes disabled.
     */
    private void setOptionsEnabled(boolean optState) {
        this.haFailoverBox.setEnabled(optState);
        this.externalEngineAutoStartBox.setEnabled(optState);
        this.mutualAuthenticationBox.setEnabled(optState);
        this.negotiatedLoginsBox.setEnabled(optState);
        this.netPasswordEncryptionBox.setEnabled(optState);
        this.readonlyBox.setEnabled(optState);
        this.rpcSecurityModelABox.setEnabled(optState);
        this.rpcSecurityModelBBox.setEnabled(optState);
        this.securityMechanismBox.setEnabled(optState);
        this.serverCostBox.setEnabled(optState);
        this.serverLoginsBox.setEnabled(optState);
        this.timeoutsBox.setEnabled(optState);
        this.messageConfidentialityBox.setEnabled(optState);
        this.messageIntegrityBox.setEnabled(optState);

        if(optState)
            updateOptionsByCapabilities();
    }

    /**
     * Narrows the enabled boxes after setOptionsEnabled(true) in three passes. It queries the
     * server options through the connection on every call.
     */
    public void updateOptionsByCapabilities() {
        // security related options follow "rpc security model B"
        boolean optEnabled = this.rpcSecurityModelBBox.isSelected();
        // Later steps only disable, so they can override this step but not the reverse.
        this.mutualAuthenticationBox.setEnabled(optEnabled);
        this.securityMechanismBox.setEnabled(optEnabled);
        this.messageConfidentialityBox.setEnabled(optEnabled);
        this.messageIntegrityBox.setEnabled(optEnabled);

        // "external engine auto start" only applies to the ASEJB server class
        String str = this.serverClassCombo.getSelectedString();
        // A null class disables the box as well; for example class ASEJB keeps it, subject to the
        // server check below.
        if((str == null) || !str.equals("ASEJB"))
            this.externalEngineAutoStartBox.setEnabled(false);

        // disable options the server does not report
        HashMap sysOptions = DatabaseLinkLoader.getServerOptions(context, this._conn);

        // Each box is disabled when its key is absent from the map the server reports; a disabled
        // box is then skipped by isOptionEnabled when building.
        if(!sysOptions.containsKey("cis hafailover"))
            this.haFailoverBox.setEnabled(false);

        if(!sysOptions.containsKey("external engine auto start"))
            this.externalEngineAutoStartBox.setEnabled(false);

        if(!sysOptions.containsKey("mutual authentication"))
            this.mutualAuthenticationBox.setEnabled(false);

        if(!sysOptions.containsKey("negotiated logins"))
            this.negotiatedLoginsBox.setEnabled(false);

        if(!sysOptions.containsKey("net password encryption"))
            this.netPasswordEncryptionBox.setEnabled(false);

        if(!sysOptions.containsKey("readonly"))
            this.readonlyBox.setEnabled(false);

        if(!sysOptions.containsKey("rpc security model A"))
            this.rpcSecurityModelABox.setEnabled(false);

        if(!sysOptions.containsKey("rpc security model B"))
            this.rpcSecurityModelBBox.setEnabled(false);

        if(!sysOptions.containsKey("security mechanism"))
            this.securityMechanismBox.setEnabled(false);

        if(!sysOptions.containsKey("server cost"))
            this.serverCostBox.setEnabled(false);

        if(!sysOptions.containsKey("server logins"))
            this.serverLoginsBox.setEnabled(false);

        if(!sysOptions.containsKey("timeouts"))
            this.timeoutsBox.setEnabled(false);

        if(!sysOptions.containsKey("use message confidentiality"))
            this.messageConfidentialityBox.setEnabled(false);

        if(!sysOptions.containsKey("use message integrity"))
            this.messageIntegrityBox.setEnabled(false);
    }

    /**
     * Uses the same tests as initComponents so the count equals the length of the allocated tab
     * arrays; a context that is neither database reports 0 tabs.
     */
    @Override
    public int getTabCount() {
        if(context.isSqlServer()) {
            if(!this.isLinkedServer)
                return mssqlRemoteTabTitles.length;
            else if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
                return mssqlTabTitles.length;
            else if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B))
                return mssql2000TabTitles.length;
            else
                return mssql7TabTitles.length;
        } else if(context.isSybaseAse()) {
                return sybaseTabTitles.length;
        }
        return 0;
    }

    @Override
    public Icon getTabIcon(int index) {
        // An out-of-range index gives null instead of an exception.
        if((index >= 0) && (index < tabIcons.length)) {
            return tabIcons[index];
        }
        return null;
    }

    @Override
    public JPanel getTabPanel(int index) {
        // The range check reads tabIcons.length, which equals tabPanels.length because both are
        // allocated together.
        if((index >= 0) && (index < tabIcons.length)) {
            return tabPanels[index];
        }
        return null;
    }

    /**
     * Returns an empty string for an out-of-range index or an unknown database, using the same
     * title array choice as getTabCount.
     */
    @Override
    public String getTabTitle(int index) {
        if(context.isSqlServer()) {
            if(!this.isLinkedServer) {
                return ((index >= 0) && (index < mssqlRemoteTabTitles.length)) ?
                        mssqlRemoteTabTitles[index] : "";
            } else if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                return ((index >= 0) && (index < mssqlTabTitles.length)) ?
                        mssqlTabTitles[index] : "";
            } else if(context.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B)) {
                return ((index >= 0) && (index < mssql2000TabTitles.length)) ?
                        mssql2000TabTitles[index] : "";
            } else {
                return ((index >= 0) && (index < mssql7TabTitles.length)) ?
                        mssql7TabTitles[index] : "";
            }
        } else if(context.isSybaseAse()) {
            return ((index >= 0) && (index < sybaseTabTitles.length)) ?
                    sybaseTabTitles[index] : "";
        }
        return "";
    }

    // ----------------------------------------
    // General Methods implementation
    // ----------------------------------------
    public String getServerName() {
        // Returned untrimmed; the build methods compare it with the placeholder names.
        return this.serverNameField.getText();
    }

    public boolean isSqlServerType() {
        return this.sqlServerRadio.isSelected();
    }

    /**
     * Returns null while the combo is disabled, that is for the SQL Server type or in alter and
     * properties modes. A listed OleDbProvider yields its provider value, typed text its string.
     */
    public String getProvider() {
        if(this.providerCombo.isEnabled()) {
            Object selected = this.providerCombo.getSelectedItem();
            if(selected instanceof OleDbProvider) {
                return ((OleDbProvider)selected).getProvider();
            } else {
                return selected.toString();
            }
        }
        return null;
    }

    /**
     * Like the other source getters, returns null when the field is disabled, so a disabled field
     * contributes null rather than its text.
     */
    public String getProductName() {
        if(this.productNameField.isEnabled()) {
            return this.productNameField.getText();
        }
        return null;
    }

    public String getDataSource() {
        if(this.dataSourceField.isEnabled()) {
            return this.dataSourceField.getText();
        }
        return null;
    }

    public String getProviderString() {
        if(this.providerStringField.isEnabled()) {
            return this.providerStringField.getText();
        }
        return null;
    }

    public String getLocationText() {
        if(this.locationField.isEnabled()) {
            return this.locationField.getText();
        }
        return null;
    }

    public String getCatalog() {
        if(this.catalogField.isEnabled()) {
            return this.catalogField.getText();
        }
        return null;
    }

    /**
     * The combo gets no items, so its value is whatever was typed or loaded.
     */
    public String getNetworkName() {
        return this.networkNameCombo.getSelectedString();
    }

    /**
     * Trims the class and maps empty to null: " ASEJB " gives ASEJB, the blank first entry gives
     * null.
     */
    public String getServerClass() {
        String result = this.serverClassCombo.getSelectedString();
        if(result != null)
            result = result.trim();
        if((result != null) && (result.length() > 0))
            return result;
        else
            return null;
    }

    /**
     * Reads the linked server security model, which exists only when the Security tab was built.
     */
    public ArrayList getSecurityMappings() {
        return this.securityMappingModel.getList();
    }
   
    /**
     * Returns an empty list when the CIS section was not built.
     */
    public ArrayList getCisMappings() {
        if(this.cisMappingModel != null) {
            return this.cisMappingModel.getList();
        } else {
            return new ArrayList();
        }
    }

    /**
     * Reads the Sybase specific mapping model, which is always built for Sybase ASE.
     */
    public ArrayList getSpecificCisMappings() {
        return (ArrayList) this.specificMappingModel.getList();
    }
    
    /**
     * Turns the default mapping controls into one ConnectionSettings2, or null for no mapping, for
     * the current database and server kind.
     */
    public ConnectionSettings2 getRemoteLoginMapping() {
        if(this.context.isSqlServer()) {
            if(!this.isLinkedServer) {
                // For a remote server the same-login entry, or no selection, becomes a mapping
                // with a null remote login, carrying the Check Password flag either way.
                String rlogin = this.remoteLoginCombo.getSelectedString();
                if((rlogin != null) && !rlogin.equals(sameLoginName))
                    return new ConnectionSettings2(this.context, rlogin, false, false, this.checkPasswordBox.isSelected());
                else
                    return new ConnectionSettings2(this.context, null, false, false, this.checkPasswordBox.isSelected());
            }
            else {
                // For a linked server each context radio maps to a different constructor; with no
                // radio selected none of the branches returns and the method falls through to
                // null.
                if(this.noConnectionRadio.isSelected())
                    return null;
                else if(this.withoutContextRadio.isSelected())
                    return new ConnectionSettings2(this.context, null, false);
                else if(this.currentContextRadio.isSelected())
                    return new ConnectionSettings2(this.context, null, true);
                else if(this.specifyContextRadio.isSelected())
                    return new ConnectionSettings2(this.context, null, false, contextRemoteLoginField.getText(),
                            new String(this.contextPasswordField.getPassword()));
            }
        } else if(this.context.isSybaseAse()) {
            // Sybase: same names gives a mapping with a null local login, single default login one
            // with the login selected in defaultLocalLoginCombo.
            if(this.noMappingRadio.isSelected())
                return null;
            else if(this.sameNamesRadio.isSelected())
                return new ConnectionSettings2(this.context, null);
            else if(this.singleDefaultLoginRadio.isSelected())
                return new ConnectionSettings2(this.context, this.defaultLocalLoginCombo.getSelectedString());
        }

        return null;
    }

    /**
     * Plain checkbox readers used by buildMssqlLinkedResult; the Options tab shows these boxes.
     */
    public boolean isCollationCompatible() {
        return this.collationCompatibleBox.isSelected();
    }

    public boolean isDataAccess() {
        return this.dataAccessBox.isSelected();
    }

    public boolean isRpc() {
        return this.rpcBox.isSelected();
    }

    public boolean isRpcOut() {
        return this.rpcOutBox.isSelected();
    }

    public boolean isUseRemoteCollation() {
        return this.useRemoteCollationBox.isSelected();
    }

    /**
     * The null first item returns null, meaning no collation.
     */
    public String getCollationName() {
        return (String)this.collationCombo.getSelectedItem();
    }

    /**
     * Returns -1 when the text does not parse as a long, for example for an empty field, "ten" or
     * a number beyond the long range; a negative value such as "-5" passes through as -5.
     * buildMssqlLinkedResult rejects any value below 0.
     */
    public long getConnectionTimeout() {
        long value = -1;
        try {
            String txt = this.connectionTimeoutField.getText();
            value = Long.parseLong(txt);
        } catch(Exception e) {}
        return value;
    }

    public long getQueryTimeout() {
        long value = -1;
        try {
            String txt = this.queryTimeoutField.getText();
            value = Long.parseLong(txt);
        } catch(Exception e) {}
        return value;
    }

    /**
     * Sybase option readers; buildSybaseResult pairs each with its box in isOptionEnabled.
     */
    public boolean isHaFailover() {
        return this.haFailoverBox.isSelected();
    }

    public boolean isExternalEngineAutoStart() {
        return this.externalEngineAutoStartBox.isSelected();
    }

    public boolean isMutualAuthentication() {
        return this.mutualAuthenticationBox.isSelected();
    }

    public boolean isNegotiatedLogins() {
        return this.negotiatedLoginsBox.isSelected();
    }

    public boolean isNetPasswordEncryption() {
        return this.netPasswordEncryptionBox.isSelected();
    }

    public boolean isReadonly() {
        return this.readonlyBox.isSelected();
    }

    public boolean isRpcSecurityModelA() {
        return this.rpcSecurityModelABox.isSelected();
    }

    public boolean isRpcSecurityModelB() {
        return this.rpcSecurityModelBBox.isSelected();
    }

    public boolean isSecurityMechanism() {
        return this.securityMechanismBox.isSelected();
    }

    public boolean isServerCost() {
        return this.serverCostBox.isSelected();
    }

    public boolean isServerLogins() {
        return this.serverLoginsBox.isSelected();
    }

    public boolean isTimeouts() {
        return this.timeoutsBox.isSelected();
    }

    public boolean isMessageConfidentiality() {
        return this.messageConfidentialityBox.isSelected();
    }

    public boolean isMessageIntegrity() {
        return this.messageIntegrityBox.isSelected();
    }

    // ----------------------------------------
    // SQL Server Build method implementation
    // ----------------------------------------
    public ScriptInfo buildMssqlRemoteResult() {
        // Builds the result for a SQL Server remote server. After the name check it takes either
        // the per-login table, after checking for blank local and remote logins, or the single
        // default mapping, plus the rpc flag. Create mode builds a new server and scripts it;
        // alter mode rebuilds the working server and returns a no-change message or a diff against
        // originalServer. A failure returns sequence 2 with the message, a comment-style text, the
        // tab index and the component to focus.
        ScriptInfo result = new ScriptInfo();
        String serverName = this.getServerName();

        // An empty name or the untouched placeholder fails the check and leads to the name message
        // at the end.
        if(serverName != null && serverName.length() > 0 &&
            !serverName.equals(newRemoteServerName)) {
            ArrayList logins = new ArrayList();
            ConnectionSettings2 remoteLogin = null;
            // The specific radio uses the table; otherwise getRemoteLoginMapping supplies the one
            // default mapping, so only one of logins and remoteLogin is filled.
            if(this.specificLoginsRadio.isSelected() && (this.specificLoginModel != null)) {
                // check if user specify a specific login
                if(this.specificLoginModel.hasBlankLogin()) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgSpecifySpecificLocalLogins","You have to specify local login(s) for specific login mapping");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredSpecificLocalLogins","/* Required: local login(s) are required for specific login mapping */");
                    result.index = 0;
                    result.component = this.specificLoginPanel;
                    return result;
                }

                if(this.specificLoginModel.hasBlankRemoteLogin()) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgSpecifySpecificRemoteLogins","You have to specify remote login(s) for specific login mapping");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredSpecificRemoteLogins","/* Required: local remote(s) are required for specific login mapping */");
                    result.index = 0;
                    result.component = this.specificLoginPanel;
                    return result;
                }

                logins = (ArrayList) this.specificLoginModel.getList();
            } else {
                remoteLogin = this.getRemoteLoginMapping();
            }

            // For remote servers the rpc box is stored as externalAutoStart in the server options.
            boolean externalAutoStart = this.rpcBox.isSelected();

            // A new ServerConnection2 replaces the working server, so nothing loaded from the
            // placeholder object carries over. The single mapping is added when present, otherwise
            // the table rows.
            if(this.mode == MODE_CREATE) {
                this.server = new ServerConnection2(serverName);
                this.server.isLocalMode = false;
                this.server.options = new ServerOptions2();
                this.server.options.externalAutoStart = externalAutoStart;
                
                this.server.isLocalMode = false;
                if(remoteLogin != null)
                	this.server.logins.add(remoteLogin);
                else
                	this.server.logins.addAll(logins);

                result.sequence = 1;
                result.ownerName = ServerScriptBuilder.generateServerScript(context, this.server,
                        this.batchSeparator, this.ownerName, this.tableName, true);
            } else if(this.mode == MODE_ALTER) {
                // Alter rebuilds logins and options from scratch on the working server, keeping
                // its other fields, before comparing with originalServer.
                this.server.isLocalMode = false;
                this.server.logins = new ArrayList();
                
               	if(remoteLogin != null)
                	this.server.logins.add(remoteLogin);
                else
                	this.server.logins.addAll(logins);
                
                this.server.options = new ServerOptions2();
                this.server.options.externalAutoStart = externalAutoStart;

                // If matchesFor reports a match, no diff is generated and the no-change message is
                // returned on tab 0.
                if(this.originalServer.matchesFor(context, this.server)) {
                    result.sequence = 2;
                    result.objectName = msgNoChanges;
                    result.ownerName = msgSqlNoChanges;
                    result.index = 0;
                    return result;
                } else {
                    result.sequence = 1;
                    result.ownerName = ServerScriptBuilder.generateServerDiff(context,
                            this.originalServer, this.server, this.batchSeparator,
                            this.ownerName, this.tableName, true);
                }
            }
        } else {
            // A name failure points at the General tab and the name field.
            result.sequence = 2;
            result.objectName = Messages.get("RemoteServerDialog.msgSpecifyRemoteServerName","You have to specify a name for the remote server");
            result.ownerName = Messages.get("RemoteServerDialog.msgRequiredRemoteServerName","/* Required: Remote Server name is required */");
            result.index = 0;
            result.component = this.serverNameField;
            return result;
        }

        return result;
    }

    /**
     * Builds the result for a SQL Server linked server. The source values come from getters that
     * return null for disabled fields. When the Security tab is shown, the table is checked for
     * duplicate local logins and missing remote users, and a specified default context must have a
     * remote login; when the Options tab is shown, both timeouts must parse to 0 or more. Create
     * scripts a new server, alter returns a no-change message or a diff.
     */
    public ScriptInfo buildMssqlLinkedResult() {
        ScriptInfo result = new ScriptInfo();
        String serverName = this.getServerName();

        if(serverName != null && serverName.length() > 0 &&
            !serverName.equals(newLinkedServerName)) {
            boolean sqlServer = this.isSqlServerType();
            String provider = this.getProvider();
            String productName = this.getProductName();
            String dataSource = this.getDataSource();
            String providerString = this.getProviderString();
            String location = this.getLocationText();
            String catalog = this.getCatalog();
            ArrayList logins = new ArrayList();
            ConnectionSettings2 remoteLogin = null;
            // Security errors point at tab 1, which is where buildSecurityTab places that tab.
            if(this.isSecurityTabShown()) {
                // first check the security mapping whether it's correct or not
                if((this.securityMappingModel != null) && this.securityMappingModel.hasDuplicateNames()) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgDistinctLocalLogins","You have to have distinct local login names");
                    result.ownerName = Messages.get("RemoteServerDialog.msgInvalidLocalLogins","/* Invalid: Duplicate local login names */");
                    result.index = 1;
                    result.component = this.securityPanel;
                    return result;
                }
                if((this.securityMappingModel != null) && this.securityMappingModel.hasMissingRemoteUser()) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgProvideRemoteLogin","The login mappings should be either impersonate or have a remote login name ");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredRemoteLogins","/* Required: Impersonate or remote login name are required */");
                    result.index = 1;
                    result.component = this.securityPanel;
                    return result;
                }

                if(this.securityMappingModel != null) {
                    logins.addAll(this.securityMappingModel.getList());
                }

                // default mapping for logins not listed in the security table
                remoteLogin = this.getRemoteLoginMapping();
                // The radio is tested first, so remoteLogin is dereferenced only when the specify
                // branch built it and it is non-null. Its tableName holds the remote login, and an
                // empty one fails.
                if(this.specifyContextRadio.isSelected() && ((remoteLogin.tableName == null) || (remoteLogin.tableName.length() <= 0))) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgSpecifyRemoteLogin","You have to specify a remote login name");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredLogin","/* Required: Remote login name is required*/");
                    result.index = 1;
                    result.component = this.contextRemoteLoginField;
                    return result;
                }
            } else if(this.mode == MODE_ALTER) {
                // Without a Security tab, alter mode still puts a single mapping with no name in
                // the login list; create mode adds none.
                logins.add(new ConnectionSettings2(this.context, null));
            }

            // build options part
            ServerOptions2 options = null;
            // options stays null when the Options tab is not built, and that null is stored on the
            // server.
            if(this.isOptionsTabShown()) {
                options = new ServerOptions2();
                boolean collationCompatible = this.isCollationCompatible();
                boolean dataAccess = this.isDataAccess();
                boolean rpc = this.isRpc();
                boolean rpcOut = this.isRpcOut();
                boolean useRemoteCollation = this.isUseRemoteCollation();
                String collationName = this.getCollationName();
                long connectionTimeout = this.getConnectionTimeout();
                long queryTimeout = this.getQueryTimeout();

                // Timeout errors point at the last tab, which is where buildOptionsTab places the
                // Options tab.
                if(connectionTimeout < 0) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgConnectionTimeoutNumber","Connection timeout should be a positive number");
                    result.ownerName = Messages.get("RemoteServerDialog.msgInvalidConnectionTimeout","/* Invalid: connection timeout is invalid */");
                    result.index = getTabCount() - 1;
                    result.component = this.connectionTimeoutField;
                    return result;
                }

                if(queryTimeout < 0) {
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgQueryTimeoutNumber","Query timeout should be a positive number");
                    result.ownerName = Messages.get("RemoteServerDialog.msgInvalidQueryTimeout","/* Invalid: query timeout is invalid */");
                    result.index = getTabCount() - 1;
                    result.component = this.queryTimeoutField;
                    return result;
                }

                // Stored with the same field reuse that loadLinkedServerFields reads back.
                options.mutualAuthEnabled = collationCompatible;
                options.negotiatedLogins = dataAccess;
                options.externalAutoStart = rpc;
                options.netPasswordEncryption = rpcOut;
                options.readOnly = useRemoteCollation;
                options.securityMechanism = collationName;
                options.serverCost = connectionTimeout;
                options.timeouts = queryTimeout;
            }

            // Create fills the source fields with the reuse loadLinkedServerFields reads: provider
            // in serverLocation, "SQL Server" or the product name in localHostName, and the rest
            // likewise. isLocalMode true is what the constructors check to pick the linked server
            // title.
            if(this.mode == MODE_CREATE) {
                this.server = new ServerConnection2(serverName);
                this.server.serverLocation = provider;
                if(sqlServer) {
                    this.server.localHostName = "SQL Server";
                } else {
                    this.server.localHostName = productName;
                }
                this.server.localPort = dataSource;
                this.server.localUsername = providerString;
                this.server._location = location;
                this.server._catalog = catalog;
                this.server.isLocalMode = true;

                // Table mappings go first and the default mapping, if any, last.
                this.server.logins.addAll(logins);
        		if(remoteLogin != null)
        			this.server.logins.add(remoteLogin);
                
                this.server.options = options;

                result.sequence = 1;
                result.ownerName = ServerScriptBuilder.generateServerScript(context, this.server,
                        this.batchSeparator, this.ownerName, this.tableName, true);

            } else if(this.mode == MODE_ALTER) {
                // Alter keeps the source fields of the working server and only replaces the mode
                // flag, logins and options.
                this.server.isLocalMode = true;
                this.server.logins = new ArrayList();
                this.server.logins.addAll(logins);
        		if(remoteLogin != null)
        			this.server.logins.add(remoteLogin);

                this.server.options = options;

                if(this.originalServer.matchesFor(context, this.server)) {
                    result.sequence = 2;
                    result.objectName = msgNoChanges;
                    result.ownerName = msgSqlNoChanges;
                    result.index = 0;
                    return result;
                } else {
                    result.sequence = 1;
                    result.ownerName = ServerScriptBuilder.generateServerDiff(context,
                            this.originalServer, this.server, this.batchSeparator,
                            this.ownerName, this.tableName, true);
                }
            }

        } else {
            result.sequence = 2;
            result.objectName = Messages.get("RemoteServerDialog.msgMSSQLSpecifyRemoteServer","You have to specify a name for the remote server");
            result.ownerName = Messages.get("RemoteServerDialog.msgMSSQLRequiredRemoteServer","/* Required: Remote Server name is required */");
            result.index = 0;
            result.component = this.serverNameField;
            return result;
        }

        return result;
    }

    /**
     * Dispatches on the server kind given to the constructor.
     */
    public ScriptInfo buildMssqlResult() {
        if(this.isLinkedServer) {
            return buildMssqlLinkedResult();
        }
        return buildMssqlRemoteResult();
    }

    // ----------------------------------------
    // Sybase Build method implementation
    // ----------------------------------------
    public ScriptInfo buildSybaseResult() {
        // Builds the result for a Sybase ASE server. With the Security tab shown, which is always
        // true for Sybase, it validates the CIS table, then the specific table, then the default
        // mapping, stopping at the first failure. It then reads network name, class and options
        // and creates or diffs the server as the SQL Server paths do.
        ScriptInfo result = new ScriptInfo();
        String serverName = this.getServerName();

        if(serverName != null && serverName.length() > 0 &&
            !serverName.equals(newRemoteServerName)) {
            ArrayList locals = new ArrayList();
            ArrayList cis = new ArrayList();
            ConnectionSettings2 defMapping = null;

            // first check the CIS mapping whether it's correct or not
            if(this.isSecurityTabShown()) {
                // Checks run in a fixed order: duplicate CIS local logins, empty CIS local login,
                // empty CIS remote user, blank specific local login. Only the first failing one is
                // reported, all on tab 1.
                if((this.cisMappingModel != null) &&
                    this.cisMappingModel.hasDuplicateLocalLogins()) {
                    // we have duplicate local logins
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgDupLogins","You have to have distinct local login or role names");
                    result.ownerName = Messages.get("RemoteServerDialog.msgInvalidDupLogins","/* Invalid: Duplicate local login or role names */");
                    result.index = 1;
                    result.component = this.cisMappingPanel;
                    return result;
                } else if((this.cisMappingModel != null) &&
                          this.cisMappingModel.hasEmptyLocalLogin()) {
                    // we have empty local login
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgSpecifyLocalLoginsCISMapping","You have to specify local login(s) or role(s) for CIS mapping");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredLocalLoginsCISMapping","/* Required: local login(s) or role(s) are required for CIS mapping */");
                    result.index = 1;
                    result.component = this.cisMappingPanel;
                    return result;
                } else if((this.cisMappingModel != null) &&
                          this.cisMappingModel.hasEmptyRemoteUser()) {
                    // we have empty remote login
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgSpecifyRemoteLoginsCISMapping","You have to specify remote login(s) for CIS mapping");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredRemoteLoginsCISMapping","/* Required: remote login(s) are required for CIS mapping */");
                    result.index = 1;
                    result.component = this.cisMappingPanel;
                    return result;
                } else if((this.specificMappingModel != null) &&
                          this.specificMappingModel.hasBlankLogin()) {
                    // we have empty local login
                    result.sequence = 2;
                    result.objectName = Messages.get("RemoteServerDialog.msgSpecifyLocalLoginsSpecificMapping","You have to specify local login(s) for specific login mapping");
                    result.ownerName = Messages.get("RemoteServerDialog.msgRequiredLocalLoginsSpecificMapping","/* Required: local login(s) are required for specific login mapping */");
                    result.index = 1;
                    result.component = this.specificMappingPanel;
                    return result;
                } else {
                    // With all checks passed, the CIS and specific rows are collected and the
                    // default mapping is read.
                    if(this.cisMappingModel != null)
                        cis.addAll(this.getCisMappings());
                    if(this.specificMappingModel != null)
                        locals.addAll(this.getSpecificCisMappings());

                    defMapping = this.getRemoteLoginMapping();
                    // As on the SQL Server path, the radio test guards the dereference: single
                    // default login always yields a non-null mapping, whose schemaName is the
                    // chosen local login.
                    if(this.singleDefaultLoginRadio.isSelected() && ((defMapping.schemaName == null) || (defMapping.schemaName.length() <= 0))) {
                        result.sequence = 2;
                        result.objectName = Messages.get("RemoteServerDialog.msgSpecifyLocalLogiDefaultMapping","You have to specify a local login name for default login mapping");
                        result.ownerName = Messages.get("RemoteServerDialog.msgRequiredLocalLogiDefaultMapping","/* Required: Local login name is required for default login mapping */");
                        result.index = 1;
                        result.component = this.defaultLocalLoginCombo;
                        return result;
                    }
                }
            }

            // build General Tab -- Server Info part
            String networkName = this.getNetworkName();
            // The server class is trimmed and may be null.
            String serverClass = this.getServerClass();

            // build Options Tab part
            ServerOptions2 options = new ServerOptions2();
            // Only boxes that pass isOptionEnabled are written to options.flags under their keys;
            // a skipped option is absent from the map rather than stored as false.
            if(this.isOptionEnabled(this.haFailoverBox, this.isHaFailover()))
                options.flags.put("cis hafailover", this.isHaFailover());
            if(this.isOptionEnabled(this.externalEngineAutoStartBox, this.isExternalEngineAutoStart()))
                options.flags.put("external engine auto start", this.isExternalEngineAutoStart());
            if(this.isOptionEnabled(this.mutualAuthenticationBox, this.isMutualAuthentication()))
                options.flags.put("mutual authentication", this.isMutualAuthentication());
            if(this.isOptionEnabled(this.negotiatedLoginsBox, this.isNegotiatedLogins()))
                options.flags.put("negotiated logins", this.isNegotiatedLogins());
            if(this.isOptionEnabled(this.netPasswordEncryptionBox, this.isNetPasswordEncryption()))
                options.flags.put("net password encryption", this.isNetPasswordEncryption());
            if(this.isOptionEnabled(this.readonlyBox, this.isReadonly()))
                options.flags.put("readonly", this.isReadonly());
            if(this.isOptionEnabled(this.rpcSecurityModelABox, this.isRpcSecurityModelA()))
                options.flags.put("rpc security model A", this.isRpcSecurityModelA());
            if(this.isOptionEnabled(this.rpcSecurityModelBBox, this.isRpcSecurityModelB()))
                options.flags.put("rpc security model B", this.isRpcSecurityModelB());
            if(this.isOptionEnabled(this.securityMechanismBox, this.isSecurityMechanism()))
                options.flags.put("security mechanism", this.isSecurityMechanism());
            if(this.isOptionEnabled(this.serverCostBox, this.isServerCost()))
                options.flags.put("server cost", this.isServerCost());
            if(this.isOptionEnabled(this.serverLoginsBox, this.isServerLogins()))
                options.flags.put("server logins", this.isServerLogins());
            if(this.isOptionEnabled(this.timeoutsBox, this.isTimeouts()))
                options.flags.put("timeouts", this.isTimeouts());
            if(this.isOptionEnabled(this.messageConfidentialityBox, this.isMessageConfidentiality()))
                options.flags.put("use message confidentiality", this.isMessageConfidentiality());
            if(this.isOptionEnabled(this.messageIntegrityBox, this.isMessageIntegrity()))
                options.flags.put("use message integrity", this.isMessageIntegrity());

            // Logins are ordered specific mappings, CIS mappings, then the default mapping.
            if(this.mode == MODE_CREATE) {
                this.server = new ServerConnection2(serverName);
                this.server._host = networkName;
                this.server.remoteHost = serverClass;
                this.server.logins.addAll(locals);
                this.server.logins.addAll(cis);
                if(defMapping != null) this.server.logins.add(defMapping);
                this.server.options = options;

                result.sequence = 1;
                result.ownerName = ServerScriptBuilder.generateServerScript(context, this.server,
                        this.batchSeparator, this.ownerName, this.tableName, true);

            } else if(this.mode == MODE_ALTER) {
                // Alter overwrites network name, class, logins and options on the working server
                // before the comparison.
                this.server._host = networkName;
                this.server.remoteHost = serverClass;
                this.server.logins = new ArrayList();
                this.server.logins.addAll(locals);
                this.server.logins.addAll(cis);
                if(defMapping != null) this.server.logins.add(defMapping);
                this.server.options = options;

                if(this.originalServer.matchesFor(context, this.server)) {
                    result.sequence = 2;
                    result.objectName = msgNoChanges;
                    result.ownerName = msgSqlNoChanges;
                    result.index = 0;
                    return result;
                } else {
                    result.sequence = 1;
                    result.ownerName = ServerScriptBuilder.generateServerDiff(context,
                            this.originalServer, this.server, this.batchSeparator,
                            this.ownerName, this.tableName, true);
                }
            }
        } else {
            result.sequence = 2;
            result.objectName = Messages.get("RemoteServerDialog.msgSybaseSpecifyRemoteServerName","You have to specify a name for the remote server");
            result.ownerName = Messages.get("RemoteServerDialog.msgSybaseRequiredRemoteServerName","/* Required: Remote Server name is required */");
            result.index = 0;
            result.component = this.serverNameField;
            return result;
        }

        return result;
    }

    // an option is scripted when enabled and either altering, or creating with the option set
    public boolean isOptionEnabled(JCheckBox box, boolean value) {
        // For example in create mode a checked enabled box is scripted as true and an unchecked
        // one is left out, while in alter mode both are scripted with their value; a disabled box
        // is skipped in every mode, and properties mode scripts nothing.
        return box.isEnabled() && ((this.mode == MODE_ALTER) ||
                                ((this.mode == MODE_CREATE) && value));
    }

    /**
     * SQL Server and Sybase ASE get their build method, any other database an empty ScriptInfo.
     */
    @Override
    public ScriptInfo getChangeScript() {
        if(context.isSqlServer()) {
            return buildMssqlResult();
        } else if(context.isSybaseAse()) {
            return buildSybaseResult();
        }
        return new ScriptInfo();
    }

    /**
     * The Security tab exists for linked servers passing the VERSION_9_0_C check and for all
     * Sybase servers; initComponents, getTabCount and the build methods rely on this agreeing with
     * the title arrays.
     */
    private boolean isSecurityTabShown() {
        if((this.isLinkedServer && context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) ||
            context.isSybaseAse())
            return true;
        else
            return false;
    }

    /**
     * The Options tab exists only for linked servers passing the VERSION_8_0_B check;
     * buildOptionsTab places it in the last slot.
     */
    private boolean isOptionsTabShown() {
        if(this.isLinkedServer && context.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B))
            return true;
        else
            return false;
    }

    /**
     * This dialog offers no preview.
     */
    public boolean supportsPreview() {
        return false;
    }

    static {
        // The static texts are resolved once, when the class loads, and are shared by every dialog
        // instance.
        newRemoteServerName = Messages.get("RemoteServerDialog.newRemoteServer","<NEW_REMOTE_SERVER>");
        newLinkedServerName = Messages.get("RemoteServerDialog.newLinkedServer","<NEW_LINKED_SERVER>");

        sameLoginName = Messages.get("RemoteServerDialog.sameLoginName","<SAME NAME>");

        msgNoChanges = Messages.get("RemoteServerDialog.msgDialogNoChanges","No changes have been made");
        msgSqlNoChanges = Messages.get("RemoteServerDialog.msgSQLNoChanges","/* No changes have been made */");

        // The title arrays define the tab counts: changing a length here requires matching changes
        // in initComponents, isSecurityTabShown and isOptionsTabShown.
        mssqlTabTitles = new String[] {Messages.get("RemoteServerDialog.tabMSSQLGeneral","General"),
                                       Messages.get("RemoteServerDialog.tabMSSQLSecurity","Security"),
                                       Messages.get("RemoteServerDialog.tabMSSQLOptions","Options")};
        mssql2000TabTitles = new String[] {Messages.get("RemoteServerDialog.tabMSSQL2000General","General"),
                                       Messages.get("RemoteServerDialog.tabMSSQL2000Options","Options")};
        mssql7TabTitles = new String[] {Messages.get("RemoteServerDialog.tabMSSQL7General","General")};
        mssqlRemoteTabTitles = new String[] {Messages.get("RemoteServerDialog.tabMSSQLRemoteGeneral","General")};
        sybaseTabTitles = new String[] {Messages.get("RemoteServerDialog.tabSybaseGeneral","General"),
                                        Messages.get("RemoteServerDialog.tabSybaseSecurity","Security")};

        linkedServerTitle = Messages.get("RemoteServerDialog.titleLinkedServer","Linked Server");
        remoteServerTitle = Messages.get("RemoteServerDialog.titleRemoteServer","Remote Server");
    }
}
