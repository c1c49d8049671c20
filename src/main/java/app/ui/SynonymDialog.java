/*
 * Dialog for creating, altering or viewing a synonym, titled as an alias on DB2 LUW connections.
 * Its single General tab holds a DatabaseSchemaPanel for the synonym's own name, database and
 * schema. Below that sits a form for the target schema, the target object and, on Informix, a
 * private checkbox. Both constructors build namePanel before initComponents, which lays it out,
 * and the editing constructor then copies a SynonymInfo into the fields with loadFromSynonym.
 * getChangeScript reads the fields back into a new SynonymInfo with saveToSynonym, validates it,
 * and returns a ScriptInfo holding an error, a no-change notice or the SQL.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog used to create and edit a SYNONYM.
 */
public final class SynonymDialog extends CommonSchemaDialog
{
	/**
	 * Default names for the name panel in the create constructor; the alias one is used on DB2
	 * LUW.
	 */
	private static final String newAliasPlaceholder = Messages.get("SynonymDialog.NEW_ALIAS_NAME", "<NEW_ALIAS_NAME>"); //$NON-NLS-1$ //$NON-NLS-2$

	private static final String newSynonymPlaceholder = Messages.get("SynonymDialog.NEW_SYNONYM_NAME", "<NEW_SYNONYM_NAME>"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String titles[] =
		{ Messages.get("SynonymDialog.TabTitle-General", "General") }; //$NON-NLS-1$ //$NON-NLS-2$

	private JPanel tabPanels[] = null;
	private Icon tabIcons[] = null;

	/**
	 * buildAliasPanel replaces this combo and objectField with new instances, so the ones created
	 * here are not the ones laid out. privateCheckBox is kept.
	 */
	private StrictComboBox schemaCombo = new StrictComboBox();
	private JTextField objectField = new JTextField();
	private JCheckBox privateCheckBox = new JCheckBox(Messages.get("SynonymDialog.CheckBox-Private", "Private")); //$NON-NLS-1$ //$NON-NLS-2$

	private DatabaseSchemaPanel namePanel;

	private SynonymInfo originalSynonym = null;
	private SynonymInfo editedSynonym = null;

	public SynonymDialog(Frame owner, ConnectionProfile connProps, Connection client, String database, String schema,
			int mode)
	{
		super(owner, SYNONYM_TITLE, 525, 340, connProps, client, mode);
		// namePanel has to exist before initComponents, because buildAliasPanel adds it to the tab
		// and links it to the schema combo.
		namePanel = new DatabaseSchemaPanel(schemaObject, _conn, database, true);
		if (connProps.isDb2Luw())
		{
			namePanel.setName(newAliasPlaceholder);
			setTitle(ALIAS_TITLE);
		}
		else
		{
			namePanel.setName(newSynonymPlaceholder);
			setTitle(SYNONYM_TITLE);
		}

		initComponents();

		// Runs after initComponents so the selection lands on the combo that was created and
		// filled there.
		if (schema != null)
		{
			schemaCombo.setSelectedItem(schema);
		}
	}

	// The constructor used when we are editing a current SYNONYM.
	public SynonymDialog(Frame owner, ConnectionProfile connProps, Connection client, SynonymInfo synonym, int mode)
	{
		super(owner, SYNONYM_TITLE, 525, 340, connProps, client, mode);

		originalSynonym = synonym;
		if (connProps.isDb2Luw())
		{
			setTitle(ALIAS_TITLE);
		}
		else
		{
			setTitle(SYNONYM_TITLE);
		}
		// Here namePanel starts with the existing database, schema and name.
		namePanel = new DatabaseSchemaPanel(schemaObject, _conn, originalSynonym._database, originalSynonym._schema,
				originalSynonym.name, false);

		initComponents();
		loadFromSynonym(originalSynonym);

		// Properties mode shows the target fields disabled.
		if (this.mode == MODE_PROPERTIES)
		{
			disableFields();
		}
	}

	@Override
	public void initComponents()
	{
		// One panel and one icon per title; there is only the General tab.
		tabPanels = new JPanel[titles.length];

		tabPanels[0] = new JPanel();
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));

		tabIcons = new Icon[titles.length];
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL"); //$NON-NLS-1$

		if (schemaObject.isDb2Luw())
		{
			setDialogTitle(ALIAS_TITLE);
		}

		buildAliasPanel();

		super.initComponents();
		// Filling must follow buildAliasPanel, since the combo it fills is the one that method
		// creates.
		namePanel.getSchemaLoader().fillSchemaCombo(schemaCombo);

		// Create and properties modes pass the name field to addWindowCloseHandler. Alter mode
		// disables the target fields and leaves the name editable only in alias mode. It passes
		// the name field in alias mode and the schema combo otherwise.
		if (mode == MODE_CREATE || mode == MODE_PROPERTIES)
		{
			addWindowCloseHandler(namePanel.nameField);
		}

		if (mode == MODE_ALTER)
		{
			disableFields();
			namePanel.setNameEditable(isAliasMode());
			addWindowCloseHandler(isAliasMode() ? namePanel.nameField : schemaCombo);
		}
	}

	public void buildAliasPanel()
	{
		JPanel aliasPanel = new JPanel(new BorderLayout());
		aliasPanel.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
				Messages.get("SynonymDialog.BorderTitle-AliasFor", " Alias for ")));  //$NON-NLS-1$//$NON-NLS-2$

		schemaCombo = new StrictComboBox();
		objectField = new JTextField();

		// Three form rows: schema, object, and a third row that holds the private checkbox on
		// Informix and blank labels elsewhere.
		JComponent left[] = new JComponent[3];
		JComponent right[] = new JComponent[3];

		left[0] = new JLabel(Messages.get("SynonymDialog.Label-Schema", "Schema:")); //$NON-NLS-1$ //$NON-NLS-2$
		left[1] = new JLabel(Messages.get("SynonymDialog.Label-Object", "Object:")); //$NON-NLS-1$ //$NON-NLS-2$

		right[0] = schemaCombo;
		right[1] = objectField;
		right[2] = new JLabel(""); //$NON-NLS-1$

		if (schemaObject.isInformix())
		{
			left[2] = privateCheckBox;
		}
		else
		{
			left[2] = new JLabel(""); //$NON-NLS-1$
		}

		aliasPanel.add(new FormPanel(left, right, null, null));

		namePanel.setOtherComponent(schemaCombo);

		tabPanels[0].setLayout(new BorderLayout());
		tabPanels[0].add(namePanel, BorderLayout.NORTH);
		tabPanels[0].add(aliasPanel, BorderLayout.CENTER);
	}

	private void disableFields()
	{
		schemaCombo.setEnabled(false);
		objectField.setEnabled(false);
		privateCheckBox.setEnabled(false);
	}

	@Override
	public String getExtraSql()
	{
		return namePanel.getDatabase();
	}

	public static final String SYNONYM_TITLE = Messages.get("SynonymDialog.DialogTitle-Synonym", "Synonym"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final String ALIAS_TITLE = Messages.get("SynonymDialog.DialogTitle-Alias", "Alias"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Copies a synonym into the fields. Its own name, database and owner2 go into namePanel, and
	 * its target owner and name go into the target form. The checkbox is checked only for PRIVATE
	 * visibility, and a null synonym leaves the fields alone.
	 */
	private void loadFromSynonym(SynonymInfo synonym)
	{
		if (synonym == null)
		{
			return;
		}

		namePanel.setName(synonym.name);
		namePanel.selectDatabase(synonym._database);
		namePanel.selectSchema(synonym.owner2);

		schemaCombo.setSelectedItem(synonym.targetOwner);
		objectField.setText(synonym.targetName);

		if (synonym.visibility == SynonymInfo.PRIVATE)
		{
			privateCheckBox.setSelected(true);
		}
		else
		{
			privateCheckBox.setSelected(false);
		}
	}

	/**
	 * Writes the checkbox back as visibility PRIVATE (checked) or PUBLIC (unchecked).
	 */
	private void saveToSynonym(SynonymInfo synonym)
	{
		if (synonym == null)
		{
			return;
		}

		synonym.name = namePanel.getName();
		synonym._database = namePanel.getDatabase();
		synonym.owner2 = namePanel.getSchema();
		synonym.targetName = objectField.getText();
		// A combo with no selection yields a null target owner.
		synonym.targetOwner = (String) schemaCombo.getSelectedItem();

		if (privateCheckBox.isSelected())
		{
			synonym.visibility = SynonymInfo.PRIVATE;
		}
		else
		{
			synonym.visibility = SynonymInfo.PUBLIC;
		}
	}

	@Override
	public ScriptInfo getChangeScript()
	{
		// A blank SynonymInfo that saveToSynonym fills from the fields, kept in editedSynonym.
		editedSynonym = new SynonymInfo("", "", "", null, "", "", 0);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ 
		saveToSynonym(editedSynonym);

		ScriptInfo scriptInfo = new ScriptInfo();

		// Checks run in order: name empty, name with angle brackets, target empty, target with
		// angle brackets. The first failure returns sequence 2, with a user message in objectName,
		// a comment line in ownerName and the offending field in component.
		if (editedSynonym.name.length() == 0)
		{
			scriptInfo.sequence = 2;
			scriptInfo.objectName = Messages.get("SynonymDialog.Msg-SynonymNameRequired",
					"You must specify a synonym name."); //$NON-NLS-1$ //$NON-NLS-2$
			scriptInfo.ownerName = Messages.get("SynonymDialog.Msg-RequiredSynonymName",
					"/* Required: Synonym name */"); //$NON-NLS-1$ //$NON-NLS-2$
			scriptInfo.index = 0;
			scriptInfo.component = namePanel.nameField;
			return scriptInfo;
		}
		else
			if (InputValidator.containsAngleBrackets(editedSynonym.name))
			{
				scriptInfo.sequence = 2;
				scriptInfo.objectName = Messages.get("SynonymDialog.Msg-SynonymNameInvalidChars",
						"Synonym name has invalid characters."); //$NON-NLS-1$ //$NON-NLS-2$
				scriptInfo.ownerName = Messages.get("SynonymDialog.Msg-InvalidCharsSynonymName",  //$NON-NLS-1$
						"/* Invalid: Synonym name has invalid characters */"); //$NON-NLS-1$ 
				scriptInfo.index = 0;
				scriptInfo.component = namePanel.nameField;
				return scriptInfo;
			}

		if (editedSynonym.targetName.length() == 0)
		{
			scriptInfo.sequence = 2;
			scriptInfo.objectName = Messages.get("SynonymDialog.Msg-AliasObjectNameRequired", //$NON-NLS-1$
					"You must specify an aliased object name."); //$NON-NLS-1$
			scriptInfo.ownerName = Messages.get("SynonymDialog.Msg-RequiredAliasObjectName", //$NON-NLS-1$
					"/* Required: Object name */"); //$NON-NLS-1$
			scriptInfo.index = 0;
			scriptInfo.component = objectField;
			return scriptInfo;
		}
		else
			if (InputValidator.containsAngleBrackets(editedSynonym.targetName))
			{
				scriptInfo.sequence = 2;
				scriptInfo.objectName = Messages.get("SynonymDialog.Msg-AliasObjectNameInvalidChars",  //$NON-NLS-1$
						"Aliased object name has invalid characters."); //$NON-NLS-1$
				scriptInfo.ownerName = Messages.get("SynonymDialog.Msg-InvalidCharsAliasObjectName",  //$NON-NLS-1$
						"/* Invalid: Aliased object name has invalid characters */"); //$NON-NLS-1$
				scriptInfo.index = 0;
				scriptInfo.component = objectField;
				return scriptInfo;
			}

		// Check and see if anything has changed.
		boolean unchanged = true;
		// Only the trimmed names are compared, so "S1 " against "S1" counts as unchanged and
		// returns sequence 0. originalSynonym is set only by the editing constructor.
		if (mode == MODE_ALTER)
		{
			unchanged = editedSynonym.getName().trim().equals(originalSynonym.getName().trim());
			if (unchanged)
			{
				scriptInfo.sequence = 0;
				scriptInfo.objectName = Messages.get("SynonymDialog.Msg-NoChangesMade", "No changes have been made."); //$NON-NLS-1$  //$NON-NLS-2$
				scriptInfo.ownerName = Messages.get("SynonymDialog.Msg-MadeNoChanges",  //$NON-NLS-1$
						"/* No changes have been made */"); //$NON-NLS-1$
				scriptInfo.index = 0;
				scriptInfo.component = namePanel.nameField;
				return scriptInfo;
			}
		}

		String script = ""; //$NON-NLS-1$
		String extra = "\n"; //$NON-NLS-1$

		// Create mode uses createStatement. Alter mode appends the rename statement followed by a
		// newline, the batch separator and another newline, so a rename "R" becomes "R\n" +
		// batchSeparator + "\n"; a null rename adds nothing. Other modes end with an empty script.
		if (mode == MODE_CREATE)
		{
			script = SynonymSql.createStatement(schemaObject, editedSynonym, "\n\t", ownerName, tableName, true); //$NON-NLS-1$	
		}
		else
			if (mode == MODE_ALTER)
			{
				if (unchanged == false)
				{
					String renameScript = SynonymSql.renameStatement(schemaObject, originalSynonym, editedSynonym,
						ownerName, tableName, true);
					if (renameScript != null)
					{
						script += renameScript;
						script += extra + batchSeparator + extra;
					}
				}

				script += ""; //$NON-NLS-1$
			}

		// Success puts the generated SQL in ownerName with sequence 1.
		scriptInfo.sequence = 1;
		scriptInfo.ownerName = script;
		return scriptInfo;
	}

	@Override
	public int getTabCount()
	{
		return titles.length;
	}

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

	/**
	 * True only for an Oracle profile whose canEditSynonym check passes; every other platform
	 * returns false.
	 */
	private boolean isAliasMode()
	{
		boolean aliasMode = false;
		if (schemaObject.isOracle())
		{
			if (canEditSynonym())
			{
				aliasMode = true;
			}
		}

		return aliasMode;
	}

	/**
	 * Delegates to NameMatcher with originalSynonym, which only the editing constructor sets, and
	 * the profile.
	 */
	private boolean canEditSynonym()
	{
		return NameMatcher.namesMatch(originalSynonym, schemaObject);
	}
}
