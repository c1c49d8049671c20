/*
 * Edits one database default through a single General tab: a DatabaseSchemaPanel holds its
 * database, schema and name, and a text field holds its value. The constructor given an existing
 * DatabaseObject2 loads it into the fields, while the other starts from a placeholder name.
 * getChangeScript copies the fields into a new DatabaseObject2 and validates it. It then asks
 * DefaultScriptGenerator2 for a create script, or in alter mode for rename and drop-and-create
 * scripts, chosen by comparing the new object with the original.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for creating, editing and viewing default values for a database.
 *
 */
public final class DefaultValueDialog extends CommonSchemaDialog   {

    /**
     * Placeholder put in the name field by the constructor that starts without an existing
     * default.
     */
    private static final String NEW = Messages.get("DefaultDialog.NEW_DEFAULT_NAME", "<NEW_DEFAULT_NAME>");

    /**
     * Its length sizes tabPanels and tabIcons and is the tab count, so tab indices run from 0 to
     * titles.length - 1.
     */
    private static final String[] titles =
        {
            Messages.get("DefaultDialog.TabTitle-General", "General")
        };

    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;

    private DatabaseSchemaPanel locationPanel;
    private JTextField valueField;

    /**
     * Set only by the constructor that takes an existing default; it stays null when the other
     * constructor is used.
     */
    private DatabaseObject2 original = null;
    private DatabaseObject2 edited = null;

    public static final String TITLE = Messages.get("DefaultDialog.DialogTitle", "Default");

    public DefaultValueDialog(Frame owner, ConnectionProfile profile, Connection connection, String objectTitle, int mode)  {
        super(owner, TITLE, 525, 280, profile, connection, mode);

        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();

        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // tabPanels and locationPanel must exist before initComponents, because createFields,
        // which it calls first, adds locationPanel into tabPanels[0].
        locationPanel = new DatabaseSchemaPanel(schemaObject, _conn, objectTitle, true);
        locationPanel.setName(NEW);
        initComponents();
    }

    public DefaultValueDialog(Frame owner, ConnectionProfile profile, Connection connection, String objectTitle, DatabaseObject2 value, int mode)  {
        super(owner, TITLE, 525, 280, profile, connection, mode);

        this.original = value;

        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();

        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // value must be non-null here, since its database, schema and name are read directly to
        // build the location panel.
        locationPanel = new DatabaseSchemaPanel(schemaObject, _conn, this.original._database, this.original._schema, this.original.name, false);
        initComponents();
        // Loading waits until initComponents has run, because valueField is only created inside
        // createFields.
        loadFrom(this.original);

        // In properties mode the loaded values stay visible, but the location panel and the value
        // field are both disabled.
        if (this.mode == MODE_PROPERTIES)   {
            disableFields();
        }
    }

    @Override
    public void initComponents()  {
        createFields();
        super.initComponents();

        // In alter mode, when schemaObject.isSybaseAse() is true, the fields are disabled, the
        // name is not editable and the close handler goes to the name field. Otherwise the name
        // stays editable and the handler goes to the value field.
        if (this.mode == MODE_ALTER)   {
            if (schemaObject.isSybaseAse())   {
                disableFields();
            }

            locationPanel.setNameEditable(!isReadOnly());

            addWindowCloseHandler(isReadOnly() ? locationPanel.nameField : valueField);
        }
        else   {
            addWindowCloseHandler(locationPanel.nameField);
        }
    }

    public void createFields()  {
        // The Value label takes the preferred size of a "Database:" label, so both labels get the
        // same width.
        Dimension labelSize = new JLabel(Messages.get("DefaultDialog.Label-Database", "Database:")).getPreferredSize();
        JLabel valueLabel = new JLabel(Messages.get("DefaultDialog.Label-Value", "Value:"));
        valueLabel.setPreferredSize(labelSize);

        valueField = new JTextField();

        FormPanel valueFormPanel = new FormPanel(new JLabel[] {valueLabel}, new JComponent[] {valueField}, null, null);
        locationPanel.setOtherComponent(valueField);

        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(locationPanel, BorderLayout.NORTH);
        tabPanels[0].add(valueFormPanel, BorderLayout.CENTER);
    }

    private void disableFields()  {
        locationPanel.setEnabled(false);
        valueField.setEnabled(false);
    }

    private void loadFrom(DatabaseObject2 value)  {
        if (value == null)
            return;

        locationPanel.selectDatabase(value._database);
        locationPanel.selectSchema(value._schema);
        locationPanel.setName(value.name);
        valueField.setText(value.label);
    }

    private void saveTo(DatabaseObject2 value)  {
        if (value == null)
            return;

        value._database = locationPanel.getDatabase();
        value._schema = locationPanel.getSchema();
        value.name = locationPanel.getName();
        value.label = valueField.getText();
    }

    @Override
    public String getExtraSql()  {
        return locationPanel.getDatabase();
    }

    @Override
    public ScriptInfo getChangeScript()  {
        edited = new DatabaseObject2(null, null, null, null);
        saveTo(edited);

        ScriptInfo result = new ScriptInfo();
        // Checks run in order and the first failure wins: empty name, then a name with angle
        // brackets, then an empty value. Each failure returns sequence 2 with the message in
        // objectName, a SQL comment in ownerName and the field to focus. For example, a blank name
        // with a blank value reports only the missing name.
        if (edited.name.length() == 0)   {
            result.sequence = 2;
            result.objectName = Messages.get("DefaultDialog.Msg-DefaultNameRequired", "You must specify a default name.");
            result.ownerName = Messages.get("DefaultDialog.Msg-RequiredDefaultName", "/* Required: Default name */");
            result.index = 0;
            result.component = locationPanel.nameField;
        }   else if (InputValidator.containsAngleBrackets(edited.name))   {
            result.sequence = 2;
            result.objectName = Messages.get("DefaultDialog.Msg-NameInvalidChars", "Default name has invalid characters.");
            result.ownerName = Messages.get("DefaultDialog.Msg-InvalidCharsName", "/* Invalid: Default name has invalid characters */");
            result.index = 0;
            result.component = locationPanel.nameField;
        }   else if (edited.label.length() == 0)   {
            result.sequence = 2;
            result.objectName = Messages.get("DefaultDialog.Msg-DefaultValueRequired", "You must specify a default value.");
            result.ownerName = Messages.get("DefaultDialog.Msg-RequiredDefaultValue", "/* Required: Default value */");
            result.index = 0;
            result.component = valueField;
        }   else   {
            boolean sameName = true;
            boolean sameValue = true;

            // Only alter mode compares with the original: names are compared after trimming and
            // values exactly. So changing "d1" to " d1 " with the same value returns sequence 0
            // with the no-changes message.
            if (this.mode == MODE_ALTER)   {
                sameName = edited.getName().trim().equals(original.getName().trim());
                sameValue = edited.label.equals(original.label);

                if (sameName && sameValue)   {
                    result.sequence = 0;
                    result.objectName = Messages.get("DefaultDialog.Msg-NoChangesMade", "No changes have been made.");
                    result.ownerName = Messages.get("DefaultDialog.Msg-MadeNoChanges", "/* No changes have been made */");
                    result.index = 0;
                    result.component = isReadOnly() ? locationPanel.nameField : valueField;
                    return result;
                }
            }

            String script = "";
            String pad = "\n";

            if (this.mode == MODE_CREATE)   {
                // ownerName and tableName here are the dialog's fields, not the ones of result.
                script = DefaultScriptGenerator2.createDefaultScript(schemaObject, edited, "\n\t", ownerName, tableName, true);
            }
            else if (this.mode == MODE_ALTER)   {
                // A rename script is added only when the generator returns one, followed by
                // batchSeparator on its own line. So changing both name and value yields the
                // rename, the separator, then the drop-and-create script.
                if (sameName == false)   {
                    String value = DefaultScriptGenerator2.renameDefaultScript(schemaObject, original, edited, ownerName, tableName, true);
                    if (value != null)   {
                        script += value;
                        script += pad + batchSeparator + pad;
                    }
                }

                if (sameValue == false)   {
                    script += DefaultScriptGenerator2.dropAndCreateDefaultScript(schemaObject, edited, "\n\t", ownerName, tableName, true, false);
                }
            }
            else   {
                // Modes other than create and alter produce an empty script that is still returned
                // with sequence 1.
                script = "";
            }

            result.sequence = 1;
            result.ownerName = script;
        }

        return result;
    }

    @Override
    public int getTabCount()   {
        return titles.length;
    }

    @Override
    public String getTabTitle(int index)   {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index)   {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index)   {
        return tabIcons[index];
    }

    /**
     * True only when schemaObject.isSybaseAse() is true.
     */
    private boolean isReadOnly()  {
        boolean result = false;

        if (this.schemaObject.isSybaseAse())   {
            result = true;
        }
        return result;
    }
}
