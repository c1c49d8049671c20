/*
 * A Swing dialog for creating, altering or viewing a database cluster. Its General tab holds the
 * name, size, index or hash type, hash options and key columns; a Storage tab of physical
 * attributes is filled only when schemaObject.isOracle() is true. Each constructor builds the name
 * panel and deep-copies the definition. It then calls initComponents to lay out the tabs, and
 * loadClusterDef to copy the definition into the controls and apply the mode's enabled state.
 * getChangeScript reads the controls back through saveClusterDef into a fresh ClusterInfo and
 * validates them. It returns either an error ScriptInfo pointing at the offending component or DDL
 * from ClusterDdlBuilder.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

public class ClusterDialog extends CommonSchemaDialog
{
	
	/**
	 * Placeholder shown in the name field for a new cluster; loadClusterDef sets it in MODE_CREATE
	 * whatever the definition's _name holds.
	 */
	private static final String NEW 
		= Messages.get("ClusterDialog.NEW_CLUSTER_NAME", "<NEW_CLUSTER_NAME>");

	/**
	 * Sentinel first item of tablespaceCombo. loadClusterDef selects it when the definition has no
	 * tablespace and saveClusterDef turns it back into null, so a null tablespace survives a load
	 * and save unchanged.
	 */
	private static final String defaultTablespace 
		= Messages.get("ClusterDialog.DEFAULT_TABLESPACE", "<DEFAULT>");
		
	/**
	 * Tab titles in tab order: index 0 is General and index 1 is Storage. Their count sizes
	 * tabPanels and tabIcons and is what getTabCount reports.
	 */
	private static final String[] titles = 
	{
	    Messages.get("ClusterDialog.TabTitle-General","General"),
	    Messages.get("ClusterDialog.TabTitle-Storage","Storage")
	};
	
	/**
	 * Built by initTabs from initComponents and null before that, so the tab accessors at the end
	 * rely on initComponents having run.
	 */
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	private String _database = null;
	/**
	 * The definition passed in, or a blank one for a new cluster; loadClusterDef hands it to
	 * columnsEditor.setData alongside the working copy.
	 */
	private ClusterInfo clusterDef = null;
	/**
	 * Deep copy that loadClusterDef reads into the controls.
	 */
	private ClusterInfo workingClusterDef = null;
	
	/**
	 * Name, database and schema selector; saveClusterDef reads all three from it, and its inner
	 * nameField component is what name errors focus.
	 */
	private DatabaseSchemaPanel nameField = null;
	
	private JLabel sizeLabel = new JLabel(Messages.get("ClusterDialog.Label-Size","Size:"));
	private JTextField sizeField = new JTextField();
	private StrictComboBox sizeUnitCombo = new StrictComboBox(
			new Object[] { SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES });
	/**
	 * Converts between the text in sizeField plus the unit in sizeUnitCombo and a byte count;
	 * loadClusterDef writes through setBytes and saveClusterDef reads getBytes.
	 */
	private SizeTextField sizeEditor = new SizeTextField(sizeField,
			sizeUnitCombo, SizeUnit.SIZE_KBYTES);
			
	private JLabel typeLabel = new JLabel(Messages.get("ClusterDialog.Label-Type","Type:"));
	/**
	 * Starts selected, so until a definition says otherwise the dialog behaves as an index cluster
	 * with the hash controls disabled.
	 */
	private JRadioButton indexRadio = new JRadioButton(Messages.get("ClusterDialog.Label-IndexCluster","Index Cluster"), true);
	private JRadioButton hashRadio = new JRadioButton(Messages.get("ClusterDialog.Label-HashCluster","Hash Cluster"));
	
	private JLabel hashKeysLabel = new JLabel(Messages.get("ClusterDialog.Label-NumberOfHashKeys","Number of Hash Keys:"));
	private JTextField hashKeysField = new JTextField();
	
	private JLabel hashFunctionLabel = new JLabel(Messages.get("ClusterDialog.Label-HashFunction","Hash Function:"));
	/**
	 * Default hash function starts selected, which leaves expressionField disabled until
	 * Expression is chosen.
	 */
	private JRadioButton defaultHashRadio = new JRadioButton(Messages.get("ClusterDialog.Label-Default","Default"), true);
	private JRadioButton expressionRadio = new JRadioButton(Messages.get("ClusterDialog.Label-Expression","Expression"));
	private JTextField expressionField = new JTextField();
	
	// Cluster key columns
	private ClusterKeyTableModel columnsEditor = null;
	private CustomizableTablePanel columnTable;
	private JTable mainTable;
		
	// Storage tab
	private StrictComboBox tablespaceCombo = new StrictComboBox();
	
	private JTextField pctFreeField = new JTextField(5);
	private JTextField pctUsedField = new JTextField(5);
	private JTextField initTransField = new JTextField(5);
	private JTextField maxTransField = new JTextField(5);
	
	private JTextField initExtentField = new JTextField(9);
	private StrictComboBox initExtentUnitCombo = new StrictComboBox(new Object[]{SizeUnit.SIZE_BYTES, SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES});
	/**
	 * saveClusterDef stores this editor's byte count as text, and loadClusterDef puts that text
	 * back with the unit set to bytes, so a reload needs no conversion; nextExtentEditor below
	 * works the same way.
	 */
	private SizeTextField initExtentEditor = new SizeTextField(initExtentField, initExtentUnitCombo, SizeUnit.SIZE_KBYTES);
	
	private JTextField nextExtentField = new JTextField(9);
	private StrictComboBox nextExtentUnitCombo = new StrictComboBox(new Object[]{SizeUnit.SIZE_BYTES, SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES});
	private SizeTextField nextExtentEditor = new SizeTextField(nextExtentField, nextExtentUnitCombo, SizeUnit.SIZE_KBYTES);

	private JTextField minExtentsField = new JTextField(10);
	private JTextField maxExtentsField = new JTextField(10);
	private JTextField pctIncreaseField = new JTextField(9);
	private JTextField freeListsField = new JTextField(9);
	private JTextField freeGroupsField = new JTextField(9);
		
	/**
	 * Parallel lists only DEFAULT; loadClusterDef still passes a stored degree to setSelectedItem
	 * when one exists.
	 */
	private StrictComboBox parallelCombo = new StrictComboBox(new String[] { "DEFAULT" }, false);
		
	private StrictComboBox cachingCombo = new StrictComboBox(new String[] { "DEFAULT", "YES", "NO" }, true);

	/**
	 * Set from schemaObject.isOracle() in initComponents. When false, the Storage panel gets no
	 * content, tablespaceCombo gets no items and disableAll leaves the storage controls alone.
	 */
	private boolean storageSupported = false;

	public static final String TITLE = Messages.get("ClusterDialog.DialogTitle", "Cluster");


	/**
	 * Constructor for a new cluster in the given database: the name panel starts with NEW and the
	 * definition is a blank ClusterInfo. nameField must exist before initComponents because
	 * initColumnsTable places it in the General tab.
	 */
	public ClusterDialog(Frame parent, 
			ConnectionProfile profile, 
			Connection conn,
			String database,
			int mode)
	{

		super(parent, TITLE, 630, 600, profile, conn, mode);

		this._database = database;
		this.nameField = new DatabaseSchemaPanel(schemaObject, this._conn, database, true);
		this.nameField.setName(NEW);
		this.clusterDef = new ClusterInfo(database, "", "");
		// The copy is taken before loading, so loadClusterDef fills the controls from an object
		// separate from clusterDef.
		this.workingClusterDef = this.clusterDef.deepCopy();
		
		initComponents();
		loadClusterDef(this.workingClusterDef);
		
	}

	/**
	 * Constructor for an existing cluster. Database, schema and name come from the definition, and
	 * the name panel is built with false as its last argument, unlike the create constructor.
	 */
	public ClusterDialog(Frame parent, 
			ConnectionProfile profile, 
			Connection conn,
			ClusterInfo clusterDef,
			int mode)
	{

		super(parent, TITLE, 630, 600, profile, conn, mode);	

		this._database = clusterDef._database;
		this.clusterDef = clusterDef;
		this.workingClusterDef = this.clusterDef.deepCopy();

		this.nameField = new DatabaseSchemaPanel(schemaObject, this._conn, this.clusterDef._database, this.clusterDef._schema, this.clusterDef._name, false);

		initComponents();
		loadClusterDef(this.workingClusterDef);
		
	}
	
	
    /**
     * Makes the dialog read-only for MODE_PROPERTIES. It disables the name, size, type and hash
     * controls and stops editing in the key-column model. The storage controls go to setReadOnly
     * only when storageSupported, because otherwise buildStorageTab never placed them.
     * columnsEditor must already exist, which initComponents ensures before loadClusterDef calls
     * this.
     */
    public void disableAll()
    {

    	this.nameField.setEnabled(false);  
    	this.sizeLabel.setEnabled(false);  
    	this.sizeField.setEnabled(false);  
    	this.sizeUnitCombo.setEnabled(false);
		
        this.typeLabel.setEnabled(false);
        this.indexRadio.setEnabled(false);
        this.hashRadio.setEnabled(false);
        
        this.hashKeysLabel.setEnabled(false);
        this.hashKeysField.setEnabled(false);
        
        this.hashFunctionLabel.setEnabled(false);
        this.defaultHashRadio.setEnabled(false);
        this.expressionRadio.setEnabled(false);
        this.expressionField.setEnabled(false);
    
		this.columnsEditor.disableEditing();

        if (storageSupported)
        {

	        setReadOnly(new JComponent[]
	               {  
    	        this.tablespaceCombo,
    	        this.pctFreeField,
    	        this.pctUsedField,
    	        this.initTransField,
    	        this.maxTransField,
    	        this.initExtentField,
    	        this.initExtentUnitCombo,
    	        this.nextExtentField,
    	        this.nextExtentUnitCombo,
    	        this.minExtentsField,
    	        this.maxExtentsField,
    	        this.pctIncreaseField,
    	        this.freeListsField,
    	        this.freeGroupsField,
    	        this.parallelCombo,
    	        this.cachingCombo
	        }); 
        }

    }   
	
	/**
	 * Creates the two tab panels and their icons. The General panel gets BorderLayout here, while
	 * the Storage panel gets its BorderLayout later in buildStorageTab. Indexes 0 and 1 are fixed,
	 * matching the two entries of titles.
	 */
	private void initTabs()
	{
	    this.tabPanels = new JPanel[titles.length];

	    this.tabPanels[0] = new JPanel(new BorderLayout());
	    this.tabPanels[1] = new JPanel();

	    this.tabPanels[0].setBorder(EtchedTitledBorder.createPaddedBorder());
	    this.tabPanels[1].setBorder(EtchedTitledBorder.createPaddedBorder());

	    this.tabIcons = new Icon[titles.length];
	    this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
	    this.tabIcons[1] = EditorResources.getIcon("TREE_CONN_STORAGE");

	}

	/**
	 * Builds the dialog in a fixed order. storageSupported is decided before anything checks it,
	 * and initTabs creates tabPanels before initColumnsTable and buildStorageTab add to them. Both
	 * tabs are filled before super.initComponents() runs. The tablespace list comes last, before
	 * the constructors call loadClusterDef, which selects an entry by text.
	 */
	@Override
	public void initComponents()
	{

		storageSupported = schemaObject.isOracle();

		initTabs();

	// general tab
		initColumnsTable();

        if (storageSupported)
        {
		    buildStorageTab();
        }

	    super.initComponents();

		// The component given to addWindowCloseHandler depends on mode: the name field when
		// creating or showing properties, sizeField when altering, and none for any other mode.
		if (this.mode == MODE_CREATE 
    	|| this.mode == MODE_PROPERTIES)
		{
			this.addWindowCloseHandler(this.nameField.nameField);			
		}
		else if (this.mode == MODE_ALTER)
		{
			this.addWindowCloseHandler(this.sizeField);	
		}
		
		this.nameField.setOtherComponent(this.sizeField);		

        if (storageSupported)
        {
			// The combo is cleared, then refilled with the default placeholder first and the
			// tablespaces read over this._conn after it.
			ArrayList list = DbMetadata.getTablespaces(schemaObject, this._conn);
		
			this.tablespaceCombo.removeAllItems();
			this.tablespaceCombo.addItem(defaultTablespace);
			this.tablespaceCombo.addItemList(list);
        }

	}

/**
 * Builds the General tab: the key-column grid with its keyboard handlers and data-type editor, the
 * two radio groups, and the nested panels. It ends by registering the radio listeners and running
 * updateTypeControls and updateExpressionControls once, so the enabled state matches the initial
 * selections before any click.
 */
private void initColumnsTable()
{
	
	// The model starts with null for its last two arguments; it receives data only when
	// loadClusterDef calls setData.
	this.columnsEditor = new ClusterKeyTableModel(schemaObject, null, null);
	this.columnTable = CustomizableTablePanel.create(this.columnsEditor, false, this.columnsEditor.getColumnModel());
	
	this.mainTable = this.columnTable.getMainTable();
	// One GridKeyHandler listens on both the row-header table and the main table, so its keys work
	// whichever part has focus; TableKeyNavigator is added to the main table only.
	GridKeyHandler keyHandler = new GridKeyHandler(
			this.mainTable, this.columnTable, this.columnsEditor);
	this.columnTable.getRowHeaderTable().addKeyListener(keyHandler);
	this.mainTable.addKeyListener(keyHandler);
	
	TableKeyNavigator navigator = new TableKeyNavigator(
			this.mainTable, this.columnsEditor, null);
	this.mainTable.addKeyListener(navigator);
	
	// Column 1 of the grid edits through a combo listing the data types DbMetadata reports for
	// this schema object's RDBMS.
	StrictComboBox typeList = new StrictComboBox();		
	typeList.addItemList(DbMetadata.getDataTypes(schemaObject, schemaObject.getRdbms(), false));
		
	CellEditorHandler typeCellEditor = new CellEditorHandler(this.mainTable, typeList);	
	
	TableColumn typeColumn = this.mainTable.getColumnModel().getColumn(1);			
	typeColumn.setCellEditor(typeCellEditor);
	
	// ButtonGroup makes each radio pair mutually exclusive; without it Index and Hash could both
	// be selected at once.
	ButtonGroup typeGroup = new ButtonGroup();
	typeGroup.add(this.indexRadio);
	typeGroup.add(this.hashRadio);
	
	ButtonGroup hashFunctionGroup = new ButtonGroup();
	hashFunctionGroup.add(this.defaultHashRadio);
	hashFunctionGroup.add(this.expressionRadio);
	
    JComponent sizeComponents[][] = new JComponent[][]
	   { 
	       {this.sizeLabel},
	       {this.sizeField},
	       {this.sizeUnitCombo}
    };
    
    Dimension sizeDimensions[] = new Dimension[]
    {
    	new Dimension(80, 20),
    	new Dimension(130, 20),
    	new Dimension(100, 20)
    };
    
    SizedGridPanel sizePanel = new SizedGridPanel(sizeComponents, sizeDimensions);
    
	
	
	// setOtherComponent receives sizeField here, and again in initComponents.
	this.nameField.clearBorder();
	this.nameField.setOtherComponent(this.sizeField);

	JPanel leftPanel = new JPanel(new BorderLayout());
	leftPanel.add(this.nameField, BorderLayout.NORTH);
	leftPanel.add(sizePanel, BorderLayout.SOUTH);

    JComponent hashComponents[][] = new JComponent[][]
	   { 
	       {this.hashKeysLabel},
	       {this.hashKeysField}
    };
    
    Dimension hashDimensions[] = new Dimension[]
    {
    	new Dimension(120, 20),
    	new Dimension(255, 20)
    };
    
    SizedGridPanel hashPanel1 = new SizedGridPanel(hashComponents, hashDimensions);

    // Blank JLabels fill the unused grid cells beside the hash-function label and before the
    // expression field.
    JComponent hashComponents2[][] = new JComponent[][]
	   { 
	       {this.hashFunctionLabel, new JLabel()},
	       {this.defaultHashRadio, this.expressionRadio},
	       {new JLabel(), this.expressionField} 
    };
    
    Dimension hashDimensions2[] = new Dimension[]
    {
    	new Dimension(120, 20),
    	new Dimension(100, 20),
    	new Dimension(150, 20)
    };  
    
    SizedGridPanel hashPanel2 = new SizedGridPanel(hashComponents2, hashDimensions2);
    hashPanel2.setBorder(new EmptyBorder(0,0,0,0));
    
    JPanel typePadPanel = new JPanel(new BorderLayout());
    typePadPanel.add(hashPanel1, BorderLayout.NORTH);
    typePadPanel.add(hashPanel2, BorderLayout.SOUTH);
    
    Insets tin = new Insets(5,10,5,10);
    Insets tpad = new Insets(5,10,5,10);
    typePadPanel.setBorder(new EtchedTitledBorder("", tin, tpad));
    
    JComponent typeComponents[] = new JComponent[]
	{
		this.indexRadio, this.hashRadio, typePadPanel
    };
    
    // The type group places the two radios ahead of the bordered panel that holds the hash-keys
    // and hash-function controls.
    ComponentGroup typeGroupPanel = new ComponentGroup(typeComponents);
	typeGroupPanel.setBorder(new EtchedTitledBorder(
			Messages.get("ClusterDialog.BorderTitle-Type","Type"), 
				new Insets(5,0,5,0), new Insets(0,10,0,10)));
   
    Color bg = Color.white;
    this.columnTable.getViewport().setBackground(bg);
    
    JPanel colPanel = new JPanel(new BorderLayout());
	colPanel.setBorder(new EtchedTitledBorder(
			Messages.get("ClusterDialog.BorderTitle-ClusterKeyColumns","Cluster Key Columns")));

	colPanel.add(this.columnTable, BorderLayout.CENTER);
	// In the SOUTH of a BorderLayout only the preferred height of 130 takes effect; the width of 0
	// does not matter, because BorderLayout stretches NORTH and SOUTH children to the full width.
	colPanel.setPreferredSize(new Dimension(0,130));

    JPanel rightPanel = new JPanel(new BorderLayout());
    rightPanel.add(typeGroupPanel, BorderLayout.NORTH);
    rightPanel.add(colPanel, BorderLayout.SOUTH);
    
    // indexPane stacks the name and size block above the type and key-column block.
    JPanel indexPane = new JPanel(new BorderLayout());
    indexPane.add(leftPanel, BorderLayout.NORTH);
    indexPane.add(rightPanel, BorderLayout.SOUTH);
    
    this.tabPanels[0].add(indexPane, BorderLayout.CENTER);
	
	// Both type radios share one listener, which receives the dialog itself.
	ClusterDialogTypeListener typeListener = new ClusterDialogTypeListener(this);
	
	this.indexRadio.addActionListener(typeListener);
	this.hashRadio.addActionListener(typeListener);
	this.updateTypeControls();
	
	HashFunctionListener c1Listener = new HashFunctionListener(this);

	this.defaultHashRadio.addActionListener(c1Listener);
	this.expressionRadio.addActionListener(c1Listener);
	this.updateExpressionControls();
	
}

	/**
	 * Lays out the Storage tab: the tablespace row goes in the NORTH of tabPanels[1]. Below it
	 * sits a bordered column of four titled groups: General (transactions, percent free and used),
	 * Extents, Free Lists and Options (parallel and caching). It is called only from
	 * initComponents when storageSupported, and it sets tabPanels[1] to BorderLayout before
	 * adding.
	 */
	public void buildStorageTab()
    {
		
		Dimension smallField[] = new Dimension[] { new Dimension(65, 20) };
		Dimension mediumField[] = new Dimension[] { new Dimension(85, 20) };
		Dimension largeField[] = new Dimension[] { new Dimension(150, 20) };
		Dimension split[] = new Dimension[] { new Dimension(85, 20), new Dimension(85, 20) };
		Dimension split2[] = new Dimension[] { new Dimension(85, 20), new Dimension(105, 20) };
				
	    ComponentPanel tablespacePanel = new ComponentPanel(new JComponent[] 
	        {	new JLabel(Messages.get("ClusterDialog.Label-Tablespace","Tablespace:")),
	        	this.tablespaceCombo
	        }, mediumField);
		
		ComponentPanel freePanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-PercentFreeForUpdates","Percent Free for Updates:")),
	            this.pctFreeField
	       }, largeField);
	
		ComponentPanel usedPanel = new ComponentPanel(new JComponent [] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-PercentUsedForRowInsert","Percent Used for Row Insert:")),
	            this.pctUsedField
	       }, largeField);
		
		ComponentPanel initTransPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-InitialTrans","Initial Trans:")),
	            this.initTransField
	       }, smallField);
		
		ComponentPanel maxTransPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-MaxTrans","Max Trans:")),
	            this.maxTransField
	       }, smallField);
		
		ComponentPanel initExtentPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-InitialExtent","Initial Extent:")),
	            this.initExtentField, 
	            this.initExtentUnitCombo
	       }, smallField);
		
		ComponentPanel nextExtentPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-NextExtent","Next Extent:")),
	            this.nextExtentField,
	            this.nextExtentUnitCombo
	       }, smallField);
		
		ComponentPanel minExtentsPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-MinExtents","Min Extents:")),
	            this.minExtentsField
	       }, split2);
		
		ComponentPanel maxExtentsPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-MaxExtents","Max Extents:")),
	            this.maxExtentsField
	       }, split2);
		
		ComponentPanel pctIncreasePanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-PCTIncrease","Pct Increase:")),
	            this.pctIncreaseField
	       }, smallField);
		
		ComponentPanel freeListsPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-FreeLists","Free Lists:")),
	            this.freeListsField
	       }, smallField);

		ComponentPanel freeGroupsPanel = new ComponentPanel(new JComponent[] 
	       {	new JLabel(Messages.get("ClusterDialog.Label-FreeGroups","Free Groups:")),
	            this.freeGroupsField
	       }, smallField);
		
		ComponentPanel parallelPanel = new ComponentPanel(new JComponent[] 
		    {	new JLabel(Messages.get("ClusterDialog.Label-Parallel","Parallel:")),
		    	this.parallelCombo
		    }, smallField);

		ComponentPanel cachePanel = new ComponentPanel(new JComponent[] 
		    {	new JLabel(Messages.get("ClusterDialog.Label-Caching","Caching:")),
				this.cachingCombo
			}, smallField);
		
    	ComponentPanel generalLeft = new ComponentPanel(true,
    		new JComponent[]
	    {	freePanel,
			usedPanel
	    });
	
	    ComponentPanel generalRight = new ComponentPanel(true, new JComponent[]
		{	initTransPanel,
	 		maxTransPanel
	 	});
	
	    // generalRight, holding the transaction fields, is placed before generalLeft, holding
	    // percent free and used.
	    ComponentPanel generalPanel = new ComponentPanel(new JComponent[]
		{	generalRight,
	 		generalLeft
	 	});
	    generalPanel.setBorder(new EtchedTitledBorder(
				Messages.get("ClusterDialog.BorderTitle-General","General"), 
					new Insets(0,0,5,0), new Insets(0,0,5,0)));
	    
		ComponentPanel extentsLeft = new ComponentPanel(true, new JComponent[] 
	    {	initExtentPanel,
	        nextExtentPanel,
	        pctIncreasePanel
	    });
		extentsLeft.setBorder(EtchedTitledBorder.getEmptyBorder());
		
		ComponentPanel extentsRight = new ComponentPanel(true, new JComponent[] 
		 {	minExtentsPanel,
		 	maxExtentsPanel
		 });
		extentsRight.setBorder(EtchedTitledBorder.getEmptyBorder());
		
		ComponentPanel extentsPanel = new ComponentPanel(new JComponent[]
       	{	extentsLeft,
        	extentsRight
      	}, 5, 0);			  
		extentsPanel.setBorder(new EtchedTitledBorder(
				Messages.get("ClusterDialog.BorderTitle-Extents","Extents"), 
					new Insets(0,0,5,0), new Insets(0,0,5,0)));
		
		ComponentPanel paralleCaching = new ComponentPanel(new JComponent[]
		    {	parallelPanel,
		    	cachePanel
			}, 5, 0
		 );
			  
		paralleCaching.setBorder(new EtchedTitledBorder(
				Messages.get("ClusterDialog.BorderTitle-Options","Options"), 
					new Insets(0,0,5,0), new Insets(0,0,5,0)));
		
		ComponentPanel spacePanel = new ComponentPanel(new JComponent[]{ tablespacePanel });
		
		ComponentPanel freeListsPanel2 = new ComponentPanel(new JComponent[]
		    {	freeListsPanel,
		    	freeGroupsPanel
		    });			    
		freeListsPanel2.setBorder(new EtchedTitledBorder(
				Messages.get("ClusterDialog.BorderTitle-FreeLists","Free Lists"), 
					new Insets(0,0,5,0), new Insets(0,0,5,0)));
	
		ComponentPanel content = new ComponentPanel(true, new JComponent[]
		    { 
		    	generalPanel,
		    	extentsPanel,
		    	freeListsPanel2,
		    	paralleCaching
		    });

		JPanel storagePanel = new JPanel(new BorderLayout());
		storagePanel.setBorder(new EtchedTitledBorder("",
				new Insets(0,10,10,10), new Insets(0,0,0,0)));
		storagePanel.add(content, BorderLayout.CENTER);
		
		this.tabPanels[1].setLayout(new BorderLayout());
		this.tabPanels[1].add(spacePanel, BorderLayout.NORTH);
		this.tabPanels[1].add(storagePanel, BorderLayout.CENTER);
    }

	
	/**
	 * Enables the hash-keys and hash-function controls only while Hash is selected, then refreshes
	 * the expression field, whose state depends on expressionRadio being enabled. Example:
	 * switching to Index disables expressionRadio, so expressionField is disabled even if
	 * Expression stays selected.
	 */
	final void updateTypeControls()
	{
		boolean isHash = this.hashRadio.isSelected();
		
		this.hashKeysLabel.setEnabled(isHash);
		this.hashKeysField.setEnabled(isHash);
		
		this.hashFunctionLabel.setEnabled(isHash);
		this.defaultHashRadio.setEnabled(isHash);
		this.expressionRadio.setEnabled(isHash);
		
		this.updateExpressionControls();
	}
	
	/**
	 * The expression field is usable only when Expression is both selected and enabled; checking
	 * isEnabled lets updateTypeControls switch it off just by disabling the radio.
	 */
	final void updateExpressionControls()
	{
		this.expressionField.setEnabled(
			this.expressionRadio.isEnabled() &&
			this.expressionRadio.isSelected());
	}

	
	/**
	 * Copies a definition into the controls, then applies the mode's restrictions. The update
	 * calls come after the values are set, because updateTypeControls re-enables the hash fields
	 * from the selected radio. The MODE_ALTER and MODE_PROPERTIES blocks follow so that their
	 * disabling is not undone. The parameter shadows the field, so setData at the end gets the
	 * original and then the copy being shown.
	 */
	private void loadClusterDef(ClusterInfo clusterDef)
	{
		
		// A null definition leaves every control at its initial value, and columnsEditor then gets
		// no data.
		if (clusterDef == null) return;
		
		// In MODE_CREATE the name always shows NEW, and the database and schema stay as the name
		// panel selected them.
		if (this.mode == MODE_CREATE)
		{	
			this.nameField.setName(NEW);						
		}
		else
		{		
			this.nameField.setName(clusterDef._name);
			this.nameField.selectDatabase(clusterDef._database);
			this.nameField.selectSchema(clusterDef._schema);
		}
		
		if (clusterDef.sizeValue != null)
		{
			// toBigInteger drops any fraction, so a stored size of 1024.5 is handed to the editor
			// as 1024 bytes.
			this.sizeEditor.setBytes(clusterDef.sizeValue.toBigInteger());
		}
		
		// Only an ownerName equal to INDEX selects the index type; null or any other value, HASH
		// included, selects hash. Expression is chosen as the hash function only when
		// hashExpression is non-empty.
		if (clusterDef.ownerName == null
		||  !clusterDef.ownerName.equals("INDEX"))
		{	
			this.hashRadio.setSelected(true);

			if ((clusterDef.hashExpression == null)
			||  clusterDef.hashExpression.length() == 0)
			{
				this.defaultHashRadio.setSelected(true);
			}
			else
			{
				this.expressionRadio.setSelected(true);
			}
		}
		else
		{
			this.indexRadio.setSelected(true);
		}
		
		// The hash-keys field is loaded from tablespaceName, and saveClusterDef writes it back to
		// the same member.
		this.hashKeysField.setText(clusterDef.tablespaceName);	
		this.expressionField.setText(clusterDef.hashExpression);
	
		if (clusterDef.tablespace == null)
			this.tablespaceCombo.selectText(defaultTablespace);
		else		
			this.tablespaceCombo.selectText(clusterDef.tablespace);
			
		this.pctFreeField.setText(clusterDef.pctFree);
		this.pctUsedField.setText(clusterDef.pctUsed);
		this.initTransField.setText(clusterDef.iniTrans);
		this.maxTransField.setText(clusterDef.maxTrans);
		this.initExtentField.setText(clusterDef.initialExtent);
		// Extent sizes are stored as byte counts by saveClusterDef, so the unit combos are set to
		// bytes to show them unchanged.
		this.initExtentUnitCombo.setSelectedItem(SizeUnit.SIZE_BYTES);
		this.nextExtentField.setText(clusterDef.nextExtent);
		this.nextExtentUnitCombo.setSelectedItem(SizeUnit.SIZE_BYTES);
		this.minExtentsField.setText(clusterDef.minExtentCount);
		this.maxExtentsField.setText(clusterDef.maxExtentCount);
		this.pctIncreaseField.setText(clusterDef.pctIncrease);
		this.freeListsField.setText(clusterDef.freeLists);
		this.freeGroupsField.setText(clusterDef.freeListGroups);
		
		// A missing degree or cache shows DEFAULT.
		if (clusterDef.degree == null)		
			this.parallelCombo.setSelectedItem("DEFAULT");
		else 
			this.parallelCombo.setSelectedItem(clusterDef.degree);
		
		if (clusterDef.cache == null)
			this.cachingCombo.setSelectedItem("DEFAULT");
		else 
			this.cachingCombo.setSelectedItem(clusterDef.cache);

		this.updateExpressionControls();
		this.updateTypeControls();
		
		// Altering keeps the type, hash settings, key columns, tablespace and extent settings
		// fixed. Size stays editable only for an index cluster and is disabled for a hash cluster.
		// Percent free and used, transactions, parallel and caching stay editable, and the
		// free-list fields become non-editable rather than disabled.
		if (this.mode == MODE_ALTER)
		{
			this.columnsEditor.disableEditing();
			
			this.indexRadio.setEnabled(false);
			this.hashRadio.setEnabled(false);
			
			this.hashKeysLabel.setEnabled(false);
			this.hashKeysField.setEnabled(false);
			
			this.hashFunctionLabel.setEnabled(false);
			this.defaultHashRadio.setEnabled(false);
			this.expressionRadio.setEnabled(false);
			this.expressionField.setEnabled(false);
			
			if (!this.indexRadio.isSelected())
			{			
				this.sizeLabel.setEnabled(false);  
				this.sizeField.setEnabled(false);  
				this.sizeUnitCombo.setEnabled(false);
			}
			this.tablespaceCombo.setEnabled(false);
			this.initExtentUnitCombo.setEnabled(false);
			this.nextExtentUnitCombo.setEnabled(false);
			this.minExtentsField.setEnabled(false);
			this.maxExtentsField.setEnabled(false);			
			this.pctIncreaseField.setEnabled(false);			
			this.nextExtentField.setEnabled(false);			
			this.initExtentField.setEnabled(false);
			this.freeListsField.setEditable(false);
			this.freeGroupsField.setEditable(false);
		}
		
		if (this.mode == MODE_PROPERTIES)
		{
			this.disableAll();
		}
	
		this.columnsEditor.setData(this.clusterDef, clusterDef);
		
	}
	

	/**
	 * Reads every control into the given definition, the reverse of loadClusterDef. Text fields
	 * are copied as typed, with no checks here; getChangeScript does the validation afterwards.
	 */
	private void saveClusterDef(ClusterInfo clusterDef)
	{
		
		if (clusterDef == null) return;
	
		clusterDef._name = this.nameField.getName();
		clusterDef._database = this.nameField.getDatabase();
		clusterDef._schema = this.nameField.getSchema();
		
		// A null byte count leaves sizeValue unchanged; getChangeScript treats a null sizeValue as
		// a missing size.
		BigInteger bi = sizeEditor.getBytes();
		if (bi != null)
			clusterDef.sizeValue = new BigDecimal(bi);
	
		// prop values:
		// "INDEX"
		// "HASH"
		if (this.indexRadio.isSelected())
			clusterDef.ownerName = "INDEX";
		else
			clusterDef.ownerName = "HASH";
		
		clusterDef.tablespaceName = this.hashKeysField.getText();
		clusterDef.hashExpression = this.expressionField.getText();
		// The columns stored on the definition come from columnsEditor.getKeyColumns(), the same
		// list getChangeScript validates.
		clusterDef.columns = this.columnsEditor.getKeyColumns();

		// The placeholder or no selection is stored as null, meaning no explicit tablespace.
		clusterDef.tablespace = (String)this.tablespaceCombo.getSelectedItem();
		
		if (clusterDef.tablespace == null 
		||  clusterDef.tablespace.equals(defaultTablespace))
		{
			clusterDef.tablespace = null;
		}
		
		clusterDef.pctFree = this.pctFreeField.getText();
		clusterDef.pctUsed = this.pctUsedField.getText();
		clusterDef.iniTrans = this.initTransField.getText();
		clusterDef.maxTrans = this.maxTransField.getText();		
		// getBytes().toString() throws NullPointerException when the editor yields no byte count.
		// The catch turns that, or any other failure, into a null initialExtent; nextExtent below
		// is handled the same way.
		try
		{
			clusterDef.initialExtent = this.initExtentEditor.getBytes().toString();
		}
		catch(Exception e)
		{
			clusterDef.initialExtent = null;
		}
		
		try
		{
			clusterDef.nextExtent = this.nextExtentEditor.getBytes().toString();
		}
		catch(Exception e)
		{
			clusterDef.nextExtent = null;
		}
		
		clusterDef.minExtentCount = this.minExtentsField.getText();
		clusterDef.maxExtentCount = this.maxExtentsField.getText();
		clusterDef.pctIncrease = this.pctIncreaseField.getText();
		clusterDef.freeLists = this.freeListsField.getText();
		clusterDef.freeListGroups = this.freeGroupsField.getText();		
		clusterDef.degree = this.parallelCombo.getSelectedString();		
		clusterDef.cache = this.cachingCombo.getSelectedString();
		
	}
	
	
	/**
	 * Saves the controls into a fresh ClusterInfo, then checks in this order: name present, size
	 * present, name free of angle brackets, at least one key column (create only), and each column
	 * through validateColumn. The first failure returns sequence 2, with the user message in
	 * objectName, a comment-style message in ownerName and the component to focus. Success returns
	 * sequence 1 with the DDL in ownerName.
	 */
	@Override
	public ScriptInfo getChangeScript()
	{
	
		ClusterInfo clusterDef = new ClusterInfo("", "", "");
		saveClusterDef(clusterDef);
		
		ArrayList list = this.columnsEditor.getKeyColumns();		

		ScriptInfo script = new ScriptInfo();
		
		if (clusterDef._name.length() == 0)
		{
			script.sequence = 2;
			script.objectName = Messages.get("ClusterDialog.Msg-ClusterNameRequired","You must specify a cluster name.");
			script.ownerName = Messages.get("ClusterDialog.Msg-RequiredClusterName","/* Required: Cluster name */");
			script.index = 0;
			script.component = this.nameField.nameField;
			return script;
		}
		
		if (clusterDef.sizeValue == null) 
		{
			script.sequence = 2;
			script.objectName = Messages.get("ClusterDialog.Msg-SizeRequired","You must specify a size.");
			script.ownerName = Messages.get("ClusterDialog.Msg-RequiredSize","/* Required: Cluster size */");
			script.index = 0;
			script.component = sizeField;
			return script;
		}

		if (InputValidator.containsAngleBrackets(clusterDef._name))
	 	{
	 		script.sequence = 2;
	 		script.objectName = Messages.get("ClusterDialog.Msg-NameInvalidChars","Cluster name has invalid characters.");
	 		script.ownerName = Messages.get("ClusterDialog.Msg-InvalidCharsName","/* Invalid: Cluster name has invalid characters */");
	 		script.index = 0;
	 		script.component = this.nameField.nameField;
	 		return script;
	 	}
		
		// Outside MODE_CREATE an empty column list is accepted, and the loop below then does
		// nothing.
		if (this.mode == MODE_CREATE)
		{
			if (list.size() == 0)
			{
				script.sequence = 2;
				script.objectName = Messages.get("ClusterDialog.Msg-ColumnRequired","You must define at least one column for the cluster.");
				script.ownerName = Messages.get("ClusterDialog.Msg-RequiredColumn","/* Required: Column definition */");
				script.index = 0;
				script.component = this.mainTable;
				return script;				
			}
		}
		
		// Columns are checked in list order, and only the first invalid one is reported.
		for (int i = 0; i < list.size(); i++)
		{
			
			TableColumn2 tc = (TableColumn2)list.get(i);
			
			ScriptInfo m = validateColumn(tc);
			if (m.sequence != 0)
			{
				return m;
			}
		}
		
		// MODE_CREATE builds the create statement and MODE_ALTER the alter statement. In any other
		// mode, such as MODE_PROPERTIES, ddl stays empty and sequence 1 is returned with an empty
		// script.
		StringBuilder ddl = new StringBuilder("");
		
		if (this.mode == MODE_CREATE)
			ddl.append(ClusterDdlBuilder.createCluster(this.schemaObject, clusterDef, "\n\t", ownerName, tableName, true));
		else if (this.mode == MODE_ALTER)
			ddl.append(ClusterDdlBuilder.alterCluster(this.schemaObject, clusterDef, "\n\t", ownerName, tableName, true));
		
		script.sequence = 1;
		script.ownerName = ddl.toString();
		
		return script;
		
	}


    /**
     * Checks one key column and returns sequence 0 when it passes, which tells getChangeScript to
     * continue. A name is always required and must not contain angle brackets. The type checks run
     * only when typeInfo is non-null: isAutoIncrement needs a numeric typeLength, isCurrency a
     * numeric numericScale and isCaseSensitive a numeric numericPrecision. A type with several
     * flags must satisfy each, and the first failure in that order is returned.
     */
    private ScriptInfo validateColumn(TableColumn2 col)
    {
    
        ScriptInfo script = new ScriptInfo();
        script.sequence = 0;
        
        if (col._name == null || col._name.length() == 0)
        {
            script.sequence = 2;
            script.objectName = Messages.get("ClusterDialog.Msg-ColumnNameRequired","You must specify a name for each column.");
            script.ownerName = Messages.get("ClusterDialog.Msg-RequiredColumnName","/* Required: Column name */");
            script.index = 0;
            script.component = mainTable;
            return script;
        }
        
        if (InputValidator.containsAngleBrackets(col._name))
		{
			script.sequence = 2;
			script.objectName = Messages.get("ClusterDialog.Msg-ColumnNameInvalidChars","Column name has invalid characters.");
			script.ownerName = Messages.get("ClusterDialog.Msg-InvalidCharsColumnName","/* Invalid: Column name has invalid characters */");
			script.index = 0;
			script.component = mainTable;
			return script;
		}
	
		DataTypeInfo typeInfo = col.typeInfo;
		
	    if (typeInfo != null)
		{
	    	if (typeInfo.isAutoIncrement())
			{
	    		if (col.typeLength == null 
				|| col.typeLength.length() == 0) 
				{
					script.sequence = 2;
					// getFormatted fills {0} with the column's dataType.
					script.objectName = Messages.getFormatted("ClusterDialog.Msg-DataTypeRequiredLength", 
							"{0} data types require a length.", col.dataType);
					script.ownerName = Messages.getFormatted("ClusterDialog.Msg-RequiredLengthDataType", 
							"/* Invalid: {0} data types require a length.", col.dataType);
					script.index = 0;
					script.component = mainTable;
					return script;
				}
				else if (!InputValidator.isNumeric(col.typeLength)) 
				{
					script.sequence = 2;
					script.objectName = Messages.getFormatted("ClusterDialog.Msg-DataTypeRequiredNumeric", 
							"{0} data types require a numeric length.", col.dataType);
					script.ownerName = Messages.getFormatted("ClusterDialog.Msg-RequiredNumericDataType", 
							"/* Invalid: {0} data types require a numeric length.", col.dataType);
					script.index = 0;
					script.component = mainTable;
					return script;
				}
			}


			if (typeInfo.isCurrency())
			{
				if (col.numericScale == null 
				|| col.numericScale.length() == 0) 
				{
					script.sequence = 2;
					script.objectName = Messages.getFormatted("ClusterDialog.Msg-DataTypeRequiredScale", 
							"{0} data types require a scale.", col.dataType);
					script.ownerName = Messages.getFormatted("ClusterDialog.Msg-RequiredScaleDataType", 
							"/* Invalid: {0} data types require a scale.", col.dataType);
					script.index = 0;
					script.component = mainTable;
					return script;
				}		
				else if (!InputValidator.isNumeric(col.numericScale)) 
				{
					script.sequence = 2;
					script.objectName = Messages.getFormatted("ClusterDialog.Msg-DataTypeRequiredNumericScale", 
							"{0} data types require a numeric scale.", col.dataType);
					script.ownerName = Messages.getFormatted("ClusterDialog.Msg-RequiredNumericScaleDataType", 
							"/* Invalid: {0} data types require a numeric scale.", col.dataType);
					script.index = 0;
					script.component = mainTable;
					return script;
				}
			}

			if (typeInfo.isCaseSensitive())
	 		{
				if (col.numericPrecision == null 
				|| col.numericPrecision.length() == 0) 
				{
					script.sequence = 2;
					script.objectName = Messages.getFormatted("ClusterDialog.Msg-DataTypeRequiredPrecision", 
							"{0} data types require a precision.", col.dataType);
					script.ownerName = Messages.getFormatted("ClusterDialog.Msg-RequiredPrecisionDataType", 
							"/* Invalid: {0} data types require a precision.", col.dataType);
					script.index = 0;
					script.component = mainTable;
					return script;
				}
				else if (!InputValidator.isNumeric(col.numericPrecision)) 
				{
					script.sequence = 2;
					script.objectName = Messages.getFormatted("ClusterDialog.Msg-DataTypeRequiredNumericPrecision", 
							"{0} data types require a numeric precision.", col.dataType);
					script.ownerName = Messages.getFormatted("ClusterDialog.Msg-RequiredNumericPrecisionDataType", 
							"/* Invalid: {0} data types require a numeric precision.", col.dataType);
					script.index = 0;
					script.component = mainTable;
					return script;
				}
			}
		}
	
	    return script;
    }
	
	
	
	
	/**
	 * Tab accessors for the superclass; i must be 0 or 1, matching titles, and a larger index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public int getTabCount(){ return titles.length; }
	@Override
	public String getTabTitle(int i){ return titles[i]; }
	@Override
	public JPanel getTabPanel(int i){ return tabPanels[i]; }

	@Override
	public Icon getTabIcon(int i){ return tabIcons[i]; }

}
