/*
 * Builds a one-tab dialog for creating, viewing or altering a cache and turns its inputs into a
 * script. The constructor builds the widgets through initComponents, which also asks the
 * connection for the unconfigured space, then loads the given settings and locks fields according
 * to the mode. getChangeScript copies the widget values into a fresh draft through saveCache,
 * checks the name and size, and returns either an error ScriptInfo (sequence 2) naming the field
 * at fault or the generated script (sequence 1). The tab accessors index the parallel titles,
 * tabPanels and tabIcons arrays.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.math.BigInteger;
import java.sql.Connection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class CacheDialog extends CommonSchemaDialog
{
	/**
	 * Placeholder that create mode writes into the name field.
	 */
	private static final String NEW = Messages.get("CacheDialog.newCacheName", "<NEW_CACHE_NAME>");
	/**
	 * Only one title, so getTabCount returns 1 and index 0 is the only valid tab.
	 */
	private static final String[] titles = {
			Messages.get("CacheDialog.tabGeneral", "General"),	};
	private static final Object[] SIZE_UNITS = {SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES};

	/**
	 * Sized to titles.length in initComponents and null before that, so the tab accessors need
	 * initComponents to have run.
	 */
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	private JTextField nameField;
	private JTextField unconfigSpaceField;
	private JLabel kBytesLabel;
	private JTextField sizeField;
	private StrictComboBox sizeUnitCombo;
	/**
	 * Ties sizeField to sizeUnitCombo; loadCache and saveCache exchange sizes with it in kilobytes
	 * through setKBytes and getKBytes.
	 */
	private SizeTextField sizeSync;
	private JRadioButton storesDataAndLogButton;
	private JRadioButton onlyLogButton;
	
	CacheSettings cache;
	/**
	 * Rebuilt from the widgets on every getChangeScript call.
	 */
	CacheSettings draftCache;

	public CacheDialog(JFrame mainFrame, ConnectionProfile profile, Connection conn, CacheSettings cache, int mode)
	{
		super(mainFrame, Messages.get("CacheDialog.titleCache", "Cache"), 525, 320, profile, conn, mode);
		// initComponents must run before loadCache, which writes into the fields it creates; with
		// a null cache the defaults stay (1024 KB, data-and-log selected).
		initComponents();
		this.cache = cache;
		loadCache(this.cache);
		// 1 = create, 3 = view, 2 = alter
		if (this.mode == MODE_CREATE)
		{
			// Runs after loadCache, so the placeholder replaces any loaded name.
			nameField.setText(NEW);
			unconfigSpaceField.setEditable(false);
		}
		if (this.mode == MODE_PROPERTIES)
			setReadOnly(new JComponent[] { nameField, unconfigSpaceField, sizeField, sizeUnitCombo, storesDataAndLogButton, onlyLogButton});
		// Alter mode leaves only the size field and unit combo editable; properties mode locks
		// those as well.
		if (this.mode == MODE_ALTER)
			setReadOnly(new JComponent[] { nameField, unconfigSpaceField, storesDataAndLogButton, onlyLogButton});
	}

	@Override
	public void initComponents()
	{
		// Allocated before buildGeneralTab, which fills index 0.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		buildGeneralTab();

		super.initComponents();
		addWindowCloseHandler(nameField);
		// The query yields one value, the first sum minus the second; *= is the legacy
		// Transact-SQL left outer join, so every co row is kept even without a cu match.
		String query = "" +				"select sum(cu.value) - sum(co.value)  unconfigsize ";
		query +=				"from master.dbo.sysconfigures co, master.dbo.syscurconfigs cu ";
		query +=				"where parent = 19 and co.config = 19 ";
		query +=				"and co.config *= cu.config ";
		query +=				"and co.name *= cu.comment ";
		// The text is shown as returned; saveCache later tries to parse it as a BigInteger.
		String str = DbSupport.queryString(_conn, query, 1);
		unconfigSpaceField.setText(str);
	}

	private void buildGeneralTab()
	{
		tabPanels[0] = new JPanel(new BorderLayout());
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		JLabel lblName = new JLabel(Messages.get("CacheDialog.lblName", "Name:"));
		nameField = new JTextField();
		addWindowCloseHandler(nameField);

		JComponent[] lblCols = { lblName };
		JComponent[] edtCols = { nameField };
		FormPanel leftPnl = new FormPanel(lblCols, edtCols, null, null);

        JLabel unconfSpaceLabel = new JLabel(Messages.get("CacheDialog.lblUconfSpace", "Unconfigured space:"));
        unconfigSpaceField = new JTextField();
        kBytesLabel = new JLabel(Messages.get("CacheDialog.lblKBytes", "K Bytes"));
        JPanel spaceEditPnl = new JPanel(new GridLayout(1, 2));
        spaceEditPnl.add(unconfigSpaceField);
        spaceEditPnl.add(new JLabel(" "));
        spaceEditPnl.add(kBytesLabel);
        
		JLabel sizeLabel = new JLabel(Messages.get("CacheDialog.lblSize", "Size:"));
		// Default size of 1024, read in the kilobyte unit selected below.
		sizeField = new JTextField("1024");
		sizeUnitCombo = new StrictComboBox(SIZE_UNITS);
        sizeUnitCombo.setSelectedItem(SizeUnit.SIZE_KBYTES);
		sizeSync = new SizeTextField(sizeField, sizeUnitCombo, SizeUnit.SIZE_KBYTES);
        JPanel sizeEditPnl = new JPanel(new GridLayout(1, 2));
        sizeEditPnl.add(sizeField);
        sizeEditPnl.add(sizeUnitCombo);    
        
        // Each inner array pairs an unconfigured-space widget with its size counterpart; cellSizes
        // has one Dimension per inner array in the same order, the narrow 10x20 one matching the
        // spacer pair.
        JComponent[][] components = {
			{ unconfSpaceLabel, sizeLabel },
			{ unconfigSpaceField, sizeField },
			{ new JLabel(" "), new JLabel(" ")},
			{ kBytesLabel, sizeUnitCombo },
		};

		Dimension[] cellSizes = {
			new Dimension(120, 20),
			new Dimension(120, 20),
			new Dimension(10, 20),
			new Dimension(120, 20),
		};

		SizedGridPanel panel = new SizedGridPanel(components, cellSizes);

		JPanel rtdsPnl = new JPanel(new GridLayout(2, 1));

		storesDataAndLogButton = new JRadioButton(Messages.get("CacheDialog.radioStoresDataAndLog", "Stores data and log pages"), true);
		onlyLogButton = new JRadioButton(Messages.get("CacheDialog.radioStoresOnlyLog", "Only stores log pages"));
		// The shared group keeps exactly one storage option selected.
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(storesDataAndLogButton);
		radioGroup.add(onlyLogButton);
		rtdsPnl.add(storesDataAndLogButton);
		rtdsPnl.add(onlyLogButton);

		JPanel overviewEditPnl = new JPanel(new BorderLayout());

		// Outer 10-pixel margin, then an etched titled border, then inner padding with no top
		// inset.
		overviewEditPnl.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("CacheDialog.borderStorage", " Storage ")), new EmptyBorder(0, 10, 10, 10))));
		overviewEditPnl.add(panel, BorderLayout.CENTER);
		overviewEditPnl.add(rtdsPnl, BorderLayout.SOUTH);

		// Stacks the name form above the storage group.
		JComponent[] vcomponents = { leftPnl, overviewEditPnl };
		ComponentGroup formPanel = new ComponentGroup(vcomponents);

		tabPanels[0].add(formPanel);
	}


	/**
	 * Requires non-null sizeFree and status when x is given. sizeFree is truncated to kilobytes,
	 * e.g. 2097152 gives 2048 and 1500 gives 1. Status "mixed" or any unknown value selects
	 * data-and-log; only "logonly" selects the log-only button.
	 */
	private void loadCache(CacheSettings x)
	{
		if (x == null)
			return;

		nameField.setText(x._name);
		sizeSync.setKBytes(x.sizeFree.divide(new BigInteger("1024")));
		if (x.status.equals("mixed") == true)
			storesDataAndLogButton.setSelected(true);
		else if (x.status.equals("logonly") == true)
			onlyLogButton.setSelected(true);
		else
			storesDataAndLogButton.setSelected(true);
	}


	/**
	 * Each parse is wrapped so that bad text leaves the earlier value. When getKBytes succeeds,
	 * sizeFree is overwritten with the requested size rather than the unconfigured space, e.g.
	 * 1024 KB sets both sizeLimit and sizeFree to 1048576. Any selection other than data-and-log
	 * is saved as "logonly".
	 */
	private void saveCache(CacheSettings x)
	{
		if (x == null)
			return;

		x._name = nameField.getText();
		try { x.sizeFree = new BigInteger(unconfigSpaceField.getText()); } catch (Exception ex) { }
        try { x.sizeLimit = sizeSync.getKBytes().multiply(new BigInteger("1024")); x.sizeFree = sizeSync.getKBytes().multiply(new BigInteger("1024")); } catch (Exception ex) { }
        if (storesDataAndLogButton.isSelected() == true)
			x.status = "mixed";
		else
			x.status = "logonly";
	}

	@Override
	public ScriptInfo getChangeScript()
	{
		// The draft starts with an empty name; the checks below read the widgets directly, not the
		// draft.
		draftCache = new CacheSettings("");
		saveCache(draftCache);
		ScriptInfo isi = new ScriptInfo();

		if (mode == MODE_CREATE)
		{
			// Create-mode errors put the message in objectName, a comment-style note in ownerName,
			// tab 0 in index and the field at fault in component.
			if (nameField.getText().length() == 0)
			{
				isi.sequence = 2;
				isi.objectName = Messages.get("CacheDialog.msgSpecifyCacheName", "You must specify a cache name.");
				isi.ownerName = Messages.get("CacheDialog.msgRequiredCacheName", "/* Required: Cache name */");
				isi.index = 0;
				isi.component = nameField;
				return isi;
			}
			if (InputValidator.containsAngleBrackets(nameField.getText()))
			{
				isi.sequence = 2;
				isi.objectName = Messages.get("CacheDialog.msgCacheNameChars", "Cache name has invalid characters.");
				isi.ownerName = Messages.get("CacheDialog.msgInvalidCacheName", "/* Invalid: Cache name has invalid characters */");
				isi.index = 0;
				isi.component = nameField;
				return isi;
			}
		}
		else if (mode == MODE_ALTER)
		{
		}

		// This check runs in every mode, including properties mode.
		if (InputValidator.isNumeric(sizeField.getText()) == false)
		{
			isi.sequence = 2;
			isi.objectName = Messages.get("CacheDialog.msgCacheSizeNumeric", "Cache size must be numeric.");
			isi.ownerName = Messages.get("CacheDialog.msgInvalidCacheSize", "/* Invalid: Cache size must be numeric */");
			isi.index = 0;
			isi.component = sizeField;
			return isi;
		}		

		String scriptString = "";
		// schemaObject, ownerName and tableName come from the superclass; properties mode yields
		// an empty script.
		if (mode == MODE_CREATE)
			scriptString = CacheScriptBuilder.generateConfigScript(schemaObject, draftCache, "\n\t", "GO", ownerName, tableName, true);
		else if (mode == MODE_ALTER)
			scriptString = CacheScriptBuilder.generateCacheScript(schemaObject, draftCache, "\n\t", "GO", ownerName, tableName, true);
		else
			scriptString = "";

		// On success the script text travels in ownerName.
		isi.sequence = 1;
		isi.ownerName = scriptString;
		return isi;
	}

	@Override
	public int getTabCount()
	{
		return titles.length;
	}

	/**
	 * A tab outside 0 to titles.length-1 throws ArrayIndexOutOfBoundsException, as in the other
	 * accessors.
	 */
	@Override
	public String getTabTitle(int tab)
	{
		return titles[tab];
	}

	@Override
	public JPanel getTabPanel(int tab)
	{
		return tabPanels[tab];
	}

	@Override
	public Icon getTabIcon(int tab)
	{
		return tabIcons[tab];
	}
}
