/*
 * Shows a one-tab confirmation for dropping an operator, listing the alerts and jobs that notify
 * it and offering a combo of other operators to take those notifications over. initComponents
 * builds the whole form, with both tables loaded through OperatorQueries, into the single panel
 * that the tab overrides hand to CommonSchemaDialog. getChangeScript then reads the combo,
 * treating its first entry as no reassignment, and stores the delete script from
 * OperatorScriptBuilder in the ScriptInfo made by buildSettings.
 */
package app.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class DropOperatorDialog
    extends CommonSchemaDialog {
  private static final String[] titles = {
      Messages.get("OperatorDropDialog.tabGeneral", "General"),
      Messages.get("OperatorDropDialog.tabNotifications", "Notifications")
  };
  /**
   * The single form panel built by initComponents and returned by getTabPanel for the dialog's one
   * tab.
   */
  private JPanel panel;
  private TableDef operator;
  private SqlExecutor context;
  /**
   * Holds "(None)" at index 0 and then the names of the other operators; getChangeScript reads the
   * selection from it.
   */
  private JComboBox reassignCombo;

  public DropOperatorDialog(JFrame frame, SqlExecutor context, TableDef operator) {
    super(frame,
          Messages.get("OperatorDropDialog.titleDropOperator", "Drop Operator"),
          525, 530, context.owner, context._conn, MODE_ALTER);
    // Both fields must be set before initComponents runs, because it reads operator._name and
    // queries through context.
    this.context = context;
    this.operator = operator;
    initComponents();
    onOperatorChanged(operator);
  }

  @Override
  public void initComponents() {
    FormBuilder b = new FormBuilder();
    setMinimumSize(new Dimension(555, 570));

    String msg = Messages.getFormatted(
        "OperatorDropDialog.msgOperatorAlreadyNotified",
        "The operator, <b>\"{0}\"</b> is being notified for one or more jobs and alerts. Would you like to reassign these notifications to a different operator?",
        operator._name);
    // Wrapping the text in html makes the Swing label render the bold markup around the operator's
    // name.
    b.add("<html>" + msg + "</html>");

    reassignCombo = new JComboBox(getOperatorChoices());
    b.add(Messages.get("OperatorDropDialog.lblReassignTo","&Reassign to:"), reassignCombo);

    FormBuilder b1 = new FormBuilder(Messages.get("OperatorDropDialog.panelCurrentNotifications","Current notifications:"));
    JTable alertsTable = new JTable(createAlertsModel());
    b1.add(Messages.get("OperatorDropDialog.lblAlerts","&Alerts:"));
    b1.add(alertsTable);

    JTable jobsTable = new JTable(createJobsModel());
    b1.add(Messages.get("OperatorDropDialog.lblJobs","&Jobs:"));
    b1.add(jobsTable);

    b.add(b1);

    panel = b.getPanel();

    addWindowCloseHandler(reassignCombo);
    super.initComponents();
  }

  private Object[] getOperatorChoices() {
    ArrayList ops = OperatorQueries.queryAllOperators(context.owner,
        context._conn);
    // There is one slot per queried operator: index 0 takes "(None)" in place of the operator
    // being dropped, which the loop skips. For example, operators A, B and C, when dropping B,
    // give {"(None)", "A", "C"}. The sizing holds only when the dropped operator's name is among
    // the queried ones.
    Object[] choices = new Object[ops.size()];

    int i = 0;
    choices[i++] = Messages.get("OperatorDropDialog.lblNone","(None)");

    for (Iterator it = ops.iterator(); it.hasNext(); ) {
      TableDef configuredOp = (TableDef) it.next();
      if (!configuredOp._name.equals(operator._name))
        choices[i++] = configuredOp._name;
    }

    return choices;
  }

  private TableModel createAlertsModel() {
    return new OperatorAlertsModel(OperatorQueries.loadNotifications(context,
        operator, false));
  }


  private TableModel createJobsModel() {
    return new JobDropTableModel(OperatorQueries.loadOperatorJobs(context, operator));
  }

  private void onOperatorChanged(TableDef operator) {
  }

  private ScriptInfo buildSettings(TableDef operator) {
    if (operator == null)
      return null;

    // Only sequence is set here; getChangeScript fills ownerName with the generated script.
    ScriptInfo opt = new ScriptInfo();
    opt.sequence = 1;

    return opt;
  }

  @Override
  public ScriptInfo getChangeScript() {
    ScriptInfo set = buildSettings(operator);
    boolean alter = true;

    String[] markers = SqlStatementUtil.quoteMarkers(context.owner);
    String beginQuote = markers[0];
    String endQuote = markers[1];

    // Index 0 is the "(None)" entry, so it maps to null, and no reassignment target is passed to
    // the delete script.
    String toOp = reassignCombo.getSelectedIndex() == 0 ? null :
        (String) reassignCombo.getSelectedItem();

    // The generated delete script is carried back in the ownerName field of the ScriptInfo.
    set.ownerName = OperatorScriptBuilder.generateDeleteScript(context.owner,
        operator, toOp, beginQuote, endQuote, alter, false);
    return set;
  }

  @Override
  public int getTabCount() {
    return 1;
  }

  @Override
  public String getTabTitle(int index) {
    // Every index gets the same Confirm title, matching the one tab reported by getTabCount.
    return Messages.get("OperatorDropDialog.tabConfirm","Confirm");
  }

  @Override
  public JPanel getTabPanel(int index) {
    return panel;
  }

  @Override
  public Icon getTabIcon(int index) {
    return EditorResources.getIcon("MENU_SCHEMA_OPERATOR_DROP");
  }

}
