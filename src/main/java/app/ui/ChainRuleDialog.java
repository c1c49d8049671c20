/*
 * Edits a chain rule held in a QualifiedName, whose name, _description, database and schema fields
 * carry the rule's name, description, condition and action, while marked flags a system-assigned
 * name. The constructor builds the form and then copies the rule into it. OK validates the fields,
 * copies them back (creating a QualifiedName if none was passed), sets confirmed and hides the
 * dialog; cancel only hides it. Callers read isConfirmed and getRule once the dialog is hidden.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ChainRuleDialog extends BaseDialog2
{
    private JTextField        nameField               = new JTextField();
    /**
     * Only added to the form in mode 1, so in other modes it is never shown and is selected only
     * when the loaded rule has a system-assigned name.
     */
    private JCheckBox         useSystemNameCheckBox   = new JCheckBox(Messages.get("OraChainRuleDialog.chkUseSysName"             , "Use System-Defined Name"));
    private JTextArea         descriptionArea         = new JTextArea();
    private JTextArea         conditionArea           = new JTextArea();
    private JTextField        actionArea              = new JTextField();
    /**
     * May be null; onOk then creates a new QualifiedName, so after a confirmed OK getRule never
     * returns null.
     */
    private QualifiedName     rule                    = null;
    private JButton            okButton                = new AutoSizeButton(ButtonStrings.OK);
    private JButton            cancelButton            = new AutoSizeButton(ButtonStrings.CANCEL);
    private int               mode                    = 0;
    /**
     * Set only by an OK that passes validation; cancelling or closing leaves it false.
     */
    private boolean           confirmed               = false;

    /**
     * Mode 1 creates a new chain rule, any other mode edits an existing one.
     */
    public ChainRuleDialog(JDialog owner, QualifiedName rule, int mode)
    {
        super(owner, (mode == 1 ?
                              Messages.get("OraChainRuleDialog.titleCreateChainRule"           , "Create Chain Rule") :
                              Messages.get("OraChainRuleDialog.titleEditChainRule"           , "Edit Chain Rule")), 440, 400);
        this.rule = rule;
        this.mode = mode;

        // The components must exist before loadRule writes into them and may tick the checkbox.
        initComponents();
        loadRule();
    }

    private void initComponents()
    {
        setLayout(new BorderLayout());

        FormBuilder builder = new FormBuilder(Messages.get("OraChainRuleDialog.panelChainRule"                    , "Chain Rule"));

        String nameLabel = Messages.get("OraChainRuleDialog.lblName"                        , "&Name:");

        // Only creation offers the system-name checkbox, so in edit mode saveRule always takes the
        // typed-name branch unless the loaded rule was marked.
        if(mode == 1)
        {
            builder.add(nameLabel                                               , nameField                 , useSystemNameCheckBox);
        }
        else
        {
            builder.add(nameLabel                                               , nameField);

            // name is read only when editing an existing rule
            nameField.setEditable(false);
        }

        builder.add(Messages.get("OraChainRuleDialog.lblDescription"                 , "&Description:"), descriptionArea);

        builder.add(Messages.get("OraChainRuleDialog.lblCondition"                   , "&Condition:")  , conditionArea);

        builder.add(Messages.get("OraChainRuleDialog.lblAction"                      , "&Action:")     , actionArea);

        builder.getPanel().setBorder(new EmptyBorder(10, 10, 10, 10));
        getContentPane().add(builder.getPanel(), BorderLayout.CENTER);

        getContentPane().add(new ButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);

        okButton.addActionListener(new ChainRuleDialogOkButtonListener(this));
        cancelButton.addActionListener(new ChainRuleCancelListener(this));

        // The listener is attached in every mode, although the checkbox is only placed on the form
        // in mode 1.
        useSystemNameCheckBox.addActionListener(new UseSystemNameListener(this));
    }

    /**
     * Locks the name field while the system-name box is ticked and unlocks it otherwise; loadRule
     * calls it only right after ticking the box, so from there it only ever locks the field.
     */
    final void updateNameEditable()
    {
        if(useSystemNameCheckBox.isSelected())
        {
            nameField.setEditable(false);
        }
        else
        {
            nameField.setEditable(true);
        }
    }

    final void onOk()
    {
        // On failure validateInput has already shown its error, and the dialog stays open with
        // confirmed unchanged.
        if(validateInput())
        {
            confirmed = true;

            if(rule == null)
                rule = new QualifiedName();

            saveRule(rule);
            setVisible(false);
        }
    }

    /**
     * Checks name, condition and action in that order and stops at the first empty one with a
     * single error box; every error uses the same title string in both modes. Only length is
     * tested, so text made only of spaces counts as filled.
     */
    private boolean validateInput()
    {
        String name      = nameField.getText();
        String condition = conditionArea.getText();
        String action    = actionArea.getText();
        String title     = Messages.get("OraChainRuleDialog.actionCreateChainRule"         , "Create Chain Rule");

        if(!useSystemNameCheckBox.isSelected())
        {
            // Skipped while a system name is chosen, because saveRule then ignores the name field.
            if(name == null || name.length() <= 0)
            {
                DialogUtils.showMessageWithTitle(this, Messages.get("OraChainRuleDialog.msgSpecifyRuleName"        , "Please specify a rule name"), title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if(condition == null || condition.length() <= 0)
        {
            DialogUtils.showMessageWithTitle(this, Messages.get("OraChainRuleDialog.msgSpecifyRuleCondition"     , "Please specify a rule condition"), title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if(action == null || action.length() <= 0)
        {
            DialogUtils.showMessageWithTitle(this, Messages.get("OraChainRuleDialog.msgSpecifyRuleAction"        , "Please specify a rule action"), title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    final void onCancel()
    {
        setVisible(false);
    }

    public boolean isConfirmed()
    {
        return confirmed;
    }

    /**
     * With no rule the form stays blank. A marked rule shows a localized placeholder in place of
     * its name and ticks the box, which also locks the name field.
     */
    private void loadRule()
    {
        if(rule != null)
        {
            if(rule.marked)
            {
                nameField.setText(Messages.get("OraChainRuleDialog.lblSysAssigned"              , "System Assigned"));
                useSystemNameCheckBox.setSelected(true);
                updateNameEditable();
            }
            else
            {
                nameField.setText(rule.name);
            }

            descriptionArea.setText(rule._description);
            conditionArea.setText(rule.database);
            actionArea.setText(rule.schema);
        }
    }


    /**
     * A system name is stored as an empty name with marked set, so the placeholder text that
     * loadRule shows is never written into the rule.
     */
    private void saveRule(QualifiedName rule)
    {
        // onOk always passes a non-null rule, so this guard only matters for other callers.
        if(rule == null)
            return;

        if(useSystemNameCheckBox.isSelected())
        {
            rule.name   = "";
            rule.marked = true;
        }
        else
        {
            rule.name   = nameField.getText();
            rule.marked = false;
        }

        rule._description = descriptionArea.getText();
        rule.database   = conditionArea.getText();
        rule.schema     = actionArea.getText();
    }

    public QualifiedName getRule()
    {
        return rule;
    }
}
