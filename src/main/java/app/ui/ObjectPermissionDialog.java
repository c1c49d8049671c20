/*
 * Provides the shared body of a one-tab dialog for viewing and changing a user's or role's object
 * privileges. Construction runs initialize, which records an Oracle version, builds the grantor,
 * database, object type and schema pickers around an object table, then starts a background
 * GrantLoader for tables in all schemas. While a load runs, a "Searching..." panel covers the
 * table and the filters are disabled, and showResults restores them. Subclasses supply the object
 * types and the object loading. collectChanges reads changedPermissions as maps of RowEntry values
 * and pairs originals with edits, and getChangeScript turns those pairs into revoke/grant SQL.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

public abstract class ObjectPermissionDialog extends CommonSchemaDialog
{
	/**
	 * Values of granteeType; USER picks the user label in buildComponents, and any other value
	 * picks the role label.
	 */
	public static final int USER  = 0;
	public static final int ROLE  = 1;
	/**
	 * Always the first grantor item; when it is selected, getChangeScript passes an empty grantor
	 * name to the SQL writer.
	 */
	private static final String defaultGrantor = Messages.get("ObjectPermissionDialog.grantorDefault", "[Default]");
	/**
	 * First entry of the schema list, standing for no schema filter; initialize starts its first
	 * search with it.
	 */
	static final String allSchemasLabel = Messages.get("ObjectPermissionDialog.schemasAll", "<ALL>");

	protected static final String TYPE_TABLES                = "Tables";
	protected static final String TYPE_VIEWS                 = "Views";
	protected static final String TYPE_MATERIALIZED_VIEWS    = "Materialized Views";
	protected static final String TYPE_INDEXES               = "Indexes";
	protected static final String TYPE_TRIGGERS              = "Triggers";
	protected static final String TYPE_SEQUENCES             = "Sequences";
	protected static final String TYPE_SYNONYMS              = "Synonyms";
	protected static final String TYPE_ROUTINES              = "Routines";
	protected static final String TYPE_PROCEDURES            = "Procedures";
	protected static final String TYPE_FUNCTIONS             = "Functions";
	protected static final String TYPE_FUNCTIONS_SCALAR      = "Functions (Scalar)";
	protected static final String TYPE_FUNCTIONS_TABULAR     = "Functions (Tabular)";
	protected static final String TYPE_PACKAGES              = "Packages";
	protected static final String TYPE_PACKAGE_BODIES        = "Package Bodies";
	protected static final String TYPE_LANGUAGES             = "Languages";
	protected static final String TYPE_SCHEMAS               = "Schemas";
	protected static final String TYPE_TABLESPACES           = "Tablespaces";
	protected static final String TYPE_DATABASES             = "Databases";

	/**
	 * One tab only; getTabCount returns this length, and initComponents sizes tabPanels and
	 * tabIcons from it.
	 */
	private static final String[] titles = {Messages.get("ObjectPermissionDialog.tabGeneral", "General")};

	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	HashMap originalPermissions = new HashMap();
	/**
	 * Read by collectChanges as a map whose values are themselves maps of RowEntry objects.
	 */
	HashMap changedPermissions = new HashMap();

	private JLabel headerLabel = new JLabel();
	protected StrictComboBox objectTypeCombo = new StrictComboBox();

	JLabel schemaLabel = new JLabel(Messages.get("ObjectPermissionDialog.lblInSchema", "in Schema"));
	StrictComboBox schemaCombo = new StrictComboBox();
	protected StrictComboBox databaseCombo = new StrictComboBox();
	protected JLabel grantRevokeLabel = new JLabel(Messages.get("ObjectPermissionDialog.lblGrantRevokeAs", "Grant/Revoke As: "));
	protected StrictComboBox grantorCombo = new StrictComboBox();

	JRadioButton allObjectsRadio = new JRadioButton(Messages.get("ObjectPermissionDialog.radioListAll", "List all objects"), true);
	private JRadioButton permittedObjectsRadio = new JRadioButton(Messages.get("ObjectPermissionDialog.radioListPerm", "List only objects with permissions for this user"), false);

	/**
	 * Built with nulls at field initialization, so the scroll panel and table below exist before
	 * initComponents runs.
	 */
	protected ObjectPrivilegeTableModel objectTableModel = new ObjectPrivilegeTableModel(null, null, null);
	protected DataTablePanel objectScrollPane = DataTablePanel.create(objectTableModel, true, objectTableModel.getColumnModel());
	protected JTable objectTable = objectScrollPane.getMainTable();

	private JPanel searchPanel = new JPanel(new BorderLayout());
	JPanel resultPanel;

	private JButton columnsButton = new AutoSizeButton(Messages.get("ObjectPermissionDialog.btnColumns", "Columns..."));

	protected String _database;
	/**
	 * Set only for Oracle: 8, 9 or 10; stays 0 for other servers or when no version check matches.
	 */
	protected int _version = 0;
	protected String objectLabelText;
	protected int granteeType;
	protected ConnectionProfile serverInfo;

	public static final String TITLE = Messages.get("ObjectPermissionDialog.titleObjectPermissions", "Object Permissions");

	public ObjectPermissionDialog(WorkspaceFrame parent, int mode, ConnectionProfile p_info, Connection p_conn, String database, String p_objectLabel, int p_granteeType)
	{
		// The dialog size is fixed at 735 by 500 here.
		super(parent, TITLE, 735, 500, p_info, p_conn, mode);
		initialize(p_info, p_conn, database, p_objectLabel, p_granteeType);
	}

	public ObjectPermissionDialog(JDialog parent, int mode, ConnectionProfile p_info, Connection p_conn, String database, String p_objectLabel, int p_granteeType)
	{
		super(parent, TITLE, 735, 500, p_info, p_conn, mode);
		initialize(p_info, p_conn, database, p_objectLabel, p_granteeType);
	}





	/**
	 * Fields are assigned before initComponents because buildComponents reads granteeType,
	 * serverInfo and _database.
	 */
	private void initialize(ConnectionProfile p_info, Connection p_conn, String database, String p_objectLabel, int p_granteeType)
	{
		if (p_info.isOracle())
		{			
			// The first check that matches wins, so a version at or below 8.0 gets 8 even though
			// it also passes the 9.0 check.
			if (p_info.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0))
			{
				_version = 8;
			}
			else if (p_info.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0))
			{
				_version = 9;
			}
			else if (p_info.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0))
			{
				_version = 10;
			}
		} // p_info.isOracle()

		objectLabelText = p_objectLabel;
		granteeType = p_granteeType;  // must be set before calling initComponents

		serverInfo = p_info;

		_database = database;

		// The title gets a " - name" suffix only for a non-empty database name.
		if(_database != null && _database.length() > 0)
			setTitle(getTitle() + " - " + _database);
		
		initComponents();
		
		setHeaderText();

		// Initial load: tables, all objects, all schemas; it runs on its own thread, so
		// construction returns before the data arrives.
		startSearch(TYPE_TABLES, true, _database, allSchemasLabel);
		
		// Applied after the components and the search start, so view mode locks row reordering.
		if ( this.mode == MODE_VIEW)
		{
			objectTableModel.setReorderable(false);
		}
	}





	@Override
	public void initComponents()
	{
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		// tabPanels[0] must exist before buildComponents, which adds the header, overlay and
		// button panels to it.
		tabPanels[0] = new JPanel(new BorderLayout());
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		buildComponents();

		super.initComponents();

		// The Columns button follows the object type selected after the combo has been filled.
		updateColumnsButton();
		addWindowCloseHandler(objectTypeCombo);
	}





	/**
	 check if an ObjectPrivilege matches selected schema name
	*/
	boolean matchesSchema(ObjectPrivilege op, boolean filterAll, String selectedSchema)
	{
		// With no schema chosen, list-all mode keeps every entry; otherwise only entries with a
		// privilege are kept.
		if (selectedSchema == null)
		{
			//couldn't determine which schema to show
			if (filterAll)
			{
				//schema name doesn't matter
				return true;
			}
			else	//only show privileges
				return op.hasPrivilege();
		}
		else if (op.getSchemaName() == null)
		{
			if (filterAll)
			{
				// entries without a schema name are never shown
				return false;
			}
			else
				return false;
		}
		else
		{
			// List-all mode needs only an exact schema match; the other mode also needs a
			// privilege. For example, with "HR" selected, an HR entry with no privileges shows
			// only in list-all mode.
			if (filterAll)
				return op.getSchemaName().equals(selectedSchema);
			else if (op.hasPrivilege())
				return op.getSchemaName().equals(selectedSchema);
			else
				return false;
		}
	}






	/**
	 * Returning true makes buildComponents load databases first and add the database picker row to
	 * the header.
	 */
	protected boolean isDatabaseSelectable()
	{
		return false;
	}







	protected void loadDatabases()
	{
		ArrayList dbs = DbMetadata.getDatabases(serverInfo, _conn);

		databaseCombo.addItemList(dbs);
		
		// The database picked in the combo becomes the database that later schema and grantor
		// lookups use.
		_database = (String)databaseCombo.getSelectedItem();
	}







	protected void refreshGrantors()
	{
		ArrayList grantors = null;

		// Reset then seeded with the default entry, so the combo always has at least one item.
		grantorCombo.removeAllItems();
		grantorCombo.addItem(defaultGrantor);

		// Only SQL Server and Informix list users as grantors; each of the other named servers
		// hides the label and combo, and a server matching none of these keeps a visible combo
		// holding only the default entry.
		if ( serverInfo.isDb2Luw() )
		{
			grantorCombo.setVisible(false);
			grantRevokeLabel.setVisible(false);
		}
		else if ( serverInfo.isOracle() )
		{
			grantorCombo.setVisible(false);	// DB2, Oracle use default grantor, hide control
			grantRevokeLabel.setVisible(false);	
		}
		else if ( serverInfo.isSqlServer() )
		{
			grantors = DbUserLister.listUsers(serverInfo, _conn, _database, null);
		}
		else if ( serverInfo.isSybaseAse() )
		{
			grantorCombo.setVisible(false);
			grantRevokeLabel.setVisible(false);
		}
		else if ( serverInfo.isSybaseAnywhere() )
		{
			grantorCombo.setVisible(false);
			grantRevokeLabel.setVisible(false);
		}
		else if ( serverInfo.isSybaseIq() )
		{
			grantorCombo.setVisible(false);
			grantRevokeLabel.setVisible(false);
		}
		else if ( serverInfo.isInformix() )
		{
			grantors = DbUserLister.listUsers(serverInfo, _conn, _database, null);
		}
		else if ( serverInfo.isPostgres() )
		{			
			grantorCombo.setVisible(false);
			grantRevokeLabel.setVisible(false);
		}
		else if ( serverInfo.isMySql() )
		{			
			grantorCombo.setVisible(false);
			grantRevokeLabel.setVisible(false);
		}

		// Only UserObject and ServerUser entries are added; a list item of any other type is
		// skipped.
		if ( grantors != null )
			for ( int ii=0; ii < grantors.size(); ii++ )
			{
				Object grantor = grantors.get(ii);

				if ( grantor instanceof UserObject )
					grantorCombo.addItem(((UserObject)grantor).name);
				else if ( grantor instanceof ServerUser )
					grantorCombo.addItem(((ServerUser)grantor)._name);
			}
	}







	/**
	 * Search mode: the table panel is hidden and every filter control is disabled, so no new
	 * search can start while one runs.
	 */
	private void showSearching()
	{
		resultPanel.setVisible(false);
		searchPanel.setVisible(true);
		schemaCombo.setEnabled(false);
		objectTypeCombo.setEnabled(false);
		allObjectsRadio.setEnabled(false);
		permittedObjectsRadio.setEnabled(false);
	}







	/**
	 * Reverses showSearching; also called during buildComponents so the dialog opens in result
	 * mode.
	 */
	final void showResults()
	{
		searchPanel.setVisible(false);
		resultPanel.setVisible(true);
		schemaCombo.setEnabled(true);
		objectTypeCombo.setEnabled(true);
		allObjectsRadio.setEnabled(true);
		permittedObjectsRadio.setEnabled(true);
	}





	// commits any cell edit still in progress
	@Override
	public void prepareChanges()
	{
		// Stopping the active editor commits its value to the model before changes are collected.
		if(objectTable != null)
		{
			TableCellEditor tce = objectTable.getCellEditor();
			if(tce != null)
				tce.stopCellEditing();
		}
	}







	void startSearch(String objectType, boolean allObjects, String database, String schemaName)
	{
		showSearching();
		// Clears resultPanel, including the scroll pane that buildComponents put in it, before the
		// loader starts.
		resultPanel.removeAll();

		GrantLoader loader = new GrantLoader(this, objectType, allObjects, database, schemaName);

		// The loader runs on a plain thread, so this method returns at once while the searching
		// panel shows.
		Thread thread = new Thread(loader);
		thread.start();
	}





	/**
	 * The button shows only when an object type is selected and isObjectTypeVisible accepts it for
	 * this server.
	 */
	final void updateColumnsButton()
	{
		String objType = (String)objectTypeCombo.getSelectedItem();
		if ((objType != null) && isObjectTypeVisible(serverInfo, objType))
		{
			columnsButton.setVisible(true);
		}
		else
		{
			columnsButton.setVisible(false);
		}
	}







	/**
	 * Abstract reload hook that each subclass implements.
	 */
	protected abstract void refreshObjects();



	/**
	 * Shows an error-style message box with its own title, owned by this dialog.
	 */
	protected void showColumnPermissionsWarning()
	{
		// Please select an object in order to view/change Column Permissions
		DialogUtils.showMessageWithTitle(
			ObjectPermissionDialog.this, Messages.get("ObjectPermissionDialog.msgSelectObject", "Please select an object in order to view/change Column Permissions"),
			Messages.get("ObjectPermissionDialog.titleSelectObject", "Select Object"), JOptionPane.ERROR_MESSAGE );
	}





	private void buildComponents()
	{

		// Databases load before the grantors because SQL Server and Informix grantor lookups use
		// _database.
		if ( isDatabaseSelectable() )
			loadDatabases();

		refreshGrantors();

		
		String[] objectTypes = getObjectTypes(serverInfo);
		objectTypeCombo.addItemArray(objectTypes);

		// One listener instance serves the object type combo, schema combo, both radios and the
		// database combo.
		SchemaSelectListener schemaListener = new SchemaSelectListener(this);

		objectTypeCombo.addItemListener(schemaListener);

		schemaCombo.addItemArray(getSchemas());
		// Index 0 is allSchemasLabel, which getSchemas always puts first.
		schemaCombo.setSelectedIndex(0);  // select '<all>' in list
		schemaCombo.addItemListener(schemaListener);

		allObjectsRadio.addItemListener(schemaListener);
		permittedObjectsRadio.addItemListener(schemaListener);

		databaseCombo.addItemListener(schemaListener);

		columnsButton.addActionListener(new ObjectPermissionDialogRefreshObjectsListener(this));

		JPanel colPermButtons = new JPanel(new BorderLayout());
		JPanel colPermButtons_missionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		colPermButtons_missionPanel.add(columnsButton);

		// Legend grid of three rows, each pairing an icon for a current state with its
		// pending-change icon.
		JComponent[][] arrayTableLegend = {
			{new JLabel(Messages.get("ObjectPermissionDialog.lblGrant", "Grant"), EditorResources.getIcon("DIALOG_GRANT"), SwingConstants.LEFT), new JLabel(Messages.get("ObjectPermissionDialog.lblAddGrant", "Add Grant"), EditorResources.getIcon("DIALOG_GRANT_MOD"), SwingConstants.LEFT)},
			{new JLabel(Messages.get("ObjectPermissionDialog.lblGrantWithGrant", "Grant with Grant Option"), EditorResources.getIcon("DIALOG_GRANTGRANT"), SwingConstants.LEFT), new JLabel(Messages.get("ObjectPermissionDialog.lblAddGrantWithGrant", "Add Grant with Grant Option"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD"), SwingConstants.LEFT)},
			{new JLabel(Messages.get("ObjectPermissionDialog.lblNone", "None"), EditorResources.getIcon("DIALOG_REVOKE"), SwingConstants.LEFT), new JLabel(Messages.get("ObjectPermissionDialog.lblRevoke", "Revoke"), EditorResources.getIcon("DIALOG_REVOKE_MOD"), SwingConstants.LEFT)}
		};
		Dimension[] arrayTableLegendSizes = {new Dimension(90,20), new Dimension(180,20), new Dimension(80,20)};

		SizedGridPanel tableLegend = new SizedGridPanel(arrayTableLegend, arrayTableLegendSizes);

		colPermButtons.add(colPermButtons_missionPanel,BorderLayout.WEST);
		colPermButtons.add(tableLegend,BorderLayout.EAST);



		JLabel permissionLabel = new JLabel();
		if(granteeType == USER)
			permissionLabel.setText(Messages.get("ObjectPermissionDialog.lblUserPerm", "Permissions for User:"));
		else //  ROLE
			permissionLabel.setText(Messages.get("ObjectPermissionDialog.lblRolePerm", "Permissions for Role:"));

		JPanel selectedLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selectedLabel.add(permissionLabel);
		selectedLabel.add(headerLabel);

		JPanel grantorPanel = new JPanel(new BorderLayout());
		grantorPanel.add(grantRevokeLabel, BorderLayout.WEST);
		grantorPanel.add(grantorCombo, BorderLayout.CENTER);

		// build the line that says "RoleName" and "Grant/Revoke As:
		JPanel headerLine = new JPanel(new FlowLayout(FlowLayout.LEFT));
		headerLine.add(selectedLabel);
		// A label of spaces pads the gap between the grantee name and the grantor controls.
		headerLine.add(new JLabel("                                    "));
		headerLine.add(grantorPanel);
		
		// Five single-component rows, with five sizes listed in the same order below.
		JComponent[][] arrayObjectType = {
			 {new JLabel( Messages.get("ObjectPermissionDialog.lblObjectsPerm", "Permissions for Objects:") ) }, 
			 { objectTypeCombo }
			,{ new JLabel(" ") }
			,{ schemaLabel }
			,{ schemaCombo }
			};

		Dimension[] arrayObjectSizes = {
			new Dimension(140,20),
			new Dimension(140,20),
			new Dimension(20,20),
			new Dimension(60,20),
			new Dimension(140,20)
			};

		SizedGridPanel objectTypePanel = new SizedGridPanel(arrayObjectType, arrayObjectSizes);

		objectTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		javax.swing.JViewport vp = objectScrollPane.getViewport();
		vp.setBackground(Color.white);

		resultPanel = new JPanel(new BorderLayout());
		resultPanel.add(objectScrollPane);

		// The group makes the two list-mode radios mutually exclusive; allObjectsRadio starts
		// selected.
		ButtonGroup listAllGroup = new ButtonGroup();
		listAllGroup.add(allObjectsRadio);
		listAllGroup.add(permittedObjectsRadio);

		
		JComponent[][] arrayDatabaseType = {
			 {new JLabel( Messages.get("ObjectPermissionDialog.lblDatabasePerm", "Permissions for Database:") ) }, 
			 { databaseCombo }			
			};

		Dimension[] arrayDatabaseSizes = {
			new Dimension(140,20),
			new Dimension(140,20)
			};

		SizedGridPanel databaseTypePanel = new SizedGridPanel(arrayDatabaseType, arrayDatabaseSizes);
		
		ComponentGroup headerPanel = null;
		// The database row is included only when isDatabaseSelectable returns true, matching the
		// earlier database load.
		if(isDatabaseSelectable() == true)
		{
			JComponent tmpRpt[] = {headerLine, new JSeparator(), databaseTypePanel, objectTypePanel, allObjectsRadio, permittedObjectsRadio };	
			headerPanel = new ComponentGroup(tmpRpt);
		}
		else
		{
			JComponent tmpRpt[] = {headerLine, new JSeparator(), objectTypePanel, allObjectsRadio, permittedObjectsRadio};
			headerPanel = new ComponentGroup(tmpRpt);
		}

		// Stacks the search and result panels in one spot; showSearching and showResults keep only
		// one visible.
		JPanel overlay = new JPanel();
		overlay.setLayout(new OverlayLayout(overlay));

		JTextArea joga = new JTextArea(Messages.get("ObjectPermissionDialog.txtSearching", "Searching..."));



		joga.setBackground(Color.white);
		joga.setEditable(false);
		JScrollPane jogaScrollPane = new JScrollPane(joga);
		searchPanel.add(jogaScrollPane, BorderLayout.CENTER);

		// Index -1 appends, so searchPanel is added first and resultPanel second.
		overlay.add(searchPanel, -1);
		overlay.add(resultPanel, -1);

		showResults();

		tabPanels[0].add(headerPanel, BorderLayout.NORTH);
		tabPanels[0].add(overlay, BorderLayout.CENTER);

		tabPanels[0].add(colPermButtons, BorderLayout.SOUTH);

		tabPanels[0].setBorder(new EmptyBorder(10,10,10,10));

	}





	/**
	 * Prepends the all-schemas entry to the schema names; for example, names ["dbo", "sales"] give
	 * ["<ALL>", "dbo", "sales"] with the default label.
	 */
	public String[] getSchemas()
	{
		ArrayList al = DbMetadata.getSchemas(serverInfo, _conn, _database);

		String[] schemaList = new String[al.size()+1];
		schemaList[0] = allSchemasLabel; // '<all>';

		for ( int ii=0; ii < al.size(); ii++ )
			schemaList[ii+1] = (String)al.get(ii);

		return schemaList;
	}







	private void setHeaderText()
	{
		headerLabel.setText(objectLabelText);
	}







	/**
	 * Returns two parallel lists: index 0 holds originals and index 1 the edited privileges, with
	 * each pair at the same position. Only entries whose privileges differ are included.
	 */
	public ArrayList[] collectChanges()
	{
		ArrayList objects = new ArrayList();
		ArrayList objectsOriginal = new ArrayList();

		// return changes to metadata
		ArrayList[] objListObj = {objectsOriginal, objects};

		Iterator keys = changedPermissions.values().iterator();

		while ( keys.hasNext() )
		{
			Iterator values = ((HashMap)keys.next()).values().iterator();
			ObjectPrivilege orig;
			ObjectPrivilege changed;
			RowEntry re;

			while (values.hasNext())
			{
				re = (RowEntry)values.next();

				orig = (ObjectPrivilege)re.getOriginal();
				changed = (ObjectPrivilege)re.getObject();

				if (ObjectPrivilege.hasDifferentPrivileges(orig,changed))
				{
					objects.add(re.getObject());
					objectsOriginal.add(re.getOriginal());
				}
				
				
			}
		}
		
		return objListObj;

	}





	/**
	 * With nothing changed, the result has sequence 0, index -1 and the no-change texts; otherwise
	 * sequence 1 and the generated SQL in ownerName.
	 */
	@Override
	public ScriptInfo getChangeScript()
	{
		StringBuilder changeDdl = new StringBuilder();
		boolean anyChanges = false;
		ScriptInfo si = new ScriptInfo();

		ArrayList[] objList = collectChanges();

		// test if anything to do first
		if ( objList[1].size() > 0 )
			anyChanges = true;

		if ( !anyChanges )
		{
			si.sequence = 0;
			si.objectName = Messages.get("ObjectPermissionDialog.msgDialogNoChanges", "No changes have been made.");
			si.ownerName = Messages.get("ObjectPermissionDialog.msgSQLNoChanges", "/* No changes have been made */");
			si.index = -1;
			si.component = null;

			return  si;
		}

		// changes made, create list
		for ( int ii=0; ii < objList[1].size(); ii++ )
		{
			// Pairing by index relies on collectChanges adding to both lists together.
			DbRole currRightsObj = ((ObjectPrivilege)objList[0].get(ii)).getOwner();
			DbRole NewRightsObj = ((ObjectPrivilege)objList[1].get(ii)).getOwner();
			String grantorName = grantorCombo.getSelectedString();

			// The default entry is a display label, not a user, so it becomes an empty name.
			if ( grantorName.equals(defaultGrantor) )
			{
				grantorName = "";
			}

			String changes = RoleSqlWriter.buildRevokeAndGrantSql(serverInfo, currRightsObj, NewRightsObj, granteeType, grantorName, batchSeparator, ownerName, tableName, true);

			// Each non-empty statement block is followed by a newline, the batch separator and
			// another newline.
			if ((changes != null) && (changes.length() > 0))
			{
				changeDdl.append(changes);
				changeDdl.append("\n" + batchSeparator + "\n");
			}

		} // for ii

		si.sequence = 1;
		si.ownerName = changeDdl.toString();

		return si;
	}






	public abstract String[] getObjectTypes(ConnectionProfile profile);

	public abstract ArrayList loadObjects(ConnectionProfile _info, String objectType, boolean p_filterAll);
	public abstract ObjectPrivilege loadObject(ConnectionProfile _info, String objectName);







	/**
	 * For example, Tables on Postgres gives false, Views on DB2 gives false, and tabular functions
	 * only on SQL Server 9.0 or later give true; a null type gives false.
	 */
	public boolean isObjectTypeVisible(ConnectionProfile p_info, String p_objectType)
	{
		boolean showIt = false;

		if ( p_objectType == null )
			return (false);

		boolean bSyAw = p_info.isSybaseAnywhere();
		boolean bSyIq = p_info.isSybaseIq();
		boolean bPos = p_info.isPostgres();
		boolean bDb2 = p_info.isDb2Luw();
		boolean bMsGte90 = p_info.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C);

		if ( p_objectType.equals(TYPE_TABLES) && ((bPos) == false))
		{			
			showIt = true;
		}

		else if ( p_objectType.equals(TYPE_VIEWS) && !bPos  && !bDb2  && !bSyAw && !bSyIq )
		{			
			showIt = true;
		}
		else if ( p_objectType.equals(TYPE_FUNCTIONS_TABULAR) && bMsGte90 )
		{			
			showIt = true;
		}

		return (showIt);
	}







	@Override
	public int getTabCount()
	{
		return (titles.length);
	}





	@Override
	public String getTabTitle(int which)
	{
		// which must be 0, the only tab; any other index is out of the array's range.
		return (titles[which]);
	}





	@Override
	public JPanel getTabPanel(int which)
	{
		return (tabPanels[which]);
	}




	@Override
	public Icon getTabIcon(int which)
	{
		return (tabIcons[which]);
	}

}
