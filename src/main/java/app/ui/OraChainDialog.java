/*
 * Edits a chain on one General tab. buildGeneralTab loads owner names through SchemaTableLister,
 * creates empty step and rule table models and attaches listeners that hold this dialog. The row
 * methods open ChainStepDialog or ChainRuleDialog and write confirmed results into the models,
 * always mapping the selected view row to a model row first. getChangeScript reads the fields and
 * both model lists when asked and stops at the first invalid input with an error ScriptInfo.
 * Otherwise it sets chainInfo and gets the script from SchedulerChainScriptBuilder. While the
 * dialog is open, the models are the only store of steps and rules.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog with a single General tab holding the chain name, owner, enabled flag, evaluation
 * interval, description, and step and rule tables. getChangeScript validates the input and builds
 * the chain script from it.
 */
public final class OraChainDialog extends CommonSchemaDialog {
    /**
     * Set once in the static block below; its length sizes tabPanels and tabIcons.
     */
    private static final String[] tabNames;
    private JTextField nameField;
    private JCheckBox enabledCheckBox;
    private StrictComboBox ownerComboBox;
    private JTextArea descriptionArea;
    private JTable stepTable;
    private DataTablePanel stepPanel;
    /**
     * Holds ObjectDescriptor steps from ChainStepDialog in the order they are handed to the script
     * builder; the move methods change that order.
     */
    private ChainStepTableModel stepModel;
    private JButton addStepButton;
    private JButton editStepButton;
    private JButton removeStepButton;
    private JButton moveStepUpButton;
    private JButton moveStepDownButton;
    private JTable ruleTable;
    private DataTablePanel rulePanel;
    /**
     * Holds QualifiedName rules from ChainRuleDialog, which are passed to the script builder in
     * model order.
     */
    private ChainRuleTableModel ruleModel;
    private JButton addRuleButton;
    private JButton editRuleButton;
    private JButton removeRuleButton;
    private JTextField evalIntervalField;
    private JPanel[] tabPanels;
    private Icon[] tabIcons;
    /**
     * Owner passed to the constructor; it is used only to preselect the owner box.
     */
    private String ownerName2;
    private DbObjectRef chainInfo;

    static {
        // Only one tab title, so 0 is the only valid index for getTabTitle, getTabIcon and
        // getTabPanel.
        tabNames = new String[] { Messages.get("OraChainDialog.tabGeneral", "General") };
    }

    /**
     * s is the owner preselected in the owner box. The chainInfo parameter is not stored; the
     * field stays null until getChangeScript succeeds.
     */
    public OraChainDialog(final JDialog dialog, final ConnectionProfile connectionProfile, final Connection connection, final String s, final DbObjectRef chainInfo, final int n) {
        super(dialog, Messages.get("OraChainDialog.titleProgram", "Program"), 750, 650, connectionProfile, connection, n);
        this.nameField = new JTextField();
        this.enabledCheckBox = new JCheckBox(Messages.get("OraChainDialog.chkEnabled", "Enabled"), false);
        this.ownerComboBox = new StrictComboBox();
        this.descriptionArea = new JTextArea();
        // Tables, table panels and models stay null until buildGeneralTab creates them, so the row
        // methods cannot be used before initComponents has run.
        this.stepTable = null;
        this.stepPanel = null;
        this.stepModel = null;
        this.addStepButton = new AutoSizeButton(Messages.get("OraChainDialog.btnAddStep", "Add"));
        this.editStepButton = new AutoSizeButton(Messages.get("OraChainDialog.btnEditStep", "Edit"));
        this.removeStepButton = new AutoSizeButton(Messages.get("OraChainDialog.btnRemoveStep", "Remove"));
        this.moveStepUpButton = new AutoSizeButton(Messages.get("OraChainDialog.moveUpStep", "Move Up"));
        this.moveStepDownButton = new AutoSizeButton(Messages.get("OraChainDialog.moveDownStep", "Move Down"));
        this.ruleTable = null;
        this.rulePanel = null;
        this.ruleModel = null;
        this.addRuleButton = new AutoSizeButton(Messages.get("OraChainDialog.btnAddRule", "Add"));
        this.editRuleButton = new AutoSizeButton(Messages.get("OraChainDialog.btnEditRule", "Edit"));
        this.removeRuleButton = new AutoSizeButton(Messages.get("OraChainDialog.btnRemoveRule", "Remove"));
        this.evalIntervalField = new JTextField();
        this.tabPanels = null;
        this.tabIcons = null;
        this.chainInfo = null;
        this.ownerName2 = s;
        // Runs last because it uses the fields and buttons created above.
        this.initComponents();
    }

    @Override
    public void initComponents() {
        // The arrays are sized from tabNames and entry 0 is filled before super.initComponents.
        // Until then, getTabPanel(0) and getTabIcon(0) would return null.
        this.tabPanels = new JPanel[OraChainDialog.tabNames.length];
        this.tabIcons = new Icon[OraChainDialog.tabNames.length];
        this.buildGeneralTab();
        super.initComponents();
        this.onInitDone();
        this.addWindowCloseHandler(this.nameField);
    }

    /**
     * Called once from initComponents. It queries the schema list through schemaObject and _conn,
     * so the base class constructor must have set both before this runs.
     */
    public void buildGeneralTab() {
        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        final ArrayList<SchemaGroup> schemas = SchemaTableLister.listSchemas(this.schemaObject, this._conn, "", false);
        // size is read once and the loop copies every entry, so an empty schema list gives an
        // empty owner list.
        final int size = schemas.size();
        final ArrayList<String> ownerNames = new ArrayList<String>();
        for (int i = 0; i < size; ++i) {
            ownerNames.add(schemas.get(i)._name);
        }
        // Editable and not strict, so an owner missing from the schema list can still be typed.
        // The owner given to the constructor is also selected even if it is not in the list.
        this.ownerComboBox.setEditable(true);
        this.ownerComboBox.setStrict(false);
        this.ownerComboBox.addItemList(ownerNames);
        this.ownerComboBox.setSelectedItem(this.ownerName2);
        // Both tables start empty. Steps and rules exist only in these models until a script is
        // built from them.
        this.stepModel = new ChainStepTableModel(new ArrayList<Object>());
        this.stepPanel = DataTablePanel.create(this.stepModel, false, this.stepModel.getColumnModel());
        // The row methods read the selection from this table and map it through stepPanel, so the
        // table must be the one this same panel created.
        this.stepTable = this.stepPanel.getMainTable();
        this.ruleModel = new ChainRuleTableModel(new ArrayList<Object>());
        // The rule table comes from its own panel, so rule selections are mapped through rulePanel
        // and never through stepPanel.
        this.rulePanel = DataTablePanel.create(this.ruleModel, true, this.ruleModel.getColumnModel());
        this.ruleTable = this.rulePanel.getMainTable();
        // Top row: a two-column grid with the name, owner and interval form on the left and the
        // description on the right.
        final JPanel panel = new JPanel(new GridLayout(1, 2, 10, 10));
        panel.setBorder(new EtchedTitledBorder(Messages.get("OraChainDialog.panelGeneral", "General")));
        final FormBuilder generalForm = new FormBuilder();
        // Each add call makes one form row; the name row places the enabled checkbox after the
        // name field.
        generalForm.add(Messages.get("OraChainDialog.lblName", "&Name:"), this.nameField, this.enabledCheckBox);
        generalForm.add(Messages.get("OraChainDialog.lblOwner", "O&wner:"), this.ownerComboBox, this.enabledCheckBox);
        // The label gives minutes; the text is parsed in getChangeScript and passed on as a whole
        // number.
        generalForm.add(Messages.get("OraChainDialog.lblEvalInterval", "Evaluation &Interval (min)"), this.evalIntervalField);
        panel.add(generalForm.getPanel());
        final FormBuilder descriptionForm = new FormBuilder();
        descriptionForm.add(Messages.get("OraChainDialog.lblDescription", "&Description:"));
        descriptionForm.add(this.descriptionArea);
        panel.add(descriptionForm.getPanel());
        final FormBuilder stepsForm = new FormBuilder(Messages.get("OraChainDialog.panelSteps", "Steps"));
        stepsForm.add(this.stepPanel);
        stepsForm.add(this.addStepButton, this.editStepButton, this.removeStepButton, this.moveStepUpButton, this.moveStepDownButton);
        final FormBuilder rulesForm = new FormBuilder(Messages.get("OraChainDialog.panelRules", "Rules"));
        rulesForm.add(this.rulePanel);
        rulesForm.add(this.addRuleButton, this.editRuleButton, this.removeRuleButton);
        // Steps above rules; GridLayout gives both halves the same height.
        final JPanel panel2 = new JPanel(new GridLayout(2, 1, 10, 10));
        panel2.add(stepsForm.getPanel());
        panel2.add(rulesForm.getPanel());
        // BorderLayout gives the general grid its preferred height at the top and leaves the rest
        // of the tab to the step and rule tables.
        this.tabPanels[0].add(panel, "North");
        this.tabPanels[0].add(panel2, "Center");
        // Each listener is given this dialog so it can call back into the package-private row
        // methods; the add-step listener calls addStep on every event.
        this.addStepButton.addActionListener(new OraChainDialogAddStepListener(this));
        this.editStepButton.addActionListener(new ConfirmClickListener(this));
        this.removeStepButton.addActionListener(new RemoveStepListener(this));
        this.moveStepUpButton.addActionListener(new OraChainDialogMoveStepUpListener(this));
        this.moveStepDownButton.addActionListener(new OraChainDialogMoveStepDownListener(this));
        this.addRuleButton.addActionListener(new ActionDispatchListener(this));
        this.editRuleButton.addActionListener(new OraChainDialogEditRuleListener(this));
        this.removeRuleButton.addActionListener(new OraChainDialogRemoveRuleListener(this));
    }

    /**
     * Opens ChainStepDialog with a null step and the value 1; editStep passes the selected step
     * and 2 instead.
     */
    final void addStep() {
        // The model changes only when the step dialog reports a save. Cancelling leaves the list
        // as it was.
        final ChainStepDialog chainStepDialog = new ChainStepDialog(this, this.schemaObject, this._conn, null, 1);
        chainStepDialog.setVisible(true);
        if (chainStepDialog.hasBeenSaved()) {
            final ObjectDescriptor step = chainStepDialog.getStep();
            this.stepModel.addStep(step);
        }
    }

    final void editStep() {
        final int selectedRow = this.stepTable.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, and then nothing happens. The same
        // guard is used by every row action below.
        if (selectedRow >= 0) {
            // The selected index is a view index. It is mapped through the panel before indexing
            // the model, so the edited row is the one the user picked.
            final int actualRowAt = this.stepPanel.getActualRowAt(selectedRow);
            // The row is read as ObjectDescriptor, so stepModel must hold only what
            // ChainStepDialog.getStep returns; any other type throws ClassCastException.
            final ObjectDescriptor step = (ObjectDescriptor) this.stepModel.getItem(actualRowAt);
            final ChainStepDialog chainStepDialog = new ChainStepDialog(this, this.schemaObject, this._conn, step, 2);
            chainStepDialog.setVisible(true);
            if (chainStepDialog.hasBeenSaved()) {
                final ObjectDescriptor step2 = chainStepDialog.getStep();
                // The edited step replaces the row at the same model index, keeping its position
                // in the step order.
                this.stepModel.setStep(actualRowAt, step2);
            }
        }
    }

    final void removeStep() {
        final int selectedRow = this.stepTable.getSelectedRow();
        if (selectedRow >= 0) {
            final int actualRowAt = this.stepPanel.getActualRowAt(selectedRow);
            // The step leaves the model at once, with no confirmation prompt.
            this.stepModel.removeRow(actualRowAt);
        }
    }

    final void moveStepUp() {
        final int selectedRow = this.stepTable.getSelectedRow();
        if (selectedRow >= 0) {
            final int actualRowAt = this.stepPanel.getActualRowAt(selectedRow);
            // A negative result means the row did not move, and the selection is left unchanged.
            final int moveUp = this.stepModel.moveUp(actualRowAt);
            if (moveUp >= 0) {
                // Selects the step at its new index, so repeated clicks keep moving the same step.
                this.stepTable.setRowSelectionInterval(moveUp, moveUp);
            }
        }
    }

    final void moveStepDown() {
        final int selectedRow = this.stepTable.getSelectedRow();
        if (selectedRow >= 0) {
            final int actualRowAt = this.stepPanel.getActualRowAt(selectedRow);
            // A negative result means the row did not move, and the selection is left unchanged.
            final int moveDown = this.stepModel.moveDown(actualRowAt);
            if (moveDown >= 0) {
                // Same selection follow-up as moveStepUp, one place later.
                this.stepTable.setRowSelectionInterval(moveDown, moveDown);
            }
        }
    }

    /**
     * Opens ChainRuleDialog with no rule and the value 1; editRule passes the selected
     * QualifiedName and 2 instead.
     */
    final void addRule() {
        final ChainRuleDialog chainRuleDialog = new ChainRuleDialog(this, null, 1);
        chainRuleDialog.setVisible(true);
        // The rule is added only when the rule dialog was confirmed.
        if (chainRuleDialog.isConfirmed()) {
            final QualifiedName rule = chainRuleDialog.getRule();
            this.ruleModel.addRow(rule);
        }
    }

    /**
     * Uses the same view-to-model mapping as editStep, through rulePanel, with isConfirmed rather
     * than hasBeenSaved deciding the update.
     */
    final void editRule() {
        final int selectedRow = this.ruleTable.getSelectedRow();
        if (selectedRow >= 0) {
            final int actualRowAt = this.rulePanel.getActualRowAt(selectedRow);
            // Cast to QualifiedName on the same basis, since ruleModel receives rows only from
            // ChainRuleDialog.getRule.
            final QualifiedName rule = (QualifiedName) this.ruleModel.getItem(actualRowAt);
            final ChainRuleDialog chainRuleDialog = new ChainRuleDialog(this, rule, 2);
            chainRuleDialog.setVisible(true);
            if (chainRuleDialog.isConfirmed()) {
                final QualifiedName rule2 = chainRuleDialog.getRule();
                // The edited rule replaces the row at the same model index.
                this.ruleModel.setRow(actualRowAt, rule2);
            }
        }
    }

    final void removeRule() {
        final int selectedRow = this.ruleTable.getSelectedRow();
        if (selectedRow >= 0) {
            final int actualRowAt = this.rulePanel.getActualRowAt(selectedRow);
            // Drops the rule from the model at once, with no confirmation prompt.
            this.ruleModel.removeRow(actualRowAt);
        }
    }

    /**
     * Has no effect; initComponents calls it once after the base class initialization.
     */
    private void onInitDone() {
    }

    @Override
    public int getTabCount() {
        return OraChainDialog.tabNames.length;
    }

    @Override
    public Icon getTabIcon(final int n) {
        return this.tabIcons[n];
    }

    @Override
    public JPanel getTabPanel(final int n) {
        return this.tabPanels[n];
    }

    @Override
    public String getTabTitle(final int n) {
        return OraChainDialog.tabNames[n];
    }

    private String getChainName() {
        // Returns the raw text without trimming, so a name of only spaces, such as "  ", passes
        // the empty-name check in getChangeScript and is uppercased unchanged.
        return this.nameField.getText();
    }

    private String getOwnerName() {
        // The owner check in getChangeScript treats a null and an empty string from here the same
        // way.
        return this.ownerComboBox.getSelectedString();
    }

    private boolean isEnabledSelected() {
        // Read only when getChangeScript succeeds, after every check has passed, and handed to the
        // builder as the enabled flag.
        return this.enabledCheckBox.isSelected();
    }

    private String getDescription() {
        // Stored unchanged as chainInfo.comment; unlike the name and owner, it is not uppercased.
        return this.descriptionArea.getText();
    }

    /**
     * The model's list is cast to ArrayList, so getList must return an ArrayList or this throws
     * ClassCastException. Rows are passed to the script builder in model order.
     */
    private ArrayList getStepList() {
        return (ArrayList) this.stepModel.getList();
    }

    private ArrayList getRuleList() {
        // Same ArrayList cast as getStepList; rules reach the builder in model order.
        return (ArrayList) this.ruleModel.getList();
    }

    private String getEvalIntervalText() {
        return this.evalIntervalField.getText();
    }

    /**
     * Null until getChangeScript gets past the name and owner checks. Each such call replaces it
     * with a new object.
     */
    public DbObjectRef getChainInfo() {
        return this.chainInfo;
    }

    /**
     * Validates the name, owner and evaluation interval and builds the chain script.
     * An empty interval is passed on as -1.
     */
    @Override
    public ScriptInfo getChangeScript() {
        // sequence tells the caller the outcome: 1 when the script was built and 2 when a check
        // failed. On success, the script text itself is carried in ownerName.
        final ScriptInfo migration = new ScriptInfo();
        final String chainName = this.getChainName();
        final String ownerName = this.getOwnerName();
        final String evalIntervalText = this.getEvalIntervalText();
        // -1 stays when the field is empty or the text does not parse. Parse errors are swallowed
        // here and caught by the interval check below.
        long n = -1L;
        if (evalIntervalText != null && evalIntervalText.length() > 0) {
            try {
                // Long.parseLong accepts only an optional sign and decimal digits. A value past
                // Long.MAX_VALUE, such as "99999999999999999999", throws, so n stays -1 and the
                // interval is rejected.
                n = Long.parseLong(evalIntervalText);
            }
            catch (final Exception ex) {}
        }
        // Checks run in order: name, owner, then interval. Only the first failure is returned,
        // with its message in objectName, a comment-form text in ownerName, and the component to
        // focus.
        if (chainName != null && !chainName.equals("")) {
            if (ownerName == null || ownerName.equals("")) {
                migration.sequence = 2;
                migration.objectName = Messages.get("OraChainDialog.msgSpecifyOwner", "You have to specify a chain owner");
                migration.ownerName = Messages.get("OraChainDialog.msgRequiredOwner", "/* Required: Owner name is required */");
                // Tab index 0 is the only tab, so every error points to the General tab.
                migration.index = 0;
                migration.component = this.ownerComboBox;
                return migration;
            }
            // Rejects any non-empty text that did not yield n >= 0. For example, "abc" gives -1,
            // "-5" gives -5 and " 5" fails to parse, so all three are rejected. "0" and "15" pass,
            // and an empty field passes -1 on.
            if (evalIntervalText != null && evalIntervalText.length() > 0 && n < 0L) {
                migration.sequence = 2;
                migration.objectName = Messages.get("OraChainDialog.msgInvalidEvalInterval", "Invalid evaluation interval");
                migration.ownerName = Messages.get("OraChainDialog.msgRequiredEvalInterval", "/* Invalid: Evaluation interval is invalid */");
                migration.index = 0;
                migration.component = this.evalIntervalField;
                return migration;
            }
            // Owner and chain name are uppercased with the default locale. For example, "hr" and
            // "my_chain" become "HR" and "MY_CHAIN".
            this.chainInfo = new DbObjectRef(ownerName.toUpperCase(), chainName.toUpperCase());
            this.chainInfo.comment = this.getDescription();
            final ArrayList stepList = this.getStepList();
            final ArrayList ruleList = this.getRuleList();
            // n arrives as parsed, for example 15 for "15", or -1 when the field was empty.
            migration.sequence = 1;
            // this.ownerName and this.tableName are inherited fields, not the local owner chosen
            // above. The local owner reaches the builder only through chainInfo.
            migration.ownerName = SchedulerChainScriptBuilder.buildChainScript(this.schemaObject, this.chainInfo, n, stepList, ruleList, this.batchSeparator, this.ownerName, this.tableName, this.isEnabledSelected());
        }
        else {
            // Reached for a null or empty name; the owner and interval are not looked at then, so
            // a form missing everything reports only the name.
            migration.sequence = 2;
            migration.objectName = Messages.get("OraChainDialog.msgSpecifyChainName", "You have to specify a name for the chain");
            migration.ownerName = Messages.get("OraChainDialog.msgRequiredChainName", "/* Required: Chain name is required */");
            migration.index = 0;
            migration.component = this.nameField;
        }
        return migration;
    }
}
