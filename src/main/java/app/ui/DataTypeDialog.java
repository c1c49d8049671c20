/*
 * Builds a one-tab dialog for creating, viewing or altering a user-defined data type, and turns
 * its controls into a DDL script. Both constructors call initComponents, which creates every
 * control and lays out a form chosen by the server kind. The existing-type constructor then copies
 * the type into the controls through loadFromDatatype and disables them in properties and alter
 * modes. getChangeScript copies the controls into a fresh SqlDataType through saveToDatatype,
 * validates the name, and returns an error, a no-change result or the script. In alter mode only
 * the name field can be re-enabled, and a rename is the only change scripted.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* This is the custom tabbed dialog for editing data types.
*/
public final class DataTypeDialog
    extends CommonSchemaDialog
{
    //=========================================================================
    // class and instance members

    private static final String NEW = Messages.get(
        "DataTypeDialog.NEW_DATATYPE_NAME",
        "<NEW_DATATYPE_NAME>");
    /**
     * First entry of the default and rule combos on SQL Server and Sybase ASE; getChangeScript
     * emits no binding when it is the selection.
     */
    private static final String NONE = Messages.get(
        "DataTypeDialog.ComboBox-None",
        "<NONE>");

    /**
     * The titles of the single tab
     */
    private static final String[] titles = {
        Messages.get("DataTypeDialog.TabTitle-General", "General")};

    /**
     * The tabbed panels for the single tab.
     */
    private JPanel[] tabPanels = null;

    /**
     * The icons for the single tab.
     */
    private Icon[] tabIcons = null;

    /**
     * Database the type belongs to, taken from the constructor argument or from the existing type;
     * buildComponents uses it to list default and rule entries, and getExtraSql returns it.
     */
    private String _database = null;


    // CONTROLS

    private JTextField datatypeNameField;
    /**
     * Base system type; buildComponents attaches an item listener built with this dialog to it.
     */
    StrictComboBox systemTypeCombo;
    private JCheckBox allowNullsCheck;
    private StrictComboBox defaultCombo;
    private StrictComboBox ruleCombo;

    /**
     * Controls laid out only in the PostgreSQL form, yet created, loaded, saved and disabled on
     * every server.
     */
    private JTextField inputField;
    private JTextField outputField;
    private JTextField elementField;
    private JTextField alignmentField;
    private JTextField internalLengthField;
    private JTextField externalLengthField;
    private JTextField delimiterField;
    private JTextField storageField;

    /**
     * Laid out only in the non-PostgreSQL form; on save a non-empty length wins over precision for
     * lengthSpec, and scale goes to precisionSpec.
     */
    JTextField lengthField;
    JTextField precisionField;
    JTextField scaleField;

    /**
     * Null when creating; in alter mode its name is compared with the edited name and it is passed
     * to the rename generator. editedDatatype is rebuilt on each getChangeScript call.
     */
    private SqlDataType originalDatatype = null;
    private SqlDataType editedDatatype = null;

    /**
	 * The dialog window title.
	 */
	public static final String TITLE = Messages.get(
        "DataTypeDialog.DialogTitle",
        "Data Type");

    /**
    * Constructor - creating a new data type.
    *
    * @param owner     the frame that owns this dialog.
    * @param profile   the connection settings to the database server
    * @param conn      the database connection
    * @param database  the database for which this data type will be created.
    * @param mode      the dialog mode.
    */
    public DataTypeDialog(
        Frame owner,
        ConnectionProfile profile,
        Connection conn,
        String database,
        int mode)
    {
        super(owner, TITLE, 525, 375, profile, conn, mode);

        // Assigned before initComponents because buildComponents reads it when filling the default
        // and rule lists.
        _database = database;

        // The tab panel must exist before initComponents, since buildComponents adds the form to
        // tabPanels[0]; titles has one entry, so both arrays have length one.
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();

        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        initComponents();

        // Set after initComponents because the field is created there. With its default text the
        // placeholder contains angle brackets, so getChangeScript rejects it until the user types
        // a real name.
        datatypeNameField.setText(NEW);
    }

    /**
    * Constructor - viewing, altering, or dropping an existing data type.
    *
    * @param owner     the frame that owns this dialog.
    * @param profile   the connection settings to the database server
    * @param conn      the database connection
    * @param datatype  the existing data type
    * @param mode      the dialog mode.
    */
    public DataTypeDialog(
        Frame owner,
        ConnectionProfile profile,
        Connection conn,
        SqlDataType datatype,
        int mode)
    {
        super(owner, TITLE, 525, 375, profile, conn, mode);

        // The database comes from the existing type instead of a separate argument.
        _database = datatype._database;

        originalDatatype = datatype;

        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();

        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        initComponents();

        // Runs after initComponents so every control it writes to already exists.
        loadFromDatatype(originalDatatype);

        // Properties mode shows the type read-only.
        if (this.mode == MODE_PROPERTIES)
            disableFields();

        if (this.mode == MODE_ALTER)
        {
            // Alter mode disables everything first, then re-enables only the name field when
            // hasModifyRights allows it, so renaming is the only edit.
            disableFields();

            datatypeNameField.setEnabled(hasModifyRights());
        }
    }

    /**
     * Builds the controls and tab panel before the base initialization runs, and registers the
     * close handler last, once datatypeNameField exists.
     */
    @Override
    public void initComponents()
    {
        buildComponents();
        super.initComponents();

        addWindowCloseHandler(datatypeNameField);
    }

    /**
     * Creates all controls whatever the server, fills the combos from metadata, then puts one of
     * two forms into the first tab panel.
     */
    public void buildComponents()
    {
        datatypeNameField = new JTextField();

        systemTypeCombo = new StrictComboBox();
        systemTypeCombo.addItemListener(new ServerSelectionListener(this));

        allowNullsCheck = new JCheckBox();
        defaultCombo = new StrictComboBox();
        ruleCombo = new StrictComboBox();

        inputField = new JTextField();
        outputField = new JTextField();
        elementField = new JTextField();
        alignmentField = new JTextField();
        internalLengthField = new JTextField();
        externalLengthField = new JTextField();
        delimiterField = new JTextField();
        storageField = new JTextField();

        lengthField = new JTextField();
        precisionField = new JTextField();
        scaleField = new JTextField();

        // Lists the server's data types for its product version and preselects the type name
        // PrivilegeFlags gives for varchar.
        systemTypeCombo.addItemList(DbMetadata.getDataTypes(
            this.schemaObject, this.schemaObject.getProductVersion(), false));
        systemTypeCombo.setSelectedItem(PrivilegeFlags.getVarcharTypeName(this.schemaObject));
        // Default and rule lists are filled only for SQL Server and Sybase ASE, each starting with
        // NONE; the default combo takes DbMetadata.getViewEntries and the rule combo
        // getColumnEntries for this database.
        if (schemaObject.isSqlServer() || schemaObject.isSybaseAse())
        {
            defaultCombo.addItem(NONE);
            ruleCombo.addItem(NONE);

            defaultCombo.addItemList(DbMetadata.getViewEntries(
                    schemaObject, _conn, _database, null, true));
            ruleCombo.addItemList(DbMetadata.getColumnEntries(
                    schemaObject, _conn, _database, null, true));
        }

        if (schemaObject.isPostgres())
        {
            // PostgreSQL form of twelve rows; rows 3, 6 and 9 pair an empty label with an empty
            // label, splitting the fields into groups, and the system type, length, precision,
            // scale, nulls, default and rule controls are left out.
            JLabel[] labels = new JLabel[12];
            JComponent[] components = new JComponent[12];

            labels[0] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGDataTypeName", "Datatype Name:"));
            labels[1] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGInput", "Input:"));
            labels[2] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGOutput", "Output:"));
            labels[3] = new JLabel("");
            labels[4] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGElement", "Element:"));
            labels[5] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGAlignment", "Alignment:"));
            labels[6] = new JLabel("");
            labels[7] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGInternalLength", "Internal Length:"));
            labels[8] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGExternalLength", "External Length:"));
            labels[9] = new JLabel("");
            labels[10] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGDelimiter", "Delimiter:"));
            labels[11] = new JLabel(
                Messages.get("DataTypeDialog.Label-PGStorage", "Storage:"));

            components[0] = datatypeNameField;
            components[1] = inputField;
            components[2] = outputField;
            components[3] = new JLabel("");
            components[4] = elementField;
            components[5] = alignmentField;
            components[6] = new JLabel("");
            components[7] = internalLengthField;
            components[8] = externalLengthField;
            components[9] = new JLabel("");
            components[10] = delimiterField;
            components[11] = storageField;

            FormPanel form = new FormPanel(labels, components, null, null);

            tabPanels[0].setLayout(new BorderLayout());
            tabPanels[0].add(form);
        }
        else
        {
            // Row count for the other servers: five fixed rows (name, system type, length,
            // precision, scale), one more for Allow Nulls unless the server is Oracle, DB2 LUW or
            // Informix, and two more for Default and Rule on SQL Server or Sybase ASE. SQL Server
            // gives 5 + 1 + 2 = 8 rows, Oracle 5. The same tests repeat below so indexes 5 to 7
            // match the array length.
            int count = 5;
            if(!schemaObject.isOracle() && !schemaObject.isDb2Luw() && !schemaObject.isInformix())
            	count++;
            if (schemaObject.isSqlServer() || schemaObject.isSybaseAse())
            	count = count + 2;
            JLabel[] labels = new JLabel[count];
            JComponent[] components = new JComponent[count];

            labels[0] =  new JLabel(Messages.get(
                "DataTypeDialog.Label-DataTypeName", "Datatype Name:"));
            labels[1] =  new JLabel(Messages.get(
                    "DataTypeDialog.Label-SystemDataType", "System Datatype:"));
            labels[2] =  new JLabel(Messages.get(
                "DataTypeDialog.Label-Length", "Length:"));
            labels[3] =  new JLabel(Messages.get(
                "DataTypeDialog.Label-Precision", "Precision:"));
            labels[4] =  new JLabel(Messages.get(
                "DataTypeDialog.Label-Scale", "Scale:"));
            // Must use the same condition as the count above, or index 5 falls outside or stays
            // empty.
            if(!schemaObject.isOracle() && !schemaObject.isDb2Luw() && !schemaObject.isInformix())
            	labels[5] =  new JLabel(Messages.get(
                    "DataTypeDialog.Label-AllowNulls", "Allow Nulls:"));
            if (schemaObject.isSqlServer() || schemaObject.isSybaseAse())
            {
            	labels[6] =  new JLabel(Messages.get(
                    "DataTypeDialog.Label-Default", "Default:"));
            	labels[7] =  new JLabel(Messages.get(
                    "DataTypeDialog.Label-Rule", "Rule:"));
            }

            components[0] = datatypeNameField;
            components[1] = systemTypeCombo;
            components[2] = lengthField;
            components[3] = precisionField;
            components[4] = scaleField;
            // Mirrors the label condition so each component lines up with its label.
            if(!schemaObject.isOracle() && !schemaObject.isDb2Luw() && !schemaObject.isInformix())
            	components[5] = allowNullsCheck;
            if (schemaObject.isSqlServer() || schemaObject.isSybaseAse())
            {
            	components[6] = defaultCombo;
            	components[7] = ruleCombo;
            }

            // Unlike the PostgreSQL form, this one passes a 120 by 20 dimension to FormPanel.
            FormPanel form = new FormPanel(labels, components,
                new Dimension(120, 20), null);

            tabPanels[0].setLayout(new BorderLayout());
            tabPanels[0].add(form);
        }
    }

    /**
    * This disables all controls.
    */
    private void disableFields()
    {
        // Disables every control, including those not laid out for this server.
        datatypeNameField.setEnabled(false);
        systemTypeCombo.setEnabled(false);
        allowNullsCheck.setEnabled(false);
        defaultCombo.setEnabled(false);
        ruleCombo.setEnabled(false);

        inputField.setEnabled(false);
        outputField.setEnabled(false);
        elementField.setEnabled(false);
        alignmentField.setEnabled(false);
        internalLengthField.setEnabled(false);
        externalLengthField.setEnabled(false);
        delimiterField.setEnabled(false);
        storageField.setEnabled(false);

        lengthField.setEnabled(false);
        precisionField.setEnabled(false);
        scaleField.setEnabled(false);
    }

    /**
    * This loads the specified data type properties into all controls.
    *
    * @param datatype  the data type to load from.
    */
    private void loadFromDatatype(SqlDataType datatype)
    {
        // With no type the controls keep what buildComponents gave them.
        if ( datatype == null )
        {
            return;
        }

        datatypeNameField.setText(datatype._datatype);

        systemTypeCombo.selectText(datatype.typeName);
        // The Allow Nulls box mirrors readOnly, and saveToDatatype writes it back to the same
        // field.
        allowNullsCheck.setSelected(datatype.readOnly);

        inputField.setText(datatype.baseXmlType);
        outputField.setText(datatype.xmlNamespace);
        elementField.setText(datatype._element);
        alignmentField.setText(datatype.fixedValue);
        // minOccurs and maxOccurs are shown as decimal text; saveToDatatype parses them back.
        internalLengthField.setText(Integer.toString(datatype.minOccurs));
        externalLengthField.setText(Integer.toString(datatype.maxOccurs));
        delimiterField.setText(datatype.namespace);
        storageField.setText(datatype.annotation);

        lengthField.setText(datatype.lengthSpec);

        // Rebuilds the default selection as a quoted two-part name from description and xmlSchema
        // with the server's first two quote markers; with markers [ and ], description dbo and
        // xmlSchema d1 it selects [dbo].[d1].
        if (datatype.xmlSchema != null)
        {
            String[] markers = SqlStatementUtil.quoteMarkers(schemaObject);
            String qMarker0 = markers[0];
            String qMarker1 = markers[1];
            String qMarker2 = markers[2];
            String qMarker3 = markers[3];

            defaultCombo.selectText(
                    qMarker0  + datatype.description + qMarker1 + "."
                    + qMarker0 + datatype.xmlSchema + qMarker1);
        }

        // Same two-part form for the rule, from category and documentation.
        if (datatype.documentation != null)
        {
            String[] markers = SqlStatementUtil.quoteMarkers(schemaObject);
            String qMarker0 = markers[0];
            String qMarker1 = markers[1];
            String qMarker2 = markers[2];
            String qMarker3 = markers[3];

            ruleCombo.selectText(
                    qMarker0  + datatype.category + qMarker1 + "."
                    + qMarker0 + datatype.documentation + qMarker1);
        }
    }

    /**
     * This saves all user-specified data type properties from the controls.
     *
     * @param datatype  the data type to save to.
     */
    private void saveToDatatype(SqlDataType datatype)
    {
        // A null target leaves nothing to fill.
        if ( datatype == null )
            return;

        // Every saved type is flagged required.
        datatype.required = true;

        datatype._datatype = datatypeNameField.getText();

        datatype.readOnly = allowNullsCheck.isSelected();

        datatype.baseXmlType = inputField.getText();
        datatype.xmlNamespace = outputField.getText();
        datatype._element = elementField.getText();
        datatype.fixedValue = alignmentField.getText();
        // Text that does not parse, such as the empty fields of the non-PostgreSQL form, is
        // ignored and leaves minOccurs and maxOccurs as they were.
        try {datatype.minOccurs = Integer.parseInt(internalLengthField.getText());} catch (Exception e){}
        try {datatype.maxOccurs = Integer.parseInt(externalLengthField.getText());} catch (Exception e){}
        datatype.namespace = delimiterField.getText();
        datatype.annotation = storageField.getText();

        // Combo selections are stored as they are, so NONE itself can end up in xmlSchema or
        // documentation.
        String sysType = (String)systemTypeCombo.getSelectedItem();
        String defaultStr = (String)defaultCombo.getSelectedItem();
        String ruleStr = (String)ruleCombo.getSelectedItem();

        datatype.typeName = sysType;
        datatype.xmlSchema = defaultStr;
        datatype.documentation = ruleStr;

        // The length field takes precedence over the precision field.

        if (lengthField.getText().length() > 0)
        {
            datatype.lengthSpec = lengthField.getText();
        }
        else
        {
            datatype.lengthSpec = precisionField.getText();
        }
        datatype.precisionSpec = scaleField.getText();

        // Informix alone gets mode 1 on the saved type.
        if ( schemaObject.isInformix() )
        {
            datatype._mode = 1;
        }
    }

    /**
    * Returns the database of this data type.
    *
    * @return the database name
    */
    @Override
    public String getExtraSql()
    {
        // Hands the database name to the caller through the extra-SQL hook.
        return _database;
    }

    /**
    * Validates the input and returns the script for the current mode.
    *
    * @return the script information
    */
    @Override
    public ScriptInfo getChangeScript()
    {
        // A fresh type on every call means earlier attempts leave no values behind, and
        // originalDatatype is never written.
        editedDatatype = new SqlDataType( "", "", "", "", "", "" );
        saveToDatatype( editedDatatype );

        ScriptInfo rc = new ScriptInfo();

        // VALIDATIONS

        if ( editedDatatype._datatype.length() == 0 )
        {
            // Result codes: 2 for a validation failure, 0 for no changes, 1 for a generated
            // script. On failure objectName carries the message, ownerName a commented script
            // line, and component the field at fault.
            rc.sequence = 2;
            rc.objectName = Messages.get(
                "DataTypeDialog.Msg-DataTypeRequired",
                "You must specify a data type name.");
            rc.ownerName = Messages.get(
                "DataTypeDialog.Msg-RequiredDataType",
                "/* Required: Data type name */");
            rc.index = 0;
            rc.component = datatypeNameField;

            return rc;
        }
        else if ( InputValidator.containsAngleBrackets(editedDatatype._datatype) )
        {
            // Catches the angle-bracket placeholder set when creating.
            rc.sequence = 2;
            rc.objectName = Messages.get(
                "DataTypeDialog.Msg-DataTypeInvalidChars",
                "Data type name has invalid characters.");
            rc.ownerName = Messages.get(
                "DataTypeDialog.Msg-InvalidCharsDataType",
                "/* Invalid: Data type name has invalid characters */");
            rc.index = 0;
            rc.component = datatypeNameField;

            return rc;
        }

        String ddlText, renameText;

        // Starts true so only alter mode, after comparing names, can reach the rename branch.
        boolean isEqual = true;
        if ( mode == MODE_ALTER )
        {
            // Trimmed names are compared, so "MyType " against "MyType" counts as no change and
            // returns sequence 0.
            isEqual = editedDatatype.getName().trim().equals (originalDatatype.getName().trim());
            if ( isEqual )
            {
                rc.sequence = 0;
                rc.objectName = Messages.get(
                    "DataTypeDialog.Msg-NoChangesMade",
                    "No changes have been made.");
                rc.ownerName = Messages.get(
                    "DataTypeDialog.Msg-MadeNoChanges",
                    "/* No changes have been made */");
                rc.index = 0;
                rc.component = datatypeNameField;

                return rc;
            }
        }

        String password = "";
        String sep = "\n";

        if ( mode == MODE_CREATE )
        {
            // Create statement with entries indented by newline and tab.
            ddlText = TypeDdlGenerator.createStatement(schemaObject, editedDatatype, "\n\t", ownerName, tableName, true );
            //Special processing for default and rule specified to sp_bindefault and sp_bindrule
            if ( ((schemaObject.isSqlServer() || schemaObject.isSybaseAse())))
            {
                // Each real selection appends a GO batch and an sp_bindefault or sp_bindrule call
                // with futureonly; default [dbo].[d1] on type Zip gives EXEC sp_bindefault
                // N'[dbo].[d1]', N'Zip' , futureonly.
                String defSel = (String)defaultCombo.getSelectedItem();
                String ruleSel = (String)ruleCombo.getSelectedItem();
                if ( defSel != null && defSel.length() > 0 && !defSel.equals(NONE))
                {
                    ddlText += "\nGO\n";
                    ddlText += "EXEC sp_bindefault N'" + defSel + "', N'" + editedDatatype._datatype + "' , futureonly";  //$NON-NLS-1$
                }
                if ( ruleSel != null && ruleSel.length() > 0 && !ruleSel.equals(NONE))
                {
                    ddlText += "\nGO\n";
                    ddlText += "EXEC sp_bindrule N'" + ruleSel + "', N'" + editedDatatype._datatype + "' , futureonly";  //$NON-NLS-1$
                }
            }
        }
        else if ( mode == MODE_ALTER )
        {
            ddlText = "";

            if ( !isEqual )
            {
                // A null rename statement leaves the script empty; otherwise the batch separator
                // follows it on its own line.
                renameText = TypeDdlGenerator.renameStatement(
                        schemaObject, originalDatatype, editedDatatype, ownerName, tableName, true );
                if ( renameText != null )
                {
                    ddlText += renameText;
                    ddlText += sep + batchSeparator + sep;
                }
            }
            ddlText += "";
        }
        else
        {
            // Modes other than create and alter, such as properties, give an empty script.
            ddlText = "";
        }

        // Success reuses ownerName to carry the script text.
        rc.sequence = 1;
        rc.ownerName = ddlText;

        return rc;
    }

    // Tabs Info

    /**
    * Returns the number of tabs in the tabbed custom dialog.
    *
    * @return the number of tabs in the tabbed custom dialog.
    */
    @Override
    public int getTabCount()
    {
        return titles.length;
    }

    /**
    * Returns the title for a specific tab.
    *
    * @param idx  the tab index.
    *
    * @return the title for the specified tab
    */
    @Override
    public String getTabTitle(int idx)
    {
        // Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException, as in
        // getTabPanel and getTabIcon.
        return titles[idx];
    }

    /**
    * Returns the main panel for the specific tab at the specified tab index.
    *
    * @param idx  the tab index.
    *
    * @return the main panel for the specific tab at the specified tab index.
    */
    @Override
    public JPanel getTabPanel(int idx)
    {
        return tabPanels[idx];
    }

    /**
    * Returns the icon for the specific tab at the specified tab index.
    *
    * @param idx  the tab index.
    *
    * @return the icon for the specific tab at the specified tab index.
    */
    @Override
    public Icon getTabIcon(int idx)
    {
        return tabIcons[idx];
    }

    /**
     * Indicates if the dialog contents are modifiable.
     *
     * @return true if this dialog is modifiable, otherwise false.
     */
    public boolean isModifiable()
    {
        // Depends only on the server kind and version, not on the mode.
        return hasModifyRights();
    }

    /**
     * Checks if data types may be modified on this server.
     *
     * @return whether data types may be modified.
     */
    private boolean hasModifyRights()
    {
        boolean hasModify = false;
        // True for SQL Server, or for Sybase Anywhere and IQ servers at or above the
        // ConnectionProfile version constants given; false for every other server.
        if (schemaObject.isSqlServer() ||
            schemaObject.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,  ConnectionProfile.VERSION_9_0_D) ||
            schemaObject.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,  ConnectionProfile.VERSION_12_6) )
        {
    	    hasModify = true;
        }
        return hasModify;
    }
}
