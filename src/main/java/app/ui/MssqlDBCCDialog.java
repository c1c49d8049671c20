/*
 * Lets the user pick one of six DBCC operations against one database and turns that operation's
 * options into script text. The constructor stores databaseInfo. Then initComponents builds a
 * separate options panel for every operation, registers each in cardPanel under its operation
 * label, and wraps everything in the single General tab before handing over to the superclass.
 * Every card owns its own buttons, groups and checkboxes, so choices made on one card survive
 * switching to another. getChangeScript reads only the selected card's controls, plus the
 * superclass's schemaObject, batchSeparator, ownerName and tableName.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog that builds one DBCC script for the database in databaseInfo. The operation chooser
 * decides both which card of options is shown and which script builder getChangeScript calls.
 */
public class MssqlDBCCDialog
        extends CommonSchemaDialog {
    /**
     * Localized once when the class loads. Each label both names a card and is matched with equals
     * in getChangeScript. Two operations translated to the same text would therefore clash as card
     * names, and in the branch chain the first matching branch would always win.
     */
    private static final String checkAllocationLabel = Messages.get("MssqlDBCCDialog.opCheckAllocation", "Check Allocation");
    private static final String checkCatalogLabel = Messages.get("MssqlDBCCDialog.opCheckCatalog", "Check Catalog");
    private static final String checkDatabaseLabel = Messages.get("MssqlDBCCDialog.opCheckDatabase", "Check Database");
    private static final String checkFilegroupLabel = Messages.get("MssqlDBCCDialog.opCheckFilegroup", "Check Filegroup");
    private static final String showOldestTransactionsLabel = Messages.get("MssqlDBCCDialog.opShowOlderTransactions", "Show Oldest Transactions");
    private static final String updateUsageLabel = Messages.get("MssqlDBCCDialog.opUpdateUsage", "Update Usage");
    /**
     * Sets the chooser order, and index 0 is selected at start. The same strings also name the
     * cards and are compared in getChangeScript, so all three places must use these constants.
     */
    private static final String[] operationLabels = new String[]{checkAllocationLabel, checkCatalogLabel, checkDatabaseLabel, checkFilegroupLabel, showOldestTransactionsLabel, updateUsageLabel};
    /**
     * One tab only; tabPanels and tabIcons are sized from this array.
     */
    private static final String[] titles = new String[]{Messages.get("MssqlDBCCDialog.tabGeneral", "General")};
    /**
     * Must be non-null, because initComponents reads its _database and buildCheckFilegroupPanel
     * copies its fileGroupNames.
     */
    private DatabaseInfo databaseInfo;
    private JTextField databaseField = new JTextField();
    private JLabel operationLabel = new JLabel();
    /**
     * Package-private rather than private because MssqlDBCCDialogFocusOnOpenListener requests
     * focus on it when the window opens.
     */
    StrictComboBox operationChooser = new StrictComboBox(operationLabels);
    /**
     * The check-database card uses two groups, one for check options and one for message options,
     * so one radio of each can be selected at the same time.
     */
    private ButtonGroup checkDbOptionGroup = new ButtonGroup();
    private ButtonGroup checkDbMessageGroup = new ButtonGroup();
    /**
     * Starts selected, so by default the check-database card skips non-clustered indexes and
     * getCheckDbRepairMode returns -1.
     */
    private JRadioButton skipNonClusteredRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckDbSkipNonClustered", "Skip Non-clustered Indexes"), true);
    private JRadioButton checkDbNoneRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckDbNone", "None"));
    private JRadioButton checkDbRepairErrorsRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckDbRepairErrors", "Repair Errors if Found"));
    private JCheckBox checkDbNoInfoMsgCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.radioCheckDbNoInformationalMsg", "No Informational Messages"));
    private JRadioButton checkDbAllErrorMsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckDbAllErrorMsg", "All Error Messages"));
    /**
     * Starts selected, so the all-errors flag passed to the script builder stays false until the
     * user picks all error messages.
     */
    private JRadioButton checkDbMax200MsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioDbCheckMax200Msg", "Max 200 Error Messages per table"), true);
    /**
     * The index order is the repair mode passed on: 0 allow data loss, 1 repair fast, 2 rebuild.
     */
    private StrictComboBox checkDbModeChooser = new StrictComboBox(new String[]{Messages.get("MssqlDBCCDialog.chkAllowDataLoss1", "Allow Data Loss"), Messages.get("MssqlDBCCDialog.chkRepairFast1", "Repair Fast"), Messages.get("MssqlDBCCDialog.chkRebuild1", "Rebuild")});
    private ButtonGroup allocOptionGroup = new ButtonGroup();
    private ButtonGroup allocMessageGroup = new ButtonGroup();
    /**
     * The allocation card's defaults mirror the check-database card: skip starts selected here,
     * and max 200 messages below.
     */
    private JRadioButton allocSkipNonClusteredRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheclAllocSkipNonClustered", "Skip Non-clustered Indexes"), true);
    private JRadioButton allocNoneRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckAllocNone", "None"));
    private JRadioButton allocRepairErrorsRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckAllocRepairErrors", "Repair Errors if Found"));
    /**
     * Same index order as checkDbModeChooser.
     */
    private StrictComboBox allocModeChooser = new StrictComboBox(new String[]{Messages.get("MssqlDBCCDialog.chkCheckAllocAllowDataLoss", "Allow Data Loss"), Messages.get("MssqlDBCCDialog.chkCheckAllocRepairFast", "Repair Fast"), Messages.get("MssqlDBCCDialog.chkCheckAllocRebuild", "Rebuild")});
    private JRadioButton allocAllErrorMsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheclAllocAllErrorMsg", "All Error Messages"));
    private JRadioButton allocMax200MsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckAllocMax200Msg", "Max 200 Error Messages per table"), true);
    private JCheckBox allocNoInfoMsgCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.radioCheckAllocNoInformationalMsg", "No Informational Messages"));
    private JCheckBox catalogNoInfoMsgCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.chkCheclCatalogNoInformationalMsg", "No Informational Messages"));
    /**
     * Raw list. getChangeScript casts its selected value to String, so fileGroupNames must hold
     * strings or that cast throws ClassCastException.
     */
    private JList filegroupList = new JList();
    /**
     * Null until buildCheckFilegroupPanel fills it.
     */
    private ComboBoxModel filegroupModel = null;
    /**
     * A checkbox here, unlike the radio on the two other check cards, so skipping non-clustered
     * indexes starts off for filegroups.
     */
    private JCheckBox filegroupSkipNonClusteredCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.chkCheckFilegrpSkipNonClustered", "Skip Non-clustered Indexes"));
    private ButtonGroup filegroupMessageGroup = new ButtonGroup();
    private JRadioButton filegroupAllErrorMsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckFilegrpAllErrorMsg", "All Error Messages"));
    private JRadioButton filegroupMax200MsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckFilegrpMax200Msg", "Max 200 Error Messages per table"), true);
    /**
     * Starts unselected while max 200 is the group default, so the filegroup no-info flag is false
     * until the user picks it.
     */
    private JRadioButton filegroupNoInfoMsgRadio = new JRadioButton(Messages.get("MssqlDBCCDialog.radioCheckFilegrpNoInformationalMsg", "No Informational Messages"));
    private JCheckBox withTableResultsCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.chkShowOlderTableResults", "With Table Results"));
    private JCheckBox showOldNoInfoMsgCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.chkShowOlderNoInformationalMsg", "No Informational Messages"));
    private JCheckBox withCountRowsCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.chkUpdateUsageWithCountRows", "With Count Rows"));
    private JCheckBox updateUsageNoInfoMsgCheck = new JCheckBox(Messages.get("MssqlDBCCDialog.chkUpdateUsageNoInformationalMsg", "No Informational Messages"));
    private CardLayout cardLayout = new CardLayout();
    /**
     * Field initializers run in declaration order, so cardLayout is already assigned when this
     * panel is created with it. showSelectedCard must call show on that same layout object.
     */
    private JPanel cardPanel = new JPanel(this.cardLayout);
    /**
     * Both stay null until initComponents runs. The getTab methods dereference them, so they would
     * throw NullPointerException if a tab were requested earlier.
     */
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;

    public MssqlDBCCDialog(JFrame frame, ConnectionProfile profile, Connection connection, DatabaseInfo databaseInfo) {
        super(frame, "DBCC", 500, 500, profile, connection, MODE_SCRIPT, true);
        // initComponents reads this field, so it must be set before that call.
        this.databaseInfo = databaseInfo;
        // Cards and the chooser listener must exist before a selection is made.
        initComponents();
        // Index 0 is Check Allocation, which is the card meant to be on screen when the dialog
        // opens.
        this.operationChooser.setSelectedIndex(0);
        // Shown directly as well, so the visible card matches the chooser even if selecting index
        // 0 fires no change event.
        showSelectedCard();
    }

    @Override
    public void initComponents() {
        // titles holds one entry, so both arrays have length 1 and only index 0 is ever filled.
        this.tabPanels = new JPanel[titles.length];
        this.tabIcons = new Icon[titles.length];
        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        this.operationLabel.setText(Messages.get("MssqlDBCCDialog.lblDBCCOperation", "DBCC Operation"));
        this.operationLabel.setBorder(new EmptyBorder(0, 15, 0, 0));
        // Panels are numbered in build order: 1 check database, 2 allocation, 3 catalog, 4
        // filegroup, 5 oldest transactions, 6 update usage.
        JPanel jPanel1 = new JPanel(new BorderLayout());
        buildCheckDatabasePanel(jPanel1);
        JPanel jPanel2 = new JPanel(new BorderLayout());
        buildCheckAllocPanel(jPanel2);
        JPanel jPanel3 = new JPanel(new BorderLayout());
        buildCheckCatalogPanel(jPanel3);
        JPanel jPanel4 = new JPanel(new BorderLayout());
        buildCheckFilegroupPanel(jPanel4);
        JPanel jPanel5 = new JPanel(new BorderLayout());
        buildShowOldTransactionsPanel(jPanel5);
        JPanel jPanel6 = new JPanel(new BorderLayout());
        buildUpdateUsagePanel(jPanel6);
        // Cards are added in a different order from the chooser. CardLayout shows the first one
        // added (filegroups) until told otherwise, and showSelectedCard corrects that.
        this.cardPanel.add(checkFilegroupLabel, jPanel4);
        this.cardPanel.add(checkAllocationLabel, jPanel2);
        this.cardPanel.add(checkCatalogLabel, jPanel3);
        this.cardPanel.add(checkDatabaseLabel, jPanel1);
        this.cardPanel.add(showOldestTransactionsLabel, jPanel5);
        this.cardPanel.add(updateUsageLabel, jPanel6);
        // Added only after every card is registered, so any card name this listener can ask for
        // already exists.
        this.operationChooser.addItemListener(new ShowCardItemListener(this));
        // Left-aligned; the panel builders' FlowLayouts are centred.
        JPanel jPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPanel7.add(this.operationLabel);
        jPanel7.add(this.operationChooser);
        // A single grid cell holds the database row, so the 40-pixel gaps never apply. The
        // 15-pixel left border lines the row up with the indented operation label.
        JPanel jPanel8 = new JPanel(new GridLayout(1, 1, 40, 40));
        jPanel8.setBorder(new EmptyBorder(0, 15, 0, 0));
        // Read-only: the target database comes from databaseInfo.
        this.databaseField.setText(this.databaseInfo._database);
        this.databaseField.setEditable(false);
        Dimension[] dimensions = {new Dimension(120, 20), new Dimension(200, 20)};
        jPanel8.add(new ComponentPanel(new JComponent[]{new JLabel(Messages.get("MssqlDBCCDialog.lblDatabaseToCheck", "Database to be checked:")), this.databaseField}, dimensions));
        // From top to bottom, the General tab shows the database row (jPanel8), then the operation
        // row (jPanel7), then the card area, which takes the remaining height.
        JPanel jPanel9 = new JPanel(new BorderLayout());
        jPanel9.add(jPanel7, "North");
        jPanel9.add(this.cardPanel, "Center");
        JPanel jPanel10 = new JPanel(new BorderLayout());
        jPanel10.add(jPanel9, "Center");
        this.tabPanels[0].setBorder(new EmptyBorder(20, 20, 20, 20));
        this.tabPanels[0].add(jPanel8, "North");
        this.tabPanels[0].add(jPanel10, "Center");
        // Called last, because getTabPanel and getTabIcon read arrays that stay null until this
        // method fills them.
        super.initComponents();
        // Focus is requested from windowOpened rather than here, because requestFocusInWindow can
        // fail for a component that is not yet showing.
        addWindowListener(new MssqlDBCCDialogFocusOnOpenListener(this));
    }

    /**
     * The check-option radios (none, skip non-clustered by default, or repair with a mode) are
     * exclusive. The message radios choose all errors or at most 200 (the default), and the
     * no-informational box is independent of both.
     */
    public void buildCheckDatabasePanel(JPanel panel) {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        jPanel1.add(new JLabel(Messages.get("MssqlDBCCDialog.lblCheckDatabaseMode", "Mode:")));
        jPanel1.add(this.checkDbModeChooser);
        JPanel jPanel2 = new JPanel(new BorderLayout());
        // The mode chooser sits under the repair radio. Its index counts only while repair is
        // selected, which is when getCheckDbRepairMode reads it.
        this.checkDbOptionGroup.add(this.checkDbRepairErrorsRadio);
        jPanel2.add(this.checkDbRepairErrorsRadio, "Center");
        jPanel2.add(jPanel1, "South");
        JPanel jPanel3 = new JPanel(new BorderLayout());
        jPanel3.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckDatabaseCheckOptions", "Check Options")));
        // All three check radios share one group, so selecting repair clears skip or none, and the
        // reverse.
        this.checkDbOptionGroup.add(this.checkDbNoneRadio);
        this.checkDbOptionGroup.add(this.skipNonClusteredRadio);
        jPanel3.add(this.checkDbNoneRadio, "North");
        jPanel3.add(this.skipNonClusteredRadio, "Center");
        jPanel3.add(jPanel2, "South");
        JPanel jPanel4 = new JPanel(new BorderLayout());
        jPanel4.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckDatabaseShowMsg", "Show Messages")));
        // The message radios have a group of their own, so choosing one never changes the check
        // options above.
        this.checkDbMessageGroup.add(this.checkDbAllErrorMsgRadio);
        this.checkDbMessageGroup.add(this.checkDbMax200MsgRadio);
        jPanel4.add(this.checkDbAllErrorMsgRadio, "North");
        jPanel4.add(this.checkDbMax200MsgRadio, "Center");
        jPanel4.add(this.checkDbNoInfoMsgCheck, "South");
        // The options fill the centre, and the message box keeps its preferred height at the
        // bottom.
        panel.add(jPanel3, "Center");
        panel.add(jPanel4, "South");
    }

    /**
     * Same layout and defaults as the check-database card, but with its own groups and controls,
     * so each card keeps its own choices.
     */
    public void buildCheckAllocPanel(JPanel panel) {
        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckAllocCheckOptions", "Check Options")));
        // The radios are grouped in a different order from the check-database card, which changes
        // nothing: all three stay exclusive and skip stays the default.
        this.allocOptionGroup.add(this.allocSkipNonClusteredRadio);
        this.allocOptionGroup.add(this.allocNoneRadio);
        JPanel jPanel2 = new JPanel(new BorderLayout());
        this.allocOptionGroup.add(this.allocRepairErrorsRadio);
        JPanel jPanel3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        jPanel3.add(new JLabel(Messages.get("MssqlDBCCDialog.lblCheckAllocMode", "Mode:")));
        jPanel3.add(this.allocModeChooser);
        jPanel2.add(this.allocRepairErrorsRadio, "Center");
        jPanel2.add(jPanel3, "South");
        jPanel1.add(this.allocNoneRadio, "North");
        jPanel1.add(this.allocSkipNonClusteredRadio, "Center");
        jPanel1.add(jPanel2, "South");
        JPanel jPanel4 = new JPanel(new BorderLayout());
        jPanel4.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderShowMsg", "Show Messages")));
        this.allocMessageGroup.add(this.allocAllErrorMsgRadio);
        this.allocMessageGroup.add(this.allocMax200MsgRadio);
        jPanel4.add(this.allocAllErrorMsgRadio, "North");
        jPanel4.add(this.allocMax200MsgRadio, "Center");
        jPanel4.add(this.allocNoInfoMsgCheck, "South");
        panel.add(jPanel1, "Center");
        panel.add(jPanel4, "South");
    }

    /**
     * This card has only one option. Placing it North keeps the checkbox at its preferred height
     * instead of stretching it to the card.
     */
    public void buildCheckCatalogPanel(JPanel panel) {
        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckCatalogGeneralOp", "DBCC General Option")));
        jPanel1.add(this.catalogNoInfoMsgCheck, "North");
        panel.add(jPanel1, "North");
    }

    /**
     * Copies fileGroupNames when the panel is built. The Vector constructor throws
     * NullPointerException if that collection is null, and filegroups added to it later do not
     * appear in the list.
     */
    public void buildCheckFilegroupPanel(JPanel panel) {
        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckFilegrpFilegroups", "Filegroups to be checked:")));
        // Vector(Collection) copies fileGroupNames, so later changes to that collection do not
        // reach the list.
        this.filegroupModel = new DefaultComboBoxModel(new Vector(this.databaseInfo.fileGroupNames));
        // ComboBoxModel extends ListModel, so the combo model can back the JList. getChangeScript
        // reads the JList's own selection, not the model's selected item.
        this.filegroupList.setModel(this.filegroupModel);
        // The first filegroup is preselected. With no filegroups nothing is selected, and the script
        // builder receives null.
        this.filegroupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.filegroupList.setSelectedIndex(0);
        JScrollPane jScrollpane = new JScrollPane(this.filegroupList);
        jPanel1.add(jScrollpane, "Center");
        JPanel jPanel2 = new JPanel(new BorderLayout());
        jPanel2.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckFilegrpCheckOption", "Check Option")));
        jPanel2.add(this.filegroupSkipNonClusteredCheck, "Center");
        JPanel jPanel3 = new JPanel(new BorderLayout());
        jPanel3.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderCheckFilegrpShowMsg", "Show Messages")));
        // Unlike on the other cards, no-informational here is a third exclusive radio rather than
        // a separate checkbox.
        this.filegroupMessageGroup.add(this.filegroupNoInfoMsgRadio);
        this.filegroupMessageGroup.add(this.filegroupAllErrorMsgRadio);
        this.filegroupMessageGroup.add(this.filegroupMax200MsgRadio);
        jPanel3.add(this.filegroupNoInfoMsgRadio, "North");
        jPanel3.add(this.filegroupAllErrorMsgRadio, "Center");
        jPanel3.add(this.filegroupMax200MsgRadio, "South");
        JPanel jPanel4 = new JPanel(new BorderLayout());
        jPanel4.add(jPanel2, "North");
        jPanel4.add(jPanel3, "Center");
        // The list takes the centre so it gets the spare height, while the option and message
        // boxes stay at their preferred height below it.
        panel.add(jPanel1, "Center");
        panel.add(jPanel4, "South");
    }

    /**
     * Two titled boxes are stacked in one panel placed North, so neither stretches to fill the
     * card.
     */
    public void buildShowOldTransactionsPanel(JPanel panel) {
        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderShowOldTransactionOp", "Transaction Option")));
        jPanel1.add(this.withTableResultsCheck, "North");
        JPanel jPanel2 = new JPanel(new BorderLayout());
        jPanel2.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderShowOldGeneralOp", "DBCC general Option")));
        jPanel2.add(this.showOldNoInfoMsgCheck, "North");
        JPanel jPanel3 = new JPanel(new BorderLayout());
        jPanel3.add(jPanel1, "North");
        jPanel3.add(jPanel2, "South");
        panel.add(jPanel3, "North");
    }

    /**
     * Same layout as the oldest-transactions card, with count rows in place of table results.
     */
    public void buildUpdateUsagePanel(JPanel panel) {
        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderUpdateUseUpdateIndexOp", "Update Index Option")));
        jPanel1.add(this.withCountRowsCheck, "North");
        JPanel jPanel2 = new JPanel(new BorderLayout());
        jPanel2.setBorder(new EtchedTitledBorder(Messages.get("MssqlDBCCDialog.borderUpdateUseGeneralOp", "DBCC general Option")));
        jPanel2.add(this.updateUsageNoInfoMsgCheck, "North");
        JPanel jPanel3 = new JPanel(new BorderLayout());
        jPanel3.add(jPanel1, "North");
        jPanel3.add(jPanel2, "South");
        panel.add(jPanel3, "North");
    }

    /**
     * A null selection asks for card "", which no card uses, so CardLayout leaves the current card
     * showing.
     */
    final void showSelectedCard() {
        // getSelectedString must return the label text itself, because that text is the card name
        // passed to show.
        String str = this.operationChooser.getSelectedString();
        if (str != null) {
            this.cardLayout.show(this.cardPanel, str);
        } else {
            this.cardLayout.show(this.cardPanel, "");
        }
    }

    /**
     * -1 when repair is not chosen; otherwise the mode chooser index.
     */
    private int getCheckDbRepairMode() {
        // Example: with repair selected and Repair Fast chosen, this returns 1. With none or skip
        // selected, it returns -1 whatever the mode chooser shows.
        if (this.checkDbRepairErrorsRadio.isSelected())
            return this.checkDbModeChooser.getSelectedIndex();
        return -1;
    }

    /**
     * Same rule as getCheckDbRepairMode, but it reads the allocation card's own radio and mode
     * chooser, so the two cards never share a mode.
     */
    private int getAllocRepairMode() {
        if (this.allocRepairErrorsRadio.isSelected())
            return this.allocModeChooser.getSelectedIndex();
        return -1;
    }

    /**
     * Builds the script for the chosen operation only. With no selection or no match, the script
     * stays empty. The text is carried in ownerName, with sequence 1.
     */
    @Override
    public ScriptInfo getChangeScript() {
        ScriptInfo scriptInfo = new ScriptInfo();
        // Fixed at 1 for every operation.
        scriptInfo.sequence = 1;
        String str = "";
        String selectOp = this.operationChooser.getSelectedString();
        // This if has no braces, so the whole else-if chain below hangs off it and a null
        // selection skips every branch.
        if (selectOp != null)
            if (selectOp.equals(checkAllocationLabel)) {
                // Example: with None selected on the allocation card, repairModel is -1. With
                // Repair Errors and Rebuild selected, it is 2.
                int repairModel = getAllocRepairMode();
                // The fourth flag is always false from this dialog.
                str = DatabaseScriptBuilder.checkAllocationScript(this.schemaObject, this.databaseInfo, this.allocSkipNonClusteredRadio.isSelected(), false, repairModel, this.allocAllErrorMsgRadio.isSelected(), this.allocNoInfoMsgCheck.isSelected(), this.batchSeparator, this.ownerName, this.tableName);
            } else if (selectOp.equals(checkCatalogLabel)) {
                // The catalog check takes only the no-informational flag besides the shared script
                // options.
                str = DatabaseScriptBuilder.checkCatalogScript(this.schemaObject, this.databaseInfo, this.catalogNoInfoMsgCheck.isSelected(), this.batchSeparator, this.ownerName, this.tableName);
            } else if (selectOp.equals(checkDatabaseLabel)) {
                int repairModel = getCheckDbRepairMode();
                // Reads this card's skipNonClusteredRadio and message controls, never the matching
                // controls on the allocation card.
                str = DatabaseScriptBuilder.checkDatabaseScript(this.schemaObject, this.databaseInfo, this.skipNonClusteredRadio.isSelected(), repairModel, this.checkDbAllErrorMsgRadio.isSelected(), this.checkDbNoInfoMsgCheck.isSelected(), this.batchSeparator, this.ownerName, this.tableName);
            } else if (selectOp.equals(checkFilegroupLabel)) {
                // The filegroup no-informational radio is passed as the no-info flag.
                str = DatabaseScriptBuilder.checkFileGroupScript(this.schemaObject, this.databaseInfo, (String) this.filegroupList.getSelectedValue(), this.filegroupSkipNonClusteredCheck.isSelected(), this.filegroupAllErrorMsgRadio.isSelected(), this.filegroupNoInfoMsgRadio.isSelected(), this.batchSeparator, this.ownerName, this.tableName);
            } else if (selectOp.equals(showOldestTransactionsLabel)) {
                str = DatabaseScriptBuilder.openTransactionsScript(this.schemaObject, this.databaseInfo, this.withTableResultsCheck.isSelected(), this.showOldNoInfoMsgCheck.isSelected(), this.batchSeparator, this.ownerName, this.tableName);
            } else if (selectOp.equals(updateUsageLabel)) {
                // Count rows and no-informational come only from the update-usage card.
                str = DatabaseScriptBuilder.updateUsageScript(this.schemaObject, this.databaseInfo, this.withCountRowsCheck.isSelected(), this.updateUsageNoInfoMsgCheck.isSelected(), this.batchSeparator, this.ownerName, this.tableName);
            }
        scriptInfo.ownerName = str;
        return scriptInfo;
    }

    /**
     * Always 1, matching the single entry of titles and the length of tabPanels and tabIcons.
     */
    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        // The index must be 0; any other throws ArrayIndexOutOfBoundsException.
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        // Throws NullPointerException if called before initComponents fills tabPanels.
        return this.tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        // Same precondition as getTabPanel. The icon is looked up once, in initComponents.
        return this.tabIcons[index];
    }
}
