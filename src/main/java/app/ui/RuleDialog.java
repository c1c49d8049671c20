/*
 * Edits a rule through a single General tab that holds a DatabaseSchemaPanel for location and name
 * and a text area for the condition. getChangeScript turns the inputs into a ScriptInfo. It
 * returns sequence 2 with a message and a target component for missing input, 0 when an alter
 * changed nothing, and 1 with the SQL in ownerName otherwise. conditionOf strips a stored CREATE
 * RULE body down to its condition, so stored and edited conditions compare as plain text.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog for creating (mode 1), altering (mode 2) and viewing (mode 3) a rule: its database,
 * schema, name and condition, the text after AS in "CREATE RULE name AS @value > 0". Altering a
 * rule drops and recreates it, after a rename where the server has one.
 */
public final class RuleDialog extends CommonSchemaDialog
{
    private static final String NEW = Messages.get("RuleDialog.NEW_RULE_NAME", "<NEW_RULE_NAME>");
    public static final String TITLE = Messages.get("RuleDialog.DialogTitle", "Rule");
    private static final Pattern AS_CONDITION = Pattern.compile("(?is)^\\s*create\\s+rule\\s+.*?\\s+as\\s+(.*)$");

    private final JPanel generalPanel = new JPanel(new BorderLayout());
    private final DatabaseSchemaPanel locationPanel;
    private final JTextArea conditionArea = new JTextArea(6, 40);
    /**
     * Null for a new rule; getChangeScript then leaves the table name null.
     */
    private RuleObject original;

    /** New rule in the given database. */
    public RuleDialog(Frame owner, ConnectionProfile profile, Connection connection, String database, int mode)
    {
        super(owner, TITLE, 525, 330, profile, connection, mode);
        // The name starts as the NEW placeholder, whose default text has angle brackets, so
        // getChangeScript rejects it until it is replaced.
        locationPanel = new DatabaseSchemaPanel(schemaObject, _conn, database, true);
        locationPanel.setName(NEW);
        initComponents();
    }

    /** Existing rule; mode 3 shows it read-only. */
    public RuleDialog(Frame owner, ConnectionProfile profile, Connection connection, RuleObject rule, int mode)
    {
        super(owner, TITLE, 525, 330, profile, connection, mode);
        original = rule;
        locationPanel = new DatabaseSchemaPanel(schemaObject, _conn, rule._database, rule._schema, rule.name, false);
        initComponents();
        // The area shows only the part after AS, the same form that getChangeScript compares
        // against in alter mode.
        conditionArea.setText(conditionOf(rule.bodyText));
        conditionArea.setCaretPosition(0);
        if (this.mode == MODE_PROPERTIES)
        {
            locationPanel.setEnabled(false);
            conditionArea.setEditable(false);
        }
    }

    /** The condition of a rule body, or the whole body when it is not a CREATE RULE statement. */
    static String conditionOf(String body)
    {
        if (body == null)
            return "";
        Matcher m = AS_CONDITION.matcher(body);
        // A body that is not a CREATE RULE statement comes back whole and trimmed, so it still
        // shows and compares.
        return m.matches() ? m.group(1).trim() : body.trim();
    }

    @Override
    public void initComponents()
    {
        locationPanel.setOtherComponent(conditionArea);
        generalPanel.add(locationPanel, BorderLayout.NORTH);
        JPanel condition = new JPanel(new BorderLayout(0, 4));
        condition.add(new JLabel(Messages.get("RuleDialog.Label-Condition", "Condition:")), BorderLayout.NORTH);
        condition.add(new JScrollPane(conditionArea), BorderLayout.CENTER);
        generalPanel.add(condition, BorderLayout.CENTER);
        super.initComponents();
        // In alter mode the name can change only where schemaObject reports Sybase ASE; elsewhere
        // an alter can change only the condition.
        if (mode == MODE_ALTER)
            locationPanel.setNameEditable(schemaObject.isSybaseAse());
        addWindowCloseHandler(mode == MODE_ALTER ? conditionArea : locationPanel.nameField);
    }

    /** True when OK saved the rule. */
    public boolean isConfirmed()
    {
        return hasBeenSaved();
    }

    @Override
    public String getExtraSql()
    {
        return locationPanel.getDatabase();
    }

    @Override
    public ScriptInfo getChangeScript()
    {
        String name = locationPanel.getName();
        String condition = conditionArea.getText().trim();
        ScriptInfo result = new ScriptInfo();
        result.index = 0;
        // Names with angle brackets, such as the placeholder, fail the same way as an empty name.
        if (name == null || name.length() == 0 || InputValidator.containsAngleBrackets(name))
        {
            result.sequence = 2;
            result.objectName = Messages.get("RuleDialog.Msg-RuleNameRequired", "You must specify a valid rule name.");
            result.ownerName = Messages.get("RuleDialog.Msg-RequiredRuleName", "/* Required: Rule name */");
            result.component = locationPanel.nameField;
            return result;
        }
        if (condition.length() == 0)
        {
            result.sequence = 2;
            result.objectName = Messages.get("RuleDialog.Msg-ConditionRequired", "You must specify a rule condition.");
            result.ownerName = Messages.get("RuleDialog.Msg-RequiredCondition", "/* Required: Rule condition */");
            result.component = conditionArea;
            return result;
        }
        // edited keeps the original's table name when there is one. Its bodyText is rebuilt as
        // CREATE RULE, the qualified name from toSql, AS, and the trimmed condition.
        RuleObject edited = new RuleObject(locationPanel.getDatabase(), locationPanel.getSchema(), name,
            original == null ? null : original.tableName, null);
        edited.bodyText = "CREATE RULE " + edited.toSql(schemaObject, true, ownerName, tableName) + " AS " + condition;

        if (mode == MODE_ALTER)
        {
            // Names compare after trimming both, while the condition compares exactly against the
            // stored body's condition.
            boolean sameName = name.trim().equals(original.getName().trim());
            boolean sameCondition = condition.equals(conditionOf(original.bodyText));
            if (sameName && sameCondition)
            {
                result.sequence = 0;
                result.objectName = Messages.get("RuleDialog.Msg-NoChangesMade", "No changes have been made.");
                result.ownerName = Messages.get("RuleDialog.Msg-MadeNoChanges", "/* No changes have been made */");
                result.component = conditionArea;
                return result;
            }
            // The script is built in steps: an optional rename followed by the batch separator,
            // then, if the condition changed, a drop and the new CREATE. When a rename script
            // exists and the name changed, the rule already carries its new name, so edited is
            // dropped; otherwise the original is.
            StringBuilder script = new StringBuilder();
            String rename = RuleSqlScripts.renameRuleScript(schemaObject, original, edited, ownerName, tableName, true);
            if (rename != null)
                script.append(rename).append("\n").append(batchSeparator).append("\n");
            if (!sameCondition)
                script.append(RuleSqlScripts.dropRuleScript(schemaObject, sameName || rename == null ? original : edited,
                    "\n\t", ownerName, tableName, true, false))
                    .append("\n").append(batchSeparator).append("\n").append(edited.bodyText);
            result.ownerName = script.toString();
        }
        else
            result.ownerName = mode == MODE_CREATE ? edited.bodyText : "";
        // Every path reaching this line reports sequence 1, whether or not the script is empty.
        result.sequence = 1;
        return result;
    }

    @Override
    public int getTabCount()
    {
        // There is only one tab, so the tab methods below ignore the index.
        return 1;
    }

    @Override
    public String getTabTitle(int index)
    {
        return Messages.get("RuleDialog.TabTitle-General", "General");
    }

    @Override
    public JPanel getTabPanel(int index)
    {
        return generalPanel;
    }

    @Override
    public Icon getTabIcon(int index)
    {
        return EditorResources.getIcon("TAB_GENERAL");
    }
}
