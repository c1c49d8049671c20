/*
 * An abstract single-tab dialog for viewing and editing one user's or role's column privileges on
 * a table, and for turning the edits into a grant/revoke script. Each constructor stores the
 * connection context and then calls initComponents, which builds the panel, fills the grantor
 * combo and labels, and calls refreshTable. refreshTable loads columns through the subclass's
 * fetchColumns, builds the table columns from createPermissionData and gives the model
 * columnPermissionMap plus the rows to show. getChangeScript reads the model's rows and edited
 * copies and passes the old and new descriptors to GrantSqlBuilder. fetchPermissions and
 * filterPermissions build rows from database privileges, applying excluded columns and renames.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class ColumnPermissionDialogBase extends CommonSchemaDialog
{
    /**
     * First entry of the grantor combo. When it is selected, getChangeScript passes an empty
     * grantor and getGrantor returns null.
     */
    private static final String defaultGrantor = Messages.get("ColumnPermissionDialog.grantorDefault", "[Default]");

    /**
     * Value of granteeType for a user. buildPermissionPanel compares only against USER, so any
     * other value, ROLE included, gets the role label.
     */
    public static final int USER = 0;

    public static final int ROLE = 1;

    private static final String dialogTitle = 
    		Messages.get("ColumnPermissionDialog.titleColumnPermissions", "Column Permissions");

    /**
     * One tab. Its length sizes tabPanels and tabIcons and is returned by getTabCount, so a second
     * title would need a matching panel and icon in initComponents.
     */
    private static final String[] titles = {
        Messages.get("ColumnPermissionDialog.tabGeneral", "General")
    };

    private JPanel[] tabPanels = null;

    private Icon[] tabIcons = null;

    // The List of available Table Columns.
    protected ArrayList columnList = null;

    // Map the permission objects to their modified counterparts.
    protected HashMap columnPermissionMap = new HashMap();

    // The List of selected columns when the dialog began.
    protected ArrayList<TableColumn2> originalColumns = new ArrayList<TableColumn2>();

    // The List of columns excluded from the current Grant/Revoke operation.
    protected ArrayList<TableColumn2> excludedColumns = new ArrayList<TableColumn2>();

    // Map of renamed columns.
    protected HashMap<String, String> renameMap = new HashMap<String, String>();

    // Map of new column names to their old names.
    protected HashMap<String, String> reverseRenameMap = new HashMap<String, String>();

    private JLabel objectNameLabel = new JLabel();
    private JLabel qualifiedNameLabel = new JLabel();
    protected JRadioButton allColumnsRadio = new JRadioButton
        (Messages.get("ColumnPermissionDialog.radioAllColumns", "List all columns"), true);
    protected JRadioButton permittedColumnsRadio = new JRadioButton
        (Messages.get("ColumnPermissionDialog.radioPermissionColumns", "List only columns with permissions for this user"), false);
    /**
     * Starts with no data. refreshTable later gives it its columns with buildColumnModel and its
     * rows with setDataSource.
     */
    protected ColumnPermissionModel permissionModel = new ColumnPermissionModel(null, null, null);
    /**
     * The scroll pane is built over the same model and the model's own column model. refreshTable
     * copies preferred widths from that column model onto the table's live one.
     */
    protected DataTablePanel tableScrollPane = DataTablePanel.create(permissionModel, true, permissionModel.getColumnModel());
    protected JTable permissionTable = tableScrollPane.getMainTable();

    protected JLabel grantorLabel = 
        new JLabel(Messages.get("ColumnPermissionDialog.lblGrantor", "Grant/Revoke As: "));
    /**
     * Filled by loadGrantors and hidden on most platforms. getGrantor and getChangeScript read its
     * selection.
     */
    protected StrictComboBox grantorCombo = new StrictComboBox();

    // The name of the grantee (user or role).
    protected String objectName;

    /**
     * USER or ROLE. It picks the top label and is passed to the privilege loader and to
     * GrantSqlBuilder.
     */
    protected int granteeType;

    /**
     * Set only by the full JDialog constructor. loadGrantors selects it in the combo only if users
     * were listed and the combo is visible.
     */
    protected String selectedGrantor = null;

    /**
     * Passed unchanged to GrantSqlBuilder when the script is built.
     */
    private DbRole dataSource;

    /**
     * Used only for MySQL, as an extra argument to the privilege loader.
     */
    protected String _host;
    /**
     * Used for the SQL Server and Informix user lists, and as the first part of MySQL privilege
     * keys in fetchPermissions.
     */
    protected String _database;
    protected String _schema;
    protected String _table;

    // The columns selected in the table editor.
    protected ArrayList<TableColumn2> selectedColumns = new ArrayList<TableColumn2>();

    /**
     * Set only by the full JDialog constructor. The JFrame constructor leaves it null.
     */
    protected JDialog dialog;

    protected boolean includeMetadata = false;

    /**
     * Stored by both main constructors. Editing is actually disabled by mode, in initComponents.
     */
    protected boolean readOnly = false;

    /**
     * Delegates to the full constructor with a fresh selected-column list, fresh maps and lists,
     * no grantor, and two empty rename lists, so no renames are recorded.
     */
    public ColumnPermissionDialogBase
        (JDialog owner, int mode, ConnectionProfile schemaObject, Connection conn,
        DbRole dataSource,
        String host, String database, String schema, String table,
        String objectName, int granteeType, 
        boolean includeMetadata, boolean readOnly)
    {
        this(owner, mode, schemaObject, conn, dataSource,
            host, database, schema, table,
            new ArrayList<TableColumn2>(),
            objectName,
            granteeType,
            new ArrayList(),
            new HashMap(),
            new ArrayList(),
            new ArrayList(),
            new ArrayList[] { new ArrayList(), new ArrayList() },
            null,
            includeMetadata, readOnly);
    }

    /**
     * Full constructor. It shares the caller's column list, permission map, original and excluded
     * lists by reference, so changes filterPermissions makes to the map are visible to the caller.
     */
    public ColumnPermissionDialogBase(JDialog owner, int mode, ConnectionProfile schemaObject, Connection conn,
        DbRole dataSource,
        String host, String database, String schema, String table,
        ArrayList<TableColumn2> selectedColumns,
        String objectName, 
        int granteeType,
        ArrayList columnList, 
        HashMap columnPermissionMap, 
        ArrayList originalColumns,
        ArrayList excludedColumns, 
        ArrayList[] lists,
        String selectedGrantor,
        boolean includeMetadata, boolean readOnly)
    {
        super(owner, dialogTitle, 450, 470, schemaObject, conn, mode);
		this.includeMetadata = includeMetadata;
		this.readOnly = readOnly;

        this.objectName      = objectName;
        this.granteeType     = granteeType;
        this.selectedGrantor = selectedGrantor;

        this.dataSource = dataSource;
        this._host = host;
        this._database = database;
        this._schema = schema;
        this._table = table;

        // Only selectedColumns is copied element by element, so later changes to the caller's list
        // do not reach this dialog.
        this.selectedColumns.addAll(selectedColumns);
        
        this.columnPermissionMap = columnPermissionMap;
        
        
        this.columnList = columnList;
        this.originalColumns = originalColumns;
        this.excludedColumns = excludedColumns;

        // lists must hold at least two lists: columns before and after editing, paired by index.
        // If their sizes differ, no renames are recorded at all.
        ArrayList list1 = lists[0];
        ArrayList list2 = lists[1];
        if ( list1.size() == list2.size() )
        {
            for( int i = 0; i < list1.size(); i++)
            {
                String name = ((TableColumn2)list1.get(i))._name;
                String newName = ((TableColumn2)list2.get(i))._name;
                // A pair becomes a rename only when both names are non-null and differ. Example:
                // before [A, B] and after [A, C] give renameMap B→C and reverseRenameMap C→B.
                if ( name != null && newName != null && !name.equals(newName) )
                {
                    renameMap.put(name, newName);
                    reverseRenameMap.put(newName, name);
                }
            }
        }

        this.dialog = owner;

        // Runs after every field is set, because grantor loading, labels and the first
        // refreshTable read the context, lists and rename maps.
        initComponents();
        
        if(mode == MODE_VIEW)
        {
        	permissionModel.setReorderable(false);
        }
    }

    /**
     * Leaves selectedGrantor, dialog and the rename maps unset. The column and permission
     * collections keep their field initializers, and since columnList is null, the first refresh
     * fetches columns from the subclass.
     */
    public ColumnPermissionDialogBase(JFrame owner, int mode, ConnectionProfile schemaObject, Connection conn,
        DbRole dataSource,
        String host, String database, String schema, String table,
        String objectName, 
        int granteeType,
        boolean includeMetadata, boolean readOnly)
    {
        super(owner, dialogTitle, 450, 470, schemaObject, conn, mode);
		this.includeMetadata = includeMetadata;
		this.readOnly = readOnly;

        this.objectName      = objectName;
        this.granteeType     = granteeType;
        this.dataSource      = dataSource;

        this._host = host;
        this._database = database;
        this._schema = schema;
        this._table = table;

        initComponents();

        if(mode == MODE_VIEW)
        {
        	permissionModel.setReorderable(false);
        }
        
    }

    @Override
    public void initComponents()
    {
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];

        // Must exist before buildPermissionPanel, which adds the top panel and table into
        // tabPanels[0].
        tabPanels[0] = new JPanel(new BorderLayout());

        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
  
        buildPermissionPanel();

        // Called only after tabPanels and tabIcons are filled, so the tab accessors below return
        // built components rather than null.
        super.initComponents();

        updateLabels();
        // Starts with every column listed, matching allColumnsRadio's initial selected state.
        refreshTable(true);

        addWindowCloseHandler(this.allColumnsRadio);
        
        // View and properties modes lock the grantor combo and row reordering after the components
        // are built.
        if(mode == MODE_VIEW || mode == MODE_PROPERTIES)
        {
        	disableEditing();
        }
        
    }
    
    public void disableEditing()
    {
    	grantorCombo.setEnabled(false);
    	permissionModel.setReorderable(false);
    }

    /**
     * Commits any cell edit still open, so the last toggled value is in the model before the
     * changes are read.
     */
    @Override
    public void prepareChanges()
    {	    	
	    if (permissionTable != null)
	    {
	        // getCellEditor returns null when no cell is being edited, hence the check.
	        TableCellEditor editor = permissionTable.getCellEditor();
	        if (editor != null)
	        {
	            editor.stopCellEditing();
	        }
	    }
    }

    /**
     * Asks the subclass for columns only when the list is null or empty, otherwise the cached list
     * is reused. A table with no columns is therefore fetched again on every refresh.
     */
    protected void loadColumns(boolean refresh)
    {
        if ( columnList == null || columnList.isEmpty() )
        {
            columnList = fetchColumns(_schema, _table, true);
        }
    }

    // Refresh the table data or model.
    final void refreshTable(boolean allColumns)
    {
        // Filled only when the filter radio asks for columns with permissions. Otherwise the full
        // columnList is shown.
        ArrayList permittedColumns = new ArrayList();

        // Reload the table columns if necessary.
        loadColumns(true);

        // Ends an open edit before the structure change below replaces the table's columns, so its
        // value reaches the model first.
        TableCellEditor editor = permissionTable.getCellEditor();
        if (editor != null)
        {
            editor.stopCellEditing();
        }

        // Compute the new model.
        PrivilegeItem dw = createPermissionData();

        // A column is kept if its current state has any privilege: the edited copy in
        // columnPermissionMap takes precedence over the original. Example: a column with no
        // privileges on which SELECT was just granted is listed, and one whose only privilege was
        // just revoked is not.
        if ( !allColumns && columnList != null )
        {
            for (int i = 0; i < columnList.size(); i++)
            {
                PrivilegeItem tmp = (PrivilegeItem) columnList.get(i);
                RowEntry changed = (RowEntry) 
                    columnPermissionMap.get(tmp);
                if ( changed == null )
                {
                    if ( tmp.hasAnyPrivilege() )
                    {
                        permittedColumns.add(tmp);
                    }
                }
                else if (((PrivilegeItem) changed.getObject()).hasAnyPrivilege())
                {
                    permittedColumns.add(tmp);
                }
            }
        }

        // Rebuilds the model's column set from the template row, then fires the structure change,
        // so the renderers and editors must be installed again below.
        permissionModel.buildColumnModel(dw);
        permissionModel.fireTableStructureChanged();

        // Re-apply the column widths and the custom cell renderers and
        // editors after the structure change.
        int count = permissionModel.getColumnCount();
        
        
        // Three icons per cell state, in the order the toggle buttons index them: revoke, grant,
        // and grant with grant option. The matching _MOD icons mark modified cells.
        ImageIcon[] icons = 
	        new ImageIcon[] {
	            EditorResources.getIcon("DIALOG_REVOKE"),
	            EditorResources.getIcon("DIALOG_GRANT"),
	            EditorResources.getIcon("DIALOG_GRANTGRANT") };
	
	    ImageIcon[] modIcons = 
	        new ImageIcon[] {
	            EditorResources.getIcon("DIALOG_REVOKE_MOD"),
	            EditorResources.getIcon("DIALOG_GRANT_MOD"),
	            EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
	

        // model1 is the table's live column model and model2 the one built by buildColumnModel.
        // The first two columns only get their widths copied.
        TableColumnModel model1 = permissionTable.getColumnModel();
        TableColumnModel model2 = permissionModel.getColumnModel();
        for (int j = 0; j < 2; j++)
        {
            model1.getColumn(j).setPreferredWidth(
                model2.getColumn(j).getPreferredWidth());
        }
        // Columns from index 2 on are privilege columns. Each gets its width plus separate
        // toggle-button instances for editing and rendering.
        for (int i = 2; i < count; i++)
        {
        	
            model1.getColumn(i).setPreferredWidth(
                model2.getColumn(i).getPreferredWidth());
            
           
            // NOTE: Use an IconToggleButton for the editor and renderer.
            IconToggleButton editor2 = 
                new IconToggleButton(dw.getIconIndex(i-2), 0,
                	icons, modIcons);
            TableColumn myCol = model1.getColumn(i);

            myCol.setCellEditor(new CellEditorHandler(permissionTable, editor2));
            
            
            IconToggleButton render1 = 
                new IconToggleButton(dw.getIconIndex(i-2), 0, 
                icons, modIcons);
            myCol.setCellRenderer(new ColoredTableCellRenderer(render1));
            
        }

        // The same columnPermissionMap is passed in both cases, so edits survive switching between
        // the full and the filtered list.
        if ( !allColumns && columnList != null )
        {
            permissionModel.setDataSource
                (columnPermissionMap, dw, permittedColumns);
        }
        else
        {
            permissionModel.setDataSource
                (columnPermissionMap, dw, columnList);
        }

        // Fire the data change event.
        permissionModel.fireTableDataChanged();
    }
    

    // Construct the permission panel: the grantee, table and grantor
    // labels, the radio buttons for filtering the column list and the table.
    private void buildPermissionPanel()
    {
        // Populate the grantor combo box.
        loadGrantors();

        // One listener serves both radio buttons. Because they share a ButtonGroup, each switch
        // fires item events on both.
        SelectionSyncListener listener1 = 
            new SelectionSyncListener(this);

        allColumnsRadio.addItemListener(listener1);
        permittedColumnsRadio.addItemListener(listener1);

        // Top label.
        JLabel grantorPermLabel1 = new JLabel();
        // The top label reads User for USER and Role for every other granteeType.
        if ( granteeType == USER )
        {
            grantorPermLabel1.setText
                (Messages.get("ColumnPermissionDialog.lblPermUser", "Permissions for User:"));
        }
        else
        {
            grantorPermLabel1.setText
                (Messages.get("ColumnPermissionDialog.lblPermRole", "Permissions for Role:"));
        }

        // Layout the labels.
        final JComponent[][] components =
            new JComponent[][] {
                new JComponent[] {
                    grantorPermLabel1, 
                    new JLabel
                        (Messages.get("ColumnPermissionDialog.lblTableName", "Table Name:")), 
                    grantorLabel },
                new JComponent[] {
                    objectNameLabel, 
                    qualifiedNameLabel, 
                    grantorCombo } 
            };

        final Dimension[] rowheights =
            new Dimension[] {
                new Dimension(120, 20),
                new Dimension(220, 20) };

        SizedGridPanel labelGrid = new SizedGridPanel(components, rowheights, 0, 0);
        labelGrid.setBorder(new EmptyBorder(0, 0, 5, 0));

        // Only one row can be selected at a time.
        permissionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The permissionTable is the viewportView.
        tableScrollPane.getViewport().setBackground(Color.white);

        // Options Panel.
        ButtonGroup group = new ButtonGroup();
        // The group makes the two filter options mutually exclusive.
        group.add(allColumnsRadio);
        group.add(permittedColumnsRadio);
        // Panel containing the Radio Buttons.
        JPanel radioPanel = new JPanel(new BorderLayout());
        radioPanel.add(allColumnsRadio, BorderLayout.NORTH);
        radioPanel.add(permittedColumnsRadio, BorderLayout.SOUTH);
        radioPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

        final JComponent[] tmpcomp =
            new JComponent[] {
                labelGrid,
                new JSeparator(),
                radioPanel };

        // The labels, separator and radios sit at the top, and the table fills the CENTER area, so
        // it takes the remaining height.
        ComponentGroup topPanel = new ComponentGroup(tmpcomp);
        tabPanels[0].add(topPanel, BorderLayout.NORTH);
        tabPanels[0].add(tableScrollPane, BorderLayout.CENTER);
        tabPanels[0].setBorder(new EmptyBorder(5,10,10,10));
    }

    // Update the label components based on the selected object.
    private void updateLabels()
    {
        objectNameLabel.setText(this.objectName);
        // The schema prefix is added only when non-empty. Schema "dbo" with table "T" shows
        // "dbo.T", while a null or empty schema shows "T".
        if (_schema != null && _schema.length() > 0)
        {
            qualifiedNameLabel.setText(_schema + "." + _table);
        }
        else
        {
            qualifiedNameLabel.setText(_table);
        }
    }

    // Populate the grantor combo box with all of the possible values.
    protected void loadGrantors()
    {
        ArrayList usersArray = null;
        // Cleared first, so a repeated call does not duplicate entries. The default grantor is
        // always the first item.
        grantorCombo.removeAllItems();
        grantorCombo.addItem(this.defaultGrantor);

        // Only SQL Server and Informix list grantors; elsewhere the combo is hidden.
        if ( this.schemaObject.isDb2Luw() )
        {
            grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }
        else if ( this.schemaObject.isOracle() )
        {
        	grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }
        else if ( this.schemaObject.isSqlServer() )
        {
			// Lists users of _database, whose names become grantor choices below.
			usersArray = 
                DbUserLister.listUsers
                    (this.schemaObject, this._conn, this._database, null);
        }
        else if ( this.schemaObject.isSybaseAse() )
        {
        	grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }
        else if ( this.schemaObject.isSybaseAnywhere() )
        {
        	grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }
        else if ( this.schemaObject.isSybaseIq() )
        {
            grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }
        else if ( this.schemaObject.isInformix() )
        {
			usersArray = 
                DbUserLister.listUsers
                    (this.schemaObject, this._conn, this._database, null);
        }
        else if ( this.schemaObject.isPostgres() )
        {
            grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }
        else if ( this.schemaObject.isMySql() )
        {
            grantorCombo.setVisible(false);
            grantorLabel.setVisible(false);
        }

        // Create a List of the current Grantors.
        if ( usersArray != null )
        {
            for (int i = 0; i < usersArray.size(); i++)
            {
                Object tmp = usersArray.get(i);
                // Only UserObject and ServerUser entries contribute names. Other element types are
                // skipped.
                if ( tmp instanceof UserObject )
                {
                    grantorCombo.addItem
                        (((UserObject)tmp).name);
                }
                else if ( tmp instanceof ServerUser )
                {
                    grantorCombo.addItem
                        (((ServerUser)tmp)._name);
                }
            }
            // The saved grantor is restored only after users were listed. On platforms that match
            // no branch, the combo stays visible with just the default entry.
            if ( grantorCombo.isVisible() && selectedGrantor != null )
            {
                grantorCombo.setSelectedItem(selectedGrantor);
            }
        }
    }

    // Create the DDL script for the column grants and revokes.
    @Override
    public ScriptInfo getChangeScript()
    {
        // String list to return.
        StringBuilder sb = new StringBuilder();

        // Set when any list of changed pairs from the model is non-empty, meaning at least one
        // cell differs from its original.
        boolean dotFlag = false;
        ScriptInfo info = new ScriptInfo();
        ArrayList[] lists = permissionModel.getChangedPairs();
        ArrayList list = permissionModel.getRows();

        if ( lists != null )
        {
            for( int i = 0; i < lists.length; i++)
            {
                ArrayList tmp = lists[i];
                if ( tmp != null && tmp.size() > 0 )
                {
                    dotFlag = true;
                }
            }
        }

        // Without changes, the result carries sequence 0, index -1 and the no-change messages, and
        // no script is built.
        if ( !dotFlag )
        {
            info.sequence = 0;
            info.objectName = Messages.get
                ("ColumnPermissionDialog.msgDialogNoChanges", "No changes have been made.");
            info.ownerName = Messages.get
                ("ColumnPermissionDialog.msgSQLNoChanges", "/* No changes have been made */");
            info.index = -1;
            info.component = null;
            return info;
        }

            // list1 collects each row's current descriptor, the edited copy when one exists. list2
            // collects the unedited descriptors, in the same row order.
            ArrayList list1 = new ArrayList();
            ArrayList list2 = new ArrayList();

            // Collect the edited descriptors (or the unchanged ones) and
            // the original descriptors.
            PrivilegeItem rwItem;
            for( int i = 0; i < list.size(); i++)
            {
                rwItem = (PrivilegeItem) list.get(i);
                PrivilegeItem mod =
                    (PrivilegeItem)
                    permissionModel.getEditedObject(rwItem);
                if ( mod == null )
                {
                    list1.add(rwItem.getDescriptor());
                    
                }
                else
                {
                    list1.add(mod.getDescriptor());
                    
                }
                
            }
            
            for( int i = 0; i < list.size(); i++)
            {
            	rwItem = (PrivilegeItem) list.get(i);
            	list2.add(rwItem.getDescriptor());          	
            	
            }
            
            // Each descriptor whose column name is a rename key gets the new name. Example: with
            // B→C, a descriptor for B is emitted as C.
            if ( !renameMap.isEmpty() )
            {
                for ( int h = 0; h < list2.size(); h++ )
                {
                    ColumnMetadata metadata = (ColumnMetadata)list2.get(h);
                    String newName = renameMap.get(metadata._columnName);
                    if ( newName != null )
                    {
                        metadata._columnName = newName;
                    }
                }
                for ( int h = 0; h < list1.size(); h++ )
                {
                    ColumnMetadata metadata = (ColumnMetadata)list1.get(h);
                    String newName = renameMap.get(metadata._columnName);
                    if ( newName != null )
                    {
                        metadata._columnName = newName;
                    }
                }
            }
            
            // The default entry is turned into an empty grantor for the SQL builder.
            String grantor = grantorCombo.getSelectedString();
            if ( grantor.equals(defaultGrantor) )
            {
                grantor = "";
            }

            // The unedited descriptors (list2) go in before the edited ones (list1), so the
            // builder sees old and new states of the same columns in matching order.
            String scriptTxt = GrantSqlBuilder.grantAndRevokeListSql(
            		this.schemaObject,
            		this.dataSource,
            		list2,
                    list1,
                    this.granteeType,
                    grantor,
                    this.batchSeparator,
                    this.ownerName,
                    this.tableName,
                    true);

            // A non-empty script is followed by the batch separator on its own line.
            if (scriptTxt != null && scriptTxt.length() > 0)
            {
                sb.append(scriptTxt);
                sb.append("\n" + this.batchSeparator + "\n");
            }

        // Whenever changes were found, the result has sequence 1 with the script text in
        // ownerName, even if the builder returned nothing.
        info.sequence = 1;
        info.ownerName = sb.toString();
        return info;
    }


    // Pass these functions to the subclass.
    public abstract ArrayList fetchColumns(String schemaName, String tableName, boolean loadAttributes);
    
    /**
     * Supplies the template row from which refreshTable builds the privilege columns and reads
     * each column's icon index.
     */
    public abstract PrivilegeItem createPermissionData();
    
    /**
     * Wraps one column and its privilege descriptor into a row item for the table.
     */
    public abstract PrivilegeItem createPermissionEntry(TableColumn2 column, ColumnMetadata d);
    
    /**
     * Returns null when tableName is null. Otherwise it returns the rows for selectedColumns after
     * filterPermissions.
     */
    public ArrayList fetchPermissions(String schemaName, String tableName, 
    		ArrayList<TableColumn2> selectedColumns, boolean includeMetadata)
    {
        if ( tableName == null )
        {
            return null;
        }
        ArrayList permissions = new ArrayList();
        ArrayList origList = new ArrayList();
        for (TableColumn2 original : originalColumns)
        {
            origList.add(original._name);
        }
        // In create mode nothing is read from the database. Each selected column gets an entry
        // with a fresh descriptor.
        if ( mode == MODE_CREATE )
        {
        	for( int i = 0; i < selectedColumns.size(); i++ )
            {
                TableColumn2 column = selectedColumns.get(i);

    			permissions.add(createPermissionEntry(column, new ColumnMetadata(tableName, schemaName, column._name, objectName)));
            }
        }
        else
        {
            // Get a composite list of permissions from the database.
            ArrayList tmpList = new ArrayList();
            
            
            // MySQL loads privileges with the host as well. Other platforms use database, schema
            // and table.
            if (this.schemaObject.isMySql()) {
            	
            	tmpList =
                    ColumnPrivilegeLoader.loadColumnPrivileges
                        (this.schemaObject, this._conn, this._host, this._database, _schema, _table, objectName, this.granteeType, this.includeMetadata);
            	
            } else {
            	
            	tmpList =
                    ColumnPrivilegeLoader.loadColumnPrivileges
                        (this.schemaObject, this._conn, _database, _schema, _table, objectName, this.granteeType, this.includeMetadata);
            }
            
            
            HashMap map = new HashMap();
            String hashName;
            for( int i = 0; i < tmpList.size(); i++ )
            {
                ColumnMetadata metadata = (ColumnMetadata) tmpList.get(i);
                
                // Keys are schema.table.column, but for MySQL the database replaces the schema.
                // The lookup below uses schemaName, so on MySQL it matches only when the caller
                // passes the database as schemaName.
                if (schemaObject.isMySql()) {
                	
                	hashName = _database + "." + metadata._tableName + "." + metadata._columnName;
                    
                } else {
                	
                	hashName = metadata._schemaName + "." + metadata._tableName + "." + metadata._columnName;
                }
                
                map.put(hashName, metadata);
            }

            // Now build the ArrayList of ColumnPermission
            // Objects for this dialog.
            ColumnMetadata metadata;
            for( int i = 0; i < selectedColumns.size(); i++ )
            {
                TableColumn2 column = selectedColumns.get(i);
                // A renamed column is looked up under its old name, since the database still knows
                // it by that. Example: with C renamed from B, the key is "schema.table.B".
                String columnName = reverseRenameMap.get(column._name);
                if ( columnName == null )
                {
                    columnName = column._name;
                }
                
                metadata = (ColumnMetadata) map.get(schemaName + "." + tableName + "." + columnName);

                if ( metadata != null )
                {
                    permissions.add(createPermissionEntry(column, metadata));
                }
                else if ( !origList.contains(column._name) )
                {
                    permissions.add(createPermissionEntry(column, new ColumnMetadata(tableName, schemaName, column._name, objectName)));
               } 
            }
        }
        // Every non-null result goes through filterPermissions.
        return filterPermissions(selectedColumns, permissions, includeMetadata);
    }

    /**
     * Returns an empty list for null input. Otherwise it edits and returns the same permissions
     * list, changing it only in alter mode.
     */
    public ArrayList filterPermissions
        (ArrayList<TableColumn2> selectedColumns, ArrayList<PrivilegeItem> permissions, boolean includeMetadata)
    {
        if ( permissions == null )
        {
            return new ArrayList();
        }
        ArrayList removeList = new ArrayList();
        for (TableColumn2 excluded : excludedColumns)
        {
            removeList.add(excluded._name);
        }

        // Loops run over a copy, so removing items from permissions does not shift the indexes
        // being walked.
        ArrayList listCopy = new ArrayList(permissions);
        PrivilegeItem editItem;
        ColumnMetadata metadata;
        if ( mode == MODE_ALTER )
        {
            for (int i = 0; i < listCopy.size(); i++)
            {
                editItem = (PrivilegeItem)listCopy.get(i);
                metadata = editItem.getDescriptor();
                // Items for excluded columns are removed from the result and from
                // columnPermissionMap, so no edit for them remains.
                if (removeList.contains(metadata._columnName))
                {
                    permissions.remove(editItem);
                    columnPermissionMap.remove(editItem);
                }
            }
            for (int i = 0; i < listCopy.size(); i++)
            {
                editItem = (PrivilegeItem)listCopy.get(i);
                metadata = editItem.getDescriptor();
                // Renamed items get the new name on the descriptor and on the item. If an edit
                // exists, both its original and edited copies are renamed too.
                if (renameMap.containsKey(metadata._columnName))
                {
                    String oldName = metadata._columnName;
                    String newName = renameMap.get(oldName);
                    RowEntry cr = 
                        (RowEntry)columnPermissionMap.get(editItem);
                    if ( cr != null )
                    {
                        ((PrivilegeItem)cr.getOriginal())._columnName = newName;
                        ((PrivilegeItem)cr.getObject())._columnName = newName;
                    }
                    metadata._columnName = newName;
                    editItem._columnName = newName;
                }
            }
        }
        else if ( mode == MODE_CREATE )
        {
        }

        return permissions;
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public ArrayList getColumnList()
    {
        return columnList;
    }

    /**
     * Returns the shared map itself. The constructor may have received it from the caller.
     */
    public HashMap getPermissionMap()
    {
        return columnPermissionMap;
    }


    /**
     * Returns null when the combo is hidden or shows the default entry. Otherwise it returns the
     * chosen name.
     */
    public String getGrantor()
    {
        if ( grantorCombo.isVisible() )
        {
            String curGrantor = grantorCombo.getSelectedString();
            if ( curGrantor != null && !curGrantor.equals(defaultGrantor) )
            {
                return curGrantor;
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public ColumnPermissionModel getPermissionModel()
    {
        return permissionModel;
    }


    //
    // Implementation of abstract methods.
    //
    @Override
    public int getTabCount()
    {
        // One tab. The index arguments below must be 0, the only filled slot.
        return titles.length;
    }

    @Override
    public String getTabTitle(int index)
    {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index)
    {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index)
    {
        return tabIcons[index];
    }

}
