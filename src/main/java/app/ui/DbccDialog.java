/*
 * Builds a single-tab dialog that picks one DBCC operation from a combo box and turns it into a
 * script. The combo's labels also serve as CardLayout keys, so refreshCard shows the options panel
 * for the chosen operation. getChangeScript reads the same selection, plus the relevant checkbox,
 * to pick a DatabaseScriptBuilder call. The constructor builds the components before selecting the
 * first operation, since the item listener and the cards exist only after initComponents.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DbccDialog extends CommonSchemaDialog {
    /**
     * These localized labels are compared with equals in getChangeScript and used as card names,
     * so each must stay distinct from the others and from the empty card key.
     */
    private static final String allocationOption = Messages.get("SybaseDBCCDialog.opAllocation", "Check Allocation");
    private static final String catalogOption = Messages.get("SybaseDBCCDialog.opCheckCatalog", "Check Catalog");
    private static final String databaseOption = Messages.get("SybaseDBCCDialog.opCheckDatabase", "Check Database");
    private static final String storageOption = Messages.get("SybaseDBCCDialog.opCheckStorage", "Check Storage");
    private static final String repairOption = Messages.get("SybaseDBCCDialog.opDatabaseRepair", "Database Repair");
    private static final String[] operations = {allocationOption, catalogOption, databaseOption,
                                                storageOption, repairOption};

    private static final String[] titles = {
        Messages.get("SybaseDBCCDialog.tabGeneral", "General")
    };

    /**
     * Filled in initComponents with one entry per title; the tab getters index into them, so they
     * stay null until then.
     */
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;

    private JLabel operationLabel = new JLabel();
    private StrictComboBox operationCombo = new StrictComboBox(operations);
    private JCheckBox fixErrorsBox = new JCheckBox(Messages.get("SybaseDBCCDialog.chkFixErrors", "Fix Errors"));
    private JCheckBox skipNonClusteredBox = new JCheckBox(Messages.get("SybaseDBCCDialog.chkSkipNonClustered", "Skip Non-clustered Indexes"), true);

    private CardLayout cardLayout = new CardLayout();
    private JPanel cardPanel = new JPanel(cardLayout);
    private DatabaseInfo sessionInfo;

    public DbccDialog(JFrame frame, ConnectionProfile profile, Connection conn,
                      DatabaseInfo sessionInfo) {
        super(frame, Messages.get("SybaseDBCCDialog.titleDBCC", "DBCC"), 510, 275, profile, conn, MODE_SCRIPT, true);
        this.sessionInfo = sessionInfo;
        initComponents();
        // refreshCard is called directly so the visible card matches index 0 even if the selection
        // fires no item event.
        operationCombo.setSelectedIndex(0);
        refreshCard();
    }

    @Override
    public void initComponents() {
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];

        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        operationLabel.setText(Messages.get("SybaseDBCCDialog.lblOperation", "Operation"));
        operationLabel.setBorder(new EmptyBorder(0, 15, 0, 0));

        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(new EtchedTitledBorder(Messages.get("SybaseDBCCDialog.borderUpdateIndexOption", "Update Index Option")));
        p.add(skipNonClusteredBox, BorderLayout.CENTER);

        JPanel p2 = new JPanel(new BorderLayout());
        p2.setBorder(new EtchedTitledBorder(Messages.get("SybaseDBCCDialog.borderErrorOption", "Error Option")));
        p2.add(fixErrorsBox, BorderLayout.CENTER);

        // one card per operation; the empty card is shown when nothing is selected
        cardPanel.add("", new JPanel());
        // Only allocation (fix errors) and database check (skip non-clustered indexes) have option
        // panels; the other operations show blank cards.
        cardPanel.add(allocationOption, p2);
        cardPanel.add(catalogOption, new JPanel());
        cardPanel.add(databaseOption, p);
        cardPanel.add(repairOption, new JPanel());
        cardPanel.add(storageOption, new JPanel());

        operationCombo.addItemListener(new OperationChangeListener(this));

        JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p3.add(operationLabel);
        p3.add(operationCombo);

        JPanel p4 = new JPanel(new BorderLayout());
        p4.add(p3, BorderLayout.NORTH);
        p4.add(cardPanel, BorderLayout.SOUTH);

        tabPanels[0].setBorder(new EmptyBorder(20, 20, 20, 20));
        tabPanels[0].add(p4, BorderLayout.CENTER);
        // Runs last, after tabPanels and tabIcons are filled, since the getTab* overrides return
        // entries from those arrays.
        super.initComponents();
    }

    /**
     * Shows the card whose name equals the selected label, or the empty card when nothing is
     * selected; a label with no matching card leaves the current card unchanged.
     */
    final void refreshCard() {
        String op = operationCombo.getSelectedString();
        if (op != null) {
            cardLayout.show(cardPanel, op);
        } else {
            cardLayout.show(cardPanel, "");
        }
    }

    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return tabIcons[index];
    }

    @Override
    public ScriptInfo getChangeScript() {
        ScriptInfo scriptInfo = new ScriptInfo();
        scriptInfo.sequence = 1;

        // Stays empty when nothing is selected or the label matches none of the five options.
        String script = "";
        String opSelected = operationCombo.getSelectedString();

        if (opSelected != null) {
            if (opSelected.equals(allocationOption)) {
                // Only allocation uses fixErrorsBox; -1 and the false flags are fixed values,
                // passed with the inherited batch separator, owner and table names.
                script= DatabaseScriptBuilder.checkAllocationScript(schemaObject, sessionInfo,
                            false, fixErrorsBox.isSelected(), -1, false, false, batchSeparator,
                            ownerName, tableName);
            } else if (opSelected.equals(catalogOption)) {
                // Catalog check ignores both checkboxes and always passes true.
                script = DatabaseScriptBuilder.checkCatalogScript(schemaObject, sessionInfo,
                            true, batchSeparator, ownerName, tableName);
            } else if (opSelected.equals(databaseOption)) {
                // Database check passes skipNonClusteredBox where the allocation path passes its
                // fix-errors flag.
                script = DatabaseScriptBuilder.checkDatabaseScript(schemaObject, sessionInfo,
                            skipNonClusteredBox.isSelected(), -1, false, false, batchSeparator,
                            ownerName, tableName);
            } else if (opSelected.equals(repairOption)) {
                // The repair option maps to dropDamagedDatabaseScript, which takes no checkbox
                // value or batch separator.
                script = DatabaseScriptBuilder.dropDamagedDatabaseScript(schemaObject, sessionInfo,
                            ownerName, tableName);
            } else if (opSelected.equals(storageOption)) {
                script = DatabaseScriptBuilder.checkStorageScript(schemaObject, sessionInfo,
                            ownerName, tableName);
            }
        }

        // The result text is returned in the ownerName field with sequence 1, and is empty when no
        // builder ran.
        scriptInfo.ownerName = script;
        return scriptInfo;
    }
}
